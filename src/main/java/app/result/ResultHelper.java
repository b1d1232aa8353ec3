/*
 * Builds a failed SdkResult from a code plus an appended message.
 */
package app.result;

import com.ixsaDex.SdkResult;

public class ResultHelper {
    public static SdkResult failWithMessage(String code, String message) {
        return new SdkResult().fail(code).appendMessage(message);
    }
}
