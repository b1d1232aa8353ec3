/*
 * Finds InquiryPageActivity's required RecyclerView and assigns it, then nulls it again on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the list of InquiryPageActivity; the lookup is required.
 */
public class InquiryPageActivity_ViewBinding implements Unbinder {
  private InquiryPageActivity target;

  public InquiryPageActivity_ViewBinding(InquiryPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InquiryPageActivity_ViewBinding(InquiryPageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or names a view that is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InquiryPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field, so a second unbind throws above instead of running again.
    this.target = null;

    target.recyclerView = null;
  }
}
