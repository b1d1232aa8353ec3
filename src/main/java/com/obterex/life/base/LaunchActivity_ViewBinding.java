package com.obterex.life.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Connects LaunchActivity's annotated fields to views in its layout and routes taps on the skip
 * and enter buttons to its onClick. The constructor looks up each required view by id, casts it,
 * keeps the clickable ones, and attaches debounced listeners. unbind reverses this by clearing the
 * fields and listeners, and it may be called only once.
 */
public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View view7f090695;

  private View view7f090700;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // When only the activity is given, views are looked up under its window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    target.RL_launch = Utils.findRequiredViewAsType(source, R.id.RL_launch, "field 'RL_launch'", RelativeLayout.class);
    // A missing id fails the lookup with the quoted description. The view is kept so unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view7f090700 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.RL_guide = Utils.findRequiredViewAsType(source, R.id.RL_guide, "field 'RL_guide'", RelativeLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPage'", ViewPager.class);
    target.LL_point = Utils.findRequiredViewAsType(source, R.id.LL_point, "field 'LL_point'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enterapp, "field 'tv_enterapp' and method 'onClick'");
    target.tv_enterapp = Utils.castView(view, R.id.tv_enterapp, "field 'tv_enterapp'", TextView.class);
    view7f090695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RL_launch = null;
    target.tv_jump = null;
    target.RL_guide = null;
    target.viewPage = null;
    target.LL_point = null;
    target.tv_enterapp = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view7f090700.setOnClickListener(null);
    view7f090700 = null;
    view7f090695.setOnClickListener(null);
    view7f090695 = null;
  }
}
