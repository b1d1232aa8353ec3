/*
 * Connects MedicalHistoryActivity's view fields to their views by id and routes clicks on
 * tv_again_pres to the activity's onClick. The one-argument constructor searches the activity's
 * decor view, and the two-argument one searches any given root. unbind undoes both steps: it
 * clears every bound field, detaches the click listener and nulls target, so it may run only once.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MedicalHistoryActivity_ViewBinding implements Unbinder {
  private MedicalHistoryActivity target;

  /**
   * Kept because the clicked view has no field on the activity, so unbind needs this reference to
   * detach its listener.
   */
  private View tvAgainPresView;

  @UiThread
  public MedicalHistoryActivity_ViewBinding(MedicalHistoryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHistoryActivity_ViewBinding(final MedicalHistoryActivity target, View source) {
    // target is final so the click listener below can call it.
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from source or the view has
    // another type; the quoted text names the field in that message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_first_attention = Utils.findRequiredViewAsType(source, R.id.tv_first_attention, "field 'tv_first_attention'", TextView.class);
    target.tv_bianbing1 = Utils.findRequiredViewAsType(source, R.id.tv_bianbing1, "field 'tv_bianbing1'", TextView.class);
    target.tv_bianbing = Utils.findRequiredViewAsType(source, R.id.tv_bianbing, "field 'tv_bianbing'", TextView.class);
    target.tv_bianzheng = Utils.findRequiredViewAsType(source, R.id.tv_bianzheng, "field 'tv_bianzheng'", TextView.class);
    target.ll_bianzheng = Utils.findRequiredViewAsType(source, R.id.ll_bianzheng, "field 'll_bianzheng'", LinearLayout.class);
    target.tv_medicineDetail = Utils.findRequiredViewAsType(source, R.id.tv_medicineDetail, "field 'tv_medicineDetail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_pharmacy = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy, "field 'tv_pharmacy'", TextView.class);
    target.ll_usage = Utils.findRequiredViewAsType(source, R.id.ll_usage, "field 'll_usage'", LinearLayout.class);
    target.tv_usage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tv_usage'", TextView.class);
    target.tv_medical_advice = Utils.findRequiredViewAsType(source, R.id.tv_medical_advice, "field 'tv_medical_advice'", TextView.class);
    target.ll_special_usages = Utils.findRequiredViewAsType(source, R.id.ll_special_usages, "field 'll_special_usages'", LinearLayout.class);
    target.tv_special_usages = Utils.findRequiredViewAsType(source, R.id.tv_special_usages, "field 'tv_special_usages'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_fee_price = Utils.findRequiredViewAsType(source, R.id.rl_fee_price, "field 'rl_fee_price'", RelativeLayout.class);
    target.tv_fee_price = Utils.findRequiredViewAsType(source, R.id.tv_fee_price, "field 'tv_fee_price'", TextView.class);
    target.tv_expense_type = Utils.findRequiredViewAsType(source, R.id.tv_expense_type, "field 'tv_expense_type'", TextView.class);
    target.tv_express_price = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tv_express_price'", TextView.class);
    target.tv_express_price0 = Utils.findRequiredViewAsType(source, R.id.tv_express_price0, "field 'tv_express_price0'", TextView.class);
    target.rl_boil_price = Utils.findRequiredViewAsType(source, R.id.rl_boil_price, "field 'rl_boil_price'", RelativeLayout.class);
    target.tv_boil_price = Utils.findRequiredViewAsType(source, R.id.tv_boil_price, "field 'tv_boil_price'", TextView.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.rl_service_price = Utils.findRequiredViewAsType(source, R.id.rl_service_price, "field 'rl_service_price'", RelativeLayout.class);
    target.rl_materials_price = Utils.findRequiredViewAsType(source, R.id.rl_materials_price, "field 'rl_materials_price'", RelativeLayout.class);
    target.tv_materials_price = Utils.findRequiredViewAsType(source, R.id.tv_materials_price, "field 'tv_materials_price'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // Fetched untyped because it only needs a listener; the "method 'onClick'" text names this
    // binding in any failure message.
    view = Utils.findRequiredView(source, R.id.tv_again_pres, "method 'onClick'");
    tvAgainPresView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onClick can tell which view fired.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalHistoryActivity target = this.target;
    // Guards against a double unbind: target is nulled next, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views it was bound to.
    target.root_view = null;
    target.tv_title = null;
    target.avatar = null;
    target.tv_name = null;
    target.tv_age = null;
    target.tv_first_attention = null;
    target.tv_bianbing1 = null;
    target.tv_bianbing = null;
    target.tv_bianzheng = null;
    target.ll_bianzheng = null;
    target.tv_medicineDetail = null;
    target.recyclerView = null;
    target.tv_pharmacy = null;
    target.ll_usage = null;
    target.tv_usage = null;
    target.tv_medical_advice = null;
    target.ll_special_usages = null;
    target.tv_special_usages = null;
    target.tv_price = null;
    target.rl_fee_price = null;
    target.tv_fee_price = null;
    target.tv_expense_type = null;
    target.tv_express_price = null;
    target.tv_express_price0 = null;
    target.rl_boil_price = null;
    target.tv_boil_price = null;
    target.tv_service_price = null;
    target.rl_service_price = null;
    target.rl_materials_price = null;
    target.tv_materials_price = null;
    target.tv_total_price = null;

    // The listener captures target, so it is removed before the reference is dropped; otherwise
    // the view would keep the activity reachable.
    tvAgainPresView.setOnClickListener(null);
    tvAgainPresView = null;
  }
}
