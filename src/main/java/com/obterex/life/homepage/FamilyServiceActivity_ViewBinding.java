/*
 * Looks up the refresh layout and the list in a FamilyServiceActivity's view tree and assigns them
 * to its fields, then clears those fields again on unbind. The one-argument constructor searches
 * the whole window through its decor view, and unbind may run only once.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldelio.odoctor.R;

/**
 * Binds the refresh layout and list of FamilyServiceActivity; both lookups are required.
 */
public class FamilyServiceActivity_ViewBinding implements Unbinder {
  private FamilyServiceActivity target;

  public FamilyServiceActivity_ViewBinding(FamilyServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyServiceActivity_ViewBinding(FamilyServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // that lacks either view fails at binding time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyServiceActivity target = this.target;
    // A null target means unbind already ran, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
