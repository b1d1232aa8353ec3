/*
 * Looks up the RecyclerView under the given root by id, requiring it to exist and be a
 * RecyclerView, and assigns it to the activity. unbind nulls it and throws if called a second
 * time.
 */
package com.obterex.life.new_prescribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class DoctorOrderInformationActivity_ViewBinding implements Unbinder {
  private DoctorOrderInformationActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public DoctorOrderInformationActivity_ViewBinding(DoctorOrderInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorOrderInformationActivity_ViewBinding(DoctorOrderInformationActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoctorOrderInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
