/*
 * Binds WithdrawSuccessActivity's three display fields and routes taps on tv_gotIt to its onClick,
 * keeping that view so unbind can remove the listener. The one-argument constructor searches the
 * activity's decor view; unbind nulls the fields, detaches the listener and throws if called a
 * second time.
 */
package com.obterex.life.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View view2131297991;

  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // tv_gotIt has no field in the activity; findRequiredView still throws if the layout lacks it,
    // and the stored reference is what unbind later clears.
    view = Utils.findRequiredView(source, R.id.tv_gotIt, "method 'onClick'");
    view2131297991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // target is cleared before the fields, so any repeat call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.avatar = null;
    target.tv_account = null;

    view2131297991.setOnClickListener(null);
    view2131297991 = null;
  }
}
