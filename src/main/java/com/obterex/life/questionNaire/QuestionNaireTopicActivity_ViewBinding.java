/*
 * Connects the activity's layout views to its annotated fields and routes taps on the next button
 * to its onClick; unbind undoes all of this. The constructor must run after the content view is
 * set, because every lookup is required and fails when a view is missing.
 */
package com.obterex.life.questionNaire;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class QuestionNaireTopicActivity_ViewBinding implements Unbinder {
  private QuestionNaireTopicActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvNextView;

  public QuestionNaireTopicActivity_ViewBinding(QuestionNaireTopicActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionNaireTopicActivity_ViewBinding(final QuestionNaireTopicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also casts to the given class; the quoted text names the field in the error
    // raised when the view is absent or of another type.
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not run
    // saveAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionNaireTopicActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select = null;
    target.et_name = null;
    target.recyclerView = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
