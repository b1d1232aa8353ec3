/*
 * Connects MineCenterFragment to its inflated layout: the constructor looks up eight views by id
 * and stores them in the fragment's fields, then attaches a click listener to eight more views
 * that forwards each click to the fragment's onClick. unbind undoes this once, clearing the
 * fragment's fields, removing every listener and dropping the held view references so the old view
 * tree is no longer reachable from here.
 */
package com.obterex.life.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the target and each clickable view so that unbind can remove exactly the listeners the
 * constructor set.
 */
public class MineCenterFragment_ViewBinding implements Unbinder {
  private MineCenterFragment target;

  private View ivSetView;
  private View tvGoodatEditView;
  private View rlIntroductionView;
  private View rlCommentView;
  private View tvYjfkView;
  private View tvContactView;
  private View tvAboutView;
  private View rlWalletView;

  public MineCenterFragment_ViewBinding(final MineCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
    target.doctor_avatar = Utils.findRequiredViewAsType(source, R.id.doctor_avatar, "field 'doctor_avatar'", CircleImageView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_seniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tv_seniority'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.recycleView_treatment = Utils.findRequiredViewAsType(source, R.id.recycleView_treatment, "field 'recycleView_treatment'", RecyclerView.class);
    // Each clickable view is also kept in its own field, because unbind needs that reference to
    // clear the listener later.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    ivSetView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a rapid double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodat_edit, "method 'onClick'");
    tvGoodatEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_introduction, "method 'onClick'");
    rlIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yjfk, "method 'onClick'");
    tvYjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first one.
    MineCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fragment fields fails with a NullPointerException instead of
    // touching a detached view.
    target.root_view = null;
    target.top_view = null;
    target.doctor_avatar = null;
    target.iv_rank = null;
    target.tv_name = null;
    target.tv_seniority = null;
    target.tv_hospital = null;
    target.recycleView_treatment = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // fragment through the anonymous listener.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    tvGoodatEditView.setOnClickListener(null);
    tvGoodatEditView = null;
    rlIntroductionView.setOnClickListener(null);
    rlIntroductionView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    tvYjfkView.setOnClickListener(null);
    tvYjfkView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
  }
}
