/*
 * Connects the tab layout and pager fields of MediaTemplateListActivity and sends clicks on the
 * right image and back views to its onClick. unbind nulls the fields and detaches both listeners,
 * and it throws if called a second time.
 */
package com.obterex.life.medicalRecordTemplate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class MediaTemplateListActivity_ViewBinding implements Unbinder {
  private MediaTemplateListActivity target;

  private View rightImgView;

  private View backView;

  public MediaTemplateListActivity_ViewBinding(MediaTemplateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaTemplateListActivity_ViewBinding(final MediaTemplateListActivity target, View source
      ) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    // The id comes from another library's R class, but the lookup still searches this activity's
    // layout, so that layout must contain a view with this id.
    view = Utils.findRequiredView(source, com.xys.libzxing.R.id.rightImg, "method 'onClick'");
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept only so unbind can detach the listener; back and rightImg share one onClick and are
    // told apart by id.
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
    MediaTemplateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;

    rightImgView.setOnClickListener(null);
    rightImgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
