/*
 * Binds LoginSetActivity's three view fields and sends clicks on them to its onClick. The
 * constructor finds each view by id in the source, stores it in the target's field, and keeps its
 * own reference for later. unbind clears the target's fields, detaches the three click listeners
 * and drops its own references. Because it also nulls target, unbind may run only once.
 */
package com.obterex.life.login_set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class LoginSetActivity_ViewBinding implements Unbinder {
  private LoginSetActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after the target's
   * fields are nulled.
   */
  private View cbGestureView;

  private View tvModifyGestureView;

  private View cbFingerprintView;

  public LoginSetActivity_ViewBinding(LoginSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSetActivity_ViewBinding(final LoginSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, and its message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.cb_gesture, "field 'cb_gesture' and method 'onClick'");
    target.cb_gesture = Utils.castView(view, R.id.cb_gesture, "field 'cb_gesture'", CheckBox.class);
    cbGestureView = view;
    // DebouncingOnClickListener passes the click on to doClick and drops rapid repeat clicks. All
    // three views share the one onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modifyGesture, "field 'tv_modifyGesture' and method 'onClick'");
    target.tv_modifyGesture = Utils.castView(view, R.id.tv_modifyGesture, "field 'tv_modifyGesture'", TextView.class);
    tvModifyGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_fingerprint, "field 'cb_fingerprint' and method 'onClick'");
    target.cb_fingerprint = Utils.castView(view, R.id.cb_fingerprint, "field 'cb_fingerprint'", CheckBox.class);
    cbFingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of touching views that are already
    // cleared.
    this.target = null;

    target.cb_gesture = null;
    target.tv_modifyGesture = null;
    target.cb_fingerprint = null;

    cbGestureView.setOnClickListener(null);
    cbGestureView = null;
    tvModifyGestureView.setOnClickListener(null);
    tvModifyGestureView = null;
    cbFingerprintView.setOnClickListener(null);
    cbFingerprintView = null;
  }
}
