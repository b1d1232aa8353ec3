/*
 * Looks up eleven views of TemplateMedicineEdit2Activity, the titles, clear and switch buttons,
 * text input, two lists, both keyboards and a spacing view, and assigns them to its fields. It
 * routes clicks on the clear and switch texts and on back and right to the activity's onClick,
 * which tells them apart by view id. unbind clears every field and detaches the four listeners,
 * and calling it twice throws.
 */
package com.obterex.life.template;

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

public class TemplateMedicineEdit2Activity_ViewBinding implements Unbinder {
  private TemplateMedicineEdit2Activity target;

  /**
   * Views that got click listeners; tv_clean and tv_switch are also activity fields, while back
   * and right exist only here.
   */
  private View tv_cleanView;

  private View tv_switchView;

  private View backView;

  private View rightView;

  public TemplateMedicineEdit2Activity_ViewBinding(TemplateMedicineEdit2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateMedicineEdit2Activity_ViewBinding(final TemplateMedicineEdit2Activity target,
      View source) {
    this.target = target;

    View view;
    // Unlike the Edit1 screen, root_view here must be a LinearLayout or the lookup throws.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    // tv_clean and tv_switch each serve as both a field and a click target, so one lookup feeds
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    tv_cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    tv_switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // et_input is the text field that this screen has and the Edit1 screen does not.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.alphaKeyboard = Utils.findRequiredViewAsType(source, R.id.alphaKeyboard, "field 'alphaKeyboard'", KeyboardView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboardView.class);
    target.height_view = Utils.findRequiredViewAsType(source, R.id.height_view, "field 'height_view'", TextView.class);
    // back and right only forward clicks to onClick and are not stored on the activity.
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
  }

  @Override
  public void unbind() {
    TemplateMedicineEdit2Activity target = this.target;
    // A second unbind throws because target is already null.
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

    // Detaching the listeners drops the handlers' reference to the activity before the held views
    // are released.
    tv_cleanView.setOnClickListener(null);
    tv_cleanView = null;
    tv_switchView.setOnClickListener(null);
    tv_switchView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
