/*
 * Lets a user enter or edit a bank card binding: card number, holder name, ID number and phone.
 * initData reads the "isEdit" and "accountBean" extras to choose the title and prefill the form,
 * and starts a background doctorFlag request whose result is kept in doctorFlagBean. Tapping save
 * runs bindAccount, which validates the form in order and sends bindBankAccount. On success,
 * doctorFlagBean decides whether the user continues to ForgetPasswordActivity or the screen simply
 * closes.
 */
package com.obterex.life.account.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AccountBean;
import com.obterex.baselibrary.bean.DoctorFlagBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.login_register.ForgetPasswordActivity;
import com.obterex.life.utils.CleanableEditText;
import com.obterex.life.utils.ClickHelper;
import com.seldelio.odoctor.R;

public class BindBankActivity extends BaseActivity {
    @BindView(R.id.et_bank)
    CleanableEditText et_bank;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Read once from the intent and false when the extra is absent.
     */
    private Boolean isEdit;
    /**
     * Present only when an existing account was passed in; its unmasked number is what bindAccount
     * sends when the user leaves the card field unchanged.
     */
    private AccountBean accountBean;
    /**
     * Filled asynchronously by isSetPwd; it stays null until that request succeeds.
     */
    private DoctorFlagBean doctorFlagBean;
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.bind_bank_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.empty,R.string.empty,0,null,true);
        et_bank.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
            @Override
            public void onDeleted(CleanableEditText editText) {
            }
        });
    }

    @Override
    protected void initData() {
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        if (isEdit){
            title.setText(R.string.withdraw15);
        }else {
            title.setText(R.string.withdraw14);
        }
        if (getIntent().getSerializableExtra("accountBean")!=null){
            accountBean = (AccountBean) getIntent().getSerializableExtra("accountBean");
            // The card field shows the string from Util.maskCardNumberStr, and bindAccount later
            // compares against that same string to detect an unchanged card.
            et_bank.setText(Util.maskCardNumberStr(accountBean.getAccount()));
            et_name.setText(accountBean.getName());
            et_idcard.setText(accountBean.getIdcard());
            et_phone.setText(accountBean.getPhone());
        }
        // Nothing waits for this request; if it has not finished when a save succeeds,
        // doctorFlagBean is still null.
        isSetPwd();
    }
    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_save:
                // The tap is dropped when ClickHelper reports a fast repeat, so a double tap does
                // not start a second bind request.
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                bindAccount();
                break;
        }
    }

    /***
     * 检查是否设置支付密码
     */
    private void isSetPwd(){
        // The result is only stored; on failure nothing happens and doctorFlagBean keeps its
        // previous value.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorFlag(), new RequestCallBack<DoctorFlagBean>() {
            @Override
            protected void onSuccess(DoctorFlagBean result) {
                doctorFlagBean = result;
            }

            @Override
            protected void onFailed(String error) {

            }
        });
    }
    /***
     * 绑定银行卡
     */
    private void bindAccount(){
        String account;
        // Checks run in field order and stop at the first failure with a single toast; no request
        // is sent until all of them pass.
        if (TextUtils.isEmpty(et_bank.getText().toString())) {
            ToastUtil.showToast("请输入医生本人银行卡号");
            return;
        }
        //输入仍为原卡号的掩码形式时使用原卡号，否则直接使用输入的
        if (accountBean!=null&&et_bank.getText().toString().equals(Util.maskCardNumberStr(accountBean.getAccount()))){
            account = accountBean.getAccount();
        }else {
            account = et_bank.getText().toString();
        }
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtil.showToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString())) {
            ToastUtil.showToast("请输入持卡人身份证号");
            return;
        }
        // Util.IDCardValidate returns an empty string for an accepted ID, so any other text counts
        // as a rejection.
        if (!Util.IDCardValidate(et_idcard.getText().toString()).equals("")) {
            ToastUtil.showToast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtil.showToast("请输入银行预留手机号");
            return;
        }
        if (!Util.isMoblieValid(et_phone.getText().toString())) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().bindBankAccount(
                account,
                et_idcard.getText().toString(),
                et_name.getText().toString(),
                et_phone.getText().toString(),"10362"), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                // A paypwd of "0" sends the user on to ForgetPasswordActivity with type 2 and
                // isSkip true, under request code 122. If the flag request failed or has not
                // returned, doctorFlagBean is null and the screen just finishes.
                if (doctorFlagBean != null && "0".equals(doctorFlagBean.getPaypwd())){
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",2);
                    bundle.putBoolean("isSkip",true);
                    readyGoForResult(ForgetPasswordActivity.class,122,bundle);
                }else {
                    finish();
                }
            }

            @Override
            protected void onFailed(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
