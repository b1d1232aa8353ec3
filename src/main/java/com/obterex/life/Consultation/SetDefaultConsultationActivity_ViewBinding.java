/*
 * Looks up the screen's list view and stores it in the activity's recyclerView field. unbind()
 * sets that field to null and drops its link to the activity.
 */
package com.obterex.life.Consultation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class SetDefaultConsultationActivity_ViewBinding implements Unbinder {
  private SetDefaultConsultationActivity target;

  /**
   * The search starts at the activity's decor view, so the id must be in the content view already
   * set.
   */
  public SetDefaultConsultationActivity_ViewBinding(SetDefaultConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetDefaultConsultationActivity_ViewBinding(SetDefaultConsultationActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetDefaultConsultationActivity target = this.target;
    // After the first call the target is null, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
