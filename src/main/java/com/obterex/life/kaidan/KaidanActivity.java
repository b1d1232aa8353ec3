/*
 * Runs a form for composing one kaidan order and submitting it to the server, with all form state
 * held in the single mutable KaidanBean field. The bean comes from the intent, from a draft saved
 * under "Kaidan" plus adviceId, or from intent patient extras alone, and setView renders it. Each
 * selection popup reports back through onSelectItem, and changes to the hospital, project or
 * parameters clear the fields that depend on them and call getPrice again. The send button runs
 * the chain complete → getNorm → confirm popup → setAffirmKaidan → kaidan, and each step continues
 * only when the one before it succeeds. Diagnosis chips are searched through typecode, a field
 * shared by the three text watchers, the search request and the popup callback, and onStop writes
 * an unsent edited bean back as a draft.
 */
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.HospitalListBean;
import com.obterex.baselibrary.bean.KaidanBean;
import com.obterex.baselibrary.bean.KaidanDetailBean;
import com.obterex.baselibrary.bean.KaidanPriceBean;
import com.obterex.baselibrary.bean.KaidanResultBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.ProjectBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.chatutils.ChatHelper;
import com.obterex.life.popupwindow.AffirmKaidanPopup;
import com.obterex.life.popupwindow.BianbingNormPopup;
import com.obterex.life.popupwindow.BianbingSelectPopup;
import com.obterex.life.popupwindow.KaidanSelectPopup;
import com.obterex.life.popupwindow.KaidanTimeSelectPopup;
import com.obterex.life.popupwindow.ProjectSelectPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks of the selection, time and confirm popups and the item click of the day
 * grid. Each returns to this activity, which then updates kaidanBean and the matching row.
 */
public class KaidanActivity extends BaseActivity implements KaidanSelectPopup.SelectCallBack,
        KaidanTimeSelectPopup.SelectTimeCallBack, BaseQuickAdapter.OnItemClickListener,
        AffirmKaidanPopup.AffirmKaidanCallBack {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rg_age)
    RadioGroup rg_age;
    @BindView(R.id.rb_men)
    RadioButton rb_men;
    @BindView(R.id.rb_women)
    RadioButton rb_women;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_orderType)
    TextView tv_orderType;
    @BindView(R.id.ll_orderType)
    LinearLayout ll_orderType;
    @BindView(R.id.tv_inspectionType)
    TextView tv_inspectionType;
    @BindView(R.id.ll_inspectionType)
    LinearLayout ll_inspectionType;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.et_project)
    EditText et_project;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_unitNum)
    TextView tv_unitNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.ll_buwei)
    LinearLayout ll_buwei;
    @BindView(R.id.tv_buwei)
    TextView tv_buwei;
    @BindView(R.id.ll_fangfa)
    LinearLayout ll_fangfa;
    @BindView(R.id.tv_fangfa)
    TextView tv_fangfa;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.ll_caiji)
    LinearLayout ll_caiji;
    @BindView(R.id.tv_caiji)
    TextView tv_caiji;
    @BindView(R.id.tv_zhutuo)
    TextView tv_zhutuo;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * One popup instance is reused for order type, inspection type, hospital and all parameter
     * lists. The type string passed to setData comes back in onSelectItem, which uses it to route
     * the choice.
     */
    private KaidanSelectPopup kaidanSelectPopup;
    /**
     * The order being edited and the JSON body sent by kaidan. It can be replaced by initData or
     * the draft prompt, so the chip adapters are rebound from its lists in showJibing instead of
     * keeping the lists they were built with.
     */
    private KaidanBean kaidanBean = new KaidanBean();
    /**
     * Set to "start" or "end" before the shared time popup opens, so getSelectTime knows which row
     * the chosen time belongs to. Any other value writes to the end time.
     */
    private String selectTimeType = "";
    private ProjectSelectPopup projectSelectPopup;
    private KaidanTimeSelectPopup kaidanTimeSelectPopup;
    private DayRecycleAdapter dayRecycleAdapter;
    /**
     * Seven day-length presets, where the entry at position p stands for p + 1 days. At most one
     * entry is marked selected at a time.
     */
    private List<DayBean> dayList = new ArrayList<>();
    private AffirmKaidanPopup affirmKaidanPopup;
    private BianbingNormPopup bianbingNormPopup;
    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
    private BianbingSelectPopup bianbingSelectPopup;
    /**
     * Becomes true only after a successful kaidan reply, so that onStop does not write a draft for
     * an order that was already submitted.
     */
    private boolean kaidanSuccess = false;

    /**
     * Part of the draft storage key "Kaidan" + adviceId, and is parsed into the bean's advice id.
     * It stays empty when the intent has no non-empty "adviceid" extra.
     */
    private String adviceId = "";

    @Override
    protected int setLayout() {
        return R.layout.facetoface_kaidan_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.kaidan, R.string.empty, 0, null, false);

        // Created before initListener and initRecyclerView because setView, run later, relies on
        // these popups and on the three chip adapters already existing.
        kaidanSelectPopup = new KaidanSelectPopup(context, this);

        initListener();

        kaidanTimeSelectPopup = new KaidanTimeSelectPopup(context, this);

        initRecyclerView();

        bianbingNormPopup = new BianbingNormPopup(context);

        affirmKaidanPopup = new AffirmKaidanPopup(context, this);

        // The patient fields are read-only and are filled only from the bean or intent extras. The
        // rg_age listener still fires when setView calls check, which writes the same sex value
        // back.
        et_name.setEnabled(false);
        rg_age.setEnabled(false);
        rb_men.setEnabled(false);
        rb_women.setEnabled(false);
        et_idCard.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Reads the extra only when it is non-empty, so adviceId keeps its default empty string
        // when the extra is missing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("adviceid"))) {
            adviceId = getIntent().getStringExtra("adviceid");
        }

        // The "isKaidan" path posts message 3 with a 500 ms delay, and the handler then decides
        // between the saved draft and a fresh bean built from patient extras. The other path takes
        // a serialized bean from the intent, if one is present, and renders it at once.
        if (getIntent().getBooleanExtra("isKaidan", false)) {
            handler.sendEmptyMessageDelayed(3, 500);
        } else {
            if (getIntent().getSerializableExtra("kaidanBean") != null) {
                kaidanBean = (KaidanBean) getIntent().getSerializableExtra("kaidanBean");
            }
            setView();
        }
    }

    private void initListener() {

        // Maps the checked button to sex 0 or 1. If neither button is checked, the bean keeps its
        // earlier value.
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
        // Action 1 is ACTION_UP. On release, the scroll view moves to one third of the value from
        // Util.getDisplay("h"), for example 2400 / 3 = 800, because integer division runs before
        // the multiply by 1. Returning false lets the EditText still take focus and place the
        // cursor.
        et_zhenduan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 1) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_zhenduan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sets typecode to "3" before the search, because both the reply in getJibing and
                // the popup callback read it to decide that the result belongs to the diagnosis
                // chip list. Every keystroke sends a request, and empty text returns early inside
                // getJibing.
                typecode = "3";
                getJibing(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_bianbing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 1) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_bianbing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sets typecode to "1", which sends search results and the chosen entry to the
                // disease chip list.
                typecode = "1";
                getJibing(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_bianzheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 1) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                }
                return false;
            }
        });
        et_bianzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sets typecode to "2", which sends search results and the chosen entry to the
                // dialectical chip list.
                typecode = "2";
                getJibing(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Receives the entry picked from the search results and adds it to whichever list the
        // latest typed field selected through typecode. An entry already in that list only shows a
        // toast, so each chip list holds distinct strings, which JibingAdapter's remove-by-value
        // relies on.
        bianbingSelectPopup = new BianbingSelectPopup(context, new BianbingSelectPopup.BianbingSelectCallBack() {
            @Override
            public void setBianbingSelect(String content) {
                if (typecode.equals("1")) {
                    if (kaidanBean.getDiseaseRemark().contains(content)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDiseaseRemark().add(content);
                        jibingAdapter2.notifyDataSetChanged();
                        // Clearing the field fires its watcher with empty text, so getJibing
                        // returns early and no new search starts.
                        et_bianbing.setText("");
                    }
                } else if (typecode.equals("2")) {
                    if (kaidanBean.getDialecticalRemark().contains(content)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDialecticalRemark().add(content);
                        jibingAdapter3.notifyDataSetChanged();
                        et_bianzheng.setText("");
                    }
                } else if (typecode.equals("3")) {
                    if (kaidanBean.getDiagnoseRemark().contains(content)) {
                        ToastUtil.showToast("请勿重复选择");
                    } else {
                        kaidanBean.getDiagnoseRemark().add(content);
                        jibingAdapter1.notifyDataSetChanged();
                        et_zhenduan.setText("");
                    }
                }
            }
        });
        et_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the project text makes the shown price out of date, so it is cleared
                // at once. It is refilled only by a later getPrice reply.
                kaidanBean.setRealTotal("");
                tv_price.setText("");
                tv_total_price.setText("");
                // Resets the item and its parameters only when the text differs from the selected
                // item name. When setProjectSelect writes the chosen name into the field, the
                // names match, so only the price is cleared and the selection stays. For example,
                // typing one more letter after picking an item resets the item and starts a new
                // search.
                if (TextUtils.isEmpty(kaidanBean.getItemName()) || !kaidanBean.getItemName().equals(charSequence.toString())) {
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

                    // Searches items for the current order type. Empty text returns early in
                    // getProject.
                    getProject(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_project.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 1) {
                    // Scrolls lower than the diagnosis fields do, to three fifths of the display
                    // value: for 2400 that is 2400 / 5 * 3 = 1440.
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 5 * 3);
                }
                return false;
            }
        });
        // Takes an item chosen from the search popup and copies its id, name, department, level
        // and unit into the bean. Choosing the item that is already selected does nothing.
        projectSelectPopup = new ProjectSelectPopup(context, new ProjectSelectPopup.ProjectSelectCallBack() {
            @Override
            public void setProjectSelect(ProjectBean projectBean) {
                if (projectBean.getId() == kaidanBean.getItemId()) {
                    return;
                }
                kaidanBean.setItemId(projectBean.getId());
                kaidanBean.setItemName(projectBean.getName());
                kaidanBean.setDeptId(projectBean.getDeptId());
                kaidanBean.setDeptName(projectBean.getDeptName());
                kaidanBean.setLevel(projectBean.getLevel());
                kaidanBean.setUnit(projectBean.getUnitName());

                // Hides the keyboard and clears focus before the text is replaced, so the
                // filled-in name does not leave the field in an editing state.
                Util.HideSoftKeyboard(context, et_project);
                et_project.clearFocus();

                // Runs after the item name has been stored, so the watcher sees matching text and
                // only clears the price. If these steps were reversed, the watcher would wipe the
                // new item.
                et_project.setText(projectBean.getName());
                // The quantity is fixed at one unit, which the price line "¥total*1unit" also
                // assumes.
                tv_unitNum.setText("1");
                tv_unit.setText(projectBean.getUnitName());
                tv_keshi.setText(projectBean.getDeptName());

                kaidanBean.setContentList(new ArrayList<>());
                tv_buwei.setText("");
                tv_fangfa.setText("");
                tv_guige.setText("");
                tv_caiji.setText("");

                // Level 2 items have no second-level parameter, so both second-level rows get a
                // placeholder text. Level 3 items have no parameters at all, so every row gets a
                // placeholder and the price is requested right away instead of after a parameter
                // is picked.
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
            }
        });
        // A delete key press wipes the whole selected item at once instead of one character.
        // Returning true consumes the key, so the text is removed only through setText(""). That
        // call fires the watcher with empty text, which resets again and sends no search.
        et_project.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean isDeleteKeyDown = false;
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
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

                    isDeleteKeyDown = true;
                }
                return isDeleteKeyDown;
            }
        });
    }

    /**
     * Three horizontal chip lists for diagnosis, disease and dialectical entries. The adapters
     * start on the bean's current lists, and showJibing later points them at the bean's lists
     * through setNewData after the bean or its lists are replaced.
     */
    private void initRecyclerView() {
        ChipsLayoutManager zdChipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        zdRecyclerView.setLayoutManager(zdChipsLayoutManager);
        // The spacing uses two values passed through Util.dp2px, so chip gaps scale with screen
        // density.
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter1 = new JibingAdapter(kaidanBean.getDiagnoseRemark(), "zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);

        ChipsLayoutManager bbChipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        bbRecyclerView.setLayoutManager(bbChipsLayoutManager);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter2 = new JibingAdapter(kaidanBean.getDiseaseRemark(), "bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);

        ChipsLayoutManager bzChipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        bzRecyclerView.setLayoutManager(bzChipsLayoutManager);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        jibingAdapter3 = new JibingAdapter(kaidanBean.getDiagnoseRemark(), "bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);

        // Builds labels "1天" to "7天" for i from 1 to 7. onItemClick maps position p back to p + 1
        // days.
        for (int i = 1; i < 8; i++) {
            DayBean dayBean = new DayBean();
            dayBean.setText(i + "天");
            dayList.add(dayBean);
        }
        // Five columns, so the seven presets wrap onto two rows, five and then two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        dayRecycleAdapter = new DayRecycleAdapter(dayList);
        recyclerView.setAdapter(dayRecycleAdapter);
        dayRecycleAdapter.setOnItemClickListener(this);

    }

    /**
     * Copies every field of kaidanBean into the views. It is called once the bean is known, from
     * initData or the handler, and it also sets the chip visibility and requests a fresh price.
     */
    private void setView() {
        // Order type 2 gets the first label and any other value gets the second. onSelectItem uses
        // the same label-to-number mapping in reverse.
        if (kaidanBean.getOrderType() == 2) {
            tv_orderType.setText("检查单");
        } else {
            tv_orderType.setText("检验单");
        }
        // Inspection type 1 shows the disease and dialectical chip rows, and any other value shows
        // the diagnosis row, as set by showJibing.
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
        tv_age.setText(kaidanBean.getAge() + "");
        // A bean without a hospital takes the doctor's hospital from spUtils. Integer.parseInt
        // throws NumberFormatException if that stored id is not numeric.
        if (kaidanBean.getHospitalId() == 0) {
            kaidanBean.setHospitalId(Integer.parseInt(spUtils.getDoctorInfoBean().getHospitalid()));
            kaidanBean.setHospitalName(spUtils.getDoctorInfoBean().getHospitalname());
        }
        tv_hospital.setText(kaidanBean.getHospitalName());
        // setText fires the et_project watcher, which blanks realTotal in the bean. If the bean's
        // item name is empty, it also clears unit, department, level and contentList.
        et_project.setText(kaidanBean.getItemName());

        // Order type 2 shows the buwei and fangfa rows, and other types show the guige and caiji
        // rows. The hidden pair is ignored by complete.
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

        // contentList holds at most one first-level parameter, which is shown in the buwei or
        // guige row. The first entry of its childList is the second-level parameter, shown in the
        // fangfa or caiji row.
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
        // Applied after the stored names so that level placeholders win over any parameter text
        // for rows that the level does not use.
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

        // Asks the server for the price of the restored item and parameters. The reply fills the
        // price labels once it arrives.
        getPrice();

        if (!TextUtils.isEmpty(kaidanBean.getUnit())) {
            tv_unit.setText(kaidanBean.getUnit());
            tv_unitNum.setText("1");
        }

        tv_keshi.setText(kaidanBean.getDeptName());
        tv_zhutuo.setText(kaidanBean.getDoctorEntrust());
        if (!TextUtils.isEmpty(kaidanBean.getStartTime())) {
            tv_start_time.setText(kaidanBean.getStartTime());
        }
        if (!TextUtils.isEmpty(kaidanBean.getEndTime())) {
            tv_end_time.setText(kaidanBean.getEndTime());
        }
        // realTotal was already blanked by the et_project watcher above, so this branch clears the
        // labels. Any price that then appears comes from the getPrice reply.
        if (TextUtils.isEmpty(kaidanBean.getRealTotal())) {
            tv_price.setText("");
            tv_total_price.setText("");
        } else {
            tv_price.setText("¥" + kaidanBean.getRealTotal() + "*1" + kaidanBean.getUnit());
            tv_total_price.setText("¥" + kaidanBean.getRealTotal());
        }
    }

    /**
     * Every clickable row of the form goes through one handler. The parameter rows check their
     * preconditions in order (hospital, then project, then level) and show a toast at the first
     * one that fails.
     */
    @OnClick({R.id.ll_orderType, R.id.ll_inspectionType, R.id.ll_hospital, R.id.tv_send, R.id.ll_buwei1,
            R.id.ll_fangfa1, R.id.tv_start_time, R.id.tv_end_time, R.id.ll_guige1, R.id.ll_zhutuo, R.id.ll_caiji1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_orderType:
                // The two order-type choices are built as ChildListBean entries so that the shared
                // KaidanSelectPopup can list them. The current label is passed so the popup can
                // compare it with its entries.
                List<KaidanDetailBean.ContentListBean.ChildListBean> list = new ArrayList<>();
                KaidanDetailBean.ContentListBean.ChildListBean childListBean1 = new KaidanDetailBean.ContentListBean.ChildListBean();
                childListBean1.setParameterName("检查单");
                KaidanDetailBean.ContentListBean.ChildListBean childListBean2 = new KaidanDetailBean.ContentListBean.ChildListBean();
                childListBean2.setParameterName("检验单");
                list.add(childListBean1);
                list.add(childListBean2);
                kaidanSelectPopup.setData("orderType", list, tv_orderType.getText().toString());
                kaidanSelectPopup.showPopupWindow();
                break;
            case R.id.ll_inspectionType:
                List<KaidanDetailBean.ContentListBean.ChildListBean> inspectionTypeList = new ArrayList<>();
                KaidanDetailBean.ContentListBean.ChildListBean inspectionTypeListBean1 = new KaidanDetailBean.ContentListBean.ChildListBean();
                inspectionTypeListBean1.setParameterName("中医门诊诊断");
                KaidanDetailBean.ContentListBean.ChildListBean inspectionTypeListBean2 = new KaidanDetailBean.ContentListBean.ChildListBean();
                inspectionTypeListBean2.setParameterName("西医门诊诊断");
                inspectionTypeList.add(inspectionTypeListBean1);
                inspectionTypeList.add(inspectionTypeListBean2);
                kaidanSelectPopup.setData("inspectionType", inspectionTypeList, tv_inspectionType.getText().toString());
                kaidanSelectPopup.showPopupWindow();
                break;
            // Hospitals are fetched fresh on each tap, and the popup opens only after the reply
            // arrives.
            case R.id.ll_hospital:
                getHospital();
                break;
            case R.id.tv_send:
                complete();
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

                // Level 3 items have no parameters, so the row does nothing. The last argument, 3,
                // is the level value sent to searchBuwei for this row.
                if (kaidanBean.getLevel() != 3) {
                    selectBuwei("buwei", null, 3);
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

                // Same rule as the buwei row. The guige list is requested with level value 1 and
                // no parent.
                if (kaidanBean.getLevel() != 3) {
                    selectBuwei("guige", null, 1);
                }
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

                // Only level 1 items have a second-level caiji parameter, and the guige choice
                // must exist first because onSelectItem attaches caiji to contentList entry 0.
                if (kaidanBean.getLevel() == 1) {
                    if (kaidanBean.getContentList() == null || kaidanBean.getContentList().isEmpty()) {
                        ToastUtil.showToast("请先选择规格/标本！");
                        return;
                    }
                    selectBuwei("caiji", null, 2);
                }
                break;
            case R.id.ll_fangfa1:
                if (TextUtils.isEmpty(tv_buwei.getText().toString())) {
                    ToastUtil.showToast("请先选择检查部位！");
                    return;
                }

                // The method list is filtered by the chosen buwei: its parameterId is sent as the
                // parent, with level value 4. Level 2 items keep their placeholder and ignore the
                // tap.
                if (kaidanBean.getLevel() == 1) {
                    selectBuwei("fangfa", kaidanBean.getContentList().get(0).getParameterId(), 4);
                }
                break;
            // Both time rows share one popup and one callback, so the row is recorded before the
            // popup opens.
            case R.id.tv_start_time:
                selectTimeType = "start";
                kaidanTimeSelectPopup.showPopupWindow("");
                break;
            case R.id.tv_end_time:
                selectTimeType = "end";
                kaidanTimeSelectPopup.showPopupWindow("");
                break;
            // The entrust text is edited in KaidanZhutuoActivity. Request code 126 links the reply
            // to onActivityResult, and the order type is passed along as "id".
            case R.id.ll_zhutuo:
                Bundle bundle = new Bundle();
                bundle.putString("zhutuo", kaidanBean.getDoctorEntrust());
                bundle.putInt("id", kaidanBean.getOrderType());
                readyGoForResult(KaidanZhutuoActivity.class, 126, bundle);
                break;
        }
    }

    /**
     * Receives every choice from KaidanSelectPopup. The type string is the one given to setData by
     * onClick, getHospital or selectBuwei.
     */
    @Override
    public void onSelectItem(String type, KaidanDetailBean.ContentListBean.ChildListBean childListBean) {
        switch (type) {
            case "orderType":
                // Choosing the label already shown does nothing, so the project is not cleared by
                // accident.
                if (tv_orderType.getText().toString().equals(childListBean.getParameterName())) {
                    return;
                }
                tv_orderType.setText(childListBean.getParameterName());
                if (childListBean.getParameterName().equals("检查单")) {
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

                // Items are searched per order type, so switching type drops the selected item and
                // all its parameters. The et_project.setText("") call also fires the watcher,
                // which clears the level.
                kaidanBean.setItemId(0);
                kaidanBean.setItemName("");
                kaidanBean.setUnit("");
                kaidanBean.setDeptId(0);
                kaidanBean.setDeptName("");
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
            // Only the lists of the newly chosen mode are replaced with empty ones. showJibing
            // then rebinds the adapters to those new list objects, because adding to and removing
            // from chips works on whatever list the bean currently holds.
            case "inspectionType":
                tv_inspectionType.setText(childListBean.getParameterName());
                if (childListBean.getParameterName().equals("中医门诊诊断")) {
                    kaidanBean.setInspectionType(1);
                    kaidanBean.setDiagnoseRemark(new ArrayList<>());
                } else {
                    kaidanBean.setInspectionType(2);
                    kaidanBean.setDiseaseRemark(new ArrayList<>());
                    kaidanBean.setDialecticalRemark(new ArrayList<>());
                }
                showJibing();
                break;
            case "hospital":
                // Re-picking the same hospital keeps the parameters. A different hospital clears
                // them because searchBuwei and getPrice are both keyed by hospital id, while the
                // selected item itself is kept.
                if (childListBean.getParameterId() == kaidanBean.getHospitalId()) {
                    return;
                }
                tv_hospital.setText(childListBean.getParameterName());
                kaidanBean.setHospitalId(childListBean.getParameterId());
                kaidanBean.setHospitalName(childListBean.getParameterName());

                kaidanBean.setContentList(new ArrayList<>());
                tv_buwei.setText("");
                tv_fangfa.setText("");
                tv_guige.setText("");
                tv_caiji.setText("");

                // The placeholders are put back after the clear so that level 2 and 3 items still
                // pass the empty-row checks in complete.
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
            // A new buwei replaces contentList with a single entry, which also drops any fangfa
            // that was attached to the old entry. For level 1 the fangfa label is cleared, so the
            // user has to pick a method for the new parent again.
            case "buwei":
                tv_buwei.setText(childListBean.getParameterName());
                List<KaidanDetailBean.ContentListBean> contentList = new ArrayList<>();
                KaidanDetailBean.ContentListBean contentListBean = new KaidanDetailBean.ContentListBean();
                contentListBean.setParameterId(childListBean.getParameterId());
                contentListBean.setParameterName(childListBean.getParameterName());
                contentListBean.setType(childListBean.getType());

                contentList.add(contentListBean);
                kaidanBean.setContentList(contentList);

                if (kaidanBean.getLevel() == 1) {
                    tv_fangfa.setText("");
                }

                getPrice();
                break;
            // Like buwei, the chosen guige becomes the single contentList entry and drops any
            // caiji child stored on the old entry.
            case "guige":
                tv_guige.setText(childListBean.getParameterName());
                List<KaidanDetailBean.ContentListBean> contentList1 = new ArrayList<>();
                KaidanDetailBean.ContentListBean contentListBean1 = new KaidanDetailBean.ContentListBean();
                contentListBean1.setParameterId(childListBean.getParameterId());
                contentListBean1.setParameterName(childListBean.getParameterName());
                contentListBean1.setType(childListBean.getType());

                contentList1.add(contentListBean1);
                kaidanBean.setContentList(contentList1);

                getPrice();
                break;
            // Caiji and fangfa are stored as the single child of contentList entry 0. This needs
            // that entry to exist, which the caiji and fangfa click checks ensure.
            case "caiji":
                tv_caiji.setText(childListBean.getParameterName());
                List<KaidanDetailBean.ContentListBean.ChildListBean> list = new ArrayList<>();
                list.add(childListBean);
                kaidanBean.getContentList().get(0).setChildList(list);

                getPrice();
                break;
            case "fangfa":
                tv_fangfa.setText(childListBean.getParameterName());
                List<KaidanDetailBean.ContentListBean.ChildListBean> list1 = new ArrayList<>();
                list1.add(childListBean);
                kaidanBean.getContentList().get(0).setChildList(list1);

                getPrice();
                break;
        }
    }

    /**
     * Holds "1" for disease, "2" for dialectical or "3" for diagnosis. It is set by whichever chip
     * field changed last, so it can move between a search request and its reply.
     */
    private String typecode = "";

    /**
     * Sends typecode as the search category for a diagnosis-style lookup in the bean's hospital.
     * The remaining arguments ("" before the query, 2 and 0) are sent as they are. An empty query
     * sends nothing, and a missing hospital only shows a toast.
     */
    private void getJibing(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (kaidanBean.getHospitalId() == 0) {
            ToastUtil.showToast("请先选择医院");
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDiagnoseData("", query,
                typecode, 2, kaidanBean.getHospitalId(), 0), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> result) {
                // Scrolls on every reply, including an empty one. The popup, however, is filled
                // and anchored only when the result list has entries.
                scrollView.smoothScrollTo(0, Util.getDisplay("h") / 3 * 1);
                if (result.size() > 0) {
                    bianbingSelectPopup.setData(result);
                    // The anchor field follows typecode at reply time, so the popup drops down
                    // under the field whose list the selection will be added to.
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
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Builds the hospital choice list. Each hospital's String id is parsed into the int
     * parameterId that onSelectItem compares with the bean's hospitalId, and a non-numeric id
     * throws NumberFormatException.
     */
    private void getHospital() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHospitalList(), new RequestCallBack<List<HospitalListBean>>(context) {
            @Override
            protected void onSuccess(List<HospitalListBean> result) {
                if (result.size() > 0) {
                    List<KaidanDetailBean.ContentListBean.ChildListBean> list = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        KaidanDetailBean.ContentListBean.ChildListBean childListBean = new KaidanDetailBean.ContentListBean.ChildListBean();
                        childListBean.setParameterId(Integer.parseInt(result.get(i).getId()));
                        childListBean.setParameterName(result.get(i).getTitle());
                        list.add(childListBean);
                    }
                    // An empty current value means the popup gets no existing hospital to compare
                    // its entries with.
                    kaidanSelectPopup.setData("hospital", list, "");
                    kaidanSelectPopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("就诊医院为空");
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Searches items by order type and typed text. A non-empty reply opens the popup under the
     * field, and an empty reply closes any popup left open from the previous keystroke.
     */
    private void getProject(String item) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProject(kaidanBean.getOrderType() + "", item), new RequestCallBack<List<ProjectBean>>() {
            @Override
            protected void onSuccess(List<ProjectBean> result) {
                if (result.size() > 0) {
                    scrollView.smoothScrollTo(0, Util.getDisplay("h") / 5 * 3);
                    projectSelectPopup.setData(result);
                    projectSelectPopup.showPopupWindow(et_project);
                } else {
                    projectSelectPopup.closePopupWindow();
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Loads the option list for one parameter row from the bean's hospital and item. parentId and
     * level are passed through unchanged, and the type string comes back in onSelectItem.
     */
    private void selectBuwei(String type, Integer parentId, Integer level) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().searchBuwei(kaidanBean.getHospitalId(),
                kaidanBean.getItemId(), parentId, level), new RequestCallBack<List<KaidanDetailBean.ContentListBean.ChildListBean>>(context) {
            @Override
            protected void onSuccess(List<KaidanDetailBean.ContentListBean.ChildListBean> result) {
                // The ternary chain passes the current text of only the row named by type. For
                // example, with type "fangfa", buweiStr and guigeStr are "", fangfaStr is the
                // fangfa label, and caijiStr inherits it, so the popup gets the fangfa text as its
                // current value.
                String buweiStr = type.equals("buwei") ? tv_buwei.getText().toString() : "";
                String guigeStr = type.equals("guige") ? tv_guige.getText().toString() : buweiStr;
                String fangfaStr = type.equals("fangfa") ? tv_fangfa.getText().toString() : guigeStr;
                String caijiStr = type.equals("caiji") ? tv_caiji.getText().toString() : fangfaStr;
                kaidanSelectPopup.setData(type, result, caijiStr);
                kaidanSelectPopup.showPopupWindow();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Requests the price for the bean's hospital, item and contentList as a JSON body. Level 3
     * items send an empty list. Failures leave the price labels empty.
     */
    private void getPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", kaidanBean.getHospitalId());
        map.put("itemId", kaidanBean.getItemId());
        map.put("list", kaidanBean.getContentList());

        String parameter = GsonUtil.parseMapToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getKaidanPrice(body), new RequestCallBack<KaidanPriceBean>(false) {
            @Override
            protected void onSuccess(KaidanPriceBean result) {
                // The label is "¥" + total + "*1" + unit, so a total of 35.0 with unit "box" reads
                // "¥35.0*1box". The total is also stored as a string so that setView can show it
                // again after a draft is restored.
                if (result != null) {
                    tv_price.setText("¥" + result.getRealTotal() + "*1" + kaidanBean.getUnit());
                    tv_total_price.setText("¥" + result.getRealTotal());
                    kaidanBean.setRealTotal(result.getRealTotal() + "");
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Writes the picked time into the row chosen by selectTimeType. All day presets are then
     * unmarked, because a hand-picked time no longer matches a preset length.
     */
    @Override
    public void getSelectTime(String time) {
        if (selectTimeType.equals("start")) {
            tv_start_time.setText(time);
            kaidanBean.setStartTime(time);
        } else {
            tv_end_time.setText(time);
            kaidanBean.setEndTime(time);
        }
        for (int i = 0; i < dayList.size(); i++) {
            dayList.get(i).setSelect(false);
        }
        dayRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Renders one day preset as a padded text chip. The selected entry gets the green frame and
     * text colour, and the others get grey.
     */
    private class DayRecycleAdapter extends BaseQuickAdapter<DayBean, BaseViewHolder> {

        public DayRecycleAdapter(List<DayBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final DayBean dayBean) {
            TextView textView = baseViewHolder.getView(R.id.textview);
            textView.setText(dayBean.getText());
            LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textviewParams.bottomMargin = Util.dp2px(5);
            textView.setLayoutParams(textviewParams);
            textView.setPadding(Util.dp2px(6), Util.dp2px(3), Util.dp2px(6), Util.dp2px(3));
            if (dayBean.isSelect) {
                textView.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
                textView.setTextColor(getResources().getColor(R.color.color_41ce8c));
            } else {
                textView.setBackgroundResource(R.drawable.frame_dcdcdc_line_4);
                textView.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Picking an unselected preset marks it alone and sets the end time to the start plus the
     * preset length. Tapping the preset that is already selected does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!dayList.get(position).isSelect) {
            for (int i = 0; i < dayList.size(); i++) {
                if (position == i) {
                    dayList.get(i).setSelect(true);
                } else {
                    dayList.get(i).setSelect(false);
                }
            }
            // The start is the current time in seconds, or the bean's start time parsed back to
            // seconds when the start row is filled. This relies on the row and the bean field
            // being kept in sync by getSelectTime, setView and this method.
            long time = System.currentTimeMillis() / 1000;
            if (!TextUtils.isEmpty(tv_start_time.getText().toString())) {
                time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", kaidanBean.getStartTime()));
            }
            tv_start_time.setText(TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time + ""));
            // Adds 86400 seconds per day, where the day count is position + 1. For example,
            // position 2 adds 3 × 86400 = 259200 seconds, so a start of 2024-05-01 10:00 gives an
            // end of 2024-05-04 10:00.
            tv_end_time.setText(TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", time + (24 * 60 * 60 * (position + 1)) + ""));
            kaidanBean.setStartTime(tv_start_time.getText().toString());
            kaidanBean.setEndTime(tv_end_time.getText().toString());
            dayRecycleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a RESULT_OK reply with data to request 126 updates the entrust text. A cancelled edit
     * keeps the old text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 126) {
                if (data != null) {
                    kaidanBean.setDoctorEntrust(data.getStringExtra("zhutuo"));
                    tv_zhutuo.setText(kaidanBean.getDoctorEntrust());
                }
            }
        }
    }

    /**
     * Checks the form in a fixed order and shows a toast for the first gap it finds, then stops.
     * If every check passes, it calls getNorm.
     */
    private void complete() {
        // Inspection type 1 needs at least one disease chip and one dialectical chip, and any
        // other type needs at least one diagnosis chip. These are the same lists showJibing
        // displays for each mode.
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

        // Level 3 items skip every parameter check. Other levels need the first-level row for
        // their order type, which is buwei for type 2 and guige otherwise.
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
        // Only level 1 also needs the second-level row. Level 2 rows hold placeholder text and
        // would pass the check anyway.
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

        // The entrust text is trimmed first, so a label of only spaces counts as empty.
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
        // The formatted times are parsed as seconds and multiplied by 1000 to compare with
        // System.currentTimeMillis. An end equal to the start, or at or before now, is rejected.
        long startTime = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", tv_start_time.getText().toString())) * 1000;
        long time = Long.parseLong(TimeUtil.formattime("yyyy-MM-dd HH:mm", tv_end_time.getText().toString())) * 1000;
        if (time <= startTime) {
            ToastUtil.showToast("结束时间要大于开始时间！");
            return;
        }
        if (time <= System.currentTimeMillis()) {
            ToastUtil.showToast("结束时间要大于当前时间！");
            return;
        }

        getNorm();
    }

    /**
     * Sends the three chip lists with the hospital and fixed values type 2 and pharmacyId 0. If
     * any list in the reply has entries, those are shown in the norm popup and submission stops.
     * Only an all-empty reply opens the confirm popup, whose confirm calls setAffirmKaidan.
     */
    private void getNorm() {
        Map<String, Object> map = new HashMap<>();
        map.put("hospitalId", kaidanBean.getHospitalId());
        map.put("type", 2);
        map.put("pharmacyId", 0);
        map.put("diagnoseRemarkList", kaidanBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", kaidanBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", kaidanBean.getDialecticalRemark());

        String parameter = GsonUtil.parseMapToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(body), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean result) {
                if (result.getDiagnoseRemarkList().size() > 0 || result.getDiseaseRemarkList().size() > 0
                        || result.getDialecticalRemarkList().size() > 0) {
                    bianbingNormPopup.setData(result.getDiagnoseRemarkList(), result.getDiseaseRemarkList(),
                            result.getDialecticalRemarkList());
                    bianbingNormPopup.showPopupWindow();
                } else {
                    affirmKaidanPopup.setcontent(kaidanBean);
                    affirmKaidanPopup.showPopupWindow();
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void setAffirmKaidan() {
        kaidan();
    }

    /**
     * Posts the whole bean as JSON. A successful reply marks the order as sent and deletes the
     * stored draft, so onStop and the next draft prompt skip it.
     */
    private void kaidan() {
        String json = GsonUtil.parseBeanToJson(kaidanBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().kaidan(body), new RequestCallBack<KaidanResultBean>(context) {
            @Override
            protected void onSuccess(KaidanResultBean result) {
                kaidanSuccess = true;

                if (!TextUtils.isEmpty(adviceId)) {
                    spUtils.putObjectBean("Kaidan" + adviceId, null);
                }
                // With "againKaidan" set, the reply is passed to getChatInfo. Otherwise the
                // reply's id, time, diagnose, check name and item name are returned to the caller
                // as RESULT_OK, and the activity finishes.
                if (getIntent().getBooleanExtra("againKaidan", false)) {
                    getChatInfo(result);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("kaidanid", result.getId());
                    intent.putExtra("time", result.getTime());
                    intent.putExtra("diagnose", result.getDiagnose());
                    intent.putExtra("checkname", result.getCheckName());
                    intent.putExtra("itemname", result.getItemName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    /**
     * Shows the chip rows for the current inspection type and points their adapters at the bean's
     * current lists. It must run after any change that replaces those lists or the bean itself.
     */
    private void showJibing() {
        if (kaidanBean.getInspectionType() == 1) {
            ll_zhenduan.setVisibility(View.GONE);
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);

            jibingAdapter2.setNewData(kaidanBean.getDiseaseRemark());
            jibingAdapter3.setNewData(kaidanBean.getDialecticalRemark());
        } else {
            ll_zhenduan.setVisibility(View.VISIBLE);
            ll_bianbing.setVisibility(View.GONE);
            ll_bianzheng.setVisibility(View.GONE);

            jibingAdapter1.setNewData(kaidanBean.getDiagnoseRemark());
        }
    }

    /**
     * Shows one chip per string. The close icon removes that string from the bean list matching
     * this adapter's type and then calls showJibing to redraw.
     */
    private class JibingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String type;

        public JibingAdapter(List<String> data, String type) {
            super(R.layout.item_jibing_layout, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final String s) {
            baseViewHolder.setText(R.id.tv_content, s);
            baseViewHolder.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove(Object) drops the first equal string. Because the selection callback
                    // refuses duplicates, that is the only copy.
                    if (type.equals("zhenduan")) {
                        kaidanBean.getDiagnoseRemark().remove(s);
                    } else if (type.equals("bianbing")) {
                        kaidanBean.getDiseaseRemark().remove(s);
                    } else if (type.equals("bianzheng")) {
                        kaidanBean.getDialecticalRemark().remove(s);
                    }
                    showJibing();
                }
            });
        }
    }

    /**
     * View state for one day preset. convert and onItemClick read the isSelect field directly,
     * which works because DayBean is an inner class.
     */
    private class DayBean {
        private String text;
        private boolean isSelect;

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

    /**
     * Handles the delayed message 3 sent by initData for the "isKaidan" path. It uses the Handler
     * built on the thread that creates this activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                // When a draft is stored for this advice, the user chooses between restoring it
                // and discarding it. Both choices, and the no-draft branch, copy advice id,
                // patient id, name, sex, id card and age from the intent, and Integer.parseInt
                // throws if adviceId or "patientid" is missing or not numeric.
                if (spUtils.getObjectBean("Kaidan" + adviceId) != null) {
                    SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            // Restoring replaces kaidanBean with the stored draft. The chip
                            // adapters still point at the old lists until setView calls
                            // showJibing.
                            kaidanBean = (KaidanBean) spUtils.getObjectBean("Kaidan" + adviceId);
                            kaidanBean.setAdviceId(Integer.parseInt(adviceId));
                            kaidanBean.setPatientId(Integer.parseInt(getIntent().getStringExtra("patientid")));
                            kaidanBean.setPatientName(getIntent().getStringExtra("patientName"));
                            kaidanBean.setSex(getIntent().getIntExtra("sex", 0));
                            kaidanBean.setIdCard(getIntent().getStringExtra("idCard"));
                            kaidanBean.setAge(getIntent().getIntExtra("age", 0));
                            setView();
                        }

                        @Override
                        public void cancle() {
                            // Discarding deletes the stored draft and continues with the empty
                            // bean created at field initialisation.
                            spUtils.putObjectBean("Kaidan" + adviceId, null);
                            kaidanBean.setAdviceId(Integer.parseInt(adviceId));
                            kaidanBean.setPatientId(Integer.parseInt(getIntent().getStringExtra("patientid")));
                            kaidanBean.setPatientName(getIntent().getStringExtra("patientName"));
                            kaidanBean.setSex(getIntent().getIntExtra("sex", 0));
                            kaidanBean.setIdCard(getIntent().getStringExtra("idCard"));
                            kaidanBean.setAge(getIntent().getIntExtra("age", 0));
                            setView();
                        }
                    });
                    selectPopup.setcontent("是否\u2f83动填\u2f0a未编辑完信息", "取消", "确认");
                    selectPopup.noFocusable();
                    selectPopup.showPopupWindow();
                } else {
                    kaidanBean.setAdviceId(Integer.parseInt(adviceId));
                    kaidanBean.setPatientId(Integer.parseInt(getIntent().getStringExtra("patientid")));
                    kaidanBean.setPatientName(getIntent().getStringExtra("patientName"));
                    kaidanBean.setSex(getIntent().getIntExtra("sex", 0));
                    kaidanBean.setIdCard(getIntent().getStringExtra("idCard"));
                    kaidanBean.setAge(getIntent().getIntExtra("age", 0));
                    setView();
                }
            }
        }
    };

    /**
     * Builds a baseline bean that holds only the intent's patient fields and compares its JSON
     * with the edited bean. The edited bean is saved as the draft only on the "isKaidan" path,
     * only if the two differ and only if the order was not submitted. A non-numeric "patientid" or
     * adviceId throws NumberFormatException here as well.
     */
    @Override
    protected void onStop() {
        KaidanBean kaidanBean1 = new KaidanBean();
        if (!TextUtils.isEmpty(adviceId)) {
            kaidanBean1.setAdviceId(Integer.parseInt(adviceId));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("patientid"))) {
            kaidanBean1.setPatientId(Integer.parseInt(getIntent().getStringExtra("patientid")));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("patientName"))) {
            kaidanBean1.setPatientName(getIntent().getStringExtra("patientName"));
        }
        kaidanBean1.setSex(getIntent().getIntExtra("sex", 0));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("idCard"))) {
            kaidanBean1.setIdCard(getIntent().getStringExtra("idCard"));
        }
        kaidanBean1.setAge(getIntent().getIntExtra("age", 0));

        if (getIntent().getBooleanExtra("isKaidan", false)) {
            if (!GsonUtil.parseBeanToJson(kaidanBean).equals(GsonUtil.parseBeanToJson(kaidanBean1))) {
                if (!kaidanSuccess) {
                    spUtils.putObjectBean("Kaidan" + adviceId, kaidanBean);
                }
            }
        }
        super.onStop();
    }

    /**
     * On a touch-down that Util.isShouldHideInput accepts, hides the keyboard and clears the three
     * chip search fields. Their watchers then see empty text, so no search is sent. Other events
     * go straight to the window and then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                et_zhenduan.setText("");
                et_bianbing.setText("");
                et_bianzheng.setText("");
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
