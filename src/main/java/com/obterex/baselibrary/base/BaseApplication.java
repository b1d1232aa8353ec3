/*
 * Stores the running Application and its application context in static fields during onCreate, so
 * code without a Context can reach them.
 */
package com.obterex.baselibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the running instance and its context for code that has no
 * Context of its own (toasts, request callbacks without a screen).
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * Null until Application.onCreate runs; code that runs earlier, such as a ContentProvider's
     * onCreate, sees null here.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
