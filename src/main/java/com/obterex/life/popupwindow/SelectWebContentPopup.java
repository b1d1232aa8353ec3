/*
 * Shows a full-window popup with an optional title, an HTML body in a WebView and two buttons, and
 * reports which button was pressed through SelectWebContentCallBack. The constructor calls
 * initView, which builds the views and PopupWindow once. setcontent fills them, and
 * showPopupWindow dims the Activity window and centers the popup on root_view on every API level.
 * Both buttons close the popup before calling their callback method, and any dismissal restores
 * window opacity through the dismiss listener.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class SelectWebContentPopup {
    private Activity context;
    private View root_view;
    private View contentView;
    private PopupWindow popupWindow;

    private SelectWebContentCallBack selectCallBack;

    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_affirm;
    private WebView webView;

    public SelectWebContentPopup(Context context, View root_view, SelectWebContentCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        // The body runs only while the view or window is missing, so calling initView again after
        // construction changes nothing.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_web_layout, null);
            tv_title = contentView.findViewById(R.id.tv_title);
            webView = (WebView) contentView.findViewById(R.id.webView);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.cancle();
                }
            });
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });

            contentView.measure(0, 0);
            // The popup fills the window, is not focusable and ignores outside touches, so key
            // input stays with the Activity and taps beside it do not close it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            //恢复背景透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    public void noFocusable(){
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    public void setcontent(String title,String content,  String cancel, String affirm){
        // A null or empty title hides the title row; the text is set either way.
        if(TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        // The content string is rendered as HTML in UTF-8 exactly as given, with null base and
        // history URLs.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        tv_cancle.setText(cancel);
        tv_affirm.setText(affirm);
    }

    private String getHtmlData(String bodyHTML) {
        return "<html><body>" + bodyHTML + "</body></html>";
    }

    public boolean isShow(){
        if(popupWindow!=null){
            return popupWindow.isShowing();
        }else{
            return false;
        }
    }

    /**
     * 设置背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes alpha in the Activity window's attributes and reapplies them: showPopupWindow
        // passes 0.6 to dim the Activity, and the dismiss listener passes 1 to restore it.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = bgAlpha;
        context.getWindow().setAttributes(params);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectWebContentCallBack {
        void cancle();
        void affirm();
    }
}
