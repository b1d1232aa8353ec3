/*
 * Binds the classics fragment's refresh layout, list and root container from its inflated view,
 * failing at once if any is missing, and clears them on unbind. The root container is the view the
 * selection popup is shown against.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectTemplateClassicsFragment_ViewBinding implements Unbinder {
  private SelectTemplateClassicsFragment target;

  public SelectTemplateClassicsFragment_ViewBinding(SelectTemplateClassicsFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectTemplateClassicsFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.root_view = null;
  }
}
