/*
 * Shows a full-screen confirmation of an order described by a KaidanBean, and reports confirmation
 * to AffirmKaidanCallBack. setcontent fills the labels and values, writing into the TextViews that
 * initView looks up in the constructor. The confirm click does not close the window, so the caller
 * closes it through the public closePopupWindow. The back and cancel controls close it directly.
 * showPopupWindow applies no dimming, since the window covers the whole screen.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.bean.KaidanBean;
import com.seldelio.odoctor.R;

public class AffirmKaidanPopup {
    private Activity context;

    private View contentView;
    private PopupWindow popupWindow;
    private AffirmKaidanCallBack affirmKaidanCallBack;
    private TextView tv_orderType;
    private TextView tv_item;
    private TextView tv_inspectionType;
    private TextView tv_buwei1;
    private TextView tv_buwei;
    private TextView tv_fangfa1;
    private TextView tv_fangfa;
    private TextView tv_unit;
    private TextView tv_keshi;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_confirm;


    /**
     * The context must be an Activity or the cast fails; the view and window are ready as soon as
     * this returns.
     */
    public AffirmKaidanPopup(Context context, AffirmKaidanCallBack affirmKaidanCallBack) {
        this.context = (Activity) context;
        this.affirmKaidanCallBack=affirmKaidanCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow==null) {
            // 一个自定义的布局，作为显示的内容
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popup_affirm_kaidan, null);

          
            // The back control and the cancel button only dismiss; neither of them reaches the
            // callback.
            contentView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            tv_orderType = (TextView) contentView.findViewById(R.id.tv_orderType);
            tv_item = (TextView) contentView.findViewById(R.id.tv_item);
            tv_inspectionType = (TextView) contentView.findViewById(R.id.tv_inspectionType);
            tv_buwei1 = (TextView) contentView.findViewById(R.id.tv_buwei1);
            tv_buwei = (TextView) contentView.findViewById(R.id.tv_buwei);
            tv_fangfa1 = (TextView) contentView.findViewById(R.id.tv_fangfa1);
            tv_fangfa = (TextView) contentView.findViewById(R.id.tv_fangfa);
            tv_unit = (TextView) contentView.findViewById(R.id.tv_unit);
            tv_keshi = (TextView) contentView.findViewById(R.id.tv_keshi);
            tv_start_time = (TextView) contentView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) contentView.findViewById(R.id.tv_end_time);
            tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
            // Confirming only calls the callback, and the window stays open until the caller
            // dismisses it.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    affirmKaidanCallBack.setAffirmKaidan();

                }
            });

            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills its parent in both
            // directions.
            popupWindow = new PopupWindow(contentView,
                    -1,
                    -1, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });


        }
    }

    /**
     * Requires a non-null bean. orderType 2 picks the first set of title, confirm-button and row
     * labels. Any other value, including an unknown one, picks the second set.
     */
    public void setcontent(KaidanBean bean){
        if (bean.getOrderType()==2){
            tv_orderType.setText("检查单");
            tv_confirm.setText("我已确认信息无误，发送检查单");
            tv_buwei1.setText("检查部位");
            tv_fangfa1.setText("检查方法");
        }else {
            tv_orderType.setText("检验单");
            tv_confirm.setText("我已确认信息无误，发送检验单");
            tv_buwei1.setText("规格/标本");
            tv_fangfa1.setText("采集方式");
        }
        tv_item.setText(bean.getItemName());
        // Part/specification and method/collection are the first content entry and its first
        // child, as the order screen shows them; levels 2 and 3 show "无" where they take none.
        tv_buwei.setText("");
        // Both values are blanked first, so showing another bean without a content list leaves
        // none of the previous bean's text behind.
        tv_fangfa.setText("");
        // A null or empty list, or a first entry with no children, leaves the blanks in place
        // instead of failing.
        if (bean.getContentList() != null && bean.getContentList().size() > 0) {
            tv_buwei.setText(bean.getContentList().get(0).getParameterName());
            if (bean.getContentList().get(0).getChildList() != null && bean.getContentList().get(0).getChildList().size() > 0) {
                tv_fangfa.setText(bean.getContentList().get(0).getChildList().get(0).getParameterName());
            }
        }
        // The level checks run after the list, so they override whatever the list supplied. Level
        // 3 sets both rows to the fixed text, level 2 only the method row.
        if (bean.getLevel() == 2) {
            tv_fangfa.setText("无");
        }
        if (bean.getLevel() == 3) {
            tv_buwei.setText("无");
            tv_fangfa.setText("无");
        }
        // inspectionType 1 selects the first diagnosis label; every other value, 0 included,
        // selects the second.
        if (bean.getInspectionType()==1){
            tv_inspectionType.setText("中医门诊诊断");
        }else {
            tv_inspectionType.setText("西医门诊诊断");
        }
        // The unit gets a quantity of 1 in front, so "ml" shows as "1 ml". A null or empty unit
        // leaves the row untouched, keeping whatever an earlier call wrote.
        if (!TextUtils.isEmpty(bean.getUnit())){
            tv_unit.setText("1 "+bean.getUnit());

        }
        tv_keshi.setText(bean.getDeptName());
        tv_start_time.setText(bean.getStartTime());
        tv_end_time.setText(bean.getEndTime());
    }
    public interface AffirmKaidanCallBack{
        void setAffirmKaidan();
    }

    /** 设置窗口背景的透明度 */
    private void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Anchored to the decor view at 0,0 with no gravity, which together with the MATCH_PARENT
        // size covers the activity window.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }
    /**
     * Public so the caller can close the window after handling the confirm callback; it does
     * nothing when the window is not showing.
     */
    public  void closePopupWindow(){
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
