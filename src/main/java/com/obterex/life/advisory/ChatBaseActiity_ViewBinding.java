/*
 * Wires ChatBaseActiity's view fields to the views of its layout and sends clicks on three of them
 * to the activity's onClick. The constructor looks up every view by id, casts it to the field's
 * type and assigns it directly into the activity, so those fields are only usable after
 * construction. The three clickable views are also kept here so that unbind, which may run only
 * once, can detach their listeners as well as null every field it filled.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterex.baselibrary.customview.MaxHeightScrollView;
import com.seldelio.odoctor.R;

public class ChatBaseActiity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses a null here to detect a second
   * call.
   */
  private ChatBaseActiity target;

  /**
   * Holds the raw view behind tv_illness_detail apart from the activity field, so unbind can still
   * remove its click listener; ivSendPicView and tvSendView follow the same rule.
   */
  private View tvIllnessDetailView;

  private View ivSendPicView;

  private View tvSendView;

  public ChatBaseActiity_ViewBinding(ChatBaseActiity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChatBaseActiity_ViewBinding(final ChatBaseActiity target, View source) {
    this.target = target;

    // Reused for each clickable view to hold it uncast long enough to set the field, remember it
    // and attach the listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source, and the cast throws if the view has another type, so a layout that drops
    // or retypes one of these ids fails here rather than later with a null field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.sl_illness_detail = Utils.findRequiredViewAsType(source, R.id.sl_illness_detail, "field 'sl_illness_detail'", MaxHeightScrollView.class);
    target.tv_patient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tv_patient'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_patientH = Utils.findRequiredViewAsType(source, R.id.tv_patientH, "field 'tv_patientH'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
    target.tv_patientH_name = Utils.findRequiredViewAsType(source, R.id.tv_patientH_name, "field 'tv_patientH_name'", TextView.class);
    target.tv_weight_name = Utils.findRequiredViewAsType(source, R.id.tv_weight_name, "field 'tv_weight_name'", TextView.class);
    target.tv_special_name = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tv_special_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.ll_imgNum = Utils.findRequiredViewAsType(source, R.id.ll_imgNum, "field 'll_imgNum'", LinearLayout.class);
    target.tv_imgNum = Utils.findRequiredViewAsType(source, R.id.tv_imgNum, "field 'tv_imgNum'", TextView.class);
    // Found uncast first because the same view serves both the field and the click listener, which
    // is why the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_illness_detail, "field 'tv_illness_detail' and method 'onClick'");
    target.tv_illness_detail = Utils.castView(view, R.id.tv_illness_detail, "field 'tv_illness_detail'", TextView.class);
    tvIllnessDetailView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has
    // finished, then passes the clicked view to onClick, which tells the three clickable views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_sendPic, "field 'iv_sendPic' and method 'onClick'");
    target.iv_sendPic = Utils.castView(view, R.id.iv_sendPic, "field 'iv_sendPic'", ImageView.class);
    ivSendPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.ll_pageCtrl = Utils.findRequiredViewAsType(source, R.id.ll_pageCtrl, "field 'll_pageCtrl'", LinearLayout.class);
    target.ll_latest_issue = Utils.findRequiredViewAsType(source, R.id.ll_latest_issue, "field 'll_latest_issue'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the nulling below can still reach the
    // activity.
    ChatBaseActiity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every assigned field releases the views from the activity once its layout is torn
    // down; code that reads these fields afterwards gets a NullPointerException.
    target.root_view = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_describe = null;
    target.sl_illness_detail = null;
    target.tv_patient = null;
    target.tv_address = null;
    target.tv_patientH = null;
    target.tv_weight = null;
    target.tv_special = null;
    target.tv_patientH_name = null;
    target.tv_weight_name = null;
    target.tv_special_name = null;
    target.tv_content = null;
    target.ll_img = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.ll_imgNum = null;
    target.tv_imgNum = null;
    target.tv_illness_detail = null;
    target.recyclerView = null;
    target.viewpage = null;
    target.iv_sendPic = null;
    target.ll_text = null;
    target.et_input = null;
    target.tv_send = null;
    target.tv_audio = null;
    target.ll_pageCtrl = null;
    target.ll_latest_issue = null;
    target.ll_address = null;
    target.tv_city = null;
    target.tv_location = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // target, before the view reference itself is dropped.
    tvIllnessDetailView.setOnClickListener(null);
    tvIllnessDetailView = null;
    ivSendPicView.setOnClickListener(null);
    ivSendPicView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
