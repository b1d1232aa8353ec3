package com.obterex.life.prescribe;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Prescription editing screen; receives results from the pharmacy, confirm-send, service-price,
 * visibility, dose-multiple and excess popups, and keeps prescribeBean as the single source of the
 * current prescription.
 */
public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack, ConfirmSendPopup.SetSendPresCallBack,
        ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack, ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack
        , BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.tv_bot_servicefee)
    TextView tv_bot_servicefee;
    @BindView(R.id.tv_bot_totalPrice)
    TextView tv_bot_totalPrice;
    @BindView(R.id.tv_medical_visible)
    TextView tv_medical_visible;

    /**
     * Extra fee added on top of medicine total and service fee when the bottom total is shown; it
     * is never set in this file, so it stays 0 unless assigned elsewhere in the class.
     */
    private double fees;

//处方相关
    private PrescribeBean prescribeBean = new PrescribeBean();
    /**
     * Route and frequency fields are copied only when this bean reports
     * getRouteOfWesternMedicineDelivery() == 1 and the prescription type is 1; otherwise they are
     * nulled in both directions.
     */
    private HisControlsBean hisControlsBean = new HisControlsBean();

    /**
     * Converts the prescription lines into MedicineBean rows for requests and dose checks. Returns
     * an empty list, never null, when there are no lines. The amount becomes a string, so a num of
     * 12 becomes "12".
     */
    private List<MedicineBean> presTomedicine() {
        List<MedicineBean> list = new ArrayList<>();
        List<PrescribeBean.PrescriptContentListBean> productlist = prescribeBean.getPrescriptContentList();
        if (productlist != null && productlist.size() > 0) {
            for (int i = 0; i < productlist.size(); i++) {
                MedicineBean medicineBean = new MedicineBean();
                medicineBean.setTitle(productlist.get(i).getMedicinename());
                medicineBean.setAmount(productlist.get(i).getNum() + "");
                medicineBean.setUnit(productlist.get(i).getUnit());
                medicineBean.setUnitid(productlist.get(i).getUnitid());
                medicineBean.setDecoction(productlist.get(i).getMethod());
                medicineBean.setMls(productlist.get(i).getMls());
                medicineBean.setMinmls(productlist.get(i).getMinmls());
                medicineBean.setIscontrary(productlist.get(i).getIscontrary());
                medicineBean.setIssame(productlist.get(i).getIssame());
                medicineBean.setMax(productlist.get(i).getMax());
                medicineBean.setLimitmin(productlist.get(i).getLimitmin());
                medicineBean.setIslack(productlist.get(i).getIslack());
                medicineBean.setStockCount(productlist.get(i).getStockCount());
                medicineBean.setFinaltotal(productlist.get(i).getFinalprice());
                // medpharmacyid is stored as medicineid here, while medicineTopres maps it back
                // from medicineid or id depending on the prescription type, so the round trip is
                // not symmetric for type 1.
                medicineBean.setMedicineid(productlist.get(i).getMedpharmacyid());
                medicineBean.setId(productlist.get(i).getId());
                medicineBean.setFactory(productlist.get(i).getFactory());
                medicineBean.setUseexplain(productlist.get(i).getUseexplain());
                medicineBean.setSpecifications(productlist.get(i).getSpecifications());

                medicineBean.setOtherids(productlist.get(i).getOtherids());
                medicineBean.setSameids(productlist.get(i).getSameids());
                medicineBean.setPackageConversionUnit(productlist.get(i).getPackageConversionUnit());
                medicineBean.setUsageCounts(productlist.get(i).getUsageCounts());
                medicineBean.setDosageCounts(productlist.get(i).getDosageCounts());
                medicineBean.setIswithin(productlist.get(i).getIswithin());

                // Clearing the route and frequency fields in the else branch keeps stale values
                // from a previous type from reaching the server.
                if (hisControlsBean != null && prescribeBean.getPrescripttype() == 1 && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1) {
                    medicineBean.setAdministrationRouteId(productlist.get(i).getAdministrationRouteId());
                    medicineBean.setAdministrationRouteName(productlist.get(i).getAdministrationRouteName());
                    medicineBean.setDiagnosisAndFrequencyId(productlist.get(i).getDiagnosisAndFrequencyId());
                    medicineBean.setDiagnosisAndFrequencyName(productlist.get(i).getDiagnosisAndFrequencyName());
                    medicineBean.setUseMedicationDay(productlist.get(i).getUseMedicationDay());
                } else {
                    medicineBean.setAdministrationRouteId(null);
                    medicineBean.setAdministrationRouteName(null);
                    medicineBean.setDiagnosisAndFrequencyId(null);
                    medicineBean.setDiagnosisAndFrequencyName(null);
                    medicineBean.setUseMedicationDay(null);
                }
                medicineBean.setIssock(productlist.get(i).getIssock());
                list.add(medicineBean);
            }
        }
        return list;
    }

    /**
     * Inverse of presTomedicine. Every amount must be a parseable integer: a null, empty or
     * decimal amount throws NumberFormatException, and a null decoction throws
     * NullPointerException.
     */
    private List<PrescribeBean.PrescriptContentListBean> medicineTopres(List<MedicineBean> list) {
        List<PrescribeBean.PrescriptContentListBean> productlist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PrescribeBean.PrescriptContentListBean productBean = new PrescribeBean.PrescriptContentListBean();
                productBean.setMedicinename(list.get(i).getTitle());
                productBean.setNum(Integer.parseInt(list.get(i).getAmount()));
                productBean.setUnit(list.get(i).getUnit());
                productBean.setUnitid(list.get(i).getUnitid());
                // "煎法" is the placeholder decoction label and is sent as an empty method.
                productBean.setMethod(list.get(i).getDecoction().equals("煎法") ? "" : list.get(i).getDecoction());
                productBean.setMls(list.get(i).getMls());
                productBean.setMinmls(list.get(i).getMinmls());
                productBean.setIscontrary(list.get(i).getIscontrary());
                productBean.setIssame(list.get(i).getIssame());
                productBean.setMax(list.get(i).getMax());
                productBean.setLimitmin(list.get(i).getLimitmin());
                productBean.setIslack(list.get(i).getIslack());
                productBean.setStockCount(list.get(i).getStockCount());
                productBean.setFinalprice(list.get(i).getFinaltotal());
                // Type 0 uses the medicine id as the pharmacy item id; other types use the row id
                // itself.
                if (prescribeBean.getPrescripttype() == 0)
                    productBean.setMedpharmacyid(list.get(i).getMedicineid());
                else
                    productBean.setMedpharmacyid(list.get(i).getId());
                productBean.setId(list.get(i).getId());
                // The line subtotal is the unit price times the amount; for example, a unit price
                // of 2.5 and an amount of 4 give 10.0.
                productBean.setTotal(ArithUtil.mul(list.get(i).getFinaltotal(), Integer.parseInt(list.get(i).getAmount())));//小计

                productBean.setOtherids(list.get(i).getOtherids());
                productBean.setSameids(list.get(i).getSameids());
                productBean.setSpecifications(list.get(i).getSpecifications());
                productBean.setUseexplain(list.get(i).getUseexplain());
                productBean.setFactory(list.get(i).getFactory());
                productBean.setPackageConversionUnit(list.get(i).getPackageConversionUnit());
                productBean.setUsageCounts(list.get(i).getUsageCounts());
                productBean.setDosageCounts(list.get(i).getDosageCounts());
                productBean.setIswithin(list.get(i).getIswithin());

                if (hisControlsBean != null && prescribeBean.getPrescripttype() == 1 && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1) {
                    productBean.setAdministrationRouteId(list.get(i).getAdministrationRouteId());
                    productBean.setAdministrationRouteName(list.get(i).getAdministrationRouteName());
                    productBean.setDiagnosisAndFrequencyId(list.get(i).getDiagnosisAndFrequencyId());
                    productBean.setDiagnosisAndFrequencyName(list.get(i).getDiagnosisAndFrequencyName());
                    productBean.setUseMedicationDay(list.get(i).getUseMedicationDay());
                } else {
                    productBean.setAdministrationRouteId(null);
                    productBean.setAdministrationRouteName(null);
                    productBean.setDiagnosisAndFrequencyId(null);
                    productBean.setDiagnosisAndFrequencyName(null);
                    productBean.setUseMedicationDay(null);
                }
                productBean.setIssock(list.get(i).getIssock());
                productlist.add(productBean);
            }
        }
        return productlist;
    }

    /**
     * @param isCache 是否从缓存回写的数据
     */
    private void changePhar(boolean isCache) {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(prescribeBean.getKindid());
        changePharBean.setPharmacyid(prescribeBean.getPharmacyid());
        changePharBean.setList(presTomedicine());
        // Optional template and operator flags are set only when they are present, leaving the
        // ChangePharBean defaults in place otherwise.
        if(prescribeBean.getTemplatestatus()!=null){
            changePharBean.setTemplatestatus(prescribeBean.getTemplatestatus());
        }
        if(prescribeBean.getTemplatekindstatus()!=null){
            changePharBean.setTemplatekindstatus(prescribeBean.getTemplatekindstatus());
        }
        if(prescribeBean.getOperatorType()!=null){
            changePharBean.setOperatorType(prescribeBean.getOperatorType());
        }
        String json = GsonUtil.parseBeanToJson(changePharBean);
        // Type 0 goes to the medicine endpoint and every other type to the product endpoint; both
        // callbacks handle the result the same way.
        if (prescribeBean.getPrescripttype() == 0) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody),
                    new RequestCallBack<List<MedicineBean>>(context) {
                        @Override
                        protected void onSuccess(List<MedicineBean> data) {
                            prescribeBean.setPrescriptContentList(medicineTopres(data));
                            if (isCache)
                                setview();
                            else
                                initPharInfo();
                            // The disease check runs after the list is replaced, so it sees the
                            // new pharmacy.
                            jibing_yanzheng();
                        }

                        @Override
                        protected void onFailed(String msg) {

                        }
                    });
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(requestBody),
                    new RequestCallBack<List<MedicineBean>>(context) {
                        @Override
                        protected void onSuccess(List<MedicineBean> data) {
                            prescribeBean.setPrescriptContentList(medicineTopres(data));
                            if (isCache)
                                setview();
                            else
                                initPharInfo();
                            jibing_yanzheng();
                        }

                        @Override
                        protected void onFailed(String msg) {

                        }
                    });
        }
    }


    /**
     * 获取病种信息
     */
    private void jibing_yanzheng() {
        Map<String, Object> map = new HashMap<>();
        // Hospital id 0 and type 1 are sent as fixed values.
        map.put("hospitalId", 0);
        map.put("type", 1);
        map.put("pharmacyId", prescribeBean.getPharmacyid());
        map.put("diagnoseRemarkList", prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", prescribeBean.getDialecticalRemark());
        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(requestBody),
                new RequestCallBack<NormBean>(context) {
                    @Override
                    protected void onSuccess(NormBean data) {
                        if (data.getDiagnoseRemarkList().size() > 0)
                            prescribeBean.setDiagnoseRemark(new ArrayList<>());
                        if (data.getDiseaseRemarkList().size() > 0)
                            prescribeBean.setDiseaseRemark(new ArrayList<>());
                        if (data.getDialecticalRemarkList().size() > 0)
                            prescribeBean.setDialecticalRemark(new ArrayList<>());
                        showJibing();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }


    /*****************************处方修改接口回调start**************************************/

    @Override
    public void getServicePrice(int servicePrice) {
        prescribeBean.setServertotal(servicePrice);
        tv_service_fee.setText("¥ " + ArithUtil.downValue(servicePrice, 0));
        tv_bot_servicefee.setText("¥ " + ArithUtil.downValue(servicePrice, 0));
        tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
    }

    @Override
    public void selectCansee(GeneralBean generalBean) {
        // The chosen option's id becomes the prescription's hide type, and its title is shown as
        // the label.
        prescribeBean.setHidetype(generalBean.getId());
        tv_medical_visible.setText(generalBean.getTitle());
    }

    @Override
    public void setDosemulriple(int multiple) {
        if (multiple != 1) {
            for (int i = 0; i < prescribeBean.getPrescriptContentList().size(); i++) {
                prescribeBean.getPrescriptContentList().get(i).setNum(prescribeBean.getPrescriptContentList().get(i).getNum() * multiple);
                // The subtotal uses the amount after multiplying, so this line must stay after the
                // setNum call.
                prescribeBean.getPrescriptContentList().get(i).setTotal(ArithUtil.mul(prescribeBean.getPrescriptContentList().get(i).getNum(), prescribeBean.getPrescriptContentList().get(i).getFinalprice()));
            }
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void conventionalDosage() {
        List<MedicineBean> data = presTomedicine();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getAmount())) {
                if (Integer.parseInt(data.get(i).getAmount()) > data.get(i).getMax() && data.get(i).getMls() == 0)
                    data.get(i).setAmount(data.get(i).getMax() + "");
                if (Integer.parseInt(data.get(i).getAmount()) < data.get(i).getLimitmin() && data.get(i).getMinmls() == 0)
                    data.get(i).setAmount(data.get(i).getLimitmin() + "");
            }
        }
        prescribeBean.setPrescriptContentList(medicineTopres(data));
        handler.sendEmptyMessage(2);
    }

    @Override
    public void excessAffirm() {
        List<MedicineBean> data = presTomedicine();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getAmount())) {
                if (Integer.parseInt(data.get(i).getAmount()) > data.get(i).getMax() && data.get(i).getMls() == 0) {
                    data.get(i).setMls(1);
                }
                if (Integer.parseInt(data.get(i).getAmount()) < data.get(i).getLimitmin() && data.get(i).getMinmls() == 0) {
                    data.get(i).setMinmls(1);
                }
            }
            //相反剂
            String otherids = data.get(i).getOtherids();
            if (!TextUtils.isEmpty(otherids)) {
                // Only later rows are checked, and both rows of a matching pair are flagged, so
                // every pair is found once. Ids are compared as strings against the
                // comma-separated list.
                for (int j = i + 1; j < data.size(); j++) {
                    String[] split = otherids.split(",");
                    for (int k = 0; k < split.length; k++) {
                        if (String.valueOf(data.get(j).getId()).equals(split[k])) {
                            data.get(i).setIscontrary(1);
                            data.get(j).setIscontrary(1);
                            // The break ends only the id scan for this row j; later rows are still
                            // checked.
                            break;
                        }
                    }
                }
            }
            //重复
            String sameids = data.get(i).getSameids();
            if (!TextUtils.isEmpty(sameids)) {
                for (int j = i + 1; j < data.size(); j++) {
                    String[] split = sameids.split(",");
                    for (int k = 0; k < split.length; k++) {
                        if (String.valueOf(data.get(j).getId()).equals(split[k])) {
                            data.get(i).setIssame(1);
                            data.get(j).setIssame(1);
                            break;
                        }
                    }
                }
            }
        }
        prescribeBean.setPrescriptContentList(medicineTopres(data));
    }

    /*****************************处方修改接口回调end**************************************/

}
