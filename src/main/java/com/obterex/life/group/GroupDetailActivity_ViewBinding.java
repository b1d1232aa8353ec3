/*
 * Finds GroupDetailActivity's refresh layout and member RecyclerView in the view tree and stores
 * them in its fields. unbind sets both fields back to null.
 */
package com.obterex.life.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldelio.odoctor.R;

/**
 * Binds GroupDetailActivity's refresh layout and member list; there are no click bindings.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
    private GroupDetailActivity target;

    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // Searches the window's decor view, so both ids must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
        this.target = target;

        // Throws if refreshLayout or recyclerView is missing or has another class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupDetailActivity target = this.target;
        // Throws when unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
