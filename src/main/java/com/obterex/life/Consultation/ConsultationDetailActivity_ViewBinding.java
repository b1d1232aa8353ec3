/*
 * Butter Knife binding for ConsultationDetailActivity. It looks up its five fields under the decor
 * view or a given root, sends taps on the send view to onClick, and clears all of them in unbind.
 */
package com.obterex.life.Consultation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class ConsultationDetailActivity_ViewBinding implements Unbinder {
    private ConsultationDetailActivity target;

    private View tvSendView;

    public ConsultationDetailActivity_ViewBinding(ConsultationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConsultationDetailActivity_ViewBinding(final ConsultationDetailActivity target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // tv_send is both a field and a click target, so one lookup serves both before the cast to
        // TextView. A missing view or one of the wrong type throws.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        // Kept so unbind can remove the listener after the activity's fields are cleared.
        tvSendView = view;
        // Debouncing ignores extra taps until the first one is handled, so a quick double tap
        // sends one inquiry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConsultationDetailActivity target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and the listener drops the binding's links to the activity's views.
        target.root_view = null;
        target.et_name = null;
        target.et_remark = null;
        target.recyclerView = null;
        target.tv_send = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
