/*
 * Full-screen dialog that gathers a reason for voiding the order with the given id and submits it.
 * Checking a radio button stores that option's fixed label in abandonCause. Confirm runs zuofei,
 * which checks that a reason was picked and, for the rb5 option, that the text box is not blank.
 * It then sends the id, the constant 2 and the reason through RetrofitFactory's API, with
 * RxManager handling the subscription. On success the window closes and the response Map goes to
 * ZuofeiBack; tv_cancle, view_close1 and view_close2 only dismiss.
 */
package com.obterex.life.popupwindow;

import android.app.ActionBar;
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

import java.util.Map;

public class EcCanclePrescriptPopup {

    private PopupWindow   popupWindow;
    /**
     * The field starts empty, and only radio selections replace it, so zuofei refuses to submit
     * until a button has been checked. Nothing clears it, so showing the same instance again keeps
     * the last choice.
     */
    public String abandonCause = "";
    /**
     * Sent unchanged as the first argument of the cancel request.
     */
    public int id;

    private View contentView;

    private Activity context;     // 上下文信息
    private EditText et_abandonCause;
    private ZuofeiBack zuofeiBack;

    public EcCanclePrescriptPopup(Context context, int id, ZuofeiBack zuofeiBack) {
        this.context = (Activity) context;
        this.zuofeiBack = zuofeiBack;
        this.id = id;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_order_zuofei_layout, null);
            et_abandonCause = contentView.findViewById(R.id.et_abandonCause);
            RadioGroup rg = (RadioGroup) contentView.findViewById(R.id.rg);
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Only the ids rb1 to rb5 set a label; any other id leaves the previous
                    // abandonCause in place.
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.rb1:
                            abandonCause = "订单重复预约";
                            break;
                        case R.id.rb2:
                            abandonCause = "重复开方";
                            break;
                        case R.id.rb3:
                            abandonCause = "患者不需要";
                            break;
                        case R.id.rb4:
                            abandonCause = "信息填写错误";
                            break;
                        case R.id.rb5:
                            abandonCause = "其他原因";
                            break;
                        default:
                            break;
                    }
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zuofei();
                }
            });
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

            // The window fills the screen in both directions, so closing by tapping around the
            // content is handled by the view_close views and not by outside-touch handling.
            popupWindow = new PopupWindow(contentView,
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private  void  zuofei(){
        // The empty check runs first, so the free-text check below is reached only after some
        // option has been selected.
        if (TextUtils.isEmpty(abandonCause)) {
            ToastUtil.showToast("请选择作废医嘱原因");
            return;
        }

        // The typed text is required only when rb5's label is selected. This literal must stay
        // identical to the one set in the rb5 case and to the one in the request below, or the
        // check and the request stop matching the selection.
        if (abandonCause.equals("其他原因") && TextUtils.isEmpty(et_abandonCause.getText().toString().trim())) {
            ToastUtil.showToast("请输入处方作废原因");
            return;
        }
        // The third argument is the trimmed typed text when rb5 is selected and the radio label
        // otherwise. For example, with rb2 checked it is rb2's label and whatever is in
        // et_abandonCause is ignored.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecDoctorPrescriptCanclePrescript(id, 2, abandonCause.equals("其他原因") ? et_abandonCause.getText().toString().trim() : abandonCause), new RequestCallBack<Map>() {
            @Override
            protected void onSuccess(Map obj) {
                // The window is closed before the caller receives the response Map, so the
                // caller's handler runs with the dialog already dismissed.
                closePopupWindow();
                zuofeiBack.setZuofeiCallback(obj);
            }

            @Override
            protected void onFailed(String errfCode) {

            }
        });
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // The window is shown with no gravity at offset 0,0 of the decor view, which with
        // MATCH_PARENT size covers the whole window.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), (Gravity.NO_GRAVITY), 0, 0);
        popupWindow.update();
    }

    public  void closePopupWindow(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Receives the raw response Map from the cancel request on success only.
     */
    public  interface ZuofeiBack {
        public void setZuofeiCallback(Map zuofeiReasonBean);
    }

}
