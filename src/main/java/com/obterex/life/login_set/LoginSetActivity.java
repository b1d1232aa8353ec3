/*
 * Shows two switches whose checked state is read back from spUtils instead of being kept by the
 * views: the gesture password, on when getCoreLockPwdKey is non-empty, and fingerprint login.
 * setView refreshes both on every resume, so changes made in SetGestureLockActivity show on
 * return. It also runs after every click, so a toggle that did not change the stored setting
 * springs back.
 */
package com.obterex.life.login_set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.utils.ToolUtils;
import com.seldelio.odoctor.R;

/**
 * 登录设置：开关手势密码（SetGestureLockActivity设置、修改）和指纹登录。
 */
public class LoginSetActivity extends BaseActivity {

    @BindView(R.id.cb_gesture)
    CheckBox cb_gesture;
    @BindView(R.id.tv_modifyGesture)
    TextView tv_modifyGesture;
    @BindView(R.id.cb_fingerprint)
    CheckBox cb_fingerprint;

    @Override
    protected int setLayout() {
        return R.layout.login_set_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.signin_login_set, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setView();
    }

    /**
     * 开关的状态跟随保存的设置
     */
    private void setView() {
        // A missing or empty gesture key counts as no gesture password, and the modify link is
        // then hidden.
        boolean hasGesture = !TextUtils.isEmpty(spUtils.getCoreLockPwdKey());
        cb_gesture.setChecked(hasGesture);
        tv_modifyGesture.setVisibility(hasGesture ? View.VISIBLE : View.GONE);
        cb_fingerprint.setChecked(spUtils.getFingerprintKey());
    }

    @OnClick({R.id.cb_gesture, R.id.tv_modifyGesture, R.id.cb_fingerprint})
    public void onClick(View view) {
        switch (view.getId()) {
            // The CheckBox has already flipped itself by the time onClick runs. setView below sets
            // it back to the saved state, so turning it on shows it checked only after a password
            // is saved and onResume runs again.
            case R.id.cb_gesture:
                if (TextUtils.isEmpty(spUtils.getCoreLockPwdKey())) {
                    // 设置手势密码，设置完成后才打开
                    readyGoForResult(SetGestureLockActivity.class, 101);
                } else {
                    // Turning the gesture off goes through spUtils.clearGesTrack. setView then
                    // shows whatever getCoreLockPwdKey returns afterwards.
                    spUtils.clearGesTrack();
                }
                setView();
                break;
            case R.id.tv_modifyGesture:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isModifyGesture", true);
                // The isModifyGesture flag opens SetGestureLockActivity to change the existing
                // gesture. Request code 102 picks the matching toast in onActivityResult.
                readyGoForResult(SetGestureLockActivity.class, 102, bundle);
                break;
            case R.id.cb_fingerprint:
                if (spUtils.getFingerprintKey()) {
                    spUtils.setFingerprintKey(false);
                } else if (ToolUtils.supportFingerprint(context)) {
                    spUtils.setFingerprintKey(true);
                } else {
                    ToastUtil.showToast("设备不支持指纹或未录入指纹");
                }
                setView();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results show nothing. 101 and 102 are the request codes used in onClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                ToastUtil.showToast("手势密码设置成功");
            } else if (requestCode == 102) {
                ToastUtil.showToast("手势密码修改成功");
            }
        }
    }
}
