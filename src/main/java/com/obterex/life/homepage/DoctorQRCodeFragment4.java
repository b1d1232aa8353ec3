/*
 * Shows a doctor's card with photo, name, job name, category, hospital, a QR-code image and the
 * doctor's specialties joined into one string. When the card is laid out, it reports the height of
 * its root view to the host activity. initData fills the profile fields from the doctor record
 * held by spUtils. setView fills the rest from a QRCodeBean and writes straight to the bound
 * views, so it must run after the view is created. The height goes out through GetHeight4 only
 * when the hosting activity implements that interface.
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

public class DoctorQRCodeFragment4 extends BaseFragment {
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
    @BindView(R.id.tv_shanchang)
    TextView tv_shanchang;
    @BindView(R.id.iv_qrCord)
    ImageView iv_qrCord;

    /**
     * Stores the parameter under the "type" argument key; nothing in this class reads it back.
     */
    public static DoctorQRCodeFragment4 newInstance(String param) {
        DoctorQRCodeFragment4 fragment = new DoctorQRCodeFragment4();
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
        return R.layout.doctor_qrcode_fragment4;
    }

    @Override
    protected void initData() {
        GlideUtil.glideLoadHead(context, spUtils.getDoctorInfoBean().getImg(), iv_head);
        tv_name.setText(spUtils.getDoctorInfoBean().getRealname());
        tv_jobName.setText(spUtils.getDoctorInfoBean().getJobName());
        tv_doctor_des.setText(spUtils.getDoctorInfoBean().getCategoryname());
    }

    protected void setView(QRCodeBean data) {
        tv_hospital.setText(data.getHospName());
        // The QR image is fetched from a remote address made by appending the bean's ticket to a
        // fixed prefix, and is shown center-inside.
        GlideUtil.glideLoadCenterInside(context, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + data.getTicket(), iv_qrCord, 2);
        // With a null or empty specialty list the specialty view keeps whatever text it held
        // before.
        if (data.getStrong() != null && data.getStrong().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            String specialtyText;
            for (int i = 0; i < data.getStrong().size(); i++) {
                stringBuffer.append(data.getStrong().get(i).getTitle() + "、");
            }

            specialtyText = stringBuffer.toString();
            // Every title is followed by the separator, so the last character is always one; e.g.
            // titles A and B build "A、B、", and cutting one character leaves "A、B".
            if (stringBuffer.substring(stringBuffer.length() - 1).equals("、")) {
                specialtyText = specialtyText.substring(0, stringBuffer.length() - 1);
            }
            tv_shanchang.setText(specialtyText);
        }
        // Waits until root_view has been measured, then forwards its height h; the width w is
        // ignored.
        Util.setViewW_H(root_view, new Util.MeasureW_H() {
            @Override
            public void getViewW_H(int w, int h) {
                if (getActivity() instanceof GetHeight4) {
                    ((GetHeight4) getActivity()).getHeight4(root_view, h);
                }

            }
        });
    }

    /**
     * Callback a host activity implements to receive root_view together with its measured height.
     */
    interface GetHeight4 {
        void getHeight4(LinearLayout v, int h);
    }
}
