/*
 * Lets the user pick a region in a three-level picker and then a hospital in that region, and
 * sends that choice to the server as a new entry or as an update to the entry passed in. initView
 * builds the empty picker and, when a VisitHospListBean extra is present, fills the fields and
 * switches to edit mode. initData fills the picker from the cached region list or downloads it.
 * Picking a region sets areaId and clears any hospital, the hospital screen (request code 103)
 * returns hospId, and save or edit sends hospId. canAddress and addressFailed tie the region-row
 * click to the asynchronous region load.
 */
package com.obterex.life.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.RegionListBean;
import com.obterex.baselibrary.bean.VisitHospListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.login_register.SelectHospActivity;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class AddHospitalActivity extends BaseActivity {
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_detail_address)
    TextView tv_detail_address;
    /**
     * canAddress becomes true once getOptionsItems has filled the picker; addressFailed is set
     * when the region request fails, so the next region click retries it.
     */
    private boolean canAddress = false;
    private boolean addressFailed = false;
    /**
     * Region id passed to the hospital screen; it comes from the edited entry's region id or from
     * the third picker level.
     */
    private int areaId = 0;//城市id
    private OptionsPickerView pvOptions;
    private List<String> options1Items;//城市列表
    private List<List<String>> options2Items;//城市列表
    /**
     * Parallel lists indexed by picker position: options1Items[i] is a top-level title,
     * options2Items[i][j] a second-level title under it, and options3Items[i][j][k] a third-level
     * entry that also carries an id.
     */
    private List<List<List<AreaBean>>> options3Items;//城市列表
    private VisitHospListBean visitHospListBean;
    /**
     * Hospital id sent by save and edit; it comes from the edited entry or the hospital screen's
     * result, and is set to "0" when the region changes.
     */
    private String hospId;
    private boolean isEdit = false;

    @Override
    protected void initView() {
        initTopbar(R.string.visitSet11, R.string.empty, 0, null, true);
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        // The picker is built here so pvOptions is non-null when getOptionsItems later calls
        // setPicker on it.
        setPickerView();
        if (getIntent().getSerializableExtra("VisitHospListBean") != null) {
            visitHospListBean = (VisitHospListBean) getIntent().getSerializableExtra("VisitHospListBean");
            // parseInt throws NumberFormatException if the stored region id is not a decimal
            // integer.
            areaId = Integer.parseInt(visitHospListBean.getRegionid());
            hospId = visitHospListBean.getHosHospitalid();
            tv_address.setText(visitHospListBean.getRegionname());
            tv_hospital.setText(visitHospListBean.getHosHospitalname());
            tv_detail_address.setText(visitHospListBean.getAddress());
            isEdit = true;
        }
    }

    @Override
    protected void initData() {
        // A cached region list avoids the network request; only a fresh download is written to the
        // cache, in getAddressList.
        if (spUtils.getAddressListBean() == null) {
            getAddressList();
        } else {
            getOptionsItems(spUtils.getAddressListBean());
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.add_hospital_activity;
    }

    @OnClick({R.id.ll_address, R.id.ll_hospital, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // Until the picker is filled, a click only shows the loading dialog, which
                // getOptionsItems dismisses. After a failed load, the flag is cleared and the
                // request is sent again.
                if (canAddress) {
                    pvOptions.show();
                } else {
                    loadingShow("正在加载地区信息！");
                    if (addressFailed) {
                        addressFailed = false;
                        getAddressList();
                    }
                }
                break;
            case R.id.ll_hospital:
                // Hospitals are listed per region, so a region must be chosen first; areaId goes
                // to the next screen as a string under "id".
                if (tv_address.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请先选择城市");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + areaId);
                // Request code 103 is matched in onActivityResult.
                readyGoForResult(SelectHospActivity.class, 103, bundle);
                break;
            case R.id.tv_save:
                if (isEdit) {
                    edit();
                } else {
                    save();
                }
                break;
        }
    }

    private void save() {
        if (TextUtils.isEmpty(tv_address.getText().toString())) {
            ToastUtil.showToast("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(tv_hospital.getText().toString())) {
            ToastUtil.showToast("请选择机构");
            return;
        }
        // On success the caller receives RESULT_OK and this screen closes; on failure nothing
        // happens here and the screen stays open.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveRegAskAddress(hospId), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    private void edit() {
        if (TextUtils.isEmpty(tv_address.getText().toString())) {
            ToastUtil.showToast("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(tv_hospital.getText().toString())) {
            ToastUtil.showToast("请选择机构");
            return;
        }
        // Same flow as save, but it also sends the id of the entry being edited.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().updateRegAskAddress(hospId, visitHospListBean.getId()), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data updates the fields; a cancelled pick leaves the
        // previous hospital in place.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK && data != null) {
            tv_hospital.setText(data.getStringExtra("hosp"));
            tv_detail_address.setText(data.getStringExtra("address"));
            hospId = data.getStringExtra("hospId");
        }
    }

    //初始化选择城市
    private void setPickerView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = "";
                String tx1 = "";
                String tx2 = "";
                String tx3 = "";
                // Each level's text is read only when that level has entries, so a region without
                // children gives empty text for the lower levels. Example: positions (2, 0, 3)
                // read options1Items[2], options2Items[2][0] and options3Items[2][0][3].
                if (options1Items.size() > 0) {
                    tx1 = options1Items.get(options1);
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    tx2 = options2Items.get(options1).get(options2);
                }
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(options2).size() > 0) {
                    tx3 = options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                }
                // Levels are joined with single spaces, so a missing third level leaves a trailing
                // space, e.g. "A B ".
                address = tx1 + " " + tx2 + " " + tx3;
                tv_address.setText(address);
                // Like the text lookups above, the third level is read only when it has entries.
                // If the chosen city has no districts, areaId falls back to 0.
                if (options3Items.size() > 0 && options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(options2).size() > 0) {
                    areaId = options3Items.get(options1).get(options2).get(options3).getId();
                } else {
                    areaId = 0;
                }
                // A new region makes any hospital chosen for the old one invalid, so its name,
                // address and id are cleared.
                tv_hospital.setText("");
                tv_detail_address.setText("");
                hospId = "0";
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_41ce8c))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_666666))//取消按钮
                .setContentTextSize(20)
                .build();

    }


    private void getAddressList() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().regionList(), new RequestCallBack<List<RegionListBean>>(context) {
            @Override
            protected void onSuccess(List<RegionListBean> list) {
                // The list is cached before the picker is built, so later visits skip the request.
                spUtils.putAddressListBean(list);
                getOptionsItems(list);
            }

            @Override
            protected void onFailed(String msg) {
                // The next region click sees this flag and sends the request again.
                addressFailed = true;
            }
        });
    }

    private void getOptionsItems(List<RegionListBean> regionListBeans) {
        // The three nested lists, the picker update, the canAddress flag and loadingDismiss all run
        // on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Walks the three levels of RegionListBean, copying titles for the first two
                // levels and title plus id for the third into AreaBean. Entries are added to the
                // existing lists, one per top-level region.
                for (int i = 0; i < regionListBeans.size(); i++) {
                    List<String> options2 = new ArrayList<>();
                    List<List<AreaBean>> options3 = new ArrayList<>();
                    for (int j = 0; j < regionListBeans.get(i).getList().size(); j++) {
                        options2.add(regionListBeans.get(i).getList().get(j).getTitle());
                        List<AreaBean> options = new ArrayList<>();
                        for (int k = 0; k < regionListBeans.get(i).getList().get(j).getList().size(); k++) {
                            AreaBean areaBean = new AreaBean();
                            areaBean.setTitle(regionListBeans.get(i).getList().get(j).getList().get(k).getTitle());
                            areaBean.setId(regionListBeans.get(i).getList().get(j).getList().get(k).getId());
                            options.add(areaBean);
                        }
                        options3.add(options);
                    }
                    options1Items.add(regionListBeans.get(i).getTitle());
                    options2Items.add(options2);
                    options3Items.add(options3);
                }
                // setPicker needs the three lists aligned by index. canAddress is set only after
                // this call, so a region click does not open the picker before it has data.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                canAddress = true;
                loadingDismiss();
            }
        });
    }

    /**
     * 实体类实现IPickerViewData接口，
     * 间接实现了getPickerViewText方法，
     * 就可以让选择器显示对应的文本，该文本就是getPickerViewText方法return的值
     */
    private class AreaBean implements IPickerViewData {
        /**
         * id is what the picker listener stores in areaId, and title is the text the picker shows.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getPickerViewText() {
            return title;
        }
    }
}
