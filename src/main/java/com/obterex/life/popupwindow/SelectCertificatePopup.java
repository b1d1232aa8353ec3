/*
 * Lists AccountBean entries by name in a bottom sheet and hands the tapped entry to a
 * SelectCertificateBack. The constructor builds the layout, the adapter and the PopupWindow once,
 * with the adapter first bound to an empty list; setData then swaps in the real accounts.
 * showPopupWindow dims the Activity window to 0.6 alpha and, on API 24 and up, measures the
 * content again so the sheet sits at the bottom with its current rows. Dismissing restores full
 * alpha. Tapping cancel or an account dismisses the sheet, and an account tap also calls back.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.AccountBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCertificatePopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private SelectCertificateBack selectCertificateBack;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Starts as an empty list so the adapter has data to bind before setData is called.
     */
    private List<AccountBean> accountBeans=new ArrayList<>();

    public SelectCertificatePopup(Context context,View root_view,SelectCertificateBack selectCertificateBack) {
        this.context= (Activity) context;
        this.root_view=root_view;
        this.selectCertificateBack=selectCertificateBack;
        initView();
    }

    public void setData(List<AccountBean> accountBeans) {
        this.accountBeans=accountBeans;
        // This replaces the rows. The next showPopupWindow measures the sheet again with them, so
        // the placement follows the new row count.
        recyclerViewAdapter.setNewData(accountBeans);
        recyclerViewAdapter.notifyDataSetChanged();
    }


    public void initView() {
        if (contentView==null||popupWindow==null) {
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_select_certificate, null);
            recyclerView=contentView.findViewById(R.id.recycelView);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerViewAdapter=new RecyclerViewAdapter(accountBeans);
            recyclerView.setAdapter(recyclerViewAdapter);

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            // Measuring here gives a content height from the starting, empty list; showPopupWindow
            // measures again with the data set later.
            contentView.measure(0, 0);
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Touches outside the sheet do not dismiss it, unlike ReserveListPopup; the cancel
            // text or an account tap closes it.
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
     * Binds each AccountBean to one row that shows getName().
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<AccountBean> accountBeans) {
            super(R.layout.item_select_id_popup,accountBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountBean item) {
            TextView textView=helper.getView(R.id.tv_content);
            textView.setText(item.getName());
            LinearLayout item_view=helper.getView(R.id.item_view);
            // The listener is set again on each bind, so a recycled row reports the item it shows
            // now, not the item it first held.
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first runs the dismiss listener, so the window alpha is back at 1
                    // when the callback runs.
                    closePopupWindow();
                    selectCertificateBack.sendMessageNotice(item);
                }
            });
        }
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
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24, Gravity.BOTTOM on the root view's window places the sheet without a
            // measured offset.
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // Exact screen width and unspecified height make the measured height match the rows as
            // wrapped at the window's width. For example, three 150 px rows and a 200 px cancel
            // bar on a 1920 px screen give y = 1920 - 650 = 1270.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(Util.getDisplay("w"), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = Util.getDisplay("h");// 屏幕的高度
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, height - contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        // update() applies the animation style set after showing to the window already on screen.
        popupWindow.update();
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectCertificateBack {
        void sendMessageNotice(AccountBean accountBean);
    }
}
