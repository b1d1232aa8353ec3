/*
 * Connects the views in OnlinePrescribeActivity's layout to the activity's fields, and sends
 * clicks from 35 of those views to the activity's single onClick method. A binding is built either
 * from the activity alone, searching under its window's decor view, or from an explicit root view.
 * The constructor finds each view by id, casts it to the field's type and, where clicks are
 * wanted, attaches a debounced listener. The binding keeps its own reference to the activity and
 * to each clickable view. Only unbind releases them: it clears the activity's view fields and
 * detaches every listener, and it may run just once.
 */
package com.obterex.life.new_prescribe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.seldelio.odoctor.R;

/**
 * Implements butterknife's Unbinder so the activity can keep this object and call unbind when its
 * views are torn down. All lookups and listeners are set up eagerly in the constructor, so there
 * is no separate bind step to call later.
 */
public class OnlinePrescribeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields receive the views. It is set in the constructor and cleared by
     * unbind, and a null value here is what makes a second unbind throw.
     */
    private OnlinePrescribeActivity target;

    /**
     * Each of these 35 fields keeps one view that received a click listener, including views the
     * activity has no field for. They pair one for one with the 35 listener blocks in the
     * constructor, so unbind can remove every listener. The names are used as they stand.
     */
    private View view7f090634;
    private View view7f090720;
    private View view7f09036f;
    private View view7f090722;
    private View view7f09069d;
    private View view7f0905f5;
    private View view7f090245;
    private View view7f090633;
    private View view7f0907c7;
    private View view7f090086;
    private View view7f0906c5;
    private View view7f09022a;
    private View view7f090329;
    private View view7f09035e;
    private View view7f09062f;
    private View view7f090624;
    private View view7f0907ba;
    private View view7f09071e;
    private View view7f0905f8;
    private View view7f090811;
    private View view7f0907c3;
    private View view7f0907c4;
    private View view7f0906a7;
    private View view7f0906eb;
    private View view7f090664;
    private View view7f090745;
    private View view7f09067b;
    private View view7f09007e;
    private View view7f090721;
    private View view7f090784;
    private View view7f090277;
    private View view7f090274;
    private View view7f090239;
    private View view7f0906dd;
    private View view7f09026f;

    /**
     * Uses the activity window's decor view as the search root, so it must run after the activity
     * has set its content view. Before that, the required lookups below find nothing and throw.
     */
    public OnlinePrescribeActivity_ViewBinding(OnlinePrescribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view that contains this layout. Because target's fields are written
     * directly, target must not be null.
     */
    public OnlinePrescribeActivity_ViewBinding(OnlinePrescribeActivity target, View source) {
        this.target = target;

        // A reused scratch variable. Each clickable view is first fetched untyped so the same
        // reference can be cast for the field, stored for unbind and given a listener.
        View view;
        // Each findRequiredViewAsType call searches source for the given id and casts the result
        // to the given class. If the id is absent, or the view has a different type, it throws,
        // and the quoted field text appears in the message. A layout edit that drops or retypes
        // one of these views therefore fails here at bind time, not later as a null field.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
        // This id is read from com.xys.libzxing's R class rather than the app's own R. The lookup
        // succeeds only when a view under source carries that same id value.
        target.top_root_view = Utils.findRequiredViewAsType(source, com.xys.libzxing.R.id.top_root_view, "field 'top_root_view'", RelativeLayout.class);
        // This id comes from butterknife's R class, so the title view in this layout must use that
        // id value.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
        // The sex radio group and its two buttons are bound as three separate required fields.
        // Removing either button from the layout breaks binding even if the group remains.
        target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
        target.rb_men = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rb_men'", RadioButton.class);
        target.rb_women = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rb_women'", RadioButton.class);
        target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
        // The cast is to the custom PhoneEditTextView, so a plain EditText at this id would make
        // the lookup throw.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditTextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // Only the view reference is set here. Nothing in this binding gives any of the lists an
        // adapter or layout manager.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
        // The four medicine inputs are independent required fields, so all four must exist in the
        // layout even when fewer are shown.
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
        // First of the clickable views. findRequiredView returns the view untyped, and its message
        // names both the field and the onClick method, so a missing view reports every use it has.
        view = Utils.findRequiredView(source, R.id.tv_change_phar, "field 'tv_change_phar' and method 'onClick'");
        // castView checks that the found view really is a TextView before the field is assigned. A
        // mismatch throws here, before any listener is attached.
        target.tv_change_phar = Utils.castView(view, R.id.tv_change_phar, "field 'tv_change_phar'", TextView.class);
        // Kept so unbind can detach this view's listener. The activity's field alone would not be
        // enough, because unbind nulls those fields first.
        view7f090634 = view;
        // butterknife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and turns it back on by posting to the main thread. Two taps that arrive before that
        // post runs therefore reach onClick only once, even when they land on different views
        // here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through unchanged. Every listener in this constructor
                // calls this same method, so the activity must tell the cases apart from the view
                // it receives.
                target.onClick(p0);
            }
        });
        // Same pattern as above. The field and the listener share one lookup, so the field always
        // refers to the very view whose clicks are handled.
        view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
        target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
        view7f090720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The whole row is cast to LinearLayout and made clickable. The tv_service_fee text bound
        // next gets no listener of its own.
        view = Utils.findRequiredView(source, R.id.ll_service_fee, "field 'll_service_fee' and method 'onClick'");
        target.ll_service_fee = Utils.castView(view, R.id.ll_service_fee, "field 'll_service_fee'", LinearLayout.class);
        view7f09036f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain field. It is looked up between two clickable views, and the order makes no
        // difference because each lookup is independent.
        target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
        // Its clicks go to the same onClick as every other listener here.
        view = Utils.findRequiredView(source, R.id.tv_medical_visible, "field 'tv_medical_visible' and method 'onClick'");
        target.tv_medical_visible = Utils.castView(view, R.id.tv_medical_visible, "field 'tv_medical_visible'", TextView.class);
        view7f090722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout and its tv_expense_detail child are bound separately; only the child receives
        // clicks.
        target.ll_expense_detail = Utils.findRequiredViewAsType(source, R.id.ll_expense_detail, "field 'll_expense_detail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_expense_detail, "field 'tv_expense_detail' and method 'onClick'");
        target.tv_expense_detail = Utils.castView(view, R.id.tv_expense_detail, "field 'tv_expense_detail'", TextView.class);
        view7f09069d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These price and fee views are display-only fields and get no listeners.
        target.tv_detailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detailPrice, "field 'tv_detailPrice'", TextView.class);
        target.tv_bot_servicefee = Utils.findRequiredViewAsType(source, R.id.tv_bot_servicefee, "field 'tv_bot_servicefee'", TextView.class);
        target.rl_bot_servicefee = Utils.findRequiredViewAsType(source, R.id.rl_bot_servicefee, "field 'rl_bot_servicefee'", RelativeLayout.class);
        target.tv_bot_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_bot_totalPrice, "field 'tv_bot_totalPrice'", TextView.class);
        target.tv_eatText = Utils.findRequiredViewAsType(source, R.id.tv_eatText, "field 'tv_eatText'", TextView.class);
        target.ll_template = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'll_template'", LinearLayout.class);
        // Clickable TextView whose clicks go to onClick with this view as the argument.
        view = Utils.findRequiredView(source, R.id.tv_addMedicine, "field 'tv_addMedicine' and method 'onClick'");
        target.tv_addMedicine = Utils.castView(view, R.id.tv_addMedicine, "field 'tv_addMedicine'", TextView.class);
        view7f0905f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Input field only; nothing here reads or watches its text.
        target.et_save_templateName = Utils.findRequiredViewAsType(source, R.id.et_save_templateName, "field 'et_save_templateName'", EditText.class);
        // The cast is to TextView, so the view with this id must be a TextView or a subclass of
        // it.
        view = Utils.findRequiredView(source, R.id.iv_prescribe_agree, "field 'iv_prescribe_agree' and method 'onClick'");
        target.iv_prescribe_agree = Utils.castView(view, R.id.iv_prescribe_agree, "field 'iv_prescribe_agree'", TextView.class);
        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Another clickable TextView following the same find, cast, store and listen sequence.
        view = Utils.findRequiredView(source, R.id.tv_change_amount, "field 'tv_change_amount' and method 'onClick'");
        target.tv_change_amount = Utils.castView(view, R.id.tv_change_amount, "field 'tv_change_amount'", TextView.class);
        view7f090633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next five views are plain required fields. Each one is looked up without a listener.
        target.ll_method = Utils.findRequiredViewAsType(source, R.id.ll_method, "field 'll_method'", LinearLayout.class);
        target.rl_fees = Utils.findRequiredViewAsType(source, R.id.rl_fees, "field 'rl_fees'", RelativeLayout.class);
        target.tv_fees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tv_fees'", TextView.class);
        target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Clickable TextView. As with the others, rapid repeat taps are collapsed by the shared
        // debounce.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        view7f0907c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout is bound without a listener; only bljl_hint below is clickable.
        target.ll_bljl = Utils.findRequiredViewAsType(source, R.id.ll_bljl, "field 'll_bljl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bljl_hint, "field 'bljl_hint' and method 'onClick'");
        target.bljl_hint = Utils.castView(view, R.id.bljl_hint, "field 'bljl_hint'", TextView.class);
        view7f090086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_ypjg, iv_ypjg, rl_jgf and tv_jgf are bound as display fields only.
        target.ll_ypjg = Utils.findRequiredViewAsType(source, R.id.ll_ypjg, "field 'll_ypjg'", LinearLayout.class);
        target.iv_ypjg = Utils.findRequiredViewAsType(source, R.id.iv_ypjg, "field 'iv_ypjg'", ImageView.class);
        target.rl_jgf = Utils.findRequiredViewAsType(source, R.id.rl_jgf, "field 'rl_jgf'", RelativeLayout.class);
        target.tv_jgf = Utils.findRequiredViewAsType(source, R.id.tv_jgf, "field 'tv_jgf'", TextView.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        // Despite the field's name, the cast here is to RecyclerView, so the layout must hold a
        // RecyclerView at this id.
        target.ll_auxiliary = Utils.findRequiredViewAsType(source, R.id.ll_auxiliary, "field 'll_auxiliary'", RecyclerView.class);
        // Clickable TextView routed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_go_template, "field 'tv_go_template' and method 'onClick'");
        target.tv_go_template = Utils.castView(view, R.id.tv_go_template, "field 'tv_go_template'", TextView.class);
        view7f0906c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_fangan = Utils.findRequiredViewAsType(source, R.id.ll_fangan, "field 'll_fangan'", LinearLayout.class);
        // The cast is to ImageView, so this view is both an image field and a click source.
        view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'iv_idcard' and method 'onClick'");
        target.iv_idcard = Utils.castView(view, R.id.iv_idcard, "field 'iv_idcard'", ImageView.class);
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The Switch is only bound. No click or checked-change listener is attached to it here.
        target.st_tempate = Utils.findRequiredViewAsType(source, R.id.st_tempate, "field 'st_tempate'", Switch.class);
        // tv_manual and tv_quick, bound just below, are display fields. The clickable views for
        // these two modes are ll_manual and ll_quick.
        target.ll_quick_entry = Utils.findRequiredViewAsType(source, R.id.ll_quick_entry, "field 'll_quick_entry'", LinearLayout.class);
        target.ll_manual_operation = Utils.findRequiredViewAsType(source, R.id.ll_manual_operation, "field 'll_manual_operation'", LinearLayout.class);
        target.tv_manual = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'tv_manual'", TextView.class);
        target.tv_quick = Utils.findRequiredViewAsType(source, R.id.tv_quick, "field 'tv_quick'", TextView.class);
        // The cast is to RelativeLayout. The whole container receives clicks, not the tv_manual
        // text inside it.
        view = Utils.findRequiredView(source, R.id.ll_manual, "field 'll_manual' and method 'onClick'");
        target.ll_manual = Utils.castView(view, R.id.ll_manual, "field 'll_manual'", RelativeLayout.class);
        view7f090329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_quick is the counterpart to ll_manual. Both report through the same onClick and are
        // told apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.ll_quick, "field 'll_quick' and method 'onClick'");
        target.ll_quick = Utils.castView(view, R.id.ll_quick, "field 'll_quick'", RelativeLayout.class);
        view7f09035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pay-type group and its two radio buttons are bound without listeners. Clicks for the
        // pay types come from iv_zf and iv_yb further down.
        target.rl_payType = Utils.findRequiredViewAsType(source, R.id.rl_payType, "field 'rl_payType'", RelativeLayout.class);
        target.rg_payType = Utils.findRequiredViewAsType(source, R.id.rg_payType, "field 'rg_payType'", RadioGroup.class);
        target.rb_zf = Utils.findRequiredViewAsType(source, R.id.rb_zf, "field 'rb_zf'", RadioButton.class);
        target.rb_yb = Utils.findRequiredViewAsType(source, R.id.rb_yb, "field 'rb_yb'", RadioButton.class);
        target.ll_cflb = Utils.findRequiredViewAsType(source, R.id.ll_cflb, "field 'll_cflb'", LinearLayout.class);
        // Clickable TextView; its parent ll_cflb, bound above, is not clickable.
        view = Utils.findRequiredView(source, R.id.tv_cflb, "field 'tv_cflb' and method 'onClick'");
        target.tv_cflb = Utils.castView(view, R.id.tv_cflb, "field 'tv_cflb'", TextView.class);
        view7f09062f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_bzlx is bound and made clickable before its container ll_bzlx is looked up. The order
        // does not matter, since every lookup starts again from source.
        view = Utils.findRequiredView(source, R.id.tv_bzlx, "field 'tv_bzlx' and method 'onClick'");
        target.tv_bzlx = Utils.castView(view, R.id.tv_bzlx, "field 'tv_bzlx'", TextView.class);
        view7f090624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The user-area containers are plain fields. ll_user is cast to RelativeLayout, while the
        // two inner rows are cast to LinearLayout.
        target.ll_bzlx = Utils.findRequiredViewAsType(source, R.id.ll_bzlx, "field 'll_bzlx'", LinearLayout.class);
        target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", RelativeLayout.class);
        target.ll_user_idcard = Utils.findRequiredViewAsType(source, R.id.ll_user_idcard, "field 'll_user_idcard'", LinearLayout.class);
        target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);
        // Clickable TextView routed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        view7f0907ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The dosage input and its container are plain fields.
        target.ll_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.ll_decoctionDosage, "field 'll_decoctionDosage'", LinearLayout.class);
        target.et_decoctionDosage = Utils.findRequiredViewAsType(source, R.id.et_decoctionDosage, "field 'et_decoctionDosage'", EditText.class);
        target.ll_medicDecoction = Utils.findRequiredViewAsType(source, R.id.ll_medicDecoction, "field 'll_medicDecoction'", LinearLayout.class);
        // Clickable TextView inside ll_medicDecoction.
        view = Utils.findRequiredView(source, R.id.tv_medicDecoction, "field 'tv_medicDecoction' and method 'onClick'");
        target.tv_medicDecoction = Utils.castView(view, R.id.tv_medicDecoction, "field 'tv_medicDecoction'", TextView.class);
        view7f09071e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_administrationRoute = Utils.findRequiredViewAsType(source, R.id.ll_administrationRoute, "field 'll_administrationRoute'", LinearLayout.class);
        // Clickable TextView inside ll_administrationRoute.
        view = Utils.findRequiredView(source, R.id.tv_administrationRoute, "field 'tv_administrationRoute' and method 'onClick'");
        target.tv_administrationRoute = Utils.castView(view, R.id.tv_administrationRoute, "field 'tv_administrationRoute'", TextView.class);
        view7f0905f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Two separate frequency containers are required. Both must be present in the layout even
        // if only one is shown at a time.
        target.ll_treatmentFrequency = Utils.findRequiredViewAsType(source, R.id.ll_treatmentFrequency, "field 'll_treatmentFrequency'", LinearLayout.class);
        target.ll_treatmentFrequency_new = Utils.findRequiredViewAsType(source, R.id.ll_treatmentFrequency_new, "field 'll_treatmentFrequency_new'", LinearLayout.class);
        // Clickable TextView; its listener is removed in unbind along with the rest.
        view = Utils.findRequiredView(source, R.id.tv_treatmentFrequency, "field 'tv_treatmentFrequency' and method 'onClick'");
        target.tv_treatmentFrequency = Utils.castView(view, R.id.tv_treatmentFrequency, "field 'tv_treatmentFrequency'", TextView.class);
        view7f090811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_medicine1_text = Utils.findRequiredViewAsType(source, R.id.tv_medicine1_text, "field 'tv_medicine1_text'", TextView.class);
        // Together with tv_select_case_history_sub below, two separate views open the same onClick
        // path. The activity receives whichever one was tapped.
        view = Utils.findRequiredView(source, R.id.tv_select_case_history, "field 'tv_select_case_history' and method 'onClick'");
        target.tv_select_case_history = Utils.castView(view, R.id.tv_select_case_history, "field 'tv_select_case_history'", TextView.class);
        view7f0907c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_case_history_sub, "field 'tv_select_case_history_sub' and method 'onClick'");
        target.tv_select_case_history_sub = Utils.castView(view, R.id.tv_select_case_history_sub, "field 'tv_select_case_history_sub'", TextView.class);
        view7f0907c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields: an input and its containers, with no listeners.
        target.ll_inquirycost = Utils.findRequiredViewAsType(source, R.id.ll_inquirycost, "field 'll_inquirycost'", LinearLayout.class);
        target.et_inquirycost = Utils.findRequiredViewAsType(source, R.id.et_inquirycost, "field 'et_inquirycost'", EditText.class);
        target.ll_useType = Utils.findRequiredViewAsType(source, R.id.ll_useType, "field 'll_useType'", LinearLayout.class);
        // tv_external and tv_interior form a pair. Each has its own listener, but both feed the
        // single onClick.
        view = Utils.findRequiredView(source, R.id.tv_external, "field 'tv_external' and method 'onClick'");
        target.tv_external = Utils.castView(view, R.id.tv_external, "field 'tv_external'", TextView.class);
        view7f0906a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second half of the pair above.
        view = Utils.findRequiredView(source, R.id.tv_interior, "field 'tv_interior' and method 'onClick'");
        target.tv_interior = Utils.castView(view, R.id.tv_interior, "field 'tv_interior'", TextView.class);
        view7f0906eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_decoction and tv_no_decoction below form a second such pair under ll_decoction.
        target.ll_decoction = Utils.findRequiredViewAsType(source, R.id.ll_decoction, "field 'll_decoction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_decoction, "field 'tv_decoction' and method 'onClick'");
        target.tv_decoction = Utils.castView(view, R.id.tv_decoction, "field 'tv_decoction'", TextView.class);
        view7f090664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_decoction, "field 'tv_no_decoction' and method 'onClick'");
        target.tv_no_decoction = Utils.castView(view, R.id.tv_no_decoction, "field 'tv_no_decoction'", TextView.class);
        view7f090745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The container is plain, and only tv_djgg inside it is clickable.
        target.ll_djgg = Utils.findRequiredViewAsType(source, R.id.ll_djgg, "field 'll_djgg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_djgg, "field 'tv_djgg' and method 'onClick'");
        target.tv_djgg = Utils.castView(view, R.id.tv_djgg, "field 'tv_djgg'", TextView.class);
        view7f09067b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, views are looked up only for their clicks. The activity has no field for
        // them, so the lookup message names just the method, and the stored reference with its
        // listener is the binding's only hold on them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A field-less clickable view. It still has to exist in the layout, because
        // findRequiredView throws if it does not.
        view = Utils.findRequiredView(source, R.id.tv_medical_price_detail, "method 'onClick'");
        view7f090721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is separate from iv_prescribe_agree above. Both deliver clicks to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_prescribe_agree, "method 'onClick'");
        view7f090784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_zf and iv_yb are the click sources for the pay types, while rb_zf and rb_yb above are
        // bound without listeners.
        view = Utils.findRequiredView(source, R.id.iv_zf, "method 'onClick'");
        view7f090277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second pay-type click source.
        view = Utils.findRequiredView(source, R.id.iv_yb, "method 'onClick'");
        view7f090274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field-less clickable view routed to onClick.
        view = Utils.findRequiredView(source, R.id.iv_people, "method 'onClick'");
        view7f090239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field-less clickable view routed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_hzewm, "method 'onClick'");
        view7f0906dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last listener set up. Once this runs, all 35 stored views are non-null, and they stay
        // that way until unbind.
        view = Utils.findRequiredView(source, R.id.iv_upload_idcard, "method 'onClick'");
        view7f09026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up: the activity's view fields, the listeners and
     * this binding's own references. It must be called at most once.
     */
    @Override
    public void unbind() {
        // Reads the field once so the check and the clearing below work on the same reference.
        OnlinePrescribeActivity target = this.target;
        // A second call finds target already null and throws. Callers must therefore call unbind
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer holds the activity even
        // if a later step failed.
        this.target = null;

        // Nulls the activity's view fields so the activity stops holding views from the old tree.
        // Views bound only for their clicks have no activity field and are handled below instead.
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
        target.ll_ypjg = null;
        target.iv_ypjg = null;
        target.rl_jgf = null;
        target.tv_jgf = null;
        target.ll_select = null;
        target.ll_auxiliary = null;
        target.tv_go_template = null;
        target.ll_fangan = null;
        target.iv_idcard = null;
        target.st_tempate = null;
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
        target.ll_inquirycost = null;
        target.et_inquirycost = null;
        target.ll_useType = null;
        target.tv_external = null;
        target.tv_interior = null;
        target.ll_decoction = null;
        target.tv_decoction = null;
        target.tv_no_decoction = null;
        target.ll_djgg = null;
        target.tv_djgg = null;

        // Each anonymous listener captured the activity passed to the constructor. Until its
        // listener is removed, a view therefore still reaches the activity even after the fields
        // above are cleared. The stored view is dereferenced without a null check, which is valid
        // because the constructor sets all 35 before it returns.
        view7f090634.setOnClickListener(null);
        view7f090634 = null;
        view7f090720.setOnClickListener(null);
        view7f090720 = null;
        view7f09036f.setOnClickListener(null);
        view7f09036f = null;
        view7f090722.setOnClickListener(null);
        view7f090722 = null;
        view7f09069d.setOnClickListener(null);
        view7f09069d = null;
        view7f0905f5.setOnClickListener(null);
        view7f0905f5 = null;
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        view7f090633.setOnClickListener(null);
        view7f090633 = null;
        view7f0907c7.setOnClickListener(null);
        view7f0907c7 = null;
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f0906c5.setOnClickListener(null);
        view7f0906c5 = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f090329.setOnClickListener(null);
        view7f090329 = null;
        view7f09035e.setOnClickListener(null);
        view7f09035e = null;
        view7f09062f.setOnClickListener(null);
        view7f09062f = null;
        view7f090624.setOnClickListener(null);
        view7f090624 = null;
        view7f0907ba.setOnClickListener(null);
        view7f0907ba = null;
        view7f09071e.setOnClickListener(null);
        view7f09071e = null;
        view7f0905f8.setOnClickListener(null);
        view7f0905f8 = null;
        view7f090811.setOnClickListener(null);
        view7f090811 = null;
        view7f0907c3.setOnClickListener(null);
        view7f0907c3 = null;
        view7f0907c4.setOnClickListener(null);
        view7f0907c4 = null;
        view7f0906a7.setOnClickListener(null);
        view7f0906a7 = null;
        view7f0906eb.setOnClickListener(null);
        view7f0906eb = null;
        view7f090664.setOnClickListener(null);
        view7f090664 = null;
        view7f090745.setOnClickListener(null);
        view7f090745 = null;
        view7f09067b.setOnClickListener(null);
        view7f09067b = null;
        // The eight field-less views are released the same way. After this, the binding holds no
        // view and no activity.
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
        view7f090721.setOnClickListener(null);
        view7f090721 = null;
        view7f090784.setOnClickListener(null);
        view7f090784 = null;
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f090274.setOnClickListener(null);
        view7f090274 = null;
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
        view7f0906dd.setOnClickListener(null);
        view7f0906dd = null;
        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
    }
}
