/*
 * Shows a bottom sheet of fixed choices over an Activity and reports the tapped choice to a
 * SelectTypeCallBack as an int. The constructor builds the view and PopupWindow once.
 * showPopupWindow dims the Activity window to 0.6 alpha and places the sheet at the bottom, and
 * the dismiss listener restores alpha 1. Each choice dismisses the sheet first, so the screen is
 * undimmed before the callback runs.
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

public class ReserveListPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private SelectTypeCallBack selectTypeCallBack;

    public ReserveListPopup(Context context, View root_view, SelectTypeCallBack selectTypeCallBack) {
        // The cast throws ClassCastException for any Context that is not an Activity; the
        // Activity's window is needed for dimming and for the decor view.
        this.context= (Activity) context;
        this.root_view=root_view;
        this.selectTypeCallBack=selectTypeCallBack;
        initView();
    }

    public void initView() {
        // The guard stops a repeated initView call from inflating a second layout and replacing
        // the listeners.
        if (contentView==null||popupWindow==null) {
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_reservelist, null);
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the content takes the size it
            // wants; showPopupWindow reads this measured height on API 24 and up.
            contentView.measure(0, 0);
            contentView.findViewById(R.id.tv_allorder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    // The codes do not follow layout order: tv_allorder sends 0, tv_faceprescribe
                    // sends 1 and tv_prescribe sends 2.
                    selectTypeCallBack.onSelectType(0);
                }
            });
            contentView.findViewById(R.id.tv_prescribe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType(2);
                }
            });
            contentView.findViewById(R.id.tv_faceprescribe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType(1);
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A non-null background lets outside-touch and back-key dismissal work on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
    }


    /**
     * 设置添加屏幕的背景透明度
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
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            int height = Util.getDisplay("h");// 屏幕的高度
            // The y offset puts the bottom of the sheet on the bottom of the screen. For example,
            // a 1920 px height and a 480 px content height give y = 1440.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, height - contentView.getMeasuredHeight());
        }
        // The style is set after the window is shown, so the update() call below applies it to the
        // window already on screen.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectTypeCallBack {
        void onSelectType(int type);
    }
}
