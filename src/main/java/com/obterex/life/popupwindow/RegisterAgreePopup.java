/*
 * Shows a full-screen consent popup that renders caller-supplied HTML in a WebView and asks the
 * user to agree or refuse. The constructor does not build any views, so initView must run before
 * initData or showPopupWindow, which both use the fields it sets. initData loads the HTML, and the
 * chrome client reports loadSuccess at 100 percent progress. showPopupWindow dims the activity and
 * opens the window. Agreeing dismisses the popup and calls agreeRegister; refusing ends the
 * process.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldelio.odoctor.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterAgreePopup {
    private Activity context;
    private View contentView,root_view;
    private PopupWindow popupWindow;
    private WebView webView;
    private WebSettings webSettings;
    private LinearLayout LL_webView;
    private TextView tv_title;

    public interface AgreeRegisterCallBack {
        void agreeRegister();
        void loadSuccess();
    }

    private AgreeRegisterCallBack agreeRegisterCallBack;

    /**
     * Only stores its arguments; the caller must call initView.
     */
    public RegisterAgreePopup(Context context, View root_view, AgreeRegisterCallBack agreeRegisterCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.agreeRegisterCallBack = agreeRegisterCallBack;

    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_register_agree, null);
            contentView.findViewById(R.id.tv_no_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing terminates the whole process with status 0 rather than just closing
                    // the window.
                    System.exit(0);
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first lets the dismiss listener restore full alpha before the
                    // caller continues.
                    closePopupWindow();
                    agreeRegisterCallBack.agreeRegister();
                }
            });

            LL_webView = contentView.findViewById(R.id.LL_webView);
            tv_title = contentView.findViewById(R.id.tv_title);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Created in code and added to LL_webView with MATCH_PARENT params so that it fills
            // that container.
            webView = new WebView(context);
            webView.setLayoutParams(layoutParams);

            LL_webView.addView(webView);

            webSettings = webView.getSettings();

            //设置自适应屏幕,两者合用
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

            //缩放操作
            webSettings.setSupportZoom(true); //支持缩放
            //支持缩放，自带放大缩小工具
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false); //隐藏自带的放大缩小按钮

            //设置是否允许webView使用file协议
            webSettings.setAllowFileAccess(true);
            //支持js
            webSettings.setJavaScriptEnabled(true);
            //允许js弹出窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            //设置页面编码utf-8
            webSettings.setDefaultTextEncodingName("utf-8");
            // LOAD_NO_CACHE makes every load ignore cached content.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //开启DOM存储
            webSettings.setDomStorageEnabled(true);

            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            webView.setWebViewClient(webViewClint);
            webView.setWebChromeClient(webChromeClient);


            // TEXT_AUTOSIZING is used from KITKAT on; older versions fall back to NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 判断系统版本号
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

            // The window is neither focusable nor outside touchable, so back presses and outside
            // taps do not close it; only the two buttons do.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    private WebViewClient webViewClint = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        @Override
        public void onPageFinished(WebView webView, String s) {

        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // loadSuccess fires when progress reaches 100; this is the only signal the caller gets
            // that the page has loaded.
            if (newProgress == 100) {
                agreeRegisterCallBack.loadSuccess();
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {

        }
    };

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API 24 the window centers on root_view; from API 24 on it sits at the top-left of
        // the decor view, which its full-size params cover.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private String getHtmlData(String bodyHTML) {
        // Wraps the fragment in bare html and body tags; no head or charset meta is added.
        String head = "<html><body>" + bodyHTML + "</body></html>";
        return head;
    }

    public void initData(String data, String title) {
        // URLEncoder turns a space into a plus sign, and the replace then turns it into %20, so "a
        // b" becomes "a+b" and then "a%20b". The charset in the MIME type matches the utf-8
        // encoding used here.
        try {
            // tv_title and webView are null until initView has run, so this method depends on that
            // call having happened.
            tv_title.setText(title);
            // loadData keeps '+' literally, so spaces must be percent-encoded
            webView.loadData(URLEncoder.encode(getHtmlData(data), "utf-8").replace("+", "%20"), "text/html;charset=utf-8", "utf-8");
        } catch (UnsupportedEncodingException e) {
            // This exception arises only for an unsupported charset name; here it is just logged.
            e.printStackTrace();
        }
    }
}
