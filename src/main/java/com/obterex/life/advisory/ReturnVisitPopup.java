/*
 * Asks whether to start a return visit once a consultation ends, but only for five status codes;
 * for any other status the constructor calls the callback's affirm() at once and shows nothing.
 * For those five codes it builds a yes/no popup and dims the activity window while it is shown.
 * "No" only closes the popup. "Yes" closes it and posts a return-visit request for the advice id.
 * A reply whose advice id is "-1" shows the server's message in a hint popup, and any other id
 * goes to the callback's returnVisit().
 */
package com.obterex.life.advisory;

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

import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.HintPopup;
import com.seldelio.odoctor.R;

/**
 * 是否回访 popup
 */
public class ReturnVisitPopup {

    private Activity context;
    private PopupWindow popupWindow;
    private View contentView,root_view;
    public TextView tv_cancle,tv_affirm;
    private SelectCallBack selectCallBack;
    private HintPopup hintPopup;

    public ReturnVisitPopup(Context context, View root_view, String adviceid, int status, SelectCallBack selectCallBack) {
        // The cast requires an Activity, because the window alpha is changed through it; any other
        // Context throws ClassCastException here.
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;

        // For a status outside these five, affirm() runs inside the constructor, so the callback
        // must be usable before the constructor returns and no popup is ever built.
        if (status != 171 && status != 172 && status != 173 && status != 362 &&status != 10218) {
            this.selectCallBack.affirm();
        }else {
            initView(adviceid);
        }
    }

    /**
     * Views and listeners are built only on the first call; later calls only show the popup again.
     * The "yes" listener keeps the adviceid from that first build, so calling again with another
     * id still sends the first one.
     */
    public void initView(String adviceid) {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_layout, null);
            hintPopup = new HintPopup(context,root_view);

            TextView tv_content = contentView.findViewById(R.id.tv_content);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);

            tv_content.setText("会话已结束，是否发起回访");
            tv_cancle.setText("否");
            tv_affirm.setText("是");

            // Cancelling fires no callback, so the caller hears nothing when the user says no.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();

                }
            });

            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissing first runs the dismiss listener, which restores the window alpha
                    // before the request goes out.
                    closePopupWindow();
                    sendReturnVisit(adviceid); //发送回访请求
                }
            });

            // Measuring with unspecified specs fills getMeasuredHeight(), which showPopupWindow
            // needs to centre the popup vertically on API 24 and later.
            contentView.measure(0, 0);
            // The width leaves 20dp on each side, matching the 20dp x offset used when showing.
            // For example, a width of 1080 px with dp2px(40) equal to 120 gives 960 px.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT, true);

            //设置弹出窗体的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow可获得焦点
            popupWindow.setFocusable(true);
            // 设置popupWindow以外区域可触摸
            popupWindow.setOutsideTouchable(true);
            //添加pop窗口关闭事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dim set in showPopupWindow, however the popup was dismissed,
                    // including a touch outside it.
                    setBackgroundAlpha(1f);
                }
            });
        }
        showPopupWindow();
    }

    private void sendReturnVisit(String adviceid) {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance()
                        .getHttpApi()
                        .sendReturnVisit(adviceid), new RequestCallBack<ReturnVisitBean>(context) {
                    @Override
                    protected void onSuccess(ReturnVisitBean result) {
                        // An advice id of "-1" means no return visit was created; the user only
                        // sees the server message and the callback is not called.
                        if (result.getAdviceid().equals("-1")) {
                            hintPopup.setcontent(result.getMessage());
                            hintPopup.showPopupWindow();
                        }else {
                            selectCallBack.returnVisit(result.getAdviceid());
                        }
                    }

                    // A failed request gives no callback and no message from this class.
                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    //回调
    public interface SelectCallBack {
        /**
         * Called from the constructor when the status needs no question.
         */
        void affirm();
        /**
         * Receives the advice id that the server returned for the new return visit, not the id
         * that was sent.
         */
        void returnVisit(String adviceid);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, so everything behind the popup is
        // dimmed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API 24 the popup is centred by gravity. From API 24 it is placed at explicit
        // coordinates: a height of 1920 with a measured height of 400 gives y = 760.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY,
                            Util.dp2px(20),
                            (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    /**
     * 隐藏窗口
     */
    public void closePopupWindow() {
        // Safe to call before initView or after dismissal; in both cases it does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
