/*
 * Binds the contact list fragment's root_view, search box, refreshLayout and recyclerView fields
 * from the inflated view by resource id when constructed. unbind sets all four back to null and
 * cannot be called twice.
 */
package com.obterex.life.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsItemFragment_ViewBinding implements Unbinder {
  private ContactsItemFragment target;

  public ContactsItemFragment_ViewBinding(ContactsItemFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type. The popup and search listener in initView depend on these
    // fields being set.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsItemFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_search = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
