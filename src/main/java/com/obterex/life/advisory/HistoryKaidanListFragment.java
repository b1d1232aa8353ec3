/*
 * Shows a patient's past bill records as a refreshable list, where each row has its own nested
 * list of bill entries and an optional image grid. The first lazy show, every pull-to-refresh and
 * every load-more all run getData. getData fetches the patient detail, keeps only the records that
 * have entries of prescription type 2, and hands the shared infoListBeanList to RecordListAdapter.
 * The re-bill action on an entry row runs againPres, which may first call sendReturnVisit, and
 * both paths end in setData, which opens the bill editor. These three methods share
 * kaidanDetailBean, so they must run in that order.
 */
package com.obterex.life.advisory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.KaidanDetailBean;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.kaidan.KaidanDetailActivity;
import com.obterex.life.kaidan.OnlineBillActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryKaidanListFragment extends LazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built once in initView over infoListBeanList, so its rows are whole records rather than
     * single bill entries.
     */
    private RecordListAdapter recordListAdapter;
    /**
     * Holds the last fetched response, whose records getData trims in place while filtering.
     */
    private PatientDetailBean patientDetailBean;
    /**
     * This is the same list object the adapter was built with, and getData clears and refills it,
     * so the rows always match this list.
     */
    private List<PatientDetailBean.AdvBean> infoListBeanList = new ArrayList<>();
    private int page = 1;
    /**
     * Anchored to refreshLayout in initView, and used to show the server message when
     * sendReturnVisit gets an adviceid of "-1".
     */
    private HintPopup hintPopup;
    /**
     * againPres fills this field and sendReturnVisit and setData read it, so it must be set before
     * either of those runs.
     */
    private KaidanDetailBean kaidanDetailBean;

    /**
     * Stores both ids under the keys getData reads; the patient id is the first parameter, so
     * callers must pass the ids in that order.
     */
    public static HistoryKaidanListFragment newInstance(String patientid, String accountid) {
        HistoryKaidanListFragment fragment = new HistoryKaidanListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientid", patientid);
        bundle.putString("accountid", accountid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.recycleview_layout;
    }


    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recordListAdapter = new RecordListAdapter(infoListBeanList);
        recyclerView.setAdapter(recordListAdapter);
        // The adapter shows this view when the list is empty, for example when no record has a
        // type-2 entry.
        recordListAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh and load-more both end in getData, which replaces the whole list each
                // time.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });


        hintPopup = new HintPopup(context, refreshLayout);
    }

    @Override
    protected void onFirstUserVisible() {
        // The first fetch runs only when the page first becomes visible, and onUserVisible does
        // nothing, so after that data reloads only through the refresh layout.
        getData();
    }

    /**
     * Fetches the patient detail and replaces the contents of infoListBeanList with the kept
     * records, then ends any running refresh or load-more.
     */
    private void getData() {
        // Both ids come from the bundle written in newInstance.
        String accountid = getArguments().getString("accountid");
        String patientid = getArguments().getString("patientid");

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPatientDetail(accountid, patientid), new RequestCallBack<PatientDetailBean>(context) {
            @Override
            protected void onSuccess(PatientDetailBean bean) {
                patientDetailBean = bean;
                // The list is cleared before filtering so that a refresh replaces the rows instead
                // of duplicating them.
                infoListBeanList.clear();
                // Example: a record with entries of types [1, 2, 2] is kept with its list cut to
                // the two type-2 entries, while a record with [1] or with an empty list is
                // dropped.
                for (int i = 0; i < patientDetailBean.getAdv().size(); i++) {
                    if (patientDetailBean.getAdv().get(i).getPrescriptList().size() > 0) {
                        List<PatientDetailBean.AdvBean.PrescriptListBean> list = new ArrayList<>();
                        for (int k = 0; k < patientDetailBean.getAdv().get(i).getPrescriptList().size(); k++) {
                            if (patientDetailBean.getAdv().get(i).getPrescriptList().get(k).getType() == 2) {
                                list.add(patientDetailBean.getAdv().get(i).getPrescriptList().get(k));
                            }
                        }
                        if (list.size() > 0) {
                            // This overwrites the record's own list, so afterwards
                            // patientDetailBean holds only the filtered entries.
                            patientDetailBean.getAdv().get(i).setPrescriptList(list);
                            infoListBeanList.add(patientDetailBean.getAdv().get(i));
                        }
                    }
                }
                // The adapter already holds this same list instance, so passing it again makes the
                // adapter redraw with the refilled contents.
                recordListAdapter.setNewData(infoListBeanList);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            protected void onFailed(String message) {
                // The list is left untouched on failure, so the previous rows stay on screen.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Binds one record per row, and each row builds its own nested entry list and image grid.
     */
    private class RecordListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean, BaseViewHolder> {
        public RecordListAdapter(List<PatientDetailBean.AdvBean> data) {
            super(R.layout.item_record_kaidan_patient, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientDetailBean.AdvBean item) {
            String type = "";
            // Codes 0, 1, 4 and 5 share one label, 2 and 9 share another, and 3 has a third; any
            // other code leaves the label empty.
            if (item.getAdvtypecode().equals("0") || item.getAdvtypecode().equals("1")) {
                type = "问诊";
            } else if (item.getAdvtypecode().equals("2") || item.getAdvtypecode().equals("9")) {
                type = "家庭医生";
            } else if (item.getAdvtypecode().equals("3")) {
                type = "随访";
            } else if (item.getAdvtypecode().equals("4") || item.getAdvtypecode().equals("5")) {
                type = "问诊";
            }
            helper.setText(R.id.tv_type, type);
            helper.setText(R.id.tv_time, item.getCreatetime());
            // An empty or null content shows a fixed placeholder instead of a blank.
            if (TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.tv_condition, "无");
            } else {
                helper.setText(R.id.tv_condition, item.getContent());
            }

            RecyclerView prescriptionList = helper.getView(R.id.prescriptionList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            prescriptionList.setLayoutManager(linearLayoutManager);
            // A fresh adapter is made on every bind, so a recycled row never keeps another
            // record's entries; data is set only when the record has entries.
            List<PatientDetailBean.AdvBean.PrescriptListBean> prescriptListBeans = new ArrayList<>();
            PrescriptionListAdapter recordListAdapter = new PrescriptionListAdapter(prescriptListBeans);
            prescriptionList.setAdapter(recordListAdapter);
            if (item.getPrescriptList() != null && item.getPrescriptList().size() > 0) {
                recordListAdapter.setNewData(item.getPrescriptList());
            }

            RecyclerView imageList = helper.getView(R.id.disease_image_List);
            // The image section is hidden when imgs is empty; the boolean passed to setGone is the
            // visibility, so false hides the section.
            if (TextUtils.isEmpty(item.getImgs())) {
                helper.setGone(R.id.ll_item_img, false);
            } else {
                helper.setGone(R.id.ll_item_img, true);
                // imgs is a comma-separated string, so "a.jpg,b.jpg" gives two cells in the
                // three-column grid.
                String[] splitImageList = item.getImgs().split(",");
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < splitImageList.length; i++) {
                    imgList.add(splitImageList[i]);
                }

                GridLayoutManager manager = new GridLayoutManager(context, 3);
                imageList.setLayoutManager(manager);
                // The decoration is added only once per grid, so a reused view keeps one spacing.
                if (imageList.getItemDecorationCount() == 0) {
                    imageList.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(10), false));
                }
                RecordListImgAdapter adapter = new RecordListImgAdapter(imgList);
                imageList.setAdapter(adapter);
            }
        }
    }

    /**
     * Shows one record's images and keeps the full list, so a tap can open the viewer on the whole
     * set.
     */
    private class RecordListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> list;

        public RecordListImgAdapter(List<String> data) {
            super(R.layout.img_layout, data);

            // The list is kept to pass to the viewer; the cast to ArrayList there holds because
            // convert builds imgList as an ArrayList.
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            String imgUrl = item;

            ShapedImageView ivImg = holder.getView(R.id.image);
            // Each cell is forced to 90dp square, whatever size the layout file gives it.
            ivImg.setLayoutParams(new LinearLayout.LayoutParams(Util.dp2px(90), Util.dp2px(90)));
            GlideUtil.glideLoad(context, imgUrl, ivImg, 2);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The position is read when the tap happens, so it matches the tapped image
                    // even after the row has been rebound.
                    bundle.putInt("position", holder.getAdapterPosition());
                    bundle.putStringArrayList("imgList", (ArrayList<String>) list);
                    bundle.putInt("type", 2);
                    readyGo(PhotoViewActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Binds the bill entries of one record, each with its remarks and two actions: opening the
     * detail and billing again.
     */
    private class PrescriptionListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean.PrescriptListBean, BaseViewHolder> {
        public PrescriptionListAdapter(List<PatientDetailBean.AdvBean.PrescriptListBean> data) {
            super(R.layout.item_prescript_pres_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientDetailBean.AdvBean.PrescriptListBean item) {
            String prescriptType = "";

            // Order types 1, 2 and 3 map to three labels; any other value leaves the label empty.
            switch (item.getOrderType()) {
                case 1:
                    prescriptType = "检验单";
                    break;
                case 2:
                    prescriptType = "检查单";
                    break;
                case 3:
                    prescriptType = "耗材单";
                    break;
            }

            helper.setText(R.id.tv_type, prescriptType);
            helper.setText(R.id.tv_time, item.getCreateTime());
            //病情
            LinearLayout llBianbing = helper.getView(R.id.ll_bianbing);
            TextView tvBianbing = helper.getView(R.id.tv_bianbing);
            //辩症
            LinearLayout llBianzheng = helper.getView(R.id.ll_bianzheng);
            TextView tvBianzheng = helper.getView(R.id.tv_bianzheng);
            //诊断
            LinearLayout llZhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tvZhenduan = helper.getView(R.id.tv_zhenduan);
            // Each remark row is set to GONE when its text is empty, rather than left as it is,
            // because a recycled view may still show an earlier entry's row.
            if (!TextUtils.isEmpty(item.getDiseaseRemark())) {
                llBianbing.setVisibility(View.VISIBLE);
                tvBianbing.setText(item.getDiseaseRemark());
            } else {
                llBianbing.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getDialecticalRemark())) {
                llBianzheng.setVisibility(View.VISIBLE);
                tvBianzheng.setText(item.getDialecticalRemark());
            } else {
                llBianzheng.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getDiagnoseRemark())) {
                llZhenduan.setVisibility(View.VISIBLE);
                tvZhenduan.setText(item.getDiagnoseRemark());
            } else {
                llZhenduan.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_pres_name, "【诊疗项目】");
            helper.setText(R.id.tv_pres_desc, item.getInspectionName());

            helper.setText(R.id.tv_detail, "开单详情");
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the entry id as a string.
                    bundle.putString("id", String.valueOf(item.getId()));
                    readyGo(KaidanDetailActivity.class, bundle);
                }
            });

            // The re-bill button is shown only when the doctor's online inspection flag is
            // non-zero.
            if (spUtils.getDoctorInfoBean().getIsOnlineInspection() == 0) {
                helper.setGone(R.id.tv_again_pres, false);
            } else {
                helper.setGone(R.id.tv_again_pres, true);
            }
            helper.setText(R.id.tv_again_pres, "再次开单");
            helper.getView(R.id.tv_again_pres).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A doctor whose role string is non-empty gets a permission toast instead of
                    // the re-bill flow.
                    if (!TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                        ToastUtil.showToast("您暂无操作该功能权限");
                        return;
                    }
                    againPres(String.valueOf(item.getId()));
                }
            });
        }
    }

    /**
     * Loads the bill detail for an entry id, then decides whether a return visit must be sent
     * before the bill editor opens.
     */
    private void againPres(String id) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getKaidanDetail(id), new RequestCallBack<KaidanDetailBean>() {
            @Override
            protected void onSuccess(KaidanDetailBean bean) {

                kaidanDetailBean = bean;
                // For the five listed status codes a return visit is sent first, and the editor
                // opens only if that succeeds; any other status goes straight to setData.
                if (kaidanDetailBean.getAdviceStatus() == 171 || kaidanDetailBean.getAdviceStatus() == 172 || kaidanDetailBean.getAdviceStatus() == 173 || kaidanDetailBean.getAdviceStatus() == 362 || kaidanDetailBean.getAdviceStatus() == 10218) {
                    //发送复诊信息
                    sendReturnVisit();
                } else {
                    setData();
                }
            }

            @Override
            protected void onFailed(String message) {
                // On failure only the loading indicator is dismissed, and no screen opens.
                loadingDismiss();
            }
        });
    }

    /**
     * Requests a return visit for the stored advice id, so kaidanDetailBean must already be set by
     * againPres.
     */
    private void sendReturnVisit() {
        //发送复诊信息
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(kaidanDetailBean.getAdviceId() + ""), new RequestCallBack<ReturnVisitBean>() {
            @Override
            protected void onSuccess(ReturnVisitBean bean) {
                // An adviceid of "-1" means no visit was made: the server message is shown in the
                // popup and the editor is not opened.
                if (bean.getAdviceid().equals("-1")) {
                    loadingDismiss();
                    hintPopup.setcontent(bean.getMessage());
                    hintPopup.showPopupWindow();
                } else {
                    // Other screens are told over EventBus to reset chat data for the new id, and
                    // that id replaces the stored one before setData runs, so the editor works on
                    // the new advice.
                    EventBus.getDefault().post(new EventBusMessage("resetChatData", bean.getAdviceid()));
                    kaidanDetailBean.setAdviceId(Integer.parseInt(bean.getAdviceid()));
                    setData();
                }
            }

            @Override
            protected void onFailed(String message) {
                loadingDismiss();
            }
        });
    }

    /**
     * Opens the bill editor with the stored detail in edit type 2.
     */
    private void setData() {
        Bundle bundle = new Bundle();
        // isKaidan is false only for billing type 1, so type 1 gives false and type 2 gives true.
        bundle.putBoolean("isKaidan", kaidanDetailBean.getBillingType() != 1);
        bundle.putSerializable("KaidanDetailBean", kaidanDetailBean);
        bundle.putInt("isEditType", 2);
        readyGo(OnlineBillActivity.class, bundle);
    }
}
