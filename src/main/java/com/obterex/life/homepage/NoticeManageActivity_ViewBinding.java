/*
 * Assigns NoticeManageActivity's three view fields by looking up their ids under a root view, and
 * sets them back to null on unbind.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeManageActivity_ViewBinding implements Unbinder {
    private NoticeManageActivity target;

    public NoticeManageActivity_ViewBinding(NoticeManageActivity target) {
        // With no root given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeManageActivity_ViewBinding(NoticeManageActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error thrown when the id is missing or the view has
        // another type.
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.newRecyclerView = Utils.findRequiredViewAsType(source, R.id.newRecyclerView, "field 'newRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoticeManageActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topRecyclerView = null;
        target.refreshLayout = null;
        target.newRecyclerView = null;
    }
}
