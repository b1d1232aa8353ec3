/*
 * Wires DiagnosticRecordActivity's layout to its fields: a back image, the onset-date row and its
 * text, six LinearLayout containers, six EditText fields and the root layout. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with an IllegalStateException
 * that names the field.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the views of DiagnosticRecordActivity's layout to its fields and routes clicks on
 * tv_onsetDate to target.onClick (the class names this id by its numeric value).
 */
public class DiagnosticRecordActivity_ViewBinding implements Unbinder {
  private DiagnosticRecordActivity target;

  private View tvOnsetDateView;

  public DiagnosticRecordActivity_ViewBinding(DiagnosticRecordActivity target) {
    // The decor view is the root for every lookup, so this must run after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosticRecordActivity_ViewBinding(final DiagnosticRecordActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_onsetDate = Utils.findRequiredViewAsType(source, R.id.ll_onsetDate, "field 'll_onsetDate'", LinearLayout.class);
    // tv_onsetDate is both a field and a click target. It is found once as a plain View, cast for
    // the field, and kept in tvOnsetDateView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_onsetDate, "field 'tv_onsetDate' and method 'onClick'");
    target.tv_onsetDate = Utils.castView(view, R.id.tv_onsetDate, "field 'tv_onsetDate'", TextView.class);
    tvOnsetDateView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining containers and EditText fields are plain lookups; none of them takes clicks
    // through this binding.
    target.ll_zs = Utils.findRequiredViewAsType(source, R.id.ll_zs, "field 'll_zs'", LinearLayout.class);
    target.ll_xbs = Utils.findRequiredViewAsType(source, R.id.ll_xbs, "field 'll_xbs'", LinearLayout.class);
    target.ll_jws = Utils.findRequiredViewAsType(source, R.id.ll_jws, "field 'll_jws'", LinearLayout.class);
    target.ll_tgjc = Utils.findRequiredViewAsType(source, R.id.ll_tgjc, "field 'll_tgjc'", LinearLayout.class);
    target.ll_clyj = Utils.findRequiredViewAsType(source, R.id.ll_clyj, "field 'll_clyj'", LinearLayout.class);
    target.ll_gms = Utils.findRequiredViewAsType(source, R.id.ll_gms, "field 'll_gms'", LinearLayout.class);
    target.et_zs = Utils.findRequiredViewAsType(source, R.id.et_zs, "field 'et_zs'", EditText.class);
    target.et_xbs = Utils.findRequiredViewAsType(source, R.id.et_xbs, "field 'et_xbs'", EditText.class);
    target.et_tgjc = Utils.findRequiredViewAsType(source, R.id.et_tgjc, "field 'et_tgjc'", EditText.class);
    target.et_jws = Utils.findRequiredViewAsType(source, R.id.et_jws, "field 'et_jws'", EditText.class);
    target.et_gms = Utils.findRequiredViewAsType(source, R.id.et_gms, "field 'et_gms'", EditText.class);
    target.et_clyj = Utils.findRequiredViewAsType(source, R.id.et_clyj, "field 'et_clyj'", EditText.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiagnosticRecordActivity target = this.target;
    // Calling unbind twice throws instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ll_onsetDate = null;
    target.tv_onsetDate = null;
    target.ll_zs = null;
    target.ll_xbs = null;
    target.ll_jws = null;
    target.ll_tgjc = null;
    target.ll_clyj = null;
    target.ll_gms = null;
    target.et_zs = null;
    target.et_xbs = null;
    target.et_tgjc = null;
    target.et_jws = null;
    target.et_gms = null;
    target.et_clyj = null;
    target.root_view = null;

    // The listener is removed through the view kept at bind time, because the field tv_onsetDate
    // was already set to null above.
    tvOnsetDateView.setOnClickListener(null);
    tvOnsetDateView = null;
  }
}
