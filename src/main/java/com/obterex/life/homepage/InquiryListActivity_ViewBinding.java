/*
 * Connects InquiryListActivity's root layout, tab strip and pager to its fields and routes title
 * clicks to its onClick method, in the ButterKnife binding style. Each lookup throws if the view
 * is missing from the searched tree. unbind reverses every assignment and removes the title
 * listener.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldelio.odoctor.R;

public class InquiryListActivity_ViewBinding implements Unbinder {
    private InquiryListActivity target;

    private View viewTitle;

    public InquiryListActivity_ViewBinding(InquiryListActivity target) {
        // The whole window's decor view is searched, so the activity's content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public InquiryListActivity_ViewBinding(final InquiryListActivity target, View source) {
        this.target = target;

        View view;
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
        viewTitle = view;
        // Clicks that arrive before the main thread has run again after an earlier click are
        // dropped, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InquiryListActivity target = this.target;
        // Nulling target makes this a one-time call; a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.tabLayout = null;
        target.viewPage = null;

        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
