/*
 * Builds an electronic prescription for one consultation and sends it into the patient chat. It
 * collects patient details, diagnoses picked from server suggestions, drug rows, medical-record
 * fields and advice text, all held in the single prescribeBean model. initData fetches the
 * hospital's HIS controls and the doctor/pharmacy check config, and their replies come back
 * through WeakHandler messages 7 and 8 to show or hide form sections. Message 3, one second later,
 * fills the form from the intent, a saved draft or a prescription passed in for re-filling.
 * Submitting runs complete, then getNorm, then the confirm popup, then requestPres, getChatInfo,
 * sendPresMessage, saveChatContent and finally sendHXMessage, each step starting the next only on
 * success.
 */
package com.obterex.life.electronicPrescribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.ChronicDiseaseBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.EcDictionaryBean;
import com.obterex.baselibrary.bean.EcMedicineBean;
import com.obterex.baselibrary.bean.EcPrescriptBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.MedicalCategoryBean;
import com.obterex.baselibrary.bean.MedicalRecordBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.PreAdviceReportBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.SavePresBean;
import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.chatutils.ChatHelper;
import com.obterex.life.medicalRecordTemplate.DiagnosticRecordActivity;
import com.obterex.life.popupwindow.BianbingNormPopup;
import com.obterex.life.popupwindow.CalendarTimeSelectPopup;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ElctronicConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.obterex.life.popupwindow.SheetListSelectPopup;
import com.obterex.life.popupwindow.SheetSelectPopup;
import com.obterex.life.popupwindow.StockPopup;
import com.obterex.life.prescribe.DoctorRemindActivity;
import com.obterex.life.utils.AllCapTransformationMethod;
import com.obterex.life.utils.BhcaSoftSdkUtils;
import com.obterex.life.utils.CallLimiter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;

/**
 * Acts as the listener for several popups and lists at once: the confirm popup calls onSendPres,
 * the suggestion list calls onItemClick, the two sheet pickers call the two getSelectContent
 * overloads and the calendar popup calls getSelectDateTime. Each of these writes its choice into
 * prescribeBean.
 */
public class ElectronicPrescribeActivity extends BaseActivity implements
        ElctronicConfirmSendPopup.SetSendPresCallBack,
        BaseQuickAdapter.OnItemClickListener,
        SheetSelectPopup.SelectSheetBack,
        CalendarTimeSelectPopup.SelectDateTimeCallBack,
        SheetListSelectPopup.SelectSheetBack {

    /**
     * Worked example: if keys are typed 100 ms apart, each key cancels the task queued by the one
     * before, so a single request goes out 300 ms after the last key, carrying the full text.
     */
    private static final long SEARCH_DEBOUNCE_DELAY = 300; // 搜索防抖延迟时间(ms)
    /**
     * Static, and holding the activity only through a WeakReference, so that a delayed message,
     * such as the one-second message 3 or a queued search task, does not keep a finished activity
     * in memory.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<ElectronicPrescribeActivity> activityRef;
        public WeakHandler(ElectronicPrescribeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped and nothing is
            // touched.
            ElectronicPrescribeActivity activity = activityRef.get();
            if (activity == null) return;
            // Message codes used by this class: 3 fills the form, 7 applies HIS control flags
            // after that reply, and 8 applies the doctor/pharmacy check config after its reply.
            switch (msg.what) {
                case 3:
                    // A re-fill takes the whole bean passed in the intent extra "prescribeBean".
                    // Because the reference is replaced, the hospital id and name that initData
                    // set on the earlier object are not carried over; the new bean's own values
                    // are used.
                    if (activity.againPres) {
                        activity.prescribeBean = (EcPrescriptBean) activity.getIntent().getSerializableExtra("prescribeBean");
                        activity.setview();
                    } else {
                        // The draft key is "ec_prescribe_" plus the advice id. onBackPressed
                        // writes under the same key, and a successful requestPres clears it.
                        String adviceid = activity.getIntent().getStringExtra("adviceid");
                        if (activity.spUtils.getObjectBean("ec_prescribe_" + adviceid) != null) {
                            activity.selectPopup = new SelectPopup(activity.context, activity.root_view, new SelectPopup.SelectCallBack() {
                                @Override
                                public void affirm() {
                                    // Restores the saved draft as the model before filling the
                                    // form, so setview shows the draft's diagnoses, drugs and
                                    // advice.
                                    activity.prescribeBean = (EcPrescriptBean) activity.spUtils.getObjectBean("ec_prescribe_" + adviceid);
                                    activity.setview();
                                }

                                @Override
                                public void cancle() {
                                    // Declining drops the draft by storing null under its key, so
                                    // the prompt does not come back the next time this advice is
                                    // opened, and the form fills from the intent alone.
                                    activity.spUtils.putObjectBean("ec_prescribe_" + adviceid, null);
                                    activity.setview();
                                }
                            });
                            activity.selectPopup.setcontent("是否\u2f83动填\u2f0a未编辑完信息", "取消", "确认");
                            activity.selectPopup.noFocusable();
                            activity.selectPopup.showPopupWindow();
                        } else {
                            activity.setview();
                        }
                    }
                    break;
                case 4:
                    activity.totalPharlist.addAll(activity.pharlist);
                    break;
                case 5:
                    activity.totalPharlist.addAll(activity.productPharList);
                    break;
                case 6:
                    activity.proMedicListAdapter.notifyDataSetChanged();
                    activity.scrollview.scrollTo(0, 0);
                    break;
                case 7:
                    // The shared container ll_cflb_v is shown when at least one of the
                    // medical-type, prescription-type or valid-days flags equals 1, and is hidden
                    // only when none of the three does.
                    if ((activity.hisControlsBean.getIsOpenMedicalType() != null && activity.hisControlsBean.getIsOpenMedicalType() == 1) ||
                            (activity.hisControlsBean.getIsOpenPrescriptType() != null && activity.hisControlsBean.getIsOpenPrescriptType() == 1) ||
                            (activity.hisControlsBean.getIsOpenPrescriptValidDays() != null && activity.hisControlsBean.getIsOpenPrescriptValidDays() == 1)) {
                        activity.ll_cflb_v.setVisibility(View.VISIBLE);
                    } else {
                        activity.ll_cflb_v.setVisibility(View.GONE);
                    }

                    if (activity.hisControlsBean.getIsOpenMedicalType() != null && activity.hisControlsBean.getIsOpenMedicalType() == 1) {
                        activity.ll_yblb.setVisibility(View.VISIBLE);
                    } else {
                        activity.ll_yblb.setVisibility(View.GONE);
                    }

                    if (activity.hisControlsBean.getIsOpenPrescriptType() != null && activity.hisControlsBean.getIsOpenPrescriptType() == 1) {
                        activity.ll_cflb.setVisibility(View.VISIBLE);
                        // The prescription-type dictionary is requested only when its picker is
                        // shown. Clicking tv_cflb shows a toast while rxTypeBeans is empty, so the
                        // picker works only after this reply has arrived.
                        activity.ecDictionaryGetList("RX_TYPE_CODE");
                    } else {
                        activity.ll_cflb.setVisibility(View.GONE);
                    }

                    if (activity.hisControlsBean.getIsOpenPrescriptValidDays() != null && activity.hisControlsBean.getIsOpenPrescriptValidDays() == 1) {
                        activity.ll_valiDays.setVisibility(View.VISIBLE);
                        // The clamping watcher is attached only when a maximum number of days is
                        // configured; without one the field accepts any value of up to three
                        // digits.
                        if (activity.hisControlsBean.getPrescriptValidDays() != null){
                            InputFilter lengthFilter = new InputFilter.LengthFilter(3);
                            activity.et_valiDays.setFilters(new InputFilter[]{lengthFilter});
                            activity.et_valiDays.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Worked example: with a maximum of 7, typing "30" parses to
                                    // 30, which is greater than 7, so the text becomes "7" with
                                    // the cursor at the end. That setText calls this watcher
                                    // again, and 7 is not greater than 7, so it stops there. Empty
                                    // or non-numeric text fails to parse and is left as it is.
                                    try {
                                        int num = Integer.parseInt(s.toString());
                                        if (num > activity.hisControlsBean.getPrescriptValidDays()){
                                            activity.et_valiDays.setText(activity.hisControlsBean.getPrescriptValidDays()+"");
                                            activity.et_valiDays.setSelection(activity.et_valiDays.getText().length());
                                        }
                                    }catch (NumberFormatException e){

                                    }

                                }
                            });
                        }
                    } else {
                        activity.ll_valiDays.setVisibility(View.GONE);
                    }

                    // Loads the item categories used by each drug row's picker. Validation in
                    // complete uses the same flag for this field.
                    if (activity.hisControlsBean.getIsOpenPrescriptDrugType() != null && activity.hisControlsBean.getIsOpenPrescriptDrugType() == 1) {
                        activity.ecDictionaryGetList("RX_ITEM_TYPE_CODE");
                    }

                    // Redraws the drug rows so that each row's 项目分类 and 药物类别 sections re-check
                    // visibility against the newly arrived flags.
                    activity.proMedicListAdapter.notifyDataSetChanged();
                    activity.showJibing();
                    activity.scrollview.scrollTo(0, 0);
                    break;
                case 8:
                    // The check config has just been stored in checkConfigBean; this re-runs the
                    // diagnosis and medical-record section layout against it.
                    activity.setDoctorpharmacyconfig();
                    break;
                case 9:
                    activity.setDoctorpharmacyconfigData();
                    break;
            }
        }
    }

    /**
     * Created in initData. It carries messages 3, 7 and 8 as well as the debounced search tasks,
     * and onDestroy empties it.
     */
    private WeakHandler handler;
    /**
     * The single model of the form. Adapters, popups and onActivityResult all write into it, and
     * handler message 3 may replace the whole object.
     */
    private EcPrescriptBean prescribeBean = new EcPrescriptBean();
    /**
     * Converts drug rows between EcPrescriptBean's DTO and EcMedicineBean in both directions,
     * using the STRICT matching set in initData.
     */
    private ModelMapper modelMapper;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_men)
    RadioButton rb_men;
    @BindView(R.id.rb_women)
    RadioButton rb_women;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.tv_addMedicine)
    TextView tv_addMedicine;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.ll_jibing)
    LinearLayout ll_jibing;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.ll_yblb)
    LinearLayout ll_yblb;
    @BindView(R.id.tv_yblb)
    TextView tv_yblb;
    @BindView(R.id.ll_bzlx)
    LinearLayout ll_bzlx;
    @BindView(R.id.tv_bzlx)
    TextView tv_bzlx;
    @BindView(R.id.tv_cflb)
    TextView tv_cflb;
    @BindView(R.id.ll_cflb)
    LinearLayout ll_cflb;
    @BindView(R.id.ll_cflb_v)
    LinearLayout ll_cflb_v;
    @BindView(R.id.ll_valiDays)
    LinearLayout ll_valiDays;
    @BindView(R.id.ll_user)
    RelativeLayout ll_user;
    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;
    @BindView(R.id.ll_user_idcard)
    LinearLayout ll_user_idcard;
    @BindView(R.id.ll_bljl)
    LinearLayout ll_bljl;
    @BindView(R.id.bljl_hint)
    TextView bljl_hint;
    @BindView(R.id.et_valiDays)
    EditText et_valiDays;
    /**
     * True when the screen re-fills an existing prescription. In that case the bean comes from the
     * intent, no draft is offered, and onBackPressed saves no draft.
     */
    private boolean againPres;
    private List<PharmBean> totalPharlist = new ArrayList<>();
    private List<PharmBean> pharlist = new ArrayList<>();
    private List<PharmBean> productPharList = new ArrayList<>();
    /**
     * Shows prescribeBean's drug rows. Edits made in its rows write straight back into that list
     * by row position.
     */
    private MedicListAdapter proMedicListAdapter;

    /**
     * Each chip adapter shows one of the three diagnosis lists: 1 the diagnose remarks, 2 the
     * disease remarks and 3 the dialectical remarks. The close icon on a chip removes it from that
     * list.
     */
    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
    private SelectPopup selectPopup;
    private HintPopup hintPopup;
    /**
     * Which field the suggestions belong to: "1" for et_bianbing, "2" for et_bianzheng and "3" for
     * et_zhenduan. It is set on focus, sent with each search and read by onItemClick to pick the
     * target list.
     */
    private String typecode = "";
    private String zhenduanCode = "";
    private String bianbingCode = "";
    private String bianzhengCode = "";
    private ElctronicConfirmSendPopup confirmSendPopup;
    /**
     * Backs searchAdapter. It is cleared and refilled by the search callback and emptied whenever
     * the keyboard hides, a field loses focus or a suggestion is picked.
     */
    public List<DiagnoseBean> searchList = new ArrayList<>();
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;

    /**
     * Read only while building the medical-record section; while it is null, the prefill of empty
     * record fields from it is skipped.
     */
    private PreAdviceReportBean preAdviceReportBean; // 预问诊报告信息
    private List<ChronicDiseaseBean> chronicDiseaseBeans; // 慢病类型

    /**
     * Starts as an empty bean so that checks made before the reply arrives do not run on null.
     * getHisControls replaces it with the reply, or with a new empty bean on failure.
     */
    private HisControlsBean hisControlsBean = new HisControlsBean(); // 功能控制
    private int userDoseIndex = 0; // 用药方法修改的item
    /**
     * Starts as an empty bean, replaced by the config reply, or by a new empty bean on failure or
     * when there is no hospital id.
     */
    private CheckConfigBean checkConfigBean = new CheckConfigBean(); // 医生药房配置
    private ChangeDosePopup changeDosePopup;
    private CanseePrescriptionPopup canseePrescriptionPopup;
    private ServicePricePopup servicePricePopup;
    private ExcessPopup excessPopup;
    private BianbingNormPopup bianbingNormPopup;
    private StockPopup stockPopup;
    private BhcaSoftSdkUtils bhcaSoftSdkUtils;

    /**
     * Filled only by queryMedicalCategory, which runs only when the medical-type flag is 1. Until
     * then, clicking tv_yblb shows "医保类别为空".
     */
    private List<MedicalCategoryBean> medicalCategoryBeans; // 医保类别

    /**
     * Replaced by the RX_TYPE_CODE dictionary reply. Positions chosen in the sheet picker index
     * into this list.
     */
    private List<EcDictionaryBean> rxTypeBeans = new ArrayList<>(); // 处方类别
    /**
     * Replaced by the RX_ITEM_TYPE_CODE dictionary reply. A drug row's picker position indexes
     * into this list.
     */
    private List<EcDictionaryBean> rxItemTypeBeans = new ArrayList<>(); // 项目分类
    SearchDiseaseAdapter searchAdapter;
    private SheetSelectPopup sheetSelectPopup;
    private CalendarTimeSelectPopup calendarTimeSelectPopup;
    private SheetListSelectPopup sheetListSelectPopup;

    private SavePresBean savePresBean;

    // 搜索防抖 Runnable
    private java.lang.Runnable searchRunnable;

    @Override
    protected int setLayout() {
        return R.layout.electronic_prescribe_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Creates the popups and adapters that the listeners and callbacks use later; none of the
        // listeners set here can fire before initView returns.
        title.setText(R.string.electronic_prescribe_text9);
        hintPopup = new HintPopup(context, root_view);
        confirmSendPopup = new ElctronicConfirmSendPopup(context, root_view, this);
        setListener();
        initRecyclerview();
        initProductRecyclerView();
        bianbingNormPopup = new BianbingNormPopup(context);
        // Suggestions scroll as a single horizontal row above the keyboard.
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        // 联想词条水平滚动
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(manager2);
        searchAdapter = new SearchDiseaseAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        sheetSelectPopup = new SheetSelectPopup(context, root_view, this);
        calendarTimeSelectPopup = new CalendarTimeSelectPopup(context, root_view, this);
        sheetListSelectPopup = new SheetListSelectPopup(context, root_view, this);

    }

    private void initRecyclerview() {
        // Each diagnosis list wraps its chips onto new lines, spaced 6 dp and 10 dp apart.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(LinearLayoutManager.VERTICAL)   //设置滚动的布局方向
                .build();
        zdRecyclerView.setLayoutManager(chipsLayoutManager);
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        // The adapters are given the lists held by the first prescribeBean. Because message 3 may
        // replace the bean, showJibing later calls setNewData to point them at the current lists.
        jibingAdapter1 = new JibingAdapter(prescribeBean.getDiagnoseRemark(),"zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);


        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(LinearLayoutManager.VERTICAL)   //设置滚动的布局方向
                .build();
        bbRecyclerView.setLayoutManager(chipsLayoutManager1);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter2 = new JibingAdapter(prescribeBean.getDiseaseRemark(),"bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);


        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(LinearLayoutManager.VERTICAL)   //设置滚动的布局方向
                .build();
        bzRecyclerView.setLayoutManager(chipsLayoutManager2);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter3 = new JibingAdapter(prescribeBean.getDialecticalRemark(),"bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);

    }
    private void initProductRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置RecyclerView布局管理器为 垂直滚动
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecyclerView.setLayoutManager(layoutManager);
        // Leaves 25 dp between drug rows.
        productRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(25)));
        // Bound to the first bean's drug list; setview and the add-medicine result rebind it with
        // setNewData after the list is replaced.
        proMedicListAdapter = new MedicListAdapter(prescribeBean.getEcSavePrescriptPatentDrufInfoList());
        productRecyclerView.setAdapter(proMedicListAdapter);
    }

    @Override
    protected void initData() {
        // The handler must exist before getHisControls runs, because without a hospital id it
        // sends messages 7 and 8 straight away.
        handler = new WeakHandler(this);
        modelMapper = new ModelMapper();
        // STRICT matching makes the mapper copy only properties whose names match exactly between
        // the drug DTO and EcMedicineBean; anything else is left unset.
        modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
        againPres = getIntent().getBooleanExtra("againPres", false); // 是否是重新填写
        // A missing "hospitalid" extra gives 0, which makes getHisControls skip both network
        // requests and use empty control beans.
        prescribeBean.setHospitalId(getIntent().getIntExtra("hospitalid", 0));
        prescribeBean.setHospitalName(getIntent().getStringExtra("hospitalName"));
        getHisControls(); // 获取功能设置

        // The form is filled one second later. Because setview re-runs showJibing and
        // setDoctorpharmacyconfig, the screen ends up matching both the bean and the configs,
        // whichever of message 3 or the config replies arrives last.
        handler.sendEmptyMessageDelayed(3,1000);
    }

    private void setPrescribeView(){
        // Patient identity comes from the intent and is locked against editing; only the phone
        // number stays editable.
        et_user_name.setEnabled(false);
        rb_men.setEnabled(false);
        rb_women.setEnabled(false);
        et_age.setEnabled(false);
        et_idCard.setEnabled(false);
        et_phone.setEnabled(true);
    }

    private void setview() {
        //  电子处方
        prescribeBean.setPrescriptType(1);
        prescribeBean.setKindid(313);
        setPrescribeView();

        // Requires the "adviceid" extra to be a numeric string, because Integer.valueOf throws on
        // null or on non-digits.
        prescribeBean.setAdviceId(Integer.valueOf(getIntent().getStringExtra("adviceid")));
        // The patient id is optional; when it is absent, the bean keeps whatever patient id it
        // already had.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("patientid"))){
            prescribeBean.setPatientId(Integer.parseInt(getIntent().getStringExtra("patientid")));
        }

        et_user_name.setText(getIntent().getStringExtra("patientName"));

        // A sex of -1 means the extra is absent, and neither button is checked. 0 checks rb_men
        // and any other value checks rb_women. Checking a button fires the rg_sex listener, which
        // stores 0 or 1 in the bean.
        if (!(getIntent().getIntExtra("sex", -1) == -1)) {
            if (getIntent().getIntExtra("sex", -1) == 0) {
                rg_sex.check(R.id.rb_men);
            } else {
                rg_sex.check(R.id.rb_women);
            }
        }
        // Months are shown only for children under 12 with a month value. For example, age 2 and
        // month 5 show "2" and "5月", while age 30 shows "30" with tv_month hidden.
        if (getIntent().getIntExtra("age", -1) >= 0) {
            if (getIntent().getIntExtra("age", 0) < 12 && getIntent().getIntExtra("month", 0) > 0) {
                et_age.setText(getIntent().getIntExtra("age", 0) + "");
                tv_month.setText(getIntent().getIntExtra("month", 0) + "月");
                tv_month.setVisibility(View.VISIBLE);
            } else {
                et_age.setText(getIntent().getIntExtra("age", 0) + "");
                tv_month.setVisibility(View.GONE);
            }
        }
        // A TransformationMethod changes only how the text is displayed; the text read back from
        // et_idCard is the stored text, not the upper-cased display.
        et_idCard.setTransformationMethod(new AllCapTransformationMethod());
        et_idCard.setText(getIntent().getStringExtra("idCard"));
        // Falls back to the bean's phone, which matters when a draft or passed-in bean carries a
        // number that the intent lacks.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        } else {
            et_phone.setText(prescribeBean.getPhone());
        }
        showJibing();
        setDoctorpharmacyconfig();

        // Builds the advice summary from tabu and remark only; the request-110 result also adds
        // eattime between them.
        String content = "";
        if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
            content = prescribeBean.getTabu() + ";";
        }
        if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
            content += prescribeBean.getRemark() + ";";
        }
        // Worked example: tabu "A" and remark "B" give "A;B;". Any ";;" produced by a value that
        // already ends in ";" is removed entirely.
        content = content.replace(";;", "");
        tv_medical_advice.setText(content);
        if (!TextUtils.isEmpty(prescribeBean.getMedTypeName())) {
            tv_yblb.setText(prescribeBean.getMedTypeName());
        }
        if (!TextUtils.isEmpty(prescribeBean.getOpspDiseName())) {
            // ll_bzlx is revealed here only when the bean already names a disease type; otherwise
            // its visibility follows the medical category chosen in getSelectContent.
            ll_bzlx.setVisibility(View.VISIBLE);
            tv_bzlx.setText(prescribeBean.getOpspDiseName());
        }
        if (!TextUtils.isEmpty(prescribeBean.getRxTypeName())) {
            tv_cflb.setText(prescribeBean.getRxTypeName());
        }
        if (!TextUtils.isEmpty(prescribeBean.getValiDays())){
            et_valiDays.setText(prescribeBean.getValiDays());
        }

        // Rebinds the rows to the current bean's list, because a restored or passed-in bean holds
        // a different list object from the one the adapter was built with.
        proMedicListAdapter.setNewData(prescribeBean.getEcSavePrescriptPatentDrufInfoList());
        proMedicListAdapter.notifyDataSetChanged();

    }

    /**
     * Lays out the three diagnosis sections from checkConfigBean. When DiseaseIsShow is 1, all
     * three appear and their hints follow DiseaseIsWrite; otherwise only et_zhenduan's section
     * stays. In both cases the chip adapters are rebound to the current bean's lists, which makes
     * this the refresh point after any list change.
     */
    private void showJibing() {
        if (checkConfigBean != null && checkConfigBean.getDiseaseIsShow() == 1 ) {
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            ll_zhenduan.setVisibility(View.VISIBLE);
            // et_zhenduan is marked required in every branch; only the other two fields switch
            // between required and optional, matching the checks in complete.
            if (checkConfigBean.getDiseaseIsWrite() == 1) {
                et_bianbing.setHint("输入关键字选择疾病（必填）");
                et_bianzheng.setHint("输入关键字选择证型（必填）");
                et_zhenduan.setHint("输入关键字选择疾病（必填）");
            }
            if (checkConfigBean.getDiseaseIsWrite() == 0) {
                et_bianbing.setHint("输入关键字选择疾病（选填）");
                et_bianzheng.setHint("输入关键字选择证型（选填）");
                et_zhenduan.setHint("输入关键字选择疾病（必填）");
            }
            jibingAdapter1.setNewData(prescribeBean.getDiagnoseRemark());
            jibingAdapter2.setNewData(prescribeBean.getDiseaseRemark());
            jibingAdapter3.setNewData(prescribeBean.getDialecticalRemark());
        } else {
            ll_bianbing.setVisibility(View.GONE);
            ll_bianzheng.setVisibility(View.GONE);
            ll_zhenduan.setVisibility(View.VISIBLE);
            et_zhenduan.setHint("输入关键字选择疾病（必填）");

            jibingAdapter1.setNewData(prescribeBean.getDiagnoseRemark());
            jibingAdapter2.setNewData(prescribeBean.getDiseaseRemark());
            jibingAdapter3.setNewData(prescribeBean.getDialecticalRemark());
        }
    }

    /**
     * Runs showJibing first, then builds the medical-record section when at least one of the
     * complaint, physical-check, present-history or previous-history flags is 1. If none is, the
     * section is hidden without checking the other two flags that setDoctorpharmacyconfigData also
     * looks at.
     */
    private void setDoctorpharmacyconfig() {
        showJibing();
        if (checkConfigBean != null && (checkConfigBean.getComplaintIsShow() == 1 || checkConfigBean.getPhysicalCheckIsShow() == 1
                || checkConfigBean.getPresentHistoryIsShow() == 1 || checkConfigBean.getPreviousHistoryIsShow() == 1)) {
            setDoctorpharmacyconfigData();
        } else {
            ll_bljl.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the medical-record section when any of six show flags is 1, fills some empty record
     * fields from preAdviceReportBean, and then writes into bljl_hint the names of fields that are
     * shown, required and still empty. Tapping that hint opens the record editor.
     */
    private void setDoctorpharmacyconfigData() {
        if (checkConfigBean != null && (checkConfigBean.getComplaintIsShow() == 1 || checkConfigBean.getPhysicalCheckIsShow() == 1
                || checkConfigBean.getPresentHistoryIsShow() == 1
                || checkConfigBean.getPreviousHistoryIsShow() == 1
                || (checkConfigBean.getAuxiliaryExaminationShow() != null && checkConfigBean.getAuxiliaryExaminationShow() == 1)
                || (checkConfigBean.getPrimaryDiagnosisShow() != null && checkConfigBean.getPrimaryDiagnosisShow() == 1))) {
            ll_bljl.setVisibility(View.VISIBLE);
            // Prefill fills only fields that are still empty, so values entered by the doctor or
            // restored from a draft are kept.
            if (checkConfigBean.getComplaintIsShow() == 1
                    && TextUtils.isEmpty(prescribeBean.getComplaint())
                    && (preAdviceReportBean != null)) {
                prescribeBean.setComplaint(preAdviceReportBean.getContent()); // 主诉
            }
            if (checkConfigBean.getPreviousHistoryIsShow() == 1
                    && TextUtils.isEmpty(prescribeBean.getPreviousHistory())
                    && (preAdviceReportBean != null)) {
                prescribeBean.setPreviousHistory(preAdviceReportBean.getPresentHistory());
            }
            if (checkConfigBean.getAllergyHistoryIsShow() == 1
                    && TextUtils.isEmpty(prescribeBean.getAllergyHistory())
                    && (preAdviceReportBean != null)) {
                prescribeBean.setAllergyHistory(preAdviceReportBean.getPreviousHistory());
            }

            // Worked example: if the complaint and the onset date are both shown, required and
            // empty, content becomes "患者主诉、发病日期、", and the hint reads "请补充患者主诉、发病日期、". When
            // nothing is missing, the hint is cleared.
            String content = "";
            if (checkConfigBean.getComplaintIsShow() == 1
                    && checkConfigBean.getComplaintIsWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getComplaint())) {
                content += "患者主诉、";
            }
            if (checkConfigBean.getPreviousHistoryIsShow() == 1
                    && checkConfigBean.getPreviousHistoryIsWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getPreviousHistory())) {
                content += "既往史、";
            }

            if (checkConfigBean.getPresentHistoryIsShow() == 1
                    && checkConfigBean.getPresentHistoryIsWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getPresentHistory())) {
                content += "现病史、";
            }
            if (checkConfigBean.getPhysicalCheckIsShow() == 1
                    && checkConfigBean.getPhysicalCheckIsWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getPhysicalCheck())) {
                content += "体格检查、";
            }
            if (checkConfigBean.getHandlingOpinionsIsShow() == 1
                    && checkConfigBean.getHandlingOpinionsIsWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getHandlingOpinions())) {
                content += "处理意见、";
            }
            if (checkConfigBean.getAllergyHistoryIsShow() == 1
                    && checkConfigBean.getAllergyHistoryIsWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getAllergyHistory())) {
                content += "过敏史、";
            }
            if (checkConfigBean.getOnsetDateIsShow() == 1
                    && checkConfigBean.getOnsetDateIsWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getOnsetDate())) {
                content += "发病日期、";
            }
            if (checkConfigBean.getAuxiliaryExaminationShow() != null && checkConfigBean.getAuxiliaryExaminationShow() == 1
                    && checkConfigBean.getAuxiliaryExaminationWrite() != null && checkConfigBean.getAuxiliaryExaminationWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getAuxiliaryExamination())) {
                content += "辅助检查、";
            }
            if (checkConfigBean.getPrimaryDiagnosisShow() != null && checkConfigBean.getPrimaryDiagnosisShow() == 1
                    && checkConfigBean.getPrimaryDiagnosisWrite() != null && checkConfigBean.getPrimaryDiagnosisWrite() == 1
                    && TextUtils.isEmpty(prescribeBean.getPrimaryDiagnosis())) {
                content += "初步诊断";
            }

            if (!TextUtils.isEmpty(content)) {
                bljl_hint.setText("请补充" + content);
            } else {
                bljl_hint.setText("");
            }
        } else {
            ll_bljl.setVisibility(View.GONE);
        }

        // Re-applies the diagnosis section layout after the record section changes, keeping both
        // in step with checkConfigBean.
        showJibing();
    }

    private void setListener() {
        // The send button is hidden while the soft keyboard is up. When the keyboard hides, the
        // button returns and the suggestion row is cleared and hidden.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_send.setVisibility(View.GONE);

            }

            @Override
            public void keyBoardHide(int height) {
                tv_send.setVisibility(View.VISIBLE);
                searchList.clear();
                searchAdapter.notifyDataSetChanged();
                searchRecycler.setVisibility(View.GONE);
            }
        });
        // Keeps the bean's sex in step with the radio group, including when setview checks a
        // button from code.
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_men:
                        prescribeBean.setSex(0);
                        break;
                    case R.id.rb_women:
                        prescribeBean.setSex(1);
                        break;
                }
            }
        });
        // Scrolls the diagnosis area into view on finger-up. It returns false so that the EditText
        // still receives the touch and takes focus.
        et_zhenduan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A child's getTop is measured from its parent, so the section's offset inside
                    // ll_jibing is added to ll_jibing's own top to get a position in the scroll
                    // view.
                    scrollview.smoothScrollTo(0, ll_jibing.getTop() + ll_zhenduan.getTop());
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
                // Every text change, including a programmatic setText(""), goes through getJibing,
                // which debounces the request or clears the suggestions.
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_zhenduan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus decides which list the suggestions feed; losing focus clears them so that
                // stale suggestions from another field cannot be picked.
                if (hasFocus) {
                    typecode = "3";
                } else {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
        et_bianbing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.smoothScrollTo(0, ll_jibing.getTop() + ll_bianbing.getTop());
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
                    scrollview.smoothScrollTo(0, ll_jibing.getTop() + ll_bianzheng.getTop());
                }
                return false;
            }
        });
        et_bianbing.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    typecode = "1";
                } else {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
        et_bianzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_bianzheng.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    typecode = "2";
                } else {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Routes the header and footer clicks. The pickers here check their data first and show a
     * toast instead of opening when it is missing.
     */
    @OnClick({R.id.back, R.id.bljl_hint,R.id.tv_send, R.id.tv_addMedicine, R.id.tv_bzlx, R.id.tv_cflb, R.id.tv_medical_advice, R.id.tv_yblb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.bljl_hint:
                // 去填写病历记录
                toDiagnosticRecordActivity();
                break;
            case R.id.tv_medical_advice:
                toDoctorRemindActivity();
                break;
            case R.id.tv_send:
                complete();
                break;
            case R.id.tv_addMedicine:
                // The drug picker needs a hospital id; without one the click does nothing.
                if (prescribeBean.getHospitalId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pharName", prescribeBean.getHospitalName());
                    bundle.putString("kindName", "双通道药品");
                    // The current rows are sent as EcMedicineBean copies. The request-111 result
                    // then replaces the whole drug list with the list that comes back.
                    bundle.putSerializable("medicineList", (Serializable) presTomedicine());
                    bundle.putInt("hospitalid", prescribeBean.getHospitalId());
                    readyGoForResult(WesternMedicineEditActivity.class, 111, bundle);
                }
                break;
            case R.id.tv_bzlx: // 病种类型
                // Disease types are looked up by patient, so the id card and name fields must both
                // be filled before queryChronicDisease runs.
                if (TextUtils.isEmpty(et_idCard.getText().toString()) || TextUtils.isEmpty(et_user_name.getText().toString())){
                    ToastUtil.showToast("请完善用户身份证和姓名");
                    return;
                }
                queryChronicDisease();
                break;
            case R.id.tv_yblb: // 医保类别
                if (medicalCategoryBeans == null || medicalCategoryBeans.size() == 0){
                    ToastUtil.showToast("医保类别为空");
                    return;
                }
                // Type 1 marks this sheet as the medical category list; getSelectContent uses the
                // type to index the chosen position into medicalCategoryBeans.
                sheetSelectPopup.setDataContent(getMedicalCategoryList(medicalCategoryBeans),1);
                sheetSelectPopup.showPopupWindow(0);
                break;
            case R.id.tv_cflb: // 处方类别
                if (rxTypeBeans == null || rxTypeBeans.size() == 0){
                    ToastUtil.showToast("处方类别为空");
                    return;
                }
                sheetSelectPopup.setDataContent(getEcDictionaryList(rxTypeBeans),3);
                sheetSelectPopup.showPopupWindow(0);
                break;
        }
    }

    /**
     * 去填写病历记录
     */
    private void toDiagnosticRecordActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("isEdit", 1); // 是否编辑
        DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();
        diagnosticRecordBean.setComplaint(prescribeBean.getComplaint());
        diagnosticRecordBean.setPresentHistory(prescribeBean.getPresentHistory());
        diagnosticRecordBean.setPhysicalCheck(prescribeBean.getPhysicalCheck());
        diagnosticRecordBean.setPreviousHistory(prescribeBean.getPreviousHistory());
        diagnosticRecordBean.setHandlingOpinions(prescribeBean.getHandlingOpinions());
        diagnosticRecordBean.setAllergyHistory(prescribeBean.getAllergyHistory());
        diagnosticRecordBean.setOnsetDate(prescribeBean.getOnsetDate());
        diagnosticRecordBean.setAuxiliaryExamination(prescribeBean.getAuxiliaryExamination());
        diagnosticRecordBean.setPrimaryDiagnosis(prescribeBean.getPrimaryDiagnosis());

        bundle.putSerializable("diagnosticRecordBean", diagnosticRecordBean);
        bundle.putSerializable("checkConfigBean", checkConfigBean);

        readyGoForResult(DiagnosticRecordActivity.class, 133, bundle);
    }
    /**
     * 去填写医嘱及用法
     */
    private void toDoctorRemindActivity() {
        // Passes the current tabu, eattime and remark to the advice editor; the request-110 result
        // stores the edited values and rebuilds tv_medical_advice.
        Bundle bundle = new Bundle();
        bundle.putInt("iswithin", 0);
        bundle.putString("tabu",prescribeBean.getTabu());
        bundle.putString("eattime",prescribeBean.getEattime());
        bundle.putString("remark",prescribeBean.getRemark());
        readyGoForResult(DoctorRemindActivity.class, 110, bundle);
    }

    /**
     * Returns true only when the field holds at least one character and every character is in the
     * CJK range U+4E00 to U+9FA5. For example, "感冒" gives true, while "gm" or "感冒1" give false; a
     * missing input service also gives false.
     */
    private boolean isInputComplete(EditText editText) {
        boolean isComplete = false;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            Editable editable = editText.getText();
            String currentText = (editable != null) ? editable.toString() : "";
            if (!currentText.isEmpty() && currentText.matches("^[\\u4e00-\\u9fa5]+$")) {
                isComplete = true;
            }
        }
        return isComplete;
    }
    /**
     * Debounces diagnosis suggestions. Empty text clears and hides the list and drops any queued
     * request. Other text replaces the queued request with a new one that runs after
     * SEARCH_DEBOUNCE_DELAY.
     */
    private void getJibing(String key) {
        if (TextUtils.isEmpty(key)) {
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
            // 清除debounce任务
            if (searchRunnable != null && handler != null) {
                handler.removeCallbacks(searchRunnable);
                searchRunnable = null;
            }
            return;
        } else {
            // 移除之前的debounce任务
            if (searchRunnable != null && handler != null) {
                handler.removeCallbacks(searchRunnable);
            }

            // key is captured when the task is created, but typecode and the hospital id are read
            // when the task runs. The request therefore targets the field that has focus at that
            // moment.
            searchRunnable = () -> RxManager.getInstance()
                    .toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                                    .getEcDiagnoseData(key, typecode, 1, prescribeBean.getHospitalId(),2),
                            new RequestCallBack<List<DiagnoseBean>>() {
                                @Override
                                protected void onSuccess(List<DiagnoseBean> result) {
                                    // Suggestions are shown only when the reply has entries; an
                                    // empty or null reply, or a failure, hides the row.
                                    if (result != null && result.size() > 0) { // 联想词汇
                                        searchList.clear();
                                        searchList.addAll(result);
                                        searchAdapter.notifyDataSetChanged();
                                        searchRecycler.setVisibility(View.VISIBLE);
                                    } else {
                                        searchList.clear();
                                        searchAdapter.notifyDataSetChanged();
                                        searchRecycler.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                protected void onFailed(String errorMsg) {
                                    searchList.clear();
                                    searchAdapter.notifyDataSetChanged();
                                    searchRecycler.setVisibility(View.GONE);
                                }
                            });

            // 提交到Handler，延迟执行
            handler.postDelayed(searchRunnable, SEARCH_DEBOUNCE_DELAY);
        }
    }

    /**
     * 获取功能设置
     */
    private void getHisControls() {
        // Fetches the HIS control flags for the hospital and starts the check-config request next
        // to it. Both replies end in a handler message (7 and 8), including on failure, so the
        // form layout always continues. Without a hospital id, both beans are reset and both
        // messages are sent at once.
        if (prescribeBean.getHospitalId()!=null && prescribeBean.getHospitalId()!=0) {
            // The check-config request runs in parallel with the HIS controls request, and the
            // order of the two replies is not fixed.
            doctorpharmacyconfigCheckConfig();
            RxManager.getInstance().toSubscribe(
                    RetrofitFactory.getInstance().getHttpApi()
                            .getHisControls(prescribeBean.getHospitalId()+""),
                    new RequestCallBack<HisControlsBean>(false) {
                        @Override
                        protected void onSuccess(HisControlsBean result) {
                            hisControlsBean = result;
                            // Medical categories are loaded only when that picker will be shown.
                            if (hisControlsBean.getIsOpenMedicalType() != null && hisControlsBean.getIsOpenMedicalType() == 1){
                                queryMedicalCategory();
                            }
                            handler.sendEmptyMessage(7);
                        }

                        @Override
                        protected void onFailed(String errorMsg) {
                            // A failed reply still sends message 7 with an empty bean, so the
                            // sections are laid out from that bean's flags.
                            hisControlsBean = new HisControlsBean();
                            handler.sendEmptyMessage(7);
                        }
                    });
        } else {
            hisControlsBean = new HisControlsBean();
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(7);
            handler.sendEmptyMessage(8);
        }
    }

    /**
     * 获取用户对医生或者药房的配置
     */
    private void doctorpharmacyconfigCheckConfig() {
        // Requests the doctor/pharmacy check config for this hospital and kind 313. Success or
        // failure both store a bean and send message 8.
        if (prescribeBean.getHospitalId() != null && prescribeBean.getHospitalId()!=0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                    .doctorpharmacyconfigCheckConfig(prescribeBean.getHospitalId(), 313), new RequestCallBack<CheckConfigBean>(false) {
                @Override
                protected void onSuccess(CheckConfigBean result) {
                    checkConfigBean = result;
                    handler.sendEmptyMessage(8);
                }

                @Override
                protected void onFailed(String errorMsg) {
                    checkConfigBean = new CheckConfigBean();
                    handler.sendEmptyMessage(8);
                }
            });
        } else {
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(8);
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first problem, showing a toast and
     * moving the user to it: phone, diagnoses, the disease/pattern pairing, record fields, drug
     * rows, advice, medical type, prescription type and valid days. Only when all checks pass does
     * it call getNorm.
     */
    private void complete() {
        // An empty phone is accepted; only a non-empty number must pass Util.isMoblieValid.
        if (!TextUtils.isEmpty(et_phone.getPhoneText()) && !Util.isMoblieValid(et_phone.getPhoneText())){
            ToastUtil.showToast("请输入正确的手机号码");
            Util.showSoftInputFromWindow(context, et_phone);
            return;
        }

        if (prescribeBean.getDiagnoseRemark() == null || prescribeBean.getDiagnoseRemark().size() <= 0) {
            ToastUtil.showToast("请填写西医疾病！");
            Util.showSoftInputFromWindow(context, et_zhenduan);
            return;
        }
        // The disease and pattern lists are enforced only when the config both shows them and
        // marks them required.
        if (checkConfigBean!=null && checkConfigBean.getDiseaseIsShow() == 1
                && checkConfigBean.getDiseaseIsWrite() == 1) {
            if (prescribeBean.getDiseaseRemark() == null || prescribeBean.getDiseaseRemark().size() <= 0) {
                ToastUtil.showToast("请填写中医疾病！");
                Util.showSoftInputFromWindow(context, et_bianbing);
                return;
            }
            if (prescribeBean.getDialecticalRemark() == null || prescribeBean.getDialecticalRemark().size() <= 0) {
                ToastUtil.showToast("请填写中医证型！");
                Util.showSoftInputFromWindow(context, et_bianzheng);
                return;
            }


            // Diseases and patterns must pair one to one. For example, two diseases with one
            // pattern are rejected, and the view scrolls to the pattern section.
            if (prescribeBean.getDiseaseRemark().size() != prescribeBean.getDialecticalRemark().size()) {
                ToastUtil.showToast("中医疾病和中医证型数量不一致");
                scrollview.smoothScrollTo(0, ll_bianzheng.getTop());
                return;
            }


        }

        // Each required record field that is empty opens the record editor with the current
        // values, instead of only showing a toast.
        if (checkConfigBean!=null && checkConfigBean.getComplaintIsShow() == 1 && checkConfigBean.getComplaintIsWrite() == 1 // 主诉
                && TextUtils.isEmpty(prescribeBean.getComplaint())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean!=null && checkConfigBean.getPreviousHistoryIsShow() == 1 && checkConfigBean.getPreviousHistoryIsWrite() == 1 // 既往史
                && TextUtils.isEmpty(prescribeBean.getPreviousHistory())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean!=null && checkConfigBean.getPresentHistoryIsShow() == 1 && checkConfigBean.getPresentHistoryIsWrite() == 1 // 现病史
                && TextUtils.isEmpty(prescribeBean.getPresentHistory())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean!=null && checkConfigBean.getPhysicalCheckIsShow() == 1 && checkConfigBean.getPhysicalCheckIsWrite() == 1 // 体格检查
                && TextUtils.isEmpty(prescribeBean.getPhysicalCheck())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean!=null && checkConfigBean.getHandlingOpinionsIsShow() == 1 && checkConfigBean.getHandlingOpinionsIsWrite() == 1 // 处理意见
                && TextUtils.isEmpty(prescribeBean.getHandlingOpinions())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean!=null && checkConfigBean.getAllergyHistoryIsShow() == 1 && checkConfigBean.getAllergyHistoryIsWrite() == 1 // 过敏史
                && TextUtils.isEmpty(prescribeBean.getAllergyHistory())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean!=null && checkConfigBean.getOnsetDateIsShow() == 1 && checkConfigBean.getOnsetDateIsWrite() == 1 // 发病日期
                && TextUtils.isEmpty(prescribeBean.getOnsetDate())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getAuxiliaryExaminationShow() != null && checkConfigBean.getAuxiliaryExaminationShow() == 1
                && checkConfigBean.getAuxiliaryExaminationWrite() != null && checkConfigBean.getAuxiliaryExaminationWrite() == 1 // 辅助检查
                && TextUtils.isEmpty(prescribeBean.getAuxiliaryExamination())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getPrimaryDiagnosisShow() != null && checkConfigBean.getPrimaryDiagnosisShow() == 1
                && checkConfigBean.getPrimaryDiagnosisWrite() != null && checkConfigBean.getPrimaryDiagnosisWrite() == 1 // 初步诊断
                && TextUtils.isEmpty(prescribeBean.getPrimaryDiagnosis())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }

        if (prescribeBean.getEcSavePrescriptPatentDrufInfoList() == null || prescribeBean.getEcSavePrescriptPatentDrufInfoList().size() <= 0) {
            ToastUtil.showToast("请添加药材");
            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
            return;
        }

        // Checks run on mapped copies of the rows, so a field that STRICT mapping does not carry
        // over would be seen as missing here. Index i is the same row in both lists.
        List<EcMedicineBean> medicineBeans = presTomedicine();
        for (int i = 0; i < medicineBeans.size(); i++) {
            if (medicineBeans.get(i).getAdministrationRouteId() == null) {
                ToastUtil.showToast("请输入给药途径");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (medicineBeans.get(i).getDiagnosisAndFrequencyId() == null) {
                ToastUtil.showToast("请输入频率");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (TextUtils.isEmpty(medicineBeans.get(i).getStartTime())) {
                ToastUtil.showToast("请选择用药开始时间");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (TextUtils.isEmpty(medicineBeans.get(i).getDosageCounts())) {
                ToastUtil.showToast("请输入用量");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (medicineBeans.get(i).getUseMedicationDay() == null) {
                ToastUtil.showToast("请输入用药天数");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            // The 项目分类 code is checked under the DrugType flag, and the 药物类别 code under the
            // DrugKind flag, the flags under which the row adapter shows these two fields.
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugType() != null && hisControlsBean.getIsOpenPrescriptDrugType() == 1) {
                if (TextUtils.isEmpty(medicineBeans.get(i).getRxItemTypeCode())) {
                    ToastUtil.showToast("请选择项目分类");
                    scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                    return;
                }
            }
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugKind() != null && hisControlsBean.getIsOpenPrescriptDrugKind() == 1) {
                if (TextUtils.isEmpty(medicineBeans.get(i).getMednTypeCode())) {
                    ToastUtil.showToast("请选择药物类别");
                    scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                    return;
                }
            }

        }

        // Checks the displayed advice text rather than the bean fields, so any non-empty summary
        // built from tabu, eattime or remark is enough.
        if (TextUtils.isEmpty(tv_medical_advice.getText().toString().trim())) {
            ToastUtil.showToast("请填写医嘱及用法");
            toDoctorRemindActivity();
            return;
        }

        // These picker checks apply only when their HIS control flag is 1, matching the visibility
        // set by handler message 7.
        if (hisControlsBean != null && hisControlsBean.getIsOpenMedicalType() != null && hisControlsBean.getIsOpenMedicalType() == 1){
            if (TextUtils.isEmpty(prescribeBean.getMedTypeName())){
                ToastUtil.showToast("请选择医保类别");
                scrollview.smoothScrollTo(0, ll_cflb_v.getTop());
                return;
            }
            // When medicalType is 10225 or 10226, the same two values that reveal ll_bzlx in
            // getSelectContent, a 病种类型 must also be chosen.
            if (prescribeBean.getMedicalType() != null && (Integer.valueOf(prescribeBean.getMedicalType()) == 10225 || Integer.valueOf(prescribeBean.getMedicalType()) == 10226)){
                if (TextUtils.isEmpty(prescribeBean.getOpspDiseName())){
                    ToastUtil.showToast("请选择病种类型");
                    scrollview.smoothScrollTo(0, ll_cflb_v.getTop());
                    return;
                }
            }
        }
        if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptType() != null && hisControlsBean.getIsOpenPrescriptType() == 1){
            if (TextUtils.isEmpty(prescribeBean.getRxTypeCode())){
                ToastUtil.showToast("请选择处方类别");
                scrollview.smoothScrollTo(0, ll_cflb_v.getTop());
                return;
            }
        }
        if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptValidDays() != null && hisControlsBean.getIsOpenPrescriptValidDays() == 1){
            if (TextUtils.isEmpty(et_valiDays.getText().toString())){
                ToastUtil.showToast("请输入有效天数");
                Util.showSoftInputFromWindow(context, et_valiDays);
                return;
            }
            // Valid days are copied into the bean only here, at submit time, and only when the
            // field is enabled; typing alone does not store them.
            prescribeBean.setValiDays(et_valiDays.getText().toString());
        }
        getNorm();
    }

    /**
     * 开具处方-疾病诊断规范校验
     */
    private void getNorm() {
        // Sends the three diagnosis lists for a norm check. A reply with any non-empty list
        // rejects the submission: each category with flagged entries is emptied entirely, not just
        // the flagged entries, and the chips are redrawn. Only an all-empty reply opens the
        // confirm popup, passing the hospital's delivery-route setting.
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId",prescribeBean.getHospitalId());
        map.put("type",1);
        map.put("diagnoseRemarkList",prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList",prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList",prescribeBean.getDialecticalRemark());
        String js = GsonUtil.parseMapToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), js);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcNormDisease(body),
                new RequestCallBack<NormBean>(context) {
                    @Override
                    protected void onSuccess(NormBean result) {
                        if (result.getDiagnoseRemarkList().size() > 0 || result.getDiseaseRemarkList().size() > 0 || result.getDialecticalRemarkList().size() > 0){
                            if (result.getDiagnoseRemarkList().size() > 0){
                                prescribeBean.setDiagnoseRemark(new ArrayList<>());
                            }
                            if (result.getDiseaseRemarkList().size() > 0){
                                prescribeBean.setDiseaseRemark(new ArrayList<>());
                            }
                            if (result.getDialecticalRemarkList().size() > 0){
                                prescribeBean.setDialecticalRemark(new ArrayList<>());
                            }

                            showJibing();
                        }else{
                            // The confirm popup calls onSendPres when the user confirms, which
                            // continues the send chain.
                            confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                            confirmSendPopup.showPopupWindow();
                        }
                    }

                    @Override
                    protected void onFailed(String errorMsg) {

                    }
                });
    }

    /**
     * 更新诊断
     */
    private void uploadDisgonse() {
        // Sends the first diagnose remark as the consultation's diagnosis and then opens the
        // confirm popup. It needs a non-empty diagnose list, because get(0) throws on an empty
        // one.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().uploadDisgnose(prescribeBean.getAdviceId() + "", zhenduanCode,
                prescribeBean.getDiagnoseRemark().get(0), "", "", "", ""), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                confirmSendPopup.showPopupWindow();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }

    private void requestPres() {
        // Clears the stored "TempHerbsData" entry, then posts the whole bean as JSON.
        spUtils.putObjectBean("TempHerbsData", null);
        String jsonstr = GsonUtil.parseBeanToJson(prescribeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonstr);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .saveEcDrupPrescribe(body), new RequestCallBack<SavePresBean>() {
            @Override
            protected void onSuccess(SavePresBean bean) {
                // Once saved, the draft for this advice id is removed so that reopening does not
                // offer to restore it.
                spUtils.putObjectBean("ec_prescribe_" + prescribeBean.getAdviceId(), null);
                ToastUtil.showToast("开方成功");
                getChatInfo(bean);
            }

            @Override
            protected void onFailed(String errorMsg) {
                // On failure, the confirm popup is set so that it can send again, and the loading
                // dialog that onSendPres opened is closed.
                confirmSendPopup.setCanSend();
                loadingDismiss();
            }
        });
    }

    @Override
    public void onSendPres() {
        // The loading dialog stays up through the whole chain and is closed by whichever step
        // fails, or by the final chat send.
        loadingShow();
        requestPres();
    }

    /**
     * Returns a new list of EcMedicineBean copies of the drug rows, or an empty list when there
     * are none; changes to the copies do not reach prescribeBean.
     */
    private List<EcMedicineBean> presTomedicine() {
        List<EcMedicineBean> data = new ArrayList<>();
        List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> medicineBeans = prescribeBean.getEcSavePrescriptPatentDrufInfoList();
        if (medicineBeans != null && medicineBeans.size() > 0) {
            for (int i = 0; i < medicineBeans.size(); i++) {
                data.add(modelMapper.map(medicineBeans.get(i), EcMedicineBean.class));
            }
        }
        return data;
    }
    /**
     * The reverse of presTomedicine. A null or empty input gives an empty list, which clears all
     * rows when it is assigned from the request-111 result.
     */
    private List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> medicineTopres(List<EcMedicineBean> medicineBeans){
        List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> data = new ArrayList<>();
        if (medicineBeans==null || medicineBeans.isEmpty()){
            return data;
        }
        EcMedicineBean medicineBean;
        for (int i = 0; i < medicineBeans.size(); i++) {
            medicineBean = medicineBeans.get(i);
            data.add(modelMapper.map(medicineBean, EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO.class));
        }
        return data;
    }
    /**
     * 中西医疾病诊断规范校验
     */
    private void jibing_yanzheng() {
        // The same norm check as getNorm, but it only empties the flagged categories and redraws
        // them; it never opens the confirm popup.
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId",prescribeBean.getHospitalId());
        map.put("type",1);
        map.put("diagnoseRemarkList",prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList",prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList",prescribeBean.getDialecticalRemark());
        String js = GsonUtil.parseMapToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), js);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcNormDisease(body),
                new RequestCallBack<NormBean>(context) {
                    @Override
                    protected void onSuccess(NormBean result) {
                            if (result.getDiagnoseRemarkList().size() > 0){
                                prescribeBean.setDiagnoseRemark(new ArrayList<>());
                            }
                            if (result.getDiseaseRemarkList().size() > 0){
                                prescribeBean.setDiseaseRemark(new ArrayList<>());
                            }
                            if (result.getDialecticalRemarkList().size() > 0){
                                prescribeBean.setDialecticalRemark(new ArrayList<>());
                            }
                            showJibing();
                    }

                    @Override
                    protected void onFailed(String errorMsg) {

                    }
                });
    }
    /**
     * Shows only each suggestion's title in a single text view.
     */
    private class DiagnosepopupAdapter extends BaseQuickAdapter<DiagnoseBean, BaseViewHolder> {

        public DiagnosepopupAdapter(List<DiagnoseBean> data) {
            super(R.layout.item_diagnose_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiagnoseBean item) {
            helper.setText(R.id.tv_content, item.getTitle());
        }
    }

    /**
     * type chooses which of prescribeBean's three lists a chip's close icon removes from. The list
     * is looked up on click, so after a bean swap it targets the current bean.
     */
    private class JibingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String type = "";

        public JibingAdapter(List<String> data, String type) {
            super(R.layout.item_jibing_layout, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            helper.setText(R.id.tv_content, item);
            helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("zhenduan")) {
                        // Removing by value drops the first equal string. onItemClick refuses
                        // duplicates, so each title appears at most once when it was added that
                        // way.
                        prescribeBean.getDiagnoseRemark().remove(item);
                    } else if (type.equals("bianbing")) {
                        prescribeBean.getDiseaseRemark().remove(item);
                    } else if (type.equals("bianzheng")) {
                        prescribeBean.getDialecticalRemark().remove(item);
                    }
                    // showJibing rebinds all three adapters, which both redraws the chips and
                    // re-applies the section layout.
                    showJibing();
                }
            });

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // typecode, set by whichever field last gained focus, picks the target list. A title
        // already in that list is refused with "请勿重复选择".
        if (adapter.equals(searchAdapter)) {
            DiagnoseBean diagnoseBean = searchList.get(position);
            if (typecode.equals("1")) {
                if (prescribeBean.getDiseaseRemark().contains(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiseaseRemark().add(diagnoseBean.getTitle());
                    jibingAdapter2.notifyDataSetChanged();
                    // Clearing the field fires its watcher with empty text, so getJibing also
                    // hides the suggestions and drops any queued search.
                    et_bianbing.setText("");
                    Util.HideSoftKeyboard(context,et_bianbing);
                }
            } else if (typecode.equals("2")) {
                if (prescribeBean.getDialecticalRemark().contains(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDialecticalRemark().add(diagnoseBean.getTitle());
                    jibingAdapter3.notifyDataSetChanged();
                    et_bianzheng.setText("");
                    Util.HideSoftKeyboard(context,et_bianzheng);
                }
            } else if (typecode.equals("3")) {
                if (prescribeBean.getDiagnoseRemark().contains(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiagnoseRemark().add(diagnoseBean.getTitle());
                    jibingAdapter1.notifyDataSetChanged();
                    et_zhenduan.setText("");
                    Util.HideSoftKeyboard(context,et_zhenduan);
                }
            }
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSelectContent(int position, int type) {
        if (type == 1){ // 医保类别
            MedicalCategoryBean medicalCategoryBean = medicalCategoryBeans.get(position);
            tv_yblb.setText(medicalCategoryBean.getTitle());
            // Picking a category with medicalType 10225 or 10226 reveals the disease-type row, and
            // complete then requires a disease type; other categories hide it.
            if (medicalCategoryBean.getMedicalType() != null && (medicalCategoryBean.getMedicalType() == 10225 || medicalCategoryBean.getMedicalType() == 10226)) {
                ll_bzlx.setVisibility(View.VISIBLE);
            } else {
                ll_bzlx.setVisibility(View.GONE);
            }
            prescribeBean.setMedicalType(medicalCategoryBean.getMedicalType());
            prescribeBean.setMedTypeName(medicalCategoryBean.getTitle());
            // The category code is stored as a string, while medicalType is stored as the number
            // returned by the server.
            prescribeBean.setMedType(medicalCategoryBean.getCode()+"");
        }else if (type == 2){ // 病种类型
            ChronicDiseaseBean chronicDiseaseBean = chronicDiseaseBeans.get(position);
            tv_bzlx.setText(chronicDiseaseBean.getOpsp_dise_name());
            prescribeBean.setOpspDiseCode(chronicDiseaseBean.getOpsp_dise_code());
            prescribeBean.setOpspDiseName(chronicDiseaseBean.getOpsp_dise_name());
        }else if (type == 3){ // 处方类别
            EcDictionaryBean ecDictionaryBean = rxTypeBeans.get(position);
            tv_cflb.setText(ecDictionaryBean.getTitle());
            prescribeBean.setRxTypeCode(ecDictionaryBean.getKeycode()+"");
            prescribeBean.setRxTypeName(ecDictionaryBean.getTitle());
        }
    }

    @Override
    public void getSelectDateTime(String dateTime,Integer index) {
        prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setStartTime(dateTime);
        proMedicListAdapter.notifyDataSetChanged();
    }
    @Override
    public void getSelectContent(int position, int type, Integer itemIndex) {
        EcDictionaryBean ecDictionaryBean = rxItemTypeBeans.get(position); // 项目分类
        prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setRxItemTypeCode(ecDictionaryBean.getKeycode()+"");
        prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setRxItemTypeName(ecDictionaryBean.getTitle());
        proMedicListAdapter.notifyDataSetChanged();
    }
    /**
     * Lists prescription lines with their stock status. The amount and unit are reset to the
     * normal color on each bind before any warning color is applied, so a recycled row does not
     * keep a previous row's red.
     */
    private class ExcessListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {

        public ExcessListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_medicinetext_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            helper.setText(R.id.tv_name, item.getMedicinename());
            TextView tv_amount = helper.getView(R.id.tv_amount);
            helper.setText(R.id.tv_amount, String.valueOf(item.getNum()));
            helper.setText(R.id.tv_unit, item.getUnit());
            tv_amount.setTextColor(getResources().getColor(R.color.color_41ce8c));
            helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_41ce8c));
            // islack 0 with issock 1 shows "缺库存" in red; islack 1 shows "缺药" in red; islack 2
            // shows "缺规格" but keeps the normal color.
            if (item.getIslack() == 0) {
                // ▪️不缺药
                if (item.getIssock() == 1) {
                    // ▪️缺库存
                    helper.setGone(R.id.tv_deletion, true);
                    helper.setText(R.id.tv_deletion, "缺库存");
                    tv_amount.setTextColor(getResources().getColor(R.color.color_fb3840));
                    helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_fb3840));
                } else {
                    helper.setGone(R.id.tv_deletion, false);
                }
            } else if (item.getIslack() == 1) {
                // ▪️缺药
                helper.setGone(R.id.tv_deletion, true);
                helper.setText(R.id.tv_deletion, "缺药");
                tv_amount.setTextColor(getResources().getColor(R.color.color_fb3840));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_fb3840));
            } else if (item.getIslack() == 2) {
                // ▪️缺规格
                helper.setGone(R.id.tv_deletion, true);
                helper.setText(R.id.tv_deletion, "缺规格");
            }
        }
    }

    /**
     * Binds one editable drug row. Text edits write directly into prescribeBean's drug list, while
     * the route, frequency and drug-kind choices open EcUsageDosageActivity and come back through
     * onActivityResult with the row's index.
     */
    private class MedicListAdapter extends BaseQuickAdapter<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO, BaseViewHolder> {

        public MedicListAdapter(List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> data) {
            super(R.layout.item_electronic_product_list_layout, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO item) {
            helper.setText(R.id.tv_name, item.getDrugMedicareName());
            // Joins the number and the pack unit with no space; for example, 2 and "盒" show as
            // "2盒".
            helper.setText(R.id.tv_num, item.getNum() + item.getPackUnitTitle());
            helper.setText(R.id.et_drugDosageForm, item.getDrugDosageForm());
            helper.setText(R.id.tv_factory, item.getFactory());
            helper.setText(R.id.tv_drugSpec,item.getDrugSpec());
            ((EditText)helper.getView(R.id.et_drugDosageForm)).setText(item.getDrugDosageForm()); // 剂型
            helper.setText(R.id.tv_new_packageConversionUnit, item.getLeastUnitTitle());
            // 用量
            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            // Old watchers are cleared and the field is filled before the new watcher is attached,
            // so the text set for this bind is not written back through the watcher added here.
            Util.clearWatcher(et_new_dosageCounts);
            Util.setEditDigits(et_new_dosageCounts, 3);
            et_new_dosageCounts.setText(item.getDosageCounts());
            et_new_dosageCounts.addTextChangedListener(Util.tagWatcher(et_new_dosageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The row position is read when the edit happens rather than captured at bind
                    // time, so it points at the current row even after the list shifts.
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(helper.getLayoutPosition()).setDosageCounts(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }));
            TextView et_yfyl = helper.getView(R.id.et_yfyl);
            if (item.getAdministrationRouteName()!= null && !TextUtils.isEmpty(item.getAdministrationRouteName())){
                et_yfyl.setText(item.getAdministrationRouteName());
            }else {
                et_yfyl.setText("");
            }
            et_yfyl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", prescribeBean.getHospitalId() + "");
                    bundle.putInt("pageType", 1); // 用药方法
                    bundle.putInt("itemIndex", helper.getLayoutPosition()); // 用药方法修改的item
                    readyGoForResult(EcUsageDosageActivity.class, 135, bundle);
                }
            });
            TextView et_pl = helper.getView(R.id.et_pl);
            if (item.getDiagnosisAndFrequencyName() != null && !TextUtils.isEmpty(item.getDiagnosisAndFrequencyName())){
                et_pl.setText(item.getDiagnosisAndFrequencyName());
            }else {
                et_pl.setText("");
            }
            et_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", prescribeBean.getHospitalId() + "");
                    bundle.putInt("pageType", 2); // 用药频率
                    bundle.putInt("itemIndex", helper.getLayoutPosition()); // 修改的item
                    readyGoForResult(EcUsageDosageActivity.class, 136, bundle);
                }
            });
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);
            Util.clearWatcher(et_new_usageCounts);
            if (item.getUseMedicationDay() != null){
                et_new_usageCounts.setText(item.getUseMedicationDay()+"");
            }else {
                et_new_usageCounts.setText("");
            }
            et_new_usageCounts.addTextChangedListener(Util.tagWatcher(et_new_usageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field is ignored, so the bean keeps its previous day count until
                    // a new number is typed.
                    if (TextUtils.isEmpty(s))
                        return;
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(helper.getLayoutPosition()).setUseMedicationDay(Integer.valueOf(s+""));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }));
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(item.getStartTime());
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The calendar popup remembers the row, and getSelectDateTime writes the
                    // chosen time back to that index.
                    calendarTimeSelectPopup.setIndex(helper.getLayoutPosition());
                    calendarTimeSelectPopup.showPopupWindow();
                }
            });
            LinearLayout ll_rxItemType = helper.getView(R.id.ll_rxItemType);
            TextView tv_rxItemType = helper.getView(R.id.tv_rxItemType);
            // The 项目分类 row is shown under the DrugType flag, the flag under which complete
            // checks its value.
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugType() != null && hisControlsBean.getIsOpenPrescriptDrugType() == 1){
                ll_rxItemType.setVisibility(View.VISIBLE);
            }else {
                ll_rxItemType.setVisibility(View.GONE);
            }
            tv_rxItemType.setText(item.getRxItemTypeName());
            tv_rxItemType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rxItemTypeBeans == null || rxItemTypeBeans.size() == 0){
                        ToastUtil.showToast("项目分类为空");
                        return;
                    }
                    // Type 1 and the row position are passed along so that
                    // getSelectContent(position, type, itemIndex) can write the chosen 项目分类 into
                    // this row.
                    sheetListSelectPopup.setDataContent(getEcDictionaryList(rxItemTypeBeans),1,helper.getLayoutPosition());
                    sheetListSelectPopup.showPopupWindow(0);
                }
            });
            LinearLayout ll_mednType = helper.getView(R.id.ll_mednType);
            TextView tv_mednType = helper.getView(R.id.tv_mednType);
            // The 药物类别 row is shown under the DrugKind flag, the flag under which complete
            // checks its value.
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugKind() != null && hisControlsBean.getIsOpenPrescriptDrugKind() == 1){
                ll_mednType.setVisibility(View.VISIBLE);
            }else {
                ll_mednType.setVisibility(View.GONE);
            }
            tv_mednType.setText(item.getMednTypeName());
            tv_mednType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", prescribeBean.getHospitalId() + "");
                    bundle.putInt("pageType", 3); // 药物类别
                    bundle.putInt("itemIndex", helper.getLayoutPosition()); // 修改的item
                    readyGoForResult(EcUsageDosageActivity.class, 146, bundle);
                }
            });
        }

    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Each request code maps back to the screen that was
     * opened: 110 advice, 111 drugs, 133 and 145 medical record, 135 route, 136 frequency and 146
     * drug kind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110: // 医嘱及用法
                if (resultCode == -1 && data != null) {
                    prescribeBean.setTabu(data.getStringExtra("tabu"));
                    prescribeBean.setEattime(data.getStringExtra("eattime"));
                    prescribeBean.setRemark(data.getStringExtra("remark"));
                    String content = "";
                    if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
                        content = prescribeBean.getTabu() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
                        content += prescribeBean.getEattime() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
                        content += prescribeBean.getRemark() + ";";
                    }
                    // Worked example: tabu "A", eattime "B" and remark "C" give "A;B;C;".
                    content = content.replace(";;", "");
                    tv_medical_advice.setText(content);
                }
                break;
            case 111: // 添加药品
                if (resultCode == -1 && data != null) {
                    // The returned list replaces all current rows, so the drug screen's result is
                    // the full new set, not additions to it.
                    List<EcMedicineBean> medicineBeans = (List<EcMedicineBean>) data.getSerializableExtra("medicineList");
                    prescribeBean.setEcSavePrescriptPatentDrufInfoList(medicineTopres(medicineBeans));
                    proMedicListAdapter.setNewData(prescribeBean.getEcSavePrescriptPatentDrufInfoList());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 133: // 病历记录返回
                if (resultCode == -1 && data != null) {
                    DiagnosticRecordBean diagnosticRecordBean = (DiagnosticRecordBean) data.getSerializableExtra("diagnosticRecordBean");
                    prescribeBean.setComplaint(diagnosticRecordBean.getComplaint());
                    prescribeBean.setPresentHistory(diagnosticRecordBean.getPresentHistory());
                    prescribeBean.setPhysicalCheck(diagnosticRecordBean.getPhysicalCheck());
                    prescribeBean.setPreviousHistory(diagnosticRecordBean.getPreviousHistory());
                    prescribeBean.setHandlingOpinions(diagnosticRecordBean.getHandlingOpinions());
                    prescribeBean.setAllergyHistory(diagnosticRecordBean.getAllergyHistory());
                    prescribeBean.setOnsetDate(diagnosticRecordBean.getOnsetDate());
                    prescribeBean.setAuxiliaryExamination(diagnosticRecordBean.getAuxiliaryExamination());
                    prescribeBean.setPrimaryDiagnosis(diagnosticRecordBean.getPrimaryDiagnosis());
                    // Re-runs the record section so that bljl_hint drops the fields that are now
                    // filled.
                    setDoctorpharmacyconfig();
                }
                break;
            case 135: // 用药方法
                if (resultCode == -1 && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    // A missing itemIndex falls back to row 0.
                    int index = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setAdministrationRouteName(diagnoseBean.getTitle());
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setAdministrationRouteId(diagnoseBean.getId());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 136: // 用药频率
                if (resultCode == -1 && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int index = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setDiagnosisAndFrequencyName(diagnoseBean.getTitle());
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setDiagnosisAndFrequencyId(diagnoseBean.getId());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 145: // 病历记录返回
                if (resultCode == -1) {
                    // This result uses a different record bean whose field names differ, and
                    // copies each into the bean field shown on the left; the onset date is not
                    // part of it.
                    MedicalRecordBean medicalRecordBean = (MedicalRecordBean) data.getSerializableExtra("medicalRecordBean");
                    prescribeBean.setComplaint(medicalRecordBean.getChiefComplaint());
                    prescribeBean.setPreviousHistory(medicalRecordBean.getPresentIllness());
                    prescribeBean.setPresentHistory(medicalRecordBean.getPastIllness());
                    prescribeBean.setPhysicalCheck(medicalRecordBean.getMedicalExamination());
                    prescribeBean.setHandlingOpinions(medicalRecordBean.getTreatmentAdvice());
                    prescribeBean.setAllergyHistory(medicalRecordBean.getAllergies());
                    prescribeBean.setPrimaryDiagnosis(medicalRecordBean.getPrimaryDiagnosis());
                    prescribeBean.setAuxiliaryExamination(medicalRecordBean.getAuxiliaryExamination());
                    setDoctorpharmacyconfigData();
                }
                break;
            case 146: // 药物类别
                if (resultCode == -1 && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int index = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setMednTypeName(diagnoseBean.getTitle());
                    // The chosen id is stored as the drug-kind code string, which complete checks
                    // when the drug-kind flag is on.
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setMednTypeCode(diagnoseBean.getId()+"");
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A draft is saved only for a new prescription that has at least one drug or diagnosis
        // entry, under the key that handler message 3 reads back.
        if (!againPres && prescribeBean != null && (prescribeBean.getEcSavePrescriptPatentDrufInfoList().size() > 0 || prescribeBean.getDiseaseRemark().size() > 0 || prescribeBean.getDiagnoseRemark().size() > 0
                 || prescribeBean.getDialecticalRemark().size() > 0)) { // 有未提交的内容
            spUtils.putObjectBean("ec_prescribe_" + prescribeBean.getAdviceId(), prescribeBean); // 存储
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理消息防止内存泄漏
        if (handler != null) {
            // Removes the pending message 3 and any queued search task so they cannot run against
            // a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Fetches the consultation's chat info needed to build the chat record. On failure the loading
     * dialog closes and the saved prescription is not posted to chat.
     */
    protected void getChatInfo(SavePresBean presBean) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getChatInfo(String.valueOf(prescribeBean.getAdviceId())),
                new RequestCallBack<ChatInfoBean>() {
                    @Override
                    protected void onSuccess(ChatInfoBean result) {
                        sendPresMessage(presBean.getTitle(), presBean.getDiagnose(), presBean.getId(), presBean.getDate(), result, presBean.getAgeDescribe());
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        loadingDismiss();
                    }
                });
    }

    /**
     * Builds a text message "ec" addressed to the intent's "imname" and attaches an empty image,
     * audio and pres bean plus a filled EcPresBean, each serialized with Gson and parsed into a
     * JSONObject.
     */
    private void sendPresMessage(String title, String diagnose, String prescriptId, String date, ChatInfoBean chatInfoBean, String ageDescribe) {
        Log.d("sendPresMessage", "sendPresMessage: " + getIntent().getStringExtra("imname"));
        EMMessage message = EMMessage.createTxtSendMessage("ec", getIntent().getStringExtra("imname"));
        message.setAttribute("type", "ec");
        message.setAttribute("text", ""); // 文字
        //设置自定义属性
        ChatListBean.ExtBean.EcPresBean ecPresBean = new ChatListBean.ExtBean.EcPresBean();
        ecPresBean.setId(prescriptId);
        ecPresBean.setPrescripttype(1);
        ecPresBean.setPresName(title);
        ecPresBean.setDiagnose(diagnose);
        ecPresBean.setPatName(getIntent().getStringExtra("patientName"));
        ecPresBean.setAgeDescribe(ageDescribe);
        ecPresBean.setPatSex(getIntent().getIntExtra("sex", -1) + "");
        ecPresBean.setTime(date);
        // If parsing throws, the attributes from that point on are not set; the exception is only
        // printed and the chain still continues.
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
            message.setAttribute("EcPresBean", new JSONObject(GsonUtil.parseBeanToJson(ecPresBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatListBean chatListBean = ChatHelper.praseChatlistbean(message, chatInfoBean, "0", "0");
        // The save goes through CallLimiter.tryCall under the fixed key "ecSaveChatContent" with a
        // 1500 ms value.
        CallLimiter.tryCall("ecSaveChatContent", 1500L, () -> {
            saveChatContent(chatListBean, message, chatInfoBean);
        });
    }

    /**
     * 保存聊天的相关内容
     */
    private void saveChatContent(ChatListBean chatListBean, EMMessage message, ChatInfoBean chatInfoBean) {
        // Stores the chat record on the app server first; the message is pushed to the chat
        // service only after that save succeeds.
        Map<String, Object> paramsSet = new HashMap<>();
        paramsSet.put("adviceid", prescribeBean.getAdviceId());
        paramsSet.put("content", chatListBean.getContent());
        paramsSet.put("doctorid", chatListBean.getDoctorid());
        paramsSet.put("ext", chatListBean.getExt());
        paramsSet.put("msgtype", chatListBean.getMsgtype());
        paramsSet.put("orderno", chatInfoBean.getOrderno());
        paramsSet.put("patientid", prescribeBean.getPatientId());
        paramsSet.put("typecode", chatListBean.getTypecode());
        paramsSet.put("msgId", message.getMsgId());
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveChatContent(paramsSet),
                new RequestCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        sendHXMessage(message);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        loadingDismiss();
                    }
                });
    }

    /**
     * 发送聊天消息到环信云端
     */
    private void sendHXMessage(EMMessage message) {
        // After a successful send, this screen opens ChatActivity for the same advice and closes
        // itself; an error only closes the loading dialog.
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                loadingDismiss();
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", prescribeBean.getAdviceId() + "");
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
    /**
     * 查询慢病类型
     */
    private void queryChronicDisease() {
        // The id card comes from the intent extra, not from the edited field, while the name comes
        // from et_user_name.
        String idCard = getIntent().getStringExtra("idCard");
        String name = et_user_name.getText().toString().trim();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance()
                .getHttpApi().queryChronicDisease(idCard,name,String.valueOf(prescribeBean.getHospitalId())), new RequestCallBack<List<ChronicDiseaseBean>>(context) {
            @Override
            protected void onSuccess(List<ChronicDiseaseBean> result) {
                chronicDiseaseBeans = result;
                // An empty result shows a toast instead of an empty sheet; a failure does nothing.
                if (chronicDiseaseBeans != null && result.size() != 0){
                    sheetSelectPopup.setDataContent(getChronicDiseaseList(chronicDiseaseBeans),2);
                    sheetSelectPopup.showPopupWindow(0);
                }else {
                    ToastUtil.showToast("请更换处方类别，无病种类型可选");
                }

            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }
    /**
     * 查询医保类别
     */
    private void queryMedicalCategory(){
        // Stores the category list without opening a picker; tv_yblb opens the picker later from
        // this list.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance()
                .getHttpApi().queryEcMedicalCategory(String.valueOf(prescribeBean.getHospitalId())), new RequestCallBack<List<MedicalCategoryBean>>() {
            @Override
            protected void onSuccess(List<MedicalCategoryBean> result) {
                medicalCategoryBeans = result;
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }
    /**
     * Titles keep the order of the source list, so a position chosen in the sheet indexes the same
     * bean.
     */
    private List<String> getMedicalCategoryList(List<MedicalCategoryBean> data) {
        List<String> medicalCategoryBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            medicalCategoryBeans.add(data.get(i).getTitle());
        }
        return medicalCategoryBeans;
    }
    private List<String> getEcDictionaryList(List<EcDictionaryBean> data) {
        List<String> ecDictionaryBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ecDictionaryBeans.add(data.get(i).getTitle());
        }
        return ecDictionaryBeans;
    }
    private List<String> getChronicDiseaseList(List<ChronicDiseaseBean> data) {
        List<String> chronicDiseaseBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            chronicDiseaseBeans.add(data.get(i).getOpsp_dise_name());
        }
        return chronicDiseaseBeans;
    }

    /**
     * 处方规则字典（处方类别为“RX_TYPE_CODE”，项目分类为“RX_ITEM_TYPE_CODE”）
     */
    private void ecDictionaryGetList(String type) {
        // One request per dictionary type. The reply replaces rxTypeBeans or rxItemTypeBeans
        // depending on type; a failure leaves the lists unchanged.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance()
                .getHttpApi().ecDictionaryGetList(String.valueOf(prescribeBean.getHospitalId()),type,""), new RequestCallBack<List<EcDictionaryBean>>() {
            @Override
            protected void onSuccess(List<EcDictionaryBean> result) {
                if (type.equals("RX_TYPE_CODE")){
                    rxTypeBeans.clear();
                    rxTypeBeans = result;
                }else if (type.equals("RX_ITEM_TYPE_CODE")){
                    rxItemTypeBeans.clear();
                    rxItemTypeBeans = result;
                }

            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }
}
