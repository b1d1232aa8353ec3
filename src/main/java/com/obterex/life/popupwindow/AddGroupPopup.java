/*
 * Shows a full-screen dialog for entering a group name, used both for adding and for editing, and
 * returns the id and text through AddgroupCallBack on confirm. Callers load it with setcontent,
 * which stores the id, fills the field and picks the title, and then call showPopupWindow. The
 * counter under the field tracks the text length against 20 on every edit. Confirming with an
 * empty name shows a toast and leaves the dialog open.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/*
 * 分组设置
 */
public class AddGroupPopup {
    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    private AddgroupCallBack addgroupCallBack;
    private EditText et_content;
    private TextView tv_content_num;
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_affirm;
    /**
     * Null means a new group; setcontent sets this value and the confirm handler passes it back
     * unchanged.
     */
    private Integer id;//分组id
    public AddGroupPopup(Context context, View root_view,AddgroupCallBack addgroupCallBack){
        this.context=(Activity) context;
        this.root_view=root_view;
        this.addgroupCallBack=addgroupCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_group_layout, null);
            tv_title=contentView.findViewById(R.id.tv_title);
            tv_content_num=contentView.findViewById(R.id.tv_content_num);
            et_content=contentView.findViewById(R.id.et_content);
            tv_cancle=contentView.findViewById(R.id.tv_cancle);
            tv_affirm=contentView.findViewById(R.id.tv_affirm);

            // This shows the starting count, for example "0/20" for an empty field, before any
            // edit fires the watcher.
            tv_content_num.setText(et_content.getText().toString().length()+"/20");
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tv_content_num.setText(s.toString().length()+"/20");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty string is rejected; a name made of spaces, such as "  ",
                    // passes and is sent as it is.
                    if(TextUtils.isEmpty(et_content.getText().toString())){
                        ToastUtil.showToast("分组名称不能为空！");
                    }else{
                        // Closing before the callback restores the activity's opacity through the
                        // dismiss listener before the caller acts.
                        closePopupWindow();
                        addgroupCallBack.affirmAddgroupCallBack(id,et_content.getText().toString());
                    }
                }
            });

            contentView.measure(0, 0);
            // -1 for both sizes is MATCH_PARENT, so the window covers the screen; the
            // constructor's focusable flag lets the EditText receive keyboard input.
            popupWindow = new PopupWindow(contentView,-1,
                    -1, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Returns false when no window exists, instead of failing.
     */
    public boolean isShow(){
        if(popupWindow!=null){
            return popupWindow.isShowing();
        }else{
            return false;
        }
    }

    //加载内容
    public void setcontent(Integer id,String content){
        // Call this before each show so the text, title and id from an earlier use are replaced;
        // an id of null sets the adding title, and any other value sets the editing title.
        this.id=id;
        et_content.setText(content);
        if(id==null){
            tv_title.setText("添加分组");
        }else{
            tv_title.setText("编辑分组");
        }
        // The count is taken again after the text change, so a 6-character name shows "6/20".
        tv_content_num.setText(et_content.getText().toString().length()+"/20");
    }

    private void setBackgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            context.getWindow().setAttributes(lp);

    }

    public void showPopupWindow() {
        // Dims the activity to 0.6 alpha; the dismiss listener sets it back to 1.
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // The popup window covers the whole screen, so it is shown centred with no offset.
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
        popupWindow.update();
    }

    /*
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        // This is public so the caller can close the dialog directly; it does nothing when the
        // dialog is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface AddgroupCallBack{
        void affirmAddgroupCallBack(Integer id,String content);
    }
}
