/*
 * Assigns the exam form's item field, department text, department container and instructions text
 * to KaiDanProjectFragment2. Taps on the instructions row and the department row go to its
 * onClick. The tap targets are separate views from the bound fields: ll_zxks is only a field whose
 * visibility refreshStatusView sets, while ll_zxks1 is the view that takes the department tap.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.life.utils.CleanableEditText;
import com.seldelio.odoctor.R;

/**
 * Binds the exam form's views and its two click targets to KaiDanProjectFragment2.
 */
public class KaiDanProjectFragment2_ViewBinding implements Unbinder {
  private KaiDanProjectFragment2 target;

  private View llZhutuoView;

  private View llZxks1View;

  /**
   * source is the fragment's inflated view; there is no constructor that searches a window.
   */
  public KaiDanProjectFragment2_ViewBinding(final KaiDanProjectFragment2 target, View source) {
    this.target = target;

    View view;
    // et_project must be a CleanableEditText in the layout, or the cast check fails at bind time.
    target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", CleanableEditText.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    target.ll_zxks = Utils.findRequiredViewAsType(source, R.id.ll_zxks, "field 'll_zxks'", LinearLayout.class);
    target.tv_zhutuo = Utils.findRequiredViewAsType(source, R.id.tv_zhutuo, "field 'tv_zhutuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhutuo, "method 'onClick'");
    llZhutuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second tap target. Each view is also kept in its
    // own field so unbind can detach its listener.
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
    KaiDanProjectFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_project = null;
    target.tv_keshi = null;
    target.ll_zxks = null;
    target.tv_zhutuo = null;

    // Listeners are removed through the stored views, because these two rows have no fields on the
    // fragment.
    llZhutuoView.setOnClickListener(null);
    llZhutuoView = null;
    llZxks1View.setOnClickListener(null);
    llZxks1View = null;
  }
}
