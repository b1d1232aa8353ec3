/*
 * Builds a PopupWindow once around a WebView and a confirm button. initData loads caller-supplied
 * HTML into it, and showPopupWindow shows it with the activity window dimmed to 60% opacity. The
 * WebChromeClient calls loadSuccess when progress reaches 100, so a caller can wait for the
 * content before showing. The dismiss listener restores full opacity however the popup closes.
 * Placement depends on the API level: below 24 it is centered, otherwise its top-left corner is
 * computed from the content's measured height.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Centered dialog with the withdrawal explanation (提现说明), an HTML text shown in a WebView;
 * loadSuccess is reported once the page has rendered, and the confirm button closes the dialog.
 */
public class WithdrawExplainPopup {
    private Activity context;
    /**
     * root_view is the parent passed to showAtLocation on every API level; contentView is measured
     * once, when it is built.
     */
    private View contentView, root_view;
    private PopupWindow popupWindow;
    private WebView webView;

    /**
     * Implemented by the caller to learn when a loaded page reaches full progress.
     */
    public interface WithdrawExplainCallback {
        void loadSuccess();
    }

    /**
     * May be null; the progress check then skips the call.
     */
    private WithdrawExplainCallback withdrawExplainCallback;

    /**
     * The context must be an Activity or the cast throws; root_view is the anchor below API 24.
     */
    public WithdrawExplainPopup(Context context, View root_view, WithdrawExplainCallback withdrawExplainCallback) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.withdrawExplainCallback = withdrawExplainCallback;
        initView();
    }

    public void initView() {
        // Stops a repeat initView from rebuilding the WebView, its client and the window.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_withdraw_explain_layout, null);
            webView = contentView.findViewById(R.id.webView);
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            WebSettings webSettings = webView.getSettings();
            // Sets the default encoding for content that declares no charset of its own; initData
            // also passes utf-8 explicitly.
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setLoadsImagesAutomatically(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress reaches 100 once for each load, so calling initData again can fire
                    // loadSuccess again.
                    if (newProgress == 100 && withdrawExplainCallback != null) {
                        withdrawExplainCallback.loadSuccess();
                    }
                }
            });

            // A spec of 0 is MeasureSpec.UNSPECIFIED, which gives getMeasuredHeight a value for
            // the offset in showPopupWindow. It is measured here once, before initData loads any
            // HTML.
            contentView.measure(0, 0);
            // The screen width minus 20dp at each side, matching the x offset used when showing.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(40),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
     * Loads the explanation (an HTML fragment) into the WebView.
     */
    public void initData(String content) {
        // A null content yields an empty body instead of the text "null".
        String html = "<html><body>" + (content == null ? "" : content) + "</body></html>";
        try {
            // loadData keeps '+' literally, so spaces must be percent-encoded.
            webView.loadData(URLEncoder.encode(html, "utf-8").replace("+", "%20"), "text/html;charset=utf-8", "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, the WebView would keep its previous page.
            e.printStackTrace();
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // From API 24 the position is computed by hand. If Util.getDisplay("h") returns 1920 and
        // the content measured 600 px high, y is (1920 - 600) / 2 = 660. x is dp2px(20), half of
        // the 40dp taken off the width.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(20),
                    (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        // Does nothing unless the popup is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
