/*
 * Searches the doctor's registration orders by a patient keyword and shows them as a paged list
 * with pull-to-refresh and load-more, using the same layout and paging flow as the prescription
 * search. keyword follows the search box. The keyboard search action, a refresh and a load-more
 * call getData, which replaces the rows on page 1 and appends later pages. Each row can open the
 * patient detail screen or start a prescription prefilled with the patient's data, and tapping the
 * row opens ReserveDetailActivity.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.RegListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.advisory.PatientDetailActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索挂号列表
 */

public class SearchReserveListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows shown by the adapter and read by position in onItemClick. It is replaced by the
     * response list on each first-page response.
     */
    private List<RegListBean.ListBean> list;
    private RecyclerViewAdapter adapter;
    /**
     * Reset to 1 for a new search or refresh and advanced after each successful response.
     */
    private int page = 1;
    private String  keyword = "";
    /**
     * Cleared while a keyboard search is in flight, so further search presses are ignored until a
     * response succeeds or fails.
     */
    private boolean isrequest = true;

    /**
     * Only wires the views; the list stays empty until the first search.
     */
    @Override
    protected void initView() {
        initTopbar(R.string.text22, R.string.empty, 0,null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh requests page 1 so the response replaces the current rows.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more reuses the page value already advanced by the last success.
                getData();
            }
        });

        // The hint is set in code, on top of the layout shared with the prescription search.
        et_search.setHint("搜索患者");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with a non-empty keyword and no search in flight is
                // consumed; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (!TextUtils.isEmpty(keyword) && isrequest){
                        isrequest = false;
                        page = 1;
                        getData();
                        return true;
                    }
                }
                return false;
            }
        });


    }

    /**
     * Returns without a request when keyword is empty; otherwise asks for page `page` of the
     * stored doctor's registrations matching the keyword.
     */
    private void getData(){
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String doctorid = spUtils.getDoctorInfoBean().getId();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getRegList(0,
                 doctorid,page,0,keyword), new RequestCallBack<RegListBean>(refreshLayout) {
            @Override
            protected void onSuccess(RegListBean bean) {
                loadingDismiss();
                // Page 1 replaces the data and resets the no-more-data state; a later page is
                // appended, and an empty one ends load-more.
                if (page == 1) {
                    list = bean.getList();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(bean.getList());
                    if (bean.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Advanced only here, so a failed page is requested again on the next load more.
                page++;
                isrequest = true;
            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
                // A failure turns the search action back on without touching the page or the rows.
                isrequest = true;
            }
        });
    }


    @Override
    protected void initData() {
    }

    //列表
    private class RecyclerViewAdapter extends BaseQuickAdapter<RegListBean.ListBean, BaseViewHolder> {
        /**
         * Rows use item_reserveorderlist_layout, and dataList is the starting data.
         */
        public RecyclerViewAdapter(List<RegListBean.ListBean> dataList) {
            super(R.layout.item_reserveorderlist_layout, dataList);
        }

        /**
         * Fills one row and sets fresh click listeners on its patient-detail and prescribe
         * buttons.
         */
        @Override
        protected void convert(BaseViewHolder holder, RegListBean.ListBean item) {
            holder.setText(R.id.tv_orderid,"订单号：" + item.getOrderno());
            // 185, 187 and 203 share one label and five codes share another; a code with no case
            // sets no text.
            switch (item.getStatus()){
                case 185://待接诊
                case 187://待接诊
                case 203:
                    holder.setText(R.id.tv_status,"待接诊");
                    break;
                case 186://已接诊
                    holder.setText(R.id.tv_status,"已接诊");
                    break;
                case 492://已退款
                case 493:
                case 201:
                case 287://已退款
                case 202:
                    holder.setText(R.id.tv_status,"已退款");
                    break;
            }
            // Request type 3 gets one label and any other value gets the other.
            if (item.getRequesttype() == 3){
                holder.setText(R.id.tv_type,"义诊挂号");
            }else {
                holder.setText(R.id.tv_type,"面诊挂号");
            }
            String age = item.getAgeDescribe();
            holder.setText(R.id.tv_patient,item.getRealname() + "（" + age + (item.getSex() == 0 ? " 男" : " 女") + "）");
            holder.setText(R.id.tv_hospital,item.getHospitalname());
            // createtime is shown as returned, without the reformatting the prescription search
            // applies.
            holder.setText(R.id.tv_endtime,item.getCreatetime());
            holder.setText(R.id.tv_price,"¥ " + item.getRealtotal());
            // The patient detail link is shown only when isadvice is 1.
            if (item.getIsadvice() == 1){
                holder.setGone(R.id.tv_patient_detail,true);
            }else {
                holder.setGone(R.id.tv_patient_detail,false);
            }
            // setOnClickListener replaces the listener from the view's previous item, so a click
            // always uses the item bound last.
            holder.getView(R.id.tv_patient_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("accountid", item.getAccountid());
                    // patientid is turned into a string before it is put in the bundle.
                    bundle.putString("patientid", item.getPatientid()+"");
                    bundle.putString("adviceid", item.getAdviceid());
                    readyGo(PatientDetailActivity.class,bundle);
                }
            });

            TextView tv_pres = holder.getView(R.id.tv_pres);
            // The doctor info is read again on every bind. The prescribe button is hidden when
            // isface is "0" and shown for any other value.
            if (spUtils.getDoctorInfoBean().getIsface().equals("0")){//面诊开关
                tv_pres.setVisibility(View.GONE);
            }else {
                tv_pres.setVisibility(View.VISIBLE);
            }
            tv_pres.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role "1" gets a toast and no screen opens.
                    if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
                        ToastUtil.showToast("您暂无操作该功能权限");
                        return;
                    }
                    PrescribeBean prescribeBean = new PrescribeBean();
                    prescribeBean.setRealname(item.getRealname());
                    prescribeBean.setAge(item.getAge());
                    prescribeBean.setSex(item.getSex());
                    // The id card is upper-cased only when it is present.
                    prescribeBean.setIdcard(TextUtils.isEmpty(item.getIdcard()) ? item.getIdcard() : item.getIdcard().toUpperCase());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("prescribeBean", prescribeBean);
                    // The againPres flag and the prescribeBean key are read by
                    // PrescribeActivity.
                    bundle.putBoolean("againPres", true);
                    readyGo(PrescribeActivity.class, bundle);

                }
            });
        }
    }


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.searchorderlist_activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The row's id is sent as a string, along with its request type.
        bundle.putString("id", String.valueOf(list.get(position).getId()));
        bundle.putInt("requesttype",list.get(position).getRequesttype());
        readyGo(ReserveDetailActivity.class, bundle);
    }
}
