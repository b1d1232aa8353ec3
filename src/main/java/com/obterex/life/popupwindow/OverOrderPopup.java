/*
 * Shows a modal with a text box and hands the typed text to OrderOver when confirmed. The view and
 * window are built once in the constructor. Confirming closes the popup, passes the text and then
 * clears the box, so the next showing starts empty. Cancel only closes and keeps whatever was
 * typed. Showing dims the activity to 0.6 alpha, and the dismiss listener restores 1.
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
import android.widget.EditText;
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class OverOrderPopup {

    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;

    private OrderOver orderOver;


    public interface OrderOver {
        void setOrderOverOK(String content);
    }

    /**
     * Context must be an Activity, because its window is dimmed.
     */
    public OverOrderPopup(Context context, View view, OrderOver orderOver) {
        this.context = (Activity) context;
        this.root_view = view;
        this.orderOver = orderOver;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_over_order_layout, null);

            EditText et_content = contentView.findViewById(R.id.et_content);

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    // The text is passed as typed, including an empty string when nothing was
                    // entered.
                    orderOver.setOrderOverOK(et_content.getText().toString());
                    et_content.setText("");
                }
            });


            // Measuring with both specs unspecified records a height once, at build time;
            // showPopupWindow reuses it for vertical centring.
            contentView.measure(0, 0);
            // The width is the screen width minus 40dp, giving 20dp margins that match the 20dp x
            // offset used when showing.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The window resizes when the keyboard opens, which keeps the text box and buttons
            // reachable while typing.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1);
                }
            });
        }

    }


    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // The y offset centres the popup by its build-time height, so a 1920px screen and a
            // 600px popup give (1920 - 600) / 2 = 660.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(20), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
