/*
 * Shows one kaidan order, fetched by the "id" intent extra, and lets the user edit it, open it
 * again, void it, or open its report, record or QR code. onResume calls getData. Its callback
 * stores the bean and posts message 3 to the main-thread handler, which calls setView to fill the
 * header, remarks, status, buttons and the per-item price list. setView also rebuilds
 * ProjectNameAdapter, whose binding calls changeContentView to show the item at selectPosition in
 * one of four panels. Edits and voids end by calling getData again, so the screen always redraws
 * from a fresh bean.
 */
package com.obterex.life.kaidan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.bean.KaidanDetailBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.bean.VerifyBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.medicalRecordTemplate.DiagnosticRecordActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.KaidanZuofeiPopup;
import com.obterex.life.popupwindow.VerifyPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * All fields here are read only after getData has stored kaidanDetailBean, so no view code runs
 * against a null bean unless a click arrives before the first fetch returns.
 */
public class KaidanDetailActivity extends BaseActivity {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_jjyz)
    TextView tv_jjyz;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    /**
     * Container that setView empties and refills with one name-and-price row per order item on
     * every refresh.
     */
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.tv_bianbing)
    TextView tv_bianbing;
    @BindView(R.id.tv_bianbing1)
    TextView tv_bianbing1;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.tv_bianzheng)
    TextView tv_bianzheng;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.tv_zhenduan)
    TextView tv_zhenduan;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.tv_invalidReason)
    TextView tv_invalidReason;
    @BindView(R.id.ll_invalidReason)
    LinearLayout ll_invalidReason;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.ll_bw)
    LinearLayout ll_bw;
    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;
    @BindView(R.id.ll_cjfs)
    LinearLayout ll_cjfs;
    @BindView(R.id.ll_cyks)
    LinearLayout ll_cyks;
    @BindView(R.id.ll_gg)
    LinearLayout ll_gg;
    @BindView(R.id.ll_jyd)
    LinearLayout ll_jyd;
    @BindView(R.id.ll_jcd)
    LinearLayout ll_jcd;
    @BindView(R.id.ll_hcd)
    LinearLayout ll_hcd;
    @BindView(R.id.ll_zld)
    LinearLayout ll_zld;
    /**
     * The jyd_, jcd_, hcd_ and zld_ views belong to the panels ll_jyd, ll_jcd, ll_hcd and ll_zld.
     * changeContentView shows exactly one of them, for order types 1, 2, 3 and 4 respectively.
     */
    @BindView(R.id.jyd_bh)
    TextView jyd_bh;
    @BindView(R.id.jcd_bh)
    TextView jcd_bh;
    @BindView(R.id.hcd_bh)
    TextView hcd_bh;
    @BindView(R.id.zld_bh)
    TextView zld_bh;
    @BindView(R.id.jyd_xm)
    TextView jyd_xm;
    @BindView(R.id.jcd_xm)
    TextView jcd_xm;
    @BindView(R.id.hcd_xm)
    TextView hcd_xm;
    @BindView(R.id.zld_xm)
    TextView zld_xm;
    @BindView(R.id.jyd_gg)
    TextView jyd_gg;
    @BindView(R.id.jcd_bw)
    TextView jcd_bw;
    @BindView(R.id.zld_bw)
    TextView zld_bw;
    @BindView(R.id.hcd_pl)
    TextView hcd_pl;
    @BindView(R.id.zld_pl)
    TextView zld_pl;
    @BindView(R.id.jyd_cjfs)
    TextView jyd_cjfs;
    @BindView(R.id.jyd_cyks)
    TextView jyd_cyks;
    @BindView(R.id.hcd_ks)
    TextView hcd_ks;
    @BindView(R.id.jcd_ks)
    TextView jcd_ks;
    @BindView(R.id.jyd_ks)
    TextView jyd_ks;
    @BindView(R.id.zld_ks)
    TextView zld_ks;
    @BindView(R.id.hcd_dl)
    TextView hcd_dl;
    @BindView(R.id.hcd_zl)
    TextView hcd_zl;
    @BindView(R.id.zld_sl)
    TextView hcd_sl;
    @BindView(R.id.hcd_yz)
    TextView hcd_yz;
    @BindView(R.id.jcd_yz)
    TextView jcd_yz;
    @BindView(R.id.jyd_yz)
    TextView jyd_yz;
    @BindView(R.id.zld_yz)
    TextView zld_yz;
    @BindView(R.id.hcd_price)
    TextView hcd_price;
    @BindView(R.id.jcd_price)
    TextView jcd_price;
    @BindView(R.id.jyd_price)
    TextView jyd_price;
    @BindView(R.id.zld_price)
    TextView zld_price;
    @BindView(R.id.hcd_status)
    TextView hcd_status;
    @BindView(R.id.jcd_status)
    TextView jcd_status;
    @BindView(R.id.jyd_status)
    TextView jyd_status;
    @BindView(R.id.zld_status)
    TextView zld_status;
    @BindView(R.id.ll_hcd_yz)
    LinearLayout ll_hcd_yz;
    @BindView(R.id.ll_jcd_yz)
    LinearLayout ll_jcd_yz;
    @BindView(R.id.ll_jyd_yz)
    LinearLayout ll_jyd_yz;
    @BindView(R.id.ll_zld_yz)
    LinearLayout ll_zld_yz;
    @BindView(R.id.ll_jcd_zxks)
    LinearLayout ll_jcd_zxks;
    @BindView(R.id.ll_jyd_zxks)
    LinearLayout ll_jyd_zxks;
    @BindView(R.id.ll_hcd_zxks)
    LinearLayout ll_hcd_zxks;
    @BindView(R.id.ll_zld_zxks)
    LinearLayout ll_zld_zxks;
    @BindView(R.id.ll_zld_pl)
    LinearLayout ll_zld_pl;
    /**
     * Visible only while the order is unpaid and no item carries execute status -1. It is set that
     * way in setView.
     */
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_again_kaidan)
    TextView tv_again_kaidan;
    /**
     * Styled as active in setView only when isReport is 1. onClick also ignores it unless isReport
     * is 1.
     */
    @BindView(R.id.tv_check_bg)
    TextView tv_check_bg;
    @BindView(R.id.projectRecyclerView)
    RecyclerView projectRecyclerView;
    /**
     * Shown by verify when the server reports that the order can no longer be changed, with the
     * returned end time as its content.
     */
    private VerifyPopup verifyPopup;
    /**
     * Shown by sendReturnVisit with the server message when it answers adviceid "-1".
     */
    private HintPopup hintPopup;
    /**
     * Null until the first getData response arrives. Each response replaces it with a new bean.
     * setView, the adapter, changeContentView and every click handler read this single shared
     * instance.
     */
    private KaidanDetailBean kaidanDetailBean;
    @BindView(R.id.ll_bljl)
    RelativeLayout ll_bljl;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * Its enabled state is decided in setView by three checks applied in order, where a later
     * check overrides an earlier one.
     */
    @BindView(R.id.tv_zuofei)
    TextView tv_zuofei;

    /**
     * Runs on the main looper, so setView always touches views on the UI thread even though the
     * response may be delivered from elsewhere.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the screen is finishing or destroyed, so setView never writes
            // to views of a dead activity after a late response.
            if (!(context instanceof Activity)) {
                return;
            }
            if (((Activity) context).isFinishing()) {
                return;
            }
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }
            switch (msg.what) {
                // Message 3 is the only one handled. getData posts it after storing a new bean.
                case 3:
                    setView();
                    break;
            }
        }
    };
    /**
     * Recreated in every setView call, so item count and selection always reflect the latest bean.
     */
    ProjectNameAdapter projectNameAdapter;


    /**
     * This screen never subscribes to EventBus. It only posts to it, from the void callback in
     * onClick.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.kaidandetail_activity;
    }

    @Override
    protected void initView() {
        // The right-hand top-bar action opens the QR code screen. setView decides whether that
        // action is visible.
        initTopbar(R.string.text24, R.string.empty, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrcode();
            }
        }, false);

        // Both popups are anchored to root_view and reused for every showing. Only their content
        // text changes.
        hintPopup = new HintPopup(context, root_view);
        verifyPopup = new VerifyPopup(context, root_view);
    }

    /**
     * Refetches on every resume, so returning from the edit, reopen or record screens always shows
     * current server data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // The same "id" extra is reused by verify, so the intent must carry it for both calls.
        String id = getIntent().getStringExtra("id");
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .getKaidanDetail(id), new RequestCallBack<KaidanDetailBean>(context) {
            @Override
            protected void onSuccess(KaidanDetailBean data) {
                kaidanDetailBean = data;
                // 设置是否有作废的项
                for (KaiDanProjectBean kaiDanProjectBean : kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList()) {
                    // parseInt throws if the server sends a non-numeric execute status.
                    if (Integer.parseInt(kaiDanProjectBean.getExecuteStatus()) == -1) {
                        kaidanDetailBean.setIsZuoFei(1);
                    }
                }

                // Hands the rendering to the main-thread handler instead of calling setView
                // directly, so the lifecycle checks there apply.
                handler.sendEmptyMessage(3);
            }

            // Failures are ignored, so the screen keeps whatever it showed before.
            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private void setView() {
        // Two-decimal format shared by the total and the per-item prices. For example, "12.5"
        // renders as 12.50.
        DecimalFormat df = new DecimalFormat("0.00");
        // The top-bar QR action is offered only for billing type 2. Its click goes to getQrcode.
        if (kaidanDetailBean.getBillingType() == 2) {
            right.setVisibility(View.VISIBLE);
            right.setText("二维码");
            right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            right.setVisibility(View.GONE);
        }

        // The title is the creation time followed by the logged-in doctor's real name, separated
        // by a space.
        if (kaidanDetailBean != null && kaidanDetailBean.getCreateTime() != null && spUtils.getDoctorInfoBean() != null && spUtils.getDoctorInfoBean().getRealname() != null) {
            String title = kaidanDetailBean.getCreateTime() + " " + spUtils.getDoctorInfoBean().getRealname();
            if (tv_title != null && !TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
        }


        if (kaidanDetailBean.getPatientName() != null) {
            tv_name.setText(kaidanDetailBean.getPatientName());
        }
        String age = kaidanDetailBean.getAgeDescribe();
        tv_age.setText(age);
        Drawable nav_up;
        if (!TextUtils.isEmpty(kaidanDetailBean.getInvalidReason())) {
            ll_invalidReason.setVisibility(View.VISIBLE);
            tv_invalidReason.setText(kaidanDetailBean.getInvalidReason());
        } else {
            ll_invalidReason.setVisibility(View.GONE);
        }
        // Sex "0" gets the men avatar and icon. Any other value gets the women ones. parseInt
        // throws on a null or non-numeric sex.
        if (Integer.parseInt(kaidanDetailBean.getSex()) == 0) {//男
            avatar.setImageResource(R.drawable.man_icon);
            nav_up = getResources().getDrawable(R.drawable.men);
        } else {//女
            avatar.setImageResource(R.drawable.woman_icon);
            nav_up = getResources().getDrawable(R.drawable.women);
        }
        // setCompoundDrawables needs explicit bounds. Without setBounds the drawable would draw
        // with zero size next to the age.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_age.setCompoundDrawables(null, null, nav_up, null);
        tv_age.setCompoundDrawablePadding(Util.dp2px(5));
        // Each remark list is joined with commas. For example, ["A","B"] shows "A,B". An empty
        // list hides its whole row. The lists are assumed non-null.
        if (kaidanDetailBean.getDiseaseRemark().size() > 0) {
            ll_bianbing.setVisibility(View.VISIBLE);
            tv_bianbing.setText(String.join(",", kaidanDetailBean.getDiseaseRemark()));
        } else {
            ll_bianbing.setVisibility(View.GONE);
        }
        if (kaidanDetailBean.getDialecticalRemark().size() > 0) {
            ll_bianzheng.setVisibility(View.VISIBLE);
            tv_bianzheng.setText(String.join(",", kaidanDetailBean.getDialecticalRemark()));
        } else {
            ll_bianzheng.setVisibility(View.GONE);
        }
        if (kaidanDetailBean.getDiagnoseRemark().size() > 0) {
            ll_zhenduan.setVisibility(View.VISIBLE);
            tv_zhenduan.setText(String.join(",", kaidanDetailBean.getDiagnoseRemark()));
        } else {
            ll_zhenduan.setVisibility(View.GONE);
        }

        // The ll_bljl entry is hidden only when all four record fields are empty. Any one of them
        // being filled makes it visible and clickable.
        if (TextUtils.isEmpty(kaidanDetailBean.getAddComplaint()) && TextUtils.isEmpty(kaidanDetailBean.getPresentHistory())
                && TextUtils.isEmpty(kaidanDetailBean.getPreviousHistory()) && TextUtils.isEmpty(kaidanDetailBean.getPhysicalCheck())) {
            ll_bljl.setVisibility(View.GONE);
        } else {
            ll_bljl.setVisibility(View.VISIBLE);
        }

        tv_start_time.setText(kaidanDetailBean.getStartTime());
        tv_end_time.setText(kaidanDetailBean.getEndTime());
        tv_order_id.setText(kaidanDetailBean.getOrderNo());
        // Pay statuses "-1", "0" and "1" map to 已作废, 待支付 and 已支付. Any other value leaves the
        // previous text in place.
        if (kaidanDetailBean.getPayStatus().equals("-1")) {
            tv_status.setText("已作废");
        } else if (kaidanDetailBean.getPayStatus().equals("0")) {
            tv_status.setText("待支付");
        } else if (kaidanDetailBean.getPayStatus().equals("1")) {
            tv_status.setText("已支付");
        }
        // The total arrives as a string. For example, "30" becomes ¥30.00.
        tv_total_price.setText("¥" + df.format(Double.parseDouble(kaidanDetailBean.getTotal())));
        if (kaidanDetailBean.getEmergency() == 1) {
            tv_jjyz.setVisibility(View.VISIBLE);
        } else {
            tv_jjyz.setVisibility(View.GONE);
        }

        // First check: tv_zuofei is enabled only for an unpaid order with no voided item.
        if (Integer.parseInt(kaidanDetailBean.getPayStatus()) == 0 && kaidanDetailBean.getIsZuoFei() == 0) {
            tv_zuofei.setBackground(getResources().getDrawable(R.drawable.frame_fb3840_line_4));
            tv_zuofei.setTextColor(getResources().getColor(R.color.color_fb3840));
            tv_zuofei.setEnabled(true);
        } else {//不能改
            tv_zuofei.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
            tv_zuofei.setTextColor(getResources().getColor(R.color.color_cccccc));
            tv_zuofei.setEnabled(false);
        }

        // Second check, for a paid order: if at least one item still has execute status 0,
        // tv_zuofei is re-enabled. For example, statuses 1, 0 enable it, while 1, 2 leave it
        // disabled.
        if (Integer.parseInt(kaidanDetailBean.getPayStatus()) == 1) {//已支付
            // 如果有一个单子没有执行，则可以作废，否则不能作废
            boolean isZuofei = false;
            for (KaiDanProjectBean kaiDanProjectBean : kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList()) {
                if (Integer.parseInt(kaiDanProjectBean.getExecuteStatus()) == 0) {
                    isZuofei = true;
                    break;
                }
            }
            if (isZuofei) {
                tv_zuofei.setBackground(getResources().getDrawable(R.drawable.frame_fb3840_line_4));
                tv_zuofei.setTextColor(getResources().getColor(R.color.color_fb3840));
                tv_zuofei.setEnabled(true);
            }
        }

        // Third check: an order with a report always disables tv_zuofei, overriding both checks
        // above, and lights up the report button.
        if (kaidanDetailBean.getIsReport() == 1) {
            tv_check_bg.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
            tv_check_bg.setTextColor(getResources().getColor(R.color.color_41ce8c));

            tv_zuofei.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
            tv_zuofei.setTextColor(getResources().getColor(R.color.color_cccccc));
            tv_zuofei.setEnabled(false);
        } else {
            tv_check_bg.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
            tv_check_bg.setTextColor(getResources().getColor(R.color.color_cccccc));
        }

        //修改订单
        if (Integer.parseInt(kaidanDetailBean.getPayStatus()) == 0 && kaidanDetailBean.getIsZuoFei() == 0) {
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setText("修改订单");
        } else {
            tv_edit.setVisibility(View.GONE);
        }

        // Keeps a selection from an earlier fetch inside the new list. If the list shrank from 3
        // items to 1, a selectPosition of 2 becomes 0. Without this, changeContentView would go
        // out of range.
        if (selectPosition >= kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList().size()) {
            selectPosition = 0;
        }
        // A four-column grid of tabs labelled 项目1, 项目2 and so on, one per order item.
        projectRecyclerView.setLayoutManager(new GridLayoutManager(KaidanDetailActivity.this, 4));
        projectNameAdapter = new ProjectNameAdapter();
        projectRecyclerView.setAdapter(projectNameAdapter);
        projectNameAdapter.notifyDataSetChanged();
        // Clears the old rows first, because setView runs on every refresh and would otherwise
        // stack duplicate rows.
        ll_money.removeAllViews();
        for (int i = 0; i < kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList().size(); i++) {
            KaiDanProjectBean kaiDanProjectBean = kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList().get(i);
            String name = kaiDanProjectBean.getItemName();
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, Util.dp2px(15), 0, 0);

            RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The name is laid out to the left of the price view with id 100 + i. For example, row
            // 0 pairs name id 1 with price id 100, so long names ellipsize before reaching the
            // price.
            textViewParams.addRule(RelativeLayout.LEFT_OF, 100 + i);
            textViewParams.setMargins(0, 0, Util.dp2px(20), 0);
            TextView textView = new TextView(context);
            textView.setId(i + 1);
            textView.setText(name);
            textView.setTextColor(getResources().getColor(R.color.color_666666));
            textView.setTextSize(15);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            RelativeLayout.LayoutParams nemeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The price is pinned to the right edge, so the name view's LEFT_OF rule has a fixed
            // anchor.
            nemeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            nemeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);


            TextView nemeTextView = new TextView(context);
            nemeTextView.setId(100 + i);
            nemeTextView.setText("￥" + df.format(Double.parseDouble(kaiDanProjectBean.getTotal())));
            nemeTextView.setTextColor(getResources().getColor(R.color.color_666666));
            nemeTextView.setTextSize(15);
            relativeLayout.addView(textView, textViewParams);
            relativeLayout.addView(nemeTextView, nemeLayoutParams);
            ll_money.addView(relativeLayout, layoutParams);
        }
    }

    /**
     * Asks the server whether this advice can be opened again. It is only called from setData for
     * billing type 1 with one of the listed advice statuses.
     */
    private void sendReturnVisit() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .sendReturnVisit(kaidanDetailBean.getAdviceId() + ""), new RequestCallBack<ReturnVisitBean>(context) {
            @Override
            protected void onSuccess(ReturnVisitBean returnVisitBean) {
                //不允许重开的弹出提示；否则去开单
                if (returnVisitBean.getAdviceid().equals("-1")
                ) {
                    hintPopup.setcontent(returnVisitBean.getMessage());
                    hintPopup.showPopupWindow();
                } else {
                    Bundle bundle = new Bundle();
                    kaidanDetailBean.setAdviceId(Integer.parseInt(returnVisitBean.getAdviceid()));
                    // On this path billing type is always 1, so isKaidan is false. isEditType 2
                    // matches the other reopen paths in setData.
                    bundle.putBoolean("isKaidan", kaidanDetailBean.getBillingType() != 1);
                    bundle.putSerializable("KaidanDetailBean", kaidanDetailBean);
                    bundle.putInt("isEditType", 2);
                    readyGo(OnlineBillActivity.class, bundle);
                }
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    @OnClick({R.id.tv_edit, R.id.tv_again_kaidan, R.id.tv_check_bg, R.id.ll_bljl, R.id.tv_zuofei})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // The edit and reopen buttons share the same three gates. The first is that online
            // inspection must be enabled. The second is that billing type 2 also needs open
            // inspection. The third is that any non-empty role blocks the action with a permission
            // toast.
            case R.id.tv_edit:
                if (spUtils.getDoctorInfoBean().getIsOnlineInspection() == 0) {
                    ToastUtil.showToast("该功能暂不可用");
                    return;
                }
                if (spUtils.getDoctorInfoBean().getIsOpenInspection() == 0) {
                    if (kaidanDetailBean != null && kaidanDetailBean.getBillingType() == 2) {
                        ToastUtil.showToast("该功能暂不可用");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // An order with a voided item returns silently and never reaches verify.
                if (kaidanDetailBean != null && kaidanDetailBean.getIsZuoFei() == 1) {
                    return;
                }
                verify();
                break;
            case R.id.tv_check_bg:
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // Acts only when isReport is 1, matching the active styling given in setView.
                if (kaidanDetailBean == null || kaidanDetailBean.getIsReport() == 0) {
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("hospitalId", kaidanDetailBean.getHospitalId());
                bundle.putInt("patientId", kaidanDetailBean.getPatientId());
                bundle.putString("age", kaidanDetailBean.getAge());
                bundle.putString("name", kaidanDetailBean.getPatientName());
                // Sex "0" is passed as 男 and anything else as 女, the same split setView uses for
                // the avatar.
                bundle.putString("sex", Integer.parseInt(kaidanDetailBean.getSex()) == 0 ? "男" : "女");
                readyGo(CheckReportActivity.class, bundle);


                break;
            case R.id.tv_again_kaidan:
                if (spUtils.getDoctorInfoBean().getIsOnlineInspection() == 0) {
                    ToastUtil.showToast("该功能暂不可用");
                    return;
                }
                if (spUtils.getDoctorInfoBean().getIsOpenInspection() == 0) {
                    if (kaidanDetailBean != null && kaidanDetailBean.getBillingType() == 2) {
                        ToastUtil.showToast("该功能暂不可用");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                if (kaidanDetailBean == null) {
                    return;
                }
                // Type 2 selects the reopen branch of setData.
                setData(2);
                break;
            case R.id.ll_bljl:
                if (kaidanDetailBean == null) {
                    return;
                }
                // Opens the record screen with type 2 and isEdit 2, carrying a new
                // DiagnosticRecordBean filled with six fields from the order.
                bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("isEdit", 2);
                DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();
                diagnosticRecordBean.setComplaint(kaidanDetailBean.getAddComplaint());
                diagnosticRecordBean.setPresentHistory(kaidanDetailBean.getPresentHistory());
                diagnosticRecordBean.setPhysicalCheck(kaidanDetailBean.getPhysicalCheck());
                diagnosticRecordBean.setPreviousHistory(kaidanDetailBean.getPreviousHistory());
                diagnosticRecordBean.setHandlingOpinions(kaidanDetailBean.getHandlingOpinions());
                diagnosticRecordBean.setAllergyHistory(kaidanDetailBean.getAllergyHistory());
                bundle.putSerializable("diagnosticRecordBean", diagnosticRecordBean);
                readyGo(DiagnosticRecordActivity.class, bundle);
                break;
            case R.id.tv_zuofei:
                if (kaidanDetailBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // The popup gets the order id parsed to int, so a non-numeric id throws here. Its
                // callback tells other screens through EventBus to refresh their kaidan list, then
                // refetches this one.
                KaidanZuofeiPopup zuofeiPopup = new KaidanZuofeiPopup(context, Integer.parseInt(kaidanDetailBean.getId()), new KaidanZuofeiPopup.ZuofeiBack() {
                    @Override
                    public void setZuofeiCallback() {
                        EventBus.getDefault().post(new EventBusMessage("refreshKaidanList", ""));
                        getData();
                    }
                });
                zuofeiPopup.showPopupWindow();
                break;

        }
    }

    /**
     * Only reachable through the top-bar action that setView shows for billing type 2. Age and sex
     * are parsed to int, so non-numeric values throw.
     */
    private void getQrcode() {
        Bundle bundle = new Bundle();
        bundle.putString("codeImg", kaidanDetailBean.getUrl());
        bundle.putString("name", kaidanDetailBean.getPatientName());
        bundle.putInt("age", Integer.parseInt(kaidanDetailBean.getAge()));
        bundle.putString("ageDescribe", kaidanDetailBean.getAgeDescribe());
        bundle.putInt("sex", Integer.parseInt(kaidanDetailBean.getSex()));
        bundle.putBoolean("isDetail", true);
        readyGo(FaceKaidanSuccessActivity.class, bundle);
    }

    /**
     * Checks with the server whether the order can still be changed. Isupdate 1 continues to
     * setData(1). Any other value shows verifyPopup with the returned end time.
     */
    private void verify() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .verify(getIntent().getStringExtra("id")), new RequestCallBack<VerifyBean>() {
            @Override
            protected void onSuccess(VerifyBean data) {
                if (data.getIsupdate() == 1) {//可以修改
                    setData(1);
                } else {//不可以修改
                    verifyPopup.setcontent(data.getEndtime());
                    verifyPopup.showPopupWindow();
                }
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * Type 1 edits the order and waits for a result. Any other type reopens it. Both paths send
     * the current bean and isKaidan, which is true unless billing type is 1.
     */
    private void setData(int type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isKaidan", kaidanDetailBean.getBillingType() != 1);
        bundle.putSerializable("KaidanDetailBean", kaidanDetailBean);
        if (type == 1) {//修改订单
            bundle.putInt("isEditType", 3);
            // Request code 117 is the one onActivityResult watches for, so a successful edit
            // triggers getData.
            readyGoForResult(OnlineBillActivity.class, 117, bundle);
        } else {
            // For billing type 1, the listed advice statuses must first pass sendReturnVisit.
            // Other statuses go straight to the bill screen with isEditType 2 and isKaidan false.
            if (kaidanDetailBean.getBillingType() == 1) {
                if (kaidanDetailBean.getAdviceStatus() == 171
                        || kaidanDetailBean.getAdviceStatus() == 172
                        || kaidanDetailBean.getAdviceStatus() == 173
                        || kaidanDetailBean.getAdviceStatus() == 362
                        || kaidanDetailBean.getAdviceStatus() == 10218) {
                    sendReturnVisit();
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isKaidan", kaidanDetailBean.getBillingType() != 1);
                    bundle1.putSerializable("KaidanDetailBean", kaidanDetailBean);
                    bundle1.putInt("isEditType", 2);
                    readyGo(OnlineBillActivity.class, bundle1);
                }
            } else {//重开
                bundle.putInt("isEditType", 2);
                readyGo(OnlineBillActivity.class, bundle);
            }
        }
    }

    /**
     * Tab strip over the order items. oldView, oldBtn and lineView remember the highlighted tab so
     * the next click can restore it.
     */
    class ProjectNameAdapter extends RecyclerView.Adapter<ProjectNameAdapter.Holder> {
        private View oldView;
        private View lineView;
        private RadioButton oldBtn;

        @Override
        public Holder onCreateViewHolder(ViewGroup p, int arg1) {
            View v = LayoutInflater.from(KaidanDetailActivity.this).inflate(R.layout.item_kaidan_project_name, p, false);
            Holder h = new Holder(v);
            return h;

        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {

            // Every bind redraws the detail panels for selectPosition, whatever position is being
            // bound, so the panels always match the stored selection.
            changeContentView();
            // The selected tab gets white text on green with its line hidden, and it becomes the
            // tab to restore on the next click.
            if (position == selectPosition) {
                holder.radioButton.setTextColor(getResources().getColor(R.color.white));
                holder.lineView.setVisibility(View.GONE);
                holder.radioButton.setBackgroundColor(getResources().getColor(R.color.color_41ce8c));
                oldView = holder.radioButton;
                oldBtn = holder.radioButton;
                lineView = holder.lineView;
            }
            holder.radioButton.setText("项目" + (position + 1));
            // The view id is set to the position so the click handler can read the tapped index
            // back through getId.
            holder.radioButton.setId(position);
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order matters here. The new tab is highlighted, then the previous one is
                    // reset to white with 999999 text and its line shown, then the stored
                    // references move to the new tab before the panels are redrawn.
                    selectPosition = view.getId();
                    view.setBackgroundColor(getResources().getColor(R.color.color_41ce8c));
                    holder.radioButton.setTextColor(getResources().getColor(R.color.white));
                    holder.lineView.setVisibility(View.GONE);
                    if (oldView != null) {
                        oldView.setBackgroundColor(getResources().getColor(R.color.white));
                        oldBtn.setTextColor(getResources().getColor(R.color.color_999999));
                        lineView.setVisibility(View.VISIBLE);
                    }
                    oldView = view;
                    oldBtn = holder.radioButton;
                    lineView = holder.lineView;
                    changeContentView();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the bean directly, which is why the adapter is only created in setView after a
            // bean exists.
            return kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList().size();
        }

        /**
         * Holds the tab button found under R.id.tv_name and the divider line that is hidden while
         * the tab is selected.
         */
        class Holder extends RecyclerView.ViewHolder {
            private RadioButton radioButton;
            private View lineView;

            public Holder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.tv_name);
                lineView = itemView.findViewById(R.id.lineView);
            }
        }
    }

    /**
     * Index into the order item list for the tab whose detail is shown. It survives refetches and
     * is clamped in setView.
     */
    private int selectPosition = 0;

    /**
     * Only reached through adapter binding or a tab click, both of which need at least one item,
     * so get(selectPosition) has an element to return.
     */
    private void changeContentView() {
        KaiDanProjectBean kaiDanProjectBean = kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList().get(selectPosition);

        DecimalFormat df = new DecimalFormat("0.00");
        // Order types 1 to 4 each show their own panel and hide the other three. Any other type
        // leaves the panels as they were.
        if (kaiDanProjectBean.getOrderType() == 1) {//化验
            ll_jyd.setVisibility(View.VISIBLE);
            ll_jcd.setVisibility(View.GONE);
            ll_hcd.setVisibility(View.GONE);
            ll_zld.setVisibility(View.GONE);
            jyd_xm.setText(kaiDanProjectBean.getItemName());
            jyd_gg.setText(kaiDanProjectBean.getSpec());
            jyd_cjfs.setText(kaiDanProjectBean.getAcquisitionMethods());
            jyd_ks.setText(kaiDanProjectBean.getImplementDeptName());
            jyd_yz.setText(kaiDanProjectBean.getRemake());
            jyd_bh.setText(kaiDanProjectBean.getOrderNum());
            jyd_price.setText("￥" + df.format(Double.parseDouble(kaiDanProjectBean.getTotal())));
            jyd_status.setText(getOrderStatusStr(Integer.parseInt(kaiDanProjectBean.getExecuteStatus())));
            // Within a panel, each optional row is hidden when its source field is empty. The
            // row's text is still set beforehand, except for the ll_cyks row.
            if (TextUtils.isEmpty(kaiDanProjectBean.getExecuteDeptName())) {
                ll_cyks.setVisibility(View.GONE);
            } else {
                ll_cyks.setVisibility(View.VISIBLE);
                jyd_cyks.setText(kaiDanProjectBean.getExecuteDeptName());
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getSpec())) {
                ll_gg.setVisibility(View.GONE);
            } else {
                ll_gg.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getAcquisitionMethods())) {
                ll_cjfs.setVisibility(View.GONE);
            } else {
                ll_cjfs.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                ll_jyd_zxks.setVisibility(View.GONE);
            } else {
                ll_jyd_zxks.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                ll_jyd_yz.setVisibility(View.GONE);
            } else {
                ll_jyd_yz.setVisibility(View.VISIBLE);
            }
        } else if (kaiDanProjectBean.getOrderType() == 2) {//检查
            ll_jyd.setVisibility(View.GONE);
            ll_jcd.setVisibility(View.VISIBLE);
            ll_hcd.setVisibility(View.GONE);
            ll_zld.setVisibility(View.GONE);
            jcd_xm.setText(kaiDanProjectBean.getItemName());
            jcd_bw.setText(kaiDanProjectBean.getCheckMethod());
            jcd_ks.setText(kaiDanProjectBean.getImplementDeptName());
            jcd_yz.setText(kaiDanProjectBean.getRemake());
            jcd_bh.setText(kaiDanProjectBean.getOrderNum());
            jcd_price.setText("￥" + df.format(Double.parseDouble(kaiDanProjectBean.getTotal())));
            jcd_status.setText(getOrderStatusStr(Integer.parseInt(kaiDanProjectBean.getExecuteStatus())));
            if (TextUtils.isEmpty(kaiDanProjectBean.getCheckMethod())) {
                ll_bw.setVisibility(View.GONE);
            } else {
                ll_bw.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                ll_jcd_zxks.setVisibility(View.GONE);
            } else {
                ll_jcd_zxks.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                ll_jcd_yz.setVisibility(View.GONE);
            } else {
                ll_jcd_yz.setVisibility(View.VISIBLE);
            }
        } else if (kaiDanProjectBean.getOrderType() == 3) {
            ll_jyd.setVisibility(View.GONE);
            ll_jcd.setVisibility(View.GONE);
            ll_hcd.setVisibility(View.VISIBLE);
            ll_zld.setVisibility(View.GONE);
            hcd_xm.setText(kaiDanProjectBean.getItemName());
            // Amount and single amount are appended to "" so that they are passed to setText as
            // strings.
            hcd_zl.setText(kaiDanProjectBean.getAmount() + "");
            hcd_dl.setText(kaiDanProjectBean.getSingleAmount() + "");
            hcd_pl.setText(kaiDanProjectBean.getDiagnosisAndFrequencyName());
            hcd_ks.setText(kaiDanProjectBean.getImplementDeptName());
            hcd_yz.setText(kaiDanProjectBean.getRemake());
            hcd_bh.setText(kaiDanProjectBean.getOrderNum());
            hcd_price.setText("￥" + df.format(Double.parseDouble(kaiDanProjectBean.getTotal())));
            hcd_status.setText(getOrderStatusStr(Integer.parseInt(kaiDanProjectBean.getExecuteStatus())));
            if (TextUtils.isEmpty(kaiDanProjectBean.getDiagnosisAndFrequencyName())) {
                ll_pl.setVisibility(View.GONE);
            } else {
                ll_pl.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                ll_hcd_zxks.setVisibility(View.GONE);
            } else {
                ll_hcd_zxks.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                ll_hcd_yz.setVisibility(View.GONE);
            } else {
                ll_hcd_yz.setVisibility(View.VISIBLE);
            }
        } else if (kaiDanProjectBean.getOrderType() == 4) {//诊疗
            ll_jyd.setVisibility(View.GONE);
            ll_jcd.setVisibility(View.GONE);
            ll_hcd.setVisibility(View.GONE);
            ll_zld.setVisibility(View.VISIBLE);
            zld_xm.setText(kaiDanProjectBean.getItemName());
            zld_pl.setText(kaiDanProjectBean.getDiagnosisAndFrequencyName());
            zld_ks.setText(kaiDanProjectBean.getImplementDeptName());
            zld_yz.setText(kaiDanProjectBean.getRemake());
            zld_bh.setText(kaiDanProjectBean.getOrderNum());
            zld_price.setText("￥" + df.format(Double.parseDouble(kaiDanProjectBean.getTotal())));
            zld_status.setText(getOrderStatusStr(Integer.parseInt(kaiDanProjectBean.getExecuteStatus())));
            if (TextUtils.isEmpty(kaiDanProjectBean.getDiagnosisAndFrequencyName())) {
                ll_zld_pl.setVisibility(View.GONE);
            } else {
                ll_zld_pl.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                ll_zld_zxks.setVisibility(View.GONE);
            } else {
                ll_zld_zxks.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                ll_zld_yz.setVisibility(View.GONE);
            } else {
                ll_zld_yz.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps an item's execute status to its label. Status 0 reads 待支付 while the order is unpaid and
     * 待执行 once paid. Status 1 reads 已执行, 2 reads 查看报告, -1 reads 已作废 and -2 reads 已过期. Any other
     * status returns an empty string.
     */
    private String getOrderStatusStr(int executeStatus) {
        String orderStatus = "";
        switch (executeStatus) {
            case 0:
                // Pay status is parsed from the order, not the item. For example, execute status 0
                // on a paid order ("1") yields 待执行.
                orderStatus = Integer.parseInt(kaidanDetailBean.getPayStatus()) == 0 ? "待支付" : "待执行";
                break;
            case 1:
                orderStatus = "已执行";
                break;
            case 2:
                orderStatus = "查看报告";
                break;
            case -1:
                orderStatus = "已作废";
                break;
            case -2:
                orderStatus += "已过期";
                break;
        }
        return orderStatus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 117 pairs with the edit launched in setData. Only an OK result refetches, although
        // onResume also calls getData when this screen comes back.
        if (requestCode == 117 && resultCode == RESULT_OK) {
            getData();
        }
    }

    /**
     * Left empty. All loading happens in onResume through getData.
     */
    @Override
    protected void initData() {

    }
}
