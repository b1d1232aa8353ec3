/*
 * Binds EcUsageDosageActivity's root layout, grid and search box fields, and forwards debounced
 * ll_sure clicks to its onClick. unbind clears those fields, detaches that listener and throws if
 * called a second time.
 */
package com.obterex.life.electronicPrescribe;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class EcUsageDosageActivity_ViewBinding implements Unbinder {
  private EcUsageDosageActivity target;

  /**
   * Kept only so unbind can remove the confirm button's listener.
   */
  private View llSure;

  public EcUsageDosageActivity_ViewBinding(EcUsageDosageActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EcUsageDosageActivity_ViewBinding(final EcUsageDosageActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onClick'");
    llSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick switches on this view's id, which here is always ll_sure.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EcUsageDosageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recyclerView = null;
    target.et_search = null;

    llSure.setOnClickListener(null);
    llSure = null;
  }
}
