/*
 * Collects a reason for voiding an order through a full-screen popup and hands it to the caller.
 * Each radio button sets abandonCause to a fixed label. The confirm button runs zuofei to validate
 * the choice, and only a valid reason reaches PurchaseVoidedBack, along with the id and serverType
 * given at construction. When rb5 is picked, the text typed into et_abandonCause is sent in place
 * of the label. Cancel and both close views simply dismiss.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

public class PurchaseVoidedPopup {
    private Activity context;
    /**
     * Passed through unchanged as the poId argument of the callback.
     */
    public int id;
    private View contentView;
    private PopupWindow popupWindow;
    private EditText et_abandonCause;
    /**
     * Stays empty until a radio button is checked, which zuofei treats as no reason chosen.
     * Nothing resets it on dismiss, so a reused popup keeps the previous choice.
     */
    public String abandonCause = "";
    private int serverType;

    public interface PurchaseVoidedBack{
        void setPurchaseVoidedBack(Integer poId, Integer type, String opinion, Integer healthCare);
    }

    private PurchaseVoidedBack purchaseVoidedBack;

    public PurchaseVoidedPopup(Context context, int id, int serverType, PurchaseVoidedBack purchaseVoidedBack){
        this.context = (Activity) context;
        this.purchaseVoidedBack = purchaseVoidedBack;
        this.id = id;
        this.serverType = serverType;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_purchase_voided_layout, null);
            et_abandonCause = contentView.findViewById(R.id.et_abandonCause);
            RadioGroup rg = contentView.findViewById(R.id.rg);
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Reads the checked id from the group rather than from the parameter i; an id
                    // that matches no case leaves abandonCause as it was.
                    switch (radioGroup.getCheckedRadioButtonId()){
                        case R.id.rb1:
                            abandonCause = "重新开方";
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
            // MATCH_PARENT in both directions lets the window cover the screen. Focusable true
            // lets it take key focus, which the EditText needs to receive typed text.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点返回键和阴影区域可取消
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private void zuofei(){
        // Example: opening the popup and tapping confirm without a choice shows the toast and
        // returns without calling back.
        if (TextUtils.isEmpty(abandonCause)) {
            ToastUtil.showToast("请选择作废医嘱原因");
            return;
        }

        // Only the rb5 label requires typed text; because the text is trimmed, a field holding
        // only spaces counts as empty.
        if (abandonCause.equals("其他原因")){
            if (TextUtils.isEmpty(et_abandonCause.getText().toString().trim())) {
                ToastUtil.showToast("请输入处方作废原因");
                return;
            }
        }
        // The type argument is always 2 and serverType travels as healthCare. For rb5 the trimmed
        // typed text is sent; for any other choice the label itself is sent.
        purchaseVoidedBack.setPurchaseVoidedBack(id,2,abandonCause.equals("其他原因") ? et_abandonCause.getText().toString().trim() : abandonCause,serverType);
        // The window closes only after the callback has returned.
        closePopupWindow();
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Anchoring at the decor view with NO_GRAVITY and offsets 0,0 places the window at the
        // top-left of the activity window, which its full-size params then cover.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
