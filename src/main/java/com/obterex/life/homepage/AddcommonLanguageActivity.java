/*
 * Lets the user type a common phrase and save it, with the phrase category taken from the
 * launching intent's "phrasestype" extra. Saving sends the trimmed text; on success the activity
 * returns RESULT_OK and closes.
 */
package com.obterex.life.homepage;

import android.app.Activity;
import android.text.TextUtils;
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

public class AddcommonLanguageActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected int setLayout() {
        return R.layout.add_commonlanguage_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


    @Override
    protected void initView() {
        initTopbar(  R.string.commonManage5, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // If the text is empty after trimming, nothing is sent and no feedback is shown.
                if (!TextUtils.isEmpty(et_content.getText().toString().trim()))
                    add();
                break;
        }
    }

    /**
     * A missing "phrasestype" extra sends 0. The text is read and trimmed again here, so it
     * matches what passed the check.
     */
    private void add() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().addCommonManage(getIntent().getIntExtra("phrasestype", 0), et_content.getText().toString().trim()),
                new RequestCallBack<Object>(context) {

                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtil.showToast("保存成功");
                        // Set before finish so the result reaches the caller.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }
}
