/*
 * Wires BindAccountActivity to its layout using Butterknife's binding helpers. The constructor
 * looks up the required tv_applyMoney view and stores it in the activity's field. It then finds
 * the tv_bind view and gives it a debouncing click listener that forwards to the activity's
 * onClick. unbind() reverses both steps, and it can run only once.
 */
package com.obterex.life.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View tvBindView;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Binds against the activity window's decor view, so the view lookups search the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tv_applyMoney = Utils.findRequiredViewAsType(source, R.id.tv_applyMoney, "field 'tv_applyMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
    tvBindView = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // The target is cleared before the views are released, so a second unbind() call fails here
    // with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_applyMoney = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // callback into the activity.
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
