/*
 * Attaches a debouncing click listener to tv_complete that calls AuthenticationActivity3.onClick,
 * and removes it on unbind; no view fields are stored on the activity.
 */
package com.obterex.life.myself;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class AuthenticationActivity3_ViewBinding implements Unbinder {
  private AuthenticationActivity3 target;

  private View tvCompleteView;

  public AuthenticationActivity3_ViewBinding(AuthenticationActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * tv_complete is required, so a layout without it fails here.
   */
  public AuthenticationActivity3_ViewBinding(final AuthenticationActivity3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the listener needs clearing; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    AuthenticationActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
