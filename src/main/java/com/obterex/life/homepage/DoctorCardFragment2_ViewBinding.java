/*
 * Binds DoctorCardFragment2's layout views into its fields and routes clicks on the two style tabs
 * to its onClick through debounced listeners. The two tab views are also kept here so unbind can
 * detach their listeners after the fragment's fields are nulled. unbind works once and throws if
 * called again.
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

public class DoctorCardFragment2_ViewBinding implements Unbinder {
  private DoctorCardFragment2 target;

  private View style1View;
  private View style2View;

  public DoctorCardFragment2_ViewBinding(final DoctorCardFragment2 target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // The description string is the text ButterKnife puts into the exception when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_style1, "field 'tv_style1' and method 'onClick'");
    target.tv_style1 = Utils.castView(view, R.id.tv_style1, "field 'tv_style1'", TextView.class);
    style1View = view;
    // Both listeners call the same onClick, which switches on the view id.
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
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DoctorCardFragment2 target = this.target;
    // target is nulled right after this check, and that is what makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.root_view = null;
    target.tv_style1 = null;
    target.tv_style2 = null;
    target.viewPage = null;

    style1View.setOnClickListener(null);
    style1View = null;
    style2View.setOnClickListener(null);
    style2View = null;
  }
}
