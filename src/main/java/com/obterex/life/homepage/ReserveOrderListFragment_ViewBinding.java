/*
 * Binds the list fragment's refresh layout and recycler view from the given root view and clears
 * both fields on unbind. There is only the two-argument constructor, so the caller supplies the
 * fragment's inflated view. unbind may run once, and a second call throws IllegalStateException.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReserveOrderListFragment_ViewBinding implements Unbinder {
  private ReserveOrderListFragment target;

  public ReserveOrderListFragment_ViewBinding(ReserveOrderListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReserveOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
