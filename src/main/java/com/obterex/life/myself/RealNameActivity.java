/*
 * Form that saves a certificate number together with its chosen type. initData fills name and
 * phone from the stored DoctorInfoBean and requests the list of certificate types. Tapping tv_type
 * opens a popup on that list, and its sendMessageNotice callback stores the chosen name in tv_type
 * and its id in cardType. Tapping tv_add validates the fields and calls add, which posts the
 * number and cardType and closes the screen on success.
 */
package com.obterex.life.myself;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AccountBean;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectCertificatePopup;
import com.obterex.life.utils.AllCapTransformationMethod;
import com.seldelio.odoctor.R;

import java.util.List;

public class RealNameActivity extends BaseActivity implements SelectCertificatePopup.SelectCertificateBack {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_type)
    TextView tv_type;


    private SelectCertificatePopup selectCertificatePopup;

    /**
     * Filled asynchronously by getTypeList and stays null until that request succeeds.
     */
    private List<AccountBean> accountBeans;
    /**
     * Integer, so it stays null until a type is picked in the popup; validation checks tv_type's
     * text, not this field.
     */
    private Integer cardType;
    private DoctorInfoBean doctorInfoBean;

    @Override
    protected int setLayout() {
        return R.layout.realname_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.text23, R.string.empty, 0, null, true);
        selectCertificatePopup = new SelectCertificatePopup(context, root_view, this);
    }

    @Override
    protected void initData() {
        doctorInfoBean = spUtils.getDoctorInfoBean();
        if (doctorInfoBean != null) {
            setview();
        }
        getTypeList();
    }

    private void setview() {
        et_name.setText(doctorInfoBean.getRealname());
        et_phone.setText(doctorInfoBean.getPhone());
        // A TransformationMethod changes only how the text is displayed, so getText() in onClick
        // and add still returns the characters as typed.
        et_idCard.setTransformationMethod(new AllCapTransformationMethod());
    }

    @OnClick({R.id.tv_add, R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                String cerNum = et_idCard.getText().toString().trim();
                String type = tv_type.getText().toString().trim();
                // Type is checked before number. Only the "身份证" type runs the number through
                // Util.IDCardValidate; any other type needs only a non-empty number.
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.showToast("请选择证件类型！");
                    return;
                }
                if (TextUtils.isEmpty(cerNum)) {
                    ToastUtil.showToast("请输入证件号码！");
                    return;
                }
                if (type.equals("身份证")) {
                    if (!Util.IDCardValidate(cerNum).equals("")) {
                        ToastUtil.showToast("请输入正确的身份证号");
                        return;
                    }
                }
                add();
                break;
            case R.id.tv_type:
                // Passes whatever accountBeans holds at tap time, which is still null if the type
                // list has not arrived yet.
                selectCertificatePopup.setData(accountBeans);
                selectCertificatePopup.showPopupWindow();
                break;
        }
    }

    private void add() {
        // Reads and trims the field again rather than taking the value from onClick; cardType is
        // the id last set by sendMessageNotice.
        String cerNum = et_idCard.getText().toString().trim();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorUpdateResume
                (cerNum, cardType), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("保存成功");
                // The screen closes only on success; on failure the form stays open and nothing is
                // shown from here.
                finish();
            }

            @Override
            protected void onFailed(String errorMessage) {

            }
        });
    }

    @Override
    public void sendMessageNotice(AccountBean bean) {
        tv_type.setText(bean.getName());
        cardType = bean.getId();
    }

    private void getTypeList() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctortMemberPayaccountGetIdCardType(),
                new RequestCallBack<List<AccountBean>>(context) {
                    @Override
                    protected void onSuccess(List<AccountBean> data) {
                        // Replaces the list wholesale; the popup receives it on the next tv_type
                        // tap.
                        accountBeans = data;
                    }

                    @Override
                    protected void onFailed(String errorMessage) {

                    }
                });
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }
}
