/*
 * Lets a doctor build or edit a prescription template: choose a pharmacy, collect medicines, set
 * dosage counts and advice, then save through the HTTP API. initView reads the intent and wires
 * the popups, and initData starts the pharmacy fetch and, in edit mode, fills the form from the
 * passed item. tempEditBean collects every value sent to the server, and medicineList is the
 * working medicine list that the adapter, the price and every popup callback read and replace.
 * Changing pharmacy or merging a chosen template sends the current list to the server, which
 * returns a remapped list before the pharmacy is recorded. save runs its checks in a fixed order
 * and only then calls add or edit.
 */
package com.obterex.life.template;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.TempEditBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.SelectPharmacyPopup;
import com.obterex.life.prescribe.DoctorRemindActivity;
import com.obterex.life.prescribe.PriceDetailActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives three kinds of popup callback: a chosen pharmacy (getSelectPhar), a dose multiplier or
 * range action (setDosemulriple, conventionalDosage) and confirmation of flagged medicines
 * (excessAffirm).
 */
public class TemplateEdit1Activity extends BaseActivity implements SelectPharmacyPopup.SetSelectPharCallBack, ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack {


    @BindView(R.id.iv_medicine_type)
    ImageView iv_medicine_type;
    @BindView(R.id.tv_pharName)
    TextView tv_pharName;
    @BindView(R.id.tv_phar_describe)
    TextView tv_phar_describe;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_medical_advice)
    TextView tv_medical_advice;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * The four dosage inputs are filled from a template as numbers, with zero shown as empty, and
     * save needs each to parse to a non-zero integer before anything is sent.
     */
    @BindView(R.id.et_medicine1)
    EditText et_medicine1;
    @BindView(R.id.et_medicine2)
    EditText et_medicine2;
    @BindView(R.id.et_medicine3)
    EditText et_medicine3;
    @BindView(R.id.et_medicine4)
    EditText et_medicine4;
    @BindView(R.id.tv_eatText)
    TextView tv_eatText;
    @BindView(R.id.et_temp_name)
    EditText et_temp_name;

    private int type = -1;//0内服  1外服
    /**
     * The three popups are built once in initView, anchored on root_view, and report back through
     * this activity's callback methods.
     */
    private SelectPharmacyPopup selectPharmacyPopup;
    private ChangeDosePopup changeDosePopup;
    private ExcessPopup excessPopup;
    private ExcessListAdapter excessListAdapter;
    /**
     * Replaced by reference whenever the server or another screen returns a new list, so every
     * such change is followed by setNewData on the adapter to keep the rows in step.
     */
    private List<MedicineBean> medicineList = new ArrayList<>();
    /**
     * Empty until getPharmData succeeds, and set_phar_describe and the pharmacy popup both read
     * it.
     */
    private List<PharmBean> pharlist = new ArrayList<>();
    /**
     * Request body for add and edit, and also the record of the current pharmacy: a pharmacyid of
     * 0 means none chosen yet, which blocks adding medicines, advice, template picking and saving.
     */
    private TempEditBean tempEditBean = new TempEditBean();
    /**
     * Decides whether the top bar shows the delete action and whether save calls edit or add.
     */
    private boolean isEdit = false;

    @Override
    protected int setLayout() {
        return R.layout.template_edit1_activity;
    }

    @Override
    protected void initView() {

        // A missing "type" extra counts as internal use (0), and any other value takes the
        // external branch below.
        type = getIntent().getIntExtra("type", 0);
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        //0内服  1外服
        int title;
        if (type == 0) {
            title = R.string.template17;
            tv_eatText.setText("次服用");
            tv_medical_advice.setHint("请填写用药禁忌，服药时间");
        } else {
            title = R.string.template18;
            tv_eatText.setText("次使用");
            tv_medical_advice.setHint("请填写外用药使用方法");
        }

        // The delete label only appears in edit mode, and its click goes to delete, which uses the
        // id that initData copies from the passed item.
        initTopbar(title, isEdit? R.string.delate : R.string.empty, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        }, true);

        selectPharmacyPopup = new SelectPharmacyPopup(context, root_view, this);
        changeDosePopup = new ChangeDosePopup(context, root_view, this);
        excessPopup = new ExcessPopup(context, root_view, this);

        // Templatetype is fixed at 0 here, and usetype copies the internal/external type so the
        // server gets it with the template.
        tempEditBean.setUsetype(type);
        tempEditBean.setTemplatetype(0);

        initMedicineListView();

    }

    @Override
    protected void initData() {


        // The fetch runs in the background, so getView below may show the pharmacy before pharlist
        // arrives, and the success callback then refreshes the pharmacy description.
        getPharmData(false);

        if (isEdit){
            TemplateBean.ListBean listBean = (TemplateBean.ListBean) getIntent().getSerializableExtra("item");
            if (listBean != null) {
                tempEditBean.setId(String.valueOf(listBean.getId()));
                // Takes the passed item's medicine list as the working list, so edits act on those
                // same objects.
                medicineList = listBean.getMedicine();
                tempEditBean.setServerType(listBean.getServerType());
                getView(listBean);
            }
        }

    }

    private void initMedicineListView() {
        // Chips layout lets medicine names wrap in rows, spaced 15dp and 10dp apart via the
        // decoration.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(1).build();
        //设置布局管理器
        recyclerView.setLayoutManager(chipsLayoutManager);
        //设置Item之间的间隔
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(15), Util.dp2px(10)));
        excessListAdapter = new ExcessListAdapter(medicineList);
        recyclerView.setAdapter(excessListAdapter);
    }

    private void getView(TemplateBean.ListBean listBean) {
        if (!TextUtils.isEmpty(listBean.getTitle())) {
            et_temp_name.setText(listBean.getTitle());
            et_temp_name.setSelection(listBean.getTitle().length());
        }
        // Records the saved pharmacy in tempEditBean through initPharInfo; the serverType passed
        // is the one just copied from the item.
        initPharInfo(listBean.getKindid(), listBean.getPharmacyid(), listBean.getKindname(), listBean.getPharmacyname(), tempEditBean.getServerType());

        // The adapter was created in initView with the earlier empty list, so the loaded list has
        // to be handed to it again.
        excessListAdapter.setNewData(medicineList);

        // A stored zero is shown as an empty field, so saving without retyping hits the
        // empty-field check in save.
        et_medicine1.setText(listBean.getCountnum() == 0 ? "" : String.valueOf(listBean.getCountnum()));//用药天数
        et_medicine2.setText(listBean.getDaynum() == 0 ? "" : String.valueOf(listBean.getDaynum()));//每日服/用
        et_medicine3.setText(listBean.getCountnum1() == 0 ? "" : String.valueOf(listBean.getCountnum1()));//每次
        et_medicine4.setText(listBean.getTimenum() == 0 ? "" : String.valueOf(listBean.getTimenum()));//服用天数

        tempEditBean.setTabu(listBean.getTabu());//禁忌
        tempEditBean.setEattime(listBean.getEattime());//服药时间
        tempEditBean.setRemark(listBean.getRemark());//用药备注

        showAdviceText();
    }

    /** The advice line: taboo, eating time and remark, each followed by ";". */
    private void showAdviceText() {
        // Built from whichever of the three advice parts are non-empty, each ending in ";"; with
        // taboo "A" and remark "B" the text is "A;B;".
        String adviceText = "";
        if (!TextUtils.isEmpty(tempEditBean.getTabu())) adviceText += tempEditBean.getTabu() + ";";
        if (!TextUtils.isEmpty(tempEditBean.getEattime())) adviceText += tempEditBean.getEattime() + ";";
        if (!TextUtils.isEmpty(tempEditBean.getRemark())) adviceText += tempEditBean.getRemark() + ";";
        // Any ";;" is cut out completely, so a part that already ends in ";" loses its own
        // semicolon and the added one: "A;" followed by "B" gives "AB;".
        adviceText = adviceText.replace(";;", "");
        tv_medical_advice.setText(adviceText);
    }

    @OnClick({R.id.tv_medical_price_detail, R.id.tv_addMedicine, R.id.tv_save, R.id.tv_change_phar, R.id.tv_medical_advice, R.id.tv_go_template, R.id.tv_change_amount})
    public void onClick(View view) {
        // Created only in the branches that open another screen, which keeps the other cases free
        // of an unused bundle.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.tv_medical_price_detail:
                //药价详情
                if (medicineList != null && medicineList.size() > 0) {
                    bundle = new Bundle();
                    bundle.putSerializable("medicineList", (Serializable) medicineList);
                    readyGo(PriceDetailActivity.class, bundle);
                }
                break;
            case R.id.tv_addMedicine:
                //添加药材
                if (tempEditBean.getPharmacyid() == 0) {
                    ToastUtil.showToast("请先选择药房");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("kindid", tempEditBean.getKindid());
                bundle.putString("kindName", tempEditBean.getKindname());
                bundle.putInt("pharid", tempEditBean.getPharmacyid());
                bundle.putString("pharName", tempEditBean.getPharname());
                // The current list goes along so the medicine editor starts from it; its result
                // comes back under request code 123 and replaces the list.
                bundle.putSerializable("medicineList", (Serializable) medicineList);
                bundle.putInt("type", type);
                // serverType is passed with the pharmacy so the editor works against the same kind
                // of pharmacy this screen has recorded.
                bundle.putInt("serverType", tempEditBean.getServerType());
                readyGoForResult(TemplateMedicineEdit1Activity.class, 123, bundle);
                break;
            case R.id.tv_save:
                //保存
                save();
                break;
            case R.id.tv_change_phar:
                //切换药房
                if (pharlist == null || pharlist.size() < 1) {
                    getPharmData(true);
                } else {
                    selectPharmacyPopup.setData(pharlist);
                    selectPharmacyPopup.showPopupWindow();
                }
                break;
            case R.id.tv_medical_advice:
                //医生嘱托
                if (tempEditBean.getPharmacyid() == 0) {
                    ToastUtil.showToast("请先选择药房");
                    return;
                }
                bundle = new Bundle();
                // The existing taboo, eating time and remark are passed so the advice screen opens
                // prefilled, and its answer returns under request code 124.
                bundle.putInt("iswithin", type);//内服：0       外服：1
                bundle.putString("tabu", tempEditBean.getTabu());
                bundle.putString("eattime", tempEditBean.getEattime());
                bundle.putString("remark", tempEditBean.getRemark());
                readyGoForResult(DoctorRemindActivity.class, 124, bundle);
                break;
            case R.id.tv_go_template://去选择模板
                if (tempEditBean.getPharmacyid() == 0) {
                    ToastUtil.showToast("请先选择药房");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("kindid", tempEditBean.getKindid());
                bundle.putInt("pharid", tempEditBean.getPharmacyid());
                bundle.putString("kindname", tempEditBean.getKindname());
                bundle.putString("pharname", tempEditBean.getPharname());
                bundle.putInt("serverType", tempEditBean.getServerType());
                // Opened with readyGo, so no result comes back through onActivityResult for this
                // screen.
                readyGo(SelectTemplateActiity.class, bundle);
                break;
            case R.id.tv_change_amount:
                //剂量改变
                if (medicineList != null && medicineList.size() > 0) {
                    // Adds up every medicine amount for the dose popup: amounts "10" and "15" give
                    // 25; each amount must parse as an integer.
                    int amont = 0;
                    for (int i = 0; i < medicineList.size(); i++) {
                        amont += Integer.parseInt(medicineList.get(i).getAmount());
                    }
                    changeDosePopup.setcontent(amont);
                    changeDosePopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("请先添加药材");
                }
                break;
        }
    }

    // ================================================接口相关 start=======================================================

    /**
     * description 获取处方单药房数据
     */
    public void getPharmData(boolean showPop) {
        // showPop is true only when the user asked to change pharmacy before the list was loaded,
        // so the initial fetch from initData fills pharlist without opening anything.
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().getTempPharData(),
                new RequestCallBack<List<PharmBean>>(context) {
                    @Override
                    protected void onSuccess(List<PharmBean> data) {
                        pharlist = data;
                        // The description is only refreshed once a pharmacy is recorded, because a
                        // name in tempEditBean means initPharInfo has already run.
                        if (!TextUtils.isEmpty(tempEditBean.getPharname()))
                            set_phar_describe();
                        if (showPop) {
                            if (data != null && data.size() > 0) {
                                selectPharmacyPopup.setData(pharlist);
                                selectPharmacyPopup.showPopupWindow();
                            } else {
                                ToastUtil.showToast("您没有配置药房请联系客服添加！");
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    /**
     * description 选择药房回调
     */
    @Override
    public void getSelectPhar(PharmBean pharmBean) {
        // A different pharmacy brings its own serverType; picking the same pharmacy keeps the
        // current one.
        if (tempEditBean.getPharmacyid() != pharmBean.getPharmacyid()) {
            tempEditBean.setServerType(pharmBean.getServerType());

        }
        // With medicines present, a real change of pharmacy or kind makes the server remap them
        // first; picking the same pharmacy and kind changes nothing, and an empty list records the
        // pharmacy at once.
        if (medicineList.size() > 0) {
            if (tempEditBean.getPharmacyid() != pharmBean.getPharmacyid() || tempEditBean.getKindid() != pharmBean.getKindid()) {
                // Clearing operatorType keeps the template marker set by onMessageEvent out of a
                // plain pharmacy switch.
                tempEditBean.setOperatorType(null);
                changePhar(pharmBean.getKindid(), pharmBean.getPharmacyid(), pharmBean.getKindname(), pharmBean.getTitle());
            }
        } else {
            initPharInfo(pharmBean.getKindid(), pharmBean.getPharmacyid(), pharmBean.getKindname(), pharmBean.getTitle(), tempEditBean.getServerType());
        }

    }

    /**
     * description 切换药房后重新获取药材信息
     */
    private void changePhar(int kindid, int pharmacyid, String kindname, String pharname) {
        // Carries the target pharmacy, the current medicines, any template status fields and
        // serverType to the server, which answers with the medicine list as that pharmacy carries
        // it.
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(kindid);
        changePharBean.setPharmacyid(pharmacyid);
        changePharBean.setList(medicineList);
        // Optional fields are only copied when set, so null values stay at whatever ChangePharBean
        // holds by default.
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


        String content = GsonUtil.parseBeanToJson(changePharBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body),
                new RequestCallBack<List<MedicineBean>>(context) {
                    @Override
                    protected void onSuccess(List<MedicineBean> data) {
                        // Only here, after the server's answer, is the new pharmacy recorded, so
                        // if the request fails the old pharmacy and list stay in place.
                        medicineList = data;
                        excessListAdapter.setNewData(medicineList);
                        initPharInfo(kindid, pharmacyid, kindname, pharname, tempEditBean.getServerType());
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    /**
     * description 显示药房信息并记录所选药房
     */
    private void initPharInfo(int kindid, int pharmacyid, String kindname, String pharname, int serverType) {

        // Kind 2 and 3 get their own icons and kind 0 the no-pharmacy icon; any other kind leaves
        // the previous icon.
        if (kindid == 2) {
            iv_medicine_type.setImageResource(R.drawable.pres1);
        } else if (kindid == 3) {
            iv_medicine_type.setImageResource(R.drawable.pres2);
        } else if (kindid == 0) {
            iv_medicine_type.setImageResource(R.drawable.phar_no);
        }
        // Kind 0 is only accepted when serverType is 1; otherwise the call stops here without
        // recording anything, so pharmacyid keeps its previous value.
        if (kindid == 0 && serverType != 1)
            return;
        // For serverType 1 only the pharmacy name is shown; otherwise it is "kind·pharmacy", for
        // example "kindA·pharmB".
        if (serverType == 1) {
            tv_pharName.setText(pharname);
        } else {
            tv_pharName.setText(kindname + "·" + pharname);
        }
        set_phar_describe();

        // These four fields are what the add-medicine and template screens read and what save
        // checks through pharmacyid.
        tempEditBean.setPharmacyid(pharmacyid);
        tempEditBean.setKindid(kindid);
        tempEditBean.setKindname(kindname);
        tempEditBean.setPharname(pharname);


        // Recomputed here because the kind and pharmacy just set may come with a new medicine list
        // from changePhar.
        tv_price.setText("药价：¥" + getprice());
    }

    /**
     * description 显示可选药房数量
     */
    private void set_phar_describe() {
        // Counts pharmacies other than the current one: a list of 4 reads "另有3家药房可选", one reads
        // the single-pharmacy text, and an empty list leaves the text as it was.
        if (pharlist.size() > 1)
            tv_phar_describe.setText("另有" + (pharlist.size() - 1) + "家药房可选");
        else if (pharlist.size() == 1)
            tv_phar_describe.setText("只有当前药房可选");
    }

    /**
     * description 计算不缺药药材的总价
     */
    private double getprice() {
        // Only medicines with islack 0 are priced, each as finaltotal times amount, with an empty
        // amount counted as 0.
        double price = 0.0d;
        if (medicineList != null && medicineList.size() > 0) {
            for (int i = 0; i < medicineList.size(); i++) {
                //islack 0 无缺药，1 缺药，2 缺规格
                if (medicineList.get(i).getIslack() == 0) {
                    int amount = 0;
                    if (!TextUtils.isEmpty(medicineList.get(i).getAmount())) {
                        amount = Integer.parseInt(medicineList.get(i).getAmount());
                    }
                    // With finaltotal 0.5 at amount 10 and 1.2 at amount 5, the running total goes
                    // 0.0, 5.0, 11.0.
                    price = ArithUtil.add(price, ArithUtil.mul(medicineList.get(i).getFinaltotal(), amount));
                }
            }
        }
        return price;
    }

    // ================================================接口相关 end=======================================================


    // ================================================回掉相关 start=======================================================

    /**
     * description 按倍数调整所有药材剂量
     */
    @Override
    public void setDosemulriple(int doublenum) {
        // A multiplier of 1 leaves the list and price untouched; 2 turns an amount of 15 into 30,
        // and the price is redrawn from the new amounts.
        if (doublenum != 1) {
            for (int i = 0; i < medicineList.size(); i++) {
                int amount = Integer.parseInt(medicineList.get(i).getAmount());
                medicineList.get(i).setAmount(String.valueOf(doublenum * amount));
            }
            excessListAdapter.setNewData(medicineList);
            tv_price.setText("药价：¥" + getprice());
        }
    }

    /**
     * description 将超出范围的剂量改回常规剂量
     */
    @Override
    public void conventionalDosage() {
        // Clamps each amount into its range unless that bound was already confirmed: with max 30
        // and mls 0, an amount of 45 becomes 30; with mls 1 it stays 45.
        for (int i = 0; i < medicineList.size(); i++) {
            if (!TextUtils.isEmpty(medicineList.get(i).getAmount())) {
                if (Integer.parseInt(medicineList.get(i).getAmount()) > medicineList.get(i).getMax() && medicineList.get(i).getMls() == 0) {
                    medicineList.get(i).setAmount(medicineList.get(i).getMax() + "");
                }
                // The lower check reads the amount again, so it sees any value the upper check has
                // just written.
                if (Integer.parseInt(medicineList.get(i).getAmount()) < medicineList.get(i).getLimitmin() && medicineList.get(i).getMinmls() == 0) {
                    medicineList.get(i).setAmount(medicineList.get(i).getLimitmin() + "");
                }
            }
        }
        // The list is passed to the adapter again so the rows redraw in their new colours and
        // amounts.
        excessListAdapter.setNewData(medicineList);
        tv_price.setText("药价：¥" + getprice());
    }

    /**
     * description 确认超量及相忌药材
     */
    @Override
    public void excessAffirm() {
        // Accepts what save flagged by setting mls and minmls to 1, so the next save no longer
        // lists these medicines as out of range.
        for (int i = 0; i < medicineList.size(); i++) {
            if (!TextUtils.isEmpty(medicineList.get(i).getAmount())) {
                if (Integer.parseInt(medicineList.get(i).getAmount()) > medicineList.get(i).getMax() && medicineList.get(i).getMls() == 0) {
                    medicineList.get(i).setMls(1);
                }
                if (Integer.parseInt(medicineList.get(i).getAmount()) < medicineList.get(i).getLimitmin() && medicineList.get(i).getMinmls() == 0) {
                    medicineList.get(i).setMinmls(1);
                }
            }

            // otherids is a comma list of conflicting medicine ids; it is checked against later
            // entries only, so each pair is seen once from its earlier member.
            String otherids = medicineList.get(i).getOtherids();
            if (!TextUtils.isEmpty(otherids)) {
                for (int j = i + 1; j < medicineList.size(); j++) {
                    String[] split = otherids.split(",");
                    for (int k = 0; k < split.length; k++) {
                        // With otherids "12,34" and a later medicine whose id is 34, both get
                        // iscontrary 1, and save then skips that pair.
                        if (String.valueOf(medicineList.get(j).getId()).equals(split[k])) {
                            medicineList.get(i).setIscontrary(1);
                            medicineList.get(j).setIscontrary(1);
                            break;
                        }
                    }
                }
            }
        }
        excessListAdapter.setNewData(medicineList);
    }

    // ================================================回掉相关 end=======================================================

    // ================================================跳转相关 start=======================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 123 is the medicine editor and 124 the advice screen, both started from
        // onClick; a cancelled or empty result changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123://添加药材
                if (resultCode == RESULT_OK && data != null) {
                    // The returned list replaces the working list outright, so the prices and
                    // flags are the ones the editor sent back.
                    medicineList = (List<MedicineBean>) data.getSerializableExtra("medicineList");
                    excessListAdapter.setNewData(medicineList);
                    tv_price.setText("药价：¥" + getprice());
                }
                break;
            case 124://用药提醒
                if (resultCode == RESULT_OK && data != null) {

                    // All three values are taken from the result, so one the advice screen leaves
                    // out ends up null and is skipped by showAdviceText.
                    tempEditBean.setTabu(data.getStringExtra("tabu"));
                    tempEditBean.setEattime(data.getStringExtra("eattime"));
                    tempEditBean.setRemark(data.getStringExtra("remark"));

                    showAdviceText();
                }
                break;
        }

    }

    @Subscribe
    public void onMessageEvent(EventBusMessage msg) {
        // Only the "toTemplateAdd" status is handled; a template's medicines are merged into the
        // current list.
        if (!TextUtils.isEmpty(msg.getTemplate().getStatus())) {
            switch (msg.getTemplate().getStatus()) {
                case "toTemplateAdd":
                    if (msg.getTemplate().getListBean() != null) {
                        TemplateBean.ListBean listBean = msg.getTemplate().getListBean();

                        // Drops template medicines already in the list by id, stepping i back
                        // after each removal so the shifted item is not skipped: current ids [5,
                        // 8] with template ids [8, 9] leave only 9 to add.
                        for (int i = 0; i < listBean.getMedicine().size(); i++) {
                            for (int j = 0; j < medicineList.size(); j++) {
                                if (listBean.getMedicine().get(i).getId() == medicineList.get(j).getId()) {
                                    listBean.getMedicine().remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                        if (listBean.getTemplatestatus() != null) {
                            tempEditBean.setTemplatestatus(listBean.getTemplatestatus());
                        }
                        if (listBean.getTemplatekindstatus() != null) {
                            tempEditBean.setTemplatekindstatus(listBean.getTemplatekindstatus());
                        }
                        // Operator type 2 is sent with the next changePhar call, and getSelectPhar
                        // clears it before a plain pharmacy change.
                        tempEditBean.setOperatorType(2);//选择模板中的药材


                        // A template from another pharmacy brings that pharmacy's serverType,
                        // which decides the branch chosen below.
                        if (tempEditBean.getPharmacyid() != listBean.getPharmacyid()) {//不是同一家药房
                            tempEditBean.setServerType(listBean.getServerType());
                        }
                        // The merged list is only added locally here; the server remaps it through
                        // changePhar in three of the four branches below.
                        medicineList.addAll(listBean.getMedicine());

                        // Pharmacy choice for the remap: serverType 1 uses the template's pharmacy
                        // with kind 0, otherwise the template's kind if non-zero, otherwise the
                        // current kind if non-zero; with neither, only the rows are refreshed and
                        // the price stays as it was.
                        if (tempEditBean.getServerType() == 1) {
                            changePhar(0, listBean.getPharmacyid(), listBean.getKindname(), listBean.getPharmacyname());
                        } else if (listBean.getKindid() != 0) {
                            changePhar(listBean.getKindid(), listBean.getPharmacyid(), listBean.getKindname(), listBean.getPharmacyname());
                        } else if (tempEditBean.getKindid() != 0) {
                            changePhar(tempEditBean.getKindid(), tempEditBean.getPharmacyid(), tempEditBean.getKindname(), tempEditBean.getPharname());
                        } else {
                            excessListAdapter.setNewData(medicineList);
                        }


                        et_medicine1.setText(listBean.getCountnum() == 0 ? "" : String.valueOf(listBean.getCountnum()));//用药天数
                        et_medicine2.setText(listBean.getDaynum() == 0 ? "" : String.valueOf(listBean.getDaynum()));//每日服/用


                        et_medicine4.setText(listBean.getTimenum() == 0 ? "" : String.valueOf(listBean.getTimenum()));//服用天数


                        // The template's advice replaces the current one wholesale, so a part the
                        // template lacks clears the existing one.
                        tempEditBean.setTabu(listBean.getTabu());//禁忌
                        tempEditBean.setEattime(listBean.getEattime());//服药时间
                        tempEditBean.setRemark(listBean.getRemark());//用药备注

                        showAdviceText();
                    }
                    break;
            }
        }
    }
    // ================================================跳转相关 end=======================================================

    /**
     * description 保存
     */
    private void save() {
        // Checks run in order: name, pharmacy, at least one medicine, range and conflict popup,
        // missing medicine, missing spec, then the four dosage fields; the first failure stops the
        // save.
        if (TextUtils.isEmpty(et_temp_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写模板名称");
            return;
        }
        if (tempEditBean.getPharmacyid() == 0) {
            ToastUtil.showToast("请选择药房");
            return;
        }
        if (medicineList != null && medicineList.size() > 0) {

            List<MedicineBean> excessMaxlist = new ArrayList<>();//剂量过大
            List<MedicineBean> excessMinlist = new ArrayList<>();
            List<Map<MedicineBean, MedicineBean>> contrarylist = new ArrayList<>();//被忌用
            List<Map<MedicineBean, MedicineBean>> increaselist = new ArrayList<>();//建议加用的药材

            // A medicine is listed only while its bound is unconfirmed: above max with mls 0, or
            // below limitmin with minmls 0; excessAffirm sets those flags.
            for (int i = 0; i < medicineList.size(); i++) {
                if (!TextUtils.isEmpty(medicineList.get(i).getAmount())) {
                    if (Integer.parseInt(medicineList.get(i).getAmount()) > medicineList.get(i).getMax()) {//剂量过大
                        if (medicineList.get(i).getMls() == 0) {
                            excessMaxlist.add(medicineList.get(i));
                        }
                    }
                    if (Integer.parseInt(medicineList.get(i).getAmount()) < medicineList.get(i).getLimitmin()) {
                        if (medicineList.get(i).getMinmls() == 0) {
                            excessMinlist.add(medicineList.get(i));
                        }
                    }
                }
            }
            // Pairs found through otherids are reported once each, as single-entry maps from the
            // earlier medicine to the later one.
            for (int i = 0; i < medicineList.size(); i++) {

                String otherids = medicineList.get(i).getOtherids();
                if (!TextUtils.isEmpty(otherids)) {
                    for (int j = i + 1; j < medicineList.size(); j++) {
                        String[] split = otherids.split(",");
                        for (int k = 0; k < split.length; k++) {
                            if (String.valueOf(medicineList.get(j).getId()).equals(split[k])) {
                                // A pair where both sides carry iscontrary 1 was accepted in
                                // excessAffirm and is left out of the popup.
                                if (medicineList.get(i).getIscontrary() == 1 && medicineList.get(j).getIscontrary() == 1)
                                    continue;
                                Map<MedicineBean, MedicineBean> map = new HashMap<>();
                                map.put(medicineList.get(i), medicineList.get(j));
                                contrarylist.add(map);
                                break;
                            }
                        }
                    }
                }
            }
            // The popup's callbacks either clamp the amounts or accept them, and the user has to
            // press save again afterwards.
            if (excessMaxlist.size() > 0 || excessMinlist.size() > 0 || contrarylist.size() > 0) {
                excessPopup.setdata(excessMaxlist, excessMinlist, contrarylist, increaselist);
                excessPopup.showPopupWindow();
                return;
            } else {
                // Medicines missing entirely (islack 1) are checked before missing specs (islack
                // 2), so only the first kind of problem is reported.
                for (int i = 0; i < medicineList.size(); i++) {
                    //islack 0 无缺药，1 缺药，2 缺规格
                    if (medicineList.get(i).getIslack() == 1) {
                        ToastUtil.showToast("有药材缺药，请更换药房或药材");
                        return;
                    }
                }
                for (int i = 0; i < medicineList.size(); i++) {
                    //islack 0 无缺药，1 缺药，2 缺规格
                    if (medicineList.get(i).getIslack() == 2) {
                        ToastUtil.showToast("有药材缺规格，请更换药房或药材");
                        return;
                    }
                }
                // An empty field and a zero get different toasts, and focus moves to the first
                // failing field so the user can type at once.
                if (TextUtils.isEmpty(et_medicine1.getText().toString().trim()) || Integer.parseInt(et_medicine1.getText().toString().trim()) == 0) {
                    if (TextUtils.isEmpty(et_medicine1.getText().toString().trim()))
                        ToastUtil.showToast("请输入药材用法");
                    else
                        ToastUtil.showToast("药材用法不能为0");
                    // Focusability is set again before requestFocus so the field can take focus.
                    et_medicine1.setFocusable(true);
                    et_medicine1.setFocusableInTouchMode(true);
                    et_medicine1.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(et_medicine2.getText().toString().trim()) || Integer.parseInt(et_medicine2.getText().toString().trim()) == 0) {
                    if (TextUtils.isEmpty(et_medicine2.getText().toString().trim()))
                        ToastUtil.showToast("请输入药材用法");
                    else
                        ToastUtil.showToast("药材用法不能为0");
                    et_medicine2.setFocusable(true);
                    et_medicine2.setFocusableInTouchMode(true);
                    et_medicine2.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(et_medicine3.getText().toString().trim()) || Integer.parseInt(et_medicine3.getText().toString().trim()) == 0) {
                    if (TextUtils.isEmpty(et_medicine3.getText().toString().trim()))
                        ToastUtil.showToast("请输入药材用法");
                    else
                        ToastUtil.showToast("药材用法不能为0");
                    et_medicine3.setFocusable(true);
                    et_medicine3.setFocusableInTouchMode(true);
                    et_medicine3.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(et_medicine4.getText().toString().trim()) || Integer.parseInt(et_medicine4.getText().toString().trim()) == 0) {
                    if (TextUtils.isEmpty(et_medicine4.getText().toString().trim()))
                        ToastUtil.showToast("请输入药材用法");
                    else
                        ToastUtil.showToast("药材用法不能为0");
                    et_medicine4.setFocusable(true);
                    et_medicine4.setFocusableInTouchMode(true);
                    et_medicine4.requestFocus();
                    return;
                }
                // The title is stored as typed, including the spaces that the empty check trims
                // off.
                tempEditBean.setTitle(et_temp_name.getText().toString());
                // The medicines are copied into the template form just before sending, so changes
                // made after this point are not included.
                tempEditBean.setTemplateList(medcToTempmedc());
                tempEditBean.setCountnum(Integer.parseInt(et_medicine1.getText().toString().trim()));//用药天数
                tempEditBean.setDaynum(Integer.parseInt(et_medicine2.getText().toString().trim()));//每日服/用
                tempEditBean.setCountnum1(Integer.parseInt(et_medicine3.getText().toString().trim()));//每次
                tempEditBean.setTimenum(Integer.parseInt(et_medicine4.getText().toString().trim()));//服用天数

                // isEdit picks the endpoint; edit sends the id set from the passed item in
                // initData, while add sends no id.
                if (isEdit) {
                    edit();
                } else {
                    add();
                }

            }
        } else {
            ToastUtil.showToast("请添加药材");
        }
    }

    private void add() {
        // Sends the whole of tempEditBean as JSON, including pharmacy, dosage and advice fields
        // set earlier.
        String content = GsonUtil.parseBeanToJson(tempEditBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
        RxManager.getInstance()
                .toSubscribe(RetrofitFactory.getInstance().getHttpApi().addTemp(body),
                        new RequestCallBack<Object>(context) {
                            @Override
                            protected void onSuccess(Object data) {
                                ToastUtil.showToast("添加成功");
                                // "changeTemp" is posted before finish so other screens can reload
                                // their template lists.
                                EventBus.getDefault().post(new EventBusMessage("changeTemp"));
                                finish();
                            }

                            @Override
                            protected void onFailed(String message) {

                            }
                        });
    }


    private void edit() {
        String content = GsonUtil.parseBeanToJson(tempEditBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().editTemp(body),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("修改成功");
                        EventBus.getDefault().post(new EventBusMessage("changeTemp"));
                        finish();
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }


    private void delete() {
        // Deletes by the id taken from the passed item, then posts the same "changeTemp" event as
        // add and edit.
        RxManager.getInstance()
                .toSubscribe(RetrofitFactory.getInstance().getHttpApi().deleteTemp(tempEditBean.getId()),
                        new RequestCallBack<Object>(context) {
                            @Override
                            protected void onSuccess(Object data) {
                                ToastUtil.showToast("删除成功");
                                EventBus.getDefault().post(new EventBusMessage("changeTemp"));
                                finish();
                            }

                            @Override
                            protected void onFailed(String message) {

                            }
                        });

    }

    /**
     * description 将药材列表转换为模板药材列表
     */
    private List<TempEditBean.MedicineBean> medcToTempmedc() {
        // Each medicine maps its id to medicineid and its own medicineid to sreMedicineId, with
        // the amount parsed to an integer.
        List<TempEditBean.MedicineBean> tempMedc = new ArrayList<>();
        for (int i = 0; i < medicineList.size(); i++) {
            TempEditBean.MedicineBean medicineBean = new TempEditBean.MedicineBean();
            medicineBean.setMedicineid(medicineList.get(i).getId());
            medicineBean.setSreMedicineId(medicineList.get(i).getMedicineid());
            medicineBean.setNum(Integer.parseInt(medicineList.get(i).getAmount()));
            // "煎法" reads as no decoction method and is sent as an empty string; any other value is
            // sent as it is.
            medicineBean.setMethod(medicineList.get(i).getDecoction().equals("煎法") ? "" : medicineList.get(i).getDecoction());
            // The unit is sent as the text of unitid, for example 3 becomes "3".
            medicineBean.setUnit(medicineList.get(i).getUnitid() + "");
            tempMedc.add(medicineBean);
        }
        return tempMedc;
    }

    /**
     * Shows each medicine as a chip with name, amount, unit and a shortage label, and reads every
     * row straight from medicineList.
     */
    private class ExcessListAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {

        public ExcessListAdapter(List<MedicineBean> data) {
            super(R.layout.item_medicinetext_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicineBean item) {

            helper.setText(R.id.tv_name, item.getTitle());

            TextView tv_amount = helper.getView(R.id.tv_amount);

            // An empty amount is written back to the item as "0", so the item itself changes and
            // later parses in getprice and save see a number.
            if (TextUtils.isEmpty(item.getAmount())) {
                item.setAmount("0");
            }
            // Amounts above max show in red, all others in green, whether or not mls has confirmed
            // them.
            if (Integer.parseInt(item.getAmount()) > item.getMax()) {
                tv_amount.setTextColor(getResources().getColor(R.color.color_fb3840));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_fb3840));
            } else {
                tv_amount.setTextColor(getResources().getColor(R.color.color_41ce8c));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_41ce8c));
            }

            helper.setText(R.id.tv_amount, String.valueOf(item.getAmount()));

            helper.setText(R.id.tv_unit, item.getUnit());

            //islack 0 无缺药，1 缺药，2 缺规格  issock 1 缺库存
            if (item.getIslack() == 0) {
                // A medicine that is present (islack 0) can still be out of stock (issock 1),
                // which gets its own label; otherwise the label is hidden.
                if (item.getIssock() == 1) {
                    helper.setGone(R.id.tv_deletion, true);
                    helper.setText(R.id.tv_deletion, "缺库存");
                } else {
                    helper.setGone(R.id.tv_deletion, false);
                }
            } else if (item.getIslack() == 1) {
                // The shortage labels match the islack values that save rejects.
                helper.setGone(R.id.tv_deletion, true);
                helper.setText(R.id.tv_deletion, "缺药");
            } else if (item.getIslack() == 2) {
                helper.setGone(R.id.tv_deletion, true);
                helper.setText(R.id.tv_deletion, "缺规格");
            }


        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the keyboard is hidden when Util.isShouldHideInput says so for the
        // focused view, then the event is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View view = getCurrentFocus();
            //调用方法判断是否需要隐藏键盘
            if (Util.isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // Events other than touch-down go to the window first and fall back to onTouchEvent if
            // no view handles them.
            return true;
        }
        return onTouchEvent(ev);
    }
}
