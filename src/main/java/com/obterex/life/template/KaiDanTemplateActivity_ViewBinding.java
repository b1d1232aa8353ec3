/*
 * Binds the rightImg, tabLayout and viewPage fields of KaiDanTemplateActivity and routes clicks on
 * rightImg and the back view to its onClick. The clicked views are kept in fields so unbind can
 * remove their listeners before everything is set to null. A second unbind throws. rightImg's id
 * comes from com.xys.libzxing.R and the others from com.seldelio.odoctor.R, matching the
 * activity's annotations.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xys.libzxing.R;

public class KaiDanTemplateActivity_ViewBinding implements Unbinder {
  private KaiDanTemplateActivity target;

  /**
   * Kept only so unbind can detach the click listener from these views.
   */
  private View rightImgView;
  private View backView;

  @UiThread
  public KaiDanTemplateActivity_ViewBinding(KaiDanTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaiDanTemplateActivity_ViewBinding(final KaiDanTemplateActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgView = view;
    // The DebouncingOnClickListener filters rapid repeated clicks before passing the clicked view
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.viewPage, "field 'viewPage'", ViewPager.class);
    // back is bound only for clicks; no field on the activity holds it.
    view = Utils.findRequiredView(source, com.seldelio.odoctor.R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KaiDanTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImg = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // callbacks.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
