/*
 * Fills CASiginLoginActivity's annotated view fields by looking up each id under a root view,
 * failing if a view is missing or of the wrong type. It also sends taps on the login view to the
 * activity's onClick through a debouncing listener; unbind undoes all of this.
 */
package com.obterex.life.new_prescribe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class CASiginLoginActivity_ViewBinding implements Unbinder {
  private CASiginLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvLoginView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public CASiginLoginActivity_ViewBinding(CASiginLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CASiginLoginActivity_ViewBinding(final CASiginLoginActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'et_pin'", EditText.class);
    // The login view is looked up once, so one instance serves both as the typed field and as the
    // saved reference for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not start two
    // SDK logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CASiginLoginActivity target = this.target;
    // Clearing target first means a second unbind call fails here rather than acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_account = null;
    target.et_pwd = null;
    target.et_pin = null;
    target.tv_login = null;
    target.cb_select = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
