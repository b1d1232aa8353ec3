/*
 * Shows a centered confirmation popup over an Activity, dims the Activity window while it is up,
 * and reports the choice through SelectCallBack. The constructor stores the Activity and anchor
 * view, and initView builds the view and PopupWindow once. showPopupWindow then dims the window
 * and places the popup. Every dismissal, whether from a button, an outside tap or Back, restores
 * full opacity through the dismiss listener. The yes and no buttons close the popup before calling
 * their callback method; the close control only closes it.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class SelectTempPharPop {
    private Activity context;
    private View root_view;
    private View contentView;
    private PopupWindow popupWindow;

    private SelectCallBack selectCallBack;

    public TextView tv_cancle;
    public TextView tv_affirm;
    public TextView tv_content;

    public SelectTempPharPop(Context context, View root_view, SelectCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        // The body runs only while the view or window is missing, so calling this public method
        // again keeps the same views and listeners.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_tempphar_layout, null);

            contentView.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.yes();
                }
            });

            contentView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.no();
                }
            });

            // Passing 0 for both specs measures without limits, giving the natural height that
            // showPopupWindow uses to center the popup on API 24 and above.
            contentView.measure(0, 0);
            // The width is the value of Util.getDisplay("w") less 40 dp, paired with the 20 dp x
            // offset used in showPopupWindow.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(40) ,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // A background drawable together with focus lets Back close the popup, and the dismiss
            // listener below then undoes the dimming.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            //恢复背景透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * 设置背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes alpha in the Activity window's attributes and reapplies them: 0.6 dims
        // everything behind the popup, and 1 restores it.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = bgAlpha;
        context.getWindow().setAttributes(params);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // Gravity 0 places the popup by absolute offsets. y = (Util.getDisplay("h") − measured
            // height) / 2, so 1920 and 600 give 660. The height is the one measured once in
            // initView.
            popupWindow.showAtLocation(root_view, 0, Util.dp2px(20), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectCallBack {
        void yes();
        void no();
    }
}
