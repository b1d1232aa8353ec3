/*
 * Looks up the activity's RecyclerView by resource id when the binding is created and clears the
 * field again on unbind.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationProgressActivity_ViewBinding implements Unbinder {
  private ConsultationProgressActivity target;

  public ConsultationProgressActivity_ViewBinding(ConsultationProgressActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationProgressActivity_ViewBinding(ConsultationProgressActivity target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultationProgressActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
