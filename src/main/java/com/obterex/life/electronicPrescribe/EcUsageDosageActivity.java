/*
 * Shows a searchable four-column grid of choices fetched from the server and returns the one the
 * user picks to the calling activity. The intent's pageType selects which request fills the list
 * and which toolbar title is shown, hospitalId goes into every request, and itemIndex is handed
 * back unchanged with the choice. All loaders write into searchList, which the adapter displays
 * and which the tap handler, back handling and confirm button all scan for the single selected
 * item. Search runs on the keyboard's search action, using the keyword kept current by a text
 * watcher. Confirming puts the selected DiagnoseBean into the result and finishes.
 */
package com.obterex.life.electronicPrescribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.EcDictionaryBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;

/**
 * Single-choice picker for prescription usage data, selected by pageType:
 * 1 route, 2 frequency, 3 medication type (dictionary),
 * 4 frequency medic, 5 administration usage, 6 administration decoction.
 */
public class EcUsageDosageActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Both start empty; hospitalId is then overwritten from the intent, and keyword tracks the
     * search box's current text.
     */
    private String hospitalId="",keyword="";
    /**
     * pageType defaults to 1 and itemIndex to 0 when the intent carries no value.
     */
    private int pageType,itemIndex=0;
    /**
     * Shared by the loaders, which fill or replace it, and the adapter, which must hold this same
     * list object so that a tapped position indexes the right item.
     */
    private List<DiagnoseBean> searchList;
    private UsageDosageAdapter usageDosageAdapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.usage_dosage_activity;
    }

    @Override
    protected void initView() {
        hospitalId = getIntent().getStringExtra("hospitalId");
        pageType = getIntent().getIntExtra("pageType",1);
        itemIndex = getIntent().getIntExtra("itemIndex",0);

        // Pages 1 to 3 load once here with the empty starting keyword; any other pageType leaves
        // the grid empty until a search is made.
        switch (pageType){
            case 1:
                initTopbar(R.string.prescribe56, R.string.empty,0,null,false);
                et_search.setHint(R.string.prescribe58);
                getDoctorPrescriptRoute(keyword);
                break;
            case 2:
                initTopbar(R.string.prescribe57, R.string.empty,0,null,false);
                et_search.setHint(R.string.prescribe59);
                getDoctorPrescriptFrequency(keyword);
                break;
            case 3:
                initTopbar(R.string.electronic_prescribe_text7, R.string.empty,0,null,false);
                et_search.setHint(R.string.electronic_prescribe_text8);
                ecDictionaryGetList(keyword,"MEDN_TYPE_CODE");
                break;
        }
        initrecyclerView();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updated on every keystroke, so the search action can read the text without
                // querying the view.
                keyword = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key with non-empty text triggers a reload, so clearing the box
                // keeps the last results. Returning true consumes the action, and false lets other
                // keys through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyword)){
                    // This switch also covers pages 4 to 6, each calling its own endpoint with the
                    // numeric hospital id.
                    switch (pageType){
                        case 1:
                            getDoctorPrescriptRoute(keyword);
                            break;
                        case 2:
                            getDoctorPrescriptFrequency(keyword);
                            break;
                        case 3:
                            ecDictionaryGetList(keyword,"MEDN_TYPE_CODE");
                            break;
                        case 4:
                            doctorPrescriptDiagnosisFrequencyMedic(keyword);
                            break;
                        case 5:
                            doctorPrescriptAdministrationUsage(keyword);
                            break;
                        case 6:
                            doctorPrescriptAdministrationDecoction(keyword);
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        });

        // Routes the toolbar back button through onBackPressed, so it gets the same
        // confirm-on-selection check as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick: ");
                onBackPressed();
            }
        });
    }

    private void initrecyclerView() {
        // A fresh empty list is given to the adapter so it has data before the first response
        // arrives.
        searchList = new ArrayList<>();
        // Four columns, with 10 dp spacing applied by the grid decoration.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        GridSpacingItemDecoration goodsFiltrateItemDecoration = new GridSpacingItemDecoration(4, Util.dp2px(10), false);
        recyclerView.addItemDecoration(goodsFiltrateItemDecoration);
        usageDosageAdapter = new UsageDosageAdapter(searchList);
        recyclerView.setAdapter(usageDosageAdapter);
    }

    private class UsageDosageAdapter extends BaseQuickAdapter<DiagnoseBean,BaseViewHolder>{

        public UsageDosageAdapter(List<DiagnoseBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, DiagnoseBean item) {
            TextView textview = helper.getView(R.id.textview);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each cell fills its column's width
            // and fits its text's height.
            textview.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
            textview.setPadding(0,Util.dp2px(6),0,Util.dp2px(6));
            textview.setGravity(Gravity.CENTER);
            textview.setText(item.getTitle());
            textview.setTextSize(14);
            // Selection is stored on the bean itself, so the highlight survives rebinding and
            // scrolling.
            if( item.isSelect()){
                textview.setTextColor(Color.parseColor("#ffffff"));
                textview.setBackgroundResource(R.drawable.frame_41ce8c_4);
            }else {
                textview.setTextColor(Color.parseColor("#3D3D3D"));
                textview.setBackgroundResource(R.drawable.frame_3_dcdcdc);
            }

            // single selection: clear all, then select the tapped item
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (DiagnoseBean data : searchList) {
                        data.setSelect(false);
                    }
                    // getLayoutPosition indexes searchList, which works because searchList is the
                    // adapter's own data list. notifyDataSetChanged then rebinds every cell, so
                    // the previous highlight disappears.
                    searchList.get(helper.getLayoutPosition()).setSelect(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Asks for confirmation before leaving when an item is selected.
     */
    @Override
    public void onBackPressed() {
        // cancle finishes the page and drops the selection, while affirm does nothing, so the
        // activity stays open for the user to choose again.
        SelectPopup xiePopup = new SelectPopup(context, root_view,new SelectPopup.SelectCallBack() {
            @Override
            public void cancle() {
                finish();
            }

            @Override
            public void affirm() {
            }
        });
        xiePopup.setcontent("\u662f\u5426\u653e\u5f03\u5f53\u524d\u7ed9\u836f\u9014\u5f84\u9009\u62e9\uff1f","\u653e\u5f03\u9009\u62e9","\u91cd\u65b0\u9009\u62e9");
        // The popup is built on every back press but shown only when some bean is selected; with
        // none, the default back handling runs.
        DiagnoseBean selectData = null;
        for (DiagnoseBean bean : searchList) {
            if(bean.isSelect()){
                selectData = bean;
                break;
            }
        }

        if(selectData == null){
            super.onBackPressed();
        }else {
            xiePopup.showPopupWindow();
        }
    }

    /**
     * Hides the soft keyboard when touching outside the focused input.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked. If Util.isShouldHideInput decides the touch calls for it,
        // the keyboard is hidden, then the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions take the default Activity path: the window gets the event first, and
        // onTouchEvent runs only if no view consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @OnClick({R.id.ll_sure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_sure:
                Intent intent = new Intent();
                DiagnoseBean selectDaignoseBean = null;
                // Takes the first selected bean; the tap handler leaves at most one selected.
                for (DiagnoseBean bean : searchList) {
                    if(bean.isSelect()){
                        selectDaignoseBean = bean;
                        break;
                    }
                }
                // With nothing selected, a toast is shown and the page stays open without setting
                // a result.
                if(selectDaignoseBean == null){
                    ToastUtil.showToast("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u9879\u6570\u636e");
                    return;
                }

                // The caller reads the bean under the key DiagnoseBean and gets back the itemIndex
                // it passed in.
                intent.putExtra("DiagnoseBean",selectDaignoseBean);
                intent.putExtra("itemIndex",itemIndex);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Replaces searchList with the response list and gives that same object to the adapter, so
     * taps index the new data. onFailed is empty, so on failure the old list stays on screen.
     */
    private void getDoctorPrescriptRoute(String keyword) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getEcDoctorPrescriptRoute(hospitalId,keyword, 1), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> list) {
                searchList = list;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Same replace-and-rebind flow as the route loader, for page 2's frequency endpoint.
     */
    private void getDoctorPrescriptFrequency(String keyword) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecDoctorPrescriptDiagnosisFrequency(hospitalId,keyword, 1), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> list) {
                searchList = list;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }

    /** Loads dictionary entries of the given type and maps them to DiagnoseBean. */
    private void ecDictionaryGetList(String keyword, String type) {
        // Unlike the other loaders, this one clears and refills the existing searchList, so the
        // adapter's list object never changes.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().ecDictionaryGetList(hospitalId,type,keyword), new RequestCallBack<List<EcDictionaryBean>>() {
            @Override
            protected void onSuccess(List<EcDictionaryBean> ecDictionaryBeans) {
                searchList.clear();
                for (EcDictionaryBean ecDictionaryBean : ecDictionaryBeans) {
                    // STRICT matching copies only properties whose names correspond exactly
                    // between EcDictionaryBean and DiagnoseBean; destination fields with no match
                    // keep their defaults. A new mapper is configured for every entry.
                    ModelMapper modelMapper = new ModelMapper();
                    modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
                    DiagnoseBean diagnoseBean = modelMapper.map(ecDictionaryBean,DiagnoseBean.class);
                    searchList.add(diagnoseBean);
                }
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void doctorPrescriptDiagnosisFrequencyMedic(String keyword) {
        // Integer.valueOf throws NumberFormatException if hospitalId is null or not a decimal
        // integer, so pages 4 to 6 need a numeric hospitalId in the intent.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptDiagnosisFrequencyMedic(Integer.valueOf(hospitalId),keyword), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> diagnoseBeans) {
                searchList = diagnoseBeans;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void doctorPrescriptAdministrationUsage(String keyword) {
        // Page 5, with the same replace-and-rebind flow and numeric hospitalId requirement as page
        // 4.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptAdministrationUsage(Integer.valueOf(hospitalId),keyword), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> diagnoseBeans) {
                searchList = diagnoseBeans;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    private void doctorPrescriptAdministrationDecoction(String keyword) {
        // Page 6, with the same flow and the same numeric hospitalId requirement.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptAdministrationDecoction(Integer.valueOf(hospitalId),keyword), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> diagnoseBeans) {
                searchList = diagnoseBeans;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }
}
