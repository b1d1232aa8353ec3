/*
 * Checks and requests Android runtime permissions through XXPermissions and reports success
 * through a single callback. requestPermission first tests the whole set and then keeps only the
 * missing permissions. It swaps between the legacy write-storage permission and the all-files
 * storage permission depending on whether the device runs API 30 or newer. It may show an
 * explanation popup before handing the list to setPermission. setPermission closes the popup
 * whatever the outcome, calls Success only when every requested permission is granted, and offers
 * a settings dialog when the user blocked further prompts.
 */
package com.obterex.baselibrary.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.obterex.baselibrary.customview.UserPermissionsPopup;
import com.obterex.life.baselibrary.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class NewPermissionUtil {
    private Context context;
    /**
     * Null when the two-argument constructor is used; requestPermission and setPermission check it
     * before use.
     */
    private UserPermissionsPopup userPermissionsPopup;
    private RequestPermissionCallBack requestPermissionCallBack;

    /**
     * Builds the explanation popup anchored on view with the given title and content; it is shown
     * while the system permission request is pending and closed in both result branches.
     */
    public NewPermissionUtil(Context context, View view, String title, String content, RequestPermissionCallBack callBack) {
        this.context = context;
        this.requestPermissionCallBack = callBack;
        userPermissionsPopup = new UserPermissionsPopup(context, view);
        userPermissionsPopup.setContent(title, content);
    }
    /**
     * This constructor leaves userPermissionsPopup null, so requestPermission asks for the
     * permissions without showing the explanation popup.
     */
    public NewPermissionUtil(Context context, RequestPermissionCallBack callBack) {
        this.context = context;
        this.requestPermissionCallBack = callBack;
    }
    public void requestPermission(String[] permission) {
        List<String> permissionList = new ArrayList<>();
        // Fast path: when XXPermissions reports the whole array as granted, Success fires at once
        // and no popup or request is shown.
        if (XXPermissions.isGranted(context, permission)) {
            requestPermissionCallBack.Success();
            return;
        }
        // Keeps only the permissions checkPermission reports as missing, so the later request
        // never re-asks for ones already held.
        for (String per : permission) {
            if (!checkPermission(context, per)) {
                permissionList.add(per);
            }
        }
        if (permissionList.isEmpty()) {
            requestPermissionCallBack.Success();
        } else {
            // Example: on API 29, [CAMERA, MANAGE_EXTERNAL_STORAGE] becomes [CAMERA,
            // WRITE_EXTERNAL_STORAGE]; on API 30, [WRITE_EXTERNAL_STORAGE, CAMERA] becomes
            // [CAMERA, MANAGE_EXTERNAL_STORAGE]. List.remove(Object) drops only the first match,
            // and the replacement is appended at the end.
            if (Build.VERSION.SDK_INT < 30) {
                if (permissionList.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
                    permissionList.remove(Permission.MANAGE_EXTERNAL_STORAGE);
                    permissionList.add(Permission.WRITE_EXTERNAL_STORAGE);
                }

            } else {
                if (permissionList.contains(Permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionList.remove(Permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Permission.MANAGE_EXTERNAL_STORAGE);
                }
            }
            // When the all-files permission is in the list, the request goes to XXPermissions
            // without showing the explanation popup.
            if (permissionList.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
                setPermission(permissionList);
            } else {
                if (userPermissionsPopup != null) {
                    userPermissionsPopup.showPopupWindow();
                }
                setPermission(permissionList);
            }

        }
    }
    /**
     * On API 30 and newer it shows a non-cancelable dialog whose confirm button opens the
     * permission settings page for the list. Below API 30 it shows the popup and requests
     * normally, which needs the popup-building constructor.
     */
    private void handleManageExternalStoragePermission(List<String> permissionList) {
        if (Build.VERSION.SDK_INT >= 30) {
            new AlertDialog.Builder(context).setCancelable(false).setTitle("温馨提示")
                    .setMessage("我们需要获取你的存储权限，请您确认后打开文件存储开关")
                    .setPositiveButton("确定", (dialog, which) -> XXPermissions.startPermissionActivity(context,permissionList))
                    .setNegativeButton("取消", (dialog, which) -> {
                    }).show();
        } else {
            userPermissionsPopup.showPopupWindow();
            setPermission(permissionList);
        }
    }





    /**
     * Reports whether a single permission is held. On API 30 and newer, MANAGE_EXTERNAL_STORAGE is
     * not a runtime grant, so it is read from Environment.isExternalStorageManager instead of
     * checkSelfPermission. Static and stateless.
     */
    public static boolean checkPermission(@NonNull Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 30 && Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
           return Environment.isExternalStorageManager();
        }
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
    private void setPermission(List<String> permissionList) {
        XXPermissions.with(context).permission(permissionList).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                if (userPermissionsPopup != null) {
                    userPermissionsPopup.closePopupWindow();
                }
                // A partial grant closes the popup but does not call Success.
                if (allGranted) {
                    requestPermissionCallBack.Success();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                if (userPermissionsPopup != null) {
                    userPermissionsPopup.closePopupWindow();
                }
                // Only a denial with do-not-ask-again opens the settings dialog; an ordinary
                // denial ends with no callback at all.
                if (doNotAskAgain) {
                    showSettingDialog(context, permissions);
                }
            }
        });
    }



    /**
     * 不再询问弹窗
     */
    private void showSettingDialog(Context context, List<String> permissions) {
        // The message is a formatted string resource filled with the denied permission names, one
        // per line.
        final String message = context.getString(R.string.aa,
                TextUtils.join("\n", permissions));
        new AlertDialog.Builder(context).setCancelable(false).setTitle("提示").setMessage(message)
                .setPositiveButton("设置", (dialog, which) -> XXPermissions.startPermissionActivity(context, permissions))
                .setNegativeButton("取消", (dialog, which) -> {
                }).show();
    }

    /**
     * Has only a success path; callers get no notice of denial.
     */
    public interface RequestPermissionCallBack {
        void Success();
    }
}
