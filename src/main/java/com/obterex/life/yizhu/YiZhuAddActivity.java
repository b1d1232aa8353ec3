/*
 * Form for adding or editing a YiZhuBean record, with name, phone, SMS code, password and one of
 * two roles. initView picks the mode from the "yizhu" serializable extra: null means add mode,
 * anything else means edit mode. initData then fills the form and role icons, so it relies on
 * isEdit and yiZhuBean already being set. Clicks are routed through onClick: the two role options
 * toggle role and their icons, tv_code requests an SMS code and starts a 60-second countdown that
 * blocks repeat requests, and tv_add runs add(). add() validates the fields and sends one
 * AddOrEditYizhu call, which closes the screen on success.
 */
package com.obterex.life.yizhu;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.YiZhuBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class YiZhuAddActivity extends BaseActivity {

      /**
       * tv_class1 selects role 1 and tv_class2 selects role 0. The icons are swapped only when the
       * role actually changes.
       */
      @OnClick({R.id.tv_class1,R.id.tv_class2,R.id.tv_add,R.id.tv_code})
      public void onClick(View view){
          switch (view.getId()){
              case R.id.tv_class1:
                  if(role!=1){
                      role=1;
                      // setCompoundDrawables draws nothing for a drawable without bounds, so each
                      // one is sized to its minimum dimensions first.
                      Drawable drawable1=getResources().getDrawable(R.drawable.select_circle);
                      drawable1.setBounds(0, 0,  drawable1.getMinimumWidth(),  drawable1.getMinimumHeight());//设置边界
                      tv_class1.setCompoundDrawables(drawable1,null,null,null);

                      Drawable drawable2=getResources().getDrawable(R.drawable.circle_no_select1);
                      drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//设置边界
                      tv_class2.setCompoundDrawables(drawable2,null,null,null);
                  }

                  break;
              case R.id.tv_class2:
                  if(role!=0){
                      role=0;
                      Drawable drawable1=getResources().getDrawable(R.drawable.circle_no_select1);
                      drawable1.setBounds(0, 0,  drawable1.getMinimumWidth(),  drawable1.getMinimumHeight());//设置边界
                      tv_class1.setCompoundDrawables(drawable1,null,null,null);

                      Drawable drawable2=getResources().getDrawable(R.drawable.select_circle);
                      drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//设置边界
                      tv_class2.setCompoundDrawables(drawable2,null,null,null);
                  }
                  break;
              case R.id.tv_add:
                  add();
                  break;
              // The phone must be non-empty and valid, and no countdown may be running, before a
              // code is requested.
              case R.id.tv_code:
                  if(TextUtils.isEmpty(et_phone.getText().toString())){
                      ToastUtil.showToast("请输入手机号");
                      return;
                  }
                  if(!Util.isMoblieValid(et_phone.getText().toString())){
                      ToastUtil.showToast("请输入正确的手机号");
                      return;
                  }
                  if(isCountDownTime){
                      return;
                  }
                  if(Util.isMoblieValid(et_phone.getText().toString())){
                      getPhoneCode();
                      // The flag is set right after the request is sent, not after it succeeds, so
                      // taps during the wait return at the isCountDownTime check.
                      isCountDownTime=true;
                      // Counts down 60000 ms in 1000 ms ticks. The label shows whole seconds left,
                      // for example 45500 ms shows "45s".
                      timer= new CountDownTimer(60000, 1000) {

                          public void onTick(long millisUntilFinished) {
                              tv_code.setText((millisUntilFinished / 1000)+"s");
                          }

                          public void onFinish() {
                              isCountDownTime=false;
                              tv_code.setText(getResources().getString(R.string.login9));
                          }
                      }.start();
                  }
                  break;
          }
      }

    private void getPhoneCode() {
        // Sends the phone number, the fixed value "7" and the doctor's hospital id.
        // Integer.valueOf throws NumberFormatException if the stored hospital id is not numeric.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendPhoneCode(et_phone.getText().toString(),"7",Integer.valueOf(spUtils.getDoctorInfoBean().getHospitalid())), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object result) {
                ToastUtil.showToast("验证码发送成功！");
            }

            @Override
            protected void onFailed(String message) {
                // Calling onFinish directly clears isCountDownTime and restores the button text,
                // so the user can request another code.
                if(timer!=null){
                    timer.onFinish();
                }
            }
        });
    }

    /**
     * Checks fields in order: name, phone, code, password, role. The first failure shows a toast
     * and stops.
     */
    private void add() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入学生真实姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入学生手机号");
            return;
        }
        // In edit mode the SMS code is needed only when the phone differs from the stored one. In
        // add mode it is always needed.
        if(isEdit){
            if(!phone.equals(yiZhuBean.getPhone())){
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入短信验证码");
                    return;
                }
            }
        }else{
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入短信验证码");
                return;
            }
        }
        // In edit mode a blank password keeps the stored one. Otherwise the password must be at
        // least 6 characters, so an empty password fails in add mode. Only this lower bound is
        // checked.
        if(isEdit){
            if(!TextUtils.isEmpty(pwd)){
                if(pwd.length()<6){
                    ToastUtil.showToast("登录密码为6~22位");
                    return;
                }
            }else{
                pwd = yiZhuBean.getPwd();
            }
        }else{
            if(pwd.length()<6){
                ToastUtil.showToast("登录密码为6~22位");
                return;
            }
        }

        if(role==-1){
            ToastUtil.showToast("请选择权限");
            return;
        }
        // yizhuId is empty in add mode and holds the record id in edit mode, so one call serves
        // both modes.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().AddOrEditYizhu(spUtils.getDoctorInfoBean().getId(),yizhuId,name,phone,code,pwd,role), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                ToastUtil.showToast("操作成功！");
                finish();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }



    /**
     * True while the code countdown runs; onFinish resets it.
     */
    private boolean isCountDownTime=false;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_class1)
    TextView tv_class1;
    @BindView(R.id.tv_class2)
    TextView tv_class2;
    @BindView(R.id.tv_add)
    TextView tv_add;
    private CountDownTimer timer;
    /**
     * Holds 1 or 0 to match the selected option, and is sent as-is in the add/edit request.
     */
    private int role=1;
    private YiZhuBean yiZhuBean;
    private String yizhuId="";
    private boolean isEdit=false;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.yizhuadd_activity;
    }

    @Override
    protected void initView() {
        // A missing extra gives null, which selects add mode.
        yiZhuBean = (YiZhuBean) getIntent().getSerializableExtra("yizhu");
        if(yiZhuBean==null){
            initTopbar(R.string.yizhu2, R.string.empty, 0, null,false);
            isEdit=false;
            tv_add.setText("添加并授权");
        }else{
            initTopbar(R.string.yizhu3, R.string.empty, 0, null,false);
            isEdit=true;
            tv_add.setText("设置完成");
        }

    }

    @Override
    protected void initData() {
// Edit mode copies name, phone and role from the record, and leaves code and password blank. A
// role string other than "1" or "0" keeps the default role 1 without changing the icons.
if(isEdit){
    yizhuId=yiZhuBean.getId();
    et_name.setText(yiZhuBean.getName());
    et_phone.setText(yiZhuBean.getPhone());
    if(yiZhuBean.getRole().equals("1")){
        role=1;
        Drawable drawable1=getResources().getDrawable(R.drawable.select_circle);
        drawable1.setBounds(0, 0,  drawable1.getMinimumWidth(),  drawable1.getMinimumHeight());//设置边界
        tv_class1.setCompoundDrawables(drawable1,null,null,null);

        Drawable drawable2=getResources().getDrawable(R.drawable.circle_no_select1);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//设置边界
        tv_class2.setCompoundDrawables(drawable2,null,null,null);
    }else if(yiZhuBean.getRole().equals("0")){
        role=0;
        Drawable drawable1=getResources().getDrawable(R.drawable.circle_no_select1);
        drawable1.setBounds(0, 0,  drawable1.getMinimumWidth(),  drawable1.getMinimumHeight());//设置边界
        tv_class1.setCompoundDrawables(drawable1,null,null,null);

        Drawable drawable2=getResources().getDrawable(R.drawable.select_circle);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//设置边界
        tv_class2.setCompoundDrawables(drawable2,null,null,null);
    }
}else{
    role=1;
    Drawable drawable1=getResources().getDrawable(R.drawable.select_circle);
    drawable1.setBounds(0, 0,  drawable1.getMinimumWidth(),  drawable1.getMinimumHeight());//设置边界
    tv_class1.setCompoundDrawables(drawable1,null,null,null);

    Drawable drawable2=getResources().getDrawable(R.drawable.circle_no_select1);
    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//设置边界
    tv_class2.setCompoundDrawables(drawable2,null,null,null);
}

    }

    /**
     * Cancelling stops further onTick/onFinish calls from touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
        }
    }
}
