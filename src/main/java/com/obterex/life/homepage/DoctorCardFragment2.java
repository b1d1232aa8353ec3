/*
 * Hosts two QR code pages, DoctorQRCodeFragment4 and DoctorQRCodeFragment5, in a ViewPager run by
 * the child fragment manager, with two text tabs that switch pages and recolour themselves. Once
 * the layout is bound, initView measures root_view and passes linearLayout and the measured height
 * to the hosting activity, if it implements GetHeight1. The owner later calls setView with a
 * QRCodeBean, which goes to both pages. For that to work, the page fields must point at the
 * instances actually attached to the pager.
 */
package com.obterex.life.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.QRCodeBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片  推广码
 */
public class DoctorCardFragment2 extends BaseFragment {
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_style1)
    TextView tv_style1;
    @BindView(R.id.tv_style2)
    TextView tv_style2;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    private List<BaseFragment> mFragments;
    private DoctorQRCodeFragment4 doctorQRCodeFragment4;
    private DoctorQRCodeFragment5 doctorQRCodeFragment5;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * The type string is stored in the arguments under the key "type"; nothing in this class reads
     * it back.
     */
    public static DoctorCardFragment2 newInstance(String type) {
        DoctorCardFragment2 cardFragment = new DoctorCardFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        cardFragment.setArguments(bundle);
        return cardFragment;
    }

    @Override
    protected void initView() {
        // The callback runs with root_view's measured size, and h is forwarded so the activity can
        // size its container around linearLayout. A host that does not implement GetHeight1 gets
        // no callback.
        Util.setViewW_H(root_view, new Util.MeasureW_H() {
            @Override
            public void getViewW_H(int w, int h) {
                if (getActivity() instanceof GetHeight1) {
                    ((GetHeight1) getActivity()).getHeight1(linearLayout, h);
                }
            }
        });
        doctorQRCodeFragment4 = DoctorQRCodeFragment4.newInstance("");
        doctorQRCodeFragment5 = DoctorQRCodeFragment5.newInstance("");
        mFragments = new ArrayList<>();
        mFragments.add(doctorQRCodeFragment4);
        mFragments.add(doctorQRCodeFragment5);
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPage.setAdapter(viewPagerAdapter);
        // With two pages this limit is 2, which keeps both pages created so setView can reach
        // either one while it is off screen.
        viewPage.setOffscreenPageLimit(mFragments.size());
    }
    @Override
    protected void initData() {

    }

    /**
     * Must run after initView, since both page fields are null until then.
     */
    protected void setView(QRCodeBean bean) {
        doctorQRCodeFragment4.setView(bean);
        doctorQRCodeFragment5.setView(bean);
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            // The fragment manager may return a restored fragment instead of the one from getItem.
            // Writing it back into the list and into the matching field keeps setView aimed at the
            // attached instance. Position 0 maps to fragment 4, and any other position maps to
            // fragment 5.
            mFragments.set(position, fragment);
            if (position == 0) {
                doctorQRCodeFragment4 = (DoctorQRCodeFragment4) fragment;
            } else {
                doctorQRCodeFragment5 = (DoctorQRCodeFragment5) fragment;
            }
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    @OnClick({R.id.tv_style1, R.id.tv_style2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_style1:
                // Tapping the tab that is already showing does nothing. Otherwise the chosen tab
                // gets the highlight colour, the other turns grey, and the pager moves.
                if (viewPage.getCurrentItem() != 0) {
                    tv_style1.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    tv_style2.setTextColor(Color.parseColor("#B3B3B3"));
                    viewPage.setCurrentItem(0);
                }
                break;
            case R.id.tv_style2:
                if (viewPage.getCurrentItem() != 1) {
                    tv_style1.setTextColor(Color.parseColor("#B3B3B3"));
                    tv_style2.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    viewPage.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * Implemented by a host activity to receive linearLayout and root_view's measured height.
     */
    interface GetHeight1 {
        void getHeight1(LinearLayout linearLayout, int h);
    }


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.doctor_card_fragment2;
    }
}
