/*
 * Finds the activity's three bound views by id and stores them in its fields, failing with the
 * quoted field name if a view is missing or has the wrong type; unbind clears those fields.
 */
package com.obterex.life.electronicPrescribe;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class ElectronicPrescribeListActivity_ViewBinding implements Unbinder {
  private ElectronicPrescribeListActivity target;

  public ElectronicPrescribeListActivity_ViewBinding(ElectronicPrescribeListActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicPrescribeListActivity_ViewBinding(ElectronicPrescribeListActivity target,
      View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ElectronicPrescribeListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tabLayout = null;
    target.viewPage = null;
  }
}
