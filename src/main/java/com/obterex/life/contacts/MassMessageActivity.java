/*
 * Shows a paged, searchable list of contacts that the user can tick one at a time or all at once,
 * then passes the ticked contacts to MassSendActivity. initData requests the current page for the
 * search text in txt; on success it either replaces the list (page 1) or appends to the adapter,
 * then advances page. Pull-to-refresh, a submitted search and cancelling the search all reset page
 * to 1 before loading, while load-more keeps the current page. Selection is held twice, as each
 * ContactBean's select flag and as the selectList collection, so onItemClick and the select-all
 * toggle update both and then refresh the selected/total counter in tv_selectNum.
 */
package com.obterex.life.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ContactBean;
import com.obterex.baselibrary.bean.ContactsBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MassMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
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
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_selectNum)
    TextView tv_selectNum;
    private RecyclerViewAdapter adapter;
    /**
     * Contacts backing the adapter; on each page-1 response this field is reassigned to the
     * server's list rather than cleared, and that new list is handed to the adapter.
     */
    private List<ContactBean> list;
    /**
     * Contacts the user has ticked, kept in step with each bean's select flag; it is emptied
     * whenever page 1 reloads, so selections never survive a refresh or a new search.
     */
    private List<ContactBean> selectList;
    /**
     * Latest search box text, updated on every keystroke and sent by initData as typed, even when
     * the user has not submitted a search.
     */
    private String txt = "";
    /**
     * Next page to request; set to 1 before a fresh load and incremented after every successful
     * response, including page 1.
     */
    private int page=1;
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.mass_message_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.contacts1, R.string.empty, 0, null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        selectList = new ArrayList<>();
        // The adapter starts with this empty list; page-1 responses later give it a different list
        // through setNewData.
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Refresh restarts from page 1; load-more asks for whatever page was left by the last
        // successful response.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Only records the text and toggles the clear icon; typing alone does not query the
        // server.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txt = charSequence.toString();
                if (TextUtils.isEmpty(txt)) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action with non-empty text reloads from page 1; returning
                // false otherwise leaves the action to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(txt)) {
                        page=1;
                        initData();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Sends the current txt and page. The refresh layout is passed to the callback, which
        // presumably ends the refresh or load-more spinner.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getcontacts(txt,page,null), new RequestCallBack<ContactsBean>(refreshLayout) {
            @Override
            protected void onSuccess(ContactsBean data) {
                // A page-1 response replaces the list, drops all selections and resets the header
                // icon and the no-more-data state; for example, 20 returned contacts show "0/20".
                if (page==1) {
                    list = data.getList();
                    selectList.clear();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    iv_select.setImageResource(R.drawable.circle_no_select);
                    tv_selectNum.setText(selectList.size()+"/"+list.size());
                    refreshLayout.resetNoMoreData();
                } else {
                    // Later pages are appended. An empty page marks the end so load-more stops;
                    // otherwise the counter and header icon are refreshed, because the new rows
                    // are unticked.
                    adapter.addData(data.getList());
                    if (data.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        tv_selectNum.setText(selectList.size()+"/"+list.size());
                        iv_select.setImageResource(R.drawable.circle_no_select);
                    }
                }
                // After page 1 loads, page becomes 2, so the next load-more asks for page 2.
                page++;
            }

            @Override
            protected void onFailed(String data) {

            }
        });
    }

    @OnClick({R.id.rl_search, R.id.tv_cancle, R.id.iv_clean, R.id.iv_select,R.id.LL_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps the hint for the editable search box, focuses it and opens the keyboard.
            case R.id.rl_search:
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search, context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clean:
                // Clearing the text fires the watcher, which empties txt and hides this icon, but
                // no reload happens until a search is submitted.
                et_search.setText("");
                break;
            case R.id.tv_cancle:
                // setText("") empties txt through the watcher, so the page-1 reload below fetches
                // the list without a search term.
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);
                Util.HideSoftKeyboard(context, et_search);
                page=1;
                initData();
                break;
            // Toggles select-all. When every row is already ticked, everything is unticked;
            // otherwise selectList is rebuilt from scratch so no contact is added twice. For
            // example, 3 of 10 ticked becomes 10 of 10. An empty list takes the untick branch
            // because 0 equals 0.
            case R.id.iv_select:
                if (selectList.size()==list.size()){
                    selectList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    iv_select.setImageResource(R.drawable.circle_no_select);
                }else {
                    selectList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(true);
                        selectList.add(list.get(i));
                    }
                    iv_select.setImageResource(R.drawable.circle_select);
                }
                // The flags changed on the beans themselves, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
                tv_selectNum.setText(selectList.size()+"/"+list.size());
                break;
            case R.id.LL_next:
                // At least one contact must be ticked before moving on; otherwise a toast is
                // shown.
                if (selectList.size()<=0){
                    ToastUtil.showToast("请选择就诊人");
                    return;
                }
                Bundle bundle = new Bundle();
                // selectList is an ArrayList, so the cast holds; MassSendActivity reads it back
                // under the same "selectList" key.
                bundle.putSerializable("selectList", (Serializable) selectList);
                readyGo(MassSendActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!list.get(position).isSelect()) {
            list.get(position).setSelect(true);
            selectList.add(list.get(position));

            ////判断是否全部选中
            boolean isAll = true;
            // Scans every row so the header icon only shows all-selected when no row remains
            // unticked.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isSelect()) {
                    isAll = false;
                    break;
                }
            }
            if (isAll) {
                iv_select.setImageResource(R.drawable.circle_select);
            }

        } else {
            list.get(position).setSelect(false);
            // remove(Object) finds the bean through its equals method; unticking any single row
            // always clears the header's all-selected icon.
            selectList.remove(list.get(position));
            iv_select.setImageResource(R.drawable.circle_no_select);
        }
        tv_selectNum.setText(selectList.size()+"/"+list.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Row adapter; each row's tick icon reflects the bean's select flag, so redraws are enough to
     * show selection changes.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<ContactBean> data) {
            super(R.layout.item_contacts_more_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactBean item) {
            helper.setGone(R.id.iv_select, true);
            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_select, R.drawable.circle_select);
            } else {
                helper.setImageResource(R.id.iv_select, R.drawable.circle_no_select);
            }
            TextView tv_age = (TextView) helper.getView(R.id.tv_age);
            helper.setText(R.id.tv_name, item.getRealname());
            tv_age.setVisibility(View.VISIBLE);
            tv_age.setText(item.getAgeDescribe());
            Drawable drawable = null;
            // Sex 0 gets the man avatar and badge; every other value gets the woman avatar and
            // badge.
            if (item.getSex() == 0) {
                helper.setImageResource(R.id.avatar, R.drawable.man_icon);
                drawable = context.getResources().getDrawable(R.drawable.men);
            } else {
                helper.setImageResource(R.id.avatar, R.drawable.woman_icon);
                drawable = context.getResources().getDrawable(R.drawable.women);
            }
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the badge would not appear at the intended 12dp square.
            drawable.setBounds(0, 0, Util.dp2px(12), Util.dp2px(12));
            tv_age.setCompoundDrawables(null, null, drawable, null);
            tv_age.setCompoundDrawablePadding(Util.dp2px(4));
            // createtime is parsed with the full date-time pattern and rendered back as date only,
            // followed by two spaces and the focus type.
            String time = TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss",item.getCreatetime()));
            helper.setText(R.id.tv_time, time+"  "+item.getFocustype());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
