/*
 * Shows a small action popup above a chat message, with copy, forward and withdraw entries. The
 * caller first calls initData with the message type, the ChatListBean and an imname; these choose
 * which entries are visible and are kept in fields for the click handlers. showPopupWindow then
 * places the popup just above the anchor view. Copy puts the message's ext text on the system
 * clipboard, forward starts TranspondActivity with the ext bean, type and imname as extras, and
 * withdraw passes the message to the CopyPopupCallBack, each handler closing the popup first.
 * locateView separately returns a view's screen bounds.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.advisory.TranspondActivity;
import com.seldelio.odoctor.R;

public class CopyPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private Activity context;
    private TextView tv_copy;
    private TextView tv_forward;//转发
    private TextView tv_withdraw;
    private ChatListBean chatListBean;
    private CopyPopupCallBack copyPopupCallBack ;

    public CopyPopup(Context context,CopyPopupCallBack copyPopupCallBack){
        // The context must be an Activity; this cast throws ClassCastException otherwise, and the
        // forward handler later uses it to call startActivity.
        this.context = (Activity) context;
        this.copyPopupCallBack = copyPopupCallBack;
        initView();
    }

    public void initView(){
        // Builds the views only once, and the constructor already calls this, so later calls do
        // nothing while both contentView and popupWindow exist.
        if(contentView==null || popupWindow==null){
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_copy_layout,null);
            tv_copy = contentView.findViewById(R.id.tv_copy);
            tv_forward = contentView.findViewById(R.id.tv_forward);
            tv_withdraw = contentView.findViewById(R.id.tv_withdraw);
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    // When the message has no ext bean, copying does nothing and no toast is
                    // shown.
                    if(chatListBean.getExtBean()!=null){
                        ClipData mClipData = ClipData.newPlainText("Label", chatListBean.getExtBean().getText());
                        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showToast("复制成功！");
                    }
                }
            });
            tv_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    Intent intent = new Intent(context, TranspondActivity.class);
                    intent.putExtra("extBean",chatListBean.getExtBean());
                    intent.putExtra("type",type);
                    intent.putExtra("imname",imname);
                    context.startActivity(intent);

                }
            });
            tv_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    copyPopupCallBack.pcaskhistoryWithdrawMessage(chatListBean);
                }
            });
            contentView.measure(0,0);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }
    private void setBackgroundAlpha(float bgAlpha) {
        // 对Activity本身背景进行修改
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
    private String type = "";
    private String imname = "";

    public void initData(String type, ChatListBean chatListBean, String imname){
        // Only the three listed types change visibility, so any other type leaves copy and forward
        // as an earlier call set them. The withdraw entry's visibility is never changed here.
        switch (type){
            case "text":
                tv_copy.setVisibility(View.VISIBLE);
                tv_forward.setVisibility(View.VISIBLE);
                break;
            case "img":
                tv_copy.setVisibility(View.GONE);
                tv_forward.setVisibility(View.VISIBLE);
                break;
            case "audio":
                tv_copy.setVisibility(View.GONE);
                tv_forward.setVisibility(View.GONE);
                break;
        }
        // These must be set before a tap, because the click handlers read chatListBean, type and
        // imname from the fields when clicked.
        this.chatListBean = chatListBean;
        this.type = type;
        this.imname = imname;
    }


    public void showPopupWindow(View view){
        int location[]=new int[2];
        view.getLocationOnScreen(location);
        // Measures at natural size so the height is known before showing. Example: an anchor with
        // its top at y 800 and a popup 120px tall place the popup at y 680, left-aligned with the
        // anchor at location[0].
        popupWindow.getContentView().measure(0,0);
        int itemHeight =popupWindow.getContentView().getMeasuredHeight();
        // show just above the anchor view
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,location[0], location[1]-itemHeight);
        popupWindow.update();
    }

    public interface CopyPopupCallBack{
         void pcaskhistoryWithdrawMessage(ChatListBean chatListBean);

    }


    private void closePopupWindow(){
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the view's on-screen bounds, from its top-left corner to that corner plus its width
     * and height. It returns null when the view is null or getLocationOnScreen throws
     * NullPointerException. Example: a view at (40, 300) sized 200 by 80 gives Rect(40, 300, 240,
     * 380).
     */
    public Rect locateView(View v) {
        Rect loc = null;
        if (v == null)
            return loc;
        int[] location = new int[2];
        try {
            v.getLocationOnScreen(location);
        } catch (NullPointerException npe) {
            return loc;
        }
        loc = new Rect(location[0], location[1], location[0]+v.getWidth(),
                location[1]+v.getHeight());
        return loc;
    }
}
