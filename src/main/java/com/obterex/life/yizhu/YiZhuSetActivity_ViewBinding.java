/*
 * Connects YiZhuSetActivity's views by id. The constructor fills rv_yizhu and routes clicks on the
 * add button to onClick; unbind clears both. With no source view given, the window's decor view is
 * searched, so the layout must already be set.
 */
package com.obterex.life.yizhu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class YiZhuSetActivity_ViewBinding implements Unbinder {
  private YiZhuSetActivity target;

  private View tvAddYizhuView;

  public YiZhuSetActivity_ViewBinding(YiZhuSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiZhuSetActivity_ViewBinding(final YiZhuSetActivity target, View source) {
    this.target = target;

    View view;
    target.rv_yizhu = Utils.findRequiredViewAsType(source, R.id.rv_yizhu, "field 'rv_yizhu'", RecyclerView.class);
    // findRequired* throws if the id is missing from the layout, naming the field or method in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_addYizhu, "method 'onClick'");
    tvAddYizhuView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps opens the add
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YiZhuSetActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_yizhu = null;

    tvAddYizhuView.setOnClickListener(null);
    tvAddYizhuView = null;
  }
}
