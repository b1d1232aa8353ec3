/*
 * Shows a patient's disease history as wrapping chips. newInstance stores the account and patient
 * ids in the arguments. initView sets up a horizontal chips layout with 10dp spacing and an empty
 * adapter, then requests the patient detail. The result is kept in a field and handed to a
 * main-thread handler, which fills the list only if the fragment and its activity are still alive.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息 病史
 */
public class UserHistoryFragment extends LazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FlowlayoutAdapter flowlayoutAdapter;
    private List<String> caseHistoryList;
    private PatientDetailBean patientDetailBean;

    /**
     * getData reads both ids from getArguments(), so the fragment must be created through this
     * method or the arguments will be missing.
     */
    public static UserHistoryFragment newInstance(String accountid, String patientid) {
        UserHistoryFragment userHistoryFragment = new UserHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountid", accountid);
        bundle.putString("patientid", patientid);
        userHistoryFragment.setArguments(bundle);
        return userHistoryFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.user_history_fragment;
    }

    /**
     * Loading starts in initView, so these visibility hooks do nothing.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        caseHistoryList = new ArrayList<>();
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                //设置方向
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        recyclerView.setLayoutManager(chipsLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10), Util.dp2px(10)));

        flowlayoutAdapter = new FlowlayoutAdapter(caseHistoryList);
        recyclerView.setAdapter(flowlayoutAdapter);
        // The empty view stays until a non-empty history arrives.
        flowlayoutAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));

        getData();
    }

    private void getData() {
        String accountid = getArguments().getString("accountid");
        String patientid = getArguments().getString("patientid");

        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance()
                        .getHttpApi()
                        .getPatientDetail(accountid, patientid), new RequestCallBack<PatientDetailBean>(context, false) {
                    @Override
                    protected void onSuccess(PatientDetailBean result) {
                        patientDetailBean = result;
                        // The result is applied through the handler so that updateView runs on the
                        // main thread and only after the liveness checks.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // isDestroyed() exists only from API 17, hence the version check.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return;
            }
            // After the fragment is detached or its view is destroyed, the update is dropped.
            if (!isAdded() || getView() == null) {
                return;
            }
            if (msg.what == 1) {
                updateView();
            }
        }
    };

    /**
     * Renders each history entry as a bordered text chip.
     */
    private class FlowlayoutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public FlowlayoutAdapter(List<String> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            LinearLayout ll = helper.getView(R.id.ll_view);
            // Wrap-content parameters let each chip size to its text inside the chips layout.
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));//WRAP_CONTENT
            TextView textView = helper.getView(R.id.textview);
            textView.setPadding(Util.dp2px(10), Util.dp2px(6), Util.dp2px(10), Util.dp2px(6));
            // Removes one trailing comma: "asthma," becomes "asthma" and "a,," becomes "a,". Empty
            // entries are left as they are.
            if (!TextUtils.isEmpty(item) && item.substring(item.length() - 1).equals(",")){
                item = item.substring(0, item.length() - 1);
            }
            textView.setText(item);
            textView.setTextColor(getResources().getColor(R.color.color_808080));
            textView.setTextSize(13);
            textView.setBackgroundResource(R.drawable.frame_3_dcdcdc);
        }
    }

    private void updateView() {
        // If the server list is null or empty, the adapter keeps its current data and the empty
        // view remains.
        caseHistoryList = patientDetailBean.getPatientDiseaseList();

        if (caseHistoryList != null && caseHistoryList.size() > 0) {
            flowlayoutAdapter.setNewData(caseHistoryList);
        }

        flowlayoutAdapter.notifyDataSetChanged();
    }
}
