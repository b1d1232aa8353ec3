/*
 * Shows one diagnostic record's text sections and onset date, either for editing or read-only,
 * depending on the isEdit extra. In edit mode a CheckConfigBean from the intent decides which
 * sections are visible and which are required. The top-bar action runs finishFuc, which validates
 * the required fields and returns the updated DiagnosticRecordBean through setResult. In read-only
 * mode the inputs are disabled, and setView hides each section whose stored value is empty. The
 * onset date is picked in DateSelectzNewPopup, which calls back getSelectTime to store it in the
 * bean. A back press also returns the bean with RESULT_OK.
 */
package com.obterex.life.kaidan;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.DateSelectzNewPopup;
import com.obterex.life.utils.EmojiInputFilter;
import com.seldelio.odoctor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements SelectTimeCallBack so the date popup can hand the chosen date string back to this
 * activity.
 */
public class DiagnosticRecordActivity extends BaseActivity implements DateSelectzNewPopup.SelectTimeCallBack {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_onsetDate)
    LinearLayout ll_onsetDate;
    @BindView(R.id.tv_onsetDate)
    TextView tv_onsetDate;
    @BindView(R.id.ll_zs)
    LinearLayout ll_zs;
    @BindView(R.id.ll_xbs)
    LinearLayout ll_xbs;
    @BindView(R.id.ll_jws)
    LinearLayout ll_jws;
    @BindView(R.id.ll_tgjc)
    LinearLayout ll_tgjc;
    @BindView(R.id.ll_clyj)
    LinearLayout ll_clyj;
    @BindView(R.id.ll_gms)
    LinearLayout ll_gms;
    @BindView(R.id.et_zs)
    EditText et_zs;
    @BindView(R.id.et_xbs)
    EditText et_xbs;
    @BindView(R.id.et_tgjc)
    EditText et_tgjc;
    @BindView(R.id.et_jws)
    EditText et_jws;
    @BindView(R.id.et_gms)
    EditText et_gms;
    @BindView(R.id.et_clyj)
    EditText et_clyj;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * Created at the end of initView, seeded with today's date.
     */
    private DateSelectzNewPopup dateSelectPopup;
    /**
     * Read from the intent; 1 selects the kaidan12 title, and any other value selects kaidan13.
     */
    private int type;
    /**
     * The default instance is replaced by the intent extra only in edit mode; finishFuc, which
     * reads it, is wired only to the edit-mode top bar.
     */
    private CheckConfigBean checkConfigBean = new CheckConfigBean();
    /**
     * Overwritten in initView by the "diagnosticRecordBean" extra, which every later method
     * dereferences, so the caller must supply it.
     */
    private DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return (R.layout.diagostic_record_activity);
    }
    /**
     * 1 (also the default) means edit mode; any other value gives the read-only view.
     */
    private int isEdit;
    @Override
    protected void initView() {
        // Both extras default to 1 when absent, so a bare intent opens the edit mode with the
        // first title.
        type = getIntent().getIntExtra("type", 1);
        isEdit = getIntent().getIntExtra("isEdit",1);
        int title_id = R.string.kaidan12;
        if (type == 1) {
            title_id = R.string.kaidan12;

        } else {
            title_id = R.string.kaidan13;

        }
        // Each input strips emoji through EmojiInputFilter and is capped by LengthFilter: 500
        // characters for complaint and handling opinions, 200 for the other four. Typed or pasted
        // text past the cap is cut off.
        et_zs.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(500)});
        et_jws.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
        et_xbs.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
        et_tgjc.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
        et_clyj.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(500)});
        et_gms.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
        // Read before the mode split because both branches fill the views from it.
        diagnosticRecordBean = (DiagnosticRecordBean) getIntent().getSerializableExtra("diagnosticRecordBean");
        if (isEdit == 1) {
            // The top-bar action runs finishFuc, so saving through it is the only path that
            // enforces required fields.
            initTopbar(title_id, R.string.medicine2, R.color.color_41CD8B, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFuc();
                }
            },false);
            checkConfigBean = (CheckConfigBean) getIntent().getSerializableExtra("checkConfigBean");
            // Every config flag treats 1 as true: IsShow 1 shows the section, and IsWrite 1
            // additionally sets a hint marking it required. The same pattern repeats for all seven
            // fields, and finishFuc checks the same pairs.
            if (checkConfigBean.getComplaintIsShow() == 1) {
                ll_zs.setVisibility(View.VISIBLE);
                if (checkConfigBean.getComplaintIsWrite() == 1) {

                    et_zs.setHint("请输入病人主诉（必填）");
                }
            } else {
                ll_zs.setVisibility(View.GONE);
            }
            if (checkConfigBean.getPreviousHistoryIsShow() == 1) {
                ll_jws.setVisibility(View.VISIBLE);
                if (checkConfigBean.getPreviousHistoryIsWrite() == 1) {
                    et_jws.setHint("请输入病人既往史（必填）");
                }
            } else {
                ll_jws.setVisibility(View.GONE);
            }
            if (checkConfigBean.getPresentHistoryIsShow() == 1) {
                ll_xbs.setVisibility(View.VISIBLE);
                if (checkConfigBean.getPresentHistoryIsWrite() == 1) {
                    et_xbs.setHint("请输入病人现病史（必填）");
                }
            } else {
                ll_xbs.setVisibility(View.GONE);
            }
            if (checkConfigBean.getPhysicalCheckIsShow() == 1) {
                ll_tgjc.setVisibility(View.VISIBLE);
                if (checkConfigBean.getPhysicalCheckIsWrite() == 1) {
                    et_tgjc.setHint("请输入病人体格检查（必填）");
                }
            } else {
                ll_tgjc.setVisibility(View.GONE);
            }
            if (checkConfigBean.getHandlingOpinionsIsShow() == 1) {
                ll_clyj.setVisibility(View.VISIBLE);
                if (checkConfigBean.getHandlingOpinionsIsWrite() == 1) {

                    et_clyj.setHint("请输入病人处理意见（必填）");
                }
            } else {
                ll_clyj.setVisibility(View.GONE);
            }
            if (checkConfigBean.getAllergyHistoryIsShow() == 1) {
                ll_gms.setVisibility(View.VISIBLE);
                if (checkConfigBean.getAllergyHistoryIsWrite() == 1) {

                    et_gms.setHint("请输入病人过敏史（必填）");
                }
            } else {
                ll_gms.setVisibility(View.GONE);
            }
            if (checkConfigBean.getOnsetDateIsShow() == 1) {
                ll_onsetDate.setVisibility(View.VISIBLE);
                if (checkConfigBean.getOnsetDateIsWrite() == 1) {
                    tv_onsetDate.setHint("请选择病人发病日期（必填）");
                }
            } else {
                ll_onsetDate.setVisibility(View.GONE);
            }
            // Prefills from the incoming bean so editing starts from earlier values; the onset
            // date sits in a TextView and changes only through the date popup.
            et_zs.setText(diagnosticRecordBean.getComplaint());
            et_jws.setText(diagnosticRecordBean.getPreviousHistory());
            et_xbs.setText(diagnosticRecordBean.getPresentHistory());
            et_tgjc.setText(diagnosticRecordBean.getPhysicalCheck());
            et_clyj.setText(diagnosticRecordBean.getHandlingOpinions());
            et_gms.setText(diagnosticRecordBean.getAllergyHistory());
            tv_onsetDate.setText(diagnosticRecordBean.getOnsetDate());
            // The back arrow goes through onBackPressed, which returns the current text without
            // validation.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            // Read-only: no top-bar action, and every input is disabled, including the date view,
            // so a disabled tv_onsetDate no longer delivers the click that opens the popup.
            initTopbar(title_id, R.string.empty, 0, null,false);
            et_zs.setEnabled(false);
            et_jws.setEnabled(false);
            et_tgjc.setEnabled(false);
            et_xbs.setEnabled(false);
            et_clyj.setEnabled(false);
            et_gms.setEnabled(false);
            tv_onsetDate.setEnabled(false);
            setView();
        }

        // Month is passed 1-based (see getCurrentMonth); each helper builds a fresh Calendar.
        dateSelectPopup = new DateSelectzNewPopup(context, root_view, getCurrentYear(), getCurrentMonth(), getCurrentDay(), this);

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        String time = format.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        String time2 = format.format(calendar.getTime());
    }

    private int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so March reads 2 and is returned as 3.
     */
    private int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * Read-only layout: TextUtils.isEmpty is true for null and "", so such sections are hidden and
     * the rest are shown and filled. Unlike edit mode, CheckConfigBean plays no part here.
     */
    private void setView() {
        if (TextUtils.isEmpty(diagnosticRecordBean.getComplaint())) {
            ll_zs.setVisibility(View.GONE);
        } else {
            ll_zs.setVisibility(View.VISIBLE);
            et_zs.setText(diagnosticRecordBean.getComplaint());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getPreviousHistory())) {
            ll_jws.setVisibility(View.GONE);
        } else {
            ll_jws.setVisibility(View.VISIBLE);
            et_jws.setText(diagnosticRecordBean.getPreviousHistory());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getPresentHistory())) {
            ll_xbs.setVisibility(View.GONE);
        } else {
            ll_xbs.setVisibility(View.VISIBLE);
            et_xbs.setText(diagnosticRecordBean.getPresentHistory());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getPhysicalCheck())) {
            ll_tgjc.setVisibility(View.GONE);
        } else {
            ll_tgjc.setVisibility(View.VISIBLE);
            et_tgjc.setText(diagnosticRecordBean.getPhysicalCheck());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getHandlingOpinions())) {
            ll_clyj.setVisibility(View.GONE);
        } else {
            ll_clyj.setVisibility(View.VISIBLE);
            et_clyj.setText(diagnosticRecordBean.getHandlingOpinions());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getAllergyHistory())) {
            ll_gms.setVisibility(View.GONE);
        } else {
            ll_gms.setVisibility(View.VISIBLE);
            et_gms.setText(diagnosticRecordBean.getAllergyHistory());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getOnsetDate())) {
            ll_onsetDate.setVisibility(View.GONE);
        } else {
            ll_onsetDate.setVisibility(View.VISIBLE);
            tv_onsetDate.setText(diagnosticRecordBean.getOnsetDate());
        }
    }

    /**
     * Checks fields top-down in a fixed order and stops at the first missing required one with a
     * toast, so the user sees one message at a time. Only fields that are both shown and required
     * are checked, and text is trimmed first. Example: complaint "   " with ComplaintIsShow=1 and
     * ComplaintIsWrite=1 trims to "", so a toast shows and nothing is saved.
     */
    private void finishFuc() {
        if (checkConfigBean.getComplaintIsShow() == 1 && checkConfigBean.getComplaintIsWrite() == 1) {
            if (TextUtils.isEmpty(et_zs.getText().toString().trim())) {
                ToastUtil.showToast("请输入病人主诉");
                return;
            }
        }
        if (checkConfigBean.getPreviousHistoryIsShow() == 1 && checkConfigBean.getPreviousHistoryIsWrite() == 1) {
            if (TextUtils.isEmpty(et_jws.getText().toString().trim())) {
                ToastUtil.showToast("请输入病人既往史");
                return;
            }
        }
        if (checkConfigBean.getPresentHistoryIsShow() == 1 && checkConfigBean.getPresentHistoryIsWrite() == 1) {
            if (TextUtils.isEmpty(et_xbs.getText().toString().trim())) {
                ToastUtil.showToast("请输入病人现病史");
                return;
            }
        }
        if (checkConfigBean.getPhysicalCheckIsShow() == 1 && checkConfigBean.getPhysicalCheckIsWrite() == 1) {
            if (TextUtils.isEmpty(et_tgjc.getText().toString().trim())) {
                ToastUtil.showToast("请输入病人体格检查");
                return;
            }
        }
        if (checkConfigBean.getHandlingOpinionsIsShow() == 1 && checkConfigBean.getHandlingOpinionsIsWrite() == 1) {
            if (TextUtils.isEmpty(et_clyj.getText().toString().trim())) {
                ToastUtil.showToast("请输入病人处理意见");
                return;
            }
        }
        if (checkConfigBean.getAllergyHistoryIsShow() == 1 && checkConfigBean.getAllergyHistoryIsWrite() == 1) {
            if (TextUtils.isEmpty(et_gms.getText().toString().trim())) {
                ToastUtil.showToast("请输入病人过敏史");
                return;
            }
        }
        if (checkConfigBean.getOnsetDateIsShow() == 1 && checkConfigBean.getOnsetDateIsWrite() == 1) {
            // The date is checked on the bean, not the TextView, because getSelectTime writes the
            // choice straight into the bean.
            if (TextUtils.isEmpty(diagnosticRecordBean.getOnsetDate())) {
                ToastUtil.showToast("请选择发病日期");
                return;
            }
        }
        // Trimmed text from every input is written back, hidden sections included. The result uses
        // the same extra key the activity was started with, so the caller reads it back under that
        // name.
        diagnosticRecordBean.setComplaint(et_zs.getText().toString().trim());
        diagnosticRecordBean.setPreviousHistory(et_jws.getText().toString().trim());
        diagnosticRecordBean.setPresentHistory(et_xbs.getText().toString().trim());
        diagnosticRecordBean.setPhysicalCheck(et_tgjc.getText().toString().trim());
        diagnosticRecordBean.setHandlingOpinions(et_clyj.getText().toString().trim());
        diagnosticRecordBean.setAllergyHistory(et_gms.getText().toString().trim());
        Intent it = new Intent();
        it.putExtra("diagnosticRecordBean", diagnosticRecordBean);
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        diagnosticRecordBean.setComplaint(et_zs.getText().toString().trim());
        diagnosticRecordBean.setPreviousHistory(et_jws.getText().toString().trim());
        diagnosticRecordBean.setPresentHistory(et_xbs.getText().toString().trim());
        diagnosticRecordBean.setPhysicalCheck(et_tgjc.getText().toString().trim());
        diagnosticRecordBean.setHandlingOpinions(et_clyj.getText().toString().trim());
        diagnosticRecordBean.setAllergyHistory(et_gms.getText().toString().trim());
        Intent it = new Intent();
        it.putExtra("diagnosticRecordBean", diagnosticRecordBean);
        setResult(Activity.RESULT_OK, it);
        finish();
        super.onBackPressed();
    }

    /**
     * The handler is bound by the numeric id in the annotation, and the switch acts only on
     * tv_onsetDate; other ids fall through to default and do nothing.
     */
    @OnClick({2131297962})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_onsetDate:

                // Hides the soft keyboard first so it does not stay open over the date popup.
                hideKeyboard();
                // Passes the stored date, which is empty or null before the first selection, so
                // the popup can start from the current value.
                dateSelectPopup.showPopupWindow(diagnosticRecordBean.getOnsetDate());
                break;
            default:
                break;
        }
    }

    @Override
    public void getSelectTime(String selectTime) {
        diagnosticRecordBean.setOnsetDate(selectTime);
        tv_onsetDate.setText(selectTime);
    }
}
