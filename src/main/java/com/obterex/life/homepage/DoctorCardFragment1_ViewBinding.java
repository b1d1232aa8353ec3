/*
 * Binds the views of DoctorCardFragment1 from its inflated layout, wires its three style tabs to
 * the fragment's onClick, and undoes all of it in unbind. The constructor assigns each view field
 * and also keeps the three clickable views in fields of its own. unbind needs those to clear the
 * click listeners after the target's fields have been nulled.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class DoctorCardFragment1_ViewBinding implements Unbinder {
  private DoctorCardFragment1 target;

  /**
   * Held only so unbind can remove this view's click listener; set once in the constructor.
   */
  private View style1View;
  private View style2View;
  private View style3View;

  public DoctorCardFragment1_ViewBinding(final DoctorCardFragment1 target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // findRequiredView throws if the layout has no view with this id, so a missing tab stops
    // binding here instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.tv_style1, "field 'tv_style1' and method 'onClick'");
    target.tv_style1 = Utils.castView(view, R.id.tv_style1, "field 'tv_style1'", TextView.class);
    style1View = view;
    // Every tab forwards to the same onClick, and the fragment tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style2, "field 'tv_style2' and method 'onClick'");
    target.tv_style2 = Utils.castView(view, R.id.tv_style2, "field 'tv_style2'", TextView.class);
    style2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style3, "field 'tv_style3' and method 'onClick'");
    target.tv_style3 = Utils.castView(view, R.id.tv_style3, "field 'tv_style3'", TextView.class);
    style3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DoctorCardFragment1 target = this.target;
    // target is cleared before anything else, so a second unbind call hits this check and throws
    // rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.root_view = null;
    target.tv_style1 = null;
    target.tv_style2 = null;
    target.tv_style3 = null;
    target.viewPage = null;

    style1View.setOnClickListener(null);
    style1View = null;
    style2View.setOnClickListener(null);
    style2View = null;
    style3View.setOnClickListener(null);
    style3View = null;
  }
}
