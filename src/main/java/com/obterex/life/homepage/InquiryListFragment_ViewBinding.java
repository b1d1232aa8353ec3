/*
 * Binds InquiryListFragment's refresh layout and recycler view from a given root view and clears
 * them again on unbind.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InquiryListFragment_ViewBinding implements Unbinder {
  private InquiryListFragment target;

  /**
   * Each lookup throws with the field name if the id is missing from the layout or the view has
   * another type.
   */
  public InquiryListFragment_ViewBinding(InquiryListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InquiryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
