/*
 * Connects LoginCodeFragment to its inflated layout: the constructor looks up each view by id,
 * checks its type, and stores it in the fragment's fields. The tv_code, tv_login and tv_register
 * views get debouncing click listeners that all forward to the fragment's single onClick. unbind
 * clears those fields and detaches the listeners.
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

public class LoginCodeFragment_ViewBinding implements Unbinder {
  private LoginCodeFragment target;

  /**
   * The three view fields hold the clickable views so unbind can remove their listeners;
   * tv_register has no matching fragment field and is kept only here.
   */
  private View view2131297862;

  private View view2131298071;

  private View view2131298209;

  public LoginCodeFragment_ViewBinding(final LoginCodeFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout or the view has the
    // wrong type, naming the field in the message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    view2131297862 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // repeated code requests or logins from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131298071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.ll_code = null;
    target.tv_reminder = null;
    target.tv_login = null;
    target.cb_select = null;
    target.tv_content = null;

    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131298071.setOnClickListener(null);
    view2131298071 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;
  }
}
