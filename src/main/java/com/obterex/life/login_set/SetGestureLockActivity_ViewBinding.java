/*
 * Binds the activity's view fields to views found by id in a source view, and routes clicks on the
 * forget-password TextView to onViewClicked. The one-argument constructor uses the window's decor
 * view as the source. unbind nulls every bound field and the click listener; it works once, and a
 * second call throws IllegalStateException.
 */
package com.obterex.life.login_set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.life.login_set.gesture.GestureLockDisplayView;
import com.obterex.life.login_set.gesture.GestureLockLayout;
import com.seldelio.odoctor.R;

public class SetGestureLockActivity_ViewBinding implements Unbinder {
  private SetGestureLockActivity target;

  /**
   * Kept so unbind can detach the click listener from the forget-password view.
   */
  private View view2131297980;

  public SetGestureLockActivity_ViewBinding(SetGestureLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetGestureLockActivity_ViewBinding(final SetGestureLockActivity target, View source) {
    this.target = target;

    View view;
    target.mLockDisplayView = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mLockDisplayView'", GestureLockDisplayView.class);
    target.mSettingHintText = Utils.findRequiredViewAsType(source, R.id.setting_hint, "field 'mSettingHintText'", TextView.class);
    target.mGestureLockLayout = Utils.findRequiredViewAsType(source, R.id.gesture_view, "field 'mGestureLockLayout'", GestureLockLayout.class);
    // This uses findRequiredView then castView because the same view also gets the click listener
    // below. The description names both the field and the method for the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword' and method 'onViewClicked'");
    target.tv_forgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'tv_forgetPassword'", TextView.class);
    view2131297980 = view;
    // Suppresses repeated clicks that arrive in quick succession, so onViewClicked is not run
    // several times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SetGestureLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of nulling the
    // fields again.
    this.target = null;

    target.mLockDisplayView = null;
    target.mSettingHintText = null;
    target.mGestureLockLayout = null;
    target.tv_forgetPassword = null;
    target.hintTV = null;

    view2131297980.setOnClickListener(null);
    view2131297980 = null;
  }
}
