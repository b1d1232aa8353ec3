/*
 * Runs the doctor's side of one consultation chat. It loads the consultation, the patient profile,
 * the video-call config and the message history from the HTTP API, and shows the messages in a
 * RecyclerView. It sends text, image, audio, prescription, inspection, assist and video-status
 * messages through the EMClient chat manager, then stores each sent message on the server through
 * saveChatContent. The rows live in the inherited chatListBeans list, which is also the adapter's
 * data; send and upload callbacks update the status of the last row, so they assume the message
 * they belong to is still at the end. Prescription modify and void actions follow chains of
 * requests: check the status, show a popup, cancel, reload the details, rebuild a PrescribeBean or
 * EcPrescriptBean, and open an editing screen. The chain steps pass data through presDetailBean
 * and ecPresDetailBean.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.DrugIsComplateBean;
import com.obterex.baselibrary.bean.EcPresDetailBean;
import com.obterex.baselibrary.bean.EcPrescriptBean;
import com.obterex.baselibrary.bean.EcPrescriptSrePurchaseBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PatientInfoBean;
import com.obterex.baselibrary.bean.PreparationBean;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.bean.TxVideoConfigBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.permission.PermissionPageManagement;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.adapter.ChatRecyclerAdapter;
import com.obterex.life.chatutils.AudioPlayerManage;
import com.obterex.life.chatutils.ChatHelper;
import com.obterex.life.drugPurchaseOrder.PurchaseOrderDetailActivity;
import com.obterex.life.drugPurchaseOrder.PurchasePreviewActivity;
import com.obterex.life.electronicPrescribe.EcPreviewActivity;
import com.obterex.life.electronicPrescribe.ElectronicPrescribeActivity;
import com.obterex.life.electronicPrescribe.ElectronicPrescribeDetailActivity;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.homepage.VisitSetActivity;
import com.obterex.life.kaidan.KaidanDetailActivity;
import com.obterex.life.kaidan.OnlineBillActivity;
import com.obterex.life.myself.EvaluateListActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.popupwindow.CopyPopup;
import com.obterex.life.popupwindow.EcCanclePrescriptPopup;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.KaiFangZuofeiPopup;
import com.obterex.life.popupwindow.PurchaseVoidedPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.VideoCallPopup;
import com.obterex.life.popupwindow.VoidedSurePopup;
import com.obterex.life.questionNaire.QuestionNaireAnswerActivity;
import com.obterex.life.utils.ClickHelper;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.UtilClass;
import com.obterex.life.utils.XXPermissionsUtil;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.seldelio.odoctor.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.liteav.trtccalling.TUICalling;
import com.tencent.liteav.trtccalling.TUICallingImpl;
import com.tencent.liteav.trtccalling.model.util.BrandUtils;
import com.tencent.liteav.trtccalling.model.util.PermissionUtil;
import com.tencent.liteav.trtccalling.ui.common.PermissionHelper;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;

/**
 * Acts as the adapter's click and long-click listener, as the TUICalling listener for the call
 * lifecycle, and as the callback target of VideoCallPopup and CopyPopup. Fields such as
 * recyclerView, recyclerAdapter, chatListBeans, chatInfoBean, adviceid, spUtils, context and the
 * header views are inherited from ChatBaseActiity and used here without being declared.
 */
public class ChatActivity extends ChatBaseActiity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, TUICalling.TUICallingListener, VideoCallPopup.CallVideoCallBack,
        CopyPopup.CopyPopupCallBack {

    /**
     * Compared with the hospital id of the consultation and of a purchase record. A match sends a
     * cancellation through the doctorPrescriptCanclePrescriptDongjun endpoint, and a purchase
     * re-prescription through EcPreviewActivity instead of the regular screens.
     */
    private static final int INSTITUTION_ID_SPECIAL = 10001;
    /**
     * The three status values are doubles because getStatusFromMap turns every numeric status into
     * a double. Double.equals(STATUS_x) autoboxes the constant, so a server value of 10098,
     * whether Integer or Double, matches STATUS_VOIDED after conversion.
     */
    private static final double STATUS_VOIDED = 10098;
    private static final double STATUS_PAID = 10097;
    private static final double STATUS_PAY_ERROR = 10099;

    /**
     * Blocks a second page request from the scroll listener while one is in flight.
     * getChatHistoryList and getChatList set it to true; notifyUI or the onFailed callbacks reset
     * it to false.
     */
    private boolean isLodingList = false;
    /**
     * Built once in initRecyclerView and reused for every long press; initData refills it before
     * each showPopupWindow.
     */
    private CopyPopup copyPopup;
    /**
     * Stays null until getPatientInfo succeeds. prescribe, kaidan, electronic,
     * getSrePreparationById, doctorPurchaseGetSrePurchaseById, TUILogin and the header click
     * listener read it, so they expect that request to have finished.
     */
    private PatientInfoBean patientInfoBean;

    private VideoCallPopup videoCallPopup;
    /**
     * Stays null until getAdviceTxVideoConfigInfo succeeds; tv_spth shows a toast and does nothing
     * while it is still null.
     */
    private TxVideoConfigBean txVideoConfigBean;
    /**
     * Shared across one re-prescribe chain: getDetailData writes it, then againExtraction,
     * purchaseOnlinePres, changePhar, presTomedicine, editPres, medicineTopres and sendReturnVisit
     * read or change it. A second chain started before the first ends would overwrite it.
     */
    private PresDetailBean presDetailBean;
    /**
     * Shared across one electronic re-prescribe chain: getEcOrderDetail writes it, then
     * againEcExtraction, sendEcReturnVisit and againToPres read it.
     */
    private EcPresDetailBean ecPresDetailBean;

    /**
     * Bound to the main looper so that callbacks from other threads can change views through it.
     * Message codes: 1 refreshes the row at arg1, 2 scrolls to the last row, 3 appends the
     * ChatListBean in obj and scrolls, 4 marks the patient's conversation as read.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages, posted up to 300 ms ahead by scrollLastMsg and refreshPostionMsg,
            // can arrive after the screen has closed. They are dropped when context is not an
            // Activity or the Activity is finishing or destroyed.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17, hence the SDK check before calling it.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return;
            }

            switch (msg.what) {
                case 1:
                    //刷新指定的列表
                    recyclerAdapter.notifyItemChanged(msg.arg1, -1);
                    break;
                case 2:
                    // Guards against scrollToPosition(-1) on an empty list and against a
                    // recyclerView that is not yet set.
                    if (chatListBeans.size() > 0 && recyclerView != null) {
                        recyclerView.scrollToPosition(chatListBeans.size() - 1);
                    }
                    break;
                case 3:
                    // onReceiveMessage posts incoming messages here so that the list is changed on
                    // the main thread.
                    recyclerAdapter.addData((ChatListBean) msg.obj);
                    scrollLastMsg();
                    break;
                case 4:
                    //全部标记为已读
                    EMConversation unreadConversation = EMClient.getInstance().chatManager().getConversation(chatInfoBean.getPatientimname());
                    if (unreadConversation != null) {
                        unreadConversation.markAllMessagesAsRead();
                    }
                    break;
            }
        }
    };

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity. A
     * sender must put the ChatListBean as a Serializable under "chatListBean", the EMMessage as a
     * Parcelable under "message" and the over-order boolean under "flag"; the handler hands all
     * three to sendHXMessage.
     */
    Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg2) {
            Bundle bundle = msg2.getData();
            ChatListBean chatListBean = (ChatListBean) bundle.getSerializable("chatListBean");
            EMMessage message = bundle.getParcelable("message");
            boolean isOverOrder = bundle.getBoolean("flag");
            sendHXMessage(chatListBean, message, isOverOrder);
            return true;
        }
    });
    /**
     * Opens the patient's uploaded images in PhotoViewActivity at the index of the tapped
     * thumbnail: image1 gives 0, image2 gives 1, image3 gives 2, ll_imgNum gives 3. Each case
     * first checks that the list is long enough to hold that index; for example, with imgs "a,b",
     * a tap on image3 does nothing.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Splits the comma list again on every click. getHeadView attaches these listeners
            // only after patientInfoBean has loaded, but an empty imgs string still yields one
            // empty entry here.
            String[] imgArray = patientInfoBean.getImgs().split(",");
            List<String> listImgUrl = new ArrayList<>();
            for (int i = 0; i < imgArray.length; i++) {
                listImgUrl.add(imgArray[i]);
            }
            Bundle bundle = new Bundle();
            // The cast holds because listImgUrl is created as an ArrayList just above.
            bundle.putStringArrayList("imgList", (ArrayList<String>) listImgUrl);
            switch (view.getId()) {
                case R.id.image1:
                    if (listImgUrl.size() > 0) {
                        bundle.putInt("position", 0);
                        bundle.putInt("type", 1);
                        readyGo(PhotoViewActivity.class, bundle);
                    }
                    break;
                case R.id.image2:
                    if (listImgUrl.size() > 1) {
                        bundle.putInt("position", 1);
                        bundle.putInt("type", 1);
                        readyGo(PhotoViewActivity.class, bundle);
                    }
                    break;
                case R.id.image3:
                    if (listImgUrl.size() > 2) {
                        bundle.putInt("position", 2);
                        bundle.putInt("type", 1);
                        readyGo(PhotoViewActivity.class, bundle);
                    }
                    break;
                case R.id.ll_imgNum:
                    if (listImgUrl.size() > 3) {
                        bundle.putInt("position", 3);
                        bundle.putInt("type", 1);
                        readyGo(PhotoViewActivity.class, bundle);
                    }
                    break;
            }
        }
    };

    /**
     * Creates the list, the adapter and the listeners. The "sex" extra, defaulting to -1 when
     * absent, is passed to ChatRecyclerAdapter as given.
     */
    @Override
    protected void initRecyclerView() {
        chatListBeans = new ArrayList<>();

        int sex = getIntent().getIntExtra("sex", -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);

        recyclerAdapter = new ChatRecyclerAdapter(context, chatListBeans, sex);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemChildClickListener(this);
        recyclerAdapter.setOnItemChildLongClickListener(this);

        // The recycler listener does nothing on recycle; it has no effect on behaviour.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. When the list stops at the very top
                // (it cannot scroll up) and no load is running, the next older page is requested,
                // using the current row count as the offset.
                if (newState == 0 && !recyclerView.canScrollVertically(-1) && !isLodingList) {
                    getChatList(null);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Registers this activity as the popup's callback. The popup shows only through
        // onItemChildLongClick.
        copyPopup = new CopyPopup(context, this);
    }

    /**
     * Fetches the consultation for adviceid. On success it stores the result, hands the patient
     * name to the adapter, lets setview redraw, posts code 4 to mark the conversation read, and
     * only then notifies the optional callback. Failures are ignored, and the callback is not
     * invoked.
     */
    @Override
    protected void getChatInfo(ChatInfoCallBack mChatInfoCallBack) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getChatInfo(adviceid), new RequestCallBack<ChatInfoBean>() {

            @Override
            protected void onSuccess(ChatInfoBean chatInfoBean) {
                ChatActivity.this.chatInfoBean = chatInfoBean;
                recyclerAdapter.setPatientimname(ChatActivity.this.chatInfoBean.getPatientname());
                setview();
                handler.sendEmptyMessage(4);
                if (mChatInfoCallBack != null) {
                    mChatInfoCallBack.chatInfoSuccess();
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Fetches the patient profile for adviceid and fills the header through getHeadView. Until
     * this succeeds patientInfoBean stays null; failures are ignored.
     */
    @Override
    protected void getPatientInfo() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPatientInfo(adviceid), new RequestCallBack<PatientInfoBean>() {
            @Override
            protected void onSuccess(PatientInfoBean patientInfoBean) {
                ChatActivity.this.patientInfoBean = patientInfoBean;
                getHeadView();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Integer.parseInt throws NumberFormatException if adviceid is not numeric. On success the
     * config is kept for tv_spth and TUILogin; failures leave it null.
     */
    @Override
    protected void getAdviceTxVideoConfigInfo() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getAdviceTxVideoConfig(Integer.parseInt(adviceid), "1"), new RequestCallBack<TxVideoConfigBean>() {
            @Override
            protected void onSuccess(TxVideoConfigBean txVideoConfigBean) {
                ChatActivity.this.txVideoConfigBean = txVideoConfigBean;
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Fills the header from patientInfoBean: name with sex and age, native place, height, weight,
     * special period, complaint text and up to three image thumbnails with a counter.
     */
    private void getHeadView() {

        String age = patientInfoBean.getAgeDescribe();

        // Sex 0 selects the first label; any other value selects the second.
        tv_patient.setText(patientInfoBean.getRealname() + "（" + (patientInfoBean.getSex() == 0 ? "男 " : "女 ") + age + "）");
        if (!TextUtils.isEmpty(patientInfoBean.getNativefullname())) {
            tv_address.setText(patientInfoBean.getNativefullname());
        }

        // A height of 0 or -999 counts as no data and shows the grey placeholder (color_999999);
        // any other value shows with " cm" in color_212121. Weight follows the same rule with "
        // kg".
        if (patientInfoBean.getStature() == 0 || patientInfoBean.getStature() == -999) {
            tv_patientH.setText("暂无");
            tv_patientH.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tv_patientH.setText(patientInfoBean.getStature() + " cm");
            tv_patientH.setTextColor(getResources().getColor(R.color.color_212121));
        }
        if (patientInfoBean.getWeight() == 0 || patientInfoBean.getWeight() == -999) {
            tv_weight.setText("暂无");
            tv_weight.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tv_weight.setText(patientInfoBean.getWeight() + " kg");
            tv_weight.setTextColor(getResources().getColor(R.color.color_212121));
        }
        // equals is called on getSpecialtime, so the field must not be null. Either of the two
        // literals compared here shows the placeholder.
        if (patientInfoBean.getSpecialtime().equals("请选择") || patientInfoBean.getSpecialtime().equals("无")) {
            tv_special.setText("暂无");
            tv_special.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tv_special.setText(patientInfoBean.getSpecialtime());
            tv_special.setTextColor(getResources().getColor(R.color.color_212121));
        }
        tv_content.setText(patientInfoBean.getContent());
        // Empty imgs hides the whole image block. Otherwise one to three URLs show that many
        // thumbnails, and unused slots are set INVISIBLE so that they keep their layout space.
        // Four or more show three thumbnails plus the counter; for example, "a,b,c,d,e" shows a,
        // b, c and the text "4/5", and tapping the counter opens the viewer at d.
        if (TextUtils.isEmpty(patientInfoBean.getImgs())) {
            ll_img.setVisibility(View.GONE);
        } else {
            // String.split drops trailing empty entries, so "a,b," counts as two images.
            String[] imgArray = patientInfoBean.getImgs().split(",");
            if (imgArray.length == 1) {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.INVISIBLE);
                image3.setVisibility(View.INVISIBLE);
                ll_imgNum.setVisibility(View.INVISIBLE);
                GlideUtil.glideLoad(context, imgArray[0], image1, 1);
            } else if (imgArray.length == 2) {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.INVISIBLE);
                ll_imgNum.setVisibility(View.INVISIBLE);
                GlideUtil.glideLoad(context, imgArray[0], image1, 1);
                GlideUtil.glideLoad(context, imgArray[1], image2, 1);
            } else if (imgArray.length == 3) {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                ll_imgNum.setVisibility(View.INVISIBLE);
                GlideUtil.glideLoad(context, imgArray[0], image1, 1);
                GlideUtil.glideLoad(context, imgArray[1], image2, 1);
                GlideUtil.glideLoad(context, imgArray[2], image3, 1);
            } else {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                ll_imgNum.setVisibility(View.VISIBLE);
                GlideUtil.glideLoad(context, imgArray[0], image1, 1);
                GlideUtil.glideLoad(context, imgArray[1], image2, 1);
                GlideUtil.glideLoad(context, imgArray[2], image3, 1);
                tv_imgNum.setText("4/" + imgArray.length);
            }
        }
        // Listeners are attached even when the block is hidden; onclick checks the index itself.
        image1.setOnClickListener(onclick);
        image2.setOnClickListener(onclick);
        image3.setOnClickListener(onclick);
        ll_imgNum.setOnClickListener(onclick);
        // The same native-place value also fills tv_address above; both are set only when it is
        // non-empty.
        if (!TextUtils.isEmpty(patientInfoBean.getNativefullname())) {
            tv_city.setText(patientInfoBean.getNativefullname());
        }

        if (!TextUtils.isEmpty(patientInfoBean.getAddress())) {
            tv_location.setText(patientInfoBean.getAddress());
        }
    }

    /**
     * Reloads the first page (offset 0) and replaces every row. Callers include onReceiveMessage,
     * saveChatContent's success path and message withdrawal, so each incoming or saved message
     * triggers a full refetch.
     */
    @Override
    protected void getChatHistoryList() {
        isLodingList = true;
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getChatList(adviceid, 0), new RequestCallBack<List<ChatListBean>>(context) {

            @Override
            protected void onSuccess(List<ChatListBean> nList) {
                loadingDismiss();
                // Clears the list, then swaps in the filtered list. BaseQuickAdapter.setNewData
                // takes that same list object, so chatListBeans and the adapter's data stay one
                // list, which the index-based code in this class relies on.
                chatListBeans.clear();
                List<ChatListBean> list = filterAndProcessChatList(nList);
                chatListBeans = list;
                recyclerAdapter.setNewData(chatListBeans);
                // notifyUI(null) clears isLodingList and redraws every row; scrollLastMsg then
                // moves to the newest message after its 300 ms delay.
                notifyUI(null);
                scrollLastMsg();

            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
                isLodingList = false;
            }
        });
    }

    /**
     * Pages older history, using the current row count as the offset. For example, with 20 rows
     * loaded the request uses offset 20, and the returned rows are inserted at positions 0 onward,
     * pushing the old first row down.
     */
    @Override
    protected void getChatList(ReturnVisitCallBack returnVisitCallBack) {
        isLodingList = true;
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getChatList(adviceid, chatListBeans.size()), new RequestCallBack<List<ChatListBean>>() {


            @Override
            protected void onSuccess(List<ChatListBean> nList) {
                loadingDismiss();
                List<ChatListBean> list = filterAndProcessChatList(nList);
                // On the first load the filtered list becomes the shared list and the view scrolls
                // to the bottom. On later loads the rows are prepended into the same list through
                // addData(0, list), and an empty page shows the no-more-data toast.
                if (chatListBeans.isEmpty()) {
                    chatListBeans = list;
                    recyclerAdapter.setNewData(chatListBeans);
                    scrollLastMsg();
                } else {
                    recyclerAdapter.addData(0, list);
                    if (list.isEmpty()) {
                        ToastUtil.showToast("没有更多数据了！");
                    }
                }
                // The callback runs before isLodingList is cleared and the full redraw happens.
                notifyUI(returnVisitCallBack);

            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
                isLodingList = false;
            }
        });
    }

    /**
     * Parses each row's ext JSON into an ExtBean, attaches a blank ExtBean when parsing yields
     * null, and returns a new list without rows whose type is "videoApply". The beans of the input
     * list are changed in place. For example, rows typed txt, videoApply and img give a list of
     * two.
     */
    private List<ChatListBean> filterAndProcessChatList(List<ChatListBean> chatListBeans) {
        List<ChatListBean> list = new ArrayList<>();
        for (int i = 0; i < chatListBeans.size(); i++) {
            ChatListBean.ExtBean extBean = GsonUtil.parseJsonToBean(chatListBeans.get(i).getExt(), ChatListBean.ExtBean.class);
            if (extBean == null) {
                chatListBeans.get(i).setExtBean(new ChatListBean.ExtBean());
            } else {
                chatListBeans.get(i).setExtBean(extBean);
            }
            // getType().equals needs a non-null type on every ExtBean, including the blank ones
            // made above.
            if (!chatListBeans.get(i).getExtBean().getType().equals("videoApply")) {
                list.add(chatListBeans.get(i));
            }
        }
        return list;
    }

    /**
     * Shared end of both list loads: run the optional callback, allow the next page load, then
     * redraw all rows.
     */
    private void notifyUI(ReturnVisitCallBack returnVisitCallBack) {
        if (returnVisitCallBack != null) {
            returnVisitCallBack.returnVisitSuccess();
        }
        isLodingList = false;
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Debounces scrolling. Any pending scroll is removed before a new one is posted 300 ms ahead,
     * so several sends within that window produce a single scroll to the last row.
     */
    private void scrollLastMsg() {
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 300);
    }

    /**
     * Not debounced: each call posts its own refresh of that row after 300 ms, through handler
     * code 1.
     */
    private void refreshPostionMsg(int positon) {
        Message msg = new Message();
        msg.arg1 = positon;
        msg.what = 1;
        handler.sendMessageDelayed(msg, 300);

    }

    /**
     * Sends a text message to the patient's IM name. The message body is the literal "txt"; the
     * real text travels in the "text" attribute. Empty ImgBean, AudioBean and PresBean JSON
     * attributes are added so that every message carries the same keys. The row is shown as
     * "inprogress" before sending, and isOverOrder is passed on so that a successful send also
     * ends the consultation.
     */
    @Override
    protected void sendTxtMessage(String input, boolean isOverOrder) {
        EMMessage message = EMMessage.createTxtSendMessage("txt", chatInfoBean.getPatientimname());
        message.setAttribute("type", "txt");
        message.setAttribute("text", input);
        try {
            // A JSONException here is only printed; the message is still sent, without the
            // attributes not yet set.
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "2", "0");
        chatListBean.setStatus("inprogress");
        // The input box is cleared before sending, so a failed send leaves the text only in the
        // failed row.
        et_input.setText("");
        recyclerAdapter.addData(chatListBean);
        scrollLastMsg();

        sendHXMessage(chatListBean, message, isOverOrder);
    }

    @Override
    protected void sendImgMessage(String video) {
        EMMessage message = EMMessage.createTxtSendMessage("img", chatInfoBean.getPatientimname());
        message.setAttribute("type", "img");
        message.setAttribute("text", "");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            // Content URIs need a ContentResolver stream; any other string is treated as a file
            // path. If decoding fails, BitmapFactory leaves outWidth and outHeight at -1, and any
            // exception is printed with no change to the flow.
            if (video.startsWith("content://")) {
                InputStream input = context.getContentResolver().openInputStream(Uri.parse(video));
                BitmapFactory.decodeStream(input, null, options);
                if (input != null) {
                    input.close();
                }
            } else {
                BitmapFactory.decodeFile(video, options);
            }

            ChatListBean.ExtBean.ImgBean imgBean = new ChatListBean.ExtBean.ImgBean();
            imgBean.setImgurl(video);
            imgBean.setWidth(options.outWidth);
            imgBean.setHeight(options.outHeight);
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(imgBean)));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));


        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "2", "0");
        chatListBean.setStatus("inprogress");
        int pos = chatListBeans.size();
        scrollLastMsg();


        // Uploads with type "doctor" and 2 as given. The callback reads options, whose width and
        // height were set before the upload started.
        new UtilClass(context).uploadImgType(video, "doctor", 2, new UtilClass.ImgUploadNewCallBack() {

            @Override
            public void onSuccess(String imgUrl) {
                ChatListBean.ExtBean.ImgBean imgBean1 = new ChatListBean.ExtBean.ImgBean();
                imgBean1.setImgurl(imgUrl);
                imgBean1.setWidth(options.outWidth);
                imgBean1.setHeight(options.outHeight);

                try {
                    // Replaces only the ImgBean attribute; the empty AudioBean and PresBean
                    // attributes set earlier stay on the same message.
                    message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(imgBean1)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ChatListBean chatListBean1 = ChatHelper.praseChatlistbean(message, chatInfoBean, "2", "0");


                sendHXMessage(chatListBean1, message, false);

            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
                // Marks the last row as failed, so this relies on the message still being the last
                // row when the upload fails.
                chatListBeans.get(chatListBeans.size() - 1).setStatus("fail");
                refreshPostionMsg(chatListBeans.size() - 1);
            }
        });

    }

    /**
     * Sends a voice message. The row appears at once as "inprogress", pointing at the local file.
     * The file is uploaded with type "voiec" as given. After the upload succeeds, the row at pos
     * is replaced with a bean built from the updated message and the message is sent.
     */
    @Override
    protected void sendAudioMessage(String audioFilePath, int length) {
        EMMessage message = EMMessage.createTxtSendMessage("audio", chatInfoBean.getPatientimname());
        message.setAttribute("type", "audio");
        message.setAttribute("text", "");


        ChatListBean.ExtBean.AudioBean audioBean = new ChatListBean.ExtBean.AudioBean();
        audioBean.setSeconds(length);
        audioBean.setUrl(audioFilePath);
        // The local path goes into both url and filename. Filename stays local after the upload,
        // so the right-audio click can play the local file when it still exists.
        audioBean.setFilename(audioFilePath);
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(audioBean)));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "2", "0");
        chatListBean.setStatus("inprogress");
        recyclerAdapter.addData(chatListBean);
        // Index of the row just appended, captured before the upload, so the success callback
        // replaces that row even if others were added meanwhile.
        int pos = chatListBeans.size() - 1;
        scrollLastMsg();


        new UtilClass(context).uploadImgType(audioFilePath, "voiec", 2, new UtilClass.ImgUploadNewCallBack() {

            @Override
            public void onSuccess(String imgUrl) {
                ChatListBean.ExtBean.AudioBean audioBean1 = new ChatListBean.ExtBean.AudioBean();
                audioBean1.setSeconds(length);
                audioBean1.setFilename(audioFilePath);
                audioBean1.setUrl(imgUrl);

                try {
                    message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(audioBean1)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ChatListBean chatListBean1 = ChatHelper.praseChatlistbean(message, chatInfoBean, "2", "0");
                // Replaces the element in the shared list without notifying the adapter; the next
                // refresh (from sendHXMessage's callback) redraws it.
                chatListBeans.set(pos, chatListBean1);

                sendHXMessage(chatListBean1, message, false);

            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
                // Unlike the success path, failure marks the last row rather than pos.
                chatListBeans.get(chatListBeans.size() - 1).setStatus("fail");
                refreshPostionMsg(chatListBeans.size() - 1);
            }
        });

    }

    /**
     * Opens PrescribeActivity for result code 109 with the consultation's patient data; the phone
     * comes from patientInfoBean, so the profile must have loaded.
     */
    @Override
    protected void prescribe() {
        Bundle bundle = new Bundle();
        bundle.putString("adviceid", chatInfoBean.getId());
        bundle.putString("patientid", chatInfoBean.getPatientid());
        bundle.putString("patientName", chatInfoBean.getPatientname());
        bundle.putInt("sex", chatInfoBean.getPatientsex());
        bundle.putInt("age", chatInfoBean.getPatientage());
        bundle.putString("ageDescribe", chatInfoBean.getAgeDescribe());
        bundle.putInt("month", chatInfoBean.getPatientmonth());
        bundle.putString("idCard", chatInfoBean.getIdcard());
        bundle.putString("phone", patientInfoBean.getPhone());
        bundle.putInt("isEdit", 0);
        bundle.putBoolean("isPrescribe", true);
        bundle.putInt("isOpenPreAdvice", chatInfoBean.getIsOpenPreAdvice());
        bundle.putString("imname", chatInfoBean.getPatientimname());
        readyGoForResult(PrescribeActivity.class, 109, bundle);

    }

    /**
     * Copies the patient's phone into chatInfoBean and passes the whole bean serialized to
     * OnlineBillActivity for result code 128; the change to chatInfoBean stays in this activity
     * too.
     */
    @Override
    protected void kaidan() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isKaidan", false);
        bundle.putInt("isEditType", 1);
        chatInfoBean.setPhone(patientInfoBean.getPhone());
        bundle.putSerializable("ChatInfoBean", chatInfoBean);
        bundle.putInt("isOpenPreAdvice", chatInfoBean.getIsOpenPreAdvice());
        readyGoForResult(OnlineBillActivity.class, 128, bundle);
    }

    /**
     * When the logged-in doctor's isFirstVisitcheck flag is 1, the server check in
     * doctorPrescriptheckFirstVisit must pass first. Otherwise ElectronicPrescribeActivity opens
     * at once for result code 145 with the same bundle the check path builds.
     */
    @Override
    protected void electronic() {
        if (spUtils.getDoctorInfoBean().getIsFirstVisitcheck() == 1) {
            doctorPrescriptheckFirstVisit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("adviceid", chatInfoBean.getId());
            bundle.putString("patientid", chatInfoBean.getPatientid());
            bundle.putString("patientName", chatInfoBean.getPatientname());
            bundle.putInt("sex", chatInfoBean.getPatientsex());
            bundle.putInt("age", chatInfoBean.getPatientage());
            bundle.putString("ageDescribe", chatInfoBean.getAgeDescribe());
            bundle.putInt("month", chatInfoBean.getPatientmonth());
            bundle.putString("idCard", chatInfoBean.getIdcard());
            bundle.putString("phone", patientInfoBean.getPhone());

            bundle.putInt("hospitalid", chatInfoBean.getHospitalid());
            bundle.putString("hospitalName", chatInfoBean.getHospitalname());
            bundle.putInt("isEdit", 0);
            bundle.putString("imname", chatInfoBean.getPatientimname());
            readyGoForResult(ElectronicPrescribeActivity.class, 145, bundle);
        }

    }

    /**
     * Integer.valueOf throws NumberFormatException on a non-numeric patient id. The response's
     * string form is parsed as JSON: status 1 shows its message and stops. A missing status (read
     * as -1), any other status, or a parse exception all go on to open the editor.
     */
    private void doctorPrescriptheckFirstVisit() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecDoctorPrescriptheckFirstVisit(Integer.valueOf(chatInfoBean.getPatientid()), chatInfoBean.getHospitalid()), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object nObject) {

                try {
                    JSONObject obj_json = new JSONObject(nObject.toString());
                    int status = obj_json.optInt("status", -1);
                    String message = obj_json.optString("message");
                    if (status == 1) {
                        ToastUtil.showToast(message);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", chatInfoBean.getId());
                bundle.putString("patientid", chatInfoBean.getPatientid());
                bundle.putString("patientName", chatInfoBean.getPatientname());
                bundle.putInt("sex", chatInfoBean.getPatientsex());
                bundle.putInt("age", chatInfoBean.getPatientage());
                bundle.putString("ageDescribe", chatInfoBean.getAgeDescribe());
                bundle.putInt("month", chatInfoBean.getPatientmonth());
                bundle.putString("idCard", chatInfoBean.getIdcard());
                bundle.putString("phone", patientInfoBean.getPhone());

                bundle.putInt("hospitalid", chatInfoBean.getHospitalid());
                bundle.putString("hospitalName", chatInfoBean.getHospitalname());
                bundle.putInt("isEdit", 0);
                bundle.putString("imname", chatInfoBean.getPatientimname());
                readyGoForResult(ElectronicPrescribeActivity.class, 145, bundle);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Sends a prescription card. The PresBean carries the id, type, name and diagnosis passed in,
     * plus the patient's name, age and sex as strings. The row is marked "success" before sending
     * and is built with ChatHelper arguments "0","0", not the "2","0" used for text, image and
     * audio.
     */
    @Override
    protected void sendPresMessage(String content, String diagnosis, String presId, String time, int prescripttype) {
        EMMessage message = EMMessage.createTxtSendMessage("pres", chatInfoBean.getPatientimname());
        message.setAttribute("type", "pres");
        message.setAttribute("text", "");
        ChatListBean.ExtBean.PresBean presBean = new ChatListBean.ExtBean.PresBean();
        presBean.setId(presId);
        presBean.setPrescripttype(prescripttype);
        presBean.setPresName(content);
        presBean.setDiagnose(diagnosis);
        presBean.setPatName(chatInfoBean.getPatientname());
        presBean.setPatAge(chatInfoBean.getPatientage() + "");
        presBean.setPatSex(chatInfoBean.getPatientsex() + "");
        presBean.setTime(time);
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(presBean)));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "0", "0");
        chatListBean.setStatus("success");
        recyclerAdapter.addData(chatListBean);
        scrollLastMsg();

        sendHXMessage(chatListBean, message, false);


    }

    /**
     * Returns without sending when the consultation is not loaded or has no IM name, so a call
     * made before getChatInfo finishes is dropped.
     */
    @Override
    protected void sendKaidanMessage(int kaidanId, String time, String diagnosis, String checkItem, String checkContent, Integer settlementtype) {
        if (chatInfoBean == null || chatInfoBean.getPatientimname() == null) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage("inspection", chatInfoBean.getPatientimname());
        message.setAttribute("type", "inspection");
        message.setAttribute("text", "");
        ChatListBean.ExtBean.InspectionBean kaidanBean = new ChatListBean.ExtBean.InspectionBean();
        kaidanBean.setId(kaidanId);
        kaidanBean.setName(chatInfoBean.getPatientname());
        kaidanBean.setAge(chatInfoBean.getPatientage());
        kaidanBean.setSex(chatInfoBean.getPatientsex());
        kaidanBean.setTime(time);
        kaidanBean.setDiagnose(diagnosis);
        kaidanBean.setCheckName(checkItem);
        kaidanBean.setItemName(checkContent);
        // settlementtype is stored as the bean's itemNum.
        kaidanBean.setItemNum(settlementtype);
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
            // Besides the three usual attributes, inspection messages carry a fourth,
            // InspectionBean.
            message.setAttribute("InspectionBean", new JSONObject(GsonUtil.parseBeanToJson(kaidanBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "0", "0");
        chatListBean.setStatus("success");
        recyclerAdapter.addData(chatListBean);
        scrollLastMsg();

        sendHXMessage(chatListBean, message, false);


    }

    /**
     * Sends a generic assist message whose body and "type" attribute are both the given type, with
     * the record id in the "ID" attribute. onItemChildClick later reads that type and ID to choose
     * a screen.
     */
    @Override
    protected void sendAssistMessage(String type, String ID) {
        EMMessage message = EMMessage.createTxtSendMessage(type, chatInfoBean.getPatientimname());
        message.setAttribute("type", type);
        message.setAttribute("text", "");
        message.setAttribute("ID", ID);
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "0", "0");
        chatListBean.setStatus("inprogress");
        recyclerAdapter.addData(chatListBean);
        scrollLastMsg();

        sendHXMessage(chatListBean, message, false);

    }

    /**
     * Accepts only messages exchanged between this consultation's patient and the logged-in
     * doctor, in either direction. A message from the patient is built with a last ChatHelper
     * argument of "1", any other with "0". Each accepted message is appended on the main thread,
     * then triggers a server reload.
     */
    @Override
    protected void onReceiveMessage(EMMessage message) {

        if ((message.getFrom().equals(chatInfoBean.getPatientimname()) && message.getTo().equals(spUtils.getDoctorInfoBean().getImname()))
                || (message.getTo().equals(chatInfoBean.getPatientimname()) && message.getFrom().equals(spUtils.getDoctorInfoBean().getImname()))) {
            // The new ChatListBean is replaced on every path below; only the ChatHelper result is
            // used.
            ChatListBean chatListBean = new ChatListBean();

            if (message.getFrom().equals(chatInfoBean.getPatientimname())) {
                chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "", "1");
            } else {
                chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "", "0");
            }
            chatListBean.setStatus("success");


            //again为true时跳过这一条系统消息
            if (again && chatListBean.getExtBean().getType().equals("system")) {
                again = false;
                return;
            }
            // Appending goes through handler code 3 because this callback may come from the chat
            // SDK rather than the UI thread.
            Message msg = new Message();
            msg.what = 3;
            msg.obj = chatListBean;
            handler.sendMessage(msg);
            // System messages with ID "-777", "-888" or "666" reload only the consultation info;
            // any other message reloads the full history. For example, a system message with ID
            // "-888" is appended and then getChatInfo(null) runs.
            if (chatListBean.getExtBean().getType().equals("system")) {
                if (chatListBean.getExtBean().getID().equals("-777") || chatListBean.getExtBean().getID().equals("-888") || chatListBean.getExtBean().getID().equals("666")) {
                    getChatInfo(null);
                } else {
                    getChatHistoryList();
                }

            } else {
                getChatHistoryList();
            }
        }
    }

    /**
     * Dispatches taps on row children. The bounds check drops stale positions, for example a tap
     * on a row that a full reload has just removed.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (chatListBeans == null || position < 0 || position >= chatListBeans.size()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_purchase:
                //购药详情
                if (chatInfoBean.getStatus() == 171 || chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 362 || chatInfoBean.getStatus() == 10218) {

                    ToastUtil.showToast("问诊已经结束无法进行开方");
                    return;
                }
                ChatListBean.ExtBean extBean = chatListBeans.get(position).getExtBean();
                doctorPurchaseCheckDrugOrder(extBean.getPurchaseId(), extBean.getOrderType(), extBean.getKindid());
                break;
            // Builds a gallery of every image row in list order and opens it at the tapped image.
            // For rows [txt, img A, txt, img B], tapping position 3 gives list [A, B] and index 1.
            // indexOf returns the first match, so a repeated URL opens at its first copy, and a
            // non-image tap stays at index 0.
            case R.id.iv_patient_chat_img:
            case R.id.iv_doctor_chat_img:
                List<String> listImgUrl = new ArrayList<>();
                int pos = 0;
                for (int i = 0; i < chatListBeans.size(); i++) {
                    if (chatListBeans.get(i).getExtBean().getType().equals("img")) {
                        listImgUrl.add(chatListBeans.get(i).getExtBean().getImgBean().getImgurl());
                        if (position == i) {
                            pos = listImgUrl.indexOf(chatListBeans.get(i).getExtBean().getImgBean().getImgurl());
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("position", pos);
                bundle.putInt("type", 1);
                bundle.putStringArrayList("imgList", (ArrayList<String>) listImgUrl);
                readyGo(PhotoViewActivity.class, bundle);
                break;
            case R.id.ll_kaidan:
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", String.valueOf(chatListBeans.get(position).getExtBean().getKaidanBean().getId()));
                readyGo(KaidanDetailActivity.class, bundle2);
                break;
            // Toggles patient audio. Whatever is playing is stopped first; if the tapped row was
            // the one playing, nothing more happens. For example, with row 5 playing, tapping row
            // 5 only stops it, while tapping row 7 stops row 5 and plays row 7.
            case R.id.ll_left_audio:
                ImageView iv_left_audio = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.iv_left_audio);
                AudioPlayerManage audioPlayerManage = AudioPlayerManage.getInstance(context);
                if (audioPlayerManage.isPlaying()) {
                    audioPlayerManage.stop();
                    if (position == audioPlayerManage.getCurrentPlayPos()) {
                        return;
                    }
                }
                // A row without an AudioBean returns after any playback has already been stopped.
                if (chatListBeans.get(position).getExtBean().getAudioBean() == null) {
                    return;
                }
                audioPlayerManage.play(context, chatListBeans.get(position).getExtBean().getAudioBean().getUrl(), position, iv_left_audio, "patient");
                break;
            // Same toggle as the left bubble, for the doctor's own audio, but playback prefers the
            // local file named in the AudioBean when it still exists on disk, and only then falls
            // back to the uploaded URL.
            case R.id.ll_right_audio:
                AudioPlayerManage audioPlayerManage1 = AudioPlayerManage.getInstance(context);
                ImageView iv_right_audio = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.iv_right_audio);

                if (audioPlayerManage1.isPlaying()) {
                    audioPlayerManage1.stop();
                    if (position == audioPlayerManage1.getCurrentPlayPos()) {
                        return;
                    }
                }

                if (chatListBeans.get(position).getExtBean().getAudioBean() == null) {
                    return;
                }

                String filename = chatListBeans.get(position).getExtBean().getAudioBean().getFilename();
                File file = new File(filename);
                if (file.exists() && file.isFile()) {
                    audioPlayerManage1.play(context, filename, position, iv_right_audio, "doctor");
                    // Only the local-file path loads the audio_right drawable into the icon here;
                    // the URL path leaves the icon to AudioPlayerManage.
                    Glide.with(context).load(R.drawable.audio_right).into(iv_right_audio);
                } else {
                    audioPlayerManage1.play(context, chatListBeans.get(position).getExtBean().getAudioBean().getUrl(), position, iv_right_audio, "doctor");
                }

                break;
            // Opens the order behind a prescription card, passing id, prescripttype and
            // serverType. A purchaseType of exactly 1 chooses the purchase order screen; null or
            // any other value chooses OrderDetailActivity.
            case R.id.ll_pres:
                Bundle bundle4 = new Bundle();
                bundle4.putString("id", String.valueOf(chatListBeans.get(position).getExtBean().getPresBean().getId()));
                bundle4.putInt("prescripttype", chatListBeans.get(position).getExtBean().getPresBean().getPrescripttype());
                bundle4.putInt("serverType", chatListBeans.get(position).getExtBean().getPresBean().getServerType());
                Integer purchaseType = chatListBeans.get(position).getExtBean().getPresBean().getPurchaseType();
                if (purchaseType != null && purchaseType == 1) {
                    //购药详情
                    readyGo(PurchaseOrderDetailActivity.class, bundle4);
                } else {
                    readyGo(OrderDetailActivity.class, bundle4);
                }
                break;
            case R.id.ll_selfec:
                // Any non-empty role on the logged-in doctor blocks this action with a toast. The
                // same check guards tv_add, tv_modify, tv_cancellation, tv_cancellation_ec and
                // tv_modify_ec.
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // Rows without a purchaseId do nothing.
                if (chatListBeans.get(position).getExtBean().getPurchaseId() != null) {
                    doctorPurchaseCheckDrugIsComplate(chatListBeans.get(position).getExtBean().getPurchaseId());
                }


                break;
            case R.id.ll_pres_ec:
                //电子处方详情
                Bundle bundleEc = new Bundle();
                bundleEc.putString("id", String.valueOf(chatListBeans.get(position).getExtBean().getEcPresBean().getId()));
                readyGo(ElectronicPrescribeDetailActivity.class, bundleEc);
                break;
            case R.id.ll_assist:
                // The assist type picks the screen: "inquiry" passes the ID as statetype;
                // "evaluate" and "visit" open without extras; "reg" does nothing; "followUp"
                // passes the ID as advSateId. Any other type does nothing.
                if (chatListBeans.get(position).getExtBean().getType().equals("inquiry")) {
                    Bundle inquiryBundle = new Bundle();
                    inquiryBundle.putString("statetype", chatListBeans.get(position).getExtBean().getID());
                    // A null chatInfoBean sends an empty patient name instead of failing.
                    inquiryBundle.putString("patientName", chatInfoBean != null ? chatInfoBean.getPatientname() : "");
                    readyGo(InquiryAnswerActivity.class, inquiryBundle);
                } else if (chatListBeans.get(position).getExtBean().getType().equals("evaluate")) {
                    readyGo(EvaluateListActivity.class);
                } else if (chatListBeans.get(position).getExtBean().getType().equals("visit")) {
                    readyGo(VisitSetActivity.class);
                } else if (chatListBeans.get(position).getExtBean().getType().equals("reg")) {
                    //随访登记
                } else if (chatListBeans.get(position).getExtBean().getType().equals("followUp")) {
                    //随访问卷
                    Bundle notifyDetailBundle = new Bundle();
                    notifyDetailBundle.putString("advSateId", chatListBeans.get(position).getExtBean().getID());
                    readyGo(QuestionNaireAnswerActivity.class, notifyDetailBundle);
                }
                break;
            case R.id.tv_sys_click:
                readyGo(EvaluateListActivity.class);
                break;
            case R.id.tv_add:
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                //加入预选库
                checkDrugIsComplate(chatListBeans.get(position).getExtBean().getDrugBean().getId());

                break;
            case R.id.tv_modify:
                //修改
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // Operator type 1 runs the modify flow in doctorPrescriptCheckpresionstatus; the
                // void case below passes 2, which takes that method's other branch.
                doctorPrescriptCheckpresionstatus(chatListBeans.get(position).getExtBean().getPresBean(), 1);
                break;
            case R.id.tv_cancellation:
                //作废
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                doctorPrescriptCheckpresionstatus(chatListBeans.get(position).getExtBean().getPresBean(), 2);
                break;
            case R.id.tv_see:
                //查看
                Bundle bundlekdd = new Bundle();
                // isEdit is 1 only when the card's pre-advice id equals the current consultation
                // id; any other record opens read-only, and isRecord is 0 in both cases.
                bundlekdd.putString("id", String.valueOf(chatListBeans.get(position).getExtBean().getPreAdviceBean().getId()));
                if (chatInfoBean.getId().equals(chatListBeans.get(position).getExtBean().getPreAdviceBean().getId())) {
                    bundlekdd.putInt("isEdit", 1);
                } else {
                    bundlekdd.putInt("isEdit", 0);
                }
                bundlekdd.putInt("isRecord", 0);
                readyGo(OutpatientEmergencyRecordActivity.class, bundlekdd);
                break;
            case R.id.tv_cancellation_ec:
                //作废
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // Integer.parseInt throws NumberFormatException if the electronic prescription id
                // is not numeric; 2 selects the void branch, 1 below the re-prescribe branch.
                ecDoctorPrescriptCheckpresionstatus(Integer.parseInt(chatListBeans.get(position).getExtBean().getEcPresBean().getId()), 2);
                break;
            case R.id.tv_modify_ec:
                //修改
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                ecDoctorPrescriptCheckpresionstatus(Integer.parseInt(chatListBeans.get(position).getExtBean().getEcPresBean().getId()), 1);

                break;


        }
    }

    /**
     * Status 0 from the server means no order exists yet, so the preparation is loaded to prefill
     * a new prescription. Any other status opens the existing order by its orderId with its
     * prescription and server types.
     */
    private void checkDrugIsComplate(int drugRecordId) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().checkDrugIsComplate(drugRecordId), new RequestCallBack<DrugIsComplateBean>() {

            @Override
            protected void onSuccess(DrugIsComplateBean drugIsComplateBean) {
                // The other status branch does not check that orderId is set; String.valueOf would
                // pass "null" on.
                if (drugIsComplateBean.getStatus() == 0) {
                    //跳转下单页面
                    getSrePreparationById(drugRecordId);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(drugIsComplateBean.getOrderId()));
                    bundle.putInt("prescripttype", drugIsComplateBean.getPrescriptType());
                    bundle.putInt("serverType", drugIsComplateBean.getServerType());
                    readyGo(OrderDetailActivity.class, bundle);
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });

    }

    /**
     * Loads the hospital preparation record and opens PrescribeActivity prefilled with it, flagged
     * isHospitalPreparation and againPres. Unlike prescribe(), no ageDescribe or isOpenPreAdvice
     * is passed, and no result is requested.
     */
    private void getSrePreparationById(int drugRecordId) {

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getSrePreparationById(drugRecordId), new RequestCallBack<PreparationBean>() {

            @Override
            protected void onSuccess(PreparationBean preparationBean) {
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", chatInfoBean.getId());
                bundle.putString("patientid", chatInfoBean.getPatientid());
                bundle.putString("patientName", chatInfoBean.getPatientname());
                bundle.putInt("sex", chatInfoBean.getPatientsex());
                bundle.putInt("age", chatInfoBean.getPatientage());
                bundle.putInt("month", chatInfoBean.getPatientmonth());
                bundle.putString("idCard", chatInfoBean.getIdcard());
                bundle.putString("phone", patientInfoBean.getPhone());
                bundle.putInt("isEdit", 0);
                bundle.putBoolean("isPrescribe", true);
                //医院制剂标记
                bundle.putBoolean("isHospitalPreparation", true);
                bundle.putString("imname", chatInfoBean.getPatientimname());
                bundle.putSerializable("prescribeBean", newPescribeBean(preparationBean, String.valueOf(drugRecordId)));
                bundle.putBoolean("againPres", true);
                readyGo(PrescribeActivity.class, bundle);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Copies a preparation record into a new PrescribeBean with prescripttype 1, keeping the
     * record id as drugRecondId. Each drug maps to a content row whose medpharmacyid and id are
     * both the drug id, and whose finalprice and total are both finaltotal. For example,
     * finaltotal 12.5 with num 2 gives total 12.5, unlike medicineTopres, which multiplies.
     */
    private PrescribeBean newPescribeBean(PreparationBean preparationBean, String drugRecordId) {
        PrescribeBean prescribeBean = new PrescribeBean();
        prescribeBean.setPharmacyid(preparationBean.getPharmacyId());
        prescribeBean.setPharmcacyName(preparationBean.getPharmacyName());
        prescribeBean.setKindid(preparationBean.getKindId());
        prescribeBean.setKindname(preparationBean.getKindName());
        prescribeBean.setPatientid(preparationBean.getPatientId());

        prescribeBean.setPhone(preparationBean.getPhone());
        prescribeBean.setIdcard(preparationBean.getIdcard());
        prescribeBean.setAge(preparationBean.getAge());
        prescribeBean.setSex(preparationBean.getSex());
        prescribeBean.setServerType(preparationBean.getServerType());
        prescribeBean.setHospitalid(String.valueOf(preparationBean.getHospitalId()));
        prescribeBean.setDrugRecondId(drugRecordId);
        //制剂标记
        prescribeBean.setPrescripttype(1);

        List<PrescribeBean.PrescriptContentListBean> prescriptContentListBeans = new ArrayList<>();
        for (PreparationBean.DrugInfoListDTO drugInfoListDTO : preparationBean.getDrugInfoList()) {
            PrescribeBean.PrescriptContentListBean prescriptContentListBean = new PrescribeBean.PrescriptContentListBean();
            prescriptContentListBean.setMedicinename(drugInfoListDTO.getTitle());
            prescriptContentListBean.setNum(drugInfoListDTO.getNum());
            prescriptContentListBean.setFinalprice(drugInfoListDTO.getFinaltotal());
            prescriptContentListBean.setSpecifications(drugInfoListDTO.getSpecifications());

            prescriptContentListBean.setMedpharmacyid(drugInfoListDTO.getId());
            prescriptContentListBean.setId(drugInfoListDTO.getId());

            prescriptContentListBean.setKindid(drugInfoListDTO.getKindid());
            prescriptContentListBean.setPackageConversionUnit(drugInfoListDTO.getPackageConversionUnit());
            prescriptContentListBean.setUnit(drugInfoListDTO.getUnit());
            prescriptContentListBean.setUnitid(drugInfoListDTO.getUnitId());
            prescriptContentListBean.setIswithin(drugInfoListDTO.getIswithin());

            prescriptContentListBean.setStockCount(drugInfoListDTO.getStockCount());
            prescriptContentListBean.setTotal(drugInfoListDTO.getFinaltotal());


            prescriptContentListBeans.add(prescriptContentListBean);
        }
        prescribeBean.setPrescriptContentList(prescriptContentListBeans);
        return prescribeBean;
    }


    /**
     * Opens the copy popup on long press of the doctor's own image, audio or text. Rows without a
     * msgId return false, since withdrawal and copy actions need that id. Haptic feedback fires
     * before the id switch, so a long press on any other child of such a row still vibrates, but
     * returns false.
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (chatListBeans == null || position < 0 || position >= chatListBeans.size()) {
            return false;
        }
        if (TextUtils.isEmpty(chatListBeans.get(position).getMsgId())) {
            return false;
        }
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        switch (view.getId()) {
            case R.id.iv_doctor_chat_img:
                // The first argument picks the popup's content kind, "img", "audio" or "text", and
                // the patient's IM name is passed along with the row.
                copyPopup.initData("img", chatListBeans.get(position), chatInfoBean.getPatientimname());
                copyPopup.showPopupWindow(view);
                return true;
            case R.id.ll_right_audio:
                copyPopup.initData("audio", chatListBeans.get(position), chatInfoBean.getPatientimname());
                copyPopup.showPopupWindow(view);
                return true;
            case R.id.tv_right_txt:
                copyPopup.initData("text", chatListBeans.get(position), chatInfoBean.getPatientimname());
                copyPopup.showPopupWindow(view);
                return true;
        }
        return false;
    }

    /**
     * Stores a sent message on the server, with the consultation, patient, order number, ext JSON
     * and the msgId taken from the EMMessage. Success reloads the whole history, replacing the
     * local rows with the server's copies. Failure marks the last row as failed.
     */
    private void saveChatContent(ChatListBean chatListBean, EMMessage message) {
        Map<String, Object> map = new HashMap<>();
        map.put("adviceid", chatInfoBean.getId());
        map.put("content", chatListBean.getContent());
        map.put("doctorid", chatListBean.getDoctorid());
        map.put("ext", chatListBean.getExt());
        map.put("msgtype", chatListBean.getMsgtype());
        map.put("orderno", chatInfoBean.getOrderno());
        map.put("patientid", chatInfoBean.getPatientid());
        map.put("typecode", chatListBean.getTypecode());
        map.put("msgId", message.getMsgId());

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveChatContent(map), new RequestCallBack<Object>() {

            @Override
            protected void onSuccess(Object result) {
                getChatHistoryList();
            }

            @Override
            protected void onFailed(String msg) {
                chatListBeans.get(chatListBeans.size() - 1).setStatus("fail");
                refreshPostionMsg(chatListBeans.size() - 1);
            }
        });

    }

    /**
     * Sends the message, then attaches the status callback. On success the message is saved to the
     * server, the last row is marked "success" and redrawn, and for an over-order send the
     * consultation is closed with the message's "text" attribute. On error the last row is marked
     * "fail". Both paths assume the row for this message is the last one.
     */
    private void sendHXMessage(ChatListBean chatListBean, EMMessage message, boolean isOverOrder) {
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("文字发送成功--------", "================================" + message.getMsgId());
                // saveChatContent starts before the row is marked, so its history reload can
                // replace the list after this callback; the status set here then lasts only until
                // that reload.
                saveChatContent(chatListBean, message);
                chatListBeans.get(chatListBeans.size() - 1).setStatus("success");
                refreshPostionMsg(chatListBeans.size() - 1);
                if (isOverOrder) {
                    String advicemsg = message.getStringAttribute("text", "");
                    overChat(advicemsg);
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.d("发送失败----", code + "======" + error);
                chatListBeans.get(chatListBeans.size() - 1).setStatus("fail");
                refreshPostionMsg(chatListBeans.size() - 1);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("aaa----", progress + "====" + status);
            }
        });
    }

    /**
     * Starts a video call. It needs the loaded config, logs in to TUI, and builds the popup for
     * the config's userID. It then asks for PermissionHelper permissions 1 and 2 in turn, warns
     * about overlay and background-start settings, and shows the popup only after
     * XXPermissionsUtil grants the system-alert-window permission. Refusing either permission's
     * explanation dialog closes the activity.
     */
    @Override
    public void tv_spth() {
        if (txVideoConfigBean == null) {
            ToastUtil.showToast("没有获取到通话数据");
            return;
        }
        TUILogin();
        videoCallPopup = new VideoCallPopup(this, root_view, txVideoConfigBean.getUserID(), this);
        PermissionHelper.requestPermission(context, 1, new PermissionHelper.PermissionCallback() {

            @Override
            public void onGranted() {
                PermissionHelper.requestPermission(context, 2, new PermissionHelper.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        //检查悬浮窗权限
                        if (!PermissionUtil.hasPermission(getApplicationContext())) {
                            com.tencent.qcloud.tuicore.util.ToastUtil.toastLongMessage("请打开悬浮窗权限、后台弹出界面权限");
                        }
                        // For the two device brands checked through BrandUtils, a missing
                        // background-start permission opens a dialog that cannot be cancelled by
                        // tapping outside it. Its confirm button goes to the system settings page,
                        // and its cancel button only closes it. Both branches use the same
                        // permission check.
                        if (BrandUtils.isBrandXiaoMi()) {
                            //小米单独检查后台弹出界面权限
                            if (!PermissionUtil.isXiaomiBgStartPermissionAllowed(getApplicationContext())) {
                                new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setTitle("温馨提示")
                                        .setMessage("开启悬浮窗口需要打开悬浮窗权限、后台弹出界面权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PermissionPageManagement.goToSetting((Activity) context);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
                            }
                        } else if (BrandUtils.isBrandVivo()) {
                            if (!PermissionUtil.isXiaomiBgStartPermissionAllowed(getApplicationContext())) {
                                new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setTitle("温馨提示")
                                        .setMessage("开启悬浮窗口需要打开悬浮窗权限、后台弹出界面权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PermissionPageManagement.goToSetting((Activity) context);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
                            }
                        }
                        // Runs after the brand checks whatever they found, so the popup still
                        // shows once the overlay permission is granted, even if the dialog above
                        // was cancelled.
                        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title24), getResources().getString(R.string.qx_content24), new XXPermissionsUtil.RequestPermissionCallBack() {

                            @Override
                            public void Success() {
                                videoCallPopup.showPopupWindow();
                            }
                        }).requestPermission(new IPermission[]{PermissionLists.getSystemAlertWindowPermission()});
                    }

                    @Override
                    public void onDialogRefused() {
                        finish();
                    }

                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onDialogApproved() {
                    }
                });
            }

            @Override
            public void onDialogRefused() {
                finish();
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onDialogApproved() {
            }
        });
    }

    @Override
    public void onCallStart(String[] userIdList, TUICalling.Type type, TUICalling.Role role, View callView) {
        Log.d("通话开始", "onCallStart:" + type);
    }

    /**
     * Posts a call-duration message only when the call lasted longer than zero. Repeated callbacks
     * that ClickHelper.isFastDoubleClick flags are ignored. Math.toIntExact throws
     * ArithmeticException if totalTime exceeds the int range.
     */
    @Override
    public void onCallEnd(String[] userIdList, TUICalling.Type mediaType, TUICalling.Role role, long totalTime) {
        if (ClickHelper.isFastDoubleClick()) {
            return;
        }
        Log.d("通话结束", "onCallEnd:" + totalTime);
        if (totalTime > 0) {
            sendVideoMessage(DateUtils.toTime(Math.toIntExact(totalTime)), "通话时长", "0", "0");
        }
    }

    /**
     * A successful call is reported to the server. A failed call posts a status message only for
     * the three error texts matched here: the busy text is shown as is, and both cancel texts
     * become the same cancelled label. The send type is "1" only for the remote-cancel case. Other
     * errors send nothing, and errorMsg must not be null.
     */
    @Override
    public void onCallEvent(TUICalling.Event event, TUICalling.Type mediaType, TUICalling.Role role, String errorMsg) {
        if (ClickHelper.isFastDoubleClick()) {
            return;
        }
        Log.d("通话反馈", "onCallEvent: " + event + "----" + errorMsg);
        if (event == TUICalling.Event.CALL_SUCCEED) {
            setDoctorAdvAdviceSendSuccess();
        } else if (event == TUICalling.Event.CALL_FAILED) {
            if (errorMsg.equals("忙线未接通")) {
                sendVideoMessage("", errorMsg, "0", "0");
            } else if (errorMsg.equals("对方已取消")) {
                sendVideoMessage("", "已取消", "0", "1");
            } else if (errorMsg.equals("自已取消")) {
                sendVideoMessage("", "已取消", "0", "0");
            }
        }
    }


    /**
     * Always returns true.
     */
    @Override
    public boolean shouldShowOnCallView() {
        return true;
    }

    /**
     * Saves patientInfoBean under "videoCallInfo" on every call. The calling listener, the float
     * window and the TUI login are set up only when the IM SDK is not already logged in; a failed
     * login logs out again and only logs the error.
     */
    private void TUILogin() {
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
        Log.d("TUILogin", "TUILogin: " + txVideoConfigBean.getSdkAppID() + "--" + txVideoConfigBean.getDocID());
        spUtils.putObjectBean("videoCallInfo",patientInfoBean);
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            TUICallingImpl.sharedInstance(context).setCallingListener(this);
            TUICallingImpl.sharedInstance(context).enableFloatWindow(true);
            TUILogin.login(context, txVideoConfigBean.getSdkAppID(), txVideoConfigBean.getDocID(), txVideoConfigBean.getUserSig(), new TUICallback() {

                @Override
                public void onSuccess() {
                    Log.d("TAG", "onSuccess");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    TUILogin.logout(null);
                    Log.d("TAG", "code: " + errorCode + " msg:" + errorMsg);
                }
            });
        }
    }
    /**
     * Reports the video-call notice to the server; both outcomes are ignored. Integer.parseInt
     * throws if adviceid is not numeric.
     */
    private void setDoctorAdvAdviceSendNotice() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorAdvAdviceSendNotice(Integer.parseInt(adviceid)), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object nObject) {

            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }
    /**
     * Reports a connected call to the server; called from onCallEvent on CALL_SUCCEED, and both
     * outcomes are ignored.
     */
    private void setDoctorAdvAdviceSendSuccess() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorAdvAdviceSendSuccess(Integer.parseInt(adviceid)), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object nObject) {

            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }
    /**
     * Sends the "videoApply" invitation and reports it to the server. The row bean is built but
     * not added to the adapter, and filterAndProcessChatList drops "videoApply" rows from history,
     * so the invitation never appears as a row here. The status callback still marks the current
     * last row.
     */
    @Override
    public void sendMessageNotice() {
        EMMessage message = EMMessage.createTxtSendMessage("videoApply", chatInfoBean.getPatientimname());
        message.setAttribute("type", "videoApply");
        message.setAttribute("text", "点击接通视频通话");
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "4", "0");
        chatListBean.setStatus("success");
        chatListBean.setSeetype("2");
        scrollLastMsg();
        sendHXMessage(chatListBean, message, false);
        setDoctorAdvAdviceSendNotice();

    }
    /**
     * Builds a "videoStatus" message that carries only the VideoBean attribute, without the Img,
     * Audio and Pres attributes other sends add. seetype and sendtype are set after the row is
     * appended, but on the same object, so they show on its next redraw.
     */
    private void sendVideoMessage(String time, String content, String seetype, String sendType) {
        EMMessage message = EMMessage.createTxtSendMessage("videoStatus", chatInfoBean.getPatientimname());
        message.setAttribute("type", "videoStatus");
        message.setAttribute("text", "");
        ChatListBean.ExtBean.VideoBaseBean videoBaseBean = new ChatListBean.ExtBean.VideoBaseBean();
        videoBaseBean.setContent(content);
        videoBaseBean.setTime(time);
        try {
            message.setAttribute("VideoBean", new JSONObject(GsonUtil.parseBeanToJson(videoBaseBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "4", sendType);
        chatListBean.setStatus("success");
        recyclerAdapter.addData(chatListBean);
        scrollLastMsg();
        chatListBean.setSeetype(seetype);
        chatListBean.setSendtype(sendType);
        sendHXMessage(chatListBean, message, false);

    }

    /**
     * Loads one prescription's details, from the regular endpoint when prescripttype is 0 and from
     * the product endpoint otherwise. Both store the result in presDetailBean and continue with
     * againExtraction; failures end the chain silently.
     */
    private void getDetailData(String adviceId, int prescripttype, int serverType) {

        if (prescripttype == 0) {
            //处方药
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetail(adviceId, serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean mPresDetailBean) {
                    presDetailBean = mPresDetailBean;
                    againExtraction();
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        } else {
            //特殊药
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProductPresDetail(adviceId, serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean mPresDetailBean) {
                    presDetailBean = mPresDetailBean;
                    againExtraction();
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        }

    }


    /**
     * Asks the server for the prescription's current status, then runs the modify flow for
     * operator type 1 or the void flow for any other value. Integer.parseInt throws if the card id
     * is not numeric, and a failed request shows a toast with the server message.
     */
    private void doctorPrescriptCheckpresionstatus(ChatListBean.ExtBean.PresBean presBean, int operatorType) {
        Integer adviceId = Integer.parseInt(presBean.getId());
        Integer prescripttype = presBean.getPrescripttype();
        Integer serverType = presBean.getServerType();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCheckpresionstatus(adviceId, serverType), new RequestCallBack<Map>() {
            @Override
            protected void onSuccess(Map map) {
                if (operatorType == 1) {
                    handleCheckOperatorType1(adviceId, prescripttype, serverType, map, presBean);
                } else {
                    handleCheckOperatorTypeOther(adviceId, presBean, map);
                }
            }

            @Override
            protected void onFailed(String msg) {
                ToastUtil.showToast("查询处方状态失败：" + msg);
            }
        });
    }

    /**
     * When the prescription is already paid or voided, the popup offers only a new prescription,
     * which reloads the details without cancelling anything. Otherwise a confirmation popup
     * cancels the original with operator type 1, and the cancel callback reloads the details.
     */
    private void handleCheckOperatorType1(int adviceId, int prescripttype, int serverType, Map map, ChatListBean.ExtBean.PresBean presBean) {
        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                getDetailData(adviceId + "", prescripttype, serverType);
            }

            @Override
            public void cancle() {

            }
        });

        // A null status, from an empty map, a missing key or a non-number, takes the confirmation
        // branch.
        Double status = getStatusFromMap(map);
        if (status != null && status.equals(STATUS_PAID)) {
            selectPopup.setcontent("温馨提示", "处方已被支付，不可修改是否选择再次开方。", "取消", "再次开方");
            selectPopup.showPopupWindow();
        } else if (status != null && status.equals(STATUS_VOIDED)) {
            selectPopup.setcontent("温馨提示", "处方已作废，不可修改是否选择再次开方。", "取消", "再次开方");
            selectPopup.showPopupWindow();
        } else {
            SelectPopup selectPopup2 = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    Integer purchaseType = presBean.getPurchaseType();
                    Integer isMd = presBean.getIsMd();

                    // Uses the special cancel endpoint only for INSTITUTION_ID_SPECIAL with
                    // purchaseType 0, or purchaseType 1 with isMd 0. For example, purchaseType 1
                    // with isMd 1, or a null purchaseType, uses the regular endpoint.
                    if (chatInfoBean.getHospitalid() == INSTITUTION_ID_SPECIAL &&
                            (purchaseType != null && (purchaseType == 0 || (purchaseType == 1 && isMd != null && isMd == 0)))) {
                        doctorPrescriptCanclePrescriptDongjun(adviceId, 1, prescripttype, "医生重新开方", serverType);
                    } else {
                        doctorPrescriptCanclePrescript(adviceId, 1, prescripttype, "医生重新开方", serverType);
                    }
                }

                @Override
                public void cancle() {

                }
            });
            selectPopup2.setcontent("温馨提示", "请再次确认是否修改处方，确认后原处方将被作废。", "取消", "确定");
            selectPopup2.showPopupWindow();

        }
    }

    /**
     * Void flow after the status check: a paid or voided prescription only gets a toast, and
     * anything else, including a null status, opens the void popup.
     */
    private void handleCheckOperatorTypeOther(int adviceId, ChatListBean.ExtBean.PresBean presBean, Map map) {
        Double status = getStatusFromMap(map);
        if (status != null && status.equals(STATUS_PAID)) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status != null && status.equals(STATUS_VOIDED)) {
            ToastUtil.showToast("处方已被作废");
        } else {
            showVoidPopup(adviceId, presBean);
        }
    }

    /**
     * Chooses the void popup by the same hospital and purchase rule as handleCheckOperatorType1.
     * PurchaseVoidedPopup passes the reason back into the special cancel with operator type 2;
     * KaiFangZuofeiPopup returns the server map, which handleCancelResult turns into a toast.
     */
    private void showVoidPopup(int adviceId, ChatListBean.ExtBean.PresBean presBean) {
        Integer purchaseType = presBean.getPurchaseType();
        Integer isMd = presBean.getIsMd();

        if (chatInfoBean.getHospitalid() == INSTITUTION_ID_SPECIAL &&
                (purchaseType != null && (purchaseType == 0 || (purchaseType == 1 && isMd != null && isMd == 0)))) {
            new PurchaseVoidedPopup(context, adviceId, presBean.getServerType(), new PurchaseVoidedPopup.PurchaseVoidedBack() {
                @Override
                public void setPurchaseVoidedBack(Integer mAdviceId, Integer prescripttype, String reason, Integer serverType) {
                    doctorPrescriptCanclePrescriptDongjun(mAdviceId, 2, prescripttype, reason, serverType);
                }
            }).showPopupWindow();
        } else {
            new KaiFangZuofeiPopup(context, adviceId, presBean.getServerType(), new KaiFangZuofeiPopup.ZuofeiBack() {
                @Override
                public void setZuofeiCallback(Map map) {
                    handleCancelResult(map);
                }
            }).showPopupWindow();
        }
    }

    /**
     * Returns the "status" entry as a double, so values parsed as Integer, Long or Double all
     * compare alike against the STATUS constants. Returns null for a null or empty map, a missing
     * status, or a non-numeric value.
     */
    private Double getStatusFromMap(Map map) {
        if (map != null && map.size() > 0 && map.get("status") != null) {
            Object statusObj = map.get("status");
            if (statusObj instanceof Number) {
                return ((Number) statusObj).doubleValue();
            }
        }
        return null;
    }

    /**
     * Cancels through the special endpoint. STATUS_PAY_ERROR asks for confirmation and, if given,
     * repeats the cancel through the regular endpoint with the same arguments. Otherwise operator
     * type 1 reloads the details for re-prescribing unless the result is paid or voided, and any
     * other type shows the outcome toast.
     */
    private void doctorPrescriptCanclePrescriptDongjun(int adviceId, int operatorType, int prescripttype, String reason, int serverType) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCanclePrescriptDongjun(adviceId, operatorType, reason, serverType), new RequestCallBack<Map>() {
            @Override
            protected void onSuccess(Map map) {
                Double status = getStatusFromMap(map);
                // The == compares after unboxing, which is safe here only because null was checked
                // first.
                if (status != null && status == STATUS_PAY_ERROR) {
                    //支付异常时需再次确认作废
                    VoidedSurePopup voidedSurePopup = new VoidedSurePopup(context, root_view, new VoidedSurePopup.VoidedSureCallBack() {
                        @Override
                        public void affirm() {
                            doctorPrescriptCanclePrescript(adviceId, operatorType, prescripttype, reason, serverType);
                        }

                        @Override
                        public void cancle() {
                        }
                    });
                    voidedSurePopup.showPopupWindow();
                } else if (operatorType == 1) {
                    if (status != null && (status.equals(STATUS_PAID) || status.equals(STATUS_VOIDED))) {
                        return;
                    }
                    getDetailData(adviceId + "", prescripttype, serverType);
                } else {
                    handleCancelResult(map);
                }
            }

            @Override
            protected void onFailed(String msg) {
                ToastUtil.showToast("作废失败：" + msg);
            }
        });
    }

    private void doctorPrescriptCanclePrescript(int adviceId, int operatorType) {

    }

    /**
     * Regular cancel. With operator type 1, a result other than paid or voided continues to
     * getDetailData so the doctor can edit a copy. Other types only show the result toast. A
     * failed request shows a toast with the server message.
     */
    private void doctorPrescriptCanclePrescript(int adviceId, int operatorType, int prescripttype, String reason, int serverType) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCanclePrescript(adviceId, operatorType, reason, serverType), new RequestCallBack<Map>() {
            @Override
            protected void onSuccess(Map map) {
                if (operatorType == 1) {
                    Double status = getStatusFromMap(map);
                    if (status != null && (status.equals(STATUS_PAID) || status.equals(STATUS_VOIDED))) {
                        return;
                    }
                    getDetailData(adviceId + "", prescripttype, serverType);
                } else {
                    handleCancelResult(map);
                }
            }

            @Override
            protected void onFailed(String msg) {
                ToastUtil.showToast("作废失败：" + msg);
            }
        });
    }

    /**
     * Turns a cancel result into one of three toasts. Any status other than paid or voided,
     * including none at all, counts as success.
     */
    private void handleCancelResult(Map map) {
        Double status = getStatusFromMap(map);
        if (status != null && status.equals(STATUS_PAID)) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status != null && status.equals(STATUS_VOIDED)) {
            ToastUtil.showToast("处方已被作废");
        } else {
            ToastUtil.showToast("作废成功");
        }
    }

    /**
     * Chooses how to reopen a prescription. A purchaseType of 1 is refused while the current
     * consultation is in one of the five ended codes; otherwise it is bound to the current
     * consultation and opened directly. Other prescriptions go through a pharmacy re-check in
     * changePhar. When the typecode is 0 and the prescription's own consultation has ended,
     * sendReturnVisit first obtains a new consultation.
     */
    private void againExtraction() {
        if (presDetailBean.getPurchaseType() != null && presDetailBean.getPurchaseType() == 1) {
            if (chatInfoBean.getStatus() == 171 || chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 362 || chatInfoBean.getStatus() == 10218) {
                ToastUtil.showToast("问诊已经结束无法进行开方");
                return;
            }
            presDetailBean.setAdviceid(chatInfoBean.getId());
            purchaseOnlinePres();
        } else {
            if (presDetailBean.getTypecode() == 0) {
                if (presDetailBean.getAdvstatus() == 171 || presDetailBean.getAdvstatus() == 172 || presDetailBean.getAdvstatus() == 173 || presDetailBean.getAdvstatus() == 362 || presDetailBean.getAdvstatus() == 10218) {
                    sendReturnVisit();
                } else {
                    changePhar();
                }
            } else {
                changePhar();
            }
        }
    }

    /**
     * 购药开直接跳转处方单
     */
    private void purchaseOnlinePres() {
        // Copies the detail fields into a fresh PrescribeBean and keeps the original content list
        // unchanged, with no pharmacy re-check. Template name and pharmacy description are empty
        // and istemplate is 0. The IM name, advice id and patient id go into the bundle only when
        // the typecode is 0.
        PrescribeBean prescribeBean = new PrescribeBean();
        prescribeBean.setPrescripttype(presDetailBean.getPrescripttype());
        prescribeBean.setRealname(presDetailBean.getPatientname());
        prescribeBean.setAge(presDetailBean.getPatientage());
        prescribeBean.setSex(presDetailBean.getPatientsex());
        // The id card is upper-cased only when it is present.
        prescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        prescribeBean.setCountnum(presDetailBean.getCountnum());
        prescribeBean.setCountnum1(presDetailBean.getCountnum1());
        prescribeBean.setDaynum(presDetailBean.getDaynum());
        prescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        prescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        prescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        prescribeBean.setEattime(presDetailBean.getEattime());
        prescribeBean.setHidetype(presDetailBean.getHidetype());
        prescribeBean.setIstemplate(0);
        prescribeBean.setIswithin(presDetailBean.getIswithin());
        prescribeBean.setKindid(presDetailBean.getKindid());
        prescribeBean.setKindName(presDetailBean.getKindname());
        //判空
        prescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        prescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        prescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        prescribeBean.setPharmcacyDescribe("");
        prescribeBean.setPhartype(presDetailBean.getPharmacytype());
        prescribeBean.setIsonlineprescript(presDetailBean.getIsonlineprescript());
        prescribeBean.setRemark(presDetailBean.getRemark());
        prescribeBean.setServertotal(presDetailBean.getServertotal());
        prescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());
        prescribeBean.setTabu(presDetailBean.getTabu());
        prescribeBean.setTemplatename("");
        prescribeBean.setTimenum(presDetailBean.getTimenum());
        prescribeBean.setTotal(presDetailBean.getTotal());
        prescribeBean.setTypecode(presDetailBean.getTypecode());
        prescribeBean.setPrescriptContentList(presDetailBean.getPrescriptcontent());
        prescribeBean.setHospitalid("" + presDetailBean.getHospitalId());
        prescribeBean.setPhone(presDetailBean.getPhone());
        prescribeBean.setComplaint(presDetailBean.getAddComplaint());
        prescribeBean.setPresentHistory(presDetailBean.getPresentHistory());
        prescribeBean.setPreviousHistory(presDetailBean.getPreviousHistory());
        prescribeBean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
        prescribeBean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
        prescribeBean.setAllergyHistory(presDetailBean.getAllergyHistory());
        prescribeBean.setOnsetDate(presDetailBean.getOnsetDate());
        prescribeBean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
        prescribeBean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
        prescribeBean.setMedicineTherapeutic(presDetailBean.getMedicineTherapeutic());
        prescribeBean.setMedicineTherapeuticCode(presDetailBean.getMedicineTherapeuticCode());
        prescribeBean.setMedicineFourDiagnostic(presDetailBean.getMedicineFourDiagnostic());
        prescribeBean.setMenstrualHistory(presDetailBean.getMenstrualHistory());
        prescribeBean.setServerType(presDetailBean.getServerType());
        prescribeBean.setNationa(presDetailBean.getNationa());
        prescribeBean.setProfession(presDetailBean.getProfession());
        prescribeBean.setMaritalstatus(presDetailBean.getMaritalstatus());
        prescribeBean.setPatientCategory(presDetailBean.getPatientCategory());
        prescribeBean.setNationaName(presDetailBean.getNationaName());
        prescribeBean.setProfessionName(presDetailBean.getProfessionName());
        prescribeBean.setMaritalstatusName(presDetailBean.getMaritalstatusName());
        prescribeBean.setPatientCategoryName(presDetailBean.getPatientCategoryName());

        prescribeBean.setAdministrationRoute(presDetailBean.getAdministrationRoute());
        prescribeBean.setAdministrationRouteId(presDetailBean.getAdministrationRouteId());
        prescribeBean.setTreatmentFrequency(presDetailBean.getTreatmentFrequency());
        prescribeBean.setTreatmentFrequencyId(presDetailBean.getTreatmentFrequencyId());
        prescribeBean.setMedicDecoction(presDetailBean.getMedicDecoction());
        prescribeBean.setMedicDecoctionId(presDetailBean.getMedicDecoctionId());
        prescribeBean.setDecoctionDosage(presDetailBean.getDecoctionDosage());

        prescribeBean.setPurchaseOrderId(presDetailBean.getPurchaseOrderId());


        Bundle bundle = new Bundle();
        if (presDetailBean.getTypecode() == 0) {
            bundle.putString("imname", presDetailBean.getImname());
            bundle.putString("adviceid", presDetailBean.getAdviceid());
            bundle.putString("patientid", presDetailBean.getPatientid());
        }
        bundle.putString("patientName", presDetailBean.getPatientname());
        bundle.putInt("sex", presDetailBean.getPatientsex());
        bundle.putInt("age", presDetailBean.getPatientage());
        bundle.putInt("month", presDetailBean.getPatientmonth());
        bundle.putString("idCard", presDetailBean.getIdcard());

        bundle.putSerializable("prescribeBean", prescribeBean);
        bundle.putBoolean("againPres", true);
        bundle.putBoolean("isPrescribe", true);
        readyGo(PrescribeActivity.class, bundle);

    }

    /**
     * Sends the current pharmacy, kind, server type and drug list (converted by presTomedicine) as
     * a UTF-8 JSON body. The server's refreshed medicine list goes to editPres. prescripttype 0
     * uses the medicine endpoint, any other value the product endpoint, and failures end the chain
     * silently.
     */
    private void changePhar() {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(presDetailBean.getKindid());
        changePharBean.setPharmacyid(presDetailBean.getPharmacyid());
        changePharBean.setList(presTomedicine());
        changePharBean.setServerType(presDetailBean.getServerType());
        String changePharInfo = GsonUtil.parseBeanToJson(changePharBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), changePharInfo);

        if (presDetailBean.getPrescripttype() == 0) {
            //处方药
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody), new RequestCallBack<List<MedicineBean>>(context) {

                @Override
                protected void onSuccess(List<MedicineBean> medicins) {
                    editPres(medicins);

                }

                @Override
                protected void onFailed(String msg) {

                }
            });

        } else {
            //特殊药
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(requestBody), new RequestCallBack<List<MedicineBean>>(context) {

                @Override
                protected void onSuccess(List<MedicineBean> medicins) {
                    editPres(medicins);
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        }
    }

    /**
     * Builds the edit copy of a prescription like purchaseOnlinePres, but takes the content from
     * the server's refreshed medicine list and also copies the assistant action fields and the
     * inquiry cost. The bundle carries the advice, patient and IM ids, and isPrescribe only for
     * typecode 0.
     */
    private void editPres(List<MedicineBean> medicins) {
        PrescribeBean prescribeBean = new PrescribeBean();
        prescribeBean.setDoctorAssistantActionId(presDetailBean.getDoctorAssistantActionId());
        prescribeBean.setDoctorAssistantActionStatus(presDetailBean.getDoctorAssistantActionStatus());

        prescribeBean.setPrescripttype(presDetailBean.getPrescripttype());
        prescribeBean.setRealname(presDetailBean.getPatientname());
        prescribeBean.setAge(presDetailBean.getPatientage());
        prescribeBean.setSex(presDetailBean.getPatientsex());
        prescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        prescribeBean.setCountnum(presDetailBean.getCountnum());
        prescribeBean.setCountnum1(presDetailBean.getCountnum1());
        prescribeBean.setDaynum(presDetailBean.getDaynum());
        prescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        prescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        prescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        prescribeBean.setEattime(presDetailBean.getEattime());
        prescribeBean.setHidetype(presDetailBean.getHidetype());
        prescribeBean.setIstemplate(0);
        prescribeBean.setIswithin(presDetailBean.getIswithin());
        prescribeBean.setKindid(presDetailBean.getKindid());
        prescribeBean.setKindName(presDetailBean.getKindname());
        //判空
        prescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        prescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        prescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        prescribeBean.setPharmcacyDescribe("");
        prescribeBean.setPhartype(presDetailBean.getPharmacytype());
        prescribeBean.setIsonlineprescript(presDetailBean.getIsonlineprescript());
        prescribeBean.setRemark(presDetailBean.getRemark());
        prescribeBean.setServertotal(presDetailBean.getServertotal());
        prescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());
        prescribeBean.setTabu(presDetailBean.getTabu());
        prescribeBean.setTemplatename("");
        prescribeBean.setTimenum(presDetailBean.getTimenum());
        prescribeBean.setTotal(presDetailBean.getTotal());
        prescribeBean.setTypecode(presDetailBean.getTypecode());
        prescribeBean.setPrescriptContentList(medicineTopres(medicins));
        prescribeBean.setHospitalid("" + presDetailBean.getHospitalId());
        prescribeBean.setPhone(presDetailBean.getPhone());
        prescribeBean.setComplaint(presDetailBean.getAddComplaint());
        prescribeBean.setPresentHistory(presDetailBean.getPresentHistory());
        prescribeBean.setPreviousHistory(presDetailBean.getPreviousHistory());
        prescribeBean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
        prescribeBean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
        prescribeBean.setAllergyHistory(presDetailBean.getAllergyHistory());
        prescribeBean.setOnsetDate(presDetailBean.getOnsetDate());
        prescribeBean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
        prescribeBean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
        prescribeBean.setMedicineTherapeutic(presDetailBean.getMedicineTherapeutic());
        prescribeBean.setMedicineTherapeuticCode(presDetailBean.getMedicineTherapeuticCode());
        prescribeBean.setMedicineFourDiagnostic(presDetailBean.getMedicineFourDiagnostic());
        prescribeBean.setMenstrualHistory(presDetailBean.getMenstrualHistory());
        prescribeBean.setServerType(presDetailBean.getServerType());
        prescribeBean.setNationa(presDetailBean.getNationa());
        prescribeBean.setProfession(presDetailBean.getProfession());
        prescribeBean.setMaritalstatus(presDetailBean.getMaritalstatus());
        prescribeBean.setPatientCategory(presDetailBean.getPatientCategory());
        prescribeBean.setNationaName(presDetailBean.getNationaName());
        prescribeBean.setProfessionName(presDetailBean.getProfessionName());
        prescribeBean.setMaritalstatusName(presDetailBean.getMaritalstatusName());
        prescribeBean.setPatientCategoryName(presDetailBean.getPatientCategoryName());

        prescribeBean.setAdministrationRoute(presDetailBean.getAdministrationRoute());
        prescribeBean.setAdministrationRouteId(presDetailBean.getAdministrationRouteId());
        prescribeBean.setTreatmentFrequency(presDetailBean.getTreatmentFrequency());
        prescribeBean.setTreatmentFrequencyId(presDetailBean.getTreatmentFrequencyId());
        prescribeBean.setMedicDecoction(presDetailBean.getMedicDecoction());
        prescribeBean.setMedicDecoctionId(presDetailBean.getMedicDecoctionId());
        prescribeBean.setDecoctionDosage(presDetailBean.getDecoctionDosage());

        // The cost is turned into a string by concatenation, so it reaches the editor as text.
        prescribeBean.setDoctorEditInquirycost(presDetailBean.getQuirycostprice() + "");


        Bundle bundle = new Bundle();
        bundle.putString("adviceid", presDetailBean.getAdviceid());
        bundle.putString("patientid", presDetailBean.getPatientid());
        bundle.putString("patientName", presDetailBean.getPatientname());
        bundle.putInt("sex", presDetailBean.getPatientsex());
        bundle.putInt("age", presDetailBean.getPatientage());
        bundle.putInt("month", presDetailBean.getPatientmonth());
        bundle.putString("idCard", presDetailBean.getIdcard());
        bundle.putSerializable("prescribeBean", prescribeBean);
        bundle.putString("imname", presDetailBean.getImname());
        bundle.putBoolean("againPres", true);
        if (presDetailBean.getTypecode() == 0) {
            bundle.putBoolean("isPrescribe", true);
        }
        // pharmacystatus and pharmacyisuser are added only when present, because putInt needs a
        // primitive and unboxing null would throw.
        if (presDetailBean.getPharmacystatus() != null) {
            bundle.putInt("pharmacystatus", presDetailBean.getPharmacystatus());
        }
        if (presDetailBean.getPharmacyisuser() != null) {
            bundle.putInt("pharmacyisuser", presDetailBean.getPharmacyisuser());
        }
        readyGo(PrescribeActivity.class, bundle);
    }

    /**
     * Converts the server's medicine list back into content rows; a null or empty list gives an
     * empty list. Amounts are parsed with Integer.parseInt, so a non-integer amount throws
     * NumberFormatException. A decoction equal to the literal compared here becomes an empty
     * method.
     */
    private List<PrescribeBean.PrescriptContentListBean> medicineTopres(List<MedicineBean> medicins) {
        List<PrescribeBean.PrescriptContentListBean> prescriptcontent = new ArrayList<>();
        if (medicins != null && medicins.size() > 0) {
            for (int i = 0; i < medicins.size(); i++) {
                PrescribeBean.PrescriptContentListBean orderPresDetailBean = new PrescribeBean.PrescriptContentListBean();
                orderPresDetailBean.setMedicinename(medicins.get(i).getTitle());
                orderPresDetailBean.setNum(Integer.parseInt(medicins.get(i).getAmount()));
                orderPresDetailBean.setUnit(medicins.get(i).getUnit());
                orderPresDetailBean.setUnitid(medicins.get(i).getUnitid());
                orderPresDetailBean.setMethod(medicins.get(i).getDecoction().equals("煎法") ? "" : medicins.get(i).getDecoction());
                orderPresDetailBean.setMls(medicins.get(i).getMls());
                orderPresDetailBean.setMax(medicins.get(i).getMax());
                orderPresDetailBean.setLimitmin(medicins.get(i).getLimitmin());
                orderPresDetailBean.setIslack(medicins.get(i).getIslack());
                orderPresDetailBean.setIssock(medicins.get(i).getIssock());
                orderPresDetailBean.setStockCount(medicins.get(i).getStockCount());
                orderPresDetailBean.setFinalprice(medicins.get(i).getFinaltotal());
                // For prescripttype 0 the pharmacy drug id comes from medicineid, otherwise from
                // id; presTomedicine does the reverse with medpharmacyid.
                if (presDetailBean.getPrescripttype() == 0) {
                    orderPresDetailBean.setMedpharmacyid(medicins.get(i).getMedicineid());
                } else {
                    orderPresDetailBean.setMedpharmacyid(medicins.get(i).getId());
                }
                orderPresDetailBean.setId(medicins.get(i).getId());
                // The row total is unit price times amount, computed by ArithUtil.mul. For
                // example, finaltotal 3.2 with amount "5" gives ArithUtil.mul(3.2, 5).
                orderPresDetailBean.setTotal(ArithUtil.mul(medicins.get(i).getFinaltotal(), Integer.parseInt(medicins.get(i).getAmount())));
                orderPresDetailBean.setOtherids(medicins.get(i).getOtherids());
                orderPresDetailBean.setSameids(medicins.get(i).getSameids());

                orderPresDetailBean.setSpecifications(medicins.get(i).getSpecifications());
                orderPresDetailBean.setUseexplain(medicins.get(i).getUseexplain());
                orderPresDetailBean.setFactory(medicins.get(i).getFactory());
                orderPresDetailBean.setPackageConversionUnit(medicins.get(i).getPackageConversionUnit());
                orderPresDetailBean.setUsageCounts(medicins.get(i).getUsageCounts());
                orderPresDetailBean.setDosageCounts(medicins.get(i).getDosageCounts());
                orderPresDetailBean.setIswithin(medicins.get(i).getIswithin());
                orderPresDetailBean.setAdministrationRouteId(medicins.get(i).getAdministrationRouteId());
                orderPresDetailBean.setAdministrationRouteName(medicins.get(i).getAdministrationRouteName());
                orderPresDetailBean.setDiagnosisAndFrequencyId(medicins.get(i).getDiagnosisAndFrequencyId());
                orderPresDetailBean.setDiagnosisAndFrequencyName(medicins.get(i).getDiagnosisAndFrequencyName());
                orderPresDetailBean.setUseMedicationDay(medicins.get(i).getUseMedicationDay());
                orderPresDetailBean.setKindid(medicins.get(i).getKindid());

                prescriptcontent.add(orderPresDetailBean);
            }
        }
        return prescriptcontent;
    }

    /**
     * Turns presDetailBean's content rows into MedicineBeans for the changePhar request, the
     * inverse of medicineTopres. num becomes a string amount, method becomes decoction, and
     * medpharmacyid becomes medicineid. A null or empty content list gives an empty list.
     */
    private List<MedicineBean> presTomedicine() {
        List<MedicineBean> medicins = new ArrayList<>();
        List<PrescribeBean.PrescriptContentListBean> prescriptcontent = presDetailBean.getPrescriptcontent();
        if (prescriptcontent != null && prescriptcontent.size() > 0) {
            for (int i = 0; i < prescriptcontent.size(); i++) {
                MedicineBean medicine = new MedicineBean();
                medicine.setTitle(prescriptcontent.get(i).getMedicinename());
                medicine.setAmount(prescriptcontent.get(i).getNum() + "");
                medicine.setUnit(prescriptcontent.get(i).getUnit());
                medicine.setUnitid(prescriptcontent.get(i).getUnitid());
                medicine.setDecoction(prescriptcontent.get(i).getMethod());
                medicine.setMls(prescriptcontent.get(i).getMls());
                medicine.setMax(prescriptcontent.get(i).getMax());
                medicine.setIslack(prescriptcontent.get(i).getIslack());
                medicine.setStockCount(prescriptcontent.get(i).getStockCount());
                medicine.setFinaltotal(prescriptcontent.get(i).getFinalprice());
                medicine.setMedicineid(prescriptcontent.get(i).getMedpharmacyid());
                medicine.setId(prescriptcontent.get(i).getId());
                medicine.setFactory(prescriptcontent.get(i).getFactory());
                medicine.setUseexplain(prescriptcontent.get(i).getUseexplain());
                medicine.setSpecifications(prescriptcontent.get(i).getSpecifications());
                medicine.setOtherids(prescriptcontent.get(i).getOtherids());
                medicine.setSameids(prescriptcontent.get(i).getSameids());

                medicine.setPackageConversionUnit(prescriptcontent.get(i).getPackageConversionUnit());
                medicine.setUsageCounts(prescriptcontent.get(i).getUsageCounts());
                medicine.setDosageCounts(prescriptcontent.get(i).getDosageCounts());
                medicine.setIswithin(prescriptcontent.get(i).getIswithin());
                medicine.setUseMedicationDay(prescriptcontent.get(i).getUseMedicationDay());
                medicine.setAdministrationRouteId(prescriptcontent.get(i).getAdministrationRouteId());
                medicine.setAdministrationRouteName(prescriptcontent.get(i).getAdministrationRouteName());
                medicine.setDiagnosisAndFrequencyId(prescriptcontent.get(i).getDiagnosisAndFrequencyId());
                medicine.setDiagnosisAndFrequencyName(prescriptcontent.get(i).getDiagnosisAndFrequencyName());
                medicine.setKindid(prescriptcontent.get(i).getKindid());

                medicins.add(medicine);
            }
        }
        return medicins;
    }

    /**
     * Asks the server to open a return visit for the ended consultation; isFlag is 1 only when the
     * kind id is 10178, and null otherwise. An advice id of "-1" shows the server message in a
     * HintPopup and stops. Any other id replaces the prescription's advice id, is broadcast as
     * "resetChatData" on EventBus, and the chain continues with changePhar.
     */
    private void sendReturnVisit() {
        Integer isFlag = null;
        if (presDetailBean.getKindid() == 10178){
            isFlag =1;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(presDetailBean.getAdviceid(),isFlag), new RequestCallBack<ReturnVisitBean>(context) {

            @Override
            protected void onSuccess(ReturnVisitBean returnVisitBean) {
                if (returnVisitBean.getAdviceid().equals("-1")) {
                    HintPopup hintPopup = new HintPopup(context, root_view);
                    hintPopup.setcontent(returnVisitBean.getMessage());
                    hintPopup.showPopupWindow();
                } else {
                    presDetailBean.setAdviceid(returnVisitBean.getAdviceid());
                    EventBus.getDefault().post(new EventBusMessage("resetChatData", returnVisitBean.getAdviceid()));
                    changePhar();
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Electronic-prescription status check; it does not use getStatusFromMap. Operator type 1
     * either offers a new prescription straight away or, after confirmation, cancels the original
     * first. Other types show a toast or open EcCanclePrescriptPopup. Failures are ignored.
     */
    private void ecDoctorPrescriptCheckpresionstatus(Integer adviceId, Integer operatorType) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecDoctorPrescriptCheckpresionstatus(adviceId, operatorType), new RequestCallBack<Map>() {
            @Override
            protected void onSuccess(Map map) {

                if (operatorType == 1) {
                    //再次开方
                    SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            getEcOrderDetail(adviceId + "");
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    // equals with 10097.0 and 10098.0 matches only when the parsed status is a
                    // Double; an Integer status of the same value falls through to the last
                    // branch.
                    if (map.size() > 0 && map.get("status").equals(10097.0)) {
                        selectPopup.setcontent("温馨提示", "订单已经作废，不能重复作废", "取消", "再次开方");
                        selectPopup.showPopupWindow();
                    } else if (map.size() > 0 && map.get("status").equals(10098.0)) {
                        selectPopup.setcontent("温馨提示", "订单待审核中，不能作废，如需作废，可通知药房药师审核不通过", "取消", "再次开方");
                        selectPopup.showPopupWindow();
                    } else {
                        SelectPopup selectPopup2 = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                            @Override
                            public void affirm() {
                                ecDoctorPrescriptCanclePrescript(adviceId, operatorType, "医生重新开方");
                            }

                            @Override
                            public void cancle() {

                            }
                        });
                        selectPopup2.setcontent("温馨提示", "请再次确认是否修改处方，确认后原处方将被作废。", "取消", "确定");
                        selectPopup2.showPopupWindow();
                    }
                } else {
                    if (map.size() > 0 && map.get("status").equals(10097.0)) {
                        ToastUtil.showToast("订单已经作废，不能重复作废");
                    } else if (map.size() > 0 && map.get("status").equals(10098.0)) {
                        ToastUtil.showToast("订单待审核中，不能作废，如需作废，可通知药房药师审核不通过");
                    } else {
                        EcCanclePrescriptPopup ecCanclePrescriptPopup = new EcCanclePrescriptPopup(context, adviceId, new EcCanclePrescriptPopup.ZuofeiBack() {
                            @Override
                            public void setZuofeiCallback(Map map) {

                                // The popup's returned map is checked against the same two values;
                                // anything else shows the success toast.
                                if (map.size() > 0 && map.get("status").equals(10097.0)) {
                                    ToastUtil.showToast("订单已经作废，不能重复作废");
                                } else if (map.size() > 0 && map.get("status").equals(10098.0)) {
                                    ToastUtil.showToast("订单待审核中，不能作废，如需作废，可通知药房药师审核不通过");
                                } else ToastUtil.showToast("作废成功");
                            }
                        });
                        ecCanclePrescriptPopup.showPopupWindow();
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Cancels an electronic prescription. Only operator type 1 acts on success, by showing the
     * success toast and reloading the details for re-prescribing; other types and all failures do
     * nothing visible.
     */
    private void ecDoctorPrescriptCanclePrescript(int adviceId, int operatorType, String zuofeiycyy) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecDoctorPrescriptCanclePrescript(adviceId, operatorType, zuofeiycyy), new RequestCallBack<Map>() {
            @Override
            protected void onSuccess(Map map) {
                if (operatorType == 1) {
                    ToastUtil.showToast("作废成功");
                    getEcOrderDetail(adviceId + "");
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });

    }

    /**
     * Loads the electronic prescription details into ecPresDetailBean and continues with
     * againEcExtraction; failures end the chain silently.
     */
    private void getEcOrderDetail(String id) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcPresDetail(id), new RequestCallBack<EcPresDetailBean>(context) {
            @Override
            protected void onSuccess(EcPresDetailBean ecPresDetailBean) {
                ChatActivity.this.ecPresDetailBean = ecPresDetailBean;
                againEcExtraction();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * When the prescription's consultation is in one of the five ended codes, a return visit is
     * requested first; otherwise the editor opens directly.
     */
    private void againEcExtraction() {

        if (ecPresDetailBean.getAdviceStatus() == 171 || ecPresDetailBean.getAdviceStatus() == 172 || ecPresDetailBean.getAdviceStatus() == 173 || ecPresDetailBean.getAdviceStatus() == 362 || ecPresDetailBean.getAdviceStatus() == 10218) {
            sendEcReturnVisit();
        } else {
            againToPres();
        }

    }

    /**
     * Same as sendReturnVisit but passes a null flag. A non-"-1" id is parsed with Integer.valueOf
     * into ecPresDetailBean before the EventBus broadcast and the editor.
     */
    private void sendEcReturnVisit() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(String.valueOf(ecPresDetailBean.getAdviceId()),null), new RequestCallBack<ReturnVisitBean>(context) {

            @Override
            protected void onSuccess(ReturnVisitBean returnVisitBean) {
                if (returnVisitBean.getAdviceid().equals("-1")) {
                    HintPopup hintPopup = new HintPopup(context, root_view);
                    hintPopup.setcontent(returnVisitBean.getMessage());
                    hintPopup.showPopupWindow();
                } else {
                    ecPresDetailBean.setAdviceId(Integer.valueOf(returnVisitBean.getAdviceid()));
                    EventBus.getDefault().post(new EventBusMessage("resetChatData", returnVisitBean.getAdviceid()));
                    againToPres();
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Maps the details into an EcPrescriptBean with ModelMapper's STRICT strategy, which copies
     * only exactly matching property paths. Hospital id and name are set again explicitly, and
     * each drug row is mapped by its own strict mapper. The bundle opens
     * ElectronicPrescribeActivity as a re-prescription.
     */
    private void againToPres() {
        ModelMapper modelMapper = new ModelMapper();
        modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
        EcPrescriptBean ecPrescriptBean = modelMapper.map(ecPresDetailBean, EcPrescriptBean.class);
        ecPrescriptBean.setHospitalId(ecPresDetailBean.getHospitalId());
        ecPrescriptBean.setHospitalName(ecPresDetailBean.getHospitalName());

        List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> ecSavePrescriptPatentDrufInfoListDTOList = new ArrayList<>();

        for (EcPresDetailBean.EcPrescriptDrugInfoListDTO ecPrescriptDrugInfoListDTO : ecPresDetailBean.getEcPrescriptDrugInfoList()) {
            ModelMapper modelMapper1 = new ModelMapper();
            modelMapper1.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
            EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO drugInfoListDTO = modelMapper1.map(ecPrescriptDrugInfoListDTO, EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO.class);
            ecSavePrescriptPatentDrufInfoListDTOList.add(drugInfoListDTO);
        }
        ecPrescriptBean.setEcSavePrescriptPatentDrufInfoList(ecSavePrescriptPatentDrufInfoListDTOList);

        Bundle bundle = new Bundle();
        bundle.putString("imname", ecPresDetailBean.getImName());
        bundle.putString("adviceid", String.valueOf(ecPresDetailBean.getAdviceId()));
        bundle.putString("patientid", String.valueOf(ecPresDetailBean.getPatientId()));
        bundle.putInt("hospitalid", ecPresDetailBean.getHospitalId());
        bundle.putString("hospitalName", ecPresDetailBean.getHospitalName());
        bundle.putString("idCard", ecPresDetailBean.getPatientCardNo());
        bundle.putString("phone", ecPresDetailBean.getPatientPhone());
        bundle.putString("patientName", ecPresDetailBean.getPatientName());
        // Sex becomes 0 when the text equals the literal compared here and 1 otherwise, the same
        // 0/1 coding that getHeadView reads. getPatientSex must not be null.
        bundle.putInt("sex", ecPresDetailBean.getPatientSex().equals("男") ? 0 : 1);
        // Age is the age text with the suffix character removed, parsed as an integer. For
        // example, "35岁" gives 35, while text with any other unit throws NumberFormatException.
        bundle.putInt("age", Integer.valueOf(ecPresDetailBean.getAgeDescribe().replace("岁", "")));
        bundle.putSerializable("prescribeBean", ecPrescriptBean);
        bundle.putBoolean("againPres", true);
        readyGo(ElectronicPrescribeActivity.class, bundle);
    }


    /**
     * Status 0 means no order exists yet, so the purchase record is loaded to prefill an
     * electronic prescription. Any other status opens the existing order's electronic detail by
     * orderId.
     */
    private void doctorPurchaseCheckDrugIsComplate(Integer drugRecordId) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPurchaseCheckDrugIsComplate(drugRecordId), new RequestCallBack<DrugIsComplateBean>() {

            @Override
            protected void onSuccess(DrugIsComplateBean drugIsComplateBean) {
                if (drugIsComplateBean.getStatus() == 0) {
                    //跳转下单页面
                    doctorPurchaseGetSrePurchaseById(drugRecordId);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(drugIsComplateBean.getOrderId()));
                    readyGo(ElectronicPrescribeDetailActivity.class, bundle);
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });

    }

    /**
     * Builds an EcPrescriptBean from a purchase record: top-level fields through a STRICT
     * ModelMapper, with complaint, purchase id and hospital set by hand, the hospital taken from
     * the current consultation. The drug rows are copied field by field because their names
     * differ, for example title to drugMedicareName and unitId to packUnit.
     */
    private void doctorPurchaseGetSrePurchaseById(Integer drugRecordId) {

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecdoctorPrescriptGetPrescriptSrePurchaseById(drugRecordId), new RequestCallBack<EcPrescriptSrePurchaseBean>(context) {

            @Override
            protected void onSuccess(EcPrescriptSrePurchaseBean ecPrescriptSrePurchaseBean) {

                ModelMapper modelMapper = new ModelMapper();
                modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
                EcPrescriptBean ecPrescriptBean = modelMapper.map(ecPrescriptSrePurchaseBean, EcPrescriptBean.class);
                ecPrescriptBean.setPurchaseOrderId(drugRecordId);
                ecPrescriptBean.setComplaint(ecPrescriptSrePurchaseBean.getAddComplaint());
                ecPrescriptBean.setHospitalId(chatInfoBean.getHospitalid());
                ecPrescriptBean.setHospitalName(chatInfoBean.getHospitalname());


                List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> drugInfoListDTOList = new ArrayList<>();
                for (EcPrescriptSrePurchaseBean.DrugInfoListDTO drugInfoListDTO : ecPrescriptSrePurchaseBean.getDrugInfoList()) {
                    EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO ecSavePrescriptPatentDrufInfoListDTO = new EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO();

                    ecSavePrescriptPatentDrufInfoListDTO.setNum(drugInfoListDTO.getNum() + "");
                    ecSavePrescriptPatentDrufInfoListDTO.setDrugMedicareName(drugInfoListDTO.getTitle());
                    ecSavePrescriptPatentDrufInfoListDTO.setFactory(drugInfoListDTO.getFactory());
                    ecSavePrescriptPatentDrufInfoListDTO.setId(drugInfoListDTO.getId());
                    ecSavePrescriptPatentDrufInfoListDTO.setPackUnit(drugInfoListDTO.getUnitId());
                    ecSavePrescriptPatentDrufInfoListDTO.setPackUnitTitle(drugInfoListDTO.getUnit());
                    ecSavePrescriptPatentDrufInfoListDTO.setDrugSpec(drugInfoListDTO.getSpecifications());
                    ecSavePrescriptPatentDrufInfoListDTO.setLeastUnit(drugInfoListDTO.getLeastnUnitId());
                    ecSavePrescriptPatentDrufInfoListDTO.setLeastUnitTitle(drugInfoListDTO.getLeastnUnit());

                    ecSavePrescriptPatentDrufInfoListDTO.setAdministrationRouteId(drugInfoListDTO.getAdministrationRouteId());
                    ecSavePrescriptPatentDrufInfoListDTO.setAdministrationRouteName(drugInfoListDTO.getAdministrationRouteName());
                    ecSavePrescriptPatentDrufInfoListDTO.setRxItemTypeCode(drugInfoListDTO.getRxItemTypeCode());
                    ecSavePrescriptPatentDrufInfoListDTO.setRxItemTypeName(drugInfoListDTO.getRxItemTypeName());
                    ecSavePrescriptPatentDrufInfoListDTO.setMednTypeCode(drugInfoListDTO.getMednTypeCode());
                    ecSavePrescriptPatentDrufInfoListDTO.setMednTypeName(drugInfoListDTO.getMednTypeName());
                    ecSavePrescriptPatentDrufInfoListDTO.setDiagnosisAndFrequencyId(drugInfoListDTO.getDiagnosisAndFrequencyId());
                    ecSavePrescriptPatentDrufInfoListDTO.setDiagnosisAndFrequencyName(drugInfoListDTO.getDiagnosisAndFrequencyName());
                    ecSavePrescriptPatentDrufInfoListDTO.setStartTime(drugInfoListDTO.getStartTime());
                    ecSavePrescriptPatentDrufInfoListDTO.setUseMedicationDay(drugInfoListDTO.getUseMedicationDay());
                    ecSavePrescriptPatentDrufInfoListDTO.setDosageCounts(drugInfoListDTO.getDosageCounts());

                    ecSavePrescriptPatentDrufInfoListDTO.setDrugDosageForm(drugInfoListDTO.getDrugDosageForm());
                    drugInfoListDTOList.add(ecSavePrescriptPatentDrufInfoListDTO);
                }

                ecPrescriptBean.setEcSavePrescriptPatentDrufInfoList(drugInfoListDTOList);
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", chatInfoBean.getId());
                bundle.putString("patientid", chatInfoBean.getPatientid());
                bundle.putString("patientName", chatInfoBean.getPatientname());
                bundle.putInt("sex", chatInfoBean.getPatientsex());
                bundle.putInt("age", chatInfoBean.getPatientage());
                bundle.putString("ageDescribe", chatInfoBean.getAgeDescribe());
                bundle.putInt("month", chatInfoBean.getPatientmonth());
                bundle.putString("idCard", chatInfoBean.getIdcard());
                bundle.putString("phone", patientInfoBean.getPhone());

                bundle.putInt("hospitalid", chatInfoBean.getHospitalid());
                bundle.putString("hospitalName", chatInfoBean.getHospitalname());
                bundle.putInt("isEdit", 0);
                bundle.putString("imname", chatInfoBean.getPatientimname());
                bundle.putSerializable("prescribeBean", ecPrescriptBean);
                bundle.putBoolean("againPres", true);
                // The route is chosen by the purchase record's own hospital id, not by the
                // consultation's. INSTITUTION_ID_SPECIAL goes to EcPreviewActivity with the record
                // id and the raw purchase bean added; any other or null id goes to
                // ElectronicPrescribeActivity.
                if (ecPrescriptSrePurchaseBean.getHospitalId() != null && ecPrescriptSrePurchaseBean.getHospitalId() == INSTITUTION_ID_SPECIAL) {
                    bundle.putString("id", String.valueOf(drugRecordId));
                    bundle.putSerializable("ecPrescriptSrePurchaseBean", ecPrescriptSrePurchaseBean);
                    readyGo(EcPreviewActivity.class, bundle);
                }else {
                    readyGo(ElectronicPrescribeActivity.class, bundle);
                }

            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }


    /**
     * Status 0 opens the purchase preview for the record itself. Otherwise orderType 1 opens the
     * electronic prescription detail, and any other type opens the purchase order detail. There,
     * prescripttype is 0 for kind ids 2 and 3, 1 for 313, and left out for any other or null kind.
     */
    private void doctorPurchaseCheckDrugOrder(Integer drugRecordId, Integer orderType, Integer kindid) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPurchaseCheckDrugIsComplate(drugRecordId), new RequestCallBack<DrugIsComplateBean>() {
            @Override
            protected void onSuccess(DrugIsComplateBean drugIsComplateBean) {

                if (drugIsComplateBean.getStatus() == 0) {
                    //跳转购药预览页面
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(drugRecordId));
                    readyGo(PurchasePreviewActivity.class, bundle);
                } else {
                    if (orderType == 1) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", String.valueOf(drugIsComplateBean.getOrderId()));
                        readyGo(ElectronicPrescribeDetailActivity.class, bundle2);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(drugIsComplateBean.getOrderId()));
                        if (kindid != null && (kindid == 2 || kindid == 3)) {
                            //中药、西药+中成药
                            bundle.putInt("prescripttype", 0);

                        } else if (kindid != null && kindid == 313) {
                            //特殊药
                            bundle.putInt("prescripttype", 1);
                        }
                        readyGo(PurchaseOrderDetailActivity.class, bundle);
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }


    /**
     * Asks the server to withdraw the message by consultation id and the row's msgId, the id
     * onItemChildLongClick requires before showing the popup. Success shows a toast and reloads
     * the full history; failure is ignored.
     */
    @Override
    public void pcaskhistoryWithdrawMessage(ChatListBean chatListBean) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorAskHistoryWithdrawessage(chatInfoBean.getId(),chatListBean.getMsgId()),
                new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object nObject) {
                ToastUtil.showToast("消息撤回成功");
                getChatHistoryList();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }
}
