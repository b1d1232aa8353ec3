/*
 * Hosts two tabbed pages in a ViewPager, each page a child fragment. initView fills a title array
 * and a fragment list at matching indexes, and the inner adapter serves pages and tab titles from
 * those two fields, so initView has to run before paging starts. Event-bus messages whose text is
 * "changeTemp" trigger initData.
 */
package com.obterex.life.template;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 开方模板--根模板
 */
public class KaiFangTemplateFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    /**
     * Titles and fragments pair up by index, so title 0 labels fragment 0. The adapter reads both,
     * so they must keep the same length.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerAdapter adapter;

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.template_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitles = new String[]{getResources().getString(R.string.template3), getResources().getString(R.string.template5)};
        mFragments = new ArrayList<>();
        mFragments.add(new TemplateTypeFragment());
        mFragments.add(new TemplateClassicsFragment());
        // Uses the child manager because the pages live inside this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPage.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages alive while switching tabs.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // The tab strip takes its titles from the adapter's getPageTitle, so the adapter has to be
        // set first.
        tabLayout.setViewPager(viewPage);
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        if (message.getMessage().equals("changeTemp")) {
            initData();
        }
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
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
