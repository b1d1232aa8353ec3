/*
 * Drives an article search screen with three panes: a chip list of past search terms, a two-column
 * list of hot articles loaded from the server, and a paged result list inside a refresh layout.
 * initView creates the three lists and their adapters. initData then swaps in the stored history
 * and requests the hot list, so initRecycle must have run before initData touches historyAdapter.
 * Typing only records the text in searchTxt. The keyboard's search action or a tap on a history
 * chip calls search, which hides the first two panes and shows results. Tapping any article opens
 * InformationActivity with its id, and the cancel button brings the first two panes back.
 */
package com.obterex.life.information;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.WebArticleBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchInfomationActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tv_serachHint)
    TextView tv_serachHint;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.tv_detate)
    TextView tv_detate;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HistoryAdapter historyAdapter;
    private HotAdapter hotAdapter;
    private SearchAdapter searchAdapter;

    /**
     * Searched terms, newest first and without duplicates; it is saved through spUtils each time
     * it changes.
     */
    private List<String> historyList;
    /**
     * Click handlers on the hot grid read ids from this list by position, so it has to match what
     * the grid shows.
     */
    private List<WebArticleBean.ListBean> hotList;
    private List<WebArticleBean.ListBean> searchList;
    /**
     * Mirrors the edit text on every change, so the search action reads this field instead of the
     * view.
     */
    private String searchTxt = "";
    /**
     * Next page to request. It is reset to 1 before each new search and incremented after each
     * successful response, so a first search asks for page 1 and leaves 2 here.
     */
    private int page = 1;


    @Override
    protected int setLayout() {
        return R.layout.search_infomation_activity;
    }

    /**
     * The lists are created before initRecycle so each adapter starts with a non-null list to
     * bind.
     */
    @Override
    protected void initView() {
        initTopbar(R.string.infomation5, R.string.empty, 0, null, false);
        historyList = new ArrayList<>();
        hotList = new ArrayList<>();
        searchList = new ArrayList<>();

        etSearchListener();
        initRecycle();
    }

    /**
     * Uses historyAdapter, so it must run after initView has called initRecycle.
     */
    @Override
    protected void initData() {
        // Replaces the empty list made in initView, so historyAdapter is handed the stored list
        // too, even when it is empty, and shows the terms later searches add to it.
        historyList = spUtils.getHistoryList();
        historyAdapter.setNewData(historyList);
        // The history pane shows only when at least one stored term exists; a null list also hides
        // it.
        if (historyList != null && historyList.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
        }

        getHotList();
    }

    /**
     * Lays out history as wrapping chips with 5dp gaps, hot articles in a two-column grid, and
     * results in a vertical list.
     */
    private void initRecycle() {

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rv_history.setLayoutManager(chipsLayoutManager);
        rv_history.addItemDecoration(new SpacingItemDecoration(Util.dp2px(5f),
                Util.dp2px(5f)));
        historyAdapter = new HistoryAdapter(historyList);
        rv_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a past term restarts paging and passes type 1, so search does not try
                // to add the term to history again.
                page = 1;
                search(historyList.get(position), 1);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        rv_hot.setLayoutManager(gridLayoutManager);
        hotAdapter = new HotAdapter(hotList);
        rv_hot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the article id under the key "id"; the result list
                // below uses the same key.
                bundle.putString("id", hotList.get(position).getId());
                readyGo(InformationActivity.class, bundle);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(searchList);
        rv_content.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", searchList.get(position).getId());
                readyGo(InformationActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });

    }

    /**
     * Keeps searchTxt in step with the field and starts a search from the keyboard's search key.
     */
    private void etSearchListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs for setText(""), so clearing the field empties searchTxt as well.
                searchTxt = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text is consumed. Other actions, or an
                // empty field, return false and the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchTxt)) {
                        page = 1;
                        // Type 0 marks a typed search, which search adds to history after a
                        // successful response.
                        search(searchTxt, 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void getHotList() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .getHotWebArticle(), new RequestCallBack<List<WebArticleBean.ListBean>>(context) {
            @Override
            protected void onSuccess(List<WebArticleBean.ListBean> data) {
                // An empty response keeps the current list. Assigning hotList before setNewData
                // keeps the click handler's lookups on the data the grid shows.
                if (data.size() > 0) {
                    hotList = data;
                    hotAdapter.setNewData(hotList);
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }


    /**
     * Requests page `page` of articles matching the given text. The parameter hides the field of
     * the same name, so a history chip searches its own term. Callers set page to 1 first. Type 0
     * also records the term in history on success, and any other type does not.
     */
    private void search(String searchTxt, int type) {
        ll_history.setVisibility(View.GONE);
        ll_hot.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().
                        getWebArticle(searchTxt, "", page),
                new RequestCallBack<WebArticleBean>(refreshLayout) {
                    @Override
                    protected void onSuccess(WebArticleBean data) {
                        // Page 1 replaces the list, sets the empty-result view and clears any
                        // earlier no-more-data state, so a new search can page again.
                        if (page == 1) {
                            searchList = data.getList();
                            searchAdapter.setNewData(searchList);
                            searchAdapter.setEmptyView(getEmptyLayout(R.drawable.no_search));
                            refreshLayout.resetNoMoreData();
                        } else {
                            searchAdapter.addData(data.getList());
                            // An empty later page ends paging: if page 3 returns 0 items, no more
                            // data is marked.
                            if (data.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Advances after every success, even an empty page; after page 1 succeeds
                        // the next request would be page 2.
                        page++;

                        if (type == 0) {//搜索
                            // Linear duplicate check: searching "x" when "x" is already in history
                            // neither adds it again nor moves it to the front.
                            boolean isAdd = true;
                            for (String str : historyList) {
                                if (str.equals(searchTxt)) {
                                    isAdd = false;
                                    break;
                                }
                            }
                            if (isAdd) {
                                // Newest term goes first. historyList is the adapter's list, so
                                // notifyDataSetChanged shows this add.
                                historyList.add(0, searchTxt);
                                spUtils.putHistoryList(historyList);
                                historyAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                    }
                });

    }


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * One handler serves the four bound views and tells them apart by view id.
     */
    @OnClick({R.id.rl_search, R.id.tv_cancle, R.id.iv_clean, R.id.tv_detate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                // Tapping the search bar swaps the hint for the editable field, focuses it and
                // raises the keyboard.
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search, context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancle:
                // Clearing the text resets searchTxt through the watcher. The screen then returns
                // to the history and hot panes, and the results stay in the adapter, hidden.
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);

                refreshLayout.setVisibility(View.GONE);
                // History reappears only if it holds a term, matching the check in initData.
                if (historyList.size() > 0) {
                    ll_history.setVisibility(View.VISIBLE);
                }
                ll_hot.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clean:
                et_search.setText("");
                break;
            case R.id.tv_detate:
                // Clears the list in place rather than replacing it, so the adapter's list empties
                // with it. The empty list is also saved, so the history stays gone on the next
                // start.
                historyList.clear();
                spUtils.putHistoryList(historyList);
                historyAdapter.notifyDataSetChanged();
                ll_history.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Shows each term as a padded, outlined text chip. The item root is set to wrap its content so
     * the chips layout can fit several per row.
     */
    private class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistoryAdapter(@Nullable List<String> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            LinearLayout ll_view = helper.getView(R.id.ll_view);
            ll_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView textview = helper.getView(R.id.textview);
            textview.setPadding(Util.dp2px(10f), Util.dp2px(8f), Util.dp2px(10f), Util.dp2px(8f));
            textview.setBackgroundResource(R.drawable.frame_dcdcdc_line_4);
            textview.setText(item);
        }
    }

    /**
     * 搜索
     */
    private class SearchAdapter extends BaseQuickAdapter<WebArticleBean.ListBean, BaseViewHolder> {

        public SearchAdapter(@Nullable List<WebArticleBean.ListBean> data) {
            super(R.layout.item_information_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WebArticleBean.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            ShapedImageView iv_pic = helper.getView(R.id.iv_pic);
            // Width is getDisplay("w") less 30dp, and height is that width times 13/23 by integer
            // division; a width of 990px gives 12870/23 = 559px.
            iv_pic.setLayoutParams(new LinearLayout.LayoutParams(Util.getDisplay("w") - Util.dp2px(30f),
                    (Util.getDisplay("w") - Util.dp2px(30f)) * 13 / 23));
            GlideUtil.glideLoad(context, item.getTitlepic(), iv_pic, 2);
            helper.setText(R.id.tv_seeNum, item.getOrdernum());
            // The create time is first formatted to a full date-time string, then reformatted to
            // show the date alone.
            String times = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime());
            helper.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", times));
        }
    }

    /**
     * 热门
     */
    private class HotAdapter extends BaseQuickAdapter<WebArticleBean.ListBean, BaseViewHolder> {

        public HotAdapter(@Nullable List<WebArticleBean.ListBean> data) {
            super(R.layout.item_hot_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WebArticleBean.ListBean item) {
            // Numbers rows from 1 by adapter position. Positions 0 to 2 show 1 to 3 in the
            // highlight colour, and later rows use the plain colour.
            TextView tv_number = helper.getView(R.id.tv_number);
            tv_number.setText(String.valueOf((helper.getAdapterPosition() + 1)));
            if (helper.getAdapterPosition() < 3) {
                tv_number.setTextColor(getResources().getColor(R.color.color_f3b96c));
            } else {
                tv_number.setTextColor(getResources().getColor(R.color.color_cccccc));
            }
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
