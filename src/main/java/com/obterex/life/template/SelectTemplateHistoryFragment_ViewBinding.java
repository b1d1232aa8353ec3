/*
 * Connects the history fragment's three labels and three row containers from its inflated view.
 * Taps on every row go through debouncing listeners to the fragment's onClick. Each row view is
 * also kept in its own field, so unbind can clear the fragment's fields and still detach exactly
 * the listeners it attached.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class SelectTemplateHistoryFragment_ViewBinding implements Unbinder {
  private SelectTemplateHistoryFragment target;

  /**
   * These fields hold the same views as target.rl_type1 to rl_type3. Holding them here lets the
   * listeners be removed after the fragment's fields are cleared.
   */
  private View rlType1View;

  private View rlType2View;

  private View rlType3View;

  public SelectTemplateHistoryFragment_ViewBinding(final SelectTemplateHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type1, "field 'rl_type1' and method 'onClick'");
    target.rl_type1 = Utils.castView(view, R.id.rl_type1, "field 'rl_type1'", RelativeLayout.class);
    rlType1View = view;
    // All three rows share one onClick, which tells them apart by view id. The debouncing wrapper
    // drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type2, "field 'rl_type2' and method 'onClick'");
    target.rl_type2 = Utils.castView(view, R.id.rl_type2, "field 'rl_type2'", RelativeLayout.class);
    rlType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type3, "field 'rl_type3' and method 'onClick'");
    target.rl_type3 = Utils.castView(view, R.id.rl_type3, "field 'rl_type3'", RelativeLayout.class);
    rlType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTemplateHistoryFragment target = this.target;
    // Rejects a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.rl_type1 = null;
    target.rl_type2 = null;
    target.rl_type3 = null;

    // The listeners are removed after the fragment's fields are nulled. This works because the
    // views are held in this object's own fields rather than read back from the fragment.
    rlType1View.setOnClickListener(null);
    rlType1View = null;
    rlType2View.setOnClickListener(null);
    rlType2View = null;
    rlType3View.setOnClickListener(null);
    rlType3View = null;
  }
}
