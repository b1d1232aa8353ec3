/*
 * Connects PrediagnosticAssessmentDetailActivity to its layout. The constructor looks up each text
 * view by id and stores it in the activity's matching field. It also wires the tv_detail view to
 * the activity's onClick through a debouncing listener. unbind reverses this once, clearing the
 * fields and the listener so the views no longer refer back to the activity.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PrediagnosticAssessmentDetailActivity_ViewBinding implements Unbinder {
  private PrediagnosticAssessmentDetailActivity target;

  private View tvDetailView;

  public PrediagnosticAssessmentDetailActivity_ViewBinding(
      PrediagnosticAssessmentDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public PrediagnosticAssessmentDetailActivity_ViewBinding(
      final PrediagnosticAssessmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tv_patientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tv_patientName'", TextView.class);
    target.tv_tcmDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_tcmDiagnose, "field 'tv_tcmDiagnose'", TextView.class);
    target.tv_tcmSyndrome = Utils.findRequiredViewAsType(source, R.id.tv_tcmSyndrome, "field 'tv_tcmSyndrome'", TextView.class);
    target.tv_wesDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_wesDiagnose, "field 'tv_wesDiagnose'", TextView.class);
    target.tv_prediagnosisAssessment = Utils.findRequiredViewAsType(source, R.id.tv_prediagnosisAssessment, "field 'tv_prediagnosisAssessment'", TextView.class);
    // tv_detail has no field on the activity; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrediagnosticAssessmentDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_patientName = null;
    target.tv_tcmDiagnose = null;
    target.tv_tcmSyndrome = null;
    target.tv_wesDiagnose = null;
    target.tv_prediagnosisAssessment = null;

    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
