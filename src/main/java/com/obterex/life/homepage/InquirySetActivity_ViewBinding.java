/*
 * Wires an InquirySetActivity to its layout. Every view the activity keeps in a field is looked up
 * as required and cast to its declared type. Clickable rows and buttons get debounced listeners
 * that forward to target.onClick, and the service switches forward check changes to
 * target.OnCheckedChangeListener. Each view that receives a listener is also kept in a field here,
 * so unbind can detach the listeners after nulling the activity's fields. Binding must come before
 * any use of those fields, and unbind may run only once.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the views of InquirySetActivity, routes clicks on back, the setting rows, tv_time_add and
 * tv_save to target.onClick, and the service switches' changes to target.OnCheckedChangeListener.
 */
public class InquirySetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind. A null value here means the bindings are
   * already cleared.
   */
  private InquirySetActivity target;

  /**
   * This field and the View fields below hold exactly the views given a listener. Some of them,
   * such as rl_disturb_time, tv_save and st_online_advisory, have no field on the activity, so
   * these are the only handles unbind has to detach their listeners.
   */
  private View backView;

  private View stInquiryAdvisoryView;

  private View stSearchView;

  private View stSendView;

  private View stVideoAdvisoryView;

  private View stFamilyDoctorView;

  private View stFreeAdvisoryView;

  private View rlDisturbTimeView;

  private View rlInquiryCountsView;

  private View tvTimeAddView;

  private View tvSaveView;

  private View rlSelectSeeView;

  private View stOnlineAdvisoryView;

  public InquirySetActivity_ViewBinding(InquirySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it. Each listener holds the activity
   * directly until unbind removes it.
   */
  public InquirySetActivity_ViewBinding(final InquirySetActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error thrown for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // The view found above is cast to ImageView for the field, and the same object then receives
    // the click listener. A view of another type throws here.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing ignores a click while an earlier debounced click is still pending re-enable, and
    // that flag is shared by all such listeners. As a result, a double tap on back, or a tap on
    // back and then on tv_save in the same frame, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups attach no listeners, but each is required, so the layout must contain every
    // one of these ids with a matching view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ll_freeAdvice = Utils.findRequiredViewAsType(source, R.id.ll_freeAdvice, "field 'll_freeAdvice'", LinearLayout.class);
    target.ll_givedoctor = Utils.findRequiredViewAsType(source, R.id.ll_givedoctor, "field 'll_givedoctor'", LinearLayout.class);
    target.ll_closestats = Utils.findRequiredViewAsType(source, R.id.ll_closestats, "field 'll_closestats'", LinearLayout.class);
    target.ll_isopenfamily = Utils.findRequiredViewAsType(source, R.id.ll_isopenfamily, "field 'll_isopenfamily'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rv_family'", RecyclerView.class);
    target.tv_disturb_time = Utils.findRequiredViewAsType(source, R.id.tv_disturb_time, "field 'tv_disturb_time'", TextView.class);
    target.tv_inquiry_counts = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_counts, "field 'tv_inquiry_counts'", TextView.class);
    // Each switch is bound both to its field and to the shared OnCheckedChangeListener method.
    // That method receives the switch itself as p0, so the activity tells the switches apart by
    // view, not by listener.
    view = Utils.findRequiredView(source, R.id.st_inquiry_advisory, "field 'st_inquiry_advisory' and method 'OnCheckedChangeListener'");
    target.st_inquiry_advisory = Utils.castView(view, R.id.st_inquiry_advisory, "field 'st_inquiry_advisory'", Switch.class);
    stInquiryAdvisoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // Wired like st_inquiry_advisory: a Switch field plus the shared change handler.
    view = Utils.findRequiredView(source, R.id.st_search, "field 'st_search' and method 'OnCheckedChangeListener'");
    target.st_search = Utils.castView(view, R.id.st_search, "field 'st_search'", Switch.class);
    stSearchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // Wired like st_inquiry_advisory: a Switch field plus the shared change handler.
    view = Utils.findRequiredView(source, R.id.st_send, "field 'st_send' and method 'OnCheckedChangeListener'");
    target.st_send = Utils.castView(view, R.id.st_send, "field 'st_send'", Switch.class);
    stSendView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // The price row and both price inputs are plain fields, and no text listener is attached to
    // them here.
    target.RL_price = Utils.findRequiredViewAsType(source, R.id.RL_price, "field 'RL_price'", RelativeLayout.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_sp_price = Utils.findRequiredViewAsType(source, R.id.et_sp_price, "field 'et_sp_price'", EditText.class);
    // Wired like the other switches, so changes to the video switch also arrive at the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.st_video_advisory, "field 'st_video_advisory' and method 'OnCheckedChangeListener'");
    target.st_video_advisory = Utils.castView(view, R.id.st_video_advisory, "field 'st_video_advisory'", Switch.class);
    stVideoAdvisoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // Wired like the other switches, so changes to the family-doctor switch also arrive at the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.st_family_doctor, "field 'st_family_doctor' and method 'OnCheckedChangeListener'");
    target.st_family_doctor = Utils.castView(view, R.id.st_family_doctor, "field 'st_family_doctor'", Switch.class);
    stFamilyDoctorView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // v_line and line are bound as plain View, so any view type with those ids passes the cast.
    target.v_line = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'v_line'", View.class);
    target.tv_price_status = Utils.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tv_price_status'", TextView.class);
    target.tv_wz = Utils.findRequiredViewAsType(source, R.id.tv_wz, "field 'tv_wz'", TextView.class);
    target.ll_tw = Utils.findRequiredViewAsType(source, R.id.ll_tw, "field 'll_tw'", LinearLayout.class);
    target.ll_sp = Utils.findRequiredViewAsType(source, R.id.ll_sp, "field 'll_sp'", LinearLayout.class);
    // The free-consultation switch joins the same shared handler.
    view = Utils.findRequiredView(source, R.id.st_free_advisory, "field 'st_free_advisory' and method 'OnCheckedChangeListener'");
    target.st_free_advisory = Utils.castView(view, R.id.st_free_advisory, "field 'st_free_advisory'", Switch.class);
    stFreeAdvisoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    target.tv_select_see = Utils.findRequiredViewAsType(source, R.id.tv_select_see, "field 'tv_select_see'", TextView.class);
    // No listener is attached here to rg_wz or to its two radio buttons.
    target.rg_wz = Utils.findRequiredViewAsType(source, R.id.rg_wz, "field 'rg_wz'", RadioGroup.class);
    target.rb_twwz = Utils.findRequiredViewAsType(source, R.id.rb_twwz, "field 'rb_twwz'", RadioButton.class);
    target.rb_spwz = Utils.findRequiredViewAsType(source, R.id.rb_spwz, "field 'rb_spwz'", RadioButton.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.top_root_view = Utils.findRequiredViewAsType(source, R.id.top_root_view, "field 'top_root_view'", RelativeLayout.class);
    // The description names only the method because rl_disturb_time has no activity field. The
    // view is reachable in unbind only through rlDisturbTimeView.
    view = Utils.findRequiredView(source, R.id.rl_disturb_time, "method 'onClick'");
    rlDisturbTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like rl_disturb_time, this row is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.rl_inquiry_counts, "method 'onClick'");
    rlInquiryCountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_time_add and tv_save share onClick with back and the rows, so onClick must tell them
    // apart by view id. For example, a tap on tv_save passes the tv_save view as p0.
    view = Utils.findRequiredView(source, R.id.tv_time_add, "method 'onClick'");
    tvTimeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only, like tv_time_add.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The select-see row forwards to onClick, while its text is bound separately as tv_select_see.
    view = Utils.findRequiredView(source, R.id.rl_select_see, "method 'onClick'");
    rlSelectSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is never passed through castView, so if it is not a CompoundButton, the cast below
    // throws ClassCastException instead of a binding error naming the id.
    view = Utils.findRequiredView(source, R.id.st_online_advisory, "method 'OnCheckedChangeListener'");
    stOnlineAdvisoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and nulling it before any other step makes a second unbind throw here before
    // it touches anything.
    InquirySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so code running after unbind must
    // not use these fields.
    target.back = null;
    target.title = null;
    target.ll_freeAdvice = null;
    target.ll_givedoctor = null;
    target.ll_closestats = null;
    target.ll_isopenfamily = null;
    target.root_view = null;
    target.ll_webview = null;
    target.rv_family = null;
    target.tv_disturb_time = null;
    target.tv_inquiry_counts = null;
    target.st_inquiry_advisory = null;
    target.st_search = null;
    target.st_send = null;
    target.RL_price = null;
    target.et_price = null;
    target.et_sp_price = null;
    target.st_video_advisory = null;
    target.st_family_doctor = null;
    target.v_line = null;
    target.tv_price_status = null;
    target.tv_wz = null;
    target.ll_tw = null;
    target.ll_sp = null;
    target.st_free_advisory = null;
    target.tv_select_see = null;
    target.rg_wz = null;
    target.rb_twwz = null;
    target.rb_spwz = null;
    target.line = null;
    target.top_root_view = null;

    // Listeners are removed because each one holds the activity, and the views would otherwise
    // keep it reachable. Each holder field is nulled right after its listener is removed.
    backView.setOnClickListener(null);
    backView = null;
    ((CompoundButton) stInquiryAdvisoryView).setOnCheckedChangeListener(null);
    stInquiryAdvisoryView = null;
    ((CompoundButton) stSearchView).setOnCheckedChangeListener(null);
    stSearchView = null;
    ((CompoundButton) stSendView).setOnCheckedChangeListener(null);
    stSendView = null;
    ((CompoundButton) stVideoAdvisoryView).setOnCheckedChangeListener(null);
    stVideoAdvisoryView = null;
    ((CompoundButton) stFamilyDoctorView).setOnCheckedChangeListener(null);
    stFamilyDoctorView = null;
    ((CompoundButton) stFreeAdvisoryView).setOnCheckedChangeListener(null);
    stFreeAdvisoryView = null;
    // The click-only rows and buttons are detached the same way as back.
    rlDisturbTimeView.setOnClickListener(null);
    rlDisturbTimeView = null;
    rlInquiryCountsView.setOnClickListener(null);
    rlInquiryCountsView = null;
    tvTimeAddView.setOnClickListener(null);
    tvTimeAddView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlSelectSeeView.setOnClickListener(null);
    rlSelectSeeView = null;
    ((CompoundButton) stOnlineAdvisoryView).setOnCheckedChangeListener(null);
    stOnlineAdvisoryView = null;
  }
}
