/*
 * Finds ExpressListActivity's five parcel header texts and its tracking RecyclerView and stores
 * them in the activity's fields. The activity's initData writes to these fields, so the binding
 * must be made before that. unbind sets every field back to null.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the parcel header and the tracking list to ExpressListActivity.
 */
public class ExpressListActivity_ViewBinding implements Unbinder {
  private ExpressListActivity target;

  @UiThread
  public ExpressListActivity_ViewBinding(ExpressListActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressListActivity_ViewBinding(ExpressListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class; the quoted field name
    // appears in the error.
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_consignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tv_consignee'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_expressid = Utils.findRequiredViewAsType(source, R.id.tv_expressid, "field 'tv_expressid'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, anything in the activity that reaches these fields finds null.
    target.tv_hospital = null;
    target.tv_consignee = null;
    target.tv_expense = null;
    target.tv_address = null;
    target.tv_expressid = null;
    target.recyclerView = null;
  }
}
