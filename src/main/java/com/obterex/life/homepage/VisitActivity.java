/*
 * Lists the patients of finished consultations, page by page, with pull to refresh and load more.
 * getData asks doctorAskHistoryGetFinshChat for the current page. Page 1 replaces the list, and
 * later pages are appended. The shared page counter decides which branch runs. Tapping a row calls
 * sendReturnVisit with that row's advice id, and then either shows the returned message or opens
 * ChatActivity.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AskHistoryBean;
import com.obterex.baselibrary.bean.AskHistoryChatBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.adapter.AdvisoryListAdapter;
import com.obterex.life.advisory.ChatActivity;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起随访: the patients of finished consultations; tapping one opens a return visit
 * (sendReturnVisit) and its chat.
 */
public class VisitActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * onItemClick reads rows from this list, so page 1 stores the server list here and hands the
     * same object to setNewData.
     */
    private List<AskHistoryChatBean> list;
    private AdvisoryListAdapter adapter;
    /**
     * The next page to request. For example, a refresh sets it to 1, a successful load of page 1
     * raises it to 2, and the next load more asks for page 2.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.visit_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.home_visit_title, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new AdvisoryListAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so the success handler takes the replace branch.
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
        // The empty string is sent as the first argument on every page; the refresh layout is
        // handed to the callback with the request.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorAskHistoryGetFinshChat("", page), new RequestCallBack<AskHistoryBean>(context, refreshLayout) {
            @Override
            protected void onSuccess(AskHistoryBean bean) {
                // A refresh replaces all rows, sets the empty view for a blank result, and
                // re-enables load more after an earlier end of data.
                if (page == 1) {
                    list = bean.getList();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(bean.getList());
                    // An empty page marks the end of the data, so the layout stops offering load
                    // more until the next refresh.
                    if (bean.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Raised only after a success, so a failed request asks for the same page again
                // next time.
                page++;
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read before the request, so the sex sent to ChatActivity is that of the row that was
        // tapped.
        AskHistoryChatBean item = list.get(position);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(String.valueOf(item.getAdviceId())), new RequestCallBack<ReturnVisitBean>(context) {
            @Override
            protected void onSuccess(ReturnVisitBean result) {
                // "-1" means no return visit was opened; the platform says why.
                if (result.getAdviceid().equals("-1")) {
                    ToastUtil.showToast(result.getMessage());
                } else {
                    // ChatActivity gets the advice id returned by the server, not the id of the
                    // tapped row.
                    Bundle bundle = new Bundle();
                    bundle.putString("adviceid", result.getAdviceid());
                    bundle.putInt("sex", item.getPatientSex());
                    readyGo(ChatActivity.class, bundle);
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }
}
