/*
 * Shows a screen that creates, edits or displays a diagnostic record template, with the mode set
 * by the "isEdit" intent extra and the template chosen by an optional "id" extra. initData sends
 * up to three independent requests. The hospital display config decides which input sections
 * appear and whether the form can be edited. The template-type list feeds the type popup. The
 * template detail, fetched when an id is given, fills the form. diagnosticRecordBean holds the
 * form state and is shared by the popup callback, setViewData and finishFuc. A successful save or
 * delete posts a "saveMediaTemp" event and closes the screen, and a touch outside the focused
 * input hides the soft keyboard.
 */
package com.obterex.life.medicalRecordTemplate;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.MedicalTypeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.MediaTemplateTypeSelectPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.EmojiInputFilter;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class DiagnosticRecordTemplateActivity extends BaseActivity implements MediaTemplateTypeSelectPopup.MediaTemplateTypeSelectCallBack{

  @BindView(R.id.root_view)
  LinearLayout root_view;
  @BindView(R.id.tv_save)
  TextView tv_save;
  @BindView(R.id.tv_template_type)
  TextView tv_template_type;

  @BindView(R.id.ll_zs)
  LinearLayout ll_zs;
  @BindView(R.id.et_zs)
  EditText et_zs;
  @BindView(R.id.ll_jws)
  LinearLayout ll_jws;
  @BindView(R.id.et_jws)
  EditText et_jws;
  @BindView(R.id.ll_xbs)
  LinearLayout ll_xbs;
  @BindView(R.id.et_xbs)
  EditText et_xbs;
  @BindView(R.id.ll_tgjc)
  LinearLayout ll_tgjc;
  @BindView(R.id.et_tgjc)
  EditText et_tgjc;
  @BindView(R.id.ll_clyj)
  LinearLayout ll_clyj;
  @BindView(R.id.et_clyj)
  EditText et_clyj;
  @BindView(R.id.ll_gms)
  LinearLayout ll_gms;
  @BindView(R.id.et_gms)
  EditText et_gms;
  @BindView(R.id.et_name)
  EditText et_name;
  @BindView(R.id.back)
  ImageView back;
  /**
   * 0 means create, 1 means edit with a delete action in the top bar, and any other value gives a
   * read-only view.
   */
  private int isEdit;
  private CheckConfigBean checkConfigBean;
  @BindView(R.id.ll_auxiliaryExamination)
  LinearLayout ll_auxiliaryExamination;
  @BindView(R.id.et_auxiliaryExamination)
  EditText et_auxiliaryExamination;
  @BindView(R.id.ll_primaryDiagnosis)
  LinearLayout ll_primaryDiagnosis;
  @BindView(R.id.et_primaryDiagnosis)
  EditText et_primaryDiagnosis;
  /**
   * -1 when no "id" extra is passed; in that case no detail request is sent.
   */
  private Integer id;
  /**
   * Starts empty so the create flow has a bean to fill; a successful detail response replaces it
   * entirely, including any type picked before the response arrived.
   */
  private DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();
  /**
   * Empty until the type request succeeds, so opening the popup before that passes it an empty
   * list.
   */
  private List<MedicalTypeBean> medicalTypeBeans  = new ArrayList<>();
  private MediaTemplateTypeSelectPopup mediaTemplateTypeSelectPopup;
  @Override
  protected boolean isBindEventBus() {
    return false;
  }

  @Override
  protected int setLayout() {
    return R.layout.diagostic_record_template_activity;
  }

  @Override
  protected void initView() {
    // A missing extra gives 0, which means create mode.
    isEdit = getIntent().getIntExtra("isEdit",0);
    id = getIntent().getIntExtra("id",-1);
    // Starts with the same string as the create branch, so every path below assigns a title.
    int title = R.string.media_record_template_text3;
    if (isEdit == 0) {
      title = R.string.media_record_template_text3;
    }else if (isEdit == 1) {
      title = R.string.media_record_template_text4;
    }else {
      title = R.string.media_record_template_text5;
    }

    // Each field rejects emoji and caps its length: 500 characters for et_zs and et_clyj, 200 for
    // the rest; et_name gets no filters here.
    et_zs.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(500)});
    et_jws.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
    et_xbs.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
    et_tgjc.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
    et_clyj.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(500)});
    et_gms.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
    et_auxiliaryExamination.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
    et_primaryDiagnosis.setFilters(new InputFilter[]{new EmojiInputFilter(),new InputFilter.LengthFilter(200)});
    // Created once and reused; setData gives it the latest list each time it opens.
    mediaTemplateTypeSelectPopup = new MediaTemplateTypeSelectPopup(context, DiagnosticRecordTemplateActivity.this);

    // Only edit mode gets a red right-hand action, and that action asks for confirmation before
    // deleting.
    if (isEdit == 1) {
      initTopbar(title, R.string.media_record_template_text6, R.color.color_ff0000, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
              // Only confirming deletes the template; cancelling leaves the screen as it is.
              deleteTemplate();
            }
            @Override
            public void cancle() {

            }
          });
          selectPopup.setcontent("温馨提示", "是否删除该模板？", "否", "是");
          selectPopup.showPopupWindow();
        }
      }, true);
    } else {
      // Create and view modes get no right-hand action.
      initTopbar(title, R.string.empty, 0, null, true);
    }

  }

  @Override
  protected void initData() {
    // The hospital id is stored as a string and parsed here, so a non-numeric value throws
    // NumberFormatException before the request is sent.
    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
            .doctorpharmacyconfigCheckConfig(Integer.parseInt(spUtils.getDoctorInfoBean().getHospitalid()), 313), new RequestCallBack<CheckConfigBean>(false) {
      @Override
      protected void onSuccess(CheckConfigBean result) {
        checkConfigBean = result;
        // initConfigView reads checkConfigBean, so it runs only after the result has been stored.
        initConfigView();
      }

      @Override
      protected void onFailed(String errorinfo) {
        // A placeholder bean is stored but initConfigView does not run, so section visibility, the
        // save button and field enabling stay as the layout defines them.
        checkConfigBean = new CheckConfigBean();
      }
    });

    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMedicalTemplateCheckBox(spUtils.getDoctorInfoBean().getHospitalid()), new RequestCallBack<List<MedicalTypeBean>>(context) {
      @Override
      protected void onSuccess(List<MedicalTypeBean> result) {
        medicalTypeBeans = result;
        // Only create mode preselects a type; edit and view modes take the type from the detail
        // response. Example: with types [A, B], the popup text and the bean get A's name and id,
        // so save passes its type check without the user opening the popup. With an empty list
        // nothing is set, and save stops at the choose-type toast.
        if (isEdit == 0) {
          if (medicalTypeBeans.size() > 0) {
            tv_template_type.setText(medicalTypeBeans.get(0).getTypeName());
            diagnosticRecordBean.setTemplateTypeName(medicalTypeBeans.get(0).getTypeName());
            diagnosticRecordBean.setTemplateTypeId(medicalTypeBeans.get(0).getId());
          }
        }
      }

      @Override
      protected void onFailed(String errorinfo) {
      }
    });

    if (id != -1) {
      // The responses can arrive in any order. If the config arrives first, setViewData writes the
      // still-empty bean into the form and this call then overwrites it. If the detail arrives
      // first, the config's later setViewData writes the same data again.
      RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMedicalTemplateDetail(id), new RequestCallBack<DiagnosticRecordBean>(context) {
        @Override
        protected void onSuccess(DiagnosticRecordBean result) {
          diagnosticRecordBean = result;
          setViewData();
        }

        @Override
        protected void onFailed(String errorinfo) {
        }
      });
    }

  }

  @OnClick({ R.id.tv_save,R.id.tv_template_type})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_save:
        finishFuc();
        break;
      case R.id.tv_template_type:
        // The list is passed in again on every open, so a list that arrived after the popup was
        // built is still shown.
        mediaTemplateTypeSelectPopup.setData(medicalTypeBeans);
        mediaTemplateTypeSelectPopup.showPopupWindow(tv_template_type);
        break;
    }
  }

  private void initConfigView() {
    // Sections are shown only when their flag equals 1; the last two flags are null-checked, so a
    // missing value hides the section.
    if (isEdit == 0 || isEdit == 1) {
      tv_save.setVisibility(View.VISIBLE);

      if (checkConfigBean.getComplaintIsShow() == 1) {
        ll_zs.setVisibility(View.VISIBLE);
      }else {
        ll_zs.setVisibility(View.GONE);
      }

      if (checkConfigBean.getPreviousHistoryIsShow() == 1) {
        ll_jws.setVisibility(View.VISIBLE);
      }else {
        ll_jws.setVisibility(View.GONE);
      }

      if (checkConfigBean.getPresentHistoryIsShow() == 1) {
        ll_xbs.setVisibility(View.VISIBLE);
      }else {
        ll_xbs.setVisibility(View.GONE);
      }

      if (checkConfigBean.getPhysicalCheckIsShow() == 1) {
        ll_tgjc.setVisibility(View.VISIBLE);
      }else {
        ll_tgjc.setVisibility(View.GONE);
      }

      if (checkConfigBean.getHandlingOpinionsIsShow() == 1) {
        ll_clyj.setVisibility(View.VISIBLE);
      }else {
        ll_clyj.setVisibility(View.GONE);
      }

      if (checkConfigBean.getAllergyHistoryIsShow() == 1) {
        ll_gms.setVisibility(View.VISIBLE);
      }else {
        ll_gms.setVisibility(View.GONE);
      }

      if (checkConfigBean.getAuxiliaryExaminationShow() != null && checkConfigBean.getAuxiliaryExaminationShow() == 1) {
        ll_auxiliaryExamination.setVisibility(View.VISIBLE);
      }else {
        ll_auxiliaryExamination.setVisibility(View.GONE);
      }

      if (checkConfigBean.getPrimaryDiagnosisShow() != null && checkConfigBean.getPrimaryDiagnosisShow() == 1) {
        ll_primaryDiagnosis.setVisibility(View.VISIBLE);
      }else {
        ll_primaryDiagnosis.setVisibility(View.GONE);
      }
      // Fills the form after visibility is set, using whatever the bean holds at this moment,
      // which may still be empty.
      setViewData();
    }else {
      // View mode hides save and disables every input, including the type selector, but leaves
      // section visibility as the layout defines it.
      tv_save.setVisibility(View.GONE);
      et_name.setEnabled(false);
      tv_template_type.setEnabled(false);
      et_zs.setEnabled(false);
      et_jws.setEnabled(false);
      et_tgjc.setEnabled(false);
      et_xbs.setEnabled(false);
      et_clyj.setEnabled(false);
      et_gms.setEnabled(false);
      et_auxiliaryExamination.setEnabled(false);
      et_primaryDiagnosis.setEnabled(false);
    }
  }

  @Override
  public void setMediaTemplateTypeSelect(MedicalTypeBean medicalTypeBean) {
    tv_template_type.setText(medicalTypeBean.getTypeName());
    diagnosticRecordBean.setTemplateTypeId(medicalTypeBean.getId());
    diagnosticRecordBean.setTemplateTypeName(medicalTypeBean.getTypeName());
  }

  private void finishFuc(){

    // The check uses trimmed text, so a name made only of spaces counts as empty and nothing is
    // sent.
    if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
      ToastUtil.showToast("请输入模板名称");
      return;
    }

    // The check uses the bean rather than the text view, so a type counts only after preselection,
    // popup choice or the detail response.
    if (TextUtils.isEmpty(diagnosticRecordBean.getTemplateTypeName())) {
      ToastUtil.showToast("请选择模版类别");
      return;
    }

    // Every field is copied, hidden sections included, so a hidden section sends whatever text it
    // was loaded with, or an empty string.
    diagnosticRecordBean.setTemplateName(et_name.getText().toString().trim());
    diagnosticRecordBean.setAddComplaint(et_zs.getText().toString().trim());
    diagnosticRecordBean.setPreviousHistory(et_jws.getText().toString().trim());
    diagnosticRecordBean.setPresentHistory(et_xbs.getText().toString().trim());
    diagnosticRecordBean.setPhysicalCheck(et_tgjc.getText().toString().trim());
    diagnosticRecordBean.setHandlingOpinions(et_clyj.getText().toString().trim());
    diagnosticRecordBean.setAllergyHistory(et_gms.getText().toString().trim());
    diagnosticRecordBean.setAuxiliaryExamination(et_auxiliaryExamination.getText().toString().trim());
    diagnosticRecordBean.setPrimaryDiagnosis(et_primaryDiagnosis.getText().toString().trim());

    // Create and edit both send the whole bean as JSON to the same save endpoint.
    String json = GsonUtil.parseBeanToJson(diagnosticRecordBean);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMedicalTemplateSave(body), new RequestCallBack<Object>(context,true) {
      @Override
      protected void onSuccess(Object result) {
        // The event and finish happen only on success; after a failure the screen stays open with
        // the input intact.
        EventBus.getDefault().post(new EventBusMessage("saveMediaTemp"));
        finish();
      }

      @Override
      protected void onFailed(String errorinfo) {
      }
    });
  }

  /**
   * Null bean fields appear as empty text, which is what the still-empty bean produces in create
   * mode.
   */
  private void setViewData(){
    et_name.setText(diagnosticRecordBean.getTemplateName());
    tv_template_type.setText(diagnosticRecordBean.getTemplateTypeName());
    et_zs.setText(diagnosticRecordBean.getAddComplaint());
    et_jws.setText(diagnosticRecordBean.getPreviousHistory());
    et_xbs.setText(diagnosticRecordBean.getPresentHistory());
    et_tgjc.setText(diagnosticRecordBean.getPhysicalCheck());
    et_clyj.setText(diagnosticRecordBean.getHandlingOpinions());
    et_gms.setText(diagnosticRecordBean.getAllergyHistory());
    et_auxiliaryExamination.setText(diagnosticRecordBean.getAuxiliaryExamination());
    et_primaryDiagnosis.setText(diagnosticRecordBean.getPrimaryDiagnosis());
  }


  private void deleteTemplate() {
    // Reached only from the edit-mode delete action, and it sends the id taken from the intent.
    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMedicalTemplateDelete(id), new RequestCallBack<Object>(context,true) {
      @Override
      protected void onSuccess(Object result) {
        // Posts the same event as save, so a listener handles deletes and saves the same way.
        EventBus.getDefault().post(new EventBusMessage("saveMediaTemp"));
        finish();
      }

      @Override
      protected void onFailed(String errorinfo) {
      }
    });
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only a press decides whether to hide the keyboard; Util.isShouldHideInput makes that
    // decision from the focused view and the touch.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();

      if (Util.isShouldHideInput(v, ev)) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
      }
      // After the keyboard check, the press is still passed on as normal, so the touched view
      // receives it.
      return super.dispatchTouchEvent(ev);
    }
    // Other events go to the window and then to onTouchEvent, the same order the framework uses,
    // without the keyboard check.
    if (getWindow().superDispatchTouchEvent(ev)) {
      return true;
    }
    return onTouchEvent(ev);
  }
}
