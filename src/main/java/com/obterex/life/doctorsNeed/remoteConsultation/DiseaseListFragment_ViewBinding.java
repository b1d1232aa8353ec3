/*
 * Connects DiseaseListFragment's refreshLayout and recyclerView fields to the views with those IDs
 * under the given root, failing if either is absent or of another class. unbind nulls both fields
 * and its own target reference. A second unbind call throws IllegalStateException because the
 * target is already null.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiseaseListFragment_ViewBinding implements Unbinder {
  private DiseaseListFragment target;

  public DiseaseListFragment_ViewBinding(DiseaseListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiseaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
