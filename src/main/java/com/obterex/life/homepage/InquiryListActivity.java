/*
 * Shows the doctor's consultations as four swipeable tabs, each an InquiryListFragment built with
 * its index from 0 to 3 and labeled from string resources. When the stored doctor profile has
 * isfamily equal to "1", the title gets a drop-down icon and tapping it opens InquiryListPopup.
 * The chosen type comes back through onSelectType, which renames the title and posts the type on
 * EventBus. The activity only posts events and does not register for them. updateTitle fetches
 * counts per tab and appends them to the tab labels.
 */
package com.obterex.life.homepage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PresTitleBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.InquiryListPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InquiryListActivity extends BaseActivity implements InquiryListPopup.SelectTypeCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private ArrayList<InquiryListFragment> mFragments;
    private String[] mTitles;

    private ViewPagerAdapter adapter;
    private InquiryListPopup presListPopup;

    @Override
    protected int setLayout() {
        return R.layout.inquiry_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Only profiles with isfamily "1" get the filterable title; the icon is drawn to the right
        // of the title text, 5 dp away.
        if(spUtils.getDoctorInfoBean().getIsfamily().equals("1")){
            initTopbar(R.string.inquirySet18, R.string.empty, 0, null, false);
            Drawable drawable= context.getResources().getDrawable(R.drawable.black_bot_icon);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            title.setCompoundDrawables(null,null,drawable,null);
            title.setCompoundDrawablePadding(Util.dp2px(5));
        }else{
            initTopbar(R.string.inquirySet17, R.string.empty, 0, null, false);
        }

        mTitles = new String[]{getResources().getString(R.string.account15), getResources().getString(R.string.text1),
                getResources().getString(R.string.text2), getResources().getString(R.string.text3)};

        mFragments = new ArrayList<>();
        mFragments.add(InquiryListFragment.newInstance(0));
        mFragments.add(InquiryListFragment.newInstance(1));
        mFragments.add(InquiryListFragment.newInstance(2));
        mFragments.add(InquiryListFragment.newInstance(3));

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // The limit equals the tab count, so all four fragments stay alive while the user swipes
        // between tabs.
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(viewPage);

        presListPopup=new InquiryListPopup(context,root_view,this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                // This repeats the check in initView, so on other profiles the title has no icon
                // and tapping it does nothing.
                if (spUtils.getDoctorInfoBean().getIsfamily().equals("1")){
                    presListPopup.showPopupWindow();
                }
                break;
        }
    }

    @Override
    public void onSelectType(String type) {
        // An empty type selects all orders, and "1" and "2" select the two consultation kinds. Any
        // other value leaves the title text unchanged but is still posted.
        if (type.equals("")){
            title.setText("全部订单");
        }else if(type.equals("1")){
            title.setText("图文咨询");
        }else if(type.equals("2")){
            title.setText("家庭医生");
        }

        // The message carries the key "initInquiryList" and the raw type, for any subscriber on
        // the default bus.
        EventBus.getDefault().post(new EventBusMessage("initInquiryList",type));
    }


    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private int pos;
        private String txt;


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for a page only when the fragment manager does not already
         * hold it. It gets back the fragment built in initView, not a new one.
         */
        @Override
        public InquiryListFragment getItem(int position) {
            this.pos = position;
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

    private void updateTitle(String type){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getInquiryTitle(type),
                new RequestCallBack<List<PresTitleBean>>() {
            @Override
            protected void onSuccess(List<PresTitleBean> list) {
                // Counts are applied only when exactly four entries come back, one per tab; entry
                // 0 is skipped, so the first tab keeps its plain label.
                if(list!=null&&list.size()==4){
                    for(int i=1;i<4;i++){
                        // For example, a count of 7 turns a label into "label(7)" and a count of
                        // 150 turns it into "label(99+)".
                        mTitles[i]=mTitles[i]+"("+(list.get(i).getCount()>99?"99+":String.valueOf(list.get(i).getCount()))+")";
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }
}
