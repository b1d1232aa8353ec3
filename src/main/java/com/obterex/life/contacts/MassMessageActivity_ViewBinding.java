/*
 * Connects MassMessageActivity's layout to the activity: it looks up eight views and stores them
 * in the activity's bound fields, and wires five of them so that clicks call the activity's
 * onClick. The views with click listeners are kept in their own fields so that unbind can later
 * detach the listeners and drop the references. Each lookup requires the view to exist in the
 * layout, so a missing id fails during construction. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat taps.
 */
package com.obterex.life.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MassMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  private MassMessageActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View ivCleanClickView;

  private View tvCancleClickView;

  private View ivSelectClickView;

  private View rlSearchClickView;

  private View llNextClickView;

  public MassMessageActivity_ViewBinding(MassMessageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MassMessageActivity_ViewBinding(final MassMessageActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_clean is both a field and a click source, so it is looked up once and then cast, and that
    // same view receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_serachHint = Utils.findRequiredViewAsType(source, R.id.tv_serachHint, "field 'tv_serachHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_selectNum = Utils.findRequiredViewAsType(source, R.id.tv_selectNum, "field 'tv_selectNum'", TextView.class);
    // rl_search and LL_next only forward clicks and have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_next, "method 'onClick'");
    llNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MassMessageActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the layout.
    target.et_search = null;
    target.iv_clean = null;
    target.tv_serachHint = null;
    target.tv_cancle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.iv_select = null;
    target.tv_selectNum = null;

    // Removes each listener before dropping the view, so later clicks can no longer reach the
    // activity.
    ivCleanClickView.setOnClickListener(null);
    ivCleanClickView = null;
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
    ivSelectClickView.setOnClickListener(null);
    ivSelectClickView = null;
    rlSearchClickView.setOnClickListener(null);
    rlSearchClickView = null;
    llNextClickView.setOnClickListener(null);
    llNextClickView = null;
  }
}
