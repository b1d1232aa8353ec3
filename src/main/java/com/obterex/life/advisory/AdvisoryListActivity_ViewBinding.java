/*
 * Looks up the three views by id, each required and of the expected type, and stores them in the
 * activity's fields. unbind nulls those fields and throws if it is called a second time.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvisoryListActivity_ViewBinding implements Unbinder {
    private AdvisoryListActivity target;

    public AdvisoryListActivity_ViewBinding(AdvisoryListActivity target) {
        // Without a source view, the views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AdvisoryListActivity_ViewBinding(AdvisoryListActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        AdvisoryListActivity target = this.target;
        // target is cleared by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.et_search = null;
    }
}
