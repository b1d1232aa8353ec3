/*
 * Looks up PresTemplateActivity's right image, tab layout and view pager by id in the given root
 * and assigns them to its fields; unbind clears those fields and throws if it is called twice.
 */
package com.obterex.life.prescribe;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class PresTemplateActivity_ViewBinding implements Unbinder {
  private PresTemplateActivity target;

  @UiThread
  public PresTemplateActivity_ViewBinding(PresTemplateActivity target) {
    // With no root given, the window's decor view is searched, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresTemplateActivity_ViewBinding(PresTemplateActivity target, View source) {
    this.target = target;

    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PresTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImg = null;
    target.tabLayout = null;
    target.viewPage = null;
  }
}
