/*
 * Binds the fields of DoctorQRCodeFragment4 to views of its inflated layout and releases them on
 * unbind. The constructor looks up each view by id under source and casts it to the field's type.
 * unbind nulls the stored target and every bound field, so the fragment drops its references to
 * the view hierarchy.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorQRCodeFragment4_ViewBinding implements Unbinder {
  private DoctorQRCodeFragment4 target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is absent from source or the view
   * has another type, so the layout must contain all nine views.
   */
  public DoctorQRCodeFragment4_ViewBinding(DoctorQRCodeFragment4 target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jobName = Utils.findRequiredViewAsType(source, R.id.tv_jobName, "field 'tv_jobName'", TextView.class);
    target.tv_doctor_des = Utils.findRequiredViewAsType(source, R.id.tv_doctor_des, "field 'tv_doctor_des'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_shanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tv_shanchang'", TextView.class);
    target.iv_qrCord = Utils.findRequiredViewAsType(source, R.id.iv_qrCord, "field 'iv_qrCord'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoctorQRCodeFragment4 target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment holds no view after its view hierarchy has gone.
    target.linearLayout = null;
    target.root_view = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_jobName = null;
    target.tv_doctor_des = null;
    target.tv_hospital = null;
    target.tv_shanchang = null;
    target.iv_qrCord = null;
  }
}
