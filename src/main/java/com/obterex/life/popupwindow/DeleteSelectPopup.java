/*
 * Shows a full-screen confirmation layer with an optional title, a message and two buttons whose
 * labels the caller sets. DeleteSelectCallBack.affirm is called only when the affirm button is
 * tapped. The constructor's View argument is used only as the anchor for showAtLocation, not as
 * the popup's content. The window is created non-focusable and not outside-touchable, so a tap
 * outside it does not dismiss it. Showing dims the host window to 0.6 alpha, and the dismiss
 * listener restores it.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class DeleteSelectPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;

    private DeleteSelectCallBack deleteSelectCallBack;

    /**
     * These views are kept as fields so that both setcontent overloads can relabel them after
     * construction.
     */
    private TextView tv_title,tv_content;
    private TextView tv_cancle;
    private TextView tv_affirm;

    public DeleteSelectPopup(Context context,View contentView,DeleteSelectCallBack deleteSelectCallBack) {
        this.context = (Activity) context;
        this.root_view = contentView;
        this.deleteSelectCallBack = deleteSelectCallBack;

        initView();
    }

    public void initView()
    {
        // The constructor already calls this method, so the guard makes any later call do nothing.
        if(contentView == null||popupWindow == null)
        {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_delete_select_layout, null);

            tv_title = contentView.findViewById(R.id.tv_title);
            tv_content = contentView.findViewById(R.id.tv_content);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    // Closing first restores full opacity before affirm runs, so the caller sees
                    // the undimmed window.
                    deleteSelectCallBack.affirm();
                }
            });
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Filling the parent in both directions makes the popup cover the whole screen. It is
            // not focusable, and background and outside-touch settings are applied just below.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }

    }

    /**
     * This reapplies the same non-focusable, inside-only touch settings as initView. If the popup
     * is already showing, focusability changes take effect only after an update or the next show.
     */
    public void noFocusable(){
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * This overload leaves the title's text and visibility exactly as the last call left them.
     */
    public void setcontent(String content,String cancle,String affirm){
        tv_content.setText(content);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affirm);
    }

    public void setcontent(String title,String content,String cancle,String affirm)
    {
        // TextUtils.isEmpty is true for both null and "", so either value hides the title view
        // entirely. Otherwise the title is made visible again. The text is set in both cases.
        if(TextUtils.isEmpty(title))
        {
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affirm);
    }

    public boolean isShow()
    {
        // This guard returns false instead of throwing when no window has been built.
        if(popupWindow!=null)
        {
            return popupWindow.isShowing();
        }else {
            return false;
        }
    }

    private void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp=context.getWindow().getAttributes();
        lp.alpha=bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API N, the popup is centred on root_view's window.
        if(Build.VERSION.SDK_INT <Build.VERSION_CODES.N){
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0,0);
        }else {
            // Because the popup fills the screen, it is placed at the origin with no offset; the
            // content layout centres the dialog itself.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, 0, 0);
        }
        popupWindow.update();
    }

    public void closePopupWindow()
    {
        if(popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }

    public interface DeleteSelectCallBack{
        void affirm();
    }

}
