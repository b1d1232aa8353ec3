/*
 * Shows a notice-management screen with two lists: one pinned notice loaded by getTopData and a
 * paged list of notices loaded by getNewData. The paged list shares the page counter with the
 * SmartRefreshLayout. Pull-to-refresh resets page to 1, and load-more asks for the current page
 * and appends it. Adding, editing, deleting or pinning a notice either opens AddNoticeActivity or
 * calls the server; when it succeeds, page is reset and both lists reload. Both list adapters use
 * the same row layout and nest an ImgRecyclerAdapter thumbnail grid that opens PhotoViewActivity
 * on tap.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.NoticeBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.myself.AddNoticeActivity;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Only newAdapter registers this listener, so child clicks come only from the paged list and
 * positions index into newList.
 */
public class NoticeManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.newRecyclerView)
    RecyclerView newRecyclerView;
    private TopRecyclerAdapter topAdapter;
    private NewRecyclerAdapter newAdapter;
    /**
     * topList holds at most one notice; newList is replaced by each page-1 response and grown by
     * later pages.
     */
    private List<NoticeBean.ListBean> topList, newList;
    /**
     * Next page to request: starts at 1 and is incremented after every successful getNewData
     * response, including an empty one.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.notice_manage_activity_o;
    }

    @Override
    protected void initView() {
        // The top bar's right-hand action opens the add screen through addNotice.
        initTopbar(R.string.noticeManage, R.string.empty, R.color.color_fe0000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNotice();
            }
        }, true);
        setRightTxt("添加+");
        topList = new ArrayList<>();
        newList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topRecyclerView.setLayoutManager(linearLayoutManager);
        topAdapter = new TopRecyclerAdapter(topList);
        topRecyclerView.setAdapter(topAdapter);
        LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(context);
        linearLayoutManagerLeft.setOrientation(LinearLayoutManager.VERTICAL);
        newRecyclerView.setLayoutManager(linearLayoutManagerLeft);
        newAdapter = new NewRecyclerAdapter(newList);
        newRecyclerView.setAdapter(newAdapter);
        // The pinned list gets no child-click listener, so its rows react only through their image
        // thumbnails.
        newAdapter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page back to 1 makes onSuccess replace the paged list instead of
                // appending; refresh reloads only the paged list, not the pinned one.
                page = 1;
                getNewData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses page as left by the last success, so after the first load this asks for
                // page 2, then 3, and so on.
                getNewData();
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests are independent, and either may finish first.
        getTopData();
        getNewData();
    }

    private void getTopData() {
        // The pinned endpoint returns a single ListBean rather than a list, so the pinned adapter
        // shows zero or one row.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getTopNotice(), new RequestCallBack<NoticeBean.ListBean>() {

            @Override
            protected void onSuccess(NoticeBean.ListBean listBean) {
                // Clearing first means a null bean, or a bean with null content, leaves the pinned
                // list empty instead of showing an older notice.
                topList.clear();
                if (listBean != null) {
                    if (listBean.getContent() != null) {
                        topList.add(listBean);
                    }
                }
                topAdapter.setNewData(topList);
                // Re-enables load-more in case an earlier empty page had switched it off.
                refreshLayout.resetNoMoreData();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void getNewData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNotice(page), new RequestCallBack<NoticeBean>(context, refreshLayout) {

            @Override
            protected void onSuccess(NoticeBean noticeBean) {
                // Trace: the first load has page 1, so the list is replaced and page becomes 2.
                // Load-more then requests 2 and appends. When a later page comes back empty,
                // further load-more is stopped, but page still increments.
                if (page == 1) {
                    // newList is pointed at the response list before it goes to the adapter,
                    // because onItemChildClick, delate and top look items up by position in
                    // newList.
                    newList = noticeBean.getList();
                    newAdapter.setNewData(newList);
                    refreshLayout.resetNoMoreData();
                } else {
                    newAdapter.addData(noticeBean.getList());
                    if (noticeBean.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Increments in both branches, so the next load-more always asks for the following
                // page.
                page++;
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void addNotice() {
        // Request code 116 marks the add flow in onActivityResult.
        readyGoForResult(AddNoticeActivity.class, 116);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 116 comes from adding and 119 from editing. Either one reloads page 1 and the pinned
        // notice only on RESULT_OK; any other code or result is ignored.
        switch (requestCode) {
            case 116:
                if (resultCode == RESULT_OK) {
                    page = 1;
                    getTopData();
                    getNewData();
                }
                break;

            case 119:
                if (resultCode == RESULT_OK) {
                    page = 1;
                    getTopData();
                    getNewData();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_top:
                top(position);
                break;

            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                // The edit flow reuses AddNoticeActivity, passing the tapped notice under
                // "ListBean" and using request code 119.
                bundle.putSerializable("ListBean", newList.get(position));
                readyGoForResult(AddNoticeActivity.class, 119, bundle);
                break;

            case R.id.tv_delate:
                delate(position);
                break;
        }
    }

    private void delate(int position) {
        // The notice id is turned into a string by concatenation before it is sent.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().deleteNotice("" + newList.get(position).getId()), new RequestCallBack<Object>() {

            @Override
            protected void onSuccess(Object o) {
                ToastUtil.showToast("删除成功");
                // After a delete, page goes back to 1 and both lists reload so the pinned and
                // paged views match the server.
                page = 1;
                getTopData();
                getNewData();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void top(int position) {
        // Pins the tapped notice by its id as a string; on success both lists reload, so the newly
        // pinned notice appears in the pinned list.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().topNotice("" + newList.get(position).getId()), new RequestCallBack<Object>() {

            @Override
            protected void onSuccess(Object o) {
                ToastUtil.showToast("置顶成功");
                page = 1;
                getTopData();
                getNewData();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Adapter for the pinned notice. It hides the delete, pin and edit buttons and registers no
     * child clicks, so only its image thumbnails react to taps.
     */
    private class TopRecyclerAdapter extends BaseQuickAdapter<NoticeBean.ListBean, BaseViewHolder> {
        public TopRecyclerAdapter(List<NoticeBean.ListBean> data) {
            super(R.layout.item_notice_manage_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeBean.ListBean listBean) {
            // The creation time is first formatted to a full date-time string, then reformatted
            // into the day label ("MM月dd日") and the year shown in tv_month.
            String time = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", listBean.getCreatetime());
            helper.setText(R.id.tv_day, TimeUtil.formattimestamp("MM月dd日", time));
            helper.setText(R.id.tv_month, TimeUtil.formattimestamp("yyyy", time));
            helper.setText(R.id.tv_content, listBean.getContent());
            RecyclerView imgRecycler = helper.getView(R.id.imgRecycler);
            // An empty or null image string hides the thumbnail grid for this row.
            if (TextUtils.isEmpty(listBean.getImgs())) {
                imgRecycler.setVisibility(View.GONE);
            } else {
                imgRecycler.setVisibility(View.VISIBLE);

                List<String> imgList = new ArrayList<>();
                // Trace: "a.jpg,,b.jpg," splits into "a.jpg", "", "b.jpg". Java's split drops the
                // trailing empty piece and the loop skips the middle one, leaving two images.
                String[] imgs = listBean.getImgs().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    if (!TextUtils.isEmpty(imgs[i])) {
                        imgList.add(imgs[i]);
                    }
                }
                imgRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                // Rows are recycled, so the tag stored under the grid's own id records that the
                // spacing decoration was already added and stops it from stacking on each rebind.
                if (imgRecycler.getTag(imgRecycler.getId()) == null || !imgRecycler.getTag(imgRecycler.getId()).equals("topRecyclerview")) {
                    imgRecycler.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(9), false));
                    imgRecycler.setTag(imgRecycler.getId(), "topRecyclerview");
                }
                ImgRecyclerAdapter imgRecyclerAdapter = new ImgRecyclerAdapter(imgList);
                imgRecycler.setAdapter(imgRecyclerAdapter);
            }
            helper.setGone(R.id.tv_delate, false);
            helper.setGone(R.id.tv_top, false);
            helper.setGone(R.id.tv_edit, false);
        }
    }

    /**
     * Adapter for the paged notices. It shows the delete and pin buttons and registers their
     * clicks, along with the edit button's click handled in onItemChildClick.
     */
    private class NewRecyclerAdapter extends BaseQuickAdapter<NoticeBean.ListBean, BaseViewHolder> {
        public NewRecyclerAdapter(List<NoticeBean.ListBean> data) {
            super(R.layout.item_notice_manage_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeBean.ListBean listBean) {
            // Same date, content and image-grid binding as the pinned adapter, but with its own
            // decoration tag string.
            String time = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", listBean.getCreatetime());
            helper.setText(R.id.tv_day, TimeUtil.formattimestamp("MM月dd日", time));
            helper.setText(R.id.tv_month, TimeUtil.formattimestamp("yyyy", time));
            helper.setText(R.id.tv_content, listBean.getContent());
            RecyclerView imgRecycler = helper.getView(R.id.imgRecycler);
            if (TextUtils.isEmpty(listBean.getImgs())) {
                imgRecycler.setVisibility(View.GONE);
            } else {
                imgRecycler.setVisibility(View.VISIBLE);

                List<String> imgList = new ArrayList<>();
                String[] imgs = listBean.getImgs().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    if (!TextUtils.isEmpty(imgs[i])) {
                        imgList.add(imgs[i]);
                    }
                }
                imgRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                if (imgRecycler.getTag(imgRecycler.getId()) == null || !imgRecycler.getTag(imgRecycler.getId()).equals("newRecyclerview")) {
                    imgRecycler.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(9), false));
                    imgRecycler.setTag(imgRecycler.getId(), "newRecyclerview");
                }
                ImgRecyclerAdapter imgRecyclerAdapter = new ImgRecyclerAdapter(imgList);
                imgRecycler.setAdapter(imgRecyclerAdapter);
            }
            // The edit button's visibility is not changed here, so it keeps the layout's setting
            // while all three buttons get click listeners.
            helper.setGone(R.id.tv_delate, true);
            helper.setGone(R.id.tv_top, true);
            helper.addOnClickListener(R.id.tv_delate).addOnClickListener(R.id.tv_top).addOnClickListener(R.id.tv_edit);
        }
    }

    /**
     * Keeps the path list it was built with so a tap can hand the whole set to the photo viewer.
     */
    private class ImgRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> list;

        public ImgRecyclerAdapter(List<String> data) {
            super(R.layout.img_layout, data);
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String path) {
            ShapedImageView view = helper.getView(R.id.image);
            // Each thumbnail is square, with side (Util.getDisplay("w") - dp2px(113)) / 3. For
            // example, 1080 and 339 give 741 / 3 = 247 pixels.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(113)) / 3, (Util.getDisplay("w") - Util.dp2px(113)) / 3);
            view.setLayoutParams(linearParams);
            GlideUtil.glideLoad(context, path, view, 1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The position is read when the tap happens, not when the row is bound, so it
                    // matches the item's current place.
                    bundle.putInt("position", helper.getAdapterPosition());
                    bundle.putInt("type", 2);
                    // The cast holds because convert in both notice adapters always builds this
                    // list as an ArrayList.
                    bundle.putStringArrayList("imgList", (ArrayList<String>) list);
                    readyGo(PhotoViewActivity.class, bundle);
                }
            });
        }
    }
}
