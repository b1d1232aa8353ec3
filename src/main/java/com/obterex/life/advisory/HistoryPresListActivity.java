/*
 * Hosts a patient's history pages in a tabbed pager, with a prescription tab always and a bill tab
 * when the doctor's settings allow it. initView reads the patient ids and name from the intent,
 * builds the fragment list and its matching titles, then wires up the pager and the tab strip.
 * ViewPagerAdapter reads both arrays by position, so their lengths must stay equal.
 */
package com.obterex.life.advisory;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.base.LazyFragment;
import com.seldelio.odoctor.R;

import java.util.ArrayList;

public class HistoryPresListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private ViewPagerAdapter adapter;
    private ArrayList<LazyFragment> mFragments;
    /**
     * Default single title; initView replaces it to match mFragments.
     */
    private String[] mTitles = {"历史开方"};

    @Override
    protected int setLayout() {
        return R.layout.history_pres_list_act;
    }


    @Override
    protected void initView() {
        initTopbar(R.string.empty, R.string.empty, 0, null, true);
        setTitle("历史医嘱(患者:" + getIntent().getStringExtra("patientName") + ")");
        String accountid = getIntent().getStringExtra("accountid");
        String patientId = getIntent().getStringExtra("patientid");
        mFragments = new ArrayList<>();
        mFragments.add(HistoryPresListFragment.newInstance(accountid,patientId));
        // Example: with online inspection off, a checknum of "0" gives one tab and "3" gives two;
        // with it on, the bill tab is always added.
        if (spUtils.getDoctorInfoBean().getIsOnlineInspection() == 0) {
            if (Integer.parseInt(spUtils.getDoctorInfoBean().getChecknum()) <= 0) {
                mTitles = new String[]{"历史开方"};
            } else {
                mTitles = new String[]{"历史开方", "历史开单"};
                mFragments.add(HistoryKaidanListFragment.newInstance(patientId,accountid));
            }
        } else {
            mTitles = new String[]{"历史开方", "历史开单"};
            mFragments.add(HistoryKaidanListFragment.newInstance(patientId,accountid));
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // Sets the offscreen limit to the page count, so every page stays alive while the user
        // switches tabs.
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(viewPage);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public LazyFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
