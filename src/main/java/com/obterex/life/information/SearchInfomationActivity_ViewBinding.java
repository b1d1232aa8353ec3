/*
 * Binds SearchInfomationActivity's view fields and click handler to its layout, and undoes that
 * binding. The constructors look up each required view by id, cast it to the field's type and
 * store it on the activity. Four views also get a debouncing click listener that forwards to the
 * activity's onClick. Those four views are kept here so unbind can detach their listeners. unbind
 * then clears every field it set on the activity, and it may run only once.
 */
package com.obterex.life.information;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchInfomationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second call is detected.
   */
  private SearchInfomationActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the three view fields below serve
   * the same purpose.
   */
  private View ivCleanView;

  private View tvCancleView;

  private View tvDetateView;

  private View rlSearchView;

  @UiThread
  public SearchInfomationActivity_ViewBinding(SearchInfomationActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInfomationActivity_ViewBinding(final SearchInfomationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the description string names the field
    // in that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    // Every listener calls the same onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_serachHint = Utils.findRequiredViewAsType(source, R.id.tv_serachHint, "field 'tv_serachHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detate, "field 'tv_detate' and method 'onClick'");
    target.tv_detate = Utils.castView(view, R.id.tv_detate, "field 'tv_detate'", TextView.class);
    tvDetateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // The search bar has a click handler but no field on the activity, so only rlSearchView keeps
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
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
    SearchInfomationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_clean = null;
    target.tv_serachHint = null;
    target.tv_cancle = null;
    target.ll_history = null;
    target.tv_detate = null;
    target.rv_history = null;
    target.ll_hot = null;
    target.rv_hot = null;
    target.refreshLayout = null;
    target.rv_content = null;

    // Removes the listeners from the held views so later clicks no longer reach the activity.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvDetateView.setOnClickListener(null);
    tvDetateView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
