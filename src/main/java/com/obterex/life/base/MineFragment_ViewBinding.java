/*
 * Binds the profile fragment's views into target's fields and routes clicks from 16 views to
 * target.onClick, the same way for every view. The constructor does the lookups in one pass; the
 * source must contain all the listed ids with the expected types, or it throws. Six clicked views
 * are also target fields, and the other ten are held only here so unbind can detach their
 * listeners. unbind runs once: it nulls the 18 target fields, then detaches and drops the 16
 * listeners, and a second call throws.
 */
package com.obterex.life.base;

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

/**
 * Binds the views of MineFragment; the fragment supplies its own root view as source. Clicks on
 * iv_back, iv_rank and the setting rows go to target.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to detect a repeated call.
   */
  private MineFragment target;

  /**
   * Holds each clickable view until unbind detaches its listener; ivRankView also backs
   * target.iv_rank, but ivBackView and later ones have no matching field.
   */
  private View ivRankView;

  private View rlDomainSwitchView;

  private View rlYizhuView;

  private View rlMyAccountView;

  private View rlWithdrawalPwdView;

  private View rlLoginPwdView;

  private View ivBackView;

  private View rlPersonalDataView;

  private View rlSkilledView;

  private View rlContactView;

  private View rlFeedbackView;

  private View tvExitView;

  private View rlLoginSetView;

  private View rlPlatformView;

  private View rlEvaluateView;

  private View rlCancellationView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // In this layout root_view must be a LinearLayout; a ScrollView root would fail castView and
    // throw.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.doctor_avatar = Utils.findRequiredViewAsType(source, R.id.doctor_avatar, "field 'doctor_avatar'", CircleImageView.class);
    // iv_rank is clickable in this binding, so the one onClick handles it together with the
    // setting rows.
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'iv_rank' and method 'onClick'");
    target.iv_rank = Utils.castView(view, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    ivRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_seniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tv_seniority'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_skilledNum = Utils.findRequiredViewAsType(source, R.id.tv_skilledNum, "field 'tv_skilledNum'", TextView.class);
    // iv_point_feedback, iv_point_withdrawal and tv_withdrawal_pwd_set are fields without
    // listeners, bound only so target can change them.
    target.iv_point_feedback = Utils.findRequiredViewAsType(source, R.id.iv_point_feedback, "field 'iv_point_feedback'", ImageView.class);
    target.iv_point_withdrawal = Utils.findRequiredViewAsType(source, R.id.iv_point_withdrawal, "field 'iv_point_withdrawal'", ImageView.class);
    target.tv_withdrawal_pwd_set = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_pwd_set, "field 'tv_withdrawal_pwd_set'", TextView.class);
    // rl_domain_switch and rl_yizhu are clickable RelativeLayout fields; a row declared with
    // another layout type would make castView throw.
    view = Utils.findRequiredView(source, R.id.rl_domain_switch, "field 'rl_domain_switch' and method 'onClick'");
    target.rl_domain_switch = Utils.castView(view, R.id.rl_domain_switch, "field 'rl_domain_switch'", RelativeLayout.class);
    rlDomainSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yizhu, "field 'rl_yizhu' and method 'onClick'");
    target.rl_yizhu = Utils.castView(view, R.id.rl_yizhu, "field 'rl_yizhu'", RelativeLayout.class);
    rlYizhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view1 is typed as View, so the type check accepts any view with this id and only its
    // presence is enforced.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    // rl_my_account, rl_withdrawal_pwd and rl_login_pwd complete the six views that are both
    // fields and click targets.
    view = Utils.findRequiredView(source, R.id.rl_my_account, "field 'rl_my_account' and method 'onClick'");
    target.rl_my_account = Utils.castView(view, R.id.rl_my_account, "field 'rl_my_account'", RelativeLayout.class);
    rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_pwd, "field 'rl_withdrawal_pwd' and method 'onClick'");
    target.rl_withdrawal_pwd = Utils.castView(view, R.id.rl_withdrawal_pwd, "field 'rl_withdrawal_pwd'", RelativeLayout.class);
    rlWithdrawalPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_pwd, "field 'rl_login_pwd' and method 'onClick'");
    target.rl_login_pwd = Utils.castView(view, R.id.rl_login_pwd, "field 'rl_login_pwd'", RelativeLayout.class);
    rlLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is the first click-only view: found as a plain View with no cast and no target
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows from rl_personal_data through rl_cancellation follow the same click-only pattern,
    // each forwarding the tapped view to onClick.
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
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onClick'");
    rlContactView = view;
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
    // tv_exit is bound the same way as the rows around it, as a debounced listener on onClick with
    // no target field.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_set, "method 'onClick'");
    rlLoginSetView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "method 'onClick'");
    rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_cancellation is the last lookup; if it or any earlier one throws, the listeners bound
    // before it stay attached and no Unbinder exists to remove them.
    view = Utils.findRequiredView(source, R.id.rl_cancellation, "method 'onClick'");
    rlCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds this.target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the 18 fields the constructor set; target code that reads them after unbind
    // gets null.
    target.root_view = null;
    target.doctor_avatar = null;
    target.iv_rank = null;
    target.tv_name = null;
    target.tv_seniority = null;
    target.tv_hospital = null;
    target.tv_evaluate = null;
    target.tv_phone = null;
    target.tv_skilledNum = null;
    target.iv_point_feedback = null;
    target.iv_point_withdrawal = null;
    target.tv_withdrawal_pwd_set = null;
    target.rl_domain_switch = null;
    target.rl_yizhu = null;
    target.view1 = null;
    target.rl_my_account = null;
    target.rl_withdrawal_pwd = null;
    target.rl_login_pwd = null;

    // Detaching each listener drops its captured reference to target before the view reference
    // itself is released.
    ivRankView.setOnClickListener(null);
    ivRankView = null;
    rlDomainSwitchView.setOnClickListener(null);
    rlDomainSwitchView = null;
    rlYizhuView.setOnClickListener(null);
    rlYizhuView = null;
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    rlWithdrawalPwdView.setOnClickListener(null);
    rlWithdrawalPwdView = null;
    rlLoginPwdView.setOnClickListener(null);
    rlLoginPwdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPersonalDataView.setOnClickListener(null);
    rlPersonalDataView = null;
    rlSkilledView.setOnClickListener(null);
    rlSkilledView = null;
    rlContactView.setOnClickListener(null);
    rlContactView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    rlLoginSetView.setOnClickListener(null);
    rlLoginSetView = null;
    rlPlatformView.setOnClickListener(null);
    rlPlatformView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;
    // After this, every reference held by the binding is null, so the object has no further use.
    rlCancellationView.setOnClickListener(null);
    rlCancellationView = null;
  }
}
