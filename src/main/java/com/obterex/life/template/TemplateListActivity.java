/*
 * Shows a paged list of templates of one kind, taken from the "type" intent extra, by fetching
 * them from the server through getTempList and showing them in a RecyclerView inside a
 * pull-to-refresh layout. One page counter is shared by the first load, pull-to-refresh, load-more
 * and the "changeTemp" event. Page 1 replaces the shown rows, later pages are appended, and every
 * successful response moves the counter on. Tapping a row or the add button opens one of two edit
 * screens, chosen by type, and the search icon opens the search screen for the same type.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 模板列表
 */
public class TemplateListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows the user can tap: onItemClick looks them up here by adapter position, so this must be
     * the list that the adapter was last given through setNewData.
     */
    private List<TemplateBean.ListBean> tempList = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is set back to 1 by refresh and by the "changeTemp"
     * event. After the first load succeeds it is 2, so the next load-more asks for page 2 and then
     * leaves it at 3.
     */
    private int page = 1;
    /**
     * Template kind, 0 by default. It is sent with every list request and passed on to the edit
     * and search screens, and it picks the edit screen, where 0 and 1 share one screen and any
     * other value uses the other.
     */
    private int type = 0;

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
        // Only 0, 1 and 2 set a top-bar title; any other value leaves initTopbar uncalled.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            initTopbar(R.string.template14, R.string.empty, 0, null, false);
        } else if (type == 1) {
            initTopbar(R.string.template15, R.string.empty, 0, null, false);
        } else if (type == 2) {
            initTopbar(R.string.template16, R.string.empty, 0, null, false);
        }

        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.search_right);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Refresh resets page to 1 so that the response replaces the list. Load-more keeps the
        // current page so that the response is appended.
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
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Requests the page held in page for this type; the other arguments are the same on every
     * call. Whether rows are replaced or appended depends on the page value when the response
     * arrives.
     */
    protected void getData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .getTempList(page, 1, type, null, null, null),
                new RequestCallBack<TemplateBean>(context, refreshLayout) {
                    @Override
                    protected void onSuccess(TemplateBean bean) {
                        // First page: replace the rows, show the no-data view when the list is
                        // empty, and clear any earlier "no more data" state so that load-more
                        // works again after a refresh.
                        if (page == 1) {
                            tempList = bean.getList();
                            adapter.setNewData(tempList);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        } else {
                            adapter.addData(bean.getList());
                            // An empty later page ends load-more; page is still advanced below.
                            if (bean.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Runs for both branches, so a successful refresh leaves page at 2 and
                        // each appended page adds one.
                        page++;
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }


    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        // A "changeTemp" message reloads from the first page, replacing the rows just as a refresh
        // does.
        if (event.getMessage().equals("changeTemp")) {//更新模板
            page = 1;
            getData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isEdit", true);
        // The row is sent whole as a Serializable, with isEdit true, so the edit screen opens on
        // an existing template.
        bundle.putSerializable("item", tempList.get(position));
        if (type == 0 || type == 1) {
            readyGo(TemplateEdit1Activity.class, bundle);
        } else {
            readyGo(TemplateEdit2Activity.class, bundle);
        }
    }

    /**
     * Search passes only type. Add passes isEdit false and no item; types 0 and 1 open the same
     * edit screen with that bundle.
     */
    @OnClick({R.id.rightImg, R.id.add_template})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImg://搜索

                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                readyGo(TemplateSearchActivity.class, bundle);
                break;
            case R.id.add_template:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", type);
                bundle1.putBoolean("isEdit", false);
                if (type == 0 || type == 1) {
                    readyGo(TemplateEdit1Activity.class, bundle1);
                } else {
                    readyGo(TemplateEdit2Activity.class);
                }
                break;
        }
    }

    /**
     * Binds each template row into item_template_list_layout: title, creation date, medicine
     * summary and pharmacy line.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {
        private RecyclerViewAdapter(List<TemplateBean.ListBean> data) {
            super(R.layout.item_template_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateBean.ListBean item) {
            helper.setText(R.id.tv_temp_name, item.getTitle());
            // createtime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and shown only as its
            // "yyyy-MM-dd" date part.
            helper.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime())));
            StringBuffer stringBuffer = new StringBuffer();
            // Joins the medicines as "title amountunit", separated by a comma and two spaces. For
            // example, A with 10 g and B with 5 g give "A 10g,  B 5g"; an empty list gives empty
            // text.
            for (int i = 0; i < item.getMedicine().size(); i++) {
                if (i == 0) {
                    stringBuffer.append(item.getMedicine().get(i).getTitle() + " " + item.getMedicine().get(i).getAmount() +
                            item.getMedicine().get(i).getUnit());
                } else {
                    stringBuffer.append(",  " + item.getMedicine().get(i).getTitle() + " " + item.getMedicine().get(i).getAmount() +
                            item.getMedicine().get(i).getUnit());
                }
            }
            helper.setText(R.id.tv_medicine, stringBuffer.toString());
            // With a pharmacy name, serverType 1 shows the name alone and any other serverType
            // prefixes it with kindname and " | ", in color_41ce8c. Without one, the edit prompt
            // is shown in color_fb3840.
            if (!TextUtils.isEmpty(item.getPharmacyname())) {
                if (item.getServerType() == 1) {
                    helper.setText(R.id.tv_hospital, item.getPharmacyname());
                } else {
                    helper.setText(R.id.tv_hospital, item.getKindname() + " | " + item.getPharmacyname());
                }
                helper.setTextColor(R.id.tv_hospital, getResources().getColor(R.color.color_41ce8c));
            } else {
                helper.setText(R.id.tv_hospital, "未设置药房信息，请点击编辑设置");
                helper.setTextColor(R.id.tv_hospital, getResources().getColor(R.color.color_fb3840));
            }
        }
    }

}
