/*
 * Finds the list screen's views in the activity's layout and stores them in the activity's fields.
 * It sends clicks on the title, the right image and the back view to the activity's single onClick
 * method. The constructor does all lookups and attaches the listeners. unbind later clears the
 * fields and listeners and can run only once.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class KaidanListActivity_ViewBinding implements Unbinder {
  private KaidanListActivity target;

  /**
   * Each of these three fields keeps a clicked view only so unbind can detach its listener. They
   * stay non-null from construction until unbind.
   */
  private View view2131362251;

  private View view2131362118;

  private View view2131361934;

  @UiThread
  public KaidanListActivity_ViewBinding(KaidanListActivity target) {
    // This searches from the window's decor view, so the activity's content view must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaidanListActivity_ViewBinding(final KaidanListActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // The description string is used only in the exception message thrown when the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131362251 = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession, so
    // onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    view2131362118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    // The back view gets a click handler but no field on the activity, so onClick must tell it
    // apart by its id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131361934 = view;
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
    KaidanListActivity target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.title = null;
    target.rightImg = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Clearing the listeners removes the anonymous listeners' captured reference to the activity
    // before the views are released.
    view2131362251.setOnClickListener(null);
    view2131362251 = null;
    view2131362118.setOnClickListener(null);
    view2131362118 = null;
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
  }
}
