/*
 * Connects QuestionNaireEditActivity's annotated fields to views found under a source view and
 * routes clicks on the add button to the activity's onClick. A required view that is missing makes
 * construction fail. unbind clears the fields and the listener, and calling it a second time
 * throws.
 */
package com.obterex.life.questionNaire;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class QuestionNaireEditActivity_ViewBinding implements Unbinder {
  private QuestionNaireEditActivity target;

  private View view7f0905f2;

  @UiThread
  public QuestionNaireEditActivity_ViewBinding(QuestionNaireEditActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionNaireEditActivity_ViewBinding(final QuestionNaireEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    // The view is kept so that unbind can remove its listener.
    view7f0905f2 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one of them to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionNaireEditActivity target = this.target;
    // Setting target to null marks the bindings as cleared, so a repeated unbind fails here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_name = null;
    target.et_remark = null;
    target.recyclerView = null;

    view7f0905f2.setOnClickListener(null);
    view7f0905f2 = null;
  }
}
