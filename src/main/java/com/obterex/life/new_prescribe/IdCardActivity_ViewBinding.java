/*
 * Wires IdCardActivity's three view fields to views found under the decor view or a given root.
 * Clicks on tv_select go through a DebouncingOnClickListener to the activity's onClick. unbind
 * clears the fields and that listener; it can run only once.
 */
package com.obterex.life.new_prescribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class IdCardActivity_ViewBinding implements Unbinder {
  private IdCardActivity target;

  private View selectView;

  public IdCardActivity_ViewBinding(IdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    // Kept so that unbind can remove the click listener after the activity's own field has been
    // cleared.
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.tv_select = null;
    target.iv_photo = null;
    target.root_view = null;

    // Removing the listener breaks its reference to the captured target activity.
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
