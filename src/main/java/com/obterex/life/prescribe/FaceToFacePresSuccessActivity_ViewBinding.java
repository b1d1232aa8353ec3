/*
 * Connects FaceToFacePresSuccessActivity to its layout. The constructor looks up ten views into
 * the activity's fields and wires six click targets to the activity's onClick; unbind clears the
 * fields and detaches those listeners. Each required lookup throws when its id is missing from the
 * layout. The single-argument constructor searches the window's decor view, so binding must come
 * after the content view is set.
 */
package com.obterex.life.prescribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FaceToFacePresSuccessActivity_ViewBinding implements Unbinder {
  private FaceToFacePresSuccessActivity target;

  /**
   * Click targets are kept apart from the activity fields. Back, save, WeChat, QQ and SMS have no
   * activity field, so these references are the only way unbind can reach them.
   */
  private View viewRight;

  private View viewBack;

  private View viewSaveImg;

  private View viewWeixin;

  private View viewQq;

  private View viewSms;

  public FaceToFacePresSuccessActivity_ViewBinding(FaceToFacePresSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceToFacePresSuccessActivity_ViewBinding(final FaceToFacePresSuccessActivity target,
      View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // right is both a field and a click target, so it is found once and then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    // Every listener forwards to the same onClick, which branches on the view id.
    // DebouncingOnClickListener lets one tap through and ignores others until the current one has
    // been posted back.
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
    // QQ is wired like the other share buttons and reaches onClick with its own id.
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
    FaceToFacePresSuccessActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the finished activity.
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
