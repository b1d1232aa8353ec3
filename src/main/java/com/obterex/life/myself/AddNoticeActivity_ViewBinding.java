/*
 * Connects AddNoticeActivity to its layout: the constructor finds each view by id under a root
 * view, assigns it to the matching activity field, and routes clicks on ll_send and tv_show to the
 * activity's onClick through debouncing listeners. unbind undoes this, clearing the fields and the
 * listeners, and works only once.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; unbind nulls it, which is how a second call is caught.
   */
  private AddNoticeActivity target;

  private View llSendView;

  private View tvShowView;

  @UiThread
  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or has another view
    // type, so a layout mismatch fails at bind time.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.st_top = Utils.findRequiredViewAsType(source, R.id.st_top, "field 'st_top'", Switch.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    llSendView = Utils.findRequiredView(source, R.id.ll_send, "method 'onClick'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, which cuts down duplicate sends from quick double taps.
    llSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvShowView = Utils.findRequiredView(source, R.id.tv_show, "method 'onClick'");
    tvShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoticeActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.et_content = null;
    target.tv_num = null;
    target.recyclerView = null;
    target.tv_count = null;
    target.st_top = null;
    target.tv_send = null;

    // Removing the listeners drops their references to the activity.
    llSendView.setOnClickListener(null);
    llSendView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}
