/*
 * Wires LoginActivity's views for ButterKnife. The two tab TextViews are stored in fields and get
 * click listeners; the layout, the two inputs and the checkbox are only stored; the login button
 * and the forget-password link get click listeners but no fields. Every listener is a
 * DebouncingOnClickListener that passes the clicked view to LoginActivity.onClick, which switches
 * on its ID. The one-argument constructor binds against the decor view, so the content view must
 * already be set. unbind nulls the fields, detaches all four listeners, and throws
 * IllegalStateException if called twice.
 */
package com.obterex.life.login_register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four view fields below are held only so that unbind can remove their click listeners.
   */
  private View tvCodeLoginView;

  private View tvPwdLoginView;

  /**
   * This holds the tv_pwd_login button, not the tv_pwdLogin tab kept in tvPwdLoginView.
   */
  private View tvPwdLoginButtonView;

  private View tvForgetPwdView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_codeLogin, "field 'tv_codeLogin' and method 'onClick'");
    target.tv_codeLogin = Utils.castView(view, R.id.tv_codeLogin, "field 'tv_codeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwdLogin, "field 'tv_pwdLogin' and method 'onClick'");
    target.tv_pwdLogin = Utils.castView(view, R.id.tv_pwdLogin, "field 'tv_pwdLogin'", TextView.class);
    tvPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // No cast is done here, because only setOnClickListener is used on this view.
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'onClick'");
    tvPwdLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the forget-password link also go to onClick, which opens ForgetPasswordActivity
    // with type 0.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_codeLogin = null;
    target.tv_pwdLogin = null;
    target.ll_pwd = null;
    target.et_account = null;
    target.et_pwd = null;
    target.cb_agree = null;

    // Listeners are removed after the fields are cleared, using the saved views, because the
    // activity no longer holds references to the two buttons.
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    tvPwdLoginButtonView.setOnClickListener(null);
    tvPwdLoginButtonView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
