/*
 * Shows a doctor's received evaluations as a wrapping row of tag chips that filters a paged,
 * vertical list of evaluation cards. initView builds both lists empty and keeps pull-refresh and
 * load-more off. initData fetches the tags; when they arrive, the first tag is selected, paging is
 * turned on and page 1 of that tag is loaded. page and currentType are shared by the refresh
 * listener, the chip click handler and getListData, so any reload must set them before calling
 * getListData. Each successful list response either replaces or extends the cards, then advances
 * page.
 */
package com.obterex.life.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.EvaluateBean;
import com.obterex.baselibrary.bean.EvaluateTitleBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*******
 * 我的评价
 */
public class EvaluateListActivity extends BaseActivity {
    @BindView(R.id.titleRecycler)
    RecyclerView titleRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listRecycler)
    RecyclerView listRecycler;
    /**
     * Tag chips. getTitledata replaces this list with the server's list, and the chip click
     * handler then reads and updates the selection flags on that same list.
     */
    private List<EvaluateTitleBean.ListBean> titleList;
    private TitleAdapter titleAdapter;
    private ContentAdapter contentAdapter;
    private List<EvaluateBean> contentList;
    /**
     * Next page to request. A value of 1 means the next response replaces the cards instead of
     * being appended.
     */
    private int page = 1;
    /**
     * Tag id sent as the list filter; it stays empty until the tag list arrives.
     */
    private String currentType = "";

    @Override
    protected int setLayout() {
        return R.layout.evaluate_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.text8, R.string.empty, 0, null, true);
        // Chips flow left to right and wrap onto further lines, with 8dp gaps from the decoration
        // added below.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        titleRecycler.setLayoutManager(chipsLayoutManager);
        titleRecycler.addItemDecoration(new SpacingItemDecoration(Util.dp2px(8), Util.dp2px(8)));
        titleList = new ArrayList<>();
        titleAdapter = new TitleAdapter(titleList);
        titleRecycler.setAdapter(titleAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycler.setLayoutManager(layoutManager);
        contentList = new ArrayList<>();
        contentAdapter = new ContentAdapter(contentList);
        listRecycler.setAdapter(contentAdapter);
        // Both gestures stay off until getTitledata succeeds, so no list request goes out before
        // currentType holds a tag id.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down restarts paging so the response replaces the whole list.
                page = 1;
                getListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more requests the current page, which the previous success already
                // advanced.
                getListData();
            }
        });
    }

    @Override
    protected void initData() {
        getTitledata();

    }

    private void getTitledata() {

        // Requests the tag list for the logged-in doctor. A failure is ignored, which leaves the
        // chip row empty and paging disabled.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEvaluateTitle(spUtils.getDoctorInfoBean().getId()), new RequestCallBack<EvaluateTitleBean>(context) {
            @Override
            protected void onFailed(String error) {

            }

            @Override
            protected void onSuccess(EvaluateTitleBean data) {
                // The adapter's data is switched to this same list, so the click handler's
                // titleList and the chips on screen share objects. The first tag becomes the
                // default filter, and its list loads right away with page still at 1.
                titleList = data.getList();
                titleList.get(0).setSelect(true);
                currentType = titleList.get(0).getTag_id();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                titleAdapter.setNewData(titleList);
                getListData();
            }
        });
    }

    /**
     * Loads one page for currentType and replaces or appends cards. Example: after the first load,
     * page is 2; a load-more gesture requests page 2, appends it and leaves page at 3; a chip tap
     * or pull-down sets page back to 1, so the next response replaces everything.
     */
    private void getListData() {
        loadingShow();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEvaluateList(spUtils.getDoctorInfoBean().getId(), page, currentType), new RequestCallBack<List<EvaluateBean>>(refreshLayout) {
            @Override
            protected void onFailed(String error) {
                loadingDismiss();
            }

            @Override
            protected void onSuccess(List<EvaluateBean> data) {
                loadingDismiss();
                if (page == 1) {
                    contentList = data;
                    contentAdapter.setNewData(contentList);
                    // The empty view appears when the replacing first page has no items.
                    contentAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    // A new first page turns load more back on if an earlier page had reached the
                    // end.
                    refreshLayout.resetNoMoreData();
                } else {
                    contentAdapter.addData(data);
                    // An empty page marks the end of the data; page is still advanced below.
                    if (data.size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                page++;
            }
        });
    }

    /**
     * Draws each tag as a wrap-content chip, green when selected and grey otherwise; tapping a
     * chip switches the list's filter.
     */
    private class TitleAdapter extends BaseQuickAdapter<EvaluateTitleBean.ListBean, BaseViewHolder> {
        public TitleAdapter(@Nullable List<EvaluateTitleBean.ListBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, EvaluateTitleBean.ListBean item) {
            View ll_view = helper.getView(R.id.ll_view);
            // Replaces the layout's own params with wrap-content so each chip is sized to its text
            // inside the chips layout.
            ll_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView textview = helper.getView(R.id.textview);
            textview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textview.setTextSize(13);
            textview.setPadding(Util.dp2px(10), Util.dp2px(7), Util.dp2px(10), Util.dp2px(7));
            if (item.isSelect()) {
                textview.setBackgroundResource(R.drawable.frame_line_41ce_e9_4);
                textview.setTextColor(getResources().getColor(R.color.color_41ce8c));
            } else {
                textview.setBackgroundResource(R.drawable.frame_dcdcdc_line_4);
                textview.setTextColor(getResources().getColor(R.color.color_666666));
            }
            textview.setText(item.getTitle());
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exactly one chip ends up selected: the one at this holder's current adapter
                    // position.
                    for (int i = 0; i < titleList.size(); i++) {
                        if (i == helper.getAdapterPosition()) {
                            titleList.get(i).setSelect(true);
                        } else {
                            titleList.get(i).setSelect(false);
                        }
                    }
                    // Paging is reset and the filter changed before the request, so the response
                    // replaces the cards with the new tag's first page. notifyDataSetChanged then
                    // redraws every chip with its new selection state.
                    page = 1;
                    currentType = titleList.get(helper.getAdapterPosition()).getTag_id();
                    getListData();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Binds one evaluation card: avatar, name, text, time, unread marker, a five-star score and a
     * consultation type label.
     */
    private class ContentAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {
        public ContentAdapter(@Nullable List<EvaluateBean> data) {
            super(R.layout.item_evaluate_list_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, EvaluateBean item) {
            //加载头像
            GlideUtil.glideLoadHead(context, item.getImg(), (ImageView) holder.getView(R.id.avatar));
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_content, item.getContent());
            holder.setText(R.id.tv_time, item.getTime());
            // Whether the unread marker shows depends only on whether isread is 0.
            if (item.getIsread() == 0) {
                holder.setGone(R.id.tv_unread, true);
            } else {
                holder.setGone(R.id.tv_unread, false);
            }
            ImageView iv_star1 = holder.getView(R.id.iv_star1);
            ImageView iv_star2 = holder.getView(R.id.iv_star2);
            ImageView iv_star3 = holder.getView(R.id.iv_star3);
            ImageView iv_star4 = holder.getView(R.id.iv_star4);
            ImageView iv_star5 = holder.getView(R.id.iv_star5);
            TextView tv_type = holder.getView(R.id.tv_type);
            // A score n fills the first n stars and empties the rest; for example, 3 fills stars 1
            // to 3 and leaves 4 and 5 empty. Any score outside 1 to 5, including 0, shows five
            // empty stars.
            switch (item.getScore()) {
                case 1:
                    iv_star1.setImageResource(R.drawable.star_icon);
                    iv_star2.setImageResource(R.drawable.no_star_icon);
                    iv_star3.setImageResource(R.drawable.no_star_icon);
                    iv_star4.setImageResource(R.drawable.no_star_icon);
                    iv_star5.setImageResource(R.drawable.no_star_icon);
                    break;
                case 2:
                    iv_star1.setImageResource(R.drawable.star_icon);
                    iv_star2.setImageResource(R.drawable.star_icon);
                    iv_star3.setImageResource(R.drawable.no_star_icon);
                    iv_star4.setImageResource(R.drawable.no_star_icon);
                    iv_star5.setImageResource(R.drawable.no_star_icon);
                    break;
                case 3:
                    iv_star1.setImageResource(R.drawable.star_icon);
                    iv_star2.setImageResource(R.drawable.star_icon);
                    iv_star3.setImageResource(R.drawable.star_icon);
                    iv_star4.setImageResource(R.drawable.no_star_icon);
                    iv_star5.setImageResource(R.drawable.no_star_icon);
                    break;
                case 4:
                    iv_star1.setImageResource(R.drawable.star_icon);
                    iv_star2.setImageResource(R.drawable.star_icon);
                    iv_star3.setImageResource(R.drawable.star_icon);
                    iv_star4.setImageResource(R.drawable.star_icon);
                    iv_star5.setImageResource(R.drawable.no_star_icon);
                    break;
                case 5:
                    iv_star1.setImageResource(R.drawable.star_icon);
                    iv_star2.setImageResource(R.drawable.star_icon);
                    iv_star3.setImageResource(R.drawable.star_icon);
                    iv_star4.setImageResource(R.drawable.star_icon);
                    iv_star5.setImageResource(R.drawable.star_icon);
                    break;
                default:
                    iv_star1.setImageResource(R.drawable.no_star_icon);
                    iv_star2.setImageResource(R.drawable.no_star_icon);
                    iv_star3.setImageResource(R.drawable.no_star_icon);
                    iv_star4.setImageResource(R.drawable.no_star_icon);
                    iv_star5.setImageResource(R.drawable.no_star_icon);
                    break;
            }
            // Maps typecode to a label; codes 1 and 5 show the same text.
            switch (item.getTypecode()) {
                case 1:
                    tv_type.setText("问诊咨询");
                    break;
                case 2:
                    tv_type.setText("家庭医生");
                    break;
                case 0:
                    tv_type.setText("免费咨询");
                    break;
                case 3:
                    tv_type.setText("随访");
                    break;
                case 4:
                    tv_type.setText("视频问诊");
                    break;
                case 5:
                    tv_type.setText("问诊咨询");
                    break;
            }
        }
    }
}
