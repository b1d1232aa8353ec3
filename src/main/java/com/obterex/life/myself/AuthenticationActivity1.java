/*
 * Collects one screen of authentication details into a single AuthenticationBean and saves it as a
 * draft under the "authentication" key before opening AuthenticationActivity2. The details are a
 * photo, name, region, hospital, ID type and number, sex, job title, category, skills and résumé.
 * initView seeds the bean from the saved draft, from getDoctorInfoBean, or from the server. After
 * that, every popup, picker and returned activity result writes both the bean and the matching
 * TextView. Picking a region clears the hospital and category, and picking a hospital clears the
 * category. next validates in a fixed order, and both next and onBackPressed carry three image
 * fields over from the old draft before saving.
 */
package com.obterex.life.myself;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AreaBean;
import com.obterex.baselibrary.bean.AuthenticationBean;
import com.obterex.baselibrary.bean.CategoryBean;
import com.obterex.baselibrary.bean.DoctorStrongBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.RegionListBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.login_register.SelectHospActivity;
import com.obterex.life.popupwindow.AddImgPopup;
import com.obterex.life.popupwindow.SelectIDCardPopup;
import com.obterex.life.popupwindow.SelectSexPopup;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three popup callbacks so each popup reports its choice straight back here, where
 * it updates authenticationBean and the matching view.
 */
public class AuthenticationActivity1 extends BaseActivity implements AddImgPopup.SelectImgCallBack, SelectSexPopup.SelectSexCallBack,
        SelectIDCardPopup.SelectIDCardCallBack  {

    @BindView(R.id.iv_addImg)
    ImageView iv_addImg;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.tv_region)
    TextView tv_region;

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;

    @BindView(R.id.et_idcode)
    TextView et_idcode;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_job)
    TextView tv_job;

    @BindView(R.id.tv_category)
    TextView tv_category;

    @BindView(R.id.tv_Skilled)
    TextView tv_Skilled;

    @BindView(R.id.et_intro)
    EditText et_intro;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    @BindView(R.id.tv_idType)
    TextView tv_idType;

    /**
     * Holds the form state. Ids such as regionid, hospitalid, categoryid, idtype, jobid and strong
     * exist only here, while the TextViews show names; next and onBackPressed copy the EditText
     * contents into it before saving.
     */
    public AuthenticationBean authenticationBean;

    /**
     * Shared popup offering camera or gallery; its choice comes back through onCameraImg or
     * onGalleryImg.
     */
    public AddImgPopup addImgPopup;

    private SelectSexPopup selectSexPopup;

    /**
     * Empty until the first ID-type tap fetches it through getIDCardData; later taps reuse it
     * without a request.
     */
    private List<GeneralBean> idtypeList;

    /**
     * Filled the same way as idtypeList, but on the first job-title tap.
     */
    private List<GeneralBean> jobList;

    private SelectIDCardPopup selectIDCardPopup;

    /**
     * Built empty in setPickerView; getOptionsItems gives it data later through setPicker.
     */
    private OptionsPickerView pvOptions;

    /**
     * Province names; options2Items and options3Items are indexed by the same province position.
     */
    private List<String> options1Items;

    private List<List<String>> options2Items;

    /**
     * Third-level entries keep the AreaBean rather than a String because the picker callback needs
     * each district's id as well as its title.
     */
    private List<List<List<AreaBean>>> options3Items;

    /**
     * Becomes true only after getOptionsItems has fed the picker; until then a region tap shows a
     * loading dialog instead of the picker.
     */
    private boolean canAddress = false;
    /**
     * Set when the region request fails, so the next region tap starts a new request; cleared just
     * before that retry.
     */
    private boolean addressFailed = false;

    /**
     * Tells the shared SelectIDCardPopup flow which list it is serving, "idtype" or "jobtype". It
     * is set on tap before the popup opens or the data is fetched, and it is read later by
     * getIDCardData and selectIDCard.
     */
    private String type = "";

    @Override
    protected int setLayout() {
        return R.layout.authention_activity1;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {

        // Starts empty; the branch below either fills it field by field or replaces it with the
        // saved draft or the server copy.
        authenticationBean = new AuthenticationBean();

        addImgPopup = new AddImgPopup(context, root_view, this);

        selectSexPopup = new SelectSexPopup(context, root_view, this);

        idtypeList = new ArrayList<>();

        jobList = new ArrayList<>();

        selectIDCardPopup = new SelectIDCardPopup(context, root_view, this);



        initImagePicker();

        // Only accept statuses "0" and "-2" use local data; any other status loads the form from
        // the server instead.
        if (spUtils.getDoctorInfoBean().getAcceptstatus().equals("0") || spUtils.getDoctorInfoBean().getAcceptstatus().equals("-2")) {
            // With no saved draft, only name, region and hospital come from getDoctorInfoBean, and
            // the other fields stay at the new bean's values.
            if (spUtils.getObjectBean("authentication") == null) {
                authenticationBean.setRealname(spUtils.getDoctorInfoBean().getRealname());
                authenticationBean.setRegionfullname(spUtils.getDoctorInfoBean().getRegionname());
                authenticationBean.setRegionid(spUtils.getDoctorInfoBean().getRegionid());
                authenticationBean.setHospitalname(spUtils.getDoctorInfoBean().getHospitalname());
                authenticationBean.setHospitalid(spUtils.getDoctorInfoBean().getHospitalid());
                setView();
            } else {
                authenticationBean = (AuthenticationBean)spUtils.getObjectBean("authentication");
                setView();
            }
        } else {
            // The form stays as laid out until the response arrives and setView runs; on failure
            // nothing is filled.
            requestAuthentication();
        }

        // getOptionsItems calls pvOptions.setPicker, so the picker has to exist before region data
        // is turned into options.
        setPickerView();

        // Lets the long résumé field scroll inside the page. While the field can scroll, the
        // parent is told not to steal the gesture, and the block is lifted on ACTION_UP.
        et_intro.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_intro) {
                    if (canVerticalScroll(et_intro)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves normal EditText handling, such as the cursor and the
                // keyboard, untouched.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        // The region list is cached in spUtils, so only the first visit needs a request; otherwise
        // the cached list is turned into picker options directly.
        if (spUtils.getAddressListBean() == null) {
            getAddressList();
        } else {
            getOptionsItems(spUtils.getAddressListBean());
        }

    }


    /**
     * Image results from the upload callback are posted here so the Glide load runs on the main
     * looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // The handler may run after the screen has closed. Loading into a finishing or
            // destroyed activity is skipped.
            if (!(context instanceof Activity)) {
                return;
            } else {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // msg.obj is the local file path of the picked image, not the uploaded URL, so
                    // the preview shows the file already on the device.
                    GlideUtil.glideLoadCenterInside(context, msg.obj.toString(), iv_addImg, 2);
                    break;

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from SkilledActivity, so the skills count and
        // ids are re-read from the server each time.
        getSelectList();
    }

    /**
     * Returns whether the field's text is taller than its visible area. For example, with a layout
     * height of 500 and a visible height of 300 the difference is 200, so scrollY 0 gives 0 < 199,
     * which is true. Text shorter than the view gives a negative difference, so scrollY 0 returns
     * false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();

        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Text that exactly fills the visible area cannot scroll, so the parent keeps the gesture.
        if (scrollDifference == 0) {
            return false;
        }

        // Any scrollY above 0 counts as scrollable, as does any position more than one pixel above
        // the bottom.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void requestAuthentication() {
        // Replaces authenticationBean with the server's copy and redraws the form.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getAuthenInfo(),
                new RequestCallBack<AuthenticationBean>() {
                    @Override
                    protected void onSuccess(AuthenticationBean object) {
                        authenticationBean = object;
                        setView();
                    }
                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * Copies every displayed field from authenticationBean into the views; it is used after a
     * draft, the doctor info or the server response has been loaded.
     */
    private void setView() {
        // With no image URL the placeholder in the layout stays as it is.
        if (!TextUtils.isEmpty(authenticationBean.getImg())) {
            GlideUtil.glideLoadCenterInside(context, authenticationBean.getImg(), iv_addImg, 2);
        }
        et_name.setText(authenticationBean.getRealname());
        // Puts the cursor after the existing name so typing continues at the end.
        et_name.setSelection(et_name.length());
        tv_region.setText(authenticationBean.getRegionfullname());
        tv_hospital.setText(authenticationBean.getHospitalname());
        tv_idType.setText(authenticationBean.getIdtypename());
        et_idcode.setText(authenticationBean.getIdcard());
        // Sex 0 and 1 map to the two labels; any other value leaves the sex text empty, and next
        // then asks for it.
        if (authenticationBean.getSex() == 0) {
            tv_sex.setText("男");
        } else if (authenticationBean.getSex() == 1) {
            tv_sex.setText("女");
        }
        tv_job.setText(authenticationBean.getJobname());
        tv_category.setText(authenticationBean.getCategoryname());
        // Skills show as a count followed by a suffix string; a count that is empty or "0" leaves
        // the text blank, which next treats as not chosen.
        if (authenticationBean.getStrongCount().isEmpty() || authenticationBean.getStrongCount().equals("0")) {
            tv_Skilled.setText("");
        } else {
            tv_Skilled.setText(authenticationBean.getStrongCount() + getResources().getString(R.string.mycenter10));
        }
        et_intro.setText(authenticationBean.getResume());
    }


    /**
     * Sets up the shared ImagePicker singleton for one picked image at a time with a forced
     * 800x800 rectangular crop; with multi mode off, the select limit of 9 has no effect on a
     * single pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setMultiMode(false);    //是否多选
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);//保存文件的高度。单位像素
    }

    /**
     * Handles every tappable row of the form. Region, hospital and category must be chosen in that
     * order, because each request depends on the id chosen before it.
     */
    @OnClick({R.id.back, R.id.iv_addImg, R.id.rl_category, R.id.rl_region,
            R.id.rl_hospital, R.id.rl_sex, R.id.rl_job, R.id.rl_idType,
            R.id.rl_Skilled, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_addImg:
                addImgPopup.showPopupWindow();
                break;

            case R.id.rl_category:
                // Categories are requested per hospital, so the hospital id must be set first.
                if (authenticationBean.getHospitalid().isEmpty()) {
                    ToastUtil.showToast("请先选择医疗机构");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("hospitalid", authenticationBean.getHospitalid());
                // The chosen category comes back in onActivityResult under request code 112.
                readyGoForResult(CategoryActivity.class, 112, bundle);
                break;

            case R.id.rl_Skilled:
                readyGo(SkilledActivity.class);
                break;

            case R.id.rl_region:
                // If the region data is not ready, only a loading dialog is shown; a request
                // already in flight closes it in getOptionsItems, and a failed one is retried
                // here.
                if (canAddress) {
                    pvOptions.show();
                } else {
                    loadingShow("正在加载地区信息！");
                    if (addressFailed) {
                        addressFailed = false;
                        getAddressList();
                    }
                }

                break;

            case R.id.rl_hospital:
                // The hospital list is filtered by regionid, so a region must be chosen first; the
                // check reads the displayed region text, not the id.
                if (TextUtils.isEmpty(tv_region.getText().toString())) {
                    ToastUtil.showToast("请先选择地区！");
                    return;
                }
                Bundle bundle103 = new Bundle();
                bundle103.putString("id", authenticationBean.getRegionid());
                // The chosen hospital comes back under request code 103.
                readyGoForResult(SelectHospActivity.class, 103, bundle103);
                break;

            case R.id.rl_idType:
                // type is set before both branches, because the fetch path reads it in its success
                // callback to decide which list to fill.
                type = "idtype";
                if (idtypeList!= null && idtypeList.size() > 0) {
                    selectIDCardPopup.setList("请选择证件类型", idtypeList);
                    selectIDCardPopup.showPopupWindow();
                } else {
                    // The first tap fetches the list with code "5", and the popup opens once the
                    // data arrives.
                    getIDCardData("5");
                }
                break;

            case R.id.rl_sex:
                selectSexPopup.showPopupWindow();
                break;
            case R.id.rl_job:
                type = "jobtype";
                if (jobList!= null && jobList.size() > 0) {
                    selectIDCardPopup.setList("请选择职称类型", jobList);
                    selectIDCardPopup.showPopupWindow();
                } else {
                    // Uses the same popup and fetch as the ID type, with code "9" and type
                    // "jobtype".
                    getIDCardData("9");
                }
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    @Override
    public void onCameraImg() {
        // Opens the picker in camera mode, with TAKE set to true, under request 101, but only
        // after the camera permission is granted.
        XXPermissionsUtil xxPermissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title19),
                getResources().getString(R.string.qx_content19), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("TAKE", true);
                readyGoForResult(ImageGridActivity.class, 101, bundle);
            }
        });

        xxPermissionsUtil.requestPermission(new IPermission[] {
                PermissionLists.getCameraPermission()
        });
    }

    @Override
    public void onGalleryImg() {
        // Opens the gallery grid under request 102 once the image-read permission is granted.
        XXPermissionsUtil xxPermissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title20),
                getResources().getString(R.string.qx_content20), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                readyGoForResult(ImageGridActivity.class, 102);
            }
        });

        xxPermissionsUtil.requestPermission(new IPermission[] {
                PermissionLists.getReadMediaImagesPermission()
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:   //调用相机后返回
            case 102:   //调用相册后返回
                // Only the picker's own RESULT_CODE_ITEMS counts as success; a cancelled pick
                // falls through with no change.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //添加图片返回
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        if (images.size() > 0) {
                            String path;
                            // Only the first item is used; its file path is preferred, and the
                            // content uri is the fallback when the path is empty.
                            if (!TextUtils.isEmpty(images.get(0).path)) {
                                path = images.get(0).path;
                            } else {
                                path = images.get(0).uri;
                            }
                            String finalPath = path;
                            // Uploads the picked image before anything is stored. The bean's image
                            // changes only on success, so a failed upload keeps the previous
                            // photo.
                            new UtilClass(context).uploadImgType(path, "doctor", 1, new UtilClass.ImgUploadNewCallBack() {
                                @Override
                                public void onSuccess(String imgUrl) {
                                    // The bean keeps the uploaded URL that will be saved, while
                                    // the view is given the local path through the handler.
                                    authenticationBean.setImg(imgUrl);
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = finalPath;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtil.showToast("获取图片失败");
                                }
                            });
                        }
                    } else {
                        ToastUtil.showToast("获取图片失败");
                    }
                }
                break;

            case 103: //医疗机构
                // 0xFFFFFFFF is -1, the value of Activity.RESULT_OK.
                if (resultCode == 0xFFFFFFFF) {
                    if (data != null) {
                        tv_hospital.setText(data.getStringExtra("hosp"));
                        authenticationBean.setHospitalid(data.getStringExtra("hospId"));
                        authenticationBean.setHospitalname(data.getStringExtra("hosp"));
                        // Categories belong to a hospital, so a new hospital clears the old
                        // category id and name.
                        authenticationBean.setCategoryname("");
                        authenticationBean.setCategoryid(0);
                        tv_category.setText("");
                    }
                }
                break;
            case 112:
                if (resultCode == 0xFFFFFFFF) {
                    if (data != null) {
                        // The category screen returns a whole CategoryBean; its id goes to the
                        // bean and its title goes to both the bean and the view.
                        CategoryBean categoryBean = (CategoryBean) data.getSerializableExtra("categoryBean");
                        authenticationBean.setCategoryid(categoryBean.getCategoryid());
                        authenticationBean.setCategoryname(categoryBean.getTitle());
                        tv_category.setText(categoryBean.getTitle());
                    }
                }
                break;

            case 113: //擅长
                if (resultCode == 0xFFFFFFFF) {
                    if (data != null) {
                        // Stores the count as a string, for example 4 becomes "4", together with
                        // the id string, then redraws the label with the same empty-or-zero rule
                        // as setView.
                        authenticationBean.setStrongCount("" + data.getIntExtra("strong", 0));
                        authenticationBean.setStrong(data.getStringExtra("strongId"));
                        if (authenticationBean.getStrongCount().isEmpty() || authenticationBean.getStrongCount().equals("0")) {
                            tv_Skilled.setText("");
                        } else {
                            tv_Skilled.setText(authenticationBean.getStrongCount() + getResources().getString(R.string.mycenter10));
                        }
                    }
                }
                break;

        }
    }

    /**
     * Reloads the chosen skills. Ids 3, 7 and 9 become strong "3,7,9" with strongCount "3", and an
     * empty list gives "" and "0", which blanks the label.
     */
    private void getSelectList() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().skilledSelectData(),
                new RequestCallBack<List<DoctorStrongBean>>() {
                    @Override
                    protected void onSuccess(List<DoctorStrongBean> object) {
                        StringBuilder strongId = new StringBuilder();
                        for (int i = 0; i < object.size(); i++) {
                            if (i == 0) {
                                strongId.append(object.get(i).getId());
                            } else {
                                strongId.append("," + object.get(i).getId());
                            }
                        }

                        authenticationBean.setStrongCount("" + object.size());
                        authenticationBean.setStrong(strongId.toString());
                        if (authenticationBean.getStrongCount().isEmpty() || authenticationBean.getStrongCount().equals("0")) {
                            tv_Skilled.setText("");
                        } else {
                            tv_Skilled.setText(authenticationBean.getStrongCount() + getResources().getString(R.string.mycenter10));
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });


    }

    private void setPickerView() {
        // The listener receives three positions; the guards below let a province with no cities,
        // or a city with no districts, yield empty name parts instead of indexing an empty list.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String one = "";
                if (options1Items.size() > 0) {
                    one = options1Items.get(options1);
                }

                String two = "";
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    two = options2Items.get(options1).get(options2);
                }

                String three = "";
                String regionId = "";
                // options2Items and options3Items grow together in getOptionsItems, so checking
                // the size of options2Items also covers options3Items.
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(options2).size() > 0) {
                    three = options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                    regionId = options3Items.get(options1).get(options2).get(options3).getId() + "";
                }
                // Joins the three levels with single spaces, for example "A B C"; a missing
                // district leaves a trailing space, as in "A B ".
                tv_region.setText(one + " " + two + " " + three);

                authenticationBean.setRegionfullname(one + " " + two + " " + three);
                // The district id is read under the same size guards as the text above, so a
                // province or city with no districts falls back to "" like the text pieces.
                authenticationBean.setRegionid(regionId);
                authenticationBean.setRegionname(three);

                // A hospital belongs to a region, so changing the region clears the hospital and,
                // through it, the category.
                authenticationBean.setHospitalname("");
                authenticationBean.setHospitalid("");
                tv_hospital.setText("");


                authenticationBean.setCategoryid(0);
                authenticationBean.setCategoryname("");
                tv_category.setText("");

            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_41ce8c))
                .setCancelColor(getResources().getColor(R.color.color_666666))
                .setContentTextSize(20)
                .build();

    }

    private void getAddressList() {
        // Fetches the full region tree, caches it for later visits, and then builds the picker
        // options.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().regionList(),
                new RequestCallBack<List<RegionListBean>>(context) {
                    @Override
                    protected void onSuccess(List<RegionListBean> object) {

                        spUtils.putAddressListBean(object);

                        getOptionsItems(object);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // Only marks the failure; the loading dialog shown by a region tap is not
                        // closed here, and the next region tap triggers the retry.
                        addressFailed = true;
                    }
                });
    }

    /**
     * Appends to the lists created in initData without clearing them, then gives them to the
     * picker.
     */
    private void getOptionsItems(List<RegionListBean> regionListBeans) {
        // Runs on the main thread. The three option lists must stay index-aligned: entry i of
        // options2Items and options3Items belongs to province i, and entry c of each city list
        // matches entry c of its area list. The picker callback indexes all three by the same
        // positions.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < regionListBeans.size(); i++) {//遍历省份

                    List<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                    List<List<AreaBean>> area_List = new ArrayList<>();//该省的所有地区列表（第三级）

                    for (int c = 0; c < regionListBeans.get(i).getList().size(); c++) {//遍历该省份的所有市
                        String cityName = regionListBeans.get(i).getList().get(c).getTitle();
                        cityList.add(cityName);//添加市

                        List<AreaBean> areaList = new ArrayList<>();//该城市的所有地区列表

                        for (int d = 0; d < regionListBeans.get(i).getList().get(c).getList().size(); d++) {//遍历地区
                            AreaBean areaModel = new AreaBean();
                            String areaName = regionListBeans.get(i).getList().get(c).getList().get(d).getTitle();
                            areaModel.setTitle(areaName);
                            areaModel.setId(regionListBeans.get(i).getList().get(c).getList().get(d).getId());
                            areaList.add(areaModel);//添加该城市所有地区数据

                        }
                        area_List.add(areaList);//添加该省所有地区数据
                    }

                    options1Items.add(regionListBeans.get(i).getTitle());
                    options2Items.add(cityList);
                    options3Items.add(area_List);
                }
                // canAddress is set and the loading dialog closed only after the picker holds
                // data, so a region tap in between cannot open an empty picker.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                canAddress = true;
                loadingDismiss();
            }
        });
    }

    @Override
    public void onman() {
        // Sex 0 matches the label setView shows for 0; onwoman stores 1 in the same way.
        authenticationBean.setSex(0);
        tv_sex.setText("男");
    }

    @Override
    public void onwoman() {
        authenticationBean.setSex(1);
        tv_sex.setText("女");
    }


    @Override
    public void selectIDCard(GeneralBean generalBean) {
        // One popup serves both lists; type decides whether the choice is an ID type or a job
        // title.
        if (type.equals("idtype")) {
            authenticationBean.setIdtypename(generalBean.getTitle());
            authenticationBean.setIdtype(generalBean.getId());
            tv_idType.setText(generalBean.getTitle());
            // A new ID type clears the number entered for the old one, so it must be typed again.
            authenticationBean.setIdcard("");
            et_idcode.setText("");
        } else {
            authenticationBean.setJobid(generalBean.getId());
            authenticationBean.setJobname(generalBean.getTitle());
            tv_job.setText(generalBean.getTitle());
        }

    }

    /**
     * Fetches a general list by code, stores it in the list that type points to, and opens the
     * popup; nothing happens on failure.
     */
    private void getIDCardData(String typeid) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData(typeid),
                new RequestCallBack<List<GeneralBean>>(context) {

                    @Override
                    protected void onSuccess(List<GeneralBean> object) {
                        // type is read when the response arrives, so a tap on the other row in
                        // between would file the list under that row.
                        if (type.equals("idtype")) {
                            idtypeList = object;
                            selectIDCardPopup.setList("请选择证件类型", idtypeList);
                        } else {
                            jobList = object;
                            selectIDCardPopup.setList("请选择职称类型", jobList);
                        }

                        selectIDCardPopup.showPopupWindow();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * Validates the form and saves it as a draft, then moves on to AuthenticationActivity2.
     */
    private void next(){
        // The typed fields are copied into the bean before validation, so even a failed check
        // leaves the bean holding the current text.
        authenticationBean.setRealname(et_name.getText().toString().trim());
        authenticationBean.setIdcard(et_idcode.getText().toString().trim());
        authenticationBean.setResume(et_intro.getText().toString().trim());

        // The checks run in screen order, and the first one that fails shows a toast and stops;
        // the photo is checked on the bean, the rest on the displayed text.
        if (TextUtils.isEmpty(authenticationBean.getImg())) {
            ToastUtil.showToast("请设置头像");
            return;
        }

        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.showToast("请设置姓名");
            return;
        }
        if (TextUtils.isEmpty(tv_region.getText().toString().trim())) {
            ToastUtil.showToast("请设置地区");
            return;
        }
        if (TextUtils.isEmpty(tv_hospital.getText().toString().trim())) {
            ToastUtil.showToast("请设置医疗机构");
            return;
        }

        if (TextUtils.isEmpty(tv_idType.getText().toString().trim())) {
            ToastUtil.showToast("请选择证件类型");
            return;
        }

        if (TextUtils.isEmpty(et_idcode.getText().toString().trim())) {
            ToastUtil.showToast("请输入证件号");
            return;
        }

        // For ID type 14 the number must be exactly 18 characters after trimming; other types only
        // need to be non-empty.
        if (authenticationBean.getIdtype() == 14) {
            if (et_idcode.getText().toString().trim().length() != 18) {
                ToastUtil.showToast("请输入正确的身份证号");
                return;
            }
        }

        if (TextUtils.isEmpty(tv_sex.getText().toString().trim())) {
            ToastUtil.showToast("请选择性别");
            return;
        }

        if (TextUtils.isEmpty(tv_job.getText().toString().trim())) {
            ToastUtil.showToast("请选择职称");
            return;
        }
        if (TextUtils.isEmpty(tv_category.getText().toString().trim())) {
            ToastUtil.showToast("请选择科室");
            return;
        }

        if (TextUtils.isEmpty(tv_Skilled.getText().toString().trim())) {
            ToastUtil.showToast("请选择擅长");
            return;
        }

        if (TextUtils.isEmpty(et_intro.getText().toString().trim())) {
            ToastUtil.showToast("请填写简介");
            return;
        }

        // The three image fields are carried over from the saved draft only when non-empty, so
        // saving this page does not wipe images already stored in the draft.
        if (spUtils.getObjectBean("authentication") != null) {
            String jobcardimg = ((AuthenticationBean)spUtils.getObjectBean("authentication")).getJobcardimg();
            String doctorcardimg = ((AuthenticationBean)spUtils.getObjectBean("authentication")).getDoctorcardimg();
            String proimg = ((AuthenticationBean)spUtils.getObjectBean("authentication")).getProimg();
            if (!TextUtils.isEmpty(jobcardimg)) {
                authenticationBean.setJobcardimg(jobcardimg);
            }

            if (!TextUtils.isEmpty(doctorcardimg)) {
                authenticationBean.setDoctorcardimg(doctorcardimg);
            }

            if (!TextUtils.isEmpty(proimg)) {
                authenticationBean.setProimg(proimg);
            }
        }

        // The saved draft is what initView reloads when the accept status is "0" or "-2".
        spUtils.putObjectBean("authentication", authenticationBean);

        readyGo(AuthenticationActivity2.class);
    }


    @Override
    public void onBackPressed() {
        authenticationBean.setRealname(et_name.getText().toString().trim());
        authenticationBean.setIdcard(et_idcode.getText().toString().trim());
        authenticationBean.setResume(et_intro.getText().toString().trim());
        if (spUtils.getObjectBean("authentication") != null) {
            String jobcardimg = ((AuthenticationBean)spUtils.getObjectBean("authentication")).getJobcardimg();
            String doctorcardimg = ((AuthenticationBean)spUtils.getObjectBean("authentication")).getDoctorcardimg();
            String proimg = ((AuthenticationBean)spUtils.getObjectBean("authentication")).getProimg();
            if (!TextUtils.isEmpty(jobcardimg)) {
                authenticationBean.setJobcardimg(jobcardimg);
            }

            if (!TextUtils.isEmpty(doctorcardimg)) {
                authenticationBean.setDoctorcardimg(doctorcardimg);
            }

            if (!TextUtils.isEmpty(proimg)) {
                authenticationBean.setProimg(proimg);
            }
        }

        spUtils.putObjectBean("authentication", authenticationBean);

        super.onBackPressed();
    }
}
