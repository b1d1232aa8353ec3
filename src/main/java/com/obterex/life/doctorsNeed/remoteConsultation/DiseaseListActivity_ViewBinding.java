/*
 * Connects DiseaseListActivity's root view, tab strip and pager to their fields, and sends clicks
 * on the title to its onClick. unbind clears the fields and removes the title's listener, and may
 * run only once per binding.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

/**
 * Binds DiseaseListActivity's root view, tabs and pager, and the title's click to onClick.
 */
public class DiseaseListActivity_ViewBinding implements Unbinder {
    private DiseaseListActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View viewTitle;

    public DiseaseListActivity_ViewBinding(DiseaseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiseaseListActivity_ViewBinding(final DiseaseListActivity target, View source) {
        this.target = target;

        View view;
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
        // The title is looked up as a plain View because only its click is bound, not a field.
        view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
        viewTitle = view;
        // Debounced, so a second tap that comes too soon is dropped before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DiseaseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.tabLayout = null;
        target.viewPage = null;

        // Removes the listener, which holds a reference to the activity through target.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
