/*
 * Connects GuideQrActivity to its layout in the ButterKnife style. The constructor looks up
 * iv_code, which is both a field and a click target forwarding to onClick, and root_view under
 * source, which defaults to the window's decor view. unbind clears both fields and detaches the
 * click listener, and a second unbind throws IllegalStateException.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class GuideQrActivity_ViewBinding implements Unbinder {
  private GuideQrActivity target;

  private View viewIvCode;

  public GuideQrActivity_ViewBinding(GuideQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideQrActivity_ViewBinding(final GuideQrActivity target, View source) {
    this.target = target;

    View view;
    // iv_code is found once, cast into the field, and kept in viewIvCode so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'onClick'");
    target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
    viewIvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.root_view = null;

    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
  }
}
