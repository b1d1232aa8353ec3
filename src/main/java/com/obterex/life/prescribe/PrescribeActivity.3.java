package com.obterex.life.prescribe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.FeeBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.List;

public class PrescribeActivity extends BaseActivity implements PresSelectPharPopup.SetSelectPharCallBack
        , ConfirmSendPopup.SetSendPresCallBack, ServicePricePopup.GetServicePriceCallBack
        , CanseePrescriptionPopup.SelectCanseeCallBack, ChangeDosePopup.ChangeDoseCallBack
        , ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {

    /**
     * 选择药店弹窗
     */
    private PresSelectPharPopup selectPharmacyPopup;
    /**
     * 选择药店列表数据
     */
    private List<PharmBean> pharlist = new ArrayList<>();
    /**
     * 产品药店列表数据
     */
    private List<PharmBean> productPharList = new ArrayList<>();
    /**
     * 初始处方数据JSON
     */
    private String initprescribe = "";
    /**
     * 病种类型
     * 1.辨病 2.辨证 3.诊断
     */
    private String typecode = "";
    public List<DiagnoseBean> searchList = new ArrayList<>();//搜索诊断存储数据集合
    /**
     * 处方数据
     */
    private PrescribeBean prescribeBean = new PrescribeBean();
    private CanseePrescriptionPopup canseePrescriptionPopup;
    private List<GeneralBean> canseeList;//可见范围list
    private double fees;//诊查费

    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_save_templateName)
    EditText et_save_templateName;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.iv_save_template)
    ImageView iv_save_template;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_jibing)
    LinearLayout ll_jibing;
    @BindView(R.id.ll_service_fee)
    LinearLayout ll_service_fee;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.rb_men)
    RadioButton rb_men;
    @BindView(R.id.rb_women)
    RadioButton rb_women;
    @BindView(R.id.rg_age)
    RadioGroup rg_age;
    @BindView(R.id.rg_useType)
    RadioGroup rg_useType;
    @BindView(R.id.rl_bot_servicefee)
    RelativeLayout rl_bot_servicefee;
    @BindView(R.id.rl_fees)
    RelativeLayout rl_fees;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    SearchDiseaseAdapter searchAdapter;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_bot_servicefee)
    TextView tv_bot_servicefee;
    @BindView(R.id.tv_bot_totalPrice)
    TextView tv_bot_totalPrice;
    @BindView(R.id.tv_detailPrice)
    TextView tv_detailPrice;
    @BindView(R.id.tv_eatText)
    TextView tv_eatText;
    @BindView(R.id.tv_fees)
    TextView tv_fees;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.tv_medical_visible)
    TextView tv_medical_visible;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;

    /**
     * 用户获取连接处方药店数据
     */
    public void getPharmData() {
        // Both pharmacy requests use the patient id from prescribeBean, so it must be set before
        // this is called. selectPharmacyPopup must also exist before either response arrives.
        Integer uid = prescribeBean.getPatientid();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPharmData(uid)
                , new RequestCallBack<List<PharmBean>>() {
                    @Override
                    protected void onSuccess(List<PharmBean> data) {
                        // An empty or null result keeps the previous list. The popup is still
                        // refreshed and message 4 is still sent, so the handler runs even when
                        // nothing was loaded.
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
                        // This follows the same rule as the list above, for the product pharmacy
                        // list, and signals message 5. The two requests are independent, so the
                        // two messages can arrive in either order.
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
        // The visibility options are fetched with type "4". canseePrescriptionPopup must already
        // be created when the response comes back.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData("4")
                , new RequestCallBack<List<GeneralBean>>() {
                    @Override
                    protected void onSuccess(List<GeneralBean> data) {
                        canseeList = data;
                        // Hidetype 0 means no visibility was chosen yet, so it takes the doctor's
                        // default. A hidetype that matches no entry in the list leaves
                        // tv_medical_visible unchanged.
                        if (prescribeBean.getHidetype() == 0) {
                            prescribeBean.setHidetype(spUtils.getDoctorInfoBean().getDruginformationnot());
                        }
                        for (int i = 0; i < canseeList.size(); i++) {
                            if (prescribeBean.getHidetype() == (canseeList.get(i).getId())) {
                                tv_medical_visible.setText(canseeList.get(i).getTitle());
                            }
                        }
                        canseePrescriptionPopup.initView(data);
                        // The snapshot is taken only after hidetype may have been filled in above.
                        // A later comparison with this JSON therefore does not count the default
                        // as a user change.
                        initprescribe = GsonUtil.parseBeanToJson(prescribeBean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        // Failure retries right away with no limit or delay, so a server that
                        // keeps failing causes repeated requests.
                        getCanseeData();
                    }
                });
    }

    private void getFee() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getFees(prescribeBean.getAdviceid())
                , new RequestCallBack<FeeBean>() {
                    @Override
                    protected void onSuccess(FeeBean data) {
                        // A fee of zero or less hides the fee row and leaves fees unchanged, so it
                        // keeps its earlier value, which starts at 0.
                        if (data.getQuitycostprice() > 0) {
                            fees = data.getQuitycostprice();
                            rl_fees.setVisibility(View.VISIBLE);
                            tv_fees.setText(data.getQuitycostprice() + "");
                            // This recomputes the bottom total as soon as the fee arrives, because
                            // the dose watcher only refreshes it on the next edit of the dose
                            // field.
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
        // The send button and bottom bar are hidden while the keyboard is open. When the keyboard
        // closes, they return and any open search results are cleared and hidden.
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
        rg_useType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the use type clears the taboo, eating-time and remark fields and the
                // advice text. Advice written for one type is not kept under the other.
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
                    // On finger-up the page scrolls so the field's row sits at the top. The offset
                    // adds the row's top to the container's top, because the row is positioned
                    // inside ll_jibing. Returning false lets the EditText still handle the touch
                    // and take focus.
                    scrollview.smoothScrollTo(0, ll_jibing.getTop() + ll_zhenduan.getTop());
                }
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
                // All three diagnosis fields share one search. Which kind is searched depends on
                // typecode, and typecode is set when a field gains focus.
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
                if (b) {
                    // Typecode codes are 1 for 辨病, 2 for 辨证 and 3 for 诊断. Losing focus empties and
                    // hides the shared result list, so results from one field never stay under
                    // another.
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
                // This reads the dose count from the field itself rather than from s, and treats
                // an empty field as "0" so the price line still shows a number.
                String strNum = et_medicine1.getText().toString().trim();
                if (TextUtils.isEmpty(strNum)) {
                    strNum = "0";
                }
                // Prescripttype 0 shows the line as unit price × dose count = total. Other types
                // show the price alone.
                if (prescribeBean.getPrescripttype() == 0) {
                    tv_detailPrice.setText(getprice() + " X " + strNum + " = " + ArithUtil.ddValue(getTotalPrice(), 2));
                } else {
                    tv_detailPrice.setText(ArithUtil.ddValue(getprice(), 2));
                }
                // Phartype 0 forces the service fee to 0.00 and hides both fee rows. The bottom
                // total below then adds only the drug price and the consultation fee.
                if (prescribeBean.getPhartype() == 0) {
                    ll_service_fee.setVisibility(View.GONE);
                    rl_bot_servicefee.setVisibility(View.GONE);
                    prescribeBean.setServertotal(0.00);
                } else {
                    ll_service_fee.setVisibility(View.VISIBLE);
                    rl_bot_servicefee.setVisibility(View.VISIBLE);
                    //相关服务费
                    prescribeBean.setServertotal(Double.parseDouble(ArithUtil.downValue(getTotalPrice() * spUtils.getDoctorInfoBean().getDoctorservicefee() / 100.00, 0)));
                    tv_service_fee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
                    tv_bot_servicefee.setText("¥ " + ArithUtil.downValue(prescribeBean.getServertotal(), 0));
                }
                // Bottom total = drug total + service fee + consultation fee, shown to 2 decimals.
                // Fees stays 0 until getFee succeeds with a positive price, so until then the
                // total omits it.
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
                // A non-empty name marks the prescription as a template with that name. Clearing
                // the field undoes both settings, so istemplate and templatename always match the
                // field.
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

}
