/*
 * Builds each id from the local time to the millisecond, then six zero-padded random digits from a
 * shared SecureRandom, so every id is 23 digits long. Two calls in the same millisecond differ
 * only in their random part.
 */
package app.cert;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Business ids for cloud-signing requests: the current time to the millisecond followed by six
 * random digits, e.g. "20240105093012345" + "048213". Each call gives a new id.
 */
public class BusinessIdGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generate() {
        // A new SimpleDateFormat is built on each call because instances of that class are not
        // thread-safe.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return time + String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }
}
