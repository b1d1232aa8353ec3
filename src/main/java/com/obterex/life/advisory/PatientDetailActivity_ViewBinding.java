/*
 * Connects the views of PatientDetailActivity to its annotated fields and sends clicks on the
 * back, chat, prescription and header views to its onClick. The constructor fails at once if the
 * layout lacks a required view, and it keeps each clicked view so unbind can detach its listener.
 * unbind clears the fields and the listeners, and it can run only once.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能描述：患者详情
 */
public class PatientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private PatientDetailActivity target;

  private View view7f090204;
  private View view7f090635;
  private View view7f090785;
  private View view7f090305;

  public PatientDetailActivity_ViewBinding(PatientDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public PatientDetailActivity_ViewBinding(final PatientDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each of these ids must exist in the layout with the stated type, or binding throws an
    // IllegalStateException that names the field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090204 = view;
    // Each listener ignores a repeat tap delivered before the main thread has handled the first,
    // then forwards to the activity's onClick.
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
    // tv_prescription is only a click source here, because PatientDetailActivity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_prescription, "method 'onClick'");
    view7f090785 = view;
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
    PatientDetailActivity target = this.target;
    // Calling unbind twice throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.avatar = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_stature = null;
    target.tv_weight = null;
    target.tv_special = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Listeners are detached through the saved views before those references are dropped.
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
  }
}
