/*
 * Binds QuestionNaireManageActivity's root_view and recyclerView fields to the views with the
 * matching ids in its layout, and sets them back to null on unbind.
 */
package com.obterex.life.questionNaire;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class QuestionNaireManageActivity_ViewBinding implements Unbinder {
  private QuestionNaireManageActivity target;

  public QuestionNaireManageActivity_ViewBinding(QuestionNaireManageActivity target) {
    // When no source view is given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionNaireManageActivity_ViewBinding(QuestionNaireManageActivity target, View source) {
    this.target = target;

    // If no view has this id or it has the wrong type, this fails at once, and the field name is
    // given in the error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionNaireManageActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recyclerView = null;
  }
}
