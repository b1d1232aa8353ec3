/*
 * Lets the user search prescription templates by name in a paged, pull-to-refresh list and open
 * one for editing. Typing only updates realname and the clear icon. A request is sent by the
 * keyboard's search key, by cancelling the search, or by pulling the list. initData replaces the
 * list on page 1 and appends later pages. Subclasses reuse the flow by overriding onItemClick and
 * showEdit and by reading tempList, root_view and type.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.TemplateBean;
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

/**
 * 处方模板搜索：按名称搜索模板，点击进入模板编辑
 */
public class TemplateSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tv_serachHint)
    TextView tv_serachHint;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * Becomes the adapter's own list once a first page loads, so appended pages land here too and
     * item positions index into it; subclasses look up tapped items through it.
     */
    protected List<TemplateBean.ListBean> tempList = new ArrayList<>();
    /**
     * Next page to load; set back to 1 before every fresh search and advanced only after a
     * successful response.
     */
    private int page = 1;
    /**
     * The current search text, sent as the query; an empty value is still sent on refresh or
     * cancel.
     */
    private String realname = "";
    /**
     * 模板类型（0内服 1外用 2西药），-1为全部
     */
    protected int type = -1;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.template_search_activity;
    }

    @Override
    protected void initView() {
        // Only the top bar title depends on type; the search request does not include it.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            initTopbar(R.string.template14, R.string.empty, 0, null, false);
        } else if (type == 1) {
            initTopbar(R.string.template15, R.string.empty, 0, null, false);
        } else if (type == 2) {
            initTopbar(R.string.template16, R.string.empty, 0, null, false);
        } else {
            initTopbar(R.string.template1, R.string.empty, 0, null, false);
        }
        tv_serachHint.setText("搜索模板");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored on every keystroke, but no search runs until the search key is pressed.
                realname = charSequence.toString();
                if (TextUtils.isEmpty(realname)) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //搜索键：有内容时才搜索
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // An empty query is not searched and returns false, leaving the key event to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(realname)) {
                page = 1;
                initData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        // The server filters only by realname and page.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getTemplateList(page, realname),
                new RequestCallBack<TemplateBean>(context, refreshLayout) {
                    @Override
                    protected void onSuccess(TemplateBean bean) {
                        // Hides the keyboard after every successful load, load-more included.
                        Util.HideSoftKeyboard(context, et_search);
                        // Page 1 replaces the rows and re-enables load-more; a later page with no
                        // items, say page 2 returning 0, marks the end of the list.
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
                    protected void onFailed(String msg) {

                    }
                });
    }

    @OnClick({R.id.rl_search, R.id.tv_cancle, R.id.iv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Setting empty text fires onTextChanged, which hides this icon; the list is not
                // reloaded.
                et_search.setText("");
                break;
            case R.id.rl_search:
                // Swaps the hint for a focused edit box and opens the keyboard; no request is made
                // yet.
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search, context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancle:
                // Cancel empties the query, restores the hint and reloads page 1 with the empty
                // query.
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);
                Util.HideSoftKeyboard(context, et_search);
                page = 1;
                initData();
                break;
        }
    }

    /**
     * 打开模板编辑：西药模板（usetype 2）用TemplateEdit2Activity，中药用TemplateEdit1Activity
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole item travels serialized, along with its usetype as "type" and isEdit set to
        // true.
        TemplateBean.ListBean item = tempList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", item.getUsetype());
        bundle.putBoolean("isEdit", true);
        bundle.putSerializable("item", item);
        if (item.getUsetype() == 2) {
            readyGo(TemplateEdit2Activity.class, bundle);
        } else {
            readyGo(TemplateEdit1Activity.class, bundle);
        }
    }

    /**
     * 行上是否显示“编辑”
     */
    protected boolean showEdit() {
        return true;
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {
        private RecyclerViewAdapter(List<TemplateBean.ListBean> data) {
            super(R.layout.item_template_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateBean.ListBean item) {
            // setGone shows tv_edit when showEdit returns true and removes it from the layout
            // otherwise; SelectTemplateSearchActivity returns false.
            helper.setGone(R.id.tv_edit, showEdit());
            helper.setText(R.id.tv_temp_name, item.getTitle());
            helper.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime())));
            StringBuffer stringBuffer = new StringBuffer();
            // A template without a medicine list shows an empty line instead of failing.
            if (item.getMedicine() != null) {
                for (int i = 0; i < item.getMedicine().size(); i++) {
                    if (i > 0) {
                        stringBuffer.append(",  ");
                    }
                    stringBuffer.append(item.getMedicine().get(i).getTitle() + " " + item.getMedicine().get(i).getAmount()
                            + item.getMedicine().get(i).getUnit());
                }
            }
            helper.setText(R.id.tv_medicine, stringBuffer.toString());
            // With a pharmacy name the label is green, showing the pharmacy alone when serverType
            // is 1 and otherwise "kind | pharmacy", for example "K | P". Without a name the label
            // turns red and asks the user to set the pharmacy through edit.
            if (!TextUtils.isEmpty(item.getPharmacyname())) {
                if (item.getServerType() == 1) {
                    helper.setText(R.id.tv_hospital, item.getPharmacyname());
                } else {
                    helper.setText(R.id.tv_hospital, item.getKindname() + " | " + item.getPharmacyname());
                }
                helper.setTextColor(R.id.tv_hospital, getResources().getColor(R.color.color_41ce8c));
            } else {
                helper.setText(R.id.tv_hospital, "未设置药房信息，请点击编辑设置");
                helper.setTextColor(R.id.tv_hospital, getResources().getColor(R.color.color_fb3840));
            }
        }
    }
}
