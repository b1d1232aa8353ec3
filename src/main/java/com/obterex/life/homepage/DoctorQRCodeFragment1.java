/*
 * Shows a doctor's QR card in one of three layouts. initData fills the avatar, name, and
 * category-plus-job line from the doctor info held in spUtils. setView takes a QRCodeBean from the
 * caller and fills the hospital name, the QR image loaded from a ticket URL, and an optional logo.
 * initView measures root_view through Util.setViewW_H and passes the measured height to the host
 * activity when it implements GetHeight1.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
public class DoctorQRCodeFragment1 extends BaseFragment {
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
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * The host activity implements this callback to receive the measured view and its height.
     */
    interface GetHeight1 {
        void getHeight1(LinearLayout v, int height);
    }

    /**
     * Puts the type string in the arguments bundle under the key "type", so the value survives
     * when the system recreates the fragment.
     */
    public static DoctorQRCodeFragment1 newInstance(String type) {
        DoctorQRCodeFragment1 fragment = new DoctorQRCodeFragment1();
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
                // The instanceof test is also false when getActivity() returns null, so a detached
                // fragment skips the callback instead of failing on the cast.
                if (getActivity() instanceof GetHeight1) {
                    ((GetHeight1) getActivity()).getHeight1(root_view, h);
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
        // Joins category name and job name with two spaces; for example "X" and "Y" become "X  Y".
        tv_doctor_des.setText(spUtils.getDoctorInfoBean().getCategoryname() + "  " + spUtils.getDoctorInfoBean().getJobName());

    }

    protected void setView(QRCodeBean bean) {
        tv_hospital.setText(bean.getHospName());
        // The ticket is appended to the query string as it stands, with no encoding, so it must
        // already be safe for a URL.
        GlideUtil.glideLoadCenterInside(context, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + bean.getTicket(), iv_qrCord, 2);
        // The logo is hidden when getIssign() is 0 or when there is no image URL. INVISIBLE keeps
        // its space, so the card's measured height stays the same either way.
        if (bean.getIssign() == 0 || TextUtils.isEmpty(bean.getUnifiedimg())) {
            iv_logo.setVisibility(View.INVISIBLE);
        } else {
            iv_logo.setVisibility(View.VISIBLE);
            GlideUtil.glideLoadCenterInside(context, bean.getUnifiedimg(), iv_logo, 2);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.doctor_qrcode_fragment1;
    }
}
