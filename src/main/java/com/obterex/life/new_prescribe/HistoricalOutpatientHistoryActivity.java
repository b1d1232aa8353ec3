/*
 * Lists a patient's past outpatient records and lets the user open a record's order items or send
 * a record back to the calling screen. initData reads the intent extras, and isPrescribe picks the
 * request: by patientId when true, by patientCardNo and hospitalId when false. Both requests feed
 * the same adapter. A CheckConfigBean taken from the intent decides which sections each row shows.
 * From a row, "detail" starts DoctorOrderInformationActivity with the same isPrescribe flag, and
 * "into prescription" returns the record with RESULT_OK and finishes.
 */
package com.obterex.life.new_prescribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.MedicalRecordBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史门诊记录（新）
 */
public class HistoricalOutpatientHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OutpatientHistoryAdapter outpatientHistoryAdapter;

    private List<MedicalRecordBean> medicalRecordBeans=new ArrayList<>();

    /**
     * This default instance is used when the intent carries no "checkConfigBean".
     */
    private CheckConfigBean checkConfigBean=new CheckConfigBean();

    /**
     * Each holds -1 when its extra is missing; hospitalId is used only in the non-prescribe
     * request.
     */
    private Integer patientId,hospitalId;

    private String patientCardNo;

    /**
     * Chooses the request here, and is passed on to the detail screen so that screen chooses its
     * data source the same way.
     */
    private boolean isPrescribe;

    @Override
    protected int setLayout() {
        return R.layout.historical_outpatient_history_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.prescribe75,R.string.empty,0,null,false);
        initrecyclerView();
    }

    private void initrecyclerView(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        outpatientHistoryAdapter=new OutpatientHistoryAdapter(medicalRecordBeans);
        recyclerView.setAdapter(outpatientHistoryAdapter);

        outpatientHistoryAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));
    }

    @Override
    protected void initData() {
        isPrescribe=getIntent().getBooleanExtra("isPrescribe",false);
        patientId=getIntent().getIntExtra("patientId",-1);
        hospitalId=getIntent().getIntExtra("hospitalId",-1);
        patientCardNo=getIntent().getStringExtra("patientCardNo");
        // The extra is replaced only when present, so the default instance above survives
        // otherwise.
        if(getIntent().getSerializableExtra("checkConfigBean")!=null) {
            checkConfigBean=(CheckConfigBean) getIntent().getSerializableExtra("checkConfigBean");
        }
        // Exactly one request runs. patientCardNo may be null if the caller did not supply it.
        if(isPrescribe){
            doctorAskHistoryGetMedicalRecord(patientId);
        }else{
            doctorAskHistoryaceGetMedicalRecord(patientCardNo,hospitalId);
        }
    }

    private void doctorAskHistoryGetMedicalRecord(Integer patientId){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorAskHistoryGetMedicalRecord(patientId), new RequestCallBack<List<MedicalRecordBean>>(context) {
            @Override
            protected void onSuccess(List<MedicalRecordBean> result) {
                // Both requests end the same way, replacing the adapter's data; failures leave the
                // list and its empty view unchanged.
                outpatientHistoryAdapter.setNewData(result);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private void doctorAskHistoryaceGetMedicalRecord(String patientCardNo, Integer hospitalId){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorAskHistoryaceGetMedicalRecord(patientCardNo,hospitalId), new RequestCallBack<List<MedicalRecordBean>>(context) {
            @Override
            protected void onSuccess(List<MedicalRecordBean> result) {
                outpatientHistoryAdapter.setNewData(result);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private class OutpatientHistoryAdapter  extends BaseQuickAdapter<MedicalRecordBean, BaseViewHolder> {
        public OutpatientHistoryAdapter(List<MedicalRecordBean> data) {
            super(R.layout.item_outpatient_history_new_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicalRecordBean item) {
            TextView tv_allergies= helper.getView(R.id.tv_allergies);
            TextView tv_chiefComplaint= helper.getView(R.id.tv_chiefComplaint);
            TextView tv_deptName= helper.getView(R.id.tv_deptName);
            TextView tv_medicalExamination= helper.getView(R.id.tv_medicalExamination);
            TextView tv_pastIllness= helper.getView(R.id.tv_pastIllness);
            TextView tv_presentIllness= helper.getView(R.id.tv_presentIllness);
            TextView tv_tcmDiagnosis= helper.getView(R.id.tv_tcmDiagnosis);
            TextView tv_tcmSyndromeName= helper.getView(R.id.tv_tcmSyndromeName);
            TextView tv_treatementTime= helper.getView(R.id.tv_treatementTime);
            TextView tv_westernDiagnosis= helper.getView(R.id.tv_westernDiagnosis);
            TextView tv_treatmentAdvice= helper.getView(R.id.tv_treatmentAdvice);
            TextView tv_detail= helper.getView(R.id.tv_detail);
            TextView tv_intoPres= helper.getView(R.id.tv_into_pres);
            TextView tv_auxiliaryExamination= helper.getView(R.id.tv_auxiliaryExamination);
            TextView tv_primaryDiagnosis= helper.getView(R.id.tv_primaryDiagnosis);

            View ll_complaint= helper.getView(R.id.ll_complaint);
            View ll_presentHistory= helper.getView(R.id.ll_presentHistory);
            View ll_previousHistory= helper.getView(R.id.ll_previousHistory);
            View ll_allergyHistory= helper.getView(R.id.ll_allergyHistory);
            View ll_handlingOpinions= helper.getView(R.id.ll_handlingOpinions);
            View ll_auxiliaryExamination= helper.getView(R.id.ll_auxiliaryExamination);
            View ll_physicalCheck= helper.getView(R.id.ll_physicalCheck);
            View ll_primaryDiagnos= helper.getView(R.id.ll_primaryDiagnos);

            // A section is shown only when its flag equals 1; any other value hides it. The
            // auxiliary-examination and primary-diagnosis flags are checked for null first because
            // their getters can return null, while the other six are compared directly.
            ll_complaint.setVisibility(checkConfigBean.getComplaintIsShow()==1?View.VISIBLE:View.GONE);
            ll_presentHistory.setVisibility(checkConfigBean.getPresentHistoryIsShow()==1?View.VISIBLE:View.GONE);
            ll_previousHistory.setVisibility(checkConfigBean.getPreviousHistoryIsShow()==1?View.VISIBLE:View.GONE);
            ll_allergyHistory.setVisibility(checkConfigBean.getAllergyHistoryIsShow()==1?View.VISIBLE:View.GONE);
            ll_handlingOpinions.setVisibility(checkConfigBean.getHandlingOpinionsIsShow()==1?View.VISIBLE:View.GONE);
            ll_auxiliaryExamination.setVisibility(checkConfigBean.getAuxiliaryExaminationShow()!=null && checkConfigBean.getAuxiliaryExaminationShow()==1?View.VISIBLE:View.GONE);
            ll_physicalCheck.setVisibility(checkConfigBean.getPhysicalCheckIsShow()==1?View.VISIBLE:View.GONE);
            ll_primaryDiagnos.setVisibility(checkConfigBean.getPrimaryDiagnosisShow()!=null && checkConfigBean.getPrimaryDiagnosisShow()==1?View.VISIBLE:View.GONE);

            // Every row sets all thirteen texts, so a recycled row never keeps text from its
            // previous item.
            tv_allergies.setText(item.getAllergies());
            tv_chiefComplaint.setText(item.getChiefComplaint());
            tv_deptName.setText(item.getDeptName());
            tv_medicalExamination.setText(item.getMedicalExamination());
            tv_pastIllness.setText(item.getPastIllness());
            tv_presentIllness.setText(item.getPresentIllness());
            tv_tcmDiagnosis.setText(item.getTcmDiagnosis());
            tv_tcmSyndromeName.setText(item.getTcmSyndromeName());
            tv_treatementTime.setText(item.getTreatementTime());
            tv_westernDiagnosis.setText(item.getWesternDiagnosis());
            tv_treatmentAdvice.setText(item.getTreatmentAdvice());
            tv_auxiliaryExamination.setText(item.getAuxiliaryExamination());
            tv_primaryDiagnosis.setText(item.getPrimaryDiagnosis());

            // Listeners are set again on every bind and capture the current item, so a recycled
            // row acts on the record it now shows.
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isPrescribe",isPrescribe);
                    // "medicalId" is added only for a non-null id, so the detail screen falls back
                    // to -1. The item list is added only when non-empty; the detail screen uses it
                    // only when isPrescribe is false and uses medicalId only when it is true.
                    if(item.getId()!=null){
                        bundle.putInt("medicalId",item.getId());
                    }
                    if(item.getList()!=null && item.getList().size()>0){
                        bundle.putSerializable("medicalRecordBeans", (Serializable) item.getList());
                    }
                    readyGo(DoctorOrderInformationActivity.class,bundle);
                }
            });
            tv_intoPres.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // The whole record is returned under "medicalRecordBean" to a caller that
                    // started this screen for a result, and the screen then closes.
                    intent.putExtra("medicalRecordBean",item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
