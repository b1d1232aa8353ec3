/*
 * Loads one article by the id passed in the intent and shows a loading indicator until the request
 * ends. It then puts the title in the text view and the HTML content, wrapped in a bare page, into
 * the WebView. onDestroy empties the WebView and detaches it from its parent before destroying it.
 */
package com.obterex.life.information;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.WebArticleBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

/**
 * One health-information article (extra "id"): its title above and its HTML body in the WebView.
 */
public class InformationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.LL_webView)
    WebView webView;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.information_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.contacts_information_title, R.string.empty, 0, null, true);
        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are enabled. With wide viewport and overview mode off, content
        // is laid out at the WebView's own width rather than zoomed out to fit.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        // Mixed content is always allowed, so http resources inside the content still load.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Links open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        loadingShow();
        // A missing "id" extra reaches the request as null, because getStringExtra returns null
        // for an absent key.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWebArticleDetail(getIntent().getStringExtra("id")),
                new RequestCallBack<WebArticleBean.ListBean>(context) {
                    @Override
                    protected void onSuccess(WebArticleBean.ListBean bean) {
                        loadingDismiss();
                        tv_title.setText(bean.getTitle());
                        // With a null base URL, relative links and images in the content have no
                        // base to resolve against.
                        webView.loadDataWithBaseURL(null, getHtmlData(bean.getContent()), "text/html", "utf-8", null);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        loadingDismiss();
                    }
                });
    }

    /**
     * Wraps the server's HTML fragment in a minimal page, as PrescribeAgreeActivity does.
     */
    private String getHtmlData(String bodyHTML) {
        // Null content gives an empty body. Every "&#39;" entity is removed rather than decoded,
        // so "it&#39;s" becomes "its".
        return "<html><body>" + (bodyHTML == null ? "" : bodyHTML.replace("&#39;", "")) + "</body></html>";
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content is loaded and the history cleared, and the view is removed from its
            // parent, all before destroy, so destroy receives a detached WebView.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
