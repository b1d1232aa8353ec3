/*
 * Shows a three-column grid of GeneralBean titles as a bottom sheet and highlights the entry whose
 * title equals the current decoction. When an entry is tapped, it reports that title together with
 * a caller-supplied position through SelectDecoctionCallBack. The constructor builds the views.
 * setData must run before the popup is shown, because it supplies the title, the current decoction
 * that the adapter compares against, and the list. The popup registers itself as the adapter's
 * item click listener, so a tap closes the window and then calls back. Showing dims the host
 * window to 0.6 alpha, and dismissal restores it.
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
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DecoctionPopup implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The constructor casts the Context to Activity, and that Activity's window is the one dimmed
     * and then restored.
     */
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private SelectDecoctionAdapter selectDecoctionAdapter;
    private SelectDecoctionCallBack selectDecoctionCallBack;
    private TextView tv_title;
    /**
     * pos is never interpreted here. It is passed back unchanged so the caller can tell which of
     * its own rows the choice belongs to.
     */
    private int pos = -1;//选择结果回传时附带的位置
    /**
     * setData points this at the same list it gives the adapter, so the positions from onItemClick
     * index exactly the titles that the grid displays.
     */
    private List<GeneralBean> decoctionList;//返回的list
    private View root_view;
    /**
     * convert calls equals on this field for every bound cell, so it must be non-null before any
     * row binds.
     */
    private String decoction;

    public DecoctionPopup(Context mContext, View root, SelectDecoctionCallBack callBack) {
        this.context = (Activity) mContext;
        root_view = root;
        selectDecoctionCallBack = callBack;
        initView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        closePopupWindow();
        // Closing happens before the callback, so the dismiss listener restores opacity before the
        // caller reacts.
        selectDecoctionCallBack.selectDecoction(decoctionList.get(position).getTitle(), pos);
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_decoction, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            tv_title = contentView.findViewById(R.id.tv_title);

            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // The decoration's column count of 3 matches the GridLayoutManager's span count, so
            // the 8dp spacing lines up with the actual columns.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(8), false));
            decoctionList = new ArrayList<>();
            selectDecoctionAdapter = new SelectDecoctionAdapter(decoctionList);
            recyclerView.setAdapter(selectDecoctionAdapter);
            selectDecoctionAdapter.setOnItemClickListener(DecoctionPopup.this);

            // The window fills the parent's width and wraps its height. Focusable is true, so it
            // holds input until it is dismissed.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    public void setData(List<GeneralBean> list, String title, String decoction, int pos) {
        // decoction is stored before setNewData because the rebind that setNewData triggers runs
        // convert, and convert reads decoction.
        tv_title.setText(title);
        this.decoction = decoction;
        this.pos = pos;
        selectDecoctionAdapter.setNewData(list);
        decoctionList = list;
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Below API N, the popup is anchored to the bottom of root_view's window. From N on, it is
        // placed on the decor view at x 0, with a y offset equal to the Util.getDisplay "h" value.
        setBackgroundAlpha(0.6f);//设置屏幕透明度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(
                    context.getWindow().getDecorView(), Gravity.NO_GRAVITY, Util.dp2px(0),
                    Util.getDisplay("h"));
        }
        // The popup is already showing here, so the animation style takes effect through the
        // update call or on the next show.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class SelectDecoctionAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder> {
        public SelectDecoctionAdapter(List<GeneralBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GeneralBean item) {
            TextView textView = helper.getView(R.id.textview);
            // New layout params are built on every bind, so each cell is 50dp tall and fills its
            // grid column.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(50));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            helper.setText(R.id.textview, item.getTitle());
            textView.setTextSize(15);
            // The matching title gets white text on the frame_41ce8c_4 background. Every other
            // cell is explicitly reset to color_282828 on frame_ffffff_4, because recycled view
            // holders would otherwise keep the highlight from an earlier bind.
            if (decoction.equals(item.getTitle())) {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.frame_41ce8c_4);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_282828));
                textView.setBackgroundResource(R.drawable.frame_ffffff_4);
            }
        }
    }

    public interface SelectDecoctionCallBack {
        void selectDecoction(String decoction, int pos);
    }

}
