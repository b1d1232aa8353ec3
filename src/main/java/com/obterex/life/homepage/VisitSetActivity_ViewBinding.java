/*
 * Binds VisitSetActivity's two lists, tv_time and root_view, and sends clicks on back and
 * tv_manage_hospital to the activity's onClick through debouncing listeners. The two clickable
 * views are kept here only so unbind can detach their listeners. unbind clears the four activity
 * fields and works only once.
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

/**
 * Binds the lists of VisitSetActivity and routes clicks on back and tv_manage_hospital to
 * target.onClick.
 */
public class VisitSetActivity_ViewBinding implements Unbinder {
  private VisitSetActivity target;

  /**
   * The activity has no field for back or tv_manage_hospital, so these references are the only way
   * unbind can reach them.
   */
  private View backView;

  private View tvManageHospitalView;

  public VisitSetActivity_ViewBinding(VisitSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitSetActivity_ViewBinding(final VisitSetActivity target, View source) {
    this.target = target;

    View view;
    target.rv_hospital = Utils.findRequiredViewAsType(source, R.id.rv_hospital, "field 'rv_hospital'", RecyclerView.class);
    target.rv_set = Utils.findRequiredViewAsType(source, R.id.rv_set, "field 'rv_set'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // view is reused for both clickable lookups, so each one is saved to its field first.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which has to separate back from tv_manage_hospital
        // by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_hospital, "method 'onClick'");
    tvManageHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target first, so a second call throws instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    VisitSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hospital = null;
    target.rv_set = null;
    target.tv_time = null;
    target.root_view = null;

    // Listeners are removed before the views are dropped, so later taps no longer reach the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    tvManageHospitalView.setOnClickListener(null);
    tvManageHospitalView = null;
  }
}
