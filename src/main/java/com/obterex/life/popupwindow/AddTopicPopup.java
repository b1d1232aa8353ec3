/*
 * Shows a bottom sheet offering three question kinds plus cancel, and reports the pick through
 * SelectItemCallBack. initView builds the content and the window once, from the constructor.
 * showPopupWindow dims the activity to 0.6 alpha and anchors the sheet to the bottom. The dismiss
 * listener restores full alpha on every kind of close.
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

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class AddTopicPopup {
    private Activity context;

    private View contentView;
    private PopupWindow popupWindow;
    private SelectItemCallBack selectItemCallBack;
    private View root_view;


    /**
     * The context must be an Activity for the cast to succeed; root_view serves only as the anchor
     * below API 24.
     */
    public AddTopicPopup(Context context,View root_view, SelectItemCallBack selectItemCallBack) {
        this.context = (Activity) context;
        this.root_view=root_view;
        this.selectItemCallBack=selectItemCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow==null) {
            // 一个自定义的布局，作为显示的内容
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popup_add_topic, null);

            // Measuring with a zero, unspecified spec gives the natural content height. The API
            // 24+ placement subtracts that height from the display height, so skipping this would
            // leave it 0 and push the sheet off the bottom.
            contentView.measure(0, 0);
            contentView.findViewById(R.id.tv_single_choice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is dismissed before the callback runs, and the alpha is restored
                    // with it. The callback therefore sees the activity at full alpha with this
                    // sheet already gone.
                    closePopupWindow();
                    selectItemCallBack.onSingleChoice();

                }
            });
            contentView.findViewById(R.id.tv_multiple_choice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectItemCallBack.onMultipleChoice();

                }
            });
            contentView.findViewById(R.id.tv_questions_answers).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectItemCallBack.onQuestionsAnswers();

                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });


            // Full display width from Util.getDisplay("w"), height wrapping the content, and
            // focusable through the last argument.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Runs for the option buttons, the cancel button and the back key alike, undoing the
            // 0.6 dim from showPopupWindow.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });


        }
    }


    public interface SelectItemCallBack{
        void onSingleChoice();
        void onMultipleChoice();
        void onQuestionsAnswers();

    }


    /** 设置窗口背景的透明度 */
    private void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // If Util.getDisplay("h") returns 1920 and the measured height is 450, the top edge
            // lands at y 1470, so the sheet sits flush with that bottom.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h")-contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }
    private void closePopupWindow(){
        // This does nothing when the window was never shown or is already dismissed, so the
        // listeners can call it without checks.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
