/*
 * Connects KaiDanTemplateSearchActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view, stores it on the activity, and attaches a debouncing
 * click listener that forwards to onClick for the clear icon, the cancel label and the search bar.
 * unbind reverses this once, clearing the fields and listeners.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KaiDanTemplateSearchActivity_ViewBinding implements Unbinder {
    private KaiDanTemplateSearchActivity target;

    /**
     * Views that carry listeners are kept here so unbind can detach them.
     */
    private View view7f0904e8;
    private View view7f090205;
    private View view7f09062c;

    @UiThread
    public KaiDanTemplateSearchActivity_ViewBinding(KaiDanTemplateSearchActivity target) {
        // With no source given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KaiDanTemplateSearchActivity_ViewBinding(final KaiDanTemplateSearchActivity target, View source) {
        this.target = target;

        View view;
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // iv_clean is both stored on the activity and used as a click source.
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
        target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
        view7f090205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_serachHint = Utils.findRequiredViewAsType(source, R.id.tv_serachHint, "field 'tv_serachHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
        target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        view7f09062c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // rl_search has no field on the activity; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
        view7f0904e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KaiDanTemplateSearchActivity target = this.target;
        // A second unbind is rejected, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.et_search = null;
        target.iv_clean = null;
        target.tv_serachHint = null;
        target.tv_cancle = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        view7f090205.setOnClickListener(null);
        view7f090205 = null;
        view7f09062c.setOnClickListener(null);
        view7f09062c = null;
        view7f0904e8.setOnClickListener(null);
        view7f0904e8 = null;
    }
}
