/*
 * Lets the user edit a prescription's list of Western medicines and hand the edited list back to
 * the caller. The caller's list, hospital id and two display names arrive in the Intent. The user
 * searches drugs by typing into et_input, with either the custom alphabet keyboard (inputType 0)
 * or the system soft keyboard (inputType 1), and taps a result to append it. Quantities are set
 * with the custom number keyboard or the plus and minus buttons: each edit goes into the bean in
 * medicinelist first, then the main-thread handler refreshes the row. On leaving, the list and
 * quantities are compared with a snapshot taken at start, and a popup offers saving when they
 * differ.
 */
package com.obterex.life.electronicPrescribe;

import android.app.Activity;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.EcMedicineBean;
import com.obterex.baselibrary.customview.AlphabetKeyboardView;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子处方 西药编辑中界面
 */
public class WesternMedicineEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SelectPopup.SelectCallBack {

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    /**
     * Raw keyboard view driven by alphabetKeyboardView; the quantity-row adapter also hides it
     * whenever a quantity field takes focus.
     */
    @BindView(R.id.alphaKeyboard)
    android.inputmethodservice.KeyboardView alphaKeyboard;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.height_view)
    TextView height_view;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    /**
     * Backed by medicinelist itself, so adding to, removing from or clearing that list changes
     * what this adapter shows once it is notified.
     */
    private TempProductMedicEditAdapter medicineaAapter;

    private SearchProductMedicAdapter searchAdapter;
    private TextView emptyTextView;
    /**
     * Working prescription list; getintentData replaces it with the Intent's list before the
     * adapter is built, and complete() returns it.
     */
    private List<EcMedicineBean> medicinelist = new ArrayList<>();
    /**
     * Current search results; after a successful search it is the same list object the search
     * adapter holds.
     */
    private List<EcMedicineBean> searchList = new ArrayList<>();
    /**
     * Snapshot of which beans were present at start, used by back() to detect added or removed
     * medicines.
     */
    private List<EcMedicineBean> initMedicine = new ArrayList<>();
    /**
     * Quantities at start, in list order; needed because initMedicine holds the same bean objects,
     * so quantity edits would change both lists alike and list equality alone would miss them.
     */
    private List<String> initNums = new ArrayList<>();

    /**
     * Row index of the quantity field that last gained focus, reported by the adapter callback;
     * the number keyboard writes into this row.
     */
    private int currentPos;
    /**
     * Quantity field that last gained focus; null until a row's field is focused, which is also
     * when the number keyboard first appears.
     */
    private EditText currentAmountEdit;
    private String kindName,pharName;
    /**
     * Becomes 0 when the Intent carries no value; sent with every search request.
     */
    private Integer hospitalid;
    /**
     * Starts empty; the first non-empty search result sets it, and every later search sends it.
     */
    private String listType;
    /**
     * 0 selects the custom alphabet keyboard, 1 the system soft keyboard; tv_switch toggles it.
     */
    private int inputType=0;
    private SelectPopup selectPopup;
    private AlphabetKeyboardView alphabetKeyboardView;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.western_medicine_edit_activity;
    }


    @Override
    protected void initView() {
        // Wraps the bound keyboard view so its key presses are typed into et_input.
        alphabetKeyboardView=new AlphabetKeyboardView(context,alphaKeyboard);
        alphabetKeyboardView.setEditText(et_input);
        // Must run before the adapter is created, because it replaces medicinelist with the
        // Intent's list; the adapter would otherwise hold the empty initial list.
        getintentData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //保证在调用notifyItemChanged()时候不闪动,这个方法保证了Item在状态变化（这里是指去勾选）时候不会变换到其它位置去的效果
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Setting the animator to null removes item animations entirely, so the change-animation
        // setting above has no lasting effect.
        recyclerView.setItemAnimator(null);
        medicineaAapter = new TempProductMedicEditAdapter(context,numberKeyboard,alphaKeyboard, medicinelist);
        recyclerView.setAdapter(medicineaAapter);
        medicineaAapter.setOnItemChildClickListener(this);
        recyclerView.scrollToPosition(medicinelist.size() - 1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        searchRecycler.setLayoutManager(layoutManager1);
        searchAdapter = new SearchProductMedicAdapter(searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        adapterCallBack();
        numberKeyboardListener();
        setListener();
        // Popup used by back() to ask about unsaved changes; its two buttons call back into
        // affirm() and cancle() on this activity.
        selectPopup=new SelectPopup(context,root_view,this);
        // Grey when there is nothing to clear, dark once the list has items.
        if (medicinelist.size() <= 0) {
            tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tv_clean.setTextColor(getResources().getColor(R.color.color_333333));
        }

        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        // The focus listener is already registered by setListener(), so this request shows the
        // keyboard for the current inputType, or shows the five-medicine toast if the list is
        // already full.
        et_input.requestFocus();
    }

    @Override
    protected void initData() {
        tv_title1.setText(pharName);
        tv_title2.setText(kindName);
    }

    private void getintentData() {
        if (getIntent() != null) {
            kindName=getIntent().getStringExtra("kindName");
            pharName=getIntent().getStringExtra("pharName");
            // The received list becomes the live working list that the adapter will be built on.
            medicinelist=(List<EcMedicineBean>) getIntent().getSerializableExtra("medicineList");
            hospitalid=getIntent().getIntExtra("hospitalid",0);
            // Copies references, not beans; see initNums for why quantities are saved separately.
            initMedicine.addAll(medicinelist);
            for (EcMedicineBean bean : medicinelist) {
                initNums.add(bean.getNum());
            }
        }
    }

    @OnClick({R.id.back, R.id.right, R.id.tv_clean, R.id.tv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.right:
                complete();
                break;
            // Clears the shared list in place so the adapter sees the change, then message 2 asks
            // the handler for a full refresh; nothing happens when the list is already empty.
            case R.id.tv_clean:
                if (medicinelist.size() > 0) {
                    medicinelist.clear();
                    tv_clean.setTextColor(getResources().getColor(R.color.color_999999));
                    handler.sendEmptyMessage(2);
                }

                break;
            case R.id.tv_switch:
                // Dropping focus while inputType still holds the old mode lets the focus listener
                // hide the old keyboard; the requestFocus below then shows the keyboard for the
                // new mode.
                if(et_input.hasFocus()){
                    et_input.clearFocus();
                }


                // The label is updated to name the mode the next tap switches to.
                if (inputType==0){
                    inputType=1;
                    tv_switch.setText("切换简拼");
                }else {
                    inputType=0;
                    tv_switch.setText("切换全拼");
                }
                et_input.setFocusable(true);
                et_input.setFocusableInTouchMode(true);
                et_input.requestFocus();

                break;
            default:
                break;
        }
    }

    private void adapterCallBack() {
        medicineaAapter.setMedicineEditAdapterCallBack(new TempProductMedicEditAdapter.MedicineEditAdapterCallBack() {
            @Override
            public void getCurrentAmountEdit(EditText etNum, int pos) {
                // Layout position at the moment of focus, used later as the index into
                // medicinelist.
                currentPos = pos;
                currentAmountEdit = etNum;
            }

            @Override
            public void onEtNumTextChanged() {
                // Any text change in a quantity field re-evaluates whether the confirm key may be
                // pressed.
                numberKeyboardSet();
            }
        });
    }


    private void numberKeyboardListener() {
        numberKeyboard.setInputReceiver(new NumberKeyboardView.InputReceiver() {


            @Override
            public void receive(String text) {
                // Relies on currentAmountEdit being set; the adapter reports the field before it
                // shows the number keyboard. Inserts at the cursor, e.g. field "1" with cursor at
                // 1 and key "2" gives "12".
                int index = currentAmountEdit.getSelectionStart();
                Editable editable = currentAmountEdit.getText();
                editable.insert(index, text);
                // Writes the text back into the bean so a rebind shows the same value, then
                // message 1 refreshes only row currentPos.
                if (medicinelist.size() > 0) {
                    medicinelist.get(currentPos).setNum(currentAmountEdit.getText().toString());
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = currentPos;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void backspace() {
                // Deletes the character before the cursor, e.g. "12" with cursor at 2 becomes "1";
                // with the cursor at 0 or an empty field nothing is removed.
                if (!TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
                    int index = currentAmountEdit.getSelectionStart();
                    Editable editable = currentAmountEdit.getText();
                    if (index != 0) {
                        editable.delete(index - 1, index);
                    }
                }
                // The bean and row are updated even when nothing was deleted, and unlike receive()
                // there is no check that the list is non-empty.
                medicinelist.get(currentPos).setNum(currentAmountEdit.getText().toString());
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
            }

            @Override
            public void confirm() {
                // Making the quantity field unfocusable makes it give up focus, which hides the
                // number keyboard through the adapter's focus listener as well.
                currentAmountEdit.setFocusableInTouchMode(false);
                currentAmountEdit.setFocusable(false);
                currentAmountEdit.requestFocus();
                // With five or more medicines the search box is made unfocusable too, so no
                // further search can start; otherwise it takes focus and its keyboard shows.
                if (medicinelist.size()>4){
                    et_input.setFocusable(false);
                    et_input.setFocusableInTouchMode(false);
                    et_input.requestFocus();
                }else {
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();

                }

                numberKeyboard.setVisibility(View.GONE);
            }

            // Left empty; the keyboard's shrink action does nothing here.
            @Override
            public void shrinkKeyboard() {

            }
        });
    }

    /**
     * Precondition for the checks below is that a quantity field has been focused at least once.
     */
    private void numberKeyboardSet() {
        if (currentAmountEdit == null) {
            return;
        }
        // Confirm is enabled only for a positive quantity: empty text or "0" (0.0) disables it and
        // greys the key, "3" enables it and turns it green.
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

        // Shows or hides the keyboard for the current inputType whenever the search box gains or
        // loses focus.
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view instanceof EditText) {
                    EditText textView = (EditText) view;
                    if (b) {
                        // More than four items means five are already chosen: keyboards and
                        // results are hidden, the chosen list is shown, and the box is made
                        // unfocusable so it cannot take focus again.
                        if (medicinelist.size()>4){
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
                            // Alphabet mode hides the system keyboard and shows the custom one;
                            // mode 1 does the reverse.
                            case 0:
                                Util.hideSoftIput(context, textView);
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
                                Util.openKeybord(textView, context);
                                break;
                        }

                    } else {
                        // On losing focus only the keyboard belonging to the current mode is
                        // hidden.
                        switch (inputType) {
                            case 0:
                                alphaKeyboard.setVisibility(View.GONE);
                                break;
                            case 1:
                                Util.HideSoftKeyboard(context,textView);
                                break;
                        }
                    }
                }
            }
        });
        // A tap on an already focused box does not fire the focus listener again, so this repeats
        // its keyboard logic on finger-up; an unfocused box is made focusable and focused, which
        // does fire it.
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction()==MotionEvent.ACTION_UP){
                    if (et_input.hasFocus()) {
                        if (medicinelist.size()>4){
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
                                Util.hideSoftIput(context, (EditText) v );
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

                                Util.openKeybord((EditText) v, context);
                                break;
                        }
                    }else {
                        et_input.setFocusableInTouchMode(true);
                        et_input.setFocusable(true);
                        et_input.requestFocus();
                    }

                }


                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor.
                return false;
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text switches back from search results to the chosen list.
                if (TextUtils.isEmpty(s)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    searchRecycler.setVisibility(View.GONE);
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                } else {
                    // Typing is refused once five medicines are chosen, with the same reset as in
                    // the focus listener.
                    if (medicinelist.size()>4){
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
                    // Searches only from two characters on, e.g. "a" sends no request while "ab"
                    // does; a single character resets the results to a new empty list and hides
                    // them.
                    if (s.toString().length() > 1) {
                        getSearchMeicineList(s.toString());
                    } else {
                        searchList=new ArrayList<>();
                        searchAdapter.setNewData(searchList);
                        searchRecycler.setVisibility(View.GONE);

                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While the system keyboard is up, height_view is given the reported keyboard height; it
        // is removed when the keyboard hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 软键盘展示
                height_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                height_view.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {
                // 软键盘隐藏
                height_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 查询药品列表
     */
    private void getSearchMeicineList(String drugName) {
        // Clearing searchList here also empties the adapter's data when both share the old
        // response list, so the adapter is told at once.
        searchList.clear();
        // The request sends the hospital id, the typed text and the listType learnt from an
        // earlier search, which is empty on the first search.
        searchAdapter.notifyDataSetChanged();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcPreparation(hospitalid, drugName,listType), new RequestCallBack<List<EcMedicineBean>>() {
            @Override
            protected void onSuccess(List<EcMedicineBean> data) {
                if (data.size() == 0) {
                    ToastUtil.showToast("未查询到相关数据，请重新输入");
                    searchRecycler.setVisibility(View.GONE);
                } else {
                    searchRecycler.setVisibility(View.VISIBLE);
                }
                // Only the first non-empty response sets listType, so every later search is
                // narrowed to that type.
                if (TextUtils.isEmpty(listType)){
                    if (data != null && data.size() > 0) {
                        listType=data.get(0).getListType();
                    }
                }

                // From here searchList and the adapter share the response list, so the clear at
                // the start of the next search empties both.
                searchList = data;
                searchAdapter.setNewData(data);

                // Posting the scroll defers it until after the new data has been handed to the
                // list, so it starts from the top.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        searchRecycler.scrollToPosition(0);
                    }
                }, 0);

            }

            // Failures are ignored, leaving the result list as it was cleared before the request.
            @Override
            protected void onFailed(String msg) {

            }
        });


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the search adapter registers this listener, so taps in the chosen list never reach
        // here.
        if (searchAdapter == adapter) {
            if (searchList != null && searchList.size() > 0) {
                // A result whose id matches a chosen medicine is refused with a toast and not
                // added twice.
                for (int i = 0; i < medicinelist.size(); i++) {
                    if (medicinelist.get(i).getId() == searchList.get(position).getId()) {
                        ToastUtil.showToast("该药材已录入");
                        return;
                    }
                }


                // The result bean itself is appended to the working list.
                medicinelist.add(searchList.get(position));
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                // Clearing the text fires the watcher's empty branch, which shows the chosen list
                // again and hides the results.
                et_input.setText("");
                searchList.clear();
                tv_clean.setTextColor(getResources().getColor(R.color.color_333333));
                // The 300 ms delay gives the list time to lay out the new last row; if its field
                // is still not found, nothing is focused. Focusing it shows the number keyboard
                // and records it as currentAmountEdit.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // 聚焦新加入药品的数量输入框
                        EditText etNum = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_num);
                        if (etNum != null) {
                            etNum.setFocusable(true);
                            etNum.setFocusableInTouchMode(true);
                            etNum.requestFocus();
                        }

                    }
                }, 300);

            }

        }

    }


    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {

            case R.id.tv_delete:
                // Removing through the adapter also removes the item from the shared medicinelist
                // and notifies the list.
                medicineaAapter.remove(position);
                if (medicinelist.size() <= 0) {
                    tv_clean.setTextColor(getResources().getColor(R.color.color_999999));

                }
                break;

            case R.id.tv_add:
                // Focuses this row's quantity field first so the number keyboard and
                // currentAmountEdit follow the row being changed.
                EditText etNum = (EditText) medicineaAapter.getViewByPosition(recyclerView, position, R.id.et_num);
                if (etNum != null) {
                    if (!etNum.hasFocus()) {
                        etNum.setFocusable(true);
                        etNum.setFocusableInTouchMode(true);
                        etNum.requestFocus();
                    }

                }
                // An empty quantity counts as 0, e.g. "" becomes "1" and "4" becomes "5".
                String s = medicinelist.get(position).getNum();
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                medicinelist.get(position).setNum(String.valueOf(Integer.parseInt(s) + 1));
                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                handler.sendMessage(message);
                break;
            case R.id.tv_subtract:
                // Same focusing step as for the plus button.
                EditText etNum1 = (EditText) medicineaAapter.getViewByPosition(recyclerView, position, R.id.et_num);
                if (etNum1 != null) {
                    if (!etNum1.hasFocus()) {
                        etNum1.setFocusable(true);
                        etNum1.setFocusableInTouchMode(true);
                        etNum1.requestFocus();
                    }

                }
                String s1 = medicinelist.get(position).getNum();
                // Decrements only positive quantities, e.g. "1" becomes "0", which convert() shows
                // as an empty field; "" or "0" is left unchanged.
                if (!TextUtils.isEmpty(s1) && Integer.parseInt(s1)>0) {
                    medicinelist.get(position).setNum(String.valueOf(Integer.parseInt(s1) - 1));
                    Message message3 = new Message();
                    message3.what = 1;
                    message3.arg1 = position;
                    handler.sendMessage(message3);
                }

                break;
        }
    }

    /**
     * Runs list refreshes on the main thread for the keyboard and button paths that update
     * medicinelist.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            //  如果该activity已经结束，就不在处理Handler中消息
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            // Messages are dropped once the activity is finishing or destroyed; isDestroyed()
            // exists only from API 17, hence the version check.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                // 刷新列表
                case 1:
                    // Message 1 refreshes the single row in arg1 with -1 as its payload.
                    medicineaAapter.notifyItemChanged(msg.arg1,-1);

                    break;
                case 2:
                    // Message 2 redraws the whole list, used after Clear.
                    medicineaAapter.notifyDataSetChanged();

                    break;

            }
        }

    };

    @Override
    public void onBackPressed() {
        // Back first closes whichever custom keyboard is showing, one per press, and only then
        // leaves through back().
        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
            alphaKeyboard.setVisibility(View.GONE);
            return;
        }
        if (numberKeyboard.getVisibility() == View.VISIBLE) {
            numberKeyboard.setVisibility(View.GONE);
            return;
        }
        back();
    }

    private void back(){

        // Collects current quantities in the same order as initNums so the two lists can be
        // compared element by element.
        List<String> nums = new ArrayList<>();
        for (EcMedicineBean bean : medicinelist) {
            nums.add(bean.getNum());
        }
        // E.g. start with one medicine at "2" and change it to "3": both medicine lists still hold
        // the same bean and are equal, but ["2"] differs from ["3"], so the popup appears.
        if (!initMedicine.equals(medicinelist) || !initNums.equals(nums)){
            selectPopup.setcontent("确认退出吗？","不保存并退出","保存并退出");
            selectPopup.showPopupWindow();
        }else {
            finish();
        }
    }

    @Override
    public void affirm() {
      // The popup's save button returns the edited list through complete().
      complete();
    }

    @Override
    public void cancle() {
        // The popup's discard button finishes without setting a result.
        finish();

    }

    private void complete(){
        // Rejects only six or more medicines, so a list of exactly five is returned even though
        // input is blocked at five elsewhere.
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
        Intent intent = new Intent();
        // Returns the list together with the names and hospital id so the caller can reopen this
        // screen with the same extras.
        intent.putExtra("medicineList", (Serializable) medicinelist);
        intent.putExtra("kindName", kindName);
        intent.putExtra("pharName", pharName);
        intent.putExtra("hospitalid", hospitalid);
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    /**
     * Binds the chosen-medicine rows and drives the shared keyboards from each row's quantity
     * field, reporting focus and text changes back through the callback. The callback is set by
     * initView right after the adapter is created.
     */
    private static class TempProductMedicEditAdapter extends BaseQuickAdapter<EcMedicineBean, BaseViewHolder> {
        private Context context;
        private NumberKeyboardView numberKeyboard;
        private KeyboardView alphaKeyboard;
        private MedicineEditAdapterCallBack medicineEditAdapterCallBack;



        public void setMedicineEditAdapterCallBack(MedicineEditAdapterCallBack medicineEditAdapterCallBack) {
            this.medicineEditAdapterCallBack = medicineEditAdapterCallBack;
        }

        public interface MedicineEditAdapterCallBack {
            /**
             * Receives the focused quantity field and its row position; the activity stores both
             * for the number keyboard.
             */
            void getCurrentAmountEdit(EditText etNum, int ppsition);

            /**
             * Called on every text change in any bound quantity field.
             */
            void onEtNumTextChanged();
        }


        private TempProductMedicEditAdapter(Context context,NumberKeyboardView numberKeyboard,KeyboardView alphaKeyboard,@Nullable List<EcMedicineBean> data) {
            super(R.layout.item_ec_product_edit_layout, data);
            this.context = context;
            this.numberKeyboard = numberKeyboard;
            this.alphaKeyboard = alphaKeyboard;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final EcMedicineBean item) {
            helper.setText(R.id.tv_name, item.getDrugMedicareName());
            final EditText et_num = helper.getView(R.id.et_num);
            // A missing or "0" quantity is shown as an empty field.
            if (TextUtils.isEmpty(item.getNum())||item.getNum().equals("0")) {
                et_num.setText("");
            } else {
                et_num.setText(item.getNum());
            }
            helper.setText(R.id.tv_unit, item.getPackUnitTitle());
            helper.setText(R.id.tv_specification, item.getDrugDosageForm());
            helper.setText(R.id.tv_drugSpec, item.getDrugSpec());
            LinearLayout llDrugCode = helper.getView(R.id.ll_drugCode);
            llDrugCode.setVisibility(View.GONE);
            helper.setText(R.id.tv_production, item.getFactory());
            // Keeps the system keyboard away from the quantity field, since the number keyboard is
            // used instead.
            Util.hideSoftIput(context,et_num);
            // Cursor at the end, so keys from the number keyboard append digits.
            et_num.setSelection(et_num.length());
            et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (view instanceof EditText) {
                        EditText textView = (EditText) view;
                        if (b) {
                            // Reported before the number keyboard is shown, so receive() already
                            // targets this row when the first key arrives.
                            medicineEditAdapterCallBack.getCurrentAmountEdit(textView, helper.getLayoutPosition());
                            View last = ((Activity) context).getCurrentFocus();
                            // Hides the system keyboard using the window of whichever view now has
                            // focus.
                            InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(last.getWindowToken(), 0);
                            }
                            alphaKeyboard.setVisibility(View.GONE);
                            numberKeyboard.setVisibility(View.VISIBLE);
                            // Same confirm rule as numberKeyboardSet, here parsed as an integer:
                            // empty or 0 disables the key, a positive value enables it.
                            if (TextUtils.isEmpty(et_num.getText().toString())) {
                                numberKeyboard.setConfirmEnabled(false);
                                numberKeyboard.setConfirmBackground("#999999");
                            } else {
                                if (Integer.parseInt(et_num.getText().toString())>0){
                                    numberKeyboard.setConfirmEnabled(true);
                                    numberKeyboard.setConfirmBackground("#41CE8C");
                                }else {
                                    numberKeyboard.setConfirmEnabled(false);
                                    numberKeyboard.setConfirmBackground("#999999");
                                }

                            }
                        } else {
                            // Losing focus hides the number keyboard only if it is showing.
                            if (numberKeyboard.getVisibility()==View.VISIBLE){
                                numberKeyboard.setVisibility(View.GONE);
                            }

                        }

                    }
                }
            });

            et_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // On finger-up an already focused field just shows the number keyboard again;
                    // an unfocused one is made focusable and focused first.
                    if (event.getAction()==MotionEvent.ACTION_UP){
                        if (et_num.hasFocus()) {

                            Util.hideSoftIput(context, (EditText) v);
                            alphaKeyboard.setVisibility(View.GONE);
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }else {
                            alphaKeyboard.setVisibility(View.GONE);
                            et_num.setFocusableInTouchMode(true);
                            et_num.setFocusable(true);
                            et_num.requestFocus();
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }

                    }


                    // Returning false keeps the EditText's own touch handling.
                    return false;
                }
            });
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    medicineEditAdapterCallBack.onEtNumTextChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // These child views' clicks are delivered to onItemChildClick in the activity.
            helper.addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.tv_add)
                    .addOnClickListener(R.id.tv_subtract);
        }

    }

    /**
     * Shows search results in the same row layout as the chosen list, with the delete, tv_slock
     * and quantity views hidden.
     */
    private class SearchProductMedicAdapter extends BaseQuickAdapter<EcMedicineBean, BaseViewHolder> {


        public SearchProductMedicAdapter(@Nullable List<EcMedicineBean> data) {
            super(R.layout.item_ec_product_edit_layout, data);


        }

        @Override
        protected void convert(BaseViewHolder helper, EcMedicineBean item) {
            helper.setGone(R.id.tv_delete, false);
            helper.setGone(R.id.tv_slock, false);
            helper.setText(R.id.tv_name, item.getDrugMedicareName());
            helper.setGone(R.id.ll_num, false);
            helper.setText(R.id.tv_specification, item.getDrugDosageForm());
            helper.setText(R.id.tv_drugSpec, item.getDrugSpec());
            helper.setText(R.id.tv_unit, item.getPackUnitTitle());
            helper.setText(R.id.tv_production, item.getFactory());
            TextView tvDrugCode = helper.getView(R.id.tv_drugCode);
            LinearLayout llDrugCode = helper.getView(R.id.ll_drugCode);
            // The drug code row is shown only when the result has a code, e.g. an empty code hides
            // the whole row.
            if (TextUtils.isEmpty(item.getDrugCode())) {
                llDrugCode.setVisibility(View.GONE);
            } else {
                llDrugCode.setVisibility(View.VISIBLE);
                tvDrugCode.setText("医保编码：" + item.getDrugCode());
            }

        }
    }

}
