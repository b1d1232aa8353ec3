/*
 * Binds the search box, refresh layout and list of SearchOrderListActivity to views looked up by
 * id, and clears them again. The one-argument constructor looks in the activity window's decor
 * view; the two-argument one looks in any given root view, and a missing id or a view of the wrong
 * type stops binding at that field.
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

public class SearchOrderListActivity_ViewBinding implements Unbinder {
  private SearchOrderListActivity target;

  @UiThread
  public SearchOrderListActivity_ViewBinding(SearchOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderListActivity_ViewBinding(SearchOrderListActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind call throws
    // IllegalStateException.
    this.target = null;

    target.et_search = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
