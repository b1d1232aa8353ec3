/*
 * Connects the first certification form screen to its layout. The constructor looks up each
 * required view by id and stores the form fields on the activity. It then wires iv_addImg, back,
 * seven selection rows and tv_next to the activity's single onClick through debouncing listeners.
 * Any missing id or wrong view type fails at binding time, not later. unbind must come afterwards,
 * exactly once; it clears the activity's fields and detaches every listener.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

/**
 * Binds the fields of AuthenticationActivity1's form and routes clicks on back, iv_addImg, the
 * selection rows and tv_next to target.onClick.
 */
public class AuthenticationActivity1_ViewBinding implements Unbinder {
  private AuthenticationActivity1 target;

  /**
   * Each of these holds a clicked view only so unbind can detach its listener; of them, only the
   * iv_addImg view is also kept on the activity.
   */
  private View ivAddImgView;

  private View backView;

  private View rlCategoryView;

  private View rlRegionView;

  private View rlHospitalView;

  private View rlSexView;

  private View rlJobView;

  private View rlIdTypeView;

  private View rlSkilledView;

  private View tvNextView;

  /**
   * The single-argument form searches the window's decor view, so the activity's content must
   * already be set.
   */
  public AuthenticationActivity1_ViewBinding(AuthenticationActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity1_ViewBinding(final AuthenticationActivity1 target, View source) {
    this.target = target;

    View view;
    // iv_addImg is looked up once and used twice: it is cast into the activity field and given the
    // click listener, so both share one view instance.
    view = Utils.findRequiredView(source, R.id.iv_addImg, "field 'iv_addImg' and method 'onClick'");
    target.iv_addImg = Utils.castView(view, R.id.iv_addImg, "field 'iv_addImg'", ImageView.class);
    ivAddImgView = view;
    // Every listener here forwards to the same target.onClick, so the activity must switch on the
    // view id; DebouncingOnClickListener drops further clicks until its re-enable step has run on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // et_idcode is checked against TextView, not EditText; an EditText in the layout still passes
    // because it extends TextView, and the activity field must be typed TextView or a supertype
    // for this assignment to compile.
    target.et_idcode = Utils.findRequiredViewAsType(source, R.id.et_idcode, "field 'et_idcode'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_Skilled = Utils.findRequiredViewAsType(source, R.id.tv_Skilled, "field 'tv_Skilled'", TextView.class);
    target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    // root_view is stored but gets no listener, unlike the rows below, which get listeners but no
    // fields.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_idType = Utils.findRequiredViewAsType(source, R.id.tv_idType, "field 'tv_idType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rl_ rows are click targets only; the tv_ fields with matching names were bound above as
    // separate views.
    view = Utils.findRequiredView(source, R.id.rl_category, "method 'onClick'");
    rlCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "method 'onClick'");
    rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital, "method 'onClick'");
    rlHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'onClick'");
    rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idType, "method 'onClick'");
    rlIdTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Skilled, "method 'onClick'");
    rlSkilledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_next is bound last; the order of lookups has no effect, since each one reads only source.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call fails fast with IllegalStateException.
   */
  @Override
  public void unbind() {
    AuthenticationActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_addImg = null;
    target.et_name = null;
    target.tv_region = null;
    target.tv_hospital = null;
    target.et_idcode = null;
    target.tv_sex = null;
    target.tv_job = null;
    target.tv_category = null;
    target.tv_Skilled = null;
    target.et_intro = null;
    target.root_view = null;
    target.tv_idType = null;

    // Detaching the listeners releases the references they hold to the activity through the
    // captured target.
    ivAddImgView.setOnClickListener(null);
    ivAddImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    rlRegionView.setOnClickListener(null);
    rlRegionView = null;
    rlHospitalView.setOnClickListener(null);
    rlHospitalView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlJobView.setOnClickListener(null);
    rlJobView = null;
    rlIdTypeView.setOnClickListener(null);
    rlIdTypeView = null;
    rlSkilledView.setOnClickListener(null);
    rlSkilledView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
