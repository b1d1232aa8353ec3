/*
 * Shows one paged list of prescription templates inside PresTemplateActivity and passes the
 * doctor's picks back to that host. getData runs first when the tab becomes visible, reading the
 * kind and pharmacy ids from the host's intent and the id from the tab's arguments. It then
 * replaces or appends rows depending on page. Selection lives in the host's isMultiple and
 * selectList, which both onItemClick and the row adapter read, so the fragment must sit in a
 * PresTemplateActivity.
 */
package com.obterex.life.prescribe;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of PresTemplateActivity: the templates of one kind (getTempList with templateType 1 for
 * my templates, 0 for the classic ones), or with isHistory the patient's past prescriptions
 * (getHistoryTempList). A tap picks the template into the host's selectList; a single pick goes
 * straight back through addTempMedicie, with "multiple" a tap marks or unmarks it.
 */
public class PresTempListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * After page 1 the adapter holds this same list, so addData on later pages also grows
     * tempList, and positions from onItemClick index into it correctly.
     */
    private List<TemplateBean.ListBean> tempList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful load,
     * so a failed load-more asks for the same page again.
     */
    private int page = 1;

    /**
     * @param isHistory whether the tab lists the patient's history
     * @param id        the patient id for the history tab, else the template type
     */
    public static PresTempListFragment newInstance(boolean isHistory, int id) {
        PresTempListFragment fragment = new PresTempListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHistory", isHistory);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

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
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Pull-down restarts at page 1; pull-up reuses the counter that the previous success
        // already advanced.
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
    protected void onFirstUserVisible() {
        // Loads only the first time the tab is shown; later visibility changes do nothing, so the
        // list refreshes only by pulling.
        getData();
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    private void getData() {
        // Missing extras become -1 and are sent to the server as is.
        int kindid = context.getIntent().getIntExtra("kindid", -1);
        int pharid = context.getIntent().getIntExtra("pharmacyid", -1);
        int id = getArguments().getInt("id");
        RequestCallBack<TemplateBean> callBack = new RequestCallBack<TemplateBean>(context, refreshLayout) {
            @Override
            protected void onSuccess(TemplateBean bean) {
                // Page 1 swaps in the new list, sets the empty view and clears the no-more-data
                // state. A later page is appended, and an empty one, say page 3 with 0 items,
                // stops load-more. The counter still advances either way.
                if (page == 1) {
                    tempList = bean.getList();
                    adapter.setNewData(tempList);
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
            protected void onFailed(String message) {
            }
        };
        // History and template lists share the callback and paging; only the request differs.
        if (getArguments().getBoolean("isHistory")) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHistoryTempList(page, 0, id, pharid, kindid, 0), callBack);
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getTempList(page, id, 0, null, pharid, kindid), callBack);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the host is PresTemplateActivity; any other host throws
        // ClassCastException here.
        PresTemplateActivity host = (PresTemplateActivity) getActivity();
        TemplateBean.ListBean bean = tempList.get(position);
        if (host.isMultiple) {
            // List.remove matches by equals and returns false when the template was not selected,
            // so one tap either drops it or adds it.
            if (!host.selectList.remove(bean)) {
                host.selectList.add(bean);
            }
            // Redraws only this row so convert picks up its new check state.
            adapter.notifyItemChanged(position);
        } else {
            // Single mode discards any earlier pick, so addTempMedicie always receives exactly one
            // template.
            host.selectList.clear();
            host.selectList.add(bean);
            host.addTempMedicie();
        }
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<TemplateBean.ListBean> data) {
            super(R.layout.item_template_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateBean.ListBean item) {
            // Rows read the host's selection on every bind, which is why notifyItemChanged alone
            // refreshes a checkmark.
            PresTemplateActivity host = (PresTemplateActivity) getActivity();
            // With BaseViewHolder.setGone, true shows the view, so the check circle appears only
            // in multiple mode.
            helper.setGone(R.id.iv_select, host.isMultiple);
            helper.setImageResource(R.id.iv_select, host.selectList.contains(item) ? R.drawable.circle_select : R.drawable.circle_no_select);
            // The type, copy, divider and edit parts of the row layout are hidden because this
            // list only picks templates.
            helper.setGone(R.id.tv_type, false);
            helper.setGone(R.id.tv_copy, false);
            helper.setGone(R.id.line_vertical, false);
            helper.setGone(R.id.tv_edit, false);
            helper.setText(R.id.tv_temp_name, item.getTitle());
            StringBuilder builder = new StringBuilder();
            // Builds text such as "A 10g,  B 5g": two spaces after each comma and no separator
            // before the first entry.
            for (MedicineBean medicine : item.getMedicine()) {
                builder.append(builder.length() == 0 ? "" : ",  ").append(medicine.getTitle()).append(" ").append(medicine.getAmount()).append(medicine.getUnit());
            }
            helper.setText(R.id.tv_medicine, builder.toString());
            // Parses createtime as a full date-time and shows only its date part.
            helper.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime())));
        }
    }
}
