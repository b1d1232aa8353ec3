/*
 * Keeps one process-wide, ordered list of live activities in an eager singleton. BaseActivity adds
 * each screen in onCreate and removes it in onDestroy, and finishActivity closes every entry of an
 * exact class.
 */
package com.obterex.baselibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities: BaseActivity adds each one on create and removes it on destroy, so
 * a screen can close another one by its class.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    /**
     * The list has no locking; every shown caller runs in lifecycle methods on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getActivityManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Skips a second add of the same activity, so the list never holds duplicates.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removing entries during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is on the exact class, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                // Removed here first, so the later removeActivity from its onDestroy finds nothing
                // to remove. An activity that is already finishing is not asked to finish again.
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
