/*
 * Binds the search screen's views from the layout into the activity's fields and sends clicks on
 * the clear icon, the cancel text and the search bar to the activity's single onClick, which tells
 * them apart by view id. The constructor does every lookup at once, so each listed id must exist
 * in the layout. unbind reverses this: it nulls the activity's fields and removes the three
 * listeners. The three click views are kept here only so that unbind can detach them.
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

public class TemplateSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and used to detect that the bindings were already released.
     */
    private TemplateSearchActivity target;

    private View viewSearch;
    private View viewClean;
    private View viewCancle;

    @UiThread
    public TemplateSearchActivity_ViewBinding(TemplateSearchActivity target) {
        // Looks the views up in the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemplateSearchActivity_ViewBinding(final TemplateSearchActivity target, View source) {
        this.target = target;

        View view;
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // The description text is only used in the error raised when the id is missing from the
        // layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
        target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
        viewClean = view;
        // Butter Knife's debouncing listener drops a repeated click that comes before the previous
        // one is handled, then forwards the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_serachHint = Utils.findRequiredViewAsType(source, R.id.tv_serachHint, "field 'tv_serachHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
        target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        viewCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The search bar only needs a click listener; no field receives it, so only the view
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
        viewSearch = view;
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
        TemplateSearchActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.et_search = null;
        target.iv_clean = null;
        target.tv_serachHint = null;
        target.tv_cancle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        // Removing the listeners stops the views from calling back into an activity whose fields
        // are already null.
        viewClean.setOnClickListener(null);
        viewClean = null;
        viewCancle.setOnClickListener(null);
        viewCancle = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
