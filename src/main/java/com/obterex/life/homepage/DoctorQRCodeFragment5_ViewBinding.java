/*
 * Binds the fields of DoctorQRCodeFragment5, including the chip RecyclerView and ll_bg, to views
 * found by id in the inflated layout. The constructor does all binding at once. unbind reverses it
 * field by field, after clearing the stored target so the same binding cannot be released twice.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorQRCodeFragment5_ViewBinding implements Unbinder {
  private DoctorQRCodeFragment5 target;

  /**
   * Each lookup throws, naming the field, if the id is missing under source or the view has a
   * different type, so all ten views must exist in the layout.
   */
  public DoctorQRCodeFragment5_ViewBinding(DoctorQRCodeFragment5 target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jobName = Utils.findRequiredViewAsType(source, R.id.tv_jobName, "field 'tv_jobName'", TextView.class);
    target.tv_doctor_des = Utils.findRequiredViewAsType(source, R.id.tv_doctor_des, "field 'tv_doctor_des'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.iv_qrCord = Utils.findRequiredViewAsType(source, R.id.iv_qrCord, "field 'iv_qrCord'", ImageView.class);
    target.recycleView_treatment = Utils.findRequiredViewAsType(source, R.id.recycleView_treatment, "field 'recycleView_treatment'", RecyclerView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoctorQRCodeFragment5 target = this.target;
    // target is nulled before the fields, so unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the destroyed view hierarchy be released while the fragment object
    // itself lives on.
    target.linearLayout = null;
    target.root_view = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_jobName = null;
    target.tv_doctor_des = null;
    target.tv_hospital = null;
    target.iv_qrCord = null;
    target.recycleView_treatment = null;
    target.ll_bg = null;
  }
}
