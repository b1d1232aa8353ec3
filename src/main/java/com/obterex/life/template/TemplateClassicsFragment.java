/*
 * Shows a paged, pull-to-refresh list of templates fetched from the server. Each row lists the
 * template's medicines and has a button that copies that list to the clipboard. initView sets up
 * the vertical list and the refresh/load-more listener. The first time the fragment is shown, and
 * on each refresh or load-more, getData asks for page `page`; its callback replaces the list for
 * page 1 and appends to it otherwise. Refresh resets the page counter to 1 and each successful
 * response advances it by one, so a failed request leaves it unchanged and the same page is asked
 * for again.
 */
package com.obterex.life.template;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TemplateClassicsFragment extends LazyFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    private List<TemplateBean.ListBean> tempList;
    /**
     * Next page to request. Page 1 replaces the list and any higher page appends to it.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        tempList = new ArrayList<>();
        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        // Refresh restarts from page 1 so the response replaces the list. Load-more keeps the
        // current value, which already points one past the last page loaded.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Data is loaded only when the fragment is first shown to the user; later visibility changes
     * trigger no reload.
     */
    @Override
    protected void onFirstUserVisible() {
        getData();
    }

    /**
     * Requests page `page` with the other query arguments fixed at 0 and null, and hands the
     * response to the callback below through RxManager.
     */
    protected void getData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .getTempList(page, 0, 0, null, null, null), new RequestCallBack<TemplateBean>(context, refreshLayout) {
            @Override
            protected void onSuccess(TemplateBean tempBean) {
                // A page-1 response is a fresh load. It replaces the list, sets the view shown
                // when the list is empty, and clears an earlier no-more-data state so load-more
                // works again.
                if (page == 1) {
                    tempList = tempBean.getList();
                    adapter.setNewData(tempList);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(tempBean.getList());
                    // An empty later page marks the end. If pages 1 and 2 hold items and page 3
                    // returns none, load-more stays disabled until the next refresh.
                    if (tempBean.getList().size() <= 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Advanced only on success, so after page 1 loads it is 2 and the next load-more
                // fetches page 2.
                page++;

            }

            @Override
            protected void onFailed(String failed) {

            }
        });
    }

    /**
     * Binds each template to item_template_classics_layout: its name, a one-line medicine summary,
     * its creation date and a copy button.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {
        private RecyclerViewAdapter(@Nullable List<TemplateBean.ListBean> data) {
            super(R.layout.item_template_classics_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TemplateBean.ListBean data) {
            holder.setText(R.id.tv_temp_name, data.getTitle());
            StringBuffer stringBuffer = new StringBuffer();
            // Joins entries as in "A 10g,  B 5g". The first entry has no separator, each later one
            // is prefixed by a comma and two spaces, and amount and unit are joined with no space
            // between them.
            for (int i = 0; i < data.getMedicine().size(); i++) {
                if (i == 0) {
                    stringBuffer.append(data.getMedicine().get(i).getTitle() + " " + data.getMedicine().get(i).getAmount() + data.getMedicine().get(i).getUnit());
                } else {
                    stringBuffer.append(",  " + data.getMedicine().get(i).getTitle() + " " + data.getMedicine().get(i).getAmount() + data.getMedicine().get(i).getUnit());
                }
            }

            holder.setText(R.id.tv_medicine, stringBuffer.toString());
            // The creation time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as the
            // date part only.
            holder.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", data.getCreatetime())));
            holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the text already shown in tv_medicine for this row, which is the
                    // summary built above, and then confirms with a toast.
                    ClipData clipData = ClipData.newPlainText("Label", ((TextView) holder.getView(R.id.tv_medicine)).getText().toString());
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtil.showToast("复制成功！");
                }
            });
        }
    }
}
