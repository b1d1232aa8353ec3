/*
 * Binds the activity's annotated view fields to views looked up in a source view and routes clicks
 * on the search icon and the add button to its onClick. unbind later nulls those fields and
 * detaches the listeners.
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

public class KaiDanTemplateListActivity_ViewBinding implements Unbinder {
  private KaiDanTemplateListActivity target;

  private View view7f09049b;

  private View view7f09006a;

  /**
   * With only the activity given, views are looked up from its window's decor view.
   */
  public KaiDanTemplateListActivity_ViewBinding(KaiDanTemplateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaiDanTemplateListActivity_ViewBinding(final KaiDanTemplateListActivity target,
      View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.xys.libzxing.R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, com.xys.libzxing.R.id.rightImg, "field 'rightImg'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view7f09049b = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_template, "field 'add_template' and method 'onClick'");
    target.add_template = Utils.castView(view, R.id.add_template, "field 'add_template'", TextView.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KaiDanTemplateListActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.rightImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.add_template = null;

    // Listeners are cleared so these views no longer hold a reference to the activity.
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
