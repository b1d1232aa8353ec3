/*
 * Shows a full-screen confirmation popup with title and content text and cancel and confirm
 * buttons, dimming the host activity while it is up. The constructor builds it once. Both buttons
 * dismiss it, which restores full opacity through the dismiss listener, and then call cancle or
 * affirm on the callback. The window is created without focus, and isShow reports whether it is on
 * screen.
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

public class VoidedSurePopup {

    private PopupWindow popupWindow;
    private View contentView;
    private Activity context;
    private VoidedSureCallBack selectCallBack;
    private View root_view;

    /**
     * Public so the host can set their text.
     */
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_cancle;
    public TextView tv_affirm;

    public VoidedSurePopup(Context context, View view, VoidedSureCallBack selectCallBack) {
        // Must be an Activity, because its window alpha is changed; other Contexts throw
        // ClassCastException.
        this.context = (Activity) context;
        this.root_view = view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_voided_sure_layout, null);
            tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            tv_content = (TextView) contentView.findViewById(R.id.tv_content);
            tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
            tv_affirm = (TextView) contentView.findViewById(R.id.tv_affirm);

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing before the callback restores the window alpha before cancle runs.
                    closePopupWindow();
                    selectCallBack.cancle();
                }
            });

            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });

            // Measured for its natural size, though the window is created to fill the parent in
            // both directions.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Not focusable, so the popup does not take key focus and the back key goes to the
            // activity rather than dismissing it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Reapplies the non-focus and inside-only touch flags. For a window already showing, they take
     * effect at the next show or update().
     */
    public void noFocusable() {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Null-safe visibility check that returns false whenever the window has not been created or
     * has been dismissed.
     */
    public boolean isShow() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 设置背景半透明
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = bgAlpha;
        context.getWindow().setAttributes(params);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow() {
        // Dims the host to 0.6 alpha until the dismiss listener restores it.
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // The popup window covers the whole screen, so it is shown centred with no offset.
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
        // update() pushes any flag changes, such as those from noFocusable, to the visible window.
        popupWindow.update();
    }

    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface VoidedSureCallBack {
        void affirm();

        void cancle();
    }
}
