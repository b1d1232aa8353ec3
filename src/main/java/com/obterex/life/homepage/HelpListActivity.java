/*
 * Lists the help topics fetched under keycode "bzzx" and shows one topic's answer at a time.
 * initData flattens each returned group's items into a new list and hands it to the adapter.
 * onItemClick toggles openPosition and redraws every row, and convert compares each row's position
 * with openPosition to decide whether that row's answer is visible.
 */
package com.obterex.life.homepage;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.WebKeycodeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心: the help topics the platform keeps under keycode "bzzx"; tapping a topic shows or hides
 * its answer.
 */
public class HelpListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced wholesale on each successful fetch, so it is not the instance created in initView
     * after the first load.
     */
    private List<WebKeycodeBean.ListBean> list;
    private RecyclerViewAdapter adapter;
    /**
     * The row whose answer is shown, -1 for none.
     */
    private int openPosition = -1;

    @Override
    protected int setLayout() {
        return R.layout.help_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.home_help_title, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWebKeycodeBean("bzzx"), new RequestCallBack<List<WebKeycodeBean>>(context) {
            @Override
            protected void onSuccess(List<WebKeycodeBean> data) {
                // A fresh list replaces the old one, so repeated fetches never append duplicates.
                // Groups' items keep their returned order.
                list = new ArrayList<>();
                for (WebKeycodeBean bean : data) {
                    list.addAll(bean.getList());
                }
                adapter.setNewData(list);
                // Set after the data, so the no_data image shows only when no group held any item.
                adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the open row closes it, and tapping any other row opens that row and closes the
        // previous one. For example, with row 2 open, a tap on row 2 gives -1, while a tap on row
        // 4 gives 4.
        openPosition = openPosition == position ? -1 : position;
        // Every row is redrawn because both the previously open row and the newly open row change.
        adapter.notifyDataSetChanged();
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<WebKeycodeBean.ListBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<WebKeycodeBean.ListBean> data) {
            super(R.layout.item_help_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WebKeycodeBean.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // Content is rendered as HTML, and a null content becomes an empty string before
            // Html.fromHtml.
            helper.setText(R.id.tv_content, Html.fromHtml(item.getContent() == null ? "" : item.getContent()));
            // setGone with true shows the answer, so it is visible only in the row whose layout
            // position equals openPosition. That position matches the click position only while
            // the adapter has no header.
            helper.setGone(R.id.tv_content, helper.getLayoutPosition() == openPosition);
        }
    }
}
