/*
 * Connects the fragment's annotated fields and its onClick handler to the views of an inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id and assigns it to
 * the target's fields. It also keeps the two clickable views so that unbind can detach their
 * listeners, after which the fragment's view fields are null.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.life.utils.CleanableEditText;
import com.seldelio.odoctor.R;

public class KaiDanProjectFragment4_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as the already-cleared marker.
   */
  private KaiDanProjectFragment4 target;

  private View zhutuoView;

  private View zxksView;

  public KaiDanProjectFragment4_ViewBinding(final KaiDanProjectFragment4 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or the view is not of the given class, so
    // the layout must contain all of these ids.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    target.tv_buwei = Utils.findRequiredViewAsType(source, R.id.tv_buwei, "field 'tv_buwei'", TextView.class);
    target.tv_zhutuo = Utils.findRequiredViewAsType(source, R.id.tv_zhutuo, "field 'tv_zhutuo'", TextView.class);
    target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", CleanableEditText.class);
    target.et_sl = Utils.findRequiredViewAsType(source, R.id.et_sl, "field 'et_sl'", EditText.class);
    target.et_pl = Utils.findRequiredViewAsType(source, R.id.et_pl, "field 'et_pl'", CleanableEditText.class);
    target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
    target.ll_zxks = Utils.findRequiredViewAsType(source, R.id.ll_zxks, "field 'll_zxks'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zhutuo, "method 'onClick'");
    zhutuoView = view;
    // Debouncing drops rapid repeat clicks; both views route to the same onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxks1, "method 'onClick'");
    zxksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KaiDanProjectFragment4 target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_keshi = null;
    target.tv_buwei = null;
    target.tv_zhutuo = null;
    target.et_project = null;
    target.et_sl = null;
    target.et_pl = null;
    target.ll_pl = null;
    target.ll_zxks = null;

    // Removing the listeners stops the layout's views from keeping the fragment reachable through
    // the anonymous listeners.
    zhutuoView.setOnClickListener(null);
    zhutuoView = null;
    zxksView.setOnClickListener(null);
    zxksView = null;
  }
}
