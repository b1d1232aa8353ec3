/*
 * Binds eight views of DoctorQRCodeFragment2's layout, including the specialty text view, to the
 * fragment's fields and clears them again. The constructor looks up each view by id under the
 * source view and attaches no listeners. unbind releases the target first and then nulls each
 * field, so it can run only once per binding.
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

public class DoctorQRCodeFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null.
   */
  private DoctorQRCodeFragment2 target;

  public DoctorQRCodeFragment2_ViewBinding(DoctorQRCodeFragment2 target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view type differs, so the layout must
    // contain all eight ids.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_doctor_des = Utils.findRequiredViewAsType(source, R.id.tv_doctor_des, "field 'tv_doctor_des'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_shanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tv_shanchang'", TextView.class);
    target.iv_qrCord = Utils.findRequiredViewAsType(source, R.id.iv_qrCord, "field 'iv_qrCord'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoctorQRCodeFragment2 target = this.target;
    // A repeated unbind throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.root_view = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_doctor_des = null;
    target.tv_hospital = null;
    target.tv_shanchang = null;
    target.iv_qrCord = null;
  }
}
