/*
 * Edits the doctor's do-not-disturb settings, passed in as an InquirySetInfoBean under the
 * "inquirySetInfo" extra: a switch for the feature and a list of at most one time period.
 * Switching, adding, editing and deleting only change the in-memory bean and list; nothing is sent
 * until the save button calls add, which posts the whole bean as JSON. After a successful save,
 * setNotModel applies the setting to EMClient's offline push, the stored doctor info is updated,
 * and this screen and InquirySetActivity close.
 */
package com.obterex.life.homepage;

import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.InquirySetInfoBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.popupwindow.HintPopup1;
import com.obterex.life.popupwindow.TimeSelectNewPopup;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.seldelio.odoctor.R;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DisturbTimeActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.st_time)
    Switch st_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private RecyclerViewAdapter adapter;
    /**
     * The bean's period list itself; add writes this same list back to the bean before saving.
     */
    private List<InquirySetInfoBean.memDoctorNoDisturbingTimeList> list;
    private InquirySetInfoBean inquirySetInfoBean;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.disturb_time_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.mycenter29, R.string.empty, 0, null, false);
        // The screen cannot start without the "inquirySetInfo" extra, because the bean is
        // dereferenced on the next line.
        inquirySetInfoBean = (InquirySetInfoBean) getIntent().getSerializableExtra("inquirySetInfo");
        list = inquirySetInfoBean.getMemDoctorNoDisturbingTimeList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(list);
        recycleView.setAdapter(adapter);
        // The rows are supplied here through setNewData.
        adapter.setNewData(list);
        // The switch is set before its listener is attached, so this initial state does not fire
        // the listener.
        if (inquirySetInfoBean.getIsOpenDisturbind() == 1) {
            st_time.setChecked(true);
        }

        // Keeps the bean's isOpenDisturbind in step with the switch: 1 when on, 0 when off.
        st_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (st_time.isChecked()) {
                    inquirySetInfoBean.setIsOpenDisturbind(1);
                } else {
                    inquirySetInfoBean.setIsOpenDisturbind(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows each period with edit and delete actions and refreshes the remaining-count text on
     * every bind.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<InquirySetInfoBean.memDoctorNoDisturbingTimeList, BaseViewHolder> {

        private RecyclerViewAdapter(List<InquirySetInfoBean.memDoctorNoDisturbingTimeList> datas) {
            super(R.layout.item_disturb_time_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, InquirySetInfoBean.memDoctorNoDisturbingTimeList item) {
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_delete = holder.getView(R.id.tv_delete);
            TextView tv_edit = holder.getView(R.id.tv_edit);
            // The formatted times are parsed as numbers only to compare them; when start is not
            // below end, the period is taken as crossing midnight and the end gets a next-day
            // prefix.
            Long start = Long.parseLong(TimeUtil.formattime("HH:mm", item.getDisstarttime()));
            Long end = Long.parseLong(TimeUtil.formattime("HH:mm", item.getDisendtime()));
            if (start >= end) {
                tv_time.setText(item.getDisstarttime() + "      ~      " + "次日" + item.getDisendtime());
            } else {
                tv_time.setText(item.getDisstarttime() + "      ~      " + item.getDisendtime());
            }
            // Remaining slots are 1 minus the current count, matching the one-period limit that
            // tv_add enforces.
            String countHtml = "您还可以添加<font color=#41CE8C>" + (1 - list.size()) + "</font>个时间段";
            tv_count.setText(Html.fromHtml(countHtml));

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HintPopup1 hintPopup = new HintPopup1(context, new HintPopup1.HintCallBack() {
                        @Override
                        public void setHintCallback() {
                            // After confirmation, removes the row at its current layout position;
                            // the change stays local until save.
                            list.remove(holder.getLayoutPosition());
                            ToastUtil.showToast("删除时间段成功");
                            adapter.notifyDataSetChanged();
                        }
                    });
                    hintPopup.setcontent("温馨提示", "确定删除此时间段？", "确定", "取消");
                    hintPopup.showPopupWindow();
                }
            });

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The period is turned into numbers and back into HH:mm strings to preset the
                    // picker.
                    Long start = Long.parseLong(TimeUtil.formattime("HH:mm", item.getDisstarttime()));
                    Long end = Long.parseLong(TimeUtil.formattime("HH:mm", item.getDisendtime()));

                    new TimeSelectNewPopup(context, root_view, new TimeSelectNewPopup.SelectTimeCallBack() {
                        @Override
                        public void getSelectTime(String startTime, String endTime) {
                            // The picked period replaces this row as a new entry carrying the
                            // doctor id from the stored doctor info.
                            InquirySetInfoBean.memDoctorNoDisturbingTimeList noDisturbingTimeList = new InquirySetInfoBean.memDoctorNoDisturbingTimeList();
                            noDisturbingTimeList.setDisstarttime(startTime);
                            noDisturbingTimeList.setDoctorId(Integer.valueOf(spUtils.getDoctorInfoBean().getId()));
                            noDisturbingTimeList.setDisendtime(endTime);
                            list.set(holder.getLayoutPosition(), noDisturbingTimeList);
                            adapter.notifyDataSetChanged();
                        }
                    })
                            .showPopupWindow(TimeUtil.formattimestamp("HH:mm", start + ""), TimeUtil.formattimestamp("HH:mm", end + ""));
                }
            });
        }
    }

    @OnClick({R.id.iv_hint, R.id.tv_add, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hint:
                // Only shows an explanatory popup; no state changes.
                HintPopup hintPopup = new HintPopup(context, root_view);
                hintPopup.setcontent("免打扰设置温馨提示", "关闲免打扰时间段选择后，患者购买医生服务后，平台都会进行信息声音提示。 开启免打扰时间段选择后，患者购买医生服务后，平台在设置的免打扰时间段内不会产生声音提示。", "我已知悉");
                hintPopup.showPopupWindow();
                break;
            case R.id.tv_add:
                // Only one period is allowed, so a second add is refused with a toast.
                if (list.size() == 1) {
                    ToastUtil.showToast("您最多可添加1个时间段");
                    return;
                }

                TimeSelectNewPopup timeSelectPopup = new TimeSelectNewPopup(context, root_view, new TimeSelectNewPopup.SelectTimeCallBack() {
                    @Override
                    public void getSelectTime(String startTime, String endTime) {
                        InquirySetInfoBean.memDoctorNoDisturbingTimeList noDisturbingTimeList = new InquirySetInfoBean.memDoctorNoDisturbingTimeList();
                        noDisturbingTimeList.setDisstarttime(startTime);
                        noDisturbingTimeList.setDoctorId(Integer.valueOf(spUtils.getDoctorInfoBean().getId()));
                        noDisturbingTimeList.setDisendtime(endTime);
                        list.add(noDisturbingTimeList);
                        // setNewData with the same list refreshes the rows and the count text.
                        adapter.setNewData(list);
                    }
                }
                );
                // The picker opens preset from the current time to 23:59.
                timeSelectPopup.showPopupWindow(TimeUtil.getCurrentTime("HH:mm"), "23:59");
                break;
            case R.id.tv_save:
                add();
                break;
        }
    }

    private void add() {
        // Writes the possibly edited list back so the JSON carries it.
        inquirySetInfoBean.setMemDoctorNoDisturbingTimeList(list);
        RequestCallBack requestCallBack = new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                // Push settings and stored doctor info change only after the server accepts the
                // save.
                setNotModel();
                DoctorInfoBean doctorInfoBean = spUtils.getDoctorInfoBean();
                // The stored doctor info takes the bean's hidetype as its druginformationnot value
                // and is saved back.
                doctorInfoBean.setDruginformationnot(inquirySetInfoBean.getHidetype());
                spUtils.putDoctorInfoBean(doctorInfoBean);
                ToastUtil.showToast("保存成功");
                // Closes InquirySetActivity as well as this screen.
                ActivityManager.getActivityManager().finishActivity(InquirySetActivity.class);
                finish();
            }

            // A failure leaves the screen open with its edits.
            @Override
            protected void onFailed(String message) {
            }
        };
        // The whole bean, switch flag and periods included, goes out as a UTF-8 JSON body.
        String json = GsonUtil.parseBeanToJson(inquirySetInfoBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveInquirySet(body), requestCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //处理离线消息免打扰
    private void setNotModel() {
        // Switch off re-enables offline push; switch on with a period disables it for that
        // period's hours; switch on with no period leaves push settings as they are.
        if (!st_time.isChecked()) {
            //关闭离线消息免打扰
            EaseThreadManager.getInstance().runOnIOThread(() -> {
                try {
                    EMClient.getInstance().pushManager().enableOfflinePush();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            });
        } else if (st_time.isChecked() && list.size() > 0) {
            //开启离线消息免打扰
            InquirySetInfoBean.memDoctorNoDisturbingTimeList startTime = list.get(0);
            // Only the hour parts are used: for 22:30 to 07:15 the call gets 22 and 7, and the
            // minutes are dropped.
            String time = startTime.getDisstarttime();
            String time2 = startTime.getDisendtime();
            String[] split = time.split(":");
            String[] split2 = time2.split(":");
            // The push-manager call runs on an IO thread, and a HyphenateException is only
            // printed.
            EaseThreadManager.getInstance().runOnIOThread(() -> {
                try {
                    EMClient.getInstance().pushManager().disableOfflinePush(Integer.valueOf(split[0]), Integer
                            .valueOf(split2[0]));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
