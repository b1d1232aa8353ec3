/*
 * Shows the signed-in doctor's card, with photo, name, department, title and hospital, from stored
 * doctor info, and turns the ll_img area into a bitmap for saving or sharing. The top bar's action
 * asks for the external-storage permission and, once it is granted, draws ll_img into a bitmap and
 * saves it to a file through PicUtil. Each of the five share buttons asks for the same permission,
 * draws ll_img again, and hands the image to the UMeng share SDK for the chosen platform, with
 * shareListener receiving the outcome. onActivityResult and onDestroy keep the SDK in step with
 * this activity.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.utils.ToastUtil;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;

    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_doctor_des)
    TextView tv_doctor_des;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;

    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.iv_qrCord)
    ImageView iv_qrCord;

    /**
     * Path returned by the last save; it stays empty until a save completes.
     */
    private String picPath = "";


    @Override
    protected int setLayout() {
        return R.layout.qr_code_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.qrCode7, R.string.qrCode8, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 申请存储权限后保存图片
                new XXPermissionsUtil(context,root_view, getResources().getString(R.string.qx_title2), getResources().getString(R.string.qx_content2),
                        new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        createShareImage();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
            }
        }, true);

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // All four fields come from the doctor info cached in spUtils; nothing is fetched from the
        // network here.
        GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(),iv_head);
        tv_name.setText(spUtils.getDoctorInfoBean().getRealname());
        tv_doctor_des.setText(spUtils.getDoctorInfoBean().getCategoryname()+"  "+spUtils.getDoctorInfoBean().getJobName());
        tv_hospital.setText(spUtils.getDoctorInfoBean().getHospitalname());
    }

    /**
     * ll_img must already be laid out, because a zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException. This ARGB_8888 copy keeps transparency at four bytes per
     * pixel.
     */
    private void createShareImage() {
        loadingShow();
        // 创建一个和ll_img一样大小的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(ll_img.getWidth(), ll_img.getHeight(),
                Bitmap.Config.ARGB_8888);
        // 创建一个Canvas,将ll_img的内容画进Canvas，相当于截屏
        Canvas canvas = new Canvas(bitmap);
        ll_img.setWillNotCacheDrawing(false);
        ll_img.buildDrawingCache();
        ll_img.draw(canvas);

        // The bitmap is recycled right after this call returns, so the save has to be finished
        // with it by then.
        picPath = PicUtil.saveBitmap2file(bitmap, context);
        //回收bitmap对象
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        } //注意回收的时候检测图片是否已经回收，没有的话就回收，否则会报错
        ll_img.destroyDrawingCache();     //用完后清空，不清空下次获取的仍是上次的

        // The loading dialog is shown and dismissed within the same synchronous call.
        loadingDismiss();

    }

    /**
     * v is the tapped button. Its id is read only inside Success, so sharing happens only after
     * the permission callback reports success.
     */
    @OnClick({R.id.tv_weixin, R.id.tv_circle_friends, R.id.tv_QQ, R.id.tv_QQzone, R.id.tv_weibo})
    public void onClick(View v) {
        // 申请存储权限后生成图片并分享
        new XXPermissionsUtil(context,root_view,getResources().getString(R.string.qx_title4),getResources().getString(R.string.qx_content4),
                new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                // RGB_565 uses two bytes per pixel and has no alpha. A 600 by 800 area takes
                // 960,000 bytes, half of the 1,920,000 bytes an ARGB_8888 copy would need.
                Bitmap bitmap = Bitmap.createBitmap(ll_img.getWidth(), ll_img.getHeight(), Bitmap.Config.RGB_565);
                // 创建一个Canvas,将ll_img的内容画进Canvas，相当于截屏
                Canvas canvas = new Canvas(bitmap);
                ll_img.setWillNotCacheDrawing(false);
                ll_img.buildDrawingCache();
                ll_img.draw(canvas);
                UMImage umImage = new UMImage(QRCodeActivity.this, bitmap);
                // Each button id maps to one platform, and all five buttons use the same
                // shareListener.
                switch (v.getId()) {
                    case R.id.tv_weixin:
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage).setCallback(shareListener).share();
                        break;
                    case R.id.tv_circle_friends:
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage).setCallback(shareListener).share();
                        break;
                    case R.id.tv_QQ:
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(umImage).setCallback(shareListener).share();
                        break;

                    case R.id.tv_QQzone:
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(umImage).setCallback(shareListener).share();
                        break;

                    case R.id.tv_weibo:
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(umImage).setCallback(shareListener).share();
                        break;
                }
            }
        }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
    }

    /**
     * Only onError acts, and only for Sina when its client is not installed; other failures,
     * results and cancels are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.equals(SHARE_MEDIA.SINA)) {
                if (!UMShareAPI.get(context).isInstall(QRCodeActivity.this, SHARE_MEDIA.SINA)) {
                    ToastUtil.showToast("请先安装新浪微博！");
                }
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK process results returned by the platform apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }

}
