/*
 * Runs the medicine-editing screen for a template prescription. A two-column grid shows one row
 * per medicine, and the last row is always a blank entry row for typing a name. Two or more typed
 * characters query the server and fill a horizontal result strip; picking a result inserts it just
 * before the entry row, and amounts are typed on a custom number keyboard. After edits,
 * getMedicineMeasure rebuilds the count, per-unit amounts and price line. Popups handle decoction,
 * dose multiplying, the menu, exit confirmation and dose or conflict warnings, and finishing
 * returns the list without the entry row through setResult.
 */
package com.obterex.life.template;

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
import android.view.MotionEvent;
import android.view.View;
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
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.customview.AlphabetKeyboardView;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.MedicineEditAdapter;
import com.obterex.life.adapter.SearchMedicineAdapter;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.DecoctionPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.SwitchMenuPopup;
import com.obterex.life.prescribe.PriceDetailActivity;
import com.obterex.life.utils.EventBusMessage;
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
 * 药方编辑界面
 */

public class TemplateMedicineEdit1Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, DecoctionPopup.SelectDecoctionCallBack, SelectPopup.SelectCallBack, ChangeDosePopup.ChangeDoseCallBack, SwitchMenuPopup.SwitchMenuPopupCallBack, ExcessPopup.ExcessPopupCallBack {
    @BindView(R.id.alphaKeyboard)
    KeyboardView alphaKeyboard;
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.height_view)
    TextView height_view;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    /**
     * Built in initView around the bound alphaKeyboard and handed to the adapter together with
     * both keyboard views.
     */
    private AlphabetKeyboardView alphabetKeyboardView;
    private MedicineEditAdapter medicineaAapter;
    private SearchMedicineAdapter searchAdapter;
    /**
     * Replaced by the intent's list in getintentData, and by server data in getChangeData. Every
     * code path keeps one blank MedicineBean at the end as the entry row, so loops over real
     * medicines stop at size() - 1.
     */
    private List<MedicineBean> medicinelist = new ArrayList<>();
    private List<MedicineBean> searchList = new ArrayList<>();
    private int kindid;
    private int pharid;
    private String kindName;
    private String pharName;
    private int serverType;
    /**
     * Row index of the edit that last reported focus through the adapter callbacks. The number
     * keyboard writes its amount into this row, and a picked search result uses it to find the
     * amount edit to focus.
     */
    private int currentPos = 0;
    /**
     * Only this name edit carries textWatcher; the adapter callback moves the watcher whenever
     * another name edit reports itself.
     */
    private EditText currentNameEdit;
    private EditText currentAmountEdit;
    private List<GeneralBean> decoctionlist = new ArrayList<>();
    private DecoctionPopup decoctionPopup;
    private SelectPopup selectPopup;
    private SwitchMenuPopup switchMenuPopup;
    private ChangeDosePopup changeDosePopup;
    private ExcessPopup excessPopup;
    /**
     * Snapshot of the list as received, before the entry row is appended. Its JSON form is the
     * baseline back() compares against to detect unsaved changes.
     */
    private List<MedicineBean> initMedicine = new ArrayList<>();
    private String initMedicineJson;
    private int type = -1;
    private int templatestatus = -1;//医馆中方子的状态
    private int templatekindstatus = -1;//医馆中方子的分类的状态
    private int operatorType = -1;//标记来源，2：代表方子切换

    /**
     * Posts row refreshes to the main thread so they run after the current input event. what 1
     * refreshes row arg1 with payload -1, what 2 refreshes everything, and what 3 empties the name
     * text of row 0. Messages arriving once the activity is finishing or destroyed are dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                case 1:
                    medicineaAapter.notifyItemChanged(msg.arg1, -1);
                    break;
                case 2:
                    medicineaAapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Used after ClearMedicineListener, when the entry row is the only row and so
                    // sits at position 0.
                    EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView, 0, R.id.et_name);
                    editText.setText("");
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // Must exist before the adapter is created a few lines below, because the adapter receives
        // it in its constructor.
        alphabetKeyboardView = new AlphabetKeyboardView(context, alphaKeyboard);
        // Runs before the entry row is added, so initMedicine and its JSON hold only real
        // medicines.
        getintentData();
        medicinelist.add(new MedicineBean());//末尾空项作为输入行
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        // Change animations are turned off and the animator is then removed, so the per-keystroke
        // row refreshes redraw without animating.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);
        int spacingInPixels = Util.dp2px(8);
        // Two columns with 8dp spacing; the true flag also applies the spacing at the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, true));
        medicineaAapter = new MedicineEditAdapter(context, alphabetKeyboardView, alphaKeyboard, numberKeyboard, medicinelist, "temp");
        medicineaAapter.setKindId(kindid);
        recyclerView.setAdapter(medicineaAapter);
        medicineaAapter.setOnItemClickListener(this);
        medicineaAapter.setOnItemChildClickListener(this);
        // Starts at the entry row so the user can begin typing straight away.
        recyclerView.scrollToPosition(medicinelist.size() - 1);

        LinearLayoutManager searchManager = new LinearLayoutManager(context);
        searchManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(searchManager);
        searchAdapter = new SearchMedicineAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);

        adapterCallBack();

        numberKeyboardListener();

        setListener();

        switchMenuPopup = new SwitchMenuPopup(context, iv_set, this);
        decoctionPopup = new DecoctionPopup(context, root_view, this);
        decoctionlist = new ArrayList<>();
        selectPopup = new SelectPopup(context, root_view, this);
        changeDosePopup = new ChangeDosePopup(context, root_view, this);
        excessPopup = new ExcessPopup(context, root_view, this);
    }

    @Override
    protected void initData() {
        tv_title1.setText(pharName);
        tv_title2.setText(kindName);
        // Fills the summary line once for the medicines received from the intent.
        getMedicineMeasure();
    }

    /**
     * The extras are expected from the caller: kind and pharmacy ids and names, a mode type
     * (default 0), the serverType and a serialized medicine list. A copy of that list and its JSON
     * are kept to detect edits on exit.
     */
    private void getintentData() {
        if (getIntent() != null) {
            kindid = getIntent().getIntExtra("kindid", -1);
            pharid = getIntent().getIntExtra("pharid", -1);
            kindName = getIntent().getStringExtra("kindName");
            pharName = getIntent().getStringExtra("pharName");
            type = getIntent().getIntExtra("type", 0);
            medicinelist = (List<MedicineBean>) getIntent().getSerializableExtra("medicineList");
            serverType = getIntent().getIntExtra("serverType", 0);
            initMedicine.addAll(medicinelist);
            initMedicineJson = GsonUtil.pareseListToJson(initMedicine);
        }
    }

    @OnClick({R.id.back, R.id.right, R.id.iv_set, R.id.tv_medicine_detail})
    public void onClick(View view) {
        // The menu popup is closed first on any of these clicks.
        switchMenuPopup.closePopupWindow();
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.right:
                complete();
                break;
            case R.id.iv_set: {
                if (switchMenuPopup.isShow()) {
                    switchMenuPopup.closePopupWindow();
                } else {
                    switchMenuPopup.showPopupWindow();
                }
                break;
            }
            case R.id.tv_medicine_detail: {
                // A size of 1 means only the entry row is present, so the price detail opens only
                // when at least one real medicine exists.
                if (medicinelist.size() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("medicineList", (Serializable) medicinelist);
                    readyGo(PriceDetailActivity.class, bundle);
                }
                break;
            }

        }
    }

    private void adapterCallBack() {
        // The adapter reports which row's name or amount edit gained focus. It can also ask for a
        // scroll to the bottom.
        medicineaAapter.setMedicineEditAdapterCallBack(new MedicineEditAdapter.MedicineEditAdapterCallBack() {
            @Override
            public void getCurrentNameEdit(EditText currentNameEdit, int pos) {
                // The watcher is detached from the previous name edit first; otherwise text typed
                // in a recycled or earlier edit would still trigger searches.
                if (TemplateMedicineEdit1Activity.this.currentNameEdit != null) {
                    TemplateMedicineEdit1Activity.this.currentNameEdit.removeTextChangedListener(textWatcher);
                }
                currentPos = pos;
                TemplateMedicineEdit1Activity.this.currentNameEdit = currentNameEdit;
                TemplateMedicineEdit1Activity.this.currentNameEdit.addTextChangedListener(textWatcher);
            }

            @Override
            public void getCurrentAmountEdit(EditText currentAmountEdit, int pos) {
                currentPos = pos;
                TemplateMedicineEdit1Activity.this.currentAmountEdit = currentAmountEdit;
                // Entering an amount hides any open search strip, since results only apply to the
                // name field.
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

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // An empty field hides the strip. One character clears the results and hides the strip
            // without a request. Two or more characters start a server search.
            if (TextUtils.isEmpty(s.toString())) {
                searchRecycler.setVisibility(View.GONE);
            } else {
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
    };


    private void numberKeyboardListener() {
        numberKeyboard.setInputReceiver(new NumberKeyboardView.InputReceiver() {
            @Override
            public void receive(String key) {
                // Inserts the key at the cursor rather than appending, so the cursor position
                // typed into is kept.
                int editStart = currentAmountEdit.getSelectionStart();
                currentAmountEdit.getText().insert(editStart, key);
                // Updates the confirm button and scroll before the bean is written.
                numberKeyboardSet();
                // The typed text is stored straight into the focused row's bean. A what 1 message
                // then refreshes only that row, and getMedicineMeasure updates the total.
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = currentPos;
                handler.sendMessage(msg);

                getMedicineMeasure();
            }

            @Override
            public void confirm() {
                // Dropping focusability moves focus away from the amount edit before focus is
                // handed to the entry row's name edit.
                currentAmountEdit.setFocusableInTouchMode(false);
                currentAmountEdit.setFocusable(false);
                currentAmountEdit.requestFocus();

                // getViewByPosition returns null when the entry row is not bound, for example when
                // it has scrolled off. In that case the number keyboard is simply hidden.
                EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                } else {
                    numberKeyboard.setVisibility(View.GONE);
                }
            }

            @Override
            public void backspace() {
                // Deletes the single character before the cursor. Nothing is removed when the
                // field is empty or the cursor is at the start.
                if (!TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
                    int startSelection = currentAmountEdit.getSelectionStart();
                    Editable editable = currentAmountEdit.getText();
                    if (startSelection != 0) {
                        editable.delete(startSelection - 1, startSelection);
                    }
                }
                numberKeyboardSet();
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = currentPos;
                handler.sendMessage(msg);
                getMedicineMeasure();
            }

            @Override
            public void shrinkKeyboard() {
            }
        });
    }

    private void numberKeyboardSet() {
        // The confirm key is enabled only for a value above zero. For example, "0" or "0.0" leave
        // it grey and disabled, while "12" turns it green.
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
        // If the layout's child count minus one differs from the last visible position, the list
        // is not resting at its first screen and is scrolled to the entry row. For example, 6
        // bound children with last visible position 5 cause no scroll.
        int displayableCount = recyclerView.getLayoutManager().getChildCount() - 1;
        int position = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (displayableCount != position) {
            recyclerView.scrollToPosition(medicinelist.size() - 1);
        }
    }

    private void setListener() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A down press that reaches this listener hides the system input method, both
                // custom keyboards, the search strip, the spacer and the menu. Returning true
                // consumes the down event, so the list does not start its own handling of that
                // gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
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

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // height_view acts as a spacer as tall as the soft keyboard, which pushes the
                // layout above the keyboard while it is open.
                height_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                height_view.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {
                height_view.setVisibility(View.GONE);

            }
        });
    }

    private synchronized void getSearchMeicineList(String key) {
        // Queries medicines for the current kind, pharmacy and serverType with the typed key, and
        // the observable is debounced by 300 ms. An empty result shows a toast and hides the
        // strip.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getmedicineData(kindid, pharid, key, "", serverType).debounce(300, TimeUnit.MILLISECONDS), new RequestCallBack<List<MedicineBean>>(context) {
            @Override
            protected void onSuccess(List<MedicineBean> data) {
                if (data.size() == 0) {
                    ToastUtil.showToast("未查询到相关数据，请重新输入");
                    searchRecycler.setVisibility(View.GONE);
                } else {
                    searchRecycler.setVisibility(View.VISIBLE);
                }
                // searchList is replaced, not filled, so onItemClick reads the exact list the
                // adapter shows.
                searchList = data;
                searchAdapter.setNewData(data);

                // Posting the scroll lets the adapter lay out the new data first, so the first
                // result ends up at the left edge.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchRecycler.scrollToPosition(0);
                    }
                }, 0);

            }

            @Override
            protected void onFailed(String message) {
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (searchAdapter == adapter) {
            if (searchList == null || searchList.size() <= 0) {
                return;
            }
            // Duplicates are matched by medicineid; a medicine already in the list is refused with
            // a toast.
            for (int i = 0; i < medicinelist.size(); i++) {
                if (medicinelist.get(i).getMedicineid() == searchList.get(position).getMedicineid()) {
                    ToastUtil.showToast("该药材已录入");
                    return;
                }
            }
            searchRecycler.setVisibility(View.GONE);
            // The pick is inserted at the entry row's index, and the entry row moves down one. For
            // example, [A, blank] becomes [A, new, blank]; size is 3, so the refreshed position is
            // size - 2 = 1, the new medicine.
            medicinelist.add(medicinelist.size() - 1, searchList.get(position));
            Message msg = new Message();
            msg.arg1 = medicinelist.size() - 2;
            msg.what = 1;
            handler.sendMessage(msg);
            recyclerView.scrollToPosition(medicinelist.size() - 1);
            // The 300 ms delay lets the rows rebind before their views are looked up. The entry
            // row's name text is then cleared. currentPos still holds the old entry-row index,
            // which now belongs to the new medicine, so that row's amount edit takes focus.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                    editText.setText("");
                    EditText editAccont = (EditText) medicineaAapter.getViewByPosition(recyclerView, currentPos, R.id.et_amount);
                    if (editAccont != null) {
                        editAccont.setFocusable(true);
                        editAccont.setFocusableInTouchMode(true);
                        editAccont.requestFocus();
                    }
                }
            }, 300);
        } else if (medicineaAapter == adapter) {
            // A tap on the entry row focuses its name edit; a tap on any other row focuses that
            // row's amount edit.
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
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            //删除
            case R.id.iv_delete:
                // After removal, position is checked against the new list size. If it now points
                // at the entry row its name edit takes focus; otherwise the row that moved up into
                // position gets amount focus.
                medicineaAapter.remove(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                }, 0);
                getMedicineMeasure();

                break;
            //选模板
            case R.id.tv_template:
                // Opens the template picker with the current type and a flag marking this page as
                // its source.
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putBoolean("isFromEditPage", true);
                readyGo(SelectTemplateActiity.class, bundle);
                break;
            //煎药方式
            case R.id.tv_decoction:
                // Decoction options are loaded once and cached in decoctionlist. The first tap
                // fetches them and opens the popup for that row when the response arrives.
                if (decoctionlist == null || decoctionlist.size() < 1) {
                    getDecoctionData(position);
                } else {
                    decoctionPopup.setData(decoctionlist, medicinelist.get(position).getTitle(), medicinelist.get(position).getDecoction(), position);
                    decoctionPopup.showPopupWindow();
                }
                break;


        }
    }

    @Override
    public void selectDecoction(String text, int pos) {
        // The chosen text is stored on the row's bean, and only that row is redrawn.
        medicinelist.get(pos).setDecoction(text);
        Message msg = new Message();
        msg.arg1 = pos;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    private void getDecoctionData(final int pos) {
        // Fetches the general option list identified by "6" and keeps it for later taps. A failure
        // leaves the cache empty, so the next tap requests it again.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData("6"), new RequestCallBack<List<GeneralBean>>(context) {

            @Override
            protected void onSuccess(List<GeneralBean> data) {
                decoctionlist = data;
                if (null != decoctionlist) {
                    decoctionPopup.setData(decoctionlist, medicinelist.get(pos).getTitle(), medicinelist.get(pos).getDecoction(), pos);
                    decoctionPopup.showPopupWindow();
                }
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private void getMedicineMeasure() {
        // One row means only the entry row exists, so zero counts and a zero price are shown.
        if (medicinelist.size() == 1) {
            tv_total.setText("共" + 0 + "味药" + 0 + "克单付" + "¥" + 0);
        } else {
            // Rows are grouped by unit, and rows sharing a unit are combined through
            // MedicineBean.merge. Each group with a non-empty amount then adds an "amount unit,"
            // fragment to the summary.
            Map<String, MedicineBean> map = new HashMap<>();
            for (MedicineBean medicine : medicinelist) {
                String key = medicine.getUnit();
                if (map.containsKey(key)) {
                    MedicineBean medicineMerge = MedicineBean.merge(medicine, map.get(key));
                    map.put(key, medicineMerge);
                } else {
                    map.put(key, medicine);
                }
            }
            String medicineUnit = "";
            for (Map.Entry<String, MedicineBean> item : map.entrySet()) {
                String key = item.getKey();
                MedicineBean value = item.getValue();
                if (!TextUtils.isEmpty(value.getAmount()))
                    medicineUnit = medicineUnit + value.getAmount() + key + ",";
            }
            double total = 0;
            // The price skips the entry row, rows with no amount and rows whose islack is not 0.
            // For example, finaltotal 0.5 × amount 10 plus 1.2 × amount 5 gives 5 + 6 = 11.0.
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount()) && medicinelist.get(i).getIslack() == 0) {
                    double temp = ArithUtil.mul(medicinelist.get(i).getFinaltotal(), Integer.parseInt(medicinelist.get(i).getAmount()));
                    total = ArithUtil.add(total, temp);
                }
            }
            // The medicine count is size - 1 because the entry row is excluded.
            String text = "<font color=#FE6026>共</font>" + (medicinelist.size() - 1) + "<font color=#FE6026>味药</font>" + medicineUnit + "<font color=#FE6026>单付</font>" + "¥" + total;
            tv_total.setText(Html.fromHtml(text));
        }

    }

    @Override
    public void onBackPressed() {
        // Each back press first hides one open custom keyboard. Only when neither keyboard is
        // visible does back() run.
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

    private void back() {
        // A copy without the entry row is serialized to JSON so it matches how initMedicineJson
        // was made. A differing string opens the save-or-discard popup, whose callbacks are cancle
        // and affirm.
        List<MedicineBean> temp = new ArrayList<>();
        temp.addAll(medicinelist);
        temp.remove(temp.size() - 1);
        boolean equal = TextUtils.equals(initMedicineJson, GsonUtil.pareseListToJson(temp));//方子是否修改
        if (!equal) {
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

    @Override
    public void setDosemulriple(int multiple) {
        // A multiple of 1 changes nothing and skips the refresh. Otherwise each non-empty amount
        // is scaled as an integer; for example, "10" with multiple 3 becomes "30".
        if (multiple != 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                String amount = medicinelist.get(i).getAmount();
                if (!TextUtils.isEmpty(amount))
                    medicinelist.get(i).setAmount(String.valueOf(Integer.parseInt(amount) * multiple));
            }
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void SwitchInputListener(TextView textView) {
        // keyboardType toggles between 2 and 1, and the label names the other mode. If the name
        // edit is focused, its focus is cleared and requested again so the edit goes through a
        // fresh focus change with the new type set. This relies on currentNameEdit having been set
        // by the adapter callback.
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

    }

    @Override
    public void ChangeAmountListener() {
        // The popup is seeded with the sum of all non-empty integer amounts; for example, 10 and
        // 15 give 25.
        if (medicinelist.size() > 1) {
            int amount = 0;
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    amount = amount + Integer.parseInt(medicinelist.get(i).getAmount());
                }
            }
            changeDosePopup.setcontent(amount);
            changeDosePopup.showPopupWindow();
            getMedicineMeasure();
        } else {
            ToastUtil.showToast("请先选择药材");
        }

    }

    @Override
    public void ClearMedicineListener() {
        // The list is reduced to a single blank entry row. The 200 ms delayed message 3 clears
        // that row's name text after the full refresh has had time to rebind it.
        if (medicinelist.size() > 1) {
            medicinelist.clear();
            medicinelist.add(new MedicineBean());
            handler.sendEmptyMessage(2);
        }

        handler.sendEmptyMessageDelayed(3, 200);
        getMedicineMeasure();
    }

    /**
     * 提交
     */
    private void complete() {
        // Every real row must have an amount other than empty or "0". islack 1 stops with a
        // missing-medicine toast and islack 2 with a missing-spec toast; the first failing row
        // stops the submit.
        if (medicinelist.size() > 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (medicinelist.get(i).getAmount().isEmpty() || medicinelist.get(i).getAmount().equals("0")) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                }
                if (medicinelist.get(i).getIslack() == 1) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 缺药");
                    return;
                } if (medicinelist.get(i).getIslack() == 2) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 缺规格");
                    return;
                }
            }

            List<MedicineBean> excessCustom = new ArrayList<>();//超出药材列表
            List<MedicineBean> excessLower = new ArrayList<>();//小于药材列表
            List<Map<MedicineBean, MedicineBean>> conMedicinelist = new ArrayList<>();//相克的药
            List<Map<MedicineBean, MedicineBean>> serverMedicines = new ArrayList<>();
            //超出用药计量
            for (int i = 0; i < medicinelist.size(); i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax() && medicinelist.get(i).getMls() == 0) {
                        excessCustom.add(medicinelist.get(i));
                    }
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin() && medicinelist.get(i).getMinmls() == 0) {
                        excessLower.add(medicinelist.get(i));
                    }
                }
            }
            //相克用药
            for (int i = 0; i < medicinelist.size(); i++) {
                String ids = medicinelist.get(i).getOtherids();
                if (!TextUtils.isEmpty(ids)) {
                    for (int j = i + 1; j < medicinelist.size(); j++) {
                        String[] array = ids.split(",");
                        for (int k = 0; k < array.length; k++) {
                            if (String.valueOf(medicinelist.get(j).getId()).equals(array[k])) {
                                if (medicinelist.get(i).getIscontrary() != 1 || medicinelist.get(j).getIscontrary() != 1) {
                                    Map<MedicineBean, MedicineBean> map = new HashMap<>();
                                    map.put(medicinelist.get(i), medicinelist.get(j));
                                    conMedicinelist.add(map);
                                    break;
                                }
                            }
                        }
                    }
                }
            }


            // Any warning opens ExcessPopup, whose callbacks are conventionalDosage and
            // excessAffirm. With no warnings, the entry row is removed and the list is returned
            // with kind, pharmacy and serverType.
            if (excessCustom.size() > 0 || excessLower.size() > 0 || conMedicinelist.size() > 0) {
                excessPopup.setdata(excessCustom, excessLower, conMedicinelist, serverMedicines);
                excessPopup.showPopupWindow();
            } else {
                Intent intent = new Intent();
                medicinelist.remove(medicinelist.size() - 1);
                intent.putExtra("medicineList", (Serializable) medicinelist);
                intent.putExtra("kindid", kindid);
                intent.putExtra("kindName", kindName);
                intent.putExtra("pharid", pharid);
                intent.putExtra("pharName", pharName);
                intent.putExtra("serverType", serverType);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else {
            // With only the entry row present, the empty list is returned without any checks.
            Intent intent = new Intent();
            medicinelist.remove(medicinelist.size() - 1);
            intent.putExtra("medicineList", (Serializable) medicinelist);
            intent.putExtra("kindid", kindid);
            intent.putExtra("kindName", kindName);
            intent.putExtra("pharid", pharid);
            intent.putExtra("pharName", pharName);
            intent.putExtra("serverType", serverType);
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    /**
     * 按常规用量弹窗
     */
    @Override
    public void conventionalDosage() {
        // Amounts are clamped to the limits that complete() flagged. For example, max 30 turns
        // "45" into "30", and limitmin 3 turns "1" into "3". Rows with mls or minmls set keep
        // their amount.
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
     * 确认用药
     */
    @Override
    public void excessAffirm() {
        // Sets mls, minmls and iscontrary to 1 on every row that complete() would flag, so the
        // same amounts and pairs pass later checks. The list is then returned without the entry
        // row.
        for (int i = 0; i < medicinelist.size(); i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax() && medicinelist.get(i).getMls() == 0) {
                    medicinelist.get(i).setMls(1);
                }
                if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin() && medicinelist.get(i).getMinmls() == 0) {
                    medicinelist.get(i).setMinmls(1);
                }
            }

            String ids = medicinelist.get(i).getOtherids();
            if (!TextUtils.isEmpty(ids)) {
                for (int j = i + 1; j < medicinelist.size(); j++) {
                    String[] array = ids.split(",");
                    for (int k = 0; k < array.length; k++) {
                        if (String.valueOf(medicinelist.get(j).getId()).equals(array[k])) {
                            medicinelist.get(i).setIscontrary(1);
                            medicinelist.get(j).setIscontrary(1);
                            break;
                        }
                    }
                }
            }
        }


        Intent intent = new Intent();
        medicinelist.remove(medicinelist.size() - 1);
        intent.putExtra("medicineList", (Serializable) medicinelist);
        intent.putExtra("kindid", kindid);
        intent.putExtra("kindName", kindName);
        intent.putExtra("pharid", pharid);
        intent.putExtra("pharName", pharName);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Sends the current medicines without the entry row, plus kind, pharmacy and serverType, as a
     * JSON body. The template status fields and operatorType are included only when they are no
     * longer -1.
     */
    private void getChangeData() {
        ChangePharBean changePharBean = new ChangePharBean();
        changePharBean.setKindid(kindid);
        changePharBean.setPharmacyid(pharid);
        changePharBean.setServerType(serverType);

        List<MedicineBean> list = new ArrayList<>();
        list.addAll(medicinelist);
        list.remove(list.size() - 1);
        changePharBean.setList(list);
        if (templatestatus != -1) {
            changePharBean.setTemplatestatus(templatestatus);
        }
        if (templatekindstatus != -1) {
            changePharBean.setTemplatekindstatus(templatekindstatus);
        }
        if (operatorType != -1) {
            changePharBean.setOperatorType(operatorType);
        }

        changePharBean.setServerType(serverType);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.parseBeanToJson(changePharBean));
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody), new RequestCallBack<List<MedicineBean>>(context) {
            @Override
            protected void onSuccess(List<MedicineBean> data) {
                // The server's list replaces the local one and gets a fresh entry row before the
                // adapter receives it. After 300 ms the entry row's name edit is cleared and
                // focused if it is bound.
                medicinelist = data;
                medicinelist.add(new MedicineBean());
                medicineaAapter.setNewData(medicinelist);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText editText = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                        if (editText != null) {
                            editText.setText("");
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                        }
                    }
                }, 300);
                getMedicineMeasure();
            }

            @Override
            protected void onFailed(String message) {
            }
        });
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage message) {
        // Only template events with status "toTemplateEditAdd" and a list bean are handled.
        if (message.getTemplate().getStatus().equals("toTemplateEditAdd")) {
            if (message.getTemplate().getListBean() != null) {
                TemplateBean.ListBean listBean = message.getTemplate().getListBean();
                // The template's pharmacy, kind and serverType are adopted only when its pharmacy
                // name is set, its pharmacy status is 0 and its pharmacy id differs from the
                // current one.
                if (!TextUtils.isEmpty(listBean.getPharmacyname()) && listBean.getPharmacyStatus() == 0 && listBean.getPharmacyid() != pharid) {
                    serverType = listBean.getServerType();
                    kindid = listBean.getKindid();
                    kindName = listBean.getKindname();
                    pharid = listBean.getPharmacyid();
                    pharName = listBean.getPharmacyname();
                    tv_title1.setText(pharName);
                    tv_title2.setText(kindName);
                }
                operatorType = 2;
                if (listBean.getTemplatestatus() != null) {
                    templatestatus = listBean.getTemplatestatus();
                }
                if (listBean.getTemplatekindstatus() != null) {
                    templatekindstatus = listBean.getTemplatekindstatus();
                }


                List<MedicineBean> templeMedicine = listBean.getMedicine();//模板药材
                // Template medicines whose id matches an existing row are removed, and j is
                // stepped back because removal shifts the list. For example, template ids [5, 8]
                // with 5 already listed leaves [8]. The remainder goes before the entry row, and
                // getChangeData re-requests the list for the pharmacy.
                for (int j = 0; j < templeMedicine.size(); j++) {
                    for (int i = 0; i < medicinelist.size() - 1; i++) {
                        if (templeMedicine.get(j).getId() == medicinelist.get(i).getId()) {
                            templeMedicine.remove(j);
                            j--;
                            break;
                        }
                    }
                }
                medicinelist.addAll(medicinelist.size() - 1, templeMedicine);
                getChangeData();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down press closes the menu and goes through normal dispatch. Other actions take the
        // window-then-onTouchEvent path that Activity dispatch uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (switchMenuPopup != null && switchMenuPopup.isShow()) {
                switchMenuPopup.closePopupWindow();
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {

            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true has BaseActivity register this screen for EventBus, which is how
        // onMessageEvent is delivered.
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.medicine_edit_activity;
    }

}
