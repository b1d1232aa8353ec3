/*
 * Collects a payment password of up to six characters in a full-screen popup over an Activity and
 * hands the finished string to a callback. The constructor builds the view and the PopupWindow
 * once through initView. Each showPopupWindow first resets the entered text and the six indicator
 * images, then dims the Activity window. Keypad input grows or shrinks the shared pwd field, and
 * pwdView mirrors its length into the indicators. At six characters pwdView reports pwd and
 * dismisses the popup, and the dismiss listener restores the window alpha.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class PayPopup {
    private Activity context;
    private PopupWindow popupWindow;
    private View root_view;
    private SetOnClickCallBack setOnClickCallBack;
    private View contentView;
    /**
     * Entered characters. receive appends to it and backspace trims it, so its length stays
     * between 0 and 6; setview empties it before every show.
     */
    private String pwd = "";
    private TextView tv_price;
    /**
     * Indicator images. The i-th one is visible exactly when pwd holds at least i characters.
     */
    private ImageView iv_1, iv_2, iv_3, iv_4, iv_5, iv_6;

    public PayPopup(Context context, View root_view, SetOnClickCallBack setOnClickCallBack) {
        // The cast throws ClassCastException unless an Activity is passed, because getWindow is
        // needed later for dimming.
        this.context = (Activity) context;
        this.root_view = root_view;
        this.setOnClickCallBack = setOnClickCallBack;
        initView();
    }

    public void initView() {
        // Building only when something is missing keeps a repeated initView call from inflating a
        // second layout and replacing the listeners.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.pay_popup, null);
            NumberKeyboardView numberKeyboard = (NumberKeyboardView) contentView.findViewById(R.id.numberKeyboard);
            tv_price = contentView.findViewById(R.id.tv_price);
            contentView.findViewById(R.id.ll_pwd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the password row brings the keyboard back if it is not visible.
                    if (numberKeyboard.getVisibility() != View.VISIBLE) {
                        numberKeyboard.setVisibility(View.VISIBLE);
                    }
                }
            });
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            iv_1 = contentView.findViewById(R.id.iv_1);
            iv_2 = contentView.findViewById(R.id.iv_2);
            iv_3 = contentView.findViewById(R.id.iv_3);
            iv_4 = contentView.findViewById(R.id.iv_4);
            iv_5 = contentView.findViewById(R.id.iv_5);
            iv_6 = contentView.findViewById(R.id.iv_6);


            numberKeyboard.setInputReceiver(new NumberKeyboardView.InputReceiver() {

                @Override
                public void receive(String num) {
                    // Input past six characters is ignored. The sixth digit makes pwdView(6) fire
                    // the callback and close the popup, so a seventh rarely arrives; for example
                    // "12345" plus "6" gives length 6.
                    if (pwd.length() < 6) {
                        pwd = pwd + num;
                        pwdView(pwd.length());
                    }
                }

                // Confirm and shrinkKeyboard do nothing, because submission happens in pwdView
                // when the length reaches six.
                @Override
                public void confirm() {
                }

                @Override
                public void shrinkKeyboard() {
                }

                @Override
                public void backspace() {
                    // The empty check keeps substring(0, -1) from throwing
                    // StringIndexOutOfBoundsException when backspace is pressed with nothing
                    // entered.
                    if (!TextUtils.isEmpty(pwd)) {
                        pwd = pwd.substring(0, pwd.length() - 1);
                        pwdView(pwd.length());
                    }
                }
            });

            // The width comes from Util.getDisplay("w") and the height matches the parent. Passing
            // true makes the window focusable, so key events go to the popup.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A non-null background lets PopupWindow handle back-key dismissal on older Android
            // versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Touches outside do not dismiss the popup; it closes through the close icon, the
            // sixth digit or the back key.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every route to dismissal ends here and undoes the 0.6 dim set in
                    // showPopupWindow.
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * tv_price is assigned in initView, which the constructor has already run.
     */
    public void setMoney(String price) {
        tv_price.setText(price);
    }

    /**
     * Sets alpha on the whole Activity window: 0.6 fades the screen behind the popup and 1
     * restores it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // The reset comes first so each show starts empty, even if the previous session was closed
        // halfway.
        setview();
        setBackgroundAlpha(0.6f);
        // Below Android N the popup is centred against root_view; from N on it is placed at 0,0 on
        // the decor view with no gravity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER,
                    0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, 0);
        }
        // The animation style is set after showing, and update() applies it to the live window.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    //重置
    private void setview() {
        iv_1.setVisibility(View.INVISIBLE);
        iv_2.setVisibility(View.INVISIBLE);
        iv_3.setVisibility(View.INVISIBLE);
        iv_4.setVisibility(View.INVISIBLE);
        iv_5.setVisibility(View.INVISIBLE);
        iv_6.setVisibility(View.INVISIBLE);
        // Clearing pwd matters as much as hiding the images, because receive measures the limit of
        // six from pwd's length.
        pwd = "";
    }

    public void closePopupWindow() {
        // Does nothing when the popup is not showing, so both the close icon and pwdView(6) can
        // call it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void pwdView(int num) {
        // num is pwd's length. Indicators 1..num become visible and the rest invisible; for
        // example 3 shows iv_1 to iv_3 and hides iv_4 to iv_6. Values outside 0..6 match no case.
        switch (num) {
            case 0:
                iv_1.setVisibility(View.INVISIBLE);
                iv_2.setVisibility(View.INVISIBLE);
                iv_3.setVisibility(View.INVISIBLE);
                iv_4.setVisibility(View.INVISIBLE);
                iv_5.setVisibility(View.INVISIBLE);
                iv_6.setVisibility(View.INVISIBLE);
                break;
            case 1:
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.INVISIBLE);
                iv_3.setVisibility(View.INVISIBLE);
                iv_4.setVisibility(View.INVISIBLE);
                iv_5.setVisibility(View.INVISIBLE);
                iv_6.setVisibility(View.INVISIBLE);
                break;
            case 2:
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.VISIBLE);
                iv_3.setVisibility(View.INVISIBLE);
                iv_4.setVisibility(View.INVISIBLE);
                iv_5.setVisibility(View.INVISIBLE);
                iv_6.setVisibility(View.INVISIBLE);
                break;
            case 3:
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.VISIBLE);
                iv_3.setVisibility(View.VISIBLE);
                iv_4.setVisibility(View.INVISIBLE);
                iv_5.setVisibility(View.INVISIBLE);
                iv_6.setVisibility(View.INVISIBLE);
                break;
            case 4:
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.VISIBLE);
                iv_3.setVisibility(View.VISIBLE);
                iv_4.setVisibility(View.VISIBLE);
                iv_5.setVisibility(View.INVISIBLE);
                iv_6.setVisibility(View.INVISIBLE);
                break;
            case 5:
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.VISIBLE);
                iv_3.setVisibility(View.VISIBLE);
                iv_4.setVisibility(View.VISIBLE);
                iv_5.setVisibility(View.VISIBLE);
                iv_6.setVisibility(View.INVISIBLE);
                break;
            case 6:
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.VISIBLE);
                iv_3.setVisibility(View.VISIBLE);
                iv_4.setVisibility(View.VISIBLE);
                iv_5.setVisibility(View.VISIBLE);
                iv_6.setVisibility(View.VISIBLE);
                // The callback receives the full six-character string before dismissal. pwd keeps
                // its value until the next show clears it.
                setOnClickCallBack.onInputPwd(pwd);
                closePopupWindow();
                break;
        }
    }


    public interface SetOnClickCallBack {
        void onInputPwd(String pwd);
    }


}
