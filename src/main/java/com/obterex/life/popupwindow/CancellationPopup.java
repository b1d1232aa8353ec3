/*
 * Shows a dialog near the middle of the screen with a title, a message, two buttons, a phone label
 * and a cancellation link, and calls SelectCallBack.affirm when the user confirms. The constructor
 * builds the window once. The setcontent overloads fill in the text, noFocusable can turn off
 * focus and outside dismissal, and showPopupWindow dims the Activity and shows the dialog. The
 * affirm button and the phone label both close the popup and then call affirm, while the cancel
 * button only closes it. The cancellation link opens PrescribeAgreeActivity and leaves the popup
 * open.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.obterex.life.prescribe.PrescribeAgreeActivity;
import com.seldelio.odoctor.R;

public class CancellationPopup {
    /**
     * Public so callers can change these views' text or visibility directly, beyond what
     * setcontent covers.
     */
    public TextView tv_cancellation, tv_phone, tv_affirm, tv_cancle, tv_content, tv_title;
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private SelectCallBack selectCallBack;

    public CancellationPopup(Context context, View root_view, SelectCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_cancellation_layout, null);
            tv_title = contentView.findViewById(R.id.tv_title);
            tv_content = contentView.findViewById(R.id.tv_content);
            tv_phone = contentView.findViewById(R.id.tv_phone);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            tv_cancellation = contentView.findViewById(R.id.tv_cancellation);
            tv_cancellation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens PrescribeAgreeActivity with the extra "keycode" = "zxxz"; the popup
                    // stays open behind it.
                    Intent intent = new Intent(context, PrescribeAgreeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("keycode", "zxxz");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first runs the dismiss listener, which restores the Activity's
                    // opacity before affirm runs.
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same action as the affirm button: the phone label also closes the popup and
                    // calls affirm.
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });
            // An initial measured height; the API 24+ branch of showPopupWindow measures again with
            // the current text to center the dialog vertically.
            contentView.measure(0, 0);
            // Width is the display width minus 40dp, which leaves room for the 20dp x offset used
            // in showPopupWindow on API 24 and later.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Taps outside the dialog dismiss it unless noFocusable has turned this off.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Turns off focus and outside-tap dismissal; call it before showPopupWindow so the settings
     * apply when the window opens.
     */
    public void noFocusable() {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Sets only the message and button labels and leaves the title view's text and visibility
     * unchanged.
     */
    public void setcontent(String content, String cancle, String affirm) {
        tv_content.setText(content);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affirm);
    }

    public void setcontent(String title, String content, String cancle, String affirm) {
        // A null or empty title hides the title view; any other text shows it again.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affirm);
    }

    public boolean isShow() {
        // Returns false when no window has been created.
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // Measures at the window's exact width with free height so that wrapped message lines
            // count. For example, a display height of 2000 and a measured height of 600 give y =
            // (2000 - 600) / 2 = 700.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(20), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();//刷新状态
    }

    /**
     * Public so callers can dismiss the dialog themselves; it does nothing when the dialog is not
     * showing.
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectCallBack {
        void affirm();
    }
}
