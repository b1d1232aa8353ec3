/*
 * Unlocks the app with a drawn gesture and then logs in again. initView sets up GestureLockLayout
 * to compare drawings with the pattern picked by spUtils.getCoreLockPwdKey(), and its listener
 * drives the rest of the flow. On a match with a saved token, tokenLogin runs at once. Without a
 * token, queryYizhuOrdoctor first looks up the saved account's roles, and LoginPwd then signs in
 * again with the saved account and password, stores the new token and calls tokenLogin. tokenLogin
 * ends in MainActivity, or clears the token and returns to LoginActivity. Running out of tries
 * wipes the token and the gesture.
 */
package com.obterex.life.login_register;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.obterex.life.base.MainActivity;
import com.obterex.life.base.MyApplication;
import com.obterex.life.login_set.gesture.GestureLockDisplayView;
import com.obterex.life.login_set.gesture.GestureLockLayout;
import com.obterex.life.popupwindow.LoginSelectTypePopup;
import com.obterex.life.popupwindow.SelectLoginTypePopup;
import com.obterex.life.utils.ToolUtils;
import com.obterex.life.utils.UtilClass;
import com.seldelio.odoctor.R;

/**
 * 手势密码登录：画出SetGestureLockActivity保存的图案后登录（有token用token，否则用保存的帐号密码），
 * 进入MainActivity。图案错误次数用完（GestureLockLayout的onGestureTryTimesBoundary）时退出登录，
 * 清除手势密码，回到LoginActivity。
 */
public class GestureLoginActivity extends BaseActivity implements LoginSelectTypePopup.SelectCallBack, SelectLoginTypePopup.SelectCallBack {

    @BindView(R.id.display_view)
    GestureLockDisplayView mLockDisplayView;
    @BindView(R.id.setting_hint)
    TextView mSettingHintText;
    @BindView(R.id.gesture_view)
    GestureLockLayout mGestureLockLayout;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.hintTV)
    TextView hintTV;
    /**
     * Loaded once in initView and replayed on the hint for every wrong drawing.
     */
    private Animation animation;

    /**
     * Opened by the forget-password link; the user's choice comes back through onSelectItem.
     */
    private LoginSelectTypePopup selectTypePopup;
    /**
     * Shown only when the account holds both roles; the choice comes back as doctorLogin or
     * yizhuLogin.
     */
    private SelectLoginTypePopup selectLoginTypePopup;

    @Override
    protected int setLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // The IM and analytics SDKs are started each time this screen opens, before any login
        // call; tokenLogin later logs into the IM service.
        MyApplication.initHuanxinIM(this);
        MyApplication.initUmeng(this);
        selectTypePopup = new LoginSelectTypePopup(context, this);
        selectLoginTypePopup = new SelectLoginTypePopup(context, this);
        // 预览小图只在设置手势时用
        mLockDisplayView.setVisibility(View.GONE);
        hintTV.setVisibility(View.INVISIBLE);
        mSettingHintText.setText(R.string.signin_gesture_hint);
        // The dot count of 3 and minimum of 4 are passed to GestureLockLayout as they stand. The
        // key read from spUtils on the next lines picks which stored pattern the drawing is
        // checked against.
        mGestureLockLayout.setDotCount(3);
        mGestureLockLayout.setMinCount(4);
        mGestureLockLayout.setMode(2);
        mGestureLockLayout.setCoreLockPwdKey(spUtils.getCoreLockPwdKey());
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);

        mGestureLockLayout.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {
            @Override
            public void onGestureSelected(int id) {

            }

            @Override
            public void onGestureFinished(boolean isMatched) {
                if (isMatched) {
                    hintTV.setVisibility(View.INVISIBLE);
                    // TextUtils.isEmpty treats both null and "" as no token, so a token cleared to
                    // "" elsewhere in this class also leads to the password path.
                    if (TextUtils.isEmpty(spUtils.getToken())) {
                        queryYizhuOrdoctor();
                    } else {
                        tokenLogin();
                    }
                } else {
                    // A wrong drawing shows the hint, vibrates and shakes it. The grid is reset
                    // only after a delay, so the wrong path stays visible for a moment.
                    hintTV.setText("图案错误，请重新绘制");
                    hintTV.setVisibility(View.VISIBLE);
                    ToolUtils.setVibrate(context);
                    hintTV.startAnimation(animation);
                    resetGesture();
                }
            }

            @Override
            public void onGestureTryTimesBoundary() {
                // 错误次数用完：退出登录，手势密码作废，重新登录
                ToastUtil.showToast("手势密码错误次数过多，请重新登录");
                // The token and the gesture are cleared before leaving, so the next start cannot
                // reuse either of them.
                spUtils.putToken("");
                spUtils.clearGesTrack();
                readyGoThenKill(LoginActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 延迟后手势归位
     */
    private void resetGesture() {
        // A Handler built with no arguments posts to the calling thread's looper, which is the one
        // delivering this gesture callback. The null check covers the case where the views were
        // unbound during the 300 ms wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGestureLockLayout != null) {
                    mGestureLockLayout.resetGesture();
                }
            }
        }, 300);
    }

    private void queryYizhuOrdoctor() {
        // Uses the saved login account, not any input, because this screen has no account field.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryYizhuOrdoctor(spUtils.getLoginAccount()), new RequestCallBack<queryYizhuOrDoctorBean>(context) {
            @Override
            protected void onFailed(String msg) {

            }

            @Override
            protected void onSuccess(queryYizhuOrDoctorBean queryYizhuOrDoctorBean) {
                // Both roles "1" lets the user choose in the popup. Otherwise the role that is "1"
                // wins, and when neither is "1" the code falls back to doctorLogin. Example:
                // doctor "0" and assistant "1" leads to yizhuLogin, which calls LoginPwd("1").
                if (queryYizhuOrDoctorBean.getDoctorRole().equals("1") && queryYizhuOrDoctorBean.getDoctorAssistantRole().equals("1")) {
                    selectLoginTypePopup.showPopupWindow();
                } else if (queryYizhuOrDoctorBean.getDoctorRole().equals("1")) {
                    doctorLogin();
                } else if (queryYizhuOrDoctorBean.getDoctorAssistantRole().equals("1")) {
                    yizhuLogin();
                } else {
                    doctorLogin();
                }
            }
        });
    }

    @Override
    public void doctorLogin() {
        // Type "0" is sent for doctorLogin and "1" for yizhuLogin. Both are also reached from
        // selectLoginTypePopup's callback.
        LoginPwd("0");
    }

    @Override
    public void yizhuLogin() {
        LoginPwd("1");
    }

    private void LoginPwd(String type) {
        // Signs in again with the account and password that LoginActivity saved on its last
        // successful password login. On failure the token is cleared and the user stays on this
        // screen.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd(spUtils.getLoginAccount(), spUtils.getLoginpwd(), type), new RequestCallBack<LoginBean>(context, false) {
            @Override
            protected void onFailed(String msg) {
                ToastUtil.showToast(msg);
                spUtils.putToken("");
            }

            @Override
            protected void onSuccess(LoginBean loginBean) {
                // tokenLogin passes no token itself, so it is called only after the new token has
                // been stored.
                spUtils.putToken(loginBean.getAuthtoken());
                tokenLogin();
            }
        });
    }

    private void tokenLogin() {
        // Every exit path below calls loadingDismiss, so the loading indicator never stays up.
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {
            @Override
            protected void onFailed(String msg) {
                spUtils.putToken("");
                loadingDismiss();
                readyGoThenKill(LoginActivity.class);
            }

            @Override
            protected void onSuccess(DoctorInfoBean doctorInfoBean) {
                // The doctor info is stored before the IM login, and the IM name and password come
                // from that same response.
                spUtils.putDoctorInfoBean(doctorInfoBean);
                new UtilClass().loginHuanxin(doctorInfoBean.getImname(), doctorInfoBean.getImpwd(), new UtilClass.LoginHXCallBack() {
                    @Override
                    public void loginSuccess() {
                        loadingDismiss();
                        readyGoThenKill(MainActivity.class);
                    }

                    @Override
                    public void loginFailed() {
                        loadingDismiss();
                        // Unlike LoginActivity.tokenLogin, a failed IM login here leaves for
                        // LoginActivity, because this screen offers no other way to sign in.
                        readyGoThenKill(LoginActivity.class);
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_forgetPassword)
    public void onViewClicked() {
        selectTypePopup.showPopupWindow();
    }

    @Override
    public void onSelectItem(int type) {
        // Any type other than 1, 2 or 3 is ignored and leaves the popup as it is.
        switch (type) {
            case 1://帐号登录
                readyGoThenKill(LoginActivity.class);
                break;
            case 2://手势密码
                selectTypePopup.closePopupWindow();
                break;
            case 3://指纹登录
                // Fingerprint login opens only when it is enabled in spUtils and the device
                // supports it; otherwise the popup just closes.
                if (spUtils.getFingerprintKey() && ToolUtils.supportFingerprint(context)) {
                    readyGoThenKill(FingerprintLoginActivity.class);
                } else {
                    selectTypePopup.closePopupWindow();
                }
                break;
        }
    }
}
