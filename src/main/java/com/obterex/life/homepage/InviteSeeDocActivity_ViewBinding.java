/*
 * Connects an InviteSeeDocActivity to its views. The constructor looks up four required views in
 * the source tree, stores them in the activity's fields, and routes clicks on ll_send to the
 * activity's onClick through a debouncing listener. unbind undoes all of this exactly once: it
 * clears the fields, removes the listener and drops both references. The one-argument constructor
 * searches the window's decor view, so the content view must already be set when it runs.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds InviteSeeDocActivity's four views and the send click.
 */
public class InviteSeeDocActivity_ViewBinding implements Unbinder {
    private InviteSeeDocActivity target;

    /**
     * Kept only so unbind can remove the listener set on ll_send.
     */
    private View sendClickView;

    public InviteSeeDocActivity_ViewBinding(InviteSeeDocActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteSeeDocActivity_ViewBinding(final InviteSeeDocActivity target, View source) {
        this.target = target;

        View view;
        target.tv_patientNum = Utils.findRequiredViewAsType(source, R.id.tv_patientNum, "field 'tv_patientNum'", TextView.class);
        target.tv_patientTxt = Utils.findRequiredViewAsType(source, R.id.tv_patientTxt, "field 'tv_patientTxt'", TextView.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // The description string becomes part of the error that Utils raises when ll_send is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_send, "method 'onClick'");
        sendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteSeeDocActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_patientNum = null;
        target.tv_patientTxt = null;
        target.et_message = null;
        target.tv_num = null;

        sendClickView.setOnClickListener(null);
        sendClickView = null;
    }
}
