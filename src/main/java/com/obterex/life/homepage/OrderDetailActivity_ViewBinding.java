/*
 * Looks up the widgets an OrderDetailActivity needs in a view hierarchy, stores each one in the
 * activity's matching field, and routes clicks on twelve of them to the activity's single onClick
 * method. The constructor does all the work in one pass. Each lookup goes through ButterKnife's
 * Utils, which fails with an exception when a view id is missing or the view is not the expected
 * type. For clickable views it also keeps the untyped View in a private field and attaches a
 * debouncing listener. unbind reverses this once: it nulls every field it set on the activity,
 * detaches the listeners through the kept views, and drops its own references.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Implementing Unbinder lets the activity hold this object through the interface and release every
 * binding with its single unbind call.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value here is the only signal that
   * the bindings are already gone.
   */
  private OrderDetailActivity target;
  /**
   * The twelve clickable views are kept here separately from the activity's fields because unbind
   * nulls those fields first and still needs these references afterwards to remove the listeners.
   */
  private View ll1View;
  private View ll2View;
  private View ll3View;
  private View ll4View;
  private View ll5View;
  private View ll6View;
  private View tvMoreView;
  private View tvEditView;
  private View tvCheckView;
  private View tvAgainBtnView;
  private View llBljlView;
  private View tvCancellationView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The activity's content must already be set when this runs, or the required lookups
   * fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is resolved under source. The activity's fields are written in the order shown,
   * so a failing lookup throws partway through, leaving earlier fields filled and later ones
   * untouched.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the error message raised when the id is absent or the view
    // is not a LinearLayout.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // Reused for each clickable view so the same untyped View can be cast into the activity's
    // field and also kept locally for listener removal.
    View view;
    // The lookup and the cast are separate steps here, unlike the plain fields, because the
    // untyped View is needed again for the listener. The description names both the field and
    // onClick, so a failure message points at the click binding too.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onClick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    this.ll1View = view;
    // Each listener runs on the main thread. The debouncing base class drops clicks that arrive
    // before its posted re-enable runs, so a quick double tap reaches onClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the constructor's target parameter. That capture is why
        // the listener keeps the activity reachable until unbind clears it.
        target.onClick(clickedView);
      }
    });
    // Same pattern as ll_1: look up, cast into the activity's field, keep the view, and attach a
    // listener that forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onClick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    this.ll2View = view;
    // All six ll_ listeners call the same method with the clicked view, so onClick must tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onClick'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    this.ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll_4' and method 'onClick'");
    target.ll_4 = Utils.castView(view, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    this.ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll_5' and method 'onClick'");
    target.ll_5 = Utils.castView(view, R.id.ll_5, "field 'll_5'", LinearLayout.class);
    this.ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6, "field 'll_6' and method 'onClick'");
    target.ll_6 = Utils.castView(view, R.id.ll_6, "field 'll_6'", LinearLayout.class);
    this.ll6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The plain lookups from here on attach no listener and keep no private reference, so unbind
    // only has to null the activity's field for them.
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
    // tv_1 to tv_6 and iv_1 to iv_6 are only bound, not made clickable. Only their ll_ containers
    // above receive clicks.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_patientinfo = Utils.findRequiredViewAsType(source, R.id.tv_patientinfo, "field 'tv_patientinfo'", TextView.class);
    // Container and text views are bound as separate fields, so the activity can hide a whole row
    // through the container and set text on the inner view.
    target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.tv_bianbing1 = Utils.findRequiredViewAsType(source, R.id.tv_bianbing1, "field 'tv_bianbing1'", TextView.class);
    target.tv_bianbing = Utils.findRequiredViewAsType(source, R.id.tv_bianbing, "field 'tv_bianbing'", TextView.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.tv_bianzheng = Utils.findRequiredViewAsType(source, R.id.tv_bianzheng, "field 'tv_bianzheng'", TextView.class);
    target.ll_kindtype = Utils.findRequiredViewAsType(source, R.id.ll_kindtype, "field 'll_kindtype'", LinearLayout.class);
    target.tv_kindtype1 = Utils.findRequiredViewAsType(source, R.id.tv_kindtype1, "field 'tv_kindtype1'", TextView.class);
    target.tv_kindtype = Utils.findRequiredViewAsType(source, R.id.tv_kindtype, "field 'tv_kindtype'", TextView.class);
    target.ll_precept = Utils.findRequiredViewAsType(source, R.id.ll_precept, "field 'll_precept'", LinearLayout.class);
    target.tv_precept = Utils.findRequiredViewAsType(source, R.id.tv_precept, "field 'tv_precept'", TextView.class);
    target.tv_advice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tv_advice'", TextView.class);
    target.ll_specilmethod = Utils.findRequiredViewAsType(source, R.id.ll_specilmethod, "field 'll_specilmethod'", LinearLayout.class);
    target.tv_specilmethod = Utils.findRequiredViewAsType(source, R.id.tv_specilmethod, "field 'tv_specilmethod'", TextView.class);
    target.tv_distribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tv_distribution'", TextView.class);
    target.tv_medicineStr = Utils.findRequiredViewAsType(source, R.id.tv_medicineStr, "field 'tv_medicineStr'", TextView.class);
    // The type check is against the androidx RecyclerView. A layout that uses a different
    // RecyclerView class under this id fails the cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_expense_type = Utils.findRequiredViewAsType(source, R.id.tv_expense_type, "field 'tv_expense_type'", TextView.class);
    target.tv_express_price0 = Utils.findRequiredViewAsType(source, R.id.tv_express_price0, "field 'tv_express_price0'", TextView.class);
    target.tv_express_price = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tv_express_price'", TextView.class);
    // The rl_ rows are checked as RelativeLayout. Changing a row's layout type in the XML without
    // changing the field type makes this cast throw.
    target.rl_boil_price = Utils.findRequiredViewAsType(source, R.id.rl_boil_price, "field 'rl_boil_price'", RelativeLayout.class);
    target.tv_boil_price = Utils.findRequiredViewAsType(source, R.id.tv_boil_price, "field 'tv_boil_price'", TextView.class);
    target.rl_service_price = Utils.findRequiredViewAsType(source, R.id.rl_service_price, "field 'rl_service_price'", RelativeLayout.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.rl_express_price = Utils.findRequiredViewAsType(source, R.id.rl_express_price, "field 'rl_express_price'", RelativeLayout.class);
    target.ll_expense0 = Utils.findRequiredViewAsType(source, R.id.ll_expense0, "field 'll_expense0'", LinearLayout.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // tv_more follows the same clickable pattern in the middle of the plain lookups. Its position
    // affects only which fields are already set if a lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    this.tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The delivery fields are plain lookups; tv_expressid and the three ll_expense rows get no
    // listeners here.
    target.tv_consignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tv_consignee'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_expressid = Utils.findRequiredViewAsType(source, R.id.tv_expressid, "field 'tv_expressid'", TextView.class);
    target.ll_expense1 = Utils.findRequiredViewAsType(source, R.id.ll_expense1, "field 'll_expense1'", LinearLayout.class);
    // Each numbered status and description pair belongs to the ll_expense row with the same
    // number, so all three rows need all three ids in the layout.
    target.tv_bot_status1 = Utils.findRequiredViewAsType(source, R.id.tv_bot_status1, "field 'tv_bot_status1'", TextView.class);
    target.tv_describe1 = Utils.findRequiredViewAsType(source, R.id.tv_describe1, "field 'tv_describe1'", TextView.class);
    target.ll_expense2 = Utils.findRequiredViewAsType(source, R.id.ll_expense2, "field 'll_expense2'", LinearLayout.class);
    target.tv_bot_status2 = Utils.findRequiredViewAsType(source, R.id.tv_bot_status2, "field 'tv_bot_status2'", TextView.class);
    target.tv_describe2 = Utils.findRequiredViewAsType(source, R.id.tv_describe2, "field 'tv_describe2'", TextView.class);
    target.ll_expense3 = Utils.findRequiredViewAsType(source, R.id.ll_expense3, "field 'll_expense3'", LinearLayout.class);
    target.tv_bot_status3 = Utils.findRequiredViewAsType(source, R.id.tv_bot_status3, "field 'tv_bot_status3'", TextView.class);
    target.tv_describe3 = Utils.findRequiredViewAsType(source, R.id.tv_describe3, "field 'tv_describe3'", TextView.class);
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
    // tv_edit, tv_check and tv_again_btn are each kept in their own field, because unbind clears
    // each listener through its own reference.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    this.tvEditView = view;
    // The listener forwards to the same onClick as every other clickable view; the activity tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onClick'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    this.tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field name and the resource id are tv_again_btn, while the kept view is tvAgainBtnView.
    // Renaming one side alone still compiles but breaks the lookup or the cleanup.
    view = Utils.findRequiredView(source, R.id.tv_again_btn, "field 'tv_again_btn' and method 'onClick'");
    target.tv_again_btn = Utils.castView(view, R.id.tv_again_btn, "field 'tv_again_btn'", TextView.class);
    this.tvAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The optional row containers from here to the end are looked up as required views too. Each
    // must exist in the layout even if the activity keeps it hidden.
    target.ll_usetype = Utils.findRequiredViewAsType(source, R.id.ll_usetype, "field 'll_usetype'", LinearLayout.class);
    target.tv_usetype = Utils.findRequiredViewAsType(source, R.id.tv_usetype, "field 'tv_usetype'", TextView.class);
    target.rl_fee_price = Utils.findRequiredViewAsType(source, R.id.rl_fee_price, "field 'rl_fee_price'", RelativeLayout.class);
    target.tv_fee_price = Utils.findRequiredViewAsType(source, R.id.tv_fee_price, "field 'tv_fee_price'", TextView.class);
    target.rl_materials_price = Utils.findRequiredViewAsType(source, R.id.rl_materials_price, "field 'rl_materials_price'", RelativeLayout.class);
    target.tv_materials_price = Utils.findRequiredViewAsType(source, R.id.tv_materials_price, "field 'tv_materials_price'", TextView.class);
    target.ll_yizhu = Utils.findRequiredViewAsType(source, R.id.ll_yizhu, "field 'll_yizhu'", LinearLayout.class);
    target.tv_yizhu = Utils.findRequiredViewAsType(source, R.id.tv_yizhu, "field 'tv_yizhu'", TextView.class);
    target.ll_doctor_name = Utils.findRequiredViewAsType(source, R.id.ll_doctor_name, "field 'll_doctor_name'", LinearLayout.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    // tv_pass is bound only as a field here; no click handler is attached to it.
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.tv_zhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tv_zhenduan'", TextView.class);
    // ll_bljl is the one container after the first six that receives clicks; its siblings
    // ll_zhenduan and ll_yaofang do not.
    view = Utils.findRequiredView(source, R.id.ll_bljl, "field 'll_bljl' and method 'onClick'");
    target.ll_bljl = Utils.castView(view, R.id.ll_bljl, "field 'll_bljl'", LinearLayout.class);
    this.llBljlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_yaofang = Utils.findRequiredViewAsType(source, R.id.ll_yaofang, "field 'll_yaofang'", LinearLayout.class);
    target.tv_yaofang = Utils.findRequiredViewAsType(source, R.id.tv_yaofang, "field 'tv_yaofang'", TextView.class);
    // tv_cancellation is the last clickable view. Once this line succeeds, all twelve kept views
    // are non-null, which unbind relies on when it calls setOnClickListener on each.
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "field 'tv_cancellation' and method 'onClick'");
    target.tv_cancellation = Utils.castView(view, R.id.tv_cancellation, "field 'tv_cancellation'", TextView.class);
    this.tvCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining lookups are plain. If one throws here, listeners are already attached but the
    // constructor never returns, so no unbind call can reach them.
    target.tv_expressstatus = Utils.findRequiredViewAsType(source, R.id.tv_expressstatus, "field 'tv_expressstatus'", TextView.class);
    target.ll_kind = Utils.findRequiredViewAsType(source, R.id.ll_kind, "field 'll_kind'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_dispensingTotal = Utils.findRequiredViewAsType(source, R.id.rl_dispensingTotal, "field 'rl_dispensingTotal'", RelativeLayout.class);
    target.tv_dispensingTotal = Utils.findRequiredViewAsType(source, R.id.tv_dispensingTotal, "field 'tv_dispensingTotal'", TextView.class);
    target.ll_siPayType = Utils.findRequiredViewAsType(source, R.id.ll_siPayType, "field 'll_siPayType'", LinearLayout.class);
    target.tv_siPayType = Utils.findRequiredViewAsType(source, R.id.tv_siPayType, "field 'tv_siPayType'", TextView.class);
    target.ll_administrationRoute = Utils.findRequiredViewAsType(source, R.id.ll_administrationRoute, "field 'll_administrationRoute'", LinearLayout.class);
    target.tv_administrationRoute = Utils.findRequiredViewAsType(source, R.id.tv_administrationRoute, "field 'tv_administrationRoute'", TextView.class);
    target.ll_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.ll_decoctionDosage, "field 'll_decoctionDosage'", LinearLayout.class);
    target.tv_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.tv_decoctionDosage, "field 'tv_decoctionDosage'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on the same
    // reference.
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the binding no longer holds the activity even if a later
    // step throws.
    this.target = null;

    // After these assignments, activity code that touches any bound view gets a
    // NullPointerException, so it must not use them after unbind.
    target.root_view = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.ll_5 = null;
    target.ll_6 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_time = null;
    target.tv_status = null;
    target.tv_reason = null;
    target.tv_orderid = null;
    target.tv_type = null;
    target.tv_patientinfo = null;
    target.ll_bianbing = null;
    target.tv_bianbing1 = null;
    target.tv_bianbing = null;
    target.ll_bianzheng = null;
    target.tv_bianzheng = null;
    target.ll_kindtype = null;
    target.tv_kindtype1 = null;
    target.tv_kindtype = null;
    target.ll_precept = null;
    target.tv_precept = null;
    target.tv_advice = null;
    target.ll_specilmethod = null;
    target.tv_specilmethod = null;
    target.tv_distribution = null;
    target.tv_medicineStr = null;
    // Nulling the field drops only the activity's reference to the RecyclerView; its adapter and
    // contents are left as they are.
    target.recyclerView = null;
    target.tv_price = null;
    target.tv_expense_type = null;
    target.tv_express_price0 = null;
    target.tv_express_price = null;
    target.rl_boil_price = null;
    target.tv_boil_price = null;
    target.rl_service_price = null;
    target.tv_service_price = null;
    target.tv_total_price = null;
    target.rl_express_price = null;
    target.ll_expense0 = null;
    target.tv_hospital = null;
    // The fields of the clickable views are nulled here too, but the private copies below still
    // reach those views for listener removal.
    target.tv_more = null;
    target.tv_consignee = null;
    target.tv_expense = null;
    target.tv_address = null;
    target.tv_expressid = null;
    target.ll_expense1 = null;
    target.tv_bot_status1 = null;
    target.tv_describe1 = null;
    target.ll_expense2 = null;
    target.tv_bot_status2 = null;
    target.tv_describe2 = null;
    target.ll_expense3 = null;
    target.tv_bot_status3 = null;
    target.tv_describe3 = null;
    target.tv_see = null;
    target.tv_edit = null;
    target.tv_check = null;
    target.tv_again_btn = null;
    target.ll_usetype = null;
    target.tv_usetype = null;
    target.rl_fee_price = null;
    target.tv_fee_price = null;
    target.rl_materials_price = null;
    target.tv_materials_price = null;
    target.ll_yizhu = null;
    target.tv_yizhu = null;
    target.ll_doctor_name = null;
    target.tv_doctor_name = null;
    target.tv_pass = null;
    target.ll_zhenduan = null;
    target.tv_zhenduan = null;
    target.ll_bljl = null;
    target.ll_yaofang = null;
    target.tv_yaofang = null;
    // This is the last activity field cleared. The plain views need no further work, since they
    // have no listeners from this object.
    target.tv_cancellation = null;
    target.tv_expressstatus = null;
    target.ll_kind = null;
    target.ll_bottom = null;
    target.rl_dispensingTotal = null;
    target.tv_dispensingTotal = null;
    target.ll_siPayType = null;
    target.tv_siPayType = null;
    target.ll_administrationRoute = null;
    target.tv_administrationRoute = null;
    target.ll_decoctionDosage = null;
    target.tv_decoctionDosage = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, so a view outliving the activity does not keep it alive.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;
    ll6View.setOnClickListener(null);
    ll6View = null;
    // The cleanup order mirrors construction, but any order works, since each pair touches only
    // its own kept view.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvAgainBtnView.setOnClickListener(null);
    tvAgainBtnView = null;
    llBljlView.setOnClickListener(null);
    llBljlView = null;
    tvCancellationView.setOnClickListener(null);
    // When this last reference is cleared, the binding holds no views and no activity. Only the
    // exception in the null check remains reachable on a later call.
    tvCancellationView = null;
  }
}
