/*
 * Connects DoctorRemindActivity to its inflated layout. The constructor looks up four views by id
 * into the activity's fields and routes taps on the phrase button and the confirm area to the
 * activity's onClick; unbind reverses all of it. The required lookups throw when an id is absent
 * from the layout.
 */
package com.obterex.life.prescribe;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class DoctorRemindActivity_ViewBinding implements Unbinder {
  private DoctorRemindActivity target;

  /**
   * Kept only so unbind can detach the listeners; the confirm area has no activity field at all.
   */
  private View viewSelectExpressions;

  private View viewLlCom;

  public DoctorRemindActivity_ViewBinding(DoctorRemindActivity target) {
    // Searches the window's decor view, so the content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorRemindActivity_ViewBinding(final DoctorRemindActivity target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_expressions, "field 'tv_select_expressions' and method 'onClick'");
    target.tv_select_expressions = Utils.castView(view, R.id.tv_select_expressions, "field 'tv_select_expressions'", TextView.class);
    viewSelectExpressions = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_supplement = Utils.findRequiredViewAsType(source, R.id.et_supplement, "field 'et_supplement'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_com, "method 'onClick'");
    viewLlCom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorRemindActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tv_select_expressions = null;
    target.et_supplement = null;

    viewSelectExpressions.setOnClickListener(null);
    viewSelectExpressions = null;
    viewLlCom.setOnClickListener(null);
    viewLlCom = null;
  }
}
