/*
 * Builds strings by drawing each character on its own and uniformly from a fixed set of 62 letters
 * and digits, using one shared SecureRandom.
 */
package app.cert;

import java.security.SecureRandom;

/**
 * Random letters and digits, for request nonces and transaction ids and for new PINs.
 */
public class RandomStrings {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int DEFAULT_LENGTH = 32;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString() {
        return randomString(DEFAULT_LENGTH);
    }

    /**
     * A length of zero gives an empty string. A negative length makes the StringBuilder
     * constructor throw NegativeArraySizeException.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
