/*
 * Detects when the whole app goes to the background and comes back by counting started activities
 * through application lifecycle callbacks. register stores the listener and hooks up the
 * callbacks, so no transition is seen before it runs. The counter and the background flag live in
 * this instance.
 */
package com.obterex.life.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：最后一个 Activity 不可见时 onBack，之后又有 Activity 可见时 onFront。
 * Activities started before any onBack (the app's own start) report no onFront.
 */
public class AppFrontBackHelper {
    private OnAppStatusListener mOnAppStatusListener;
    /**
     * When one activity switches to another, the new one starts before the old one stops, so the
     * count goes 1, 2, 1 and never reaches 0; only leaving the app brings it to 0.
     */
    private int activityStartCount = 0;
    private boolean inBackground = false;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            // Only the first start after a background period reports onFront; further starts while
            // already in front just raise the count.
            if (activityStartCount == 1 && inBackground) {
                inBackground = false;
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onFront();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            // A stop without a matching start, such as for an activity already running when
            // register was called, would push the count below 0; resetting it to 0 makes the next
            // start count as 1.
            if (activityStartCount <= 0) {
                activityStartCount = 0;
                inBackground = true;
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
