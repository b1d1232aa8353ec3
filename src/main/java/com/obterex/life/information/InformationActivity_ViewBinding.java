/*
 * Finds InformationActivity's title text view and WebView in its layout and assigns them to the
 * activity's fields. unbind sets both fields back to null and refuses to run twice.
 */
package com.obterex.life.information;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds InformationActivity's title and WebView; there are no click bindings.
 */
public class InformationActivity_ViewBinding implements Unbinder {
    private InformationActivity target;

    public InformationActivity_ViewBinding(InformationActivity target) {
        // Lookups start at the decor view, so call this only after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public InformationActivity_ViewBinding(InformationActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The WebView is found under the id LL_webView. A view of any other type under that id
        // fails the cast check with an IllegalStateException.
        target.webView = Utils.findRequiredViewAsType(source, R.id.LL_webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        InformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.webView = null;
    }
}
