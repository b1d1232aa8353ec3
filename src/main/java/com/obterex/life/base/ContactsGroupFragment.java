/*
 * Shows the doctor's contact groups in a vertical pull-to-refresh list, and tapping a group opens
 * its detail screen. getData fetches every group in a single request. It runs on initData, on
 * pull-to-refresh, and when an EventBus message named "addgroupfollowers" or "addGroupList"
 * arrives. Each successful reply replaces the whole list. The fansListDTOS field is shared by the
 * adapter and onItemClick, so it is reassigned right before being handed to the adapter, which
 * keeps tapped positions pointing at the rows on screen.
 */
package com.obterex.life.base;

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
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.GroupListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.group.GroupDetailActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContactsGroupFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * Backing rows for the adapter, also read by onItemClick by position. Each successful load
     * replaces this list as a whole.
     */
    private List<GroupListBean.FansListDTO> fansListDTOS = new ArrayList<>();

    /**
     * Stores the given type in the fragment's arguments under the key "type".
     */
    public static ContactsGroupFragment newInstance(String type) {
        ContactsGroupFragment fragment = new ContactsGroupFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ContactsItemFragment posts "addgroupfollowers" after it saves a patient's groups, so this
     * list reloads and picks up the new member counts. Messages with any other text are ignored.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        if (message.getMessage().equals("addgroupfollowers") || message.getMessage().equals("addGroupList")) {
            getData();
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.contacts_group_fragment;
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(fansListDTOS);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // The group query takes no page argument, so the whole list comes back in one reply.
        // Load-more is switched off, and onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the list with the server's groups. Both the success path and the failure path call
     * finishRefresh, so the pull-to-refresh header stops spinning either way.
     */
    private void getData() {

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().
                        getHttpApi().doctorMailQuerygroup(),
                new RequestCallBack<GroupListBean>(context) {
                    @Override
                    protected void onSuccess(GroupListBean data) {

                        // The field is reassigned before setNewData so that onItemClick indexes
                        // the same list the adapter is showing.
                        fansListDTOS = data.getFansList();
                        adapter.setNewData(fansListDTOS);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }


                    @Override
                    protected void onFailed(String msg) {

                        refreshLayout.finishRefresh();
                    }

                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped group's name and numeric id to GroupDetailActivity under the keys
        // "groupName" and "groupId".
        Bundle bundle = new Bundle();
        bundle.putString("groupName", fansListDTOS.get(position).getGroupName());
        bundle.putInt("groupId", fansListDTOS.get(position).getId());
        readyGo(GroupDetailActivity.class, bundle);
    }

    /**
     * Binds one group per row using the item_contacts_group_layout layout.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<GroupListBean.FansListDTO, BaseViewHolder> {

        public RecyclerViewAdapter(List<GroupListBean.FansListDTO> data) {
            super(R.layout.item_contacts_group_layout, data);

        }

        @Override
        protected void convert(BaseViewHolder holder, GroupListBean.FansListDTO item) {

            LinearLayout root_view = holder.getView(R.id.root_view);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_num = holder.getView(R.id.tv_num);
            TextView tv_remark = holder.getView(R.id.tv_remark);

            tv_title.setText(item.getGroupName());

            // Wraps the member count in full-width parentheses, so a count of 5 shows as "（5）".
            tv_num.setText("（" + item.getFansNumber() + "）");

            // The remark line is hidden when fansName is null or empty. Both branches set
            // visibility because rows are recycled and would otherwise keep the previous item's
            // state.
            if (TextUtils.isEmpty(item.getFansName())) {
                tv_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setText(item.getFansName());
                tv_remark.setVisibility(View.VISIBLE);
            }

        }


    }

}
