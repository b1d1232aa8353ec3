/*
 * Binds EditPersonalDataActivity's et_content field and routes taps on tv_save to onClick, which
 * then switches on the view id. unbind nulls the field and removes the listener, and a second
 * unbind throws.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class EditPersonalDataActivity_ViewBinding implements Unbinder {
  private EditPersonalDataActivity target;

  private View tvSaveView;

  public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalDataActivity_ViewBinding(final EditPersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // tv_save is required; a layout without it makes this lookup throw, with the method name in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
