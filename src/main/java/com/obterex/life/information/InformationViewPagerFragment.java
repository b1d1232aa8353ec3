/*
 * Receives a channel's entries through its arguments and shows them in a vertical list, where each
 * row binds a title, remark and picture. Tapping a row opens that entry's link in WebViewActivity.
 * The list read back in initView is the same object that both the adapter and the click handler
 * index, so row positions and list positions match.
 */
package com.obterex.life.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.WebChannelBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.List;

/**
 * One channel of InformationFragment: the channel's entries (newInstance(list)) as rows of title,
 * picture and summary; a row opens its page (linkurl) in WebViewActivity, as the home tab's tool
 * list does with the same entries.
 */
public class InformationViewPagerFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<WebChannelBean.ListBeanX> list;

    public static InformationViewPagerFragment newInstance(List<WebChannelBean.ListBeanX> list) {
        InformationViewPagerFragment fragment = new InformationViewPagerFragment();
        Bundle bundle = new Bundle();
        // The cast requires a List implementation that is also Serializable, such as ArrayList; a
        // list that is not Serializable fails here with a ClassCastException.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.information_viewpager_fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // The cast back to the list is unchecked, and the list field stays null until initView has
        // run.
        list = (List<WebChannelBean.ListBeanX>) getArguments().getSerializable("list");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The empty view is shown in place of rows whenever the list has no entries.
        adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes list directly, because the adapter was built on this same list object.
        bundle.putString("url", list.get(position).getLinkurl());
        readyGo(WebViewActivity.class, bundle);
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<WebChannelBean.ListBeanX, BaseViewHolder> {

        public RecyclerViewAdapter(List<WebChannelBean.ListBeanX> data) {
            super(R.layout.item_information_channel_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WebChannelBean.ListBeanX item) {
            // Each row shows the entry's title and remark and loads titlepic into iv_pic through
            // GlideUtil.
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_remark, item.getRemark());
            GlideUtil.glideLoad(context, item.getTitlepic(), (ImageView) helper.getView(R.id.iv_pic), 2);
        }
    }
}
