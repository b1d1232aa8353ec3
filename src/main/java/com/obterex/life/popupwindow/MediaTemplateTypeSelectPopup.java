/*
 * Shows a drop-down list of MedicalTypeBean type names under an anchor view. The list starts
 * empty, and setData replaces its contents. Tapping a row dismisses the popup and passes that
 * row's bean to MediaTemplateTypeSelectCallBack.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicalTypeBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class MediaTemplateTypeSelectPopup {
    public interface MediaTemplateTypeSelectCallBack {
        void setMediaTemplateTypeSelect(MedicalTypeBean medicalTypeBean);
    }

    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;


    private RecyclerView recyclerView;


    private MediaTemplateTypeSelectCallBack mediaTemplateTypeSelectCallBack;

    private ProjectPopupAdapter projectPopupAdapter;

    public MediaTemplateTypeSelectPopup(Context context1, MediaTemplateTypeSelectCallBack mediaTemplateTypeSelectCallBack) {
        this.context = (Activity) context1;
        this.mediaTemplateTypeSelectCallBack = mediaTemplateTypeSelectCallBack;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_bianbing_layout, null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            projectPopupAdapter = new ProjectPopupAdapter(new ArrayList<>());
            recyclerView.setAdapter(projectPopupAdapter);
            // The window wraps its content and is created non-focusable, unlike full-screen popups
            // built with true.
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setTouchable(true);
            // Together with the background set below, outside touches dismiss the drop-down.
            popupWindow.setOutsideTouchable(true);
            // Asks for room for the soft keyboard and resizes the window when the keyboard
            // appears.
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


    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }


    public void setData(List<MedicalTypeBean> data) {
        // setNewData swaps in the given list, and the extra notify redraws all rows.
        projectPopupAdapter.setNewData(data);
        projectPopupAdapter.notifyDataSetChanged();
    }


    public void showPopupWindow(View view) {
        // Anchors the popup's top-left corner below the given view's bottom-left, with no offset.
        popupWindow.showAsDropDown(view, 0, 0);
        //更新 popupWindow 视图
        popupWindow.update();

    }


    /**
     * popupWindow is built in the constructor, so this reflects only whether it is currently
     * visible.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }


    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * An inner class, not static, so rows can reach closePopupWindow and the outer callback.
     */
    private class ProjectPopupAdapter extends BaseQuickAdapter<MedicalTypeBean, BaseViewHolder> {

        public ProjectPopupAdapter(List<MedicalTypeBean> data) {
            super(R.layout.item_diagnose_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicalTypeBean item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item.getTypeName());


            // The listener is set on each bind so a recycled row always passes the item it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, so the callback runs with the popup already closed.
                    closePopupWindow();
                    mediaTemplateTypeSelectCallBack.setMediaTemplateTypeSelect(item);
                }
            });

        }
    }

}
