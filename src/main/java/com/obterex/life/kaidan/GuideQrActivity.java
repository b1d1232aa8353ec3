/*
 * Shows the QR code for the hospital passed in the hospitalId extra. initData calls
 * getHospitalPic, which fetches the QR content for that id. The success callback stores the
 * content in qrcodecontent and posts message 3 to a main-looper handler, which draws the QR into
 * iv_code only while the activity is neither finishing nor destroyed. The top-bar action asks for
 * storage permission and then saves a capture of iv_code through createShareImage.
 */
package com.obterex.life.kaidan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.PicUtil;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.util.Map;

public class GuideQrActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    /**
     * Replaced in initView by the hospitalId extra, which is null if the caller omits it.
     * getHospitalPic sends whatever value is here.
     */
    private String hospitalId = "";
    /**
     * Written by the network success callback and read by the handler when message 3 arrives.
     */
    private String qrcodecontent = "";
    private String picPath = "";
    String[] mPermissionList = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.guide_qr_activity;
    }

    @Override
    protected void initView() {
        // The top-bar right action asks for storage permission and saves the QR image only once it
        // is granted.
        initTopbar(R.string.kaidan11, R.string.qrCode9, R.color.color_fe0000, v -> {
            new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title13), getResources().getString(R.string.qx_content13), new XXPermissionsUtil.RequestPermissionCallBack() {
                @Override
                public void Success() {
                    createShareImage();

                }
            }).requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
        }, false);

        hospitalId = getIntent().getStringExtra("hospitalId");
    }

    @Override
    protected void initData() {
        getHospitalPic();
    }

    @OnClick({R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_code:
                break;
        }
    }

    private void createShareImage() {
        loadingShow();
        Bitmap bitmap = setBitmap();
        picPath = PicUtil.saveBitmap2file(bitmap, context);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        iv_code.destroyDrawingCache();
        loadingDismiss();
    }

    private Bitmap setBitmap() {
        // Captures only iv_code, so the saved file holds just the QR image at the view's laid-out
        // size. A zero width or height makes createBitmap throw.
        Bitmap ret = Bitmap.createBitmap(iv_code.getWidth(), iv_code.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        iv_code.setWillNotCacheDrawing(false);
        iv_code.buildDrawingCache();
        iv_code.draw(canvas);

        return ret;
    }

    private void getHospitalPic() {
        RequestCallBack<Map> requestCallBack = new RequestCallBack<Map>() {
            @Override
            protected void onSuccess(Map data) {
                // Concatenating with "" turns a missing key into the text "null", and that text
                // would then be encoded as the QR.
                qrcodecontent = data.get("qrcodecontent") + "";
                // Drawing is handed to the main-looper handler with what=3 rather than done inside
                // the callback.
                handler.sendEmptyMessage(3);
            }

            @Override
            protected void onFailed(String errMsg) {

            }
        };

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHospitalPic(hospitalId), requestCallBack);
    }

    /**
     * Bound to the main looper, so setImageBitmap runs on the UI thread whichever thread sent the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Skips drawing once the activity is finishing. isDestroyed exists only from API 17,
            // so older releases check only for finishing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (activity.isDestroyed()) {

                        } else {//进行图片加载的相关操作

                            switch (msg.what) {
                                case 3:
                                    // Same 179 dp square as the order confirmation QR. Only
                                    // message code 3 draws anything.
                                    iv_code.setImageBitmap(EncodingUtils.createQRCode(qrcodecontent, Util.dp2px(179), Util.dp2px(179), null));
                                    break;
                            }
                        }
                    } else {
                        //进行图片加载的相关操作
                        switch (msg.what) {
                            case 3:
                                iv_code.setImageBitmap(EncodingUtils.createQRCode(qrcodecontent, Util.dp2px(179), Util.dp2px(179), null));
                                break;
                        }
                    }
                }
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
