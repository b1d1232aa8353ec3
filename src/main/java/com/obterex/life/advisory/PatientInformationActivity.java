/*
 * Shows one patient's details, read from a serialized PatientDetailBean passed in the intent under
 * "patientDetail". initView fills each text view, writes the placeholder 无 when a field is empty,
 * and adds unit suffixes to stature and weight. The guardian row is shown only for patients aged
 * 12 or under. initData and setView do nothing, so the whole screen is built in initView.
 */
package com.obterex.life.advisory;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.utils.SPUtils;
import com.seldelio.odoctor.R;

public class PatientInformationActivity extends BaseActivity{
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_nativename)
    TextView tv_nativename;
    @BindView(R.id.tv_countryname)
    TextView tv_countryname;
    @BindView(R.id.tv_guradName)
    TextView tv_guradName;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_specialtime)
    TextView tv_specialtime;
    @BindView(R.id.ll_guradName)
    LinearLayout ll_guradName;

    /**
     * Set once in initView from the intent extra and only read after that.
     */
    private PatientDetailBean patientDetailBean;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.patient_information_layout;
    }

    @Override
    protected void initView() {

        initTopbar(R.string.text30,R.string.empty,R.color.color_41ce8c,null,false);
        // The extra must be present, because every line below calls a getter on this bean.
        patientDetailBean = (PatientDetailBean) getIntent().getSerializableExtra("patientDetail");

        if (TextUtils.isEmpty(patientDetailBean.getRealname())){
            tv_name.setText("无");
        }else {
            tv_name.setText(SPUtils.textForceLTR(patientDetailBean.getRealname()));
        }
        if (TextUtils.isEmpty(patientDetailBean.getCountryname())){
            tv_countryname.setText("无");
        }else {
            tv_countryname.setText(patientDetailBean.getCountryname());
        }
        if (TextUtils.isEmpty(patientDetailBean.getNativename())){
            tv_nativename.setText("无");
        }else {
            tv_nativename.setText(patientDetailBean.getNativename());
        }
        // The value is appended as stored, with no number parsing, so "170" shows as "170 cm" and
        // a non-numeric value is shown with the suffix too.
        if (TextUtils.isEmpty(patientDetailBean.getStature())){
            tv_stature.setText("无");
        }else {
            tv_stature.setText(patientDetailBean.getStature()+" cm");
        }

        if (TextUtils.isEmpty(patientDetailBean.getWeight())){
            tv_weight.setText("无");
        }else {
            tv_weight.setText(patientDetailBean.getWeight()+" kg");
        }

        // A value equal to the literal prompt text 请选择 also counts as empty, so that prompt is
        // never shown as a real value.
        if (TextUtils.isEmpty(patientDetailBean.getSpecialtime()) || patientDetailBean.getSpecialtime().equals("请选择")){
            tv_specialtime.setText("无");
        }else {
            tv_specialtime.setText(patientDetailBean.getSpecialtime());
        }

        // The cut-off is strict: age 12 shows the guardian row with guradName, and age 13 hides
        // it. The guardian name is set without an empty check, unlike the other fields.
        if (patientDetailBean.getAge() > 12){
            //隐藏
            ll_guradName.setVisibility(View.GONE);
        }else {
            //显示
            tv_guradName.setText(patientDetailBean.getGuradName());
            ll_guradName.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }
    private void setView(){

    }
}
