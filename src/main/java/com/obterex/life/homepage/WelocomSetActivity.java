/*
 * Shows the doctor's stored welcome text for editing and, when save is tapped, sends the trimmed
 * text to the server. The screen closes only after the request succeeds.
 */
package com.obterex.life.homepage;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

/**
 * 欢迎语管理: the welcome message patients receive, shown from the doctor's profile
 * (welcometext) and saved to the platform; the home tab shows it again after its next tokenLogin.
 */
public class WelocomSetActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected int setLayout() {
        return R.layout.welocom_set_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.home_welcome_title, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {
        // The field is prefilled from the doctor info bean held by spUtils, not from a fresh
        // server request.
        et_content.setText(spUtils.getDoctorInfoBean().getWelcometext());
    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        // Only tv_save is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        // Trimming removes leading and trailing whitespace, so an entry of only spaces is sent as
        // an empty string; nothing checks length or emptiness before sending.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveWelcometext(et_content.getText().toString().trim()),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("保存成功");
                        // finish runs only on success, after the toast has been shown.
                        finish();
                    }

                    // On failure the screen stays open and keeps the typed text.
                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }
}
