/*
 * Connects WithdrawBankActivity's annotated fields and click handler to its layout: each id is
 * looked up under a root view, cast to the field's type and stored in the activity. Five clickable
 * views share one filtered listener that forwards to onClick. The clickable views are kept here so
 * that unbind can detach their listeners and clear every bound field in one pass.
 */
package com.obterex.life.account.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class WithdrawBankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WithdrawBankActivity target;

  /**
   * Held only so unbind can remove their listeners; tv_withdraw_record and tv_all have no activity
   * field and are reachable only here.
   */
  private View tvBindAccountView;
  private View ivCleanView;
  private View tvWithdrawView;
  private View tvWithdrawRecordView;
  private View tvAllView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window; the
   * content view must already be set.
   */
  public WithdrawBankActivity_ViewBinding(WithdrawBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup that fails throws with the quoted description, which names the field or the
   * onClick method that needed that id.
   */
  public WithdrawBankActivity_ViewBinding(final WithdrawBankActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tv_bind_account' and method 'onClick'");
    target.tv_bind_account = Utils.castView(view, R.id.tv_bind_account, "field 'tv_bind_account'", TextView.class);
    tvBindAccountView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick, so a double
    // tap on withdraw does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_exceed = Utils.findRequiredViewAsType(source, R.id.tv_exceed, "field 'tv_exceed'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onClick'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_gs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tv_gs'", TextView.class);
    target.tv_sdje = Utils.findRequiredViewAsType(source, R.id.tv_sdje, "field 'tv_sdje'", TextView.class);
    // These two ids are bound for clicks only, and onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onClick'");
    tvWithdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawBankActivity target = this.target;
    // Calling unbind twice fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_account = null;
    target.tv_bind_account = null;
    target.et_price = null;
    target.iv_clean = null;
    target.tv_exceed = null;
    target.ll_all = null;
    target.tv_price = null;
    target.ll_webview = null;
    target.tv_withdraw = null;
    target.tv_gs = null;
    target.tv_sdje = null;

    // Detaching the listeners lets the views drop their references to the activity's onClick
    // handler.
    tvBindAccountView.setOnClickListener(null);
    tvBindAccountView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvWithdrawRecordView.setOnClickListener(null);
    tvWithdrawRecordView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
