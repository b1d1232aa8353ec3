/*
 * Shows a paginated list of fixed classic prescription templates, loaded lazily the first time the
 * tab becomes visible. The request filters, the pharmacy and kind ids, are copied from the hosting
 * SelectTemplateActiity, so the fragment must be hosted there. Pull-to-refresh returns to the
 * first page, and load-more fetches the next one. A tapped template is confirmed in a popup and
 * posted on the EventBus, and then the host activity finishes.
 */
package com.obterex.life.template;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.SelectTempPhar1Pop;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**经典处方的固定模板
 */

public class SelectTemplateClassicsFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    private RecyclerViewAdapter adapter;
    /**
     * Next page to request. It starts at 1 and advances only after a successful response.
     */
    private int page = 1;
    private List<TemplateBean.ListBean> tempList;//数据集合
    /**
     * Boxed so they can be passed straight to getTempList. They are copied once in initView, so
     * later changes in the activity are not seen here.
     */
    private Integer pharid, kindid;
    private int serverType;
    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        // These reads depend on the activity's initView having already filled the fields from the
        // intent.
        pharid = ((SelectTemplateActiity) getActivity()).pharid;
        kindid = ((SelectTemplateActiity) getActivity()).kindid;
        serverType=((SelectTemplateActiity) getActivity()).serverType;
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        tempList = new ArrayList<>();
        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before getData makes onSuccess take the page-1 branch, which replaces
                // the list instead of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not changed here, because onSuccess already advanced it after the
                // previous load.
                getData();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load happens here, not in initView, so the request is sent only once the tab
        // is actually shown.
        getData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    protected void getData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .getTempList(page, 0,0,null,pharid,kindid), new RequestCallBack<TemplateBean>(context,refreshLayout) {
            @Override
            protected void onSuccess(TemplateBean response) {
                // Worked example: the first load with page 1 replaces the data and sets page to 2.
                // Each load-more appends and increments, so after two load-mores page is 4. An
                // empty later page marks no more data, but page still increments.
                if (page == 1) {
                    // tempList is replaced with the response list, and that list is handed to the
                    // adapter, so onItemClick reads positions from the list being shown.
                    tempList = response.getList();
                    adapter.setNewData(tempList);
                    // The empty view is set only after the first page arrives, so the no-data
                    // image does not appear while the first request is still pending.
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    // Clears any earlier no-more-data state so load-more works again after a
                    // refresh.
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(response.getList());
                    if (response.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                page++;
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing is sent back until the user confirms in the popup; only affirm posts the chosen
        // template.
        new SelectTempPhar1Pop(context,root_view, "仅带入药品信息", new SelectTempPhar1Pop.SelectCallBack() {
            @Override
            public void affirm() {
                //带入模板信息
                EventBusMessage.Template template = new EventBusMessage.Template();//自定义的事件类
                // The status string tells the subscriber whether the pick came through the edit
                // page. The template itself is taken by its adapter position.
                if (((SelectTemplateActiity) getActivity()).isFromEditPage){
                    template.setStatus("toTemplateEditAdd");
                }else {
                    template.setStatus("toTemplateAdd");
                }
                template.setListBean(tempList.get(position));
                EventBus.getDefault().post(new EventBusMessage(template));
                // context is used as the host activity here; finishing it closes the whole
                // selection screen after the event is posted.
                context.finish();
            }
        }).showPopupWindow();
    }

    /**
     * Binds one template row: its name, a comma-separated medicine summary, the creation date and
     * a copy button.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {
        private RecyclerViewAdapter(List<TemplateBean.ListBean> data) {
            super(R.layout.item_template_classics_layout);
        }

        @Override
        protected void convert(final BaseViewHolder holder, TemplateBean.ListBean bean) {
            holder.setText(R.id.tv_temp_name, bean.getTitle());
            StringBuffer buffer = new StringBuffer();
            // Example: medicines A 10 g and B 5 g give "A 10g,  B 5g". Only entries after the
            // first get the separator in front.
            for (int i = 0; i < bean.getMedicine().size(); i++) {
                if (i==0){
                    buffer.append(bean.getMedicine().get(i).getTitle() + " " + bean.getMedicine().get(i).getAmount() +bean.getMedicine().get(i).getUnit());
                }else {
                    buffer.append(",  "+bean.getMedicine().get(i).getTitle() + " " + bean.getMedicine().get(i).getAmount()+bean.getMedicine().get(i).getUnit());
                }
            }
            holder.setText(R.id.tv_medicine, buffer.toString());
            // Parses the stored timestamp in yyyy-MM-dd HH:mm:ss form and reformats it to the date
            // only.
            holder.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd",TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", bean.getCreatetime())));
            holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Copies the text already shown in this row's medicine view, which is the
                    // summary built above.
                    copy(((TextView) holder.getView(R.id.tv_medicine)).getText().toString());
                }
            });
        }
    }

    //复制到剪切板
    private void copy(String content){
        // Puts the text on the system clipboard as plain text and confirms with a toast.
        ClipData clipData = ClipData.newPlainText("Label", content);
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast("复制成功！");
    }
}
