/*
 * Holds a non-focusable PopupWindow listing ProjectDataBean rows. A caller refreshes the rows with
 * setData and keeps the popup anchored under a view with showPopupWindow. Each row shows the item
 * name, and tapping it closes the popup and hands that bean to the ZhenLiaoSelectCallBack given at
 * construction. The window and adapter are built once and reused, so setData may come before the
 * first show, and repeated show calls only update the open window.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.ProjectDataBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of matching treatment items (诊疗项目) under the search field; picking a row
 * closes the list and reports the item through ZhenLiaoSelectCallBack.
 */
public class ZhenLiaoSelectPopup {
    private Activity context;
    private View contentView;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    /**
     * Created once with an empty list; setData swaps in each new list.
     */
    private ZhenLiaoPopupAdapter zhenLiaoPopupAdapter;

    public interface ZhenLiaoSelectCallBack {
        void setZhenLiaoSelect(ProjectDataBean projectDataBean);
    }

    /**
     * Called on every row tap without a null check, so it must be provided.
     */
    private ZhenLiaoSelectCallBack zhenLiaoSelectCallBack;

    public ZhenLiaoSelectPopup(Context context, ZhenLiaoSelectCallBack zhenLiaoSelectCallBack) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.context = (Activity) context;
        this.zhenLiaoSelectCallBack = zhenLiaoSelectCallBack;
        initView();
    }

    public void initView() {
        // Stops a repeat initView from replacing the adapter, which would drop the rows set by
        // setData.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_zhenliao_select_layout, null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            zhenLiaoPopupAdapter = new ZhenLiaoPopupAdapter(new ArrayList<ProjectDataBean>());
            recyclerView.setAdapter(zhenLiaoPopupAdapter);
            // Not focusable, so the search field keeps focus and the keyboard while the list shows.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // INPUT_METHOD_NEEDED keeps the popup usable alongside the keyboard even though it is
            // not focusable, and ADJUST_RESIZE asks that it resize when the keyboard shows.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The background lets an outside touch dismiss the list.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    /**
     * Replaces the shown rows with the given list.
     */
    public void setData(List<ProjectDataBean> data) {
        // Works whether or not the popup is showing, because the adapter exists from the
        // constructor on.
        zhenLiaoPopupAdapter.setNewData(data);
    }

    /**
     * Anchors directly under the given view; calling it while shown keeps the popup open.
     */
    public void showPopupWindow(View view) {
        // update() then re-lays out the open window, for example when setData has changed the row
        // count and so the wrapped height.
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

    private class ZhenLiaoPopupAdapter extends BaseQuickAdapter<ProjectDataBean, BaseViewHolder> {

        public ZhenLiaoPopupAdapter(@Nullable List<ProjectDataBean> data) {
            super(R.layout.item_diagnose_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProjectDataBean item) {
            // Each bind sets a fresh listener that captures this row's item, so a recycled row
            // reports the item it currently shows.
            helper.setText(R.id.tv_content, item.getItemName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed before the callback, so the search the callback's setText starts may
                    // open the list again.
                    closePopupWindow();
                    zhenLiaoSelectCallBack.setZhenLiaoSelect(item);
                }
            });
        }
    }

}
