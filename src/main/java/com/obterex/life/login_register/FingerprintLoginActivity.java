/*
 * Runs the fingerprint sign-in screen. On start it builds a cipher when the device supports
 * fingerprints and shows a fingerprint dialog with it, then turns a successful scan into a login.
 * With a stored token it goes straight to token login. Without one it asks the server which roles
 * the saved account has, logs in with the saved account and password for that role, stores the
 * returned token and then does token login. Token login saves the doctor profile, signs into IM
 * and opens MainActivity, or falls back to LoginActivity on failure.
 */
package com.obterex.life.login_register;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.obterex.life.login_set.FingerprintDialogFragment;
import com.obterex.life.popupwindow.LoginSelectTypePopup;
import com.obterex.life.popupwindow.SelectLoginTypePopup;
import com.obterex.life.utils.ToolUtils;
import com.obterex.life.utils.UtilClass;
import com.seldelio.odoctor.R;

import javax.crypto.Cipher;

/**
 * 指纹登录
 */
public class FingerprintLoginActivity extends BaseActivity implements LoginSelectTypePopup.SelectCallBack, SelectLoginTypePopup.SelectCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Static and set in initView to the application context rather than the activity.
     */
    public static Context appContext;
    private Cipher cipher;
    private SelectLoginTypePopup selectLoginTypePopup;
    private LoginSelectTypePopup selectTypePopup;
    private FingerprintDialogFragment dialogFragment;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) return;
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return;
            }
            int what = msg.what;
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.fingerprint_login_activity;
    }

    @Override
    protected void initView() {
        appContext = getApplicationContext();
        selectLoginTypePopup = new SelectLoginTypePopup(context, this);
        selectTypePopup = new LoginSelectTypePopup(context,this);
        MyApplication.initHuanxinIM(this);
        MyApplication.initUmeng(this);
        // Key and cipher are set up only on supported devices; otherwise cipher stays null, and
        // neither this code nor the retry button ever shows the dialog.
        if (ToolUtils.supportFingerprint(this)) {
            ToolUtils.initKey();
            cipher = ToolUtils.initCipher();
        }
        if (cipher != null) {
            showFingerPrintDialog(cipher);
        }

        // Shows the saved account masked by Util.hidePhoneNo rather than in full.
        tv_phone.setText(Util.hidePhoneNo(spUtils.getLoginAccount()));
    }

    @Override
    protected void initData() {

    }

    /**
     * Each call creates a new dialog fragment under the tag fingerprint and replaces the reference
     * in dialogFragment; tv_verify calls this again to retry after a failed scan.
     */
    private void showFingerPrintDialog(Cipher cipher) {
        dialogFragment = new FingerprintDialogFragment();
        dialogFragment.setCipher(cipher);
        dialogFragment.show(getSupportFragmentManager(), "fingerprint");
        dialogFragment.setOnFingerprintSetting(new FingerprintDialogFragment.OnFingerprintSetting() {
            @Override
            public void onFingerprint(boolean isSuccess) {
                if (isSuccess) {
                    // An empty stored token means there is no session to reuse, so the role must
                    // be looked up before a password login can issue a new token.
                    if (TextUtils.isEmpty(spUtils.getToken())) {
                        queryYizhuOrdoctor();
                    } else {
                        tokenLogin();
                    }
                } else {
                    ToastUtil.showToast("指纹登录失败！");
                }
            }
        });
    }

    private void queryYizhuOrdoctor() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryYizhuOrdoctor(spUtils.getLoginAccount()), new RequestCallBack<queryYizhuOrDoctorBean>(context) {
            @Override
            protected void onFailed(String msg) {

            }

            @Override
            protected void onSuccess(queryYizhuOrDoctorBean queryYizhuOrDoctorBean) {
                // Role flags are compared with the string 1. When both are set the user picks via
                // selectLoginTypePopup, when one is set that role is used, and when neither is set
                // it falls back to doctor login. Example: doctor 0 and assistant 1 leads to
                // yizhuLogin.
                if(queryYizhuOrDoctorBean.getDoctorRole().equals("1") && queryYizhuOrDoctorBean.getDoctorAssistantRole().equals("1")){
                    selectLoginTypePopup.showPopupWindow();
                }else if(queryYizhuOrDoctorBean.getDoctorRole().equals("1")){
                    doctorLogin();
                }else  if(queryYizhuOrDoctorBean.getDoctorAssistantRole().equals("1")){
                    yizhuLogin();
                }else {
                    doctorLogin();
                }
            }
        });
    }

    @Override
    public void doctorLogin() {
        // Login type 0 is sent for a doctor and 1 for an assistant; these methods also serve as
        // the popup's selection callbacks.
        LoginPwd("0");
    }

    @Override
    public void yizhuLogin() {
        LoginPwd("1");
    }

    /**
     * Uses the saved account and password, so the fingerprint only unlocks stored credentials. A
     * failure clears the token so the next scan repeats the role lookup. Success stores the new
     * token before tokenLogin runs.
     */
    private void LoginPwd(String type){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd(spUtils.getLoginAccount(), spUtils.getLoginpwd(), type), new RequestCallBack<LoginBean>(context,false) {
            @Override
            protected void onFailed(String msg) {
                ToastUtil.showToast(msg);
                spUtils.putToken("");
            }

            @Override
            protected void onSuccess(LoginBean loginBean) {
                spUtils.putToken(loginBean.getAuthtoken());
                tokenLogin();
            }
        });
    }

    private void tokenLogin() {
        // Loading is shown here and dismissed on every path below before moving to the next
        // screen.
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {
            @Override
            protected void onFailed(String msg) {
                // Clearing the token makes the next fingerprint success take the password route
                // instead of retrying this token.
                spUtils.putToken("");
                loadingDismiss();
                readyGoThenKill(LoginActivity.class);
            }

            @Override
            protected void onSuccess(DoctorInfoBean doctorInfoBean) {
                // The profile is stored before IM sign-in, so it is already saved when
                // MainActivity opens.
                spUtils.putDoctorInfoBean(doctorInfoBean);
                // IM sign-in must also succeed; if it fails the user is sent to LoginActivity even
                // though the token and profile are already saved.
                new UtilClass().loginHuanxin(doctorInfoBean.getImname(), doctorInfoBean.getImpwd(), new UtilClass.LoginHXCallBack() {
                    @Override
                    public void loginSuccess() {
                        loadingDismiss();
                        readyGoThenKill(MainActivity.class);
                    }
                    @Override
                    public void loginFailed() {
                        loadingDismiss();
                        readyGoThenKill(LoginActivity.class);
                    }
                });
            }
        });
    }


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press can hide the keyboard: when Util.isShouldHideInput approves the focused
        // view and the touch, the soft keyboard is closed, then the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only for non-press events that the window's views left unhandled.
        return onTouchEvent(ev);
    }

    @OnClick({R.id.tv_verify,R.id.tv_changeType})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry button; it does nothing when no cipher was built.
            case R.id.tv_verify:
                if (cipher != null) {
                    showFingerPrintDialog(cipher);
                }
                break;
            case R.id.tv_changeType:
                selectTypePopup.showPopupWindow();
                break;
        }
    }

    /**
     * Values other than 1 to 3 are ignored; choices 1 and 2 leave this screen for the chosen login
     * screen.
     */
    @Override
    public void onSelectItem(int type) {
        switch (type){
            case 1://帐号登录
                readyGoThenKill(LoginActivity.class);
                break;
            case 2://手势密码
                readyGoThenKill(GestureLoginActivity.class);
                break;
            case 3://取消
                selectTypePopup.closePopupWindow();
                break;
        }
    }
}
