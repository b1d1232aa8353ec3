/*
 * Shows two template tabs in a ViewPager linked to a SlidingTabLayout: a TemplateTypeFragment and
 * a TemplateClassicsFragment, titled from string resources. initView fills the title and fragment
 * arrays before creating the adapter, which reads both by position. The two arrays must therefore
 * be ready first and kept the same length. The search icon in the top bar opens
 * TemplateSearchActivity.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.xys.libzxing.R;

import java.util.ArrayList;

/**
 * Description : 模板页面
 */
public class TemplateActivity extends BaseActivity {
    @BindView(com.seldelio.odoctor.R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(com.seldelio.odoctor.R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.rightImg)
    ImageView rightImg;

    /**
     * Tab titles, indexed in step with mFragments.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayout() {
        return com.seldelio.odoctor.R.layout.template_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {

        mTitles = new String[]{
                getResources().getString(com.seldelio.odoctor.R.string.template3),
                getResources().getString(com.seldelio.odoctor.R.string.template5)
        };

        initTopbar(com.seldelio.odoctor.R.string.template1, com.seldelio.odoctor.R.string.empty, 0, null, false);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(com.seldelio.odoctor.R.drawable.search_right);
        mFragments = new ArrayList<>();
        TemplateTypeFragment templateTypeFragment = new TemplateTypeFragment();
        mFragments.add(templateTypeFragment);
        mFragments.add(new TemplateClassicsFragment());

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // The limit equals the page count, so each tab's fragment stays created while the user
        // switches tabs.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // Must follow setAdapter, because the tab layout builds its tabs from the adapter's count
        // and titles.
        tabLayout.setViewPager(viewPage);
    }

    private ViewPagerAdapter adapter;

    /**
     * getItem returns the prebuilt fragment instances instead of creating new ones, so each
     * position maps to the fragment added in initView.
     */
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
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }

    @OnClick({R.id.rightImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImg:
                Bundle bundle = new Bundle();
                // Passes type -1 to the search screen, outside the 0–2 category indices used by
                // the template type picker.
                bundle.putInt("type", -1);
                readyGo(TemplateSearchActivity.class, bundle);
                break;
        }
    }
}
