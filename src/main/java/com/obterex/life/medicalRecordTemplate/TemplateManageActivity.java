/*
 * Template management menu: four entries each open a template screen through readyGo, and the
 * order-template entry is shown only to doctors whose info has isOnlineInspection equal to 1.
 */
package com.obterex.life.medicalRecordTemplate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.life.template.KaiDanTemplateActivity;
import com.obterex.life.template.TemplateActivity;
import com.seldelio.odoctor.R;

/**
 * 模板管理：处方模板、开单模板、病历模板
 */
public class TemplateManageActivity extends BaseActivity {
    @BindView(R.id.tv_kaidan_template)
    TextView tv_kaidan_template;

    @Override
    protected int setLayout() {
        return R.layout.template_manage_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.templates_manage_title, R.string.empty, 0, null, true);
        //开通线上检查检验的医生才有开单模板
        tv_kaidan_template.setVisibility(spUtils.getDoctorInfoBean().getIsOnlineInspection() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * One handler for all four entries, told apart by view id; the tv_kaidan_template case can
     * only fire while that entry is visible.
     */
    @OnClick({R.id.tv_kaifang_template, R.id.tv_kaidan_template, R.id.tv_media_template, R.id.tv_add_media_template})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kaifang_template:
                readyGo(TemplateActivity.class);
                break;
            case R.id.tv_kaidan_template:
                readyGo(KaiDanTemplateActivity.class);
                break;
            case R.id.tv_media_template:
                readyGo(MediaTemplateListActivity.class);
                break;
            case R.id.tv_add_media_template:
                // Opens the record template editor with isEdit set to 0, unlike the list entry
                // above, which passes no extras.
                Bundle bundle = new Bundle();
                bundle.putInt("isEdit", 0);
                readyGo(DiagnosticRecordTemplateActivity.class, bundle);
                break;
        }
    }
}
