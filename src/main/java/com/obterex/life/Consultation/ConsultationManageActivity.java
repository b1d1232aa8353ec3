/*
 * Runs the consultation-form management screen. It loads the send-state record and the doctor's
 * grouped forms, shows the forms in an expandable list, and turns switch, add, settings and list
 * callbacks into network calls or screen launches. initData attaches the switch listener before
 * getListData runs, so the switch update made when the state arrives passes through savaSet.
 * stateInfo is the state that savaSet depends on, while the list contents live only in the
 * adapter. Matching EventBus messages and successful deletes reload both requests.
 */
package com.obterex.life.Consultation;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ConsulationBean;
import com.obterex.baselibrary.bean.StateInfoBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.adapter.ConsultationManageListAdapter;
import com.obterex.life.popupwindow.AddConsultationPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 问诊管理
 */
public class ConsultationManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AddConsultationPopup.SelectItemCallBack, ConsultationManageListAdapter.ConsultationListCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.st_search)
    Switch st_search;
    /**
     * Receives each reloaded list from queryGridHospTemp and reports row actions back through the
     * ConsultationListCallBack methods implemented below.
     */
    private ConsultationManageListAdapter listAdapter;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.rl_set)
    RelativeLayout rl_set;

    private AddConsultationPopup addConsultationPopup;
    /**
     * Holds the last loaded send-state record, whose id is the key that updateSendstate writes to.
     */
    private StateInfoBean stateInfo;
    private boolean isSend = false;

    @Override
    protected int setLayout() {
        return R.layout.consultation_manage_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv6, R.string.empty, 0, null, true);

        addConsultationPopup = new AddConsultationPopup(context, root_view, this);
        listAdapter = new ConsultationManageListAdapter(this);
        expandableListView.setAdapter(listAdapter);

        // Hands this activity to the adapter as its ConsultationListCallBack, the interface whose
        // methods are implemented further down.
        listAdapter.ConsultationListCallBack(this);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true consumes the click, so an empty group stays collapsed and only
                // the toast shows; returning false lets the list expand or collapse as usual.
                if (((ConsultationManageListAdapter) parent.getExpandableListAdapter()).getChildrenCount(groupPosition) == 0) {
                    ToastUtil.showToast("暂无数据");
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isSend = getIntent().getBooleanExtra("send", false);
        }

        // Any change of the checked state, whether made by the user or by setChecked in
        // getListData, maps checked to 1 and unchecked to 0 and posts that value.
        st_search.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (st_search.isChecked()) { //发送
                    savaSet(1);
                } else {
                    savaSet(0);
                }
            }
        });
        getListData();
    }

    private void getListData() {
        // The two requests below run independently; neither waits on the other, so either may
        // finish first.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getStateInfo(), new RequestCallBack<StateInfoBean>(context) {
            @Override
            protected void onSuccess(StateInfoBean bean) {
                // stateInfo stays null until this succeeds, and savaSet sends nothing before
                // then.
                stateInfo = bean;
                // Issendstate 0 unchecks the switch and any other value checks it; because
                // stateInfo is already set, a change here fires the listener and savaSet posts the
                // same value back.
                if (bean.getIssendstate() == 0) {
                    st_search.setChecked(false);
                } else {
                    st_search.setChecked(true);
                }
            }

            @Override
            protected void onFailed(String message) {

            }
        });

        // Both ids come from the stored doctor info: the hospital id and the doctor's own id
        // select which forms are shown.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryGridHospTemp(spUtils.getDoctorInfoBean().getHospitalid(), spUtils.getDoctorInfoBean().getId()), new RequestCallBack<List<ConsulationBean>>(context) {
            @Override
            protected void onSuccess(List<ConsulationBean> list) {
                listAdapter.setData(list);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }


    private void savaSet(int i) {
        if (stateInfo == null) {
            return;
        }
        // The numeric id is sent as a string, so id 12 becomes "12"; both callbacks are empty, so
        // the switch is left as it is whether the update succeeds or fails.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().updateSendstate(stateInfo.getId()+"", i), new RequestCallBack<Object>(context) {
            @Override
            protected void onFailed(String message) {

            }

            @Override
            protected void onSuccess(Object result) {

            }
        });
    }

    @OnClick({R.id.rl_add, R.id.rl_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                addConsultationPopup.showPopupWindow();
                break;
            case R.id.rl_set:
                readyGo(SetDefaultConsultationActivity.class);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        // Both messages reload the list and the state; any other message text is ignored.
        if (message.getMessage().equals("saveHospTemp")) {
            getListData();
        } else if (message.getMessage().equals("saveAssociation")) {
            getListData();
        }
    }

    @Override
    public void onEmptyConsultation() {
        readyGo(ConsultationEditActivity.class);
    }

    @Override
    public void onHasConsultation() {
        // ConsultationTemplateActivity forwards template type "3" to queryGridHospDoc;
        // onCommonConsultation passes an empty bundle, so that screen queries with a null type.
        Bundle bundle = new Bundle();
        bundle.putString("templateType", "3");
        readyGo(ConsultationTemplateActivity.class, bundle);
    }

    @Override
    public void onCommonConsultation() {
        readyGo(ConsultationTemplateActivity.class, new Bundle());
    }

    @Override
    public void onClickConsultationList(String type, ConsulationBean.ListDTO dto) {
        // Default and general-template forms open the detail screen, and custom forms open the
        // editor with isEdit true; any other type string does nothing.
        if (type.equals("默认问诊单")) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", dto.getId());
            bundle.putString("title", dto.getTitle());
            bundle.putString("notes", dto.getNotes());
            readyGo(ConsultationDetailActivity.class, bundle);
        } else if (type.equals("自定义问诊单")) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", dto.getId());
            bundle.putBoolean("isEdit", true);
            bundle.putString("title", dto.getTitle());
            bundle.putString("notes", dto.getNotes());
            readyGo(ConsultationEditActivity.class, bundle);
        } else if (type.equals("通用模版问诊单")) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", dto.getId());
            bundle.putString("title", dto.getTitle());
            bundle.putString("notes", dto.getNotes());
            readyGo(ConsultationDetailActivity.class, bundle);
        }


    }

    @Override
    public void deleteConsultationItem(int id) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().deleteHospTemp(id), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                // On success, all screen data is fetched again rather than the row being removed
                // locally; on failure nothing changes.
                ToastUtil.showToast("删除成功");
                getListData();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }


}
