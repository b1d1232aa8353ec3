/*
 * Shows a centred, modal popup listing medicines over and under a dosage limit plus conflicting
 * and overlapping medicine pairs, and lets the user either confirm or switch to the conventional
 * dosage. The constructor builds everything once through initView. Callers then fill it with
 * setdata and open it with showPopupWindow, and setdata should come first so the sections,
 * agreement state and measured height match the new data. Opening dims the host window to 0.6
 * alpha and the dismiss listener restores it to 1. Button taps go through onClick and reach the
 * host through ExcessPopupCallBack.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExcessPopup implements View.OnClickListener {

    /**
     * Host activity cast from the constructor's Context, so a non-Activity context throws
     * ClassCastException; its window is both dimmed and, from API 24 on, used as the anchor.
     */
    private Activity context;

    private PopupWindow popupWindow;

    private View contentView;

    private View root_view;

    private RecyclerView recyclerView;

    private ExcessListAdapter excessListAdapter;

    private ExcessPopupCallBack excessPopupCallBack;

    private List<MedicineBean> medicineBeanList;

    private LinearLayout ll_max;

    private LinearLayout ll_min;

    private LinearLayout ll_contrary;

    private LinearLayout ll_same;

    private RecyclerView minRecycler;

    private List<MedicineBean> minListBean;

    private ExcessListAdapter minListAdapter;

    private TextView tv_contrary;

    private TextView tv_same;

    //用药须知
    private LinearLayout ll_aggree;

    private ImageView iv_aggree;

    /**
     * Agreement state. Confirming is blocked while this is false, and setdata resets it to true
     * along with the selected icon.
     */
    private boolean agree = true;

    private TextView tv_change;

    private TextView tv_affirm;

    public ExcessPopup(Context context, View root_view, ExcessPopupCallBack excessPopupCallBack){
        this.context = (Activity) context;
        this.root_view = root_view;
        this.excessPopupCallBack = excessPopupCallBack;
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                closePopupWindow();
                break;
            case R.id.ll_aggree:
                // Each tap flips the flag and swaps the icon so that the image matches the new
                // value.
                if (agree){
                    agree = false;
                    iv_aggree.setImageResource(R.drawable.circle_no_select);
                }else {
                    agree = true;
                    iv_aggree.setImageResource(R.drawable.circle_select);
                }
                break;
            case R.id.tv_change:
                // The callback runs before dismissal, so the host reacts while the popup is still
                // on screen; dismissing then restores the window alpha.
                excessPopupCallBack.conventionalDosage();
                closePopupWindow();
                break;
            case R.id.tv_affirm:
                // Without agreement a toast is shown and the method returns early, so excessAffirm
                // is not called and the popup stays open.
                if (!agree){
                    ToastUtil.showToast("请先同意超常规用量协议");
                    return;
                }
                excessPopupCallBack.excessAffirm();
                closePopupWindow();
                break;
        }
    }

    /**
     * The guard makes repeat calls do nothing: the constructor builds both views once, and later
     * calls find contentView and popupWindow already set.
     */
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_excess, null);

            contentView.findViewById(R.id.iv_close).setOnClickListener(this);

            ll_max = contentView.findViewById(R.id.ll_max);
            ll_min = contentView.findViewById(R.id.ll_min);
            ll_contrary = contentView.findViewById(R.id.ll_contrary);
            ll_same = contentView.findViewById(R.id.ll_same);

            recyclerView =  contentView.findViewById(R.id.recyclerView);
            minRecycler =  contentView.findViewById(R.id.minRecycler);

            tv_contrary = contentView.findViewById(R.id.tv_contrary);
            tv_same = contentView.findViewById(R.id.tv_same);

            // Both lists use the same builder settings, but each RecyclerView gets its own layout
            // manager instance because one cannot be attached to two RecyclerViews.
            ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(context)
                    .setOrientation(1)
                    .build();
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10),Util.dp2px(10)));

            ChipsLayoutManager minManager = ChipsLayoutManager.newBuilder(context)
                    .setOrientation(1)
                    .build();
            minRecycler.setLayoutManager(minManager);
            minRecycler.addItemDecoration(new SpacingItemDecoration(Util.dp2px(10),Util.dp2px(10)));

            // The adapters start over these empty lists so the popup can be built before any data
            // exists; setdata later swaps in real data.
            medicineBeanList = new ArrayList<>();
            minListBean = new ArrayList<>();
            excessListAdapter = new ExcessListAdapter(medicineBeanList);
            recyclerView.setAdapter(excessListAdapter);

            minListAdapter = new ExcessListAdapter(minListBean);
            minRecycler.setAdapter(minListAdapter);

            ll_aggree = contentView.findViewById(R.id.ll_aggree);
            iv_aggree = contentView.findViewById(R.id.iv_aggree);
            tv_change = contentView.findViewById(R.id.tv_change);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            ll_aggree.setOnClickListener(this);
            tv_change.setOnClickListener(this);
            tv_affirm.setOnClickListener(this);

            // Measuring with 0,0 (unspecified) gives contentView an initial measured height before
            // it is shown; showPopupWindow measures it again with the current data.
            contentView.measure(0, 0);
            // Width is the screen width minus 54dp, which leaves 27dp on each side. Passing true
            // makes the popup focusable, so it takes input while open.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(54), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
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
     * Sets the alpha of the whole host activity window, dimming everything behind the popup. The
     * attributes are read, changed and written back.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * All four lists must be non-null because size() is called on each. An empty list only hides
     * its section, so that section's adapter or text keeps the previous call's content while
     * hidden.
     */
    public void setdata(List<MedicineBean> medicineBeanList, List<MedicineBean> minListBean, List<Map<MedicineBean,MedicineBean>> conflictListBean,List<Map<MedicineBean,MedicineBean>> superposeListBean){
        agree = true;
        iv_aggree.setImageResource(R.drawable.circle_select);

        if (medicineBeanList.size() > 0){
            ll_max.setVisibility(View.VISIBLE);
            this.medicineBeanList = medicineBeanList;
            excessListAdapter.setNewData(medicineBeanList);
        }else {
            ll_max.setVisibility(View.GONE);
        }

        if (minListBean.size() > 0){
            ll_min.setVisibility(View.VISIBLE);
            this.minListBean = minListBean;
            minListAdapter.setNewData(minListBean);
        }else {
            ll_min.setVisibility(View.GONE);
        }

        if (conflictListBean.size() > 0){
            ll_contrary.setVisibility(View.VISIBLE);

            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < conflictListBean.size(); i++) {
                Map<MedicineBean, MedicineBean> beanMap = conflictListBean.get(i);
                for (Map.Entry<MedicineBean, MedicineBean> entry : beanMap.entrySet()) {
                    // Each map entry becomes two red-highlighted titles joined by the literal text
                    // and followed by a full-width comma. For example, two maps with one entry
                    // each yield two pairs, and the last pair also ends in a comma. Keys and
                    // values must be non-null because getTitle is called on both.
                    buffer.append("<font color=#E51717>"+entry.getKey().getTitle()+"</font> 与 <font color=#E51717>"+entry.getValue().getTitle()+"</font>，");
                }
            }
            tv_contrary.setText(Html.fromHtml(buffer.toString()));
        }else {
            ll_contrary.setVisibility(View.GONE);
        }

        if (superposeListBean.size() > 0){
            ll_same.setVisibility(View.VISIBLE);

            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < superposeListBean.size(); i++) {
                Map<MedicineBean, MedicineBean> beanMap = superposeListBean.get(i);
                for (Map.Entry<MedicineBean, MedicineBean> entry : beanMap.entrySet()) {
                    buffer.append("<font color=#E51717>"+entry.getKey().getTitle()+"</font> 与 <font color=#E51717>"+entry.getValue().getTitle()+"</font>，");
                }
            }
            tv_same.setText(Html.fromHtml(buffer.toString()));
        }else {
            ll_same.setVisibility(View.GONE);
        }

        // The change button appears only when there is a medicine over or under the limit; with
        // only conflicting or overlapping pairs, the user can only confirm or close.
        if (medicineBeanList.size() > 0 || minListBean.size() > 0){
            tv_change.setVisibility(View.VISIBLE);
        }else {
            tv_change.setVisibility(View.GONE);
        }
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Before API 24 the popup is centred on root_view by gravity. From API 24 on it is placed
        // on the decor view at coordinates computed from the screen size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // y = (screen height − measured height) / 2 centres it vertically, e.g. (1920 − 800) /
            // 2 = 560; the height is measured here at the popup width with the current data.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // An x of 27dp matches the side margin left by the width. For example, on a 1080 px
            // screen at 3 px per dp, the width is 1080 − 162 = 918 and x = 81, which leaves 81 px
            // on either side.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, Util.dp2px(27), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * Implemented by the host. excessAffirm fires only on confirm with agreement on, and
     * conventionalDosage fires on the change button; the popup is dismissed after either one.
     */
    public interface ExcessPopupCallBack {
        void excessAffirm();

        void conventionalDosage();
    }

    /**
     * Serves both medicine lists. Each row shows the title followed by a full-width colon, then
     * the amount and unit.
     */
    private class ExcessListAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {
        public ExcessListAdapter(List<MedicineBean> list) {
            super(R.layout.item_excess_popup_layout, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder viewHolder, MedicineBean bean) {
            viewHolder.setText(R.id.tv_name, bean.getTitle() + "：");
            viewHolder.setText(R.id.tv_amount, bean.getAmount());
            viewHolder.setText(R.id.tv_unit, bean.getUnit());
        }

    }

}
