/*
 * Looks up WelocomSetActivity's text field and save button in its layout and stores the field on
 * the activity. Save taps go to onClick through a debouncing listener, and unbind clears both the
 * field and the listener.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds et_content of WelocomSetActivity and sends tv_save clicks to its onClick.
 */
public class WelocomSetActivity_ViewBinding implements Unbinder {
  private WelocomSetActivity target;

  private View tvSaveView;

  public WelocomSetActivity_ViewBinding(WelocomSetActivity target) {
    // Searching from the decor view means the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WelocomSetActivity_ViewBinding(final WelocomSetActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // A tap that comes before the previous one has been handled and clicks re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelocomSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
