/*
 * Connects the activity's five view fields to their layout views and routes taps on tv_send to
 * target.onClick. The views are looked up in the window's decor view when no source view is given.
 * The tv_send view is kept in tvSendView so that unbind can remove its listener. unbind nulls
 * every bound field and refuses to run twice.
 */
package com.obterex.life.questionNaire;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class QuestionNaireDetailActivity_ViewBinding implements Unbinder {
  private QuestionNaireDetailActivity target;

  private View tvSendView;

  public QuestionNaireDetailActivity_ViewBinding(QuestionNaireDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionNaireDetailActivity_ViewBinding(final QuestionNaireDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // The layout id is recycleView, while the field it fills is recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionNaireDetailActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_name = null;
    target.et_remark = null;
    target.recyclerView = null;
    target.tv_send = null;

    // The listener is removed before the reference is dropped, so the view can no longer call into
    // the unbound activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
