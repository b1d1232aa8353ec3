/*
 * Binds PersonalDataActivity's six display fields and its single tv_edit click target, and
 * reverses both in unbind. Every lookup is required, so a missing id or a view of the wrong type
 * throws IllegalStateException while binding.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View tvEditView;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Uses the decor view as the lookup root, which presumes the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.doctor_avatar = Utils.findRequiredViewAsType(source, R.id.doctor_avatar, "field 'doctor_avatar'", CircleImageView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_seniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tv_seniority'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    // Clicks on tv_edit reach target.onClick through a debouncing listener, which drops a second
    // tap arriving before the first click's handling is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of acting on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctor_avatar = null;
    target.iv_rank = null;
    target.tv_name = null;
    target.tv_seniority = null;
    target.tv_hospital = null;
    target.tv_content = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
