/*
 * Loads one e-prescription by the intent's "id" through getEcPresDetail and fills the header
 * texts, three optional diagnosis rows, the advice and a drug list. initView builds the empty drug
 * adapter first. initData then sends the request. On success, setView writes every view and
 * replaces the adapter's data. A failed request changes nothing, so the screen keeps whatever the
 * layout shows by default.
 */
package com.obterex.life.electronicPrescribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.EcPresDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子处方详情: one e-prescription (extra "id") as getEcPresDetail gives it: order number and
 * status, patient, hospital, diagnoses, drug lines and the doctor's advice.
 */
public class ElectronicPrescribeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_patientinfo)
    TextView tv_patientinfo;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.tv_zhenduan)
    TextView tv_zhenduan;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.tv_bianbing)
    TextView tv_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.tv_bianzheng)
    TextView tv_bianzheng;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_advice)
    TextView tv_advice;

    /**
     * Created in initView and filled only by setView, so setView depends on initView having run
     * first.
     */
    private MedicListAdapter medicListAdapter;

    @Override
    protected int setLayout() {
        return R.layout.electronic_prescribe_detail_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.electronic_prescribe_text6, R.string.empty, 0, null, true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with an empty list so that the RecyclerView has an adapter before the response
        // arrives.
        medicListAdapter = new MedicListAdapter(new ArrayList<>());
        recyclerView.setAdapter(medicListAdapter);
    }

    @Override
    protected void initData() {
        // Sends the id as a string, unchanged; a missing extra sends null.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcPresDetail(getIntent().getStringExtra("id")), new RequestCallBack<EcPresDetailBean>(context) {
            @Override
            protected void onSuccess(EcPresDetailBean bean) {
                setView(bean);
            }

            // Left empty: on failure the views keep their layout defaults and the drug list stays
            // empty.
            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    private void setView(EcPresDetailBean bean) {
        // An order number that is null or "" is shown as "无".
        tv_orderid.setText(TextUtils.isEmpty(bean.getOrderNo()) ? "无" : bean.getOrderNo());
        tv_status.setText(bean.getStatusTitle());
        // Builds "name（age sex）" with full-width parentheses; for example, age "30岁" and sex "男"
        // give "…（30岁 男）".
        tv_patientinfo.setText(bean.getPatientName() + "（" + bean.getAgeDescribe() + " " + bean.getPatientSex() + "）");
        // Shows the hospital and department, separated by one space.
        tv_hospital.setText(bean.getHospitalName() + " " + bean.getDeptName());
        // Each of the three diagnosis rows, Western disease and the two TCM fields, is hidden as a
        // whole when its value is empty.
        setRow(ll_zhenduan, tv_zhenduan, bean.getWesDisease());
        setRow(ll_bianbing, tv_bianbing, bean.getTcmDisease());
        setRow(ll_bianzheng, tv_bianzheng, bean.getTcmSyndrome());
        tv_advice.setText(bean.getTabu());
        // Replaces the adapter's rows with the response's drug lines, so each success shows only
        // that response's drugs.
        medicListAdapter.setNewData(bean.getEcPrescriptDrugInfoList());
    }

    /** A diagnosis row shows only when it has text. */
    private void setRow(LinearLayout row, TextView text, String value) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the row.
        if (!TextUtils.isEmpty(value)) {
            row.setVisibility(View.VISIBLE);
            text.setText(value);
        } else {
            // GONE rather than INVISIBLE, so a hidden row takes up no space and the rows below
            // move up.
            row.setVisibility(View.GONE);
        }
    }

    private class MedicListAdapter extends BaseQuickAdapter<EcPresDetailBean.EcPrescriptDrugInfoListDTO, BaseViewHolder> {

        public MedicListAdapter(List<EcPresDetailBean.EcPrescriptDrugInfoListDTO> data) {
            super(R.layout.item_ec_product_detail_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EcPresDetailBean.EcPrescriptDrugInfoListDTO item) {
            helper.setText(R.id.tv_name, item.getDrugMedicareName());
            // Joins the quantity and the pack unit with no space; for example, 2 and "盒" show
            // "2盒".
            helper.setText(R.id.tv_num, item.getNum() + item.getPackUnitTitle());
            helper.setText(R.id.tv_factory, item.getFactory());
            helper.setText(R.id.tv_drugSpec, item.getDrugSpec());
            // e.g. "口服一次1片,每日3次"
            helper.setText(R.id.tv_useexplain, item.getAdministrationRouteName() + "一次" + item.getDosageCounts()
                    + item.getLeastUnitTitle() + "," + item.getDiagnosisAndFrequencyName());
        }
    }
}
