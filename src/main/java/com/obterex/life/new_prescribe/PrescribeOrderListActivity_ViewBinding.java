/*
 * Binds the order-list activity's views to its fields and routes clicks on the order-type and
 * order-status rows to the activity's onClick; unbind reverses all of it. The one-argument
 * constructor passes the window's decor view to the other, so lookups search the whole window. The
 * two clickable rows are kept in their own fields so unbind can detach their listeners after the
 * activity's fields are nulled.
 */
package com.obterex.life.new_prescribe;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrescribeOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as already released.
   */
  private PrescribeOrderListActivity target;
  private View rlOrderTypeView;
  private View rlOrderStatusView;

  public PrescribeOrderListActivity_ViewBinding(PrescribeOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescribeOrderListActivity_ViewBinding(PrescribeOrderListActivity target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent, so a layout without either clickable row fails at bind time rather than on the first
    // click.
    view = Utils.findRequiredView(source, R.id.rl_orderType, "field 'rl_orderType' and method 'onClick'");
    target.rl_orderType = Utils.castView(view, R.id.rl_orderType, "field 'rl_orderType'", RelativeLayout.class);
    rlOrderTypeView = view;
    // The debouncing listener drops a second click that arrives before the first is handled; both
    // rows call the same target.onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_orderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
    view  = Utils.findRequiredView(source, R.id.rl_orderStatus, "field 'rl_orderStatus' and method 'onClick'");
    target.rl_orderStatus = Utils.castView(view, R.id.rl_orderStatus, "field 'rl_orderStatus'", RelativeLayout.class);
    rlOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tv_orderStatus'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrescribeOrderListActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_search = null;
    target.rl_orderType = null;
    target.tv_orderType = null;
    target.rl_orderStatus = null;
    target.tv_orderStatus = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Listeners are removed through the kept row references, because the target's own fields were
    // nulled above.
    rlOrderTypeView.setOnClickListener(null);
    rlOrderTypeView = null;
    rlOrderStatusView.setOnClickListener(null);
    rlOrderStatusView = null;
  }
}
