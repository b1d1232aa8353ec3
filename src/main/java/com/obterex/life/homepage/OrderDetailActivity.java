/*
 * Shows one prescription order and drives the doctor's follow-up actions on it. Each onResume
 * fetches the order detail into presDetailBean from one of four endpoints. The endpoint is chosen
 * by login role, assistant-review status, typecode and prescripttype. topImageStatus and setview
 * then paint the progress icons, the prescription text or product list, the fees and the delivery
 * block. The bottom buttons first query the server-side status and then call a cancel endpoint.
 * Hospital id INSTITUTION_ID_SPECIAL gets its own cancel endpoint. After that they reach
 * againExtraction, which swaps medicines through changePhar and opens PrescribeActivity with a
 * rebuilt PrescribeBean. The review-pass path resubmits the prescription, saves a chat record and
 * sends it through EMClient before opening ChatActivity; every path reads presDetailBean, so it
 * needs a finished load.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.bean.SavePresBean;
import com.obterex.baselibrary.bean.VerifyBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.chatutils.ChatHelper;
import com.obterex.life.medicalRecordTemplate.DiagnosticRecordActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.popupwindow.CheckPresPopup;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.KaiFangZuofeiPopup;
import com.obterex.life.popupwindow.PurchaseVoidedPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.VerifyPopup;
import com.obterex.life.popupwindow.VoidedSurePopup;
import com.obterex.life.prescribe.FaceToFacePresSuccessActivity;
import com.obterex.life.utils.EventBusMessage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.modelmapper.ModelMapper;

/**
 * description:订单详情入口
 */

public class OrderDetailActivity extends BaseActivity implements CheckPresPopup.CheckPresCallBack{

    /**
     * Six progress icons, lit cumulatively by topImageStatus according to the order status; no
     * code in this class sets iv_3.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    /**
     * Labels under the progress icons; setview rewrites only tv_5 and tv_6, and only for
     * self-pickup orders.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_6)
    TextView tv_6;
    /**
     * tv_describe1 and tv_bot_status1 receive the content and time of the last entry in the
     * express list in setview.
     */
    @BindView(R.id.tv_describe1)
    TextView tv_describe1;
    @BindView(R.id.tv_describe2)
    TextView tv_describe2;
    @BindView(R.id.tv_describe3)
    TextView tv_describe3;
    @BindView(R.id.tv_bot_status1)
    TextView tv_bot_status1;
    @BindView(R.id.tv_bot_status2)
    TextView tv_bot_status2;
    @BindView(R.id.tv_bot_status3)
    TextView tv_bot_status3;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.ll_5)
    LinearLayout ll_5;
    @BindView(R.id.ll_6)
    LinearLayout ll_6;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.tv_patientinfo)
    TextView tv_patientinfo;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_cancellation)
    TextView tv_cancellation;
    @BindView(R.id.tv_yaofang)
    TextView tv_yaofang;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_yizhu)
    TextView tv_yizhu;
    @BindView(R.id.ll_yizhu)
    LinearLayout ll_yizhu;
    @BindView(R.id.ll_doctor_name)
    LinearLayout ll_doctor_name;
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R.id.tv_zhenduan)
    TextView tv_zhenduan;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.tv_bianzheng)
    TextView tv_bianzheng;
    @BindView(R.id.tv_bianbing)
    TextView tv_bianbing;
    @BindView(R.id.tv_bianbing1)
    TextView tv_bianbing1;
    @BindView(R.id.tv_medicineStr)
    TextView tv_medicineStr;
    @BindView(R.id.tv_see)
    TextView tv_see;
    @BindView(R.id.tv_advice)
    TextView tv_advice;
    @BindView(R.id.tv_distribution)
    TextView tv_distribution;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_fee_price)
    TextView tv_fee_price;
    @BindView(R.id.tv_boil_price)
    TextView tv_boil_price;
    @BindView(R.id.tv_materials_price)
    TextView tv_materials_price;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_expressstatus)
    TextView tv_expressstatus;
    @BindView(R.id.tv_kindtype)
    TextView tv_kindtype;
    @BindView(R.id.tv_kindtype1)
    TextView tv_kindtype1;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_consignee)
    TextView tv_consignee;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.tv_expressid)
    TextView tv_expressid;
    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.tv_precept)
    TextView tv_precept;
    @BindView(R.id.ll_precept)
    LinearLayout ll_precept;

    @BindView(R.id.tv_usetype)
    TextView tv_usetype;
    @BindView(R.id.ll_usetype)
    LinearLayout ll_usetype;

    @BindView(R.id.tv_specilmethod)
    TextView tv_specilmethod;
    @BindView(R.id.ll_specilmethod)
    LinearLayout ll_specilmethod;

    @BindView(R.id.ll_expense0)
    LinearLayout ll_expense0;
    @BindView(R.id.ll_expense1)
    LinearLayout ll_expense1;
    @BindView(R.id.ll_expense2)
    LinearLayout ll_expense2;
    @BindView(R.id.ll_expense3)
    LinearLayout ll_expense3;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_express_price0)
    TextView tv_express_price0;
    @BindView(R.id.tv_express_price)
    TextView tv_express_price;
    @BindView(R.id.rl_fee_price)
    RelativeLayout rl_fee_price;
    @BindView(R.id.rl_boil_price)
    RelativeLayout rl_boil_price;
    @BindView(R.id.rl_materials_price)
    RelativeLayout rl_materials_price;
    @BindView(R.id.rl_service_price)
    RelativeLayout rl_service_price;
    @BindView(R.id.rl_express_price)
    RelativeLayout rl_express_price;

    @BindView(R.id.ll_siPayType)
    LinearLayout ll_siPayType;
    @BindView(R.id.tv_siPayType)
    TextView tv_siPayType;

    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.tv_again_btn)
    TextView tv_again_btn;

    @BindView(R.id.ll_bljl)
    LinearLayout ll_bljl;

    /**
     * Last loaded detail, replaced by every successful detail request; it stays null until the
     * first one succeeds. The click, review, QR and re-prescribe paths read it without a check, so
     * they rely on a load having finished.
     */
    private PresDetailBean presDetailBean;
    /**
     * Prescription id from the "id" extra. It is sent as text to the detail, verify and QR
     * endpoints, and parsed with Integer.parseInt for the assistant-status check on edit.
     */
    private String id;
    private VerifyPopup verifyPopup;
    private HintPopup hintPopup;
    private CheckPresPopup checkPresPopup;
    /**
     * 0 selects the herbal detail endpoints and any other value the product ones. medicineTopres
     * also uses it to choose between medicineid and id for medpharmacyid. onNewIntent may
     * overwrite it.
     */
    private int prescripttype;
    /**
     * Starts as an empty string and is only replaced by a non-null extra or by "2" in OnNoPass, so
     * the equals checks in getOrderDetail, onClick and setview do not meet null.
     */
    private String doctorAssistantActionStatus="";  //0:医助待审核 1:医助审核通过 2:医助审核不通过
    /**
     * Stays empty unless the "typecode" extra is present. "2" routes assistant-role users to the
     * assistant endpoints and sends the edit button through the assistant-status check.
     */
    private String typecode ="";
    /**
     * Extra "serverType" (default 0), passed to the detail endpoints and the assistant-status
     * check. Status, cancel and chat calls use presDetailBean.getServerType() instead.
     */
    private int serverType;
    /**
     * Two fixed decimals, e.g. 12.5 prints as "12.50". updateExpressView declares a local df with
     * pattern "0.##" that hides this one inside that method.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * The three status constants are compared after an (int) cast against getStatusFromMap, so
     * 10097.0 matches an integer status 10097.
     */
    private static final double STATUS_PAID = 10097.0;
    private static final double STATUS_VOIDED = 10098.0;
    private static final double STATUS_PAY_ERROR = 10099.0;
    /**
     * Hospital id that sends modify and void requests to doctorPrescriptCanclePrescriptDongjun and
     * void input to PurchaseVoidedPopup instead of KaiFangZuofeiPopup.
     */
    private static final int INSTITUTION_ID_SPECIAL = 10001;
    @BindView(R.id.ll_yaofang)
    LinearLayout ll_yaofang;
    @BindView(R.id.rl_dispensingTotal)
    RelativeLayout rl_dispensingTotal;
    @BindView(R.id.tv_dispensingTotal)
    TextView tv_dispensingTotal;

    @BindView(R.id.tv_decoctionDosage)
    TextView tv_decoctionDosage;
    @BindView(R.id.tv_administrationRoute)
    TextView tv_administrationRoute;
    @BindView(R.id.ll_decoctionDosage)
    LinearLayout ll_decoctionDosage;
    @BindView(R.id.ll_administrationRoute)
    LinearLayout ll_administrationRoute;
    @BindView(R.id.ll_kind)
    LinearLayout ll_kind;
    @BindView(R.id.ll_kindtype)
    LinearLayout ll_kindtype;
    @BindView(R.id.tv_expense_type)
    TextView tv_expense_type;


    /**
     * Builds the fixed parts of the screen once: top bar, list layout and the three reusable
     * popups anchored on root_view. Per-order content is filled later by setview.
     */
    @Override
    protected void initView() {
        // The right-bar click fetches the QR code. setview only makes that label visible, as
        // "二维码", for typecode 1 orders.
        initTopbar(R.string.orderdetail, R.string.empty, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrcode();
            }
        }, true);
        // Vertical list for product prescriptions, with item spacing of 0 and 20 dp; setview sets
        // the adapter only when prescripttype is not 0.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(20)));

        // Popups are created once and reused. checkPresPopup gets this activity as its
        // CheckPresCallBack, so its choices come back through onPass and OnNoPass.
        verifyPopup = new VerifyPopup(context, root_view);
        hintPopup = new HintPopup (context, root_view);
        checkPresPopup = new CheckPresPopup(context, root_view, OrderDetailActivity.this);
    }

    /**
     * Reads the launch extras that getOrderDetail and the action paths depend on. They need to be
     * set before the first onResume request.
     */
    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        prescripttype = getIntent().getIntExtra("prescripttype", 0);
        // The null checks keep the empty-string defaults when an extra is absent, so later equals
        // calls stay valid.
        if(getIntent().getStringExtra("doctorAssistantActionStatus")!=null){
            doctorAssistantActionStatus = getIntent().getStringExtra("doctorAssistantActionStatus");
        }
        if(getIntent().getStringExtra("typecode")!=null){
            typecode = getIntent().getStringExtra("typecode");
        }
        serverType = getIntent().getIntExtra("serverType",0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only prescripttype is taken from the new intent. id and the other flags keep their
        // earlier values, and the onResume that follows reloads with them.
        prescripttype = intent.getIntExtra("prescripttype", 0);
    }

    /**
     * Returns false; this class only posts to EventBus (in sendReturnVisit) and declares no
     * subscriber methods.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.orderdetail_activity;
    }


    /**
     * The detail is reloaded on every resume, so returning from PrescribeActivity or another
     * screen repaints the current state. OnNoPass calls this method directly to force a reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    /**
     * Chooses between assistant and regular endpoints. With an empty role, a non-empty status
     * other than "1" goes to the assistant endpoint: "0" or "2" gives getYiZhuData, while "" or
     * "1" gives getOldData. With a role set, typecode "2" or status "0" gives getYiZhuData, and
     * anything else gives getOldData.
     */
    private void getOrderDetail() {
        if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
            if(!TextUtils.isEmpty(doctorAssistantActionStatus) && !doctorAssistantActionStatus.equals("1")){
                //医助录入患者
                getYiZhuData();
            }else{
                getOldData();
            }
        } else {
            // Role-holding users: typecode is checked first, so typecode "2" takes the assistant
            // endpoint whatever the status.
            if (typecode.equals("2")){
                getYiZhuData();
            }else{
                if (doctorAssistantActionStatus.equals("0")){
                    getYiZhuData();
                }else{
                    getOldData();
                }
            }

        }
    }

    /**
     * Assistant-entered order detail, product variant when prescripttype is not 0. A success
     * stores the bean and paints icons before setview. The icons are only ever set, not reset, so
     * an earlier load's lit icons remain.
     */
    private void getYiZhuData() {
        if (prescripttype == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getyizhuPresDetail(id,serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    topImageStatus();
                    setview();
                }

                // A failed request changes nothing here, so the screen keeps whatever the previous
                // load painted.
                @Override
                protected void onFailed(String message) {

                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getyizhuProductPresDetail(id,serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    topImageStatus();
                    setview();
                }

                @Override
                protected void onFailed(String message) {

                }
            });
        }
    }


    /**
     * Same flow as getYiZhuData against the regular detail endpoints, herbal when prescripttype is
     * 0 and product otherwise.
     */
    private void getOldData(){
        if (prescripttype == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetail(id,serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    topImageStatus();
                    setview();
                }

                @Override
                protected void onFailed(String message) {

                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProductPresDetail(id,serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    topImageStatus();
                    setview();
                }

                @Override
                protected void onFailed(String message) {

                }
            });
        }
    }

    /**
     * Central click handler bound by ButterKnife. ll_1 to ll_6 are bound but take no action.
     */
    @OnClick({R.id.tv_cancellation, R.id.tv_check, R.id.tv_edit, R.id.tv_more, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.tv_again_btn ,R.id.ll_bljl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1://待支付
                break;
            case R.id.ll_2://待审核
                break;
            case R.id.ll_3://待调剂
                break;
            case R.id.ll_4://待揽件
                break;
            case R.id.ll_5://配送中
                break;
            case R.id.ll_6://已签收
                break;
            case R.id.tv_again_btn://再次开方
                againExtraction();
                break;
            case R.id.tv_cancellation://作废
                // Void and edit are refused for any non-empty role with a toast, so only a login
                // without a role reaches the status checks below.
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }

                // diglogType 2 selects the void handling in doctorPrescriptCheckpresionstatus. The
                // id comes from the loaded bean and must parse as an integer.
                doctorPrescriptCheckpresionstatus(Integer.parseInt(presDetailBean.getId()), 2);
                break;
            case R.id.tv_check://处方审查
                checkPresPopup.setData(presDetailBean);
                checkPresPopup.showPopupWindow();
                break;
            case R.id.tv_edit://修改处方
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }

                // Assistant-pending or typecode "2" orders first check whether an assistant is
                // editing, which leads to verify. Other orders go straight to the status check
                // with diglogType 1, the modify handling.
                if (doctorAssistantActionStatus.equals("0") || typecode.equals("2")) {
                    //验证医助待审核状态
                    requestAssistantOrderSelectStatus(Integer.parseInt(id));
                }else{
                    doctorPrescriptCheckpresionstatus(Integer.parseInt(presDetailBean.getId()),1);
                }
                break;
            case R.id.tv_more:
                Bundle bundle = new Bundle();
                // Passes the express list and the address fields to ExpressListActivity under
                // these exact keys, including "exxpressList". The hospital line is "pharmacy |
                // kind", as in setview.
                bundle.putSerializable("exxpressList", (Serializable) presDetailBean.getExpress());
                bundle.putString("hospital", presDetailBean.getPharmacyname() + " | " + presDetailBean.getKindname());
                bundle.putString("consignee", presDetailBean.getAddressname());
                bundle.putString("expressname", presDetailBean.getExpressname());
                bundle.putString("address", presDetailBean.getAddress());
                bundle.putString("expressnum", presDetailBean.getExpressnum());
                readyGo(ExpressListActivity.class, bundle);
                break;
            case R.id.ll_bljl:
                Bundle bundle1 = new Bundle();
                // Opens DiagnosticRecordActivity with the values type 1 and isEdit 2 and a
                // DiagnosticRecordBean copied field by field from the order's medical record.
                bundle1.putInt("type",1);
                bundle1.putInt("isEdit",2);
                DiagnosticRecordBean bean = new DiagnosticRecordBean();
                bean.setComplaint(presDetailBean.getAddComplaint());
                bean.setPresentHistory(presDetailBean.getPresentHistory());
                bean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
                bean.setPreviousHistory(presDetailBean.getPreviousHistory());
                bean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
                bean.setAllergyHistory(presDetailBean.getAllergyHistory());
                bean.setOnsetDate(presDetailBean.getOnsetDate());
                bean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
                bean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
                bean.setMedicineTherapeutic(presDetailBean.getMedicineTherapeutic());
                bean.setMedicineTherapeuticCode(presDetailBean.getMedicineTherapeuticCode());
                bean.setMedicineFourDiagnostic(presDetailBean.getMedicineFourDiagnostic());
                bean.setMenstrualHistory(presDetailBean.getMenstrualHistory());
                bundle1.putSerializable("diagnosticRecordBean",bean);
                readyGo(DiagnosticRecordActivity.class, bundle1);
                break;
            default:
                break;

        }
    }

    /**
     * 验证医助审核状态
     */
    private void requestAssistantOrderSelectStatus(int presId){
        // Asks the server whether an assistant is editing this prescription. Status 1 stops the
        // edit with a toast, and any other value continues to verify. A failure does nothing.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().assistantOrderSelectStatus(presId,serverType),
                new RequestCallBack<Integer>() {
                    @Override
                    protected void onSuccess(Integer actionStatus) {
                        //actionStatus状态 0正常，1医助正在修改处方
                        if (actionStatus == 1){
                            ToastUtil.showToast("处方正在修改，请稍后操作");
                        }else{
                            verify();
                        }
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    //获取处方状态
    private void doctorPrescriptCheckpresionstatus(int presId, int diglogType) {
        // Fetches the current server-side status before modify or void, so the decision uses fresh
        // data rather than the loaded bean. diglogType 1 takes the modify rules and any other
        // value the void rules; a failure shows the server message.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCheckpresionstatus(presId,presDetailBean.getServerType()),
                new RequestCallBack<Map>() {
                    @Override
                    protected void onSuccess(Map map) {
                        if (diglogType == 1) { // 修改处方逻辑
                            handleCheckOperatorType1(presId, map);
                        } else { // 作废处方逻辑
                            handleCheckOperatorTypeOther(presId, map);
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        ToastUtil.showToast("查询处方状态失败：" + message);
                    }
                });
    }

    /**
     * 修改处方状态处理
     */
    private void handleCheckOperatorType1(int presId, Map<String, Object> map) {
        // Modify: a paid or voided prescription cannot be changed, so the user is offered a
        // re-prescription instead; any other status, including -1 for a missing value, asks to
        // confirm the modify.
        int status = getStatusFromMap(map);
        if (status == (int) STATUS_PAID || status == (int) STATUS_VOIDED) {
            showRePrescribePopup(status);
        } else {
            showConfirmModifyPopup(presId);
        }
    }

    /**
     * 作废处方状态处理
     */
    private void handleCheckOperatorTypeOther(int presId, Map<String, Object> map) {
        // Void: paid or already voided statuses only show a toast. Any other status, including -1
        // from a map without a numeric "status", opens the void popup.
        int status = getStatusFromMap(map);
        if (status == (int) STATUS_PAID) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status == (int) STATUS_VOIDED) {
            ToastUtil.showToast("处方已被作废");
        } else {
            showVoidPopup(presId);
        }
    }

    /**
     * 显示确认修改处方弹窗
     */
    private void showConfirmModifyPopup(int presId) {
        // Confirming cancels the current prescription with diglogType 1 and a fixed reason. On
        // success, handleOperatorType1Success moves on to againExtraction. Cancelling closes the
        // popup with no request.
        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                // Orders of hospital INSTITUTION_ID_SPECIAL go through the Dongjun cancel
                // endpoint, which can also answer with STATUS_PAY_ERROR.
                if (presDetailBean.getHospitalId()==INSTITUTION_ID_SPECIAL){
                    doctorPrescriptCanclePrescriptDongjun(presId, 1, "医生重新开方");
                }else{
                    doctorPrescriptCanclePrescript(presId, 1, "医生重新开方");
                }
            }

            @Override
            public void cancle() {

            }
        });
        selectPopup.setcontent("温馨提示", "请再次确认是否修改处方，确认后原处方将被作废。", "取消", "确定");
        selectPopup.showPopupWindow();
    }

    /**
     * 显示作废弹窗
     */
    private void showVoidPopup(int presId) {
        // Picks the void dialog by hospital. For INSTITUTION_ID_SPECIAL, only the returned id and
        // reason are used, and they are sent with diglogType 2 to the Dongjun endpoint.
        if (presDetailBean.getHospitalId()==INSTITUTION_ID_SPECIAL){
            new PurchaseVoidedPopup(context, presId, presDetailBean.getServerType(), new PurchaseVoidedPopup.PurchaseVoidedBack() {

                @Override
                public void setPurchaseVoidedBack(Integer pchPrestId, Integer refundAmounts, String reason, Integer serverType) {
                    doctorPrescriptCanclePrescriptDongjun(pchPrestId,2,reason);
                }
            }).showPopupWindow();

        }else{
            // For other hospitals, KaiFangZuofeiPopup receives the id and server type and returns
            // a result map, which is only turned into a toast.
            KaiFangZuofeiPopup kaiFangZuofeiPopup = new KaiFangZuofeiPopup(context, presId, presDetailBean.getServerType(), new KaiFangZuofeiPopup.ZuofeiBack() {
                @Override
                public void setZuofeiCallback(Map map) {
                    handleZuofeiCallback(map);
                }
            });
            kaiFangZuofeiPopup.showPopupWindow();
        }
    }
    /**
     * 作废弹窗回调
     */
    private void handleZuofeiCallback(Map<String, Object> map) {
        // Unlike handleOperatorTypeOtherSuccess, a successful void here does not call
        // getOrderDetail, so the screen changes only at the next onResume.
        int status = getStatusFromMap(map);
        if (status == (int) STATUS_PAID) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status == (int) STATUS_VOIDED) {
            ToastUtil.showToast("订单已经作废，不能重复作废");
        } else {
            ToastUtil.showToast("作废成功");
        }
    }

    /**
     * 处理特定机构的处方作废请求
     */
    private void doctorPrescriptCanclePrescriptDongjun(int presId, int diglogType, String reason) {
        // Cancel request for INSTITUTION_ID_SPECIAL. A STATUS_PAY_ERROR answer asks for
        // confirmation before anything else. Any other answer goes to the modify or void success
        // handler chosen by diglogType.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCanclePrescriptDongjun(presId, diglogType, reason,presDetailBean.getServerType()),
                new RequestCallBack<Map>() {
                    @Override
                    protected void onSuccess(Map map) {
                        int status = getStatusFromMap(map);
                        // On confirmation, the same id, type and reason are retried through the
                        // general cancel endpoint; dismissing the popup ends the flow.
                        if (status == (int) STATUS_PAY_ERROR) {
                            new VoidedSurePopup(context, root_view, new VoidedSurePopup.VoidedSureCallBack() {
                                @Override
                                public void affirm() {
                                    doctorPrescriptCanclePrescript(presId, diglogType, reason);
                                }

                                @Override
                                public void cancle() {

                                }
                            }).showPopupWindow();
                        } else {
                            if (diglogType == 1) {
                                handleOperatorType1Success(map);
                            } else {
                                handleOperatorTypeOtherSuccess(map);
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                    }
                });
    }
    //作废处方
    private void doctorPrescriptCanclePrescript(int presId, int diglogType, String reason) {
        // General cancel request; diglogType 1 continues to the modify success path and any other
        // value to the void success path; a failure shows the message.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCanclePrescript(presId, diglogType, reason,presDetailBean.getServerType()),
                new RequestCallBack<Map>() {
                    @Override
                    protected void onSuccess(Map map) {
                        if (diglogType == 1) {
                            handleOperatorType1Success(map);
                        } else {
                            handleOperatorTypeOtherSuccess(map);
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        ToastUtil.showToast("操作失败：" + message);
                    }
                });
    }

    // 提取状态的方法
    private int getStatusFromMap(Map<String, Object> map) {
        // Turns a response map into an int status, with -1 as "unknown". A null or empty map gives
        // -1. A Double 10097.0 gives 10097 through intValue. A String "10097" is not a Number and
        // gives -1, which the callers treat as neither paid nor voided.
        if (map == null || map.isEmpty()) {
            return -1;
        }
        Object statusObj = map.get("status");
        if (statusObj instanceof Number) {
            return ((Number) statusObj).intValue();
        } else {
            return -1;
        }
    }

    /**
     * 操作类型1成功处理,修改处方
     */
    private void handleOperatorType1Success(Map<String, Object> map) {
        // After a modify cancel: if the server reports paid or voided, the re-prescribe popup
        // appears. Otherwise the app goes straight to againExtraction to write the replacement
        // prescription.
        int status = getStatusFromMap(map);
        if (status == (int) STATUS_PAID || status == (int) STATUS_VOIDED) {
            showRePrescribePopup(status);
        } else {
            againExtraction(); // 跳转到再次开方页面
        }
    }

    /**
     * 其他操作类型成功处理,作废处方
     */
    private void handleOperatorTypeOtherSuccess(Map<String, Object> map) {
        // After a void cancel, only a status that is neither paid nor voided counts as success,
        // and it reloads the detail so the buttons and icons reflect the voided order.
        int status = getStatusFromMap(map);
        if (status == (int) STATUS_PAID) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status == (int) STATUS_VOIDED) {
            ToastUtil.showToast("订单已经作废，不能重复作废");
        } else {
            ToastUtil.showToast("作废成功");
            getOrderDetail(); // 刷新页面(从服务器获取详情信息)
        }
    }

    /**
     * 显示重新开方弹窗
     */
    private void showRePrescribePopup(int status) {
        // Both choices share one dialog; confirming calls againExtraction.
        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                againExtraction(); // 跳转到再次开方页面
            }

            @Override
            public void cancle() {

            }
        });
        String message;
        // Only paid status gets the "paid" text; any other status shown here gets the voided
        // wording.
        if (status == (int) STATUS_PAID) {
            message = "处方已被支付，不可修改是否选择再次开方。";
        } else {
            message = "处方已作废，不可修改是否选择再次开方。";
        }
        selectPopup.setcontent("温馨提示", message, "取消", "再次开方");
        selectPopup.showPopupWindow();
    }
    /**
     * 再次开方
     */
    private void againExtraction() {
        // Starts a new prescription from this one. Consultation orders (typecode 0) with advstatus
        // 171, 172, 173, 362 or 10218 first go through sendReturnVisit, which calls changePhar on
        // success. All other orders go straight to changePhar.
        if (presDetailBean.getTypecode()==0){
            if (presDetailBean.getAdvstatus()==171||presDetailBean.getAdvstatus()==172||presDetailBean.getAdvstatus()==173||presDetailBean.getAdvstatus()==362||presDetailBean.getAdvstatus()==10218){
                sendReturnVisit();
            }else{
                changePhar();
            }
        }else{
            changePhar();
        }
    }

    /**
     * Review passed. ModelMapper copies the matching fields first, and the explicit setters then
     * override or fill what names do not match. The id card is upper-cased only when it is
     * present. age is left to its setter: the text ageDescribe ("45岁") matches it by name too.
     */
    @Override
    public void onPass() {
        // A fresh ModelMapper is built per call; the skip mapping is registered before map runs,
        // so the explicit setters below are the only writers of age.
        ModelMapper modelMapper = new ModelMapper();
        modelMapper.typeMap(PresDetailBean.class, PrescribeBean.class).addMappings(mapper -> mapper.skip(PrescribeBean::setAge));
        PrescribeBean prescribeBean = modelMapper.map(presDetailBean, PrescribeBean.class);
        prescribeBean.setDoctorAssistantActionId(presDetailBean.getDoctorAssistantActionId());
        prescribeBean.setPrescripttype(presDetailBean.getPrescripttype());//处方类型0中药方 1西方
        prescribeBean.setRealname(presDetailBean.getPatientname());
        prescribeBean.setAge(presDetailBean.getPatientage());
        prescribeBean.setSex(presDetailBean.getPatientsex());
        prescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        prescribeBean.setCountnum(presDetailBean.getCountnum());
        prescribeBean.setCountnum1(presDetailBean.getCountnum1());
        prescribeBean.setDaynum(presDetailBean.getDaynum());
        prescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        prescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        prescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        prescribeBean.setEattime(presDetailBean.getEattime());
        prescribeBean.setHidetype(presDetailBean.getHidetype());
        prescribeBean.setIstemplate(0);//是否是模板，0不是
        prescribeBean.setIswithin(presDetailBean.getIswithin());//1外用 0内服
        prescribeBean.setKindid(presDetailBean.getKindid());
        prescribeBean.setKindName(presDetailBean.getKindname());
        // An empty patient id becomes null. A non-empty one must be numeric, or Integer.valueOf
        // throws before any request is made.
        prescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        prescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        prescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        prescribeBean.setPharmcacyDescribe("");
        prescribeBean.setPhartype(presDetailBean.getPharmacytype());
        prescribeBean.setIsonlineprescript(presDetailBean.getIsonlineprescript());
        prescribeBean.setRemark(presDetailBean.getRemark());
        prescribeBean.setServertotal(presDetailBean.getServertotal());
        prescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());//特殊煎法
        prescribeBean.setTabu(presDetailBean.getTabu());//用药禁忌
        prescribeBean.setTemplatename("");
        prescribeBean.setTimenum(presDetailBean.getTimenum());
        prescribeBean.setTotal(presDetailBean.getTotal());//药品总价格
        prescribeBean.setTypecode(presDetailBean.getTypecode());
        prescribeBean.setPrescriptContentList(presDetailBean.getPrescriptcontent());
        //补充字段
        prescribeBean.setServerType(presDetailBean.getServerType());
        // The bean is sent as a JSON body with an explicit UTF-8 content type.
        String pre = GsonUtil.parseBeanToJson(prescribeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), pre);

        // The loading dialog opened here stays up through getChatInfo, saveChatContent and the IM
        // send. Each failure point in that chain and the IM callbacks dismiss it.
        loadingShow();
        // Herbal prescriptions (prescripttype 0) use prescribe and others productPrescribe. Both
        // pass the saved result to getChatInfo, where its title, id and date feed the chat card.
        if (presDetailBean.getPrescripttype() == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().prescribe(body), new RequestCallBack<SavePresBean>() {
                @Override
                protected void onSuccess(SavePresBean bean) {
                    getChatInfo(bean);
                }

                @Override
                protected void onFailed(String message) {
                    loadingDismiss();
                }
            });
        }else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().productPrescribe(body), new RequestCallBack<SavePresBean>() {
                @Override
                protected void onSuccess(SavePresBean bean) {
                    getChatInfo(bean);
                }

                @Override
                protected void onFailed(String message) {
                    loadingDismiss();
                }
            });
        }
    }

    @Override
    public void OnNoPass() {
        // Rejects the assistant's prescription by action id. On success, the local status becomes
        // "2" and onResume reloads. With an empty role, "2" is non-empty and not "1", so the
        // reload uses getYiZhuData.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().checkNoPass(presDetailBean.getDoctorAssistantActionId()), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object bean) {
                ToastUtil.showToast("审核不通过");
                //重新请求接口
                doctorAssistantActionStatus = "2";
                onResume();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * Lights icons up to the current step: e.g. status 178 lights iv_1, iv_2 and iv_4, and 180,
     * 181 or 491 add iv_5 and iv_6. Images are only set here, never cleared, so icons lit by an
     * earlier load stay lit.
     */
    private void topImageStatus(){
        switch (presDetailBean.getStatus()) {
            case 174:
                iv_1.setImageResource(R.drawable.patientdetail_1);
                break;
            case 175:
            case 177:
                iv_1.setImageResource(R.drawable.patientdetail_1);
                iv_2.setImageResource(R.drawable.patientdetail_2);
                break;
            case 179:
            case 10094:
                iv_1.setImageResource(R.drawable.patientdetail_1);
                iv_2.setImageResource(R.drawable.patientdetail_2);
                iv_4.setImageResource(R.drawable.patientdetail_4);
                iv_5.setImageResource(R.drawable.patientdetail_5);
                break;
            case 178:
                iv_1.setImageResource(R.drawable.patientdetail_1);
                iv_2.setImageResource(R.drawable.patientdetail_2);
                iv_4.setImageResource(R.drawable.patientdetail_4);
                break;
            case 180:
            case 181:
            case 491:
                iv_1.setImageResource(R.drawable.patientdetail_1);
                iv_2.setImageResource(R.drawable.patientdetail_2);
                iv_4.setImageResource(R.drawable.patientdetail_4);
                iv_5.setImageResource(R.drawable.patientdetail_5);
                iv_6.setImageResource(R.drawable.patientdetail_6);
                break;
            case 10132:
                iv_1.setImageResource(R.drawable.patientdetail_1);
                break;
            default:
                break;
        }

        // For statuses 327, 10096 and 183, the step reached before the order ended is read from
        // processstatus with the same mapping. E.g. status 183 with processstatus 178 lights iv_1,
        // iv_2 and iv_4.
        if ((presDetailBean.getStatus() == 327 || presDetailBean.getStatus() == 10096 || presDetailBean.getStatus() == 183) && presDetailBean.getProcessstatus() != null) {
            switch (presDetailBean.getProcessstatus()) {
                case 174:
                    iv_1.setImageResource(R.drawable.patientdetail_1);
                    break;
                case 175:
                case 177:
                    iv_1.setImageResource(R.drawable.patientdetail_1);
                    iv_2.setImageResource(R.drawable.patientdetail_2);
                    break;
                case 179:
                case 10094:
                    iv_1.setImageResource(R.drawable.patientdetail_1);
                    iv_2.setImageResource(R.drawable.patientdetail_2);
                    iv_4.setImageResource(R.drawable.patientdetail_4);
                    iv_5.setImageResource(R.drawable.patientdetail_5);
                    break;
                case 178:
                    iv_1.setImageResource(R.drawable.patientdetail_1);
                    iv_2.setImageResource(R.drawable.patientdetail_2);
                    iv_4.setImageResource(R.drawable.patientdetail_4);
                    break;
                case 180:
                case 181:
                case 491:
                    iv_1.setImageResource(R.drawable.patientdetail_1);
                    iv_2.setImageResource(R.drawable.patientdetail_2);
                    iv_4.setImageResource(R.drawable.patientdetail_4);
                    iv_5.setImageResource(R.drawable.patientdetail_5);
                    iv_6.setImageResource(R.drawable.patientdetail_6);
                    break;
                case 10132:
                    iv_1.setImageResource(R.drawable.patientdetail_1);
                    break;
                default:
                    break;
            }
        }

        // Status text for the header. Statuses without a case, such as 176, leave tv_type
        // unchanged.
        switch (presDetailBean.getStatus()) {
            case 174:
                tv_type.setText("待付款");
                break;
            case 10132:
                tv_type.setText("待付款");
                break;
            case 175:
                tv_type.setText("待审核");
                break;
            case 177:
                tv_type.setText("待调剂");
                break;
            case 178:
                tv_type.setText("待揽件");
                break;
            case 179:
                tv_type.setText("已揽件");
                break;
            case 180:
            case 181:
                tv_type.setText("已签收");
                break;
            case 183:
            case 327:
                // Voided statuses show the void reason from acceptcontent when there is one, and
                // hide the reason line otherwise.
                if (!TextUtils.isEmpty(presDetailBean.getAcceptcontent())) {
                    tv_reason.setVisibility(View.VISIBLE);
                    tv_reason.setText("作废原因：" + presDetailBean.getAcceptcontent());
                } else {
                    tv_reason.setVisibility(View.GONE);
                }
                tv_type.setText("已作废");
                break;
            case 491:
                tv_type.setText("已自取");
                break;
            case 10094:
                tv_type.setText("待自取");
                break;
            case 10096:
                tv_type.setText("部分退款");
                break;
            default:
                break;
        }
        // The log line is looked up for the same status value that drives the header.
        setTimeAndStatus(presDetailBean.getStatus());
    }

    private void setview() {
        // Only typecode 1 orders show the right-bar QR label. Its listener, set in initView, calls
        // getQrcode.
        if (presDetailBean.getTypecode() == 1) {
            right.setVisibility(View.VISIBLE);
            right.setText("二维码");
            right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            right.setVisibility(View.GONE);
        }
        // Pickup orders relabel the last two steps and skip the express status. Express status
        // codes without a case leave tv_expressstatus as it was.
        if (presDetailBean.getIspick() != null && presDetailBean.getIspick() == 1) {
            tv_5.setText("自取中");
            tv_6.setText("已自取");
        } else {
            if (presDetailBean.getExpressstatus() != null && presDetailBean.getExpressstatus() > 0) {
                switch (presDetailBean.getExpressstatus()) {
                    case 365:
                        tv_expressstatus.setText("已揽件");
                        break;
                    case 366:
                        tv_expressstatus.setText("已收件");
                        break;
                    case 367:
                        tv_expressstatus.setText("已取消");
                        break;
                    case 364:
                        tv_expressstatus.setText("待揽件");
                        break;
                    case 10092:
                        tv_expressstatus.setText("运输中");
                        break;
                    case 10093:
                        tv_expressstatus.setText("配送中");
                        break;
                    case 412:
                        tv_expressstatus.setText("已接单");
                        break;
                    case 413:
                        tv_expressstatus.setText("异常订单");
                        break;
                    case 415:
                        tv_expressstatus.setText("已下单");
                        break;
                    default:
                        break;
                }
            }
        }

        //医助录入
        if (TextUtils.isEmpty(presDetailBean.getDoctorAssistantName())){
            ll_yizhu.setVisibility(View.GONE);
            ll_doctor_name.setVisibility(View.GONE);
        }else{
            ll_yizhu.setVisibility(View.VISIBLE);
            tv_yizhu.setText("录入医助: "+presDetailBean.getDoctorAssistantName());
            ll_doctor_name.setVisibility(View.VISIBLE);
            tv_doctor_name.setText(presDetailBean.getDoctorname());
        }
        // Review wording applies only when typecode is not 1. A null or other action status leaves
        // tv_pass with its previous text and colour, while typecode 1 clears it.
        if (presDetailBean.getTypecode() != 1){
            if(presDetailBean.getDoctorAssistantActionStatus()!=null&&presDetailBean.getDoctorAssistantActionStatus() == 0){
                tv_pass.setText("(医生待审核)");
                tv_pass.setTextColor(getResources().getColor(R.color.color_999999));
            } else if(presDetailBean.getDoctorAssistantActionStatus()!=null&&presDetailBean.getDoctorAssistantActionStatus() == 1){
                tv_pass.setText("(医生已审核)");
                tv_pass.setTextColor(getResources().getColor(R.color.color_41CD8B));
            }else if(presDetailBean.getDoctorAssistantActionStatus()!=null&&presDetailBean.getDoctorAssistantActionStatus() == 2){
                tv_pass.setText("(医生审核不通过)");
                tv_pass.setTextColor(getResources().getColor(R.color.color_FF3B30));
            }
        }else {
            tv_pass.setText("");
        }

        if (TextUtils.isEmpty(presDetailBean.getOrderno())) {
            tv_orderid.setText("订单号：无");
        } else {
            tv_orderid.setText("订单号：" + presDetailBean.getOrderno());
        }
        // Patient line: sex 0 prints 男 and any other value 女, e.g. name（45岁 男）, using the age text
        // rather than the numeric age.
        String patientage = presDetailBean.getAgeDescribe();
        tv_patientinfo.setText(presDetailBean.getPatientname() + "（" + patientage + (presDetailBean.getPatientsex() == 0 ? " 男" : " 女") + "）");
        tv_yaofang.setText(presDetailBean.getPharmacyname());
        // Kind row for every order type. The product branch below sets it again with its own label
        // rules.
        if (TextUtils.isEmpty(presDetailBean.getKindname())){
            ll_kindtype.setVisibility(View.GONE);
        }else{
            ll_kindtype.setVisibility(View.VISIBLE);
            tv_kindtype1.setText("剂     型：");
            tv_kindtype.setText(presDetailBean.getKindname());
        }

        if (presDetailBean.getPrescripttype()==0){
            // Herbal orders use the new dosage layout only when administrationRouteId is non-null
            // and decoctionDosage is non-empty. Otherwise they use the old per-day layout with the
            // internal/external row.
            ll_precept.setVisibility(View.VISIBLE);
            //新中药处方
            if (presDetailBean.getAdministrationRouteId() != null && !TextUtils.isEmpty(presDetailBean.getDecoctionDosage())){
                ll_usetype.setVisibility(View.GONE);
                ll_administrationRoute.setVisibility(View.VISIBLE);
                ll_decoctionDosage.setVisibility(View.VISIBLE);
                tv_administrationRoute.setText(presDetailBean.getAdministrationRoute());
                tv_decoctionDosage.setText(presDetailBean.getDecoctionDosage()+"ml");
                // Numbers are wrapped in font tags and shown through Html.fromHtml. E.g. countnum
                // 7, timenum 2 and iswithin 0 give "共7付，<frequency>，每天分2次服用" with 7 and 2 in
                // green.
                String precept = "共<font color=#41ce8c>"+presDetailBean.getCountnum()+"</font>付，"+presDetailBean.getTreatmentFrequency()+"，每天分<font color=#41ce8c>"+presDetailBean.getTimenum()+"</font>次"+(presDetailBean.getIswithin()==0?"服用":"使用");
                // Kind 3 appends "；" and then the total package and total day clauses only for the
                // values that are non-null.
                if (presDetailBean.getKindid()==3){
                    precept = precept+"；";
                    if (presDetailBean.getTotalnum()!=null){
                        precept = precept+"总调剂包装<font color=#41ce8c>"+presDetailBean.getTotalnum()+"</font>袋/盒，";
                    }
                    if (presDetailBean.getTotalday()!=null){
                        precept = precept+"总服用<font color=#41ce8c>"+presDetailBean.getTotalday()+"</font>天";
                    }
                }
                // Kind 2 shows total packages only when ismake is 1 and status is not 174, while
                // total days depend only on being non-null.
                if (presDetailBean.getKindid()==2){
                    precept = precept+"；";
                    if (presDetailBean.getIsmake()!=null && presDetailBean.getIsmake() == 1 ){
                        if (presDetailBean.getStatus() != 174 ){
                            if (presDetailBean.getTotalnum()!=null){
                                precept = precept+"总调剂包装<font color=#41ce8c>"+presDetailBean.getTotalnum()+"</font>袋/盒，";
                            }
                        }
                    }
                    if (presDetailBean.getTotalday()!=null){
                        precept = precept+"总服用<font color=#41ce8c>"+presDetailBean.getTotalday()+"</font>天";
                    }
                }
                // The new layout ends with the decoction text, e.g. "…服用，<medicDecoction>。".
                tv_precept.setText(Html.fromHtml(precept+"，"+presDetailBean.getMedicDecoction()+"。"));
            }else {
                ll_usetype.setVisibility(View.VISIBLE);
                ll_administrationRoute.setVisibility(View.GONE);
                ll_decoctionDosage.setVisibility(View.GONE);

                tv_usetype.setText(presDetailBean.getIswithin()==0?"内服":"外用");
                // Old layout, e.g. countnum 7, daynum 1, countnum1 1, timenum 2 and iswithin 1
                // gives "共7付，每1天1付，每天分2次使用".
                String precept = "共<font color=#41ce8c>"+presDetailBean.getCountnum()+"</font>付，每<font color=#41ce8c>"+presDetailBean.getDaynum()+"</font>天<font color=#41ce8c>"+presDetailBean.getCountnum1()+"</font>付，"+"每天分<font color=#41ce8c>"+presDetailBean.getTimenum()+"</font>次"+(presDetailBean.getIswithin()==0?"服用":"使用");
                // In this layout, kind 3 adds "；" only together with a non-null total package
                // count, while kind 2 always adds it.
                if (presDetailBean.getKindid()==3){
                    if (presDetailBean.getTotalnum()!=null){
                        precept = precept+"；总调剂包装<font color=#41ce8c>"+presDetailBean.getTotalnum()+"</font>袋/盒，";
                    }
                    if (presDetailBean.getTotalday()!=null){
                        precept = precept+"总服用<font color=#41ce8c>"+presDetailBean.getTotalday()+"</font>天";
                    }
                }
                if (presDetailBean.getKindid()==2){
                    precept = precept+"；";
                    if (presDetailBean.getIsmake()!=null && presDetailBean.getIsmake() == 1 ){
                        if (presDetailBean.getStatus() != 174 ){
                            if (presDetailBean.getTotalnum()!=null){
                                precept = precept+"总调剂包装<font color=#41ce8c>"+presDetailBean.getTotalnum()+"</font>袋/盒，";
                            }
                        }
                    }
                    if (presDetailBean.getTotalday()!=null){
                        precept = precept+"总服用<font color=#41ce8c>"+presDetailBean.getTotalday()+"</font>天";
                    }
                }
                tv_precept.setText(Html.fromHtml(precept));
            }
        }else {
            ll_precept.setVisibility(View.GONE);

            // Product orders with kind "西药" are labelled as type "西药/中成药"; other kinds keep the
            // dosage-form label and their own name.
            if (TextUtils.isEmpty(presDetailBean.getKindname())){
                ll_kindtype.setVisibility(View.GONE);
            }else{
                ll_kindtype.setVisibility(View.VISIBLE);
                if(presDetailBean.getKindname().equals("西药")){
                    tv_kindtype1.setText("类     型：");
                    tv_kindtype.setText("西药/中成药");
                }else {
                    tv_kindtype1.setText("剂     型：");
                    tv_kindtype.setText(presDetailBean.getKindname());
                }
            }
            ll_usetype.setVisibility(View.GONE);
            ll_administrationRoute.setVisibility(View.GONE);
            ll_decoctionDosage.setVisibility(View.GONE);
        }

        // Diagnosis entries are joined with ",", e.g. ["A","B"] becomes "A,B"; a null or empty
        // list hides the row.
        if (presDetailBean.getDiagnoseRemarks()!=null&&presDetailBean.getDiagnoseRemarks().size()>0){
            ll_zhenduan.setVisibility(View.VISIBLE);
            String zhenduan = "";
            for(int i = 0;i<presDetailBean.getDiagnoseRemarks().size();i++){
                if (i==0){
                    zhenduan = presDetailBean.getDiagnoseRemarks().get(i);
                }else {
                    zhenduan = zhenduan+","+presDetailBean.getDiagnoseRemarks().get(i);
                }
            }
            tv_zhenduan.setText(zhenduan);
        }else {
            ll_zhenduan.setVisibility(View.GONE);
        }

        // A non-empty disease list shows both rows, and the syndrome list is then read without a
        // null check.
        if (presDetailBean.getDiseaseRemark()!=null&&presDetailBean.getDiseaseRemark().size()>0){
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            String bingming = "";
            for(int i = 0;i<presDetailBean.getDiseaseRemark().size();i++){
                if (i==0){
                    bingming = presDetailBean.getDiseaseRemark().get(i);
                }else {
                    bingming = bingming+","+presDetailBean.getDiseaseRemark().get(i);
                }
            }
            tv_bianbing.setText(bingming);
            // The syndrome text starts as "无" and is replaced by the first entry, so only an empty
            // syndrome list leaves "无".
            String zhenghou = "无";
            for(int i = 0;i<presDetailBean.getDialecticalRemark().size();i++){
                if (i==0){
                    zhenghou = presDetailBean.getDialecticalRemark().get(i);
                }else {
                    zhenghou = zhenghou+","+presDetailBean.getDialecticalRemark().get(i);
                }
            }
            tv_bianzheng.setText(zhenghou);
        }else {
            ll_bianbing.setVisibility(View.GONE);
            ll_bianzheng.setVisibility(View.GONE);
        }
        tv_see.setText(presDetailBean.getHidetypename());
        // Advice joins tabu, eating time and remark with ";" and adds no second separator when the
        // text already ends with ";". E.g. "忌辛辣;" + "饭后" + "多喝水" gives "忌辛辣;饭后;多喝水". An eating
        // time of exactly ";" is dropped.
        String advice = "";
        if (!TextUtils.isEmpty(presDetailBean.getTabu())) {
            advice = presDetailBean.getTabu();
        }
        if (!TextUtils.isEmpty(presDetailBean.getEattime()) && !";".equals(presDetailBean.getEattime())) {
            if (TextUtils.isEmpty(advice)) {
                advice = presDetailBean.getEattime();
            } else {
                if (advice.endsWith(";")) {
                    advice = advice + presDetailBean.getEattime();
                } else {
                    advice = advice + ";" + presDetailBean.getEattime();
                }
            }
        }
        if (!TextUtils.isEmpty(presDetailBean.getRemark())) {
            if (TextUtils.isEmpty(advice)) {
                advice = presDetailBean.getRemark();
            } else {
                if (advice.endsWith(";")) {
                    advice = advice + presDetailBean.getRemark();
                } else {
                    advice = advice + ";" + presDetailBean.getRemark();
                }

            }
        }
        tv_advice.setText(advice);

        // The medical-record entry is shown when any of complaint, present history, previous
        // history or physical check is non-empty; the other record fields are not considered.
        if (TextUtils.isEmpty(presDetailBean.getAddComplaint())&&
                TextUtils.isEmpty(presDetailBean.getPresentHistory())&&
                TextUtils.isEmpty(presDetailBean.getPreviousHistory())&&
                TextUtils.isEmpty(presDetailBean.getPhysicalCheck())){
            ll_bljl.setVisibility(View.GONE);
        }else {
            ll_bljl.setVisibility(View.VISIBLE);
        }

        // Herbal prescriptions show one HTML line and product prescriptions the card list. Each
        // herb prints as "name num unit", with entries joined by "，".
        if(presDetailBean.getPrescripttype() == 0){
            tv_medicineStr.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            StringBuilder medicineStr = new StringBuilder();
            if (presDetailBean.getPrescriptcontent()!=null && presDetailBean.getPrescriptcontent().size()>0){
                for (int j = 0; j < presDetailBean.getPrescriptcontent().size();j++){
                    if (j==0){
                        medicineStr.append(presDetailBean.getPrescriptcontent().get(j).getMedicinename()+" <font color=#41ce8c>"+presDetailBean.getPrescriptcontent().get(j).getNum()+"</font><font color=#41ce8c>"+presDetailBean.getPrescriptcontent().get(j).getUnit()+"</font>");
                    }else{
                        medicineStr.append("，"+presDetailBean.getPrescriptcontent().get(j).getMedicinename()+" <font color=#41ce8c>"+presDetailBean.getPrescriptcontent().get(j).getNum()+"</font><font color=#41ce8c>"+presDetailBean.getPrescriptcontent().get(j).getUnit()+"</font>");
                    }
                }
            }
            tv_medicineStr.setText(Html.fromHtml(medicineStr.toString()));
        }else {
            tv_medicineStr.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is created on every load, bound directly to the bean's content list.
            recyclerView.setAdapter(new MedicListAdapter(presDetailBean.getPrescriptcontent()));
        }

        //特殊煎法
        StringBuilder specialmethod = new StringBuilder();
        // Collects per-herb methods other than the placeholder "煎法". A null getPrescriptcontent
        // collects nothing, as in the guarded loop above. A skipped first item means the next kept
        // entry still starts with a comma.
        for (int i = 0; presDetailBean.getPrescriptcontent() != null && i < presDetailBean.getPrescriptcontent().size(); i++){
            if (!TextUtils.isEmpty(presDetailBean.getPrescriptcontent().get(i).getMethod())&&!presDetailBean.getPrescriptcontent().get(i).getMethod().equals("煎法")){
                if (i == 0){
                    specialmethod.append(presDetailBean.getPrescriptcontent().get(i).getMedicinename()+presDetailBean.getPrescriptcontent().get(i).getMethod());
                }else{
                    specialmethod.append("，"+presDetailBean.getPrescriptcontent().get(i).getMedicinename()+presDetailBean.getPrescriptcontent().get(i).getMethod());
                }
            }
        }
        // Only herbal prescriptions show the special-method row, with "无" when no herb has a
        // method.
        if (presDetailBean.getPrescripttype() == 0){
            ll_specilmethod.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(specialmethod.toString())){
                tv_specilmethod.setText(specialmethod.toString());
            }else{
                tv_specilmethod.setText("无");
            }
        }else{
            ll_specilmethod.setVisibility(View.GONE);
        }



        // Unpaid statuses 174 and 10132 show no delivery mode yet. Otherwise pickup orders show
        // 患者自取 and others the express name.
        if (presDetailBean.getStatus() == 174||presDetailBean.getStatus() == 10132){
            tv_distribution.setText("无");
        }else{
            if (presDetailBean.getIspick() != null && presDetailBean.getIspick() == 1) {
                tv_distribution.setText("患者自取");
            }else{
                tv_distribution.setText(presDetailBean.getExpressname());
            }
        }
        // Unit price is total divided by the number of doses, rounded half-up to two places. E.g.
        // total 100.0 with countnum "3" gives 33.33 and the text "33.33 X 3 = 100.0". A zero or
        // unparsable countnum leaves the unit price at 0.0.
        double daynum = 0.0;
        if (presDetailBean.getPrescripttype() == 0){
            try {
                if (!TextUtils.isEmpty(presDetailBean.getCountnum())) {
                    double countnum = Double.parseDouble(presDetailBean.getCountnum());
                    if (countnum != 0) {
                        BigDecimal presTotal = new BigDecimal(presDetailBean.getTotal() / countnum);
                        daynum = presTotal.setScale(2, RoundingMode.HALF_UP).doubleValue();
                    }
                }
            } catch (NumberFormatException e) {
                // 付数无法解析时单价按0显示
            }
            tv_price.setText(daynum + " X " + presDetailBean.getCountnum() + " = " + presDetailBean.getTotal());
        }else{
            tv_price.setText(presDetailBean.getTotal()+"");
        }
        // The consultation fee prints the raw double without df, e.g. 20.0 shows as "￥20.0". The
        // other fee rows use "¥ " with two decimals.
        if (presDetailBean.getQuirycostprice() > 0.0){//咨询费
            rl_fee_price.setVisibility(View.VISIBLE);
            tv_fee_price.setText("￥"+presDetailBean.getQuirycostprice());
        }else{
            rl_fee_price.setVisibility(View.GONE);
        }


        updateExpressView();

        if (presDetailBean.getPrescripttype() == 0){
            // The decoction fee is shown only for herbal prescriptions with a positive amount.
            if (presDetailBean.getMaketotal() > 0.0){//煎煮费
                rl_boil_price.setVisibility(View.VISIBLE);
                tv_boil_price.setText("¥ "+df.format(presDetailBean.getMaketotal()));
            }else{
                rl_boil_price.setVisibility(View.GONE);
            }
        }else{
            rl_boil_price.setVisibility(View.GONE);
        }


        if (presDetailBean.getServertotal() <= 0.0){//服务费
            rl_service_price.setVisibility(View.GONE);
        }else{
            rl_service_price.setVisibility(View.VISIBLE);
            tv_service_price.setText("¥ "+df.format(presDetailBean.getServertotal()));
        }

        // The materials fee is hidden for the unpaid statuses 174 and 10132 even when positive.
        if (presDetailBean.getConsumableRealTotal() <= 0.0||presDetailBean.getStatus() == 174||presDetailBean.getStatus() == 10132){//辅料费
            rl_materials_price.setVisibility(View.GONE);
        }else{
            rl_materials_price.setVisibility(View.VISIBLE);
            tv_materials_price.setText("¥ "+df.format(presDetailBean.getConsumableRealTotal()));
        }


        if (presDetailBean.getDispensingTotal()<=0.0){//中药调剂费
            rl_dispensingTotal.setVisibility(View.GONE);
        }else{
            rl_dispensingTotal.setVisibility(View.VISIBLE);
            tv_dispensingTotal.setText("¥ "+df.format(presDetailBean.getDispensingTotal()));
        }
        // The grand total always uses realtotal with two decimals, e.g. 123.4 shows as "¥ 123.40".
        tv_total_price.setText("¥ "+df.format(presDetailBean.getRealtotal()));
        if (presDetailBean.getStatus() == 183 || presDetailBean.getStatus() == 327 || presDetailBean.getStatus() == 422 || presDetailBean.getStatus() == 491){
            spUtils.getDoctorInfoBean().getIsface().equals("0");
        }
        switch (presDetailBean.getStatus()) {
            //未支付的
            case 174:
                if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())){//医生登录

                }
                break;
            case 175://待审核
            case 176:
            case 177:
            case 178:
            case 179:
            case 180:
            case 181:
                spUtils.getDoctorInfoBean().getIsface().equals("0");
                break;
            default:
                break;
        }

        switch (presDetailBean.getStatus()) {
            case 10132://待付款
                if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())){//医生登录

                }
                break;
        }

        //医生打开待审核的处方时,显示修改处方和处方审查按钮
        if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())
                &&(doctorAssistantActionStatus.equals("0"))){
            tv_edit.setBackgroundColor(Color.parseColor("#F8BF24"));
            tv_edit.setVisibility(View.VISIBLE);
            tv_check.setVisibility(View.VISIBLE);
            tv_cancellation.setVisibility(View.GONE);
            tv_again_btn.setVisibility(View.GONE);
            ll_bottom.setPadding(Util.dp2px(10),Util.dp2px(10),Util.dp2px(10),Util.dp2px(10));
        }else {
            // Outside the doctor-review case, unpaid statuses 174 and 10132 show the green edit
            // button and void. Every other status shows only re-prescribe, with the bottom padding
            // removed.
            if (presDetailBean.getStatus() == 174 || presDetailBean.getStatus() == 10132){
                tv_edit.setVisibility(View.VISIBLE);
                tv_edit.setBackgroundColor(Color.parseColor("#41CE8C"));
                tv_check.setVisibility(View.GONE);
                tv_cancellation.setVisibility(View.VISIBLE);
                tv_again_btn.setVisibility(View.GONE);
                ll_bottom.setPadding(Util.dp2px(10),Util.dp2px(10),Util.dp2px(10),Util.dp2px(10));
            }else{
                tv_check.setVisibility(View.GONE);
                tv_cancellation.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);
                tv_again_btn.setVisibility(View.VISIBLE);
                ll_bottom.setPadding(0,0,0,0);
            }
        }



        // The payment type appears only after payment. siPayType 3 is self-paid and any other
        // non-null value is insurance; null hides the row.
        if (presDetailBean.getStatus() != 174 && presDetailBean.getStatus() != 10132){
            ll_siPayType.setVisibility(View.VISIBLE);
            if (presDetailBean.getSiPayType()!=null){
                if (presDetailBean.getSiPayType()==3){
                    tv_siPayType.setText("自费支付");
                }else{
                    tv_siPayType.setText("医保支付");
                }
            }else{
                ll_siPayType.setVisibility(View.GONE);
            }
        }else{
            ll_siPayType.setVisibility(View.GONE);
        }
        // The express block is hidden for 174 and 10132. For 183 it is hidden only when
        // refundoptstatus is null, 10106 or 10107; status 183 with any other refund value falls
        // through to the else branch.
        if ((presDetailBean.getStatus() == 174||presDetailBean.getStatus() == 183||presDetailBean.getStatus() == 10132)&&
                (presDetailBean.getStatus() != 183 || presDetailBean.getRefundoptstatus() == null ||
                        presDetailBean.getRefundoptstatus() == 10106 || presDetailBean.getRefundoptstatus() == 10107)){
            ll_expense0.setVisibility(View.GONE);
        }else{
            // Only ispick 0 shows the delivery card; null or any other value hides it.
            if (presDetailBean.getIspick() != null && presDetailBean.getIspick() == 0){
                ll_expense0.setVisibility(View.VISIBLE);
                tv_hospital.setText(presDetailBean.getPharmacyname()+" | "+presDetailBean.getKindname());
                tv_consignee.setText(presDetailBean.getAddressname());
                tv_expense.setText(presDetailBean.getExpressname());
                tv_address.setText(presDetailBean.getAddress());
                tv_expressid.setText(presDetailBean.getExpressnum());
                // A non-null list shows its last entry in the first row and reveals "more". A
                // non-null empty list leaves the rows as they were.
                if (presDetailBean.getExpress()!=null){
                    List<PresDetailBean.ExpressBean> list = presDetailBean.getExpress();
                    if (list.size()>0){
                        tv_more.setVisibility(View.VISIBLE);
                        ll_expense1.setVisibility(View.VISIBLE);
                        ll_expense2.setVisibility(View.GONE);
                        ll_expense3.setVisibility(View.GONE);
                        tv_describe1.setText(list.get(list.size()-1).getContent());
                        tv_bot_status1.setText(list.get(list.size()-1).getTime());
                    }
                }else{
                    ll_expense1.setVisibility(View.GONE);
                    ll_expense2.setVisibility(View.GONE);
                    ll_expense3.setVisibility(View.GONE);
                }
            }else{
                ll_expense0.setVisibility(View.GONE);
            }

        }
    }

    // 处理配送展示
    private void updateExpressView() {
        // 提取公共变量
        Integer IsCombinePay = presDetailBean.getIsCombinePay();
        // Sets the shipping row, the struck-through original fee and the type label from
        // IsCombinePay, packagetype, expresstotal and discountsTotal. A final block then runs for
        // every combination and can override or fall back on the earlier branches.
        int packagetype = presDetailBean.getPackagetype();
        double expresstotal = presDetailBean.getExpresstotal(); // 总运费
        double discountsTotal = presDetailBean.getDiscountsTotal(); // 补贴金额
        // Amount left to pay for shipping, e.g. total 12 with discount 5 gives 7.
        double expressfee = expresstotal - discountsTotal; // 快递费
        // Trims trailing zeros, so 7.0 prints as "7" and 7.5 as "7.5".
        DecimalFormat df = new DecimalFormat("0.##"); // 格式化价格

        // 抽取重复操作为内部方法
        Runnable showDiscountLayout = () -> {
            tv_express_price0.setVisibility(View.VISIBLE);
            tv_express_price0.setText("¥" + df.format(expresstotal));
            // setFlags replaces all paint flags with strike-through plus anti-aliasing; the strike
            // stays on the view even after it is later hidden.
            tv_express_price0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置删除线和抗锯齿
        };

        Runnable hideDiscountLayout = () -> tv_express_price0.setVisibility(View.GONE);

        Runnable showFreeShipping = () -> {
            tv_express_price.setText("¥ 0");
            rl_express_price.setVisibility(View.VISIBLE);
        };

        Runnable showPartialCompensation = () -> {
            tv_express_price.setText("¥" + df.format(expressfee));
            rl_express_price.setVisibility(View.VISIBLE);
        };

        Runnable hideExpressPrice = () -> rl_express_price.setVisibility(View.GONE);

        // 通用方法设置左侧文本
        TextSetter setExpressType = (message) -> {
            // Setting a label also makes it visible. The final block uses that visibility to tell
            // whether the packagetype 4 branches chose a text.
            tv_expense_type.setVisibility(View.VISIBLE);
            tv_expense_type.setText(message);
        };

        // 初始化隐藏运输类型背景
        tv_expense_type.setVisibility(View.GONE);

        // 条件判断及处理逻辑
        if (IsCombinePay == null || IsCombinePay != 0) {
            // Combined payment acts only on value 1. A null or any other non-zero value sets
            // nothing here and leaves everything to the final block.
            if (IsCombinePay != null && IsCombinePay == 1) {
                // 包邮与非包邮分支
                if (packagetype == 1) {
                    // Type 1 with a discount shows the struck original and a free fee labelled 包邮.
                    // Without a discount, the fee is free and labelled 邮费合并, with no strike.
                    if (discountsTotal > 0) {
                        showDiscountLayout.run();
                        showFreeShipping.run();
                        setExpressType.set("包邮");
                    } else {
                        hideDiscountLayout.run();
                        showFreeShipping.run();
                        setExpressType.set("邮费合并");
                    }
                } else if (packagetype == 4) { // 部分减免
                    if (discountsTotal > 0) {
                        // Type 4 examples: total 12 with discount 5 shows struck "¥12", fee "¥7"
                        // and label "已补贴￥5". A discount of 12 or more is shown as 包邮.
                        if (discountsTotal < expresstotal) {
                            // 中间状态（大于0且小于总运费）
                            showDiscountLayout.run();
                            showPartialCompensation.run();
                            setExpressType.set("已补贴￥" + df.format(discountsTotal));
                        } else {
                            // 不小于总运费时视为完全补贴（等同于包邮情况）
                            showDiscountLayout.run();
                            showFreeShipping.run();
                            setExpressType.set("包邮");
                        }
                    } else {
                        hideDiscountLayout.run();
                        showFreeShipping.run();
                        setExpressType.set("邮费合并");
                    }
                }
            }
        } else {
            // 非合并支付分支
            if (packagetype == 1) {
                // Non-combined type 1 is always shown as 包邮 with the struck original, whatever the
                // discount.
                showDiscountLayout.run();
                showFreeShipping.run();
                setExpressType.set("包邮");
            } else if (packagetype == 4) {
                // Non-combined type 4 treats any discount below the total as partial, including 0.
                // A discount equal to the total is 包邮, and a larger discount sets nothing here.
                if (discountsTotal < expresstotal) {
                    showDiscountLayout.run();
                    showPartialCompensation.run();
                    setExpressType.set("已补贴￥" + df.format(discountsTotal));
                } else if (discountsTotal == expresstotal) {
                    showDiscountLayout.run();
                    showFreeShipping.run();
                    setExpressType.set("包邮");
                }
            }
        }

        // 直接显示逻辑（不管合并支付与否）
        if (packagetype == 1) {
            // Type 1 again shows the struck price and a free fee in every case, keeping whatever
            // label an earlier branch set.
            showDiscountLayout.run();
            showFreeShipping.run();
        } else if (packagetype == 2) {
            // Type 2 hides the fee row and the strike but shows the label with whatever text it
            // already holds.
            tv_expense_type.setVisibility(View.VISIBLE);
            hideDiscountLayout.run();
            tv_express_price.setText("¥ 0");
            hideExpressPrice.run();
        } else if (packagetype != 4 || tv_expense_type.getVisibility() != View.VISIBLE) {
            // Other types, and type 4 with no label chosen, fall back to the plain total. E.g.
            // total 8 shows "¥ 8", while a zero total hides the row.
            if (expresstotal > 0) {
                tv_expense_type.setVisibility(View.GONE);
                hideDiscountLayout.run();
                tv_express_price.setText("¥ " + df.format(expresstotal));
                rl_express_price.setVisibility(View.VISIBLE);
            } else {
                hideExpressPrice.run();
            }
        }
    }

    // 定义 TextSetter 接口用于简化文本设置
    interface TextSetter {
        /**
         * Single-method type so updateExpressView can pass a lambda that both shows and fills
         * tv_expense_type.
         */
        void set(String message);
    }


    private void getQrcode() {
        // Requests the QR code with the intent id and forwards the response, with the patient data
        // from the loaded bean, to FaceToFacePresSuccessActivity.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetailQrCode(id), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object bean) {
                Bundle bundle = new Bundle();
                // The response object is passed on as its toString value under "codeImg", with
                // isDetail true.
                bundle.putString("codeImg", bean.toString());
                bundle.putString("name", presDetailBean.getPatientname());
                bundle.putInt("age", presDetailBean.getPatientage());
                bundle.putInt("sex", presDetailBean.getPatientsex());
                bundle.putBoolean("isDetail", true);
                bundle.putString("ageDescribe",presDetailBean.getAgeDescribe());
                readyGo(FaceToFacePresSuccessActivity.class, bundle);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * Uses the first order-log entry whose status equals the current one for the time and step
     * text. With no match, or a null or empty log, both views keep their previous text.
     */
    private void setTimeAndStatus(int status) {
        if (presDetailBean.getOrderLog() != null && presDetailBean.getOrderLog().size() > 0) {
            for (int i = 0; i < presDetailBean.getOrderLog().size(); i++) {
                if (status == presDetailBean.getOrderLog().get(i).getStatus()) {
                    tv_time.setText(presDetailBean.getOrderLog().get(i).getCreatetime());
                    switch (status) {
                        case 174:
                            tv_status.setText("发送患者");
                            break;
                        case 175:
                            tv_status.setText("患者支付");
                            break;
                        case 176:
                        case 177:
                            tv_status.setText("审核通过");
                            break;
                        case 178:
                            tv_status.setText("药房配药");
                            break;
                        case 179:
                        case 180:
                            // Statuses 179 and 180, and 181 below, word the step by ispick; only
                            // ispick 1 counts as pickup.
                            if (presDetailBean.getIspick() != null && presDetailBean.getIspick() == 1) {
                                tv_status.setText("开始自取");
                            } else {
                                tv_status.setText("开始配送");
                            }
                            break;
                        case 181:
                            if (presDetailBean.getIspick() != null && presDetailBean.getIspick() == 1) {
                                tv_status.setText("已取到药");
                            } else {
                                tv_status.setText("患者签收");
                            }
                            break;
                        case 183:
                            tv_status.setText("审核不通过");
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
    }

    private void sendReturnVisit() {
        // Kind 10178 sends typeFlag 1 and every other kind sends null.
        Integer typeFlag = null;
        if (presDetailBean.getKindid() == 10178) {
            typeFlag = 1;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(presDetailBean.getAdviceid(),typeFlag), new RequestCallBack<ReturnVisitBean>(context) {
            @Override
            protected void onSuccess(ReturnVisitBean bean) {
                // An advice id of "-1" means no return visit was created, so only the server
                // message is shown. Otherwise the new advice id is stored on the bean before
                // changePhar, so editPres passes the new id to PrescribeActivity.
                if (bean.getAdviceid().equals("-1")){
                    hintPopup.setcontent(bean.getMessage());
                    hintPopup.showPopupWindow();
                }else {
                    // Other screens are told through a "resetChatData" event carrying the new
                    // advice id.
                    presDetailBean.setAdviceid(bean.getAdviceid());
                    EventBus.getDefault().post(new EventBusMessage("resetChatData",bean.getAdviceid()));
                    changePhar();
                }
            }

            @Override
            protected void onFailed(String message) {
            }
        });
    }

    /**
     * Checks whether the prescription can still be edited: isupdate 1 continues to changePhar, and
     * any other value shows the end time from the response.
     */
    private void verify() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().verify(id), new RequestCallBack<VerifyBean>() {
            @Override
            protected void onSuccess(VerifyBean bean) {
                if (bean.getIsupdate() == 1) {
                    changePhar();
                } else {
                    verifyPopup.setcontent(bean.getEndtime());
                    verifyPopup.showPopupWindow();
                }
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * Sends the current medicine list and pharmacy to get fresh pharmacy medicine data, then hands
     * the result to editPres. A failure stops the flow with no message.
     */
    private void changePhar() {
        ChangePharBean changePharBean = new ChangePharBean();
        // Kind id is sent only for serverType 0.
        if (presDetailBean.getServerType() == 0){
            changePharBean.setKindid(presDetailBean.getKindid());
        }

        changePharBean.setPharmacyid(presDetailBean.getPharmacyid());
        // presTomedicine converts the loaded prescription lines into the request's MedicineBean
        // list.
        changePharBean.setList(presTomedicine());
        changePharBean.setServerType(presDetailBean.getServerType());
        String pre = GsonUtil.parseBeanToJson(changePharBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), pre);
        // Herbal prescriptions use changePharMedicine and others changePharProduct; both results
        // go to editPres.
        if(presDetailBean.getPrescripttype() == 0){
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> bean) {
                    editPres(bean);
                }

                @Override
                protected void onFailed(String message) {

                }
            });
        }else{
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> bean) {
                    editPres(bean);
                }

                @Override
                protected void onFailed(String message) {

                }
            });
        }
    }

    /**
     * Rebuilds a full PrescribeBean for PrescribeActivity. Header, patient and record fields come
     * from presDetailBean. The medicine lines come from the changePhar response, so prices and
     * stock reflect the server's answer rather than the old order.
     */
    private void editPres(List<MedicineBean> beans) {
        PrescribeBean prescribeBean = new PrescribeBean();

        prescribeBean.setDoctorAssistantActionId(presDetailBean.getDoctorAssistantActionId());
        prescribeBean.setDoctorAssistantActionStatus(presDetailBean.getDoctorAssistantActionStatus());  //处方审核状态
        //判断是否是中药
        prescribeBean.setPrescripttype(presDetailBean.getPrescripttype());//处方类型0中药方 1正常处方
        prescribeBean.setRealname(presDetailBean.getPatientname());
        prescribeBean.setAge(presDetailBean.getPatientage());
        prescribeBean.setSex(presDetailBean.getPatientsex());
        prescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        prescribeBean.setCountnum(presDetailBean.getCountnum());
        prescribeBean.setCountnum1(presDetailBean.getCountnum1());
        prescribeBean.setDaynum(presDetailBean.getDaynum());
        prescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        prescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        prescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        prescribeBean.setEattime(presDetailBean.getEattime());
        prescribeBean.setHidetype(presDetailBean.getHidetype());
        prescribeBean.setIstemplate(0);//是否是模板，0不是
        prescribeBean.setIswithin(presDetailBean.getIswithin());//1外用 0内服
        prescribeBean.setKindid(presDetailBean.getKindid());
        prescribeBean.setKindName(presDetailBean.getKindname());
        prescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        prescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        prescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        prescribeBean.setPharmcacyDescribe("");
        prescribeBean.setPhartype(presDetailBean.getPharmacytype());
        prescribeBean.setIsonlineprescript(presDetailBean.getIsonlineprescript());
        prescribeBean.setRemark(presDetailBean.getRemark());
        prescribeBean.setServertotal(presDetailBean.getServertotal());
        prescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());//特殊煎法
        prescribeBean.setTabu(presDetailBean.getTabu());//用药禁忌
        prescribeBean.setTemplatename("");
        prescribeBean.setTimenum(presDetailBean.getTimenum());
        prescribeBean.setTotal(presDetailBean.getTotal());//药品总价格
        prescribeBean.setTypecode(presDetailBean.getTypecode());
        // Lines are converted back with medicineTopres, which parses each amount as an integer.
        prescribeBean.setPrescriptContentList(medicineTopres(beans));
        // Hospital id is sent as text, e.g. 10001 becomes "10001".
        prescribeBean.setHospitalid(presDetailBean.getHospitalId() + "");
        prescribeBean.setPhone(presDetailBean.getPhone());
        //病历
        prescribeBean.setComplaint(presDetailBean.getAddComplaint());
        prescribeBean.setPresentHistory(presDetailBean.getPresentHistory());
        prescribeBean.setPreviousHistory(presDetailBean.getPreviousHistory());
        prescribeBean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
        prescribeBean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
        prescribeBean.setAllergyHistory(presDetailBean.getAllergyHistory());
        prescribeBean.setOnsetDate(presDetailBean.getOnsetDate());
        prescribeBean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
        prescribeBean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
        prescribeBean.setMedicineTherapeutic(presDetailBean.getMedicineTherapeutic());
        prescribeBean.setMedicineTherapeuticCode(presDetailBean.getMedicineTherapeuticCode());
        prescribeBean.setMedicineFourDiagnostic(presDetailBean.getMedicineFourDiagnostic());
        prescribeBean.setMenstrualHistory(presDetailBean.getMenstrualHistory());
        //补充字段
        prescribeBean.setServerType(presDetailBean.getServerType());
        prescribeBean.setNationa(presDetailBean.getNationa());
        prescribeBean.setProfession(presDetailBean.getProfession());
        prescribeBean.setMaritalstatus(presDetailBean.getMaritalstatus());
        prescribeBean.setPatientCategory(presDetailBean.getPatientCategory());
        prescribeBean.setNationaName(presDetailBean.getNationaName());
        prescribeBean.setProfessionName(presDetailBean.getProfessionName());
        prescribeBean.setMaritalstatusName(presDetailBean.getMaritalstatusName());
        prescribeBean.setPatientCategoryName(presDetailBean.getPatientCategoryName());
        //中药新字段
        prescribeBean.setAdministrationRoute(presDetailBean.getAdministrationRoute());
        prescribeBean.setAdministrationRouteId(presDetailBean.getAdministrationRouteId());
        prescribeBean.setTreatmentFrequency(presDetailBean.getTreatmentFrequency());
        prescribeBean.setTreatmentFrequencyId(presDetailBean.getTreatmentFrequencyId());
        prescribeBean.setMedicDecoction(presDetailBean.getMedicDecoction());
        prescribeBean.setMedicDecoctionId(presDetailBean.getMedicDecoctionId());
        prescribeBean.setDecoctionDosage(presDetailBean.getDecoctionDosage());

        // The consultation fee is passed as text, e.g. 20.0 becomes "20.0".
        prescribeBean.setDoctorEditInquirycost(presDetailBean.getQuirycostprice()+"");
        Bundle bundle = new Bundle();
        //如果是咨询的话需要传以下字段
        if (presDetailBean.getTypecode() == 0){
            // Only consultation orders (typecode 0) pass the chat name, advice id and patient id,
            // and set isPrescribe.
            bundle.putString("imname", presDetailBean.getImname());
            bundle.putString("adviceid", presDetailBean.getAdviceid());
            bundle.putString("patientid", presDetailBean.getPatientid());
        }

        bundle.putString("patientName", presDetailBean.getPatientname());
        bundle.putInt("sex", presDetailBean.getPatientsex());
        bundle.putInt("age", presDetailBean.getPatientage());
        bundle.putInt("month", presDetailBean.getPatientmonth());
        bundle.putString("idCard", presDetailBean.getIdcard());
        bundle.putSerializable("prescribeBean", prescribeBean);
        bundle.putBoolean("againPres", true);
        if (presDetailBean.getTypecode() == 0){
            bundle.putBoolean("isPrescribe", true);
        }
        // Pharmacy status and user flags are added only when non-null; otherwise the keys are
        // absent from the bundle.
        if (presDetailBean.getPharmacystatus()!=null){
            bundle.putInt("pharmacystatus",presDetailBean.getPharmacystatus());
        }
        if (presDetailBean.getPharmacyisuser()!=null){
            bundle.putInt("pharmacyisuser",presDetailBean.getPharmacyisuser());
        }

        readyGo(PrescribeActivity.class, bundle);
    }

    /**
     * Converts prescription lines into MedicineBeans for the pharmacy-change request. A null or
     * empty content list gives an empty list.
     */
    private List<MedicineBean> presTomedicine() {
        List<MedicineBean> list = new ArrayList<>();
        List<PrescribeBean.PrescriptContentListBean> beans = presDetailBean.getPrescriptcontent();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                MedicineBean presBean = new MedicineBean();
                presBean.setTitle(beans.get(i).getMedicinename());
                // Quantities become text, e.g. num 10 becomes "10"; medicineTopres parses them
                // back.
                presBean.setAmount(beans.get(i).getNum() + "");
                presBean.setUnit(beans.get(i).getUnit());
                presBean.setUnitid(beans.get(i).getUnitid());
                presBean.setDecoction(beans.get(i).getMethod());
                presBean.setMls(beans.get(i).getMls());
                presBean.setMax(beans.get(i).getMax());
                presBean.setIslack(beans.get(i).getIslack());
                presBean.setStockCount(beans.get(i).getStockCount());
                presBean.setFinaltotal(beans.get(i).getFinalprice());
                // The line's pharmacy medicine id goes into medicineid. medicineTopres reads it
                // back from there for herbal prescriptions.
                presBean.setMedicineid(beans.get(i).getMedpharmacyid());
                presBean.setId(beans.get(i).getId());
                presBean.setFactory(beans.get(i).getFactory());
                presBean.setUseexplain(beans.get(i).getUseexplain());
                presBean.setSpecifications(beans.get(i).getSpecifications());
                //补充字段
                presBean.setOtherids(beans.get(i).getOtherids());
                presBean.setSameids(beans.get(i).getSameids());
                presBean.setPackageConversionUnit(beans.get(i).getPackageConversionUnit());
                presBean.setUsageCounts(beans.get(i).getUsageCounts());
                presBean.setDosageCounts(beans.get(i).getDosageCounts());
                presBean.setIswithin(beans.get(i).getIswithin());
                presBean.setUseMedicationDay(beans.get(i).getUseMedicationDay());
                //新中药处方
                presBean.setAdministrationRouteId(beans.get(i).getAdministrationRouteId());
                presBean.setAdministrationRouteName(beans.get(i).getAdministrationRouteName());
                presBean.setDiagnosisAndFrequencyId(beans.get(i).getDiagnosisAndFrequencyId());
                presBean.setDiagnosisAndFrequencyName(beans.get(i).getDiagnosisAndFrequencyName());
                presBean.setKindid(beans.get(i).getKindid());
                list.add(presBean);
            }
        }
        return list;
    }


    /**
     * Converts pharmacy-change results back into prescription lines; a null or empty list gives an
     * empty list.
     */
    private List<PrescribeBean.PrescriptContentListBean> medicineTopres(List<MedicineBean> beans) {
        List<PrescribeBean.PrescriptContentListBean> list = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
               PrescribeBean.  PrescriptContentListBean presBean = new PrescribeBean.PrescriptContentListBean();
                presBean.setMedicinename(beans.get(i).getTitle());
                // Each amount must be an integer string: "10" becomes 10, while "1.5" makes
                // parseInt throw.
                presBean.setNum(Integer.parseInt(beans.get(i).getAmount()));
                presBean.setUnit(beans.get(i).getUnit());
                presBean.setUnitid(beans.get(i).getUnitid());
                // The placeholder "煎法" is stored as an empty method, matching the setview rule
                // that hides it.
                presBean.setMethod(beans.get(i).getDecoction().equals("煎法")?"":beans.get(i).getDecoction());
                presBean.setMls(beans.get(i).getMls());
                presBean.setMax(beans.get(i).getMax());
                presBean.setLimitmin(beans.get(i).getLimitmin());
                presBean.setIssock(beans.get(i).getIssock());
                presBean.setIslack(beans.get(i).getIslack());
                presBean.setStockCount(beans.get(i).getStockCount());
                presBean.setFinalprice(beans.get(i).getFinaltotal());
                // Uses the prescripttype field from the intent, not the bean: 0 takes medicineid
                // and other values take id.
                if (prescripttype == 0) {
                    presBean.setMedpharmacyid(beans.get(i).getMedicineid());
                } else {
                    presBean.setMedpharmacyid(beans.get(i).getId());
                }
                presBean.setId(beans.get(i).getId());
                // Line total is ArithUtil.mul of the unit price and the parsed amount.
                presBean.setTotal(ArithUtil.mul(beans.get(i).getFinaltotal(), Integer.parseInt(beans.get(i).getAmount())));
                presBean.setOtherids(beans.get(i).getOtherids());
                presBean.setSameids(beans.get(i).getSameids());
                presBean.setSpecifications(beans.get(i).getSpecifications());
                presBean.setUseexplain(beans.get(i).getUseexplain());
                presBean.setFactory(beans.get(i).getFactory());
                //补充字段
                presBean.setPackageConversionUnit(beans.get(i).getPackageConversionUnit());
                presBean.setUsageCounts(beans.get(i).getUsageCounts());
                presBean.setDosageCounts(beans.get(i).getDosageCounts());
                presBean.setIswithin(beans.get(i).getIswithin());
                //新中药处方
                presBean.setAdministrationRouteId(beans.get(i).getAdministrationRouteId());
                presBean.setAdministrationRouteName(beans.get(i).getAdministrationRouteName());
                presBean.setDiagnosisAndFrequencyId(beans.get(i).getDiagnosisAndFrequencyId());
                presBean.setDiagnosisAndFrequencyName(beans.get(i).getDiagnosisAndFrequencyName());
                presBean.setUseMedicationDay(beans.get(i).getUseMedicationDay());
                presBean.setKindid(beans.get(i).getKindid());
                list.add(presBean);
            }
        }
        return list;
    }

    /**
     * Read-only card per product line; all inputs in it are disabled.
     */
    private class MedicListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {
        public MedicListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_product_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            helper.setText(R.id.tv_name, item.getMedicinename());
            LinearLayout ll_old = helper.getView(R.id.ll_old);
            LinearLayout ll_new = helper.getView(R.id.ll_new);
            // A non-null administration route selects the new card layout and hides the old one.
            if (item.getAdministrationRouteId() != null) {
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            } else {
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
            }
            // islack 1 replaces the price with the shortage label.
            if (item.getIslack() == 1) {
                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.tv_lack, true);
            } else {
                helper.setGone(R.id.tv_lack, false);
                helper.setGone(R.id.tv_price, true);
            }
            // Quantity and unit are concatenated, e.g. 2 and "盒" give "2盒".
            helper.setText(R.id.tv_num, item.getNum() + item.getUnit());
            helper.setText(R.id.tv_specification, item.getSpecifications());
            helper.setText(R.id.tv_factory, item.getFactory());
            // Shown price is ArithUtil.mul of the unit price and the quantity, followed by "元".
            helper.setText(R.id.tv_price, ArithUtil.mul(item.getFinalprice(), item.getNum()) + "元");
            helper.setText(R.id.tv_packageConversionUnit, item.getPackageConversionUnit());
            RadioGroup product_group = helper.getView(R.id.product_useType);
            helper.getView(R.id.product_interior).setEnabled(false);
            helper.getView(R.id.product_external).setEnabled(false);
            // Usage type 398 checks interior, 399 checks external, and any other value clears the
            // selection.
            if (item.getIswithin() == 398) {
                product_group.check(R.id.product_interior);
            } else if (item.getIswithin() == 399) {
                product_group.check(R.id.product_external);
            } else {
                product_group.clearCheck();
            }
            // Both old and new layouts are filled every time; only one is visible.
            EditText dosageCounts = helper.getView(R.id.et_dosageCounts);
            dosageCounts.setText(item.getDosageCounts());
            dosageCounts.setEnabled(false);
            dosageCounts.setSingleLine(false);
            EditText usageCounts = helper.getView(R.id.et_usageCounts);
            usageCounts.setText(item.getUsageCounts());
            usageCounts.setEnabled(false);
            usageCounts.setSingleLine(false);
            helper.setText(R.id.tv_new_packageConversionUnit, item.getPackageConversionUnit());
            EditText newdosageCounts = helper.getView(R.id.et_new_dosageCounts);
            newdosageCounts.setText(item.getDosageCounts());
            newdosageCounts.setEnabled(false);
            newdosageCounts.setSingleLine(false);
            EditText newusageCounts = helper.getView(R.id.et_new_usageCounts);
            // Medication days are shown as text, e.g. 7 becomes "7".
            newusageCounts.setText(item.getUseMedicationDay()+"");
            newusageCounts.setEnabled(false);
            newusageCounts.setSingleLine(false);
            ((TextView) helper.getView(R.id.et_pl)).setText(item.getDiagnosisAndFrequencyName());
            ((TextView) helper.getView(R.id.et_yfyl)).setText(item.getAdministrationRouteName());
        }
    }

    /**
     * Builds the diagnosis text for the chat card. Non-empty diagnose remarks replace the disease
     * and syndrome text built first, which is joined as "disease;syndrome". A null disease or
     * diagnose list is skipped.
     */
    protected void getChatInfo(SavePresBean bean) {
        // Fetches chat info for the order's advice id. The resulting ChatInfoBean and the
        // SavePresBean from the prescribe call together feed sendPresMessage. A failure dismisses
        // the loading dialog and ends the flow.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getChatInfo(presDetailBean.getAdviceid()), new RequestCallBack<ChatInfoBean>() {
            @Override
            protected void onSuccess(ChatInfoBean bean1) {
                String diagnose = "";
                if (presDetailBean.getDiseaseRemark()!=null && presDetailBean.getDiseaseRemark().size()>0){
                    for (int i = 0;i<presDetailBean.getDiseaseRemark().size();i++){
                        if (i==0){
                            diagnose = presDetailBean.getDiseaseRemark().get(i);
                        }else {
                            diagnose = diagnose+","+presDetailBean.getDiseaseRemark().get(i);
                        }
                    }
                    // Syndrome entries are read without a null check once diseases exist, e.g.
                    // diseases ["A","B"] and syndromes ["C"] give "A,B;C".
                    for (int i = 0;i<presDetailBean.getDialecticalRemark().size();i++){
                        if (i==0){
                            diagnose = diagnose+";"+presDetailBean.getDialecticalRemark().get(i);
                        }else {
                            diagnose = diagnose+","+presDetailBean.getDialecticalRemark().get(i);
                        }
                    }
                }

                if (presDetailBean.getDiagnoseRemarks()!=null && presDetailBean.getDiagnoseRemarks().size()>0){
                    for (int i = 0;i<presDetailBean.getDiagnoseRemarks().size();i++){
                        if (i==0){
                            diagnose = presDetailBean.getDiagnoseRemarks().get(i);
                        }else {
                            diagnose = diagnose+","+presDetailBean.getDiagnoseRemarks().get(i);
                        }
                    }
                }
                // Title, id and date come from the saved prescription, not from the old order.
                sendPresMessage(bean.getTitle(),diagnose,bean.getId(),bean.getDate(),bean1);
            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
            }
        });
    }

    private void sendPresMessage(String presName, String diagnose, String presId, String time, ChatInfoBean bean) {
        // Builds a text message with body "pres" addressed to the patient's chat name; the card
        // data travels in attributes.
        EMMessage message = EMMessage.createTxtSendMessage("pres", presDetailBean.getImname());
        message.setAttribute("type", "pres");
        message.setAttribute("text", "");
        ChatListBean.ExtBean.PresBean presBean = new ChatListBean.ExtBean.PresBean();
        presBean.setId(presId);
        presBean.setPrescripttype(presDetailBean.getPrescripttype());
        presBean.setPresName(presName);
        presBean.setDiagnose(diagnose);
        presBean.setPatName(presDetailBean.getPatientname());
        presBean.setPatAge(presDetailBean.getPatientage()+"");
        presBean.setPatSex(presDetailBean.getPatientsex()+"");
        presBean.setTime(time);
        presBean.setServerType(presDetailBean.getServerType());
        // serverType 1 cards carry the main pharmacy id and other server types the order's
        // pharmacy id.
        if (presDetailBean.getServerType() == 1){
            presBean.setPharmacyid(presDetailBean.getMainPharmacyId());
        }else {
            presBean.setPharmacyid(presDetailBean.getPharmacyid());
        }
        // Empty image and audio beans are attached next to the prescription bean. A JSONException
        // is only printed, so the message continues without the attributes not yet set.
        try {
            message.setAttribute("ImgBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.ImgBean())));
            message.setAttribute("AudioBean", new JSONObject(GsonUtil.parseBeanToJson(new ChatListBean.ExtBean.AudioBean())));
            message.setAttribute("PresBean", new JSONObject(GsonUtil.parseBeanToJson(presBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message is converted to a chat-list record with the values "0" and "0" and saved
        // before it is sent.
        saveChatContent(ChatHelper.praseChatlistbean(message,bean,"0","0"),message,bean);
    }

    private void saveChatContent(ChatListBean chatListBean, EMMessage message, ChatInfoBean bean) {
        // Saves the chat record on the server first. Only a successful save sends the IM message,
        // and a failure dismisses the loading dialog without sending.
        Map<String, Object> map = new HashMap<>();
        map.put("adviceid", presDetailBean.getAdviceid());
        map.put("content", chatListBean.getContent());
        map.put("doctorid", chatListBean.getDoctorid());
        map.put("ext", chatListBean.getExt());
        map.put("msgtype", chatListBean.getMsgtype());
        map.put("orderno", bean.getOrderno());
        map.put("patientid", presDetailBean.getPatientid());
        map.put("typecode", chatListBean.getTypecode());
        map.put("serverType",presDetailBean.getServerType());
        // The IM message id is stored with the record, linking the saved entry to the message that
        // is sent next.
        map.put("msgId",message.getMsgId());
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveChatContent(map), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object bean) {
                sendHXMessage(message);
            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
            }
        });
    }

    private void sendHXMessage(EMMessage message) {
        // Sends through the EMClient chat manager and registers the status callback on the same
        // message object.
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success, ChatActivity opens for the advice id with again true, and this
                // screen finishes.
                loadingDismiss();
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", presDetailBean.getAdviceid());
                bundle.putInt("sex", presDetailBean.getPatientsex());
                bundle.putBoolean("again",true);
                readyGo(ChatActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(int i, String s) {
                // A send error only dismisses the loading dialog, leaving this screen open.
                loadingDismiss();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
