/*
 * Binds the activity's tab strip and pager by id, and throws at bind time if either view is
 * missing or has the wrong type. The one-argument constructor uses the window's decor view as the
 * root to search. unbind nulls both fields and the held target, and calling it a second time
 * throws.
 */
package com.obterex.life.advisory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class HistoryPresListActivity_ViewBinding implements Unbinder {
  private HistoryPresListActivity target;

  @UiThread
  public HistoryPresListActivity_ViewBinding(HistoryPresListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPresListActivity_ViewBinding(HistoryPresListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPresListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;
  }
}
