/*
 * Connects CommonManageActivity's annotated fields and its add-button click handler to the views
 * under a root view, and undoes this in unbind. The add button's listener forwards each click to
 * target.onClick.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class CommonManageActivity_ViewBinding implements Unbinder {
  private CommonManageActivity target;

  private View view2131231972;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public CommonManageActivity_ViewBinding(CommonManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonManageActivity_ViewBinding(final CommonManageActivity target, View source) {
    this.target = target;

    View view;
    // The add view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131231972 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonManageActivity target = this.target;
    // A second unbind fails, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.rv_title = null;
    target.rv_content = null;

    view2131231972.setOnClickListener(null);
    view2131231972 = null;
  }
}
