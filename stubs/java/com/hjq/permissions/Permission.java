// Stand-in for the permissions library's Permission constants (library not served by Maven Central here).
package com.hjq.permissions;

/**
 * Android permission names used by the app.
 */
public final class Permission {
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
