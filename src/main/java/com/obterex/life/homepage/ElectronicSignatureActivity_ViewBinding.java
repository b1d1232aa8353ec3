/*
 * Binds the views of ElectronicSignatureActivity and routes clicks on the reset and save buttons
 * to its onClick. The two clickable views are kept in fields so unbind can detach their listeners
 * later. unbind also nulls every bound field of the activity.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.kyanogen.signatureview.SignatureView;

public class ElectronicSignatureActivity_ViewBinding implements Unbinder {
  private ElectronicSignatureActivity target;

  private View view7f0907ab;

  private View view7f0907b3;

  public ElectronicSignatureActivity_ViewBinding(ElectronicSignatureActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicSignatureActivity_ViewBinding(final ElectronicSignatureActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.signature_view = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signature_view'", SignatureView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", ImageView.class);
    // The view is fetched untyped first so one instance can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    view7f0907ab = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f0907b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectronicSignatureActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
    target.signature_view = null;
    target.iv_signature = null;
    target.tv_reset = null;
    target.tv_save = null;
    target.root_view = null;

    // Removing the listeners cuts the link from these views back to the activity held by the
    // anonymous listeners.
    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
    view7f0907b3.setOnClickListener(null);
    view7f0907b3 = null;
  }
}
