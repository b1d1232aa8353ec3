/*
 * Looks up each annotated view of OutpatientRecordEditActivity inside the given root and stores it
 * in the matching field, then routes taps on tv_save to the activity's onClick. unbind nulls those
 * fields and removes the click listener. It may run only once: a second call throws.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class OutpatientRecordEditActivity_ViewBinding implements Unbinder {
  private OutpatientRecordEditActivity target;

  /**
   * Kept so unbind can remove the listener it set on tv_save.
   */
  private View saveView;

  public OutpatientRecordEditActivity_ViewBinding(OutpatientRecordEditActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OutpatientRecordEditActivity_ViewBinding(final OutpatientRecordEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_durationOfIllness = Utils.findRequiredViewAsType(source, R.id.rv_durationOfIllness, "field 'rv_durationOfIllness'", RecyclerView.class);
    target.et_presentHistory = Utils.findRequiredViewAsType(source, R.id.et_presentHistory, "field 'et_presentHistory'", EditText.class);
    target.et_previousHistory = Utils.findRequiredViewAsType(source, R.id.et_previousHistory, "field 'et_previousHistory'", EditText.class);
    target.et_takeMedicine = Utils.findRequiredViewAsType(source, R.id.et_takeMedicine, "field 'et_takeMedicine'", EditText.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    target.tv_presentHistory_num = Utils.findRequiredViewAsType(source, R.id.tv_presentHistory_num, "field 'tv_presentHistory_num'", TextView.class);
    target.tv_previousHistory_num = Utils.findRequiredViewAsType(source, R.id.tv_previousHistory_num, "field 'tv_previousHistory_num'", TextView.class);
    target.tv_takeMedicine_num = Utils.findRequiredViewAsType(source, R.id.tv_takeMedicine_num, "field 'tv_takeMedicine_num'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    // tv_save has no field of its own; it is looked up only to attach the onClick handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    // The debouncing listener filters rapid repeat taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutpatientRecordEditActivity target = this.target;
    // The target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_content = null;
    target.rv_durationOfIllness = null;
    target.et_presentHistory = null;
    target.et_previousHistory = null;
    target.et_takeMedicine = null;
    target.rv_image = null;
    target.tv_content_num = null;
    target.tv_presentHistory_num = null;
    target.tv_previousHistory_num = null;
    target.tv_takeMedicine_num = null;
    target.ll_img = null;

    // Removing the listener stops the save view from calling back into the unbound activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
