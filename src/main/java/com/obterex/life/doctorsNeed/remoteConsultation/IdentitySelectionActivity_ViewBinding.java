/*
 * Wires IdentitySelectionActivity's clicks. The one-argument constructor looks up views under the
 * activity's decor view. The ll_apply and ll_consultation views each get a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick. Both views are kept
 * in fields so unbind can remove their listeners and drop the references. unbind throws
 * IllegalStateException if the target has already been cleared.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class IdentitySelectionActivity_ViewBinding implements Unbinder {
  private IdentitySelectionActivity target;

  private View view7f0902bc;

  private View view7f0902da;

  public IdentitySelectionActivity_ViewBinding(IdentitySelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentitySelectionActivity_ViewBinding(final IdentitySelectionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClick'");
    view7f0902bc = view;
    // DebouncingOnClickListener calls doClick for a click and ignores a rapid repeat, so one tap
    // does not open the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consultation, "method 'onClick'");
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
