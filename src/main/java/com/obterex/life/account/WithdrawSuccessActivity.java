/*
 * Shows the result of a withdrawal: the amount, the account avatar and the account name, all read
 * from the launching intent's "price", "img" and "name" extras. Tapping tv_gotIt only finishes the
 * activity.
 */
package com.obterex.life.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.glide.GlideUtil;
import com.seldelio.odoctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.withdraw_success_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.withdraw1,R.string.empty,0,null,true);
        setview();
    }
    private void setview(){
        // The amount gets a currency sign prefix; if the caller omitted "price", getStringExtra
        // returns null and the text reads "¥ null".
        tv_price.setText("¥ "+getIntent().getStringExtra("price"));
        GlideUtil.glideLoadHead(context,getIntent().getStringExtra("img"),avatar);
        tv_account.setText(getIntent().getStringExtra("name"));
    }
    @Override
    protected void initData() {

    }
    @OnClick(R.id.tv_gotIt)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_gotIt:
                finish();
                break;
        }
    }
}
