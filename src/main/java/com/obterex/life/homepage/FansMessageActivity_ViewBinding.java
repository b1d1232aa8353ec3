/*
 * Finds FansMessageActivity's required RecyclerView in its view tree and assigns it to the
 * activity. unbind clears that field and may run only once.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds FansMessageActivity's list; rows take their taps through the adapter.
 */
public class FansMessageActivity_ViewBinding implements Unbinder {
    private FansMessageActivity target;

    public FansMessageActivity_ViewBinding(FansMessageActivity target) {
        // The decor view is the window's root, so the lookup covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public FansMessageActivity_ViewBinding(FansMessageActivity target, View source) {
        this.target = target;

        // Throws if the layout has no recyclerView id or that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FansMessageActivity target = this.target;
        // target was nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
