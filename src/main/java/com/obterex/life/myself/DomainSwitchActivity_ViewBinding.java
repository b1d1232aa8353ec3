/*
 * Connects DomainSwitchActivity's label and edit field to their views and routes taps on tv_save
 * to its onClick. unbind clears those fields and detaches the listener. The save view is kept in a
 * field only so that unbind can remove the listener from it.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class DomainSwitchActivity_ViewBinding implements Unbinder {
  private DomainSwitchActivity target;

  private View tvSaveView;

  public DomainSwitchActivity_ViewBinding(DomainSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DomainSwitchActivity_ViewBinding(final DomainSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.tv_domain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tv_domain'", TextView.class);
    target.et_domain = Utils.findRequiredViewAsType(source, R.id.et_domain, "field 'et_domain'", EditText.class);
    // The description string names the bound method in the error thrown when tv_save is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // The debouncing listener ignores further clicks until the main thread's current pass ends, so
    // a quick double tap stores the address once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DomainSwitchActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_domain = null;
    target.et_domain = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
