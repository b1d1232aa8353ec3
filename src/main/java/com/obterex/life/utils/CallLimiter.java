/*
 * Runs an action at most once per interval for each key, using one process-wide map of last run
 * times whose entries are never removed.
 */
package com.obterex.life.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 限制调用频率：同一 key 在 interval 毫秒内只执行第一次
 */
public class CallLimiter {
    private static final Map<String, Long> lastCallTimes = new HashMap<>();

    public static boolean tryCall(String key, long intervalMillis, Runnable action) {
        long now = System.currentTimeMillis();
        synchronized (lastCallTimes) {
            Long last = lastCallTimes.get(key);
            // With a 500 ms interval, runs at 1000 and 1600 go ahead, while one at 1300 is refused
            // and leaves the stored time at 1000; a clock that moved backwards counts as outside
            // the interval.
            if (last != null && now - last >= 0 && now - last < intervalMillis) {
                return false;
            }
            lastCallTimes.put(key, now);
        }
        action.run();
        return true;
    }
}
