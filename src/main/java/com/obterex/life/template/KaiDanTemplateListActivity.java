/*
 * Shows a paged list of order templates loaded from the server, either for browsing and editing
 * or, when opened with isSelect 1, for picking one to hand back. initView reads the intent extras
 * and sets up the list and pull-to-refresh, and initData sends the first request. getData then
 * fills or extends the adapter and advances page. A "changeKaiDanTemp" event restarts loading from
 * page 1. Item taps either open the editor or post the chosen template over EventBus.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.QuerySystemTemplateBean;
import com.obterex.baselibrary.bean.QueryTemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.KaiDanEventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own list item click listener and as the callback for the confirm/cancel popup.
 */
public class KaiDanTemplateListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SelectPopup.SelectCallBack{
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(com.xys.libzxing.R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.add_template)
    TextView add_template;
    /**
     * Holds the first page's list, which setNewData hands to the adapter; onItemClick reads
     * entries from it by adapter position.
     */
    private List<QueryTemplateBean.ListDTO> tempList = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh or on a change event, and
     * goes up by one after each successful response.
     */
    private int page = 1;
    /**
     * Read from the intent (1 when the extra is absent); it sets the title, add-button and
     * edit-label visibility, the request type, and whether a tap opens the editor.
     */
    private int type = 0;
    private int isSelect = 0;
    /**
     * One request object reused for every call; getData overwrites type, page and size each time.
     */
    QuerySystemTemplateBean addTemplateBean;
    private SelectPopup selectPopup;

    @Override
    protected int setLayout() {
        return R.layout.template_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type",1);
        isSelect = getIntent().getIntExtra("isSelect",0);
        addTemplateBean  = new QuerySystemTemplateBean();

        // Any type other than 1 or 2 leaves the top bar and add button as the layout defines them.
        if(type == 1){
            initTopbar(R.string.template25, R.string.empty, 0, null, false);
            add_template.setVisibility(View.VISIBLE);
        }else if(type == 2){
            initTopbar(R.string.template24, R.string.empty, 0, null, false);
            add_template.setVisibility(View.GONE);
        }

        // Pick mode hides the add button even for type 1, overriding the branch above.
        if(isSelect == 1){
            add_template.setVisibility(View.GONE);
        }

        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.search_right);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Refresh restarts at page 1, while load-more asks for whatever page the last success left
        // in page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        selectPopup = new SelectPopup(context, root_view, this);
    }

    @Override
    protected void initData() {
        getData();
    }

    protected void getData() {
        // The loading dialog is dismissed in both onSuccess and onFailed.
        loadingShow("正在加载数据");

        // Only type 1 asks the server for type 1; type 2 or any other value sends 0.
        if (type == 1) {
            addTemplateBean.setType(1);
        }else {
            addTemplateBean.setType(0);
        }
        addTemplateBean.setPage(page);
        addTemplateBean.setSize(20);
        String json = GsonUtil.parseBeanToJson(addTemplateBean);
        RequestBody bodyWithJsonType = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getSystemTemplate(bodyWithJsonType), new RequestCallBack<QueryTemplateBean>(context, refreshLayout) {
            @Override
            protected void onSuccess(QueryTemplateBean bean) {
                loadingDismiss();
                // The first page replaces the list, and hasNextPage decides whether load-more
                // stays enabled.
                if (page == 1) {
                    tempList = bean.getList();
                    adapter.setNewData(tempList);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    if (bean.isHasNextPage()) {
                        refreshLayout.resetNoMoreData();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Later pages are appended, and only an empty page turns load-more off.
                    adapter.addData(bean.getList());
                    if (bean.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Example: the first success leaves page at 2, the next load-more requests page 2
                // and leaves 3. A failure keeps page unchanged, so a retry asks for the same page.
                page++;

            }

            @Override
            protected void onFailed(String information) {
                loadingDismiss();

            }
        });
    }

    /**
     * isBindEventBus returns true for this subscriber; only a message exactly equal to
     * "changeKaiDanTemp" reloads the list from page 1.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage messageEvent) {
        if (messageEvent.getMessage().equals("changeKaiDanTemp")) {
            page = 1;
            getData();
        }
    }


    /**
     * The search screen receives type and isSelect so it opens in the same mode as this list.
     */
    @OnClick({R.id.add_template,com.xys.libzxing.R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_template:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", false);
                readyGo(KaidanTemplateEditActivity.class, bundle);
                break;
            case com.xys.libzxing.R.id.rightImg:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type",type);
                bundle1.putInt("isSelect",isSelect);
                readyGo(KaiDanTemplateSearchActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(isSelect == 1){
            // Only an isEnable of exactly "0" blocks the pick; null or any other value lets it
            // through.
            if(tempList.get(position).getIsEnable() != null && tempList.get(position).getIsEnable().equals("0")){
                selectPopup.setcontent("温馨提示", "当前项目被医院冻结，请先删除后才能正常开出订单！", "取消", "确定");
                selectPopup.showPopupWindow();
            }else {
                // Posts the picked template, then closes this screen and any open
                // KaiDanTemplateActivity.
                KaiDanEventBusMessage.Template template = new KaiDanEventBusMessage.Template();
                template.setStatus("toKaiDanTemplateAdd");
                template.setListBean(tempList.get(position));
                EventBus.getDefault().post(new KaiDanEventBusMessage(template));
                finish();
                ActivityManager.getActivityManager().finishActivity(KaiDanTemplateActivity.class);
            }
        }else {
            // Outside pick mode, only type 1 opens the editor (with type 2 and the template id); a
            // tap in type 2 does nothing.
            if (type == 1){
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                bundle.putString("id",tempList.get(position).getId());
                readyGo(KaidanTemplateEditActivity.class, bundle);
            }
        }
    }

    /**
     * Both popup buttons just close the popup; neither changes the list.
     */
    @Override
    public void affirm() {
        selectPopup.closePopupWindow();
    }

    @Override
    public void cancle() {
        selectPopup.closePopupWindow();
    }

    /**
     * Its constructor passes only the item layout, so rows come from the list given later through
     * setNewData and addData.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<QueryTemplateBean.ListDTO, BaseViewHolder> {


        private RecyclerViewAdapter(List<QueryTemplateBean.ListDTO> data) {
            super(R.layout.item_kaidan_template_list_layout);

        }

        @Override
        protected void convert(BaseViewHolder holder, QueryTemplateBean.ListDTO item) {

            TextView tv_edit = holder.getView(R.id.tv_edit);
            holder.setText(R.id.tv_temp_name,item.getName());
            // createTime is passed through TimeUtil with the full date-time pattern, then
            // formatted with the date-only pattern.
            holder.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd",TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreateTime())));
            holder.setText(R.id.tv_hospital,"开单 | "+item.getHospitalName());
            // The edit label is hidden only in type 2.
            if (type == 2){
                tv_edit.setVisibility(View.GONE);
            }else {
                tv_edit.setVisibility(View.VISIBLE);
            }
            LinearLayout ll_root = (LinearLayout) holder.getView(R.id.ll_root);
            // Holders are reused, so the rows added by an earlier bind must be removed first or
            // they would pile up.
            ll_root.removeAllViews();
            // One row per entry in the item's list of strings, each row a "项目n" label followed by
            // that entry's text.
            for (int i=0;i<item.getItems().size();i++){
                String text = item.getItems().get(i);
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setGravity(Gravity.TOP);
                //左上右下
                LinearLayout.LayoutParams root_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each row gets 15dp above it; the right text gets 15dp on both sides.
                root_params.setMargins(0, Util.dp2px(15), 0,0);

                LinearLayout.LayoutParams left_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams right_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                right_params.setMargins(Util.dp2px(15), 0,Util.dp2px(15),0);

                TextView tv_left = new TextView(context);
                // Example: the third entry (i = 2) gets ids 3 and 102 and the label "项目3".
                tv_left.setId(i+1);
                tv_left.setText("项目" + (i+1));
                tv_left.setTextColor(getResources().getColor(R.color.color_808080));
                tv_left.setTextSize(15);

                TextView tv_right = new TextView(context);
                tv_right.setId(i+100);
                tv_right.setText(text);
                tv_right.setTextColor(getResources().getColor(R.color.color_333333));
                tv_right.setTextSize(15);
                ll.addView(tv_left,left_params);
                ll.addView(tv_right,right_params);
                ll_root.addView(ll,root_params);
            }
        }
    }
}
