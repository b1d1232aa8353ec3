/*
 * Binds the five view fields of CheckReportActivity to views found by id under a root view, and
 * unbind nulls them again; a missing or mistyped view throws during binding.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckReportActivity_ViewBinding implements Unbinder {
  private CheckReportActivity target;

  public CheckReportActivity_ViewBinding(CheckReportActivity target) {
    // Defaults the root to the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckReportActivity_ViewBinding(CheckReportActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CheckReportActivity target = this.target;
    // A repeated unbind throws; target is nulled before the fields so the next call sees the
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_sex = null;
    target.avatar = null;
    target.tabLayout = null;
    target.viewPage = null;
  }
}
