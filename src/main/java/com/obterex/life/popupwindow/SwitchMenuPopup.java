/*
 * Drop-down menu anchored below a given view with three actions: switch input mode, change
 * combined medicine amounts and clear all medicines. Each tap is forwarded to a
 * SwitchMenuPopupCallBack and then closes the menu. The label of the input-switch entry comes from
 * the stored "keyboardType" preference, re-read every time initView runs, so calling initView
 * again refreshes the label after the preference changes.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.SPUtils;
import com.seldelio.odoctor.R;

public class SwitchMenuPopup implements View.OnClickListener {
    private Activity context;
    private View view;
    private View contentView;
    private PopupWindow popupWindow;
    private SwitchMenuPopupCallBack switchMenuPopupCallBack;
    TextView tv_switch_input, tv_change_amount, tv_clean_medicine;
    /**
     * Created inside the initView guard on first use and reused afterwards.
     */
    public SPUtils spUtils;


    public SwitchMenuPopup(Context context, View view, SwitchMenuPopupCallBack switchMenuPopupCallBack) {
        this.context = (Activity) context;
        this.view = view;
        this.switchMenuPopupCallBack = switchMenuPopupCallBack;
        initView();
    }

    public void initView() {
        // Only the first call inflates the view and creates the window and preferences; the label
        // and listener code below runs on every call.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.switch_menu_view, null);
            tv_switch_input = contentView.findViewById(R.id.tv_switch_input);
            tv_change_amount = contentView.findViewById(R.id.tv_change_amount);
            tv_clean_medicine = contentView.findViewById(R.id.tv_clean_medicine);

            // Not focusable, so the menu does not take key input from the activity.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            spUtils = SPUtils.getInstance(context);
        }
        // A missing key defaults to 1, which selects the first label; any other stored value
        // selects the second.
        if (spUtils.getInt("keyboardType", 1) == 1) {
            tv_switch_input.setText("切换为全拼输入法");
        } else {
            tv_switch_input.setText("切换为简拼输入法");
        }
        // The popup itself is the click listener; onClick dispatches on the view id.
        tv_switch_input.setOnClickListener(this);
        tv_change_amount.setOnClickListener(this);
        tv_clean_medicine.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id outside the three cases skips every callback but still closes the menu.
        switch (view.getId()) {
            case R.id.tv_switch_input://切换输入法
                // The TextView is passed so that the callback can change its label after
                // switching.
                switchMenuPopupCallBack.SwitchInputListener(tv_switch_input);
                break;
            case R.id.tv_change_amount://修改组合药品用量
                switchMenuPopupCallBack.ChangeAmountListener();
                break;
            case R.id.tv_clean_medicine://清空全部药品
                switchMenuPopupCallBack.ClearMedicineListener();
                break;
        }
        // Runs after the callback, so the menu closes whichever entry was tapped.
        closePopupWindow();

    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Lets callers toggle the menu; it gives false if the window was never created.
     */
    public boolean isShow() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void showPopupWindow() {
        // Places the menu just below the anchor view given to the constructor.
        popupWindow.showAsDropDown(view);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SwitchMenuPopupCallBack {
        void SwitchInputListener(TextView tv);

        void ChangeAmountListener();

        void ClearMedicineListener();


    }
}
