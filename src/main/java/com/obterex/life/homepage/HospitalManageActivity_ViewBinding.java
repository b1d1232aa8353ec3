/*
 * Connects HospitalManageActivity's views and its add button to the activity, in the ButterKnife
 * binding style. The constructor finds root_view, refreshLayout and recyclerView in the given root
 * view and assigns them to the activity's fields. It also forwards rl_add clicks to onClick, and
 * unbind later clears all of these.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HospitalManageActivity_ViewBinding implements Unbinder {
    private HospitalManageActivity target;

    private View viewRlAdd;

    public HospitalManageActivity_ViewBinding(HospitalManageActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HospitalManageActivity_ViewBinding(final HospitalManageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has a different type, so layout
        // changes must keep these ids and types.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
        viewRlAdd = view;
        // The debouncing listener ignores further clicks until the main thread has run again, so a
        // quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HospitalManageActivity target = this.target;
        // Setting target to null also makes unbind a one-time call: a second call throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        viewRlAdd.setOnClickListener(null);
        viewRlAdd = null;
    }
}
