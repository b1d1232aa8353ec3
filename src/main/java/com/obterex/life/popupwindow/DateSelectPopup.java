/*
 * Shows a dropdown list of SelectDateBean rows below an anchor view and reports the tapped row
 * through DateSelectCallBack. The constructor builds the window straight away, so setData,
 * showPopupWindow and isShow can be called right after construction. Each row displays the bean's
 * describe text, but the callback receives the bean's title and value. After the callback returns,
 * the popup dismisses itself. Unlike its sibling popups, showing this one does not dim the host
 * window.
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
import com.obterex.life.homepage.SelectDateBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class DateSelectPopup {

    /**
     * The constructor casts the Context to Activity, so passing any other Context throws
     * ClassCastException at construction time.
     */
    private Activity context;
    private DateSelectCallBack dateSelectCallBack;
    private RecyclerView recyclerView;
    private ProjectPopupAdapter projectPopupAdapter;
    private PopupWindow popupWindow;
    private View contentView;

    public DateSelectPopup(Context context, DateSelectCallBack dateSelectCallBack) {
        this.context = (Activity) context;
        this.dateSelectCallBack = dateSelectCallBack;

        initView();
    }

    /**
     * The constructor already calls this method, so any later call is stopped by the null guard
     * and changes nothing.
     */
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_bianbing_layout, null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // The adapter starts with an empty list, and rows appear only after setData replaces
            // it.
            projectPopupAdapter = new ProjectPopupAdapter(new ArrayList<>());
            recyclerView.setAdapter(projectPopupAdapter);
            // The window is created non-focusable, so the window underneath keeps key focus while
            // the list is open.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true); // 点击外部可使其消失
            // 设置软键盘相关属性
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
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

    public void setData(List<SelectDateBean> list) {
        // setNewData swaps in the whole list and refreshes the rows. Calling it while the popup is
        // showing updates the visible list in place.
        projectPopupAdapter.setNewData(list);
    }

    public void showPopupWindow(View view) {
        // With zero offsets, the list's top-left corner sits at the anchor's bottom-left corner.
        // Because the width is WRAP_CONTENT, the widest row sets the popup's width.
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.update();
    }

    /**
     * The constructor always creates popupWindow, so there is no null check here.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * This is an inner, non-static class, so each bound row can reach the outer dateSelectCallBack
     * and closePopupWindow.
     */
    private class ProjectPopupAdapter extends BaseQuickAdapter<SelectDateBean, BaseViewHolder> {

        public ProjectPopupAdapter(List<SelectDateBean> data) {
            super(R.layout.item_diagnose_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectDateBean item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item.getDescribe());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first argument is the bean's title, even though the interface names that
                    // parameter describe. The text shown in the row is getDescribe.
                    dateSelectCallBack.setDateSelect(item.getTitle(), item.getValue());
                    // Here the callback runs before the dismiss, so the popup is still showing
                    // while the callback executes.
                    closePopupWindow();
                }
            });
        }
    }

    public interface DateSelectCallBack {
        void setDateSelect(String describe, String value);
    }

}
