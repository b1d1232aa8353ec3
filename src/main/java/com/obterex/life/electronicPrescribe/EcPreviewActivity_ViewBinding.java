/*
 * Wires EcPreviewActivity's view fields to the views in its layout and attaches its one click
 * handler, then undoes both in unbind. The constructor looks up each id under a root view and
 * assigns the result straight into the activity's fields, so those fields are usable only after
 * construction and until unbind. The clicked view is also kept in this object, because unbind must
 * reach it again to remove the listener. Construction must come first, and unbind may be called
 * once.
 */
package com.obterex.life.electronicPrescribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class EcPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private EcPreviewActivity target;

  /**
   * Holds the tv_quick view only so unbind can detach its click listener; the activity has no
   * field for it.
   */
  private View tvQuick;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window and the content view must already be set.
   */
  public EcPreviewActivity_ViewBinding(EcPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcPreviewActivity_ViewBinding(final EcPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the named class; the quoted text only names the field in that error message.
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
    // tv_quick is looked up without a type because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tv_quick, "method 'onClick'");
    tvQuick = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EcPreviewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity object from holding on to its views after
    // unbinding.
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

    // The anonymous listener holds target, so it is removed from the view before the reference is
    // dropped.
    tvQuick.setOnClickListener(null);
    tvQuick = null;
  }
}
