/*
 * Shows HTML content fetched by the "keycode" intent extra inside a WebView, and puts the fetched
 * title in a text view. initView configures the WebView and shows a loading indicator. initData
 * requests the content, then loads it or only dismisses the indicator on failure. The indicator is
 * also dismissed when page progress reaches 100. onDestroy tears the WebView down before the base
 * class finishes destruction.
 */
package com.obterex.life.prescribe;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.R;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.WebKeycodeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;

import java.util.List;

public class PrescribeAgreeActivity extends BaseActivity {
    @BindView(com.seldelio.odoctor.R.id.tv_title)
    TextView tv_title;
    @BindView(com.seldelio.odoctor.R.id.LL_webView)
    WebView webView;
    private WebSettings webSettings;
    @BindView(R.id.title)
    TextView title;

    /**
     * Every link the page opens is loaded inside this same WebView; returning true tells the
     * system the URL has been handled here.
     */
    private WebViewClient webViewClint = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl( url);
            return true;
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
        public void onProgressChanged(WebView view, int newProgress) {
            // At full progress the indicator is dismissed; onSuccess dismisses it as well, so
            // either path can close it first.
            if (newProgress == 100) {
                loadingDismiss();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

    };

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return com.seldelio.odoctor.R.layout.information_activity;
    }

    @Override
    protected void initView() {
        // The indicator stays up until the request callback or page progress dismisses it.
        this.loadingShow();
        // The page title goes into the separately bound `title` view instead.
        tv_title.setVisibility(View.GONE);
        webSettings = webView.getSettings();
        // 设置WebView属性，能够执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //支持本地存储
        webSettings.setDomStorageEnabled(true);
        // With wide viewport and overview mode off, the page is laid out at the view's width and
        // not zoomed out to fit a wider layout.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webView.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load plain HTTP resources; the setter only exists from Lollipop.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置其他web属性
        webView.setWebViewClient(webViewClint);
        webView.setWebChromeClient(webChromeClient);

        // TEXT_AUTOSIZING is available from KitKat; older releases fall back to NORMAL.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Removes every "&#39;" apostrophe entity and wraps the rest in a bare html/body shell, e.g.
     * "it&#39;s <b>ok</b>" becomes "<html><body>its <b>ok</b></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        bodyHTML = bodyHTML.replace("&#39;", "");
        return "<html><body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected void initData() {
        // Requires the response list and its first entry's inner list to each hold at least one
        // element, because onSuccess reads index 0 of both.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWebKeycodeBean(getIntent().getStringExtra("keycode")), new RequestCallBack<List<WebKeycodeBean>>() {
            @Override
            protected void onSuccess(List<WebKeycodeBean> o) {
                loadingDismiss();
                title.setText(o.get(0).getList().get(0).getTitle());
                try {
                    // loadDataWithBaseURL takes the content as-is and makes the WebView decode it
                    // as UTF-8.
                    webView.loadDataWithBaseURL(null, getHtmlData(o.get(0).getList().get(0).getContent()), "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
            }
        });
    }

    @OnClick({com.seldelio.odoctor.R.id.back, com.seldelio.odoctor.R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button has a case here; it closes the activity.
            case com.seldelio.odoctor.R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Blanks the page and clears history, then detaches the view from its parent before
        // destroy(). Nulling the field makes a second pass skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
