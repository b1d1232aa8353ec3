/*
 * Binds the three report views by resource id and routes taps on the save view to the activity's
 * onClick; unbind clears the fields and removes that listener.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationReportActivity_ViewBinding implements Unbinder {
  private ConsultationReportActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View saveClickView;

  public ConsultationReportActivity_ViewBinding(ConsultationReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationReportActivity_ViewBinding(final ConsultationReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    saveClickView = view;
    // ButterKnife's debouncing listener drops further taps until the next frame after one is
    // accepted, which limits duplicate save requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultationReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_num = null;
    target.tv_save = null;

    // Removing the listener stops a late tap from reaching an activity whose fields are already
    // null.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
