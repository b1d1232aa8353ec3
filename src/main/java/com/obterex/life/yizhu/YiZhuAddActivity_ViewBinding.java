/*
 * Binds YiZhuAddActivity's two edit fields, two more edit fields and four text views to views
 * found by id. It also attaches one click listener to each of tv_code, tv_class1, tv_class2 and
 * tv_add, and each listener forwards to the activity's onClick. unbind nulls every bound field and
 * detaches those four listeners, so the views stop holding the activity.
 */
package com.obterex.life.yizhu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class YiZhuAddActivity_ViewBinding implements Unbinder {
  private YiZhuAddActivity target;

  /**
   * The clickable views are kept in this class so unbind can still detach their listeners after
   * the target's fields are nulled.
   */
  private View codeView;

  private View class1View;

  private View class2View;

  private View addView;

  public YiZhuAddActivity_ViewBinding(YiZhuAddActivity target) {
    // Looks up views from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public YiZhuAddActivity_ViewBinding(final YiZhuAddActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView fails on a type mismatch.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    codeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // released on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_class1, "field 'tv_class1' and method 'onClick'");
    target.tv_class1 = Utils.castView(view, R.id.tv_class1, "field 'tv_class1'", TextView.class);
    class1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class2, "field 'tv_class2' and method 'onClick'");
    target.tv_class2 = Utils.castView(view, R.id.tv_class2, "field 'tv_class2'", TextView.class);
    class2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YiZhuAddActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_code = null;
    target.et_code = null;
    target.et_pwd = null;
    target.tv_class1 = null;
    target.tv_class2 = null;
    target.tv_add = null;

    // Detaching the listeners drops the anonymous classes that hold the target activity.
    codeView.setOnClickListener(null);
    codeView = null;
    class1View.setOnClickListener(null);
    class1View = null;
    class2View.setOnClickListener(null);
    class2View = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
