/*
 * Shows a doctor's video consultation setup: a list of recurring reception time slots, and a
 * seven-column calendar of dates for the current or next month in which each date is marked with
 * one of two statuses. getDataInfo loads the slot list and then calls doctorAdviceDateList, which
 * loads the calendar for the month held in monthNum. Saving, deleting and the
 * "doctorAdviceTimeSave" bus event all end in getDataInfo, so both views refresh together. Tapping
 * an active calendar day loads that date's slots into ClinicalReceptionPopup, and its confirmation
 * returns through clinicalReceptionAffirm. The month picker returns through setDateSelect, which
 * reloads only the calendar.
 */
package com.obterex.life.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.DoctorAdviceDateBean;
import com.obterex.baselibrary.bean.DoctorAdviceTimeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.ClinicalReceptionPopup;
import com.obterex.life.popupwindow.DateSelectPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both popup callback interfaces, so the popups built in initView report their results
 * straight back to this fragment.
 */
public class AddVideoTimeFragment extends BaseFragment implements ClinicalReceptionPopup.SelectCallBack, DateSelectPopup.DateSelectCallBack {


    /**
     * Created once in initView and reused: doctorAdviceDateDetail fills and shows it, and both
     * save callbacks close it after a successful request.
     */
    private ClinicalReceptionPopup clinicalReceptionPopup;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.rv_set)
    RecyclerView rv_set;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Replaced as a whole by each slot-list response, and the same reference is handed to
     * recyclerViewAdapter.setNewData.
     */
    private List<DoctorAdviceTimeBean> doctorAdviceTimeBeans = new ArrayList<>();

    @BindView(R.id.rv_date)
    RecyclerView rv_date;
    private CalendarAdapter calendarAdapter;
    /**
     * Follows the same replace-and-hand-over pattern for calendar cells; cells with an empty title
     * act as padding in the grid.
     */
    private List<DoctorAdviceDateBean> doctorAdviceDateBeans = new ArrayList<>();

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    private DateSelectPopup dateSelectPopup;

    /**
     * Holds two entries built in initView: the current month with value "0" and the next month
     * with value "1".
     */
    private List<SelectDateBean> selectDateBeans = new ArrayList<>();

    /**
     * Month offset sent to doctorAdviceDateList. It starts at 0 for the current month and is
     * changed only by setDateSelect.
     */
    private int monthNum = 0;

    /**
     * Read from the "type" argument; only the value 1 shows ll_top.
     */
    private int type;

    /**
     * Reloads both the slot list and the calendar when a bus message carries exactly the text
     * "doctorAdviceTimeSave"; messages with any other text are ignored.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        if (message.getMessage().equals("doctorAdviceTimeSave")) {
            getDataInfo();
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.add_video_time_fragment;
    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        if (type == 1) {
            ll_top.setVisibility(View.VISIBLE);
        } else {
            ll_top.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_set.setLayoutManager(linearLayoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(doctorAdviceTimeBeans);
        rv_set.setAdapter(recyclerViewAdapter);

        // With seven columns, each grid row holds seven consecutive cells of the calendar list
        // returned by the server.
        rv_date.setLayoutManager(new GridLayoutManager(context, 7));
        calendarAdapter = new CalendarAdapter(doctorAdviceDateBeans);
        rv_date.setAdapter(calendarAdapter);

        clinicalReceptionPopup = new ClinicalReceptionPopup(context, this);

        // Formats a label as a four-digit year and two-digit month; tv_date starts on the current
        // month's label.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String dateMonth = sdf.format(new Date());
        Calendar calendar = Calendar.getInstance();
        // Calendar handles the year rollover, so a December date yields January of the following
        // year for the next-month entry.
        calendar.add(Calendar.MONTH, 1);
        String nextMonth = sdf.format(calendar.getTime());
        // The third argument is the offset string that setDateSelect later parses into monthNum.
        SelectDateBean selectDateBean = new SelectDateBean(dateMonth, "本月", "0");
        SelectDateBean selectNextDateBean = new SelectDateBean(nextMonth, "次月", "1");
        selectDateBeans.add(selectDateBean);
        selectDateBeans.add(selectNextDateBean);
        tv_date.setText(dateMonth);

        dateSelectPopup = new DateSelectPopup(context, this);
        dateSelectPopup.setData(selectDateBeans);

    }

    @Override
    protected void initData() {
        getDataInfo();

    }

    /**
     * Fetches the slots for the doctor id stored in spUtils, then also requests the calendar. The
     * two requests run independently, so either list may update first.
     */
    private void getDataInfo() {


        RxManager.getInstance().toSubscribe(

                RetrofitFactory.getInstance().getHttpApi().doctorAdviceTimeList(spUtils.getDoctorInfoBean().getId()), new RequestCallBack<List<DoctorAdviceTimeBean>>() {

                    @Override
                    protected void onSuccess(List<DoctorAdviceTimeBean> bean) {
                        doctorAdviceTimeBeans = bean;
                        recyclerViewAdapter.setNewData(doctorAdviceTimeBeans);
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });

        // Called here so every refresh path (initial load, bus event, save, delete) also reloads
        // the calendar for the current monthNum.
        doctorAdviceDateList();

    }

    private void doctorAdviceDateList() {

        RxManager.getInstance().toSubscribe(

                RetrofitFactory.getInstance().getHttpApi().doctorAdviceDateList(monthNum), new RequestCallBack<List<DoctorAdviceDateBean>>() {

                    @Override
                    protected void onSuccess(List<DoctorAdviceDateBean> bean) {
                        doctorAdviceDateBeans = bean;
                        calendarAdapter.setNewData(doctorAdviceDateBeans);
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * Both bound views share this handler. tv_add opens AcceptsTimeSetActivity with no bundle,
     * whereas the modify button passes the selected slot.
     */
    @OnClick({R.id.tv_add, R.id.tv_date})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_add:
                readyGo(AcceptsTimeSetActivity.class);
                break;

            case R.id.tv_date:
                dateSelectPopup.showPopupWindow(tv_date);
                break;
        }

    }

    /**
     * Called by ClinicalReceptionPopup. A non-null showStatus selects the whole-day request with
     * that status; a null showStatus sends the per-slot list for the date instead.
     */
    @Override
    public void clinicalReceptionAffirm(String date, List<DoctorAdviceTimeBean> data, Integer showStatus) {

        if (showStatus != null) {
            saveDoctorAdviceDateAllStop(date, showStatus);
        } else {
            saveDoctorAdviceDateStop(date, data);
        }

    }

    /**
     * Sends the date and showStatus as separate request parameters. On success it shows a toast,
     * closes the popup and reloads both lists.
     */
    private void saveDoctorAdviceDateAllStop(String date, Integer showStatus) {

        RxManager.getInstance().toSubscribe(

                RetrofitFactory.getInstance().getHttpApi().doctorAdviceDateAllStop(date, showStatus), new RequestCallBack<Object>() {

                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtil.showToast("保存成功");
                        clinicalReceptionPopup.closePopupWindow();
                        getDataInfo();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });

    }

    /**
     * Sends the date together with its edited slot list. On success it shows a toast, closes the
     * popup and reloads both lists.
     */
    private void saveDoctorAdviceDateStop(String date, List<DoctorAdviceTimeBean> data) {

        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("list", data);
        // Serialized as one JSON object, for example {"date": date, "list": [slot, slot]}, which
        // is then posted as the request body.
        String gsonString = GsonUtil.parseBeanToJson(map);

        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonString);

        RxManager.getInstance().toSubscribe(

                RetrofitFactory.getInstance().getHttpApi().doctorAdviceDateStop(mRequestBody), new RequestCallBack<Object>() {

                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtil.showToast("保存成功");
                        clinicalReceptionPopup.closePopupWindow();
                        getDataInfo();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });

    }

    /**
     * Called by DateSelectPopup with an entry's label and value. For example, picking the
     * next-month entry sets tv_date to that month's label and monthNum to 1, then reloads only the
     * calendar.
     */
    @Override
    public void setDateSelect(String name, String value) {
        tv_date.setText(name);
        monthNum = Integer.valueOf(value);
        doctorAdviceDateList();
    }

    /**
     * Binds each slot row with its time range, its count, and edit and delete actions.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<DoctorAdviceTimeBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<DoctorAdviceTimeBean> data) {
            super(R.layout.item_time_set_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DoctorAdviceTimeBean item) {

            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_people = helper.getView(R.id.tv_people);
            TextView tv_modify = helper.getView(R.id.tv_modify);
            TextView tv_delete = helper.getView(R.id.tv_delete);

            // Shows the start and end times joined by a hyphen.
            tv_time.setText(item.getStartTime() + "-" + item.getEndTime());
            tv_people.setText("接诊数：" + item.getDiagnosisCount());

            tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The edit path passes the whole slot as a Serializable under the key
                    // "DoctorAdviceTimeBean".
                    bundle.putSerializable("DoctorAdviceTimeBean", item);
                    readyGo(AcceptsTimeSetActivity.class, bundle);
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here root_view is the fragment's field, not the CalendarAdapter local of the
                    // same name. The slot is deleted only on confirm; cancel does nothing.
                    SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            deleteTimeSet(item.getId());
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    selectPopup.setcontent("确定删除该时间段？", "取消", "确定");
                    selectPopup.showPopupWindow();
                }
            });
        }
    }

    /**
     * Deletes one slot by its id, then reloads both lists on success.
     */
    private void deleteTimeSet(int id) {

        RxManager.getInstance().toSubscribe(

                RetrofitFactory.getInstance().getHttpApi().doctorAdviceTimeDelete(id), new RequestCallBack<Object>() {

                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtil.showToast("删除成功");
                        getDataInfo();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * Binds calendar cells. Each bind resets text, visibility, background and listener because
     * cells are recycled.
     */
    private class CalendarAdapter extends BaseQuickAdapter<DoctorAdviceDateBean, BaseViewHolder> {

        public CalendarAdapter(List<DoctorAdviceDateBean> data) {
            super(R.layout.item_video_set_content_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DoctorAdviceDateBean item) {

            TextView tv_day = helper.getView(R.id.tv_day);
            TextView tv_status = helper.getView(R.id.tv_status);
            LinearLayout root_view = helper.getView(R.id.root_view);

            tv_day.setText(item.getTitle());
            root_view.setOnClickListener(null);

            // An empty or null title marks a padding cell: both views are hidden and the cell gets
            // no listener.
            if (TextUtils.isEmpty(item.getTitle())) {
                tv_day.setVisibility(View.GONE);
                tv_status.setVisibility(View.GONE);
            } else {
                tv_day.setVisibility(View.VISIBLE);
                // Status 0 gets one label and background; any other value gets the other label and
                // background.
                if (item.getStatus() == 0) {
                    tv_status.setText("接诊");
                    tv_status.setBackground(getResources().getDrawable(R.drawable.frame_5e97f1_8));
                } else {
                    tv_status.setText("停诊");
                    tv_status.setBackground(getResources().getDrawable(R.drawable.frame_ff3333_8));
                }
                // isHide 0 makes the day active, with its status shown, dark text and a tap
                // handler. Any other value greys the day and leaves it without a tap handler.
                if (item.getIsHide() == 0) {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_day.setTextColor(getResources().getColor(R.color.color_333333));

                    // Views are recycled, so the listener is cleared above before each bind and
                    // only set here for visible days.
                    root_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doctorAdviceDateDetail(item.getDate());
                        }
                    });

                } else {
                    tv_status.setVisibility(View.GONE);
                    tv_day.setTextColor(getResources().getColor(R.color.color_cccccc));
                }
            }
        }
    }

    /**
     * Loads the slots for a tapped date and opens the popup with them; the same date string comes
     * back later in clinicalReceptionAffirm.
     */
    private void doctorAdviceDateDetail(String date) {

        RxManager.getInstance().toSubscribe(

                RetrofitFactory.getInstance().getHttpApi().doctorAdviceDateDetail(date), new RequestCallBack<List<DoctorAdviceTimeBean>>() {

                    @Override
                    protected void onSuccess(List<DoctorAdviceTimeBean> bean) {
                        clinicalReceptionPopup.setDataInfo(date, bean);
                        clinicalReceptionPopup.showPopupWindow();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }
}
