/*
 * Binds ChatFragment2's tv_expand_or_fold2 field and attaches debouncing click listeners to it and
 * to tv_report, both calling the fragment's onClick; unbind, allowed once, nulls the field and
 * removes both listeners.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ChatFragment2_ViewBinding implements Unbinder {
  private ChatFragment2 target;

  private View tvExpandOrFold2View;

  private View tvReportView;

  public ChatFragment2_ViewBinding(final ChatFragment2 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or is not a TextView, so layout changes surface at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_expand_or_fold2, "field 'tv_expand_or_fold2' and method 'onClick'");
    target.tv_expand_or_fold2 = Utils.castView(view, R.id.tv_expand_or_fold2, "field 'tv_expand_or_fold2'", TextView.class);
    tvExpandOrFold2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; the view is kept in tvReportView just so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment2 target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expand_or_fold2 = null;

    tvExpandOrFold2View.setOnClickListener(null);
    tvExpandOrFold2View = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
