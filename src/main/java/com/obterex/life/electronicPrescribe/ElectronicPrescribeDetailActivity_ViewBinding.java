/*
 * Finds the e-prescription detail's text views, the three diagnosis rows with their texts, the
 * drug RecyclerView and the advice text, and stores them in ElectronicPrescribeDetailActivity's
 * fields. unbind sets every one of them back to null. The activity's setView and setRow write to
 * these fields, so the binding must exist before a response arrives.
 */
package com.obterex.life.electronicPrescribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the e-prescription detail's views to ElectronicPrescribeDetailActivity's fields.
 */
public class ElectronicPrescribeDetailActivity_ViewBinding implements Unbinder {
  private ElectronicPrescribeDetailActivity target;

  @UiThread
  public ElectronicPrescribeDetailActivity_ViewBinding(ElectronicPrescribeDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicPrescribeDetailActivity_ViewBinding(ElectronicPrescribeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the requested class, so a
    // layout without any one of these ids fails right here.
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_patientinfo = Utils.findRequiredViewAsType(source, R.id.tv_patientinfo, "field 'tv_patientinfo'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.tv_zhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tv_zhenduan'", TextView.class);
    target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.tv_bianbing = Utils.findRequiredViewAsType(source, R.id.tv_bianbing, "field 'tv_bianbing'", TextView.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.tv_bianzheng = Utils.findRequiredViewAsType(source, R.id.tv_bianzheng, "field 'tv_bianzheng'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The order of the lookups does not matter; each one only writes its own field.
    target.tv_advice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tv_advice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicPrescribeDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, so unbind must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views; after this, code in the activity that reaches these
    // fields finds null.
    target.tv_orderid = null;
    target.tv_status = null;
    target.tv_patientinfo = null;
    target.tv_hospital = null;
    target.ll_zhenduan = null;
    target.tv_zhenduan = null;
    target.ll_bianbing = null;
    target.tv_bianbing = null;
    target.ll_bianzheng = null;
    target.tv_bianzheng = null;
    target.recyclerView = null;
    target.tv_advice = null;
  }
}
