/*
 * Connects SelectHospActivity's rv_hosp field to the RecyclerView with that id, and clears the
 * field again on unbind.
 */
package com.obterex.life.login_register;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class SelectHospActivity_ViewBinding implements Unbinder {
  private SelectHospActivity target;

  public SelectHospActivity_ViewBinding(SelectHospActivity target) {
    // The one-argument form looks the view up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectHospActivity_ViewBinding(SelectHospActivity target, View source) {
    this.target = target;

    target.rv_hosp = Utils.findRequiredViewAsType(source, R.id.rv_hosp, "field 'rv_hosp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectHospActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hosp = null;
  }
}
