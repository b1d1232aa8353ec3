/*
 * Shows three template categories (internal herbal, external herbal, western), each labelled with
 * a count fetched from the server, and opens SelectTemplateListActivity for the tapped one. The
 * host activity supplies all state: its type and isPres fields decide which rows initView leaves
 * dark and clickable. onClick copies the host's fields, along with the chosen category index, into
 * the Bundle for the list screen. Every access casts getActivity() to SelectTemplateActiity, so
 * this fragment only works inside that activity.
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

public class SelectTemplateTypeFragment extends BaseFragment {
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
        return false;
    }

    @Override
    protected void initView() {
        // type is the host's preselected category index, using the same 0, 1, 2 numbering that
        // onClick sends.
        int currentIndex = ((SelectTemplateActiity) getActivity()).type;
        // In prescribing mode the two herbal rows form one group and the western row another. Only
        // the group holding the preselected index stays dark and clickable: type 2 leaves only the
        // third row usable, while type 0 or 1 leaves the first two.
        if (((SelectTemplateActiity) getActivity()).isPres) {
            //开方时：西药与中药二者只能选其一
            if (currentIndex == 2) {//说明默认选中最后一项
                type1.setTextColor(getResources().getColor(R.color.color_999999));
                type2.setTextColor(getResources().getColor(R.color.color_999999));
                type3.setTextColor(getResources().getColor(R.color.color_333333));
                rl_type1.setClickable(false);
                rl_type2.setClickable(false);
                rl_type3.setClickable(true);
            } else {
                type1.setTextColor(getResources().getColor(R.color.color_333333));
                type2.setTextColor(getResources().getColor(R.color.color_333333));
                type3.setTextColor(getResources().getColor(R.color.color_999999));
                rl_type1.setClickable(true);
                rl_type2.setClickable(true);
                rl_type3.setClickable(false);
            }
        } else {
            // Outside prescribing mode the third row is always disabled and exactly one of the
            // first two is enabled. Index 0 keeps the first; any other value, such as 1 or 2,
            // keeps the second.
            type3.setTextColor(getResources().getColor(R.color.color_999999));
            rl_type3.setClickable(false);
            if (currentIndex == 0) {//说明默认选中第一个tablayout
                type1.setTextColor(getResources().getColor(R.color.color_333333));
                type2.setTextColor(getResources().getColor(R.color.color_999999));
                rl_type1.setClickable(true);
                rl_type2.setClickable(false);
            } else {
                type1.setTextColor(getResources().getColor(R.color.color_999999));
                type2.setTextColor(getResources().getColor(R.color.color_333333));
                rl_type1.setClickable(false);
                rl_type2.setClickable(true);
            }
        }
    }

    @Override
    protected void initData() {
        // Counts are requested for the signed-in doctor's id, and the labels keep their layout
        // text until the response arrives.
        String uid = spUtils.getDoctorInfoBean().getId();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getTypeCounts(uid), new RequestCallBack<TempTypeCountBean>(context) {
            @Override
            protected void onSuccess(TempTypeCountBean data) {
                // A null body leaves the labels unchanged. Otherwise each label becomes the
                // category name followed by its count in full-width parentheses, for example
                // 内服中药（5）.
                if (data != null) {
                    type1.setText("内服中药（" + data.getInternalcount() + "）");
                    type2.setText("外用中药（" + data.getExteriorcount() + "）");
                    type3.setText("西药（" + data.getDrugcount() + "）");
                }
            }

            // Failures are ignored, so the labels keep whatever text they already had.
            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @OnClick({R.id.rl_type1, R.id.rl_type2, R.id.rl_type3})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Row ids map to category indices 0, 1 and 2, the same numbering initView compares against
        // the host's type.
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
        // The rest of what the list screen receives is copied from the host activity. pharlist is
        // cast to Serializable, so the host's list must be a Serializable implementation such as
        // ArrayList.
        bundle.putInt("kindid", ((SelectTemplateActiity) getActivity()).kindid);
        bundle.putInt("pharid", ((SelectTemplateActiity) getActivity()).pharid);
        bundle.putString("kindname", ((SelectTemplateActiity) getActivity()).kindname);
        bundle.putString("pharname", ((SelectTemplateActiity) getActivity()).pharname);
        bundle.putSerializable("pharlist", (Serializable) (((SelectTemplateActiity) getActivity()).pharlist));
        bundle.putBoolean("isPres", ((SelectTemplateActiity) getActivity()).isPres);
        bundle.putBoolean("isFromEditPage", ((SelectTemplateActiity) getActivity()).isFromEditPage);
        bundle.putInt("serverType", ((SelectTemplateActiity) getActivity()).serverType);
        readyGo(SelectTemplateListActivity.class, bundle);
    }
}
