/*
 * Shows a list of PharmBean entries in a sliding panel and returns the tapped entry through
 * SetSelectPharCallBack. initView builds a RecyclerView with a BaseQuickAdapter and a PopupWindow
 * that is two thirds of Util.getDisplay("h") tall. setData swaps in the list to show, and
 * showPopupWindow dims the activity window to 0.6 alpha. The dismiss listener sets the alpha back
 * to 1, whether the popup closes by a tap on an entry, by cancel or by an outside touch. The item
 * click handler reads the pharmacyList field, so that field and the adapter's data must always
 * hold the same list.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择药房
 */
public class SelectPharmacyPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private Activity context;

    private SelectPharmacyAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Kept in step with the adapter by setData, because the click handler uses position to index
     * into this list.
     */
    List<PharmBean> pharmacyList;
    private SetSelectPharCallBack selectPharmacyCallBack;


    /**
     * root_view is the anchor used below API 24; the context must be an Activity, or the cast
     * throws.
     */
    public SelectPharmacyPopup(Context context, View root_view, SetSelectPharCallBack selectPharmacyCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectPharmacyCallBack = selectPharmacyCallBack;
        initView();
    }

    @SuppressLint("InflateParams")
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_pharmacy, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            pharmacyList = new ArrayList<>();
            adapter = new SelectPharmacyAdapter(pharmacyList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    closePopupWindow();
                    // The popup closes before the callback runs, so the callback sees a dismissed
                    // window and a restored background alpha.
                    selectPharmacyCallBack.getSelectPhar(pharmacyList.get(position));
                }
            });

            // Integer division rounds down: if Util.getDisplay("h") returns 1000, the height is
            // 1000 * 2 / 3 = 666.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.getDisplay("h") * 2 / 3, true);
            // A background drawable together with setOutsideTouchable(true) lets a touch outside
            // the panel dismiss it, which also triggers the alpha reset.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //关闭后恢复原来亮度
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    public void setData(List<PharmBean> list) {
        // Replaces the reference and does not copy into it, so the click handler indexes into the
        // same list the adapter now shows.
        pharmacyList = list;
        adapter.setNewData(list);
    }

    /**
     * 设置背景灰色
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup, which makes the page
        // behind the panel look greyed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {

        // Dimming happens before the show call, and onDismiss is what undoes it.
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // On API 24 and above the popup is placed by offset instead of bottom gravity. The y
            // offset is display height minus the two-thirds height, so the popup ends at the bottom.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - Util.getDisplay("h") * 2 / 3);
        }
        // The animation style is set after showAtLocation, and the update() call that follows
        // applies it to the window already on screen.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SetSelectPharCallBack {
        void getSelectPhar(PharmBean bean);
    }


    //选择药房 适配器
    private class SelectPharmacyAdapter extends BaseQuickAdapter<PharmBean, BaseViewHolder> {
        public SelectPharmacyAdapter(@Nullable List<PharmBean> data) {
            super(R.layout.item_select_pharmacy_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PharmBean item) {
            TextView tv = helper.getView(R.id.tv_kindType);
            // An entry with an empty or null kind name hides the label, so no empty 【】 brackets
            // are shown.
            if (TextUtils.isEmpty(item.getKindname())) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_kindType, "【" + item.getKindname() + "】");
            }
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_express, "快递：" + item.getExpress());
        }
    }
}
