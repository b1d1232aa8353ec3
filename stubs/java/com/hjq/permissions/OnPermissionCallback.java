// Stand-in for the permissions library's OnPermissionCallback (library not served by Maven Central here).
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Result of XXPermissions.request. Every request gets onResult with the granted and the denied
 * permissions; by name, onGranted follows when some were granted (allGranted when none was
 * denied) and onDenied when some were denied (doNotAskAgain when the system will no longer ask,
 * so only the settings screen can grant them).
 */
public interface OnPermissionCallback {

    default void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
    }

    default void onGranted(List<String> permissions, boolean allGranted) {
    }

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
