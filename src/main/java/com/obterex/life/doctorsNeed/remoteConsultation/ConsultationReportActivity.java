/*
 * Shows a consultation report either as an editable form or as read-only text, chosen by the
 * isEdit extra. In edit mode the save button and a character counter appear. Saving trims the
 * text, rejects an empty report and sends it with the order id. It then posts the
 * update_consultation_progress event and closes, so the progress list reloads. In read-only mode
 * the text comes from the consultationReport extra and nothing is sent.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 会诊报告
 */
public class ConsultationReportActivity extends BaseActivity {

    @BindView(R.id.et_content)
    TextView et_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_save)
    TextView tv_save;

    private Integer orderId;
    private Boolean isEdit;
    private String consultationReport;

    @Override
    protected int setLayout() {
        return R.layout.consultation_report_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.doctor_need_text6, R.string.empty, 0, null, true);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Order id for the save request, -1 when the extra is absent; the read-only path never
        // uses it.
        orderId = getIntent().getIntExtra("orderId", -1);
        if (isEdit) {
            tv_save.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            et_content.setEnabled(true);
            // Edit mode starts with an empty field; the counter keeps its layout text until the
            // first change, then shows the current length over 500.
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tv_num.setText(s.toString().length() + "/500");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // Read-only mode leaves the save button and counter as the layout defines them and
            // only fills the disabled field.
            et_content.setEnabled(false);
            consultationReport = getIntent().getStringExtra("consultationReport");
            et_content.setText(consultationReport);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @OnClick(R.id.tv_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Whitespace-only input counts as empty after trim, so it gets the prompt instead
                // of a request.
                String s = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast("请填写会诊报告");
                    return;
                }
                doctorRemoteReportSave(s);
                break;
        }
    }

    private void doctorRemoteReportSave(String report) {
        RxManager.getInstance().
                toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorRemoteReportSave(orderId, report), new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("保存会诊报告成功");
                        // Tells ConsultationProgressActivity to reload before this screen closes;
                        // on failure nothing is posted and the screen stays open.
                        EventBus.getDefault().post(new EventBusMessage("update_consultation_progress", ""));
                        finish();
                    }

                    @Override
                    protected void onFailed(String errMsg) {

                    }
                });
    }
}
