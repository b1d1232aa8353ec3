/*
 * Binds PhotoViewActivity's pager and root layout fields to views found by id, and clears both
 * fields again on unbind.
 */
package com.obterex.life.utilsactivity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.root_view = null;
  }
}
