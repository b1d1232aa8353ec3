/*
 * Lets the user set a gesture unlock pattern. When the launching intent has isModifyGesture set to
 * true, the user must first redraw the old pattern against the stored key before setting a new
 * one. initView configures both gesture views with a dot count of 3, picks the starting mode and
 * title, then calls initEvents to attach the listeners. The first drawing is echoed onto the
 * display view and the second must match it. A match stores the answer's toString through spUtils
 * and finishes with RESULT_OK; a mismatch shakes the views, vibrates and clears the board after a
 * short delay.
 */
package com.obterex.life.login_set;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.life.login_set.gesture.GestureLockDisplayView;
import com.obterex.life.login_set.gesture.GestureLockLayout;
import com.obterex.life.popupwindow.LoginSelectTypePopup;
import com.obterex.life.utils.ToolUtils;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SetGestureLockActivity extends BaseActivity implements LoginSelectTypePopup.SelectCallBack {

    @BindView(R.id.display_view)
    GestureLockDisplayView mLockDisplayView;
    @BindView(R.id.setting_hint)
    TextView mSettingHintText;
    @BindView(R.id.gesture_view)
    GestureLockLayout mGestureLockLayout;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.hintTV)
    TextView hintTV;
    private Animation animation;

    /**
     * Read once from the intent in initView, where it picks the starting mode and title and
     * decides whether the old pattern must be checked first.
     */
    private boolean isModifyGesture;//true:修改，false:设置
    private LoginSelectTypePopup selectTypePopup;

    @Override
    protected int setLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        isModifyGesture = getIntent().getBooleanExtra("isModifyGesture", false);
        mLockDisplayView.setDotCount(3);
        mLockDisplayView.setDotSelectedColor(Color.parseColor("#23CA81"));
        mLockDisplayView.setDotUnSelectedColor(Color.parseColor("#999999"));
        mGestureLockLayout.setDotCount(3);
        // Matches the hint shown in onConnectCountUnmatched, which asks for at least four points.
        mGestureLockLayout.setMinCount(4);
        if (isModifyGesture) {
            mGestureLockLayout.setMode(2);
            // The stored key is in the form written in onSetPasswordFinished, a List toString such
            // as "[0, 4, 8, 5]".
            mGestureLockLayout.setCoreLockPwdKey(spUtils.getCoreLockPwdKey());
            mSettingHintText.setText("请绘制旧解锁图案");
            initTopbar(R.string.mycenter27, R.string.empty, 0, null, true);
            selectTypePopup = new LoginSelectTypePopup(context, this);
        } else {
            mGestureLockLayout.setMode(0);
            initTopbar(R.string.mycenter26, R.string.empty, 0, null, true);
        }
        // One shake animation is reused for both hintTV and the gesture layout on every mismatch.
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        initEvents();
    }

    private void initEvents() {

        mGestureLockLayout.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {
            @Override
            public void onConnectCountUnmatched(int connectCount, int recordedPointCount) {
                mSettingHintText.setText("至少连接四个点，请重新输入");
                resetGesture();
            }

            @Override
            public void onFirstPasswordFinished(List<Integer> answer) {
                Log.e("TAG", "第一次密码");
                mSettingHintText.setText("请再次绘制图案");
                mLockDisplayView.setAnswer(answer);
                resetGesture();
            }

            @Override
            public void onSetPasswordFinished(boolean isMatched, List<Integer> answer) {
                Log.e("TAG", "第二次密码");
                if (isMatched) {
                    // Stored as the list's toString, so the answer [0, 1, 2, 5] becomes "[0, 1, 2,
                    // 5]", the same form later passed to setCoreLockPwdKey when modifying.
                    spUtils.putCoreLockPwdKey(answer.toString());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // hintTV stays visible after a mismatch until a successful old-pattern check
                    // hides it again.
                    hintTV.setVisibility(View.VISIBLE);
                    ToolUtils.setVibrate(context);
                    hintTV.startAnimation(animation);
                    mGestureLockLayout.startAnimation(animation);
                    resetGesture();
                }
            }
        });

        mGestureLockLayout.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {
            @Override
            public void onGestureSelected(int id) {

            }

            @Override
            public void onGestureFinished(boolean isMatched) {
                if (isMatched) {
                    // After the old pattern matches, the reset listener is cleared and the display
                    // gets an empty answer. The layout is reset and switched to mode 0, the mode
                    // used by the plain set path. initEvents then runs again so both listeners are
                    // registered afresh for drawing the new pattern.
                    mGestureLockLayout.setOnLockResetListener(null);
                    mSettingHintText.setText("请绘制新解锁图案");
                    mLockDisplayView.setAnswer(new ArrayList<Integer>(0));
                    mGestureLockLayout.resetGesture();
                    mGestureLockLayout.setMode(0);
                    hintTV.setVisibility(View.INVISIBLE);
                    initEvents();
                } else {
                    resetGesture();
                }
            }

            @Override
            public void onGestureTryTimesBoundary() {

            }
        });

    }

    /**
     * 延迟后手势归位
     */
    private void resetGesture() {
        // The 300 ms delay leaves the finished drawing on screen briefly before it is cleared. The
        // Handler is created on the thread running the callback and posts back to that thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGestureLockLayout.resetGesture();
            }
        }, 300);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onSelectItem(int position) {

    }

    @OnClick(R.id.tv_forgetPassword)
    public void onViewClicked() {
    }
}
