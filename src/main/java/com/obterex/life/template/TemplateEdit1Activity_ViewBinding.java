/*
 * Wires TemplateEdit1Activity to its layout. The constructor finds each required view, stores it
 * in the activity's field, and attaches debounced click listeners. Every listener forwards to the
 * activity's single onClick(View), which has to tell the buttons apart by the view passed in.
 * Views that only carry a listener are kept in private fields here so that unbind can detach their
 * listeners. unbind clears the activity's view fields and every listener, and may run only once
 * per binding.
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

public class TemplateEdit1Activity_ViewBinding implements Unbinder {
  private TemplateEdit1Activity target;

  /**
   * Kept only so unbind can remove the click listeners. Most of these views have no field in the
   * activity.
   */
  private View medicalAdviceView;

  private View changePharView;

  private View medicalPriceDetailView;

  private View goTemplateView;

  private View addMedicineView;

  private View changeAmountView;

  private View saveView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * binding.
   */
  public TemplateEdit1Activity_ViewBinding(TemplateEdit1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEdit1Activity_ViewBinding(final TemplateEdit1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type. A layout that drops one of these ids therefore fails at binding time.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_temp_name = Utils.findRequiredViewAsType(source, R.id.et_temp_name, "field 'et_temp_name'", EditText.class);
    target.iv_medicine_type = Utils.findRequiredViewAsType(source, R.id.iv_medicine_type, "field 'iv_medicine_type'", ImageView.class);
    target.tv_pharName = Utils.findRequiredViewAsType(source, R.id.tv_pharName, "field 'tv_pharName'", TextView.class);
    target.tv_phar_describe = Utils.findRequiredViewAsType(source, R.id.tv_phar_describe, "field 'tv_phar_describe'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_medicine1 = Utils.findRequiredViewAsType(source, R.id.et_medicine1, "field 'et_medicine1'", EditText.class);
    target.et_medicine2 = Utils.findRequiredViewAsType(source, R.id.et_medicine2, "field 'et_medicine2'", EditText.class);
    target.et_medicine3 = Utils.findRequiredViewAsType(source, R.id.et_medicine3, "field 'et_medicine3'", EditText.class);
    target.et_medicine4 = Utils.findRequiredViewAsType(source, R.id.et_medicine4, "field 'et_medicine4'", EditText.class);
    // tv_medical_advice is both a field and a click target. It is found once as a plain View, cast
    // for the field, and remembered so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
    target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
    medicalAdviceView = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_eatText = Utils.findRequiredViewAsType(source, R.id.tv_eatText, "field 'tv_eatText'", TextView.class);
    // This button and the ones after it have no activity field; only their clicks are bound.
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
    view = Utils.findRequiredView(source, R.id.tv_change_amount, "method 'onClick'");
    changeAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second call fails at the null check instead
    // of working on a half-cleared activity.
    TemplateEdit1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_temp_name = null;
    target.iv_medicine_type = null;
    target.tv_pharName = null;
    target.tv_phar_describe = null;
    target.tv_price = null;
    target.recyclerView = null;
    target.et_medicine1 = null;
    target.et_medicine2 = null;
    target.et_medicine3 = null;
    target.et_medicine4 = null;
    target.tv_medical_advice = null;
    target.tv_eatText = null;

    // The listeners capture the activity, so detaching them stops the views from holding a
    // reference to it.
    medicalAdviceView.setOnClickListener(null);
    medicalAdviceView = null;
    changePharView.setOnClickListener(null);
    changePharView = null;
    medicalPriceDetailView.setOnClickListener(null);
    medicalPriceDetailView = null;
    goTemplateView.setOnClickListener(null);
    goTemplateView = null;
    addMedicineView.setOnClickListener(null);
    addMedicineView = null;
    changeAmountView.setOnClickListener(null);
    changeAmountView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
