/*
 * Shows a bottom panel of chat action buttons and forwards each click to a BottomClickCallBack
 * supplied from outside, except that the tv_kaidan action is first checked against the stored
 * doctor info. setBottomClickCallBack must be called before any button can be clicked, since
 * onClick calls the callback without a null check.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

public class ChatFragment1 extends BaseFragment {
    /**
     * Set only through setBottomClickCallBack and null until then.
     */
    private BottomClickCallBack bottomClickCallBack;

    @BindView(R.id.tv_expand_or_fold1)
    TextView tv_expand_or_fold1;

    public void setBottomClickCallBack(BottomClickCallBack bottomClickCallBack) {
        this.bottomClickCallBack = bottomClickCallBack;
    }

    @OnClick({R.id.tv_expand_or_fold1,
            R.id.tv_pres,
            R.id.tv_kaidan,
            R.id.tv_reply,
            R.id.tv_history_pre,
            R.id.tv_pic,
            R.id.tv_inquiry,
            R.id.tv_visit,
            R.id.tv_comment,
            R.id.tv_refund,
            R.id.tv_over_chat,
            R.id.tv_urge,
            })
    public void onClick(View view) {
        // Dispatches on the clicked view's id; each case maps one button to the callback method of
        // the same name, and an unlisted id does nothing.
        switch (view.getId()) {
            case R.id.tv_expand_or_fold1:
                bottomClickCallBack.tv_expand_or_fold();
                break;
            case R.id.tv_pres:
                bottomClickCallBack.tv_pres();
                break;
            case R.id.tv_kaidan:
                // When the doctor info reports isOnlineInspection as 0, only a toast is shown and
                // the callback is never reached; any other value, for example 1, goes on to
                // tv_kaidan.
                if (spUtils.getDoctorInfoBean().getIsOnlineInspection()==0){
                    ToastUtil.showToast("您还没有开通开单功能");
                }else {
                    bottomClickCallBack.tv_kaidan();
                }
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
                break;case R.id.tv_urge:
                bottomClickCallBack.tv_urge();
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        // This layout must contain every id in the @OnClick list above, since each of them is
        // looked up as a required view.
        return R.layout.chat_fragment1_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
