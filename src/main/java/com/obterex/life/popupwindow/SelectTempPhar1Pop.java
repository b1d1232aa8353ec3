/*
 * Shows a centred confirm card with one message and a close control, and reports a confirm tap
 * through SelectCallBack. The message comes in through the constructor and is written into the
 * layout once, during initView. The PopupWindow is 40 dp narrower than Util.getDisplay("w"),
 * focusable and dismissed by outside touches. showPopupWindow dims the activity to 0.6 alpha and
 * centres the card, and the dismiss listener restores the alpha to 1.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * 常用处方弹框
 */
public class SelectTempPhar1Pop {
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private Activity context;

    public TextView tv_content;
    public TextView tv_cancle;
    public TextView tv_affirm;
    private SelectCallBack selectCallBack;
    /**
     * Read only in initView, so it must be passed to the constructor; there is no setter to change
     * it afterwards.
     */
    private String content;

    public SelectTempPhar1Pop(Context context, View root_view, String content, SelectCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        this.content = content;
        initView();
    }

    @SuppressLint("InflateParams")
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_tempphar1_layout, null);
            tv_content = contentView.findViewById(R.id.tv_content);
            // An empty or null content keeps whatever text the layout itself defines for
            // tv_content.
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            }
            // The close control only dismisses the card; only the confirm button calls the
            // callback.
            contentView.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });
            // The measured height is used in showPopupWindow to centre the card vertically on API
            // 24 and above.
            contentView.measure(0, 0);
            // Width is the display width less 40 dp, which leaves a 20 dp margin on each side once
            // the card is placed at x = dp2px(20).
            popupWindow = new PopupWindow(contentView,  Util.getDisplay("w") - Util.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // With a background drawable set, a touch outside the card dismisses it, and that also
            // restores the window alpha.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //关闭后恢复原来亮度
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * 设置背景灰色
     *
     * @param bgAlpha
     */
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
            // Centres by explicit offsets: with Util.getDisplay("h") at 1920 and a measured height
            // of 600, y = (1920 - 600) / 2 = 660, and x = dp2px(20) matches the 40 dp removed from
            // the width.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(20), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectCallBack {
        void affirm();
    }


}
