// Stand-in for the permissions library's PermissionLists (library not served by Maven Central here).
package com.hjq.permissions.permission;

import android.Manifest;

import com.hjq.permissions.permission.base.IPermission;

/**
 * The permissions the app asks for, as IPermission objects.
 */
public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return getPermission(Manifest.permission.CAMERA);
    }

    public static IPermission getCallPhonePermission() {
        return getPermission(Manifest.permission.CALL_PHONE);
    }

    public static IPermission getRecordAudioPermission() {
        return getPermission(Manifest.permission.RECORD_AUDIO);
    }

    public static IPermission getReadMediaImagesPermission() {
        return getPermission(Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static IPermission getManageExternalStoragePermission() {
        return getPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    public static IPermission getSystemAlertWindowPermission() {
        return getPermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    /** The IPermission for any Android permission name. */
    public static IPermission getPermission(String name) {
        return new NamedPermission(name);
    }

    private static final class NamedPermission implements IPermission {
        private final String name;

        NamedPermission(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IPermission && name.equals(((IPermission) o).getPermissionName());
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
