/*
 * Throttles clicks app-wide with a single timestamp shared by every caller.
 */
package com.obterex.life.utils;

/**
 * 防止重复点击
 */
public class ClickHelper {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * true when called again within one second of the last accepted call; the caller then drops
     * the click. Only accepted calls move the window.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Zero means no click has been accepted yet; a clock that moved backwards lets the click
        // through.
        if (lastClickTime != 0 && time - lastClickTime >= 0 && time - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
