/*
 * Entry screen that decides where to send the user. initView registers a foreground/background
 * listener and then calls doExit, which routes to fingerprint unlock, gesture unlock or login.
 * login checks the stored token, validates it with tokenLogin and caches the returned doctor info.
 * It then signs in to the EMClient chat service if needed and opens MainActivity, falling back to
 * LoginActivity on any failure. The listener records when the app goes to the background and
 * reruns doExit if it returns more than five minutes later. guideView and GuideImgAdapter build a
 * paged image guide with one dot indicator per page.
 */
package com.obterex.life.base;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.base.BaseApplication;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.login_register.FingerprintLoginActivity;
import com.obterex.life.login_register.GestureLoginActivity;
import com.obterex.life.login_register.LoginActivity;
import com.obterex.life.utils.AppFrontBackHelper;
import com.obterex.life.utils.ToolUtils;
import com.obterex.life.utils.UtilClass;
import com.hyphenate.chat.EMClient;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity {
    /**
     * Static field set in initView to the application context, which is not tied to this
     * activity's lifetime.
     */
    public static Context appContext;
    @BindView(R.id.RL_launch)
    RelativeLayout RL_launch;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.RL_guide)
    RelativeLayout RL_guide;
    @BindView(R.id.viewpage)
    ViewPager viewPage;
    @BindView(R.id.LL_point)
    LinearLayout LL_point;
    @BindView(R.id.tv_enterapp)
    TextView tv_enterapp;

    private CountDownTimer timer;
    /**
     * Guards the skip button: the skip path runs only while this is false.
     */
    private boolean isTimerFinish = false;
    /**
     * Cleared on the first skip tap so repeated taps start login at most once.
     */
    private boolean isCanJump = true;

    @Override
    protected int setLayout() {
        return R.layout.launch_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        appContext = getApplicationContext();
        // Registered on the application instance rather than this activity, so its callbacks
        // follow the whole app moving to the foreground or background.
        new AppFrontBackHelper().register(BaseApplication.getInstance(), new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                // A stored time of zero means no background entry has been recorded yet, so the
                // timeout check is skipped.
                if (spUtils.getStartBackgroundTime() != 0) {
                    long appBackgroundWaitTime = System.currentTimeMillis() - spUtils.getStartBackgroundTime();
                    Log.d(TAG, "doExit:进入后台时长 " + appBackgroundWaitTime);
                    // 5 * 60 * 1000 = 300000 ms. Example: going to the background at time t and
                    // returning at t + 301000 ms exceeds this limit, so doExit forces unlock or
                    // login again.
                    if (appBackgroundWaitTime > 5 * 60 * 1000) {
                        doExit();
                    }
                }
            }

            @Override
            public void onBack() {
                spUtils.putStartBackgroundTime(System.currentTimeMillis());
            }
        });
        // Runs the routing at once on first display, separately from the listener.
        doExit();
    }

    private String TAG = "LaunchActivity";

    private void doExit() {
        // Fingerprint takes priority: it is used only when its stored flag is set and the device
        // supports it. Otherwise a non-empty gesture password selects gesture unlock. With
        // neither, launchView goes straight to login.
        if (spUtils.getFingerprintKey() && ToolUtils.supportFingerprint(context)) {
            readyGoThenKill(FingerprintLoginActivity.class);
        } else if (!TextUtils.isEmpty(spUtils.getCoreLockPwdKey())) {
            readyGoThenKill(GestureLoginActivity.class);
        } else {
            launchView();
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Swaps the launch panel for the guide panel, with the dots visible and the enter button
     * hidden until the last page. It adds one dot per image and marks the first as selected, so
     * dot i matches page i.
     */
    private void guideView() {
        RL_launch.setVisibility(View.GONE);
        RL_guide.setVisibility(View.VISIBLE);
        LL_point.setVisibility(View.VISIBLE);
        tv_enterapp.setVisibility(View.GONE);
        List<String> listGuide = new ArrayList<>();
        listGuide.add("http://dpic.tiankong.com/15/gs/QJ6161465102.jpg");
        listGuide.add("http://dpic.tiankong.com/kx/jl/QJ9124280273.jpg");
        listGuide.add("http://dpic.tiankong.com/30/sa/QJ8190493192.jpg");
        listGuide.add("http://dpic.tiankong.com/na/1z/QJ7117125711.jpg");
        for (int i = 0; i < listGuide.size(); i++) {
            LL_point.addView(addPointView());
        }
        LL_point.getChildAt(0).setBackgroundResource(R.drawable.circle_333333);
        GuideImgAdapter guideImgAdapter = new GuideImgAdapter(listGuide);
        viewPage.setAdapter(guideImgAdapter);
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the last page (index size - 1, e.g. 3 of 4 pages), the dots are hidden and
                // the enter button is shown. On any other page, the dot at the current index gets
                // the dark background and every other dot gets the white one.
                if (position == listGuide.size() - 1) {
                    tv_enterapp.setVisibility(View.VISIBLE);
                    LL_point.setVisibility(View.GONE);
                } else {
                    tv_enterapp.setVisibility(View.GONE);
                    LL_point.setVisibility(View.VISIBLE);
                    for (int i = 0; i < listGuide.size(); i++) {
                        if (position == i) {
                            LL_point.getChildAt(i).setBackgroundResource(R.drawable.circle_333333);
                        } else {
                            LL_point.getChildAt(i).setBackgroundResource(R.drawable.circle_ffffff);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each dot is a 10dp square with a 5dp margin on every side and starts in the unselected white
     * state.
     */
    private ImageView addPointView() {
        ImageView point = new ImageView(context);
        point.setBackgroundResource(R.drawable.circle_ffffff);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dp2px(10), Util.dp2px(10));
        params.setMargins(Util.dp2px(5), Util.dp2px(5), Util.dp2px(5), Util.dp2px(5));
        point.setLayoutParams(params);

        return point;
    }

    private void launchView() {
        login();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because timer is null unless it was created; cancelling stops further
        // ticks once the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick({R.id.tv_jump, R.id.tv_enterapp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                // Skip acts only before the countdown ends. It cancels the timer so the countdown
                // cannot also move on, then starts login once.
                if (!isTimerFinish) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (isCanJump) {
                        isCanJump = false;
                        login();
                    }
                }
                break;
            case R.id.tv_enterapp:
                // The enter button on the last guide page goes straight to the login screen
                // without a token check.
                readyGoThenKill(LoginActivity.class);
                break;

        }
    }

    private void login() {
        // The loading indicator is shown first and dismissed on every path before navigating away.
        loadingShow();
        // An empty token means there is no session to restore, so the user goes to LoginActivity
        // without a network call.
        if (TextUtils.isEmpty(spUtils.getToken())) {
            loadingDismiss();
            readyGoThenKill(LoginActivity.class);
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {
                @Override
                protected void onSuccess(DoctorInfoBean bean) {
                    //缓存用户信息
                    spUtils.putDoctorInfoBean(bean);
                    //调用环信
                    if (EMClient.getInstance().isLoggedIn()) {
                        // Reached when the chat client already reports a login, so no second chat
                        // sign-in is attempted.
                        loadingDismiss();
                        readyGoThenKill(MainActivity.class);
                    } else {
                        // Signs in to the chat client with the im name and password from the token
                        // response. MainActivity opens only if this succeeds; otherwise the user
                        // returns to LoginActivity.
                        UtilClass doctorLib = new UtilClass();
                        doctorLib.loginHuanxin(bean.getImname(), bean.getImpwd(), new UtilClass.LoginHXCallBack() {
                            @Override
                            public void loginSuccess() {
                                loadingDismiss();
                                readyGoThenKill(MainActivity.class);
                            }

                            @Override
                            public void loginFailed() {
                                loadingDismiss();
                                //登录失败  退出登录重新登录
                                readyGoThenKill(LoginActivity.class);
                            }
                        });
                    }
                }

                @Override
                protected void onFailed(String message) {
                    // A failed token check clears the stored token, so the next launch goes
                    // straight to LoginActivity instead of retrying.
                    spUtils.putToken("");
                    loadingDismiss();
                    readyGoThenKill(LoginActivity.class);
                }
            });
        }
    }

    //引导页adapter
    private class GuideImgAdapter extends PagerAdapter {
        /**
         * One page per entry; its size drives both getCount and the number of dots in guideView.
         */
        private List<String> listGuide;

        private GuideImgAdapter(List<String> listGuide) {
            this.listGuide = listGuide;
        }

        @Override
        public int getCount() {
            return listGuide.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView, loaded through GlideUtil and added to fill the
            // container. The returned view is the key that isViewFromObject compares by identity
            // and that destroyItem removes.
            ImageView img = new ImageView(container.getContext());
            GlideUtil.glideLoad(context, listGuide.get(position), img, 2);
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
