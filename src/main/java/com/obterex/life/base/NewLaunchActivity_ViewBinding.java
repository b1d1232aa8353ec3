/*
 * Connects NewLaunchActivity's fields to views in its layout and routes button clicks to it. The
 * constructor looks up each required view by id, assigns it to the matching field of the activity,
 * and sends clicks on the skip and enter buttons to its onClick. unbind clears those fields and
 * detaches both listeners, and it can succeed only once per binding.
 */
package com.obterex.life.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class NewLaunchActivity_ViewBinding implements Unbinder {
    private NewLaunchActivity target;

    private View tvJumpView;
    private View tvEnterappView;

    public NewLaunchActivity_ViewBinding(NewLaunchActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NewLaunchActivity_ViewBinding(final NewLaunchActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.RL_launch = Utils.findRequiredViewAsType(source, R.id.RL_launch, "field 'RL_launch'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
        target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
        // Kept so unbind can detach this view's click listener.
        tvJumpView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a double
        // tap gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.RL_guide = Utils.findRequiredViewAsType(source, R.id.RL_guide, "field 'RL_guide'", RelativeLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPage'", ViewPager.class);
        target.LL_point = Utils.findRequiredViewAsType(source, R.id.LL_point, "field 'LL_point'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_enterapp, "field 'tv_enterapp' and method 'onClick'");
        target.tv_enterapp = Utils.castView(view, R.id.tv_enterapp, "field 'tv_enterapp'", TextView.class);
        tvEnterappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewLaunchActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RL_launch = null;
        target.tv_jump = null;
        target.RL_guide = null;
        target.viewPage = null;
        target.LL_point = null;
        target.tv_enterapp = null;

        // Listeners are removed so the views no longer hold callbacks that reach the activity.
        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
        tvEnterappView.setOnClickListener(null);
        tvEnterappView = null;
    }
}
