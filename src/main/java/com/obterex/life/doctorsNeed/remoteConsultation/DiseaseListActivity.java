/*
 * Shows the remote consultation orders of one side in four tabs, each a DiseaseListFragment built
 * with a status filter and the identity extra. Tapping the title shows DiseaseListPopup, whose
 * callback onSelectType renames the title and posts the chosen kind on EventBus. The fragments
 * react to that message, so this activity keeps no filter state itself. The fragments are created
 * once in initView and served by the pager adapter from mFragments.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.DiseaseListPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The remote consultation orders of one side (extra "identity": 0 the applying doctor, 1 the
 * consulting doctor), in tabs by execution status: all, waiting, received, refunded. The title
 * opens DiseaseListPopup to pick the kind of order.
 */
public class DiseaseListActivity extends BaseActivity implements DiseaseListPopup.SelectTypeCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    /**
     * Each index matches both the tab position and the entry in mTitles.
     */
    private ArrayList<DiseaseListFragment> mFragments;
    private String[] mTitles;
    private DiseaseListPopup diseaseListPopup;

    @Override
    protected int setLayout() {
        return R.layout.disease_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.inquirySet18, R.string.empty, 0, null, true);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // size; the arrow sits to the right of the title.
        Drawable drawable = context.getResources().getDrawable(R.drawable.black_bot_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawable, null);
        title.setCompoundDrawablePadding(Util.dp2px(5));

        // Defaults to -1 when the extra is absent; the value is passed to every fragment
        // unchanged.
        int identity = getIntent().getIntExtra("identity", -1);
        // The titles follow the fragments' status filter: null (all), 0, 1 and 2.
        mTitles = new String[]{getResources().getString(R.string.account15), getResources().getString(R.string.contacts_disease_tab_wait),
                getResources().getString(R.string.contacts_disease_tab_received), getResources().getString(R.string.contacts_disease_tab_refund)};
        mFragments = new ArrayList<>();
        mFragments.add(DiseaseListFragment.newInstance(null, identity));
        mFragments.add(DiseaseListFragment.newInstance(0, identity));
        mFragments.add(DiseaseListFragment.newInstance(1, identity));
        mFragments.add(DiseaseListFragment.newInstance(2, identity));

        viewPage.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps all four fragments alive off screen, so each one
        // is still there when the kind of order changes.
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setTabSpaceEqual(true);
        // The pager's adapter must be set before this call, because the tab strip reads the page
        // count and titles from it.
        tabLayout.setViewPager(viewPage);

        // The popup is built once here and only shown on title clicks; its choice comes back
        // through onSelectType.
        diseaseListPopup = new DiseaseListPopup(context, root_view, this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                diseaseListPopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void onSelectType(Integer position) {
        // position is unboxed, so it must not be null. A value outside 0–2 keeps the current title
        // but is still posted, for example as "3".
        switch (position) {
            case 0:
                title.setText("全部订单");
                break;
            case 1:
                title.setText("远程门诊订单");
                break;
            case 2:
                title.setText("远程会诊订单");
                break;
        }
        // The fragments reload (or redraw) their lists for this kind of order.
        EventBus.getDefault().post(new EventBusMessage("initDiseaseList", String.valueOf(position)));
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public DiseaseListFragment getItem(int position) {
            // Returns the instance built in initView for that tab.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
