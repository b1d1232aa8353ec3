/*
 * Shows a paged, pull-to-refresh list of prescription and drug-purchase orders for the signed-in
 * doctor, and opens the matching detail screen when a row is tapped. Every load goes through
 * getData. It requests one page using the type argument and the typecode filter, then either
 * replaces the list for page 1 or appends to it. Loads are started by onResume, by the refresh
 * layout's refresh and load-more callbacks, and by two event-bus messages that can change typecode
 * first. All of these share the page and typecode fields, and the inner adapter turns each order
 * into a row by choosing labels from its status and type codes.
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
import com.obterex.baselibrary.bean.PresListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.drugPurchaseOrder.PurchaseOrderDetailActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Instances are meant to come from newInstance, because onMessageEvent, initView, getData and
 * onItemClick all read the "type" and "yizhu" arguments.
 */
public class PresListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * Holds the rows delivered by the last first-page load; onItemClick looks up tapped positions
     * in it.
     */
    private List<PresListBean.ListBean> list;
    /**
     * Next page number to request. 1 means the next response replaces the list, and the value
     * advances only on success.
     */
    private int page = 1;
    /**
     * Filter sent with every request and forwarded to the detail screens. It is empty until an
     * "initpresList" event sets it, or "2" from initView when the yizhu flag is set.
     */
    private String typecode= "";

    /**
     * The yizhu flag decides which "initpresList" events this instance reacts to: true answers
     * only typecode "2", and false answers every other value.
     */
    public static PresListFragment newInstance(String type,boolean isCheck) {
        PresListFragment fragment = new PresListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("yizhu",isCheck);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The lazy visibility hooks are left empty; loading is driven by onResume, the refresh layout
     * and event-bus messages instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        // typecode is stored before the flag test, so an instance that does not reload still keeps
        // the new filter for its next request.
        if (message.getType().equals("initpresList")) {
            typecode = message.getMessage();
            // Example: message "2" reloads only instances built with yizhu true, and message "1"
            // reloads only those built with yizhu false.
            if(message.getMessage().equals("2")){
                if( getArguments().getBoolean("yizhu")){
                    page = 1;
                    loadingShow();
                    getData();
                }
            }else{
                if( !getArguments().getBoolean("yizhu")){
                    page = 1;
                    loadingShow();
                    getData();
                }
            }


        } else if (message.getType().equals("refreshData")) {
            // The message has the form "type:typecode". For "3:2" only the instance whose type
            // argument is "3" and whose current typecode is "2" reloads. Without a colon the
            // second part stays empty, so the message then matches only an instance whose typecode
            // is still empty.
            String[] msg =  message.getMessage().split(":");
            String typeMessage = msg[0];
            String typeMessage2 ="";
            if(msg.length>1){
                typeMessage2 = msg[1];
            }
            if (typeMessage.equals(getArguments().getString("type"))) {
                if(typeMessage2.equals(typecode)) {
                    page = 1;
                    loadingShow();
                    getData();
                }
            }
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Eight dp of padding on the left and right and ten dp on top, with none at the bottom.
        recyclerView.setPadding(Util.dp2px(8), Util.dp2px(10),
                Util.dp2px(8), 0);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Refresh restarts from page 1, while load-more reuses page as the last successful
        // response left it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });

        // Instances with the yizhu flag start with typecode "2", so requests made after setup use
        // that filter before any event arrives.
        if( getArguments().getBoolean("yizhu")){
            typecode = "2";
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, resets to page 1 and reloads, replacing whatever rows
        // were shown.
        page = 1;
        loadingShow();
        getData();
    }

    private void getData() {
        // Without arguments there is no type to send, so nothing is requested.
        if (getArguments() == null) {
            return;
        }
        String doctorid = spUtils.getDoctorInfoBean().getId();
        // The page is captured before the call so the callback knows which page it answered, even
        // if page changes while the request is in flight, for example when a refresh resets it to
        // 1.
        final int requestPage = page;
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresList(doctorid, requestPage, getArguments().getString("type"), typecode, ""),new RequestCallBack<PresListBean>(refreshLayout) {

            @Override
            protected void onSuccess(PresListBean result) {
                loadingDismiss();
                // A first-page response replaces both the list field and the adapter data and
                // shows the empty layout when there are no rows. It also re-enables load-more
                // after an earlier "no more data" state.
                if (requestPage == 1) {
                    list = result.getList();
                    adapter.setNewData(list);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(result.getList());
                    // An empty later page marks the end of the data; only a later first-page
                    // success clears that mark.
                    if(result.getList().size()<=0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Example: a response to page 1 sets page to 2, so the next load-more asks for
                // page 2. A failure leaves page unchanged, so the same page is requested again.
                page = requestPage + 1;
            }

            @Override
            protected void onFailed(String message) {
                // Failure only hides the loading indicator; the list and page stay as they were.
                loadingDismiss();
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is looked up in the list field, which is the list handed to setNewData on
        // the last first-page load.
        PresListBean.ListBean info = list.get(position);
        // Purchase type is an object value and is checked for null before the comparison, so rows
        // without it go to the prescription branch.
        if (info.getPurchaseType() != null && info.getPurchaseType() == 1) { // 药品订单
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(info.getId()));
            bundle.putInt("prescripttype",info.getPrescripttype());
            bundle.putString("typecode",typecode);
            bundle.putInt("presType",info.getTypecode());
            bundle.putInt("serverType",info.getServerType());
            readyGo(PurchaseOrderDetailActivity.class,bundle);
        } else {
            Bundle bundle = new Bundle();
            // 无角色、typecode为2且医生已审核时，传advPrescriptOrderId
            if(TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole()) && typecode.equals("2") && "1".equals(list.get(position).getDoctorAssistantActionStatus())){
                bundle.putString("id",info.getAdvPrescriptOrderId());
            }else {
                bundle.putString("id", String.valueOf(info.getId()));
            }
            // Unlike the drug-order branch, this one also passes the assistant action status to
            // the detail screen.
            bundle.putInt("prescripttype",info.getPrescripttype());
            bundle.putString("doctorAssistantActionStatus",info.getDoctorAssistantActionStatus());
            bundle.putString("typecode",typecode);
            bundle.putInt("presType",info.getTypecode()); //开方类型
            bundle.putInt("serverType",info.getServerType()); //接诊类型
            readyGo(OrderDetailActivity.class, bundle);
        }
    }


    /**
     * Binds one order per row of item_preslist_layout. Rows are recycled, so any view that convert
     * does not touch for an order keeps whatever an earlier order put there.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<PresListBean.ListBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<PresListBean.ListBean> data) {
            super(R.layout.item_preslist_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PresListBean.ListBean item) {
            LinearLayout ll_price = helper.getView(R.id.ll_price);
            LinearLayout ll_doctor = helper.getView(R.id.ll_doctor);
            LinearLayout ll_yizhu = helper.getView(R.id.ll_yizhu);
            String ageDescribe = item.getAgeDescribe();
            // The patient line is the real name followed by the age description and sex in
            // full-width brackets; sex 0 shows 男 and any other value shows 女.
            helper.setText(R.id.tv_patient, item.getRealname() + "（" + ageDescribe + (item.getSex() == 0 ? " 男" : " 女") + "）");

            TextView tv_status = helper.getView(R.id.tv_status);

            // Drug orders use their own three status labels, each with its own colour; a status
            // outside those three leaves the text and colour unchanged.
            if (item.getPurchaseType() != null && item.getPurchaseType() == 1) { // 药品订单
                switch (item.getStatus()) {
                    case 175:
                        tv_status.setText("待审核");
                        tv_status.setTextColor(getResources().getColor(R.color.color_fb3840));
                        break;
                    case 177:
                        tv_status.setText("审核通过");
                        tv_status.setTextColor(getResources().getColor(R.color.color_41CD8B));
                        break;
                    case 183:
                        tv_status.setText("审核不通过");
                        tv_status.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                }

            } else {
                // Prescription orders use one colour for every status label, set before the
                // switch; unmatched codes leave the previous text.
                tv_status.setTextColor(getResources().getColor(R.color.color_fb3840));
                switch (item.getStatus()) {
                    case 174:
                        tv_status.setText("待付款");
                        break;
                    case 175:
                        tv_status.setText("待审核");
                        break;
                    case 177:
                        tv_status.setText("待调剂");
                        break;
                    case 178:
                        tv_status.setText("待揽件");
                        break;
                    case 179:
                        tv_status.setText("已揽件");
                        break;
                    case 180:
                    case 181:
                        // 181 同样显示已签收
                        tv_status.setText("已签收");
                        break;
                    case 183://已作废
                        tv_status.setText("已作废");
                        break;
                    case 327://已作废
                        tv_status.setText("已作废");
                        break;

                    case 10094://待自取
                        tv_status.setText("待自取");
                        break;
                    case 491://已自取
                        tv_status.setText("已自取");
                        break;
                    case 10096: //已部分退款
                        tv_status.setText("部分退款");
                        break;

                }

            }


            LinearLayout ll_bianbing = helper.getView(R.id.ll_bianbing);
            TextView tv_bianbing = helper.getView(R.id.tv_bianbing);
            LinearLayout ll_bianzheng = helper.getView(R.id.ll_bianzheng);
            TextView tv_bianzheng = helper.getView(R.id.tv_bianzheng);
            LinearLayout ll_zhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tv_zhenduan = helper.getView(R.id.tv_zhenduan);
            // Free-text diagnosis remarks get their own row, which is hidden when the remarks are
            // empty.
            if (!TextUtils.isEmpty(item.getDiagnoseRemarks())) {
                ll_zhenduan.setVisibility(View.VISIBLE);
                tv_zhenduan.setText(item.getDiagnoseRemarks());
            } else {
                ll_zhenduan.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getDiagnose())) {
                // The diagnosis is cleaned and then split on ";". The first part fills bianbing,
                // and the second fills bianzheng, or "无" when there is no second part. Example:
                // "A,;B," becomes "A;B,", then "A;B", and splits into A and B, while "A" alone
                // gives A and 无.
                String con = item.getDiagnose();
                if(!TextUtils.isEmpty(con)) {
                    con = con.replaceAll(",;", ";");
                    if(con.substring(con.length() - 1).equals(",")){
                        con = con.substring(0, con.length() - 1);
                    }
                }
                String[] result = con.split(";");
                // split drops trailing empty parts, so a value such as ",;" becomes ";" and yields
                // no parts at all, which hides both rows.
                if(result != null && result.length >0) {
                    ll_bianbing.setVisibility(View.VISIBLE);
                    ll_bianzheng.setVisibility(View.VISIBLE);
                    tv_bianbing.setText(result[0]);
                    if (result.length > 1) {
                        tv_bianzheng.setText(result[1]);
                    } else {
                        tv_bianzheng.setText("无");
                    }
                }else{
                    ll_bianbing.setVisibility(View.GONE);
                    ll_bianzheng.setVisibility(View.GONE);
                }
            } else {
                ll_bianbing.setVisibility(View.GONE);
                ll_bianzheng.setVisibility(View.GONE);
            }

            // The price is shown as returned, prefixed with the yuan sign.
            helper.setText(R.id.tv_price, "¥ " + item.getRealtotal() );
            // Only type codes 0 and 1 have labels here; for drug orders this text is overwritten
            // at the end of convert.
            switch (item.getTypecode()){
                case 0:
                    helper.setText(R.id.tv_type,"在线开方");
                    break;
                case 1:
                    helper.setText(R.id.tv_type,"面对面开方");
                    break;
            }

            //医助名不为空的时候 显示医助下实际接诊的医生 否则不显示
            if(TextUtils.isEmpty(item.getDoctorAssistantName())){
                helper.setGone(R.id.ll_doctor,false);
                helper.setGone(R.id.ll_yizhu,false);
            }else{
                helper.setGone(R.id.ll_doctor,true);
                helper.setGone(R.id.ll_yizhu,true);
                helper.setText(R.id.tv_doctorname, item.getDoctorName());
                helper.setText(R.id.tv_yizhuname, item.getDoctorAssistantName());
            }

            // The assistant review note is blank for type code 1 or when no status is set;
            // statuses other than "0", "1" and "2" leave it as it was.
            if(item.getTypecode()==1 || item.getDoctorAssistantActionStatus() == null){
                helper.setText(R.id.tv_type2,"");
            }else {
                if (item.getDoctorAssistantActionStatus().equals("0") ) {
                    helper.setText(R.id.tv_type2, "(医生待审核)");
                    helper.setTextColor(R.id.tv_type2, getResources().getColor(R.color.color_999999));
                } else if(item.getDoctorAssistantActionStatus().equals("1")){
                    helper.setText(R.id.tv_type2, "(医生已审核)");
                    helper.setTextColor(R.id.tv_type2, getResources().getColor(R.color.color_41ce8c));
                }else if(item.getDoctorAssistantActionStatus().equals("2")){
                    helper.setText(R.id.tv_type2, "(医生审核不通过)");
                    helper.setTextColor(R.id.tv_type2, getResources().getColor(R.color.color_ff0000));
                }
            }
            if (item.getCreatetime() != null) {
                // The create time goes through TimeUtil twice, first with a seconds pattern and
                // then with a minutes pattern, and is shown after the full_space string.
                String time = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime());
                time = TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time);
                helper.setText(R.id.tv_ordertime, "订单时间" + getResources().getString(R.string.full_space) + time);
            }

            LinearLayout ll_siPayType = helper.getView(R.id.ll_siPayType);
            TextView tv_siPayType =helper.getView(R.id.tv_siPayType);

            if(item.getStatus() == 174){
                // 待付款不显示
                ll_siPayType.setVisibility(View.GONE);
            }else {
                ll_siPayType.setVisibility(View.VISIBLE);
                // A null pay type hides the row; 3 is labelled self-paid, and any other value is
                // labelled medical insurance.
                if(item.getSiPayType() != null){
                    if(item.getSiPayType() == 3){
                        tv_siPayType.setText("自费支付");
                    }else {
                        tv_siPayType.setText("医保支付");
                    }
                }else {
                    ll_siPayType.setVisibility(View.GONE);
                }
            }

            // 是否是药品订单
            if (item.getPurchaseType() !=null && item.getPurchaseType() == 1){
                // This runs last, so for drug orders it overrides the price, pay-type, doctor and
                // assistant rows set above and replaces the type label.
                ll_price.setVisibility(View.GONE);
                ll_siPayType.setVisibility(View.GONE);
                ll_doctor.setVisibility(View.GONE);
                ll_yizhu.setVisibility(View.GONE);
                helper.setText(R.id.tv_type,"电子处方");
            }else {
                ll_price.setVisibility(View.VISIBLE);
            }
        }
    }
}
