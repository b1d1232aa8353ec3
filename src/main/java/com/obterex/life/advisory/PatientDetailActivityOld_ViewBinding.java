/*
 * Connects the views of PatientDetailActivityOld to its fields and sends clicks on five views to
 * its onClick. The constructor looks up each required view in the source view and assigns it to
 * the matching target field. It keeps every clicked view in its own View field so that unbind can
 * later remove that listener. unbind clears the target fields and the listeners, and it works only
 * once.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能描述：患者详情
 */
public class PatientDetailActivityOld_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private PatientDetailActivityOld target;

  /**
   * Each clicked view is held here so unbind can detach its listener.
   */
  private View view7f090785;
  private View view7f090204;
  private View view7f0906d3;
  private View view7f090635;
  private View view7f090305;

  public PatientDetailActivityOld_ViewBinding(PatientDetailActivityOld target) {
    // Binds against the activity's whole window, so views anywhere in its layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PatientDetailActivityOld_ViewBinding(final PatientDetailActivityOld target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so a layout that lacks any of these views fails at bind time
    // rather than later.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", RecyclerView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'imageList'", RecyclerView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.recordList, "field 'recordList'", RecyclerView.class);
    // tv_prescription is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_prescription, "field 'tv_prescription' and method 'onClick'");
    target.tv_prescription = Utils.castView(view, R.id.tv_prescription, "field 'tv_prescription'", TextView.class);
    view7f090785 = view;
    // DebouncingOnClickListener drops a repeat click delivered before the main thread has moved
    // past the first, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_mz = Utils.findRequiredViewAsType(source, R.id.rg_mz, "field 'rg_mz'", RadioGroup.class);
    target.rb_hlw = Utils.findRequiredViewAsType(source, R.id.rb_hlw, "field 'rb_hlw'", RadioButton.class);
    target.rb_xx = Utils.findRequiredViewAsType(source, R.id.rb_xx, "field 'rb_xx'", RadioButton.class);
    target.xx_recordList = Utils.findRequiredViewAsType(source, R.id.xx_recordList, "field 'xx_recordList'", RecyclerView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.xx_title = Utils.findRequiredViewAsType(source, R.id.xx_title, "field 'xx_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_help_to_upload has no field on the target; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_help_to_upload, "method 'onClick'");
    view7f0906d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientDetailActivityOld target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the layout after unbinding.
    target.root_view = null;
    target.avatar = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_stature = null;
    target.tv_weight = null;
    target.tv_special = null;
    target.flowLayout = null;
    target.imageList = null;
    target.recordList = null;
    target.tv_prescription = null;
    target.rg_mz = null;
    target.rb_hlw = null;
    target.rb_xx = null;
    target.xx_recordList = null;
    target.ll_no_record = null;
    target.xx_title = null;

    // Listeners are removed before the View fields are cleared, because these references are the
    // only way to reach the views.
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0906d3.setOnClickListener(null);
    view7f0906d3 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
  }
}
