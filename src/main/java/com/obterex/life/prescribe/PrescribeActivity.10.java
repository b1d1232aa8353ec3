package com.obterex.life.prescribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.SavePresBean;
import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.chatutils.ChatHelper;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack, ConfirmSendPopup.SetSendPresCallBack, ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack, ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_age)
    EditText tv_age;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_medicine2)
    EditText et_medicine2;
    @BindView(R.id.et_medicine3)
    EditText et_medicine3;
    @BindView(R.id.et_medicine4)
    EditText et_medicine4;

    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;

    @BindView(R.id.et_save_templateName)
    EditText et_save_templateName;
    private PrescribeBean prescribeBean = new PrescribeBean();

    private String initprescribe = "";

    private int isEdit = 0;


    /**
     * Copies the form fields into prescribeBean and derives the special-method text, totals and
     * the conflict and similarity id lists before the prescription is used.
     */
    private void initPrescribeBean() {
        prescribeBean.setRealname(tv_name.getText().toString());

        String ageStr = tv_age.getText().toString();
        // The age field may hold a unit suffix; only the part before it is parsed. A blank or
        // non-numeric age throws NumberFormatException here.
        if (ageStr.contains("岁")) {
            ageStr = ageStr.split("岁")[0];
        }
        prescribeBean.setAge(Integer.parseInt(ageStr));
        // For type code 0 the id card comes from the launching intent, not the input field; a
        // missing "idCard" extra throws on toUpperCase.
        if (prescribeBean.getTypecode() == 0) {
            prescribeBean.setIdcard(getIntent().getStringExtra("idCard").toUpperCase());
        } else {
            prescribeBean.setIdcard(et_idCard.getText().toString().toUpperCase());
        }

        if (!TextUtils.isEmpty(et_phone.getPhoneText())) {
            prescribeBean.setPhone(et_phone.getPhoneText());
        }

        prescribeBean.setCountnum(et_medicine1.getText().toString().trim());
        prescribeBean.setDaynum(et_medicine2.getText().toString().trim());
        prescribeBean.setCountnum1(et_medicine3.getText().toString().trim());
        prescribeBean.setTimenum(et_medicine4.getText().toString().trim());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < prescribeBean.getPrescriptContentList().size(); i++) {
            // Drugs whose method is empty or still the placeholder "煎法" are left out of the
            // special-method text. The first kept drug gets no separator only if it is at index 0,
            // so a list whose first drug is skipped starts with "，".
            if (!TextUtils.isEmpty(prescribeBean.getPrescriptContentList().get(i).getMethod()) && !prescribeBean.getPrescriptContentList().get(i).getMethod().equals("煎法")) {
                if (i == 0) {
                    builder.append(prescribeBean.getPrescriptContentList().get(i).getMedicinename() + prescribeBean.getPrescriptContentList().get(i).getMethod());
                } else {
                    builder.append("，" + prescribeBean.getPrescriptContentList().get(i).getMedicinename() + prescribeBean.getPrescriptContentList().get(i).getMethod());
                }
            }
        }
        prescribeBean.setSpecialmethod(builder.toString());

        prescribeBean.setTemplatename(et_save_templateName.getText().toString().trim());

        if (prescribeBean.getPhartype() == 1) {
            // The service total is only computed while the fee label still shows the default text,
            // as total price times the doctor's percentage, rounded down to whole units. Example:
            // 123.4 at 15 gives 18.51, stored as 18.
            if (tv_service_fee.getText().toString().equals("系统默认")) {
                prescribeBean.setServertotal(Double.parseDouble(ArithUtil.downValue(getTotalPrice() * spUtils.getDoctorInfoBean().getDoctorservicefee() / 100, 0)));
            }
        }


        // Total is stored rounded to two decimals, while the service fee above uses the unrounded
        // price.
        prescribeBean.setTotal(Double.parseDouble(ArithUtil.ddValue(getTotalPrice(), 2)));

        List<PrescribeBean.PrescriptContentListBean> lists = prescribeBean.getPrescriptContentList();
        List<Integer> huciList = new ArrayList();
        List<Integer> sameList = new ArrayList();
        for (int i = 0; i < lists.size(); i++) {
            String huci = lists.get(i).getOtherids();
            String same = lists.get(i).getSameids();
            if (!TextUtils.isEmpty(huci)) {
                // Only drugs after i are checked, so each conflicting pair is found once from the
                // earlier drug; both ids are added so the list holds every drug involved, not the
                // pairs.
                for (int j = i + 1; j < lists.size(); j++) {
                    // The ids are a comma-separated list compared as strings against the other
                    // drug's numeric id, so spaces around commas would stop a match.
                    String[] arr = huci.split(",");
                    for (int k = 0; k < arr.length; k++) {
                        if (String.valueOf(lists.get(j).getId()).equals(arr[k])) {
                            huciList.add(lists.get(i).getId());
                            huciList.add(lists.get(j).getId());
                            // Stops at the first matching id for this j; the same pair is never
                            // added twice from one list.
                            break;
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(same)) {
                for (int j = i + 1; j < lists.size(); j++) {
                    String[] arr = same.split(",");
                    for (int k = 0; k < arr.length; k++) {
                        if (String.valueOf(lists.get(j).getId()).equals(arr[k])) {
                            sameList.add(lists.get(i).getId());
                            sameList.add(lists.get(j).getId());
                            break;
                        }
                    }
                }
            }
        }

        //相互，先去重
        for (int i = 0; i < huciList.size() - 1; i++) {
            for (int j = huciList.size() - 1; j > i; j--)
                if (huciList.get(j).equals(huciList.get(i))) {
                    huciList.remove(j);
                }
        }
        //相同，先去重
        for (int i = 0; i < sameList.size() - 1; i++) {
            for (int j = sameList.size() - 1; j > i; j--)
                if (sameList.get(j).equals(sameList.get(i))) {
                    sameList.remove(j);
                }
        }
        prescribeBean.setRestrainList(huciList);
        prescribeBean.setSimilarityList(sameList);

    }



    /**
     * Shows one diagnosis label list; the type string chooses which list in prescribeBean a close
     * click removes from, and any other type removes nothing but still redraws.
     */
    private class JibingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String type;
        public JibingAdapter(List<String> data, String type) {
            super(R.layout.item_jibing_layout, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_content, item);
            helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type.equals("zhenduan")) {
                        // Removes by value, so with duplicate labels only the first equal entry
                        // goes.
                        prescribeBean.getDiagnoseRemark().remove(item);
                    } else if (type.equals("bianbing")) {
                        prescribeBean.getDiseaseRemark().remove(item);
                    } else if (type.equals("bianzheng")) {
                        prescribeBean.getDialecticalRemark().remove(item);
                    }
                    showJibing();
                }
            });
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.prescribe_activity;
    }

    private String hospitalid;

    /**
     * States 0 and 3 cache the unsent draft under the advice id, but only when its JSON differs
     * from the state held at load; other states release the assistant action instead of caching.
     */
    @Override
    public void onBackPressed() {
        // 有改动时缓存到本地
        if (isEdit == 0 || isEdit == 3) {
            if (prescribeBean != null) {
                // These fields are copied here because the cache check compares JSON, and edits
                // still only in the inputs would otherwise be missed.
                prescribeBean.setCountnum(et_medicine1.getText().toString().trim());
                prescribeBean.setDaynum(et_medicine2.getText().toString().trim());
                prescribeBean.setCountnum1(et_medicine3.getText().toString().trim());
                prescribeBean.setTimenum(et_medicine4.getText().toString().trim());
                prescribeBean.setTemplatename(et_save_templateName.getText().toString().trim());
                prescribeBean.setHospitalid(hospitalid);
                if (!initprescribe.equals(GsonUtil.parseBeanToJson(prescribeBean))) {
                    spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), prescribeBean);
                }
            }
        } else {
            if (prescribeBean.getDoctorAssistantActionId() != null)
                updateOrderStatus(prescribeBean.getDoctorAssistantActionId(), 0);
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts so nothing runs against the destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /* 发送给当前会话*/
    protected void getChatInfo(final SavePresBean savePresBean) {
        if (prescribeBean.getDoctorAssistantActionId() != null)
            updateOrderStatus(prescribeBean.getDoctorAssistantActionId(), 0);
        //获取会话信息
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().
                getHttpApi().getChatInfo(prescribeBean.getAdviceid()), new RequestCallBack<ChatInfoBean>() {
            @Override
            protected void onSuccess(ChatInfoBean chatInfoBean) {
                String disase = "";
                // Type 0 joins disease labels with commas, then a semicolon before the dialectical
                // labels. Example: A,B;C,D. If the disease list is empty the text starts with ";".
                // Other types use only the diagnosis labels.
                if (prescribeBean.getPrescripttype() == 0) {
                    for (int i = 0; i < prescribeBean.getDiseaseRemark().size(); i++) {
                        if (i == 0) {
                            disase = prescribeBean.getDiseaseRemark().get(i);
                        } else {
                            disase = disase + "," + prescribeBean.getDiseaseRemark().get(i);
                        }
                    }

                    for (int i = 0; i < prescribeBean.getDialecticalRemark().size(); i++) {
                        if (i == 0) {
                            disase += ";" + prescribeBean.getDialecticalRemark().get(i);
                        } else {
                            disase = disase + "," + prescribeBean.getDialecticalRemark().get(i);
                        }
                    }
                } else {
                    for (int i = 0; i < prescribeBean.getDiagnoseRemark().size(); i++) {
                        if (i == 0) {
                            disase = prescribeBean.getDiagnoseRemark().get(i);
                        } else {
                            disase = disase + "," + prescribeBean.getDiagnoseRemark().get(i);
                        }
                    }
                }

                sendPresMessage(savePresBean.getTitle(), disase, savePresBean.getId(), savePresBean.getDate(), chatInfoBean);
            }

            @Override
            protected void onFailed(String error) {
                loadingDismiss();
            }
        });
    }

    private void sendPresMessage(String title, String disase, String presId, String date, final ChatInfoBean chatInfoBean) {
        // The text body is fixed; receivers read the prescription from the "PresBean" attribute.
        // Empty image and audio beans are attached too, so every message carries all three
        // attributes.
        EMMessage message = EMMessage.createTxtSendMessage("pres", getIntent().getStringExtra("imname"));
        message.setAttribute("type", "pres");
        message.setAttribute("text", "");
        ChatListBean.ExtBean.PresBean ext = new ChatListBean.ExtBean.PresBean();
        ext.setId(presId);
        ext.setPrescripttype(prescribeBean.getPrescripttype());
        ext.setPresName(title);
        ext.setDiagnose(disase);
        ext.setPatName(getIntent().getStringExtra("patientName"));
        // A missing age or sex extra is sent as the string "-1".
        ext.setPatAge(getIntent().getIntExtra("age", -1) + "");
        ext.setPatSex(getIntent().getIntExtra("sex", -1) + "");
        ext.setTime(date);
        ext.setServerType(prescribeBean.getServerType());
        ext.setPharmacyid(prescribeBean.getPharmacyid());
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(ext)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean body = ChatHelper.praseChatlistbean(message, chatInfoBean, "0", "0");
        saveChatContent(body, message, chatInfoBean);
    }

    /**
     * The server copy is saved first, so the chat message is only sent after it is stored.
     */
    private void saveChatContent(final ChatListBean bean, final EMMessage message, ChatInfoBean chatInfoBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("adviceid", prescribeBean.getAdviceid());
        map.put("content", bean.getContent());
        map.put("doctorid", bean.getDoctorid());
        map.put("ext", bean.getExt());
        map.put("msgtype", bean.getMsgtype());
        map.put("orderno", chatInfoBean.getOrderno());
        map.put("patientid", prescribeBean.getPatientid());
        map.put("typecode", bean.getTypecode());
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveChatContent(map), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                sendHXMessage(message);
            }

            @Override
            protected void onFailed(String error) {
                loadingDismiss();
            }
        });
    }

    private void sendHXMessage(EMMessage message) {
        // The status callback is set after sendMessage is called, so a very fast result could come
        // before it is attached.
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success, opens the chat with "again" set and closes this screen; errors only
                // hide the loading dialog, so the user stays here.
                loadingDismiss();
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", prescribeBean.getAdviceid());
                bundle.putInt("sex", getIntent().getIntExtra("sex", -1));
                bundle.putBoolean("again", true);
                readyGo(ChatActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(int i, String s) {
                loadingDismiss();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
