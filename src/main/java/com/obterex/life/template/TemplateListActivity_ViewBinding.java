/*
 * Looks up TemplateListActivity's search icon, refresh layout and list in a view tree and assigns
 * them to its fields. It routes clicks on the search icon and the add button to the activity's
 * onClick, and unbind undoes all of this.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xys.libzxing.R;

public class TemplateListActivity_ViewBinding implements Unbinder {
  private TemplateListActivity target;

  /**
   * Views that got click listeners are kept here so that unbind can detach the listeners after the
   * activity's fields are cleared.
   */
  private View rightImgView;

  private View addTemplateView;

  public TemplateListActivity_ViewBinding(TemplateListActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TemplateListActivity_ViewBinding(final TemplateListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    // These IDs come from the com.xys.libzxing R class, while the others use com.seldelio.odoctor.R.
    // Both must resolve to the same ID as the layout for the lookup to succeed.
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing view or one of the wrong type makes these lookups throw at bind time rather than
    // later when the view is used.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.seldelio.odoctor.R.id.add_template, "method 'onClick'");
    addTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateListActivity target = this.target;
    // Guards against a second unbind; target is nulled first so that any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    rightImgView.setOnClickListener(null);
    rightImgView = null;
    addTemplateView.setOnClickListener(null);
    addTemplateView = null;
  }
}
