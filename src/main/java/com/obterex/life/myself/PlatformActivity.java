/*
 * Screen that fetches an HTML fragment for the "keycode" intent extra and shows it in a WebView
 * built at runtime. initView shows the loading indicator, creates and configures the WebView and
 * adds it to LL_webView. initData then requests the content, wraps and URL-encodes it and loads
 * it. The indicator is dismissed on request success or failure, or when page progress reaches 100.
 * The link-blocking WebViewClient keeps the view on the loaded content, and onDestroy detaches and
 * destroys the WebView.
 */
package com.obterex.life.myself;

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
import com.obterex.baselibrary.bean.WebKeycodeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PlatformActivity extends BaseActivity {

    private WebView webView;
    private WebSettings webSettings;
    @BindView(R.id.LL_webView)
    LinearLayout LL_webView;

    @Override
    protected int setLayout() {
        return R.layout.platform_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.mycenter8, R.string.empty, 0, null, true);
        loadingShow();
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is created in code and added to the bound container instead of coming from
        // the layout, so onDestroy can remove it from that parent and destroy it.
        webView = new WebView(context);
        webView.setLayoutParams(layoutParams);
        LL_webView.addView(webView);
        webSettings = webView.getSettings();
        //支持javascript(without this it won't work)
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With wide viewport and overview mode both off, the fragment is laid out at the view's
        // own width instead of being zoomed out to fit.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);

        // 5.0以上开启混合模式加载
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(webViewClint);
        webView.setWebChromeClient(webChromeClient);
        // TEXT_AUTOSIZING is only used from KITKAT on; older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

    }

    /**
     * Adds only html and body tags with no head; the charset comes from the MIME type passed to
     * loadData.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    @Override
    protected void initData() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().getWebKeycodeBean(getIntent().getStringExtra("keycode")),
                new RequestCallBack<List<WebKeycodeBean>>() {
                    @Override
                    protected void onSuccess(List<WebKeycodeBean> data) {
                        PlatformActivity.this.loadingDismiss();
                        try {
                            // Only the first content of the first bean's list is shown. URLEncoder
                            // encodes spaces as "+", which loadData would show as literal plus
                            // signs, so they become "%20": "a b" gives "a+b", then "a%20b".
                            webView.loadData(URLEncoder.encode(getHtmlData(data.get(0).getList().get(0).getContent()),
                                    "utf-8").replace("+", "%20"), "text/html;charset=utf-8", "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailed(String errorMessage) {
                        PlatformActivity.this.loadingDismiss();
                    }
                });
    }

    /**
     * The start and finish hooks are empty; the loading indicator is handled by webChromeClient
     * and the request callbacks instead.
     */
    private WebViewClient webViewClint = new WebViewClient() {
        // 网页开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // 网页加载完成
        @Override
        public void onPageFinished(WebView view, String url) {

        }

        // 返回true表示拦截所有链接跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }


    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A second dismiss on top of the one in onSuccess, covering the page's own render
            // after the data arrives.
            if (newProgress == 100) {
                loadingDismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is blanked and its history cleared, then the view is detached from its
            // parent before destroy. Nulling the field lets a repeated call skip this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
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
