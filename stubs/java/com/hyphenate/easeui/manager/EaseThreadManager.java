// Stand-in for the Hyphenate EaseUI kit's EaseThreadManager (SDK not served by Maven Central here).
package com.hyphenate.easeui.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread. */
public class EaseThreadManager {
    private static EaseThreadManager instance;

    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();

    private EaseThreadManager() {
    }

    public static synchronized EaseThreadManager getInstance() {
        if (instance == null) {
            instance = new EaseThreadManager();
        }
        return instance;
    }

    public void runOnIOThread(Runnable runnable) {
        ioExecutor.execute(runnable);
    }
}
