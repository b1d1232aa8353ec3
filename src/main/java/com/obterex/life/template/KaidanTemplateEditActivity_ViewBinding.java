/*
 * Connects the activity's view fields to views in its layout by id, and routes taps on thirteen
 * views to the activity's single onClick method, passing the tapped view along. Every lookup is
 * required: a missing id or a view of another type throws while binding, with a message naming the
 * field. Clickable views are also kept in this class's own fields, so that unbind, called once
 * after the constructor, can null the activity's fields and detach every listener attached here.
 */
package com.obterex.life.template;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Instances are single-use: one constructor call binds, and one unbind clears.
 */
public class KaidanTemplateEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set by the constructor and nulled by unbind, which uses that null to
   * detect a repeated call.
   */
  private KaidanTemplateEditActivity target;

  /**
   * One field per clickable view, holding the view so unbind can remove its listener. Views bound
   * without a click handler need none.
   */
  private View tvHospitalView;
  private View templateFromView;
  private View addProjectView;
  private View tvJydDeleteView;
  private View tvJydModifyView;
  private View tvJcdDeleteView;
  private View tvJcdModifyView;
  private View tvHcdDeleteView;
  private View tvHcdModifyView;
  private View backView;
  private View tvSendView;
  private View tvZldDeleteView;
  private View tvZldModifyView;

  /**
   * Uses the window's decor view as the root, so it only finds views after the activity's content
   * has been set.
   */
  public KaidanTemplateEditActivity_ViewBinding(KaidanTemplateEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; the one-argument constructor delegates here with the decor view.
   */
  public KaidanTemplateEditActivity_ViewBinding(final KaidanTemplateEditActivity target,
      View source) {
    this.target = target;

    // Plain bindings: each view is looked up, cast to the given type and stored on the activity,
    // with no listener.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // Reused for each clickable view: find it, cast it into the activity's field, remember it for
    // unbind, then attach the listener.
    View view;
    // The description names both the field and the handler, and it only appears in the error
    // thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital' and method 'onClick'");
    target.tv_hospital = Utils.castView(view, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    tvHospitalView = view;
    // Debouncing: after one click, further clicks are dropped until the main thread re-enables the
    // listener, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured final target, so this listener keeps a reference to the
        // activity until unbind removes it.
        target.onClick(p0);
      }
    });
    // template_from follows the same steps as tv_hospital. onClick receives p0, the tapped view,
    // as its only sign of which of the thirteen views fired.
    view = Utils.findRequiredView(source, R.id.template_from, "field 'template_from' and method 'onClick'");
    target.template_from = Utils.castView(view, R.id.template_from, "field 'template_from'", TextView.class);
    templateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_project uses the same find, cast, remember and listen steps as above.
    view = Utils.findRequiredView(source, R.id.add_project, "field 'add_project' and method 'onClick'");
    target.add_project = Utils.castView(view, R.id.add_project, "field 'add_project'", TextView.class);
    addProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the four section containers ll_jcd, ll_hcd, ll_jyd and ll_zld are bound without
    // listeners.
    target.projectRecyclerView = Utils.findRequiredViewAsType(source, R.id.projectRecyclerView, "field 'projectRecyclerView'", RecyclerView.class);
    target.ll_jcd = Utils.findRequiredViewAsType(source, R.id.ll_jcd, "field 'll_jcd'", LinearLayout.class);
    target.ll_hcd = Utils.findRequiredViewAsType(source, R.id.ll_hcd, "field 'll_hcd'", LinearLayout.class);
    target.ll_jyd = Utils.findRequiredViewAsType(source, R.id.ll_jyd, "field 'll_jyd'", LinearLayout.class);
    target.ll_zld = Utils.findRequiredViewAsType(source, R.id.ll_zld, "field 'll_zld'", LinearLayout.class);
    // From here, the delete and modify views of the jyd, jcd and hcd sections each get a field on
    // the activity plus a listener, one pair per section.
    view = Utils.findRequiredView(source, R.id.tv_jyd_delete, "field 'tv_jyd_delete' and method 'onClick'");
    target.tv_jyd_delete = Utils.castView(view, R.id.tv_jyd_delete, "field 'tv_jyd_delete'", TextView.class);
    tvJydDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each modify view is wired right after its section's delete view and gets its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_jyd_modify, "field 'tv_jyd_modify' and method 'onClick'");
    target.tv_jyd_modify = Utils.castView(view, R.id.tv_jyd_modify, "field 'tv_jyd_modify'", TextView.class);
    tvJydModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jcd_delete, "field 'tv_jcd_delete' and method 'onClick'");
    target.tv_jcd_delete = Utils.castView(view, R.id.tv_jcd_delete, "field 'tv_jcd_delete'", TextView.class);
    tvJcdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jcd_modify, "field 'tv_jcd_modify' and method 'onClick'");
    target.tv_jcd_modify = Utils.castView(view, R.id.tv_jcd_modify, "field 'tv_jcd_modify'", TextView.class);
    tvJcdModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hcd_delete, "field 'tv_hcd_delete' and method 'onClick'");
    target.tv_hcd_delete = Utils.castView(view, R.id.tv_hcd_delete, "field 'tv_hcd_delete'", TextView.class);
    tvHcdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hcd_modify, "field 'tv_hcd_modify' and method 'onClick'");
    target.tv_hcd_modify = Utils.castView(view, R.id.tv_hcd_modify, "field 'tv_hcd_modify'", TextView.class);
    tvHcdModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only plain lookups follow, down to the zld rows: text views and LinearLayouts for the jyd,
    // jcd, hcd and zld sections, none of them clickable.
    target.no_project = Utils.findRequiredViewAsType(source, R.id.no_project, "field 'no_project'", LinearLayout.class);
    target.jyd_xm = Utils.findRequiredViewAsType(source, R.id.jyd_xm, "field 'jyd_xm'", TextView.class);
    target.jyd_gg = Utils.findRequiredViewAsType(source, R.id.jyd_gg, "field 'jyd_gg'", TextView.class);
    target.jyd_cjfs = Utils.findRequiredViewAsType(source, R.id.jyd_cjfs, "field 'jyd_cjfs'", TextView.class);
    target.jyd_ks = Utils.findRequiredViewAsType(source, R.id.jyd_ks, "field 'jyd_ks'", TextView.class);
    target.jyd_yz = Utils.findRequiredViewAsType(source, R.id.jyd_yz, "field 'jyd_yz'", TextView.class);
    target.jyd_price = Utils.findRequiredViewAsType(source, R.id.jyd_price, "field 'jyd_price'", TextView.class);
    target.ll_cyks = Utils.findRequiredViewAsType(source, R.id.ll_cyks, "field 'll_cyks'", LinearLayout.class);
    target.jyd_cyks = Utils.findRequiredViewAsType(source, R.id.jyd_cyks, "field 'jyd_cyks'", TextView.class);
    target.ll_gg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'll_gg'", LinearLayout.class);
    target.ll_cjfs = Utils.findRequiredViewAsType(source, R.id.ll_cjfs, "field 'll_cjfs'", LinearLayout.class);
    target.ll_jyd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_jyd_zxks, "field 'll_jyd_zxks'", LinearLayout.class);
    target.ll_jyd_yz = Utils.findRequiredViewAsType(source, R.id.ll_jyd_yz, "field 'll_jyd_yz'", LinearLayout.class);
    target.jcd_xm = Utils.findRequiredViewAsType(source, R.id.jcd_xm, "field 'jcd_xm'", TextView.class);
    target.jcd_bw = Utils.findRequiredViewAsType(source, R.id.jcd_bw, "field 'jcd_bw'", TextView.class);
    target.jcd_ks = Utils.findRequiredViewAsType(source, R.id.jcd_ks, "field 'jcd_ks'", TextView.class);
    target.jcd_yz = Utils.findRequiredViewAsType(source, R.id.jcd_yz, "field 'jcd_yz'", TextView.class);
    target.jcd_price = Utils.findRequiredViewAsType(source, R.id.jcd_price, "field 'jcd_price'", TextView.class);
    target.ll_bw = Utils.findRequiredViewAsType(source, R.id.ll_bw, "field 'll_bw'", LinearLayout.class);
    target.ll_jcd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_jcd_zxks, "field 'll_jcd_zxks'", LinearLayout.class);
    target.ll_jcd_yz = Utils.findRequiredViewAsType(source, R.id.ll_jcd_yz, "field 'll_jcd_yz'", LinearLayout.class);
    target.hcd_xm = Utils.findRequiredViewAsType(source, R.id.hcd_xm, "field 'hcd_xm'", TextView.class);
    target.hcd_zl = Utils.findRequiredViewAsType(source, R.id.hcd_zl, "field 'hcd_zl'", TextView.class);
    target.hcd_dl = Utils.findRequiredViewAsType(source, R.id.hcd_dl, "field 'hcd_dl'", TextView.class);
    target.hcd_pl = Utils.findRequiredViewAsType(source, R.id.hcd_pl, "field 'hcd_pl'", TextView.class);
    target.hcd_ks = Utils.findRequiredViewAsType(source, R.id.hcd_ks, "field 'hcd_ks'", TextView.class);
    target.hcd_yz = Utils.findRequiredViewAsType(source, R.id.hcd_yz, "field 'hcd_yz'", TextView.class);
    target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
    target.ll_hcd_zxks = Utils.findRequiredViewAsType(source, R.id.ll_hcd_zxks, "field 'll_hcd_zxks'", LinearLayout.class);
    target.ll_hcd_yz = Utils.findRequiredViewAsType(source, R.id.ll_hcd_yz, "field 'll_hcd_yz'", LinearLayout.class);
    target.zld_xm = Utils.findRequiredViewAsType(source, R.id.zld_xm, "field 'zld_xm'", TextView.class);
    target.zld_sl = Utils.findRequiredViewAsType(source, R.id.zld_sl, "field 'zld_sl'", TextView.class);
    target.zld_bw = Utils.findRequiredViewAsType(source, R.id.zld_bw, "field 'zld_bw'", TextView.class);
    target.zld_pl = Utils.findRequiredViewAsType(source, R.id.zld_pl, "field 'zld_pl'", TextView.class);
    target.zld_ks = Utils.findRequiredViewAsType(source, R.id.zld_ks, "field 'zld_ks'", TextView.class);
    target.zld_yz = Utils.findRequiredViewAsType(source, R.id.zld_yz, "field 'zld_yz'", TextView.class);
    target.ll_zld_pl = Utils.findRequiredViewAsType(source, R.id.ll_zld_pl, "field 'll_zld_pl'", LinearLayout.class);
    target.ll_zld_zxks = Utils.findRequiredViewAsType(source, R.id.ll_zld_zxks, "field 'll_zld_zxks'", LinearLayout.class);
    target.ll_zld_yz = Utils.findRequiredViewAsType(source, R.id.ll_zld_yz, "field 'll_zld_yz'", LinearLayout.class);
    // The last four clickable views have no field on the activity. The description names only the
    // method, and the view is kept here solely so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_send is handled like back: it gets a listener only and no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the delete and modify views of the other three sections, the zld ones are reachable
    // only through onClick, since the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_zld_delete, "method 'onClick'");
    tvZldDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zld_modify, "method 'onClick'");
    tvZldModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    KaidanTemplateEditActivity target = this.target;
    // A second unbind throws IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any later call even if a step below throws.
    this.target = null;

    // After this block the activity's view fields are null, so activity code that touches them
    // after unbind throws NullPointerException.
    target.root_view = null;
    target.title = null;
    target.scrollView = null;
    target.et_name = null;
    target.tv_hospital = null;
    target.template_from = null;
    target.add_project = null;
    target.projectRecyclerView = null;
    target.ll_jcd = null;
    target.ll_hcd = null;
    target.ll_jyd = null;
    target.ll_zld = null;
    target.tv_jyd_delete = null;
    target.tv_jyd_modify = null;
    target.tv_jcd_delete = null;
    target.tv_jcd_modify = null;
    target.tv_hcd_delete = null;
    target.tv_hcd_modify = null;
    target.no_project = null;
    target.jyd_xm = null;
    target.jyd_gg = null;
    target.jyd_cjfs = null;
    target.jyd_ks = null;
    target.jyd_yz = null;
    target.jyd_price = null;
    target.ll_cyks = null;
    target.jyd_cyks = null;
    target.ll_gg = null;
    target.ll_cjfs = null;
    target.ll_jyd_zxks = null;
    target.ll_jyd_yz = null;
    target.jcd_xm = null;
    target.jcd_bw = null;
    target.jcd_ks = null;
    target.jcd_yz = null;
    target.jcd_price = null;
    target.ll_bw = null;
    target.ll_jcd_zxks = null;
    target.ll_jcd_yz = null;
    target.hcd_xm = null;
    target.hcd_zl = null;
    target.hcd_dl = null;
    target.hcd_pl = null;
    target.hcd_ks = null;
    target.hcd_yz = null;
    target.ll_pl = null;
    target.ll_hcd_zxks = null;
    target.ll_hcd_yz = null;
    target.zld_xm = null;
    target.zld_sl = null;
    target.zld_bw = null;
    target.zld_pl = null;
    target.zld_ks = null;
    target.zld_yz = null;
    target.ll_zld_pl = null;
    target.ll_zld_zxks = null;
    target.ll_zld_yz = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener that captured the
    // activity, so the views stop referencing it. Each view field is then nulled, leaving this
    // binding empty.
    tvHospitalView.setOnClickListener(null);
    tvHospitalView = null;
    templateFromView.setOnClickListener(null);
    templateFromView = null;
    addProjectView.setOnClickListener(null);
    addProjectView = null;
    tvJydDeleteView.setOnClickListener(null);
    tvJydDeleteView = null;
    tvJydModifyView.setOnClickListener(null);
    tvJydModifyView = null;
    tvJcdDeleteView.setOnClickListener(null);
    tvJcdDeleteView = null;
    tvJcdModifyView.setOnClickListener(null);
    tvJcdModifyView = null;
    tvHcdDeleteView.setOnClickListener(null);
    tvHcdDeleteView = null;
    tvHcdModifyView.setOnClickListener(null);
    tvHcdModifyView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvZldDeleteView.setOnClickListener(null);
    tvZldDeleteView = null;
    tvZldModifyView.setOnClickListener(null);
    tvZldModifyView = null;
  }
}
