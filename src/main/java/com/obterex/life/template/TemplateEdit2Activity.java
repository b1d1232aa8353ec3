/*
 * Lets the user create or edit a medicine template: its name, the chosen pharmacy, a list of
 * medicines with usage fields for each, and advice text, all sent to the server as one
 * TempEditBean. The isEdit intent extra selects edit mode; initData then loads the passed template
 * into tempEditBean and medicineList, and the top bar offers delete. A pharmacy picked in the
 * popup returns through getSelectPhar, which may have the server remap the medicine list in
 * changePhar before initPharInfo records the new pharmacy. Results from the medicine, advice and
 * usage screens arrive in onActivityResult by request code, and toTemplateAdd EventBus messages
 * merge another template in. MedicListAdapter writes row edits straight into medicineList by
 * position; save validates every medicine, converts the list and calls add or edit, and both
 * broadcast changeTemp and close on success.
 */
package com.obterex.life.template;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.TempEditBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.popupwindow.SelectPharmacyPopup;
import com.obterex.life.prescribe.DoctorRemindActivity;
import com.obterex.life.prescribe.PriceDetailActivity;
import com.obterex.life.prescribe.UsageDosageActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the pharmacy popup's callback through getSelectPhar. It is also the item click
 * listener, registered only on the search suggestion strip.
 */
public class TemplateEdit2Activity extends BaseActivity implements SelectPharmacyPopup.SetSelectPharCallBack, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Its convert callbacks index medicineList by row position. Whenever medicineList is
     * reassigned it is handed to this adapter with setNewData, so rows and list stay in the same
     * order.
     */
    private MedicListAdapter medicListAdapter;
    /**
     * Working list of medicines. initData, changePhar and request code 123 replace it,
     * onMessageEvent appends to it, and the row watchers and usage pickers change its items in
     * place.
     */
    private List<MedicineBean> medicineList = new ArrayList<>();
    /**
     * Built in initView with this activity as callback, so a pick in the popup lands in
     * getSelectPhar.
     */
    private SelectPharmacyPopup selectPharmacyPopup;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_temp_name)
    EditText et_temp_name;
    @BindView(R.id.iv_medicine_type)
    ImageView iv_medicine_type;
    @BindView(R.id.tv_pharName)
    TextView tv_pharName;
    @BindView(R.id.tv_phar_describe)
    TextView tv_phar_describe;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;

    /**
     * Pharmacies cached by the first non-empty getPharmData response. Until then it is empty, so
     * the change-pharmacy tap fetches again and initPharInfo leaves the description text as it is.
     */
    private List<PharmBean> pharlist = new ArrayList<>();
    /**
     * Request body for add and edit, and the record of the current pharmacy. A pharmacyid of 0
     * means no pharmacy has been chosen, and import, adding medicines, advice and save all check
     * that first.
     */
    private TempEditBean tempEditBean = new TempEditBean();
    /**
     * Decides edit over add in save, makes initData load the passed template and gives the top bar
     * its delete text.
     */
    private boolean isEdit = false;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_change_amount)
    TextView tv_change_amount;
    @BindView(R.id.ll_usage)
    LinearLayout ll_usage;
    @BindView(R.id.line1)
    View line1;
    //用于判断用法用量新旧控件的显示
    private HisControlsBean hisControlsBean;
    /**
     * Hospital of the current pharmacy, taken from the loaded template or the picked pharmacy. It
     * is passed to the usage pickers and the route and frequency searches. Empty text, or the
     * literal text null, makes getHisControls use a default bean without a request.
     */
    private String hospitalid;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    /**
     * Shows searchList in the suggestion strip. After each search searchList is reassigned and
     * passed in with setNewData, so onItemClick's searchList.get(position) reads the same list the
     * strip shows.
     */
    SearchDiseaseAdapter searchAdapter;
    private int userDoseIndex = 0;// 选中的用法用量位置
    /**
     * Decides what a suggestion click sets in onItemClick: 4 sets the route, 5 the frequency, and
     * any other value only closes the strip.
     */
    private String typecode = "";
    private List<DiagnoseBean> searchList = new ArrayList<>();
    private boolean isNewUseMedicine = false;//是否是新的用药途径方案

    @Override
    protected int setLayout() {
        return R.layout.template_edit1_activity;
    }

    @Override
    protected void initView() {
        // Read before initTopbar: the right-hand action shows the delete text only in edit mode,
        // while the click handler that calls delete is attached either way.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initTopbar(R.string.template19, isEdit ? R.string.delate : R.string.empty, R.color.color_41ce8c,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete();
                    }
                }, true);
        // The amount-change control, the usage section and its divider are not used by this
        // screen.
        tv_change_amount.setVisibility(View.GONE);
        ll_usage.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        // Anchored to root_view; the popup is filled from pharlist or from a fresh getPharmData
        // response before it is shown.
        selectPharmacyPopup = new SelectPharmacyPopup(context, root_view, this);
        // These fixed type values go out with every add and edit request from this screen.
        tempEditBean.setUsetype(2);
        tempEditBean.setTemplatetype(1);
        // Runs before initData, so the adapter starts on the empty list and is given the loaded
        // list later in getView.
        initMedicineListView();

        // Horizontal strip of route and frequency suggestions; clicks on it go to onItemClick.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(manager);
        searchAdapter = new SearchDiseaseAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        // While the soft keyboard is up the save button is hidden. Closing the keyboard brings it
        // back and also empties and hides the suggestion strip, so old suggestions do not stay
        // after typing ends.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_save.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_save.setVisibility(View.VISIBLE);
                searchList.clear();
                searchAdapter.notifyDataSetChanged();
                searchRecycler.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // Only edit mode has data to load. A missing item extra leaves the screen blank, like a
        // new template.
        if (isEdit) {
            TemplateBean.ListBean item = (TemplateBean.ListBean) getIntent().getSerializableExtra("item");
            if (item != null) {
                tempEditBean.setId(String.valueOf(item.getId()));
                tempEditBean.setServerType(item.getServerType());
                hospitalid = item.getHospitalId();
                // medicineList now refers to the template's own list; getView hands it to the
                // adapter.
                medicineList = item.getMedicine();
                // One medicine with a route id is enough to switch every row to the new usage
                // fields. hisControlsBean stays null here until a pharmacy is picked, so this flag
                // alone decides the layout for a loaded template.
                for (MedicineBean medicineBean : medicineList) {
                    if (medicineBean.getAdministrationRouteId() != null) {
                        isNewUseMedicine = true;
                    }
                }
                getView(item);
            }
        }

    }

    /**
     * Vertical list of medicine rows with a SpacingItemDecoration between them.
     */
    private void initMedicineListView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(20)));
        medicListAdapter = new MedicListAdapter(medicineList);
        recyclerView.setAdapter(medicListAdapter);
    }

    /**
     * Fills the form from a loaded template. The title must be non-null, since its length puts the
     * cursor at the end. initPharInfo shows the pharmacy and also records it in tempEditBean,
     * using the server type set in initData.
     */
    private void getView(TemplateBean.ListBean listBean) {

        et_temp_name.setText(listBean.getTitle());
        et_temp_name.setSelection(listBean.getTitle().length());
        initPharInfo(listBean.getKindid(), listBean.getPharmacyid(), listBean.getKindname(), listBean.getPharmacyname(),
                tempEditBean.getServerType());
        medicListAdapter.setNewData(medicineList);
        tempEditBean.setTabu(listBean.getTabu());
        tempEditBean.setEattime(listBean.getEattime());
        tempEditBean.setRemark(listBean.getRemark());
        // Joins the non-empty advice parts with a semicolon after each; tabu A and remark B give
        // A;B; . Replacing ;; only changes the text when a part itself ends with a semicolon: a
        // tabu of A; alone becomes A;; and then A.
        String s = "";
        if (!TextUtils.isEmpty(tempEditBean.getTabu())) {
            s = s + tempEditBean.getTabu() + ";";
        }
        if (!TextUtils.isEmpty(tempEditBean.getEattime())) {
            s = s + tempEditBean.getEattime() + ";";
        }
        if (!TextUtils.isEmpty(tempEditBean.getRemark())) {
            s = s + tempEditBean.getRemark() + ";";
        }
        s = s.replace(";;", "");
        tv_medical_advice.setText(s);
    }

    @OnClick({R.id.tv_go_template,
            R.id.tv_change_phar,
            R.id.tv_addMedicine,
            R.id.tv_medical_price_detail,
            R.id.tv_medical_advice, R.id.tv_save,})
    public void onClick(View v) {
        // Stays null for save; each branch that opens a screen builds its own bundle.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_go_template:
                // 从模版中导入
                if (tempEditBean.getPharmacyid() == 0) {
                    ToastUtil.showToast("请先选择药房");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("kindid", tempEditBean.getKindid());
                bundle.putInt("pharid", tempEditBean.getPharmacyid());
                bundle.putString("kindname", tempEditBean.getKindname());
                bundle.putString("pharname", tempEditBean.getPharname());
                bundle.putInt("serverType", tempEditBean.getServerType());
                // Started with readyGo rather than for a result, so nothing from this screen
                // returns through onActivityResult.
                readyGo(SelectTemplateListActivity.class, bundle);
                break;
            case R.id.tv_change_phar:
                // 切换药房
                if (pharlist != null && pharlist.size() >= 1) {
                    selectPharmacyPopup.setData(pharlist);
                    selectPharmacyPopup.showPopupWindow();
                } else {
                    getPharmData();
                }
                break;
            case R.id.tv_medical_price_detail:
                // 费用明细
                if (medicineList != null && medicineList.size() > 0) {
                    bundle = new Bundle();
                    bundle.putSerializable("medicineList", (Serializable) medicineList);
                    readyGo(PriceDetailActivity.class, bundle);
                }

                break;
            case R.id.tv_addMedicine:
                // 添加药品
                if (tempEditBean.getPharmacyid() == 0) {
                    ToastUtil.showToast("请先选择药房");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("kindid", tempEditBean.getKindid());
                bundle.putString("kindName", tempEditBean.getKindname());
                bundle.putInt("pharid", tempEditBean.getPharmacyid());
                bundle.putString("pharName", tempEditBean.getPharname());
                bundle.putSerializable("medicineList", (Serializable) medicineList);
                bundle.putString("type", "temp");
                bundle.putInt("serverType", tempEditBean.getServerType());
                readyGoForResult(TemplateMedicineEdit2Activity.class, 123, bundle);


                break;
            case R.id.tv_medical_advice:
                // 医嘱提醒
                if (tempEditBean.getPharmacyid() == 0) {
                    ToastUtil.showToast("请先选择药房");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("iswithin", 0);
                bundle.putString("tabu", tempEditBean.getTabu());
                bundle.putString("eattime", tempEditBean.getEattime());
                bundle.putString("remark", tempEditBean.getRemark());
                readyGoForResult(DoctorRemindActivity.class, 124, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the pharmacies available for product templates. A non-empty response is cached in
     * pharlist and opens the popup. An empty or null response shows a toast and leaves the cache
     * empty, so the next tap asks again. A failed request does nothing here.
     */
    public void getPharmData() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().getTempProductPharData(),
                new RequestCallBack<List<PharmBean>>(context) {
                    @Override
                    protected void onSuccess(List<PharmBean> data) {

                        if (data != null && data.size() > 0) {
                            selectPharmacyPopup.setData(data);
                            pharlist = data;
                            selectPharmacyPopup.showPopupWindow();
                        } else {
                            ToastUtil.showToast("您没有配置药房请联系客服添加！");
                        }

                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });

    }

    // 获取医院特殊方式
    private void getHisControls() {
        // With no usable hospital id a default HisControlsBean is used. Every branch, failure
        // included, ends with notifyDataSetChanged, because convert reads hisControlsBean to
        // choose the old or new usage layout. The request runs asynchronously, so rows bound
        // before it returns use the previous value.
        if (TextUtils.isEmpty(hospitalid) || hospitalid.equals("null")) {
            hisControlsBean = new HisControlsBean();
            medicListAdapter.notifyDataSetChanged();
        } else {
            RxManager.getInstance().toSubscribe(
                    RetrofitFactory.getInstance().getHttpApi().getHisControls(hospitalid),
                    new RequestCallBack<HisControlsBean>(false) {
                        @Override
                        protected void onSuccess(HisControlsBean data) {
                            hisControlsBean = data;
                            medicListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onFailed(String msg) {
                            hisControlsBean = new HisControlsBean();
                            medicListAdapter.notifyDataSetChanged();
                        }
                    });

        }
    }

    /**
     * Popup callback for a picked pharmacy. The hospital is taken at once, and so is the server
     * type if the pharmacy differs; then the hospital controls are refreshed. If medicines are
     * listed and the pharmacy or kind changed, changePhar remaps them. The same pharmacy and kind
     * change nothing further. With no medicines the pharmacy is applied directly.
     */
    @Override
    public void getSelectPhar(PharmBean data) {
        hospitalid = data.getHospitalid();
        if (tempEditBean.getPharmacyid() != data.getPharmacyid()) {
            tempEditBean.setServerType(data.getServerType());
        }
        getHisControls();
        if (medicineList.size() > 0) {
            if (tempEditBean.getPharmacyid() != data.getPharmacyid() || tempEditBean.getKindid() != data.getKindid()) {
                // Cleared so the remap request carries no operatorType; onMessageEvent sets it to
                // 2 when a template is imported.
                tempEditBean.setOperatorType(null);
                changePhar(data.getKindid(), data.getPharmacyid(), data.getKindname(), data.getTitle());
            }

        } else {
            initPharInfo(data.getKindid(), data.getPharmacyid(), data.getKindname(), data.getTitle(),
                    tempEditBean.getServerType());
        }

    }

    /**
     * Sends the current medicines with the target kind and pharmacy, and the server returns the
     * list for that pharmacy. Template statuses and operatorType are added only when set.
     * initPharInfo records the new pharmacy only when the request succeeds; after a failure the
     * previous pharmacy stays recorded and the list is not replaced.
     */
    private void changePhar(final int kindid, final int pharid, final String kindname, final String pharname) {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(kindid);
        changePharBean.setPharmacyid(pharid);
        changePharBean.setList(medicineList);
        if (tempEditBean.getTemplatestatus() != null) {
            changePharBean.setTemplatestatus(tempEditBean.getTemplatestatus());
        }
        if (tempEditBean.getTemplatekindstatus() != null) {
            changePharBean.setTemplatekindstatus(tempEditBean.getTemplatekindstatus());
        }
        if (tempEditBean.getOperatorType() != null) {
            changePharBean.setOperatorType(tempEditBean.getOperatorType());
        }
        changePharBean.setServerType(tempEditBean.getServerType());
        String requestJson = GsonUtil.parseBeanToJson(changePharBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestJson);
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().changePharProduct(body),
                new RequestCallBack<List<MedicineBean>>(context) {
                    @Override
                    protected void onSuccess(List<MedicineBean> data) {
                        // The returned list replaces medicineList and goes to the adapter, so row
                        // positions match it. initPharInfo then recomputes the price from this
                        // list.
                        medicineList = data;
                        medicListAdapter.setNewData(medicineList);
                        initPharInfo(kindid, pharid, kindname, pharname, tempEditBean.getServerType());

                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });

    }

    /**
     * Shows a pharmacy and records it in tempEditBean. Kind 0 shows the no-pharmacy icon, and if
     * the server type is not 1 the method returns before recording, so tempEditBean keeps its
     * previous pharmacy. Server type 1 shows only the pharmacy name; other types show
     * kind·pharmacy.
     */
    private void initPharInfo(int kindid, int pharid, String kindname, String pharname, int servertype) {
        if (kindid == 0) {
            iv_medicine_type.setImageResource(R.drawable.phar_no);
        } else {
            iv_medicine_type.setImageResource(R.drawable.product_icon);
        }
        if (kindid == 0 && servertype != 1) {
            return;
        }
        if (servertype == 1) {
            tv_pharName.setText(pharname);
        } else {
            tv_pharName.setText(kindname + "·" + pharname);
        }

        // Counts from the cached list: with 3 pharmacies cached the text names 2 others, with 1 it
        // says only this one, and with none cached the old text stays.
        if (pharlist.size() > 1) {
            tv_phar_describe.setText("另有" + (pharlist.size() - 1) + "家药房可选");
        } else if (pharlist.size() == 1) {
            tv_phar_describe.setText("只有当前药房可选");
        }
        // This is the only place the pharmacy is recorded, so the pharmacyid checks in onClick and
        // save pass only after a pharmacy has gone through here.
        tempEditBean.setPharmacyid(pharid);
        tempEditBean.setKindid(kindid);
        tempEditBean.setKindname(kindname);
        tempEditBean.setPharname(pharname);
        tv_price.setText("药价：¥" + getprice());
    }

    /**
     * Adds finaltotal times amount for each medicine whose islack is 0, using ArithUtil for the
     * add and the multiply. An empty amount counts as 0; any other amount must be integer text or
     * parseInt throws. Example: finaltotal 2.5 with amount 4, plus a lacking medicine, gives 10.0.
     */
    private double getprice() {
        double price = 0;
        if (medicineList != null && medicineList.size() > 0) {
            for (int i = 0; i < medicineList.size(); i++) {
                if (medicineList.get(i).getIslack() == 0) {
                    int num = 0;
                    if (!TextUtils.isEmpty(medicineList.get(i).getAmount())) {
                        num = Integer.parseInt(medicineList.get(i).getAmount());
                    }
                    price = ArithUtil.add(price, ArithUtil.mul(medicineList.get(i).getFinaltotal(), num));
                }

            }
        }
        return price;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123:
                // Medicine picker result: the returned list replaces medicineList and the price
                // label is recomputed. The pharmacy shown does not change.
                if (resultCode == RESULT_OK && data != null) {
                    medicineList = (List<MedicineBean>) data.getSerializableExtra("medicineList");
                    medicListAdapter.setNewData(medicineList);
                    tv_price.setText("药价：¥" + getprice());
                }
                break;
            case 124:
                // Advice result: all three parts are stored as returned, null included, and the
                // label is rebuilt as in getView.
                if (resultCode == RESULT_OK && data != null) {
                    tempEditBean.setTabu(data.getStringExtra("tabu"));
                    tempEditBean.setEattime(data.getStringExtra("eattime"));
                    tempEditBean.setRemark(data.getStringExtra("remark"));
                    String s = "";
                    if (!TextUtils.isEmpty(tempEditBean.getTabu())) {
                        s = s + tempEditBean.getTabu() + ";";
                    }
                    if (!TextUtils.isEmpty(tempEditBean.getEattime())) {
                        s = s + tempEditBean.getEattime() + ";";
                    }
                    if (!TextUtils.isEmpty(tempEditBean.getRemark())) {
                        s = s + tempEditBean.getRemark() + ";";
                    }
                    s = s.replace(";;", "");
                    tv_medical_advice.setText(s);
                }
                break;
            case 135:
                // 新的用法用量1
                if (resultCode == RESULT_OK && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    medicineList.get(itemIndex).setAdministrationRouteName(diagnoseBean.getTitle());
                    medicineList.get(itemIndex).setAdministrationRouteId(diagnoseBean.getId());
                    medicListAdapter.notifyDataSetChanged();
                }
                break;
            case 136:
                // 新的用法用量2
                if (resultCode == RESULT_OK && data != null) {
                    DiagnoseBean diagnoseBean = (DiagnoseBean) data.getSerializableExtra("DiagnoseBean");
                    int itemIndex = data.getIntExtra("itemIndex", 0);
                    medicineList.get(itemIndex).setDiagnosisAndFrequencyName(diagnoseBean.getTitle());
                    medicineList.get(itemIndex).setDiagnosisAndFrequencyId(diagnoseBean.getId());
                    medicListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Merges a template chosen elsewhere into this one when a message with status toTemplateAdd
     * carries a template. The status must be non-null, since equals is called on it. The
     * template's medicine list inside the message is edited in place.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        if (message.getTemplate() != null) {
            if (message.getTemplate().getStatus().equals("toTemplateAdd")) {
                if (message.getTemplate().getListBean() != null) {
                    TemplateBean.ListBean listBean = message.getTemplate().getListBean();
                    // First pass drops imported medicines whose id matches one already listed.
                    // Removing at i moves later items down, so i steps back to check that slot
                    // again, and break moves to the next import after the first match.
                    for (int i = 0; i < listBean.getMedicine().size(); i++) {
                        for (int j = 0; j < medicineList.size(); j++) {
                            if (listBean.getMedicine().get(i).getId() == medicineList.get(j).getId()) {
                                listBean.getMedicine().remove(i);
                                i--;
                                break;
                            }
                        }

                    }
                    // Second pass drops an import when any id in its comma-separated otherids is
                    // already listed; otherids 12,15 with 15 present removes it. isBreak stops the
                    // id loop after one removal, so the same index is never removed twice.
                    for (int i = 0; i < listBean.getMedicine().size(); i++) {
                        if (!TextUtils.isEmpty(listBean.getMedicine().get(i).getOtherids())) {
                            String otherids[] = listBean.getMedicine().get(i).getOtherids().split(",");
                            boolean isBreak = false;
                            for (int k = 0; k < otherids.length && !isBreak; k++) {
                                for (int j = 0; j < medicineList.size(); j++) {
                                    if (String.valueOf(medicineList.get(j).getId()).equals(otherids[k])) {
                                        listBean.getMedicine().remove(i);
                                        i--;
                                        isBreak = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }


                    // Statuses are copied only when the template carries them; changePhar sends
                    // them together with the operatorType of 2 set below.
                    if (listBean.getTemplatestatus() != null) {
                        tempEditBean.setTemplatestatus(listBean.getTemplatestatus());
                    }
                    if (listBean.getTemplatekindstatus() != null) {
                        tempEditBean.setTemplatekindstatus(listBean.getTemplatekindstatus());
                    }
                    tempEditBean.setOperatorType(2);
                    // A template from a different pharmacy brings its own server type, and that
                    // type chooses the remap target below.
                    if (tempEditBean.getPharmacyid() != listBean.getPharmacyid()) {
                        tempEditBean.setServerType(listBean.getServerType());
                    }
                    // The remaining imports are added before the remap, so the server gets the old
                    // and new medicines together.
                    medicineList.addAll(listBean.getMedicine());
                    // Remap target: server type 1 uses kind 0 with the template's pharmacy, and
                    // initPharInfo still records it because type 1 skips its early return.
                    // Otherwise the template's kind is used if non-zero, else the current non-zero
                    // kind and pharmacy. With no kind at all, the merged list is shown without a
                    // request.
                    if (tempEditBean.getServerType() == 1) {
                        changePhar(0, listBean.getPharmacyid(), listBean.getKindname(), listBean.getPharmacyname());
                    } else if (listBean.getKindid() != 0) {
                        changePhar(listBean.getKindid(), listBean.getPharmacyid(), listBean.getKindname(), listBean.getPharmacyname());
                    } else if (tempEditBean.getKindid() != 0) {
                        changePhar(tempEditBean.getKindid(), tempEditBean.getPharmacyid(), tempEditBean.getKindname(), tempEditBean.getPharname());
                    } else {
                        medicListAdapter.setNewData(medicineList);
                    }

                    // Advice is replaced by the template's values, empty ones included, not merged
                    // with the current text.
                    tempEditBean.setTabu(listBean.getTabu());
                    tempEditBean.setEattime(listBean.getEattime());
                    tempEditBean.setRemark(listBean.getRemark());
                    String s = "";
                    if (!TextUtils.isEmpty(tempEditBean.getTabu())) {
                        s = s + tempEditBean.getTabu() + ";";
                    }
                    if (!TextUtils.isEmpty(tempEditBean.getEattime())) {
                        s = s + tempEditBean.getEattime() + ";";
                    }
                    if (!TextUtils.isEmpty(tempEditBean.getRemark())) {
                        s = s + tempEditBean.getRemark() + ";";
                    }
                    s = s.replace(";;", "");
                    tv_medical_advice.setText(s);
                }
            }
        }

    }

    /**
     * Checks stop at the first failure with a toast, in this order: a non-blank name, a chosen
     * pharmacy, a non-empty list, then for each medicine its stock, an integer amount and the
     * usage fields of the active layout. Only when every check passes are the title and medicines
     * copied into tempEditBean and add or edit sent.
     */
    private void save() {
        if (TextUtils.isEmpty(et_temp_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写模板名称");
            return;
        }
        if (tempEditBean.getPharmacyid() == 0) {
            ToastUtil.showToast("请选择药房");
            return;
        }
        if (medicineList != null && medicineList.size() > 0) {
            for (int i = 0; i < medicineList.size(); i++) {
                // A lacking medicine blocks saving; getprice also leaves such medicines out.
                if (medicineList.get(i).getIslack() == 1) {
                    ToastUtil.showToast("有药材缺药，请更换药房或药材");
                    return;
                }
                // Guards medcToTempmedc, which parses every amount without a fallback.
                if (!isIntAmount(medicineList.get(i).getAmount())) {
                    ToastUtil.showToast("请填写正确的药材数量");
                    return;
                }
                // Same test as in convert: && binds before ||, so isNewUseMedicine alone selects
                // the new fields even when hisControlsBean is null. Matching the layout means
                // every required field is one the user can see.
                if (hisControlsBean != null && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1 || isNewUseMedicine) {
                    if (medicineList.get(i).getAdministrationRouteId() == null) {
                        ToastUtil.showToast("请输入用法");
                        return;
                    }
                    if (TextUtils.isEmpty(medicineList.get(i).getDosageCounts())) {
                        ToastUtil.showToast("请输入用量");
                        return;
                    }
                    if (medicineList.get(i).getDiagnosisAndFrequencyId() == null) {
                        ToastUtil.showToast("请输入频率");
                        return;
                    }
                    if (medicineList.get(i).getUseMedicationDay() == null) {
                        ToastUtil.showToast("请输入用药天数");
                        return;
                    }
                    // An iswithin of -1 is sent as the fixed value 398; other values are sent
                    // unchanged.
                    if (medicineList.get(i).getIswithin() == -1) {
                        medicineList.get(i).setIswithin(398);
                    }
                } else {
                    // The old layout needs both usage and dosage text.
                    if (TextUtils.isEmpty(medicineList.get(i).getUsageCounts()) || TextUtils.isEmpty(medicineList.get(i).getDosageCounts())) {
                        ToastUtil.showToast("请填写药材用法用量");
                        return;
                    }
                }

            }
            // The title is saved as typed, surrounding spaces included; only the emptiness check
            // above trims it.
            tempEditBean.setTitle(et_temp_name.getText().toString());
            tempEditBean.setTemplateList(medcToTempmedc());
            // Edit sends the id set in initData; add has no id set.
            if (isEdit) {
                edit();
            } else {
                add();
            }
        } else {
            ToastUtil.showToast("请添加药材");
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Posts tempEditBean as JSON. On success it shows a toast, posts changeTemp on EventBus and
     * closes the screen; after a failure the screen stays open with its data.
     */
    private void add() {
        String requestJson = GsonUtil.parseBeanToJson(tempEditBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestJson);
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().addProductTemp(body),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("添加成功");
                        EventBus.getDefault().post(new EventBusMessage("changeTemp"));
                        finish();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * Same flow as add, sent to the edit endpoint; tempEditBean carries the id loaded in initData.
     */
    private void edit() {

        String requestJson = GsonUtil.parseBeanToJson(tempEditBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestJson);
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().editProductTemp(body),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("修改成功");
                        EventBus.getDefault().post(new EventBusMessage("changeTemp"));
                        finish();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * Deletes by the id set in initData. It is reached from the top bar action, which shows its
     * delete text only in edit mode.
     */
    private void delete() {

        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().deleteTemp(tempEditBean.getId()),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("删除成功");
                        EventBus.getDefault().post(new EventBusMessage("changeTemp"));
                        finish();
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * Builds the request entries from medicineList in the same order: the medicine id, the parsed
     * amount, an empty method, the usage fields as they stand, and unitid turned into text for the
     * unit.
     */
    private List<TempEditBean.MedicineBean> medcToTempmedc() {
        List<TempEditBean.MedicineBean> tempmedclist = new ArrayList<>();
        for (int i = 0; i < medicineList.size(); i++) {
            TempEditBean.MedicineBean medicineBean = new TempEditBean.MedicineBean();
            medicineBean.setMedicineid(medicineList.get(i).getId());
            // Amount must be integer text here. An empty or decimal value throws
            // NumberFormatException, so save checks amount before this runs.
            medicineBean.setNum(Integer.parseInt(medicineList.get(i).getAmount()));
            medicineBean.setMethod("");
            medicineBean.setUseexplain(medicineList.get(i).getUseexplain());
            medicineBean.setDosageCounts(medicineList.get(i).getDosageCounts());
            medicineBean.setUsageCounts(medicineList.get(i).getUsageCounts());
            medicineBean.setAdministrationRouteId(medicineList.get(i).getAdministrationRouteId());
            medicineBean.setAdministrationRouteName(medicineList.get(i).getAdministrationRouteName());
            medicineBean.setDiagnosisAndFrequencyId(medicineList.get(i).getDiagnosisAndFrequencyId());
            medicineBean.setDiagnosisAndFrequencyName(medicineList.get(i).getDiagnosisAndFrequencyName());
            medicineBean.setUseMedicationDay(medicineList.get(i).getUseMedicationDay());
            medicineBean.setUnit(String.valueOf(medicineList.get(i).getUnitid()));
            tempmedclist.add(medicineBean);

        }
        return tempmedclist;
    }

    /**
     * Returns true only when amount parses as a Java int. Examples: 3 and -2 pass; 1.5, text with
     * spaces, empty text, null and numbers beyond int range fail.
     */
    private boolean isIntAmount(String amount) {
        try {
            Integer.parseInt(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Renders each medicine with both an old and a new usage section and shows only one. Edits are
     * written into medicineList at the row's position rather than into the bound item, so the
     * adapter's data and medicineList must keep the same order.
     */
    private class MedicListAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {
        public MedicListAdapter(List<MedicineBean> data) {
            super(R.layout.item_product_list_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MedicineBean item) {
            LinearLayout ll_old = helper.getView(R.id.ll_old);
            LinearLayout ll_new = helper.getView(R.id.ll_new);        //region 判断使用哪个用法用量
            // Same layout test as save. In the old layout, binding clears the row's frequency id,
            // route id and medication days, so those values are not sent once a row has been shown
            // this way.
            if (hisControlsBean != null && hisControlsBean.getRouteOfWesternMedicineDelivery() == 1 || isNewUseMedicine) {
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            } else {
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
                medicineList.get(helper.getLayoutPosition()).setDiagnosisAndFrequencyId(null);
                medicineList.get(helper.getLayoutPosition()).setAdministrationRouteId(null);
                medicineList.get(helper.getLayoutPosition()).setUseMedicationDay(null);
            }
            helper.setText(R.id.tv_name, item.getTitle());
            // A lacking medicine shows the lack label in place of its price.
            if (item.getIslack() == 1) {
                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.tv_lack, true);
            } else {
                helper.setGone(R.id.tv_lack, false);
                helper.setGone(R.id.tv_price, true);
            }
            helper.setText(R.id.tv_num, item.getAmount() + item.getUnit());
            helper.setText(R.id.tv_specification, item.getSpecifications());
            helper.setText(R.id.tv_factory, item.getFactory());
            helper.setText(R.id.tv_price, item.getFinaltotal() + "元");
            helper.setText(R.id.tv_packageConversionUnit, item.getPackageConversionUnit());
            // The use-type group is hidden and disabled but still follows iswithin: 0 checks
            // interior, 1 checks external, and any other value, including the -1 that save
            // replaces, clears it.
            RadioGroup rg_type = helper.getView(R.id.product_useType);
            rg_type.setVisibility(View.GONE);
            rg_type.setEnabled(false);
            if (item.getIswithin() == 0) {
                rg_type.check(R.id.product_interior);
            } else if (item.getIswithin() == 1) {
                rg_type.check(R.id.product_external);
            } else {
                rg_type.clearCheck();
            }
            // Order matters for recycled rows: earlier watchers are cleared and the text is set
            // before the new watcher is added, so loading this row's value does not run the
            // watcher being added.
            EditText et_dosageCounts = helper.getView(R.id.et_dosageCounts);
            Util.setEditDigits(et_dosageCounts, 1);
            Util.clearWatcher(et_dosageCounts);
            et_dosageCounts.setText(item.getDosageCounts());
            et_dosageCounts.addTextChangedListener(Util.tagWatcher(et_dosageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 用法用量-用量
                    medicineList.get(helper.getAdapterPosition()).setDosageCounts(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }));
            // Old-layout usage text, written into usageCounts by the row's layout position.
            EditText et_usageCounts = helper.getView(R.id.et_usageCounts);
            Util.clearWatcher(et_usageCounts);
            et_usageCounts.setText(item.getUsageCounts());
            et_usageCounts.addTextChangedListener(Util.tagWatcher(et_usageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    medicineList.get(helper.getAdapterPosition()).setUsageCounts(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }));                    //endregion
            //region  --新用法用量
            helper.setText(R.id.tv_new_packageConversionUnit, item.getPackageConversionUnit());
            // Writes the same dosageCounts as the old dosage field, so an amount typed in one
            // layout is still there in the other.
            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            Util.setEditDigits(et_new_dosageCounts, 3);
            Util.clearWatcher(et_new_dosageCounts);
            et_new_dosageCounts.setText(item.getDosageCounts());

            et_new_dosageCounts.addTextChangedListener(Util.tagWatcher(et_new_dosageCounts, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 用法用量-用量
                    medicineList.get(helper.getLayoutPosition()).setDosageCounts(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }));
            // Shows the chosen route, or blank. A tap opens UsageDosageActivity with pageType 1
            // and this row's index, and request code 135 writes the pick back.
            final TextView tv_et_yfyl = helper.getView(R.id.et_yfyl);
            if (item.getAdministrationRouteName() != null && !TextUtils.isEmpty(item.getAdministrationRouteName())) {
                tv_et_yfyl.setText(item.getAdministrationRouteName());
            } else {
                tv_et_yfyl.setText("");
            }
            tv_et_yfyl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", hospitalid);
                    bundle.putInt("pageType", 1);
                    bundle.putInt("itemIndex", helper.getLayoutPosition());
                    readyGoForResult(UsageDosageActivity.class, 135, bundle);
                }
            });


            // Shows the chosen frequency, or blank. A tap opens UsageDosageActivity with pageType
            // 2 and this row's index, and request code 136 writes the pick back.
            final TextView tv_pl = helper.getView(R.id.et_pl);
            if (item.getDiagnosisAndFrequencyName() != null && !TextUtils.isEmpty(item.getDiagnosisAndFrequencyName())) {
                tv_pl.setText(item.getDiagnosisAndFrequencyName());
            } else {
                tv_pl.setText("");
            }
            tv_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId", hospitalid);
                    bundle.putInt("pageType", 2);
                    bundle.putInt("itemIndex", helper.getLayoutPosition());
                    readyGoForResult(UsageDosageActivity.class, 136, bundle);
                }
            });
            // Medication days come from useMedicationDay. The watcher stores only non-empty
            // numeric text, so clearing the field keeps the last number stored.
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);
            Util.clearWatcher(et_new_usageCounts);
            if (item.getUseMedicationDay() != null) {
                et_new_usageCounts.setText(item.getUseMedicationDay() + "");
            } else {
                et_new_usageCounts.setText("");
            }
            et_new_usageCounts.addTextChangedListener(Util.tagWatcher(et_new_usageCounts, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (!TextUtils.isEmpty(s) && Util.isNumeric(s.toString())) {
                        medicineList.get(helper.getLayoutPosition()).setUseMedicationDay(Integer.valueOf(s + ""));
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }));
        }

        /**
         * 查询用法
         */
        private void getDoctorPrescriptRoute(String searchTxt) {
            // Searches routes for hospitalid using the typed text. Empty text empties and hides
            // the suggestion strip. Otherwise the route of row userDoseIndex is cleared first, so
            // that row has no route until a suggestion is picked in onItemClick with typecode 4.
            if (TextUtils.isEmpty(searchTxt)) {
                searchList.clear();
                searchRecycler.setVisibility(View.GONE);
                searchAdapter.setNewData(new ArrayList<DiagnoseBean>());
                searchAdapter.notifyDataSetChanged();
                return;
            }
            medicineList.get(userDoseIndex).setAdministrationRouteName("");
            medicineList.get(userDoseIndex).setAdministrationRouteId(null);
            RxManager.getInstance().toSubscribe(
                    RetrofitFactory.getInstance().getHttpApi().getDoctorPrescriptRoute(hospitalid, searchTxt),
                    new RequestCallBack<List<DiagnoseBean>>() {
                        @Override
                        protected void onSuccess(List<DiagnoseBean> data) {
                            if (data.size() == 0) {
                                searchRecycler.setVisibility(View.GONE);
                            } else {
                                searchRecycler.setVisibility(View.VISIBLE);
                            }
                            searchList = data;
                            searchAdapter.setNewData(searchList);
                            searchAdapter.notifyDataSetChanged();
                            // The scroll is posted to this thread's Handler so it runs after the
                            // adapter update is handled, and the first suggestion comes into view.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchRecycler.scrollToPosition(0);
                                }
                            }, 0);
                        }

                        @Override
                        protected void onFailed(String msg) {

                        }
                    });
        }

        /**
         * 查询频率
         */
        private void getDoctorPrescriptFrequency(String searchTxt) {
            // Searches frequencies the same way as the route search. Row userDoseIndex loses its
            // frequency until a suggestion is picked with typecode 5.
            if (TextUtils.isEmpty(searchTxt)) {
                searchList.clear();
                searchRecycler.setVisibility(View.GONE);
                searchAdapter.setNewData(new ArrayList<DiagnoseBean>());
                searchAdapter.notifyDataSetChanged();
                return;
            }
            medicineList.get(userDoseIndex).setDiagnosisAndFrequencyName("");
            medicineList.get(userDoseIndex).setDiagnosisAndFrequencyId(null);
            RxManager.getInstance().toSubscribe(
                    RetrofitFactory.getInstance().getHttpApi().getDoctorPrescriptFrequency(hospitalid, searchTxt),
                    new RequestCallBack<List<DiagnoseBean>>() {
                        @Override
                        protected void onSuccess(List<DiagnoseBean> data) {

                            if (data.size() == 0) {
                                searchRecycler.setVisibility(View.GONE);
                            } else {
                                searchRecycler.setVisibility(View.VISIBLE);
                            }
                            searchList = data;
                            searchAdapter.setNewData(searchList);
                            searchAdapter.notifyDataSetChanged();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchRecycler.scrollToPosition(0);
                                }
                            }, 0);
                        }

                        @Override
                        protected void onFailed(String msg) {

                        }
                    });
        }
    }


    /**
     * Handles only clicks in the suggestion strip. Picking the title already set shows a toast.
     * Otherwise the route or frequency name and id go to row userDoseIndex, the rows are redrawn
     * and the keyboard is closed through that row's field.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(searchAdapter)) {
            DiagnoseBean diagnoseBean = searchList.get(position);
            if (typecode.equals("4")) {
                if (medicineList.get(userDoseIndex).getAdministrationRouteName() != null && medicineList.get(userDoseIndex).getAdministrationRouteName().equals(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    medicineList.get(userDoseIndex).setAdministrationRouteName(diagnoseBean.getTitle());
                    medicineList.get(userDoseIndex).setAdministrationRouteId(diagnoseBean.getId());
                    medicListAdapter.notifyDataSetChanged();
                    EditText et_yfyl = (EditText) medicListAdapter.getViewByPosition(recyclerView, userDoseIndex, R.id.et_yfyl);
                    Util.HideSoftKeyboard(context, et_yfyl);
                }
            } else if (typecode.equals("5")) {
                if (medicineList.get(userDoseIndex).getDiagnosisAndFrequencyName() != null && medicineList.get(userDoseIndex).getDiagnosisAndFrequencyName().equals(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                } else {
                    medicineList.get(userDoseIndex).setDiagnosisAndFrequencyName(diagnoseBean.getTitle());
                    medicineList.get(userDoseIndex).setDiagnosisAndFrequencyId(diagnoseBean.getId());
                    medicListAdapter.notifyDataSetChanged();
                    EditText et_pl = (EditText) medicListAdapter.getViewByPosition(recyclerView, userDoseIndex, R.id.et_pl);
                    Util.HideSoftKeyboard(context, et_pl);
                }
            }

            // Runs after every suggestion click, repeated picks included, so the strip is emptied
            // and hidden each time.
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
        }
    }
}
