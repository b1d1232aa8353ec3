/*
 * Shows the result screen after a face-to-face prescription. It displays a card with the avatar,
 * hospital, title, name and specialty held by spUtils, a patient line built from intent extras,
 * and a QR code encoded from the "codeImg" extra. The card view LL_saveImg is rendered to a bitmap
 * for three uses: saving to a file, sending through the messaging app, and sharing to WeChat
 * through the Umeng share SDK. Saving and SMS run only after the permission helper reports
 * success. Going back reports RESULT_OK, while the finish button jumps to the prescription order
 * list and closes the prescribing screen.
 */
package com.obterex.life.prescribe;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.new_prescribe.PrescribeOrderListActivity;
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
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class FaceToFacePresSuccessActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.LL_saveImg)
    LinearLayout LL_saveImg;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_patient_info)
    TextView tv_patient_info;// 病人
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;// 开方者
    @BindView(R.id.tv_category)
    TextView tv_category;// 专科
    private String picPath = "";

    @Override
    protected void initView() {
        title.setText("面对面开方");
        right.setText("完成");
        // With "isDetail" true the finish button is hidden, so back is the only way out of the
        // screen.
        if (getIntent() != null && getIntent().getBooleanExtra("isDetail",false)) {
            right.setVisibility(View.GONE);
        } else {
            right.setVisibility(View.VISIBLE);
        }
        //设置头像
        GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(), iv_avatar);
        tv_describe.setText(spUtils.getDoctorInfoBean().getHospitalname() + "丨" + spUtils.getDoctorInfoBean().getJobName());

        // The QR code is drawn 179dp square from the "codeImg" extra.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(getIntent().getStringExtra("codeImg"), Util.dp2px(179), Util.dp2px(179), null);
        iv_code.setImageBitmap(qrCodeBitmap);

        tv_patient_info.setText("就诊人：" + getIntent().getStringExtra("name") + "（"
                + getIntent().getStringExtra("ageDescribe") + (getIntent().getIntExtra("sex",0) == 0 ? " 男" : " 女") + "）");
        tv_doctor_name.setText(spUtils.getDoctorInfoBean().getRealname());
        tv_category.setText(spUtils.getDoctorInfoBean().getCategoryname());
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, including through the title-bar back button, which routes
        // here.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    String[] mPermissionList = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};


    @OnClick({R.id.back, R.id.right, R.id.tv_saveImg, R.id.tv_weixin, R.id.tv_qq, R.id.tv_sms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right:
                // Opens the order list, closes any open PrescribeActivity through the activity
                // stack manager, then closes this screen.
                readyGo(PrescribeOrderListActivity.class);
                ActivityManager.getActivityManager().finishActivity(PrescribeActivity.class);
                finish();
                break;
            case R.id.tv_saveImg:
                // Permission is requested first and the image is built only in the success
                // callback, so a denial saves nothing.
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title12), getResources().getString(R.string.qx_content12), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        createShareImage();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
                break;
            case R.id.tv_weixin:
                setShareContent(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_sms:
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title11), getResources().getString(R.string.qx_content11), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        sendSms();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
                break;
        }
    }

    /**
     * 生成bitmap
     */
    private Bitmap setBitmap() {
        // Renders the card at its current laid-out size. Before layout its width or height is 0,
        // and Bitmap.createBitmap throws. Drawing into the Canvas copies the view as displayed, QR
        // code included.
        Bitmap bitmap = Bitmap.createBitmap(LL_saveImg.getWidth(),
                LL_saveImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        LL_saveImg.setWillNotCacheDrawing(false);
        LL_saveImg.buildDrawingCache();
        LL_saveImg.draw(canvas);
        return bitmap;
    }

    /**
     * 生成要分享的图片
     */
    private void createShareImage() {
        // Render, save and recycle all run synchronously on the calling thread, between the
        // loading indicator calls.
        loadingShow();
        Bitmap resultBitmap = setBitmap();
        // picPath keeps the saved file's path for sendSms. The bitmap can be recycled right after,
        // because only the file is used later.
        picPath = PicUtil.saveBitmap2file(resultBitmap, context);
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        LL_saveImg.destroyDrawingCache();
        loadingDismiss();
    }

    private void sendSms() {
        createShareImage();
        if (!TextUtils.isEmpty(picPath)) {
            // Sends the saved image to the system messaging package, or through a chooser when
            // that package is absent; nothing is sent when saving gave no path.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The FileProvider authority must match the provider declared for this app, and the
            // file must lie in a path that provider exposes; otherwise getUriForFile throws
            // IllegalArgumentException.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.seldelio.odoctor.fileprovider", new File(picPath)));
            intent.setType("image/*");
            intent.setPackage("com.android.mms");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Clearing the package lets the chooser list any app that accepts an image.
                intent.setPackage(null);
                startActivity(Intent.createChooser(intent, null));
            }
        }
    }

    private void setShareContent(SHARE_MEDIA platform) {
        // Shares a fresh render of the card. Unlike saving, no permission is requested and this
        // code writes no file.
        UMImage image = new UMImage(context, setBitmap());
        new ShareAction(this).setPlatform(platform)
                .withMedia(image)
                .setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so it can complete share callbacks when the
        // target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.prescribe_success_activity;
    }

    @Override
    protected void initData() {

    }
}
