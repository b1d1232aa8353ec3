/*
 * Butter Knife binding for PatientInformationActivity. The constructor looks up each bound id
 * under a root view and assigns the matching activity field. unbind nulls those fields and drops
 * the target, so a binding can be cleared only once.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PatientInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the "already cleared" marker.
   */
  private PatientInformationActivity target;

  public PatientInformationActivity_ViewBinding(PatientInformationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PatientInformationActivity_ViewBinding(PatientInformationActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is absent or the view is not a
    // LinearLayout; the quoted string only labels that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_nativename = Utils.findRequiredViewAsType(source, R.id.tv_nativename, "field 'tv_nativename'", TextView.class);
    target.tv_countryname = Utils.findRequiredViewAsType(source, R.id.tv_countryname, "field 'tv_countryname'", TextView.class);
    target.tv_guradName = Utils.findRequiredViewAsType(source, R.id.tv_guradName, "field 'tv_guradName'", TextView.class);
    target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_specialtime = Utils.findRequiredViewAsType(source, R.id.tv_specialtime, "field 'tv_specialtime'", TextView.class);
    target.ll_guradName = Utils.findRequiredViewAsType(source, R.id.ll_guradName, "field 'll_guradName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PatientInformationActivity target = this.target;
    // A second unbind throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure part-way still leaves the binding
    // marked as cleared.
    this.target = null;

    target.root_view = null;
    target.tv_name = null;
    target.tv_nativename = null;
    target.tv_countryname = null;
    target.tv_guradName = null;
    target.tv_stature = null;
    target.tv_weight = null;
    target.tv_specialtime = null;
    target.ll_guradName = null;
  }
}
