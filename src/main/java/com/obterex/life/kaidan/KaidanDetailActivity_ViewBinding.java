/*
 * Connects KaidanDetailActivity to every view of its layout in one pass and undoes all of it in
 * unbind. Most views are plain fields. These include text and containers at the top of the screen
 * and the patient's name, age and avatar, plus four groups of views that share the prefixes jyd,
 * jcd, hcd and zld, each group with a container and a set of text views. The views that take taps
 * are also fields, so each is found once and used for both. Every lookup is required, so binding
 * fails at the first id missing from the layout.
 */
package com.obterex.life.kaidan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of KaidanDetailActivity's layout to its fields and routes clicks on tv_edit,
 * tv_again_kaidan, tv_check_bg, ll_bljl and tv_zuofei to target.onClick.
 */
public class KaidanDetailActivity_ViewBinding implements Unbinder {
  private KaidanDetailActivity target;

  private View tvEditView;

  private View tvAgainKaidanView;

  private View tvCheckBgView;

  private View llBljlView;

  private View tvZuofeiView;

  public KaidanDetailActivity_ViewBinding(KaidanDetailActivity target) {
    // Lookups start at the decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public KaidanDetailActivity_ViewBinding(final KaidanDetailActivity target, View source) {
    this.target = target;

    // view holds each tap target between its lookup and its cast, and is reassigned for each of
    // the five.
    View view;
    // Plain fields are found and cast in one call. A view whose type is not the declared one fails
    // the cast with an IllegalStateException that names the field.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_jjyz = Utils.findRequiredViewAsType(source, R.id.tv_jjyz, "field 'tv_jjyz'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    // Text views and LinearLayouts are bound here in pairs under matching names, so each text has
    // a container that can hide it together with its label as a unit.
    target.tv_bianbing = Utils.findRequiredViewAsType(source, R.id.tv_bianbing, "field 'tv_bianbing'", TextView.class);
    target.tv_bianbing1 = Utils.findRequiredViewAsType(source, R.id.tv_bianbing1, "field 'tv_bianbing1'", TextView.class);
    target.ll_bianbing = Utils.findRequiredViewAsType(source, R.id.ll_bianbing, "field 'll_bianbing'", LinearLayout.class);
    target.tv_bianzheng = Utils.findRequiredViewAsType(source, R.id.tv_bianzheng, "field 'tv_bianzheng'", TextView.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.tv_zhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tv_zhenduan'", TextView.class);
    target.ll_zhenduan = Utils.findRequiredViewAsType(source, R.id.ll_zhenduan, "field 'll_zhenduan'", LinearLayout.class);
    target.tv_invalidReason = Utils.findRequiredViewAsType(source, R.id.tv_invalidReason, "field 'tv_invalidReason'", TextView.class);
    target.ll_invalidReason = Utils.findRequiredViewAsType(source, R.id.ll_invalidReason, "field 'll_invalidReason'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // avatar must be a CircleImageView from the de.hdodenhof library; any other view type under
    // R.id.avatar fails the cast.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // These containers are bound only as LinearLayouts. Their text views follow, grouped by the
    // part of the name after the prefix.
    target.ll_bw = Utils.findRequiredViewAsType(source, R.id.ll_bw, "field 'll_bw'", LinearLayout.class);
    target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
    target.ll_cjfs = Utils.findRequiredViewAsType(source, R.id.ll_cjfs, "field 'll_cjfs'", LinearLayout.class);
    target.ll_cyks = Utils.findRequiredViewAsType(source, R.id.ll_cyks, "field 'll_cyks'", LinearLayout.class);
    target.ll_gg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'll_gg'", LinearLayout.class);
    target.ll_jyd = Utils.findRequiredViewAsType(source, R.id.ll_jyd, "field 'll_jyd'", LinearLayout.class);
    target.ll_jcd = Utils.findRequiredViewAsType(source, R.id.ll_jcd, "field 'll_jcd'", LinearLayout.class);
    target.ll_hcd = Utils.findRequiredViewAsType(source, R.id.ll_hcd, "field 'll_hcd'", LinearLayout.class);
    target.ll_zld = Utils.findRequiredViewAsType(source, R.id.ll_zld, "field 'll_zld'", LinearLayout.class);
    // From here the four-prefix groups run by suffix: _bh, then _xm, and so on. Not every suffix
    // exists for every prefix; for example _gg appears only for jyd, and _bw only for jcd and zld.
    target.jyd_bh = Utils.findRequiredViewAsType(source, R.id.jyd_bh, "field 'jyd_bh'", TextView.class);
    target.jcd_bh = Utils.findRequiredViewAsType(source, R.id.jcd_bh, "field 'jcd_bh'", TextView.class);
    target.hcd_bh = Utils.findRequiredViewAsType(source, R.id.hcd_bh, "field 'hcd_bh'", TextView.class);
    target.zld_bh = Utils.findRequiredViewAsType(source, R.id.zld_bh, "field 'zld_bh'", TextView.class);
    target.jyd_xm = Utils.findRequiredViewAsType(source, R.id.jyd_xm, "field 'jyd_xm'", TextView.class);
    target.jcd_xm = Utils.findRequiredViewAsType(source, R.id.jcd_xm, "field 'jcd_xm'", TextView.class);
    target.hcd_xm = Utils.findRequiredViewAsType(source, R.id.hcd_xm, "field 'hcd_xm'", TextView.class);
    target.zld_xm = Utils.findRequiredViewAsType(source, R.id.zld_xm, "field 'zld_xm'", TextView.class);
    target.jyd_gg = Utils.findRequiredViewAsType(source, R.id.jyd_gg, "field 'jyd_gg'", TextView.class);
    target.jcd_bw = Utils.findRequiredViewAsType(source, R.id.jcd_bw, "field 'jcd_bw'", TextView.class);
    target.zld_bw = Utils.findRequiredViewAsType(source, R.id.zld_bw, "field 'zld_bw'", TextView.class);
    target.hcd_pl = Utils.findRequiredViewAsType(source, R.id.hcd_pl, "field 'hcd_pl'", TextView.class);
    target.zld_pl = Utils.findRequiredViewAsType(source, R.id.zld_pl, "field 'zld_pl'", TextView.class);
    target.jyd_cjfs = Utils.findRequiredViewAsType(source, R.id.jyd_cjfs, "field 'jyd_cjfs'", TextView.class);
    target.jyd_cyks = Utils.findRequiredViewAsType(source, R.id.jyd_cyks, "field 'jyd_cyks'", TextView.class);
    target.hcd_ks = Utils.findRequiredViewAsType(source, R.id.hcd_ks, "field 'hcd_ks'", TextView.class);
    target.jcd_ks = Utils.findRequiredViewAsType(source, R.id.jcd_ks, "field 'jcd_ks'", TextView.class);
    target.jyd_ks = Utils.findRequiredViewAsType(source, R.id.jyd_ks, "field 'jyd_ks'", TextView.class);
    target.zld_ks = Utils.findRequiredViewAsType(source, R.id.zld_ks, "field 'zld_ks'", TextView.class);
    target.hcd_dl = Utils.findRequiredViewAsType(source, R.id.hcd_dl, "field 'hcd_dl'", TextView.class);
    target.hcd_zl = Utils.findRequiredViewAsType(source, R.id.hcd_zl, "field 'hcd_zl'", TextView.class);
    target.hcd_sl = Utils.findRequiredViewAsType(source, R.id.zld_sl, "field 'hcd_sl'", TextView.class);
    target.hcd_yz = Utils.findRequiredViewAsType(source, R.id.hcd_yz, "field 'hcd_yz'", TextView.class);
    target.jcd_yz = Utils.findRequiredViewAsType(source, R.id.jcd_yz, "field 'jcd_yz'", TextView.class);
    target.jyd_yz = Utils.findRequiredViewAsType(source, R.id.jyd_yz, "field 'jyd_yz'", TextView.class);
    target.zld_yz = Utils.findRequiredViewAsType(source, R.id.zld_yz, "field 'zld_yz'", TextView.class);
    target.hcd_price = Utils.findRequiredViewAsType(source, R.id.hcd_price, "field 'hcd_price'", TextView.class);
    target.jcd_price = Utils.findRequiredViewAsType(source, R.id.jcd_price, "field 'jcd_price'", TextView.class);
    target.jyd_price = Utils.findRequiredViewAsType(source, R.id.jyd_price, "field 'jyd_price'", TextView.class);
    target.zld_price = Utils.findRequiredViewAsType(source, R.id.zld_price, "field 'zld_price'", TextView.class);
    target.hcd_status = Utils.findRequiredViewAsType(source, R.id.hcd_status, "field 'hcd_status'", TextView.class);
    target.jcd_status = Utils.findRequiredViewAsType(source, R.id.jcd_status, "field 'jcd_status'", TextView.class);
    target.jyd_status = Utils.findRequiredViewAsType(source, R.id.jyd_status, "field 'jyd_status'", TextView.class);
    target.zld_status = Utils.findRequiredViewAsType(source, R.id.zld_status, "field 'zld_status'", TextView.class);
    // The ll_*_yz and ll_*_zxks containers exist for all four prefixes, while ll_zld_pl exists
    // only for zld.
    target.ll_hcd_yz = Utils.findRequiredViewAsType(source, R.id.ll_hcd_yz, "field 'll_hcd_yz'", LinearLayout.class);
    target.ll_jcd_yz = Utils.findRequiredViewAsType(source, R.id.ll_jcd_yz, "field 'll_jcd_yz'", LinearLayout.class);
    target.ll_jyd_yz = Utils.findRequiredViewAsType(source, R.id.ll_jyd_yz, "field 'll_jyd_yz'", LinearLayout.class);
    target.ll_zld_yz = Utils.findRequiredViewAsType(source, R.id.ll_zld_yz, "field 'll_zld_yz'", LinearLayout.class);
    target.ll_jcd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_jcd_zxks, "field 'll_jcd_zxks'", LinearLayout.class);
    target.ll_jyd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_jyd_zxks, "field 'll_jyd_zxks'", LinearLayout.class);
    target.ll_hcd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_hcd_zxks, "field 'll_hcd_zxks'", LinearLayout.class);
    target.ll_zld_zxks = Utils.findRequiredViewAsType(source, R.id.ll_zld_zxks, "field 'll_zld_zxks'", LinearLayout.class);
    target.ll_zld_pl = Utils.findRequiredViewAsType(source, R.id.ll_zld_pl, "field 'll_zld_pl'", LinearLayout.class);
    // tv_edit is both a field and a tap target, so it is found once as a View. castView checks its
    // type for the field, and the raw view is kept in tvEditView so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous one. That flag is shared by all such listeners, so a tap on
    // another of these buttons in the same frame is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This follows the same pattern as tv_edit. All five tap targets call the same onClick, which
    // has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_again_kaidan, "field 'tv_again_kaidan' and method 'onClick'");
    target.tv_again_kaidan = Utils.castView(view, R.id.tv_again_kaidan, "field 'tv_again_kaidan'", TextView.class);
    tvAgainKaidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_bg, "field 'tv_check_bg' and method 'onClick'");
    target.tv_check_bg = Utils.castView(view, R.id.tv_check_bg, "field 'tv_check_bg'", TextView.class);
    tvCheckBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // projectRecyclerView is a plain field; its adapter and layout manager are not set here.
    target.projectRecyclerView = Utils.findRequiredViewAsType(source, R.id.projectRecyclerView, "field 'projectRecyclerView'", RecyclerView.class);
    // ll_bljl is a RelativeLayout, unlike the LinearLayout containers. Declaring the field as
    // another layout type on the activity would fail this cast.
    view = Utils.findRequiredView(source, R.id.ll_bljl, "field 'll_bljl' and method 'onClick'");
    target.ll_bljl = Utils.castView(view, R.id.ll_bljl, "field 'll_bljl'", RelativeLayout.class);
    llBljlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    // tv_zuofei is bound last. Any tap target added later needs its own stored view field so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_zuofei, "field 'tv_zuofei' and method 'onClick'");
    target.tv_zuofei = Utils.castView(view, R.id.tv_zuofei, "field 'tv_zuofei'", TextView.class);
    tvZuofeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is cleared first, so a second unbind throws at the
    // check instead of touching the activity again.
    KaidanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity holds
    // no views after unbind. A field added to the constructor must be added here as well.
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_jjyz = null;
    target.tv_order_id = null;
    target.tv_status = null;
    target.tv_total_price = null;
    target.ll_money = null;
    target.tv_bianbing = null;
    target.tv_bianbing1 = null;
    target.ll_bianbing = null;
    target.tv_bianzheng = null;
    target.ll_bianzheng = null;
    target.tv_zhenduan = null;
    target.ll_zhenduan = null;
    target.tv_invalidReason = null;
    target.ll_invalidReason = null;
    target.tv_title = null;
    target.tv_name = null;
    target.avatar = null;
    target.tv_age = null;
    target.ll_bw = null;
    target.ll_pl = null;
    target.ll_cjfs = null;
    target.ll_cyks = null;
    target.ll_gg = null;
    target.ll_jyd = null;
    target.ll_jcd = null;
    target.ll_hcd = null;
    target.ll_zld = null;
    target.jyd_bh = null;
    target.jcd_bh = null;
    target.hcd_bh = null;
    target.zld_bh = null;
    target.jyd_xm = null;
    target.jcd_xm = null;
    target.hcd_xm = null;
    target.zld_xm = null;
    target.jyd_gg = null;
    target.jcd_bw = null;
    target.zld_bw = null;
    target.hcd_pl = null;
    target.zld_pl = null;
    target.jyd_cjfs = null;
    target.jyd_cyks = null;
    target.hcd_ks = null;
    target.jcd_ks = null;
    target.jyd_ks = null;
    target.zld_ks = null;
    target.hcd_dl = null;
    target.hcd_zl = null;
    target.hcd_sl = null;
    target.hcd_yz = null;
    target.jcd_yz = null;
    target.jyd_yz = null;
    target.zld_yz = null;
    target.hcd_price = null;
    target.jcd_price = null;
    target.jyd_price = null;
    target.zld_price = null;
    target.hcd_status = null;
    target.jcd_status = null;
    target.jyd_status = null;
    target.zld_status = null;
    target.ll_hcd_yz = null;
    target.ll_jcd_yz = null;
    target.ll_jyd_yz = null;
    target.ll_zld_yz = null;
    target.ll_jcd_zxks = null;
    target.ll_jyd_zxks = null;
    target.ll_hcd_zxks = null;
    target.ll_zld_zxks = null;
    target.ll_zld_pl = null;
    // The five tap-target fields are nulled along with the rest. Their listeners are removed below
    // through the views kept at bind time, because these fields are already null by then.
    target.tv_edit = null;
    target.tv_again_kaidan = null;
    target.tv_check_bg = null;
    target.projectRecyclerView = null;
    target.ll_bljl = null;
    target.root_view = null;
    target.tv_zuofei = null;

    // Each listener is removed before its stored view is dropped, so after unbind none of these
    // views can reach the activity's onClick.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvAgainKaidanView.setOnClickListener(null);
    tvAgainKaidanView = null;
    tvCheckBgView.setOnClickListener(null);
    tvCheckBgView = null;
    llBljlView.setOnClickListener(null);
    llBljlView = null;
    tvZuofeiView.setOnClickListener(null);
    tvZuofeiView = null;
  }
}
