/*
 * Shows a bottom sheet of order-type choices over the hosting activity and reports the chosen
 * entry through SelectTypeCallBack. The constructor builds the views and the PopupWindow once
 * through initView, and showPopupWindow then dims the activity window to alpha 0.6 and places the
 * sheet at the bottom of the screen. The dismiss listener puts the alpha back to 1 whichever way
 * the window closes. Each choice dismisses first and then calls onSelectType with 0, 1 or 2, while
 * the cancel entry only dismisses.
 */
package com.obterex.life.popupwindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class DiseaseListPopup {

    private  PopupWindow popupWindow;
    private  Activity                   context;
    private  View contentView;
    private SelectTypeCallBack selectTypeCallBack;
    private View root_view;

    public DiseaseListPopup(Context context, View root_view, SelectTypeCallBack selectTypeCallBack){
        // The cast throws ClassCastException at construction unless an Activity is passed; the
        // Activity's window is what setBackgroundAlpha dims.
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectTypeCallBack = selectTypeCallBack;
        initView();
    }

    public  void  initView(){
        // The views are built only when one of them is missing, so a later call to initView reuses
        // the existing views and listeners instead of stacking new ones.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_preslist, null);

            contentView.findViewById(R.id.tv_allorder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType(0);
                }
            });

            TextView tv_prescribe = (TextView) contentView.findViewById(R.id.tv_prescribe);
            tv_prescribe.setText("远程门诊订单");
            tv_prescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType(1);
                }
            });

            TextView tv_faceprescribe = (TextView) contentView.findViewById(R.id.tv_faceprescribe);
            tv_faceprescribe.setText("远程会诊订单");
            tv_faceprescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType(2);
                }
            });

            // The fourth entry of the shared layout is hidden, so only the three type choices and
            // cancel are visible.
            contentView.findViewById(R.id.tv_yizhuprescribe).setVisibility(View.GONE);

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            // An unconstrained measure gives the measured height that showPopupWindow uses for its
            // y offset on API 24 and above.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // The window takes the full display width from Util.getDisplay("w") and wraps its
            // height; the last argument makes it focusable.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"), ActionBar.LayoutParams.WRAP_CONTENT, true);

            // A non-null background together with outside-touchable lets a tap outside the sheet
            // dismiss it, which also runs the alpha-restoring listener.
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
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // From API 24 the top edge is placed explicitly at the display height minus the content
        // height. For example, a 1920 px display and 600 px of content give y = 1320, so the
        // sheet's bottom meets the screen bottom.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        // The animation style is set after showAtLocation, and the following update() applies it
        // to the window that is already showing.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    /**
     * 关闭弹出窗口
     */
    private  void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The position is 0 for tv_allorder, 1 for tv_prescribe and 2 for tv_faceprescribe.
     */
    public  interface  SelectTypeCallBack{
        public  void  onSelectType(Integer position);
    }

}
