/*
 * Shows a landscape, full-screen screen with two QR-card page styles in a ViewPager. The user can
 * switch styles, pick a background color for the second style, save the visible card as an image,
 * or share it. initView builds the fragments (reusing restored ones), the pager and the color
 * grid, then initData fetches one QRCodeBean and pushes it into both fragments. The fragments hand
 * their card layouts back through getHeight4 and GetHeight5, which store them in view1 and view2.
 * createShareImage and the share click path then draw whichever of these matches the current page
 * into a bitmap.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.PatternBean;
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
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The two implemented callbacks are how the page fragments hand over their card layouts; the
 * layouts land in view1 and view2, and the height arguments are not kept.
 */
public class HorizontalQrActivity extends BaseActivity implements DoctorQRCodeFragment4.GetHeight4, DoctorQRCodeFragment5.GetHeight5 {


    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_style1)
    TextView tv_style1;
    @BindView(R.id.tv_style2)
    TextView tv_style2;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.ll_select_color)
    LinearLayout ll_select_color;
    @BindView(R.id.ll_lx)
    LinearLayout ll_lx;

    String[] mPermissionList = new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"};
    /**
     * These references are the same objects placed in mFragments, so initData and the color picker
     * act on the pages the pager actually shows.
     */
    private DoctorQRCodeFragment4 doctorQRCodeFragment1;
    private DoctorQRCodeFragment5 doctorQRCodeFragment2;
    private List<BaseFragment> mFragments;
    private RelativeLayout.LayoutParams params;
    private PatternAdapter patternAdapter;
    private int height1;
    private int height2;
    /**
     * view1 and view2 hold the card layouts of page 0 and page 1; each stays null until its
     * fragment calls back, and both capture paths return early while the current page's layout is
     * still null.
     */
    private LinearLayout view1;
    private LinearLayout view2;

    /**
     * Shared by onClick and createShareImage: each path first points it at the current page's
     * layout, and the share path reads it again later inside the permission callback.
     */
    LinearLayout ll_img = null;
    /**
     * Backs PatternAdapter; initView adds seven entries with only the first selected, and the
     * swatch click handler keeps exactly one selected.
     */
    private List<PatternBean> patternBeans = new ArrayList<>();

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Sensor landscape lets the screen turn between both landscape directions but never to
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        //隐藏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The listener given to the top bar does not save directly: it asks for the
        // manage-external-storage permission and calls createShareImage only from the Success
        // callback.
        initTopbar(R.string.qrCode7, R.string.qrCode8, R.color.color_fe0000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title8),
                        getResources().getString(R.string.qx_content8), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        createShareImage();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});

            }
        }, true);


        // After recreation the fragment manager has already restored the pages under the
        // FragmentPagerAdapter tags, so reuse those instead of building unattached copies.
        DoctorQRCodeFragment4 restored1 = (DoctorQRCodeFragment4) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPage.getId() + ":0");
        DoctorQRCodeFragment5 restored2 = (DoctorQRCodeFragment5) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPage.getId() + ":1");
        // Positions 0 and 1 in the tags must match the order of mFragments below, because getItem
        // returns pages by index.
        doctorQRCodeFragment1 = restored1 != null ? restored1 : DoctorQRCodeFragment4.newInstance("");
        doctorQRCodeFragment2 = restored2 != null ? restored2 : DoctorQRCodeFragment5.newInstance("");

        mFragments = new ArrayList<>();
        mFragments.add(doctorQRCodeFragment1);
        mFragments.add(doctorQRCodeFragment2);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(viewPagerAdapter);
        // With two pages and a limit of two, neither page is destroyed when the other is shown, so
        // both fragments stay available for initData and the color picker.
        viewPage.setOffscreenPageLimit(mFragments.size());// 一个页卡的左边和右边所能展示的页卡数量


        params = (RelativeLayout.LayoutParams) viewPage.getLayoutParams();

        // Two columns with 10 dp gaps between cells; the false flag leaves no gap at the outer
        // edges, so seven swatches fill four rows, the last holding one.
        GridLayoutManager mgr = new GridLayoutManager(context, 2);
        recycleView.setLayoutManager(mgr);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, Util.dp2px(10), false);
        recycleView.addItemDecoration(gridSpacingItemDecoration);

        patternAdapter = new PatternAdapter(patternBeans);
        recycleView.setAdapter(patternAdapter);
        // Only the first swatch starts selected, so the picker opens with its color marked before
        // any tap.
        PatternBean patternBean1 = new PatternBean(true, R.color.color_77AF2D);
        PatternBean patternBean2 = new PatternBean(false, R.color.color_DD3D89);
        PatternBean patternBean3 = new PatternBean(false, R.color.color_CC1919);
        PatternBean patternBean4 = new PatternBean(false, R.color.color_1EA8A3);
        PatternBean patternBean5 = new PatternBean(false, R.color.color_5F1EA8);
        PatternBean patternBean6 = new PatternBean(false, R.color.color_EA8A19);
        PatternBean patternBean7 = new PatternBean(false, R.color.color_1ED0EA);
        patternBeans.add(patternBean1);
        patternBeans.add(patternBean2);
        patternBeans.add(patternBean3);
        patternBeans.add(patternBean4);
        patternBeans.add(patternBean5);
        patternBeans.add(patternBean6);
        patternBeans.add(patternBean7);


    }

    @Override
    protected void initData() {
        // One request feeds both pages: on success the same QRCodeBean goes to each fragment, and
        // onFailed takes no action, so the pages keep whatever they showed before.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDoctorQRCode(), new RequestCallBack<QRCodeBean>(context) {
            @Override
            protected void onSuccess(QRCodeBean bean) {
                doctorQRCodeFragment1.setView(bean);
                doctorQRCodeFragment2.setView(bean);

            }

            @Override
            protected void onFailed(String message) {

            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.horizontal_qr_activity;
    }


    @OnClick({R.id.tv_style1, R.id.tv_style2, R.id.tv_weixin, R.id.tv_circle_friends, R.id.tv_sb,R.id.tv_hp})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_style1:
                // The guard skips the work when page 0 is already shown; page 0 hides the color
                // picker because swatch clicks only recolor the second fragment.
                if (viewPage.getCurrentItem() != 0) {
                    ll_select_color.setVisibility(View.GONE);
                    tv_style1.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    tv_style2.setTextColor(Color.parseColor("#B3B3B3"));
                    viewPage.setCurrentItem(0);
                }
                break;
            case R.id.tv_style2:
                if (viewPage.getCurrentItem() != 1) {
                    ll_select_color.setVisibility(View.VISIBLE);
                    tv_style1.setTextColor(Color.parseColor("#B3B3B3"));
                    tv_style2.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    viewPage.setCurrentItem(1);
                }
                break;
            case R.id.tv_sb:
                finish();
                break;
            // Both share buttons take one path; the target platform is picked later, inside
            // Success, from the id of the clicked view v.
            case R.id.tv_circle_friends:
            case R.id.tv_weixin:
                if (viewPage.getCurrentItem() == 0) {
                    ll_img = view1;
                } else if (viewPage.getCurrentItem() == 1) {
                    ll_img = view2;
                }
                if (ll_img == null) {
                    return;
                }

                // The same storage permission used for saving is requested before sharing; nothing
                // is captured or shared unless Success runs.
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title9),
                        getResources().getString(R.string.qx_content9), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        // The layout must already be measured, since createBitmap rejects a zero
                        // width or height. RGB_565 uses two bytes per pixel with no alpha, so a
                        // 1000 by 600 layout needs 1,200,000 bytes, half the size of the ARGB_8888
                        // copy made in createShareImage.
                        Bitmap bitmap = Bitmap.createBitmap(ll_img.getWidth(), ll_img.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        ll_img.setWillNotCacheDrawing(false);
                        ll_img.buildDrawingCache();
                        ll_img.draw(canvas);
                        UMImage image = new UMImage(HorizontalQrActivity.this, bitmap);
                        // The SHARE_MEDIA value is chosen from the clicked view's id; every branch
                        // sends the same image and reports to the same shareListener.
                        if (v.getId() == R.id.tv_weixin) {
                            new ShareAction(HorizontalQrActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(image)
                                    .setCallback(shareListener)
                                    .share();
                        } else if (v.getId() == R.id.tv_circle_friends) {
                            new ShareAction(HorizontalQrActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(image)
                                    .setCallback(shareListener)
                                    .share();
                        } else if (v.getId() == R.id.tv_QQ) {
                            new ShareAction(HorizontalQrActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(image)
                                    .setCallback(shareListener)
                                    .share();
                        } else if (v.getId() == R.id.tv_QQzone) {
                            new ShareAction(HorizontalQrActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(image)
                                    .setCallback(shareListener)
                                    .share();
                        } else if (v.getId() == R.id.tv_weibo) {
                            new ShareAction(HorizontalQrActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                    .withMedia(image)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});

                break;
        }
    }

    /**
     * Serves the prebuilt fragments from mFragments instead of creating pages, so getItem for
     * position 0 or 1 returns the very instance the activity also calls.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();

        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Each row shows a swatch in the item's color and a ring image that reflects its selected
     * flag.
     */
    private class PatternAdapter extends BaseQuickAdapter<PatternBean, BaseViewHolder> {

        public PatternAdapter(@Nullable List<PatternBean> data) {
            super(R.layout.item_pattern_layout, data);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final PatternBean item) {
            ImageView tv_img = helper.getView(R.id.tv_img);
            View viewById = helper.getView(R.id.view);
            if (item.isSelect()) {
                tv_img.setImageResource(R.drawable.select_circle);
            } else {
                tv_img.setImageResource(R.drawable.circle_no_select1);
            }
            viewById.setBackgroundColor(getResources().getColor(item.getColor()));
            // The listener is set on every bind, replacing any listener left from a recycled row,
            // so it always acts on the item currently shown.
            helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third swatch clears all seven flags and sets the third.
                    // notifyDataSetChanged then rebinds every row so the old ring disappears, and
                    // the third color becomes the background of the second page's ll_bg.
                    for (PatternBean patternBean : patternBeans) {
                        patternBean.setSelect(false);
                    }
                    item.setSelect(true);
                    patternAdapter.notifyDataSetChanged();
                    doctorQRCodeFragment2.ll_bg.setBackgroundColor(getResources().getColor(item.getColor()));
                }
            });
        }
    }

    /**
     * Keeps the page-0 layout for capture; the height argument is not used.
     */
    @Override
    public void getHeight4(LinearLayout ll_view, int height) {
        view1 = ll_view;
    }

    /**
     * Same as getHeight4, for the page-1 layout.
     */
    @Override
    public void GetHeight5(LinearLayout ll, int height) {
        view2 = ll;


    }


    /**
     * Draws the current page's layout into an ARGB_8888 bitmap and saves it with
     * PicUtil.saveBitmap2file, between loadingShow and loadingDismiss. The bitmap is recycled as
     * soon as that call returns, so the save has to be done with it by then.
     */
    private void createShareImage() {
        if (viewPage.getCurrentItem() == 0) {
            ll_img = view1;
        } else if (viewPage.getCurrentItem() == 1) {
            ll_img = view2;
        }
        if (ll_img == null) {
            return;
        }
        loadingShow();
        Bitmap bitmap = Bitmap.createBitmap(ll_img.getWidth(), ll_img.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawing cache is enabled and built before drawing and destroyed at the end, so no
        // cached copy outlives the save.
        ll_img.setWillNotCacheDrawing(false);
        ll_img.buildDrawingCache();
        ll_img.draw(canvas);
        PicUtil.saveBitmap2file(bitmap, context);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        ll_img.destroyDrawingCache();
        loadingDismiss();
    }

    /**
     * Start and result need no handling; only errors and cancels give the user feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                LogUtils.d("throw", "throw:" + t.getMessage());
            }
            // A WEIXIN error shows a toast only when that app is not installed; if it is installed
            // the error is only logged. Every other platform gets a generic failure toast.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                if (!UMShareAPI.get(context).isInstall(HorizontalQrActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.showToast("请先安装微信！");
                }
            } else {
                ToastUtil.showToast("分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs the activity result forwarded here to finish its callbacks to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's resources tied to this activity as it is destroyed.
        UMShareAPI.get(this).release();
    }
}
