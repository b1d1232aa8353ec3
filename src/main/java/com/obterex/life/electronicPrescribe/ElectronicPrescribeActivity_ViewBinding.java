/*
 * Wires the prescription screen's layout into ElectronicPrescribeActivity. The constructor looks
 * up each view by id and stores it in the activity's matching field. It routes clicks on eight
 * views to the activity's single onClick method. The views that get listeners are also kept here,
 * so unbind can later null the activity's fields and detach those listeners, releasing the
 * screen's views.
 */
package com.obterex.life.electronicPrescribe;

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
 * Implements ButterKnife's Unbinder, so the activity keeps the returned instance and calls unbind
 * once when its views are being torn down.
 */
public class ElectronicPrescribeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as the marker that the
     * bindings were already cleared.
     */
    private ElectronicPrescribeActivity target;

    /**
     * Each of these eight fields holds one view that received a click listener, so unbind can
     * remove exactly those listeners without looking the views up again.
     */
    private View view7f090720;
    private View view7f0905f5;
    private View view7f0907c7;
    private View view7f090086;
    private View view7f090841;
    private View view7f090624;
    private View view7f09062f;
    private View view7f09007e;

    /**
     * Uses the window's decor view as the search root, so every id is searched across the whole
     * window; the content view must already be set, or the required lookups fail.
     */
    public ElectronicPrescribeActivity_ViewBinding(ElectronicPrescribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is "required": a missing id or wrong view type stops binding with an exception
     * that names the field from the description string, so layout and field types must stay in
     * step.
     */
    public ElectronicPrescribeActivity_ViewBinding(final ElectronicPrescribeActivity target, View source) {
        this.target = target;

        View view;
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
        // This id comes from the library's R class rather than the app's, so the layout must
        // contain a view with that library id.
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
        // For views that are both a field and a click target, the view is found once, then cast to
        // the field type and remembered for unbind, so the same instance serves all three uses.
        view = Utils.findRequiredView(source, R.id.tv_medical_advice, "field 'tv_medical_advice' and method 'onClick'");
        target.tv_medical_advice = Utils.castView(view, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
        view7f090720 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All bound clicks funnel into the same activity method, which must tell them
                // apart by the id of the passed view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addMedicine, "field 'tv_addMedicine' and method 'onClick'");
        target.tv_addMedicine = Utils.castView(view, R.id.tv_addMedicine, "field 'tv_addMedicine'", TextView.class);
        view7f0905f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search results list is only a field here; its visibility and contents are driven by
        // SearchCallBack.
        target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        view7f0907c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Container fields such as this one are bound without listeners; only the text views
        // placed between them respond to clicks.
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
        target.ll_cflb_v = Utils.findRequiredViewAsType(source, R.id.ll_cflb_v, "field 'll_cflb_v'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_yblb, "field 'tv_yblb' and method 'onClick'");
        target.tv_yblb = Utils.castView(view, R.id.tv_yblb, "field 'tv_yblb'", TextView.class);
        view7f090841 = view;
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
        view7f090624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_cflb = Utils.findRequiredViewAsType(source, R.id.ll_cflb, "field 'll_cflb'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cflb, "field 'tv_cflb' and method 'onClick'");
        target.tv_cflb = Utils.castView(view, R.id.tv_cflb, "field 'tv_cflb'", TextView.class);
        view7f09062f = view;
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
        // The back control gets a listener but no activity field, so it appears in unbind only
        // through its stored view.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before nulling, so a second call hits
        // the null check and throws instead of running twice.
        ElectronicPrescribeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object itself outlives its views.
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

        // Each anonymous listener captures target, so removing the listeners breaks the path from
        // the views back to the activity; the view references are then dropped too.
        view7f090720.setOnClickListener(null);
        view7f090720 = null;
        view7f0905f5.setOnClickListener(null);
        view7f0905f5 = null;
        view7f0907c7.setOnClickListener(null);
        view7f0907c7 = null;
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f090841.setOnClickListener(null);
        view7f090841 = null;
        view7f090624.setOnClickListener(null);
        view7f090624 = null;
        view7f09062f.setOnClickListener(null);
        view7f09062f = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
    }
}
