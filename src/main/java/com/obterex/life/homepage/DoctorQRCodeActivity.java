/*
 * Shows three QR code card styles in a ViewPager, loads the doctor's QR data once, and lets the
 * user save the visible card as an image or share it to a social platform. Each page reports its
 * card view and measured height through a GetHeight callback. The activity stores these in view1
 * to view3 and height1 to height3, and resizes the pager to the chosen page's height when a style
 * tab is picked. Saving and sharing both ask for a permission and then draw the current page's
 * stored view into a bitmap.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.QRCodeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.PicUtil;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片 推广码
 */
public class DoctorQRCodeActivity extends BaseActivity implements DoctorQRCodeFragment1.GetHeight1, DoctorQRCodeFragment2.GetHeight2, DoctorQRCodeFragment3.GetHeight3 {
    @BindView(R.id.tv_style1)
    TextView tv_style1;
    @BindView(R.id.tv_style2)
    TextView tv_style2;
    @BindView(R.id.tv_style3)
    TextView tv_style3;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    String[] mPermissionList = new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"};

    private List<BaseFragment> mFragments;
    private DoctorQRCodeFragment1 doctorQRCodeFragment1;
    private DoctorQRCodeFragment2 doctorQRCodeFragment2;
    private DoctorQRCodeFragment3 doctorQRCodeFragment3;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Cast from the pager's own layout params, so the pager must sit directly inside a
     * LinearLayout. The same object is edited and reapplied on every resize.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Set only by the GetHeight callbacks and zero until the matching page reports.
     */
    private int height1;
    private int height2;
    private int height3;
    /**
     * The card layouts drawn when saving or sharing, one for each page index.
     */
    private LinearLayout view1;
    private LinearLayout view2;
    private LinearLayout view3;

    @Override
    protected void initView() {
        // The topbar action saves the current card: storage permission is requested first, and
        // createShareImage runs only from the success callback.
        initTopbar(R.string.qrCode7, R.string.qrCode8, R.color.color_fe0000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建图片
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title8),getResources().getString(R.string.qx_content8), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        createShareImage();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
            }
        }, true);
        // List order sets the tab indices: 0, 1 and 2 map to fragments 1, 2 and 3, and the style
        // tabs and share code depend on it.
        // After recreation the fragment manager has already restored the pages under the
        // FragmentPagerAdapter tags, so reuse those instead of building unattached copies.
        DoctorQRCodeFragment1 restored1 = (DoctorQRCodeFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPage.getId() + ":0");
        DoctorQRCodeFragment2 restored2 = (DoctorQRCodeFragment2) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPage.getId() + ":1");
        DoctorQRCodeFragment3 restored3 = (DoctorQRCodeFragment3) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPage.getId() + ":2");
        doctorQRCodeFragment1 = restored1 != null ? restored1 : DoctorQRCodeFragment1.newInstance("");
        doctorQRCodeFragment2 = restored2 != null ? restored2 : DoctorQRCodeFragment2.newInstance("");
        doctorQRCodeFragment3 = restored3 != null ? restored3 : DoctorQRCodeFragment3.newInstance("");
        mFragments = new ArrayList<>();
        mFragments.add(doctorQRCodeFragment1);
        mFragments.add(doctorQRCodeFragment2);
        mFragments.add(doctorQRCodeFragment3);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(viewPagerAdapter);
        viewPage.setOffscreenPageLimit(mFragments.size());
        // Must be set before any GetHeight callback arrives, since getHeight1 writes into it.
        params = (LinearLayout.LayoutParams) viewPage.getLayoutParams();
    }
    @Override
    protected void initData() {
        // One response fills all three pages; on failure the pages are left as they are.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDoctorQRCode(), new RequestCallBack<QRCodeBean>(context) {
            @Override
            protected void onSuccess(QRCodeBean bean) {
                doctorQRCodeFragment1.setView(bean);
                doctorQRCodeFragment2.setView(bean);
                doctorQRCodeFragment3.setView(bean);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    @OnClick({R.id.tv_style1, R.id.tv_style2,R.id.tv_style3,R.id.tv_hp,R.id.tv_weixin, R.id.tv_circle_friends, R.id.tv_QQ, R.id.tv_QQzone, R.id.tv_weibo, 2131298231})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_style1:
                // Skipped when this tab's page is already current. Otherwise the tab is
                // highlighted, the other two are greyed, and the pager height switches to the
                // value that page reported, e.g. height2 when moving to page 1.
                if (viewPage.getCurrentItem() != 0) {
                    tv_style1.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    tv_style2.setTextColor(Color.parseColor("#B3B3B3"));
                    tv_style3.setTextColor(Color.parseColor("#B3B3B3"));
                    viewPage.setCurrentItem(0);
                    params.height = height1;
                    viewPage.setLayoutParams(params);
                }
                break;
            case R.id.tv_style2:
                if (viewPage.getCurrentItem() != 1) {
                    tv_style1.setTextColor(Color.parseColor("#B3B3B3"));
                    tv_style2.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    tv_style3.setTextColor(Color.parseColor("#B3B3B3"));
                    viewPage.setCurrentItem(1);
                    params.height = height2;
                    viewPage.setLayoutParams(params);
                }
                break;
            case R.id.tv_style3:
                if (viewPage.getCurrentItem() != 2) {
                    tv_style1.setTextColor(Color.parseColor("#B3B3B3"));
                    tv_style2.setTextColor(Color.parseColor("#B3B3B3"));
                    tv_style3.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    viewPage.setCurrentItem(2);
                    params.height = height3;
                    viewPage.setLayoutParams(params);
                }
                break;
            //横版分享
            case R.id.tv_hp:
                readyGo(HorizontalQrActivity.class);
                break;

            // The five share buttons fall through to one branch, and the platform is picked later
            // from v.getId() inside the permission callback.
            case R.id.tv_QQ:

            case R.id.tv_QQzone:

            case R.id.tv_circle_friends:
            case R.id.tv_weixin:

            case R.id.tv_weibo:
                // ll_img takes the current page's view and is null if that page has not reported
                // it yet. The callback below reads the field when it runs.
                if (viewPage.getCurrentItem() == 0) {
                    ll_img = view1;
                } else if (viewPage.getCurrentItem() == 1) {
                    ll_img = view2;
                }else if (viewPage.getCurrentItem() == 2) {
                    ll_img = view3;
                }
                if (ll_img == null) {
                    return;
                }
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title9), getResources().getString(R.string.qx_content9), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        // The share bitmap is RGB_565, two bytes per pixel with no alpha. A 600 by
                        // 900 card takes about 1.08 MB, half the size of the ARGB_8888 copy made
                        // when saving.
                        Bitmap bmp = Bitmap.createBitmap(ll_img.getWidth(), ll_img.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bmp);
                        ll_img.setWillNotCacheDrawing(false);
                        ll_img.buildDrawingCache();
                        ll_img.draw(canvas);
                        UMImage image = new UMImage(DoctorQRCodeActivity.this, bmp);
                        if (v.getId() == R.id.tv_weixin) {
                            new ShareAction(DoctorQRCodeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
                        } else if (v.getId() == R.id.tv_circle_friends) {
                            new ShareAction(DoctorQRCodeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();
                        } else if (v.getId() == R.id.tv_QQ) {
                            new ShareAction(DoctorQRCodeActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(shareListener).share();
                        } else if (v.getId() == R.id.tv_QQzone) {
                            new ShareAction(DoctorQRCodeActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(image).setCallback(shareListener).share();
                        } else if (v.getId() == R.id.tv_weibo) {
                            new ShareAction(DoctorQRCodeActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(image).setCallback(shareListener).share();
                        }
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
                break;
        }
    }

    /**
     * getItem hands out the prebuilt fragments by index. FragmentPagerAdapter calls it only when
     * no fragment is already tagged for that position, which is why initView reuses restored
     * pages.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }


    /**
     * Shared by every ShareAction started from onClick.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platfrom) {


        }

        @Override
        public void onError(SHARE_MEDIA platfrom, Throwable t) {
            if (t != null) {
                LogUtils.d("throw", "throw:" + t.getMessage());
            }
            // For WeChat, the install check decides: if the app is installed no message is shown,
            // otherwise the user is asked to install it. Every other platform gets a generic
            // failure toast.
            if (platfrom.equals(SHARE_MEDIA.WEIXIN)) {
                if (UMShareAPI.get(context).isInstall(DoctorQRCodeActivity.this, SHARE_MEDIA.WEIXIN)) {

                } else {
                    ToastUtil.showToast("请先安装微信！");
                }
            } else {
                ToastUtil.showToast("分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platfrom) {
            ToastUtil.showToast("分享取消");
        }
    };

    /**
     * Page 0 is shown first, so its height is applied to the pager as soon as it arrives. Pages 1
     * and 2 only store theirs until their tab is chosen. With h of 500 and a converted 20dp margin
     * of 60, height1 becomes 560.
     */
    @Override
    public void getHeight1(LinearLayout linearLayout, int h) {
        view1 = linearLayout;
        height1 = h + Util.dp2px(20.0F);
        params.height = height1;
        viewPage.setLayoutParams(params);
    }

    @Override
    public void getHeight2(LinearLayout linearLayout, int h) {
        view2 = linearLayout;
        height2 = h + Util.dp2px(20.0F);
    }
    @Override
    public void getHeight3(LinearLayout linearLayout, int h) {
        view3 = linearLayout;
        // The third page adds a 26dp margin instead of 20dp.
        height3 = h + Util.dp2px(26.0F);
    }

    /**
     * Shared by the share branch in onClick and by createShareImage, and holds the last view
     * chosen by either.
     */
    LinearLayout ll_img = null;

    /**
     * Draws the current page's card into an ARGB_8888 bitmap the size of the view and writes it
     * out through PicUtil. The bitmap is recycled only after the save call returns, then the
     * drawing cache is dropped, and the loading indicator covers the whole sequence.
     */
    private void createShareImage() {
        if (viewPage.getCurrentItem() == 0) {
            ll_img = view1;
        } else if (viewPage.getCurrentItem() == 1) {
            ll_img = view2;
        }else if (viewPage.getCurrentItem() == 2) {
            ll_img = view3;
        }
        // Null here means the current page has not reported its view yet, so nothing is drawn or
        // saved.
        if (ll_img == null) {
            return;
        }
        loadingShow();
        Bitmap bmp = Bitmap.createBitmap(ll_img.getWidth(), ll_img.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        ll_img.setWillNotCacheDrawing(false);
        ll_img.buildDrawingCache();
        ll_img.draw(canvas);
        PicUtil.saveBitmap2file(bmp, context);
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        ll_img.destroyDrawingCache();
        loadingDismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results from the platform apps to the share SDK, which uses them to
        // complete a share and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.doctor_qrcode_activity;
    }
}
