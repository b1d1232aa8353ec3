/*
 * Shows one paged, pull-to-refresh list of prescriptions filtered by the "status" argument, and
 * opens the detail screen for a tapped row. Loads are started in several ways: onResume, pull-down
 * refresh, pull-up load-more, and two EventBus messages. Each of them goes through getData, which
 * requests the current page and advances the shared page counter on success. The inner adapter
 * renders each row, turning the status code into a label and a colour and hiding empty diagnosis
 * rows.
 */
package com.obterex.life.electronicPrescribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.EcPresListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ElectronicPrescribeListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * This is the next page to request. Every full reload resets it to 1 and each successful
     * response adds 1, so after the first load succeeds, a pull-up asks for page 2.
     */
    private int page = 1;
    private List<EcPresListBean.ListBean> list;

    /**
     * The status is stored in the arguments rather than in a field, so it survives the fragment
     * being recreated; getData and onMessageEvent read it back from there.
     */
    public static ElectronicPrescribeListFragment newInstance(Integer type) {
        ElectronicPrescribeListFragment fragment = new ElectronicPrescribeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        // "initEcpresList" reloads every list fragment that receives it, whatever its status.
        if (event.getType().equals("initEcpresList")) {
            page = 1;
            loadingShow();
            getData();
        } else if (event.getType().equals("refreshEcData")) {
            // The message is expected to hold a colon-separated value whose first part is a
            // status, for example "3:..." for the tab created with status 3.
            String[] s = event.getMessage().split(":");
            // Reloads only when the message's leading part matches this list's "status" argument.
            if (s[0].equals(String.valueOf(getArguments().getInt("status")))) {
                page = 1;
                loadingShow();
                getData();
            }
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        recyclerView.setPadding(Util.dp2px(8), Util.dp2px(10), Util.dp2px(8), 0);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more reuses the current page value, which the last success already advanced.
        // Refresh resets it to 1 so that the response replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * The fragment reloads from page 1 every time it resumes, so returning from the detail screen
     * shows fresh statuses.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadingShow();
        getData();
    }

    /**
     * Nothing is requested when the arguments are missing, so a fragment not created through
     * newInstance shows an empty list.
     */
    private void getData() {
        if (getArguments() == null) {
            return;
        }
        // -1 requests every status
        Integer status = getArguments().getInt("status");
        // The boxed Integer is set to null for -1, so that the request is sent without a status
        // value.
        if (status == -1) {
            status = null;
        }
        String id = spUtils.getDoctorInfoBean().getId();
        // The callback is given refreshLayout, which lets the shared callback class act on the
        // refresh and load-more indicators.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcPresList(id, page, status), new RequestCallBack<EcPresListBean>(refreshLayout) {
            @Override
            protected void onSuccess(EcPresListBean bean) {
                loadingDismiss();
                // On a first page the list is replaced and the "no more data" state is cleared, so
                // a later load-more can run again after an earlier one had hit the end.
                if (page == 1) {
                    list = bean.getList();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(bean.getList());
                    // An empty page marks the end of the list. A page with any items leaves
                    // load-more enabled, so one extra request is needed to discover the end.
                    if (bean.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // page advances after every success, including an empty page; it is not advanced
                // on failure, so a retry asks for the same page again.
                page++;
            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes list, the list handed to setNewData by the last first-page load. The
        // row id is sent as a string under "id".
        bundle.putString("id", String.valueOf(list.get(position).getId()));
        readyGo(ElectronicPrescribeDetailActivity.class, bundle);
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<EcPresListBean.ListBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<EcPresListBean.ListBean> datas) {
            super(R.layout.item_ec_preslist_layout, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, EcPresListBean.ListBean bean) {
            // The age and sex are wrapped in full-width parentheses after the patient name.
            helper.setText(R.id.tv_patient, bean.getPatientName() + "（" + bean.getAgeDescribe() + " " + bean.getPatientSex() + "）");

            TextView tv_status = helper.getView(R.id.tv_status);
            String statusName = "";
            // Each known status code sets both the label and the colour. A code not listed here
            // gets an empty label.
            switch (bean.getStatus()) {
                case 65081:
                    statusName = "待上传";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_fb3840));
                    break;
                case 65082:
                    statusName = "待审核";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_fb3840));
                    break;
                case 65083:
                    statusName = "上传成功";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
                    break;
                case 65084:
                    statusName = "已撤销";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_666666));
                    break;
                case 65085:
                    statusName = "已失效";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_666666));
                    break;
                case 65086:
                    statusName = "已作废";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_666666));
                    break;
                case 69197:
                    statusName = "上传中";
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_666666));
                    break;
            }
            tv_status.setText(statusName);

            LinearLayout ll_bianbing = helper.getView(R.id.ll_bianbing);
            TextView tv_bianbing = helper.getView(R.id.tv_bianbing);
            LinearLayout ll_bianzheng = helper.getView(R.id.ll_bianzheng);
            TextView tv_bianzheng = helper.getView(R.id.tv_bianzheng);
            LinearLayout ll_zhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tv_zhenduan = helper.getView(R.id.tv_zhenduan);
            // Each optional row is shown only when its text is non-empty, and is set to GONE
            // otherwise, so a recycled row never keeps the previous item's visibility.
            if (!TextUtils.isEmpty(bean.getTcmDisease())) {
                ll_bianbing.setVisibility(View.VISIBLE);
                tv_bianbing.setText(bean.getTcmDisease());
            } else {
                ll_bianbing.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getTcmSyndrome())) {
                ll_bianzheng.setVisibility(View.VISIBLE);
                tv_bianzheng.setText(bean.getTcmSyndrome());
            } else {
                ll_bianzheng.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getWesDisease())) {
                ll_zhenduan.setVisibility(View.VISIBLE);
                tv_zhenduan.setText(bean.getWesDisease());
            } else {
                ll_zhenduan.setVisibility(View.GONE);
            }

            // The creation time is first formatted as a full date-time string, then reformatted to
            // minutes for display. When it is null, the order-time text is not set for that row.
            if (bean.getCreateTime() != null) {
                String time = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", bean.getCreateTime());
                helper.setText(R.id.tv_ordertime, "订单时间" + getResources().getString(R.string.full_space) + TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time));
            }
        }
    }
}
