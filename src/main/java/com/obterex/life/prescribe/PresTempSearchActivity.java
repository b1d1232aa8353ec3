/*
 * Lets the user search prescription templates by name, page by page, and pick one to send its
 * medicines back to the caller. Typing only stores the query in realname. The keyboard search
 * action and the cancel button reset page to 1 and call initData, and pull-to-refresh and
 * load-more reuse the same call. Each successful response either replaces the rows (page 1) or
 * appends to them, then advances page. Tapping a row removes duplicate medicines from that
 * template and either returns them at once or first sends them to changePharMedicine for the
 * pharmacy named in the launching intent.
 */
package com.obterex.life.prescribe;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**根据名称搜索模板*/
public class PresTempSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tv_serachHint)
    TextView tv_serachHint;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    private RecyclerViewAdapter adapter;
    /**
     * Set to the page-1 response list; onItemClick looks rows up in it by adapter position, so it
     * has to stay in step with what the adapter shows.
     */
    private List<TemplateBean.ListBean> tempList;
    /**
     * Next page to request: starts at 1, is reset to 1 for a fresh search and is incremented after
     * every successful response, so load-more asks for the following page.
     */
    private int page = 1;
    /**
     * Current search text, kept in step with et_search by the text watcher and sent as the name
     * filter with every request, even when empty.
     */
    private String realname="";

    @Override
    protected void initView() {
        initTopbar(R.string.template1, R.string.empty, 0, null, false);
        tv_serachHint.setText("搜索模板");
        recyclerView.setBackgroundResource(R.color.color_f3f3f3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        tempList = new ArrayList<>();
        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Refresh restarts from page 1, while load-more keeps page as the last success left it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updated on every keystroke, but no request is made here, so the list changes
                // only when the user confirms the search.
                realname = charSequence.toString();
                if (TextUtils.isEmpty(realname)) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a non-empty query starts a search and consumes the event; otherwise
                // returning false lets the editor handle the action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(realname)) {
                        page = 1;
                        initData();
                        return true;
                    }
                }
                return false;
            }
        });

    }


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fans_amount_activity;
    }


    @Override
    protected void initData() {
        // page and realname are read when the request is built, so callers must set them before
        // calling.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getTemplateList(page,realname), new RequestCallBack<TemplateBean>(context, refreshLayout) {
            @Override
            protected void onSuccess(TemplateBean bean) {
                Util.HideSoftKeyboard(context,et_search);
                // Page 1 replaces the rows and resets the no-more-data flag so load-more works
                // again after a new search; later pages are appended.
                if (page == 1) {
                    tempList = bean.getList();
                    adapter.setNewData(tempList);
                    adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                    refreshLayout.resetNoMoreData();
                } else {
                    adapter.addData(bean.getList());
                    // Only an empty later page ends load-more; a short but non-empty page still
                    // lets the user pull for another.
                    if (bean.getList().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Advanced after every success, including an empty page; e.g. after page 1
                // succeeds, the next load-more asks for page 2.
                page++;
            }

            // On failure page is not advanced, so the next refresh or load-more asks for the same
            // page again.
            @Override
            protected void onFailed(String message) {

            }
        });
    }


    @OnClick({R.id.rl_search, R.id.tv_cancle, R.id.iv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps the hint label for the editable field, focuses it and opens the keyboard;
            // cancel reverses these steps.
            case R.id.rl_search:
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search,context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            // Clearing the text runs the watcher, which empties realname and hides this icon; the
            // list is not reloaded.
            case R.id.iv_clean:
                et_search.setText("");
                break;
            // Cancel also clears the query, so the reload from page 1 runs with an empty name.
            case R.id.tv_cancle:
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);
                page=1;
                initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 118 with RESULT_OK reloads from the first page; any other result is
        // ignored.
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            page = 1;
            initData();
        }
    }

    /**
     * 选择模板列表
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {

        /**
         * The passed list is not handed to the base class; rows arrive through setNewData and
         * addData in initData.
         */
        private RecyclerViewAdapter(List<TemplateBean.ListBean> data) {
            super(R.layout.item_template_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateBean.ListBean item) {
            // The row layout is shared, so here the selection icon and line1 are hidden (false),
            // while line2 is shown (true).
            helper.setGone(R.id.iv_select, false);
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, true);

            helper.setText(R.id.tv_temp_name, item.getTitle());
            // createtime is parsed with the full date-time pattern and shown with only its date
            // part.
            helper.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime())));

            StringBuilder builder = new StringBuilder();
            // Builds "title amountunit" for each medicine, joined by a comma and two spaces; e.g.
            // A (10 g) and B (5 g) give "A 10g,  B 5g", and an empty medicine list leaves the text
            // blank.
            for (int i = 0; i < item.getMedicine().size(); i++) {
                if (i == 0) {
                    builder.append(item.getMedicine().get(i).getTitle() + " " + item.getMedicine().get(i).getAmount() + item.getMedicine().get(i).getUnit());
                } else {
                    builder.append(",  " + item.getMedicine().get(i).getTitle() + " " + item.getMedicine().get(i).getAmount() + item.getMedicine().get(i).getUnit());
                }
            }
            helper.setText(R.id.tv_medicine, builder.toString());
            helper.setGone(R.id.tv_copy, false);
            helper.setGone(R.id.line_vertical, false);
            helper.setGone(R.id.tv_edit, false);
            helper.setGone(R.id.tv_type, true);
            // Typecode 0 is labelled 经典方; every other value is labelled 常用方.
            if (item.getTypecode() == 0) {
                helper.setText(R.id.tv_type, "经典方");
            } else {
                helper.setText(R.id.tv_type, "常用方");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Copied so removing duplicates does not change the template held in tempList.
        List<MedicineBean> medicineList = new ArrayList<>();
        medicineList.addAll(tempList.get(position).getMedicine());
        //去重
        for (int i = 0; i < medicineList.size() - 1; i++) {
            // For each kept entry i, later entries with the same medicineid are removed, scanning
            // j from the end so a removal never shifts an index still to be checked; the first
            // occurrence wins. E.g. ids [5,7,5,9,7] become [5,7,9,7] after i=0 and [5,7,9] after
            // i=1.
            for (int j = medicineList.size() - 1; j > i; j--) {
                if (medicineList.get(j).getMedicineid() == medicineList.get(i).getMedicineid()) {
                    medicineList.remove(j);
                }
            }
        }

        // A type extra of "temp" returns the list straight away; any other or absent type asks the
        // server to match the medicines to the pharmacy first.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("temp")) {
            Intent intent = new Intent();

            intent.putExtra("medicineList", (Serializable) medicineList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // kindid and pharmacyid extras that are absent are sent as -1.
            int currentPharmacyid = getIntent().getIntExtra("kindid", -1);
            int pharmacyid = getIntent().getIntExtra("pharmacyid", -1);

            ChangePharBean changePharBean = new ChangePharBean();
            changePharBean.setKindid(currentPharmacyid);
            changePharBean.setPharmacyid(pharmacyid);
            changePharBean.setList(medicineList);

            String json = GsonUtil.parseBeanToJson(changePharBean);
            // The bean is turned into JSON and posted as the raw UTF-8 request body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody), new RequestCallBack<List<MedicineBean>>(context, false) {
                @Override
                protected void onSuccess(List<MedicineBean> list) {
                    Intent intent = new Intent();

                    // The caller receives the server's list, not the local one.
                    intent.putExtra("medicineList", (Serializable) list);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                // On failure the activity stays open and sets no result, so the user can pick
                // again.
                @Override
                protected void onFailed(String message) {

                }
            });
        }
    }
}
