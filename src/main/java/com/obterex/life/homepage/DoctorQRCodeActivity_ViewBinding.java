/*
 * Binds the views of a DoctorQRCodeActivity layout to the activity's fields and click handler, and
 * later undoes that binding. The constructor looks up each required view by id under the source
 * view. It stores root_view, the three style labels and viewPage on the target. It routes clicks
 * on the three style labels and seven further views to target.onClick through debouncing
 * listeners. Every clickable view is also kept in a private field so that unbind can detach its
 * listener. unbind works only once: it drops the target reference, nulls the target's fields and
 * removes every listener.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class DoctorQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null, and a second unbind fails
   * on that null.
   */
  private DoctorQRCodeActivity target;

  /**
   * This and the nine fields below hold the clickable views only so unbind can remove their
   * listeners; the three style views are also stored on the target.
   */
  private View tvStyle1View;

  private View tvStyle2View;

  private View tvStyle3View;

  private View tvWeixinView;

  private View tvCircleFriendsView;

  private View tvQqView;

  private View tvQqzoneView;

  private View tvWeiboView;

  private View tvSbView;

  private View tvHpView;

  public DoctorQRCodeActivity_ViewBinding(DoctorQRCodeActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity window can be
    // found; the activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorQRCodeActivity_ViewBinding(final DoctorQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the message
    // names the field, so a layout change surfaces at bind time instead of as a later null.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // The description names both the field and the method because this one view serves as the
    // target field and the click source, and an error message then points at both.
    view = Utils.findRequiredView(source, R.id.tv_style1, "field 'tv_style1' and method 'onClick'");
    target.tv_style1 = Utils.castView(view, R.id.tv_style1, "field 'tv_style1'", TextView.class);
    tvStyle1View = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous debounced
    // click is still being handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view shares this single onClick, so the activity must tell them apart by the id of
        // p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style2, "field 'tv_style2' and method 'onClick'");
    target.tv_style2 = Utils.castView(view, R.id.tv_style2, "field 'tv_style2'", TextView.class);
    tvStyle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style3, "field 'tv_style3' and method 'onClick'");
    target.tv_style3 = Utils.castView(view, R.id.tv_style3, "field 'tv_style3'", TextView.class);
    tvStyle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewPage is bound as a field only; it gets no click listener and so needs no private view
    // field.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    // These seven views have no target field; they are looked up only to attach the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQzone, "method 'onClick'");
    tvQqzoneView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_sb, "method 'onClick'");
    tvSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hp, "method 'onClick'");
    tvHpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorQRCodeActivity target = this.target;
    // Guards against a double unbind, which would otherwise touch fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_style1 = null;
    target.tv_style2 = null;
    target.tv_style3 = null;
    target.viewPage = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity, so the views no longer keep the activity reachable.
    tvStyle1View.setOnClickListener(null);
    tvStyle1View = null;
    tvStyle2View.setOnClickListener(null);
    tvStyle2View = null;
    tvStyle3View.setOnClickListener(null);
    tvStyle3View = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvCircleFriendsView.setOnClickListener(null);
    tvCircleFriendsView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvQqzoneView.setOnClickListener(null);
    tvQqzoneView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
    tvSbView.setOnClickListener(null);
    tvSbView = null;
    tvHpView.setOnClickListener(null);
    tvHpView = null;
  }
}
