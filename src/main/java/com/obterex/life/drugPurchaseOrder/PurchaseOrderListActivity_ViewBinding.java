/*
 * Finds the purchase order list's refresh layout and RecyclerView in the activity's view tree and
 * stores them in PurchaseOrderListActivity's fields. unbind later sets those fields back to null.
 */
package com.obterex.life.drugPurchaseOrder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the purchase order list's refresh layout and list to PurchaseOrderListActivity.
 */
public class PurchaseOrderListActivity_ViewBinding implements Unbinder {
  private PurchaseOrderListActivity target;

  @UiThread
  public PurchaseOrderListActivity_ViewBinding(PurchaseOrderListActivity target) {
    // With no root given, it searches the window's decor view, so both ids must be somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderListActivity_ViewBinding(PurchaseOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field name appears in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderListActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
