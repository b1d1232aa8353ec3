package com.obterex.life.prescribe;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc 处方页面
 */

public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack,
        ConfirmSendPopup.SetSendPresCallBack,
        ServicePricePopup.GetServicePriceCallBack,
        CanseePrescriptionPopup.SelectCanseeCallBack,
        ChangeDosePopup.ChangeDoseCallBack,
        ExcessPopup.ExcessPopupCallBack,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rg_useType)
    RadioGroup rg_useType;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_medicine2)
    EditText et_medicine2;
    @BindView(R.id.et_medicine4)
    EditText et_medicine4;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_eatText)
    TextView tv_eatText;


    private MedicListAdapter proMedicListAdapter;// 药品列表
    private JibingAdapter jibingAdapter1, jibingAdapter2, jibingAdapter3;//  诊断

    private PrescribeBean prescribeBean = new PrescribeBean();

    private List<PharmBean> pharlist = new ArrayList<>();
    private List<PharmBean> productPharList = new ArrayList<>();

    private String typecode = "";//1 疾病 2 辨证 3 诊断 4用法 5频率
    public List<DiagnoseBean> searchList = new ArrayList<>();
    SearchDiseaseAdapter searchAdapter;
    private int userDoseIndex = 0;


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the search dropdown is handled here; typecode decides which field the picked title
        // goes into.
        if (adapter.equals(searchAdapter)) {//搜索结果选择
            DiagnoseBean item = searchList.get(position);
            if (typecode.equals("1")) {// 疾病
                // Disease, dialectic and diagnosis lists reject a title already present, so each
                // title appears at most once per list.
                if (prescribeBean.getDiseaseRemark().contains(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiseaseRemark().add(item.getTitle());
                    jibingAdapter2.notifyDataSetChanged();
                    et_bianbing.setText("");
                    Util.HideSoftKeyboard(context, et_bianbing);
                }
            } else if (typecode.equals("2")) {// 辨证
                if (prescribeBean.getDialecticalRemark().contains(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDialecticalRemark().add(item.getTitle());
                    jibingAdapter3.notifyDataSetChanged();
                    et_bianzheng.setText("");
                    Util.HideSoftKeyboard(context, et_bianzheng);
                }
            } else if (typecode.equals("3")) {//  诊断
                if (prescribeBean.getDiagnoseRemark().contains(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiagnoseRemark().add(item.getTitle());
                    jibingAdapter1.notifyDataSetChanged();
                    et_zhenduan.setText("");
                    Util.HideSoftKeyboard(context, et_zhenduan);
                }
            } else if (typecode.equals("4")) {// 用法
                // Selecting the route already set on this row counts as a duplicate; a null name
                // always allows selection.
                if (prescribeBean.getPrescriptContentList().get(userDoseIndex).getAdministrationRouteName() != null &&
                        prescribeBean.getPrescriptContentList().get(userDoseIndex).getAdministrationRouteName().equals(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteName(item.getTitle());
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteId(item.getId());
                    // getViewByPosition may return a view only while the row is laid out; it is
                    // used here just to hide the keyboard before the list is refreshed.
                    EditText et_yfyl = (EditText) proMedicListAdapter.getViewByPosition(productRecyclerView, userDoseIndex, R.id.et_yfyl);
                    Util.HideSoftKeyboard(context, et_yfyl);
                    proMedicListAdapter.notifyDataSetChanged();
                }
            } else if (typecode.equals("5")) {// 频率
                if (prescribeBean.getPrescriptContentList().get(userDoseIndex).getDiagnosisAndFrequencyName() != null &&
                        prescribeBean.getPrescriptContentList().get(userDoseIndex).getDiagnosisAndFrequencyName().equals(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyName(item.getTitle());
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyId(item.getId());
                    EditText et_pl = (EditText) proMedicListAdapter.getViewByPosition(productRecyclerView, userDoseIndex, R.id.et_pl);
                    Util.HideSoftKeyboard(context, et_pl);
                    proMedicListAdapter.notifyDataSetChanged();
                }
            }
            // Every branch, duplicate or not, ends by clearing and hiding the search results so
            // the dropdown closes after any tap.
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110://设置用药禁忌、服药时间、备注
                if (resultCode == Activity.RESULT_OK && data != null) {
                    prescribeBean.setTabu(data.getStringExtra("tabu"));
                    prescribeBean.setEattime(data.getStringExtra("eattime"));
                    prescribeBean.setRemark(data.getStringExtra("remark"));
                    String tabutext = "";
                    String eattimetext = "";
                    String remarktext = "";
                    if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
                        tabutext = prescribeBean.getTabu() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
                        eattimetext = prescribeBean.getEattime() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
                        remarktext = prescribeBean.getRemark() + ";";
                    }
                    String str = tabutext + eattimetext + remarktext;
                    // Each non-empty part ends with one ";", so ";;" cannot come from
                    // concatenation; it only appears if a part's own text ends with ";", and in
                    // that case both semicolons are removed, e.g. "a;" + ";" + "b;" becomes "ab;".
                    str = str.replace(";;", "");

                    tv_medical_advice.setText(str);

                }
                break;
            case 111: // 设置药品信息
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List medlist = (List) data.getSerializableExtra("medicineList");//药品列表
                    // -1 means the caller sent no pharmacy type, so the current type is kept;
                    // kindid and pharid below are stored even when they fall back to -1.
                    if (data.getIntExtra("pharType", -1) != -1) {
                        prescribeBean.setPhartype(data.getIntExtra("pharType", -1));//更换药房类型
                    }
                    prescribeBean.setKindid(data.getIntExtra("kindid", -1));
                    prescribeBean.setPharmacyid(data.getIntExtra("pharid", -1));
                    prescribeBean.setKindName(data.getStringExtra("kindName"));
                    prescribeBean.setPharmcacyName(data.getStringExtra("pharName"));
                    // The count excludes the one currently selected pharmacy, e.g. 3 + 2
                    // pharmacies gives "另有4家药房可选".
                    prescribeBean.setPharmcacyDescribe("另有" + (pharlist.size() + productPharList.size() - 1) + "家药房可选");
                    prescribeBean.setPrescriptContentList(medicineTopres(medlist));
                    initPharInfo();
                }
                break;
            case 133://设置诊断记录
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The record is read without a null check; the result is expected to always
                    // carry it.
                    DiagnosticRecordBean diagnosticRecordBean = (DiagnosticRecordBean) data.getSerializableExtra("diagnosticRecordBean");//诊断
                    prescribeBean.setComplaint(diagnosticRecordBean.getComplaint());//主诉
                    prescribeBean.setPresentHistory(diagnosticRecordBean.getPresentHistory());//现病史
                    prescribeBean.setPhysicalCheck(diagnosticRecordBean.getPhysicalCheck());//体格检查
                    prescribeBean.setPreviousHistory(diagnosticRecordBean.getPreviousHistory());//既往史
                    prescribeBean.setHandlingOpinions(diagnosticRecordBean.getHandlingOpinions());//处理意见
                    prescribeBean.setAllergyHistory(diagnosticRecordBean.getAllergyHistory());//过敏史
                    // Reapplied after the record fields change so pharmacy settings follow the
                    // updated prescription.
                    setDoctorpharmacyconfig();
                }
                break;
            case 135://设置用法
                if (resultCode == Activity.RESULT_OK && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    // itemIndex defaults to 0, so a result without it updates the first medicine
                    // row; the list must hold that index.
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getPrescriptContentList().get(itemIndex).setAdministrationRouteName(diagnoseBean.getTitle());
                    prescribeBean.getPrescriptContentList().get(itemIndex).setAdministrationRouteId(diagnoseBean.getId());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 136://设置频率
                if (resultCode == Activity.RESULT_OK && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getPrescriptContentList().get(itemIndex).setDiagnosisAndFrequencyName(diagnoseBean.getTitle());
                    prescribeBean.getPrescriptContentList().get(itemIndex).setDiagnosisAndFrequencyId(diagnoseBean.getId());
                    proMedicListAdapter.notifyDataSetChanged();

                }
                break;
        }
    }


    @Subscribe
    public void onMessageEvent(EventBusMessage messageEvent) {
        // Only "toTemplateAdd" events carrying template data are merged; other messages are
        // ignored.
        if (messageEvent.getTemplate() != null && messageEvent.getTemplate().getStatus() != null
                && messageEvent.getTemplate().getStatus().equals("toTemplateAdd")
                && messageEvent.getTemplate().getListBean() != null) {

            // 当前处方的药品列表
            List<PrescribeBean.PrescriptContentListBean> preslist = prescribeBean.getPrescriptContentList();
            List<PrescribeBean.PrescriptContentListBean> addmedlist = medicineTopres(messageEvent.getTemplate().getListBean().getMedicine());
            // 去除模板药品中已在处方中的重复药品
            List<PrescribeBean.PrescriptContentListBean> deletList = new ArrayList<>();
            // The copy is pruned while iterating, so addmedlist stays intact; only the survivors
            // are appended to the prescription.
            deletList.addAll(addmedlist);
            for (int addmedi = 0; addmedi < deletList.size(); addmedi++) {
                for (int medi = 0; medi < preslist.size(); medi++) {
                    // Ids are compared with ==, so duplicates are detected by id only; a template
                    // medicine whose id already appears in the prescription is dropped even if its
                    // other fields differ.
                    if (deletList.get(addmedi).getId() == preslist.get(medi).getId()) {
                        // After removing at addmedi the next element shifts into that slot, so the
                        // index is stepped back to recheck it; without this every element
                        // following a removed one would be skipped.
                        deletList.remove(addmedi);
                        addmedi = addmedi - 1;
                        break;
                    }
                }
            }

            // preslist is the bean's own list, so addAll already mutates the prescription; the
            // setter below re-stores the same reference.
            preslist.addAll(deletList);
            prescribeBean.setPrescriptContentList(preslist);


            // A kind id of 0 means the template has no kind/pharmacy, so the current selection is
            // kept.
            if (messageEvent.getTemplate().getListBean().getKindid() != 0) {
                prescribeBean.setKindid(messageEvent.getTemplate().getListBean().getKindid());
                prescribeBean.setKindName(messageEvent.getTemplate().getListBean().getKindname());
                prescribeBean.setPharmacyid(messageEvent.getTemplate().getListBean().getPharmacyid());
                prescribeBean.setPharmcacyName(messageEvent.getTemplate().getListBean().getPharmacyname());
            }
            if (messageEvent.getTemplate().getListBean().getTemplatestatus() != null) {
                prescribeBean.setTemplatestatus(messageEvent.getTemplate().getListBean().getTemplatestatus());
            }
            if (messageEvent.getTemplate().getListBean().getTemplatekindstatus() != null) {
                prescribeBean.setTemplatekindstatus(messageEvent.getTemplate().getListBean().getTemplatekindstatus());
            }
            // Marks the prescription as built from a template.
            prescribeBean.setOperatorType(2);

            // A count of 0 is shown and stored as an empty string so the fields look unfilled
            // instead of showing "0".
            et_medicine1.setText(messageEvent.getTemplate().getListBean().getCountnum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getCountnum()));
            et_medicine2.setText(messageEvent.getTemplate().getListBean().getDaynum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getDaynum()));
            et_medicine4.setText(messageEvent.getTemplate().getListBean().getTimenum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getTimenum()));
            prescribeBean.setCountnum(messageEvent.getTemplate().getListBean().getCountnum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getCountnum()));
            prescribeBean.setDaynum(messageEvent.getTemplate().getListBean().getDaynum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getDaynum()));
            prescribeBean.setCountnum1(messageEvent.getTemplate().getListBean().getCountnum1() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getCountnum1()));
            prescribeBean.setTimenum(messageEvent.getTemplate().getListBean().getTimenum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getTimenum()));


            prescribeBean.setTabu(messageEvent.getTemplate().getListBean().getTabu());
            prescribeBean.setEattime(messageEvent.getTemplate().getListBean().getEattime());
            prescribeBean.setRemark(messageEvent.getTemplate().getListBean().getRemark());
            String tabutext = "";
            String eattimetext = "";
            String remarktext = "";
            if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
                tabutext = prescribeBean.getTabu() + ";";
            }
            if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
                eattimetext = prescribeBean.getEattime() + ";";
            }
            if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
                remarktext = prescribeBean.getRemark() + ";";
            }
            String str = tabutext + eattimetext + remarktext;
            // Same joining rule as the tabu/eattime/remark result handler, so template text and
            // manually entered advice display alike.
            str = str.replace(";;", "");
            tv_medical_advice.setText(str);

            // Prescription type 1 always forces internal use and ignores the template's use type.
            if (prescribeBean.getPrescripttype() == 1) {
                prescribeBean.setIswithin(0);//用药类型 0 内服 1 外用
            } else {
                prescribeBean.setIswithin(messageEvent.getTemplate().getListBean().getUsetype());
            }

            // The radio button, dose suffix and advice hint are switched together so the screen
            // matches iswithin.
            if (prescribeBean.getIswithin() == 0) {
                rg_useType.check(R.id.rb_interior);
                tv_eatText.setText("次服用");
                tv_medical_advice.setHint("请填写用药禁忌，服药时间");
            } else {
                rg_useType.check(R.id.rb_external);
                tv_eatText.setText("次使用");
                tv_medical_advice.setHint("请填写外用药使用方法");
            }


            // Called last, after the kind, pharmacy and medicine list have all been updated from
            // the template.
            changePhar(false);


        }
    }
}
