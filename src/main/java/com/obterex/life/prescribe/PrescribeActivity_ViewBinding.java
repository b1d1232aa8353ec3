/*
 * Connects a PrescribeActivity to its layout through the ButterKnife Unbinder contract. The
 * constructor looks up each required view by resource id and stores it in the activity's own
 * field. For each tappable element it also attaches a debounced click listener that forwards to
 * the activity's single onClick(View). Clickable views are also kept in private fields here,
 * because unbind needs them to remove their listeners, and some of them (back, ll_change_phar and
 * the rows after them) have no field in the activity at all. Lookups run as soon as the
 * constructor is called, so the activity's content must already be in place. unbind may be called
 * only once; afterwards every view field it touches on the activity is null.
 */
package com.obterex.life.prescribe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class PrescribeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and treats that null as its "already cleared"
   * marker.
   */
  private PrescribeActivity target;

  /**
   * Kept only so unbind can take off the listener, which captures the activity. Each View field
   * below follows the same pattern, one per clickable id.
   */
  private View tvMedicalAdviceView;

  private View llServiceFeeView;

  private View tvMedicalVisibleView;

  private View tvExpenseDetailView;

  private View ivSaveTemplateView;

  private View tvAddMedicineView;

  private View ivPrescribeAgreeView;

  private View tvChangeAmountView;

  private View tvSendView;

  private View ivZfView;

  private View ivYbView;

  /**
   * back and the fields after it are for ids bound only for their click handler, with no matching
   * field in the activity. These references are the only way unbind can reach those views.
   */
  private View backView;

  private View llChangePharView;

  private View tvMedicalPriceDetailView;

  private View tvGoTemplateView;

  private View tvSaveTemplateView;

  private View tvPrescribeAgreeView;

  private View llHyzkView;

  private View llZyView;

  private View llBrlbView;

  private View llGjView;

  private View llMzView;

  private View llBljlBtnView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window. If the layout has not been set yet, the required lookups below find nothing and
   * binding throws.
   */
  public PrescribeActivity_ViewBinding(PrescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id, or a view of the wrong class, makes ButterKnife throw
   * IllegalStateException with the description string given here. A layout change that drops or
   * retypes any of these views therefore fails at bind time, not later as a NullPointerException.
   */
  public PrescribeActivity_ViewBinding(final PrescribeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field or a listener and a
    // reference kept for unbind.
    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // The top_root_view and title ids are read from other modules' R classes, not the app's own R.
    // The search still runs over source using the integer each one resolves to.
    target.top_root_view = Utils.findRequiredViewAsType(source, com.xys.libzxing.R.id.top_root_view, "field 'top_root_view'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    // The radio group and its two buttons are bound separately. The activity can then query the
    // group's checked state and also reach each button directly.
    target.rg_age = Utils.findRequiredViewAsType(source, R.id.rg_age, "field 'rg_age'", RadioGroup.class);
    target.rb_men = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rb_men'", RadioButton.class);
    target.rb_women = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rb_women'", RadioButton.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", EditText.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    // et_phone must be the app's PhoneEditTextView (or a subclass), not just any EditText, or the
    // typed lookup throws.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
    // Four separate medicine inputs, each a required id. Removing any one from the layout breaks
    // binding, even if the activity never reads that field.
    target.et_medicine1 = Utils.findRequiredViewAsType(source, R.id.et_medicine1, "field 'et_medicine1'", EditText.class);
    target.et_medicine2 = Utils.findRequiredViewAsType(source, R.id.et_medicine2, "field 'et_medicine2'", EditText.class);
    target.et_medicine3 = Utils.findRequiredViewAsType(source, R.id.et_medicine3, "field 'et_medicine3'", EditText.class);
    target.et_medicine4 = Utils.findRequiredViewAsType(source, R.id.et_medicine4, "field 'et_medicine4'", EditText.class);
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
    target.iv_medicine_type = Utils.findRequiredViewAsType(source, R.id.iv_medicine_type, "field 'iv_medicine_type'", ImageView.class);
    target.ll_medical_advice = Utils.findRequiredViewAsType(source, R.id.ll_medical_advice, "field 'll_medical_advice'", LinearLayout.class);
    target.tv_pharName = Utils.findRequiredViewAsType(source, R.id.tv_pharName, "field 'tv_pharName'", TextView.class);
    target.tv_phar_describe = Utils.findRequiredViewAsType(source, R.id.tv_phar_describe, "field 'tv_phar_describe'", TextView.class);
    target.tv_change_phar = Utils.findRequiredViewAsType(source, R.id.tv_change_phar, "field 'tv_change_phar'", TextView.class);
    // Pattern for clickable fields. findRequiredView fetches the untyped view once, and castView
    // checks its class before assigning the activity field. The View is then stored for unbind and
    // the listener attached. The description names both the field and 'onClick', so a failure
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
    target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
    tvMedicalAdviceView = view;
    // doClick runs only if no debounced click has been accepted since the main thread last
    // re-enabled clicks. That flag is shared by every listener of this type, so a quick double tap
    // across any two of these views reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class routes to the same onClick(View), which has to tell
        // them apart by v's id.
        target.onClick(v);
      }
    });
    // The container itself takes clicks, so onClick receives ll_service_fee's id, not the id of
    // the tv_service_fee text bound just after it.
    view = Utils.findRequiredView(source, R.id.ll_service_fee, "field 'll_service_fee' and method 'onClick'");
    target.ll_service_fee = Utils.castView(view, R.id.ll_service_fee, "field 'll_service_fee'", LinearLayout.class);
    llServiceFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_visible, "field 'tv_medical_visible' and method 'onClick'");
    target.tv_medical_visible = Utils.castView(view, R.id.tv_medical_visible, "field 'tv_medical_visible'", TextView.class);
    tvMedicalVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_expense_detail = Utils.findRequiredViewAsType(source, R.id.ll_expense_detail, "field 'll_expense_detail'", LinearLayout.class);
    // The expense-detail text is clickable, while its enclosing ll_expense_detail, bound just
    // above, is only looked up as a field.
    view = Utils.findRequiredView(source, R.id.tv_expense_detail, "field 'tv_expense_detail' and method 'onClick'");
    target.tv_expense_detail = Utils.castView(view, R.id.tv_expense_detail, "field 'tv_expense_detail'", TextView.class);
    tvExpenseDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rg_useType = Utils.findRequiredViewAsType(source, R.id.rg_useType, "field 'rg_useType'", RadioGroup.class);
    target.tv_detailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detailPrice, "field 'tv_detailPrice'", TextView.class);
    target.tv_bot_servicefee = Utils.findRequiredViewAsType(source, R.id.tv_bot_servicefee, "field 'tv_bot_servicefee'", TextView.class);
    target.rl_bot_servicefee = Utils.findRequiredViewAsType(source, R.id.rl_bot_servicefee, "field 'rl_bot_servicefee'", RelativeLayout.class);
    target.tv_bot_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_bot_totalPrice, "field 'tv_bot_totalPrice'", TextView.class);
    target.tv_eatText = Utils.findRequiredViewAsType(source, R.id.tv_eatText, "field 'tv_eatText'", TextView.class);
    target.ll_template = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'll_template'", LinearLayout.class);
    // Both the save-template icon and the tv_save_template text further down forward to onClick,
    // each with its own id.
    view = Utils.findRequiredView(source, R.id.iv_save_template, "field 'iv_save_template' and method 'onClick'");
    target.iv_save_template = Utils.castView(view, R.id.iv_save_template, "field 'iv_save_template'", ImageView.class);
    ivSaveTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addMedicine, "field 'tv_addMedicine' and method 'onClick'");
    target.tv_addMedicine = Utils.castView(view, R.id.tv_addMedicine, "field 'tv_addMedicine'", TextView.class);
    tvAddMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_save_templateName = Utils.findRequiredViewAsType(source, R.id.et_save_templateName, "field 'et_save_templateName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_prescribe_agree, "field 'iv_prescribe_agree' and method 'onClick'");
    // Although the name starts with iv, this id is cast to TextView. castView throws unless the
    // layout element is a TextView or a subclass of one.
    target.iv_prescribe_agree = Utils.castView(view, R.id.iv_prescribe_agree, "field 'iv_prescribe_agree'", TextView.class);
    ivPrescribeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_amount, "field 'tv_change_amount' and method 'onClick'");
    target.tv_change_amount = Utils.castView(view, R.id.tv_change_amount, "field 'tv_change_amount'", TextView.class);
    tvChangeAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_method = Utils.findRequiredViewAsType(source, R.id.ll_method, "field 'll_method'", LinearLayout.class);
    target.rl_fees = Utils.findRequiredViewAsType(source, R.id.rl_fees, "field 'rl_fees'", RelativeLayout.class);
    target.tv_fees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tv_fees'", TextView.class);
    target.tv_hyzk = Utils.findRequiredViewAsType(source, R.id.tv_hyzk, "field 'tv_hyzk'", TextView.class);
    target.tv_zy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
    target.tv_brlb = Utils.findRequiredViewAsType(source, R.id.tv_brlb, "field 'tv_brlb'", TextView.class);
    target.tv_gj = Utils.findRequiredViewAsType(source, R.id.tv_gj, "field 'tv_gj'", TextView.class);
    target.tv_mz = Utils.findRequiredViewAsType(source, R.id.tv_mz, "field 'tv_mz'", TextView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // tv_send follows the same field-plus-listener pattern. ll_bottom, bound just before it, is a
    // plain field with no listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bljl = Utils.findRequiredViewAsType(source, R.id.ll_bljl, "field 'll_bljl'", LinearLayout.class);
    target.bljl_hint = Utils.findRequiredViewAsType(source, R.id.bljl_hint, "field 'bljl_hint'", TextView.class);
    target.ll_zfsz = Utils.findRequiredViewAsType(source, R.id.ll_zfsz, "field 'll_zfsz'", LinearLayout.class);
    // iv_zf and iv_yb each get their own listener, but both reach the same onClick. Which one was
    // tapped is known only from v's id.
    view = Utils.findRequiredView(source, R.id.iv_zf, "field 'iv_zf' and method 'onClick'");
    target.iv_zf = Utils.castView(view, R.id.iv_zf, "field 'iv_zf'", ImageView.class);
    ivZfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yb, "field 'iv_yb' and method 'onClick'");
    target.iv_yb = Utils.castView(view, R.id.iv_yb, "field 'iv_yb'", ImageView.class);
    ivYbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_djgg_moudle = Utils.findRequiredViewAsType(source, R.id.ll_djgg_moudle, "field 'll_djgg_moudle'", LinearLayout.class);
    target.ll_djgg = Utils.findRequiredViewAsType(source, R.id.ll_djgg, "field 'll_djgg'", LinearLayout.class);
    target.tv_djgg = Utils.findRequiredViewAsType(source, R.id.tv_djgg, "field 'tv_djgg'", TextView.class);
    target.ll_ypjg = Utils.findRequiredViewAsType(source, R.id.ll_ypjg, "field 'll_ypjg'", LinearLayout.class);
    target.iv_ypjg = Utils.findRequiredViewAsType(source, R.id.iv_ypjg, "field 'iv_ypjg'", ImageView.class);
    target.rl_jgf = Utils.findRequiredViewAsType(source, R.id.rl_jgf, "field 'rl_jgf'", RelativeLayout.class);
    target.tv_jgf = Utils.findRequiredViewAsType(source, R.id.tv_jgf, "field 'tv_jgf'", TextView.class);
    // From here on, ids are bound only for their click handler. No activity field receives them,
    // so the description string names just the method, and the View goes straight into this
    // class's private field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_phar, "method 'onClick'");
    llChangePharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_price_detail, "method 'onClick'");
    tvMedicalPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_template, "method 'onClick'");
    tvGoTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_template, "method 'onClick'");
    tvSaveTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescribe_agree, "method 'onClick'");
    tvPrescribeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_hyzk, ll_zy, ll_brlb, ll_gj and ll_mz are clickable rows whose tv_ text fields were bound
    // earlier as plain fields. Tapping a row reaches onClick with the row's id, not the
    // TextView's.
    view = Utils.findRequiredView(source, R.id.ll_hyzk, "method 'onClick'");
    llHyzkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zy, "method 'onClick'");
    llZyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brlb, "method 'onClick'");
    llBrlbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gj, "method 'onClick'");
    llGjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mz, "method 'onClick'");
    llMzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. A layout missing ll_bljl_btn still fails here, after all earlier fields and
    // listeners have been set. The activity is then left partly bound, with nothing to undo it.
    view = Utils.findRequiredView(source, R.id.ll_bljl_btn, "method 'onClick'");
    llBljlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the activity, so activity code that touches a
    // view after unbind sees null. This list must stay in step with the lookups above whenever a
    // view is added or removed.
    target.root_view = null;
    target.top_root_view = null;
    target.title = null;
    target.scrollview = null;
    target.tv_name = null;
    target.rg_age = null;
    target.rb_men = null;
    target.rb_women = null;
    target.tv_age = null;
    target.et_idCard = null;
    target.et_phone = null;
    target.tv_price = null;
    target.recyclerView = null;
    target.productRecyclerView = null;
    target.et_medicine1 = null;
    target.et_medicine2 = null;
    target.et_medicine3 = null;
    target.et_medicine4 = null;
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
    target.iv_medicine_type = null;
    target.ll_medical_advice = null;
    target.tv_pharName = null;
    target.tv_phar_describe = null;
    target.tv_change_phar = null;
    target.tv_medical_advice = null;
    target.ll_service_fee = null;
    target.tv_service_fee = null;
    target.tv_medical_visible = null;
    target.ll_expense_detail = null;
    target.tv_expense_detail = null;
    target.rg_useType = null;
    target.tv_detailPrice = null;
    target.tv_bot_servicefee = null;
    target.rl_bot_servicefee = null;
    target.tv_bot_totalPrice = null;
    target.tv_eatText = null;
    target.ll_template = null;
    target.iv_save_template = null;
    target.tv_addMedicine = null;
    target.et_save_templateName = null;
    target.iv_prescribe_agree = null;
    target.tv_change_amount = null;
    target.ll_method = null;
    target.rl_fees = null;
    target.tv_fees = null;
    target.tv_hyzk = null;
    target.tv_zy = null;
    target.tv_brlb = null;
    target.tv_gj = null;
    target.tv_mz = null;
    target.searchRecycler = null;
    target.ll_bottom = null;
    target.tv_send = null;
    target.ll_bljl = null;
    target.bljl_hint = null;
    target.ll_zfsz = null;
    target.iv_zf = null;
    target.iv_yb = null;
    target.ll_djgg_moudle = null;
    target.ll_djgg = null;
    target.tv_djgg = null;
    target.ll_ypjg = null;
    target.iv_ypjg = null;
    target.rl_jgf = null;
    target.tv_jgf = null;

    // Removing each listener detaches the anonymous listener, and the activity it captured, from
    // the view. Otherwise a view that outlives the activity would keep the activity reachable.
    // Each field is then nulled so this object holds no views either.
    tvMedicalAdviceView.setOnClickListener(null);
    tvMedicalAdviceView = null;
    llServiceFeeView.setOnClickListener(null);
    llServiceFeeView = null;
    tvMedicalVisibleView.setOnClickListener(null);
    tvMedicalVisibleView = null;
    tvExpenseDetailView.setOnClickListener(null);
    tvExpenseDetailView = null;
    ivSaveTemplateView.setOnClickListener(null);
    ivSaveTemplateView = null;
    tvAddMedicineView.setOnClickListener(null);
    tvAddMedicineView = null;
    ivPrescribeAgreeView.setOnClickListener(null);
    ivPrescribeAgreeView = null;
    tvChangeAmountView.setOnClickListener(null);
    tvChangeAmountView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivZfView.setOnClickListener(null);
    ivZfView = null;
    ivYbView.setOnClickListener(null);
    ivYbView = null;
    backView.setOnClickListener(null);
    backView = null;
    llChangePharView.setOnClickListener(null);
    llChangePharView = null;
    tvMedicalPriceDetailView.setOnClickListener(null);
    tvMedicalPriceDetailView = null;
    tvGoTemplateView.setOnClickListener(null);
    tvGoTemplateView = null;
    tvSaveTemplateView.setOnClickListener(null);
    tvSaveTemplateView = null;
    tvPrescribeAgreeView.setOnClickListener(null);
    tvPrescribeAgreeView = null;
    llHyzkView.setOnClickListener(null);
    llHyzkView = null;
    llZyView.setOnClickListener(null);
    llZyView = null;
    llBrlbView.setOnClickListener(null);
    llBrlbView = null;
    llGjView.setOnClickListener(null);
    llGjView = null;
    llMzView.setOnClickListener(null);
    llMzView = null;
    // Last of the click-only views. Every View field declared at the top is cleared by this point,
    // which is why each clickable id needed its own field.
    llBljlBtnView.setOnClickListener(null);
    llBljlBtnView = null;
  }
}
