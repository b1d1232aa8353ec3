/*
 * Binds the three count labels and the three row layouts of the template-type screen into the
 * fragment's fields, and forwards clicks on each row to the fragment's onClick. The constructor
 * must run after the view is inflated, because every id is required. unbind nulls the fragment's
 * fields, removes the row listeners, and throws if it is called twice.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class TemplateTypeFragment_ViewBinding implements Unbinder {
  private TemplateTypeFragment target;

  /**
   * Held only so that unbind can remove this row's listener.
   */
  private View rlType1View;

  private View rlType2View;

  private View rlType3View;

  public TemplateTypeFragment_ViewBinding(final TemplateTypeFragment target,
      View source) {
    this.target = target;

    View view;
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
    // A missing id, or a view of another type, stops binding with an error that carries this
    // description.
    view = Utils.findRequiredView(source, R.id.rl_type1, "field 'rl_type1' and method 'onClick'");
    target.rl_type1 = Utils.castView(view, R.id.rl_type1, "field 'rl_type1'", RelativeLayout.class);
    rlType1View = view;
    // Debounced, so a quick second tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type2, "field 'rl_type2' and method 'onClick'");
    target.rl_type2 = Utils.castView(view, R.id.rl_type2, "field 'rl_type2'", RelativeLayout.class);
    rlType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type3, "field 'rl_type3' and method 'onClick'");
    target.rl_type3 = Utils.castView(view, R.id.rl_type3, "field 'rl_type3'", RelativeLayout.class);
    rlType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.rl_type1 = null;
    target.rl_type2 = null;
    target.rl_type3 = null;
    rlType1View.setOnClickListener(null);
    rlType1View = null;
    rlType2View.setOnClickListener(null);
    rlType2View = null;
    rlType3View.setOnClickListener(null);
    rlType3View = null;
  }
}
