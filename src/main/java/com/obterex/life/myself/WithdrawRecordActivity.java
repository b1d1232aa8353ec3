/*
 * Shows the user's withdrawal records page by page, each row giving a remark, creation time and
 * total. initData loads the first page. Pull-to-refresh resets page to 1 and reloads, and
 * load-more requests whatever page holds. page is advanced only in the success callback, so it
 * always names the next page to fetch; a failed request leaves it unchanged, and retrying asks for
 * the same page.
 */
package com.obterex.life.myself;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MoneyFlowWaterBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<MoneyFlowWaterBean.ListBean> list;
    private RecyclerAdapter adapter;
    /**
     * The next page to request, starting at 1; after pages 1 and 2 have loaded it is 3.
     */
    private int page = 1;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.withdraw_record_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.lay2_tv_withdraw_record, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success branch replace the list rather than append to
                // it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses page as left by the last successful load, so no increment is needed here.
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWithdrawList(page),
                new RequestCallBack<MoneyFlowWaterBean>(refreshLayout) {
                    @Override
                    protected void onSuccess(MoneyFlowWaterBean bean) {
                        // Page 1 replaces the list; later pages are appended, and an empty page
                        // ends load-more.
                        if (page == 1) {
                            // The field takes the response's list, which setNewData hands to the
                            // adapter, so later addData calls append to the list the adapter
                            // holds.
                            list = bean.getList();
                            adapter.setNewData(list);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            // Clears an earlier no-more-data state, so load-more works again after
                            // a refresh.
                            refreshLayout.resetNoMoreData();
                        } else {
                            adapter.addData(bean.getList());
                            if (bean.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Advances on every success, even an empty page; an empty page 3 leaves
                        // page at 4, and a refresh sets it back to 1.
                        page++;
                    }

                    // A failed load leaves page and the shown list unchanged.
                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    //提现记录列表
    private class RecyclerAdapter extends BaseQuickAdapter<MoneyFlowWaterBean.ListBean, BaseViewHolder> {

        /**
         * Rows use item_moneyflowwater_layout.
         */
        public RecyclerAdapter(List<MoneyFlowWaterBean.ListBean> data) {
            super(R.layout.item_moneyflowwater_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MoneyFlowWaterBean.ListBean item) {
            holder.setText(R.id.tv_title, item.getRemark());
            holder.setText(R.id.tv_time, item.getCreatetime());
            // Prefixing "" converts the total to text with Java's string conversion.
            holder.setText(R.id.tv_money, "" + item.getTotal());
        }
    }
}
