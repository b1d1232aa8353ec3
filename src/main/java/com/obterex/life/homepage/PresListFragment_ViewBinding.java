/*
 * Finds the fragment's refresh layout and list view by id in the given view and stores them in its
 * fields; unbind clears both and drops the fragment.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PresListFragment_ViewBinding implements Unbinder {
  private PresListFragment target;

  public PresListFragment_ViewBinding(PresListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PresListFragment target = this.target;
    // A second unbind is rejected: the first call nulls target, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
