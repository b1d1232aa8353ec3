/*
 * Connects the views of the activity's layout to the fields of a KaidanActivity and sends clicks
 * on eleven of those views to its single onClick method, using ButterKnife's Utils lookups. The
 * constructor looks up each view ID inside a source view, casts it and stores it in a field of the
 * target. For each clickable view it also attaches a debouncing listener and keeps the view in a
 * private field of its own. unbind() reverses both steps, and it may run only once per binding.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Implements ButterKnife's Unbinder so the owning activity can release every reference this
 * binding created by making one unbind() call.
 */
public class KaidanActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(); unbind() checks for null to reject a second
   * call.
   */
  private KaidanActivity target;

  /**
   * Each View field below holds one clickable view found in the constructor, so unbind() can
   * remove its listener even when the target has no field for that view.
   */
  private View view1408;

  private View view18aa;

  private View view54a;

  private View view4d7;

  private View viewa37;

  private View view549;

  private View view195;

  private View view12cb;

  private View view6ff;

  private View view231;

  private View view4c6;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. If it is not, every required lookup fails.
   */
  public KaidanActivity_ViewBinding(KaidanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains these IDs. Any missing ID or any view of the wrong
   * class throws at once, and binding stops partway through.
   */
  public KaidanActivity_ViewBinding(final KaidanActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it receives the lookup result, is cast into the
    // target field, and is then saved for unbind().
    View view;
    // The quoted description appears only in the exception message thrown when the ID is missing
    // or the view is of another type.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // This view is both a field and a click source, so it is first found untyped and then cast
    // with castView. The same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_orderType, "field 'll_orderType' and method 'onClick'");
    target.ll_orderType = Utils.castView(view, R.id.ll_orderType, "field 'll_orderType'", LinearLayout.class);
    // Saving the view here lets unbind() detach the listener even after the target field has been
    // set to null.
    view1408 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being settled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, so the activity must branch on the
        // ID of the view it receives (p0).
        target.onClick(p0);
      }
    });
    // Plain fields without a click binding go straight through findRequiredViewAsType.
    target.tv_orderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_inspectionType, "field 'll_inspectionType' and method 'onClick'");
    target.ll_inspectionType = Utils.castView(view, R.id.ll_inspectionType, "field 'll_inspectionType'", LinearLayout.class);
    view18aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_inspectionType = Utils.findRequiredViewAsType(source, R.id.tv_inspectionType, "field 'tv_inspectionType'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rg_age = Utils.findRequiredViewAsType(source, R.id.rg_age, "field 'rg_age'", RadioGroup.class);
    target.rb_men = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rb_men'", RadioButton.class);
    target.rb_women = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rb_women'", RadioButton.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.zdRecyclerView = Utils.findRequiredViewAsType(source, R.id.zdRecyclerView, "field 'zdRecyclerView'", RecyclerView.class);
    target.et_zhenduan = Utils.findRequiredViewAsType(source, R.id.et_zhenduan, "field 'et_zhenduan'", EditText.class);
    target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.bbRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbRecyclerView, "field 'bbRecyclerView'", RecyclerView.class);
    target.et_bianbing = Utils.findRequiredViewAsType(source, R.id.et_bianbing, "field 'et_bianbing'", EditText.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.bzRecyclerView = Utils.findRequiredViewAsType(source, R.id.bzRecyclerView, "field 'bzRecyclerView'", RecyclerView.class);
    target.et_bianzheng = Utils.findRequiredViewAsType(source, R.id.et_bianzheng, "field 'et_bianzheng'", EditText.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", EditText.class);
    target.ll_buwei = Utils.findRequiredViewAsType(source, R.id.ll_buwei, "field 'll_buwei'", LinearLayout.class);
    target.tv_buwei = Utils.findRequiredViewAsType(source, R.id.tv_buwei, "field 'tv_buwei'", TextView.class);
    target.ll_fangfa = Utils.findRequiredViewAsType(source, R.id.ll_fangfa, "field 'll_fangfa'", LinearLayout.class);
    target.tv_fangfa = Utils.findRequiredViewAsType(source, R.id.tv_fangfa, "field 'tv_fangfa'", TextView.class);
    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    target.ll_caiji = Utils.findRequiredViewAsType(source, R.id.ll_caiji, "field 'll_caiji'", LinearLayout.class);
    target.tv_caiji = Utils.findRequiredViewAsType(source, R.id.tv_caiji, "field 'tv_caiji'", TextView.class);
    target.tv_unitNum = Utils.findRequiredViewAsType(source, R.id.tv_unitNum, "field 'tv_unitNum'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    target.tv_zhutuo = Utils.findRequiredViewAsType(source, R.id.tv_zhutuo, "field 'tv_zhutuo'", TextView.class);
    // The two time TextViews are clickable as well as stored, and both route through the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view54a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view4d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three lookups are the last plain field bindings. The remaining views are bound only
    // for clicks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // This view has no field on the target. Its only reference is viewa37, and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'onClick'");
    viewa37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The "1"-suffixed layouts are separate views from ll_buwei, ll_fangfa, ll_guige and ll_caiji
    // above, and they only receive clicks.
    view = Utils.findRequiredView(source, R.id.ll_buwei1, "method 'onClick'");
    view549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fangfa1, "method 'onClick'");
    view195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guige1, "method 'onClick'");
    view12cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_caiji1, "method 'onClick'");
    view6ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhutuo, "method 'onClick'");
    view231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click binding. Like the six before it, it has no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view4c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be set to null before the views are cleared.
    KaidanActivity target = this.target;
    // A second unbind(), or an unbind() after a failed constructor that never set target, fails
    // here rather than clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first marks the binding as spent, even if a later line throws.
    this.target = null;

    // Clearing the activity's fields stops it from holding on to views from a layout that is being
    // torn down.
    target.root_view = null;
    target.scrollView = null;
    target.ll_orderType = null;
    target.tv_orderType = null;
    target.ll_inspectionType = null;
    target.tv_inspectionType = null;
    target.et_name = null;
    target.rg_age = null;
    target.rb_men = null;
    target.rb_women = null;
    target.et_idCard = null;
    target.tv_age = null;
    target.ll_zhenduan = null;
    target.zdRecyclerView = null;
    target.et_zhenduan = null;
    target.ll_bianbing = null;
    target.bbRecyclerView = null;
    target.et_bianbing = null;
    target.ll_bianzheng = null;
    target.bzRecyclerView = null;
    target.et_bianzheng = null;
    target.tv_hospital = null;
    target.et_project = null;
    target.ll_buwei = null;
    target.tv_buwei = null;
    target.ll_fangfa = null;
    target.tv_fangfa = null;
    target.ll_guige = null;
    target.tv_guige = null;
    target.ll_caiji = null;
    target.tv_caiji = null;
    target.tv_unitNum = null;
    target.tv_unit = null;
    target.tv_keshi = null;
    target.tv_zhutuo = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.recyclerView = null;
    target.tv_price = null;
    target.tv_total_price = null;

    // Each listener captures target, so removing it keeps the views from keeping the activity
    // reachable. The saved View fields are then cleared too.
    view1408.setOnClickListener(null);
    view1408 = null;
    view18aa.setOnClickListener(null);
    view18aa = null;
    view54a.setOnClickListener(null);
    view54a = null;
    view4d7.setOnClickListener(null);
    view4d7 = null;
    viewa37.setOnClickListener(null);
    viewa37 = null;
    view549.setOnClickListener(null);
    view549 = null;
    view195.setOnClickListener(null);
    view195 = null;
    view12cb.setOnClickListener(null);
    view12cb = null;
    view6ff.setOnClickListener(null);
    view6ff = null;
    view231.setOnClickListener(null);
    view231 = null;
    // tv_send is released last, in the same order the listeners were attached in the constructor.
    view4c6.setOnClickListener(null);
    view4c6 = null;
  }
}
