/*
 * Offers a video call, a voice call or cancel for one user id in a bottom sheet while dimming the
 * host activity. The constructor builds the sheet once through initView. showPopupWindow dims the
 * window to 0.6 alpha and places the sheet, and the dismiss listener restores full opacity. Each
 * call option dismisses first, asks the calling library's shared instance to call the single id
 * with the chosen type, then invokes sendMessageNotice on the callback.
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
import com.tencent.liteav.trtccalling.TUICalling;
import com.tencent.liteav.trtccalling.TUICallingImpl;

public class VideoCallPopup {

    private PopupWindow popupWindow;
    private View contentView;
    private Activity context;
    private CallVideoCallBack callVideoCallBack;
    private View root_view;
    private String userId;


    public VideoCallPopup(Context context, View view, String userId, CallVideoCallBack callVideoCallBack) {
        // The context must be an Activity because the window alpha is changed through it; any
        // other Context throws ClassCastException.
        this.context = (Activity) context;
        this.root_view = view;
        this.userId = userId;
        this.callVideoCallBack = callVideoCallBack;
        initView();
    }

    public void initView() {
        // The constructor's call always builds the views. Later calls find both fields set and do
        // nothing, so listeners are attached only once.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_video_call, null);

            // Built once from the constructor's userId and shared by both call listeners.
            String[] userIDs = {userId};
            contentView.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first runs the dismiss listener, so the host is back at full
                    // opacity before the call is requested.
                    closePopupWindow();
                    TUICallingImpl.sharedInstance(context).call(userIDs, TUICalling.Type.VIDEO);
                    callVideoCallBack.sendMessageNotice();
                }
            });

            contentView.findViewById(R.id.tv_audio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    TUICallingImpl.sharedInstance(context).call(userIDs, TUICalling.Type.AUDIO);
                    callVideoCallBack.sendMessageNotice();
                }
            });

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });


            // UNSPECIFIED specs give the content's natural height, which showPopupWindow subtracts
            // on API 24 and later.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

    /**
     * 设置背景半透明
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = bgAlpha;
        context.getWindow().setAttributes(params);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // The y offset is measured from the decor view's top, e.g. 1920 - 480 = 1440, which
            // puts the sheet's bottom at Util.getDisplay("h"). Below API 24, BOTTOM gravity on
            // root_view does this instead.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        // update() applies the animation style, which is set after showing, to the window already
        // on screen.
        popupWindow.update();
    }

    /**
     * 关闭popupWindow
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface CallVideoCallBack {
        void sendMessageNotice();
    }

}
