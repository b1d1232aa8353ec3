/*
 * Lets a doctor draw a signature in landscape and stores it as an image on the server. initView
 * shows any earlier signature image passed in the "sign" extra. The touch listener set in initData
 * enables reset and save once strokes exist. Saving runs in a fixed order: permission request,
 * bitmap capture, file write, image upload, then a signature-save request. Each step starts from
 * the previous step's success callback, and the activity finishes only when the last request
 * succeeds. Both buttons only show a toast for a doctor whose role is non-empty.
 */
package com.obterex.life.homepage;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.utils.PicUtil;
import com.obterex.life.utils.UtilClass;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.kyanogen.signatureview.SignatureView;

public class ElectronicSignatureActivity extends BaseActivity {
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.signature_view)
    SignatureView signature_view;
    @BindView(R.id.iv_signature)
    ImageView iv_signature;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * Image address of the current signature, read from the launching intent; it becomes null when
     * the extra is absent.
     */
    private String sign="";

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.electronic_signature_activity;
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        initTopbar(R.string.text19, 0, 0, null, false);
        sign=getIntent().getStringExtra("sign");
        // Save starts disabled, so the earlier image cannot be re-uploaded without new strokes.
        tv_save.setEnabled(false);
        if (!TextUtils.isEmpty(sign)){
            iv_signature.setVisibility(View.VISIBLE);
            GlideUtil.glideLoadCenterInside(context,sign,iv_signature,2);
        }else {
            iv_signature.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The listener runs before SignatureView handles the event, so the first touch of a stroke
        // may still see an empty bitmap; the buttons then enable on a later move or up event.
        // Returning false lets the view go on drawing.
        signature_view.setOnTouchListener((v, event) -> {
            if(!signature_view.isBitmapEmpty()){
                tv_hint.setVisibility(View.GONE);
                tv_reset.setEnabled(true);
                tv_save.setEnabled(true);
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips clearing when the view field is not bound.
        if (signature_view!=null){
            signature_view.clearCanvas();
        }
    }

    @OnClick({R.id.tv_reset, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Any non-empty role blocks the action with a toast; only a doctor without a role
                // may reset or save.
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())){
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // Hiding the previously loaded signature image leaves only the blank drawing area.
                iv_signature.setVisibility(View.GONE);
                // The hint is shown again, and save waits for a new stroke.
                signature_view.clearCanvas();
                tv_hint.setVisibility(View.VISIBLE);
                tv_save.setEnabled(false);
                break;
            case R.id.tv_save:
                if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())){
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                // createImg runs only from the Success callback, that is after the storage
                // permission is granted; nothing in this class saves the drawing otherwise.
                XXPermissionsUtil xxPermissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title16),
                        getResources().getString(R.string.qx_content16),
                        new XXPermissionsUtil.RequestPermissionCallBack() {
                            @Override
                            public void Success() {
                                createImg();
                            }
                        });
                xxPermissionsUtil.requestPermission(new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
                break;
        }
    }
private void createImg(){
    // The loading indicator shown here is dismissed by each callback in save.
    loadingShow();
    Bitmap bitmap = signature_view.getSignatureBitmap();
    String path = PicUtil.saveBitmap2file(bitmap,context);
    save(path);
}

    /**
     * Uploads the file at path as a "doctor" image, then sends the returned data to
     * saveSignatureImg. A failure at either step shows the same toast and leaves the screen open
     * for another try.
     */
    private void save(String path){
        new UtilClass(context).uploadImgType(path,"doctor",1, new UtilClass.ImgUploadNewCallBack(){

            @Override
            public void onSuccess(String data) {
                RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveSignatureImg(data), new RequestCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        loadingDismiss();
                        // The screen closes only after the server has stored the signature.
                        finish();
                    }

                    @Override
                    protected void onFailed(String erro) {
                        ToastUtil.showToast("上传失败");
                        loadingDismiss();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                loadingDismiss();
                ToastUtil.showToast("上传失败");
            }
        });
    }
}
