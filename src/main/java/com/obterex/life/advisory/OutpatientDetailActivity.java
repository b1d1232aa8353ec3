/*
 * Shows one outpatient medical record in two tabs: a diagnosis panel filled from a record-content
 * request, and a list of advice items fetched from a second request. initView reads the record id
 * and the patient details from the launching Intent, wires the tab switch, and builds the list
 * adapter. initData then requests the record content, and setView copies each text field into its
 * view, using the placeholder 无 for empty values. The advice list is requested only when its tab
 * is first opened. The adapter renders the list held in medicalRecordDetailBeans.
 */
package com.obterex.life.advisory;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MedicalRecordContentBean;
import com.obterex.baselibrary.bean.MedicalRecordDetailBean;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊详情
 */

public class OutpatientDetailActivity extends BaseActivity {
    @BindView(R.id.rg_title)
    RadioGroup rg_title;
    @BindView(R.id.recyclerlist)
    RecyclerView recyclerView;
    AdviceListAdapter adviceListAdapter;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.ll_zd)
    LinearLayout ll_zd;
    @BindView(R.id.tv_treatAfterDecription)
    TextView tv_treatAfterDecription;
    @BindView(R.id.tv_chiefComplaint)
    TextView tv_chiefComplaint;
    @BindView(R.id.tv_pastIllness)
    TextView tv_pastIllness;
    @BindView(R.id.tv_presentIllness)
    TextView tv_presentIllness;
    @BindView(R.id.ll_pregnancyHistory)
    LinearLayout ll_pregnancyHistory;
    @BindView(R.id.tv_pregnancyHistory)
    TextView tv_pregnancyHistory;
    @BindView(R.id.ll_menstrualHistory)
    LinearLayout ll_menstrualHistory;
    @BindView(R.id.tv_menstrualHistory)
    TextView tv_menstrualHistory;
    @BindView(R.id.ll_allergies)
    LinearLayout ll_allergies;
    @BindView(R.id.tv_allergies)
    TextView tv_allergies;
    @BindView(R.id.ll_familyHistory)
    LinearLayout ll_familyHistory;
    @BindView(R.id.tv_familyHistory)
    TextView tv_familyHistory;
    @BindView(R.id.tv_medicalExamination)
    TextView tv_medicalExamination;
    @BindView(R.id.tv_auxiliaryExamination)
    TextView tv_auxiliaryExamination;
    @BindView(R.id.tv_primaryDiagnosis)
    TextView tv_primaryDiagnosis;
    @BindView(R.id.tv_tcmDiagnosis)
    TextView tv_tcmDiagnosis;
    @BindView(R.id.tv_westernDiagnosis)
    TextView tv_westernDiagnosis;
    @BindView(R.id.tv_treatmentAdvice)
    TextView tv_treatmentAdvice;
    @BindView(R.id.tv_deptName)
    TextView tv_deptName;
    @BindView(R.id.tv_doctorName)
    TextView tv_doctorName;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_treatementTime)
    TextView tv_treatementTime;
    @BindView(R.id.ll_treatAfterDecription)
    LinearLayout ll_treatAfterDecription;
    private int selectIndex = 1;
    /**
     * Record id from the Intent extra "medicalId", or 0 when the extra is absent; both requests
     * use it.
     */
    private int medicalId;
    private MedicalRecordContentBean medicalRecordContentBean;
    /**
     * Patient passed as the Serializable extra "patientDetail"; setView reads its sex, so the
     * screen must be launched with this extra.
     */
    private PatientDetailBean patientDetailBean;

    /**
     * Advice items backing the adapter; an empty list means the advice tab has nothing loaded yet,
     * and it is replaced by the server list on success.
     */
    List<MedicalRecordDetailBean> medicalRecordDetailBeans = new ArrayList<>();

    @Override
    protected void initView() {
        initTopbar(R.string.text29, R.string.empty, R.color.color_41ce8c, null, false);
        recyclerView.setVisibility(View.GONE);
        medicalId = getIntent().getIntExtra("medicalId", 0);
        patientDetailBean = (PatientDetailBean) getIntent().getSerializableExtra("patientDetail");
        rg_title.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches which of the two panels is visible; the listener only fires on a user
                // check, which comes after initRecyclerView has created adviceListAdapter below.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_zd:
                        selectIndex = 1;
                        recyclerView.setVisibility(View.GONE);
                        ll_zd.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_yz:
                        selectIndex = 2;
                        ll_zd.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Fetches the advice only while the list is empty, so a non-empty result
                        // is loaded once; an empty result means every return to this tab requests
                        // again.
                        if (medicalRecordDetailBeans.size() == 0) {
                            getMedicalRecordDetailRequest();
                        }
                        adviceListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        initRecyclerView();
    }

    @Override
    protected void initData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getMedicalRecordContent(medicalId), new RequestCallBack<MedicalRecordContentBean>() {
            @Override
            protected void onSuccess(MedicalRecordContentBean bean) {
                medicalRecordContentBean = bean;
                setView();

            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Must run only after medicalRecordContentBean is set. Each text view gets the bean's value,
     * or 无 when TextUtils.isEmpty reports null or "", so no row is ever left blank.
     */
    private void setView() {
        //复诊
        if (medicalRecordContentBean.getType() != null && "复诊".equals(medicalRecordContentBean.getType())) {
            ll_treatAfterDecription.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(medicalRecordContentBean.getTreatAfterDecription())) {
                tv_treatAfterDecription.setText("无");
            } else {
                tv_treatAfterDecription.setText(medicalRecordContentBean.getTreatAfterDecription());
            }
        } else {
            ll_treatAfterDecription.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getChiefComplaint())) {
            tv_chiefComplaint.setText("无");
        } else {
            tv_chiefComplaint.setText(medicalRecordContentBean.getChiefComplaint());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getPastIllness())) {
            tv_pastIllness.setText("无");
        } else {
            tv_pastIllness.setText(medicalRecordContentBean.getPastIllness());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getPresentIllness())) {
            tv_presentIllness.setText("无");
        } else {
            tv_presentIllness.setText(medicalRecordContentBean.getPresentIllness());
        }
        // The pregnancy and menstrual rows are filled and shown only when getSex() returns 1; for
        // any other value both rows are hidden and their text is not set.
        if (patientDetailBean.getSex() == 1) {
            if (TextUtils.isEmpty(medicalRecordContentBean.getPregnancyHistory())) {
                tv_pregnancyHistory.setText("无");
            } else {
                tv_pregnancyHistory.setText(medicalRecordContentBean.getPregnancyHistory());
            }
            if (TextUtils.isEmpty(medicalRecordContentBean.getMenstrualHistory())) {
                tv_menstrualHistory.setText("无");
            } else {
                tv_menstrualHistory.setText(medicalRecordContentBean.getMenstrualHistory());
            }
            ll_pregnancyHistory.setVisibility(View.VISIBLE);
            ll_menstrualHistory.setVisibility(View.VISIBLE);
        } else {
            ll_pregnancyHistory.setVisibility(View.GONE);
            ll_menstrualHistory.setVisibility(View.GONE);
        }
        // Unlike the rows above, ll_allergies and ll_familyHistory are never hidden here, so these
        // two always show either a value or 无.
        if (TextUtils.isEmpty(medicalRecordContentBean.getAllergies())) {
            tv_allergies.setText("无");
        } else {
            tv_allergies.setText(medicalRecordContentBean.getAllergies());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getFamilyHistory())) {
            tv_familyHistory.setText("无");
        } else {
            tv_familyHistory.setText(medicalRecordContentBean.getFamilyHistory());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getMedicalExamination())) {
            tv_medicalExamination.setText("无");
        } else {
            tv_medicalExamination.setText(medicalRecordContentBean.getMedicalExamination());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getAuxiliaryExamination())) {
            tv_auxiliaryExamination.setText("无");
        } else {
            tv_auxiliaryExamination.setText(medicalRecordContentBean.getAuxiliaryExamination());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getPrimaryDiagnosis())) {
            tv_primaryDiagnosis.setText("无");
        } else {
            tv_primaryDiagnosis.setText(medicalRecordContentBean.getPrimaryDiagnosis());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getTcmDiagnosis())) {
            tv_tcmDiagnosis.setText("无");
        } else {
            tv_tcmDiagnosis.setText(medicalRecordContentBean.getTcmDiagnosis());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getWesternDiagnosis())) {
            tv_westernDiagnosis.setText("无");
        } else {
            tv_westernDiagnosis.setText(medicalRecordContentBean.getWesternDiagnosis());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getTreatmentAdvice())) {
            tv_treatmentAdvice.setText("无");
        } else {
            tv_treatmentAdvice.setText(medicalRecordContentBean.getTreatmentAdvice());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getDeptName())) {
            tv_deptName.setText("无");
        } else {
            tv_deptName.setText(medicalRecordContentBean.getDeptName());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getDoctorName())) {
            tv_doctorName.setText("无");
        } else {
            tv_doctorName.setText(medicalRecordContentBean.getDoctorName());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getHospitalName())) {
            tv_hospitalName.setText("无");
        } else {
            tv_hospitalName.setText(medicalRecordContentBean.getHospitalName());
        }
        if (TextUtils.isEmpty(medicalRecordContentBean.getTreatementTime())) {
            tv_treatementTime.setText("无");
        } else {
            tv_treatementTime.setText(medicalRecordContentBean.getTreatementTime());
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.outpatient_detail_layout;
    }


    private void initRecyclerView() {
        // Lays the advice list out vertically and hands the adapter the same list object held in
        // medicalRecordDetailBeans; the empty-state drawable is shown while that list has no
        // items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adviceListAdapter = new AdviceListAdapter(medicalRecordDetailBeans);
        recyclerView.setAdapter(adviceListAdapter);
        adviceListAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));


    }

    private void getMedicalRecordDetailRequest() {
        // Loads the advice items for medicalId; a failure is ignored, leaving the list empty so
        // the next visit to the tab tries again.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getMedicalRecordDetail(medicalId),
                new RequestCallBack<List<MedicalRecordDetailBean>>(false) {
                    @Override
                    protected void onSuccess(List<MedicalRecordDetailBean> mlist) {
                        // The field is reassigned to the server's list and the same list is given
                        // to the adapter, so convert's last-row check sees the size of the list
                        // being displayed.
                        medicalRecordDetailBeans = mlist;
                        adviceListAdapter.setNewData(medicalRecordDetailBeans);
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }


    /**
     * Binds each MedicalRecordDetailBean to one item_advice_layout row: title with optional
     * specification, optional method and frequency line, optional quantity, and a bottom border on
     * every row but the last.
     */
    private class AdviceListAdapter extends BaseQuickAdapter<MedicalRecordDetailBean, BaseViewHolder> {
        public AdviceListAdapter(List<MedicalRecordDetailBean> data) {
            super(R.layout.item_advice_layout, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, MedicalRecordDetailBean item) {
            // Appends the specification in brackets when present: name "A" with specification
            // "10mg" gives the title "A【10mg】", and an empty specification gives just "A".
            if (!TextUtils.isEmpty(item.getItemSpecifications())) {
                helper.setText(R.id.tv_title, item.getItemName() + "【" + item.getItemSpecifications() + "】");
            } else {
                helper.setText(R.id.tv_title, item.getItemName());
            }

            // The content line depends only on the method: when the method is empty the line is
            // hidden even if a frequency exists; otherwise method "oral" and frequency "tid" show
            // as "oral | tid".
            if (TextUtils.isEmpty(item.getItemMethod())) {
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_content, item.getItemMethod() + " | " + item.getItemFrequency());
            }
            // Quantity is prefixed with an asterisk, so "3" shows as "*3"; an empty quantity hides
            // the view. The visibility is set on both branches because recycled rows keep their
            // previous state.
            if (TextUtils.isEmpty(item.getItemNum())) {
                helper.getView(R.id.tv_num).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_num, "*" + item.getItemNum());
            }
            // With three items, the row at position 2 gets a clear background and positions 0 and
            // 1 get the bottom-border drawable, so no line is drawn beneath the final row.
            if (helper.getLayoutPosition() == medicalRecordDetailBeans.size() - 1) {
                helper.getView(R.id.root_view).setBackgroundColor(getResources().getColor(R.color.clear));
            } else {
                helper.getView(R.id.root_view).setBackground(getResources().getDrawable(R.drawable.frame_e6e6e6_bot_1));
            }
        }
    }
}
