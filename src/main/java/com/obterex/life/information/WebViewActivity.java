/*
 * Shows a web page whose URL arrives as the intent extra "url", in a WebView built in code and
 * added to LL_webView. initView shows a loading indicator, then creates and configures the WebView
 * with JavaScript and DOM storage on. initData loads the URL, so it relies on initView having run
 * first. The chrome client hides the indicator when progress reaches 100. onDestroy empties,
 * detaches and destroys the WebView before the base class cleanup.
 */
package com.obterex.life.information;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseActivity;
import com.seldelio.odoctor.R;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.LL_webView)
    LinearLayout LL_webView;

    private WebView webView;
    private WebSettings webSettings;
    @Override
    protected int setLayout() {
        return R.layout.webview_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.text11, R.string.empty, 0, null, true);

        loadingShow();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        webView.setLayoutParams(layoutParams);
        LL_webView.addView(webView);
        webSettings = webView.getSettings();
        /**
         设置允许js代码
         */
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With wide viewport and overview mode off, pages are laid out at the view's own width
        // rather than zoomed out to fit.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, WebView blocks mixed content by default; this setting lets HTTPS pages
            // load HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(webViewClint);
        webView.setWebChromeClient(webChromeClient);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING is only used from KitKat on, and older versions get NORMAL.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }


    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }


    private WebViewClient webViewClint = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each navigation itself, so links inside the
            // page open in it.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only full progress dismisses the indicator shown in initView.
            if (newProgress == 100) {
                loadingDismiss();
            }
        }

    };


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading empty content and clearing history comes before removing the view from its
            // parent and destroying it. Setting the field to null makes the check above skip any
            // later run.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }
}
