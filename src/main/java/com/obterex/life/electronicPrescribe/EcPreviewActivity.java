/*
 * Shows a read-only preview of a purchase order's prescription and lets the doctor start a new
 * electronic prescription based on it. initData reads the order id and an optional serialized
 * EcPrescriptSrePurchaseBean from the intent. Each onResume fetches the preview for that id, and a
 * successful response replaces purchasePreviewBean, after which setview fills the text rows, the
 * drug list and the image grid. The tv_quick click first checks the doctor's role. onlinePres then
 * builds a Bundle and an EcPrescriptBean, mostly from the intent bean rather than the fetched
 * preview, and opens ElectronicPrescribeActivity with them.
 */
package com.obterex.life.electronicPrescribe;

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
import com.obterex.baselibrary.bean.EcPrescriptSrePurchaseBean;
import com.obterex.baselibrary.bean.PurchasePreviewBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.AgeParser;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;

public class EcPreviewActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.chinese_recyclerView)
    RecyclerView chinese_recyclerView;
    @BindView(R.id.img_recyclerview)
    RecyclerView img_recyclerview;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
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
    @BindView(R.id.tv_kindType)
    TextView tv_kindType;
    @BindView(R.id.tv_addComplaint)
    TextView tv_addComplaint;
    @BindView(R.id.tv_diagnosedDisease)
    TextView tv_diagnosedDisease;

    @BindView(R.id.tv_medicationMethodName)
    TextView tv_medicationMethodName;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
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
    @BindView(R.id.tv_useexplain)
    TextView tv_useexplain;

    @BindView(R.id.rl_prescriptionMethod)
    RelativeLayout rl_prescriptionMethod;
    @BindView(R.id.rl_pharmacy)
    RelativeLayout rl_pharmacy;
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.rl_shopRemark)
    RelativeLayout rl_shopRemark;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;

    @BindView(R.id.ll_duration)
    LinearLayout ll_duration;
    @BindView(R.id.ll_medicationMethod)
    LinearLayout ll_medicationMethod;
    @BindView(R.id.ll_useexplain)
    LinearLayout ll_useexplain;


    private MedicListAdapter medicListAdapter;
    private ChineseMedicineListAdapter chineseMedicineListAdapter;
    private RecordImgAdapter recordImgAdapter;
    /**
     * Sent as the request parameter of the preview call and turned into the purchase order id with
     * Integer.valueOf in onlinePres, so it must be a decimal integer string there or a
     * NumberFormatException is thrown.
     */
    private String id;   //采购单id
    /**
     * Starts as an empty instance so initView can hand its lists to the adapters before any
     * response arrives. getEcOrderDetail replaces the whole object on success.
     */
    private PurchasePreviewBean purchasePreviewBean=new PurchasePreviewBean();
    /**
     * Replaced only when the intent carries the "ecPrescriptSrePurchaseBean" extra. Otherwise
     * setview and onlinePres read this default instance.
     */
    private EcPrescriptSrePurchaseBean ecPrescriptSrePurchaseBean=new EcPrescriptSrePurchaseBean();

    @Override
    protected int setLayout() {
        return R.layout.ec_preview_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.purchase_order_text7, R.string.empty, 0, null, true);
        // Image grid with 5 columns and 10dp gaps; includeEdge false leaves no spacing on the
        // outer edges.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        img_recyclerview.setLayoutManager(layoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(5, Util.dp2px( 10), false);
        img_recyclerview.addItemDecoration(gridSpacingItemDecoration);

        // The adapters are built on the lists of the empty initial bean. setview later swaps in
        // the fetched lists through setNewData.
        recordImgAdapter = new RecordImgAdapter(purchasePreviewBean.getImgs());
        img_recyclerview.setAdapter(recordImgAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Vertical list of western drugs with no horizontal gap and 20dp between rows.
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(20)));
        medicListAdapter = new MedicListAdapter(purchasePreviewBean.getDrugList());
        recyclerView.setAdapter(medicListAdapter);

        // Herbal drugs flow as horizontal chips that wrap onto new lines, with 15dp horizontal and
        // 10dp vertical spacing.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        chinese_recyclerView.setLayoutManager(chipsLayoutManager);
        chinese_recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(15), Util.dp2px(10)));

        // Both drug adapters receive the same drug list. setview makes only one of the two
        // RecyclerViews visible, depending on the kind of prescription.
        chineseMedicineListAdapter = new ChineseMedicineListAdapter(purchasePreviewBean.getDrugList());
        chinese_recyclerView.setAdapter(chineseMedicineListAdapter);

    }

    @Override
    protected void initData() {
        // Null when the extra is absent, in which case the request and Integer.valueOf(id) both
        // receive null.
        id=getIntent().getStringExtra("id");
        // The extra is read twice, once for the null check and once for the cast, so the default
        // bean is kept whenever the extra is missing.
        if(getIntent().getSerializableExtra("ecPrescriptSrePurchaseBean")!=null) {
            ecPrescriptSrePurchaseBean = (EcPrescriptSrePurchaseBean) getIntent().getSerializableExtra("ecPrescriptSrePurchaseBean");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview is requested again each time the activity resumes, so the screen reloads
        // whenever it returns to the foreground.
        getEcOrderDetail();
    }


    private void getEcOrderDetail() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().doctorPurchaseGetPrescriptPreview(id),
                new RequestCallBack<PurchasePreviewBean>(context) {
                    @Override
                    protected void onSuccess(PurchasePreviewBean resultBean) {
                        // The fetched bean replaces the current one, so later image taps and
                        // onlinePres see the new lists and patient data.
                        purchasePreviewBean = resultBean;
                        setview();
                    }

                    // Nothing is done here on failure, so the views keep whatever they showed
                    // before.
                    @Override
                    protected void onFailed(String errMsg) {
                    }
                });
    }

    private void setview() {
        // Builds "name（age + sex）"; for example, an ageDescribe of "5岁" and a sex of "男" give
        // "…（5岁男）". Because of string concatenation, a null part prints as "null".
        tv_patientName.setText(purchasePreviewBean.getPatientName()+"（"+purchasePreviewBean.getAgeDescribe()+""+purchasePreviewBean.getPatientSex()+"）");

        // Only the value 1 shows 是. Both null and any other number show 否.
        if(purchasePreviewBean.getIsPregnancyPeriod()!=null&& purchasePreviewBean.getIsPregnancyPeriod()==1) {
            tv_isPregnancyPeriod.setText("是");
        }else {
            tv_isPregnancyPeriod.setText("否");
        }
        if(purchasePreviewBean.getIsLiverKidney()!=null && purchasePreviewBean.getIsLiverKidney()==1) {
            tv_isLiverKidney.setText("是");
        }else {
            tv_isLiverKidney.setText("否");
        }
        tv_previousHistory.setText(purchasePreviewBean.getPreviousHistory());
        tv_geneticHistory.setText(purchasePreviewBean.getGeneticHistory());
        tv_allergyHistory.setText(purchasePreviewBean.getAllergyHistory());
        // kindId为2、3时按中药处方显示；kindId为313或orderType为1时按西药处方显示
        if(purchasePreviewBean.getKindId()!=null&&(purchasePreviewBean.getKindId()==2 || purchasePreviewBean.getKindId()==3)) {
            chinese_recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_kindType.setText("中药处方");
            // setNewData points the adapter at the fetched list. notifyDataSetChanged then redraws
            // the chips.
            chineseMedicineListAdapter.setNewData(purchasePreviewBean.getDrugList());
            chineseMedicineListAdapter.notifyDataSetChanged();
            ll_duration.setVisibility(View.GONE);
            ll_medicationMethod.setVisibility(View.VISIBLE);
            ll_useexplain.setVisibility(View.VISIBLE);
        }else if(purchasePreviewBean.getKindId()!=null&&purchasePreviewBean.getKindId()==313
                || purchasePreviewBean.getOrderType()!=null&&purchasePreviewBean.getOrderType()==1) {
            chinese_recyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tv_kindType.setText("西药处方");
            medicListAdapter.setNewData(purchasePreviewBean.getDrugList());
            medicListAdapter.notifyDataSetChanged();
            ll_duration.setVisibility(View.VISIBLE);
            ll_medicationMethod.setVisibility(View.GONE);
            ll_useexplain.setVisibility(View.GONE);
        }
        // These texts are set whatever the branch, including rows that the branch above hid.
        tv_useexplain.setText(purchasePreviewBean.getUseexplain());
        tv_addComplaint.setText(purchasePreviewBean.getAddComplaint());
        tv_diagnosedDisease.setText(purchasePreviewBean.getDiagnosedDisease());
        tv_medicationMethodName.setText(purchasePreviewBean.getMedicationMethodName());
        tv_duration.setText(purchasePreviewBean.getDuration());

        // The prescription method comes from the intent bean, not from the fetched preview. Its
        // row is hidden when the name is null.
        if (ecPrescriptSrePurchaseBean.getPrescriptionMethodName()!=null) {
            rl_prescriptionMethod.setVisibility(View.VISIBLE);
            tv_prescriptionMethod.setText(ecPrescriptSrePurchaseBean.getPrescriptionMethodName());
        } else {
            rl_prescriptionMethod.setVisibility(View.GONE);
        }

        // The remaining optional rows follow the same pattern: each is shown only when its value
        // is non-null.
        if (purchasePreviewBean.getShopName()!=null) {
            rl_pharmacy.setVisibility(View.VISIBLE);
            tv_pharmacy.setText(purchasePreviewBean.getShopName());
        } else {
            rl_pharmacy.setVisibility(View.GONE);
        }

        if (purchasePreviewBean.getType()!=null) {
            rl_type.setVisibility(View.VISIBLE);
            // 0 shows 医院 and any other non-null value shows 门店.
            tv_type.setText(purchasePreviewBean.getType()==0?"医院":"门店");
        } else {
            rl_type.setVisibility(View.GONE);
        }

        if (purchasePreviewBean.getIsPay()!=null) {
            rl_pay.setVisibility(View.VISIBLE);
            // Here 0 maps to 是 and every other value to 否, the opposite of the 1-means-是 rule used
            // for pregnancy and liver/kidney above.
            tv_pay.setText(purchasePreviewBean.getIsPay()==0?"是":"否");
        } else {
            rl_pay.setVisibility(View.GONE);
        }

        if (purchasePreviewBean.getShopRemark()!=null) {
            rl_shopRemark.setVisibility(View.VISIBLE);
            tv_shopRemark.setText(purchasePreviewBean.getShopRemark());
        } else {
            rl_shopRemark.setVisibility(View.GONE);
        }

        // The image grid is refreshed last, from the fetched image list.
        recordImgAdapter.setNewData(purchasePreviewBean.getImgs());
        recordImgAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.tv_quick})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_quick) {
            // Only a doctor whose role is null or empty may continue. Any non-empty role gets a
            // permission toast and stops here.
            if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                ToastUtil.showToast("您暂无操作该功能权限");
                return;
            }
            onlinePres();
        }
    }

    /**
     * 线上开方
     */
    private void onlinePres() {
        Bundle bundle = new Bundle();
        // String.valueOf turns the ids into strings for the bundle. A null reference becomes the
        // text "null".
        bundle.putString("adviceid", String.valueOf(purchasePreviewBean.getAdviceId()));
        bundle.putString("patientid", String.valueOf(purchasePreviewBean.getPatientId()));
        bundle.putString("patientName", purchasePreviewBean.getPatientName());
        // "男" maps to 0 and any other value to 1. The patient sex must be non-null here, because
        // equals is called on it.
        bundle.putInt("sex", purchasePreviewBean.getPatientSex().equals("男")?0:1);
        // The age description is parsed twice, once for the year part and once for the month part.
        bundle.putInt("age", AgeParser.parseAge(purchasePreviewBean.getAgeDescribe()).getAge());
        bundle.putInt("month", AgeParser.parseAge(purchasePreviewBean.getAgeDescribe()).getMonth());
        bundle.putString("idCard", purchasePreviewBean.getPatientCard());
        bundle.putString("phone", purchasePreviewBean.getPatientPhone());
        // Both flags are set to true for every prescription opened from this screen.
        bundle.putBoolean("isPrescribe", true);
        bundle.putBoolean("againPres", true);
        bundle.putString("imname", purchasePreviewBean.getPatientImName());

        // With the STRICT strategy, a property is copied only when its source and destination
        // names match exactly. Fields whose names differ are set by hand below.
        ModelMapper modelMapper = new ModelMapper();
        modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
        EcPrescriptBean ecPrescriptBean = modelMapper.map(ecPrescriptSrePurchaseBean, EcPrescriptBean.class);
        // These explicit assignments override or add values after mapping: the order id from the
        // intent, the complaint from addComplaint, and the hospital name from pharmacyName.
        ecPrescriptBean.setPurchaseOrderId(Integer.valueOf(id));
        ecPrescriptBean.setComplaint(ecPrescriptSrePurchaseBean.getAddComplaint());

        ecPrescriptBean.setHospitalId(ecPrescriptSrePurchaseBean.getHospitalId());
        ecPrescriptBean.setHospitalName(ecPrescriptSrePurchaseBean.getPharmacyName());

        List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> ecSavePrescriptPatentDrufInfoList = new ArrayList<>();
        // The drug list comes from the intent bean and must be non-null for this loop. Each drug
        // becomes one DTO, in the same order.
        for (EcPrescriptSrePurchaseBean.DrugInfoListDTO drugListDTO : ecPrescriptSrePurchaseBean.getDrugInfoList()) {
            EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO ecSavePrescriptPatentDrufInfoListDTO = new EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO();
            // The count is turned into a string by concatenation, so a null count becomes "null".
            ecSavePrescriptPatentDrufInfoListDTO.setNum(drugListDTO.getNum()+"");
            // Several names differ between the two beans: title becomes drugMedicareName, unitId
            // and unit become packUnit and its title, and leastnUnitId and leastnUnit become
            // leastUnit and its title.
            ecSavePrescriptPatentDrufInfoListDTO.setDrugMedicareName(drugListDTO.getTitle());
            ecSavePrescriptPatentDrufInfoListDTO.setFactory(drugListDTO.getFactory());
            ecSavePrescriptPatentDrufInfoListDTO.setId(drugListDTO.getId());
            ecSavePrescriptPatentDrufInfoListDTO.setPackUnit(drugListDTO.getUnitId());
            ecSavePrescriptPatentDrufInfoListDTO.setPackUnitTitle(drugListDTO.getUnit());
            ecSavePrescriptPatentDrufInfoListDTO.setDrugSpec(drugListDTO.getSpecifications());
            ecSavePrescriptPatentDrufInfoListDTO.setLeastUnit(drugListDTO.getLeastnUnitId());
            ecSavePrescriptPatentDrufInfoListDTO.setLeastUnitTitle(drugListDTO.getLeastnUnit());
            ecSavePrescriptPatentDrufInfoListDTO.setAdministrationRouteId(drugListDTO.getAdministrationRouteId());
            ecSavePrescriptPatentDrufInfoListDTO.setAdministrationRouteName(drugListDTO.getAdministrationRouteName());
            ecSavePrescriptPatentDrufInfoListDTO.setRxItemTypeCode(drugListDTO.getRxItemTypeCode());
            ecSavePrescriptPatentDrufInfoListDTO.setRxItemTypeName(drugListDTO.getRxItemTypeName());
            ecSavePrescriptPatentDrufInfoListDTO.setMednTypeCode(drugListDTO.getMednTypeCode());
            ecSavePrescriptPatentDrufInfoListDTO.setMednTypeName(drugListDTO.getMednTypeName());
            ecSavePrescriptPatentDrufInfoListDTO.setDiagnosisAndFrequencyId(drugListDTO.getDiagnosisAndFrequencyId());
            ecSavePrescriptPatentDrufInfoListDTO.setDiagnosisAndFrequencyName(drugListDTO.getDiagnosisAndFrequencyName());
            ecSavePrescriptPatentDrufInfoListDTO.setStartTime(drugListDTO.getStartTime());
            ecSavePrescriptPatentDrufInfoListDTO.setUseMedicationDay(drugListDTO.getUseMedicationDay());
            ecSavePrescriptPatentDrufInfoListDTO.setDosageCounts(drugListDTO.getDosageCounts());
            ecSavePrescriptPatentDrufInfoListDTO.setDrugDosageForm(drugListDTO.getDrugDosageForm());
            ecSavePrescriptPatentDrufInfoList.add(ecSavePrescriptPatentDrufInfoListDTO);
        }
        ecPrescriptBean.setEcSavePrescriptPatentDrufInfoList(ecSavePrescriptPatentDrufInfoList);

        // The whole prescription travels to the next screen as a Serializable extra, alongside the
        // patient fields above.
        bundle.putSerializable("prescribeBean", ecPrescriptBean);
        readyGo(ElectronicPrescribeActivity.class, bundle);
    }

    /**
     * A western drug row shows name*spec/unit, the count and the usage. For example, name A, spec
     * 10mg, unit 盒 and count 2 give "A*10mg/盒" and "x2".
     */
    private class MedicListAdapter extends BaseQuickAdapter<PurchasePreviewBean.DrugListDTO, BaseViewHolder> {
        public MedicListAdapter(List<PurchasePreviewBean.DrugListDTO> data) {
            super(R.layout.item_purchase_western_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasePreviewBean.DrugListDTO item) {
            helper.setText(R.id.tv_name, item.getMedicineName() + "*" + item.getSpecifications() + "/" + item.getUnit());
            helper.setText(R.id.tv_num, "x" + item.getNum());
            helper.setText(R.id.tv_useexplain, item.getUseexplain());
        }
    }

    /**
     * A herbal chip shows the name and the amount with its unit, both in color_41ce8c. The delete
     * control is hidden because this preview is read-only.
     */
    private class ChineseMedicineListAdapter extends BaseQuickAdapter<PurchasePreviewBean.DrugListDTO, BaseViewHolder> {
        public ChineseMedicineListAdapter(List<PurchasePreviewBean.DrugListDTO> data) {
            super(R.layout.item_medicinetext_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasePreviewBean.DrugListDTO item) {
            helper.setText(R.id.tv_name,item.getMedicineName());
            TextView textView=helper.getView(R.id.tv_amount);
            helper.setText(R.id.tv_amount,String.valueOf(item.getNum()));
            helper.setText(R.id.tv_unit,item.getUnit());
            textView.setTextColor(getResources().getColor(R.color.color_41ce8c));
            helper.setTextColor(R.id.tv_unit,getResources().getColor(R.color.color_41ce8c));
            helper.setGone(R.id.tv_deletion, false);
        }
    }

    /**
     * Shows the order's images as square thumbnails, and a tap opens a full-screen viewer at the
     * tapped image.
     */
    private class RecordImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public RecordImgAdapter(List<String> data) {
            super(R.layout.item_img_show_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            // The image view is found by an id from com.lxj.xpopup.R, while the cell root uses the
            // app's own R.
            final ShapedImageView img = helper.getView(com.lxj.xpopup.R.id.image);
            RelativeLayout root_view = helper.getView(R.id.root_view);
            // Each cell side is a fifth of Util.getDisplay("w") minus Util.dp2px(70). For example,
            // with values of 1080 and 210, each side is (1080 - 210) / 5 = 174.
            root_view.setLayoutParams(new RelativeLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(70)) / 5, (Util.getDisplay("w") - Util.dp2px(70)) / 5));
            GlideUtil.glideLoad(context, item, img, 2);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The layout position opens the viewer at the tapped image. The image list is
                    // cast to ArrayList, so getImgs must return one here or a ClassCastException
                    // is thrown.
                    bundle.putInt("position", helper.getLayoutPosition());
                    bundle.putStringArrayList("imgList", (ArrayList<String>) purchasePreviewBean.getImgs());
                    // The viewer receives a fixed type of 2 along with the position and the list.
                    bundle.putInt("type", 2);
                    readyGo(PhotoViewActivity.class, bundle);
                }
            });
        }
    }
}
