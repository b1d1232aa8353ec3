/*
 * Binds the fragment's views and click handlers to its layout. The constructor looks up each view
 * by id in source, assigns it to the matching fragment field and wires two clickable rows to
 * forward clicks to the fragment's onClick. unbind reverses this: it nulls the fields, detaches
 * both listeners and can only be called once.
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

public class KaiDanProjectFragment3_ViewBinding implements Unbinder {
  private KaiDanProjectFragment3 target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View llZhutuoView;

  private View llZxks1View;

  public KaiDanProjectFragment3_ViewBinding(final KaiDanProjectFragment3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type. The
    // string names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    target.tv_zhutuo = Utils.findRequiredViewAsType(source, R.id.tv_zhutuo, "field 'tv_zhutuo'", TextView.class);
    target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", CleanableEditText.class);
    target.et_zl = Utils.findRequiredViewAsType(source, R.id.et_zl, "field 'et_zl'", EditText.class);
    target.et_dl = Utils.findRequiredViewAsType(source, R.id.et_dl, "field 'et_dl'", EditText.class);
    target.et_pl = Utils.findRequiredViewAsType(source, R.id.et_pl, "field 'et_pl'", CleanableEditText.class);
    target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
    target.ll_zxks = Utils.findRequiredViewAsType(source, R.id.ll_zxks, "field 'll_zxks'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zhutuo, "method 'onClick'");
    llZhutuoView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxks1, "method 'onClick'");
    llZxks1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KaiDanProjectFragment3 target = this.target;
    // Clearing target first makes a second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_keshi = null;
    target.tv_zhutuo = null;
    target.et_project = null;
    target.et_zl = null;
    target.et_dl = null;
    target.et_pl = null;
    target.ll_pl = null;
    target.ll_zxks = null;

    // Removing the listeners drops the views' references to the fragment.
    llZhutuoView.setOnClickListener(null);
    llZhutuoView = null;
    llZxks1View.setOnClickListener(null);
    llZxks1View = null;
  }
}
