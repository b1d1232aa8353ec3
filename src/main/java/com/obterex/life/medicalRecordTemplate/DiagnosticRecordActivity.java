/*
 * Lets a clinician fill in or view a diagnostic record with up to twelve text sections, and hands
 * the record back to the caller as an activity result. initView reads the intent extras. In edit
 * mode a check-configuration bean decides which sections appear and which are required. In view
 * mode every field is disabled and empty sections are hidden. The onset date and the
 * medicine-therapeutic value come from popups whose callbacks write straight into the shared
 * diagnosticRecordBean, while the other sections are copied from their text fields when the screen
 * closes. finishFuc checks required sections before returning, onBackPressed returns without
 * checks, and a template chosen on another screen can prefill part of the record.
 */
package com.obterex.life.medicalRecordTemplate;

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
import com.obterex.baselibrary.bean.CommonBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.MedicalTypeChildBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.DateSelectzNewPopup;
import com.obterex.life.popupwindow.SelectDropDownPopup;
import com.obterex.life.utils.EmojiInputFilter;
import com.seldelio.odoctor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements both popup callbacks so that a picked date or drop-down item comes back here and
 * lands in diagnosticRecordBean and its TextView.
 */
public class DiagnosticRecordActivity extends BaseActivity implements DateSelectzNewPopup.SelectTimeCallBack, SelectDropDownPopup.SelectDropDownCallBack {

    /**
     * Anchor view handed to the date popup when it is built at the end of initView.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * Shown only in edit mode when the config enables templates; clicking it opens the template
     * list for a result.
     */
    @BindView(R.id.tv_import)
    TextView tv_import;

    /**
     * Each ll_ container wraps one section, so hiding it hides the label and the field together.
     * In edit mode visibility comes from checkConfigBean; in view mode it comes from whether the
     * section has text.
     */
    @BindView(R.id.ll_zs)
    LinearLayout ll_zs;

    @BindView(R.id.ll_jws)
    LinearLayout ll_jws;

    @BindView(R.id.ll_tgjc)
    LinearLayout ll_tgjc;

    @BindView(R.id.ll_xbs)
    LinearLayout ll_xbs;

    @BindView(R.id.ll_clyj)
    LinearLayout ll_clyj;

    @BindView(R.id.ll_gms)
    LinearLayout ll_gms;

    @BindView(R.id.ll_onsetDate)
    LinearLayout ll_onsetDate;

    @BindView(R.id.ll_auxiliaryExamination)
    LinearLayout ll_auxiliaryExamination;

    @BindView(R.id.ll_primaryDiagnosis)
    LinearLayout ll_primaryDiagnosis;

    @BindView(R.id.ll_medicineTherapeutic)
    LinearLayout ll_medicineTherapeutic;

    @BindView(R.id.ll_medicineFourDiagnostic)
    LinearLayout ll_medicineFourDiagnostic;

    @BindView(R.id.ll_menstrualHistory)
    LinearLayout ll_menstrualHistory;

    @BindView(R.id.et_zs)
    EditText et_zs;

    @BindView(R.id.et_jws)
    EditText et_jws;

    @BindView(R.id.et_xbs)
    EditText et_xbs;

    @BindView(R.id.et_tgjc)
    EditText et_tgjc;

    @BindView(R.id.et_clyj)
    EditText et_clyj;

    @BindView(R.id.et_gms)
    EditText et_gms;

    /**
     * Filled by the date popup rather than typed, so its value lives in diagnosticRecordBean and
     * is never read back from the view.
     */
    @BindView(R.id.tv_onsetDate)
    TextView tv_onsetDate;

    @BindView(R.id.et_auxiliaryExamination)
    EditText et_auxiliaryExamination;

    @BindView(R.id.et_primaryDiagnosis)
    EditText et_primaryDiagnosis;

    /**
     * Filled from the drop-down popup; the selected title and code are stored in
     * diagnosticRecordBean by onSelectDropDownItem.
     */
    @BindView(R.id.tv_medicineTherapeutic)
    TextView tv_medicineTherapeutic;

    @BindView(R.id.et_medicineFourDiagnostic)
    EditText et_medicineFourDiagnostic;

    @BindView(R.id.et_menstrualHistory)
    EditText et_menstrualHistory;

    /**
     * Wired to onBackPressed only in edit mode, so in view mode this icon gets no listener here.
     */
    @BindView(R.id.back)
    ImageView back;

    /**
     * Built in initView in both modes, seeded with today's year, month and day.
     */
    private DateSelectzNewPopup dateSelectPopup;

    private SelectDropDownPopup selectDropDownPopup;

    /**
     * Read from the "type" extra with default 1; it only chooses the top-bar title (1 gives
     * kaidan12, any other value kaidan13).
     */
    private int type;

    /**
     * Read from the "isEdit" extra with default 1; 1 means editable with config-driven sections,
     * any other value means read-only.
     */
    private int isEdit;

    /**
     * Starts as an empty instance and is replaced from the intent only in edit mode. finishFuc
     * reads it again on save, so required flags shown as hints and the checks enforced come from
     * the same object.
     */
    private CheckConfigBean checkConfigBean = new CheckConfigBean();

    /**
     * Shared record state: optionally replaced from the intent, changed by the popup callbacks and
     * by template import, and returned in the result intent.
     */
    private DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();

    @Override
    protected int setLayout() {
        return R.layout.diagostic_record_activity;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to 1 for both values, so a bare launch opens an editable
        // screen with the kaidan12 title.
        type = getIntent().getIntExtra("type", 1);
        isEdit = getIntent().getIntExtra("isEdit", 1);
        int topbarTitle;
        if (type == 1) {
            topbarTitle = R.string.kaidan12;
        } else {
            topbarTitle = R.string.kaidan13;
        }
        // Each field gets the emoji filter followed by a length cap. Complaint and handling
        // opinions allow 500 characters, the four-diagnostic and menstrual-history fields 125, and
        // the rest 200.
        et_zs.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(500)});
        et_jws.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        et_xbs.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        et_tgjc.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        et_clyj.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(500)});
        et_gms.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        et_auxiliaryExamination.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        et_primaryDiagnosis.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        et_medicineFourDiagnostic.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(125)});
        et_menstrualHistory.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(125)});
        selectDropDownPopup = new SelectDropDownPopup(context, this);
        // Without this extra the screen starts from the empty bean created with the field.
        if (getIntent().getSerializableExtra("diagnosticRecordBean") != null) {
            diagnosticRecordBean = (DiagnosticRecordBean) getIntent().getSerializableExtra("diagnosticRecordBean");
        }
        if (isEdit == 1) {
            // The top-bar action saves through finishFuc, which validates before returning; the
            // back path does not validate.
            initTopbar(topbarTitle, R.string.medicine2, R.color.color_41CD8B, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFuc();
                }
            }, false);
            if (getIntent().getSerializableExtra("checkConfigBean") != null) {
                checkConfigBean = (CheckConfigBean) getIntent().getSerializableExtra("checkConfigBean");
            }
            // Null-guarded, so a config without the template flag hides the import link.
            if (checkConfigBean.getIsOpenTemplate() != null && checkConfigBean.getIsOpenTemplate() == 1) {
                tv_import.setVisibility(View.VISIBLE);
            } else {
                tv_import.setVisibility(View.GONE);
            }
            // A required flag only changes the hint here; the check that blocks saving an empty
            // required section is in finishFuc.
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
            // The onset date section is a picker, so a required flag is enforced against the bean
            // value rather than against text in the view.
            if (checkConfigBean.getOnsetDateIsShow() == 1) {
                ll_onsetDate.setVisibility(View.VISIBLE);
                if (checkConfigBean.getOnsetDateIsWrite() == 1) {
                    tv_onsetDate.setHint("请选择病人发病日期（必填）");
                }
            } else {
                ll_onsetDate.setVisibility(View.GONE);
            }
            // The last five sections compare their flags only after a null check, so a missing
            // flag means hidden or optional. They also set an explicit optional hint, while the
            // first seven keep the layout's default hint when not required.
            if (checkConfigBean.getAuxiliaryExaminationShow()!=null&&checkConfigBean.getAuxiliaryExaminationShow()==1) {
                ll_auxiliaryExamination.setVisibility(View.VISIBLE);
                if (checkConfigBean.getAuxiliaryExaminationWrite()!=null&&checkConfigBean.getAuxiliaryExaminationWrite()==1) {
                    et_auxiliaryExamination.setHint("请输入辅助检查（必填）");
                }else {
                    et_auxiliaryExamination.setHint("请输入辅助检查（非必填）");
                }
            } else {
                ll_auxiliaryExamination.setVisibility(View.GONE);
            }
            if (checkConfigBean.getPrimaryDiagnosisShow()!=null&&checkConfigBean.getPrimaryDiagnosisShow()==1) {
                ll_primaryDiagnosis.setVisibility(View.VISIBLE);
                if (checkConfigBean.getPrimaryDiagnosisWrite()!=null&&checkConfigBean.getPrimaryDiagnosisWrite()==1) {
                    et_primaryDiagnosis.setHint("请输入初步诊断（必填）");
                }else {
                    et_primaryDiagnosis.setHint("请输入初步诊断（非必填）");
                }
            } else {
                ll_primaryDiagnosis.setVisibility(View.GONE);
            }
            if (checkConfigBean.getMedicineTherapeuticIsShow()!=null&&checkConfigBean.getMedicineTherapeuticIsShow()==1) {
                ll_medicineTherapeutic.setVisibility(View.VISIBLE);
                if (checkConfigBean.getMedicineTherapeuticIsWrite()!=null&&checkConfigBean.getMedicineTherapeuticIsWrite()==1) {
                    tv_medicineTherapeutic.setHint("请选择中医治则（必填）");
                }else {
                    tv_medicineTherapeutic.setHint("请选择中医治则（非必填）");
                }
            } else {
                ll_medicineTherapeutic.setVisibility(View.GONE);
            }
            if (checkConfigBean.getMedicineFourDiagnosticIsShow()!=null&&checkConfigBean.getMedicineFourDiagnosticIsShow()==1) {
                ll_medicineFourDiagnostic.setVisibility(View.VISIBLE);
                if (checkConfigBean.getMedicineFourDiagnosticIsWrite()!=null&&checkConfigBean.getMedicineFourDiagnosticIsWrite()==1) {
                    et_medicineFourDiagnostic.setHint("请输入中医四诊（必填）");
                }else {
                    et_medicineFourDiagnostic.setHint("请输入中医四诊（非必填）");
                }
            } else {
                ll_medicineFourDiagnostic.setVisibility(View.GONE);
            }
            if (checkConfigBean.getMenstrualHistoryIsShow()!=null&&checkConfigBean.getMenstrualHistoryIsShow()==1) {
                ll_menstrualHistory.setVisibility(View.VISIBLE);
                if (checkConfigBean.getMenstrualHistoryIsWrite()!=null&&checkConfigBean.getMenstrualHistoryIsWrite()==1) {
                    et_menstrualHistory.setHint("请输入月经史（必填）");
                }else {
                    et_menstrualHistory.setHint("请输入月经史（非必填）");
                }
            } else {
                ll_menstrualHistory.setVisibility(View.GONE);
            }
            // setViewData covers nine sections; the setText calls after it cover all twelve,
            // including medicine-therapeutic, four-diagnostic and menstrual history.
            setViewData();
            et_zs.setText(diagnosticRecordBean.getComplaint());
            et_jws.setText(diagnosticRecordBean.getPreviousHistory());
            et_xbs.setText(diagnosticRecordBean.getPresentHistory());
            et_tgjc.setText(diagnosticRecordBean.getPhysicalCheck());
            et_clyj.setText(diagnosticRecordBean.getHandlingOpinions());
            et_gms.setText(diagnosticRecordBean.getAllergyHistory());
            tv_onsetDate.setText(diagnosticRecordBean.getOnsetDate());
            et_auxiliaryExamination.setText(diagnosticRecordBean.getAuxiliaryExamination());
            et_primaryDiagnosis.setText(diagnosticRecordBean.getPrimaryDiagnosis());
            tv_medicineTherapeutic.setText(diagnosticRecordBean.getMedicineTherapeutic());
            et_medicineFourDiagnostic.setText(diagnosticRecordBean.getMedicineFourDiagnostic());
            et_menstrualHistory.setText(diagnosticRecordBean.getMenstrualHistory());
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            // View mode has no top-bar action text and passes no listener, so the only exit is the
            // system back path.
            initTopbar(topbarTitle, R.string.empty, 0,null, false);
            et_zs.setEnabled(false);
            et_jws.setEnabled(false);
            et_tgjc.setEnabled(false);
            et_xbs.setEnabled(false);
            et_clyj.setEnabled(false);
            et_gms.setEnabled(false);
            tv_onsetDate.setEnabled(false);
            et_auxiliaryExamination.setEnabled(false);
            et_primaryDiagnosis.setEnabled(false);
            tv_medicineTherapeutic.setEnabled(false);
            et_medicineFourDiagnostic.setEnabled(false);
            et_menstrualHistory.setEnabled(false);
            // Runs after every field is disabled: sections whose bean value is empty are hidden,
            // and the others are shown with their text.
            setView();
        }
        // Created in both modes, but in view mode tv_onsetDate is disabled, so its click cannot
        // open this popup.
        dateSelectPopup = new DateSelectzNewPopup(context, root_view, getCurrentYear(),
                getCurrentMonth(), getCurrentDay(), this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String beginTime = sdf.format(new Date());
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.MONTH, 1);
        String endTime = sdf.format(c1.getTime());
    }

    /**
     * Uses a fresh Calendar on each call, so year, month and day are read at slightly different
     * moments.
     */
    private int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the human month (March is 2 in Calendar, 3
     * here), which the date popup receives.
     */
    private int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        int Month = calendar.get(Calendar.MONTH) + 1;
        return Month;
    }

    private int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * Pushes nine sections from the bean into their views. It is reused after a template import,
     * which fills exactly these nine sections, so the other three fields keep whatever the user
     * typed.
     */
    private void setViewData() {
        et_zs.setText(diagnosticRecordBean.getComplaint());
        et_jws.setText(diagnosticRecordBean.getPreviousHistory());
        et_xbs.setText(diagnosticRecordBean.getPresentHistory());
        et_tgjc.setText(diagnosticRecordBean.getPhysicalCheck());
        et_clyj.setText(diagnosticRecordBean.getHandlingOpinions());
        et_gms.setText(diagnosticRecordBean.getAllergyHistory());
        tv_onsetDate.setText(diagnosticRecordBean.getOnsetDate());
        et_auxiliaryExamination.setText(diagnosticRecordBean.getAuxiliaryExamination());
        et_primaryDiagnosis.setText(diagnosticRecordBean.getPrimaryDiagnosis());
    }

    /**
     * Used only in view mode. TextUtils.isEmpty treats null and "" the same, so a section with no
     * stored value is hidden.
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

        if (TextUtils.isEmpty(diagnosticRecordBean.getAuxiliaryExamination())) {
            ll_auxiliaryExamination.setVisibility(View.GONE);
        } else {
            ll_auxiliaryExamination.setVisibility(View.VISIBLE);
            et_auxiliaryExamination.setText(diagnosticRecordBean.getAuxiliaryExamination());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getPrimaryDiagnosis())) {
            ll_primaryDiagnosis.setVisibility(View.GONE);
        } else {
            ll_primaryDiagnosis.setVisibility(View.VISIBLE);
            et_primaryDiagnosis.setText(diagnosticRecordBean.getPrimaryDiagnosis());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getMedicineTherapeutic())) {
            ll_medicineTherapeutic.setVisibility(View.GONE);
        } else {
            ll_medicineTherapeutic.setVisibility(View.VISIBLE);
            tv_medicineTherapeutic.setText(diagnosticRecordBean.getMedicineTherapeutic());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getMedicineFourDiagnostic())) {
            ll_medicineFourDiagnostic.setVisibility(View.GONE);
        } else {
            ll_medicineFourDiagnostic.setVisibility(View.VISIBLE);
            et_medicineFourDiagnostic.setText(diagnosticRecordBean.getMedicineFourDiagnostic());
        }
        if (TextUtils.isEmpty(diagnosticRecordBean.getMenstrualHistory())) {
            ll_menstrualHistory.setVisibility(View.GONE);
        } else {
            ll_menstrualHistory.setVisibility(View.VISIBLE);
            et_menstrualHistory.setText(diagnosticRecordBean.getMenstrualHistory());
        }
    }

    /**
     * Checks each section in a fixed order and stops at the first one that is shown and required
     * but empty: it shows a toast and returns without saving. If every check passes, it copies the
     * fields into the bean and finishes with RESULT_OK.
     */
    private void finishFuc() {
        if (checkConfigBean.getComplaintIsShow() == 1) {
            if (checkConfigBean.getComplaintIsWrite() == 1) {
                // Input is trimmed before the check, so a section holding only spaces counts as
                // empty.
                if (TextUtils.isEmpty(et_zs.getText().toString().trim())) {
                    ToastUtil.showToast("请输入病人主诉");
                    return;
                }
            }
        }
        if (checkConfigBean.getPreviousHistoryIsShow() == 1) {
            if (checkConfigBean.getPreviousHistoryIsWrite() == 1) {
                if (TextUtils.isEmpty(et_jws.getText().toString().trim())) {
                    ToastUtil.showToast("请输入病人既往史");
                    return;
                }
            }
        }
        if (checkConfigBean.getPresentHistoryIsShow() == 1) {
            if (checkConfigBean.getPresentHistoryIsWrite() == 1) {
                if (TextUtils.isEmpty(et_xbs.getText().toString().trim())) {
                    ToastUtil.showToast("请输入病人现病史");
                    return;
                }
            }
        }
        if (checkConfigBean.getPhysicalCheckIsShow() == 1) {
            if (checkConfigBean.getPhysicalCheckIsWrite() == 1) {
                if (TextUtils.isEmpty(et_tgjc.getText().toString().trim())) {
                    ToastUtil.showToast("请输入病人体格检查");
                    return;
                }
            }
        }
        if (checkConfigBean.getHandlingOpinionsIsShow() == 1) {
            if (checkConfigBean.getHandlingOpinionsIsWrite() == 1) {
                if (TextUtils.isEmpty(et_clyj.getText().toString().trim())) {
                    ToastUtil.showToast("请输入病人处理意见");
                    return;
                }
            }
        }
        if (checkConfigBean.getAllergyHistoryIsShow() == 1) {
            if (checkConfigBean.getAllergyHistoryIsWrite() == 1) {
                if (TextUtils.isEmpty(et_gms.getText().toString().trim())) {
                    ToastUtil.showToast("请输入病人过敏史");
                    return;
                }
            }
        }
        if (checkConfigBean.getOnsetDateIsShow() == 1) {
            if (checkConfigBean.getOnsetDateIsWrite() == 1) {
                // Checked against the bean, because onset date is set only by getSelectTime and is
                // never copied from tv_onsetDate.
                if (TextUtils.isEmpty(diagnosticRecordBean.getOnsetDate())) {
                    ToastUtil.showToast("请选择发病日期");
                    return;
                }
            }
        }
        if (checkConfigBean.getAuxiliaryExaminationShow()!=null&&checkConfigBean.getAuxiliaryExaminationShow()==1) {
            if (checkConfigBean.getAuxiliaryExaminationWrite()!=null&&checkConfigBean.getAuxiliaryExaminationWrite()==1) {
                if (TextUtils.isEmpty(et_auxiliaryExamination.getText().toString().trim())) {
                    ToastUtil.showToast("请输入辅助检查");
                    return;
                }
            }
        }
        if (checkConfigBean.getPrimaryDiagnosisShow()!=null&&checkConfigBean.getPrimaryDiagnosisShow()==1) {
            if (checkConfigBean.getPrimaryDiagnosisWrite()!=null&&checkConfigBean.getPrimaryDiagnosisWrite()==1) {
                if (TextUtils.isEmpty(et_primaryDiagnosis.getText().toString().trim())) {
                    ToastUtil.showToast("请输入初步诊断");
                    return;
                }
            }
        }
        if (checkConfigBean.getMedicineTherapeuticIsShow()!=null&&checkConfigBean.getMedicineTherapeuticIsShow()==1) {
            if (checkConfigBean.getMedicineTherapeuticIsWrite()!=null&&checkConfigBean.getMedicineTherapeuticIsWrite()==1) {
                // Checked against the bean for the same reason as the onset date: only
                // onSelectDropDownItem sets this value.
                if (TextUtils.isEmpty(diagnosticRecordBean.getMedicineTherapeutic())) {
                    ToastUtil.showToast("请选择中医治则");
                    return;
                }
            }
        }
        if (checkConfigBean.getMedicineFourDiagnosticIsShow()!=null&&checkConfigBean.getMedicineFourDiagnosticIsShow()==1) {
            if (checkConfigBean.getMedicineFourDiagnosticIsWrite()!=null&&checkConfigBean.getMedicineFourDiagnosticIsWrite()==1) {
                if (TextUtils.isEmpty(et_medicineFourDiagnostic.getText().toString().trim())) {
                    ToastUtil.showToast("请输入中医四诊");
                    return;
                }
            }
        }
        if (checkConfigBean.getMenstrualHistoryIsShow()!=null&&checkConfigBean.getMenstrualHistoryIsShow()==1) {
            if (checkConfigBean.getMenstrualHistoryIsWrite()!=null&&checkConfigBean.getMenstrualHistoryIsWrite()==1) {
                if (TextUtils.isEmpty(et_menstrualHistory.getText().toString().trim())) {
                    ToastUtil.showToast("请输入月经史");
                    return;
                }
            }
        }
        // Ten typed sections are copied back here. Onset date and medicine-therapeutic are left
        // out because their callbacks already wrote them into the bean.
        diagnosticRecordBean.setComplaint(et_zs.getText().toString().trim());
        diagnosticRecordBean.setPreviousHistory(et_jws.getText().toString().trim());
        diagnosticRecordBean.setPresentHistory(et_xbs.getText().toString().trim());
        diagnosticRecordBean.setPhysicalCheck(et_tgjc.getText().toString().trim());
        diagnosticRecordBean.setHandlingOpinions(et_clyj.getText().toString().trim());
        diagnosticRecordBean.setAllergyHistory(et_gms.getText().toString().trim());

        diagnosticRecordBean.setAuxiliaryExamination(et_auxiliaryExamination.getText().toString().trim());
        diagnosticRecordBean.setPrimaryDiagnosis(et_primaryDiagnosis.getText().toString().trim());
        diagnosticRecordBean.setMedicineFourDiagnostic(et_medicineFourDiagnostic.getText().toString().trim());
        diagnosticRecordBean.setMenstrualHistory(et_menstrualHistory.getText().toString().trim());
        Intent intent = new Intent();
        // The bean is passed as a Serializable extra under the same key the caller used to pass it
        // in.
        intent.putExtra("diagnosticRecordBean", diagnosticRecordBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        diagnosticRecordBean.setComplaint(et_zs.getText().toString().trim());
        diagnosticRecordBean.setPreviousHistory(et_jws.getText().toString().trim());
        diagnosticRecordBean.setPresentHistory(et_xbs.getText().toString().trim());
        diagnosticRecordBean.setPhysicalCheck(et_tgjc.getText().toString().trim());
        diagnosticRecordBean.setHandlingOpinions(et_clyj.getText().toString().trim());
        diagnosticRecordBean.setAllergyHistory(et_gms.getText().toString().trim());

        diagnosticRecordBean.setAuxiliaryExamination(et_auxiliaryExamination.getText().toString().trim());
        diagnosticRecordBean.setPrimaryDiagnosis(et_primaryDiagnosis.getText().toString().trim());
        diagnosticRecordBean.setMedicineFourDiagnostic(et_medicineFourDiagnostic.getText().toString().trim());
        diagnosticRecordBean.setMenstrualHistory(et_menstrualHistory.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("diagnosticRecordBean", diagnosticRecordBean);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for the three clickable views; in view mode the disabled date and therapeutic
     * views do not reach it.
     */
    @OnClick({R.id.tv_import, R.id.tv_onsetDate, R.id.tv_medicineTherapeutic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_import:
                // The request code must match the one tested in onActivityResult, or the chosen
                // template is ignored.
                readyGoForResult(MediaTemplateListActivity.class, 0x93);
                break;
            case R.id.tv_medicineTherapeutic:
                getDoctorPrescriptGetMedicineTherapeutic();
                break;
            case R.id.tv_onsetDate:
                // The keyboard is hidden first so it does not cover the date popup. The popup is
                // then opened on the currently stored onset date, which may be null.
                hideKeyboard();
                dateSelectPopup.showPopupWindow(diagnosticRecordBean.getOnsetDate());
                break;
            default:
                break;
        }
    }

    @Override
    public void getSelectTime(String time) {
        diagnosticRecordBean.setOnsetDate(time);
        tv_onsetDate.setText(time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x93 && RESULT_OK == resultCode) {
            if (data != null && data.getSerializableExtra("diagnosticRecordBean") != null) {
                MedicalTypeChildBean medicalTypeChildBean = (MedicalTypeChildBean) data.getSerializableExtra("diagnosticRecordBean");
                // The complaint comes from getAddComplaint, unlike the other sections, whose
                // getter names match. The template values replace the bean values as they are, so
                // a section the template leaves blank is overwritten.
                diagnosticRecordBean.setComplaint(medicalTypeChildBean.getAddComplaint());
                diagnosticRecordBean.setPreviousHistory(medicalTypeChildBean.getPreviousHistory());
                diagnosticRecordBean.setPresentHistory(medicalTypeChildBean.getPresentHistory());
                diagnosticRecordBean.setPhysicalCheck(medicalTypeChildBean.getPhysicalCheck());
                diagnosticRecordBean.setHandlingOpinions(medicalTypeChildBean.getHandlingOpinions());
                diagnosticRecordBean.setAllergyHistory(medicalTypeChildBean.getAllergyHistory());
                // Onset date is written to the bean here, so a template can satisfy a required
                // onset date; setViewData then shows it in tv_onsetDate.
                diagnosticRecordBean.setOnsetDate(medicalTypeChildBean.getOnsetDate());
                diagnosticRecordBean.setAuxiliaryExamination(medicalTypeChildBean.getAuxiliaryExamination());
                diagnosticRecordBean.setPrimaryDiagnosis(medicalTypeChildBean.getPrimaryDiagnosis());
                setViewData();
            }
        }
    }

    private void getDoctorPrescriptGetMedicineTherapeutic() {
        // The option list is fetched again on every click, using the "hospitalId" extra and an
        // empty second argument.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .doctorPrescriptGetMedicineTherapeutic(getIntent().getStringExtra("hospitalId"), ""),
                new RequestCallBack<List<CommonBean>>() {
                    @Override
                    protected void onSuccess(List<CommonBean> commonBeans) {
                        // The current text of tv_medicineTherapeutic is passed along with the
                        // list, so the popup receives the previous choice each time it opens.
                        selectDropDownPopup.setData("中医治则", "", commonBeans, tv_medicineTherapeutic.getText().toString().trim());
                        selectDropDownPopup.showPopupWindow();
                    }

                    @Override
                    protected void onFailed(String errorMsg) {

                    }
                });
    }

    @Override
    public void onSelectDropDownItem(String key, CommonBean commonBean, int pos) {
        diagnosticRecordBean.setMedicineTherapeutic(commonBean.getTitle());
        diagnosticRecordBean.setMedicineTherapeuticCode(commonBean.getCode());
        tv_medicineTherapeutic.setText(commonBean.getTitle());
    }
}
