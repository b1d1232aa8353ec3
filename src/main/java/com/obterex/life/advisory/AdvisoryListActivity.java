/*
 * Shows a paged history of consultations fetched for the status passed in the intent, filters them
 * by patient name as the user types, and opens a chat on tap. fullList keeps every row loaded so
 * far, while chatList, bound to the adapter, holds only the rows matching the search text. page is
 * the next page to request: refresh, resume and any incoming chat message reset it to 1, and each
 * successful load increments it. The message listener is registered only between onResume and
 * onPause.
 */
package com.obterex.life.advisory;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AskHistoryBean;
import com.obterex.baselibrary.bean.AskHistoryChatBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.AdvisoryListAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史咨询
 */
public class AdvisoryListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Every row loaded since the last first-page fetch, unfiltered; the search rebuilds the shown
     * list from this.
     */
    private List<AskHistoryChatBean> fullList = new ArrayList<>();
    /**
     * Filtered rows the adapter shows; item clicks index into this list.
     */
    private List<AskHistoryChatBean> chatList = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and advances after each successful response.
     */
    private int page = 1;
    private AdvisoryListAdapter advisoryListAdapter;

    @Override
    protected int setLayout() {
        return R.layout.advisory_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.empty, R.string.empty, 0, null, true);
        setTitle(getIntent().getStringExtra("title"));
        chatList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        advisoryListAdapter = new AdvisoryListAdapter(context, chatList);
        recyclerView.setAdapter(advisoryListAdapter);
        // Load-more requests the current page value, while refresh first resets it to 1 so the
        // first-page branch replaces both lists.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
        listener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume.
        page = 1;
        getList();
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    private void getList() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorAskHistoryGetFinshChat(getIntent().getStringExtra("status"), page), new RequestCallBack<AskHistoryBean>(context, refreshLayout) {
            @Override
            protected void onSuccess(AskHistoryBean askHistoryBean) {
                loadingDismiss();
                List<AskHistoryChatBean> list = askHistoryBean.getList();
                // The first page replaces both lists with the response and clears any earlier
                // no-more-data state.
                if (page == 1) {
                    fullList.clear();
                    fullList.addAll(list);
                    chatList.clear();
                    chatList.addAll(list);
                    advisoryListAdapter.setNewData(chatList);
                    advisoryListAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    // Later pages go into fullList whole, but only rows whose patient name
                    // contains the current search text, ignoring case, are appended to the
                    // adapter. For example, keyword "li" keeps a name containing "LI".
                    fullList.addAll(list);
                    String keyword = et_search.getText().toString().trim().toLowerCase();
                    List<AskHistoryChatBean> matched = new ArrayList<>();
                    for (AskHistoryChatBean worker : list) {
                        if (keyword.isEmpty() || (worker.getPatientName() != null && worker.getPatientName().toLowerCase().contains(keyword))) {
                            matched.add(worker);
                        }
                    }
                    advisoryListAdapter.addData(matched);
                    // Only an empty page ends paging; a short but non-empty page still allows
                    // another load-more.
                    if (list.size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Incremented in both branches, so after a refresh the next load-more asks for
                // page 2.
                ++page;
            }

            @Override
            protected void onFailed(String errMsg) {
                // On failure page is not advanced, so the next load-more asks for the same page
                // again.
                loadingDismiss();
            }
        });
    }

    private void listener() {
        advisoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes chatList, the filtered list actually on screen.
                bundle.putString("adviceid", String.valueOf(chatList.get(position).getAdviceId()));
                bundle.putInt("sex",chatList.get(position).getPatientSex());
                readyGo(ChatActivity.class, bundle);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds chatList from fullList on each edit. An empty keyword restores every
                // loaded row; otherwise only names containing it, ignoring case, are kept, and
                // rows with no name never match.
                String keyword = editable.toString().trim().toLowerCase();//取出编辑框中的值
                chatList.clear();
                if (keyword.isEmpty()) {
                    chatList.addAll(fullList);//恢复原始列表
                } else {
                    for (AskHistoryChatBean worker : fullList) {//遍历原始列表中的元素
                        if (worker.getPatientName() != null && worker.getPatientName().toLowerCase().contains(keyword)) {
                            //如果名字包含搜索内容
                            chatList.add(worker);//把原始列表中的该元素插入新列表中
                        }
                    }
                }
                advisoryListAdapter.setNewData(chatList);
                advisoryListAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, Util.isShouldHideInput decides from the focused view and the event
        // whether to close the soft keyboard, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when nothing consumes
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //新消息监听器
    EMMessageListener msgListener = new EMMessageListener() {
        // Any incoming message resets to the first page and reloads, replacing the list.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            page = 1;
            getList();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            Log.d("收到透传消息", messages.toString());
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            Log.d("收到已读回执", messages.toString());
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            Log.d("收到已送达回执", message.toString());
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            Log.d("消息状态变动", message.toString());
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }
    };
}
