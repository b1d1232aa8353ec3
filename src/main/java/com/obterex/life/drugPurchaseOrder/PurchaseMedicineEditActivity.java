/*
 * Edits the list of medicine entries for one pharmacy and drug kind, then hands the edited list
 * back to the calling screen. The entries arrive in the launch intent and become the data list of
 * the entries adapter. Typing in the search box queries the server, and tapping a search row
 * appends that medicine as a new entry. Amounts are typed through a custom number keyboard: the
 * adapter reports which row's amount field has focus, and the keyboard callbacks write into that
 * row's bean. Row refreshes go through a main-thread handler. Leaving compares the entries' JSON
 * with a snapshot taken at launch, and complete() validates the amounts before returning the list
 * with RESULT_OK.
 */
package com.obterex.life.drugPurchaseOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CommonBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.customview.AlphabetKeyboardView;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.HttpResult;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also receives search-row taps, entry button taps and the two choices of the leave-confirmation
 * popup.
 */
public class PurchaseMedicineEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SelectPopup.SelectCallBack {

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_switch)
    TextView tv_switch;//切换全拼 简拼
    @BindView(R.id.et_input)
    EditText et_input;//输入框
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//底部单子列表
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;//搜索列表
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.height_view)
    TextView height_view;

    @BindView(R.id.alphaKeyboard)
    KeyboardView alphaKeyboard; //字母键盘
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    private TempProductMedicEditAdapter medicineaAapter;
    private SearchProductMedicAdapter searchAdapter;
    /**
     * The entries being edited. getintentData replaces this list with the one from the intent, and
     * the entries adapter is then built on it. Code here adds to it, clears it or changes its
     * amounts, then notifies the adapter through the handler.
     */
    private List<MedicineBean> medicinelist = new ArrayList<>();
    /**
     * Current search results. It is reassigned whenever the search adapter gets new data, so
     * onItemClick can index it with the adapter position.
     */
    private List<MedicineBean> searchList = new ArrayList<>();
    private List<MedicineBean> initMedicine = new ArrayList<>();
    private String initMedicineJson;
    /**
     * Amount field of the row that last gained focus, as reported by the adapter callback. The
     * number keyboard callbacks write into it and into medicinelist at currentPos.
     */
    private EditText currentAmountEdit;
    private int currentPos;
    private AlphabetKeyboardView alphabetKeyboardView;//键盘工具类
    private SelectPopup selectPopup;
    private String pharName;
    private String kindName;//类型名称
    private int kindid;//药品子类型id
    private int pharid;
    private int serverType;
    private int doctorSelectPayMethod;
    private int inputType = 0;//0 简拼（字母键盘） 1 全拼（系统键盘）
    private List<CommonBean> commonBeans = new ArrayList<>();
    private String hospitalid = "";
    /**
     * Chooses the search endpoint: 0 uses drugGetPatent, and any other value, including the
     * default -1 when the extra is absent, uses doctorPurchaseGetPatent.
     */
    private Integer isMd;

    private TextView emptyTextView;

    @Override
    protected void initView() {
        // Binds the alphabet keyboard helper to the search field before anything else.
        alphabetKeyboardView = new AlphabetKeyboardView(context, alphaKeyboard);
        alphabetKeyboardView.setEditText(et_input);
        // Must run before the adapter is built, because it replaces medicinelist and the adapter
        // has to receive the replaced list.
        getintentData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Removes the item animator, so amount changes that call notifyItemChanged rebind rows
        // without change animations.
        recyclerView.setItemAnimator(null);
        medicineaAapter = new TempProductMedicEditAdapter(context, numberKeyboard, alphaKeyboard, medicinelist,getIntent().getStringExtra("type"));
        recyclerView.setAdapter(medicineaAapter);
        medicineaAapter.setOnItemChildClickListener(this);
        // Starts with the last entry in view. With an empty list this asks for position -1.
        recyclerView.scrollToPosition(medicinelist.size() - 1);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        searchRecycler.setLayoutManager(manager);
        searchAdapter = new SearchProductMedicAdapter(searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        adapterCallBack();
        numberKeyboardListener();

        setListener();
        selectPopup = new SelectPopup(context, root_view, this);

        // The clear button shows its inactive gray when there is nothing to clear. The add, clear
        // and delete paths recolor it the same way.
        if (medicinelist.size()<=0){
            tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
        }else {
            tv_clean.setTextColor(getResources().getColor(R.color.color_333333));
        }
        // Focuses the search field at startup, which triggers the focus listener from setListener
        // and shows the keyboard for the current input mode.
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        et_input.requestFocus();
    }

    @Override
    protected void initData() {
        tv_title1.setText(pharName);
        tv_title2.setText(kindName);
    }

    /**
     * Copies the launch parameters into fields. The ints default to -1 or 0 when absent, and the
     * strings can be null.
     */
    private void getintentData() {
        if (getIntent() != null) {
            kindid = getIntent().getIntExtra("kindid", -1);
            pharid = getIntent().getIntExtra("pharid", -1);
            kindName = getIntent().getStringExtra("kindName");
            pharName = getIntent().getStringExtra("pharName");
            medicinelist = (List<MedicineBean>) getIntent().getSerializableExtra("medicineList");
            serverType = getIntent().getIntExtra("serverType", 0);
            doctorSelectPayMethod = getIntent().getIntExtra("doctorSelectPayMethod", 0);
            hospitalid = getIntent().getStringExtra("hospitalid");
            this.isMd = getIntent().getIntExtra("isMd", -1);
            // A snapshot of the entries as they arrived. back() compares against it to decide
            // whether to ask about saving. It is a new list holding the same bean objects, so
            // back() compares their JSON taken here.
            initMedicine.addAll(medicinelist);
            initMedicineJson = GsonUtil.pareseListToJson(initMedicine);
        }
    }

    @OnClick({R.id.back, R.id.tv_clean, R.id.right, R.id.tv_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.right:
                complete();
                break;
            case R.id.tv_clean:
                // Clears only when there are entries. MEDICINECHANGE makes the handler refresh the
                // whole entries list.
                if (medicinelist.size()>0){
                    medicinelist.clear();
                    tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
                    handler.sendEmptyMessage(MEDICINECHANGE);
                }
                break;

            case R.id.tv_switch:
                // The focus is cleared while inputType still holds the old mode, so the focus
                // listener hides the old keyboard. For example, leaving mode 0 hides the alphabet
                // keyboard, and leaving mode 1 hides the system keyboard.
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
                // Refocusing after the flip makes the focus listener show the keyboard of the new
                // mode.
                et_input.setFocusable(true);
                et_input.setFocusableInTouchMode(true);
                et_input.requestFocus();
                break;
        }
    }

    /**
     * Handler message codes. ADAPTERCHANGE refreshes one row, whose position is in arg1, and
     * MEDICINECHANGE refreshes all rows.
     */
    private final static int ADAPTERCHANGE = 1;
    private final static int MEDICINECHANGE = 2;

    /**
     * Connects the adapter's row events to this activity: focus on an amount field records which
     * row the number keyboard edits, and each text change there re-checks the confirm key.
     */
    private void adapterCallBack() {
        medicineaAapter.setMedicineEditAdapterCallBack(new TempProductMedicEditAdapter.PurchaseMedicineEditAdapterCallBack() {
            @Override
            public void getCurrentAmountEdit(EditText currentAmountEdit, int currentPos) {
                PurchaseMedicineEditActivity.this.currentPos = currentPos;
                PurchaseMedicineEditActivity.this.currentAmountEdit = currentAmountEdit;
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
            public void receive(String data) {
                // Inserts the key at the cursor. For example, "2" with the cursor at the end
                // becomes "21" after "1". The new text is then copied into the bean so
                // medicinelist matches the field.
                int cutPos2 = currentAmountEdit.getSelectionStart();
                currentAmountEdit.getText().insert(cutPos2, data);
                if (medicinelist.size()>0){
                    medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                    Message message = new Message();
                    message.what = ADAPTERCHANGE;
                    message.arg1 = currentPos;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void confirm() {
                currentAmountEdit.setFocusableInTouchMode(false);
                currentAmountEdit.setFocusable(false);
                currentAmountEdit.requestFocus();
                // After an amount is confirmed, focus returns to the search field only while fewer
                // than five entries exist. At five or more, the field is made unfocusable so no
                // further medicine can be searched.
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
                String amountText = currentAmountEdit.getText().toString();
                if (!TextUtils.isEmpty(amountText)) {
                    int index = currentAmountEdit.getSelectionStart();
                    Editable editable = currentAmountEdit.getText();
                    if (index != 0) {
                        editable.delete(index - 1, index);
                    }
                }
                if (currentPos < medicinelist.size()) {
                    medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                    Message message = new Message();
                    message.what = ADAPTERCHANGE;
                    message.arg1 = currentPos;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void shrinkKeyboard() {
            }

        });
    }

    /*
    设置键盘当前的状态
     */
    private void numberKeyboardSet() {
        // No amount field has been focused yet, so there is no confirm state to set.
        if (currentAmountEdit == null) {
            return;
        }
        // Confirm is enabled only for a value above zero. For example, "" and "0" disable it, and
        // "3" enables it.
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

    private void setListener() {
        // Shows the keyboard that matches inputType when the search field gains focus and hides it
        // when focus leaves. Mode 0 uses the in-app alphabet keyboard and mode 1 uses the system
        // keyboard.
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!(v instanceof EditText)) {
                    return;
                }

                if (!hasFocus) {

                    switch (inputType) {
                        case 0:
                            alphaKeyboard.setVisibility(View.GONE);
                            break;
                        case 1:
                            Util.HideSoftKeyboard(context, (EditText) v);
                            break;
                    }
                } else {
                    // At five entries or more, the focus is refused: a toast names the
                    // five-medicine limit per prescription, the keyboards and search results are
                    // hidden, the entry list is shown, and the field becomes unfocusable.
                    if (medicinelist.size() > 4) {
                        ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
                        alphaKeyboard.setVisibility(View.GONE);
                        numberKeyboard.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        searchRecycler.setVisibility(View.GONE);
                        searchList.clear();
                        searchAdapter.notifyDataSetChanged();
                        et_input.setFocusable(false);
                        return;
                    }
                    switch (inputType) {
                        case 0:
                            Util.hideSoftIput(context, (EditText) v);
                            numberKeyboard.setVisibility(View.GONE);
                            if (alphaKeyboard.getVisibility() != View.VISIBLE) {
                                alphaKeyboard.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                alphaKeyboard.setVisibility(View.GONE);
                            }
                            numberKeyboard.setVisibility(View.GONE);
                            Util.openKeybord((EditText) v, PurchaseMedicineEditActivity.this.context);
                            break;
                    }
                }
            }
        });

        // Focus listeners do not fire again when an already focused field is tapped, so a tap here
        // re-shows the right keyboard itself. An unfocused field first has its focusability
        // restored and then requests focus, which lets the focus listener take over.
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (et_input.hasFocus()) {
                        if (medicinelist.size() > 4) {
                            ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
                            alphaKeyboard.setVisibility(View.GONE);
                            numberKeyboard.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            searchRecycler.setVisibility(View.GONE);
                            searchList.clear();
                            searchAdapter.notifyDataSetChanged();
                            et_input.setFocusable(false);
                            return false;
                        }
                        switch (inputType) {
                            case 0:
                                Util.hideSoftIput(context, (EditText) v);
                                numberKeyboard.setVisibility(View.GONE);
                                if (alphaKeyboard.getVisibility() != View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:
                                numberKeyboard.setVisibility(View.GONE);
                                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.GONE);
                                }
                                Util.openKeybord((EditText) v, PurchaseMedicineEditActivity.this.context);
                                break;
                        }

                    } else {
                        et_input.setFocusableInTouchMode(true);
                        et_input.setFocusable(true);
                        et_input.requestFocus();
                    }
                }
                // Returning false lets the EditText still handle the touch, for example cursor
                // placement.
                return false;
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty query switches back from the search results to the entry list.
                if (TextUtils.isEmpty(charSequence)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    searchRecycler.setVisibility(View.GONE);
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                } else {
                    if (medicinelist.size() > 4) {
                        ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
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
                    // Queries the server only from two characters on. For example, "a" clears and
                    // hides the results, and "ab" starts a request. Each later keystroke starts
                    // its own request.
                    if (charSequence.toString().length() > 1) {
                        getSearchMeicineList(charSequence.toString());
                    } else {
                        searchList = new ArrayList<>();
                        searchAdapter.setNewData(searchList);
                        searchRecycler.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // While the system keyboard is open, height_view is resized to the keyboard's height,
        // which reserves that much space at the bottom of the layout. It is hidden again when the
        // keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //底部留出空间
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                height_view.setLayoutParams(layoutParams);
                height_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                height_view.setVisibility(View.GONE);
            }
        });
    }

    /*
    搜索获取表格数据
     */
    private void getSearchMeicineList(String keyword) {
        // Old results are cleared first, so stale rows are not shown while the request runs.
        searchList.clear();
        searchAdapter.notifyDataSetChanged();
        Observable observable = isMd == 0 ?
                RetrofitFactory.getInstance().getHttpApi().drugGetPatent(kindid, hospitalid, keyword) :
                RetrofitFactory.getInstance().getHttpApi().doctorPurchaseGetPatent(kindid, hospitalid, keyword);
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where it may touch views.
        observable.debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<MedicineBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<MedicineBean>> result) {
                        // A non-empty result replaces both searchList and the adapter data with
                        // the same list, which keeps onItemClick's indexing aligned. An empty or
                        // null result shows a toast saying nothing was found and hides the result
                        // list.
                        if (result.getResult() != null && !result.getResult().isEmpty()) {
                            searchRecycler.setVisibility(View.VISIBLE);
                            searchList = result.getResult();
                            searchAdapter.setNewData(result.getResult());
                            scrollToPositionTop();
                        } else {
                            ToastUtil.showToast("未查询到相关数据，请重新输入");
                            searchRecycler.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, a toast shows the error message and the current list is left
                        // as it is.
                        ToastUtil.showToast("查询失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 滚动到顶部方法
     */
    private void scrollToPositionTop() {
        // Posting with zero delay runs the scroll after the current main-thread message, so it
        // runs after setNewData has been handled. The null check guards a view that is no longer
        // bound.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (searchRecycler != null) {
                searchRecycler.scrollToPosition(0);
            }
        }, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (searchAdapter == adapter) {
            MedicineBean searchBean = searchList.get(position);
            if (searchList != null && searchList.size() > 0) {
                // A medicine is matched by id, so one already present shows a toast and is not
                // added twice.
                for (int i = 0; i < medicinelist.size(); i++) {
                    if (medicinelist.get(i).getId() == searchBean.getId()) {
                        ToastUtil.showToast("该药材已录入");
                        return;
                    }
                }
                // A new entry starts with its package conversion unit set to the least unit.
                searchBean.setPackageConversionUnit(searchBean.getLeastUnit());
                searchBean.setPackageConversionUnitId(searchBean.getLeastUnitId());
                medicinelist.add(searchBean);

                recyclerView.scrollToPosition(medicinelist.size() - 1);
                // Clearing the query triggers the text watcher's empty branch, which switches back
                // to the entry list.
                et_input.setText("");

                searchList.clear();
                tv_clean.setTextColor(getResources().getColor(R.color.color_333333));
                // After 300 ms, the new last row should be laid out, and its amount field is
                // focused. That focus reports the row to the activity and opens the number
                // keyboard through the adapter's focus listener. If the view is still not found,
                // this step is skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et_num = (EditText) medicineaAapter.getViewByPosition(recyclerView,
                                medicinelist.size() - 1, R.id.et_num);
                        if (et_num != null) {
                            et_num.setFocusable(true);
                            et_num.setFocusableInTouchMode(true);
                            et_num.requestFocus();
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Focusing the row's amount field first makes it the number keyboard's current
                // target, so typed keys and the button edit the same row.
                EditText et_num = (EditText) medicineaAapter.getViewByPosition(recyclerView, position,
                        R.id.et_num);
                if (et_num != null) {
                    if (!et_num.hasFocus()) {
                        et_num.setFocusable(true);
                        et_num.setFocusableInTouchMode(true);
                        et_num.requestFocus();
                    }
                }
                // A missing amount counts as 0, so "" becomes "1" and "4" becomes "5".
                String numa = medicinelist.get(position).getAmount();
                if (TextUtils.isEmpty(numa)) {
                    numa = "0";
                }
                medicinelist.get(position).setAmount((Integer.parseInt(numa) + 1) + "");

                Message adapter_change = new Message();
                adapter_change.what = ADAPTERCHANGE;
                adapter_change.arg1 = position;
                handler.sendMessage(adapter_change);

                break;
            case R.id.tv_subtract:
                EditText et_num1 = (EditText) medicineaAapter.getViewByPosition(recyclerView, position,
                        R.id.et_num);
                if (et_num1 != null) {
                    if (!et_num1.hasFocus()) {
                        et_num1.setFocusable(true);
                        et_num1.setFocusableInTouchMode(true);
                        et_num1.requestFocus();
                    }
                }
                String amountAa = medicinelist.get(position).getAmount();
                if (!TextUtils.isEmpty(amountAa)) {
                    // Decrements only amounts above zero. For example, "1" becomes "0", which the
                    // row shows as an empty field, while "0" and "" stay unchanged.
                    if (Integer.parseInt(amountAa) > 0) {
                        medicinelist.get(position).setAmount((Integer.parseInt(amountAa) - 1) + "");
                        Message adapterChange = new Message();
                        adapterChange.what = ADAPTERCHANGE;
                        adapterChange.arg1 = position;
                        handler.sendMessage(adapterChange);
                    }
                }
                break;
            case R.id.tv_delete:
                // The adapter removes the entry from its data list and notifies the list. The
                // clear button is then grayed when nothing remains.
                medicineaAapter.remove(position);
                if (medicinelist.size()<=0){
                    tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
                }
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


    @Override
    public void onBackPressed() {
        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
            alphaKeyboard.setVisibility(View.GONE);
        } else if (numberKeyboard.getVisibility() == View.VISIBLE) {
            numberKeyboard.setVisibility(View.GONE);
        } else {
            back();
        }
    }

    private void back() {
        // The entries' JSON is compared with the snapshot's. Any difference in entries, order or
        // amounts asks whether to save.
        if (!TextUtils.equals(initMedicineJson, GsonUtil.pareseListToJson(medicinelist))) {
            // The popup's two choices return to affirm(), which saves through complete(), or to
            // cancle(), which finishes without a result.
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
        // Blocks returning more than five entries. It shows the same toast and resets the view the
        // way the search-field checks do.
        if (medicinelist.size() > 5) {
            ToastUtil.showToast("根据《处方管理办法》规定，每张处方不得超过5种药品");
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
            // Every amount must be a positive integer. The first failing entry is named in a toast
            // and nothing is returned. For example, with amounts "2" and "0", the second entry's
            // title is shown.
            for (int i = 0; i < medicinelist.size(); i++) {
                if (medicinelist.get(i).getAmount().isEmpty()) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                } else if (Integer.parseInt(medicinelist.get(i).getAmount()) <= 0) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        // Returns the edited list together with the identifiers received at launch, so the caller
        // can match the result to the kind and pharmacy.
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

    /**
     * Row refreshes go through this main-looper handler. Messages that arrive once the activity is
     * finishing or destroyed are dropped instead of touching the adapter.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case ADAPTERCHANGE:
                    // The non-null payload marks this as a partial change of that one row.
                    medicineaAapter.notifyItemChanged(msg.arg1, -1);
                    break;
                case MEDICINECHANGE:
                    medicineaAapter.notifyDataSetChanged();
                    break;

            }
        }
    };


    @Override
    protected int setLayout() {
        return R.layout.product_medicine_edit_activity;
    }

    /**
     * Binds each entry row with its amount field and buttons. It drives the two keyboard views it
     * was given and reports focus and text changes back through
     * PurchaseMedicineEditAdapterCallBack, which must be set before rows are focused or edited.
     */
    public static class TempProductMedicEditAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {
        private Context context;
        private NumberKeyboardView numberKeyboard;
        private KeyboardView alphaKeyboard;
        private PurchaseMedicineEditAdapterCallBack medicineEditAdapterCallBack;
        private String type = "pres";

        public TempProductMedicEditAdapter(Context context, NumberKeyboardView numberKeyboard,
                                           KeyboardView alphaKeyboard, List<MedicineBean> data,String type) {
            super(R.layout.item_product_edit_layout, data);
            this.context = context;
            this.numberKeyboard = numberKeyboard;
            this.alphaKeyboard = alphaKeyboard;
            this.type = type;
        }

        public interface PurchaseMedicineEditAdapterCallBack {
            /**
             * getCurrentAmountEdit passes the focused amount field and its row position.
             * onEtNumTextChanged fires after every edit of any amount field.
             */
            void getCurrentAmountEdit(EditText currentAmountEdit, int currentPos);

            void onEtNumTextChanged();
        }

        public void setMedicineEditAdapterCallBack(PurchaseMedicineEditAdapterCallBack medicineEditAdapterCallBack) {
            this.medicineEditAdapterCallBack = medicineEditAdapterCallBack;
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicineBean item) {
            // Resets the specification label's left margin on every bind.
            TextView high_low = helper.getView(R.id.tv_specification);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) high_low.getLayoutParams();
            margin.leftMargin = 0;
            high_low.setLayoutParams(margin);

            helper.setText(R.id.tv_name, item.getTitle());
            EditText et_num = helper.getView(R.id.et_num);
            // Detaches the watcher left on this recycled field by a previous bind, so the setText
            // that follows does not notify the activity.
            Util.clearWatcher(et_num);
            // An amount of "0" is shown as an empty field, so the user types a fresh value rather
            // than editing a zero.
            if (item.getAmount().equals("0")) {
                et_num.setText("");
            } else {
                et_num.setText(item.getAmount());
            }
            helper.setText(R.id.tv_unit, item.getUnit());
            TextView tv_low = helper.getView(R.id.tv_lack);
            TextView tv_od_no = helper.getView(R.id.tv_slock);
            tv_low.setVisibility(View.GONE);
            tv_od_no.setVisibility(View.GONE);
            helper.getView(R.id.tv_price).setVisibility(View.GONE);
            helper.setText(R.id.tv_specification, item.getSpecifications());
            // The specification is split on "*", and the part after the first "*" is drawn in red.
            // For example, "10mg*20" shows "10mg*" followed by a red "20". Text without "*", such
            // as "10mg", is drawn fully in red, and a null specification shows nothing.
            String[] strs_q = item.getSpecifications() != null ? item.getSpecifications().split("\\*") : new String[]{};
            helper.setText(R.id.tv_specification, Html.fromHtml(strs_q != null && strs_q.length > 0 ?
                    (strs_q.length > 1 ?
                            (strs_q[0] + "*<font color=#FE1900>" + strs_q[1] + "</font>")
                            : ("<font color=#FE1900>" + strs_q[0] + "</font>")) : ""));
            helper.setText(R.id.tv_production, item.getFactory());
            // The system keyboard is kept closed for amount fields, and the cursor goes to the end
            // of the bound amount.
            Util.hideSoftIput(context, et_num);
            et_num.setSelection(et_num.length());
            et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!(v instanceof EditText)) {
                        return;
                    }
                    if (hasFocus) {
                        // Records this row as the number keyboard's target, using the holder's
                        // current layout position.
                        medicineEditAdapterCallBack.getCurrentAmountEdit((EditText) v, helper.getLayoutPosition());
                        //隐藏系统键盘
                        View view = ((Activity) context).getCurrentFocus();
                        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        alphaKeyboard.setVisibility(View.GONE);
                        numberKeyboard.setVisibility(View.VISIBLE);
                        // Sets the confirm key from the field's value as focus arrives: enabled
                        // only for an integer above zero.
                        if (TextUtils.isEmpty(et_num.getText().toString())) {
                            numberKeyboard.setConfirmEnabled(false);
                            numberKeyboard.setConfirmBackground("#999999");
                        } else if (Integer.parseInt(et_num.getText().toString()) > 0) {
                            numberKeyboard.setConfirmEnabled(true);
                            numberKeyboard.setConfirmBackground("#41CE8C");
                        } else {
                            numberKeyboard.setConfirmEnabled(false);
                            numberKeyboard.setConfirmBackground("#999999");
                        }

                    } else {
                        if (numberKeyboard.getVisibility() == View.VISIBLE) {
                            numberKeyboard.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Tapping an amount field always shows the number keyboard and hides the alphabet one.
            // A field that is not focused has its focusability restored and then requests focus
            // first.
            et_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (et_num.hasFocus()) {
                            Util.hideSoftIput(context, (EditText) v);
                            alphaKeyboard.setVisibility(View.GONE);
                            numberKeyboard.setVisibility(View.VISIBLE);
                        } else {
                            alphaKeyboard.setVisibility(View.GONE);
                            et_num.setFocusableInTouchMode(true);
                            et_num.setFocusable(true);
                            et_num.requestFocus();
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }
                    }
                    return false;
                }
            });

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Every edit re-evaluates the confirm button state through the activity; the
                    // watcher is attached after the setText above, so a rebind does not.
                    medicineEditAdapterCallBack.onEtNumTextChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
            et_num.addTextChangedListener(watcher);
            // Passes the new watcher to Util.tagWatcher, which is paired with the
            // Util.clearWatcher call at the top of this bind.
            Util.tagWatcher(et_num, watcher);

            // These taps go to onItemChildClick with the row position.
            helper.addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.tv_add)
                    .addOnClickListener(R.id.tv_subtract);
        }
    }

    /**
     * Reuses the entry row layout for search results, hiding the delete button, stock label,
     * amount controls and price, so only the name, specification and maker are shown.
     */
    public class SearchProductMedicAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {

        public SearchProductMedicAdapter(List<MedicineBean> data) {
            super(R.layout.item_product_edit_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicineBean item) {
            helper.setGone(R.id.tv_delete, false);
            helper.setGone(R.id.tv_slock, false);
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setGone(R.id.ll_num, false);
            helper.setGone(R.id.tv_price, false);
            // The specification text is rendered as HTML when it is present, and a missing one
            // leaves the label blank.
            if (!TextUtils.isEmpty(item.getSpecifications())) {
                helper.setText(R.id.tv_specification, Html.fromHtml(item.getSpecifications()));
            } else {
                helper.setText(R.id.tv_specification, "");
            }
            helper.setText(R.id.tv_production, item.getFactory());
            // Resets the specification label's left margin, as the entries adapter does for its
            // rows.
            TextView high_low = (TextView) helper.getView(R.id.tv_specification);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) high_low.getLayoutParams();
            margin.leftMargin = 0;
            high_low.setLayoutParams(margin);
        }
    }
}
