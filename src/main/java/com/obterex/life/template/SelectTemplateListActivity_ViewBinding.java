/*
 * Binds SelectTemplateListActivity's annotated view fields to their views and routes clicks on the
 * search icon to its onClick, and unbind reverses both. Every lookup is required, so binding must
 * happen after the layout is set or it throws on the first missing view.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectTemplateListActivity_ViewBinding implements Unbinder {
  private SelectTemplateListActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View rightImgClickView;

  public SelectTemplateListActivity_ViewBinding(SelectTemplateListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTemplateListActivity_ViewBinding(final SelectTemplateListActivity target,
                                                View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.xys.libzxing.R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, com.xys.libzxing.R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgClickView = view;
    // The debouncing listener ignores a tap that comes in before the previous one has been
    // handled, so the search screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.add_template = Utils.findRequiredViewAsType(source, R.id.add_template, "field 'add_template'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTemplateListActivity target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.rightImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.add_template = null;

    rightImgClickView.setOnClickListener(null);
    rightImgClickView = null;
  }
}
