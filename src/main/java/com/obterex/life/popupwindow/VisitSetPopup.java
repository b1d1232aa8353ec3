/*
 * Edits one schedule entry (CalendarBan.AskListBean) in a full-height popup. The caller passes the
 * entry to setview, which fills in the date, hospital and start and end times and selects one of
 * three states. The states are shown as radio buttons with drawn circle indicators. Taps are
 * routed through the single onClick. The hospital picker, the time pickers and saving hand work
 * back to VisitSetCallBack, and the pickers respond only while the first state is checked. Saving
 * reports the checked state as 0, 1 or 2. Showing dims the activity to 0.6 alpha and dismissing
 * restores it.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obterex.baselibrary.bean.CalendarBan;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class VisitSetPopup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private View contentView;
    private Activity context;
    private VisitSetCallBack visitSetCallBack;
    private View root_view;

    /**
     * Public view fields can be read or updated directly by the code holding the popup.
     */
    public LinearLayout popup;
    public TextView tv_time;
    private ImageView iv_close;

    private LinearLayout ll_hospital;
    public TextView tv_hospital;

    public TextView tv_start_time;
    public TextView tv_end_time;
    public TextView tv_week_visit;

    private RadioGroup radiogroup;
    private RadioButton rb_visit;
    private RadioButton rb_over_visit;
    private RadioButton rb_delate_visit;

    private LinearLayout ll_week_visit;
    public TextView tv_save_visit;
    /**
     * Holds the entry last passed to setview. onClick reads it for the time type and for save, so
     * setview must run before those taps or they throw NullPointerException.
     */
    public CalendarBan.AskListBean askListBean;

    public VisitSetPopup(Context context, View view, VisitSetCallBack selectCallBack) {
        // Must be an Activity, because its window alpha and resources are used; other Contexts
        // throw ClassCastException.
        this.context = (Activity) context;
        this.root_view = view;
        this.visitSetCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        // Always true on the constructor's call, so the views are looked up and the listeners
        // attached once per instance.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_visitset_layout, null);
            popup = (LinearLayout) contentView.findViewById(R.id.popup);
            tv_time = (TextView) contentView.findViewById(R.id.tv_time);
            iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
            ll_hospital = (LinearLayout) contentView.findViewById(R.id.ll_hospital);
            tv_hospital = (TextView) contentView.findViewById(R.id.tv_hospital);
            tv_start_time = (TextView) contentView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) contentView.findViewById(R.id.tv_end_time);
            rb_visit = (RadioButton) contentView.findViewById(R.id.rb_visit);
            rb_over_visit = (RadioButton) contentView.findViewById(R.id.rb_over_visit);
            rb_delate_visit = (RadioButton) contentView.findViewById(R.id.rb_delate_visit);
            ll_week_visit = (LinearLayout) contentView.findViewById(R.id.ll_week_visit);
            tv_week_visit = (TextView) contentView.findViewById(R.id.tv_week_visit);
            tv_save_visit = (TextView) contentView.findViewById(R.id.tv_save_visit);
            radiogroup = (RadioGroup) contentView.findViewById(R.id.radiogroup);


            // This class is the listener for every interactive view, and onClick tells them apart
            // by view id.
            iv_close.setOnClickListener(this);
            ll_hospital.setOnClickListener(this);
            tv_start_time.setOnClickListener(this);
            tv_end_time.setOnClickListener(this);
            rb_visit.setOnClickListener(this);
            rb_over_visit.setOnClickListener(this);
            rb_delate_visit.setOnClickListener(this);
            tv_save_visit.setOnClickListener(this);
            tv_week_visit.setOnClickListener(this);

            // Measured for its natural size, though the window below is created full height with
            // MATCH_PARENT.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // With focus and outside touch enabled, touches outside the window's bounds dismiss
            // it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // By the time a radio button's own click listener runs, the RadioGroup has already updated
        // its checked id. So a tap on a button sees that button as checked.
        switch (v.getId()) {
            case R.id.iv_close:
                closePopupWindow();
                break;
            case R.id.ll_hospital:
                // The hospital and time pickers only open in the first state; in the other two
                // states these taps do nothing.
                if (radiogroup.getCheckedRadioButtonId() == rb_visit.getId()) {
                    visitSetCallBack.selectHosp();
                }
                break;
            case R.id.tv_start_time:
                if (radiogroup.getCheckedRadioButtonId() == rb_visit.getId()) {
                    // The entry's time type code is passed unchanged to the callback.
                    visitSetCallBack.selectStartTime(askListBean.getTimetype());
                }
                break;
            case R.id.tv_end_time:
                if (radiogroup.getCheckedRadioButtonId() == rb_visit.getId()) {
                    visitSetCallBack.selectEndTime(askListBean.getTimetype());
                }
                break;
            case R.id.rb_visit:
                if (radiogroup.getCheckedRadioButtonId() == rb_visit.getId()) {
                    // An entry with an empty title stays in the single-button layout from setview.
                    // A non-empty title reveals all three states through selectVisit.
                    if (!TextUtils.isEmpty(askListBean.getTitle())) {
                        selectVisit();
                    }
                }
                break;
            case R.id.rb_over_visit:
                if (radiogroup.getCheckedRadioButtonId() == rb_over_visit.getId()) {
                    selectOverVisit();
                }
                break;
            case R.id.rb_delate_visit:
                if (radiogroup.getCheckedRadioButtonId() == rb_delate_visit.getId()) {
                    selectDelateVisit();
                }
                break;
            case R.id.tv_week_visit:
                if (radiogroup.getCheckedRadioButtonId() == rb_visit.getId()) {

                }
                break;
            case R.id.tv_save_visit:
                // Save reports the checked state as 0 (first), 1 (second) or 2 (third). With none
                // checked nothing is sent, and the popup stays open in every case.
                if (radiogroup.getCheckedRadioButtonId() == rb_visit.getId()) {
                    visitSetCallBack.save(askListBean, 0);
                } else if (radiogroup.getCheckedRadioButtonId() == rb_over_visit.getId()) {
                    visitSetCallBack.save(askListBean, 1);
                } else if (radiogroup.getCheckedRadioButtonId() == rb_delate_visit.getId()) {
                    visitSetCallBack.save(askListBean, 2);
                }
                break;
        }
    }

    /**
     * Stores the entry and fills every field from it. Call it before showing so the click handlers
     * have an entry to read.
     */
    public void setview(CalendarBan.AskListBean listBean) {
        this.askListBean = listBean;
        String timetype = "";
        // Time types "153", "154" and "155" map to the morning, afternoon and evening labels. Any
        // other code leaves the label empty, so the header ends in " · ".
        if (askListBean.getTimetype().equals("153")) {
            timetype = "上午";
        }
        if (askListBean.getTimetype().equals("154")) {
            timetype = "下午";
        }

        if (askListBean.getTimetype().equals("155")) {
            timetype = "晚上";
        }

        // getNowDate() is parsed with the yyyy-MM-dd pattern, reformatted as month and day, then
        // joined with the period label; e.g. time type "154" appends " · 下午".
        String timeText = TimeUtil.formattimestamp("MM月dd日", TimeUtil.formattime("yyyy-MM-dd", listBean.getNowDate())) + " · " + timetype;
        tv_time.setText(timeText);
        tv_hospital.setText(askListBean.getHospitalname());
        tv_start_time.setText(askListBean.getStarttime());
        tv_end_time.setText(askListBean.getEndtime());
        // A title of "停诊" selects the second state and "坐诊" the first, both with all three buttons
        // visible. Any other title shows only the first button, checked, with the week row
        // visible.
        if (askListBean.getTitle().equals("停诊")) {
            selectOverVisit();
        } else if (askListBean.getTitle().equals("坐诊")) {
            selectVisit();
        } else {
            rb_visit.setVisibility(View.VISIBLE);
            rb_over_visit.setVisibility(View.GONE);
            rb_delate_visit.setVisibility(View.GONE);

            rb_visit.setChecked(true);

            // setCompoundDrawables uses the drawable's own bounds, so each indicator is sized to
            // 17dp square first; without bounds it would draw at zero size.
            Drawable drawable = context.getResources().getDrawable(R.drawable.select_circle);
            drawable.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
            rb_visit.setCompoundDrawables(drawable, null, null, null);
            rb_visit.setCompoundDrawablePadding(Util.dp2px(8));

            Drawable drawable1 = context.getResources().getDrawable(R.drawable.circle_no_select);
            drawable1.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
            rb_over_visit.setCompoundDrawables(drawable1, null, null, null);
            rb_over_visit.setCompoundDrawablePadding(Util.dp2px(8));

            Drawable drawable2 = context.getResources().getDrawable(R.drawable.circle_no_select);
            drawable2.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
            rb_delate_visit.setCompoundDrawables(drawable2, null, null, null);
            rb_delate_visit.setCompoundDrawablePadding(Util.dp2px(8));
            ll_week_visit.setVisibility(View.VISIBLE);
            tv_week_visit.setText(getWeek(askListBean.getWeekDay()));
        }
    }

    /**
     * 设置背景半透明
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = bgAlpha;
        context.getWindow().setAttributes(params);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow() {
        // Dims the host to 0.6 alpha until the dismiss listener restores it.
        setBackgroundAlpha(0.6f);
        // Both branches show the popup at offset 0,0 on root_view: below API 24 with CENTER
        // gravity, and from API 24 with NO_GRAVITY, which positions from the window's top-left.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, 0, 0);
        }
        // The animation style is set after showing, and update() then applies it to the visible
        // window.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        // Skips when the popup is not showing, so a repeated close does not dismiss twice.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    //坐诊
    private void selectVisit() {
        // First state: all three buttons are shown, the first is checked with the filled indicator
        // and the others are plain, and the week row shows the entry's weekday text.
        rb_visit.setVisibility(View.VISIBLE);
        rb_over_visit.setVisibility(View.VISIBLE);
        rb_delate_visit.setVisibility(View.VISIBLE);

        rb_visit.setChecked(true);

        Drawable drawable = context.getResources().getDrawable(R.drawable.select_circle);
        drawable.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_visit.setCompoundDrawables(drawable, null, null, null);
        rb_visit.setCompoundDrawablePadding(Util.dp2px(8));

        Drawable drawable1 = context.getResources().getDrawable(R.drawable.circle_no_select);
        drawable1.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_over_visit.setCompoundDrawables(drawable1, null, null, null);
        rb_over_visit.setCompoundDrawablePadding(Util.dp2px(8));

        Drawable drawable2 = context.getResources().getDrawable(R.drawable.circle_no_select);
        drawable2.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_delate_visit.setCompoundDrawables(drawable2, null, null, null);
        rb_delate_visit.setCompoundDrawablePadding(Util.dp2px(8));


        ll_week_visit.setVisibility(View.VISIBLE);
        tv_week_visit.setText(getWeek(askListBean.getWeekDay()));
    }

    //停诊
    private void selectOverVisit() {
        // Second state: the same layout with the second button marked. The week row is hidden but
        // still takes its space (INVISIBLE, not GONE).
        rb_visit.setVisibility(View.VISIBLE);
        rb_over_visit.setVisibility(View.VISIBLE);
        rb_delate_visit.setVisibility(View.VISIBLE);

        rb_over_visit.setChecked(true);

        Drawable drawable = context.getResources().getDrawable(R.drawable.circle_no_select);
        drawable.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_visit.setCompoundDrawables(drawable, null, null, null);
        rb_visit.setCompoundDrawablePadding(Util.dp2px(8));

        Drawable drawable1 = context.getResources().getDrawable(R.drawable.select_circle);
        drawable1.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_over_visit.setCompoundDrawables(drawable1, null, null, null);
        rb_over_visit.setCompoundDrawablePadding(Util.dp2px(8));

        Drawable drawable2 = context.getResources().getDrawable(R.drawable.circle_no_select);
        drawable2.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_delate_visit.setCompoundDrawables(drawable2, null, null, null);
        rb_delate_visit.setCompoundDrawablePadding(Util.dp2px(8));

        ll_week_visit.setVisibility(View.INVISIBLE);
    }

    //删除
    private void selectDelateVisit() {
        // Third state: the third button is marked and the week row is shown again with the weekday
        // text.
        rb_visit.setVisibility(View.VISIBLE);
        rb_over_visit.setVisibility(View.VISIBLE);
        rb_delate_visit.setVisibility(View.VISIBLE);

        rb_delate_visit.setChecked(true);

        Drawable drawable = context.getResources().getDrawable(R.drawable.circle_no_select);
        drawable.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_visit.setCompoundDrawables(drawable, null, null, null);
        rb_visit.setCompoundDrawablePadding(Util.dp2px(8));

        Drawable drawable1 = context.getResources().getDrawable(R.drawable.circle_no_select);
        drawable1.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_over_visit.setCompoundDrawables(drawable1, null, null, null);
        rb_over_visit.setCompoundDrawablePadding(Util.dp2px(8));

        Drawable drawable2 = context.getResources().getDrawable(R.drawable.select_circle);
        drawable2.setBounds(0, 0, Util.dp2px(17), Util.dp2px(17));
        rb_delate_visit.setCompoundDrawables(drawable2, null, null, null);
        rb_delate_visit.setCompoundDrawablePadding(Util.dp2px(8));
        ll_week_visit.setVisibility(View.VISIBLE);
        tv_week_visit.setText(getWeek(askListBean.getWeekDay()));
    }

    /**
     * Maps "1" to "7" to the Monday through Sunday "every ... is like this" text, e.g. "3" gives
     * "每周三都这样". Any other value returns an empty string, and a null week throws
     * NullPointerException from the String switch.
     */
    private String getWeek(String week) {
        String weekStr = "";
        switch (week) {
            case "1":
                weekStr = "每周一都这样";
                break;
            case "2":
                weekStr = "每周二都这样";
                break;
            case "3":
                weekStr = "每周三都这样";
                break;
            case "4":
                weekStr = "每周四都这样";
                break;
            case "5":
                weekStr = "每周五都这样";
                break;
            case "6":
                weekStr = "每周六都这样";
                break;
            case "7":
                weekStr = "每周日都这样";
                break;
        }
        return weekStr;
    }

    public interface VisitSetCallBack {
        /**
         * Receives the entry's time type code from a start time tap.
         */
        void selectStartTime(String id);

        void selectEndTime(String id);

        void selectHosp();

        /**
         * titleid is 0, 1 or 2 for the first, second or third state, as chosen in onClick.
         */
        void save(CalendarBan.AskListBean askListBean, int titleid);
    }


}
