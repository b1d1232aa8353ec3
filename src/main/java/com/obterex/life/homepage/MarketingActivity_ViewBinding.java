/*
 * Fills MarketingActivity's eight TextView fields from the layout and clears them again on unbind.
 * Each lookup is required, so a missing id or a view of another type stops binding with an error
 * naming the field.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class MarketingActivity_ViewBinding implements Unbinder {
  private MarketingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * first.
   */
  public MarketingActivity_ViewBinding(MarketingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view containing these ids; the fields are written in place on the
   * target.
   */
  public MarketingActivity_ViewBinding(MarketingActivity target, View source) {
    this.target = target;

    target.tv_today_count = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'tv_today_count'", TextView.class);
    target.tv_today_total = Utils.findRequiredViewAsType(source, R.id.tv_today_total, "field 'tv_today_total'", TextView.class);
    target.tv_yesterday_count = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_count, "field 'tv_yesterday_count'", TextView.class);
    target.tv_yesterday_total = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_total, "field 'tv_yesterday_total'", TextView.class);
    target.tv_grand_count = Utils.findRequiredViewAsType(source, R.id.tv_grand_count, "field 'tv_grand_count'", TextView.class);
    target.tv_grand_total = Utils.findRequiredViewAsType(source, R.id.tv_grand_total, "field 'tv_grand_total'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  /**
   * Can be called only once: target is nulled before the fields, so a repeat call hits the check
   * below.
   */
  @Override
  public void unbind() {
    MarketingActivity target = this.target;
    // A null target is the marker that the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_today_count = null;
    target.tv_today_total = null;
    target.tv_yesterday_count = null;
    target.tv_yesterday_total = null;
    target.tv_grand_count = null;
    target.tv_grand_total = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
