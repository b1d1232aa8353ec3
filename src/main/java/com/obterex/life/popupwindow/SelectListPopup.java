/*
 * Shows a full-screen, centred panel with a fixed-height list of HTML-formatted CommonBean titles
 * and two buttons whose labels the caller sets. setcontent supplies the rows and labels.
 * showPopupWindow dims the Activity window to 0.6 alpha, and the dismiss listener restores it.
 * Either button dismisses the panel and then calls cancle or affirm on SelectCallBack. The window
 * is neither focusable nor outside-touchable, so an outside touch does not close it; the buttons
 * or a caller of the public closePopupWindow do.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.CommonBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

public class SelectListPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private SelectCallBack selectCallBack;
    /**
     * The text views and the list are public so callers can reach them; this class sets text only
     * on the two buttons.
     */
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_cancle;
    public TextView tv_affirm;
    private LimitViewAdapter limitViewAdapter;
    private List<CommonBean> commonBeans;
    public RecyclerView recyclerView;
    public SelectListPopup(Context context,View root_view,SelectCallBack selectCallBack) {
        this.context= (Activity) context;
        this.root_view=root_view;
        this.selectCallBack=selectCallBack;
        initView();
    }

    public void initView() {
        if (contentView==null||popupWindow==null) {
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_select_list_layout, null);
            tv_title=contentView.findViewById(R.id.tv_title);
            tv_content=contentView.findViewById(R.id.tv_content);
            tv_cancle=contentView.findViewById(R.id.tv_cancle);
            tv_affirm=contentView.findViewById(R.id.tv_affirm);
            recyclerView=contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
            ViewGroup.LayoutParams params=recyclerView.getLayoutParams();
            // The list is 300 dp tall whatever the row count; more rows scroll inside it.
            params.height=Util.dp2px(300);
            recyclerView.setLayoutParams(params);
            // Rows arrive later through the setNewData call in setcontent.
            limitViewAdapter=new LimitViewAdapter(commonBeans);
            recyclerView.setAdapter(limitViewAdapter);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first restores alpha 1 before cancle runs; affirm below follows
                    // the same order.
                    closePopupWindow();
                    selectCallBack.cancle();
                }
            });
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });
            contentView.measure(0, 0);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
    }

    /**
     * This sets the same flags used at construction. On a window already showing, the change takes
     * effect only when it is next shown or updated.
     */
    public void noFocusable() {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    public void setcontent(List<CommonBean> commonBeans, String cancle, String affirm) {
        this.commonBeans=commonBeans;
        limitViewAdapter.setNewData(commonBeans);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affirm);
    }

    /**
     * Returns false when no window exists; otherwise returns the window's showing state.
     */
    public boolean isShow(){
        if (popupWindow!=null){
            return popupWindow.isShowing();
        }
        return false;
    }

    private class LimitViewAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
        private LimitViewAdapter(List<CommonBean> commonBeans) {
            super(R.layout.item_yb_limt_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonBean item) {
            TextView textView=helper.getView(R.id.tv_content);
            // Titles are parsed as HTML, so tags in getTitle() style the row text instead of
            // appearing literally.
            textView.setText(Html.fromHtml(item.getTitle()));
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // The Activity window is dimmed before showing; the dismiss listener undoes this on any
        // dismissal.
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // The popup window covers the whole screen, so it is shown centred with no offset.
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
        popupWindow.update();
    }


    /**
     * Public so callers can close the panel. No callback is sent, but the dismiss listener still
     * restores alpha.
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }



    public interface SelectCallBack {
        void cancle();
        void affirm();
    }
}
