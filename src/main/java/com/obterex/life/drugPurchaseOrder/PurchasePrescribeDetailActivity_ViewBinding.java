/*
 * Binds an activity's view fields to views found by id under a root view, and releases them again.
 * The one-argument constructor uses the activity's whole window as the root. The two-argument
 * constructor accepts any root and fills each field in turn. unbind clears the stored activity and
 * every bound field, and it may succeed only once per binding.
 */
package com.obterex.life.drugPurchaseOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PurchasePrescribeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PurchasePrescribeDetailActivity target;

  public PurchasePrescribeDetailActivity_ViewBinding(PurchasePrescribeDetailActivity target) {
    // Searching the decor view covers all window content, so the activity's layout must already be
    // set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PurchasePrescribeDetailActivity_ViewBinding(PurchasePrescribeDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_patientinfo = Utils.findRequiredViewAsType(source, R.id.tv_patientinfo, "field 'tv_patientinfo'", TextView.class);
    target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.tv_bianbing = Utils.findRequiredViewAsType(source, R.id.tv_bianbing, "field 'tv_bianbing'", TextView.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.tv_bianzheng = Utils.findRequiredViewAsType(source, R.id.tv_bianzheng, "field 'tv_bianzheng'", TextView.class);
    target.tv_advice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tv_advice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chinese_recyclerView = Utils.findRequiredViewAsType(source, R.id.chinese_recyclerView, "field 'chinese_recyclerView'", RecyclerView.class);
    target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.tv_zhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tv_zhenduan'", TextView.class);
    target.tv_phyname = Utils.findRequiredViewAsType(source, R.id.tv_phyname, "field 'tv_phyname'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchasePrescribeDetailActivity target = this.target;
    // A second call throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call reaches the check above.
    this.target = null;

    // Drops the activity's references to the views so they are no longer held through these
    // fields.
    target.root_view = null;
    target.tv_status = null;
    target.tv_orderid = null;
    target.tv_type = null;
    target.tv_patientinfo = null;
    target.ll_bianbing = null;
    target.tv_bianbing = null;
    target.ll_bianzheng = null;
    target.tv_bianzheng = null;
    target.tv_advice = null;
    target.recyclerView = null;
    target.chinese_recyclerView = null;
    target.ll_zhenduan = null;
    target.tv_zhenduan = null;
    target.tv_phyname = null;
  }
}
