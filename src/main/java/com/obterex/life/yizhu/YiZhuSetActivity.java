/*
 * Lists the logged-in doctor's assistants and leads to YiZhuAddActivity to edit or add one. The
 * list is fetched in onResume, so it loads on first show and again whenever the user comes back
 * from the edit screen. Results go into yiZhuList, the same list object the adapter was built
 * with. Tapping a row passes that row's bean on.
 */
package com.obterex.life.yizhu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.YiZhuBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 医助设置：医生的医助列表。点一行进入YiZhuAddActivity编辑（"yizhu"），"添加医助"新增；
 * 回到本页时重新加载列表。
 */
public class YiZhuSetActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_yizhu)
    RecyclerView rv_yizhu;

    private YiZhuListAdapter yiZhuListAdapter;
    /**
     * Shared with the adapter. onItemClick indexes it by adapter position, so it must hold exactly
     * what the adapter shows.
     */
    private List<YiZhuBean> yiZhuList;

    @Override
    protected int setLayout() {
        return R.layout.yizhu_set_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        // This screen takes no EventBus events; refreshing relies on onResume instead.
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.signin_yizhu_set, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_yizhu.setLayoutManager(layoutManager);
        yiZhuList = new ArrayList<>();
        yiZhuListAdapter = new YiZhuListAdapter(yiZhuList);
        rv_yizhu.setAdapter(yiZhuListAdapter);
        yiZhuListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Loading here rather than in initData means every return to the screen fetches again, for
     * example after an assistant was saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getYizhuList();
    }

    private void getYizhuList() {
        // The request is keyed by the stored doctor's id, and the callback copies the answer into
        // the shared list.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getYizhuList(spUtils.getDoctorInfoBean().getId()),
                new RequestCallBack<List<YiZhuBean>>(context) {
                    @Override
                    protected void onSuccess(List<YiZhuBean> result) {
                        // Clearing first replaces the rows instead of appending, so repeated
                        // onResume calls never duplicate entries; a null result leaves the list
                        // empty.
                        yiZhuList.clear();
                        if (result != null) {
                            yiZhuList.addAll(result);
                        }
                        if (yiZhuList.size() == 0) {
                            // BaseQuickAdapter displays this view only while its data is empty.
                            yiZhuListAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                        }
                        // Hands the same list object back in, which makes the adapter redraw from
                        // its current contents.
                        yiZhuListAdapter.setNewData(yiZhuList);
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Passes the tapped assistant, serialised, under "yizhu". The add button's launch carries
        // no bundle.
        bundle.putSerializable("yizhu", yiZhuList.get(position));
        readyGo(YiZhuAddActivity.class, bundle);
    }

    @OnClick(R.id.tv_addYizhu)
    public void onClick(View view) {
        readyGo(YiZhuAddActivity.class);
    }

    private class YiZhuListAdapter extends BaseQuickAdapter<YiZhuBean, BaseViewHolder> {

        public YiZhuListAdapter(List<YiZhuBean> data) {
            super(R.layout.item_yizhu_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, YiZhuBean item) {
            // Any role other than "1", including null, shows the second label.
            holder.setText(R.id.tv_yizhuname, item.getName());
            holder.setText(R.id.tv_yizhuPhone, item.getPhone());
            // 权限与YiZhuAddActivity的两个选项对应：role 1 为tv_class1，0 为tv_class2
            holder.setText(R.id.tv_yizhuRole, "1".equals(item.getRole()) ? R.string.lay2_tv_class1 : R.string.lay2_tv_class2);
        }
    }
}
