/*
 * Finds the views of an online-prescription screen under a given root, stores each one in a field
 * of the activity, and routes clicks on 22 of them to the activity's single onClick method. The
 * constructor does every lookup at once through ButterKnife's Utils and fails fast if a required
 * view is absent or has the wrong class. Each clickable view is also kept in a private field of
 * this binder, so that unbind can later detach its listener. The expected order is to construct
 * once, after the activity's layout is in place, and then call unbind exactly once; a second
 * unbind throws.
 */
package com.obterex.life.new_prescribe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.life.commonview.SegmentView;
import com.seldelio.odoctor.R;

/**
 * Implements ButterKnife's Unbinder. An instance links one activity to its views from construction
 * until unbind, and it holds a strong reference to the activity for that whole time.
 */
public class OldOnlinePrescribeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills and later clears. Unbind sets it to null, and that
   * null is also how a repeated unbind is detected.
   */
  private OldOnlinePrescribeActivity target;

  /**
   * Each View field from here down keeps one clickable view so that unbind can remove the listener
   * set on it. Sixteen of these views are also stored in activity fields. The last six, back
   * through iv_upload_idcard, exist only here.
   */
  private View tvChangePharView;

  private View tvMedicalAdviceView;

  private View llServiceFeeView;

  private View tvMedicalVisibleView;

  private View tvExpenseDetailView;

  private View tvAddMedicineView;

  private View ivPrescribeAgreeView;

  private View tvChangeAmountView;

  private View tvSendView;

  private View bljlHintView;

  private View ivZfView;

  private View ivYbView;

  private View tvGoTemplateView;

  private View ivIdcardView;

  private View llManualView;

  private View llQuickView;

  private View backView;

  private View tvMedicalPriceDetailView;

  private View tvPrescribeAgreeView;

  private View ivPeopleView;

  private View tvHzewmView;

  private View ivUploadIdcardView;

  /**
   * Convenience constructor that binds against the window's decor view, so each id is searched
   * across the whole window hierarchy. The activity's content must already be set, or the first
   * lookup throws.
   */
  public OldOnlinePrescribeActivity_ViewBinding(OldOnlinePrescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field and listener in one pass. Every lookup is a required one, so a missing id or
   * a mismatched class raises IllegalStateException, and the quoted description (for example
   * "field 'et_age'") is what appears in that message. Fields assigned before the failure stay
   * assigned.
   */
  public OldOnlinePrescribeActivity_ViewBinding(final OldOnlinePrescribeActivity target,
      View source) {
    // The activity reference is stored first. Unbind relies on it being non-null to know that
    // binding has taken place.
    this.target = target;

    // Reused scratch variable. For each clickable view it holds the raw found view, so the same
    // instance can be cast into the activity field, remembered in a binder field and given a
    // listener.
    View view;
    // findRequiredViewAsType combines a lookup by id under source with a checked cast to the given
    // class. Here, R.id.root_view must resolve to a RelativeLayout.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // The id constant comes from another module's R class, as does butterknife.R.id.title below.
    // The lookup still searches source, so the layout must contain a view carrying that id.
    target.top_root_view = Utils.findRequiredViewAsType(source, com.xys.libzxing.R.id.top_root_view, "field 'top_root_view'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    // Cast to the library's PhoneEditTextView rather than a plain EditText, so the layout element
    // must be that custom type or a subclass of it.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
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
    // Clickable views use a two-step form. findRequiredView returns the plain View, and its
    // description names both the field and the method because this one lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_change_phar, "field 'tv_change_phar' and method 'onClick'");
    // castView checks the class right away. A view of another type fails here with
    // IllegalStateException rather than with a ClassCastException later, when the field is used.
    target.tv_change_phar = Utils.castView(view, R.id.tv_change_phar, "field 'tv_change_phar'", TextView.class);
    // Kept so that unbind can reach this exact view even after the activity field has been nulled.
    tvChangePharView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks, on this and on every other
    // such listener, until a re-enable task it posts to the main thread has run. As a result, a
    // quick double tap on tv_change_phar reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view to the same target.onClick, so the activity must
        // tell the buttons apart by p0's id. For example, a tap on tv_send arrives with p0.getId()
        // equal to R.id.tv_send. This anonymous class captures target, which is why unbind removes
        // the listeners.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
    target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
    tvMedicalAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_fee, "field 'll_service_fee' and method 'onClick'");
    target.ll_service_fee = Utils.castView(view, R.id.ll_service_fee, "field 'll_service_fee'", LinearLayout.class);
    llServiceFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup order only decides which missing view is reported first when several are absent. Each
    // lookup is independent of the others.
    target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_visible, "field 'tv_medical_visible' and method 'onClick'");
    target.tv_medical_visible = Utils.castView(view, R.id.tv_medical_visible, "field 'tv_medical_visible'", TextView.class);
    tvMedicalVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_expense_detail = Utils.findRequiredViewAsType(source, R.id.ll_expense_detail, "field 'll_expense_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_expense_detail, "field 'tv_expense_detail' and method 'onClick'");
    target.tv_expense_detail = Utils.castView(view, R.id.tv_expense_detail, "field 'tv_expense_detail'", TextView.class);
    tvExpenseDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_useType = Utils.findRequiredViewAsType(source, R.id.rg_useType, "field 'rg_useType'", RadioGroup.class);
    target.tv_detailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detailPrice, "field 'tv_detailPrice'", TextView.class);
    target.tv_bot_servicefee = Utils.findRequiredViewAsType(source, R.id.tv_bot_servicefee, "field 'tv_bot_servicefee'", TextView.class);
    target.rl_bot_servicefee = Utils.findRequiredViewAsType(source, R.id.rl_bot_servicefee, "field 'rl_bot_servicefee'", RelativeLayout.class);
    target.tv_bot_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_bot_totalPrice, "field 'tv_bot_totalPrice'", TextView.class);
    target.tv_eatText = Utils.findRequiredViewAsType(source, R.id.tv_eatText, "field 'tv_eatText'", TextView.class);
    target.ll_template = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'll_template'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addMedicine, "field 'tv_addMedicine' and method 'onClick'");
    target.tv_addMedicine = Utils.castView(view, R.id.tv_addMedicine, "field 'tv_addMedicine'", TextView.class);
    tvAddMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_save_templateName = Utils.findRequiredViewAsType(source, R.id.et_save_templateName, "field 'et_save_templateName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_prescribe_agree, "field 'iv_prescribe_agree' and method 'onClick'");
    // iv_prescribe_agree is bound as a TextView, so both the activity field and the layout element
    // must have that type, or this cast throws.
    target.iv_prescribe_agree = Utils.castView(view, R.id.iv_prescribe_agree, "field 'iv_prescribe_agree'", TextView.class);
    ivPrescribeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every clickable view above, tv_change_amount is required, so removing it from the
    // layout breaks construction of the whole binding, not just this click.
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
    target.rl_fees = Utils.findRequiredViewAsType(source, R.id.rl_fees, "field 'rl_fees'", RelativeLayout.class);
    target.tv_fees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tv_fees'", TextView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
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
    target.ll_zfsz = Utils.findRequiredViewAsType(source, R.id.ll_zfsz, "field 'll_zfsz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zf, "field 'iv_zf' and method 'onClick'");
    target.iv_zf = Utils.castView(view, R.id.iv_zf, "field 'iv_zf'", ImageView.class);
    ivZfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yb, "field 'iv_yb' and method 'onClick'");
    target.iv_yb = Utils.castView(view, R.id.iv_yb, "field 'iv_yb'", ImageView.class);
    ivYbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_djgg_moudle = Utils.findRequiredViewAsType(source, R.id.ll_djgg_moudle, "field 'll_djgg_moudle'", LinearLayout.class);
    target.ll_djgg = Utils.findRequiredViewAsType(source, R.id.ll_djgg, "field 'll_djgg'", LinearLayout.class);
    target.tv_djgg = Utils.findRequiredViewAsType(source, R.id.tv_djgg, "field 'tv_djgg'", TextView.class);
    target.ll_ypjg = Utils.findRequiredViewAsType(source, R.id.ll_ypjg, "field 'll_ypjg'", LinearLayout.class);
    target.iv_ypjg = Utils.findRequiredViewAsType(source, R.id.iv_ypjg, "field 'iv_ypjg'", ImageView.class);
    target.rl_jgf = Utils.findRequiredViewAsType(source, R.id.rl_jgf, "field 'rl_jgf'", RelativeLayout.class);
    target.tv_jgf = Utils.findRequiredViewAsType(source, R.id.tv_jgf, "field 'tv_jgf'", TextView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    // ll_auxiliary is bound as a RecyclerView, so the layout element with this id must be a
    // RecyclerView or a subclass of one.
    target.ll_auxiliary = Utils.findRequiredViewAsType(source, R.id.ll_auxiliary, "field 'll_auxiliary'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_template, "field 'tv_go_template' and method 'onClick'");
    target.tv_go_template = Utils.castView(view, R.id.tv_go_template, "field 'tv_go_template'", TextView.class);
    tvGoTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_fangan = Utils.findRequiredViewAsType(source, R.id.ll_fangan, "field 'll_fangan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'iv_idcard' and method 'onClick'");
    target.iv_idcard = Utils.castView(view, R.id.iv_idcard, "field 'iv_idcard'", ImageView.class);
    ivIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup only requires the element under R.id.segmentview to be an instance of the
    // project's SegmentView type.
    target.segmentview = Utils.findRequiredViewAsType(source, R.id.segmentview, "field 'segmentview'", SegmentView.class);
    target.st_tempate = Utils.findRequiredViewAsType(source, R.id.st_tempate, "field 'st_tempate'", Switch.class);
    target.ll_quick_entry = Utils.findRequiredViewAsType(source, R.id.ll_quick_entry, "field 'll_quick_entry'", LinearLayout.class);
    target.ll_manual_operation = Utils.findRequiredViewAsType(source, R.id.ll_manual_operation, "field 'll_manual_operation'", LinearLayout.class);
    target.tv_manual = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'tv_manual'", TextView.class);
    target.tv_quick = Utils.findRequiredViewAsType(source, R.id.tv_quick, "field 'tv_quick'", TextView.class);
    // ll_manual and ll_quick are cast to RelativeLayout, so that is the class their layout
    // elements must use. Both also act as click targets.
    view = Utils.findRequiredView(source, R.id.ll_manual, "field 'll_manual' and method 'onClick'");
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
    // The remaining six views have no activity field. Their description names only 'onClick', and
    // the found view is used just to attach the listener and, later, to detach it in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_price_detail, "method 'onClick'");
    tvMedicalPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both tv_prescribe_agree and iv_prescribe_agree route to onClick. They arrive with different
    // ids, so onClick must handle each one it cares about.
    view = Utils.findRequiredView(source, R.id.tv_prescribe_agree, "method 'onClick'");
    tvPrescribeAgreeView = view;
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
   * Releases the binding. It clears every activity field set by the constructor and detaches all
   * 22 click listeners, so a late tap can no longer call onClick on an activity whose view fields
   * are already null.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the clearing steps below can still reach
    // the activity.
    OldOnlinePrescribeActivity target = this.target;
    // A second call finds target already null and throws. Unbind must therefore be called at most
    // once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing is done. If a later step throws, a retry then reports the
    // bindings as cleared rather than running half of the work again.
    this.target = null;

    // Fields are cleared in the same order they were bound. Only the activity's references are
    // dropped; the views themselves stay in the hierarchy.
    target.root_view = null;
    target.top_root_view = null;
    target.title = null;
    target.scrollview = null;
    target.et_user_name = null;
    target.et_age = null;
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
    target.tv_addMedicine = null;
    target.et_save_templateName = null;
    target.iv_prescribe_agree = null;
    target.tv_change_amount = null;
    target.ll_method = null;
    target.rl_fees = null;
    target.tv_fees = null;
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
    target.ll_select = null;
    target.ll_auxiliary = null;
    target.tv_go_template = null;
    target.ll_fangan = null;
    target.iv_idcard = null;
    target.segmentview = null;
    target.st_tempate = null;
    target.ll_quick_entry = null;
    target.ll_manual_operation = null;
    target.tv_manual = null;
    target.tv_quick = null;
    target.ll_manual = null;
    target.ll_quick = null;

    // Listener removal uses this binder's own references, because the sixteen activity fields were
    // just nulled and the last six views never had one. Each reference is nulled right after, so
    // the binder stops holding the view.
    tvChangePharView.setOnClickListener(null);
    tvChangePharView = null;
    tvMedicalAdviceView.setOnClickListener(null);
    tvMedicalAdviceView = null;
    llServiceFeeView.setOnClickListener(null);
    llServiceFeeView = null;
    tvMedicalVisibleView.setOnClickListener(null);
    tvMedicalVisibleView = null;
    tvExpenseDetailView.setOnClickListener(null);
    tvExpenseDetailView = null;
    tvAddMedicineView.setOnClickListener(null);
    tvAddMedicineView = null;
    ivPrescribeAgreeView.setOnClickListener(null);
    ivPrescribeAgreeView = null;
    tvChangeAmountView.setOnClickListener(null);
    tvChangeAmountView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    bljlHintView.setOnClickListener(null);
    bljlHintView = null;
    ivZfView.setOnClickListener(null);
    ivZfView = null;
    ivYbView.setOnClickListener(null);
    ivYbView = null;
    tvGoTemplateView.setOnClickListener(null);
    tvGoTemplateView = null;
    ivIdcardView.setOnClickListener(null);
    ivIdcardView = null;
    llManualView.setOnClickListener(null);
    llManualView = null;
    llQuickView.setOnClickListener(null);
    llQuickView = null;
    // From here on are the six views bound only for clicks. Without these calls, their listeners
    // would still forward taps to the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    tvMedicalPriceDetailView.setOnClickListener(null);
    tvMedicalPriceDetailView = null;
    tvPrescribeAgreeView.setOnClickListener(null);
    tvPrescribeAgreeView = null;
    ivPeopleView.setOnClickListener(null);
    ivPeopleView = null;
    tvHzewmView.setOnClickListener(null);
    tvHzewmView = null;
    // Last clearing step. Afterwards the binder holds neither views nor the activity, and calling
    // unbind again only produces the IllegalStateException above.
    ivUploadIdcardView.setOnClickListener(null);
    ivUploadIdcardView = null;
  }
}
