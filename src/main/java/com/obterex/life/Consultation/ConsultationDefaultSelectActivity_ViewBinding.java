/*
 * Butter Knife binding that fills ConsultationDefaultSelectActivity's root_view and
 * expandableListView fields, routes taps on the save view to its onClick, and undoes both in
 * unbind.
 */
package com.obterex.life.Consultation;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationDefaultSelectActivity_ViewBinding implements Unbinder {
    private ConsultationDefaultSelectActivity target;

    private View tvSaveView;

    public ConsultationDefaultSelectActivity_ViewBinding(ConsultationDefaultSelectActivity target) {
        // Searches the window's decor view, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ConsultationDefaultSelectActivity_ViewBinding(final ConsultationDefaultSelectActivity target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        View view;
        // A missing view throws instead of returning null. The view is kept in a field only so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        tvSaveView = view;
        // Debouncing drops further clicks until the first one is handled, so a quick double tap
        // triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConsultationDefaultSelectActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.expandableListView = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
