/*
 * Connects SkilledActivity's fields to views in its layout and routes clicks on back, search and
 * save to its onClick. The constructor looks up each required view by id, assigns it into the
 * activity's package-private fields, and keeps the three clickable views so their listeners can be
 * removed later. unbind reverses this and may run only once per binding.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.seldelio.odoctor.R;

public class SkilledActivity_ViewBinding implements Unbinder {
  private SkilledActivity target;

  private View backView;

  private View searchView;

  private View saveView;

  public SkilledActivity_ViewBinding(SkilledActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SkilledActivity_ViewBinding(final SkilledActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.al_view = Utils.findRequiredViewAsType(source, R.id.al_view, "field 'al_view'", AppBarLayout.class);
    target.selectRecycler = Utils.findRequiredViewAsType(source, R.id.selectRecycler, "field 'selectRecycler'", RecyclerView.class);
    target.skilledRecycler = Utils.findRequiredViewAsType(source, R.id.skilledRecycler, "field 'skilledRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap on
    // save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SkilledActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.al_view = null;
    target.selectRecycler = null;
    target.skilledRecycler = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
