/*
 * Connects MineNewFragment to its inflated layout: the constructor looks up each view by id in
 * source, casts it and stores it in the fragment's field, and hooks nine clickable views to the
 * fragment's onClick. Each clickable view is also kept in a field here so unbind can detach its
 * listener later. The binding is built once after inflation and unbound once when the view goes
 * away; a second unbind throws.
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

public class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MineNewFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the same holds for the
   * eight fields below.
   */
  private View viewIvMoneyShow;

  private View viewIvSet;

  private View viewRlIntroduction;

  private View viewRlComment;

  private View viewTvAbout;

  private View viewTvContact;

  private View viewTvYjfk;

  private View viewTvGoodatEdit;

  private View viewTvTixian;

  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
    target.doctor_avatar = Utils.findRequiredViewAsType(source, R.id.doctor_avatar, "field 'doctor_avatar'", CircleImageView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_seniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tv_seniority'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.recycleView_treatment = Utils.findRequiredViewAsType(source, R.id.recycleView_treatment, "field 'recycleView_treatment'", RecyclerView.class);
    // iv_money_show is both a bound field and a click source, so it is found once, cast into the
    // field and then wired to onClick.
    view = Utils.findRequiredView(source, R.id.iv_money_show, "field 'iv_money_show' and method 'onClick'");
    target.iv_money_show = Utils.castView(view, R.id.iv_money_show, "field 'iv_money_show'", ImageView.class);
    viewIvMoneyShow = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding, so a double tap does
    // not open two screens or flip the money toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_history_money = Utils.findRequiredViewAsType(source, R.id.tv_history_money, "field 'tv_history_money'", TextView.class);
    target.tv_history_income = Utils.findRequiredViewAsType(source, R.id.tv_history_income, "field 'tv_history_income'", TextView.class);
    // The remaining click sources are not fields of the fragment; they are looked up only to
    // attach a listener and be kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onClick'");
    viewTvTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodat_edit, "method 'onClick'");
    viewTvGoodatEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_introduction, "method 'onClick'");
    viewRlIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yjfk, "method 'onClick'");
    viewTvYjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineNewFragment target = this.target;
    // Rejects a second unbind once this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds views from the torn-down layout.
    target.root_view = null;
    target.top_view = null;
    target.doctor_avatar = null;
    target.iv_rank = null;
    target.tv_name = null;
    target.tv_seniority = null;
    target.tv_hospital = null;
    target.recycleView_treatment = null;
    target.iv_money_show = null;
    target.tv_money = null;
    target.tv_history_money = null;
    target.tv_history_income = null;

    // Removing each listener also drops that listener's reference to the fragment; the view
    // reference is released right after.
    viewIvMoneyShow.setOnClickListener(null);
    viewIvMoneyShow = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewTvTixian.setOnClickListener(null);
    viewTvTixian = null;
    viewTvGoodatEdit.setOnClickListener(null);
    viewTvGoodatEdit = null;
    viewRlIntroduction.setOnClickListener(null);
    viewRlIntroduction = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewTvYjfk.setOnClickListener(null);
    viewTvYjfk = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
  }
}
