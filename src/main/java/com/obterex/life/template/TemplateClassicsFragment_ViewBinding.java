/*
 * Connects TemplateClassicsFragment's annotated view fields to the views of its inflated layout,
 * and clears them again later. The constructor looks up both required views under the source view
 * and assigns them. unbind drops those references and may be called only once.
 */
package com.obterex.life.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TemplateClassicsFragment_ViewBinding implements Unbinder {
  private TemplateClassicsFragment target;

  public TemplateClassicsFragment_ViewBinding(TemplateClassicsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TemplateClassicsFragment target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
