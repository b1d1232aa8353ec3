/*
 * Connects PurchaseOnlinePrescribeActivity to its layout. The constructor finds each required view
 * by id under a root view, casts it to the field's declared type and stores it in the activity's
 * fields. It also gives twenty views a click listener that forwards to the activity's single
 * onClick method, and keeps those views in this object's own fields. unbind reverses the
 * constructor: it clears every activity field it filled, removes every listener it added and drops
 * its own references, and it may run only once per instance. Binding must happen after the
 * activity's content view exists, because a missing view fails the lookup immediately.
 */
package com.obterex.life.drugPurchaseOrder;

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

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and call unbind when its
 * views are torn down; one instance binds one activity once.
 */
public class PurchaseOnlinePrescribeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to reject a second unbind
   * call.
   */
  private PurchaseOnlinePrescribeActivity target;

  /**
   * Each field from here down holds a view that received a click listener, whether or not the
   * activity also has a field for it; unbind needs these references to remove the listeners it
   * set.
   */
  private View tvMedicalAdviceView;
  private View tvAddMedicineView;
  private View tvChangeAmountView;
  private View tvSendView;
  private View bljlHintView;
  private View ivIdcardView;
  private View llManualView;
  private View llQuickView;
  private View tvCflbView;
  private View tvBzlxView;
  private View tvSearchView;
  private View tvMedicDecoctionView;
  private View tvAdministrationRouteView;
  private View tvTreatmentFrequencyView;
  private View tvSelectCaseHistoryView;
  private View tvSelectCaseHistorySubView;
  /**
   * The last four fields (back, iv_people, tv_hzewm, iv_upload_idcard) point to views the activity
   * has no field for, so these references are the only way unbind can reach them.
   */
  private View backView;
  private View ivPeopleView;
  private View tvHzewmView;
  private View ivUploadIdcardView;

  /**
   * Binds against the activity window's decor view, so every id below is searched in the whole
   * window. Call it after setContentView: before that the views are absent and the first required
   * lookup throws.
   */
  public PurchaseOnlinePrescribeActivity_ViewBinding(PurchaseOnlinePrescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any other root view too, such as a separately inflated layout, as long as that root
   * contains every id listed here.
   */
  public PurchaseOnlinePrescribeActivity_ViewBinding(PurchaseOnlinePrescribeActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once, then
    // cast, stored and wired.
    View view;
    // findRequiredViewAsType throws an IllegalStateException quoting the description string when
    // the id is not found under source or the view is not of the given class. A layout change that
    // drops or retypes one of these views therefore fails binding at once instead of leaving a
    // null field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // This id and the next come from other modules' R classes rather than the app's; the lookup
    // still searches the same source tree, so the layout must contain views carrying those ids.
    target.top_root_view = Utils.findRequiredViewAsType(source, com.xys.libzxing.R.id.top_root_view, "field 'top_root_view'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_men = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rb_men'", RadioButton.class);
    target.rb_women = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rb_women'", RadioButton.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    // Cast to the app's PhoneEditTextView, so the layout must declare that custom class for this
    // id, not a plain EditText, or the type check throws.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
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
    // findRequiredView returns the untyped view; the description names both the field and onClick
    // so an error message points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
    // castView checks the type as a separate step because the untyped view from the lookup is the
    // one that gets the listener and is stored below.
    target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
    // Kept so unbind can clear the listener even though the matching activity field is nulled
    // separately.
    tvMedicalAdviceView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debouncing listener is still pending on the main thread. A quick double tap on this or
    // another bound view therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the anonymous class, not
        // this.target, so the listener keeps calling the activity even after unbind clears the
        // field; only removing the listener stops it. Every listener passes the clicked view, so
        // the activity's onClick must tell its twenty sources apart by view id.
        target.onClick(p0);
      }
    });
    target.rg_useType = Utils.findRequiredViewAsType(source, R.id.rg_useType, "field 'rg_useType'", RadioGroup.class);
    target.tv_eatText = Utils.findRequiredViewAsType(source, R.id.tv_eatText, "field 'tv_eatText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addMedicine, "field 'tv_addMedicine' and method 'onClick'");
    target.tv_addMedicine = Utils.castView(view, R.id.tv_addMedicine, "field 'tv_addMedicine'", TextView.class);
    tvAddMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_amount, "field 'tv_change_amount' and method 'onClick'");
    target.tv_change_amount = Utils.castView(view, R.id.tv_change_amount, "field 'tv_change_amount'", TextView.class);
    tvChangeAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_method = Utils.findRequiredViewAsType(source, R.id.ll_method, "field 'll_method'", LinearLayout.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bljl = Utils.findRequiredViewAsType(source, R.id.ll_bljl, "field 'll_bljl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bljl_hint, "field 'bljl_hint' and method 'onClick'");
    target.bljl_hint = Utils.castView(view, R.id.bljl_hint, "field 'bljl_hint'", TextView.class);
    bljlHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    // Looked up with the RecyclerView class, so the view with this id must be a RecyclerView or a
    // subclass of it, or the cast check throws.
    target.ll_auxiliary = Utils.findRequiredViewAsType(source, R.id.ll_auxiliary, "field 'll_auxiliary'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'iv_idcard' and method 'onClick'");
    target.iv_idcard = Utils.castView(view, R.id.iv_idcard, "field 'iv_idcard'", ImageView.class);
    ivIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_quick_entry = Utils.findRequiredViewAsType(source, R.id.ll_quick_entry, "field 'll_quick_entry'", LinearLayout.class);
    target.ll_manual_operation = Utils.findRequiredViewAsType(source, R.id.ll_manual_operation, "field 'll_manual_operation'", LinearLayout.class);
    target.tv_manual = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'tv_manual'", TextView.class);
    target.tv_quick = Utils.findRequiredViewAsType(source, R.id.tv_quick, "field 'tv_quick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_manual, "field 'll_manual' and method 'onClick'");
    // Cast to RelativeLayout: the clickable target is a whole layout, so a tap anywhere inside it
    // that no child handles reaches onClick.
    target.ll_manual = Utils.castView(view, R.id.ll_manual, "field 'll_manual'", RelativeLayout.class);
    llManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quick, "field 'll_quick' and method 'onClick'");
    target.ll_quick = Utils.castView(view, R.id.ll_quick, "field 'll_quick'", RelativeLayout.class);
    llQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_payType = Utils.findRequiredViewAsType(source, R.id.rl_payType, "field 'rl_payType'", RelativeLayout.class);
    target.rg_payType = Utils.findRequiredViewAsType(source, R.id.rg_payType, "field 'rg_payType'", RadioGroup.class);
    target.rb_zf = Utils.findRequiredViewAsType(source, R.id.rb_zf, "field 'rb_zf'", RadioButton.class);
    target.rb_yb = Utils.findRequiredViewAsType(source, R.id.rb_yb, "field 'rb_yb'", RadioButton.class);
    target.ll_cflb = Utils.findRequiredViewAsType(source, R.id.ll_cflb, "field 'll_cflb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cflb, "field 'tv_cflb' and method 'onClick'");
    target.tv_cflb = Utils.castView(view, R.id.tv_cflb, "field 'tv_cflb'", TextView.class);
    tvCflbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bzlx, "field 'tv_bzlx' and method 'onClick'");
    target.tv_bzlx = Utils.castView(view, R.id.tv_bzlx, "field 'tv_bzlx'", TextView.class);
    tvBzlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bzlx = Utils.findRequiredViewAsType(source, R.id.ll_bzlx, "field 'll_bzlx'", LinearLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", RelativeLayout.class);
    target.ll_user_idcard = Utils.findRequiredViewAsType(source, R.id.ll_user_idcard, "field 'll_user_idcard'", LinearLayout.class);
    target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.ll_decoctionDosage, "field 'll_decoctionDosage'", LinearLayout.class);
    target.et_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.et_decoctionDosage, "field 'et_decoctionDosage'", EditText.class);
    target.ll_medicDecoction = Utils.findRequiredViewAsType(source, R.id.ll_medicDecoction, "field 'll_medicDecoction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_medicDecoction, "field 'tv_medicDecoction' and method 'onClick'");
    target.tv_medicDecoction = Utils.castView(view, R.id.tv_medicDecoction, "field 'tv_medicDecoction'", TextView.class);
    tvMedicDecoctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_administrationRoute = Utils.findRequiredViewAsType(source, R.id.ll_administrationRoute, "field 'll_administrationRoute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_administrationRoute, "field 'tv_administrationRoute' and method 'onClick'");
    target.tv_administrationRoute = Utils.castView(view, R.id.tv_administrationRoute, "field 'tv_administrationRoute'", TextView.class);
    tvAdministrationRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_treatmentFrequency = Utils.findRequiredViewAsType(source, R.id.ll_treatmentFrequency, "field 'll_treatmentFrequency'", LinearLayout.class);
    target.ll_treatmentFrequency_new = Utils.findRequiredViewAsType(source, R.id.ll_treatmentFrequency_new, "field 'll_treatmentFrequency_new'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_treatmentFrequency, "field 'tv_treatmentFrequency' and method 'onClick'");
    target.tv_treatmentFrequency = Utils.castView(view, R.id.tv_treatmentFrequency, "field 'tv_treatmentFrequency'", TextView.class);
    tvTreatmentFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_medicine1_text = Utils.findRequiredViewAsType(source, R.id.tv_medicine1_text, "field 'tv_medicine1_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_case_history, "field 'tv_select_case_history' and method 'onClick'");
    target.tv_select_case_history = Utils.castView(view, R.id.tv_select_case_history, "field 'tv_select_case_history'", TextView.class);
    tvSelectCaseHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_case_history_sub, "field 'tv_select_case_history_sub' and method 'onClick'");
    target.tv_select_case_history_sub = Utils.castView(view, R.id.tv_select_case_history_sub, "field 'tv_select_case_history_sub'", TextView.class);
    tvSelectCaseHistorySubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound only for their click: the description mentions only onClick
    // and nothing is written to the activity, yet the id is still required and a missing view
    // throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_people, "method 'onClick'");
    ivPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hzewm, "method 'onClick'");
    tvHzewmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_idcard, "method 'onClick'");
    ivUploadIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor and is meant to run once when the activity's views go away, so that
   * neither the activity's fields nor the listeners keep the view tree reachable.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled first while the rest of the method still
    // reaches the activity.
    PurchaseOnlinePrescribeActivity target = this.target;
    // A second call finds null here and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, a repeated call is still
    // rejected rather than half-running again.
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order. A field added to the
    // constructor needs a matching line here, or the activity keeps a reference to a detached
    // view; after unbind, activity code reading these fields gets null.
    target.root_view = null;
    target.top_root_view = null;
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
    // This and the other clickable fields refer to the same view objects stored in this binding's
    // own fields; both references are dropped, the activity's here and this object's below.
    target.tv_medical_advice = null;
    target.rg_useType = null;
    target.tv_eatText = null;
    target.tv_addMedicine = null;
    target.tv_change_amount = null;
    target.ll_method = null;
    target.searchRecycler = null;
    target.tv_send = null;
    target.ll_bljl = null;
    target.bljl_hint = null;
    target.ll_select = null;
    target.ll_auxiliary = null;
    target.iv_idcard = null;
    target.ll_quick_entry = null;
    target.ll_manual_operation = null;
    target.tv_manual = null;
    target.tv_quick = null;
    target.ll_manual = null;
    target.ll_quick = null;
    target.rl_payType = null;
    target.rg_payType = null;
    target.rb_zf = null;
    target.rb_yb = null;
    target.ll_cflb = null;
    target.tv_cflb = null;
    target.tv_bzlx = null;
    target.ll_bzlx = null;
    target.ll_user = null;
    target.ll_user_idcard = null;
    target.ll_user_name = null;
    target.tv_search = null;
    target.ll_decoctionDosage = null;
    target.et_decoctionDosage = null;
    target.ll_medicDecoction = null;
    target.tv_medicDecoction = null;
    target.ll_administrationRoute = null;
    target.tv_administrationRoute = null;
    target.ll_treatmentFrequency = null;
    target.ll_treatmentFrequency_new = null;
    target.tv_treatmentFrequency = null;
    target.tv_medicine1_text = null;
    target.tv_select_case_history = null;
    target.tv_select_case_history_sub = null;

    // Removing the listener breaks the view's link to the anonymous listener, which holds the
    // activity. Without it, a view that outlives the activity would keep the activity alive and
    // still forward clicks to it.
    tvMedicalAdviceView.setOnClickListener(null);
    tvMedicalAdviceView = null;
    tvAddMedicineView.setOnClickListener(null);
    tvAddMedicineView = null;
    tvChangeAmountView.setOnClickListener(null);
    tvChangeAmountView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    bljlHintView.setOnClickListener(null);
    bljlHintView = null;
    ivIdcardView.setOnClickListener(null);
    ivIdcardView = null;
    llManualView.setOnClickListener(null);
    llManualView = null;
    llQuickView.setOnClickListener(null);
    llQuickView = null;
    tvCflbView.setOnClickListener(null);
    tvCflbView = null;
    tvBzlxView.setOnClickListener(null);
    tvBzlxView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvMedicDecoctionView.setOnClickListener(null);
    tvMedicDecoctionView = null;
    tvAdministrationRouteView.setOnClickListener(null);
    tvAdministrationRouteView = null;
    tvTreatmentFrequencyView.setOnClickListener(null);
    tvTreatmentFrequencyView = null;
    tvSelectCaseHistoryView.setOnClickListener(null);
    tvSelectCaseHistoryView = null;
    tvSelectCaseHistorySubView.setOnClickListener(null);
    tvSelectCaseHistorySubView = null;
    // back, iv_people, tv_hzewm and iv_upload_idcard have no activity field, so these lines are
    // the only cleanup they get.
    backView.setOnClickListener(null);
    backView = null;
    ivPeopleView.setOnClickListener(null);
    ivPeopleView = null;
    tvHzewmView.setOnClickListener(null);
    tvHzewmView = null;
    // Last listener removed; afterwards this object holds no view or activity reference, and
    // calling unbind again throws the exception above.
    ivUploadIdcardView.setOnClickListener(null);
    ivUploadIdcardView = null;
  }
}
