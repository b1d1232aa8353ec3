/*
 * Shows a centered message dialog over a dimmed activity, rendering the message either as plain
 * text or as HTML in a WebView. initView inflates and sizes it once; callers set texts through
 * setcontent or the public TextViews, then call showPopupWindow, which dims the activity window to
 * 0.6 alpha. Any dismissal, whether by the confirm button, an outside touch or closePopupWindow,
 * restores alpha 1 through the dismiss listener.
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
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class HintPopup {

    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    /**
     * Anchor for the centered placement used on API levels below 24.
     */
    private View root_view;
    /**
     * Public so callers can change or restyle these views directly after construction.
     */
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_affirm;
    private WebView webView;

    public HintPopup(Context context,View root_view){
        this.context = (Activity) context;
        this.root_view=root_view;
        initView();
    }

    public void initView(){
        if (contentView==null||popupWindow==null){
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_hint_layout,null);
            tv_title=contentView.findViewById(R.id.tv_title);
            tv_content=contentView.findViewById(R.id.tv_content);
            tv_affirm=contentView.findViewById(R.id.tv_affirm);
            webView=contentView.findViewById(R.id.webView);

            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            // Measuring with unspecified specs fills getMeasuredHeight; the API 24+ branch of
            // showPopupWindow measures again with the current text to center vertically.
            contentView.measure(0,0);
            // Width is Util.getDisplay("w") less 40dp; with the 20dp x offset used on API 24+,
            // that leaves equal 20dp margins on both sides.
            popupWindow=new PopupWindow(contentView,
                    Util.getDisplay("w")-Util.dp2px(40),
                    ViewGroup.LayoutParams.WRAP_CONTENT,true);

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

    public void setcontent(String content){
        // (?s) lets the dots cross newlines, and the middle part matches a '<' ... '>' pair whose
        // inside may hold quoted strings, so any tag-like span switches to HTML: "a <b>b</b>" goes
        // to the WebView, while "x < y" stays in the TextView. Content must be non-null here,
        // since this overload does not map null to empty.
        String regex = "(?s).*" + "<(\"[^\"]*\"|'[^']*'|[^'\">])*>" + ".*";

        if (content.matches(regex)){
            // Only one of the TextView and WebView is visible at a time, so the popup's height
            // follows whichever one holds the message.
            tv_content.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }else {
            tv_content.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            tv_content.setText(content);
        }
    }

    public void setcontent(String title,String content,String affirm){
        String regex = "(?s).*" + "<(\"[^\"]*\"|'[^']*'|[^'\">])*>" + ".*";
        tv_title.setText(title);
        tv_affirm.setText(affirm);
        // Null content becomes empty, which fails the regex and shows an empty TextView.
        String strtext=(content==null)?"":content;

        if (strtext.matches(regex)){
            tv_content.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, strtext, "text/html", "UTF-8", null);
        }else {
            tv_content.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            tv_content.setText(strtext);
        }
    }

    /**
     * 设置手机屏幕的透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if(Build.VERSION.SDK_INT<24){
            popupWindow. showAtLocation(root_view, Gravity.CENTER,0,0);
        }else {
            // Example: with Util.getDisplay("h") at 1920 and a measured height of 600, y = (1920 -
            // 600) / 2 = 660; the exact width spec makes wrapped lines count toward that height.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.showAtLocation(root_view,Gravity.NO_GRAVITY,Util.dp2px(20),(Util.getDisplay("h")-contentView.getMeasuredHeight())/2);

        }
        popupWindow.update();
    }
    public void closePopupWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
