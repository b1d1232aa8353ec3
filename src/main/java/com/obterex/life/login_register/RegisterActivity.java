/*
 * Runs the doctor sign-up screen: the user enters a name, phone number, SMS code and password,
 * picks a province, city and district and then an organization, accepts two agreements, and
 * submits. All four text fields share one TextWatcher that recolors the register and send-code
 * buttons as the input changes. A 60-second CountDownTimer together with the isCountDownTime flag
 * blocks repeated code requests. The region tree comes from the list cached in spUtils or from
 * regionList(), and is flattened into three parallel lists for the picker; the chosen district id
 * is then passed to SelectHospActivity. A successful register() stores the token and credentials,
 * after which tokenLogin() fetches the doctor profile, logs into the IM service and opens
 * MainActivity.
 */
package com.obterex.life.login_register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AreaBean;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.LoginBean;
import com.obterex.baselibrary.bean.RegionListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.base.MainActivity;
import com.obterex.life.prescribe.PrescribeAgreeActivity;
import com.obterex.life.utils.UtilClass;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.root_view)
    LinearLayout   root_view;
    @BindView(R.id.et_name)
    EditText       et_name;
    @BindView(R.id.et_phone)
    EditText       et_phone;
    @BindView(R.id.et_code)
    EditText       et_code;
    @BindView(R.id.tv_code)
    TextView       tv_code;
    @BindView(R.id.iv_seePwd)
    ImageView      iv_seePwd;
    @BindView(R.id.et_pwd)
    EditText       et_pwd;
    @BindView(R.id.tv_address)
    TextView       tv_address;
    @BindView(R.id.ll_address)
    LinearLayout   ll_address;
    @BindView(R.id.tv_organiz)
    TextView       tv_organiz;
    @BindView(R.id.ll_organiz)
    LinearLayout   ll_organiz;
    @BindView(R.id.tv_register)
    TextView       tv_register;
    @BindView(R.id.cb_select)
    CheckBox       cb_select;
    @BindView(R.id.tv_content)
    TextView       tv_content;
    /**
     * Set when a code is first requested and cleared only in onFinish; both the tv_code click and
     * codeTextBackground() read it, so the button stays gray and inert while the countdown runs.
     */
    private boolean isCountDownTime        = false; //判断是否正在计时
    /**
     * Becomes true only at the end of getOptionsItems(), after setPicker has run, so the picker is
     * never shown without data.
     */
    private       boolean canAddress       = false; //是否可以选择城市
    /**
     * Set by a failed regionList() call; the next tap on the address row clears it and retries the
     * request once.
     */
    private       boolean addressFailed    = false; //地区请求是否失败
    /**
     * Stays 0 until a district is picked, and is also set to 0 when the picked city has no
     * districts.
     */
    private       int     areaId           = 0; //区域id
    /**
     * Stays empty until SelectHospActivity returns a result; register() sends whatever value it
     * holds.
     */
    private       String  hospId           = ""; //医院id
    private       boolean isagree          = false; //是否同意协议
    private CountDownTimer timer; //计时器

    private OptionsPickerView       pvOptions;
    /**
     * These three lists are index-aligned: options2Items.get(i) holds the city titles of province
     * options1Items.get(i), and options3Items.get(i).get(j) holds that city's districts as
     * AreaBeans carrying their ids.
     */
    private List<String>            options1Items;
    private List<List<String>>      options2Items;
    private List<List<List<AreaBean>>> options3Items;
    /**
     * Exists only after writePhoneCode() has run; onDestroy unregisters it when it is non-null.
     */
    private WritePhoneCode writePhoneCode;

    @Override
    protected int setLayout() {
        return R.layout.register_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.register1, R.string.empty, 0, null, true);

        // The lists are created before setPickerView() and initData(), because both the picker
        // callback and getOptionsItems() read them or append to them.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        setListener();

        setPickerView();

        // isagree mirrors the checkbox state; the register click checks it as its last condition.
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isagree = b;
            }
        });

        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意《国医在线医生端注册服务协议》和《国医在线医生端隐私政策》");
        // Offsets 7 to 22 cover the first bracketed agreement title including its 《 》 marks, since
        // 》 sits at index 21 and the end is exclusive; 23 to 36 cover the second title, leaving
        // the 和 at index 22 uncolored.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_41ce8c)), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_41ce8c)), 23, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The same two ranges also get click handlers, so tapping the colored text opens the
        // matching agreement.
        builder.setSpan(new TextClick(1), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick(2), 23, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);
    }

    /**
     * Opens PrescribeAgreeActivity with keycode "zcxy" for type 1 and "ysxy" for type 2; any other
     * type does nothing.
     */
    private class TextClick extends ClickableSpan {
        private int type;

        public TextClick(int type) {
            this.type = type;
        }

        /**
         * Leaving the body empty without calling super keeps ClickableSpan's default link color
         * and underline off, so the span color comes only from the ForegroundColorSpan over the
         * same range.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 去除点击后的颜色
        }

        @Override
        public void onClick(View view) {
            // 相应点击事件
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("keycode", "zcxy");
                readyGo(PrescribeAgreeActivity.class, bundle);
            } else if (type == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("keycode", "ysxy");
                readyGo(PrescribeAgreeActivity.class, bundle);
            }
        }
    }

    @Override
    protected void initData() {
        // Reuses the cached region list when one exists; the network is used only when nothing is
        // cached.
        if (spUtils.getAddressListBean() == null) {
            getAddressList();
        } else {
            getOptionsItems(spUtils.getAddressListBean());
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @OnClick({R.id.tv_code, R.id.iv_seePwd, R.id.ll_address, R.id.ll_organiz, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code://发送验证码
                // While a countdown runs, taps are ignored; with an invalid phone number the tap
                // also does nothing and shows no message.
                if (!isCountDownTime) {
                    if (Util.isMoblieValid(et_phone.getText().toString())) {
                        getPhoneCode();
                        isCountDownTime = true;
                    // Counts down 60000 ms with a tick every 1000 ms; each tick shows the
                    // remaining whole seconds, for example 45300 ms left shows 45 followed by the
                    // login13 string.
                    timer =new CountDownTimer (60000,1000) {
                        @Override
                        public void onTick(long l) {
                            isCountDownTime = true;
                            tv_code.setText (l / 1000 + getResources ().getString (R.string.login13));
                            tv_code.setBackgroundResource (R.drawable.frame_afafaf_line_4);
                            tv_code.setTextColor (getResources ().getColor (R.color.color_afafaf));
                        }

                        @Override
                        public void onFinish() {
                            // getPhoneCode() also calls this directly on failure, so this is the
                            // single place that restores the button's label, colors and flag.
                            isCountDownTime = false;
                            tv_code.setBackgroundResource (R.drawable.frame_41ce8c_line_4);
                            tv_code.setTextColor (getResources ().getColor (R.color.color_41ce8c));
                            tv_code.setText (getResources ().getString (R.string.login9));
                        }
                    };
                    timer.start ();
                    }
                }
                break;
            case R.id.iv_seePwd://显示隐藏密码
                // Switches between two input-type values by exact comparison with the bare
                // password variation, and swaps the eye icon to match.
                if (et_pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_seePwd.setImageResource(R.drawable.no_see_pwd);
                } else {
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_seePwd.setImageResource(R.drawable.see_pwd);
                }
                // Moves the cursor back to the end of the text after the input type has changed.
                et_pwd.setSelection(et_pwd.getText().length());
                break;
            case R.id.ll_address://选择地址
                // Until the region data is loaded, the tap shows a loading message that
                // getOptionsItems() later dismisses; a new request is started only if the previous
                // one failed, otherwise the tap waits for the load already running.
                if (canAddress) {
                    pvOptions.show();
                } else {
                    loadingShow ("正在加载地区信息！");
                    if (addressFailed) {
                        addressFailed = false;
                        getAddressList();
                    }
                }
                break;
            case R.id.ll_organiz://选择单位
                // The address text is set only by the picker callback, so an organization can be
                // chosen only after a region has been picked.
                if (TextUtils.isEmpty(tv_address.getText().toString()))
                    ToastUtil.showToast ("请先选择地区！");
                else {
                    Bundle bundle = new Bundle();
                    // areaId is passed as a string, and request code 103 is matched in
                    // onActivityResult.
                    bundle.putString("id", areaId + "");
                    readyGoForResult(SelectHospActivity.class, 103, bundle);
                }
                break;
            case R.id.tv_register: // 注册
                // These failures return silently, with no message for an empty name, an invalid
                // phone number or a code that is not exactly 4 characters.
                if (TextUtils.isEmpty(et_name.getText().toString()) || !Util.isMoblieValid(et_phone.getText().toString()) || et_code.getText().toString().length() != 4)
                    return;
                // This requires at least 8 characters, while setCanRegister turns the button green
                // at 6; a 7-character password therefore gives a green button but stops here with
                // a message.
                if (et_pwd.getText().toString().length() < 8) {
                    ToastUtil.showToast("密码必须为8~16位");
                    return;
                }
                if (!Util.validatePhonePass(et_pwd.getText().toString())) {
                    ToastUtil.showToast("密码必须包含字母和数字");
                    return;
                }
                if (!isagree) {
                    ToastUtil.showToast("请同意《医生注册协议法律声明与隐私声明》");
                    return;
                }
                /**
                 * 进行注册
                 */
                register();
                break;

        }
    }

    private void setListener() {
        // All four fields report to this activity's TextWatcher methods.
        et_name.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_code.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both calls recompute their state from the current contents of every field rather than
        // from s, so it does not matter which field changed.
        setCanRegister();
        codeTextBackground();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection, any other request code or missing data leaves the organization
        // and hospId unchanged.
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            tv_organiz.setText(data.getStringExtra("hosp"));
            hospId = data.getStringExtra("hospId");
        }
    }

    /**
     * 验证码背景变化
     */
    private void codeTextBackground() {
        // The button is green only for a valid phone number with no countdown running, which
        // matches the gray styling that onTick applies.
        if (Util.isMoblieValid(et_phone.getText().toString()) && !isCountDownTime) {
            tv_code.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
            tv_code.setTextColor(getResources().getColor(R.color.color_41ce8c));
        } else {
            tv_code.setBackgroundResource(R.drawable.frame_afafaf_line_4);
            tv_code.setTextColor(getResources().getColor(R.color.color_afafaf));
        }
    }

    /**
     * 可否注册
     */
    private void setCanRegister() {
        // Only the background changes and the button stays clickable; the click handler re-checks
        // the fields with its own rules.
        if (TextUtils.isEmpty(et_name.getText().toString()) || !Util.isMoblieValid(et_phone.getText().toString()) || et_code.getText().toString().length() != 4 || et_pwd.getText().toString().length() < 6) {
            tv_register.setBackgroundResource(R.drawable.frame_b3ebd1_4);
        } else {
            tv_register.setBackgroundResource(R.drawable.frame_41ce8c_4);
        }
    }

    /**
     * 设置三级联动
     */
    private void setPickerView() {
        // 地区选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1, option2 and options3 index the three aligned lists, and each level is
                // guarded by a size check, so an empty level yields "".
                String tx = "";//省
                String tx1 = "";//市
                String tx2 = "";//区
                tx = options1Items.size() > 0 ? options1Items.get(options1) : "";
                tx1 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2) : "";

                // When the selected city has no districts, tx2 becomes "" and areaId below becomes
                // 0.
                tx2 = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3).getPickerViewText() : "";

                // Joins the levels with single spaces, for example "A B C"; empty levels still
                // leave their separating spaces.
                tv_address.setText(tx + " " + tx1 + " " + tx2);
                // Takes the id from the same AreaBean whose title filled tx2.
                areaId = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3).getId() : 0;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)

                .setSubmitColor(getResources().getColor(R.color.color_41ce8c))
                .setCancelColor(getResources().getColor(R.color.color_666666))
                .setContentTextSize(20)
                .build();
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // On success the response is cached in spUtils before the picker is built; on failure only
        // the retry flag is set.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().
                regionList(), new RequestCallBack<List<RegionListBean>>(context) {
            @Override
            protected void onSuccess(List<RegionListBean> response) {
                /**
                 * 保存到本地
                 */
                spUtils.putAddressListBean(response);
                getOptionsItems(response);
            }

            @Override
            protected void onFailed(String error) {
                addressFailed = true;
            }
        });
    }

    /**
     * 获得地址列表
     *
     * @param address
     */
    private void getOptionsItems(List<RegionListBean> address) {
        // Runs on the UI thread because it ends by updating the picker and dismissing the loading
        // dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, a province with two cities, where the second city has three
                // districts, adds a 2-entry list to options2Items and a list whose second element
                // holds 3 AreaBeans to options3Items.
                for (int i = 0; i < address.size(); i++) {
                    List<String>        options2 = new ArrayList<>();
                    List<List<AreaBean>> options3 = new ArrayList<>();
                    for (int j = 0; j < address.get(i).getList().size(); j++) {
                        options2.add(address.get(i).getList().get(j).getTitle());
                        List<AreaBean> options = new ArrayList<>();
                        for (int k = 0; k < address.get(i).getList().get(j).getList().size(); k++) {
                            AreaBean areaBean = new AreaBean();
                            areaBean.setTitle(address.get(i).getList().get(j).getList().get(k).getTitle());
                            areaBean.setId(address.get(i).getList().get(j).getList().get(k).getId());
                            options.add(areaBean);
                        }
                        options3.add(options);
                    }
                    // The province title is added together with its city and district lists, so
                    // the three lists stay aligned by index i.
                    options1Items.add(address.get(i).getTitle());
                    options2Items.add(options2);
                    options3Items.add(options3);
                }
                // Data is set before canAddress becomes true, then the loading message shown by an
                // address tap is dismissed.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                canAddress = true;
                loadingDismiss();
            }
        });

    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        // Success only shows a message; the code itself is entered by the user in et_code, or by
        // the observer set up in writePhoneCode().
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().
                sendPhoneCode(et_phone.getText().toString(), "1"), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object response) {
                ToastUtil.showToast("验证码发送成功！");
            }

            @Override
            protected void onFailed(String error) {
                // The timer is created right after this request is issued; on failure it is
                // cancelled, and onFinish is called directly because cancel does not call it,
                // which restores the button and clears isCountDownTime.
                if (timer != null) {// 发送失败后停止并重置倒计时
                    timer.cancel();
                    timer.onFinish();
                }
            }
        });
    }

    /**
     * 注册短信自动填写验证码
     */
    private void writePhoneCode() {
        // The listener writes the received code into et_code only while the view is still bound.
        writePhoneCode = new WritePhoneCode(context, new Handler(), new WritePhoneCode.SmsListener() {
            @Override
            public void onResult(String code) {
                if (et_code != null) {
                    et_code.setText(code);
                }
            }
        });
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, writePhoneCode);
    }

    /**
     * 注册
     */
    private void register() {
        // hospId may still be "" if no organization was chosen, because the click handler does not
        // check it.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().
                getHttpApi().register(hospId, et_phone.getText().toString(), et_code.getText().toString(),
                et_pwd.getText().toString(), et_name.getText().toString()), new RequestCallBack<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean response) {
                // The token, phone number and password are stored before tokenLogin() runs; a
                // failed registration does nothing here.
                spUtils.putToken(response.getAuthtoken());
                spUtils.setLoginAccount(et_phone.getText().toString());
                spUtils.setLoginpwd(et_pwd.getText().toString());
                tokenLogin();
            }

            @Override
            protected void onFailed(String error) {
            }
        });
    }

    /**
     * 自动登录
     */
    private void tokenLogin(){
        // The loading dialog shown here is dismissed on every failure path and on IM success just
        // before leaving.
        loadingShow ();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi ().tokenLogin(),new RequestCallBack<DoctorInfoBean>(context) {
            @Override
            protected void onSuccess(DoctorInfoBean response) {
                spUtils.putDoctorInfoBean (response);
                // The profile is cached first, then loginHuanxin uses its imname and impwd; only
                // on success is MainActivity opened and this screen finished, so on IM failure the
                // user stays here with the data already stored.
                new UtilClass().loginHuanxin (response.getImname (),response.getImpwd (),new UtilClass.LoginHXCallBack () {
                    @Override
                    public void loginSuccess() {
                        loadingDismiss();
                        readyGoThenKill (MainActivity.class);
                    }

                    @Override
                    public void loginFailed() {
                        loadingDismiss ();
                    }
                });
            }

            @Override
            protected void onFailed(String error) {
                loadingDismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if(timer!=null){
            timer.cancel ();
        }
        if(writePhoneCode!=null){
            context.getContentResolver().unregisterContentObserver(writePhoneCode);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down, the soft keyboard is hidden when Util.isShouldHideInput approves it for
        // the focused view, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
