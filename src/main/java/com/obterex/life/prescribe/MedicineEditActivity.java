/*
 * Screen for composing a list of medicines for one pharmacy and kind: the user types a name, picks
 * a search result, enters an integer amount on a custom number keyboard, and the list goes back to
 * the caller through setResult. The shared state is medicinelist. The adapter renders it, and its
 * trailing blank MedicineBean backs the name-entry row, so loops that stop at size() - 1 skip that
 * row. Adapter callbacks feed currentNameEdit, currentAmountEdit and currentPos, which drive
 * network lookups and the main-thread handler that refreshes rows and the running total. Finishing
 * runs complete(), which validates amounts and stock, sends over-limit, conflicting or same-group
 * items through popups, may run a dose-conversion check, and only then strips the blank row and
 * returns the result; switching pharmacy or merging a template re-prices the list on the server
 * and rolls back to a snapshot if that request fails.
 */
package com.obterex.life.prescribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.DoseConvertBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.SameMedicineBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.customview.AlphabetKeyboardView;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.MedicineEditAdapter;
import com.obterex.life.adapter.SearchMedicineAdapter;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.DecoctionPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.NationalStandardExcessPopup;
import com.obterex.life.popupwindow.ReplaceMedicinePopup;
import com.obterex.life.popupwindow.SelectPharmacyPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.SwitchMenuPopup;
import com.obterex.life.template.SelectTemplateActiity;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.KeyboardHeightProvider;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the callback interface of every popup and keyboard it uses, so initView builds each
 * popup with this activity as its listener and the popups call back into the methods below.
 */
public class MedicineEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, DecoctionPopup.SelectDecoctionCallBack,
        SelectPopup.SelectCallBack, ChangeDosePopup.ChangeDoseCallBack,
        SwitchMenuPopup.SwitchMenuPopupCallBack, ExcessPopup.ExcessPopupCallBack,
        SelectPharmacyPopup.SetSelectPharCallBack, ReplaceMedicinePopup.SelectMedicineCallBack,
        AlphabetKeyboardView.KeyboardViewHCallBack, NationalStandardExcessPopup.NationalStandardExcessPopupCallBack {

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.alphaKeyboard)
    KeyboardView alphaKeyboard;
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.height_view)
    TextView height_view;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Shown in tv_title2 and tv_title1 respectively; replaced whenever getSelectPhar or a template
     * event switches the pharmacy.
     */
    private String kindName;
    private String pharName;

    /**
     * Both are -1 when the launching intent lacks the extra; they are sent with every search,
     * re-pricing and dose-config request.
     */
    private int kindid;
    private int pharid;
    /**
     * Read from the same "pharid" extra as pharid, but pharmacy switching in this class only
     * changes pharid, so this keeps the pharmacy the screen opened with.
     */
    private int initpharid;
    /**
     * Stays -1 until getSelectPhar copies the chosen pharmacy's type; it is returned in the result
     * intent either way.
     */
    private int pharType = -1;
    /**
     * JSON of the list as first loaded, taken before the trailing blank row is appended.
     */
    private String initMedicine;
    /**
     * Backing list for medicineaAapter; a trailing blank MedicineBean is appended after each load,
     * re-price or clear, and is removed only just before the list is returned in the result.
     */
    private List<MedicineBean> medicinelist = new ArrayList<>();
    private MedicineEditAdapter medicineaAapter;
    private SearchMedicineAdapter searchAdapter;
    /**
     * Replaced with the response list after every name search and shown in the horizontal strip
     * above the keyboard.
     */
    private List<MedicineBean> searchList;

    private SwitchMenuPopup switchMenuPopup;
    private AlphabetKeyboardView alphabetKeyboardView;

    private SelectPopup selectPopup;
    private DecoctionPopup decoctionPopup;
    private ChangeDosePopup changeDosePopup;
    private ExcessPopup excessPopup;
    private SelectPharmacyPopup selectPharmacyPopup;
    private ReplaceMedicinePopup replaceMedicinePopup;
    NationalStandardExcessPopup nationalStandardExcessPopup;
    /**
     * Cached decoction options; while empty, tapping a decoction label fetches them first through
     * getDecoctionData.
     */
    private List<GeneralBean> decoctionlist;
    private List<PharmBean> pharlist;
    /**
     * Three-state flag with the values "progress", "success" and "failed", set by the pharmacy and
     * dose-config requests.
     */
    private String canSelectPhar = "progress";

    /**
     * The name and amount fields most recently reported by the adapter callbacks; the number
     * keyboard writes into currentAmountEdit, and only currentNameEdit carries textWatcher.
     */
    private EditText currentNameEdit;
    private EditText currentAmountEdit;
    /**
     * Row index of the field last reported by the adapter; the number keyboard updates
     * medicinelist at this index.
     */
    private int currentPos = 0;
    /**
     * getStringExtra yields null when the extra is absent, so this may be null after getintentData
     * despite the empty default.
     */
    private String hospitalid = "";
    private int serverType;
    /**
     * Set when an out-of-stock search result opens the replacement popup, so the lookup result is
     * inserted as a new row instead of replacing one; every what-1 message clears it.
     */
    private boolean sockReplace = false;
    /**
     * Each of these stays -1 when absent and is then left out of the re-pricing request;
     * operatorType becomes 2 after a template merge and -1 after a pharmacy switch.
     */
    private int templatestatus = -1;
    private int templatekindstatus = -1;
    private int operatorType = -1;

    /**
     * Reports keyboard height changes to the observer set in initView; dismissed in
     * closeAllPopupWindows.
     */
    private KeyboardHeightProvider keyboardHeightProvider;
    private int previousKeyboardHeight = -1;

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.medicine_edit_new_activity;
    }

    @Override
    protected void initView() {
        // The stored preference defaults to 1; type 2 lets the system keyboard show on entry, type
        // 1 keeps it hidden, and any other value leaves the window's default mode.
        int keyboardType = spUtils.getInt("keyboardType", 1);
        if (keyboardType == 2) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else if (keyboardType == 1) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Built before the adapter because the adapter receives this wrapper and both keyboard
        // views to decide which keyboard a focused field shows.
        alphabetKeyboardView = new AlphabetKeyboardView(context, alphaKeyboard, this);
        // Reads extras before the adapter is created: on the empty path it has already added the
        // blank row, and kindid must be set before setKindId below.
        getintentData();
        // Two-column grid with 8 dp spacing, including edges, between medicine cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);
        int spacing = Util.dp2px(8);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        medicineaAapter = new MedicineEditAdapter(context, alphabetKeyboardView, alphaKeyboard, numberKeyboard, medicinelist, "pres");
        medicineaAapter.keyboardType = keyboardType;
        medicineaAapter.setKindId(kindid);
        recyclerView.setAdapter(medicineaAapter);
        medicineaAapter.setOnItemClickListener(this);
        medicineaAapter.setOnItemChildClickListener(this);
        // Brings the last item, the blank name-entry row, into view.
        recyclerView.scrollToPosition(medicinelist.size() - 1);
        searchList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(layoutManager);
        searchAdapter = new SearchMedicineAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        // Wires the edit-field callbacks, the number keyboard receiver and the touch/scroll
        // listeners, all of which use the adapter and views created above.
        adapterCallBack();
        numberKeyboardListener();
        setListener();
        // All popups are created once here and reused; onDestroy closes them through
        // closeAllPopupWindows.
        switchMenuPopup = new SwitchMenuPopup(context, iv_set, this);
        decoctionPopup = new DecoctionPopup(context, root_view, this);
        decoctionlist = new ArrayList<>();
        selectPopup = new SelectPopup(context, root_view, this);
        changeDosePopup = new ChangeDosePopup(context, root_view, this);
        excessPopup = new ExcessPopup(context, root_view, this);
        pharlist = new ArrayList<>();
        selectPharmacyPopup = new SelectPharmacyPopup(context, root_view, this);
        replaceMedicinePopup = new ReplaceMedicinePopup(context, root_view, this);
        nationalStandardExcessPopup = new NationalStandardExcessPopup(context, root_view, this);

        keyboardHeightProvider = new KeyboardHeightProvider(this);
        keyboardHeightProvider.setKeyboardHeightObserver(keyboardHeight -> {
            Log.d("KeyboardHeight", "keyboard height = " + keyboardHeight + "---" +  Util.px2dp(keyboardHeight));
            // A positive height means the keyboard is open, so the spacer view is sized to the
            // same height to keep the list and bottom bar above it.
            if (keyboardHeight > 0) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
                height_view.setLayoutParams(layoutParams1);
                height_view.setVisibility(View.VISIBLE);
            } else {
                // When the keyboard closes in type 2, stale search results are cleared and the
                // strip hidden, since no name is being typed.
                if (medicineaAapter.keyboardType == 2) {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
                height_view.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void initData() {
        // Shows the titles read in getintentData and computes the initial total, which is the
        // all-zero text while only the blank row exists.
        tv_title1.setText(pharName);
        tv_title2.setText(kindName);
        getMedicineMeasure();
    }

    @Override protected void onResume() { super.onResume(); }

    private void getintentData() {
        if (getIntent() != null) {
            // Missing integer extras fall back to -1 (or 0 for serverType), which the request
            // builders treat as not set.
            kindid = getIntent().getIntExtra("kindid", -1);
            pharid = getIntent().getIntExtra("pharid", -1);
            initpharid = getIntent().getIntExtra("pharid", -1);
            kindName = getIntent().getStringExtra("kindName");
            pharName = getIntent().getStringExtra("pharName");
            templatestatus = getIntent().getIntExtra("templatestatus", -1);
            templatekindstatus = getIntent().getIntExtra("templatekindstatus", -1);
            operatorType = getIntent().getIntExtra("operatorType", -1);
            serverType = getIntent().getIntExtra("serverType", 0);
            hospitalid = getIntent().getStringExtra("hospitalid");
            // Only for server type 0 and the "配方颗粒" kind is the dose-conversion config fetched;
            // complete() skips the conversion check while doseConvertBean is null.
            if (serverType == 0 && kindName.equals("配方颗粒")) {
                getDoctorpharmacyconfigDoseConvert();
            }
            // Unchecked cast of the serializable extra; a non-empty list is re-priced for this
            // pharmacy before it is shown.
            List<MedicineBean> datalist = (List<MedicineBean>) getIntent().getSerializableExtra("medicineList");
            if (datalist != null && datalist.size() > 0) {
                changePhar(datalist);
            } else {
                // With nothing passed in, the list starts as just the blank name-entry row and the
                // snapshot is the JSON of an empty list.
                MedicineBean medicineBean = new MedicineBean();
                medicinelist.add(medicineBean);
                initMedicine = GsonUtil.pareseListToJson(new ArrayList<>());
            }
        }
    }

    /**
     * Posts the passed medicines with the current kind and pharmacy to the re-pricing endpoint and
     * shows what comes back, or the input unchanged if the request fails; either way the blank row
     * is appended and the total recomputed.
     */
    private void changePhar(List<MedicineBean> datalist) {
        ChangePharBean bean = new ChangePharBean();
        bean.setKindid(kindid);
        bean.setPharmacyid(pharid);
        bean.setList(datalist);
        // Fields still at -1 are not set on the bean, so the request only carries the template and
        // operator values that were actually supplied.
        if (templatestatus != -1) {
            bean.setTemplatestatus(templatestatus);
        }
        if (templatekindstatus != -1) {
            bean.setTemplatekindstatus(templatekindstatus);
        }
        if (operatorType != -1) {
            bean.setOperatorType(operatorType);
        }
        bean.setServerType(serverType);
        String json = GsonUtil.parseBeanToJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody), new RequestCallBack<List<MedicineBean>>(context) {
            @Override
            protected void onSuccess(List<MedicineBean> list) {
                // Carries the user's confirmations across the round trip: for each returned item,
                // the input item with the same id donates mls, minmls, iscontrary and issame, e.g.
                // a returned id 42 takes mls 1 from input id 42; returned items without a match
                // keep their server values.
                for (MedicineBean medicineBean : list) {
                    for (MedicineBean medicineBean1111 : datalist) {
                        if (medicineBean1111.getId() == medicineBean.getId()) {
                            medicineBean.setMls(medicineBean1111.getMls());
                            medicineBean.setMinmls(medicineBean1111.getMinmls());
                            medicineBean.setIscontrary(medicineBean1111.getIscontrary());
                            medicineBean.setIssame(medicineBean1111.getIssame());
                            break;
                        }
                    }
                }
                // The field now refers to the response list, so the adapter has to be given it
                // again through setNewData.
                medicinelist = list;
                // Snapshot is taken before the blank row is added so it covers only real
                // medicines.
                initMedicine = GsonUtil.pareseListToJson(medicinelist);
                MedicineBean medicineBean = new MedicineBean();
                medicinelist.add(medicineBean);
                medicineaAapter.setNewData(medicinelist);
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                getMedicineMeasure();
            }

            @Override
            protected void onFailed(String errorMsg) {
                // On failure the passed medicines are kept as they are, copied into a new list so
                // appending the blank row does not touch datalist.
                medicinelist = new ArrayList<>(datalist);
                initMedicine = GsonUtil.pareseListToJson(medicinelist);
                medicinelist.add(new MedicineBean());
                medicineaAapter.setNewData(medicinelist);
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                getMedicineMeasure();
            }
        });
    }

    @OnClick({R.id.iv_set, R.id.right, R.id.back, R.id.tv_medicine_detail,R.id.tv_template
    })
    public void onClick(View view) {
        // Closes the switch menu before handling any button, including its own toggle button.
        switchMenuPopup.closePopupWindow();
        switch (view.getId()) {
            case R.id.iv_set: {
                if (switchMenuPopup.isShow()) {
                    switchMenuPopup.closePopupWindow();
                } else {
                    switchMenuPopup.showPopupWindow();
                }
                break;
            }
            case R.id.right: {
                complete();
                break;
            }
            case R.id.back: {
                back();
                break;
            }
            case R.id.tv_medicine_detail: {
                // A size above 1 means at least one real medicine; the list is passed on as it is,
                // trailing blank row included.
                if (medicinelist.size() > 1) {
                    Bundle b = new Bundle();
                    b.putSerializable("medicineList", (Serializable) medicinelist);
                    readyGo(PriceDetailActivity.class, b);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers the adapter's focus callbacks, which tell the activity which row and field the
     * keyboards should act on.
     */
    private void adapterCallBack() {
        medicineaAapter.setMedicineEditAdapterCallBack(new MedicineEditAdapter.MedicineEditAdapterCallBack() {
            @Override
            public void getCurrentNameEdit(EditText editText, int po) {
                // Moves the single textWatcher from the previously focused name field to the new
                // one, so a rebound or different row never has two watchers and searches run only
                // for the focused field.
                if (currentNameEdit != null) {
                    currentNameEdit.removeTextChangedListener(textWatcher);
                }
                currentPos = po;
                currentNameEdit = editText;
                currentNameEdit.addTextChangedListener(textWatcher);
            }

            @Override
            public void getCurrentAmountEdit(EditText editText, int po) {
                currentPos = po;
                currentAmountEdit = editText;
                // Search results belong to name entry, so focusing an amount field hides the
                // strip.
                if (searchRecycler.getVisibility() == View.VISIBLE) {
                    searchRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void scrollToBottom() {
                recyclerView.scrollToPosition(medicinelist.size() - 1);
            }
        });
    }

    /**
     * Routes the custom number keyboard's key presses into currentAmountEdit and mirrors each
     * change into medicinelist at currentPos.
     */
    private void numberKeyboardListener() {
        numberKeyboard.setInputReceiver(new NumberKeyboardView.InputReceiver() {
            @Override
            public void receive(String text) {
                // Inserts at the caret rather than appending, so editing in the middle of an
                // amount works.
                int cursor = currentAmountEdit.getSelectionStart();
                currentAmountEdit.getText().insert(cursor, text);
                numberKeyboardSet();
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                // Clears the issock and islack flags once a positive stock count exceeds the typed
                // amount: with stock 50, "30" clears both, while "60" leaves them as they were,
                // since nothing here sets them to 1.
                if (medicinelist.get(currentPos).getStockCount() > 0 && !TextUtils.isEmpty(medicinelist.get(currentPos).getAmount()) &&
                        Integer.parseInt(medicinelist.get(currentPos).getAmount()) < medicinelist.get(currentPos).getStockCount()) {
                    medicinelist.get(currentPos).setIssock(0);
                    medicinelist.get(currentPos).setIslack(0);
                }
                // A what-1 message re-binds only this row on the main thread with payload -1 and
                // resets sockReplace.
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
                getMedicineMeasure();
            }

            @Override
            public void confirm() {
                // Confirming ends the amount entry and moves the cursor back to the name-entry row
                // so the next medicine can be typed.
                numberKeyboard.setVisibility(View.GONE);
                currentAmountEdit.clearFocus();
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                // The 100 ms delay lets the scroll bind the last row before its name field is
                // looked up.
                new Handler().postDelayed(() -> {
                    EditText nameEt = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                    if (nameEt != null) {
                        nameEt.setFocusable(true);
                        nameEt.setFocusableInTouchMode(true);
                        nameEt.requestFocus();
                    } else {
                        medicineaAapter.notifyDataSetChanged();
                        new Handler().postDelayed(() -> {
                            EditText nameEt1 = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                            if (nameEt1 != null) {
                                nameEt1.setFocusable(true);
                                nameEt1.setFocusableInTouchMode(true);
                                nameEt1.requestFocus();
                            }
                        }, 100);
                    }
                }, 100);
            }

            @Override
            public void backspace() {
                // Deletes the character before the caret; with an empty field or the caret at 0
                // nothing is removed, e.g. "125" with the caret at 3 becomes "12".
                if (!TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
                    int cursor = currentAmountEdit.getSelectionStart();
                    Editable amountEt = currentAmountEdit.getText();
                    if (cursor != 0) {
                        amountEt.delete(cursor - 1, cursor);
                    }
                }
                // The same bookkeeping as key entry runs even when nothing was deleted, so the
                // confirm key and flags always match the current text.
                numberKeyboardSet();
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                if (medicinelist.get(currentPos).getStockCount() > 0 && !TextUtils.isEmpty(medicinelist.get(currentPos).getAmount()) &&
                        Integer.parseInt(medicinelist.get(currentPos).getAmount()) < medicinelist.get(currentPos).getStockCount()) {
                    medicinelist.get(currentPos).setIssock(0);
                    medicinelist.get(currentPos).setIslack(0);
                }
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
                getMedicineMeasure();
            }

            @Override
            public void shrinkKeyboard() {

            }
        });
    }

    /**
     * Confirm is enabled only for a text that parses to a value above zero: "" and "0" disable it
     * and show grey, "5" enables it and shows green.
     */
    private void numberKeyboardSet() {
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

        // Scrolls to the last item when the layout's attached child count minus one differs from
        // the last visible adapter position, e.g. 6 children with last visible position 5 needs no
        // scroll.
        if (recyclerView.getLayoutManager().getChildCount() - 1 != ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
            recyclerView.scrollToPosition(medicinelist.size() - 1);
        }
    }

    /**
     * Installs the touch and scroll listeners that hide every keyboard-related view on touch and
     * bring the right keyboard back once scrolling stops.
     */
    private void setListener() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled and consumed here; other events return false and
                // reach the RecyclerView as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 点击RecyclerView的空白区域，隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // 隐藏键盘
                    alphaKeyboard.setVisibility(View.GONE);
                    numberKeyboard.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.GONE);
                    height_view.setVisibility(View.GONE);
                    switchMenuPopup.closePopupWindow();
                    //设置滚动状态，避免滚动时显示了键盘
                    medicineaAapter.setScrolling(true);
                    return true;
                }
                return false;
            }
        });
        // 添加滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scrolling flag set on touch-down is cleared only when the list settles into
                // the idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动结束，光标恢复显示
                    medicineaAapter.setScrolling(false);
                    // 恢复输入框或显示键盘
                    restoreKeyboardAfterScroll();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * After 100 ms, shows the alphabet keyboard if a name field still has focus or the number
     * keyboard if an amount field does, hiding the other one; with neither focused nothing
     * changes.
     */
    private void restoreKeyboardAfterScroll() {
        new Handler().postDelayed(() -> {
            if (currentNameEdit != null && currentNameEdit.hasFocus()) {
                if (alphaKeyboard.getVisibility() != View.VISIBLE) {
                    alphaKeyboard.setVisibility(View.VISIBLE);
                }
                if (numberKeyboard.getVisibility() == View.VISIBLE) {
                    numberKeyboard.setVisibility(View.GONE);
                }
            } else if (currentAmountEdit != null && currentAmountEdit.hasFocus()) {
                if (numberKeyboard.getVisibility() != View.VISIBLE) {
                    numberKeyboard.setVisibility(View.VISIBLE);
                }
                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                    alphaKeyboard.setVisibility(View.GONE);
                }
            }
        }, 100);  // 滚动完成后延迟恢复键盘显示
    }

    /**
     * Bound to the main looper so network callbacks and delayed tasks can post UI updates; what 1
     * refreshes one row, what 2 refreshes every row and what 3 empties the name field of row 0.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive once the activity is finishing or destroyed, so no view
            // is touched after teardown; the destroyed check needs API 17.
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) return;
            switch (msg.what) {
                case 1:
                    // Clearing sockReplace here ends an out-of-stock replacement once its inserted
                    // row has been refreshed, and also after any amount or decoction change.
                    sockReplace = false;
                    medicineaAapter.notifyItemChanged(msg.arg1, -1);
                    break;
                case 2: //更新多条数据
                    medicineaAapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Used after clearing the list, when row 0 is the blank name-entry row.
                    EditText nameEt = (EditText) medicineaAapter.getViewByPosition(recyclerView, 0, R.id.et_name);
                    nameEt.setText("");
                    break;
            }
        }
    };

    /**
     * Watches whichever name field currently has focus and turns its text into medicine searches.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // A separate Handler from the activity's message handler, used only to delay searches.
        private Handler handler = new Handler();
        private static final long DELAY = 1000; // 1-second delay
        private Runnable searchRunnable;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides results; two or more characters search; exactly one character
            // clears the result list, e.g. "a" clears and "ab" searches.
            if (TextUtils.isEmpty(s.toString())) {
                searchRecycler.setVisibility(View.GONE);
            } else if (s.toString().length() > 1) {
                // In type 2 each change cancels the pending search and schedules a new one a
                // second later, so "abc" typed quickly produces one request for "abc"; other types
                // search on every change.
                if (medicineaAapter.keyboardType == 2) {
                    // 取消之前的延迟任务
                    handler.removeCallbacks(searchRunnable);
                    // 创建新的延迟任务
                    searchRunnable = () -> getSearchMeicineList(s.toString(), "", 0);
                    // 启动新的延迟任务
                    handler.postDelayed(searchRunnable, DELAY);
                } else {
                    getSearchMeicineList(s.toString(), "", 0);
                }
            } else {
                searchList = new ArrayList<>();
                searchAdapter.setNewData(searchList);
                searchRecycler.setVisibility(View.GONE);
                searchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

    /**
     * Serves two callers: name search from textWatcher (medicineid empty) and lookup of a chosen
     * replacement by id from getSelectMedicine (medicineid set, with the target row as position).
     */
    private synchronized void getSearchMeicineList(String name, String medicineid, int position) {
        // RxJava debounce of 300 ms is applied to the response stream before the callback runs.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getmedicineData(kindid, pharid, name, medicineid, serverType).
                        debounce(300, TimeUnit.MILLISECONDS), new RequestCallBack<List<MedicineBean>>() {
            @Override
            protected void onSuccess(List<MedicineBean> list) {
                // A non-empty medicineid selects the replacement path; only the first returned
                // record is used.
                if (!medicineid.isEmpty() && medicineid != "") {
                    if (list.size() > 0) {
                        MedicineBean medicineBean1 = list.get(0);
                        // Out-of-stock path: the chosen replacement becomes a new row before the
                        // blank row instead of overwriting an existing one.
                        if (sockReplace) {
                            replaceMedicinePopup.closePopupWindow();
                            medicinelist.add(medicinelist.size() - 1, medicineBean1);
                            Message message = new Message();
                            message.arg1 = medicinelist.size() - 2;
                            message.what = 1;
                            handler.sendMessage(message);
                            recyclerView.scrollToPosition(medicinelist.size() - 1);
                            // After 300 ms the blank row's name text is cleared and focus moves to
                            // the amount field at currentPos, which is the new row when currentPos
                            // still held the blank row's old index.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EditText nameEt = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                                    nameEt.setText("");
                                    EditText amountEt = (EditText) medicineaAapter.getViewByPosition(recyclerView, currentPos, R.id.et_amount);
                                    if (amountEt != null) {
                                        amountEt.setFocusable(true);
                                        amountEt.setFocusableInTouchMode(true);
                                        amountEt.requestFocus();
                                    }
                                }
                            }, 300);
                        } else {
                            // These locals shadow the kindName and pharid fields; the fields are
                            // not changed here.
                            String kindName = medicineBean1.getTitle();
                            int pharid = medicineBean1.getId();
                            // Rejects the replacement with a toast when a row with the same id and
                            // title already exists.
                            boolean flag = medicinelist.stream().anyMatch(
                                    medicineBean11 -> medicineBean11.getId() == pharid && medicineBean11.getTitle().equals(kindName));
                            if (flag) {
                                ToastUtil.showToast("存在相同的药材");
                            } else {
                                // Replacing in place keeps the typed amount, so switching to an
                                // equivalent medicine does not lose the dose.
                                medicineBean1.setAmount(medicinelist.get(position).getAmount());
                                medicinelist.set(position, medicineBean1);
                                replaceMedicinePopup.closePopupWindow();
                                handler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        ToastUtil.showToast("药房无该药材");
                    }
                } else {
                    // Drops the response when the name field no longer holds the text searched
                    // for, so a slow reply for "ab" cannot overwrite results for "abc".
                    if (name.equals("") || !currentNameEdit.getText().toString().equals(name)) {
                        return;
                    }
                    if (list.size() == 0) {
                        ToastUtil.showToast("未查询到相关数据，请重新输入");
                        searchRecycler.setVisibility(View.GONE);
                    } else {
                        searchRecycler.setVisibility(View.VISIBLE);
                    }
                    // An empty response still replaces the old results, so the strip never shows
                    // results for an earlier query.
                    searchList = list;
                    searchAdapter.setNewData(searchList);
                    searchAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchRecycler.scrollToPosition(0);
                        }
                    }, 0);
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Two adapters share this listener; the search strip adds medicines, the medicine grid
        // moves focus.
        if (searchAdapter == adapter) {
            if (searchList != null && searchList.size() > 0) {
                MedicineBean medicineBean = searchList.get(position);
                // An isStock of "0" marks the result as out of stock; only a non-null empty
                // alternatives list ends in the no-stock toast, any other alternatives value opens
                // the replacement popup.
                if (medicineBean.getIsStock() != null && medicineBean.getIsStock().equals("0")) {
                    if (medicineBean.getSameMedicine() != null && medicineBean.getSameMedicine().size() == 0) {
                        ToastUtil.showToast("该药材暂无库存");
                    } else {
                        searchRecycler.setVisibility(View.GONE);
                        alphaKeyboard.setVisibility(View.GONE);
                        sockReplace = true;
                        // The popup is given the blank row's index, and sockReplace makes the
                        // later lookup insert before that row.
                        replaceMedicinePopup.setcontent(medicineBean.getSameMedicine(), medicinelist.size() - 1);
                        replaceMedicinePopup.showPopupWindow();
                    }
                } else {
                    // Duplicates are detected by getMedicineid over every row, blank row included.
                    for (int i = 0; i < medicinelist.size(); i++) {
                        if (medicinelist.get(i).getMedicineid() == searchList.get(position).getMedicineid()) {
                            ToastUtil.showToast("该药材已录入");
                            return;
                        }
                    }
                    searchRecycler.setVisibility(View.GONE);
                    // Inserts before the blank row so it stays last: with two medicines plus blank
                    // (size 3), the pick goes to index 2, the blank moves to 3, and row 2 (size -
                    // 2) is refreshed.
                    medicinelist.add(medicinelist.size() - 1, searchList.get(position));
                    Message message = new Message();
                    message.arg1 = medicinelist.size() - 2;
                    message.what = 1;
                    handler.sendMessage(message);
                    recyclerView.scrollToPosition(medicinelist.size() - 1);
                    // The 300 ms delay gives the scroll and refresh time to bind rows before the
                    // blank row's name is cleared and the new row's amount focused.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EditText nameEt = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                            nameEt.setText("");
                            EditText amountEt = (EditText) medicineaAapter.getViewByPosition(recyclerView, currentPos, R.id.et_amount);
                            if (amountEt != null) {
                                amountEt.setFocusable(true);
                                amountEt.setFocusableInTouchMode(true);
                                amountEt.requestFocus();
                            }
                        }
                    }, 300);
                }
            }
        } else if (medicineaAapter == adapter) {
            // Tapping the blank last row focuses its name field; tapping any medicine row focuses
            // its amount field.
            if (position == medicinelist.size() - 1) {
                EditText insertEt = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.et_name);
                insertEt.setFocusable(true);
                insertEt.setFocusableInTouchMode(true);
                insertEt.requestFocus();
            } else {
                EditText insertEt = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.et_amount);
                insertEt.setFocusable(true);
                insertEt.setFocusableInTouchMode(true);
                insertEt.requestFocus();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // After removal the focus target is clamped to the new last index: with three
                // medicines plus blank, deleting index 1 focuses the amount of the item that moved
                // into index 1, while deleting index 2 lands on the blank row and focuses its
                // name.
                medicineaAapter.remove(position);
                final int[] newPosition = {position};
                new Handler().postDelayed(() -> {
                    if (newPosition[0] >= medicinelist.size()) {
                        newPosition[0] = medicinelist.size() - 1;
                    }
                    if (newPosition[0] >= 0) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(newPosition[0]);
                        if(viewHolder != null) {
                            int targetViewId = (newPosition[0] == medicinelist.size() - 1) ? R.id.et_name : R.id.et_amount;
                            EditText targetEt = viewHolder.itemView.findViewById(targetViewId);
                            if (targetEt != null) {
                                targetEt.setFocusable(true);
                                targetEt.setFocusableInTouchMode(true);
                                targetEt.requestFocus();
                            }
                        }
                    }
                },0);
                // Recomputed immediately, before the delayed focus runs, so the total reflects the
                // removal.
                getMedicineMeasure();
                break;
            case R.id.tv_decoction:
                // Uses the cached decoction list when present; otherwise getDecoctionData fetches
                // it and then opens the popup for the same row.
                if (decoctionlist != null && decoctionlist.size() >= 1) {
                    decoctionPopup.setData(decoctionlist, medicinelist.get(position).getTitle(), medicinelist.get(position).getDecoction(), position);
                    decoctionPopup.showPopupWindow();
                } else {
                    getDecoctionData(position);
                }
                break;
            case R.id.tv_replace_medicine:
                // Opens the replacement popup for an existing row; the chosen item returns through
                // getSelectMedicine with this row index.
                replaceMedicinePopup.setcontent(medicinelist.get(position).getSameMedicine(), position);
                replaceMedicinePopup.showPopupWindow();
                break;
            case R.id.tv_template: {
                // Keyboards are hidden before the template screen opens; its result arrives later
                // as an EventBus message handled by onMessageEvent.
                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                    alphaKeyboard.setVisibility(View.GONE);
                }
                if (numberKeyboard.getVisibility() == View.VISIBLE) {
                    numberKeyboard.setVisibility(View.GONE);
                }
                Bundle b = new Bundle();
                b.putInt("type", getIntent().getIntExtra("type", 0));
                b.putBoolean("isFromEditPage", true);
                b.putInt("patientid", getIntent().getIntExtra("patientid", 0));
                b.putBoolean("isPres", true);
                b.putBoolean("isFaceToFace", getIntent().getBooleanExtra("isFaceToFace", false));
                b.putInt("kindid", this.kindid);
                b.putString("kindname", kindName);
                b.putInt("pharid", pharid);
                b.putString("pharname", pharName);
                readyGo(SelectTemplateActiity.class, b);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void selectDecoction(String name, int position) {
        // Picking the row's current decoction again clears it, so the popup works as a toggle.
        if (medicinelist.get(position).getDecoction().equals(name)) {
            medicinelist.get(position).setDecoction("");
        } else {
            medicinelist.get(position).setDecoction(name);
        }
        Message message = new Message();
        message.arg1 = position;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Fetches the general-data list for type "6", caches it in decoctionlist and shows the popup
     * for row po; on failure no popup appears.
     */
    private void getDecoctionData(int po) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData("6"), new RequestCallBack<List<GeneralBean>>(context) {
            @Override
            protected void onSuccess(List<GeneralBean> list) {
                decoctionlist = list;
                if (decoctionlist != null) {
                    decoctionPopup.setData(decoctionlist, medicinelist.get(po).getTitle(), medicinelist.get(po).getDecoction(), po);
                    decoctionPopup.showPopupWindow();
                }
            }

            @Override
            protected void onFailed(String errorMsg) { }
        });
    }

    /**
     * Writes the summary line: medicine count, amounts per unit and the price of one dose.
     */
    private void getMedicineMeasure() {
        // Only the blank row is present, so every figure is shown as zero.
        if (medicinelist.size() == 1) {
            tv_total.setText(Html.fromHtml("共<font color=#F73E2A>0</font>味药<font color=#F73E2A>0</font>，单付<font color=#F73E2A>0.00</font>元"));
        } else {
            // Groups every row, blank row included, by unit; rows sharing a unit are combined with
            // MedicineBean.merge before their amount is printed.
            Map<String, MedicineBean> map = new HashMap<>();
            for (MedicineBean item : medicinelist) {
                String unit = item.getUnit();
                if (map.containsKey(unit)) {
                    map.put(unit, MedicineBean.merge(item, map.get(unit)));
                } else {
                    map.put(unit, item);
                }
            }
            // Each unit's combined amount is followed by its unit key; HashMap iteration gives no
            // fixed unit order, and units with an empty amount are left out.
            String amount = "";
            for (Map.Entry<String, MedicineBean> entry : map.entrySet()) {
                Object key = entry.getKey();
                MedicineBean value = entry.getValue();
                if (!TextUtils.isEmpty(value.getAmount())) {
                    amount = amount + value.getAmount() + key;
                }
            }
            // Sums finaltotal times the integer amount for real rows with islack 0: finaltotal 0.5
            // with "10" and 1.2 with "3" give 5.0 + 3.6 = 8.6; rows with an empty amount or a
            // non-zero islack add nothing.
            double total = 0;
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount()) && medicinelist.get(i).getIslack() == 0) {
                    total = ArithUtil.add(total, ArithUtil.mul(medicinelist.get(i).getFinaltotal(), Integer.parseInt(medicinelist.get(i).getAmount())));
                }
            }
            // The count excludes the blank row, so three medicines plus blank shows 3.
            String text = "共<font color=#F73E2A>" + (medicinelist.size() - 1) + "</font>味药<font color=#F73E2A>" + amount + "</font>，单付<font color=#F73E2A>" + total + "</font>元";
            tv_total.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever custom keyboard is open and only runs the exit flow when
        // neither is showing.
        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
            alphaKeyboard.setVisibility(View.GONE);
        } else if (numberKeyboard.getVisibility() == View.VISIBLE) {
            numberKeyboard.setVisibility(View.GONE);
        } else {
            back();
        }
    }

    /**
     * Exits at once when no real medicine exists; otherwise asks whether to save, with affirm
     * saving through complete() and cancle leaving without a result.
     */
    private void back() {
        List<MedicineBean> newMedicineList = new ArrayList<>();
        newMedicineList.addAll(medicinelist);
        // Removes the trailing blank row from the copy so only real medicines count.
        if (newMedicineList.size() > 0) {
            newMedicineList.remove(newMedicineList.size() - 1);
        }
        if (newMedicineList.size() > 0) {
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

    /**
     * Multiplies every non-empty integer amount by the factor from the change-dose popup: "10" and
     * "6" with factor 2 become "20" and "12"; a factor of 1 changes nothing and sends no refresh.
     */
    @Override
    public void setDosemulriple(int mulriple) {
        if (mulriple != 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                String amount = medicinelist.get(i).getAmount();
                if (!TextUtils.isEmpty(amount)) {
                    medicinelist.get(i).setAmount(String.valueOf(Integer.parseInt(amount) * mulriple));
                }
            }
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void changeKeyboard() {

    }

    /**
     * Flips the name keyboard between types 1 and 2 and sets the menu label to the other choice.
     */
    @Override
    public void SwitchInputListener(TextView textView) {
        // When a name field is focused, focus is dropped and requested again so the field goes
        // through focus handling once more with the new type.
        if (currentNameEdit.hasFocus()) {
            currentNameEdit.clearFocus();
            if (medicineaAapter.keyboardType == 2) {
                medicineaAapter.setKeyboardType(1);
                textView.setText("切换为全拼输入法");
            } else {
                medicineaAapter.setKeyboardType(2);
                textView.setText("切换为简拼输入法");
            }
            currentNameEdit.setFocusable(true);
            currentNameEdit.setFocusableInTouchMode(true);
            currentNameEdit.requestFocus();
        } else {
            if (medicineaAapter.keyboardType == 2) {
                medicineaAapter.setKeyboardType(1);
                textView.setText("切换为全拼输入法");
            } else {
                medicineaAapter.setKeyboardType(2);
                textView.setText("切换为简拼输入法");
            }
        }
        // Persists the new type under the same key initView reads, so the next visit opens with
        // it.
        spUtils.putInt("keyboardType", medicineaAapter.keyboardType);
    }

    /**
     * Opens the change-dose popup with the sum of all integer amounts, e.g. "10", "15" and an
     * empty amount give 25; with no real medicine it shows a toast instead.
     */
    @Override
    public void ChangeAmountListener() {
        if (medicinelist.size() > 1) {
            int totalamount = 0;
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    totalamount += Integer.parseInt(medicinelist.get(i).getAmount());
                }
            }
            changeDosePopup.setcontent(totalamount);
            changeDosePopup.showPopupWindow();
            getMedicineMeasure();
        } else {
            ToastUtil.showToast("请先选择药材");
        }
    }

    @Override
    public void ClearMedicineListener() {
        // Resets to just the blank row and refreshes everything; with no real medicines the list
        // is left as it is.
        if (medicinelist.size() > 1) {
            medicinelist.clear();
            MedicineBean medicineBean = new MedicineBean();
            medicinelist.add(medicineBean);
            handler.sendEmptyMessage(2);
        }
        // Runs even when nothing was removed; posted 200 ms later so the full refresh queued
        // before it is handled first, then row 0's name text is emptied.
        handler.sendEmptyMessageDelayed(3, 200);
        getMedicineMeasure();
    }

    /**
     * Validates the list and either opens a popup for the user to resolve or returns the medicines
     * without the blank row through setResult and finishes.
     */
    private void complete() {
        if (medicinelist.size() > 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                // Checks run per row in order and stop at the first problem: empty or "0" amount,
                // then SPUtils.isLackOfStock, then islack 1 and islack 2, each with its own toast
                // naming the medicine.
                if (medicinelist.get(i).getAmount().isEmpty() || medicinelist.get(i).getAmount().equals("0")) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                }
                boolean islack = SPUtils.isLackOfStock(medicinelist.get(i));
                if (islack) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 缺库存");
                    return;
                }
                if (medicinelist.get(i).getIslack() == 1) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 缺药");
                    return;
                }
                if (medicinelist.get(i).getIslack() == 2) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 缺规格");
                    return;
                }
            }
            // Collects rows above max with mls 0 and rows below limitmin with minmls 0; once those
            // flags are 1 the rows are no longer listed, e.g. max 30 with "45" is listed only
            // while mls is 0.
            List<MedicineBean> excessmedicinelist = new ArrayList<>();
            List<MedicineBean> minlist = new ArrayList<>();
            for (int i = 0; i < medicinelist.size(); i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax() && medicinelist.get(i).getMls() == 0) {
                        excessmedicinelist.add(medicinelist.get(i));
                    }
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin() && medicinelist.get(i).getMinmls() == 0) {
                        minlist.add(medicinelist.get(i));
                    }
                }
            }
            // For each row's comma-separated otherids, every later row whose id appears is paired
            // with it, unless both already have iscontrary 1; e.g. otherids "12,30" and a later id
            // 30 give one pair, and the inner break stops at the first matching entry for that
            // row.
            List<Map<MedicineBean, MedicineBean>> contraryList = new ArrayList<>();
            for (int i = 0; i < medicinelist.size(); i++) {
                String otherid = medicinelist.get(i).getOtherids();
                if (!TextUtils.isEmpty(otherid)) {
                    for (int j = i + 1; j < medicinelist.size(); j++) {
                        String[] str = otherid.split(",");
                        for (int k = 0; k < str.length; k++) {
                            if (String.valueOf(medicinelist.get(j).getId()).equals(str[k])) {
                                if (medicinelist.get(i).getIscontrary() != 1 || medicinelist.get(j).getIscontrary() != 1) {
                                    Map<MedicineBean, MedicineBean> map = new HashMap<>();
                                    map.put(medicinelist.get(i), medicinelist.get(j));
                                    contraryList.add(map);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Same pairing as above, but driven by sameids and skipped when both rows already have
            // issame 1.
            List<Map<MedicineBean, MedicineBean>> sameList = new ArrayList<>();
            for (int i = 0; i < medicinelist.size(); i++) {
                String sameid = medicinelist.get(i).getSameids();
                if (!TextUtils.isEmpty(sameid)) {
                    for (int j = i + 1; j < medicinelist.size(); j++) {
                        String[] str = sameid.split(",");
                        for (int k = 0; k < str.length; k++) {
                            if (String.valueOf(medicinelist.get(j).getId()).equals(str[k])) {
                                if (medicinelist.get(i).getIssame() != 1 || medicinelist.get(j).getIssame() != 1) {
                                    Map<MedicineBean, MedicineBean> map = new HashMap<>();
                                    map.put(medicinelist.get(i), medicinelist.get(j));
                                    sameList.add(map);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Any listed excess, shortfall, conflict or same-group pair opens the popup, whose
            // buttons call conventionalDosage or excessAffirm; nothing is returned yet.
            if (excessmedicinelist.size() > 0 || minlist.size() > 0 || contraryList.size() > 0 || sameList.size() > 0) {
                excessPopup.setdata(excessmedicinelist, minlist, contraryList, sameList);
                excessPopup.showPopupWindow();
            } else {
                // With dose conversion switched on (value 1), "(国)" rows whose amount differs from
                // the last saved list are shown for confirmation before returning.
                if (doseConvertBean != null) {
                    if (doseConvertBean.getDoseConvert() == 1) {
                        List<MedicineBean> gData = new ArrayList<>();
                        List<MedicineBean> gonghuiList = new ArrayList<>();
                        if (spUtils.getObjectBean("TempHerbsData") != null) {
                            gonghuiList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
                        }
                        for (int i = 0; i < medicinelist.size() - 1; i++) {
                            // A "(国)" row is flagged when no list was saved, when the saved list
                            // has no row with its id, or when the saved row with its id has a
                            // different amount; an equal amount for the same id is not flagged.
                            if (medicinelist.get(i).getTitle().indexOf("(国)") != -1) {
                                if (gonghuiList.size() != 0) {
                                    for (int j = 0; j < gonghuiList.size(); j++) {
                                        MedicineBean bean = gonghuiList.get(j);
                                        if (medicinelist.get(i).getId() == bean.getId()) {
                                            if (medicinelist.get(i).getAmount().equals(bean.getAmount())) {

                                            } else {
                                                gData.add(medicinelist.get(i));
                                            }
                                            break;
                                        } else {
                                            // Reaching the last saved entry without an id match
                                            // means the medicine is new since the last save.
                                            if (j == gonghuiList.size() - 1) {
                                                gData.add(medicinelist.get(i));
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    gData.add(medicinelist.get(i));
                                }
                            }
                        }
                        if (gData.size() > 0) {
                            nationalStandardExcessPopup.setMedicineBeanList(gData, doseConvertBean);
                            nationalStandardExcessPopup.showPopupWindow();
                            return;
                        }
                    }
                }
                Intent intent = new Intent();
                // The blank row is removed from the live list itself, just before finishing.
                medicinelist.remove(medicinelist.size() - 1);

                // Saved as the baseline that the next "(国)" comparison in this screen uses.
                spUtils.putObjectBean("TempHerbsData", medicinelist);

                intent.putExtra("medicineList", (Serializable) medicinelist);
                intent.putExtra("kindid", kindid);
                intent.putExtra("kindName", kindName);
                intent.putExtra("pharid", pharid);
                intent.putExtra("pharName", pharName);
                intent.putExtra("pharType", pharType);
                intent.putExtra("serverType", serverType);
                intent.putExtra("hospitalid", hospitalid);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // With only the blank row present the result is an empty list, and that empty list is
            // also saved as the baseline.
            Intent intent = new Intent();
            medicinelist.remove(medicinelist.size() - 1);
            spUtils.putObjectBean("TempHerbsData", medicinelist);
            intent.putExtra("medicineList", (Serializable) medicinelist);
            intent.putExtra("kindid", kindid);
            intent.putExtra("kindName", kindName);
            intent.putExtra("pharid", pharid);
            intent.putExtra("pharName", pharName);
            intent.putExtra("pharType", pharType);
            intent.putExtra("serverType", serverType);
            intent.putExtra("hospitalid", hospitalid);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Clamps every row still unconfirmed to its range: max 30 with "45" becomes "30", limitmin 3
     * with "1" becomes "3", then the grid and total refresh.
     */
    @Override
    public void conventionalDosage() {
        for (int i = 0; i < medicinelist.size(); i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax() && medicinelist.get(i).getMls() == 0) {
                    medicinelist.get(i).setAmount(medicinelist.get(i).getMax() + "");
                }
                if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin() && medicinelist.get(i).getMinmls() == 0) {
                    medicinelist.get(i).setAmount(medicinelist.get(i).getLimitmin() + "");
                }
            }
        }
        handler.sendEmptyMessage(2);
        getMedicineMeasure();
    }

    /**
     * Marks the flagged rows as confirmed (mls, minmls, iscontrary and issame set to 1) so later
     * checks pass them, then continues toward returning the list.
     */
    @Override
    public void excessAffirm() {
        for (int i = 0; i < medicinelist.size(); i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax() && medicinelist.get(i).getMls() == 0) {
                    medicinelist.get(i).setMls(1);
                }
                if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin() && medicinelist.get(i).getMinmls() == 0) {
                    medicinelist.get(i).setMinmls(1);
                }
            }
            // Sets iscontrary to 1 on both rows of every pair that complete() would list, using
            // the same otherids matching.
            String otherid = medicinelist.get(i).getOtherids();
            if (!TextUtils.isEmpty(otherid)) {
                for (int j = i + 1; j < medicinelist.size(); j++) {
                    String[] str = otherid.split(",");
                    for (int k = 0; k < str.length; k++) {
                        if (String.valueOf(medicinelist.get(j).getId()).equals(str[k])) {
                            medicinelist.get(i).setIscontrary(1);
                            medicinelist.get(j).setIscontrary(1);
                            break;
                        }
                    }
                }
            }
            String sameid = medicinelist.get(i).getSameids();
            if (!TextUtils.isEmpty(sameid)) {
                for (int j = i + 1; j < medicinelist.size(); j++) {
                    String[] str = sameid.split(",");
                    for (int k = 0; k < str.length; k++) {
                        if (String.valueOf(medicinelist.get(j).getId()).equals(str[k])) {
                            medicinelist.get(i).setIssame(1);
                            medicinelist.get(j).setIssame(1);
                            break;
                        }
                    }
                }
            }
        }
        // When dose conversion is switched on, the excess popup closes and the same "(国)" check as
        // in complete() may stop here with the conversion popup.
        if (doseConvertBean != null) {
            if (doseConvertBean.getDoseConvert() == 1) {
                excessPopup.closePopupWindow();
                List<MedicineBean> gData = new ArrayList<>();
                List<MedicineBean> gonghuiList = new ArrayList<>();
                if (spUtils.getObjectBean("TempHerbsData") != null) {
                    gonghuiList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
                }
                for (int i = 0; i < medicinelist.size() - 1; i++) {
                    if (medicinelist.get(i).getTitle().indexOf("(国)") != -1) {
                        if (gonghuiList.size() != 0) {
                            for (int j = 0; j < gonghuiList.size(); j++) {
                                MedicineBean bean = gonghuiList.get(j);
                                if (medicinelist.get(i).getId() == bean.getId()) {
                                    if (medicinelist.get(i).getAmount().equals(bean.getAmount())) {

                                    } else {
                                        gData.add(medicinelist.get(i));
                                    }
                                    break;
                                } else {
                                    if (j == gonghuiList.size() - 1) {
                                        gData.add(medicinelist.get(i));
                                        break;
                                    }
                                }
                            }
                        } else {
                            gData.add(medicinelist.get(i));
                        }
                    }
                }
                if (gData.size() > 0) {
                    nationalStandardExcessPopup.setMedicineBeanList(gData, doseConvertBean);
                    nationalStandardExcessPopup.showPopupWindow();
                    return;
                }
            }
        }
        // Returns the list without the blank row and saves it as the new baseline, as complete()
        // does.
        Intent intent = new Intent();
        medicinelist.remove(medicinelist.size() - 1);
        spUtils.putObjectBean("TempHerbsData", medicinelist);

        intent.putExtra("medicineList", (Serializable) medicinelist);
        intent.putExtra("kindid", kindid);
        intent.putExtra("kindName", kindName);
        intent.putExtra("pharid", pharid);
        intent.putExtra("pharName", pharName);
        intent.putExtra("pharType", pharType);
        intent.putExtra("serverType", serverType);
        intent.putExtra("hospitalid", hospitalid);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getSelectPhar(PharmBean pharmBean) {
        // Selecting the current kind and pharmacy again does nothing; otherwise the current state
        // is saved so a failed re-price can restore it.
        if (!(kindid == pharmBean.getKindid() && pharid == pharmBean.getId())) {
            keepPrevState();
            // operatorType goes back to -1 so the re-pricing request no longer carries the
            // template value.
            operatorType = -1;
            kindid = pharmBean.getKindid();
            pharid = pharmBean.getId();
            kindName = pharmBean.getKindname();
            pharName = pharmBean.getTitle();
            pharType = pharmBean.getPhartype();
            tv_title1.setText(pharName);
            tv_title2.setText(kindName);
            medicineaAapter.setKindId(kindid);
            getChangeData();
        }
    }

    /**
     * Loads the patient's pharmacies into pharlist and records the outcome in canSelectPhar; an
     * empty list sets "failed" and shows a toast.
     */
    public void getPharmData() {
        canSelectPhar = "progress";
        int patientid = getIntent().getIntExtra("patientid", 0);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPharmData(patientid),
                new RequestCallBack<List<PharmBean>>() {
                    @Override
                    protected void onSuccess(List<PharmBean> list) {
                        loadingDismiss();
                        if (list != null && list.size() > 0) {
                            canSelectPhar = "success";
                            pharlist = list;
                        } else {
                            canSelectPhar = "failed";
                            ToastUtil.showToast("您没有配置药房请联系客服添加！");
                        }
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        canSelectPhar = "failed";
                    }
                });
    }

    /**
     * Sends the real medicines to the re-pricing endpoint for the current kind and pharmacy; the
     * response replaces the list, and a failure restores the snapshot taken by keepPrevState.
     */
    private void getChangeData() {
        ChangePharBean bean = new ChangePharBean();
        bean.setKindid(kindid);
        bean.setPharmacyid(pharid);
        List<MedicineBean> datalist = new ArrayList<>();
        datalist.addAll(medicinelist);
        // The copy drops the blank row so only real medicines are re-priced.
        datalist.remove(datalist.size() - 1);
        bean.setList(datalist);
        if (templatestatus != -1) {
            bean.setTemplatestatus(templatestatus);
        }
        if (templatekindstatus != -1) {
            bean.setTemplatekindstatus(templatekindstatus);
        }
        if (operatorType != -1) {
            bean.setOperatorType(operatorType);
        }
        bean.setServerType(serverType);
        String json = GsonUtil.parseBeanToJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody), new RequestCallBack<List<MedicineBean>>(context) {
            @Override
            protected void onSuccess(List<MedicineBean> list) {
                medicinelist = list;
                MedicineBean medicineBean = new MedicineBean();
                medicinelist.add(medicineBean);
                medicineaAapter.setNewData(medicinelist);
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                // After 300 ms the blank row's name is emptied and focused, if its view is bound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText nameEt = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                        if (nameEt != null) {
                            nameEt.setText("");
                            nameEt.setFocusable(true);
                            nameEt.setFocusableInTouchMode(true);
                            nameEt.requestFocus();
                        }
                    }
                }, 300);
                // The previous pharmacy's conversion config is dropped and fetched again only for
                // server type 0 with the "配方颗粒" kind, so complete() never uses a config from
                // another pharmacy.
                doseConvertBean = null;
                if (serverType == 0 && "配方颗粒".equals(kindName)) {
                    getDoctorpharmacyconfigDoseConvert();
                }
                getMedicineMeasure();
            }

            @Override
            protected void onFailed(String errorMsg) {
                // Restores every value keepPrevState saved, including the list, so the screen
                // returns to the pharmacy it showed before the switch.
                kindid = prevKindid;
                pharid = prevPharid;
                pharType = prevPharType;
                serverType = prevServerType;
                kindName = prevKindName;
                pharName = prevPharName;
                hospitalid = prevHospitalid;
                tv_title1.setText(pharName);
                tv_title2.setText(kindName);
                medicineaAapter.setKindId(kindid);
                medicinelist = prevMedicinelist;
                medicineaAapter.setNewData(medicinelist);
                getMedicineMeasure();
            }
        });
    }

    /**
     * Snapshot of the pharmacy selection and list, written by keepPrevState and read only by the
     * failure branch of getChangeData.
     */
    private int prevKindid, prevPharid, prevPharType, prevServerType;
    private String prevKindName, prevPharName, prevHospitalid;
    private List<MedicineBean> prevMedicinelist;

    private void keepPrevState() {
        prevKindid = kindid;
        prevPharid = pharid;
        prevPharType = pharType;
        prevServerType = serverType;
        prevKindName = kindName;
        prevPharName = pharName;
        prevHospitalid = hospitalid;
        // A new list holding the same MedicineBean objects, so later adds or removals do not reach
        // it but changes made to those beans do.
        prevMedicinelist = new ArrayList<>(medicinelist);
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage messageEvent) {
        // Only template events with status "toTemplateEditAdd" and a list bean are handled; others
        // are ignored.
        String status = messageEvent.getTemplate().getStatus();
        if (status.equals("toTemplateEditAdd")) {
            if (messageEvent.getTemplate().getListBean() != null) {
                keepPrevState();
                TemplateBean.ListBean listBean = messageEvent.getTemplate().getListBean();
                // The template's pharmacy replaces the current one only when it has a name, a
                // pharmacy status of 0 and a different id.
                if (!TextUtils.isEmpty(listBean.getPharmacyname()) && listBean.getPharmacyStatus() == 0 && listBean.getPharmacyid() != pharid) {
                    serverType = listBean.getServerType();
                    kindid = listBean.getKindid();
                    kindName = listBean.getKindname();
                    pharid = listBean.getPharmacyid();
                    pharName = listBean.getPharmacyname();
                    tv_title1.setText(pharName);
                    tv_title2.setText(kindName);
                    hospitalid = listBean.getHospitalId() == null ? "" : listBean.getHospitalId();
                }
                // Marks the next re-pricing request as coming from a template merge.
                operatorType = 2;
                if (listBean.getTemplatestatus() != null) {
                    templatestatus = listBean.getTemplatestatus();
                }
                if (listBean.getTemplatekindstatus() != null) {
                    templatekindstatus = listBean.getTemplatekindstatus();
                }
                List<MedicineBean> datalist = listBean.getMedicine();
                // Drops template medicines already in the list by id, stepping back after each
                // removal so the next item is not skipped: template ids 5, 7, 9 against an
                // existing 7 leave 5 and 9.
                for (int i = 0; i < datalist.size(); i++) {
                    for (int j = 0; j < medicinelist.size() - 1; j++) {
                        if (datalist.get(i).getId() == medicinelist.get(j).getId()) {
                            datalist.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                // Adds the rest before the blank row, then re-prices the whole list for the
                // possibly new pharmacy.
                medicinelist.addAll(medicinelist.size() - 1, datalist);
                getChangeData();
            }
        }
    }

    /**
     * 按下时关闭切换菜单弹窗；其余事件先交给窗口分发，未被消费时交给onTouchEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (switchMenuPopup != null && switchMenuPopup.isShow()) {
                switchMenuPopup.closePopupWindow();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Non-down events take the same path as the framework's own dispatch: the window's view
        // tree first, then onTouchEvent when nothing consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void getSelectMedicine(SameMedicineBean medicine, int po) {
        // The empty name selects the replacement-by-id path of getSearchMeicineList, with po as
        // the row to replace.
        getSearchMeicineList("", medicine.getId(), po);
    }

    @Override
    public void conventionalDosageClick() {
        // Closes the conversion popup without returning, so the user stays on the screen.
        nationalStandardExcessPopup.closePopupWindow();
    }

    /**
     * Applies the conversion ratio to each "(国)" row that the same baseline comparison flags, then
     * returns the list and saves it as the new baseline.
     */
    @Override
    public void excessAffirmClick() {
        nationalStandardExcessPopup.closePopupWindow();
        List<MedicineBean> gonghuiList = new ArrayList<>();
        if (spUtils.getObjectBean("TempHerbsData") != null) {
            gonghuiList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
        }
        for (int i = 0; i < medicinelist.size() - 1; i++) {
            if (medicinelist.get(i).getTitle().indexOf("(国)") != -1) {
                if (gonghuiList.size() != 0) {
                    for (int j = 0; j < gonghuiList.size(); j++) {
                        MedicineBean bean = gonghuiList.get(j);
                        if (medicinelist.get(i).getId() == bean.getId()) {
                            if (medicinelist.get(i).getAmount().equals(bean.getAmount())) {

                            } else {
                                // The converted amount is rounded up to a whole number: "9" with
                                // ratio 1.5 gives 13.5, stored as "14".
                                int newValue = (int) Math.ceil(Double.valueOf(medicinelist.get(i).getAmount()) * doseConvertBean.getDoseConvertRatio());
                                medicinelist.get(i).setAmount(String.valueOf(newValue));
                            }
                            break;
                        } else {
                            if (j == gonghuiList.size() - 1) {
                                int newValue = (int) Math.ceil(Double.valueOf(medicinelist.get(i).getAmount()) * doseConvertBean.getDoseConvertRatio());
                                medicinelist.get(i).setAmount(String.valueOf(newValue));
                                break;
                            }
                        }
                    }
                } else {
                    int newValue = (int) Math.ceil(Double.valueOf(medicinelist.get(i).getAmount()) * doseConvertBean.getDoseConvertRatio());
                    medicinelist.get(i).setAmount(String.valueOf(newValue));
                }
            }
        }

        Intent intent = new Intent();
        medicinelist.remove(medicinelist.size() - 1);
        spUtils.putObjectBean("TempHerbsData", medicinelist);

        intent.putExtra("medicineList", (Serializable) medicinelist);
        intent.putExtra("kindid", kindid);
        intent.putExtra("kindName", kindName);
        intent.putExtra("pharid", pharid);
        intent.putExtra("pharName", pharName);
        intent.putExtra("pharType", pharType);
        intent.putExtra("serverType", serverType);
        intent.putExtra("hospitalid", hospitalid);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stays null until the config request succeeds and is reset on each successful pharmacy
     * switch; while null, both completion paths skip the conversion check.
     */
    private DoseConvertBean doseConvertBean;

    /**
     * 获取剂量转换系数等配置信息
     */
    private void getDoctorpharmacyconfigDoseConvert() {
        // Stores the conversion config for the pharmacy that pharid holds at the time of the call.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorpharmacyconfigDoseConvert(pharid),
                new RequestCallBack<DoseConvertBean>() {
                    @Override
                    protected void onSuccess(DoseConvertBean doseConvert) {
                        doseConvertBean = doseConvert;
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        canSelectPhar = "failed";
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Closes the popups this class built so none stay attached to a destroyed window.
        super.onDestroy();
        // 关闭所有弹窗
        closeAllPopupWindows();
    }
    
    /**
     * 关闭所有弹窗
     */
    private void closeAllPopupWindows() {
        // Each popup and the keyboard height provider is null-checked first, so this is harmless
        // when teardown happens before initView created them.
        if (switchMenuPopup != null) {
            switchMenuPopup.closePopupWindow();
        }
        if (decoctionPopup != null) {
            decoctionPopup.closePopupWindow();
        }
        if (changeDosePopup != null) {
            changeDosePopup.closePopupWindow();
        }
        if (excessPopup != null) {
            excessPopup.closePopupWindow();
        }
        if (replaceMedicinePopup != null) {
            replaceMedicinePopup.closePopupWindow();
        }
        if (nationalStandardExcessPopup != null) {
            nationalStandardExcessPopup.closePopupWindow();
        }
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.dismiss();
        }
    }
}
