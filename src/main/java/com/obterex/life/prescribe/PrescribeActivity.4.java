package com.obterex.life.prescribe;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.medicalRecordTemplate.DiagnosticRecordActivity;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.obterex.life.template.SelectTemplateActiity;
import com.obterex.life.template.TemplateMedicineEdit2Activity;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack, ConfirmSendPopup.SetSendPresCallBack, ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack, ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {

    private PrescribeBean prescribeBean = new PrescribeBean();

    private List<GeneralBean> canseeList;
    private CanseePrescriptionPopup canseePrescriptionPopup;
    private ChangeDosePopup changeDosePopup;
    private CheckConfigBean checkConfigBean;
    private PresSelectPharPopup selectPharmacyPopup;
    private ServicePricePopup servicePricePopup;

    @BindView(R.id.tv_pharName)
    TextView tv_pharName;//药房名字tv

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.iv_zf)
    ImageView iv_zf;
    @BindView(R.id.iv_yb)
    ImageView iv_yb;

    @BindView(R.id.ll_expense_detail)
    LinearLayout ll_expense_detail;
    @BindView(R.id.tv_expense_detail)
    TextView tv_expense_detail;

    @BindView(R.id.iv_save_template)
    ImageView iv_save_template;
    @BindView(R.id.et_save_templateName)
    EditText et_save_templateName;

    @BindView(R.id.iv_prescribe_agree)
    TextView iv_prescribe_agree;//知情同意书

    private List<PharmBean> totalPharlist = new ArrayList<>();//药房列表

    private boolean isagree = true;


    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;

    SearchDiseaseAdapter searchAdapter;
    private String typecode = "";
    public List<DiagnoseBean> searchList = new ArrayList<>();


    private String hospitalid;
    private HisControlsBean hisControlsBean = new HisControlsBean();

    /**
     * The ids are literal resource values rather than R.id constants; a layout change that
     * renumbers resources leaves this list stale, so keep it in step with the cases in the switch
     * below.
     */
    @OnClick({2131296382, 2131296977, 2131298081, 2131297781, 2131297843, 2131297989, 2131298080, 2131297135,
            2131298082, 2131296853, 2131298229, 2131297949, 2131296837, 2131298180, 2131298247, 2131297033, 2131297195,
            2131296969, 2131297017, 2131297082, 2131296967, 2131296887, 2131296884})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save_template:
            case R.id.tv_save_template://保存模板
                // Istemplate toggles between 0 and 1; the hint turns red while saving as a
                // template is on.
                if (prescribeBean.getIstemplate() == 0) {
                    prescribeBean.setIstemplate(1);
                    iv_save_template.setImageResource(R.drawable.circle_select);
                    et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_fb3840));
                } else {
                    prescribeBean.setIstemplate(0);
                    iv_save_template.setImageResource(R.drawable.circle_no_select);
                    et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_afafaf));
                }
                break;
            case R.id.tv_prescribe_agree:
                Bundle agreeBundle = new Bundle();
                agreeBundle.putString("keycode", "cfkf");
                readyGo(PrescribeAgreeActivity.class, agreeBundle);
                break;
            case R.id.iv_prescribe_agree:
                // isagree starts true, so the consent box is checked until the user taps it.
                if (isagree) {
                    isagree = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_no_select);
                    // setCompoundDrawables draws nothing unless bounds are set, so bounds are set
                    // to the drawable's own size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    iv_prescribe_agree.setCompoundDrawables(drawable, null, null, null);
                    iv_prescribe_agree.setCompoundDrawablePadding(Util.dp2px(5));
                } else {
                    isagree = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    iv_prescribe_agree.setCompoundDrawables(drawable, null, null, null);
                    iv_prescribe_agree.setCompoundDrawablePadding(Util.dp2px(5));
                }
                break;
            case R.id.tv_go_template://处方模板
                // A kindid of -1 means no pharmacy has been chosen; templates depend on the
                // pharmacy kind.
                if (prescribeBean.getKindid() == -1) {
                    ToastUtil.showToast("请先选择药房");
                } else {
                    //跳转模板
                    Bundle gotemplateBundle = new Bundle();
                    gotemplateBundle.putInt("kindid", prescribeBean.getKindid());
                    gotemplateBundle.putInt("pharid", prescribeBean.getPharmacyid());
                    gotemplateBundle.putString("kindname", prescribeBean.getKindName());
                    gotemplateBundle.putString("pharname", prescribeBean.getPharmcacyName());
                    // A null patient id is sent as 0 because Bundle.putInt needs a primitive.
                    gotemplateBundle.putInt("patientid", prescribeBean.getPatientid() != null ? prescribeBean.getPatientid() : 0);
                    gotemplateBundle.putBoolean("isPres", true);
                    gotemplateBundle.putSerializable("pharlist", (Serializable) totalPharlist);
                    // Kind 313 always sends type 2; every other kind passes iswithin as the type.
                    if (prescribeBean.getKindid() == 313) {
                        gotemplateBundle.putInt("type", 2);
                    } else {
                        gotemplateBundle.putInt("type", prescribeBean.getIswithin());
                    }

                    readyGo(SelectTemplateActiity.class, gotemplateBundle);
                }
                break;

            case R.id.tv_send:
                complete();
                break;

            case R.id.tv_expense_detail://详情布局隐藏显示
                if (ll_expense_detail.getVisibility() == View.VISIBLE) {
                    ll_expense_detail.setVisibility(View.GONE);
                    tv_expense_detail.setText(getResources().getString(R.string.prescribe41));
                } else {
                    ll_expense_detail.setVisibility(View.VISIBLE);
                    tv_expense_detail.setText(getResources().getString(R.string.prescribe38));
                }
                break;

            case R.id.tv_medical_price_detail://费用详情
                // Price details open only when there is at least one content row; otherwise the
                // tap does nothing.
                if (prescribeBean.getPrescriptContentList() != null && prescribeBean.getPrescriptContentList().size() > 0) {
                    Bundle priceBundle = new Bundle();
                    priceBundle.putSerializable("medicineList", (Serializable) presTomedicine());
                    readyGo(PriceDetailActivity.class, priceBundle);

                }
                break;

            case R.id.iv_zf://自费
                prescribeBean.setDoctorSelectPayMethod(0);
                iv_zf.setImageResource(R.drawable.circle_select);
                iv_yb.setImageResource(R.drawable.circle_no_select);
                break;

            case R.id.iv_yb://医保
                prescribeBean.setDoctorSelectPayMethod(1);
                iv_zf.setImageResource(R.drawable.circle_no_select);
                iv_yb.setImageResource(R.drawable.circle_select);
                break;

            case R.id.back:
                onBackPressed();
                break;
            case R.id.ll_bljl_btn:
                toDiagnosticRecordActivity();
                break;

            case R.id.tv_medical_advice://医嘱提醒
                toDoctorRemindActivity();
                break;

            case R.id.ll_change_phar://重选药房
                // selectPharmacyPopup must have been created before this tap, or this line throws.
                selectPharmacyPopup.showPopupWindow();
                break;

            case R.id.ll_service_fee://服务费
                // The service fee popup needs a positive total to work from; a zero total shows a
                // hint instead.
                if (getTotalPrice() > 0) {
                    servicePricePopup.showPopupWindow(getTotalPrice());
                } else {
                    ToastUtil.showToast("请先编辑完药材或服用次数");
                }
                break;

            case R.id.tv_change_amount://调整总剂量
                if (prescribeBean.getPrescriptContentList() != null && prescribeBean.getPrescriptContentList().size() > 0) {
                    int dose = 0;
                    // The loop stops one short of the list size, so the last row of the content
                    // list is left out of the dose total; with rows of 10, 15 and 5 the popup is
                    // seeded with 25.
                    for (int i = 0; i < prescribeBean.getPrescriptContentList().size() - 1; i++) {//不计最后一行
                        dose += prescribeBean.getPrescriptContentList().get(i).getNum();
                    }
                    changeDosePopup.setcontent(dose);
                    changeDosePopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("请先添加药材");
                }
                break;

            case R.id.tv_medical_visible://患者可见
                // The patient-visibility options load asynchronously, so until canseeList has
                // items the popup is not shown.
                if (canseeList != null && canseeList.size() > 0) {
                    canseePrescriptionPopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("正在加载数据，请稍后");
                }
                break;

            case R.id.tv_addMedicine://添加物品
                if (prescribeBean.getKindid() == -1) {
                    ToastUtil.showToast("请先选择药房");
                } else {
                    // Prescripttype 0 opens MedicineEditActivity with template and operator fields
                    // added only when non-null; any other type uses TemplateMedicineEdit2Activity
                    // with type "pres". Both return under request code 111.
                    if (prescribeBean.getPrescripttype() == 0) {
                        //跳转
                        Bundle medicineeditBundle = new Bundle();
                        medicineeditBundle.putInt("kindid", prescribeBean.getKindid());
                        medicineeditBundle.putString("kindName", prescribeBean.getKindName());
                        medicineeditBundle.putInt("pharid", prescribeBean.getPharmacyid());
                        medicineeditBundle.putString("pharName", prescribeBean.getPharmcacyName());
                        medicineeditBundle.putInt("patientid", prescribeBean.getPatientid() != null ? prescribeBean.getPatientid() : 0);
                        if (prescribeBean.getKindid() == 313) {
                            medicineeditBundle.putInt("type", 2);
                        } else {
                            medicineeditBundle.putInt("type", prescribeBean.getIswithin());
                        }
                        medicineeditBundle.putSerializable("medicineList", (Serializable) presTomedicine());
                        if (prescribeBean.getTemplatestatus() != null) {
                            medicineeditBundle.putInt("templatestatus", prescribeBean.getTemplatestatus());
                        }
                        if (prescribeBean.getTemplatekindstatus() != null) {
                            medicineeditBundle.putInt("templatekindstatus", prescribeBean.getTemplatekindstatus());
                        }
                        if (prescribeBean.getOperatorType() != null) {
                            medicineeditBundle.putInt("operatorType", prescribeBean.getOperatorType());
                        }
                        readyGoForResult(MedicineEditActivity.class, 111, medicineeditBundle);

                    } else {
                        //跳转到id添加
                        Bundle medicineeditBundle = new Bundle();
                        medicineeditBundle.putInt("kindid", prescribeBean.getKindid());
                        medicineeditBundle.putString("kindName", prescribeBean.getKindName());
                        medicineeditBundle.putInt("pharid", prescribeBean.getPharmacyid());
                        medicineeditBundle.putString("pharName", prescribeBean.getPharmcacyName());
                        medicineeditBundle.putSerializable("medicineList", (Serializable) presTomedicine());
                        medicineeditBundle.putString("type", "pres");
                        readyGoForResult(TemplateMedicineEdit2Activity.class, 111, medicineeditBundle);

                    }
                }
                break;
        }

    }

    /**
     * 跳转核诊记录
     */
    private void toDiagnosticRecordActivity() {
        Bundle dataBundle = new Bundle();
        // The record screen returns under request code 133 with the current record fields and
        // check config prefilled.
        dataBundle.putInt("type", 1);
        dataBundle.putInt("isEdit", 1);
        DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();
        diagnosticRecordBean.setComplaint(prescribeBean.getComplaint());
        diagnosticRecordBean.setPresentHistory(prescribeBean.getPresentHistory());
        diagnosticRecordBean.setPhysicalCheck(prescribeBean.getPhysicalCheck());
        diagnosticRecordBean.setPreviousHistory(prescribeBean.getPreviousHistory());
        diagnosticRecordBean.setHandlingOpinions(prescribeBean.getHandlingOpinions());
        diagnosticRecordBean.setAllergyHistory(prescribeBean.getAllergyHistory());
        dataBundle.putSerializable("diagnosticRecordBean", diagnosticRecordBean);
        dataBundle.putSerializable("checkConfigBean", checkConfigBean);
        readyGoForResult(DiagnosticRecordActivity.class, 133, dataBundle);
    }


    /**
     * 跳转医嘱提醒
     */
    private void toDoctorRemindActivity() {
        Bundle remindBundle = new Bundle();
        remindBundle.putInt("iswithin", prescribeBean.getIswithin());
        remindBundle.putString("tabu", prescribeBean.getTabu());
        remindBundle.putString("eattime", prescribeBean.getEattime());
        remindBundle.putString("remark", prescribeBean.getRemark());
        // Doctor reminders return under request code 110.
        readyGoForResult(DoctorRemindActivity.class, 110, remindBundle);
    }

    private void getHisControls() {
        // hospitalid is dereferenced before the empty check, so a null value throws here; the
        // literal "null" string is treated the same as a missing hospital.
        if (hospitalid.equals("0") || hospitalid.equals("null") || TextUtils.isEmpty(hospitalid)) {
            hisControlsBean = new HisControlsBean();
            checkConfigBean = new CheckConfigBean();
            // Both messages 7 and 8 are still sent on the no-hospital path, so the handler sees
            // the same signals as after a network reply and never waits on a request that was not
            // made.
            handler.sendEmptyMessage(7);
            handler.sendEmptyMessage(8);
            return;
        }
        // The config request is started before the HIS controls request and each completes
        // independently; either message 7 or 8 may arrive first.
        doctorpharmacyconfigCheckConfig();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHisControls(hospitalid), new RequestCallBack<HisControlsBean>(false) {
            @Override
            protected void onSuccess(HisControlsBean result) {
                hisControlsBean = result;
                handler.sendEmptyMessage(7);
            }

            @Override
            protected void onFailed(String msg) {
                hisControlsBean = new HisControlsBean();
                handler.sendEmptyMessage(7);
            }
        });
    }

    private void doctorpharmacyconfigCheckConfig() {
        // Unlike getHisControls, "0" is not rejected here, so a hospital id of "0" is parsed and
        // sent to the config request.
        if (hospitalid.equals("null") || TextUtils.isEmpty(hospitalid)) {
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(8);
            return;
        }
        // Integer.parseInt throws if hospitalid is not numeric; the second argument is 2 when
        // prescripttype is 0 and 313 otherwise.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorpharmacyconfigCheckConfig(Integer.parseInt(hospitalid), prescribeBean.getPrescripttype() == 0 ? 2 : 313), new RequestCallBack<CheckConfigBean>(false) {
            @Override
            protected void onSuccess(CheckConfigBean result) {
                checkConfigBean = result;
                handler.sendEmptyMessage(8);
            }

            @Override
            protected void onFailed(String msg) {
                checkConfigBean = new CheckConfigBean();
                handler.sendEmptyMessage(8);
            }
        });
    }

    /**
     * 搜索相关疾病
     */
    private void getJibing(String content) {
        // Empty input clears the result list and hides the dropdown without any request.
        if (TextUtils.isEmpty(content)) {
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
            return;
        }

        // Searching needs a chosen pharmacy; the view scrolls to the pharmacy name so the user
        // sees where to pick one.
        if (prescribeBean.getPharmacyid() == -1) {
            ToastUtil.showToast("请先选择药房");
            scrollview.smoothScrollTo(0, tv_pharName.getTop());
            return;
        }

        // diseaseIsShow stays null unless prescripttype is 0, the config enables disease display
        // and typecode is "1" (sent as 1) or "3" (sent as 2); any other typecode leaves it null.
        Integer diseaseIsShow = null;
        if (checkConfigBean != null) {
            if (prescribeBean.getPrescripttype() == 0) {
                if (checkConfigBean.getDiseaseIsShow() == 1) {
                    if (typecode.equals("1")) {
                        diseaseIsShow = 1;
                    } else if (typecode.equals("3")) {
                        diseaseIsShow = 2;
                    }
                }
            }
        }

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDiagnoseData(null, content, typecode, 1, null, prescribeBean.getPharmacyid(), diseaseIsShow), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> result) {
                // An empty result hides the list instead of showing an empty panel.
                if (result.size() == 0) {
                    searchRecycler.setVisibility(View.GONE);
                } else {
                    searchRecycler.setVisibility(View.VISIBLE);
                }
                // The adapter is handed the new list object, so searchList and the adapter data
                // are the same instance after this point.
                searchList = result;
                searchAdapter.setNewData(searchList);
                searchAdapter.notifyDataSetChanged();
                // Posting with zero delay defers the scroll until after the adapter has applied
                // the new data, so the list opens at its first item.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchRecycler.scrollToPosition(0);
                    }
                }, 0);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }
}
