/*
 * Butter Knife binding that finds the required LL_webView in the given root, or in the window's
 * decor view by default, and stores it in the activity's field. unbind clears that field and the
 * target, so a second unbind throws.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class PlatformActivity_ViewBinding implements Unbinder {
    private PlatformActivity target;

    public PlatformActivity_ViewBinding(PlatformActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlatformActivity_ViewBinding(PlatformActivity target, View source) {
        this.target = target;

        target.LL_webView = Utils.findRequiredViewAsType(source, R.id.LL_webView, "field 'LL_webView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlatformActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LL_webView = null;
    }
}
