/*
 * Lets the user set a weekly visit schedule. It loads the user's hospitals and gives each a color,
 * then loads a calendar grid whose day cells hold three slot cells, each colored by that slot's
 * hospital. Tapping an editable slot hands its bean to VisitSetPopup, whose callbacks here do four
 * things: pick a hospital through HospitalManageActivity (request 108), choose start or end times
 * with one shared wheel picker, save the slot, or stop it through VisitSetContentActivity (request
 * 121). The popup's askListBean is the shared state that the picker listener, onActivityResult and
 * save write to or read. Hospitals must load before the calendar, since slot colors are looked up
 * from them.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CalendarBan;
import com.obterex.baselibrary.bean.VisitHospListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.VisitSetPopup;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class VisitSetActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, VisitSetPopup.VisitSetCallBack {

    @BindView(R.id.rv_hospital)
    RecyclerView rv_hospital;

    @BindView(R.id.rv_set)
    RecyclerView rv_set;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    private CalendarAdapter calendarAdapter;
    private HospitalAdapter hospitalAdapter;

    /**
     * Palette handed out to hospitals in reverse list order; hospitals past the eighth from the
     * end all share the last entry.
     */
    private String[] colors = {"#177cb0", "#d9b612", "#789263", "#7279c5", "#f3b96c", "#dd5a39", "#97c576", "#77c6f0"};

    private VisitSetPopup visitSetPopup;

    private List<VisitHospListBean> hospList;
    /**
     * One entry per grid cell: index 0 holds the day label, and indexes 1 to 3 hold the three
     * slots read by the adapter and the tap handler.
     */
    private List<List<CalendarBan.AskListBean>> calendarList;
    /**
     * Hour lists for the picker, rebuilt each time the picker opens and read back by the selection
     * listener with the chosen indexes.
     */
    private List<String> amList,pmList,nightList;
    /**
     * Minute lists parallel to the hour lists: entry i holds the minutes offered for hour i.
     */
    private List<List<String>> amListItem,pmListItem,nightListItem;
    private OptionsPickerView pvOptions;
    /**
     * 1 while choosing a start time, 2 while choosing an end time; set before the picker shows so
     * its single listener knows which field to fill.
     */
    private int timeType = 1;
    /**
     * Type passed to save for a stop request, kept for the dialog's confirm click.
     */
    private int visitType = -1;
    /**
     * Held so the dialog's own buttons can dismiss it; show() assigns it before any button can be
     * tapped.
     */
    private AlertDialog alertDialog;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.visit_set_activity;
    }

    @Override
    protected void initView() {
        // The popup gets root_view and this activity as its callback.
        visitSetPopup = new VisitSetPopup(context,root_view,this);
        hospList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_hospital.setLayoutManager(layoutManager);
        hospitalAdapter = new HospitalAdapter(hospList);
        rv_hospital.setAdapter(hospitalAdapter);

        calendarList = new ArrayList<>();
        // Eight cells per row in the calendar grid.
        GridLayoutManager manager = new GridLayoutManager(context,8);
        rv_set.setLayoutManager(manager);
        calendarAdapter = new CalendarAdapter(calendarList);
        rv_set.setAdapter(calendarAdapter);
        // Only the three slot views register child clicks in convert, so onItemChildClick sees
        // tv_am, tv_pm or tv_night.
        calendarAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Current time is passed as whole seconds in a string; the pattern gives the year and
        // month followed by fixed heading text.
        String monday = TimeUtil.formattimestamp("yyyy年MM月日程表",String.valueOf(System.currentTimeMillis()/1000));
        tv_time.setText(monday);
        // The picker is built once here and reused for every start and end choice.
        setPickerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up hospital changes made in HospitalManageActivity, and
        // the calendar is refreshed after it.
        getHospitalList();
    }

    private void getHospitalList(){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getvisitSetHospList(), new RequestCallBack<List<VisitHospListBean>>(context) {
            @Override
            protected void onSuccess(List<VisitHospListBean> visitHospListBean) {
                // The server's list replaces the adapter's list. Colors run from the end: with 10
                // hospitals, index 9 gets colors[0], index 2 gets colors[7], and indexes 1 and 0
                // (i = 8, 9) also get colors[7].
                hospList = visitHospListBean;
                for (int i = 0; i < hospList.size(); i++) {
                    if (i < colors.length) {
                        hospList.get(hospList.size() -1 -i).setColor(colors[i]);
                    }else {
                        hospList.get(hospList.size() -1 -i).setColor(colors[colors.length -1]);
                    }
                }
                hospitalAdapter.setNewData(hospList);
                // The calendar is fetched only after colors are set, because convert looks up slot
                // colors in hospList through getcolor.
                getCalendarList();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private void getCalendarList(){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getvisitSetInfo(), new RequestCallBack<CalendarBan>(context) {
            @Override
            protected void onSuccess(CalendarBan ban) {
                // Replacing the field keeps onItemChildClick indexing the same list the adapter
                // shows.
                calendarList = ban.getAskList();
                calendarAdapter.setNewData(calendarList);
            }

            @Override
            protected void onFailed(String message) {
            }
        });
    }

    /**
     * back closes the screen; tv_manage_hospital opens hospital management without expecting a
     * result, unlike selectHosp.
     */
    @OnClick({R.id.back,R.id.tv_manage_hospital})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_manage_hospital:
                readyGo(HospitalManageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            // position indexes calendarList, and index 1, 2 or 3 of that cell matches the tapped
            // slot view; the popup opens only when the slot's isEdit is "1".
            case R.id.tv_am:
                //点击上午
                if (calendarList.get(position).get(1).getIsEdit().equals("1")){
                    visitSetPopup.setview(calendarList.get(position).get(1));
                    visitSetPopup.showPopupWindow();
                }
                break;
            case R.id.tv_pm:
                //点击下午
                if (calendarList.get(position).get(2).getIsEdit().equals("1")){
                    visitSetPopup.setview(calendarList.get(position).get(2));
                    visitSetPopup.showPopupWindow();
                }
                break;
            case R.id.tv_night:
                //点击晚上
                if (calendarList.get(position).get(3).getIsEdit().equals("1")){
                    visitSetPopup.setview(calendarList.get(position).get(3));
                    visitSetPopup.showPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds one calendar cell: the day label plus three slot cells, each taken from the cell's
     * list at a fixed index.
     */
    private class CalendarAdapter extends BaseQuickAdapter<List<CalendarBan.AskListBean>, BaseViewHolder>{
        public CalendarAdapter(List<List<CalendarBan.AskListBean>> data) {
            super(R.layout.item_visitset_content_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, List<CalendarBan.AskListBean> item) {
            TextView tv_week = helper.getView(R.id.tv_day);
            TextView tv_am = helper.getView(R.id.tv_am);
            TextView tv_pm = helper.getView(R.id.tv_pm);
            TextView tv_night = helper.getView(R.id.tv_night);
            tv_week.setText(item.get(0).getTitle());
            tv_am.setText(item.get(1).getTitle());
            // Slot text is first set to white and switched to gray for filler cells below; setting
            // it on every bind matters because views are recycled.
            tv_am.setTextColor(getResources().getColor(R.color.white));
            tv_pm.setText(item.get(2).getTitle());
            tv_pm.setTextColor(getResources().getColor(R.color.white));
            tv_night.setText(item.get(3).getTitle());
            tv_night.setTextColor(getResources().getColor(R.color.white));
            // An empty day title marks a filler cell: every part is white with gray text.
            if (TextUtils.isEmpty(item.get(0).getTitle())){
                tv_week.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_am.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_am.setTextColor(getResources().getColor(R.color.color_666666));
                tv_pm.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_pm.setTextColor(getResources().getColor(R.color.color_666666));
                tv_night.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_night.setTextColor(getResources().getColor(R.color.color_666666));
            }else {
                tv_week.setBackgroundColor(Color.parseColor("#ffffff"));
                //判断title是否为空
                if (!TextUtils.isEmpty(item.get(1).getTitle())){
                    if (item.get(1).getTitle().equals("坐诊")){
                        tv_am.setBackgroundColor(Color.parseColor(getcolor(item.get(1).getAddressid())));
                    }else if (item.get(1).getTitle().equals("停诊")){
                        tv_am.setBackgroundColor(Color.parseColor("#cccccc"));
                    }else {
                        tv_am.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }else {
                    tv_am.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                if (!TextUtils.isEmpty(item.get(2).getTitle())){
                    if (item.get(2).getTitle().equals("坐诊")){
                        tv_pm.setBackgroundColor(Color.parseColor(getcolor(item.get(2).getAddressid())));
                    }else if (item.get(2).getTitle().equals("停诊")){
                        tv_pm.setBackgroundColor(Color.parseColor("#cccccc"));
                    }else {
                        tv_pm.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }else {
                    tv_pm.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                if (!TextUtils.isEmpty(item.get(3).getTitle())){
                    if (item.get(3).getTitle().equals("坐诊")){
                        tv_night.setBackgroundColor(Color.parseColor(getcolor(item.get(3).getAddressid())));
                    }else if (item.get(3).getTitle().equals("停诊")){
                        tv_night.setBackgroundColor(Color.parseColor("#cccccc"));
                    }else {
                        tv_night.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }else {
                    tv_night.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
            // Registered on every bind, filler cells included; onItemChildClick then decides by
            // isEdit.
            helper.addOnClickListener(R.id.tv_am)
                    .addOnClickListener(R.id.tv_pm)
                    .addOnClickListener(R.id.tv_night);
        }
    }

    /**
     * Lists hospitals with the color chip assigned in getHospitalList, so getColor must already
     * hold a string Color.parseColor accepts.
     */
    private class HospitalAdapter extends BaseQuickAdapter<VisitHospListBean, BaseViewHolder>{
        public HospitalAdapter(List<VisitHospListBean> data) {
            super(R.layout.item_visitset_hosp_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisitHospListBean item) {
            ImageView imageView = helper.getView(R.id.iv_color);
            helper.setText(R.id.tv_hosp,item.getHosHospitalname());
            imageView.setBackgroundColor(Color.parseColor(item.getColor()));
        }
    }

    @Override
    public void save(CalendarBan.AskListBean item, int type) {
        // Type 0 validates and saves the slot; any other type asks to stop the slot after a
        // confirmation dialog.
        if (type == 0){
            //保存
            if (TextUtils.isEmpty(item.getAddressid())){
                ToastUtil.showToast("请设置医疗机构");
                return;
            }
            if (TextUtils.isEmpty(item.getStarttime())){
                ToastUtil.showToast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(item.getEndtime())){
                ToastUtil.showToast("请选择结束时间");
                return;
            }
            // Both times go through TimeUtil.formattime with an "HH:mm" pattern and then
            // Integer.parseInt, so the check depends on that result being a plain integer string;
            // equal times are rejected too.
            int start_time = Integer.parseInt(TimeUtil.formattime("HH:mm",item.getStarttime()));
            int end_time = Integer.parseInt(TimeUtil.formattime("HH:mm",item.getEndtime()));
            if (start_time >= end_time){
                ToastUtil.showToast("开始时间必须小于结束时间");
                return;
            }
            visitSet(item);
        }else {
            //停诊
            visitType = type;
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout,null,false);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_affirm = view.findViewById(R.id.tv_affirm);
            TextView tv_cancle = view.findViewById(R.id.tv_cancle);
            tv_content.setText("您确定该时段停诊？若已有预约患者，确定后系统则自动退费，请谨慎操作！");
            // Confirm passes the popup's current slot id, date and stop type to
            // VisitSetContentActivity under request 121; onActivityResult closes the popup when it
            // returns RESULT_OK.
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("askid",visitSetPopup.askListBean.getAskid());
                    bundle.putString("nowDate",visitSetPopup.askListBean.getNowDate());
                    bundle.putString("type",visitType+"");
                    readyGoForResult(VisitSetContentActivity.class,121,bundle);
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog = new AlertDialog.Builder(context).setView(view).show();

        }

    }

    /**
     * Sends the popup's slot settings; on success it closes the popup and reloads the calendar so
     * the new title and color show, while a failure leaves the popup open.
     */
    private void visitSet(CalendarBan.AskListBean item) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().updateRegAsk(item.getAddressid(),item.getTimetype(),item.getWeekDay(),item.getStarttime(),item.getEndtime()), new RequestCallBack<Object>() {

            @Override
            protected void onSuccess(Object o) {
                visitSetPopup.closePopupWindow();
                getCalendarList();
            }

            @Override
            protected void onFailed(String message) {
            }
        });
    }

    @Override
    public void selectHosp() {
        // Request 108 with select set to true; the chosen id and hospital name come back in
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putBoolean("select",true);
        readyGoForResult(HospitalManageActivity.class,108,bundle);
    }

    @Override
    public void selectStartTime(String type) {
        // Marks the picker result as a start time before loading the hour and minute lists for the
        // slot type; for any type other than the three codes the picker shows whatever lists it
        // last held.
        timeType = 1;
        if (type.equals("153")){
            pvOptions.setPicker(amList(),amListItem());
        }else if (type.equals("154")){
            pvOptions.setPicker(pmList(),pmListItem());
        }else if (type.equals("155")){
            pvOptions.setPicker(nightList(),nightListItem());
        }
        pvOptions.show();
    }

    @Override
    public void selectEndTime(String type) {
        // Same as selectStartTime, but the listener writes the end time.
        timeType = 2;
        if (type.equals("153")){
            pvOptions.setPicker(amList(),amListItem());
        }else if (type.equals("154")){
            pvOptions.setPicker(pmList(),pmListItem());
        }else if (type.equals("155")){
            pvOptions.setPicker(nightList(),nightListItem());
        }
        pvOptions.show();
    }

    private void setPickerView(){
        //选中的小时与分钟写入开始或结束时间
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (timeType == 1){
                    if (visitSetPopup.askListBean.getTimetype().equals("153")){
                        visitSetPopup.askListBean.setStarttime(amList.get(options1) + ":" + amListItem.get(options1).get(options2));
                        visitSetPopup.tv_start_time.setText(amList.get(options1) + ":" + amListItem.get(options1).get(options2));
                    }else if (visitSetPopup.askListBean.getTimetype().equals("154")){
                        visitSetPopup.askListBean.setStarttime(pmList.get(options1) + ":" + pmListItem.get(options1).get(options2));
                        visitSetPopup.tv_start_time.setText(pmList.get(options1) + ":" + pmListItem.get(options1).get(options2));
                    }else if (visitSetPopup.askListBean.getTimetype().equals("155")){
                        visitSetPopup.askListBean.setStarttime(nightList.get(options1) + ":" + nightListItem.get(options1).get(options2));
                        visitSetPopup.tv_start_time.setText(nightList.get(options1) + ":" + nightListItem.get(options1).get(options2));
                    }
                }else if (timeType == 2){
                    if (visitSetPopup.askListBean.getTimetype().equals("153")){
                        visitSetPopup.askListBean.setEndtime(amList.get(options1) + ":" + amListItem.get(options1).get(options2));
                        visitSetPopup.tv_end_time.setText(amList.get(options1) + ":" + amListItem.get(options1).get(options2));
                    }else if (visitSetPopup.askListBean.getTimetype().equals("154")){
                        visitSetPopup.askListBean.setEndtime(pmList.get(options1) + ":" + pmListItem.get(options1).get(options2));
                        visitSetPopup.tv_end_time.setText(pmList.get(options1) + ":" + pmListItem.get(options1).get(options2));
                    }else if (visitSetPopup.askListBean.getTimetype().equals("155")){
                        visitSetPopup.askListBean.setEndtime(nightList.get(options1) + ":" + nightListItem.get(options1).get(options2));
                        visitSetPopup.tv_end_time.setText(nightList.get(options1) + ":" + nightListItem.get(options1).get(options2));
                    }
                }
            }
        })
                .setTitleText("时间选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_41ce8c)) //确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_666666)) //取消按钮文字颜色
                .setContentTextSize(20) //滚轮文字大小
                .setSelectOptions(0, 0) //默认选中项
                .isDialog(true)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 108){
            if (resultCode == RESULT_OK){
                if (data != null){
                    visitSetPopup.askListBean.setAddressid(data.getStringExtra("id"));
                    visitSetPopup.tv_hospital.setText(data.getStringExtra("hospitalname"));
                }
            }
        }
        if (requestCode == 121){
            if (resultCode == RESULT_OK){
                visitSetPopup.closePopupWindow();
            }
        }
    }

    private String getcolor(String id){
        // Falls back to black when id is empty or matches no hospital; hospitals without an id are
        // skipped and the first match wins.
        String color = "#000000";
        if (!TextUtils.isEmpty(id)){
            for (int i = 0; i < hospList.size(); i++) {
                if (!TextUtils.isEmpty(hospList.get(i).getId())){
                    if (hospList.get(i).getId().equals(id)){
                        color = hospList.get(i).getColor();
                        break;
                    }
                }
            }
        }
        return color;
    }

    private List<String> amList(){
        // Hours 08 to 12 for type "153"; each call makes a new list and stores it in the field the
        // picker listener reads.
        amList = new ArrayList<>();
        amList.add("08");
        amList.add("09");
        amList.add("10");
        amList.add("11");
        amList.add("12");
        return amList;
    }

    private List<List<String>> amListItem(){
        amListItem = new ArrayList<>();
        // Every hour but the last offers 00 to 55 in 5-minute steps; the last hour offers only 00,
        // so 12:00 is the latest choice.
        for (int i = 0; i < 5; i++) {
            List<String> minList = new ArrayList<>();
            minList.add("00");
            if (i != 4){
                minList.add("05");
                minList.add("10");
                minList.add("15");
                minList.add("20");
                minList.add("25");
                minList.add("30");
                minList.add("35");
                minList.add("40");
                minList.add("45");
                minList.add("50");
                minList.add("55");
            }
            amListItem.add(minList);
        }
        return amListItem;
    }

    private List<String> pmList(){
        // Hours 12 to 18 for type "154".
        pmList = new ArrayList<>();
        pmList.add("12");
        pmList.add("13");
        pmList.add("14");
        pmList.add("15");
        pmList.add("16");
        pmList.add("17");
        pmList.add("18");
        return pmList;
    }

    private List<List<String>> pmListItem(){
        pmListItem = new ArrayList<>();
        // Seven entries to match pmList; index 6 (18) offers only 00.
        for (int i = 0; i < 7; i++) {
            List<String> minList = new ArrayList<>();
            minList.add("00");
            if (i != 6){
                minList.add("05");
                minList.add("10");
                minList.add("15");
                minList.add("20");
                minList.add("25");
                minList.add("30");
                minList.add("35");
                minList.add("40");
                minList.add("45");
                minList.add("50");
                minList.add("55");
            }
            pmListItem.add(minList);
        }
        return pmListItem;
    }

    private List<String> nightList(){
        // Hours 18 to 22 for type "155".
        nightList = new ArrayList<>();
        nightList.add("18");
        nightList.add("19");
        nightList.add("20");
        nightList.add("21");
        nightList.add("22");
        return nightList;
    }

    private List<List<String>> nightListItem(){
        nightListItem = new ArrayList<>();
        // Index 4 (22) offers only 00, so 22:00 is the latest time in this range.
        for (int i = 0; i < 5; i++) {
            List<String> minList = new ArrayList<>();
            minList.add("00");
            if (i != 4){
                minList.add("05");
                minList.add("10");
                minList.add("15");
                minList.add("20");
                minList.add("25");
                minList.add("30");
                minList.add("35");
                minList.add("40");
                minList.add("45");
                minList.add("50");
                minList.add("55");
            }
            nightListItem.add(minList);
        }
        return nightListItem;
    }

}
