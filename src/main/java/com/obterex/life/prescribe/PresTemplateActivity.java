/*
 * Shows prescription templates in swipeable tabs, one PresTempListFragment per tab, and returns
 * the medicines of the chosen templates to the caller. Without a patientid extra there are two
 * tabs; with one, a patient tab sits between them. addTempMedicie merges the medicines of every
 * template in selectList, removes duplicates, then either returns them directly or posts them to
 * changePharMedicine for the intent's pharmacy and returns the server's list. A request-114 result
 * from another screen is passed on as this screen's result.
 */
package com.obterex.life.prescribe;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 处方模板选择页面
 */


public class PresTemplateActivity extends BaseActivity {

    /**
     * Kept in step with mTitles: the fragment at each index is the page whose title has the same
     * index, so both must be built with the same length.
     */
    private ArrayList<PresTempListFragment> mFragments;
    private ViewPagerAdapter adapter;
    private String[] mTitles;
    private int serverType;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    /**
     * Templates chosen for addTempMedicie; it starts empty, and this class only reads it.
     */
    protected List<TemplateBean.ListBean> selectList = new ArrayList<>();
    /**
     * Taken from the multiple extra at startup, false when the extra is absent.
     */
    protected boolean isMultiple = false;


    @Override
    protected int setLayout() {
        return R.layout.template_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.template1, R.string.empty, 0, null, true);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.search_right);

        mFragments = new ArrayList<>();

        // An empty or absent patientid gives two tabs, newInstance(false, 1) and
        // newInstance(false, 0); otherwise a patient tab goes between them.
        if (TextUtils.isEmpty(getIntent().getStringExtra("patientid"))) {
            //添加子Fragment
            mFragments.add(PresTempListFragment.newInstance(false, 1));
            mFragments.add(PresTempListFragment.newInstance(false, 0));

            mTitles = new String[]{getResources().getString(R.string.template3),
                    getResources().getString(R.string.template5)};
        } else {
            mFragments.add(PresTempListFragment.newInstance(false, 1));
            // The patientid extra has to be numeric, since Integer.parseInt throws
            // NumberFormatException otherwise.
            mFragments.add(PresTempListFragment.newInstance(true, Integer.parseInt(getIntent().getStringExtra("patientid"))));
            mFragments.add(PresTempListFragment.newInstance(false, 0));
            mTitles = new String[]{getResources().getString(R.string.template3),
                    getResources().getString(R.string.template4),
                    getResources().getString(R.string.template5)};
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // A limit equal to the page count keeps every tab's fragment alive while swiping.
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(viewPage);

        isMultiple = getIntent().getBooleanExtra("multiple", false);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initData() {
    }


    /**
     * With nothing selected the activity just finishes without setting a result, so the caller
     * gets RESULT_CANCELED.
     */
    protected void addTempMedicie() {
        if (selectList.size() > 0) {
            List<MedicineBean> medicineList = new ArrayList<>();

            // Medicines are joined in selection order, so when two templates share a medicineid,
            // the entry from the earlier template survives.
            for (int i = 0; i < selectList.size(); i++) {
                medicineList.addAll(selectList.get(i).getMedicine());
            }
            //去重
            for (int i = 0; i < medicineList.size() - 1; i++) {
                // Same first-wins removal as in the search screen, scanning j from the end so
                // removals never shift unchecked indices; e.g. ids [3,4,3] become [3,4].
                for (int j = medicineList.size() - 1; j > i; j--) {
                    if (medicineList.get(j).getMedicineid() == medicineList.get(i).getMedicineid()) {
                        medicineList.remove(j);
                    }
                }
            }
            // A type extra of "temp" returns the merged list as is; otherwise it is first sent to
            // changePharMedicine with kindid and pharmacyid (-1 when absent), and the server's
            // list is returned.
            if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("temp")) {
                Intent intent = new Intent();

                intent.putExtra("medicineList", (Serializable) medicineList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                int currentPharmacyid = getIntent().getIntExtra("kindid", -1);
                int pharmacyid = getIntent().getIntExtra("pharmacyid", -1);

                ChangePharBean changePharBean = new ChangePharBean();
                changePharBean.setKindid(currentPharmacyid);
                changePharBean.setPharmacyid(pharmacyid);
                changePharBean.setList(medicineList);

                String json = GsonUtil.parseBeanToJson(changePharBean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody), new RequestCallBack<List<MedicineBean>>(context, false) {
                    @Override
                    protected void onSuccess(List<MedicineBean> list) {
                        Intent intent = new Intent();

                        intent.putExtra("medicineList", (Serializable) list);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    // On failure nothing is returned and the activity stays open.
                    @Override
                    protected void onFailed(String message) {

                    }
                });
            }
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 114 with RESULT_OK and data present, the data's medicineList is passed
        // through as this screen's result; both type branches build the same result. Without data
        // the screen stays open.
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("temp")) {
                    List<MedicineBean> medicineList = (List<MedicineBean>) data.getSerializableExtra("medicineList");

                    Intent intent = new Intent();

                    intent.putExtra("medicineList", (Serializable) medicineList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    List<MedicineBean> medicineList = (List<MedicineBean>) data.getSerializableExtra("medicineList");

                    Intent intent = new Intent();

                    intent.putExtra("medicineList", (Serializable) medicineList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public PresTempListFragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating one, so mFragments is the only
            // source of pages.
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
