/*
 * Shows a full-screen confirmation popup with cancel and affirm buttons over an Activity, dimming
 * the Activity window while it is visible. Affirm calls the callback and then closes the popup,
 * while cancel only closes it. The dismiss listener returns the window alpha to 1.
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

import com.seldelio.odoctor.R;

public class PremissonPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View root_view;
    private View contentView;
    private AgreementUseCallBack agreementCallBack;

    public PremissonPopup(Context context, View root_view
            , AgreementUseCallBack agreementCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.agreementCallBack = agreementCallBack;
        initView();
    }

    public void initView() {
        // The view and window are created once; the constructor is the first caller.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_premmison_layout, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onAffirm runs while the popup is still showing, and dismissal follows it.
                    agreementCallBack.onAffirm();
                    closePopupWindow();
                }
            });
            contentView.measure(0, 0);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Outside touches do not close the popup, so the cancel and affirm buttons drive
            // closing.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dim applied by showPopupWindow.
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

    public void showPopupWindow() {
        // Dims the screen before showing. Below N the popup is centred on root_view; from N on it
        // sits at 0,0 on the decor view.
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER,
                    0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, 0);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        // Does nothing when the popup is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface AgreementUseCallBack {
        void onAffirm();
    }
}
