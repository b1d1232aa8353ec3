/*
 * Shows the steps of one remote consultation order as a vertical timeline and lets the doctor act
 * on the current step. initView reads the order id and identity from the intent. getData is called
 * from initData and after events; it sends both values to the server and pours the returned steps
 * into the adapter, so it relies on initView having run first. Each row takes its icon, line
 * colour and details from its status, and its button text and click action from its position
 * together with identity. A confirm or a refresh event reloads the list. A video request stores
 * its reply in remoteVideoBean and posts message 1 to the main-thread handler, which places the
 * call.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.RemoteOrderProcessBean;
import com.obterex.baselibrary.bean.RemoteVideoBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.tencent.liteav.trtccalling.TUICalling;
import com.tencent.liteav.trtccalling.TUICallingImpl;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 会诊进展
 */
public class ConsultationProgressActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Null until the first successful fetch; the adapter starts from it and each later reply
     * replaces both this field and the adapter's data.
     */
    private List<RemoteOrderProcessBean> remoteOrderProcessBeans;
    /**
     * Order id from the intent extra "id", -1 when the extra is absent; every request and every
     * bundle built here uses it, so all rows act on the same order.
     */
    private Integer id;
    /**
     * Viewer side from the extra "identity", -1 when absent; only the value 0 is tested, and any
     * other value, -1 included, takes the else branches for button text and clicks.
     */
    private Integer identity;
    /**
     * Reply of the last video call request; written just before message 1 is posted, so the
     * handler reads the matching user ID.
     */
    private RemoteVideoBean remoteVideoBean;

    /**
     * Bound to the main looper, so the calling SDK is driven on the UI thread whatever thread
     * posts the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops the message when context is not an Activity or the Activity is finishing or
            // destroyed, so no call is started for a screen that is going away; isDestroyed exists
            // only from API 17 (JELLY_BEAN_MR1), hence the version check.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    // 发起视频通话
                    if (TUILogin.isUserLogined()) {
                        // The listener only logs. shouldShowOnCallView returns true.
                        TUICallingImpl.sharedInstance(context).setCallingListener(new TUICalling.TUICallingListener() {
                            @Override
                            public void onCallStart(String[] userIDList, TUICalling.Type callType, TUICalling.Role invitationState, View view) {
                                Log.d("通话开始", "onCallStart:" + callType);
                            }

                            @Override
                            public void onCallEnd(String[] userIDList, TUICalling.Type callType, TUICalling.Role invitationState, long totalTime) {
                                Log.d("通话结束", "onCallEnd:" + callType);
                            }

                            @Override
                            public void onCallEvent(TUICalling.Event event, TUICalling.Type callType, TUICalling.Role invitationState, String message) {
                                Log.d("通话事件", "onCallEvent:" + callType);
                            }

                            @Override
                            public boolean shouldShowOnCallView() {
                                return true;
                            }
                        });
                        // Calls exactly one user, the user ID the server returned; remoteVideoBean
                        // must already be set, which doctorRemoteVideoCall ensures by assigning it
                        // before sending the message.
                        String[] userList = new String[]{remoteVideoBean.getUserID()};
                        TUICallingImpl.sharedInstance(context).call(userList, TUICalling.Type.VIDEO);
                    } else {
                        // Without a TUI login no call is placed and only a toast is shown.
                        ToastUtil.showToast("未登录");
                    }
                    break;
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.consultation_progress_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.doctor_need_text4, R.string.empty, 0, null, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(remoteOrderProcessBeans);
        recycleView.setAdapter(recyclerViewAdapter);

        // Read after the adapter is built, which works because convert and the click listeners
        // only read id and identity later, when rows are bound or tapped.
        id = getIntent().getIntExtra("id", -1);
        identity = getIntent().getIntExtra("identity", -1);
    }

    @Override
    protected void initData() {
        // Loads the steps once when the screen opens; later reloads come from a confirm or an
        // update event.
        getData();
    }

    /**
     * Fetches the step list for id and identity. On success the list replaces the adapter data and
     * the no-data view is set for an empty reply; on failure the current rows stay as they are.
     */
    private void getData() {
        RxManager.getInstance().
                toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorRemoteOrderProcess(id, identity), new RequestCallBack<List<RemoteOrderProcessBean>>(context) {
                    @Override
                    protected void onSuccess(List<RemoteOrderProcessBean> data) {
                        remoteOrderProcessBeans = data;
                        recyclerViewAdapter.setNewData(remoteOrderProcessBeans);
                        recyclerViewAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    }

                    @Override
                    protected void onFailed(String errMsg) {

                    }
                });
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage messageEvent) {
        // Reloads on the type posted by ConsultationReportActivity after a successful save; other
        // message types are ignored.
        if (messageEvent.getType().equals("update_consultation_progress")) {
            getData();
        }
    }

    /**
     * The tv_btn path and the tv_detail path at row 1 both pass the activity's id, so both
     * confirm requests target the same order.
     */
    private void doctorRemoteOrderConfirm(Integer orderId) {
        RxManager.getInstance().
                toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorRemoteOrderConfirm(orderId), new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("接诊成功");
                        getData();
                    }

                    @Override
                    protected void onFailed(String errMsg) {

                    }
                });
    }

    /**
     * Called from row 2 ("立即发起"). On success it stores the reply and hands off to the handler,
     * which starts the video call.
     */
    private void doctorRemoteVideoCall(Integer orderId) {
        RxManager.getInstance().
                toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorRemoteVideoApplyCall(orderId), new RequestCallBack<RemoteVideoBean>(context) {
                    @Override
                    protected void onSuccess(RemoteVideoBean data) {
                        remoteVideoBean = data;
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    protected void onFailed(String errMsg) {

                    }
                });
    }

    /**
     * onMessageEvent is the only subscriber here; this returns true, whereas
     * ConsultationReportActivity, which only posts, returns false.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Binds one timeline row per step; convert reads the outer id and identity, calls the outer
     * request methods, and must reset each view it touches because holders are recycled.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<RemoteOrderProcessBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<RemoteOrderProcessBean> data) {
            super(R.layout.item_consultation_progress_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, RemoteOrderProcessBean item) {
            ImageView iv_status = holder.getView(R.id.iv_status);
            View v_line = holder.getView(R.id.v_line);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_btn = holder.getView(R.id.tv_btn);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_detail = holder.getView(R.id.tv_detail);
            LinearLayout ll_content = holder.getView(R.id.ll_content);

            tv_title.setText(item.getTitle());
            // Status drives the look: 0 is a grey pending step with nothing shown, 1 a done step
            // with green line, date, name and optional content, 2 the current step with only the
            // button. Any other status leaves these views as a recycled holder last had them.
            switch (item.getStatus()) {
                case 0:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
                    v_line.setBackgroundColor(getResources().getColor(R.color.color_d2d2d2));
                    tv_time.setVisibility(View.GONE);
                    tv_name.setVisibility(View.GONE);
                    ll_content.setVisibility(View.GONE);
                    tv_btn.setVisibility(View.GONE);
                    break;
                case 1:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_select));
                    v_line.setBackgroundColor(getResources().getColor(R.color.color_41ce8c));
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(item.getDate());
                    tv_btn.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText(item.getName());
                    // Empty or null content hides the whole content block rather than showing an
                    // empty box.
                    if (TextUtils.isEmpty(item.getContent())) {
                        ll_content.setVisibility(View.GONE);
                    } else {
                        ll_content.setVisibility(View.VISIBLE);
                        tv_content.setText(item.getContent());
                    }
                    break;
                case 2:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.circle_select));
                    // Current step: selected icon but grey line, like status 0, so green lines
                    // only follow finished steps.
                    v_line.setBackgroundColor(getResources().getColor(R.color.color_d2d2d2));
                    tv_time.setVisibility(View.GONE);
                    tv_name.setVisibility(View.GONE);
                    ll_content.setVisibility(View.GONE);
                    tv_btn.setVisibility(View.VISIBLE);
                    break;
            }
            // Button text depends on the row position, so the server list is read as a fixed order
            // of four steps: fill in, accept, start video, report. Positions beyond 3 keep
            // whatever text the recycled holder had; the text only shows when status is 2.
            switch (holder.getLayoutPosition()) {
                case 0:
                    // For identity 0 the button is an action with a green arrow sized to its
                    // intrinsic bounds and a 5dp gap; otherwise it is a plain waiting label with
                    // the arrow cleared.
                    if (identity == 0) {
                        tv_btn.setText("立即填写");
                        Drawable rightIcon = getResources().getDrawable(R.drawable.green_right_icon);
                        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                        tv_btn.setCompoundDrawables(null, null, rightIcon, null);
                        tv_btn.setCompoundDrawablePadding(Util.dp2px(5));
                    } else {
                        tv_btn.setText("等待申请方医生填写");
                        tv_btn.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case 1:
                    if (identity == 0) {
                        tv_btn.setText("立即接诊");
                        Drawable rightIcon = getResources().getDrawable(R.drawable.green_right_icon);
                        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                        tv_btn.setCompoundDrawables(null, null, rightIcon, null);
                        tv_btn.setCompoundDrawablePadding(Util.dp2px(5));
                    } else {
                        tv_btn.setText("等待申请方医生接诊");
                        tv_btn.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case 2:
                    if (identity == 0) {
                        tv_btn.setText("立即发起");
                        Drawable rightIcon = getResources().getDrawable(R.drawable.green_right_icon);
                        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                        tv_btn.setCompoundDrawables(null, null, rightIcon, null);
                        tv_btn.setCompoundDrawablePadding(Util.dp2px(5));
                    } else {
                        tv_btn.setText("等待申请方医生发起");
                        tv_btn.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                // Row 3 reverses the roles: identity 0 waits and any other identity gets the write
                // action.
                case 3:
                    if (identity == 0) {
                        tv_btn.setText("等待受邀方医生填写");
                        tv_btn.setCompoundDrawables(null, null, null, null);
                    } else {
                        tv_btn.setText("立即填写");
                        Drawable rightIcon = getResources().getDrawable(R.drawable.green_right_icon);
                        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                        tv_btn.setCompoundDrawables(null, null, rightIcon, null);
                        tv_btn.setCompoundDrawablePadding(Util.dp2px(5));
                    }
                    break;
            }
            if (identity == 0) {
                // The position is read at click time rather than bind time, so it matches the row
                // as currently laid out. For identity 0 rows 0 to 2 react; row 2 ("立即发起")
                // starts the video consultation.
                tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Every action carries the activity's order id and asks the next screen
                        // for edit mode.
                        bundle.putInt("orderId", id);
                        bundle.putBoolean("isEdit", true);
                        switch (holder.getLayoutPosition()) {
                            case 0:
                                // Row 0 also forwards the patient name and hospital id this
                                // activity was started with, -1 for a missing hospital id.
                                bundle.putString("patientName", getIntent().getStringExtra("patientName"));
                                bundle.putInt("hospitalId", getIntent().getIntExtra("hospitalId", -1));
                                readyGo(PrediagnosticAssessmentActivity.class, bundle);
                                break;
                            case 1:
                                doctorRemoteOrderConfirm(id);
                                break;
                            case 2:
                                doctorRemoteVideoCall(id);
                                break;
                        }
                    }
                });
            } else {
                // Other identities react only on row 3, opening the report screen in edit mode; a
                // save there posts the event that makes this list reload.
                tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", id);
                        bundle.putBoolean("isEdit", true);
                        switch (holder.getLayoutPosition()) {
                            case 3:
                                readyGo(ConsultationReportActivity.class, bundle);
                                break;
                        }
                    }
                });
            }
            // The last row has no connecting line below it; every other row shows it again, since
            // the holder may have been used at the last position.
            if (holder.getLayoutPosition() == getItemCount() - 1) {
                v_line.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
            }
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", id);
                    // Detail screens get both the order id and this step's own id from the item.
                    bundle.putInt("id", item.getId());
                    // Row 0 opens the assessment detail, row 1 confirms using the order id,
                    // and row 3 opens the report read-only with the item content. Row 2 does
                    // nothing.
                    switch (holder.getLayoutPosition()) {
                        case 0:
                            readyGo(PrediagnosticAssessmentDetailActivity.class, bundle);
                            break;
                        case 1:
                            doctorRemoteOrderConfirm(id);
                            break;
                        // No isEdit is put here, so the report screen reads false and shows this
                        // content read-only.
                        case 3:
                            bundle.putString("consultationReport", item.getContent());
                            readyGo(ConsultationReportActivity.class, bundle);
                            break;
                    }
                }
            });
            // 连接线高度随条目高度拉伸
            holder.itemView.post(() -> {
                // Runs after layout so the row's measured height is known; a freshly created view
                // reports zero height while convert runs.
                int height = holder.itemView.getHeight();
                ViewGroup.LayoutParams layoutParams = v_line.getLayoutParams();
                // Logs the measured sizes; the 60dp and 7dp values are only logged and not used.
                Log.d(TAG, "convert: " + height + "---" + Util.dp2px(60) + "---" + Util.dp2px(7) + "---" + v_line.getHeight() + "--" + iv_status.getHeight());
                if (height > v_line.getHeight() + iv_status.getHeight() + Util.dp2px(14)) {
                    layoutParams.height = height - Util.dp2px(14);
                    v_line.setLayoutParams(layoutParams);
                }
            });
        }
    }
}
