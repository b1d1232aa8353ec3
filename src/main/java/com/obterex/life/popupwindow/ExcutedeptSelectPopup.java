/*
 * Shows a non-modal drop-down list of ExcutedeptBean entries under an anchor view and hands the
 * tapped entry back to the host. The constructor builds the window once through initView with an
 * empty adapter. setData fills the list and showPopupWindow anchors it, so setData should come
 * first. Tapping a row dismisses the popup and then reports that row's bean through
 * ExcutedeptSelectCallBack.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.ExcutedeptBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ExcutedeptSelectPopup {

    /**
     * Cast from the constructor's Context, so a non-Activity context throws ClassCastException.
     */
    private Activity context;

    private PopupWindow popupWindow;

    private View contentView;

    private RecyclerView recyclerView;

    private ProjectPopupAdapter projectPopupAdapter;

    private ExcutedeptSelectCallBack excutedeptSelectCallBack;

    public ExcutedeptSelectPopup(Context context, ExcutedeptSelectCallBack excutedeptSelectCallBack) {
        this.context = (Activity) context;
        this.excutedeptSelectCallBack = excutedeptSelectCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_bianbing_layout, null);

            recyclerView = contentView.findViewById(R.id.recyclerView);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);

            projectPopupAdapter = new ProjectPopupAdapter(new ArrayList<>());
            recyclerView.setAdapter(projectPopupAdapter);

            // Created non-focusable, so it does not take focus from the window beneath it. It is
            // touchable and outside-touchable with a background drawable set, so a touch outside
            // the popup dismisses it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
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

    /**
     * The given list becomes the adapter's data, and notifyDataSetChanged then redraws the rows.
     */
    public void setData(List<ExcutedeptBean> listbean){
        projectPopupAdapter.setNewData(listbean);
        projectPopupAdapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View view) {
        // Placed directly below the anchor's bottom-left corner with no offset.
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.update();
    }

    /**
     * Reads the window's showing state. popupWindow is created in the constructor, so this can be
     * called at any point after construction.
     */
    public boolean isShow(){
        return popupWindow.isShowing();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface ExcutedeptSelectCallBack {
        void setExcutedeptBean(ExcutedeptBean bean);
    }

    private class ProjectPopupAdapter extends BaseQuickAdapter<ExcutedeptBean, BaseViewHolder> {

        public ProjectPopupAdapter(List<ExcutedeptBean> list) {
            super(R.layout.item_diagnose_popup, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ExcutedeptBean item) {
            TextView tv_title = baseViewHolder.getView(R.id.tv_content);
            tv_title.setText(item.getExecuteDeptName());

            // A new listener is set on each bind and captures the bound item, so a recycled row
            // reports the entry it currently shows. The popup closes before the callback runs.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    excutedeptSelectCallBack.setExcutedeptBean(item);
                }
            });
        }
    }

}
