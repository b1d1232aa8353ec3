/*
 * Shows the signed-in doctor's profile page: a header with avatar, rank badge, name, title and
 * hospital, a chip list of treated conditions, and balance figures that can be masked. The header
 * first uses the profile saved in preferences and is refreshed over the network when an
 * "initDoctorInfo" EventBus message arrives. The condition list loads in initView and again on
 * "updateGoodAt", and the balance is fetched on every onResume. Network callbacks store results in
 * fields, and the balance reaches the views through a main-looper Handler that checks the fragment
 * is still attached. Taps go through one onClick switch, and the class also answers callbacks from
 * the logout, authentication and cancellation popups.
 */
package com.obterex.life.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.account.withdraw.WithdrawBankActivity;
import com.obterex.life.login_register.FingerprintLoginActivity;
import com.obterex.life.login_register.ForgetPasswordActivity;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//我的
public class MineNewFragment extends BaseFragment implements ExitLoginPopup.ExitLoginCallBack, AuthenticationPopup.SetAuthentication, CancellationPopup.SelectCallBack {

    /**
     * Root layout; also the anchor handed to the authentication popup and to the permission
     * helper.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * Header whose height initView stretches so its content clears the status bar.
     */
    @BindView(R.id.top_view)
    LinearLayout top_view;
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

    @BindView(R.id.recycleView_treatment)
    RecyclerView recycleView_treatment;

    @BindView(R.id.iv_money_show)
    ImageView iv_money_show;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_history_money)
    TextView tv_history_money;
    @BindView(R.id.tv_history_income)
    TextView tv_history_income;

    /**
     * Built once in initView and reused by isAuthetication, which refills its image and text
     * before each showing.
     */
    private AuthenticationPopup authenticationPopup;
    private FlowlayoutAdapter flowlayoutAdapter;
    /**
     * Profile shown in the header; starts as the saved copy and is replaced when a token login
     * succeeds.
     */
    private DoctorInfoBean doctorInfoBean;
    /**
     * Starts empty so the adapter has a list before the first request; getSelectList replaces the
     * reference with the server's list.
     */
    private List<DoctorStrongBean> goodAtList = new ArrayList<>();
    /**
     * Null until the first balance request succeeds; the withdraw tap checks it to tell the user
     * data is still loading.
     */
    private MoneyInfoBean moneyInfoBean;

    /**
     * Factory that passes the given type to the fragment under the "type" argument key.
     */
    public static MineNewFragment newInstance(String type) {
        MineNewFragment fragment = new MineNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.my_center_new_activity;
    }

    @Override
    protected void initView() {
        // Header height is the status bar plus dp2px(150): if the status bar is 72 and dp2px(150)
        // returns 450, the header becomes 522 pixels tall.
        int statusBarHeight = SPUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams vpLayoutParams = top_view.getLayoutParams();
        vpLayoutParams.height = statusBarHeight + Util.dp2px(150);
        top_view.setLayoutParams(vpLayoutParams);
        // The header is filled only when a saved profile exists; otherwise it stays blank until an
        // "initDoctorInfo" event brings one.
        doctorInfoBean = spUtils.getDoctorInfoBean();
        if (doctorInfoBean != null){
            setview();
        }

        authenticationPopup = new AuthenticationPopup(context, root_view, this);

        ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(false)
                .setOrientation(1)
                .setRowStrategy(4)
                .withLastRow(true)
                .build();

        // Chip layout with scrolling turned off, so the list takes its full height inside the
        // page, and setNestedScrollingEnabled(false) below keeps it from scrolling on its own.
        ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(1)
                .setScrollingEnabled(false)
                .build();
        recycleView_treatment.setLayoutManager(manager);
        //设置 item 项之间的间隔
        recycleView_treatment.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10), Util.dp2px(10)));
        // The adapter holds the initial empty list; getSelectList later swaps in the fetched list
        // with setNewData.
        flowlayoutAdapter = new FlowlayoutAdapter(goodAtList);
        recycleView_treatment.setAdapter(flowlayoutAdapter);
        recycleView_treatment.setNestedScrollingEnabled(false);
        //获取擅长治疗病种
        getSelectList();
    }

    @Override
    protected void initData() {

    }

    /**
     * On success the balance is stored and message 0 is posted, so setMoneyView runs on the main
     * thread after the handler's lifecycle checks. A failure changes nothing, so the previous
     * figures stay on screen.
     */
    private void getMoney(){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getMoney(), new RequestCallBack<MoneyInfoBean>() {

            @Override
            protected void onSuccess(MoneyInfoBean info) {
                moneyInfoBean = info;
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    private void setMoneyView(){
        // MoneyShow defaults to false, so balances start masked; in that case the icon and all
        // three figures become asterisks without reading moneyInfoBean.
        boolean moneyShow = Boolean.valueOf(spUtils.getBoolean("MoneyShow", false));
        if (!moneyShow){
            iv_money_show.setImageDrawable(getResources().getDrawable(R.drawable.icon_my_show));
            tv_money.setText("****");
            tv_history_money.setText("****");
            tv_history_income.setText("****");
        }else {
            // Visible mode reads moneyInfoBean, which getMoney sets before it sends message 0.
            iv_money_show.setImageDrawable(getResources().getDrawable(R.drawable.icon_my_hidden));
            // The available balance uses plain String.valueOf, so 10.5 shows as "10.5", while the
            // two figures below use the two-decimal pattern.
            tv_money.setText(String.valueOf(moneyInfoBean.getFreetotal()));
            DecimalFormat df = new DecimalFormat("0.00");
            tv_history_money.setText(df.format(moneyInfoBean.getFreezetotalhis()));
            // Total income is the sum of the three amounts: available 10.5, historical frozen 2
            // and current frozen 0.25 give 12.75, shown as "12.75".
            tv_history_income.setText(df.format(moneyInfoBean.getFreetotal() + moneyInfoBean.getFreezetotalhis()+moneyInfoBean.getFreezetotal()));
        }
    }

    private void setview(){

        GlideUtil.glideLoadHead(context, doctorInfoBean.getImg(), doctor_avatar);
        // A tagking of "1" wins over tagv; with neither flag at "1" the badge is hidden but keeps
        // its space, since INVISIBLE is used rather than GONE.
        if (doctorInfoBean.getTagking().equals("1")) {
            iv_rank.setImageResource(R.drawable.iv_sign1);
        } else {
            if (doctorInfoBean.getTagv().equals("1")) {
                iv_rank.setImageResource(R.drawable.rank_1);
            } else {
                iv_rank.setVisibility(View.INVISIBLE);
            }
        }

        tv_name.setText(doctorInfoBean.getRealname());
        tv_seniority.setText(doctorInfoBean.getJobName());
        tv_hospital.setText(doctorInfoBean.getHospitalname());
    }

    /**
     * Bound to the main looper so network callbacks can hand view work to the UI thread; the
     * guards drop the message when the activity is gone, finishing or destroyed, the fragment is
     * detached, or its view is torn down.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null){
                return;
            }
            if (getActivity().isFinishing()){
                return;
            }
            // isDestroyed exists only from API 17, so older versions check for a null activity
            // alone.
            if (Build.VERSION.SDK_INT < 17){
                if (getActivity() == null){
                    return;
                }
            }else {
                if (getActivity() == null || getActivity().isDestroyed()){
                    return;
                }
            }
            if (!isAdded()){
                return;
            }
            if (getView() == null){
                return;
            }
            // Only code 0 is handled; any other code falls through and is ignored.
            switch (msg.what){
                case 0:
                    setMoneyView();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the balance is current when the user comes back from
        // another screen.
        getMoney();
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        // An "initDoctorInfo" message re-runs the token login for a fresh profile; the result is
        // saved to preferences first, and the header is redrawn only for a non-null profile.
        if (event.getMessage().equals("initDoctorInfo")) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {

                @Override
                protected void onSuccess(DoctorInfoBean info) {
                    spUtils.putDoctorInfoBean(info);
                    if (info != null){
                        doctorInfoBean = info;
                        setview();
                    }
                }
                @Override
                protected void onFailed(String msg) {

                }
            });

        } else if (event.getType().equals("updateGoodAt")) {
            // Reached only when the message is not "initDoctorInfo"; a type of "updateGoodAt"
            // reloads the chip list.
            getSelectList();
        }
    }

    @OnClick({R.id.iv_set, R.id.iv_money_show, R.id.tv_tixian, R.id.tv_goodat_edit, R.id.rl_introduction, R.id.rl_comment, R.id.tv_yjfk, R.id.tv_contact, R.id.tv_about})
    public void onClick(View view) {
        // A new bundle is made per tap and filled only by the withdraw branch.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_set://设置
                readyGo(MySetActivity.class);
                break;
            case R.id.iv_money_show://显示、隐藏金额
                // Flips the saved flag, then refetches the balance; the icon and figures change
                // only when that request succeeds and setMoneyView runs.
                spUtils.putBoolean("MoneyShow", !spUtils.getBoolean("MoneyShow", false));
                getMoney();
                break;
            case R.id.tv_tixian://提现
                if (moneyInfoBean != null) {
                    // The available balance as text: 0.0 becomes "0.0", parses to zero and leads
                    // to the toast below, so only a positive balance goes on.
                    String withdraw_total ="" + moneyInfoBean.getFreetotal();
                    if (!TextUtils.isEmpty(withdraw_total) && Double.parseDouble(withdraw_total) > 0) {
                        // A paypwd of "0" sends the user to set a payment password (type 2,
                        // request code 122) instead of withdrawing; otherwise the withdrawal
                        // screen gets the available amount as text and the total as alreadyMoney.
                        if (moneyInfoBean.getPaypwd().equals("0")) { //未设置
                            bundle.putInt("type", 2);
                            readyGoForResult(ForgetPasswordActivity.class, 122, bundle);
                        } else {
                            bundle.putString("money", withdraw_total);
                            bundle.putDouble("alreadyMoney", moneyInfoBean.getTotal());
                            readyGo(WithdrawBankActivity.class, bundle);
                        }
                    } else {
                        ToastUtil.showToast("您当前的余额不能提现");
                    }

                } else {
                    ToastUtil.showToast("正在加载数据，请稍后！");
                }
                break;
            case R.id.tv_goodat_edit://擅长
                // An empty role goes through isAuthetication, which opens the screen only for
                // acceptstatus "1" and otherwise may show a popup; any non-empty role skips the
                // check. The next two cases follow the same rule.
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(SkilledActivity.class);
                    }
                } else {
                    readyGo(SkilledActivity.class);
                }

                break;
            case R.id.rl_introduction://个人资料
                if (TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(PersonalDataActivity.class);
                    }
                } else {
                    readyGo(PersonalDataActivity.class);
                }

                break;
            case R.id.rl_comment://评价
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
                // Requests the call permission through the helper, which shows the qx_title17 and
                // qx_content17 texts; the dialer opens only from Success.
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title17), getResources().getString(R.string.qx_content17), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        callPhone();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getCallPhonePermission()});

                break;
            case R.id.tv_about://关于我们
                readyGo(AboutActivity.class);
                break;
        }
    }

    /**
     * Renders each condition's title into the single text view of mine_good_at_textview_layout,
     * and the chip layout manager wraps these items into rows.
     */
    private class FlowlayoutAdapter extends BaseQuickAdapter<DoctorStrongBean, BaseViewHolder> {

        public FlowlayoutAdapter(List<DoctorStrongBean> list) {
            super(R.layout.mine_good_at_textview_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, DoctorStrongBean item) {
            helper.setText(R.id.textview, item.getTitle());
        }
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:400-0000000"));
        startActivity(intent);
    }

    @Override
    public void exitLogin() {
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().exitLogin(), new RequestCallBack<Object>() {

            @Override
            protected void onSuccess(Object result) {
                // Saved preferences are cleared before the chat sessions end; the IM logout runs
                // only when that client reports a logged-in state, while the other client's
                // logout(true) runs every time.
                spUtils.clear();

                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    TUILogin.logout((TUICallback) null);
                }
                EMClient.getInstance().logout(true);
                loadingDismiss();
                // These checks read the preferences after clear(), so they only find the
                // fingerprint or gesture setting if clear() keeps those keys. Every branch
                // closes the current activity.
                if (spUtils.getFingerprintKey() && ToolUtils.supportFingerprint(context)) { //已经存在一个指纹账号登录
                    readyGoThenKill(FingerprintLoginActivity.class);
                } else if (!TextUtils.isEmpty(spUtils.getCoreLockPwdKey())) { //已经存在一个手势登录的账号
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

    //处理认证
    public boolean isAuthetication() {
        // Reads acceptstatus from the saved profile, not from the doctorInfoBean field. Statuses
        // "-1", "-2" and "0" each refill the shared popup with their own image and text, show it
        // and return false; "1" returns true with no popup; any other value returns false without
        // showing anything. For "-1" the reason from acceptcontent is appended to the message.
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
        } else if(spUtils.getDoctorInfoBean().getAcceptstatus().equals("1")) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void authentication() { //认证
        // Callback from the authentication popup's button; opens the authentication form.
        readyGo(AuthenticationActivity1.class);
    }

    //擅长的病种
    private void getSelectList() {
        // On success the field points at the new list and setNewData redraws the chips; a failure
        // leaves the current chips in place.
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
    /**
     * Callback from the cancellation popup's confirm button; runs the same permission-then-dial
     * flow as the contact tap.
     */
    @Override
    public void affirm() {
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title17), getResources().getString(R.string.qx_content17), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                callPhone();
            }
        }).requestPermission(new IPermission[]{PermissionLists.getCallPhonePermission()});
    }


}
