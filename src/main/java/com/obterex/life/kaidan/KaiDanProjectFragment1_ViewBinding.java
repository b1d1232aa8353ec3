/*
 * Connects KaiDanProjectFragment1 to its inflated layout: each annotated field is looked up by id
 * in the source view and cast to its declared type, and the three clickable rows get debouncing
 * listeners that forward to the fragment's onClick. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once per binding.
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

public class KaiDanProjectFragment1_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private KaiDanProjectFragment1 target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View view7f0902dd;

  private View view7f0903a2;

  private View view7f0903aa;

  public KaiDanProjectFragment1_ViewBinding(final KaiDanProjectFragment1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or of another type, with the quoted field
    // name in the message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
    target.et_guige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'et_guige'", CleanableEditText.class);
    target.et_caiji = Utils.findRequiredViewAsType(source, R.id.et_caiji, "field 'et_caiji'", CleanableEditText.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    // ll_cyks is both a field and a click source, so it is found once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_cyks, "field 'll_cyks' and method 'onClick'");
    target.ll_cyks = Utils.castView(view, R.id.ll_cyks, "field 'll_cyks'", LinearLayout.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cyks = Utils.findRequiredViewAsType(source, R.id.tv_cyks, "field 'tv_cyks'", TextView.class);
    target.tv_zhutuo = Utils.findRequiredViewAsType(source, R.id.tv_zhutuo, "field 'tv_zhutuo'", TextView.class);
    target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", CleanableEditText.class);
    target.ll_gg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'll_gg'", LinearLayout.class);
    target.ll_zxks = Utils.findRequiredViewAsType(source, R.id.ll_zxks, "field 'll_zxks'", LinearLayout.class);
    target.ll_cj = Utils.findRequiredViewAsType(source, R.id.ll_cj, "field 'll_cj'", LinearLayout.class);
    // ll_zhutuo and ll_zxks1 have no matching field and only forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.ll_zhutuo, "method 'onClick'");
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxks1, "method 'onClick'");
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KaiDanProjectFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.ll_guige = null;
    target.et_guige = null;
    target.et_caiji = null;
    target.tv_keshi = null;
    target.ll_cyks = null;
    target.tv_cyks = null;
    target.tv_zhutuo = null;
    target.et_project = null;
    target.ll_gg = null;
    target.ll_zxks = null;
    target.ll_cj = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
  }
}
