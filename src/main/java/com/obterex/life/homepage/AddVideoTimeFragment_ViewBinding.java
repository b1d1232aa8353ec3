/*
 * Attaches the fragment's annotated fields to views found under the given root and routes clicks
 * on tv_add and tv_date to its onClick; unbind reverses this. Both clicks go through
 * DebouncingOnClickListener, which drops taps that arrive in quick succession.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class AddVideoTimeFragment_ViewBinding implements Unbinder {
  private AddVideoTimeFragment target;

  private View tvAddView;

  private View tvDateView;

  /**
   * Each lookup throws an exception naming the field if its id is missing under source, so the
   * layout must contain all six ids.
   */
  public AddVideoTimeFragment_ViewBinding(final AddVideoTimeFragment target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    // Kept so that unbind can detach the listener after the field has been nulled.
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_set = Utils.findRequiredViewAsType(source, R.id.rv_set, "field 'rv_set'", RecyclerView.class);
    target.rv_date = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rv_date'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddVideoTimeFragment target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_add = null;
    target.rv_set = null;
    target.rv_date = null;
    target.tv_date = null;
    target.ll_top = null;

    // Removing the listeners stops these views from keeping a reference back to the fragment.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
