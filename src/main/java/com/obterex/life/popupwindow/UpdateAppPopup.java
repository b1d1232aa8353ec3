/*
 * Shows a full-screen update prompt with a description text. A dismiss button appears unless the
 * update is forced. The constructor both builds the window and shows it at once. The update button
 * first requests the manage-external-storage permission through XXPermissionsUtil. Only when that
 * reports Success does the prompt close and UpdateAppCallBack.update run. The window is neither
 * focusable nor outside-touchable and has no dismiss listener.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;

public class UpdateAppPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private UpdateAppCallBack updateAppCallBack;
    private View root_view;

    /**
     * isForce must not be null, since initView calls equals on it. The value "1" hides the dismiss
     * button.
     */
    public UpdateAppPopup(Context context, View root_view,String isForce,String describe, UpdateAppCallBack updateAppCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.updateAppCallBack = updateAppCallBack;
        initView(isForce,describe);
    }

    /**
     * Calls showPopupWindow at the end even when the build step is skipped. A repeated call shows
     * the window again, but it ignores the new isForce and describe values.
     */
    public void initView(String isForce,String describe) {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.update_app_popup, null);
            TextView tv_know = contentView.findViewById(R.id.tv_know);
            // With "1" the tv_know button is GONE, so the user has no close button and can only
            // leave through the update path. Any other value shows it.
            if (isForce.equals("1")){
                tv_know.setVisibility(View.GONE);
            }else{
                tv_know.setVisibility(View.VISIBLE);
            }
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            EditText et_describe = contentView.findViewById(R.id.et_describe);
            et_describe.setText(describe);
            contentView.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing and the update callback happen only inside Success. If that callback
                    // is never invoked, the prompt stays on screen.
                    new XXPermissionsUtil(context,root_view,context.getResources().getString(R.string.qx_title10),context.getResources().getString(R.string.qx_content10), new XXPermissionsUtil.RequestPermissionCallBack() {
                        @Override
                        public void Success() {
                            closePopupWindow();
                            updateAppCallBack.update();
                        }
                    }).requestPermission(new IPermission[]{
                            PermissionLists.getManageExternalStoragePermission()
                    });
                }
            });
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Uses MATCH_PARENT for both dimensions, so the window covers the whole decor view.
            // The last argument false, together with setFocusable(false), keeps it non-focusable.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);
            //设置PopupWindow是否能响应外部点击事件
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);

        }

        showPopupWindow();
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);

    }

    public void showPopupWindow() {
        // Because the field is typed Activity, the instanceof test holds whenever context is
        // non-null. The inner check then keeps a finishing or destroyed activity from being used
        // as the anchor, and it logs instead.
        if (context != null && context instanceof Activity) {
            // 确保 Activity 是有效的
            if (!context.isFinishing() && !context.isDestroyed()) {
                if (Build.VERSION.SDK_INT < 24){
                    popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
                }else{
                    // On API 24 and above the window is placed at (0, 0) of the decor view, which
                    // a MATCH_PARENT window fills completely.
                    popupWindow.showAtLocation(context.getWindow().getDecorView(),
                            Gravity.NO_GRAVITY, 0, 0);
                }

                popupWindow.setAnimationStyle(R.style.DialogAnimtion);
                popupWindow.update();

            } else {
                Log.e("UpdateAppPopup", "Activity is not running.");
            }
        } else {
            Log.e("UpdateAppPopup", "Invalid context, it should be an Activity.");
        }
    }

    /**
     * Public so that the host can close the prompt itself. It is a no-op when the window is absent
     * or already hidden.
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Invoked only after the permission request reports Success and the prompt has closed.
     */
    public interface UpdateAppCallBack {
        void update();
    }
}
