/*
 * Wires TemplateEdit2Activity to its layout. The constructor assigns each required view to the
 * activity's field and attaches debounced listeners that all forward to the activity's
 * onClick(View). Compared with TemplateEdit1Activity's binding, this screen has no medicine input
 * fields and binds tv_change_amount as a plain field with no click handler. It also binds
 * ll_usage, line1 and searchRecycler, and makes tv_save both a field and a click target. unbind
 * clears the fields and detaches every listener, and may run only once.
 */
package com.obterex.life.template;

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

public class TemplateEdit2Activity_ViewBinding implements Unbinder {
  private TemplateEdit2Activity target;

  private View medicalAdviceView;

  private View saveView;

  private View changePharView;

  private View medicalPriceDetailView;

  private View goTemplateView;

  private View addMedicineView;

  /**
   * The decor view is the lookup root, so the activity's content must be set before this runs.
   */
  public TemplateEdit2Activity_ViewBinding(TemplateEdit2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEdit2Activity_ViewBinding(final TemplateEdit2Activity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_temp_name = Utils.findRequiredViewAsType(source, R.id.et_temp_name, "field 'et_temp_name'", EditText.class);
    target.iv_medicine_type = Utils.findRequiredViewAsType(source, R.id.iv_medicine_type, "field 'iv_medicine_type'", ImageView.class);
    target.tv_pharName = Utils.findRequiredViewAsType(source, R.id.tv_pharName, "field 'tv_pharName'", TextView.class);
    target.tv_phar_describe = Utils.findRequiredViewAsType(source, R.id.tv_phar_describe, "field 'tv_phar_describe'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Found once as a plain View, cast for the field, and remembered so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
    target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
    medicalAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.tv_change_amount = Utils.findRequiredViewAsType(source, R.id.tv_change_amount, "field 'tv_change_amount'", TextView.class);
    target.ll_usage = Utils.findRequiredViewAsType(source, R.id.ll_usage, "field 'll_usage'", LinearLayout.class);
    // line1 is needed only as a View, so it is looked up without a type check.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    // tv_save is handled like tv_medical_advice: it gets a field, a click listener and a stored
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button and the ones after it have no activity field; only their clicks go to onClick.
    view = Utils.findRequiredView(source, R.id.tv_change_phar, "method 'onClick'");
    changePharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_price_detail, "method 'onClick'");
    medicalPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_template, "method 'onClick'");
    goTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addMedicine, "method 'onClick'");
    addMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateEdit2Activity target = this.target;
    // Clearing the target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_temp_name = null;
    target.iv_medicine_type = null;
    target.tv_pharName = null;
    target.tv_phar_describe = null;
    target.tv_price = null;
    target.recyclerView = null;
    target.tv_medical_advice = null;
    target.tv_change_amount = null;
    target.ll_usage = null;
    target.line1 = null;
    target.searchRecycler = null;
    target.tv_save = null;

    // Each listener captures the activity, so removing them stops the views from holding a
    // reference to it after unbinding.
    medicalAdviceView.setOnClickListener(null);
    medicalAdviceView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    changePharView.setOnClickListener(null);
    changePharView = null;
    medicalPriceDetailView.setOnClickListener(null);
    medicalPriceDetailView = null;
    goTemplateView.setOnClickListener(null);
    goTemplateView = null;
    addMedicineView.setOnClickListener(null);
    addMedicineView = null;
  }
}
