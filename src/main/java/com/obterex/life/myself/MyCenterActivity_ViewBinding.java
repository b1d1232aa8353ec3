/*
 * Binds MyCenterActivity's view fields and click handling to a view hierarchy, and undoes both in
 * unbind. The constructor looks up each required id in the source view and writes typed views into
 * the activity's fields. It attaches a debouncing listener to every clickable view, and each
 * listener forwards to target.onClick, which must tell the views apart by id. The clickable views
 * are also kept in private fields so that unbind can detach their listeners. unbind must run at
 * most once per binding, and afterwards the activity's bound fields are null.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private MyCenterActivity target;

  /**
   * Each View field like this holds a view that received a click listener in the constructor, kept
   * only so unbind can remove that listener later.
   */
  private View ivRankView;

  private View rlDomainSwitchView;

  private View ivBackView;

  private View rlPersonalDataView;

  private View rlSkilledView;

  private View rlWithdrawalPwdView;

  private View rlLoginPwdView;

  private View rlMyAccountView;

  private View rlEvaluateView;

  private View rlFeedbackView;

  private View rlContactView;

  private View rlPlatformView;

  private View tvExitView;

  /**
   * Uses the window's decor view as the lookup root, so it must be called after the activity has
   * set its content view, otherwise the required lookups fail.
   */
  public MyCenterActivity_ViewBinding(MyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCenterActivity_ViewBinding(final MyCenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming this field if the id is absent from
    // the source or the found view is not of the requested type, so a layout change that drops or
    // retypes a view fails here at bind time rather than later at first use.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.doctor_avatar = Utils.findRequiredViewAsType(source, R.id.doctor_avatar, "field 'doctor_avatar'", CircleImageView.class);
    // iv_rank is both a field and a click target: the view is found once, cast into the field,
    // remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'iv_rank' and method 'onClick'");
    target.iv_rank = Utils.castView(view, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    ivRankView = view;
    // The debouncing listener drops a click that follows another before the previous click's
    // handling has been released, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_seniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tv_seniority'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_skilledNum = Utils.findRequiredViewAsType(source, R.id.tv_skilledNum, "field 'tv_skilledNum'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_point_feedback = Utils.findRequiredViewAsType(source, R.id.iv_point_feedback, "field 'iv_point_feedback'", ImageView.class);
    target.iv_point_withdrawal = Utils.findRequiredViewAsType(source, R.id.iv_point_withdrawal, "field 'iv_point_withdrawal'", ImageView.class);
    target.tv_withdrawal_pwd_set = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_pwd_set, "field 'tv_withdrawal_pwd_set'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_domain_switch, "field 'rl_domain_switch' and method 'onClick'");
    target.rl_domain_switch = Utils.castView(view, R.id.rl_domain_switch, "field 'rl_domain_switch'", RelativeLayout.class);
    rlDomainSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_yizhu is bound as a field only and gets no click listener here.
    target.rl_yizhu = Utils.findRequiredViewAsType(source, R.id.rl_yizhu, "field 'rl_yizhu'", RelativeLayout.class);
    // From here on the views are click targets only: the activity has no field for them, so the
    // lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_data, "method 'onClick'");
    rlPersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_skilled, "method 'onClick'");
    rlSkilledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_pwd, "method 'onClick'");
    rlWithdrawalPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_pwd, "method 'onClick'");
    rlLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_account, "method 'onClick'");
    rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "method 'onClick'");
    rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onClick'");
    rlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_platform, "method 'onClick'");
    rlPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the bound fields on the activity and detaches every listener this binding attached; the
   * anonymous listeners reference the activity, so leaving them on the views would keep it
   * reachable through them.
   */
  @Override
  public void unbind() {
    MyCenterActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call throw here
    // instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.doctor_avatar = null;
    target.iv_rank = null;
    target.tv_name = null;
    target.tv_seniority = null;
    target.tv_hospital = null;
    target.tv_skilledNum = null;
    target.tv_phone = null;
    target.iv_point_feedback = null;
    target.iv_point_withdrawal = null;
    target.tv_withdrawal_pwd_set = null;
    target.tv_evaluate = null;
    target.rl_domain_switch = null;
    target.rl_yizhu = null;

    // Each listener is removed before its stored view reference is dropped; the order across the
    // views themselves does not matter.
    ivRankView.setOnClickListener(null);
    ivRankView = null;
    rlDomainSwitchView.setOnClickListener(null);
    rlDomainSwitchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPersonalDataView.setOnClickListener(null);
    rlPersonalDataView = null;
    rlSkilledView.setOnClickListener(null);
    rlSkilledView = null;
    rlWithdrawalPwdView.setOnClickListener(null);
    rlWithdrawalPwdView = null;
    rlLoginPwdView.setOnClickListener(null);
    rlLoginPwdView = null;
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlContactView.setOnClickListener(null);
    rlContactView = null;
    rlPlatformView.setOnClickListener(null);
    rlPlatformView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
