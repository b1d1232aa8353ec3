/*
 * Connects AcceptsTimeSetActivity's root layout and five wheel fields to views found in the given
 * source view, and sends clicks on tv_save to its onClick; unbind clears these links again.
 * tv_save is looked up only for its click listener and is never stored in a field on the activity.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.seldelio.odoctor.R;

public class AcceptsTimeSetActivity_ViewBinding implements Unbinder {
  private AcceptsTimeSetActivity target;

  private View tvSaveView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public AcceptsTimeSetActivity_ViewBinding(AcceptsTimeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if its id is missing from the layout or has the wrong type, instead
   * of leaving a null field.
   */
  public AcceptsTimeSetActivity_ViewBinding(final AcceptsTimeSetActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.wv1 = Utils.findRequiredViewAsType(source, R.id.wv1, "field 'wv1'", MyWheelView.class);
    target.wv2 = Utils.findRequiredViewAsType(source, R.id.wv2, "field 'wv2'", MyWheelView.class);
    target.wv3 = Utils.findRequiredViewAsType(source, R.id.wv3, "field 'wv3'", MyWheelView.class);
    target.wv4 = Utils.findRequiredViewAsType(source, R.id.wv4, "field 'wv4'", MyWheelView.class);
    target.wv5 = Utils.findRequiredViewAsType(source, R.id.wv5, "field 'wv5'", MyWheelView.class);
    // Kept in tvSaveView only so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // Debounced so that a rapid double tap on save does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcceptsTimeSetActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.wv1 = null;
    target.wv2 = null;
    target.wv3 = null;
    target.wv4 = null;
    target.wv5 = null;

    // Removes the listener so the save button no longer refers back to the activity once bindings
    // are cleared.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
