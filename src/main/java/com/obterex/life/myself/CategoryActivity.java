/*
 * Department picker. initView sets up a vertical list with an empty adapter, and initData requests
 * the departments for the intent's hospitalid. The success callback sorts them and hands them to
 * the adapter, whose rows show a letter header at the start of each letter group. Tapping a row
 * returns that department with RESULT_OK and closes the screen.
 */
package com.obterex.life.myself;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CategoryBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择科室
 * The departments of the hospital given in "hospitalid", by letter; the one tapped goes back to
 * AuthenticationActivity1 as "categoryBean".
 */
public class CategoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the network result; onItemClick indexes into it, which works because the adapter
     * is given this same list after sorting.
     */
    private List<CategoryBean> list;
    private RecyclerAdapter adapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.category_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.profile_category_title, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getCategoryList();
    }

    private void getCategoryList() {
        // getStringExtra returns null when the extra is absent, and the request is then made with
        // null as the hospital id.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getCategoryList(getIntent().getStringExtra("hospitalid")),
                new RequestCallBack<List<CategoryBean>>(context) {
                    @Override
                    protected void onSuccess(List<CategoryBean> categoryBeans) {
                        list = categoryBeans;
                        // Sorting before setNewData keeps list and the adapter data in the same
                        // order, and the header logic in convert relies on entries with equal
                        // letters being adjacent after this sort.
                        Collections.sort(list, new PinyinComparator());
                        adapter.setNewData(list);
                        // The empty view is set only on success, so an empty result shows the
                        // no-data image.
                        adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    }

                    // A failure leaves list empty with no empty view set, so the screen stays
                    // blank.
                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("categoryBean", list.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //科室列表，每个字母的第一项显示字母
    private class RecyclerAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

        public RecyclerAdapter(List<CategoryBean> data) {
            super(R.layout.item_category_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryBean item) {
            int position = getData().indexOf(item);
            holder.setText(R.id.tv_letter, item.getLetters());
            // The header shows on the first row and wherever the letters change: for letters A, A,
            // B it shows at positions 0 and 2 and is hidden at 1.
            holder.setGone(R.id.tv_letter, position == 0 || !getData().get(position - 1).getLetters().equals(item.getLetters()));
            holder.setText(R.id.tv_title, item.getTitle());
        }
    }
}
