/*
 * Searches the server for diseases by keyword and lists their titles. Tapping a row wraps that
 * disease's id and title in a DoctorStrongBean and returns it as the activity result. The
 * keyboard's search action starts each query. The success callback replaces the list field and the
 * adapter data together, and onItemClick reads rows from that same list, so the two must stay in
 * step.
 */
package com.obterex.life.myself;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CategoryDiseaseBean;
import com.obterex.baselibrary.bean.DoctorStrongBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索擅长疾病
 * The disease tapped goes back to SkilledActivity as "doctorStrongBean".
 */
public class SkilledSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the rows the adapter shows. Each search replaces it wholesale, so the position passed
     * to onItemClick indexes the current results.
     */
    private List<CategoryDiseaseBean.ListBean.DiseaseBean> list;
    private RecyclerAdapter adapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.skilled_search_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.profile_skilled_search_title, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty so the adapter has a list before any search returns.
        list = new ArrayList<>();
        adapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with a non-empty keyword starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A keyword of only spaces trims to empty and falls through to return false,
                    // which leaves the action to the editor.
                    if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        hideKeyboard();
                        search(et_search.getText().toString().trim());
                        // Returning true marks the search action as consumed.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void search(String keyword) {
        // Each call sends one request, and whichever response arrives last is what the list shows.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().skilledSearch(keyword),
                new RequestCallBack<List<CategoryDiseaseBean.ListBean.DiseaseBean>>(context) {
                    @Override
                    protected void onSuccess(List<CategoryDiseaseBean.ListBean.DiseaseBean> diseaseBeans) {
                        // Keeps list pointing at the adapter's data, so onItemClick reads the same
                        // rows that are on screen.
                        list = diseaseBeans;
                        adapter.setNewData(list);
                        // The empty view is set only after the first response. A search with no
                        // hits shows the no_data image, while the screen stays blank before any
                        // search.
                        adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only id and title are copied from the disease; no other field is carried into the
        // result.
        DoctorStrongBean bean = new DoctorStrongBean();
        bean.setId(list.get(position).getId());
        bean.setTitle(list.get(position).getTitle());
        Intent intent = new Intent();
        intent.putExtra("doctorStrongBean", bean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //疾病列表
    private class RecyclerAdapter extends BaseQuickAdapter<CategoryDiseaseBean.ListBean.DiseaseBean, BaseViewHolder> {

        /**
         * Each row uses textview_layout and shows only the disease title in its textview.
         */
        public RecyclerAdapter(List<CategoryDiseaseBean.ListBean.DiseaseBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryDiseaseBean.ListBean.DiseaseBean item) {
            holder.setText(R.id.textview, item.getTitle());
        }
    }
}
