/*
 * Converts a Hyphenate chat message and its consultation record into a ChatListBean. Ids and order
 * number come from the ChatInfoBean, the message type and text from string attributes, and each
 * structured payload (image, audio, prescription, inspection, video tip, video, drug, electronic
 * prescription) from a JSON object attribute parsed with Gson. The assembled ExtBean is then
 * serialized back to JSON and stored as both ext and content.
 */
package com.obterex.life.chatutils;

import android.text.TextUtils;

import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

public class ChatHelper {

    /**
     * typecode and sendtype are copied as given; missing string attributes become empty strings
     * through the "" defaults.
     */
    public static ChatListBean praseChatlistbean(EMMessage message, ChatInfoBean beans, String typecode, String sendtype) {
        ChatListBean beanList = new ChatListBean();
        beanList.setAdviceid(beans.getId());
        beanList.setOrderno(beans.getOrderno());
        beanList.setTypecode(typecode);
        beanList.setSendtype(sendtype);
        beanList.setDoctorid(beans.getDoctorid());
        beanList.setPatientid(beans.getPatientid());
        beanList.setMsgtype(message.getStringAttribute("type", ""));
        // getMsgTime() is in milliseconds and is divided by 1000 before formatting, so
        // 1500000000123 ms becomes the seconds string "1500000000", truncating the milliseconds.
        beanList.setCreatetime(TimeUtil.formattimestamp("yyyy-MM-dd  HH:mm:ss", String.valueOf(message.getMsgTime() / 1000)));
        ChatListBean.ExtBean ext = new ChatListBean.ExtBean();
        ext.setType(message.getStringAttribute("type", ""));
        ext.setText(message.getStringAttribute("text", ""));
        ext.setID(message.getStringAttribute("ID", ""));
        try {
            // An attribute counts as present only when its string form is non-empty; only then is
            // the JSON object read and parsed, so absent payloads leave the ExtBean field unset.
            if (!TextUtils.isEmpty(message.getStringAttribute("ImgBean", ""))){
                ChatListBean.ExtBean.ImgBean imgBean = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("ImgBean").toString(), ChatListBean.ExtBean.ImgBean.class);
                ext.setImgBean(imgBean);
            }
            if (!TextUtils.isEmpty(message.getStringAttribute("AudioBean", ""))){
                ChatListBean.ExtBean.AudioBean audioBean = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("AudioBean").toString(), ChatListBean.ExtBean.AudioBean.class);
                ext.setAudioBean(audioBean);
            }
            if (!TextUtils.isEmpty(message.getStringAttribute("PresBean", ""))){
                ChatListBean.ExtBean.PresBean presBean = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("PresBean").toString(), ChatListBean.ExtBean.PresBean.class);
                ext.setPresBean(presBean);
            }
            if (!TextUtils.isEmpty(message.getStringAttribute("InspectionBean", ""))){
                ChatListBean.ExtBean.InspectionBean kaidanBean = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("InspectionBean").toString(), ChatListBean.ExtBean.InspectionBean.class);
                // The inspection payload is stored through setKaidanBean.
                ext.setKaidanBean(kaidanBean);
            }
            if (!TextUtils.isEmpty(message.getStringAttribute("VideoTip", ""))){
                ChatListBean.ExtBean.VideoTipBean videoTip = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("VideoTip").toString(), ChatListBean.ExtBean.VideoTipBean.class);
                ext.setVideoTip(videoTip);
            }
            if (!TextUtils.isEmpty(message.getStringAttribute("VideoBean", ""))){
                ChatListBean.ExtBean.VideoBaseBean vidoeBaseBean = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("VideoBean").toString(), ChatListBean.ExtBean.VideoBaseBean.class);
                ext.setVideoBean(vidoeBaseBean);
            }
            if (!TextUtils.isEmpty(message.getStringAttribute("DrugBean", ""))){
                ChatListBean.ExtBean.DrugBean drugBean = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("DrugBean").toString(), ChatListBean.ExtBean.DrugBean.class);
                ext.setDrugBean(drugBean);
            }
            if (!TextUtils.isEmpty(message.getStringAttribute("EcPresBean", ""))){
                ChatListBean.ExtBean.EcPresBean extBean = GsonUtil.parseJsonToBean(message.getJSONObjectAttribute("EcPresBean").toString(), ChatListBean.ExtBean.EcPresBean.class);
                ext.setEcPresBean(extBean);
            }

        } catch (HyphenateException e) {
            // If reading any JSON attribute throws, the payloads after it are skipped, but the
            // fields already filled and the ExtBean are still returned.
            e.printStackTrace();
        }
        beanList.setExtBean(ext);
        // ext and content receive the same JSON string of the ExtBean.
        beanList.setExt(GsonUtil.parseBeanToJson(beanList.getExtBean()));
        beanList.setContent(GsonUtil.parseBeanToJson(beanList.getExtBean()));
        return beanList;
    }

}
