/*
 * Bottom-anchored popup that offers up to four choices and reports the chosen one as a fixed type
 * string. Each choice closes the popup and then calls onSelectType: "" for tv_allorder, then "0",
 * "1" and "2". setContent relabels three choices and hides the fourth, while setContents relabels
 * all four. The Activity window is dimmed while the popup shows, and the dismiss listener restores
 * it.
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

/**
 *处方列表更多弹窗
 */
public class PresListPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View root_view;
    private SelectTypeCallBack selectTypeCallBack;
    private View contentView;

    public PresListPopup(Context context, View root_view
            , SelectTypeCallBack selectTypeCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectTypeCallBack = selectTypeCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_preslist, null);
            // The content is measured with unspecified specs, so getMeasuredHeight gives its
            // natural height. showPopupWindow needs that height to compute the y offset from
            // Android N on.
            contentView.measure(0, 0);
            tv_allorder = contentView.findViewById(R.id.tv_allorder);
            tv_allorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The popup is dismissed before the callback runs, so the caller reacts with
                   // the list already closed.
                   closePopupWindow();
                   selectTypeCallBack.onSelectType("");
                }
            });
            tv_prescribe = contentView.findViewById(R.id.tv_prescribe);
            tv_prescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType("0");
                }
            });
            tv_faceprescribe = contentView.findViewById(R.id.tv_faceprescribe);
            tv_faceprescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType("1");
                }
            });
            tv_yizhuprescribe = contentView.findViewById(R.id.tv_yizhuprescribe);
            tv_yizhuprescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType("2");
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            // The width comes from Util.getDisplay("w") and the height wraps the content. The
            // window is focusable, and outside touches dismiss it.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity after dismissal by any route, including an outside
                    // touch.
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * 设置窗口透明度 0为完全透明； 1为不透明
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    //设置内容
    private TextView tv_allorder,tv_prescribe,tv_faceprescribe,tv_yizhuprescribe;
    /**
     * Hiding the fourth option with GONE removes its space from the layout. It stays hidden until
     * setContents shows it again.
     */
    public void setContent(String allorder,String preS,String faceS){
        tv_allorder.setText(allorder);
        tv_prescribe.setText(preS);
        tv_faceprescribe.setText(faceS);
        tv_yizhuprescribe.setVisibility(View.GONE);
    }
    //设置内容四个
    public void setContents(String allorder,String preS,String faceS,String yizhu){
        // Reverses the GONE that setContent may have applied, so calls can switch between three
        // and four options.
        tv_yizhuprescribe.setVisibility(View.VISIBLE);
        tv_allorder.setText(allorder);
        tv_prescribe.setText(preS);
        tv_faceprescribe.setText(faceS);
        tv_yizhuprescribe.setText(yizhu);
    }
    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below N the popup is shown at the bottom of root_view. From N on the y offset is screen
        // height minus measured content height; for example 1920 − 600 = 1320 places the bottom
        // edge at the bottom of the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM,
                    0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        // The animation style is applied to the live window through update().
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    /**
     * Does nothing when the popup is not showing. Every option handler and the cancel button call
     * it.
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public interface SelectTypeCallBack {
        void onSelectType(String type);
    }
}
