/*
 * Binds BindBankActivity's four input fields and its save button, whose clicks reach the
 * activity's onClick through a debouncing listener. The save view is kept in view2131298227 so
 * unbind can detach the listener after nulling the fields; unbind throws if called twice.
 */
package com.obterex.life.account.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.life.utils.CleanableEditText;
import com.seldelio.odoctor.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  private View view2131298227;

  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    // et_bank must be a CleanableEditText in the layout, otherwise the typed lookup throws when
    // the activity binds.
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", CleanableEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // tv_save is both a field and the click target, so it is found once, cast, stored for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131298227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_bank = null;
    target.et_name = null;
    target.et_idcard = null;
    target.et_phone = null;
    target.tv_save = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131298227.setOnClickListener(null);
    view2131298227 = null;
  }
}
