/*
 * Shows a full-screen panel with up to three sections, each listing strings joined by spaces, and
 * closes on any of three controls. setData fills the sections and hides any whose list is null or
 * empty, using the views that initView finds in the constructor. The window takes both dimensions
 * from Util.getDisplay and sits at 0,0 on the activity's decor view. It applies no dimming and
 * gives the caller no callback.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

public class BianbingNormPopup {
    private Activity context;

    private View contentView;
    private PopupWindow popupWindow;

    private LinearLayout ll_zhenduan;
    private LinearLayout ll_bianbing;
    private LinearLayout ll_bianzheng;
    private TextView tv_zhenduan;
    private TextView tv_bianbing;
    private TextView tv_bianzheng;


    /**
     * The context must be an Activity for the cast; the views are looked up before this returns,
     * so setData can follow at once.
     */
    public BianbingNormPopup(Context context) {
        this.context = (Activity) context;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow==null) {
            // 一个自定义的布局，作为显示的内容
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popup_bianbing_norm_layout, null);

            ll_zhenduan = (LinearLayout)contentView.findViewById(R.id.ll_zhenduan);
            ll_bianbing = (LinearLayout)contentView.findViewById(R.id.ll_bianbing);
            ll_bianzheng = (LinearLayout)contentView.findViewById(R.id.ll_bianzheng);
            tv_zhenduan = (TextView)contentView.findViewById(R.id.tv_zhenduan);
            tv_bianbing = (TextView)contentView.findViewById(R.id.tv_bianbing);
            tv_bianzheng = (TextView)contentView.findViewById(R.id.tv_bianzheng);
            // The cancel button and the two close views only dismiss; nothing is reported to the
            // caller.
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.view_close1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.view_close2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            // Sized from Util.getDisplay("w") and Util.getDisplay("h") rather than MATCH_PARENT,
            // and made focusable through the last argument.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w"),
                    Util.getDisplay("h"), true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });


        }
    }

    /**
     * The three lists follow the same rule independently, so any mix of present and absent
     * sections can be shown. Each call rewrites the visibility of every section.
     */
    public void setData(List<String> zhenduanList,List<String> bianbingList,List<String> bianzhengList){
        // A null or empty list hides the whole section and leaves the old text in its TextView.
        if (zhenduanList!=null&&zhenduanList.size()>0){
            ll_zhenduan.setVisibility(View.VISIBLE);
            String zhenduan="";
            // The first element is taken as is and each later one gets a single space in front, so
            // there is no leading or trailing space. A list of "A", "B", "C" becomes "A B C", and
            // a one-element list shows just that element.
            for (int i=0;i<zhenduanList.size();i++){
                if (i==0){
                    zhenduan=zhenduanList.get(i);
                }else {
                    zhenduan +=" "+zhenduanList.get(i);
                }
            }
            tv_zhenduan.setText(zhenduan);
        }else {
            ll_zhenduan.setVisibility(View.GONE);
        }
        // Same joining rule as the first section; a list holding one empty string still makes the
        // section visible, with blank text.
        if (bianbingList!=null&&bianbingList.size()>0){
            ll_bianbing.setVisibility(View.VISIBLE);
            String bianbing="";
            for (int i=0;i<bianbingList.size();i++){
                if (i==0){
                    bianbing=bianbingList.get(i);
                }else {
                    bianbing +=" "+bianbingList.get(i);
                }
            }
            tv_bianbing.setText(bianbing);
        }else {
            ll_bianbing.setVisibility(View.GONE);
        }

        if (bianzhengList!=null&&bianzhengList.size()>0){
            ll_bianzheng.setVisibility(View.VISIBLE);
            String bianzheng="";
            for (int i=0;i<bianzhengList.size();i++){
                if (i==0){
                    bianzheng=bianzhengList.get(i);
                }else {
                    bianzheng +=" "+bianzhengList.get(i);
                }
            }
            tv_bianzheng.setText(bianzheng);
        }else {
            ll_bianzheng.setVisibility(View.GONE);
        }

    }


    /** 设置窗口背景的透明度 */
    private void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Placed at 0,0 with no gravity, so the display-sized window starts at the top-left of the
        // activity window.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }
    public  void closePopupWindow(){
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
