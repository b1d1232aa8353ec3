/*
 * Shows a full-screen popup that asks for a reason and then voids the record identified by id.
 * Checking a radio button sets abandonCause to a fixed label; the fourth option also requires
 * typed text in et_abandonCause. Confirm runs zuofei, which validates the choice and sends the
 * reason and id through the shared Retrofit API via RxManager. On success it shows a toast,
 * dismisses the popup and calls ZuofeiBack. Cancel and both close views only dismiss.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

public class KaidanZuofeiPopup {
    public interface ZuofeiBack {
        void setZuofeiCallback();
    }


    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;

    /**
     * Stays empty until a radio button is checked, and zuofei treats empty as no choice made.
     */
    public String abandonCause = "";

    private EditText et_abandonCause;

    /**
     * Sent unchanged as the second argument of the void request.
     */
    public int id;
    private ZuofeiBack zuofeiBack;

    public KaidanZuofeiPopup(Context context1, int unionId, ZuofeiBack zuofeiBack) {
        this.context = (Activity) context1;
        this.zuofeiBack = zuofeiBack;
        this.id = unionId;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_zuofei_layout, null);
            et_abandonCause = contentView.findViewById(R.id.et_abandonCause);
            RadioGroup rg = contentView.findViewById(R.id.rg);
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Reads the checked id from the group rather than the checkedId parameter. An
                    // id matching no case leaves abandonCause as it was.
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.rb1:
                            abandonCause = "订单重复预约";
                            break;
                        case R.id.rb2:
                            abandonCause = "重新开单";
                            break;
                        case R.id.rb3:
                            abandonCause = "信息填写错误";
                            break;
                        case R.id.rb4:
                            abandonCause = "其他";
                            break;
                    }

                }
            });


            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zuofei();
                }
            });

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.view_close1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.view_close2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });


            // Both -1 values are MATCH_PARENT, and true makes the window focusable so the EditText
            // can receive keyboard input.
            popupWindow = new PopupWindow(contentView, -1, -1, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Checks run in order: first a reason must be chosen, then the fourth option needs non-blank
     * text after trimming. Either failure shows a toast and sends nothing.
     */
    private void zuofei() {
        if (TextUtils.isEmpty(abandonCause)) {
            ToastUtil.showToast("请选择订单作废原因");
            return;
        }
        if (abandonCause.equals("其他")) {
            if (TextUtils.isEmpty(et_abandonCause.getText().toString().trim())) {
                ToastUtil.showToast("请输入订单作废原因");
                return;
            }
        }

        // For the fourth option, the trimmed typed text is sent in place of the label.
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().zuofei(abandonCause.equals("其他") ? et_abandonCause.getText().toString().trim() : abandonCause, id), new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("作废成功");
                        closePopupWindow();
                        // The popup is dismissed before the caller is notified, so the caller sees
                        // it already closed.
                        zuofeiBack.setZuofeiCallback();
                    }

                    // On failure the popup stays open with its selection and text kept, so the
                    // user can retry.
                    @Override
                    protected void onFailed(String msg) {

                    }
                }
        );


    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Shows at offset 0,0 over the activity's decor view. The earlier radio choice and typed text
     * are not reset between showings.
     */
    public void showPopupWindow() {
        //设置 popupWindow 窗口的显示位置
        popupWindow.showAtLocation(this.context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        //更新 popupWindow 视图
        popupWindow.update();

    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
