/*
 * Second step of a verification form: up to six certificate photos are restored from a saved
 * AuthenticationBean draft, replaced by camera or gallery picks, uploaded, previewed and then
 * submitted with the rest of the bean. A tap on a slot records its number in type and opens
 * AddImgPopup. The popup calls back into onCameraImg or onGalleryImg, which start
 * ImageGridActivity. onActivityResult uploads the chosen file, stores the returned URL in
 * img1..img6 and posts a message so the handler shows the local preview. commit requires slots 1–4
 * and sends everything; onBackPressed writes the current slots back to preferences as a draft.
 */
package com.obterex.life.myself;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AuthenticationBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.AddImgPopup;
import com.obterex.life.test.GlideImageLoader;
import com.obterex.life.utils.UtilClass;
import com.obterex.life.utils.XXPermissionsUtil;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 * 第2页
 */

public class AuthenticationActivity2 extends BaseActivity implements AddImgPopup.SelectImgCallBack {

    /**
     * Popup offering camera or gallery; because this activity is passed as its SelectImgCallBack,
     * its choices arrive in onCameraImg and onGalleryImg.
     */
    public AddImgPopup addImgPopup;
    /**
     * Each fl_N frame wraps preview iv_N and is hidden while its slot is empty; slots 1–2 form
     * jobcardimg, 3–4 doctorcardimg and 5–6 proimg.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.fl_1)
    FrameLayout fl_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.fl_2)
    FrameLayout fl_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.fl_3)
    FrameLayout fl_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.fl_4)
    FrameLayout fl_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.fl_5)
    FrameLayout fl_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.fl_6)
    FrameLayout fl_6;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * Uploaded URL per slot, with "" meaning empty; pairs are comma-joined on save, so an empty
     * second slot yields a value such as "a.jpg,".
     */
    private String img1 = "", img2 = "", img3 = "", img4 = "", img5 = "", img6 = "";
    private AuthenticationBean authenticationBean;
    /**
     * Slot number 1–6 of the last accepted tap, read later when the asynchronous upload returns;
     * while status is not "complate", slot taps only show loading, so type is not reassigned
     * mid-upload.
     */
    private int type = 0;
    /**
     * "complate" when idle, "progress" from the start of an upload until its success or failure
     * callback.
     */
    private String status = "complate";

    @Override
    protected void initView() {
        // The popup is anchored to root_view; the shared ImagePicker is configured here before any
        // pick can start.
        addImgPopup = new AddImgPopup(context, root_view, this);
        initImagePicker();
    }

    @Override
    protected void initData() {
        // Draft written by onBackPressed and set to null after a successful submit.
        authenticationBean = (AuthenticationBean) spUtils.getObjectBean("authentication");
        // Each field holds a comma-joined pair; String.split drops trailing empty parts, so
        // "a.jpg," gives one part (slot 1 shown, slot 2 hidden), ",b.jpg" gives two with an empty
        // first (slot 1 hidden, slot 2 shown), and "," gives zero parts, so neither branch runs
        // and both frames keep their layout visibility.
        if (TextUtils.isEmpty(authenticationBean.getJobcardimg())) {
            fl_1.setVisibility(View.GONE);
            fl_2.setVisibility(View.GONE);
        } else {
            // One part: the second slot is cleared so a later save writes only the first.
            if (authenticationBean.getJobcardimg().split(",").length == 1) {
                img1 = authenticationBean.getJobcardimg().split(",")[0];
                if (TextUtils.isEmpty(img1)) {
                    fl_1.setVisibility(View.GONE);
                } else {
                    fl_1.setVisibility(View.VISIBLE);
                    GlideUtil.glideLoad(context, img1 , iv_1, 2);
                }
                fl_2.setVisibility(View.GONE);
                img2 = "";
            }
            // Two parts: the second frame is always shown, the first only when its part is
            // non-empty.
            if (authenticationBean.getJobcardimg().split(",").length == 2) {
                img1 = authenticationBean.getJobcardimg().split(",")[0];
                img2 = authenticationBean.getJobcardimg().split(",")[1];
                if (TextUtils.isEmpty(img1)) {
                    fl_1.setVisibility(View.GONE);
                } else {
                    fl_1.setVisibility(View.VISIBLE);
                    GlideUtil.glideLoad(context, img1 , iv_1, 2);
                }
                fl_2.setVisibility(View.VISIBLE);
                GlideUtil.glideLoad(context, img2 , iv_2, 2);
            }
        }
        // Same split rules as jobcardimg, applied to slots 3 and 4.
        if (TextUtils.isEmpty(authenticationBean.getDoctorcardimg())) {
            fl_3.setVisibility(View.GONE);
            fl_4.setVisibility(View.GONE);
        } else {
            if (authenticationBean.getDoctorcardimg().split(",").length == 1) {
                img3 = authenticationBean.getDoctorcardimg().split(",")[0];
                if (TextUtils.isEmpty(img3)) {
                    fl_3.setVisibility(View.GONE);
                } else {
                    fl_3.setVisibility(View.VISIBLE);
                    GlideUtil.glideLoad(context, img3 , iv_3, 2);
                }
                fl_4.setVisibility(View.GONE);
                img4 = "";
            }
            if (authenticationBean.getDoctorcardimg().split(",").length == 2) {
                img3 = authenticationBean.getDoctorcardimg().split(",")[0];
                img4 = authenticationBean.getDoctorcardimg().split(",")[1];
                if (TextUtils.isEmpty(img3)) {
                    fl_3.setVisibility(View.GONE);
                } else {
                    fl_3.setVisibility(View.VISIBLE);
                    GlideUtil.glideLoad(context, img3 , iv_3, 2);
                }
                fl_4.setVisibility(View.VISIBLE);
                GlideUtil.glideLoad(context, img4 , iv_4, 2);
            }
        }
        // Same split rules again, for the optional slots 5 and 6.
        if (TextUtils.isEmpty(authenticationBean.getProimg())) {
            fl_5.setVisibility(View.GONE);
            fl_6.setVisibility(View.GONE);
        } else {
            if (authenticationBean.getProimg().split(",").length == 1) {
                img5 = authenticationBean.getProimg().split(",")[0];
                if (TextUtils.isEmpty(img5)) {
                    fl_5.setVisibility(View.GONE);
                } else {
                    fl_5.setVisibility(View.VISIBLE);
                    GlideUtil.glideLoad(context, img5 , iv_5, 2);
                }
                fl_6.setVisibility(View.GONE);
                img6 = "";
            }
            if (authenticationBean.getProimg().split(",").length == 2) {
                img5 = authenticationBean.getProimg().split(",")[0];
                img6 = authenticationBean.getProimg().split(",")[1];
                if (TextUtils.isEmpty(img5)) {
                    fl_5.setVisibility(View.GONE);
                } else {
                    fl_5.setVisibility(View.VISIBLE);
                    GlideUtil.glideLoad(context, img5 , iv_5, 2);
                }
                fl_6.setVisibility(View.VISIBLE);
                GlideUtil.glideLoad(context, img6 , iv_6, 2);
            }
        }
    }

    /**
     * 初始化图片选择
     */
    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings also apply to any other screen that uses
        // it afterwards; single selection, no camera tile in the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(9);
        // Cropping is off; the rectangle style and 800×800 focus and output sizes below are crop
        // settings.
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.authention_activity2;
    }

    /**
     * Both fl_N and framelayoutN route to the same slot, so either the preview or its container
     * starts a pick for that slot.
     */
    @OnClick({R.id.back, R.id.fl_1, R.id.fl_2, R.id.fl_3, R.id.fl_4,
            R.id.fl_5, R.id.fl_6,
            R.id.framelayout1, R.id.framelayout2, R.id.framelayout3, R.id.framelayout4,
            R.id.framelayout5, R.id.framelayout6, R.id.iv_example1, R.id.iv_example2,
            R.id.iv_close1, R.id.iv_close2, R.id.iv_close3, R.id.iv_close4, R.id.iv_close5, R.id.iv_close6, R.id.tv_commit})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                onBackPressed();
                break;
            case R.id.fl_1:
            case R.id.framelayout1:
                // New picks are allowed only when idle; during an upload the tap just shows the
                // loading indicator again.
                if (status.equals("complate")) {
                    type = 1;
                    addImgPopup.showPopupWindow();
                } else {
                    loadingShow();
                }

                break;
            case R.id.fl_2:
            case R.id.framelayout2:
                if (status.equals("complate")) {
                    type = 2;
                    addImgPopup.showPopupWindow();
                } else {
                    loadingShow();
                }
                break;
            case R.id.fl_3:
            case R.id.framelayout3:
                if (status.equals("complate")) {
                    type = 3;
                    addImgPopup.showPopupWindow();
                } else {
                    loadingShow();
                }
                break;
            case R.id.fl_4:
            case R.id.framelayout4:
                if (status.equals("complate")) {
                    type = 4;
                    addImgPopup.showPopupWindow();
                } else {
                    loadingShow();
                }
                break;
            case R.id.fl_5:
            case R.id.framelayout5:
                if (status.equals("complate")) {
                    type = 5;
                    addImgPopup.showPopupWindow();
                } else {
                    loadingShow();
                }
                break;
            case R.id.fl_6:
            case R.id.framelayout6:
                if (status.equals("complate")) {
                    type = 6;
                    addImgPopup.showPopupWindow();
                } else {
                    loadingShow();
                }
                break;
            // The index selects one of the two drawables built in seePic.
            case R.id.iv_example1://示例图1
                seePic(0);
                break;
            case R.id.iv_example2://示例图2
                seePic(1);
                break;
            // Closing a slot clears its URL and hides its preview; a later save then writes an
            // empty part for it.
            case R.id.iv_close1:
                img1 = "";
                fl_1.setVisibility(View.GONE);
                break;
            case R.id.iv_close2:
                img2 = "";
                fl_2.setVisibility(View.GONE);
                break;
            case R.id.iv_close3:
                img3 = "";
                fl_3.setVisibility(View.GONE);
                break;
            case R.id.iv_close4:
                img4 = "";
                fl_4.setVisibility(View.GONE);
                break;
            case R.id.iv_close5:
                img5 = "";
                fl_5.setVisibility(View.GONE);
                break;
            case R.id.iv_close6:
                img6 = "";
                fl_6.setVisibility(View.GONE);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * 查看示例图
     */
    private void seePic(int num) {
        // PhotoViewActivity receives local drawable ids under "imgList" with "isLocal" true, and
        // opens at "position" (0 or 1).
        List<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.authention6);
        imgList.add(R.drawable.authention7);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLocal", true);
        bundle.putInt("position", num);
        bundle.putIntegerArrayList("imgList", (ArrayList) imgList);
        readyGo(PhotoViewActivity.class, bundle);
    }

    @Override
    public void onCameraImg() {
        // Asks for camera permission, showing the qx_title19/qx_content19 explanation; once
        // granted, ImageGridActivity opens with TAKE set, under request code 101.
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title19), getResources().getString(R.string.qx_content19), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("TAKE", true);
                readyGoForResult(ImageGridActivity.class, 101, bundle);
            }
        }).requestPermission(new IPermission[]{PermissionLists.getCameraPermission()});
    }

    @Override
    public void onGalleryImg() {
        // Asks for the read-media-images permission, then opens the gallery grid under request
        // code 102.
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title20), getResources().getString(R.string.qx_content20), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                readyGoForResult(ImageGridActivity.class, 102);
            }
        }).requestPermission(new IPermission[]{PermissionLists.getReadMediaImagesPermission()});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handled alike, but only when the picker returned
        // RESULT_CODE_ITEMS.
        if ((requestCode == 101 || requestCode == 102) && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // An empty selection list falls through without a toast or upload.
                if (images.size() > 0) {
                    loadingShow();
                    // The file path is preferred; the content uri is used when the path is empty.
                    final String uri = TextUtils.isEmpty(images.get(0).path) ? images.get(0).uri : images.get(0).path;
                    // Blocks further slot taps until a callback below resets it.
                    status = "progress";
                    // The callback receives the remote URL; "doctor" and 1 are passed through as
                    // given.
                    new UtilClass(context).uploadImgType(uri, "doctor", 1, new UtilClass.ImgUploadNewCallBack() {
                        @Override
                        public void onSuccess(String imgurl) {
                            // type is read when the upload finishes, so the URL goes to the slot
                            // tapped before the pick started.
                            if (type == 1) {
                                img1 = imgurl;
                            } else if (type == 2) {
                                img2 = imgurl;
                            } else if (type == 3) {
                                img3 = imgurl;
                            } else if (type == 4) {
                                img4 = imgurl;
                            } else if (type == 5) {
                                img5 = imgurl;
                            } else if (type == 6) {
                                img6 = imgurl;
                            }
                            // The preview shows the local file rather than the uploaded URL, and
                            // goes through the main-looper handler so the view update runs on the
                            // main thread.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = uri;
                            handler.sendMessage(msg);
                            loadingDismiss();
                            status = "complate";
                        }

                        @Override
                        public void onFail(String msg) {
                            // Failure leaves the slot's previous URL and preview unchanged.
                            loadingDismiss();
                            status = "complate";
                            ToastUtil.showToast("获取图片失败");
                        }
                    });
                }
            } else {
                ToastUtil.showToast("获取图片失败");
            }
        }
    }

    /**
     * Main-looper handler for upload results; it does nothing if the context is not an Activity or
     * the activity is finishing or destroyed, and isDestroyed is called only on API 17+ where it
     * exists.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                    return;
                }

                // Only message 1 is used: the frame for the current type is shown and loaded with
                // the local path from msg.obj.
                if (msg.what == 1) {
                    if (type == 1) {
                        fl_1.setVisibility(View.VISIBLE);
                        GlideUtil.glideLoad(context, msg.obj.toString() , iv_1, 2);
                    }
                    if (type == 2) {
                        fl_2.setVisibility(View.VISIBLE);
                        GlideUtil.glideLoad(context, msg.obj.toString() , iv_2, 2);
                    }
                    if (type == 3) {
                        fl_3.setVisibility(View.VISIBLE);
                        GlideUtil.glideLoad(context, msg.obj.toString() , iv_3, 2);
                    }
                    if (type == 4) {
                        fl_4.setVisibility(View.VISIBLE);
                        GlideUtil.glideLoad(context, msg.obj.toString() , iv_4, 2);
                    }
                    if (type == 5) {
                        fl_5.setVisibility(View.VISIBLE);
                        GlideUtil.glideLoad(context, msg.obj.toString() , iv_5, 2);
                    }
                    if (type == 6) {
                        fl_6.setVisibility(View.VISIBLE);
                        GlideUtil.glideLoad(context, msg.obj.toString() , iv_6, 2);
                    }
                }
            }
        }
    };

    /**
     * 保存认证信息
     */
    private void commit() {
        // Slots 1–4 are required and checked in order, so only the first missing one is reported;
        // slots 5–6 are optional.
        if (img1.isEmpty()) {
            ToastUtil.showToast("请上传执业证第一页");
            return;
        }
        if (img2.isEmpty()) {
            ToastUtil.showToast("请上传执业证第二页");
            return;
        }
        if (img3.isEmpty()) {
            ToastUtil.showToast("请上传资格证第一页");
            return;
        }
        if (img4.isEmpty()) {
            ToastUtil.showToast("请上传资格证第二页");
            return;
        }
        // The bean is updated first so the map below sends the joined values; with slots 5–6 empty
        // proimg becomes ",".
        authenticationBean.setJobcardimg(img1 + "," + img2);
        authenticationBean.setDoctorcardimg(img3 + "," + img4);
        authenticationBean.setProimg(img5 + "," + img6);
        Map<String, Object> map = new HashMap<>();
        map.put("categoryid", authenticationBean.getCategoryid());
        map.put("doctorcardimg", authenticationBean.getDoctorcardimg());
        map.put("hospitalid", authenticationBean.getHospitalid());
        map.put("idcard", authenticationBean.getIdcard());
        map.put("idtype", authenticationBean.getIdtype());
        map.put("img", authenticationBean.getImg());
        map.put("resume", authenticationBean.getResume());
        map.put("jobcardimg", authenticationBean.getJobcardimg());
        map.put("jobid", authenticationBean.getJobid());
        map.put("proimg", authenticationBean.getProimg());
        map.put("realname", authenticationBean.getRealname());
        map.put("regionid", authenticationBean.getRegionid());
        map.put("sex", authenticationBean.getSex());
        map.put("strong", authenticationBean.getStrong());
        // On success the draft is cleared, so initData on a later visit will not restore these
        // images, and the flow moves on to AuthenticationActivity3.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveAuthenInfo(map), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                spUtils.putObjectBean("authentication", null);
                readyGo(AuthenticationActivity3.class);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Saves the current slots as the draft before leaving; for example img1 "a" and img2 ""
        // store "a,", which initData reads back as one part.
        authenticationBean.setJobcardimg(img1 + "," + img2);
        authenticationBean.setDoctorcardimg(img3 + "," + img4);
        authenticationBean.setProimg(img5 + "," + img6);
        spUtils.putObjectBean("authentication", authenticationBean);
        super.onBackPressed();
    }
}
