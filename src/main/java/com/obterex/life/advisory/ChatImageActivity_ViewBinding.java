/*
 * Binds the root layout and image grid of the image picker by id into the activity's fields. The
 * one-argument constructor searches the activity's window decor view. unbind clears both fields,
 * and calling it a second time throws an IllegalStateException.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ChatImageActivity_ViewBinding implements Unbinder {
  private ChatImageActivity target;

  public ChatImageActivity_ViewBinding(ChatImageActivity target) {
    // Binding against the decor view lets the lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ChatImageActivity_ViewBinding(ChatImageActivity target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.rv_image = null;
  }
}
