/*
 * Receives the contacts ticked in MassMessageActivity, shows how many there are with their names,
 * and lets the user write a message of up to 150 characters. It can also append text returned by
 * FansMessageActivity. send passes the comma-joined contact ids and the trimmed message to
 * seeDoctor. On success it closes both MassMessageActivity and itself, so the user returns past
 * the selection screen.
 */
package com.obterex.life.contacts;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ContactBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.homepage.FansMessageActivity;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class MassSendActivity extends BaseActivity {
    @BindView(R.id.tv_patientNum)
    TextView tv_patientNum;
    @BindView(R.id.tv_patientTxt)
    TextView tv_patientTxt;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Replaced in initView by the list passed in through the intent.
     */
    private List<ContactBean> selectList = new ArrayList<>();
    /**
     * Contact ids joined with commas, built once in initView and sent unchanged by send.
     */
    private String ids = "";

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.mass_send_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.contacts10, R.string.empty, 0, null, true);
        // The "selectList" extra is required here; MassMessageActivity only opens this screen
        // after checking that the list is not empty.
        selectList = (List<ContactBean>) getIntent().getSerializableExtra("selectList");
        tv_patientNum.setText("你将发送给以下" + selectList.size() + "位患者：");
        StringBuilder sb = new StringBuilder();
        StringBuilder ids_buff = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            // The first entry gets no separator. For example, ids 3, 7 and 9 become "3,7,9", and
            // names are joined with "、".
            if (i == 0) {
                sb.append(selectList.get(i).getRealname());
                ids_buff.append(selectList.get(i).getId());
            } else {
                sb.append("、" + selectList.get(i).getRealname());
                ids_buff.append("," + selectList.get(i).getId());
            }
        }
        tv_patientTxt.setText(sb.toString());
        ids = ids_buff.toString();
    }

    @Override
    protected void initData() {
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                tv_num.setText(s.length()+"/150");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.tv_add_message,R.id.ll_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_message:
                // Request code 120 must match the check in onActivityResult.
                readyGoForResult(FansMessageActivity.class, 120);
                break;
            case R.id.ll_send:
                send();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120) {
            // -1 is Activity.RESULT_OK, so a cancelled pick changes nothing.
            if (resultCode == -1) {
                if (data != null) {
                    String content = data.getStringExtra("content");
                    // Appends the returned content to the existing text instead of replacing it,
                    // then moves the cursor to the end.
                    et_message.setText(et_message.getText().toString() + content);
                    et_message.setSelection(et_message.getText().toString().length());
                }
            }
        }
    }

    ///////发送消息
    private void send() {
        // A message that is empty after trimming is refused with a toast, and no request is sent.
        if (TextUtils.isEmpty(et_message.getText().toString().trim())) {
            ToastUtil.showToast("请输入发送内容");
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().seeDoctor(ids, et_message.getText().toString().trim()), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("发送成功");
                // Also finishes the selection screen beneath this one, so it is not shown again.
                ActivityManager.getActivityManager().finishActivity(MassMessageActivity.class);
                finish();
            }

            @Override
            protected void onFailed(String data) {

            }
        });
    }
}
