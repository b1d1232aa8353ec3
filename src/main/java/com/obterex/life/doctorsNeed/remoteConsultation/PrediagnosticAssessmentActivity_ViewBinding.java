/*
 * Binds the assessment screen's views and its two click handlers from a root view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that root. Each
 * required view is looked up by id and cast, and tv_detail and tv_save both send clicks to
 * target.onClick through a debouncing listener. unbind may run only once, since a second call
 * finds target null and throws IllegalStateException.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PrediagnosticAssessmentActivity_ViewBinding implements Unbinder {
  private PrediagnosticAssessmentActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View tvDetailView;

  private View tvSaveView;

  public PrediagnosticAssessmentActivity_ViewBinding(PrediagnosticAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrediagnosticAssessmentActivity_ViewBinding(final PrediagnosticAssessmentActivity target,
      View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the lookup throw, naming the field in the message.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.et_bianbing = Utils.findRequiredViewAsType(source, R.id.et_bianbing, "field 'et_bianbing'", EditText.class);
    target.et_bianzheng = Utils.findRequiredViewAsType(source, R.id.et_bianzheng, "field 'et_bianzheng'", EditText.class);
    target.et_zhenduan = Utils.findRequiredViewAsType(source, R.id.et_zhenduan, "field 'et_zhenduan'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.bbRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbRecyclerView, "field 'bbRecyclerView'", RecyclerView.class);
    target.bzRecyclerView = Utils.findRequiredViewAsType(source, R.id.bzRecyclerView, "field 'bzRecyclerView'", RecyclerView.class);
    target.zdRecyclerView = Utils.findRequiredViewAsType(source, R.id.zdRecyclerView, "field 'zdRecyclerView'", RecyclerView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    // Both click views pass the clicked view to target.onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrediagnosticAssessmentActivity target = this.target;
    // target doubles as the bound flag: it is non-null only until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.et_bianbing = null;
    target.et_bianzheng = null;
    target.et_zhenduan = null;
    target.et_content = null;
    target.tv_num = null;
    target.bbRecyclerView = null;
    target.bzRecyclerView = null;
    target.zdRecyclerView = null;
    target.searchRecycler = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
