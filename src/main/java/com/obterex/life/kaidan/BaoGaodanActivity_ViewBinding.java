/*
 * Connects the report detail screen's view fields to its layout and later releases them. A
 * constructor looks up each view by id under a root view and stores it in the matching field of
 * BaoGaodanActivity. unbind sets the same fields back to null, so any use of them after unbind
 * sees null.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class BaoGaodanActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private BaoGaodanActivity target;

  public BaoGaodanActivity_ViewBinding(BaoGaodanActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaoGaodanActivity_ViewBinding(BaoGaodanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so every one of these sixteen ids must exist in the layout with the
    // expected class.
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_orderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
    target.tv_xiangmu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tv_xiangmu'", TextView.class);
    target.tv_danhao = Utils.findRequiredViewAsType(source, R.id.tv_danhao, "field 'tv_danhao'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.ll_miaoshu = Utils.findRequiredViewAsType(source, R.id.ll_miaoshu, "field 'll_miaoshu'", LinearLayout.class);
    target.tv_miaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    target.ll_zongjie = Utils.findRequiredViewAsType(source, R.id.ll_zongjie, "field 'll_zongjie'", LinearLayout.class);
    target.tv_zongjie = Utils.findRequiredViewAsType(source, R.id.tv_zongjie, "field 'tv_zongjie'", TextView.class);
    target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_doctor1 = Utils.findRequiredViewAsType(source, R.id.tv_doctor1, "field 'tv_doctor1'", TextView.class);
    target.tv_doctor2 = Utils.findRequiredViewAsType(source, R.id.tv_doctor2, "field 'tv_doctor2'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    BaoGaodanActivity target = this.target;
    // A second unbind call throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any repeated call.
    this.target = null;

    target.tv_hospital = null;
    target.tv_orderType = null;
    target.tv_xiangmu = null;
    target.tv_danhao = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.ll_miaoshu = null;
    target.tv_miaoshu = null;
    target.ll_zongjie = null;
    target.tv_zongjie = null;
    target.ll_recycler = null;
    target.recyclerView = null;
    target.tv_doctor1 = null;
    target.tv_doctor2 = null;
    target.tv_time = null;
  }
}
