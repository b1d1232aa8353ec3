/*
 * Collects a reason for stopping or deleting a clinic slot and sends it with stopRegAsk. The
 * askid, nowDate and type extras from the caller are sent unchanged, together with the trimmed
 * reason text. Saving is allowed only with non-blank text. After a success the screen returns
 * RESULT_OK and closes; a failure keeps it open with the text still entered.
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

/**
 * 停诊原因: the reason for stopping (type "1") or deleting (type "2") one clinic slot of
 * VisitSetActivity ("askid" on "nowDate"); patients already booked are told it. Finishes with
 * RESULT_OK once saved.
 */
public class VisitSetContentActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected int setLayout() {
        return R.layout.visit_set_content_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.home_visit_content_title, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Trimming first means a reason made only of spaces counts as empty and is not
                // sent.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtil.showToast("请输入停诊原因");
                    return;
                }
                save();
                break;
        }
    }

    private void save() {
        // Missing extras are sent as null; the reason is trimmed again so the saved text matches
        // the text that was checked.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().stopRegAsk(getIntent().getStringExtra("askid"),
                getIntent().getStringExtra("nowDate"), getIntent().getStringExtra("type"), et_content.getText().toString().trim()),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("保存成功");
                        // The result is set before finish, so the calling screen sees RESULT_OK
                        // and can reload its slots.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }
}
