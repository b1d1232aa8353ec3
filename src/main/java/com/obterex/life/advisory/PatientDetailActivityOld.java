/*
 * Shows one patient's detail screen. It holds the profile fields, disease tags, disease images and
 * two switchable record lists: consultations on this platform and records from the doctor's
 * outside hospital. initView gives each RecyclerView an adapter over an empty list and asks
 * whether the outside-hospital tab is allowed; initData then loads the patient named by the
 * accountid and patientid intent extras and fills the views and adapters. The loaded
 * patientDetailBean and the adviceid field are shared state read by the click handlers, the
 * prescribing flow and the nested adapters, and canJumpChat holds chat and prescribing back until
 * that load succeeds. Network replies that change the tab strip or the outside-hospital header
 * pass through a main-looper Handler. Images picked from camera or gallery are uploaded,
 * registered for the patient and then appended to the disease image strip.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AccountHisPatientBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.kaidan.KaidanDetailActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.popupwindow.AddImgPopup;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.test.GlideImageLoader;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.UtilClass;
import com.obterex.life.utils.XXPermissionsUtil;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the child-click listener for disease image thumbnails, and as the callback through
 * which AddImgPopup reports whether camera or gallery was chosen.
 */
public class PatientDetailActivityOld extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, AddImgPopup.SelectImgCallBack {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.flowLayout)
    RecyclerView flowLayout;
    @BindView(R.id.imageList)
    RecyclerView imageList;
    @BindView(R.id.recordList)
    RecyclerView recordList;
    @BindView(R.id.xx_recordList)
    RecyclerView xx_recordList;
    @BindView(R.id.tv_prescription)
    TextView tv_prescription;
    @BindView(R.id.xx_title)
    TextView xx_title;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.rb_xx)
    RadioButton rb_xx;
    @BindView(R.id.rb_hlw)
    RadioButton rb_hlw;
    @BindView(R.id.rg_mz)
    RadioGroup rg_mz;

    @BindView(R.id.root_view)
    LinearLayout root_view;


    private FlowlayoutAdapter flowlayoutAdapter;

    /**
     * Starts as an empty list handed to the adapter; initData later points it at the response
     * list, which may be null.
     */
    private List<String> caseHistoryList;

    private DiseaseImgAdapter diseaseImgAdapter;
    /**
     * Same pattern as caseHistoryList: empty at first, then replaced by the response's image list
     * in initData.
     */
    private List<String> diseaseImgList;

    private RecordListAdapter recordListAdapter;
    /**
     * Replaced by the response's adv list in initData; each element becomes one consultation row
     * in RecordListAdapter.
     */
    private List<PatientDetailBean.AdvBean> infoListBeanList;
    //外院列表
    List<AccountHisPatientBean> accountHisPatientBeanList;
    /**
     * Backs the outside-hospital list; its data is loaded lazily the first time that tab is
     * opened.
     */
    OutRecordListAdapter outRecordListAdapter;

    /**
     * Null until getPatientDetail succeeds; canJumpChat turns true in the same callback, so
     * checking that flag shows whether this field has been filled.
     */
    private PatientDetailBean patientDetailBean;

    /**
     * Built in initView with this activity as its SelectImgCallBack, so the user's choice arrives
     * in onCameraImg or onGalleryImg.
     */
    public AddImgPopup addImgPopup;

    //1 本平台 2 外院
    private int selectIndex = 1;
    /**
     * Set true only in the getPatientDetail success callback; while it is false, tv_chat and
     * tv_prescription taps do nothing.
     */
    private boolean canJumpChat = false;

    @Override
    protected boolean isBindEventBus() {
        // The screen only posts to EventBus, in sendReturnVisit, and declares no subscriber
        // methods.
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.patient_detail_activity;
    }

    @Override
    protected void initView() {
        // Started before the lists are built; both its success and failure post handler message 1,
        // which sets the tab strip once the reply arrives.
        getHisControls();

        caseHistoryList = new ArrayList<>();
        // Lays the disease tags out left to right, wrapping onto new rows, with 10 dp gaps in both
        // directions.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        flowLayout.setLayoutManager(chipsLayoutManager);
        flowLayout.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10), Util.dp2px(10)));
        flowlayoutAdapter = new FlowlayoutAdapter(caseHistoryList);
        flowLayout.setAdapter(flowlayoutAdapter);

        diseaseImgList = new ArrayList<>();
        // Horizontal thumbnail strip with a 4 dp horizontal gap and none vertically.
        LinearLayoutManager diseaseImgList_manager = new LinearLayoutManager(this);
        diseaseImgList_manager.setOrientation(RecyclerView.HORIZONTAL);
        imageList.addItemDecoration(new SpacingItemDecoration(Util.dp2px(4), 0));
        imageList.setLayoutManager(diseaseImgList_manager);
        diseaseImgAdapter = new DiseaseImgAdapter(diseaseImgList);
        imageList.setAdapter(diseaseImgAdapter);
        // Taps on each thumbnail's image view reach onItemChildClick, because DiseaseImgAdapter
        // registers R.id.image as a clickable child.
        diseaseImgAdapter.setOnItemChildClickListener(this);


        infoListBeanList = new ArrayList<>();
        LinearLayoutManager record_manager = new LinearLayoutManager(this);
        record_manager.setOrientation(RecyclerView.VERTICAL);
        recordList.setLayoutManager(record_manager);
        recordListAdapter = new RecordListAdapter(infoListBeanList);
        recordList.setAdapter(recordListAdapter);
        // Shown when the consultation list that initData passes in has no rows.
        recordListAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));

        // ImagePicker is a shared singleton, so it is set up here, before any picker screen is
        // launched: single selection, no camera tile, no cropping.
        initImagePicker();
        //图片选择popupwindow
        addImgPopup = new AddImgPopup(context, root_view, this);
        // Shows the message returned by sendReturnVisit when the server answers with adviceid
        // "-1".
        hintPopup = new HintPopup(context, root_view);


        //外院
        accountHisPatientBeanList = new ArrayList<>();
        // Vertical list of outside-hospital visits, shown only on the second tab.
        LinearLayoutManager xx_record_manager = new LinearLayoutManager(this);
        xx_record_manager.setOrientation(RecyclerView.VERTICAL);
        xx_recordList.setLayoutManager(xx_record_manager);
        outRecordListAdapter = new OutRecordListAdapter(accountHisPatientBeanList);
        xx_recordList.setAdapter(outRecordListAdapter);
        // The empty message names the logged-in doctor's hospital. The name is read once, here,
        // and the message appears whenever the outside list has no rows.
        outRecordListAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_no_record, "患者在" + spUtils.getDoctorInfoBean().getHospitalname() + "暂无病历记录"));

        //本平台和外院切换
        rg_mz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs only swaps visibility and the underline background. The platform
                // list is loaded once in initData and is not reloaded here.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_hlw:
                        // Platform tab: every outside-hospital view is hidden, including the
                        // header and ll_no_record.
                        selectIndex = 1;
                        rb_hlw.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_bot_1));
                        rb_xx.setBackgroundColor(getResources().getColor(R.color.white));
                        recordList.setVisibility(View.VISIBLE);
                        xx_recordList.setVisibility(View.GONE);
                        xx_title.setVisibility(View.GONE);
                        ll_no_record.setVisibility(View.GONE);
                        break;
                    case R.id.rb_xx:
                        // Outside-hospital tab: the platform list is hidden and the outside list
                        // is shown.
                        selectIndex = 2;
                        rb_hlw.setBackgroundColor(getResources().getColor(R.color.white));
                        rb_xx.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_bot_1));
                        recordList.setVisibility(View.GONE);
                        xx_recordList.setVisibility(View.VISIBLE);

                        // Records are fetched only when the list is empty; when data arrives,
                        // handler message 2 shows the header. If the reply is an empty list, every
                        // later switch to this tab requests again.
                        if (accountHisPatientBeanList.size() == 0) {
                            getAccountHisPatientRequest();
                        } else {
                            xx_title.setVisibility(View.VISIBLE);
                        }

                        // Redraws the outside rows now that their list is visible again.
                        outRecordListAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
    }


    /**
     * Consultation id used for prescribing. It is first taken from the patient detail, then
     * replaced by any new id that sendReturnVisit receives.
     */
    private String adviceid;

    @Override
    protected void initData() {
        // getAccountHisPatientRequest reads the same two extras, so both requests describe the
        // same patient.
        String accountid = getIntent().getStringExtra("accountid");
        String patientid = getIntent().getStringExtra("patientid");

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPatientDetail(accountid, patientid), new RequestCallBack<PatientDetailBean>(context) {
            @Override
            protected void onSuccess(PatientDetailBean patientDetail) {
                patientDetailBean = patientDetail;

                adviceid = patientDetail.getAdviceid();
                // Turning chat and prescribing on only after this reply ensures patientDetailBean
                // is non-null when those handlers read it.
                canJumpChat = true;
                tv_name.setText(patientDetailBean.getRealname());
                String ageDescribe = patientDetailBean.getAgeDescribe();
                // Sex 0 picks the male icon and label and any other value picks the female ones;
                // the age text follows after two spaces.
                if (patientDetailBean.getSex() == 0) {
                    avatar.setImageResource(R.drawable.man_icon);
                    tv_sex.setText("男" + "  " + ageDescribe);
                } else {
                    avatar.setImageResource(R.drawable.woman_icon);
                    tv_sex.setText("女" + "  " + ageDescribe);
                }
                tv_phone.setText(Util.formatPhoneNumber(patientDetailBean.getPhone()));
                // An empty native place shows placeholder text instead.
                if (TextUtils.isEmpty(patientDetailBean.getNativename())) {
                    tv_address.setText("暂未设置");
                } else {
                    tv_address.setText(patientDetailBean.getNativename());
                }

                // An empty stature or weight shows a grey placeholder; otherwise the value gets a
                // " cm" or " kg" suffix in dark text. Example: stature "170" shows "170 cm".
                if (TextUtils.isEmpty(patientDetailBean.getStature())) {
                    tv_stature.setText("暂无");
                    tv_stature.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    tv_stature.setText(patientDetailBean.getStature() + " cm");
                    tv_stature.setTextColor(getResources().getColor(R.color.color_212121));
                }
                if (TextUtils.isEmpty(patientDetailBean.getWeight())) {
                    tv_weight.setText("暂无");
                    tv_weight.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    tv_weight.setText(patientDetailBean.getWeight() + " kg");
                    tv_weight.setTextColor(getResources().getColor(R.color.color_212121));
                }
                // The special-period text counts as missing when it is empty or equals either of
                // the two placeholder words checked here; in that case the grey placeholder is
                // shown.
                if (!TextUtils.isEmpty(patientDetailBean.getSpecialtime()) && !patientDetailBean.getSpecialtime().equals("无") && !patientDetailBean.getSpecialtime().equals("请选择")) {
                    tv_special.setText(patientDetailBean.getSpecialtime());
                    tv_special.setTextColor(getResources().getColor(R.color.color_212121));
                } else {
                    tv_special.setText("暂无");
                    tv_special.setTextColor(getResources().getColor(R.color.color_999999));
                }

                // The field now refers to the response list. When that list is null or empty the
                // tag view is hidden and the adapter keeps its earlier data.
                caseHistoryList = patientDetailBean.getPatientDiseaseList();
                if (caseHistoryList != null && caseHistoryList.size() > 0) {
                    flowLayout.setVisibility(View.VISIBLE);
                    flowlayoutAdapter.setNewData(caseHistoryList);
                } else {
                    flowLayout.setVisibility(View.GONE);
                }

                // Same rule for the images: the strip is hidden when there are none.
                diseaseImgList = patientDetailBean.getPatientDiseaseImgList();
                if (diseaseImgList != null && diseaseImgList.size() > 0) {
                    imageList.setVisibility(View.VISIBLE);
                    diseaseImgAdapter.setNewData(diseaseImgList);
                } else {
                    imageList.setVisibility(View.GONE);
                }

                infoListBeanList = patientDetailBean.getAdv();
                // Unlike the tags and images, this list is always passed to its adapter, and the
                // empty view set in initView covers the no-record case.
                recordListAdapter.setNewData(infoListBeanList);
            }

            // A failed load leaves the layout's default text and keeps canJumpChat false, so chat
            // and prescribing stay inactive.
            @Override
            protected void onFailed(String message) {

            }
        });

    }

    /**
     * Created in initView; used only by sendReturnVisit.
     */
    private HintPopup hintPopup;


    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // The grid shows no camera tile; the camera path in onCameraImg opens the camera directly
        // through EXTRAS_TAKE_PICKERS instead.
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setMultiMode(false); //是否为多选
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
    }

    /**
     * A single handler for the five clickable views bound by Butter Knife.
     */
    @OnClick({R.id.iv_back, R.id.tv_help_to_upload, R.id.tv_prescription, R.id.ll_head, R.id.tv_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //患者信息
            case R.id.ll_head:
                Bundle bundle = new Bundle();
                // Passes the loaded patient bean as a Serializable extra, which
                // PatientInformationActivity receives.
                bundle.putSerializable("patientDetail", patientDetailBean);
                readyGo(PatientInformationActivity.class, bundle);
                break;
            //去聊天
            case R.id.tv_chat:
                // Ignored until the patient detail has loaded; the chat screen receives the
                // consultation id and the patient's sex.
                if (canJumpChat) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("adviceid", patientDetailBean.getAdviceid());
                    bundle1.putInt("sex", patientDetailBean.getSex());
                    readyGo(ChatActivity.class, bundle1);
                }

                break;
            case R.id.tv_help_to_upload:
                // Opens the camera/gallery chooser; the result comes back through onCameraImg or
                // onGalleryImg.
                addImgPopup.showPopupWindow();
                break;
            case R.id.tv_prescription:
                // Doctors whose role string equals "1" get a toast and go no further, before any
                // status check.
                if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
                    ToastUtil.showToast("您暂无操作该功能权限");
                    return;
                }
                if (canJumpChat) {
                    // For the five advstatus codes listed, a return visit is requested first, and
                    // prescribing continues only if that request yields a consultation id. Any
                    // other status goes straight to prescribe with the current adviceid.
                    if (patientDetailBean.getAdvstatus() == 171
                            || patientDetailBean.getAdvstatus() == 172
                            || patientDetailBean.getAdvstatus() == 173
                            || patientDetailBean.getAdvstatus() == 362
                            || patientDetailBean.getAdvstatus() == 10218) {
                        sendReturnVisit(patientDetailBean.getAdviceid());
                    } else {
                        prescribe();
                    }
                }

                break;
        }
    }

    /**
     * Requests a return visit for the consultation held in the adviceid field. A reply id of "-1"
     * means no new consultation, and the reply's message is shown in the hint popup. Any other id
     * becomes the field's new value, is posted as a resetChatData EventBus message, and is then
     * used by prescribe.
     */
    private void sendReturnVisit(String adviceid) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(this.adviceid), new RequestCallBack<ReturnVisitBean>(context) {
            @Override
            protected void onSuccess(ReturnVisitBean returnVisitBean) {
                if (returnVisitBean.getAdviceid().equals("-1")) {
                    hintPopup.setcontent(returnVisitBean.getMessage());
                    hintPopup.showPopupWindow();
                } else {
                    // Must be stored before prescribe runs, because prescribe reads the field
                    // rather than a parameter.
                    PatientDetailActivityOld.this.adviceid = returnVisitBean.getAdviceid();
                    EventBus.getDefault().post(new EventBusMessage("resetChatData", PatientDetailActivityOld.this.adviceid));
                    prescribe();
                }
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * Builds the PrescribeActivity extras from the adviceid field and the loaded patient bean.
     * Callers reach it only after canJumpChat is true, so the bean is present. isEdit 3 and
     * isPrescribe true are fixed for this entry point.
     */
    private void prescribe() {
        Bundle bundle3 = new Bundle();
        bundle3.putString("adviceid", adviceid);
        // Concatenating with an empty string passes the patient id as text.
        bundle3.putString("patientid", patientDetailBean.getId() + "");
        bundle3.putString("patientName", patientDetailBean.getRealname());
        bundle3.putInt("sex", patientDetailBean.getSex());
        bundle3.putInt("age", patientDetailBean.getAge());
        bundle3.putInt("month", patientDetailBean.getMonth());
        bundle3.putString("idCard", patientDetailBean.getIdcard());
        bundle3.putString("imname", patientDetailBean.getImname());
        bundle3.putInt("isEdit", 3);
        bundle3.putBoolean("isPrescribe", true);
        readyGo(PrescribeActivity.class, bundle3);
    }

    /**
     * Draws each disease tag as a padded, bordered chip with grey 13 sp text.
     */
    private class FlowlayoutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FlowlayoutAdapter(@Nullable List<String> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            LinearLayout ll_view = helper.getView(R.id.ll_view);
            // Resets the row root to wrap content so that ChipsLayoutManager can fit several chips
            // on one row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_view.setLayoutParams(layoutParams);
            TextView tv_view = helper.getView(R.id.textview);

            tv_view.setPadding(Util.dp2px(10), Util.dp2px(6), Util.dp2px(10), Util.dp2px(6));

            // Drops one trailing comma. Example: "cough," shows "cough". Empty or null tags are
            // left unchanged.
            if (!TextUtils.isEmpty(item)) {
                if (item.substring(item.length() - 1).equals(",")) {
                    item = item.substring(0, item.length() - 1);
                }
            }

            tv_view.setText(item);
            tv_view.setTextColor(getResources().getColor(R.color.color_808080));
            tv_view.setTextSize(13);

            tv_view.setBackgroundResource(R.drawable.frame_3_dcdcdc);
        }
    }

    private class DiseaseImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DiseaseImgAdapter(@Nullable List<String> data) {
            super(R.layout.img_layout, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ShapedImageView image = helper.getView(R.id.image);
            // The square side is the value of Util.getDisplay("w") minus 48 dp, divided by 3 with
            // integer division. Example: 1080 and a 48 dp width of 144 px give (1080 - 144) / 3 =
            // 312 px.
            int imageWidth = (Util.getDisplay("w") - Util.dp2px(48)) / 3;
            image.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
            GlideUtil.glideLoad(context, item, image, 2);
            // Registers the image as a child click, so onItemChildClick receives it together with
            // the adapter position.
            helper.addOnClickListener(R.id.image);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.image:
                // Uses a copy of the adapter's list, so images added by uploadImg are included and
                // the position matches the list sent to the viewer.
                List<String> imgList = new ArrayList<>(diseaseImgAdapter.getData());
                Bundle bundle = new Bundle();
                // position indexes the copied list, which is the same list sent as imgList.
                bundle.putInt("position", position);
                bundle.putInt("type", 2);
                // The cast holds because the list was built as an ArrayList just above.
                bundle.putStringArrayList("imgList", (ArrayList<String>) imgList);
                readyGo(PhotoViewActivity.class, bundle);
                break;
        }
    }


    /**
     * One row per platform consultation: a time and type header, a nested prescription/exam list,
     * the complaint text and an optional image strip.
     */
    private class RecordListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean, BaseViewHolder> {

        public RecordListAdapter(@Nullable List<PatientDetailBean.AdvBean> data) {
            super(R.layout.item_record_patient, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PatientDetailBean.AdvBean item) {
            // The creation time is first formatted as a full date-time string, then reformatted
            // into the year-month-day display pattern.
            String fromDate1 = TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime());
            String creatTime = TimeUtil.formattimestamp("yyyy年MM月dd日 HH:mm", fromDate1);

            String advType = "";
            // Maps advtypecode to a label. Codes 2 and 9 share one label, 1 and 5 share another,
            // and any unlisted code leaves the label empty.
            if (item.getAdvtypecode().equals("0")) {
                advType = "免费问诊";
            } else if (item.getAdvtypecode().equals("1")) {
                advType = "付费问诊";
            } else if (item.getAdvtypecode().equals("2") || item.getAdvtypecode().equals("9")) {
                advType = "家庭医生";
            } else if (item.getAdvtypecode().equals("3")) {
                advType = "随访问诊";
            } else if (item.getAdvtypecode().equals("4")) {
                advType = "视频问诊";
            } else if (item.getAdvtypecode().equals("5")) {
                advType = "付费问诊";
            }
            // The label is coloured with an HTML font tag, so Html.fromHtml is needed for the
            // colour to show.
            helper.setText(R.id.tv_time, Html.fromHtml(creatTime + " <font color=#41ce8c>" + advType + "</font>"));

            RecyclerView prescriptionList = helper.getView(R.id.prescriptionList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // A new layout manager and adapter are attached on every bind. A recycled row
            // therefore never shows the previous consultation's entries, and a row with no
            // prescriptions keeps the new adapter's empty list.
            prescriptionList.setLayoutManager(layoutManager);

            List<PatientDetailBean.AdvBean.PrescriptListBean> prescriptListBeanList = new ArrayList<>();

            PrescriptionListAdapter prescriptionListAdapter = new PrescriptionListAdapter(prescriptListBeanList);
            prescriptionList.setAdapter(prescriptionListAdapter);
            if (item.getPrescriptList() != null && item.getPrescriptList().size() > 0) {
                prescriptionListAdapter.setNewData(item.getPrescriptList());
            }


            // Empty complaint content shows a placeholder.
            if (TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.tv_condition, "无");
            } else {
                helper.setText(R.id.tv_condition, item.getContent());
            }


            RecyclerView disease_image_List = helper.getView(R.id.disease_image_List);
            // setGone with false hides the image block and with true shows it.
            if (TextUtils.isEmpty(item.getImgs())) {
                helper.setGone(R.id.ll_item_img, false);
            } else {
                helper.setGone(R.id.ll_item_img, true);
                String imgs = item.getImgs();
                // imgs holds comma-separated image addresses. Example: "a.jpg,b.jpg" produces two
                // thumbnails.
                String[] split = imgs.split(",");
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    imgList.add(split[i]);
                }
                LinearLayoutManager disease_image_List_layoutmanager = new LinearLayoutManager(context);
                disease_image_List_layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
                disease_image_List.setLayoutManager(disease_image_List_layoutmanager);
                // The spacing decoration is added only once, so a recycled row keeps one gap.
                if (disease_image_List.getItemDecorationCount() == 0) {
                    disease_image_List.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10), Util.dp2px(10)));
                }
                // The adapter keeps this list in its own field, to hand to the photo viewer on
                // tap.
                RecordListImgAdapter recordListImgAdapter = new RecordListImgAdapter(imgList);
                disease_image_List.setAdapter(recordListImgAdapter);
                recordListImgAdapter.setNewData(imgList);
            }
        }
    }


    /**
     * Entries of type 1 are prescriptions; every other type is shown as an examination/lab order,
     * with its own fields and detail screen.
     */
    private class PrescriptionListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean.PrescriptListBean, BaseViewHolder> {

        public PrescriptionListAdapter(@Nullable List<PatientDetailBean.AdvBean.PrescriptListBean> data) {
            super(R.layout.item_prescript_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PatientDetailBean.AdvBean.PrescriptListBean item) {
            LinearLayout ll_bianbing = helper.getView(R.id.ll_bianbing);
            TextView tv_bianbing = helper.getView(R.id.tv_bianbing);
            LinearLayout ll_bianzheng = helper.getView(R.id.ll_bianzheng);
            TextView tv_bianzheng = helper.getView(R.id.tv_bianzheng);
            LinearLayout ll_zhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tv_zhenduan = helper.getView(R.id.tv_zhenduan);
            // Sets the diagnosis row from diagnoseRemarks for every type; the non-prescription
            // branch below overwrites it from diagnoseRemark.
            if (!TextUtils.isEmpty(item.getDiagnoseRemarks())) {
                ll_zhenduan.setVisibility(View.VISIBLE);
                tv_zhenduan.setText(item.getDiagnoseRemarks());
            } else {
                ll_zhenduan.setVisibility(View.GONE);
            }

            if (item.getType() == 1) {
                helper.setText(R.id.tv_time, Html.fromHtml(item.getCreateTime() + " <font color=#41ce8c>处方</font>"));

                if (!TextUtils.isEmpty(item.getDiagnoseRemarks())) {
                    ll_zhenduan.setVisibility(View.VISIBLE);
                    tv_zhenduan.setText(item.getDiagnoseRemarks());
                } else {
                    ll_zhenduan.setVisibility(View.GONE);
                }

                // diagnose holds two parts separated by ";". Each ",;" becomes ";" and one
                // trailing comma is dropped; the first part then fills tv_bianbing and the second
                // tv_bianzheng, or a placeholder. Example: "A,;B," becomes "A;B", giving "A" and
                // "B".
                if (!TextUtils.isEmpty(item.getDiagnose())) {
                    ll_bianzheng.setVisibility(View.VISIBLE);
                    ll_bianbing.setVisibility(View.VISIBLE);
                    String diagnos1 = item.getDiagnose();
                    if (!TextUtils.isEmpty(diagnos1)) {
                        diagnos1 = diagnos1.replaceAll(",;", ";");
                        if (diagnos1.substring(diagnos1.length() - 1).equals(",")) {
                            diagnos1 = diagnos1.substring(0, diagnos1.length() - 1);
                        }
                    }
                    String diagnoses[] = diagnos1.split(";");
                    if (diagnoses.length > 0) {
                        tv_bianbing.setText(diagnoses[0]);
                        if (diagnoses.length > 1) {
                            tv_bianzheng.setText(diagnoses[1]);
                        } else {
                            tv_bianzheng.setText("无");
                        }
                    }
                } else {
                    ll_bianzheng.setVisibility(View.GONE);
                    ll_bianbing.setVisibility(View.GONE);
                }


                // The plan number is the layout position plus one, so the third row shows 3.
                helper.setText(R.id.tv_pres_name, "【治疗方案" + (helper.getLayoutPosition() + 1) + "】");
                helper.setText(R.id.tv_pres_desc, item.getPrescriptcontenttitle());
                // A new listener is set on every bind, capturing this row's item. It opens the
                // order detail with the current adviceid field and the patient's imname.
                helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("newAdviceid", adviceid);
                        bundle.putString("id", item.getPrescriptorderid());
                        bundle.putInt("prescripttype", item.getPrescripttype());
                        bundle.putString("imname", patientDetailBean.getImname());
                        bundle.putInt("serverType", item.getServerType());
                        readyGo(OrderDetailActivity.class, bundle);
                    }
                });
            } else {
                // For other types, the three rows come from diseaseRemark, dialecticalRemark and
                // diagnoseRemark, each hidden when empty.
                helper.setText(R.id.tv_time, Html.fromHtml(item.getCreateTime() + " <font color=#41ce8c>检查/检验</font>"));
                if (!TextUtils.isEmpty(item.getDiseaseRemark())) {
                    ll_bianbing.setVisibility(View.VISIBLE);
                    tv_bianbing.setText(item.getDiseaseRemark());
                } else {
                    ll_bianbing.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getDialecticalRemark())) {
                    ll_bianzheng.setVisibility(View.VISIBLE);
                    tv_bianzheng.setText(item.getDialecticalRemark());
                } else {
                    ll_bianzheng.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getDiagnoseRemark())) {
                    ll_zhenduan.setVisibility(View.VISIBLE);
                    tv_zhenduan.setText(item.getDiagnoseRemark());
                } else {
                    ll_zhenduan.setVisibility(View.GONE);
                }

                helper.setText(R.id.tv_pres_name, "【项目数量】");
                // Shows the item count with a unit suffix; for example, 3 shows as "3项".
                helper.setText(R.id.tv_pres_desc, item.getItemNum() + "项");
                helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Only the entry id is passed, as text.
                        bundle.putString("id", String.valueOf(item.getId()));
                        readyGo(KaidanDetailActivity.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * Shows one consultation's images as 90 dp squares. A tap opens the viewer at that image, over
     * the whole list kept in the list field.
     */
    private class RecordListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> list;

        public RecordListImgAdapter(@Nullable List<String> data) {
            super(R.layout.img_layout, data);
            this.list = data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ShapedImageView image = helper.getView(R.id.image);
            image.setLayoutParams(new LinearLayout.LayoutParams(Util.dp2px(90), Util.dp2px(90)));
            GlideUtil.glideLoad(context, item, image, 2);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();

                    // The position is read when the tap happens, so it reflects the row's current
                    // place.
                    bundle.putInt("position", helper.getAdapterPosition());
                    // The cast holds because RecordListAdapter builds this list as an ArrayList.
                    bundle.putStringArrayList("imgList", (ArrayList<String>) list);
                    bundle.putInt("type", 2);
                    readyGo(PhotoViewActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Asks for camera permission with explanatory text; only on success does it open
     * ImageGridActivity straight into the camera, with request code 101.
     */
    @Override
    public void onCameraImg() {
        //相机
        XXPermissionsUtil xxPermissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title19), getResources().getString(R.string.qx_content19), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                Bundle bundle = new Bundle();
                bundle.putBoolean(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                readyGoForResult(ImageGridActivity.class, 101, bundle);
            }
        });
        xxPermissionsUtil.requestPermission(new IPermission[]{PermissionLists.getCameraPermission()});

    }

    /**
     * Asks for permission to read images; on success it opens the picker grid with request code
     * 102. Both codes end in onActivityResult.
     */
    @Override
    public void onGalleryImg() {
        //相册
        XXPermissionsUtil xxPermissionsUtil = new XXPermissionsUtil(context, root_view, getResources().getString(R.string.qx_title20), getResources().getString(R.string.qx_content20), new XXPermissionsUtil.RequestPermissionCallBack() {
            @Override
            public void Success() {
                readyGoForResult(ImageGridActivity.class, 102);
            }
        });
        xxPermissionsUtil.requestPermission(new IPermission[]{PermissionLists.getReadMediaImagesPermission()});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the two picker launches, and only when they return the picker's items
        // result code; other results are ignored.
        if (requestCode == 101 || requestCode == 102) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    // Single selection is configured, so only the first item is used. Its file
                    // path is preferred, and the uri is used when the path is empty.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images.size() > 0) {
                        if (!TextUtils.isEmpty(images.get(0).path)) {
                            uploadImg(images.get(0).path);
                        } else {
                            uploadImg(images.get(0).uri);
                        }
                    }

                } else {
                    // A null intent that arrives with the items result code is reported as a
                    // failed pick.
                    ToastUtil.showToast("获取图片失败");
                }
            }
        }
    }

    /**
     * Two-stage upload: UtilClass sends the local file to storage, then the stored path is
     * registered for the patient. Only after both succeed is the thumbnail appended, and the strip
     * is unhidden in case the patient had no images. The loading dialog is shown first and
     * dismissed in each callback below.
     */
    private void uploadImg(String imgUrl) {
        loadingShow();
        new UtilClass(context).uploadImg(imgUrl, "doctor", "jpg", new UtilClass.ImgUploadCallBack() {
            @Override
            public void onSuccess(Object obj, String newFilePath) {
                String filePath = obj.toString();
                // Removes the storage domain, so the server receives the path without it.
                filePath = filePath.replaceAll(spUtils.getCosTempBean().getDomain(), "");
                RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().patientUploadImg(filePath, patientDetailBean.getId() + ""), new RequestCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        loadingDismiss();
                        imageList.setVisibility(View.VISIBLE);
                        // Adds the local path passed in, not the uploaded address, so the new
                        // thumbnail loads from the device.
                        diseaseImgAdapter.addData(imgUrl);
                    }

                    @Override
                    protected void onFailed(String message) {
                        loadingDismiss();
                        ToastUtil.showToast("图片上传失败");
                    }
                });
            }

            @Override
            public void onFail(Object obj) {
                loadingDismiss();
                ToastUtil.showToast("图片上传失败");
            }
        });
    }


    /**
     * Stays null if the request fails; handler message 1 then treats the outside-hospital tab as
     * disabled.
     */
    private HisControlsBean hisControlsBean;

    // 获取外院权限
    private void getHisControls() {
        // Looks up the controls by the logged-in doctor's hospital id. Both outcomes post message
        // 1, so the tab strip is set either way.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHisControls(spUtils.getDoctorInfoBean().getHospitalid()), new RequestCallBack<HisControlsBean>(false) {

            @Override
            protected void onSuccess(HisControlsBean hisControlsBean) {
                PatientDetailActivityOld.this.hisControlsBean = hisControlsBean;
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onFailed(String message) {
                handler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * Loads outside-hospital records for the same intent extras used in initData. Success replaces
     * the list field and the adapter data, then posts message 2 to show or hide the header.
     * Failure changes nothing, so the list stays empty and the next tab switch asks again.
     */
    private void getAccountHisPatientRequest() {
        String accountid = getIntent().getStringExtra("accountid");
        String patientid = getIntent().getStringExtra("patientid");
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getAccountHisPatient(accountid, patientid), new RequestCallBack<List<AccountHisPatientBean>>(false) {
            @Override
            protected void onSuccess(List<AccountHisPatientBean> patientDetail) {
                accountHisPatientBeanList = patientDetail;
                outRecordListAdapter.setNewData(accountHisPatientBeanList);
                handler.sendEmptyMessage(2);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }


    /**
     * Runs on the main looper, so replies from network callbacks update views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            // Messages are ignored if context is not an Activity.
            if (!(PatientDetailActivityOld.this.context instanceof Activity)) {
                return;
            }
            final Activity activity = (Activity) PatientDetailActivityOld.this.context;
            // Drops messages once the activity is finishing or, on API 17 and above where
            // isDestroyed exists, destroyed, so late replies do not touch dead views.
            if (!activity.isFinishing() && !(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {

                switch (msg.what) {
                    case 1:
                        // Message 1: the outside tab is shown only when isMedicalRecord is 1.
                        // Otherwise it is made INVISIBLE, which keeps its space in the group, and
                        // the platform tab loses its underline.
                        if (hisControlsBean != null && hisControlsBean.getIsMedicalRecord() == 1) {
                            rb_xx.setVisibility(View.VISIBLE);
                            rb_hlw.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_bot_1));
                        } else {
                            rb_xx.setVisibility(View.INVISIBLE);
                            rb_hlw.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        break;
                    case 2: //展示外院
                        // Message 2: the outside-hospital header is shown only when records came
                        // back.
                        if (accountHisPatientBeanList.size() > 0) {
                            xx_title.setVisibility(View.VISIBLE);
                        } else {
                            xx_title.setVisibility(View.GONE);
                        }

                        break;
                }
            }
        }
    };

    /**
     * Binds one outside-hospital visit: time, treatment type, department and hospital joined by "
     * | ", and the two diagnosis fields.
     */
    private class OutRecordListAdapter extends BaseQuickAdapter<AccountHisPatientBean, BaseViewHolder> {

        public OutRecordListAdapter(@Nullable List<AccountHisPatientBean> data) {
            super(R.layout.item_record_patient_xx, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AccountHisPatientBean hisPatientBean) {
            helper.setText(R.id.tv_time, hisPatientBean.getTreatmentTime());
            helper.setText(R.id.tv_status, hisPatientBean.getTreatmentType());
            helper.setText(R.id.tv_hospital, hisPatientBean.getDeptName() + " | " + hisPatientBean.getHospitalName());
            helper.setText(R.id.tv_zyzd, hisPatientBean.getTcmDiagnosis());
            helper.setText(R.id.tv_xyzd, hisPatientBean.getWesternDiagnosis());
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The record id arrives as a string and is parsed to an int on tap; a
                    // non-numeric id throws NumberFormatException there.
                    bundle.putInt("medicalId", Integer.parseInt(hisPatientBean.getId()));
                    bundle.putSerializable("patientDetail", patientDetailBean);
                    readyGo(OutpatientDetailActivity.class, bundle);
                }
            });
        }
    }
}
