/*
 * Connects ChatFragment1 to its inflated layout by assigning tv_expand_or_fold1 into the fragment
 * and attaching one debouncing click listener to each of twelve buttons, all of which call the
 * fragment's onClick. Only tv_expand_or_fold1 becomes a fragment field; the other buttons are held
 * solely in this class so unbind can detach their listeners. Construction must come after the
 * layout is inflated into source, and unbind may be called once.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ChatFragment1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value marks the binding as already released.
   */
  private ChatFragment1 target;

  /**
   * Each of these twelve fields keeps one clickable view so its listener can be removed on unbind,
   * independent of the fragment's own fields.
   */
  private View tvExpandOrFold1View;

  private View tvPresView;

  private View tvKaidanView;

  private View tvReplyView;

  private View tvHistoryPreView;

  private View tvPicView;

  private View tvInquiryView;

  private View tvVisitView;

  private View tvCommentView;

  private View tvRefundView;

  private View tvOverChatView;

  private View tvUrgeView;

  /**
   * source must be the fragment's inflated root; each lookup throws IllegalStateException if its
   * id is missing, so the layout has to carry all twelve ids.
   */
  public ChatFragment1_ViewBinding(final ChatFragment1 target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found uncast and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_expand_or_fold1, "field 'tv_expand_or_fold1' and method 'onClick'");
    target.tv_expand_or_fold1 = Utils.castView(view, R.id.tv_expand_or_fold1, "field 'tv_expand_or_fold1'", TextView.class);
    tvExpandOrFold1View = view;
    // Suppresses repeat clicks that arrive before the previous one completes, then hands the view
    // to onClick, whose switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found only for its click, so there is no cast and no fragment field; every remaining button
    // follows this same pattern.
    view = Utils.findRequiredView(source, R.id.tv_pres, "method 'onClick'");
    tvPresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaidan, "method 'onClick'");
    tvKaidanView = view;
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
  }

  @Override
  public void unbind() {
    // Local copy so the fragment can still be reached after this.target is cleared.
    ChatFragment1 target = this.target;
    // Calling unbind a second time throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The only field assigned into the fragment, so the only one nulled there.
    target.tv_expand_or_fold1 = null;

    // Detaching each listener drops the view's reference to a listener that captures the fragment,
    // after which the view reference is released too.
    tvExpandOrFold1View.setOnClickListener(null);
    tvExpandOrFold1View = null;
    tvPresView.setOnClickListener(null);
    tvPresView = null;
    tvKaidanView.setOnClickListener(null);
    tvKaidanView = null;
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
  }
}
