/*
 * Binds PriceDetailActivity's description text and list views by id from a root view, and unbind
 * clears both fields. A second unbind throws because the target is already cleared.
 */
package com.obterex.life.prescribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PriceDetailActivity_ViewBinding implements Unbinder {
  private PriceDetailActivity target;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceDetailActivity_ViewBinding(PriceDetailActivity target, View source) {
    this.target = target;

    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PriceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_describe = null;
    target.recyclerView = null;
  }
}
