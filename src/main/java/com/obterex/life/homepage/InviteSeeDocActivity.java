/*
 * Invites a chosen set of fans to a consultation with one typed message. initView reads the
 * "fansList" extra, shows the count and the joined names, and stores the joined ids. initData
 * attaches a character counter to the message box. A tap on ll_send checks the message and sends
 * the ids with it; on success, it closes the fans picker and this page.
 */
package com.obterex.life.homepage;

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
import com.obterex.baselibrary.bean.FansListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.R;

import java.util.List;

/**
 * Invites the chosen fans to a consultation with one message. The "fansList" extra holds
 * ContactBeans (one contact, from ContactsItemFragment) or FansListBeans (from
 * OperateFansListActivity).
 */
public class InviteSeeDocActivity extends BaseActivity {
    @BindView(R.id.tv_patientNum)
    TextView tv_patientNum;
    @BindView(R.id.tv_patientTxt)
    TextView tv_patientTxt;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Comma-separated fan ids, built once in initView and read by send, so initView must run
     * before any send.
     */
    private String ids = "";

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.invite_see_doc_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.contacts_invite_title, R.string.empty, 0, null, true);
        // The extra must be present, because a missing extra makes fansList null and size()
        // throws. Any element that is not a ContactBean is cast to FansListBean, so a third type
        // throws ClassCastException.
        List<?> fansList = (List<?>) getIntent().getSerializableExtra("fansList");
        tv_patientNum.setText("你将邀请以下" + fansList.size() + "位粉丝：");
        StringBuilder sb = new StringBuilder();
        StringBuilder ids_buff = new StringBuilder();
        // Names are joined with "、" for display and ids with "," for the request.
        for (int i = 0; i < fansList.size(); i++) {
            Object fans = fansList.get(i);
            String name;
            String id;
            if (fans instanceof ContactBean) {
                name = ((ContactBean) fans).getRealname();
                id = ((ContactBean) fans).getId();
            } else {
                name = ((FansListBean) fans).getUsername();
                id = ((FansListBean) fans).getId();
            }
            // The first entry gets no separator. For example, fans A, B and C with ids 1, 2 and 3
            // give "A、B、C" and "1,2,3", while a single fan gives just its name and id.
            if (i == 0) {
                sb.append(name);
                ids_buff.append(id);
            } else {
                sb.append("、" + name);
                ids_buff.append("," + id);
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
                // Shows the current length against 150, as in "12/150". The count includes leading
                // and trailing spaces, although send trims them.
                tv_num.setText(charSequence.toString().length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ll_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_send:
                send();
                break;
        }
    }

    private void send() {
        // An empty or whitespace-only message only shows a toast, and no request is made.
        if (TextUtils.isEmpty(et_message.getText().toString().trim())) {
            ToastUtil.showToast("请输入发送内容");
            return;
        }
        // The message is read and trimmed again at send time, so the text sent matches what is on
        // screen when the user taps.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().seeDoctor(ids, et_message.getText().toString().trim()), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("邀请成功");
                // The fans picker closes as well, as MassSendActivity closes its contacts picker.
                ActivityManager.getActivityManager().finishActivity(OperateFansListActivity.class);
                finish();
            }

            // On failure the page stays open and the typed message is kept.
            @Override
            protected void onFailed(String data) {

            }
        });
    }
}
