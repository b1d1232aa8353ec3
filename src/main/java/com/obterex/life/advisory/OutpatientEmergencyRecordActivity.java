/*
 * Shows one outpatient record report. It reads an id and two mode flags from the launching intent,
 * sets up the top bar and two lists, then requests the report through Retrofit. On success the
 * response is stored in preAdviceReportBean and message 1 is posted to a main-looper Handler. That
 * handler fills the header labels, hides empty text sections, and hands the order entries and
 * image URLs to the two adapters. An EventBus message with the text updateOutpatientRecord repeats
 * the request, and taps on list items open detail or photo screens.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PreAdviceReportBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.kaidan.KaidanDetailActivity;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OutpatientEmergencyRecordActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_deptName)
    TextView tv_deptName;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_visitNo)
    TextView tv_visitNo;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_durationOfIllness)
    TextView tv_durationOfIllness;
    @BindView(R.id.tv_presentHistory)
    TextView tv_presentHistory;
    @BindView(R.id.tv_previousHistory)
    TextView tv_previousHistory;
    @BindView(R.id.tv_takeMedicine)
    TextView tv_takeMedicine;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_durationOfIllness)
    LinearLayout ll_durationOfIllness;
    @BindView(R.id.ll_presentHistory)
    LinearLayout ll_presentHistory;
    @BindView(R.id.ll_previousHistory)
    LinearLayout ll_previousHistory;
    @BindView(R.id.ll_takeMedicine)
    LinearLayout ll_takeMedicine;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    /**
     * Intent flag; a value of 1 adds an edit action to the top bar, but only when isRecord is 0.
     */
    private int isEdit;
    /**
     * Latest report from the server; null until the first request succeeds, and replaced on each
     * reload.
     */
    private PreAdviceReportBean preAdviceReportBean;
    /**
     * Initial empty backing list for the order adapter; setView swaps in the report's own list
     * through setNewData.
     */
    private List<PreAdviceReportBean.PrescriptInfosDTO> prescriptInfos = new ArrayList<>();
    private PrescriptionListAdapter prescriptionListAdapter;
    private RecordListImgAdapter recordListImgAdapter;
    /**
     * Image URLs. setView reassigns this field to the report's list, and the image click handler
     * reads the field at tap time, so the photo viewer gets the most recent list.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Report id from the intent extra "id"; sent with each request and passed on to the edit and
     * prescription detail screens.
     */
    private String adviceId;
    /**
     * Intent flag choosing the mode: 0 uses queryPreAdviceReport and the blue title bar, any other
     * value uses queryPreAdviceVisitReport and the green bar with no action.
     */
    private int isRecord;

    @Override
    protected int setLayout() {
        return R.layout.outpatient_emergency_record_activity;
    }


    @Override
    protected void initView() {
        // Missing extras read as 0, so an intent without them gets the first title with no
        // right-hand action.
        isEdit = getIntent().getIntExtra("isEdit", 0);
        isRecord = getIntent().getIntExtra("isRecord", 0);
        if (isRecord == 0) {
            if (isEdit == 1) {
                // The edit action reads adviceId and preAdviceReportBean when tapped, not now, so
                // it forwards whatever report has loaded by then.
                initTopbar(R.string.prescribe64, R.string.personaldata3, R.color.color_4A92F8, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", adviceId);
                        bundle.putSerializable("preAdviceReportBean", preAdviceReportBean);
                        readyGo(OutpatientRecordEditActivity.class, bundle);
                    }
                }, true);
            } else {
                initTopbar(R.string.prescribe64, R.string.empty, R.color.color_4A92F8, null, true);
            }
        } else {
            initTopbar(R.string.prescribe63, R.string.empty, R.color.color_41ce8c, null, true);
        }
        // Read here so the edit click listener above and the adapters can use it; initData reads
        // it again.
        adviceId = getIntent().getStringExtra("id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_record.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty prescriptInfos list so the list can be attached before
        // any data arrives.
        prescriptionListAdapter = new PrescriptionListAdapter(prescriptInfos);
        rv_record.setAdapter(prescriptionListAdapter);

        // Three-column grid with 10dp gaps for the report images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv_image.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, Util.dp2px(10), false);
        rv_image.addItemDecoration(decoration);
        recordListImgAdapter = new RecordListImgAdapter(imgList);
        rv_image.setAdapter(recordListImgAdapter);
    }

    /**
     * Issues one of two report queries depending on isRecord. Only initView sets isRecord, so
     * initView has to run before this method. It is also called again for each update event.
     * Failures are ignored and leave the current screen content in place.
     */
    @Override
    protected void initData() {
        adviceId = getIntent().getStringExtra("id");
        if (isRecord == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryPreAdviceReport(adviceId), new RequestCallBack<PreAdviceReportBean>() {
                @Override
                protected void onSuccess(PreAdviceReportBean t) {
                    // The result is stored first and the view update is handed to the Handler, so
                    // setView runs on the main thread.
                    preAdviceReportBean = t;
                    handler.sendEmptyMessage(1);
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryPreAdviceVisitReport(adviceId), new RequestCallBack<PreAdviceReportBean>() {
                @Override
                protected void onSuccess(PreAdviceReportBean t) {
                    preAdviceReportBean = t;
                    handler.sendEmptyMessage(1);
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        }
    }

    /**
     * Main-thread handler that applies a loaded report. It drops the message when the screen is
     * finishing or already destroyed (the destroyed check only on API 17 and above, where
     * isDestroyed exists), so views are not touched after the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // context is inherited; when it is not an Activity the lifecycle checks cannot be
            // made, so nothing is drawn.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }

            // Only message code 1 is handled; other codes are ignored.
            switch (msg.what) {
                case 1:

                    setView();

                    break;
            }

        }
    };

    /**
     * Copies the report onto the screen. Header fields go through Html.fromHtml so the label keeps
     * its own colour and the value shows in black. A sex value of 1 selects one label and any
     * other value the other, and a null visit number prints as empty text.
     */
    private void setView() {
        tv_hospitalName.setText(preAdviceReportBean.getHospitalName());
        tv_name.setText(Html.fromHtml("姓名：<font color=#000000>" + preAdviceReportBean.getPatientInfo().getName() + "</font>"));
        tv_sex.setText(Html.fromHtml("性别：<font color=#000000>" + (preAdviceReportBean.getPatientInfo().getSex() == 1 ? "女" : "男") + "</font>"));
        tv_age.setText(Html.fromHtml("年龄：<font color=#000000>" + preAdviceReportBean.getPatientInfo().getAgeDescribe() + "</font>"));
        tv_visitNo.setText(Html.fromHtml("门诊号：<font color=#000000>" + (preAdviceReportBean.getPatientInfo().getVisitNo() == null ? "" : preAdviceReportBean.getPatientInfo().getVisitNo()) + "</font>"));
        tv_date.setText(Html.fromHtml("日期：<font color=#000000>" + preAdviceReportBean.getPatientInfo().getDate() + "</font>"));
        tv_deptName.setText(Html.fromHtml("科别：<font color=#000000>" + preAdviceReportBean.getPatientInfo().getDeptName() + "</font>"));
        tv_address.setText(Html.fromHtml("住址：<font color=#000000>" + preAdviceReportBean.getPatientInfo().getAddress() + "</font>"));
        tv_content.setText(preAdviceReportBean.getContent());
        tv_durationOfIllness.setText(preAdviceReportBean.getDurationOfIllness());
        tv_takeMedicine.setText(preAdviceReportBean.getTakeMedicine());
        tv_previousHistory.setText(preAdviceReportBean.getPreviousHistory());
        tv_presentHistory.setText(preAdviceReportBean.getPresentHistory());
        // Each optional text section is hidden when its value is null or empty. For example, a
        // report with no previous history collapses ll_previousHistory while the others stay
        // shown.
        if (TextUtils.isEmpty(preAdviceReportBean.getContent())) {
            ll_content.setVisibility(View.GONE);
        } else {
            ll_content.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(preAdviceReportBean.getDurationOfIllness())) {
            ll_durationOfIllness.setVisibility(View.GONE);
        } else {
            ll_durationOfIllness.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(preAdviceReportBean.getTakeMedicine())) {
            ll_takeMedicine.setVisibility(View.GONE);
        } else {
            ll_takeMedicine.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(preAdviceReportBean.getPreviousHistory())) {
            ll_previousHistory.setVisibility(View.GONE);
        } else {
            ll_previousHistory.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(preAdviceReportBean.getPresentHistory())) {
            ll_presentHistory.setVisibility(View.GONE);
        } else {
            ll_presentHistory.setVisibility(View.VISIBLE);
        }
        // The divider is shown once at least one order entry exists; this method does not hide it.
        if (preAdviceReportBean.getPrescriptInfos() != null && preAdviceReportBean.getPrescriptInfos().size() > 0) {
            v_line.setVisibility(View.VISIBLE);
        }

        // setNewData replaces the adapter's list with the report's own list, and the notify call
        // redraws all rows.
        prescriptionListAdapter.setNewData(preAdviceReportBean.getPrescriptInfos());
        prescriptionListAdapter.notifyDataSetChanged();

        // The image section is hidden for a null or empty list, but the list is still handed to
        // the adapter so old thumbnails are replaced.
        imgList = preAdviceReportBean.getImgs();
        if (imgList == null || imgList.size() == 0) {
            ll_image.setVisibility(View.GONE);
        } else {
            ll_image.setVisibility(View.VISIBLE);
        }
        recordListImgAdapter.setNewData(imgList);
        recordListImgAdapter.notifyDataSetChanged();

    }

    /**
     * Reloads the report when an EventBus message carries the text updateOutpatientRecord; other
     * messages are ignored. The reload result still reaches the views through the Handler,
     * whatever thread delivers the event.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getMessage().equals("updateOutpatientRecord")) {
            initData();
        }
    }

    /**
     * Opts this screen into EventBus delivery, which onMessageEvent depends on.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Renders each order entry of the report as a card whose type label, item caption and detail
     * link depend on orderType.
     */
    private class PrescriptionListAdapter extends BaseQuickAdapter<PreAdviceReportBean.PrescriptInfosDTO, BaseViewHolder> {

        public PrescriptionListAdapter(List<PreAdviceReportBean.PrescriptInfosDTO> data) {
            super(R.layout.item_outpatient_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PreAdviceReportBean.PrescriptInfosDTO item) {
            // Time, diagnosis and advice text are set for every entry; the rest depends on
            // orderType.
            helper.setText(R.id.tv_time, item.getOrderTime());
            helper.setText(R.id.tv_diagnosis, item.getDiagnosis());
            TextView tv_detail = helper.getView(R.id.tv_detail);
            helper.setText(R.id.tv_remark, item.getDoctorAdvice());
            TextView tv_type = helper.getView(R.id.tv_type);

            //orderType 0处方，1化验,2检查,3耗材
            if (item.getOrderType() == 0) {
                // Numbering uses the row position among all entries. For example, with three
                // entries the prescription in the second row reads 处方2, while a lone entry gets no
                // number.
                if (this.getData().size() > 1) {
                    //多个处方
                    tv_type.setText("处方" + (helper.getLayoutPosition() + 1));
                } else {
                    tv_type.setText("处方");
                }
                helper.setText(R.id.tv_name, "治疗方案：");
                tv_detail.setText("处方详情");
                // Each bind sets a fresh listener, so a recycled row opens the entry it now shows.
                helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("newAdviceid", adviceId);
                        bundle.putString("id", String.valueOf(item.getId()));
                        // prescripttype is passed only when the server gave a non-empty value,
                        // which is parsed as an int.
                        if (!TextUtils.isEmpty(item.getPrescriptType())) {
                            bundle.putInt("prescripttype", Integer.parseInt(item.getPrescriptType()));
                        }
                        readyGo(OrderDetailActivity.class, bundle);
                    }
                });
            } else {
                // Orders of type 1, 2 or 3 get the matching label; any other type leaves the label
                // empty but still links to the order detail screen.
                helper.setText(R.id.tv_name, "诊疗项目：");
                String trType = "";
                switch (item.getOrderType()) {
                    case 1:
                        trType = "检验单";
                        break;
                    case 2:
                        trType = "检查单";
                        break;
                    case 3:
                        trType = "耗材单";
                        break;
                }
                helper.setText(R.id.tv_type, trType);
                tv_detail.setText("开单详情");
                helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(item.getId()));
                        readyGo(KaidanDetailActivity.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * Shows the report's image URLs as fixed 90dp square thumbnails that open a photo viewer.
     */
    private class RecordListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RecordListImgAdapter(List<String> data) {
            super(R.layout.img_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ShapedImageView shapedImageView = helper.getView(R.id.image);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dp2px(90), Util.dp2px(90));
            // Params are set on every bind, so each cell gets the 90dp size whatever the item
            // layout declares.
            shapedImageView.setLayoutParams(params);
            GlideUtil.glideLoad(context, item, shapedImageView, 2);
            shapedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The photo viewer opens at the tapped position within the full list; for
                    // example, tapping the third thumbnail passes position 2.
                    bundle.putInt("position", helper.getLayoutPosition());
                    bundle.putStringArrayList("imgList", (ArrayList<String>) imgList);
                    bundle.putInt("type", 2);
                    readyGo(PhotoViewActivity.class, bundle);
                }
            });
        }
    }
}
