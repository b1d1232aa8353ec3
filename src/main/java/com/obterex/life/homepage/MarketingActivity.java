/*
 * Shows a marketing summary. initData makes one getMarketing request through RxManager. The
 * RequestCallBack success handler fills the eight bound text views from the returned
 * MarketingBean. Counts are shown as received, amounts get two decimals and a yuan sign, and the
 * time view joins the start and end time. A failed request leaves every view as the layout defines
 * it.
 */
package com.obterex.life.homepage;

import android.widget.TextView;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MarketingBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.text.DecimalFormat;

/**
 * 营销数据
 * Today's, yesterday's and the overall count and amount, with the current content and its time.
 */
public class MarketingActivity extends BaseActivity {

    @BindView(R.id.tv_today_count)
    TextView tv_today_count;
    @BindView(R.id.tv_today_total)
    TextView tv_today_total;
    @BindView(R.id.tv_yesterday_count)
    TextView tv_yesterday_count;
    @BindView(R.id.tv_yesterday_total)
    TextView tv_yesterday_total;
    @BindView(R.id.tv_grand_count)
    TextView tv_grand_count;
    @BindView(R.id.tv_grand_total)
    TextView tv_grand_total;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.marketing_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.profile_marketing_title, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {
        // Runs once per screen; there is no refresh, so new figures need the screen to be
        // reopened.
        getMarketing();
    }

    private void getMarketing() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getMarketing(),
                new RequestCallBack<MarketingBean>(context) {
                    @Override
                    protected void onSuccess(MarketingBean bean) {
                        // The pattern always gives two decimals, for example 12.5 becomes "12.50"
                        // and 3.456 becomes "3.46", with DecimalFormat's default half-even
                        // rounding.
                        DecimalFormat df = new DecimalFormat("0.00");
                        tv_today_count.setText("今日数量：" + bean.getTodayCount());
                        tv_today_total.setText("今日金额：¥" + df.format(bean.getTodayTotal()));
                        tv_yesterday_count.setText("昨日数量：" + bean.getYesterdayCount());
                        tv_yesterday_total.setText("昨日金额：¥" + df.format(bean.getYesterdayTotal()));
                        tv_grand_count.setText("累计数量：" + bean.getGrandCount());
                        tv_grand_total.setText("累计金额：¥" + df.format(bean.getGrandTotal()));
                        tv_content.setText(bean.getContent());
                        // String concatenation shows "null" for a missing start or end time
                        // instead of failing.
                        tv_time.setText(bean.getStartTime() + " 至 " + bean.getEndTime());
                    }

                    // Failures are ignored here, so the labels keep their layout text.
                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }
}
