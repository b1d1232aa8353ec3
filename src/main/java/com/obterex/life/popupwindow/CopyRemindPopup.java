/*
 * Shows a centred confirmation popup with a title line and a name, and calls SendCallBack.onSend
 * only when the affirm button is tapped. The caller constructs it with an Activity context and an
 * anchor view. It must then call initView before setData or showPopupWindow, because both of those
 * use the views and the PopupWindow that initView creates. Showing dims the host window to 0.6
 * alpha, and the dismiss listener restores 1.0 after every dismissal, whether it comes from
 * cancel, affirm or closePopupWindow.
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

public class CopyRemindPopup {

    /**
     * setBackgroundAlpha casts this to Activity, so a context that is not an Activity throws
     * ClassCastException when the popup is shown or dismissed.
     */
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private TextView tv_title;
    private TextView tv_name;
    /**
     * This field is assigned only on the first initView call. The affirm listener calls the send
     * parameter it captured at that point, so reassigning this field later does not change what
     * affirm invokes.
     */
    public SendCallBack sendCallBack;

    public CopyRemindPopup(Context context, View root_view) {
        this.context = context;
        this.root_view = root_view;
    }

    public void initView(SendCallBack send) {
        // This guard builds the views once. Any later initView call, including one that passes a
        // different callback, does nothing.
        if (contentView == null || popupWindow == null) {
            sendCallBack = send;
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_send_remind_layout, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing first lets the dismiss listener restore full window opacity before
                    // onSend runs.
                    closePopupWindow();
                    send.onSend();
                }
            });
            tv_title = contentView.findViewById(R.id.tv_title);
            tv_name = contentView.findViewById(R.id.tv_name);
            // Measuring with UNSPECIFIED specs gives contentView a measured height before it is
            // attached. showPopupWindow relies on that height to centre the popup vertically.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The width is the value Util.getDisplay returns for "w", less 54dp. Focusable is
            // true, so the popup takes key and touch focus while it is open.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(54), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setData(String type, String name) {
        // An unrecognised type leaves the previous title text in place, and a null type throws
        // NullPointerException. The name is set in every case.
        if (type.equals("text")) {
            tv_title.setText("确定发送文字给患者：");
        } else if (type.equals("img")) {
            tv_title.setText("确定发送图片给患者：");
        } else if (type.equals("audio")) {
            tv_title.setText("确定发送语音给患者：");
        }
        tv_name.setText(name);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API N, Gravity.CENTER centres the popup. From N on, the position is explicit: x is
        // 27dp, which is half of the 54dp taken off the width, and y is half of the height left
        // over. For example, with an "h" value of 1920 and a measured height of 600, y = (1920 -
        // 600) / 2 = 660.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(27), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SendCallBack {
        void onSend();
    }

}
