/*
 * Binds the fragment's tabLayout and viewPage to views under the given source view and sets them
 * to null in unbind. Only the two-argument constructor exists, so the caller must supply the
 * fragment's inflated root. unbind throws if it runs a second time.
 */
package com.obterex.life.template;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class KaiDanTemplateFragment_ViewBinding implements Unbinder {
  private KaiDanTemplateFragment target;

  @UiThread
  public KaiDanTemplateFragment_ViewBinding(KaiDanTemplateFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a different view type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KaiDanTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;
  }
}
