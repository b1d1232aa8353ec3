/*
 * Callback contract through which each SDK step delivers its SdkResult.
 */
package com.ixsaDex;

public interface GetSdkResult {
    public void getSdkResultCallback(SdkResult result);
}
