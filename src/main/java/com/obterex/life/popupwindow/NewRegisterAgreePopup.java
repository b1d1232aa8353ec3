/*
 * Shows a full-screen consent dialog with registration and privacy text. Two marked ranges in the
 * text open PrescribeAgreeActivity on the matching agreement page, and agree or disagree is
 * reported through a callback. The constructor builds everything once through initView. Agreeing
 * closes the popup and then calls agreeRegister. Disagreeing only calls noAgreeRegister and leaves
 * the popup on screen, so closing it in that case is up to the caller. showPopupWindow dims the
 * activity, and the dismiss listener restores full alpha.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obterex.life.prescribe.PrescribeAgreeActivity;
import com.seldelio.odoctor.R;

/**
 * 注册协议弹窗
 */
public class NewRegisterAgreePopup {
    /**
     * Cast from the constructor's Context; it is also used to start the agreement activities, so
     * it must be an Activity.
     */
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;

    private TextView tv_title;
    private View root_view;
    private AgreeRegisterCallBack agreeRegisterCallBack;

    public interface AgreeRegisterCallBack {
        void agreeRegister();
        void noAgreeRegister();
    }


    public NewRegisterAgreePopup(Context context, View view, AgreeRegisterCallBack agreeRegisterCallBack) {
        this.context = (Activity) context;
        this.root_view = view;
        this.agreeRegisterCallBack = agreeRegisterCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_user_agreement_select_layout, null);


            // Does not close the popup; only the callback is told.
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不同意

                    agreeRegisterCallBack.noAgreeRegister();
                }
            });

            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first means the dim is already undone by the dismiss listener when
                    // agreeRegister runs.
                    closePopupWindow();
                    agreeRegisterCallBack.agreeRegister();
                }
            });

            TextView tv_content  = contentView.findViewById(R.id.tv_content);

            // A LinkMovementMethod is needed for taps on ClickableSpan ranges to reach
            // TextClick.onClick.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            String textContent ="感谢您使用国医在线医生端APP！我们将在国家法律允许范围内，且只以提供服务为目的，收集使用必要的相关信息。\n" +
                    "特别是产品集成友盟SDK、环信SDK需要收集您的设备信息，用于在线咨询、图片分享、消息通知、统计分析服务，详情查看隐私协议第三方SDK清单。在使用前，请您务必认真阅读并充分理解《国医在线医生端注册服务协议》及《国医在线医生端隐私政策》，以便您能更好地行使个人权益，保护个人隐私。如您同意，请点击\"同意\"开始接受我们的服务。";

            SpannableStringBuilder spannableString = new SpannableStringBuilder(textContent);
            // The offsets 142 to 157 and 158 to 171 are end-exclusive character indices into
            // textContent. Each range gets this colour span and a matching TextClick below, so any
            // edit to the text means recomputing all four pairs together. An index past the text
            // length makes setSpan throw.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_41ce8c)), 142, 157, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_41ce8c)), 158, 171, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // Type 1 and type 2 choose which agreement page TextClick opens; they must cover the
            // same ranges as the colour spans above.
            spannableString.setSpan(new TextClick(1), 142, 157, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextClick(2), 158, 171, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);


            // The window fills the screen and neither takes focus nor closes on outside touch, so
            // the agree button is the only path in this class that dismisses it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1);
                }
            });
        }
    }

    public void initData(String identity, String contractCode) {
    }


    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below Android N the window is centred on root_view. From N on, it is placed at the
            // decor view's origin, which a full-screen window fills.
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
        // Set after showing, so the following update() applies the style to the window already on
        // screen.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private class TextClick extends ClickableSpan {
        private int type;

        public TextClick(int type) {
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {

            // The bundle key "keycode" with "zcxy" or "ysxy" picks the page PrescribeAgreeActivity
            // shows.
            if (type == 1) {
                //医生注册协议
                Intent intent = new Intent(context, PrescribeAgreeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keycode", "zcxy");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (type == 2) {
                //个人隐私协议
                Intent intent = new Intent(context, PrescribeAgreeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keycode", "ysxy");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }

        /**
         * Left empty so ClickableSpan's default link colour and underline are not applied, leaving
         * the ForegroundColorSpan colour on the clickable text.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }

}
