/*
 * Runs the screen where a doctor fills in and sends an electronic drug prescription, in purchase
 * or regular mode, for one consultation identified by the "adviceid" intent extra. Patient details
 * come from the intent. Diagnosis chips are picked from a server search driven by three text
 * fields, and the drug list comes back from a separate editing screen. The medical record and
 * order texts come from sub-screens through onActivityResult. Hospital controls and a check
 * config, fetched at start and applied on the main-thread handler, decide which sections appear
 * and which are required. Sending runs complete(), then a server norm check, then a confirm popup
 * whose callback saves the prescription and chains chat-info lookup, chat-record save and an IM
 * message before opening the chat screen.
 */
package com.obterex.life.drugPurchaseOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.obterex.life.electronicPrescribe.EcUsageDosageActivity;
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
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;

import java.io.Serializable;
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
 * Several popups call back into this activity. The two-argument getSelectContent serves
 * SheetSelectPopup, with type 1 for medical category, 2 for chronic disease and 3 for prescription
 * type. The three-argument overload serves SheetListSelectPopup with the drug row index.
 * getSelectDateTime receives the start time for a drug row. onItemClick receives taps on diagnosis
 * search results, and onSendPres is the confirm popup's send action.
 */
public class PurchasePrescribeActivity extends BaseActivity implements ElctronicConfirmSendPopup.SetSendPresCallBack, BaseQuickAdapter.OnItemClickListener, SheetSelectPopup.SelectSheetBack, CalendarTimeSelectPopup.SelectDateTimeCallBack, SheetListSelectPopup.SelectSheetBack {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;
    @BindView(R.id.ll_user_idcard)
    LinearLayout ll_user_idcard;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.ll_user)
    RelativeLayout ll_user;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_men)
    RadioButton rb_men;
    @BindView(R.id.rb_women)
    RadioButton rb_women;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_addMedicine)
    TextView tv_addMedicine;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.ll_jibing)
    LinearLayout ll_jibing;
    @BindView(R.id.ll_bljl)
    LinearLayout ll_bljl;
    @BindView(R.id.bljl_hint)
    TextView bljl_hint;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.ll_cflb)
    LinearLayout ll_cflb;
    @BindView(R.id.tv_cflb)
    TextView tv_cflb;
    @BindView(R.id.ll_cflb_v)
    LinearLayout ll_cflb_v;
    @BindView(R.id.ll_bzlx)
    LinearLayout ll_bzlx;
    @BindView(R.id.tv_bzlx)
    TextView tv_bzlx;
    @BindView(R.id.ll_yblb)
    LinearLayout ll_yblb;
    @BindView(R.id.tv_yblb)
    TextView tv_yblb;
    @BindView(R.id.ll_valiDays)
    LinearLayout ll_valiDays;
    @BindView(R.id.et_valiDays)
    EditText et_valiDays;

    /**
     * Read in setDoctorpharmacyconfigData to prefill empty record fields, but only when it is
     * non-null.
     */
    private PreAdviceReportBean preAdviceReportBean;

    private ChangeDosePopup changeDosePopup;
    private ExcessPopup excessPopup;
    private HintPopup hintPopup;
    private StockPopup stockPopup;
    private ElctronicConfirmSendPopup confirmSendPopup;
    private SavePresBean savePresBean;
    /**
     * True when the intent carries a complete prescription to reopen; it then skips the draft
     * prompt, and leaving the screen saves no draft.
     */
    private boolean againPres;
    private BianbingNormPopup bianbingNormPopup;
    private CanseePrescriptionPopup canseePrescriptionPopup;
    private BhcaSoftSdkUtils bhcaSoftSdkUtils;
    /**
     * Holds all state being edited and is serialized as the save request. Message 3 may replace
     * this instance with an intent or draft copy, so the adapters are rebound with setNewData
     * after any replacement.
     */
    private EcPrescriptBean prescribeBean = new EcPrescriptBean();
    private String zhenduanCode = "";
    private JibingAdapter jibingAdapter1;
    private String bianbingCode = "";
    private String bianzhengCode = "";
    private SelectPopup selectPopup;
    private ServicePricePopup servicePricePopup;
    private List<PharmBean> totalPharlist = new ArrayList<>();
    private List<PharmBean> pharlist = new ArrayList<>();
    private List<PharmBean> productPharList = new ArrayList<>();
    private MedicListAdapter proMedicListAdapter;

    /**
     * Set by focus changes on the three search fields: "3" for zhenduan, "1" for bianbing and "2"
     * for bianzheng. It is sent as the search type and decides which chip list receives a tapped
     * result.
     */
    private String typecode = "";
    /**
     * Replaced by reference on each search response. onItemClick indexes it by adapter position,
     * so it must stay the same list the adapter shows.
     */
    public List<DiagnoseBean> searchList = new ArrayList<>();
    SearchDiseaseAdapter searchAdapter;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
    private SheetSelectPopup sheetSelectPopup;
    private CalendarTimeSelectPopup calendarTimeSelectPopup;
    private SheetListSelectPopup sheetListSelectPopup;

    /**
     * Starts as an empty bean, so every flag check treats null as off until the server answer or
     * the fallback arrives through message 7.
     */
    private HisControlsBean hisControlsBean = new HisControlsBean();
    private List<MedicalCategoryBean> medicalCategoryBeans;
    private List<ChronicDiseaseBean> chronicDiseaseBeans;

    private int userDoseIndex = 0;
    /**
     * Replaced by the server result or a fresh default before message 8. Its show/write flags
     * choose which diagnosis and record fields are displayed and required.
     */
    private CheckConfigBean checkConfigBean = new CheckConfigBean();
    /**
     * Chooses the title and the kind name passed to the drug editing screen; it defaults to false
     * when the extra is missing.
     */
    private Boolean isPurcase;

    /**
     * Dictionary entries behind the prescription-type picker (RX_TYPE_CODE) and the per-drug
     * item-type picker (RX_ITEM_TYPE_CODE). Both stay empty until ecDictionaryGetList succeeds.
     */
    private List<EcDictionaryBean> rxTypeBeans = new ArrayList<>();
    private List<EcDictionaryBean> rxItemTypeBeans = new ArrayList<>();

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.electronic_prescribe_activity;
    }

    @Override
    protected void initView() {
        // The popups are built once here and reused. Each is anchored on root_view, and the ones
        // given this activity as callback report selections back to it.
        hintPopup = new HintPopup(context, root_view);
        confirmSendPopup = new ElctronicConfirmSendPopup(context, root_view, this);
        setListener();
        initRecyclerview();
        initProductRecyclerView();
        bianbingNormPopup = new BianbingNormPopup(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Search results scroll horizontally as a single row below the field that has focus.
        searchRecycler.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchDiseaseAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        sheetSelectPopup = new SheetSelectPopup(context, root_view, this);
        calendarTimeSelectPopup = new CalendarTimeSelectPopup(context, root_view, this);
        sheetListSelectPopup = new SheetListSelectPopup(context, root_view, this);
    }

    private void initRecyclerview() {
        // Each chip list gets its own ChipsLayoutManager, because a layout manager can be attached
        // to only one RecyclerView.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        zdRecyclerView.setLayoutManager(chipsLayoutManager);
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        // Every adapter starts on the list held by the current prescribeBean, and removals in
        // JibingAdapter act on these same lists.
        jibingAdapter1 = new JibingAdapter(prescribeBean.getDiagnoseRemark(), "zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);

        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        bbRecyclerView.setLayoutManager(chipsLayoutManager1);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter2 = new JibingAdapter(prescribeBean.getDiseaseRemark(), "bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);

        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        bzRecyclerView.setLayoutManager(chipsLayoutManager2);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter3 = new JibingAdapter(prescribeBean.getDialecticalRemark(), "bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);
    }

    private void initProductRecyclerView() {
        LinearLayoutManager chipsLayoutManager = new LinearLayoutManager(context);
        chipsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecyclerView.setLayoutManager(chipsLayoutManager);
        // Only vertical spacing between drug rows is added; the horizontal value is zero.
        productRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(25)));

        // Wraps the bean's drug list directly, so row edits that write into the bean need only
        // notifyDataSetChanged to show up.
        proMedicListAdapter = new MedicListAdapter(prescribeBean.getEcSavePrescriptPatentDrufInfoList());
        productRecyclerView.setAdapter(proMedicListAdapter);
    }


    @Override
    protected void initData() {
        // The hospital id and name are set on the initial bean before the controls request,
        // because getHisControls and doctorpharmacyconfigCheckConfig read the id from it.
        againPres = getIntent().getBooleanExtra("againPres", false);

        prescribeBean.setHospitalId(getIntent().getIntExtra("hospitalid", 0));
        prescribeBean.setHospitalName(getIntent().getStringExtra("hospitalName"));
        isPurcase = getIntent().getBooleanExtra("isPurcase", false);
        getHisControls();
        // Message 3 fills the form one second later. By then the control requests started just
        // above may have answered and shaped the layout.
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * Patient identity fields are shown read-only, and only the phone stays editable for the
     * doctor.
     */
    private void setPrescribeView() {
        et_user_name.setEnabled(false);
        rb_men.setEnabled(false);
        rb_women.setEnabled(false);
        et_age.setEnabled(false);
        et_idCard.setEnabled(false);
        et_phone.setEnabled(true);
    }

    private void setview() {
        if (isPurcase) {
            title.setText(R.string.purchase_order_text5);
        } else {
            title.setText(R.string.purchase_order_text6);
        }

        // Prescription type 1 and kind id 313 are fixed here for every prescription sent from this
        // screen; 313 is also the kind passed to the check-config request.
        prescribeBean.setPrescriptType(1);
        prescribeBean.setKindid(313);
        setPrescribeView();
        // Integer.valueOf requires the "adviceid" extra to be a numeric string, so the caller must
        // always supply it; the patient id below is optional and is parsed only when present.
        prescribeBean.setAdviceId(Integer.valueOf(getIntent().getStringExtra("adviceid")));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("patientid"))) {
            prescribeBean.setPatientId(Integer.parseInt(getIntent().getStringExtra("patientid")));
        }
        //设置患者信息
        et_user_name.setText(getIntent().getStringExtra("patientName"));
        // Sex 0 checks the men button, any other value checks women, and a missing extra (-1)
        // leaves both unchecked. The radio listener then mirrors the choice into the bean.
        if (getIntent().getIntExtra("sex", -1) != -1) {
            if (getIntent().getIntExtra("sex", -1) == 0) {
                rg_sex.check(R.id.rb_men);
            } else {
                rg_sex.check(R.id.rb_women);
            }
        }
        // A month part appears only for children under 12 with a positive month count. For
        // example, age 2 with month 5 shows "2" and "5月", while age 30 shows "30" with the month
        // label hidden.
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
        et_idCard.setTransformationMethod(new AllCapTransformationMethod());
        et_idCard.setText(getIntent().getStringExtra("idCard"));
        // The intent's phone wins, and the bean's phone, for example from a restored draft, is the
        // fallback.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        } else {
            et_phone.setText(prescribeBean.getPhone());
        }
        showJibing();
        setDoctorpharmacyconfig();
        // Tabu and remark are joined, each followed by ";". For example, tabu "x" and remark "y"
        // give "x;y;"; removing ";;" strips doubled separators where a part already ends in ";".
        String tabuText = "";
        if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
            tabuText += prescribeBean.getTabu() + ";";
        }
        if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
            tabuText += prescribeBean.getRemark() + ";";
        }
        tabuText = tabuText.replace(";;", "");
        tv_medical_advice.setText(tabuText);
        // The disease-type row is shown only when a restored bean already carries a disease name.
        // Otherwise getSelectContent shows it after a matching medical category is picked.
        if (!TextUtils.isEmpty(prescribeBean.getOpspDiseName())) {
            ll_bzlx.setVisibility(View.VISIBLE);
            tv_bzlx.setText(prescribeBean.getOpspDiseName());
        }
        if (!TextUtils.isEmpty(prescribeBean.getRxTypeName())) {
            tv_cflb.setText(prescribeBean.getRxTypeName());
        }
        if (!TextUtils.isEmpty(prescribeBean.getValiDays())) {
            et_valiDays.setText(prescribeBean.getValiDays());
        }
        proMedicListAdapter.setNewData(prescribeBean.getEcSavePrescriptPatentDrufInfoList());
        proMedicListAdapter.notifyDataSetChanged();
    }

    /**
     * Bound to the main looper, so network callbacks can post messages here to touch views.
     * onDestroy clears pending messages, and the guard below also drops any message that arrives
     * while the activity is finishing or destroyed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17) && activity.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                // Fills the form. A reopened prescription comes from the "prescribeBean" extra,
                // and otherwise a draft saved by onBackPressed under "ec_prescribe_" plus the
                // advice id can be restored. Restoring replaces the whole bean, including the
                // hospital fields set in initData.
                case 3:
                    if (againPres) {
                        prescribeBean = (EcPrescriptBean) getIntent().getSerializableExtra("prescribeBean");
                        setview();
                    } else {
                        String adviceid = getIntent().getStringExtra("adviceid");
                        if (spUtils.getObjectBean("ec_prescribe_" + adviceid) != null) {
                            // The popup offers the stored draft: affirm loads it into
                            // prescribeBean, and cancel deletes the stored draft. Both paths then
                            // fill the form, so setview runs exactly once either way.
                            selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                                @Override
                                public void affirm() {
                                    prescribeBean = (EcPrescriptBean) spUtils.getObjectBean("ec_prescribe_" + adviceid);
                                    setview();
                                }

                                @Override
                                public void cancle() {
                                    spUtils.putObjectBean("ec_prescribe_" + adviceid, null);
                                    setview();
                                }
                            });
                            selectPopup.setcontent("\u662f\u5426\u2f83\u52a8\u586b\u2f0a\u672a\u7f16\u8f91\u5b8c\u4fe1\u606f", "取消", "确认");
                            selectPopup.noFocusable();
                            selectPopup.showPopupWindow();
                        } else {
                            setview();
                        }
                    }
                    break;
                case 4:
                    totalPharlist.addAll(pharlist);
                    break;
                case 5:
                    totalPharlist.addAll(productPharList);
                    break;
                case 6:
                    proMedicListAdapter.notifyDataSetChanged();
                    scrollview.scrollTo(0, 0);
                    break;
                case 7:
                    // Sent once the hospital controls are known. The outer block for medical
                    // category, prescription type and valid days shows when any one of the three
                    // flags is 1, and each inner row follows its own flag.
                    if ((hisControlsBean.getIsOpenMedicalType() != null && hisControlsBean.getIsOpenMedicalType() == 1) || (hisControlsBean.getIsOpenPrescriptType() != null && hisControlsBean.getIsOpenPrescriptType() == 1) || (hisControlsBean.getIsOpenPrescriptValidDays() != null && hisControlsBean.getIsOpenPrescriptValidDays() == 1)) {
                        ll_cflb_v.setVisibility(View.VISIBLE);
                    } else {
                        ll_cflb_v.setVisibility(View.GONE);
                    }
                    if (hisControlsBean.getIsOpenMedicalType() != null && hisControlsBean.getIsOpenMedicalType() == 1) {
                        ll_yblb.setVisibility(View.VISIBLE);
                    } else {
                        ll_yblb.setVisibility(View.GONE);
                    }
                    if (hisControlsBean.getIsOpenPrescriptType() != null && hisControlsBean.getIsOpenPrescriptType() == 1) {
                        ll_cflb.setVisibility(View.VISIBLE);
                        // The prescription-type picker has data only after this dictionary request
                        // succeeds; until then tapping the row shows a toast.
                        ecDictionaryGetList("RX_TYPE_CODE");
                    } else {
                        ll_cflb.setVisibility(View.GONE);
                    }
                    if (hisControlsBean.getIsOpenPrescriptValidDays() != null && hisControlsBean.getIsOpenPrescriptValidDays() == 1) {
                        ll_valiDays.setVisibility(View.VISIBLE);
                        if (hisControlsBean.getPrescriptValidDays() != null) {
                            // A three-character limit plus the watcher below caps the valid days
                            // at the hospital maximum. With a maximum of 7, typing "30" is
                            // replaced by "7" and the cursor moves to the end. An empty field
                            // fails to parse and is left as is.
                            InputFilter[] filters = {new InputFilter.LengthFilter(3)};
                            et_valiDays.setFilters(filters);
                            et_valiDays.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    try {
                                        if (Integer.parseInt(editable.toString()) > hisControlsBean.getPrescriptValidDays()) {
                                            et_valiDays.setText(hisControlsBean.getPrescriptValidDays() + "");
                                            et_valiDays.setSelection(et_valiDays.getText().length());
                                        }
                                    } catch (NumberFormatException e) {
                                    }
                                }
                            });
                        }
                    } else {
                        ll_valiDays.setVisibility(View.GONE);
                    }
                    // Item-type codes for the drug rows are loaded only when the drug-type flag is
                    // on. That is the same flag under which MedicListAdapter shows the item-type
                    // row and complete() requires it.
                    if (hisControlsBean.getIsOpenPrescriptDrugType() != null && hisControlsBean.getIsOpenPrescriptDrugType() == 1) {
                        ecDictionaryGetList("RX_ITEM_TYPE_CODE");
                    }
                    // The drug rows are redrawn so their item-type and drug-kind rows pick up the
                    // new flags.
                    proMedicListAdapter.notifyDataSetChanged();
                    showJibing();
                    scrollview.scrollTo(0, 0);
                    break;
                // Sent once the check config is known, whether it came from the server or from the
                // default bean.
                case 8:
                    setDoctorpharmacyconfig();
                    break;
                case 9:
                    setDoctorpharmacyconfigData();
                    break;
            }
        }
    };

    private void showJibing() {
        // With the TCM disease flag on, all three chip sections show, and the bianbing and
        // bianzheng hints switch between required and optional by the write flag. With the flag
        // off, only the zhenduan section shows. zhenduan is required in every case, which matches
        // complete().
        if (checkConfigBean != null && checkConfigBean.getDiseaseIsShow() == 1) {
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            ll_zhenduan.setVisibility(View.VISIBLE);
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

            // Rebinding to the bean's current lists is needed after the bean is restored or after
            // getNorm swaps in empty lists; notifyDataSetChanged alone would keep showing the old
            // lists.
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
     * Only when one of the four basic record flags is on does this go on to the fuller check,
     * which also considers auxiliary examination and primary diagnosis. Otherwise the record
     * section stays hidden.
     */
    private void setDoctorpharmacyconfig() {
        showJibing();
        if (checkConfigBean != null && (checkConfigBean.getComplaintIsShow() == 1 || checkConfigBean.getPhysicalCheckIsShow() == 1 || checkConfigBean.getPresentHistoryIsShow() == 1 || checkConfigBean.getPreviousHistoryIsShow() == 1)) {
            setDoctorpharmacyconfigData();
        } else {
            ll_bljl.setVisibility(View.GONE);
        }
    }

    /**
     * Fills empty record fields from the pre-advice report when one is present, then builds the
     * "please complete" prompt from fields that are shown, required and still empty. The Integer
     * flags for auxiliary examination and primary diagnosis are null-checked because they may be
     * absent.
     */
    private void setDoctorpharmacyconfigData() {
        if (checkConfigBean != null && (checkConfigBean.getComplaintIsShow() == 1 || checkConfigBean.getPhysicalCheckIsShow() == 1 || checkConfigBean.getPresentHistoryIsShow() == 1 || checkConfigBean.getPreviousHistoryIsShow() == 1 || (checkConfigBean.getAuxiliaryExaminationShow() != null && checkConfigBean.getAuxiliaryExaminationShow() == 1) || (checkConfigBean.getPrimaryDiagnosisShow() != null && checkConfigBean.getPrimaryDiagnosisShow() == 1))) {
            ll_bljl.setVisibility(View.VISIBLE);
            // Prefill maps the report's content to complaint, its present history to previous
            // history and its previous history to allergy history. A value is taken only when the
            // bean's own field is empty, so edits made by the doctor are never overwritten.
            if (checkConfigBean.getComplaintIsShow() == 1 && TextUtils.isEmpty(prescribeBean.getComplaint()) && preAdviceReportBean != null) {
                prescribeBean.setComplaint(preAdviceReportBean.getContent());
            }
            if (checkConfigBean.getPreviousHistoryIsShow() == 1 && TextUtils.isEmpty(prescribeBean.getPreviousHistory()) && preAdviceReportBean != null) {
                prescribeBean.setPreviousHistory(preAdviceReportBean.getPresentHistory());
            }
            if (checkConfigBean.getAllergyHistoryIsShow() == 1 && TextUtils.isEmpty(prescribeBean.getAllergyHistory()) && preAdviceReportBean != null) {
                prescribeBean.setAllergyHistory(preAdviceReportBean.getPreviousHistory());
            }
            // Each missing label is appended with a "、" separator, and the last possible label has
            // none. For example, missing complaint and onset date give the prompt text plus both
            // labels, the second ending with its separator.
            String hint = "";
            if (checkConfigBean.getComplaintIsShow() == 1 && checkConfigBean.getComplaintIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getComplaint())) {
                hint += "患者主诉、";
            }
            if (checkConfigBean.getPreviousHistoryIsShow() == 1 && checkConfigBean.getPreviousHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPreviousHistory())) {
                hint += "既往史、";
            }
            if (checkConfigBean.getPresentHistoryIsShow() == 1 && checkConfigBean.getPresentHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPresentHistory())) {
                hint += "现病史、";
            }
            if (checkConfigBean.getPhysicalCheckIsShow() == 1 && checkConfigBean.getPhysicalCheckIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPhysicalCheck())) {
                hint += "体格检查、";
            }
            if (checkConfigBean.getHandlingOpinionsIsShow() == 1 && checkConfigBean.getHandlingOpinionsIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getHandlingOpinions())) {
                hint += "处理意见、";
            }
            if (checkConfigBean.getAllergyHistoryIsShow() == 1 && checkConfigBean.getAllergyHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getAllergyHistory())) {
                hint += "过敏史、";
            }
            if (checkConfigBean.getOnsetDateIsShow() == 1 && checkConfigBean.getOnsetDateIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getOnsetDate())) {
                hint += "发病日期、";
            }
            if (checkConfigBean.getAuxiliaryExaminationShow() != null && checkConfigBean.getAuxiliaryExaminationShow() == 1 && checkConfigBean.getAuxiliaryExaminationWrite() != null && checkConfigBean.getAuxiliaryExaminationWrite() == 1 && TextUtils.isEmpty(prescribeBean.getAuxiliaryExamination())) {
                hint += "辅助检查、";
            }
            if (checkConfigBean.getPrimaryDiagnosisShow() != null && checkConfigBean.getPrimaryDiagnosisShow() == 1 && checkConfigBean.getPrimaryDiagnosisWrite() != null && checkConfigBean.getPrimaryDiagnosisWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPrimaryDiagnosis())) {
                hint += "初步诊断";
            }

            if (!TextUtils.isEmpty(hint)) {
                bljl_hint.setText("请补充" + hint);
            } else {
                bljl_hint.setText("");
            }
        } else {
            ll_bljl.setVisibility(View.GONE);
        }
        // The chip sections are refreshed again at the end, since this runs after the record
        // screen returns and after config changes.
        showJibing();
    }

    private void setListener() {
        // While the soft keyboard is up the send button is hidden so it cannot float above the
        // keyboard. Hiding the keyboard also drops any open search results.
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
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The sex codes written here match the mapping used in setview: 0 for men and 1
                // for women.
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
        et_zhenduan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch release the scroll view brings this section to the top. The offset adds
                // the section's top inside ll_jibing to ll_jibing's own top, because getTop is
                // relative to the direct parent. Returning false lets the EditText still take
                // focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int totalY = ll_jibing.getTop() + ll_zhenduan.getTop();
                    scrollview.smoothScrollTo(0, totalY);
                }
                return false;
            }
        });
        et_zhenduan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change starts a search. Clearing the field after a selection also
                // passes through here with empty text, which hides the results.
                getJibing(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_zhenduan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus sets the search type for this field. Losing focus clears the
                // result row, so results from one field are never applied to another.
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
                    int totalY = ll_jibing.getTop() + ll_bianbing.getTop();
                    scrollview.smoothScrollTo(0, totalY);
                }
                return false;
            }
        });
        et_bianbing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getJibing(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_bianzheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int totalY = ll_jibing.getTop() + ll_bianzheng.getTop();
                    scrollview.smoothScrollTo(0, totalY);
                }
                return false;
            }
        });
        // The bianzheng field gets its focus listener further down.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getJibing(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
     * Each entry either opens a picker, whose data must already be loaded, or hands part of the
     * bean to another screen for a result. The request codes 110, 111 and 133 are matched in
     * onActivityResult.
     */
    @OnClick({R.id.back, R.id.tv_send, R.id.tv_addMedicine, R.id.bljl_hint, R.id.tv_medical_advice, R.id.tv_cflb, R.id.tv_bzlx, R.id.tv_yblb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_cflb:
                // The list is filled by ecDictionaryGetList("RX_TYPE_CODE"), which runs only when
                // the hospital enables prescription types. Popup type 3 routes the pick to the
                // rxType branch of getSelectContent.
                if (rxTypeBeans != null && rxTypeBeans.size() != 0) {
                    sheetSelectPopup.setDataContent(getEcDictionaryList(rxTypeBeans), 3);
                    sheetSelectPopup.showPopupWindow(0);
                } else {
                    ToastUtil.showToast("处方类别为空");
                }
                break;
            case R.id.tv_bzlx:
                // The disease-type query needs both the id card and name fields to hold text. The
                // query itself still reads the id card from the intent.
                if (!TextUtils.isEmpty(et_idCard.getText().toString()) && !TextUtils.isEmpty(et_user_name.getText().toString())) {
                    queryChronicDisease();
                } else {
                    ToastUtil.showToast("请完善用户身份证和姓名");
                }
                break;
            case R.id.tv_yblb:
                // Filled by queryMedicalCategory, which runs only when the hospital enables
                // medical types; popup type 1 routes the pick back.
                if (medicalCategoryBeans != null && medicalCategoryBeans.size() != 0) {
                    sheetSelectPopup.setDataContent(getMedicalCategoryList(medicalCategoryBeans), 1);
                    sheetSelectPopup.showPopupWindow(0);
                } else {
                    ToastUtil.showToast("医保类别为空");
                }
                break;
            case R.id.bljl_hint:
                toDiagnosticRecordActivity();
                break;
            case R.id.tv_medical_advice:
                toDoctorRemindActivity();
                break;
            case R.id.tv_send:
                complete();
                break;
            case R.id.tv_addMedicine:
                // Without a hospital id the tap does nothing. The current drugs are converted to
                // EcMedicineBean so the editing screen starts from them, and its result under 111
                // replaces the whole list.
                if (prescribeBean.getHospitalId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pharName", prescribeBean.getHospitalName());
                    if (isPurcase) {
                        bundle.putString("kindName", "双通道药品");
                    } else {
                        bundle.putString("kindName", "西药");
                    }
                    bundle.putSerializable("medicineList", (Serializable) presTomedicine());
                    bundle.putInt("hospitalid", prescribeBean.getHospitalId());
                    readyGoForResult(PurchaseMedicineEditActivity.class, 111, bundle);
                }
                break;
        }
    }

    /**
     * Copies the nine record fields into a DiagnosticRecordBean together with the check config, so
     * the record screen can show and require the same fields. Request 133 writes all nine back.
     */
    private void toDiagnosticRecordActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("isEdit", 1);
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
     * Passes tabu, eating time and remark; request 110 returns all three and rebuilds the advice
     * text.
     */
    private void toDoctorRemindActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("iswithin", 0);
        bundle.putString("tabu", prescribeBean.getTabu());
        bundle.putString("eattime", prescribeBean.getEattime());
        bundle.putString("remark", prescribeBean.getRemark());
        readyGoForResult(DoctorRemindActivity.class, 110, bundle);
    }

    private boolean isInputComplete(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            Editable editable = editText.getText();
            String text = editable != null ? editable.toString() : "";

            // 检查文本是否为空
            if (text.isEmpty()) {
                return false;
            }

            // 检查文本是否全为中文字符
            if (text.matches("^[\\u4e00-\\u9fa5]+$")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Empty text clears and hides the results without a request. Otherwise the search uses the
     * current typecode and hospital id, and a failed search leaves the earlier results in place.
     */
    private void getJibing(String content) {
        if (TextUtils.isEmpty(content)) {
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
            return;
        }

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcDiagnoseData(content, typecode, 1, prescribeBean.getHospitalId(), 2), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> obj) {
                if (obj.size() == 0) {
                    searchRecycler.setVisibility(View.GONE);
                } else {
                    searchRecycler.setVisibility(View.VISIBLE);
                }
                // The response list becomes searchList itself, so a position tapped in the adapter
                // indexes the same data in onItemClick.
                searchList = obj;
                searchAdapter.setNewData(searchList);
                searchAdapter.notifyDataSetChanged();
                // Scrolling back to the first result is posted so that it runs after the adapter
                // has handled the new data.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        searchRecycler.scrollToPosition(0);
                    }
                }, 0);
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    private void getHisControls() {
        // Without a hospital id both configs fall back to defaults and messages 7 and 8 are sent
        // at once, so the layout still settles with every optional section hidden.
        if (prescribeBean.getHospitalId() == null || prescribeBean.getHospitalId() == 0) {
            hisControlsBean = new HisControlsBean();
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(7);
            handler.sendEmptyMessage(8);
        } else {
            // The check config is requested alongside the hospital controls, and each answer posts
            // its own message, so 7 and 8 can arrive in either order.
            doctorpharmacyconfigCheckConfig();
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHisControls(prescribeBean.getHospitalId() + ""), new RequestCallBack<HisControlsBean>(false) {
                @Override
                protected void onSuccess(HisControlsBean obj) {
                    hisControlsBean = obj;
                    // Medical categories are fetched only when the hospital enables them. The
                    // picker toasts until this request answers.
                    if (hisControlsBean.getIsOpenMedicalType() != null && hisControlsBean.getIsOpenMedicalType() == 1) {
                        queryMedicalCategory();
                    }
                    handler.sendEmptyMessage(7);
                }

                @Override
                protected void onFailed(String msg) {
                    // A failed request falls back to an empty controls bean and still sends
                    // message 7, which hides the optional sections.
                    hisControlsBean = new HisControlsBean();
                    handler.sendEmptyMessage(7);
                }
            });
        }
    }

    private void doctorpharmacyconfigCheckConfig() {
        if (prescribeBean.getHospitalId() == null || prescribeBean.getHospitalId() == 0) {
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(8);
        } else {
            // The kind id matches the one setview puts on the bean. On failure a default bean is
            // used, so the screen always receives message 8.
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorpharmacyconfigCheckConfig(prescribeBean.getHospitalId(), 313), new RequestCallBack<CheckConfigBean>(false) {
                @Override
                protected void onSuccess(CheckConfigBean obj) {
                    checkConfigBean = obj;
                    handler.sendEmptyMessage(8);
                }

                @Override
                protected void onFailed(String msg) {
                    checkConfigBean = new CheckConfigBean();
                    handler.sendEmptyMessage(8);
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and the first failure stops, with a toast and either focus, a
     * scroll or a sub-screen. The order is: phone, diagnoses, record fields, drugs and their
     * per-row fields, advice, medical type, prescription type, valid days. Only when all pass does
     * getNorm run.
     */
    private void complete() {
        // The phone is optional, but a non-empty value must pass the mobile format check.
        if (!TextUtils.isEmpty(et_phone.getPhoneText())) {
            if (!Util.isMoblieValid(et_phone.getPhoneText())) {
                ToastUtil.showToast("请输入正确的手机号码");
                Util.showSoftInputFromWindow(context, et_phone);
                return;
            }
        }
        if (prescribeBean.getDiagnoseRemark() == null || prescribeBean.getDiagnoseRemark().size() <= 0) {
            ToastUtil.showToast("请填写西医疾病！");
            Util.showSoftInputFromWindow(context, et_zhenduan);
            return;
        }
        // When TCM diseases are shown and required, both lists must be non-empty and equal in
        // length. For example, two bianbing chips with one bianzheng chip are rejected.
        if (checkConfigBean != null && checkConfigBean.getDiseaseIsShow() == 1 && checkConfigBean.getDiseaseIsWrite() == 1) {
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
            if (prescribeBean.getDiseaseRemark().size() != prescribeBean.getDialecticalRemark().size()) {
                ToastUtil.showToast("中医疾病和中医证型数量不一致");
                scrollview.smoothScrollTo(0, ll_bianzheng.getTop());
                return;
            }
        }
        // Each required and empty record field opens the record screen so the doctor can fill it
        // in; the same toast is used for all of them.
        if (checkConfigBean != null && checkConfigBean.getComplaintIsShow() == 1 && checkConfigBean.getComplaintIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getComplaint())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getPreviousHistoryIsShow() == 1 && checkConfigBean.getPreviousHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPreviousHistory())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getPresentHistoryIsShow() == 1 && checkConfigBean.getPresentHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPresentHistory())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getPhysicalCheckIsShow() == 1 && checkConfigBean.getPhysicalCheckIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPhysicalCheck())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getHandlingOpinionsIsShow() == 1 && checkConfigBean.getHandlingOpinionsIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getHandlingOpinions())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getAllergyHistoryIsShow() == 1 && checkConfigBean.getAllergyHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getAllergyHistory())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getOnsetDateIsShow() == 1 && checkConfigBean.getOnsetDateIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getOnsetDate())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getAuxiliaryExaminationShow() != null && checkConfigBean.getAuxiliaryExaminationShow() == 1 && checkConfigBean.getAuxiliaryExaminationWrite() != null && checkConfigBean.getAuxiliaryExaminationWrite() == 1 && TextUtils.isEmpty(prescribeBean.getAuxiliaryExamination())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (checkConfigBean != null && checkConfigBean.getPrimaryDiagnosisShow() != null && checkConfigBean.getPrimaryDiagnosisShow() == 1 && checkConfigBean.getPrimaryDiagnosisWrite() != null && checkConfigBean.getPrimaryDiagnosisWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPrimaryDiagnosis())) {
            ToastUtil.showToast("请您完善患者病历记录再提交订单。");
            toDiagnosticRecordActivity();
            return;
        }
        if (prescribeBean.getEcSavePrescriptPatentDrufInfoList() == null || prescribeBean.getEcSavePrescriptPatentDrufInfoList().size() <= 0) {
            ToastUtil.showToast("请添加药材");
            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
            return;
        }

        // Rows are validated on their EcMedicineBean copies, so only properties copied by the
        // strict mapping are checked here.
        List<EcMedicineBean> ecMedicineBeans = presTomedicine();
        for (int i = 0; i < ecMedicineBeans.size(); i++) {
            if (ecMedicineBeans.get(i).getAdministrationRouteId() == null) {
                ToastUtil.showToast("请输入给药途径");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (ecMedicineBeans.get(i).getDiagnosisAndFrequencyId() == null) {
                ToastUtil.showToast("请输入频率");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (TextUtils.isEmpty(ecMedicineBeans.get(i).getStartTime())) {
                ToastUtil.showToast("请选择用药开始时间");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (TextUtils.isEmpty(ecMedicineBeans.get(i).getDosageCounts())) {
                ToastUtil.showToast("请输入用量");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (ecMedicineBeans.get(i).getUseMedicationDay() == null) {
                ToastUtil.showToast("请输入用药天数");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            // The item-type code is required under the drug-type flag, and the drug-type code
            // under the drug-kind flag. In the adapter, each of these rows is shown under the
            // same flag.
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugType() != null && hisControlsBean.getIsOpenPrescriptDrugType() == 1 && TextUtils.isEmpty(ecMedicineBeans.get(i).getRxItemTypeCode())) {
                ToastUtil.showToast("请选择项目分类");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugKind() != null && hisControlsBean.getIsOpenPrescriptDrugKind() == 1 && TextUtils.isEmpty(ecMedicineBeans.get(i).getMednTypeCode())) {
                ToastUtil.showToast("请选择药物类别");
                scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                return;
            }
        }
        // The advice text shown on screen is checked, not the bean fields, so tabu, eating time or
        // remark alone is enough.
        if (TextUtils.isEmpty(tv_medical_advice.getText().toString().trim())) {
            ToastUtil.showToast("请填写医嘱及用法");
            toDoctorRemindActivity();
            return;
        }
        if (hisControlsBean != null && hisControlsBean.getIsOpenMedicalType() != null && hisControlsBean.getIsOpenMedicalType() == 1) {
            if (TextUtils.isEmpty(prescribeBean.getMedTypeName())) {
                ToastUtil.showToast("请选择医保类别");
                scrollview.smoothScrollTo(0, ll_cflb_v.getTop());
                return;
            }
            // For the two medical-type codes listed here, a chronic disease type must also be
            // chosen; these are the same codes for which getSelectContent shows the disease-type
            // row.
            if (prescribeBean.getMedicalType() != null && (Integer.valueOf(prescribeBean.getMedicalType()) == 10225 || Integer.valueOf(prescribeBean.getMedicalType()) == 10226) && TextUtils.isEmpty(prescribeBean.getOpspDiseName())) {
                ToastUtil.showToast("请选择病种类型");
                scrollview.smoothScrollTo(0, ll_cflb_v.getTop());
                return;
            }
        }
        if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptType() != null && hisControlsBean.getIsOpenPrescriptType() == 1 && TextUtils.isEmpty(prescribeBean.getRxTypeCode())) {
            ToastUtil.showToast("请选择处方类别");
            scrollview.smoothScrollTo(0, ll_cflb_v.getTop());
            return;
        }
        // Valid days are copied into the bean only here, just before sending, so the field's value
        // reaches the request only through this step.
        if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptValidDays() != null && hisControlsBean.getIsOpenPrescriptValidDays() == 1) {
            if (TextUtils.isEmpty(et_valiDays.getText().toString())) {
                ToastUtil.showToast("请输入有效天数");
                Util.showSoftInputFromWindow(context, et_valiDays);
                return;
            } else {
                prescribeBean.setValiDays(et_valiDays.getText().toString());
            }
        }
        getNorm();
    }

    //校验诊断、疾病、证型是否规范，全部规范才弹出确认发送
    private void getNorm() {
        Map map = new HashMap();
        map.put("hospitalId", prescribeBean.getHospitalId());
        map.put("type", 1);
        map.put("diagnoseRemarkList", prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", prescribeBean.getDialecticalRemark());

        String json = GsonUtil.parseMapToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The response lists the submitted entries the server flags for each category. If all
        // three lists are empty the confirm popup opens.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcNormDisease(body), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean obj) {
                if (obj.getDiagnoseRemarkList().size() <= 0 && obj.getDiseaseRemarkList().size() <= 0 && obj.getDialecticalRemarkList().size() <= 0) {
                    confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                    confirmSendPopup.showPopupWindow();
                } else {
                    // A category with any flagged entry has its whole list replaced by an empty
                    // one, not just the flagged names. For example, diagnoses ["a","b"] with "b"
                    // flagged leave no diagnoses, and the doctor must pick them again before
                    // sending.
                    if (obj.getDiagnoseRemarkList().size() > 0) {
                        prescribeBean.setDiagnoseRemark(new ArrayList<>());
                    }
                    if (obj.getDiseaseRemarkList().size() > 0) {
                        prescribeBean.setDiseaseRemark(new ArrayList<>());
                    }
                    if (obj.getDialecticalRemarkList().size() > 0) {
                        prescribeBean.setDialecticalRemark(new ArrayList<>());
                    }
                    showJibing();
                }
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    private void uploadDisgonse() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().uploadDisgnose(String.valueOf(prescribeBean.getAdviceId()), zhenduanCode, prescribeBean.getDiagnoseRemark().get(0), "", "", "", ""), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object obj) {
                confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                confirmSendPopup.showPopupWindow();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    /**
     * The stored "TempHerbsData" object is cleared before the whole bean goes out as JSON. The
     * loading indicator shown by onSendPres stays up through the save and the chat chain that
     * follows.
     */
    private void requestPres() {
        spUtils.putObjectBean("TempHerbsData", null);
        String prescribeJson = GsonUtil.parseBeanToJson(prescribeBean);
        RequestBody prescribe = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), prescribeJson);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveEcDrupPrescribe(prescribe), new RequestCallBack<SavePresBean>() {
            @Override
            protected void onSuccess(SavePresBean obj) {
                // After a successful save the draft for this advice id is deleted so it is not
                // offered again.
                spUtils.putObjectBean("ec_prescribe_" + prescribeBean.getAdviceId(), null);
                ToastUtil.showToast("开方成功");
                getChatInfo(obj);
            }

            @Override
            protected void onFailed(String msg) {
                // On failure the popup's send action is enabled again so the doctor can retry.
                confirmSendPopup.setCanSend();
                loadingDismiss();
            }
        });
    }

    @Override
    public void onSendPres() {
        loadingShow();
        requestPres();
    }

    /**
     * Binds one drug row. Every editor writes straight into the bean's drug list at the row's
     * current layout position, and pickers that open other screens pass that position as itemIndex
     * so the result lands on the same row.
     */
    private class MedicListAdapter extends BaseQuickAdapter<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO, BaseViewHolder> {
        public MedicListAdapter(List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> data) {
            super(R.layout.item_electronic_product_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO item) {
            helper.setText(R.id.tv_name, item.getDrugMedicareName());
            // Quantity and pack unit are joined without a space; for example 2 and "box" show as
            // "2box".
            helper.setText(R.id.tv_num, item.getNum() + item.getPackUnitTitle());
            helper.setText(R.id.et_drugDosageForm, item.getDrugDosageForm());
            helper.setText(R.id.tv_factory, item.getFactory());
            helper.setText(R.id.tv_drugSpec, item.getDrugSpec());
            EditText et_drugDosageForm = helper.getView(R.id.et_drugDosageForm);
            et_drugDosageForm.setText(item.getDrugDosageForm());

            helper.setText(R.id.tv_new_packageConversionUnit, item.getLeastUnitTitle());

            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            // Recycled views keep their old watcher, so it is removed before setText. Otherwise
            // filling the field would fire a watcher from another row and overwrite that row's
            // dosage.
            Util.clearWatcher(et_new_dosageCounts);
            Util.setEditDigits(et_new_dosageCounts, 3);
            et_new_dosageCounts.setText(item.getDosageCounts());
            et_new_dosageCounts.addTextChangedListener(Util.tagWatcher(et_new_dosageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The position is read when the text changes rather than when the row was
                    // bound, so the write reaches the right item even after the list shifts.
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(helper.getLayoutPosition()).setDosageCounts(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            }));
            TextView et_yfyl = helper.getView(R.id.et_yfyl);
            if (item.getAdministrationRouteName() != null && !TextUtils.isEmpty(item.getAdministrationRouteName())) {
                et_yfyl.setText(item.getAdministrationRouteName());
            } else {
                et_yfyl.setText("");
            }
            // Route picking reuses EcUsageDosageActivity with page type 1 and request 135;
            // frequency uses page type 2 with 136, and drug kind uses page type 3 with 146.
            et_yfyl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", prescribeBean.getHospitalId() + "");
                    bundle.putInt("pageType", 1);
                    bundle.putInt("itemIndex", helper.getLayoutPosition());
                    readyGoForResult(EcUsageDosageActivity.class, 135, bundle);
                }
            });
            TextView et_pl = helper.getView(R.id.et_pl);
            if (item.getDiagnosisAndFrequencyName() != null && !TextUtils.isEmpty(item.getDiagnosisAndFrequencyName())) {
                et_pl.setText(item.getDiagnosisAndFrequencyName());
            } else {
                et_pl.setText("");
            }
            et_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", prescribeBean.getHospitalId() + "");
                    bundle.putInt("pageType", 2);
                    bundle.putInt("itemIndex", helper.getLayoutPosition());
                    readyGoForResult(EcUsageDosageActivity.class, 136, bundle);
                }
            });
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);
            Util.clearWatcher(et_new_usageCounts);
            if (item.getUseMedicationDay() != null) {
                et_new_usageCounts.setText(item.getUseMedicationDay() + "");
            } else {
                et_new_usageCounts.setText("");
            }
            et_new_usageCounts.addTextChangedListener(Util.tagWatcher(et_new_usageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // An emptied field leaves the last number in the bean, because only non-empty
                    // text is parsed.
                    if (TextUtils.isEmpty(charSequence)) {
                        return;
                    }
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(helper.getLayoutPosition()).setUseMedicationDay(Integer.valueOf(charSequence + ""));
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            }));
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(item.getStartTime());
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup keeps the row index and hands it back through getSelectDateTime.
                    calendarTimeSelectPopup.setIndex(helper.getLayoutPosition());
                    calendarTimeSelectPopup.showPopupWindow();
                }
            });
            LinearLayout ll_rxItemType = helper.getView(R.id.ll_rxItemType);
            TextView tv_rxItemType = helper.getView(R.id.tv_rxItemType);
            // The item-type row follows the drug-type flag and the drug-kind row below follows the
            // drug-kind flag, as complete() requires. Both read the controls bean at bind time,
            // which is why message 7 redraws the list.
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugType() != null && hisControlsBean.getIsOpenPrescriptDrugType() == 1) {
                ll_rxItemType.setVisibility(View.VISIBLE);
            } else {
                ll_rxItemType.setVisibility(View.GONE);
            }
            tv_rxItemType.setText(item.getRxItemTypeName());
            tv_rxItemType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rxItemTypeBeans != null && rxItemTypeBeans.size() != 0) {
                        // The third argument is the row index, which SheetListSelectPopup returns
                        // to the three-argument getSelectContent.
                        sheetListSelectPopup.setDataContent(getEcDictionaryList(rxItemTypeBeans), 1, helper.getLayoutPosition());
                        sheetListSelectPopup.showPopupWindow(0);
                    } else {
                        ToastUtil.showToast("项目分类为空");
                    }
                }
            });
            LinearLayout ll_mednType = helper.getView(R.id.ll_mednType);
            TextView tv_mednType = helper.getView(R.id.tv_mednType);
            if (hisControlsBean != null && hisControlsBean.getIsOpenPrescriptDrugKind() != null && hisControlsBean.getIsOpenPrescriptDrugKind() == 1) {
                ll_mednType.setVisibility(View.VISIBLE);
            } else {
                ll_mednType.setVisibility(View.GONE);
            }
            tv_mednType.setText(item.getMednTypeName());
            tv_mednType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", prescribeBean.getHospitalId() + "");
                    bundle.putInt("pageType", 3);
                    bundle.putInt("itemIndex", helper.getLayoutPosition());
                    readyGoForResult(EcUsageDosageActivity.class, 146, bundle);
                }
            });
        }
    }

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
            if (item.getIslack() == 0) {
                if (item.getIssock() == 1) {
                    helper.setGone(R.id.tv_deletion, true);
                    helper.setText(R.id.tv_deletion, "缺库存");
                    tv_amount.setTextColor(getResources().getColor(R.color.color_fb3840));
                    helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_fb3840));
                } else {
                    helper.setGone(R.id.tv_deletion, false);
                }
            } else if (item.getIslack() == 1) {
                helper.setGone(R.id.tv_deletion, true);
                helper.setText(R.id.tv_deletion, "缺药");
                tv_amount.setTextColor(getResources().getColor(R.color.color_fb3840));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_fb3840));
            } else if (item.getIslack() == 2) {
                helper.setGone(R.id.tv_deletion, true);
                helper.setText(R.id.tv_deletion, "缺规格");
            }
        }
    }

    /**
     * Applies results from the sub-screens by request code and then refreshes whatever shows that
     * data. Codes 135, 136 and 146 target one drug row through the returned itemIndex, which
     * defaults to 0 when the extra is missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110:
                if (resultCode == RESULT_OK && data != null) {
                    prescribeBean.setTabu(data.getStringExtra("tabu"));
                    prescribeBean.setEattime(data.getStringExtra("eattime"));
                    prescribeBean.setRemark(data.getStringExtra("remark"));
                    // Unlike setview, this text also includes the eating time between tabu and
                    // remark, using the same separator handling.
                    String tabuText = "";
                    if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
                        tabuText += prescribeBean.getTabu() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
                        tabuText += prescribeBean.getEattime() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
                        tabuText += prescribeBean.getRemark() + ";";
                    }
                    tabuText = tabuText.replace(";;", "");
                    tv_medical_advice.setText(tabuText);
                }
                break;
            case 111:
                if (resultCode == RESULT_OK && data != null) {
                    List<EcMedicineBean> ecMedicineBeans = (List<EcMedicineBean>) data.getSerializableExtra("medicineList");
                    // The editing screen's list replaces the prescription's drug list wholesale,
                    // so per-row values survive only if they come back in the returned beans.
                    prescribeBean.setEcSavePrescriptPatentDrufInfoList(medicineTopres(ecMedicineBeans));
                    proMedicListAdapter.setNewData(prescribeBean.getEcSavePrescriptPatentDrufInfoList());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 133:
                if (resultCode == RESULT_OK && data != null) {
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
                    setDoctorpharmacyconfig();
                }
                break;
            case 135:
                if (resultCode == RESULT_OK && data != null) {
                    DiagnoseBean bean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setAdministrationRouteName(bean.getTitle());
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setAdministrationRouteId(bean.getId());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 136:
                if (resultCode == RESULT_OK && data != null) {
                    DiagnoseBean bean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setDiagnosisAndFrequencyName(bean.getTitle());
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setDiagnosisAndFrequencyId(bean.getId());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 145:
                if (resultCode == RESULT_OK) {
                    // Copies eight fields from a MedicalRecordBean; the onset date is not among
                    // them. It then refreshes the record prompt.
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
            case 146:
                if (resultCode == RESULT_OK && data != null) {
                    DiagnoseBean bean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setMednTypeName(bean.getTitle());
                    prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setMednTypeCode(String.valueOf(bean.getId()));
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Each drug DTO is copied into a new EcMedicineBean with ModelMapper's strict matching, so
     * only properties whose names match exactly are filled and others keep their defaults. A null
     * or empty list gives an empty list.
     */
    private List<EcMedicineBean> presTomedicine() {
        List<EcMedicineBean> ecMedicineBeans = new ArrayList<>();
        List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> ecSavePrescriptPatentDrufInfoListDTOS = prescribeBean.getEcSavePrescriptPatentDrufInfoList();
        if (ecSavePrescriptPatentDrufInfoListDTOS != null && ecSavePrescriptPatentDrufInfoListDTOS.size() > 0) {
            for (int i = 0; i < ecSavePrescriptPatentDrufInfoListDTOS.size(); i++) {
                ModelMapper modelMapper = new ModelMapper();
                modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
                ecMedicineBeans.add(modelMapper.map(ecSavePrescriptPatentDrufInfoListDTOS.get(i), EcMedicineBean.class));
            }
        }
        return ecMedicineBeans;
    }

    /**
     * The reverse of presTomedicine, used for the list the editing screen returns, again with
     * strict matching for each item.
     */
    private List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> medicineTopres(List<EcMedicineBean> medicineBeans) {
        List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> PrescriptBeans = new ArrayList<>();
        for (int i = 0; i < medicineBeans.size(); i++) {
            EcMedicineBean medicineBean = medicineBeans.get(i);
            ModelMapper modelMapper = new ModelMapper();
            modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
            PrescriptBeans.add(modelMapper.map(medicineBean, EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO.class));
        }
        return PrescriptBeans;
    }


    private void jibing_yanzheng() {
        Map map = new HashMap();
        map.put("hospitalId", prescribeBean.getHospitalId());
        map.put("type", 1);
        map.put("diagnoseRemarkList", prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", prescribeBean.getDialecticalRemark());

        String json = GsonUtil.parseMapToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcNormDisease(body), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean obj) {
                if (obj.getDiagnoseRemarkList().size() > 0) {
                    prescribeBean.setDiagnoseRemark(new ArrayList<>());
                }
                if (obj.getDiseaseRemarkList().size() > 0) {
                    prescribeBean.setDiseaseRemark(new ArrayList<>());
                }
                if (obj.getDialecticalRemarkList().size() > 0) {
                    prescribeBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on search results are handled here. The typecode set by the focused field
        // picks the target list, and a title already in that list is refused with a toast.
        if (adapter.equals(searchAdapter)) {
            DiagnoseBean searchBean = searchList.get(position);
            if (typecode.equals("1")) {
                if (prescribeBean.getDiseaseRemark().contains(searchBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiseaseRemark().add(searchBean.getTitle());
                    jibingAdapter2.notifyDataSetChanged();
                    // Clearing the field fires its watcher with empty text, which also hides the
                    // results before the explicit clear below.
                    et_bianbing.setText("");
                    Util.HideSoftKeyboard(context, et_bianbing);
                }
            } else if (typecode.equals("2")) {
                if (prescribeBean.getDialecticalRemark().contains(searchBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDialecticalRemark().add(searchBean.getTitle());
                    jibingAdapter3.notifyDataSetChanged();
                    et_bianzheng.setText("");
                    Util.HideSoftKeyboard(context, et_bianzheng);
                }
            } else if (typecode.equals("3")) {
                if (prescribeBean.getDiagnoseRemark().contains(searchBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiagnoseRemark().add(searchBean.getTitle());
                    jibingAdapter1.notifyDataSetChanged();
                    et_zhenduan.setText("");
                    Util.HideSoftKeyboard(context, et_zhenduan);
                }
            }
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSelectContent(int position, int type) {
        // The position indexes the same list the popup titles were built from, in the same order.
        // Type 1 also shows or hides the disease-type row by the category's medical type and
        // stores its code and name.
        if (type == 1) {
            MedicalCategoryBean medicalCategoryBean = medicalCategoryBeans.get(position);
            tv_yblb.setText(medicalCategoryBean.getTitle());
            if (medicalCategoryBean.getMedicalType() != null && (medicalCategoryBean.getMedicalType() == 10225 || medicalCategoryBean.getMedicalType() == 10226)) {
                ll_bzlx.setVisibility(View.VISIBLE);
            } else {
                ll_bzlx.setVisibility(View.GONE);
            }
            prescribeBean.setMedicalType(medicalCategoryBean.getMedicalType());
            prescribeBean.setMedTypeName(medicalCategoryBean.getTitle());
            prescribeBean.setMedType(String.valueOf(medicalCategoryBean.getCode()));
        } else if (type == 2) {
            ChronicDiseaseBean chronicDiseaseBean = chronicDiseaseBeans.get(position);
            tv_bzlx.setText(chronicDiseaseBean.getOpsp_dise_name());
            prescribeBean.setOpspDiseCode(chronicDiseaseBean.getOpsp_dise_code());
            prescribeBean.setOpspDiseName(chronicDiseaseBean.getOpsp_dise_name());
        } else if (type == 3) {
            EcDictionaryBean rxTypeBean = rxTypeBeans.get(position);
            tv_cflb.setText(rxTypeBean.getTitle());
            // The dictionary keycode is stored as a string code next to its title.
            prescribeBean.setRxTypeCode(String.valueOf(rxTypeBean.getKeycode()));
            prescribeBean.setRxTypeName(rxTypeBean.getTitle());
        }
    }

    @Override
    public void getSelectDateTime(String result, Integer index) {
        // The index is the row set on the calendar popup when the row's time field was tapped.
        prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(index).setStartTime(result);
        proMedicListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSelectContent(int position, int type, Integer itemIndex) {
        // The position indexes rxItemTypeBeans, from which the popup titles were built, and
        // itemIndex selects the drug row.
        EcDictionaryBean rxItemTypeBean = rxItemTypeBeans.get(position);
        prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setRxItemTypeCode(String.valueOf(rxItemTypeBean.getKeycode()));
        prescribeBean.getEcSavePrescriptPatentDrufInfoList().get(itemIndex).setRxItemTypeName(rxItemTypeBean.getTitle());
        proMedicListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one chip list. The type string decides which of the bean's lists the close button
     * removes from. Since duplicates are refused on add, remove(item) drops the only match, and
     * showJibing then rebinds all three lists.
     */
    private class JibingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String type;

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

    private class DiagnosepopupAdapter extends BaseQuickAdapter<DiagnoseBean, BaseViewHolder> {
        public DiagnosepopupAdapter(List<DiagnoseBean> data) {
            super(R.layout.item_diagnose_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiagnoseBean item) {
            helper.setText(R.id.tv_content, item.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // A draft is saved only for a new prescription that has at least one drug or chip, under
        // the advice id key that message 3 checks next time. In other cases any earlier draft is
        // left untouched.
        if (!againPres) {
            if (prescribeBean != null && (prescribeBean.getEcSavePrescriptPatentDrufInfoList().size() > 0 || prescribeBean.getDiseaseRemark().size() > 0 || prescribeBean.getDiagnoseRemark().size() > 0 || prescribeBean.getDialecticalRemark().size() > 0)) {
                spUtils.putObjectBean("ec_prescribe_" + prescribeBean.getAdviceId(), prescribeBean);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages, including the delayed form fill, so nothing reaches views
        // after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs after a successful save. The chat info supplies the order number needed for the chat
     * record, and a failure only dismisses the loading indicator, leaving the prescription saved.
     */
    protected void getChatInfo(SavePresBean savePresBean) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getChatInfo(String.valueOf(prescribeBean.getAdviceId())), new RequestCallBack<ChatInfoBean>() {
            @Override
            protected void onSuccess(ChatInfoBean obj) {
                sendPresMessage(savePresBean.getTitle(), savePresBean.getDiagnose(), savePresBean.getId(), savePresBean.getDate(), obj, savePresBean.getAgeDescribe());
            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
            }
        });
    }

    //发送处方消息
    private void sendPresMessage(String title, String diagnose, String id, String date, ChatInfoBean chatInfoBean, String ageDescribe) {
        Log.d("sendPresMessage", "sendPresMessage: " + getIntent().getStringExtra("imname"));
        // The message body is "ec" and the receiver is the "imname" extra. The patient's sex is
        // copied from the intent as text, giving "-1" when the extra is absent.
        EMMessage message = EMMessage.createTxtSendMessage("ec", getIntent().getStringExtra("imname"));
        message.setAttribute("type", "ec");
        message.setAttribute("text", "");
        ChatListBean.ExtBean.EcPresBean presBean = new ChatListBean.ExtBean.EcPresBean();
        presBean.setId(id);
        presBean.setPrescripttype(1);
        presBean.setPresName(title);
        presBean.setDiagnose(diagnose);
        presBean.setPatName(getIntent().getStringExtra("patientName"));
        presBean.setAgeDescribe(ageDescribe);
        presBean.setPatSex("" + getIntent().getIntExtra("sex", -1));
        presBean.setTime(date);
        try {
            // Empty image, audio and regular-prescription beans are attached next to the filled
            // EcPresBean. A JSON failure is only printed, and the message is still saved and sent.
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.PresBean())));
            message.setAttribute("EcPresBean", new JSONObject(GsonUtil.parseBeanToJson(presBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        saveChatContent(ChatHelper.praseChatlistbean(message, chatInfoBean, "0", "0"), message, chatInfoBean);
    }

    //保存聊天记录
    private void saveChatContent(ChatListBean bean, EMMessage message, ChatInfoBean chatInfoBean) {
        // The message's id is stored with the chat record. The IM send happens only after the
        // server accepts the record, so a failed save sends nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("adviceid", prescribeBean.getAdviceId());
        map.put("content", bean.getContent());
        map.put("doctorid", bean.getDoctorid());
        map.put("ext", bean.getExt());
        map.put("msgtype", bean.getMsgtype());
        map.put("orderno", chatInfoBean.getOrderno());
        map.put("patientid", prescribeBean.getPatientId());
        map.put("typecode", bean.getTypecode());
        map.put("msgId", message.getMsgId());
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveChatContent(map), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object obj) {
                sendHXMessage(message);
            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
            }
        });
    }

    private void sendHXMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                loadingDismiss();
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", String.valueOf(prescribeBean.getAdviceId()));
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

    private void queryMedicalCategory() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryEcMedicalCategory(String.valueOf(prescribeBean.getHospitalId())), new RequestCallBack<List<MedicalCategoryBean>>() {
            @Override
            protected void onSuccess(List<MedicalCategoryBean> obj) {
                // A failed request leaves the list null, and the picker then shows its empty
                // toast.
                medicalCategoryBeans = obj;
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    private void queryChronicDisease() {
        // The id card comes from the intent, while the name comes from the field. An empty answer
        // shows a toast, and otherwise the picker opens with type 2.
        String idCard = getIntent().getStringExtra("idCard");
        String name = et_user_name.getText().toString().trim();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryChronicDisease(idCard, name, String.valueOf(prescribeBean.getHospitalId())), new RequestCallBack<List<ChronicDiseaseBean>>(context) {
            @Override
            protected void onSuccess(List<ChronicDiseaseBean> obj) {
                chronicDiseaseBeans = obj;
                if (chronicDiseaseBeans == null || obj.size() == 0) {
                    ToastUtil.showToast("请更换处方类别，无病种类型可选");
                } else {
                    sheetSelectPopup.setDataContent(getChronicDiseaseList(chronicDiseaseBeans), 2);
                    sheetSelectPopup.showPopupWindow(0);
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * These three helpers keep the source order, so a position picked in a popup maps back to the
     * same index in the source list.
     */
    private List<String> getMedicalCategoryList(List<MedicalCategoryBean> medicalCategoryBeans) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < medicalCategoryBeans.size(); i++) {
            list.add(medicalCategoryBeans.get(i).getTitle());
        }
        return list;
    }

    private List<String> getEcDictionaryList(List<EcDictionaryBean> ecDictionaryBeans) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ecDictionaryBeans.size(); i++) {
            list.add(ecDictionaryBeans.get(i).getTitle());
        }
        return list;
    }

    private List<String> getChronicDiseaseList(List<ChronicDiseaseBean> chronicDiseaseBeans) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < chronicDiseaseBeans.size(); i++) {
            list.add(chronicDiseaseBeans.get(i).getOpsp_dise_name());
        }
        return list;
    }

    /**
     * The type string decides which list the response replaces. A failed request leaves the
     * earlier list, which is empty at start, so its picker shows a toast.
     */
    private void ecDictionaryGetList(String type) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecDictionaryGetList(String.valueOf(prescribeBean.getHospitalId()), type, ""), new RequestCallBack<List<EcDictionaryBean>>() {
            @Override
            protected void onSuccess(List<EcDictionaryBean> obj) {
                if (type.equals("RX_TYPE_CODE")) {
                    rxTypeBeans.clear();
                    rxTypeBeans = obj;
                } else if (type.equals("RX_ITEM_TYPE_CODE")) {
                    rxItemTypeBeans.clear();
                    rxItemTypeBeans = obj;
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }
}
