/*
 * Connects OnlineBillActivity to its layout: the constructor looks up each required view by
 * resource id, stores it in the matching field of the activity, and attaches a debounced click
 * listener to twenty-two of those views, all of which forward to the activity's single
 * onClick(View). unbind() reverses this. It clears every view field it set on the activity,
 * detaches each listener and drops its own references. Construction needs the activity's content
 * view to be in place already. unbind() may run once per instance, and a second call throws
 * IllegalStateException.
 */
package com.obterex.life.kaidan;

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
 * Holds the bound activity and each view that got a click listener. The target field doubles as
 * the bound flag: it is non-null from construction until the first unbind() call.
 */
public class OnlineBillActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared only by unbind(). unbind() reads it to detect a
     * repeated call, so nothing else should null it.
     */
    private OnlineBillActivity target;

    /**
     * Each of these twenty-two fields keeps one view that received a listener in the constructor,
     * so unbind() can remove that listener from the same instance. The last five (back,
     * ll_hospital, iv_people, tv_hzewm and iv_upload_idcard) have no field on the activity, so for
     * them this is the only reference kept.
     */
    private View view7f09059d;
    private View view7f090069;
    private View view7f09027f;
    private View view7f090280;
    private View view7f09085c;
    private View view7f09085d;
    private View view7f090702;
    private View view7f090703;
    private View view7f0906fa;
    private View view7f0906fb;
    private View view7f0906d0;
    private View view7f0906d1;
    private View view7f0907c7;
    private View view7f090086;
    private View view7f090329;
    private View view7f09035e;
    private View view7f09022a;
    private View view7f09007e;
    private View view7f090307;
    private View view7f090239;
    private View view7f0906dd;
    private View view7f09026f;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view. Before that, the hierarchy holds none of these ids and the first required
     * lookup throws.
     */
    public OnlineBillActivity_ViewBinding(OnlineBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view that contains the layout. Each findRequired call throws
     * IllegalStateException if the id is absent under source or the view is not of the requested
     * class, and the quoted description goes into the message. A layout change that drops or
     * retypes a view therefore fails here, at bind time, instead of later as a
     * NullPointerException inside the activity.
     */
    public OnlineBillActivity_ViewBinding(final OnlineBillActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the untyped view so the same object can be cast
        // into the activity's field and also kept in a view field for listener removal.
        View view;
        // Plain lookups: found and cast in one step with no listener, so unbind() only has to null
        // these on the activity.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
        // Cast to the custom phone input class, so the element behind et_phone must be that class
        // or a subclass. A plain EditText there would throw at this line.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditTextView.class);
        target.tv_jb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tv_jb'", TextView.class);
        target.ll_jibing = Utils.findRequiredViewAsType(source, R.id.ll_jibing, "field 'll_jibing'", LinearLayout.class);
        target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
        target.bbRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbRecyclerView, "field 'bbRecyclerView'", RecyclerView.class);
        target.et_bianbing = Utils.findRequiredViewAsType(source, R.id.et_bianbing, "field 'et_bianbing'", EditText.class);
        target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
        target.bzRecyclerView = Utils.findRequiredViewAsType(source, R.id.bzRecyclerView, "field 'bzRecyclerView'", RecyclerView.class);
        target.et_bianzheng = Utils.findRequiredViewAsType(source, R.id.et_bianzheng, "field 'et_bianzheng'", EditText.class);
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        // First clickable view. The description names both the field and the method, and that text
        // appears in the exception if the id is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.template_from, "field 'template_from' and method 'onClick'");
        // castView is used instead of findRequiredViewAsType because the untyped view is still
        // needed below for the listener and the stored field.
        target.template_from = Utils.castView(view, R.id.template_from,
                "field 'template_from'", TextView.class);
        // Kept so unbind() can detach the listener from this exact view instance.
        view7f09059d = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on a later main-thread pass. So if a user taps template_from and
        // add_project within the same frame, only the first tap reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the clicked view, so the activity
                // tells sources apart only through that view. The anonymous class captures target,
                // which is why unbind() must remove it.
                target.onClick(p0);
            }
        });
        // Same pattern as template_from: cast into the activity's field, store the view for
        // unbind(), then forward debounced clicks to onClick.
        view = Utils.findRequiredView(source, R.id.add_project, "field 'add_project' and method 'onClick'");
        target.add_project = Utils.castView(view, R.id.add_project,
                "field 'add_project'", TextView.class);
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // jjyz1 and jjyz2 get separate listeners that end in the same method. onClick receives the
        // specific view, so it can act on each of the pair separately.
        view = Utils.findRequiredView(source, R.id.jjyz1, "field 'jjyz1' and method 'onClick'");
        target.jjyz1 = Utils.castView(view, R.id.jjyz1,
                "field 'jjyz1'", TextView.class);
        view7f09027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second of the pair. It has its own stored view field so its listener can be removed
        // independently.
        view = Utils.findRequiredView(source, R.id.jjyz2, "field 'jjyz2' and method 'onClick'");
        target.jjyz2 = Utils.castView(view, R.id.jjyz2,
                "field 'jjyz2'", TextView.class);
        view7f090280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // type1 and type2 follow the same paired pattern as jjyz1 and jjyz2.
        view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'onClick'");
        target.type1 = Utils.castView(view, R.id.type1,
                "field 'type1'", TextView.class);
        view7f09085c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'onClick'");
        target.type2 = Utils.castView(view, R.id.type2,
                "field 'type2'", TextView.class);
        view7f09085d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Containers and inputs with no click handling. They are only assigned here, so showing,
        // hiding or reading them is left to the activity.
        target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
        target.zdRecyclerView = Utils.findRequiredViewAsType(source, R.id.zdRecyclerView, "field 'zdRecyclerView'", RecyclerView.class);
        target.et_zhenduan = Utils.findRequiredViewAsType(source, R.id.et_zhenduan, "field 'et_zhenduan'", EditText.class);
        target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
        target.ll_jcd = Utils.findRequiredViewAsType(source, R.id.ll_jcd, "field 'll_jcd'", LinearLayout.class);
        target.ll_hcd = Utils.findRequiredViewAsType(source, R.id.ll_hcd, "field 'll_hcd'", LinearLayout.class);
        target.ll_zld = Utils.findRequiredViewAsType(source, R.id.ll_zld, "field 'll_zld'", LinearLayout.class);
        target.ll_jyd = Utils.findRequiredViewAsType(source, R.id.ll_jyd, "field 'll_jyd'", LinearLayout.class);
        // Delete and modify actions for the jyd, jcd and hcd blocks follow. Each of the six gets
        // its own listener, but all end in the same onClick.
        view = Utils.findRequiredView(source, R.id.tv_jyd_delete, "field 'tv_jyd_delete' and method 'onClick'");
        target.tv_jyd_delete = Utils.castView(view, R.id.tv_jyd_delete,
                "field 'tv_jyd_delete'", TextView.class);
        view7f090702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Modify action for the jyd block. It is debounced together with every other listener in
        // this class, not just with its delete partner.
        view = Utils.findRequiredView(source, R.id.tv_jyd_modify, "field 'tv_jyd_modify' and method 'onClick'");
        target.tv_jyd_modify = Utils.castView(view, R.id.tv_jyd_modify,
                "field 'tv_jyd_modify'", TextView.class);
        view7f090703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Delete action for the jcd block, bound the same way as the jyd pair above.
        view = Utils.findRequiredView(source, R.id.tv_jcd_delete, "field 'tv_jcd_delete' and method 'onClick'");
        target.tv_jcd_delete = Utils.castView(view, R.id.tv_jcd_delete,
                "field 'tv_jcd_delete'", TextView.class);
        view7f0906fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Modify action for the jcd block.
        view = Utils.findRequiredView(source, R.id.tv_jcd_modify, "field 'tv_jcd_modify' and method 'onClick'");
        target.tv_jcd_modify = Utils.castView(view, R.id.tv_jcd_modify,
                "field 'tv_jcd_modify'", TextView.class);
        view7f0906fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Delete action for the hcd block.
        view = Utils.findRequiredView(source, R.id.tv_hcd_delete, "field 'tv_hcd_delete' and method 'onClick'");
        target.tv_hcd_delete = Utils.castView(view, R.id.tv_hcd_delete,
                "field 'tv_hcd_delete'", TextView.class);
        view7f0906d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Modify action for the hcd block, the last of the six delete and modify views.
        view = Utils.findRequiredView(source, R.id.tv_hcd_modify, "field 'tv_hcd_modify' and method 'onClick'");
        target.tv_hcd_modify = Utils.castView(view, R.id.tv_hcd_modify,
                "field 'tv_hcd_modify'", TextView.class);
        view7f0906d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display fields and row containers for the jyd, jcd, hcd and zld blocks. All are
        // required, so each id must exist in the layout whether or not the screen later uses that
        // block.
        target.no_project = Utils.findRequiredViewAsType(source, R.id.no_project, "field 'no_project'", LinearLayout.class);
        target.jyd_xm = Utils.findRequiredViewAsType(source, R.id.jyd_xm, "field 'jyd_xm'", TextView.class);
        target.jyd_gg = Utils.findRequiredViewAsType(source, R.id.jyd_gg, "field 'jyd_gg'", TextView.class);
        target.jyd_cjfs = Utils.findRequiredViewAsType(source, R.id.jyd_cjfs, "field 'jyd_cjfs'", TextView.class);
        target.jyd_ks = Utils.findRequiredViewAsType(source, R.id.jyd_ks, "field 'jyd_ks'", TextView.class);
        target.jyd_yz = Utils.findRequiredViewAsType(source, R.id.jyd_yz, "field 'jyd_yz'", TextView.class);
        target.jyd_price = Utils.findRequiredViewAsType(source, R.id.jyd_price, "field 'jyd_price'", TextView.class);
        target.ll_cyks = Utils.findRequiredViewAsType(source, R.id.ll_cyks, "field 'll_cyks'", LinearLayout.class);
        target.jyd_cyks = Utils.findRequiredViewAsType(source, R.id.jyd_cyks, "field 'jyd_cyks'", TextView.class);
        target.ll_gg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'll_gg'", LinearLayout.class);
        target.ll_cjfs = Utils.findRequiredViewAsType(source, R.id.ll_cjfs, "field 'll_cjfs'", LinearLayout.class);
        target.ll_jyd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_jyd_zxks, "field 'll_jyd_zxks'", LinearLayout.class);
        target.ll_jyd_yz = Utils.findRequiredViewAsType(source, R.id.ll_jyd_yz, "field 'll_jyd_yz'", LinearLayout.class);
        target.jcd_xm = Utils.findRequiredViewAsType(source, R.id.jcd_xm, "field 'jcd_xm'", TextView.class);
        target.jcd_bw = Utils.findRequiredViewAsType(source, R.id.jcd_bw, "field 'jcd_bw'", TextView.class);
        target.jcd_ks = Utils.findRequiredViewAsType(source, R.id.jcd_ks, "field 'jcd_ks'", TextView.class);
        target.jcd_yz = Utils.findRequiredViewAsType(source, R.id.jcd_yz, "field 'jcd_yz'", TextView.class);
        target.jcd_price = Utils.findRequiredViewAsType(source, R.id.jcd_price, "field 'jcd_price'", TextView.class);
        target.ll_bw = Utils.findRequiredViewAsType(source, R.id.ll_bw, "field 'll_bw'", LinearLayout.class);
        target.ll_jcd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_jcd_zxks, "field 'll_jcd_zxks'", LinearLayout.class);
        target.ll_jcd_yz = Utils.findRequiredViewAsType(source, R.id.ll_jcd_yz, "field 'll_jcd_yz'", LinearLayout.class);
        target.hcd_xm = Utils.findRequiredViewAsType(source, R.id.hcd_xm, "field 'hcd_xm'", TextView.class);
        target.hcd_zl = Utils.findRequiredViewAsType(source, R.id.hcd_zl, "field 'hcd_zl'", TextView.class);
        target.hcd_dl = Utils.findRequiredViewAsType(source, R.id.hcd_dl, "field 'hcd_dl'", TextView.class);
        target.hcd_pl = Utils.findRequiredViewAsType(source, R.id.hcd_pl, "field 'hcd_pl'", TextView.class);
        target.hcd_ks = Utils.findRequiredViewAsType(source, R.id.hcd_ks, "field 'hcd_ks'", TextView.class);
        target.hcd_yz = Utils.findRequiredViewAsType(source, R.id.hcd_yz, "field 'hcd_yz'", TextView.class);
        target.hcd_price = Utils.findRequiredViewAsType(source, R.id.hcd_price, "field 'hcd_price'", TextView.class);
        target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
        target.ll_hcd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_hcd_zxks, "field 'll_hcd_zxks'", LinearLayout.class);
        target.ll_hcd_yz = Utils.findRequiredViewAsType(source, R.id.ll_hcd_yz, "field 'll_hcd_yz'", LinearLayout.class);
        target.zld_xm = Utils.findRequiredViewAsType(source, R.id.zld_xm, "field 'zld_xm'", TextView.class);
        target.zld_sl = Utils.findRequiredViewAsType(source, R.id.zld_sl, "field 'zld_sl'", TextView.class);
        target.zld_bw = Utils.findRequiredViewAsType(source, R.id.zld_bw, "field 'zld_bw'", TextView.class);
        target.zld_pl = Utils.findRequiredViewAsType(source, R.id.zld_pl, "field 'zld_pl'", TextView.class);
        target.zld_ks = Utils.findRequiredViewAsType(source, R.id.zld_ks, "field 'zld_ks'", TextView.class);
        target.zld_yz = Utils.findRequiredViewAsType(source, R.id.zld_yz, "field 'zld_yz'", TextView.class);
        target.zld_price = Utils.findRequiredViewAsType(source, R.id.zld_price, "field 'zld_price'", TextView.class);
        target.ll_zld_pl = Utils.findRequiredViewAsType(source, R.id.ll_zld_pl, "field 'll_zld_pl'", LinearLayout.class);
        target.ll_zld_zxks = Utils.findRequiredViewAsType(source, R.id.ll_zld_zxks, "field 'll_zld_zxks'", LinearLayout.class);
        target.ll_zld_yz = Utils.findRequiredViewAsType(source, R.id.ll_zld_yz, "field 'll_zld_yz'", LinearLayout.class);
        target.projectRecyclerView = Utils.findRequiredViewAsType(source, R.id.projectRecyclerView, "field 'projectRecyclerView'", RecyclerView.class);
        // The radio group and its two buttons are bound as separate fields, and no checked-change
        // listener is attached here.
        target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
        target.rb_men = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rb_men'", RadioButton.class);
        target.rb_women = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rb_women'", RadioButton.class);
        target.ll_auxiliary = Utils.findRequiredViewAsType(source, R.id.ll_auxiliary, "field 'll_auxiliary'", RecyclerView.class);
        target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
        // Clickable text bound both as a field and to onClick. Like every other handler here, it
        // is debounced, so a rapid double tap sends one click.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send,
                "field 'tv_send'", TextView.class);
        view7f0907c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain lookups resume here between the clickable views. Their order has no effect,
        // because each lookup is independent.
        target.hospital_icon = Utils.findRequiredViewAsType(source, R.id.hospital_icon, "field 'hospital_icon'", ImageView.class);
        target.ll_bljl = Utils.findRequiredViewAsType(source, R.id.ll_bljl, "field 'll_bljl'", LinearLayout.class);
        // A text view that is both a field on the activity and a click source. Its listener is
        // removed in unbind() like the others.
        view = Utils.findRequiredView(source, R.id.bljl_hint, "field 'bljl_hint' and method 'onClick'");
        target.bljl_hint = Utils.castView(view, R.id.bljl_hint,
                "field 'bljl_hint'", TextView.class);
        view7f090086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain containers and labels. tv_manual and tv_quick get no listener of their own.
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        target.ll_quick_entry = Utils.findRequiredViewAsType(source, R.id.ll_quick_entry, "field 'll_quick_entry'", LinearLayout.class);
        target.ll_manual_operation = Utils.findRequiredViewAsType(source, R.id.ll_manual_operation, "field 'll_manual_operation'", LinearLayout.class);
        target.tv_manual = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'tv_manual'", TextView.class);
        target.tv_quick = Utils.findRequiredViewAsType(source, R.id.tv_quick, "field 'tv_quick'", TextView.class);
        // ll_manual and ll_quick are bound as RelativeLayout and receive the clicks. The listener
        // sits on the whole row rather than on the tv_manual or tv_quick labels bound just above.
        // A layout that changes these rows to another container type would throw at the cast.
        view = Utils.findRequiredView(source, R.id.ll_manual, "field 'll_manual' and method 'onClick'");
        target.ll_manual = Utils.castView(view, R.id.ll_manual,
                "field 'll_manual'", RelativeLayout.class);
        view7f090329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second row, bound exactly like ll_manual, with its own stored view so unbind() can
        // detach it.
        view = Utils.findRequiredView(source, R.id.ll_quick, "field 'll_quick' and method 'onClick'");
        target.ll_quick = Utils.castView(view, R.id.ll_quick,
                "field 'll_quick'", RelativeLayout.class);
        view7f09035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Image view that is both a field and a click source. This is the last view that keeps a
        // field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'iv_idcard' and method 'onClick'");
        target.iv_idcard = Utils.castView(view, R.id.iv_idcard,
                "field 'iv_idcard'", ImageView.class);
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, views are looked up only for their click. The description mentions just
        // the method because the activity has no field for them. The stored view field below is
        // the binding's sole reference to each.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Method-only binding: a missing id still throws, even though no field is set.
        view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'onClick'");
        view7f090307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Method-only binding, handled the same way as back and ll_hospital.
        view = Utils.findRequiredView(source, R.id.iv_people, "method 'onClick'");
        view7f090239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Method-only binding. Its click reaches the same onClick as every other view here.
        view = Utils.findRequiredView(source, R.id.tv_hzewm, "method 'onClick'");
        view7f0906dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last method-only binding. When this line completes, all twenty-two view fields are
        // non-null, because any earlier failure would have thrown out of the constructor.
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
     * Tears down what the constructor set up, in two passes: first the activity's fields, then the
     * listeners.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the work below. The local stays
        // usable while later calls see null.
        OnlineBillActivity target = this.target;
        // A second call lands here and throws rather than touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned on the activity, so the activity no
        // longer points into the view hierarchy. Any use of these fields after unbind() gets a
        // NullPointerException. A field added to the constructor needs a matching line here, or
        // the activity keeps that view.
        target.root_view = null;
        target.title = null;
        target.scrollView = null;
        target.et_name = null;
        target.et_age = null;
        target.tv_month = null;
        target.et_idCard = null;
        target.et_phone = null;
        target.tv_jb = null;
        target.ll_jibing = null;
        target.ll_bianbing = null;
        target.bbRecyclerView = null;
        target.et_bianbing = null;
        target.ll_bianzheng = null;
        target.bzRecyclerView = null;
        target.et_bianzheng = null;
        target.tv_hospital = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.recyclerView = null;
        target.tv_total_price = null;
        target.template_from = null;
        target.add_project = null;
        target.jjyz1 = null;
        target.jjyz2 = null;
        target.type1 = null;
        target.type2 = null;
        target.ll_zhenduan = null;
        target.zdRecyclerView = null;
        target.et_zhenduan = null;
        target.ll_money = null;
        target.ll_jcd = null;
        target.ll_hcd = null;
        target.ll_zld = null;
        target.ll_jyd = null;
        target.tv_jyd_delete = null;
        target.tv_jyd_modify = null;
        target.tv_jcd_delete = null;
        target.tv_jcd_modify = null;
        target.tv_hcd_delete = null;
        target.tv_hcd_modify = null;
        target.no_project = null;
        target.jyd_xm = null;
        target.jyd_gg = null;
        target.jyd_cjfs = null;
        target.jyd_ks = null;
        target.jyd_yz = null;
        target.jyd_price = null;
        target.ll_cyks = null;
        target.jyd_cyks = null;
        target.ll_gg = null;
        target.ll_cjfs = null;
        target.ll_jyd_zxks = null;
        target.ll_jyd_yz = null;
        target.jcd_xm = null;
        target.jcd_bw = null;
        target.jcd_ks = null;
        target.jcd_yz = null;
        target.jcd_price = null;
        target.ll_bw = null;
        target.ll_jcd_zxks = null;
        target.ll_jcd_yz = null;
        target.hcd_xm = null;
        target.hcd_zl = null;
        target.hcd_dl = null;
        target.hcd_pl = null;
        target.hcd_ks = null;
        target.hcd_yz = null;
        target.hcd_price = null;
        target.ll_pl = null;
        target.ll_hcd_zxks = null;
        target.ll_hcd_yz = null;
        target.zld_xm = null;
        target.zld_sl = null;
        target.zld_bw = null;
        target.zld_pl = null;
        target.zld_ks = null;
        target.zld_yz = null;
        target.zld_price = null;
        target.ll_zld_pl = null;
        target.ll_zld_zxks = null;
        target.ll_zld_yz = null;
        target.projectRecyclerView = null;
        target.rg_sex = null;
        target.rb_men = null;
        target.rb_women = null;
        target.ll_auxiliary = null;
        target.searchRecycler = null;
        // Fields that also had listeners are nulled here too. Their listeners are removed through
        // the binding's own view fields below, not through these fields.
        target.tv_send = null;
        target.hospital_icon = null;
        target.ll_bljl = null;
        target.bljl_hint = null;
        target.ll_select = null;
        target.ll_quick_entry = null;
        target.ll_manual_operation = null;
        target.tv_manual = null;
        target.tv_quick = null;
        target.ll_manual = null;
        target.ll_quick = null;
        target.iv_idcard = null;

        // Each listener holds the activity through its captured target, so detaching it stops a
        // view that outlives this binding from keeping the activity reachable. None of these
        // fields can be null on the first call, because the constructor either set all twenty-two
        // or threw.
        view7f09059d.setOnClickListener(null);
        view7f09059d = null;
        // Same two steps for each stored view: remove the listener first, then drop the binding's
        // reference.
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f090280.setOnClickListener(null);
        view7f090280 = null;
        view7f09085c.setOnClickListener(null);
        view7f09085c = null;
        view7f09085d.setOnClickListener(null);
        view7f09085d = null;
        // The six delete and modify views are released in the same order they were bound.
        view7f090702.setOnClickListener(null);
        view7f090702 = null;
        view7f090703.setOnClickListener(null);
        view7f090703 = null;
        view7f0906fa.setOnClickListener(null);
        view7f0906fa = null;
        view7f0906fb.setOnClickListener(null);
        view7f0906fb = null;
        view7f0906d0.setOnClickListener(null);
        view7f0906d0 = null;
        view7f0906d1.setOnClickListener(null);
        view7f0906d1 = null;
        // tv_send, bljl_hint, ll_manual, ll_quick and iv_idcard follow. The activity's fields for
        // these were already nulled above.
        view7f0907c7.setOnClickListener(null);
        view7f0907c7 = null;
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f090329.setOnClickListener(null);
        view7f090329 = null;
        view7f09035e.setOnClickListener(null);
        view7f09035e = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        // The five method-only views are released the same way. For them this field was the
        // binding's only handle, so skipping this step would leave their listeners, and the
        // activity behind them, attached.
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
        view7f090307.setOnClickListener(null);
        view7f090307 = null;
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
        view7f0906dd.setOnClickListener(null);
        view7f0906dd = null;
        // Last view. After this line the binding holds no views and no activity, and any further
        // unbind() call throws.
        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
    }
}
