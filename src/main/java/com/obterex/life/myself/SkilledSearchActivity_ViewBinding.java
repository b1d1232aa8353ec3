/*
 * Binds SkilledSearchActivity's search field and result list to their views by id, and throws if
 * either is missing or of the wrong type. No click listeners are attached here; the activity wires
 * its own editor and item listeners. unbind nulls both fields and throws on a second call.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class SkilledSearchActivity_ViewBinding implements Unbinder {
  private SkilledSearchActivity target;

  public SkilledSearchActivity_ViewBinding(SkilledSearchActivity target) {
    // Searches the window's decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SkilledSearchActivity_ViewBinding(SkilledSearchActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkilledSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;
  }
}
