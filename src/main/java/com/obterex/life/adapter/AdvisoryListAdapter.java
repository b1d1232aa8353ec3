package com.obterex.life.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.AskHistoryChatBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Renders one consultation row: avatar, unread badge, name, last message preview, time, type tag
 * and status tag.
 */
public class AdvisoryListAdapter extends BaseQuickAdapter<AskHistoryChatBean, BaseViewHolder> {

    private Context context;

    public AdvisoryListAdapter(Context context,List<AskHistoryChatBean> data) {
        super(R.layout.item_advisory_list_layout, data);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, AskHistoryChatBean item) {


        CircleImageView iv_avatar = (CircleImageView) helper.getView(R.id.avatar);

        // Sex 0 picks the male icons; any other value, including unknown ones, falls to the female
        // icons.
        if (item.getPatientSex() == 0) {
            iv_avatar.setImageResource(R.drawable.icon_man);
        } else {
            iv_avatar.setImageResource(R.drawable.icon_woman);
        }


        TextView tv_point = (TextView) helper.getView(R.id.tv_point);
        // The unread count comes from the local chat store keyed by imName; with no local
        // conversation the badge is hidden.
        EMConversation localConversation = EMClient.getInstance().chatManager().getConversation(item.getImName());
        if (localConversation != null) {
            int unreadMsgCount = localConversation.getUnreadMsgCount();
            if (unreadMsgCount > 0) {
                tv_point.setVisibility(View.VISIBLE);
                tv_point.setText(String.valueOf(unreadMsgCount));
            } else {
                tv_point.setVisibility(View.GONE);
            }
        } else {
            tv_point.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getPatientRemark())) {
            // The remark, when present, replaces the nickname inside the full-width brackets; with
            // neither, the bracket holds whatever getPatientNickName returns.
            helper.setText(R.id.tv_name, item.getPatientName() + "（" + item.getPatientRemark() + "）");
        } else {
            helper.setText(R.id.tv_name, item.getPatientName() + "（" + item.getPatientNickName() + "）");
        }

        helper.setText(R.id. tv_age, item.getPatientAge());

        ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
        if (item.getPatientSex() == 0) {
            iv_sex.setImageResource(R.drawable.icon_sex_man);
        } else {
            iv_sex.setImageResource(R.drawable.icon_sex_woman);
        }

        TextView tv_message = (TextView) helper.getView(R.id.tv_message);
        // Cleared first because the view is recycled and an unmatched type sets no text below.
        tv_message.setText("");
        // The ext JSON is parsed before the emptiness check, so the parser sees empty or null ext
        // too; only a non-empty ext with a parsed bean uses the ext type.
        ChatListBean.ExtBean extBean = GsonUtil.parseJsonToBean(item.getExt(), ChatListBean.ExtBean.class);
        if(!TextUtils.isEmpty(item.getExt())&&extBean!=null){
            switch (extBean.getType()) {
                case "img":
                    tv_message.setText("【图片】");
                    break;
                case "audio":
                    tv_message.setText("【语音】");
                    break;
                case "pres":
                    tv_message.setText("【药方】");
                    break;
                case "inquiry":
                    tv_message.setText("【问诊单】");
                    break;
                case "evaluate":
                    tv_message.setText("【邀请评价】");
                    break;
                case "visit":
                    tv_message.setText("【坐诊信息】");
                    break;
                case "reg":
                    tv_message.setText("【预约挂号】");
                    break;
                case "preAdvice":
                    tv_message.setText("【预问诊报告】");
                    break;
                case "inspection":
                    tv_message.setText("【开单】");
                    break;
                // The txt case falls through into default, which only breaks, so the missing break
                // changes nothing.
                case "txt":
                    tv_message.setText(extBean.getText());
                default:
                    break;
            }
        }else if(!TextUtils.isEmpty(item.getMsgType())){
            switch (item.getMsgType()) {
                case "img":
                    tv_message.setText("【图片】");
                    break;
                case "audio":
                    tv_message.setText("【语音】");
                    break;
                case "pres":
                    tv_message.setText("【药方】");
                    break;
                case "inquiry":
                    tv_message.setText("【问诊单】");
                    break;
                case "evaluate":
                    tv_message.setText("【邀请评价】");
                    break;
                case "visit":
                    tv_message.setText("【坐诊信息】");
                    break;
                case "reg":
                    tv_message.setText("【预约挂号】");
                    break;
                case "preAdvice":
                    tv_message.setText("【预问诊报告】");
                    break;
                case "inspection":
                    tv_message.setText("【开单】");
                    break;
                case "txt":
                    tv_message.setText(item.getExt());
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(item.getChatTime())) {
            // formattime turns the chat time into a seconds value, multiplied by 1000 to
            // milliseconds before FormatTime compares it with now, e.g. 1700000000 s becomes
            // 1700000000000 ms.
            helper.setText(R.id.tv_time, TimeUtil.FormatTime(System.currentTimeMillis(), Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getChatTime())) * 1000));
        }


        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        String text = "";
        Integer typeCode = item.getTypeCode();
        // A null type code is treated as 0, the free tag.
        typeCode = typeCode == null ? 0 : typeCode;
        if (typeCode == 0) {
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff9300_3));
            text = "免费";
        } else if (typeCode == 1 || typeCode == 5 || typeCode == 7) {
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff9300_3));
            text = "图文";
        } else if (typeCode == 2 || typeCode == 9) {
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff9300_3));
            text = "家庭";
        } else if (typeCode == 3) {
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_49c453_3));
            text = "随访";
        } else if (typeCode == 4) {
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.frame_ff9300_3));
            text = "视频";
        }
        tv_type.setText(text);


        text = "";
        Integer status = item.getStatus();
        // A null status becomes 0, which matches no case and leaves an empty tag.
        status = status == null ? 0 : status;
        switch (status) {
            // Statuses 358 to 361 deliberately show no tag text.
            case 358:
                break;
            case 359:
                break;
            case 360:
                break;
            case 361:
                break;
            case 362:
                tv_status.setTextColor(context.getResources().getColor(R.color.color_737373));
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.frame_f2f2f2_3));
                text = "退款";
                break;
            case 10218:
                tv_status.setTextColor(context.getResources().getColor(R.color.color_737373));
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.frame_f2f2f2_3));
                text = "取消";
                break;
            case 171:
                tv_status.setTextColor(context.getResources().getColor(R.color.color_00AE74));
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.frame_e6f8f2_3));
                text = "完成";
                break;
            case 167:
            case 168:
            case 169:
            case 170:
                tv_status.setTextColor(context.getResources().getColor(R.color.color_FF3739));
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.frame_ffeded_3));
                text = "诊中";
                break;
            case 172:
            case 173:
                tv_status.setTextColor(context.getResources().getColor(R.color.color_737373));
                tv_status.setBackground(context.getResources().getDrawable(R.drawable.frame_f2f2f2_3));
                text = "取消";
                // Only text is reset for unmatched statuses; color and background stay from the
                // previous bind of this view.
                break;
        }
        tv_status.setText(text);


    }
}
