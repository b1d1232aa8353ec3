/*
 * Drives one screen for three password flows chosen by the integer intent extra "type": in mode 0
 * the user types a phone number, SMS code and new password and, on success, is signed in and sent
 * to MainActivity; in mode 1 the phone is filled from the stored doctor info and locked, and
 * success closes the screen; mode 2 uses the same locked phone to set a six-digit numeric password
 * through a separate endpoint. Every keystroke in the three fields re-runs two checks that restyle
 * the code and submit buttons. Tapping the code button requests an SMS code and starts a 60-second
 * countdown guarded by isCountDownTime. The submit button routes to login, save or withdrawalSave
 * by mode, and failed requests reset the countdown so the user can ask for a new code.
 */
package com.obterex.life.login_register;

import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.LoginBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.account.withdraw.BindBankActivity;
import com.obterex.life.base.MainActivity;
import com.obterex.life.utils.UtilClass;
import com.seldelio.odoctor.R;

/**
 * 忘记密码，设置密码
 */
public class ForgetPasswordActivity extends BaseActivity implements TextWatcher {
    /**
     * Screen mode read from the intent in initView; values other than 0, 1 and 2 leave the views
     * as the layout defines them, and a submit tap then does nothing.
     */
    private int type=0;

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.iv_seePwd)
    ImageView iv_seePwd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_validTxt)
    TextView tv_validTxt;
    /**
     * Countdown for the code button, kept so failed requests and onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * True from a successful code-button tap until the countdown finishes; it blocks a second
     * request and keeps the code button grey while set.
     */
    private boolean isCountDownTime = false;
    /**
     * Read from the intent only in mode 2 and stays null in the other modes, where it is never
     * read.
     */
    private Boolean isSkip;

    @Override
    protected int setLayout() {
        return R.layout.forget_pwd_activity;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to mode 0.
        type=getIntent().getIntExtra("type",0);
        if (type==0){
            initTopbar(R.string.login14, R.string.empty, 0, null, true);
            et_pwd.setHint("请输入密码");
            tv_validTxt.setVisibility(View.VISIBLE);
            tv_login.setText(getResources().getString(R.string.login15));
        }else if (type==1){
            initTopbar(R.string.mycenter16, R.string.empty, 0, null, true);
            et_pwd.setHint("请输入密码");
            tv_validTxt.setVisibility(View.VISIBLE);
            tv_login.setText(getResources().getString(R.string.save));
            // The phone comes from stored doctor info and the field is disabled, so codes can only
            // go to that number; the code button starts grey until an edit re-runs
            // codeTextBackground.
            et_phone.setText(spUtils.getDoctorInfoBean().getPhone());
            et_phone.setEnabled(false);
            tv_code.setBackgroundResource(R.drawable.frame_afafaf_line_4);
        }else if (type==2){
            isSkip = getIntent().getBooleanExtra("isSkip", false);
            // With isSkip the top bar gets a right-hand action that closes this screen and any
            // BindBankActivity in the activity stack.
            if (isSkip){
                initTopbar(R.string.mycenter17, R.string.mycenter30, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getActivityManager().finishActivity(BindBankActivity.class);
                        finish();
                    }
                }, true);
            }else {
                initTopbar(R.string.mycenter17, R.string.empty, 0, null, true);
            }

            et_pwd.setHint("6位新密码");
            tv_validTxt.setVisibility(View.GONE);
            // Numeric input plus a 6-character length filter; together with the length of at least
            // 6 required by loginTextBackground and withdrawalSave, the password ends up exactly
            // six digits.
            et_pwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            tv_login.setText(getResources().getString(R.string.save));
            et_phone.setText(spUtils.getDoctorInfoBean().getPhone());
            et_phone.setEnabled(false);
            tv_code.setBackgroundResource(R.drawable.frame_afafaf_line_4);
        }
    }
    @Override
    protected void initData() {
        // The activity watches all three fields, so an edit in any of them re-evaluates both
        // buttons.
        et_phone.addTextChangedListener(this);
        et_code.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both checks read all fields afresh, so their order does not matter.
        codeTextBackground();
        loginTextBackground();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Green only when the phone passes Util.isMoblieValid and no countdown is running; otherwise
     * grey. Only the style changes, and taps are filtered again in onClick.
     */
    private void codeTextBackground() {
        if (Util.isMoblieValid(et_phone.getText().toString()) && !isCountDownTime) {
            tv_code.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
            tv_code.setTextColor(getResources().getColor(R.color.color_41ce8c));
        } else {
            tv_code.setBackgroundResource(R.drawable.frame_afafaf_line_4);
            tv_code.setTextColor(getResources().getColor(R.color.color_afafaf));
        }
    }
    /**
     * Only changes the submit background and never disables it, so taps still reach onClick.
     * Example: valid phone, code "1234" and password "abc12345" (8 chars) make it active in modes
     * 0 and 1; mode 2 needs just 6 password characters.
     */
    private void loginTextBackground() {
        if (type==2){
            if (Util.isMoblieValid(et_phone.getText().toString())
                    && et_code.getText().toString().length() == 4 && et_pwd.getText().toString().length()>=6) {
                tv_login.setBackgroundResource(R.drawable.frame_41ce8c_4);
            } else {
                tv_login.setBackgroundResource(R.drawable.frame_b3ebd1_4);
            }
        }else {
            if (Util.isMoblieValid(et_phone.getText().toString())
                    && et_code.getText().toString().length() == 4 && et_pwd.getText().toString().length()>=8) {
                tv_login.setBackgroundResource(R.drawable.frame_41ce8c_4);
            } else {
                tv_login.setBackgroundResource(R.drawable.frame_b3ebd1_4);
            }
        }

    }
    @OnClick({R.id.tv_code, R.id.iv_seePwd, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // The request is sent, then the flag and timer are set in the same tap, so a
                // second tap before the response is already ignored.
                if (!isCountDownTime && Util.isMoblieValid(et_phone.getText().toString())) {
                    getPhoneCode();
                    isCountDownTime = true;
                    // 60000 ms total with 1000 ms ticks; onTick shows whole seconds left, e.g.
                    // 45300 ms remaining shows 45 followed by the login13 string.
                    timer= new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Reasserts the grey style each second, since an edit in a field would
                            // otherwise let codeTextBackground turn it green.
                            isCountDownTime = true;
                            tv_code.setText((millisUntilFinished / 1000) + getResources().getString(R.string.login13));
                            tv_code.setBackgroundResource(R.drawable.frame_afafaf_line_4);
                            tv_code.setTextColor(getResources().getColor(R.color.color_afafaf));
                        }

                        @Override
                        public void onFinish() {
                            // Also called directly by failure callbacks after cancel, restoring
                            // the label, colors and flag at once.
                            isCountDownTime = false;
                            tv_code.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
                            tv_code.setTextColor(getResources().getColor(R.color.color_41ce8c));
                            tv_code.setText(getResources().getString(R.string.login9));

                        }
                    }.start();
                }
                break;
            case R.id.iv_seePwd:
                // Compares with the visible input type set by the else branch (the bare password
                // variation, or the plain number class in mode 2). In modes 0 and 1 the first tap
                // goes to the else branch unless the layout sets exactly that value.
                if (et_pwd.getInputType() == (type==2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    iv_seePwd.setImageResource(R.drawable.no_see_pwd);
                    et_pwd.setInputType(type==2 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                            : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    iv_seePwd.setImageResource(R.drawable.see_pwd);
                    et_pwd.setInputType(type==2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Keeps the cursor at the end of the text after the input type change.
                et_pwd.setSelection(et_pwd.getText().length());
                break;
            case R.id.tv_login:
                // Modes 0 and 1 check only the password with Util.isValidPassword and show the
                // rule in a toast when it fails; mode 2 does its own checks inside withdrawalSave.
                if (type==0){
                    if (!Util.isValidPassword(et_pwd.getText().toString())){
                        ToastUtil.showToast("由8-20位大写字母、小写字母和数字组成，至少含2种以上字符");
                        return;
                    }
                    login();
                }else if (type==1){
                    if (!Util.isValidPassword(et_pwd.getText().toString())){
                        ToastUtil.showToast("由8-20位大写字母、小写字母和数字组成，至少含2种以上字符");
                        return;
                    }
                    save();
                }else if (type==2){
                    withdrawalSave();
                }
                break;
        }
    }

    //注册短信内容的observer
    private void writePhoneCode() {
        // Writes each reported code into et_code; the null check covers a field already cleared by
        // unbinding.
        WritePhoneCode code = new WritePhoneCode(context, new Handler(), new WritePhoneCode.SmsListener() {
            @Override
            public void onResult(String s) {
                if (et_code!=null){
                    et_code.setText(s);
                }

            }
        });
        // The observer is notified for changes to the SMS URI and its descendants, since the
        // second argument is true.
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, code);
    }
    private void getPhoneCode() {
        //发送验证码
        Integer hospitalid=null;
        if (type==0) {
            hospitalid = null;
        } else if (type==1){
            hospitalid = Integer.valueOf(spUtils.getDoctorInfoBean().getHospitalid());
        }
        else if (type==2){
            hospitalid = Integer.valueOf(spUtils.getDoctorInfoBean().getHospitalid());
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .sendPhoneCode(et_phone.getText().toString(),type==2?"3":"2",hospitalid), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("验证码发送成功！");
            }

            @Override
            protected void onFailed(String msg) {
                // Cancel stops further ticks, and calling onFinish directly clears isCountDownTime
                // and restores the button so the user can retry immediately.
                if (timer!=null){
                    timer.cancel();
                    timer.onFinish();
                }
            }
        });
    }

    private void login() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().forgetPwd(et_phone.getText().toString()
                , et_code.getText().toString(), et_pwd.getText().toString()), new RequestCallBack<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean data) {
                // The token is stored first because tokenLogin calls an endpoint that takes no
                // arguments and relies on the stored session.
                spUtils.putToken(data.getAuthtoken());
                tokenLogin();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    //tokenlogin登录
    private void tokenLogin() {
        loadingDismiss();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>(context) {
            @Override
            protected void onSuccess(DoctorInfoBean data) {
                // Doctor info is stored, then a second login uses the returned im name and
                // password; only its success moves on to MainActivity, while either failure just
                // hides the loading indicator.
                spUtils.putDoctorInfoBean(data);
                new UtilClass().loginHuanxin(data.getImname(), data.getImpwd(), new UtilClass.LoginHXCallBack() {
                    @Override
                    public void loginSuccess() {
                        loadingDismiss();
                        readyGoThenKill(MainActivity.class);
                    }

                    @Override
                    public void loginFailed() {
                        loadingDismiss();
                    }
                });
            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
            }
        });

    }
    private void save() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePwd(et_phone.getText().toString()
                , et_code.getText().toString(), et_pwd.getText().toString()), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object data) {
                // On success the screen closes; failure resets the countdown for a fresh code.
                ToastUtil.showToast("修改成功");
                finish();
            }
            @Override
            protected void onFailed(String msg) {
                if (timer!=null){
                    timer.cancel();
                    timer.onFinish();
                }
            }
        });
    }
    private void withdrawalSave() {
        // Repeats the submit-button conditions with trimmed lengths and returns silently if any
        // fails, so no request goes out with a wrong-length code or a short password.
        if (!Util.isMoblieValid(et_phone.getText().toString())){
            return;
        }
        if (et_code.getText().toString().trim().length()!=4){
            return;
        }
        if (et_pwd.getText().toString().trim().length()<6){
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().withdrawalPwd(et_phone.getText().toString()
                , et_code.getText().toString(), et_pwd.getText().toString()), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("设置成功");
                // RESULT_OK tells the caller the password was set; with isSkip, BindBankActivity
                // is closed as well before this screen finishes.
                setResult(RESULT_OK);
                if (isSkip) {
                    ActivityManager.getActivityManager().finishActivity(BindBankActivity.class);
                }
                finish();
            }

            @Override
            protected void onFailed(String msg) {
                if (timer!=null){
                    timer.cancel();
                    timer.onFinish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the activity is destroyed.
        if (timer!=null){
            timer.cancel();
        }
    }

}
