/*
 * Shows a bottom popup listing deal types in a two-column grid and reports the tapped entry
 * through SelecttypeCallBack, then closes. The constructor builds the window once through
 * initView. setData then fills the grid, and showPopupWindow dims the host activity and displays
 * the popup. The dim set in showPopupWindow is undone only by the dismiss listener. The context
 * passed in must be an Activity, because the constructor casts it and the dimming edits its window
 * attributes.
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

public class AccountDealTypePopup {
    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    private List<GeneralBean> list;
    private RecyclerViewAdapter adapter;
    private SelecttypeCallBack selecttypeCallBack;
    public AccountDealTypePopup(Context context, View root_view, SelecttypeCallBack selecttypeCallBack){
        this.context=(Activity) context;
        this.root_view=root_view;
        this.selecttypeCallBack=selecttypeCallBack;
        initView();
    }

    public void initView() {
        // Both checks guard a one-time build, so calling initView again after construction does
        // nothing.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_account_dealtype, null);

            RecyclerView recyclerView=contentView.findViewById(R.id.recyclerView);
            // The span count here and the one given to the decoration below are both 2 and must
            // change together, or the spacing will not match the columns.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            int spacingInPixels = Util.dp2px(17);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));
            list=new ArrayList<>();
            recyclerView.setAdapter(adapter=new RecyclerViewAdapter(list));

            View tv_cancle=contentView.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            // Measuring with unspecified specs (0, 0) gives the content its natural size, although
            // this class positions the popup by screen height instead.
            contentView.measure(0, 0);
            // The height divides before it multiplies, so it is truncated: a reported height of
            // 1000 gives 1000 / 3 = 333, and 333 * 2 = 666.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"),
                    Util.getDisplay("h") / 3 * 2, true);
            // A non-null background lets the popup handle the back key for dismissal on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Touches outside the popup do not dismiss it.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
            // This changes the alpha of the whole activity window; there is no separate dim layer.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            context.getWindow().setAttributes(lp);

    }

    /**
     * Call this only after the constructor, because adapter is created in initView; the list
     * passed in becomes the adapter's backing list.
     */
    public void setData(List<GeneralBean> data){
        list=data;
        adapter.setNewData(list);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // An offset of one third puts the top edge there, so the two-thirds-tall window
            // reaches the bottom: a height of 1920 gives y 640, and 640 + 1280 = 1920.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h") / 3);
        }
        // The style is set after showing and applied by update(), because a showing popup picks up
        // a new animation style only on update or on the next show.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    /*
     * 关闭popupWindow
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelecttypeCallBack{
        void onSelecttype(GeneralBean type);
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<GeneralBean,BaseViewHolder> {
        public RecyclerViewAdapter(List<GeneralBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GeneralBean type) {
            TextView textView=baseViewHolder.getView(R.id.textview);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(55f));
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.frame_ffffff_4);
            textView.setTextColor(context.getResources().getColor(R.color.color_282828));
            textView.setTextSize(15f);
            textView.setGravity(Gravity.CENTER);
            textView.setText(type.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback fires before the popup closes, so the popup is still showing
                    // while onSelecttype runs.
                    selecttypeCallBack.onSelecttype(type);
                    closePopupWindow();

                }
            });
        }
    }
}
