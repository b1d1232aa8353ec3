/*
 * Binds GestureLoginActivity's views for ButterKnife. The constructor finds each required view by
 * ID, casts it into the activity's field, and routes clicks on the forget-password TextView to
 * onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the root, so the content view must be set first. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.obterex.life.login_register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.life.login_set.gesture.GestureLockDisplayView;
import com.obterex.life.login_set.gesture.GestureLockLayout;
import com.seldelio.odoctor.R;

public class GestureLoginActivity_ViewBinding implements Unbinder {
  private GestureLoginActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View tvForgetPasswordView;

  public GestureLoginActivity_ViewBinding(GestureLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GestureLoginActivity_ViewBinding(final GestureLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the ID is missing or has another type, and its
    // message quotes the field name.
    target.mLockDisplayView = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mLockDisplayView'", GestureLockDisplayView.class);
    target.mSettingHintText = Utils.findRequiredViewAsType(source, R.id.setting_hint, "field 'mSettingHintText'", TextView.class);
    target.mGestureLockLayout = Utils.findRequiredViewAsType(source, R.id.gesture_view, "field 'mGestureLockLayout'", GestureLockLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword' and method 'onViewClicked'");
    target.tv_forgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'tv_forgetPassword'", TextView.class);
    tvForgetPasswordView = view;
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
    GestureLoginActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLockDisplayView = null;
    target.mSettingHintText = null;
    target.mGestureLockLayout = null;
    target.tv_forgetPassword = null;
    target.hintTV = null;

    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
