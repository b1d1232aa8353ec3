/*
 * Connects a FingerprintLoginActivity to its views. The constructor finds root_view and tv_phone
 * under the decor view or a given root, and sends clicks on tv_verify and tv_changeType to the
 * activity's onClick through debouncing listeners. unbind clears those fields and listeners once
 * and throws on a second call.
 */
package com.obterex.life.login_register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class FingerprintLoginActivity_ViewBinding implements Unbinder {
  private FingerprintLoginActivity target;

  private View tvVerifyView;

  private View tvChangeTypeView;

  public FingerprintLoginActivity_ViewBinding(FingerprintLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintLoginActivity_ViewBinding(final FingerprintLoginActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The two buttons have no activity field; the views are kept only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onClick'");
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeType, "method 'onClick'");
    tvChangeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw rather than repeat the
    // work.
    this.target = null;

    target.root_view = null;
    target.tv_phone = null;

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvChangeTypeView.setOnClickListener(null);
    tvChangeTypeView = null;
  }
}
