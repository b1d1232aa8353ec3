/*
 * Forwards a text or image, given by the intent's "type" and "extBean", into one of the doctor's
 * ongoing conversations. The list is loaded page by page, and entries whose IM name equals the
 * "imname" extra are dropped. Tapping an entry opens a confirmation popup. On confirm, the entry's
 * status decides whether the message is sent at once or a return visit is requested first; in the
 * second case the server's new advice id replaces the entry's. The message goes out through the
 * Hyphenate client, and only after that client reports success is the content saved to the
 * backend. After a successful save the activity finishes.
 */
package com.obterex.life.advisory;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AskHistoryChatBean;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.adapter.AdvisoryListAdapter;
import com.obterex.life.chatutils.ChatHelper;
import com.obterex.life.popupwindow.CopyRemindPopup;
import com.obterex.life.popupwindow.HintPopup;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发消息
 */
public class TranspondActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    private AdvisoryListAdapter advisoryListAdapter;
    private List<AskHistoryChatBean> chatList;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and advances only after a
     * non-empty page.
     */
    private int page = 1;
    /**
     * Only "text" and "img" lead to a send; any other value makes sendMessage do nothing.
     */
    private String type;
    private ChatListBean.ExtBean extBean;
    private CopyRemindPopup copyRemindPopup;
    private HintPopup hintPopup;
    /**
     * adviceid is shared state: onItemClick sets it from the tapped entry, returnVisit may
     * overwrite it, and both the message builders and saveChatContent read whatever value it holds
     * at that moment.
     */
    private String comeOnImname,adviceid;

    @Override
    protected int setLayout() {
        return R.layout.transpond_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


    @Override
    protected void initView() {
        initTopbar(R.string.advisory, 0, 0, null, false);
        type = getIntent().getStringExtra("type");
        extBean = (ChatListBean.ExtBean) getIntent().getSerializableExtra("extBean");
        // Must be non-null, because each loaded page is compared against it with equals().
        comeOnImname = getIntent().getStringExtra("imname");
        chatList = new ArrayList<>();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        advisoryListAdapter = new AdvisoryListAdapter(context, chatList);
        recyclerView.setAdapter(advisoryListAdapter);

        advisoryListAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses the page already advanced by the last success, and appends its
                // results to the list.
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next result replace the list instead of being
                // appended.
                page = 1;
                getList();
            }
        });

        copyRemindPopup = new CopyRemindPopup(context,root_view);
        hintPopup = new HintPopup(context,root_view);
    }

    @Override
    protected void initData() {
        page = 1;
        getList();
    }

    private void getList() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance()
                        .getHttpApi()
                        .doctorAskHistoryGetTalkingChat("", page), new RequestCallBack<List<AskHistoryChatBean>>(refreshLayout) {
                    @Override
                    protected void onSuccess(List<AskHistoryChatBean> result) {

                        // End of data is judged on the page size before filtering. A page that is
                        // emptied only by the filter below still counts as not the last page.
                        boolean isLastPage = result.isEmpty();
                        if (result.size() > 0) {
                            // Removes entries whose IM name matches the conversation the forward
                            // was started from.
                            for (int i = 0; i < result.size(); i++) {
                                if (comeOnImname.equals(result.get(i).getImName())) {
                                    result.remove(i);
                                }
                            }
                        }

                        // On page 1, chatList becomes the adapter's data list. Later pages are
                        // appended to that adapter data, which chatList.get(position) in
                        // onItemClick relies on.
                        if (page == 1) {
                            chatList = result;
                            advisoryListAdapter.setNewData(chatList);
                        } else {
                            advisoryListAdapter.addData(result);
                        }
                        // The empty view is set on each success and appears whenever the adapter
                        // ends up with no items.
                        advisoryListAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                        // For example, if page 1 returns 10 items, page becomes 2. If page 2 then
                        // returns none, loading reports no more data and page stays 2.
                        if (isLastPage) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();
                            page++;
                        }


                    }

                    // Load failures are ignored here.
                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // onSend runs only when the user confirms in the popup, and it reads the tapped entry at
        // that time.
        copyRemindPopup.initView(new CopyRemindPopup.SendCallBack() {
            @Override
            public void onSend() {
                // Set before any return visit, so a direct send uses the entry's own advice id.
                adviceid = "" + chatList.get(position).getAdviceId();
                int status = chatList.get(position).getStatus();

                // 10218、362 先发起回访
                if (status == 10218|| status == 362) {
                    returnVisit(chatList.get(position));
                    return;
                }

                // Any status not listed here sends nothing and gives no feedback.
                switch (status) {
                    case 167:
                    case 168:
                    case 169:
                    case 170:
                        sendMessage(chatList.get(position));
                        break;

                    case 171:
                    case 172:
                    case 173:
                        returnVisit(chatList.get(position));
                        break;
                }
            }
        });

        // The popup shows the forward type and the target patient's name.
        copyRemindPopup.setData(type, chatList.get(position).getPatientName());

        copyRemindPopup.showPopupWindow();
    }

    private void sendMessage(AskHistoryChatBean patientListBean) {
        // type must be non-null here, since equals() is called on it.
        if (type.equals("text")) {
            sendTxtMessage(patientListBean);
        } else if (type.equals("img")) {
            sendImgMessage(patientListBean);
        }
    }

    private void returnVisit(AskHistoryChatBean patientListBean) {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance()
                        .getHttpApi()
                        .sendReturnVisit(String.valueOf(patientListBean.getAdviceId())), new RequestCallBack<ReturnVisitBean>(context) {
                    @Override
                    protected void onSuccess(ReturnVisitBean result) {
                        // "-1" aborts the forward and shows the server's message; nothing is sent.
                        if (result.getAdviceid().equals("-1")) {
                            hintPopup.setcontent(result.getMessage());
                            hintPopup.showPopupWindow();
                        }else {
                            // The new advice id replaces the entry's id, so the send and the later
                            // save use the return visit's id.
                            adviceid =result.getAdviceid();
                            sendMessage(patientListBean);
                        }
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    // 发送文字
    private void sendTxtMessage(AskHistoryChatBean patientListBean) {
        // The body is the literal "txt"; the forwarded text travels in the "text" attribute.
        EMMessage eMMessage = EMMessage.createTxtSendMessage(
                "txt",
                patientListBean.getImName());

        eMMessage.setAttribute("type", "txt");
        eMMessage.setAttribute("text", extBean.getText());

        try {
            // Empty image, audio and prescription beans are attached so that every message carries
            // all three keys. On a JSONException the rest is skipped but the message is still
            // sent.
            eMMessage.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            eMMessage.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            eMMessage.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ChatInfoBean chatInfoBean = new ChatInfoBean();
        chatInfoBean.setId(adviceid);
        chatInfoBean.setOrderno("");
        chatInfoBean.setDoctorid("" + patientListBean.getDoctorId());
        chatInfoBean.setPatientid("" + patientListBean.getPatientId());

        // Built from the message before it is sent, so the saved record matches the attributes set
        // above.
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(eMMessage, chatInfoBean, "2", "0"); // 后台入库
        sendHXMessage(chatListBean, eMMessage); // 环信
    }

    // 发送图片
    private void sendImgMessage(AskHistoryChatBean patientListBean) {
        // Images also go out as a text message with body "img". The picture's URL and size are
        // copied into the ImgBean attribute, so extBean.getImgBean() must be non-null.
        EMMessage eMMessage = EMMessage.createTxtSendMessage(
                "img",
                patientListBean.getImName());

        eMMessage.setAttribute("type", "img");
        eMMessage.setAttribute("text", "");

        ChatListBean.ExtBean.ImgBean imgBean = new ChatListBean.ExtBean.ImgBean();
        imgBean.setImgurl(extBean.getImgBean().getImgurl());
        imgBean.setWidth(extBean.getImgBean().getWidth());
        imgBean.setHeight(extBean.getImgBean().getHeight());

        try {
            eMMessage.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(imgBean)));
            eMMessage.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            eMMessage.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ChatInfoBean chatInfoBean = new ChatInfoBean();
        chatInfoBean.setId(adviceid);
        chatInfoBean.setOrderno("");
        chatInfoBean.setDoctorid("" + patientListBean.getDoctorId());
        chatInfoBean.setPatientid("" + patientListBean.getPatientId());

        ChatListBean chatListBean = ChatHelper.praseChatlistbean(eMMessage, chatInfoBean, "2", "0"); // 后台入库
        sendHXMessage(chatListBean, eMMessage); // 环信
    }

    /**
     * Only success leads to the backend save; errors and progress are just logged.
     */
    private void sendHXMessage(ChatListBean chatListBean, EMMessage eMMessage) {
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(eMMessage);
        eMMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {

                Log.d("文字发送成功--------", "================================" + eMMessage.getMsgId());
                saveChatContent(chatListBean, eMMessage);
            }

            @Override
            public void onError(int i, String s) {
                Log.d("发送失败----", i + "======" + s);
            }

            @Override
            public void onProgress(int i, String s) {
                Log.d("aaa----", i + "====" + s);
            }
        });
    }

    private void saveChatContent(ChatListBean chatListBean, EMMessage message) {
        // The message callback can arrive off the main thread, so the method re-posts itself to
        // the UI thread before building the request and later showing a toast or finishing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> saveChatContent(chatListBean, message));
            return;
        }

        Map<String, Object> map = new HashMap<>();

        // Uses the adviceid field as it is at save time, not the id stored in chatListBean.
        map.put("adviceid", adviceid);
        map.put("content", chatListBean.getContent());
        map.put("doctorid", chatListBean.getDoctorid());
        map.put("ext", chatListBean.getExt());
        map.put("msgtype", chatListBean.getMsgtype());
        map.put("orderno", chatListBean.getOrderno());
        map.put("patientid", chatListBean.getPatientid());
        map.put("typecode", chatListBean.getTypecode());
        map.put("msgId", message.getMsgId());

        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance()
                        .getHttpApi()
                        .saveChatContent(map), new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showToast("发送成功！");
                        // The activity finishes only after both the message send and the backend
                        // save have succeeded.
                        finish();
                    }

                    @Override
                    protected void onFailed(String message) {
                        // The activity stays open. The message itself was already sent; only the
                        // save failed.
                        ToastUtil.showToast("发送失败，请重试！");
                    }
                });

    }
}
