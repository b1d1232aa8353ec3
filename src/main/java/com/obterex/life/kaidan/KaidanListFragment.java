/*
 * Shows one page-by-page list of billing orders, filtered by a "type" argument and a type code. It
 * reloads when the user refreshes, loads more when the user scrolls, and reloads when EventBus
 * sends a message. Every load goes through getData, which reads the shared page and typecode
 * fields and sends the request. The callback then either replaces the rows (page 1) or appends
 * them, and moves page forward. Tapping a row opens the detail screen with that row's id. The
 * inner adapter builds each row, including a label and value line added for every entry in the
 * order's items.
 */
package com.obterex.life.kaidan;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.kaidanListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class KaidanListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * initView creates these, so they are null until the layout is built.
     */
    private RecyclerViewAdapter adapter;
    /**
     * onItemClick looks up rows by position in this list, so it is the same list handed to the
     * adapter as its data.
     */
    private List<kaidanListBean.ListBean> list ;
    /**
     * Holds the next page to request, not the last one loaded: each success raises it by one, and
     * any reload sets it back to 1.
     */
    private int page = 1 ;
    /**
     * Stays "0" until an "initkaidanList" event replaces it with the event's message.
     */
    private String typecode = "0" ;

    /**
     * Only this factory sets the "type" argument; without it getData returns early and the list
     * never loads.
     */
    public static KaidanListFragment newInstance(String type){
        KaidanListFragment fragment = new KaidanListFragment() ;
        Bundle bundle = new Bundle() ;
        bundle.putString("type",type) ;
        fragment.setArguments(bundle);
        return fragment ;
    }
    /**
     * Both event types reload from page 1 behind the loading indicator. Only "initkaidanList" also
     * switches the type code.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        if (event.getType().equals("initkaidanList")){
                page = 1 ;
                typecode = event.getMessage() ;
                loadingShow();
                getData();
        }else if (event.getType().equals("refreshKaidanList")){
                page = 1 ;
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
        // Adds 8dp padding on the sides and 10dp on top, with none at the bottom.
        recyclerView.setPadding(Util.dp2px(8),Util.dp2px(10),
                Util.dp2px(8),0);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Starts the adapter with an empty list so the view is valid before the first response
        // arrives.
        list = new ArrayList<>() ;
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. Load-more leaves page as it is, because the
                // last success already moved it forward.
                page = 1 ;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true lets the base class register this fragment so that onMessageEvent can
        // receive events.
        return true;
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load happens when the page first becomes visible, not when it is created.
        loadingShow();
        getData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private void getData(){
        // If there are no arguments, there is no "type" to send, so no request is made.
        if (getArguments()==null){
            return;
        }
        // The request sends typecode, the "type" argument and page together, so an event that
        // changes typecode must also reset page.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getKaidanList(typecode,getArguments().getString("type"),page),
                new RequestCallBack<kaidanListBean>(refreshLayout){
                    @Override
                    protected void onSuccess(kaidanListBean bean) {
                        loadingDismiss() ;
                        // Page 1 replaces all rows, shows the empty view if the new list has no
                        // rows, and clears any earlier end-of-list state from the refresh layout.
                        if (page==1){
                            list = bean.getList() ;
                            adapter.setNewData(list);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        }else{
                            adapter.addData(bean.getList());
                            // An empty later page marks the end of the list. For example, if page
                            // 3 returns zero rows, the footer shows no more data.
                            if (bean.getList().size()<=0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // This runs on every success, even an empty one. A failure leaves page
                        // unchanged, so the next load-more asks for the same page again.
                        page++;
                    }

                    @Override
                    protected void onFailed(String error) {
                        loadingDismiss() ;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle() ;
        // The id goes to the detail screen as a string under the key "id".
        bundle.putString("id",String.valueOf(list.get(position).getId()));
        readyGo(KaidanDetailActivity.class,bundle);
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<kaidanListBean.ListBean, BaseViewHolder>{

        public RecyclerViewAdapter(List<kaidanListBean.ListBean> data) {
            super(R.layout.item_kaidanlist_layout, data);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        protected void convert(BaseViewHolder helper, kaidanListBean.ListBean item) {
            // The label reads the name, then full-width brackets around the age and 男 when sex
            // parses to 0, or 女 for any other number. A sex value that is not numeric makes
            // Integer.valueOf throw.
            String age = item.getAgeDescribe() ;
            helper.setText(R.id.tv_patient,item.getPatientName()+"（"+age + (Integer.valueOf(item.getSex())==0?" 男":" 女" )+"）");
            // Pay status -1, 0 and 1 get a label; any other number leaves the status text blank.
            int status = Integer.valueOf(item.getPayStatus()) ;
            switch (status) {
                case -1:
                    // 已作废
                    helper.setText(R.id.tv_status, "已作废");
                    break;
                case 0:
                    // 待支付
                    helper.setText(R.id.tv_status, "待支付");
                    break;
                case 1:
                    // 已支付
                    helper.setText(R.id.tv_status, "已支付");
                    break;
                default:
                    helper.setText(R.id.tv_status, "");
                    break;
            }
            LinearLayout ll_bianbing = helper.getView(R.id.ll_bianbing);
            TextView tv_bianbing = helper.getView(R.id.tv_bianbing);
            LinearLayout ll_bianzheng = helper.getView(R.id.ll_bianzheng);
            TextView tv_bianzheng = helper.getView(R.id.tv_bianzheng);
            LinearLayout ll_zhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tv_zhenduan = helper.getView(R.id.tv_zhenduan);
            // Each of the three remark lists is shown joined with commas, for example ["a","b"] as
            // "a,b", and its row is hidden when the list is empty. String.join is why convert
            // needs API 24.
            if (item.getDiseaseRemark().size()>0){
                ll_bianbing.setVisibility(View.VISIBLE);
                tv_bianbing.setText(String.join("," ,item.getDiseaseRemark()));
            }else{
                ll_bianbing.setVisibility(View.GONE);
            }
            if (item.getDialecticalRemark().size()>0){
                ll_bianzheng.setVisibility(View.VISIBLE);
                tv_bianzheng.setText(String.join("," ,item.getDialecticalRemark()));
            }else{
                ll_bianzheng.setVisibility(View.GONE);
            }
            if (item.getDiagnoseRemark().size()>0){
                ll_zhenduan.setVisibility(View.VISIBLE);
                tv_zhenduan.setText(String.join("," ,item.getDiagnoseRemark()));
            }else{
                ll_zhenduan.setVisibility(View.GONE);
            }
            List<?> items = item.getItems() ;
            LinearLayout ll_root = helper.getView(R.id.ll_root);
            String itemdata ;
            // Row views are reused, so the item lines from the last bound order must be removed
            // before new ones are added.
            ll_root.removeAllViews();
            for (int i=0;i<items.size();i++){
                // Concatenating with "" turns each entry into its string form, so a null entry
                // shows as "null".
                itemdata = "" + items.get(i) ;
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.TOP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,Util.dp2px(15),0,0);
                LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // The label column has the fixed width dp_100, so the values line up. Each line
                // also gets a 15dp top margin.
                LinearLayout.LayoutParams lyp2 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_100),LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView1 = new TextView(context) ;
                // Labels count from 1, and their ids are i+1. Value ids start at 100+i, so with
                // two entries the ids are 1, 2, 100 and 101.
                textView1.setId(i+1);
                textView1.setText("【项目"+(i+1)+"】");
                textView1.setTextColor(getResources().getColor(R.color.black));
                textView1.setTextSize(15);

                TextView textView2 = new TextView(context) ;
                textView2.setId(100+i);
                textView2.setText(itemdata);
                textView2.setTextColor(getResources().getColor(R.color.color_999999));
                textView2.setTextSize(15);

                linearLayout.addView(textView1,lyp2);
                linearLayout.addView(textView2,lyp);
                ll_root.addView(linearLayout,layoutParams);
            }
            helper.setText(R.id.tv_price,"¥ "+item.getTotal());
            // Only billing types 1 and 2 set a label; any other value leaves tv_type untouched.
            switch (Integer.valueOf(item.getBillingType())){
                case 1:
                    helper.setText(R.id.tv_type,"问诊开单");
                    break;
                case 2:
                    helper.setText(R.id.tv_type,"面对面开单");
                    break;
            }
            // createTime passes through TimeUtil twice: first into the seconds-level pattern, then
            // into the minute-level pattern shown after the label and a full_space spacer.
            String times = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss",item.getCreateTime()) ;
            helper.setText(R.id.tv_ordertime,"订单时间"+getResources().getString(R.string.full_space)+TimeUtil.formattimestamp("yyyy-MM-dd HH:mm",times));

        }
    }

}
