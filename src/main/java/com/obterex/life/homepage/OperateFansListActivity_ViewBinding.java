/*
 * Wires the activity's layout views to its fields and routes clicks on five views to its single
 * onClick handler. The constructor looks each view up by id under a root view, assigns it to the
 * matching activity field and, for clickable views, attaches a debounced listener that forwards to
 * target.onClick. The clickable views are also kept here so unbind can detach their listeners.
 * unbind must run at most once after construction; it clears every field set here.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OperateFansListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private OperateFansListActivity target;

  /**
   * The five View fields exist only so unbind can remove the listeners. rl_search and LL_next have
   * no activity field, so these are the only references to them.
   */
  private View ivCleanView;

  private View tvCancleView;

  private View ivSelectView;

  private View rlSearchView;

  private View llNextView;

  public OperateFansListActivity_ViewBinding(OperateFansListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public OperateFansListActivity_ViewBinding(final OperateFansListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent, and the quoted description appears in
    // that error, so a layout missing any of these ids fails at bind time.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    // The debouncing listener keeps a rapid second tap from invoking onClick twice. The handler
    // receives the clicked view and must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_serachHint = Utils.findRequiredViewAsType(source, R.id.tv_serachHint, "field 'tv_serachHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_selectNum = Utils.findRequiredViewAsType(source, R.id.tv_selectNum, "field 'tv_selectNum'", TextView.class);
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
    // Bound for clicks only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_next, "method 'onClick'");
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OperateFansListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_clean = null;
    target.tv_serachHint = null;
    target.tv_cancle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.iv_select = null;
    target.tv_selectNum = null;
    target.ll_operate = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable after unbind.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
