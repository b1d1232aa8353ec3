/*
 * Opens this app's own page in the system settings through an ACTION_APPLICATION_DETAILS_SETTINGS
 * intent. If no activity handles that action, it opens the general settings screen instead.
 */
package com.obterex.baselibrary.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants this app's permissions.
 */
public class PermissionPageManagement {

    /** The app's details page in the system settings (or the settings home when that is missing). */
    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme combined with the app's own package name forms a URI that tells the
        // details page which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
