/*
 * Binds HorizontalQrActivity's views and clicks. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches a debouncing listener that forwards every
 * click to target.onClick, which switches on the view id. The click views are kept in their own
 * fields so unbind can detach the listeners and null every reference. unbind may run only once.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class HorizontalQrActivity_ViewBinding implements Unbinder {
  private HorizontalQrActivity target;

  /**
   * Kept only so unbind can remove the listeners; there is one per id in the activity's onClick
   * annotation.
   */
  private View tvStyle1Click;
  private View tvStyle2Click;
  private View tvWeixinClick;
  private View tvCircleFriendsClick;
  private View tvSbClick;
  private View tvHpClick;

  @UiThread
  public HorizontalQrActivity_ViewBinding(HorizontalQrActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalQrActivity_ViewBinding(final HorizontalQrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_style1, "field 'tv_style1' and method 'onClick'");
    target.tv_style1 = Utils.castView(view, R.id.tv_style1, "field 'tv_style1'", TextView.class);
    tvStyle1Click = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style2, "field 'tv_style2' and method 'onClick'");
    target.tv_style2 = Utils.castView(view, R.id.tv_style2, "field 'tv_style2'", TextView.class);
    tvStyle2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ll_select_color = Utils.findRequiredViewAsType(source, R.id.ll_select_color, "field 'll_select_color'", LinearLayout.class);
    target.ll_lx = Utils.findRequiredViewAsType(source, R.id.ll_lx, "field 'll_lx'", LinearLayout.class);
    // These views only forward clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    tvWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_friends, "method 'onClick'");
    tvCircleFriendsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sb, "method 'onClick'");
    tvSbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hp, "method 'onClick'");
    tvHpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalQrActivity target = this.target;
    // Because target is cleared on the first call, a second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_style1 = null;
    target.tv_style2 = null;
    target.viewPage = null;
    target.recycleView = null;
    target.ll_select_color = null;
    target.ll_lx = null;

    // The anonymous listeners capture target, so removing them stops the views from reaching the
    // activity.
    tvStyle1Click.setOnClickListener(null);
    tvStyle1Click = null;
    tvStyle2Click.setOnClickListener(null);
    tvStyle2Click = null;
    tvWeixinClick.setOnClickListener(null);
    tvWeixinClick = null;
    tvCircleFriendsClick.setOnClickListener(null);
    tvCircleFriendsClick = null;
    tvSbClick.setOnClickListener(null);
    tvSbClick = null;
    tvHpClick.setOnClickListener(null);
    tvHpClick = null;
  }
}
