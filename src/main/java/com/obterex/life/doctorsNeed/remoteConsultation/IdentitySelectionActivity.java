/*
 * Lets the user pick one of two roles, then opens DiseaseListActivity with identity 0 for the
 * ll_apply row or identity 1 for the ll_consultation row in the bundle. Clicks on those two IDs
 * reach onClick through the ButterKnife binding. The top bar is set from string resources, and the
 * activity opts out of the event bus and loads no data.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.seldelio.odoctor.R;

public class IdentitySelectionActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.identity_selection_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.doctor_need_text1, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @OnClick({R.id.ll_apply, R.id.ll_consultation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_apply:
                Bundle bundle = new Bundle();
                bundle.putInt("identity", 0);
                readyGo(DiseaseListActivity.class,bundle);
                break;
            case R.id.ll_consultation:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("identity", 1);
                readyGo(DiseaseListActivity.class,bundle1);
                break;
        }
    }
}
