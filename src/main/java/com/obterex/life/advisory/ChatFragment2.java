/*
 * Shows a smaller chat action panel with an expand-or-fold button and a report button, forwarding
 * each click to the BottomClickCallBack given through setBottomClickCallBack, which must be set
 * before either button is clicked.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.seldelio.odoctor.R;

public class ChatFragment2 extends BaseFragment {
    private BottomClickCallBack bottomClickCallBack;
    @BindView(R.id.tv_expand_or_fold2)
    TextView tv_expand_or_fold2;

    public void setBottomClickCallBack(BottomClickCallBack bottomClickCallBack) {
        this.bottomClickCallBack = bottomClickCallBack;
    }

    @OnClick({R.id.tv_expand_or_fold2,  R.id.tv_report})
    public void onClick(View view) {
        // Any other id falls through the switch without action.
        switch (view.getId()) {
            case R.id.tv_expand_or_fold2:
                bottomClickCallBack.tv_expand_or_fold();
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
        return R.layout.chat_fragment2_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
