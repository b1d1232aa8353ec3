/*
 * Shows a centered dialog that counts down to a target time, in minutes and seconds. It closes
 * when the countdown ends or when either close control is tapped. The constructor builds the views
 * and window. setcontent starts a CountDownTimer that writes the remaining time into two
 * TextViews. showPopupWindow dims the activity. closePopupWindow cancels the timer before
 * dismissing, and the dismiss listener restores full opacity.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class VerifyPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Stays null until setcontent runs. closePopupWindow checks for null before cancelling.
     */
    private CountDownTimer timer;
    private TextView tv_minute,tv_second,tv_close;
    private View root_view;
    private ImageView iv_close;

    public VerifyPopup(Context context, View root_view) {
        // Casts to Activity for the window alpha changes. A non-Activity Context throws
        // ClassCastException.
        this.context = (Activity) context;
        this.root_view = root_view;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_verify_popup, null);
            tv_minute = contentView.findViewById(R.id.tv_minute);
            tv_second = contentView.findViewById(R.id.tv_second);
            iv_close = contentView.findViewById(R.id.iv_close);
            tv_close = contentView.findViewById(R.id.tv_close);
            // Both the image and the text close controls lead to the same closePopupWindow, so
            // both stop the timer.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w")-Util.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置PopupWindow是否能响应外部点击事件
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            //监听关闭
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
    }

    /**
     * Treats timeCount as an absolute time in epoch milliseconds and counts down the difference
     * from now, ticking every 1000 ms. For example, a target 125 s ahead passes "125" as whole
     * seconds to TimeUtil.formattimestamp with "mm" and "ss". If the target is already past, the
     * duration is zero or negative and onFinish closes the dialog at once.
     */
    public void setcontent(long timeCount) {
        long millisInFuture = timeCount-System.currentTimeMillis();
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_minute.setText(TimeUtil.formattimestamp("mm",millisUntilFinished/1000+""));
                tv_second.setText(TimeUtil.formattimestamp("ss",millisUntilFinished/1000+""));
            }

            @Override
            public void onFinish() {
                // Closing here also cancels this timer, which is harmless because the timer has
                // already finished.
                closePopupWindow();
            }
        };
        timer.start();
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Dims the activity before showing. The dismiss listener undoes this on every close path.
     */
    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24){
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }else{
            // Anchored to root_view with x = 20dp and y = (display height − measured height) / 2.
            // For example, 1920 and 520 give y = 700.
            popupWindow.showAtLocation(root_view,
                    Gravity.NO_GRAVITY, Util.dp2px(20), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        // Cancels first, so that no later tick writes to the views or closes the dialog again
        // after it is dismissed.
        if (timer!=null){
            timer.cancel();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
