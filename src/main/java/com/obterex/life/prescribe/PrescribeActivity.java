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

/**
 * Screen for writing a prescription. It implements the callbacks of its popups and the
 * search-result item click, so every popup choice and search pick comes back through this class.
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
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_medicine2)
    EditText et_medicine2;
    @BindView(R.id.et_medicine3)
    EditText et_medicine3;
    @BindView(R.id.et_medicine4)
    EditText et_medicine4;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.et_save_templateName)
    EditText et_save_templateName;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.iv_medicine_type)
    ImageView iv_medicine_type;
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
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_root_view)
    RelativeLayout top_root_view;
    @BindView(R.id.tv_addMedicine)
    TextView tv_addMedicine;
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
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.tv_zy)
    TextView tv_zy;

    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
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
     * Only these four values are handled. Message 3 treats 1 and 2 as "load the bean passed in the
     * intent" and 0 and 3 as "offer a saved draft or start empty"; any other value loads nothing.
     */
    private int isEdit = 0; //0 新建  1 联网编辑 2 历史记录编辑 3 pda处方
    private String typecode = "";
    public List<DiagnoseBean> searchList = new ArrayList<>();
    /*
     * 全局医院id
     **/
    private String hospitalid;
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
     * Builds the popups before setListener and the lists, so listeners can refer to them.
     * initRecyclerview reads prescribeBean, which already holds a new empty bean from its field
     * initializer.
     */
    @Override
    protected void initView() {

        // All anchored popups share root_view as their parent view and report back to this
        // activity.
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
        // Search results show as one horizontal row; a tap on a result is delivered to this
        // activity's onItemClick.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchDiseaseAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
    }

    /**
     * Runs on the main looper, so every case may touch views directly. Message codes: 2
     * recalculates and shows prices, 3 loads the prescription, 4 and 5 fill the full pharmacy
     * list, 6 refreshes the drug list and scrolls to the top, 7 rebuilds the extra views and then
     * does the same as 6, 8 loads the pharmacy configuration.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages can arrive after the screen has closed. Without these checks,
            // handling them would touch views of a dead activity.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices are checked for isFinishing
            // alone.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                // Prescription type 0 shows the herb list in recyclerView. Any other type shows
                // the product list instead. Only the visible adapter gets the new contents.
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
                    tv_price.setText(format + " ¥" + getprice());


                    // An empty dose count is shown as "0", so the detail line never has a blank
                    // factor.
                    String value = "0";
                    if (!TextUtils.isEmpty(et_medicine1.getText().toString().trim())) {
                        value = et_medicine1.getText().toString().trim();
                    }

                    if (prescribeBean.getPrescripttype() == 0) {
                        // Type 0 shows unit price X count = total, with the total given to two
                        // decimals. Other types show only the price.
                        tv_detailPrice.setText(getprice() + " X " + value + " = " + ArithUtil.ddValue(getTotalPrice(), 2));
                    } else {
                        tv_detailPrice.setText(ArithUtil.ddValue(getprice(), 2));
                    }
                    // Pharmacy type 0 has no service fee. The stored fee is reset to 0 so a fee
                    // left from an earlier pharmacy is not added to the total below.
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
                    // The bottom total is the drug total plus the service fee plus fees, to two
                    // decimals. On the type 0 path the service fee was just set to 0, so it adds
                    // nothing.
                    tv_bot_totalPrice.setText("¥ " + ArithUtil.ddValue(ArithUtil.add(getTotalPrice(), prescribeBean.getServertotal()) + fees, 2));

                    // The list refresh and scroll to the top wait 400 ms, so they run after the
                    // new data has been laid out.
                    handler.sendEmptyMessageDelayed(6, 400);
                }
                break;
                case 3: {
                    // Edit modes take the bean from the intent and replace the field. Adapters
                    // built earlier in initRecyclerview were created from the initial bean.
                    if (isEdit == 1 || isEdit == 2) {
                        //联网编辑 或者 历史记录编辑
                        prescribeBean = (PrescribeBean) getIntent().getSerializableExtra("prescribeBean");
                        // The order status is updated only when the bean carries an assistant
                        // action id.
                        if (prescribeBean.getDoctorAssistantActionId() != null)
                            updateOrderStatus(prescribeBean.getDoctorAssistantActionId(), 1);

                        setview();
                    } else if (isEdit == 0 || isEdit == 3) {

                        String adviceid = getIntent().getStringExtra("adviceid");
                        // Drafts are stored per advice under the key "prescribe_" plus adviceid. A
                        // missing extra makes the key end in "null".
                        Object objectBean = spUtils.getObjectBean("prescribe_" + adviceid);
                        if (objectBean != null) {
                            // A draft exists, so the user chooses whether to restore it. Confirm
                            // reloads it from storage; cancel deletes it and starts empty.
                            selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                                @Override
                                public void affirm() {
                                    prescribeBean = (PrescribeBean) spUtils.getObjectBean("prescribe_" + adviceid);
                                    setview();
                                }

                                @Override
                                public void cancle() {
                                    // Writing null removes the draft, so the prompt does not come
                                    // back next time.
                                    spUtils.putObjectBean("prescribe_" + adviceid, null);
                                    prescribeBean = new PrescribeBean();
                                    setview();
                                }
                            });
                            selectPopup.setcontent("\u662f\u5426\u2f83\u52a8\u586b\u2f0a\u672a\u7f16\u8f91\u5b8c\u4fe1\u606f", "取消", "确认");
                            // The prompt is shown without taking focus.
                            selectPopup.noFocusable();
                            selectPopup.showPopupWindow();
                        } else {
                            prescribeBean = new PrescribeBean();
                            setview();
                        }
                    }
                }
                break;

                case 4: {
                    // Appends, never replaces. Sending 4 or 5 more than once adds the same
                    // pharmacies again.
                    totalPharlist.addAll(pharlist);
                }
                break;

                case 5: {
                    totalPharlist.addAll(productPharList);
                }
                break;

                case 6: {
                    if (prescribeBean.getPrescripttype() == 0) {
                        excessListAdapter.notifyDataSetChanged();
                    } else {
                        proMedicListAdapter.notifyDataSetChanged();
                    }
                    scrollview.scrollTo(0, 0);
                }
                break;

                case 7: {
                    // The extra views are rebuilt first so the list refresh and scroll include
                    // them.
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
                    setDoctorpharmacyconfig();
                }
            }
        }
    };
    /**
     * Sets up the diagnosis, disease and syndrome chip lists from the current prescribeBean, plus
     * the herb list. All of them use chip layouts that wrap horizontally.
     */
    private void initRecyclerview(){
        // 诊断
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        zdRecyclerView.setLayoutManager(chipsLayoutManager);
        // Chip spacing is 6 dp and 10 dp. The herb list below uses 15 dp and 10 dp.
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
        // Starts empty and is filled with the prescription contents by message 2 when the type is
        // 0.
        excessListAdapter = new ExcessListAdapter(new ArrayList<>());
        recyclerView.setAdapter(excessListAdapter);

    }
}
