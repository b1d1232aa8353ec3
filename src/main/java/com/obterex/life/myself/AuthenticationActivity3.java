/*
 * Final certification screen: on creation it closes the two earlier form steps through
 * ActivityManager, and tapping tv_complete finishes this screen.
 */
package com.obterex.life.myself;

import android.view.View;

import butterknife.OnClick;

import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.seldelio.odoctor.R;

/**
 * 实名认证
 * 第3页：认证信息已提交，等待审核
 */
public class AuthenticationActivity3 extends BaseActivity {

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.authention_activity3;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.text23, R.string.empty, 0, null, true);
        // The certification is submitted and its draft cleared, so the two form steps close: back
        // and "完成" both return to the screen the certification was started from.
        ActivityManager.getActivityManager().finishActivity(AuthenticationActivity2.class);
        // Both steps are closed inside initView, before the user can interact with this screen.
        ActivityManager.getActivityManager().finishActivity(AuthenticationActivity1.class);
    }

    @Override
    protected void initData() {

    }

    /**
     * Only tv_complete is routed here; the switch has no default, so any other id would do
     * nothing.
     */
    @OnClick({R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                finish();
                break;
        }
    }
}
