/*
 * Presents a list of HTML-formatted strings as a bottom sheet with an optional title, and reports
 * the index of the single row the user highlights. Each setDataContent overload replaces the rows,
 * sets the title (empty in the two-argument form) and clears the selection. Confirming returns
 * that index together with the type tag from the same call. Tapping a row only moves the
 * highlight, and cancel or confirm closes the sheet. Callers load data first and then call
 * showPopupWindow, which dims the activity window until dismissal restores it.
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
 * @function 弹出
 */
public class SheetSelectPopup {

    private Activity context;
    private PopupWindow popupWindow;
    private View contentView, root_view;
    private RecyclerView recyclerView;
    private MedicViewAdapter medicViewAdapter;
    private List<String> items;
    /**
     * -1 means nothing is highlighted; any other value is a row's layout position. type is an
     * opaque tag handed back with the selection.
     */
    private int selectIndex = -1, type;
    private SelectSheetBack selectSheetBack;
    private TextView tv_title;

    public SheetSelectPopup(Context context, View root_view, SelectSheetBack selectSheetBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectSheetBack = selectSheetBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_sheet, null);
            // The content is measured first, and again on each showing, because showPopupWindow
            // uses the measured height to put the sheet at the bottom of the screen on API 24 and
            // above.
            contentView.measure(0, 0);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            tv_title = contentView.findViewById(R.id.tv_title);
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
                    // Requires a tapped row before confirming; each setDataContent call resets the
                    // selection to -1.
                    if (selectIndex == -1) {
                        ToastUtil.showToast("请至少选择一项");
                        return;
                    }
                    selectSheetBack.getSelectContent(selectIndex, type);
                    closePopupWindow();
                }
            });
            // The sheet is as wide as Util.getDisplay("w") reports and only as tall as its
            // content; the final true makes it focusable.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Brings the activity window back to full alpha on any dismissal, not only through
            // closePopupWindow.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Clears the title so one set by the three-argument form does not linger over a new list.
     */
    public void setDataContent(List<String> recordList, int type) {
        this.selectIndex = -1;
        this.type = type;
        tv_title.setText("");
        medicViewAdapter.setNewData(recordList);
    }

    /**
     * Same reset as the two-argument form, but shows the given title above the rows.
     */
    public void setDataContent(List<String> recordList, int type, String title) {
        this.selectIndex = -1;
        this.type = type;
        tv_title.setText(title);
        medicViewAdapter.setNewData(recordList);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    public void showPopupWindow(int type) {
        setBackgroundAlpha(0.6f);
        // Below API 24 gravity places the sheet at the bottom of root_view's window. From API 24
        // the sheet is re-measured and drawn at y = display height minus its height, for example
        // 1920 - 540 = 1380.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            contentView.measure(0, 0);
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                    Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        // Sets the enter and exit animation style after showing, then calls update.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    /**
     * Dismisses only when the sheet is actually showing, so repeated calls are harmless.
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectSheetBack {
        void getSelectContent(int selectIndex, int type);
    }

    private class MedicViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private MedicViewAdapter(List<String> data) {
            super(R.layout.item_yb_limt_layout);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(Html.fromHtml(item));
            // A row is drawn in the highlight color only when its layout position equals
            // selectIndex.
            if (selectIndex == helper.getLayoutPosition()) {
                tv_content.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
            } else {
                tv_content.setTextColor(context.getResources().getColor(R.color.color_282828));
            }
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped row and redraws all rows, so the highlight moves rather
                    // than accumulating.
                    selectIndex = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

}
