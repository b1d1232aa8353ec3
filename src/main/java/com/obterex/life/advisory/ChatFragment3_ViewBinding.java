/*
 * Binds the chat fragment's bottom-bar views to the fragment and releases them later. The
 * constructor looks up twelve required views in the given root. It stores only the expand/fold
 * text view on the fragment and sends every view's clicks to the fragment's single onClick. The
 * view references are also kept here so that unbind can detach each listener. unbind must follow
 * the constructor, and only once, because the cleared target marks the binding as released.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ChatFragment3_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which nulls it; a null value means the bindings are already
   * cleared.
   */
  private ChatFragment3 target;

  /**
   * Each of these views is kept only so that unbind can remove its click listener and drop the
   * reference.
   */
  private View tvExpandOrFold1View;
  private View tvPresView;
  private View tvReplyView;
  private View tvHistoryPreView;
  private View tvPicView;
  private View tvInquiryView;
  private View tvVisitView;
  private View tvCommentView;
  private View tvRefundView;
  private View tvOverChatView;
  private View tvUrgeView;
  private View tvReportView;

  public ChatFragment3_ViewBinding(final ChatFragment3 target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that findRequiredView throws when the id is
    // absent from the layout, so a missing view fails at bind time rather than at first click.
    view = Utils.findRequiredView(source, R.id.tv_expand_or_fold1, "field 'tv_expand_or_fold1' and method 'onClick'");
    // Of all the views here, only this one is also injected into a fragment field, cast to
    // TextView, because the fragment reads it directly.
    target.tv_expand_or_fold1 = Utils.castView(view, R.id.tv_expand_or_fold1, "field 'tv_expand_or_fold1'", TextView.class);
    tvExpandOrFold1View = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, so the fragment must tell the
        // buttons apart by view id.
        target.onClick(p0);
      }
    });
    // This view and the ones after it are bound only for their clicks; nothing is assigned into
    // the fragment for them.
    view = Utils.findRequiredView(source, R.id.tv_pres, "method 'onClick'");
    tvPresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_pre, "method 'onClick'");
    tvHistoryPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "method 'onClick'");
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry, "method 'onClick'");
    tvInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit, "method 'onClick'");
    tvVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onClick'");
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over_chat, "method 'onClick'");
    tvOverChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urge, "method 'onClick'");
    tvUrgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment3 target = this.target;
    // A second unbind call ends here with an exception instead of silently clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that the bound state is already marked as released
    // while the cleanup below runs.
    this.target = null;

    target.tv_expand_or_fold1 = null;

    // Removing the listeners drops the anonymous listener objects, which capture the fragment, so
    // the views no longer reach it.
    tvExpandOrFold1View.setOnClickListener(null);
    tvExpandOrFold1View = null;
    tvPresView.setOnClickListener(null);
    tvPresView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    tvHistoryPreView.setOnClickListener(null);
    tvHistoryPreView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvInquiryView.setOnClickListener(null);
    tvInquiryView = null;
    tvVisitView.setOnClickListener(null);
    tvVisitView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvOverChatView.setOnClickListener(null);
    tvOverChatView = null;
    tvUrgeView.setOnClickListener(null);
    tvUrgeView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
