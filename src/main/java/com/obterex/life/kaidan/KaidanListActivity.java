/*
 * Shows the doctor's orders as four pager tabs, each a KaidanListFragment built with one
 * payment-status filter, under a title that also works as a kind picker. initView builds the menu
 * entries, the popup, the fragments and the pager in that order. A tap on the title opens the
 * popup with the current title. The popup's callback renames the title and posts the picked kind's
 * index over EventBus, so the tab fragments can reload.
 */
package com.obterex.life.kaidan;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MenuDropBean;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.MenuDropSelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单记录: the doctor's test/exam orders, one KaidanListFragment tab per payment status. The title
 * opens a menu of order kinds; the chosen kind goes to every tab as the "initkaidanList" typecode.
 */
public class KaidanListActivity extends BaseActivity implements MenuDropSelectPopup.MenuDropSelectCallBack {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private String[] mTitles;
    private ArrayList<KaidanListFragment> mFragments;
    private MenuDropSelectPopup menuDropSelectPopup;
    /**
     * The kinds in the title menu; index i goes with typecode i ("0" all, "1" from a consultation,
     * "2" face to face, as the rows' billingType).
     */
    private List<MenuDropBean> kaidanType = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.kaidan_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        // This screen only posts events and never subscribes, so it is not registered with
        // EventBus.
        return false;
    }

    @Override
    protected void initView() {
        title.setText(R.string.orders_kaidan_all);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; without this the arrow beside the title would not be drawn.
        Drawable drawable = context.getResources().getDrawable(R.drawable.black_bot_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawable, null);
        title.setCompoundDrawablePadding(Util.dp2px(5));
        rightImg.setVisibility(View.GONE);

        kaidanType.add(new MenuDropBean(getString(R.string.orders_kaidan_all)));
        kaidanType.add(new MenuDropBean(getString(R.string.orders_kaidan_online)));
        kaidanType.add(new MenuDropBean(getString(R.string.orders_kaidan_face)));
        // The popup reports the pick back through setMenuDropSelect, because this activity is its
        // callback.
        menuDropSelectPopup = new MenuDropSelectPopup(context, this);

        // Tab types are the payStatus codes the rows show: "" all, 0 unpaid, 1 paid, -1 voided.
        mTitles = new String[]{getString(R.string.orders_tab_all), getString(R.string.orders_tab_unpaid),
                getString(R.string.orders_tab_paid), getString(R.string.orders_tab_voided)};
        mFragments = new ArrayList<>();
        mFragments.add(KaidanListFragment.newInstance(""));
        mFragments.add(KaidanListFragment.newInstance("0"));
        mFragments.add(KaidanListFragment.newInstance("1"));
        mFragments.add(KaidanListFragment.newInstance("-1"));
        viewPage.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the tab count (4) keeps every fragment created, not only the neighbours
        // of the visible tab.
        viewPage.setOffscreenPageLimit(mFragments.size());
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(viewPage);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.title, R.id.rightImg, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                // The current title text is handed to the popup together with the three kinds.
                menuDropSelectPopup.setData(1, kaidanType, title.getText().toString());
                menuDropSelectPopup.showPopupWindow(title);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setMenuDropSelect(MenuDropBean menuDropBean, Integer type) {
        title.setText(menuDropBean.getName());
        // The typecode is the picked bean's position in kaidanType. For example, picking the third
        // entry posts "2", and picking the first posts "0".
        EventBus.getDefault().post(new EventBusMessage("initkaidanList", String.valueOf(kaidanType.indexOf(menuDropBean))));
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public KaidanListFragment getItem(int position) {
            // The fragments are built once in initView and handed out by position; the tab titles
            // come from mTitles at the same index.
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
    }
}
