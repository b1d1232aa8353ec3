/*
 * Shows a patient's records in two tabs: online consultation records from the patient-detail
 * endpoint, and offline hospital records fetched when the second tab is chosen, whose button is
 * visible only when the hospital's HIS controls allow it. Both requests use the accountid and
 * patientid arguments set by newInstance. Each online record nests prescriptions or orders, which
 * nest herb chips, plus a three-column image grid. Repeating a prescription fetches its detail,
 * may first register a return visit, refreshes medicines against the pharmacy and opens
 * PrescribeActivity prefilled; repeating an order opens OnlineBillActivity. Tab-view updates from
 * callbacks pass through a main-looper Handler that drops them once the screen is gone.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.AccountHisPatientBean;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.bean.KaidanDetailBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.kaidan.KaidanDetailActivity;
import com.obterex.life.kaidan.OnlineBillActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MedicalRecordFragment extends LazyFragment {

    @BindView(R.id.recordList)
    RecyclerView recordList;
    private RecordListAdapter recordListAdapter;
    /**
     * Backing list for the online record adapter; getData appends every record of the response to
     * it, and getData runs only on first visibility, so the list is filled once per fragment
     * instance.
     */
    private List<PatientDetailBean.AdvBean> infoListBeanList = new ArrayList<>();

    /**
     * Kept from the patient-detail response. Its imname is passed on from the prescription detail
     * link, and the whole bean is handed to the offline record detail screen, so it is null until
     * getData succeeds.
     */
    private PatientDetailBean patientDetailBean;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * Null until getHisControls succeeds; a null bean or a getIsMedicalRecord value other than 1
     * keeps the offline tab button invisible.
     */
    private HisControlsBean hisControlsBean;

    @BindView(R.id.rg_mz)
    RadioGroup rg_mz;
    @BindView(R.id.rb_hlw)
    RadioButton rb_hlw;
    @BindView(R.id.rb_xx)
    RadioButton rb_xx;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.xx_title)
    TextView xx_title;
    @BindView(R.id.xx_recordList)
    RecyclerView xx_recordList;
    OutRecordListAdapter outRecordListAdapter;
    /**
     * Created in initView, then replaced by the list returned from the offline request. An empty
     * result leaves it empty, so each later switch to the offline tab requests again.
     */
    List<AccountHisPatientBean> accountHisPatientBeanList;

    /**
     * Advice id of the patient detail, sent as newAdviceid when opening a prescription's detail
     * screen.
     */
    private String adviceid;

    private int selectIndex = 1;//1:互联网（历史病历） 2:线下病历

    private KaidanDetailBean kaidanDetailBean;//开单信息
    /**
     * Shared by the repeat-prescription chain: set by getkaiFangDetailData and read by
     * againExtraction, changePhar, prescribe, sendReturnVisit and editPres, so a newer fetch
     * replaces it for any step still pending.
     */
    private PresDetailBean presDetailBean;//处方信息


    /**
     * Runs on the main looper so request callbacks can post view updates by what code: 1 after the
     * HIS controls request ends, 2 after the offline records arrive.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            //如果页面销毁了，直接返回，不做处理
            if (activity == null) return;
            if (activity.isFinishing()) return;
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices skip that
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                return;
            // The fragment may be detached while its activity lives on; getResources and the bound
            // views need it attached and holding a view.
            if (!isAdded() || getView() == null) return;

            switch (msg.what) {
                case 1:
                    // Both branches give the online button the selected background and the offline
                    // button the plain one; they differ only in whether the offline button shows.
                    // INVISIBLE rather than GONE keeps its space in the group.
                    if (hisControlsBean != null && hisControlsBean.getIsMedicalRecord() == 1) {
                        rb_xx.setVisibility(View.VISIBLE);
                        rb_hlw.setBackground(getResources().getDrawable(R.drawable.frame_d0fbe1_5));
                        rb_xx.setBackground(getResources().getDrawable(R.drawable.frame_f8f8f8_5));
                    } else {
                        rb_xx.setVisibility(View.INVISIBLE);
                        rb_hlw.setBackground(getResources().getDrawable(R.drawable.frame_d0fbe1_5));
                        rb_xx.setBackground(getResources().getDrawable(R.drawable.frame_f8f8f8_5));
                    }
                    break;
                case 2:
                    // The offline title appears only when at least one offline record was
                    // returned.
                    if (accountHisPatientBeanList.size() > 0) {
                        xx_title.setVisibility(View.VISIBLE);
                    } else {
                        xx_title.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Both arguments are read back with getArguments in getData and getAccountHisPatientRequest,
     * so the fragment must be created here for those reads to find a Bundle.
     */
    public static MedicalRecordFragment newInstance(String accountid, String patientid) {
        MedicalRecordFragment fragment = new MedicalRecordFragment();
        Bundle args = new Bundle();
        args.putString("accountid", accountid);
        args.putString("patientid", patientid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.medical_record_fragment;
    }

    @Override
    protected void initView() {
        // Requested before the lists are set up; its reply reaches the tab buttons only through
        // Handler message 1.
        getHisControls();

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(llm);
        recordListAdapter = new RecordListAdapter(infoListBeanList);
        recordList.setAdapter(recordListAdapter);
        // The empty view shows while the online list has no entries, including before the first
        // load answers.
        recordListAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));


        accountHisPatientBeanList = new ArrayList<>();
        LinearLayoutManager llm2 = new LinearLayoutManager(context);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        xx_recordList.setLayoutManager(llm2);
        outRecordListAdapter = new OutRecordListAdapter(accountHisPatientBeanList);
        xx_recordList.setAdapter(outRecordListAdapter);
        // The empty message names the logged-in doctor's hospital, taken from stored doctor info.
        outRecordListAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_no_record, "患者在" + spUtils.getDoctorInfoBean().getHospitalname() + "暂无病历记录"));

        // Switching tabs toggles which list is visible and swaps the two button backgrounds, the
        // checked button getting the same drawable the Handler uses for the selected state.
        rg_mz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_hlw:
                        selectIndex = 1;
                        rb_hlw.setBackground(getResources().getDrawable(R.drawable.frame_d0fbe1_5));
                        rb_xx.setBackground(getResources().getDrawable(R.drawable.frame_f8f8f8_5));

                        recordList.setVisibility(View.VISIBLE);
                        xx_recordList.setVisibility(View.GONE);
                        xx_title.setVisibility(View.GONE);
                        ll_no_record.setVisibility(View.GONE);
                        break;
                    case R.id.rb_xx:
                        selectIndex = 2;
                        rb_hlw.setBackground(getResources().getDrawable(R.drawable.frame_f8f8f8_5));
                        rb_xx.setBackground(getResources().getDrawable(R.drawable.frame_d0fbe1_5));

                        recordList.setVisibility(View.GONE);
                        xx_recordList.setVisibility(View.VISIBLE);

                        // Offline records are requested lazily on the first switch; when some are
                        // already held, only the title is shown again, since the online branch
                        // hides it.
                        if (accountHisPatientBeanList.size() == 0) {
                            getAccountHisPatientRequest();
                        } else {
                            xx_title.setVisibility(View.VISIBLE);
                        }

                        // Rebinds the offline rows once their list is visible.
                        outRecordListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    /**
     * Loads offline hospital records for the same account and patient. The result replaces both
     * the list reference and the adapter data, then message 2 decides the title's visibility. A
     * failure is ignored and leaves the list as it was.
     */
    private void getAccountHisPatientRequest() {
        String accountid = getArguments().getString("accountid");
        String patientid = getArguments().getString("patientid");
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getAccountHisPatient(accountid, patientid), new RequestCallBack<List<AccountHisPatientBean>>(false) {
            @Override
            protected void onSuccess(List<AccountHisPatientBean> data) {
                accountHisPatientBeanList = data;
                outRecordListAdapter.setNewData(accountHisPatientBeanList);

                handler.sendEmptyMessage(2);
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Loads the online records only the first time the fragment becomes visible to the user; later
     * visibility changes do nothing.
     */
    @Override
    protected void onFirstUserVisible() {
        getData();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Fetches the patient detail, keeps it and its advice id, and appends every record of adv to
     * infoListBeanList. Before each record is added, its prescription list is replaced by a new
     * ArrayList holding the same entries in the same order. recordListAdapter must already exist
     * from initView when the reply arrives.
     */
    private void getData() {
        String accountid = getArguments().getString("accountid");
        String patientid = getArguments().getString("patientid");
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPatientDetail(accountid, patientid), new RequestCallBack<PatientDetailBean>(context) {
            @Override
            protected void onSuccess(PatientDetailBean data) {
                patientDetailBean = data;
                adviceid = patientDetailBean.getAdviceid();

                for (int i = 0; i < patientDetailBean.getAdv().size(); i++) {
                    List<PatientDetailBean.AdvBean.PrescriptListBean> prescriptListBeans = new ArrayList<>();
                    for (int j = 0; j < patientDetailBean.getAdv().get(i).getPrescriptList().size(); j++) {
                        prescriptListBeans.add(patientDetailBean.getAdv().get(i).getPrescriptList().get(j));
                    }
                    patientDetailBean.getAdv().get(i).setPrescriptList(prescriptListBeans);
                    infoListBeanList.add(patientDetailBean.getAdv().get(i));
                }
                // The adapter gets the same list object it was built with, after all records are
                // appended.
                recordListAdapter.setNewData(infoListBeanList);
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }


    /**
     * Binds one online record: type label, formatted time, its nested prescription or order list,
     * condition text, image grid and a link to the outpatient and emergency record screen.
     */
    private class RecordListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean, BaseViewHolder> {
        public RecordListAdapter(@Nullable List<PatientDetailBean.AdvBean> data) {
            super(R.layout.item_record_pres_patient, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientDetailBean.AdvBean item) {
            View v_top_line = helper.getView(R.id.v_top_line);
            // The divider above the row is hidden for the first row only.
            if (helper.getLayoutPosition() == 0) {
                v_top_line.setVisibility(View.GONE);
            } else {
                v_top_line.setVisibility(View.VISIBLE);
            }
            // Parses createtime in the yyyy-MM-dd HH:mm:ss form to a timestamp and formats it back
            // as year, month and day with Chinese unit characters, followed by HH:mm.
            String endtime = TimeUtil.formattimestamp("yyyy年MM月dd日 HH:mm", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime()));

            // Maps advtypecode to a label: 0, 1, 4 and 5 give 问诊, 2 and 9 give 家庭医生, 3 gives 随访,
            // and any other code leaves the label empty.
            String text = "";
            if (item.getAdvtypecode().equals("0") || item.getAdvtypecode().equals("1")) {
                text = "问诊";
            } else {
                if (item.getAdvtypecode().equals("2") || item.getAdvtypecode().equals("9")) {
                    text = "家庭医生";
                } else {
                    if (item.getAdvtypecode().equals("3")) {
                        text = "随访";
                    } else {
                        if (item.getAdvtypecode().equals("4") || item.getAdvtypecode().equals("5")) {
                            text = "问诊";
                        }
                    }
                }
            }

            helper.setText(R.id.tv_type, text);
            helper.setText(R.id.tv_time, endtime);

            //处方列表
            RecyclerView prescriptionList = helper.getView(R.id.prescriptionList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            prescriptionList.setLayoutManager(linearLayoutManager);

            // A fresh adapter is made on every bind, so a recycled row never keeps another
            // record's prescriptions; it stays empty when the record has none.
            List<PatientDetailBean.AdvBean.PrescriptListBean> prescriptListBeans = new ArrayList<>();
            PrescriptionListAdapter prescriptionListAdapter = new PrescriptionListAdapter(prescriptListBeans);
            prescriptionList.setAdapter(prescriptionListAdapter);
            if (item.getPrescriptList() != null && item.getPrescriptList().size() > 0) {
                prescriptionListAdapter.setNewData(item.getPrescriptList());
            }

            //病情
            if (TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.tv_condition, "无");
            } else {
                helper.setText(R.id.tv_condition, item.getContent());
            }

            //疾病图片列表
            RecyclerView disease_image_List = helper.getView(R.id.disease_image_List);
            // An empty imgs string hides the whole image block; otherwise the string is split on
            // commas into one URL per grid cell.
            if (TextUtils.isEmpty(item.getImgs())) {
                helper.setGone(R.id.ll_item_img, false);
            } else {
                helper.setGone(R.id.ll_item_img, true);
                String[] imgs = item.getImgs().split(",");
                // Kept as an ArrayList because RecordListImgAdapter casts its list to ArrayList
                // when starting the photo viewer.
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    imgList.add(imgs[i]);
                }

                GridLayoutManager g = new GridLayoutManager(context, 3);
                disease_image_List.setLayoutManager(g);
                // Rows are recycled, so the spacing decoration is added only when none exists;
                // adding it on every bind would stack the spacing.
                if (disease_image_List.getItemDecorationCount() == 0) {
                    disease_image_List.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(10), false));
                }
                RecordListImgAdapter recordListImgAdapter = new RecordListImgAdapter(imgList);
                disease_image_List.setAdapter(recordListImgAdapter);
            }

            TextView tv_record = helper.getView(R.id.tv_record);
            tv_record.setVisibility(View.VISIBLE);
            //查看门急诊病历
            tv_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // adviceId goes as a string, with isRecord 1, to the outpatient and emergency
                    // record screen.
                    bundle.putString("id", String.valueOf(item.getAdviceId()));
                    bundle.putInt("isRecord", 1);
                    readyGo(OutpatientEmergencyRecordActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Binds one entry of a record's list. Type 1 entries are prescriptions with parsed diagnoses,
     * herb chips and a repeat-prescription action; any other type is an order labelled by
     * orderType, with its remarks, item name and a repeat-order action.
     */
    private class PrescriptionListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean.PrescriptListBean, BaseViewHolder> {
        public PrescriptionListAdapter(@Nullable List<PatientDetailBean.AdvBean.PrescriptListBean> data) {
            super(R.layout.item_prescript_list, data);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientDetailBean.AdvBean.PrescriptListBean item) {
            LinearLayout ll_bianbing = helper.getView(R.id.ll_bianbing);
            TextView tv_bianbing = helper.getView(R.id.tv_bianbing);
            LinearLayout ll_bianzheng = helper.getView(R.id.ll_bianzheng);
            TextView tv_bianzheng = helper.getView(R.id.tv_bianzheng);
            LinearLayout ll_zhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tv_zhenduan = helper.getView(R.id.tv_zhenduan);
            //处方药材列表
            RecyclerView pres_recyclerView = helper.getView(R.id.pres_recyclerView);

            //诊断
            if (!TextUtils.isEmpty(item.getDiagnoseRemarks())) {
                ll_zhenduan.setVisibility(View.VISIBLE);
                tv_zhenduan.setText(item.getDiagnoseRemarks());
            } else {
                ll_zhenduan.setVisibility(View.GONE);
            }

            // createTime is shown as received, unlike the record time, which is reformatted.
            helper.setText(R.id.tv_time, item.getCreateTime());
            TextView tv_detail = helper.getView(R.id.tv_detail);//处方详情
            TextView tv_type = helper.getView(R.id.tv_type);
            //再次开方
            TextView tv_again = helper.getView(R.id.tv_again);
            TextView tv_pres_desc = helper.getView(R.id.tv_pres_desc);

            //type 1:处方 其他:开单（orderType 1检验单 2检查单 3耗材单）
            if (item.getType() == 1) {
                // The label is numbered only when the list holds more than one entry: with three
                // entries the third reads 处方3, with one it reads 处方.
                if (getData().size() > 1) {
                    tv_type.setText("处方" + (helper.getLayoutPosition() + 1));
                } else {
                    tv_type.setText("处方");
                }
                tv_detail.setText("处方详情 >");
                tv_again.setText("再次开方 >");

                if (!TextUtils.isEmpty(item.getDiagnoseRemarks())) {
                    ll_zhenduan.setVisibility(View.VISIBLE);
                    tv_zhenduan.setText(item.getDiagnoseRemarks());
                }else {
                    ll_zhenduan.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getDiagnose())) {
                    ll_bianzheng.setVisibility(View.VISIBLE);
                    ll_bianbing.setVisibility(View.VISIBLE);

                    // The diagnose text holds disease and syndrome parts joined by semicolons.
                    // ',;' is collapsed to ';' and one trailing comma is dropped, so 'A,;B,'
                    // becomes 'A;B,' and then 'A;B', giving disease A and syndrome B. Without a
                    // second part the syndrome shows 无.
                    String diagnose = item.getDiagnose();
                    if (!TextUtils.isEmpty(diagnose)) {
                        diagnose = diagnose.replaceAll(",;", ";");
                        String sub = diagnose.substring(diagnose.length() - 1);
                        if (sub.equals(",")) {
                            diagnose = diagnose.substring(0, diagnose.length() - 1);
                        }
                    }

                    String[] split = diagnose.split(";");
                    if (split.length > 0) {
                        tv_bianbing.setText(split[0]);

                        if (split.length > 1) {
                            tv_bianzheng.setText(split[1]);
                        } else {
                            tv_bianzheng.setText("无");
                        }
                    }

                } else {
                    ll_bianzheng.setVisibility(View.GONE);
                    ll_bianbing.setVisibility(View.GONE);
                }

                // Unlike the 处方 label, the plan number always uses position plus one, even for a
                // single entry.
                helper.setText(R.id.tv_pres_name, "【治疗方案" + (helper.getLayoutPosition() + 1) + "】");
                tv_pres_desc.setVisibility(View.GONE);

                // Herb entries flow horizontally as wrapping chips; the spacing decoration is
                // added once per recycled view, for the same reason as in the image grid.
                pres_recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .build());
                if (pres_recyclerView.getItemDecorationCount() == 0) {
                    pres_recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
                }

                // prescriptcontenttitle holds comma-separated herb entries, one chip each.
                String[] split = item.getPrescriptcontenttitle().split(",");
                MedicinalaterialAdapter adapter = new MedicinalaterialAdapter(Arrays.asList(split));
                pres_recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Opens the order detail with the fragment-level advice id as newAdviceid, this
                // entry's order id, prescription type and server type, and the patient's IM name.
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

                tv_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the repeat chain: detail fetch, optional return visit, pharmacy
                        // refresh, then PrescribeActivity.
                        getkaiFangDetailData(String.valueOf(item.getPrescriptorderid()), item.getPrescripttype(), item.getServerType());
                    }
                });

            } else {
                // Order types 1, 2 and 3 give 检验单, 检查单 and 耗材单; any other value clears the label.
                switch (item.getOrderType()) {
                    case 1:
                        helper.setText(R.id.tv_type, "检验单");
                        break;
                    case 2:
                        helper.setText(R.id.tv_type, "检查单");
                        break;
                    case 3:
                        helper.setText(R.id.tv_type, "耗材单");
                        break;
                    default:
                        helper.setText(R.id.tv_type, "");
                        break;
                }
                tv_again.setText("再次开单 >");
                tv_detail.setText("开单详情 >");

                // Orders keep disease, syndrome and diagnosis in separate remark fields, and each
                // row is hidden when its field is empty.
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

                helper.setText(R.id.tv_pres_name, "【诊疗项目】");
                // For orders the description row shows the inspection item name.
                tv_pres_desc.setVisibility(View.VISIBLE);
                tv_pres_desc.setText(item.getInspectionName());

                helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(item.getId()));
                        readyGo(KaidanDetailActivity.class, bundle);
                    }
                });

                tv_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fetches the order detail and hands it to rebilling.
                        getKaiDanData(String.valueOf(item.getId()));
                    }
                });
            }

        }
    }

    /**
     * Each chip text is trimmed and split on single spaces. The first token fills the name view
     * and the second the unit view, so every entry is expected to hold at least two tokens, such
     * as a name followed by a dosage.
     */
    private static class MedicinalaterialAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MedicinalaterialAdapter(List<String> data) {
            super(R.layout.item_medicinal_material_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_unit = helper.getView(R.id.tv_unit);

            String trim = item.trim();
            String[] split = trim.split(" ");

            tv_content.setText(split[0]);
            tv_unit.setText(split[1]);
        }
    }

    /**
     * Shows square 90dp thumbnails; tapping one opens PhotoViewActivity at that position with the
     * whole URL list.
     */
    private class RecordListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> list;

        public RecordListImgAdapter(@Nullable List<String> data) {
            super(R.layout.img_layout, data);
            // Kept so the click handler can pass the full list; callers must supply an ArrayList
            // because of the cast below.
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ShapedImageView image = helper.getView(R.id.image);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dp2px(90), Util.dp2px(90));
            image.setLayoutParams(params);

            GlideUtil.glideLoad(context, item, image, 2);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // getAdapterPosition is read at click time, so it reflects the row's current
                    // place rather than the one at bind time.
                    b.putInt("position", helper.getAdapterPosition());
                    b.putStringArrayList("imgList", (ArrayList<String>) list);
                    b.putInt("type", 2);
                    readyGo(PhotoViewActivity.class, b);
                }
            });
        }
    }

    /**
     * Binds offline records as plain text and opens their detail with the record id and the
     * patient detail bean.
     */
    private class OutRecordListAdapter extends BaseQuickAdapter<AccountHisPatientBean, BaseViewHolder> {
        public OutRecordListAdapter(@Nullable List<AccountHisPatientBean> data) {
            super(R.layout.item_record_patient_xx, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountHisPatientBean item) {
            helper.setText(R.id.tv_time, item.getTreatmentTime());
            helper.setText(R.id.tv_status, item.getTreatmentType());
            helper.setText(R.id.tv_hospital, item.getDeptName() + " | " + item.getHospitalName());
            helper.setText(R.id.tv_zyzd, item.getTcmDiagnosis());
            helper.setText(R.id.tv_xyzd, item.getWesternDiagnosis());

            //查看门急诊病历
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // The record id must be a decimal integer string for Integer.parseInt.
                    b.putInt("medicalId", Integer.parseInt(item.getId()));
                    b.putSerializable("patientDetail", patientDetailBean);
                    readyGo(OutpatientDetailActivity.class, b);
                }
            });
        }
    }


    /**
     * Public entry that builds the same pharmacy request as changePhar but also dismisses the
     * loading indicator on failure; presDetailBean must already hold a fetched detail.
     */
    public void prescribe() {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(presDetailBean.getKindid());
        changePharBean.setPharmacyid(presDetailBean.getPharmacyid());
        changePharBean.setList(presTomedicine());
        changePharBean.setServerType(presDetailBean.getServerType());

        // The bean is sent as a UTF-8 JSON body. Prescription type 0 uses the medicine endpoint
        // and any other type the product endpoint; both answers go to editPres.
        String josn = GsonUtil.parseBeanToJson(changePharBean);
        //RequestBody 用来描述请求体的内容
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), josn);

        if (presDetailBean.getPrescripttype() == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> data) {
                    editPres(data);
                }

                @Override
                protected void onFailed(String msg) {
                    loadingDismiss();
                }
            });

        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> data) {
                    editPres(data);
                }

                @Override
                protected void onFailed(String msg) {
                    loadingDismiss();
                }
            });
        }

    }

    /**
     * Copies the fetched prescription detail and the pharmacy's refreshed medicine list into a
     * PrescribeBean, opens PrescribeActivity in edit mode 2 with againPres and isPrescribe set,
     * and then dismisses the loading indicator.
     */
    private void editPres(List<MedicineBean> data) {
        PrescribeBean prescribeBean = new PrescribeBean();
        prescribeBean.setPrescripttype(presDetailBean.getPrescripttype());
        prescribeBean.setRealname(presDetailBean.getPatientname());
        prescribeBean.setAge(presDetailBean.getPatientage());
        prescribeBean.setSex(presDetailBean.getPatientsex());
        // The id card is upper-cased only when it is present.
        prescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        prescribeBean.setId(presDetailBean.getPrescriptid());
        prescribeBean.setCountnum(presDetailBean.getCountnum());
        prescribeBean.setCountnum1(presDetailBean.getCountnum1());
        prescribeBean.setDaynum(presDetailBean.getDaynum());
        prescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        prescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        prescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        prescribeBean.setEattime(presDetailBean.getEattime());
        prescribeBean.setHidetype(presDetailBean.getHidetype());
        // Template fields are cleared: istemplate 0, an empty template name and an empty pharmacy
        // description.
        prescribeBean.setIstemplate(0);
        prescribeBean.setIswithin(presDetailBean.getIswithin());

        prescribeBean.setKindid(presDetailBean.getKindid());
        prescribeBean.setKindName(presDetailBean.getKindname());

        // An empty patient id becomes null; otherwise it is parsed as an integer.
        prescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        prescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        prescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        prescribeBean.setPharmcacyDescribe("");
        prescribeBean.setPhartype(presDetailBean.getPharmacytype());
        prescribeBean.setRemark(presDetailBean.getRemark());
        prescribeBean.setServertotal(presDetailBean.getServertotal());
        prescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());
        prescribeBean.setTabu(presDetailBean.getTabu());
        prescribeBean.setTemplatename("");
        prescribeBean.setTimenum(presDetailBean.getTimenum());
        prescribeBean.setTotal(presDetailBean.getTotal());
        prescribeBean.setTypecode(presDetailBean.getTypecode());
        prescribeBean.setPrescriptContentList(medicineTopres(data));
        // Hospital id and, further down, inquiry cost are stored as strings by concatenating them
        // with an empty string.
        prescribeBean.setHospitalid(presDetailBean.getHospitalId() + "");

        prescribeBean.setComplaint(presDetailBean.getAddComplaint());
        prescribeBean.setPresentHistory(presDetailBean.getPresentHistory());
        prescribeBean.setPreviousHistory(presDetailBean.getPreviousHistory());
        prescribeBean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
        prescribeBean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
        prescribeBean.setAllergyHistory(presDetailBean.getAllergyHistory());
        prescribeBean.setOnsetDate(presDetailBean.getOnsetDate());
        prescribeBean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
        prescribeBean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
        prescribeBean.setMedicineTherapeutic(presDetailBean.getMedicineTherapeutic());
        prescribeBean.setMedicineTherapeuticCode(presDetailBean.getMedicineTherapeuticCode());
        prescribeBean.setMedicineFourDiagnostic(presDetailBean.getMedicineFourDiagnostic());
        prescribeBean.setMenstrualHistory(presDetailBean.getMenstrualHistory());
        prescribeBean.setServerType(presDetailBean.getServerType());

        prescribeBean.setNationa(presDetailBean.getNationa());
        prescribeBean.setProfession(presDetailBean.getProfession());
        prescribeBean.setMaritalstatus(presDetailBean.getMaritalstatus());
        prescribeBean.setPatientCategory(presDetailBean.getPatientCategory());
        prescribeBean.setNationaName(presDetailBean.getNationaName());
        prescribeBean.setProfessionName(presDetailBean.getProfessionName());
        prescribeBean.setMaritalstatusName(presDetailBean.getMaritalstatusName());
        prescribeBean.setPatientCategoryName(presDetailBean.getPatientCategoryName());

        prescribeBean.setAdministrationRoute(presDetailBean.getAdministrationRoute());
        prescribeBean.setAdministrationRouteId(presDetailBean.getAdministrationRouteId());
        prescribeBean.setTreatmentFrequency(presDetailBean.getTreatmentFrequency());
        prescribeBean.setTreatmentFrequencyId(presDetailBean.getTreatmentFrequencyId());
        prescribeBean.setMedicDecoction(presDetailBean.getMedicDecoction());
        prescribeBean.setMedicDecoctionId(presDetailBean.getMedicDecoctionId());
        prescribeBean.setDecoctionDosage(presDetailBean.getDecoctionDosage());

        prescribeBean.setDoctorEditInquirycost(presDetailBean.getQuirycostprice()+"");

        Bundle bundle = new Bundle();
        bundle.putString("adviceid", presDetailBean.getAdviceid());
        bundle.putString("patientid", presDetailBean.getPatientid() != null ? String.valueOf(presDetailBean.getPatientid()) : "");
        bundle.putString("patientName", presDetailBean.getPatientname());
        bundle.putInt("sex", presDetailBean.getPatientsex());
        bundle.putInt("age", presDetailBean.getPatientage());
        bundle.putInt("month", presDetailBean.getPatientmonth());
        bundle.putString("idCard", presDetailBean.getIdcard());
        bundle.putString("imname", presDetailBean.getImname());
        bundle.putString("phone", presDetailBean.getPhone());
        bundle.putInt("isEdit", 2);
        bundle.putSerializable("prescribeBean", prescribeBean);
        bundle.putBoolean("againPres", true);
        bundle.putBoolean("isPrescribe", true);
        // putInt takes a primitive, so these Integer values are added only when non-null; unboxing
        // a null would throw.
        if (presDetailBean.getPharmacystatus() != null) {
            bundle.putInt("pharmacystatus", presDetailBean.getPharmacystatus());
        }
        if (presDetailBean.getPharmacyisuser() != null) {
            bundle.putInt("pharmacyisuser", presDetailBean.getPharmacyisuser());
        }
        readyGo(PrescribeActivity.class, bundle);
        loadingDismiss();
    }


    /**
     * Maps each prescription content line of presDetailBean to a MedicineBean for the pharmacy
     * request, with medpharmacyid becoming the medicine id. A null or empty content list yields an
     * empty list.
     */
    private List<MedicineBean> presTomedicine() {
        List<MedicineBean> list = new ArrayList<>();
        List<PrescribeBean.PrescriptContentListBean> prescriptcontent = presDetailBean.getPrescriptcontent();
        if (prescriptcontent != null && prescriptcontent.size() > 0) {
            for (int i = 0; i < prescriptcontent.size(); i++) {
                MedicineBean m = new MedicineBean();
                m.setTitle(prescriptcontent.get(i).getMedicinename());
                m.setAmount(prescriptcontent.get(i).getNum() + "");
                m.setUnit(prescriptcontent.get(i).getUnit());
                m.setUnitid(prescriptcontent.get(i).getUnitid());
                m.setDecoction(prescriptcontent.get(i).getMethod());
                m.setMls(prescriptcontent.get(i).getMls());
                m.setMax(prescriptcontent.get(i).getMax());
                m.setIslack(prescriptcontent.get(i).getIslack());
                m.setStockCount(prescriptcontent.get(i).getStockCount());
                m.setFinaltotal(prescriptcontent.get(i).getFinalprice());
                m.setMedicineid(prescriptcontent.get(i).getMedpharmacyid());
                m.setId(prescriptcontent.get(i).getId());
                m.setFactory(prescriptcontent.get(i).getFactory());
                m.setUseexplain(prescriptcontent.get(i).getUseexplain());
                m.setSpecifications(prescriptcontent.get(i).getSpecifications());
                m.setOtherids(prescriptcontent.get(i).getOtherids());
                m.setSameids(prescriptcontent.get(i).getSameids());

                m.setPackageConversionUnit(prescriptcontent.get(i).getPackageConversionUnit());
                m.setUsageCounts(prescriptcontent.get(i).getUsageCounts());
                m.setDosageCounts(prescriptcontent.get(i).getDosageCounts());

                m.setIswithin(prescriptcontent.get(i).getIswithin());
                m.setAdministrationRouteId(prescriptcontent.get(i).getAdministrationRouteId());
                m.setAdministrationRouteName(prescriptcontent.get(i).getAdministrationRouteName());
                m.setDiagnosisAndFrequencyId(prescriptcontent.get(i).getDiagnosisAndFrequencyId());
                m.setDiagnosisAndFrequencyName(prescriptcontent.get(i).getDiagnosisAndFrequencyName());
                m.setUseMedicationDay(prescriptcontent.get(i).getUseMedicationDay());

                m.setKindid(prescriptcontent.get(i).getKindid());
                list.add(m);
            }
        }

        return list;
    }

    /**
     * Maps the pharmacy's medicines back to prescription lines, the reverse of presTomedicine;
     * null or empty input yields an empty list.
     */
    private List<PrescribeBean.PrescriptContentListBean> medicineTopres(List<MedicineBean> data) {
        List<PrescribeBean.PrescriptContentListBean> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                PrescribeBean.PrescriptContentListBean p = new PrescribeBean.PrescriptContentListBean();
                p.setMedicinename(data.get(i).getTitle());
                // amount must be an integer string; it is parsed here and again for the line
                // total.
                p.setNum(Integer.parseInt(data.get(i).getAmount()));
                p.setUnit(data.get(i).getUnit());
                p.setUnitid(data.get(i).getUnitid());
                // The literal decoction value 煎法 is stored as an empty method; any other value
                // passes through unchanged.
                p.setMethod(data.get(i).getDecoction().equals("煎法") ? "" : data.get(i).getDecoction());
                p.setMls(data.get(i).getMls());
                p.setMax(data.get(i).getMax());
                p.setLimitmin(data.get(i).getLimitmin());
                p.setIslack(data.get(i).getIslack());
                p.setIssock(data.get(i).getIssock());
                p.setStockCount(data.get(i).getStockCount());
                p.setFinalprice(data.get(i).getFinaltotal());
                // For type 0 the line takes the medicine id as its pharmacy id; for other types
                // the item id fills both this field and id.
                p.setMedpharmacyid(presDetailBean.getPrescripttype() == 0 ? data.get(i).getMedicineid() : data.get(i).getId());
                p.setId(data.get(i).getId());
                // The line total is ArithUtil.mul of the unit final price and the parsed amount.
                p.setTotal(ArithUtil.mul(data.get(i).getFinaltotal(), Integer.parseInt(data.get(i).getAmount())));
                p.setOtherids(data.get(i).getOtherids());
                p.setSameids(data.get(i).getSameids());

                p.setSpecifications(data.get(i).getSpecifications());
                p.setUseexplain(data.get(i).getUseexplain());
                p.setFactory(data.get(i).getFactory());
                p.setPackageConversionUnit(data.get(i).getPackageConversionUnit());
                p.setUsageCounts(data.get(i).getUsageCounts());
                p.setDosageCounts(data.get(i).getDosageCounts());
                p.setIswithin(data.get(i).getIswithin());
                p.setAdministrationRouteId(data.get(i).getAdministrationRouteId());
                p.setAdministrationRouteName(data.get(i).getAdministrationRouteName());
                p.setDiagnosisAndFrequencyId(data.get(i).getDiagnosisAndFrequencyId());
                p.setDiagnosisAndFrequencyName(data.get(i).getDiagnosisAndFrequencyName());
                p.setUseMedicationDay(data.get(i).getUseMedicationDay());

                p.setKindid(data.get(i).getKindid());
                list.add(p);
            }
        }
        return list;
    }


    /**
     * Loads the HIS controls for the doctor's hospital. Success and failure both send message 1,
     * so the tab buttons are styled either way; after a failure hisControlsBean keeps its old
     * value, which on first load means null and an invisible offline button.
     */
    private void getHisControls() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHisControls(spUtils.getDoctorInfoBean().getHospitalid()), new RequestCallBack<HisControlsBean>(false) {
            @Override
            protected void onSuccess(HisControlsBean data) {
                hisControlsBean = data;
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onFailed(String msg) {
                handler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * Type 0 fetches the regular prescription detail and any other type the product detail, both
     * by order id and server type. The result replaces presDetailBean and continues in
     * againExtraction; failures end the chain silently.
     */
    private void getkaiFangDetailData(String id, int type, int serverType) {
        if (type == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetail(id, serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean data) {
                    presDetailBean = data;
                    againExtraction();
                }

                @Override
                protected void onFailed(String msg) {
                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProductPresDetail(id, serverType), new RequestCallBack<PresDetailBean>(context) {
                @Override
                protected void onSuccess(PresDetailBean data) {
                    presDetailBean = data;
                    againExtraction();
                }

                @Override
                protected void onFailed(String msg) {
                }
            });
        }

    }

    /**
     * For typecode 0 with advstatus 171, 172, 173, 362 or 10218, a return visit is requested
     * first, and the pharmacy refresh runs only after it answers with a new advice id; every other
     * case goes straight to changePhar.
     */
    private void againExtraction() {
        if (presDetailBean.getTypecode() == 0) {
            if (presDetailBean.getAdvstatus() == 171 || presDetailBean.getAdvstatus() == 172 || presDetailBean.getAdvstatus() == 173 ||
                    presDetailBean.getAdvstatus() == 362 || presDetailBean.getAdvstatus() == 10218) {

                sendReturnVisit();

            } else {
                changePhar();
            }
        } else {
            changePhar();
        }
    }

    /**
     * Sends presDetailBean's kind, pharmacy, server type and converted medicines as JSON. Type 0
     * uses the medicine endpoint and other types the product endpoint, and a successful list goes
     * to editPres.
     */
    private void changePhar() {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(presDetailBean.getKindid());
        changePharBean.setPharmacyid(presDetailBean.getPharmacyid());
        changePharBean.setList(presTomedicine());
        changePharBean.setServerType(presDetailBean.getServerType());

        String josn = GsonUtil.parseBeanToJson(changePharBean);
        //RequestBody 用来描述请求体的内容
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), josn);

        if (presDetailBean.getPrescripttype() == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> data) {
                    editPres(data);
                }

                @Override
                protected void onFailed(String msg) {
                }
            });

        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(body), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> data) {
                    editPres(data);
                }

                @Override
                protected void onFailed(String msg) {
                }
            });
        }

    }

    /**
     * dealtype is 1 for kind 10178 and null otherwise.
     */
    private void sendReturnVisit() {
        Integer dealtype = null;
        if (presDetailBean.getKindid() == 10178) {
            dealtype = 1;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(presDetailBean.getAdviceid(), dealtype), new RequestCallBack<ReturnVisitBean>(context) {
            @Override
            protected void onSuccess(ReturnVisitBean data) {
                // An advice id of -1 stops the chain and shows the server message in a popup
                // anchored to root_view. Otherwise the new advice id replaces presDetailBean's, a
                // resetChatData event carrying it is posted for other subscribers (this fragment
                // does not subscribe, as isBindEventBus returns false), and the pharmacy refresh
                // continues.
                if (data.getAdviceid().equals("-1")) {
                    HintPopup hintPopup = new HintPopup(context, root_view);
                    hintPopup.setcontent(data.getMessage());
                    hintPopup.showPopupWindow();
                } else {
                    presDetailBean.setAdviceid(data.getAdviceid());
                    EventBus.getDefault().post(new EventBusMessage("resetChatData", data.getAdviceid()));
                    changePhar();
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    //开单
    private void getKaiDanData(String id) {
        // Marks the order with isZuoFei 1 when any item's executeStatus parses to -1; each status
        // must be an integer string.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getKaidanDetail(id), new RequestCallBack<KaidanDetailBean>(context) {
            @Override
            protected void onSuccess(KaidanDetailBean data) {
                kaidanDetailBean = data;
                for (KaiDanProjectBean item : kaidanDetailBean.getAdvCheckInspectionOrderItemDetailVOList()) {
                    if (Integer.parseInt(item.getExecuteStatus()) == -1) {
                        kaidanDetailBean.setIsZuoFei(1);
                    }
                }
                rebilling();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    /**
     * With billing type 1, OnlineBillActivity opens with isKaidan false unless adviceStatus is
     * 171, 172, 173, 362 or 10218, in which case sendReturnVisit runs instead. Any other billing
     * type opens it with isKaidan true. Both launches pass the order detail and isEditType 2.
     */
    private void rebilling() {
        Bundle b = new Bundle();
        b.putBoolean("isKaidan", kaidanDetailBean.getBillingType() != 1);

        b.putSerializable("KaidanDetailBean", kaidanDetailBean);
        if (kaidanDetailBean.getBillingType() == 1) {
            if (kaidanDetailBean.getAdviceStatus() == 171 || kaidanDetailBean.getAdviceStatus() == 172 || kaidanDetailBean.getAdviceStatus() == 173 ||
                    kaidanDetailBean.getAdviceStatus() == 362 || kaidanDetailBean.getAdviceStatus() == 10218) {
                sendReturnVisit();
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isKaidan", kaidanDetailBean.getBillingType() != 1);
                bundle.putSerializable("KaidanDetailBean", kaidanDetailBean);
                bundle.putInt("isEditType", 2);
                readyGo(OnlineBillActivity.class, bundle);
            }
        } else {
            b.putInt("isEditType", 2);
            readyGo(OnlineBillActivity.class, b);
        }
    }


}
