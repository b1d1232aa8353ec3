/*
 * Connects PurchaseOrderDetailActivity's layout to its fields in one pass. Most views are found by
 * id and cast to TextView, LinearLayout or RecyclerView. tv_cancellation, ll_bljl and tv_edit also
 * get a debounced click listener that passes the clicked view to the activity's onClick. unbind
 * undoes both steps, clearing every field and then removing and dropping the three listeners. The
 * constructor must run before the activity reads any of these fields, and each binding unbinds at
 * most once.
 */
package com.obterex.life.drugPurchaseOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the views of PurchaseOrderDetailActivity's layout to its fields and routes clicks on
 * ll_bljl, tv_cancellation and tv_edit to target.onClick.
 */
public class PurchaseOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, a second unbind throws.
   */
  private PurchaseOrderDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are already null.
   */
  private View tvCancellationView;

  private View llBljlView;

  private View tvEditView;

  public PurchaseOrderDetailActivity_ViewBinding(PurchaseOrderDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderDetailActivity_ViewBinding(final PurchaseOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of a different class; the quoted text
    // names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.ll_doctor_name = Utils.findRequiredViewAsType(source, R.id.ll_doctor_name, "field 'll_doctor_name'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    // For a clickable view, the plain View is found first and then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "field 'tv_cancellation' and method 'onClick'");
    target.tv_cancellation = Utils.castView(view, R.id.tv_cancellation, "field 'tv_cancellation'", TextView.class);
    tvCancellationView = view;
    // Debouncing drops a tap that comes too soon after the previous one, so a quick burst of taps
    // gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here through ll_administrationRoute are plain fields with no listener.
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.tv_patientinfo = Utils.findRequiredViewAsType(source, R.id.tv_patientinfo, "field 'tv_patientinfo'", TextView.class);
    target.tv_yaofang = Utils.findRequiredViewAsType(source, R.id.tv_yaofang, "field 'tv_yaofang'", TextView.class);
    target.ll_yaofang = Utils.findRequiredViewAsType(source, R.id.ll_yaofang, "field 'll_yaofang'", LinearLayout.class);
    target.tv_kindtype = Utils.findRequiredViewAsType(source, R.id.tv_kindtype, "field 'tv_kindtype'", TextView.class);
    target.ll_kind = Utils.findRequiredViewAsType(source, R.id.ll_kind, "field 'll_kind'", LinearLayout.class);
    target.ll_kindtype = Utils.findRequiredViewAsType(source, R.id.ll_kindtype, "field 'll_kindtype'", LinearLayout.class);
    target.tv_kindtype1 = Utils.findRequiredViewAsType(source, R.id.tv_kindtype1, "field 'tv_kindtype1'", TextView.class);
    target.tv_precept = Utils.findRequiredViewAsType(source, R.id.tv_precept, "field 'tv_precept'", TextView.class);
    target.ll_precept = Utils.findRequiredViewAsType(source, R.id.ll_precept, "field 'll_precept'", LinearLayout.class);
    target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.tv_zhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tv_zhenduan'", TextView.class);
    target.tv_bianbing = Utils.findRequiredViewAsType(source, R.id.tv_bianbing, "field 'tv_bianbing'", TextView.class);
    target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.tv_bianzheng = Utils.findRequiredViewAsType(source, R.id.tv_bianzheng, "field 'tv_bianzheng'", TextView.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.tv_specilmethod = Utils.findRequiredViewAsType(source, R.id.tv_specilmethod, "field 'tv_specilmethod'", TextView.class);
    target.ll_specilmethod = Utils.findRequiredViewAsType(source, R.id.ll_specilmethod, "field 'll_specilmethod'", LinearLayout.class);
    target.tv_advice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tv_advice'", TextView.class);
    target.tv_medicineStr = Utils.findRequiredViewAsType(source, R.id.tv_medicineStr, "field 'tv_medicineStr'", TextView.class);
    target.tv_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.tv_decoctionDosage, "field 'tv_decoctionDosage'", TextView.class);
    target.tv_usetype = Utils.findRequiredViewAsType(source, R.id.tv_usetype, "field 'tv_usetype'", TextView.class);
    target.tv_administrationRoute = Utils.findRequiredViewAsType(source, R.id.tv_administrationRoute, "field 'tv_administrationRoute'", TextView.class);
    target.ll_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.ll_decoctionDosage, "field 'll_decoctionDosage'", LinearLayout.class);
    target.ll_usetype = Utils.findRequiredViewAsType(source, R.id.ll_usetype, "field 'll_usetype'", LinearLayout.class);
    target.ll_administrationRoute = Utils.findRequiredViewAsType(source, R.id.ll_administrationRoute, "field 'll_administrationRoute'", LinearLayout.class);
    // ll_bljl is a LinearLayout, so the whole row takes the click rather than a single text view.
    view = Utils.findRequiredView(source, R.id.ll_bljl, "field 'll_bljl' and method 'onClick'");
    target.ll_bljl = Utils.castView(view, R.id.ll_bljl, "field 'll_bljl'", LinearLayout.class);
    llBljlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_edit is bound the same way and sends its clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView is only bound here; setting its adapter and layout manager is left to the
    // activity.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the fields can still be cleared
    // after this.target is null.
    PurchaseOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, including the three clickable ones.
    target.root_view = null;
    target.tv_orderid = null;
    target.tv_doctor_name = null;
    target.ll_doctor_name = null;
    target.tv_type = null;
    target.tv_reason = null;
    target.tv_cancellation = null;
    target.tv_pass = null;
    target.tv_patientinfo = null;
    target.tv_yaofang = null;
    target.ll_yaofang = null;
    target.tv_kindtype = null;
    target.ll_kind = null;
    target.ll_kindtype = null;
    target.tv_kindtype1 = null;
    target.tv_precept = null;
    target.ll_precept = null;
    target.ll_zhenduan = null;
    target.tv_zhenduan = null;
    target.tv_bianbing = null;
    target.ll_bianbing = null;
    target.tv_bianzheng = null;
    target.ll_bianzheng = null;
    target.tv_specilmethod = null;
    target.ll_specilmethod = null;
    target.tv_advice = null;
    target.tv_medicineStr = null;
    target.tv_decoctionDosage = null;
    target.tv_usetype = null;
    target.tv_administrationRoute = null;
    target.ll_decoctionDosage = null;
    target.ll_usetype = null;
    target.ll_administrationRoute = null;
    target.ll_bljl = null;
    target.tv_edit = null;
    target.ll_bottom = null;
    target.recyclerView = null;

    // The listeners are removed last, from the kept views, because the activity's fields for them
    // are already null. Each anonymous listener holds the target, so leaving it in place would
    // keep the activity reachable from the view.
    tvCancellationView.setOnClickListener(null);
    tvCancellationView = null;
    llBljlView.setOnClickListener(null);
    llBljlView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
