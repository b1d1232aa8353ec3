package com.obterex.life.kaidan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.HospitalListBean;
import com.obterex.baselibrary.bean.KaidanBean;
import com.obterex.baselibrary.bean.KaidanDetailBean;
import com.obterex.baselibrary.bean.KaidanPriceBean;
import com.obterex.baselibrary.bean.KaidanResultBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.ProjectBean;
import com.obterex.baselibrary.customview.PhoneEditTextView;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.AffirmKaidanPopup;
import com.obterex.life.popupwindow.BianbingNormPopup;
import com.obterex.life.popupwindow.BianbingSelectPopup;
import com.obterex.life.popupwindow.KaidanSelectPopup;
import com.obterex.life.popupwindow.KaidanTimeSelectPopup;
import com.obterex.life.popupwindow.ProjectSelectPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 面对面开单
 */
public class FaceToFaceKaidanActivity extends BaseActivity implements KaidanSelectPopup.SelectCallBack, KaidanTimeSelectPopup.SelectTimeCallBack, BaseQuickAdapter.OnItemClickListener, AffirmKaidanPopup.AffirmKaidanCallBack {

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rg_age)
    RadioGroup rg_age;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_phone)
    PhoneEditTextView et_phone;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.et_project)
    EditText et_project;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_inspectionType)
    LinearLayout ll_inspectionType;
    @BindView(R.id.ll_orderType)
    LinearLayout ll_orderType;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.tv_inspectionType)
    TextView tv_inspectionType;
    @BindView(R.id.tv_orderType)
    TextView tv_orderType;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_unitNum)
    TextView tv_unitNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_jibing)
    LinearLayout ll_jibing;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.ll_buwei)
    LinearLayout ll_buwei;
    @BindView(R.id.ll_fangfa)
    LinearLayout ll_fangfa;
    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.ll_caiji)
    LinearLayout ll_caiji;
    @BindView(R.id.tv_buwei)
    TextView tv_buwei;
    @BindView(R.id.tv_fangfa)
    TextView tv_fangfa;
    @BindView(R.id.tv_caiji)
    TextView tv_caiji;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.tv_zhutuo)
    TextView tv_zhutuo;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private KaidanBean kaidanBean = new KaidanBean();
    private KaidanSelectPopup kaidanSelectPopup;
    private KaidanTimeSelectPopup kaidanTimeSelectPopup;
    private ProjectSelectPopup projectSelectPopup;
    private BianbingSelectPopup bianbingSelectPopup;
    private String selectTimeType = "";
    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
    private List<DayBean> dayList = new ArrayList<>();
    private DayRecycleAdapter dayRecycleAdapter;
    private BianbingNormPopup bianbingNormPopup;
    private AffirmKaidanPopup affirmKaidanPopup;


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.facetoface_kaidan_activity;
    }

    @Override
    protected void initView() {
        title.setText("面对面开单");
        ll_phone.setVisibility(View.VISIBLE);
        kaidanSelectPopup = new KaidanSelectPopup(context, this);//可以单选的弹出框
        initListener();
        kaidanTimeSelectPopup = new KaidanTimeSelectPopup(context, this);
        initRecyclerView();
        bianbingNormPopup = new BianbingNormPopup(context);
        affirmKaidanPopup = new AffirmKaidanPopup(context, this);
    }

    @Override
    protected void initData() {

        // For a new order, the prompt to restore a saved draft is posted after a 500 ms delay
        // instead of being shown inside initData.
        if (getIntent().getBooleanExtra("isKaidan", false)) {
            handler.sendEmptyMessageDelayed(3, 500);
        } else {
            if (getIntent().getSerializableExtra("kaidanBean") != null)
                kaidanBean = (KaidanBean) getIntent().getSerializableExtra("kaidanBean");
            setView();
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Without a stored draft, the form is filled from the fresh bean straight
                    // away.
                    if (spUtils.getObjectBean("faceKaidan") != null) {
                        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                            @Override
                            public void affirm() {
                                kaidanBean = (KaidanBean) spUtils.getObjectBean("faceKaidan");
                                setView();
                            }

                            @Override
                            public void cancle() {
                                // Declining the draft deletes it so the prompt does not come back
                                // on the next visit.
                                spUtils.putObjectBean("faceKaidan", null);
                                setView();
                            }
                        });
                        selectPopup.setcontent("是否\u2f83动填\u2f0a未编辑完信息", "取消", "确认");
                        selectPopup.noFocusable();
                        selectPopup.showPopupWindow();
                    } else {
                        setView();
                    }
                    break;
            }
        }
    };


    private void initListener() {
        rg_age.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_men:
                        kaidanBean.setSex(0);
                        break;
                    case R.id.rb_women:
                        kaidanBean.setSex(1);
                        break;
                }
            }
        });
        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Age is filled only while the text is a valid ID number. Otherwise it is reset to
                // 0.
                String result = Util.IDCardValidate(charSequence.toString());
                if (result.equals("")) {
                    tv_age.setText(Util.getAgeFromBirthTime(charSequence.toString()) + "");
                    kaidanBean.setAge(Util.getAgeFromBirthTime(charSequence.toString()));
                } else {
                    tv_age.setText("");
                    kaidanBean.setAge(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_zhenduan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The view scrolls a third of the screen height down so the suggestion popup
                    // has room below the field.
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_zhenduan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // typecode must be set before getJibing, because the request and the popup anchor
                // both read it.
                typecode = "3";
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_bianbing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_bianbing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typecode = "1";
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_bianzheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_bianzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typecode = "2";
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // typecode records which field was typed in last. It decides which list a picked
        // suggestion goes into and which field is cleared afterwards.
        bianbingSelectPopup = new BianbingSelectPopup(context, new BianbingSelectPopup.BianbingSelectCallBack() {
            @Override
            public void setBianbingSelect(String data) {
                // A suggestion already in the list is refused, so each tag appears at most once.
                if (typecode.equals("1")) {
                    if (kaidanBean.getDiseaseRemark().contains(data)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDiseaseRemark().add(data);
                        jibingAdapter2.notifyDataSetChanged();
                        et_bianbing.setText("");
                    }
                } else if (typecode.equals("2")) {
                    if (kaidanBean.getDialecticalRemark().contains(data)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDialecticalRemark().add(data);
                        jibingAdapter3.notifyDataSetChanged();
                        et_bianzheng.setText("");
                    }
                } else if (typecode.equals("3")) {
                    if (kaidanBean.getDiagnoseRemark().contains(data)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDiagnoseRemark().add(data);
                        jibingAdapter1.notifyDataSetChanged();
                        et_zhenduan.setText("");
                    }
                }
            }
        });

        et_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the project text makes the old price invalid, so the price is
                // cleared before the item is checked.
                kaidanBean.setRealTotal("");
                tv_price.setText("");
                tv_total_price.setText("");
                // setText on et_project also fires this watcher, including the call made after a
                // project is picked. When the text equals the chosen item name, the selection is
                // kept. Any other edit drops the item, its department, level and parameters, then
                // searches again.
                if (TextUtils.isEmpty(kaidanBean.getItemName()) || !kaidanBean.getItemName().equals(s.toString())) {
                    kaidanBean.setItemId(0);
                    kaidanBean.setItemName("");
                    kaidanBean.setUnit("");
                    kaidanBean.setDeptId(0);
                    kaidanBean.setDeptName("");
                    kaidanBean.setLevel(0);
                    tv_unitNum.setText("");
                    tv_unit.setText("");
                    tv_keshi.setText("");
                    kaidanBean.setContentList(new ArrayList<>());
                    tv_buwei.setText("");
                    tv_fangfa.setText("");
                    tv_guige.setText("");
                    tv_caiji.setText("");
                    getProject(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_project.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The project field sits lower, so it scrolls to three fifths of the screen
                    // height.
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 5 * 3);
                }
                return false;
            }
        });

        projectSelectPopup = new ProjectSelectPopup(context, new ProjectSelectPopup.ProjectSelectCallBack() {
            @Override
            public void setProjectSelect(ProjectBean projectBean) {
                // Picking the item that is already selected returns early so its chosen parameters
                // are not wiped.
                if (projectBean.getId() == kaidanBean.getItemId()) {
                    return;
                }
                kaidanBean.setItemId(projectBean.getId());
                kaidanBean.setItemName(projectBean.getName());
                kaidanBean.setDeptId(projectBean.getDeptId());
                kaidanBean.setDeptName(projectBean.getDeptName());
                kaidanBean.setLevel(projectBean.getLevel());
                kaidanBean.setUnit(projectBean.getUnitName());
                Util.HideSoftKeyboard(context, et_project);
                et_project.clearFocus();
                // The bean's item name is set before this setText, so the watcher sees matching
                // text and does not reset the selection.
                et_project.setText(projectBean.getName());
                tv_unitNum.setText("1");
                tv_unit.setText(projectBean.getUnitName());
                tv_keshi.setText(projectBean.getDeptName());
                kaidanBean.setContentList(new ArrayList<>());
                tv_buwei.setText("");
                tv_fangfa.setText("");
                tv_guige.setText("");
                tv_caiji.setText("");

                // Level 2 items have no second-level parameter, so method and collection show "无".
                if (kaidanBean.getLevel() == 2) {
                    tv_fangfa.setText("无");
                    tv_caiji.setText("无");
                }

                // Level 3 items have no parameters at all. The price can be fetched at once with
                // an empty content list.
                if (kaidanBean.getLevel() == 3) {
                    tv_buwei.setText("无");
                    tv_fangfa.setText("无");
                    tv_guige.setText("无");
                    tv_caiji.setText("无");
                    getPrice();
                }
            }
        });


        et_project.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete clears the whole chosen project instead of a single character. Returning
                // true consumes the key so the EditText does not also handle it.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        kaidanBean.setItemId(0);
                        kaidanBean.setItemName("");
                        kaidanBean.setUnit("");
                        kaidanBean.setDeptId(0);
                        kaidanBean.setDeptName("");
                        kaidanBean.setLevel(0);
                        et_project.setText("");
                        tv_unitNum.setText("");
                        tv_unit.setText("");
                        tv_keshi.setText("");
                        kaidanBean.setContentList(new ArrayList<>());
                        tv_buwei.setText("");
                        tv_fangfa.setText("");
                        tv_guige.setText("");
                        tv_caiji.setText("");
                        return true;
                    }
                }
                return false;
            }
        });


    }

    private void initRecyclerView() {
        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        zdRecyclerView.setLayoutManager(chipsLayoutManager1);
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));//间距
        jibingAdapter1 = new JibingAdapter(kaidanBean.getDiagnoseRemark(), "zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);

        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        bbRecyclerView.setLayoutManager(chipsLayoutManager2);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));//间距
        jibingAdapter2 = new JibingAdapter(kaidanBean.getDiseaseRemark(), "bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);

        ChipsLayoutManager chipsLayoutManager3 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        bzRecyclerView.setLayoutManager(chipsLayoutManager3);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));//间距
        jibingAdapter3 = new JibingAdapter(kaidanBean.getDiagnoseRemark(), "bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);

        // Day presets are 1 to 7 days.
        for (int i = 1; i < 8; i++) {
            DayBean dayBean = new DayBean();
            dayBean.setText(i + "天");
            dayList.add(dayBean);
        }


        // With five columns, the seven presets take two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        dayRecycleAdapter = new DayRecycleAdapter(dayList);
        recyclerView.setAdapter(dayRecycleAdapter);
        dayRecycleAdapter.setOnItemClickListener(this);
    }


    private void setView() {
        if (kaidanBean.getOrderType() == 2) {
            tv_orderType.setText("检查单");
        } else {
            tv_orderType.setText("检验单");
        }
        if (kaidanBean.getInspectionType() == 1) {
            tv_inspectionType.setText("中医门诊诊断");
        } else {
            tv_inspectionType.setText("西医门诊诊断");
        }

        showJibing();

        et_name.setText(kaidanBean.getPatientName());
        if (kaidanBean.getSex() == 0) {
            rg_age.check(R.id.rb_men);
        } else if (kaidanBean.getSex() == 1) {
            rg_age.check(R.id.rb_women);
        }
        et_idCard.setText(kaidanBean.getIdCard());
        et_phone.setText(kaidanBean.getPhone());

        // A hospital id of 0 means none has been chosen, so the doctor's own hospital is used.
        // parseInt throws if the stored id is not numeric.
        if (kaidanBean.getHospitalId() == 0) {
            kaidanBean.setHospitalId(Integer.parseInt(spUtils.getDoctorInfoBean().getHospitalid()));
            kaidanBean.setHospitalName(spUtils.getDoctorInfoBean().getHospitalname());
        }

        tv_hospital.setText(kaidanBean.getHospitalName());

        et_project.setText(kaidanBean.getItemName());

        // An examination order (type 2) uses part and method rows. A test order uses spec and
        // collection rows.
        if (kaidanBean.getOrderType() == 2) {
            ll_buwei.setVisibility(View.VISIBLE);
            ll_fangfa.setVisibility(View.VISIBLE);
            ll_guige.setVisibility(View.GONE);
            ll_caiji.setVisibility(View.GONE);
        } else {
            ll_buwei.setVisibility(View.GONE);
            ll_fangfa.setVisibility(View.GONE);
            ll_guige.setVisibility(View.VISIBLE);
            ll_caiji.setVisibility(View.VISIBLE);
        }
        // Only the first content entry and its first child are shown, because every selection path
        // stores exactly one of each.
        if (kaidanBean.getContentList() != null && kaidanBean.getContentList().size() > 0) {
            if (kaidanBean.getOrderType() == 2) {
                tv_buwei.setText(kaidanBean.getContentList().get(0).getParameterName());
            } else {
                tv_guige.setText(kaidanBean.getContentList().get(0).getParameterName());
            }

            if (kaidanBean.getContentList().get(0).getChildList() != null && kaidanBean.getContentList().get(0).getChildList().size() > 0) {
                if (kaidanBean.getOrderType() == 2) {
                    tv_fangfa.setText(kaidanBean.getContentList().get(0).getChildList().get(0).getParameterName());
                } else {
                    tv_caiji.setText(kaidanBean.getContentList().get(0).getChildList().get(0).getParameterName());
                }
            }

        }
        // The level placeholders are applied after the stored values, so "无" wins for level 2 and
        // 3 items.
        if (kaidanBean.getLevel() == 2) {
            tv_fangfa.setText("无");
            tv_caiji.setText("无");
        }

        if (kaidanBean.getLevel() == 3) {
            tv_buwei.setText("无");
            tv_fangfa.setText("无");
            tv_guige.setText("无");
            tv_caiji.setText("无");
        }
        getPrice();


        // The unit count is always shown as 1 when a unit is known, which matches the "*1" in the
        // price text.
        if (!TextUtils.isEmpty(kaidanBean.getUnit())) {
            tv_unit.setText(kaidanBean.getUnit());
            tv_unitNum.setText("1");
        }
        tv_keshi.setText(kaidanBean.getDeptName());
        tv_zhutuo.setText(kaidanBean.getDoctorEntrust());
        if (!TextUtils.isEmpty(kaidanBean.getStartTime())) {
            tv_start_time.setText(kaidanBean.getStartTime().substring(0, kaidanBean.getStartTime().length() - 3));
        }
        if (!TextUtils.isEmpty(kaidanBean.getEndTime())) {
            tv_end_time.setText(kaidanBean.getEndTime().substring(0, kaidanBean.getEndTime().length() - 3));
        }
        if (TextUtils.isEmpty(kaidanBean.getRealTotal())) {
            tv_price.setText("");
            tv_total_price.setText("");
        } else {
            tv_price.setText("¥" + kaidanBean.getRealTotal() + "*1" + kaidanBean.getUnit());
            tv_total_price.setText("¥" + kaidanBean.getRealTotal());
        }
    }

    /**
     * One handler serves every clickable row. Each case checks its own preconditions before
     * opening a selector.
     */
    @OnClick({R.id.back, R.id.ll_inspectionType, R.id.ll_orderType, R.id.ll_buwei1, R.id.ll_fangfa1, R.id.ll_guige1, R.id.ll_caiji1, R.id.ll_hospital, R.id.tv_end_time, R.id.tv_start_time, R.id.ll_zhutuo, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.ll_inspectionType:
                List<KaidanDetailBean.ContentListBean.ChildListBean> inspectionList = new ArrayList<>();
                KaidanDetailBean.ContentListBean.ChildListBean inspectionBean1 = new KaidanDetailBean.ContentListBean.ChildListBean();
                inspectionBean1.setParameterName("中医门诊诊断");
                KaidanDetailBean.ContentListBean.ChildListBean inspectionBean2 = new KaidanDetailBean.ContentListBean.ChildListBean();
                inspectionBean2.setParameterName("西医门诊诊断");
                inspectionList.add(inspectionBean1);
                inspectionList.add(inspectionBean2);
                kaidanSelectPopup.setData("inspectionType", inspectionList, tv_inspectionType.getText().toString());
                kaidanSelectPopup.showPopupWindow();
                break;

            case R.id.ll_orderType:
                List<KaidanDetailBean.ContentListBean.ChildListBean> beans = new ArrayList<>();
                KaidanDetailBean.ContentListBean.ChildListBean bean1 = new KaidanDetailBean.ContentListBean.ChildListBean();
                bean1.setParameterName("检查单");
                KaidanDetailBean.ContentListBean.ChildListBean bean2 = new KaidanDetailBean.ContentListBean.ChildListBean();
                bean2.setParameterName("检验单");
                beans.add(bean1);
                beans.add(bean2);
                kaidanSelectPopup.setData("orderType", beans, tv_orderType.getText().toString());
                kaidanSelectPopup.showPopupWindow();
                break;


            case R.id.ll_buwei1:
                if (TextUtils.isEmpty(tv_hospital.getText().toString())) {
                    ToastUtil.showToast("请先选择就诊医院！");
                    return;
                }
                if (TextUtils.isEmpty(et_project.getText().toString())) {
                    ToastUtil.showToast("请先选择诊疗项目！");
                    return;
                }

                // Level 3 items have no selectable parameters, so the tap is ignored.
                if (kaidanBean.getLevel() == 3) {
                    return;
                }

                selectBuwei("buwei", null, 3);

                break;

            case R.id.ll_fangfa1:
                // The method list is a child of the chosen part, so a part must be chosen first.
                if (TextUtils.isEmpty(tv_buwei.getText().toString())) {
                    ToastUtil.showToast("请先选择检查部位！");
                    return;
                }
                // Only level 1 items have a method list. The parent id comes from the single
                // stored content entry.
                if (kaidanBean.getLevel() == 1) {
                    selectBuwei("fangfa", kaidanBean.getContentList().get(0).getParameterId(), 4);
                }

                break;
            case R.id.ll_guige1:

                if (TextUtils.isEmpty(tv_hospital.getText().toString())) {
                    ToastUtil.showToast("请先选择就诊医院！");
                    return;
                }
                if (TextUtils.isEmpty(et_project.getText().toString())) {
                    ToastUtil.showToast("请先选择诊疗项目！");
                    return;
                }
                if (kaidanBean.getLevel() == 3) {
                    return;
                }

                selectBuwei("guige", null, 1);
                break;
            case R.id.ll_caiji1:
                if (TextUtils.isEmpty(tv_hospital.getText().toString())) {
                    ToastUtil.showToast("请先选择就诊医院！");
                    return;
                }
                if (TextUtils.isEmpty(et_project.getText().toString())) {
                    ToastUtil.showToast("请先选择诊疗项目！");
                    return;
                }

                // Only level 1 items have a collection-method list.
                if (kaidanBean.getLevel() == 1) {
                    selectBuwei("caiji", null, 2);
                }
                break;

            case R.id.ll_hospital:
                getHospital();
                break;


            case R.id.ll_zhutuo:
                Bundle bundle = new Bundle();
                bundle.putString("zhutuo", kaidanBean.getDoctorEntrust());
                bundle.putInt("id", kaidanBean.getOrderType());
                // The request code 126 is matched in onActivityResult to read back the entrust
                // text.
                readyGoForResult(KaidanZhutuoActivity.class, 126, bundle);
                break;


            case R.id.tv_start_time:
                selectTimeType = "start";
                kaidanTimeSelectPopup.showPopupWindow("");
                break;
            case R.id.tv_end_time:
                selectTimeType = "end";
                kaidanTimeSelectPopup.showPopupWindow("");
                break;
            case R.id.tv_send:
                complete();
                break;
        }
    }


    @Override
    public void onSelectItem(String type, KaidanDetailBean.ContentListBean.ChildListBean bean) {

        switch (type) {
            case "inspectionType":
                tv_inspectionType.setText(bean.getParameterName());
                // Switching the diagnosis type empties the lists that belong only to the other
                // type. Before submission, type 1 needs disease and syndrome tags, and type 2
                // needs diagnosis tags.
                if (bean.getParameterName().equals("中医门诊诊断")) {
                    kaidanBean.setInspectionType(1);
                    kaidanBean.setDiagnoseRemark(new ArrayList<>());
                } else {
                    kaidanBean.setInspectionType(2);
                    kaidanBean.setDiseaseRemark(new ArrayList<>());
                    kaidanBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
                break;
            case "orderType":
                // Reselecting the current order type is ignored so the chosen project is not lost.
                if (tv_orderType.getText().toString().equals(bean.getParameterName())) {
                    return;
                }
                tv_orderType.setText(bean.getParameterName());

                if (bean.getParameterName().equals("检查单")) {
                    kaidanBean.setOrderType(2);
                    ll_buwei.setVisibility(View.VISIBLE);
                    ll_fangfa.setVisibility(View.VISIBLE);
                    ll_guige.setVisibility(View.GONE);
                    ll_caiji.setVisibility(View.GONE);
                } else {
                    kaidanBean.setOrderType(1);
                    ll_buwei.setVisibility(View.GONE);
                    ll_fangfa.setVisibility(View.GONE);
                    ll_guige.setVisibility(View.VISIBLE);
                    ll_caiji.setVisibility(View.VISIBLE);
                }
                // Clearing et_project also runs its watcher, which resets the item fields in the
                // bean. Projects are searched by order type, so the old one cannot stay.
                et_project.setText("");
                tv_unitNum.setText("");
                tv_unit.setText("");
                tv_keshi.setText("");
                kaidanBean.setContentList(new ArrayList<>());
                tv_buwei.setText("");
                tv_fangfa.setText("");
                tv_guige.setText("");
                tv_caiji.setText("");

                break;

            case "hospital":
                // Reselecting the same hospital keeps the current parameters.
                if (bean.getParameterId() == kaidanBean.getHospitalId()) {
                    return;
                }
                tv_hospital.setText(bean.getParameterName());
                kaidanBean.setHospitalId(bean.getParameterId());
                kaidanBean.setHospitalName(bean.getParameterName());
                // Parameter options come from the hospital, so the old choices are dropped while
                // the item and level are kept.
                kaidanBean.setContentList(new ArrayList<>());
                tv_buwei.setText("");
                tv_fangfa.setText("");
                tv_guige.setText("");
                tv_caiji.setText("");

                if (kaidanBean.getLevel() == 2) {
                    tv_fangfa.setText("无");
                    tv_caiji.setText("无");
                }

                if (kaidanBean.getLevel() == 3) {
                    tv_buwei.setText("无");
                    tv_fangfa.setText("无");
                    tv_guige.setText("无");
                    tv_caiji.setText("无");
                    getPrice();
                }
                break;


            case "buwei":
                tv_buwei.setText(bean.getParameterName());

                // A new part replaces the whole content list, which drops any method chosen under
                // the old part.
                List<KaidanDetailBean.ContentListBean> beans = new ArrayList<>();

                KaidanDetailBean.ContentListBean bean1 = new KaidanDetailBean.ContentListBean();

                bean1.setParameterId(bean.getParameterId());
                bean1.setParameterName(bean.getParameterName());
                bean1.setType(bean.getType());
                beans.add(bean1);
                kaidanBean.setContentList(beans);
                // The method is blanked only for level 1. For level 2 it stays "无".
                if (kaidanBean.getLevel() == 1) {
                    tv_fangfa.setText("");
                }
                getPrice();
                break;
            case "fangfa":
                tv_fangfa.setText(bean.getParameterName());
                List<KaidanDetailBean.ContentListBean.ChildListBean> beans2 = new ArrayList<>();
                beans2.add(bean);
                // The method is stored as the only child of the single part entry, which must
                // already exist.
                kaidanBean.getContentList().get(0).setChildList(beans2);
                getPrice();
                break;
            case "guige":
                tv_guige.setText(bean.getParameterName());
                List<KaidanDetailBean.ContentListBean> beans1 = new ArrayList<>();

                KaidanDetailBean.ContentListBean kaidanBean3 = new KaidanDetailBean.ContentListBean();

                kaidanBean3.setParameterId(bean.getParameterId());
                kaidanBean3.setParameterName(bean.getParameterName());
                kaidanBean3.setType(bean.getType());
                beans1.add(kaidanBean3);
                kaidanBean.setContentList(beans1);
                getPrice();

                break;
            case "caiji":
                tv_caiji.setText(bean.getParameterName());
                List<KaidanDetailBean.ContentListBean.ChildListBean> beans3 = new ArrayList<>();
                beans3.add(bean);
                kaidanBean.getContentList().get(0).setChildList(beans3);
                getPrice();
                break;
        }

    }

    private String typecode = "";

    /**
     * 疾病联想
     */
    private void getJibing(String name) {
        // An empty query sends no request. This also covers the setText("") calls that clear the
        // field after a pick.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Suggestions are filtered by hospital, so a hospital id of 0 is refused.
        if (kaidanBean.getHospitalId() == 0) {
            ToastUtil.showToast("请先选择医院");
            return;
        }

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDiagnoseData("", name, typecode, 2, kaidanBean.getHospitalId(), 0), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {

                scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                if (data.size() > 0) {
                    bianbingSelectPopup.setData(data);
                    if (typecode.equals("1")) {
                        bianbingSelectPopup.showPopupWindow(et_bianbing);
                    } else if (typecode.equals("2")) {
                        bianbingSelectPopup.showPopupWindow(et_bianzheng);
                    } else if (typecode.equals("3")) {
                        bianbingSelectPopup.showPopupWindow(et_zhenduan);
                    }
                }


            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });

    }

    private void getHospital() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHospitalList(), new RequestCallBack<List<HospitalListBean>>(context) {
            @Override
            protected void onSuccess(List<HospitalListBean> data) {
                if (data.size() > 0) {
                    List<KaidanDetailBean.ContentListBean.ChildListBean> beans = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        KaidanDetailBean.ContentListBean.ChildListBean bean = new KaidanDetailBean.ContentListBean.ChildListBean();
                        bean.setParameterId(Integer.parseInt(data.get(i).getId()));
                        bean.setParameterName(data.get(i).getTitle());
                        beans.add(bean);
                    }
                    kaidanSelectPopup.setData("hospital", beans, "");
                    kaidanSelectPopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("就诊医院为空");
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * 项目一级分类（诊疗项目）
     */
    private void getProject(String name) {
//        type=1（化验），type=2（检查）
        if (TextUtils.isEmpty(name)) {
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProject(kaidanBean.getOrderType() + "", name), new RequestCallBack<List<ProjectBean>>() {
            @Override
            protected void onSuccess(List<ProjectBean> data) {
                if (data.size() > 0) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 5 * 3);
                    projectSelectPopup.setData(data);
                    projectSelectPopup.showPopupWindow(et_project);

                } else {
                    projectSelectPopup.closePopupWindow();
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * @param selectType   传回type类型
     * @param inspectionID 获取方法等下级内容时传入
     * @param index        1：规格  2：采集方式  3：检查部位  4：检查方法
     */
    private void selectBuwei(String selectType, final Integer inspectionID, final Integer index) {


        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().searchBuwei(kaidanBean.getHospitalId(), kaidanBean.getItemId(), inspectionID, index), new RequestCallBack<List<KaidanDetailBean.ContentListBean.ChildListBean>>(context) {
            @Override
            protected void onSuccess(List<KaidanDetailBean.ContentListBean.ChildListBean> data) {
                String buwei = "";
                String guige = "";
                String fangfa = "";
                String caiji = "";
                if (selectType.equals("buwei")) {
                    buwei = tv_buwei.getText().toString();
                }
                if (selectType.equals("guige")) {
                    guige = tv_guige.getText().toString();
                }
                if (selectType.equals("fangfa")) {
                    fangfa = tv_fangfa.getText().toString();
                }
                if (selectType.equals("caiji")) {
                    caiji = tv_caiji.getText().toString();
                }
                // Only the field being chosen contributes text, so the concatenation is just its
                // current value. That value is the preselected option.
                kaidanSelectPopup.setData(selectType, data, buwei + guige + fangfa + caiji);
                kaidanSelectPopup.showPopupWindow();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * 获取价格
     */
    private void getPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", kaidanBean.getHospitalId());
        map.put("itemId", kaidanBean.getItemId());
        map.put("list", kaidanBean.getContentList());
        String jsonSt = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonSt);
        // Passing false to the callback; the price is fetched quietly, and on failure the price
        // fields stay empty.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getKaidanPrice(requestBody), new RequestCallBack<KaidanPriceBean>(false) {
            @Override
            protected void onSuccess(KaidanPriceBean data) {

                if (data != null) {
                    tv_price.setText("¥" + data.getRealTotal() + "*1" + kaidanBean.getUnit());
                    tv_total_price.setText("¥" + data.getRealTotal());
                    // The stored total is what setView shows when a draft is restored.
                    kaidanBean.setRealTotal(data.getRealTotal() + "");
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void getSelectTime(String select) {
        if (selectTimeType.equals("start")) {
            tv_start_time.setText(select);
            kaidanBean.setStartTime(select);
        } else {
            tv_end_time.setText(select);
            kaidanBean.setEndTime(select);
        }
        // A time picked by hand no longer matches any day preset, so every chip is deselected.
        for (int i = 0; i < dayList.size(); i++) {
            dayList.get(i).setSelect(false);
        }
        dayRecycleAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the chip that is already selected does nothing, so the end time is not
        // recomputed from a start that may have changed.
        if (dayList.get(position).isSelect) {

        } else {
            for (int i = 0; i < dayList.size(); i++) {
                if (position == i) {
                    dayList.get(i).setSelect(true);
                } else {
                    dayList.get(i).setSelect(false);
                }
            }
            // Time is kept in epoch seconds here. It starts from now, or from the start time
            // already chosen, so a day chip only moves the end time relative to that start.
            long time = System.currentTimeMillis() / 1000;
            if (!TextUtils.isEmpty(tv_start_time.getText().toString())) {
                time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", kaidanBean.getStartTime()));
            }
            tv_start_time.setText(TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time + ""));
            // The chip at position p is labelled "(p+1)天", so the end is start + (p+1)*86400
            // seconds. For example, position 0 adds 86400 s (1 day) and position 6 adds 604800 s
            // (7 days).
            tv_end_time.setText(TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time + ((position + 1) * 24 * 60 * 60) + ""));
            kaidanBean.setStartTime(tv_start_time.getText().toString());
            kaidanBean.setEndTime(tv_end_time.getText().toString());
            dayRecycleAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 126 && resultCode == RESULT_OK && data != null) {
            kaidanBean.setDoctorEntrust(data.getStringExtra("zhutuo"));
            tv_zhutuo.setText(kaidanBean.getDoctorEntrust());
        }
    }

    private void complete() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.showToast("请输入姓名！");
            return;
        }
        // A sex of -1 means none has been chosen. The radio listener stores 0 or 1.
        if (kaidanBean.getSex() == -1) {
            ToastUtil.showToast("请选择性别！");
            return;
        }
        if (TextUtils.isEmpty(et_idCard.getText().toString().trim())) {
            ToastUtil.showToast("请输入身份证号！");
            return;
        }
        // IDCardValidate returns an empty string for a valid number and a message otherwise.
        if (!Util.IDCardValidate(et_idCard.getText().toString().trim()).equals("")) {
            ToastUtil.showToast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showToast("请输入手机号码！");
            return;
        }

        if (kaidanBean.getInspectionType() == 1) {
            if (kaidanBean.getDiseaseRemark() == null || kaidanBean.getDiseaseRemark().size() <= 0) {
                ToastUtil.showToast("请填写疾病！");
                return;
            }
            if (kaidanBean.getDialecticalRemark() == null || kaidanBean.getDialecticalRemark().size() <= 0) {
                ToastUtil.showToast("请填写证型！");
                return;
            }
        } else {
            if (kaidanBean.getDiagnoseRemark() == null || kaidanBean.getDiagnoseRemark().size() <= 0) {
                ToastUtil.showToast("请填写疾病！");
                return;
            }
        }
        if (kaidanBean.getHospitalId() == 0) {
            ToastUtil.showToast("请选择就诊医院！");
            return;
        }
        if (TextUtils.isEmpty(et_project.getText().toString())) {
            ToastUtil.showToast("请填写诊疗项目！");
            return;
        }
        // Level 3 needs no parameters. Level 2 needs only the first-level one, and level 1 needs
        // both levels.
        if (kaidanBean.getLevel() != 3) {
            if (kaidanBean.getOrderType() == 2) {
                if (TextUtils.isEmpty(tv_buwei.getText().toString())) {
                    ToastUtil.showToast("请填写检查部位！");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(tv_guige.getText().toString())) {
                    ToastUtil.showToast("请填写规格/标本！");
                    return;
                }
            }
        }
        if (kaidanBean.getLevel() == 1) {
            if (kaidanBean.getOrderType() == 2) {
                if (TextUtils.isEmpty(tv_fangfa.getText().toString())) {
                    ToastUtil.showToast("请填写检查方法！");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(tv_caiji.getText().toString())) {
                    ToastUtil.showToast("请填写采集方式！");
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(tv_zhutuo.getText().toString().trim())) {
            ToastUtil.showToast("请填写医生嘱托！");
            return;
        }
        if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
            ToastUtil.showToast("请填写开始执行时间！");
            return;
        }
        if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
            ToastUtil.showToast("请填写执行终止时间！");
            return;
        }

        // formattime gives seconds, and they are scaled to milliseconds so they can be compared
        // with System.currentTimeMillis() below.
        long end_time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", tv_start_time.getText().toString())) * 1000;
        long start_time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", tv_end_time.getText().toString())) * 1000;
        // Equal times are rejected as well, so the order must span at least one minute.
        if (start_time <= end_time) {
            ToastUtil.showToast("结束时间要大于开始时间！");
            return;
        }
        if (start_time <= System.currentTimeMillis()) {
            ToastUtil.showToast("结束时间要大于当前时间！");
            return;
        }
        kaidanBean.setPatientName(et_name.getText().toString().trim());
        kaidanBean.setIdCard(et_idCard.getText().toString().trim());
        // The phone view may show spaces between digit groups, so they are removed before sending.
        kaidanBean.setPhone(et_phone.getText().toString().replace(" ", ""));
        getNorm();
    }

    private void getNorm() {

        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", kaidanBean.getHospitalId());
        // Type 2 and pharmacy 0 are sent as fixed values with the three tag lists.
        map.put("type", 2);
        map.put("pharmacyId", 0);
        map.put("diagnoseRemarkList", kaidanBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", kaidanBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", kaidanBean.getDialecticalRemark());

        String jsonSt = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonSt);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(requestBody), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean data) {

                // When the check returns no flagged tags in any list, the confirm popup opens.
                // Otherwise the flagged tags are shown and submission stops there.
                if (data.getDiagnoseRemarkList().size() <= 0 && data.getDiseaseRemarkList().size() <= 0 && data.getDialecticalRemarkList().size() <= 0) {
                    affirmKaidanPopup.setcontent(kaidanBean);
                    affirmKaidanPopup.showPopupWindow();
                } else {
                    bianbingNormPopup.setData(data.getDiagnoseRemarkList(), data.getDiseaseRemarkList(), data.getDialecticalRemarkList());
                    bianbingNormPopup.showPopupWindow();
                }

            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });

    }

    @Override
    public void setAffirmKaidan() {
        kaidan();
    }

    private boolean kaidanSuccess = false;//true:开单成功 false:未开单或开单失败

    private void kaidan() {
        String jsonSt = GsonUtil.parseBeanToJson(kaidanBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonSt);

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().faceKaidan(requestBody), new RequestCallBack<KaidanResultBean>(context) {
            @Override
            protected void onSuccess(KaidanResultBean data) {
                // This flag stops onStop from saving the submitted order again as a draft.
                kaidanSuccess = true;
                // The draft is deleted only after the server accepts the order.
                spUtils.putObjectBean("faceKaidan", null);
                affirmKaidanPopup.closePopupWindow();
                Bundle bundle = new Bundle();
                bundle.putString("codeImg", data.getUrl());
                bundle.putString("name", kaidanBean.getPatientName());
                bundle.putInt("age", kaidanBean.getAge());
                bundle.putInt("sex", kaidanBean.getSex());
                bundle.putInt("orderType", kaidanBean.getOrderType());
                readyGoForResult(FaceKaidanSuccessActivity.class, 127, bundle);
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });


    }

    private void showJibing() {
        if (kaidanBean.getInspectionType() == 1) {
            ll_zhenduan.setVisibility(View.GONE);
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            // setNewData rebinds each adapter to the bean's current list, which is needed after
            // the lists are replaced or restored.
            jibingAdapter2.setNewData(kaidanBean.getDiseaseRemark());
            jibingAdapter3.setNewData(kaidanBean.getDialecticalRemark());
        } else {
            ll_zhenduan.setVisibility(View.VISIBLE);
            ll_bianbing.setVisibility(View.GONE);
            ll_bianzheng.setVisibility(View.GONE);
            jibingAdapter1.setNewData(kaidanBean.getDiagnoseRemark());
        }
    }

    @Override
    protected void onStop() {
        // The form text is copied into the bean first so the saved draft holds what was typed. The
        // phone is taken through getPhoneText rather than the raw view text.
        kaidanBean.setPatientName(et_name.getText().toString());
        kaidanBean.setIdCard(et_idCard.getText().toString());
        kaidanBean.setPhone(et_phone.getPhoneText());

        // A draft is saved only when the screen was opened for a new order, the bean differs from
        // an empty KaidanBean (compared as JSON), and the order has not been submitted yet.
        if (getIntent().getBooleanExtra("isKaidan", false) && !GsonUtil.parseBeanToJson(kaidanBean).equals(GsonUtil.parseBeanToJson(new KaidanBean())) && !kaidanSuccess) {
            spUtils.putObjectBean("faceKaidan", kaidanBean);
        }
        super.onStop();
    }

    /**
     * Shows one tag list with a delete button. type picks which bean list a delete removes from.
     */
    private class JibingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String type = "";

        public JibingAdapter(List<String> data, String type) {
            super(R.layout.item_jibing_layout, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
            helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type.equals("zhenduan")) {//delete
                        kaidanBean.getDiagnoseRemark().remove(item);
                    } else if (type.equals("bianbing")) {
                        kaidanBean.getDiseaseRemark().remove(item);
                    } else if (type.equals("bianzheng")) {
                        kaidanBean.getDialecticalRemark().remove(item);
                    }
                    // The list is edited in the bean, and showJibing then refreshes the visible
                    // adapters.
                    showJibing();
                }
            });

        }
    }

    /**
     * Shows the day presets. The selected one is drawn in the green frame.
     */
    private class DayRecycleAdapter extends BaseQuickAdapter<DayBean, BaseViewHolder> {

        public DayRecycleAdapter(List<DayBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DayBean bean) {
            TextView textView = baseViewHolder.getView(R.id.textview);
            textView.setText(bean.getText());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = Util.dp2px(5);
            textView.setLayoutParams(params);
            textView.setPadding(Util.dp2px(6), Util.dp2px(3), Util.dp2px(6), Util.dp2px(3));
            if (bean.isSelect()) {
                textView.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
                textView.setTextColor(getResources().getColor(R.color.color_41ce8c));
            } else {
                textView.setBackgroundResource(R.drawable.frame_dcdcdc_line_4);
                textView.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Tapping outside a focused input hides the keyboard and clears the three
                // diagnosis search fields. Only the chosen tags are kept, not half-typed queries.
                et_zhenduan.setText("");
                et_bianbing.setText("");
                et_bianzheng.setText("");
            }
            // ACTION_DOWN is always passed on after the check above, so the tap still reaches its
            // target.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * One day preset chip with its label and selected state.
     */
    private class DayBean {
        private String text = "";
        private boolean isSelect = false;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
