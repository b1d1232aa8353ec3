/*
 * Shows the detail of one purchase prescription: initData reads the prescription id from the
 * launching intent, initView sets up two drug lists and two popups, and every onResume fetches the
 * detail from the server and redraws the screen. The fetch result replaces the shared
 * presDetailBean and setview then fills the patient, diagnosis, advice, status and drug sections
 * from it. Which of the two lists is visible depends on the prescription's kind id or order type:
 * herbal drugs go into a wrapping chip list and western drugs into a vertical list. The fetch in
 * onResume relies on id having been read in initData beforehand.
 */
package com.obterex.life.drugPurchaseOrder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PurchasePresDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.VerifyPopup;
import com.seldelio.odoctor.R;

import java.util.List;

/**
 * 医生端-处方详情
 */
public class PurchasePrescribeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_patientinfo)
    TextView tv_patientinfo;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_phyname)
    TextView tv_phyname;
    @BindView(R.id.tv_bianbing)
    TextView tv_bianbing;
    @BindView(R.id.tv_zhenduan)
    TextView tv_zhenduan;
    @BindView(R.id.tv_advice)
    TextView tv_advice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chinese_recyclerView)
    RecyclerView chinese_recyclerView;
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_bianzheng)
    TextView tv_bianzheng;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    private MedicListAdapter medicListAdapter;
    private ChineseMedicineListAdapter chineseMedicineListAdapter;
    /**
     * Starts as an empty bean so the adapters built in initView can take its drug list before any
     * server data arrives; each successful fetch replaces it.
     */
    private PurchasePresDetailBean presDetailBean = new PurchasePresDetailBean();
    /**
     * Read once from the intent extra "id" and passed to the detail request unchanged, including
     * when the extra is absent.
     */
    private String id;
    private VerifyPopup verifyPopup;
    private HintPopup hintPopup;
    @Override
    protected void initView() {
        initTopbar(R.string.electronic_prescribe_text6, R.string.empty, 0, null, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // No horizontal gap and 10dp between rows of the vertical western drug list.
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(10)));
        medicListAdapter = new MedicListAdapter(presDetailBean.getDrugList());
        recyclerView.setAdapter(medicListAdapter);

        // The chips layout lays items out horizontally and wraps to a new row when one fills, so
        // herbal items appear as a flowing set of tags.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        chinese_recyclerView.setLayoutManager(chipsLayoutManager);
        chinese_recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(15), Util.dp2px(10)));
        chineseMedicineListAdapter = new ChineseMedicineListAdapter(presDetailBean.getDrugList());
        chinese_recyclerView.setAdapter(chineseMedicineListAdapter);

        verifyPopup = new VerifyPopup(context, root_view);
        hintPopup = new HintPopup(context, root_view);
    }

    @Override
    protected void initData() {
        // Read here rather than in onResume, so the id is fixed for the life of this activity
        // instance.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.purchase_prescribe_detail_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Fetching on every resume means returning from another screen shows the prescription's
     * current status rather than a stale copy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doctorPurchasePurchasePrescriptDetail();
    }

    private void doctorPurchasePurchasePrescriptDetail() {
        // The detail arrives asynchronously; only a successful response replaces presDetailBean
        // and redraws.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPurchasePurchasePrescriptDetail(id), new RequestCallBack<PurchasePresDetailBean>(context) {
            @Override
            protected void onSuccess(PurchasePresDetailBean dataBean) {
                presDetailBean = dataBean;
                setview();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private void setview() {

        // A null or empty order number shows a placeholder after the label instead of a blank.
        if (TextUtils.isEmpty(presDetailBean.getOrderNo())) {
            tv_orderid.setText("订单号：无");
        } else {
            tv_orderid.setText("订单号：" + presDetailBean.getOrderNo());
        }
        // Only sex code 0 maps to male; every other value is shown as female.
        String patientSex = presDetailBean.getPatientSex() == 0 ? "男" : "女";
        String age = presDetailBean.getAgeDescribe();
        // The patient line is the name followed by full-width parentheses holding the age
        // description and sex separated by a space.
        tv_patientinfo.setText(presDetailBean.getPatientName() + "（" + age + " " + patientSex + "）");
        tv_phyname.setText(presDetailBean.getPharmacyName());
        // Each diagnosis row is hidden when its text is empty, so the screen never shows a label
        // with no value.
        if (!TextUtils.isEmpty(presDetailBean.getTcmDiagnosis())) {
            ll_bianbing.setVisibility(View.VISIBLE);
            tv_bianbing.setText(presDetailBean.getTcmDiagnosis());
        } else {
            ll_bianbing.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(presDetailBean.getTcmSyndromeName())) {
            ll_bianzheng.setVisibility(View.VISIBLE);
            tv_bianzheng.setText(presDetailBean.getTcmSyndromeName());
        } else {
            ll_bianzheng.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(presDetailBean.getWesternDiagnosis())) {
            ll_zhenduan.setVisibility(View.VISIBLE);
            tv_zhenduan.setText(presDetailBean.getWesternDiagnosis());
        } else {
            ll_zhenduan.setVisibility(View.GONE);
        }

        tv_advice.setText(presDetailBean.getTabu());
        // A null status leaves the status view untouched; a value other than 0 or 1 sets empty
        // text and keeps whatever colour was there before.
        if (presDetailBean.getPrescriptStatus() != null) {
            String status = "";
            switch (presDetailBean.getPrescriptStatus()) {
                //待开方
                case 0:
                    status = "待开方";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_fb3840));
                    break;
                //已开方
                case 1:
                    status = "已开方";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
                    break;
            }
            tv_status.setText(status);

        }
        // Kind id 2 or 3 selects the herbal list, checked first: kind 2 with order type 1 is still
        // herbal. Kind 313, or any kind with order type 1, selects the western list, so kind null
        // with order type 1 is western. Anything else changes neither visibility nor the type
        // label.
        if(presDetailBean.getKindId() != null && (presDetailBean.getKindId() == 2 || presDetailBean.getKindId() == 3)) {
            //中药
            chinese_recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_type.setText("中药");
            // Both adapters are refilled from the same drug list; only the visible one matters to
            // the user.
            chineseMedicineListAdapter.setNewData(presDetailBean.getDrugList());
            chineseMedicineListAdapter.notifyDataSetChanged();
        }else if((presDetailBean.getKindId() != null && presDetailBean.getKindId() == 313) || (presDetailBean.getOrderType() != null && presDetailBean.getOrderType() == 1)) {
            //西药
            chinese_recyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tv_type.setText("西药");
            medicListAdapter.setNewData(presDetailBean.getDrugList());
            medicListAdapter.notifyDataSetChanged();
        }
    }

    //中药药物列表适配器
    private class ChineseMedicineListAdapter extends BaseQuickAdapter<PurchasePresDetailBean.DrugListDTO, BaseViewHolder> {

        public ChineseMedicineListAdapter(List<PurchasePresDetailBean.DrugListDTO> data) {
            super(R.layout.item_medicinetext_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasePresDetailBean.DrugListDTO item) {
            helper.setText(R.id.tv_name, item.getMedicineName());
            TextView tv_amount = helper.getView(R.id.tv_amount);
            // String.valueOf is needed because the quantity is not a String and setText here takes
            // text.
            helper.setText(R.id.tv_amount, String.valueOf(item.getNum()));
            helper.setText(R.id.tv_unit, item.getUnit());
            tv_amount.setTextColor(getResources().getColor(R.color.color_41ce8c));
            helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_41ce8c));
            // Hides the item's delete control, since this screen only displays the prescription.
            helper.setGone(R.id.tv_deletion, false);

        }
    }

    /**
     * Read-only western drug item showing name, quantity, manufacturer, specification and usage.
     */
    private class MedicListAdapter extends BaseQuickAdapter<PurchasePresDetailBean.DrugListDTO, BaseViewHolder> {

        public MedicListAdapter(List<PurchasePresDetailBean.DrugListDTO> data) {
            super(R.layout.item_ec_product_detail_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasePresDetailBean.DrugListDTO item) {
            helper.setText(R.id.tv_name, item.getMedicineName());
            // Quantity and unit are joined with no space, for example 2 and 盒 give "2盒".
            helper.setText(R.id.tv_num, item.getNum() + item.getUnit());
            helper.setText(R.id.tv_factory, item.getFactory());
            helper.setText(R.id.tv_drugSpec, item.getSpecifications());
            // Builds the usage line as route, "一次", dose count, unit, a comma, then frequency:
            // route 口服, dose 1, unit 片 and frequency 每日三次 give "口服一次1片,每日三次".
            helper.setText(R.id.tv_useexplain, item.getAdministrationRoute()
                            + "一次" + item.getDosageCounts()
                            + item.getLeastUnit() + "," + item.getDiagnosisAndFrequency()
            );
        }
    }
}
