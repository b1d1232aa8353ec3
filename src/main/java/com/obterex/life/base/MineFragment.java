/*
 * Builds the profile screen for the signed-in doctor. initView fills the header from the
 * DoctorInfoBean cached in spUtils, onResume refetches counters and badges from doctorFlag, and an
 * initDoctorInfo event refetches the full bean through tokenLogin, stores it and redraws. Clicks
 * route rows to activities, and most account rows must first pass isAuthetication, which reads the
 * stored acceptstatus and shows the shared AuthenticationPopup for every state other than "1". The
 * three popups are created in initView and report back through exitLogin, authentication and
 * affirm, so initView must run before any click or popup callback.
 */
package com.obterex.life.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.DoctorFlagBean;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.account.MyAccountActivity;
import com.obterex.life.login_register.FingerprintLoginActivity;
import com.obterex.life.login_register.ForgetPasswordActivity;
import com.obterex.life.login_register.GestureLoginActivity;
import com.obterex.life.login_register.LoginActivity;
import com.obterex.life.login_set.LoginSetActivity;
import com.obterex.life.myself.AboutActivity;
import com.obterex.life.myself.AuthenticationActivity1;
import com.obterex.life.myself.DomainSwitchActivity;
import com.obterex.life.myself.EvaluateListActivity;
import com.obterex.life.myself.FeedbackActivity;
import com.obterex.life.myself.PersonalDataActivity;
import com.obterex.life.myself.SkilledActivity;
import com.obterex.life.popupwindow.AuthenticationPopup;
import com.obterex.life.popupwindow.CancellationPopup;
import com.obterex.life.popupwindow.ExitLoginPopup;
import com.obterex.life.utils.EventBusMessage;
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

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the three popup callback interfaces so that each popup, built in initView with this
 * fragment as its listener, can hand its button press back here.
 */
public class MineFragment extends BaseFragment implements ExitLoginPopup.ExitLoginCallBack, AuthenticationPopup.SetAuthentication, CancellationPopup.SelectCallBack {

    /**
     * View fields mapped by ButterKnife to ids in my_center_activity; setview and the doctorFlag
     * callback change only their text, images and visibility.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.doctor_avatar)
    CircleImageView doctor_avatar;
    @BindView(R.id.iv_rank)
    ImageView iv_rank;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_seniority)
    TextView tv_seniority;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_skilledNum)
    TextView tv_skilledNum;
    @BindView(R.id.iv_point_feedback)
    ImageView iv_point_feedback;
    @BindView(R.id.iv_point_withdrawal)
    ImageView iv_point_withdrawal;
    @BindView(R.id.tv_withdrawal_pwd_set)
    TextView tv_withdrawal_pwd_set;
    @BindView(R.id.rl_domain_switch)
    RelativeLayout rl_domain_switch;
    @BindView(R.id.rl_yizhu)
    RelativeLayout rl_yizhu;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rl_my_account)
    RelativeLayout rl_my_account;
    @BindView(R.id.rl_withdrawal_pwd)
    RelativeLayout rl_withdrawal_pwd;
    @BindView(R.id.rl_login_pwd)
    RelativeLayout rl_login_pwd;

    /**
     * Each popup is built once in initView and reused for every later show.
     */
    private ExitLoginPopup exitLoginPopup;
    private AuthenticationPopup authenticationPopup;
    private CancellationPopup cancellationPopup;
    /**
     * Bean last drawn by setview; replaced only when an initDoctorInfo refresh returns a non-null
     * bean.
     */
    private DoctorInfoBean doctorInfoBean;

    /**
     * Stores the given string under the "type" argument; setArguments keeps it with the fragment
     * when the system recreates it.
     */
    public static MineFragment newInstance(String type) {
        MineFragment lifeCarFragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        lifeCarFragment.setArguments(bundle);
        return lifeCarFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.my_center_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // With no cached bean, setview is skipped and the header keeps its layout defaults until
        // an initDoctorInfo refresh supplies one.
        doctorInfoBean = spUtils.getDoctorInfoBean();
        if (doctorInfoBean != null) {
            setview();
        }
        // All three popups anchor to root_view, the outermost bound layout.
        exitLoginPopup = new ExitLoginPopup(context, root_view, this);
        authenticationPopup = new AuthenticationPopup(context, root_view, this);
        cancellationPopup = new CancellationPopup(context, root_view, this);
    }

    /**
     * Fills the header from doctorInfoBean, then hides account rows for accounts with a role. The
     * role block runs last, so it overrides the assistant check: with isDoctorAssistant 1 and role
     * "x", rl_yizhu ends GONE.
     */
    private void setview() {
        GlideUtil.glideLoadHead(context, doctorInfoBean.getImg(), doctor_avatar);
        // getIsDoctorAssistant returns a boxed value, so the null check must come before the == 1
        // comparison unboxes it.
        if (doctorInfoBean.getIsDoctorAssistant() != null && doctorInfoBean.getIsDoctorAssistant() == 1) {
            rl_yizhu.setVisibility(View.VISIBLE);
        } else {
            rl_yizhu.setVisibility(View.GONE);
        }
        // tagking "1" wins over tagv "1"; when neither holds, iv_rank becomes INVISIBLE, which
        // keeps its space in the layout, unlike GONE.
        if (doctorInfoBean.getTagking().equals("1")) {
            iv_rank.setImageResource(R.drawable.iv_sign1);
        } else if (doctorInfoBean.getTagv().equals("1")) {
            iv_rank.setImageResource(R.drawable.rank_1);
        } else {
            iv_rank.setVisibility(View.INVISIBLE);
        }
        tv_name.setText(doctorInfoBean.getRealname());
        tv_seniority.setText(doctorInfoBean.getJobName());
        tv_hospital.setText(doctorInfoBean.getHospitalname());
        tv_evaluate.setText(doctorInfoBean.getSatisfaction());
        if (!TextUtils.isEmpty(doctorInfoBean.getRole())) {
            rl_withdrawal_pwd.setVisibility(View.GONE);
            rl_login_pwd.setVisibility(View.GONE);
            rl_my_account.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            rl_yizhu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so counts and badges changed in other screens show up on
        // return; on failure the views keep their previous values.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorFlag(),
                new RequestCallBack<DoctorFlagBean>() {
            @Override
            protected void onSuccess(DoctorFlagBean bean) {
                // The count from getStrong is joined directly to the mycenter10 suffix string.
                tv_skilledNum.setText(bean.getStrong() + getResources().getString(R.string.mycenter10));
                tv_phone.setText(bean.getPhone());
                if (bean.getOtropinion().equals("0")) {//0无未读
                    iv_point_feedback.setVisibility(View.GONE);
                } else {
                    iv_point_feedback.setVisibility(View.VISIBLE);
                }
                // paypwd "0" shows the withdrawal red dot and the mycenter11 label; any other
                // value hides the dot and uses mycenter12.
                if (bean.getPaypwd().equals("0")) {
                    iv_point_withdrawal.setVisibility(View.VISIBLE);
                    tv_withdrawal_pwd_set.setText(getResources().getString(R.string.mycenter11));
                } else {
                    iv_point_withdrawal.setVisibility(View.GONE);
                    tv_withdrawal_pwd_set.setText(getResources().getString(R.string.mycenter12));
                }
            }
            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage message){
        // Only the "initDoctorInfo" message triggers a refresh; every other message is ignored.
        if (message.getMessage().equals("initDoctorInfo")) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(),
                    new RequestCallBack<DoctorInfoBean>() {
                @Override
                protected void onSuccess(DoctorInfoBean bean) {
                    // Storing the bean keeps isAuthetication, which reads spUtils rather than the
                    // field, in step with the header redrawn below.
                    spUtils.putDoctorInfoBean(bean);
                    if (bean != null) {
                        doctorInfoBean = bean;
                        setview();
                    }
                }
                @Override
                protected void onFailed(String msg) {
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({2131296772, 2131296840, R.id.rl_personal_data, R.id.rl_skilled, R.id.rl_yizhu, R.id.rl_contact,
            R.id.rl_feedback, R.id.tv_exit, R.id.rl_login_set, R.id.rl_platform, R.id.rl_login_pwd,
            R.id.rl_my_account, R.id.rl_withdrawal_pwd, R.id.rl_evaluate, R.id.rl_domain_switch,
            R.id.rl_cancellation})
    public void onClick(View view) {
        // The role check repeats below: rows that test it run isAuthetication only when role is
        // empty and open directly when a role is set.
        switch (view.getId()) {
            case R.id.rl_personal_data:
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(PersonalDataActivity.class);
                    }
                } else {
                    readyGo(PersonalDataActivity.class);
                }
                break;
            case R.id.rl_skilled:
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(SkilledActivity.class);
                    }
                } else {
                    readyGo(SkilledActivity.class);
                }
                break;
            case R.id.rl_evaluate:
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(EvaluateListActivity.class);
                    }
                } else {
                    readyGo(EvaluateListActivity.class);
                }
                break;
            // My account, yizhu and both password rows run isAuthetication whatever the role.
            case R.id.rl_my_account:
                if (isAuthetication()) {
                    readyGo(MyAccountActivity.class);
                }
                break;
            case R.id.rl_yizhu:
                if (isAuthetication()) {
                    readyGo(YiZhuSetActivity.class);
                }
                break;
            case R.id.rl_contact:
                // Asks for the call-phone permission with the qx_title17/qx_content17 explanation;
                // callPhone runs only from the Success callback.
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title17),
                        getResources().getString(R.string.qx_content17), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        callPhone();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getCallPhonePermission()});
                break;
            case R.id.rl_feedback:
                readyGo(FeedbackActivity.class);
                break;
            case R.id.tv_exit:
                exitLoginPopup.showPopupWindow();
                break;
            case R.id.rl_login_set:
                readyGo(LoginSetActivity.class);
                break;
            case R.id.rl_platform:
                readyGo(AboutActivity.class);
                break;
            case R.id.rl_domain_switch:
                readyGo(DomainSwitchActivity.class);
                break;
            case R.id.rl_login_pwd:
                if (isAuthetication()) {
                    Bundle bundle = new Bundle();
                    // ForgetPasswordActivity serves both password rows: type 1 is sent from the
                    // login-password row, type 2 from the withdrawal-password row below.
                    bundle.putInt("type", 1);
                    readyGo(ForgetPasswordActivity.class, bundle);
                }
                break;
            case R.id.rl_withdrawal_pwd:
                if (isAuthetication()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    readyGo(ForgetPasswordActivity.class, bundle);
                }
                break;
            case R.id.rl_cancellation:
                cancellationPopup.showPopupWindow();
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the fixed service number filled in; the user still places
     * the call.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "400-0000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Shows the loading dialog, asks the server to end the session, and only on success clears
     * local data, signs out of both chat SDKs and leaves for a login screen.
     */
    @Override
    public void exitLogin() {
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().exitLogin(),
                new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object result) {
                spUtils.clear();
                // TUILogin.logout runs only when V2TIMManager reports a logged-in state.
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    TUILogin.logout((TUICallback) null);
                }
                EMClient.getInstance().logout(true);
                loadingDismiss();
                // Fingerprint login is preferred when it is enabled and the device supports it,
                // then gesture login, then password login. Each finishes this screen.
                if (spUtils.getFingerprintKey() && ToolUtils.supportFingerprint(context)) {
                    readyGoThenKill(FingerprintLoginActivity.class);
                } else if (!TextUtils.isEmpty(spUtils.getCoreLockPwdKey())) {
                    readyGoThenKill(GestureLoginActivity.class);
                } else {
                    readyGoThenKill(LoginActivity.class);
                }
            }

            @Override
            protected void onFailed(String msg) {
                // On failure only the loading dialog closes; stored data and chat sessions remain,
                // so the user stays signed in.
                loadingDismiss();
            }
        });
    }

    /**
     * Maps the stored acceptstatus to a gate: "1" returns true, while "-1", "-2" and "0" each fill
     * the shared popup with their own image, texts and button and return false. Any other value
     * returns false with no popup. For example, status "0" shows the authentication3 pending
     * popup, and the caller opens nothing.
     */
    public boolean isAuthetication() {
        if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("-1")) {
            // The same popup instance serves all three states, so initView runs before setview on
            // each path.
            authenticationPopup.initView();
            // The rejection text is built by appending the stored acceptcontent to a fixed prefix.
            authenticationPopup.setview(R.drawable.authentication5, "认证审核不通过", "原由" +
                    spUtils.getDoctorInfoBean().getAcceptcontent(), "重新认证");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("-2")) {
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication4, "待认证",
                    "您还未认证医师，请先去认证", "立即认证");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("0")) {
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication3, "认证审核中",
                    "您的认证信息已提交审核，请耐心等待", "我知道了");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("1")) {
            return true;
        }
        return false;
    }

    @Override
    public void authentication() {
        readyGo(AuthenticationActivity1.class);
    }

    @Override
    public void affirm() {
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title17),
                getResources().getString(R.string.qx_content17), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                callPhone();
            }
        }).requestPermission(new IPermission[]{PermissionLists.getCallPhonePermission()});
    }
}
