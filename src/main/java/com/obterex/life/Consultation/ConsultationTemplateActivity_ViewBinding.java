/*
 * Looks up the template screen's root layout and its list in a source view and stores them in the
 * activity's fields. unbind() later sets both fields to null and drops its link to the activity.
 */
package com.obterex.life.Consultation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationTemplateActivity_ViewBinding implements Unbinder {
  private ConsultationTemplateActivity target;

  /**
   * Uses the activity window's decor view as the search root, so both ids must be somewhere in the
   * content the activity has set.
   */
  public ConsultationTemplateActivity_ViewBinding(ConsultationTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationTemplateActivity_ViewBinding(ConsultationTemplateActivity target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultationTemplateActivity target = this.target;
    // The target is set to null on the first call, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recyclerView = null;
  }
}
