/*
 * Lists the members of one patient group, page by page, from getcontacts and reloads from page 1
 * after a pull-to-refresh or after AddPatientActivity posts "addgroupfollowers". The field page is
 * shared by refresh, load-more and the event. Each of them sets or keeps page and then calls
 * getData, and getData advances page only after a successful response. The top bar's button passes
 * groupId on to AddPatientActivity.
 */
package com.obterex.life.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ContactBean;
import com.obterex.baselibrary.bean.ContactsBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * One patient group (extras "groupName", "groupId"): its members, page by page, and the top bar's
 * button to add patients (AddPatientActivity), after which the list reloads.
 */
public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The next page to request. Resetting it to 1 makes getData replace the list instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * The intent's "groupId", or -1 when the extra is absent; it is sent with every request.
     */
    private Integer groupId;
    private List<ContactBean> list;
    private RecyclerViewAdapter adapter;

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * AddPatientActivity posts "addgroupfollowers" after it saved the group's members.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        // Other messages are ignored. For this one, the list restarts at page 1 so that newly
        // added members appear.
        if ("addgroupfollowers".equals(message.getMessage())) {
            page = 1;
            getData();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        // getIntExtra returns the int -1 when the extra is missing, and it is boxed into groupId
        // here.
        groupId = getIntent().getIntExtra("groupId", -1);
        initTopbar(getIntent().getStringExtra("groupName"), R.string.text34, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Unboxes groupId; it is never null after initView, because getIntExtra always
                // yields an int.
                bundle.putInt("groupId", groupId);
                readyGo(AddPatientActivity.class, bundle);
            }
        }, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        // Refresh starts again from page 1. Load-more requests whatever page the last success left
        // in page.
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
    protected void initData() {
        getData();
    }

    /**
     * Page 1 replaces the list, later pages are appended and an empty page marks the end.
     */
    private void getData() {
        // The first argument is always "" here. The page and the group id decide which members
        // come back.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getcontacts("", page, groupId),
                new RequestCallBack<ContactsBean>(refreshLayout) {
                    @Override
                    protected void onSuccess(ContactsBean data) {
                        // Page 1 replaces the data and only then sets the empty view, so the
                        // no-data image shows only after a first empty response.
                        if (page == 1) {
                            list = data.getList();
                            adapter.setNewData(list);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            // Turns load-more back on after a refresh, since an earlier empty page
                            // may have switched it to no-more-data.
                            refreshLayout.resetNoMoreData();
                        } else {
                            adapter.addData(data.getList());
                            // An empty later page ends paging. For example, if pages 1 and 2 have
                            // members and page 3 is empty, the footer shows no more data after
                            // page 3.
                            if (data.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Increments even after an empty page. For example, after page 1 succeeds,
                        // page is 2 and the next load-more asks for page 2.
                        page++;
                    }

                    // Left empty: on failure page stays the same, so the next load-more asks for
                    // the same page again.
                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<ContactBean> data) {
            super(R.layout.item_contacts_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ContactBean item) {
            // The name shows the remark in full-width parentheses when there is one, as in the
            // contact list.
            if (!TextUtils.isEmpty(item.getRemark())) {
                holder.setText(R.id.tv_name, item.getRealname() + "（" + item.getRemark() + "）");
            } else {
                holder.setText(R.id.tv_name, item.getRealname());
            }
            holder.setText(R.id.tv_age, item.getAgeDescribe());
            // Loads the avatar from item.getImg into the row's avatar ImageView with
            // GlideUtil.glideLoadHead.
            GlideUtil.glideLoadHead(context, item.getImg(), (ImageView) holder.getView(R.id.avatar));
        }
    }
}
