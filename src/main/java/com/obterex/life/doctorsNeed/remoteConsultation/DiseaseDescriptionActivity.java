/*
 * Shows what a patient reported for one consultation order. initView sets up a five-column picture
 * grid with an empty adapter. initData reads the order id from the intent and requests the
 * description. onSuccess then fills the patient line, the five text fields and the picture list.
 * onSuccess uses imgAdapter, so initView must have run before a response arrives.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 病情描述: what the patient of one consultation order (extra "id") reported: the complaint, how
 * long, the medicine taken, present and past history, and the pictures.
 */
public class DiseaseDescriptionActivity extends BaseActivity {

    @BindView(R.id.tv_patientName)
    TextView tv_patientName;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_durationOfIllness)
    TextView tv_durationOfIllness;
    @BindView(R.id.tv_takeMedicine)
    TextView tv_takeMedicine;
    @BindView(R.id.tv_presentHistory)
    TextView tv_presentHistory;
    @BindView(R.id.tv_previousHistory)
    TextView tv_previousHistory;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    /**
     * Holds the order id from extra "id"; it is -1 when the extra is absent, and that value is
     * still sent in the request.
     */
    private Integer orderId;
    private ImgAdapter imgAdapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.disease_description_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.contacts_disease_title, R.string.empty, 0, null, true);
        // Five columns, to match the cell side that ImgAdapter computes.
        rv_img.setLayoutManager(new GridLayoutManager(context, 5));
        imgAdapter = new ImgAdapter(new ArrayList<>());
        rv_img.setAdapter(imgAdapter);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getIntExtra("id", -1);
        // The response comes back through RequestCallBack, and only onSuccess touches the views.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorRemoteDiseaseDescription(orderId),
                new RequestCallBack<PreAdviceReportBean>(context) {
                    @Override
                    protected void onSuccess(PreAdviceReportBean bean) {
                        // Without patient info, the name line keeps its layout text while the
                        // other fields are still set.
                        PreAdviceReportBean.PatientInfoDTO patient = bean.getPatientInfo();
                        if (patient != null) {
                            // Sex 0 is 男 and any other value 女, as on the other consultation screens.
                            tv_patientName.setText(patient.getName() + "（" + patient.getAgeDescribe() + " "
                                    + (patient.getSex() == 0 ? "男" : "女") + "）");
                        }
                        tv_content.setText(bean.getContent());
                        tv_durationOfIllness.setText(bean.getDurationOfIllness());
                        tv_takeMedicine.setText(bean.getTakeMedicine());
                        tv_presentHistory.setText(bean.getPresentHistory());
                        tv_previousHistory.setText(bean.getPreviousHistory());
                        // setNewData swaps in the whole picture list, so a repeated response
                        // replaces the pictures rather than adding to them.
                        imgAdapter.setNewData(bean.getImgs());
                    }

                    @Override
                    protected void onFailed(String msg) {
                    }
                });
    }

    /**
     * Each cell binds one picture address string, which is passed to GlideUtil as it stands.
     */
    private class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImgAdapter(List<String> data) {
            super(R.layout.item_img_show_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ShapedImageView img = helper.getView(R.id.image);
            // The cell side is (Util.getDisplay("w") - 70dp) / 5 pixels, set as both width and
            // height on the root to make the cell square. With 1080 and density 3 that is (1080 -
            // 210) / 5 = 174.
            RelativeLayout root_view = helper.getView(R.id.root_view);
            // Square cells, five to a row.
            root_view.setLayoutParams(new RelativeLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(70)) / 5, (Util.getDisplay("w") - Util.dp2px(70)) / 5));
            GlideUtil.glideLoad(context, item, img, 2);
        }
    }
}
