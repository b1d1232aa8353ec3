/*
 * Binds the activity's recyclerView field to the view with id recyclerView, looked up under the
 * window's decor view or a given root, and clears it again in unbind.
 */
package com.obterex.life.new_prescribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class HistoricalOutpatientHistoryActivity_ViewBinding implements Unbinder {
  private HistoricalOutpatientHistoryActivity target;

  public HistoricalOutpatientHistoryActivity_ViewBinding(
      HistoricalOutpatientHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalOutpatientHistoryActivity_ViewBinding(HistoricalOutpatientHistoryActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Unbind works once: this.target is nulled before the field is cleared, so a second call finds
    // null and throws IllegalStateException.
    HistoricalOutpatientHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
