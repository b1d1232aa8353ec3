/*
 * Shows a bottom sheet that lists GeneralBean titles with a cancel button, and reports the tapped
 * bean through SelectCanseeCallBack. The constructor only stores its arguments. initView(list)
 * builds the window and adapter, and it must run before showPopupWindow, which uses that window. A
 * row tap hands the bean at that position to the callback and then closes the popup. The dismiss
 * listener then restores the Activity's opacity.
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
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

public class CanseePrescriptionPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    /**
     * Receives the bean of the tapped row; it is called before the popup closes.
     */
    private SelectCanseeCallBack selectCanseeCallBack;
    private RecyclerAdapter recyclerAdapter;

    public CanseePrescriptionPopup(Context context, View root_view, SelectCanseeCallBack selectCanseeCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCanseeCallBack = selectCanseeCallBack;
    }

    /**
     * Once a window exists, later calls skip this block entirely, so the rows and the click lookup
     * keep the list from the first call.
     */
    public void initView( List<GeneralBean> list) {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_set_prescription_cansee, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerAdapter = new RecyclerAdapter(list);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the bean in the list captured by the first initView call, indexed
                    // by the adapter position, rather than asking the adapter.
                    selectCanseeCallBack.selectCansee(list.get(position));
                    closePopupWindow();
                }
            });
            // Measured with unspecified size so that showPopupWindow can use the content height to
            // pin the sheet to the bottom of the screen.
            contentView.measure(0, 0);
            // Spans the full width and wraps the list's height; it is focusable, and a tap outside
            // dismisses it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Dims the Activity to 0.6 alpha; the dismiss listener sets it back to 1.0.
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // From API 24 on, x is 0 and y is the display height minus the measured content
            // height, which puts the sheet's bottom edge at the bottom of the display.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, Util.dp2px(0), Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();//刷新状态
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public interface SelectCanseeCallBack {
        void selectCansee(GeneralBean generalBean);
    }

    /**
     * Renders each bean as one centered line of text, 50dp tall, with a bottom-border background.
     */
    private class RecyclerAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder> {
        public RecyclerAdapter( List<GeneralBean> list) {
            super(R.layout.textview_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, GeneralBean item) {
            TextView textView = helper.getView(R.id.textview);
            // -1 is MATCH_PARENT, so each row fills the list's width at a fixed height of 50dp.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, Util.dp2px(50)));
            textView.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
            textView.setText(item.getTitle());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.color_282828));
            // A single float argument is read in sp units, so rows use 17sp text.
            textView.setTextSize(17);
        }
    }
}
