/*
 * Connects FaceKaidanSuccessActivity to its layout in the ButterKnife style. The constructor finds
 * each required view under source, casts it into the activity's fields, and attaches debounced
 * listeners to the six clickable ids. Every listener forwards to target.onClick, which dispatches
 * on the view id. The clickable views are also held here so that unbind can detach their
 * listeners, and unbind may succeed only once.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FaceKaidanSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private FaceKaidanSuccessActivity target;

  /**
   * The six views with click listeners are held here. Except for right, they have no matching
   * activity field, so these references are the only way unbind can reach them.
   */
  private View viewRight;

  private View viewBack;

  private View viewSaveImg;

  private View viewWeixin;

  private View viewQq;

  private View viewSms;

  public FaceKaidanSuccessActivity_ViewBinding(FaceKaidanSuccessActivity target) {
    // By default the views are searched under the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FaceKaidanSuccessActivity_ViewBinding(final FaceKaidanSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type, so a layout change fails here rather than later with a null field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right is both a field and a click target, so it is looked up once and cast, and the same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    // The debouncing base class drops rapid repeat taps, so one press cannot, for example, start
    // two permission requests or two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LL_saveImg = Utils.findRequiredViewAsType(source, R.id.LL_saveImg, "field 'LL_saveImg'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_patient_info = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tv_patient_info'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // back is bound only for its click handler, so the view is kept only in viewBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saveImg, "method 'onClick'");
    viewSaveImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms, "method 'onClick'");
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceKaidanSuccessActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at views from this binding.
    target.root_view = null;
    target.title = null;
    target.right = null;
    target.LL_saveImg = null;
    target.iv_avatar = null;
    target.tv_describe = null;
    target.iv_code = null;
    target.tv_patient_info = null;
    target.tv_doctor_name = null;
    target.tv_category = null;
    target.tv_content = null;

    // Removing the listeners drops the closures that capture target, so the views no longer reach
    // the activity through them.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSaveImg.setOnClickListener(null);
    viewSaveImg = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
  }
}
