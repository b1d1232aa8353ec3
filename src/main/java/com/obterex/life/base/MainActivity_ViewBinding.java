package com.obterex.life.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds MainActivity's root view, container, unread label and four CheckBox tabs to its layout.
 * Each tab's click goes to the activity's single onClick, which tells the tabs apart by view id.
 * Construction looks up and casts each view and attaches debounced listeners. unbind nulls the
 * fields, detaches the four listeners, and throws if called a second time.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these four fields keeps one tab view so unbind can clear its listener.
   */
  private View view7f090638;

  private View view7f090639;

  private View view7f09063a;

  private View view7f09063b;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // root_view, frameLayout and tv_unread are bound as fields only and get no click handling.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
    // Each tab follows the same steps: a required lookup, a cast to CheckBox that fails with the
    // quoted field name on a wrong type, and a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_check1, "field 'tv_check1' and method 'onClick'");
    target.tv_check1 = Utils.castView(view, R.id.tv_check1, "field 'tv_check1'", CheckBox.class);
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check2, "field 'tv_check2' and method 'onClick'");
    target.tv_check2 = Utils.castView(view, R.id.tv_check2, "field 'tv_check2'", CheckBox.class);
    view7f090639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check3, "field 'tv_check3' and method 'onClick'");
    target.tv_check3 = Utils.castView(view, R.id.tv_check3, "field 'tv_check3'", CheckBox.class);
    view7f09063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check4, "field 'tv_check4' and method 'onClick'");
    target.tv_check4 = Utils.castView(view, R.id.tv_check4, "field 'tv_check4'", CheckBox.class);
    view7f09063b = view;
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
    MainActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.frameLayout = null;
    target.tv_unread = null;
    target.tv_check1 = null;
    target.tv_check2 = null;
    target.tv_check3 = null;
    target.tv_check4 = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so the views
    // no longer point back to it.
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
    view7f09063a.setOnClickListener(null);
    view7f09063a = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
  }
}
