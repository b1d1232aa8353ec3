/*
 * Lets the user build or edit a list of medicines that is returned to the calling screen. The list
 * arrives as an Intent extra and a JSON snapshot of it is kept. Keyword searches, typed through a
 * custom alphabet keyboard or the system keyboard, fill a result list, and tapping a result adds
 * it to medicinelist. Amounts are edited with a custom number keyboard or plus/minus buttons.
 * medicinelist is shared by the adapter, keyboard receiver and click handlers, and each change is
 * pushed to the adapter through the main-thread handler. complete() validates every entry before
 * returning the list with RESULT_OK, and back() compares JSON with the snapshot to decide whether
 * to ask before leaving.
 */
package com.obterex.life.template;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CommonBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.customview.AlphabetKeyboardView;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectListPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

//处方录入页面
public class TemplateMedicineEdit2Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener, SelectPopup.SelectCallBack {

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    /**
     * Custom number pad used only for the amount fields; its keys are routed to currentAmountEdit
     * by numberKeyboardListener.
     */
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    /**
     * Keyboard view driven by alphabetKeyboardView and used when inputType is 0; it types into
     * et_input.
     */
    @BindView(R.id.alphaKeyboard)
    KeyboardView alphaKeyboard;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * Spacer whose height is set to the system keyboard's height while that keyboard is open, and
     * hidden otherwise.
     */
    @BindView(R.id.height_view)
    TextView height_view;

    /**
     * Adapter for the entered medicines; it is built on medicinelist itself, so edits to that list
     * are what it shows.
     */
    private TempProductMedicEditAdapter medicineaAapter;
    private SearchProductMedicAdapter searchAdapter;
    private List<MedicineBean> medicinelist = new ArrayList<>();//录入的药品数据
    /**
     * Current search results; when it is reassigned, the same list is handed to searchAdapter so
     * the click handler's positions index the displayed data.
     */
    private List<MedicineBean> searchList = new ArrayList<>();
    private List<MedicineBean> initMedicine = new ArrayList<>();
    /**
     * JSON of the list as it was at launch; back() compares it with the current list's JSON.
     */
    private String initMedicineJson;
    private int inputType = 0;  //输入法类型(0：自定义字母键盘  1：系统键盘)

    private int kindid;  //种类ID
    private String kindName;  //种类名称
    private int pharid;    //子种类ID
    private String pharName; //子种类名称
    /**
     * Passed to searchProductMedic and returned unchanged in the result Intent.
     */
    private int serverType;
    private int doctorSelectPayMethod; //设置医生开方支付方式(0：不限制  1:医保支付)
    private SelectPopup selectPopup;

    /**
     * Amount field and row index most recently reported by the adapter's getCurrentAmountEdit
     * callback; the number keyboard writes into this field and stores the text in medicinelist at
     * currentPos.
     */
    private EditText currentAmountEdit;
    private int currentPos;

    /**
     * Insurance-limit notices collected by complete(); entries are added on each pass and cleared
     * only when the user declines the popup.
     */
    private List<CommonBean> commonBeans = new ArrayList<>();//医保限制类药品提示
    private  AlphabetKeyboardView alphabetKeyboardView;


    /**
     * Read from the Intent and returned unchanged with the result.
     */
    private String hospitalid = "";

    @Override
    protected int setLayout() {
        return R.layout.product_medicine_edit_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Connects the alphabet keyboard view to the search field so its keys type into et_input.
        alphabetKeyboardView = new AlphabetKeyboardView(context,alphaKeyboard);
        alphabetKeyboardView.setEditText(et_input);
        // Must run before the adapter is created, because it replaces medicinelist with the list
        // from the Intent and the adapter keeps the list it is given.
        getintentData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);
        // The adapter gets both keyboard views and the "type" extra, which complete() also checks
        // against "pres".
        medicineaAapter = new TempProductMedicEditAdapter(context, numberKeyboard, alphaKeyboard, medicinelist, getIntent().getStringExtra("type"));
        recyclerView.setAdapter(medicineaAapter);
        medicineaAapter.setOnItemChildClickListener(this);
        recyclerView.scrollToPosition(medicinelist.size() - 1);


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        searchRecycler.setLayoutManager(linearLayoutManager1);
        searchAdapter = new SearchProductMedicAdapter(searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);

        adapterCallBack();
        numberKeyboardListener();
        setListener();
        selectPopup = new SelectPopup(context, root_view, this);

        // The clear button is grey when there is nothing to clear and dark otherwise; later list
        // changes keep this colour in step.
        if (medicinelist.size() <= 0) {
            tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tv_clean.setTextColor(getResources().getColor(R.color.color_333333));
        }

        //显示键盘
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        // Gaining focus fires the focus listener from setListener, which opens the keyboard for
        // the current inputType.
        et_input.requestFocus();
    }

    @Override
    protected void initData() {
        // Titles show the sub-kind and kind names read from the Intent.
        tv_title1.setText(pharName);
        tv_title2.setText(kindName);
    }

    private void getintentData() {
        if (getIntent() != null) {
            // Missing kind and sub-kind ids default to -1, while serverType and
            // doctorSelectPayMethod default to 0.
            kindid = getIntent().getIntExtra("kindid", -1);
            pharid = getIntent().getIntExtra("pharid", -1);
            kindName = getIntent().getStringExtra("kindName");
            pharName = getIntent().getStringExtra("pharName");
            // Replaces the empty list created at field initialisation; from here on every handler
            // works on the caller's list.
            medicinelist = (List<MedicineBean>) getIntent().getSerializableExtra("medicineList");
            serverType = getIntent().getIntExtra("serverType", 0);
            doctorSelectPayMethod = getIntent().getIntExtra("doctorSelectPayMethod", 0);
            hospitalid = getIntent().getStringExtra("hospitalid");
            // initMedicine keeps the starting entries so back() can tell whether anything was
            // added, removed, reordered or changed. It holds the same bean objects, so the
            // comparison goes by their JSON taken at launch.
            initMedicine.addAll(medicinelist);
            initMedicineJson = GsonUtil.pareseListToJson(initMedicine);
        }
    }

    @OnClick({R.id.back, R.id.tv_switch, R.id.tv_clean, R.id.right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_switch:
                // Clearing focus first lets the focus listener hide the keyboard of the old
                // inputType. After the toggle, requestFocus opens the keyboard of the new type.
                // The label always names the mode the next tap will switch to.
                if (et_input.hasFocus()) {
                    et_input.clearFocus();
                }
                if (inputType == 0) {
                    inputType = 1;
                    tv_switch.setText("切换简拼");
                } else {
                    inputType = 0;
                    tv_switch.setText("切换全拼");
                }
                et_input.setFocusable(true);
                et_input.setFocusableInTouchMode(true);
                et_input.requestFocus();

                break;
            case R.id.tv_clean:
                // The list is emptied in place, so the adapter, which holds the same list, sees it
                // empty; message 2 then refreshes every row.
                if (medicinelist.size() > 0) {
                    medicinelist.clear();
                    tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
                    handler.sendEmptyMessage(2);
                }
                break;
            case R.id.right:
                // The title-bar right button saves and returns, and back may first ask for
                // confirmation.
                complete();
                break;
            case R.id.back:
                back();
                break;
        }
    }

    /**
     * The adapter reports which amount field has focus and when its text changes; the latter
     * re-evaluates the number keyboard's confirm key.
     */
    private void adapterCallBack() {
        medicineaAapter.setMedicineEditAdapterCallBack(new TempProductMedicEditAdapter.MedicineEditAdapterCallBack() {
            @Override
            public void getCurrentAmountEdit(EditText editText, int pos) {
                currentPos = pos;
                currentAmountEdit = editText;
            }

            @Override
            public void onEtNumTextChanged() {
                numberKeyboardSet();
            }
        });
    }

    private void numberKeyboardListener() {
        numberKeyboard.setInputReceiver(new NumberKeyboardView.InputReceiver() {
            @Override
            public void receive(String key) {
                // The key is inserted at the cursor rather than appended. For example, with amount
                // "1" and the cursor at the end, key "5" gives "15". That text is copied into the
                // bean at currentPos and the row is refreshed with message 1.
                int cursorPos = currentAmountEdit.getSelectionStart();
                currentAmountEdit.getText().insert(cursorPos, key);
                if (medicinelist.size() > 0) {
                    medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = currentPos;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void shrinkKeyboard() {

            }

            @Override
            public void confirm() {
                // Making the amount field unfocusable is what takes focus away from it.
                currentAmountEdit.setFocusableInTouchMode(false);
                currentAmountEdit.setFocusable(false);
                currentAmountEdit.requestFocus();
                // With five or more medicines the search field is also made unfocusable so no more
                // can be added; otherwise it regains focus, and the focus listener reopens the
                // search keyboard.
                if (medicinelist.size() > 4) {
                    et_input.setFocusable(false);
                    et_input.setFocusableInTouchMode(false);
                    et_input.requestFocus();
                } else {
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                }
                numberKeyboard.setVisibility(View.GONE);
            }

            @Override
            public void backspace() {
                if (!TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
                    // Deletes the character before the cursor; with the cursor at position 0
                    // nothing is removed.
                    int index = currentAmountEdit.getSelectionStart();
                    Editable editable = currentAmountEdit.getText();
                    if (index != 0) {
                        editable.delete(index - 1, index);
                    }
                }
                // Stops when the stored row index is past the end of the list, for example after
                // that row was deleted or the list was cleared.
                if (currentPos >= medicinelist.size()) {
                    return;
                }
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The confirm key is enabled only for a positive number. Empty text, "0" or "0.0" leave it
     * disabled with a grey background, while "2" enables it.
     */
    private void numberKeyboardSet() {
        if (currentAmountEdit == null) {
            return;
        }
        if (TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
            numberKeyboard.setConfirmEnabled(false);
            numberKeyboard.setConfirmBackground("#999999");
        } else {
            if (Float.parseFloat(currentAmountEdit.getText().toString()) > 0) {
                numberKeyboard.setConfirmEnabled(true);
                numberKeyboard.setConfirmBackground("#41CE8C");
            } else {
                numberKeyboard.setConfirmEnabled(false);
                numberKeyboard.setConfirmBackground("#999999");
            }
        }
    }

    //输入框及软键盘监听
    private void setListener() {

        // Losing focus hides whichever keyboard matches inputType. Gaining focus first enforces
        // the five-medicine limit: with more than 4 entries it hides both keyboards, shows the
        // entered list, drops results and makes the field unfocusable.
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (!hasFocus) {
                        if (inputType == 0) {
                            //隐藏键盘
                            alphaKeyboard.setVisibility(View.GONE);
                        } else if (inputType == 1) {
                            //隐藏键盘
                            Util.HideSoftKeyboard(context, (EditText) v);
                        }
                    } else {
                        if (medicinelist.size() > 4) {
                            ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
                            //隐藏键盘强制隐藏
                            alphaKeyboard.setVisibility(View.GONE);
                            numberKeyboard.setVisibility(View.GONE);

                            recyclerView.setVisibility(View.VISIBLE);
                            searchRecycler.setVisibility(View.GONE);
                            searchList.clear();
                            searchAdapter.notifyDataSetChanged();
                            et_input.setFocusable(false);

                        } else if (inputType == 0) {
                            // Alphabet mode hides the system keyboard and the number pad before
                            // showing the custom keyboard, so only one keyboard is on screen.
                            Util.hideSoftIput(context, (EditText) v);
                            //显示键盘
                            numberKeyboard.setVisibility(View.GONE);
                            if (alphaKeyboard.getVisibility()!=View.VISIBLE)
                            alphaKeyboard.setVisibility(View.VISIBLE);
                        } else if (inputType == 1) {
                            // System mode hides the custom keyboards and forces the system
                            // keyboard open.
                            if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                alphaKeyboard.setVisibility(View.GONE);
                            }
                            numberKeyboard.setVisibility(View.GONE);
                            //显示键盘强制显示
                            Util.openKeybord((EditText) v, context);
                        }
                    }
                }
            }
        });

        // A focus listener only runs when focus changes, so a tap on the field that already has
        // focus needs this handler to apply the limit and reopen the keyboard. A tap while the
        // field is unfocusable restores focusability and requests focus, which fires the focus
        // listener.
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (et_input.hasFocus()) {
                        if (medicinelist.size() > 4) {
                            ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
                            //隐藏键盘强制隐藏
                            alphaKeyboard.setVisibility(View.GONE);
                            numberKeyboard.setVisibility(View.GONE);

                            recyclerView.setVisibility(View.VISIBLE);
                            searchRecycler.setVisibility(View.GONE);
                            searchList.clear();
                            searchAdapter.notifyDataSetChanged();
                            et_input.setFocusable(false);
                            // Returning false in every case leaves normal EditText touch handling,
                            // such as cursor placement, in place.
                            return false;
                        }

                        if (inputType == 0) {
                            Util.hideSoftIput(context, (EditText) v);
                            //显示键盘
                            numberKeyboard.setVisibility(View.GONE);
                            if (alphaKeyboard.getVisibility()!=View.VISIBLE)
                            alphaKeyboard.setVisibility(View.VISIBLE);
                        } else if (inputType == 1) {
                            numberKeyboard.setVisibility(View.GONE);
                            if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                alphaKeyboard.setVisibility(View.GONE);
                            }
                            //显示键盘强制显示
                            Util.openKeybord((EditText) v, context);
                        }

                    } else {
                        et_input.setFocusableInTouchMode(true);
                        et_input.setFocusable(true);
                        et_input.requestFocus();
                    }
                }
                return false;
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query switches back from search results to the entered list.
                if (TextUtils.isEmpty(s)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    searchRecycler.setVisibility(View.GONE);
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                } else {
                    if (medicinelist.size() > 4) {
                        ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
                        //隐藏键盘强制隐藏
                        alphaKeyboard.setVisibility(View.GONE);
                        numberKeyboard.setVisibility(View.GONE);

                        recyclerView.setVisibility(View.VISIBLE);
                        searchRecycler.setVisibility(View.GONE);
                        searchList.clear();
                        searchAdapter.notifyDataSetChanged();
                        et_input.setFocusable(false);
                        return;
                    }
                    recyclerView.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.VISIBLE);
                    if (inputType == 0) {
                        alphaKeyboard.setVisibility(View.VISIBLE);
                    } else {
                        alphaKeyboard.setVisibility(View.GONE);
                    }
                    // A request is made only from two characters on. For example, "a" clears and
                    // hides the results, and "ab" triggers a search.
                    if (s.toString().length() > 1) {
                        getSearchMeicineList(s.toString());
                    } else {
                        searchList = new ArrayList<>();
                        searchAdapter.setNewData(searchList);
                        searchRecycler.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The spacer takes the reported system keyboard height so the layout above it is pushed up
        // rather than covered.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //获取到实际键盘高度
                int keyBoardHeight = height;
                height_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyBoardHeight));
                height_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                height_view.setVisibility(View.GONE);
            }
        });

    }

    //查询关键字获取药品列表
    private void getSearchMeicineList(String searchName) {
        // Old results are dropped before the request, so a failed request leaves the result list
        // empty.
        searchList.clear();
        searchAdapter.notifyDataSetChanged();
        // One specific kind id is searched with getPreparation, which takes no serverType; every
        // other kind uses searchProductMedic. The debounce applies only to this call's observable
        // and does not merge requests from separate keystrokes.
        if (kindid == 10178) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPreparation(kindid, pharid, searchName).debounce(300, TimeUnit.MILLISECONDS), new RequestCallBack<List<MedicineBean>>() {
                @Override
                protected void onSuccess(List<MedicineBean> entity) {
                    // An empty response shows a "no data" toast and hides the result list.
                    if (entity.size() == 0) {
                        ToastUtil.showToast("未查询到相关数据，请重新输入");
                        searchRecycler.setVisibility(View.GONE);
                    } else {
                        searchRecycler.setVisibility(View.VISIBLE);
                    }
                    searchList = entity;
                    searchAdapter.setNewData(entity);
                    // Posted with zero delay so the scroll to the top runs after the new data has
                    // been handed to the RecyclerView.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchRecycler.scrollToPosition(0);
                        }
                    }, 0);
                }

                @Override
                protected void onFailed(String errorMsg) {
                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().searchProductMedic(kindid, pharid, searchName, serverType).debounce(300, TimeUnit.MILLISECONDS), new RequestCallBack<List<MedicineBean>>() {
                // Same handling as the branch above, for the general product search.
                @Override
                protected void onSuccess(List<MedicineBean> entity) {
                    if (entity.size() == 0) {
                        ToastUtil.showToast("未查询到相关数据，请重新输入");
                        searchRecycler.setVisibility(View.GONE);
                    } else {
                        searchRecycler.setVisibility(View.VISIBLE);
                    }
                    searchList = entity;
                    searchAdapter.setNewData(entity);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchRecycler.scrollToPosition(0);
                        }
                    }, 0);
                }

                @Override
                protected void onFailed(String errorMsg) {

                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on search results are handled here, and entered-list rows use
        // onItemChildClick.
        if (searchAdapter == adapter) {
            if (searchList != null && searchList.size() > 0) {
                for (int i = 0; i < medicinelist.size(); i++) {
                    // Duplicates are matched by id, and a medicine already in the list shows an
                    // "already entered" toast instead of being added again.
                    if (medicinelist.get(i).getId() == searchList.get(position).getId()) {
                        ToastUtil.showToast("该药材已录入");
                        return;
                    }
                }
                // The result bean itself is added, so later amount edits change that object.
                medicinelist.add(searchList.get(position));
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                // Clearing the query makes the text watcher switch back to the entered list and
                // drop the results.
                et_input.setText("");
                searchList.clear();
                tv_clean.setTextColor(getResources().getColor(R.color.color_333333));
                // The 300 ms delay gives the new row time to be laid out. getViewByPosition
                // returns null when it is not yet bound, and in that case focus is simply not
                // moved.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText mEditText = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_num);
                        if (mEditText != null) {
                            mEditText.setFocusable(true);
                            mEditText.setFocusableInTouchMode(true);
                            mEditText.requestFocus();
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.tv_add:
                // Focus is moved to the row's amount field first so the adapter reports it as the
                // current field.
                EditText mEditText = (EditText) medicineaAapter.getViewByPosition(recyclerView, position, R.id.et_num);
                if (mEditText != null) {
                    if (!mEditText.hasFocus()) {
                        mEditText.setFocusable(true);
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                    }
                }
                String number = medicinelist.get(position).getAmount();

                // An empty amount counts as 0, so "" becomes "1" and "3" becomes "4".
                if (TextUtils.isEmpty(number)) {
                    number = "0";
                }
                medicinelist.get(position).setAmount(String.valueOf(Integer.parseInt(number) + 1));

                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                handler.sendMessage(message);

                break;
            case R.id.tv_subtract:
                EditText mEditText1 = (EditText) medicineaAapter.getViewByPosition(recyclerView, position, R.id.et_num);
                if (mEditText1 != null) {
                    if (!mEditText1.hasFocus()) {
                        mEditText1.setFocusable(true);
                        mEditText1.setFocusableInTouchMode(true);
                        mEditText1.requestFocus();
                    }
                }

                String number1 = medicinelist.get(position).getAmount();
                // Decrements only a positive amount, so it never goes below 0; for example "1"
                // becomes "0" and "0" stays unchanged.
                if (!TextUtils.isEmpty(number1) && Integer.parseInt(number1) > 0) {
                    medicinelist.get(position).setAmount(String.valueOf((Integer.parseInt(number1) - 1)));
                    Message message1 = new Message();
                    message1.what = 1;
                    message1.arg1 = position;
                    handler.sendMessage(message1);
                }
                break;
            case R.id.tv_delete:
                // The clear-button check below reads medicinelist, the list the adapter was given
                // when it was built.
                medicineaAapter.remove(position);
                if (medicinelist.size() <= 0) {
                    tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first closes the alphabet keyboard, then the number pad, and only when
        // neither is shown does it run back().
        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
            alphaKeyboard.setVisibility(View.GONE);
            return;
        }

        if (numberKeyboard.getVisibility() == View.VISIBLE) {
            numberKeyboard.setVisibility(View.GONE);
        } else {
            back();
        }
    }

    private void back() {
        // Comparing JSON rather than list identity means an amount change on a bean that was
        // already present also counts as an edit. Unchanged lists close without a prompt.
        if (!TextUtils.equals(initMedicineJson, GsonUtil.pareseListToJson(medicinelist))) {
            selectPopup.setcontent("确认退出吗？", "不保存并退出", "保存并退出");
            selectPopup.showPopupWindow();
        } else {
            finish();
        }
    }


    @Override
    public void affirm() {
        complete();
    }

    @Override
    public void cancle() {
        finish();
    }

    private void complete() {
        // Up to five medicines pass; the input listeners block adding once there are more than
        // four.
        if (medicinelist.size() > 5) {
            ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
            //隐藏键盘强制隐藏
            alphaKeyboard.setVisibility(View.GONE);
            numberKeyboard.setVisibility(View.GONE);

            recyclerView.setVisibility(View.VISIBLE);
            searchRecycler.setVisibility(View.GONE);
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            et_input.setFocusable(false);
            return;
        }
        if (medicinelist.size() > 0) {
            // Checks stop at the first failing medicine, in list order: empty amount, amount 0 or
            // less, a shortage flag of 1, then stock when the type extra is "pres".
            for (int i = 0; i < medicinelist.size(); i++) {
                if (medicinelist.get(i).getAmount().isEmpty()) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                } else if (Integer.parseInt(medicinelist.get(i).getAmount()) <= 0) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                } else if (medicinelist.get(i).getIslack() == 1) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 缺药");
                    return;
                } else if (getIntent().getStringExtra("type").equals("pres")) {
                    // A stock count of -1 counts as out of stock. Otherwise the amount must not
                    // exceed the stock count, so amount 4 with stock 3 fails and amount 3 passes.
                    if ((medicinelist.get(i).getStockCount() == -1) || (medicinelist.get(i).getStockCount() != -1 && Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getStockCount())) {
                        ToastUtil.showToast(medicinelist.get(i).getTitle() + " 缺库存");
                        return;
                    }
                }

                //医保支付时提示医保限制类药品
                if (doctorSelectPayMethod == 1) {
                    if (medicinelist.get(i).getIsYbLimit() != null && medicinelist.get(i).getIsYbLimit() == 1 && medicinelist.get(i).getHospApprFlag() == 0) {
                        String contentStr = medicinelist.get(i).getTitle() + "/" + medicinelist.get(i).getSpecifications();
                        String contentStr1 = "<font color=#808080>"+"该药品：" +"</font>"+ "<font color=#48CB8D>"+contentStr+"</font>"+"<font color=#808080>"+"为医保限制类药品，仅" +medicinelist.get(i).getYbLimitContent()+"；"+"</font>";
                        CommonBean commonBean = new CommonBean(contentStr1, medicinelist.get(i).getId());
                        commonBeans.add(commonBean);
                    }
                }
            }
            // Any notice opens a confirmation popup, and nothing is returned until the user
            // answers.
            if (commonBeans.size() > 0) {
                SelectListPopup selectListPopup = new SelectListPopup(context, root_view, new SelectListPopup.SelectCallBack() {
                    @Override
                    public void affirm() {
                        // Accepting marks every insurance-limited medicine as approved, including
                        // ones approved earlier, then returns the list and category extras with
                        // RESULT_OK.
                        Intent intent = new Intent();
                        for (int i = 0; i < medicinelist.size(); i++) {
                            if (medicinelist.get(i).getIsYbLimit() != null && medicinelist.get(i).getIsYbLimit() == 1) {
                                medicinelist.get(i).setHospApprFlag(1);
                            }
                        }
                        intent.putExtra("medicineList", (Serializable) medicinelist);
                        intent.putExtra("kindid", kindid);
                        intent.putExtra("kindName", kindName);
                        intent.putExtra("pharid", pharid);
                        intent.putExtra("pharName", pharName);
                        intent.putExtra("serverType", serverType);
                        intent.putExtra("hospitalid", hospitalid);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void cancle() {
                        // Declining removes every listed medicine by id and refreshes the list,
                        // leaving the screen open for further edits.
                        Set<Object> remIdList = new HashSet<>();
                        for (CommonBean bean : commonBeans
                        ) {
                            remIdList.add(bean.getId());
                        }
                        commonBeans.clear();
                        Iterator<MedicineBean> iterator = medicinelist.iterator();
                        while (iterator.hasNext()) {
                            if (remIdList.contains(iterator.next().getId())) {
                                iterator.remove();
                            }
                        }
                        medicineaAapter.notifyDataSetChanged();
                    }
                });
                selectListPopup.setcontent(commonBeans, "否", "是");
                selectListPopup.showPopupWindow();
            } else {
                // Without notices the list is returned straight away with the same extras as the
                // accept path.
                Intent intent = new Intent();
                intent.putExtra("medicineList", (Serializable) medicinelist);
                intent.putExtra("kindid", kindid);
                intent.putExtra("kindName", kindName);
                intent.putExtra("pharid", pharid);
                intent.putExtra("pharName", pharName);
                intent.putExtra("serverType", serverType);
                intent.putExtra("hospitalid", hospitalid);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else {
            // An empty list is also returned as a valid result, so clearing all entries and saving
            // sends back an empty list.
            Intent intent = new Intent();
            intent.putExtra("medicineList", (Serializable) medicinelist);
            intent.putExtra("kindid", kindid);
            intent.putExtra("kindName", kindName);
            intent.putExtra("pharid", pharid);
            intent.putExtra("pharName", pharName);
            intent.putExtra("serverType", serverType);
            intent.putExtra("hospitalid", hospitalid);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Runs on the main looper and drops messages once the activity is finishing or, from API 17
     * on, destroyed. Message 1 refreshes the row in arg1 and message 2 refreshes all rows, so list
     * edits reach the adapter after the current callback has returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            if (((Activity) context).isFinishing() ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
                return;
            }

            switch (msg.what) {
                case 1://修改当前item
                    // The -1 payload makes RecyclerView use its payload bind path for that row
                    // instead of a plain full rebind.
                    medicineaAapter.notifyItemChanged(msg.arg1, -1);
                    break;
                case 2://修改全部
                    medicineaAapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
