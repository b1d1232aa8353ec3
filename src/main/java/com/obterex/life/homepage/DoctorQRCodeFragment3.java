/*
 * Shows a doctor's QR card in the simplest of the three layouts, with no logo or specialty line.
 * initData fills the avatar, name and job name from the doctor info in spUtils. setView takes a
 * QRCodeBean from the caller and fills the hospital name and the QR image, which is loaded from a
 * URL built from the bean's ticket. initView reports root_view's measured height to a host
 * activity that implements GetHeight3.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.QRCodeBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 医生二维码界面
 */
public class DoctorQRCodeFragment3 extends BaseFragment {
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_doctor_des)
    TextView tv_doctor_des;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.iv_qrCord)
    ImageView iv_qrCord;

    /**
     * The host activity implements this callback to receive root_view and its measured height.
     */
    interface GetHeight3 {
        void getHeight3(LinearLayout v, int height);
    }


    /**
     * Stores the type string under "type" in the arguments bundle, so it survives fragment
     * recreation.
     */
    public static DoctorQRCodeFragment3 newInstance(String type) {
        DoctorQRCodeFragment3 fragment = new DoctorQRCodeFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Util.setViewW_H(root_view, new Util.MeasureW_H() {
            @Override
            public void getViewW_H(int w, int h) {
                // The instanceof test is false both for a host without GetHeight3 and for a null
                // activity, so no cast error can occur.
                if (getActivity() instanceof GetHeight3) {
                    ((GetHeight3) getActivity()).getHeight3(root_view, h);
                }
            }
        });
    }

    @Override
    protected void initData() {
        GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(), iv_head);
        tv_name.setText(spUtils.getDoctorInfoBean().getRealname());
        tv_doctor_des.setText(spUtils.getDoctorInfoBean().getJobName());
    }

    protected void setView(QRCodeBean bean) {
        tv_hospital.setText(bean.getHospName());
        // The ticket is appended without encoding, so it must already be valid inside a URL query.
        GlideUtil.glideLoadCenterInside(context, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + bean.getTicket(), iv_qrCord, 2);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.doctor_qrcode_fragment3;
    }
}
