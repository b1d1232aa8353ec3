/*
 * Binds the search box, refresh layout and list of SearchReserveListActivity to views looked up by
 * id, and clears them again. The one-argument constructor looks in the activity window's decor
 * view; the two-argument one takes any root view, and binding stops at a missing id or a view of
 * the wrong type.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchReserveListActivity_ViewBinding implements Unbinder {
  private SearchReserveListActivity target;

  @UiThread
  public SearchReserveListActivity_ViewBinding(SearchReserveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchReserveListActivity_ViewBinding(SearchReserveListActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchReserveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call throws IllegalStateException instead
    // of clearing the fields twice.
    this.target = null;

    target.et_search = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
