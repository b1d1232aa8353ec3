/*
 * Connects KaiDanTemplateTypeFragment's tv_name and rl_title to the given root view and sends
 * clicks on rl_title, debounced, to the fragment's onClick. unbind clears both fields and the
 * listener, and may be called only once.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class KaiDanTemplateTypeFragment_ViewBinding implements Unbinder {
    private KaiDanTemplateTypeFragment target;

    private View view7f0904f1;

    @UiThread
    public KaiDanTemplateTypeFragment_ViewBinding(final KaiDanTemplateTypeFragment target,
            View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // rl_title is stored on the fragment and also kept here so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'onClick'");
        target.rl_title = Utils.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        view7f0904f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KaiDanTemplateTypeFragment target = this.target;
        // Unbinding twice throws, since target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.rl_title = null;

        view7f0904f1.setOnClickListener(null);
        view7f0904f1 = null;
    }
}
