/*
 * Lets the doctor choose a consultation window (start hour and minute, end hour and minute) and a
 * patient count on five wheels, then saves the choice to the server as JSON. initView configures
 * the wheels and takes a DoctorAdviceTimeBean from the intent if one was passed. initData then
 * moves the wheels to that bean's "HH:mm" times and count. Saving turns the wheel positions back
 * into zero-padded strings, writes them into the same bean, posts it, broadcasts
 * "doctorAdviceTimeSave" and closes the screen.
 */
package com.obterex.life.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DoctorAdviceTimeBean;
import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AcceptsTimeSetActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.wv1)
    MyWheelView wv1;
    @BindView(R.id.wv2)
    MyWheelView wv2;
    @BindView(R.id.wv3)
    MyWheelView wv3;
    @BindView(R.id.wv4)
    MyWheelView wv4;
    @BindView(R.id.wv5)
    MyWheelView wv5;
    /**
     * Default bean used when the intent carries none, so saving always has an object to fill in.
     */
    private DoctorAdviceTimeBean doctorAdviceTimeBean = new DoctorAdviceTimeBean();

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.accepts_time_set_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.template33, 0, 0, null, true);
        // The hour list starts at "00", so a wheel index equals the hour it shows: index 9
        // displays "09". The same holds for the minute wheels, and parsing and saving both rely on
        // it.
        wv1.setAdapter(new ArrayWheelAdapter(gethoursList()));
        wv1.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
        wv1.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
        wv1.setLineSpacingMultiplier(3.f);
        wv1.setCyclic(false);
        wv1.setItemsVisible(7);
        wv1.setCurrentItem(0);
        wv2.setAdapter(new ArrayWheelAdapter(getminList()));
        wv2.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
        wv2.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
        wv2.setLineSpacingMultiplier(3.f);
        wv2.setCyclic(false);
        wv2.setItemsVisible(7);
        wv2.setCurrentItem(0);
        wv3.setAdapter(new ArrayWheelAdapter(gethoursList()));
        wv3.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
        wv3.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
        wv3.setLineSpacingMultiplier(3.f);
        wv3.setCyclic(false);
        wv3.setItemsVisible(7);
        wv3.setCurrentItem(0);
        wv4.setAdapter(new ArrayWheelAdapter(getminList()));
        wv4.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
        wv4.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
        wv4.setLineSpacingMultiplier(3.f);
        wv4.setCyclic(false);
        wv4.setItemsVisible(7);
        wv4.setCurrentItem(0);
        // The count list starts at "1", so index = count - 1: index 0 shows 1 and index 199 shows
        // 200.
        wv5.setAdapter(new ArrayWheelAdapter(getNumList()));
        wv5.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
        wv5.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
        wv5.setLineSpacingMultiplier(3.f);
        wv5.setCyclic(false);
        wv5.setItemsVisible(7);
        wv5.setCurrentItem(0);

        // Replaces the default bean only when the extra is present; the wheels are placed from it
        // later, in initData.
        if (getIntent().getSerializableExtra("DoctorAdviceTimeBean") != null) {
            doctorAdviceTimeBean = (DoctorAdviceTimeBean) getIntent().getSerializableExtra("DoctorAdviceTimeBean");
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Splits each time on ":" and uses the numbers as wheel indices: "08:30" gives ["08","30"], so
     * wv1 goes to index 8 and wv2 to index 30, and a count of 5 moves wv5 to index 4. Any
     * exception, such as a null time, a missing colon or a non-number, is caught and printed.
     * Wheels set before the failure keep their new positions; the rest stay at 0.
     */
    private void getData() {
        if (doctorAdviceTimeBean != null) {
            try {
                String[] startTime = doctorAdviceTimeBean.getStartTime().split(":");
                wv1.setCurrentItem(Integer.parseInt(startTime[0]));
                wv2.setCurrentItem(Integer.parseInt(startTime[1]));
                String[] endTime = doctorAdviceTimeBean.getEndTime().split(":");
                wv3.setCurrentItem(Integer.parseInt(endTime[0]));
                wv4.setCurrentItem(Integer.parseInt(endTime[1]));
                wv5.setCurrentItem(doctorAdviceTimeBean.getDiagnosisCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                String timestart = "";
                // Pads indices below 10 with a leading "0", so hour 8 and minute 5 give "08:05",
                // the same "HH:mm" form that getData parses.
                if (wv1.getCurrentItem() < 10) {
                    timestart += "0" + wv1.getCurrentItem();
                } else {
                    timestart += wv1.getCurrentItem();
                }
                timestart += ":";
                if (wv2.getCurrentItem() < 10) {
                    timestart += "0" + wv2.getCurrentItem();
                } else {
                    timestart += wv2.getCurrentItem();
                }
                String timeend = "";
                if (wv3.getCurrentItem() < 10) {
                    timeend += "0" + wv3.getCurrentItem();
                } else {
                    timeend += wv3.getCurrentItem();
                }
                timeend += ":";
                if (wv4.getCurrentItem() < 10) {
                    timeend += "0" + wv4.getCurrentItem();
                } else {
                    timeend += wv4.getCurrentItem();
                }
                // the count wheel starts at 1, so the selected value is index + 1
                String fansCount = (wv5.getCurrentItem() + 1) + "";
                if (TextUtils.isEmpty(fansCount)) {
                    ToastUtil.showToast("请选择可接诊人数");
                    return;
                }
                // Overwrites only the times and the count; any other fields of a bean passed in
                // through the intent are sent back unchanged.
                doctorAdviceTimeBean.setStartTime(timestart);
                doctorAdviceTimeBean.setEndTime(timeend);
                doctorAdviceTimeBean.setDiagnosisCount(Integer.parseInt(fansCount));
                doctorAdviceTimeSaveFunc();
                break;
        }
    }

    /**
     * Serializes the bean with Gson into a JSON request body. On success it shows a toast, posts
     * the event so listeners can refresh, and finishes. A failure does nothing, so the screen
     * stays open with the wheels as they were.
     */
    private void doctorAdviceTimeSaveFunc() {
        String json = GsonUtil.parseBeanToJson(doctorAdviceTimeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .doctorAdviceTimeSave(body),
                new RequestCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object resultBean) {
                        ToastUtil.showToast("保存成功");
                        EventBus.getDefault().post(new EventBusMessage("doctorAdviceTimeSave"));
                        finish();
                    }

                    @Override
                    protected void onFailed(String result) {
                    }
                });
    }

    /**
     * 24 entries, "00" to "23", with each index equal to its hour.
     */
    private List<String> gethoursList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add(i + "");
            }
        }
        return list;
    }

    /**
     * 60 entries, "00" to "59", with each index equal to its minute.
     */
    private List<String> getminList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add(i + "");
            }
        }
        return list;
    }

    /**
     * "1" to "200", so 200 is the highest patient count that can be chosen.
     */
    private List<String> getNumList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 200; i++) {
            list.add(i + "");
        }
        return list;
    }
}
