/*
 * Shows a full-window popup for one day's reception schedule. It lists time slots whose state can
 * be toggled and offers two check boxes that exclude each other. After construction builds the
 * view, setDataInfo supplies the date and the slot list, and showPopupWindow displays the popup
 * over the activity's decor view. Toggling a slot edits its bean in place and rebinds the list.
 * Confirming passes the date, the slot list and the check-box choice to SelectCallBack, while the
 * cancel and close controls dismiss the popup.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.DoctorAdviceTimeBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ClinicalReceptionPopup {

    private SelectCallBack selectCallBack;
    private Activity context;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private View contentView;
    private CheckBox rb_tz;
    private CheckBox rb_jz;
    private TextView tv_date;
    private String date;
    /**
     * Starts empty so the adapter built in initView has a list; setDataInfo replaces this
     * reference with the caller's list, which is the list the confirm button reports.
     */
    private List<DoctorAdviceTimeBean> doctorAdviceTimeBeans = new ArrayList<>();
    private RecyclerViewAdapter recyclerViewAdapter;

    public ClinicalReceptionPopup(Context context, SelectCallBack selectCallBack) {
        this.context = (Activity) context;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_clinical_reception_layout, null); // 得到popupWindow的布局视图，并将点击事件绑定到布局上
            recyclerView = contentView.findViewById(R.id.recyclerView);
            rb_tz = contentView.findViewById(R.id.rb_tz);
            rb_jz = contentView.findViewById(R.id.rb_jz);
            tv_date = contentView.findViewById(R.id.tv_date);
            // Checking one box unchecks the other, so at most one is ever checked; unchecking a
            // box leaves both clear.
            rb_tz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        rb_jz.setChecked(false);
                    }
                }
            });
            rb_jz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        rb_tz.setChecked(false);
                    }
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners above keep at most one box checked, so at most one of these
                    // assignments takes effect.
                    Integer isdiagnosis = null;
                    if (rb_tz.isChecked()) {
                        isdiagnosis = 1;
                    }
                    if (rb_jz.isChecked()) {
                        isdiagnosis = 0;
                    }
                    // This handler reports the choice but does not close the popup.
                    selectCallBack.clinicalReceptionAffirm(date, doctorAdviceTimeBeans,isdiagnosis);
                }
            });
            // Sized to the full width and height from Util.getDisplay and shown at (0, 0) on the
            // decor view, so it covers the activity's window; this popup does not dim the window.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"), Util.getDisplay("h"), true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // The adapter is created inside the guard, so it is bound once, over the initial empty
            // list.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerViewAdapter = new RecyclerViewAdapter(doctorAdviceTimeBeans);
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    /**
     * Call this before showing. If the date does not parse, the stack trace is printed and the
     * header keeps its previous text, but the field and the adapter still receive the new list.
     */
    public void setDataInfo(String date, List<DoctorAdviceTimeBean> data) {
        this.doctorAdviceTimeBeans = data;
        this.date = date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        //传入日期的字符串格式，如2018-01-01
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            tv_date.setText(simpleDateFormat.format(sdf.parse(date)) + " 接诊/停诊设置");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        recyclerViewAdapter.setNewData(data);

    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;

        context.getWindow().setAttributes(lp);
    }


    public void showPopupWindow() {
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectCallBack {
        /**
         * 设置时间回掉
         *
         * @param date
         * @param doctorAdviceTimeBeans
         * @param isdiagnosis 1停诊0接诊 都没选中为null
         */
        void clinicalReceptionAffirm(String date, List<DoctorAdviceTimeBean> doctorAdviceTimeBeans, Integer isdiagnosis);
    }

    /**
     * 接诊时间段列表
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<DoctorAdviceTimeBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<DoctorAdviceTimeBean> data) {
            super(R.layout.item_time_set_single_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final DoctorAdviceTimeBean item) {
            // Status 0 shows the reception label in green, 1 the stopped label in red, and any
            // other value the expired label in red.
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_people = holder.getView(R.id.tv_people);
            TextView tv_modify = holder.getView(R.id.tv_modify);
            tv_time.setText(item.getStartTime() + "-" + item.getEndTime());
            tv_people.setText("接诊数：" + item.getDiagnosisCount());
            if (item.getIsDiagnosis() == 0) {
                tv_modify.setText("接诊");
                tv_modify.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
            } else if (item.getIsDiagnosis() == 1) {
                tv_modify.setText("停诊");
                tv_modify.setTextColor(context.getResources().getColor(R.color.color_FB1A1A));
            } else {
                tv_modify.setText("过期");
                tv_modify.setTextColor(context.getResources().getColor(R.color.color_FB1A1A));
            }
            tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap turns 0 into 1 and turns any other value, including the expired case,
                    // into 0.
                    if (item.getIsDiagnosis() == 0) {
                        item.setIsDiagnosis(1);
                    } else {
                        item.setIsDiagnosis(0);
                    }
                    // Writes the bean back into doctorAdviceTimeBeans at the row's layout
                    // position; notifyDataSetChanged then rebinds every row so the new label and
                    // colour appear.
                    doctorAdviceTimeBeans.set(holder.getLayoutPosition(), item);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            });

        }
    }
}
