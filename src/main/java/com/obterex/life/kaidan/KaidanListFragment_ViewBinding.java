/*
 * Takes a root view supplied by the caller and finds the fragment's refresh layout and recycler
 * view in it. There is no constructor that finds its own root, and none of the views gets a click
 * handler.
 */
package com.obterex.life.kaidan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KaidanListFragment_ViewBinding implements Unbinder {
  private KaidanListFragment target;

  @UiThread
  public KaidanListFragment_ViewBinding(KaidanListFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout without either id makes the constructor throw.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaidanListFragment target = this.target;
    // Clears the target first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
