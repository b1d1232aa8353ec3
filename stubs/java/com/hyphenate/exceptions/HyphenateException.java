// Stand-in for the Hyphenate IM SDK's HyphenateException (SDK not served by Maven Central here).
package com.hyphenate.exceptions;

/** A failed IM operation. */
public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
