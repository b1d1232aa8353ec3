package com.obterex.life.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.chat.EMClient;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The main screen: four tabs at the bottom (home, patients, articles, mine) over the frame that
 * shows the chosen one, and the badge with the unread chat messages on the home tab.
 */
public class MainActivity extends BaseActivity implements HospitalFragment.setOnClickFans {

    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_unread)
    TextView tv_unread;
    @BindView(R.id.tv_check1)
    CheckBox tv_check1;
    @BindView(R.id.tv_check2)
    CheckBox tv_check2;
    @BindView(R.id.tv_check3)
    CheckBox tv_check3;
    @BindView(R.id.tv_check4)
    CheckBox tv_check4;

    /** The home tab's menu (0 services, 1 settings), kept here so that a refresh of the tab keeps it. */
    public int menuSelectIndex = 0;

    private LinearLayout ll_patients;
    /** Each tab's fragments with the containers they go into; the patients tab shows its groups above its list. */
    private Fragment[][] pages;
    private int[][] containers;

    @Override
    protected int setLayout() {
        return R.layout.main_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        ll_patients = findViewById(R.id.ll_patients);
        pages = new Fragment[][]{
                {HospitalFragment.newInstance("")},
                {ContactsGroupFragment.newInstance(""), ContactsItemFragment.newInstance("")},
                {InformationFragment.newInstance("")},
                {MineNewFragment.newInstance("")}};
        containers = new int[][]{
                {R.id.frameLayout},
                {R.id.fl_contacts_group, R.id.fl_contacts},
                {R.id.frameLayout},
                {R.id.frameLayout}};
        selectTab(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        tv_unread.setText(String.valueOf(unread));
        tv_unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_check1, R.id.tv_check2, R.id.tv_check3, R.id.tv_check4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check1:
                selectTab(0);
                break;
            case R.id.tv_check2:
                selectTab(1);
                break;
            case R.id.tv_check3:
                selectTab(2);
                break;
            case R.id.tv_check4:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /** Shows the tab's fragments (added the first time) and hides the others' ones. */
    private void selectTab(int index) {
        CheckBox[] tabs = {tv_check1, tv_check2, tv_check3, tv_check4};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            tabs[i].setChecked(i == index);
            for (int j = 0; j < pages[i].length; j++) {
                Fragment fragment = pages[i][j];
                if (i != index) {
                    if (fragment.isAdded()) {
                        transaction.hide(fragment);
                    }
                } else if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containers[i][j], fragment);
                }
            }
        }
        transaction.commitNow();
        frameLayout.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        ll_patients.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        if (index == 3) {
            // The Mine tab reloads the doctor's record on this message.
            EventBus.getDefault().post(new EventBusMessage("initDoctorInfo"));
        }
    }

    @Override
    public void onClickFans() {
        selectTab(1);
    }

    @Override
    public void onClickMine() {
        selectTab(3);
    }
}
