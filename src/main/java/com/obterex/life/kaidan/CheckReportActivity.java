/*
 * Shows a patient header above two tabs of report lists. initView builds the tab titles from
 * string resources. initData reads hospital, patient and display details from the Intent, fills
 * the header, creates one CheckReportListFragment per tab and wires the pager and tab strip.
 * mTitles and mFragments are parallel: pager position i takes its fragment and its title from the
 * same index, so both must keep the same length and order.
 */
package com.obterex.life.kaidan;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CheckReportActivity extends BaseActivity {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerAdapter adapter;
    private int hospitalId;
    private int patientId;

    private String age;
    private String name;
    private String sex;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.check_report_activity;
    }

    @Override
    protected void initView() {
        this.initTopbar(R.string.kaidan7, R.string.empty, 0, null, true);
        // Two titles, matching the two fragments added in initData in the same order.
        this.mTitles = new String[]{getResources().getString(R.string.template31), getResources().getString(R.string.template32)};

    }

    @Override
    protected void initData() {
        hospitalId = getIntent().getIntExtra("hospitalId", 0);
        patientId = getIntent().getIntExtra("patientId", 0);
        age = getIntent().getStringExtra("age");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");

        tv_name.setText(name);
        // Null extras are concatenated as the text "null"; for example sex "男" and age "35" give
        // "男 35岁".
        tv_sex.setText(sex + " " + age + "岁");
        // Only an exact "男" picks man_icon; an empty, null or any other value falls back to
        // woman_icon.
        if (!TextUtils.isEmpty(sex) && sex.equals("男")) {
            avatar.setImageResource(R.drawable.man_icon);
        } else {
            avatar.setImageResource(R.drawable.woman_icon);
        }


        mFragments = new ArrayList<>();
        // Both tabs share the hospital and patient; only the reportType argument differs, 289 for
        // the first tab and 288 for the second.
        mFragments.add(CheckReportListFragment.newInstance(hospitalId, 289, patientId));
        mFragments.add(CheckReportListFragment.newInstance(hospitalId, 288, patientId));

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // With the limit equal to the fragment count, neither tab's page is destroyed while the
        // other is shown.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // Attached after the adapter is set, because the tab strip reads the page count and titles
        // from it.
        tabLayout.setViewPager(viewPage);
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
