/*
 * Shows a titled bottom sheet of GeneralBean titles in fixed-height rows and passes the tapped
 * bean to a SelectIDCardCallBack. The constructor builds the layout, an adapter over an empty list
 * and the PopupWindow; setList supplies the title and the rows. showPopupWindow dims the Activity
 * window to 0.6 alpha, and the dismiss listener restores alpha 1. A row tap calls back and then
 * dismisses; cancel only dismisses.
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

import java.util.ArrayList;
import java.util.List;

public class SelectIDCardPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private RecyclerView recyclerView;

    private TextView tv_cancle;
    private TextView tv_title;
    private RecyclerAdapter recyclerAdapter;
    /**
     * The click handler looks up rows in this field by adapter position, so it must always be the
     * list the adapter shows.
     */
    private List<GeneralBean> list;
    private SelectIDCardCallBack selectIDCardCallBack;

    public SelectIDCardPopup(Context context,View root_view,SelectIDCardCallBack selectIDCardCallBack) {
        this.context= (Activity) context;
        this.root_view=root_view;
        this.selectIDCardCallBack=selectIDCardCallBack;
        initView();
    }

    public void initView() {
        // The guard stops a repeated initView call from inflating a second layout and replacing
        // the adapter.
        if (contentView==null||popupWindow==null) {
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_select_idcard, null);
            contentView.measure(0, 0);
            tv_title=contentView.findViewById(R.id.tv_title);

            recyclerView=contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            list=new ArrayList<>();
            recyclerAdapter=new RecyclerAdapter(list);
            recyclerView.setAdapter(recyclerAdapter);

            recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The callback runs before closePopupWindow, so the window is still dimmed
                    // while it runs.
                    selectIDCardCallBack.selectIDCard(list.get(position));
                    closePopupWindow();
                }
            });

            tv_cancle=contentView.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Touches outside the sheet do not dismiss it; the cancel text or a row tap closes it.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
    }


    public void setList(String title,List<GeneralBean> list) {
        tv_title.setText(title);
        // This must be assigned along with setNewData. Otherwise a tap would index the earlier
        // list by the new position, for example the starting empty list, where get throws.
        this.list=list;
        recyclerAdapter.setNewData(list);
        // The title and cancel backgrounds are set to white on each call.
        tv_title.setBackgroundColor(context.getResources().getColor(R.color.white));
        tv_cancle.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    private class RecyclerAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder> {
        public RecyclerAdapter(List<GeneralBean> list) {
            super(R.layout.textview_layout,list);
    }
        @Override
        protected void convert(BaseViewHolder helper, GeneralBean item) {
            TextView textView=helper.getView(R.id.textview);
            // Each row is full width and 50 dp tall, with centred 15 sp text in color_282828 over
            // frame_e4e4e4_bot_1. These are set on every bind so recycled rows look the same.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Util.dp2px(50));
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
            textView.setTextColor(context.getResources().getColor(R.color.color_282828));
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getTitle());
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24, Gravity.BOTTOM on the root view's window places the sheet.
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            int height = Util.getDisplay("h");// 屏幕的高度
            // On API 24 and up, the y offset is the full value from Util.getDisplay("h"), and no
            // measured content height is subtracted.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, 0, height);
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        // update() applies the animation style set after showing to the window already on screen.
        popupWindow.update();
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectIDCardCallBack {
        void selectIDCard(GeneralBean generalBean);
    }
}
