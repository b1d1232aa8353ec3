/*
 * Binds InquiryManageActivityOld's switch and recycler view from a root view and clears them on
 * unbind.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class InquiryManageActivityOld_ViewBinding implements Unbinder {
  private InquiryManageActivityOld target;

  public InquiryManageActivityOld_ViewBinding(InquiryManageActivityOld target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InquiryManageActivityOld_ViewBinding(InquiryManageActivityOld target, View source) {
    this.target = target;

    // Each lookup throws naming the field if the id is missing or the view has another type.
    target.st_search = Utils.findRequiredViewAsType(source, R.id.st_search, "field 'st_search'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InquiryManageActivityOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.st_search = null;
    target.recyclerView = null;
  }
}
