/*
 * Binds one required RecyclerView from the given source view into target.recyclerView and clears
 * it in unbind; a missing or mistyped view throws during construction.
 */
package com.obterex.life.advisory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the recyclerView of UserHistoryFragment; the fragment supplies its own root view as source.
 */
public class UserHistoryFragment_ViewBinding implements Unbinder {
  private UserHistoryFragment target;

  public UserHistoryFragment_ViewBinding(final UserHistoryFragment target, View source) {
    this.target = target;

    // The field is set only here and reset to null by unbind, so code reading it after unbind sees
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
