/*
 * Shows a full-screen list of ConbyhospcidBean titles and reports the tapped one to a
 * SelectCallBack. The constructor builds the view once through initView, setData stores the type,
 * highlighted title and position and swaps the list, and showPopupWindow displays it over the
 * whole window. The adapter reads type, selStr and positon from the outer class while binding and
 * on click, so they hold whatever the last setData call stored. Call setData before
 * showPopupWindow so that the rows and the callback see current values.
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

public class SpecificationSelectPopup {
    private Activity context;
    private View contentView;
    private PopupWindow popupWindow;
    private SelectCallBack selectCallBack;
    private String type;
    private RecyclerView recyclerView;
    private ItemListAdapter itemListAdapter;
    private TextView tv_close,tv_sure;
    /**
     * Only the four-argument setData writes this; the three-argument overload keeps the previous
     * value, which starts at 0, and it is passed unchanged to onSelectItem.
     */
    private int positon;
    public SpecificationSelectPopup(Context context,SelectCallBack selectCallBack) {
        this.context = (Activity) context;
        this.selectCallBack = selectCallBack;
        initView();
    }
    public void initView() {
        // The constructor calls this, so both fields are set afterwards and later calls change
        // nothing.
        if (contentView == null || popupWindow == null) {
            // With a null parent the layout's root parameters are ignored; the PopupWindow
            // constructor below decides the size.
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_specification_layout, null);
            tv_close = contentView.findViewById(R.id.tv_close);
            tv_sure = contentView.findViewById(R.id.tv_close);
            recyclerView =contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            itemListAdapter = new ItemListAdapter(new ArrayList<>());
            recyclerView.setAdapter(itemListAdapter);
            contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // With MATCH_PARENT on both axes and focusable set to true, the popup fills the window
            // and takes key input.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }
    /**
     * Compared against each row's title in convert to choose the highlight colour.
     */
    private String selStr = "";
    /**
     * Used when no caller position is needed; the callback then receives whatever positon already
     * held.
     */
    public void setData(String type, List<ConbyhospcidBean> list, String selStr){
        this.type = type;
        this.selStr = selStr;
        // The fields are assigned before setNewData so that the rebind it triggers already uses
        // the new selStr and type.
        itemListAdapter.setNewData(list);
    }
    public void setData(String type, List<ConbyhospcidBean> list, String selStr,int positon){
        this.type = type;
        this.selStr = selStr;
        this.positon = positon;
        itemListAdapter.setNewData(list);
    }

    private void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
    public void showPopupWindow() {
        // NO_GRAVITY at offset 0,0 pins the popup's top-left to the decor view's, which with
        // MATCH_PARENT covers the activity.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }
    private void closePopupWindow() {
        // The isShowing check makes repeat or early calls do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 点击选择项回调监听
     */
    public interface SelectCallBack {
        void onSelectItem(String type, ConbyhospcidBean bean,int position);
    }

    /**
     * Binds each bean to one clickable row; the highlight and the click both depend on the outer
     * class's current fields.
     */
    private class ItemListAdapter extends BaseQuickAdapter<ConbyhospcidBean, BaseViewHolder> {
        public ItemListAdapter(List<ConbyhospcidBean> data) {
            super(R.layout.item_specification_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ConbyhospcidBean item) {
            TextView tv = helper.getView(R.id.tv_content);
            tv.setText(item.getTitle());
            // A row is green only if both strings are non-null and equal exactly; for example,
            // selStr "A" highlights a row titled "A" but not one titled "a".
            if (item.getTitle() != null && selStr != null && selStr.equals(item.getTitle())){
                tv.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
            }else {
                tv.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs first, then the popup closes, so the caller still sees it
                    // showing while handling the selection.
                    selectCallBack.onSelectItem(type, item,positon);
                    closePopupWindow();
                }
            });
        }
    }

}
