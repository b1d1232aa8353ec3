/*
 * Shows a centred modal that lists each medicine's current amount beside a converted amount, with
 * two action buttons that report back through a callback. The constructor builds the view once.
 * setMedicineBeanList must run before the popup is shown, because it supplies the conversion ratio
 * the adapter multiplies by while binding, and the explanation text is built from it.
 * showPopupWindow dims the activity to 0.6 alpha and centres the window. The dismiss listener
 * restores alpha 1, so every way of closing brings the background back. Each action button fires
 * one callback method and then closes; the close icon only closes.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.DoseConvertBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class NationalStandardExcessPopup implements View.OnClickListener {

    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;

    private RecyclerView recyclerView;
    private View root_view;
    private NationalStandardExcessPopupCallBack excessPopupCallBack;


    private List<MedicineBean> medicineBeanList;
    /**
     * Read by the adapter for every row's ratio and by the explanation text, so it must be
     * non-null before rows bind.
     */
    private DoseConvertBean doseConvertBean;

    private ExcessListAdapter excessListAdapter;

    private TextView tv_change; //恢复国标
    private TextView tv_affirm; //改成过量
    private TextView tv_explain; //说明

    @Override
    public void onClick(View v) {
        // The three handled ids are the close icon and the two buttons; other views registered
        // here would be ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                closePopupWindow();
                break;
            case R.id.tv_change:
                // The callback runs before closing, while the popup is still showing.
                excessPopupCallBack.conventionalDosageClick();
                closePopupWindow();
                break;
            case R.id.tv_affirm:
                excessPopupCallBack.excessAffirmClick();
                closePopupWindow();
                break;
        }
    }


    public interface NationalStandardExcessPopupCallBack {
        void conventionalDosageClick();
        void excessAffirmClick();
    }


    public NationalStandardExcessPopup(Context context, View view, NationalStandardExcessPopupCallBack excessPopupCallBack) {
        this.context = (Activity) context;
        this.root_view = view;
        this.excessPopupCallBack = excessPopupCallBack;
        initView();
    }

    public void initView() {
        // Guards against rebuilding, so the view, adapter and window are created only once per
        // instance.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_national_standard_excess, null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            medicineBeanList = new ArrayList<>();
            excessListAdapter = new ExcessListAdapter(medicineBeanList);
            recyclerView.setAdapter(excessListAdapter);

            tv_change = contentView.findViewById(R.id.tv_change);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            tv_explain = contentView.findViewById(R.id.tv_explain);

            tv_change.setOnClickListener(this);
            tv_affirm.setOnClickListener(this);
            contentView.findViewById(R.id.iv_close).setOnClickListener(this);


            // Measuring with unspecified size fills in an initial measured height; showPopupWindow
            // measures again with the current data for the centring offset.
            contentView.measure(0, 0);

            // The width is the screen width minus 54dp, leaving 27dp on each side to match the
            // 27dp x offset in showPopupWindow. Because the window is focusable, it takes key
            // events while shown.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(54), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the full window alpha that showPopupWindow lowered, whether the
                    // popup closed through a button or the close icon.
                    setBackgroundAlpha(1);
                }
            });
        }
    }

    public void setMedicineBeanList(List<MedicineBean> medicineBeanList,DoseConvertBean doseConvertBean) {
        this.medicineBeanList = medicineBeanList;
        this.doseConvertBean = doseConvertBean;


        // A null or empty scene leaves only the green label, since TextUtils.isEmpty covers both
        // cases. doseConvertBean itself must be non-null.
        Spanned explainStr = Html.fromHtml(" <font color=#41ce8c>说明：</font><font>" +
                (TextUtils.isEmpty(doseConvertBean.getDoseConvertScene()) ? "" : doseConvertBean.getDoseConvertScene() )+"</font>");
        tv_explain.setText(explainStr);
        excessListAdapter.setNewData(this.medicineBeanList);
    }


    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below Android N the window is centred on root_view by gravity. From N on, the offset is
        // computed by hand against the decor view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // Measures at the popup's exact width with unbounded height, so wrapped text and the
            // current rows give the real height. For a 2000px screen and an 800px popup, y = (2000
            // - 800) / 2 = 600.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, Util.dp2px(27), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        // Applies any pending window settings to the window now on screen.
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private class ExcessListAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {
        public ExcessListAdapter(List<MedicineBean> list) {
            super(R.layout.item_national_standardexcess_popup_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MedicineBean medicineBean) {
            baseViewHolder.setText(R.id.tv_title, medicineBean.getTitle());
            // Shows the stored amount as is, followed by a gram unit.
            baseViewHolder.setText(R.id.tv_dq, medicineBean.getAmount() + "g"); //当前
            // The converted amount is ceil(amount × ratio), cast to int, so partial grams round
            // up. For example, amount 10 at ratio 1.25 gives 12.5 and shows 13g, and ratio 1.5
            // shows 15g. The amount must parse as a number.
            baseViewHolder.setText(R.id.tv_gb, (int)Math.ceil(Double.valueOf(medicineBean.getAmount()) * doseConvertBean.getDoseConvertRatio()) + "g");
        }
    }
}
