/*
 * Binds MySetActivity's root_view field and six click targets, and undoes all of it in unbind.
 * Each click target forwards to target.onClick through a debouncing listener. The private View
 * fields exist only so unbind can detach those listeners. unbind throws if called a second time.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class MySetActivity_ViewBinding implements Unbinder {
  private MySetActivity target;

  private View rlYzszView;

  private View rlTxmmView;

  private View rlDlmmView;

  private View rlDlszView;

  private View tvCancelOutView;

  private View tvLogoutView;

  /**
   * Resolves views from the window's decor view, so the content view must already be set.
   */
  public MySetActivity_ViewBinding(MySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySetActivity_ViewBinding(final MySetActivity target, View source) {
    this.target = target;

    View view;
    // MySetActivity hands root_view to every popup it builds in initView; a missing or
    // non-LinearLayout root_view makes this line throw instead.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // These six ids match the @OnClick list on MySetActivity.onClick; any of them missing from the
    // layout throws at bind time.
    view = Utils.findRequiredView(source, R.id.rl_yzsz, "method 'onClick'");
    rlYzszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txmm, "method 'onClick'");
    rlTxmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dlmm, "method 'onClick'");
    rlDlmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dlsz, "method 'onClick'");
    rlDlszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_out, "method 'onClick'");
    tvCancelOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind hit the check above.
    this.target = null;

    target.root_view = null;

    rlYzszView.setOnClickListener(null);
    rlYzszView = null;
    rlTxmmView.setOnClickListener(null);
    rlTxmmView = null;
    rlDlmmView.setOnClickListener(null);
    rlDlmmView = null;
    rlDlszView.setOnClickListener(null);
    rlDlszView = null;
    tvCancelOutView.setOnClickListener(null);
    tvCancelOutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
