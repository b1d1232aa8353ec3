/*
 * Launch screen that sends the user on from a saved token. initView calls launchView, which shows
 * the launch layout, hides the skip button and guide pages, and immediately calls login. login
 * goes straight to the login screen when no token is stored. Otherwise it runs a token login
 * request, saves the returned doctor info, then logs into IM with that info's credentials. The
 * outcome opens either MainActivity or LoginActivity and closes this screen. The guide pager with
 * indicator dots and the enter button is a second screen state, set up by guideView.
 */
package com.obterex.life.base;

import android.content.Context;
import android.text.TextUtils;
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
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.login_register.LoginActivity;
import com.obterex.life.utils.UtilClass;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 启动页
 */
public class NewLaunchActivity extends BaseActivity {
    /**
     * Static so other code can reach an application-wide Context. It is assigned in launchView, so
     * it stays null until this activity's view has been set up.
     */
    public static Context appContext;//全局Context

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

    private boolean isTimerFinish = false;//定时器是否走完
    /**
     * Cleared on the first skip tap, so later taps cannot start a second login request.
     */
    private boolean isCanJump = true;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        launchView();

    }

    /**
     * Switches from the launch layout to the guide pager. One indicator dot is added per guide
     * image, and the first dot is marked selected before the adapter is attached, so page 0 starts
     * with a matching indicator.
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


        for (int i = 0; i < listGuide.size(); i++) {//添加viewpage下边的指示点
            final ImageView imageView = addPointView();
            LL_point.addView(imageView);
        }
        // Needs at least one image. With the four images above, dot 0 gets the selected drawable
        // and dots 1 to 3 keep the unselected one.
        LL_point.getChildAt(0).setBackgroundResource(R.drawable.circle_333333);

        viewPage.setAdapter(new GuideImgAdapter(listGuide));
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the last page (index 3 of four) the enter button replaces the dots. On any
                // other page, the dot at position gets the selected drawable and every other dot
                // gets the unselected one.
                if (position == listGuide.size() - 1) {
                    tv_enterapp.setVisibility(View.VISIBLE);
                    LL_point.setVisibility(View.GONE);
                } else {
                    tv_enterapp.setVisibility(View.GONE);
                    LL_point.setVisibility(View.VISIBLE);
                    for (int i = 0; i < listGuide.size(); i++) {
                        if (position == i) {
                            //选中状态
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
     * 设置viewpage切换的小圆点
     */
    private ImageView addPointView() {
        // Each dot is a 10dp square with 5dp margins on every side and starts with the unselected
        // drawable.
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.circle_ffffff);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dp2px(10), Util.dp2px(10));
        layoutParams.setMargins(Util.dp2px(5), Util.dp2px(5), Util.dp2px(5), Util.dp2px(5));
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Creates one full-size ImageView per URL when the pager asks for a page and removes it when
     * the page is dropped. The page key is the view itself, which is why isViewFromObject compares
     * by identity.
     */
    private class GuideImgAdapter extends PagerAdapter {
        private List<String> listGuide;

        private GuideImgAdapter(List<String> listGuide) {
            this.listGuide = listGuide;
        }

        @Override
        public int getCount() {
            return listGuide.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            GlideUtil.glideLoad(context, listGuide.get(position), view, 2);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

    }

    //启动页view
    private void launchView() {
        // appContext is assigned first, so it is already set before login starts any request or
        // callback.
        appContext = getApplicationContext();
        // The skip button is hidden, so on this path login is reached through the direct call
        // below.
        tv_jump.setVisibility(View.GONE);
        RL_launch.setVisibility(View.VISIBLE);
        RL_guide.setVisibility(View.GONE);

        login();

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.launch_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.tv_jump, R.id.tv_enterapp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump://跳过启动页，直接登录
                // isCanJump is cleared before login is called, so a quick second tap finds it
                // false and does nothing.
                if (!isTimerFinish && isCanJump) {
                    isCanJump = false;
                    login();
                }
                break;
            case R.id.tv_enterapp:
                // The enter button opens the login screen directly and does not check for a token.
                readyGoThenKill(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 登录信息
     */
    private void login() {
        // Every path dismisses the loading indicator before it leaves. An empty token goes
        // straight to the login screen; otherwise the token login request decides where to go.
        loadingShow();
        if (TextUtils.isEmpty(spUtils.getToken())) {//无token
            loadingDismiss();
            readyGoThenKill(LoginActivity.class);
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().tokenLogin(), new RequestCallBack<DoctorInfoBean>() {
            @Override
            protected void onSuccess(DoctorInfoBean bean) {

                // The doctor info is saved before the IM login starts, so it is already stored
                // when either target screen opens.
                spUtils.putDoctorInfoBean(bean);

                //再调用环信的登录
                new UtilClass().loginHuanxin(bean.getImname(), bean.getImpwd(), new UtilClass.LoginHXCallBack() {
                    @Override
                    public void loginSuccess() {
                        loadingDismiss();
                        readyGoThenKill(MainActivity.class);
                    }

                    @Override
                    public void loginFailed() {
                        loadingDismiss();
                        readyGoThenKill(LoginActivity.class);
                    }
                });
            }

            @Override
            protected void onFailed(String msg) {
                // The token is reset to empty, so the next launch takes the no-token branch and
                // skips the token request.
                spUtils.putToken("");
                loadingDismiss();
                readyGoThenKill(LoginActivity.class);
            }
        });
    }

}
