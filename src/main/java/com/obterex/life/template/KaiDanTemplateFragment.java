/*
 * Fragment form of the two-tab template screen. It hosts type 1 and type 2
 * KaiDanTemplateTypeFragment pages in its own ViewPager, and CommonTemplateActivity adds it as a
 * page when online inspection is enabled. Unlike KaiDanTemplateActivity, the page arguments carry
 * only "type", and there is no search button. The adapter reads mFragments and mTitles by
 * position.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseFragment;
import com.seldelio.odoctor.R;

import java.util.ArrayList;

public class KaiDanTemplateFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.template_fragment;
    }

    @Override
    protected void initView() {
        // Titles are in the same order as the fragments below: template23 for type 1 and
        // template24 for type 2.
        mTitles = new String[]{getResources().getString(R.string.template23), getResources().getString(R.string.template24)};
        mFragments = new ArrayList<>();
        KaiDanTemplateTypeFragment kaiDanTemplateTypeFragment1 = new KaiDanTemplateTypeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        // Only "type" is put here; no "isSelect" argument is supplied to the pages.
        kaiDanTemplateTypeFragment1.setArguments(bundle1);

        KaiDanTemplateTypeFragment kaiDanTemplateTypeFragment2 = new KaiDanTemplateTypeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        kaiDanTemplateTypeFragment2.setArguments(bundle2);
        mFragments.add(kaiDanTemplateTypeFragment1);
        mFragments.add(kaiDanTemplateTypeFragment2);

        // The child fragment manager is used because this pager is nested in a fragment that is
        // itself a page of the activity's pager, which ties these pages to this fragment's
        // lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPage.setAdapter(adapter);
        // A limit of 2 keeps both type pages attached while the user switches tabs.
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

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
