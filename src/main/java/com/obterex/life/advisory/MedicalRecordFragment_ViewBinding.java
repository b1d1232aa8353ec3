/*
 * Connects MedicalRecordFragment's view fields to views by id within a given root view. These are
 * two record lists, a radio group with its two buttons, an empty-state layout and a title. unbind
 * clears every field and nulls target, so calling it twice throws.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

public class MedicalRecordFragment_ViewBinding implements Unbinder {
  private MedicalRecordFragment target;

  /**
   * Only a source-taking constructor exists, since a fragment has no window to fall back on;
   * source must contain every id below, or the lookup throws IllegalStateException.
   */
  @UiThread
  public MedicalRecordFragment_ViewBinding(MedicalRecordFragment target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.recordList, "field 'recordList'", RecyclerView.class);
    target.rg_mz = Utils.findRequiredViewAsType(source, R.id.rg_mz, "field 'rg_mz'", RadioGroup.class);
    target.rb_hlw = Utils.findRequiredViewAsType(source, R.id.rb_hlw, "field 'rb_hlw'", RadioButton.class);
    target.rb_xx = Utils.findRequiredViewAsType(source, R.id.rb_xx, "field 'rb_xx'", RadioButton.class);
    target.xx_recordList = Utils.findRequiredViewAsType(source, R.id.xx_recordList, "field 'xx_recordList'", RecyclerView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.xx_title = Utils.findRequiredViewAsType(source, R.id.xx_title, "field 'xx_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after the guard drops the fragment's references to the views found in
    // source.
    target.root_view = null;
    target.recordList = null;
    target.rg_mz = null;
    target.rb_hlw = null;
    target.rb_xx = null;
    target.xx_recordList = null;
    target.ll_no_record = null;
    target.xx_title = null;
  }
}
