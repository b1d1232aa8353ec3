/*
 * Connects each view field of OutpatientEmergencyRecordActivity to the view with the matching id
 * under a root view, and releases them again. The constructor must finish before the activity's
 * code touches those fields. unbind clears them once for teardown. The field-name strings only
 * serve to describe a view that is missing or of the wrong type.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class OutpatientEmergencyRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks bindings that were already
     * released.
     */
    private OutpatientEmergencyRecordActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set or the
     * required lookups below fail.
     */
    public OutpatientEmergencyRecordActivity_ViewBinding(OutpatientEmergencyRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is missing under source, or the view has a different
     * type, Utils raises an error naming the field instead of leaving it null.
     */
    public OutpatientEmergencyRecordActivity_ViewBinding(OutpatientEmergencyRecordActivity target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_deptName = Utils.findRequiredViewAsType(source, R.id.tv_deptName, "field 'tv_deptName'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_visitNo = Utils.findRequiredViewAsType(source, R.id.tv_visitNo, "field 'tv_visitNo'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_durationOfIllness = Utils.findRequiredViewAsType(source, R.id.tv_durationOfIllness, "field 'tv_durationOfIllness'", TextView.class);
        target.tv_presentHistory = Utils.findRequiredViewAsType(source, R.id.tv_presentHistory, "field 'tv_presentHistory'", TextView.class);
        target.tv_previousHistory = Utils.findRequiredViewAsType(source, R.id.tv_previousHistory, "field 'tv_previousHistory'", TextView.class);
        target.tv_takeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_takeMedicine, "field 'tv_takeMedicine'", TextView.class);
        target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rv_record'", RecyclerView.class);
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
        // v_line is declared as a plain View, so it is fetched without a type check.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_durationOfIllness = Utils.findRequiredViewAsType(source, R.id.ll_durationOfIllness, "field 'll_durationOfIllness'", LinearLayout.class);
        target.ll_presentHistory = Utils.findRequiredViewAsType(source, R.id.ll_presentHistory, "field 'll_presentHistory'", LinearLayout.class);
        target.ll_previousHistory = Utils.findRequiredViewAsType(source, R.id.ll_previousHistory, "field 'll_previousHistory'", LinearLayout.class);
        target.ll_takeMedicine = Utils.findRequiredViewAsType(source, R.id.ll_takeMedicine, "field 'll_takeMedicine'", LinearLayout.class);
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    }

    /**
     * Nulls target first, so a second call hits the guard and throws IllegalStateException. It
     * then clears every bound field so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        OutpatientEmergencyRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.tv_hospitalName = null;
        target.tv_address = null;
        target.tv_age = null;
        target.tv_date = null;
        target.tv_deptName = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_visitNo = null;
        target.tv_content = null;
        target.tv_durationOfIllness = null;
        target.tv_presentHistory = null;
        target.tv_previousHistory = null;
        target.tv_takeMedicine = null;
        target.rv_record = null;
        target.rv_image = null;
        target.v_line = null;
        target.ll_content = null;
        target.ll_durationOfIllness = null;
        target.ll_presentHistory = null;
        target.ll_previousHistory = null;
        target.ll_takeMedicine = null;
        target.ll_image = null;
    }
}
