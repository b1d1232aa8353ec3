/*
 * Builds and submits one test or exam order, whose whole state lives in a single KaidanBean that
 * every control reads and writes. initView wires the listeners, popups and adapters. initData
 * fills the bean from an earlier order, from a consultation or from a saved draft, and setView
 * copies the bean into the form. Item picks, template imports, hospital changes and price replies
 * then change the bean and redraw through changeContentView. Submitting runs complete's local
 * checks, then getNorm's server check of the tags, then the confirm popup, then kaidan, whose
 * reply decides how the screen is left. onStop keeps an unsent new face-to-face order as a draft
 * for the next visit.
 */
package com.obterex.life.kaidan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.ConbyhospcidBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.bean.KaidanBean;
import com.obterex.baselibrary.bean.KaidanDetailBean;
import com.obterex.baselibrary.bean.KaidanPriceBean;
import com.obterex.baselibrary.bean.KaidanResultBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.QueryTemplateBean;
import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.chatutils.ChatHelper;
import com.obterex.life.new_prescribe.IdCardActivity;
import com.obterex.life.popupwindow.BianbingNormPopup;
import com.obterex.life.popupwindow.BianbingSelectPopup;
import com.obterex.life.popupwindow.ConfirmSendKaiDanPopup;
import com.obterex.life.popupwindow.KaidanSelectPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.template.KaiDanTemplateActivity;
import com.obterex.life.template.KaidanTemplateEditActivity;
import com.obterex.life.utils.KaiDanEventBusMessage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开单: a test/exam order of one or more items. "isKaidan" true is face to face (the patient is
 * typed in, the order ends on the QR card); false is an order of a consultation (ChatInfoBean for
 * a new one, which goes back to the chat as the result). A KaidanDetailBean with isEditType 2
 * issues that order again, with isEditType 3 modifies it.
 */
public class OnlineBillActivity extends BaseActivity implements KaidanSelectPopup.SelectCallBack, BaseQuickAdapter.OnItemClickListener, ConfirmSendKaiDanPopup.SetSendKaiDanCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(com.lxj.xpopup.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.tv_jb)
    TextView tv_jb;
    @BindView(R.id.ll_jibing)
    LinearLayout ll_jibing;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.template_from)
    TextView template_from;
    @BindView(R.id.add_project)
    TextView add_project;
    @BindView(R.id.jjyz1)
    TextView jjyz1;
    @BindView(R.id.jjyz2)
    TextView jjyz2;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.ll_jcd)
    LinearLayout ll_jcd;
    @BindView(R.id.ll_hcd)
    LinearLayout ll_hcd;
    @BindView(R.id.ll_zld)
    LinearLayout ll_zld;
    @BindView(R.id.ll_jyd)
    LinearLayout ll_jyd;
    @BindView(R.id.tv_jyd_delete)
    TextView tv_jyd_delete;
    @BindView(R.id.tv_jyd_modify)
    TextView tv_jyd_modify;
    @BindView(R.id.tv_jcd_delete)
    TextView tv_jcd_delete;
    @BindView(R.id.tv_jcd_modify)
    TextView tv_jcd_modify;
    @BindView(R.id.tv_hcd_delete)
    TextView tv_hcd_delete;
    @BindView(R.id.tv_hcd_modify)
    TextView tv_hcd_modify;
    @BindView(R.id.no_project)
    LinearLayout no_project;
    @BindView(R.id.jyd_xm)
    TextView jyd_xm;
    @BindView(R.id.jyd_gg)
    TextView jyd_gg;
    @BindView(R.id.jyd_cjfs)
    TextView jyd_cjfs;
    @BindView(R.id.jyd_ks)
    TextView jyd_ks;
    @BindView(R.id.jyd_yz)
    TextView jyd_yz;
    @BindView(R.id.jyd_price)
    TextView jyd_price;
    @BindView(R.id.ll_cyks)
    LinearLayout ll_cyks;
    @BindView(R.id.jyd_cyks)
    TextView jyd_cyks;
    @BindView(R.id.ll_gg)
    LinearLayout ll_gg;
    @BindView(R.id.ll_cjfs)
    LinearLayout ll_cjfs;
    @BindView(R.id.ll_jyd_zxks)
    LinearLayout ll_jyd_zxks;
    @BindView(R.id.ll_jyd_yz)
    LinearLayout ll_jyd_yz;
    @BindView(R.id.jcd_xm)
    TextView jcd_xm;
    @BindView(R.id.jcd_bw)
    TextView jcd_bw;
    @BindView(R.id.jcd_ks)
    TextView jcd_ks;
    @BindView(R.id.jcd_yz)
    TextView jcd_yz;
    @BindView(R.id.jcd_price)
    TextView jcd_price;
    @BindView(R.id.ll_bw)
    LinearLayout ll_bw;
    @BindView(R.id.ll_jcd_zxks)
    LinearLayout ll_jcd_zxks;
    @BindView(R.id.ll_jcd_yz)
    LinearLayout ll_jcd_yz;
    @BindView(R.id.hcd_xm)
    TextView hcd_xm;
    @BindView(R.id.hcd_zl)
    TextView hcd_zl;
    @BindView(R.id.hcd_dl)
    TextView hcd_dl;
    @BindView(R.id.hcd_pl)
    TextView hcd_pl;
    @BindView(R.id.hcd_ks)
    TextView hcd_ks;
    @BindView(R.id.hcd_yz)
    TextView hcd_yz;
    @BindView(R.id.hcd_price)
    TextView hcd_price;
    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;
    @BindView(R.id.ll_hcd_zxks)
    LinearLayout ll_hcd_zxks;
    @BindView(R.id.ll_hcd_yz)
    LinearLayout ll_hcd_yz;
    @BindView(R.id.zld_xm)
    TextView zld_xm;
    @BindView(R.id.zld_sl)
    TextView zld_sl;
    @BindView(R.id.zld_bw)
    TextView zld_bw;
    @BindView(R.id.zld_pl)
    TextView zld_pl;
    @BindView(R.id.zld_ks)
    TextView zld_ks;
    @BindView(R.id.zld_yz)
    TextView zld_yz;
    @BindView(R.id.zld_price)
    TextView zld_price;
    @BindView(R.id.ll_zld_pl)
    LinearLayout ll_zld_pl;
    @BindView(R.id.ll_zld_zxks)
    LinearLayout ll_zld_zxks;
    @BindView(R.id.ll_zld_yz)
    LinearLayout ll_zld_yz;
    @BindView(R.id.projectRecyclerView)
    RecyclerView projectRecyclerView;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_men)
    RadioButton rb_men;
    @BindView(R.id.rb_women)
    RadioButton rb_women;
    @BindView(R.id.ll_auxiliary)
    RecyclerView ll_auxiliary;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.hospital_icon)
    ImageView hospital_icon;
    @BindView(R.id.ll_bljl)
    LinearLayout ll_bljl;
    @BindView(R.id.bljl_hint)
    TextView bljl_hint;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.ll_quick_entry)
    LinearLayout ll_quick_entry;
    @BindView(R.id.ll_manual_operation)
    LinearLayout ll_manual_operation;
    @BindView(R.id.tv_manual)
    TextView tv_manual;
    @BindView(R.id.tv_quick)
    TextView tv_quick;
    @BindView(R.id.ll_manual)
    RelativeLayout ll_manual;
    @BindView(R.id.ll_quick)
    RelativeLayout ll_quick;
    @BindView(R.id.iv_idcard)
    ImageView iv_idcard;

    /**
     * This bean is the submit body, the draft saved in onStop and the source that setView fills
     * the form from. Restoring a draft replaces the object, so the adapters are rebound afterwards
     * by showJibing and changeContentView.
     */
    private KaidanBean kaidanBean = new KaidanBean();
    private KaidanSelectPopup kaidanSelectPopup;
    private BianbingSelectPopup bianbingSelectPopup;
    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
    /**
     * Holds seven presets labelled "1天" to "7天". The chip at position p sets an end time p+1 days
     * after the start.
     */
    private List<DayBean> dayList = new ArrayList<>();
    private DayRecycleAdapter dayRecycleAdapter;
    private BianbingNormPopup bianbingNormPopup;
    private ConfirmSendKaiDanPopup confirmSendKaiDanPopup;
    private SelectPopup deletePopup;
    private ProjectNameAdapter projectNameAdapter;
    /**
     * Index of the item whose panel is shown and whose tab is checked. Adding an item moves it to
     * that item, deleting an item resets it to 0, and a modify result replaces the item at this
     * index.
     */
    private int selectPosition = 0;
    /**
     * true: face to face. 1 a new order of a consultation, 2 the order again, 3 a modification; 0
     * a new face-to-face order.
     */
    private boolean isKaidan;
    private int isEditType;


    @Override
    protected boolean isBindEventBus() {
        // Registration is needed so that onMessageEvent receives template imports.
        return true;
    }

    /**
     * 从模板导入: the template picked in the list opened with isSelect 1 comes back by this event.
     * Its items are taken as KaidanTemplateEditActivity takes them, each added as 添加 adds one.
     */
    @Subscribe
    public void onMessageEvent(KaiDanEventBusMessage event) {
        // Only events with the "toKaiDanTemplateAdd" status and a template list are used; any
        // other event is ignored.
        if (event.getTemplate().getStatus().equals("toKaiDanTemplateAdd") && event.getTemplate().getListBean() != null) {
            for (QueryTemplateBean.ListDTO.AdvCheckInspectionTemplateInfoVOListDTO item : event.getTemplate().getListBean().getAdvCheckInspectionTemplateInfoVOList()) {
                // Each template item runs through the same path as an item returned with code 129,
                // so the hiiId duplicate check applies to each one. A duplicate's return ends only
                // that call, and the loop goes on with the next item. Each call also asks again
                // for the price of every item.
                onActivityResult(129, RESULT_OK, new Intent().putExtra("kaiDanProjectBean", KaidanTemplateEditActivity.project(item)));
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.facetoface_kaidan_activity;
    }

    @Override
    protected void initView() {
        isKaidan = getIntent().getBooleanExtra("isKaidan", false);
        isEditType = getIntent().getIntExtra("isEditType", 0);
        title.setText(isKaidan ? "面对面开单" : "在线开单");
        // This popup answers through onSelectItem.
        kaidanSelectPopup = new KaidanSelectPopup(context, this);//可以单选的弹出框
        initListener();
        initRecyclerView();
        bianbingNormPopup = new BianbingNormPopup(context);
        confirmSendKaiDanPopup = new ConfirmSendKaiDanPopup(context, root_view, this);
        deletePopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                // The index removed is the one shown. No price request follows, because
                // changeContentView sums the realTotal values already stored on the remaining
                // items.
                kaidanBean.getAdvCheckInspectionOrderItemDetailVOList().remove(selectPosition);
                selectPosition = 0;
                changeContentView();
            }

            @Override
            public void cancle() {
            }
        });
        deletePopup.setcontent("确定删除该项目？", "取消", "确定");
        // The patient of a consultation or of an earlier order is fixed; only a face-to-face
        // order takes a typed-in patient.
        if (!isKaidan || isEditType != 0) {
            et_name.setEnabled(false);
            rb_men.setEnabled(false);
            rb_women.setEnabled(false);
            et_age.setEnabled(false);
            et_idCard.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // When both extras are present, the earlier order wins and the chat info is ignored.
        KaidanDetailBean detailBean = (KaidanDetailBean) getIntent().getSerializableExtra("KaidanDetailBean");
        ChatInfoBean chatInfoBean = (ChatInfoBean) getIntent().getSerializableExtra("ChatInfoBean");
        if (detailBean != null) {
            kaidanBean.setAdviceId(detailBean.getAdviceId());
            kaidanBean.setPatientId(detailBean.getPatientId());
            kaidanBean.setPatientName(detailBean.getPatientName());
            // The earlier order's sex and age are strings. They must hold digits, or
            // Integer.parseInt throws NumberFormatException.
            kaidanBean.setSex(Integer.parseInt(detailBean.getSex()));
            kaidanBean.setAge(Integer.parseInt(detailBean.getAge()));
            kaidanBean.setHospitalId(detailBean.getHospitalId());
            kaidanBean.setEmergency(detailBean.getEmergency());
            // A null remark list leaves the bean's own list in place.
            if (detailBean.getDiagnoseRemark() != null) {
                kaidanBean.setDiagnoseRemark(detailBean.getDiagnoseRemark());
            }
            if (detailBean.getDiseaseRemark() != null) {
                kaidanBean.setDiseaseRemark(detailBean.getDiseaseRemark());
            }
            if (detailBean.getDialecticalRemark() != null) {
                kaidanBean.setDialecticalRemark(detailBean.getDialecticalRemark());
            }
            // An order that has diagnosis tags opens with type 2 (the diagnosis field shown); one
            // without them opens with type 1 (disease and syndrome shown).
            kaidanBean.setInspectionType(kaidanBean.getDiagnoseRemark().isEmpty() ? 1 : 2);
            kaidanBean.setAdvCheckInspectionOrderItemDetailVOList(detailBean.getAdvCheckInspectionOrderItemDetailVOList());
            // Only a modification keeps the id and the times. Issuing the order again sends no id,
            // and its times must be chosen anew.
            if (isEditType == 3) {
                kaidanBean.setId(detailBean.getId());
                kaidanBean.setStartTime(detailBean.getStartTime());
                kaidanBean.setEndTime(detailBean.getEndTime());
            }
            setView();
        } else if (chatInfoBean != null) {
            // The consultation's ids are strings parsed to int, so they must be numeric.
            kaidanBean.setAdviceId(Integer.parseInt(chatInfoBean.getId()));
            kaidanBean.setPatientId(Integer.parseInt(chatInfoBean.getPatientid()));
            kaidanBean.setPatientName(chatInfoBean.getPatientname());
            kaidanBean.setSex(chatInfoBean.getPatientsex());
            kaidanBean.setIdCard(chatInfoBean.getIdcard());
            kaidanBean.setAge(chatInfoBean.getPatientage());
            kaidanBean.setPhone(chatInfoBean.getPhone());
            // The month is shown as "N月" when positive; for example, 3 gives "3月", and 0 leaves
            // the field empty.
            tv_month.setText(chatInfoBean.getPatientmonth() > 0 ? chatInfoBean.getPatientmonth() + "月" : "");
            setView();
        } else {
            // For a new order, the prompt to restore a saved draft is posted after a 500 ms delay
            // instead of being shown inside initData.
            handler.sendEmptyMessageDelayed(3, 500);
        }
    }

    /**
     * This Handler is created with the activity on the main thread and so runs handleMessage
     * there. Only the message code 3 is handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Without a stored draft, the form is filled from the fresh bean straight
                    // away.
                    if (spUtils.getObjectBean("faceKaidan") != null) {
                        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                            @Override
                            public void affirm() {
                                // The stored draft replaces the bean object. setView then rebinds
                                // the tag adapters and the item tabs to the new lists.
                                kaidanBean = (KaidanBean) spUtils.getObjectBean("faceKaidan");
                                setView();
                            }

                            @Override
                            public void cancle() {
                                // Declining the draft deletes it so the prompt does not come back
                                // on the next visit.
                                spUtils.putObjectBean("faceKaidan", null);
                                setView();
                            }
                        });
                        selectPopup.setcontent("是否\u2f83动填\u2f0a未编辑完信息", "取消", "确认");
                        selectPopup.noFocusable();
                        selectPopup.showPopupWindow();
                    } else {
                        setView();
                    }
                    break;
            }
        }
    };

    private void initListener() {
        // setView's rg_sex.check also fires this listener, which writes back the same sex value. A
        // bean sex other than 0 or 1 leaves both buttons unchecked.
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_men:
                        kaidanBean.setSex(0);
                        break;
                    case R.id.rb_women:
                        kaidanBean.setSex(1);
                        break;
                }
            }
        });

        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Age is filled only while the text is a valid ID number of a typed-in patient.
                if (!et_idCard.isEnabled()) {
                    // The masked number that setView shows for a consultation's patient would fail
                    // validation and reset the age to 0; the disabled field stops this here.
                    return;
                }
                // A partly typed number fails validation, so the age field stays empty until the
                // full valid number is present; it is then filled from the birth date the number
                // holds.
                String result = Util.IDCardValidate(charSequence.toString());
                if (result.equals("")) {
                    et_age.setText(Util.getAgeFromBirthTime(charSequence.toString()) + "");
                    kaidanBean.setAge(Util.getAgeFromBirthTime(charSequence.toString()));
                } else {
                    et_age.setText("");
                    kaidanBean.setAge(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_zhenduan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The view scrolls a third of the screen height down so the suggestion popup
                    // has room below the field.
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_zhenduan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // typecode must be set before getJibing, because the request and the popup anchor
                // both read it.
                typecode = "3";
                // Every change sends a suggestion request. Empty text stops inside getJibing,
                // which also happens when a pick or an outside tap clears the field.
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_bianbing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_bianbing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "1" marks the disease field; the same code is sent as the suggestion type.
                typecode = "1";
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_bianzheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_bianzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "2" marks the syndrome field; the same code is sent as the suggestion type.
                typecode = "2";
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // typecode records which field was typed in last. It decides which list a picked
        // suggestion goes into and which field is cleared afterwards.
        bianbingSelectPopup = new BianbingSelectPopup(context, new BianbingSelectPopup.BianbingSelectCallBack() {
            @Override
            public void setBianbingSelect(String data) {
                // A suggestion already in the list is refused, so each tag appears at most once.
                if (typecode.equals("1")) {
                    // contains compares the strings by value, so the same text picked twice counts
                    // as a repeat.
                    if (kaidanBean.getDiseaseRemark().contains(data)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDiseaseRemark().add(data);
                        jibingAdapter2.notifyDataSetChanged();
                        // Clearing the field fires its watcher again, which stops at getJibing's
                        // empty check, so no request follows.
                        et_bianbing.setText("");
                    }
                } else if (typecode.equals("2")) {
                    if (kaidanBean.getDialecticalRemark().contains(data)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDialecticalRemark().add(data);
                        jibingAdapter3.notifyDataSetChanged();
                        et_bianzheng.setText("");
                    }
                } else if (typecode.equals("3")) {
                    if (kaidanBean.getDiagnoseRemark().contains(data)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDiagnoseRemark().add(data);
                        jibingAdapter1.notifyDataSetChanged();
                        et_zhenduan.setText("");
                    }
                }
            }
        });
    }

    /**
     * Each chip list is bound to the bean's list as it is at this moment. showJibing rebinds them
     * whenever the lists are replaced.
     */
    private void initRecyclerView() {
        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        zdRecyclerView.setLayoutManager(chipsLayoutManager1);
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));//间距
        jibingAdapter1 = new JibingAdapter(kaidanBean.getDiagnoseRemark(), "zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);

        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        bbRecyclerView.setLayoutManager(chipsLayoutManager2);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));//间距
        jibingAdapter2 = new JibingAdapter(kaidanBean.getDiseaseRemark(), "bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);

        ChipsLayoutManager chipsLayoutManager3 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        bzRecyclerView.setLayoutManager(chipsLayoutManager3);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));//间距
        jibingAdapter3 = new JibingAdapter(kaidanBean.getDiagnoseRemark(), "bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);

        // The loop runs i from 1 to 7, so there are seven chips and position p stands for p+1
        // days.
        for (int i = 1; i < 8; i++) {
            DayBean dayBean = new DayBean();
            dayBean.setText(i + "天");
            dayList.add(dayBean);
        }


        // With five columns, the seven chips fill one row of five and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        dayRecycleAdapter = new DayRecycleAdapter(dayList);
        recyclerView.setAdapter(dayRecycleAdapter);
        dayRecycleAdapter.setOnItemClickListener(this);

        // The item tabs are shown as a grid, four per row.
        projectRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        projectNameAdapter = new ProjectNameAdapter();
        projectRecyclerView.setAdapter(projectNameAdapter);
    }


    /**
     * Fills the whole form from kaidanBean. It runs once after initData has chosen the bean, and
     * again after a draft is accepted or declined.
     */
    private void setView() {
        showJibing();

        et_name.setText(kaidanBean.getPatientName());
        if (kaidanBean.getSex() == 0) {
            rg_sex.check(R.id.rb_men);
        } else if (kaidanBean.getSex() == 1) {
            rg_sex.check(R.id.rb_women);
        }
        String idCardStr = kaidanBean.getIdCard();
        // Numbers of six characters or fewer, and all face-to-face numbers, are shown unmasked. A
        // 10-character number would have its indices 6 to 9 starred.
        if (!isKaidan && !TextUtils.isEmpty(kaidanBean.getIdCard()) && kaidanBean.getIdCard().length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < kaidanBean.getIdCard().length(); i++) {
                char c = kaidanBean.getIdCard().charAt(i);
                // Masks the characters at indices 6 to 13 of the ID number of a consultation's
                // patient. An 18-character number shows the first 6 and last 4 with 8 stars
                // between.
                if (i >= 6 && i <= 13) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            idCardStr = sb.toString();
        }
        // Setting the text fires the ID watcher. For an enabled face-to-face field, a valid number
        // recomputes the age from the number itself.
        et_idCard.setText(idCardStr);
        et_age.setText(kaidanBean.getAge() > 0 ? kaidanBean.getAge() + "" : "");
        et_phone.setText(kaidanBean.getPhone());

        // A hospital id of 0 means none is set, so the doctor's own hospital is used; its id
        // string must be numeric.
        if (kaidanBean.getHospitalId() == 0) {
            kaidanBean.setHospitalId(Integer.parseInt(spUtils.getDoctorInfoBean().getHospitalid()));
            kaidanBean.setHospitalName(spUtils.getDoctorInfoBean().getHospitalname());
        }

        tv_hospital.setText(kaidanBean.getHospitalName());
        showEmergency();
        changeContentView();
        // The panel is drawn first with the prices already stored. getPrice then fills or
        // refreshes each price as its reply arrives.
        getPrice();

        // The start and end times are written into the view only when the bean has them, so an
        // unset time leaves the view's current text.
        if (!TextUtils.isEmpty(kaidanBean.getStartTime())) {
            tv_start_time.setText(kaidanBean.getStartTime());
        }
        if (!TextUtils.isEmpty(kaidanBean.getEndTime())) {
            tv_end_time.setText(kaidanBean.getEndTime());
        }
    }

    /**
     * One handler serves every clickable view. Each case checks its own preconditions before
     * opening a selector.
     */
    @OnClick({R.id.back, R.id.ll_hospital, R.id.type1, R.id.type2, R.id.jjyz1, R.id.jjyz2, R.id.add_project, R.id.tv_jyd_modify, R.id.tv_jcd_modify, R.id.tv_hcd_modify, R.id.tv_jyd_delete, R.id.tv_jcd_delete, R.id.tv_hcd_delete, R.id.tv_send, R.id.iv_idcard, R.id.template_from})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.ll_hospital:
                getHospital();
                break;

            case R.id.type1:
            case R.id.type2:
                // Switching diagnosis kind empties the lists of the newly shown kind: diagnosis
                // for Western, disease and syndrome for TCM.
                if (view.getId() == R.id.type1) {
                    kaidanBean.setInspectionType(1);
                    kaidanBean.setDiagnoseRemark(new ArrayList<>());
                } else {
                    kaidanBean.setInspectionType(2);
                    kaidanBean.setDiseaseRemark(new ArrayList<>());
                    kaidanBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
                break;

            case R.id.jjyz1:
            case R.id.jjyz2:
                // jjyz1 sets emergency 1 and jjyz2 sets 0. showEmergency then colours the chosen
                // one green.
                kaidanBean.setEmergency(view.getId() == R.id.jjyz1 ? 1 : 0);
                showEmergency();
                break;

            case R.id.add_project:
                // Items depend on the hospital. Request code 129 adds an item, 131 replaces the
                // selected one.
                Bundle bundle = new Bundle();
                bundle.putInt("hospitalId", kaidanBean.getHospitalId());
                readyGoForResult(KaidanProjectActivity.class, 129, bundle);
                break;

            case R.id.tv_jyd_modify:
            case R.id.tv_jcd_modify:
            case R.id.tv_hcd_modify:
                // The modify buttons edit the item whose tab is selected. Its hospitalId is
                // refreshed first, so the editor works with the hospital currently chosen.
                KaiDanProjectBean kaiDanProjectBean = kaidanBean.getAdvCheckInspectionOrderItemDetailVOList().get(selectPosition);
                kaiDanProjectBean.setHospitalId(kaidanBean.getHospitalId());
                Bundle modifyBundle = new Bundle();
                modifyBundle.putBoolean("isEdit", true);
                modifyBundle.putInt("type", kaiDanProjectBean.getOrderType());
                modifyBundle.putInt("position", selectPosition);
                modifyBundle.putSerializable("KaiDanProjectBean", kaiDanProjectBean);
                // The returned item is put back at selectPosition in onActivityResult; "position"
                // carries the same index to the editor.
                readyGoForResult(KaidanProjectActivity.class, 131, modifyBundle);
                break;

            case R.id.tv_jyd_delete:
            case R.id.tv_jcd_delete:
            case R.id.tv_hcd_delete:
                // Deleting waits for the popup's confirm, whose affirm removes the item at
                // selectPosition.
                deletePopup.showPopupWindow();
                break;

            case R.id.tv_send:
                complete();
                break;

            case R.id.iv_idcard:
                // The number read from a picture of the card comes back as "idCard".
                readyGoForResult(IdCardActivity.class, 133);
                break;

            case R.id.template_from:
                Bundle tempBundle = new Bundle();
                tempBundle.putInt("isSelect", 1);
                readyGo(KaiDanTemplateActivity.class, tempBundle);
                break;
        }
    }


    @Override
    public void onSelectItem(String type, ConbyhospcidBean bean, int position) {
        switch (type) {
            case "hospital":
                // Choosing a hospital updates only the hospital fields. Items already added are
                // kept.
                tv_hospital.setText(bean.getTitle());
                kaidanBean.setHospitalId(bean.getId());
                kaidanBean.setHospitalName(bean.getTitle());
                // getPrice writes the new hospital id onto every item before asking, so all items
                // are priced again for the new hospital.
                getPrice();
                break;
        }
    }

    /**
     * Set to "1" by the disease field, "2" by the syndrome field and "3" by the diagnosis field;
     * it starts empty, which matches none of them.
     */
    private String typecode = "";

    /**
     * 疾病联想
     */
    private void getJibing(String name) {
        // Empty text sends no request, so clearing a field never opens the popup.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (kaidanBean.getHospitalId() == 0) {
            ToastUtil.showToast("请先选择医院");
            return;
        }

        // typecode is read again when the reply arrives, so the popup anchors to the field typed
        // in last. All three fields share one popup.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDiagnoseData("", name, typecode, 2, kaidanBean.getHospitalId(), 0), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {

                scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                // An empty reply opens nothing, but the view still scrolls.
                if (data.size() > 0) {
                    bianbingSelectPopup.setData(data);
                    if (typecode.equals("1")) {
                        bianbingSelectPopup.showPopupWindow(et_bianbing);
                    } else if (typecode.equals("2")) {
                        bianbingSelectPopup.showPopupWindow(et_bianzheng);
                    } else if (typecode.equals("3")) {
                        bianbingSelectPopup.showPopupWindow(et_zhenduan);
                    }
                }


            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });

    }

    /**
     * 获取价格: each item's price, asked with the item as the order sends it, is kept as its
     * realTotal; changeContentView shows it and the total.
     */
    private void getPrice() {
        // One request is sent per item, and the replies can arrive in any order. Each reply
        // updates only its own item and redraws the panel and total.
        for (KaiDanProjectBean project : kaidanBean.getAdvCheckInspectionOrderItemDetailVOList()) {
            project.setHospitalId(kaidanBean.getHospitalId());
            String jsonSt = GsonUtil.parseBeanToJson(project);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonSt);
            // The price is fetched quietly; on failure the item's price stays empty.
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getKaidanPrice(requestBody), new RequestCallBack<KaidanPriceBean>(false) {
                @Override
                protected void onSuccess(KaidanPriceBean data) {
                    if (data != null) {
                        // project is the loop variable captured by this callback, so each price
                        // lands on the item it was asked for.
                        project.setRealTotal(data.getRealTotal());
                        changeContentView();
                    }
                }

                @Override
                protected void onFailed(String errorMsg) {

                }
            });
        }
    }

    private void getHospital() {
        // The list is fetched anew on each tap rather than kept.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHospitalList(), new RequestCallBack<List<ConbyhospcidBean>>(context) {
            @Override
            protected void onSuccess(List<ConbyhospcidBean> data) {
                if (data.size() > 0) {
                    // The current hospital name is passed along with the list to the single-choice
                    // popup.
                    kaidanSelectPopup.setData("hospital", data, tv_hospital.getText().toString());
                    kaidanSelectPopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("就诊医院为空");
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the chip that is already selected changes nothing.
        if (dayList.get(position).isSelect) {

        } else {
            for (int i = 0; i < dayList.size(); i++) {
                if (position == i) {
                    dayList.get(i).setSelect(true);
                } else {
                    dayList.get(i).setSelect(false);
                }
            }
            // The time is in seconds. With no start time yet, the start becomes now.
            long time = System.currentTimeMillis() / 1000;
            if (!TextUtils.isEmpty(tv_start_time.getText().toString())) {
                // An existing start is read back from the bean's text, so only the end moves when
                // another chip is picked.
                time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", kaidanBean.getStartTime()));
            }
            tv_start_time.setText(TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time + ""));
            // The end is the start plus (position+1) days in seconds. For example, the third chip
            // (position 2) adds 3 × 86400 = 259200 seconds.
            tv_end_time.setText(TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time + ((position + 1) * 24 * 60 * 60) + ""));
            // The bean takes the formatted view text, so its times carry the "yyyy-MM-dd HH:mm"
            // format.
            kaidanBean.setStartTime(tv_start_time.getText().toString());
            kaidanBean.setEndTime(tv_end_time.getText().toString());
            dayRecycleAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 129 also arrives from onMessageEvent for template items; code 131 comes only from
        // the modify buttons.
        if ((requestCode == 129 || requestCode == 131) && resultCode == RESULT_OK && data != null) {
            KaiDanProjectBean kaiDanProjectBean = (KaiDanProjectBean) data.getSerializableExtra("kaiDanProjectBean");
            List<KaiDanProjectBean> projects = kaidanBean.getAdvCheckInspectionOrderItemDetailVOList();
            if (requestCode == 131) {
                projects.set(selectPosition, kaiDanProjectBean);
            } else {
                // An item counts as a duplicate when its hiiId matches one already in the list.
                for (KaiDanProjectBean project : projects) {
                    // The returned item must carry a hiiId, since equals is called on it; a match
                    // with any item in the list rejects the add.
                    if (kaiDanProjectBean.getHiiId().equals(project.getHiiId())) {
                        ToastUtil.showToast("该项目已经存在，请重新添加/修改");
                        return;
                    }
                }
                projects.add(kaiDanProjectBean);
                // A new item becomes the selected one, so its panel is shown at once.
                selectPosition = projects.size() - 1;
            }
            changeContentView();
            getPrice();
        }
        if (requestCode == 133 && resultCode == RESULT_OK && data != null) {
            // Setting the text fires the ID watcher, which fills the age when the number is valid.
            et_idCard.setText(data.getStringExtra("idCard"));
        }
    }

    /**
     * The checks run in the order shown. The first one that fails shows its toast and ends
     * submission with the bean unsent.
     */
    private void complete() {
        if (isKaidan && isEditType == 0) {
            if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                ToastUtil.showToast("请输入姓名！");
                return;
            }
            // A sex of -1 means none has been chosen. The radio listener stores 0 or 1.
            if (kaidanBean.getSex() == -1) {
                ToastUtil.showToast("请选择性别！");
                return;
            }
            if (TextUtils.isEmpty(et_idCard.getText().toString().trim())) {
                ToastUtil.showToast("请输入身份证号！");
                return;
            }
            // IDCardValidate returns an empty string for a valid number and a message otherwise.
            if (!Util.IDCardValidate(et_idCard.getText().toString().trim()).equals("")) {
                ToastUtil.showToast("请输入正确的身份证号");
                return;
            }
            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                ToastUtil.showToast("请输入手机号码！");
                return;
            }
        }

        // Type 1 needs at least one disease tag and at least one syndrome tag; any other type
        // needs at least one diagnosis tag.
        if (kaidanBean.getInspectionType() == 1) {
            if (kaidanBean.getDiseaseRemark() == null || kaidanBean.getDiseaseRemark().size() <= 0) {
                ToastUtil.showToast("请填写疾病！");
                return;
            }
            if (kaidanBean.getDialecticalRemark() == null || kaidanBean.getDialecticalRemark().size() <= 0) {
                ToastUtil.showToast("请填写证型！");
                return;
            }
        } else {
            if (kaidanBean.getDiagnoseRemark() == null || kaidanBean.getDiagnoseRemark().size() <= 0) {
                ToastUtil.showToast("请填写疾病！");
                return;
            }
        }
        if (kaidanBean.getHospitalId() == 0) {
            ToastUtil.showToast("请选择就诊医院！");
            return;
        }
        if (kaidanBean.getAdvCheckInspectionOrderItemDetailVOList().size() == 0) {
            ToastUtil.showToast("请添加项目");
            return;
        }
        if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
            ToastUtil.showToast("请填写开始执行时间！");
            return;
        }
        if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
            ToastUtil.showToast("请填写执行终止时间！");
            return;
        }

        // formattime gives seconds, and they are scaled to milliseconds so they can be compared
        // with System.currentTimeMillis() below.
        long end_time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", tv_start_time.getText().toString())) * 1000;
        // This value is parsed from the end field.
        long start_time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", tv_end_time.getText().toString())) * 1000;
        // Equal times are rejected as well, so the order must span at least one minute.
        if (start_time <= end_time) {
            ToastUtil.showToast("结束时间要大于开始时间！");
            return;
        }
        if (start_time <= System.currentTimeMillis()) {
            ToastUtil.showToast("结束时间要大于当前时间！");
            return;
        }
        // Only a new face-to-face order takes the typed name and ID number, trimmed. Other orders
        // keep the patient they came with.
        if (isKaidan && isEditType == 0) {
            kaidanBean.setPatientName(et_name.getText().toString().trim());
            kaidanBean.setIdCard(et_idCard.getText().toString().trim());
        }
        // The phone view may show spaces between digit groups, so they are removed before sending.
        kaidanBean.setPhone(et_phone.getText().toString().replace(" ", ""));
        getNorm();
    }

    /**
     * Sends the hospital and the three tag lists for a server check. Only a reply with all three
     * returned lists empty lets the order reach the confirm popup.
     */
    private void getNorm() {

        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", kaidanBean.getHospitalId());
        // Type 2 and pharmacy 0 are sent as fixed values with the three tag lists.
        map.put("type", 2);
        map.put("pharmacyId", 0);
        map.put("diagnoseRemarkList", kaidanBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", kaidanBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", kaidanBean.getDialecticalRemark());

        String jsonSt = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonSt);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(requestBody), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean data) {

                // When the check returns no flagged tags in any list, the confirm popup opens.
                // Otherwise the flagged tags are shown and submission stops there.
                if (data.getDiagnoseRemarkList().size() <= 0 && data.getDiseaseRemarkList().size() <= 0 && data.getDialecticalRemarkList().size() <= 0) {
                    // Confirming in this popup calls onSendPres, which sends the order.
                    confirmSendKaiDanPopup.showPopupWindow();
                } else {
                    bianbingNormPopup.setData(data.getDiagnoseRemarkList(), data.getDiseaseRemarkList(), data.getDialecticalRemarkList());
                    bianbingNormPopup.showPopupWindow();
                }

            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });

    }

    @Override
    public void onSendPres() {
        // Called by ConfirmSendKaiDanPopup once the doctor confirms.
        kaidan();
    }

    private boolean kaidanSuccess = false;//true:开单成功 false:未开单或开单失败

    /**
     * The whole bean is serialized as it stands, including the id kept only for a modification.
     */
    private void kaidan() {
        String jsonSt = GsonUtil.parseBeanToJson(kaidanBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonSt);

        // Face-to-face orders go to faceKaidan and end on the QR card; orders of a consultation
        // go to kaidan.
        RxManager.getInstance().toSubscribe(isKaidan ? RetrofitFactory.getInstance().getHttpApi().faceKaidan(requestBody) : RetrofitFactory.getInstance().getHttpApi().kaidan(requestBody), new RequestCallBack<KaidanResultBean>(context) {
            @Override
            protected void onSuccess(KaidanResultBean data) {
                // This flag stops onStop from saving the submitted order again as a draft.
                kaidanSuccess = true;
                confirmSendKaiDanPopup.closePopupWindow();
                // A modification is checked first, so even a face-to-face modification just
                // returns RESULT_OK. A face-to-face order issued again takes the QR-card branch,
                // because isKaidan is checked before isEditType 2.
                if (isEditType == 3) {
                    setResult(RESULT_OK);
                    finish();
                } else if (isKaidan) {
                    // The draft is deleted only after the server accepts the order.
                    spUtils.putObjectBean("faceKaidan", null);
                    Bundle bundle = new Bundle();
                    bundle.putString("codeImg", data.getUrl());
                    bundle.putString("name", kaidanBean.getPatientName());
                    // The age goes to the success screen as text, for example 35 becomes "35岁".
                    bundle.putString("ageDescribe", kaidanBean.getAge() + "岁");
                    bundle.putInt("sex", kaidanBean.getSex());
                    readyGoForResult(FaceKaidanSuccessActivity.class, 127, bundle);
                } else if (isEditType == 2) {
                    // An order issued again is posted into the chat, and the chat screen opened.
                    getChatInfo(data);
                } else {
                    // A new order of a consultation goes back to the chat as the result.
                    Intent intent = new Intent();
                    intent.putExtra("kaidanid", data.getId());
                    intent.putExtra("time", data.getTime());
                    intent.putExtra("diagnose", data.getDiagnose());
                    intent.putExtra("checkname", data.getCheckName());
                    intent.putExtra("itemname", data.getItemName());
                    // itemnum is the number of items in the order sent.
                    intent.putExtra("itemnum", kaidanBean.getAdvCheckInspectionOrderItemDetailVOList().size());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });


    }

    /**
     * The chosen type's label is green and the other grey. Only the chip lists of the shown type
     * are rebound.
     */
    private void showJibing() {
        type1.setTextColor(getResources().getColor(kaidanBean.getInspectionType() == 1 ? R.color.color_41ce8c : R.color.color_999999));
        type2.setTextColor(getResources().getColor(kaidanBean.getInspectionType() == 1 ? R.color.color_999999 : R.color.color_41ce8c));
        if (kaidanBean.getInspectionType() == 1) {
            ll_zhenduan.setVisibility(View.GONE);
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            // setNewData rebinds each adapter to the bean's current list, which is needed after
            // the lists are replaced or restored.
            jibingAdapter2.setNewData(kaidanBean.getDiseaseRemark());
            jibingAdapter3.setNewData(kaidanBean.getDialecticalRemark());
        } else {
            ll_zhenduan.setVisibility(View.VISIBLE);
            ll_bianbing.setVisibility(View.GONE);
            ll_bianzheng.setVisibility(View.GONE);
            jibingAdapter1.setNewData(kaidanBean.getDiagnoseRemark());
        }
    }

    private void showEmergency() {
        // Emergency 1 highlights jjyz1; any other value highlights jjyz2.
        jjyz1.setTextColor(getResources().getColor(kaidanBean.getEmergency() == 1 ? R.color.color_41ce8c : R.color.color_999999));
        jjyz2.setTextColor(getResources().getColor(kaidanBean.getEmergency() == 1 ? R.color.color_999999 : R.color.color_41ce8c));
    }

    /**
     * Shows the item tabs and the panel of the selected item: orderType 1 test, 2 exam, 3 the hcd
     * panel, 4 treatment. Rows without a value are hidden.
     */
    private void changeContentView() {
        List<KaiDanProjectBean> projects = kaidanBean.getAdvCheckInspectionOrderItemDetailVOList();
        projectNameAdapter.setNewData(projects);
        no_project.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
        projectRecyclerView.setVisibility(projects.isEmpty() ? View.GONE : View.VISIBLE);
        // With no items, an empty bean stands for the selection: its null orderType becomes 0, so
        // every panel is hidden.
        KaiDanProjectBean p = projects.isEmpty() ? new KaiDanProjectBean() : projects.get(selectPosition);
        double total = 0;
        for (KaiDanProjectBean project : projects) {
            // Missing prices count as 0. For example, items priced "12.5", "30" and one still
            // empty give a total of 42.5.
            total = ArithUtil.add(total, TextUtils.isEmpty(project.getRealTotal()) ? 0 : Double.parseDouble(project.getRealTotal()));
        }
        // A total of 0 leaves the field empty rather than showing ¥0; otherwise ArithUtil.ddValue
        // formats the total with 2 as its second argument.
        tv_total_price.setText(total == 0 ? "" : "¥" + ArithUtil.ddValue(total, 2));
        int orderType = p.getOrderType() == null ? 0 : p.getOrderType();
        ll_jyd.setVisibility(orderType == 1 ? View.VISIBLE : View.GONE);
        ll_jcd.setVisibility(orderType == 2 ? View.VISIBLE : View.GONE);
        ll_hcd.setVisibility(orderType == 3 ? View.VISIBLE : View.GONE);
        ll_zld.setVisibility(orderType == 4 ? View.VISIBLE : View.GONE);
        // The same price and amount texts feed all four panels, though only the panel for this
        // orderType is visible.
        String price = TextUtils.isEmpty(p.getRealTotal()) ? "" : "¥" + p.getRealTotal();
        String amount = p.getAmount() == null ? "" : p.getAmount() + "";
        jyd_xm.setText(p.getItemName());
        jyd_price.setText(price);
        showRow(ll_gg, jyd_gg, p.getSpec());
        showRow(ll_cjfs, jyd_cjfs, p.getAcquisitionMethods());
        showRow(ll_cyks, jyd_cyks, p.getExecuteDeptName());
        showRow(ll_jyd_zxks, jyd_ks, p.getImplementDeptName());
        showRow(ll_jyd_yz, jyd_yz, p.getRemake());
        jcd_xm.setText(p.getItemName());
        jcd_price.setText(price);
        showRow(ll_bw, jcd_bw, p.getCheckMethod());
        showRow(ll_jcd_zxks, jcd_ks, p.getImplementDeptName());
        showRow(ll_jcd_yz, jcd_yz, p.getRemake());
        hcd_xm.setText(p.getItemName());
        hcd_price.setText(price);
        hcd_zl.setText(amount);
        hcd_dl.setText(p.getSingleAmount() == null ? "" : p.getSingleAmount() + "");
        showRow(ll_pl, hcd_pl, p.getDiagnosisAndFrequencyName());
        showRow(ll_hcd_zxks, hcd_ks, p.getImplementDeptName());
        showRow(ll_hcd_yz, hcd_yz, p.getRemake());
        zld_xm.setText(p.getItemName());
        zld_price.setText(price);
        zld_sl.setText(amount);
        zld_bw.setText(p.getCheckMethod());
        showRow(ll_zld_pl, zld_pl, p.getDiagnosisAndFrequencyName());
        showRow(ll_zld_zxks, zld_ks, p.getImplementDeptName());
        showRow(ll_zld_yz, zld_yz, p.getRemake());
    }

    /**
     * The value is written even when it is empty, so a row hidden for one item does not keep the
     * text of another.
     */
    private void showRow(View row, TextView textView, String value) {
        textView.setText(value);
        row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        // The form text is copied into the bean first so the saved draft holds what was typed. The
        // phone is taken through getPhoneText rather than the raw view text.
        if (isKaidan && isEditType == 0) {
            // Here the raw, untrimmed text is saved for the draft; complete trims the name and ID
            // number when it sends.
            kaidanBean.setPatientName(et_name.getText().toString());
            kaidanBean.setIdCard(et_idCard.getText().toString());
            kaidanBean.setPhone(et_phone.getPhoneText());
        }

        // A draft is saved only when the screen was opened for a new order, the bean differs from
        // an empty KaidanBean (compared as JSON), and the order has not been submitted yet.
        if (isKaidan && isEditType == 0 && !GsonUtil.parseBeanToJson(kaidanBean).equals(GsonUtil.parseBeanToJson(new KaidanBean())) && !kaidanSuccess) {
            spUtils.putObjectBean("faceKaidan", kaidanBean);
        }
        super.onStop();
    }

    /**
     * Chain for an order issued again: chat info, then build the message, then save it on the
     * server, then send it over IM, then open the chat. A failure at the server steps only
     * dismisses the loading state.
     */
    protected void getChatInfo(KaidanResultBean kaidanResultBean) {
        // The chat is looked up by the order's adviceId. Its patient IM name and order number are
        // needed for the message and for the save.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getChatInfo(kaidanBean.getAdviceId() + ""), new RequestCallBack<ChatInfoBean>() {
            @Override
            protected void onSuccess(ChatInfoBean result) {
                sendKaidanMessage(kaidanResultBean.getId(), kaidanResultBean.getTime(),
                        kaidanResultBean.getDiagnose(), kaidanResultBean.getCheckName(), kaidanResultBean.getItemName(), result);
            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
            }
        });
    }

    protected void sendKaidanMessage(int id, String time, String diagnose, String checkName, String itemName, ChatInfoBean result) {
        // The text body is the literal "inspection"; the card data travels in the attributes.
        EMMessage message = EMMessage.createTxtSendMessage("inspection", result.getPatientimname());
        message.setAttribute("type", "inspection");
        message.setAttribute("text", "");

        ChatListBean.ExtBean.InspectionBean kfInfoBean = new ChatListBean.ExtBean.InspectionBean();
        kfInfoBean.setId(id);
        kfInfoBean.setName(kaidanBean.getPatientName());
        kfInfoBean.setAge(kaidanBean.getAge());
        kfInfoBean.setSex(kaidanBean.getSex());
        kfInfoBean.setTime(time);
        kfInfoBean.setDiagnose(diagnose);
        kfInfoBean.setCheckName(checkName);
        kfInfoBean.setItemName(itemName);
        try {
            // Empty image, audio and prescription beans are attached next to the inspection bean,
            // so every ext key is present on this message.
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
            message.setAttribute("InspectionBean", new JSONObject(GsonUtil.parseBeanToJson(kfInfoBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The "0", "0" arguments are passed through to ChatHelper as they are.
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, result, "0", "0");

        // The message is saved on the server before it is sent over IM.
        saveChatContent(chatListBean, message, result);
    }

    /**
     * The content, ext, msgtype and typecode come from the ChatListBean that ChatHelper built from
     * the message. The ids come from the order and the chat.
     */
    private void saveChatContent(ChatListBean bean, EMMessage message, ChatInfoBean chatInfoBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("adviceid", kaidanBean.getAdviceId());
        map.put("content", bean.getContent());
        map.put("doctorid", bean.getDoctorid());
        map.put("ext", bean.getExt());
        map.put("msgtype", bean.getMsgtype());
        map.put("orderno", chatInfoBean.getOrderno());
        map.put("patientid", kaidanBean.getPatientId());
        map.put("typecode", bean.getTypecode());
        // The IM send happens only after the server has stored the message.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveChatContent(map), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object result) {
                sendHXMessage(message);
            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
            }
        });
    }

    private void sendHXMessage(EMMessage message) {
        // After the message is handed to the chat manager, a status callback is attached that
        // either opens the chat or just dismisses loading.
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                loadingDismiss();

                Bundle bundle = new Bundle();
                bundle.putString("adviceid", kaidanBean.getAdviceId() + "");
                bundle.putInt("sex", kaidanBean.getSex());
                bundle.putBoolean("again", true);
                // The chat opens with again set to true, the consultation's adviceid and the
                // patient's sex.
                readyGo(ChatActivity.class, bundle);
                // This screen finishes only after a successful send; on error it stays open with
                // the form intact.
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

    /**
     * Shows one tag list with a delete button. type picks which bean list a delete removes from.
     */
    private class JibingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String type = "";

        /**
         * type must be "zhenduan", "bianbing" or "bianzheng"; any other value makes the close
         * button remove nothing.
         */
        public JibingAdapter(List<String> data, String type) {
            super(R.layout.item_jibing_layout, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
            // The listener is set again on every bind, so it always removes the item currently
            // shown in that row.
            helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type.equals("zhenduan")) {//delete
                        // remove(Object) drops the first equal string. Duplicates are refused when
                        // a tag is picked, so this removes that tag's only copy.
                        kaidanBean.getDiagnoseRemark().remove(item);
                    } else if (type.equals("bianbing")) {
                        kaidanBean.getDiseaseRemark().remove(item);
                    } else if (type.equals("bianzheng")) {
                        kaidanBean.getDialecticalRemark().remove(item);
                    }
                    // The list is edited in the bean, and showJibing then refreshes the visible
                    // adapters.
                    showJibing();
                }
            });

        }
    }

    /**
     * Shows the day presets. The selected one is drawn in the green frame.
     */
    private class DayRecycleAdapter extends BaseQuickAdapter<DayBean, BaseViewHolder> {

        public DayRecycleAdapter(List<DayBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DayBean bean) {
            TextView textView = baseViewHolder.getView(R.id.textview);
            textView.setText(bean.getText());
            // Size, margin and padding are set in code on each bind, the same for every chip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = Util.dp2px(5);
            textView.setLayoutParams(params);
            textView.setPadding(Util.dp2px(6), Util.dp2px(3), Util.dp2px(6), Util.dp2px(3));
            if (bean.isSelect()) {
                textView.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
                textView.setTextColor(getResources().getColor(R.color.color_41ce8c));
            } else {
                textView.setBackgroundResource(R.drawable.frame_dcdcdc_line_4);
                textView.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * One tab per item, labelled "项目" plus the 1-based position; a tap shows that item's panel.
     */
    private class ProjectNameAdapter extends BaseQuickAdapter<KaiDanProjectBean, BaseViewHolder> {

        public ProjectNameAdapter() {
            super(R.layout.item_kaidan_project_name, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, KaiDanProjectBean item) {
            // The position is taken at bind time. A change in selection redraws all tabs through
            // setNewData, so each one's checked state and colours follow selectPosition.
            final int position = helper.getLayoutPosition();
            RadioButton radioButton = helper.getView(R.id.tv_name);
            radioButton.setText("项目" + (position + 1));
            radioButton.setChecked(position == selectPosition);
            radioButton.setTextColor(getResources().getColor(position == selectPosition ? R.color.white : R.color.color_999999));
            radioButton.setBackgroundColor(getResources().getColor(position == selectPosition ? R.color.color_41ce8c : R.color.white));
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a tab only changes which item's panel is shown; the items and
                    // their prices are untouched.
                    selectPosition = position;
                    changeContentView();
                }
            });
        }
    }


    /**
     * ACTION_DOWN is checked for an outside tap before the usual dispatch. Other events go to the
     * window first and fall back to onTouchEvent.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Tapping outside a focused input hides the keyboard and clears the three
                // diagnosis search fields. Only the chosen tags are kept, not half-typed queries.
                et_zhenduan.setText("");
                et_bianbing.setText("");
                et_bianzheng.setText("");
            }
            // ACTION_DOWN is always passed on after the check above, so the tap still reaches its
            // target.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * One day preset chip with its label and selected state.
     */
    private class DayBean {
        /**
         * New chips start unselected with empty text; initRecyclerView sets the label and
         * onItemClick sets the selection.
         */
        private String text = "";
        private boolean isSelect = false;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
