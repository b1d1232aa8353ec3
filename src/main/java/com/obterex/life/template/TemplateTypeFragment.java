/*
 * Shows how many templates the doctor has of each of three kinds, and opens the list for one kind
 * when its row is tapped. initData fetches the three counts for the logged-in doctor and writes
 * them into the labels. onMessageEvent repeats that fetch whenever another screen posts
 * "changeTemp", so the labels stay current after a template is added, edited or deleted.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.TempTypeCountBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的模板：三种模板的数量，点击进入该类模板列表
 */
public class TemplateTypeFragment extends BaseFragment {
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.rl_type1)
    RelativeLayout rl_type1;
    @BindView(R.id.rl_type2)
    RelativeLayout rl_type2;
    @BindView(R.id.rl_type3)
    RelativeLayout rl_type3;

    @Override
    protected int setLayout() {
        return R.layout.template_type_fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The request uses the stored doctor's id, so the doctor info must be present before data
        // loads.
        String uid = spUtils.getDoctorInfoBean().getId();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getTypeCounts(uid), new RequestCallBack<TempTypeCountBean>(context) {
            @Override
            protected void onSuccess(TempTypeCountBean data) {
                // A null body leaves the labels as they were, and so does a failed request,
                // because onFailed does nothing.
                if (data != null) {
                    // Each label is the kind's name followed by its count in full-width brackets;
                    // for example, a count of 3 shows the name followed by （3）.
                    type1.setText("内服中药（" + data.getInternalcount() + "）");
                    type2.setText("外用中药（" + data.getExteriorcount() + "）");
                    type3.setText("西药（" + data.getDrugcount() + "）");
                }
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @OnClick({R.id.rl_type1, R.id.rl_type2, R.id.rl_type3})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The rows map to types 0, 1 and 2 in that order, matching the order of the counts above,
        // and the type is passed to TemplateListActivity under the key "type".
        switch (v.getId()) {
            case R.id.rl_type1:
                bundle.putInt("type", 0);
                break;
            case R.id.rl_type2:
                bundle.putInt("type", 1);
                break;
            case R.id.rl_type3:
                bundle.putInt("type", 2);
                break;
        }
        readyGo(TemplateListActivity.class, bundle);
    }

    /**
     * 模板新增、修改、删除后（"changeTemp"）重新获取数量
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        if ("changeTemp".equals(event.getMessage())) {
            initData();
        }
    }
}
