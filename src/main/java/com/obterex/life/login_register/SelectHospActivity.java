/*
 * Lets the user pick a medical institution for the region id passed in the "id" extra and hands
 * the choice back to the caller. initView builds the list and its adapter over one shared list.
 * initData loads the hospitals into that list. A tap on a row puts that row's title, id and
 * address into the result intent and closes the screen. A failed load changes nothing on screen.
 */
package com.obterex.life.login_register;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.HospitalListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医疗机构：列出"id"（区域id）下的医疗机构，点选后把名称（hosp）、id（hospId）和地址（address）
 * 带回（RESULT_OK）。
 */
public class SelectHospActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_hosp)
    RecyclerView rv_hosp;

    /**
     * hospList is the same list object the adapter is built on, so the position given to
     * onItemClick indexes the rows that are shown.
     */
    private HospListAdapter hospListAdapter;
    private List<HospitalListBean> hospList;

    @Override
    protected int setLayout() {
        return R.layout.select_hosp_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.signin_select_hosp, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_hosp.setLayoutManager(layoutManager);
        hospList = new ArrayList<>();
        hospListAdapter = new HospListAdapter(hospList);
        rv_hosp.setAdapter(hospListAdapter);
        hospListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The region id comes from the caller's "id" extra; if that extra is missing,
        // getStringExtra gives null and null goes into the request.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getRegionHospitalList(getIntent().getStringExtra("id")),
                new RequestCallBack<List<HospitalListBean>>(context) {
                    @Override
                    protected void onSuccess(List<HospitalListBean> result) {
                        // Clearing first keeps a repeated load from doubling the rows, and a null
                        // result is treated as no hospitals at all.
                        hospList.clear();
                        if (result != null) {
                            hospList.addAll(result);
                        }
                        // The empty picture is set only when the load returned nothing.
                        if (hospList.size() == 0) {
                            hospListAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                        }
                        hospListAdapter.setNewData(hospList);
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No header rows are added to this adapter, so the adapter position is the index into
        // hospList.
        HospitalListBean bean = hospList.get(position);
        Intent intent = new Intent();
        intent.putExtra("hosp", bean.getTitle());
        intent.putExtra("hospId", bean.getId());
        intent.putExtra("address", bean.getAddress());
        // setResult must come before finish so that the caller's onActivityResult gets RESULT_OK
        // and the three extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fills each row of item_select_hosp_layout with the title and address. The id is not shown
     * and travels only in the result intent.
     */
    private class HospListAdapter extends BaseQuickAdapter<HospitalListBean, BaseViewHolder> {

        public HospListAdapter(List<HospitalListBean> data) {
            super(R.layout.item_select_hosp_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HospitalListBean item) {
            holder.setText(R.id.tv_hospName, item.getTitle());
            holder.setText(R.id.tv_hospAddress, item.getAddress());
        }
    }
}
