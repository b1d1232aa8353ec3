/*
 * Shows the user's balance, income and withdrawal totals, and a paged list of fund movements that
 * can be filtered by month and by deal type. Each onResume reloads three things: the balance
 * (getMoney), the period totals (getFlowWater) and the first page of the list (getFlowList). The
 * filters live in currentTime and currentType, which the month picker and the type popup rewrite
 * before they call the two flow requests again. getMoney also supplies the account start month,
 * and settimeList turns that into the picker's year and month options. Withdrawal is blocked until
 * the balance has loaded. The code then either opens the withdraw screen directly, or first sends
 * the user to set a password through a result request with code 122.
 */
package com.obterex.life.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.MemberFlowTotalBean;
import com.obterex.baselibrary.bean.MoneyFlowWaterBean;
import com.obterex.baselibrary.bean.MoneyInfoBean;
import com.obterex.baselibrary.bean.WebKeycodeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.account.withdraw.WithdrawBankActivity;
import com.obterex.life.homepage.MarketingActivity;
import com.obterex.life.login_register.ForgetPasswordActivity;
import com.obterex.life.popupwindow.AccountDealTypePopup;
import com.obterex.life.popupwindow.WithdrawExplainPopup;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements AccountDealTypePopup.SelecttypeCallBack, WithdrawExplainPopup.WithdrawExplainCallback {

    @BindView(R.id.top_view)
    LinearLayout top_view;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_total_withdraw)
    TextView tv_total_withdraw;
    @BindView(R.id.tv_total_income)
    TextView tv_total_income;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_deal_type)
    TextView tv_deal_type;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_withdraw_price)
    TextView tv_withdraw_price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AccountDealTypePopup dealTypePopup;
    private RecyclerAdapter recyclerAdapter;
    private List<GeneralBean> typeList;
    private List<MoneyFlowWaterBean.ListBean> flowWaterBeanList;

    /**
     * Next page to request; it is set to 1 before any reload and incremented only after a page
     * arrives successfully.
     */
    private int page = 1;
    /**
     * Month filter in "yyyy-M" form, for example "2023-5"; an empty string means the "全部" option,
     * with no month limit.
     */
    private String currentTime = "";
    /**
     * Deal type id as text; an empty string means all types.
     */
    private String currentType = "";
    /**
     * Set to true only by a successful getMoney(), so tv_money holds a server value before it is
     * parsed for a withdrawal.
     */
    private boolean canWithdraw = false;//是否可以提现
    /**
     * Becomes true after the withdrawal explanation has loaded once; later taps on the right
     * button reuse the popup without a new request.
     */
    private boolean canpopup=false;//是否需要弹出
    private boolean isSetPwd = false;

    //时间选择
    private OptionsPickerView pvOptions;
    /**
     * Year labels for the picker's first column; index i here pairs with monthList.get(i), and the
     * last entry is always "全部".
     */
    private List<String> yearList = new ArrayList<>();
    private List<List<String>> monthList = new ArrayList<>();

    /**
     * Filled from the balance response's total and passed to the withdraw screen as
     * "alreadyMoney".
     */
    private double alreadyMoney = 0;//已提现金额
    private WithdrawExplainPopup withdrawExplainPopup;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.account_new_activity;
    }

    @Override
    protected void initView() {
        // The header is stretched by the status bar height so that its 180dp of content starts
        // below the status bar.
        int statusBarHeight = SPUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams params = top_view.getLayoutParams();
        params.height = statusBarHeight + Util.dp2px(180);
        top_view.setLayoutParams(params);

        typeList = new ArrayList<>();
        // Both popups attach to root_view and report back through this activity's callback
        // interfaces.
        dealTypePopup = new AccountDealTypePopup(context, root_view, this);
        withdrawExplainPopup = new WithdrawExplainPopup(context, root_view, this);

        initRecyclerview();
        // Builds pvOptions here, because settimeList() calls pvOptions.setPicker when a balance
        // response arrives.
        setPickerView();
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        tv_time.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        // The label and the filter use the same year and month without zero padding; for May 2023
        // this gives "2023年5月" and "2023-5".
        currentTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three requests are independent; getFlowWater and getFlowList read the same
        // currentTime and currentType values.
        getMoney();
        getFlowWater();

        // This refresh resets the page counter to 1 so the list reloads from the first page.
        page = 1;
        getFlowList();
    }

    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        flowWaterBeanList = new ArrayList<>();
        recyclerAdapter = new RecyclerAdapter(flowWaterBeanList);
        recyclerView.setAdapter(recyclerAdapter);

        // Pull to refresh restarts at page 1, while load more keeps the current page number, which
        // the last successful load already advanced.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getFlowList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFlowList();
            }
        });
    }

    //获取余额信息
    private void getMoney() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getMoney(),
                new RequestCallBack<MoneyInfoBean>() {

                    @Override
                    protected void onSuccess(MoneyInfoBean moneyInfoBean) {
                        // The flag is set before any field is read, so withdrawal is allowed once
                        // any success response has arrived.
                        canWithdraw = true;
                        alreadyMoney = moneyInfoBean.getTotal();
                        tv_money.setText(String.valueOf(moneyInfoBean.getFreetotal()));
                        DecimalFormat df = new DecimalFormat("0.00");
                        tv_total_withdraw.setText(df.format(moneyInfoBean.getFreezetotalhis()));
                        // Total income is the sum of three fields; for example, 10.5 + 20 + 3 is
                        // shown as "33.50". The balance above uses String.valueOf instead, with no
                        // fixed decimals.
                        tv_total_income.setText(df.format(moneyInfoBean.getFreetotal()+moneyInfoBean.getFreezetotalhis()+moneyInfoBean.getFreezetotal()));

                        // A paypwd of "0" means no withdrawal password is set; any other value
                        // counts as set.
                        if (moneyInfoBean.getPaypwd().equals("0")) {
                            isSetPwd = false;
                        } else {
                            isSetPwd = true;
                        }

                        // Passes only the first seven characters of createtime, expected in
                        // "yyyy-MM" form, to settimeList, which parses the year and month by
                        // position.
                        settimeList(moneyInfoBean.getCreatetime().substring(0, 7));
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    //资金流水结算
    private void getFlowWater() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getFlowWater(currentTime, currentType),
                new RequestCallBack<MemberFlowTotalBean>() {

                    @Override
                    protected void onSuccess(MemberFlowTotalBean memberFlowTotalBean) {
                        tv_income.setText("收入 ¥" + memberFlowTotalBean.getIncome());
                        tv_withdraw_price.setText("提现 ¥" + memberFlowTotalBean.getDisburse());
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    //资金流水列表
    private void getFlowList() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getFlowList(currentTime, page, currentType),
                new RequestCallBack<MoneyFlowWaterBean>(refreshLayout) {

                    @Override
                    protected void onSuccess(MoneyFlowWaterBean moneyFlowWaterBean) {
                        // Page 1 replaces the list and clears the no-more-data state left by an
                        // earlier filter. Any later page is appended, and an empty later page
                        // marks the end.
                        if (page == 1) {
                            flowWaterBeanList = moneyFlowWaterBean.getList();
                            recyclerAdapter.setNewData(flowWaterBeanList);
                            recyclerAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        } else {
                            recyclerAdapter.addData(moneyFlowWaterBean.getList());
                            if (moneyFlowWaterBean.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // The counter advances only on success, so after a failed load, load more
                        // asks for the same page again.
                        page++;
                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });
    }

    private void setPickerView() {
        //时间选择器
        pvOptions = new OptionsPickerBuilder(MyAccountActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Builds the label from the two columns, for example "2022年" + "7月" gives
                // "2022年7月"; the "全部" row pairs with an empty month, so the label is just "全部".
                tv_time.setText(yearList.get(options1) + monthList.get(options1).get(options2));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                // The last year entry is always "全部" (see settimeList), so choosing it clears the
                // month filter.
                if (options1 == yearList.size() - 1) {
                    currentTime = "";
                } else {
                    // Strips the unit characters, so "2022年" and "7月" become "2022-7", the same
                    // unpadded format that initData uses.
                    currentTime = yearList.get(options1).replace("年", "") + "-" + monthList.get(options1).get(options2).replace("月", "");
                }

                // The page is reset before the reload, so getFlowList's success handler takes the
                // replace branch.
                page = 1;
                getFlowWater();
                getFlowList();
            }
        })
                .setTitleText("时间选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.color_41ce8c))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_666666))//取消按钮文字颜色
                .setContentTextSize(20)
                .setSelectOptions(0, 0)
                .setCyclic(false, false, false)
                .build();
    }

    @OnClick({R.id.back, R.id.tv_withdraw, R.id.tv_withdraw_record, R.id.right, R.id.tv_time, R.id.tv_deal_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_withdraw:
                String withdrawString = tv_money.getText().toString();

                // Before the balance loads, tv_money holds no server value, so the tap only shows
                // a please-wait toast.
                if (canWithdraw) {
                    // Only a positive displayed balance can be withdrawn; an empty or zero amount
                    // shows the cannot-withdraw toast.
                    if (!TextUtils.isEmpty(withdrawString) && Double.parseDouble(withdrawString) > 0) {
                        if (isSetPwd) {
                            Bundle bundle = new Bundle();
                            bundle.putString("money", tv_money.getText().toString());
                            bundle.putDouble("alreadyMoney", alreadyMoney);
                            readyGo(WithdrawBankActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            // Without a password, the user first goes to the password screen with
                            // type 2. onActivityResult continues to the withdraw screen only if
                            // that screen returns RESULT_OK for request 122.
                            readyGoForResult(ForgetPasswordActivity.class, 122, bundle);
                        }
                    } else {
                        ToastUtil.showToast("您当前的余额不能提现");
                    }
                } else {
                    ToastUtil.showToast("正在加载数据，请稍后！");
                }
                break;
            case R.id.tv_withdraw_record:
                readyGo(MarketingActivity.class);
                break;
            case R.id.right:
                // The first tap fetches the explanation text and shows the popup; later taps just
                // show it.
                if(canpopup){
                    withdrawExplainPopup.showPopupWindow();
                }else {
                 getWebViewContent();
                }
                break;
            case R.id.tv_time:
                // Both lists are empty until getMoney() succeeds and calls settimeList, so taps
                // before that do nothing.
                if (yearList.size() > 0 && monthList.size() > 0) {
                    pvOptions.show();
                }
                break;
            case R.id.tv_deal_type:
                // The type list is fetched lazily on the first tap and then reused; the loading
                // indicator is closed in getTypedata's callbacks.
                if (typeList != null && typeList.size() > 0) {
                    dealTypePopup.setData(typeList);
                    dealTypePopup.showPopupWindow();
                } else {
                    loadingShow();
                    getTypedata();
                }
                break;
        }
    }

    /**
     * 请求码
     * 122：密码验证成功
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same bundle keys as the direct branch in onClick, so the withdraw screen gets
        // the same input either way.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putString("money", tv_money.getText().toString());
            bundle.putDouble("alreadyMoney", alreadyMoney);
            readyGo(WithdrawBankActivity.class, bundle);
        }
    }

    private void getTypedata() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData("15"),
                new RequestCallBack<List<GeneralBean>>(context) {

                    @Override
                    protected void onSuccess(List<GeneralBean> generalBeans) {

                        loadingDismiss();
                        // Keeps the returned list itself and appends a "全部" entry with id -1,
                        // which onSelecttype turns into an empty type filter.
                        typeList = generalBeans;
                        GeneralBean generalBean = new GeneralBean();
                        generalBean.setId(-1);
                        generalBean.setTitle("全部");
                        typeList.add(generalBean);
                        dealTypePopup.setData(typeList);
                        dealTypePopup.showPopupWindow();
                    }

                    @Override
                    protected void onFailed(String message) {
                        loadingDismiss();
                    }
                });
    }

    @Override
    public void onSelecttype(GeneralBean generalBean) {
        page = 1;
        tv_deal_type.setText(generalBean.getTitle());
        // The id -1 comes only from the "全部" entry that getTypedata() appends.
        if (generalBean.getId() == -1) {
            currentType = "";
        } else {
            currentType = String.valueOf(generalBean.getId());
        }

        getFlowWater();
        getFlowList();
    }

    /**
     * Rebuilds the picker's options, starting from the current year and going back to the
     * account's start year. It then adds one final "全部" row. For example, with a start of
     * "2021-03" and a current date of May 2023, the rows are 2023 (months 1 to 5), 2022 (months 1
     * to 12), 2021 (months 3 to 12) and "全部".
     */
    private void settimeList(String startTime) {
        yearList.clear();
        monthList.clear();
        // startTime must be in "yyyy-MM" form: the year is read from characters 0 to 3 and the
        // month from characters 5 and 6.
        int startYear = Integer.parseInt(startTime.substring(0, 4));
        int startMonth = Integer.parseInt(startTime.substring(5, 7));
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        // The loop runs one year past the start year, so that extra iteration adds the "全部" row.
        for (int i = currentYear; i >= startYear - 1; i--) {
            List<String> monthLists = new ArrayList<>();
            // The start year is checked before the current year, so when both are the same, its
            // months run from the start month to the current month; for example, a start of
            // 2023-03 in May 2023 gives 3月 to 5月.
            if (i == startYear) {
                yearList.add(i + "年");

                //起始年份即当前年份时，只列到当前月
                int endMonth = i == currentYear ? currentMonth : 12;
                for (int j = startMonth; j <= endMonth; j++) {
                    monthLists.add(j + "月");
                }
            } else if (i == currentYear) {
                yearList.add(i + "年");

                for (int j = 1; j <= currentMonth; j++) {
                    monthLists.add(j + "月");
                }
            } else if (i == startYear - 1) {
                yearList.add("全部");
                // A single empty month keeps the two columns the same length, and it leaves the
                // "全部" label with no month.
                monthLists.add("");
            } else {
                yearList.add(i + "年");

                for (int j = 1; j <= 12; j++) {
                    monthLists.add(j + "月");
                }
            }
            // One month list is added for every year row, keeping the two columns index-aligned as
            // the picker requires.
            monthList.add(monthLists);
        }
        //选项选择器
        pvOptions.setPicker(yearList, monthList);
    }

    //资金流水列表适配器
    private class RecyclerAdapter extends BaseQuickAdapter<MoneyFlowWaterBean.ListBean, BaseViewHolder> {

        public RecyclerAdapter(List<MoneyFlowWaterBean.ListBean> data) {
            super(R.layout.item_moneyflowwater_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MoneyFlowWaterBean.ListBean item) {
            holder.setText(R.id.tv_title, item.getRemark());
            holder.setText(R.id.tv_time, item.getCreatetime());

            TextView tv_money = (TextView) holder.getView(R.id.tv_money);

            // Negative totals already carry their own minus sign and are shown dark; zero and
            // positive totals get a "+ " prefix and are shown green.
            if (item.getTotal() < 0) {
                tv_money.setTextColor(getResources().getColor(R.color.color_282828));
                tv_money.setText("" + item.getTotal());
            } else {
                tv_money.setTextColor(getResources().getColor(R.color.color_41ce8c));
                tv_money.setText("+ " + item.getTotal());
            }
        }
    }

    @Override
    public void loadSuccess() {
        loadingDismiss();
    }

    //获取web详情
    private void getWebViewContent() {
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWebKeycodeBean("txsm"),
                new RequestCallBack<List<WebKeycodeBean>>() {
                    @Override
                    protected void onSuccess(List<WebKeycodeBean> keycodeBeans) {
                        canpopup=true;
                        // Shows the content of the first entry in the first returned item's list.
                        withdrawExplainPopup.initData(keycodeBeans.get(0).getList().get(0).getContent());
                        withdrawExplainPopup.showPopupWindow();
                    }

                    @Override
                    protected void onFailed(String message) {
                        loadingDismiss();
                    }
                });
    }
}
