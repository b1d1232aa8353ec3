/*
 * Binds the western-medicine edit activity's views by id and routes the clicks of four of them to
 * the activity's onClick. The constructor fills the activity's fields and attaches listeners,
 * keeping each clickable view in its own field. unbind nulls the activity's fields, detaches those
 * listeners, and may be called only once.
 */
package com.obterex.life.electronicPrescribe;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.seldelio.odoctor.R;

public class WesternMedicineEditActivity_ViewBinding implements Unbinder {
  private WesternMedicineEditActivity target;

  /**
   * view1 to view4 keep the clicked views so that unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  public WesternMedicineEditActivity_ViewBinding(WesternMedicineEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WesternMedicineEditActivity_ViewBinding(final WesternMedicineEditActivity target,
      View source) {
    this.target = target;

    // This single local is reused for each view that needs both a field and a listener.
    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    view1 = view;
    // The debouncing listener drops taps that repeat too quickly before handing the view to
    // onClick, which tells the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.alphaKeyboard = Utils.findRequiredViewAsType(source, R.id.alphaKeyboard, "field 'alphaKeyboard'", KeyboardView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboardView.class);
    target.height_view = Utils.findRequiredViewAsType(source, R.id.height_view, "field 'height_view'", TextView.class);
    // back and right are wired only for clicks and have no field, so the activity can reach them
    // only through onClick's argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WesternMedicineEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_clean = null;
    target.tv_switch = null;
    target.recyclerView = null;
    target.et_input = null;
    target.searchRecycler = null;
    target.alphaKeyboard = null;
    target.numberKeyboard = null;
    target.height_view = null;

    // Removing the listeners stops these views from holding the activity through their anonymous
    // click classes. This is why unbind throws if called twice, as view1 would already be null.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
