/*
 * Lets the user link a WeChat account as a withdrawal account, but only after a withdrawal
 * password exists. On start, isSetPwd() fetches the doctor flag bean; onClick checks that bean,
 * then checks whether WeChat is installed, then calls bind(). bind() asks the Umeng share API for
 * the WeChat platform info. Its onComplete passes the returned openid to bindaccount(), which
 * posts it to the server and closes the screen on success. The loading indicator opened in bind()
 * is closed by whichever callback ends the chain: onError, onCancel, or one of bindaccount's
 * callbacks.
 */
package com.obterex.life.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckdocwithdBean;
import com.obterex.baselibrary.bean.DoctorFlagBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 绑定微信账户
 */
public class BindAccountActivity extends BaseActivity {
    /**
     * Only doctortMemberPayaccountCheckdocwithd() writes to this view, and only when the server's
     * limit is above zero.
     */
    @BindView(R.id.tv_applyMoney)
    TextView tv_applyMoney;

    /**
     * Stays null until a doctorFlag() request succeeds; onClick uses this null check to decide
     * whether to request the flag again or act on it.
     */
    private DoctorFlagBean doctorFlagBean;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.bind_account_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.bindaccount1, R.string.empty, 0,null,true);
    }

    @Override
    protected void initData() {
        // Requests the flag as soon as the screen starts, so the bean is usually already loaded by
        // the first tap.
        isSetPwd();
    }

    //绑定微信
    private void bindaccount(String wxid) {
        // Sends the WeChat openid with a fixed second argument. On success it closes the loading
        // indicator left open by bind() and finishes the activity. On failure it only closes the
        // indicator, so the screen stays open and the user can tap again.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().bindWXaccount(wxid,"129"),
                new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                loadingDismiss();
                finish();
            }

            @Override
            protected void onFailed(String msg) {
                loadingDismiss();
            }
        });
    }


    @OnClick({R.id.tv_bind})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_bind) {
            // Until doctorFlag() returns, the flag bean is null, so a tap shows the loading
            // indicator and requests the flag again; the loading is dismissed by that request's callbacks.
            if (doctorFlagBean==null){
                loadingShow();
                isSetPwd();
            }else {
                // The password check runs before the install check, so a user with paypwd "0" is
                // told to set a withdrawal password even when WeChat is installed; only when both
                // checks pass does bind() start.
                if (doctorFlagBean.getPaypwd().equals("0")) ToastUtil.showToast("请先设置提现密码");
                else if(UMShareAPI.get(context).isInstall(this, SHARE_MEDIA.WEIXIN)) bind();
                else ToastUtil.showToast("请安装微信最新版本");
            }
        }
    }

    //获取是否设置提现密码
    private void  isSetPwd(){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorFlag(),
                new RequestCallBack<DoctorFlagBean>() {
                    @Override
                    protected void onSuccess(DoctorFlagBean doctorFlagBean) {
                        loadingDismiss();
                        // Stored only on success; if the request fails the field stays null and
                        // every tap on the bind button requests it again.
                        BindAccountActivity.this.doctorFlagBean = doctorFlagBean;
                    }

                    @Override
                    protected void onFailed(String message) {
                        loadingDismiss();
                    }
                });
    }

    //获取单笔提现限额
    private void doctortMemberPayaccountCheckdocwithd() {
        // Fetches the single-withdrawal limit and writes it into tv_applyMoney as "单笔交易不超过" plus
        // the amount plus "元"; failures are ignored.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctortMemberPayaccountCheckdocwithd(),
                new RequestCallBack<CheckdocwithdBean>(context) {
                    @Override
                    protected void onSuccess(CheckdocwithdBean checkdocwithdBean) {
                        // A limit of zero or below leaves whatever text the layout already gives
                        // tv_applyMoney.
                        if (checkdocwithdBean.getApplyMoney() > 0) {
                            tv_applyMoney.setText("单笔交易不超过" + checkdocwithdBean.getApplyMoney() + "元");
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                    }
                });
    }

    private void bind() {
        // The indicator stays up through the whole authorization: onError and onCancel close it
        // here, while after onComplete it stays open until bindaccount's request returns.
        loadingShow();
        UMShareAPI.get(context).getPlatformInfo(BindAccountActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only the "openid" entry of the returned map is used; it is passed on as is, even
                // if the map holds no such key.
                String wxopenid = data.get("openid");
                bindaccount(wxopenid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Shows the throwable's own message as the toast text.
                ToastUtil.showToast(t.getMessage());
                loadingDismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                loadingDismiss();
            }
        });
    }
}
