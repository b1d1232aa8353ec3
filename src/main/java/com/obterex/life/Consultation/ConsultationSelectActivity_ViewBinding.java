/*
 * Looks up the select activity's root layout and expandable list by id in a source view, which
 * defaults to the window's decor view, and assigns them to its fields. unbind nulls both fields
 * and target, so calling it a second time throws IllegalStateException.
 */
package com.obterex.life.Consultation;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationSelectActivity_ViewBinding implements Unbinder {
  private ConsultationSelectActivity target;

  public ConsultationSelectActivity_ViewBinding(ConsultationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationSelectActivity_ViewBinding(ConsultationSelectActivity target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ConsultationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.expandableListView = null;
  }
}
