/*
 * Hosts the registration order tabs. initView builds four ReserveOrderListFragment instances for
 * order types 0 to 3, puts them in a ViewPager, attaches the tab strip, and creates the filter
 * popup. Tapping the title opens the popup; its chosen registration type comes back through
 * onSelectType and is broadcast on EventBus for the lists to reload. The back view finishes the
 * screen, and the right icon opens SearchReserveListActivity.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.life.popupwindow.ReserveListPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 挂号订单: one tab of ReserveOrderListFragment per order type; the title opens the
 * registration-type filter (ReserveListPopup), the search icon SearchReserveListActivity.
 */
public class ReserveOrderActivity extends BaseActivity implements ReserveListPopup.SelectTypeCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    /**
     * Indexed in step with mFragments, so the title at position i labels the fragment at position
     * i.
     */
    private String[] mTitles;
    private ArrayList<ReserveOrderListFragment> mFragments;
    private ViewPagerAdapter adapter;
    private ReserveListPopup reserveListPopup;

    @Override
    protected int setLayout() {
        return R.layout.reserve_order_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        title.setText(R.string.home_reserve_title);
        // Tab i lists the orders of type i: 0 all, 1 waiting, 2 received, 3 refunded.
        mTitles = new String[]{getResources().getString(R.string.account15), getResources().getString(R.string.home_reserve_tab_wait),
                getResources().getString(R.string.home_reserve_tab_received), getResources().getString(R.string.home_reserve_tab_refund)};
        mFragments = new ArrayList<>();
        mFragments.add(ReserveOrderListFragment.newInstance(0));
        mFragments.add(ReserveOrderListFragment.newInstance(1));
        mFragments.add(ReserveOrderListFragment.newInstance(2));
        mFragments.add(ReserveOrderListFragment.newInstance(3));
        // The adapter returns the fragments built above, so mFragments must be filled before it is
        // set on the pager.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // A limit of 4 keeps every page within reach of the current one, so no tab's view is
        // destroyed when switching tabs.
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setTabSpaceEqual(true);
        // Called after setAdapter because the tab strip reads its titles and count from the
        // pager's adapter.
        tabLayout.setViewPager(viewPage);

        // Built once and reused; passing this makes onSelectType the popup's callback.
        reserveListPopup = new ReserveListPopup(context, root_view, this);
    }

    @Override
    protected void initData() {
    }

    /**
     * The ids must match the listed views; an id outside the switch is ignored.
     */
    @OnClick({R.id.back, R.id.title, R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title:
                reserveListPopup.showPopupWindow();
                break;
            case R.id.rightImg:
                readyGo(SearchReserveListActivity.class);
                break;
        }
    }

    @Override
    public void onSelectType(int type) {
        // Every tab reloads from page 1 with the chosen registration type.
        EventBus.getDefault().post(new EventBusMessage("initReserveList", String.valueOf(type)));
    }

    /**
     * getItem returns the prebuilt fragments instead of creating new ones, so each type keeps a
     * single instance.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public ReserveOrderListFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, so both arrays must stay the same length.
            return mTitles[position];
        }
    }
}
