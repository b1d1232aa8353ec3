/*
 * Shows the confirmation card for a face-to-face order. Doctor details come from spUtils, and
 * patient details and the QR payload come from intent extras. setBitmap renders the LL_saveImg
 * card into a bitmap. createShareImage saves that bitmap to a file and keeps the path in picPath,
 * which sendSms attaches to a send intent. setShareContent hands the bitmap straight to a
 * ShareAction, and onActivityResult forwards results to UMShareAPI so that share flows can
 * complete.
 */
package com.obterex.life.kaidan;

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

public class FaceKaidanSuccessActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;

    @BindView(R.id.LL_saveImg)
    LinearLayout LL_saveImg;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_patient_info)
    TextView tv_patient_info;
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Path returned by PicUtil.saveBitmap2file. It stays empty until createShareImage runs, and
     * sendSms reads it right after that call to decide whether to send.
     */
    private String picPath = "";
    String[] mPermissionList = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.prescribe_success_activity;
    }

    @Override
    protected void initView() {
        title.setText("面对面开单");
        right.setText("完成");

        // A caller passing isDetail=true hides the right-hand button, which leaves back as the
        // only exit. A missing extra defaults to false, so the button shows.
        if (getIntent() != null && getIntent().getBooleanExtra("isDetail", false)) {
            right.setVisibility(View.GONE);
        } else {
            right.setVisibility(View.VISIBLE);
        }

        tv_content.setText("购买检查/检验方案");

        GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(), iv_avatar);
        tv_describe.setText(spUtils.getDoctorInfoBean().getHospitalname() + "丨" + spUtils.getDoctorInfoBean().getJobName());

        // Encodes the codeImg extra as a square QR bitmap, dp2px(179) on each side, which matches
        // the size GuideQrActivity uses.
        Bitmap bitmap = EncodingUtils.createQRCode(getIntent().getStringExtra("codeImg"), Util.dp2px(179), Util.dp2px(179), null);

        iv_code.setImageBitmap(bitmap);

        // A missing sex extra defaults to 0 and shows " 男"; any other value shows " 女". For
        // example, name "A", ageDescribe "30岁" and sex 1 give "就诊人：A（30岁 女）". Missing string
        // extras print as "null".
        tv_patient_info.setText("就诊人：" + getIntent().getStringExtra("name") + "（" + getIntent().getStringExtra("ageDescribe") + (getIntent().getIntExtra("sex", 0) == 0 ? " 男" : " 女") + "）");
        tv_doctor_name.setText(spUtils.getDoctorInfoBean().getRealname());
        tv_category.setText(spUtils.getDoctorInfoBean().getCategoryname());

    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before super so the caller gets it on every back exit, including the
        // back view routed through onClick.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @OnClick({R.id.back, R.id.right, R.id.tv_saveImg, R.id.tv_qq, R.id.tv_weixin, R.id.tv_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right:
                // The finish button opens the order list, closes any open OnlineBillActivity
                // through the shared ActivityManager, and then finishes this screen without
                // setting a result.
                readyGo(KaidanListActivity.class);
                ActivityManager.getActivityManager().finishActivity(OnlineBillActivity.class);
                finish();
                break;
            case R.id.tv_saveImg:
                // The card is captured and saved only inside the Success callback, after the
                // storage permission is granted. root_view is passed to the permission helper
                // together with the explanation strings.
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title13), getResources().getString(R.string.qx_content13), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        createShareImage();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
                break;
            case R.id.tv_qq:
                break;
            case R.id.tv_weixin:
                setShareContent(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_sms:
                // Uses the same storage permission as saving, because sendSms first writes the
                // card image to a file.
                new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title14), getResources().getString(R.string.qx_content14), new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        sendSms();
                    }
                }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});


                break;
        }
    }

    private Bitmap setBitmap() {
        // Draws LL_saveImg into a new ARGB_8888 bitmap at its current size, so the view must
        // already be laid out. A width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap ret = Bitmap.createBitmap(LL_saveImg.getWidth(), LL_saveImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        LL_saveImg.setWillNotCacheDrawing(false);
        LL_saveImg.buildDrawingCache();
        LL_saveImg.draw(canvas);

        return ret;
    }

    private void createShareImage() {
        // Runs synchronously on the calling thread between loadingShow and loadingDismiss. The
        // bitmap is recycled once it is written to file, and the drawing cache built in setBitmap
        // is released afterwards.
        loadingShow();
        Bitmap bitmap = setBitmap();
        picPath = PicUtil.saveBitmap2file(bitmap, context);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        LL_saveImg.destroyDrawingCache();
        loadingDismiss();
    }

    private void sendSms() {
        // Depends on createShareImage setting picPath before it returns. If the saved path is
        // empty, nothing is sent.
        createShareImage();
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // setPackage prefers the com.android.mms app. If that app is absent, a chooser offers
        // any other app that accepts the image.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The FileProvider authority string must match a provider declared for the app; otherwise
        // getUriForFile throws IllegalArgumentException.
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.seldelio.odoctor.fileprovider", new File(picPath)));
        sendIntent.setType("image/*");
        sendIntent.setPackage("com.android.mms");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            sendIntent.setPackage(null);
            startActivity(Intent.createChooser(sendIntent, null));
        }
    }

    /**
     * Callback passed to every ShareAction. All four handlers are empty, so the outcome of a share
     * has no effect on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private void setShareContent(SHARE_MEDIA platform) {
        // Renders the card fresh for each share and wraps the bitmap in a UMImage directly. No
        // file is written and no permission is requested on this path.
        Bitmap bitmap = setBitmap();
        UMImage umImage = new UMImage(context, bitmap);

        new ShareAction(FaceKaidanSuccessActivity.this).setPlatform(platform).withMedia(umImage).setCallback(umShareListener).share();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //在调onActivityResult 的时候一定要调如下方法
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }


}
