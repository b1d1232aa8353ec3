/*
 * Connects AddHospitalActivity to its layout. The constructor looks up the three text views,
 * assigns them to the activity's fields, and attaches debouncing click listeners to the region
 * row, the hospital row and the save button, all forwarding to the activity's onClick. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and
 * listeners, and it can run only once.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class AddHospitalActivity_ViewBinding implements Unbinder {
  private AddHospitalActivity target;

  private View source;

  private View source1;

  private View source2;

  public AddHospitalActivity_ViewBinding(AddHospitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHospitalActivity_ViewBinding(final AddHospitalActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error raised when a required view is
    // absent from the layout.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tv_detail_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    this.source = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'onClick'");
    source1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    source2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHospitalActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.tv_hospital = null;
    target.tv_detail_address = null;

    // Listeners are removed and the view references dropped, so the views no longer reach the
    // activity.
    source.setOnClickListener(null);
    source = null;
    source1.setOnClickListener(null);
    source1 = null;
    source2.setOnClickListener(null);
    source2 = null;
  }
}
