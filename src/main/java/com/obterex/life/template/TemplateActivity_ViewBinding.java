/*
 * Binds TemplateActivity's search icon, tab layout and pager to the inflated views, and forwards
 * taps on the search icon to onClick. The one-argument constructor searches the window's whole
 * decor view. unbind clears the fields and the listener, and throws if called a second time.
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

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  private View rightImgView;

  public TemplateActivity_ViewBinding(TemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or has the wrong type, so the layout must contain
    // all three views.
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgView = view;
    // Taps are debounced, so a quick double tap normally triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImg = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Detaching the listener drops the held view's reference to the activity.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
