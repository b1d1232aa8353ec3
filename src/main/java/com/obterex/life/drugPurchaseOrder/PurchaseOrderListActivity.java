/*
 * Lists the drug purchase orders of the doctor stored in spUtils, page by page. initData loads
 * page 1. Pull-to-refresh resets page to 1 and reloads, while load-more requests the current page.
 * getData's callback either replaces the rows (page 1) or appends them, then advances page.
 * Tapping a row opens the detail screen, with the row's id and type codes in a Bundle.
 */
package com.obterex.life.drugPurchaseOrder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PresListBean;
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
 * 购药订单: the doctor's drug purchase orders, paged; a row opens PurchaseOrderDetailActivity with
 * the extras the prescription order list gives it.
 */
public class PurchaseOrderListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * The adapter's own list after each first page, so onItemClick indexes the rows on screen.
     */
    private List<PresListBean.ListBean> list = new ArrayList<>();
    /**
     * The next page to request: 1 before the first load, then one past the last page received.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.orders_purchase_title, R.string.empty, 0, null, true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting over at page 1 makes the callback replace the rows instead of
                // appending.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points past the last loaded page, so no increment is needed here.
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPurchaseGetPurchaseList(spUtils.getDoctorInfoBean().getId(), page),
                new RequestCallBack<PresListBean>(context, refreshLayout) {
                    @Override
                    protected void onSuccess(PresListBean bean) {
                        // For example, the first load requests page 1 and leaves page at 2; two
                        // load-mores request 2 and 3; a refresh sets page back to 1 and replaces
                        // everything.
                        if (page == 1) {
                            list = bean.getList();
                            adapter.setNewData(list);
                            // Set on every first page, so an empty result shows the no-data image.
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            // Turns load-more back on if an earlier load ended with no more data.
                            refreshLayout.resetNoMoreData();
                        } else {
                            adapter.addData(bean.getList());
                            // Only an empty page ends load-more; a short but non-empty page leaves
                            // it on.
                            if (bean.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Advances even after an empty page.
                        page++;
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PresListBean.ListBean bean = list.get(position);
        Bundle bundle = new Bundle();
        // The id is sent as a string and the type codes as ints; typecode is always sent empty,
        // while presType carries the row's typecode.
        bundle.putString("id", String.valueOf(bean.getId()));
        bundle.putInt("prescripttype", bean.getPrescripttype());
        bundle.putString("typecode", "");
        bundle.putInt("presType", bean.getTypecode());
        bundle.putInt("serverType", bean.getServerType());
        readyGo(PurchaseOrderDetailActivity.class, bundle);
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<PresListBean.ListBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<PresListBean.ListBean> data) {
            super(R.layout.item_purchase_order_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PresListBean.ListBean item) {
            // The patient line reads name（age 男）, with sex 0 shown as 男 and any other value as 女.
            helper.setText(R.id.tv_patient, item.getRealname() + "（" + item.getAgeDescribe() + (item.getSex() == 0 ? " 男" : " 女") + "）");
            // Purchase orders carry the audit codes: 175 pending, 177 passed, 183 refused.
            switch (item.getStatus()) {
                case 175:
                    helper.setText(R.id.tv_status, "待审核");
                    break;
                case 177:
                    helper.setText(R.id.tv_status, "审核通过");
                    break;
                case 183:
                    helper.setText(R.id.tv_status, "审核不通过");
                    break;
                // Any other status shows no text, which also clears what a recycled row showed
                // before.
                default:
                    helper.setText(R.id.tv_status, "");
                    break;
            }
            helper.setText(R.id.tv_kindName, item.getKindname());
            helper.setText(R.id.tv_zhenduan, item.getDiagnose());
            // The creation time is shown after the label as the bean returns it, with no
            // formatting.
            helper.setText(R.id.tv_ordertime, "订单时间：" + item.getCreatetime());
        }
    }
}
