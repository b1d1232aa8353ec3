/*
 * Lets the user pick one patient from a list in a full-window popup and hands the chosen
 * HisPatientBean to SelectUserCallBack. initView builds the views, the single-selection adapter
 * and the PopupWindow once. setcontent then fills the list and button labels and resets the
 * selection, and showPopupWindow dims the Activity window and centers the popup. The adapter and
 * the affirm handler share selectedPosition, which indexes into hisPatientBeanList; -1 means
 * nothing is chosen. Dismissal restores window opacity through the dismiss listener.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.HisPatientBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class SelectUserPopup {
    private Activity context;
    private View root_view;
    private View contentView;
    private PopupWindow popupWindow;

    private SelectUserCallBack selectCallBack;

    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_affirm;
    private RecyclerView recyclerView;
    private View v_line;
    private TextView tv_empty;

    /**
     * Starts as an empty list so the adapter can be bound in initView before setcontent supplies
     * real data.
     */
    private List<HisPatientBean> hisPatientBeanList=new ArrayList<>();

    public SelectUserPopup(Context context, View root_view, SelectUserCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_user_layout, null);
            tv_title = contentView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            tv_empty = contentView.findViewById(R.id.tv_empty);
            v_line = contentView.findViewById(R.id.v_line);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);

            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Field initializers, including selectedPosition declared further down, run before the
            // constructor body. So the adapter starts on this empty list with nothing selected.
            recyclerViewAdapter = new SelectUserPopup.RecyclerViewAdapter(hisPatientBeanList);
            recyclerView.setAdapter(recyclerViewAdapter);

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty list the popup is showing its empty notice, so confirming just
                    // closes it. Otherwise a row must be chosen first; without one a toast appears
                    // and the popup stays open.
                    if(hisPatientBeanList.size()==0){
                        closePopupWindow();
                    }else{
                        if(selectedPosition!=-1){
                            closePopupWindow();
                            // selectedPosition is an adapter position, and setcontent hands the
                            // adapter this same list, so the index picks the matching bean.
                            selectCallBack.affirmSelectUser(hisPatientBeanList.get(selectedPosition));
                        }else{
                            ToastUtil.showToast("请至少选择一个患者");
                        }
                    }

                }
            });

            contentView.measure(0, 0);
            // The popup covers the whole window, is not focusable and ignores outside touches, so
            // it does not take key input and an outside tap does not close it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            //恢复背景透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Reapplies the same non-focusable, no-outside-touch settings chosen in initView.
     */
    public void noFocusable(){
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Replaces the shown list by reference and clears selectedPosition, so no old choice
     * points into the new list.
     */
    public void setcontent(List<HisPatientBean> hisPatientBeanList, String cancel, String affirm){
        tv_cancle.setText(cancel);
        tv_affirm.setText(affirm);
        this.hisPatientBeanList=hisPatientBeanList;
        selectedPosition = -1;
        // The empty case swaps the list, divider and cancel button for the empty notice and sets a
        // notice title. The adapter is refreshed only in the non-empty case.
        if(hisPatientBeanList.size()==0){
            recyclerView.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_cancle.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            tv_title.setText("温馨提示");
        }else{
            tv_title.setText("请选择患者");
            recyclerView.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            tv_cancle.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            recyclerViewAdapter.setNewData(this.hisPatientBeanList);
            recyclerViewAdapter.notifyDataSetChanged();
        }

    }

    public boolean isShow(){
        if(popupWindow!=null){
            return popupWindow.isShowing();
        }else{
            return false;
        }
    }

    /**
     * 设置背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes alpha in the Activity window's attributes and reapplies them: 0.6 while showing,
        // 1 once dismissed.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = bgAlpha;
        context.getWindow().setAttributes(params);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectUserCallBack {
        void affirmSelectUser(HisPatientBean hisPatientBean);
    }

    private SelectUserPopup.RecyclerViewAdapter recyclerViewAdapter;
    private int selectedPosition = -1;
    /**
     * Draws each patient row with a selected or unselected circle and moves the single selection
     * when a row is tapped, reading and writing the outer selectedPosition.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<HisPatientBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<HisPatientBean> list) {
            super(R.layout.item_user_select_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, HisPatientBean item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            ImageView iv_select = helper.getView(R.id.iv_select);

            // Shows the ID card number, then the name and a sex label in full-width parentheses.
            // Sex 1 gives the female label and any other value the male label.
            tv_content.setText(item.getIdCardNo()+"（" + item.getName() +  (item.getSex()==1?" 女":" 男") + "）");
            if (helper.getAdapterPosition() == selectedPosition) {
                iv_select.setImageResource(R.drawable.circle_select);
            } else {
                iv_select.setImageResource(R.drawable.circle_no_select);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int oldSelectedPosition = selectedPosition;
                    // The old and new rows are both rebound so their circle icons match the new
                    // selectedPosition. Tapping the already selected row keeps it selected, since
                    // nothing here clears it.
                    selectedPosition = helper.getAdapterPosition();
                    notifyItemChanged(oldSelectedPosition);
                    notifyItemChanged(selectedPosition);
                    // The beans' select flags mirror selectedPosition: the tapped bean is set
                    // true, and the previous one, if any and different, is set false.
                    item.setSelect(true);
                    if (oldSelectedPosition != -1 && oldSelectedPosition != selectedPosition) {
                        getItem(oldSelectedPosition).setSelect(false);
                    }
                }
            });
        }
    }
}
