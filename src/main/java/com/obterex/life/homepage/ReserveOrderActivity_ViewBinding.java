/*
 * Binds the reserve-order screen's views into the activity's fields and sends taps on the title,
 * the right image and the back button to the activity's single onClick handler. The one-argument
 * constructor searches the window's decor view, and the two-argument one accepts any root view.
 * unbind must run once after binding. It nulls the activity's view fields and detaches the three
 * click listeners. A second call throws.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class ReserveOrderActivity_ViewBinding implements Unbinder {
  private ReserveOrderActivity target;

  /**
   * Kept so that unbind can detach the title's click listener; the two view fields below serve the
   * same purpose for their views.
   */
  private View viewTitle;

  private View viewRightImg;

  private View viewBack;

  public ReserveOrderActivity_ViewBinding(ReserveOrderActivity target) {
    // Uses the whole window as the search root, so the content view must already be set. Otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveOrderActivity_ViewBinding(final ReserveOrderActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    // The back button gets only a click listener and no field on the activity, so viewBack holds
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReserveOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means that any later unbind call fails the null check above.
    this.target = null;

    target.root_view = null;
    target.title = null;
    target.rightImg = null;
    target.tabLayout = null;
    target.viewPage = null;

    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
