/*
 * Shows a screen of tabbed lists of electronic prescriptions, with each of the five tabs backed by
 * its own list fragment created with a different status argument. initView builds the tab titles
 * and the fragments in matching order, then attaches a pager adapter and a sliding tab strip to
 * the ViewPager. The inner adapter serves fragments and titles by position from those two parallel
 * collections, which the activity fills before the adapter is set.
 */
package com.obterex.life.electronicPrescribe;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.seldelio.odoctor.R;

import java.util.ArrayList;

public class ElectronicPrescribeListActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private String[] mTitles;
    private ArrayList<ElectronicPrescribeListFragment> mFragments;
    private ViewPagerAdapter adapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.electronic_prescribe_list_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.electronic_prescribe_text5, R.string.empty, 0, null, true);
        // Titles must stay in the same order as the fragments added below, because position i of
        // the adapter pairs mTitles[i] with mFragments.get(i); adding a fragment without a title
        // makes getPageTitle throw.
        mTitles = new String[]{getResources().getString(R.string.electronic_prescribe_text1), getResources().getString(R.string.electronic_prescribe_text2), getResources().getString(R.string.electronic_prescribe_text10), getResources().getString(R.string.electronic_prescribe_text3), getResources().getString(R.string.electronic_prescribe_text4)};
        mFragments = new ArrayList<>();
        // The fragment treats -1 as "no status filter". The other values pass straight through as
        // its status argument, so the second tab queries 0, the third 3, the fourth 1 and the
        // fifth 2.
        mFragments.add(ElectronicPrescribeListFragment.newInstance(-1));
        mFragments.add(ElectronicPrescribeListFragment.newInstance(0));
        mFragments.add(ElectronicPrescribeListFragment.newInstance(3));
        mFragments.add(ElectronicPrescribeListFragment.newInstance(1));
        mFragments.add(ElectronicPrescribeListFragment.newInstance(2));
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // The limit equals the page count (5), so once built, every fragment stays alive instead
        // of being torn down when the user swipes away from it.
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setTabSpaceEqual(true);
        // This must run after setAdapter, because the tab strip reads the page count and the
        // titles from the pager's adapter.
        tabLayout.setViewPager(viewPage);
    }

    /**
     * getItem hands back the fragments already built in initView, so each tab keeps one instance
     * with its status argument set.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private int pos;
        private String txt;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public ElectronicPrescribeListFragment getItem(int position) {
            pos = position;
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

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    protected void initData() {

    }

}
