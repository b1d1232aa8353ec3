/*
 * Shows a centered confirmation dialog with a holder name and a masked account number. On confirm
 * it dismisses itself and then calls the UnBindWeixin callback. The constructor builds the views
 * and window once through initView. setdata fills the two text fields, so it only works after
 * construction. showPopupWindow dims the host activity, and the dismiss listener restores the
 * activity's full opacity whichever button closes the dialog.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.bean.AccountBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnBindBankPopup {
        private Activity context;
        private PopupWindow popupWindow;
        private View contentView;
        private CircleImageView avatar;
        private TextView tv_name,tv_account;
        private UnBindWeixin unBindWeixin;
        private View root_view;

        public UnBindBankPopup(Context context, View root_view, UnBindWeixin unBindWeixin) {
            // Casts the Context to Activity for the window dimming. A non-Activity Context throws
            // ClassCastException here.
            this.context = (Activity) context;
            this.root_view = root_view;
            this.unBindWeixin = unBindWeixin;
            initView();
        }

        public void initView() {
            // Builds once. Later calls to initView leave the existing views and listeners in
            // place.
            if (contentView == null || popupWindow == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.popup_unbindbank, null);
                avatar = contentView.findViewById(R.id.avatar);
                tv_account = contentView.findViewById(R.id.tv_account);
                tv_name = contentView.findViewById(R.id.tv_name);
                contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closePopupWindow();
                    }
                });
                contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses before calling the callback, so the dialog is already closed
                        // and the activity is undimmed when the unbind action runs.
                        closePopupWindow();
                        unBindWeixin.onUnBindWeixin();
                    }
                });
                // Measuring first gives getMeasuredHeight a value for the vertical centering in
                // showPopupWindow.
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Makes the width the display width minus 60dp, which leaves 30dp on each side.
                // This matches the 30dp x offset used on API 24 and above.
                popupWindow = new PopupWindow(contentView, Util.getDisplay("w")-Util.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //设置PopupWindow是否能响应外部点击事件
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                //监听关闭
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });

            }
        }

    /**
     * Shows the name as given and passes the account through Util.maskCardNumberStr before
     * display. The avatar view is not set here.
     */
    public void setdata(AccountBean accountbean){
        tv_name.setText(accountbean.getName());
        tv_account.setText(Util.maskCardNumberStr(accountbean.getAccount()));
    }

    private void setBackgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            context.getWindow().setAttributes(lp);

        }

        public void showPopupWindow() {

            setBackgroundAlpha(0.6f);
            // Below API 24 the dialog is centered on root_view. Otherwise it is placed at x = 30dp
            // and y = (display height − measured height) / 2, so a 400-pixel dialog on a 1920
            // display sits at y = 760.
            if (Build.VERSION.SDK_INT < 24){
                popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
            }else{
                popupWindow.showAtLocation(context.getWindow().getDecorView(),
                        Gravity.NO_GRAVITY, Util.dp2px(30), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
            }
            popupWindow.update();

        }

        /**
         * Skips the dismiss when the window is absent or not showing.
         */
        private void closePopupWindow() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }


        /**
         * Called only from the confirm button, after the dialog has closed.
         */
        public interface UnBindWeixin {
            void onUnBindWeixin();
        }
    }
