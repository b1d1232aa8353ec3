/*
 * Lets a doctor edit the introduction held in the cached doctor info and upload it through
 * RxManager and RequestCallBack. initView reads the type extra and prefills the field. The save
 * tap sends the trimmed text, and only onSuccess sets the result and ends the screen, so the
 * caller never gets a result for a failed upload.
 */
package com.obterex.life.myself;

import android.app.Activity;
import android.content.Intent;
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
 * 编辑个人资料
 * Edits the profile text named by the "type" extra ("resume": the doctor's introduction), saves it
 * on the server and hands "type" and "content" back to PersonalDataActivity.
 */
public class EditPersonalDataActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Read from the launching intent and only echoed back in the result; it does not change what
     * is prefilled or which request is sent.
     */
    private String type;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.edit_personal_data_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.profile_edit_resume_title, R.string.empty, 0, null, true);
        type = getIntent().getStringExtra("type");
        // With no cached doctor info the field simply starts empty.
        if (spUtils.getDoctorInfoBean() != null) {
            et_content.setText(spUtils.getDoctorInfoBean().getResume());
            // Moves the cursor after the existing text, so typing appends to it.
            et_content.setSelection(et_content.length());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        // The trimmed text is sent even when empty. The callback captures this same variable, so
        // the result carries exactly the text that was uploaded.
        String content = et_content.getText().toString().trim();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorUpdateResume(content),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("type", type);
                        intent.putExtra("content", content);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    // A failed save sets no result and leaves the screen open with the text kept,
                    // so the user can tap save again.
                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }
}
