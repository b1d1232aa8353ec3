/*
 * Shows a paged, pull-to-refresh list of registration orders for the logged-in doctor inside a
 * lazily loaded fragment. Each getRegList request carries the registertype filter, the doctor id,
 * the page counter and the fragment's type argument. onSuccess replaces the adapter's data on page
 * 1 and appends on later pages. Data is fetched when the fragment first becomes visible, on
 * refresh or load-more, and on an initReserveList EventBus message, which also sets a new filter
 * and restarts at page 1. Tapping a row opens the detail screen, and each row also has
 * patient-detail and prescribing buttons.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.RegListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.advisory.PatientDetailActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReserveOrderListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page to request. A value of 1 means the next response replaces the list, and each
     * successful response advances it by one.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter; onItemClick reads the tapped row from here by position.
     */
    private List<RegListBean.ListBean> list;
    private RecyclerViewAdapter adapter;
    /**
     * Filter sent as the first argument of getRegList. It starts at 0 and only the initReserveList
     * event changes it.
     */
    protected int registertype = 0;

    /**
     * The type is stored in the arguments and read back in getData, which fetches nothing when the
     * arguments are absent.
     */
    public static ReserveOrderListFragment newInstance(int type) {
        ReserveOrderListFragment instance = new ReserveOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }
    @Subscribe
    public void onMessageEvent(EventBusMessage msg) {
        // The message text must be an integer string, or parseInt throws NumberFormatException.
        // For example, a message of "2" sets registertype to 2 and reloads from page 1.
        if (msg.getType().equals("initReserveList")) {
            page = 1;
            registertype = Integer.parseInt(msg.getMessage());
            loadingShow();
            getData();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        // Sets 8 dp of horizontal padding and 10 dp at the top, converted to pixels; the bottom
        // padding stays 0.
        recyclerView.setPadding(Util.dp2px(8), Util.dp2px(10), Util.dp2px(8), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and gets its rows when the first response arrives.
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1 so that the response replaces the list. Load-more
                // keeps the current page, which onSuccess has already advanced.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The first time the fragment is visible, it shows the loading indicator and fetches page
        // 1. onUserVisible and onUserInvisible do nothing, so later visits don't reload.
        loadingShow();
        getData();

    }

    @Override
    protected void onUserInvisible() {

    }

    private void getData() {
        if (null == getArguments()) {
            return;
        }
        // The doctor id comes from the stored doctor info, and the last request argument is always
        // an empty string.
        String docId = spUtils.getDoctorInfoBean().getId();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getRegList(registertype, docId, page, getArguments().getInt("type"), ""), new RequestCallBack<RegListBean>(refreshLayout) {

            @Override
            protected void onSuccess(RegListBean result) {
                loadingDismiss();
                // Page 1 swaps in the new list, sets the empty view shown when there are no rows,
                // and re-enables load-more after an earlier no-more-data state.
                if (page == 1) {
                    list = result.getList();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(result.getList());
                    // An empty later page marks the end, so load-more stops. For example, after
                    // pages 1 and 2, an empty page 3 finishes with no more data and page still
                    // becomes 4.
                    if (result.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Advances on every success, including an empty page, so the next load-more
                // requests the following page.
                page++;
            }

            @Override
            protected void onFailed(String message) {
                // On failure page is left unchanged, so a retry requests the same page again.
                loadingDismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The id is passed as a string and requesttype as an int.
        bundle.putString("id", String.valueOf(list.get(position).getId()));
        bundle.putInt("requesttype", list.get(position).getRequesttype());
        readyGo(ReserveDetailActivity.class, bundle);
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<RegListBean.ListBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<RegListBean.ListBean> list) {
            super(R.layout.item_reserveorderlist_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, RegListBean.ListBean item) {
            // Fills one row with the status label and color, the optional pay and back times, the
            // order type, the patient, hospital, time slot and price, and the two action buttons.
            LinearLayout lpaytime = helper.getView(R.id.ll_paytime);
            LinearLayout lbacktime = helper.getView(R.id.ll_backtime);
            helper.setText(R.id.tv_orderid, "订单号  " + item.getOrderno());
            // Status codes fall into three groups, each with its own label and color. Any other
            // code sets neither the text nor the color here.
            switch (item.getStatus()) {
                case 185:
                case 187:
                case 203:
                    helper.setText(R.id.tv_status, "待接诊");
                    helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_F42E2E));
                    break;
                case 186:
                    helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_41ce8c));
                    helper.setText(R.id.tv_status, "已接诊");
                    break;
                case 287:
                case 492:
                case 493:
                case 201:
                case 202:
                    helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_afafaf));
                    helper.setText(R.id.tv_status, "已退款");
                    break;
            }
            // Each time line is shown only when its text is non-empty. Otherwise it is set to GONE
            // so that it takes no space.
            if (!TextUtils.isEmpty(item.getBacktime())) {
                helper.setText(R.id.tv_backtime, item.getBacktime());
                lbacktime.setVisibility(View.VISIBLE);
            } else {
                lbacktime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getPaytime())) {
                helper.setText(R.id.tv_paytime, item.getPaytime());
                lpaytime.setVisibility(View.VISIBLE);
            } else {
                lpaytime.setVisibility(View.GONE);
            }
            // A requesttype of 3 gets the first order-type label, and every other value gets the
            // second.
            if (item.getRequesttype() == 3) {
                helper.setText(R.id.tv_type, "义诊挂号");
            } else {
                helper.setText(R.id.tv_type, "面诊挂号");
            }

             String ageDescribe = item.getAgeDescribe();
            // Builds the name followed by the age description and a sex label in full-width
            // parentheses. Sex 0 picks the first label, and any other value picks the second.
            helper.setText(R.id.tv_patient, item.getRealname() + "（" + ageDescribe + (item.getSex() == 0 ? " 男" : " 女") + "）");

            helper.setText(R.id.tv_hospital, item.getHospitalname());
            // Shows the start time, a tilde, then the end time with its first 11 characters
            // dropped.
            helper.setText(R.id.tv_endtime, item.getStarttime() + "~" + item.getEndtime().substring(11));
            helper.setText(R.id.tv_price, "¥ " + item.getRealtotal());
            // setGone(id, true) shows the patient-detail button, so it is visible only when
            // isadvice is 1.
            if (item.getIsadvice() == 1) {
                helper.setGone(R.id.tv_patient_detail,true);
            }else {
                helper.setGone(R.id.tv_patient_detail,false);
            }

            // The listener is set on every bind and replaces the one from the row previously bound
            // to this view, so the captured item always matches the row shown.
            helper.getView(R.id.tv_patient_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("accountid",item.getAccountid());
                    // patientid is turned into a string by concatenation, while accountid and
                    // adviceid are passed as returned.
                    bundle.putString("patientid",item.getPatientid()+"");
                    bundle.putString("adviceid",item.getAdviceid());
                    readyGo(PatientDetailActivity.class,bundle);

                }
            });
            TextView tvPres = helper.getView(R.id.tv_pres);
            // The prescribe button is hidden when the doctor's isface value is "0", and any other
            // value shows it.
            if (spUtils.getDoctorInfoBean().getIsface().equals("0")){
                tvPres.setVisibility(View.GONE);
            }else {
                tvPres.setVisibility(View.VISIBLE);
            }
            tvPres.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role "1" only gets a toast and no navigation.
                    if (spUtils.getDoctorInfoBean().getRole().equals("1")){
                        ToastUtil.showToast("您暂无操作该功能权限");
                        return;
                    }
                    // Copies the patient's identity fields into a new bean and opens the
                    // prescribing screen with againPres set to true.
                    PrescribeBean bean = new PrescribeBean();
                    bean.setRealname(item.getRealname());
                    bean.setAge(item.getAge());
                    bean.setSex(item.getSex());
                    // The id card is upper-cased only when it is present.
                    bean.setIdcard(TextUtils.isEmpty(item.getIdcard()) ? item.getIdcard() : item.getIdcard().toUpperCase());
                    bean.setPhone(item.getPhone());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("prescribeBean",bean);
                    bundle.putBoolean("againPres",true);
                    readyGo(PrescribeActivity.class,bundle);
                }
            });
        }
    }
}
