/*
 * Wires the activity's view fields and the search-icon click when binding, and releases them on
 * unbind. The constructor looks up each view in the given root and fails if one is missing. Taps
 * on rightImg go through a debouncing listener to the activity's onClick.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xys.libzxing.R;

public class SelectTemplateActiity_ViewBinding implements Unbinder {
  private SelectTemplateActiity target;

  /**
   * Kept so unbind can detach the click listener from this same view.
   */
  private View view2131297435;

  public SelectTemplateActiity_ViewBinding(SelectTemplateActiity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTemplateActiity_ViewBinding(final SelectTemplateActiity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SelectTemplateActiity target = this.target;
    // A second unbind throws instead of being ignored, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImg = null;
    target.tabLayout = null;
    target.viewPage = null;

    view2131297435.setOnClickListener(null);
    view2131297435 = null;
  }
}
