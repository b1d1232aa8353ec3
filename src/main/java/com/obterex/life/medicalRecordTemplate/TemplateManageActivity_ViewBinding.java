/*
 * Finds the four menu entries of TemplateManageActivity, stores tv_kaidan_template on the
 * activity, and routes clicks on all four to target.onClick through debouncing listeners; unbind
 * reverses this once and throws if called again.
 */
package com.obterex.life.medicalRecordTemplate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class TemplateManageActivity_ViewBinding implements Unbinder {
  private TemplateManageActivity target;

  /**
   * These four views are held only so unbind can remove their listeners.
   */
  private View viewKaifang;

  private View viewKaidan;

  private View viewMedia;

  private View viewAddMedia;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public TemplateManageActivity_ViewBinding(TemplateManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateManageActivity_ViewBinding(final TemplateManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_kaifang_template, "method 'onClick'");
    viewKaifang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_kaidan_template gets both a field and a listener; the activity sets it to GONE for some
    // doctors, yet the listener stays attached either way.
    view = Utils.findRequiredView(source, R.id.tv_kaidan_template, "field 'tv_kaidan_template' and method 'onClick'");
    target.tv_kaidan_template = Utils.castView(view, R.id.tv_kaidan_template, "field 'tv_kaidan_template'", TextView.class);
    viewKaidan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_media_template, "method 'onClick'");
    viewMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_media_template, "method 'onClick'");
    viewAddMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field, so a second call sees null and throws
   * instead of touching views again.
   */
  @Override
  public void unbind() {
    TemplateManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_kaidan_template = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    viewKaifang.setOnClickListener(null);
    viewKaifang = null;
    viewKaidan.setOnClickListener(null);
    viewKaidan = null;
    viewMedia.setOnClickListener(null);
    viewMedia = null;
    viewAddMedia.setOnClickListener(null);
    viewAddMedia = null;
  }
}
