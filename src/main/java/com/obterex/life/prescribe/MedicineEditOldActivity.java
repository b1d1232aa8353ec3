/*
 * Edits the medicine list of a prescription and hands the finished list back to the calling
 * screen. getintentData reads the starting list from the intent, and changePhar re-prices it
 * through changePharMedicine. The list is shown in a two-column grid whose last cell is a blank
 * entry row. Typing two or more characters in that row's name field runs a search, picking a hit
 * inserts it above the blank row, and the custom number keyboard writes amounts into the focused
 * amount field. Each such change updates medicinelist, posts a refresh code to the main-looper
 * handler and recomputes the summary in getMedicineMeasure. complete checks dose, stock, range,
 * contraindication and same-id rules, and may apply a dose conversion step, before it saves the
 * list under "TempHerbsData" and finishes with it as the result.
 */
package com.obterex.life.prescribe;

import android.app.Activity;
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
 * Every popup and both adapters report back through the interfaces implemented here, so all edits
 * land in the one medicinelist owned by this activity.
 */
public class MedicineEditOldActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, DecoctionPopup.SelectDecoctionCallBack,
        SelectPopup.SelectCallBack, ChangeDosePopup.ChangeDoseCallBack, SwitchMenuPopup.SwitchMenuPopupCallBack,
        ExcessPopup.ExcessPopupCallBack, SelectPharmacyPopup.SetSelectPharCallBack,
        ReplaceMedicinePopup.SelectMedicineCallBack, AlphabetKeyboardView.KeyboardViewHCallBack,
        NationalStandardExcessPopup.NationalStandardExcessPopupCallBack {
    /**
     * root_view is the anchor for most popups, and iv_set anchors the switch menu.
     */
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Spacer that the KeyboardHeightProvider observer resizes to the soft keyboard height, so the
     * grid is pushed above the keyboard rather than covered by it.
     */
    @BindView(R.id.height_view)
    TextView height_view;
    @BindView(R.id.alphaKeyboard)
    KeyboardView alphaKeyboard;
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    /**
     * Horizontal strip of search hits shown while a name is being typed; it is hidden whenever the
     * grid is touched or an amount field gains focus.
     */
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    /**
     * Summary line of medicine count, total measure per unit and price, rebuilt as HTML by
     * getMedicineMeasure.
     */
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Grid adapter over medicinelist; it is given both custom keyboards and reports which name or
     * amount field has focus through the callback set in adapterCallBack.
     */
    private MedicineEditAdapter medicineaAapter;
    private SearchMedicineAdapter searchAdapter;
    private SwitchMenuPopup switchMenuPopup;
    private ExcessPopup excessPopup;
    private SelectPopup selectPopup;
    private DecoctionPopup decoctionPopup;
    private ChangeDosePopup changeDosePopup;
    private SelectPharmacyPopup selectPharmacyPopup;
    private AlphabetKeyboardView alphabetKeyboardView;
    private ReplaceMedicinePopup replaceMedicinePopup;
    NationalStandardExcessPopup nationalStandardExcessPopup;

    /**
     * Medicines being edited, followed by one blank MedicineBean that acts as the name-entry cell.
     * Loops over real medicines therefore stop at size() - 1, and size() == 1 means nothing has
     * been entered. The reference is replaced after each server reload, so the adapter must then
     * receive the new list through setNewData.
     */
    private List<MedicineBean> medicinelist = new ArrayList<>();
    /**
     * Current search hits; new results replace the list rather than adding to it.
     */
    private List<MedicineBean> searchList;
    /**
     * Decoction options, cached after the first getDecoctionData call so later decoction taps open
     * the popup directly.
     */
    private List<GeneralBean> decoctionlist;
    private List<PharmBean> pharlist;

    /**
     * currentNameEdit is the only field carrying textWatcher. currentAmountEdit receives number
     * keyboard input, and currentPos is the adapter position that the last focused field belongs
     * to.
     */
    private EditText currentNameEdit, currentAmountEdit;
    private int currentPos = 0;
    /**
     * pharType stays -1 until a pharmacy is picked in SelectPharmacyPopup; initpharid keeps the
     * pharmacy id the screen was opened with.
     */
    private int kindid, pharid, pharType = -1, initpharid;
    /**
     * canSelectPhar records the state of the pharmacy load as "progress", "success" or "failed".
     */
    private String kindName, pharName, canSelectPhar = "progress", hospitalid = "", initMedicine;
    /**
     * Set when an out-of-stock search hit opens the replace popup, so that the next id lookup
     * inserts a new row instead of overwriting one; handler message 1 clears it.
     */
    private boolean sockReplace = false;
    /**
     * -1 means the value was not supplied, and in that case it is left off the ChangePharBean
     * request.
     */
    private int templatestatus = -1, templatekindstatus = -1;
    private int operatorType = -1;
    private int serverType;

    private int previousKeyboardHeight = -1;

    @Override
    protected void initView() {
        // Keyboard type comes from preferences, default 1. Type 2 asks the window to show the
        // system soft input, type 1 keeps it hidden, and any other value leaves the window mode
        // unchanged.
        int keyboardType = spUtils.getInt("keyboardType", 1);
        if (keyboardType == 2) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        else if (keyboardType == 1) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        alphabetKeyboardView = new AlphabetKeyboardView(context, alphaKeyboard, this);

        // Must run before the adapter is built, because it fills medicinelist and kindid, which
        // the adapter receives next.
        getintentData();

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With the item animator removed, notifyItemChanged rebinds a cell in place without a
        // change animation.
        recyclerView.setItemAnimator(null);
        int spacing = Util.dp2px(8f);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        medicineaAapter = new MedicineEditAdapter(context, alphabetKeyboardView, alphaKeyboard, numberKeyboard,
                medicinelist, "pres");
        medicineaAapter.keyboardType = keyboardType;
        medicineaAapter.setKindId(kindid);
        recyclerView.setAdapter(medicineaAapter);
        medicineaAapter.setOnItemClickListener(this);
        medicineaAapter.setOnItemChildClickListener(this);
        // Starts at the blank entry row at the end of the list.
        recyclerView.scrollToPosition(medicinelist.size() - 1);

        searchList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchMedicineAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);

        // Wiring has to follow adapter creation, because each of these three calls uses the
        // adapter or the keyboards it was given.
        adapterCallBack();
        numberKeyboardListener();
        setListener();

        // Popups are built once here and reused; each takes this activity as its callback.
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

        // A positive height sizes and shows the spacer. A height of zero or less hides it, and
        // with keyboard type 2 it also clears and hides the search strip, so no old hits remain
        // after the keyboard closes.
        KeyboardHeightProvider provider = new KeyboardHeightProvider(MedicineEditOldActivity.this);
        provider.setKeyboardHeightObserver(height -> {
            Log.d("KeyboardHeight", "keyboard height = " + height + "---" + Util.px2dp(height));
            if (height > 0) {
                height_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                height_view.setVisibility(View.VISIBLE);
            } else {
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
        // Titles come from the intent. getMedicineMeasure runs again once the asynchronous
        // changePhar reply replaces the list.
        tv_title1.setText(pharName);
        tv_title2.setText(kindName);
        getMedicineMeasure();
    }

    @Override
    protected int setLayout() {
        return R.layout.medicine_edit_new_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        // Registers onMessageEvent, which receives the template picked on the screen opened by
        // tv_template.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the editing context. Missing int extras fall back to -1, except serverType, which
     * falls back to 0. pharid and initpharid are read from the same "pharid" key.
     */
    private void getintentData() {
        if (getIntent() != null) {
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
            // Dose-conversion settings are loaded only for serverType 0 with the kind 配方颗粒; while
            // doseConvertBean stays null, complete skips the conversion step.
            if (serverType == 0 && kindName.equals("配方颗粒"))
                getDoctorpharmacyconfigDoseConvert();
            List<MedicineBean> medicineList = (List<MedicineBean>) getIntent().getSerializableExtra("medicineList");
            // A passed list is sent to the server for re-pricing. Without one, the list starts as
            // just the blank row and initMedicine is the JSON of an empty list.
            if (medicineList != null && medicineList.size() > 0) {
                changePhar(medicineList);
            } else {
                medicinelist.add(new MedicineBean());
                initMedicine = GsonUtil.pareseListToJson(new ArrayList<>());
            }
        }
    }

    /**
     * Sends the kind, pharmacy, medicines and any statuses that were supplied to
     * changePharMedicine, and installs the reply as the new list, with the blank row appended.
     */
    private void changePhar(List<MedicineBean> medicineList) {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(kindid);
        changePharBean.setPharmacyid(pharid);
        changePharBean.setList(medicineList);
        if (templatestatus != -1)
            changePharBean.setTemplatestatus(templatestatus);
        if (templatekindstatus != -1)
            changePharBean.setTemplatekindstatus(templatekindstatus);
        if (operatorType != -1)
            changePharBean.setOperatorType(operatorType);
        changePharBean.setServerType(serverType);
        String json = GsonUtil.parseBeanToJson(changePharBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body),
                new RequestCallBack<List<MedicineBean>>(context) {
                    @Override
                    protected void onSuccess(List<MedicineBean> list) {
                        // Copies mls, minmls, iscontrary and issame from the passed items onto
                        // server items with the same id. complete and excessAffirm use these flags
                        // to mark range and pair warnings as already accepted, so this keeps
                        // earlier acceptances from being lost.
                        for (MedicineBean item : list) {
                            for (MedicineBean item_pre : medicineList) {
                                if (item_pre.getId() == item.getId()) {
                                    item.setMls(item_pre.getMls());
                                    item.setMinmls(item_pre.getMinmls());
                                    item.setIscontrary(item_pre.getIscontrary());
                                    item.setIssame(item_pre.getIssame());
                                    break;
                                }
                            }
                        }
                        // initMedicine is serialised before the blank row is added, so it holds
                        // only real medicines.
                        medicinelist = list;
                        initMedicine = GsonUtil.pareseListToJson(medicinelist);
                        medicinelist.add(new MedicineBean());
                        medicineaAapter.setNewData(medicinelist);
                        recyclerView.scrollToPosition(medicinelist.size() - 1);
                        getMedicineMeasure();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // On failure the passed medicines are used unchanged, in a copy, so
                        // appending the blank row does not alter the caller's list.
                        medicinelist = new ArrayList<>(medicineList);
                        initMedicine = GsonUtil.pareseListToJson(medicinelist);
                        medicinelist.add(new MedicineBean());
                        medicineaAapter.setNewData(medicinelist);
                        getMedicineMeasure();
                    }
                });
    }

    @OnClick({2131296382, 2131297155, 2131297433, 2131298089, 2131296861})
    public void onClick(View view) {
        // Any click on these controls closes the switch menu first, then runs the action for the
        // view.
        switchMenuPopup.closePopupWindow();
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.right:
                complete();
                break;
            case R.id.iv_set:
                if (switchMenuPopup.isShow()) switchMenuPopup.closePopupWindow();
                else switchMenuPopup.showPopupWindow();
                break;
            case R.id.tv_medicine_detail:
                // Price details open only when at least one real medicine exists; the list is
                // passed with its blank row still in place.
                if (medicinelist.size() > 1) {
                    bundle = new Bundle();
                    bundle.putSerializable("medicineList", (Serializable) medicinelist);
                    readyGo(PriceDetailActivity.class, bundle);
                }
                break;
        }
    }

    private void adapterCallBack() {
        medicineaAapter.setMedicineEditAdapterCallBack(new MedicineEditAdapter.MedicineEditAdapterCallBack() {
            @Override
            public void getCurrentNameEdit(EditText editText, int position) {
                // Moves the watcher from the previously focused name field to the new one, so only
                // one field drives searching.
                if (currentNameEdit != null) currentNameEdit.removeTextChangedListener(textWatcher);
                currentPos = position;
                currentNameEdit = editText;
                currentNameEdit.addTextChangedListener(textWatcher);
            }

            @Override
            public void getCurrentAmountEdit(EditText editText, int position) {
                currentPos = position;
                currentAmountEdit = editText;
                // Focusing an amount hides the search strip, which only applies to name entry.
                if (searchRecycler.getVisibility() == View.VISIBLE) searchRecycler.setVisibility(View.GONE);
            }

            @Override
            public void scrollToBottom() {
                recyclerView.scrollToPosition(medicinelist.size() - 1);
            }
        });
    }

    private void numberKeyboardListener() {
        numberKeyboard.setInputReceiver(new NumberKeyboardView.InputReceiver() {
            @Override
            public void receive(String amount) {
                // Inserts the typed characters at the cursor rather than appending, so editing in
                // the middle of an amount works.
                int cursorPosition = currentAmountEdit.getSelectionStart(); // 获取当前光标位置
                currentAmountEdit.getText().insert(cursorPosition, amount);
                numberKeyboardSet();

                // The model amount is always taken from the field text, so the field and
                // medicinelist stay in step after each key.
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());

                // An amount below the known stock clears the stock and lack flags. With stockCount
                // 50, an amount of "13" clears them, while "60" leaves them as they are.
                if (medicinelist.get(currentPos).getStockCount() > 0) {
                    if (!TextUtils.isEmpty(medicinelist.get(currentPos).getAmount())) {
                        if (Integer.parseInt(medicinelist.get(currentPos).getAmount()) < medicinelist.get(currentPos).getStockCount()) {
                            medicinelist.get(currentPos).setIssock(0);
                            medicinelist.get(currentPos).setIslack(0);
                        }
                    }
                }
                // Message 1 refreshes only this cell; the summary is recomputed right after.
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
                getMedicineMeasure();
            }

            @Override
            public void confirm() {
                // The amount field drops focus, and focus moves to the blank row's name field if
                // that view is bound; otherwise the number keyboard is hidden.
                currentAmountEdit.setFocusableInTouchMode(false);
                currentAmountEdit.setFocusable(false);
                currentAmountEdit.requestFocus();
                EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                } else numberKeyboard.setVisibility(View.GONE);
            }

            @Override
            public void shrinkKeyboard() {
            }

            @Override
            public void backspace() {
                if (!TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
                    int index = currentAmountEdit.getSelectionStart(); //获取当前光标位置
                    Editable editable = currentAmountEdit.getText();
                    // Deletes the character before the cursor; with the cursor at 0 nothing is
                    // removed.
                    if (index != 0) editable.delete(index - 1, index);     //删除光标前一位
                }
                numberKeyboardSet();

                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());

                // Same amount-to-model sync and stock-flag reset as in receive, after the
                // deletion.
                if (medicinelist.get(currentPos).getStockCount() > 0 && !TextUtils.isEmpty(medicinelist.get(currentPos).getAmount())) {
                    if (Integer.parseInt(medicinelist.get(currentPos).getAmount()) < medicinelist.get(currentPos).getStockCount()) {
                        medicinelist.get(currentPos).setIssock(0);
                        medicinelist.get(currentPos).setIslack(0);
                    }
                }
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
                getMedicineMeasure();
            }
        });
    }

    private void numberKeyboardSet() {
        // Confirm is enabled only when the text parses to a value above zero; empty text or "0"
        // greys it out.
        if (TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
            numberKeyboard.setConfirmEnabled(false);
            numberKeyboard.setConfirmBackground("#999999");
        } else if (Float.parseFloat(currentAmountEdit.getText().toString()) > 0) {
            numberKeyboard.setConfirmEnabled(true);
            numberKeyboard.setConfirmBackground("#41CE8C");
        } else {
            numberKeyboard.setConfirmEnabled(false);
            numberKeyboard.setConfirmBackground("#999999");
        }
        // Compares the number of attached child views minus one with the last visible adapter
        // position. If ten items are bound with six children showing positions 4 to 9, 5 differs
        // from 9 and the grid scrolls to the blank row.
        if (recyclerView.getLayoutManager().getChildCount() - 1
                != ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
            recyclerView.scrollToPosition(medicinelist.size() - 1);
        }
    }

    private void setListener() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the grid hides the system keyboard, both custom keyboards, the search
                // strip, the spacer and the menu. Returning true consumes the press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    alphaKeyboard.setVisibility(View.GONE);
                    numberKeyboard.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.GONE);
                    height_view.setVisibility(View.GONE);
                    switchMenuPopup.closePopupWindow();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Main-thread handler that applies list refreshes by code. Messages that arrive after the
     * activity starts finishing, or after it is destroyed on API 17 and above, are dropped so no
     * views are touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity))
                return;
            Activity activity = (Activity) context;
            if (activity.isFinishing())
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed())
                    return;
            }
            // Code 1 rebinds the cell at arg1 with payload -1 and ends a stock-replacement flow.
            // Code 2 rebinds every cell. Code 3 empties the name field of row 0, which after a
            // clear is the blank row.
            switch (msg.what) {
                case 1:
                    sockReplace = false;
                    medicineaAapter.notifyItemChanged(msg.arg1, -1);
                    break;
                case 2:
                    medicineaAapter.notifyDataSetChanged();
                    break;
                case 3:
                    EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView, 0, R.id.et_name);
                    editText.setText("");
                    break;
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field hides the strip, a single character clears the hits, and two or more
            // characters start a search.
            if (TextUtils.isEmpty(s.toString())) searchRecycler.setVisibility(View.GONE);
            else if (s.toString().length() > 1) {
                // Keyboard type 2 debounces by one second: each change cancels the pending search
                // and reschedules it. Typing "ab" and then "abc" within a second searches only
                // "abc". Other keyboard types search on every change.
                if (medicineaAapter.keyboardType == 2) {
                    handler.removeCallbacks(searchRunnable);
                    searchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            getSearchMeicineList(s.toString(), "", 0);
                        }
                    };
                    handler.postDelayed(searchRunnable, DELAY);
                } else getSearchMeicineList(s.toString(), "", 0);
            } else {
                searchList = new ArrayList<>();
                searchAdapter.setNewData(searchList);
                searchRecycler.setVisibility(View.GONE);
                searchAdapter.notifyDataSetChanged();
            }
        }

        // Lives inside the watcher so that each new keystroke can cancel the previous pending
        // runnable.
        private Runnable searchRunnable;
        // Created while the watcher is built on the main thread, so the delayed search runs on the
        // main thread.
        private Handler handler = new Handler();
        private static final long DELAY = 1000; //防抖动时间间隔：1秒

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Runs a server search in one of two modes, chosen by medicineid. An empty id means a keyword
     * search for the strip. A non-empty id means a lookup of that medicine from the replace popup,
     * applied at position. The reply is held until 300 ms pass with no further emission from the
     * request.
     */
    private synchronized void getSearchMeicineList(String content, String medicineid, int position) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getmedicineData(kindid, pharid,
                content, medicineid, serverType).debounce(300, TimeUnit.MILLISECONDS),
                new RequestCallBack<List<MedicineBean>>() {
            @Override
            protected void onSuccess(List<MedicineBean> list) {
                if (!medicineid.isEmpty() && medicineid != "") {//根据同名药材ID查询
                    if (list.size() > 0) {
                        MedicineBean medicineBean = list.get(0);
                        // Stock replacement: the found medicine is inserted above the blank row,
                        // its cell is refreshed, and after 300 ms the blank name field is emptied
                        // and the amount field at currentPos takes focus.
                        if (sockReplace) {//替换缺品药材
                            replaceMedicinePopup.closePopupWindow();
                            medicinelist.add(medicinelist.size() - 1, medicineBean);
                            Message message = new Message();
                            message.arg1 = medicinelist.size() - 2;
                            message.what = 1;
                            handler.sendMessage(message);
                            recyclerView.scrollToPosition(medicinelist.size() - 1);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView,
                                            medicinelist.size() - 1, R.id.et_name);
                                    editText.setText("");

                                    EditText editText1 = (EditText) medicineaAapter.getViewByPosition(recyclerView,
                                            currentPos, R.id.et_amount);
                                    if (editText1 != null) {
                                        editText1.setFocusable(true);
                                        editText1.setFocusableInTouchMode(true);
                                        editText1.requestFocus();
                                    }
                                }
                            }, 300);
                        } else {//替换同名药材
                            // Same-name replacement is refused if a row already has the found
                            // medicine's id and title. Otherwise the found medicine takes over the
                            // old row's amount and replaces that row.
                            String title = medicineBean.getTitle();
                            int id = medicineBean.getId();
                            for (MedicineBean item : medicinelist) {
                                if (item.getId() != 0 && item.getTitle().equals(title) && item.getId() == id) {
                                    ToastUtil.showToast("存在相同的药材");
                                    return;
                                }
                            }
                            medicineBean.setAmount(medicinelist.get(position).getAmount());
                            medicinelist.set(position, medicineBean);
                            replaceMedicinePopup.closePopupWindow();
                            handler.sendEmptyMessage(2);
                        }
                    } else ToastUtil.showToast("药房无该药材");
                } else {
                    // Hits are shown only while the name field still holds the query that produced
                    // them, so late replies for older text are dropped.
                    if (!content.equals("") && currentNameEdit.getText().toString().equals(content)) {
                        if (list.size() == 0) {
                            ToastUtil.showToast("未查询到相关数据，请重新输入");
                            searchRecycler.setVisibility(View.GONE);
                        } else searchRecycler.setVisibility(View.VISIBLE);
                        searchList = list;
                        searchAdapter.setNewData(searchList);
                        searchAdapter.notifyDataSetChanged();

                        // The scroll back to the first hit is posted so it runs after the strip
                        // has laid out the new data.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                searchRecycler.scrollToPosition(0);
                            }
                        }, 0);
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (searchAdapter == adapter) {
            // Handles a tap on a search hit: it may open stock replacement, refuse a duplicate, or
            // insert the hit above the blank row.
            if (searchList != null && searchList.size() > 0) {
                MedicineBean item = searchList.get(position);
                // An IsStock value of "0" blocks direct entry. A non-null, empty same-medicine
                // list only shows a toast. Otherwise the replace popup opens for the blank row's
                // index, with sockReplace set.
                if (item.getIsStock() != null && item.getIsStock().equals("0")) {
                    if (item.getSameMedicine() != null && item.getSameMedicine().size() == 0) {
                        ToastUtil.showToast("该药材暂无库存");
                    } else {//替换缺品药材
                        searchRecycler.setVisibility(View.GONE);
                        alphaKeyboard.setVisibility(View.GONE);
                        sockReplace = true;
                        replaceMedicinePopup.setcontent(item.getSameMedicine(), medicinelist.size() - 1);
                        replaceMedicinePopup.showPopupWindow();
                    }
                    return;
                }
                // Rejects a hit whose medicineid is already in the list, including the blank row's
                // value.
                for (int i = 0; i < medicinelist.size(); i++) {
                    if (medicinelist.get(i).getMedicineid() == searchList.get(position).getMedicineid()) {
                        ToastUtil.showToast("该药材已录入");
                        return;
                    }
                }

                searchRecycler.setVisibility(View.GONE);
                // Inserting at size() - 1 keeps the blank row last. Starting from [A, blank], the
                // hit goes to index 1, giving [A, B, blank], and arg1 = size() - 2 = 1 refreshes
                // B.
                medicinelist.add(medicinelist.size() - 1, searchList.get(position));
                Message message = new Message();
                message.arg1 = medicinelist.size() - 2;
                message.what = 1;
                handler.sendMessage(message);
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                // After 300 ms the blank row's name field is emptied and focus goes to the amount
                // field at currentPos. currentPos was the blank row's index while typing, so that
                // index now holds the inserted medicine.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView,
                                medicinelist.size() - 1, R.id.et_name);
                        editText.setText("");

                        EditText editText1 = (EditText) medicineaAapter.getViewByPosition(recyclerView,
                                currentPos, R.id.et_amount);
                        if (editText1 != null) {
                            editText1.setFocusable(true);
                            editText1.setFocusableInTouchMode(true);
                            editText1.requestFocus();
                        }
                    }
                }, 300);
            }
        } else if (medicineaAapter == adapter) {
            // In the grid, tapping the blank row focuses its name field; tapping any other row
            // focuses that row's amount field.
            if (position == medicinelist.size() - 1) {
                EditText editText = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.et_name);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            } else {
                EditText editText = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.et_amount);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle;
        switch (view.getId()) {
            // The first tap fetches decoction options and opens the popup when they arrive; later
            // taps use the cache.
            case R.id.tv_decoction:
                if (decoctionlist == null || decoctionlist.size() < 1) {
                    getDecoctionData(position);
                } else {
                    decoctionPopup.setData(decoctionlist,
                            medicinelist.get(position).getTitle(),
                            medicinelist.get(position).getDecoction(), position);
                    decoctionPopup.showPopupWindow();
                }
                break;
            // adapter.remove works on the same list object as medicinelist, so the model shrinks
            // with the grid.
            case R.id.iv_delete:
                medicineaAapter.remove(position);
                // Focus is moved after the removal has been applied, to the same index clamped to
                // the last row. Deleting index 2 of [A, B, C, blank] leaves [A, B, blank], so
                // index 2 is now the blank row and its name field gets focus.
                int[] j = new int[]{position};
                new Handler().postDelayed(() -> {
                    if (j[0] >= medicinelist.size())
                        j[0] = medicinelist.size() - 1;
                    if (j[0] >= 0) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(j[0]);
                        if (viewHolder != null) {
                            EditText itemEdit = viewHolder.itemView.findViewById(
                                    (j[0] == medicinelist.size() - 1) ?
                                            R.id.et_name : R.id.et_amount);
                            if (itemEdit != null) {
                                itemEdit.setFocusable(true);
                                itemEdit.setFocusableInTouchMode(true);
                                itemEdit.requestFocus();
                            }
                        }
                    }
                }, 0);
                getMedicineMeasure();
                break;
            // Opens the replace popup with this row's same-medicine options; the selection returns
            // through getSelectMedicine.
            case R.id.tv_replace_medicine:
                replaceMedicinePopup.setcontent(medicinelist.get(position).getSameMedicine(), position);
                replaceMedicinePopup.showPopupWindow();
                break;
            // Opens the template picker with the current patient, kind and pharmacy; the chosen
            // template comes back through onMessageEvent.
            case R.id.tv_template:
                if (alphaKeyboard.getVisibility() == View.VISIBLE)
                    alphaKeyboard.setVisibility(View.GONE);
                if (numberKeyboard.getVisibility() == View.VISIBLE)
                    numberKeyboard.setVisibility(View.GONE);
                bundle = new Bundle();
                bundle.putInt("type", getIntent().getIntExtra("type", 0));
                bundle.putBoolean("isFromEditPage", true);
                bundle.putInt("patientid", getIntent().getIntExtra("patientid", 0));
                bundle.putBoolean("isPres", true);
                bundle.putBoolean("isFaceToFace", getIntent().getBooleanExtra("isFaceToFace", false));
                bundle.putInt("kindid", kindid);
                bundle.putString("kindname", kindName);
                bundle.putInt("pharid", pharid);
                bundle.putString("pharname", pharName);
                readyGo(SelectTemplateActiity.class, bundle);
                break;
        }
    }

    @Override
    public void selectDecoction(String decoctionname, int position) {
        // Picking the decoction a row already has clears it, so the popup acts as a toggle.
        if (medicinelist.get(position).getDecoction().equals(decoctionname))
            medicinelist.get(position).setDecoction("");
        else medicinelist.get(position).setDecoction(decoctionname);
        Message message = new Message();
        message.arg1 = position;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Loads the general-data list for the fixed argument "6" into the cache, then opens the popup
     * for the row at position.
     */
    private void getDecoctionData(int position) {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().getGeneralData("6"),
                new RequestCallBack<List<GeneralBean>>(context) {
                    @Override
                    protected void onSuccess(List<GeneralBean> list) {
                        decoctionlist = list;
                        if (decoctionlist != null) {
                            decoctionPopup.setData(decoctionlist,
                                    medicinelist.get(position).getTitle(),
                                    medicinelist.get(position).getDecoction(), position);
                            decoctionPopup.showPopupWindow();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    private void getMedicineMeasure() {
        // Only the blank row remains, so the summary shows zero medicines, zero measure and 0.00.
        if (medicinelist.size() == 1) {
            tv_total.setText(Html.fromHtml("共<font color=#F73E2A>0</font>味药<font color=#F73E2A>0</font>，单付<font color=#F73E2A>0.00</font>元"));
            return;
        }
        // Amounts are merged per unit with MedicineBean.merge. The blank row goes through this
        // too; entries whose merged amount is empty add nothing to the text.
        Map<String, MedicineBean> totalMeasureMap = new HashMap<>();
        for (MedicineBean item : medicinelist) {
            String key = item.getUnit();
            if (totalMeasureMap.containsKey(key)) {
                MedicineBean item_map = totalMeasureMap.get(key);
                MedicineBean mergedBean = MedicineBean.merge(item, item_map);
                totalMeasureMap.put(key, mergedBean);
            } else totalMeasureMap.put(key, item);
        }
        // Measure text is the amount followed by the unit for each group, such as "30g", in
        // HashMap iteration order rather than list order.
        String medicinemeasure = "";
        for (Map.Entry<String, MedicineBean> entry : totalMeasureMap.entrySet()) {
            String key = entry.getKey();
            MedicineBean value = entry.getValue();
            if (!TextUtils.isEmpty(value.getAmount()))
                medicinemeasure = medicinemeasure + value.getAmount() + key;
        }
        //计算价格
        double totalprice = 0;
        // Price sums finaltotal times the integer amount for real rows that have an amount and
        // islack 0, using ArithUtil. For example, 0.5 × 10 plus 0.2 × 15 gives 8.0.
        for (int i = 0; i < medicinelist.size() - 1; i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount()) && medicinelist.get(i).getIslack() == 0) {
                double price = ArithUtil.mul(medicinelist.get(i).getFinaltotal(), Integer.parseInt(medicinelist.get(i).getAmount()));
                totalprice = ArithUtil.add(totalprice, price);
            }
        }
        // The count is size() - 1, which excludes the blank row.
        String text = "共<font color=#F73E2A>" + (medicinelist.size() - 1) + "</font>味药<font color=#F73E2A>" + medicinemeasure
                + "</font>，单付<font color=#F73E2A>" + totalprice + "</font>元";
        tv_total.setText(Html.fromHtml(text));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open alphabet keyboard, then an open number keyboard, and only
        // after that leaves the screen.
        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
            alphaKeyboard.setVisibility(View.GONE);
        } else if (numberKeyboard.getVisibility() == View.VISIBLE) {
            numberKeyboard.setVisibility(View.GONE);
        } else back();
    }

    private void back() {
        List<MedicineBean> list = new ArrayList<>();
        list.addAll(medicinelist);
        // Without the blank row, an empty list finishes at once; otherwise the user is asked
        // whether to save, with affirm leading to complete and cancle to finish.
        if (list.size() > 0) list.remove(list.size() - 1);
        if (list.size() > 0) {
            selectPopup.setcontent("确认退出吗？", "不保存并退出", "保存并退出");
            selectPopup.showPopupWindow();
        } else finish();
    }

    @Override
    public void affirm() {
        complete();
    }

    @Override
    public void cancle() {
        finish();
    }

    @Override
    public void setDosemulriple(int multiple) {
        // A multiple of 1 changes nothing. Otherwise each real amount is multiplied as an integer,
        // so "10" × 2 becomes "20".
        if (multiple != 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                String amount = medicinelist.get(i).getAmount();
                if (!TextUtils.isEmpty(amount))
                    medicinelist.get(i).setAmount("" + Integer.parseInt(amount) * multiple);
            }
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void SwitchInputListener(TextView textView) {
        // Toggles the adapter's keyboard type between 1 and 2 and relabels the menu item. If the
        // name field has focus, it is cleared and refocused after the switch. The new type is
        // saved to the same preference that initView reads.
        if (currentNameEdit.hasFocus()) {
            currentNameEdit.clearFocus();//清除当前输入框的焦点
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
        spUtils.putInt("keyboardType", medicineaAapter.keyboardType);
    }

    @Override
    public void ChangeAmountListener() {
        if (medicinelist.size() > 1) {
            // Passes the sum of all real amounts to the dose popup; amounts 10, 15 and empty give
            // 25.
            int total = 0;
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount()))
                    total = total + Integer.parseInt(medicinelist.get(i).getAmount());
            }
            changeDosePopup.setcontent(total);
            changeDosePopup.showPopupWindow();

            getMedicineMeasure();
        } else ToastUtil.showToast("请先选择药材");
    }

    @Override
    public void ClearMedicineListener() {
        if (medicinelist.size() > 1) {
            // Resets to just the blank row. Message 3, sent 200 ms later, empties that row's name
            // field even when the list was already empty.
            medicinelist.clear();
            medicinelist.add(new MedicineBean());
            handler.sendEmptyMessage(2);
        }
        handler.sendEmptyMessageDelayed(3, 200);
        getMedicineMeasure();
    }

    @Override
    public void changeKeyboard() {
    }

    private void complete() {
        // Runs the checks that must pass before the list is returned. The first row with an empty
        // or "0" amount, a stock shortage by SPUtils.isLackOfStock, or islack 1 or 2 stops the
        // process with a toast naming that medicine.
        if (medicinelist.size() > 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (medicinelist.get(i).getAmount().isEmpty() || medicinelist.get(i).getAmount().equals("0")) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                }
                if (SPUtils.isLackOfStock(medicinelist.get(i))) {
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

            // Amounts above max or below limitmin are collected unless already accepted through
            // mls or minmls. The blank row is skipped because its amount is empty.
            List<MedicineBean> max = new ArrayList<>();
            List<MedicineBean> min = new ArrayList<>();
            for (int i = 0; i < medicinelist.size(); i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax()
                            && medicinelist.get(i).getMls() == 0)
                        max.add(medicinelist.get(i));
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin()
                            && medicinelist.get(i).getMinmls() == 0)
                        min.add(medicinelist.get(i));
                }
            }
            // otherids is a comma list of ids. A later row whose id appears in an earlier row's
            // list forms a contraindicated pair, unless both rows already have iscontrary 1. For
            // example, otherids "12,40" on row i and id 40 on row j gives the pair (i, j).
            List<Map<MedicineBean, MedicineBean>> contraindicationsList = new ArrayList<>();
            for (int i = 0; i < medicinelist.size(); i++) {
                String other = medicinelist.get(i).getOtherids();
                if (!TextUtils.isEmpty(other)) {
                    for (int j = i + 1; j < medicinelist.size(); j++) {
                        String[] s = other.split(",");
                        for (int y = 0; y < s.length; y++) {
                            if (String.valueOf(medicinelist.get(j).getId()).equals(s[y])) {
                                if (medicinelist.get(i).getIscontrary() != 1 || medicinelist.get(j).getIscontrary() != 1) {
                                    Map<MedicineBean, MedicineBean> contraindications = new HashMap<>();
                                    contraindications.put(medicinelist.get(i), medicinelist.get(j));
                                    contraindicationsList.add(contraindications);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // Same pairing rule as above, using sameids and issame.
            List<Map<MedicineBean, MedicineBean>> sameList = new ArrayList<>();
            for (int i = 0; i < medicinelist.size(); i++) {
                String same = medicinelist.get(i).getSameids();
                if (!TextUtils.isEmpty(same)) {
                    for (int j = i + 1; j < medicinelist.size(); j++) {
                        String[] s = same.split(",");
                        for (int y = 0; y < s.length; y++) {
                            if (String.valueOf(medicinelist.get(j).getId()).equals(s[y])) {
                                if (medicinelist.get(i).getIssame() != 1 || medicinelist.get(j).getIssame() != 1) {
                                    Map<MedicineBean, MedicineBean> same1 = new HashMap<>();
                                    same1.put(medicinelist.get(i), medicinelist.get(j));
                                    sameList.add(same1);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Any warning opens ExcessPopup. With none, the list either goes through dose
            // conversion or is returned at once.
            if (max.size() <= 0 && min.size() <= 0 && contraindicationsList.size() <= 0 && sameList.size() <= 0) {
                // When conversion is enabled, the pending rows are those whose title contains
                // "(国)" and that are new, or whose amount differs from the copy saved in
                // "TempHerbsData" by an earlier completion.
                if (doseConvertBean != null && doseConvertBean.getDoseConvert() == 1) {
                    List<MedicineBean> medicineBeanList = new ArrayList<>();
                    List<MedicineBean> medicineList = new ArrayList<>();
                    if (spUtils.getObjectBean("TempHerbsData") != null) {
                        medicineList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
                    }
                    // For each saved entry, a matching id adds the row only if its amount changed.
                    // Reaching the last saved entry without a match adds it. With saved [id 3,
                    // "10"], row id 3 with "12" is added, and row id 5 is added at y = 0, the last
                    // entry.
                    for (int i = 0; i < medicinelist.size() - 1; i++) {
                        if (medicinelist.get(i).getTitle().indexOf("(国)") != -1) {
                            if (medicineList.size() != 0) {
                                for (int y = 0; y < medicineList.size(); y++) {
                                    MedicineBean medicineBean = medicineList.get(y);
                                    if (medicinelist.get(i).getId() == medicineBean.getId()) {
                                        if (!medicinelist.get(i).getAmount().equals(medicineBean.getAmount())) {
                                            medicineBeanList.add(medicinelist.get(i));
                                        }
                                        break;
                                    } else if (y == medicineList.size() - 1) {
                                        medicineBeanList.add(medicinelist.get(i));
                                        break;
                                    }
                                }
                            } else {
                                medicineBeanList.add(medicinelist.get(i));
                            }
                        }
                    }
                    // Rows that still need conversion open NationalStandardExcessPopup, whose
                    // buttons call conventionalDosageClick or excessAffirmClick.
                    if (medicineBeanList.size() > 0) {
                        nationalStandardExcessPopup.setMedicineBeanList(medicineBeanList, doseConvertBean);
                        nationalStandardExcessPopup.showPopupWindow();
                    } else {
                        // Returns the result: the blank row is dropped, the list is saved as
                        // "TempHerbsData" for the next conversion check, and the list and context
                        // are sent back with RESULT_OK (-1).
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
                        setResult(-1, intent);
                        finish();
                    }
                } else {
                    // With conversion off, the result is returned the same way without the
                    // comparison.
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
                    setResult(-1, intent);
                    finish();
                }
            } else {
                excessPopup.setdata(max, min, contraindicationsList, sameList);
                excessPopup.showPopupWindow();
            }
        } else {
            // With at most the blank row left, the result is an empty list.
            if (medicinelist.isEmpty()) return;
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
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void conventionalDosage() {
        // Clamps each out-of-range amount that has not been accepted to its bound; with max 30, an
        // amount of 45 becomes "30". The minimum check then reads the updated amount.
        for (int i = 0; i < medicinelist.size(); i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax()
                        && medicinelist.get(i).getMls() == 0) {
                    medicinelist.get(i).setAmount("" + medicinelist.get(i).getMax());
                }
                // Raises an unaccepted amount below limitmin up to limitmin.
                if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin()
                        && medicinelist.get(i).getMinmls() == 0)
                    medicinelist.get(i).setAmount("" + medicinelist.get(i).getLimitmin());
            }
        }
        handler.sendEmptyMessage(2);
        getMedicineMeasure();
    }

    @Override
    public void excessAffirm() {
        // Records the user's acceptance: out-of-range rows get mls or minmls set to 1, so a later
        // complete no longer lists them.
        for (int i = 0; i < medicinelist.size(); i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax()
                        && medicinelist.get(i).getMls() == 0)
                    medicinelist.get(i).setMls(1);
                if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin()
                        && medicinelist.get(i).getMinmls() == 0)
                    medicinelist.get(i).setMinmls(1);
            }

            // Marks both rows of each contraindicated pair with iscontrary 1, matched the same way
            // complete finds them.
            String other = medicinelist.get(i).getOtherids();
            if (!TextUtils.isEmpty(other)) {
                for (int j = i + 1; j < medicinelist.size(); j++) {
                    String[] s = other.split(",");
                    for (int y = 0; y < s.length; y++) {
                        if (String.valueOf(medicinelist.get(j).getId()).equals(s[y])) {
                            medicinelist.get(i).setIscontrary(1);
                            medicinelist.get(j).setIscontrary(1);
                            break;
                        }
                    }
                }
            }

            // Marks both rows of each same-id pair with issame 1.
            String same = medicinelist.get(i).getSameids();
            if (!TextUtils.isEmpty(same)) {
                for (int j = i + 1; j < medicinelist.size(); j++) {
                    String[] s = same.split(",");
                    for (int y = 0; y < s.length; y++) {
                        if (String.valueOf(medicinelist.get(j).getId()).equals(s[y])) {
                            medicinelist.get(i).setIssame(1);
                            medicinelist.get(j).setIssame(1);
                            break;
                        }
                    }
                }
            }
        }

        // After acceptance, the same dose-conversion check or direct return follows as in
        // complete, without running the other checks again.
        if (doseConvertBean != null && doseConvertBean.getDoseConvert() == 1) {
            excessPopup.closePopupWindow();
            List<MedicineBean> medicineBeanList = new ArrayList<>();
            List<MedicineBean> medicineList = new ArrayList<>();
            if (spUtils.getObjectBean("TempHerbsData") != null) {
                medicineList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
            }
            // Uses the same rule as complete: converted rows that are new or have a changed amount
            // compared with "TempHerbsData".
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (medicinelist.get(i).getTitle().indexOf("(国)") != -1) {
                    if (medicineList.size() != 0) {
                        for (int y = 0; y < medicineList.size(); y++) {
                            MedicineBean medicineBean = medicineList.get(y);
                            if (medicinelist.get(i).getId() == medicineBean.getId()) {
                                if (!medicinelist.get(i).getAmount().equals(medicineBean.getAmount())) {
                                    medicineBeanList.add(medicinelist.get(i));
                                }
                                break;
                            } else if (y == medicineList.size() - 1) {
                                medicineBeanList.add(medicinelist.get(i));
                                break;
                            }
                        }
                    } else {
                        medicineBeanList.add(medicinelist.get(i));
                    }
                }
            }
            if (medicineBeanList.size() > 0) {
                nationalStandardExcessPopup.setMedicineBeanList(medicineBeanList, doseConvertBean);
                nationalStandardExcessPopup.showPopupWindow();
            } else {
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
                setResult(-1, intent);
                finish();
            }
        } else {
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
            setResult(-1, intent);
            finish();
        }

    }

    @Override
    public void getSelectPhar(PharmBean medicine) {
        // Acts only on a different kind or pharmacy. It saves the current state for rollback,
        // drops operatorType, switches the context and re-prices the list.
        if (kindid != medicine.getKindid() || pharid != medicine.getId()) {
            keepPrevState();
            operatorType = -1;

            kindid = medicine.getKindid();
            pharid = medicine.getId();
            kindName = medicine.getKindname();
            pharName = medicine.getTitle();
            pharType = medicine.getPhartype();

            tv_title1.setText(pharName);
            tv_title2.setText(kindName);
            medicineaAapter.setKindId(kindid);
            getChangeData();
        }
    }

    public void getPharmData() {
        // Loads the patient's pharmacies into pharlist. An empty reply or a failure marks
        // selection as "failed".
        canSelectPhar = "progress";
        int patientid = getIntent().getIntExtra("patientid", 0);
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().getPharmData(patientid),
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
                    protected void onFailed(String msg) {
                        canSelectPhar = "failed";
                    }
                });
    }

    private void getChangeData() {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(kindid);
        changePharBean.setPharmacyid(pharid);
        // The blank row is dropped so only real medicines are sent for re-pricing.
        List<MedicineBean> list = new ArrayList<>();
        list.addAll(medicinelist);
        list.remove(list.size() - 1);
        changePharBean.setList(list);
        if (templatestatus != -1)
            changePharBean.setTemplatestatus(templatestatus);
        if (templatekindstatus != -1)
            changePharBean.setTemplatekindstatus(templatekindstatus);
        if (operatorType != -1)
            changePharBean.setOperatorType(operatorType);
        changePharBean.setServerType(serverType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                GsonUtil.parseBeanToJson(changePharBean));
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body),
                new RequestCallBack<List<MedicineBean>>(context) {
                    @Override
                    protected void onSuccess(List<MedicineBean> list) {
                        // The reply becomes the new list with a blank row appended. After 300 ms
                        // the blank name field is emptied and focused, once its view is bound.
                        medicinelist = list;
                        medicinelist.add(new MedicineBean());
                        medicineaAapter.setNewData(medicinelist);
                        recyclerView.scrollToPosition(medicinelist.size() - 1);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView,
                                        medicinelist.size() - 1, R.id.et_name);
                                if (editText != null) {
                                    editText.setText("");
                                    editText.setFocusable(true);
                                    editText.setFocusableInTouchMode(true);
                                    editText.requestFocus();
                                }
                            }
                        }, 300);
                        // Conversion settings are reset for the new pharmacy and fetched again
                        // only for serverType 0 with 配方颗粒.
                        doseConvertBean = null;
                        if (serverType == 0 && "配方颗粒".equals(kindName))
                            getDoctorpharmacyconfigDoseConvert();
                        getMedicineMeasure();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // On failure the context saved by keepPrevState is restored. Both callers
                        // take that snapshot before calling.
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
     * Dose conversion settings; while null, or when getDoseConvert() is not 1, completion returns
     * without the conversion step.
     */
    private DoseConvertBean doseConvertBean;

    /**
     * Rollback copy of the context and list, filled by keepPrevState and read when getChangeData
     * fails.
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
        // Shallow copy: the list is new, but the MedicineBean objects are shared, so field changes
        // made to them later are not undone on rollback.
        prevMedicinelist = new ArrayList<>(medicinelist);
    }

    /**
     * Loads conversion settings for the current pharid; a failure sets canSelectPhar to "failed".
     */
    private void getDoctorpharmacyconfigDoseConvert() {
        RxManager.getInstance().toSubscribe(
                RetrofitFactory.getInstance().getHttpApi().doctorpharmacyconfigDoseConvert(pharid),
                new RequestCallBack<DoseConvertBean>() {
                    @Override
                    protected void onSuccess(DoseConvertBean doseConvertBeanRaw) {
                        doseConvertBean = doseConvertBeanRaw;
                    }

                    @Override
                    protected void onFailed(String msg) {
                        canSelectPhar = "failed";
                    }
                });
    }

    /**
     * Merges a template chosen in the picker into the list, then re-prices it. Only events with
     * status "toTemplateEditAdd" and a template body are handled.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        if (event.getTemplate().getStatus().equals("toTemplateEditAdd")) {
            if (event.getTemplate().getListBean() != null) {
                keepPrevState();
                TemplateBean.ListBean item = event.getTemplate().getListBean();
                // A template naming a pharmacy with status 0 that differs from the current one
                // switches the kind, pharmacy, server type and hospital before re-pricing.
                if (!TextUtils.isEmpty(item.getPharmacyname()) && item.getPharmacyStatus() == 0) {
                    if (item.getPharmacyid() != pharid) {
                        serverType = item.getServerType();
                        kindid = item.getKindid();
                        kindName = item.getKindname();
                        pharid = item.getPharmacyid();
                        pharName = item.getPharmacyname();
                        tv_title1.setText(pharName);
                        tv_title2.setText(kindName);
                        hospitalid = item.getHospitalId() == null ? "" : item.getHospitalId();
                    }
                }
                // Template merges are sent with operatorType 2, and with the template's statuses
                // when present.
                operatorType = 2;
                if (item.getTemplatestatus() != null) templatestatus = item.getTemplatestatus();
                if (item.getTemplatekindstatus() != null) templatekindstatus = item.getTemplatekindstatus();
                List<MedicineBean> beanList = item.getMedicine();
                // Drops template medicines whose id is already in the list, stepping i back after
                // each removal so the shifted entry is checked. Template [7, 9] and list [9,
                // blank] leave only 7.
                for (int i = 0; i < beanList.size(); i++) {
                    for (int j = 0; j < medicinelist.size() - 1; j++) {
                        if (beanList.get(i).getId() == medicinelist.get(j).getId()) {
                            beanList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                // New medicines go just above the blank row, which keeps it last.
                medicinelist.addAll(medicinelist.size() - 1, beanList);
                getChangeData();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press the switch menu closes and dispatch follows the normal path.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (switchMenuPopup != null && switchMenuPopup.isShow()) switchMenuPopup.closePopupWindow();
            return super.dispatchTouchEvent(event);
        }
        // Other events go to the window first and then to onTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void getSelectMedicine(SameMedicineBean medicineBean, int position) {
        // A same-medicine choice triggers an id lookup. Whether it inserts a row or replaces the
        // row at position depends on sockReplace.
        getSearchMeicineList("", medicineBean.getId(), position);
    }

    @Override
    public void conventionalDosageClick() {
        // Declining conversion just closes the popup, so the user stays on the screen with amounts
        // unchanged.
        nationalStandardExcessPopup.closePopupWindow();
    }

    @Override
    public void excessAffirmClick() {
        nationalStandardExcessPopup.closePopupWindow();

        List<MedicineBean> medicineList = new ArrayList<>();
        if (spUtils.getObjectBean("TempHerbsData") != null) {
            medicineList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
        }
        // Converts the same rows the check found: each amount is multiplied by the ratio and
        // rounded up. "10" with ratio 1.5 gives 15, and with 1.25, 12.5 rounds up to 13.
        for (int i = 0; i < medicinelist.size() - 1; i++) {
            if (medicinelist.get(i).getTitle().indexOf("(国)") != -1) {
                if (medicineList.size() != 0) {
                    for (int y = 0; y < medicineList.size(); y++) {
                        MedicineBean medicineBean = medicineList.get(y);
                        if (medicinelist.get(i).getId() == medicineBean.getId()) {
                            if (!medicinelist.get(i).getAmount().equals(medicineBean.getAmount())) {
                                int amount = (int) Math.ceil(
                                        Double.valueOf(medicinelist.get(i).getAmount())
                                                * doseConvertBean.getDoseConvertRatio());
                                medicinelist.get(i).setAmount(String.valueOf(amount));
                            }
                            break;
                        } else if (y == medicineList.size() - 1) {
                            int amount = (int) Math.ceil(
                                    Double.valueOf(medicinelist.get(i).getAmount())
                                            * doseConvertBean.getDoseConvertRatio());
                            medicinelist.get(i).setAmount(String.valueOf(amount));
                            break;
                        }
                    }
                } else {
                    int amount = (int) Math.ceil(
                            Double.valueOf(medicinelist.get(i).getAmount())
                                    * doseConvertBean.getDoseConvertRatio());
                    medicinelist.get(i).setAmount(String.valueOf(amount));
                }
            }
        }
        // After conversion the list is returned exactly as in complete.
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
        setResult(-1, intent);
        finish();
    }
}
