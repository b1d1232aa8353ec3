/*
 * Shows the stored doctor profile and lets the user edit the resume text. initView reads the bean
 * from spUtils once and fills the views from it. Tapping tv_edit starts EditPersonalDataActivity
 * for a result. onActivityResult then writes the returned resume into both the view and the bean
 * and saves the bean back.
 */
package com.obterex.life.myself;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity extends BaseActivity {
    @BindView(R.id.doctor_avatar)
    CircleImageView doctor_avatar;
    @BindView(R.id.iv_rank)
    ImageView iv_rank;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_seniority)
    TextView tv_seniority;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private DoctorInfoBean doctorInfoBean;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.personal_data_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.mycenter1, R.string.empty, 0, null, true);
        doctorInfoBean = spUtils.getDoctorInfoBean();
        // With no stored bean the method stops here, leaving the layout's default content and
        // doctorInfoBean null.
        if (doctorInfoBean==null) {
            return;
        }
        GlideUtil.glideLoadHead(context, doctorInfoBean.getImg(), doctor_avatar);
        // tagking takes precedence: a bean with both tagking and tagv equal to "1" shows iv_sign1;
        // with neither, the icon is made INVISIBLE, so it still keeps its space.
        if (doctorInfoBean.getTagking().equals("1")) {
            iv_rank.setImageResource(R.drawable.iv_sign1);
        } else if (doctorInfoBean.getTagv().equals("1")) {
            iv_rank.setImageResource(R.drawable.rank_1);
        } else {
            iv_rank.setVisibility(View.INVISIBLE);
        }
        tv_name.setText(doctorInfoBean.getRealname());
        tv_seniority.setText(doctorInfoBean.getJobName());
        tv_hospital.setText(doctorInfoBean.getHospitalname());
        tv_content.setText(TextUtils.isEmpty(doctorInfoBean.getResume())?"":doctorInfoBean.getResume());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("type", "resume");
                // Request code 104 must match the check in onActivityResult, and the "resume" type
                // is what the result branch looks for.
                readyGoForResult(EditPersonalDataActivity.class, 104, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 104 with RESULT_OK is applied; a cancelled edit leaves the
        // text and stored bean unchanged.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getStringExtra("type").equals("resume")) {
                    tv_content.setText(TextUtils.isEmpty(data.getStringExtra("content"))?"":data.getStringExtra("content"));
                    if (doctorInfoBean != null) {
                        doctorInfoBean.setResume(data.getStringExtra("content"));
                    }
                }
                spUtils.putDoctorInfoBean(doctorInfoBean);
            }
        }
    }
}
