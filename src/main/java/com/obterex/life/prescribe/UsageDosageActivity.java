/*
 * Lets the user pick one entry (a route, frequency, usage or decoction item, chosen by the
 * pageType extra) from a server-supplied list and hands it back to the caller. initView reads the
 * hospitalId, pageType and itemIndex extras, sets the title and hint, and fires the matching
 * request with an empty keyword; the keyboard search action reruns that same request with the
 * typed text. Each successful request replaces searchList and gives it to the grid adapter, whose
 * cell clicks keep at most one entry selected. The confirm button returns the selected bean plus
 * itemIndex as RESULT_OK, and back asks before discarding a selection.
 */
package com.obterex.life.prescribe;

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
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UsageDosageActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.et_search)
    EditText et_search;

    private UsageDosageAdapter usageDosageAdapter;
    /**
     * Current result list; the cell click handler, onBackPressed and the confirm handler all scan
     * it for the selected entry, so it must stay the list last given to the adapter.
     */
    private List<DiagnoseBean> searchList;
    /**
     * Sent with every request; pages 3 to 6 parse it with Integer.valueOf, so for those pages it
     * must be a numeric string.
     */
    private String hospitalId = "";
    /**
     * Updated on every text change but only sent to the server when the keyboard search action
     * fires.
     */
    private String keyword = ""; //搜索关键字

    private int pageType;  //1给药途径  2 处方频次 3诊所给药途径 4诊所诊断为频次 5 诊所嘱咐用法 6诊所嘱咐煎法
    /**
     * Only read from the intent and echoed back unchanged in the result intent.
     */
    private int itemIndex = 0;

    @Override
    protected int setLayout() {
        return R.layout.usage_dosage_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        hospitalId = getIntent().getStringExtra("hospitalId");
        // A missing pageType falls back to 1, the route list; a value outside 1 to 6 matches no
        // case below, so no title is set and nothing is loaded.
        pageType = getIntent().getIntExtra("pageType", 1);
        itemIndex = getIntent().getIntExtra("itemIndex", 0);

        switch (pageType) {
            case 1:
                initTopbar(R.string.prescribe56, R.string.empty, 0, null, false);
                et_search.setHint(R.string.prescribe58);
                // The first load of every page sends the empty keyword, since nothing has been
                // typed yet.
                getDoctorPrescriptRoute(keyword);
                break;
            case 2:
                initTopbar(R.string.prescribe57, R.string.empty, 0, null, false);
                et_search.setHint(R.string.prescribe59);
                getDoctorPrescriptFrequency(keyword);
                break;
            case 3:
                initTopbar(R.string.prescribe67, R.string.empty, 0, null, false);
                et_search.setHint(R.string.prescribe71);
                doctorPrescriptAdministrationRouteMedic(keyword);
                break;
            case 4:
                initTopbar(R.string.prescribe68, R.string.empty, 0, null, false);
                et_search.setHint(R.string.prescribe72);
                doctorPrescriptDiagnosisFrequencyMedic(keyword);
                break;
            case 5:
                initTopbar(R.string.prescribe69, R.string.empty, 0, null, false);
                et_search.setHint(R.string.prescribe73);
                doctorPrescriptAdministrationUsage(keyword);
                break;
            case 6:
                initTopbar(R.string.prescribe70, R.string.empty, 0, null, false);
                et_search.setHint(R.string.prescribe74);
                doctorPrescriptAdministrationDecoction(keyword);
                break;
        }
        // The success callbacks of the requests above write to usageDosageAdapter, which is
        // created here.
        initrecyclerView();

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tracking only; typing never triggers a request by itself.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text reruns the query for the current
                // pageType; clearing the box does not reload the unfiltered list, and any other
                // action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyword)) {
                    switch (pageType) {
                        case 1:
                            getDoctorPrescriptRoute(keyword);
                            break;
                        case 2:
                            getDoctorPrescriptFrequency(keyword);
                            break;
                        case 3:
                            doctorPrescriptAdministrationRouteMedic(keyword);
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
                    }
                    return true;
                }
                return false;
            }
        });

        // Sends the top bar's back button through onBackPressed so it gets the same discard check
        // as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick: ");
                onBackPressed();
            }
        });
    }

    /**
     * Four-column grid with 10dp spacing; the adapter starts on an empty list that the first
     * successful request replaces.
     */
    private void initrecyclerView() {
        searchList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, Util.dp2px(10f), false);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        usageDosageAdapter = new UsageDosageAdapter(searchList);
        recyclerView.setAdapter(usageDosageAdapter);
    }

    /**
     * Shows each DiagnoseBean title as a centred cell, with its look taken from the bean's select
     * flag.
     */
    private class UsageDosageAdapter extends BaseQuickAdapter<DiagnoseBean, BaseViewHolder> {

        public UsageDosageAdapter(List<DiagnoseBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, DiagnoseBean item) {
            TextView textview = helper.getView(R.id.textview);
            // Layout params are set on every bind so the text view fills its grid column width
            // regardless of what the item layout declares.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(params);
            textview.setPadding(0, Util.dp2px(6), 0, Util.dp2px(6));
            textview.setGravity(Gravity.CENTER);
            textview.setText(item.getTitle());
            textview.setTextSize(14);
            // Because the look comes from isSelect, a full rebind after notifyDataSetChanged shows
            // the current selection on every cell.
            if (item.isSelect()) {
                textview.setTextColor(Color.parseColor("#ffffff"));
                textview.setBackgroundResource(R.drawable.frame_41ce8c_4);
            } else {
                textview.setTextColor(Color.parseColor("#3D3D3D"));
                textview.setBackgroundResource(R.drawable.frame_3_dcdcdc);
            }
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps at most one entry selected: with item 0
                    // selected, tapping position 2 clears 0, sets 2, and the full redraw
                    // highlights only 2.
                    for (DiagnoseBean item : searchList) {
                        item.setSelect(false);
                    }
                    // The layout position indexes searchList directly, which only matches the
                    // tapped cell while searchList is the list the adapter is showing.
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
     * Loads route entries for hospitalId filtered by contente; success swaps in the new list, so
     * any earlier selection goes away with the old items, while failure leaves the current list as
     * it was.
     */
    private void getDoctorPrescriptRoute(String contente) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDoctorPrescriptRoute(hospitalId, contente), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {
                searchList = data;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * Same flow as getDoctorPrescriptRoute, but for prescription frequency entries.
     */
    private void getDoctorPrescriptFrequency(String contente) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDoctorPrescriptFrequency(hospitalId, contente), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {
                searchList = data;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * 诊所随机给药途径
     */
    private void doctorPrescriptAdministrationRouteMedic(String contente) {
        // Same flow for the clinic route list, except hospitalId is converted to an Integer first.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptAdministrationRouteMedic(Integer.valueOf(hospitalId), contente), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {
                searchList = data;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * 诊所随机处方频次
     */
    private void doctorPrescriptDiagnosisFrequencyMedic(String contente) {
        // Same flow for the clinic frequency list, with hospitalId converted to an Integer.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptDiagnosisFrequencyMedic(Integer.valueOf(hospitalId), contente), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {
                searchList = data;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * 诊所随机嘱咐用法
     */
    private void doctorPrescriptAdministrationUsage(String contente) {
        // Same flow for the clinic usage list, with hospitalId converted to an Integer.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptAdministrationUsage(Integer.valueOf(hospitalId), contente), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {
                searchList = data;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * 诊所随机嘱咐煎法
     */
    private void doctorPrescriptAdministrationDecoction(String contente) {
        // Same flow for the clinic decoction list, with hospitalId converted to an Integer.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorPrescriptAdministrationDecoction(Integer.valueOf(hospitalId), contente), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {
                searchList = data;
                usageDosageAdapter.setNewData(searchList);
                usageDosageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errorMsg) {
            }
        });
    }


    /**
     * On each finger-down, hides the soft keyboard when Util.isShouldHideInput returns true for
     * the focused view and this event, then dispatches normally; other events go to the window
     * first and only fall back to onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // The popup's cancel callback finishes the activity, while affirm does nothing, so
        // choosing it keeps the page open with the selection intact.
        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void cancle() {
                finish();
            }

            @Override
            public void affirm() {

            }
        });
        selectPopup.setcontent("是否放弃当前给药途径选择？", "放弃选择", "重新选择");
        DiagnoseBean data = null;
        // The first selected entry decides the path: none selected leaves at once through the
        // default back handling, otherwise the confirmation popup is shown.
        for (DiagnoseBean item : searchList) {
            if (item.isSelect()) {
                data = item;
                break;
            }
        }
        if (data == null) {
            super.onBackPressed();
        } else {
            selectPopup.showPopupWindow();
        }
    }

    @OnClick({R.id.ll_sure})
    public void onClick(View view) {
        // Returns the first selected bean under the DiagnoseBean key together with itemIndex; with
        // nothing selected it only shows a toast and the page stays open.
        if (view.getId() == R.id.ll_sure) {
            Intent intent = new Intent();
            DiagnoseBean data = null;
            for (DiagnoseBean item : searchList) {
                if (item.isSelect()) {
                    data = item;
                    break;
                }
            }
            if (data == null) {
                ToastUtil.showToast("请至少选择一项数据");
                return;
            }
            intent.putExtra("DiagnoseBean", data);
            intent.putExtra("itemIndex", itemIndex);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
    }
}
