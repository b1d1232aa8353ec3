/*
 * Connects ConsultationEditActivity to its layout: the constructor looks up each required view by
 * id, stores it in the matching activity field and routes tv_add clicks to the activity's onClick,
 * while unbind clears all of it.
 */
package com.obterex.life.Consultation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationEditActivity_ViewBinding implements Unbinder {
    private ConsultationEditActivity target;
    private View tvAddView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public ConsultationEditActivity_ViewBinding(ConsultationEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConsultationEditActivity_ViewBinding(ConsultationEditActivity target, View source) {
        this.target = target;
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view,
                "field 'root_view'", RelativeLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name,
                "field 'et_name'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark,
                "field 'et_remark'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView,
                "field 'recyclerView'", RecyclerView.class);
        target.tv_example = Utils.findRequiredViewAsType(source, R.id.tv_example,
                "field 'tv_example'", ImageView.class);
        // The add button is kept in a field only so unbind can detach its listener;
        // DebouncingOnClickListener drops rapid repeat clicks.
        View view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConsultationEditActivity target = this.target;
        // A second unbind fails here because target is cleared first; after that every bound field
        // and the click listener are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.et_name = null;
        target.et_remark = null;
        target.recyclerView = null;
        target.tv_example = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
