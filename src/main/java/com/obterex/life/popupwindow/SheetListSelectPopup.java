/*
 * Shows a bottom sheet listing HTML-formatted strings, lets the user highlight one row and on
 * confirm reports its index to the caller. setDataContent loads the rows, clears any earlier
 * selection and records type and mPreLayoutPosition, which are echoed back unchanged with the
 * index. Confirming with nothing highlighted only shows a toast, so the callback always receives
 * an index of 0 or more. The expected order is construct, setDataContent, then showPopupWindow;
 * the activity window is dimmed while the sheet is up.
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
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

/**
 * @function 弹出单行列表
 */
public class SheetListSelectPopup {

    private Activity context;
    private PopupWindow popupWindow;
    private View contentView, root_view;
    private RecyclerView recyclerView;
    private MedicViewAdapter medicViewAdapter;
    private List<String> items;
    /**
     * selectIndex is -1 when no row is highlighted, otherwise the layout position of the tapped
     * row; type is an opaque tag passed back to the caller.
     */
    private int selectIndex = -1, type;
    private SelectSheetBack selectSheetBack;
    /**
     * Opaque value passed through to getSelectContent exactly as given to setDataContent,
     * including null.
     */
    private Integer mPreLayoutPosition;

    public SheetListSelectPopup(Context context, View root_view, SelectSheetBack selectSheetBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectSheetBack = selectSheetBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_sheet, null);
            // The content is measured before the popup is built, and again on each showing so that
            // its height can place the sheet at the bottom on API 24 and above.
            contentView.measure(0, 0);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            //禁止动画
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
            medicViewAdapter = new MedicViewAdapter(items);
            recyclerView.setAdapter(medicViewAdapter);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks confirming until a row has been tapped, because setDataContent always
                    // resets the selection to -1.
                    if (selectIndex == -1) {
                        ToastUtil.showToast("请至少选择一项");
                        return;
                    }
                    selectSheetBack.getSelectContent(selectIndex, type, mPreLayoutPosition);
                    closePopupWindow();
                }
            });
            // Spans the width that Util.getDisplay("w") gives and wraps its content in height;
            // passing true makes it focusable.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Restores full window alpha however the sheet is closed, whether by cancel, confirm
            // or a system dismissal.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Resetting selectIndex here keeps a highlight from an earlier list from carrying over to new
     * rows at the same positions.
     */
    public void setDataContent(List<String> recordList, int type, Integer mPreLayoutPosition) {
        this.selectIndex = -1;
        this.type = type;
        this.mPreLayoutPosition = mPreLayoutPosition;
        medicViewAdapter.setNewData(recordList);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    public void showPopupWindow(int type) {
        setBackgroundAlpha(0.6f);
        // Below API 24 the sheet is placed at the bottom relative to root_view. From API 24 the
        // content is re-measured and placed against the decor view at y equal to display height
        // minus sheet height, for example 1920 - 600 = 1320.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            contentView.measure(0, 0);
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                    Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        // The enter and exit animation style is applied after showing, followed by update.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectSheetBack {
        void getSelectContent(int selectIndex, int type, Integer mPreLayoutPosition);
    }

    private class MedicViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private MedicViewAdapter(List<String> data) {
            super(R.layout.item_yb_limt_layout);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(Html.fromHtml(item));
            // Highlights the row whose layout position matches selectIndex and gives all other
            // rows the default color.
            if (selectIndex == helper.getLayoutPosition()) {
                tv_content.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
            } else {
                tv_content.setTextColor(context.getResources().getColor(R.color.color_282828));
            }
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped position and refreshes every row, so the previous
                    // highlight is cleared and only one row is ever marked.
                    selectIndex = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

}
