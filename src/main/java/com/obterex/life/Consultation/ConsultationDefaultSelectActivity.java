/*
 * Lets the user pick one questionnaire template as the default for a label, then saves that link
 * on the server. initView reads the label, a type name and an optional current template from the
 * intent, then sets up an expandable list. initData fetches template groups for the stored
 * doctor's hospital id and doctor id, marks the current template as selected and hands the kept
 * groups to the list adapter. Tapping save sends the adapter's chosen template id with the label,
 * posts an EventBus message and closes the screen.
 */
package com.obterex.life.Consultation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ConsulationBean;
import com.obterex.baselibrary.bean.ConsultationDefaultBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.adapter.ConsultationSelectListAdapter;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsultationDefaultSelectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    /**
     * Label sent with the save request; it is -1 when the intent has no defaultLabel extra, and -1
     * is then sent as is.
     */
    private int defaultLabel;
    private String typeStr;
    /**
     * Template already set as default, if any; when the extra is absent it stays null and no
     * item's select flag is touched.
     */
    private ConsultationDefaultBean.ConsultationInfoDTO consultationInfoDTO;
    private ConsultationSelectListAdapter listAdapter;

    @Override
    protected int setLayout() {
        return R.layout.consultation_default_select_activity;
    }

    @Override
    protected void initView() {
        typeStr = getIntent().getStringExtra("typeStr");
        defaultLabel = getIntent().getIntExtra("defaultLabel", -1);
        if (getIntent().getSerializableExtra("ConsultationInfoDTO") != null) {
            consultationInfoDTO = (ConsultationDefaultBean.ConsultationInfoDTO) getIntent().getSerializableExtra("ConsultationInfoDTO");
        }

        initTopbar(R.string.empty, R.string.empty, 0, null, true);
        // typeStr is read from the intent above; a missing extra puts the text null into the
        // title.
        title.setText("设置" + typeStr + "默认问诊单");
        listAdapter = new ConsultationSelectListAdapter(this);
        expandableListView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    private void getListData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryGridHospTemp(spUtils.getDoctorInfoBean().getHospitalid(), spUtils.getDoctorInfoBean().getId()), new RequestCallBack<List<ConsulationBean>>() {
            @Override
            protected void onSuccess(List<ConsulationBean> consulationBeans) {
                // Drops the first group when the response has any groups.
                if (!consulationBeans.isEmpty()) {
                    consulationBeans.remove(0);
                }
                List<ConsulationBean> dataList = new ArrayList<>();
                // Stays -1 unless a match is found. It records the loop index i into
                // consulationBeans after the first group was dropped. When several groups match,
                // the last one's index wins.
                int selectGroupId = -1;
                for (int i = 0; i < consulationBeans.size(); i++) {
                    ConsulationBean bean = consulationBeans.get(i);
                    // Groups with exactly this fixed title are left out of dataList, so their
                    // items are never shown or marked.
                    if (!"默认问诊单".equals(bean.getTitle())) {
                        if (consultationInfoDTO != null) {
                            // Every item of each kept group is set true or false, overwriting
                            // flags from the server. Example: a current id of 7 marks only the
                            // item whose id equals 7.
                            for (ConsulationBean.ListDTO listDTO : bean.getList()) {
                                if (consultationInfoDTO.getId().equals(listDTO.getId())) {
                                    listDTO.setSelect(true);
                                    selectGroupId = i;
                                } else {
                                    listDTO.setSelect(false);
                                }
                            }
                        }
                        dataList.add(bean);
                    }
                }
                listAdapter.setData(dataList);

                // Expands with animation, and only when some item matched.
                if (selectGroupId != -1) {
                    expandableListView.expandGroup(selectGroupId, true);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            saveAssociation();
        }
    }

    private void saveAssociation() {
        // The adapter holds the chosen template id. Null or empty means nothing is picked, so a
        // toast asks for a choice and no request is sent.
        String templateId = listAdapter.templateId;
        if (TextUtils.isEmpty(templateId)) {
            ToastUtil.showToast("请至少选择一个问诊单");
            return;
        }

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveAssociation(templateId, defaultLabel), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                ToastUtil.showToast("保存成功");
                // Posted before finish so that listeners learn of the new default; this activity
                // does not register for EventBus itself.
                EventBus.getDefault().post(new EventBusMessage("saveAssociation"));
                finish();
            }

            @Override
            protected void onFailed(String message) {

            }
        });


    }
}
