/*
 * Provides the SMS-code login screen: a phone field, a four-character code field, a countdown
 * button that requests a code, and an agreement checkbox that must be ticked before logging in.
 * Text watchers recolor the code and login buttons and hide or show a single reminder line as the
 * user types. Logging in first asks the server which roles the phone holds, then calls doctorLogin
 * or yizhuLogin directly, or shows a popup that calls one of them back through SelectCallBack.
 * Either login stores the returned token and account in spUtils and hands off to
 * LoginActivity.tokenLogin.
 */
package com.obterex.life.login_register;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.LoginBean;
import com.obterex.baselibrary.bean.queryYizhuOrDoctorBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.base.MyApplication;
import com.obterex.life.popupwindow.SelectLoginTypePopup;
import com.obterex.life.prescribe.PrescribeAgreeActivity;
import com.seldelio.odoctor.R;

public class LoginCodeFragment extends BaseFragment implements SelectLoginTypePopup.SelectCallBack{

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.ll_code)
    LinearLayout ll_code;

    @BindView(R.id.tv_reminder)
    TextView tv_reminder;

    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.cb_select)
    CheckBox cb_select;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private CountDownTimer timer;

    /**
     * True from the tap that requests a code until the countdown finishes or the request fails;
     * while true, further taps on tv_code are ignored and codeTextBackground keeps the button
     * grey.
     */
    private boolean isCountDownTime = false;

    private WritePhoneCode writePhoneCode;

    private SelectLoginTypePopup selectLoginTypePopup;

    /**
     * Mirrors cb_select; login() refuses to proceed while this is false.
     */
    private boolean isChecked = false;

    private LoginActivity loginActivity;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.login_code_fragment;
    }

    /**
     * Stores the caller's type in the fragment arguments under the key "type".
     */
    public static LoginCodeFragment newInstance(String type) {
        LoginCodeFragment fragment = new LoginCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        et_phone.setFocusable(true);
        et_phone.setFocusableInTouchMode(true);
        et_phone.requestFocus();

       selectLoginTypePopup = new SelectLoginTypePopup(context,this);


        // Cast is needed because the checkbox listener reads LoginActivity.isInit, so this
        // fragment must be hosted by a LoginActivity.
        loginActivity = (LoginActivity) getActivity();

        cb_select.setChecked(isChecked);
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LoginCodeFragment.this.isChecked = isChecked;

                // Ticking the box runs the MyApplication initializers, but only while the host
                // activity's isInit is 0.
                if (LoginCodeFragment.this.isChecked && loginActivity.isInit==0){
                    MyApplication.initHuanxinIM(context);
                    MyApplication.initUmeng(context);
                }
            }
        });

        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The span offsets below index into this exact string: 7 to 22 covers the first bracketed
        // title (15 characters) and 23 to 36 the second (13 characters), so editing the text means
        // recomputing them.
        String privacy = "我已阅读并同意《国医在线医生端注册服务协议》和《国医在线医生端隐私政策》";
        SpannableStringBuilder spannable = new SpannableStringBuilder(privacy);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.color_41ce8c)), 7, 22,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.color_41ce8c)), 23, 36,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        // Click spans share the color spans' ranges; TextClick(1) opens the first agreement and
        // TextClick(2) the second, and LinkMovementMethod on tv_content is what makes them respond
        // to taps.
        spannable.setSpan(new TextClick(1),7,22,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextClick(2),23,36,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannable);
    }

    @Override
    protected void initData() {
        // The stored account is filled in before setListener runs, so the prefill does not trigger
        // the watchers' validation, reminder or button recoloring.
        et_phone.setText(spUtils.getLoginAccount());
        setListener();
    }

    private void setListener(){
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit first clears the red borders and reminder, and only an 11-character
                // number failing Util.isMoblieValid shows an error; for example, 10 typed digits
                // show nothing, and the 11th triggers the check.
                codeTextBackground(charSequence.toString());
                loginTextBackground();

                et_phone.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
                ll_code.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
                tv_reminder.setVisibility(View.GONE);

                if (et_phone.getText().toString().length()==11 && !Util.isMoblieValid(et_phone.getText().toString())) {
                    showReminder("请输入正确的手机号");
                    et_phone.setBackgroundResource(R.drawable.frame_fb3840_bot_1);

                    et_phone.setFocusable(true);
                    et_phone.setFocusableInTouchMode(true);
                    et_phone.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing a code clears any error state left by a failed login and re-evaluates
                // whether the login button looks active.
                loginTextBackground();

                et_phone.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
                ll_code.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
                tv_reminder.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Grey means the button can't currently be used: the phone is invalid or a countdown is
     * running; green only when the number is valid and no countdown is active.
     */
    private void codeTextBackground(String text){
        if (!Util.isMoblieValid(text) || isCountDownTime){
            tv_code.setBackgroundResource(R.drawable.frame_afafaf_line_4);
            tv_code.setTextColor(getResources().getColor(R.color.color_afafaf));
        }else {
            tv_code.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
            tv_code.setTextColor(getResources().getColor(R.color.color_41ce8c));
        }
    }

    /**
     * Only changes the look; login() repeats the same valid-phone and four-character-code check
     * before sending anything.
     */
    private void loginTextBackground(){
        if (!Util.isMoblieValid(et_phone.getText().toString()) || et_code.getText().toString().trim().length()!=4){
            tv_login.setBackgroundResource(R.drawable.frame_b3ebd1_4);
        }else {
            tv_login.setBackgroundResource(R.drawable.frame_41ce8c_4);
        }
    }

    private void showReminder(String content){
        tv_reminder.setVisibility(View.VISIBLE);
        tv_reminder.setText(content);
    }


    @OnClick({R.id.tv_code,R.id.tv_login,R.id.tv_register})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_code:
                // A tap does nothing while a countdown runs or when the phone number is invalid.
                if (!isCountDownTime){

                    if (Util.isMoblieValid(et_phone.getText().toString())) {
                        //发送验证码
                        getPhoneCode();

                        // Set before the timer exists so a quick second tap cannot send another
                        // request or start a second timer.
                        isCountDownTime = true;
                        //计时
                        timer = new CountDownTimer(60000L, 1000L) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                isCountDownTime = true;

                                tv_code.setText(millisUntilFinished / 1000L +
                                        getResources().getString(R.string.login13));
                                tv_code.setBackgroundResource(R.drawable.frame_afafaf_line_4);
                                tv_code.setTextColor(getResources().getColor(R.color.color_afafaf));
                            }

                            @Override
                            public void onFinish() {
                                // Returns the button to its green, tappable state with its
                                // original label.
                                isCountDownTime = false;
                                tv_code.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
                                tv_code.setTextColor(getResources().getColor(R.color.color_41ce8c));
                                tv_code.setText(getResources().getString(R.string.login9));
                            }
                        }.start();

                    }
                }
                break;
            case R.id.tv_login:
                //登录
                login();

                break;
            case R.id.tv_register:
                //点击注册
                readyGo(RegisterActivity.class);
                break;
        }
    }

    //获取手机验证码
    private void getPhoneCode(){
        // The "0" passed alongside the phone number is sent with every code request from this
        // screen.
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().sendPhoneCode(et_phone.getText().toString(),"0"),
                new RequestCallBack<Object>(false) {
                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtil.showToast("验证码发送成功！");

                    }

                    @Override
                    protected void onFailed(String msg) {
                        showReminder(msg);

                        if (timer!=null) {
                            // cancel() alone does not call onFinish, so it is invoked by hand to
                            // reset the button and isCountDownTime at once, letting the user retry
                            // without waiting 60 seconds.
                            timer.cancel();
                            timer.onFinish();
                        }
                    }
                }
        );

    }

    //登录
    private void login(){

        if (!isChecked){
            ToastUtil.showToast("请勾选同意后进行登录");
            return;
        }

        // Inputs that fail this check are dropped silently, with no reminder shown.
        if (Util.isMoblieValid(et_phone.getText().toString().trim()) && et_code.getText().toString().trim().length()==4){

            RxManager.getInstance().toSubscribe(
                    RetrofitFactory.getInstance().getHttpApi().queryYizhuOrdoctor(et_phone.getText().toString()),
                    new RequestCallBack<queryYizhuOrDoctorBean>(context) {
                        @Override
                        protected void onSuccess(queryYizhuOrDoctorBean bean) {

                            // A role flag of "1" means the phone holds that role: both roles open
                            // the popup to let the user choose, one role logs in as that role, and
                            // neither falls back to doctorLogin.
                            if (bean.getDoctorRole().equals("1") && bean.getDoctorAssistantRole().equals("1")){
                                selectLoginTypePopup.showPopupWindow();
                            }else if (bean.getDoctorRole().equals("1")){
                                doctorLogin();
                            } else if (bean.getDoctorAssistantRole().equals("1")){
                                yizhuLogin();

                            }else {
                                doctorLogin();
                            }

                        }

                        @Override
                        protected void onFailed(String msg) {

                        }
                    }
            );


        }
    }

    @Override
    public void doctorLogin() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().loginCode(et_phone.getText().toString(),et_code.getText().toString(),
                        "0"),
                new RequestCallBack<LoginBean>(context,false) {
                    @Override
                    protected void onSuccess(LoginBean bean) {

                        // If a different account logged in last time, spUtils.clearGesTrack runs
                        // before that account is replaced.
                        if (spUtils.getLoginAccount()!=null && !spUtils.getLoginAccount().equals(et_phone.getText().toString())){
                            spUtils.clearGesTrack();
                        }

                        spUtils.putToken(bean.getAuthtoken());
                        spUtils.setLoginAccount(et_phone.getText().toString());
                        // The stored password is blanked because this login used an SMS code, not
                        // a password.
                        spUtils.setLoginpwd("");

                        ((LoginActivity)context).tokenLogin();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // On failure the code row turns red, the server message appears, and the
                        // stored token is emptied.
                        ll_code.setBackgroundResource(R.drawable.frame_fb3840_bot_1);
                        showReminder(msg);

                        spUtils.putToken("");

                    }
                });
    }

    @Override
    public void yizhuLogin() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().loginCode(et_phone.getText().toString(),et_code.getText().toString(),
                        "1"),
                new RequestCallBack<LoginBean>(context,false) {
                    @Override
                    protected void onSuccess(LoginBean bean) {


                        if (spUtils.getLoginAccount()!=null && !spUtils.getLoginAccount().equals(et_phone.getText().toString())){
                            spUtils.clearGesTrack();
                        }

                        spUtils.putToken(bean.getAuthtoken());
                        spUtils.setLoginAccount(et_phone.getText().toString());
                        spUtils.setLoginpwd("");

                        ((LoginActivity)context).tokenLogin();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        ll_code.setBackgroundResource(R.drawable.frame_fb3840_bot_1);
                        showReminder(msg);

                        spUtils.putToken("");

                    }
                });
    }


    /**
     * Registers a content observer on the SMS provider that writes any code it reports into
     * et_code; onDestroy unregisters it when writePhoneCode is set.
     */
    private void writePhoneCode(){

        writePhoneCode = new WritePhoneCode(context, new Handler(),
                new WritePhoneCode.SmsListener() {
                    @Override
                    public void onResult(String content) {

                        // The observer can fire after the views are unbound, so et_code is checked
                        // first.
                        if (et_code!=null){
                            et_code.setText(content);
                        }

                    }
                });

        Uri uri = Uri.parse("content://sms/");
        context.getContentResolver().registerContentObserver(uri,true,writePhoneCode);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks from updating tv_code after the fragment is destroyed.
        if (timer!=null){
            timer.cancel();
        }

        if (writePhoneCode!=null){
            context.getContentResolver().unregisterContentObserver(writePhoneCode);
        }

    }

    /**
     * Handles taps on the agreement titles: type 1 opens PrescribeAgreeActivity with keycode
     * "zcxy", type 2 with "ysxy", and any other value does nothing.
     */
    private class TextClick extends ClickableSpan{
        private int type;

        public TextClick(int type){
            this.type = type;
        }


        @Override
        public void onClick(View view) {

            if (type==1){
                Bundle bundle = new Bundle();
                bundle.putString("keycode","zcxy");
                readyGo(PrescribeAgreeActivity.class,bundle);
            }else if (type==2){
                Bundle bundle = new Bundle();
                bundle.putString("keycode","ysxy");
                readyGo(PrescribeAgreeActivity.class,bundle);
            }

        }

        /**
         * Left empty so ClickableSpan's default link color and underline are not applied, which
         * keeps the green from the ForegroundColorSpan visible.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }
}
