/*
 * Shows a prescription for review in a dimmed popup and reports the reviewer's decision through
 * CheckPresCallBack. initView builds the layout and an empty product list once. setData fills the
 * popup from a PresDetailBean, choosing by prescription type between a one-line herbal formula and
 * a per-item product list. showPopupWindow then measures the filled content to centre it. Each
 * decision button calls its callback method first and then closes the popup, whose dismiss
 * listener restores the window alpha to 1.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核处方的弹框
 */

public class CheckPresPopup {

    public CheckPresCallBack checkPresCallBack;
    private Context context;
    private PopupWindow popupWindow;
    private RecyclerView productList;
    private View contentView;
    private View root_view;
    private TextView tv_recipe;
    private TextView tv_use_method;
    private TextView tv_type;
    private TextView tv_medicine_type;
    private TextView tv_scheme;
    private LinearLayout ll_medic;
    private LinearLayout ll_product_medic;
    private LinearLayout ll_type;
    /**
     * Adapter for non-formula prescriptions; it starts with an empty list, and setData replaces
     * its data.
     */
    private MedicListAdapter proMedicListAdapter;

    public CheckPresPopup(Context context, View root_view, CheckPresCallBack checkPresCallBack) {
        this.context = context;
        this.root_view = root_view;
        this.checkPresCallBack = checkPresCallBack;
        initView();
    }

    public void initView() {
        // Guard so that layout inflation, listeners and the adapter are set up only once, even if
        // initView is called again.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_check_pres, null); // 得到popupWindow的布局视图，并将点击事件绑定到布局上
            contentView.findViewById(R.id.tv_nopass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the window closes; the dismiss listener then undoes
                    // the dimming.
                    checkPresCallBack.OnNoPass();
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPresCallBack.onPass();
                    closePopupWindow();
                }
            });
            tv_recipe = contentView.findViewById(R.id.tv_recipe);
            tv_use_method = contentView.findViewById(R.id.tv_use_method);
            tv_type = contentView.findViewById(R.id.tv_type);
            tv_medicine_type = contentView.findViewById(R.id.tv_medicine_type);
            tv_scheme = contentView.findViewById(R.id.tv_scheme);
            ll_medic = contentView.findViewById(R.id.ll_medic);
            ll_product_medic = contentView.findViewById(R.id.ll_product_medic);
            productList = contentView.findViewById(R.id.productList);
            ll_type = contentView.findViewById(R.id.ll_type);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            productList.setLayoutManager(manager);
            // Adds spacing of 0dp horizontally and 14dp vertically between list rows.
            productList.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(14)));
            proMedicListAdapter = new MedicListAdapter(new ArrayList<PrescribeBean.PrescriptContentListBean>());
            productList.setAdapter(proMedicListAdapter);
            // This measure runs before any data is set; showPopupWindow measures again so the
            // height fits the filled content.
            contentView.measure(0, 0); // 设置内容大小
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w") - Util.dp2px(54), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Touches outside the popup do not dismiss it.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
        ;
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Requires the Context passed to the constructor to be an Activity; the cast happens here
        // on each show and dismiss, not in the constructor.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;

        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setData(PresDetailBean presDetailBean) {
        // Type 0 shows a single formula line with usage and dosing text; any other type hides that
        // block and fills the product list instead.
        if (presDetailBean.getPrescripttype() == 0) {
            ll_medic.setVisibility(View.VISIBLE);
            ll_product_medic.setVisibility(View.GONE);
            tv_recipe.setText(getmedicineStr(presDetailBean.getPrescriptcontent()));
            // getIswithin 0 selects the internal-use wording here and in the dosing sentence
            // below; any other value selects the external-use wording.
            tv_use_method.setText(presDetailBean.getIswithin() == 0 ? "内服" : "外用");
            tv_type.setText(presDetailBean.getKindname());
            // The four counts are wrapped in font tags so Html.fromHtml renders them in green. For
            // example, countnum 7, daynum 1, countnum1 1 and timenum 3 give 共7付,每1天1付,每天分3次
            // followed by the usage verb.
            String content = "共<font color=#41ce8c>" + presDetailBean.getCountnum()
                    + "</font>付,每<font color=#41ce8c>" + presDetailBean.getDaynum()
                    + "</font>天<font color=#41ce8c>" + presDetailBean.getCountnum1()
                    + "</font>付,每天分<font color=#41ce8c>"
                    + presDetailBean.getTimenum() + "</font>次" + (presDetailBean.getIswithin() == 0 ? "服用" : "使用");
            tv_medicine_type.setText(Html.fromHtml(content));
        } else {
            ll_medic.setVisibility(View.GONE);
            ll_product_medic.setVisibility(View.VISIBLE);
            proMedicListAdapter.setNewData(presDetailBean.getPrescriptcontent());
        }
        // Joins the getTabu, getEattime and getRemark values, each non-empty one followed by a
        // semicolon; if all three are empty the result is an empty string.
        String content = "";
        if (!TextUtils.isEmpty(presDetailBean.getTabu())) {
            content += presDetailBean.getTabu() + ";";
        }
        if (!TextUtils.isEmpty(presDetailBean.getEattime())) {
            content += presDetailBean.getEattime() + ";";
        }
        if (!TextUtils.isEmpty(presDetailBean.getRemark())) {
            content += presDetailBean.getRemark() + ";";
        }
        // Removes every double semicolon, which arises only when a part already ends in one: a
        // getTabu value of "x;" becomes "x;;" and then "x".
        content = content.replace(";;", "");
        tv_scheme.setText(content);
        // ServerType 1 hides the ll_type row; every other value shows it.
        if (presDetailBean.getServerType() == 1) {
            ll_type.setVisibility(View.GONE);
        } else {
            ll_type.setVisibility(View.VISIBLE);
        }
    }

    //方剂
    private String getmedicineStr(List<PrescribeBean.PrescriptContentListBean> data) {
        // Builds the formula line as name, a space, then amount and unit for each item, with three
        // spaces between items. For example, entries A/10/g and B/5/g give "A 10g   B 5g". A null
        // or empty list gives an empty string.
        String content = "";
        if (data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    sb.append(data.get(i).getMedicinename() + " " + data.get(i).getNum() + data.get(i).getUnit());
                } else {
                    sb.append("   " + data.get(i).getMedicinename() + " " + data.get(i).getNum() + data.get(i).getUnit());
                }
            }
            content = sb.toString();
        } else {
            content = "";
        }
        return content;
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);// 设置屏幕透明度

        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {

            int height = Util.getDisplay("h");// 获取当前屏幕的高度

            // Measures at the popup's exact width with unbounded height, so wrapped text and list
            // rows set the real height; setData must run first for the height to match the
            // prescription shown.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int popupHeight = contentView.getMeasuredHeight();//获取需要显示的popupWindow的高度

            // Unlike the dose popup, this anchors on root_view for both API paths. Height centring
            // uses the size measured above with the current content.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(27), (height - popupHeight) / 2);
        }
        popupWindow.update();

    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface CheckPresCallBack {
        void onPass();

        void OnNoPass();
    }

    /**
     * Binds each product row. A non-null administration route id shows the new layout and hides
     * the old one; both layouts are filled either way.
     */
    private class MedicListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {

        public MedicListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_product_popup_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            LinearLayout ll_old = helper.getView(R.id.ll_old);
            LinearLayout ll_new = helper.getView(R.id.ll_new);
            if (item.getAdministrationRouteId() != null) {
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            } else {
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_name, item.getMedicinename());
            helper.setText(R.id.tv_num, item.getNum() + item.getUnit());
            helper.setText(R.id.tv_specification, item.getSpecifications());
            helper.setText(R.id.tv_dosageCounts, item.getDosageCounts());
            helper.setText(R.id.tv_usageCounts, item.getUsageCounts());
            helper.setText(R.id.tv_packageConversionUnit, item.getPackageConversionUnit());
            // Codes 398 and 399 choose the two usage labels; any other value leaves the label
            // empty.
            if (item.getIswithin() == 398) {
                helper.setText(R.id.usetype, "内服");
            } else if (item.getIswithin() == 399) {
                helper.setText(R.id.usetype, "外用");
            } else {
                helper.setText(R.id.usetype, "");
            }

            helper.setText(R.id.tv_new_packageConversionUnit, item.getPackageConversionUnit());
            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            et_new_dosageCounts.setText(item.getDosageCounts());
            // The new-layout fields are disabled and multi-line, so they show values without
            // allowing edits.
            et_new_dosageCounts.setEnabled(false);
            et_new_dosageCounts.setSingleLine(false);
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);
            // Appending "" turns the day count into text before it is passed to setText.
            et_new_usageCounts.setText(item.getUseMedicationDay() + "");
            et_new_usageCounts.setEnabled(false);
            et_new_usageCounts.setSingleLine(false);
            EditText et_pl = helper.getView(R.id.et_pl);
            et_pl.setText(item.getDiagnosisAndFrequencyName());
            et_pl.setEnabled(false);
            et_pl.setSingleLine(false);
            EditText et_yfyl = helper.getView(R.id.et_yfyl);
            et_yfyl.setText(item.getAdministrationRouteName());
            et_yfyl.setEnabled(false);
            et_yfyl.setSingleLine(false);
        }
    }

}
