/*
 * Shows a drop-down list of DiagnoseBean titles under an anchor view and reports the tapped title
 * through BianbingSelectCallBack. The constructor builds the window once with an empty adapter.
 * setData then swaps in the rows, and showPopupWindow anchors the list under a view. A row tap
 * hands that row's title to the callback and then dismisses the window. The context passed in must
 * be an Activity, because the constructor casts it.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class BianbingSelectPopup {

    /**
     * Receives the title of the tapped row; each row's click listener calls it before closing the
     * popup.
     */
    private BianbingSelectCallBack bianbingSelectCallBack;
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private ProjectPopupAdapter projectPopupAdapter;
    private RecyclerView recyclerView;
    public BianbingSelectPopup(Context context, BianbingSelectCallBack bianbingSelectCallBack) {
        this.context = (Activity) context;
        this.bianbingSelectCallBack = bianbingSelectCallBack;
        initView();
    }

    /**
     * The null check makes a repeated call reuse the existing view and window instead of inflating
     * a second copy.
     */
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_bianbing_layout, null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Starts empty so the window can exist before any data arrives; setData replaces this
            // list later.
            projectPopupAdapter = new ProjectPopupAdapter(new ArrayList<>());
            recyclerView.setAdapter(projectPopupAdapter);
            // The window wraps the list's size in both directions, and the final false creates it
            // without focus.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // 设置外部是否可点击
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A background drawable is set so that touches outside the window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Sets the host Activity window's alpha, where 1.0 is fully opaque and lower values dim it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Replaces the adapter's rows with list and redraws them, so each call overwrites the previous
     * list rather than appending.
     */
    public void setData( List<DiagnoseBean> list) {
        projectPopupAdapter.setNewData(list);
    }

    /**
     * Opens directly below the anchor view's bottom-left corner, with no x or y offset.
     */
    public void showPopupWindow(View view) {
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.update();//刷新状态
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Dismisses only when a window exists and is showing, so calling it again after the popup has
     * closed does nothing.
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface BianbingSelectCallBack {
        void setBianbingSelect(String bianbingm);
    }

    private class ProjectPopupAdapter extends BaseQuickAdapter<DiagnoseBean, BaseViewHolder> {
        public ProjectPopupAdapter(List<DiagnoseBean> list) {
            super(R.layout.item_diagnose_popup, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiagnoseBean item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item.getTitle());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs first and the popup closes after, so the caller gets the
                    // title while the window is still up.
                    bianbingSelectCallBack.setBianbingSelect(item.getTitle());
                    closePopupWindow();
                }
            });
        }
    }
}
