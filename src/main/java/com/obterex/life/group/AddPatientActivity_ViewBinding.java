/*
 * Looks up the activity's views by id, assigns them to its fields and routes clicks on the clear,
 * cancel and search-bar views to the activity's single onClick. unbind reverses this and must be
 * called at most once.
 */
package com.obterex.life.group;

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

public class AddPatientActivity_ViewBinding implements Unbinder {
  private AddPatientActivity target;

  private View ivCleanView;

  private View tvCancleView;

  private View rlSearchView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public AddPatientActivity_ViewBinding(AddPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPatientActivity_ViewBinding(final AddPatientActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so layout and
    // field types must match.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession; onClick tells the
    // three views apart by id.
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
    // The search bar is only wired to onClick and has no activity field.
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
  public void unbind() {
    AddPatientActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.et_search = null;
    target.iv_clean = null;
    target.tv_serachHint = null;
    target.tv_cancle = null;

    // Listeners are removed so the views stop referring to the activity after unbinding.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
