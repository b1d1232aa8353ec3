/*
 * Searches the signed-in doctor's prescription orders by a typed keyword and shows the matches as
 * a paged list with pull-to-refresh and load-more. A text watcher keeps keyword equal to the
 * search box text. The keyboard search action, a refresh and a load-more all call getData, which
 * requests one page and then either replaces the list (page 1) or appends to it. The listeners and
 * the response callbacks share page and isrequest, so page must be set back to 1 before each new
 * search. Tapping a row opens OrderDetailActivity with that row's id and type fields.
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
import com.obterex.baselibrary.bean.PresListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索处方列表
 */

public class SearchOrderListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    /**
     * SearchOrderListActivity_ViewBinding fills these three fields from the activity's window
     * views and sets them back to null in unbind.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows the adapter shows. A first-page response replaces it with the response's list, and
     * onItemClick reads rows from it by position.
     */
    private List<PresListBean.ListBean> list;
    private RecyclerViewAdapter adapter;
    /**
     * Next page to request. It is set to 1 for a new search or refresh and goes up by one after
     * each successful response, so after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    /**
     * typecode is sent unchanged in every request; keyword always holds the current search box
     * text.
     */
    private String typecode = "", keyword = "";
    /**
     * Set to false when a keyboard search starts and back to true when its response succeeds or
     * fails, so repeated search presses can't stack first-page requests.
     */
    private boolean isrequest = true;

    /**
     * Sets up the list, refresh and search box only; nothing is requested here, so the list stays
     * empty until the user searches.
     */
    @Override
    protected void initView() {
        initTopbar(R.string.text20, R.string.empty, 0,null, true);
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
                // A refresh starts again from the first page, so its response replaces the rows
                // instead of appending to them.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more keeps the current page number, which the last successful response has
                // already advanced.
                getData();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is updated on every edit, but no request is made until the search
                // action.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is consumed only for the search action with a non-empty keyword and no
                // keyboard search in flight; in every other case it returns false and the editor
                // handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(keyword) && isrequest) {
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
     * Requests page `page` for the doctor id held in the stored doctor info, filtered by typecode
     * and keyword. With an empty keyword it only ends the refresh and load-more states, so the
     * indicators stop without a request.
     */
    private void getData(){
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        String doctorid = spUtils.getDoctorInfoBean().getId();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresList(doctorid,
                page,"0",typecode,keyword), new RequestCallBack<PresListBean>(refreshLayout) {
            @Override
            protected void onSuccess(PresListBean bean) {
                loadingDismiss();
                // On page 1 the response list becomes the adapter's data and the no-more-data
                // state is reset, so a new search can load more again. Later pages are appended,
                // and an empty page marks the end of the list.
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
                // The page only advances on success, so a page that failed is requested again on
                // the next load more.
                page++;
                isrequest = true;
            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
                // A failure turns the search action back on and leaves both the page and the rows
                // unchanged.
                isrequest = true;
            }
        });
    }


    /**
     * Empty: all loading is started by the user actions wired in initView.
     */
    @Override
    protected void initData() {
    }

    //列表
    private class RecyclerViewAdapter extends BaseQuickAdapter<PresListBean.ListBean, BaseViewHolder> {

        /**
         * Each row is inflated from item_preslist_layout, and dataList is the adapter's starting
         * data.
         */
        public RecyclerViewAdapter(List<PresListBean.ListBean> dataList) {
            super(R.layout.item_preslist_layout, dataList);
        }

        /**
         * Fills one row with the patient's name, age and sex, a status label, the diagnosis, the
         * price, the prescription type, the assistant review state and the order time.
         */
        @Override
        protected void convert(BaseViewHolder holder, PresListBean.ListBean item) {
            String age = item.getAgeDescribe();
            // Sex 0 shows 男 and any other value shows 女.
            holder.setText(R.id.tv_patient,item.getRealname() + "（" + age + (item.getSex() == 0 ? " 男" : " 女") + "）");

            TextView tv_status = holder.getView(R.id.tv_status);
            // Some codes share a label, such as 180 and 181, or 183 and 327; a code with no case
            // sets no text.
            switch (item.getStatus()){
                case 174://待付款
                    tv_status.setText("待付款");
                    break;
                case 175://待审核
                    tv_status.setText("待审核");
                    break;
                case 177://待调剂
                    tv_status.setText("待调剂");
                    break;
                case 178://待揽件
                    tv_status.setText("待揽件");
                    break;
                case 179://已揽件
                    tv_status.setText("已揽件");
                    break;
                case 180:
                case 181://已签收
                    tv_status.setText("已签收");
                    break;
                case 183://已作废
                case 327:
                    tv_status.setText("已作废");
                    break;
                case 10096:
                    tv_status.setText("部分退款");
                    break;
                case 491:
                    tv_status.setText("已自取");
                    break;
                case 10094:
                    tv_status.setText("待自取");
                    break;
            }

            // Prescription type 0 splits the diagnosis into a disease part and a syndrome part.
            // Any other type shows the whole diagnosis in one field and hides the syndrome row.
            if (item.getPrescripttype() == 0){
                holder.setGone(R.id.ll_bianzheng,true);
                holder.setText(R.id.tv_bianbing1,"【疾病】");
                String name = item.getDiagnose() == null ? "" : item.getDiagnose();
                if(!TextUtils.isEmpty(name) ){
                    // Each ",;" becomes ";" and one trailing comma is dropped. For example "A,;B,"
                    // becomes "A;B,", then "A;B", which the split below turns into disease A and
                    // syndrome B.
                    name = name.replaceAll(",;",";");
                    String lastStr = name.substring(name.length()-1);
                    if (lastStr.equals(",")){
                        name =  name.substring(0,name.length() - 1);
                    }
                }
                // When name is empty, the split runs on that value directly. A result with
                // no ';' leaves the syndrome field as "无".
                String[] mTitle = name.split(";");
                if (mTitle != null && mTitle.length > 0){
                    holder.setText(R.id.tv_bianbing,mTitle[0]);
                    if (mTitle.length > 1){
                        holder.setText(R.id.tv_bianzheng,mTitle[1]);
                    }else {
                        holder.setText(R.id.tv_bianzheng,"无");
                    }
                }

            }else {
                holder.setGone(R.id.ll_bianzheng,false);
                holder.setText(R.id.tv_bianbing1,"【疾病】");
                // Only the ",;" to ";" step is applied here; no trailing comma is removed and no
                // split is made.
                holder.setText(R.id.tv_bianbing,item.getDiagnose() == null ? "" : item.getDiagnose().replaceAll(",;",";"));
            }


            // The total is shown after a ¥ sign, as the getter returns it.
            holder.setText(R.id.tv_price,"¥ " + item.getRealtotal());

            // A type code other than 0 or 1 sets no text.
            switch (item.getTypecode()){
                case 0:
                    holder.setText(R.id.tv_type,"在线开方");
                    break;
                case 1:
                    holder.setText(R.id.tv_type,"面对面开方");
                    break;
            }

            // An empty assistant action status hides both the doctor row and the assistant row.
            // Otherwise both rows are shown, and tv_type2 gets its own label and color for status
            // "0", "1" or "2".
            if (TextUtils.isEmpty(item.getDoctorAssistantActionStatus())){
                holder.setGone(R.id.ll_doctor,false);
                holder.setGone(R.id.ll_yizhu,false);
            }else {
                holder.setGone(R.id.ll_doctor,true);
                holder.setGone(R.id.ll_yizhu,true);

                holder.setText(R.id.tv_doctorname,item.getDoctorName());
                holder.setText(R.id.tv_yizhuname,item.getDoctorAssistantName());
                if (item.getDoctorAssistantActionStatus().equals("0")){
                    holder.setText(R.id.tv_type2,"(医生待审核)");
                    holder.setTextColor(R.id.tv_type2,getResources().getColor(R.color.color_999999));
                }else if (item.getDoctorAssistantActionStatus().equals("1")){
                    holder.setText(R.id.tv_type2,"(医生已审核)");
                    holder.setTextColor(R.id.tv_type2,getResources().getColor(R.color.color_41ce8c));
                }else if (item.getDoctorAssistantActionStatus().equals("2")){
                    holder.setText(R.id.tv_type2,"(医生审核不通过)");
                    holder.setTextColor(R.id.tv_type2,getResources().getColor(R.color.color_ff0000));
                }
            }

            // createtime passes through TimeUtil twice, first with the pattern that has seconds
            // and then with the pattern without them.
            holder.setText(R.id.tv_ordertime,"订单时间："+ TimeUtil.formattimestamp("yyyy-MM-dd HH:mm",TimeUtil.formattime("yyyy-MM-dd HH:mm:ss",item.getCreatetime())));
        }
    }


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        // This layout is also used by SearchReserveListActivity, and it supplies the et_search,
        // refreshLayout and recyclerView ids bound above.
        return R.layout.searchorderlist_activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The row's fields go to the detail screen as extras under these keys, and the id is sent
        // as a string.
        bundle.putString("id", String.valueOf(list.get(position).getId()));
        bundle.putInt("prescripttype",list.get(position).getPrescripttype());
        bundle.putString("doctorAssistantActionStatus",list.get(position).getDoctorAssistantActionStatus());
        bundle.putInt("serverType",list.get(position).getServerType());
        readyGo(OrderDetailActivity.class, bundle);
    }
}
