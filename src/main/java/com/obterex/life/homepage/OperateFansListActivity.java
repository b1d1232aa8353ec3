/*
 * Lists the fans of the doctor whose id is in spUtils, with name search and multi-select, then
 * sends the chosen entries to InviteSeeDocActivity. initData fetches one page for that id and the
 * current realname filter; page 1 replaces the list and clears the selection. list and selectList
 * are shared state. Row taps and the select-all button keep each bean's select flag, selectList,
 * the all-selected icon and the "selected/total" counter in step. Touch dispatch hides the
 * keyboard when a press lands outside the focused input.
 */
package com.obterex.life.homepage;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.FansListBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperateFansListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_serachHint)
    TextView tv_serachHint;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;
    @BindView(R.id.tv_selectNum)
    TextView tv_selectNum;
    private int page = 1;
    private RecyclerViewAdapter adapter;
    /**
     * list is what the adapter shows; selectList is always an ArrayList and holds the beans whose
     * select flag is set.
     */
    private List<FansListBean> list, selectList;
    /**
     * Mirrors the search box on each keystroke and is sent with every request, so an empty box
     * means no name filter is applied.
     */
    private String realname = "";

    @Override
    protected int setLayout() {
        return R.layout.fans_amount_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.fansAmount2, R.string.empty, R.color.color_666666, null, false);
        ll_operate.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        selectList = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more is switched off, so the list normally changes only through refresh, search,
        // cancel and the first load, each starting at page 1.
        refreshLayout.setEnableLoadMore(false);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only updates the filter and the clear icon; nothing is fetched until the
                // search key is pressed.
                realname = s.toString();
                if (TextUtils.isEmpty(realname)) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query does not search, and returning false lets the default editor
                    // handling take the action.
                    if (!TextUtils.isEmpty(realname)) {
                        page = 1;
                        initData();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        String id = spUtils.getDoctorInfoBean().getId();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getFanseList(id, page, realname), new RequestCallBack<List<FansListBean>>(refreshLayout) {

            @Override
            protected void onSuccess(List<FansListBean> fansListBeans) {
                loadingDismiss();
                // Trace: a page-1 response of 15 beans replaces list, empties the selection,
                // resets the select-all icon and shows "0/15".
                if (page == 1) {
                    list = fansListBeans;
                    selectList.clear();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                    iv_select.setImageResource(R.drawable.circle_no_select);
                    tv_selectNum.setText(selectList.size() + "/" + list.size());
                } else {
                    adapter.addData(fansListBeans);
                    if (fansListBeans.size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                page++;
            }

            @Override
            protected void onFailed(String errorMsg) {
                // The loading indicator is dismissed on failure as well as on success.
                loadingDismiss();
            }
        });
    }

    @OnClick({R.id.LL_next, R.id.rl_search, R.id.iv_clean, R.id.tv_cancle, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LL_next:
                // At least one fan must be selected before moving on; otherwise a toast is shown.
                if (selectList.size() > 0) {
                    seeDoctor();
                } else {
                    ToastUtil.showToast("请选择患者");
                }
                break;

            case R.id.iv_clean:
                // setText("") runs the text watcher, which empties realname and hides this clear
                // icon, but it does not reload the list.
                et_search.setText("");
                break;

            case R.id.rl_search:
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                // The field must be focusable in touch mode and focused before the keyboard can be
                // opened on it.
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search, context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_cancle:
                // Clearing the text runs the watcher synchronously, so realname is already empty
                // when initData sends the unfiltered request.
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);
                page = 1;
                initData();
                break;

            case R.id.iv_select:
                // Toggle: if every item is selected, everything is deselected; otherwise
                // everything is selected. With 3 of 5 selected, all 5 become selected and the
                // counter reads "5/5". On an empty list, 0 equals 0, so the counter shows "0/0".
                if (selectList.size() == list.size()) {
                    selectList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    iv_select.setImageResource(R.drawable.circle_no_select);
                } else {
                    // The selection is cleared before the loop so beans that were already selected
                    // are not added twice.
                    selectList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(true);
                        selectList.add(list.get(i));
                    }
                    iv_select.setImageResource(R.drawable.circle_select);
                }
                adapter.notifyDataSetChanged();
                tv_selectNum.setText(selectList.size() + "/" + list.size());
                break;
        }
    }

    private void seeDoctor() {
        Bundle bundle = new Bundle();
        // The cast holds because selectList is created as an ArrayList and never reassigned.
        bundle.putSerializable("fansList", (Serializable) selectList);
        readyGo(InviteSeeDocActivity.class, bundle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selecting a row adds it and switches the select-all icon on only if a scan finds every
        // bean selected; deselecting removes it and always switches that icon off.
        if (!list.get(position).isSelect()) {
            list.get(position).setSelect(true);
            selectList.add(list.get(position));
            boolean flag = true;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {

                } else {
                    flag = false;
                }
            }
            if (flag) {
                iv_select.setImageResource(R.drawable.circle_select);
            }
        } else {
            list.get(position).setSelect(false);
            selectList.remove(list.get(position));
            iv_select.setImageResource(R.drawable.circle_no_select);
        }
        tv_selectNum.setText(selectList.size() + "/" + list.size());
        adapter.notifyDataSetChanged();
    }

    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a press-down checks for hiding the keyboard, and it is then passed on through
        // normal activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (Util.isShouldHideInput(v, ev)) {//判断用户点击的是否是输入框以外的区域

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//获取输入法管理对象

                if (imm != null)

                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏输入法键盘

            }

            return super.dispatchTouchEvent(ev);

        }

        // Other events go straight to the window and fall back to onTouchEvent, the same steps the
        // platform's activity dispatch takes apart from its press-down step.
        if (getWindow().superDispatchTouchEvent(ev)) {

            return true;

        }

        return onTouchEvent(ev);

    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<FansListBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<FansListBean> data) {
            super(R.layout.item_fans_amount, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FansListBean listBean) {
            ImageView iv_select = helper.getView(R.id.iv_select);
            iv_select.setVisibility(View.VISIBLE);
            // The row's check icon follows the bean's flag, so the notifyDataSetChanged calls
            // after a toggle redraw every icon.
            if (listBean.isSelect()) {
                iv_select.setImageResource(R.drawable.circle_select);
            } else {
                iv_select.setImageResource(R.drawable.circle_no_select);
            }
            GlideUtil.glideLoadHead(context, listBean.getImg(), (ImageView) helper.getView(R.id.avatar));
            helper.setText(R.id.tv_name, listBean.getUsername());
            helper.setText(R.id.tv_time, listBean.getCreatetime());
            // The type label is always left blank.
            helper.setText(R.id.tv_type, "");
        }
    }
}
