/*
 * Binds InquiryAnswerActivity's recyclerView field to the view with id recyclerView, searching the
 * decor view when no source is given. unbind clears that field and nulls target, so a second
 * unbind throws IllegalStateException.
 */
package com.obterex.life.advisory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class InquiryAnswerActivity_ViewBinding implements Unbinder {
  private InquiryAnswerActivity target;

  @UiThread
  public InquiryAnswerActivity_ViewBinding(InquiryAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryAnswerActivity_ViewBinding(InquiryAnswerActivity target, View source) {
    this.target = target;

    // Throws if source lacks this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
