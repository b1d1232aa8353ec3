/*
 * Shows a doctor's inquiry orders as a paged, pull-to-refresh list and opens a chat screen when an
 * order's chat button is tapped. The list kind comes from the "type" argument set by newInstance,
 * and an optional type filter arrives as an EventBus message; both go with the doctor id and the
 * current page into getInquiryList. First visibility, refresh, load-more and the filter event all
 * call getData, whose callback replaces the adapter data on page 1 and appends later pages. The
 * inner adapter turns each order's status and type codes into labels, colors and chat-button
 * state.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.InquiryListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Needs the arguments bundle from newInstance; without one, getData returns before any request and
 * the list stays empty.
 */
public class InquiryListFragment extends LazyFragment {

    /**
     * Passed to every request callback, and told when paging has ended or restarts.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the server's list on each first-page success and handed to the adapter as its
     * data.
     */
    private List<InquiryListBean.ListBean> list;

    private RecyclerViewAdapter adapter;

    /**
     * Next page to request, starting at 1; each successful response increments it, and refresh or
     * a filter event sets it back to 1.
     */
    private int page = 1;
    /**
     * Type filter sent with every request; empty until an "initInquiryList" event supplies one,
     * then kept across refreshes and later pages.
     */
    private String typecode = "";


    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    /**
     * 重新加载列表（按类型筛选）
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage bus) {
        // Only "initInquiryList" events reload; the message text becomes the filter, and page
        // restarts at 1 so the response replaces the list instead of appending to it.
        if (bus.getType().equals("initInquiryList")) {
            page = 1;
            typecode = bus.getMessage();
            loadingShow();
            getData();
        }
    }

    @Override
    protected void initView() {

        // 12 dp padding on the left, top and right, none at the bottom.
        recyclerView.setPadding(Util.dp2px(12), Util.dp2px(12), Util.dp2px(12), 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts on an empty list; only getData's callback fills it.
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);

        /**
         * 刷新控件监听
         */
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list and clear any
                // no-more-data state.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps the current page, which the last success already advanced to the next
                // unfetched page.
                getData();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the fragment is first visible to the user, not until it is
        // created.
        loadingShow();
        getData();
    }

    /**
     * Later visibility changes do nothing, so the list is not reloaded on return; only refresh,
     * load-more or a filter event fetch again.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isBindEventBus() {
        // Registering with EventBus is what lets onMessageEvent receive the filter messages.
        return true;
    }


    /**
     * 获取数据
     */
    private void getData() {
        if (getArguments() == null) {
            return;
        }
        // The doctor id comes from the stored doctor info and scopes every request.
        String doctorId = spUtils.getDoctorInfoBean().getId();
        // Sends doctor id, current page, the "type" argument and the filter; if the bundle lacks
        // "type", getInt yields 0.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getInquiryList(doctorId, page, getArguments().getInt("type"), typecode), new RequestCallBack<InquiryListBean>(refreshLayout) {
            @Override
            protected void onSuccess(InquiryListBean data) {
                loadingDismiss();
                // A page-1 response swaps in the server list, installs the empty-state view and
                // re-enables load-more.
                if (page == 1) {
                    list = data.getList();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    // Later pages append; an empty page marks the end, so load-more stays off
                    // until the next page-1 success resets it.
                    adapter.addData(data.getList());
                    if (data.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Runs on every success, empty pages included; after pages 1 and 2 load, page is 3
                // and the next load-more asks for page 3.
                page++;
            }

            @Override
            protected void onFailed(String msg) {
                // Failure only hides the loading indicator; page is not advanced, so the next
                // load-more asks for the same page again.
                loadingDismiss();
            }
        });
    }

    /**
     * Stores the list kind under "type", the argument getData reads and sends with each request.
     */
    public static InquiryListFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        InquiryListFragment subsidiaryFragment = new InquiryListFragment();
        subsidiaryFragment.setArguments(bundle);
        return subsidiaryFragment;
    }

    /**
     * adapter
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<InquiryListBean.ListBean, BaseViewHolder> {

        /**
         * Rows use item_inquirylist_new_layout.
         */
        public RecyclerViewAdapter(List<InquiryListBean.ListBean> data) {
            super(R.layout.item_inquirylist_new_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InquiryListBean.ListBean item) {

            helper.setText(R.id.tv_orderid, "订单号：" + item.getOrderno());

            TextView tv_openchat = helper.getView(R.id.tv_openchat);
            RelativeLayout rl_orderView = helper.getView(R.id.rl_orderView);
            TextView tv_status = helper.getView(R.id.tv_status);
            TextView tv_endtime = helper.getView(R.id.tv_endtime);

            // End time uses finishtime if set, otherwise endtime, otherwise "--"; both dates pass
            // through formatDate.
            if (!TextUtils.isEmpty(item.getFinishtime())) {
                tv_endtime.setText(formatDate(item.getFinishtime()));
            } else {
                if (!TextUtils.isEmpty(item.getEndtime())) {
                    tv_endtime.setText(formatDate(item.getEndtime()));
                } else {
                    tv_endtime.setText("--");
                }
            }

            // Reset on every bind because rows are recycled; the status cases below then hide the
            // button or change its text to the history label.
            tv_openchat.setText("进入聊天");
            tv_openchat.setVisibility(View.VISIBLE);

            // Each case sets label text, label color and row background; 168 to 170 share one
            // look, and 10218, 172 and 173 share another.
            switch (item.getStatus()) {
                case 362:
                    //已退款
                    tv_status.setText("已退款");
                    tv_openchat.setText("聊天记录");

                    // For 362 without a patient the button is hidden and the end time set earlier
                    // is overwritten with "--".
                    if (item.getPatientid() == 0) {
                        tv_openchat.setVisibility(View.GONE);
                        tv_endtime.setText("--");
                    }

                    rl_orderView.setBackground(ContextCompat.getDrawable(rl_orderView.getContext(), R.drawable.frame_e7f1ff_ffffff));
                    tv_status.setTextColor(getResources().getColor(R.color.color_757575));


                    break;
                case 168:
                case 169:
                case 170:
                    //咨询中
                    tv_status.setText("咨询中");
                    rl_orderView.setBackground(ContextCompat.getDrawable(rl_orderView.getContext(), R.drawable.frame_fff5e6_ffffff));
                    tv_status.setTextColor(getResources().getColor(R.color.color_E37524));
                    break;
                case 171:
                    //已完成
                    tv_status.setText("已完成");
                    tv_openchat.setText("聊天记录");

                    rl_orderView.setBackground(ContextCompat.getDrawable(rl_orderView.getContext(), R.drawable.frame_ebfff2_ffffff));
                    tv_status.setTextColor(getResources().getColor(R.color.color_48AB5F));

                    break;
                case 10218:
                case 172:
                case 173:
                    //已取消
                    tv_status.setText("已取消");
                    tv_openchat.setText("聊天记录");
                    rl_orderView.setBackground(ContextCompat.getDrawable(rl_orderView.getContext(), R.drawable.frame_e7f1ff_ffffff));
                    tv_status.setTextColor(getResources().getColor(R.color.color_757575));

                    break;
                case 167:
                    tv_status.setText("待付款");
                    // This status hides the chat button entirely.
                    tv_openchat.setVisibility(View.GONE);
                    //待付款
                    rl_orderView.setBackground(ContextCompat.getDrawable(rl_orderView.getContext(), R.drawable.frame_fff5e6_ffffff));
                    tv_status.setTextColor(getResources().getColor(R.color.color_E37524));


                    break;
            }

            // Shows "--" when patientid is 0, otherwise name plus age description and sex in
            // full-width parentheses, sex 0 as 男 and any other value as 女; name N, age "8", sex 1
            // gives "N（8 女）".
            if (item.getPatientid() == 0) {
                helper.setText(R.id.tv_patient, "--");
            } else {

                String ageDescribe = item.getAgeDescribe();

                String status = item.getPatientname() + "（" + ageDescribe + (item.getSex() == 0 ? " " + "男" : " " + "女") + "）";
                helper.setText(R.id.tv_patient, status);
            }
            // A zero total prints "0"; others use Java's double text, so 12.5 shows "¥ 12.5" and
            // 30 shows "¥ 30.0".
            helper.setText(R.id.tv_price, "¥ " + (item.getTotal() == 0.0 ? "0" : item.getTotal()));

            if (!TextUtils.isEmpty(item.getCreatetime())) {
                helper.setText(R.id.tv_ordertime, formatDate(item.getCreatetime()));
            } else {
                helper.setText(R.id.tv_ordertime, "--");
            }


            TextView tv_type = helper.getView(R.id.tv_type);

            String typeValue = "";
            // Codes 1, 5, 7 share one label and 2, 9 another; an unlisted code leaves typeValue
            // empty.
            switch (item.getTypecode()) {
                case 0:
                    typeValue = "免费咨询";
                    break;
                case 1:
                case 5:
                case 7:
                    typeValue = "问诊咨询";
                    break;
                case 2:
                case 9:
                    typeValue = "家庭医生";
                    break;
                case 3:
                    typeValue = "患者随访";
                    break;
                case 4:
                    typeValue = "视频问诊";
                    break;
            }

            // Visibility is set on every bind so a recycled row never keeps the previous item's
            // tag state.
            if (TextUtils.isEmpty(typeValue)) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(typeValue);
            }


            /**
             * 进入聊天
             */
            tv_openchat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // ChatActivity receives the order id as text under "adviceid" plus the patient
                    // sex; the listener is replaced on each bind, so it always uses the item
                    // currently shown.
                    bundle.putString("adviceid", String.valueOf(item.getId()));
                    bundle.putInt("sex", item.getSex());
                    readyGo(ChatActivity.class, bundle);
                }
            });

        }

    }

    /**
     * Turns "yyyy-MM-dd HH:mm" text into "yyyy/MM/dd HH:mm"; parse reads from the start, so
     * trailing text such as seconds is ignored, while text whose start doesn't match returns an
     * empty string.
     */
    public static String formatDate(String dateString) {
        // 解析原始字符串为 Date 对象
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Both formatters are created anew on each call.
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            Date date = originalFormat.parse(dateString);
            // 使用目标格式将 Date 对象格式化为新字符串
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

}
