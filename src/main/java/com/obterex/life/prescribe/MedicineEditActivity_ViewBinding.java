/*
 * Wires MedicineEditActivity's layout into the activity. The constructor looks up each required
 * view under the source root and stores it in the activity's fields. It also attaches debouncing
 * click listeners that all forward to target.onClick, keeping each clickable view in a field of
 * its own. unbind may run once after construction: it nulls the activity's view fields and
 * detaches every listener.
 */
package com.obterex.life.prescribe;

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

/**
 * Binds the views of MedicineEditActivity's layout to its fields and routes clicks on iv_set,
 * right, back, tv_medicine_detail and tv_template to target.onClick.
 */
public class MedicineEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is how unbind detects that the
   * bindings were already released.
   */
  private MedicineEditActivity target;

  /**
   * Click targets are held here, not only in the activity, so unbind can remove their listeners
   * even for right, back, tv_medicine_detail and tv_template, which the activity has no field for.
   */
  private View ivSetView;

  private View rightView;

  private View backView;

  private View tvMedicineDetailView;

  private View tvTemplateView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public MedicineEditActivity_ViewBinding(MedicineEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the Utils call
   * throw, and fields bound before that point stay set while later ones stay null.
   */
  public MedicineEditActivity_ViewBinding(final MedicineEditActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.alphaKeyboard = Utils.findRequiredViewAsType(source, R.id.alphaKeyboard, "field 'alphaKeyboard'", KeyboardView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboardView.class);
    // iv_set is both a field and a click target, so it is fetched once as a plain View, then cast
    // for the field and kept as the view whose listener unbind removes.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'onClick'");
    target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    ivSetView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables them, so a rapid double tap reaches onClick once. The tapped view is passed on so
    // onClick can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.height_view = Utils.findRequiredViewAsType(source, R.id.height_view, "field 'height_view'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // right gets no activity field, only a click binding; the description string is what the
    // thrown error names if the id is absent.
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_detail, "method 'onClick'");
    tvMedicineDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template, "method 'onClick'");
    tvTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineEditActivity target = this.target;
    // A second call fails here instead of reaching the click-target fields, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later unbind sees null and throws.
    this.target = null;

    target.tv_title1 = null;
    target.tv_title2 = null;
    target.recyclerView = null;
    target.searchRecycler = null;
    target.tv_total = null;
    target.alphaKeyboard = null;
    target.numberKeyboard = null;
    target.iv_set = null;
    target.root_view = null;
    target.height_view = null;
    target.ll_bottom = null;

    // Removing each listener drops the anonymous class that refers back to the activity, so later
    // taps on these views no longer reach onClick.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvMedicineDetailView.setOnClickListener(null);
    tvMedicineDetailView = null;
    tvTemplateView.setOnClickListener(null);
    tvTemplateView = null;
  }
}
