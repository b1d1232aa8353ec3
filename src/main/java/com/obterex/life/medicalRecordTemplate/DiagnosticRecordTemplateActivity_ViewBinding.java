/*
 * Connects the view fields of DiagnosticRecordTemplateActivity to views found by id in a source
 * view, and sends clicks on the save and template-type views to the activity's onClick. The
 * constructor assigns every field and attaches both listeners in one pass. unbind reverses that
 * work: it nulls the fields and detaches the listeners. unbind may run only once per binding.
 */
package com.obterex.life.medicalRecordTemplate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class DiagnosticRecordTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private DiagnosticRecordTemplateActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvSaveView;

  private View tvTemplateTypeView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups below fail.
   */
  public DiagnosticRecordTemplateActivity_ViewBinding(DiagnosticRecordTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosticRecordTemplateActivity_ViewBinding(final DiagnosticRecordTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.ll_zs = Utils.findRequiredViewAsType(source, R.id.ll_zs, "field 'll_zs'", LinearLayout.class);
    target.et_zs = Utils.findRequiredViewAsType(source, R.id.et_zs, "field 'et_zs'", EditText.class);
    target.ll_xbs = Utils.findRequiredViewAsType(source, R.id.ll_xbs, "field 'll_xbs'", LinearLayout.class);
    target.et_xbs = Utils.findRequiredViewAsType(source, R.id.et_xbs, "field 'et_xbs'", EditText.class);
    target.ll_jws = Utils.findRequiredViewAsType(source, R.id.ll_jws, "field 'll_jws'", LinearLayout.class);
    target.et_jws = Utils.findRequiredViewAsType(source, R.id.et_jws, "field 'et_jws'", EditText.class);
    target.ll_tgjc = Utils.findRequiredViewAsType(source, R.id.ll_tgjc, "field 'll_tgjc'", LinearLayout.class);
    target.et_tgjc = Utils.findRequiredViewAsType(source, R.id.et_tgjc, "field 'et_tgjc'", EditText.class);
    target.ll_clyj = Utils.findRequiredViewAsType(source, R.id.ll_clyj, "field 'll_clyj'", LinearLayout.class);
    target.et_clyj = Utils.findRequiredViewAsType(source, R.id.et_clyj, "field 'et_clyj'", EditText.class);
    target.ll_gms = Utils.findRequiredViewAsType(source, R.id.ll_gms, "field 'll_gms'", LinearLayout.class);
    target.et_gms = Utils.findRequiredViewAsType(source, R.id.et_gms, "field 'et_gms'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_auxiliaryExamination = Utils.findRequiredViewAsType(source, R.id.ll_auxiliaryExamination, "field 'll_auxiliaryExamination'", LinearLayout.class);
    target.et_auxiliaryExamination = Utils.findRequiredViewAsType(source, R.id.et_auxiliaryExamination, "field 'et_auxiliaryExamination'", EditText.class);
    target.ll_primaryDiagnosis = Utils.findRequiredViewAsType(source, R.id.ll_primaryDiagnosis, "field 'll_primaryDiagnosis'", LinearLayout.class);
    target.et_primaryDiagnosis = Utils.findRequiredViewAsType(source, R.id.et_primaryDiagnosis, "field 'et_primaryDiagnosis'", EditText.class);
    // The view is looked up once as a plain View and then cast, because the same instance is both
    // the tv_save field and the click source that unbind must reach.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread
    // re-enables them, so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click listeners call the same onClick, so the activity has to tell the views apart
        // by their id.
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_template_type, "field 'tv_template_type' and method 'onClick'");
    target.tv_template_type = Utils.castView(view, R.id.tv_template_type, "field 'tv_template_type'", TextView.class);
    tvTemplateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the null check, so a second call throws instead of
    // clearing fields on nothing.
    DiagnosticRecordTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.ll_zs = null;
    target.et_zs = null;
    target.ll_xbs = null;
    target.et_xbs = null;
    target.ll_jws = null;
    target.et_jws = null;
    target.ll_tgjc = null;
    target.et_tgjc = null;
    target.ll_clyj = null;
    target.et_clyj = null;
    target.ll_gms = null;
    target.et_gms = null;
    target.back = null;
    target.ll_auxiliaryExamination = null;
    target.et_auxiliaryExamination = null;
    target.ll_primaryDiagnosis = null;
    target.et_primaryDiagnosis = null;
    target.tv_save = null;
    target.et_name = null;
    target.tv_template_type = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvTemplateTypeView.setOnClickListener(null);
    tvTemplateTypeView = null;
  }
}
