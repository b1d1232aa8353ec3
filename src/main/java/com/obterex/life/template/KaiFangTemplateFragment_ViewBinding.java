/*
 * Looks up the fragment's tab strip and pager by id in the given root view and stores them in the
 * fragment's fields, failing if either is missing or of another type. unbind nulls them again.
 */
package com.obterex.life.template;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class KaiFangTemplateFragment_ViewBinding implements Unbinder {
  private KaiFangTemplateFragment target;

  public KaiFangTemplateFragment_ViewBinding(KaiFangTemplateFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KaiFangTemplateFragment target = this.target;
    // Only one unbind is allowed per binding: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;
  }
}
