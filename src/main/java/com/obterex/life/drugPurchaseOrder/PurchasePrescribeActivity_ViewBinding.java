/*
 * Binds the views of PurchasePrescribeActivity: the constructor looks up each required view in a
 * source tree, stores it in the activity's matching field, and attaches debounced click listeners
 * that all forward to the activity's single onClick. unbind reverses this by nulling the
 * activity's fields and then detaching every listener. Each clickable view is also kept in a field
 * of this object, so its listener can still be removed after the activity's own field has been
 * cleared. A binding can be unbound only once, because unbind clears target and throws if it finds
 * it already null.
 */
package com.obterex.life.drugPurchaseOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.seldelio.odoctor.R;

/**
 * Owns the link between one activity instance and its views from construction until unbind.
 */
public class PurchasePrescribeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PurchasePrescribeActivity target;

  /**
   * The back view gets a listener but no activity field, so this reference is the only handle
   * unbind has on it.
   */
  private View backClickView;
  /**
   * These fields hold the raw clickable views only so unbind can detach their listeners; the
   * activity's typed fields for the same views are nulled before that happens.
   */
  private View tv_send;
  private View tv_medical_advice;
  private View tv_addMedicine;
  private View tv_yblb;
  private View bljl_hint;
  private View tv_bzlx;
  private View tv_cflb;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * otherwise the required lookups fail.
   */
  public PurchasePrescribeActivity_ViewBinding(PurchasePrescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding one with a
   * different view type, makes construction throw and leaves the activity partly bound.
   */
  public PurchasePrescribeActivity_ViewBinding(final PurchasePrescribeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so its value only matters between a lookup
    // and the matching listener setup.
    View view;
    // The quoted description only feeds the error message ButterKnife raises when the id is absent
    // or the view has the wrong type.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);

    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_men = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rb_men'", RadioButton.class);
    target.rb_women = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rb_women'", RadioButton.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditTextView.class);

    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);

    target.ll_jibing = Utils.findRequiredViewAsType(source, R.id.ll_jibing, "field 'll_jibing'", LinearLayout.class);

    target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.zdRecyclerView = Utils.findRequiredViewAsType(source, R.id.zdRecyclerView, "field 'zdRecyclerView'", RecyclerView.class);
    target.et_zhenduan = Utils.findRequiredViewAsType(source, R.id.et_zhenduan, "field 'et_zhenduan'", EditText.class);

    target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.bbRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbRecyclerView, "field 'bbRecyclerView'", RecyclerView.class);
    target.et_bianbing = Utils.findRequiredViewAsType(source, R.id.et_bianbing, "field 'et_bianbing'", EditText.class);

    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.bzRecyclerView = Utils.findRequiredViewAsType(source, R.id.bzRecyclerView, "field 'bzRecyclerView'", RecyclerView.class);
    target.et_bianzheng = Utils.findRequiredViewAsType(source, R.id.et_bianzheng, "field 'et_bianzheng'", EditText.class);

    // Clickable views are found and cast in two steps so the uncast View can also be stored on
    // this object and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
    target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
    this.tv_medical_advice = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been reset on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so the activity must tell them apart by the
        // id of the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addMedicine, "field 'tv_addMedicine' and method 'onClick'");
    target.tv_addMedicine = Utils.castView(view, R.id.tv_addMedicine, "field 'tv_addMedicine'", TextView.class);
    this.tv_addMedicine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    this.tv_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.ll_bljl = Utils.findRequiredViewAsType(source, R.id.ll_bljl, "field 'll_bljl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bljl_hint, "field 'bljl_hint' and method 'onClick'");
    target.bljl_hint = Utils.castView(view, R.id.bljl_hint, "field 'bljl_hint'", TextView.class);
    this.bljl_hint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.ll_cflb_v = Utils.findRequiredViewAsType(source, R.id.ll_cflb_v, "field 'll_cflb_v'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yblb, "field 'tv_yblb' and method 'onClick'");
    target.tv_yblb = Utils.castView(view, R.id.tv_yblb, "field 'tv_yblb'", TextView.class);
    this.tv_yblb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_yblb = Utils.findRequiredViewAsType(source, R.id.ll_yblb, "field 'll_yblb'", LinearLayout.class);
    target.ll_bzlx = Utils.findRequiredViewAsType(source, R.id.ll_bzlx, "field 'll_bzlx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bzlx, "field 'tv_bzlx' and method 'onClick'");
    target.tv_bzlx = Utils.castView(view, R.id.tv_bzlx, "field 'tv_bzlx'", TextView.class);
    this.tv_bzlx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_cflb = Utils.findRequiredViewAsType(source, R.id.ll_cflb, "field 'll_cflb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cflb, "field 'tv_cflb' and method 'onClick'");
    target.tv_cflb = Utils.castView(view, R.id.tv_cflb, "field 'tv_cflb'", TextView.class);
    this.tv_cflb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_valiDays = Utils.findRequiredViewAsType(source, R.id.ll_valiDays, "field 'll_valiDays'", LinearLayout.class);
    target.et_valiDays = Utils.findRequiredViewAsType(source, R.id.et_valiDays, "field 'et_valiDays'", EditText.class);

    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", RelativeLayout.class);
    target.ll_user_idcard = Utils.findRequiredViewAsType(source, R.id.ll_user_idcard, "field 'll_user_idcard'", LinearLayout.class);
    target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);

    // The description names only the method because the back view is not stored in an activity
    // field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    this.backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local because the field is cleared next and the local is still needed to null the
    // activity's views.
    PurchasePrescribeActivity target = this.target;
    // A second call finds target already null and fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references into the view tree; touching them
    // after unbind yields null.
    target.root_view = null;
    target.title = null;
    target.scrollview = null;

    target.et_user_name = null;
    target.rg_sex = null;
    target.rb_men = null;
    target.rb_women = null;
    target.et_age = null;
    target.tv_month = null;
    target.et_idCard = null;
    target.et_phone = null;

    target.productRecyclerView = null;

    target.ll_jibing = null;

    target.ll_zhenduan = null;
    target.zdRecyclerView = null;
    target.et_zhenduan = null;

    target.ll_bianbing = null;
    target.bbRecyclerView = null;
    target.et_bianbing = null;

    target.ll_bianzheng = null;
    target.bzRecyclerView = null;
    target.et_bianzheng = null;

    target.tv_medical_advice = null;
    target.tv_addMedicine = null;

    target.searchRecycler = null;
    target.tv_send = null;

    target.ll_bljl = null;
    target.bljl_hint = null;

    target.ll_cflb_v = null;
    target.tv_yblb = null;
    target.ll_yblb = null;
    target.ll_bzlx = null;
    target.tv_bzlx = null;
    target.ll_cflb = null;
    target.tv_cflb = null;
    target.ll_valiDays = null;
    target.et_valiDays = null;

    target.ll_user = null;
    target.ll_user_idcard = null;
    target.ll_user_name = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity; it
    // uses this object's own view fields because the activity's copies are already null.
    tv_medical_advice.setOnClickListener(null);
    tv_medical_advice = null;
    tv_addMedicine.setOnClickListener(null);
    tv_addMedicine = null;
    tv_send.setOnClickListener(null);
    tv_send = null;
    bljl_hint.setOnClickListener(null);
    bljl_hint = null;
    tv_yblb.setOnClickListener(null);
    tv_yblb = null;
    tv_bzlx.setOnClickListener(null);
    tv_bzlx = null;
    tv_cflb.setOnClickListener(null);
    tv_cflb = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
