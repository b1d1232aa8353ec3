/*
 * Lets the user write a notice, with a live counter against 500 characters, up to three picked
 * images and an on-top switch, then either creates it or, when a ListBean extra is passed in,
 * updates that existing notice. Images live in imgList, which backs a three-column grid and ends
 * with an empty-URL placeholder tile while fewer than three images show; tapping that tile opens a
 * camera or gallery popup. Picked images are uploaded one at a time, and each successful upload is
 * posted to a main-thread handler that inserts it just before the placeholder. On send, the server
 * URLs of the real tiles are joined with commas and submitted, and a successful reply closes the
 * screen with RESULT_OK.
 */
package com.obterex.life.myself;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.NoticeBean;
import com.obterex.baselibrary.bean.WxSendNumBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.AddImgPopup;
import com.obterex.life.popupwindow.AnnouncementPushPopup;
import com.obterex.life.test.GlideImageLoader;
import com.obterex.life.utils.UtilClass;
import com.obterex.life.utils.XXPermissionsUtil;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 添加公告
 */
public class AddNoticeActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener, AddImgPopup.SelectImgCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.st_top)
    Switch st_top;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Backs the grid adapter by reference, so every change here must be followed by
     * notifyDataSetChanged. An entry with an empty fileUrl is the add-image placeholder; initData,
     * the handler and the delete branch keep it as the last entry whenever fewer than three images
     * show.
     */
    private List<ImgUrlBean> imgList; //图片集合
    private RecyclerViewAdapter recyclerViewAdapter;
    private AddImgPopup addImgPopup;
    /**
     * Either "complate" or "progress"; it is "progress" while picked images are uploading, so a
     * tap on the placeholder shows the loading view instead of opening the picker popup again.
     */
    private String status = "complate"; //上传状态
    private AnnouncementPushPopup announcementPushPopup;
    /**
     * Notice being edited, read from the intent; when non-null the send button updates this notice
     * instead of creating a new one.
     */
    private NoticeBean.ListBean listBean;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.add_notice_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.noticeManage1, R.string.empty, 0, null, true);
        imgList = new ArrayList<>();
        // Three columns, matching the three-image limit; the adapter wraps imgList itself, not a
        // copy.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(10), false));
        recyclerViewAdapter = new RecyclerViewAdapter(imgList);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemChildClickListener(this);
        // The popup reports the user's choice back through onCameraImg or onGalleryImg.
        addImgPopup = new AddImgPopup(context, root_view, this);
        initImagePicker();
        announcementPushPopup = new AnnouncementPushPopup(context);

    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getSerializableExtra("ListBean") != null) {
            listBean = (NoticeBean.ListBean) getIntent().getSerializableExtra("ListBean");
            if (!TextUtils.isEmpty(listBean.getImgs())) {
                // Stored images come as one comma-separated URL string; each non-empty piece
                // becomes a tile whose display and upload URL are the same, so saving again sends
                // it back unchanged. For example "u1,,u2" gives two tiles.
                String[] str_image = listBean.getImgs().split(",");
                if (str_image.length > 0) {
                    for (int i = 0; i < str_image.length; i++) {
                        if (!TextUtils.isEmpty(str_image[i])) {
                            ImgUrlBean item = new ImgUrlBean();
                            item.setFileUrl(str_image[i]);
                            item.setUploadUrl(str_image[i]);
                            imgList.add(item);
                        }

                    }
                }
            }

            et_content.setText(listBean.getContent());
            // Puts the cursor after the prefilled text.
            et_content.setSelection(et_content.getText().toString().length());
        }

        // Adds the placeholder only when there is room; with three prefilled images none is added,
        // and the user must delete one before picking more.
        if (imgList.size() < 3) {
            ImgUrlBean item = new ImgUrlBean();
            item.setFileUrl("");
            item.setUploadUrl("");
            imgList.add(item);
        }
        recyclerViewAdapter.notifyDataSetChanged();
        // Runs asynchronously; tv_count changes only when the reply arrives.
        getcount();
        // Shows the starting length here because the text set above was applied before the watcher
        // existed.
        tv_num.setText(et_content.getText().toString().length() + "/500");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole text on every change, e.g. 12 characters shows "12/500".
                tv_num.setText(s.toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (listBean != null) {
            tv_send.setText("修改完成并保存");
        }
    }

    /**
     * Reached through the debounced listeners set up in the binding class.
     */
    @OnClick({R.id.ll_send, R.id.tv_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_send:
                // One button serves both modes, chosen by whether a notice was passed in.
                if (listBean != null) {
                    edit();
                }else {
                    add();
                }
                break;
            case R.id.tv_show:
                announcementPushPopup.showPopupWindow();
                break;
        }
    }

    private void getcount() {
        // Shows this month's remaining count with the number coloured through an HTML font tag; on
        // failure tv_count keeps its old text.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getWxSendNum(), new RequestCallBack<WxSendNumBean>() {
            @Override
            protected void onSuccess(WxSendNumBean data) {
                String text = "本月剩余<font color=#41ce8c>" + data.getSurplusnum() + "</font>次";
                tv_count.setText(Html.fromHtml(text));
            }

            @Override
            protected void onFailed(String failMessage) {

            }
        });
    }

    /**
     * Applies upload results to imgList on the main thread. Messages are ignored once the activity
     * is finishing or destroyed, so an upload that ends after the screen closes touches nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17, hence the version check before calling
            // it.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A non-empty last entry means no placeholder is left, i.e. three images
                    // already show, so the result is dropped. With two images plus the placeholder
                    // and three new uploads, the first fills the last slot and the other two are
                    // discarded.
                    if (!imgList.isEmpty() && !TextUtils.isEmpty(imgList.get(imgList.size() - 1).getFileUrl())) {
                        break;
                    }
                    // Inserting before the last index keeps the placeholder at the end.
                    imgList.add(imgList.size() - 1, (ImgUrlBean) msg.obj);
                    // Four entries means the third image slot was just filled: [a, b, +] became
                    // [a, b, c, +], and removing the placeholder leaves [a, b, c].
                    if (imgList.size() > 3) {
                        imgList.remove(imgList.size() - 1);
                    }
                    recyclerViewAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Configures the shared ImagePicker singleton; the select limit of three caps a single pick,
     * while the handler caps how many images the grid holds in total.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setMultiMode(true);  //多选模式
        imagePicker.setSelectLimit(3);
        imagePicker.setCrop(false);        //关闭裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                     //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(800);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);                         //保存文件的高度。单位像素
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case com.lxj.xpopup.R.id.image://图片
                // Only the placeholder reacts to a tap; tapping a real image does nothing here.
                if (TextUtils.isEmpty(imgList.get(position).getFileUrl())) {
                    if (status.equals("complate")) {
                        addImgPopup.showPopupWindow();
                    } else {
                        loadingShow();
                    }
                }
                break;
            case R.id.iv_delate: //删除
                // The adapter position indexes imgList directly because the adapter wraps the same
                // list.
                imgList.remove(position);
                //删除当前图片，然后判断数组里最后一张图片申明URL是否为空，如果不空，增加到数组尾部
                if (!TextUtils.isEmpty(imgList.get(imgList.size() - 1).getFileUrl())) {
                    // Deleting b from [a, b, c] leaves [a, c], whose last entry is real, so a
                    // placeholder is appended to give [a, c, +]; deleting from [a, b, +] keeps the
                    // existing placeholder last.
                    ImgUrlBean item = new ImgUrlBean();
                    item.setFileUrl("");
                    item.setUploadUrl("");
                    imgList.add(item);
                }
                recyclerViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Draws each ImgUrlBean as a square tile: an empty fileUrl shows the add icon with the delete
     * icon hidden, any other value is loaded through GlideUtil with the delete icon shown.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<ImgUrlBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<ImgUrlBean> data) {
            super(R.layout.item_img_layout, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder viewHolder, ImgUrlBean item) {
            ShapedImageView img = viewHolder.getView(com.lxj.xpopup.R.id.image);
            // Tile side is (screen width - 50dp) / 3 so three tiles and their spacing fit across;
            // a 1080px wide screen at 3x density gives (1080 - 150) / 3 = 310px.
            img.setLayoutParams(new FrameLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(50)) / 3,
                    (Util.getDisplay("w") - Util.dp2px(50)) / 3));
            if (TextUtils.isEmpty(item.getFileUrl())) {
                img.setImageResource(R.drawable.addimg_icon);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder.setGone(R.id.iv_delate, false);
            } else {
                GlideUtil.glideLoad(context, item.getFileUrl(), img, 1);
                viewHolder.setGone(R.id.iv_delate, true);
            }
            // Both views are reported as child clicks to onItemChildClick.
            viewHolder.addOnClickListener(com.lxj.xpopup.R.id.image).addOnClickListener(R.id.iv_delate);
        }
    }

    /**
     * Pairs fileUrl, used for display and, when empty, as the placeholder marker, with uploadUrl,
     * the server URL sent on save. Fresh picks carry a local path or uri in fileUrl; prefilled
     * images carry the same URL in both.
     */
    class ImgUrlBean {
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

    /**
     * Content must be non-blank after trimming. Upload URLs are joined in list order, and entries
     * after the first are skipped when their fileUrl is empty, which leaves out the trailing
     * placeholder: [a, b, +] gives "A,B", while a list holding only the placeholder fails the size
     * check and sends an empty string.
     */
    private void add() {
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtil.showToast("请添加内容");
            return;
        }
        String imgs = "";
        if (imgList.size() > 1) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == 0) {
                    imgs = imgList.get(i).getUploadUrl();
                } else {
                    if (!TextUtils.isEmpty(imgList.get(i).getFileUrl())) {
                        imgs += "," + imgList.get(i).getUploadUrl();
                    }
                }
            }
        }
        // Sends the trimmed content, the joined URLs, a fixed "1" and "1" or "0" for the top
        // switch; on success it toasts, sets RESULT_OK and finishes.
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().saveNotice(et_content.getText().toString().trim(), imgs,
                        "1", st_top.isChecked() ? "1" : "0"),
                new RequestCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("添加成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailed(String failMessage) {

                    }
                });
    }

    /**
     * Same validation and URL joining as add, but updates the passed notice by its id, so it is
     * reached only when listBean is non-null.
     */
    private void edit() {
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtil.showToast("请添加内容");
            return;
        }
        String imgs = "";
        if (imgList.size() > 1) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == 0) {
                    imgs = imgList.get(i).getUploadUrl();
                } else {
                    if (!TextUtils.isEmpty(imgList.get(i).getFileUrl())) {
                        imgs += "," + imgList.get(i).getUploadUrl();
                    }
                }
            }
        }
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().updateNotice(et_content.getText().toString().trim(),
                        String.valueOf(listBean.getId()), imgs,
                        "1", st_top.isChecked() ? "1" : "0"),
                new RequestCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("编辑成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailed(String failMessage) {

                    }
                });

    }


    /**
     * Opens the picker in take-photo mode under request code 101, and only after the camera
     * permission is granted.
     */
    @Override
    public void onCameraImg() {
        //拍照
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title19),
                getResources().getString(R.string.qx_content19), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("TAKE", true); //设置标记，拍照
                readyGoForResult(ImageGridActivity.class, 101, bundle);
            }
        }).requestPermission(new IPermission[]{PermissionLists.getCameraPermission()});
    }

    /**
     * Opens the picker for multi-select under request code 102 once the media image read
     * permission is granted.
     */
    @Override
    public void onGalleryImg() {
        //从相册中选择
        new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title20),
                getResources().getString(R.string.qx_content20), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                readyGoForResult(ImageGridActivity.class, 102);
            }
        }).requestPermission(new IPermission[]{PermissionLists.getReadMediaImagesPermission()});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both arrive as ImagePicker item lists, so one branch handles
        // both.
        if (requestCode == 101 || requestCode == 102) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images.size() > 0) {
                        loadingShow();
                        // Each selected image is uploaded separately. The last callback to finish
                        // sets status back to "complate" and dismisses loading.
                        status = "progress";
                        // Counts outstanding uploads; every success and every failure decrements
                        // it, so loading ends once, after the last callback, in whatever order
                        // they return. AtomicInteger keeps the count correct even if callbacks
                        // arrive on different threads.
                        final AtomicInteger pending = new AtomicInteger(images.size());
                        for (ImageItem item : images) {
                            // Uses the file path when there is one, otherwise the content uri.
                            String imgPath = "";
                            if (!TextUtils.isEmpty(item.path)) {
                                imgPath = item.path;
                            } else {
                                imgPath = item.uri;
                            }
                            // imgPath is reassigned above and so is not effectively final; this
                            // copy is the value the anonymous callback captures.
                            String uri = imgPath;
                            new UtilClass(context).uploadImgType(imgPath, "doctor", 1, new UtilClass.ImgUploadNewCallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    ImgUrlBean item = new ImgUrlBean();
                                    item.setFileUrl(uri);
                                    item.setUploadUrl(url);
                                    msg.obj = item;
                                    // The list change goes through the handler so it runs on the
                                    // main thread and is skipped if the screen has closed.
                                    handler.sendMessage(msg);
                                    if (pending.decrementAndGet() == 0) {
                                        loadingDismiss();
                                        status = "complate";
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    // Failures count down too, otherwise loading would stay up and
                                    // status would stay "progress", blocking the placeholder.
                                    if (pending.decrementAndGet() == 0) {
                                        loadingDismiss();
                                        status = "complate";
                                    }
                                    ToastUtil.showToast("获取图片失败");
                                }
                            });
                        }
                    }
                } else {
                    // Reached when the result intent is null.
                    ToastUtil.showToast("获取图片失败");
                }
            }
        }
    }

    /**
     * On a touch down, hides the keyboard when Util.isShouldHideInput says so, then dispatches as
     * usual. Other actions go to the window first and fall back to onTouchEvent, the same routing
     * Activity uses by default.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
