/*
 * Connects the topic screen's options panel, name field and list to the activity's fields. It also
 * sends taps on tv_next to the activity's onClick. unbind() sets the fields to null, takes the
 * click listener off tv_next and drops the view reference.
 */
package com.obterex.life.Consultation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationTopicActivity_ViewBinding implements Unbinder {
  private ConsultationTopicActivity target;

  /**
   * Kept only so unbind() can detach the listener it set.
   */
  private View tvNextView;

  /**
   * Uses the window's decor view as the search root for every id below.
   */
  public ConsultationTopicActivity_ViewBinding(ConsultationTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationTopicActivity_ViewBinding(final ConsultationTopicActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // The description names the method for the error raised when tv_next is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly, so
    // a double tap on next runs saveAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultationTopicActivity target = this.target;
    // A second unbind() fails because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select = null;
    target.et_name = null;
    target.recyclerView = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
