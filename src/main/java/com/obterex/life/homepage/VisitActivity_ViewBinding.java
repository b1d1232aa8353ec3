/*
 * Writes VisitActivity's refresh layout and RecyclerView from the layout and clears both on
 * unbind. A missing or mistyped view stops binding with an error naming the field.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldelio.odoctor.R;

/**
 * Binds the refresh layout and list of VisitActivity; both lookups are required.
 */
public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  public VisitActivity_ViewBinding(VisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitActivity_ViewBinding(VisitActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitActivity target = this.target;
    // A null target means unbind already ran; target is nulled before the fields, so each binding
    // is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
