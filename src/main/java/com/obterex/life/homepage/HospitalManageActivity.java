/*
 * Shows the doctor's consultation hospitals in a pull-to-refresh list and lets the user add, edit,
 * delete or pick one. initView builds the popup, list and adapter, and initData then fetches the
 * list from the server, gives each entry a display color and hands the list to the adapter. Adding
 * and editing both open AddHospitalActivity with request code 107, and a successful return reloads
 * the list. Deleting goes through HospitalDelPopup, which calls back into onDelateHospital. When
 * the screen is started with the "select" extra, tapping a row returns that hospital to the
 * caller.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.VisitHospListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.HospitalDelPopup;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HospitalManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, HospitalDelPopup.DelateHospital {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerAdapter recyclerAdapter;
    private List<VisitHospListBean> hospList;
    private HospitalDelPopup hospitalDelPopup;
    /**
     * Eight hex colors that initData hands out by position; each must be a string Color.parseColor
     * accepts, because the adapter parses it.
     */
    private String[] colors={"#177cb0","#d9b612","#789263","#7279c5","#f3b96c","#dd5a39","#97c576","#77c6f0"};

    @Override
    protected int setLayout() {
        return R.layout.hospital_manage_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.visitSet1, R.string.empty, 0,null,true);

        // The popup is built once with this activity as its callback, so a confirmed delete comes
        // back through onDelateHospital with the position given to showPopupWindow.
        hospitalDelPopup=new HospitalDelPopup(context,root_view,this);

        hospList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new RecyclerAdapter(hospList);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemChildClickListener(this);
        recyclerAdapter.setOnItemClickListener(this);

        // Only pull-down refresh is used, and it reruns initData to reload the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getvisitSetHospList(),
                new RequestCallBack<List<VisitHospListBean>>(refreshLayout) {
            @Override
            protected void onSuccess(List<VisitHospListBean> beans) {
                // The adapter is given this same list object below, so later changes made through
                // hospList, such as the removal in detate, also change the rows it draws.
                hospList = beans;

                // colors are assigned from the last item backwards; overflow items reuse the last color
                for (int i = 0; i < hospList.size(); i++) {
                    if (i<colors.length){
                        hospList.get(hospList.size()-1-i).setColor(colors[i]);
                    }else{
                        hospList.get(hospList.size()-1-i).setColor(colors[colors.length-1]);
                    }
                }

                recyclerAdapter.setNewData(hospList);
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @OnClick({R.id.rl_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
                // Once seven hospitals are loaded, the add form is not opened and a toast states
                // the limit instead.
                if (hospList.size()<7){
                    readyGoForResult(AddHospitalActivity.class, 107);
                }else{
                    ToastUtil.showToast("坐诊机构最多只能添加7个");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 107 is used for both adding and editing, so either screen returning
        // RESULT_OK triggers a full reload, which also reassigns the colors.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                // Edit sends the tapped bean under the key "VisitHospListBean", so the add screen
                // receives the existing entry.
                bundle.putSerializable("VisitHospListBean", hospList.get(position));
                readyGoForResult(AddHospitalActivity.class, 107, bundle);
                break;
            case R.id.tv_delate:
                hospitalDelPopup.showPopupWindow(position);
                break;
        }
    }

    @Override
    public void onDelateHospital(int pos) {
        // The popup passes back a list position; the bean's server id is read here, and the
        // position is kept for the local removal.
        detate(hospList.get(pos).getId(),pos);
    }

    private void detate(String id,int pos){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().delateRegAskAddress(id),
                new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                // On success the row is removed locally instead of reloading the list, so the
                // remaining rows keep the colors they already had.
                hospList.remove(pos);
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row taps do nothing unless the caller set "select" to true; in that case the id and
        // hospital name are returned as extras and the screen closes.
        if (getIntent().getBooleanExtra("select",false)){
            Intent intent=new Intent();
            intent.putExtra("id",hospList.get(position).getId());
            intent.putExtra("hospitalname",hospList.get(position).getHosHospitalname());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private class RecyclerAdapter extends BaseQuickAdapter<VisitHospListBean, BaseViewHolder> {

        public RecyclerAdapter(List<VisitHospListBean> data) {
            super(R.layout.item_hosp_manage_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisitHospListBean bean) {
            helper.setText(R.id.tv_hospital, bean.getHosHospitalname());
            helper.setText(R.id.tv_address, bean.getAddress());
            ImageView iv_color=helper.getView(R.id.iv_color);
            // Color.parseColor throws on a null or malformed string, so this depends on initData
            // having set a color on every bean.
            iv_color.setBackgroundColor(Color.parseColor(bean.getColor()));

            // These registrations route taps on the edit and delete labels to onItemChildClick,
            // where the view id selects the action.
            helper.addOnClickListener(R.id.tv_edit)
                    .addOnClickListener(R.id.tv_delate);
        }
    }
}
