/*
 * Connects RegisterActivity's annotated fields and its onClick handler to the inflated views. The
 * constructor looks up each id under the source view, checks its type and assigns it to the
 * matching activity field. The five clickable views also get a debouncing listener that forwards
 * to RegisterActivity.onClick. unbind reverses all of this and may run only once.
 */
package com.obterex.life.login_register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131297862;

  private View view2131296856;

  private View view2131296949;

  private View view2131297094;

  private View view2131298209;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails right away with a message naming the field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // For clickable views, lookup and cast are separate steps, so the same view can be kept in its
    // field and given a listener. DebouncingOnClickListener ignores rapid repeat clicks before
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    view2131297862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_seePwd, "field 'iv_seePwd' and method 'onClick'");
    target.iv_seePwd = Utils.castView(view, R.id.iv_seePwd, "field 'iv_seePwd'", ImageView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organiz, "field 'll_organiz' and method 'onClick'");
    target.ll_organiz = Utils.castView(view, R.id.ll_organiz, "field 'll_organiz'", LinearLayout.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_organiz = Utils.findRequiredViewAsType(source, R.id.tv_organiz, "field 'tv_organiz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first means a second unbind throws instead of acting on fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views after unbind.
    target.root_view = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.et_pwd = null;
    target.iv_seePwd = null;
    target.ll_address = null;
    target.tv_address = null;
    target.ll_organiz = null;
    target.tv_organiz = null;
    target.tv_register = null;
    target.cb_select = null;
    target.tv_content = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // forwarding closure.
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;
  }
}
