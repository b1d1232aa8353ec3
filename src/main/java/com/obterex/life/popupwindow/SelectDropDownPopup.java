/*
 * Shows a full-screen list of CommonBean titles under a title bar, highlights the entry that
 * matches a given string and reports the tapped entry. setData fills the title and the rows and
 * stores type, selStr and positon. The adapter reads these fields when a row is bound or tapped,
 * so they must be set before the list is shown. A tap passes type, the bean and positon to
 * SelectDropDownCallBack and then dismisses. Unlike the other popups here, showing this one does
 * not dim the Activity window.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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
import com.obterex.baselibrary.bean.CommonBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDropDownPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private SelectDropDownCallBack selectCallBack;
    private TextView tv_close;
    private TextView tv_sure;
    private TextView tv_title;
    private ItemListAdapter itemListAdapter;
    private RecyclerView recyclerView;
    private String type;
    /**
     * Empty until setData is called. If setData passes null, no row is highlighted, because
     * convert checks for null.
     */
    private String selStr="";
    /**
     * Returned unchanged with each pick; the five-argument setData sets it.
     */
    private int positon;

    public SelectDropDownPopup(Context context,SelectDropDownCallBack selectCallBack) {
        this.context = (Activity) context;
        this.selectCallBack=selectCallBack;
        initView();
    }

    public void initView() {
        // The guard stops a repeated initView call from inflating the layout again and replacing
        // the adapter.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_drop_down_layout, null);
            tv_close=contentView.findViewById(R.id.tv_close);
            tv_sure=contentView.findViewById(R.id.tv_sure);
            tv_title=contentView.findViewById(R.id.tv_title);
            recyclerView=contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // Starts empty; setData supplies the rows through setNewData.
            List<CommonBean> itemBeans=new ArrayList<>();
            itemListAdapter=new ItemListAdapter(itemBeans);
            recyclerView.setAdapter(itemListAdapter);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Match-parent width and height with focus true make the window fill the screen and
            // take key input.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            });

        }
    }

    /**
     * This four-argument form leaves positon at the value from an earlier five-argument call, or 0
     * if there was none.
     */
    public void setData(String title,String type,List<CommonBean> itemBeans,String selStr) {
        // A null or empty title clears any text left from an earlier call.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setText("");
        }
        this.type=type;
        this.selStr=selStr;
        itemListAdapter.setNewData(itemBeans);
    }

    public void setData(String title,String type,List<CommonBean> itemBeans,String selStr,int positon) {
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setText("");
        }
        this.type=type;
        this.selStr=selStr;
        this.positon=positon;
        itemListAdapter.setNewData(itemBeans);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Anchored at the top-left of the decor view with no offset; because the window matches
        // its parent in both sizes, it fills the screen.
        popupWindow.showAtLocation(context.getWindow().getDecorView(),
                Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectDropDownCallBack {
        void onSelectDropDownItem(String type,CommonBean itemBean,int positon);
    }

    private class ItemListAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
        public ItemListAdapter(List<CommonBean> itemBeans) {
            super(R.layout.item_specification_layout,itemBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonBean item) {
            TextView tv_content=helper.getView(R.id.tv_content);
            tv_content.setText(item.getTitle());
            // Highlight rule: with selStr "Large" and rows "Small" and "Large", only "Large" is
            // drawn in color_41ce8c and the others in color_333333. A null title or null selStr
            // never matches.
            if (item.getTitle()!=null&&selStr!=null&&selStr.equals(item.getTitle())){
                tv_content.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
            }else {
                tv_content.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type and positon are read when the row is tapped, not when it is bound, so
                    // they follow the latest setData. The callback runs before the dismissal here.
                    selectCallBack.onSelectDropDownItem(type,item,positon);
                    closePopupWindow();
                }
            });
        }
    }
}
