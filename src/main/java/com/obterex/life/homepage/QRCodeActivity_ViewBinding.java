/*
 * Binds QRCodeActivity's doctor card views and its five share buttons. The constructor writes
 * seven required views into the activity's fields. It gives each share view its own debouncing
 * listener that forwards the clicked view to the activity's onClick, which can tell the targets
 * apart by view id. Each share view is also kept in a field of this binder. unbind clears the
 * activity fields, removes the five listeners and forgets the views. A second unbind throws.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the doctor card views of QRCodeActivity and routes clicks on the five share targets to
 * target.onClick.
 */
public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * These five fields exist only so unbind can detach the listeners; the activity itself does not
   * hold the share views.
   */
  private View tvWeixinView;

  private View tvCircleFriendsView;

  private View tvQQView;

  private View tvQQzoneView;

  private View tvWeiboView;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    // view is reused for each share button in turn, so each button has to be stored in its own
    // field before the next lookup.
    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_doctor_des = Utils.findRequiredViewAsType(source, R.id.tv_doctor_des, "field 'tv_doctor_des'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.iv_qrCord = Utils.findRequiredViewAsType(source, R.id.iv_qrCord, "field 'iv_qrCord'", ImageView.class);
    // The "method 'onClick'" text names the handler in the error raised when this id is missing.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the id of p0 is the only thing that tells
        // the share targets apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_friends, "method 'onClick'");
    tvCircleFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQ, "method 'onClick'");
    tvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQzone, "method 'onClick'");
    tvQQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'onClick'");
    tvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target first, so any later call fails at the check instead of working on cleared state.
   */
  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_doctor_des = null;
    target.tv_hospital = null;
    target.ll_img = null;
    target.iv_qrCord = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvCircleFriendsView.setOnClickListener(null);
    tvCircleFriendsView = null;
    tvQQView.setOnClickListener(null);
    tvQQView = null;
    tvQQzoneView.setOnClickListener(null);
    tvQQzoneView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
  }
}
