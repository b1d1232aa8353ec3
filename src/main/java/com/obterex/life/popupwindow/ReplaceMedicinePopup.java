/*
 * Lists interchangeable medicines in a dimmed, centered popup and reports the tapped one, together
 * with a prescription number supplied by the caller. setcontent stores the list and presNum and
 * hands the same list to the adapter, so an item position always indexes the data on screen.
 * Tapping a row calls SelectMedicineCallBack without closing the window. The cancel view, outside
 * taps or the back key dismiss it, and the dismiss listener restores the alpha that
 * showPopupWindow lowers to 0.6.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.SameMedicineBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ReplaceMedicinePopup {
    private Activity context;
    private View contentView, root_view;
    private PopupWindow popupWindow;
    /**
     * Starts as an empty list shared with the adapter; setcontent swaps in the caller's list.
     */
    private List<SameMedicineBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private ReplaceMedicineAdapter replaceMedicineAdapter;
    /**
     * Stored alongside the list and passed back unchanged in each selection callback.
     */
    private int presNum;

    public interface SelectMedicineCallBack {
        void getSelectMedicine(SameMedicineBean sameMedicineBean, int presNum);
    }

    private SelectMedicineCallBack selectMedicineCallBack;

    public ReplaceMedicinePopup(Context context, View root_view, SelectMedicineCallBack selectMedicineCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectMedicineCallBack = selectMedicineCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_replace_medicine_layout, null);
            recyclerView = contentView.findViewById(R.id.rc_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            replaceMedicineAdapter = new ReplaceMedicineAdapter(list);
            recyclerView.setAdapter(replaceMedicineAdapter);

            replaceMedicineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads list, which setcontent keeps in step with the adapter's data, so
                    // position maps to the same bean as the tapped row.
                    selectMedicineCallBack.getSelectMedicine(list.get(position), presNum);
                }
            });

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            // Measures contentView with unspecified specs before the window is created.
            contentView.measure(0, 0);

            // The width is the Util.getDisplay("w") value. Focusable true plus outside touchable
            // lets outside taps and back presses dismiss the window.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    public void setcontent(List<SameMedicineBean> data, int presNum) {
        // Rows appear only after this call. data must not be null, since item clicks index into it
        // through list.get.
        this.list = data;
        this.presNum = presNum;
        replaceMedicineAdapter.setNewData(data);
    }



    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Centered on root_view with no offset.
        popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class ReplaceMedicineAdapter extends BaseQuickAdapter<SameMedicineBean, BaseViewHolder> {
        public ReplaceMedicineAdapter(@Nullable List<SameMedicineBean> data) {
            super(R.layout.item_text_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SameMedicineBean item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_unit = helper.getView(R.id.tv_unit);
            // Every bind sets the bold style and both colors again, so a recycled row always shows
            // this styling.
            tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_content.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
            tv_content.setText(item.getTitle());
            tv_unit.setVisibility(View.VISIBLE);
            tv_unit.setTextColor(context.getResources().getColor(R.color.color_e3e3e3));
            // Example: a finalTotal of 12 and a unit of "box" give "（12/box）" inside full-width
            // parentheses.
            tv_unit.setText("（" + item.getFinalTotal() + "/" + item.getUnit() + "）");
        }
    }
}
