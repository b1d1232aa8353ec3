/*
 * Lists the current doctor's family-doctor orders from getInquiryList, page by page. Each row's
 * button opens ChatActivity for that order. The field page is shared: refresh sets it to 1,
 * load-more keeps it, and getData increments it after each success. Page 1 replaces the rows and
 * later pages are appended. An empty later page ends paging.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.InquiryListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.advisory.ChatActivity;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭医生: the doctor's family-doctor service orders (consultation type code "2"), each with its
 * chat.
 */
public class FamilyServiceActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<InquiryListBean.ListBean> list;
    private RecyclerViewAdapter adapter;
    /**
     * The next page to request. A value of 1 means the response replaces the rows instead of being
     * appended.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.family_service_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.home_family_title, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        // Refresh restarts at page 1. Load-more asks for the page the last success left behind.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Reads the doctor's id again on every request, so each page uses the doctor info spUtils
        // holds at that moment.
        String doctorId = spUtils.getDoctorInfoBean().getId();
        // The last argument, "2", limits the list to family-doctor orders. The third argument is
        // always 0 here.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getInquiryList(doctorId, page, 0, "2"), new RequestCallBack<InquiryListBean>(context, refreshLayout) {
            @Override
            protected void onSuccess(InquiryListBean data) {
                // The empty view is set only after the first page's response, so the no-data image
                // never shows before data has loaded.
                if (page == 1) {
                    list = data.getList();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    // Turns load-more back on after a refresh, since a previous empty page may
                    // have switched it off.
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(data.getList());
                    // An empty later page marks the end of the data. For example, if page 3
                    // returns no rows, the footer shows no more data.
                    if (data.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Increments even after an empty page. After a failure it does not increment, so
                // the same page is requested again.
                page++;
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<InquiryListBean.ListBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<InquiryListBean.ListBean> data) {
            super(R.layout.item_inquirylist_new_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InquiryListBean.ListBean item) {
            helper.setText(R.id.tv_orderid, "订单号：" + item.getOrderno());
            helper.setText(R.id.tv_type, "家庭医生");
            // Sex 0 shows " 男" and any other value shows " 女". For example, age "30岁" with sex 0
            // gives "…（30岁 男）".
            helper.setText(R.id.tv_patient, item.getPatientname() + "（" + item.getAgeDescribe() + (item.getSex() == 0 ? " 男" : " 女") + "）");
            // Puts "¥ " with a space in front of the total as it arrived.
            helper.setText(R.id.tv_price, "¥ " + item.getTotal());
            helper.setText(R.id.tv_ordertime, item.getCreatetime());
            helper.setText(R.id.tv_endtime, item.getEndtime());
            // The same status codes as the consultation orders.
            switch (item.getStatus()) {
                // 167 shows 待付款, 168 to 170 show 咨询中, 171 shows 已完成, 172, 173 and 10218 show 已取消,
                // and 362 shows 已退款. Codes that are not listed set no status text.
                case 167:
                    helper.setText(R.id.tv_status, "待付款");
                    break;
                case 168:
                case 169:
                case 170:
                    helper.setText(R.id.tv_status, "咨询中");
                    break;
                case 171:
                    helper.setText(R.id.tv_status, "已完成");
                    break;
                case 172:
                case 173:
                case 10218:
                    helper.setText(R.id.tv_status, "已取消");
                    break;
                case 362:
                    helper.setText(R.id.tv_status, "已退款");
                    break;
            }
            helper.setText(R.id.tv_openchat, "进入聊天");
            // The listener is set again on every bind, so a reused row opens the chat of the order
            // it shows now.
            helper.getView(R.id.tv_openchat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes the order id as a string under "adviceid", together with the
                    // patient's sex code.
                    bundle.putString("adviceid", String.valueOf(item.getId()));
                    bundle.putInt("sex", item.getSex());
                    readyGo(ChatActivity.class, bundle);
                }
            });
        }
    }
}
