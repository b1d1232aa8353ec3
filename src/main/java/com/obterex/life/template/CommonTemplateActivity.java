/*
 * Shows a tabbed screen of template pages and makes a network call that fetches system templates.
 * initView fills a title array and a fragment list in matching order. The KaiFangTemplateFragment
 * page is always present, and a KaiDanTemplateFragment page with a second title is added only when
 * the doctor info's isOnlineInspection value is 1. The private adapter reads both fields by
 * position, so they must stay the same length and order. getKaiDanListData turns a request bean
 * into a JSON body, subscribes it through RxManager, and passes the result or the error text to
 * the caller's listener.
 */
package com.obterex.life.template;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AddTemplateBean;
import com.obterex.baselibrary.bean.QueryTemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.seldelio.odoctor.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonTemplateActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    /**
     * Tab titles, read by the adapter at the same index as mFragments.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.template_kaidan_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Starts as the one-title array for the single-page case and is replaced below when a
        // second page is added, so titles and fragments always match in count.
        mTitles = new String[]{getResources().getString(R.string.template20)};
        initTopbar(R.string.template22, R.string.empty, 0, null, false);

        mFragments = new ArrayList<>();
        KaiFangTemplateFragment kaiFangTemplateFragment = new KaiFangTemplateFragment();
        mFragments.add(kaiFangTemplateFragment);
        // Example: a value of 1 gives two tabs (template20 and template21) and two fragments. Any
        // other value leaves one of each.
        if (spUtils.getDoctorInfoBean().getIsOnlineInspection() == 1) {
            mTitles = new String[]{getResources().getString(R.string.template20), getResources().getString(R.string.template21)};
            KaiDanTemplateFragment kaiDanTemplateFragment = new KaiDanTemplateFragment();
            mFragments.add(kaiDanTemplateFragment);
        }

        // The activity's own fragment manager is used because these pages belong directly to the
        // activity.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // The limit equals the page count (1 or 2), so every page stays attached while the user
        // switches tabs.
        viewPage.setOffscreenPageLimit(mFragments.size());
        // The tab layout is attached after the adapter is set, because it reads getCount and
        // getPageTitle from that adapter.
        tabLayout.setViewPager(viewPage);
    }

    @Override
    protected void initData() {
    }

    /**
     * Callback contract for getKaiDanListData. The success method receives the decoded bean, and
     * the failure method receives the error message from the request callback.
     */
    public interface QueryTemplateListener {
        void OnSuccessReceiveData(QueryTemplateBean queryTemplate);

        void OnDefailReceiveData(String msg);
    }

    /**
     * 获取开单模板
     */
    public void getKaiDanListData(AddTemplateBean addTemplateBean, QueryTemplateListener queryTemplateListener) {
        // The bean is serialized to JSON and sent as the request body with a UTF-8 JSON content
        // type.
        String queryTemplateStr = GsonUtil.parseBeanToJson(addTemplateBean);
        RequestBody queryTemplate = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), queryTemplateStr);
        // Both overrides only forward to the listener, which is used without a null check, so
        // callers must pass one.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getSystemTemplate(queryTemplate), new RequestCallBack<QueryTemplateBean>(context) {
            @Override
            protected void onSuccess(QueryTemplateBean queryTemplateBean) {
                queryTemplateListener.OnSuccessReceiveData(queryTemplateBean);
            }

            @Override
            protected void onFailed(String errorMsg) {
                queryTemplateListener.OnDefailReceiveData(errorMsg);
            }
        });
    }

    /**
     * Reads the outer mFragments and mTitles by position, so a title must exist for every fragment
     * index.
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
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
