/*
 * Lets the user pick chat images for one advice record and returns the chosen ones to the caller.
 * initData asks the server for the image strings of the "adviceId" extra, and each string is
 * wrapped in a GeneralBean that starts unselected. The list is then handed to the grid through the
 * main-thread handler. Tapping a cell flips that bean's select flag. The top-bar action collects
 * the selected strings under the "imgList" extra with RESULT_OK, but it refuses when more than the
 * "maxLength" extra are selected.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatImageActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    /**
     * Shared with the adapter, which gets this same list object. Each bean's select flag is the
     * only record of what the user has picked.
     */
    private List<GeneralBean> imgList = new ArrayList<>();

    private RecordListImgAdapter recordListImgAdapter;
    private String adviceId;
    private int maxLength;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.chat_image_activity;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, so the picker then refuses to return any selection that is not
        // empty.
        maxLength = getIntent().getIntExtra("maxLength", 0);
        initTopbar(R.string.prescribe65, R.string.text33, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts and collects the strings in the order of the grid. An empty selection is
                // still returned, as an empty list with RESULT_OK.
                List<String> imgStrList = new ArrayList<>();
                int selectCount = 0;
                for (GeneralBean generalBean : imgList) {
                    if (generalBean.isSelect()) {
                        selectCount++;
                        imgStrList.add(generalBean.getTitle());
                    }
                }
                if (selectCount > maxLength) {
                    ToastUtil.showToast("最多能选" + maxLength + "张");
                    return;
                }
                Intent intent = new Intent();
                // The list is cast to Serializable for the extra, which relies on ArrayList being
                // serializable.
                intent.putExtra("imgList", (Serializable) imgStrList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, true);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv_image.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, Util.dp2px(10), false);
        rv_image.addItemDecoration(gridSpacingItemDecoration);
        recordListImgAdapter = new RecordListImgAdapter(imgList);
        rv_image.setAdapter(recordListImgAdapter);
    }

    @Override
    protected void initData() {
        adviceId = getIntent().getStringExtra("adviceId");
        // If the request fails, onFailed does nothing, so the grid stays empty with no message.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryPreAdviceChatImages(adviceId), new RequestCallBack<List<String>>() {
            @Override
            protected void onSuccess(List<String> bean) {
                // The list is cleared first, so a repeated response replaces the images instead of
                // adding them twice.
                imgList.clear();
                for (String str : bean) {
                    imgList.add(new GeneralBean(str, false));
                }
                // The grid is refreshed through the main-thread handler instead of directly here.
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onFailed(String error) {
            }
        });
    }

    /**
     * Bound to the main looper, so adapter updates run on the UI thread. A message that arrives
     * after the activity is finishing or destroyed is dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so on older versions only the finishing check
            // applies.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()))
                return;
            switch (msg.what) {
                case 1:
                    // setNewData receives the list the adapter already holds; the call mainly
                    // forces the grid to redraw.
                    recordListImgAdapter.setNewData(imgList);
                    recordListImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private class RecordListImgAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder> {
        public RecordListImgAdapter(List<GeneralBean> data) {
            super(R.layout.item_img_select_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GeneralBean item) {
            ShapedImageView imageView = helper.getView(com.lxj.xpopup.R.id.image);
            RelativeLayout rootView = helper.getView(R.id.root_view);
            ImageButton iv_select = helper.getView(R.id.iv_select);
            if (item.isSelect()) {
                iv_select.setImageDrawable(getResources().getDrawable(R.drawable.icon_gou));
            } else {
                iv_select.setImageDrawable(getResources().getDrawable(R.drawable.icon_bugou));
            }
            // Each cell is square. With a display width of 1080 and dp2px(40) of 120, each side is
            // (1080 - 120) / 3 = 320 pixels.
            rootView.setLayoutParams(new RelativeLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(40)) / 3, (Util.getDisplay("w") - Util.dp2px(40)) / 3));
            GlideUtil.glideLoad(context, item.getTitle(), imageView, 2);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean's flag and redraws the whole grid so the check icon matches.
                    // The limit is not enforced here; it is checked only when the result is
                    // confirmed.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
