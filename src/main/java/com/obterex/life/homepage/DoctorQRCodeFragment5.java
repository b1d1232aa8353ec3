/*
 * Shows the same doctor card as DoctorQRCodeFragment4, but lists the specialties as wrapping chips
 * in a RecyclerView instead of one joined string. initData fills the profile fields from spUtils
 * and sets up the chip list with an initially empty adapter. setView later fills the hospital, QR
 * image and chip data from a QRCodeBean, so it must run after initData has created
 * flowlayoutAdapter. Once root_view is measured, its height goes to the host activity through
 * GetHeight5 when the activity implements it.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.QRCodeBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DoctorQRCodeFragment5 extends BaseFragment {
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jobName)
    TextView tv_jobName;
    @BindView(R.id.tv_doctor_des)
    TextView tv_doctor_des;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.iv_qrCord)
    ImageView iv_qrCord;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.recycleView_treatment)
    RecyclerView recycleView_treatment;
    /**
     * Backing list for the chips; setView replaces it with a fresh list and hands that list to the
     * adapter.
     */
    private List<String> list = new ArrayList<>();
    private FlowlayoutAdapter flowlayoutAdapter;

    /**
     * Puts the parameter under the "type" argument key; this class never reads it back.
     */
    public static DoctorQRCodeFragment5 newInstance(String param) {
        DoctorQRCodeFragment5 fragment = new DoctorQRCodeFragment5();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayout() {
        return R.layout.doctor_qrcode_fragment5;
    }

    @Override
    protected void initData() {
        GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(), iv_head);
        tv_name.setText(spUtils.getDoctorInfoBean().getRealname());
        tv_jobName.setText(spUtils.getDoctorInfoBean().getJobName());
        tv_doctor_des.setText(spUtils.getDoctorInfoBean().getCategoryname());


        ChipsLayoutManager spanLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_SPACE)
                .withLastRow(true)
                .build();

        // Chips flow horizontally and wrap into new rows; scrolling is disabled so every row is
        // laid out inside the card.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build();
        recycleView_treatment.setLayoutManager(chipsLayoutManager);
        // Adds 10 dp of horizontal and vertical spacing between chips.
        recycleView_treatment.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10), Util.dp2px(10)));
        flowlayoutAdapter = new FlowlayoutAdapter(list);
        recycleView_treatment.setAdapter(flowlayoutAdapter);
        // Nested scrolling is off so the list does not scroll on its own within the enclosing
        // layout.
        recycleView_treatment.setNestedScrollingEnabled(false);
    }

    protected void setView(QRCodeBean data) {
        tv_hospital.setText(data.getHospName());
        // The QR image address is a fixed prefix with the bean's ticket appended, loaded
        // center-inside.
        GlideUtil.glideLoadCenterInside(context, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + data.getTicket(), iv_qrCord, 2);
        // With a null or empty specialty list the adapter keeps its previous data, which stays
        // empty unless an earlier setView call filled it.
        if (data.getStrong() != null && data.getStrong().size() > 0) {

            list = new ArrayList<>();
            for (int i = 0; i < data.getStrong().size(); i++) {
                list.add(data.getStrong().get(i).getTitle());
            }
            // setNewData swaps in the new list, and the notify call that follows redraws every
            // chip.
            flowlayoutAdapter.setNewData(list);
            flowlayoutAdapter.notifyDataSetChanged();


        }
        // After root_view has been measured, its height h is forwarded to the host; w is unused.
        Util.setViewW_H(root_view, new Util.MeasureW_H() {
            @Override
            public void getViewW_H(int w, int h) {
                if (getActivity() instanceof GetHeight5) {
                    ((GetHeight5) getActivity()).GetHeight5(root_view, h);
                }

            }
        });
    }

    interface GetHeight5 {
        void GetHeight5(LinearLayout v, int h);
    }

    /**
     * Binds each specialty title to the textview of one good_at_textview_layout item.
     */
    private class FlowlayoutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FlowlayoutAdapter(List<String> list) {
            super(R.layout.good_at_textview_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView text = helper.getView(R.id.textview);
            text.setText(item);
        }
    }
}
