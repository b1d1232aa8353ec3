/*
 * Connects UsageDosageActivity's views to its fields and its confirm button to onClick, and clears
 * those links again on unbind. The one-argument constructor binds against the activity's decor
 * view; the two-argument one looks up root_view, recyclerView, et_search and ll_sure in source,
 * each lookup failing if the id is absent or has the wrong view type.
 */
package com.obterex.life.prescribe;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class UsageDosageActivity_ViewBinding implements Unbinder {
  private UsageDosageActivity target;

  /**
   * Holds the ll_sure view so unbind can remove its click listener.
   */
  private View view7f090379;

  public UsageDosageActivity_ViewBinding(UsageDosageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsageDosageActivity_ViewBinding(final UsageDosageActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onClick'");
    view7f090379 = view;
    // The debouncing listener forwards the ll_sure tap to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UsageDosageActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recyclerView = null;
    target.et_search = null;

    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
