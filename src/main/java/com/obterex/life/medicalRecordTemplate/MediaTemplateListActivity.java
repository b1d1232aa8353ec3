/*
 * Shows the medical record template types as tabs over a ViewPager, with one list fragment per
 * type. initData asks the server for the types, using the hospital id and doctor id from the
 * stored doctor info. On success it keeps the list and posts message 1 to a main-looper handler.
 * The handler calls setView, which builds a MediaTemplateListFragment for each type, sets the
 * pager adapter and links the tab layout. The top bar's right image opens the template search
 * screen for the current tab, and back closes the activity.
 */
package com.obterex.life.medicalRecordTemplate;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MedicalTypeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.template.KaiDanTemplateSearchActivity;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class MediaTemplateListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private ViewPagerAdapter adapter;
    /**
     * Null until setView runs; the adapter is created only after this list is filled, so getItem
     * and getCount never see null.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Titles run parallel to mFragments by index; getPageTitle reads them for the tab labels.
     */
    ArrayList<String> mTitles = new ArrayList<>();
    private List<MedicalTypeBean> medicalTypeBeans = new ArrayList<>();

    @Override
    protected void initView() {
        initTopbar(R.string.media_record_template_text5,R.string.empty,0,null,true);
    }

    /**
     * Runs on the main looper, so setView touches views on the UI thread whatever thread delivers
     * the network callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)){
                return;
            }
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, hence the version guard; building fragments on
            // a finishing or destroyed activity is skipped.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
            switch (msg.what){
                case 1:{
                    setView();
                } break;
            }
        }
    };

    @Override
    protected void initData() {
        // onFailed does nothing, so on a failed request the pager never receives an adapter and no
        // tabs appear.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMedicalTemplateGetMedicalType(spUtils.getDoctorInfoBean().getHospitalid(),spUtils.getDoctorInfoBean().getId()), new RequestCallBack<List<MedicalTypeBean>>(context) {
            @Override
            protected void onSuccess(List<MedicalTypeBean> data) {
                medicalTypeBeans = data;
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onFailed(String code) {

            }
        });
    }

    /**
     * Builds one page per type; for example, types with ids 3 and 7 give two fragments whose
     * arguments carry id 3 and id 7, each with isSelect 1, and tabs titled with the two type
     * names.
     */
    private void setView() {
        mFragments = new ArrayList<>();
        for (MedicalTypeBean bean:medicalTypeBeans){
            mTitles.add(bean.getTypeName());
            MediaTemplateListFragment fragment = new MediaTemplateListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id",bean.getId());
            bundle.putInt("isSelect",1);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // Keeps every page alive so each tab keeps its loaded list and search state when
        // switching; a value below 1, as with zero types, is treated by ViewPager as its default
        // of 1.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // The tab layout reads page titles from the adapter, so the adapter must be set on the
        // pager first.
        tabLayout.setViewPager(viewPage);
    }

    /**
     * Hands the pager the prebuilt fragment instances instead of creating new ones per position.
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
            return mTitles.get(position);
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.media_template_activity;
    }

    @OnClick({R.id.rightImg,R.id.back})
    public void onClick(View view){
        switch (view.getId()){
            case com.xys.libzxing.R.id.rightImg:
                //自建模板搜索
                Bundle bundle = new Bundle();
                // The first tab maps to search type 1 and any other tab to type 2; isSelect 1 is
                // passed on as well.
                if (viewPage.getCurrentItem() == 0) {
                    bundle.putInt("type",1);
                }else {
                    bundle.putInt("type",2);
                }
                bundle.putInt("isSelect",1);
                readyGo(KaiDanTemplateSearchActivity.class,bundle);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
