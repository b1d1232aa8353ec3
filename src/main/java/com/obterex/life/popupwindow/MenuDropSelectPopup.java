/*
 * Shows a full-width dropdown list of MenuDropBean rows below an anchor view and reports the
 * tapped row to a callback. The constructor builds the popup once through initView. setData then
 * swaps in the rows, a caller-chosen type tag and the name to highlight. showPopupWindow anchors
 * the list below a view. While binding, each row compares its name with the stored name to choose
 * green or dark text. A tap closes the popup and passes the row and the stored tag back, so one
 * callback can serve several dropdowns.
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
import com.obterex.baselibrary.bean.MenuDropBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：下拉选择
 */
public class MenuDropSelectPopup {

    /**
     * Cast from the constructor's Context, so callers must pass an Activity or the constructor
     * throws ClassCastException.
     */
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;

    private RecyclerView recyclerView;
    private ProjectPopupAdapter projectPopupAdapter;
    private MenuDropSelectCallBack  MenuDropSelectCallBack;

    /**
     * Echoed back unchanged in every selection callback, so a caller sharing one callback can tell
     * which dropdown produced the choice.
     */
    private Integer type; //只做标记 ，用于加载多个下拉

    /**
     * The row whose name equals this value gets the highlight colour; null highlights no row.
     */
    private String nomalName;

    public void initView() {
        // Once both the view and the window exist, later calls do nothing, so the popup and
        // adapter are built only once per instance.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_menu_drop_layout, null);

            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            projectPopupAdapter = new ProjectPopupAdapter(new ArrayList<>());
            recyclerView.setAdapter(projectPopupAdapter);
            // The cover area below the list closes the popup when tapped, acting as a
            // tap-outside-to-dismiss zone inside the content view.
            contentView.findViewById(R.id.v_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            // The window is not focusable and is as wide as the screen with height fitted to the
            // rows; outside touches plus a non-null background let touches elsewhere dismiss it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setTouchable(true); // 设置可触摸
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

    public MenuDropSelectPopup(Context context, MenuDropSelectCallBack MenuDropSelectCallBack) {
        this.context = (Activity) context;
        this.MenuDropSelectCallBack = MenuDropSelectCallBack;
        initView();
    }


    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }


    /**
     * The type tag and highlight name are stored before the rows are replaced, because convert
     * reads them while rebinding and would otherwise colour rows with the previous name.
     */
    public void setData(Integer type, List<MenuDropBean> list,String name) {
        this.type = type;
        this.nomalName = name;
        projectPopupAdapter.setNewData(list);
        projectPopupAdapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View view) {
        // Zero offsets put the popup's left edge on the anchor's left edge, with its top at the
        // anchor's bottom.
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.update();
    }

    /**
     * 是否显示
     */
    public boolean isShow() {
        // Never null here, since the constructor always builds the window.
        return popupWindow.isShowing();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class ProjectPopupAdapter extends BaseQuickAdapter<MenuDropBean, BaseViewHolder> {
        public ProjectPopupAdapter(List<MenuDropBean> list) {
            super(R.layout.item_menu_drop_popup, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MenuDropBean projectBean) {
            // Each row's text colour is set on every bind, so recycled rows never keep a previous
            // row's highlight.
            TextView tv_content = baseViewHolder.getView(R.id.tv_content);
            tv_content.setText(projectBean.getName());

            // Row names must be non-null, because equals is called on them. For example, with
            // nomalName "All", only the row named "All" turns green.
            if (projectBean.getName().equals(nomalName)){
                tv_content.setTextColor(context.getResources().getColor(R.color.color_48AB5F));
            }else {
                tv_content.setTextColor(context.getResources().getColor(R.color.color_222222));
            }
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing comes first, so the popup is already gone when the callback runs.
                    closePopupWindow();
                    MenuDropSelectCallBack.setMenuDropSelect(projectBean,type);
                }
            });
        }
    }


    /**
     * Receives the chosen row plus the tag given to the last setData call.
     */
    public interface MenuDropSelectCallBack {
        void setMenuDropSelect(MenuDropBean content, Integer type);
    }
}
