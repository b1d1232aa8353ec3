/*
 * Finds et_content and the save button under the activity's root, and routes save clicks to
 * onClick through a listener that drops rapid repeats; unbind clears both.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class AddcommonLanguageActivity_ViewBinding implements Unbinder {
  private AddcommonLanguageActivity target;

  private View tvSaveView;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public AddcommonLanguageActivity_ViewBinding(AddcommonLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddcommonLanguageActivity_ViewBinding(final AddcommonLanguageActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    // tv_save has no field, so only the view reference is kept, for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddcommonLanguageActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
