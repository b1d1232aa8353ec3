/*
 * Shows a paged list of consultation orders for the current doctor. The "type" argument filters
 * the list by execution status, and the "identity" argument picks which of two server endpoints is
 * used. Loading starts on first visibility and continues through pull-to-refresh and load-more,
 * which share the page counter that each successful response advances. An "initDiseaseList" bus
 * event resets to page 1 and either reloads or re-shows the held list. Each card shows buttons by
 * the order's status code and identity. The video button fetches a call target, then a main-thread
 * handler starts a TUICalling video call.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.ConsultationOrderBean;
import com.obterex.baselibrary.bean.RemoteVideoBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.liteav.trtccalling.TUICalling;
import com.tencent.liteav.trtccalling.TUICallingImpl;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DiseaseListFragment extends LazyFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page to request. It is reset to 1 for a fresh load and incremented only after a
     * successful response, so a failed request leaves it unchanged and the next attempt asks for
     * the same page.
     */
    private int page = 1;
    private RecyclerViewAdapter adapter;
    /**
     * Rows shown by the adapter. A page-1 response replaces this list, and it is re-shown
     * unchanged when pageType is 1.
     */
    private List<ConsultationOrderBean.ListDTO> list;

    /**
     * Status filter read from the "type" argument on first visibility and reused by refresh and
     * load-more; -1 is sent as no filter.
     */
    private Integer executionStatus;
    /**
     * Latest video-call response, handed from the network callback to the handler.
     */
    private RemoteVideoBean remoteVideoBean;
    private Integer pageType = 0;// 0 and 2 load from the server, 1 re-shows the current list

    /**
     * Both values go into the arguments, with -1 written for a null one, so later getInt reads
     * always find an int; e.g. newInstance(null, 0) stores type -1 and identity 0.
     */
    public static DiseaseListFragment newInstance(Integer type, Integer identity) {
        DiseaseListFragment fragment = new DiseaseListFragment();
        Bundle bundle = new Bundle();
        if (type != null) {
            bundle.putInt("type", type);
        } else {
            bundle.putInt("type", -1);
        }
        if (identity != null) {
            bundle.putInt("identity", identity);
        } else {
            bundle.putInt("identity", -1);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        if (event.getType().equals("initDiseaseList")) {
            page = 1;
            // The event message must parse as an integer, otherwise Integer.valueOf throws
            // NumberFormatException before any loading starts.
            pageType = Integer.valueOf(event.getMessage());
            loadingShow();
            // Passes the fragment's own "type" argument, so this reload keeps its status filter.
            getData(getArguments() == null ? -1 : getArguments().getInt("type", -1));
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        // Side and top padding are given in dp and converted to pixels, so the spacing keeps its
        // size across screen densities.
        recyclerView.setPadding(Util.dp2px(8), Util.dp2px(10), Util.dp2px(8), 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts on an empty list; the first page-1 response swaps in the server's
        // list.
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the response replaces the rows instead of
                // appending.
                page = 1;
                getData(executionStatus);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the page as advanced by the last success, so it fetches the
                // following page.
                getData(executionStatus);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        loadingShow();
        // The filter is read once here and kept in executionStatus for later refreshes and
        // load-mores.
        executionStatus = getArguments().getInt("type", -1);
        getData(executionStatus);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private void getData(Integer executionStatus) {
        // Without arguments there is no identity to choose an endpoint with, so nothing is loaded.
        if (getArguments() == null) return;
        String doctorId = spUtils.getDoctorInfoBean().getId();
        // Identity 0 uses getConsultationOrderApply; any other value, including the -1 default,
        // uses getConsultationOrderRecive.
        Integer identity = getArguments().getInt("identity", -1);
        if (pageType == 0 || pageType == 2) {
            if (identity == 0) {
                // A status of -1 is sent as null so the request carries no status filter.
                RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getConsultationOrderApply(
                        doctorId,
                        page,
                        executionStatus == -1 ? null : executionStatus
                ), new RequestCallBack<ConsultationOrderBean>(refreshLayout) {
                    @Override
                    protected void onSuccess(ConsultationOrderBean bean) {
                        loadingDismiss();
                        // Page 1 replaces the rows and clears the no-more-data state; later pages
                        // append, and an empty page marks the end. E.g. with page 3 and an empty
                        // list nothing is added, load-more is finished with no more data, and page
                        // becomes 4.
                        if (page == 1) {
                            list = bean.getList();
                            adapter.setNewData(list);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        } else {
                            adapter.addData(bean.getList());
                            if (bean.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Advanced after either branch, so the next load-more asks for the page
                        // after the one just received.
                        page++;
                    }

                    @Override
                    protected void onFailed(String msg) {
                        loadingDismiss();
                    }
                });
            } else {
                // Handles the response exactly as the identity 0 branch does, only against the
                // receive endpoint.
                RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getConsultationOrderRecive(
                        doctorId,
                        page,
                        executionStatus == -1 ? null : executionStatus
                ), new RequestCallBack<ConsultationOrderBean>(refreshLayout) {
                    @Override
                    protected void onSuccess(ConsultationOrderBean bean) {
                        loadingDismiss();
                        if (page == 1) {
                            list = bean.getList();
                            adapter.setNewData(list);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        } else {
                            adapter.addData(bean.getList());
                            if (bean.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        page++;
                    }

                    @Override
                    protected void onFailed(String msg) {
                        loadingDismiss();
                    }
                });
            }
        } else if (pageType == 1) {
            // No request is made; the adapter is just pointed at the current list again.
            loadingDismiss();
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each ConsultationOrderBean.ListDTO to item_disease_layout and wires the card's four
     * buttons to their screens or to the video call.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<ConsultationOrderBean.ListDTO, BaseViewHolder> {

        public RecyclerViewAdapter(List<ConsultationOrderBean.ListDTO> data) {
            super(R.layout.item_disease_layout, data);
        }

        /**
         * Binds one order card. The action buttons are hidden first, so the status switch below
         * only turns on what the current row needs.
         */
        @Override
        protected void convert(BaseViewHolder helper, final ConsultationOrderBean.ListDTO item) {
            helper.setText(R.id.tv_orderid, "订单号 " + item.getOrderNo());
            // The patient line joins name, age and a sex label, where sex 0 picks the first label
            // and any other value the second.
            helper.setText(R.id.tv_patient, item.getPatientName() + "（" + item.getPatientAge() + "岁 " + (item.getPatientSex() == 0 ? "男" : "女") + "）");
            // A total whose intValue is 0 prints as "0"; otherwise the value's own string form is
            // used, e.g. 12.5 shows as ¥ 12.5 and 0.0 as ¥ 0.
            String ss = item.getTotal().intValue() == 0 ? "0" : String.valueOf(item.getTotal());
            helper.setText(R.id.tv_hospitalName, item.getHospitalName());
            helper.setText(R.id.tv_expertName, item.getExpertName());
            helper.setText(R.id.tv_endTime, item.getRegDate() + "（" + item.getStartTime() + "至" + item.getEndTime() + "）");
            helper.setText(R.id.tv_payTime, item.getPayTime());
            helper.setText(R.id.tv_total, "¥ " + ss);
            // Order types "1" and "2" both set the same label.
            switch (item.getOrderType()) {
                case "1":
                    helper.setText(R.id.tv_type, "问诊咨询");
                    break;
                case "2":
                    helper.setText(R.id.tv_type, "问诊咨询");
                    break;
            }
            TextView tv_process = helper.getView(R.id.tv_process);
            TextView tv_video = helper.getView(R.id.tv_video);
            TextView tv_prescribe = helper.getView(R.id.tv_prescribe);
            TextView tv_detail = helper.getView(R.id.tv_detail);
            TextView tv_status = helper.getView(R.id.tv_status);
            // Identity is read from the fragment's arguments for each row; it decides which action
            // buttons appear and is passed on to the progress screen.
            Integer identity = getArguments().getInt("identity", -1);
            // Execution statuses 0, 1 and 2 each set their own label and color; other values leave
            // tv_status as it is.
            switch (item.getExecutionStatus()) {
                case 0:
                    tv_status.setText("待接诊");
                    tv_status.setTextColor(getResources().getColor(R.color.color_fb3840));
                    break;
                case 1:
                    tv_status.setText("已接诊");
                    tv_status.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    break;
                case 2:
                    tv_status.setText("已退款");
                    tv_status.setTextColor(getResources().getColor(R.color.color_666666));
                    break;
            }
            // Only identity 0 gets the video button (10387, 10388) or the prescribe button
            // (10389); other statuses leave all three buttons hidden.
            tv_process.setVisibility(View.GONE);
            tv_video.setVisibility(View.GONE);
            tv_prescribe.setVisibility(View.GONE);
            // Each listed code shows the progress button; any other code leaves it hidden.
            switch (item.getStatus()) {
                case 10377:
                    tv_process.setVisibility(View.VISIBLE);
                    break;
                case 10382:
                    tv_process.setVisibility(View.VISIBLE);
                    break;
                case 10387:
                    tv_process.setVisibility(View.VISIBLE);
                    if (identity == 0) {
                        tv_video.setVisibility(View.VISIBLE);
                    } else {
                        tv_video.setVisibility(View.GONE);
                    }
                    break;
                case 10388:
                    tv_process.setVisibility(View.VISIBLE);
                    if (identity == 0) {
                        tv_video.setVisibility(View.VISIBLE);
                    } else {
                        tv_video.setVisibility(View.GONE);
                    }
                    break;
                case 10389:
                    tv_process.setVisibility(View.VISIBLE);
                    if (identity == 0) {
                        tv_prescribe.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Listeners are set again on every bind, so a recycled view always acts on the item it
            // now shows.
            tv_process.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The progress screen receives the order id, the identity, the hospital id and
                    // the same formatted patient line as the card.
                    bundle.putInt("id", item.getId());
                    bundle.putInt("identity", identity);
                    bundle.putString("patientName", item.getPatientName() + "（" + item.getPatientAge() + "岁 " + (item.getPatientSex() == 0 ? "男" : "女") + "）");
                    bundle.putInt("hospitalId", item.getHospitalId());
                    readyGo(ConsultationProgressActivity.class, bundle);
                }
            });
            tv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the server for the call target first; the call itself starts from the
                    // handler.
                    doctorRemoteVideoCall(item.getId());
                }
            });
            tv_prescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prescribing opens with the patient's name, sex, age and ID card, with isEdit
                    // 0 and isPrescribe false.
                    Bundle bundle = new Bundle();
                    bundle.putString("patientName", item.getPatientName());
                    bundle.putInt("sex", item.getPatientSex());
                    bundle.putInt("age", item.getPatientAge());
                    bundle.putString("idCard", item.getIdCard());
                    bundle.putInt("isEdit", 0);
                    bundle.putBoolean("isPrescribe", false);
                    readyGo(PrescribeActivity.class, bundle);
                }
            });
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The description screen needs only the order id.
                    bundle.putInt("id", item.getId());
                    readyGo(DiseaseDescriptionActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Only a successful response leads to a call; a failure does nothing here.
     */
    private void doctorRemoteVideoCall(Integer orderId) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorRemoteVideoApplyCall(orderId), new RequestCallBack<RemoteVideoBean>(context) {
            @Override
            protected void onSuccess(RemoteVideoBean bean) {
                // Kept in a field and signalled by message, so the handler on the main looper can
                // read it.
                remoteVideoBean = bean;
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Handles only message 1. The message is dropped if the fragment has no activity or the
     * activity is finishing or destroyed. It is also dropped if the fragment is detached or has no
     * view.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Activity.isDestroyed exists from API 17, so older versions skip that check.
            if (!activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())
                    && isAdded() && getView() != null) {
                switch (msg.what) {
                    case 1:
                        // TUILogin must report a logged-in user; otherwise a toast is shown and no
                        // call is placed.
                        if (TUILogin.isUserLogined()) {
                            // The listener only logs call start, call end and call events.
                            TUICallingImpl.sharedInstance(context).setCallingListener(new TUICalling.TUICallingListener() {
                                @Override
                                public void onCallStart(String[] strings, TUICalling.Type type, TUICalling.Role role, View view) {
                                    Log.d("通话开始", "onCallStart:" + type);
                                }

                                @Override
                                public void onCallEnd(String[] strings, TUICalling.Type type, TUICalling.Role role, long l) {
                                    Log.d("通话结束", "onCallEnd:" + type);
                                }

                                @Override
                                public void onCallEvent(TUICalling.Event event, TUICalling.Type type, TUICalling.Role role, String s) {
                                    Log.d("通话事件", "onCallEvent:" + type);
                                }

                                @Override
                                public boolean shouldShowOnCallView() {
                                    // True lets TUICalling show its own call view for this call.
                                    return true;
                                }
                            });
                            // Places a video call to the single user ID returned by the server.
                            String[] userList = new String[1];
                            userList[0] = remoteVideoBean.getUserID();
                            TUICallingImpl.sharedInstance(context).call(userList, TUICalling.Type.VIDEO);
                        } else {
                            ToastUtil.showToast("未登录");
                        }
                        break;
                }
            }
        }
    };
}
