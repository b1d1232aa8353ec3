/*
 * Connects MassSendActivity's layout to the activity: it stores four views in the activity's
 * fields and routes clicks on the add-message and send views to its onClick. Those two click views
 * are kept here only so that unbind can detach their listeners. Every lookup requires its view to
 * exist, and a second unbind call throws.
 */
package com.obterex.life.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class MassSendActivity_ViewBinding implements Unbinder {
  private MassSendActivity target;

  private View addMessageClickView;

  private View sendClickView;

  public MassSendActivity_ViewBinding(MassSendActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MassSendActivity_ViewBinding(final MassSendActivity target, View source) {
    this.target = target;

    View view;
    target.tv_patientNum = Utils.findRequiredViewAsType(source, R.id.tv_patientNum, "field 'tv_patientNum'", TextView.class);
    target.tv_patientTxt = Utils.findRequiredViewAsType(source, R.id.tv_patientTxt, "field 'tv_patientTxt'", TextView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // tv_add_message and ll_send only forward clicks, through a listener that ignores rapid repeat
    // taps.
    view = Utils.findRequiredView(source, R.id.tv_add_message, "method 'onClick'");
    addMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    MassSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the bound fields, then detaches both listeners before dropping the views.
    target.tv_patientNum = null;
    target.tv_patientTxt = null;
    target.et_message = null;
    target.tv_num = null;

    addMessageClickView.setOnClickListener(null);
    addMessageClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
