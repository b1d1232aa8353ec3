/*
 * Looks up the account screen's views by id inside the activity's view tree, stores them in the
 * target's fields, and attaches debounced click listeners that all forward to target.onClick. The
 * constructor does all the binding in one pass, and unbind reverses it by nulling the target's
 * fields and detaching every listener. Views that only take clicks have no target field, so their
 * View references are kept here for unbind to use. A binding can be cleared once; a second unbind
 * throws.
 */
package com.obterex.life.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldelio.odoctor.R;

/**
 * Binds the views of MyAccountActivity's layout to its fields and routes clicks on back,
 * tv_withdraw, tv_withdraw_record, right, tv_time and tv_deal_type to target.onClick.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View tvTimeView;

  private View tvDealTypeView;

  /**
   * back and the three views after it have no field in the activity, so this reference is the only
   * handle unbind has for removing their listeners.
   */
  private View backView;

  private View tvWithdrawView;

  private View tvWithdrawRecordView;

  private View rightView;

  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the search root, so it finds the layout's views only after
    // the activity's content view is set; called earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted description in its
    // message, when the id is missing from source or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_total_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'tv_total_withdraw'", TextView.class);
    target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // ButterKnife's debouncing listener ignores a click arriving before the main thread has run
    // the re-enable step posted by the previous accepted click, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal_type, "field 'tv_deal_type' and method 'onClick'");
    target.tv_deal_type = Utils.castView(view, R.id.tv_deal_type, "field 'tv_deal_type'", TextView.class);
    tvDealTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_withdraw_price = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_price, "field 'tv_withdraw_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Every handler calls the same target.onClick with the clicked view, so that method has to
    // tell back, tv_withdraw and the rest apart by its argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onClick'");
    tvWithdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // Because this.target is cleared before any field work, a second call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.root_view = null;
    target.tv_money = null;
    target.tv_total_withdraw = null;
    target.tv_total_income = null;
    target.tv_time = null;
    target.tv_deal_type = null;
    target.tv_income = null;
    target.tv_withdraw_price = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvDealTypeView.setOnClickListener(null);
    tvDealTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvWithdrawRecordView.setOnClickListener(null);
    tvWithdrawRecordView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
