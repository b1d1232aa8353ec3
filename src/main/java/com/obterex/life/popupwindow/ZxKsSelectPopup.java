/*
 * Shows a list of ExecuteDept rows in a focusable PopupWindow anchored under a caller's view. Each
 * row displays the department name, and a tap closes the popup and passes that department to the
 * ZxKsSelectCallBack. The window and adapter are built once in initView. setData replaces the
 * rows, and showPopupWindow opens the popup only if it is closed, then updates it. Because this
 * window is focusable, it takes key input while open, unlike the treatment-item list.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.ExecuteDept;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of execute departments (执行科室) under the department field; picking a row
 * closes the list and reports the department through ZxKsSelectCallBack.
 */
public class ZxKsSelectPopup {
    private Activity context;
    private View contentView;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    private ZxKsPopupAdapter zxKsPopupAdapter;

    public interface ZxKsSelectCallBack {
        void setZxKsBean(ExecuteDept executeDept);
    }

    /**
     * Invoked on each row tap without a null check, so it must be provided.
     */
    private ZxKsSelectCallBack zxKsSelectCallBack;

    public ZxKsSelectPopup(Context context, ZxKsSelectCallBack zxKsSelectCallBack) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.context = (Activity) context;
        this.zxKsSelectCallBack = zxKsSelectCallBack;
        initView();
    }

    public void initView() {
        // Stops a repeat initView from replacing the adapter and losing the rows.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_zxks_select_layout, null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            zxKsPopupAdapter = new ZxKsPopupAdapter(new ArrayList<ExecuteDept>());
            recyclerView.setAdapter(zxKsPopupAdapter);
            // The last argument makes the window focusable, so it takes key input away from the
            // activity while showing.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A background is what lets outside touches and the back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    /**
     * Replaces the shown rows with the given list.
     */
    public void setData(List<ExecuteDept> data) {
        // Can be called before or after showing, because the adapter exists from the constructor
        // on.
        zxKsPopupAdapter.setNewData(data);
    }

    /**
     * Anchors directly under the given view.
     */
    public void showPopupWindow(View view) {
        // Opening is skipped when the popup is already showing; update then re-lays it out, for
        // example after setData has changed the row count.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, 0);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class ZxKsPopupAdapter extends BaseQuickAdapter<ExecuteDept, BaseViewHolder> {

        public ZxKsPopupAdapter(@Nullable List<ExecuteDept> data) {
            // Shares item_diagnose_popup with the treatment-item list, so both show a single text
            // in tv_content.
            super(R.layout.item_diagnose_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ExecuteDept item) {
            helper.setText(R.id.tv_content, item.getDeptName());
            // Set at each bind, so a recycled row reports the department it currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed before the callback runs, so the callback can reopen or refill the
                    // list without it being dismissed afterwards.
                    closePopupWindow();
                    zxKsSelectCallBack.setZxKsBean(item);
                }
            });
        }
    }

}
