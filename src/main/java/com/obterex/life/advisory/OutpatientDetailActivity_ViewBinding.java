/*
 * Connects OutpatientDetailActivity's view fields to the views in its inflated layout and later
 * releases them. A constructor looks up every field's view by resource id under a root view and
 * assigns it, cast to the field's type. unbind nulls the same fields and can run only once per
 * binding, since the stored target is the guard against repeat calls.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class OutpatientDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null marks the
     * binding as already cleared.
     */
    private OutpatientDetailActivity target;

    public OutpatientDetailActivity_ViewBinding(OutpatientDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set; otherwise the lookups cannot find the layout's ids.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view with the given id under source and casts it to the requested
     * class; the quoted text names the field in the error raised when a required view is missing
     * or has another type.
     */
    public OutpatientDetailActivity_ViewBinding(OutpatientDetailActivity target, View source) {
        this.target = target;

        // root_view and ll_zd hold the layout's root and the diagnosis panel that the tab listener
        // shows and hides.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.rg_title = Utils.findRequiredViewAsType(source, R.id.rg_title, "field 'rg_title'", RadioGroup.class);
        // The field recyclerView is bound to the id recyclerlist, so renaming either one in the
        // layout or the class must keep this pairing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerlist, "field 'recyclerView'", RecyclerView.class);
        target.ll_zd = Utils.findRequiredViewAsType(source, R.id.ll_zd, "field 'll_zd'", LinearLayout.class);
        target.tv_treatAfterDecription = Utils.findRequiredViewAsType(source, R.id.tv_treatAfterDecription, "field 'tv_treatAfterDecription'", TextView.class);
        target.tv_chiefComplaint = Utils.findRequiredViewAsType(source, R.id.tv_chiefComplaint, "field 'tv_chiefComplaint'", TextView.class);
        target.tv_pastIllness = Utils.findRequiredViewAsType(source, R.id.tv_pastIllness, "field 'tv_pastIllness'", TextView.class);
        target.tv_presentIllness = Utils.findRequiredViewAsType(source, R.id.tv_presentIllness, "field 'tv_presentIllness'", TextView.class);
        target.ll_pregnancyHistory = Utils.findRequiredViewAsType(source, R.id.ll_pregnancyHistory, "field 'll_pregnancyHistory'", LinearLayout.class);
        target.tv_pregnancyHistory = Utils.findRequiredViewAsType(source, R.id.tv_pregnancyHistory, "field 'tv_pregnancyHistory'", TextView.class);
        target.ll_menstrualHistory = Utils.findRequiredViewAsType(source, R.id.ll_menstrualHistory, "field 'll_menstrualHistory'", LinearLayout.class);
        target.tv_menstrualHistory = Utils.findRequiredViewAsType(source, R.id.tv_menstrualHistory, "field 'tv_menstrualHistory'", TextView.class);
        target.ll_allergies = Utils.findRequiredViewAsType(source, R.id.ll_allergies, "field 'll_allergies'", LinearLayout.class);
        target.tv_allergies = Utils.findRequiredViewAsType(source, R.id.tv_allergies, "field 'tv_allergies'", TextView.class);
        target.ll_familyHistory = Utils.findRequiredViewAsType(source, R.id.ll_familyHistory, "field 'll_familyHistory'", LinearLayout.class);
        target.tv_familyHistory = Utils.findRequiredViewAsType(source, R.id.tv_familyHistory, "field 'tv_familyHistory'", TextView.class);
        target.tv_medicalExamination = Utils.findRequiredViewAsType(source, R.id.tv_medicalExamination, "field 'tv_medicalExamination'", TextView.class);
        target.tv_auxiliaryExamination = Utils.findRequiredViewAsType(source, R.id.tv_auxiliaryExamination, "field 'tv_auxiliaryExamination'", TextView.class);
        target.tv_primaryDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_primaryDiagnosis, "field 'tv_primaryDiagnosis'", TextView.class);
        target.tv_tcmDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_tcmDiagnosis, "field 'tv_tcmDiagnosis'", TextView.class);
        target.tv_westernDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_westernDiagnosis, "field 'tv_westernDiagnosis'", TextView.class);
        target.tv_treatmentAdvice = Utils.findRequiredViewAsType(source, R.id.tv_treatmentAdvice, "field 'tv_treatmentAdvice'", TextView.class);
        target.tv_deptName = Utils.findRequiredViewAsType(source, R.id.tv_deptName, "field 'tv_deptName'", TextView.class);
        target.tv_doctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tv_doctorName'", TextView.class);
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
        target.tv_treatementTime = Utils.findRequiredViewAsType(source, R.id.tv_treatementTime, "field 'tv_treatementTime'", TextView.class);
        target.ll_treatAfterDecription = Utils.findRequiredViewAsType(source, R.id.ll_treatAfterDecription, "field 'll_treatAfterDecription'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OutpatientDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.rg_title = null;
        target.recyclerView = null;
        target.ll_zd = null;
        target.tv_treatAfterDecription = null;
        target.tv_chiefComplaint = null;
        target.tv_pastIllness = null;
        target.tv_presentIllness = null;
        target.ll_pregnancyHistory = null;
        target.tv_pregnancyHistory = null;
        target.ll_menstrualHistory = null;
        target.tv_menstrualHistory = null;
        target.ll_allergies = null;
        target.tv_allergies = null;
        target.ll_familyHistory = null;
        target.tv_familyHistory = null;
        target.tv_medicalExamination = null;
        target.tv_auxiliaryExamination = null;
        target.tv_primaryDiagnosis = null;
        target.tv_tcmDiagnosis = null;
        target.tv_westernDiagnosis = null;
        target.tv_treatmentAdvice = null;
        target.tv_deptName = null;
        target.tv_doctorName = null;
        target.tv_hospitalName = null;
        target.tv_treatementTime = null;
        target.ll_treatAfterDecription = null;
    }
}
