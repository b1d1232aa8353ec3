/*
 * Builds a home screen from the signed-in account's profile: a header with name, counters and
 * badges, a horizontal banner list, and a four-column menu grid with two tabs. Each time the
 * fragment resumes or is shown again, it sends four independent requests. Only the profile reply
 * (getDoctorInfo) calls setView, which rebuilds both menu lists and sets header text and panel
 * visibility. Taps reach onClick or the menu adapter's listener; most are gated by the role and by
 * isAuthetication, which reads the profile cached in spUtils. The selected tab lives in
 * mainActivity.menuSelectIndex, so setView and the tab taps agree. A QR scan runs through a
 * permission request, CaptureActivity with request code 132, and onActivityResult.
 */
package com.obterex.life.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.CosTempBean;
import com.obterex.baselibrary.bean.DoctorFlagBean;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.HomeMenuBean;
import com.obterex.baselibrary.bean.WebChannelBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.Consultation.ConsultationManageActivity;
import com.obterex.life.account.MyAccountActivity;
import com.obterex.life.doctorsNeed.remoteConsultation.IdentitySelectionActivity;
import com.obterex.life.drugPurchaseOrder.PurchaseOrderListActivity;
import com.obterex.life.electronicPrescribe.ElectronicPrescribeListActivity;
import com.obterex.life.homepage.CommonManageActivity;
import com.obterex.life.homepage.DoctorQRCodeActivity;
import com.obterex.life.homepage.ElectronicSignatureActivity;
import com.obterex.life.homepage.FamilyServiceActivity;
import com.obterex.life.homepage.HelpListActivity;
import com.obterex.life.homepage.InquiryListActivity;
import com.obterex.life.homepage.InquirySetActivity;
import com.obterex.life.homepage.MarketingActivity;
import com.obterex.life.homepage.NoticeManageActivity;
import com.obterex.life.homepage.ReserveOrderActivity;
import com.obterex.life.homepage.ScanLoginActivity;
import com.obterex.life.homepage.VisitActivity;
import com.obterex.life.homepage.VisitSetActivity;
import com.obterex.life.homepage.WelocomSetActivity;
import com.obterex.life.information.WebViewActivity;
import com.obterex.life.kaidan.KaidanListActivity;
import com.obterex.life.kaidan.OnlineBillActivity;
import com.obterex.life.medicalRecordTemplate.TemplateManageActivity;
import com.obterex.life.myself.AuthenticationActivity1;
import com.obterex.life.myself.EvaluateListActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.new_prescribe.PrescribeOrderListActivity;
import com.obterex.life.popupwindow.AuthenticationPopup;
import com.obterex.life.questionNaire.QuestionNaireManageActivity;
import com.obterex.life.template.CommonTemplateActivity;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts as the AuthenticationPopup callback (authentication) and as the banner list's item-click
 * listener (onItemClick); both are passed as this in initView.
 */
public class HospitalFragment extends BaseFragment implements AuthenticationPopup.SetAuthentication, BaseQuickAdapter.OnItemClickListener {

    private static final Log log = LogFactory.getLog(HospitalFragment.class);

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.menu_recyclerView)
    RecyclerView menu_recyclerView;

    @BindView(R.id.root_view)
    ScrollView root_view;

    @BindView(R.id.doctor_avatar)
    CircleImageView doctor_avatar;

    @BindView(R.id.iv_rank)
    ImageView iv_rank;
    @BindView(R.id.iv_secan)
    ImageView iv_secan;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_seniority)
    TextView tv_seniority;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_kaidan)
    TextView tv_kaidan;
    @BindView(R.id.tv_fansNumPoint)
    TextView tv_fansNumPoint;
    @BindView(R.id.tv_diagnoseNum)
    TextView tv_diagnoseNum;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_fansNum)
    TextView tv_fansNum;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_commentNumPoint)
    TextView tv_commentNumPoint;
    @BindView(R.id.rl_presface)
    RelativeLayout rl_presface;
    @BindView(R.id.rl_kaidanface)
    RelativeLayout rl_kaidanface;
    @BindView(R.id.iv_point_seniority)
    ImageView iv_point_seniority;
    @BindView(R.id.iv_point_inquiry_manage)
    ImageView iv_point_inquiry_manage;

    @BindView(R.id.tv_presFace_describe)
    TextView tv_presFace_describe;
    @BindView(R.id.tv_kaidanFace_describe)
    TextView tv_kaidanFace_describe;
    @BindView(R.id.tv_noticeManage_describe)
    TextView tv_noticeManage_describe;
    @BindView(R.id.tv_common_describe)
    TextView tv_common_describe;
    @BindView(R.id.tv_electronicPrescribing)
    TextView tv_electronicPrescribing;
    @BindView(R.id.tv_familyService)
    TextView tv_familyService;

    @BindView(R.id.rl_pass)
    RelativeLayout rl_pass;
    @BindView(R.id.tv_pass_hint)
    TextView tv_pass_hint;
    @BindView(R.id.ll_kaidan)
    RelativeLayout ll_kaidan;

    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.top_view)
    LinearLayout top_view;

    @BindView(R.id.ll_service_bg)
    LinearLayout ll_service_bg;
    @BindView(R.id.ll_set_bg)
    LinearLayout ll_set_bg;

    @BindView(R.id.iv_menu_tmp)
    ImageView iv_menu_tmp;
    @BindView(R.id.tv_inquiry_describe)
    TextView tv_inquiry_describe;
    @BindView(R.id.tv_welcome_describe)
    TextView tv_welcome_describe;
    @BindView(R.id.iv_point_welcome_manage)
    ImageView iv_point_welcome_manage;

    @BindView(R.id.rl_questionnaire_manage)
    RelativeLayout rl_questionnaire_manage;

    @BindView(R.id.tv_doctor_need)
    TextView tv_doctor_need;

    /**
     * Adapter for the horizontal banner list; getAdvData swaps its data and onItemClick reads the
     * item from the list field by position.
     */
    private RecycleAdapter recycleAdapter;
    /**
     * Host activity cast in initView; its public menuSelectIndex field holds which menu tab is
     * selected, read by setView and written by the tab taps.
     */
    private MainActivity mainActivity;
    /**
     * Banner items currently shown; getAdvData replaces this reference and the adapter's data
     * together, so positions given to onItemClick index the same items the user sees.
     */
    private List<WebChannelBean.ListBeanX> list;
    /**
     * One popup instance reused for every failed authentication check; isAuthetication
     * re-initialises and refills it before each show.
     */
    private AuthenticationPopup authenticationPopup;
    /**
     * Starts as an empty bean so click handlers have an object before the first profile reply;
     * getDoctorInfo replaces it with each successful reply.
     */
    private DoctorInfoBean doctorInfoBean = new DoctorInfoBean();
    String[] mPermissionList = new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"};
    /**
     * Grid adapter shared by both menu tabs; setView and the tab taps hand it either
     * serverMenuBeans or setMenuBeans.
     */
    private MenuItemAdapter menuItemAdapter;

    /**
     * First-tab menu entries (tags 101 to 108); cleared and rebuilt by every setView call, so
     * entries depend on the latest profile flags.
     */
    private List<HomeMenuBean> serverMenuBeans = new ArrayList<>();
    /**
     * Second-tab menu entries (tags 201 to 204); rebuilt by setView alongside serverMenuBeans.
     */
    private List<HomeMenuBean> setMenuBeans = new ArrayList<>();

    /**
     * Factory that stores param in the fragment arguments under the key "type".
     */
    public static HospitalFragment newInstance(String param) {

        HospitalFragment fragment = new HospitalFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.hospital_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Cast to MainActivity, so this fragment can only be hosted by that activity; setView and
        // the tab taps read and write its menuSelectIndex.
        mainActivity = (MainActivity) getActivity();

        // The header height is the status bar height added to a fixed 195 dp, which lets top_view
        // reach up under the status bar.
        int statusbarHeight = SPUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = top_view.getLayoutParams();
        layoutParams.height = Util.dp2px(195f) + statusbarHeight;
        top_view.setLayoutParams(layoutParams);

        // The popup is anchored on root_view and calls back into authentication() when its button
        // is pressed.
        authenticationPopup = new AuthenticationPopup(context, root_view, this);
        // Banners scroll sideways, so the linear layout manager is switched to horizontal before
        // it is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; the real banner items arrive in getAdvData.
        list = new ArrayList<>();
        recycleAdapter = new RecycleAdapter(list);
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(this);

        // Spacing in pixels between grid cells, given to the decoration with includeEdge true so
        // the outer edges get the same gap as the inner ones.
        int drag = Util.dp2px(2f);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        menu_recyclerView.setLayoutManager(gridLayoutManager);
        menu_recyclerView.addItemDecoration(new GridSpacingMenuItemDecoration(4, drag, true));

        // The grid starts on the first-tab list, which stays empty until the first setView call
        // fills it.
        menuItemAdapter = new MenuItemAdapter(serverMenuBeans);
        menu_recyclerView.setAdapter(menuItemAdapter);
    }

    @Override
    public void onResume() {
        // The four requests below are independent and may finish in any order; only the profile
        // reply triggers setView, so the header and menus change only after it arrives.
        super.onResume();

        getDoctorInfo();
        getAdvData();
        costemp();
        getPoint();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getDoctorInfo();
            getAdvData();
            costemp();

            getPoint();
        }
    }

    /**
     * Must run after doctorInfoBean holds a server reply, because it reads many of its fields;
     * getDoctorInfo calls it right after storing the reply.
     */
    private void setView() {
        serverMenuBeans.clear();
        // Entries carry a title, an icon resource, a red-dot status (1 shows the dot) and a tag
        // that the menu click listener switches on.
        serverMenuBeans.add(new HomeMenuBean("问诊订单", R.drawable.icon_menu_inquiry, 0, 101));
        serverMenuBeans.add(new HomeMenuBean("处方订单", R.drawable.icon_menu_prescription, 0, 102));
        serverMenuBeans.add(new HomeMenuBean("挂号订单", R.drawable.icon_menu_gh, 0, 103));
        // Entry 104 appears only when the profile flag equals 1; any other value leaves it out of
        // the first tab.
        if (doctorInfoBean.getIsOpenEcPrescript() == 1) {
            serverMenuBeans.add(new HomeMenuBean("流转处方", R.drawable.icon_menu_electronic, 0, 104));
        }
        // The purchase flag is checked for null before comparing, so a missing flag leaves entry
        // 108 out just like a value other than 1.
        if (doctorInfoBean.getIsOpenPurchase() != null && doctorInfoBean.getIsOpenPurchase() == 1) {
            serverMenuBeans.add(new HomeMenuBean("购药订单", R.drawable.icon_menu_purchase, 0, 108));
        }
        serverMenuBeans.add(new HomeMenuBean("发起随访", R.drawable.icon_menu_fqsf, 0, 105));

        setMenuBeans.clear();
        setMenuBeans.add(new HomeMenuBean("我的账户", R.drawable.icon_menu_my_account, 0, 201));
        // askRed becomes the red-dot status of entry 202; an empty or null string keeps it 0, and
        // "1" parses to 1, which shows the dot.
        int askRed = 0;
        if(!TextUtils.isEmpty(doctorInfoBean.getAskIsRed())) {
            askRed = Integer.parseInt(doctorInfoBean.getAskIsRed());
        }
        setMenuBeans.add(new HomeMenuBean("问诊设置", R.drawable.icon_menu_wzsz, askRed, 202));
        setMenuBeans.add(new HomeMenuBean("坐诊设置", R.drawable.icon_menu_zzsz, 0, 203));
        setMenuBeans.add(new HomeMenuBean("模板管理", R.drawable.icon_menu_mbgl, 0, 204));

        // Bold marks the selected tab title and normal weight the other one.
        Typeface dtypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

        // Index 0 shows the first tab as selected and any other value the second; the selected tab
        // background is 43 dp high and the other 39 dp. The same styling is repeated in the
        // tv_service and tv_set cases of onClick, so a change here needs to be made there too.
        if (mainActivity.menuSelectIndex == 0) {
            tv_service.setTypeface(dtypeface);
            tv_set.setTypeface(typeface);

            tv_service.setTextColor(context.getResources().getColor(R.color.white));
            iv_menu_tmp.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_menu_tmp_left));
            ll_service_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_8_top_left));
            ViewGroup.LayoutParams layoutParams = ll_service_bg.getLayoutParams();
            layoutParams.height = Util.dp2px(43f);
            ll_service_bg.setLayoutParams(layoutParams);

            menu_recyclerView.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_line_8_right));

            tv_set.setTextColor(context.getResources().getColor(R.color.color_666666));
            ll_set_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_ffffff_8_top_right));
            ViewGroup.LayoutParams layoutParams1 = ll_set_bg.getLayoutParams();
            layoutParams1.height = Util.dp2px(39f);
            ll_set_bg.setLayoutParams(layoutParams1);

            // The adapter receives the list instance that was just refilled above, so later
            // refills of serverMenuBeans affect what it shows.
            menuItemAdapter.setNewData(serverMenuBeans);

        } else {
            tv_service.setTypeface(typeface);
            tv_set.setTypeface(dtypeface);

            tv_service.setTextColor(context.getResources().getColor(R.color.color_666666));
            iv_menu_tmp.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_menu_tmp_right));
            ll_service_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_ffffff_8_top_left));
            ViewGroup.LayoutParams layoutParams1 = ll_service_bg.getLayoutParams();
            layoutParams1.height = Util.dp2px(39f);
            ll_service_bg.setLayoutParams(layoutParams1);

            menu_recyclerView.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_line_8_left));

            tv_set.setTextColor(context.getResources().getColor(R.color.white));
            ll_set_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_8_top_right));
            ViewGroup.LayoutParams layoutParams = ll_set_bg.getLayoutParams();
            layoutParams.height = Util.dp2px(43f);
            ll_set_bg.setLayoutParams(layoutParams);
            menuItemAdapter.setNewData(setMenuBeans);
        }
        // Called after either branch so the grid redraws with the rebuilt entries.
        menuItemAdapter.notifyDataSetChanged();

        GlideUtil.glideLoadHead(context, doctorInfoBean.getImg(), doctor_avatar);
        // Rank icon choice: acceptstatus "1" with tagking "1" shows iv_sign1; acceptstatus "1"
        // with tagv "1" shows rank_1; any other combination shows no_auther_icon. The fields are
        // compared by calling equals on them, so the profile needs acceptstatus, and tagking when
        // accepted, to be non-null.
        if (doctorInfoBean.getAcceptstatus().equals("1")) {
            if (doctorInfoBean.getTagking().equals("1")) {
                iv_rank.setImageResource(R.drawable.iv_sign1);
            } else if (doctorInfoBean.getTagv().equals("1")) {
                iv_rank.setImageResource(R.drawable.rank_1);
            } else {
                iv_rank.setImageResource(R.drawable.no_auther_icon);
            }
        } else {
            iv_rank.setImageResource(R.drawable.no_auther_icon);
        }
        tv_name.setText(doctorInfoBean.getRealname());
        tv_seniority.setText(doctorInfoBean.getJobName());
        tv_hospital.setText(doctorInfoBean.getHospitalname());
        // checknum is shown as received, without the unit conversion used for the other counters.
        tv_kaidan.setText(doctorInfoBean.getChecknum());

        // Updates the new-fans badge from the fresh focusnum before the counters below are filled.
        getFansPointNum();
        tv_diagnoseNum.setText(changeUnit(doctorInfoBean.getAdvnum()));
        tv_attention.setText(changeUnit(doctorInfoBean.getPresnum()));
        tv_fansNum.setText(changeUnit(doctorInfoBean.getFocusnum()));
        // commentnum is concatenated onto an empty string to turn it into the String that
        // changeUnit parses.
        tv_commentNum.setText(changeUnit("" + doctorInfoBean.getCommentnum()));

        // A positive unread-comment count shows the dot; zero or negative hides it.
        if (doctorInfoBean.getCommentnotread() > 0) {
            tv_commentNumPoint.setVisibility(View.VISIBLE);
        } else {
            tv_commentNumPoint.setVisibility(View.GONE);
        }

        // Any isface value other than "0" shows the panel.
        if (doctorInfoBean.getIsface().equals("0")) {
            rl_presface.setVisibility(View.GONE);
        } else {
            rl_presface.setVisibility(View.VISIBLE);
        }
        // The face panel is shown only when both inspection flags are non-zero, and then ll_kaidan
        // is always shown too. Otherwise ll_kaidan depends on checknum: with inspection 1, online
        // inspection 0 and checknum "3", the face panel hides but ll_kaidan stays visible; with
        // checknum "0" both hide.
        if (doctorInfoBean.getIsOpenInspection() == 0 || doctorInfoBean.getIsOnlineInspection() == 0) {
            rl_kaidanface.setVisibility(View.GONE);
            if (Integer.parseInt(doctorInfoBean.getChecknum()) == 0) {
                ll_kaidan.setVisibility(View.GONE);
            } else {
                ll_kaidan.setVisibility(View.VISIBLE);
            }
        } else {
            ll_kaidan.setVisibility(View.VISIBLE);
            rl_kaidanface.setVisibility(View.VISIBLE);
        }

        // Descriptions are copied from the profile into the panel subtitles as received.
        tv_presFace_describe.setText(doctorInfoBean.getFacetext());
        tv_kaidanFace_describe.setText(doctorInfoBean.getInspectiontext());
        tv_noticeManage_describe.setText(doctorInfoBean.getDoctornotice());
        tv_common_describe.setText(doctorInfoBean.getPhrasestext());
        tv_inquiry_describe.setText(doctorInfoBean.getAsktext());
        tv_welcome_describe.setText(doctorInfoBean.getWelcometext());

        // welcomeIsRed "0" hides the dot; any other value shows it.
        if (doctorInfoBean.getWelcomeIsRed().equals("0")) {
            iv_point_welcome_manage.setVisibility(View.GONE);
        } else {
            iv_point_welcome_manage.setVisibility(View.VISIBLE);
        }

        // Reads the flag from the bean cached in spUtils rather than the field; getDoctorInfo
        // stores the same reply there before calling setView, so both hold the latest profile. A
        // null flag or any value other than 1 hides the questionnaire panel.
        if (spUtils.getDoctorInfoBean().getIsRandomQuestionnaire() != null && spUtils.getDoctorInfoBean().getIsRandomQuestionnaire() == 1) {
            rl_questionnaire_manage.setVisibility(View.VISIBLE);
        } else {
            rl_questionnaire_manage.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches a CosTempBean and stores it in spUtils for later readers; a failure writes nothing,
     * so the stored value is left as it was.
     */
    private void costemp() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().costemp(), new RequestCallBack<CosTempBean>() {
            @Override
            protected void onSuccess(CosTempBean cosTempBean) {
                spUtils.putCostempBean(cosTempBean);
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void getDoctorInfo() {
        // The tokenLogin reply is the profile that drives the header, the menus and every
        // authentication check.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {
            @Override
            protected void onSuccess(DoctorInfoBean data) {
                // A null reply becomes an empty bean so the later field reads have an object.
                doctorInfoBean = data == null ? new DoctorInfoBean() : data;
                // Stored before setView and before any later isAuthetication call, because both
                // read the cached copy.
                spUtils.putDoctorInfoBean(doctorInfoBean);
                // The pending-count request is sent only for an empty role; any other role hides
                // the pass panel at once.
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    getPassCout(doctorInfoBean.getId());
                } else {
                    rl_pass.setVisibility(View.GONE);
                }
                setView();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void getPassCout(String userid) {
        // The reply is a count sent as a string.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().passCout(userid), new RequestCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                // A positive count shows the panel with the count in the hint text, e.g. "3" gives
                // a message containing 3; a null reply or a count of zero or less hides it.
                if (data != null && Integer.parseInt(data) > 0) {
                    rl_pass.setVisibility(View.VISIBLE);
                    tv_pass_hint.setText("您有" + data + "个待审核处方!");
                } else {
                    rl_pass.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailed(String errorMsg) {
                // Failure hides the panel, so a stale count is not left on screen.
                rl_pass.setVisibility(View.GONE);
            }
        });
    }

    private void getAdvData() {
        // Asks for the channel "yssylm" and uses the item list of the first returned channel.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWebChannel("yssylm"), new RequestCallBack<List<WebChannelBean>>() {
            @Override
            protected void onSuccess(List<WebChannelBean> data) {
                // The field is replaced together with the adapter data so onItemClick resolves
                // positions against the same list.
                list = data.get(0).getList();
                recycleAdapter.setNewData(list);
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void getPoint() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorFlag(), new RequestCallBack<DoctorFlagBean>() {
            // Controls the dot on iv_point_seniority from the flag reply.
            @Override
            protected void onSuccess(DoctorFlagBean data) {
                // "0" hides the dot; any other value shows it.
                if (data.getOtropinion().equals("0")) {
                    iv_point_seniority.setVisibility(View.GONE);
                } else {
                    iv_point_seniority.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Binds one banner item: an image loaded from titlepic, plus the title and remark texts.
     */
    private class RecycleAdapter extends BaseQuickAdapter<WebChannelBean.ListBeanX, BaseViewHolder> {

        public RecycleAdapter(@Nullable List<WebChannelBean.ListBeanX> data) {
            super(R.layout.item_hospitalfragment_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, WebChannelBean.ListBeanX listBeanX) {

            GlideUtil.glideLoadCenterInside(context, listBeanX.getTitlepic(), ((ImageView) baseViewHolder.getView(R.id.iv_common)), 2);
            baseViewHolder.setText(R.id.tv_adv_title, listBeanX.getTitle());
            baseViewHolder.setText(R.id.tv_adv_describe, listBeanX.getRemark());
        }
    }

    /**
     * One handler for every header and panel tap bound by ButterKnife. Most cases share a gate: an
     * empty role means the account's own certification must pass isAuthetication; a non-empty role
     * either opens directly, needs role "0", or gets a no-permission toast, depending on the case.
     */
    @OnClick({R.id.tv_familyService, R.id.tv_doctor_need, R.id.rl_common_manage, R.id.tv_template,
            R.id.iv_help, R.id.tv_electronicPrescribing, R.id.tv_Invite_patients, R.id.tv_inquirySet, R.id.tv_visit, R.id.tv_visitSet,
            R.id.ll_fansNum, R.id.rl_comment, R.id.tv_order, R.id.ll_kaidan, R.id.tv_account_manage, R.id.ll_inquiry, R.id.tv_inquiry,
            R.id.ll_qr, R.id.rl_noticeManage, R.id.ll_preslist, R.id.tv_prescription, R.id.rl_kaidanface, R.id.rl_pass, R.id.rl_presface,
            R.id.rl_inquiry_manage, R.id.iv_secan, R.id.rl_welocome_manage, R.id.rl_myCenter, R.id.rl_questionnaire_manage,
            R.id.fl_1, R.id.tv_set, R.id.tv_service})
    public void onClick(View view) {
        // Only the tv_service and tv_set cases use these typefaces.
        Typeface dtypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        switch (view.getId()) {
            case R.id.iv_help:
                readyGo(HelpListActivity.class);
                break;
            // Marks all current followers as seen: storing focusnum as the seen count makes
            // getFansPointNum's difference zero, which hides the badge. With focusnum "25" and 20
            // stored, the badge shows 5 before the tap and hides after it. The host activity is
            // then told through setOnClickFans.
            case R.id.ll_fansNum:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        // With the empty-role gate, an empty focusnum skips the stored-count
                        // update but still notifies the host.
                        if (!TextUtils.isEmpty(doctorInfoBean.getFocusnum())) {
                            spUtils.setFansNum(Integer.parseInt(doctorInfoBean.getFocusnum()));
                            getFansPointNum();
                        }
                        if (getActivity() instanceof setOnClickFans) {
                            ((setOnClickFans) getActivity()).onClickFans();
                        }
                    }
                } else {
                    // For a non-empty role the stored count is updated with no certification
                    // check.
                    spUtils.setFansNum(Integer.parseInt(doctorInfoBean.getFocusnum()));
                    getFansPointNum();
                    if (getActivity() instanceof setOnClickFans) {
                        ((setOnClickFans) getActivity()).onClickFans();
                    }
                }
                break;
            case R.id.tv_inquiry:
            case R.id.ll_inquiry:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(InquiryListActivity.class);
                    }
                } else {
                    readyGo(InquiryListActivity.class);
                }
                break;
            case R.id.tv_prescription:
            case R.id.ll_preslist:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(PrescribeOrderListActivity.class);
                    }
                } else {
                    readyGo(PrescribeOrderListActivity.class);
                }
                break;
            case R.id.rl_inquiry_manage:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(ConsultationManageActivity.class);
                    }
                } else {
                    readyGo(ConsultationManageActivity.class);
                }
                break;
            case R.id.rl_comment:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(EvaluateListActivity.class);
                    }
                } else {
                    readyGo(EvaluateListActivity.class);
                }
                break;
            // Unlike most cases there is no role check, so every account goes through the
            // certification state in the cached profile.
            case R.id.ll_kaidan:
                if (isAuthetication()) {
                    readyGo(KaidanListActivity.class);
                }
                break;
            case R.id.ll_qr:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(DoctorQRCodeActivity.class);
                    }
                } else {
                    readyGo(DoctorQRCodeActivity.class);
                }
                break;

            // Opens without any role or certification check.
            case R.id.tv_electronicPrescribing:
                readyGo(ElectronicPrescribeListActivity.class);
                break;
            case R.id.iv_secan:
                // The scanner opens only after the camera permission request succeeds.
                ScanPermissionGet();
                break;

            // Leads to the same QR screen as ll_qr, with the same gate.
            case R.id.tv_Invite_patients:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(DoctorQRCodeActivity.class);
                    }
                } else {
                    readyGo(DoctorQRCodeActivity.class);
                }
                break;
            // Both rl_myCenter and fl_1 forward to the host's onClickMine; a host that does not
            // implement setOnClickFans ignores the tap.
            case R.id.rl_myCenter:
                if (getActivity() instanceof setOnClickFans) {
                    ((setOnClickFans) getActivity()).onClickMine();
                }
                break;
            // A non-empty role is refused here instead of opening the screen.
            case R.id.tv_account_manage:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(MyAccountActivity.class);
                    }
                } else {
                    ToastUtil.showToast("您暂无操作该功能权限");
                }
                break;
            case R.id.tv_order:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(ReserveOrderActivity.class);
                    }
                } else {
                    readyGo(ReserveOrderActivity.class);
                }
                break;
            case R.id.fl_1:
                if (getActivity() instanceof setOnClickFans) {
                    ((setOnClickFans) getActivity()).onClickMine();
                }
                break;
            case R.id.rl_common_manage:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(CommonManageActivity.class);
                    }
                } else {
                    readyGo(CommonManageActivity.class);
                }
                break;
            case R.id.tv_inquirySet:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(InquirySetActivity.class);
                    }
                } else {
                    // For a non-empty role only "0" may open this screen; any other role gets the
                    // no-permission toast.
                    if (doctorInfoBean.getRole().equals("0")) {
                        readyGo(InquirySetActivity.class);
                    } else {
                        ToastUtil.showToast("您暂无操作该功能权限");
                    }
                }
                break;
            case R.id.tv_visit:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(VisitActivity.class);
                    }
                } else {
                    if (doctorInfoBean.getRole().equals("0")) {
                        readyGo(VisitActivity.class);
                    } else {
                        ToastUtil.showToast("您暂无操作该功能权限");
                    }
                }
                break;
            case R.id.tv_visitSet:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(VisitSetActivity.class);
                    }
                } else {
                    readyGo(VisitSetActivity.class);
                }
                break;
            case R.id.tv_template:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(CommonTemplateActivity.class);
                    }
                } else {
                    readyGo(CommonTemplateActivity.class);
                }
                break;
            case R.id.rl_noticeManage:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(NoticeManageActivity.class);
                    }
                } else {
                    readyGo(NoticeManageActivity.class);
                }
                break;
            case R.id.tv_familyService:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(FamilyServiceActivity.class);
                    }
                } else {
                    if (doctorInfoBean.getRole().equals("0")) {
                        readyGo(FamilyServiceActivity.class);
                    } else {
                        ToastUtil.showToast("您暂无操作该功能权限");
                    }
                }
                break;
            // Opens for every account with no gate.
            case R.id.tv_doctor_need:
                readyGo(IdentitySelectionActivity.class);
                break;
            case R.id.rl_questionnaire_manage:
                readyGo(QuestionNaireManageActivity.class);
                break;
            // The screen is opened with isKaidan true; a non-empty role is refused.
            case R.id.rl_kaidanface:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isKaidan", true);
                        readyGo(OnlineBillActivity.class, bundle);
                    }
                } else {
                    ToastUtil.showToast("您暂无操作该功能权限");
                }
                break;
            case R.id.rl_presface:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(PrescribeActivity.class);
                    }
                } else {
                    if (doctorInfoBean.getRole().equals("0")) {
                        readyGo(PrescribeActivity.class);
                    } else {
                        ToastUtil.showToast("您暂无操作该功能权限");
                    }
                }
                break;
            // Only an empty role can open the pending list, with pass true in the bundle; other
            // roles fall through with no action, and getDoctorInfo hides this panel for them.
            case R.id.rl_pass:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("pass", true);
                        readyGo(PrescribeOrderListActivity.class, bundle);
                    }
                }
                break;
            case R.id.rl_welocome_manage:
                if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                    if (isAuthetication()) {
                        readyGo(WelocomSetActivity.class);
                    }
                } else {
                    readyGo(WelocomSetActivity.class);
                }
                break;
            // Selects the first tab; writing menuSelectIndex keeps the choice when the next
            // setView call rebuilds the menus.
            case R.id.tv_service:
                tv_service.setTypeface(dtypeface);
                tv_set.setTypeface(typeface);

                tv_service.setTextColor(context.getResources().getColor(R.color.white));
                iv_menu_tmp.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_menu_tmp_left));
                ll_service_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_8_top_left));
                ViewGroup.LayoutParams layoutParams = ll_service_bg.getLayoutParams();
                layoutParams.height = Util.dp2px(43f);
                ll_service_bg.setLayoutParams(layoutParams);

                menu_recyclerView.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_line_8_right));
                tv_set.setTextColor(context.getResources().getColor(R.color.color_666666));
                ll_set_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_ffffff_8_top_right));
                ViewGroup.LayoutParams layoutParams1 = ll_set_bg.getLayoutParams();
                layoutParams1.height = Util.dp2px(39f);
                ll_set_bg.setLayoutParams(layoutParams1);

                mainActivity.menuSelectIndex = 0;
                menuItemAdapter.setNewData(serverMenuBeans);
                menuItemAdapter.notifyDataSetChanged();
                break;
            // Selects the second tab with mirrored styling and index 1, so setView keeps showing
            // setMenuBeans after a refresh.
            case R.id.tv_set:
                tv_service.setTypeface(typeface);
                tv_set.setTypeface(dtypeface);

                tv_service.setTextColor(context.getResources().getColor(R.color.color_666666));
                iv_menu_tmp.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_menu_tmp_right));
                ll_service_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_ffffff_8_top_left));
                ViewGroup.LayoutParams layoutParams2 = ll_service_bg.getLayoutParams();
                layoutParams2.height = Util.dp2px(39f);
                ll_service_bg.setLayoutParams(layoutParams2);

                menu_recyclerView.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_line_8_left));

                tv_set.setTextColor(context.getResources().getColor(R.color.white));
                ll_set_bg.setBackground(context.getResources().getDrawable(R.drawable.frame_41ce8c_8_top_right));
                ViewGroup.LayoutParams layoutParams3 = ll_set_bg.getLayoutParams();
                layoutParams3.height = Util.dp2px(43f);
                ll_set_bg.setLayoutParams(layoutParams3);

                mainActivity.menuSelectIndex = 1;
                menuItemAdapter.setNewData(setMenuBeans);
                menuItemAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    /**
     * Requests the camera permission through XXPermissionsUtil, which is given the explanation
     * texts; only the success callback is implemented, so the scanner opens only after the grant.
     */
    private void ScanPermissionGet() {
        XXPermissionsUtil permissionsUtil;
        permissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title23), getResources().getString(R.string.qx_content23), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                // Request code 132 must match the check in onActivityResult, or the scan result is
                // ignored.
                readyGoForResult(CaptureActivity.class, 132);
            }
        });
        permissionsUtil.requestPermission(new IPermission[]{PermissionLists.getCameraPermission()});
    }

    /**
     * Implemented by the host activity to handle follower and profile taps; callers check it with
     * instanceof, so a host without it simply ignores those taps.
     */
    public interface setOnClickFans {
        void onClickFans();

        void onClickMine();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for request code 132 with RESULT_OK, non-null data and non-null extras;
        // every other result is dropped.
        if (requestCode == 132 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    android.util.Log.d("SCAN_CODE", "onActivityResult");
                    // The scan result extras are passed through unchanged to ScanLoginActivity.
                    readyGo(ScanLoginActivity.class, data.getExtras());
                }
            }
        }
    }


    //验证认证是否通过
    public boolean isAuthetication() {
        // Reads acceptstatus from the profile cached in spUtils, not the field: "-1" shows the
        // rejection popup with acceptcontent as the reason, "-2" the not-certified popup, "0" the
        // under-review popup, and each returns false. Only "1" returns true.
        if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("-1")) {
            // initView runs before every setview call so each popup shows only the texts of the
            // current state.
            authenticationPopup.initView();
            authenticationPopup.setview(R.drawable.authentication5, "认证审核不通过", "原由：" + spUtils.getDoctorInfoBean().getAcceptcontent(), "去修改提交");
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
        // Any other status value returns false without showing a popup.
        return false;
    }


    /**
     * Called by the popup's button in every state it shows, so the review and rejection popups
     * also lead to AuthenticationActivity1.
     */
    @Override
    public void authentication() {
        readyGo(AuthenticationActivity1.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // keycode "ysyxsj" opens MarketingActivity, "dzqm" opens ElectronicSignatureActivity with
        // the profile's sign, and any other keycode opens its linkurl in WebViewActivity.
        if (list.get(position).getKeycode().equals("ysyxsj")) {
            readyGo(MarketingActivity.class);
        } else if (list.get(position).getKeycode().equals("dzqm")) {
            Bundle bundle = new Bundle();
            bundle.putString("sign", doctorInfoBean.getSign());
            readyGo(ElectronicSignatureActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", list.get(position).getLinkurl());
            readyGo(WebViewActivity.class, bundle);
        }
    }

    /**
     * New followers are focusnum minus the seen count stored in spUtils; zero or less hides the
     * badge. With focusnum 130 and 100 stored, the badge reads "30".
     */
    private void getFansPointNum() {
        int point = Integer.parseInt(doctorInfoBean.getFocusnum()) - spUtils.getFansNum();
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (point <= 0) {
            tv_fansNumPoint.setVisibility(View.GONE);
        } else {
            tv_fansNumPoint.setVisibility(View.VISIBLE);
            // From 10000 up the badge uses one decimal and a "w" suffix, e.g. 12345 becomes
            // "1.2w"; from 1000 to 9999 a "k" suffix, e.g. 2340 becomes "2.3k"; below 1000 the
            // plain number.
            if (point >= 10000) {
                tv_fansNumPoint.setText("" + decimalFormat.format((double) point / 10000) + "w");
            } else if (1000 <= point && point < 10000) {
                tv_fansNumPoint.setText("" + decimalFormat.format((double) point / 1000) + "k");
            } else {
                tv_fansNumPoint.setText("" + point);
            }
        }
    }

    /**
     * Below 10000 the input string is returned untouched, so "123" stays "123" and not "123.0".
     * From 10000 up it is divided by 10000, formatted with two decimals and given the 万 suffix:
     * "12345" gives "1.23万" and "20000" gives "2.00万".
     */
    private String changeUnit(String num) {
        DecimalFormat df = new DecimalFormat("#.00");
        Double maxNum = Double.parseDouble(num);
        if (maxNum >= 10000) {
            num = df.format(maxNum / 10000) + "万";
        }
        return num;
    }

    /**
     * Splits the horizontal gap between grid columns so every cell ends up the same width; top and
     * bottom offsets are left at zero.
     */
    public class GridSpacingMenuItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingMenuItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Columns count from 0 at the left because items fill the grid row by row.
            int column = position % spanCount;

            // With edges included, the outer edges and each inner gap all get the full spacing.
            // For 4 columns and 8 px: column 0 gets left 8, right 2; column 1 left 6, right 4;
            // column 2 left 4, right 6; column 3 left 2, right 8; neighbours add up to 8, e.g. 2 +
            // 6.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
            } else {
                // Without edges the outer sides get 0 and each inner gap still adds up to the
                // spacing: for 4 columns and 8 px, column 0 gets 0 and 6, column 1 gets 2 and 4.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        }
    }

    /**
     * Binds a menu cell from a HomeMenuBean: title, icon resource, red dot and a click listener
     * chosen by the entry's tag.
     */
    private class MenuItemAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

        public MenuItemAdapter(@Nullable List<HomeMenuBean> data) {
            super(R.layout.item_home_menu_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HomeMenuBean item) {
            baseViewHolder.setText(R.id.tv_title, item.getTitle());
            ImageView imageView = baseViewHolder.getView(R.id.iv_icon);
            imageView.setImageDrawable(getResources().getDrawable(item.getImage()));
            // Status 1 shows the red dot and any other value hides it; only entry 202 is built
            // with a non-zero status in setView.
            if (item.getStatus() == 1) {
                baseViewHolder.getView(R.id.iv_red).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.iv_red).setVisibility(View.GONE);
            }

            LinearLayout linearLayout = baseViewHolder.getView(R.id.item_view);
            // The listener is set again on every bind, so a recycled cell always acts on the entry
            // it currently shows.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = item.getTag();
                    // Tags map to the screens opened. 104 has no gate; 108 and 201 refuse a
                    // non-empty role; 105, 107 and 202 let a non-empty role through only when it
                    // is "0"; the other tags open for any non-empty role. A tag with no case does
                    // nothing.
                    switch (tag) {
                        case 101:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(InquiryListActivity.class);
                                }
                            } else {
                                readyGo(InquiryListActivity.class);
                            }
                            break;
                        case 102:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(PrescribeOrderListActivity.class);
                                }
                            } else {
                                readyGo(PrescribeOrderListActivity.class);
                            }
                            break;
                        case 103:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(ReserveOrderActivity.class);
                                }
                            } else {
                                readyGo(ReserveOrderActivity.class);
                            }
                            break;
                        case 104:
                            readyGo(ElectronicPrescribeListActivity.class);
                            break;
                        case 106:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(DoctorQRCodeActivity.class);
                                }
                            } else {
                                readyGo(DoctorQRCodeActivity.class);
                            }
                            break;
                        case 105:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(VisitActivity.class);
                                }
                            } else {
                                if (doctorInfoBean.getRole().equals("0")) {
                                    readyGo(VisitActivity.class);
                                } else {
                                    ToastUtil.showToast("您暂无操作该功能权限");
                                }
                            }
                            break;
                        case 107:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(FamilyServiceActivity.class);
                                }
                            } else {
                                if (doctorInfoBean.getRole().equals("0")) {
                                    readyGo(FamilyServiceActivity.class);
                                } else {
                                    ToastUtil.showToast("您暂无操作该功能权限");
                                }
                            }
                            break;
                        // The purchase list needs an empty role and passing certification; any
                        // other role gets the no-permission toast.
                        case 108:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(PurchaseOrderListActivity.class);
                                }
                            } else {
                                ToastUtil.showToast("您暂无操作该功能权限");
                            }
                            break;
                        case 201:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(MyAccountActivity.class);
                                }
                            } else {
                                ToastUtil.showToast("您暂无操作该功能权限");
                            }
                            break;
                        case 202:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(InquirySetActivity.class);
                                }
                            } else {
                                if (doctorInfoBean.getRole().equals("0")) {
                                    readyGo(InquirySetActivity.class);
                                } else {
                                    ToastUtil.showToast("您暂无操作该功能权限");
                                }
                            }
                            break;
                        case 203:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(VisitSetActivity.class);
                                }
                            } else {
                                readyGo(VisitSetActivity.class);
                            }
                            break;
                        // The grid's template entry opens TemplateManageActivity, a different
                        // screen from the one the tv_template tap opens.
                        case 204:
                            if (doctorInfoBean != null && TextUtils.isEmpty(doctorInfoBean.getRole())) {
                                if (isAuthetication()) {
                                    readyGo(TemplateManageActivity.class);
                                }
                            } else {
                                readyGo(TemplateManageActivity.class);
                            }
                            break;
                    }
                }
            });
        }
    }
}
