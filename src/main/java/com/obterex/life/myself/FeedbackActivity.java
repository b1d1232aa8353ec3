/*
 * Shows a feedback conversation in a reversed list, so item 0 sits at the bottom, with pull-down
 * loading of older pages and a send box. initData loads page 1 and reports the list as read. Every
 * page success advances page, and the first page also schedules a delayed scroll to item 0 through
 * the handler. Sending posts the typed text; on success, the text is inserted locally at index 0
 * instead of the list being reloaded. onDestroy drops any pending scroll.
 */
package com.obterex.life.myself;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChatBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*******
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_input)
    EditText et_input;
    private List<ChatBean.ListBean> chatBeanList;
    private RecyclerViewAdapter adapter;
    /**
     * Next page to request, 10 messages per page. A value of 1 means the response replaces the
     * list.
     */
    private int page = 1;
    /**
     * Runs on the main thread; message 0 scrolls to position 0. It does nothing once the activity
     * is finishing, or destroyed on API 17 and later, where isDestroyed exists.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= 17) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
                if (msg.what == 0) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.feedback_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.mycenter6, R.string.empty, 0, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reversed and stacked from the end, so item 0 sits at the bottom, later items go upward,
        // and a short list stays next to the input.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        chatBeanList = new ArrayList<>();
        adapter = new RecyclerViewAdapter(chatBeanList);
        recyclerView.setAdapter(adapter);

        // Only the pull-down gesture is used, and it fetches the next older page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is not reset here, so each pull fetches the following page.
                getData();
            }
        });
    }


    private class RecyclerViewAdapter extends BaseMultiItemQuickAdapter<ChatBean.ListBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<ChatBean.ListBean> data) {
            super(data);
            // View type 2 uses the left-side layout. View type 1 uses the right-side layout, which
            // also shows the doctor's own avatar.
            addItemType(2, R.layout.item_feedback_left);
            addItemType(1, R.layout.item_feedback_right);
        }

        @Override
        protected void convert(BaseViewHolder holder, ChatBean.ListBean item) {

            switch (holder.getItemViewType()) {
                case 1: //right
                    holder.setText(R.id.right_content, item.getText());
                    CircleImageView right_avatar = (CircleImageView) holder.getView(R.id.right_avatar);
                    GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(), right_avatar);
                    break;
                case 2://left
                    holder.setText(R.id.left_content, item.getText());
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        getData();
        read();
    }

    private void getData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().feedBackList(page, 10), new RequestCallBack<ChatBean>(refreshLayout) {
            @Override
            protected void onFailed(String error) {

            }

            @Override
            protected void onSuccess(ChatBean data) {
                if (page == 1) {
                    chatBeanList = data.getList();
                    adapter.setNewData(chatBeanList);
                    // The 400 ms delay lets the list lay out the new data before it scrolls to
                    // item 0.
                    handler.sendEmptyMessageDelayed(0, 400);
                } else {
                    // Older messages are appended after the current items, which in the reversed
                    // layout means above them. The adapter is notified of the inserted range.
                    adapter.addData(data.getList());
                }
                page++;
            }
        });
    }

    private void read() {
        // Reports the feedback as read; both the result and any failure are ignored.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().readFeedBackList(), new RequestCallBack<Object>() {
            @Override
            protected void onFailed(String error) {

            }

            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Blank or whitespace-only input sends nothing.
                if (!TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    send();
                }
                break;
        }
    }

    private void send() {
        // Sends the trimmed text. On success a local copy is shown instead of refetching the page.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendFeedBackList(et_input.getText().toString().trim(), "0"), new RequestCallBack<Object>(context) {
            @Override
            protected void onFailed(String error) {

            }

            @Override
            protected void onSuccess(Object data) {
                ChatBean.ListBean listBean = new ChatBean.ListBean();
                listBean.setText(et_input.getText().toString().trim());
                listBean.setTime(TimeUtil.formattimestamp("yyyy-MM-dd  HH:mm:ss",System.currentTimeMillis()+""));
                listBean.setTypecode(1);
                chatBeanList.add(0, listBean);
                // Index 0 is the bottom row of the reversed layout; notifyItemInserted animates
                // only that row.
                adapter.notifyItemInserted(0);
                recyclerView.smoothScrollToPosition(0);
                // The input is cleared only after the server accepts the message, so a failed send
                // keeps the text.
                et_input.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed scroll so it cannot fire after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
