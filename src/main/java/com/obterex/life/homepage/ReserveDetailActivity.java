/*
 * Shows one registration order. initData fetches it with getRegDetail, using the "id" and
 * "requesttype" intent extras. setView turns the returned ListBean into labelled lines: a status
 * label picked from the status code, the registration type, patient details, the visit window, the
 * fee and three timestamps. Failed requests leave the layout text in place.
 */
package com.obterex.life.homepage;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.RegListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

/**
 * 挂号详情: one registration, from the "id" and "requesttype" extras of the registration lists.
 */
public class ReserveDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_patient)
    TextView tv_patient;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_createtime)
    TextView tv_createtime;
    @BindView(R.id.tv_paytime)
    TextView tv_paytime;
    @BindView(R.id.tv_backtime)
    TextView tv_backtime;

    @Override
    protected int setLayout() {
        return R.layout.reserve_detail_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.home_reserve_detail_title, R.string.empty, 0, null, true);
    }

    @Override
    protected void initData() {
        // A missing "id" extra is sent as null, and a missing "requesttype" is sent as 0.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getRegDetail(getIntent().getStringExtra("id"),
                getIntent().getIntExtra("requesttype", 0)), new RequestCallBack<RegListBean.ListBean>(context) {
            @Override
            protected void onSuccess(RegListBean.ListBean item) {
                setView(item);
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    private void setView(RegListBean.ListBean item) {
        // The same status codes and labels as the registration list.
        switch (item.getStatus()) {
            // Codes not listed in any case leave tv_status with its layout text.
            case 185:
            case 187:
            case 203:
                tv_status.setText("待接诊");
                break;
            case 186:
                tv_status.setText("已接诊");
                break;
            case 287:
            case 492:
            case 493:
            case 201:
            case 202:
                tv_status.setText("已退款");
                break;
        }
        tv_orderid.setText("订单号  " + item.getOrderno());
        // Only requesttype 3 shows the free-clinic label; every other value shows the in-person
        // label.
        if (item.getRequesttype() == 3) {
            tv_type.setText("义诊挂号");
        } else {
            tv_type.setText("面诊挂号");
        }
        // Sex 0 is shown as male and any other value as female.
        tv_patient.setText("患者  " + item.getRealname() + "（" + item.getAgeDescribe() + (item.getSex() == 0 ? " 男" : " 女") + "）");
        tv_phone.setText("电话  " + item.getPhone());
        tv_hospital.setText("就诊机构  " + item.getHospitalname());
        // The end time loses its first 11 characters; for a "yyyy-MM-dd HH:mm" value only "HH:mm"
        // is left. An end time shorter than 11 characters throws StringIndexOutOfBoundsException,
        // and a null one throws NullPointerException.
        tv_endtime.setText("就诊时间  " + item.getStarttime() + "~" + item.getEndtime().substring(11));
        tv_price.setText("挂号费  ¥ " + item.getRealtotal());
        tv_createtime.setText("下单时间  " + item.getCreatetime());
        setTime(tv_paytime, "支付时间  ", item.getPaytime());
        setTime(tv_backtime, "退款时间  ", item.getBacktime());
    }

    /**
     * A null or empty time shows the label followed by "--", so unpaid or unrefunded orders still
     * get a filled row.
     */
    private void setTime(TextView textView, String label, String time) {
        if (!TextUtils.isEmpty(time)) {
            textView.setText(label + time);
        } else {
            textView.setText(label + "--");
        }
    }
}
