/*
 * Confirms a scanned login. The scanned value arrives as the intent's result extra, and tapping
 * confirm sends it to the appscanRecivelogin endpoint, while cancel just closes the screen. On
 * success a toast is shown and the activity finishes. On failure nothing happens here and the
 * screen stays open.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

public class ScanLoginActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    private String scanId;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.scan_login_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv19, 0, 0, null, false);
    }

    @Override
    protected void initData() {
        // Read once at startup. A missing extra leaves scanId null, and that null is what
        // scanLogin passes on.
        scanId = getIntent().getStringExtra("result");
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_sure:
                scanLogin();
                break;
        }
    }

    private void scanLogin() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().appscanRecivelogin(scanId), new RequestCallBack<Object>(context) {

            @Override
            protected void onSuccess(Object result) {
                ToastUtil.showToast("登录成功");
                finish();
            }

            // Left empty, so a failure keeps the screen open for another try or a cancel.
            @Override
            protected void onFailed(String message) {

            }
        });
    }
}
