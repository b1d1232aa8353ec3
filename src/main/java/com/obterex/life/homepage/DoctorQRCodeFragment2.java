/*
 * Shows a doctor's QR card in a layout that also lists specialties. initData fills the avatar,
 * name and job name from the doctor info in spUtils. setView takes a QRCodeBean from the caller
 * and fills the hospital, the QR image and a specialty line built from the bean's list. initView
 * reports root_view's measured height to a host that implements GetHeight2. setView measures
 * root_view again after its text changes, then reports linearLayout together with root_view's
 * height.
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
public class DoctorQRCodeFragment2 extends BaseFragment {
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
    @BindView(R.id.tv_shanchang)
    TextView tv_shanchang;
    @BindView(R.id.iv_qrCord)
    ImageView iv_qrCord;

    /**
     * The host activity implements this callback to receive a view and a height measured by this
     * fragment.
     */
    interface GetHeight2 {
        void getHeight2(LinearLayout v, int height);
    }


    /**
     * Stores the type string under "type" in the arguments bundle, so it survives fragment
     * recreation.
     */
    public static DoctorQRCodeFragment2 newInstance(String type) {
        DoctorQRCodeFragment2 fragment = new DoctorQRCodeFragment2();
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
                // instanceof is false when getActivity() is null, so a detached fragment skips the
                // callback safely.
                if (getActivity() instanceof GetHeight2) {
                    ((GetHeight2) getActivity()).getHeight2(root_view, h);
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(), iv_head);
        tv_name.setText(spUtils.getDoctorInfoBean().getRealname());
        tv_doctor_des.setText(spUtils.getDoctorInfoBean().getJobName());

    }

    protected void setView(QRCodeBean bean) {
        tv_hospital.setText(bean.getHospName());
        GlideUtil.glideLoadCenterInside(context, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + bean.getTicket(), iv_qrCord, 2);
        // When the list is null or empty, tv_shanchang keeps whatever text it already had.
        if (bean.getStrong() != null && bean.getStrong().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bean.getStrong().size(); i++) {
                // At most six titles are shown; with eight entries, indexes 0 to 5 are appended
                // and the loop stops at index 6.
                if (i == 6) {
                    break;
                }
                stringBuffer.append(bean.getStrong().get(i).getTitle() + "、");
            }
            String specialtyText = stringBuffer.toString();
            // Each appended title ends with "、", so the trailing separator is removed. For
            // example, titles A and B give "A、B、" and then "A、B". The size check above ensures the
            // buffer is never empty here.
            if (stringBuffer.substring(stringBuffer.length() - 1).equals("、")) {
                specialtyText = stringBuffer.substring(0, stringBuffer.length() - 1);
            }
            tv_shanchang.setText(specialtyText);
        }
        // The card is measured again because the hospital and specialty text just set can change
        // its height.
        Util.setViewW_H(root_view, new Util.MeasureW_H() {
            @Override
            public void getViewW_H(int w, int h) {
                if (getActivity() instanceof GetHeight2) {
                    ((GetHeight2) getActivity()).getHeight2(linearLayout, h);
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.doctor_qrcode_fragment2;
    }
}
