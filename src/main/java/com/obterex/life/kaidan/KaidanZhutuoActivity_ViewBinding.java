/*
 * Wires KaidanZhutuoActivity's two view fields and its onClick handler to views in its layout, and
 * reverses that wiring on unbind.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class KaidanZhutuoActivity_ViewBinding implements Unbinder {
  private KaidanZhutuoActivity target;

  private View tvSelectExpressions;

  private View tvAffirm;

  public KaidanZhutuoActivity_ViewBinding(KaidanZhutuoActivity target) {
    // The activity's window decor view serves as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public KaidanZhutuoActivity_ViewBinding(final KaidanZhutuoActivity target, View source) {
    this.target = target;

    // The lookups fail with an exception if a view is missing or has the wrong type.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.et_supplement = Utils.findRequiredViewAsType(source, R.id.et_supplement, "field 'et_supplement'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_expressions, "method 'onClick'");
    tvSelectExpressions = view;
    // Both buttons call the same onClick, which tells them apart by view id. The debouncing
    // listener ignores clicks that follow another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onClick'");
    tvAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KaidanZhutuoActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.et_supplement = null;

    // The listeners are removed so the views no longer hold references to the activity.
    tvSelectExpressions.setOnClickListener(null);
    tvSelectExpressions = null;
    tvAffirm.setOnClickListener(null);
    tvAffirm = null;
  }
}
