/*
 * Shows a chat action panel like ChatFragment1's, but without the tv_kaidan button and with a
 * tv_report button, forwarding every click straight to the BottomClickCallBack with no extra
 * checks. The callback must be set through setBottomClickCallBack before any click, as onClick
 * calls it without a null check.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.seldelio.odoctor.R;

public class ChatFragment3 extends BaseFragment {
    private BottomClickCallBack bottomClickCallBack;

    /**
     * Uses the same id as ChatFragment1's toggle but is looked up in this fragment's own layout.
     */
    @BindView(R.id.tv_expand_or_fold1)
    TextView tv_expand_or_fold1;

    public void setBottomClickCallBack(BottomClickCallBack bottomClickCallBack) {
        this.bottomClickCallBack = bottomClickCallBack;
    }

    @OnClick({R.id.tv_expand_or_fold1,
            R.id.tv_pres,
            R.id.tv_reply,
            R.id.tv_history_pre,
            R.id.tv_pic,
            R.id.tv_inquiry,
            R.id.tv_visit,
            R.id.tv_comment,
            R.id.tv_refund,
            R.id.tv_over_chat,
            R.id.tv_urge,
            R.id.tv_report})
    public void onClick(View view) {
        // Each listed id maps to the callback method of the same name; there is no tv_kaidan case
        // here, so no path consults the doctor info.
        switch (view.getId()) {
            case R.id.tv_expand_or_fold1:
                bottomClickCallBack.tv_expand_or_fold();
                break;
            case R.id.tv_pres:
                bottomClickCallBack.tv_pres();
                break;

            case R.id.tv_reply:
                bottomClickCallBack.tv_reply();
                break;
            case R.id.tv_history_pre:
                bottomClickCallBack.tv_history_pre();
                break;
            case R.id.tv_pic:
                bottomClickCallBack.tv_pic();
                break;
            case R.id.tv_inquiry:
                bottomClickCallBack.tv_inquiry();
                break;
            case R.id.tv_visit:
                bottomClickCallBack.tv_visit();
                break;
            case R.id.tv_comment:
                bottomClickCallBack.tv_comment();
                break;
            case R.id.tv_refund:
                bottomClickCallBack.tv_refund();
                break;
            case R.id.tv_over_chat:
                bottomClickCallBack.tv_over_chat();
                break;
            case R.id.tv_urge:
                bottomClickCallBack.tv_urge();
                break;
            case R.id.tv_report:
                bottomClickCallBack.tv_report();
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        // This layout must contain all twelve ids in the @OnClick list above, as each is bound as
        // a required view.
        return R.layout.chat_fragment3_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
