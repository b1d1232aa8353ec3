/*
 * Binds views from WithdrawActivity's layout into the activity's fields and wires six clickable
 * views to the activity's single onClick handler, then undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the lookup root and hands off to the
 * two-argument constructor, which does the work. Each clickable view is also kept in one of the
 * private view fields so that unbind can detach its listener. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.obterex.life.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WithdrawActivity target;

  /**
   * These fields hold the clickable views only so unbind can clear their listeners; the
   * constructor fills all six, so unbind relies on the constructor having completed.
   */
  private View view2131296773;

  private View view2131296947;

  private View view2131297796;

  private View view2131298355;

  private View view2131297817;

  private View view2131298357;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here, at bind
    // time, not later in the activity.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onClick'");
    target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    view2131296947 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tv_bind_account' and method 'onClick'");
    target.tv_bind_account = Utils.castView(view, R.id.tv_bind_account, "field 'tv_bind_account'", TextView.class);
    view2131297817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_exceed = Utils.findRequiredViewAsType(source, R.id.tv_exceed, "field 'tv_exceed'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onClick'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    view2131298355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_gs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tv_gs'", TextView.class);
    target.tv_sdje = Utils.findRequiredViewAsType(source, R.id.tv_sdje, "field 'tv_sdje'", TextView.class);
    // tv_withdraw_record and tv_all get only a click listener and no field, so the activity can
    // react to them but holds no reference to them.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onClick'");
    view2131298357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view2131297796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // this.target is cleared before anything else, so a second call fails at this check instead of
    // reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.ll_account = null;
    target.avatar = null;
    target.tv_account = null;
    target.tv_bind_account = null;
    target.et_price = null;
    target.iv_clean = null;
    target.tv_exceed = null;
    target.ll_all = null;
    target.tv_price = null;
    target.ll_webview = null;
    target.tv_withdraw = null;
    target.tv_gs = null;
    target.tv_sdje = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131298355.setOnClickListener(null);
    view2131298355 = null;
    view2131298357.setOnClickListener(null);
    view2131298357 = null;
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
  }
}
