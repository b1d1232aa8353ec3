/*
 * Connects DiseaseDescriptionActivity's seven view fields to views in its layout. The constructor
 * looks each id up under a root view and stores the view in its field, and unbind clears them
 * again. Binding must come before any use of these fields, and unbind may run only once per
 * binding.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds DiseaseDescriptionActivity's text views and picture list; there are no click bindings.
 */
public class DiseaseDescriptionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null here is how a second unbind is detected and rejected.
     */
    private DiseaseDescriptionActivity target;

    public DiseaseDescriptionActivity_ViewBinding(DiseaseDescriptionActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DiseaseDescriptionActivity_ViewBinding(DiseaseDescriptionActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that message.
        target.tv_patientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tv_patientName'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_durationOfIllness = Utils.findRequiredViewAsType(source, R.id.tv_durationOfIllness, "field 'tv_durationOfIllness'", TextView.class);
        target.tv_takeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_takeMedicine, "field 'tv_takeMedicine'", TextView.class);
        target.tv_presentHistory = Utils.findRequiredViewAsType(source, R.id.tv_presentHistory, "field 'tv_presentHistory'", TextView.class);
        target.tv_previousHistory = Utils.findRequiredViewAsType(source, R.id.tv_previousHistory, "field 'tv_previousHistory'", TextView.class);
        target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DiseaseDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the stored target first, so any later unbind call throws instead of clearing
        // fields twice.
        this.target = null;

        target.tv_patientName = null;
        target.tv_content = null;
        target.tv_durationOfIllness = null;
        target.tv_takeMedicine = null;
        target.tv_presentHistory = null;
        target.tv_previousHistory = null;
        target.rv_img = null;
    }
}
