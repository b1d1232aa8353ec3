/*
 * Shows a full-screen single-choice list of ConbyhospcidBean titles, headed by a title chosen from
 * a type key, and reports the tapped item through SelectCallBack. The constructor builds the
 * window once. setData sets the type, the currently selected title and the rows, then
 * showPopupWindow displays it. Each tap passes the stored type and position back with the item and
 * closes the window, and the two close views also dismiss it.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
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
import com.obterex.baselibrary.bean.ConbyhospcidBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class KaidanSelectPopup {
    private Activity context;
    /**
     * Title to highlight; it is compared with each item's title when rows are bound.
     */
    private String selStr="";
    private View contentView,view_close;
    private PopupWindow popupWindow;
    /**
     * Type key from the last setData call, echoed back to the callback so one instance can serve
     * several fields.
     */
    private String type;
    private TextView tv_title;
    private SelectCallBack selectCallBack;
    private RecyclerView recyclerView;
    private ItemListAdapter itemListAdapter;
    /**
     * Position passed through to the callback. Only the four-argument setData sets it, so it is 0
     * until then and otherwise keeps its last value.
     */
    private int positon;

    public KaidanSelectPopup(Context tContext, SelectCallBack selectCallBack) {
        this.context = (Activity) tContext;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        // Builds the views only once; later calls keep the existing window and adapter.
        if (contentView == null || popupWindow == null) {
            //加载弹出层的布局
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_kaidan_layout, null);
            tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            view_close = contentView.findViewById(R.id.view_close);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            itemListAdapter = new ItemListAdapter(new ArrayList<>());
            recyclerView.setAdapter(itemListAdapter);
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            // Fills the parent and is focusable, so the list covers the whole activity window.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }


    /**
     * type must not be null, since a switch on a null String throws NullPointerException. An
     * unlisted type leaves the title from the previous call, and the rows are replaced after the
     * title is set.
     */
    public void setData(String type, List<ConbyhospcidBean> list, String selStr) {
        this.type = type;
        this.selStr = selStr;
        switch (type) {
            case "hospital":// 开单医院
                tv_title.setText("开单机构");
                break;
            case "isMaritalStatus":// 婚姻状况
                tv_title.setText("婚姻状况");
                break;
            case "isAddress":
                tv_title.setText("职业");
                break;
            case "isPatientCategory":// 患者类别
                tv_title.setText("病人类别");
                break;
            case "isNationality":// 国籍
                tv_title.setText("国籍");
                break;
            case "isNation":
                tv_title.setText("民族");
                break;
        }

        itemListAdapter.setNewData(list);

    }


    /**
     * Same as the three-argument form but also stores the position. It has no hospital case, so
     * that type keeps the earlier title here.
     */
    public void setData(String type, List<ConbyhospcidBean> list, String selStr,int positon) {
        this.type = type;
        this.selStr = selStr;
        this.positon = positon;

        switch (type) {
            case "isMaritalStatus":// 婚姻状况
                tv_title.setText("婚姻状况");
                break;
            case "isAddress":
                tv_title.setText("职业");
                break;
            case "isPatientCategory":// 患者类别
                tv_title.setText("病人类别");
                break;
            case "isNationality":// 国籍
                tv_title.setText("国籍");
                break;
            case "isNation":
                tv_title.setText("民族");
                break;
        }

        itemListAdapter.setNewData(list);

    }


    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    /**
     * Dismisses only when a window exists and is showing.
     */
    private void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private class ItemListAdapter extends BaseQuickAdapter<ConbyhospcidBean, BaseViewHolder> {
        public ItemListAdapter(List<ConbyhospcidBean> data) {
            super(R.layout.item_text_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConbyhospcidBean item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item.getTitle());
            // Both branches set a color because rows are reused; without the else a recycled row
            // could keep the highlight. Example: when selStr equals an item's title that row uses
            // color_41ce8c and every other row uses color_333333. A null title or null selStr is
            // never highlighted.
            if ((item.getTitle() != null && selStr!=null && selStr.equals(item.getTitle()))){
                tv_content.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
            }else{
                tv_content.setTextColor(context.getResources().getColor(R.color.color_333333));
            }

            // A new listener is set on each bind so it captures the current item; type and positon
            // are read when the row is clicked.
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports before closing, so the callback runs while the window is still
                    // showing.
                    selectCallBack.onSelectItem(type, item, positon);
                    closePopupWindow();
                }
            });
        }

    }

    /**
     * Receives the type key, the chosen item and the stored position.
     */
    public interface SelectCallBack {
        void onSelectItem(String type, ConbyhospcidBean item, int positon);
    }

}
