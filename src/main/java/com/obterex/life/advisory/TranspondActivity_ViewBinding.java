/*
 * Binds TranspondActivity's three views: each is found by id under the source view and assigned to
 * the matching activity field. unbind() clears those fields and can run only once.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TranspondActivity_ViewBinding implements Unbinder {
    private TranspondActivity target;

    public TranspondActivity_ViewBinding(TranspondActivity target) {
        // With no source given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TranspondActivity_ViewBinding(TranspondActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TranspondActivity target = this.target;
        // A second unbind() throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
