/*
 * Shows the pre-diagnosis assessment for one remote consultation order. initData reads the order
 * id from the launching intent and requests the detail. The success callback stores the bean and
 * posts message 1 to a main-looper handler. The handler then fills the text views through setView,
 * unless the activity is already finishing or destroyed. remoteDiagnoseBean is only filled after a
 * successful response, so setView depends on that order. The detail button passes the same order
 * id on to the disease description screen.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.RemoteDiagnoseBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

/**
 * 预诊评估详情
 */
public class PrediagnosticAssessmentDetailActivity extends BaseActivity {

    @BindView(R.id.tv_patientName) //患者姓名
            TextView tv_patientName;
    @BindView(R.id.tv_tcmDiagnose) //中医诊断
            TextView tv_tcmDiagnose;
    @BindView(R.id.tv_tcmSyndrome) //中医证型
            TextView tv_tcmSyndrome;
    @BindView(R.id.tv_wesDiagnose) //西医诊断
            TextView tv_wesDiagnose;
    @BindView(R.id.tv_prediagnosisAssessment) //会诊目的
            TextView tv_prediagnosisAssessment;

    private Integer orderId;
    /**
     * Written in onSuccess and read by setView; it stays null until the request succeeds.
     */
    private RemoteDiagnoseBean remoteDiagnoseBean;


    @Override
    protected boolean isBindEventBus() {
        // This screen does not subscribe to the event bus.
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.prediagnostic_assessment_detail_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.doctor_need_text5, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {
        // Falls back to -1 when the launching intent has no "orderId" extra, and that value is
        // still sent in the request and forwarded on click.
        orderId = getIntent().getIntExtra("orderId", -1);
        getData();
    }

    private void getData() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().doctorRemoteDiagnoseDetail(orderId),
                new RequestCallBack<RemoteDiagnoseBean>(context) {
                    @Override
                    protected void onSuccess(RemoteDiagnoseBean entity) {
                        remoteDiagnoseBean = entity;
                        // The bean is stored before the message is posted, so setView reads the
                        // new data when the handler runs it on the main thread.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    protected void onFailed(String msg) {
                    }
                });
    }

    //handler用来刷新UI
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Views are only updated while the hosting activity is alive, so a response that
            // arrives after the screen is closed touches no views. isDestroyed exists from API 17,
            // so older devices check isFinishing alone.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                case 1:
                    setView();
                    break;
            }
        }
    };

    private void setView() {
        // Builds the name, then the age and sex in full-width parentheses; sex 0 shows 男 and any
        // other value shows 女. For example, age 45 and sex 0 give "name（45岁 男）".
        tv_patientName.setText(remoteDiagnoseBean.getPatientName() + "（" + remoteDiagnoseBean.getPatientAge() + "岁 "
                + (remoteDiagnoseBean.getPatientSex() == 0 ? "男" : "女") + "）");
        tv_tcmDiagnose.setText(remoteDiagnoseBean.getTcmDiagnose());
        tv_tcmSyndrome.setText(remoteDiagnoseBean.getTcmSyndrome());
        tv_wesDiagnose.setText(remoteDiagnoseBean.getWesDiagnose());

        String label = "会诊目的：";
        String purpose = remoteDiagnoseBean.getPrediagnosisAssessment();
        String content = label + purpose;
        SpannableString spString = new SpannableString(content);

        ForegroundColorSpan foreground_color1 = new ForegroundColorSpan(Color.parseColor("#666666"));
        // The label is 5 characters long, so the grey span covers indices 0 to 5 and the darker
        // span runs from 5 to the end. EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary
        // out of the span.
        spString.setSpan(foreground_color1, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //颜色设置的对象
        ForegroundColorSpan foreground_color2 = new ForegroundColorSpan(Color.parseColor("#333333"));
        spString.setSpan(foreground_color2, label.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_prediagnosisAssessment.setText(spString);
    }

    @OnClick({R.id.tv_detail})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_detail) {
            Bundle bundle = new Bundle();
            // The order id is passed on under the key "id", not "orderId".
            bundle.putInt("id", orderId);
            readyGo(DiseaseDescriptionActivity.class, bundle);
        }
    }
}
