/*
 * Connects a DiagnosticRecordActivity's fields to the views in its layout and sends clicks on
 * three text views to the activity's onClick. The constructor looks up each view by id under the
 * source view and stores it in the matching field of the target. It also keeps the three clickable
 * views so it can attach listeners to them. unbind undoes this by nulling every field and removing
 * those listeners, and it can succeed only once per instance, because the stored target is cleared
 * on the first call.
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

public class DiagnosticRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is nulled by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private DiagnosticRecordActivity target;

  /**
   * Kept separately because unbind nulls the target's typed fields before it detaches the click
   * listeners, and it still needs these references to do that.
   */
  private View tvOnsetDateView;
  private View tvMedicineTherapeuticView;
  private View tvImportView;

  public DiagnosticRecordActivity_ViewBinding(DiagnosticRecordActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already contain
    // these ids when this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosticRecordActivity_ViewBinding(final DiagnosticRecordActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the given class, throws an IllegalStateException; the
    // quoted text names the field in that error message.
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
    target.ll_onsetDate = Utils.findRequiredViewAsType(source, R.id.ll_onsetDate, "field 'll_onsetDate'", LinearLayout.class);
    // Reused for each of the three clickable views: the untyped lookup lets one reference be cast
    // into the field, kept for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_onsetDate, "field 'tv_onsetDate' and method 'onClick'");
    target.tv_onsetDate = Utils.castView(view, R.id.tv_onsetDate, "field 'tv_onsetDate'", TextView.class);
    tvOnsetDateView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to the same onClick, so the activity must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.ll_auxiliaryExamination = Utils.findRequiredViewAsType(source, R.id.ll_auxiliaryExamination, "field 'll_auxiliaryExamination'", LinearLayout.class);
    target.et_auxiliaryExamination = Utils.findRequiredViewAsType(source, R.id.et_auxiliaryExamination, "field 'et_auxiliaryExamination'", EditText.class);
    target.ll_primaryDiagnosis = Utils.findRequiredViewAsType(source, R.id.ll_primaryDiagnosis, "field 'll_primaryDiagnosis'", LinearLayout.class);
    target.et_primaryDiagnosis = Utils.findRequiredViewAsType(source, R.id.et_primaryDiagnosis, "field 'et_primaryDiagnosis'", EditText.class);
    target.ll_medicineTherapeutic = Utils.findRequiredViewAsType(source, R.id.ll_medicineTherapeutic, "field 'll_medicineTherapeutic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_medicineTherapeutic, "field 'tv_medicineTherapeutic' and method 'onClick'");
    target.tv_medicineTherapeutic = Utils.castView(view, R.id.tv_medicineTherapeutic, "field 'tv_medicineTherapeutic'", TextView.class);
    tvMedicineTherapeuticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_medicineFourDiagnostic = Utils.findRequiredViewAsType(source, R.id.ll_medicineFourDiagnostic, "field 'll_medicineFourDiagnostic'", LinearLayout.class);
    target.et_medicineFourDiagnostic = Utils.findRequiredViewAsType(source, R.id.et_medicineFourDiagnostic, "field 'et_medicineFourDiagnostic'", EditText.class);
    target.ll_menstrualHistory = Utils.findRequiredViewAsType(source, R.id.ll_menstrualHistory, "field 'll_menstrualHistory'", LinearLayout.class);
    target.et_menstrualHistory = Utils.findRequiredViewAsType(source, R.id.et_menstrualHistory, "field 'et_menstrualHistory'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'tv_import' and method 'onClick'");
    target.tv_import = Utils.castView(view, R.id.tv_import, "field 'tv_import'", TextView.class);
    tvImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiagnosticRecordActivity target = this.target;
    // A second call finds the target already null and fails here instead of touching views that
    // have been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance counts as unbound from this point on.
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
    target.ll_onsetDate = null;
    target.tv_onsetDate = null;
    target.ll_auxiliaryExamination = null;
    target.et_auxiliaryExamination = null;
    target.ll_primaryDiagnosis = null;
    target.et_primaryDiagnosis = null;
    target.ll_medicineTherapeutic = null;
    target.tv_medicineTherapeutic = null;
    target.ll_medicineFourDiagnostic = null;
    target.et_medicineFourDiagnostic = null;
    target.ll_menstrualHistory = null;
    target.et_menstrualHistory = null;
    target.tv_import = null;

    // Removing the listeners lets the views stop holding the anonymous listeners, which capture
    // the activity.
    tvOnsetDateView.setOnClickListener(null);
    tvOnsetDateView = null;
    tvMedicineTherapeuticView.setOnClickListener(null);
    tvMedicineTherapeuticView = null;
    tvImportView.setOnClickListener(null);
    tvImportView = null;
  }
}
