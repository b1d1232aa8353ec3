/*
 * Looks up ten views of TemplateMedicineEdit1Activity, the titles, total, settings icon, two
 * lists, the spacing view and both keyboards, and assigns them to its fields. It routes clicks on
 * the settings icon, back, right and the medicine-detail view to the activity's single onClick,
 * which tells them apart by view id. unbind clears the fields and detaches the four listeners, and
 * may run only once.
 */
package com.obterex.life.template;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.seldelio.odoctor.R;

public class TemplateMedicineEdit1Activity_ViewBinding implements Unbinder {
  private TemplateMedicineEdit1Activity target;

  /**
   * These four views carry click listeners; only iv_set is also an activity field, so back, right
   * and tv_medicine_detail are reachable only through these references.
   */
  private View iv_setView;

  private View backView;

  private View rightView;

  private View tv_medicine_detailView;

  public TemplateMedicineEdit1Activity_ViewBinding(TemplateMedicineEdit1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateMedicineEdit1Activity_ViewBinding(final TemplateMedicineEdit1Activity target,
      View source) {
    this.target = target;

    View view;
    // Here root_view is looked up as a RelativeLayout; a layout whose root_view has a different
    // class makes this lookup throw.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // iv_set is looked up once and used twice: it is cast into the field and it also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'onClick'");
    target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    iv_setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.height_view = Utils.findRequiredViewAsType(source, R.id.height_view, "field 'height_view'", TextView.class);
    // The letter keyboard is the platform KeyboardView, while the number keyboard is the project's
    // NumberKeyboardView.
    target.alphaKeyboard = Utils.findRequiredViewAsType(source, R.id.alphaKeyboard, "field 'alphaKeyboard'", KeyboardView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboardView.class);
    // back, right and tv_medicine_detail are required views that only forward clicks; a layout
    // without any of them makes binding throw.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_detail, "method 'onClick'");
    tv_medicine_detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateMedicineEdit1Activity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_total = null;
    target.iv_set = null;
    target.recyclerView = null;
    target.searchRecycler = null;
    target.height_view = null;
    target.alphaKeyboard = null;
    target.numberKeyboard = null;

    // Listeners are set to null so that the views no longer hold the activity through the
    // anonymous click handlers.
    iv_setView.setOnClickListener(null);
    iv_setView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    tv_medicine_detailView.setOnClickListener(null);
    tv_medicine_detailView = null;
  }
}
