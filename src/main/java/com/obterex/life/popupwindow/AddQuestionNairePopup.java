/*
 * Shows a bottom sheet with two choices and a cancel button, and reports the chosen choice through
 * SelectItemCallBack. The constructor builds the view and the window once through initView.
 * showPopupWindow dims the activity window to 0.6 alpha and places the sheet at the bottom. The
 * dismiss listener sets the alpha back to 1.0 however the sheet closes, so the dim ends when the
 * sheet goes away.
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

public class AddQuestionNairePopup {
    private Activity context;

    private View contentView;
    private PopupWindow popupWindow;
    private SelectItemCallBack selectItemCallBack;
    private View root_view;


    /**
     * The context must be an Activity, or the cast fails; its window is used for dimming and for
     * placement. root_view is used only as the anchor below API 24.
     */
    public AddQuestionNairePopup(Context context,View root_view, SelectItemCallBack selectItemCallBack) {
        this.context = (Activity) context;
        this.root_view=root_view;
        this.selectItemCallBack=selectItemCallBack;
        initView();
    }

    public void initView() {
        // The guard makes a repeated call, including one after the constructor, keep the existing
        // view, listeners and window instead of building new ones.
        if (contentView == null || popupWindow==null) {
            // 一个自定义的布局，作为显示的内容
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popup_add_question_naire, null);

            // A zero spec means unspecified with size 0, so the content is measured at its natural
            // size. showPopupWindow needs that measured height on API 24+. Without it the height
            // would be 0 and the sheet would start at the bottom edge, out of sight.
            contentView.measure(0, 0);

            contentView.findViewById(R.id.tv_empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs while the sheet is still showing; the dismissal and the
                    // alpha reset follow it.
                    selectItemCallBack.onEmptyConsultation();
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_has).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemCallBack.onHasConsultation();
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });


            // Width comes from Util.getDisplay("w") and height wraps the content; the last
            // argument makes the window focusable.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Every path that closes the window ends here, the buttons as well as the back key,
            // and restores the full alpha that showPopupWindow lowered.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });


        }
    }

    public interface SelectItemCallBack{
        void onEmptyConsultation();
        void onHasConsultation();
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
            // On API 24+ the sheet is placed by an absolute offset from the top. If
            // Util.getDisplay("h") returns 1920 and the content measured 400 high, y is 1520, so
            // the sheet's bottom meets that height.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h")-contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }
    private void closePopupWindow(){
        // Checking isShowing makes a repeated close harmless, so a click after another dismissal
        // does nothing.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
