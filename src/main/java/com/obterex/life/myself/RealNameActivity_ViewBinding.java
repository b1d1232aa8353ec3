/*
 * Butter Knife binding for RealNameActivity. The constructor finds six required views in the given
 * root, or in the window's decor view by default, and assigns them to the activity's fields. For
 * tv_add and tv_type it also installs debouncing click listeners that forward to target.onClick,
 * and keeps those two views so unbind can detach them. unbind clears the target first, so a second
 * call throws instead of running twice.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    private RealNameActivity target;

    /**
     * Held only so unbind can remove the click listener after the activity's own tv_add field has
     * been nulled.
     */
    private View tvAddView;
    private View tvTypeView;

    public RealNameActivity_ViewBinding(RealNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it.
     */
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
        View view;
        // The description string is used in the exception thrown when the view is missing or, in
        // castView, of the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        tvAddView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has finished
        // its pass on the main thread, so a fast double tap on tv_add does not call add twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RealNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_idCard = null;
        target.tv_add = null;
        target.tv_type = null;

        // Uses the saved view references because the matching activity fields were already set to
        // null above.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
    }
}
