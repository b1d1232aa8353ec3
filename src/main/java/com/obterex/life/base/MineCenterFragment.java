/*
 * Shows the signed-in doctor's profile card (avatar, badge, name, title, hospital) from the cached
 * doctor record, fills a wrap-around chip list with skill entries fetched from the server, and
 * routes menu taps to other screens. Several entries first call isAuthetication, which reads the
 * cached review status and either returns true or shows the shared authentication popup with
 * status-specific text and returns false. The popups call back through authentication and affirm,
 * and exitLogin ends the session. EventBus messages reload the doctor record or the skill list,
 * and each onResume requests the balance, whose reply reaches the view through the main-thread
 * handler.
 */
package com.obterex.life.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.DoctorStrongBean;
import com.obterex.baselibrary.bean.MoneyInfoBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.account.MyAccountActivity;
import com.obterex.life.login_register.FingerprintLoginActivity;
import com.obterex.life.login_register.GestureLoginActivity;
import com.obterex.life.login_register.LoginActivity;
import com.obterex.life.myself.AboutActivity;
import com.obterex.life.myself.AuthenticationActivity1;
import com.obterex.life.myself.EvaluateListActivity;
import com.obterex.life.myself.FeedbackActivity;
import com.obterex.life.myself.MySetActivity;
import com.obterex.life.myself.PersonalDataActivity;
import com.obterex.life.myself.SkilledActivity;
import com.obterex.life.popupwindow.AuthenticationPopup;
import com.obterex.life.popupwindow.CancellationPopup;
import com.obterex.life.popupwindow.ExitLoginPopup;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.ToolUtils;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hyphenate.chat.EMClient;
import com.seldelio.odoctor.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */
public class MineCenterFragment extends BaseFragment implements ExitLoginPopup.ExitLoginCallBack, AuthenticationPopup.SetAuthentication, CancellationPopup.SelectCallBack {
    /**
     * These view fields are assigned by MineCenterFragment_ViewBinding; each id must exist in the
     * layout with a matching type, otherwise binding throws instead of leaving a field null.
     */
    @BindView(R.id.root_view)//根界面布局
            LinearLayout root_view;
    @BindView(R.id.top_view)//顶部界面布局
            LinearLayout top_view;
    @BindView(R.id.doctor_avatar)//医生头像
            CircleImageView doctor_avatar;
    @BindView(R.id.iv_rank)//大V
            ImageView iv_rank;
    @BindView(R.id.tv_name)//名字
            TextView tv_name;
    @BindView(R.id.tv_seniority)//职称
            TextView tv_seniority;
    @BindView(R.id.tv_hospital)//医院
            TextView tv_hospital;
    @BindView(R.id.recycleView_treatment)//擅长
            RecyclerView recycleView_treatment;
    /**
     * Shows goodAtList; getSelectList swaps the field and the adapter data together so they stay
     * the same list.
     */
    private FlowlayoutAdapter flowlayoutAdapter;
    private DoctorInfoBean doctorInfoBean;
    /**
     * Starts empty so the adapter can be built before the first reply arrives; a reply replaces
     * this reference instead of filling the list.
     */
    private List<DoctorStrongBean> goodAtList = new ArrayList<>();
    private AuthenticationPopup authenticationPopup;//认证弹窗
    /**
     * Latest balance reply, written by getMoney's callback just before it posts message 0.
     */
    private MoneyInfoBean moneyInfoBean;

    @Override
    protected int setLayout() {
        return R.layout.mine_center_fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Stores type under the "type" argument key, which the framework keeps when it recreates the
     * fragment.
     */
    public static MineCenterFragment newInstance(String type) {
        MineCenterFragment mineCenterFragment = new MineCenterFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        mineCenterFragment.setArguments(b);
        return mineCenterFragment;
    }

    @Override
    protected void initView() {
        // The card is filled only when a cached record exists; otherwise it keeps the layout
        // defaults until an initDoctorInfo event arrives.
        doctorInfoBean = spUtils.getDoctorInfoBean();
        if (doctorInfoBean != null) {
            setview();
        }
        // Created once here and reused by every isAuthetication call, which reinitialises it
        // before each show.
        authenticationPopup = new AuthenticationPopup(context, root_view, this);

        //擅长
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(false)
                .setOrientation(1)
                .setRowStrategy(4)
                .withLastRow(true)
                .build();
        // Vertical chips with the manager's own scrolling off, so the list takes its full height
        // inside the page.
        chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(1)
                .setScrollingEnabled(false)
                .build();
        recycleView_treatment.setLayoutManager(chipsLayoutManager);
        // Puts 10dp between chips both across and down, converted to pixels.
        recycleView_treatment.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10), Util.dp2px(10)));
        flowlayoutAdapter = new FlowlayoutAdapter(goodAtList);
        recycleView_treatment.setAdapter(flowlayoutAdapter);
        recycleView_treatment.setNestedScrollingEnabled(false);
        // Loads the skill chips once when the view is set up; later reloads come from updateGoodAt
        // events.
        getSelectList();
    }

    @Override
    protected void initData() {

    }

    /**
     * A failed request is ignored, so moneyInfoBean keeps its previous value and no message is
     * posted.
     */
    private void getMoney() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getMoney(), new RequestCallBack<MoneyInfoBean>() {
            @Override
            protected void onSuccess(MoneyInfoBean data) {
                moneyInfoBean = data;
                // The view work is posted to the handler instead of done here, so it runs on the
                // main looper and only after the lifecycle checks pass.
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Drops each message if the activity is missing, finishing or destroyed, or the fragment is
     * detached or has no view, so a late network reply never touches released views.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            } else if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return;
            }
            if (!isAdded() || getView() == null) {
                return;
            }
            // Only what 0 is handled; any other code is ignored.
            switch (msg.what) {
                case 0:
                    setMoneyView();
                    break;
            }
        }
    };

    private void setMoneyView() {
    }

    //初始化
    private void setview() {
        // Badge order: tagking "1" shows iv_sign1, else tagv "1" shows rank_1, else the badge is
        // made INVISIBLE so it still keeps its space. Example: tagking "0" and tagv "1" gives
        // rank_1. Both fields must be non-null because equals is called on them.
        GlideUtil.glideLoadHead(context, doctorInfoBean.getImg(), doctor_avatar);
        if (doctorInfoBean.getTagking().equals("1")) {
            iv_rank.setImageResource(R.drawable.iv_sign1);
        } else if (doctorInfoBean.getTagv().equals("1")) {
            iv_rank.setImageResource(R.drawable.rank_1);
        } else {//普通
            iv_rank.setVisibility(View.INVISIBLE);
        }
        tv_name.setText(doctorInfoBean.getRealname());
        tv_seniority.setText(doctorInfoBean.getJobName());
        tv_hospital.setText(doctorInfoBean.getHospitalname());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is requested again when the user comes back from
        // any other screen.
        getMoney();
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        // "initDoctorInfo" is compared with the message text, while "updateGoodAt" is compared
        // with the type, so each event must set the matching field.
        if (eventBusMessage.getMessage().equals("initDoctorInfo")) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {
                @Override
                protected void onSuccess(DoctorInfoBean data) {
                    // The reply is cached even when null, but the card is redrawn only for a
                    // non-null record.
                    spUtils.putDoctorInfoBean(data);
                    if (data != null) {
                        doctorInfoBean = data;
                        setview();
                    }
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        } else if (eventBusMessage.getType().equals("updateGoodAt")) {
            getSelectList();
        }
    }

    /**
     * All eight ids arrive here through the debouncing listeners set up by the binding class.
     */
    @OnClick({R.id.iv_set, R.id.tv_goodat_edit, R.id.rl_introduction, R.id.rl_comment, R.id.tv_yjfk, R.id.tv_contact, R.id.tv_about, R.id.rl_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_set://设置
                readyGo(MySetActivity.class);
                break;
            case R.id.tv_goodat_edit://擅长病种编辑
                // A doctor with an empty role must pass isAuthetication first; any non-empty role
                // opens the screen directly. Example: role "" with acceptstatus "0" shows the
                // under-review popup and stays on this page.
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(SkilledActivity.class);
                    }
                } else {
                    readyGo(SkilledActivity.class);
                }
                break;
            case R.id.rl_introduction://个人简介
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(PersonalDataActivity.class);
                    }
                } else {
                    readyGo(PersonalDataActivity.class);
                }
                break;
            case R.id.rl_wallet://我的钱包
                // The wallet has no role bypass, so it opens only when the cached status is "1".
                if (isAuthetication()) {
                    readyGo(MyAccountActivity.class);
                }
                break;
            case R.id.rl_comment://我的评价
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(EvaluateListActivity.class);
                    }
                } else {
                    readyGo(EvaluateListActivity.class);
                }
                break;
            case R.id.tv_yjfk://意见反馈
                readyGo(FeedbackActivity.class);
                break;
            case R.id.tv_contact://联系我们
                // The dialer opens only after the call-phone permission is granted; the two
                // strings are passed to the helper as the rationale title and content.
                XXPermissionsUtil xxPermissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title17), getResources().getString(R.string.qx_content17), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        callPhone();
                    }
                });
                xxPermissionsUtil.requestPermission(new IPermission[]{PermissionLists.getCallPhonePermission()});
                break;
            case R.id.tv_about://关于我们
                readyGo(AboutActivity.class);
                break;
        }
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "400-0000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void exitLogin() {
        // The loading indicator is dismissed on both success and failure.
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().exitLogin(), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                // clear() keeps the fingerprint and gesture settings (KEPT_ON_CLEAR), so the checks
                // below still read them.
                spUtils.clear();
                // The TUI logout runs only when the IM manager reports a logged-in state, while
                // the EMClient logout runs every time.
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    TUILogin.logout((TUICallback) null);
                }
                EMClient.getInstance().logout(true);
                loadingDismiss();
                // The next screen is chosen in this order: fingerprint login if it is enabled and
                // the device supports it, then gesture login if a gesture password is set,
                // otherwise the plain login screen. Each finishes this screen.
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
                loadingDismiss();
            }
        });
    }

    //审核状态，<0:清退，拒绝再申请,-2未认证,0:申请中 1:认证通过'
    public boolean isAuthetication() {
        // The cached record is read again on every call, so the result follows the last stored
        // login or tokenLogin reply. "-1", "-2" and "0" each set the popup's image, title, message
        // and button text, show it and return false; "1" returns true with no popup; any other
        // value returns false with no popup. The "-1" message appends the stored acceptcontent.
        if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("-1")) {//清退，拒绝再申请
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication5, "认证审核不通过", "原由" + spUtils.getDoctorInfoBean().getAcceptcontent(), "重新认证");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("-2")) {//待认证
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication4, "待认证", "您还未认证医师，请先去认证", "立即认证");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("0")) {//申请中
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication3, "认证审核中", "您的认证信息已提交审核，请耐心等待", "我知道了");
            authenticationPopup.showPopupWindow();
            return false;
        } else if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("1")) {//认证通过
            return true;
        }
        return false;
    }

    @Override
    public void authentication() {
        // Called back by the authentication popup; it opens the authentication screen whatever
        // status the popup was showing.
        readyGo(AuthenticationActivity1.class);
    }

    /**
     * 擅长
     */
    private class FlowlayoutAdapter extends BaseQuickAdapter<DoctorStrongBean, BaseViewHolder> {

        /**
         * Every chip uses the single-TextView item layout, and convert only sets that view's text
         * to the item's title.
         */
        public FlowlayoutAdapter(List<DoctorStrongBean> data) {
            super(R.layout.mine_good_at_textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DoctorStrongBean item) {
            TextView textView = helper.getView(R.id.textview);
            textView.setText(item.getTitle());
        }
    }

    private void getSelectList() {
        // On success the field and the adapter switch to the returned list; on failure the current
        // chips stay as they are.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().skilledSelectData(), new RequestCallBack<List<DoctorStrongBean>>() {
            @Override
            protected void onSuccess(List<DoctorStrongBean> data) {
                goodAtList = data;
                flowlayoutAdapter.setNewData(goodAtList);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void affirm() {
        // Confirm callback from the cancellation popup; it runs the same permission-then-dial flow
        // as the contact entry.
        XXPermissionsUtil xxPermissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title17), getResources().getString(R.string.qx_content17), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                callPhone();
            }
        });
        xxPermissionsUtil.requestPermission(new IPermission[]{PermissionLists.getCallPhonePermission()});
    }
}
