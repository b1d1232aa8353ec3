/*
 * Assigns the fragment's RecyclerView from the inflated fragment view passed in as source, and
 * clears it on unbind. There is no single-argument constructor, because a fragment has no window
 * of its own to search.
 */
package com.obterex.life.information;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds InformationViewPagerFragment's list; rows take their taps through the adapter.
 */
public class InformationViewPagerFragment_ViewBinding implements Unbinder {
    private InformationViewPagerFragment target;

    public InformationViewPagerFragment_ViewBinding(InformationViewPagerFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InformationViewPagerFragment target = this.target;
        // A second unbind throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
