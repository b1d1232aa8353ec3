/*
 * Shows a full-screen popup listing login methods and reports a tap on a row as a fixed code
 * through SelectCallBack. The gesture and fingerprint rows are shown or hidden once in initView,
 * based on values stored in SPUtils. A row tap does not dismiss the popup, so closing after a
 * choice is up to the caller; only view_close and img_close dismiss it here.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obterex.baselibrary.utils.SPUtils;
import com.seldelio.odoctor.R;

public class LoginSelectTypePopup {
    public interface SelectCallBack {
        /**
         * pos is 1 for rl_mm, 2 for rl_ss and 3 for rl_zw.
         */
        void onSelectItem(int pos);
    }


    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;

    private SelectCallBack selectCallBack;

    private String selStr = "";

    private TextView tv_title;
    private RelativeLayout rl_mm;
    private RelativeLayout rl_ss;
    private RelativeLayout rl_zw;


    private String type;

    public SPUtils spUtils;

    private View view_close;

    public LoginSelectTypePopup(Context context1,
                        SelectCallBack selectCallBack) {
        this.context = (Activity) context1;
        this.selectCallBack = selectCallBack;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // Stored preferences are read only inside this one-time block, so later changes to them
        // show up only in a new instance.
        if (contentView == null || popupWindow == null) {
            spUtils = SPUtils.getInstance(context);
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_login_set_layout, null);
            view_close = contentView.findViewById(R.id.view_close);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            contentView.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });


            // Both -1 values are MATCH_PARENT, and true makes the window focusable.
            popupWindow = new PopupWindow(contentView, -1, -1, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });


//           密码登录
            rl_mm = contentView.findViewById(R.id.rl_mm);
            rl_mm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCallBack.onSelectItem(1);
                }
            });

//            手势密码
            rl_ss = contentView.findViewById(R.id.rl_ss);
            rl_ss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCallBack.onSelectItem(2);
                }
            });

//            指纹登录
            rl_zw = contentView.findViewById(R.id.rl_zw);
            rl_zw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCallBack.onSelectItem(3);
                }
            });


            // The rl_ss row appears only when getCoreLockPwdKey returns non-empty text; null or
            // empty hides it.
            if (!TextUtils.isEmpty(spUtils.getCoreLockPwdKey())) {
                rl_ss.setVisibility(View.VISIBLE);
            } else {
                rl_ss.setVisibility(View.GONE);
            }

            // The rl_zw row appears only when getFingerprintKey returns true.
            if (spUtils.getFingerprintKey()) {
                rl_zw.setVisibility(View.VISIBLE);
            } else {
                rl_zw.setVisibility(View.GONE);
            }


        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }


    /**
     * Shows at offset 0,0 over the activity's decor view, which requires initView to have run; the
     * constructor does this.
     */
    public void showPopupWindow() {
        popupWindow.showAtLocation(this.context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        //更新 popupWindow 视图
        popupWindow.update();
    }


    /**
     * Does nothing if the window is missing or already hidden, so it is safe to call more than
     * once.
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
