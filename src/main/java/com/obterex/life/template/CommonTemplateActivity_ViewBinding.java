/*
 * Connects CommonTemplateActivity's tabLayout and viewPage fields to views looked up by id, and
 * clears them again in unbind. The one-argument constructor searches the activity's whole decor
 * view.
 */
package com.obterex.life.template;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class CommonTemplateActivity_ViewBinding implements Unbinder {
  private CommonTemplateActivity target;

  @UiThread
  public CommonTemplateActivity_ViewBinding(CommonTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTemplateActivity_ViewBinding(CommonTemplateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommonTemplateActivity target = this.target;
    // Target is set to null right after this check, so a second unbind reaches this throw instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;
  }
}
