/*
 * Shows a centred, width-limited list that compares each medicine's required amount, its amount
 * times a prescription count, with its available stock. The constructor builds the view and the
 * PopupWindow once, and setcontent sets the multiplier and replaces the rows. showPopupWindow dims
 * the activity window, and the dismiss listener restores it, so every way the popup closes undoes
 * the dimming. Call setcontent before showing, because rows read presNum when they bind.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class StockPopup {
    private Activity context;
    private View contentView;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private StockAdapter stockAdapter;
    private List<MedicineBean> list = new ArrayList<>();
    private View root_view;
    /**
     * Multiplier applied to every item's amount in convert; it starts at 0 until setcontent runs.
     */
    private int presNum;
    public StockPopup(Context context,View root_view) {
        this.context = (Activity) context;
        this.root_view = root_view;
        initView();
    }
    public void initView() {
        // Guard so repeated initView calls keep the existing view, adapter and window.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_stock_layout, null);
            recyclerView =contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            stockAdapter = new StockAdapter(list);
            recyclerView.setAdapter(stockAdapter);
            // The close icon and the confirm button both only dismiss, which in turn restores the
            // background through the dismiss listener.
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            // Measuring with unspecified specs fills getMeasuredHeight; showPopupWindow measures
            // again with the current list for the vertical centring.
            contentView.measure(0, 0);
            // The width is screen width less 40dp, which leaves a 20dp margin per side matching
            // the 20dp x offset used when showing; for example, if dp2px(40f) gives 120 on a
            // 1080px screen, the width is 960 and x is 60.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w")- Util.dp2px(40f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Restores full opacity that showPopupWindow lowered to 0.6, whether the popup closed
            // by a button, back or an outside touch.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }

    }

    private class StockAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {
        public StockAdapter(List<MedicineBean> data) {
            super(R.layout.item_stock_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MedicineBean item) {
            helper.setText(R.id.tv_name,item.getTitle()+":");
            // amount must be an integer string or parseInt throws; for example, amount "2",
            // presNum 3 and unit "g" render 6g, with both figures in red through the font tags.
            helper.setText(R.id.tv_num, Html.fromHtml("用量<font color=#FF0D0D>"+(Integer.parseInt(item.getAmount())*presNum) +item.getUnit()+"</font>"
                    + ",可用量<font color=#FF0D0D>"+item.getStockCount()+item.getUnit()+"</font>" + "。"));

        }
    }

    /**
     * Setting presNum before setNewData makes the rebind use the new multiplier.
     */
    public void setcontent(List<MedicineBean> list,int presNum){
        this.presNum = presNum;
        this.list = list;
        stockAdapter.setNewData(list);
    }

    /**
     * Dims or restores the whole activity window by changing its window alpha.
     */
    private void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API 24 the window centres itself on root_view; from 24 on the position is computed
        // by hand.
        if (Build.VERSION.SDK_INT<24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }else {
            // Re-measured here at the popup's exact width so that wrapped rows from the current
            // list give the real height.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Centres vertically: for example, a 1920px screen and a measured height of 600 give y
            // = (1920 - 600) / 2 = 660.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(20f),(Util.getDisplay("h")-contentView.getMeasuredHeight())/2);
        }

        popupWindow.update();
    }
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
