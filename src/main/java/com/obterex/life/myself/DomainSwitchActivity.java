/*
 * Shows the server address held in spUtils and lets the user replace it. initData fills both the
 * label and the edit field from the same stored value, so editing starts from the current address.
 * The save tap trims the text, rejects empty or unparseable input with a toast, and only then
 * stores it and closes the screen.
 */
package com.obterex.life.myself;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

import okhttp3.HttpUrl;

/**
 * 切换服务器：显示并修改App请求的服务器地址（SPUtils的baseUrl，RetrofitFactory按它建请求）。
 */
public class DomainSwitchActivity extends BaseActivity {

    @BindView(R.id.tv_domain)
    TextView tv_domain;
    @BindView(R.id.et_domain)
    EditText et_domain;

    @Override
    protected int setLayout() {
        return R.layout.domain_switch_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.signin_domain_switch, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {
        tv_domain.setText("当前服务器：" + spUtils.getBaseUrl());
        et_domain.setText(spUtils.getBaseUrl());
    }

    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        String url = et_domain.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("请输入服务器地址");
            return;
        }
        if (HttpUrl.parse(url) == null) {
            ToastUtil.showToast("服务器地址格式不正确");
            return;
        }
        // Only text that parsed reaches this point; the trimmed text is stored, not the parsed
        // HttpUrl.
        spUtils.putBaseUrl(url);
        ToastUtil.showToast("切换成功");
        finish();
    }
}
