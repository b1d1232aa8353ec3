/*
 * Shows three history categories for the current patient, each labelled with a template count from
 * the server, and opens the history template list for the tapped category. Which categories can be
 * tapped depends on the host activity's type. All context sent onward is read from the host, so
 * the fragment only works inside SelectTemplateActiity.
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
import com.seldelio.odoctor.R;

import java.io.Serializable;

/**历史记录模板
 */

public class SelectTemplateHistoryFragment extends BaseFragment {

    @BindView(R.id.rl_type1)
    RelativeLayout rl_type1;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.rl_type2)
    RelativeLayout rl_type2;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.rl_type3)
    RelativeLayout rl_type3;
    @BindView(R.id.type3)
    TextView type3;

    @Override
    protected int setLayout() {
        return R.layout.template_type_fragment;
    }

    @Override
    protected void initView() {
        // With type 2 only the third category stays enabled and the first two are greyed out. Any
        // other type, including the default -1, enables the first two and greys out the third.
        // Colour and clickability are set together, so disabled rows also look disabled.
        if (((SelectTemplateActiity)getActivity()).type==2){
            type1.setTextColor(getResources().getColor(R.color.color_999999));
            type2.setTextColor(getResources().getColor(R.color.color_999999));
            type3.setTextColor(getResources().getColor(R.color.color_333333));
            rl_type1.setClickable(false);
            rl_type2.setClickable(false);
            rl_type3.setClickable(true);
        }else {
            type1.setTextColor(getResources().getColor(R.color.color_333333));
            type2.setTextColor(getResources().getColor(R.color.color_333333));
            type3.setTextColor(getResources().getColor(R.color.color_999999));
            rl_type1.setClickable(true);
            rl_type2.setClickable(true);
            rl_type3.setClickable(false);
        }
    }

    @Override
    protected void initData() {
        // Counts are requested for the host's patientid. Until the response arrives, the labels
        // keep the text from the layout.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHistoryTypeCounts(((SelectTemplateActiity)getActivity()).patientid)
                ,new RequestCallBack<TempTypeCountBean>(context) {
                    @Override
                    protected void onSuccess(TempTypeCountBean response) {
                        //内服 中药0；外用 中药1；西药2
                        //各模板数量
                        if (response!=null){
                            type1.setText("内服中药（"+response.getInternalcount()+"）");
                            type2.setText("外用中药（"+response.getExteriorcount()+"）");
                            type3.setText("西药（"+response.getDrugcount()+"）");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @OnClick({R.id.rl_type1, R.id.rl_type2, R.id.rl_type3})
    public void onClick(View view) {
        // The clicked row's id becomes the type code in the list screen's bundle: rl_type1 gives
        // 0, rl_type2 gives 1 and rl_type3 gives 2.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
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
        bundle.putInt("kindid",((SelectTemplateActiity)getActivity()).kindid);
        bundle.putInt("pharid",((SelectTemplateActiity) getActivity()).pharid);
        bundle.putString("kindname", ((SelectTemplateActiity) getActivity()).kindname);
        bundle.putString("pharname", ((SelectTemplateActiity) getActivity()).pharname);
        // isHistory marks this launch as coming from the history tab, and patientid limits the
        // list to this patient.
        bundle.putBoolean("isHistory",true);
        bundle.putInt("patientid", ((SelectTemplateActiity) getActivity()).patientid);
        bundle.putSerializable("pharlist", (Serializable) ((SelectTemplateActiity) getActivity()).pharlist);
        bundle.putBoolean("isPres", ((SelectTemplateActiity) getActivity()).isPres);
        bundle.putBoolean("isFromEditPage",((SelectTemplateActiity) getActivity()).isFromEditPage);
        readyGo(SelectTemplateListActivity.class,bundle);
    }
}
