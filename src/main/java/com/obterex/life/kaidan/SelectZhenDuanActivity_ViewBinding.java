/*
 * Connects a SelectZhenDuanActivity to its views. The constructor looks up each required view by
 * id under a root view and stores it in the activity's fields. Clicks on right, tv_bianbing,
 * tv_bianzheng and back all go to the activity's single onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root, so it must run after the
 * activity's layout has been set. unbind undoes the work exactly once: it clears the activity
 * fields, detaches the listeners, and throws if it is called again.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectZhenDuanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private SelectZhenDuanActivity target;

  private View rightView;

  private View tvBianbingView;

  private View tvBianzhengView;

  /**
   * back has no activity field, so this is the only reference kept to it, and it exists just so
   * unbind can remove its listener.
   */
  private View backView;

  /**
   * The decor view is the lookup root, so every id below must exist somewhere in the window once
   * the content view is set, or the required lookups throw.
   */
  public SelectZhenDuanActivity_ViewBinding(SelectZhenDuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectZhenDuanActivity_ViewBinding(final SelectZhenDuanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has a different type; the
    // quoted text only names the binding in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // For views with both a field and a click handler, the raw view is found first, then cast for
    // the field and also kept so its listener can be removed later.
    view = Utils.findRequiredView(source, com.lxj.xpopup.R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, com.lxj.xpopup.R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second tap
    // on any bound view right after the first is ignored. The tapped view is passed on so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_zhenduan = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.zdRecyclerView = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.zdRecyclerView, "field 'zdRecyclerView'", RecyclerView.class);
    target.et_zhenduan = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.et_zhenduan, "field 'et_zhenduan'", EditText.class);
    target.ll_bianbing = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.bbRecyclerView = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.bbRecyclerView, "field 'bbRecyclerView'", RecyclerView.class);
    target.et_bianbing = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.et_bianbing, "field 'et_bianbing'", EditText.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.bzRecyclerView = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.bzRecyclerView, "field 'bzRecyclerView'", RecyclerView.class);
    target.et_bianzheng = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.et_bianzheng, "field 'et_bianzheng'", EditText.class);
    target.ll_zhenduan1 = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.ll_zhenduan1, "field 'll_zhenduan1'", LinearLayout.class);
    target.ll_zhenduan2 = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.ll_zhenduan2, "field 'll_zhenduan2'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.seldelio.odoctor.R.id.tv_bianbing, "field 'tv_bianbing' and method 'onClick'");
    target.tv_bianbing = Utils.castView(view, com.seldelio.odoctor.R.id.tv_bianbing, "field 'tv_bianbing'", TextView.class);
    tvBianbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.seldelio.odoctor.R.id.tv_bianzheng, "field 'tv_bianzheng' and method 'onClick'");
    target.tv_bianzheng = Utils.castView(view, com.seldelio.odoctor.R.id.tv_bianzheng, "field 'tv_bianzheng'", TextView.class);
    tvBianzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.historyRecycler = Utils.findRequiredViewAsType(source, com.seldelio.odoctor.R.id.historyRecycler, "field 'historyRecycler'", RecyclerView.class);
    // back is bound for clicks only, which is why the message names just the method and no target
    // field is assigned.
    view = Utils.findRequiredView(source, com.seldelio.odoctor.R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies and clears target first, so a repeated unbind hits the exception instead of nulling
    // fields twice.
    SelectZhenDuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.ll_zhenduan = null;
    target.zdRecyclerView = null;
    target.et_zhenduan = null;
    target.ll_bianbing = null;
    target.bbRecyclerView = null;
    target.et_bianbing = null;
    target.ll_bianzheng = null;
    target.bzRecyclerView = null;
    target.et_bianzheng = null;
    target.ll_zhenduan1 = null;
    target.ll_zhenduan2 = null;
    target.tv_bianbing = null;
    target.tv_bianzheng = null;
    target.refreshLayout = null;
    target.historyRecycler = null;

    // Listeners are removed because the anonymous classes capture the activity, and the views
    // would otherwise keep referring to it.
    rightView.setOnClickListener(null);
    rightView = null;
    tvBianbingView.setOnClickListener(null);
    tvBianbingView = null;
    tvBianzhengView.setOnClickListener(null);
    tvBianzhengView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
