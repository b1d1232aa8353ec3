/*
 * Shows a small drop-down list of body-part items, where each row has the item value, a label
 * picked from its multiple-status code and a disabled check box. The constructor builds the window
 * once through initView. setData replaces the rows, and showPopupWindow anchors the window below a
 * given view, so setData is expected to run before showing.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.KaiDanBodyBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按身体部位开单时选择项目
 */
public class KaiDanBodySelectPopup{
    /**
     * The constructor casts the given Context, so it must be an Activity or a ClassCastException
     * is thrown.
     */
    private Activity context;

    private View contentView;
    private PopupWindow popupWindow;

    private RecyclerView recyclerView;
    private ProjectPopupAdapter projectPopupAdapter;
    private BodySelectCallBack bodySelectCallBack;
    /**
     * Last list passed to setData; null until setData is called.
     */
    List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> list;

    public KaiDanBodySelectPopup(Context _context, BodySelectCallBack bodySelectCallBack){
        this.context = (Activity) _context;
        this.bodySelectCallBack = bodySelectCallBack;
        initView();
    }

    /**
     * Builds the views only while contentView or popupWindow is null, so repeat calls keep the
     * existing window and adapter.
     */
    public void initView(){
        if (contentView==null || popupWindow==null){
            //加载弹出层的布局
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_kaidan_body_layout,null);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Starts with an empty list so the adapter exists before setData supplies rows.
            projectPopupAdapter = new ProjectPopupAdapter(new ArrayList<>());
            recyclerView.setAdapter(projectPopupAdapter);

            // Sized to its content and created non-focusable (last argument false), so the
            // underlying window keeps focus while the list is shown.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
            popupWindow.setTouchable(true);
            // Outside touches are enabled, and the background drawable is set below; together they
            // let a tap outside the window dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {}
            });

        }
    }

    private  void  setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Replaces every row with the given list; calling it before showPopupWindow avoids showing the
     * empty initial list.
     */
    public void  setData(List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> list){
        this.list = list;
        projectPopupAdapter.setNewData(list);
    }

    public void showPopupWindow(View view) {
        // Drops the window directly below the anchor with no offset, then update() pushes the
        // current settings to the shown window.
        popupWindow.showAsDropDown(view,  0, 0);
        popupWindow.update();
    }

    public boolean isShow(){
        return popupWindow.isShowing();
    }

    /**
     * Dismisses only when a window exists and is showing, so calling it twice does nothing the
     * second time.
     */
    private void closePopupWindow(){
        if (null != popupWindow && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    private class ProjectPopupAdapter extends BaseQuickAdapter<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO, BaseViewHolder> {

        public ProjectPopupAdapter(List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> data){
            super(R.layout.item_body_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, KaiDanBodyBean.ChildrenDTOs.ChildrenDTO item) {
            LinearLayout item_view = helper.getView(R.id.item_view);
            CheckBox tv_select = helper.getView(R.id.tv_select);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_multipleStatus = helper.getView(R.id.tv_multipleStatus);

            tv_content.setText(item.getValue());

            // getMultipleStatus must not be null, because equals is called on it; the value "0"
            // picks the first label and any other value the second.
            if (item.getMultipleStatus().equals("0")){
                tv_multipleStatus.setText("（互斥）");
            }else{
                tv_multipleStatus.setText("（共存）");
            }
            // The check box is disabled on every bind, so it cannot be toggled from this list.
            tv_select.setEnabled(false);


        }

    }



    /**
     * Callback for a body item choice, carrying a list of items and a position.
     */
    public interface BodySelectCallBack{
        void setBodySelectSelect(List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> list, int positon);
    }

}
