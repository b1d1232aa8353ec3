/*
 * Binds PurchaseChieseMedicineEditActivity's views. The constructor finds each required view under
 * the source root, casts it to the field's declared type and stores it on the activity. It also
 * attaches debouncing click listeners, and all five clickable views route to the same onClick,
 * which must tell them apart by id. The clickable views are held here so unbind can detach their
 * listeners. unbind may run only once; it clears every bound field and listener.
 */
package com.obterex.life.drugPurchaseOrder;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.seldelio.odoctor.R;

public class PurchaseChieseMedicineEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private PurchaseChieseMedicineEditActivity target;

  private View tvMedicineDetailView;

  private View ivSetView;

  private View backView;

  private View llTitleView;

  private View rightView;

  public PurchaseChieseMedicineEditActivity_ViewBinding(
      PurchaseChieseMedicineEditActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseChieseMedicineEditActivity_ViewBinding(
      final PurchaseChieseMedicineEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a RelativeLayout; the quoted
    // text names the field in the error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // tv_medicine_detail is both a field and a click target, so the view is found once, cast for
    // the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_medicine_detail, "field 'tv_medicine_detail' and method 'onClick'");
    target.tv_medicine_detail = Utils.castView(view, R.id.tv_medicine_detail, "field 'tv_medicine_detail'", TextView.class);
    tvMedicineDetailView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'onClick'");
    target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.height_view = Utils.findRequiredViewAsType(source, R.id.height_view, "field 'height_view'", TextView.class);
    // The letter keyboard is a platform KeyboardView, while the number keyboard is the base
    // library's NumberKeyboardView.
    target.alphaKeyboard = Utils.findRequiredViewAsType(source, R.id.alphaKeyboard, "field 'alphaKeyboard'", KeyboardView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboardView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // back, ll_title and right are click targets only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onClick'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right id comes from the XPopup library's R class, not this app's, so the layout must
    // contain a view with that library id.
    view = Utils.findRequiredView(source, com.lxj.xpopup.R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseChieseMedicineEditActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_total = null;
    target.tv_medicine_detail = null;
    target.iv_set = null;
    target.recyclerView = null;
    target.searchRecycler = null;
    target.height_view = null;
    target.alphaKeyboard = null;
    target.numberKeyboard = null;
    target.ll_bottom = null;

    // Removing each listener drops the views' callback into the activity before the held
    // references are cleared.
    tvMedicineDetailView.setOnClickListener(null);
    tvMedicineDetailView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    backView.setOnClickListener(null);
    backView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
