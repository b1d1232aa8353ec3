/*
 * Runs a doctor-side consultation chat screen. It shows a patient header with a status countdown,
 * a paged menu of actions, and text, voice and image input, while subclasses do the loading and
 * sending through the abstract methods. initView sets up the popups, the recorder and the
 * listeners, and initData starts the info, patient and message loads. Once chatInfoBean is set,
 * setview fills the header and rebuilds the menu. Most menu actions check the doctor's role and
 * then go through ReturnVisitPopup, whose returnVisit path switches adviceid, reloads the info and
 * then the messages, and only then repeats the action; one saved factor under FontSizeChange
 * drives both the configuration fontScale and the per-view text resizing.
 */
package com.obterex.life.advisory;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.MenuBean;
import com.obterex.baselibrary.customview.MaxHeightScrollView;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.AnimationUtil;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.Consultation.ConsultationSelectActivity;
import com.obterex.life.adapter.ChatRecyclerAdapter;
import com.obterex.life.chatutils.AudioPlayerManage;
import com.obterex.life.homepage.CommonManageActivity;
import com.obterex.life.popupwindow.AddImgPopup;
import com.obterex.life.popupwindow.AudioStylePopup;
import com.obterex.life.popupwindow.OverOrderPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.SelectPreTypePopup;
import com.obterex.life.questionNaire.QuestionNaireListActivity;
import com.obterex.life.test.GlideImageLoader;
import com.obterex.life.utils.DensityUtils;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EaseVoiceRecorder;
import com.hyphenate.easeui.model.AppShortCutUtil;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is the callback target for the image, confirm and end-order popups and for the menu
 * pages, so those components call back into the handlers below.
 */
public abstract class ChatBaseActiity extends BaseActivity implements AddImgPopup.SelectImgCallBack, SelectPopup.SelectCallBack, OverOrderPopup.OrderOver, BottomClickCallBack {
    /**
     * All bound views come from R.layout.chat_activity, as returned by setLayout; root_view is
     * also the anchor handed to every popup created here.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.iv_sendPic)
    ImageView iv_sendPic;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.tv_patient)
    TextView tv_patient;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_patientH)
    TextView tv_patientH;
    @BindView(R.id.tv_patientH_name)
    TextView tv_patientH_name;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_weight_name)
    TextView tv_weight_name;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.tv_special_name)
    TextView tv_special_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.ll_latest_issue)
    LinearLayout ll_latest_issue;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_illness_detail)
    TextView tv_illness_detail;
    @BindView(R.id.tv_imgNum)
    TextView tv_imgNum;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.ll_imgNum)
    LinearLayout ll_imgNum;
    /**
     * The collapsible illness-detail panel slides in and out through showIllnessDetail and
     * hideIllnessDetail; the keyboard, touches on the list and expanding the menu all close it.
     */
    @BindView(R.id.sl_illness_detail)
    MaxHeightScrollView sl_illness_detail;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.ll_pageCtrl)
    LinearLayout ll_pageCtrl;
    /**
     * The pager holds one or two pages of menu buttons, and its height, carried by params,
     * switches between 60dp when folded and 190dp when expanded.
     */
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * One LayoutParams instance is reused for the pager, and tv_expand_or_fold reads its height as
     * the folded or expanded state, so change it through hideBottomFunction or showBottomFunction
     * to keep that state consistent.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Holds the menu pages served by ViewPagerAdapter; initBottomFunction clears and refills it,
     * and the adapter reads it on every getItem and getCount.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Incremented on each menu rebuild and placed in the upper 32 bits of getItemId, so each
     * build's pages get ids distinct from every earlier build.
     */
    private int menuGeneration;
    /**
     * Holds the consultation details and stays null until getChatInfo stores them. setview and
     * most menu handlers dereference it without a null check, so they expect it to be loaded.
     */
    protected ChatInfoBean chatInfoBean;
    public AddImgPopup addImgPopup;
    /**
     * The consultation id comes from the launch intent and is replaced by onNewIntent, by the
     * resetChatData event and by every returnVisit branch. It also keys the saved draft and feeds
     * the refund, report, urge and end-chat requests.
     */
    protected String adviceid;
    protected SelectPopup selectPopup;
    public AudioStylePopup audioStylePopup;
    private OverOrderPopup overOrderPopup;
    protected List<ChatListBean> chatListBeans = new ArrayList<>();
    protected ChatRecyclerAdapter recyclerAdapter;
    /**
     * Menu pages from the last initBottomFunction; chatFragment5 exists only when the menu has
     * more than 12 entries. Both are null-checked because font changes can happen before the menu
     * is built.
     */
    private ChatFragment4 chatFragment4, chatFragment5;
    /**
     * The countdown writes the remaining time into tv_time; setview cancels the previous one
     * before creating another, and onDestroy cancels it too.
     */
    private CountDownTimer timer;
    protected EaseVoiceRecorder voiceRecorder;
    /**
     * Records which action the shared SelectPopup confirms. Handlers set it just before showing
     * the popup and affirm() reads it; while it is still empty, affirm matches none of its cases.
     */
    protected String selectType = "";
    protected boolean again;
    /**
     * Holds the factor applied by the last resize, set by the setTextViewFontSize overloads or by
     * setTextViewNomalFontSize; changeTextSize stores it under FontSizeChange.
     */
    private float fontSizeScale;
    private String[] permissions = {
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Builds everything that does not depend on server data. initRecyclerView has to run before
     * setTextViewNomalFontSize, which notifies recyclerAdapter, and the handler and popups must
     * exist before listener() wires callbacks that use them.
     */
    @Override
    protected void initView() {
        // A tap on the top bar opens the patient detail screen only once chat info with an account
        // id has loaded; taps before that do nothing.
        initTopbar(R.string.empty, R.string.chat1, R.color.color_1BA4EA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatInfoBean != null && chatInfoBean.getAccountid() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("accountid", chatInfoBean.getAccountid());
                    bundle.putString("patientid", chatInfoBean.getPatientid());
                    bundle.putString("adviceid", chatInfoBean.getId());
                    readyGo(PatientDetailActivity.class, bundle);
                }
            }
        }, true);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(60));
        params.height = Util.dp2px(60);
        adviceid = getIntent().getStringExtra("adviceid");
        again = getIntent().getBooleanExtra("again", false);
        initRecyclerView();
        // Message 101 fades out tv_describe two seconds after the screen opens; the handler drops
        // it if the activity is already finishing by then.
        handler.sendEmptyMessageDelayed(101, 2000);
        addImgPopup = new AddImgPopup(context, root_view, this);
        audioStylePopup = new AudioStylePopup(context, root_view);
        voiceRecorder = new EaseVoiceRecorder(handler);
        selectPopup = new SelectPopup(context, root_view, this);
        overOrderPopup = new OverOrderPopup(context, root_view, this);
        initImagePicker();
        listener();
        setTextViewNomalFontSize();

    }

    /**
     * Toggles all header, input and send texts between normal and enlarged sizes, then saves the
     * new factor and rebinds the list at position so the reader keeps their place. The factor is
     * saved only after every view is resized: setTextViewFontSize reads the stored value on each
     * call, so saving inside the loop would flip the branch partway and leave the views at mixed
     * sizes.
     */
    public void changeTextSize(int position) {
        for (TextView textView : Arrays.asList(this.title, this.right, this.tv_type, this.tv_time, this.tv_describe, this.tv_send, this.tv_audio, this.tv_patient, this.tv_address, this.tv_patientH, this.tv_patientH_name, this.tv_weight, this.tv_weight_name, this.tv_special, this.tv_special_name, this.tv_content, this.tv_illness_detail)) {
            setTextViewFontSize(textView);
        }
        setTextViewFontSize(et_input);
        spUtils.putFloat("FontSizeChange", fontSizeScale);
        recyclerAdapter.notifyDataSetChanged();
        // Rebinding the whole list can move it, so the caller's position is restored afterwards.
        recyclerView.scrollToPosition(position);
        if (chatFragment4 != null) {
            chatFragment4.refreshFontSize();
        }
        if (chatFragment5 != null) {
            chatFragment5.refreshFontSize();
        }
    }

    /**
     * Resizes one view against the saved factor. A value above 1 means the text is currently
     * enlarged, so the size is divided back and the factor becomes 1; any other value multiplies
     * by 1.25. Example: with 0 (nothing saved) or 1 stored, a 16sp view becomes 16 × 1.25 = 20sp
     * with factor 1.25; the next toggle reads 1.25 and gives 20 / 1.25 = 16sp with factor 1.
     */
    public void setTextViewFontSize(TextView textView) {
        // 如果之前的还原fontSizeScale原来就大于1，说明存在字体增大，存在变量中的为1.25；原来都是1，字体没有增大，存在变量中的为1；
        float oldFontSizeScale = spUtils.getFloat("FontSizeChange", 0);
        Log.d("TAG", "oldFontSizeScale: " + oldFontSizeScale);
        // 如果之前的还原fontSizeScale原来就大于1，说明存在字体增大，fontSizeScale直接存为1即可
        if (oldFontSizeScale > 1) {
            fontSizeScale = 1;
            float textSize = DensityUtils.px2sp(context, textView.getTextSize()) / oldFontSizeScale;
            textView.setTextSize(textSize);
        } else {
            // 如果存的原来都是1，说明没有调整字体大小，那么这次调成字体大一点的时候，fontSizeScale改为1.25
            fontSizeScale = (float) 1.25;
            float textSize = DensityUtils.px2sp(context, textView.getTextSize()) * fontSizeScale;
            textView.setTextSize(textSize);
        }

    }

    /**
     * Runs the same toggle for an EditText. Overloads are chosen by the static type, so this one
     * is used for et_input, while views typed as TextView go to the other overload.
     */
    public void setTextViewFontSize(EditText editText) {
        // 如果之前的还原fontSizeScale原来就大于1，说明存在字体增大，存在变量中的为1.25；原来都是1，字体没有增大，存在变量中的为1；
        float oldFontSizeScale = spUtils.getFloat("FontSizeChange", 0);
        Log.d("TAG", "oldFontSizeScale: " + oldFontSizeScale);
        // 如果之前的还原fontSizeScale原来就大于1，说明存在字体增大，fontSizeScale直接存为1即可
        if (oldFontSizeScale > 1) {
            fontSizeScale = 1;
            float textSize = DensityUtils.px2sp(context, editText.getTextSize()) / oldFontSizeScale;
            editText.setTextSize(textSize);
        } else {
            // 如果存的原来都是1，说明没有调整字体大小，那么这次调成字体大一点的时候，fontSizeScale改为1.25
            fontSizeScale = (float) 1.25;
            float textSize = DensityUtils.px2sp(context, editText.getTextSize()) * fontSizeScale;
            editText.setTextSize(textSize);
        }

    }

    /**
     * Reapplies a saved enlargement when the screen opens, since the views start from their layout
     * sizes. Sizes are truncated to whole sp before and after scaling: a 15.6sp view becomes 15,
     * then 15 × 1.25 = 18.75, which is set as 18. With no enlargement saved the views keep their
     * sizes, but the list and the menu pages are still refreshed.
     */
    private void setTextViewNomalFontSize() {
        float fontSizeScale_nomal = spUtils.getFloat("FontSizeChange", 0);
        if (fontSizeScale_nomal > 1) {
            fontSizeScale = (float) 1.25;
            for (TextView textView : Arrays.asList(this.title, this.right, this.tv_type, this.tv_time, this.tv_describe, this.tv_send, this.tv_audio, this.tv_patient, this.tv_address, this.tv_patientH, this.tv_patientH_name, this.tv_weight, this.tv_weight_name, this.tv_special, this.tv_special_name, this.tv_content, this.tv_illness_detail)) {
                int textSize = (int) DensityUtils.px2sp(context, textView.getTextSize());
                textView.setTextSize((int) (textSize * fontSizeScale));
            }
            int textSize = (int) DensityUtils.px2sp(context, et_input.getTextSize());
            et_input.setTextSize((int) (textSize * fontSizeScale));
        }
        // Requires recyclerAdapter, which is why initView calls initRecyclerView first.
        recyclerAdapter.notifyDataSetChanged();
        if (chatFragment4 != null) {
            chatFragment4.refreshFontSize();
        }
        if (chatFragment5 != null) {
            chatFragment5.refreshFontSize();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * On API 24 and below, writes the saved factor into the configuration's fontScale on every
     * call, because attachBaseContext only wraps the context on newer versions. Values under 0.5,
     * including the 0 returned when nothing is saved, are treated as 1. spUtils is created here on
     * demand because resources can be requested before the rest of the setup runs.
     */
    @Override
    public Resources getResources() {
        if (spUtils == null) {
            spUtils = SPUtils.getInstance(context);
        }
        float textzoom = spUtils.getFloat("FontSizeChange", 0);
        if (textzoom < 0.5) {
            textzoom = 1;
        }
        Resources res = super.getResources();
        if (Build.VERSION.SDK_INT <= 24) {
            Configuration config = res.getConfiguration();
            config.fontScale = textzoom;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * On API above 24, attaches the activity to a context created with the saved fontScale, so
     * resources and sp sizes follow it; older versions rely on getResources instead. The same rule
     * maps values under 0.5 to 1.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (spUtils == null) {
            spUtils = SPUtils.getInstance(context);
        }
        float textzoom = spUtils.getFloat("FontSizeChange", 0);
        if (textzoom < 0.5) {
            textzoom = 1;
        }
        if ((Build.VERSION.SDK_INT > 24)) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = textzoom;
            newBase = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(newBase);
        }

    }


    /**
     * Fills the header from chatInfoBean and rebuilds the bottom menu, so call it only after
     * chatInfoBean is set, and call it again after each reload. When isOpenPreAdvice is 1 and
     * isOnlineAdvice is 2, the address block and a subheading are shown; otherwise the
     * latest-issue block and the type label are shown. Type codes outside the listed cases leave
     * the previous text in place.
     */
    protected void setview() {

        if (chatInfoBean.getIsOpenPreAdvice() == 1 && chatInfoBean.getIsOnlineAdvice() == 2) {
            ll_latest_issue.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
        } else {
            ll_latest_issue.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
        }
        String patientsex = chatInfoBean.getPatientsex() == 0 ? "男" : "女";
        String agestr = chatInfoBean.getAgeDescribe();
        title.setText(chatInfoBean.getPatientname() + " " + patientsex + " " + agestr);
        if (chatInfoBean.getIsOpenPreAdvice() == 1 && chatInfoBean.getIsOnlineAdvice() == 2) {
            switch (chatInfoBean.getTypecode()) {
                case 0:
                    setSubheadTitle("问诊");
                    break;
                case 1:
                    setSubheadTitle("问诊");
                    break;
                case 2:
                    setSubheadTitle("家庭医生");
                    break;
                case 3:
                    setSubheadTitle("随访");
                    break;
                case 4:
                    setSubheadTitle("问诊");
                    break;
                case 5:
                    setSubheadTitle("问诊");
                    break;
                case 9:
                    setSubheadTitle("家庭医生");
                    break;
            }
        } else {
            switch (chatInfoBean.getTypecode()) {
                case 0:
                    tv_type.setText("免费咨询");
                    break;
                case 1:
                    tv_type.setText("问诊咨询");
                    break;
                case 2:
                    tv_type.setText("家庭医生");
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
                case 9:
                    tv_type.setText("家庭医生");
                    break;
            }
        }

        // Cancelled first so that a reload does not leave an older countdown still writing into
        // tv_time.
        if (timer != null) {
            timer.cancel();
        }
        // Statuses 171, 362 and the group 172, 173 and 10218 get fixed labels. Any other status
        // counts down to endtime when that time lies in the future, and hides tv_time otherwise.
        if (chatInfoBean.getStatus() == 171) {
            tv_time.setText("已完成");
        } else if (chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 10218) {
            tv_time.setText("已取消");
        } else if (chatInfoBean.getStatus() == 362) {
            tv_time.setText("已退款");
        } else if (!TextUtils.isEmpty(chatInfoBean.getEndtime())) {
            // The end-time string is converted and compared with the current epoch seconds, so the
            // parsed value is treated as seconds. Example: an end time 90 s ahead gives time 90
            // and a timer of 90,000 ms that ticks every second.
            String endtime = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", chatInfoBean.getEndtime());
            if (Long.parseLong(endtime) > System.currentTimeMillis() / 1000) {
                long time = Long.parseLong(endtime) - System.currentTimeMillis() / 1000;
                timer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_time.setVisibility(View.VISIBLE);
                        // Status 168 counts down with the cancel suffix and finishes as cancelled;
                        // every other open status counts down to the end.
                        if (chatInfoBean.getStatus() == 168) {
                            tv_time.setText(TimeUtil.stringForTime2(millisUntilFinished) + "后取消");
                        } else {
                            tv_time.setText(TimeUtil.stringForTime2(millisUntilFinished) + "后结束");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (chatInfoBean.getStatus() == 168) {
                            tv_time.setText("已取消");
                        } else {
                            tv_time.setText("已结束");
                        }
                    }
                }.start();
            } else {
                tv_time.setVisibility(View.GONE);
            }
        } else {
            tv_time.setVisibility(View.GONE);
        }
        // The menu depends on the status and on the doctor's settings, so it is rebuilt on every
        // setview.
        initBottomFunction();
    }

    /**
     * Starts the info, patient and list loads one after another without waiting between them, then
     * restores the draft that onPause saved under HXsendTxt_ plus the consultation id.
     */
    @Override
    protected void initData() {
        loadingShow();
        getChatInfo(null);
        getPatientInfo();
        getChatList(null);
        et_input.setText(spUtils.getHXsendTxt("HXsendTxt_" + adviceid));
    }

    /**
     * Folds the pager to 60dp but leaves it visible; the keyboard-hide path relies on this to
     * bring the pager back after keyBoardShow set it to GONE.
     */
    private void hideBottomFunction() {
        viewpage.setVisibility(View.VISIBLE);
        params.height = Util.dp2px(60);
        viewpage.setLayoutParams(params);
    }

    /**
     * Expands the pager to 190dp, which is above the 180dp threshold that tv_expand_or_fold uses
     * to detect the expanded state.
     */
    private void showBottomFunction() {
        viewpage.setVisibility(View.VISIBLE);
        params.height = Util.dp2px(190);
        viewpage.setLayoutParams(params);
    }

    /**
     * Reuses this screen for another launch. Old messages are cleared before the reload, so the
     * new list is not appended to the previous chat; the launch's unsent draft is restored. The menu is folded back.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadingShow();
        adviceid = intent.getStringExtra("adviceid");
        again = intent.getBooleanExtra("again", false);
        if (chatListBeans != null && chatListBeans.size() > 0) {
            chatListBeans.clear();
            recyclerAdapter.notifyDataSetChanged();
        }
        getChatInfo(null);
        getPatientInfo();
        getChatList(null);
        et_input.setText(spUtils.getHXsendTxt("HXsendTxt_" + adviceid));
        hideBottomFunction();
    }

    @Override
    protected int setLayout() {
        return R.layout.chat_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * The return-visit flows pass this to getChatInfo and start the chat-list load in
     * chatInfoSuccess; other callers pass null.
     */
    public interface ChatInfoCallBack {
        void chatInfoSuccess();
    }

    /**
     * The return-visit flows pass this to getChatList, and returnVisitSuccess is where they resume
     * the action the user first tapped.
     */
    public interface ReturnVisitCallBack {
        void returnVisitSuccess();
    }

    /**
     * Registers the SDK message listener on every resume; onDestroy removes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * Builds the menu list, splits it into pages of at most 12 and installs a fresh pager adapter.
     * Order matters: optional entries are appended first, then 开单 is inserted at index 1 and 展开 at
     * index 3. Example with video, questionnaire and inspection all on: 13 entries, 开单 at 1 makes
     * 14, 展开 at 3 makes 15, so page one gets 12 and page two gets 3. With all three off there are
     * 12 entries and one page.
     */
    private void initBottomFunction() {
        List<MenuBean> beans = new ArrayList<>();
        MenuBean menuBean1 = new MenuBean("开方", R.drawable.advisory2, 101);
        MenuBean menuBean2 = new MenuBean("开单", R.drawable.icon_kaidan1, 102);
        MenuBean menuBean3 = new MenuBean("视频通话", R.drawable.icon_shiping_three, 103);
        MenuBean menuBean4 = new MenuBean("展开", R.drawable.chat3, 104);
        MenuBean menuBean5 = new MenuBean("快捷回复", R.drawable.chat1, 105);
        MenuBean menuBean6 = new MenuBean("历史医嘱", R.drawable.history_icon, 106);
        MenuBean menuBean7 = new MenuBean("图片", R.drawable.chat4, 107);
        MenuBean menuBean8 = new MenuBean("发起问诊单", R.drawable.chat2, 108);
        MenuBean menuBean9 = new MenuBean("坐诊信息", R.drawable.chat7, 109);
        MenuBean menuBean10 = new MenuBean("邀请评价", R.drawable.chat5, 110);
        MenuBean menuBean11 = new MenuBean("退款", R.drawable.chat6, 111);
        MenuBean menuBean12 = new MenuBean("结束对话", R.drawable.advisory5, 112);
        MenuBean menuBean13 = new MenuBean("催促回复", R.drawable.advisory1, 113);
        MenuBean menuBean14 = new MenuBean("举报用户", R.drawable.chat9, 114);
        MenuBean menuBean15 = new MenuBean("电子处方", R.drawable.icon_electronic, 115);
        MenuBean menuBean16 = new MenuBean("随访问卷", R.drawable.chat13, 116);
        beans.add(menuBean1);
        // Video calls are offered only for statuses 167 to 170 and only when the doctor's profile
        // enables video diagnosis, and the video configuration is fetched only in that case.
        if ((chatInfoBean.getStatus() == 167 || chatInfoBean.getStatus() == 168 || chatInfoBean.getStatus() == 169 || chatInfoBean.getStatus() == 170)
                && spUtils.getDoctorInfoBean().getIsVideoDiagnosis() == 1) {
            beans.add(menuBean3);
            getAdviceTxVideoConfigInfo();
        }
        beans.add(menuBean5);
        beans.add(menuBean6);
        beans.add(menuBean7);
        beans.add(menuBean8);
        // The null check comes first because the flag is an Integer, and comparing a null Integer
        // with 1 would unbox it and throw.
        if (spUtils.getDoctorInfoBean().getIsRandomQuestionnaire() != null && spUtils.getDoctorInfoBean().getIsRandomQuestionnaire() == 1) {
            beans.add(menuBean16);
        }
        beans.add(menuBean9);
        beans.add(menuBean10);
        beans.add(menuBean11);
        beans.add(menuBean12);
        beans.add(menuBean13);
        beans.add(menuBean14);
        if (spUtils.getDoctorInfoBean().getIsOnlineInspection() == 1) {
            beans.add(1, menuBean2);
        }

        beans.add(3, menuBean4);

        List<MenuBean> fragment1Data;
        List<MenuBean> fragment2Data;

        // Copies are taken because subList returns a view backed by beans rather than the
        // ArrayList that putParcelableArrayList takes.
        if (beans.size() > 12) {
            fragment1Data = new ArrayList<>(beans.subList(0, 12));
        } else {
            fragment1Data = new ArrayList<>(beans.subList(0, beans.size()));
        }
        chatFragment4 = new ChatFragment4();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("menuBeans", (ArrayList<? extends Parcelable>) fragment1Data);
        chatFragment4.setArguments(bundle1);
        chatFragment4.setBottomClickCallBack(this);
        // Old pages are dropped before the new ones are added, so mFragments holds only the
        // current build.
        mFragments.clear();
        mFragments.add(chatFragment4);
        if (beans.size() > 12) {
            fragment2Data = new ArrayList<>(beans.subList(12, beans.size()));
            chatFragment5 = new ChatFragment4();
            Bundle bundle2 = new Bundle();
            bundle2.putParcelableArrayList("menuBeans", (ArrayList<? extends Parcelable>) fragment2Data);
            chatFragment5.setArguments(bundle2);
            chatFragment5.setBottomClickCallBack(this);
            mFragments.add(chatFragment5);
        }
        // Each rebuild gets its own id range, so the pager does not reattach older pages by tag.
        menuGeneration++;
        viewpage.setAdapter(new ChatBaseActiity.ViewPagerAdapter(getSupportFragmentManager()));
        // Keeps all pages (one or two) attached, so swiping between them does not destroy a page.
        viewpage.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * Serves pages straight from mFragments and identifies them by getItemId.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // The cast to long must come before the shift, because an int shifted by 32 in Java is
            // left unchanged. Example: generation 2 and position 1 give (2 << 32) + 1 =
            // 8,589,934,593.
            return ((long) menuGeneration << 32) + position;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Dispatches EventBus messages by their type string. Each if is checked on its own and unknown
     * types are ignored; inquiryid and questionNaireInquiry become assist messages, and commontxt
     * replaces the draft.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getType().equals("inquiryid")) {
            sendAssistMessage("inquiry", eventBusMessage.getMessage());
        }
        if (eventBusMessage.getType().equals("commontxt")) {
            et_input.setText(eventBusMessage.getMessage());
        }
        if (eventBusMessage.getType().equals("getChatList")) {
            // new Handler() binds to the calling thread's looper, so this event must be posted on
            // a thread that has one. After 1.5 s the list is emptied and reloaded from scratch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatListBeans.clear();
                    recyclerAdapter.notifyDataSetChanged();
                    getChatList(null);
                }

            }, 1500);
        }
        // Switches to another consultation id and reruns initData, clearing the rows first so the
        // new list is not appended to the old one.
        if (eventBusMessage.getType().equals("resetChatData")) {
            adviceid = eventBusMessage.getMessage();
            chatListBeans.clear();
            recyclerAdapter.notifyDataSetChanged();
            initData();
        }
        if (eventBusMessage.getType().equals("questionNaireInquiry")) {
            sendAssistMessage("followUp", eventBusMessage.getMessage());
        }
    }

    /**
     * Loads the consultation details; callers pass null, or a ChatInfoCallBack to chain further
     * work after success.
     */
    protected abstract void getChatInfo(ChatBaseActiity.ChatInfoCallBack callBack);

    protected abstract void getAdviceTxVideoConfigInfo();

    /**
     * Loads the messages; callers pass null, or a ReturnVisitCallBack to resume an action
     * afterwards.
     */
    protected abstract void getChatList(ChatBaseActiity.ReturnVisitCallBack callBack);

    protected abstract void getPatientInfo();

    /**
     * Called only after a message recall, and run on the UI thread.
     */
    protected abstract void getChatHistoryList();

    protected abstract void sendImgMessage(String path);

    protected abstract void sendPresMessage(String prescribeName, String diagnose, String id, String presdate, int status);

    protected abstract void sendKaidanMessage(int kaidanid, String time, String diagnose, String checkname, String itemname, Integer itemnum);

    /**
     * isOver is true only when called from setOrderOverOK with closing text; the send button
     * passes false.
     */
    protected abstract void sendTxtMessage(String content, boolean isOver);

    /**
     * Receives the recorder's file path and the length returned by stopRecording.
     */
    protected abstract void sendAudioMessage(String filePath, int timeLength);

    protected abstract void sendAssistMessage(String type, String content);

    protected abstract void initRecyclerView();

    /**
     * Called once for each incoming SDK message, directly on the thread that delivers the listener
     * callback, with no switch to the UI thread.
     */
    protected abstract void onReceiveMessage(EMMessage emMessage);

    /**
     * Wires the keyboard, list-touch and input watchers, then the voice button. Scroll requests go
     * through message 102, and removeMessages runs first so that several keyboard events in a row
     * produce a single scroll to the newest message.
     */
    private void listener() {

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Hides the pager while typing so the keyboard and the menu do not stack; message
                // 100 brings it back when the keyboard hides.
                viewpage.setVisibility(View.GONE);
                if (sl_illness_detail.getVisibility() == View.VISIBLE) {
                    hideIllnessDetail();
                }
                handler.removeMessages(102);
                handler.sendEmptyMessageDelayed(102, 0);

            }

            @Override
            public void keyBoardHide(int height) {
                handler.sendEmptyMessageDelayed(100, 100);
                handler.removeMessages(102);
                handler.sendEmptyMessageDelayed(102, 0);
            }
        });

        // A touch on the list closes the detail panel, the keyboard and the expanded menu;
        // returning false lets the RecyclerView still scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (sl_illness_detail.getVisibility() == View.VISIBLE) {
                    hideIllnessDetail();
                }
                handler.sendEmptyMessageDelayed(100, 100);
                Util.HideSoftKeyboard(context, et_input);
                return false;
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and keeps the grey background, matching the
                // trim check in the send handler.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tv_send.setBackgroundResource(R.drawable.frame_cccccc_4);
                } else {
                    tv_send.setBackgroundResource(R.drawable.frame_41ce8c_4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        createRecordListen();
    }

    /**
     * Main-thread handler for delayed UI work: 100 folds the menu, 101 fades out tv_describe, and
     * 102 scrolls to the last message. Messages that arrive after the activity starts finishing
     * are dropped, and onDestroy clears the queue. The isDestroyed check is gated on API 17, where
     * that method was added.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity a = (Activity) context;
            if (a.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                case 100:
                    hideBottomFunction();
                    break;
                case 101:
                    AlphaAnimation animation = new AlphaAnimation(1, 0);//大小不变，透明度由完全不透明到完全透明
                    animation.setDuration(1000);//设置动画持续时间
                    tv_describe.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_describe.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    break;
                case 102:
                    // Guards the empty list, where size() - 1 would be -1.
                    if (chatListBeans.size() > 0) {
                        recyclerView.scrollToPosition(chatListBeans.size() - 1);
                    }
                    break;
            }
        }
    };

    /**
     * Push-to-talk: holding tv_audio records, releasing sends, releasing above the button cancels,
     * and a 60 s cap sends automatically. The one-element arrays are mutable holders shared by the
     * countdown handler and the touch listener, because anonymous classes can capture only
     * effectively final locals.
     */
    private void createRecordListen() {
        long[] recordStartTime = {0};
        boolean[] isTimeout = {false};

        // 创建倒计时Handler
        Handler countdownHandler = new Handler(Looper.getMainLooper()) {
            // msg.what carries the elapsed seconds, and each message schedules the next one a
            // second later. From 50 to 59 the popup shows 60 minus the count, so 50 shows 10 and
            // 59 shows 1. At 60 the recording is stopped and sent, and isTimeout makes the later
            // release skip its own handling.
            @Override
            public void handleMessage(Message msg) {
                if (msg.what <= 59) {
                    if (msg.what >= 50) {
                        audioStylePopup.ShowCountdown(String.valueOf(60 - msg.what));
                    } else {
                        audioStylePopup.hideCountdown();
                    }
                    sendEmptyMessageDelayed(msg.what + 1, 1000);
                } else {
                    // 达到60秒，自动发送
                    isTimeout[0] = true;
                    audioStylePopup.hideCountdown();
                    try {
                        // If stopping throws, the error is logged and the button and popup are
                        // still reset.
                        int length = voiceRecorder.stopRecording();
                        sendAudioMessage(voiceRecorder.getVoiceFilePath(), length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_audio.setBackgroundResource(R.drawable.frame_ffffff_4);
                    audioStylePopup.closePopupWindow();
                }
            }
        };

        // Returns true for every event so the view keeps receiving the gesture through ACTION_UP.
        tv_audio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any voice message that is playing is stopped before recording starts.
                        AudioPlayerManage audioPlayerManage = AudioPlayerManage.getInstance(context);
                        if (audioPlayerManage.isPlaying()) {
                            audioPlayerManage.stop();
                        }
                        tv_audio.setBackgroundResource(R.drawable.frame_dddddd_4);
                        audioStylePopup.showPopupWindow();
                        voiceRecorder.startRecording(context);
                        // Start time and timeout flag are reset on each press; the release branch
                        // measures the duration from recordStartTime.
                        recordStartTime[0] = System.currentTimeMillis();
                        isTimeout[0] = false;

                        // 启动倒计时
                        countdownHandler.removeCallbacksAndMessages(null);
                        // The count restarts at 0 for this press after the queue is cleared above,
                        // so no chain from an earlier press keeps running.
                        countdownHandler.sendEmptyMessage(0);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture takes the same stop path as a release, so the recorder
                    // and popup are not left running.
                    case MotionEvent.ACTION_UP:
                        tv_audio.setBackgroundResource(R.drawable.frame_ffffff_4);
                        audioStylePopup.closePopupWindow();
                        // 停止倒计时
                        countdownHandler.removeCallbacksAndMessages(null);
                        audioStylePopup.hideCountdown();
                        
                        // 如果已经达到60秒自动发送，就不再处理
                        if (isTimeout[0]) {
                            break;
                        }
                        
                        // Duration is measured from ACTION_DOWN, and a negative y means the finger
                        // was lifted above the button's top edge, which cancels. Example: a
                        // release after 800 ms is discarded as too short, while one after 1200 ms
                        // is sent.
                        long tss = System.currentTimeMillis() - recordStartTime[0];
                        if (event.getY() < 0) {
                            // 上滑取消
                            try {
                                if (voiceRecorder.isRecording()) {
                                    voiceRecorder.discardRecording();
                                }
                                ToastUtil.showToast("录音取消");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (tss < 1000) {
                            // 时间太短
                            try {
                                if (voiceRecorder.isRecording()) {
                                    voiceRecorder.discardRecording();
                                }
                                ToastUtil.showToast("录音时间太短");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 正常发送
                            try {
                                int length = voiceRecorder.stopRecording();
                                // A length of 0 or less is reported as a failure instead of being
                                // sent.
                                if (length > 0) {
                                    sendAudioMessage(voiceRecorder.getVoiceFilePath(), length);
                                } else {
                                    ToastUtil.showToast("录音失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Handles the send button, the detail toggle and the text/voice switch. Send ignores blank
     * input, blocks role "1", and does nothing until chatInfoBean has loaded.
     */
    @OnClick({R.id.tv_send, R.id.tv_illness_detail, R.id.iv_sendPic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_illness_detail:
                if (sl_illness_detail.getVisibility() == View.VISIBLE) {
                    hideIllnessDetail();
                } else {
                    showIllnessDetail();
                }
                break;
            case R.id.tv_send:
                if (!TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
                        ToastUtil.showToast("您暂无操作该功能权限");
                    } else {
                        if (chatInfoBean != null) {
                            // The popup reports through one of two callbacks. affirm sends right
                            // away; returnVisit switches to the new consultation id, loads its
                            // info, then its list, and only then sends. The text is read from
                            // et_input when the send runs, not when the button was tapped, and
                            // getPatientInfo runs alongside that chain rather than inside it.
                            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                                @Override
                                public void affirm() {
                                    sendTxtMessage(et_input.getText().toString().trim(), false);
                                }

                                @Override
                                public void returnVisit(String returnVisitadviceid) {
                                    adviceid = returnVisitadviceid;

                                    getChatInfo(new ChatInfoCallBack() {
                                        @Override
                                        public void chatInfoSuccess() {
                                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                                @Override
                                                public void returnVisitSuccess() {
                                                    sendTxtMessage(et_input.getText().toString().trim(), false);
                                                }
                                            });
                                        }
                                    });
                                    getPatientInfo();
                                }
                            });
                        }
                    }
                }
                break;
            // After audio permission is granted, toggles between the text row and the voice
            // button; chat11 is shown while the voice button is active and chat10 while text input
            // is.
            case R.id.iv_sendPic:
                if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                } else if (chatInfoBean != null) {
                    new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title5),
                                    getResources().getString(R.string.qx_content5), new XXPermissionsUtil.RequestPermissionCallBack() {
                                @Override
                                public void Success() {
                                    if (ll_text.getVisibility() == View.VISIBLE) {
                                        iv_sendPic.setImageResource(R.drawable.chat11);
                                        ll_text.setVisibility(View.GONE);
                                        tv_audio.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_sendPic.setImageResource(R.drawable.chat10);
                                        ll_text.setVisibility(View.VISIBLE);
                                        tv_audio.setVisibility(View.GONE);
                                    }
                                }
                            }).requestPermission(PermissionLists.getRecordAudioPermission());
                        }

                        @Override
                        public void returnVisit(String returnVisitadviceid) {
                            adviceid = returnVisitadviceid;
                            getChatInfo(new ChatInfoCallBack() {
                                @Override
                                public void chatInfoSuccess() {
                                    getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                        @Override
                                        public void returnVisitSuccess() {
                                            new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title15),
                                                    getResources().getString(R.string.qx_content15), new XXPermissionsUtil.RequestPermissionCallBack() {
                                                @Override
                                                public void Success() {
                                                    if (ll_text.getVisibility() == View.VISIBLE) {
                                                        iv_sendPic.setImageResource(R.drawable.chat11);
                                                        ll_text.setVisibility(View.GONE);
                                                        tv_audio.setVisibility(View.VISIBLE);
                                                    } else {
                                                        iv_sendPic.setImageResource(R.drawable.chat10);
                                                        ll_text.setVisibility(View.VISIBLE);
                                                        tv_audio.setVisibility(View.GONE);
                                                    }
                                                }
                                            }).requestPermission(PermissionLists.getRecordAudioPermission());
                                        }
                                    });
                                }
                            });
                            getPatientInfo();
                        }
                    });
                }
        }

    }

    /**
     * SelectPreTypePopup is built on every call but shown only when electronic prescribing is open
     * for this consultation; otherwise the regular path starts directly. Type 1 goes to preFuc, 2
     * goes to ecPreFuc, null shows a toast, and any other value does nothing.
     */
    @Override
    public void tv_pres() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            SelectPreTypePopup selectPreTypePopup = new SelectPreTypePopup(context, root_view, new SelectPreTypePopup.SelectPreTypeCallBack() {
                @Override
                public void affirm(Integer prescriptionType) {
                    if (prescriptionType == null) {
                        ToastUtil.showToast("选择开方类型");
                    } else {
                        if (prescriptionType == 1) {
                            preFuc();
                        } else if (prescriptionType == 2) {
                            ecPreFuc();
                        }
                    }
                }
            });
            if (chatInfoBean.getIsOpenEcPrescript() == 1) {
                selectPreTypePopup.showPopupWindow();
            } else {
                preFuc();
            }
        }
    }

    /**
     * The same return-visit wrapper as the send button, ending in prescribe().
     */
    private void preFuc() {
        new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
            @Override
            public void affirm() {
                prescribe();
            }

            @Override
            public void returnVisit(String returnVisitadviceid) {
                adviceid = returnVisitadviceid;
                getChatInfo(new ChatInfoCallBack() {
                    @Override
                    public void chatInfoSuccess() {
                        getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                            @Override
                            public void returnVisitSuccess() {
                                prescribe();
                            }
                        });
                    }
                });
                getPatientInfo();
            }
        });
    }

    /**
     * The same return-visit wrapper, ending in electronic().
     */
    private void ecPreFuc() {
        new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
            @Override
            public void affirm() {
                electronic();
            }

            @Override
            public void returnVisit(String returnVisitadviceid) {
                adviceid = returnVisitadviceid;
                getChatInfo(new ChatInfoCallBack() {
                    @Override
                    public void chatInfoSuccess() {
                        getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                            @Override
                            public void returnVisitSuccess() {
                                electronic();
                            }
                        });
                    }
                });
                getPatientInfo();
            }
        });
    }

    /**
     * Unlike the other menu handlers, which block only role "1", this one goes ahead only when the
     * role is null or empty; any other role gets the no-permission toast.
     */
    @Override
    public void tv_kaidan() {
        if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    kaidan();
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    kaidan();
                                }

                            });
                        }
                    });
                    getPatientInfo();
                }
            });
        } else {
            ToastUtil.showToast("您暂无操作该功能权限");
        }

    }

    /**
     * Opens prescription history only when an account id is present, with no return-visit step.
     */
    @Override
    public void tv_history_pre() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            if (chatInfoBean.getAccountid() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("accountid", chatInfoBean.getAccountid());
                bundle.putString("patientid", chatInfoBean.getPatientid());
                bundle.putString("patientName", chatInfoBean.getPatientname());
                readyGo(HistoryPresListActivity.class, bundle);
            }
        }

    }

    /**
     * Opens CommonManageActivity with send set to true, behind the usual role and return-visit
     * checks.
     */
    @Override
    public void tv_reply() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("send", true);
                    readyGo(CommonManageActivity.class, bundle);
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("send", true);
                                    readyGo(CommonManageActivity.class, bundle);
                                }
                            });
                        }
                    });
                    getPatientInfo();
                }
            });
        }
    }

    /**
     * Uses params.height as the state: at 180dp or more the menu folds back to 60dp and the page
     * indicator hides. Otherwise the menu expands, the indicator shows only when there are two
     * pages, and the detail panel closes; showIllnessDetail in turn folds the menu, so the two do
     * not stay open together.
     */
    @Override
    public void tv_expand_or_fold() {
        if (params.height >= Util.dp2px(180)) {
            ll_pageCtrl.setVisibility(View.GONE);
            hideBottomFunction();
        } else {
            if (mFragments.size() > 1) {
                ll_pageCtrl.setVisibility(View.VISIBLE);
            } else {
                ll_pageCtrl.setVisibility(View.GONE);
            }
            showBottomFunction();
            hideIllnessDetail();
        }
    }

    /**
     * Shows the image-source popup after the role and return-visit checks.
     */
    @Override
    public void tv_pic() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    addImgPopup.showPopupWindow();
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    addImgPopup.showPopupWindow();
                                }
                            });
                        }
                    });
                    getPatientInfo();
                }
            });
        }
    }

    /**
     * Passes chatInfoBean.getId() as the consultation id rather than the adviceid field.
     */
    @Override
    public void tv_inquiry() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    Bundle bundle = new Bundle();
                    bundle.putString("adviceid", chatInfoBean.getId());
                    bundle.putString("patientid", chatInfoBean.getPatientid());
                    readyGo(ConsultationSelectActivity.class, bundle);
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("adviceid", chatInfoBean.getId());
                                    bundle.putString("patientid", chatInfoBean.getPatientid());
                                    readyGo(ConsultationSelectActivity.class, bundle);
                                }
                            });
                        }
                    });
                    getPatientInfo();
                }
            });
        }
    }

    /**
     * For statuses 171, 172, 173, 362 and 10218 the visit info is sent without confirmation; for
     * other statuses SelectPopup asks first and affirm() sends it. The returnVisit path sends
     * without asking.
     */
    @Override
    public void tv_visit() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    if (chatInfoBean.getStatus() == 171 || chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 362 || chatInfoBean.getStatus() == 10218) {
                        sendAssistMessage("visit", "");
                    } else {
                        selectType = "visit";
                        selectPopup.setcontent("是否发送坐诊信息", "取消", "确定");
                        selectPopup.showPopupWindow();
                    }
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    sendAssistMessage("visit", "");
                                }
                            });
                        }
                    });
                    getPatientInfo();
                }
            });
        }
    }

    /**
     * Follows the same status rule as tv_visit, with evaluate as the assist type.
     */
    @Override
    public void tv_comment() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    if (chatInfoBean.getStatus() == 171 || chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 362 || chatInfoBean.getStatus() == 10218) {
                        sendAssistMessage("evaluate", "");
                    } else {
                        selectType = "evaluate";
                        selectPopup.setcontent("是否发送邀请评价", "取消", "确定");
                        selectPopup.showPopupWindow();
                    }
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    sendAssistMessage("evaluate", "");
                                }
                            });
                        }
                    });
                    getPatientInfo();
                }
            });
        }
    }

    /**
     * Refunds are refused for the same five closed statuses; otherwise RefundActivity receives the
     * current adviceid.
     */
    @Override
    public void tv_refund() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            if (chatInfoBean.getStatus() == 171 || chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 362 || chatInfoBean.getStatus() == 10218) {
                ToastUtil.showToast("当前订单已经结束！");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", adviceid);
                readyGo(RefundActivity.class, bundle);
            }
        }
    }

    /**
     * Ending the chat is refused for closed statuses; otherwise OverOrderPopup opens, and it
     * reports back through this activity's OrderOver callback.
     */
    @Override
    public void tv_over_chat() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            if (chatInfoBean.getStatus() == 171 || chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 362 || chatInfoBean.getStatus() == 10218) {
                ToastUtil.showToast("当前订单已经结束！");
            } else {
                overOrderPopup.showPopupWindow();
            }
        }
    }

    /**
     * Has no closed-status check, unlike refund, end-chat and urge.
     */
    @Override
    public void tv_report() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("adviceid", adviceid);
            bundle.putString("tomemberid", chatInfoBean.getAccountid());
            readyGo(ReportActivity.class, bundle);
        }
    }

    /**
     * Goes through SelectPopup for confirmation, after which affirm() calls urge().
     */
    @Override
    public void tv_urge() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            if (chatInfoBean.getStatus() == 171 || chatInfoBean.getStatus() == 172 || chatInfoBean.getStatus() == 173 || chatInfoBean.getStatus() == 362 || chatInfoBean.getStatus() == 10218) {
                ToastUtil.showToast("当前订单已经结束！");
            } else {
                selectType = "urge";
                selectPopup.setcontent("是否发送催促回复", "取消", "确定");
                selectPopup.showPopupWindow();
            }
        }
    }

    @Override
    public void tv_electronic() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    electronic();
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    electronic();
                                }
                            });
                        }
                    });
                    getPatientInfo();
                }
            });

        }
    }

    /**
     * Uses the usual gate and return-visit chain; the bundle carries chatInfoBean's id, the
     * patient id and isSend set to true.
     */
    @Override
    public void tv_question_naire() {
        if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
            ToastUtil.showToast("您暂无操作该功能权限");
        } else {
            new ReturnVisitPopup(context, root_view, adviceid, chatInfoBean.getStatus(), new ReturnVisitPopup.SelectCallBack() {
                @Override
                public void affirm() {
                    Bundle bundle = new Bundle();
                    bundle.putString("adviceid", chatInfoBean.getId());
                    bundle.putString("patientid", chatInfoBean.getPatientid());
                    bundle.putBoolean("isSend", true);
                    readyGo(QuestionNaireListActivity.class, bundle);
                }

                @Override
                public void returnVisit(String returnVisitadviceid) {
                    adviceid = returnVisitadviceid;
                    getChatInfo(new ChatInfoCallBack() {
                        @Override
                        public void chatInfoSuccess() {
                            getChatList(new ChatBaseActiity.ReturnVisitCallBack() {
                                @Override
                                public void returnVisitSuccess() {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isSend", true);
                                    bundle.putString("adviceid", chatInfoBean.getId());
                                    bundle.putString("patientid", chatInfoBean.getPatientid());
                                    readyGo(QuestionNaireListActivity.class, bundle);
                                }
                            });
                        }
                    });
                    getPatientInfo();
                }
            });

        }
    }

    /**
     * With no closing text the end-chat request is made directly; with text, sendTxtMessage is
     * called with isOver set to true instead.
     */
    @Override
    public void setOrderOverOK(String content) {
        if (TextUtils.isEmpty(content)) {
            overChat(content);
        } else {
            sendTxtMessage(content, true);
        }
    }

    /**
     * Slides the panel in, swaps the arrow to the up icon and folds the menu. setBounds is needed
     * because setCompoundDrawables draws each drawable only within bounds already set on it.
     */
    private void showIllnessDetail() {
        AnimationUtil.with().topMoveToViewLocation(sl_illness_detail, 10);
        Drawable upDrawable = getResources().getDrawable(R.drawable.top_icon);
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        tv_illness_detail.setCompoundDrawables(null, null, null, upDrawable);
        hideBottomFunction();
    }

    /**
     * Mirrors showIllnessDetail with the down icon and leaves the menu as it is.
     */
    private void hideIllnessDetail() {
        AnimationUtil.with().moveToViewTop(sl_illness_detail, 10);
        Drawable downDrawable = getResources().getDrawable(R.drawable.bottom_icon);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        tv_illness_detail.setCompoundDrawables(null, null, null, downDrawable);
    }

    /**
     * Sets defaults on the shared ImagePicker instance: single selection, no camera tile, no
     * cropping. onGalleryImg later switches the same instance to multi-select, and that setting
     * stays in effect for later picks.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);                         //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
    }

    /**
     * After camera permission is granted, opens ImageGridActivity with TAKE set to true under
     * request code 101; onActivityResult handles the result together with gallery picks.
     */
    @Override
    public void onCameraImg() {
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title19),
                getResources().getString(R.string.qx_content19), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("TAKE", true);
                readyGoForResult(ImageGridActivity.class, 101, bundle);
            }

        }).requestPermission(PermissionLists.getCameraPermission());
    }

    /**
     * Reconfigures the shared picker for multi-select before opening the grid under request code
     * 102.
     */
    @Override
    public void onGalleryImg() {
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title20),
                getResources().getString(R.string.qx_content20), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());
                imagePicker.setMultiMode(true);
                imagePicker.setShowCamera(false);
                imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(800);//保存文件的高度。单位像素
                imagePicker.setFocusWidth(600);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(600);//裁剪框的高度。单位像素（圆形自动取宽高最小值）

                readyGoForResult(ImageGridActivity.class, 102);
            }

        }).requestPermission(PermissionLists.getReadMediaImagesPermission());
    }

    /**
     * Both image requests count as successful only with ImagePicker.RESULT_CODE_ITEMS, not
     * RESULT_OK. Each picked image is sent by its path, or by its uri when the path is empty, and
     * afterwards every row in chatListBeans is marked success, not just the new ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101://拍照
            case 102://相册
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        if (images.size() > 0) {
                            for (ImageItem image : images) {
                                sendImgMessage(!TextUtils.isEmpty(image.path) ? image.path : image.uri);
                            }
                            for (int i = 0; i < chatListBeans.size(); i++) {
                                chatListBeans.get(i).setStatus("success");
                            }
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast("获取图片失败");
                    }
                }
                break;
            case 109:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Missing extras arrive as null strings or as the 0 defaults given here.
                        sendPresMessage(data.getStringExtra("prescribeName"),
                                data.getStringExtra("diagnose"),
                                data.getStringExtra("presid"),
                                data.getStringExtra("presdate"),
                                data.getIntExtra("prestype", 0));
                    }
                }
                break;
            case 128:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        sendKaidanMessage(data.getIntExtra("kaidanid", 0),
                                data.getStringExtra("time"),
                                data.getStringExtra("diagnose"),
                                data.getStringExtra("checkname"),
                                data.getStringExtra("itemname"),
                                data.getIntExtra("itemnum", 0));
                    }
                }
                break;
        }
    }

    /**
     * Saves the draft under the current adviceid, so a draft written after a return visit is keyed
     * to the new consultation, and updates the launcher badge with the SDK's unread count.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppShortCutUtil.setCount(context, EMClient.getInstance().chatManager().getUnreadMessageCount(), null);
        spUtils.putHXsendTxt("HXsendTxt_" + adviceid, et_input.getText().toString());

    }


    /**
     * Removes the SDK listener, stops and resets the shared audio player, cancels the countdown
     * and clears pending 100, 101 and 102 messages so that none of them runs against a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        AudioPlayerManage audioPlayerManage = AudioPlayerManage.getInstance(context);
        if (audioPlayerManage.getPlayer() != null) {
            audioPlayerManage.getPlayer().stop();
            audioPlayerManage.getPlayer().reset();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void cancle() {

    }

    /**
     * Runs the action named by the last handler that set selectType; cancle leaves selectType
     * unchanged, so the value carries over until another handler overwrites it.
     */
    @Override
    public void affirm() {
        if (selectType.equals("urge")) {
            urge();
        }
        if (selectType.equals("evaluate")) {
            sendAssistMessage("evaluate", "");
        }
        if (selectType.equals("visit")) {
            sendAssistMessage("visit", "");
        }
        if (selectType.equals("reg")) {
            sendAssistMessage("reg", "");
        }
    }

    /**
     * Once chatInfoBean has loaded, every message of each batch is passed to onReceiveMessage and
     * the patient's whole conversation is then marked read.
     */
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (chatInfoBean == null) {
                return;
            }
            for (EMMessage message : messages) {
                onReceiveMessage(message);
            }
            // The conversation is looked up by the patient's IM name, while every message in the
            // batch was already passed to onReceiveMessage whatever its sender.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatInfoBean.getPatientimname());
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
        }

        //收到透传消息
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Log.d("收到透传消息", messages.toString());
        }

        //收到已读回执
        @Override
        public void onMessageRead(List<EMMessage> messages) {
            Log.d("收到已读回执", messages.toString());
        }

        //收到已送达回执
        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            Log.d("收到已送达回执", message.toString());
        }

        //消息被撤回
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            Log.d("消息被撤回", messages.toString());
            // Reloads the history on the UI thread through runOnUiThread.
            runOnUiThread(() -> {
                getChatHistoryList();
            });
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            Log.d("消息状态变动", message.toString());
        }
    };


    /**
     * Posts the end-chat request for the current adviceid; both callbacks are empty, so the screen
     * does not react to the result here.
     */
    protected void overChat(String content) {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().overChat(adviceid, content),
                new RequestCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) {

                    }

                    @Override
                    protected void onFailed(String errorMsg) {

                    }
                }
        );
    }

    /**
     * Posts the urge request for the current adviceid. Its RequestCallBack is given the context,
     * unlike the one in overChat, and both callbacks are empty.
     */
    private void urge() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().urge(adviceid),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {

                    }

                    @Override
                    protected void onFailed(String errorMsg) {

                    }
                }
        );
    }

    /**
     * Entry points reached after the return-visit check: prescribe from preFuc, kaidan from
     * tv_kaidan, and electronic from ecPreFuc and tv_electronic.
     */
    protected abstract void prescribe();

    protected abstract void kaidan();

    protected abstract void electronic();

}
