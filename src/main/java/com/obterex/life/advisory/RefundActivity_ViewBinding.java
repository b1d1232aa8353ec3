/*
 * Butter Knife binding that finds RefundActivity's RecyclerView under a root view, defaulting to
 * the window decor view, and nulls it again in unbind.
 */
package com.obterex.life.advisory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // Null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
