/*
 * Binds the views of the fragment's home layout into the target's fields and routes clicks from 32
 * views to a single target.onClick. Its 40 target fields are read-only lookups; 11 of the clicked
 * views are also fields, and the other 21 have only a listener and a reference held here.
 * Everything happens in the constructor, which needs the inflated root containing every listed id,
 * since each lookup is required. unbind must come after construction and only once: it nulls the
 * 40 fields, then detaches and drops all 32 listeners.
 */
package com.obterex.life.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of HospitalFragment; the fragment supplies its own root view as source. Clicks on
 * the menu entries, cards and tabs go to target.onClick.
 */
public class HospitalFragment_ViewBinding implements Unbinder {
  private HospitalFragment target;

  /**
   * One reference per clicked view, set in the constructor and cleared in unbind; for the 21
   * click-only views this binding holds the only reference to them.
   */
  private View ivSecanView;

  private View rlPresfaceView;

  private View rlKaidanfaceView;

  private View tvElectronicPrescribingView;

  private View tvFamilyServiceView;

  private View rlPassView;

  private View llKaidanView;

  private View tvSetView;

  private View tvServiceView;

  private View rlQuestionnaireManageView;

  private View tvDoctorNeedView;

  private View rlCommonManageView;

  private View tvTemplateView;

  private View ivHelpView;

  private View tvInvitePatientsView;

  private View tvInquirySetView;

  private View tvVisitView;

  private View tvVisitSetView;

  private View llFansNumView;

  private View rlCommentView;

  private View tvOrderView;

  private View tvAccountManageView;

  private View llInquiryView;

  private View tvInquiryView;

  private View llQrView;

  private View rlNoticeManageView;

  private View llPreslistView;

  private View tvPrescriptionView;

  private View rlInquiryManageView;

  private View rlWelocomeManageView;

  private View rlMyCenterView;

  private View fl1View;

  /**
   * The local variable view is reused for every click-target lookup; each block assigns it and at
   * once copies it into its own field, so the block order has no effect on the result.
   */
  public HospitalFragment_ViewBinding(final HospitalFragment target, View source) {
    this.target = target;

    View view;
    // recyclerView and menu_recyclerView are separate ids, and both must be RecyclerView instances
    // or castView throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.menu_recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'menu_recyclerView'", RecyclerView.class);
    // root_view is required to be a ScrollView here, unlike the LinearLayout the other bindings
    // expect, so this layout's root_view must really be a scroll container.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ScrollView.class);
    // The avatar must be a CircleImageView from the circleimageview library; a plain ImageView
    // with this id would fail the type check.
    target.doctor_avatar = Utils.findRequiredViewAsType(source, R.id.doctor_avatar, "field 'doctor_avatar'", CircleImageView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    // iv_secan is both an ImageView field and a click target, so it gets the field-and-method
    // description used in the error message if lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_secan, "field 'iv_secan' and method 'onClick'");
    target.iv_secan = Utils.castView(view, R.id.iv_secan, "field 'iv_secan'", ImageView.class);
    ivSecanView = view;
    // Every listener in this constructor has the same body; all 32 views reach the one
    // target.onClick, which has to dispatch on the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_seniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tv_seniority'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_kaidan = Utils.findRequiredViewAsType(source, R.id.tv_kaidan, "field 'tv_kaidan'", TextView.class);
    target.tv_fansNumPoint = Utils.findRequiredViewAsType(source, R.id.tv_fansNumPoint, "field 'tv_fansNumPoint'", TextView.class);
    target.tv_diagnoseNum = Utils.findRequiredViewAsType(source, R.id.tv_diagnoseNum, "field 'tv_diagnoseNum'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_fansNum = Utils.findRequiredViewAsType(source, R.id.tv_fansNum, "field 'tv_fansNum'", TextView.class);
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    target.tv_commentNumPoint = Utils.findRequiredViewAsType(source, R.id.tv_commentNumPoint, "field 'tv_commentNumPoint'", TextView.class);
    // The rl_presface and rl_kaidanface rows are bound as RelativeLayout fields and also
    // clickable, so target can change their contents and still receive their taps.
    view = Utils.findRequiredView(source, R.id.rl_presface, "field 'rl_presface' and method 'onClick'");
    target.rl_presface = Utils.castView(view, R.id.rl_presface, "field 'rl_presface'", RelativeLayout.class);
    rlPresfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kaidanface, "field 'rl_kaidanface' and method 'onClick'");
    target.rl_kaidanface = Utils.castView(view, R.id.rl_kaidanface, "field 'rl_kaidanface'", RelativeLayout.class);
    rlKaidanfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These image and text views are fields with no listener; a tap on them goes only to whatever
    // clickable parent contains them.
    target.iv_point_seniority = Utils.findRequiredViewAsType(source, R.id.iv_point_seniority, "field 'iv_point_seniority'", ImageView.class);
    target.iv_point_inquiry_manage = Utils.findRequiredViewAsType(source, R.id.iv_point_inquiry_manage, "field 'iv_point_inquiry_manage'", ImageView.class);
    target.tv_presFace_describe = Utils.findRequiredViewAsType(source, R.id.tv_presFace_describe, "field 'tv_presFace_describe'", TextView.class);
    target.tv_kaidanFace_describe = Utils.findRequiredViewAsType(source, R.id.tv_kaidanFace_describe, "field 'tv_kaidanFace_describe'", TextView.class);
    target.tv_noticeManage_describe = Utils.findRequiredViewAsType(source, R.id.tv_noticeManage_describe, "field 'tv_noticeManage_describe'", TextView.class);
    target.tv_common_describe = Utils.findRequiredViewAsType(source, R.id.tv_common_describe, "field 'tv_common_describe'", TextView.class);
    // tv_electronicPrescribing and tv_familyService must be TextView (or a subclass) and both
    // forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_electronicPrescribing, "field 'tv_electronicPrescribing' and method 'onClick'");
    target.tv_electronicPrescribing = Utils.castView(view, R.id.tv_electronicPrescribing, "field 'tv_electronicPrescribing'", TextView.class);
    tvElectronicPrescribingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_familyService, "field 'tv_familyService' and method 'onClick'");
    target.tv_familyService = Utils.castView(view, R.id.tv_familyService, "field 'tv_familyService'", TextView.class);
    tvFamilyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_pass follows the same pattern; the tv_pass_hint field bound after it has no listener of
    // its own.
    view = Utils.findRequiredView(source, R.id.rl_pass, "field 'rl_pass' and method 'onClick'");
    target.rl_pass = Utils.castView(view, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
    rlPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pass_hint = Utils.findRequiredViewAsType(source, R.id.tv_pass_hint, "field 'tv_pass_hint'", TextView.class);
    // Despite its ll_ prefix, ll_kaidan is cast to RelativeLayout; if the layout declares it as a
    // LinearLayout, castView throws IllegalStateException at bind time.
    view = Utils.findRequiredView(source, R.id.ll_kaidan, "field 'll_kaidan' and method 'onClick'");
    target.ll_kaidan = Utils.castView(view, R.id.ll_kaidan, "field 'll_kaidan'", RelativeLayout.class);
    llKaidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_set and tv_service are clickable text fields; their backgrounds ll_set_bg and
    // ll_service_bg are bound below as plain LinearLayout fields.
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'onClick'");
    target.tv_set = Utils.castView(view, R.id.tv_set, "field 'tv_set'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_view here is a LinearLayout field with no listener, bound only so target can reach it.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
    target.ll_service_bg = Utils.findRequiredViewAsType(source, R.id.ll_service_bg, "field 'll_service_bg'", LinearLayout.class);
    target.ll_set_bg = Utils.findRequiredViewAsType(source, R.id.ll_set_bg, "field 'll_set_bg'", LinearLayout.class);
    target.iv_menu_tmp = Utils.findRequiredViewAsType(source, R.id.iv_menu_tmp, "field 'iv_menu_tmp'", ImageView.class);
    target.tv_inquiry_describe = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_describe, "field 'tv_inquiry_describe'", TextView.class);
    target.tv_welcome_describe = Utils.findRequiredViewAsType(source, R.id.tv_welcome_describe, "field 'tv_welcome_describe'", TextView.class);
    target.iv_point_welcome_manage = Utils.findRequiredViewAsType(source, R.id.iv_point_welcome_manage, "field 'iv_point_welcome_manage'", ImageView.class);
    // rl_questionnaire_manage and tv_doctor_need are the last views bound as both field and click
    // target; after them only listener references are kept.
    view = Utils.findRequiredView(source, R.id.rl_questionnaire_manage, "field 'rl_questionnaire_manage' and method 'onClick'");
    target.rl_questionnaire_manage = Utils.castView(view, R.id.rl_questionnaire_manage, "field 'rl_questionnaire_manage'", RelativeLayout.class);
    rlQuestionnaireManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_need, "field 'tv_doctor_need' and method 'onClick'");
    target.tv_doctor_need = Utils.castView(view, R.id.tv_doctor_need, "field 'tv_doctor_need'", TextView.class);
    tvDoctorNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on each lookup uses the method-only description and no cast, because target has no
    // field for these views; only this binding's reference keeps the listener removable.
    view = Utils.findRequiredView(source, R.id.rl_common_manage, "method 'onClick'");
    rlCommonManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template, "method 'onClick'");
    tvTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_help is handled like the text entries; the lookup checks only that the id exists, not the
    // view type.
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Invite_patients, "method 'onClick'");
    tvInvitePatientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquirySet, "method 'onClick'");
    tvInquirySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit, "method 'onClick'");
    tvVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitSet, "method 'onClick'");
    tvVisitSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_fansNum and rl_comment are containers; the fan and comment counters bound above as fields
    // have no listener, so their taps arrive through these parents.
    view = Utils.findRequiredView(source, R.id.ll_fansNum, "method 'onClick'");
    llFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_manage, "method 'onClick'");
    tvAccountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_inquiry and tv_inquiry each get their own listener, so onClick receives whichever of the
    // two views was tapped.
    view = Utils.findRequiredView(source, R.id.ll_inquiry, "method 'onClick'");
    llInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry, "method 'onClick'");
    tvInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr, "method 'onClick'");
    llQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_noticeManage, "method 'onClick'");
    rlNoticeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_preslist and tv_prescription are separate click targets, each with its own reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_preslist, "method 'onClick'");
    llPreslistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription, "method 'onClick'");
    tvPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inquiry_manage, "method 'onClick'");
    rlInquiryManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_welocome_manage, "method 'onClick'");
    rlWelocomeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myCenter, "method 'onClick'");
    rlMyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_1 is the last binding; if any earlier required lookup threw, no listener after that point
    // was attached and the constructor did not finish.
    view = Utils.findRequiredView(source, R.id.fl_1, "method 'onClick'");
    fl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalFragment target = this.target;
    // this.target is nulled before the fields are cleared, so a second call throws here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the 40 fields assigned in the constructor are nulled; the 21 click-only views never had
    // a target field.
    target.recyclerView = null;
    target.menu_recyclerView = null;
    target.root_view = null;
    target.doctor_avatar = null;
    target.iv_rank = null;
    target.iv_secan = null;
    target.tv_name = null;
    target.tv_seniority = null;
    target.tv_hospital = null;
    target.tv_kaidan = null;
    target.tv_fansNumPoint = null;
    target.tv_diagnoseNum = null;
    target.tv_attention = null;
    target.tv_fansNum = null;
    target.tv_commentNum = null;
    target.tv_commentNumPoint = null;
    target.rl_presface = null;
    target.rl_kaidanface = null;
    target.iv_point_seniority = null;
    target.iv_point_inquiry_manage = null;
    target.tv_presFace_describe = null;
    target.tv_kaidanFace_describe = null;
    target.tv_noticeManage_describe = null;
    target.tv_common_describe = null;
    target.tv_electronicPrescribing = null;
    target.tv_familyService = null;
    target.rl_pass = null;
    target.tv_pass_hint = null;
    target.ll_kaidan = null;
    target.tv_set = null;
    target.tv_service = null;
    target.top_view = null;
    target.ll_service_bg = null;
    target.ll_set_bg = null;
    target.iv_menu_tmp = null;
    target.tv_inquiry_describe = null;
    target.tv_welcome_describe = null;
    target.iv_point_welcome_manage = null;
    target.rl_questionnaire_manage = null;
    target.tv_doctor_need = null;

    // Each listener is detached before its reference is dropped, so the views, which may outlive
    // the binding, no longer call into the fragment.
    ivSecanView.setOnClickListener(null);
    ivSecanView = null;
    rlPresfaceView.setOnClickListener(null);
    rlPresfaceView = null;
    rlKaidanfaceView.setOnClickListener(null);
    rlKaidanfaceView = null;
    tvElectronicPrescribingView.setOnClickListener(null);
    tvElectronicPrescribingView = null;
    tvFamilyServiceView.setOnClickListener(null);
    tvFamilyServiceView = null;
    rlPassView.setOnClickListener(null);
    rlPassView = null;
    llKaidanView.setOnClickListener(null);
    llKaidanView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    rlQuestionnaireManageView.setOnClickListener(null);
    rlQuestionnaireManageView = null;
    tvDoctorNeedView.setOnClickListener(null);
    tvDoctorNeedView = null;
    // For these click-only views this is the last reference the binding holds; after unbind the
    // fragment has no handle on them.
    rlCommonManageView.setOnClickListener(null);
    rlCommonManageView = null;
    tvTemplateView.setOnClickListener(null);
    tvTemplateView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    tvInvitePatientsView.setOnClickListener(null);
    tvInvitePatientsView = null;
    tvInquirySetView.setOnClickListener(null);
    tvInquirySetView = null;
    tvVisitView.setOnClickListener(null);
    tvVisitView = null;
    tvVisitSetView.setOnClickListener(null);
    tvVisitSetView = null;
    llFansNumView.setOnClickListener(null);
    llFansNumView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvAccountManageView.setOnClickListener(null);
    tvAccountManageView = null;
    llInquiryView.setOnClickListener(null);
    llInquiryView = null;
    tvInquiryView.setOnClickListener(null);
    tvInquiryView = null;
    llQrView.setOnClickListener(null);
    llQrView = null;
    rlNoticeManageView.setOnClickListener(null);
    rlNoticeManageView = null;
    llPreslistView.setOnClickListener(null);
    llPreslistView = null;
    tvPrescriptionView.setOnClickListener(null);
    tvPrescriptionView = null;
    rlInquiryManageView.setOnClickListener(null);
    rlInquiryManageView = null;
    rlWelocomeManageView.setOnClickListener(null);
    rlWelocomeManageView = null;
    rlMyCenterView.setOnClickListener(null);
    rlMyCenterView = null;
    // Every listener-view field ends up null, so any later use of this binding would fail with a
    // NullPointerException.
    fl1View.setOnClickListener(null);
    fl1View = null;
  }
}
