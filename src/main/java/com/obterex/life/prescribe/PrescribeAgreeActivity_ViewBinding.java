/*
 * Binds PrescribeAgreeActivity's three views by id from a root view and routes clicks on back and
 * share to the activity's onClick. unbind reverses both steps and can only run once.
 */
package com.obterex.life.prescribe;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PrescribeAgreeActivity_ViewBinding implements Unbinder {
  private PrescribeAgreeActivity target;

  private View backView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public PrescribeAgreeActivity_ViewBinding(PrescribeAgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescribeAgreeActivity_ViewBinding(final PrescribeAgreeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // shows up as an error at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.LL_webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrescribeAgreeActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webView = null;
    target.title = null;

    // Listeners are removed so the views no longer call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
