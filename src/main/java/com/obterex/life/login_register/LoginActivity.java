/*
 * Shows either the code-login fragment or the account and password form, switched by showType, and
 * runs the password flow. pwdLogin checks its input and asks queryYizhuOrdoctor for the account's
 * roles. It then either shows SelectLoginTypePopup or calls doctorLogin or yizhuLogin, which pass
 * type "0" or "1" to loginPwd. On success loginPwd saves the token, account and password, and
 * tokenLogin fetches the doctor info, logs into IM and finishes into MainActivity. Failures keep
 * the user here.
 */
package com.obterex.life.login_register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.LoginBean;
import com.obterex.baselibrary.bean.queryYizhuOrDoctorBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.base.MainActivity;
import com.obterex.life.base.MyApplication;
import com.obterex.life.popupwindow.SelectLoginTypePopup;
import com.obterex.life.utils.UtilClass;
import com.seldelio.odoctor.R;

/**
 * 登录页：验证码登录（LoginCodeFragment）和帐号密码登录两种方式。登录成功后保存token和帐号，
 * 再用token取医生信息、登录环信，进入MainActivity。
 */
public class LoginActivity extends BaseActivity implements SelectLoginTypePopup.SelectCallBack {

    @BindView(R.id.tv_codeLogin)
    TextView tv_codeLogin;
    @BindView(R.id.tv_pwdLogin)
    TextView tv_pwdLogin;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * 1 once the IM and analytics SDKs have been started from this screen (after the agreement is
     * ticked), so that ticking it again does not start them twice. LoginCodeFragment reads it.
     */
    public int isInit = 0;

    /**
     * Shown when the account is both doctor and assistant; the choice returns through doctorLogin
     * or yizhuLogin.
     */
    private SelectLoginTypePopup selectLoginTypePopup;

    @Override
    protected int setLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        selectLoginTypePopup = new SelectLoginTypePopup(context, this);
        // The fragment is added once here. showType only hides or shows its fl_login container, so
        // the fragment's state survives switching tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login, LoginCodeFragment.newInstance("0")).commit();

        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Example: tick, untick, then tick again starts the SDKs only on the first tick,
                // because isInit stays 1 from then on.
                if (isChecked && isInit == 0) {
                    MyApplication.initHuanxinIM(context);
                    MyApplication.initUmeng(context);
                    isInit = 1;
                }
            }
        });
        // The code login tab is the one shown first.
        showType(true);
    }

    @Override
    protected void initData() {
        // Prefills the account that loginPwd saved on the last successful password login.
        et_account.setText(spUtils.getLoginAccount());
    }

    /**
     * 切换验证码登录 / 密码登录
     */
    private void showType(boolean isCode) {
        // The two panels are always set to opposite visibility, and the active tab's text gets the
        // 41ce8c color.
        findViewById(R.id.fl_login).setVisibility(isCode ? View.VISIBLE : View.GONE);
        ll_pwd.setVisibility(isCode ? View.GONE : View.VISIBLE);
        tv_codeLogin.setTextColor(getResources().getColor(isCode ? R.color.color_41ce8c : R.color.color_666666));
        tv_pwdLogin.setTextColor(getResources().getColor(isCode ? R.color.color_666666 : R.color.color_41ce8c));
    }

    @OnClick({R.id.tv_codeLogin, R.id.tv_pwdLogin, R.id.tv_pwd_login, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_codeLogin:
                showType(true);
                break;
            case R.id.tv_pwdLogin:
                showType(false);
                break;
            case R.id.tv_pwd_login://密码登录
                pwdLogin();
                break;
            case R.id.tv_forget_pwd://忘记密码
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                readyGo(ForgetPasswordActivity.class, bundle);
                break;
        }
    }

    private void pwdLogin() {
        // The checks run in order and stop at the first failure, so only one toast is shown.
        if (!cb_agree.isChecked()) {
            ToastUtil.showToast("请勾选同意后进行登录");
            return;
        }
        // The account is trimmed here and again in loginPwd; the password is never trimmed.
        if (!Util.isMoblieValid(et_account.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(et_pwd.getText().toString())) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryYizhuOrdoctor(et_account.getText().toString().trim()),
                new RequestCallBack<queryYizhuOrDoctorBean>(context) {
                    @Override
                    protected void onSuccess(queryYizhuOrDoctorBean bean) {
                        // 既是医生又是医助时弹窗选择身份
                        if (bean.getDoctorRole().equals("1") && bean.getDoctorAssistantRole().equals("1")) {
                            selectLoginTypePopup.showPopupWindow();
                        } else if (bean.getDoctorRole().equals("1")) {
                            doctorLogin();
                        } else if (bean.getDoctorAssistantRole().equals("1")) {
                            yizhuLogin();
                        } else {
                            doctorLogin();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void doctorLogin() {
        loginPwd("0");
    }

    @Override
    public void yizhuLogin() {
        loginPwd("1");
    }

    private void loginPwd(String type) {
        // The fields are read again at call time, so a choice made later in the popup uses
        // whatever text is in the inputs at that moment.
        String account = et_account.getText().toString().trim();
        String pwd = et_pwd.getText().toString();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd(account, pwd, type),
                new RequestCallBack<LoginBean>(context, false) {
                    @Override
                    protected void onSuccess(LoginBean bean) {
                        // 换了帐号登录时清除上一个帐号的手势密码
                        if (spUtils.getLoginAccount() != null && !spUtils.getLoginAccount().equals(account)) {
                            spUtils.clearGesTrack();
                        }
                        spUtils.putToken(bean.getAuthtoken());
                        spUtils.setLoginAccount(account);
                        // 指纹登录时用保存的帐号密码重新登录
                        spUtils.setLoginpwd(pwd);
                        tokenLogin();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        ToastUtil.showToast(msg);
                        // Clearing the token makes GestureLoginActivity use the account and
                        // password path next time.
                        spUtils.putToken("");
                    }
                });
    }

    /**
     * 用保存的token取医生信息并登录环信，成功后进入首页；失败时留在登录页。
     */
    public void tokenLogin() {
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {
            @Override
            protected void onSuccess(DoctorInfoBean doctorInfoBean) {
                spUtils.putDoctorInfoBean(doctorInfoBean);
                new UtilClass().loginHuanxin(doctorInfoBean.getImname(), doctorInfoBean.getImpwd(), new UtilClass.LoginHXCallBack() {
                    @Override
                    public void loginSuccess() {
                        loadingDismiss();
                        readyGoThenKill(MainActivity.class);
                    }

                    @Override
                    public void loginFailed() {
                        // A failed IM login only hides the loading indicator; the stored token and
                        // doctor info stay as they are.
                        loadingDismiss();
                    }
                });
            }

            @Override
            protected void onFailed(String msg) {
                // A failed token request clears the token and keeps the user on this screen.
                spUtils.putToken("");
                loadingDismiss();
            }
        });
    }
}
