// Stand-in for the Tencent TRTC calling kit's PermissionHelper (SDK not served by Maven Central here).
package com.tencent.liteav.trtccalling.ui.common;

import android.Manifest;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Asks for the camera (type 1) or the microphone (type 2) for a call, through XXPermissions,
 * without a dialog of its own: onGranted or onDenied.
 */
public final class PermissionHelper {
    public static final int PERMISSION_CAMERA = 1;
    public static final int PERMISSION_MICROPHONE = 2;

    private PermissionHelper() {
    }

    public static void requestPermission(Context context, int type, PermissionCallback callback) {
        String name = type == PERMISSION_CAMERA ? Manifest.permission.CAMERA : Manifest.permission.RECORD_AUDIO;
        XXPermissions.with(context).permissions(PermissionLists.getPermission(name)).request(new OnPermissionCallback() {
            @Override
            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                if (callback == null) {
                    return;
                }
                if (deniedList.isEmpty()) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        });
    }

    public interface PermissionCallback {

        void onGranted();

        void onDenied();

        /**
         * This and onDialogRefused are never called here, because no dialog is shown.
         */
        void onDialogApproved();

        void onDialogRefused();
    }
}
