/*
 * Shows a doctor's prescription orders in a paged, filterable list and opens a detail screen when
 * a row is tapped. Two drop-down menus (order type and status) and a search box set the query
 * fields typecode, status and keyword; each menu choice or search action resets page to 1 and
 * calls getData, which fetches one page from the server and either replaces or appends the
 * adapter's rows. Pull-to-refresh restarts at page 1, while load-more requests whatever page the
 * counter holds. The inner adapter turns each order into a card with status, type badge, diagnosis
 * and time, and onItemClick picks one of two detail activities by purchase type.
 */
package com.obterex.life.new_prescribe;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MenuDropBean;
import com.obterex.baselibrary.bean.PresListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.drugPurchaseOrder.PurchaseOrderDetailActivity;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.popupwindow.MenuDropSelectPopup;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own popup callback and item click listener, so the filter fields below are shared by
 * the menu handler, the network callback and the click router.
 */
public class PrescribeOrderListActivity extends BaseActivity implements MenuDropSelectPopup.MenuDropSelectCallBack, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.rl_orderType)
    RelativeLayout rl_orderType;
    @BindView(R.id.tv_orderType)
    TextView tv_orderType;
    @BindView(R.id.rl_orderStatus)
    RelativeLayout rl_orderStatus;
    @BindView(R.id.tv_orderStatus)
    TextView tv_orderStatus;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created once over presListBean; getData later swaps or extends its data instead of building
     * a new adapter.
     */
    private RecyclerViewAdapter recyclerViewAdapter;

    /**
     * A single popup serves both menus; setData is called before every show to choose which list
     * and which selected label it displays.
     */
    private MenuDropSelectPopup menuDropSelectPopup;

    private List<MenuDropBean> orderType = new ArrayList<>();
    private List<MenuDropBean> orderStatus = new ArrayList<>();

    /**
     * Selected labels of the two menus. The query codes are derived from them by string
     * comparison, so these must match the MenuDropBean names exactly.
     */
    private String orderTypeStr="全部订单";
    private String orderStatuseStr="全部状态";
    /**
     * Query codes sent to getPresList: an empty typecode means all types; status "0" is the
     * all-status code for ordinary types, while the assistant type (typecode "2") uses an empty
     * status for all.
     */
    private String typecode="";
    private String status="0";
    /**
     * Follows the search box on every keystroke but reaches the server only with the next getData
     * call.
     */
    private String keyword="";
    /**
     * Next page to request; set to 1 before a fresh query and incremented after each applied
     * response.
     */
    private int page=1;
    /**
     * Rows currently shown; onItemClick reads from it by adapter position.
     */
    private List<PresListBean.ListBean> presListBean =new ArrayList<>();
    /**
     * Counts the requests sent by getData. Only the response to the latest request is applied.
     */
    private int requestSeq=0;

    @Override
    protected int setLayout() {
        return R.layout.prescribe_order_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTopbar(R.string.text35,R.string.empty,0,null,false);
        menuDropSelectPopup=new MenuDropSelectPopup(context,this);

        // Cleared before filling so the list holds exactly these four type options.
        orderType.clear();
        orderType.add(new MenuDropBean("全部订单"));
        orderType.add(new MenuDropBean("复诊开方"));
        orderType.add(new MenuDropBean("面对面开方"));
        orderType.add(new MenuDropBean("医助录入处方"));
        // Builds the status options for the default type label "全部订单".
        setStatusData();

        recyclerView.setPadding(Util.dp2px(12),0,Util.dp2px(12),0);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerViewAdapter=new RecyclerViewAdapter(presListBean);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page; load-more below leaves page as is, so it
                // fetches the page after the last one applied.
                page=1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only stores the text; no request is sent while typing.
                keyword=s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 3 is the value of EditorInfo.IME_ACTION_SEARCH; returning true
                // consumes it, and any other action returns false so the default handling runs.
                if (actionId==3){
                    page=1;
                    getData();
                    return true;
                }
                return false;
            }
        });

        // The "pass" extra preselects the assistant-entered type. Its all-status code is an empty
        // string, which matches the default status label, so the status text needs no change;
        // setStatusData is rerun because the options depend on the type.
        boolean pass=getIntent().getBooleanExtra("pass",false);
        if (pass){
            status="";
            orderTypeStr="医助录入处方";
            typecode="2";
            tv_orderType.setText("医助录入处方");
            setStatusData();
        }

        // First load with whatever filters are set by now.
        page=1;
        getData();
    }

    /**
     * Fills orderStatus with the options for the current orderTypeStr, so it must run after that
     * label changes; the assistant type has review states, and the other types have payment and
     * delivery states.
     */
    private void setStatusData() {
        orderStatus.clear();
        if (orderTypeStr.equals("医助录入处方")){
            orderStatus.add(new MenuDropBean("全部状态"));
            orderStatus.add(new MenuDropBean("待审核"));
            orderStatus.add(new MenuDropBean("已通过"));
            orderStatus.add(new MenuDropBean("不通过"));
        }else {
            orderStatus.add(new MenuDropBean("全部状态"));
            orderStatus.add(new MenuDropBean("待付款"));
            orderStatus.add(new MenuDropBean("待发货"));
            orderStatus.add(new MenuDropBean("待收货"));
            orderStatus.add(new MenuDropBean("已完成"));
        }
    }

    @OnClick({R.id.rl_orderType, R.id.rl_orderStatus})
    public void onClick(View view) {
        // Passes 1 for the type menu and 2 for the status menu; setMenuDropSelect branches on the
        // same numbers.
        switch (view.getId()) {
            case R.id.rl_orderStatus:
                menuDropSelectPopup.setData(2, orderStatus, orderStatuseStr);
                menuDropSelectPopup.showPopupWindow(rl_orderStatus);
                break;
            case R.id.rl_orderType:
                menuDropSelectPopup.setData(1,orderType,orderTypeStr);
                menuDropSelectPopup.showPopupWindow(rl_orderType);
                break;
        }
    }

    @Override
    public void setMenuDropSelect(MenuDropBean menuDropBean, Integer type) {
        if (type==1){
            orderTypeStr = menuDropBean.getName();
            if (orderTypeStr.equals("全部订单")){
                typecode="";
            }else if (orderTypeStr.equals("复诊开方")){
                typecode="0";
            }else if (orderTypeStr.equals("面对面开方")){
                typecode="1";
            }else if (orderTypeStr.equals("医助录入处方")){
                typecode="2";
            }

            // Example: with status "待付款" selected, switching to "医助录入处方" matches none of the
            // review labels, so the else branch resets the label to "全部状态" and the status to "",
            // and updates the status text.
            if (typecode.equals("2")){
                if (orderStatuseStr.equals("全部状态")){
                    status="";
                }else if (orderStatuseStr.equals("待审核")){
                    status="0";
                }else if (orderStatuseStr.equals("已通过")){
                    status="1";
                }else if (orderStatuseStr.equals("不通过")){
                    status="2";
                }else {
                    orderStatuseStr="全部状态";
                    status="";
                    tv_orderStatus.setText(orderStatuseStr);
                }
            }else {
                // The reverse case: a review label such as "已通过" has no code for ordinary types,
                // so the else branch falls back to "全部状态" with status "0".
                if (orderStatuseStr.equals("全部状态")){
                    status="0";
                }else if (orderStatuseStr.equals("待付款")){
                    status="1";
                }else if (orderStatuseStr.equals("待发货")){
                    status="2";
                }else if (orderStatuseStr.equals("待收货")){
                    status="3";
                }else if (orderStatuseStr.equals("已完成")){
                    status="4";
                }else {
                    orderStatuseStr="全部状态";
                    status="0";
                    tv_orderStatus.setText(orderStatuseStr);
                }
            }


            tv_orderType.setText(orderTypeStr);
            // Rebuilt after orderTypeStr is updated so the next status menu offers options for the
            // new type.
            setStatusData();
        } else if (type==2){
            // The label comes from the menu shown with orderStatus, which setStatusData filled for
            // the current type.
            orderStatuseStr = menuDropBean.getName();
            tv_orderStatus.setText(orderStatuseStr);

            if (orderTypeStr.equals("医助录入处方")){
                if (orderStatuseStr.equals("全部状态")){
                    status="";
                }else if (orderStatuseStr.equals("待审核")){
                    status="0";
                }else if (orderStatuseStr.equals("已通过")){
                    status="1";
                }else if (orderStatuseStr.equals("不通过")){
                    status="2";
                }
            }else {
                if (orderStatuseStr.equals("全部状态")){
                    status="0";
                }else if (orderStatuseStr.equals("待付款")){
                    status="1";
                }else if (orderStatuseStr.equals("待发货")){
                    status="2";
                }else if (orderStatuseStr.equals("待收货")){
                    status="3";
                }else if (orderStatuseStr.equals("已完成")){
                    status="4";
                }
            }
        }
        // Any menu choice starts a fresh query from page 1.
        page=1;
        getData();
    }

    /**
     * Sends one list request with the current filters and applies the response only if no newer
     * request was sent in the meantime.
     */
    private void getData(){
        hideKeyboard();
        // Each call takes a new sequence number, which the callback below compares with
        // requestSeq.
        final int seq=++requestSeq;
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresList(spUtils.getDoctorInfoBean().getId(),page,status,typecode,keyword),
                new RequestCallBack<PresListBean>(context,refreshLayout){
                    @Override
                    protected void onSuccess(PresListBean date) {
                        // Runs before the sequence check, so a stale response still calls
                        // loadingDismiss.
                        loadingDismiss();
                        // Example: a search sends request 4, then a quick type change sends
                        // request 5; if response 4 arrives last, requestSeq is 5 and it is dropped
                        // without touching rows or page.
                        if (seq!=requestSeq){
                            return;
                        }
                        // On page 1 the server list replaces the rows and becomes presListBean,
                        // and resetNoMoreData lets load-more work again after an earlier list ran
                        // out.
                        if (page==1){
                            presListBean=date.getList();
                            recyclerViewAdapter.setNewData(presListBean);
                            recyclerViewAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        }else {
                            recyclerViewAdapter.addData(date.getList());
                            // An empty later page marks the end of the list, so load-more stops
                            // asking; page is still incremented below.
                            if (date.getList().size()<=0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Example: the first load requests page 1 and leaves page at 2; the next
                        // load-more requests 2 and leaves page at 3.
                        page++;
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    /**
     * Binds each order to a card in item_order_pres_list_layout: patient line, status text and
     * color, type badge, diagnosis rows, price, kind name and formatted order time.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<PresListBean.ListBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<PresListBean.ListBean> data) {
            super(R.layout.item_order_pres_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PresListBean.ListBean item) {
            LinearLayout ll_price = helper.getView(R.id.ll_price);

            TextView tv_kindName=helper.getView(R.id.tv_kindName);

            String ageDesc=item.getAgeDescribe();
            helper.setText(R.id.tv_patient,item.getRealname()+"（"+ageDesc+( item.getSex()==0?" 男":" 女")+"）");
            //0是男，其他为女

            TextView tv_status=helper.getView(R.id.tv_status);

            // The null check comes before unboxing purchaseType; a null value takes the ordinary
            // order branch.
            if (item.getPurchaseType()!=null&&item.getPurchaseType()==1){
                // 待审核175；审核通过177；审核不通过183
                switch (item.getStatus()){
                    case 175:
                        tv_status.setText("待审核");
                        tv_status.setTextColor(getResources().getColor(R.color.color_F54646));
                        break;
                    case 177:
                        tv_status.setText("审核通过");
                        tv_status.setTextColor(getResources().getColor(R.color.color_48AB5F));
                        break;
                    case 183:
                        tv_status.setText("审核不通过");
                        tv_status.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                }
            }else {
                //待付款174、10132；已作废183、327；待审核175；待调剂177；待揽件178；已揽件179；已签收180、181；部分退款10096；待自取10094；已自取491
                switch (item.getStatus()){
                    case 174:
                        tv_status.setText("待付款");
                        tv_status.setTextColor(getResources().getColor(R.color.color_F54646));
                        break;
                    case 175:
                        tv_status.setText("待审核");
                        tv_status.setTextColor(getResources().getColor(R.color.color_F54646));
                        break;
                    case 183:
                    case 327:
                        tv_status.setText("已作废");
                        tv_status.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    case 177:
                        tv_status.setText("待调剂");
                        tv_status.setTextColor(getResources().getColor(R.color.color_F54646));
                        break;
                    case 178:
                        tv_status.setText("待揽件");
                        tv_status.setTextColor(getResources().getColor(R.color.color_48AB5F));
                        break;
                    case 179:
                        tv_status.setText("已揽件");
                        tv_status.setTextColor(getResources().getColor(R.color.color_48AB5F));
                        break;
                    case 180:
                    case 181:
                        tv_status.setText("已签收");
                        tv_status.setTextColor(getResources().getColor(R.color.color_48AB5F));
                        break;
                    case 10132:
                        tv_status.setText("待付款");
                        tv_status.setTextColor(getResources().getColor(R.color.color_F54646));
                        break;
                    case 10094:
                        tv_status.setText("待自取");
                        tv_status.setTextColor(getResources().getColor(R.color.color_F54646));
                        break;
                    case 10096:
                        tv_status.setText("部分退款");
                        tv_status.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    case 491:
                        tv_status.setText("已自取");
                        tv_status.setTextColor(getResources().getColor(R.color.color_48AB5F));
                        break;
                }
            }

            TextView tvType = helper.getView(R.id.tv_type);
            // Purchase type 1 gets the electronic prescription badge and hides the price block;
            // every other order shows the price.
            if (item.getPurchaseType()!=null&&item.getPurchaseType()==1){
                ll_price.setVisibility(View.GONE);
                tvType.setText("电子处方");
                tvType.setBackground(ContextCompat.getDrawable(tvType.getContext(), R.drawable.frame_2a85ff_6ecfff));
            }else {
                ll_price.setVisibility(View.VISIBLE);
                // A non-empty assistant name takes precedence over typecode for the badge.
                if (!TextUtils.isEmpty(item.getDoctorAssistantName())) {
                    tvType.setText("医助录入处方");
                    tvType.setBackground(ContextCompat.getDrawable(tvType.getContext(), R.drawable.frame_27b753_76e077));
                } else {
                    switch (item.getTypecode()) {
                        case 0:
                            tvType.setText("复诊开方");
                            tvType.setBackground(ContextCompat.getDrawable(tvType.getContext(), R.drawable.frame_2a85ff_6ecfff));
                            break;
                        case 1:
                            tvType.setText("面对面开方");
                            tvType.setBackground(ContextCompat.getDrawable(tvType.getContext(), R.drawable.frame_ff7c2a_ffb966));
                            break;
                    }
                }
            }


            LinearLayout llBb = helper.getView(R.id.ll_bianbing);
            TextView tvBb = helper.getView(R.id.tv_bianbing);

            LinearLayout llBz = helper.getView(R.id.ll_bianzheng);
            TextView tvBz = helper.getView(R.id.tv_bianzheng);

            LinearLayout llZhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tvZhenduan = helper.getView(R.id.tv_zhenduan);

            // Hidden when empty so a reused card does not keep a previous order's remarks.
            if (!TextUtils.isEmpty(item.getDiagnoseRemarks())) {
                llZhenduan.setVisibility(View.VISIBLE);
                tvZhenduan.setText(item.getDiagnoseRemarks());
            } else {
                llZhenduan.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getDiagnose())) {
                String diagnose = item.getDiagnose();
                if (!TextUtils.isEmpty(diagnose)) {
                    // Cleans the text before splitting: ",;" becomes ";" and one trailing comma is
                    // dropped. Example: "A,;B," becomes "A;B," and then "A;B".
                    diagnose = diagnose.replaceAll(",;", ";");
                    String lastStr = diagnose.substring(diagnose.length() - 1);
                    if (lastStr.equals(",")) {
                        diagnose = diagnose.substring(0, diagnose.length() - 1);
                    }
                }
                // The first part fills the first diagnosis row and the second part fills the next
                // one, or "无" if there is none. Example: "A;B" gives "A" and "B", while "A" alone
                // gives "A" and "无".
                String[] diagnoseList = diagnose.split(";");
                // String.split never returns null, and trailing empty parts are dropped, so a
                // string made only of separators such as ";" gives length 0 and hides both rows.
                if (diagnoseList != null && diagnoseList.length > 0) {
                    llBb.setVisibility(View.VISIBLE);
                    llBz.setVisibility(View.VISIBLE);
                    tvBb.setText(diagnoseList[0]);
                    if (diagnoseList.length > 1) {
                        tvBz.setText(diagnoseList[1]);
                    } else {
                        tvBz.setText("无");
                    }
                } else {
                    llBb.setVisibility(View.GONE);
                    llBz.setVisibility(View.GONE);
                }
            } else {
                llBb.setVisibility(View.GONE);
                llBz.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_price,"¥ "+item.getRealtotal());
            tv_kindName.setText(item.getKindname());

            if (!TextUtils.isEmpty(item.getCreatetime())) {
                // The time is reformatted only when present; otherwise "--" is shown.
                helper.setText(R.id.tv_ordertime, "订单时间：" + formatDate(item.getCreatetime()));
            } else {
                helper.setText(R.id.tv_ordertime, "订单时间：--");
            }
        }
    }

    /**
     * Reads the text as "yyyy-MM-dd HH:mm" and writes it back as "yyyy/MM/dd HH:mm". If parsing
     * fails, the trace is printed and an empty string is returned, so the card shows the label
     * with nothing after it.
     */
    public static String formatDate(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            return sd.format(sdf.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PresListBean.ListBean bean = presListBean.get(position);
        if (bean.getPurchaseType()!=null&&bean.getPurchaseType()==1){
            //如果是电子处方
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(bean.getId()));
            bundle.putInt("prescripttype",bean.getPrescripttype());
            // typecode is the list's current filter, while presType carries the tapped order's own
            // typecode.
            bundle.putString("typecode", typecode);
            bundle.putInt("presType", bean.getTypecode());
            bundle.putInt("serverType",bean.getServerType());
            readyGo(PurchaseOrderDetailActivity.class,bundle);
        }else {

            Bundle bundle = new Bundle();

            //无角色信息&&医助录入处方&&doctorAssistantActionStatus为"1"时，使用advPrescriptOrderId
            if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole()) && typecode.equals("2") && presListBean.get(position).getDoctorAssistantActionStatus().equals("1")) {
                // In this case the id comes from advPrescriptOrderId, a string, rather than from
                // the numeric order id.
                bundle.putString("id", bean.getAdvPrescriptOrderId());
            } else {
                bundle.putString("id", String.valueOf(bean.getId()));
            }

            bundle.putInt("prescripttype", bean.getPrescripttype());
            // Passed through as received, alongside the same typecode and presType pair the
            // electronic branch sends.
            bundle.putString("doctorAssistantActionStatus", bean.getDoctorAssistantActionStatus());

            bundle.putString("typecode", typecode);
            bundle.putInt("presType", bean.getTypecode());

            //这里传递的是根据获取的数据里面的
            bundle.putInt("serverType",bean.getServerType());

            readyGo(OrderDetailActivity.class, bundle);
        }
    }
}
