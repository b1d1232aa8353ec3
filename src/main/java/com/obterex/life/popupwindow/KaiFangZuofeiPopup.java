/*
 * Collects a reason for voiding a prescription and sends the cancel request for the stored id and
 * serverType. A radio group fills abandonCause with one of five fixed reason strings. Confirm runs
 * zuofei, which checks the reason and calls doctorPrescriptCanclePrescript through RxManager; on
 * success it closes the window and hands the response map to the callback. The constructor builds
 * the window at once, so showPopupWindow can be called right after construction.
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

import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

import java.util.Map;

public class KaiFangZuofeiPopup{
    private Activity context;

    private View contentView;
    private EditText et_abandonCause;
    private PopupWindow popupWindow;

    /**
     * Empty until a radio button is checked, which makes confirm ask for a reason first. It is not
     * reset on dismiss, so a reason picked earlier carries over to the next showing.
     */
    public String abandonCause = "";
    private int serverType;
    /**
     * Prescription id sent with the cancel request; it is public, so callers can change it before
     * confirming.
     */
    public int id;
    private ZuofeiBack zuofeiBack;

    public KaiFangZuofeiPopup(Context tContext,  int id,int serverType, ZuofeiBack zuofeiBack){
        this.context = (Activity) tContext;
        this.zuofeiBack = zuofeiBack;
        this.id = id;
        this.serverType = serverType;
        initView();
    }

    public void initView(){
        // Builds the views only once; later calls keep the existing window and field values.
        if (contentView == null || popupWindow==null){
            //加载弹出层的布局
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_order_zuofei_layout,null);
            et_abandonCause = contentView.findViewById(R.id.et_abandonCause);
            RadioGroup rg = (RadioGroup)contentView.findViewById(R.id.rg);

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Reads the group's checked id; an id outside rb1 to rb5 leaves abandonCause
                    // unchanged.
                    switch (group.getCheckedRadioButtonId()){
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



            // Confirm runs validation and the request; the window stays open until the request
            // succeeds.
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zuofei();
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            // Both close views dismiss the window the same way the cancel button does.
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

            // Fills the parent and is focusable, so it covers the whole activity window and takes
            // input for the text field.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                }
            });

        }
    }

    private void zuofei() {
        // TextUtils.isEmpty treats null and empty alike, so past this check abandonCause holds a
        // chosen reason.
        if (TextUtils.isEmpty(abandonCause)){
            ToastUtil.showToast("请选择作废医嘱原因");
            return;
        }
        if (abandonCause != null) {
            // Only the last option needs free text, and its trimmed text must be non-blank.
            if (abandonCause.equals("其他原因")) {
                if (TextUtils.isEmpty(et_abandonCause.getText().toString().trim())) {
                    ToastUtil.showToast("请输入处方作废原因");
                    return;
                }
            }
        }
        // Sends the typed text in place of the fixed option when that option is chosen, and the
        // fixed string otherwise; the second argument is passed as the constant 2.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptCanclePrescript(id,2,
                abandonCause.equals("其他原因")?et_abandonCause.getText().toString().trim():abandonCause,serverType), new RequestCallBack<Map>() {

            @Override
            protected void onSuccess(Map map) {
                // Closes before notifying, so the callback runs with the window already dismissed.
                closePopupWindow();
                zuofeiBack.setZuofeiCallback(map);
            }

            @Override
            protected void onFailed(String s) {

            }
        });
    }

    private  void  setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Shown on the decor view at 0,0; with its fill-parent size this covers the whole window.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,0);
        popupWindow.update();
    }

    public void closePopupWindow(){
        if (null != popupWindow && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }


    /**
     * Receives the raw response map after a successful cancel.
     */
    public interface  ZuofeiBack{
        void  setZuofeiCallback(Map map);
    }

}
