/*
 * Shows a read-only preview of one drug purchase order, identified by the "id" extra, and lets the
 * doctor open a new prescription from it. Every time the screen resumes it fetches the preview;
 * unless the order type is 1, it then fetches the detailed prescription record and only after that
 * fills the views through setview. Both responses are kept in fields: the preview drives what the
 * screen shows, and the detailed record feeds the rows that come from it and the PrescribeBean
 * built when the quick button is tapped. Three quick adapters show the western drug list, the
 * Chinese drug chips and the attached image thumbnails.
 */
package com.obterex.life.drugPurchaseOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.EcPrescriptBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.PrescriptSrePurchaseBean;
import com.obterex.baselibrary.bean.PurchasePreviewBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.utils.AgeParser;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;

public class PurchasePreviewActivity extends BaseActivity {


    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chinese_recyclerView)
    RecyclerView chinese_recyclerView;
    @BindView(R.id.img_recyclerview)
    RecyclerView img_recyclerview;
    @BindView(R.id.tv_patientName)
    TextView tv_patientName;
    @BindView(R.id.tv_isPregnancyPeriod)
    TextView tv_isPregnancyPeriod;
    @BindView(R.id.tv_isLiverKidney)
    TextView tv_isLiverKidney;
    @BindView(R.id.tv_previousHistory)
    TextView tv_previousHistory;
    @BindView(R.id.tv_geneticHistory)
    TextView tv_geneticHistory;
    @BindView(R.id.tv_allergyHistory)
    TextView tv_allergyHistory;
    @BindView(R.id.tv_presentHistory)
    TextView tv_presentHistory;
    @BindView(R.id.tv_kindType)
    TextView tv_kindType;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.ll_duration)
    LinearLayout ll_duration;
    @BindView(R.id.ll_medicationMethod)
    LinearLayout ll_medicationMethod;
    @BindView(R.id.ll_useexplain)
    LinearLayout ll_useexplain;
    @BindView(R.id.tv_useexplain)
    TextView tv_useexplain;
    @BindView(R.id.tv_addComplaint)
    TextView tv_addComplaint;
    @BindView(R.id.tv_diagnosedDisease)
    TextView tv_diagnosedDisease;
    @BindView(R.id.tv_medicationMethodName)
    TextView tv_medicationMethodName;
    @BindView(R.id.tv_prescriptionMethod)
    TextView tv_prescriptionMethod;
    @BindView(R.id.tv_pharmacy)
    TextView tv_pharmacy;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_shopRemark)
    TextView tv_shopRemark;
    @BindView(R.id.rl_prescriptionMethod)
    RelativeLayout rl_prescriptionMethod;
    @BindView(R.id.rl_pharmacy)
    RelativeLayout rl_pharmacy;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.rl_shopRemark)
    RelativeLayout rl_shopRemark;
    @BindView(R.id.rl_presentHistory)
    RelativeLayout rl_presentHistory;

    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Order id taken from the intent. It is passed as-is to both requests and later parsed as an
     * integer for purchaseOrderId.
     */
    private String id;
    /**
     * Starts as an empty bean so the adapters in initView get its lists before any response
     * arrives. onSuccess replaces the whole object, so code that needs current data must read this
     * field at that moment, as setview and the image click handler do.
     */
    private PurchasePreviewBean purchasePreviewBean = new PurchasePreviewBean();
    /**
     * Holds the detailed prescription record from the second request. Until that request succeeds
     * it stays an empty bean, so anything mapped from it before then comes from empty values.
     */
    private PrescriptSrePurchaseBean prescriptSrePurchaseBean = new PrescriptSrePurchaseBean();

    private MedicListAdapter medicListAdapter;
    private ChineseMedicineListAdapter chineseMedicineListAdapter;
    private RecordImgAdapter recordImgAdapter;


    @Override
    protected boolean isBindEventBus(){
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.purchase_preview_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.purchase_order_text7, R.string.empty, 0, null, true);
        // Five columns, which matches the divisor of 5 that RecordImgAdapter uses to size each
        // thumbnail.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        img_recyclerview.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration decoration2 = new GridSpacingItemDecoration(5, Util.dp2px(10), false);
        img_recyclerview.addItemDecoration(decoration2);
        // The adapters are built on the empty bean's lists; setview later swaps in the real lists
        // with setNewData.
        recordImgAdapter = new RecordImgAdapter(purchasePreviewBean.getImgs());
        img_recyclerview.setAdapter(recordImgAdapter);

        LinearLayoutManager manger = new LinearLayoutManager(context);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manger);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(20)));
        // This adapter and the Chinese one are built on the same drug list source, and setview
        // makes only one of the two lists visible.
        medicListAdapter = new MedicListAdapter(purchasePreviewBean.getDrugList());
        recyclerView.setAdapter(medicListAdapter);


        // The horizontal chips layout wraps the Chinese drug names onto new rows as each row
        // fills, instead of listing one per line.
        ChipsLayoutManager managers = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        chinese_recyclerView.setLayoutManager(managers);
        chinese_recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(15), Util.dp2px(10)));
        chineseMedicineListAdapter = new ChineseMedicineListAdapter(purchasePreviewBean.getDrugList());
        chinese_recyclerView.setAdapter(chineseMedicineListAdapter);
    }

    @Override
    protected void initData() {
        // Reads the id that getEcOrderDetail sends. That method runs from onResume, so this must
        // already have run by then.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume means the preview reloads when the user comes back from
        // PrescribeActivity or PhotoViewActivity.
        getEcOrderDetail();
    }

    private void getEcOrderDetail() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPurchaseGetPrescriptPreview(id), new RequestCallBack<PurchasePreviewBean>(context) {
            @Override
            protected void onSuccess(PurchasePreviewBean data) {
                purchasePreviewBean = data;

                // A null order type or any value other than 1 goes on to the second request.
                // setview is only called from that request's success, so for order type 1 this
                // path leaves the views in their initial state.
                if (purchasePreviewBean.getOrderType() == null || purchasePreviewBean.getOrderType() != 1) {
                    doctorPurchaseGetPrescriptSrePurchaseById();
                }


            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private void doctorPurchaseGetPrescriptSrePurchaseById() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPurchaseGetPrescriptSrePurchaseById(id), new RequestCallBack<PrescriptSrePurchaseBean>(context) {
            @Override
            protected void onSuccess(PrescriptSrePurchaseBean data) {
                // The field has to be assigned before setview, because setview reads the
                // prescription method from it.
                prescriptSrePurchaseBean = data;
                setview();


            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }


    /**
     * Copies both beans into the views and picks which drug list to show. It runs only after both
     * requests have succeeded.
     */
    private void setview() {
        // Uses full-width parentheses. A name A, age description B and sex C appear as "A（B C）",
        // and a null part is printed as "null".
        tv_patientName.setText(purchasePreviewBean.getPatientName() + "（" + purchasePreviewBean.getAgeDescribe() + " " + purchasePreviewBean.getPatientSex() + "）");
        // A null value or any value other than 1 shows 否 (no); only 1 shows 是 (yes). The
        // liver/kidney flag below follows the same rule.
        if (purchasePreviewBean.getIsPregnancyPeriod() != null && purchasePreviewBean.getIsPregnancyPeriod() == 1) {
            tv_isPregnancyPeriod.setText("是");
        } else {
            tv_isPregnancyPeriod.setText("否");
        }
        if (purchasePreviewBean.getIsLiverKidney() != null && purchasePreviewBean.getIsLiverKidney() == 1) {
            tv_isLiverKidney.setText("是");
        } else {
            tv_isLiverKidney.setText("否");
        }
        tv_previousHistory.setText(purchasePreviewBean.getPreviousHistory());
        tv_geneticHistory.setText(purchasePreviewBean.getGeneticHistory());
        tv_allergyHistory.setText(purchasePreviewBean.getAllergyHistory());
        // An empty or null present history hides the whole row rather than showing a blank value.
        if (!TextUtils.isEmpty(purchasePreviewBean.getPresentHistory())) {
            rl_presentHistory.setVisibility(View.VISIBLE);
            tv_presentHistory.setText(purchasePreviewBean.getPresentHistory());
        } else {
            rl_presentHistory.setVisibility(View.GONE);
        }

        // A kindId of 2 or 3 shows the Chinese chip list with the medication-method and usage rows
        // and hides the duration row. For example, kindId 3 makes chinese_recyclerView visible and
        // recyclerView gone.
        if (purchasePreviewBean.getKindId() != null && (purchasePreviewBean.getKindId() == 2 || purchasePreviewBean.getKindId() == 3)) {
            chinese_recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_kindType.setText("中药处方");
            chineseMedicineListAdapter.setNewData(purchasePreviewBean.getDrugList());
            chineseMedicineListAdapter.notifyDataSetChanged();
            ll_duration.setVisibility(View.GONE);
            ll_medicationMethod.setVisibility(View.VISIBLE);
            ll_useexplain.setVisibility(View.VISIBLE);

        } else {
            // Checked only when kindId is not 2 or 3. A kindId of 313, or order type 1, shows the
            // western list and the duration row. Any other kindId, such as 5, matches neither
            // branch and leaves visibility as the layout defined it.
            if ((purchasePreviewBean.getKindId() != null && purchasePreviewBean.getKindId() == 313) || (purchasePreviewBean.getOrderType() != null && purchasePreviewBean.getOrderType() == 1)) {
                chinese_recyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                tv_kindType.setText("西药处方");
                medicListAdapter.setNewData(purchasePreviewBean.getDrugList());
                medicListAdapter.notifyDataSetChanged();
                ll_duration.setVisibility(View.VISIBLE);
                ll_medicationMethod.setVisibility(View.GONE);
                ll_useexplain.setVisibility(View.GONE);
            }
        }

        // These texts are set in every case, even when their rows were just hidden, so they are
        // ready if a later reload shows those rows.
        tv_useexplain.setText(purchasePreviewBean.getUseexplain());
        tv_addComplaint.setText(purchasePreviewBean.getAddComplaint());
        tv_diagnosedDisease.setText(purchasePreviewBean.getDiagnosedDisease());
        tv_medicationMethodName.setText(purchasePreviewBean.getMedicationMethodName());
        tv_duration.setText(purchasePreviewBean.getDuration());


        // This row is the only one filled from the detailed record. Only null hides it; an empty
        // string still shows the row with blank text.
        if (prescriptSrePurchaseBean.getPrescriptionMethodName() != null) {
            rl_prescriptionMethod.setVisibility(View.VISIBLE);
            tv_prescriptionMethod.setText(prescriptSrePurchaseBean.getPrescriptionMethodName());
        } else {
            rl_prescriptionMethod.setVisibility(View.GONE);
        }


        if (purchasePreviewBean.getShopName() != null) {
            rl_pharmacy.setVisibility(View.VISIBLE);
            tv_pharmacy.setText(purchasePreviewBean.getShopName());
        } else {
            rl_pharmacy.setVisibility(View.GONE);
        }

        // Type 0 shows 医院 (hospital) and any other non-null value shows 门店 (store); null hides the
        // row.
        if (purchasePreviewBean.getType() != null) {
            rl_type.setVisibility(View.VISIBLE);
            tv_type.setText(purchasePreviewBean.getType() == 0 ? "医院" : "门店");
        } else {
            rl_type.setVisibility(View.GONE);
        }

        // isPay 0 shows 是 (yes) and any other non-null value shows 否 (no).
        if (purchasePreviewBean.getIsPay() != null) {
            rl_pay.setVisibility(View.VISIBLE);
            tv_pay.setText(purchasePreviewBean.getIsPay() == 0 ? "是" : "否");
        } else {
            rl_pay.setVisibility(View.GONE);
        }

        if (purchasePreviewBean.getShopRemark() != null) {
            rl_shopRemark.setVisibility(View.VISIBLE);
            tv_shopRemark.setText(purchasePreviewBean.getShopRemark());
        } else {
            rl_shopRemark.setVisibility(View.GONE);
        }
        // The image list is replaced last, after every text row has been set.
        recordImgAdapter.setNewData(purchasePreviewBean.getImgs());
        recordImgAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.tv_quick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quick :{
                // Only a doctor with an empty or null role may continue. Any non-empty role gets
                // the no-permission toast and nothing opens.
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // When the order type is 1 the tap does nothing.
                if (purchasePreviewBean.getOrderType() == null || purchasePreviewBean.getOrderType() != 1) {
                    OnlinePres();
                }

                break;
            }
        }
    }

    // 接诊处方
    private void OnlinePres() {
        // Builds the extras PrescribeActivity reads, partly from the preview and partly, through
        // prescribeBean, from the detailed record.
        Bundle bundle = new Bundle();
        bundle.putString("adviceid", String.valueOf(purchasePreviewBean.getAdviceId()));
        bundle.putString("patientid", String.valueOf(purchasePreviewBean.getPatientId()));
        bundle.putString("patientName", purchasePreviewBean.getPatientName());
        // The sex extra is put only when the preview has a sex: 男 (male) gives 0 and any other
        // text gives 1.
        if (!TextUtils.isEmpty(purchasePreviewBean.getPatientSex())) {
            bundle.putInt("sex", purchasePreviewBean.getPatientSex().equals("男") ? 0 : 1);
        }
        // The age description is parsed twice, once for years and once for months.
        bundle.putInt("age", AgeParser.parseAge(purchasePreviewBean.getAgeDescribe()).getAge());
        bundle.putInt("month", AgeParser.parseAge(purchasePreviewBean.getAgeDescribe()).getMonth());
        bundle.putString("idCard", purchasePreviewBean.getPatientCard());
        bundle.putString("phone", purchasePreviewBean.getPatientPhone());
        bundle.putBoolean("isPrescribe", true);
        bundle.putBoolean("againPres", true);//是否重新开处方
        bundle.putString("imname", purchasePreviewBean.getPatientImName());
        // The whole detailed record is handed over as one serialized PrescribeBean.
        bundle.putSerializable("prescribeBean", createPescribeBean(prescriptSrePurchaseBean));
        readyGo(PrescribeActivity.class, bundle);
    }

    /**
     * Turns the detailed purchase record into the PrescribeBean that PrescribeActivity expects.
     * The mapper copies fields by matching names, the explicit setters fill the rest, and the drug
     * list is rebuilt entry by entry.
     */
    private PrescribeBean createPescribeBean(PrescriptSrePurchaseBean prescriptSrePurchaseBean) {

        ModelMapper modelMapper = new ModelMapper();
        // With the strict strategy only properties whose names match exactly are copied. The
        // setters that follow cover names that differ, for example pharmacyId into setPharmacyid.
        modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
        PrescribeBean prescribeBean = modelMapper.map(prescriptSrePurchaseBean, PrescribeBean.class);

        prescribeBean.setPharmacyid(prescriptSrePurchaseBean.getPharmacyId());
        prescribeBean.setPharmcacyName(prescriptSrePurchaseBean.getPharmacyName());

        prescribeBean.setKindid(prescriptSrePurchaseBean.getKindId());
        prescribeBean.setKindname(prescriptSrePurchaseBean.getKindName());
        prescribeBean.setPatientid(prescriptSrePurchaseBean.getPatientId());
        prescribeBean.setPhone(prescriptSrePurchaseBean.getPatientPhone());
        prescribeBean.setIdcard(prescriptSrePurchaseBean.getPatientCard());
        prescribeBean.setHidetype(12);
        // isMd is overwritten only when the preview has a type; otherwise it keeps whatever the
        // mapper produced.
        if (purchasePreviewBean.getType() != null) {
            prescribeBean.setIsMd(purchasePreviewBean.getType());
        }

        prescribeBean.setAge(AgeParser.parseAge(prescriptSrePurchaseBean.getAgeDescribe()).getAge());
        // Needs a non-null sex: 男 gives 0 and anything else gives 1.
        prescribeBean.setSex(prescriptSrePurchaseBean.getPatientSex().equals("男") ? 0 : 1);
        prescribeBean.setServerType(prescriptSrePurchaseBean.getServerType());
        if (prescriptSrePurchaseBean.getHospitalId() != null) {
            prescribeBean.setHospitalid(String.valueOf(prescriptSrePurchaseBean.getHospitalId()));
        }


        // Parses the screen's id. A value such as "1024" becomes 1024, while a null or non-numeric
        // id throws NumberFormatException.
        prescribeBean.setPurchaseOrderId(Integer.valueOf(id));

        // Each count is converted to text only when it is present, so a null count leaves the
        // mapped value untouched. Times and days below work the same way.
        if (prescriptSrePurchaseBean.getCountNum() != null) {
            prescribeBean.setCountnum(String.valueOf(prescriptSrePurchaseBean.getCountNum()));

        }

        if (prescriptSrePurchaseBean.getTimenum() != null) {
            prescribeBean.setTimenum(String.valueOf(prescriptSrePurchaseBean.getTimenum()));

        }

        if (prescriptSrePurchaseBean.getDayNum() != null) {
            prescribeBean.setDaynum(String.valueOf(prescriptSrePurchaseBean.getDayNum()));

        }
        prescribeBean.setAdministrationRoute(prescriptSrePurchaseBean.getAdministrationRoute());
        prescribeBean.setAdministrationRouteId(prescriptSrePurchaseBean.getAdministrationRouteId());
        prescribeBean.setTreatmentFrequency(prescriptSrePurchaseBean.getTreatmentFrequency());
        prescribeBean.setTreatmentFrequencyId(prescriptSrePurchaseBean.getTreatmentFrequencyId());


        prescribeBean.setDiagnoseRemark(prescriptSrePurchaseBean.getDiagnoseRemark());
        prescribeBean.setDialecticalRemark(prescriptSrePurchaseBean.getDialecticalRemark());
        prescribeBean.setDiseaseRemark(prescriptSrePurchaseBean.getDiseaseRemark());
        // The type follows the preview's kindId, not the record's: 2 or 3 gives 0, and anything
        // else, such as 313 or null, gives 1.
        if (purchasePreviewBean.getKindId() != null && (purchasePreviewBean.getKindId() == 2 || purchasePreviewBean.getKindId() == 3)) {
            prescribeBean.setPrescripttype(0);
        } else {
            prescribeBean.setPrescripttype(1);
        }
        prescribeBean.setComplaint(prescriptSrePurchaseBean.getAddComplaint());
        prescribeBean.setPreviousHistory(prescriptSrePurchaseBean.getPreviousHistory());
        prescribeBean.setPresentHistory(prescriptSrePurchaseBean.getPresentHistory());

        prescribeBean.setPhysicalCheck(prescriptSrePurchaseBean.getPhysicalCheck());
        prescribeBean.setHandlingOpinions(prescriptSrePurchaseBean.getHandlingOpinions());
        prescribeBean.setAllergyHistory(prescriptSrePurchaseBean.getAllergyHistory());

        prescribeBean.setPrimaryDiagnosis(prescriptSrePurchaseBean.getPrimaryDiagnosis());
        prescribeBean.setAuxiliaryExamination(prescriptSrePurchaseBean.getAuxiliaryExamination());
        prescribeBean.setPresentHistory(prescriptSrePurchaseBean.getPresentHistory());


        // Rebuilt by hand because the drug entries have different field names on each side. The
        // for-each loop needs a non-null drug list.
        List<PrescribeBean.PrescriptContentListBean> prescriptContentList = new ArrayList<>();
        for (PrescriptSrePurchaseBean.DrugInfoListDTO bean : prescriptSrePurchaseBean.getDrugInfoList()) {
            PrescribeBean.PrescriptContentListBean contentBean = new PrescribeBean.PrescriptContentListBean();
            contentBean.setMedicinename(bean.getTitle());
            contentBean.setNum(bean.getNum());
            contentBean.setSpecifications(bean.getSpecifications());
            // The same drug id fills both the pharmacy drug id and the entry id.
            contentBean.setMedpharmacyid(bean.getId());
            contentBean.setId(bean.getId());

            contentBean.setKindid(bean.getKindid());

            contentBean.setDosageCounts(String.valueOf(bean.getDosageCounts()));
            contentBean.setUnit(bean.getUnit());
            contentBean.setUnitid(bean.getUnitId());
            // The record's leastnUnit becomes the package conversion unit.
            contentBean.setPackageConversionUnit(bean.getLeastnUnit());
            contentBean.setFactory(bean.getFactory());

            contentBean.setAdministrationRouteId(bean.getAdministrationRouteId());
            contentBean.setAdministrationRouteName(bean.getAdministrationRouteName());
            contentBean.setDiagnosisAndFrequencyId(bean.getDiagnosisAndFrequencyId());
            contentBean.setDiagnosisAndFrequencyName(bean.getDiagnosisAndFrequencyName());
            contentBean.setUseMedicationDay(bean.getUseMedicationDay());
            prescriptContentList.add(contentBean);
        }
        prescribeBean.setPrescriptContentList(prescriptContentList);
        return prescribeBean;
    }

    private void ecPres() {
        EcPrescriptBean ecPrescriptBean = new EcPrescriptBean();
        ecPrescriptBean.setPurchaseOrderId(Integer.valueOf(id));

        new ArrayList<>();



    }


    /**
     * One row per western drug. A drug with name N, specification S, unit U and quantity 2 shows
     * "N*S/U" and "x2", followed by its usage text.
     */
    private class MedicListAdapter extends BaseQuickAdapter<PurchasePreviewBean.DrugListDTO, BaseViewHolder> {
        public MedicListAdapter(List<PurchasePreviewBean.DrugListDTO> data) {
            super(R.layout.item_purchase_western_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasePreviewBean.DrugListDTO item) {

            helper.setText(R.id.tv_name,item.getMedicineName() + "*" +item.getSpecifications() + "/"+item.getUnit());
            helper.setText(R.id.tv_num, "x"+item.getNum());
            helper.setText(R.id.tv_useexplain, item.getUseexplain());
        }
    }

    private class ChineseMedicineListAdapter extends BaseQuickAdapter<PurchasePreviewBean.DrugListDTO, BaseViewHolder> {
        public ChineseMedicineListAdapter(List<PurchasePreviewBean.DrugListDTO> data) {
            super(R.layout.item_medicinetext_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasePreviewBean.DrugListDTO data) {
            helper.setText(R.id.tv_name, data.getMedicineName());
            TextView tv_amount = helper.getView(R.id.tv_amount);
            helper.setText(R.id.tv_amount, String.valueOf(data.getNum()));
            helper.setText(R.id.tv_unit, data.getUnit());
            tv_amount.setTextColor(getResources().getColor(R.color.color_41ce8c));
            helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_41ce8c));
            helper.setGone(R.id.tv_deletion, false);
        }
    }

    private class RecordImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RecordImgAdapter(List<String> data) {
            super(R.layout.item_img_show_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ShapedImageView image = helper.getView(R.id.image);

            RelativeLayout rl = helper.getView(R.id.root_view);
            // Each cell is a square one fifth of the screen width after subtracting 70dp. If
            // getDisplay("w") gives 1080 and dp2px(70) gives 210, each side is (1080 - 210) / 5 =
            // 174 pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(70)) / 5, (Util.getDisplay("w") - Util.dp2px(70)) / 5);
            rl.setLayoutParams(params);
            GlideUtil.glideLoad(context, item, image, 2);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The layout position is read when the image is tapped, so it matches where
                    // the image sits in the grid at that moment.
                    bundle.putInt("position", helper.getLayoutPosition());
                    // Reads the current bean's image list at tap time. The cast requires that list
                    // to be an ArrayList.
                    bundle.putStringArrayList("imgList", (ArrayList<String>) purchasePreviewBean.getImgs());
                    bundle.putInt("type", 2);
                    readyGo(PhotoViewActivity.class, bundle);
                }
            });
        }
    }
}
