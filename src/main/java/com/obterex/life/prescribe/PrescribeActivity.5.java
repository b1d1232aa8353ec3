package com.obterex.life.prescribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.List;

public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack, ConfirmSendPopup.SetSendPresCallBack, ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack, ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_medicine_type)
    ImageView iv_medicine_type;
    @BindView(R.id.tv_change_phar)
    TextView tv_change_phar;
    @BindView(R.id.tv_pharName)
    TextView tv_pharName;
    @BindView(R.id.tv_phar_describe)
    TextView tv_phar_describe;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_detailPrice)
    TextView tv_detailPrice;
    @BindView(R.id.tv_change_amount)
    TextView tv_change_amount;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.rg_useType)
    RadioGroup rg_useType;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.tv_eatText)
    TextView tv_eatText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_service_fee)
    LinearLayout ll_service_fee;
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.tv_bot_servicefee)
    TextView tv_bot_servicefee;
    @BindView(R.id.tv_bot_totalPrice)
    TextView tv_bot_totalPrice;
    @BindView(R.id.rl_bot_servicefee)
    RelativeLayout rl_bot_servicefee;
    @BindView(R.id.ll_method)
    LinearLayout ll_method;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    private ExcessListAdapter excessListAdapter;
    private MedicListAdapter proMedicListAdapter;
    private double fees;
    private String hospitalid;
    private PrescribeBean prescribeBean = new PrescribeBean();
    private List<PharmBean> pharlist = new ArrayList<>();
    private List<PharmBean> productPharList = new ArrayList<>();

    @Override
    public void getSelectPhar(PharmBean pharmBean) {

        hospitalid = pharmBean.getHospitalid();
        if (prescribeBean.getKindid() == pharmBean.getKindid() && prescribeBean.getPharmacyid() == pharmBean.getId()) {

            // Picking the pharmacy already in use, same kind id and pharmacy id, changes nothing.
            // The hospital id above is still updated first.
            return;
        }
        // Cleared because the operator type belongs to the pharmacy that was selected before.
        prescribeBean.setOperatorType(null);
        prescribeBean.setPhartype(pharmBean.getPhartype());
        prescribeBean.setKindid(pharmBean.getKindid());
        prescribeBean.setPharmacyid(pharmBean.getId());
        prescribeBean.setKindName(pharmBean.getKindname());
        prescribeBean.setPharmcacyName(pharmBean.getTitle());
        prescribeBean.setIsonlineprescript(pharmBean.getIsonlineprescript());
        // The count leaves out the pharmacy just picked. With 3 in pharlist and 2 in
        // productPharList the text says 4 others are available.
        prescribeBean.setPharmcacyDescribe("另有" + (pharlist.size() + productPharList.size() - 1) + "家药房可选");
        if (prescribeBean.getPrescriptContentList().size() > 0) {

            // The prescription type is unchanged, so the items already added are kept and handed
            // to changePhar(false).
            if (prescribeBean.getPrescripttype() == pharmBean.getPrescripttype()) {

                changePhar(false);
            } else {
                // Switching type makes the items already added invalid, so the remarks for the new
                // type are reset and the item list is emptied before the screen is redrawn.
                prescribeBean.setPrescripttype(pharmBean.getPrescripttype());
                // Type 0 keeps diagnose remarks; any other type keeps disease and dialectical
                // remarks.
                if (prescribeBean.getPrescripttype() == 0) {
                    prescribeBean.setDiagnoseRemark(new ArrayList<>());
                } else {
                    prescribeBean.setDiseaseRemark(new ArrayList<>());
                    prescribeBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
                prescribeBean.getPrescriptContentList().clear();
                initPharInfo();
            }
        } else {
            // With no items yet only the remarks need resetting, and only when the type really
            // changes.
            if (prescribeBean.getPrescripttype() != pharmBean.getPrescripttype()) {
                prescribeBean.setPrescripttype(pharmBean.getPrescripttype());
                if (prescribeBean.getPrescripttype() == 0) {
                    prescribeBean.setDiagnoseRemark(new ArrayList<>());
                } else {
                    prescribeBean.setDiseaseRemark(new ArrayList<>());
                    prescribeBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
            }
            initPharInfo();
        }
        //成药默认内服
        if (prescribeBean.getPrescripttype() == 1) {
            // Set to 0 just above, so the else branch below never runs here.
            prescribeBean.setIswithin(0);
            if (prescribeBean.getIswithin() == 0) {
                rg_useType.check(R.id.rb_interior);
                tv_eatText.setText("次服用");
                tv_medical_advice.setHint("请填写用药禁忌，服药时间");
            } else {
                rg_useType.check(R.id.rb_external);
                tv_eatText.setText("次使用");
                tv_medical_advice.setHint("请填写外用药使用方法");
            }
        }
        // Runs on every pharmacy change that gets past the early return, even when initPharInfo()
        // already called it.
        getHisControls();

    }

    // 刷新药房界面
    private void initPharInfo() {
        // An online-prescription flag of 0 makes the ID card optional; any other value makes it
        // required.
        if (prescribeBean.getIsonlineprescript() == 0) {
            et_idCard.setHint("身份证号（选填）");
        } else {
            et_idCard.setHint("身份证号（必填）");
        }
        // A kind id of -1 means no pharmacy is chosen yet, so the link prompts to choose rather
        // than change.
        if (prescribeBean.getKindid() == -1) {
            iv_medicine_type.setImageResource(R.drawable.phar_no);
            tv_change_phar.setText("去选择");
        } else {
            if (prescribeBean.getKindid() == 2) {
                iv_medicine_type.setImageResource(R.drawable.pres1);
            } else if (prescribeBean.getKindid() == 3) {
                iv_medicine_type.setImageResource(R.drawable.pres2);
            } else {
                iv_medicine_type.setImageResource(R.drawable.product_icon);
            }
            tv_change_phar.setText("去更换");
        }
        // The hospital id is taken from the bean only when it is set; otherwise the value stored
        // by getSelectPhar() stays.
        if (prescribeBean.getHospitalid() != null) {
            hospitalid = prescribeBean.getHospitalid();
            getHisControls();
        }
        tv_pharName.setText(prescribeBean.getKindName() + "·" + prescribeBean.getPharmcacyName());
        tv_phar_describe.setText(prescribeBean.getPharmcacyDescribe());
        if (prescribeBean.getPrescripttype() == 0) {
            rg_useType.setVisibility(View.VISIBLE);
            tv_change_amount.setVisibility(View.VISIBLE);
            ll_method.setVisibility(View.VISIBLE);
        } else {
            rg_useType.setVisibility(View.GONE);
            tv_change_amount.setVisibility(View.GONE);
            ll_method.setVisibility(View.GONE);
        }
        // A null or empty item list shows zero prices and hides both item lists, so neither
        // adapter is touched.
        if (prescribeBean.getPrescriptContentList() == null || prescribeBean.getPrescriptContentList().size() == 0) {
            tv_price.setText((prescribeBean.getPrescripttype() == 0 ? "单付药" : "药价") + " ¥0.00");
            recyclerView.setVisibility(View.GONE);
            productRecyclerView.setVisibility(View.GONE);
            tv_detailPrice.setText("¥ 0.00");
        } else {

            tv_price.setText((prescribeBean.getPrescripttype() == 0 ? "单付药" : "药价") + " ¥" + getprice());
            if (prescribeBean.getPrescripttype() == 0) {
                recyclerView.setVisibility(View.VISIBLE);
                productRecyclerView.setVisibility(View.GONE);
                // Type 0 items use excessListAdapter and other types use proMedicListAdapter, so
                // each list shows only its own type.
                excessListAdapter.setNewData(prescribeBean.getPrescriptContentList());
            } else { //成药
                recyclerView.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.VISIBLE);
                proMedicListAdapter.setNewData(prescribeBean.getPrescriptContentList());
            }
            String number = et_medicine1.getText().toString().trim();
            // An empty dose count is shown as 0 in the per-dose × count breakdown.
            if (TextUtils.isEmpty(number)) {
                number = "0";
            }
            if (prescribeBean.getPrescripttype() == 0) {
                tv_detailPrice.setText(getprice() + " X " + number + " = " + ArithUtil.ddValue(getTotalPrice(), 2));

            } else {
                tv_detailPrice.setText(ArithUtil.ddValue(getprice(), 2));
            }
        }
        // A pharmacy type of 0 has no service fee, and the stored total is set to 0 so the grand
        // total below leaves it out.
        if (prescribeBean.getPhartype() == 0) {
            ll_service_fee.setVisibility(View.GONE);
            rl_bot_servicefee.setVisibility(View.GONE);
            prescribeBean.setServertotal(0);
        } else {//按医生服务费百分比计算
            ll_service_fee.setVisibility(View.VISIBLE);
            rl_bot_servicefee.setVisibility(View.VISIBLE);
            // Doctor service fee is a percentage of the drug total, rounded down to whole units. A
            // total of 123.45 at a 10% fee gives 12.345, stored as 12.
            prescribeBean.setServertotal(Double.parseDouble(ArithUtil.downValue(getTotalPrice() * spUtils.getDoctorInfoBean().getDoctorservicefee() / 100, 0)));
            tv_service_fee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
            tv_bot_servicefee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
        }

        // The grand total is the drug total plus the service fee plus fees, shown to 2 decimals.
        tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
        // Posts message 6 400 ms later on every refresh.
        handler.sendEmptyMessageDelayed(6, 400);

    }

}
