/*
 * Shows an account settings screen and acts on its taps. The two ForgetPasswordActivity entries
 * and the YiZhuSetActivity entry open only when isAuthetication passes; login settings open
 * directly; logout and cancellation open popups. The three popups are built once in initView
 * around root_view, with this activity as their callback through exitLogin, authentication and
 * affirm. A confirmed logout calls the server, clears local data, signs out of both chat SDKs and
 * replaces this screen with a login screen chosen from stored login settings.
 */
package com.obterex.life.myself;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.login_register.FingerprintLoginActivity;
import com.obterex.life.login_register.ForgetPasswordActivity;
import com.obterex.life.login_register.GestureLoginActivity;
import com.obterex.life.login_register.LoginActivity;
import com.obterex.life.login_set.LoginSetActivity;
import com.obterex.life.popupwindow.AuthenticationPopup;
import com.obterex.life.popupwindow.CancellationPopup;
import com.obterex.life.popupwindow.ExitLoginPopup;
import com.obterex.life.utils.ToolUtils;
import com.obterex.life.utils.XXPermissionsUtil;
import com.obterex.life.yizhu.YiZhuSetActivity;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hyphenate.chat.EMClient;
import com.seldelio.odoctor.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class MySetActivity extends BaseActivity implements ExitLoginPopup.ExitLoginCallBack, AuthenticationPopup.SetAuthentication, CancellationPopup.SelectCallBack {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    private ExitLoginPopup exitLoginPopup;
    private AuthenticationPopup authenticationPopup;
    private CancellationPopup cancellationPopup;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.my_set_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.mycenter31, R.string.empty, 0, null, true);
        // The popups are created once here and reused; isAuthetication refills authenticationPopup
        // on each call rather than building a new one.
        exitLoginPopup = new ExitLoginPopup(context, root_view, this);
        authenticationPopup = new AuthenticationPopup(context, root_view, this);
        cancellationPopup = new CancellationPopup(context, root_view, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rl_yzsz, R.id.rl_txmm, R.id.rl_dlmm, R.id.rl_dlsz, R.id.tv_cancel_out, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            // rl_dlmm and rl_txmm both open ForgetPasswordActivity and are told apart only by the
            // int extra "type": 1 here, 2 for rl_txmm.
            case R.id.rl_dlmm:
                if (isAuthetication()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    readyGo(ForgetPasswordActivity.class, bundle);
                }
                break;
            // Login settings are the one list entry reachable without passing isAuthetication.
            case R.id.rl_dlsz:
                readyGo(LoginSetActivity.class);
                break;
            case R.id.rl_txmm:
                if (isAuthetication()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    readyGo(ForgetPasswordActivity.class, bundle);
                }
                break;
            case R.id.rl_yzsz:
                if (isAuthetication()) {
                    readyGo(YiZhuSetActivity.class);
                }
                break;
            case R.id.tv_logout:
                exitLoginPopup.showPopupWindow();
                break;
            case R.id.tv_cancel_out:
                cancellationPopup.showPopupWindow();
                break;
        }
    }

    //判断是否认证
    public boolean isAuthetication() {
        // Maps the stored acceptstatus string to a result. "1" returns true with no popup. "-1",
        // "-2" and "0" each show authenticationPopup with their own image, texts and button and
        // return false. Any other value returns false without showing anything. For "-1" the
        // second text appends getAcceptcontent() from the same bean.
        if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("-1")) {
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication5, "认证审核不通过", "原由" + spUtils.getDoctorInfoBean().getAcceptcontent(), "重新认证");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("-2")) {
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication4, "待认证", "您还未认证医师，请先去认证", "立即认证");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("0")) {
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication3, "认证审核中", "您的认证信息已提交审核，请耐心等待", "我知道了");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:400-1234567");
        intent.setData(data);
        startActivity(intent);
    }

    /***
     * 退出登录
     */
    @Override
    public void exitLogin() {
        // Local state is torn down only in onSuccess, so when the logout request fails the user
        // stays signed in on this screen.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().exitLogin(), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                // Preferences are cleared before the SDK sign-outs, and the fingerprint and
                // gesture settings below are read after this clear, so which login screen opens
                // depends on what clear leaves stored.
                spUtils.clear();
                // 退出腾讯IM登录
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    TUILogin.logout((TUICallback) null);
                }
                //退出环信登录
                EMClient.getInstance().logout(true);
                // The login screen is chosen in priority order. Fingerprint login opens when the
                // flag is set and ToolUtils reports support. Otherwise gesture login opens when a
                // gesture password is stored, and if neither holds the plain login screen opens.
                if (spUtils.getFingerprintKey() && ToolUtils.supportFingerprint(context)) {
                    // Every branch finishes this activity so it is not left on the back stack.
                    readyGoThenKill(FingerprintLoginActivity.class);
                } else if (!TextUtils.isEmpty(spUtils.getCoreLockPwdKey())) {
                    readyGoThenKill(GestureLoginActivity.class);
                } else {
                    readyGoThenKill(LoginActivity.class);
                }
            }

            @Override
            protected void onFailed(String errorMessage) {
            }
        });
    }

    @Override
    public void authentication() {
        // Unlike the logout path, this uses readyGo rather than readyGoThenKill.
        readyGo(AuthenticationActivity1.class);
    }

    // 申请拨号权限后拨打电话
    @Override
    public void affirm() {
        // callPhone runs only from the Success callback, that is after XXPermissionsUtil obtains
        // the call-phone permission, with the qx_title17 and qx_content17 strings handed to that
        // helper.
        new XXPermissionsUtil(context, root_view,
                getResources().getString(R.string.qx_title17),
                getResources().getString(R.string.qx_content17),
                new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        callPhone();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getCallPhonePermission()});
    }
}
