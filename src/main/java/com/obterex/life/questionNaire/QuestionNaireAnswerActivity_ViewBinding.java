/*
 * Connects the activity's recyclerView field to the R.id.recyclerView view, which is looked up in
 * the window's decor view when no source view is given. unbind clears that field again.
 */
package com.obterex.life.questionNaire;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class QuestionNaireAnswerActivity_ViewBinding implements Unbinder {
  private QuestionNaireAnswerActivity target;

  public QuestionNaireAnswerActivity_ViewBinding(QuestionNaireAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionNaireAnswerActivity_ViewBinding(QuestionNaireAnswerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionNaireAnswerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
