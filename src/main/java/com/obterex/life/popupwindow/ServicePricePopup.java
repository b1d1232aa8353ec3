/*
 * Offers a grid of whole-number fee choices, from 0 up to a cap derived from a fee, in a bottom
 * popup, and passes the tapped value to GetServicePriceCallBack. initView builds once the
 * three-column grid, its adapter over the shared fees list, and the PopupWindow. Each
 * showPopupWindow overload recomputes the cap, refills fees, dims the Activity window and places
 * the popup at the bottom. Tapping an item calls back with that value and then closes the popup;
 * dismissal restores full opacity.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ServicePricePopup {
    private Activity context;
    private View root_view;
    private View contentView;
    private PopupWindow popupWindow;

    private GetServicePriceCallBack getServicePriceCallBack;

    private RecyclerView recyclerView;
    private ServicePricePopup.RecyclerAdapter recyclerAdapter;

    /**
     * Shared by the adapter and the click handler, so adapter positions index straight into it. It
     * is cleared and refilled on each show.
     */
    private ArrayList<Integer> fees;

    public ServicePricePopup(Context context, View root_view, GetServicePriceCallBack getServicePriceCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.getServicePriceCallBack = getServicePriceCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_serve_fee, null);

            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            recyclerView = contentView.findViewById(R.id.recyclerView);

            fees=new ArrayList<>();
            GridLayoutManager layoutManager5 = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager5);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,  Util.dp2px(11), true));
            recyclerAdapter = new ServicePricePopup.RecyclerAdapter(fees);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Calls back before closing, reading the value at the tapped position from
                    // fees.
                    getServicePriceCallBack.getServicePrice(fees.get(position));
                    closePopupWindow();
                }
            });


            contentView.measure(0, 0);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Focusable with a background drawable, so Back closes the popup and the listener
            // below restores opacity.
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * 设置背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = bgAlpha;
        context.getWindow().setAttributes(params);
    }

    //需要传入分成比例（百分比）
    public void showPopupWindow(double fee,double doctorProportion) {
        // The cap is fee × doctorProportion / 100 passed through ArithUtil.downValue with scale 0.
        // The returned string must be a plain integer, or Integer.parseInt throws
        // NumberFormatException. For example, fee 200 with proportion 25 gives 50.
        int max=Integer.parseInt(ArithUtil.downValue(fee * doctorProportion / 100.0,0));
        fees.clear();
        // The step is 1 below 10, 5 from 10 to 99 and 10 from 100 on, and values are added while
        // they do not exceed max. Max 23 gives 0 to 10, then 15 and 20, so max itself appears only
        // when it falls on a step. A negative max leaves fees empty.
        for (int i=0;i<=max;) {
            fees.add(i);
            if( i< 10){
                i ++;
            }else if( i >= 10 && i < 100){
                i = i + 5;
            }else if( i >= 100){
                i = i + 10;
            }
        }

        // Passes the same fees list the adapter was built with, refreshing the grid after the
        // refill.
        recyclerAdapter.setNewData(fees);

        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // Re-measured after the refill. With gravity 0 the offsets are absolute, and y is
            // Util.getDisplay("h") minus the measured height, so 1920 and 500 give 1420.
            contentView.measure(0, 0);
            popupWindow.showAtLocation(context.getWindow().getDecorView(), 0, Util.dp2px(0), Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    //默认按30%的比例计算上限
    public void showPopupWindow(double fee) {
        // Same as the other overload with the proportion fixed at 30: fee 100 gives a cap of 30
        // and the list 0 to 10, 15, 20, 25, 30.
        int max=Integer.parseInt(ArithUtil.downValue(fee * 3.0 / 10.0,0));
        fees.clear();
        for (int i=0;i<=max;) {
            fees.add(i);
            if( i< 10){
                i ++;
            }else if( i >= 10 && i < 100){
                i = i + 5;
            }else if( i >= 100){
                i = i + 10;
            }
        }

        recyclerAdapter.setNewData(fees);

        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            contentView.measure(0, 0);
            popupWindow.showAtLocation(context.getWindow().getDecorView(), 0, Util.dp2px(0), Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface GetServicePriceCallBack {
        void getServicePrice(int price);
    }

    private class RecyclerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public RecyclerAdapter(List<Integer> list) {
            super(R.layout.textview_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            TextView textView = helper.getView(R.id.textview);

            // Each bind replaces the cell's layout params with full width and 40 dp height, then
            // sets 14 sp text, a fixed color and centered gravity.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40)));
            textView.setText(""+item);
            textView.setTextSize(14);
            textView.setTextColor(context.getResources().getColor(R.color.color_282828));
            textView.setGravity(Gravity.CENTER);
        }
    }
}
