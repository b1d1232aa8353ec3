/*
 * Shows the doctor's prepared phrases as one flat list and returns the tapped phrase to the
 * caller. initView builds the adapter over the list field, initData fetches the phrase categories
 * and flattens their phrases into that same list, and onItemClick reads that list by position. On
 * a tap, the phrase title goes into the "content" extra and the page finishes with RESULT_OK. A
 * failed fetch changes nothing, and no empty view is set.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CommonManageBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a prepared message (the doctor's common phrases, all categories in one list) for a group
 * message; the tapped phrase goes back to MassSendActivity as "content" with RESULT_OK.
 */
public class FansMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter and with onItemClick, so a click position indexes this list
     * directly.
     */
    private List<CommonManageBean.PhrasesBean> list;
    private RecyclerViewAdapter adapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fans_message_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.contacts_fans_message_title, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        // The adapter gets this same instance, so clearing and refilling the list in initData
        // changes the adapter's data too.
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getCommonManageList(), new RequestCallBack<List<CommonManageBean>>(context) {
            @Override
            protected void onSuccess(List<CommonManageBean> result) {
                // Clearing first keeps a repeated fetch from appending duplicate phrases.
                list.clear();
                for (int i = 0; i < result.size(); i++) {
                    // Categories keep their returned order. For example, categories holding 2 and
                    // 3 phrases give a list of 5, with the first category's phrases at positions 0
                    // and 1.
                    list.addAll(result.get(i).getPhrases());
                }
                adapter.setNewData(list);
                // Set after the data, so the no_data image shows only when every category was
                // empty.
                adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Only the title is returned. For example, position 0 returns the first phrase of the
        // first category.
        intent.putExtra("content", list.get(position).getTitle());
        setResult(RESULT_OK, intent);
        finish();
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<CommonManageBean.PhrasesBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<CommonManageBean.PhrasesBean> data) {
            super(R.layout.item_commonmanage_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommonManageBean.PhrasesBean item) {
            // The shared row layout carries a delete icon, which is hidden because this screen
            // only picks a phrase.
            holder.getView(R.id.iv_delate).setVisibility(View.GONE);
            holder.setText(R.id.tv_content, item.getTitle());
        }
    }
}
