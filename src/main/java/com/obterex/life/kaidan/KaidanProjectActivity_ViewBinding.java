/*
 * Finds the project screen's views in the activity's layout. Five text views send their clicks to
 * the activity's one onClick method: tv_jyd, tv_jcd, tv_hcd, tv_zld and tv_send. The view pager,
 * search recycler and back image are only stored in fields, with no listeners. The constructor
 * does every lookup and attaches the listeners. unbind clears the fields and listeners and can run
 * only once.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.ImageView;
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

public class KaidanProjectActivity_ViewBinding implements Unbinder {
  private KaidanProjectActivity target;

  /**
   * These five fields keep the clickable text views only so unbind can remove their listeners.
   * There is one field for each view wired in the constructor.
   */
  private View view2131362246;

  private View view2131362245;

  private View view2131362244;

  private View view2131362252;

  private View view2131362247;

  @UiThread
  public KaidanProjectActivity_ViewBinding(KaidanProjectActivity target) {
    // Searches from the window's decor view, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaidanProjectActivity_ViewBinding(final KaidanProjectActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    // All five listeners call the same onClick, so the activity must tell the views apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_jyd, "field 'tv_jyd' and method 'onClick'");
    target.tv_jyd = Utils.castView(view, R.id.tv_jyd, "field 'tv_jyd'", TextView.class);
    view2131362246 = view;
    // The debouncing wrapper drops repeat taps that arrive in quick succession before onClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jcd, "field 'tv_jcd' and method 'onClick'");
    target.tv_jcd = Utils.castView(view, R.id.tv_jcd, "field 'tv_jcd'", TextView.class);
    view2131362245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hcd, "field 'tv_hcd' and method 'onClick'");
    target.tv_hcd = Utils.castView(view, R.id.tv_hcd, "field 'tv_hcd'", TextView.class);
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zld, "field 'tv_zld' and method 'onClick'");
    target.tv_zld = Utils.castView(view, R.id.tv_zld, "field 'tv_zld'", TextView.class);
    view2131362252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view2131362247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    // Unlike the list screen, here back is only stored in a field and gets no click handler, so
    // any back handling has to be wired elsewhere.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaidanProjectActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine view fields on the activity are cleared, including the ones with no listener.
    target.root_view = null;
    target.viewPage = null;
    target.tv_jyd = null;
    target.tv_jcd = null;
    target.tv_hcd = null;
    target.tv_zld = null;
    target.tv_send = null;
    target.searchRecycler = null;
    target.back = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    view2131362246.setOnClickListener(null);
    view2131362246 = null;
    view2131362245.setOnClickListener(null);
    view2131362245 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362252.setOnClickListener(null);
    view2131362252 = null;
    view2131362247.setOnClickListener(null);
    view2131362247 = null;
  }
}
