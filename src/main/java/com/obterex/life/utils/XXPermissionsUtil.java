/*
 * Asks for runtime permissions through XXPermissions while a popup explains why they are needed.
 * The constructor builds that popup with a title and content. requestPermission shows it and
 * starts the request, and the result closes it and calls Success if at least one permission was
 * granted. An empty request calls Success at once without the popup. checkPermission is a static
 * check for a single permission name, and two private helpers show dialogs that send the user to
 * the system settings page.
 */
package com.obterex.life.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.obterex.baselibrary.customview.UserPermissionsPopup;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;

import java.util.List;

public class XXPermissionsUtil{
    private RequestPermissionCallBack requestPermissionCallBack;
    private UserPermissionsPopup userPermissionsPopup;
    private Context context;

    /**
     * buttonView is passed to UserPermissionsPopup along with the context; the popup is built once
     * here and reused for each request.
     */
    public XXPermissionsUtil(Context context, View buttonView, String title, String content, RequestPermissionCallBack requestPermissionCallBack){
        this.context = context;
        this.requestPermissionCallBack = requestPermissionCallBack;
         userPermissionsPopup = new UserPermissionsPopup(context, buttonView);
        userPermissionsPopup.setContent(title,content);
    }

    public void requestPermission(IPermission... permissions) {
        // 处理无权限需求的情况
        if (permissions.length == 0) {
            requestPermissionCallBack.Success();
            return;
        }
        userPermissionsPopup.showPopupWindow();
        setPermission(permissions);

    }

    private void handleManageExternalStoragePermission(IPermission[] permissions ) {
        // From Android 11, a confirmation dialog comes first and then opens the settings page;
        // earlier versions request in the usual way. Cancelling runs no callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("温馨提示")
                    .setMessage("我们需要获取你的存储权限，请您确认后打开文件存储开关")
                    .setPositiveButton("确定", (dialog, which) ->
                            XXPermissions.startPermissionActivity(context,permissions))
                    .setNegativeButton("取消", (dialog, which) -> {})
                    .show();
        }else {
            userPermissionsPopup.showPopupWindow();
            setPermission(permissions);
        }

    }

    public static boolean checkPermission(Context context, String permission) {
        // 特殊处理：Android 11及以上版本的“所有文件管理权限”
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Environment.isExternalStorageManager();
        }

        // 其他权限检查
        return ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void setPermission(IPermission[] permissions){
        // 使用 XXPermissions 申请权限
        XXPermissions.with(context)
                .permissions(permissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                        userPermissionsPopup.closePopupWindow();
                        // Success fires if any permission was granted, even when others were
                        // denied. If none were granted, no callback runs.
                        if (grantedList.size() > 0){
                            requestPermissionCallBack.Success();
                        }
                    }
                });
    }


    /**
     * 显示设置界面弹窗
     */
    private void showSettingDialog(Context context, List<IPermission> permissions) {
        // The message comes from a string resource filled with the permission names, one per line.
        String message = context.getString(R.string.aa, TextUtils.join("\n", permissions));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("设置", (dialog, which) -> {
                    XXPermissions.startPermissionActivity(context, permissions);
                })
                .setNegativeButton("取消", (dialog, which) -> {})
                .show();
    }
    /**
     * There is no failure callback, so a caller hears only about requests where something was
     * granted.
     */
    public interface RequestPermissionCallBack{
        void Success();
    }
}
