/*
 * Standalone activity that shows two KaiDanTemplateTypeFragment pages, type 1 and type 2, under
 * tabs, with a search button in the top bar. The "isSelect" intent extra is read once in initView
 * and passed to each page's arguments and to the search screen, so the pages and the search screen
 * all get the same value. The click handler maps the current page index to the type sent to
 * KaiDanTemplateSearchActivity. The adapter reads mFragments and mTitles by position.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

public class KaiDanTemplateActivity extends BaseActivity {

    @BindView(com.seldelio.odoctor.R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(com.seldelio.odoctor.R.id.viewPage)
    ViewPager viewPage;
    /**
     * This id comes from the com.xys.libzxing R class, unlike the other views, which use
     * com.seldelio.odoctor.R.
     */
    @BindView(R.id.rightImg)
    ImageView rightImg;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerAdapter adapter;
    /**
     * Copied from the "isSelect" intent extra; it is 0 when the extra is absent.
     */
    private int isSelect;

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
        initTopbar(com.seldelio.odoctor.R.string.template21, com.seldelio.odoctor.R.string.empty, 0, null, true);
        mTitles = new String[]{getResources().getString(com.seldelio.odoctor.R.string.template23), getResources().getString(com.seldelio.odoctor.R.string.template24)};
        // Read before the fragment bundles are built, since each bundle carries this value.
        isSelect = getIntent().getIntExtra("isSelect", 0);
        // The top bar's right image is shown only on this screen and used as the search button.
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(com.seldelio.odoctor.R.drawable.search_right);

        mFragments = new ArrayList<>();
        // The two pages use the same fragment class and differ only in their "type" argument.
        KaiDanTemplateTypeFragment kaiDanTemplateTypeFragment1 = new KaiDanTemplateTypeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putInt("isSelect", isSelect);
        kaiDanTemplateTypeFragment1.setArguments(bundle1);

        KaiDanTemplateTypeFragment kaiDanTemplateTypeFragment2 = new KaiDanTemplateTypeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        bundle2.putInt("isSelect", isSelect);
        kaiDanTemplateTypeFragment2.setArguments(bundle2);
        // The order matters: index 0 must hold the type 1 page, because onClick maps current item
        // 0 to type 1.
        mFragments.add(kaiDanTemplateTypeFragment1);
        mFragments.add(kaiDanTemplateTypeFragment2);

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(viewPage);
    }

    @Override
    protected void initData() {

    }

    /**
     * Handles both back and rightImg. Their ids come from two different R classes and are compared
     * separately.
     */
    @OnClick({com.seldelio.odoctor.R.id.back, R.id.rightImg})
    public void onClick(View view) {
        int i = view.getId();
        if (i == com.seldelio.odoctor.R.id.back) {
            finish();
        } else if (i == R.id.rightImg) {
            Bundle bundle = new Bundle();
            // Example: on the second tab getCurrentItem returns 1, so the search opens with type
            // 2, matching the visible page.
            if (viewPage.getCurrentItem() == 0) {
                bundle.putInt("type",1);

            }else{
                bundle.putInt("type",2);
            }
            // Search opens with the isSelect value this activity received.
            bundle.putInt("isSelect", isSelect);
            readyGo(KaiDanTemplateSearchActivity.class, bundle);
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
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
