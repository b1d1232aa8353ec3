/*
 * Signs the user in to a CA signing service through the BhcaSoftSdkUtils singleton, using an
 * account, a password and a PIN. initView starts the SDK and registers this activity as its
 * callback. It then fills the three fields from the "CALOGINUSERDATA" preference entry if one
 * exists and hooks the fields so the login button is enabled only when all three are filled. A tap
 * on login checks the fields again and passes the trimmed values to the SDK. The outcome arrives
 * in getSignLoginData, which either reports the failure in a popup or stores the result, saves or
 * clears the remembered credentials according to the checkbox, and closes the screen.
 */
package com.obterex.life.new_prescribe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.utils.BhcaSoftSdkUtils;
import com.seldelio.odoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ca登录
 */
public class CASiginLoginActivity extends BaseActivity implements BhcaSoftSdkUtils.BhcaSoftSdkUtilsCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pin)
    EditText et_pin;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.cb_select)
    CheckBox cb_select;

    /**
     * Built in initView and anchored to root_view; only getSignLoginData uses it, to show a login
     * failure.
     */
    private HintPopup hintPopup;
    private BhcaSoftSdkUtils bhcaSoftSdkUtils;
    /**
     * Mirrors the checkbox. It is read only when the login result arrives, so the box's state at
     * that moment decides whether credentials are remembered.
     */
    private boolean isChecked=false;

    @Override
    protected int setLayout() {
        return R.layout.ca_sign_login_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.prescribe66,R.string.empty,0,null,false);
        bhcaSoftSdkUtils=BhcaSoftSdkUtils.getInstance();
        bhcaSoftSdkUtils.initSdk();
        // Registering this activity is what routes the SDK's login result into getSignLoginData
        // below.
        bhcaSoftSdkUtils.setBhcaSoftSdkUtilsCallBack(this);
        // The entry is written only after a successful login with the box ticked. If any of the
        // three keys is absent, getString throws and the exception is rethrown as a
        // RuntimeException.
        if(spUtils.getJsonObject("CALOGINUSERDATA")!=null){
            JSONObject jsonObject=spUtils.getJsonObject("CALOGINUSERDATA");
            try {
                et_account.setText(jsonObject.getString("uerName"));
                et_pwd.setText(jsonObject.getString("password"));
                et_pin.setText(jsonObject.getString("pin"));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Saved credentials exist only if the box was ticked on an earlier success, so the box
            // starts ticked to keep them on the next login.
            isChecked=true;
        }
        cb_select.setChecked(isChecked);
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The lambda parameter shadows the field, so the outer field is assigned through
                // the qualified this.
                CASiginLoginActivity.this.isChecked=isChecked;
            }
        });
        hintPopup=new HintPopup(context,root_view);

        // The three watchers share one purpose: re-evaluate the login button after every edit of
        // any field.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginTextBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginTextBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginTextBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the button only when none of the three fields is empty. For example, account "a",
     * password "b" and PIN "" leave it disabled with the light background. The check uses
     * untrimmed text, so a field holding only spaces counts as filled even though login sends it
     * trimmed.
     */
    private void loginTextBackground(){
        if(TextUtils.isEmpty(et_account.getText().toString())||TextUtils.isEmpty(et_pwd.getText().toString())||
                TextUtils.isEmpty(et_pin.getText().toString())){
            tv_login.setBackgroundResource(R.drawable.frame_b3ebd1_4);
            tv_login.setEnabled(false);
        }else{
            tv_login.setBackgroundResource(R.drawable.frame_41ce8c_4);
            tv_login.setEnabled(true);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_login})
    public void onClick(View v){
        // The checks run in the order account, password, PIN, and only the first empty field gets
        // a toast. The SDK is called only when all three are non-empty.
        switch (v.getId()){
            case R.id.tv_login:
                if(TextUtils.isEmpty(et_account.getText().toString())){
                    ToastUtil.showToast("账户名不能为空");
                }else if(TextUtils.isEmpty(et_pwd.getText().toString())){
                    ToastUtil.showToast("密码不能为空");
                }else if(TextUtils.isEmpty(et_pin.getText().toString())){
                    ToastUtil.showToast("PIN码不能为空");
                }else{
                    // Values are trimmed here, and getSignLoginData trims them the same way again
                    // before saving, so the stored credentials match what was sent.
                    bhcaSoftSdkUtils.login(et_account.getText().toString().trim(),et_pwd.getText().toString().trim(),
                            et_pin.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Part of the callback interface; this screen does nothing with signatures.
     */
    @Override
    public void getSignatureAndSignCert(JSONObject arg) {
        //获取签章签名

    }

    @Override
    public void getSignLoginData(JSONObject arg) {
        //登录结果
        if(arg.has("errorCode")){
            // A result carrying "errorCode" counts as failure. Any stored login result is cleared,
            // and the popup shows the result's "message" value; a missing "message" throws and is
            // rethrown as a RuntimeException.
            spUtils.putJsonObject("CALOGINDATA",null);
            try {
                hintPopup.setcontent("温馨提示",	"登录失败！"+arg.get("message")+"，请重试或联系客服进行处理。","我知道了");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            hintPopup.showPopupWindow();
        }else{
            // On success the fields are read again at this moment, not at click time, so edits
            // made while waiting are what gets saved.
            JSONObject jsonObject=new JSONObject();
            try {
                if(isChecked){
                    jsonObject.put("uerName",et_account.getText().toString().trim());
                    jsonObject.put("password",et_pwd.getText().toString().trim());
                    jsonObject.put("pin",et_pin.getText().toString().trim());
                    spUtils.putJsonObject("CALOGINUSERDATA",jsonObject);
                }else{
                    // With the box unticked, any previously remembered credentials are removed,
                    // not just left unchanged.
                    spUtils.putJsonObject("CALOGINUSERDATA",null);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // The whole SDK result is kept under "CALOGINDATA" before the screen closes; the
            // failure branch sets this key to null instead.
            spUtils.putJsonObject("CALOGINDATA",arg);
            finish();
        }
    }

    /**
     * Part of the callback interface; certificate expiry is not handled on this screen.
     */
    @Override
    public void getExpireTime(String arg) {
        //获取证书过期时间
    }
}
