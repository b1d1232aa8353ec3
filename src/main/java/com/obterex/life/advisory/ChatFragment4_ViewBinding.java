/*
 * Finds the required recyclerView in the fragment's root view and stores it in
 * target.recyclerView; unbind nulls that field and throws if it is called a second time.
 */
package com.obterex.life.advisory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the menu recyclerView of ChatFragment4; the fragment supplies its own root view as source.
 */
public class ChatFragment4_ViewBinding implements Unbinder {
  private ChatFragment4 target;

  public ChatFragment4_ViewBinding(final ChatFragment4 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatFragment4 target = this.target;
    // After the first unbind this.target is null, so any repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
