/*
 * Binds the fragment's refreshLayout and recyclerView from its inflated view by id, and fails at
 * bind time if either view is missing or has the wrong type. unbind clears both fields and the
 * held target so the views can be released. A second call to unbind throws because the target is
 * already gone.
 */
package com.obterex.life.advisory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryKaidanListFragment_ViewBinding implements Unbinder {
  private HistoryKaidanListFragment target;

  @UiThread
  public HistoryKaidanListFragment_ViewBinding(HistoryKaidanListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryKaidanListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
