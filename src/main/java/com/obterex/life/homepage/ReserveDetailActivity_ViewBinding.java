/*
 * Writes the eleven TextView fields of ReserveDetailActivity from the layout and clears them on
 * unbind. A missing id or a wrong view type stops binding with an error that names the field.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the text views of ReserveDetailActivity; every lookup is required.
 */
public class ReserveDetailActivity_ViewBinding implements Unbinder {
  private ReserveDetailActivity target;

  /**
   * Uses the window's decor view, so setContentView must already have run.
   */
  public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in field order; the first missing view stops binding, and the later fields
   * stay unset.
   */
  public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target, View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_patient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tv_patient'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", TextView.class);
    target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
    target.tv_backtime = Utils.findRequiredViewAsType(source, R.id.tv_backtime, "field 'tv_backtime'", TextView.class);
  }

  /**
   * Runs once; target is nulled before the fields are cleared, so a second call is caught by the
   * check below.
   */
  @Override
  public void unbind() {
    ReserveDetailActivity target = this.target;
    // A null target shows that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_orderid = null;
    target.tv_type = null;
    target.tv_patient = null;
    target.tv_phone = null;
    target.tv_hospital = null;
    target.tv_endtime = null;
    target.tv_price = null;
    target.tv_createtime = null;
    target.tv_paytime = null;
    target.tv_backtime = null;
  }
}
