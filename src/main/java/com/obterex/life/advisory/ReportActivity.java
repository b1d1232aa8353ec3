/*
 * Report form: the user types a complaint and attaches up to three images, and each image is
 * uploaded as soon as it is picked. tv_addImg opens AddImgPopup, which calls back into onCameraImg
 * or onGalleryImg. These ask for a permission and then start the picker for result 101 or 102.
 * onActivityResult uploads the first returned image and appends an ImgUrlBean holding its local
 * path and its server URL. The grid refreshes through the main-thread handler. Sending joins the
 * server URLs with commas and posts them with adviceid and tomemberid from the intent, closing the
 * screen on success.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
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
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:举报
 */
public class ReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AddImgPopup.SelectImgCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by the grid adapter, report() and the photo viewer; each entry pairs a local path
     * used for display with the server URL used for submission.
     */
    private List<ImgUrlBean> list;
    private RecycleAdapter recycleAdapter;
    /**
     * Bound to the main looper, so adapter refreshes run on the UI thread whichever thread sends
     * message 1.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops the refresh when the activity is finishing or destroyed; isDestroyed exists
            // only from API 17, hence the version check.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
            switch (msg.what){
                case 1:
                    recycleAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    private AddImgPopup addImgPopup;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.report_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.chat13,R.string.empty,0,null,true);

        // Three columns with 8dp gaps and no spacing at the outer edges, since includeEdge is
        // false.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(8), false));

        list = new ArrayList<>();
        recycleAdapter = new RecycleAdapter(list);
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(this);

        // The popup is anchored on root_view and reports the user's choice back through this
        // activity's SelectImgCallBack methods.
        addImgPopup = new AddImgPopup(context,root_view,this);

        initImagePicker();
    }

    private void initImagePicker() {
        // Configures the shared ImagePicker singleton, so these settings also apply to any later
        // use of that instance.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(3);    //选中数量限制
        imagePicker.setCrop(false);        //不进行裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_send,R.id.tv_addImg})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_addImg:
                // The three-image limit is checked only when the popup is about to open: with 2
                // entries it opens, with 3 the toast shows.
                if (list != null && list.size() >= 3){
                    ToastUtil.showToast("最多上传三张图片");
                }else{
                    addImgPopup.showPopupWindow();
                }
                break;
            case R.id.tv_send:
                report();
                break;
        }
    }

    private void report(){
        // Only empty text is rejected; whitespace-only content passes.
        if (TextUtils.isEmpty(et_content.getText().toString())){
            ToastUtil.showToast("请输入举报内容");
            return;
        }
        String adviceid = getIntent().getStringExtra("adviceid");//举报问诊id
        String tomemberid = getIntent().getStringExtra("tomemberid");//被举报人id
        // Joins server URLs in list order: uploads a, b, c give "a,b,c", one image gives just its
        // URL, and no images send an empty string.
        String image_url = "";
        for (int i = 0;i < list.size();i++){
            if (i == 0){
                image_url = list.get(i).getUploadUrl();
            }else {
                image_url = image_url + "," + list.get(i).getUploadUrl();
            }
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().report(adviceid,et_content.getText().toString(), image_url,tomemberid), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                finish();
            }

            @Override
            protected void onFailed(String s) {

            }
        });

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The viewer gets local paths, not uploaded URLs, plus the tapped position and the fixed
        // type 2.
        List<String> mStringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            mStringList.add(list.get(i).getFileUrl());
        }
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", position);
        mBundle.putInt("type",2);
        // The cast holds because mStringList is created as an ArrayList two lines above.
        mBundle.putStringArrayList("imgList", (ArrayList<String>) mStringList);
        readyGo(PhotoViewActivity.class,mBundle);
    }

    @Override
    public void onCameraImg() {
        // Asks for the camera permission with explanatory strings; only on grant does it open the
        // picker with TAKE set, under request code 101.
        new XXPermissionsUtil(context, root_view,
                getResources().getString(R.string.qx_title19),
                getResources().getString(R.string.qx_content19),
                new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        //相机
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("TAKE",true);
                        readyGoForResult(ImageGridActivity.class,101,mBundle);
                    }
                })
                .requestPermission(new IPermission[]{PermissionLists.getCameraPermission()});
    }

    @Override
    public void onGalleryImg() {
        // Same flow as onCameraImg, but asks for the media-images permission and opens the picker
        // under request code 102 with no extras.
        new XXPermissionsUtil(context, root_view,
                getResources().getString(R.string.qx_title20),
                getResources().getString(R.string.qx_content20),
                new XXPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void Success() {
                        //相册
                        readyGoForResult(ImageGridActivity.class,102);
                    }
                })
                .requestPermission(new IPermission[]{PermissionLists.getReadMediaImagesPermission()});


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera and gallery results are handled identically; only the request code differs.
        if (requestCode == 101 || requestCode == 102){
            // Any other result code, such as a cancelled pick, is ignored without a message.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Only the first returned image is uploaded, even if the picker returns
                    // several.
                    if (images.size() > 0) {
                        //图片上传
                        loadingShow();
                        // Prefers the file path and falls back to the uri; both variables hold the
                        // same value, the first for the upload and the second for later display.
                        String pathUrl = TextUtils.isEmpty(images.get(0).path) ? images.get(0).uri : images.get(0).path;
                        String uri = TextUtils.isEmpty(images.get(0).path) ?  images.get(0).uri : images.get(0).path;
                        new UtilClass(context).uploadImgType(pathUrl, "adv", 1, new UtilClass.ImgUploadNewCallBack() {
                            @Override
                            public void onSuccess(String imgUrl) {
                                // The loading indicator is dismissed in both callbacks, so it
                                // never stays up after an upload ends.
                                loadingDismiss();
                                ImgUrlBean mImgUrlBean = new ImgUrlBean();
                                mImgUrlBean.setFileUrl(uri);
                                mImgUrlBean.setUploadUrl(imgUrl);
                                list.add(mImgUrlBean);
                                // Refreshes through the handler instead of touching the adapter
                                // directly from the upload callback.
                                handler.sendEmptyMessage(1);

                            }

                            @Override
                            public void onFail(String msg) {
                                loadingDismiss();
                                ToastUtil.showToast("上传失败");
                            }
                        });
                    }
                }else{
                    // Shown only when the picker reported items but returned no intent.
                    ToastUtil.showToast("获取图片失败");
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when Util.isShouldHideInput approves for the
        // focused view, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * One attached image: fileUrl is the local path or uri, uploadUrl is the URL returned by the
     * upload.
     */
    class ImgUrlBean{
        private String fileUrl;
        private String uploadUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }
    }

    private class RecycleAdapter extends BaseQuickAdapter<ImgUrlBean, BaseViewHolder>{

        public RecycleAdapter(List<ImgUrlBean> data) {
            super(R.layout.item_reportimg_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, ImgUrlBean item) {
            ImageView mTitleImg = helper.getView(R.id.image);
            // Square thumbnail with side (Util.getDisplay("w") − 46dp)/3; for example, 1080 and
            // 138 px give 314 px.
            mTitleImg.setLayoutParams(new FrameLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(46))/3, (Util.getDisplay("w") - Util.dp2px(46))/3));
            GlideUtil.glideLoad(context,item.getFileUrl(), mTitleImg,2);
            ImageView mIvDelete = helper.getView(R.id.iv_delete);

            mIvDelete.setVisibility(View.VISIBLE);
            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the holder's current adapter position, so removals still hit the
                    // right entry after earlier deletions shift the list.
                    list.remove(helper.getAdapterPosition());
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }
}
