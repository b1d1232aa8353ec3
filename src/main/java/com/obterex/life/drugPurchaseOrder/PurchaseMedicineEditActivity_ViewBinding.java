/*
 * Binds PurchaseMedicineEditActivity's views. Each required view is found under the source root,
 * cast to the field's type and assigned to the activity. The four clickable views (tv_clean,
 * tv_switch, back and the XPopup right view) get debouncing listeners that all call the activity's
 * single onClick. unbind clears the fields, detaches the listeners and throws if it is called a
 * second time.
 */
package com.obterex.life.drugPurchaseOrder;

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

public class PurchaseMedicineEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private PurchaseMedicineEditActivity target;

  private View tvCleanView;

  private View tvSwitchView;

  private View backView;

  private View rightView;

  public PurchaseMedicineEditActivity_ViewBinding(PurchaseMedicineEditActivity target) {
    // Uses the decor view as the search root, so the activity's content must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseMedicineEditActivity_ViewBinding(final PurchaseMedicineEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Here root_view is a LinearLayout, so the layout's root_view must be of that type or the cast
    // check throws.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    // tv_clean and tv_switch are both fields and click targets, so each view is looked up once,
    // cast for its field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    tvCleanView = view;
    // Debounced: clicks that arrive before the previous one has been handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // et_input is bound as a field only; no listener is attached to it here.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.alphaKeyboard = Utils.findRequiredViewAsType(source, R.id.alphaKeyboard, "field 'alphaKeyboard'", KeyboardView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboardView.class);
    target.height_view = Utils.findRequiredViewAsType(source, R.id.height_view, "field 'height_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id comes from the XPopup library's R class rather than this app's resources.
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
    PurchaseMedicineEditActivity target = this.target;
    // Throws on a second unbind, before any field is cleared.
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

    // Each listener is detached before its reference is dropped, so the views keep no callback
    // into the activity.
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
