/*
 * Lists inquiry state entries from getStateInfo and keeps a switch that mirrors and updates the
 * server's send-state flag. initData reads the "send" extra, attaches the switch listener and then
 * fetches; the fetch fills both the list and stateInfo, whose id savaSet needs. Tapping an entry
 * opens InquiryPageActivity with its id and title, plus this screen's advice and patient ids when
 * "send" is true.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.StateInfoBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class InquiryManageActivityOld extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.st_search)
    Switch st_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * After a fetch this is the adapter's own list; onItemClick indexes it by adapter position.
     */
    private List<StateInfoBean.StatelistBean> list;
    /**
     * Null until the first fetch succeeds; supplies the id for send-state updates.
     */
    private StateInfoBean stateInfo;
    private RecyclerAdapter recyclerAdapter;

    private boolean isSend = false;

    @Override
    protected int setLayout() {
        return R.layout.inquiry_manage_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv6, R.string.empty, 0, null, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        recyclerAdapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            isSend = getIntent().getBooleanExtra("send", false);
        }

        // Attached before the fetch, so setChecked in the fetch callback fires it whenever the
        // state changes, echoing the server's value back.
        st_search.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (st_search.isChecked()) {
                    savaSet(1);
                } else {
                    savaSet(0);
                }
            }
        });

        getListData();
    }

    private void getListData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getStateInfo(), new RequestCallBack<StateInfoBean>() {
            @Override
            protected void onSuccess(StateInfoBean bean) {
                stateInfo = bean;
                list = bean.getStatelist();
                recyclerAdapter.setNewData(list);

                // 0 unchecks the switch; any other value checks it.
                if (bean.getIssendstate() == 0) {
                    st_search.setChecked(false);
                } else {
                    st_search.setChecked(true);
                }

            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    private void savaSet(int issendstate) {
        // A toggle before a successful fetch sends nothing, since the id comes from stateInfo.
        if (stateInfo == null) {
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().updateSendstate("" + stateInfo.getId(), issendstate), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("statetype", list.get(position).getId() + "");
        bundle.putBoolean("send", isSend);
        // adviceid and patientid are forwarded only when "send" is true.
        if (isSend) {
            bundle.putString("adviceid", getIntent().getStringExtra("adviceid"));
            bundle.putString("patientid", getIntent().getStringExtra("patientid"));
        }
        bundle.putString("title", list.get(position).getTitle());
        readyGo(InquiryPageActivity.class, bundle);
    }

    /**
     * adapter
     */
    private class RecyclerAdapter extends BaseQuickAdapter<StateInfoBean.StatelistBean, BaseViewHolder> {

        public RecyclerAdapter(List<StateInfoBean.StatelistBean> data) {
            super(R.layout.item_inquirymanage_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StateInfoBean.StatelistBean item) {
            helper.setText(R.id.tv_name, item.getTitle());
            // The subtitle shows the entry's notes.
            helper.setText(R.id.tv_time, item.getNotes());
        }

    }
}
