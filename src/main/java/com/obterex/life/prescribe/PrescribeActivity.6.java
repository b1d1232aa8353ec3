package com.obterex.life.prescribe;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.obterex.life.popupwindow.StockPopup;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack, ConfirmSendPopup.SetSendPresCallBack, ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack, ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {

    private CheckConfigBean checkConfigBean;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;

    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_medicine2)
    EditText et_medicine2;
    @BindView(R.id.et_medicine3)
    EditText et_medicine3;
    @BindView(R.id.et_medicine4)
    EditText et_medicine4;
    @BindView(R.id.tv_pharName)
    TextView tv_pharName;
    @BindView(R.id.et_save_templateName)
    EditText et_save_templateName;
    @BindView(R.id.ll_zfsz)
    LinearLayout ll_zfsz;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.rg_age)
    RadioGroup rg_age;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.tv_medical_visible)
    TextView tv_medical_visible;
    @BindView(R.id.tv_age)
    EditText tv_age;
    @BindView(R.id.tv_name)
    EditText tv_name;
    private ExcessPopup excessPopup;
    private StockPopup stockPopup;
    private PrescribeBean prescribeBean = new PrescribeBean();
    private boolean isagree = true;
    private HisControlsBean hisControlsBean = new HisControlsBean();

    /**
     * Runs every check before a prescription is sent, in a fixed order, and stops at the first
     * failure after showing a toast and moving focus or scroll to the field at fault. Only when
     * every check passes does it reach initPrescribeBean() and getNorm(), so any new rule must
     * return early in the same way or it will not block submission.
     */
    private void complete() {

        if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写就诊人名字");
            Util.showSoftInputFromWindow(context, tv_name);
            return;
        }

        // A sex value of -1 means none has been chosen. The page scrolls to the age group because
        // sex is picked there.
        if (prescribeBean.getSex() == -1) {
            ToastUtil.showToast("请选择性别");

            scrollview.smoothScrollTo(0, rg_age.getTop());
            return;
        }

        // The ID card is required only for online prescriptions. Its format is checked only when
        // typecode is 1, and an empty result from IDCardValidate counts as valid.
        if(prescribeBean.getIsonlineprescript()!=0) {
            if (TextUtils.isEmpty( et_idCard.getText().toString())) {
                ToastUtil.showToast("请输入身份证号");
                Util.showSoftInputFromWindow(context, et_idCard);
                return;
            } else {
                String idCard=et_idCard.getText().toString().trim();
                if(prescribeBean.getTypecode()==1) {
                    if (!Util.IDCardValidate(idCard).equals("")) {
                        ToastUtil.showToast("请输入正确的身份证号");
                        Util.showSoftInputFromWindow(context, et_idCard);
                        return;
                    }
                }
            }
        }
        String ed_age=tv_age.getText().toString();
        // Anything from the first "岁" onward is dropped, so "35岁" becomes "35". The empty check
        // below therefore catches input that is only "岁".
        if(ed_age.contains("岁")){
            ed_age = ed_age.split("岁")[0];
        }

        if (TextUtils.isEmpty(ed_age)) {
            ToastUtil.showToast("请填写就诊人年龄");
            Util.showSoftInputFromWindow(context, tv_age);
            return;
        }
        // The phone number is optional and is checked only when one was entered.
        if (!TextUtils.isEmpty(et_phone.getPhoneText()) && !Util.isMoblieValid(et_phone.getPhoneText())) {
            ToastUtil.showToast("请输入正确的手机号码");
            Util.showSoftInputFromWindow(context, et_phone);
            return;
        }

        // Type 0 always needs Chinese disease and syndrome entries, with no more syndromes than
        // diseases. Western diagnosis is needed only when the config both shows it and marks it
        // required. Other types reverse this: Western diagnosis is always required, and the
        // Chinese fields follow the config.
        if (prescribeBean.getPrescripttype() == 0) {
            if (prescribeBean.getDiseaseRemark() == null||prescribeBean.getDiseaseRemark().size()<=0) {
                ToastUtil.showToast("请填写中医疾病！");
                Util.showSoftInputFromWindow(context, et_bianbing);
                return;
            }
            if (prescribeBean.getDialecticalRemark() == null||prescribeBean.getDialecticalRemark().size()<=0) {
                ToastUtil.showToast("请填写中医证型！");
                Util.showSoftInputFromWindow(context, et_bianzheng);
                return;
            }
            // The earlier size checks ensure both lists are non-null here.
            if(prescribeBean.getDiseaseRemark().size()<prescribeBean.getDialecticalRemark().size()){
                ToastUtil.showToast("中医证型数量不能大于中医疾病");
                scrollview.smoothScrollTo(0, ll_bianzheng.getTop());
                return;
            }
            if (checkConfigBean != null) {
                if (checkConfigBean.getDiseaseIsShow() == 1 && checkConfigBean.getDiseaseIsWrite() == 1) {
                    if (prescribeBean.getDiagnoseRemark() == null||prescribeBean.getDiagnoseRemark().size()<=0) {
                        ToastUtil.showToast("请填写西医疾病！");
                        Util.showSoftInputFromWindow(context, et_zhenduan);
                        return;
                    }
                }
            }
        } else {
            if (prescribeBean.getDiagnoseRemark() == null||prescribeBean.getDiagnoseRemark().size()<=0) {
                ToastUtil.showToast("请填写西医疾病！");
                Util.showSoftInputFromWindow(context, et_zhenduan);
                return;
            }
            if (checkConfigBean != null) {
                if (checkConfigBean.getDiseaseIsShow() == 1 && checkConfigBean.getDiseaseIsWrite() == 1) {
                    if (prescribeBean.getDiseaseRemark() == null||prescribeBean.getDiseaseRemark().size()<=0) {
                        ToastUtil.showToast("请填写中医疾病！");
                        Util.showSoftInputFromWindow(context, et_bianbing);
                        return;
                    }
                    if (prescribeBean.getDialecticalRemark() == null||prescribeBean.getDialecticalRemark().size()<=0) {
                        ToastUtil.showToast("请填写中医证型！");
                        Util.showSoftInputFromWindow(context, et_bianzheng);
                        return;
                    }
                    if(prescribeBean.getDiseaseRemark().size()<prescribeBean.getDialecticalRemark().size()){
                        ToastUtil.showToast("中医证型数量不能大于中医疾病");
                        scrollview.smoothScrollTo(0, ll_bianzheng.getTop());
                        return;
                    }
                }
            }

        }
        // Each medical-record field is required only when its config flag is both shown and
        // required. When checkConfigBean is null, none of them are enforced. A missing field sends
        // the user to the record screen rather than a field on this page.
        if(checkConfigBean!=null&&checkConfigBean.getComplaintIsShow()==1&&
                checkConfigBean.getComplaintIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getComplaint())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getPreviousHistoryIsShow()==1&&
                checkConfigBean.getPreviousHistoryIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getPreviousHistory())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getPresentHistoryIsShow()==1&&
                checkConfigBean.getPresentHistoryIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getPresentHistory())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getPhysicalCheckIsShow()==1&&
                checkConfigBean.getPhysicalCheckIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getPhysicalCheck())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getHandlingOpinionsIsShow()==1&&
                checkConfigBean.getHandlingOpinionsIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getHandlingOpinions())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getAllergyHistoryIsShow()==1&&
                checkConfigBean.getAllergyHistoryIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getAllergyHistory())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }

        // A prescription with no items stops here before the scans. This also guarantees
        // amountPrescribeList has entries below, if presTomedicine mirrors this list.
        if (prescribeBean.getPrescriptContentList() == null||prescribeBean.getPrescriptContentList().size()<=0) {
            ToastUtil.showToast("请添加药材");
            scrollview.smoothScrollTo(0, tv_pharName.getTop());
            return;
        }

        List<MedicineBean> maxmedicineBeanList = new ArrayList<>();
        List<MedicineBean> minmedicineBeanList = new ArrayList<>();

        List<Map<MedicineBean, MedicineBean>> contrarymedicinelist = new ArrayList<>();//相反
        List<Map<MedicineBean, MedicineBean>> sameordermedicinelist = new ArrayList<>();//相使

        List<MedicineBean> amountPrescribeList = presTomedicine();
        if (prescribeBean.getPrescripttype() == 0) {

            for (int i = 0; i < amountPrescribeList.size(); i++) {
                if (!TextUtils.isEmpty(amountPrescribeList.get(i).getAmount())) {
                    // Integer.parseInt throws on a non-numeric amount such as "1.5", so amounts
                    // are assumed to be whole-number strings. An item is flagged only when it is
                    // over its max and getMls() is 0. For example, an amount of 40 against a max
                    // of 30 is reported only if getMls() == 0.
                    if (Integer.parseInt(amountPrescribeList.get(i).getAmount()) > amountPrescribeList.get(i).getMax()) {//判断是否超出最大限量
                        if (amountPrescribeList.get(i).getMls() == 0) {
                            maxmedicineBeanList.add(amountPrescribeList.get(i));
                        }
                    }
                    if (Integer.parseInt(amountPrescribeList.get(i).getAmount()) < amountPrescribeList.get(i).getLimitmin()) {//判断是否低于最小限量
                        if (amountPrescribeList.get(i).getMinmls() == 0) {
                            minmedicineBeanList.add(amountPrescribeList.get(i));
                        }
                    }
                }
            }

            // Each unordered pair is checked once, because j starts at i + 1. A pair is reported
            // when item j's id appears in item i's comma-separated getOtherids(), unless both
            // items have getIscontrary() == 1. The id list is only read from item i, so a relation
            // stored only on the later item is not found.
            for (int i = 0; i < amountPrescribeList.size(); i++) {//相反
                    String contraryids = amountPrescribeList.get(i).getOtherids();
                    if (!TextUtils.isEmpty(contraryids)) {
                        for (int j = 1 + i; j < amountPrescribeList.size(); j++) {
                            String[] items = contraryids.split(",");
                            for (int k = 0; k < items.length; k++) {
                                if (String.valueOf(amountPrescribeList.get(j).getId()).equals(items[k])) {
                                    if (amountPrescribeList.get(i).getIscontrary() != 1 || amountPrescribeList.get(j).getIscontrary() != 1) {
                                        Map<MedicineBean, MedicineBean> contrary = new HashMap<>();
                                        contrary.put(amountPrescribeList.get(i), amountPrescribeList.get(j));
                                        contrarymedicinelist.add(contrary);
                                        // The break only leaves the k loop over ids, so each (i,
                                        // j) pair is added at most once even if the id appears
                                        // twice in the list.
                                        break;
                                    }
                                }
                            }
                        }
                    }
            }
            // This uses the same pairing rule as the loop above, but with getSameids() and
            // getIssame().
            for (int i = 0; i < amountPrescribeList.size(); i++) {//相使
                String sameids = amountPrescribeList.get(i).getSameids();
                if (!TextUtils.isEmpty(sameids)) {
                    for (int j = 1 + i; j < amountPrescribeList.size(); j++) {
                        String[] items = sameids.split(",");
                        for (int k = 0; k < items.length; k++) {
                            if (String.valueOf(amountPrescribeList.get(j).getId()).equals(items[k])) {
                                if (amountPrescribeList.get(i).getIssame() != 1 || amountPrescribeList.get(j).getIssame() != 1) {
                                    Map<MedicineBean, MedicineBean> same = new HashMap<>();
                                    same.put(amountPrescribeList.get(i), amountPrescribeList.get(j));
                                    sameordermedicinelist.add(same);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any amount, contrary or same-order finding opens ExcessPopup and stops here. The lack,
        // stock, dosage-field and agreement checks below only run once there are no findings,
        // which for type 0 means the prescription passes all four scans.
        if (maxmedicineBeanList.size() > 0 || minmedicineBeanList.size() > 0 || contrarymedicinelist.size() > 0 || sameordermedicinelist.size() > 0) {

            excessPopup.setdata(maxmedicineBeanList, minmedicineBeanList, contrarymedicinelist, sameordermedicinelist);
            excessPopup.showPopupWindow();
        } else {

            // The lack checks run for every prescription type. The first item with a problem
            // decides which message is shown.
            for (int i = 0; i < amountPrescribeList.size(); i++) {
                if (amountPrescribeList.get(i).getIslack() == 0 && amountPrescribeList.get(i).getIssock() == 1) {
                    ToastUtil.showToast("有药材缺库存，请更换药房或药材");
                    scrollview.smoothScrollTo(0, tv_pharName.getTop());
                    return;
                } else if (amountPrescribeList.get(i).getIslack() == 1) {
                    ToastUtil.showToast("有药材缺药，请更换药房或药材");
                    scrollview.smoothScrollTo(0, tv_pharName.getTop());
                    return;
                } else if (amountPrescribeList.get(i).getIslack() == 2) {
                    ToastUtil.showToast("有药材缺规格，请更换药房或药材");
                    scrollview.smoothScrollTo(0, tv_pharName.getTop());
                    return;
                }

                if(prescribeBean.getPrescripttype()==1){
                    if (hisControlsBean != null && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1) {
                        //用法、用量、频率和用药天数都必须填写
                        if(amountPrescribeList.get(i).getAdministrationRouteId()==null){
                            ToastUtil.showToast("请输入用法");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }

                        if(TextUtils.isEmpty(amountPrescribeList.get(i).getDosageCounts())){
                            ToastUtil.showToast("请输入用量");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        if(amountPrescribeList.get(i).getDiagnosisAndFrequencyId()==null){
                            ToastUtil.showToast("请输入频率");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        if(amountPrescribeList.get(i).getUseMedicationDay()==null){
                            ToastUtil.showToast("请输入用药天数");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        // For prescription type 1 under this delivery setting, every item is
                        // forced to 398 on the bean's own list, not on the amountPrescribeList
                        // copy. This relies on the two lists sharing the same index order.
                        if(amountPrescribeList.get(i).getIswithin()!=398){
                            prescribeBean.getPrescriptContentList().get(i).setIswithin(398);
                        }

                    }else{
                        if(TextUtils.isEmpty(amountPrescribeList.get(i).getUsageCounts())||TextUtils.isEmpty(amountPrescribeList.get(i).getDosageCounts())){
                            ToastUtil.showToast("请填写药材用法用量");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        // Without the delivery setting, each item must be marked 398 or 399. For
                        // type 1, the dose-count fields above are not required.
                        if(amountPrescribeList.get(i).getIswithin()!=398&&amountPrescribeList.get(i).getIswithin()!=399){
                            ToastUtil.showToast("请选择内服或外用");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                    }
                }


            }



            // For type 0 the dose count in et_medicine1 must be a positive integer. Non-numeric
            // text throws from parseInt instead of showing a toast. For other types an empty or
            // zero value falls through, but the later type-0 stock branch does not run for them,
            // so that value is never parsed there.
            if (TextUtils.isEmpty(et_medicine1.getText().toString().trim()) || Integer.parseInt(et_medicine1.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine1.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine1);
                    return;
                }
            }
            // Stock is re-checked with a fresh presTomedicine() list. A stock count of -1 skips
            // the check, and only items with getIslack() == 0 are tested. For type 0 the need is
            // amount × doses, so 10 g × 7 doses = 70 is flagged when stock is below 70. For other
            // types it is the amount alone, shown as 1 dose.
            if (prescribeBean.getPrescripttype() == 0) {
                List<MedicineBean> stockmedicineBeanList = new ArrayList<>();
                List<MedicineBean> formulastockPrescribeList = presTomedicine();
                for (int i = 0; i < formulastockPrescribeList.size(); i++) {
                    if (formulastockPrescribeList.get(i).getIslack() == 0&&formulastockPrescribeList.get(i).getStockCount()!=-1) {
                        // getAmount() is parsed here without an empty check. An item with an empty
                        // amount and known stock throws, even though the max/min scan above skips
                        // empty amounts.
                        if (Integer.parseInt(formulastockPrescribeList.get(i).getAmount()) * (Integer.parseInt(et_medicine1.getText().toString().trim())) > formulastockPrescribeList.get(i).getStockCount()) {
                            stockmedicineBeanList.add(formulastockPrescribeList.get(i));
                        }
                    }
                }
                if (stockmedicineBeanList.size() > 0) {
                    stockPopup.setcontent(stockmedicineBeanList, (Integer.parseInt(et_medicine1.getText().toString().trim())));
                    stockPopup.showPopupWindow();
                    return;
                }
            } else {
                List<MedicineBean> stockmedicineBeanList = new ArrayList<>();
                List<MedicineBean> formulastockPrescribeList = presTomedicine();
                for (int i = 0; i < formulastockPrescribeList.size(); i++) {
                    if (formulastockPrescribeList.get(i).getIslack() == 0&&formulastockPrescribeList.get(i).getStockCount()!=-1) {
                        if (Integer.parseInt(formulastockPrescribeList.get(i).getAmount()) > formulastockPrescribeList.get(i).getStockCount()) {
                            stockmedicineBeanList.add(formulastockPrescribeList.get(i));
                        }
                    }
                }
                if (stockmedicineBeanList.size() > 0) {
                    stockPopup.setcontent(stockmedicineBeanList, 1);
                    stockPopup.showPopupWindow();
                    return;
                }

            }
            // The remaining usage fields only block type 0. They are checked after stock, so a
            // stock popup takes priority over an empty field here.
            if (TextUtils.isEmpty(et_medicine2.getText().toString().trim()) || Integer.parseInt(et_medicine2.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine2.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine2);
                    return;
                }
            }
            if (TextUtils.isEmpty(et_medicine3.getText().toString().trim()) || Integer.parseInt(et_medicine3.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine3.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine3);
                    return;
                }
            }
            if (TextUtils.isEmpty(et_medicine4.getText().toString().trim()) || Integer.parseInt(et_medicine4.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine4.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine4);
                    return;
                }
            }
            if (TextUtils.isEmpty(tv_medical_advice.getText().toString().trim())) {
                ToastUtil.showToast("请填写医嘱及用法");
                toDoctorRemindActivity();
                return;
            }
            // "去设置" is the placeholder text meaning the visibility setting has not been chosen
            // yet. Changing that label in the layout would silently turn off this check.
            if (tv_medical_visible.getText().toString().equals("去设置")) {
                ToastUtil.showToast("请设置药方可见状态");
                scrollview.smoothScrollTo(0, tv_medical_visible.getTop());
                return;
            }
            if (prescribeBean.getIstemplate() == 1) {
                if (TextUtils.isEmpty(et_save_templateName.getText().toString())) {
                    ToastUtil.showToast("请输入需要保存的模板名字");
                    Util.showSoftInputFromWindow(context, et_save_templateName);
                    return;
                }
            }

            //是否允许选择支付设置
            if (hisControlsBean.getIsDoctorSelectPaymethod() != null) {
                if (hisControlsBean.getIsDoctorSelectPaymethod() == 1) {
                    if (prescribeBean.getDoctorSelectPayMethod() == null) {
                        ToastUtil.showToast("请选择支付设置");
                        scrollview.smoothScrollTo(0, ll_zfsz.getTop());
                        return;
                    }
                }
            }
            if (!isagree) {
                ToastUtil.showToast("请同意开方协议");
                return;
            }

            // The bean is filled from the form only after every check has passed, right before
            // getNorm().
            initPrescribeBean();
            getNorm();


        }
    }
}
