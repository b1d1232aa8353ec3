/*
 * Lets the user take or pick an ID card photo, uploads it and returns the card number read from it
 * to the calling screen. Tapping tv_select opens AddImgPopup, which calls back onCameraImg or
 * onGalleryImg. Each of these asks for its permission through XXPermissionsUtil and then starts
 * ImageGridActivity for a result. onActivityResult uploads the first returned image with UtilClass
 * and sends the resulting URL and the doctor's hospital id to regionOcrIDCardApp. On success the
 * activity finishes with RESULT_OK and an "idCard" extra.
 */
package com.obterex.life.new_prescribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.OcrIdCard;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.AddImgPopup;
import com.obterex.life.test.GlideImageLoader;
import com.obterex.life.utils.UtilClass;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class IdCardActivity extends BaseActivity implements AddImgPopup.SelectImgCallBack {

    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * Created in initView with root_view as its anchor and this activity as its callback, so it
     * exists before any tv_select click reaches onClick.
     */
    public AddImgPopup addImgPopup;//添加图片弹框
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.id_card_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.text32, 0, 0, null,false);
        initImagePicker();
        addImgPopup = new AddImgPopup(context,root_view,this);
    }

    private void initImagePicker(){
        // These picker settings run in initView, before either picking path can start
        // ImageGridActivity.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        // Single mode still returns the selection as a list, which onActivityResult reads at index
        // 0.
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存

    }
    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_select})
    public void onClick(View view) {
            if (view.getId() ==R.id.tv_select){
                addImgPopup.showPopupWindow();
            }

    }

    /**
     * Camera path: the bundle is only built once the camera permission is granted, and it uses
     * request code 101.
     */
    @Override
    public void onCameraImg() {
        XXPermissionsUtil xxPermissionsUtil =  new XXPermissionsUtil(context,root_view, getResources().getString(R.string.qx_title19), getResources().getString(R.string.qx_content19), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                //直接进入拍照
                Bundle bundle = new Bundle();
                bundle.putBoolean("TAKE",true);
                readyGoForResult(ImageGridActivity.class,101,bundle);
            }
        });
        xxPermissionsUtil.requestPermission(new IPermission[]{PermissionLists.getCameraPermission()});
    }

    @Override
    public void onGalleryImg() {
        XXPermissionsUtil xxPermissionsUtil =  new XXPermissionsUtil(context,root_view, getResources().getString(R.string.qx_title20), getResources().getString(R.string.qx_content20), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                // Gallery path: no bundle, request code 102, started only after the
                // read-media-images permission is granted.
                readyGoForResult(ImageGridActivity.class,102);
            }
        });
        xxPermissionsUtil.requestPermission(new IPermission[]{PermissionLists.getReadMediaImagesPermission()});
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both paths are handled the same way, but only when the result code is 1004.
        // Any other result code, or any other request code, is ignored without a message.
        if((requestCode == 101 || requestCode == 102) && resultCode == 1004){
            if (data !=null){
                // If the returned list is empty, nothing happens: no loading dialog and no toast.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size()>0){
                    loadingShow();
                    // Prefers the item's path. When path is null or empty, the uri string is
                    // uploaded instead.
                    String filePath = TextUtils.isEmpty(images.get(0).path)  ?  images.get(0).uri: images.get(0).path;
                    UtilClass utilClass = new UtilClass(context);
                    // The loading dialog is dismissed if this upload fails, in onFail.
                    utilClass.uploadImgType(filePath, "idcard", 1, new UtilClass.ImgUploadNewCallBack() {
                        @Override
                        public void onSuccess(String imgUrl) {
                            // The URL returned by the upload is sent together with the hospital id
                            // from the stored doctor info. The loading dialog stays up until this
                            // request answers.
                            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().regionOcrIDCardApp(imgUrl,spUtils.getDoctorInfoBean().getHospitalid()), new RequestCallBack<OcrIdCard>() {
                                @Override
                                protected void onSuccess(OcrIdCard ocrIdCard) {
                                    // Dismissing the dialog before finish avoids leaving it
                                    // showing while the activity closes; the caller then reads the
                                    // number from the "idCard" extra.
                                    loadingDismiss();
                                    Intent intent =new Intent();
                                    intent.putExtra("idCard",ocrIdCard.getIdCard());
                                    setResult(Activity.RESULT_OK,intent);
                                    finish();
                                }

                                @Override
                                protected void onFailed(String errorMsg) {
                                    // On OCR failure the activity stays open, so the user can pick
                                    // another image.
                                    ToastUtil.showToast("上传失败");
                                    loadingDismiss();
                                }
                            });
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            loadingDismiss();
                            ToastUtil.showToast("获取图片失败");
                        }
                    });
                }
            }else{
                // Reached only when the codes match but no Intent came back.
                ToastUtil.showToast("获取图片失败");
            }
        }
    }
}
