/*
 * Shows a non-modal dropdown list of ProjectBean names beside an anchor view and reports the
 * tapped project to the caller. The constructor builds the list and the PopupWindow once through
 * initView. setData swaps the rows, and showPopupWindow opens the list next to the anchor. Tapping
 * a row sends that bean to ProjectSelectCallBack and then dismisses the window, so the caller gets
 * one callback per tap.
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
import com.obterex.baselibrary.bean.ProjectBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectSelectPopup {
    private Activity context;
    private View contentView;
    /**
     * Built by initView in the constructor, so it is non-null for the life of the object and
     * isShow can read it without a check.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    private ProjectPopupAdapter projectPopupAdapter;

    public interface ProjectSelectCallBack {
        void setProjectSelect(ProjectBean projectBean);
    }

    /**
     * Invoked from the adapter's row click handler, so it must be non-null before the first tap.
     */
    private ProjectSelectCallBack projectSelectCallBack;

    public ProjectSelectPopup(Context context, ProjectSelectCallBack projectSelectCallBack) {
        this.context = (Activity) context;
        this.projectSelectCallBack = projectSelectCallBack;
        initView();
    }

    public void initView() {
        // Once both views exist, repeat calls do nothing, so the adapter and the data it holds
        // survive a second initView.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_kaidan_project_layout, null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Starts empty; rows appear only after setData.
            projectPopupAdapter = new ProjectPopupAdapter(new ArrayList<ProjectBean>());
            recyclerView.setAdapter(projectPopupAdapter);
            // The last argument false leaves the window unfocusable, so the activity under it
            // keeps key and input focus while the list is open.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true); // 设置外部可点击
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点返回键和阴影区域可取消
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void setData(List<ProjectBean> data) {
        // setNewData replaces the adapter's whole list and refreshes the RecyclerView; an empty
        // list shows no rows.
        projectPopupAdapter.setNewData(data);
    }

    public void showPopupWindow(View view) {
        // The negative x offset moves the popup left of the anchor's left edge by Util.dp2px(75)
        // pixels, with no vertical offset below the anchor.
        popupWindow.showAsDropDown(view, -Util.dp2px(75), 0);
        popupWindow.update();
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class ProjectPopupAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

        public ProjectPopupAdapter(@Nullable List<ProjectBean> data) {
            super(R.layout.item_diagnose_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProjectBean item) {
            helper.setText(R.id.tv_content, item.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before closePopupWindow, so the caller receives the
                    // selection while the list is still showing.
                    projectSelectCallBack.setProjectSelect(item);
                    closePopupWindow();
                }
            });
        }
    }

}
