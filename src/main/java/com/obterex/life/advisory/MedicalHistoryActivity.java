/*
 * Shows one past prescription of a patient and lets the doctor issue it again. initData loads the
 * prescription detail from one of two endpoints and stores it in presDetailBean. setView then
 * fills the header, diagnoses, medicines, usage, advice and fee rows, and shows or hides many of
 * them by the bean's prescripttype. The again button does nothing until that detail has loaded.
 * For five listed advstatus codes it first runs sendReturnVisit, which may replace adviceid and
 * post a resetChatData EventBus message. It then runs prescribe, which posts the current medicines
 * to a change-pharmacy endpoint and hands the reply to editPres, which builds a PrescribeBean and
 * opens PrescribeActivity.
 */
package com.obterex.life.advisory;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are bound by ButterKnife from medical_history_layout. context, spUtils, title, right,
 * initTopbar and readyGo are used here without being declared in this class, so they come from
 * BaseActivity.
 */
public class MedicalHistoryActivity extends BaseActivity {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_first_attention)
    TextView tv_first_attention;
    @BindView(R.id.tv_bianbing1)
    TextView tv_bianbing1;
    @BindView(R.id.tv_bianbing)
    TextView tv_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.tv_bianzheng)
    TextView tv_bianzheng;
    @BindView(R.id.tv_medicineDetail)
    TextView tv_medicineDetail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_pharmacy)
    TextView tv_pharmacy;
    @BindView(R.id.ll_usage)
    LinearLayout ll_usage;
    @BindView(R.id.tv_usage)
    TextView tv_usage;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.ll_special_usages)
    LinearLayout ll_special_usages;
    @BindView(R.id.tv_special_usages)
    TextView tv_special_usages;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_fee_price)
    RelativeLayout rl_fee_price;
    @BindView(R.id.tv_fee_price)
    TextView tv_fee_price;
    @BindView(R.id.rl_boil_price)
    RelativeLayout rl_boil_price;
    @BindView(R.id.tv_boil_price)
    TextView tv_boil_price;
    @BindView(R.id.tv_expense_type)
    TextView tv_expense_type;
    @BindView(R.id.tv_express_price)
    TextView tv_express_price;
    @BindView(R.id.tv_express_price0)
    TextView tv_express_price0;
    @BindView(R.id.rl_service_price)
    RelativeLayout rl_service_price;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.rl_materials_price)
    RelativeLayout rl_materials_price;
    @BindView(R.id.tv_materials_price)
    TextView tv_materials_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * Popup anchored to root_view. It is used only to show the server message when a return visit
     * request answers with an adviceid of "-1".
     */
    private HintPopup hintPopup;
    /**
     * Set only in the load callbacks and null until a load succeeds. setView, the click handler
     * and every prescribing step read it, so all of them assume a loaded detail.
     */
    private PresDetailBean presDetailBean;
    /**
     * Starts as the newAdviceid intent extra. sendReturnVisit may overwrite it with the id the
     * server returns, and editPres forwards whichever value is current to PrescribeActivity.
     */
    private String adviceid;

    /**
     * This screen posts EventBus messages but declares no subscriber methods, and it reports false
     * here.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.medical_history_layout;
    }

    /**
     * Sets the top bar with the text15 title, an empty right label and the green colour, then
     * bolds both labels. The popup is built here, before any click could need it.
     */
    @Override
    protected void initView() {
        initTopbar(R.string.text15, R.string.empty, R.color.color_41ce8c, null, false);
        title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        right.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        hintPopup = new HintPopup(context, root_view);
    }

    /**
     * Reads the intent extras. id names the prescription to load, and prescripttype defaults to 0
     * when absent. The extra only picks the endpoint; setView later branches on the prescripttype
     * stored in the loaded bean.
     */
    @Override
    protected void initData() {
        adviceid = getIntent().getStringExtra("newAdviceid");
        // The two branches differ only in the endpoint. Both pass the id and 0, and both store the
        // bean and call setView on success. onFailed does nothing, so a failed load leaves the
        // page unfilled and presDetailBean null.
        if (getIntent().getIntExtra("prescripttype", 0) == 0) {//为0是选品处方   1为产品处方
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetail(getIntent().getStringExtra("id"), 0), new RequestCallBack<PresDetailBean>() {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    setView();
                }

                @Override
                protected void onFailed(String msg) {
                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProductPresDetail(getIntent().getStringExtra("id"), 0), new RequestCallBack<PresDetailBean>() {
                @Override
                protected void onSuccess(PresDetailBean bean) {
                    presDetailBean = bean;
                    setView();
                }

                @Override
                protected void onFailed(String msg) {
                }
            });
        }
    }

    /**
     * Fills every view from presDetailBean. It is reached only from a successful load callback, so
     * it relies on the bean being set.
     */
    private void setView() {
        // Title is the creation date, the logged-in doctor's real name from spUtils, and the 医生
        // suffix.
        tv_title.setText(presDetailBean.getCreatedate() + " " + spUtils.getDoctorInfoBean().getRealname() + "医生");
        tv_name.setText(presDetailBean.getPatientname());
        // Age text: under 12 with a positive month count shows years and months, e.g. age 3 and
        // month 5 give 3岁5月. Otherwise only a positive age shows years, e.g. 30 gives 30岁. Age 0
        // with month 0 leaves the text empty, and age 0 with month 5 gives 0岁5月.
        String age = "";
        if (presDetailBean.getPatientage() < 12 && presDetailBean.getPatientmonth() > 0) {
            age = presDetailBean.getPatientage() + "岁" + presDetailBean.getPatientmonth() + "月";
        } else {
            if (presDetailBean.getPatientage() > 0) {
                age = presDetailBean.getPatientage() + "岁";
            }
        }
        tv_age.setText(age);
        // Sex 0 picks the male avatar and icon; any other value picks the female ones.
        // setCompoundDrawables draws a drawable at its existing bounds, so setBounds must give the
        // icon its intrinsic size first or it would not appear.
        Drawable drawable = null;
        if (presDetailBean.getPatientsex() == 0) {
            avatar.setImageResource(R.drawable.man_icon);
            drawable = getResources().getDrawable(R.drawable.men);
        } else {
            avatar.setImageResource(R.drawable.woman_icon);
            drawable = getResources().getDrawable(R.drawable.women);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_age.setCompoundDrawables(null, null, drawable, null);
        tv_age.setCompoundDrawablePadding(Util.dp2px(5));

        // The first-attention time is parsed with the full date-time pattern, then re-formatted
        // with the date-only pattern before being prefixed with its label.
        String first_time = TimeUtil.formattimestamp("yyyy年MM月dd日", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", presDetailBean.getFirstadvtime()));
        tv_first_attention.setText("首次关注：" + first_time);

        // Diagnosis lists are joined with plain commas, e.g. ["A","B"] gives "A,B". The
        // dialectical text starts as 无, so an empty list shows that word, while an empty disease
        // list shows nothing.
        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            tv_bianbing1.setText("【疾病】");
            ll_bianzheng.setVisibility(View.VISIBLE);
            String name = "";
            for (int i = 0; i < presDetailBean.getDiseaseRemark().size(); i++) {
                if (i == 0) {
                    name = presDetailBean.getDiseaseRemark().get(i);
                } else {
                    name = name + "," + presDetailBean.getDiseaseRemark().get(i);
                }
            }
            tv_bianbing.setText(name);

            String name1 = "无";
            for (int i = 0; i < presDetailBean.getDialecticalRemark().size(); i++) {
                if (i == 0) {
                    name1 = presDetailBean.getDialecticalRemark().get(i);
                } else {
                    name1 = name1 + "," + presDetailBean.getDialecticalRemark().get(i);
                }
            }
            tv_bianzheng.setText(name1);
        } else {
            // Other types show diagnoseRemarks under the same label and hide the dialectical row
            // entirely.
            tv_bianbing1.setText("【疾病】");
            String name = "";
            for (int i = 0; i < presDetailBean.getDiagnoseRemarks().size(); i++) {
                if (i == 0) {
                    name = presDetailBean.getDiagnoseRemarks().get(i);
                } else {
                    name = name + "," + presDetailBean.getDiagnoseRemarks().get(i);
                }
            }
            tv_bianbing.setText(name);
            ll_bianzheng.setVisibility(View.GONE);
        }

        // Type 0 shows the medicines as one HTML text line; other types show them in the
        // RecyclerView instead.
        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            tv_medicineDetail.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tv_medicineDetail.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            // Each item becomes its name followed by a black font tag holding num and unit, with
            // items separated by a full-width comma. For example, two items give "A
            // <font…>10g</font>，B <font…>5g</font>". A null or empty list leaves the text empty.
            StringBuilder itemStr = new StringBuilder();
            if (presDetailBean.getPrescriptcontent() != null && presDetailBean.getPrescriptcontent().size() > 0) {
                for (int i = 0; i < presDetailBean.getPrescriptcontent().size(); i++) {
                    if (i == 0) {
                        itemStr.append(presDetailBean.getPrescriptcontent().get(i).getMedicinename()
                                + " <font color='#000000' size='34px'>"
                                + presDetailBean.getPrescriptcontent().get(i).getNum()
                                + presDetailBean.getPrescriptcontent().get(i).getUnit()
                                + "</font>");
                    } else {
                        itemStr.append("，" + presDetailBean.getPrescriptcontent().get(i).getMedicinename()
                                + " <font color='#000000' size='34px'>"
                                + presDetailBean.getPrescriptcontent().get(i).getNum()
                                + presDetailBean.getPrescriptcontent().get(i).getUnit()
                                + "</font>");
                    }
                }
            }
            tv_medicineDetail.setText(Html.fromHtml(itemStr.toString()));
        } else {
            // Builds the product list only for non-zero types, after the bean is loaded.
            initProductRecyclerView();
        }

        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            // Type 0 adds the kind name plus 内服 when iswithin is 0, or 外用 otherwise. Other types
            // always append 西药 after the pharmacy name.
            tv_pharmacy.setText(presDetailBean.getPharmacyname() + " | " + presDetailBean.getKindname() + " | " + (presDetailBean.getIswithin() == 0 ? "内服" : "外用"));
        } else {
            tv_pharmacy.setText(presDetailBean.getPharmacyname() + " | " + "西药");
        }

        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            // Usage HTML reads total doses, then doses per number of days, then times per day. For
            // example, countnum 7, daynum 1, countnum1 1 and timenum 2 give 共7付,每1天1付,每天分2次服用, and
            // 服用 becomes 使用 when iswithin is not 0.
            ll_usage.setVisibility(View.VISIBLE);
            String presStr = "共<font color='#41ce8c' size='40px'>" + presDetailBean.getCountnum() + "</font>付,"
                    + "每<font color='#41ce8c' size='40px'>" + presDetailBean.getDaynum() + "</font>天<font color='#41ce8c' size='34px'>" + presDetailBean.getCountnum1() + "</font>付,"
                    + "每天分<font color='#41ce8c' size='34px'>" + presDetailBean.getTimenum() + "</font>次" + (presDetailBean.getIswithin() == 0 ? "服用" : "使用");
            tv_usage.setText(Html.fromHtml(presStr));
        } else {
            ll_usage.setVisibility(View.GONE);
        }

        // Medical advice joins tabu, eattime and remark in that order with semicolons and skips
        // empty parts. For example, an empty tabu, eattime X and remark Y give "X;Y", and all
        // three empty give an empty text.
        String eattime = "";
        if (!TextUtils.isEmpty(presDetailBean.getTabu())) {
            eattime = presDetailBean.getTabu();
        }
        if (!TextUtils.isEmpty(presDetailBean.getEattime())) {
            if (TextUtils.isEmpty(eattime)) {
                eattime = presDetailBean.getEattime();
            } else {
                eattime += ";" + presDetailBean.getEattime();
            }
        }
        if (!TextUtils.isEmpty(presDetailBean.getRemark())) {
            if (TextUtils.isEmpty(eattime)) {
                eattime = presDetailBean.getRemark();
            } else {
                eattime += ";" + presDetailBean.getRemark();
            }
        }
        tv_medical_advice.setText(eattime);

        // The special-method row exists only for type 0.
        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            ll_special_usages.setVisibility(View.VISIBLE);
            tv_special_usages.setText(presDetailBean.getSpecialmethod());
        } else {
            ll_special_usages.setVisibility(View.GONE);
        }

        // sumPrice adds every item's total with ArithUtil.add for all types, but only type 0
        // prints it. A sum of 12.5 with countnum 7 prints "¥12.5 X 7 = ¥" followed by the bean's
        // own total, which is not recomputed here.
        double sumPrice = 0;
        if (presDetailBean.getPrescriptcontent() != null && presDetailBean.getPrescriptcontent().size() > 0) {
            for (int i = 0; i < presDetailBean.getPrescriptcontent().size(); i++) {
                sumPrice = ArithUtil.add(sumPrice, presDetailBean.getPrescriptcontent().get(i).getTotal());
            }
        }
        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            tv_price.setText("¥" + sumPrice + " X " + presDetailBean.getCountnum() + " = ¥" + presDetailBean.getTotal());
        } else {
            tv_price.setText("¥" + presDetailBean.getTotal());
        }
        // Two-decimal formatter for the rows below, e.g. 8 prints 8.00. The fee row and tv_price
        // print raw values without it.
        DecimalFormat df = new DecimalFormat("0.00");

        // The consultation fee row appears only for a positive quirycostprice.
        if (presDetailBean.getQuirycostprice() > 0) {
            rl_fee_price.setVisibility(View.VISIBLE);
            tv_fee_price.setText("" + presDetailBean.getQuirycostprice());
        } else {
            rl_fee_price.setVisibility(View.GONE);
        }

        // packagetype 1 shows the formatted express total struck through beside a charge of ¥ 0.
        // Type 2 shows ¥ 0 with no struck price. Any other value shows the formatted express total
        // as the charge, with the type label hidden. setFlags replaces the paint flags, so
        // anti-aliasing is set again alongside the strike.
        if (presDetailBean.getPackagetype() == 1) {
            tv_expense_type.setVisibility(View.VISIBLE);
            tv_express_price0.setVisibility(View.VISIBLE);
            tv_express_price0.setText("¥" + df.format(presDetailBean.getExpresstotal()));
            tv_express_price0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_express_price.setText("¥ " + 0);
        } else if (presDetailBean.getPackagetype() == 2) {
            tv_expense_type.setVisibility(View.VISIBLE);
            tv_express_price0.setVisibility(View.GONE);
            tv_express_price.setText("¥ " + 0);
        } else {
            tv_expense_type.setVisibility(View.GONE);
            tv_express_price0.setVisibility(View.GONE);
            tv_express_price.setText("¥ " + df.format(presDetailBean.getExpresstotal()));
        }

        // The boil fee row exists only for type 0.
        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            rl_boil_price.setVisibility(View.VISIBLE);
            tv_boil_price.setText("¥ " + df.format(presDetailBean.getMaketotal()));
        } else {
            rl_boil_price.setVisibility(View.GONE);
        }

        // Service and materials rows are hidden when their totals are zero or negative, and shown
        // with two decimals otherwise.
        if (presDetailBean.getServertotal() <= 0) {
            rl_service_price.setVisibility(View.GONE);
        } else {
            rl_service_price.setVisibility(View.VISIBLE);
            tv_service_price.setText("¥ " + df.format(presDetailBean.getServertotal()));
        }

        if (presDetailBean.getConsumableRealTotal() <= 0) {
            rl_materials_price.setVisibility(View.GONE);
        } else {
            rl_materials_price.setVisibility(View.VISIBLE);
            tv_materials_price.setText("¥ " + df.format(presDetailBean.getConsumableRealTotal()));
        }

        // The final line is the server's realtotal, not a sum of the rows above.
        tv_total_price.setText("¥ " + df.format(presDetailBean.getRealtotal()));
    }

    /**
     * Sets a vertical LinearLayoutManager, a SpacingItemDecoration of 0 and 20 dp, and a
     * MedicListAdapter over the loaded prescriptcontent list.
     */
    private void initProductRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(20)));
        MedicListAdapter adapter = new MedicListAdapter(presDetailBean.getPrescriptcontent());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clicks before the detail has loaded are ignored. For the five listed advstatus values,
     * prescribe runs only after sendReturnVisit succeeds with a usable id; every other status
     * calls prescribe directly.
     */
    @OnClick({R.id.tv_again_pres})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_again_pres:
                if (presDetailBean == null) {
                    return;
                }
                if (presDetailBean.getAdvstatus() == 171 || presDetailBean.getAdvstatus() == 172 || presDetailBean.getAdvstatus() == 173 || presDetailBean.getAdvstatus() == 362 || presDetailBean.getAdvstatus() == 10218) {//这些状态需先发起复诊再开方
                    sendReturnVisit();
                } else {
                    prescribe();
                }
                break;
        }
    }

    /**
     * Asks the server for a return visit on the current adviceid. A reply adviceid of "-1" shows
     * the reply message in hintPopup and stops there. Any other id replaces adviceid and is posted
     * as a resetChatData EventBus message before prescribe runs, so PrescribeActivity receives the
     * new id. Failures are silent.
     */
    private void sendReturnVisit() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(adviceid), new RequestCallBack<ReturnVisitBean>(context) {
                    @Override
                    protected void onSuccess(ReturnVisitBean bean) {
                        if (bean.getAdviceid().equals("-1")) {
                            hintPopup.setcontent(bean.getMessage());
                            hintPopup.showPopupWindow();
                        } else {
                            adviceid = bean.getAdviceid();
                            EventBus.getDefault().post(new EventBusMessage("resetChatData", adviceid));
                            prescribe();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                    }
                });
    }

    /**
     * Sends the loaded kind, pharmacy, server type and medicine list, converted by presTomedicine,
     * as a UTF-8 JSON body. Type 0 posts to changePharMedicine and other types post to
     * changePharProduct; both replies go to editPres. On failure nothing opens.
     */
    public void prescribe() {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(presDetailBean.getKindid());
        changePharBean.setPharmacyid(presDetailBean.getPharmacyid());
        changePharBean.setList(presTomedicine());
        changePharBean.setServerType(presDetailBean.getServerType());
        String requestBody = GsonUtil.parseBeanToJson(changePharBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestBody);
        if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> listBeans) {
                    editPres(listBeans);
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> listBeans) {
                    editPres(listBeans);
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        }
    }

    /**
     * Copies the loaded detail into a new PrescribeBean and replaces its medicine list with the
     * server reply converted by medicineTopres. It then opens PrescribeActivity with that bean
     * plus separate patient fields in a Bundle.
     */
    private void editPres(List<MedicineBean> listBeans) {
        PrescribeBean prescribeBean = new PrescribeBean();
        prescribeBean.setPrescripttype(presDetailBean.getPrescripttype());
        prescribeBean.setRealname(presDetailBean.getPatientname());
        prescribeBean.setAge(presDetailBean.getPatientage());
        prescribeBean.setSex(presDetailBean.getPatientsex());
        // The id card is upper-cased only when it is present.
        prescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        prescribeBean.setId(presDetailBean.getPrescriptid());
        prescribeBean.setCountnum(presDetailBean.getCountnum());
        prescribeBean.setCountnum1(presDetailBean.getCountnum1());
        prescribeBean.setDaynum(presDetailBean.getDaynum());
        prescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        prescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        prescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        prescribeBean.setEattime(presDetailBean.getEattime());
        prescribeBean.setHidetype(presDetailBean.getHidetype());
        // Template fields are reset regardless of the source: istemplate becomes 0, and
        // templatename and pharmacy description become empty.
        prescribeBean.setIstemplate(0);
        prescribeBean.setIswithin(presDetailBean.getIswithin());
        prescribeBean.setKindid(presDetailBean.getKindid());
        prescribeBean.setKindName(presDetailBean.getKindname());
        // patientid arrives as text. Empty or null gives null; otherwise Integer.valueOf parses
        // it, so non-numeric text throws NumberFormatException.
        prescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        prescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        prescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        prescribeBean.setPharmcacyDescribe("");
        prescribeBean.setPhartype(presDetailBean.getPharmacytype());
        prescribeBean.setRemark(presDetailBean.getRemark());
        prescribeBean.setServertotal(presDetailBean.getServertotal());
        prescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());
        prescribeBean.setTabu(presDetailBean.getTabu());
        prescribeBean.setTemplatename("");
        prescribeBean.setTimenum(presDetailBean.getTimenum());
        prescribeBean.setTotal(presDetailBean.getTotal());
        prescribeBean.setTypecode(presDetailBean.getTypecode());
        prescribeBean.setPrescriptContentList(medicineTopres(listBeans));
        // Hospital id and consultation fee are turned into text by string concatenation.
        prescribeBean.setHospitalid("" + presDetailBean.getHospitalId());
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
        prescribeBean.setServerType(presDetailBean.getServerType());
        prescribeBean.setNationa(presDetailBean.getNationa());
        prescribeBean.setProfession(presDetailBean.getProfession());
        prescribeBean.setMaritalstatus(presDetailBean.getMaritalstatus());
        prescribeBean.setPatientCategory(presDetailBean.getPatientCategory());
        prescribeBean.setNationaName(presDetailBean.getNationaName());
        prescribeBean.setProfessionName(presDetailBean.getProfessionName());
        prescribeBean.setMaritalstatusName(presDetailBean.getMaritalstatusName());
        prescribeBean.setPatientCategoryName(presDetailBean.getPatientCategoryName());
        prescribeBean.setAdministrationRoute(presDetailBean.getAdministrationRoute());
        prescribeBean.setAdministrationRouteId(presDetailBean.getAdministrationRouteId());
        prescribeBean.setTreatmentFrequency(presDetailBean.getTreatmentFrequency());
        prescribeBean.setTreatmentFrequencyId(presDetailBean.getTreatmentFrequencyId());
        prescribeBean.setMedicDecoction(presDetailBean.getMedicDecoction());
        prescribeBean.setMedicDecoctionId(presDetailBean.getMedicDecoctionId());
        prescribeBean.setDecoctionDosage(presDetailBean.getDecoctionDosage());
        prescribeBean.setDoctorEditInquirycost("" + presDetailBean.getQuirycostprice());

        // The Bundle repeats patient fields outside the bean and passes isEdit 2 plus the
        // againPres and isPrescribe flags. adviceid here is the value after any return visit has
        // replaced it.
        Bundle bundle = new Bundle();
        bundle.putString("adviceid", adviceid);
        // A null patientid is passed as an empty string rather than "null".
        bundle.putString("patientid", presDetailBean.getPatientid() != null ? String.valueOf(presDetailBean.getPatientid()) : "");
        bundle.putString("patientName", presDetailBean.getPatientname());
        bundle.putInt("sex", presDetailBean.getPatientsex());
        bundle.putInt("age", presDetailBean.getPatientage());
        bundle.putInt("month", presDetailBean.getPatientmonth());
        bundle.putString("idCard", presDetailBean.getIdcard());
        bundle.putString("imname", getIntent().getStringExtra("imname"));
        bundle.putInt("isEdit", 2);
        bundle.putSerializable("prescribeBean", prescribeBean);
        bundle.putBoolean("againPres", true);
        bundle.putBoolean("isPrescribe", true);
        // pharmacystatus and pharmacyisuser are boxed and may be null. They are put only when set,
        // so otherwise the keys are absent from the Bundle.
        if (presDetailBean.getPharmacystatus() != null) {
            bundle.putInt("pharmacystatus", presDetailBean.getPharmacystatus());
        }
        if (presDetailBean.getPharmacyisuser() != null) {
            bundle.putInt("pharmacyisuser", presDetailBean.getPharmacyisuser());
        }
        readyGo(PrescribeActivity.class, bundle);
    }

    /**
     * Converts each loaded item into a MedicineBean in the same order for the change-pharmacy
     * request. num becomes amount as text (10 gives "10"), finalprice goes to finaltotal and
     * medpharmacyid to medicineid. A null or empty list gives an empty list.
     */
    private List<MedicineBean> presTomedicine() {
        List<MedicineBean> listBeans = new ArrayList<>();
        List<PrescribeBean.PrescriptContentListBean> objectList = presDetailBean.getPrescriptcontent();
        if (objectList != null && objectList.size() > 0) {
            for (int i = 0; i < objectList.size(); i++) {
                MedicineBean medicineBean = new MedicineBean();
                medicineBean.setTitle(objectList.get(i).getMedicinename());//品名
                medicineBean.setAmount("" + objectList.get(i).getNum());//数量
                medicineBean.setUnit(objectList.get(i).getUnit());//单位
                medicineBean.setUnitid(objectList.get(i).getUnitid());//单位id
                medicineBean.setDecoction(objectList.get(i).getMethod());//煎服方法
                medicineBean.setMls(objectList.get(i).getMls());
                medicineBean.setMax(objectList.get(i).getMax());
                medicineBean.setIslack(objectList.get(i).getIslack());
                medicineBean.setStockCount(objectList.get(i).getStockCount());
                medicineBean.setFinaltotal(objectList.get(i).getFinalprice());
                medicineBean.setMedicineid(objectList.get(i).getMedpharmacyid());
                medicineBean.setId(objectList.get(i).getId());
                medicineBean.setFactory(objectList.get(i).getFactory());
                medicineBean.setUseexplain(objectList.get(i).getUseexplain());
                medicineBean.setSpecifications(objectList.get(i).getSpecifications());
                medicineBean.setOtherids(objectList.get(i).getOtherids());
                medicineBean.setSameids(objectList.get(i).getSameids());
                medicineBean.setPackageConversionUnit(objectList.get(i).getPackageConversionUnit());
                medicineBean.setUsageCounts(objectList.get(i).getUsageCounts());
                medicineBean.setDosageCounts(objectList.get(i).getDosageCounts());
                medicineBean.setIswithin(objectList.get(i).getIswithin());
                medicineBean.setAdministrationRouteId(objectList.get(i).getAdministrationRouteId());
                medicineBean.setAdministrationRouteName(objectList.get(i).getAdministrationRouteName());
                medicineBean.setDiagnosisAndFrequencyId(objectList.get(i).getDiagnosisAndFrequencyId());
                medicineBean.setDiagnosisAndFrequencyName(objectList.get(i).getDiagnosisAndFrequencyName());
                medicineBean.setUseMedicationDay(objectList.get(i).getUseMedicationDay());
                medicineBean.setKindid(objectList.get(i).getKindid());
                listBeans.add(medicineBean);
            }
        }
        return listBeans;
    }

    /**
     * Reverse mapping, applied to the server reply. amount is parsed back with Integer.parseInt,
     * so an amount such as "1.5" throws NumberFormatException. A null or empty reply gives an
     * empty content list.
     */
    private List<PrescribeBean.PrescriptContentListBean> medicineTopres(List<MedicineBean> medicineBeans) {
        List<PrescribeBean.PrescriptContentListBean> listBeans = new ArrayList<>();
        if (medicineBeans != null && medicineBeans.size() > 0) {
            for (int i = 0; i < medicineBeans.size(); i++) {
                PrescribeBean.PrescriptContentListBean listBean = new PrescribeBean.PrescriptContentListBean();
                listBean.setMedicinename(medicineBeans.get(i).getTitle());//品名
                listBean.setNum(Integer.parseInt(medicineBeans.get(i).getAmount()));//数量
                listBean.setUnit(medicineBeans.get(i).getUnit());//单位
                listBean.setUnitid(medicineBeans.get(i).getUnitid());//单位id
                // A decoction equal to 煎法 is stored as an empty method; any other value is kept as
                // is.
                listBean.setMethod(medicineBeans.get(i).getDecoction().equals("煎法") ? "" : medicineBeans.get(i).getDecoction());//煎服方法
                listBean.setMls(medicineBeans.get(i).getMls());
                listBean.setMax(medicineBeans.get(i).getMax());
                listBean.setLimitmin(medicineBeans.get(i).getLimitmin());
                listBean.setIslack(medicineBeans.get(i).getIslack());
                listBean.setIssock(medicineBeans.get(i).getIssock());
                listBean.setStockCount(medicineBeans.get(i).getStockCount());
                listBean.setFinalprice(medicineBeans.get(i).getFinaltotal());
                // Type 0 takes medpharmacyid from the reply's medicineid; other types take it from
                // the reply's id, which also fills id.
                if (presDetailBean.getPrescripttype() == 0) {//为0是选品处方   1为产品处方
                    listBean.setMedpharmacyid(medicineBeans.get(i).getMedicineid());
                } else {
                    listBean.setMedpharmacyid(medicineBeans.get(i).getId());
                }
                listBean.setId(medicineBeans.get(i).getId());
                // total is ArithUtil.mul of finaltotal and the parsed amount, so it follows the
                // reply's prices rather than the old totals.
                listBean.setTotal(ArithUtil.mul(medicineBeans.get(i).getFinaltotal(), Integer.parseInt(medicineBeans.get(i).getAmount())));
                listBean.setOtherids(medicineBeans.get(i).getOtherids());
                listBean.setSameids(medicineBeans.get(i).getSameids());
                listBean.setSpecifications(medicineBeans.get(i).getSpecifications());
                listBean.setUseexplain(medicineBeans.get(i).getUseexplain());
                listBean.setFactory(medicineBeans.get(i).getFactory());
                listBean.setPackageConversionUnit(medicineBeans.get(i).getPackageConversionUnit());
                listBean.setUsageCounts(medicineBeans.get(i).getUsageCounts());
                listBean.setDosageCounts(medicineBeans.get(i).getDosageCounts());
                listBean.setIswithin(medicineBeans.get(i).getIswithin());
                listBean.setAdministrationRouteId(medicineBeans.get(i).getAdministrationRouteId());
                listBean.setAdministrationRouteName(medicineBeans.get(i).getAdministrationRouteName());
                listBean.setDiagnosisAndFrequencyId(medicineBeans.get(i).getDiagnosisAndFrequencyId());
                listBean.setDiagnosisAndFrequencyName(medicineBeans.get(i).getDiagnosisAndFrequencyName());
                listBean.setUseMedicationDay(medicineBeans.get(i).getUseMedicationDay());
                listBean.setKindid(medicineBeans.get(i).getKindid());
                listBeans.add(listBean);
            }
        }
        return listBeans;
    }

    /**
     * Row adapter for product prescriptions, using item_product_list_layout. Every input in a row
     * is disabled, so the list is display-only.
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
            // A non-null administrationRouteId shows the ll_new block and otherwise ll_old. Both
            // blocks are still filled below; only their visibility differs.
            if (item.getAdministrationRouteId() != null) {
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            } else {
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
            }
            // In this adapter's setGone the boolean is visibility. islack 1 shows the lack label
            // and hides the price, and any other value does the reverse.
            if (item.getIslack() == 1) {
                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.tv_lack, true);
            } else {
                helper.setGone(R.id.tv_lack, false);
                helper.setGone(R.id.tv_price, true);
            }
            // num and unit are concatenated, e.g. 2 and "g" give "2g".
            helper.setText(R.id.tv_num, item.getNum() + item.getUnit());
            helper.setText(R.id.tv_specification, item.getSpecifications());
            helper.setText(R.id.tv_factory, item.getFactory());
            // The displayed price is ArithUtil.mul of finalprice and num with the 元 suffix.
            helper.setText(R.id.tv_price, ArithUtil.mul(item.getFinalprice(), item.getNum()) + "元");
            helper.setText(R.id.tv_packageConversionUnit, item.getPackageConversionUnit());
            RadioGroup product_useType = helper.getView(R.id.product_useType);
            RadioButton rbt_interior = helper.getView(R.id.product_interior);
            rbt_interior.setEnabled(false);
            RadioButton rbt_external = helper.getView(R.id.product_external);
            rbt_external.setEnabled(false);
            // iswithin 398 checks the interior button, 399 checks the external one, and any other
            // value clears the group. The buttons are disabled so the choice cannot be changed.
            if (item.getIswithin() == 398) {
                product_useType.check(R.id.product_interior);
            } else if (item.getIswithin() == 399) {
                product_useType.check(R.id.product_external);
            } else {
                product_useType.clearCheck();
            }
            // Disabled multi-line edit texts show dosage and usage as wrapped, non-editable text.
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
            // The new block shows useMedicationDay here instead of usageCounts, turned into text
            // by concatenation.
            et_new_usageCounts.setText(item.getUseMedicationDay() + "");
            et_new_usageCounts.setEnabled(false);
            et_new_usageCounts.setSingleLine(false);
            TextView et_pl = helper.getView(R.id.et_pl);
            et_pl.setText(item.getDiagnosisAndFrequencyName());
            TextView et_yfyl = helper.getView(R.id.et_yfyl);
            et_yfyl.setText(item.getAdministrationRouteName());
        }
    }
}
