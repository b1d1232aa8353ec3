/*
 * Connects the management activity's fields to views found by id in a source view, and routes taps
 * on the add and settings rows to its onClick. The constructor must run before those fields are
 * used. unbind clears the fields and detaches both listeners, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.obterex.life.Consultation;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationManageActivity_ViewBinding implements Unbinder {
  private ConsultationManageActivity target;

  private View rlAddView;
  private View rlSetView;

  public ConsultationManageActivity_ViewBinding(ConsultationManageActivity target) {
    // Without an explicit source view, lookups start at the window's decor view, which contains
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationManageActivity_ViewBinding(final ConsultationManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is not found or the
    // view has the wrong type.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.st_search = Utils.findRequiredViewAsType(source, R.id.st_search, "field 'st_search'", Switch.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    // Keeps the row so that unbind can still remove its listener after the field on the target is
    // cleared.
    rlAddView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'onClick'");
    target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultationManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.st_search = null;
    target.expandableListView = null;
    target.rl_add = null;
    target.rl_set = null;

    // Listeners are detached before the saved views are dropped, so the rows no longer call into
    // the released activity.
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
  }
}
