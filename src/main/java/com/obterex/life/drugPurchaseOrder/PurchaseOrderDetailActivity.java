/*
 * Shows the detail of one prescription order and lets the doctor void it, edit it or issue it
 * again. onResume fetches the order through one of two endpoints, chosen by prescripttype, and
 * setview renders the stored PresDetailBean. The click handlers first ask the server for the
 * prescription's current status, and getStatusFromMap turns the reply into an int. From that
 * status the screen shows a void popup, a confirm-modify popup or a re-prescribe popup. Editing or
 * issuing again ends in onlinePres, which copies the loaded order into a PrescribeBean and opens
 * PrescribeActivity. Every action reads presDetailBean, so it needs a detail response to have
 * arrived first.
 */
package com.obterex.life.drugPurchaseOrder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.medicalRecordTemplate.DiagnosticRecordActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.KaiFangZuofeiPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.VerifyPopup;
import com.obterex.life.prescribe.FaceToFacePresSuccessActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.seldelio.odoctor.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 采购订单详情
 */
public class PurchaseOrderDetailActivity extends BaseActivity {

    /**
     * Root layout that VerifyPopup, HintPopup and SelectPopup receive as their parent view.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R.id.ll_doctor_name)
    LinearLayout ll_doctor_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_cancellation)
    TextView tv_cancellation;
    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.tv_patientinfo)
    TextView tv_patientinfo;
    @BindView(R.id.tv_yaofang)
    TextView tv_yaofang;
    @BindView(R.id.ll_yaofang)
    LinearLayout ll_yaofang;
    @BindView(R.id.tv_kindtype)
    TextView tv_kindtype;
    @BindView(R.id.ll_kind)
    LinearLayout ll_kind;
    @BindView(R.id.ll_kindtype)
    LinearLayout ll_kindtype;
    @BindView(R.id.tv_kindtype1)
    TextView tv_kindtype1;
    @BindView(R.id.tv_precept)
    TextView tv_precept;
    @BindView(R.id.ll_precept)
    LinearLayout ll_precept;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.tv_zhenduan)
    TextView tv_zhenduan;
    @BindView(R.id.tv_bianbing)
    TextView tv_bianbing;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.tv_bianzheng)
    TextView tv_bianzheng;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.tv_specilmethod)
    TextView tv_specilmethod;
    @BindView(R.id.ll_specilmethod)
    LinearLayout ll_specilmethod;
    @BindView(R.id.tv_advice)
    TextView tv_advice;
    @BindView(R.id.tv_medicineStr)
    TextView tv_medicineStr;
    @BindView(R.id.tv_decoctionDosage)
    TextView tv_decoctionDosage;
    @BindView(R.id.tv_usetype)
    TextView tv_usetype;
    @BindView(R.id.tv_administrationRoute)
    TextView tv_administrationRoute;
    @BindView(R.id.ll_decoctionDosage)
    LinearLayout ll_decoctionDosage;
    @BindView(R.id.ll_usetype)
    LinearLayout ll_usetype;
    @BindView(R.id.ll_administrationRoute)
    LinearLayout ll_administrationRoute;
    @BindView(R.id.ll_bljl)
    LinearLayout ll_bljl;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private VerifyPopup verifyPopup;


    /**
     * Order id from the launching intent, used by getOrderDetail and getQrcode; the edit and void
     * actions use presDetailBean.getId() instead.
     */
    private String id;
    /**
     * 0 selects getPresDetail in getOrderDetail; any other value selects getProductPresDetail.
     */
    private int prescripttype;
    /**
     * Sent with every detail request; defaults to 0 when the intent has no "serverType" extra.
     */
    private int serverType;
    // 辅助处方行为状态，默认空字符串，用于传递医生助手处方行为状态
    private String doctorAssistantActionStatus = "";
    private String typecode = "";
    private HintPopup hintPopup;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.purchase_order_detail_activity;
    }

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Last detail response. It is replaced on each successful fetch and is read by setview, the
     * click handlers, getQrcode and onlinePres, so it stays null until the first response arrives.
     */
    private PresDetailBean presDetailBean;

    /**
     * The title bar's right button calls getQrcode. setview shows that button only when typecode
     * is 1. The list gets a vertical layout with 0dp horizontal and 20dp vertical spacing between
     * medicine cards.
     */
    @Override
    protected void initView() {
        initTopbar(R.string.orderdetail, R.string.empty, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrcode();
            }
        }, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0),Util.dp2px(20)));
        verifyPopup = new VerifyPopup(context, root_view);
        hintPopup = new HintPopup(context, root_view);
    }

    /**
     * String extras are copied only when present, so a missing extra leaves the "" default in
     * place; a missing int extra reads as 0.
     */
    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        prescripttype = getIntent().getIntExtra("prescripttype", 0);
        // 获取医生助手处方行为状态
        if (getIntent().getStringExtra("doctorAssistantActionStatus") != null) {
            doctorAssistantActionStatus = getIntent().getStringExtra("doctorAssistantActionStatus");
        }

        // 获取typecode
        if (getIntent().getStringExtra("typecode") != null) {
            typecode = getIntent().getStringExtra("typecode");
        }
        serverType = getIntent().getIntExtra("serverType", 0);
    }

    /**
     * Only prescripttype is refreshed from the new intent. id and serverType keep their earlier
     * values, and the onResume that follows a new intent refetches with the new endpoint choice.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        prescripttype = intent.getIntExtra("prescripttype", 0);
    }

    /**
     * The detail is fetched on every resume, so returning from the prescribing or
     * diagnostic-record screens shows the server's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    /**
     * Both branches send the same id and serverType and store the result the same way; only the
     * endpoint differs. This override of onFailed does nothing, so the previous render stays on
     * screen.
     */
    private void getOrderDetail() {

        if (prescripttype == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetail(id, serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    setview();
                }

                @Override
                protected void onFailed(String msg) {
                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProductPresDetail(id, serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    setview();
                }

                @Override
                protected void onFailed(String msg) {
                }
            });
        }
    }


    /**
     * The three actions read presDetailBean and assume a detail has already loaded.
     */
    @OnClick({R.id.ll_bljl, R.id.tv_cancellation, R.id.tv_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bljl:
                // Builds a DiagnosticRecordBean from the order's medical-record fields and opens
                // DiagnosticRecordActivity with type 1 and isEdit 2.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("isEdit", 2);
                DiagnosticRecordBean diagnosticRecordBean = new DiagnosticRecordBean();
                diagnosticRecordBean.setComplaint(presDetailBean.getAddComplaint());
                diagnosticRecordBean.setPresentHistory(presDetailBean.getPresentHistory());
                diagnosticRecordBean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
                diagnosticRecordBean.setPreviousHistory(presDetailBean.getPreviousHistory());
                diagnosticRecordBean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
                diagnosticRecordBean.setAllergyHistory(presDetailBean.getAllergyHistory());
                diagnosticRecordBean.setOnsetDate(presDetailBean.getOnsetDate());
                diagnosticRecordBean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
                diagnosticRecordBean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
                bundle.putSerializable("diagnosticRecordBean", diagnosticRecordBean);
                readyGo(DiagnosticRecordActivity.class, bundle);
                break;
            case R.id.tv_cancellation:
                // Only a doctor whose stored role is null or empty may continue; any non-empty
                // role gets the no-permission toast and the action stops here.
                if(!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())){
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // Operator type 2 leads to the void flow once the status check returns.
                doctorPrescriptCheckpresionstatus(Integer.parseInt(presDetailBean.getId()), 2);
                break;
            case R.id.tv_edit:
                if(!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())){
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // Operator type 1 leads to the modify flow once the status check returns.
                doctorPrescriptCheckpresionstatus(Integer.parseInt(presDetailBean.getId()), 1);
                break;
        }

    }



    /**
     * 查询问诊状态，成功后重新开方
     */
    private void doctorPurchaseCheckAdviceStatus() {
        // The server returns a new advice id, which overwrites the one in presDetailBean before
        // onlinePres copies it into the prescribing bundle. A null result stops the flow and opens
        // nothing.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPurchaseCheckAdviceStatus(presDetailBean.getAdviceid()), new RequestCallBack<Integer>() {

            @Override
            protected void onSuccess(Integer bean) {
                if (bean != null) {
                    presDetailBean.setAdviceid(String.valueOf(bean));
                    onlinePres();
                }

            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    /**
     * 校验处方状态
     *
     * @param id
     * @param operatorType
     */
    private void doctorPrescriptCheckpresionstatus(int id, int operatorType) {
        // 执行接口调用，查询处方状态
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCheckpresionstatus(id, presDetailBean.getServerType()), new RequestCallBack<Map>() {

            @Override
            protected void onSuccess(Map finalMap) {
                // The result is passed on together with the id and operator type, because the next
                // step depends on both.
                doctorPrescriptCheckPrescriptionStatusDealResult(id, operatorType, finalMap);
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    /**
     * 处理校验处方处方状态的结果
     *
     * @param id           患者处方信息id
     * @param operatorType 操作类型，1修改处方，2作废处方
     * @param finalMap     接口返回的结果对象
     */
    private void doctorPrescriptCheckPrescriptionStatusDealResult(final int id, final int operatorType, Map<String, Object> finalMap) {
        // Any value other than 1 is treated as a void request, which includes the 2 sent by the
        // cancellation button.
        if (operatorType == 1) {
            handleOperatorType1(id, finalMap);
        } else {
            handleOperatorTypeOther(id, finalMap);
        }
    }

    /**
     * 处理操作类型为 1 的逻辑
     */
    private void handleOperatorType1(int id, Map<String, Object> finalMap) {
        // A paid or voided prescription cannot be modified, so the doctor is offered a fresh
        // prescription. Any other status, including -1 for an unreadable reply, goes to the
        // confirm-modify popup.
        int status = getStatusFromMap(finalMap);
        if (status == STATUS_PAID || status == STATUS_VOIDED) {
            showRePrescribePopup(status);
        } else {
            showConfirmModifyPopup(id);
        }
    }

    /**
     * 处理其他操作类型的逻辑
     */
    private void handleOperatorTypeOther(int id, Map<String, Object> finalMap) {
        // Paid or already voided prescriptions get a toast only. Anything else, including -1,
        // opens the void popup.
        int status = getStatusFromMap(finalMap);
        if (status == STATUS_PAID) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status == STATUS_VOIDED) {
            ToastUtil.showToast("处方已被作废");
        } else {
            showVoidPopup(id);
        }
    }

    // 定义常量表示状态码
    private static final double STATUS_PAID = 10097.0;
    /**
     * Status codes are held as doubles. The int from getStatusFromMap is widened before ==, so
     * 10097 equals 10097.0.
     */
    private static final double STATUS_VOIDED = 10098.0;

    // 从 Map 中获取状态码，这里确保不会出现 NPE
    private int getStatusFromMap(Map<String, Object> map) {
        // Any Number works: a reply {"status": 10097.0} gives 10097 through intValue. A null map,
        // an empty map, a missing key or a non-numeric value gives -1, which matches neither
        // constant.
        if (map != null && !map.isEmpty()) {
            Object statusObj = map.get("status");
            if (statusObj instanceof Number) {
                return ((Number) statusObj).intValue();
            }
        }
        // 默认返回 -1 表示无法获取状态码
        return -1;
    }

    /**
     * 显示确认修改提示框
     *
     * @param id
     */
    private void showConfirmModifyPopup(int id) {
        // Confirming cancels the original prescription with operator type 1 and a fixed reason.
        // handleOperatorType1Success then continues the flow, and dismissing the popup does
        // nothing.
        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                doctorPrescriptCanclePrescript(id, 1, "医生重新开方");
            }

            @Override
            public void cancle() {
            }
        });
        selectPopup.setcontent("温馨提示", "请再次确认是否修改处方，确认后原处方将被作废。", "取消", "确定");
        selectPopup.showPopupWindow();
    }

    /**
     * 显示再次开方提示框
     *
     * @param codeNumber 状态码
     */
    private void showRePrescribePopup(int codeNumber) {
        // Confirming asks the server for a new advice id, which then opens the prescribing screen.
        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                doctorPurchaseCheckAdviceStatus();
            }

            @Override
            public void cancle() {
            }
        });
        // Only STATUS_PAID picks the paid message. Every other code, which in practice is
        // STATUS_VOIDED, gets the voided message.
        String message = (codeNumber == STATUS_PAID) ? "处方已被支付，不可修改是否选择再次开方。" : "处方已作废，不可修改是否选择再次开方。";
        selectPopup.setcontent("温馨提示", message, "取消", "再次开方");
        selectPopup.showPopupWindow();
    }

    /**
     * 显示作废提示框
     *
     * @param id
     */
    private void showVoidPopup(int id) {
        // The popup receives the prescription id and the order's serverType, and it returns the
        // server reply through the callback for handleZuofeiCallback to read.
        KaiFangZuofeiPopup kaiFangZuofeiPopup = new KaiFangZuofeiPopup(context, id, presDetailBean.getServerType(), new KaiFangZuofeiPopup.ZuofeiBack() {
            @Override
            public void setZuofeiCallback(Map finalMap) {
                handleZuofeiCallback(finalMap);
            }
        });
        kaiFangZuofeiPopup.showPopupWindow();
    }

    /**
     * 处理作废回调的结果
     */
    private void handleZuofeiCallback(Map<String, Object> finalMap) {
        // Only a status matching neither constant counts as success. In that case the toast shows
        // and the detail is fetched again, so the status label and void button update.
        int status = getStatusFromMap(finalMap);
        if (status == STATUS_PAID) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status == STATUS_VOIDED) {
            ToastUtil.showToast("订单已经作废，不能重复作废");
        } else {
            ToastUtil.showToast("作废成功");
            getOrderDetail();
        }
    }

    /**
     * 医生作废处方
     *
     * @param id
     * @param operatorType
     * @param reason
     */
    private void doctorPrescriptCanclePrescript(int id, final int operatorType, String reason) {
        // Unlike the other requests here, a failure shows the server message in a toast. The
        // success branch depends on the operatorType captured from the caller.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCanclePrescript(id, operatorType, reason, presDetailBean.getServerType()), new RequestCallBack<Map>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            protected void onSuccess(Map finalMap) {
                // Only operator type 1 is sent from this screen, through showConfirmModifyPopup;
                // any other value is handled as a void.
                if (operatorType == 1) {
                    handleOperatorType1Success(finalMap);
                } else {
                    handleOperatorTypeOtherSuccess(finalMap);
                }
            }

            @Override
            protected void onFailed(String msg) {
                // 处理失败情况，例如根据 msg 显示错误信息
                ToastUtil.showToast("操作失败：" + msg);
            }
        });
    }

    /**
     * 处理操作类型为 1 时的 onSuccess 逻辑
     */
    private void handleOperatorType1Success(Map<String, Object> finalMap) {
        // Paid or voided after the cancel request leads to the re-prescribe popup. Otherwise the
        // flow goes straight to fetching a new advice id and opening the prescribing screen, with
        // no second confirmation.
        int status = getStatusFromMap(finalMap);
        if (status == STATUS_PAID || status == STATUS_VOIDED) {
            showRePrescribePopup(status);
        } else {
            doctorPurchaseCheckAdviceStatus();
        }
    }

    /**
     * 处理其他操作类型时的 onSuccess 逻辑
     */
    private void handleOperatorTypeOtherSuccess(Map<String, Object> finalMap) {
        // Same outcome rules as handleZuofeiCallback: only a status matching neither constant
        // reloads the detail.
        int status = getStatusFromMap(finalMap);
        if (status == STATUS_PAID) {
            ToastUtil.showToast("处方已完成支付不允许作废");
        } else if (status == STATUS_VOIDED) {
            ToastUtil.showToast("订单已经作废，不能重复作废");
        } else {
            ToastUtil.showToast("作废成功");
            getOrderDetail();
        }
    }

    /**
     * Renders presDetailBean into the views. Each row's visibility is set on both branches, so a
     * later render after a reload fully replaces the earlier state.
     */
    @SuppressLint("SetTextI18n")
    private void setview() {

        // The right title button, which opens the QR code, is shown only for typecode 1.
        if(presDetailBean.getTypecode() == 1){
            right.setVisibility(View.VISIBLE);
            right.setText("二维码");
            right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            right.setVisibility(View.GONE);
        }

        // The row's visibility is decided by the assistant name, but the text shown is the doctor
        // name.
        if (TextUtils.isEmpty(presDetailBean.getDoctorAssistantName())) {
            ll_doctor_name.setVisibility(View.GONE);
        } else {
            ll_doctor_name.setVisibility(View.VISIBLE);
            tv_doctor_name.setText(presDetailBean.getDoctorname());
        }

        // An empty order number is shown as "订单号：无" and is never left blank.
        if (TextUtils.isEmpty(presDetailBean.getOrderno())) {
            tv_orderid.setText("订单号：无");
        } else {
            tv_orderid.setText("订单号：" + presDetailBean.getOrderno());
        }
        String ageStr = presDetailBean.getAgeDescribe();
        // Sex 0 is shown as 男 and any other value as 女. The result has the form name（ageDescribe
        // 男）.
        tv_patientinfo.setText(presDetailBean.getPatientname() + "（" + ageStr + (presDetailBean.getPatientsex() == 0 ? " 男" : " 女") + "）");
        tv_yaofang.setText(presDetailBean.getPharmacyname());

        //当剂型为空时，不显示
        if (TextUtils.isEmpty(presDetailBean.getKindname())) {
            ll_kindtype.setVisibility(View.GONE);
        } else {
            ll_kindtype.setVisibility(View.VISIBLE);
            tv_kindtype1.setText("剂     型：");
            tv_kindtype.setText(presDetailBean.getKindname());
        }

        // Prescription type 0 shows the usage summary row. Other types hide it and rewrite the
        // dosage-form row in the else branch below.
        if (presDetailBean.getPrescripttype() == 0) {
            ll_precept.setVisibility(View.VISIBLE);

            // The older summary layout is used when either the route id or the decoction dosage is
            // missing. Only when both are present are the route and dosage rows shown.
            if (presDetailBean.getAdministrationRouteId() == null || TextUtils.isEmpty(presDetailBean.getDecoctionDosage())) {
                ll_usetype.setVisibility(View.VISIBLE);
                ll_administrationRoute.setVisibility(View.GONE);
                ll_decoctionDosage.setVisibility(View.GONE);
                tv_usetype.setText(presDetailBean.getIswithin() == 0 ? "内服" : "外用");

                // Numbers are wrapped in green font tags for Html.fromHtml. For example, countnum
                // 7, daynum 1, countnum1 1, timenum 2 and iswithin 0 give 共7付，每1天1付，每天分2次服用.
                String usetype = "共<font color=#41ce8c>"+presDetailBean.getCountnum()+"</font>付" + "，每<font color=#41ce8c>" + presDetailBean.getDaynum() + "</font>天" + "<font color=#41ce8c>" + presDetailBean.getCountnum1() + "</font>付，" +
                        "每天分<font color=#41ce8c>" + presDetailBean.getTimenum() + "</font>次" + (presDetailBean.getIswithin() == 0 ? "服用" : "使用");

                // Kind id 3 appends the package total and the day total, each only when its value
                // is non-null.
                if (presDetailBean.getKindid() == 3) {
                    if (presDetailBean.getTotalnum() != null) {
                        usetype = usetype + "；总调剂包装<font color=#41ce8c>" + presDetailBean.getTotalnum() + "</font>袋/盒，";
                    }
                    if (presDetailBean.getTotalday() != null) {
                        usetype = usetype + "总服用<font color=#41ce8c>" + presDetailBean.getTotalday() + "</font>天";
                    }
                }

                // Kind id 2 always appends a separator. The package total is added only when
                // ismake is 1, the status is not 174 and the total is non-null; the day total is
                // added whenever it is non-null.
                if (presDetailBean.getKindid() == 2) {
                    usetype = usetype + "；";
                    // getIsmake is null-checked before the == 1 comparison, which unboxes it.
                    if (presDetailBean.getIsmake() != null && presDetailBean.getIsmake() == 1 && presDetailBean.getStatus() != 174) {
                        if (presDetailBean.getTotalnum() != null) {
                            usetype = usetype + "；总调剂包装<font color=#41ce8c>" + presDetailBean.getTotalnum() + "</font>袋/盒，";
                        }
                    }
                    if (presDetailBean.getTotalday() != null) {
                        usetype = usetype + "总服用<font color=#41ce8c>" + presDetailBean.getTotalday() + "</font>天";
                    }
                }
                tv_precept.setText(Html.fromHtml(usetype));
            } else {
                // This layout replaces the count and day fields with the free-text treatment
                // frequency. The dosage value is shown with "ml" appended.
                ll_administrationRoute.setVisibility(View.VISIBLE);
                ll_decoctionDosage.setVisibility(View.VISIBLE);
                ll_usetype.setVisibility(View.GONE);
                tv_administrationRoute.setText(presDetailBean.getAdministrationRoute());
                tv_decoctionDosage.setText(presDetailBean.getDecoctionDosage() + "ml");
                // For example, countnum 7, frequency text F and timenum 2 give 共7付，F，每天分2次服用. The
                // same kind-id suffix rules as above follow.
                String usenum = "共<font color=#41ce8c>"+presDetailBean.getCountnum()+"</font>付" + "，" + presDetailBean.getTreatmentFrequency() +
                        "，每天分<font color=#41ce8c>" + presDetailBean.getTimenum() + "</font>次" + (presDetailBean.getIswithin() == 0 ? "服用" : "使用");

                if (presDetailBean.getKindid() == 3) {
                    if (presDetailBean.getTotalnum() != null) {
                        usenum = usenum + "；总调剂包装<font color=#41ce8c>" + presDetailBean.getTotalnum() + "</font>袋/盒，";
                    }
                    if (presDetailBean.getTotalday() != null) {
                        usenum = usenum + "总服用<font color=#41ce8c>" + presDetailBean.getTotalday() + "</font>天";
                    }
                }
                if (presDetailBean.getKindid() == 2) {
                    usenum = usenum + "；";
                    if (presDetailBean.getIsmake() != null && presDetailBean.getIsmake() == 1 && presDetailBean.getStatus() != 174) {
                        if (presDetailBean.getTotalnum() != null) {
                            usenum = usenum + "；总调剂包装<font color=#41ce8c>" + presDetailBean.getTotalnum() + "</font>袋/盒，";
                        }
                    }
                    if (presDetailBean.getTotalday() != null) {
                        usenum = usenum + "总服用<font color=#41ce8c>" + presDetailBean.getTotalday() + "</font>天";
                    }
                }
                tv_precept.setText(Html.fromHtml(usenum));
            }

        } else {
            // This overrides the dosage-form row set earlier. The exact value 西药 is relabelled as
            // type 西药/中成药, and any other non-empty name keeps the dosage-form label.
            ll_precept.setVisibility(View.GONE);
            if (TextUtils.isEmpty(presDetailBean.getKindname())) {
                ll_kindtype.setVisibility(View.GONE);
            } else {
                ll_kindtype.setVisibility(View.VISIBLE);
                if (presDetailBean.getKindname().equals("西药")) {
                    tv_kindtype1.setText("类     型：");
                    tv_kindtype.setText("西药/中成药");
                } else {
                    tv_kindtype1.setText("剂     型：");
                    tv_kindtype.setText(presDetailBean.getKindname());
                }
            }
            ll_usetype.setVisibility(View.GONE);
            ll_administrationRoute.setVisibility(View.GONE);
            ll_decoctionDosage.setVisibility(View.GONE);
        }

        // Collects the advice text from tabu, eattime and remark in that order, joined by ";".
        String need = "";

        // Diagnoses are joined with an ASCII comma, so ["A","B"] shows as A,B. A null or empty
        // list hides the row.
        if (presDetailBean.getDiagnoseRemarks() != null && presDetailBean.getDiagnoseRemarks().size() > 0) {
            ll_zhenduan.setVisibility(View.VISIBLE);
            String disdiag = "";
            for (int i = 0; i < presDetailBean.getDiagnoseRemarks().size(); i++) {
                if (i == 0) {
                    disdiag = presDetailBean.getDiagnoseRemarks().get(i);
                } else {
                    disdiag += "," + presDetailBean.getDiagnoseRemarks().get(i);
                }
            }
            tv_zhenduan.setText(disdiag);
        } else {
            ll_zhenduan.setVisibility(View.GONE);
        }

        // Both the disease row and the syndrome row depend on the disease list alone. They are
        // shown or hidden together.
        if (presDetailBean.getDiseaseRemark() != null && presDetailBean.getDiseaseRemark().size() > 0) {
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            String disease = "";
            for (int i = 0; i < presDetailBean.getDiseaseRemark().size(); i++) {
                if (i == 0) {
                    disease = presDetailBean.getDiseaseRemark().get(i);
                } else {
                    disease += "," + presDetailBean.getDiseaseRemark().get(i);
                }
            }
            tv_bianbing.setText(disease);
            // Stays 无 when the syndrome list has no entries; otherwise its entries are joined with
            // commas, like the diagnoses.
            String bianzheng = "无";
            for (int i = 0; i < presDetailBean.getDialecticalRemark().size(); i++) {
                if (i == 0) {
                    bianzheng = presDetailBean.getDialecticalRemark().get(i);
                } else {
                    bianzheng += "," + presDetailBean.getDialecticalRemark().get(i);
                }
            }
            tv_bianzheng.setText(bianzheng);
        } else {
            ll_bianbing.setVisibility(View.GONE);
            ll_bianzheng.setVisibility(View.GONE);
        }

        //忌嘴
        if (!TextUtils.isEmpty(presDetailBean.getTabu())) {
            need += presDetailBean.getTabu();
        }
        //用法
        if (!TextUtils.isEmpty(presDetailBean.getEattime()) && !";".equals(presDetailBean.getEattime())) {
            // A ";" is added only when the text so far does not already end with one. For example,
            // tabu A; and eattime B give A;B, and tabu A and eattime B also give A;B. An eattime
            // that is exactly ";" is skipped.
            if (TextUtils.isEmpty(need)) {
                need = presDetailBean.getEattime();
            } else {
                if (need.endsWith(";")) {
                    need += presDetailBean.getEattime();
                } else {
                    need += ";" + presDetailBean.getEattime();
                }
            }
        }

        //备注
        if (!TextUtils.isEmpty(presDetailBean.getRemark())) {
            if (TextUtils.isEmpty(need)) {
                need = presDetailBean.getRemark();
            } else {
                if (need.endsWith(";")) {
                    need += presDetailBean.getRemark();
                } else {
                    need += ";" + presDetailBean.getRemark();
                }
            }
        }
        tv_advice.setText(need);

        // The medical-record entry is hidden only when complaint, present history, previous
        // history and physical check are all empty. Other record fields do not affect it.
        if (TextUtils.isEmpty(presDetailBean.getAddComplaint()) && TextUtils.isEmpty(presDetailBean.getPresentHistory()) && TextUtils.isEmpty(presDetailBean.getPreviousHistory()) && TextUtils.isEmpty(presDetailBean.getPhysicalCheck())) {
            ll_bljl.setVisibility(View.GONE);
        } else {
            ll_bljl.setVisibility(View.VISIBLE);
        }

        //处方
        if (presDetailBean.getPrescripttype() == 0) {
            // Type 0 shows the medicines as one HTML line, and other types show one card per
            // medicine in the RecyclerView.
            tv_medicineStr.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);


            StringBuilder medicineStr = new StringBuilder();

            // Entries are joined with a full-width comma, each written as name, a space, then the
            // green amount and unit. For example, X 10g，Y 6g. A null or empty list leaves the line
            // blank.
            if (presDetailBean.getPrescriptcontent() != null && presDetailBean.getPrescriptcontent().size() > 0) {
                for (int i = 0; i < presDetailBean.getPrescriptcontent().size(); i++) {
                    if (i == 0) {
                        medicineStr.append(presDetailBean.getPrescriptcontent().get(i).getMedicinename() + " <font color=#41ce8c>" + presDetailBean.getPrescriptcontent().get(i).getNum() + "</font>"
                                + "<font color=#41ce8c>" + presDetailBean.getPrescriptcontent().get(i).getUnit() + "</font>");
                    } else {
                        medicineStr.append("，" + presDetailBean.getPrescriptcontent().get(i).getMedicinename() + " <font color=#41ce8c>" + presDetailBean.getPrescriptcontent().get(i).getNum() + "</font>"
                                + "<font color=#41ce8c>" + presDetailBean.getPrescriptcontent().get(i).getUnit() + "</font>");
                    }
                }
            }

            tv_medicineStr.setText(Html.fromHtml(medicineStr.toString()));
        } else {
            tv_medicineStr.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter is set on every render, so a reload replaces the previous list.
            MedicListAdapter adapter = new MedicListAdapter(presDetailBean.getPrescriptcontent());
            recyclerView.setAdapter(adapter);
        }

        // Each medicine's special method is written right after its name, with no separator.
        // Medicine X with method M gives XM, and entries are joined with a full-width comma.
        StringBuilder specialStr = new StringBuilder();
        // This loop runs for every prescription type and does nothing when prescriptcontent is
        // null. Methods that are empty or the placeholder "煎法"
        // are skipped.
        for (int i = 0; presDetailBean.getPrescriptcontent() != null && i < presDetailBean.getPrescriptcontent().size(); i++) {
            // Only type 0 shows this row, and it shows 无 when no medicine has a real method.
            if (TextUtils.isEmpty(presDetailBean.getPrescriptcontent().get(i).getMethod()) || presDetailBean.getPrescriptcontent().get(i).getMethod().equals("煎法")) {
                continue;
            } else {
                if (specialStr.length() == 0) {
                    specialStr.append(presDetailBean.getPrescriptcontent().get(i).getMedicinename() + presDetailBean.getPrescriptcontent().get(i).getMethod());
                } else {
                    specialStr.append("，" + presDetailBean.getPrescriptcontent().get(i).getMedicinename() + presDetailBean.getPrescriptcontent().get(i).getMethod());
                }
            }
        }
        if (presDetailBean.getPrescripttype() == 0) {
            ll_specilmethod.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(specialStr.toString())) {
                tv_specilmethod.setText(specialStr.toString());
            } else {
                tv_specilmethod.setText("无");
            }
        } else {
            ll_specilmethod.setVisibility(View.GONE);
        }

        // Only status 175 (pending review) and 177 (approved) show the void button. 183 shows the
        // rejection text, and any other status hides the button and clears the status label.
        switch (presDetailBean.getStatus()) {
            case 183://拒绝
                tv_type.setText("审核不通过");
                tv_type.setTextColor(getResources().getColor(R.color.color_666666));
                tv_cancellation.setVisibility(View.GONE);
                break;
            case 175://待审核
                tv_type.setText("待审核");
                tv_type.setTextColor(getResources().getColor(R.color.color_fb3840));
                tv_cancellation.setVisibility(View.VISIBLE);
                break;
            case 177://通过
                tv_type.setText("审核通过");
                tv_type.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_cancellation.setVisibility(View.VISIBLE);
                break;
            default:
                tv_type.setText("");
                tv_cancellation.setVisibility(View.GONE);
                break;
        }

        // An empty acceptcontent hides the void-reason line.
        if (TextUtils.isEmpty(presDetailBean.getAcceptcontent())) {
            tv_reason.setVisibility(View.GONE);
        } else {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("作废原因：" + presDetailBean.getAcceptcontent());
        }

    }


    /**
     * The QR request uses the intent's id, but the patient fields come from presDetailBean. The
     * button only appears after setview has run.
     */
    private void getQrcode() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetailQrCode(id), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object bean) {

                Bundle bundle = new Bundle();
                // The response object is passed on as its toString text, under the key codeImg.
                bundle.putString("codeImg", bean.toString());
                bundle.putString("name", presDetailBean.getPatientname());
                bundle.putInt("age", presDetailBean.getPatientage());
                bundle.putInt("sex", presDetailBean.getPatientsex());
                bundle.putBoolean("isDetail", true);
                bundle.putString("ageDescribe", presDetailBean.getAgeDescribe());
                readyGo(FaceToFacePresSuccessActivity.class, bundle);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Copies the loaded order into a new PrescribeBean and opens PrescribeActivity to issue the
     * prescription again. The advice id in presDetailBean has just been replaced by
     * doctorPurchaseCheckAdviceStatus.
     */
    private void onlinePres() {
        PrescribeBean mPrescribeBean = new PrescribeBean();
        mPrescribeBean.setDoctorAssistantActionId(presDetailBean.getDoctorAssistantActionId());
        mPrescribeBean.setDoctorAssistantActionStatus(presDetailBean.getDoctorAssistantActionStatus());
        mPrescribeBean.setPrescripttype(presDetailBean.getPrescripttype());
        mPrescribeBean.setRealname(presDetailBean.getPatientname());
        mPrescribeBean.setAge(presDetailBean.getPatientage());
        mPrescribeBean.setSex(presDetailBean.getPatientsex());
        // The id card is upper-cased only when it is present.
        mPrescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        mPrescribeBean.setCountnum(presDetailBean.getCountnum());
        mPrescribeBean.setCountnum1(presDetailBean.getCountnum1());
        mPrescribeBean.setDaynum(presDetailBean.getDaynum());
        mPrescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        mPrescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        mPrescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        mPrescribeBean.setEattime(presDetailBean.getEattime());
        mPrescribeBean.setHidetype(presDetailBean.getHidetype());
        // The copy is marked as a non-template prescription with an empty template name. The
        // pharmacy description is also left empty.
        mPrescribeBean.setIstemplate(0);
        mPrescribeBean.setIswithin(presDetailBean.getIswithin());
        mPrescribeBean.setKindid(presDetailBean.getKindid());
        mPrescribeBean.setKindName(presDetailBean.getKindname());
        //传入患者信息id
        mPrescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        mPrescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        mPrescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        mPrescribeBean.setPharmcacyDescribe("");
        mPrescribeBean.setPhartype(presDetailBean.getPharmacytype());
        mPrescribeBean.setIsonlineprescript(presDetailBean.getIsonlineprescript());
        mPrescribeBean.setRemark(presDetailBean.getRemark());
        mPrescribeBean.setServertotal(presDetailBean.getServertotal());
        mPrescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());
        mPrescribeBean.setTabu(presDetailBean.getTabu());
        //传入模板名称
        mPrescribeBean.setTemplatename("");
        mPrescribeBean.setTimenum(presDetailBean.getTimenum());
        mPrescribeBean.setTotal(presDetailBean.getTotal());
        mPrescribeBean.setTypecode(presDetailBean.getTypecode());
        mPrescribeBean.setPrescriptContentList(presDetailBean.getPrescriptcontent());
        //传入医院id
        mPrescribeBean.setHospitalid(presDetailBean.getHospitalId() + "");
        //传入患者手机号
        mPrescribeBean.setPhone(presDetailBean.getPhone());

        mPrescribeBean.setComplaint(presDetailBean.getAddComplaint());
        mPrescribeBean.setPresentHistory(presDetailBean.getPresentHistory());
        mPrescribeBean.setPreviousHistory(presDetailBean.getPreviousHistory());
        mPrescribeBean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
        mPrescribeBean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
        mPrescribeBean.setAllergyHistory(presDetailBean.getAllergyHistory());
        mPrescribeBean.setOnsetDate(presDetailBean.getOnsetDate());
        mPrescribeBean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
        mPrescribeBean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
        mPrescribeBean.setMedicineTherapeutic(presDetailBean.getMedicineTherapeutic());
        mPrescribeBean.setMedicineTherapeuticCode(presDetailBean.getMedicineTherapeuticCode());
        mPrescribeBean.setMedicineFourDiagnostic(presDetailBean.getMedicineFourDiagnostic());
        mPrescribeBean.setMenstrualHistory(presDetailBean.getMenstrualHistory());
        mPrescribeBean.setServerType(presDetailBean.getServerType());


        mPrescribeBean.setNationa(presDetailBean.getNationa());
        mPrescribeBean.setProfession(presDetailBean.getProfession());
        mPrescribeBean.setMaritalstatus(presDetailBean.getMaritalstatus());
        mPrescribeBean.setPatientCategory(presDetailBean.getPatientCategory());
        mPrescribeBean.setNationaName(presDetailBean.getNationaName());
        mPrescribeBean.setProfessionName(presDetailBean.getProfessionName());
        mPrescribeBean.setMaritalstatusName(presDetailBean.getMaritalstatusName());
        mPrescribeBean.setPatientCategoryName(presDetailBean.getPatientCategoryName());

        mPrescribeBean.setAdministrationRoute(presDetailBean.getAdministrationRoute());
        mPrescribeBean.setAdministrationRouteId(presDetailBean.getAdministrationRouteId());
        mPrescribeBean.setTreatmentFrequency(presDetailBean.getTreatmentFrequency());
        mPrescribeBean.setTreatmentFrequencyId(presDetailBean.getTreatmentFrequencyId());
        mPrescribeBean.setMedicDecoction(presDetailBean.getMedicDecoction());
        mPrescribeBean.setMedicDecoctionId(presDetailBean.getMedicDecoctionId());
        mPrescribeBean.setDecoctionDosage(presDetailBean.getDecoctionDosage());
        mPrescribeBean.setPurchaseOrderId(presDetailBean.getPurchaseOrderId());
        mPrescribeBean.setIsMd(presDetailBean.getType());

        Bundle mBundle = new Bundle();
        // The chat name, advice id and patient id are passed only for typecode 0. The patient
        // fields and the prescription bean are passed for every typecode.
        if (presDetailBean.getTypecode() == 0) {
            mBundle.putString("imname", presDetailBean.getImname());
            mBundle.putString("adviceid", presDetailBean.getAdviceid());
            mBundle.putString("patientid", presDetailBean.getPatientid());
        }
        mBundle.putString("patientName", presDetailBean.getPatientname());
        mBundle.putInt("sex", presDetailBean.getPatientsex());
        mBundle.putInt("age", presDetailBean.getPatientage());
        mBundle.putInt("month", presDetailBean.getPatientmonth());
        mBundle.putString("idCard", presDetailBean.getIdcard());
        mBundle.putSerializable("prescribeBean", mPrescribeBean);
        // Both flags tell PrescribeActivity that it is opened with a prefilled bean for issuing
        // again.
        mBundle.putBoolean("againPres", true);
        mBundle.putBoolean("isPrescribe", true);
        readyGo(PrescribeActivity.class, mBundle);
    }

    /**
     * Read-only card for one medicine of a non-type-0 prescription. Every input is disabled or
     * only displays text.
     */
    private class MedicListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {

        public MedicListAdapter(List<PrescribeBean.PrescriptContentListBean> prescriptContentList) {
            super(R.layout.item_product_list_layout, prescriptContentList);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, final PrescribeBean.PrescriptContentListBean item) {
            // Rows are reused, so each view's state is set on every bind, including the visibility
            // of the old and new blocks and the radio selection.
            helper.setText(R.id.tv_name, item.getMedicinename());

            LinearLayout ll_old = helper.getView(R.id.ll_old);
            LinearLayout ll_new = helper.getView(R.id.ll_new);
            // A non-null route id shows the newer block, with route and frequency; otherwise the
            // older block with dosage and usage counts is shown.
            if (item.getAdministrationRouteId() != null) {
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            } else {
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
            }

            // The shortage and price labels are hidden on every row.
            helper.setGone(R.id.tv_lack, false);
            helper.setGone(R.id.tv_price, false);
            helper.setText(R.id.tv_num, item.getNum() + item.getUnit());
            helper.setText(R.id.tv_specification, item.getSpecifications());
            helper.setText(R.id.tv_factory, item.getFactory());
            helper.setText(R.id.tv_packageConversionUnit, item.getPackageConversionUnit());
            RadioGroup useType = helper.getView(R.id.product_useType);
            helper.getView(R.id.product_interior).setEnabled(false);
            helper.getView(R.id.product_external).setEnabled(false);
            // 398 checks the interior radio and 399 the external radio. Any other value clears the
            // group, so a reused row does not keep an earlier selection.
            if (item.getIswithin() == 398) {
                useType.check(R.id.product_interior);
            } else if(item.getIswithin() == 399) {
                useType.check(R.id.product_external);
            }else {
                useType.clearCheck();
            }

            // The fields are disabled to block editing, and single-line mode is turned off so long
            // values wrap.
            EditText et_dosageCounts = helper.getView(R.id.et_dosageCounts);
            et_dosageCounts.setText(item.getDosageCounts());
            et_dosageCounts.setEnabled(false);
            et_dosageCounts.setSingleLine(false);

            EditText et_usageCounts = helper.getView(R.id.et_usageCounts);
            et_usageCounts.setText(item.getUsageCounts());
            et_usageCounts.setEnabled(false);
            et_usageCounts.setSingleLine(false);

            helper.setText(R.id.tv_new_packageConversionUnit, item.getPackageConversionUnit());
            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            et_new_dosageCounts.setText(item.getDosageCounts());
            et_new_dosageCounts.setEnabled(false);
            et_new_dosageCounts.setSingleLine(false);

            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);
            // Appending "" turns the value into text, because a bare int passed to setText would
            // be looked up as a resource id.
            et_new_usageCounts.setText(item.getUseMedicationDay() + "");
            et_new_usageCounts.setEnabled(false);
            et_new_usageCounts.setSingleLine(false);

            TextView textView = helper.getView(R.id.et_pl);
            textView.setText(item.getDiagnosisAndFrequencyName());


            TextView textView2 = helper.getView(R.id.et_yfyl);
            textView2.setText(item.getAdministrationRouteName());


        }
    }
}
