/*
 * Finds DisturbTimeActivity's root layout, switch, count text and RecyclerView and stores them in
 * its fields. It also sends clicks on iv_hint, tv_add and tv_save to target.onClick. The clicked
 * views are kept in this binding's own fields, so that unbind can remove their listeners and then
 * drop all references.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the views of DisturbTimeActivity and routes clicks on iv_hint, tv_add and tv_save to
 * target.onClick.
 */
public class DisturbTimeActivity_ViewBinding implements Unbinder {
  private DisturbTimeActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the activity has no field for
   * it.
   */
  private View ivHintView;

  private View tvAddView;

  private View tvSaveView;

  public DisturbTimeActivity_ViewBinding(DisturbTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisturbTimeActivity_ViewBinding(final DisturbTimeActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.st_time = Utils.findRequiredViewAsType(source, R.id.st_time, "field 'st_time'", Switch.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // findRequiredView throws if iv_hint is missing, and the message names the method 'onClick'.
    view = Utils.findRequiredView(source, R.id.iv_hint, "method 'onClick'");
    ivHintView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same onClick, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisturbTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.st_time = null;
    target.tv_count = null;
    target.recycleView = null;

    // Removing each listener first stops a late click from reaching the activity after its fields
    // have been cleared.
    ivHintView.setOnClickListener(null);
    ivHintView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
