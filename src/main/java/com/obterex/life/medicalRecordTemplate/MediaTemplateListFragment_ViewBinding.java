/*
 * Looks up the search fragment's list, search box, clean icon, cancel text and hint text in the
 * source view and stores them on the fragment. It also attaches debouncing click listeners to
 * iv_clean, tv_cancle and rl_search that all call the one target.onClick. The constructor must run
 * after the root view is inflated, since every lookup is required and fails when an id is absent.
 * unbind undoes both halves exactly once.
 */
package com.obterex.life.medicalRecordTemplate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the list and search bar of MediaTemplateListFragment; the fragment supplies its own root
 * view as source. Clicks on iv_clean, rl_search and tv_cancle go to target.onClick.
 */
public class MediaTemplateListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private MediaTemplateListFragment target;

  /**
   * Held only so unbind can remove the listener; iv_clean is also stored on the fragment, while
   * rl_search is not.
   */
  private View ivCleanView;

  private View tvCancleView;

  private View rlSearchView;

  public MediaTemplateListFragment_ViewBinding(final MediaTemplateListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    // Each anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_serachHint = Utils.findRequiredViewAsType(source, R.id.tv_serachHint, "field 'tv_serachHint'", TextView.class);
    // rl_search is only a click area: it gets a listener but no fragment field, so onClick must
    // tell it apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaTemplateListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_search = null;
    target.iv_clean = null;
    target.tv_cancle = null;
    target.tv_serachHint = null;

    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
