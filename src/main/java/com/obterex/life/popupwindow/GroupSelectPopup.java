/*
 * Shows a dropdown list of GroupListoptBean entries under an anchor view and reports the tapped
 * entry to the caller. The constructor builds the window once through initView; callers then fill
 * rows with setData and open it with showPopupWindow. Each row click first dismisses the window
 * and then hands its bean to the GroupSelectCallBack given at construction, so the callback runs
 * with the popup already closed.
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
import com.obterex.baselibrary.bean.GroupListoptBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectPopup {

    /**
     * Created empty in initView and refilled by setData; the RecyclerView keeps this same instance
     * for the popup's life.
     */
    private GroupPopupAdapter groupPopupAdapter;
    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private RecyclerView recyclerView;
    private GroupSelectCallBack groupSelectCallBack;

    public GroupSelectPopup(Context context,GroupSelectCallBack groupSelectCallBack){
        // The cast means a Context that is not an Activity fails here with ClassCastException.
        this.context=(Activity) context;
        this.groupSelectCallBack=groupSelectCallBack;
        initView();
    }

    public void initView(){
        // Guards against rebuilding: the constructor already ran it, so a later call keeps the
        // existing views, adapter and data.
        if (contentView==null||popupWindow==null){
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_group_select_layout,null);
            recyclerView=contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            groupPopupAdapter=new GroupPopupAdapter(new ArrayList<>());
            recyclerView.setAdapter(groupPopupAdapter);

            // The last argument false makes the window not focusable, so it does not take key
            // focus from the activity underneath; both sizes wrap the content.
            popupWindow=new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);//是否允许点击外部消失
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // A non-null background drawable, together with setOutsideTouchable(true), is what
            // lets a touch outside the window dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * 设置手机屏幕的透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Replaces the adapter's rows with list; it can be called before showing or while the popup is
     * open.
     */
    public void setData(List<GroupListoptBean> list){
        groupPopupAdapter.setNewData(list);
        groupPopupAdapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View mview){
        // Places the window directly below the anchor's bottom-left corner, with no offset.
        popupWindow.showAsDropDown(mview,0,0);
        popupWindow.update();
    }

    /**
     * Follows the PopupWindow's own state, so it turns false after a row tap or an outside-touch
     * dismissal.
     */
    public boolean isShow(){
        return popupWindow.isShowing();
    }

    public void closePopupWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public interface GroupSelectCallBack{
        void setGroupSelect(GroupListoptBean groupListoptBean);
    }

    private class GroupPopupAdapter extends BaseQuickAdapter<GroupListoptBean, BaseViewHolder> {
        public GroupPopupAdapter(List<GroupListoptBean> list) {
            super(R.layout.item_select_group_popup,list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final GroupListoptBean item) {
            // Each row shows only the bean's label; the click listener is rebound on every bind,
            // so it always captures the item now bound to that row.
            TextView tv_content=baseViewHolder.getView(R.id.tv_content);
            tv_content.setText(item.getLabel());
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    groupSelectCallBack.setGroupSelect(item);
                }
            });
        }
    }
}
