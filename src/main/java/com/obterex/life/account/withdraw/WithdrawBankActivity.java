/*
 * Lets a user withdraw part of a balance to a bound bank card: it shows the balance from the
 * "money" extra, loads the bound account, a pre-withdrawal check and an HTML notice, then caps the
 * typed amount and previews the fee. The check result arrives in a network callback and is passed
 * to the main-thread handler, which sets the ceiling and only then attaches the amount watcher, so
 * clamping and fee preview start after the check succeeds. Submitting runs through the check's
 * flags and a confirmation popup, then calls the withdraw API with an empty password. A failure
 * that reports a missing password opens the pay popup, whose callback resubmits with the entered
 * password, and success opens the result screen and closes this one.
 */
package com.obterex.life.account.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AccountBean;
import com.obterex.baselibrary.bean.CheckdocwithdBean;
import com.obterex.baselibrary.bean.WebKeycodeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.account.WithdrawSuccessActivity;
import com.obterex.life.myself.RealNameActivity;
import com.obterex.life.myself.WithdrawRecordActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.PayPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.SelectWebContentPopup;
import com.obterex.life.popupwindow.UnBindBankPopup;
import com.seldelio.odoctor.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Acts as the callback target for both popups: PayPopup hands back the entered password through
 * onInputPwd, and UnBindBankPopup confirms removal of the card through onUnBindWeixin.
 */
public class WithdrawBankActivity extends BaseActivity implements PayPopup.SetOnClickCallBack, UnBindBankPopup.UnBindWeixin {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_bind_account)
    TextView tv_bind_account;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tv_exceed)
    TextView tv_exceed;

    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    @BindView(R.id.tv_gs)
    TextView tv_gs;
    @BindView(R.id.tv_sdje)
    TextView tv_sdje;
    /**
     * Balance parsed from the "money" extra, and the upper cap whenever it is lower than
     * canWithdrawMoney.
     */
    private double money;
    /**
     * Null until the bound-account fetch succeeds, and reset to null when it fails; submitting
     * checks it first.
     */
    private AccountBean accountBean;
    private WebView webView;
    private PayPopup payPopup;
    private UnBindBankPopup unBindBankPopup;
    private String pwd = "";
    /**
     * Pre-withdrawal check result; it stays null until that request succeeds, and the fee preview
     * and submit flags read it.
     */
    private CheckdocwithdBean checkdocwithdBean;
    /**
     * Stays 0 until the check arrives; a value of 0 or less blocks the amount, both in the watcher
     * and in the all-amount button.
     */
    private double canWithdrawMoney;
    private HintPopup hintPopup;

    /**
     * Bound to the main looper so the check result, which arrives in a network callback, updates
     * views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity))
                return;

            Activity activity = (Activity) context;

            if (activity.isFinishing())
                return;

            // isDestroyed exists only from API 17, so older devices rely on the isFinishing test
            // above; a message that arrives after teardown is dropped without touching views.
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())
                return;

            if (msg.what == 1) {
                //当前提现金额，最多可以输入
                canWithdrawMoney = checkdocwithdBean.getApplyMoney() - getIntent().getDoubleExtra("alreadyMoney", 0);
                et_price.setHint("单笔限额" + checkdocwithdBean.getApplyMoney() + "元");
                // Adds a new watcher on each message 1; only the single check call in initData
                // sends one.
                setTextChangeListener();
            }
        }
    };

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.withdraw_bank_activity;
    }

    @Override
    protected void initView() {
        // The balance comes as a string extra and is parsed once here; the label shows the parsed
        // double, so "500" is displayed as ¥500.0.
        money = Double.parseDouble(getIntent().getStringExtra("money"));
        initTopbar(R.string.withdraw1, R.string.empty, R.color.color_fd5656, null, true);
        unBindBankPopup = new UnBindBankPopup(context, root_view, this);
        payPopup = new PayPopup(context, root_view, this);
        tv_price.setText("¥" + money);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The notice WebView is built in code and placed inside ll_webview, where getAgreement
        // later loads its HTML.
        webView = new WebView(context);
        webView.setLayoutParams(layoutParams);
        webView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        ll_webview.addView(webView);
        Util.setEditDigits(et_price, 2);
        hintPopup = new HintPopup(context, root_view);
    }

    @Override
    protected void initData() {
        // Both requests start together and finish in any order; only the check result controls the
        // amount input.
        doctortMemberPayaccountCheckdocwithd();
        getAgreement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from BindBankActivity or from an unbind refreshes
        // the card label and the top-bar action.
        getWeXinAccount();
    }

    private void setTextChangeListener() {
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows the small font, the grey button and no clear icon; any text
                // switches to the large font, the green button and the clear icon.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    et_price.setTextSize(16);
                    tv_withdraw.setTextColor(Color.parseColor("#595959"));
                    tv_withdraw.setBackground(getResources().getDrawable(R.drawable.frame_dddddd_4));
                    iv_clean.setVisibility(View.GONE);
                } else {
                    et_price.setTextSize(36);
                    tv_withdraw.setTextColor(Color.parseColor("#ffffff"));
                    tv_withdraw.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_4));
                    iv_clean.setVisibility(View.VISIBLE);
                    // Text that begins with "." skips clamping and the fee preview, so
                    // Double.parseDouble is never called on a bare leading dot.
                    if (!charSequence.toString().startsWith(".")) {
                        if (canWithdrawMoney > 0) {
                            // The cap is the smaller of the balance and the allowance. Example:
                            // money 500 with canWithdrawMoney 3800 turns a typed 600 into "500.0".
                            if (money > canWithdrawMoney) {
                                if (Double.parseDouble(charSequence.toString()) > canWithdrawMoney) {
                                    // Calling setText from inside onTextChanged runs this watcher
                                    // again with the capped value, which is now within the cap and
                                    // is left unchanged.
                                    et_price.setText(String.valueOf(canWithdrawMoney));
                                    //改变光标
                                    et_price.setSelection(et_price.getText().toString().length());
                                }
                            } else {
                                if (Double.parseDouble(charSequence.toString()) > money) {
                                    et_price.setText(String.valueOf(money));
                                    //改变光标
                                    et_price.setSelection(et_price.getText().toString().length());
                                }
                            }
                            // "##0.00" always keeps one integer digit and two decimals, so 0.5 is
                            // shown as "0.50".
                            DecimalFormat f = new DecimalFormat("##0.00");
                            et_price.setSelection(et_price.getText().toString().length());
                            float price = Float.parseFloat(String.valueOf(et_price.getText()));
                            // Fee is rate times amount, and the received amount is the rest.
                            // Example: a rate of 0.1 on 500 shows a fee of 50.00 and a received
                            // amount of 450.00.
                            float gs_price = checkdocwithdBean.getRateNum() * price;
                            tv_gs.setText(f.format(gs_price));
                            tv_sdje.setText(f.format(price - gs_price));
                        } else {
                            // With no allowance left, any input is wiped; the setText("") call
                            // runs the watcher again, which takes the empty branch and greys out
                            // the button.
                            tv_gs.setText("￥0.00");
                            tv_sdje.setText("￥0.00");
                            et_price.setText("");
                            ToastUtil.showToast("您的提现金额已超过单日限额，请明天再进行提现");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Every click on the five bound views lands here, and the view id selects the action.
     */
    @OnClick({R.id.tv_withdraw_record, R.id.tv_bind_account, R.id.iv_clean, R.id.tv_withdraw, R.id.tv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_record:
                readyGo(WithdrawRecordActivity.class);
                break;
            case R.id.tv_bind_account:
                // The account and isEdit are passed only when an account is already bound;
                // otherwise BindBankActivity gets an empty bundle.
                Bundle b = new Bundle();
                if (accountBean != null) {
                    b.putSerializable("accountBean", accountBean);
                    b.putBoolean("isEdit", true);
                }
                readyGo(BindBankActivity.class, b);
                break;
            //清除editText输入框
            case R.id.iv_clean:
                tv_gs.setText("￥0.00");
                tv_sdje.setText("￥0.00");
                // Clearing the text also runs the amount watcher, which resets the font, the
                // button style and the clear icon.
                et_price.setText(getResources().getString(R.string.empty));
                break;
            case R.id.tv_all:
                //全部提现
                if (canWithdrawMoney > 0) {
                    if (money > canWithdrawMoney) {
                        et_price.setText(String.valueOf(canWithdrawMoney));
                    } else {
                        et_price.setText(String.valueOf(money));
                    }

                    DecimalFormat f = new DecimalFormat("##0.00");
                    et_price.setSelection(et_price.getText().toString().length());
                    //支付金额
                    float price = Float.parseFloat(String.valueOf(et_price.getText()));
                    //支付手续费
                    float gs_price = checkdocwithdBean.getRateNum() * price;
                    tv_gs.setText(f.format(gs_price));
                    tv_sdje.setText(f.format(price - gs_price));
                } else {
                    ToastUtil.showToast("您的提现金额已超过单日限额，请明天再进行提现");
                }
                break;
            case R.id.tv_withdraw:
                // Validation order: a bound account, then a non-empty amount, then the check
                // flags. If the check has not loaded, or its allow flag is null, the click does
                // nothing.
                Util.HideSoftKeyboard(context, et_price);
                if (accountBean == null) {
                    ToastUtil.showToast("请先绑定账户");
                    readyGo(BindBankActivity.class);
                    return;
                }

                if (et_price.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("请输入提现金额");
                    return;
                }

                //是否允许申请
                if (checkdocwithdBean != null && checkdocwithdBean.getIsAllowApplay() != null) {
                    if (checkdocwithdBean.getIsAllowApplay() == 1) {
                        //是否已有提现
                        if (checkdocwithdBean.getIsHavingApplay() != null && checkdocwithdBean.getIsHavingApplay() == 1) {
                            hintPopup.setcontent("温馨提示", checkdocwithdBean.getMoreAcceptMsg(), "我知道了");
                            hintPopup.showPopupWindow();
                        } else if (checkdocwithdBean.getIsHavingApplay() != null && checkdocwithdBean.getIsHavingApplay() == 2) {
                            final SelectWebContentPopup popup = new SelectWebContentPopup(context, root_view, new SelectWebContentPopup.SelectWebContentCallBack() {
                                @Override
                                public void affirm() {
                                    // The first submission is always sent without a password;
                                    // withdraw's failure handling collects one if it is needed.
                                    withdraw("");
                                }

                                @Override
                                public void cancle() {

                                }
                            });
                            popup.setcontent("提交付款申请确认", checkdocwithdBean.getEnableContext(), "取消", "确定提现");
                            popup.showPopupWindow();
                        }
                    } else {
                        hintPopup.setcontent("温馨提示", checkdocwithdBean.getUnApplayContext(), "我知道了");
                        hintPopup.showPopupWindow();
                    }
                }
                break;
        }
    }

    //获取绑定账户
    private void getWeXinAccount() {
        // The second constructor argument of the callback is false here and in withdraw, while
        // unbind and the check call pass only the context.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWexinAccount(), new RequestCallBack<AccountBean>(context, false) {
            @Override
            protected void onSuccess(AccountBean data) {
                accountBean = data;
                tv_bind_account.setText("去修改");
                tv_account.setText("银行卡信息 " + Util.maskCardNumberStr(accountBean.getAccount()));
                // A bound card turns the top-bar right text into the unbind action; the failure
                // branch clears it with setRightTxt("").
                initTopbar(R.string.withdraw1, R.string.text21, R.color.color_fd5656, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        unBindBankPopup.showPopupWindow();
                    }
                }, true);
                // The popup gets the current account so its confirmation refers to the card being
                // unbound.
                unBindBankPopup.setdata(accountBean);
            }

            @Override
            protected void onFailed(String msg) {
                accountBean = null;
                setRightTxt("");
                tv_bind_account.setText("去绑定");
                tv_account.setText("银行卡信息");
            }
        });
    }

    @Override
    public void onUnBindWeixin() {
        unBindWeixin();
    }

    private void unBindWeixin() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().unbindWexinAccount(), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object data) {
                // Fetches the account again after unbinding, so the label and the top bar follow
                // whatever the server returns.
                getWeXinAccount();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    //获取提现协议
    private void getAgreement() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWebKeycodeBean("txsm"), new RequestCallBack<List<WebKeycodeBean>>() {
            @Override
            protected void onSuccess(List<WebKeycodeBean> data) {
                // Only the first item's first entry is used, and it is wrapped and loaded as UTF-8
                // HTML with no base URL.
                WebKeycodeBean keycodeBean = data.get(0);
                WebKeycodeBean.ListBean listBean = keycodeBean.getList().get(0);
                webView.loadDataWithBaseURL(null, getHtmlData(listBean.getContent()), "text/html", "utf-8", null);
            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
            }
        });
    }

    /**
     * Wraps a fragment in html/body tags. Example: "<p>a</p>" becomes
     * "<html><body><p>a</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    @Override
    public void onInputPwd(String pwd) {
        withdraw(pwd);
    }

    //提现
    private void withdraw(String pwd) {
        // The amount is sent as the trimmed field text, not as a parsed number, so what the user
        // sees is what is submitted.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().withdraw(String.valueOf(accountBean.getId()),
                et_price.getText().toString().trim(), pwd), new RequestCallBack<Object>(context, false) {
            @Override
            protected void onSuccess(Object data) {
                Bundle b = new Bundle();
                b.putString("price", et_price.getText().toString().trim());
                b.putString("img", accountBean.getImg());
                b.putString("name", accountBean.getName());
                readyGoThenKill(WithdrawSuccessActivity.class, b);
            }

            @Override
            protected void onFailed(String msg) {
                // Failure messages are matched by text: one exact match opens a real-name prompt,
                // and two substring matches open the password popup or a dial prompt; anything
                // else appears in the hint popup.
                if (msg.equals("实名认证失败")) {
                    final SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            readyGo(RealNameActivity.class);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    selectPopup.setcontent("提现失败", "抱歉！您的实名身份信息不全，请您核对补全后方可正常提现。", "取消", "去补全");
                    selectPopup.showPopupWindow();
                } else if (msg.contains("密码为空")) {
                    Util.HideSoftKeyboard(context, et_price);
                    payPopup.setMoney(et_price.getText().toString().trim());
                    payPopup.showPopupWindow();
                } else if (msg.contains("400-0000-000")) {
                    final SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            callPhone();
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    selectPopup.setcontent("提现失败", msg, "取消", "拨打");
                    selectPopup.showPopupWindow();
                } else {
                    hintPopup.setcontent(msg);
                    hintPopup.showPopupWindow();
                }
            }

        });
    }


    private void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "400-0000000");
        intent.setData(data);
        startActivity(intent);
    }

    //提现前校验
    private void doctortMemberPayaccountCheckdocwithd() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctortMemberPayaccountCheckdocwithd(),
                new RequestCallBack<CheckdocwithdBean>(context) {
                    @Override
                    protected void onSuccess(CheckdocwithdBean data) {
                        checkdocwithdBean = data;
                        // Posting to the main-looper handler moves the follow-up work, which sets
                        // the ceiling and attaches the watcher, onto the UI thread.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }
}
