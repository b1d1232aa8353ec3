/*
 * Renders a doctor-side chat conversation as a RecyclerView list in which each ChatListBean picks
 * one of twenty row layouts by its integer item type. The constructor registers the type-to-layout
 * table, and convert fills the chosen layout. Right-side rows show the doctor's avatar from stored
 * doctor info, while left-side rows show a male or female icon chosen by the sex passed in. Most
 * rows also get a send-status indicator, a formatted time header and text sizes scaled by a saved
 * font factor. Double-tapping an avatar hands the row position to the hosting chat activity, and
 * child click ids are registered for the owning screen to handle.
 */
package com.obterex.life.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.advisory.ChatBaseActiity;
import com.obterex.life.utils.DensityUtils;
import com.obterex.life.utils.OnMultiTouchListener;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * BaseMultiItemQuickAdapter picks the layout registered for each ChatListBean's item type, and
 * convert must switch on the same numbers; a type registered without a case in convert gets its
 * layout but only the shared click registration. Implementing DoubleClickCallback lets this
 * adapter be handed to the avatar touch listeners built in convert.
 */
public class ChatRecyclerAdapter extends BaseMultiItemQuickAdapter<ChatListBean, BaseViewHolder> implements OnMultiTouchListener.DoubleClickCallback {

    /**
     * Used only as the tag of the drug-name debug log in the type 18 branch.
     */
    private static final String TAG = "ChatRecyclerAdapter";
    /**
     * Used for resources, Glide loads and preferences, and cast to ChatBaseActiity in
     * onDoubleClick, so it must be that activity.
     */
    private Context context;
    /**
     * Preference store that setTextViewFontSize reads the saved "FontSizeChange" scale from;
     * obtained once in the constructor.
     */
    public SPUtils spUtils;
    /**
     * Patient sex flag: 0 selects the male icon for patient avatars, and any other value selects
     * the female icon.
     */
    private int sex;
    /**
     * Name placed before the recall notice of a type 20 row when the other side withdrew a
     * message; until the setter runs it is null, and Java string concatenation then prints "null".
     */
    private String patientimname;

    /**
     * Rows already on screen keep their notice text until they are rebound.
     */
    public void setPatientimname(String patientimname) {
        this.patientimname = patientimname;
    }

    /**
     * sex is fixed for the adapter's lifetime and decides every patient avatar; the list goes to
     * the base adapter, and getItem reads from it when convert looks up the previous message.
     */
    public ChatRecyclerAdapter(Context context, List<ChatListBean> data, int sex) {
        super(data);
        this.context = context;
        this.sex = sex;
        spUtils = SPUtils.getInstance(context);
        // Types 1 to 6 pair up as right and left variants of text, image and audio; the right
        // variants carry the doctor's avatar and a send status, the left ones the patient icon.
        addItemType(1, R.layout.item_chatlist_right_txt);
        addItemType(2, R.layout.item_chatlist_left_txt);
        addItemType(3, R.layout.item_chatlist_right_img);
        addItemType(4, R.layout.item_chatlist_left_img);
        addItemType(5, R.layout.item_chatlist_right_audio);
        addItemType(6, R.layout.item_chatlist_left_audio);
        addItemType(7, R.layout.item_chatlist_pres);
        addItemType(8, R.layout.item_chatlist_assist);
        addItemType(9, R.layout.item_chatlist_sys_1);
        addItemType(10, R.layout.item_chatlist_sys_assist);
        addItemType(11, R.layout.item_chatlist_kaidan);

        // Types 12 to 14 are video rows: 12 is a tip card with a tappable phone link, while 13 and
        // 14 show a call status line, 13 with the doctor's avatar and 14 with the patient icon.
        addItemType(12, R.layout.item_chatlist_left_video);
        addItemType(13, R.layout.item_chatlist_right_video_status);
        addItemType(14, R.layout.item_chatlist_left_video_status);


        // Types 15 to 19 are drug and prescription cards; 15, 18 and 19 carry the patient icon,
        // and 16 and 17 carry the doctor's avatar.
        addItemType(15, R.layout.item_hospital_preparation);
        addItemType(16, R.layout.item_doctor_pre_advice);
        addItemType(17, R.layout.item_chatlist_electronic_prescribe);
        addItemType(18, R.layout.item_chatlist_purchase_prescribe);

        addItemType(19, R.layout.item_chatlist_circulat_prescription);




        // This type has no avatar and only shows who recalled a message and when.
        addItemType(20, R.layout.item_chatlist_withdraw);//撤回消息

    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListBean item) {

        // Read from preferences on every bind rather than kept in a field.
        String doctorAvator = SPUtils.getInstance(context).getDoctorInfoBean().getImg();
        // Layout position serves both to fetch the previous message for timeView and as the index
        // given to each avatar's OnMultiTouchListener; row 0 has no previous message, so null is
        // passed there.
        int position = helper.getLayoutPosition();

        // Each case binds only the views of its own layout; an item type with no case skips
        // straight to the click registration below.
        switch (helper.getItemViewType()) {
            case 1:
                LinearLayout llTvTime = helper.getView(R.id.ll_right_time);
                TextView tvTime = helper.getView(R.id.tv_right_time);
                // The previous message, or null for the first row, is passed along with the
                // current one, but the header text comes from the current message's createtime.
                timeView(llTvTime, tvTime, position, item, position == 0 ? null : getItem(position - 1));
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                helper.setText(R.id.tv_right_txt, item.getExtBean().getText());
                status(item, helper.getView(R.id.progress_right), helper.getView(R.id.iv_right_failed));
                // The listener gets the layout position at bind time and this adapter as its
                // DoubleClickCallback; setOnTouchListener replaces the listener from any earlier
                // bind of this recycled view.
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));
                // The time uses the library's 14sp dimension and the message text the app's 17sp
                // one, and both go through the saved font scale.
                setTextViewFontSize((TextView) helper.getView(R.id.tv_right_time), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_right_txt), R.dimen.sp_17);

                break;
            case 2:
                LinearLayout llLeftTime = helper.getView(R.id.ll_left_time);
                TextView tvLeftTime = helper.getView(R.id.tv_left_time);
                timeView(llLeftTime, tvLeftTime, position, item, position == 0 ? null : getItem(position - 1));
                CircleImageView imageView = helper.getView(R.id.left_avatar);
                // Patient avatars are drawables, not loaded photos: sex 0 shows the male icon and
                // every other value the female one.
                if (sex == 0) {
                    imageView.setImageResource(R.drawable.man_icon);
                } else {
                    imageView.setImageResource(R.drawable.woman_icon);
                }
                helper.setText(R.id.tv_left_txt, item.getExtBean().getText());
                setTextViewFontSize((TextView) helper.getView(R.id.tv_left_time), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_left_txt), R.dimen.sp_17);
                break;
            case 3:
                LinearLayout llRightTime = helper.getView(R.id.ll_right_time);
                TextView tvRightTime = helper.getView(R.id.tv_right_time);
                timeView(llRightTime, tvRightTime, position, item, position == 0 ? null : getItem(position - 1));
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                // Without image metadata the bubble keeps its layout size and no picture is
                // loaded, but the send status below is still updated.
                if (item.getExtBean().getImgBean() != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.iv_doctor_chat_img).getLayoutParams();
                    // Wider images take two thirds of Util.getDisplay("w") and all others, squares
                    // included, take half of it; height keeps the aspect ratio in integer math.
                    // Example at 1080 with an 800x600 image: width 1080*2/3 = 720, height
                    // 720*600/800 = 540.
                    if (item.getExtBean().getImgBean().getWidth() > item.getExtBean().getImgBean().getHeight()) {
                        params.width = Util.getDisplay("w") * 2 / 3;
                        // If the stored height is not positive, params.height keeps the value the
                        // layout already had and only the width changes.
                        if (item.getExtBean().getImgBean().getHeight()>0) {
                            params.height = Util.getDisplay("w") * 2 / 3 * item.getExtBean().getImgBean().getHeight() / item.getExtBean().getImgBean().getWidth();
                        }
                        helper.getView(R.id.iv_doctor_chat_img).setLayoutParams(params);
                    } else {
                        // Example for a 600x800 image at 1080: width 1080/2 = 540, height
                        // 540*800/600 = 720. A square image also lands here, giving 540 by 540.
                        params.width = Util.getDisplay("w") / 2;
                        if (item.getExtBean().getImgBean().getHeight()>0) {
                            params.height = Util.getDisplay("w") / 2 * item.getExtBean().getImgBean().getHeight() / item.getExtBean().getImgBean().getWidth();
                        }
                        helper.getView(R.id.iv_doctor_chat_img).setLayoutParams(params);
                    }
                    GlideUtil.glideLoad(context, item.getExtBean().getImgBean().getImgurl(), helper.getView(R.id.iv_doctor_chat_img), 1);
                }
                status(item, helper.getView(R.id.progress_right), helper.getView(R.id.iv_right_failed));
                setTextViewFontSize((TextView) helper.getView(R.id.tv_right_time), com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));

                break;
            case 4:
                LinearLayout llLeftTime2 = helper.getView(R.id.ll_left_time);
                TextView tvLeftTime2 = helper.getView(R.id.tv_left_time);
                timeView(llLeftTime2, tvLeftTime2, position, item, position == 0 ? null : getItem(position - 1));
                CircleImageView imageView2 = helper.getView(R.id.left_avatar);
                if (sex == 0) {
                    imageView2.setImageResource(R.drawable.man_icon);
                } else {
                    imageView2.setImageResource(R.drawable.woman_icon);
                }
                // The cast to LinearLayout.LayoutParams needs the patient image's parent in this
                // layout to be a LinearLayout, while type 3 expects a RelativeLayout parent; the
                // sizing rule is the same two-thirds-or-half rule.
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) helper.getView(R.id.iv_patient_chat_img).getLayoutParams();
                if (item.getExtBean().getImgBean().getWidth() > item.getExtBean().getImgBean().getHeight()) {
                    params2.width = Util.getDisplay("w") * 2 / 3;
                    params2.height = Util.getDisplay("w") * 2 / 3 * item.getExtBean().getImgBean().getHeight() / item.getExtBean().getImgBean().getWidth();
                    helper.getView(R.id.iv_patient_chat_img).setLayoutParams(params2);
                } else {
                    params2.width = Util.getDisplay("w") / 2;
                    params2.height = Util.getDisplay("w") / 2 * item.getExtBean().getImgBean().getHeight() / item.getExtBean().getImgBean().getWidth();
                    helper.getView(R.id.iv_patient_chat_img).setLayoutParams(params2);
                }
                GlideUtil.glideLoad(context, item.getExtBean().getImgBean().getImgurl(), helper.getView(R.id.iv_patient_chat_img), 1);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_left_time), com.chad.library.R.dimen.sp_14);
                break;
            case 5:
                LinearLayout llRightTime2 = helper.getView(R.id.ll_right_time);
                TextView tvRightTime2 = helper.getView(R.id.tv_right_time);
                timeView(llRightTime2, tvRightTime2, position, item, position == 0 ? null : getItem(position - 1));
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                if (item.getExtBean().getAudioBean() != null) {
                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) helper.getView(R.id.ll_right_audio).getLayoutParams();
                    // Bubble width grows by 2dp per recorded second on a 100dp base: a 10-second
                    // clip gives dp2px(120), a 30-second clip dp2px(160). Height stays fixed at
                    // 40dp.
                    params3.width = Util.dp2px(item.getExtBean().getAudioBean().getSeconds() * 2 + 100);
                    params3.height = Util.dp2px(40);
                    helper.getView(R.id.ll_right_audio).setLayoutParams(params3);
                    // The seconds count is shown followed by a closing double quotation mark, for
                    // example 10” for ten seconds.
                    helper.setText(R.id.tv_right_audio, item.getExtBean().getAudioBean().getSeconds() + "”");
                    setTextViewFontSize((TextView) helper.getView(R.id.tv_right_audio), R.dimen.sp_17);
                }
                status(item, helper.getView(R.id.progress_right), helper.getView(R.id.iv_right_failed));
                setTextViewFontSize((TextView) helper.getView(R.id.tv_right_time), com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));

                break;
            case 6:
                LinearLayout llLeftTime3 = helper.getView(R.id.ll_left_time);
                TextView tvLeftTime3 = helper.getView(R.id.tv_left_time);
                timeView(llLeftTime3, tvLeftTime3, position, item, position == 0 ? null : getItem(position - 1));

                CircleImageView imageView3 = helper.getView(R.id.left_avatar);
                if (sex == 0) {
                    imageView3.setImageResource(R.drawable.man_icon);
                } else {
                    imageView3.setImageResource(R.drawable.woman_icon);
                }
                // Same width and height rule as type 5, but cast to LinearLayout.LayoutParams to
                // match the parent of the left audio bubble.
                LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) helper.getView(R.id.ll_left_audio).getLayoutParams();
                params6.width = Util.dp2px(item.getExtBean().getAudioBean().getSeconds() * 2 + 100);
                params6.height = Util.dp2px(40);
                helper.getView(R.id.ll_left_audio).setLayoutParams(params6);
                helper.setText(R.id.tv_left_audio, item.getExtBean().getAudioBean().getSeconds() + "”");
                setTextViewFontSize((TextView) helper.getView(R.id.tv_left_time), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_left_audio), R.dimen.sp_17);
                break;
            case 7:
                TextView tvPresTitle = helper.getView(R.id.tv_pre_title);
                TextView tvPresTime = helper.getView(R.id.tv_pre_time);
                TextView tvPresPatient = helper.getView(R.id.tv_pres_patient);
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                // When the prescription data is missing, the title, time, patient and diagnose
                // views keep whatever text the recycled row already held.
                if (item.getExtBean().getPresBean() != null) {
                    tvPresTitle.setText(item.getExtBean().getPresBean().getPresName());
                    tvPresTime.setText(item.getExtBean().getPresBean().getTime());
                    tvPresPatient.setText(item.getExtBean().getPresBean().getPatientinfo());
                    String diagnose = item.getExtBean().getPresBean().getDiagnose();
                    // Cleanup runs only on non-empty text, so the substring call never sees an
                    // empty string; ",;" becomes ";" and a single trailing comma is dropped.
                    // Example: "cold,;cough," becomes "cold;cough".
                    if (!TextUtils.isEmpty(diagnose)) {
                        diagnose = diagnose.replaceAll(",;", ";");
                        if (diagnose.substring(diagnose.length() - 1).equals(",")) {
                            diagnose = diagnose.substring(0, diagnose.length() - 1);
                        }
                    }
                    helper.setText(R.id.tv_pres_diagnose, diagnose);
                }
                status(item, helper.getView(R.id.progress_right), helper.getView(R.id.iv_right_failed));
                setTextViewFontSize(tvPresTitle, R.dimen.sp_17);
                setTextViewFontSize(tvPresTime, R.dimen.sp_13);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvPresPatient, com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_diagnose_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_diagnose), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_usage), com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));

                break;
            case 8:
                LinearLayout llRightTime3 = helper.getView(R.id.ll_right_time);
                TextView tvRightTime3 = helper.getView(R.id.tv_right_time);
                timeView(llRightTime3, tvRightTime3, position, item, position == 0 ? null : getItem(position - 1));
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                ImageView ivLabel = helper.getView(R.id.iv_sign);
                // msgtype chooses the icon, title and hint of this card. A value outside the five
                // handled ones changes none of the three views, and getMsgtype must not be null
                // because equals is called on it.
                if (item.getMsgtype().equals("evaluate")) { //邀请评价
                    ivLabel.setImageResource(R.drawable.chat_list2);
                    helper.setText(R.id.tv_title, "邀请评价");
                    helper.setText(R.id.tv_content, "患者评价后即可点击查看");
                } else if (item.getMsgtype().equals("inquiry")) { //问诊单
                    ivLabel.setImageResource(R.drawable.chat_list3);
                    helper.setText(R.id.tv_title, "问诊单");
                    helper.setText(R.id.tv_content, "患者填写后即可点击查看");
                } else if (item.getMsgtype().equals("visit")) { //坐诊信息
                    ivLabel.setImageResource(R.drawable.chat_list4);
                    helper.setText(R.id.tv_title, "坐诊信息");
                    helper.setText(R.id.tv_content, "信息已发送患者");
                }else if (item.getMsgtype().equals("reg")) { //挂号信息
                    ivLabel.setImageResource(R.drawable.chat_list5);
                    helper.setText(R.id.tv_title, "挂号信息");
                    helper.setText(R.id.tv_content, "已发送号源信息给患者");
                }else if (item.getMsgtype().equals("followUp")) { //随访问卷
                    ivLabel.setImageResource(R.drawable.chat_list6);
                    helper.setText(R.id.tv_title, "随访问卷");
                    helper.setText(R.id.tv_content, "患者填写后即可点击查看");
                }
                status(item, helper.getView(R.id.progress_right), helper.getView(R.id.iv_right_failed));
                setTextViewFontSize((TextView) helper.getView(R.id.tv_right_time), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_title), R.dimen.sp_17);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_content), com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));
                break;
            case 9:  //系统提示信息
                TextView tvSysTxt = helper.getView(R.id.tv_sys_txt);
                LinearLayout llSysTime = helper.getView(R.id.ll_sys_time);
                TextView tvSysTime = helper.getView(R.id.tv_sys_time);
                timeView(llSysTime, tvSysTime, position, item, position == 0 ? null : getItem(position - 1));
                //SpannableString和URLSpan使文字可以点击拨打电话
                SpannableString s = new SpannableString(item.getExtBean().getText());
                URLSpan span = new URLSpan("tel:400-0123456");
                // Only the first occurrence of the searched text is linked and colored, over its
                // 12 characters; text without it is shown plain.
                if (item.getExtBean().getText().indexOf("400-0123-456") != -1) {
                    s.setSpan(span, item.getExtBean().getText().indexOf("400-0123-456"), item.getExtBean().getText().indexOf("400-0123-456") + 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_41ce8c)), item.getExtBean().getText().indexOf("400-0123-456"), item.getExtBean().getText().indexOf("400-0123-456") + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvSysTxt.setText(s);
                // Without LinkMovementMethod the TextView does not pass taps to the URLSpan, so
                // the number would be colored but not dialable.
                tvSysTxt.setMovementMethod(LinkMovementMethod.getInstance());
                setTextViewFontSize((TextView) helper.getView(R.id.tv_sys_time), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvSysTxt, R.dimen.sp_15);
                break;
            case 10:
                LinearLayout llSysTime1 = helper.getView(R.id.ll_sys_time);
                TextView tvSysTime1 = helper.getView(R.id.tv_sys_time);
                timeView(llSysTime1, tvSysTime1, position, item, position == 0 ? null : getItem(position - 1));
                // A comma is appended to the text, and tv_sys_click in the same layout is
                // registered below as a clickable child.
                helper.setText(R.id.tv_sys_txt, item.getExtBean().getText() + ",");
                setTextViewFontSize((TextView) helper.getView(R.id.tv_sys_time), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_sys_txt), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_sys_click), com.chad.library.R.dimen.sp_14);
                break;
            case 11:
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                if (item.getExtBean().getKaidanBean() != null) {
                    helper.setText(R.id.tv_pre_title, item.getExtBean().getKaidanBean().getCheckName());
                    helper.setText(R.id.tv_pre_time, item.getExtBean().getKaidanBean().getTime());
                    // Sex 0 maps to "男 " and any other value to "女 "; the trailing space separates
                    // it from the age. Example: a patient named A with sex 0 and age 45 renders as
                    // A（男 45）.
                    String sexText = item.getExtBean().getKaidanBean().getSex() == 0 ? "男 " : "女 ";
                    helper.setText(R.id.tv_pres_patient, item.getExtBean().getKaidanBean().getName() + "（" + sexText + item.getExtBean().getKaidanBean().getAge() + "）");
                    helper.setText(R.id.tv_kaidan_project, item.getExtBean().getKaidanBean().getItemName());
                    helper.setText(R.id.tv_pres_diagnose, item.getExtBean().getKaidanBean().getDiagnose());
                    // The item count is followed by "项", so 3 is shown as 3项.
                    helper.setText(R.id.tv_itemNum, item.getExtBean().getKaidanBean().getItemNum() + "项");
                }
                status(item, helper.getView(R.id.progress_right), helper.getView(R.id.iv_right_failed));
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pre_title), R.dimen.sp_17);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pre_time), R.dimen.sp_13);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_kaidan_project), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_diagnose), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_diagnose_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_itemNum), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_itemNum_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_usage), com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));
                break;


            // The patient icon here sits in the view with id right_avatar, and the time is shown
            // raw from createtime without going through timeView.
            case 12:

                ImageView imageViewLight = helper.getView(R.id.right_avatar);
                if (sex == 0) {
                    imageViewLight.setImageResource(R.drawable.man_icon);

                } else {
                    imageViewLight.setImageResource(R.drawable.woman_icon);

                }
                TextView tvTime1 = helper.getView(R.id.tv_time);
                tvTime1.setText(item.getCreatetime());
                TextView tvTipName = helper.getView(R.id.tv_content);
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.getExtBean().getVideoTip().getTitle());

                // The link comes from the tip's own tel field: its first occurrence in the content
                // gets a tel: URLSpan and the highlight color over tipPhone.length() characters.
                // Example: content "call 12345 now" with tel "12345" spans indexes 5 to 10.
                String tipPhone = item.getExtBean().getVideoTip().getTel();
                String tipContent = item.getExtBean().getVideoTip().getContent();
                tvTipName.setText(item.getExtBean().getVideoTip().getContent());
                SpannableString tipString = new SpannableString(tipContent);
                URLSpan tipSpan = new URLSpan("tel:" + item.getExtBean().getVideoTip().getTel());
                if (tipContent.indexOf(tipPhone) != -1) {
                    tipString.setSpan(tipSpan, tipContent.indexOf(tipPhone), tipContent.indexOf(tipPhone) + tipPhone.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    tipString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_41ce8c)),tipContent.indexOf(tipPhone), tipContent.indexOf(tipPhone) + tipPhone.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // This spannable replaces the plain content set a few lines above, and the
                // movement method set next makes the span tappable.
                tvTipName.setText(tipString);
                tvTipName.setMovementMethod(LinkMovementMethod.getInstance());
                setTextViewFontSize(tvTime1, com.chad.library.R.dimen.sp_12);
                setTextViewFontSize(tvTipName, R.dimen.sp_13);
                setTextViewFontSize(tv_title, com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_content_name), R.dimen.sp_13);

                imageViewLight.setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));

                break;
            case 13:
                LinearLayout llRightTime13 = helper.getView(R.id.ll_right_time);
                TextView tvRightTime13 = helper.getView(R.id.tv_right_time);
                timeView(llRightTime13, tvRightTime13, position, item, position == 0 ? null : getItem(position - 1));

                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));

                TextView tvVideoContentRight = helper.getView(R.id.tv_content);
                // The status line is content and time joined with no separator.
                tvVideoContentRight.setText(item.getExtBean().getVideoBean().getContent() + item.getExtBean().getVideoBean().getTime());
                setTextViewFontSize(tvVideoContentRight, com.chad.library.R.dimen.sp_16);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_right_time), com.chad.library.R.dimen.sp_14);

                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));
                break;
            case 14:
                // This left-side video row reads its time header and text from the right_time ids
                // of its layout, and its patient icon from right_avatar.
                LinearLayout llLeftTime14 = helper.getView(R.id.ll_right_time);
                TextView tvLeftTime14 = helper.getView(R.id.tv_right_time);
                timeView(llLeftTime14, tvLeftTime14, position, item, (position == 0) ? null : getItem(position - 1));

                ImageView imageViewLeft = helper.getView(R.id.right_avatar);
                if (sex == 0) {
                    imageViewLeft.setImageResource(R.drawable.man_icon);

                } else {
                    imageViewLeft.setImageResource(R.drawable.woman_icon);

                }
                TextView tvVideoContentLeft = helper.getView(R.id.tv_content);
                tvVideoContentLeft.setText(item.getExtBean().getVideoBean().getContent() + item.getExtBean().getVideoBean().getTime());

                setTextViewFontSize(tvVideoContentLeft, com.chad.library.R.dimen.sp_16);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_right_time), com.chad.library.R.dimen.sp_14);


                imageViewLeft.setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));
                break;

            case 15:
                TextView tvPresTitle15 = helper.getView(R.id.tv_pre_title);
                TextView tvPresTime15 = helper.getView(R.id.tv_pre_time);
                TextView tvPresPatient15 = helper.getView(R.id.tv_pres_patient);
                ImageView imageView15 = helper.getView(R.id.left_avatar);
                if (sex == 0) {
                    imageView15.setImageResource(R.drawable.man_icon);
                } else {
                    imageView15.setImageResource(R.drawable.woman_icon);
                }
                // Missing drug data leaves the title, time and drug name as the recycled row had
                // them; this type shows no send status.
                if (item.getExtBean().getDrugBean() != null) {
                    ChatListBean.ExtBean.DrugBean bean = item.getExtBean().getDrugBean();
                    tvPresTitle15.setText(bean.getTitle());
                    tvPresTime15.setText(bean.getTime());
                    tvPresPatient15.setText(bean.getDrugName());
                }
                setTextViewFontSize(tvPresTitle15, R.dimen.sp_17);
                setTextViewFontSize(tvPresTime15, R.dimen.sp_13);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvPresPatient15, com.chad.library.R.dimen.sp_14);
                imageView15.setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));

                break;



            case 16:
                TextView tvPreTime16 = helper.getView(R.id.tv_pre_time);
                TextView tvPreTitle16 = helper.getView(R.id.tv_pre_title);
                TextView tvPresPatient16 = helper.getView(R.id.tv_pres_patient);
                TextView tvDiagnose16 = helper.getView(R.id.tv_pres_diagnose_name);
                tvPreTime16.setText(item.getExtBean().getPreAdviceBean().getTime());
                // The patient line reads name（sex age岁）, using the sex text as it comes from the
                // data, where type 11 maps a number.
                tvPresPatient16.setText(item.getExtBean().getPreAdviceBean().getPatName() + "（" + item.getExtBean().getPreAdviceBean().getPatSex() + " " + item.getExtBean().getPreAdviceBean().getPatAge() + "岁）");
                // Html.fromHtml keeps the label in the view's own color and renders only the
                // diagnose in black.
                tvDiagnose16.setText(Html.fromHtml( "病情描述：<font color=#000000>" + item.getExtBean().getPreAdviceBean().getDiagnose() + "</font>"));
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                TextView tvSee16 = helper.getView(R.id.tv_see);
                setTextViewFontSize(tvPreTime16, com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvPreTitle16, R.dimen.sp_18);
                setTextViewFontSize(tvPresPatient16, com.chad.library.R.dimen.sp_16);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient_name), com.chad.library.R.dimen.sp_16);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_diagnose_name), com.chad.library.R.dimen.sp_16);
                setTextViewFontSize(tvSee16, com.chad.library.R.dimen.sp_16);
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));

                break;


            case 17://电子处方
                TextView tvPresTitle17 = helper.getView(R.id.tv_pre_title);
                TextView tvPresTime17 = helper.getView(R.id.tv_pre_time);
                TextView tvPresPatient17 = helper.getView(R.id.tv_pres_patient);
                GlideUtil.glideLoadHead(context, doctorAvator, (ImageView) helper.getView(R.id.right_avatar));
                if (item.getExtBean().getEcPresBean() != null) {
                    tvPresTitle17.setText(item.getExtBean().getEcPresBean().getPresName());
                    tvPresTime17.setText(item.getExtBean().getEcPresBean().getTime());
                    tvPresPatient17.setText(item.getExtBean().getEcPresBean().getPatientinfo());
                    // Same cleanup as type 7: ",;" becomes ";" and one trailing comma is removed,
                    // skipped for null or empty text.
                    String diagnose = item.getExtBean().getEcPresBean().getDiagnose();
                    if (!TextUtils.isEmpty(diagnose)) {
                        diagnose = diagnose.replaceAll(",;", ";");
                        if (diagnose.substring(diagnose.length() - 1).equals(",")) {
                            diagnose = diagnose.substring(0, diagnose.length() - 1);
                        }
                    }
                    helper.setText(R.id.tv_pres_diagnose, diagnose);
                }
                status(item, helper.getView(R.id.progress_right), helper.getView(R.id.iv_right_failed));
                setTextViewFontSize(tvPresTitle17, R.dimen.sp_17);
                setTextViewFontSize(tvPresTime17, R.dimen.sp_13);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvPresPatient17, com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_diagnose_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_diagnose), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_usage), com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.right_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));


                break;
            case 18: //开药
                TextView tvPresTitle18 = helper.getView(R.id.tv_pre_title);
                TextView tvPresTime18 = helper.getView(R.id.tv_pre_time);
                TextView tvPresPatient18 = helper.getView(R.id.tv_pres_patient);
                ImageView imageViewLight18 = helper.getView(R.id.left_avatar);
                if (sex == 0) {
                    imageViewLight18.setImageResource(R.drawable.man_icon);
                } else {
                    imageViewLight18.setImageResource(R.drawable.woman_icon);
                }
                tvPresTitle18.setText(item.getExtBean().getText());
                tvPresTime18.setText(item.getCreatetime());
                // Entries end with a full-width semicolon, including the last one. The format
                // depends on the message-level kindid and orderType, which are checked again for
                // each drug. getDrugList must not be null, because the for-each iterates it
                // directly.
                String drugName="";
                for (ChatListBean.DrugListBean drugBean:item.getExtBean().getDrugList()){
                    // kindid 313 or orderType 1 gives name X count: drugs A×2 and B×1 yield
                    // "AX2；BX1；". Both fields are boxed Integers, so each is null-checked before
                    // it is unboxed for the comparison.
                    if ((item.getExtBean().getKindid() !=null && item.getExtBean().getKindid()==313) || (item.getExtBean().getOrderType() !=null && item.getExtBean().getOrderType()==1)){
                        drugName+=drugBean.getMedicineName()+"X"+drugBean.getNum()+"；";
                        Log.d(TAG, "drugName: "+ drugName);
                    }else if(item.getExtBean().getKindid() !=null && (item.getExtBean().getKindid()==2 || item.getExtBean().getKindid()==3)) {
                        drugName += drugBean.getMedicineName() + " " + drugBean.getNum() + drugBean.getUnitTitle() + "；";
                    }
                }
                tvPresPatient18.setText(drugName);
                setTextViewFontSize(tvPresTitle18, R.dimen.sp_17);
                setTextViewFontSize(tvPresTime18, R.dimen.sp_13);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvPresPatient18, com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.left_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));
                break;


            case 19:
                TextView tvPresTitle19 = helper.getView(R.id.tv_pre_title);
                TextView tvPresTime19 = helper.getView(R.id.tv_pre_time);
                TextView tvPresPatient19 = helper.getView(R.id.tv_pres_patient);
                ImageView imageViewLight19 = helper.getView(R.id.left_avatar);
                if (sex == 0) {
                    imageViewLight19.setImageResource(R.drawable.man_icon);
                } else {
                    imageViewLight19.setImageResource(R.drawable.woman_icon);
                }
                tvPresTitle19.setText(item.getExtBean().getText());
                tvPresTime19.setText(item.getCreatetime());
                String drugName19="";
                // This type always uses the name X count format whatever the kindid, so A×2 and
                // B×1 give "AX2；BX1；"; an empty list leaves the line empty.
                for (ChatListBean.DrugListBean drugBean:item.getExtBean().getDrugList()){
                    drugName19+=drugBean.getMedicineName()+"X"+drugBean.getNum()+"；";
                }
                tvPresPatient19.setText(drugName19);
                setTextViewFontSize(tvPresTitle19, R.dimen.sp_17);
                setTextViewFontSize(tvPresTime19, R.dimen.sp_13);
                setTextViewFontSize((TextView) helper.getView(R.id.tv_pres_patient_name), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvPresPatient19, com.chad.library.R.dimen.sp_14);
                helper.getView(R.id.left_avatar).setOnTouchListener(new OnMultiTouchListener(helper.getLayoutPosition(), this));
                break;

            case 20://撤回类型

                TextView tvSysTxt20 = helper.getView(R.id.tv_withdraw_txt);
                LinearLayout llSysTime20 = helper.getView(R.id.ll_withdraw_time);
                TextView tvSysTime20 = helper.getView(R.id.tv_withdraw_time);
                timeView(llSysTime20, tvSysTime20, position, item, position == 0 ? null : getItem(position - 1));

                // Sendtype "0" is the doctor's own recall and reads "you recalled a message"; any
                // other value names the other side through patientimname.
                if (item.getSendtype().equals("0")){
                    tvSysTxt20.setText("你撤回了一条消息");
                }else {
                    tvSysTxt20.setText(patientimname + "撤回了一条消息");
                }
                setTextViewFontSize((TextView) helper.getView(R.id.tv_withdraw_time), com.chad.library.R.dimen.sp_14);
                setTextViewFontSize(tvSysTxt20, R.dimen.sp_15);

                break;
        }
        // One chain registers every clickable child id used across all layouts, so card bodies,
        // bubbles and card buttons reach the owning screen's item-child click listener whichever
        // type was bound.
        helper.addOnClickListener(R.id.iv_doctor_chat_img)
                .addOnClickListener(R.id.iv_patient_chat_img)
                .addOnClickListener(R.id.ll_right_audio)
                .addOnClickListener(R.id.ll_left_audio)
                .addOnClickListener(R.id.ll_assist)
                .addOnClickListener(R.id.ll_pres)
                .addOnClickListener(R.id.ll_kaidan)
                .addOnClickListener(R.id.tv_sys_click)
                .addOnClickListener(R.id.tv_modify)
                .addOnClickListener(R.id.tv_cancellation)
                .addOnClickListener(R.id.tv_add)
                .addOnClickListener(R.id.tv_see)
                .addOnClickListener(R.id.ll_pres_ec)
                .addOnClickListener(R.id.tv_modify_ec)
                .addOnClickListener(R.id.tv_cancellation_ec)
                .addOnClickListener(R.id.ll_purchase)
                .addOnClickListener(R.id.ll_selfec);
        // Long press is registered only on the right-side text, image and audio bubbles, the
        // doctor's own messages.
        helper.addOnLongClickListener(R.id.tv_right_txt)
                .addOnLongClickListener(R.id.iv_doctor_chat_img)
                .addOnLongClickListener(R.id.ll_right_audio);
    }

    /**
     * Fills a row's time header from the message's own createtime and makes the header visible on
     * every bind.
     */
    private void timeView(LinearLayout linearLayout, TextView textView, int position, ChatListBean item, ChatListBean item2) {

        // formattime must yield a whole number of seconds here; Long.parseLong throws
        // NumberFormatException on anything else, and binding the row fails.
        String time = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime());
        //秒数乘以1000转换成毫秒
        textView.setText(TimeUtil.getNewChatTime(Long.parseLong(time) * 1000));
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 状态
     */
    private void status(ChatListBean item, ProgressBar progress, ImageView failed) {
        // Success hides both views, inprogress shows only the spinner and fail shows only the
        // failure icon. Any other status leaves both views as they were, and a null status throws
        // because equals is called on it.
        if (item.getStatus().equals("success")) {
            progress.setVisibility(View.GONE);
            failed.setVisibility(View.GONE);
        } else if (item.getStatus().equals("inprogress")) {
            progress.setVisibility(View.VISIBLE);
            failed.setVisibility(View.GONE);
        } else if (item.getStatus().equals("fail")) {
            progress.setVisibility(View.GONE);
            failed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The context given to the constructor must be a ChatBaseActiity, or the cast throws
     * ClassCastException. The index is the layout position captured when the avatar listener was
     * built.
     */
    @Override
    public void onDoubleClick(int position) {
        ((ChatBaseActiity) context).changeTextSize(position);
    }

    /**
     * Converts a dimension resource to whole sp, then applies the saved scale;
     * TextView.setTextSize(float) reads the value as sp. The int cast drops any fraction, so 13.7
     * becomes 13.
     */
    public void setTextViewFontSize(TextView textView, int fontSize) {
        //获取textView字体缩放比例
        float fontScale = spUtils.getFloat("FontSizeChange", 0f);
        //获取的fontSize是像素单位，px 转成 sp
        int textViewSize = (int) DensityUtils.px2sp(context, context.getResources().getDimensionPixelSize(fontSize));
        // Only a scale above 1 enlarges text. The default 0 and any value up to 1 leave the base
        // size, so text never shrinks below its dimension. Example: a 17sp base with scale 1.2
        // gives 20.4sp.
        if (fontScale > 1.0f) {

            //动态设置textView字体的缩放
            textView.setTextSize(fontScale * textViewSize);

        } else {
            // Used when no scale has been saved or it is at most 1, so the view gets its plain
            // dimension size and any earlier scaling on this recycled view is replaced.
            textView.setTextSize(textViewSize);
        }

    }

}
