/*
 * Binds the widgets of FaceToFaceKaidanActivity's layout into the activity's fields and routes
 * twelve clickable views to the activity's single onClick handler. The constructor looks up every
 * view by resource id, casts it to the field's declared type and attaches a debouncing click
 * listener where a click handler is needed. Those clickable views are also kept in the view7f…
 * fields so that unbind can detach their listeners later. unbind reverses the constructor: it
 * clears every field it set on the activity, then removes each listener, and it may run only once
 * per binding.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.seldelio.odoctor.R;

/**
 * Holds the bound activity and the clickable views between construction and unbind; a fresh
 * instance is needed to bind again after unbind.
 */
public class FaceToFaceKaidanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its "already cleared"
     * marker.
     */
    private FaceToFaceKaidanActivity target;

    /**
     * Each of these twelve fields keeps a clickable view whose listener was set in the
     * constructor, so unbind can reach it even for views (such as back or tv_send) that are not
     * stored on the activity.
     */
    private View view7f09020e;
    private View view7f0901fc;
    private View view7f090078;
    private View view7f0903ff;
    private View view7f090231;
    private View view7f0904d6;
    private View view7f0901f7;
    private View view7f0901e1;
    private View view7f0901f2;
    private View view7f0901f5;
    private View view7f0901e3;
    private View view7f0904c6;

    /**
     * Searches the whole window through its decor view, so the activity's content view must
     * already be set; otherwise the first required lookup fails.
     */
    public FaceToFaceKaidanActivity_ViewBinding(FaceToFaceKaidanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding runs top to bottom and stops at the first view that is missing or of the wrong type,
     * because Utils throws an IllegalStateException naming the field. Fields and listeners bound
     * before that point stay set on the target.
     */
    public FaceToFaceKaidanActivity_ViewBinding(final FaceToFaceKaidanActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so the view is found once
        // and then cast.
        View view;
        // findRequiredViewAsType finds and casts in one step; a view with this id that is not a
        // LinearLayout fails here rather than later in the activity.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // Views that act as both a field and a click source are first found untyped, then cast
        // with castView, so the same View object is both stored on the activity and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_orderType, "field 'll_orderType' and method 'onClick'");
        target.ll_orderType = Utils.castView(view, R.id.ll_orderType, "field 'll_orderType'", LinearLayout.class);
        // The binding keeps its own reference because unbind nulls target.ll_orderType before it
        // removes the listeners.
        view7f09020e = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before a previous
        // click has finished being handled, which keeps a quick double tap from running onClick
        // twice. The anonymous class captures target, so the view keeps the activity reachable
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same target.onClick, passing the
                // clicked view, which is the only thing that tells the twelve sources apart.
                target.onClick(p0);
            }
        });
        target.tv_orderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_inspectionType, "field 'll_inspectionType' and method 'onClick'");
        target.ll_inspectionType = Utils.castView(view, R.id.ll_inspectionType, "field 'll_inspectionType'", LinearLayout.class);
        view7f0901fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_inspectionType = Utils.findRequiredViewAsType(source, R.id.tv_inspectionType, "field 'tv_inspectionType'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.rg_age = Utils.findRequiredViewAsType(source, R.id.rg_age, "field 'rg_age'", RadioGroup.class);
        target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditTextView.class);
        // ll_jibing, ll_zhenduan, ll_bianbing and ll_bianzheng are stored as fields only and get
        // no listener here.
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
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", EditText.class);
        // ll_buwei, ll_fangfa, ll_guige and ll_caiji are bound only as fields; the clickable rows
        // are the separate ids ll_buwei1, ll_fangfa1, ll_guige1 and ll_caiji1 further down, which
        // get listeners but no field.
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
        // tv_start_time and tv_end_time are the only TextViews that are both stored and clickable.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        view7f0904d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        view7f0903ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        // From here to the end, each view is wanted only as a click source, so it is found untyped
        // and never written to a field of target.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'onClick'");
        view7f0901f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buwei1, "method 'onClick'");
        view7f0901e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fangfa1, "method 'onClick'");
        view7f0901f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_guige1, "method 'onClick'");
        view7f0901f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_caiji1, "method 'onClick'");
        view7f0901e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhutuo, "method 'onClick'");
        view7f090231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_send is the last lookup, so any failure above leaves it without a listener.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        view7f0904c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Call once, when the activity's views are no longer used; afterwards every bound field on the
     * activity is null.
     */
    @Override
    public void unbind() {
        FaceToFaceKaidanActivity target = this.target;
        // A second call fails here, before anything is touched, because the first call set
        // this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the null check above catches a repeat call.
        this.target = null;

        // Clears exactly the fields the constructor assigned, so code in the activity that reads
        // them after unbind sees null rather than a view from a dead layout.
        target.root_view = null;
        target.title = null;
        target.scrollView = null;
        target.ll_orderType = null;
        target.tv_orderType = null;
        target.ll_inspectionType = null;
        target.tv_inspectionType = null;
        target.et_name = null;
        target.rg_age = null;
        target.et_idCard = null;
        target.tv_age = null;
        target.ll_phone = null;
        target.et_phone = null;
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

        // Each listener is removed and the reference dropped. This detaches the anonymous
        // listeners that capture the activity, so the views no longer hold it. If the constructor
        // had failed partway, some of these fields would still be null and this line would throw a
        // NullPointerException.
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
        view7f0901fc.setOnClickListener(null);
        view7f0901fc = null;
        view7f0904d6.setOnClickListener(null);
        view7f0904d6 = null;
        view7f0903ff.setOnClickListener(null);
        view7f0903ff = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
        view7f0901f7.setOnClickListener(null);
        view7f0901f7 = null;
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f0901f2.setOnClickListener(null);
        view7f0901f2 = null;
        view7f0901f5.setOnClickListener(null);
        view7f0901f5 = null;
        view7f0901e3.setOnClickListener(null);
        view7f0901e3 = null;
        view7f090231.setOnClickListener(null);
        view7f090231 = null;
        view7f0904c6.setOnClickListener(null);
        view7f0904c6 = null;
    }
}
