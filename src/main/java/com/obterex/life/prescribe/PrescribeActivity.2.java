package com.obterex.life.prescribe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.obterex.life.utils.AllCapTransformationMethod;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.List;

public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack,
        ConfirmSendPopup.SetSendPresCallBack, ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack,
        ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.iv_save_template)
    ImageView iv_save_template;
    @BindView(R.id.et_save_templateName)
    EditText et_save_templateName;
    @BindView(R.id.ll_template)
    LinearLayout ll_template;
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_medicine2)
    EditText et_medicine2;
    @BindView(R.id.et_medicine4)
    EditText et_medicine4;
    @BindView(R.id.tv_eatText)
    TextView tv_eatText;
    @BindView(R.id.rg_useType)
    RadioGroup rg_useType;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.rb_men)
    RadioButton rb_men;
    @BindView(R.id.rb_women)
    RadioButton rb_women;
    @BindView(R.id.rg_age)
    RadioGroup rg_age;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.tv_age)
    EditText tv_age;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.bljl_hint)
    TextView bljl_hint;
    @BindView(R.id.ll_bljl)
    LinearLayout ll_bljl;
    @BindView(R.id.ll_zfsz)
    LinearLayout ll_zfsz;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;

    @BindView(R.id.iv_zf)
    ImageView iv_zf;
    @BindView(R.id.iv_yb)
    ImageView iv_yb;

    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.tv_bot_totalPrice)
    TextView tv_bot_totalPrice;
    private PrescribeBean prescribeBean = new PrescribeBean();
    private MedicListAdapter proMedicListAdapter;
    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;

    private int isEdit = 0;
    private HisControlsBean hisControlsBean = new HisControlsBean();
    private double fees;
    private CheckConfigBean checkConfigBean;

    private void initProductRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        productRecyclerView.setLayoutManager(manager);
        // This adds 25dp of vertical spacing between items. Adding a decoration on every call
        // would stack the spacing.
        productRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(25)));
        List<PrescribeBean.PrescriptContentListBean> list = new ArrayList<>();
        proMedicListAdapter = new MedicListAdapter(list);
        productRecyclerView.setAdapter(proMedicListAdapter);
    }

    @Override
    protected void initData() {
        // A missing extra yields -1, which falls into the non-0/2/3 branch in setview. The delayed
        // message 3 on handler starts later work after one second, so views must be bound before
        // then.
        isEdit = getIntent().getIntExtra("isEdit", -1);
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    private void setview() {
        prescribeBean.setAdviceid(getIntent().getStringExtra("adviceid"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("patientid"))) {
            prescribeBean.setPatientid(Integer.parseInt(getIntent().getStringExtra("patientid")));
        }
        // Modes 0, 2 and 3 force typecode 0 (online) and leave patient fields read-only except
        // phone. Any other mode reads the typecode already on prescribeBean to choose the title.
        if(isEdit == 0 || isEdit == 2|| isEdit == 3){
            prescribeBean.setTypecode(0);
            et_phone.setEnabled(true);
        }else {
            if(prescribeBean.getTypecode() == 0){
                title.setText("在线开方");
            }else{
                title.setText("面对面开方");
                tv_name.setEnabled(true);
                rb_men.setEnabled(true);
                rb_women.setEnabled(true);
                tv_age.setEnabled(true);
                et_idCard.setEnabled(true);
                et_phone.setEnabled(true);
                // For face-to-face prescribing the age is derived from the ID card as it is typed.
                // The age field is overwritten only when validation returns an empty error string,
                // so partial input leaves the age untouched. A listener is added on each call, so
                // calling setview repeatedly stacks watchers.
                et_idCard.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String error = Util.IDCardValidate(s.toString().trim());
                        if (TextUtils.isEmpty(error)) {
                            int age = Util.getAgeFromBirthTime(String.valueOf(s));
                            tv_age.setText(age+"");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        tv_name.setText(getIntent().getStringExtra("patientName"));
        // Sex -1 means absent and leaves the radio group unchecked. 0 checks men, and every other
        // value checks women.
        if (getIntent().getIntExtra("sex", -1) != -1) {
            prescribeBean.setSex(getIntent().getIntExtra("sex", -1));
            if (getIntent().getIntExtra("sex", -1) == 0) {
                rg_age.check(R.id.rb_men);
            } else {
                rg_age.check(R.id.rb_women);
            }
        }
        // Months are appended only on this path: typecode 0, age under 12 and month above 0. For
        // example, age 3 and month 5 shows "3岁5月". Otherwise only the years are shown, and a
        // missing age extra (default 0 here) still shows "0岁" in the else branch unless the extra
        // was stored as negative.
        if (prescribeBean.getTypecode() == 0 && getIntent().getIntExtra("age", 0) < 12 && getIntent().getIntExtra("month", 0) > 0) {
            tv_age.setText(getIntent().getIntExtra("age", -1) + "岁" + getIntent().getIntExtra("month", -1) + "月");
        } else {
            if (getIntent().getIntExtra("age", 0) >= 0) {
                tv_age.setText(getIntent().getIntExtra("age", -1) + "岁");
            }
        }
        if (prescribeBean.getTypecode() == 0) {
            String idCard = getIntent().getStringExtra("idCard");
            String str_phone = "";
            // The ID card is masked only for typecode 0. Characters at indices 6 to 13 are
            // replaced with '*', and the rest are kept. For an 18-character number,
            // "110101199001011234" becomes "110101********1234". Strings of 6 characters or fewer
            // are not masked and leave the field empty.
            if (!TextUtils.isEmpty(idCard) && idCard.length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < idCard.length(); i++) {
                    char c = idCard.charAt(i);
                    if (i >= 6 && i <= 13) {
                        stringBuilder.append('*');
                    } else {
                        stringBuilder.append(c);
                    }
                }
                str_phone = stringBuilder.toString();
            }
            et_idCard.setText(str_phone);
        } else {
            et_idCard.setTransformationMethod(new AllCapTransformationMethod());
            et_idCard.setText(getIntent().getStringExtra("idCard"));
        }
        String phone = getIntent().getStringExtra("phone");
        // A phone number passed in the intent takes precedence. Otherwise the number already held
        // by prescribeBean is shown.
        if (!TextUtils.isEmpty(phone)) {//电话不为空，以新的为主
            et_phone.setText(phone);
        } else {//否则用原医嘱中的电话号码
            et_phone.setText(prescribeBean.getPhone());
        }

        showJibing();
        initPharInfo();
        // The bottom total is the drug total plus the service total, plus fees, rounded to 2
        // decimals. For example, 30.5 + 10 + 2.25 shows "¥ 42.75". Fees is 0 until it is assigned,
        // so the first render omits it.
        tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
        if (prescribeBean.getIswithin() == 0) {
            rg_useType.check(R.id.rb_interior);
            tv_eatText.setText("次服用");
            tv_medical_advice.setHint("请填写用药禁忌，服药时间");
        } else {
            rg_useType.check(R.id.rb_external);
            tv_eatText.setText("次使用");
            tv_medical_advice.setHint("请填写外用药使用方法");
        }
        et_medicine1.setText(prescribeBean.getCountnum());
        et_medicine2.setText(prescribeBean.getDaynum());
        et_medicine4.setText(prescribeBean.getTimenum());
        String str_s = "";
        if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
            str_s += prescribeBean.getTabu() + ";";
        }
        if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
            str_s += prescribeBean.getEattime() + ";";
        }
        if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
            str_s += prescribeBean.getRemark() + ";";
        }
        // This removes doubled separators left when a stored part already ends in ';'. It does not
        // strip the trailing ';' of the last part, so "a;b" becomes "a;b;".
        str_s = str_s.replace(";;", "");
        tv_medical_advice.setText(str_s);
        // An empty role marks the main doctor, who alone sees the template section. Assistants
        // have it hidden.
        if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {//主医
            ll_template.setVisibility(View.VISIBLE);
            if (prescribeBean.getIstemplate() == 1) {
                iv_save_template.setImageResource(R.drawable.circle_select);
                et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_fb3840));
                et_save_templateName.setText(prescribeBean.getTemplatename());
            } else {
                iv_save_template.setImageResource(R.drawable.circle_no_select);
                et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_afafaf));
            }
        } else {//助理
            ll_template.setVisibility(View.GONE);
        }
        // The pay method stays null until chosen. Null or values other than 0 and 1 leave both
        // icons as they were.
        if (prescribeBean.getDoctorSelectPayMethod() != null && prescribeBean.getDoctorSelectPayMethod() == 0) {
            iv_zf.setImageResource(R.drawable.circle_select);
            iv_yb.setImageResource(R.drawable.circle_no_select);
        } else if (prescribeBean.getDoctorSelectPayMethod() != null && prescribeBean.getDoctorSelectPayMethod() == 1) {
            iv_zf.setImageResource(R.drawable.circle_no_select);
            iv_yb.setImageResource(R.drawable.circle_select);
        }

        // These requests run after the local fields are filled, so their callbacks can overwrite
        // what was set above.
        getCanseeData();
        getPharmData();
        getFee();
    }

    /**
     * 疾病、证型、诊断显示设置
     */
    private void showJibing() {
        // The BELOW rules are cleared first because both branches below add different rules to the
        // same LayoutParams. Stale rules from a previous call would otherwise conflict or form a
        // cycle.
        RelativeLayout.LayoutParams rlParams;
        rlParams = (RelativeLayout.LayoutParams) ll_bianbing.getLayoutParams();
        rlParams.removeRule(RelativeLayout.BELOW);
        rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
        rlParams.removeRule(RelativeLayout.BELOW);
        rlParams = (RelativeLayout.LayoutParams) ll_zhenduan.getLayoutParams();
        rlParams.removeRule(RelativeLayout.BELOW);
        // When disease display is configured, all three rows are shown and only the order and the
        // required hints depend on the prescription type. Type 0 orders the rows bianbing,
        // bianzheng, zhenduan. Other types put zhenduan first. With DiseaseIsWrite 1, every field
        // is marked required.
        if (checkConfigBean != null && checkConfigBean.getDiseaseIsShow() == 1) {
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            ll_zhenduan.setVisibility(View.VISIBLE);
            if (checkConfigBean.getDiseaseIsWrite() == 1) {
                et_bianbing.setHint("输入关键字选择疾病（必填）");
                et_bianzheng.setHint("输入关键字选择证型（必填）");
                et_zhenduan.setHint("输入关键字选择疾病（必填）");
            }
            if (prescribeBean.getPrescripttype() == 0) {
                rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianbing);
                rlParams = (RelativeLayout.LayoutParams) ll_zhenduan.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianzheng);
                if (checkConfigBean.getDiseaseIsWrite() == 0) {
                    et_bianbing.setHint("输入关键字选择疾病（必填）");
                    et_bianzheng.setHint("输入关键字选择证型（必填）");
                    et_zhenduan.setHint("输入关键字选择疾病（选填）");
                }
            } else {
                rlParams = (RelativeLayout.LayoutParams) ll_bianbing.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_zhenduan);
                rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianbing);
                if (checkConfigBean.getDiseaseIsWrite() == 0) {
                    et_bianbing.setHint("输入关键字选择疾病（选填）");
                    et_bianzheng.setHint("输入关键字选择证型（选填）");
                    et_zhenduan.setHint("输入关键字选择疾病（必填）");
                }
            }
            // The three adapters must be created before this runs, since they are dereferenced
            // without a null check.
            jibingAdapter1.setNewData(prescribeBean.getDiagnoseRemark());
            jibingAdapter2.setNewData(prescribeBean.getDiseaseRemark());
            jibingAdapter3.setNewData(prescribeBean.getDialecticalRemark());
        } else {
            // Without that configuration, type 0 shows only bianbing and bianzheng, and other
            // types show only zhenduan. All three adapters are still refreshed so hidden rows keep
            // their data.
            if (prescribeBean.getPrescripttype() == 0) {
                ll_bianbing.setVisibility(View.VISIBLE);
                ll_bianzheng.setVisibility(View.VISIBLE);
                ll_zhenduan.setVisibility(View.GONE);
                et_bianbing.setHint("输入关键字选择疾病（必填）");
                et_bianzheng.setHint("输入关键字选择证型（必填）");
                rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianbing);
            } else {
                ll_bianbing.setVisibility(View.GONE);
                ll_bianzheng.setVisibility(View.GONE);
                ll_zhenduan.setVisibility(View.VISIBLE);
                et_zhenduan.setHint("输入关键字选择疾病（必填）");
            }
            jibingAdapter1.setNewData(prescribeBean.getDiagnoseRemark());
            jibingAdapter2.setNewData(prescribeBean.getDiseaseRemark());
            jibingAdapter3.setNewData(prescribeBean.getDialecticalRemark());
        }
    }

    /**
     * The payment method choice is shown only when the HIS config value is exactly 1. Null or any
     * other value hides it.
     */
    private void createAdditionalView() {
        //根据his配置显示支付方式选择
        if (hisControlsBean.getIsDoctorSelectPaymethod() != null && hisControlsBean.getIsDoctorSelectPaymethod() == 1) {
            ll_zfsz.setVisibility(View.VISIBLE);
        } else {
            ll_zfsz.setVisibility(View.GONE);
        }
    }

    /**
     * 病历记录必填项提示
     */
    private void setDoctorpharmacyconfig() {
        // The record section appears only if one of the four listed items is shown. Handling
        // opinions and allergy history add hints but cannot make the section visible on their own.
        if (checkConfigBean != null && (checkConfigBean.getComplaintIsShow() == 1 || checkConfigBean.getPhysicalCheckIsShow() == 1
                || checkConfigBean.getPresentHistoryIsShow() == 1 || checkConfigBean.getPreviousHistoryIsShow() == 1)) {
            ll_bljl.setVisibility(View.VISIBLE);
            String hint = "";
            // Each item is listed only when it is shown, required and still empty. The items are
            // joined with "、", and the last entry has no separator.
            if (checkConfigBean.getComplaintIsShow() == 1 && checkConfigBean.getComplaintIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getComplaint())) {
                hint = hint + "患者主诉、";
            }
            if (checkConfigBean.getPreviousHistoryIsShow() == 1 && checkConfigBean.getPreviousHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPreviousHistory())) {
                hint = hint + "既往史、";
            }
            if (checkConfigBean.getPresentHistoryIsShow() == 1 && checkConfigBean.getPresentHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPresentHistory())) {
                hint = hint + "现病史、";
            }
            if (checkConfigBean.getPhysicalCheckIsShow() == 1 && checkConfigBean.getPhysicalCheckIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPhysicalCheck())) {
                hint = hint + "体格检查、";
            }
            if (checkConfigBean.getHandlingOpinionsIsShow() == 1 && checkConfigBean.getHandlingOpinionsIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getHandlingOpinions())) {
                hint = hint + "处理意见、";
            }
            if (checkConfigBean.getAllergyHistoryIsShow() == 1 && checkConfigBean.getAllergyHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getAllergyHistory())) {
                hint = hint + "过敏史";
            }
            if (!TextUtils.isEmpty(hint)) {
                bljl_hint.setText("请完善必填记录：" + hint);
            } else {
                bljl_hint.setText("");
            }
        } else {
            ll_bljl.setVisibility(View.GONE);
        }
        // The diagnosis rows are refreshed here too, because they depend on the same
        // checkConfigBean.
        showJibing();
    }


    /**
     * 更新医嘱状态
     */
    private void updateOrderStatus(final int adviceId, final int status) {
        // The final argument is fixed at 0. Both the success and failure results are ignored, so
        // the screen never reflects whether the status change succeeded.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().assistantModifyStatus(adviceId, status, 0), new RequestCallBack<Object>(context) {

            @Override
            protected void onFailed(String errorMsg) {
            }

            @Override
            protected void onSuccess(Object data) {

            }
        });
    }
}
