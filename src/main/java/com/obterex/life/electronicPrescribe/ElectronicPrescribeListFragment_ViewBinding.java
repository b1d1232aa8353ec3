/*
 * Finds the fragment's refresh layout and recycler view by id in the given root and stores them in
 * its fields, failing with the quoted field name if either is missing or has the wrong type;
 * unbind clears them.
 */
package com.obterex.life.electronicPrescribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElectronicPrescribeListFragment_ViewBinding implements Unbinder {
  private ElectronicPrescribeListFragment target;

  public ElectronicPrescribeListFragment_ViewBinding(ElectronicPrescribeListFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ElectronicPrescribeListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
