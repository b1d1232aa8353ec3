/*
 * Shows one patient's profile to a doctor and offers chat, prescription and full-profile actions.
 * initView builds two tab pages from the "accountid" and "patientid" intent extras and creates the
 * popup. initData fetches the patient detail and, on success, stores the bean and its adviceid,
 * sets canJumpChat and fills the header views. The click handler depends on that stored state, so
 * chat and prescription do nothing until the fetch has succeeded. Prescribing may first pass
 * through sendReturnVisit, which can swap in a new adviceid before prescribe opens
 * PrescribeActivity with it.
 */
package com.obterex.life.advisory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：患者详情
 */

public class PatientDetailActivity extends BaseActivity {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    /**
     * Tab titles are matched to mFragments by index: entry 0 labels the medical-record page and
     * entry 1 the history page. The array must be at least as long as mFragments, or getPageTitle
     * throws.
     */
    private String[] mTitles = { "就诊记录", "用户病史" };
    private ArrayList<LazyFragment> mFragments;
    /**
     * Consultation id that prescribe puts into its bundle; it is set from the fetched detail and
     * replaced when a return visit returns a new id.
     */
    private String adviceid;
    /**
     * Becomes true only after the detail fetch succeeds, and guards the chat and prescription
     * actions because both read patientDetailBean.
     */
    private boolean canJumpChat = false;
    private HintPopup hintPopup;
    private PatientDetailBean patientDetailBean;
    private ViewPagerAdapter adapter;


    @Override
    protected boolean isBindEventBus() {
        // This activity needs no EventBus subscription; sendReturnVisit still posts through
        // EventBus.getDefault(), which works without registering.
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.patient_detail_activity;
    }

    @Override
    protected void initView() {
        String accountId = getIntent().getStringExtra("accountid");
        String patientId = getIntent().getStringExtra("patientid");
        mFragments = new ArrayList<>();
        // The order of the fragments here must match mTitles, since the adapter pairs them by
        // position.
        mFragments.add(MedicalRecordFragment.newInstance(accountId, patientId));
        mFragments.add(UserHistoryFragment.newInstance(accountId, patientId));


        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // With two pages a limit of two keeps both fragments alive, so switching tabs never
        // destroys and recreates either one.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // The tab strip takes its titles from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPage);

        // The popup is anchored to root_view and is reused by sendReturnVisit to show the server's
        // message.
        hintPopup = new HintPopup(context, root_view);
    }

    @Override
    protected void initData() {
        String accountId = getIntent().getStringExtra("accountid");
        String patientId = getIntent().getStringExtra("patientid");
        // onFailed does nothing here, so after a failed fetch patientDetailBean stays null and
        // canJumpChat stays false.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPatientDetail(accountId, patientId),
                new RequestCallBack<PatientDetailBean>(context) {
                    @Override
                    protected void onSuccess(PatientDetailBean bean) {
                        patientDetailBean = bean;
                        adviceid = bean.getAdviceid();
                        canJumpChat = true;

                        tv_name.setText(patientDetailBean.getRealname());
                        String useAge=patientDetailBean.getAgeDescribe();
                        // Sex 0 picks the male icon and label, and any other value picks the
                        // female ones; the age description follows two spaces.
                        if (patientDetailBean.getSex() == 0) {
                            avatar.setImageResource(R.drawable.man_icon);
                            tv_sex.setText("男  " + useAge);
                        } else {
                            avatar.setImageResource(R.drawable.woman_icon);
                            tv_sex.setText("女  " + useAge);
                        }

                        tv_phone.setText(Util.formatPhoneNumber(patientDetailBean.getPhone()));

                        // An empty or null native place shows a placeholder instead of a blank
                        // line.
                        if (TextUtils.isEmpty(patientDetailBean.getNativename())) {
                            tv_address.setText("暂未设置");
                        } else {
                            tv_address.setText(patientDetailBean.getNativename());
                        }

                        // Height and weight use one pattern: an empty value shows a grey
                        // placeholder, otherwise the value plus a unit in dark text, e.g. stature
                        // "170" becomes "170 cm". The color is set in both branches, so the view
                        // never keeps a color from an earlier state.
                        if (TextUtils.isEmpty(patientDetailBean.getStature())) {
                            tv_stature.setText("暂无");
                            tv_stature.setTextColor(getResources().getColor(R.color.color_999999));
                        } else {
                            tv_stature.setText(patientDetailBean.getStature() + " cm");
                            tv_stature.setTextColor(getResources().getColor(R.color.color_212121));
                        }

                        if (TextUtils.isEmpty(patientDetailBean.getWeight())) {
                            tv_weight.setText("暂无");
                            tv_weight.setTextColor(getResources().getColor(R.color.color_999999));
                        } else {
                            tv_weight.setText(patientDetailBean.getWeight() + " kg");
                            tv_weight.setTextColor(getResources().getColor(R.color.color_212121));

                        }

                        // The values "无" and "请选择" are treated like an empty field and shown as
                        // the grey placeholder. isEmpty is checked first, so equals is never
                        // called on null.
                        if (TextUtils.isEmpty(patientDetailBean.getSpecialtime()) || patientDetailBean.getSpecialtime().equals("无") || patientDetailBean.getSpecialtime().equals("请选择")) {
                            tv_special.setText("暂无");
                            tv_special.setTextColor(getResources().getColor(R.color.color_999999));
                        } else {
                            tv_special.setText(patientDetailBean.getSpecialtime());
                            tv_special.setTextColor(getResources().getColor(R.color.color_212121));
                        }

                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });


    }

    /**
     * All four views route here, and each listener drops a quick repeat tap before it reaches this
     * method.
     */
    @OnClick({R.id.iv_back, R.id.tv_chat, R.id.tv_prescription, R.id.ll_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chat:
                // Chat takes the adviceid straight from the fetched bean rather than from the
                // adviceid field.
                if (canJumpChat) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adviceid", patientDetailBean.getAdviceid());
                    bundle.putInt("sex", patientDetailBean.getSex());
                    readyGo(ChatActivity.class, bundle);
                }
                break;
            //处方
            case R.id.tv_prescription:
                // Doctors whose role is "1" get a toast and never enter the prescription flow.
                if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                } else {
                    if (canJumpChat) {
                        // For these five advstatus codes a return visit is requested first, and it
                        // may issue a new adviceid; any other status goes straight to prescribe
                        // with the current id.
                        if (patientDetailBean.getAdvstatus() == 171 || patientDetailBean.getAdvstatus() == 172 || patientDetailBean.getAdvstatus() == 173 || patientDetailBean.getAdvstatus() == 362 || patientDetailBean.getAdvstatus() == 10218) {
                            sendReturnVisit(patientDetailBean.getAdviceid());
                        } else {
                            prescribe();
                        }
                    }

                }
                break;
            case R.id.ll_head:
                Bundle bundle = new Bundle();
                bundle.putSerializable("patientDetail", patientDetailBean);
                readyGo(PatientInformationActivity.class, bundle);
                break;

        }
    }

    /**
     * Requests a return visit tied to the adviceid field. A returned adviceid of "-1" is handled
     * as a refusal, and the server's message appears in the popup. Any other id replaces the
     * field, is posted in a "resetChatData" event and is followed by prescribe.
     */
    private void sendReturnVisit(String adviceId) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(adviceid),
                new RequestCallBack<ReturnVisitBean>(context) {
                    @Override
                    protected void onSuccess(ReturnVisitBean bean) {
                        if (bean.getAdviceid().equals("-1")) {
                            hintPopup.setcontent(bean.getMessage());
                            hintPopup.showPopupWindow();
                        } else {
                            // Assigned before prescribe runs, because prescribe reads this field
                            // into its bundle.
                            adviceid = bean.getAdviceid();
                            //重置Chat数据
                            EventBus.getDefault().post(new EventBusMessage("resetChatData", adviceid));
                            prescribe();
                        }
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    /**
     * 开处方
     */
    private void prescribe() {
        // Copies identity fields from the fetched bean into the extras for PrescribeActivity;
        // patientid is sent as a string, so id 42 becomes "42".
        Bundle bundle = new Bundle();
        bundle.putString("adviceid", adviceid);
        bundle.putString("patientid", "" + patientDetailBean.getId());
        bundle.putString("patientName", patientDetailBean.getRealname());
        bundle.putInt("sex", patientDetailBean.getSex());
        bundle.putInt("age", patientDetailBean.getAge());
        bundle.putInt("month", patientDetailBean.getMonth());
        bundle.putString("idCard", patientDetailBean.getIdcard());
        bundle.putString("imname", patientDetailBean.getImname());
        bundle.putString("phone", patientDetailBean.getPhone());
        bundle.putInt("isEdit", 3);
        bundle.putBoolean("isPrescribe", true);
        readyGo(PrescribeActivity.class, bundle);
    }


    /**
     * Serves the prebuilt fragments from mFragments instead of creating new ones, with count and
     * titles taken from mFragments and mTitles.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager mFragmentManager) {
            super(mFragmentManager);
        }

        @Override
        public LazyFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }


}
