/*
 * Hosts the template-picking screen. It reads the prescription context from the launching intent,
 * then builds a tabbed pager whose set of tabs depends on that context. The child fragments read
 * the fields filled in initView directly through getActivity() casts, so initView must run before
 * they initialise, and they only work inside this activity. The search icon passes the same
 * context on to the search screen.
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
import com.obterex.baselibrary.bean.PharmBean;
import com.xys.libzxing.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**模板选择页面
 */

public class SelectTemplateActiity extends BaseActivity {
    @BindView(com.seldelio.odoctor.R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(com.seldelio.odoctor.R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    private ViewPagerAdapter adapter;
    /**
     * Titles and fragments run in parallel: mTitles[i] labels mFragments.get(i). Both are filled
     * together in initView, so the adapter's getPageTitle and getItem stay aligned.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    protected int type=-1;
    protected int kindid=-1;
    protected int pharid=-1;
    protected String kindname="";
    protected String pharname="";
    /**
     * Read by SelectTemplateHistoryFragment to request the per-patient history counts, and passed
     * on to its list screen.
     */
    protected int patientid;
    protected boolean isPres=false;
    protected boolean isFaceToFace=false;
    protected boolean isFromEditPage=false;
    protected List<PharmBean> pharlist=new ArrayList<>();
    protected boolean isSelectMedic=false;
    /**
     * Passed on to the search screen and read by SelectTemplateClassicsFragment.
     */
    protected int serverType;
    @Override
    protected int setLayout() {
        return com.seldelio.odoctor.R.layout.template_activity;
    }

    @Override
    protected void initView() {
        // Int and boolean extras fall back to values that match the field defaults, with 0 for
        // patientid and serverType. The string and list extras have no fallback and become null
        // when absent.
        isPres=getIntent().getBooleanExtra("isPres",false);
        isFaceToFace=getIntent().getBooleanExtra("isFaceToFace",false);
        isFromEditPage=getIntent().getBooleanExtra("isFromEditPage",false);
        patientid=getIntent().getIntExtra("patientid",0);
        type=getIntent().getIntExtra("type",-1);
        kindid=getIntent().getIntExtra("kindid",-1);
        pharid=getIntent().getIntExtra("pharid",-1);
        kindname=getIntent().getStringExtra("kindname");
        pharname=getIntent().getStringExtra("pharname");
        // The cast is unchecked, so the caller must put a serializable List of PharmBean under
        // this key.
        pharlist= (List<PharmBean>) getIntent().getSerializableExtra("pharlist");
        serverType=getIntent().getIntExtra("serverType",0);
        initTopbar(com.seldelio.odoctor.R.string.template1,com.seldelio.odoctor.R.string.empty,0,null,false);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(com.seldelio.odoctor.R.drawable.search_right);
        mFragments = new ArrayList<>();
        // Tab choice: with isPres and type 2 the pager shows the type and history tabs. With
        // isPres and face-to-face it shows the type and classic tabs, and any other prescription
        // gets all three. Without isPres it shows only type and classic. For example, isPres=true,
        // type=0 and isFaceToFace=false gives three tabs.
        if (isPres){
            if (type==2){
                mTitles = new String[]{getResources().getString(com.seldelio.odoctor.R.string.template3),getResources().getString(com.seldelio.odoctor.R.string.template4)};
                mFragments.add(new SelectTemplateTypeFragment());
                mFragments.add(new SelectTemplateHistoryFragment());
            }else if (isFaceToFace){
                mTitles = new String[]{getResources().getString(com.seldelio.odoctor.R.string.template3),getResources().getString(com.seldelio.odoctor.R.string.template5)};
                mFragments.add(new SelectTemplateTypeFragment());
                mFragments.add(new SelectTemplateClassicsFragment());
            }else {
                mTitles = new String[]{getResources().getString(com.seldelio.odoctor.R.string.template3),getResources().getString(com.seldelio.odoctor.R.string.template4),getResources().getString(com.seldelio.odoctor.R.string.template5)};
                mFragments.add(new SelectTemplateTypeFragment());
                mFragments.add(new SelectTemplateHistoryFragment());
                mFragments.add(new SelectTemplateClassicsFragment());
            }
        }else {
            mTitles = new String[]{getResources().getString(com.seldelio.odoctor.R.string.template3),getResources().getString(com.seldelio.odoctor.R.string.template5)};
            mFragments.add(new SelectTemplateTypeFragment());
            mFragments.add(new SelectTemplateClassicsFragment());
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // The limit equals the page count, so no page is torn down when the user swipes away, and
        // the classics tab keeps its loaded rows and paging state across tab switches.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // Must follow setAdapter, because the tab strip takes its page count and titles from the
        // pager's adapter.
        tabLayout.setViewPager(viewPage);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Repackages the intent-derived context, including serverType, for
     * SelectTemplateSearchActivity. patientid and isFaceToFace are not included in this bundle.
     */
    @OnClick(R.id.rightImg)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightImg:
                Bundle bundle=new Bundle();
                bundle.putInt("type",type);
                bundle.putInt("kindid",kindid);
                bundle.putInt("pharid",pharid);
                bundle.putString("kindname",kindname);
                bundle.putString("pharname",pharname);
                bundle.putBoolean("isPres",isPres);
                bundle.putBoolean("isFromEditPage",isFromEditPage);
                bundle.putSerializable("pharlist", (Serializable) pharlist);
                bundle.putInt("serverType",serverType);
                readyGo(SelectTemplateSearchActivity.class,bundle);
                break;
        }
    }

    /**
     * getItem returns the instances built in initView, so the adapter never constructs fragments
     * itself.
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
}
