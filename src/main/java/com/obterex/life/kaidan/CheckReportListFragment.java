/*
 * Loads a paged list of one patient's reports of one type and lets each row open its detail
 * screen. newInstance stores hospital, patient and type in the arguments, and getData reads them
 * back on every call before requesting the current page. The first visible showing and
 * pull-to-refresh set page to 1, load-more reuses page, and each successful response increments
 * it, so page names the next page to request. Tapping a row's report view opens BaoGaodanActivity
 * with that row's type and id.
 */
package com.obterex.life.kaidan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.ReportListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CheckReportListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerAdapter recyclerAdapter;
    /**
     * The adapter starts with this list; after a first-page response the field refers to the
     * response list that was passed to setNewData.
     */
    private List<ReportListBean.ListBean> list = new ArrayList<>();
    /**
     * Page numbers start at 1 and advance only on success, so a failed load-more retries the same
     * page.
     */
    private int page = 1;
    private int hospitalId;
    private int reportType;
    private int patientId;


    public static CheckReportListFragment newInstance(int hospitalId, int reportType, int patientId) {
        CheckReportListFragment f = new CheckReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hospitalId", hospitalId);
        bundle.putInt("patientId", patientId);
        bundle.putInt("reportType", reportType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(recyclerAdapter);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the next successful response replaces the list rather than appending to
                // it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points at the next page after each successful load
                getData();
            }
        });

    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The loading spinner is shown only for this first load; both callbacks dismiss it.
        loadingShow();
        page = 1;
        getData();
    }

    private void getData() {
        // Without arguments, as when the fragment is not created through newInstance, nothing is
        // requested.
        if (getArguments() == null) {
            return;
        }
        patientId = getArguments().getInt("patientId");
        hospitalId = getArguments().getInt("hospitalId");
        reportType = getArguments().getInt("reportType");

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryHisreportList(
                hospitalId,
                patientId,
                reportType,
                page
        ), new RequestCallBack<ReportListBean>(refreshLayout) {
            @Override
            protected void onSuccess(ReportListBean bean) {
                loadingDismiss();

                // The first page replaces all rows; for example 20 rows reset the no-more-data
                // state and page becomes 2, while 7 rows end load-more.
                if (page == 1) {
                    list = bean.getList();
                    recyclerAdapter.setNewData(list);
                    // Set on every first-page load so an empty result shows the no_data drawable.
                    recyclerAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    if (bean.getList().size() == 0 || bean.getList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.resetNoMoreData();
                    }
                } else {
                    recyclerAdapter.addData(bean.getList());
                    // Later pages stop load-more only when empty, so a short but non-empty page
                    // still allows one more request.
                    if (bean.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                page++;

            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
            }
        });

    }


    private class RecyclerAdapter extends BaseQuickAdapter<ReportListBean.ListBean, BaseViewHolder> {

        public RecyclerAdapter(List<ReportListBean.ListBean> data) {
            super(R.layout.item_kaidan_report_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReportListBean.ListBean item) {
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            TextView tv_report = (TextView) helper.getView(R.id.tv_report);
            TextView tv_date = (TextView) helper.getView(R.id.tv_date);

            tv_name.setText(item.getReportName());
            tv_date.setText(item.getReportTime());
            // The listener sits on the report view, not the whole row, and captures this row's
            // item; it is set again on every bind so a reused holder opens its current item.
            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The item's type becomes orderType, which BaoGaodanActivity compares with 2
                    // to choose its layout.
                    bundle.putInt("orderType", item.getType());
                    bundle.putInt("id", item.getId());
                    readyGo(BaoGaodanActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(list.get(position).getId()));
        readyGo(KaidanDetailActivity.class, bundle);
    }
}
