/*
 * Edits the medicine list of a purchase-order prescription for one pharmacy and drug kind, then
 * returns the list to the caller through setResult. The name field of the last, blank row drives a
 * pharmacy search; picking a result inserts that medicine before the blank row and moves focus to
 * its amount field, which the in-page number keyboard fills. Popups handle decoction, dose
 * multiplying, clearing, switching pharmacy and replacing a medicine, and each writes into the
 * shared medicinelist before posting a refresh message to the main-thread handler. Saving checks
 * amounts, usual-dose limits and paired-medicine warnings, and for some granule pharmacies
 * converts doses by a fetched ratio. Only then does it drop the blank row, cache the list under
 * "TempHerbsData" and finish.
 */
package com.obterex.life.drugPurchaseOrder;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.obterex.baselibrary.retrofit.HttpResult;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.PurchaseMedicineEditAdapter;
import com.obterex.life.adapter.SearchMedicineAdapter;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.DecoctionPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.NationalStandardExcessPopup;
import com.obterex.life.popupwindow.ReplaceMedicinePopup;
import com.obterex.life.popupwindow.SelectPharmacyPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.popupwindow.SwitchMenuPopup;
import com.obterex.life.prescribe.PriceDetailActivity;
import com.obterex.life.template.SelectTemplateActiity;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.KeyboardHeightProvider;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
 * 采购订单（处方）点成药
 * 中药中成药合并新增编辑
 */
public class PurchaseChieseMedicineEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, DecoctionPopup.SelectDecoctionCallBack, SelectPopup.SelectCallBack, ChangeDosePopup.ChangeDoseCallBack, SwitchMenuPopup.SwitchMenuPopupCallBack, ExcessPopup.ExcessPopupCallBack, SelectPharmacyPopup.SetSelectPharCallBack, ReplaceMedicinePopup.SelectMedicineCallBack, AlphabetKeyboardView.KeyboardViewHCallBack, NationalStandardExcessPopup.NationalStandardExcessPopupCallBack {
    /**
     * ButterKnife fills these fields by view id; numberKeyboard and alphaKeyboard are in-page
     * keyboards that are also handed to the adapter.
     */
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_medicine_detail)
    TextView tv_medicine_detail;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    @BindView(R.id.alphaKeyboard)
    KeyboardView alphaKeyboard;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    /**
     * Spacer whose height is set to the reported system keyboard height in initView, and which is
     * hidden again when that keyboard closes.
     */
    @BindView(R.id.height_view)
    TextView height_view;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private SwitchMenuPopup switchMenuPopup;//全局设置弹窗
    private DecoctionPopup decoctionPopup;//煎法弹框
    /**
     * Filled lazily by the first decoction tap and reused for every later tap, so the list is
     * requested at most once per successful load.
     */
    private List<GeneralBean> decoctionlist; //保存煎法列表
    private ChangeDosePopup changeDosePopup;//改变剂量弹框
    private ExcessPopup excessPopup;//弹出已开超标，反色禁忌
    private SelectPopup selectPopup;
    private SelectPharmacyPopup selectPharmacyPopup;//选择切换药房
    private ReplaceMedicinePopup replaceMedicinePopup;//替换药材弹出框
    NationalStandardExcessPopup nationalStandardExcessPopup;
    /**
     * Built with the medicinelist instance, so adapter calls such as remove change medicinelist
     * too; whenever medicinelist is reassigned, setNewData must follow or the adapter keeps
     * showing the old list.
     */
    private PurchaseMedicineEditAdapter medicineaAapter;
    private AlphabetKeyboardView alphabetKeyboardView;
    /**
     * Kept with a blank MedicineBean as its last element, the entry row; loops that stop at size()
     * - 1 skip it, and inserts go to index size() - 1 so the entry row stays last.
     */
    private List<MedicineBean> medicinelist = new ArrayList<>();
    /**
     * Latest search results; handleSearchMode swaps in the server list so onItemClick indexes the
     * same list the search adapter shows.
     */
    private List<MedicineBean> searchList;
    private SearchMedicineAdapter searchAdapter;

    /**
     * Set by the adapter's getCurrentNameEdit callback; the TextWatcher is attached only to this
     * field, and stale search replies are compared with its text.
     */
    private EditText currentNameEdit;
    /**
     * Row index of whichever name or amount field the adapter reported last; the number keyboard
     * writes amounts into medicinelist at this index.
     */
    private int currentPos = 0;
    /**
     * Target of the number keyboard; receive, backspace and confirm all dereference it, so the
     * adapter must report an amount field before those keys are used.
     */
    private EditText currentAmountEdit;

    private String kindName;
    private int kindid;//药房类型id
    /**
     * Stays -1 unless getSelectPhar sets it, and is returned to the caller as "pharType".
     */
    private int pharType = -1; //药房类型

    private String pharName;//药房名称
    private int pharid;//药房id
    private int serverType;

    private List<PharmBean> pharlist;
    /**
     * Holds "progress", "success" or "failed"; written by getPharmData and by a failed
     * dose-convert request.
     */
    private String canSelectPhar = "progress"; //进度 progress 失败failed 成功 success
    private int initpharid;
    /**
     * JSON snapshot of the list as it arrived, taken before the blank entry row is appended.
     */
    private String initMedicine;//剂量转化前、切换药房前药物数据

    private String hospitalid = "";

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Set true when an out-of-stock search hit opens the replace popup, so the replace reply is
     * inserted as a new row instead of overwriting one; handler message 1 sets it back to false.
     */
    private boolean sockReplace = false;//是否是无库存药物替换
    private int templatestatus = -1;//1科室专属 2系统模板
    private int templatekindstatus = -1;//1中药 5颗粒 6饮片 3西药中成药
    /**
     * Sent to the pharmacy-conversion request only when not -1; getSelectPhar resets it to -1 and
     * onMessageEvent sets 2.
     */
    private int operatorType = -1; //切换药房处方的操作类型  0:编辑处方用模板   1:选方那里用模板  2:切换模板

    /**
     * Main-looper handler that funnels list refreshes: 1 redraws row arg1, 2 redraws everything, 3
     * clears the first row's name text.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Drops the message when the screen is finishing or destroyed, so a delayed message
            // cannot touch views after teardown; isDestroyed only exists from API 17.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 17 && act.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1://刷新单条药材
                    sockReplace = false;
                    // The -1 payload makes this a partial change for row arg1, which the adapter
                    // receives in its bind call.
                    medicineaAapter.notifyItemChanged(msg.arg1, -1);
                    break;
                case 2: //表示新数据-刷新布局
                    medicineaAapter.notifyDataSetChanged();
                    break;
                // Sent 200 ms after a clear so that row 0, the new entry row, has been bound
                // before its name field is looked up.
                case 3: //清空后重置第一条的药名输入框
                    EditText tv_name = (EditText) medicineaAapter.getViewByPosition(recyclerView, 0, R.id.et_name);
                    tv_name.setText("");
                    break;
            }

        }
    };

    /**
     * Watches the current name field: empty text hides the result strip, one character clears
     * results without a request, and two or more characters search.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // With keyboardType 2, each keystroke cancels the pending search and reposts it, so typing
        // "ab" then "abc" within a second sends one request for "abc".
        private static final long DELAY = 1000L;
        private Runnable searchRunnable;
        // A separate Handler from the activity's field, created on the thread that builds the
        // activity, which is used only for the delayed search.
        private Handler handler = new Handler();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s.toString())) {
                searchRecycler.setVisibility(View.GONE);
            } else if (s.toString().length() > 1) {
                if (medicineaAapter.keyboardType == 2) {
                    // keyboardType 为 2 时延迟搜索，减少请求次数
                    handler.removeCallbacks(searchRunnable);
                    searchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // s.toString() is evaluated when the runnable runs, so it reads the
                            // text at that moment rather than when the runnable was posted.
                            getSearchMeicineList(s.toString(), "", 0);
                        }
                    };
                    handler.postDelayed(searchRunnable, DELAY);
                } else {
                    // Other keyboard types search on every change of two or more characters with
                    // no delay.
                    getSearchMeicineList(s.toString(), "", 0);
                }
            } else {
                // A single character is too short to search, so old results are discarded and the
                // strip hidden.
                searchList = new ArrayList<>();
                searchAdapter.setNewData(searchList);
                searchRecycler.setVisibility(View.GONE);
                searchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.medicine_edit_new_activity;
    }

    @Override
    protected void initView() {
        // Saved input mode, defaulting to 1: 2 opens the system soft keyboard on entry, 1 keeps it
        // hidden, and other values leave the window setting unchanged.
        int keyboardType = spUtils.getInt("keyboardType", 1);
        if (keyboardType == 2) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else if (keyboardType == 1) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        tv_medicine_detail.setVisibility(View.GONE);
        tv_total.setVisibility(View.GONE);
        alphabetKeyboardView = new AlphabetKeyboardView(context, alphaKeyboard, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off and the animator removed, so the many
        // notifyItemChanged refreshes redraw rows in place.
        recyclerView.setItemAnimator(null);
        int spacingInPixels = Util.dp2px(8);
        // Two columns with 8 dp spacing; the true flag includes edge spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, true));
        // "purchasePres" is the mode string the adapter receives for this screen.
        medicineaAapter = new PurchaseMedicineEditAdapter(context, alphabetKeyboardView, alphaKeyboard, numberKeyboard, medicinelist, "purchasePres");
        medicineaAapter.keyboardType = keyboardType;
        // kindid is read here as well as in getintentData because the adapter needs it before the
        // intent list is loaded.
        kindid = getIntent().getIntExtra("kindid", -1);
        medicineaAapter.setKindId(kindid);
        recyclerView.setAdapter(medicineaAapter);
        medicineaAapter.setOnItemClickListener(this);
        medicineaAapter.setOnItemChildClickListener(this);
        recyclerView.scrollToPosition(medicinelist.size() - 1);
        searchList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        searchRecycler.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchMedicineAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);

        // Has to run after the adapter exists, because changePhar calls setNewData, and before the
        // popups below are created.
        getintentData();//获取跳转页面数据
        adapterCallBack();
        numberKeyboardListener();
        setListener();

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

        // Reports system keyboard height: a positive value sizes and shows height_view, and zero
        // hides it and, in keyboard type 2, also clears and hides search results.
        KeyboardHeightProvider keyboardHeightProvider = new KeyboardHeightProvider(this);
        keyboardHeightProvider.setKeyboardHeightObserver(height -> {
            //            这个参数表示键盘高度，键盘出现时大于 0，否则为 0。
            Log.d("KeyboardHeight", "keyboard height = " + height+"---"+Util.px2dp(height));
            if (height > 0) {
                height_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                height_view.setVisibility(View.VISIBLE);
            } else {
                 if(medicineaAapter.keyboardType==2){
                     searchList.clear();
                     searchAdapter.notifyDataSetChanged();
                     searchRecycler.setVisibility(View.GONE);
                 }
                height_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * pharName and kindName come from getintentData, which initView has already run.
     */
    @Override
    protected void initData() {
        tv_title1.setText(pharName);
        tv_title2.setText(kindName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取跳转页面数据
     */
    private void getintentData() {
        // Copies the launch extras into fields; initpharid keeps the starting pharmacy id while
        // pharid can change later.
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
            // Stored boxed; a value of 0 chooses the other search endpoint in
            // getSearchMeicineList.
            isMd = getIntent().getIntExtra("isMd",-1);
            // Only serverType 0 with kind name "配方颗粒" fetches a dose-conversion rule, so only then
            // can doseConvertBean become non-null and the conversion step in complete run.
            if (serverType == 0) {
                if(kindName.equals("配方颗粒")){
                    getDoctorpharmacyconfigDoseConvert();
                }
            }
            // A non-empty list from the caller is reused as the working list; otherwise the list
            // holds only the entry row and the snapshot is an empty JSON list.
            List<MedicineBean> bean = (List<MedicineBean>) getIntent().getSerializableExtra("medicineList");
            if (bean != null && bean.size() > 0) {
                changePhar(bean);
            } else {
                medicinelist.add(new MedicineBean());
                initMedicine = GsonUtil.pareseListToJson(new ArrayList<MedicineBean>());
            }
        }
    }

    /**
     * Makes the caller's list the working list, takes the JSON snapshot before the blank row is
     * added, then re-feeds the adapter because medicinelist now points at a new object.
     */
    private void changePhar(List<MedicineBean> bean) {
        medicinelist = bean;
        initMedicine = GsonUtil.pareseListToJson(bean);
        medicinelist.add(new MedicineBean());
        medicineaAapter.setNewData(medicinelist);
        recyclerView.scrollToPosition(medicinelist.size() - 1);
    }

    /**
     * Every click first closes the settings popup, then acts on the tapped view.
     */
    @OnClick({R.id.back, R.id.iv_set, R.id.tv_medicine_detail, R.id.title_name,R.id.right})
    public void onClick(View v) {
        switchMenuPopup.closePopupWindow(); //图片其他区域点一点,即可关闭
        switch (v.getId()) {
            case R.id.back: //返回
                back();
                break;
            case R.id.iv_set: //设置弹框
                if (switchMenuPopup.isShow()) {
                    switchMenuPopup.closePopupWindow();
                } else {
                    switchMenuPopup.showPopupWindow();
                }
                break;
            case R.id.tv_medicine_detail://处方费用明细
                // size() > 1 means at least one real medicine besides the entry row; the list
                // passed on still includes that blank row.
                if (medicinelist.size() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("medicineList", (Serializable) medicinelist);
                    readyGo(PriceDetailActivity.class, bundle);
                }
                break;
            case R.id.right://完成
                complete();
                break;
        }
    }

    /**
     * medicineaAapter弹框回调监听
     */
    private void adapterCallBack() {
        // Lets the adapter report which row's field gained focus, which keeps currentPos and the
        // edit references current.
        medicineaAapter.setMedicineEditAdapterCallBack(new PurchaseMedicineEditAdapter.MedicineEditAdapterCallBack() {
            // Moves the single TextWatcher from the previous name field to this one, so only one
            // name field triggers searches and recycled views do not keep old watchers.
            @Override
            public void getCurrentNameEdit(EditText tv, int pos) {
                if (currentNameEdit != null) {
                    currentNameEdit.removeTextChangedListener(textWatcher);
                }
                currentPos = pos;
                currentNameEdit = tv;
                currentNameEdit.addTextChangedListener(textWatcher);
            }

            @Override
            public void getCurrentAmountEdit(EditText tv, int pos) {
                currentPos = pos;
                currentAmountEdit = tv;
                // Starting amount entry hides any open search results.
                if (searchRecycler.getVisibility() == View.VISIBLE) {
                    searchRecycler.setVisibility(View.GONE);
                }
            }

            // The adapter can ask for a scroll to the entry row, the last position.
            @Override
            public void scrollToBottom() {
                recyclerView.scrollToPosition(medicinelist.size() - 1);
            }

        });
    }

    /**
     * Feeds the custom number keyboard into currentAmountEdit and mirrors each change into
     * medicinelist at currentPos.
     */
    private void numberKeyboardListener() {
        numberKeyboard.setInputReceiver(new NumberKeyboardView.InputReceiver() {
            // Inserts the key at the cursor, then updates the confirm key and copies the text into
            // the row's amount.
            @Override
            public void receive(String key) {
                //获取光标位置
                int index = currentAmountEdit.getSelectionStart();
                // 向EditText中插入内容
                currentAmountEdit.getText().insert(index, key);
                numberKeyboardSet();
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                // With stock known, an amount below stock clears the row's issock and islack
                // flags; for stock 10, "8" clears them while "12" leaves them as they were. The
                // flags are only cleared here, never set.
                if (medicinelist.get(currentPos).getStockCount() > 0 && !TextUtils.isEmpty(medicinelist.get(currentPos).getAmount())) {
                    if(Integer.parseInt(medicinelist.get(currentPos).getAmount())<medicinelist.get(currentPos).getStockCount()){
                        medicinelist.get(currentPos).setIssock(0);
                        medicinelist.get(currentPos).setIslack(0);
                    }
                }
                // Message 1 redraws just this row and also resets sockReplace.
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
            }

            // Takes focusability off the amount field so it gives up focus, then hands focus to
            // the entry row's name field for the next medicine.
            @Override
            public void confirm() {
                currentAmountEdit.setFocusableInTouchMode(false);
                currentAmountEdit.setFocusable(false);
                currentAmountEdit.requestFocus();

                EditText tv_name = null;
                tv_name = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                if (tv_name != null) {
                    tv_name.setFocusable(true);
                    tv_name.setFocusableInTouchMode(true);
                    tv_name.requestFocus();
                } else {
                    // When the entry row has no bound view, there is nothing to focus, so the
                    // keyboard is hidden instead.
                    numberKeyboard.setVisibility(View.GONE);
                }
            }

            @Override
            public void shrinkKeyboard() {

            }

            // Deletes the character before the cursor; at cursor 0, or when the field is empty,
            // nothing is removed, but the row is still synced and redrawn.
            @Override
            public void backspace() {
                //获取光标位置
                if (!TextUtils.isEmpty(currentAmountEdit.getText().toString())) {
                    int index = currentAmountEdit.getSelectionStart();
                    // 删除得到EditText中的内容
                    Editable editable = currentAmountEdit.getText();
                    if (index != 0) {
                        // 如果此时index不在0位置,即表示Editable不为空
                        editable.delete(index - 1, index);
                    }
                }
                numberKeyboardSet();
                medicinelist.get(currentPos).setAmount(currentAmountEdit.getText().toString());
                if (medicinelist.get(currentPos).getStockCount() > 0 && !TextUtils.isEmpty(medicinelist.get(currentPos).getAmount())) {
                    if(Integer.parseInt(medicinelist.get(currentPos).getAmount())<medicinelist.get(currentPos).getStockCount()){
                        medicinelist.get(currentPos).setIssock(0);
                        medicinelist.get(currentPos).setIslack(0);
                    }
                }
                Message message = new Message();
                message.what = 1;
                message.arg1 = currentPos;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Enables the confirm key only for a positive number: "" and "0" grey it out with "#999999",
     * and "5" enables it with "#41CE8C".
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
        // Scrolls to the entry row unless the last visible adapter position equals the attached
        // child count minus one; for example 6 attached rows with position 5 last visible means no
        // scroll.
        if ((recyclerView.getLayoutManager().getChildCount() - 1 != ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition())) {
            recyclerView.scrollToPosition(medicinelist.size() - 1);
        }
    }

    /**
     * A touch-down on the list hides the system keyboard, both in-page keyboards, the result
     * strip, the spacer and the settings popup.
     */
    private void setListener() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    alphaKeyboard.setVisibility(View.GONE);
                    numberKeyboard.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.GONE);
                    height_view.setVisibility(View.GONE);
                    switchMenuPopup.closePopupWindow();
                    // Returning true for ACTION_DOWN consumes it, so the RecyclerView's own
                    // onTouchEvent does not get that event.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Read from the "isMd" extra with default -1; 0 selects DiseaseGetMedicinePharmacy and any
     * other value selects doctorPurchaseGetMedicinePharmacy.
     */
    private Integer isMd;
    /**
     * 搜索药材 防抖处理
     * @param txt
     */
    private synchronized void getSearchMeicineList(final String txt,String medicineid,int pos) {
        // One request serves two modes: an empty medicineid means a name search, and otherwise the
        // first result replaces a row. medicineid and pos are not sent; they only pick the handler
        // that consumes the reply.
        final String titleInput = txt;
        final boolean isSearch = medicineid.isEmpty() || "".equals(medicineid);
        Observable<HttpResult<List<MedicineBean>>> Obser;
        if (isMd == 0) {
            Obser = RetrofitFactory.getInstance().getHttpApi().DiseaseGetMedicinePharmacy(kindid,hospitalid,txt);
        } else {
            Obser = RetrofitFactory.getInstance().getHttpApi().doctorPurchaseGetMedicinePharmacy(kindid,hospitalid,txt);
        }
        // Each call builds its own one-reply Observable, so debounce cannot merge separate
        // searches; throttling of typing comes from the 1000 ms runnable in textWatcher. Replies
        // are handled on the main thread.
        Obser.debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer<HttpResult<List<MedicineBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<MedicineBean>> httpResult) {
                        // In search mode the results go to the strip; in replace mode they go to
                        // handleReplaceMode with the row position from the popup.
                        List<MedicineBean> searchResults = httpResult.getResult(); // 搜索结果
                        if(isSearch){
                            handleSearchMode(searchResults, titleInput);
                        } else {
                            handleReplaceMode(searchResults,medicineid,pos);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the error message; the list and strip are
                        // left as they were.
                        ToastUtil.showToast("查询失败：" + e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索药材
     * @param searchList
     * @param txt
     */
    private void handleSearchMode(List<MedicineBean> searchList, String txt){
        // Drops a reply whose text no longer matches the name field; a reply for "ba" that arrives
        // after the user typed "bai" is ignored.
        if (TextUtils.isEmpty(txt)) {
            return; // 已删除文本，不再处理
        }
        String currentText = currentNameEdit.getText().toString();
        if (!currentText.equals(txt)) {
            // 用户已经继续输入，忽略旧结果
            return;
        }
        // An empty or null result shows a toast and hides the strip, keeping the previous
        // searchList.
        if (searchList == null || searchList.isEmpty()) {
            ToastUtil.showToast("未查询到相关数据，请重新输入");
            searchRecycler.setVisibility(View.GONE);
            return;
        }
        searchRecycler.setVisibility(View.VISIBLE);
        // The parameter shadows the field; this assignment makes onItemClick index the list the
        // adapter now shows.
        this.searchList = searchList;
        searchAdapter.setNewData(searchList);
        searchAdapter.notifyDataSetChanged();
        // 滚动到第一条
        scrollToPositionTop();
    }

    /**
     * Scrolls the result strip back to its first item once the new data is in place.
     */
    private void scrollToPositionTop() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Even with zero delay, posting runs the scroll on a later main-loop turn, after the
        // adapter update queued above.
        handler.postDelayed(() -> {
            if (searchRecycler != null) {
                searchRecycler.scrollToPosition(0);
            }
        }, 0);
    }

    /**
     * 替换药材
     * @param list
     * @param medicineid
     * @param pos
     */
    private void handleReplaceMode(List<MedicineBean> list, String medicineid, int pos) {
        // Only the first result is used; no result means the pharmacy lacks that medicine and
        // nothing changes.
        if (list == null || list.isEmpty() ) {
            ToastUtil.showToast("药房无该药材");
            return;
        }
        MedicineBean changeBean = list.get(0);
        // sockReplace tells apart an out-of-stock pick, which adds a row, from a replace on an
        // existing row, which overwrites it.
        if (sockReplace) {
            handleStockReplace(changeBean);
        } else {
            handleNormalReplace(changeBean, medicineid, pos);
        }
    }
    /**
     * Adds the substitute as a new row before the entry row; [A, blank] becomes [A, X, blank], and
     * message arg1 = 3 - 2 = 1 points at X.
     */
    private void handleStockReplace(MedicineBean newBean) {
        replaceMedicinePopup.closePopupWindow();
        medicinelist.add(medicinelist.size() - 1, newBean);
        Message message = new Message();
        message.arg1 = medicinelist.size() - 2;
        message.what = 1;
        handler.sendMessage(message);
        // The 300 ms delay gives the new rows time to bind so getViewByPosition can find them;
        // both lookups are null-checked because unbound rows return null.
        recyclerView.scrollToPosition(medicinelist.size() - 1);
        // 设置焦点
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            EditText tv_name = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
            if (tv_name != null) {
                tv_name.setText("");
            }
            // If currentPos held the entry row's index before the insert, the substitute now sits
            // at that index, so this focuses the new medicine's amount.
            EditText amountView = (EditText) medicineaAapter.getViewByPosition(recyclerView, currentPos, R.id.et_amount);
            if (amountView != null) {
                amountView.setFocusable(true);
                amountView.setFocusableInTouchMode(true);
                amountView.requestFocus();
            }
        }, 300);
    }

    /**
     * Replaces the row at pos but keeps its typed amount; a full refresh (message 2) redraws the
     * grid.
     */
    private void handleNormalReplace(MedicineBean newBean, String medicineid, int pos) {
        if (isMedicineDuplicate(newBean)) {
            ToastUtil.showToast("存在相同的药材");
            return;
        }
        newBean.setAmount(medicinelist.get(pos).getAmount());
        medicinelist.set(pos, newBean);
        replaceMedicinePopup.closePopupWindow();
        handler.sendEmptyMessage(2);
    }

    /**
     * A match needs a non-zero id, the same title and the same id; rows with id 0 are skipped.
     */
    private boolean isMedicineDuplicate(MedicineBean newBean) {
        String newTitle = newBean.getTitle();
        int newMedicineId = newBean.getId();
        for (MedicineBean existing : medicinelist) {
            // This compares getId and title, while the search-pick check in onItemClick compares
            // getMedicineid.
            if (existing.getId() != 0 && existing.getTitle().equals(newTitle) && existing.getId() == newMedicineId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles taps from both adapters: search results add a medicine, and grid rows move focus.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (searchAdapter == adapter) {
            //搜索栏点击
            if (searchList != null && searchList.size() > 0) {
                MedicineBean clickBean = searchList.get(position);
                // isStock "0" marks an out-of-stock hit; it cannot be added directly and is routed
                // to the replace popup or refused.
                if (clickBean.getIsStock() != null && clickBean.getIsStock().equals("0")) {

                    // A null or non-empty sameMedicine list opens the replace popup aimed at the
                    // entry row's index; only an empty list gives the no-stock toast.
                    if (clickBean.getSameMedicine() == null || clickBean.getSameMedicine().size() != 0) {
                        searchRecycler.setVisibility(View.GONE);
                        alphaKeyboard.setVisibility(View.GONE);
                        sockReplace = true;
                        replaceMedicinePopup.setcontent(clickBean.getSameMedicine(), medicinelist.size() - 1);
                        replaceMedicinePopup.showPopupWindow();
                    } else {
                        ToastUtil.showToast("该药材暂无库存");
                    }
                    return;
                }
                // Refuses a medicine whose medicineid already appears in any row, entry row
                // included.
                for (int i = 0; i < medicinelist.size(); i++) {
                    if (medicinelist.get(i).getMedicineid() == searchList.get(position).getMedicineid()) {
                        ToastUtil.showToast("该药材已录入");
                        return;
                    }
                }

                searchRecycler.setVisibility(View.GONE);
                // Inserted just before the entry row; with [A, blank], X lands at index 1 and arg1
                // = 3 - 2 = 1 redraws it.
                medicinelist.add(medicinelist.size() - 1, searchList.get(position));
                Message message = new Message();
                message.arg1 = medicinelist.size() - 2;
                message.what = 1;
                handler.sendMessage(message);
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                // Local Handler shadowing the field; after 300 ms it clears the entry row's typed
                // name and focuses the amount field at currentPos.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText tv_name = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                        tv_name.setText("");
                        EditText et_amount = (EditText) medicineaAapter.getViewByPosition(recyclerView, currentPos, R.id.et_amount);
                        if (et_amount != null) {
                            et_amount.setFocusable(true);
                            et_amount.setFocusableInTouchMode(true);
                            et_amount.requestFocus();
                        }
                    }
                }, 300);
            }
        } else if (medicineaAapter == adapter) {
            //"优先选择搜索栏,前一个与最后一个item点击事件不一致"
            if (position == medicinelist.size() - 1) {
                //移动篗才然后点击item中的editext无效，所以这样处理；
                EditText tv_name = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.et_name);
                tv_name.setFocusable(true);
                tv_name.setFocusableInTouchMode(true);
                tv_name.requestFocus();
            } else {
                // Rows other than the entry row focus their amount field, so a tap there starts
                // amount editing.
                EditText tv_name = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.et_amount);
                tv_name.setFocusable(true);
                tv_name.setFocusableInTouchMode(true);
                tv_name.requestFocus();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_decoction:  //煎法
                // The first decoction tap fetches the list and opens the popup on success; later
                // taps reuse the cached list.
                if (decoctionlist == null || decoctionlist.size() < 1) { //数据不存在就请求接口获取
                    getDecoctionData(position);
                } else {
                    decoctionPopup.setData(decoctionlist, medicinelist.get(position).getTitle(), medicinelist.get(position).getDecoction(), position);
                    decoctionPopup.showPopupWindow();
                }
                break;
            case R.id.iv_delete:  //删除
                // The adapter shares medicinelist, so this remove also shrinks medicinelist before
                // the focus step runs.
                medicineaAapter.remove(position);
                final int deleted[] = new int[]{position};
                new Handler().postDelayed(() -> {
                    int target;
                    // Focus stays at the same index if a row still exists there, otherwise falls
                    // back to the last row: deleting B from [A, B, blank] focuses the blank row's
                    // name, and deleting A focuses B's amount.
                    if (deleted[0] < medicinelist.size()) {
                        target = deleted[0];
                    } else {
                        target = medicinelist.size() - 1;
                    }
                    if (target >= 0) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(target);
                        if (viewHolder != null) {
                            // The last row is the entry row, so it gets its name field focused;
                            // any other row gets its amount field focused.
                            EditText editText = (EditText) viewHolder.itemView.findViewById(target == medicinelist.size() - 1 ? R.id.et_name : R.id.et_amount);
                            if (editText != null) {
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                            }
                        }
                    }
                }, 0);

                break;
            case R.id.tv_replace_medicine: //替换药材
                // Offers the row's own sameMedicine list; the choice returns through
                // getSelectMedicine with this position.
                replaceMedicinePopup.setcontent(medicinelist.get(position).getSameMedicine(), position);
                replaceMedicinePopup.showPopupWindow();

                break;
            case R.id.tv_template: //选择模版
                //先关闭已打开的键盘再去选模版
                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                    alphaKeyboard.setVisibility(View.GONE);
                }
                if (numberKeyboard.getVisibility() == View.VISIBLE) {
                    numberKeyboard.setVisibility(View.GONE);
                }

                // Keyboards are closed before opening template selection; the bundle passes the
                // current kind and pharmacy plus patient and mode extras from this screen's
                // intent.
                Bundle bundle = new Bundle();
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

    /**
     * Tapping the decoction a row already has clears it to "", so choosing X on a row holding X
     * removes it and choosing Y sets Y.
     */
    @Override
    public void selectDecoction(String decoction, int position) {
        if (medicinelist.get(position).getDecoction().equals(decoction)) {
            medicinelist.get(position).setDecoction("");
        } else {
            medicinelist.get(position).setDecoction(decoction);
        }
        Message message = new Message();
        message.arg1 = position;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * 获取煎法数据
     */
    private void getDecoctionData(int position) {
        // On success the list is cached and the popup opened for this row; on failure nothing is
        // cached, so the next tap requests again.
        String type = "6";
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData(type), new RequestCallBack<List<GeneralBean>>(context) {
            @Override
            protected void onSuccess(List<GeneralBean> list) {
                decoctionlist = list;
                if (decoctionlist != null) {
                    decoctionPopup.setData(decoctionlist, medicinelist.get(position).getTitle(), medicinelist.get(position).getDecoction(), position);
                    decoctionPopup.showPopupWindow();
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Each back press does one thing: hide the letter keyboard, else hide the number keyboard,
     * else run the exit flow.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * 返回按钮
     */
    private void back() {
        // Counts real medicines by copying the list without the entry row; with none the screen
        // closes, otherwise the user chooses between discarding and saving.
        List<MedicineBean> oldList = new ArrayList<>();
        oldList.addAll(medicinelist);
        if (oldList.size() > 0) {
            oldList.remove(oldList.size() - 1);
        }
        if (oldList.size() > 0) {
            selectPopup.setcontent("确认退出吗？", "不保存并退出", "保存并退出");
            selectPopup.showPopupWindow();
        } else {
            finish();
        }
    }

    /**
     * "Save and exit" runs the full complete() checks, which may stop at a popup instead of
     * finishing.
     */
    @Override
    public void affirm() { // 保存并退出
        complete();
    }

    /**
     * Finishes without setResult, so the caller gets no new list.
     */
    @Override
    public void cancle() { // 不保存并退出
        finish();
    }

    /**
     * Multiplies each non-empty amount by num, skipping the entry row; "6" × 3 becomes "18", and
     * num 1 changes nothing and skips the refresh.
     */
    @Override
    public void setDosemulriple(int num) {
        if (num != 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                String amount = medicinelist.get(i).getAmount();
                if (!TextUtils.isEmpty(amount)) {
                    medicinelist.get(i).setAmount("" + (Integer.parseInt(amount) * num));
                }
            }
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Flips the adapter keyboard type between 1 and 2, updates the menu label and saves the choice
     * for the next launch.
     */
    @Override
    public void SwitchInputListener(TextView tv_name) {
        // If the name field is focused, it drops and regains focus so focus handling runs again
        // under the new keyboard type.
        if (currentNameEdit.hasFocus()) {
            currentNameEdit.clearFocus();
            if (medicineaAapter.keyboardType == 2) {
                medicineaAapter.setKeyboardType(1);
                tv_name.setText("切换为全拼输入法");
            } else {
                medicineaAapter.setKeyboardType(2);
                tv_name.setText("切换为简拼输入法");
            }
            currentNameEdit.setFocusable(true);
            currentNameEdit.setFocusableInTouchMode(true);
            currentNameEdit.requestFocus();
        } else {
            if (medicineaAapter.keyboardType == 2) {
                medicineaAapter.setKeyboardType(1);
                tv_name.setText("切换为全拼输入法");
            } else {
                medicineaAapter.setKeyboardType(2);
                tv_name.setText("切换为简拼输入法");
            }
        }
        spUtils.putInt("keyboardType", medicineaAapter.keyboardType);
    }

    /**
     * Totals all non-empty amounts except the entry row and shows that total in the dose popup;
     * amounts "10", "15" and "" give 25.
     */
    @Override
    public void ChangeAmountListener() {
        if (medicinelist.size() > 1) {
            int total = 0;
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    total = total + Integer.parseInt(medicinelist.get(i).getAmount());
                }
            }
            changeDosePopup.setcontent(total);
            changeDosePopup.showPopupWindow();
        } else {
            ToastUtil.showToast("请先选择药材");
        }
    }

    /**
     * Resets to just a fresh entry row when any medicine exists; message 3 is sent in any case to
     * clear the first row's name text.
     */
    @Override
    public void ClearMedicineListener() {
            if (medicinelist.size() > 1) {
                medicinelist.clear();
                medicinelist.add(new MedicineBean());
                handler.sendEmptyMessage(2);
            }
        handler.sendEmptyMessageDelayed(3, 200);
    }

    /**
     * 保存并退出检查是否有超快
     */
    private void complete() {
        // Validates the list, then shows the excess popup, the conversion popup, or returns the
        // result, in that order of precedence.
        if (medicinelist.size() > 1) {
            for (int i = 0; i < medicinelist.size() - 1; i++) {
                // Any real row with an empty or "0" amount stops the save with a toast naming that
                // medicine.
                if (medicinelist.get(i).getAmount().isEmpty() || medicinelist.get(i).getAmount().equals("0")) {
                    ToastUtil.showToast(medicinelist.get(i).getTitle() + " 的剂量错误");
                    return;
                }
            }

            // 超过通常用量
            List<MedicineBean> maxList = new ArrayList<>();
            // 低于通常用量
            List<MedicineBean> minList = new ArrayList<>();

            // Collects rows above getMax or below getLimitmin that are not yet accepted (mls or
            // minmls still 0); with max 30, "45" is listed until excessAffirm sets mls to 1. The
            // entry row is skipped while its amount is empty.
            for (int i = 0; i < medicinelist.size(); i++) {
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax()) {
                        if (medicinelist.get(i).getMls() == 0) {
                            maxList.add(medicinelist.get(i));
                        }
                    }
                }
                if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                    if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin()) {
                        if (medicinelist.get(i).getMinmls() == 0) {
                            minList.add(medicinelist.get(i));
                        }
                    }
                }
            }

            //反色禁忌
            List<Map<MedicineBean, MedicineBean>> diffList = new ArrayList<>();
            // Pairs each row with every later row whose id appears in its comma-separated
            // otherids; only the earlier row's list is consulted, and at most one map is added per
            // pair.
            for (int i = 0; i < medicinelist.size(); i++) {

                String idsStr = medicinelist.get(i).getOtherids();
                if (!TextUtils.isEmpty(idsStr)) {
                    for (int j = i + 1; j < medicinelist.size(); j++) {
                        String[] ids = idsStr.split(",");
                        for (int k = 0; k < ids.length; k++) {
                            if (String.valueOf(medicinelist.get(j).getId()).equals(ids[k])) {
                                // A pair where both rows already have iscontrary 1 was accepted
                                // before, so it is not listed again.
                                if (medicinelist.get(i).getIscontrary() == 1 && medicinelist.get(j).getIscontrary() == 1) { // 已经判断过并选择显示不在选择
                                    break;
                                }
                                Map<MedicineBean, MedicineBean> timap = new HashMap<>();
                                timap.put(medicinelist.get(i), medicinelist.get(j));
                                diffList.add(timap);
                                break;
                            }
                        }
                    }
                }
            }

            //重复用药
            List<Map<MedicineBean, MedicineBean>> sameList = new ArrayList<>();
            // Same pairing as above, using sameids and issame for repeated medicines.
            for (int i = 0; i < medicinelist.size(); i++) {

                String idsStr = medicinelist.get(i).getSameids();
                if (!TextUtils.isEmpty(idsStr)) {
                    for (int j = i + 1; j < medicinelist.size(); j++) {
                        String[] ids = idsStr.split(",");
                        for (int k = 0; k < ids.length; k++) {
                            if (String.valueOf(medicinelist.get(j).getId()).equals(ids[k])) {
                                if (medicinelist.get(i).getIssame() == 1 && medicinelist.get(j).getIssame() == 1) { // 已经判断过并选择显示不在选择
                                    break;
                                }
                                Map<MedicineBean, MedicineBean> timap = new HashMap<>();
                                timap.put(medicinelist.get(i), medicinelist.get(j));
                                sameList.add(timap);
                                break;
                            }
                        }
                    }
                }
            }

            // Any listed problem opens the excess popup and returns nothing yet.
            if (maxList.size() > 0 || minList.size() > 0 || diffList.size() > 0 || sameList.size() > 0) {
                excessPopup.setdata(maxList, minList, diffList,sameList);
                excessPopup.showPopupWindow();
            } else {
                // Conversion applies only when a rule was loaded with doseConvert 1; it considers
                // rows whose title contains "(国)".
                if(doseConvertBean!=null&&doseConvertBean.getDoseConvert()==1){ // 需要剂量转化
                    List<MedicineBean> tempList = new ArrayList<>();
                    List<MedicineBean> tempHerbsList = new ArrayList<>();
                    if (spUtils.getObjectBean("TempHerbsData") != null) {
                        tempHerbsList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
                    }
                    // A "(国)" row needs converting unless the cached list has the same id with the
                    // same amount: with cache {id 5: "10"}, id 5 at "10" is skipped, "12" is
                    // added, and an id absent from the cache is added on the last loop pass.
                    for (int i = 0; i < medicinelist.size()-1; i++) {
                        if(medicinelist.get(i).getTitle().indexOf("(国)")!=-1){
                            if(tempHerbsList.size()!=0){
                                for (int j = 0; j < tempHerbsList.size(); j++) {
                                    MedicineBean bean=tempHerbsList.get(j);
                                    if(medicinelist.get(i).getId()==bean.getId()){
                                        if(!medicinelist.get(i).getAmount().equals(bean.getAmount())){
                                            tempList.add(medicinelist.get(i));
                                        }
                                        break;
                                    }else if(j==tempHerbsList.size()-1){
                                        tempList.add(medicinelist.get(i));
                                        break;
                                    }
                                }
                            }else{
                                // With no cached list, every "(国)" row needs converting.
                                tempList.add(medicinelist.get(i));
                            }
                        }
                    }
                    // Rows to convert open the national-standard popup, whose answer arrives
                    // through conventionalDosageClick or excessAffirmClick.
                    if(tempList.size()>0){ // 有需要计算的中药饮片，弹出弹框计算中药饮片剂量
                        nationalStandardExcessPopup.setMedicineBeanList(tempList,doseConvertBean);
                        nationalStandardExcessPopup.showPopupWindow();
                        return;
                    }
                }
                Intent intent = new Intent();
                // Drops the entry row from the live list before returning it; this runs right
                // before finish, because a second call would remove a real medicine.
                medicinelist.remove(medicinelist.size() - 1);
                // The returned list is also cached here, and later saves compare against it to
                // find rows that changed.
                spUtils.putObjectBean("TempHerbsData",medicinelist);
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
            // Only the entry row exists, so an empty list is cached and returned.
            Intent intent = new Intent();
            medicinelist.remove(medicinelist.size() - 1);
            spUtils.putObjectBean("TempHerbsData",medicinelist);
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
     * Clamps every unaccepted out-of-range amount and stays on the screen: with max 30, "45"
     * becomes "30"; with limitmin 3, "1" becomes "3".
     */
    @Override
    public void conventionalDosage() {//超过通常用量超过最大值按照规定处理
        for (int i = 0; i < medicinelist.size(); i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax()) {
                    if (medicinelist.get(i).getMls() == 0) {
                        medicinelist.get(i).setAmount(medicinelist.get(i).getMax() + "");
                    }
                }
            }
            // This check reads the amount possibly just clamped to max.
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin()) {
                    if (medicinelist.get(i).getMinmls() == 0) {
                        medicinelist.get(i).setAmount(medicinelist.get(i).getLimitmin() + "");
                    }
                }
            }
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Marks every current warning as accepted so later saves skip it, then continues the save with
     * the conversion check.
     */
    @Override
    public void excessAffirm() {//确认开超出数量的处方
        for (int i = 0; i < medicinelist.size(); i++) {
            if (!TextUtils.isEmpty(medicinelist.get(i).getAmount())) {
                if (Integer.parseInt(medicinelist.get(i).getAmount()) > medicinelist.get(i).getMax()) {
                    // mls and minmls set to 1 exclude the row from maxList and minList in later
                    // complete() calls.
                    if (medicinelist.get(i).getMls() == 0) {
                        medicinelist.get(i).setMls(1);
                    }
                }
                if (Integer.parseInt(medicinelist.get(i).getAmount()) < medicinelist.get(i).getLimitmin()) {
                    if (medicinelist.get(i).getMinmls() == 0) {
                        medicinelist.get(i).setMinmls(1);
                    }
                }
            }
            // Both rows of each otherids or sameids pair are flagged, which is the condition the
            // pair loops in complete() test to skip them.
            String idsStr = medicinelist.get(i).getOtherids();
            if (!TextUtils.isEmpty(idsStr)) {
                for (int j = i + 1; j < medicinelist.size(); j++) {
                    String[] ids = idsStr.split(",");
                    for (int k = 0; k < ids.length; k++) {
                        if (String.valueOf(medicinelist.get(j).getId()).equals(ids[k])) {
                            medicinelist.get(i).setIscontrary(1);
                            medicinelist.get(j).setIscontrary(1);
                            break;
                        }
                    }
                }
            }
            String sameids = medicinelist.get(i).getSameids();
            if (!TextUtils.isEmpty(sameids)) {
                for (int j = i + 1; j < medicinelist.size(); j++) {
                    String[] ids = sameids.split(",");
                    for (int k = 0; k < ids.length; k++) {
                        if (String.valueOf(medicinelist.get(j).getId()).equals(ids[k])) {
                            medicinelist.get(i).setIssame(1);
                            medicinelist.get(j).setIssame(1);
                            break;
                        }
                    }
                }
            }
        }
        // Same "(国)" selection as in complete(); the excess popup is closed only on this path
        // before the conversion popup may open.
        if(doseConvertBean!=null&&doseConvertBean.getDoseConvert()==1){ // 需要剂量转化
            excessPopup.closePopupWindow();
            List<MedicineBean> tempList=new ArrayList<>();
            List<MedicineBean> tempHerbsList = new ArrayList<>();
            if (spUtils.getObjectBean("TempHerbsData") != null) {
                tempHerbsList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
            }
            for (int i = 0; i < medicinelist.size()-1; i++) {
                if(medicinelist.get(i).getTitle().indexOf("(国)")!=-1){
                    if(tempHerbsList.size()!=0){
                        for (int j = 0; j < tempHerbsList.size(); j++) {
                            MedicineBean bean=tempHerbsList.get(j);
                            if(medicinelist.get(i).getId()==bean.getId()){
                                if(!medicinelist.get(i).getAmount().equals(bean.getAmount())){
                                    tempList.add(medicinelist.get(i));
                                }
                                break;
                            }else if(j==tempHerbsList.size()-1){
                                tempList.add(medicinelist.get(i));
                                break;
                            }
                        }
                    }else{
                        tempList.add(medicinelist.get(i));
                    }
                }
            }
            if(tempList.size()>0){ // 有需要计算的中药饮片，弹出弹框计算中药饮片剂量
                nationalStandardExcessPopup.setMedicineBeanList(tempList,doseConvertBean);
                nationalStandardExcessPopup.showPopupWindow();
                return;
            }
        }
        // No conversion needed: the entry row is dropped, the list cached and returned, and the
        // screen finishes.
        Intent intent = new Intent();
        medicinelist.remove(medicinelist.size() - 1);
        spUtils.putObjectBean("TempHerbsData",medicinelist);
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
     * 切换药房-选择回调
     *
     * @param bean 切换新药房
     */
    @Override
    public void getSelectPhar(PharmBean bean) {
        // Acts only when the kind or the pharmacy really changes; the new values are set before
        // the dose-rule request, so that request uses the new pharid.
        if (kindid != bean.getKindid() || pharid != bean.getId()) {
            // -1 keeps operatorType out of the conversion request.
            operatorType = -1;
            kindid = bean.getKindid();
            pharid = bean.getId();
            kindName = bean.getKindname();
            pharName = bean.getTitle();
            pharType = bean.getPhartype();

            tv_title1.setText(pharName);
            tv_title2.setText(kindName);
            medicineaAapter.setKindId(kindid);
            // The old pharmacy's rule is dropped; a new one is fetched only for serverType 0 with
            // "配方颗粒".
            doseConvertBean = null;
            if (serverType == 0 && "配方颗粒".equals(kindName)) {
                getDoctorpharmacyconfigDoseConvert();
            }
            // Converts the current medicines to the new pharmacy on the server.
            getChangeData();
        }
    }

    /**
     * 获取我的药房数据-查看当前药房
     */
    public void getPharmData() {
        // Loads the pharmacies for the intent's patient; a non-empty list marks "success", and an
        // empty list marks "failed" with a toast.
        canSelectPhar = "progress";
        int patientid = getIntent().getIntExtra("patientid", 0);
        RxManager.getInstance().
                toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPharmData(patientid), new RequestCallBack<List<PharmBean>>() {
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
     * 切换药房-请求切换值
     */
    private void getChangeData() {
        // Sends the current medicines, without the entry row, along with the target kind and
        // pharmacy, so the server can return them mapped to that pharmacy.
        ChangePharBean changeBean = new ChangePharBean();
        changeBean.setKindid(kindid);
        changeBean.setPharmacyid(pharid);
        List<MedicineBean> tempList = new ArrayList<>();
        tempList.addAll(medicinelist);
        tempList.remove(tempList.size() - 1);
        changeBean.setList(tempList);
        // Template fields left at -1 are not set on the request.
        if (templatestatus != -1) {
            changeBean.setTemplatestatus(templatestatus);
        }
        if (templatekindstatus != -1) {
            changeBean.setTemplatekindstatus(templatekindstatus);
        }
        if (operatorType != -1) {
            changeBean.setOperatorType(operatorType);
        }
        changeBean.setServerType(serverType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtil.parseBeanToJson(changeBean));
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(body), new RequestCallBack<List<MedicineBean>>(context) {
            @Override
            protected void onSuccess(List<MedicineBean> list) {
                // The server list replaces the working list, gets a new entry row and is re-fed to
                // the adapter; after 300 ms the entry name field is cleared and focused.
                medicinelist = list;
                medicinelist.add(new MedicineBean());
                medicineaAapter.setNewData(medicinelist);
                recyclerView.scrollToPosition(medicinelist.size() - 1);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText tv_name = (EditText) medicineaAapter.getViewByPosition(recyclerView, medicinelist.size() - 1, R.id.et_name);
                        if (tv_name != null) {
                            tv_name.setText("");
                            tv_name.setFocusable(true);
                            tv_name.setFocusableInTouchMode(true);
                            tv_name.requestFocus();
                        }
                    }
                }, 300);
            }

            // On failure the list keeps its current rows, including any template medicines already
            // merged by onMessageEvent.
            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Merges a chosen template into the list when an EventBus event with status
     * "toTemplateEditAdd" arrives.
     */
    @Subscribe
    public void onMessageEvent(EventBusMessage event) {
        if (event.getTemplate().getStatus().equals("toTemplateEditAdd")) {
            if (event.getTemplate().getListBean() != null) {
                TemplateBean.ListBean templateData = event.getTemplate().getListBean();
                // A template with a named pharmacy, pharmacyStatus 0 and a different pharmacy id
                // moves the screen to that pharmacy, kind, serverType and hospital.
                if(!TextUtils.isEmpty(templateData.getPharmacyname())&&templateData.getPharmacyStatus() == 0){
                    if(templateData.getPharmacyid() != pharid){
                        serverType = templateData.getServerType();
                        kindid = templateData.getKindid();
                        kindName = templateData.getKindname();
                        pharid = templateData.getPharmacyid();
                        pharName = templateData.getPharmacyname();
                        tv_title1.setText(pharName);
                        tv_title2.setText(kindName);
                        hospitalid = templateData.getHospitalId() == null ? "" : templateData.getHospitalId();
                    }
                }
                // operatorType 2 and any template status values travel with the next conversion
                // request.
                operatorType = 2;
                if(templateData.getTemplatestatus()!=null){
                    templatestatus = templateData.getTemplatestatus();
                }
                if(templateData.getTemplatekindstatus()!=null){
                    templatekindstatus = templateData.getTemplatekindstatus();
                }
                List<MedicineBean> tempMedicineList = templateData.getMedicine();
                // Removes template medicines whose id is already in the list (entry row excluded);
                // i-- keeps the index on the next element after a removal. Template [3, 8] with
                // list [8, blank] leaves [3].
                for (int i = 0; i < tempMedicineList.size(); i++) {
                    for (int j = 0; j < medicinelist.size() - 1; j++) {
                        if (tempMedicineList.get(i).getId() == medicinelist.get(j).getId()) {
                            tempMedicineList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                // Remaining template medicines go in before the entry row, [8, blank] becoming [8,
                // 3, blank], then the server converts the merged list.
                medicinelist.addAll(medicinelist.size() - 1, tempMedicineList);
                getChangeData();
            }
            return;
        }

    }

    /**
     * A touch-down closes the settings popup and then dispatches normally; other actions go to the
     * window first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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

    /**
     * The replace-popup choice runs a replace-mode request; pos is the row to overwrite, or the
     * entry row index when sockReplace is set.
     */
    @Override
    public void getSelectMedicine(SameMedicineBean sameMedicineBean,int position) {
        getSearchMeicineList("",sameMedicineBean.getId(),position);
    }

    /**
     * Closes the conversion popup and leaves the list unconverted so the user can keep editing.
     */
    @Override
    public void conventionalDosageClick() { // 关闭药量转化弹框
        nationalStandardExcessPopup.closePopupWindow();
    }

    /**
     * Converts the same rows complete() selected, multiplying by doseConvertRatio and rounding up:
     * "9" at ratio 0.5 gives 4.5, then 5.
     */
    @Override
    public void excessAffirmClick() { // 按转化比例换算剂量后保存
        nationalStandardExcessPopup.closePopupWindow();
        List<MedicineBean> tempHerbsList = new ArrayList<>();
        if (spUtils.getObjectBean("TempHerbsData") != null) {
            tempHerbsList = (List<MedicineBean>) spUtils.getObjectBean("TempHerbsData");
        }
        for (int i = 0; i < medicinelist.size()-1; i++) {
            // The popup is shown only from branches that checked doseConvertBean, which this ratio
            // lookup depends on.
            if(medicinelist.get(i).getTitle().indexOf("(国)")!=-1){
                if(tempHerbsList.size()!=0){
                    for (int j = 0; j < tempHerbsList.size(); j++) {
                        MedicineBean bean=tempHerbsList.get(j);
                        if(medicinelist.get(i).getId()==bean.getId()){
                            if(!medicinelist.get(i).getAmount().equals(bean.getAmount())){
                                int wtf= (int) Math.ceil(Double.valueOf(medicinelist.get(i).getAmount())*doseConvertBean.getDoseConvertRatio());
                                medicinelist.get(i).setAmount(String.valueOf(wtf));
                            }
                            break;
                        }else if(j==tempHerbsList.size()-1){
                            int wtf= (int) Math.ceil(Double.valueOf(medicinelist.get(i).getAmount())*doseConvertBean.getDoseConvertRatio());
                            medicinelist.get(i).setAmount(String.valueOf(wtf));
                            break;
                        }
                    }
                }else{
                    int wtf= (int) Math.ceil(Double.valueOf(medicinelist.get(i).getAmount())*doseConvertBean.getDoseConvertRatio());
                    medicinelist.get(i).setAmount(String.valueOf(wtf));
                }
            }
        }
        Intent intent = new Intent();
        medicinelist.remove(medicinelist.size() - 1);
        // The converted amounts are cached, so reopening with "5" unchanged matches the cache and
        // is not converted again.
        spUtils.putObjectBean("TempHerbsData",medicinelist);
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
     * Null until the rule request succeeds; while null, every conversion step is skipped.
     */
    private DoseConvertBean doseConvertBean;
    /**
     * 配方颗粒剂量转化规则
     */
    private void getDoctorpharmacyconfigDoseConvert() {
        // Fetches the conversion rule for the current pharid; on failure doseConvertBean stays
        // null and canSelectPhar becomes "failed".
        RxManager.getInstance().
                toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorpharmacyconfigDoseConvert(pharid), new RequestCallBack<DoseConvertBean>() {
                    @Override
                    protected void onSuccess(DoseConvertBean bean) {
                        doseConvertBean=bean;
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        canSelectPhar = "failed";
                    }
                });
    }

    @Override
    public void changeKeyboard() {}
}
