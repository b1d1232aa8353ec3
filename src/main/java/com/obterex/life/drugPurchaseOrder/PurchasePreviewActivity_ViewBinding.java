/*
 * Finds the purchase preview screen's views by resource id and stores them in the activity's
 * fields, then connects the tv_quick view's clicks to the activity's onClick through a debounced
 * listener. Both constructors end in the two-argument one, which does all lookups at once; the
 * one-argument form searches from the window's decor view. unbind later clears every field and the
 * listener, and it may run only once per binding: a second call throws.
 */
package com.obterex.life.drugPurchaseOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold the returned object and call unbind
 * when its views must be dropped.
 */
public class PurchasePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private PurchasePreviewActivity target;

  /**
   * Keeps the tv_quick view, which has no field in the activity, so unbind can reach it and detach
   * the click listener set in the constructor.
   */
  private View view2131298511;

  /**
   * The decor view is the root of the whole window, so every id below is searched across the
   * activity's layout. The content view must already be set, or the required lookups find nothing
   * and fail.
   */
  public PurchasePreviewActivity_ViewBinding(PurchasePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType looks the id up under source and casts it to the given class. A
   * missing or wrongly typed view makes ButterKnife throw, using the quoted description to name
   * the field. The binding is therefore all-or-nothing for this layout.
   */
  public PurchasePreviewActivity_ViewBinding(final PurchasePreviewActivity target, View source) {
    this.target = target;

    // Reused only for the single click binding at the end, after all field lookups.
    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chinese_recyclerView = Utils.findRequiredViewAsType(source, R.id.chinese_recyclerView, "field 'chinese_recyclerView'", RecyclerView.class);
    target.img_recyclerview = Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'img_recyclerview'", RecyclerView.class);
    target.tv_patientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tv_patientName'", TextView.class);
    target.tv_isPregnancyPeriod = Utils.findRequiredViewAsType(source, R.id.tv_isPregnancyPeriod, "field 'tv_isPregnancyPeriod'", TextView.class);
    target.tv_isLiverKidney = Utils.findRequiredViewAsType(source, R.id.tv_isLiverKidney, "field 'tv_isLiverKidney'", TextView.class);
    target.tv_previousHistory = Utils.findRequiredViewAsType(source, R.id.tv_previousHistory, "field 'tv_previousHistory'", TextView.class);
    target.tv_geneticHistory = Utils.findRequiredViewAsType(source, R.id.tv_geneticHistory, "field 'tv_geneticHistory'", TextView.class);
    target.tv_allergyHistory = Utils.findRequiredViewAsType(source, R.id.tv_allergyHistory, "field 'tv_allergyHistory'", TextView.class);
    target.rl_presentHistory = Utils.findRequiredViewAsType(source, R.id.rl_presentHistory, "field 'rl_presentHistory'", RelativeLayout.class);
    target.tv_presentHistory = Utils.findRequiredViewAsType(source, R.id.tv_presentHistory, "field 'tv_presentHistory'", TextView.class);
    target.tv_kindType = Utils.findRequiredViewAsType(source, R.id.tv_kindType, "field 'tv_kindType'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_useexplain = Utils.findRequiredViewAsType(source, R.id.tv_useexplain, "field 'tv_useexplain'", TextView.class);
    target.ll_useexplain = Utils.findRequiredViewAsType(source, R.id.ll_useexplain, "field 'll_useexplain'", LinearLayout.class);
    target.ll_medicationMethod = Utils.findRequiredViewAsType(source, R.id.ll_medicationMethod, "field 'll_medicationMethod'", LinearLayout.class);
    target.tv_medicationMethodName = Utils.findRequiredViewAsType(source, R.id.tv_medicationMethodName, "field 'tv_medicationMethodName'", TextView.class);
    target.tv_addComplaint = Utils.findRequiredViewAsType(source, R.id.tv_addComplaint, "field 'tv_addComplaint'", TextView.class);
    target.tv_diagnosedDisease = Utils.findRequiredViewAsType(source, R.id.tv_diagnosedDisease, "field 'tv_diagnosedDisease'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.ll_duration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'll_duration'", LinearLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.rl_pharmacy = Utils.findRequiredViewAsType(source, R.id.rl_pharmacy, "field 'rl_pharmacy'", RelativeLayout.class);
    target.tv_pharmacy = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy, "field 'tv_pharmacy'", TextView.class);
    target.rl_prescriptionMethod = Utils.findRequiredViewAsType(source, R.id.rl_prescriptionMethod, "field 'rl_prescriptionMethod'", RelativeLayout.class);
    target.tv_prescriptionMethod = Utils.findRequiredViewAsType(source, R.id.tv_prescriptionMethod, "field 'tv_prescriptionMethod'", TextView.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_shopRemark = Utils.findRequiredViewAsType(source, R.id.rl_shopRemark, "field 'rl_shopRemark'", RelativeLayout.class);
    target.tv_shopRemark = Utils.findRequiredViewAsType(source, R.id.tv_shopRemark, "field 'tv_shopRemark'", TextView.class);
    // Only the click is bound here, so the failure text says "method 'onClick'" rather than naming
    // a field.
    view = Utils.findRequiredView(source, R.id.tv_quick, "method 'onClick'");
    view2131298511 = view;
    // The debouncing wrapper lets a quick double tap reach onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClick receives the same view it would get from a
        // plain listener.
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads and nulls target before touching any field, so a repeated call meets the guard and
   * throws instead of silently running again.
   */
  @Override
  public void unbind() {
    PurchasePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // views after unbind. A field added to the constructor needs a matching line in this list.
    target.root_view = null;
    target.recyclerView = null;
    target.chinese_recyclerView = null;
    target.img_recyclerview = null;
    target.tv_patientName = null;
    target.tv_isPregnancyPeriod = null;
    target.tv_isLiverKidney = null;
    target.tv_previousHistory = null;
    target.tv_geneticHistory = null;
    target.tv_allergyHistory = null;
    target.rl_presentHistory = null;
    target.tv_presentHistory = null;
    target.tv_kindType = null;
    target.tv_status = null;
    target.tv_useexplain = null;
    target.ll_useexplain = null;
    target.ll_medicationMethod = null;
    target.tv_medicationMethodName = null;
    target.tv_addComplaint = null;
    target.tv_diagnosedDisease = null;
    target.tv_duration = null;
    target.ll_duration = null;
    target.ll_info = null;
    target.rl_pharmacy = null;
    target.tv_pharmacy = null;
    target.rl_prescriptionMethod = null;
    target.tv_prescriptionMethod = null;
    target.rl_pay = null;
    target.tv_pay = null;
    target.rl_type = null;
    target.tv_type = null;
    target.rl_shopRemark = null;
    target.tv_shopRemark = null;

    // The anonymous listener captures target, so it is removed before the view reference is
    // dropped; otherwise tv_quick would keep the activity reachable.
    view2131298511.setOnClickListener(null);
    view2131298511 = null;
  }
}
