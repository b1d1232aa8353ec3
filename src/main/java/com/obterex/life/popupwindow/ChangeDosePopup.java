/*
 * Shows a popup where the user enters a whole-number multiple for a prescription dose, then
 * reports it through ChangeDoseCallBack. The constructor builds the view once through initView.
 * The caller then sets the base amount with setcontent and opens the popup with showPopupWindow.
 * While the user types, a text watcher shows the base amount times the entered multiple;
 * confirming closes the popup and then hands the parsed multiple to the callback. Showing dims the
 * window to 0.6 alpha, and the dismiss listener restores it to 1, so every close path undoes the
 * dimming.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * 修改处方剂量的弹框
 */

public class ChangeDosePopup {

    /**
     * Typed as Activity because the dimming reads and writes its window attributes; the
     * constructor casts the Context it receives, so any other kind of Context fails there.
     */
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Anchor used only below API 24; newer levels anchor on the activity's decor view instead.
     */
    private View root_view;
    private TextView tv_num1;
    private TextView tv_num2;
    private EditText et_dose;
    private ChangeDoseCallBack changeDoseCallBack;

    public ChangeDosePopup(Context context, View root_view, ChangeDoseCallBack changeDoseCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.changeDoseCallBack = changeDoseCallBack;
        initView();
    }

    public void initView() {
        // The constructor calls this; once both the view and the window exist, later calls do
        // nothing, so the listeners are bound only once.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_changedose_layout, null); // 得到popupWindow的布局视图，并将点击事件绑定到布局上
            tv_num1= contentView.findViewById(R.id.tv_num1);
            tv_num2= contentView.findViewById(R.id.tv_num2);
            et_dose = contentView.findViewById(R.id.et_dose);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    String et_content = et_dose.getText().toString();
                    int utimes = 1;
                    if (!TextUtils.isEmpty(et_content)) {
                        // A non-numeric or out-of-range entry, zero or a negative value falls
                        // back to 1, and so does empty input.
                        try {
                            utimes = Integer.parseInt(et_content);
                        } catch (NumberFormatException e) {
                            utimes = 1;
                        }
                        utimes = utimes > 0 ? utimes : 1;
                    }
                    changeDoseCallBack.setDosemulriple(utimes);
                }
            });
            et_dose.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String et_content = s.toString();
                    if (TextUtils.isEmpty(et_content)) {
                        // An empty field shows 0, not the base amount.
                        tv_num2.setText("0");
                    } else {
                        // Both fields are parsed as int; if tv_num1 is not numeric or the typed
                        // value exceeds the int range, "0" is shown. The product itself can
                        // overflow silently. Example: base 3 and multiple 4 show 12.
                        try {
                            tv_num2.setText( Integer.parseInt(tv_num1.getText().toString())*Integer.parseInt(et_content)+"");
                        } catch (NumberFormatException e) {
                            tv_num2.setText("0");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Measuring with spec 0 (unspecified) gives the wrap-content height that
            // showPopupWindow uses to centre the popup vertically.
            contentView.measure(0, 0); // 设置内容大小
            // The width is Util.getDisplay("w") less 54dp; the 27dp x offset in showPopupWindow is
            // half that margin, which centres the popup horizontally.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w")-Util.dp2px(54), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Lets the soft keyboard open for the dose field and resizes the layout so the
            // keyboard does not cover it.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
        ;
    }

    /**
     * Call this before showing: it sets the base amount and resets the multiple to 1. Setting the
     * field fires the text watcher, which recomputes tv_num2 as num × 1, the same value set just
     * above. The cursor then moves to the end of the text.
     */
    public void setcontent(int num) {
        tv_num1.setText(String.valueOf(num));
        tv_num2.setText(String.valueOf(num));
        et_dose.setText(String.valueOf(1));
        et_dose.setSelection(et_dose.length());
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;

        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);// 设置屏幕透明度

        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {

            int height = Util.getDisplay("h");// 获取当前屏幕的高度

            int popupHeight = contentView.getMeasuredHeight();//获取需要显示的popupWindow的高度

            // The y offset centres the measured content: a screen height of 1920 and a popup
            // height of 600 give y = 660.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, Util.dp2px(27),
                    (height - popupHeight) / 2);
        }
        popupWindow.update();

    }

    /**
     * Does nothing when the window is absent or already hidden.
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface ChangeDoseCallBack {
        void setDosemulriple(int utimes);
    }
}
