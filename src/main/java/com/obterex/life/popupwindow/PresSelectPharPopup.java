/*
 * Popup listing pharmacies (PharmBean) under two tabs that share one adapter; showData records
 * which list the adapter holds. The caller fills the lists through setMedicPharData and
 * setProductMedicPharData, and each hides its tab when given an empty or null list. Tapping a tab
 * swaps the adapter's data and the tab colours. Tapping a row closes the popup and passes the item
 * from the list currently shown to the callback. The window is two thirds of Util.getDisplay("h")
 * tall and dims the Activity while open.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

//选择开处方药房
public class PresSelectPharPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View root_view;
    private SetSelectPharCallBack selectPharmacyCallBack;
    private View contentView;
    private SelectPharmacyAdapter adapter;
    RecyclerView recyclerView;

    List<PharmBean> pharmacyList = new ArrayList<>();//在线
    List<PharmBean> productpharList = new ArrayList<>();//实体
    private TextView tv_medic, tv_product_medic;
    /**
     * The click handler indexes the list chosen by showData, so every adapter.setNewData call must
     * pass the list that matches its value.
     */
    private int showData = 0;//0代表在线数据，1代表实体数据

    public PresSelectPharPopup(Context context, View root_view
            , SetSelectPharCallBack selectPharmacyCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectPharmacyCallBack = selectPharmacyCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_product_phar, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_medic = contentView.findViewById(R.id.tv_medic);
            tv_product_medic = contentView.findViewById(R.id.tv_product_medic);
            tv_medic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//药品
                    // The guard makes tapping the already active tab do nothing; otherwise it
                    // flips showData, recolours both tabs and swaps in the first list.
                    if (showData == 1) {
                        showData = 0;
                        tv_medic.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
                        tv_product_medic.setTextColor(context.getResources().getColor(R.color.color_999999));
                        adapter.setNewData(pharmacyList);
                    }
                }
            });
            tv_product_medic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the tab handler above for the second list.
                    if (showData == 0) {
                        showData = 1;
                        tv_medic.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tv_product_medic.setTextColor(context.getResources().getColor(R.color.color_41ce8c));
                        adapter.setNewData(productpharList);
                    }
                }
            });
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            //创建默认的线性LayoutManager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            // The adapter starts with the initial empty list; the setters later replace both the
            // field and the adapter data.
            adapter = new SelectPharmacyAdapter(pharmacyList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position comes from the adapter, which holds the list that showData selects,
                    // so the same position indexes the matching field.
                    closePopupWindow();
                    if (showData == 0) {
                        selectPharmacyCallBack.getSelectPhar(pharmacyList.get(position));
                    } else {
                        selectPharmacyCallBack.getSelectPhar(productpharList.get(position));
                    }

                }
            });
            // The height uses integer arithmetic: for 1920 it is 1920 * 2 / 3 = 1280.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, Util.getDisplay("h") * 2 / 3, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    //设置医生在线的数据
    public void setMedicPharData(List<PharmBean> PharmList) {
        // Stores the caller's list reference, so the adapter and the click handler read that same
        // object. The tab is visible only for a non-empty list. The adapter is refreshed with
        // whichever list showData selects, so data for the inactive tab appears when that tab is
        // chosen.
        pharmacyList = PharmList;
        if (pharmacyList != null && pharmacyList.size() > 0) {
            tv_medic.setVisibility(View.VISIBLE);
        } else {
            tv_medic.setVisibility(View.GONE);
        }
        if (showData == 0) {
            adapter.setNewData(pharmacyList);
        } else {
            adapter.setNewData(productpharList);
        }
    }

    //设置实体药房的数据
    public void setProductMedicPharData(List<PharmBean> PharmList) {
        // Same steps as setMedicPharData for the second list and its tab.
        productpharList = PharmList;
        if (productpharList != null && productpharList.size() > 0) {
            tv_product_medic.setVisibility(View.VISIBLE);
        } else {
            tv_product_medic.setVisibility(View.GONE);
        }
        if (showData == 0) {
            adapter.setNewData(pharmacyList);
        } else {
            adapter.setNewData(productpharList);
        }
    }

    /**
     * 设置窗口透明度 0为完全透明； 1为不透明
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below N the popup is placed at the bottom of root_view.
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM,
                    0, 0);
        } else {
            // From N on the y offset is h − 2h/3 (1920 → 640). That is the screen position where a
            // two-thirds-high window would start.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - Util.getDisplay("h") * 2 / 3);
        }
        // The animation style is set after the show call, and update() applies it.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {
        // Does nothing when the popup is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class SelectPharmacyAdapter extends BaseQuickAdapter<PharmBean, BaseViewHolder> {

        public SelectPharmacyAdapter(List<PharmBean> data) {
            super(R.layout.item_select_pharmacy_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PharmBean item) {
            TextView tv_kindType = helper.getView(R.id.tv_kindType);
            if (item.getServerType() == 1) {
                tv_kindType.setVisibility(View.GONE);
            } else {
                tv_kindType.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_kindType, item.getKindname() + " | ");
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_express, item.getExpress());
        }
    }

    public interface SetSelectPharCallBack {
        /**
         * Receives the PharmBean from whichever list was on screen when the row was tapped.
         */
        void getSelectPhar(PharmBean pharmacyBean);
    }


}
