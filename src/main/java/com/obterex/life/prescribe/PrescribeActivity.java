package com.obterex.life.prescribe;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.popupwindow.BianbingNormPopup;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.obterex.life.popupwindow.StockPopup;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.List;
import android.text.Editable;
import android.text.TextWatcher;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.AllCapTransformationMethod;
import android.view.MotionEvent;
import com.obterex.baselibrary.bean.FeeBean;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.utils.GsonUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import butterknife.OnClick;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.medicalRecordTemplate.DiagnosticRecordActivity;
import com.obterex.life.template.SelectTemplateActiity;
import com.obterex.life.template.TemplateMedicineEdit2Activity;
import java.io.Serializable;
import com.obterex.baselibrary.bean.MedicineBean;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.SavePresBean;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.utils.EventBusMessage;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import com.obterex.baselibrary.bean.ChangePharBean;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.chatutils.ChatHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interface of each popup it creates, so a popup reports a choice straight
 * into prescribeBean through the methods below. Item clicks on the shared search list arrive here
 * as well, through BaseQuickAdapter.OnItemClickListener.
 */
public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack, ConfirmSendPopup.SetSendPresCallBack, ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack, ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_hyzk)
    TextView tv_hyzk;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.bljl_hint)
    TextView bljl_hint;
    /**
     * et_bianbing, et_bianzheng and et_zhenduan are search boxes, not stored fields. Typing runs
     * getJibing, and a picked result is added as a chip to the bean's disease, pattern or
     * diagnosis list; the box is then cleared.
     */
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    /**
     * et_medicine1 to et_medicine4 feed countnum, daynum, countnum1 and timenum in
     * initPrescribeBean and onBackPressed. For herbal prescriptions, et_medicine1 is also the
     * multiplier in getTotalPrice, so every edit to it reprices the screen.
     */
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_medicine2)
    EditText et_medicine2;
    @BindView(R.id.et_medicine3)
    EditText et_medicine3;
    @BindView(R.id.et_medicine4)
    EditText et_medicine4;
    /**
     * complete validates getPhoneText() rather than the raw text, and initPrescribeBean stores it
     * only when it is non-empty, so a cleared field keeps the phone number already in the bean.
     */
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.et_save_templateName)
    EditText et_save_templateName;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.iv_medicine_type)
    ImageView iv_medicine_type;
    /**
     * This is a TextView that shows the agreement state as its left compound drawable; isagree
     * holds the state, and complete refuses to send while it is false.
     */
    @BindView(R.id.iv_prescribe_agree)
    TextView iv_prescribe_agree;
    @BindView(R.id.iv_save_template)
    ImageView iv_save_template;
    @BindView(R.id.iv_yb)
    ImageView iv_yb;
    @BindView(R.id.iv_ypjg)
    ImageView iv_ypjg;
    @BindView(R.id.iv_zf)
    ImageView iv_zf;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.ll_bljl)
    LinearLayout ll_bljl;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_djgg)
    LinearLayout ll_djgg;
    @BindView(R.id.ll_djgg_moudle)
    LinearLayout ll_djgg_moudle;
    @BindView(R.id.ll_expense_detail)
    LinearLayout ll_expense_detail;
    @BindView(R.id.ll_jibing)
    LinearLayout ll_jibing;
    @BindView(R.id.ll_medical_advice)
    LinearLayout ll_medical_advice;
    @BindView(R.id.ll_method)
    LinearLayout ll_method;
    @BindView(R.id.ll_service_fee)
    LinearLayout ll_service_fee;
    @BindView(R.id.ll_template)
    LinearLayout ll_template;
    @BindView(R.id.ll_ypjg)
    LinearLayout ll_ypjg;
    @BindView(R.id.ll_zfsz)
    LinearLayout ll_zfsz;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.rb_men)
    RadioButton rb_men;
    @BindView(R.id.rb_women)
    RadioButton rb_women;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rg_age)
    RadioGroup rg_age;
    @BindView(R.id.rg_useType)
    RadioGroup rg_useType;
    @BindView(R.id.rl_bot_servicefee)
    RelativeLayout rl_bot_servicefee;
    @BindView(R.id.rl_fees)
    RelativeLayout rl_fees;
    @BindView(R.id.rl_jgf)
    RelativeLayout rl_jgf;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    /**
     * One result list serves every search on this screen. Its rows mean a disease, pattern,
     * diagnosis, route or frequency, depending on the current typecode when they are clicked.
     */
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_root_view)
    RelativeLayout top_root_view;
    @BindView(R.id.tv_addMedicine)
    TextView tv_addMedicine;
    /**
     * Holds a plain number when typed, or "N岁" or "N岁M月" when filled by setview. complete and
     * initPrescribeBean keep only the part before 岁, so "3岁5月" is saved as age 3.
     */
    @BindView(R.id.tv_age)
    EditText tv_age;
    @BindView(R.id.tv_bot_servicefee)
    TextView tv_bot_servicefee;
    @BindView(R.id.tv_bot_totalPrice)
    TextView tv_bot_totalPrice;
    @BindView(R.id.tv_brlb)
    TextView tv_brlb;
    @BindView(R.id.tv_change_amount)
    TextView tv_change_amount;
    @BindView(R.id.tv_change_phar)
    TextView tv_change_phar;
    @BindView(R.id.tv_detailPrice)
    TextView tv_detailPrice;
    @BindView(R.id.tv_djgg)
    TextView tv_djgg;
    @BindView(R.id.tv_eatText)
    TextView tv_eatText;
    @BindView(R.id.tv_expense_detail)
    TextView tv_expense_detail;
    @BindView(R.id.tv_fees)
    TextView tv_fees;
    @BindView(R.id.tv_gj)
    TextView tv_gj;
    @BindView(R.id.tv_jgf)
    TextView tv_jgf;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    /**
     * Shows the title of the chosen visibility option. complete blocks sending while the text
     * still equals 去设置.
     */
    @BindView(R.id.tv_medical_visible)
    TextView tv_medical_visible;
    @BindView(R.id.tv_mz)
    TextView tv_mz;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_pharName)
    TextView tv_pharName;
    @BindView(R.id.tv_phar_describe)
    TextView tv_phar_describe;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * initPrescribeBean reads this text: while it still says 系统默认, the service fee is recomputed
     * from the doctor's percentage just before sending.
     */
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.tv_zy)
    TextView tv_zy;

    /**
     * Chip adapters for diagnoses (jibingAdapter1), diseases (jibingAdapter2) and patterns
     * (jibingAdapter3). After showJibing they hold the bean's own lists, so adding to those lists
     * and calling notifyDataSetChanged is enough to show a new chip.
     */
    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
    /**
     * proMedicListAdapter lists rows for product prescriptions (prescripttype 1);
     * excessListAdapter shows herbal rows (prescripttype 0) as chips. Only one of their
     * RecyclerViews is visible at a time.
     */
    private MedicListAdapter proMedicListAdapter;
    private ExcessListAdapter excessListAdapter;
    SearchDiseaseAdapter searchAdapter;


    /*
     * 选择药房弹窗
     * */
    private PresSelectPharPopup selectPharmacyPopup;
    private CanseePrescriptionPopup canseePrescriptionPopup;
    /*
     * 确认发送处方弹窗
     * */
    private ConfirmSendPopup confirmSendPopup;
    /*
     * 选择服务费弹窗
     * */
    private ServicePricePopup servicePricePopup;
    /*
     * 用量选择弹窗
     * */
    private ChangeDosePopup changeDosePopup;
    /*
     * 超量弹窗
     * */
    private ExcessPopup excessPopup;
    /*
     * 库存弹窗
     * */
    private StockPopup stockPopup;
    private BianbingNormPopup bianbingNormPopup;
    /**
     * Stays null until getCanseeData succeeds; the visibility click checks it and shows a loading
     * toast until then.
     */
    private List<GeneralBean> canseeList;
    /*
     * 处方数据
     * */
    private PrescribeBean prescribeBean = new PrescribeBean();
    /*
     * 医生配置
     * */
    private CheckConfigBean checkConfigBean;
    /*
     * 诊断code
     * */
    private String zhenduanCode = "";
    /*
     * 病名code
     * */
    private String bianbingCode = "";
    /*
     * 辨证code
     * */
    private String bianzhengCode = "";
    /*
     * 所有,普通药房
     * */
    private List<PharmBean> totalPharlist = new ArrayList<>();
    /*
     *普通药房
     * */
    private List<PharmBean> pharlist = new ArrayList<>();
    /*
     * 成药
     * */
    private List<PharmBean> productPharList = new ArrayList<>();
    /*
     * 是否同意文件
     * */
    private boolean isagree = true;
    /*
     * 初始处方
     * */
    private String initprescribe = "";
    /**
     * A further value, -1, means face to face. initData sets it when the extra is missing or a
     * repeat prescription has no advice id. Handler message 3, setview, onSendPres and
     * onBackPressed all branch on this field.
     */
    private int isEdit = 0; //0 新建  1 联网编辑 2 历史记录编辑 3 pda处方
    /**
     * Set to "1", "2" or "3" when the disease, pattern or diagnosis box gains focus. getJibing
     * sends it as the search type, and onItemClick uses it to choose which list gets the picked
     * title; "4" and "5" send a pick to the route or frequency of the row at userDoseIndex.
     */
    private String typecode = "";
    /**
     * The search callbacks replace this reference with each new result list, so onItemClick's
     * searchList.get(position) reads the same list the adapter was last given.
     */
    public List<DiagnoseBean> searchList = new ArrayList<>();
    /*
     * 全局医院id
     **/
    private String hospitalid;
    /**
     * Created only in message 3, when a cached draft exists for the advice id.
     */
    private SelectPopup selectPopup;

    /*
     * HIS对应项目配置
     */
    private HisControlsBean hisControlsBean = new HisControlsBean();

    /*
     * 自定义医嘱下标
     * */
    private int userDoseIndex = 0;
    /*
     * 各项价格
     * */
    private double fees;

    /**
     * Creates the popups with root_view as anchor and this activity as callback, then wires
     * listeners and lists. setListener runs before searchAdapter is assigned, but its listeners
     * only use searchAdapter when they fire, which is after this method returns.
     */
    @Override
    protected void initView() {

        selectPharmacyPopup = new PresSelectPharPopup(context, root_view, this);
        canseePrescriptionPopup = new CanseePrescriptionPopup(context, root_view, this);
        confirmSendPopup = new ConfirmSendPopup(context, root_view, this);
        servicePricePopup = new ServicePricePopup(context, root_view, this);
        changeDosePopup = new ChangeDosePopup(context, root_view, this);
        excessPopup = new ExcessPopup(context, root_view, this);
        stockPopup = new StockPopup(context, root_view);
        setListener();
        initRecyclerview();
        initProductRecyclerView();
        bianbingNormPopup = new BianbingNormPopup(context);
        // Search results scroll horizontally in one strip above the keyboard. A picked row reaches
        // onItemClick through the listener set below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchDiseaseAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
    }

    /**
     * Runs on the main looper, so the network callbacks and delayed starts posted here can update
     * views. Message numbers: 2 redraws rows and prices, 3 loads the bean, 4 and 5 collect
     * pharmacies, 6 redraws and scrolls to the top, 7 applies HIS settings, and 8 applies the
     * medical-record configuration.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages can be handled after the screen has closed (message 3 waits one second,
            // message 6 waits 400 ms). They are dropped when the context is not an Activity or is
            // finishing or destroyed. isDestroyed needs API 17, hence the version check.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                // Sent after the amounts of existing rows change (setDosemulriple,
                // conventionalDosage). It gives the visible list the bean's current rows and
                // recomputes every price line from them.
                case 2: {
                    String format = "";
                    if (prescribeBean.getPrescripttype() == 0) {
                        format = "单付药";
                        recyclerView.setVisibility(View.VISIBLE);
                        productRecyclerView.setVisibility(View.GONE);
                        excessListAdapter.setNewData(prescribeBean.getPrescriptContentList());
                    } else {
                        format = "药价";
                        recyclerView.setVisibility(View.GONE);
                        productRecyclerView.setVisibility(View.VISIBLE);
                        proMedicListAdapter.setNewData(prescribeBean.getPrescriptContentList());
                    }
                    // The label is 单付药 for herbal and 药价 for product prescriptions, followed by
                    // the raw sum from getprice.
                    tv_price.setText(format + " ¥" + getprice());


                    // An empty dose count is shown as 0 in the detail line; getTotalPrice also
                    // treats empty as a total of 0.
                    String value = "0";
                    if (!TextUtils.isEmpty(et_medicine1.getText().toString().trim())) {
                        value = et_medicine1.getText().toString().trim();
                    }

                    if (prescribeBean.getPrescripttype() == 0) {
                        // For herbal rows the line reads single price X count = total. For
                        // example, a getprice of 25.5 and a count of 7 show "25.5 X 7 = " followed
                        // by getTotalPrice formatted by ArithUtil.ddValue to 2 places. Product
                        // prescriptions show only the formatted price.
                        tv_detailPrice.setText(getprice() + " X " + value + " = " + ArithUtil.ddValue(getTotalPrice(), 2));
                    } else {
                        tv_detailPrice.setText(ArithUtil.ddValue(getprice(), 2));
                    }
                    // Pharmacy type 0 carries no service fee, so servertotal is forced to 0. Any
                    // other type charges the doctor's percentage of the drug total: a total of 200
                    // at doctorservicefee 15 gives 200 * 15 / 100 = 30, which ArithUtil.downValue
                    // reduces to 0 decimals before parsing it back to a double.
                    if (prescribeBean.getPhartype() == 0) {
                        ll_service_fee.setVisibility(View.GONE);
                        rl_bot_servicefee.setVisibility(View.GONE);
                        prescribeBean.setServertotal(0);
                    } else {
                        //添加服务费
                        ll_service_fee.setVisibility(View.VISIBLE);
                        rl_bot_servicefee.setVisibility(View.VISIBLE);
                        // 计算服务费
                        prescribeBean.setServertotal(Double.parseDouble(ArithUtil.downValue((getTotalPrice() * spUtils.getDoctorInfoBean().getDoctorservicefee() / 100), 0)));
                        tv_service_fee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
                        tv_bot_servicefee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
                    }
                    // Bottom total = drug total + service fee + fees, the extra cost from getFee.
                    // The same formula is repeated wherever the total can change.
                    tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));

                    // Redraws the list again 400 ms later and scrolls to the top, after the new
                    // rows have had time to lay out.
                    handler.sendEmptyMessageDelayed(6, 400);
                }
                break;
                // Delayed start from initData, by mode. Modes 1 and 2 take the caller's bean;
                // modes 0 and 3 offer the cached draft or start blank; mode -1 keeps the bean from
                // initData (or the default one) and marks it face to face.
                case 3: {
                    if (isEdit == 1 || isEdit == 2) {
                        //联网编辑 或者 历史记录编辑
                        prescribeBean = (PrescribeBean) getIntent().getSerializableExtra("prescribeBean");
                        // An assistant-handled order has an action id. Opening it for editing
                        // reports status 1; leaving or sending reports 0 (see onBackPressed and
                        // getChatInfo).
                        if (prescribeBean.getDoctorAssistantActionId() != null)
                            updateOrderStatus(prescribeBean.getDoctorAssistantActionId(), 1);

                        setview();
                    } else if (isEdit == 0 || isEdit == 3) {

                        // Drafts are cached under "prescribe_" plus the advice id by
                        // onBackPressed, and cleared after a successful send.
                        String adviceid = getIntent().getStringExtra("adviceid");
                        Object objectBean = spUtils.getObjectBean("prescribe_" + adviceid);
                        if (objectBean != null) {
                            // Confirming restores the cached bean. Cancelling removes the cache
                            // entry and starts from an empty bean. Either way setview runs only
                            // after the choice, so no network loads start while the prompt is
                            // shown.
                            selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                                @Override
                                public void affirm() {
                                    prescribeBean = (PrescribeBean) spUtils.getObjectBean("prescribe_" + adviceid);
                                    setview();
                                }

                                @Override
                                public void cancle() {
                                    spUtils.putObjectBean("prescribe_" + adviceid, null);
                                    prescribeBean = new PrescribeBean();
                                    setview();
                                }
                            });
                            selectPopup.setcontent("\u662f\u5426\u2f83\u52a8\u586b\u2f0a\u672a\u7f16\u8f91\u5b8c\u4fe1\u606f", "取消", "确认");
                            selectPopup.noFocusable();
                            selectPopup.showPopupWindow();
                        } else {
                            prescribeBean = new PrescribeBean();
                            setview();
                        }
                    } else if (isEdit == -1) {//面对面开方
                        prescribeBean.setTypecode(1);
                        setview();
                    }
                }
                break;

                // Messages 4 and 5 append the fetched lists to totalPharlist without clearing it
                // first. The template screen receives totalPharlist as "pharlist".
                case 4: {
                    totalPharlist.addAll(pharlist);
                }
                break;

                case 5: {
                    totalPharlist.addAll(productPharList);
                }
                break;

                // Only the list for the current prescription type is refreshed; the other list is
                // hidden.
                case 6: {
                    if (prescribeBean.getPrescripttype() == 0) {
                        excessListAdapter.notifyDataSetChanged();
                    } else {
                        proMedicListAdapter.notifyDataSetChanged();
                    }
                    scrollview.scrollTo(0, 0);
                }
                break;

                // Sent after the HIS settings arrive or fall back to defaults.
                // createAdditionalView applies the pay-method setting, and the rows are redrawn
                // because MedicListAdapter picks its layout from hisControlsBean.
                case 7: {
                    createAdditionalView();
                    if (prescribeBean.getPrescripttype() == 0) {
                        excessListAdapter.notifyDataSetChanged();
                    } else {
                        proMedicListAdapter.notifyDataSetChanged();
                    }
                    scrollview.scrollTo(0, 0);
                }
                break;


                //获取各项配置
                case 8: {
                    // Sent once checkConfigBean is set, from the response or an empty fallback, so
                    // the record hint and disease rows match the new configuration.
                    setDoctorpharmacyconfig();
                }
            }
        }
    };
    /**
     * Each chip list wraps horizontally through ChipsLayoutManager. The adapters take the bean's
     * lists as they exist now; showJibing later rebinds them with setNewData each time the bean or
     * configuration changes.
     */
    private void initRecyclerview(){
        // 诊断
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        zdRecyclerView.setLayoutManager(chipsLayoutManager);
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter1 = new JibingAdapter(prescribeBean.getDiagnoseRemark(), "zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);

        // 病名
        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        bbRecyclerView.setLayoutManager(chipsLayoutManager1);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter2 = new JibingAdapter(prescribeBean.getDiseaseRemark(), "bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);

        // 辨证
        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        bzRecyclerView.setLayoutManager(chipsLayoutManager2);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter3 = new JibingAdapter(prescribeBean.getDiagnoseRemark(), "bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);

        //中草药
        ChipsLayoutManager chipsLayoutManager3 = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        recyclerView.setLayoutManager(chipsLayoutManager3);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(15), Util.dp2px(10)));
        // Starts empty. initPharInfo and message 2 fill it with the bean's herbal rows.
        excessListAdapter = new ExcessListAdapter(new ArrayList<>());
        recyclerView.setAdapter(excessListAdapter);

    }

    /**
     * Product rows stack vertically with 25 dp between them; the adapter starts empty until
     * initPharInfo or message 2 gives it the bean's rows.
     */
    private void initProductRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        productRecyclerView.setLayoutManager(manager);
        productRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(25)));
        List<PrescribeBean.PrescriptContentListBean> list = new ArrayList<>();
        proMedicListAdapter = new MedicListAdapter(list);
        productRecyclerView.setAdapter(proMedicListAdapter);
    }

    @Override
    protected void initData() {
        // A missing extra yields -1, which falls into the non-0/2/3 branch in setview. The delayed
        // message 3 on handler starts later work after one second, so views must be bound before
        // then.
        // Callers that issue a prescription again put "againPres" with the bean (the chat's hospital
        // preparation with isEdit 0 too): with a consultation (adviceid) that is mode 2 here (the bean from
        // the intent, sent as a new prescription into its chat). Without one (a registration's 开处方, an
        // order's 编辑 or 再次开方 of a face-to-face or assistant's order) it is made face to face from
        // that bean (mode -1, sent, then its QR card).
        isEdit = getIntent().getBooleanExtra("againPres", false) ? 2 : getIntent().getIntExtra("isEdit", -1);
        // The caller's bean, which may be null. It is used below both as the face-to-face bean and
        // as the source of patient extras.
        PrescribeBean patient = (PrescribeBean) getIntent().getSerializableExtra("prescribeBean");
        if (isEdit == 2 && TextUtils.isEmpty(getIntent().getStringExtra("adviceid"))) {
            isEdit = -1;
            prescribeBean = patient;
        }
        // A registration's 开处方 gives the patient only in the bean; setview reads the extras.
        if (patient != null && !getIntent().hasExtra("patientName")) {
            getIntent().putExtra("patientName", patient.getRealname()).putExtra("sex", patient.getSex())
                    .putExtra("age", patient.getAge()).putExtra("idCard", patient.getIdcard()).putExtra("phone", patient.getPhone());
        }
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    private void setview() {
        // The advice id is the key for the draft cache, the fee request, the diagnosis upload and
        // the chat lookup. It is null when the caller passed none.
        prescribeBean.setAdviceid(getIntent().getStringExtra("adviceid"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("patientid"))) {
            // The patient id arrives as a string and is stored as an Integer. When the extra is
            // absent, the bean keeps its own value, possibly null, which getPharmData sends as it
            // is.
            prescribeBean.setPatientid(Integer.parseInt(getIntent().getStringExtra("patientid")));
        }
        // Modes 0, 2 and 3 always produce an online prescription (type code 0), whatever the bean
        // held. Only the phone stays editable in those modes.
        if(isEdit == 0 || isEdit == 2|| isEdit == 3){
            prescribeBean.setTypecode(0);
            et_phone.setEnabled(true);
        }else {
            // Modes 1 and -1 keep the bean's type code. Face to face unlocks every patient field
            // and derives the age from a typed ID number.
            if(prescribeBean.getTypecode() == 0){
                title.setText("在线开方");
            }else{
                title.setText("面对面开方");
                tv_name.setEnabled(true);
                rb_men.setEnabled(true);
                rb_women.setEnabled(true);
                tv_age.setEnabled(true);
                et_idCard.setEnabled(true);
                et_phone.setEnabled(true);
                et_idCard.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // IDCardValidate returns an empty string for a valid number; only then
                        // does the age from getAgeFromBirthTime replace the age field. Partial
                        // input leaves the age as typed.
                        String error = Util.IDCardValidate(s.toString().trim());
                        if (TextUtils.isEmpty(error)) {
                            int age = Util.getAgeFromBirthTime(String.valueOf(s));
                            tv_age.setText(age+"");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        // Patient data comes from intent extras. For callers that passed only a bean, initData
        // copied these extras from it.
        tv_name.setText(getIntent().getStringExtra("patientName"));
        // A sex extra of -1 or a missing one leaves the radio group unchanged. 0 checks men and
        // any other value checks women; the group's listener then writes the sex back into the
        // bean.
        if (getIntent().getIntExtra("sex", -1) != -1) {
            prescribeBean.setSex(getIntent().getIntExtra("sex", -1));
            if (getIntent().getIntExtra("sex", -1) == 0) {
                rg_age.check(R.id.rb_men);
            } else {
                rg_age.check(R.id.rb_women);
            }
        }
        // Months are appended only on this path: typecode 0, age under 12 and month above 0. For
        // example, age 3 and month 5 shows "3岁5月". Otherwise only the years are shown; a missing
        // or negative age extra leaves the field empty (face-to-face: typed, or read from the ID card).
        if (prescribeBean.getTypecode() == 0 && getIntent().getIntExtra("age", 0) < 12 && getIntent().getIntExtra("month", 0) > 0) {
            tv_age.setText(getIntent().getIntExtra("age", -1) + "岁" + getIntent().getIntExtra("month", -1) + "月");
        } else {
            if (getIntent().getIntExtra("age", -1) >= 0) {
                tv_age.setText(getIntent().getIntExtra("age", -1) + "岁");
            }
        }
        // Online prescriptions show the ID with characters 6 to 13 replaced by '*'. For example,
        // "ABCDEFGHIJKLMNOPQR" becomes "ABCDEF********OPQR". An ID of six characters or fewer
        // shows an empty field, and the unmasked value is read from the intent again at send time.
        if (prescribeBean.getTypecode() == 0) {
            String idCard = getIntent().getStringExtra("idCard");
            String str_phone = "";
            if (!TextUtils.isEmpty(idCard) && idCard.length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < idCard.length(); i++) {
                    char c = idCard.charAt(i);
                    if (i >= 6 && i <= 13) {
                        stringBuilder.append('*');
                    } else {
                        stringBuilder.append(c);
                    }
                }
                str_phone = stringBuilder.toString();
            }
            et_idCard.setText(str_phone);
        } else {
            // Face to face shows the full ID in capitals through the transformation only; the text
            // itself is uppercased later in initPrescribeBean.
            et_idCard.setTransformationMethod(new AllCapTransformationMethod());
            et_idCard.setText(getIntent().getStringExtra("idCard"));
        }
        // A non-empty phone extra wins over the phone already stored in the bean.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {//电话不为空，以新的为主
            et_phone.setText(phone);
        } else {//否则用原医嘱中的电话号码
            et_phone.setText(prescribeBean.getPhone());
        }

        // These refresh the disease rows, pharmacy block and totals from the loaded bean before
        // the asynchronous loads below return.
        showJibing();
        initPharInfo();
        tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
        // Use type 0 checks the interior button and any other value checks external. The button
        // labels and advice hint follow, as in the useType listener.
        if (prescribeBean.getIswithin() == 0) {
            rg_useType.check(R.id.rb_interior);
            tv_eatText.setText("次服用");
            tv_medical_advice.setHint("请填写用药禁忌，服药时间");
        } else {
            rg_useType.check(R.id.rb_external);
            tv_eatText.setText("次使用");
            tv_medical_advice.setHint("请填写外用药使用方法");
        }
        et_medicine1.setText(prescribeBean.getCountnum());
        et_medicine2.setText(prescribeBean.getDaynum());
        et_medicine4.setText(prescribeBean.getTimenum());
        // Joins tabu, eating time and remark, each followed by ";" when present, then removes any
        // ";;". For example, tabu "A" and remark "B" give "A;B;".
        String str_s = "";
        if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
            str_s += prescribeBean.getTabu() + ";";
        }
        if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
            str_s += prescribeBean.getEattime() + ";";
        }
        if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
            str_s += prescribeBean.getRemark() + ";";
        }
        str_s = str_s.replace(";;", "");
        tv_medical_advice.setText(str_s);
        // An empty role marks a doctor account, which may save the prescription as a template;
        // assistant accounts do not get the template row.
        if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {//主医
            ll_template.setVisibility(View.VISIBLE);
            if (prescribeBean.getIstemplate() == 1) {
                iv_save_template.setImageResource(R.drawable.circle_select);
                et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_fb3840));
                et_save_templateName.setText(prescribeBean.getTemplatename());
            } else {
                iv_save_template.setImageResource(R.drawable.circle_no_select);
                et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_afafaf));
            }
        } else {//助理
            ll_template.setVisibility(View.GONE);
        }
        // Pay method 0 selects self-pay and 1 selects insurance. A null value leaves both icons as
        // they were, and complete then demands a choice if the HIS settings require one.
        if (prescribeBean.getDoctorSelectPayMethod() != null && prescribeBean.getDoctorSelectPayMethod() == 0) {
            iv_zf.setImageResource(R.drawable.circle_select);
            iv_yb.setImageResource(R.drawable.circle_no_select);
        } else if (prescribeBean.getDoctorSelectPayMethod() != null && prescribeBean.getDoctorSelectPayMethod() == 1) {
            iv_zf.setImageResource(R.drawable.circle_no_select);
            iv_yb.setImageResource(R.drawable.circle_select);
        }

        // Three independent requests: visibility options (which also records the baseline for
        // draft saving), the pharmacy lists, and the extra fee.
        getCanseeData();
        getPharmData();
        getFee();
    }

    /**
     * 疾病、证型、诊断显示设置
     */
    private void showJibing() {
        // The BELOW rules are removed first so that this method can run many times without
        // stacking rules from earlier layouts. removeRule needs API 17.
        RelativeLayout.LayoutParams rlParams;
        rlParams = (RelativeLayout.LayoutParams) ll_bianbing.getLayoutParams();
        rlParams.removeRule(RelativeLayout.BELOW);
        rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
        rlParams.removeRule(RelativeLayout.BELOW);
        rlParams = (RelativeLayout.LayoutParams) ll_zhenduan.getLayoutParams();
        rlParams.removeRule(RelativeLayout.BELOW);
        // When the configuration shows diseases, all three rows are visible, and
        // getDiseaseIsWrite() == 1 makes every one required. Without that flag, the rows of the
        // current prescription type are required and the others optional, as the hints set below
        // show.
        if (checkConfigBean != null && checkConfigBean.getDiseaseIsShow() == 1) {
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            ll_zhenduan.setVisibility(View.VISIBLE);
            if (checkConfigBean.getDiseaseIsWrite() == 1) {
                et_bianbing.setHint("输入关键字选择疾病（必填）");
                et_bianzheng.setHint("输入关键字选择证型（必填）");
                et_zhenduan.setHint("输入关键字选择疾病（必填）");
            }
            // Herbal order, top to bottom: disease, pattern, diagnosis. Product order, top to
            // bottom: diagnosis, disease, pattern.
            if (prescribeBean.getPrescripttype() == 0) {
                rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianbing);
                rlParams = (RelativeLayout.LayoutParams) ll_zhenduan.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianzheng);
                if (checkConfigBean.getDiseaseIsWrite() == 0) {
                    et_bianbing.setHint("输入关键字选择疾病（必填）");
                    et_bianzheng.setHint("输入关键字选择证型（必填）");
                    et_zhenduan.setHint("输入关键字选择疾病（选填）");
                }
            } else {
                rlParams = (RelativeLayout.LayoutParams) ll_bianbing.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_zhenduan);
                rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianbing);
                if (checkConfigBean.getDiseaseIsWrite() == 0) {
                    et_bianbing.setHint("输入关键字选择疾病（选填）");
                    et_bianzheng.setHint("输入关键字选择证型（选填）");
                    et_zhenduan.setHint("输入关键字选择疾病（必填）");
                }
            }
            // Rebinds the chips to the bean's current lists, which may have been replaced, for
            // example by getSelectPhar or getNorm.
            jibingAdapter1.setNewData(prescribeBean.getDiagnoseRemark());
            jibingAdapter2.setNewData(prescribeBean.getDiseaseRemark());
            jibingAdapter3.setNewData(prescribeBean.getDialecticalRemark());
        } else {
            // Without the configuration, herbal prescriptions show only disease and pattern, and
            // product prescriptions show only diagnosis; each visible row is required.
            if (prescribeBean.getPrescripttype() == 0) {
                ll_bianbing.setVisibility(View.VISIBLE);
                ll_bianzheng.setVisibility(View.VISIBLE);
                ll_zhenduan.setVisibility(View.GONE);
                et_bianbing.setHint("输入关键字选择疾病（必填）");
                et_bianzheng.setHint("输入关键字选择证型（必填）");
                rlParams = (RelativeLayout.LayoutParams) ll_bianzheng.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.ll_bianbing);
            } else {
                ll_bianbing.setVisibility(View.GONE);
                ll_bianzheng.setVisibility(View.GONE);
                ll_zhenduan.setVisibility(View.VISIBLE);
                et_zhenduan.setHint("输入关键字选择疾病（必填）");
            }
            jibingAdapter1.setNewData(prescribeBean.getDiagnoseRemark());
            jibingAdapter2.setNewData(prescribeBean.getDiseaseRemark());
            jibingAdapter3.setNewData(prescribeBean.getDialecticalRemark());
        }
    }

    private void createAdditionalView() {
        //根据his配置显示支付方式选择
        if (hisControlsBean.getIsDoctorSelectPaymethod() != null && hisControlsBean.getIsDoctorSelectPaymethod() == 1) {
            // The self-pay or insurance row is shown only when the HIS setting is exactly 1; null
            // or any other value hides it.
            ll_zfsz.setVisibility(View.VISIBLE);
        } else {
            ll_zfsz.setVisibility(View.GONE);
        }
    }

    /**
     * 病历记录必填项提示
     */
    private void setDoctorpharmacyconfig() {
        // The record section appears when any of complaint, physical check, present history or
        // previous history is shown. Handling opinions and allergy history add to the hint but do
        // not make the section visible on their own.
        if (checkConfigBean != null && (checkConfigBean.getComplaintIsShow() == 1 || checkConfigBean.getPhysicalCheckIsShow() == 1
                || checkConfigBean.getPresentHistoryIsShow() == 1 || checkConfigBean.getPreviousHistoryIsShow() == 1)) {
            ll_bljl.setVisibility(View.VISIBLE);
            // Collects each shown, required and still-empty field. For example, with complaint and
            // allergy history missing, the hint reads "请完善必填记录：患者主诉、过敏史". An empty hint clears the
            // line.
            String hint = "";
            if (checkConfigBean.getComplaintIsShow() == 1 && checkConfigBean.getComplaintIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getComplaint())) {
                hint = hint + "患者主诉、";
            }
            if (checkConfigBean.getPreviousHistoryIsShow() == 1 && checkConfigBean.getPreviousHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPreviousHistory())) {
                hint = hint + "既往史、";
            }
            if (checkConfigBean.getPresentHistoryIsShow() == 1 && checkConfigBean.getPresentHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPresentHistory())) {
                hint = hint + "现病史、";
            }
            if (checkConfigBean.getPhysicalCheckIsShow() == 1 && checkConfigBean.getPhysicalCheckIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getPhysicalCheck())) {
                hint = hint + "体格检查、";
            }
            if (checkConfigBean.getHandlingOpinionsIsShow() == 1 && checkConfigBean.getHandlingOpinionsIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getHandlingOpinions())) {
                hint = hint + "处理意见、";
            }
            if (checkConfigBean.getAllergyHistoryIsShow() == 1 && checkConfigBean.getAllergyHistoryIsWrite() == 1 && TextUtils.isEmpty(prescribeBean.getAllergyHistory())) {
                hint = hint + "过敏史";
            }
            if (!TextUtils.isEmpty(hint)) {
                bljl_hint.setText("请完善必填记录：" + hint);
            } else {
                bljl_hint.setText("");
            }
        } else {
            ll_bljl.setVisibility(View.GONE);
        }
        // The same configuration decides which disease rows appear, so they are redrawn as well.
        showJibing();
    }


    /**
     * 更新医嘱状态
     */
    private void updateOrderStatus(final int adviceId, final int status) {
        // Reports the status of the assistant action behind this order: 1 when editing starts, 0
        // when the screen is left or the prescription is sent. Success and failure are both
        // ignored.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().assistantModifyStatus(adviceId, status, 0), new RequestCallBack<Object>(context) {

            @Override
            protected void onFailed(String errorMsg) {
            }

            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

    /**
     * 用户获取连接处方药店数据
     */
    public void getPharmData() {
        // Both lists are requested for the same patient id, which may be null. They load in
        // parallel, and each one fills its own popup tab independently.
        Integer uid = prescribeBean.getPatientid();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPharmData(uid)
                , new RequestCallBack<List<PharmBean>>() {
                    @Override
                    protected void onSuccess(List<PharmBean> data) {
                        // An empty or null answer keeps the previous list, so the popup and
                        // totalPharlist still receive something.
                        if (data != null && data.size() > 0) {
                            pharlist = data;
                        }
                        selectPharmacyPopup.setMedicPharData(pharlist);
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onFailed(String error) {

                    }
                });
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProductPharmData(uid)
                , new RequestCallBack<List<PharmBean>>() {
                    @Override
                    protected void onSuccess(List<PharmBean> data) {
                        if (data != null && data.size() > 0) {
                            productPharList = data;
                        }
                        selectPharmacyPopup.setProductMedicPharData(productPharList);
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    protected void onFailed(String error) {

                    }
                });
    }

    /**
     * 获取可见范围传入type=4
     */
    private void getCanseeData() {
        // Requests the visibility options with type "4". On success, a hidetype of 0 is replaced
        // by the doctor's default, and the matching option's title is shown.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData("4")
                , new RequestCallBack<List<GeneralBean>>() {
                    @Override
                    protected void onSuccess(List<GeneralBean> data) {
                        canseeList = data;
                        if (prescribeBean.getHidetype() == 0) {
                            prescribeBean.setHidetype(spUtils.getDoctorInfoBean().getDruginformationnot());
                        }
                        for (int i = 0; i < canseeList.size(); i++) {
                            if (prescribeBean.getHidetype() == (canseeList.get(i).getId())) {
                                tv_medical_visible.setText(canseeList.get(i).getTitle());
                            }
                        }
                        canseePrescriptionPopup.initView(data);
                        // Records the bean as JSON once it is fully loaded. onBackPressed caches a
                        // draft only when the bean's JSON differs from this snapshot. Until this
                        // response arrives the snapshot stays "", so any back press before then
                        // counts as a change.
                        initprescribe = GsonUtil.parseBeanToJson(prescribeBean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        // The failure is toasted; canseeList stays empty, so the visibility row
                        // keeps saying the options are loading.
                    }
                });
    }

    private void getFee() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getFees(prescribeBean.getAdviceid())
                , new RequestCallBack<FeeBean>() {
                    @Override
                    protected void onSuccess(FeeBean data) {
                        // Only a positive extra fee is stored and shown. Otherwise fees keeps its
                        // current value, which starts at 0, and the fee row is hidden.
                        if (data.getQuitycostprice() > 0) {
                            fees = data.getQuitycostprice();
                            rl_fees.setVisibility(View.VISIBLE);
                            tv_fees.setText(data.getQuitycostprice() + "");
                            tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
                        } else {
                            rl_fees.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailed(String error) {
                    }
                });
    }
    //设置键盘及输入监听
    private void setListener() {
        // While the keyboard is open, the send button and bottom bar are hidden. Closing the
        // keyboard also clears and hides any open search results.
        SoftKeyBoardListener.setListener(PrescribeActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_send.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_send.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                searchList.clear();
                searchAdapter.notifyDataSetChanged();
                searchRecycler.setVisibility(View.GONE);
            }
        });
        // Runs on every change of the checked button, whether by tap or by a check() call. Besides
        // switching labels, it clears the tabu, eating time and remark in the bean and the advice
        // text, because the advice wording differs between internal and external use.
        rg_useType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_external:
                        prescribeBean.setIswithin(1); //1 外用
                        tv_eatText.setText("次使用");
                        tv_medical_advice.setHint("请填写外用药使用方法");
                        break;
                    case R.id.rb_interior:
                        prescribeBean.setIswithin(0); //0 內服
                        tv_eatText.setText("次服用");
                        tv_medical_advice.setHint("请填写用药禁忌，服药时间");
                        break;
                }
                prescribeBean.setTabu("");
                prescribeBean.setEattime("");
                prescribeBean.setRemark("");
                tv_medical_advice.setText("");
            }
        });
        // Sex is written only from this listener. complete treats -1 as not yet chosen.
        rg_age.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_men:
                        prescribeBean.setSex(0); //0 男
                        break;
                    case R.id.rb_women:
                        prescribeBean.setSex(1); //1 女
                        break;
                }
            }
        });
        et_zhenduan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The target is the row's top plus its container's top, because the row's
                    // getTop is relative to ll_jibing. The scroll brings the row near the top
                    // above the keyboard.
                    scrollview.smoothScrollTo(0, ll_jibing.getTop() + ll_zhenduan.getTop());
                }
                // Returning false lets the EditText still take focus and place the cursor.
                return false;
            }
        });
        //添加文本变化监听
        et_zhenduan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke searches with the typecode set by the field that last gained
                // focus; an empty string just hides the results.
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
//失去焦点后隐藏搜索结果列表
        et_zhenduan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus sets the search type for this field; losing focus clears and hides
                // the results.
                if (b) {
                    typecode = "3";
                } else {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
        //添加触摸事件
        et_bianbing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.smoothScrollTo(0, ll_jibing.getTop() + ll_bianbing.getTop());
                }
                return false;
            }
        });
        //添加文本变化监听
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
        //失去焦点后隐藏搜索结果列表
        et_bianbing.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    typecode = "1";
                } else {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
        //添加文本变化监听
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
        //失去焦点后隐藏搜索结果列表
        et_bianzheng.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    typecode = "2";
                } else {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
        et_medicine1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reprices on every change of the dose count. An empty field is shown as 0 in the
                // detail line.
                String strNum = et_medicine1.getText().toString().trim();
                if (TextUtils.isEmpty(strNum)) {
                    strNum = "0";
                }
                if (prescribeBean.getPrescripttype() == 0) {
                    tv_detailPrice.setText(getprice() + " X " + strNum + " = " + ArithUtil.ddValue(getTotalPrice(), 2));
                } else {
                    tv_detailPrice.setText(ArithUtil.ddValue(getprice(), 2));
                }
                if (prescribeBean.getPhartype() == 0) {
                    ll_service_fee.setVisibility(View.GONE);
                    rl_bot_servicefee.setVisibility(View.GONE);
                    // Non-service pharmacies carry no fee. Otherwise the fee is the same
                    // percentage computed in message 2, for example a total of 200 at 15 percent
                    // gives 30.
                    prescribeBean.setServertotal(0.00);
                } else {
                    ll_service_fee.setVisibility(View.VISIBLE);
                    rl_bot_servicefee.setVisibility(View.VISIBLE);
                    //相关服务费
                    prescribeBean.setServertotal(Double.parseDouble(ArithUtil.downValue(getTotalPrice() * spUtils.getDoctorInfoBean().getDoctorservicefee() / 100.00, 0)));
                    tv_service_fee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
                    tv_bot_servicefee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
                }
                tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_save_templateName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The template flag follows the name: any text marks the prescription as a
                // template with that name, and clearing the text unmarks it.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_save_template.setImageResource(R.drawable.circle_no_select);
                    et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_afafaf));
                    prescribeBean.setIstemplate(0);//是否是模板
                    prescribeBean.setTemplatename("");//模板名称

                } else {
                    iv_save_template.setImageResource(R.drawable.circle_select);
                    et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_fb3840));
                    prescribeBean.setIstemplate(1);//是否是模板
                    prescribeBean.setTemplatename(s.toString());//模板名称
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One click handler for the ids in the annotation; the switch matches them against R.id
     * constants. Each case either changes prescribeBean and its indicator, or opens a screen.
     */
    @OnClick({2131296382, 2131296977, 2131298081, 2131297781, 2131297843, 2131297989, 2131298080, 2131297135,
            2131298082, 2131296853, 2131298229, 2131297949, 2131296837, 2131298180, 2131298247, 2131297033, 2131297195,
            2131296969, 2131297017, 2131297082, 2131296967, 2131296887, 2131296884})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save_template:
            case R.id.tv_save_template://保存模板
                // Tapping flips the template flag and its indicator. The name watcher also sets
                // the flag from the text, so typing or clearing the name overrides a tap.
                if (prescribeBean.getIstemplate() == 0) {
                    prescribeBean.setIstemplate(1);
                    iv_save_template.setImageResource(R.drawable.circle_select);
                    et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_fb3840));
                } else {
                    prescribeBean.setIstemplate(0);
                    iv_save_template.setImageResource(R.drawable.circle_no_select);
                    et_save_templateName.setHintTextColor(getResources().getColor(R.color.color_afafaf));
                }
                break;
            case R.id.tv_prescribe_agree:
                // Opens the prescribing agreement text, keyed by "cfkf".
                Bundle agreeBundle = new Bundle();
                agreeBundle.putString("keycode", "cfkf");
                readyGo(PrescribeAgreeActivity.class, agreeBundle);
                break;
            case R.id.iv_prescribe_agree:
                // setBounds is required because setCompoundDrawables draws nothing for a drawable
                // without bounds.
                if (isagree) {
                    isagree = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_no_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    iv_prescribe_agree.setCompoundDrawables(drawable, null, null, null);
                    iv_prescribe_agree.setCompoundDrawablePadding(Util.dp2px(5));
                } else {
                    isagree = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    iv_prescribe_agree.setCompoundDrawables(drawable, null, null, null);
                    iv_prescribe_agree.setCompoundDrawablePadding(Util.dp2px(5));
                }
                break;
            case R.id.tv_go_template://处方模板
                // A kind id of -1 means no pharmacy has been chosen yet. Templates depend on the
                // pharmacy, so the screen refuses until one is picked.
                if (prescribeBean.getKindid() == -1) {
                    ToastUtil.showToast("请先选择药房");
                } else {
                    //跳转模板
                    Bundle gotemplateBundle = new Bundle();
                    gotemplateBundle.putInt("kindid", prescribeBean.getKindid());
                    gotemplateBundle.putInt("pharid", prescribeBean.getPharmacyid());
                    gotemplateBundle.putString("kindname", prescribeBean.getKindName());
                    gotemplateBundle.putString("pharname", prescribeBean.getPharmcacyName());
                    gotemplateBundle.putInt("patientid", prescribeBean.getPatientid() != null ? prescribeBean.getPatientid() : 0);
                    gotemplateBundle.putBoolean("isPres", true);
                    gotemplateBundle.putSerializable("pharlist", (Serializable) totalPharlist);
                    // Kind id 313 sends type 2. Every other kind sends the use type, 0 or 1.
                    if (prescribeBean.getKindid() == 313) {
                        gotemplateBundle.putInt("type", 2);
                    } else {
                        gotemplateBundle.putInt("type", prescribeBean.getIswithin());
                    }

                    readyGo(SelectTemplateActiity.class, gotemplateBundle);
                }
                break;

            case R.id.tv_send:
                complete();
                break;

            case R.id.tv_expense_detail://详情布局隐藏显示
                // Toggles the expense breakdown and swaps the toggle label between two string
                // resources.
                if (ll_expense_detail.getVisibility() == View.VISIBLE) {
                    ll_expense_detail.setVisibility(View.GONE);
                    tv_expense_detail.setText(getResources().getString(R.string.prescribe41));
                } else {
                    ll_expense_detail.setVisibility(View.VISIBLE);
                    tv_expense_detail.setText(getResources().getString(R.string.prescribe38));
                }
                break;

            case R.id.tv_medical_price_detail://费用详情
                // The price detail is opened only when there are rows; it receives them as
                // MedicineBean items.
                if (prescribeBean.getPrescriptContentList() != null && prescribeBean.getPrescriptContentList().size() > 0) {
                    Bundle priceBundle = new Bundle();
                    priceBundle.putSerializable("medicineList", (Serializable) presTomedicine());
                    readyGo(PriceDetailActivity.class, priceBundle);

                }
                break;

            case R.id.iv_zf://自费
                // Each tap sets the bean directly and swaps the two icons; complete checks this
                // value only when the HIS settings ask for a choice.
                prescribeBean.setDoctorSelectPayMethod(0);
                iv_zf.setImageResource(R.drawable.circle_select);
                iv_yb.setImageResource(R.drawable.circle_no_select);
                break;

            case R.id.iv_yb://医保
                prescribeBean.setDoctorSelectPayMethod(1);
                iv_zf.setImageResource(R.drawable.circle_no_select);
                iv_yb.setImageResource(R.drawable.circle_select);
                break;

            case R.id.back:
                onBackPressed();
                break;
            case R.id.ll_bljl_btn:
                toDiagnosticRecordActivity();
                break;

            case R.id.tv_medical_advice://医嘱提醒
                toDoctorRemindActivity();
                break;

            case R.id.ll_change_phar://重选药房
                selectPharmacyPopup.showPopupWindow();
                break;

            // The popup needs a positive drug total to offer fees. Its result replaces the
            // computed fee through getServicePrice.
            case R.id.ll_service_fee://服务费
                if (getTotalPrice() > 0) {
                    servicePricePopup.showPopupWindow(getTotalPrice());
                } else {
                    ToastUtil.showToast("请先编辑完药材或服用次数");
                }
                break;

            case R.id.tv_change_amount://调整总剂量
                if (prescribeBean.getPrescriptContentList() != null && prescribeBean.getPrescriptContentList().size() > 0) {
                    int dose = 0;
                    // The popup is seeded with the dose total of every row; with rows of 10, 15
                    // and 5 it shows 30.
                    for (int i = 0; i < prescribeBean.getPrescriptContentList().size(); i++) {
                        dose += prescribeBean.getPrescriptContentList().get(i).getNum();
                    }
                    changeDosePopup.setcontent(dose);
                    changeDosePopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("请先添加药材");
                }
                break;

            case R.id.tv_medical_visible://患者可见
                if (canseeList != null && canseeList.size() > 0) {
                    canseePrescriptionPopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("正在加载数据，请稍后");
                }
                break;

            // Herbal rows are edited in MedicineEditActivity and product rows in
            // TemplateMedicineEdit2Activity. Both return on request code 111, where the returned
            // list replaces the bean's rows.
            case R.id.tv_addMedicine://添加物品
                if (prescribeBean.getKindid() == -1) {
                    ToastUtil.showToast("请先选择药房");
                } else {
                    if (prescribeBean.getPrescripttype() == 0) {
                        //跳转
                        Bundle medicineeditBundle = new Bundle();
                        medicineeditBundle.putInt("kindid", prescribeBean.getKindid());
                        medicineeditBundle.putString("kindName", prescribeBean.getKindName());
                        medicineeditBundle.putInt("pharid", prescribeBean.getPharmacyid());
                        medicineeditBundle.putString("pharName", prescribeBean.getPharmcacyName());
                        medicineeditBundle.putInt("patientid", prescribeBean.getPatientid() != null ? prescribeBean.getPatientid() : 0);
                        if (prescribeBean.getKindid() == 313) {
                            medicineeditBundle.putInt("type", 2);
                        } else {
                            medicineeditBundle.putInt("type", prescribeBean.getIswithin());
                        }
                        medicineeditBundle.putSerializable("medicineList", (Serializable) presTomedicine());
                        // Template and operator markers are passed only when set, so the editor
                        // can tell template-based rows apart.
                        if (prescribeBean.getTemplatestatus() != null) {
                            medicineeditBundle.putInt("templatestatus", prescribeBean.getTemplatestatus());
                        }
                        if (prescribeBean.getTemplatekindstatus() != null) {
                            medicineeditBundle.putInt("templatekindstatus", prescribeBean.getTemplatekindstatus());
                        }
                        if (prescribeBean.getOperatorType() != null) {
                            medicineeditBundle.putInt("operatorType", prescribeBean.getOperatorType());
                        }
                        readyGoForResult(MedicineEditActivity.class, 111, medicineeditBundle);

                    } else {
                        //跳转到id添加
                        Bundle medicineeditBundle = new Bundle();
                        medicineeditBundle.putInt("kindid", prescribeBean.getKindid());
                        medicineeditBundle.putString("kindName", prescribeBean.getKindName());
                        medicineeditBundle.putInt("pharid", prescribeBean.getPharmacyid());
                        medicineeditBundle.putString("pharName", prescribeBean.getPharmcacyName());
                        medicineeditBundle.putSerializable("medicineList", (Serializable) presTomedicine());
                        // The "pres" type tells the product editor that it was opened from a
                        // prescription.
                        medicineeditBundle.putString("type", "pres");
                        readyGoForResult(TemplateMedicineEdit2Activity.class, 111, medicineeditBundle);

                    }
                }
                break;
        }

    }

    /**
     * 跳转核诊记录
     */
    private void toDiagnosticRecordActivity() {
        // Opens the record editor prefilled with the bean's six record fields; the result returns
        // on request code 133. checkConfigBean may still be null here.
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("type", 1);
        dataBundle.putInt("isEdit", 1);
        DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();
        diagnosticRecordBean.setComplaint(prescribeBean.getComplaint());
        diagnosticRecordBean.setPresentHistory(prescribeBean.getPresentHistory());
        diagnosticRecordBean.setPhysicalCheck(prescribeBean.getPhysicalCheck());
        diagnosticRecordBean.setPreviousHistory(prescribeBean.getPreviousHistory());
        diagnosticRecordBean.setHandlingOpinions(prescribeBean.getHandlingOpinions());
        diagnosticRecordBean.setAllergyHistory(prescribeBean.getAllergyHistory());
        dataBundle.putSerializable("diagnosticRecordBean", diagnosticRecordBean);
        dataBundle.putSerializable("checkConfigBean", checkConfigBean);
        readyGoForResult(DiagnosticRecordActivity.class, 133, dataBundle);
    }


    /**
     * 跳转医嘱提醒
     */
    private void toDoctorRemindActivity() {
        // Passes the use type and the current advice parts; the result returns on request code
        // 110.
        Bundle remindBundle = new Bundle();
        remindBundle.putInt("iswithin", prescribeBean.getIswithin());
        remindBundle.putString("tabu", prescribeBean.getTabu());
        remindBundle.putString("eattime", prescribeBean.getEattime());
        remindBundle.putString("remark", prescribeBean.getRemark());
        readyGoForResult(DoctorRemindActivity.class, 110, remindBundle);
    }

    private void getHisControls() {
        // A null or empty hospitalid, "0" and the literal "null" string are all treated as a
        // missing hospital.
        if (TextUtils.isEmpty(hospitalid) || hospitalid.equals("0") || hospitalid.equals("null")) {
            hisControlsBean = new HisControlsBean();
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(7);
            handler.sendEmptyMessage(8);
            return;
        }
        // The record configuration request starts next to the HIS request. Each request sends its
        // own handler message, so they may finish in either order.
        doctorpharmacyconfigCheckConfig();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHisControls(hospitalid), new RequestCallBack<HisControlsBean>(false) {
            @Override
            protected void onSuccess(HisControlsBean result) {
                // On failure an empty HIS bean replaces the old one, so settings from a previous
                // pharmacy do not carry over.
                hisControlsBean = result;
                handler.sendEmptyMessage(7);
            }

            @Override
            protected void onFailed(String msg) {
                hisControlsBean = new HisControlsBean();
                handler.sendEmptyMessage(7);
            }
        });
    }

    private void doctorpharmacyconfigCheckConfig() {
        // getHisControls, its only caller, has already ruled out null, empty, "0" and "null".
        if (hospitalid.equals("null") || TextUtils.isEmpty(hospitalid)) {
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(8);
            return;
        }
        // The hospital id must be numeric here. The second argument is 2 for herbal and 313 for
        // product prescriptions. A failed request leaves an empty configuration.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorpharmacyconfigCheckConfig(Integer.parseInt(hospitalid), prescribeBean.getPrescripttype() == 0 ? 2 : 313), new RequestCallBack<CheckConfigBean>(false) {
            @Override
            protected void onSuccess(CheckConfigBean result) {
                checkConfigBean = result;
                handler.sendEmptyMessage(8);
            }

            @Override
            protected void onFailed(String msg) {
                checkConfigBean = new CheckConfigBean();
                handler.sendEmptyMessage(8);
            }
        });
    }

    /**
     * 搜索相关疾病
     */
    private void getJibing(String content) {
        // Empty input clears and hides the results instead of searching.
        if (TextUtils.isEmpty(content)) {
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
            return;
        }

        // Diagnosis search is scoped to the pharmacy, so without one the doctor is sent to the
        // pharmacy row.
        if (prescribeBean.getPharmacyid() == -1) {
            ToastUtil.showToast("请先选择药房");
            scrollview.smoothScrollTo(0, tv_pharName.getTop());
            return;
        }

        // Sent only for herbal prescriptions when the configuration shows diseases: 1 for a
        // disease search and 2 for a diagnosis search. In every other case it stays null.
        Integer diseaseIsShow = null;
        if (checkConfigBean != null) {
            if (prescribeBean.getPrescripttype() == 0) {
                if (checkConfigBean.getDiseaseIsShow() == 1) {
                    if (typecode.equals("1")) {
                        diseaseIsShow = 1;
                    } else if (typecode.equals("3")) {
                        diseaseIsShow = 2;
                    }
                }
            }
        }

        // Searches by keyword and type within the pharmacy. An empty result hides the list;
        // otherwise the list is shown.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDiagnoseData(null, content, typecode, 1, null, prescribeBean.getPharmacyid(), diseaseIsShow), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> result) {
                if (result.size() == 0) {
                    searchRecycler.setVisibility(View.GONE);
                } else {
                    searchRecycler.setVisibility(View.VISIBLE);
                }
                // searchList now refers to the adapter's data, which onItemClick reads by
                // position.
                searchList = result;
                searchAdapter.setNewData(searchList);
                searchAdapter.notifyDataSetChanged();
                // Scrolling is posted so that it runs after the adapter has rebuilt its rows;
                // without this the strip can stay at an old offset.
                new Handler().postDelayed(new Runnable() {
                    @Override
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

    @Override
    public void getSelectPhar(PharmBean pharmBean) {

        // The hospital id is taken even when the same pharmacy is chosen again, so getHisControls
        // below uses it either way.
        hospitalid = pharmBean.getHospitalid();
        // Picking the current kind and pharmacy again changes nothing.
        if (prescribeBean.getKindid() == pharmBean.getKindid() && prescribeBean.getPharmacyid() == pharmBean.getId()) {

            return;
        }
        // Clearing the operator type detaches the rows from template markers; a later template
        // merge sets it to 2 again.
        prescribeBean.setOperatorType(null);
        prescribeBean.setPhartype(pharmBean.getPhartype());
        prescribeBean.setKindid(pharmBean.getKindid());
        prescribeBean.setPharmacyid(pharmBean.getId());
        prescribeBean.setKindName(pharmBean.getKindname());
        prescribeBean.setPharmcacyName(pharmBean.getTitle());
        prescribeBean.setIsonlineprescript(pharmBean.getIsonlineprescript());
        // The hint counts the other pharmacies on offer. With 3 herbal and 2 product pharmacies
        // loaded, it reads 另有4家药房可选.
        prescribeBean.setPharmcacyDescribe("另有" + (pharlist.size() + productPharList.size() - 1) + "家药房可选");
        if (prescribeBean.getPrescriptContentList().size() > 0) {

            // With rows of the same type, changePhar asks the server to map the existing rows onto
            // the new pharmacy. A change of type clears the rows instead.
            if (prescribeBean.getPrescripttype() == pharmBean.getPrescripttype()) {

                changePhar(false);
            } else {
                // A new type drops the diagnosis list it does not use: herbal keeps diseases and
                // patterns, and product keeps diagnoses.
                prescribeBean.setPrescripttype(pharmBean.getPrescripttype());
                if (prescribeBean.getPrescripttype() == 0) {
                    prescribeBean.setDiagnoseRemark(new ArrayList<>());
                } else {
                    prescribeBean.setDiseaseRemark(new ArrayList<>());
                    prescribeBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
                prescribeBean.getPrescriptContentList().clear();
                initPharInfo();
            }
        } else {
            if (prescribeBean.getPrescripttype() != pharmBean.getPrescripttype()) {
                prescribeBean.setPrescripttype(pharmBean.getPrescripttype());
                if (prescribeBean.getPrescripttype() == 0) {
                    prescribeBean.setDiagnoseRemark(new ArrayList<>());
                } else {
                    prescribeBean.setDiseaseRemark(new ArrayList<>());
                    prescribeBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
            }
            initPharInfo();
        }
        //成药默认内服
        if (prescribeBean.getPrescripttype() == 1) {
            // Product prescriptions start as internal use, so the interior button and its labels
            // are set.
            prescribeBean.setIswithin(0);
            if (prescribeBean.getIswithin() == 0) {
                rg_useType.check(R.id.rb_interior);
                tv_eatText.setText("次服用");
                tv_medical_advice.setHint("请填写用药禁忌，服药时间");
            } else {
                rg_useType.check(R.id.rb_external);
                tv_eatText.setText("次使用");
                tv_medical_advice.setHint("请填写外用药使用方法");
            }
        }
        // Each pharmacy carries its own HIS and record configuration, so both are reloaded.
        getHisControls();

    }

    // 刷新药房界面
    private void initPharInfo() {
        // The ID number is required when the pharmacy's online-prescription value is non-zero; the
        // same rule is enforced in complete.
        if (prescribeBean.getIsonlineprescript() == 0) {
            et_idCard.setHint("身份证号（选填）");
        } else {
            et_idCard.setHint("身份证号（必填）");
        }
        // Kind id -1 shows the no-pharmacy icon and a "choose" label. Kinds 2 and 3 have their own
        // icons, and any other kind uses the product icon.
        if (prescribeBean.getKindid() == -1) {
            iv_medicine_type.setImageResource(R.drawable.phar_no);
            tv_change_phar.setText("去选择");
        } else {
            if (prescribeBean.getKindid() == 2) {
                iv_medicine_type.setImageResource(R.drawable.pres1);
            } else if (prescribeBean.getKindid() == 3) {
                iv_medicine_type.setImageResource(R.drawable.pres2);
            } else {
                iv_medicine_type.setImageResource(R.drawable.product_icon);
            }
            tv_change_phar.setText("去更换");
        }
        // A bean that already carries a hospital id, such as a restored draft, loads that
        // hospital's settings without a new pharmacy pick.
        if (prescribeBean.getHospitalid() != null) {
            hospitalid = prescribeBean.getHospitalid();
            getHisControls();
        }
        tv_pharName.setText(prescribeBean.getKindName() + "·" + prescribeBean.getPharmcacyName());
        tv_phar_describe.setText(prescribeBean.getPharmcacyDescribe());
        // Use type, whole-dose adjustment and usage rows exist only for herbal prescriptions.
        if (prescribeBean.getPrescripttype() == 0) {
            rg_useType.setVisibility(View.VISIBLE);
            tv_change_amount.setVisibility(View.VISIBLE);
            ll_method.setVisibility(View.VISIBLE);
        } else {
            rg_useType.setVisibility(View.GONE);
            tv_change_amount.setVisibility(View.GONE);
            ll_method.setVisibility(View.GONE);
        }
        // With no rows, every price shows zero and both lists are hidden.
        if (prescribeBean.getPrescriptContentList() == null || prescribeBean.getPrescriptContentList().size() == 0) {
            tv_price.setText((prescribeBean.getPrescripttype() == 0 ? "单付药" : "药价") + " ¥0.00");
            recyclerView.setVisibility(View.GONE);
            productRecyclerView.setVisibility(View.GONE);
            tv_detailPrice.setText("¥ 0.00");
        } else {

            tv_price.setText((prescribeBean.getPrescripttype() == 0 ? "单付药" : "药价") + " ¥" + getprice());
            if (prescribeBean.getPrescripttype() == 0) {
                recyclerView.setVisibility(View.VISIBLE);
                productRecyclerView.setVisibility(View.GONE);
                excessListAdapter.setNewData(prescribeBean.getPrescriptContentList());
            } else { //成药
                recyclerView.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.VISIBLE);
                proMedicListAdapter.setNewData(prescribeBean.getPrescriptContentList());
            }
            // The detail line is the same as in message 2: herbal shows the per-dose sum times the
            // count, and product shows the sum alone.
            String number = et_medicine1.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                number = "0";
            }
            if (prescribeBean.getPrescripttype() == 0) {
                tv_detailPrice.setText(getprice() + " X " + number + " = " + ArithUtil.ddValue(getTotalPrice(), 2));

            } else {
                tv_detailPrice.setText(ArithUtil.ddValue(getprice(), 2));
            }
        }
        // Same service-fee rule as message 2. Any fee chosen earlier in the popup is replaced by
        // the computed percentage.
        if (prescribeBean.getPhartype() == 0) {
            ll_service_fee.setVisibility(View.GONE);
            rl_bot_servicefee.setVisibility(View.GONE);
            prescribeBean.setServertotal(0);
        } else {//按医生服务费百分比计算
            ll_service_fee.setVisibility(View.VISIBLE);
            rl_bot_servicefee.setVisibility(View.VISIBLE);
            prescribeBean.setServertotal(Double.parseDouble(ArithUtil.downValue(getTotalPrice() * spUtils.getDoctorInfoBean().getDoctorservicefee() / 100, 0)));
            tv_service_fee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
            tv_bot_servicefee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
        }

        tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
        // As in message 2, the list is redrawn and scrolled to the top after it has laid out.
        handler.sendEmptyMessageDelayed(6, 400);

    }

    /**
     * Checks the form in a fixed order and stops at the first problem, with a toast and focus or a
     * scroll to the field. Only a form that passes every check reaches initPrescribeBean and
     * getNorm. Dose warnings open the excess popup instead of sending.
     */
    private void complete() {

        if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写就诊人名字");
            Util.showSoftInputFromWindow(context, tv_name);
            return;
        }

        // Sex is -1 until a radio button is checked.
        if (prescribeBean.getSex() == -1) {
            ToastUtil.showToast("请选择性别");

            scrollview.smoothScrollTo(0, rg_age.getTop());
            return;
        }

        // The ID number is required when the pharmacy's online-prescription value is non-zero.
        // Only face-to-face prescriptions check the format; online ones show a masked value.
        if(prescribeBean.getIsonlineprescript()!=0) {
            if (TextUtils.isEmpty( et_idCard.getText().toString())) {
                ToastUtil.showToast("请输入身份证号");
                Util.showSoftInputFromWindow(context, et_idCard);
                return;
            } else {
                String idCard=et_idCard.getText().toString().trim();
                if(prescribeBean.getTypecode()==1) {
                    if (!Util.IDCardValidate(idCard).equals("")) {
                        ToastUtil.showToast("请输入正确的身份证号");
                        Util.showSoftInputFromWindow(context, et_idCard);
                        return;
                    }
                }
            }
        }
        // Keeps the part before 岁, so "3岁5月" becomes "3".
        String ed_age=tv_age.getText().toString();
        if(ed_age.contains("岁")){
            ed_age = ed_age.split("岁")[0];
        }

        if (TextUtils.isEmpty(ed_age)) {
            ToastUtil.showToast("请填写就诊人年龄");
            Util.showSoftInputFromWindow(context, tv_age);
            return;
        }
        // The phone is optional, but a value that is present must pass isMoblieValid.
        if (!TextUtils.isEmpty(et_phone.getPhoneText()) && !Util.isMoblieValid(et_phone.getPhoneText())) {
            ToastUtil.showToast("请输入正确的手机号码");
            Util.showSoftInputFromWindow(context, et_phone);
            return;
        }

        // Herbal prescriptions need at least one disease and one pattern, and no more patterns
        // than diseases: 2 diseases with 3 patterns are rejected. Western diagnoses are added as a
        // requirement when the configuration shows and requires them.
        if (prescribeBean.getPrescripttype() == 0) {
            if (prescribeBean.getDiseaseRemark() == null||prescribeBean.getDiseaseRemark().size()<=0) {
                ToastUtil.showToast("请填写中医疾病！");
                Util.showSoftInputFromWindow(context, et_bianbing);
                return;
            }
            if (prescribeBean.getDialecticalRemark() == null||prescribeBean.getDialecticalRemark().size()<=0) {
                ToastUtil.showToast("请填写中医证型！");
                Util.showSoftInputFromWindow(context, et_bianzheng);
                return;
            }
            if(prescribeBean.getDiseaseRemark().size()<prescribeBean.getDialecticalRemark().size()){
                ToastUtil.showToast("中医证型数量不能大于中医疾病");
                scrollview.smoothScrollTo(0, ll_bianzheng.getTop());
                return;
            }
            if (checkConfigBean != null) {
                if (checkConfigBean.getDiseaseIsShow() == 1 && checkConfigBean.getDiseaseIsWrite() == 1) {
                    if (prescribeBean.getDiagnoseRemark() == null||prescribeBean.getDiagnoseRemark().size()<=0) {
                        ToastUtil.showToast("请填写西医疾病！");
                        Util.showSoftInputFromWindow(context, et_zhenduan);
                        return;
                    }
                }
            }
        } else {
            // Product prescriptions need a diagnosis. The TCM disease and pattern rules apply only
            // when the configuration requires them.
            if (prescribeBean.getDiagnoseRemark() == null||prescribeBean.getDiagnoseRemark().size()<=0) {
                ToastUtil.showToast("请填写西医疾病！");
                Util.showSoftInputFromWindow(context, et_zhenduan);
                return;
            }
            if (checkConfigBean != null) {
                if (checkConfigBean.getDiseaseIsShow() == 1 && checkConfigBean.getDiseaseIsWrite() == 1) {
                    if (prescribeBean.getDiseaseRemark() == null||prescribeBean.getDiseaseRemark().size()<=0) {
                        ToastUtil.showToast("请填写中医疾病！");
                        Util.showSoftInputFromWindow(context, et_bianbing);
                        return;
                    }
                    if (prescribeBean.getDialecticalRemark() == null||prescribeBean.getDialecticalRemark().size()<=0) {
                        ToastUtil.showToast("请填写中医证型！");
                        Util.showSoftInputFromWindow(context, et_bianzheng);
                        return;
                    }
                    if(prescribeBean.getDiseaseRemark().size()<prescribeBean.getDialecticalRemark().size()){
                        ToastUtil.showToast("中医证型数量不能大于中医疾病");
                        scrollview.smoothScrollTo(0, ll_bianzheng.getTop());
                        return;
                    }
                }
            }

        }
        // Each shown and required record field must be filled. The first empty one opens the
        // record editor, in this order: complaint, previous history, present history, physical
        // check, handling opinions, allergy history.
        if(checkConfigBean!=null&&checkConfigBean.getComplaintIsShow()==1&&
                checkConfigBean.getComplaintIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getComplaint())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getPreviousHistoryIsShow()==1&&
                checkConfigBean.getPreviousHistoryIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getPreviousHistory())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getPresentHistoryIsShow()==1&&
                checkConfigBean.getPresentHistoryIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getPresentHistory())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getPhysicalCheckIsShow()==1&&
                checkConfigBean.getPhysicalCheckIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getPhysicalCheck())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getHandlingOpinionsIsShow()==1&&
                checkConfigBean.getHandlingOpinionsIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getHandlingOpinions())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }
        if(checkConfigBean!=null&&checkConfigBean.getAllergyHistoryIsShow()==1&&
                checkConfigBean.getAllergyHistoryIsWrite()==1) {
            //说明显示了 那么下面判断必填内容
            if(TextUtils.isEmpty(prescribeBean.getAllergyHistory())){
                ToastUtil.showToast("请您完善患者病历记录再提交订单。");
                toDiagnosticRecordActivity();
                return;
            }
        }

        // Without rows nothing can be sent; the screen scrolls to the pharmacy block, where rows
        // are added.
        if (prescribeBean.getPrescriptContentList() == null||prescribeBean.getPrescriptContentList().size()<=0) {
            ToastUtil.showToast("请添加药材");
            scrollview.smoothScrollTo(0, tv_pharName.getTop());
            return;
        }

        // Collects dose and compatibility warnings for herbal rows only. The checks work on the
        // MedicineBean copies from presTomedicine.
        List<MedicineBean> maxmedicineBeanList = new ArrayList<>();
        List<MedicineBean> minmedicineBeanList = new ArrayList<>();

        List<Map<MedicineBean, MedicineBean>> contrarymedicinelist = new ArrayList<>();//相反
        List<Map<MedicineBean, MedicineBean>> sameordermedicinelist = new ArrayList<>();//相使

        List<MedicineBean> amountPrescribeList = presTomedicine();
        if (prescribeBean.getPrescripttype() == 0) {

            for (int i = 0; i < amountPrescribeList.size(); i++) {
                if (!TextUtils.isEmpty(amountPrescribeList.get(i).getAmount())) {
                    // A row above its maximum is reported only while its mls is 0; a row below its
                    // minimum, only while its minmls is 0. excessAffirm sets these to 1, so
                    // confirmed rows pass on the next attempt.
                    if (Integer.parseInt(amountPrescribeList.get(i).getAmount()) > amountPrescribeList.get(i).getMax()) {//判断是否超出最大限量
                        if (amountPrescribeList.get(i).getMls() == 0) {
                            maxmedicineBeanList.add(amountPrescribeList.get(i));
                        }
                    }
                    if (Integer.parseInt(amountPrescribeList.get(i).getAmount()) < amountPrescribeList.get(i).getLimitmin()) {//判断是否低于最小限量
                        if (amountPrescribeList.get(i).getMinmls() == 0) {
                            minmedicineBeanList.add(amountPrescribeList.get(i));
                        }
                    }
                }
            }

            // Pairs each row with each later row whose id appears in its comma-separated otherids.
            // For example, a row with otherids "12,30" and a later row with id 30 form a pair. A
            // pair is reported unless excessAffirm has already flagged both rows.
            for (int i = 0; i < amountPrescribeList.size(); i++) {//相反
                    String contraryids = amountPrescribeList.get(i).getOtherids();
                    if (!TextUtils.isEmpty(contraryids)) {
                        for (int j = 1 + i; j < amountPrescribeList.size(); j++) {
                            String[] items = contraryids.split(",");
                            for (int k = 0; k < items.length; k++) {
                                if (String.valueOf(amountPrescribeList.get(j).getId()).equals(items[k])) {
                                    if (amountPrescribeList.get(i).getIscontrary() != 1 || amountPrescribeList.get(j).getIscontrary() != 1) {
                                        Map<MedicineBean, MedicineBean> contrary = new HashMap<>();
                                        contrary.put(amountPrescribeList.get(i), amountPrescribeList.get(j));
                                        contrarymedicinelist.add(contrary);
                                        // The break leaves only the id loop, so one row can still
                                        // pair with several later rows.
                                        break;
                                    }
                                }
                            }
                        }
                    }
            }
            // Same pairing as above, using sameids and the issame flags.
            for (int i = 0; i < amountPrescribeList.size(); i++) {//相使
                String sameids = amountPrescribeList.get(i).getSameids();
                if (!TextUtils.isEmpty(sameids)) {
                    for (int j = 1 + i; j < amountPrescribeList.size(); j++) {
                        String[] items = sameids.split(",");
                        for (int k = 0; k < items.length; k++) {
                            if (String.valueOf(amountPrescribeList.get(j).getId()).equals(items[k])) {
                                if (amountPrescribeList.get(i).getIssame() != 1 || amountPrescribeList.get(j).getIssame() != 1) {
                                    Map<MedicineBean, MedicineBean> same = new HashMap<>();
                                    same.put(amountPrescribeList.get(i), amountPrescribeList.get(j));
                                    sameordermedicinelist.add(same);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any warning shows the excess popup and ends here. The popup answers through
        // conventionalDosage, which clamps the amounts, or excessAffirm, which accepts them, and
        // the doctor presses send again.
        if (maxmedicineBeanList.size() > 0 || minmedicineBeanList.size() > 0 || contrarymedicinelist.size() > 0 || sameordermedicinelist.size() > 0) {

            excessPopup.setdata(maxmedicineBeanList, minmedicineBeanList, contrarymedicinelist, sameordermedicinelist);
            excessPopup.showPopupWindow();
        } else {

            for (int i = 0; i < amountPrescribeList.size(); i++) {
                // Availability is checked row by row in list order, and the first problem stops
                // the send: islack 0 with issock 1 means short of stock, 1 means the medicine is
                // missing, and 2 means the specification is missing.
                if (amountPrescribeList.get(i).getIslack() == 0 && amountPrescribeList.get(i).getIssock() == 1) {
                    ToastUtil.showToast("有药材缺库存，请更换药房或药材");
                    scrollview.smoothScrollTo(0, tv_pharName.getTop());
                    return;
                } else if (amountPrescribeList.get(i).getIslack() == 1) {
                    ToastUtil.showToast("有药材缺药，请更换药房或药材");
                    scrollview.smoothScrollTo(0, tv_pharName.getTop());
                    return;
                } else if (amountPrescribeList.get(i).getIslack() == 2) {
                    ToastUtil.showToast("有药材缺规格，请更换药房或药材");
                    scrollview.smoothScrollTo(0, tv_pharName.getTop());
                    return;
                }

                if(prescribeBean.getPrescripttype()==1){
                    if (hisControlsBean != null && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1) {
                        //用法、用量、频率和用药天数都必须填写
                        if(amountPrescribeList.get(i).getAdministrationRouteId()==null){
                            // With HIS routes on, each product row needs a route, dosage,
                            // frequency and day count. Its use type is then forced to 398 in the
                            // bean; row i of the copies matches row i of the bean because
                            // presTomedicine keeps the order.
                            ToastUtil.showToast("请输入用法");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }

                        if(TextUtils.isEmpty(amountPrescribeList.get(i).getDosageCounts())){
                            ToastUtil.showToast("请输入用量");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        if(amountPrescribeList.get(i).getDiagnosisAndFrequencyId()==null){
                            ToastUtil.showToast("请输入频率");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        if(amountPrescribeList.get(i).getUseMedicationDay()==null){
                            ToastUtil.showToast("请输入用药天数");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        if(amountPrescribeList.get(i).getIswithin()!=398){
                            prescribeBean.getPrescriptContentList().get(i).setIswithin(398);
                        }

                    }else{
                        // Without HIS routes, each product row needs usage and dosage counts and a
                        // use type of 398 or 399, set by its interior or external button.
                        if(TextUtils.isEmpty(amountPrescribeList.get(i).getUsageCounts())||TextUtils.isEmpty(amountPrescribeList.get(i).getDosageCounts())){
                            ToastUtil.showToast("请填写药材用法用量");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                        if(amountPrescribeList.get(i).getIswithin()!=398&&amountPrescribeList.get(i).getIswithin()!=399){
                            ToastUtil.showToast("请选择内服或外用");
                            scrollview.smoothScrollTo(0, productRecyclerView.getTop());
                            return;
                        }
                    }
                }


            }



            // The dose count must be a positive number for herbal prescriptions; the message
            // differs for an empty field and a zero.
            if (TextUtils.isEmpty(et_medicine1.getText().toString().trim()) || Integer.parseInt(et_medicine1.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine1.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine1);
                    return;
                }
            }
            // A stock count of -1 skips the check. Herbal rows need amount × dose count units, so
            // 10 per dose times 7 doses is 70, which is short when the stock is 50. Product rows
            // compare only their amount, and the popup is told a multiplier of 1.
            if (prescribeBean.getPrescripttype() == 0) {
                List<MedicineBean> stockmedicineBeanList = new ArrayList<>();
                List<MedicineBean> formulastockPrescribeList = presTomedicine();
                for (int i = 0; i < formulastockPrescribeList.size(); i++) {
                    if (formulastockPrescribeList.get(i).getIslack() == 0&&formulastockPrescribeList.get(i).getStockCount()!=-1) {
                        if (Integer.parseInt(formulastockPrescribeList.get(i).getAmount()) * (Integer.parseInt(et_medicine1.getText().toString().trim())) > formulastockPrescribeList.get(i).getStockCount()) {
                            stockmedicineBeanList.add(formulastockPrescribeList.get(i));
                        }
                    }
                }
                if (stockmedicineBeanList.size() > 0) {
                    stockPopup.setcontent(stockmedicineBeanList, (Integer.parseInt(et_medicine1.getText().toString().trim())));
                    stockPopup.showPopupWindow();
                    return;
                }
            } else {
                List<MedicineBean> stockmedicineBeanList = new ArrayList<>();
                List<MedicineBean> formulastockPrescribeList = presTomedicine();
                for (int i = 0; i < formulastockPrescribeList.size(); i++) {
                    if (formulastockPrescribeList.get(i).getIslack() == 0&&formulastockPrescribeList.get(i).getStockCount()!=-1) {
                        if (Integer.parseInt(formulastockPrescribeList.get(i).getAmount()) > formulastockPrescribeList.get(i).getStockCount()) {
                            stockmedicineBeanList.add(formulastockPrescribeList.get(i));
                        }
                    }
                }
                if (stockmedicineBeanList.size() > 0) {
                    stockPopup.setcontent(stockmedicineBeanList, 1);
                    stockPopup.showPopupWindow();
                    return;
                }

            }
            // The day count and the other two usage counts follow the same herbal-only rule as the
            // dose count.
            if (TextUtils.isEmpty(et_medicine2.getText().toString().trim()) || Integer.parseInt(et_medicine2.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine2.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine2);
                    return;
                }
            }
            if (TextUtils.isEmpty(et_medicine3.getText().toString().trim()) || Integer.parseInt(et_medicine3.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine3.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine3);
                    return;
                }
            }
            if (TextUtils.isEmpty(et_medicine4.getText().toString().trim()) || Integer.parseInt(et_medicine4.getText().toString().trim()) == 0) {
                if (prescribeBean.getPrescripttype() == 0) {
                    if (!TextUtils.isEmpty(et_medicine4.getText().toString().trim())) {
                        ToastUtil.showToast("药材用法不能为0");
                    } else {
                        ToastUtil.showToast("请输入药材用法");
                    }
                    Util.showSoftInputFromWindow(context, et_medicine4);
                    return;
                }
            }
            // The advice text must not be empty; the advice editor opens when it is.
            if (TextUtils.isEmpty(tv_medical_advice.getText().toString().trim())) {
                ToastUtil.showToast("请填写医嘱及用法");
                toDoctorRemindActivity();
                return;
            }
            // 去设置 means no visibility option has been chosen or loaded.
            if (tv_medical_visible.getText().toString().equals("去设置")) {
                ToastUtil.showToast("请设置药方可见状态");
                scrollview.smoothScrollTo(0, tv_medical_visible.getTop());
                return;
            }
            // A template flagged for saving needs a name.
            if (prescribeBean.getIstemplate() == 1) {
                if (TextUtils.isEmpty(et_save_templateName.getText().toString())) {
                    ToastUtil.showToast("请输入需要保存的模板名字");
                    Util.showSoftInputFromWindow(context, et_save_templateName);
                    return;
                }
            }

            //是否允许选择支付设置
            if (hisControlsBean.getIsDoctorSelectPaymethod() != null) {
                // When the HIS settings let the doctor choose, a pay method must have been picked.
                if (hisControlsBean.getIsDoctorSelectPaymethod() == 1) {
                    if (prescribeBean.getDoctorSelectPayMethod() == null) {
                        ToastUtil.showToast("请选择支付设置");
                        scrollview.smoothScrollTo(0, ll_zfsz.getTop());
                        return;
                    }
                }
            }
            if (!isagree) {
                ToastUtil.showToast("请同意开方协议");
                return;
            }

            // Copies the form into the bean before the server re-checks the diagnosis lists.
            initPrescribeBean();
            getNorm();


        }
    }

    private void getNorm() {

        Map<String, Object> map = new HashMap<String, Object>();
        // The same request body is used by jibing_yanzheng, with a fixed hospital id of 0 and type
        // 1.
        map.put("hospitalId", 0);
        map.put("type", 1);
        map.put("pharmacyId", prescribeBean.getPharmacyid());
        map.put("diagnoseRemarkList", prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", prescribeBean.getDialecticalRemark());


        String strEntity = GsonUtil.parseMapToJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(body), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean normBean) {

                // Any non-empty list in the answer empties the matching list in the bean and
                // redraws the chips; the doctor must then pick again, and nothing is sent.
                if (normBean.getDiagnoseRemarkList().size() > 0 || normBean.getDiseaseRemarkList().size() > 0 || normBean.getDialecticalRemarkList().size() > 0) {
                    if (normBean.getDiagnoseRemarkList().size() > 0) {
                        prescribeBean.setDiagnoseRemark(new ArrayList<String>());
                    }
                    if (normBean.getDiseaseRemarkList().size() > 0) {
                        prescribeBean.setDiseaseRemark(new ArrayList<String>());
                    }
                    if (normBean.getDialecticalRemarkList().size() > 0) {
                        prescribeBean.setDialecticalRemark(new ArrayList<String>());
                    }
                    showJibing();
                } else {
                    // Online prescriptions upload the diagnosis before confirming. Face-to-face
                    // prescriptions go straight to the confirm popup.
                    if (prescribeBean.getTypecode() == 0) {
                        uploadDisgonse();
                    } else {
                        confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                        confirmSendPopup.showPopupWindow();
                    }
                }
            }

            @Override
            protected void onFailed(String error) {

            }
        });
    }

    /**
     * 上传诊断
     */
    private void uploadDisgonse() {
        // Only the first entry of each list is uploaded, with the matching code field. Herbal
        // prescriptions send disease and pattern; product prescriptions send the diagnosis. The
        // confirm popup opens only after the upload succeeds.
        if (prescribeBean.getPrescripttype() == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().uploadDisgnose(prescribeBean.getAdviceid(),
                    "",
                    "",
                    bianbingCode,
                    prescribeBean.getDiseaseRemark().get(0),
                    bianzhengCode,
                    prescribeBean.getDialecticalRemark().get(0)), new RequestCallBack<Object>(context) {
                @Override
                protected void onSuccess(Object o) {
                    confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                    confirmSendPopup.showPopupWindow();
                }

                @Override
                protected void onFailed(String error) {

                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().uploadDisgnose(prescribeBean.getAdviceid(),
                    zhenduanCode,
                    prescribeBean.getDiagnoseRemark().get(0),
                    "",
                    "",
                    "",
                    ""), new RequestCallBack<Object>(context) {
                @Override
                protected void onSuccess(Object o) {
                    confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                    confirmSendPopup.showPopupWindow();
                }

                @Override
                protected void onFailed(String error) {

                }
            });
        }
    }

    @Override
    public void onSendPres() {
        // Clears the cached herb list before sending. The whole bean, as filled by
        // initPrescribeBean, becomes the JSON body.
        spUtils.putObjectBean("TempHerbsData", null);
        String strEntity = GsonUtil.parseBeanToJson(prescribeBean);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);


        // isEdit selects the path: 2 and 3 create a prescription, 1 edits one, 0 creates one and
        // returns the result to the caller, and -1 (face to face) creates one and shows its QR
        // card. Inside each path, an empty role means a doctor account and anything else means an
        // assistant account, which uses the yizhu endpoints.
        if (isEdit == 3 || isEdit == 2) {
            // Only these modes show a loading state. It stays up through the chat steps and is
            // dismissed on any failure or when the chat message is sent.
            loadingShow();
            if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().prescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            // A sent prescription no longer needs its draft, so the cache entry is
                            // cleared before the chat message is built.
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            getChatInfo(savePresBean);
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().productPrescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            getChatInfo(savePresBean);
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });

                }
            } else {//医助账号
                // Assistant accounts close right after creation; no chat message is sent from this
                // screen.
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuPrescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            loadingDismiss();
                            ToastUtil.showToast("开方成功");
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuProductPrescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            loadingDismiss();
                            ToastUtil.showToast("开方成功");
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });

                }
            }


        } else if (isEdit == 1) {
            if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {

                // A doctor edit with no prescription id, whose assistant status is not "1", is
                // created rather than edited, and then posted to the chat like a new one.
                if (TextUtils.isEmpty(prescribeBean.getId()) && !prescribeBean.getDoctorAssistantActionStatus().equals("1")) {
                    if (prescribeBean.getPrescripttype() == 0) {
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().prescribe(body), new RequestCallBack<SavePresBean>(context) {
                            @Override
                            protected void onSuccess(SavePresBean savePresBean) {
                                ToastUtil.showToast("修改成功");
                                getChatInfo(savePresBean);
                            }

                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                                loadingDismiss();
                            }
                        });
                    } else {
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().productPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                            @Override
                            protected void onSuccess(SavePresBean savePresBean) {
                                ToastUtil.showToast("修改成功");
                                getChatInfo(savePresBean);
                            }

                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                                loadingDismiss();
                            }
                        });

                    }
                } else {
                    // A true edit updates the existing prescription, asks the chat list to reload
                    // over EventBus, and closes the order detail screen and this one.
                    if (prescribeBean.getPrescripttype() == 0) {
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().editPrescribe(body), new RequestCallBack<Object>(context) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtil.showToast("修改成功");
                                EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                                ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                                finish();
                            }

                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                            }
                        });
                    } else {
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().editProductPrescribe(body), new RequestCallBack<Object>(context) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtil.showToast("修改成功");
                                EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                                ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                                finish();
                            }

                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                            }
                        });

                    }

                }
            } else {
                // Assistants editing an order always use the create endpoint, then close the same
                // way as a doctor's edit.
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            ToastUtil.showToast("修改成功");
                            EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                            ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuProductPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            ToastUtil.showToast("修改成功");
                            EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                            ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                }

            }


        } else if (isEdit == 0) {
            if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().prescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);

                            // Mode 0 hands the result back to the caller: the title, id, date,
                            // type, and a diagnosis string built below.
                            Intent intent = new Intent();
                            intent.putExtra("prescribeName", savePresBean.getTitle());
                            // Diseases are joined by commas, then the patterns follow after a
                            // semicolon. For example, diseases A and B with pattern C give
                            // "A,B;C".
                            String dis = "";
                            for (int i = 0; i < prescribeBean.getDiseaseRemark().size(); i++) {
                                if (i == 0) {
                                    dis = prescribeBean.getDiseaseRemark().get(i);
                                } else {
                                    dis += "," + prescribeBean.getDiseaseRemark().get(i);
                                }
                            }
                            for (int i = 0; i < prescribeBean.getDialecticalRemark().size(); i++) {
                                if (i == 0) {
                                    dis += ";" + prescribeBean.getDialecticalRemark().get(i);
                                } else {
                                    dis += "," + prescribeBean.getDialecticalRemark().get(i);
                                }
                            }


                            intent.putExtra("diagnose", dis);
                            intent.putExtra("presid", savePresBean.getId());
                            intent.putExtra("presdate", savePresBean.getDate());
                            intent.putExtra("prestype", prescribeBean.getPrescripttype());
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().productPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            Intent intent = new Intent();
                            intent.putExtra("prescribeName", savePresBean.getTitle());
                            String dis = "";
                            // Product prescriptions report only their diagnoses, joined by commas.
                            for (int i = 0; i < prescribeBean.getDiagnoseRemark().size(); i++) {
                                if (i == 0) {
                                    dis = prescribeBean.getDiagnoseRemark().get(i);
                                } else {
                                    dis += "," + prescribeBean.getDiagnoseRemark().get(i);
                                }
                            }
                            intent.putExtra("diagnose", dis);
                            intent.putExtra("presid", savePresBean.getId());
                            intent.putExtra("presdate", savePresBean.getDate());
                            intent.putExtra("prestype", prescribeBean.getPrescripttype());
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });

                }
            } else {
                // Assistant accounts in mode 0 close without returning a result.
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuProductPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                }
            }
        } else if (isEdit == -1) {
            // The endpoint depends on the prescription type and on whether the account is a
            // doctor's (empty role). The new prescription's id then loads the QR card.
            boolean doctor = TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole());
            RxManager.getInstance().toSubscribe(prescribeBean.getPrescripttype() == 0
                    ? (doctor ? RetrofitFactory.getInstance().getHttpApi().prescribe(body) : RetrofitFactory.getInstance().getHttpApi().yizhuPrescribe(body))
                    : (doctor ? RetrofitFactory.getInstance().getHttpApi().productPrescribe(body) : RetrofitFactory.getInstance().getHttpApi().yizhuProductPrescribe(body)), new RequestCallBack<SavePresBean>(context) {
                @Override
                protected void onSuccess(SavePresBean savePresBean) {
                    getQrcode(savePresBean.getId());
                }

                @Override
                protected void onFailed(String error) {
                    confirmSendPopup.setCanSend();
                }
            });
        }

    }

    /**
     * Shows the face-to-face card: the new prescription's QR code with the patient typed on the
     * form. The card's done button closes this screen.
     */
    private void getQrcode(String id) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetailQrCode(id), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object bean) {
                Bundle bundle = new Bundle();
                // The response is passed on as a string through toString; the patient's name, sex
                // and age come from the bean filled at send time.
                bundle.putString("codeImg", bean.toString());
                bundle.putString("name", prescribeBean.getRealname());
                bundle.putInt("sex", prescribeBean.getSex());
                bundle.putString("ageDescribe", prescribeBean.getAge() + "岁");
                readyGo(FaceToFacePresSuccessActivity.class, bundle);
            }

            @Override
            protected void onFailed(String message) {
                confirmSendPopup.setCanSend();
            }
        });
    }


    /**
     * Sums the row totals of rows whose islack is 0; missing or short rows do not count. Rows of
     * 3.2 and 4.5 plus one missing row priced 9 give 7.7.
     */
    private double getprice() {
        double price = 0;
        List<PrescribeBean.PrescriptContentListBean> contentListBeans = prescribeBean.getPrescriptContentList();
        if (contentListBeans != null && prescribeBean.getPrescriptContentList().size() > 0) {
            List<PrescribeBean.PrescriptContentListBean> contentListBeans1 = prescribeBean.getPrescriptContentList();
            for (int i = 0; i < contentListBeans1.size(); i++) {
                if (contentListBeans1.get(i).getIslack() == 0) {
                    price = ArithUtil.add(price, contentListBeans1.get(i).getTotal());
                }
            }
        }
        return price;
    }

    /**
     * Herbal prescriptions multiply the per-dose sum by the dose count, and an empty count gives
     * 0. Product prescriptions use the sum as it is.
     */
    private double getTotalPrice() {
        double price = 0;
        if (prescribeBean.getPrescripttype() == 0) {
            if (!et_medicine1.getText().toString().trim().isEmpty()) {
                price = ArithUtil.mul(getprice(), Integer.parseInt(et_medicine1.getText().toString().trim()));
            }
        } else {
            price = getprice();
        }
        return price;
    }

    /**
     * Copies each row into a MedicineBean for the editors, warning checks and detail screens. The
     * amount becomes a string and the list order is kept.
     */
    private List<MedicineBean> presTomedicine() {
        List<MedicineBean> list = new ArrayList<>();
        List<PrescribeBean.PrescriptContentListBean> productlist = prescribeBean.getPrescriptContentList();
        if (productlist != null && productlist.size() > 0) {
            for (int i = 0; i < productlist.size(); i++) {
                MedicineBean medicineBean = new MedicineBean();
                medicineBean.setTitle(productlist.get(i).getMedicinename());
                medicineBean.setAmount(productlist.get(i).getNum() + "");
                medicineBean.setUnit(productlist.get(i).getUnit());
                medicineBean.setUnitid(productlist.get(i).getUnitid());
                medicineBean.setDecoction(productlist.get(i).getMethod());
                medicineBean.setMls(productlist.get(i).getMls());
                medicineBean.setMinmls(productlist.get(i).getMinmls());
                medicineBean.setIscontrary(productlist.get(i).getIscontrary());
                medicineBean.setIssame(productlist.get(i).getIssame());
                medicineBean.setMax(productlist.get(i).getMax());
                medicineBean.setLimitmin(productlist.get(i).getLimitmin());
                medicineBean.setIslack(productlist.get(i).getIslack());
                medicineBean.setStockCount(productlist.get(i).getStockCount());
                medicineBean.setFinaltotal(productlist.get(i).getFinalprice());
                medicineBean.setMedicineid(productlist.get(i).getMedpharmacyid());
                medicineBean.setId(productlist.get(i).getId());
                medicineBean.setFactory(productlist.get(i).getFactory());
                medicineBean.setUseexplain(productlist.get(i).getUseexplain());
                medicineBean.setSpecifications(productlist.get(i).getSpecifications());

                medicineBean.setOtherids(productlist.get(i).getOtherids());
                medicineBean.setSameids(productlist.get(i).getSameids());
                medicineBean.setPackageConversionUnit(productlist.get(i).getPackageConversionUnit());
                medicineBean.setUsageCounts(productlist.get(i).getUsageCounts());
                medicineBean.setDosageCounts(productlist.get(i).getDosageCounts());
                medicineBean.setIswithin(productlist.get(i).getIswithin());

                // Route, frequency and day fields are kept only for product prescriptions with HIS
                // routes on; otherwise they are nulled, so stale values are not carried along.
                if (hisControlsBean != null && prescribeBean.getPrescripttype() == 1 && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1) {
                    medicineBean.setAdministrationRouteId(productlist.get(i).getAdministrationRouteId());
                    medicineBean.setAdministrationRouteName(productlist.get(i).getAdministrationRouteName());
                    medicineBean.setDiagnosisAndFrequencyId(productlist.get(i).getDiagnosisAndFrequencyId());
                    medicineBean.setDiagnosisAndFrequencyName(productlist.get(i).getDiagnosisAndFrequencyName());
                    medicineBean.setUseMedicationDay(productlist.get(i).getUseMedicationDay());
                } else {
                    medicineBean.setAdministrationRouteId(null);
                    medicineBean.setAdministrationRouteName(null);
                    medicineBean.setDiagnosisAndFrequencyId(null);
                    medicineBean.setDiagnosisAndFrequencyName(null);
                    medicineBean.setUseMedicationDay(null);
                }
                medicineBean.setIssock(productlist.get(i).getIssock());
                list.add(medicineBean);
            }
        }
        return list;
    }

    /**
     * Reverse of presTomedicine. Amounts must be numeric strings, since they are parsed to int.
     */
    private List<PrescribeBean.PrescriptContentListBean> medicineTopres(List<MedicineBean> list) {
        List<PrescribeBean.PrescriptContentListBean> productlist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PrescribeBean.PrescriptContentListBean productBean = new PrescribeBean.PrescriptContentListBean();
                productBean.setMedicinename(list.get(i).getTitle());
                productBean.setNum(Integer.parseInt(list.get(i).getAmount()));
                productBean.setUnit(list.get(i).getUnit());
                productBean.setUnitid(list.get(i).getUnitid());
                // A decoction equal to 煎法 is stored as empty; initPrescribeBean also skips that
                // value when building the special method.
                productBean.setMethod(list.get(i).getDecoction().equals("煎法") ? "" : list.get(i).getDecoction());
                productBean.setMls(list.get(i).getMls());
                productBean.setMinmls(list.get(i).getMinmls());
                productBean.setIscontrary(list.get(i).getIscontrary());
                productBean.setIssame(list.get(i).getIssame());
                productBean.setMax(list.get(i).getMax());
                productBean.setLimitmin(list.get(i).getLimitmin());
                productBean.setIslack(list.get(i).getIslack());
                productBean.setStockCount(list.get(i).getStockCount());
                productBean.setFinalprice(list.get(i).getFinaltotal());
                // The stored pharmacy-medicine id comes from medicineid for herbal rows and from
                // id for product rows.
                if (prescribeBean.getPrescripttype() == 0)
                    productBean.setMedpharmacyid(list.get(i).getMedicineid());
                else
                    productBean.setMedpharmacyid(list.get(i).getId());
                productBean.setId(list.get(i).getId());
                // The row total is the unit price times the amount, for example 0.35 × 12 = 4.2.
                productBean.setTotal(ArithUtil.mul(list.get(i).getFinaltotal(), Integer.parseInt(list.get(i).getAmount())));//小计

                productBean.setOtherids(list.get(i).getOtherids());
                productBean.setSameids(list.get(i).getSameids());
                productBean.setSpecifications(list.get(i).getSpecifications());
                productBean.setUseexplain(list.get(i).getUseexplain());
                productBean.setFactory(list.get(i).getFactory());
                productBean.setPackageConversionUnit(list.get(i).getPackageConversionUnit());
                productBean.setUsageCounts(list.get(i).getUsageCounts());
                productBean.setDosageCounts(list.get(i).getDosageCounts());
                productBean.setIswithin(list.get(i).getIswithin());

                if (hisControlsBean != null && prescribeBean.getPrescripttype() == 1 && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1) {
                    productBean.setAdministrationRouteId(list.get(i).getAdministrationRouteId());
                    productBean.setAdministrationRouteName(list.get(i).getAdministrationRouteName());
                    productBean.setDiagnosisAndFrequencyId(list.get(i).getDiagnosisAndFrequencyId());
                    productBean.setDiagnosisAndFrequencyName(list.get(i).getDiagnosisAndFrequencyName());
                    productBean.setUseMedicationDay(list.get(i).getUseMedicationDay());
                } else {
                    productBean.setAdministrationRouteId(null);
                    productBean.setAdministrationRouteName(null);
                    productBean.setDiagnosisAndFrequencyId(null);
                    productBean.setDiagnosisAndFrequencyName(null);
                    productBean.setUseMedicationDay(null);
                }
                productBean.setIssock(list.get(i).getIssock());
                productlist.add(productBean);
            }
        }
        return productlist;
    }

    /**
     * @param isCache 是否从缓存回写的数据
     */
    private void changePhar(boolean isCache) {
        // Asks the server to map the current rows onto the chosen kind and pharmacy, passing the
        // template markers when set. The answer replaces the rows, and the diagnoses are then
        // re-checked for that pharmacy.
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(prescribeBean.getKindid());
        changePharBean.setPharmacyid(prescribeBean.getPharmacyid());
        changePharBean.setList(presTomedicine());
        if(prescribeBean.getTemplatestatus()!=null){
            changePharBean.setTemplatestatus(prescribeBean.getTemplatestatus());
        }
        if(prescribeBean.getTemplatekindstatus()!=null){
            changePharBean.setTemplatekindstatus(prescribeBean.getTemplatekindstatus());
        }
        if(prescribeBean.getOperatorType()!=null){
            changePharBean.setOperatorType(prescribeBean.getOperatorType());
        }
        String json = GsonUtil.parseBeanToJson(changePharBean);
        if (prescribeBean.getPrescripttype() == 0) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody),
                    new RequestCallBack<List<MedicineBean>>(context) {
                        @Override
                        protected void onSuccess(List<MedicineBean> data) {
                            prescribeBean.setPrescriptContentList(medicineTopres(data));
                            // true redraws the whole screen through setview; false redraws only
                            // the pharmacy block and prices.
                            if (isCache)
                                setview();
                            else
                                initPharInfo();
                            jibing_yanzheng();
                        }

                        @Override
                        protected void onFailed(String msg) {

                        }
                    });
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(requestBody),
                    new RequestCallBack<List<MedicineBean>>(context) {
                        @Override
                        protected void onSuccess(List<MedicineBean> data) {
                            prescribeBean.setPrescriptContentList(medicineTopres(data));
                            if (isCache)
                                setview();
                            else
                                initPharInfo();
                            jibing_yanzheng();
                        }

                        @Override
                        protected void onFailed(String msg) {

                        }
                    });
        }
    }


    /**
     * 获取病种信息
     */
    private void jibing_yanzheng() {
        // Checks the current diagnosis lists against the pharmacy, like getNorm, but only empties
        // any list the server names and never sends.
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", 0);
        map.put("type", 1);
        map.put("pharmacyId", prescribeBean.getPharmacyid());
        map.put("diagnoseRemarkList", prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", prescribeBean.getDialecticalRemark());
        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(requestBody),
                new RequestCallBack<NormBean>(context) {
                    @Override
                    protected void onSuccess(NormBean data) {
                        if (data.getDiagnoseRemarkList().size() > 0)
                            prescribeBean.setDiagnoseRemark(new ArrayList<>());
                        if (data.getDiseaseRemarkList().size() > 0)
                            prescribeBean.setDiseaseRemark(new ArrayList<>());
                        if (data.getDialecticalRemarkList().size() > 0)
                            prescribeBean.setDialecticalRemark(new ArrayList<>());
                        showJibing();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }


    /*****************************处方修改接口回调start**************************************/

    @Override
    public void getServicePrice(int servicePrice) {
        // The popup's fee replaces the computed one. Later dose-count edits and initPharInfo calls
        // recompute the fee from the percentage again.
        prescribeBean.setServertotal(servicePrice);
        tv_service_fee.setText("¥ " + ArithUtil.downValue(servicePrice, 0));
        tv_bot_servicefee.setText("¥ " + ArithUtil.downValue(servicePrice, 0));
        tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));
    }

    @Override
    public void selectCansee(GeneralBean generalBean) {
        // Stores the chosen option's id as hidetype and shows its title, which also lifts the 去设置
        // block in complete.
        prescribeBean.setHidetype(generalBean.getId());
        tv_medical_visible.setText(generalBean.getTitle());
    }

    @Override
    public void setDosemulriple(int multiple) {
        // A multiple of 1 changes nothing. Otherwise each amount is scaled and its total
        // recomputed: 10 units at 0.5 times 2 become 20 units and a total of 10.
        if (multiple != 1) {
            for (int i = 0; i < prescribeBean.getPrescriptContentList().size(); i++) {
                prescribeBean.getPrescriptContentList().get(i).setNum(prescribeBean.getPrescriptContentList().get(i).getNum() * multiple);
                prescribeBean.getPrescriptContentList().get(i).setTotal(ArithUtil.mul(prescribeBean.getPrescriptContentList().get(i).getNum(), prescribeBean.getPrescriptContentList().get(i).getFinalprice()));
            }
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void conventionalDosage() {
        // Clamps each unconfirmed out-of-range amount to its limit, so an amount of 45 with a
        // maximum of 30 becomes 30. It rebuilds the rows and reprices through message 2.
        List<MedicineBean> data = presTomedicine();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getAmount())) {
                if (Integer.parseInt(data.get(i).getAmount()) > data.get(i).getMax() && data.get(i).getMls() == 0)
                    data.get(i).setAmount(data.get(i).getMax() + "");
                if (Integer.parseInt(data.get(i).getAmount()) < data.get(i).getLimitmin() && data.get(i).getMinmls() == 0)
                    data.get(i).setAmount(data.get(i).getLimitmin() + "");
            }
        }
        prescribeBean.setPrescriptContentList(medicineTopres(data));
        handler.sendEmptyMessage(2);
    }

    @Override
    public void excessAffirm() {
        // Accepts the warnings: out-of-range rows get mls or minmls set to 1, and both rows of
        // each contrary or same pair are flagged with 1. complete then skips them. The bean is
        // updated without redrawing the views.
        List<MedicineBean> data = presTomedicine();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getAmount())) {
                if (Integer.parseInt(data.get(i).getAmount()) > data.get(i).getMax() && data.get(i).getMls() == 0) {
                    data.get(i).setMls(1);
                }
                if (Integer.parseInt(data.get(i).getAmount()) < data.get(i).getLimitmin() && data.get(i).getMinmls() == 0) {
                    data.get(i).setMinmls(1);
                }
            }
            //相反剂
            String otherids = data.get(i).getOtherids();
            if (!TextUtils.isEmpty(otherids)) {
                for (int j = i + 1; j < data.size(); j++) {
                    String[] split = otherids.split(",");
                    for (int k = 0; k < split.length; k++) {
                        if (String.valueOf(data.get(j).getId()).equals(split[k])) {
                            data.get(i).setIscontrary(1);
                            data.get(j).setIscontrary(1);
                            break;
                        }
                    }
                }
            }
            //重复
            String sameids = data.get(i).getSameids();
            if (!TextUtils.isEmpty(sameids)) {
                for (int j = i + 1; j < data.size(); j++) {
                    String[] split = sameids.split(",");
                    for (int k = 0; k < split.length; k++) {
                        if (String.valueOf(data.get(j).getId()).equals(split[k])) {
                            data.get(i).setIssame(1);
                            data.get(j).setIssame(1);
                            break;
                        }
                    }
                }
            }
        }
        prescribeBean.setPrescriptContentList(medicineTopres(data));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Applies a picked search result to the list chosen by typecode, rejects a title already
        // present, then clears the search field and hides the keyboard.
        if (adapter.equals(searchAdapter)) {//搜索结果选择
            DiagnoseBean item = searchList.get(position);
            if (typecode.equals("1")) {// 疾病
                if (prescribeBean.getDiseaseRemark().contains(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiseaseRemark().add(item.getTitle());
                    jibingAdapter2.notifyDataSetChanged();
                    et_bianbing.setText("");
                    Util.HideSoftKeyboard(context, et_bianbing);
                }
            } else if (typecode.equals("2")) {// 辨证
                if (prescribeBean.getDialecticalRemark().contains(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDialecticalRemark().add(item.getTitle());
                    jibingAdapter3.notifyDataSetChanged();
                    et_bianzheng.setText("");
                    Util.HideSoftKeyboard(context, et_bianzheng);
                }
            } else if (typecode.equals("3")) {//  诊断
                if (prescribeBean.getDiagnoseRemark().contains(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getDiagnoseRemark().add(item.getTitle());
                    jibingAdapter1.notifyDataSetChanged();
                    et_zhenduan.setText("");
                    Util.HideSoftKeyboard(context, et_zhenduan);
                }
            } else if (typecode.equals("4")) {// 用法
                // Types 4 and 5 set the route or frequency of the product row at userDoseIndex,
                // storing both the title and the id.
                if (prescribeBean.getPrescriptContentList().get(userDoseIndex).getAdministrationRouteName() != null &&
                        prescribeBean.getPrescriptContentList().get(userDoseIndex).getAdministrationRouteName().equals(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteName(item.getTitle());
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteId(item.getId());
                    EditText et_yfyl = (EditText) proMedicListAdapter.getViewByPosition(productRecyclerView, userDoseIndex, R.id.et_yfyl);
                    Util.HideSoftKeyboard(context, et_yfyl);
                    proMedicListAdapter.notifyDataSetChanged();
                }
            } else if (typecode.equals("5")) {// 频率
                if (prescribeBean.getPrescriptContentList().get(userDoseIndex).getDiagnosisAndFrequencyName() != null &&
                        prescribeBean.getPrescriptContentList().get(userDoseIndex).getDiagnosisAndFrequencyName().equals(item.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyName(item.getTitle());
                    prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyId(item.getId());
                    EditText et_pl = (EditText) proMedicListAdapter.getViewByPosition(productRecyclerView, userDoseIndex, R.id.et_pl);
                    Util.HideSoftKeyboard(context, et_pl);
                    proMedicListAdapter.notifyDataSetChanged();
                }
            }
            // After any pick, the results are cleared and hidden.
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110://设置用药禁忌、服药时间、备注
                // The returned tabu, eating time and remark replace the bean's values, and the
                // advice text is rebuilt by the same joining rule as in setview.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    prescribeBean.setTabu(data.getStringExtra("tabu"));
                    prescribeBean.setEattime(data.getStringExtra("eattime"));
                    prescribeBean.setRemark(data.getStringExtra("remark"));
                    String tabutext = "";
                    String eattimetext = "";
                    String remarktext = "";
                    if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
                        tabutext = prescribeBean.getTabu() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
                        eattimetext = prescribeBean.getEattime() + ";";
                    }
                    if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
                        remarktext = prescribeBean.getRemark() + ";";
                    }
                    String adviceText = tabutext + eattimetext + remarktext;
                    adviceText = adviceText.replace(";;", "");

                    tv_medical_advice.setText(adviceText);

                }
                break;
            case 111: // 设置药品信息
                // The editor returns the whole row list together with the pharmacy it ended on. A
                // missing kind or pharmacy id becomes -1, the "no pharmacy" value, while the
                // pharmacy type changes only when it is sent.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List medlist = (List) data.getSerializableExtra("medicineList");//药品列表
                    if (data.getIntExtra("pharType", -1) != -1) {
                        prescribeBean.setPhartype(data.getIntExtra("pharType", -1));//更换药房类型
                    }
                    prescribeBean.setKindid(data.getIntExtra("kindid", -1));
                    prescribeBean.setPharmacyid(data.getIntExtra("pharid", -1));
                    prescribeBean.setKindName(data.getStringExtra("kindName"));
                    prescribeBean.setPharmcacyName(data.getStringExtra("pharName"));
                    // Same hint count as in getSelectPhar.
                    prescribeBean.setPharmcacyDescribe("另有" + (pharlist.size() + productPharList.size() - 1) + "家药房可选");
                    prescribeBean.setPrescriptContentList(medicineTopres(medlist));
                    initPharInfo();
                }
                break;
            case 133://设置诊断记录
                // Copies the six record fields back and recomputes the required-field hint.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    DiagnosticRecordBean diagnosticRecordBean = (DiagnosticRecordBean) data.getSerializableExtra("diagnosticRecordBean");//诊断
                    prescribeBean.setComplaint(diagnosticRecordBean.getComplaint());//主诉
                    prescribeBean.setPresentHistory(diagnosticRecordBean.getPresentHistory());//现病史
                    prescribeBean.setPhysicalCheck(diagnosticRecordBean.getPhysicalCheck());//体格检查
                    prescribeBean.setPreviousHistory(diagnosticRecordBean.getPreviousHistory());//既往史
                    prescribeBean.setHandlingOpinions(diagnosticRecordBean.getHandlingOpinions());//处理意见
                    prescribeBean.setAllergyHistory(diagnosticRecordBean.getAllergyHistory());//过敏史
                    setDoctorpharmacyconfig();
                }
                break;
            case 135://设置用法
                // Request codes 135 and 136 come from the route and frequency pickers of a product
                // row. itemIndex falls back to row 0 when it is missing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getPrescriptContentList().get(itemIndex).setAdministrationRouteName(diagnoseBean.getTitle());
                    prescribeBean.getPrescriptContentList().get(itemIndex).setAdministrationRouteId(diagnoseBean.getId());
                    proMedicListAdapter.notifyDataSetChanged();
                }
                break;
            case 136://设置频率
                if (resultCode == Activity.RESULT_OK && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    prescribeBean.getPrescriptContentList().get(itemIndex).setDiagnosisAndFrequencyName(diagnoseBean.getTitle());
                    prescribeBean.getPrescriptContentList().get(itemIndex).setDiagnosisAndFrequencyId(diagnoseBean.getId());
                    proMedicListAdapter.notifyDataSetChanged();

                }
                break;
        }
    }


    @Subscribe
    public void onMessageEvent(EventBusMessage messageEvent) {
        // Handles a template sent over EventBus with the status "toTemplateAdd". Its medicines are
        // merged into the current rows, its pharmacy and usage settings are applied, and the rows
        // are then mapped onto the pharmacy through changePhar.
        if (messageEvent.getTemplate() != null && messageEvent.getTemplate().getStatus() != null
                && messageEvent.getTemplate().getStatus().equals("toTemplateAdd")
                && messageEvent.getTemplate().getListBean() != null) {

            // 当前处方的药品列表
            List<PrescribeBean.PrescriptContentListBean> preslist = prescribeBean.getPrescriptContentList();
            List<PrescribeBean.PrescriptContentListBean> addmedlist = medicineTopres(messageEvent.getTemplate().getListBean().getMedicine());
            // 去除模板药品中已在处方中的重复药品
            List<PrescribeBean.PrescriptContentListBean> deletList = new ArrayList<>();
            // Template rows whose id is already in the prescription are dropped. With current ids
            // 5 and 8 and template ids 8 and 9, only 9 is added. The index steps back after each
            // removal so the next element is not skipped.
            deletList.addAll(addmedlist);
            for (int addmedi = 0; addmedi < deletList.size(); addmedi++) {
                for (int medi = 0; medi < preslist.size(); medi++) {
                    if (deletList.get(addmedi).getId() == preslist.get(medi).getId()) {
                        deletList.remove(addmedi);
                        addmedi = addmedi - 1;
                        break;
                    }
                }
            }

            preslist.addAll(deletList);
            prescribeBean.setPrescriptContentList(preslist);


            // A template kind of 0 leaves the current pharmacy in place.
            if (messageEvent.getTemplate().getListBean().getKindid() != 0) {
                prescribeBean.setKindid(messageEvent.getTemplate().getListBean().getKindid());
                prescribeBean.setKindName(messageEvent.getTemplate().getListBean().getKindname());
                prescribeBean.setPharmacyid(messageEvent.getTemplate().getListBean().getPharmacyid());
                prescribeBean.setPharmcacyName(messageEvent.getTemplate().getListBean().getPharmacyname());
            }
            if (messageEvent.getTemplate().getListBean().getTemplatestatus() != null) {
                prescribeBean.setTemplatestatus(messageEvent.getTemplate().getListBean().getTemplatestatus());
            }
            if (messageEvent.getTemplate().getListBean().getTemplatekindstatus() != null) {
                prescribeBean.setTemplatekindstatus(messageEvent.getTemplate().getListBean().getTemplatekindstatus());
            }
            // Operator type 2 marks the rows as coming from a template; changePhar and the
            // medicine editor pass it on.
            prescribeBean.setOperatorType(2);

            // Zero counts become empty fields. Setting the dose count also fires its watcher,
            // which reprices the screen.
            et_medicine1.setText(messageEvent.getTemplate().getListBean().getCountnum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getCountnum()));
            et_medicine2.setText(messageEvent.getTemplate().getListBean().getDaynum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getDaynum()));
            et_medicine4.setText(messageEvent.getTemplate().getListBean().getTimenum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getTimenum()));
            prescribeBean.setCountnum(messageEvent.getTemplate().getListBean().getCountnum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getCountnum()));
            prescribeBean.setDaynum(messageEvent.getTemplate().getListBean().getDaynum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getDaynum()));
            prescribeBean.setCountnum1(messageEvent.getTemplate().getListBean().getCountnum1() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getCountnum1()));
            prescribeBean.setTimenum(messageEvent.getTemplate().getListBean().getTimenum() == 0 ? "" : String.valueOf(messageEvent.getTemplate().getListBean().getTimenum()));


            prescribeBean.setTabu(messageEvent.getTemplate().getListBean().getTabu());
            prescribeBean.setEattime(messageEvent.getTemplate().getListBean().getEattime());
            prescribeBean.setRemark(messageEvent.getTemplate().getListBean().getRemark());
            String tabutext = "";
            String eattimetext = "";
            String remarktext = "";
            if (!TextUtils.isEmpty(prescribeBean.getTabu())) {
                tabutext = prescribeBean.getTabu() + ";";
            }
            if (!TextUtils.isEmpty(prescribeBean.getEattime())) {
                eattimetext = prescribeBean.getEattime() + ";";
            }
            if (!TextUtils.isEmpty(prescribeBean.getRemark())) {
                remarktext = prescribeBean.getRemark() + ";";
            }
            String adviceText = tabutext + eattimetext + remarktext;
            adviceText = adviceText.replace(";;", "");
            tv_medical_advice.setText(adviceText);

            // Product prescriptions always use internal use; herbal prescriptions take the
            // template's use type.
            if (prescribeBean.getPrescripttype() == 1) {
                prescribeBean.setIswithin(0);//用药类型 0 内服 1 外用
            } else {
                prescribeBean.setIswithin(messageEvent.getTemplate().getListBean().getUsetype());
            }

            if (prescribeBean.getIswithin() == 0) {
                rg_useType.check(R.id.rb_interior);
                tv_eatText.setText("次服用");
                tv_medical_advice.setHint("请填写用药禁忌，服药时间");
            } else {
                rg_useType.check(R.id.rb_external);
                tv_eatText.setText("次使用");
                tv_medical_advice.setHint("请填写外用药使用方法");
            }


            changePhar(false);


        }
    }


    /**
     * Copies the form into the bean just before getNorm. complete has already checked each value,
     * so the parses here get digits.
     */
    private void initPrescribeBean() {
        prescribeBean.setRealname(tv_name.getText().toString());

        String ageStr = tv_age.getText().toString();
        if (ageStr.contains("岁")) {
            ageStr = ageStr.split("岁")[0];
        }
        // An age like "3岁5月" is saved as 3.
        prescribeBean.setAge(Integer.parseInt(ageStr));
        // For type code 0 the id card comes from the launching intent, not the input field; a
        // missing "idCard" extra is sent empty, as the field shows it.
        if (prescribeBean.getTypecode() == 0) {
            prescribeBean.setIdcard(TextUtils.isEmpty(getIntent().getStringExtra("idCard")) ? "" : getIntent().getStringExtra("idCard").toUpperCase());
        } else {
            prescribeBean.setIdcard(et_idCard.getText().toString().toUpperCase());
        }

        // An empty phone keeps the number already in the bean.
        if (!TextUtils.isEmpty(et_phone.getPhoneText())) {
            prescribeBean.setPhone(et_phone.getPhoneText());
        }

        prescribeBean.setCountnum(et_medicine1.getText().toString().trim());
        prescribeBean.setDaynum(et_medicine2.getText().toString().trim());
        prescribeBean.setCountnum1(et_medicine3.getText().toString().trim());
        prescribeBean.setTimenum(et_medicine4.getText().toString().trim());
        // Lists every row with a special decoction as name plus method, separated by "，". For
        // example, rows A with 先煎, B without a method and C with 后下 give "A先煎，C后下".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < prescribeBean.getPrescriptContentList().size(); i++) {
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

        // A service pharmacy whose fee is still shown as 系统默认 gets its fee recomputed as the
        // doctor's percentage.
        if (prescribeBean.getPhartype() == 1) {
            if (tv_service_fee.getText().toString().equals("系统默认")) {
                prescribeBean.setServertotal(Double.parseDouble(ArithUtil.downValue(getTotalPrice() * spUtils.getDoctorInfoBean().getDoctorservicefee() / 100, 0)));
            }
        }


        // The stored total is the drug total rounded to 2 places; the service fee and the extra
        // fee are not included.
        prescribeBean.setTotal(Double.parseDouble(ArithUtil.ddValue(getTotalPrice(), 2)));

        List<PrescribeBean.PrescriptContentListBean> lists = prescribeBean.getPrescriptContentList();
        // Collects the ids of every contrary pair and every same pair, using the same pairing as
        // complete, then removes repeats while keeping the first occurrence. Pairs (3,7) and (3,9)
        // give 3, 7, 3, 9, which becomes 3, 7, 9.
        List<Integer> huciList = new ArrayList();
        List<Integer> sameList = new ArrayList();
        for (int i = 0; i < lists.size(); i++) {
            String huci = lists.get(i).getOtherids();
            String same = lists.get(i).getSameids();
            if (!TextUtils.isEmpty(huci)) {
                for (int j = i + 1; j < lists.size(); j++) {
                    String[] arr = huci.split(",");
                    for (int k = 0; k < arr.length; k++) {
                        if (String.valueOf(lists.get(j).getId()).equals(arr[k])) {
                            huciList.add(lists.get(i).getId());
                            huciList.add(lists.get(j).getId());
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
        // These id lists go to the server with the rest of the bean.
        prescribeBean.setRestrainList(huciList);
        prescribeBean.setSimilarityList(sameList);

    }



    /**
     * Shows one chip per string. Closing a chip removes the first equal string from the matching
     * bean list, chosen by the type passed in, then redraws through showJibing.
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
        // The class declares onMessageEvent with @Subscribe, which receives template events.
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.prescribe_activity;
    }

    /**
     * In modes 0 and 3, the form's counts, template name and hospital id are copied into the bean,
     * and the bean is cached only when its JSON differs from the snapshot taken in getCanseeData.
     * The other modes release the assistant action with status 0.
     */
    @Override
    public void onBackPressed() {
        // 有改动时缓存到本地
        if (isEdit == 0 || isEdit == 3) {
            if (prescribeBean != null) {
                prescribeBean.setCountnum(et_medicine1.getText().toString().trim());
                prescribeBean.setDaynum(et_medicine2.getText().toString().trim());
                prescribeBean.setCountnum1(et_medicine3.getText().toString().trim());
                prescribeBean.setTimenum(et_medicine4.getText().toString().trim());
                prescribeBean.setTemplatename(et_save_templateName.getText().toString().trim());
                prescribeBean.setHospitalid(hospitalid);
                // Unchanged beans are not cached, so the restore prompt appears only after real
                // edits.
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
        if (handler != null) {
            // Drops pending messages, such as the delayed 3 and 6, so they do not run after the
            // views are gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /* 发送给当前会话*/
    protected void getChatInfo(final SavePresBean savePresBean) {
        // Releases the assistant action, then loads the chat for this advice id. The prescription
        // summary is then sent into that chat, which is the last step for a doctor's online
        // prescription.
        if (prescribeBean.getDoctorAssistantActionId() != null)
            updateOrderStatus(prescribeBean.getDoctorAssistantActionId(), 0);
        //获取会话信息
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().
                getHttpApi().getChatInfo(prescribeBean.getAdviceid()), new RequestCallBack<ChatInfoBean>() {
            @Override
            protected void onSuccess(ChatInfoBean chatInfoBean) {
                // Herbal prescriptions join the diseases with commas and then add the patterns
                // after a semicolon. Product prescriptions join the diagnoses with commas.
                String disase = "";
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

                // The title, id and date come from the server's answer to the create call.
                sendPresMessage(savePresBean.getTitle(), disase, savePresBean.getId(), savePresBean.getDate(), chatInfoBean);
            }

            @Override
            protected void onFailed(String error) {
                loadingDismiss();
            }
        });
    }

    private void sendPresMessage(String title, String disase, String presId, String date, final ChatInfoBean chatInfoBean) {
        // Builds a Hyphenate text message with body "pres" to the IM account passed as "imname".
        // The patient's name, age and sex come from the intent extras; -1 marks a missing age or
        // sex.
        EMMessage message = EMMessage.createTxtSendMessage("pres", getIntent().getStringExtra("imname"));
        message.setAttribute("type", "pres");
        message.setAttribute("text", "");
        ChatListBean.ExtBean.PresBean ext = new ChatListBean.ExtBean.PresBean();
        ext.setId(presId);
        ext.setPrescripttype(prescribeBean.getPrescripttype());
        ext.setPresName(title);
        ext.setDiagnose(disase);
        ext.setPatName(getIntent().getStringExtra("patientName"));
        ext.setPatAge(getIntent().getIntExtra("age", -1) + "");
        ext.setPatSex(getIntent().getIntExtra("sex", -1) + "");
        ext.setTime(date);
        ext.setServerType(prescribeBean.getServerType());
        ext.setPharmacyid(prescribeBean.getPharmacyid());
        // Empty image and audio attachments are sent next to the prescription. A JSON failure is
        // only printed, and the message continues without those attributes.
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(ext)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message is saved on the server first; saveChatContent sends it over IM only after
        // that succeeds.
        ChatListBean body = ChatHelper.praseChatlistbean(message, chatInfoBean, "0", "0");
        saveChatContent(body, message, chatInfoBean);
    }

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
        // Saves the converted message under the advice id, patient id and order number. A failure
        // only dismisses the loading state, so the prescription exists but the chat message is
        // neither saved nor sent.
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
        EMClient.getInstance().chatManager().sendMessage(message);
        // On delivery, the chat opens with "again" set and this screen closes. An error only
        // dismisses the loading state.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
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
    /**
     * Binds one product row. Its layout depends on the HIS route setting, and every edit is
     * written straight into the bean's row at the holder's position.
     */
    private class MedicListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {
        public MedicListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_product_list_layout, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            LinearLayout ll_old = helper.getView(R.id.ll_old);
            LinearLayout ll_new = helper.getView(R.id.ll_new);
            // With HIS routes on, the new layout with route, frequency and day pickers is shown;
            // otherwise the old usage and dosage fields are shown.
            if(hisControlsBean!=null&&hisControlsBean.getRouteOfWesternMedicineDelivery() == 1){
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            }else{
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_name,item.getMedicinename());
            // islack 1 shows 缺药 instead of the price. islack 0 shows the price unless a tracked
            // stock (not -1) is below the amount, in which case it shows 缺库存.
            if(item.getIslack() == 1){
                helper.setGone(R.id.tv_price,false);
                helper.setGone(R.id.tv_lack,true);
                helper.setText(R.id.tv_lack,"缺药");
            }else if(item.getIslack() == 0){
                if(item.getStockCount()==-1){
                    helper.setGone(R.id.tv_lack,false);
                    helper.setGone(R.id.tv_price,true);
                }else{
                    if(item.getNum()>item.getStockCount()){
                        helper.setGone(R.id.tv_price,false);
                        helper.setGone(R.id.tv_lack,true);
                        helper.setText(R.id.tv_lack,"缺库存");
                    }else{
                        helper.setGone(R.id.tv_lack,false);
                        helper.setGone(R.id.tv_price,true);
                    }
                }
            }
            helper.setText(R.id.tv_num,item.getNum()+item.getUnit());
            helper.setText(R.id.tv_specification,item.getSpecifications());
            helper.setText(R.id.tv_factory,item.getFactory());
            // The row price is the unit price times the amount, followed by 元.
            helper.setText(R.id.tv_price,ArithUtil.mul(item.getFinalprice(),item.getNum())+"元");
            helper.setText(R.id.tv_packageConversionUnit,item.getPackageConversionUnit());
            // 398 checks the interior button, 399 the external one, and any other value clears
            // both. complete requires one of the two unless HIS routes are on.
            RadioGroup rg = helper.getView(R.id.product_useType);
            if(item.getIswithin()==398){
                rg.check(R.id.product_interior);
            }else if(item.getIswithin()==399){
                rg.check(R.id.product_external);
            }else{
                rg.clearCheck();
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int selectId = group.getCheckedRadioButtonId();
                    switch (selectId){
                        case R.id.product_interior:
                            prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setIswithin(398);
                            break;
                        case R.id.product_external:
                            prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setIswithin(399);

                            break;
                    }
                }
            });
            EditText et_dosageCounts = helper.getView(R.id.et_dosageCounts);
            Util.clearWatcher(et_dosageCounts);
            Util.setEditDigits(et_dosageCounts,3);
            et_dosageCounts.setText(item.getDosageCounts());
            // addTextChangedListener adds rather than replaces, so the watcher of an earlier bind
            // is taken off before setText above and this one is put on after it.
            et_dosageCounts.addTextChangedListener(Util.tagWatcher(et_dosageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setDosageCounts(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            }));
            EditText et_usageCounts = helper.getView(R.id.et_usageCounts);//次数
            Util.clearWatcher(et_usageCounts);
            // A usage count of null or "0" is shown as empty.
            if(item.getUsageCounts()==null||item.getUsageCounts().equals("0")){
                et_usageCounts.setText("");
            }else{
                et_usageCounts.setText(item.getUsageCounts());
            }
            et_usageCounts.addTextChangedListener(Util.tagWatcher(et_usageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setUsageCounts(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            }));


            helper.setText(R.id.tv_new_packageConversionUnit,item.getPackageConversionUnit());

            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            Util.clearWatcher(et_new_dosageCounts);
            Util.setEditDigits(et_new_dosageCounts,3);
            et_new_dosageCounts.setText(item.getDosageCounts());
            et_new_dosageCounts.addTextChangedListener(Util.tagWatcher(et_new_dosageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    prescribeBean.getPrescriptContentList().get(helper.getLayoutPosition()).setDosageCounts(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            }));
            TextView et_yfyl = helper.getView(R.id.et_yfyl);
            if(item.getAdministrationRouteName()==null||TextUtils.isEmpty(item.getAdministrationRouteName())){
                et_yfyl.setText("");
            }else{
                et_yfyl.setText(item.getAdministrationRouteName());
            }
            // The route and frequency fields open UsageDosageActivity for this row (page type 1 or
            // 2), and the result returns on request code 135 or 136.
            et_yfyl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("hospitalId", hospitalid);
                    b.putInt("pageType",1);
                    b.putInt("itemIndex",helper.getLayoutPosition());
                    readyGoForResult(UsageDosageActivity.class, 135, b);
                }
            });


            TextView et_pl = helper.getView(R.id.et_pl);
            if(item.getDiagnosisAndFrequencyName()==null||TextUtils.isEmpty(item.getDiagnosisAndFrequencyName())){
                et_pl.setText("");
            }else{
                et_pl.setText(item.getDiagnosisAndFrequencyName());
            }
            et_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("hospitalId", hospitalid);
                    b.putInt("pageType",2);
                    b.putInt("itemIndex",helper.getLayoutPosition());
                    readyGoForResult(UsageDosageActivity.class, 136, b);
                }
            });
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);//天数
            Util.clearWatcher(et_new_usageCounts);
            if(item.getUseMedicationDay()!=null){
                et_new_usageCounts.setText(item.getUseMedicationDay()+"");
            }else{
                et_new_usageCounts.setText("");
            }
            et_new_usageCounts.addTextChangedListener(Util.tagWatcher(et_new_usageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty day field is ignored, so the previous day count stays in the bean
                    // until a number is typed.
                    if(TextUtils.isEmpty(s)){
                        return;
                    }
                    prescribeBean.getPrescriptContentList().get(helper.getLayoutPosition()).setUseMedicationDay(Integer.valueOf(s+""));
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            }));
        }
      /**
       * Searches routes by spelling for the row at userDoseIndex. The row's current route is
       * cleared first, so only a pick from the results fills it again. Results go into the shared
       * search list as in getJibing.
       */
      private void getDoctorPrescriptRoute(String routeSpelling) {
        if(TextUtils.isEmpty(routeSpelling)){
          searchList.clear();
          searchRecycler.setVisibility(View.GONE);
          searchAdapter.setNewData(new ArrayList<DiagnoseBean>());
          searchAdapter.notifyDataSetChanged();
          return;
        }
        // Cleared before the request, so a search that is started but not finished leaves the row
        // without a route; complete then asks for one.
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteName("");
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteId(null);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .getDoctorPrescriptRoute(hospitalid,routeSpelling),
                new RequestCallBack<List<DiagnoseBean>>() {
                    @Override
                    protected void onSuccess(List<DiagnoseBean> data) {
                        if(data.size()==0){
                            searchRecycler.setVisibility(View.GONE);
                        }else{
                            searchRecycler.setVisibility(View.VISIBLE);
                        }
                        searchList = data;
                        searchAdapter.setNewData(data);
                        searchAdapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchRecycler.scrollToPosition(0);
                            }
                        },0);
                    }

                    @Override
                    protected void onFailed(String strErrorMessage) {

                    }
                });
      }
      /**
       * Same as the route search, but for the frequency of the row at userDoseIndex.
       */
      private void getDoctorPrescriptFrequency(String frequencySpelling) {
        if(TextUtils.isEmpty(frequencySpelling)){
          searchList.clear();
          searchRecycler.setVisibility(View.GONE);
          searchAdapter.setNewData(new ArrayList<DiagnoseBean>());
          searchAdapter.notifyDataSetChanged();
          return;
        }
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyName("");
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyId(null);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .getDoctorPrescriptFrequency(hospitalid,frequencySpelling),
                new RequestCallBack<List<DiagnoseBean>>() {
                    @Override
                    protected void onSuccess(List<DiagnoseBean> data) {
                        if(data.size()==0){
                            searchRecycler.setVisibility(View.GONE);
                        }else{
                            searchRecycler.setVisibility(View.VISIBLE);
                        }
                        searchList = data;
                        searchAdapter.setNewData(data);
                        searchAdapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchRecycler.scrollToPosition(0);
                            }
                        },0);
                    }

                    @Override
                    protected void onFailed(String strErrorMessage) {

                    }
                });

      }
    }


    /**
     * Shows each herbal row as a chip. The amount turns red when it exceeds the row's maximum and
     * green otherwise.
     */
    private class ExcessListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {
        public ExcessListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_medicinetext_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            helper.setText(R.id.tv_name,item.getMedicinename());
            TextView tv_amount = helper.getView(R.id.tv_amount);
            if(item.getNum()>item.getMax()){
                tv_amount.setTextColor(getResources().getColor(R.color.color_fb3840));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_fb3840));
            }else{
                tv_amount.setTextColor(getResources().getColor(R.color.color_41ce8c));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_41ce8c));
            }
            helper.setText(R.id.tv_amount,item.getNum()+"");
            helper.setText(R.id.tv_unit,item.getUnit());

            // islack 0 with issock 1 shows 缺库存, 1 shows 缺药 and 2 shows 缺规格, the same rules that
            // complete enforces.
            if(item.getIslack()==0){
                if(item.getIssock()==1){
                    helper.setGone(R.id.tv_deletion,true);
                    helper.setText(R.id.tv_deletion,"缺库存");
                }else{
                    helper.setGone(R.id.tv_deletion,false);
                }
            }else if(item.getIslack()==1){
                helper.setGone(R.id.tv_deletion,true);
                helper.setText(R.id.tv_deletion,"缺药");
            }else if(item.getIslack()==2){
                helper.setGone(R.id.tv_deletion,true);
                helper.setText(R.id.tv_deletion,"缺规格");
            }
        }
    }
  /**
   * Binds each diagnosis to its title only.
   */
  private class DiagnosepopupAdapter extends BaseQuickAdapter<DiagnoseBean, BaseViewHolder> {
    public DiagnosepopupAdapter(List<DiagnoseBean> data) {
      super(R.layout.item_diagnose_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnoseBean item) {
      helper.setText(R.id.tv_content,item.getTitle());
    }
  }
}
