/*
 * Runs a paged, keyword-driven search over order templates and lets the user either pick one or
 * open it for editing. initView reads the launch extras, wires the list, the pull-to-refresh and
 * load-more callbacks and the search box. initData sends the shared request bean with the current
 * page and keyword, then advances the page. Item clicks either post the chosen template over
 * EventBus and close the template screens (selection mode) or open the edit screen. The inner
 * adapter builds one numbered row per item entry inside each card.
 */
package com.obterex.life.template;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.QuerySystemTemplateBean;
import com.obterex.baselibrary.bean.QueryTemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.KaiDanEventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 开单模板搜索
 */
public class KaiDanTemplateSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,SelectPopup.SelectCallBack{
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tv_serachHint)
    TextView tv_serachHint;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * Holds the rows that item clicks index by position; it is replaced whenever page 1 loads.
     */
    private List<QueryTemplateBean.ListDTO> tempList = new ArrayList<>();
    /**
     * Next page to request; it is reset to 1 before any fresh search and incremented after each
     * successful response.
     */
    private int page = 1;
    /**
     * Current search text, copied from the box on every keystroke and sent as the keyword.
     */
    private String realname = "";
    /**
     * 1 selects type 1 in the request, shows the first title and enables editing; any other value
     * requests type 0.
     */
    private int type = -1;
    /**
     * 1 means the screen was opened to choose a template for an order rather than to browse.
     */
    private int isSelect = -1;

    /**
     * One bean is reused for every request, so page, keyword and size are overwritten each time.
     */
    QuerySystemTemplateBean addTemplateBean = new QuerySystemTemplateBean();
    private SelectPopup selectPopup;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.template_search_activity;
    }

    @Override
    protected void initView() {
        // Missing extras default to type 1 and to non-selection mode (0).
        type = getIntent().getIntExtra("type",1);
        isSelect = getIntent().getIntExtra("isSelect",0);

        // Only types 1 and 2 get a top bar title; any other value leaves initTopbar uncalled.
        if (type == 1){
            initTopbar(R.string.template26,R.string.empty,0,null,false);
        }else if (type == 2){
            initTopbar(R.string.template27,R.string.empty,0,null,false);
        }

        tv_serachHint.setText("搜索模板");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh restarts from page 1, while load-more requests whatever page the last
        // success left in page.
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
                // Typing only stores the keyword and toggles the clear icon; no request is sent
                // until the search key is pressed.
                realname = charSequence.toString();
                if (TextUtils.isEmpty(realname)){
                    iv_clean.setVisibility(View.GONE);
                }else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //修改回车键功能
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // The search action is consumed (true) only when there is a keyword; with an empty
            // box, or for any other action, false is returned so default handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(realname)){
                    page = 1;
                    initData();
                    return true;
                }
            }else {
                return false;
            }
            return false;
        });

        // The popup calls back into affirm and cancle on this activity.
        selectPopup = new SelectPopup(context,root_view,this);
    }

    @Override
    protected void initData() {
        if (type == 1){
            addTemplateBean.setType(1);
        }else {
            addTemplateBean.setType(0);
        }
        // Each request asks for 20 rows of the current page, filtered by the current keyword.
        addTemplateBean.setPage(page);
        addTemplateBean.setKeyword(realname);
        addTemplateBean.setSize(20);

        String mStrEntity  = GsonUtil.parseBeanToJson(addTemplateBean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                mStrEntity);
        // The callback also gets refreshLayout, presumably so the refresh and load-more spinners
        // can be ended when the call completes.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getSystemTemplate(body),
                new RequestCallBack<QueryTemplateBean>(context,refreshLayout) {
                    @Override
                    protected void onSuccess(QueryTemplateBean data) {
                        // Page 1 replaces the whole list and sets the empty view; whether more
                        // pages exist comes from hasNextPage.
                        if (page == 1){
                            tempList = data.getList();
                            adapter.setNewData(tempList);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            if (data.isHasNextPage()){
                                refreshLayout.resetNoMoreData();
                            }else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else {
                            // Later pages are appended, and an empty page is what marks the end of
                            // the data.
                            adapter.addData(data.getList());
                            if (data.getList().size()<=0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Example: the first load uses page 1 and leaves page at 2, so the next
                        // load-more asks for page 2 and leaves 3.
                        page++;
                    }

                    @Override
                    protected void onFailed(String msg) {}
                });
    }

    @OnClick({R.id.rl_search,R.id.tv_cancle,R.id.iv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Clearing the text fires the watcher, which empties realname and hides the icon,
                // but the list is not reloaded here.
                et_search.setText("");
                break;
            case R.id.rl_search:
                // Swaps the static hint for the editable box, focuses it and opens the keyboard.
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search,context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancle:
                // Cancelling empties the keyword before reloading page 1, so the list returns to
                // its unfiltered results.
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);
                Util.HideSoftKeyboard(context,et_search);
                page = 1;
                initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 118 with RESULT_OK reloads from page 1.
        if (requestCode==118 && resultCode==RESULT_OK){
            page = 1;
            initData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_copy){
            // Copies the displayed text of that row's tv_medicine view rather than a bean field.
            ClipData clipData = ClipData.newPlainText("Label",((TextView)adapter.getViewByPosition(recyclerView, position, R.id.tv_medicine)).getText().toString());
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showToast("复制成功！");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In selection mode a template whose isEnable is exactly "0" is blocked with a notice; a
        // null value is treated as usable.
        if (isSelect == 1){
            if (tempList.get(position).getIsEnable()!=null && tempList.get(position).getIsEnable().equals("0")){
                selectPopup.setcontent("温馨提示","当前项目被医院冻结，请先删除后才能正常开出订单！","取消","确定");
                selectPopup.showPopupWindow();
                return;
            }
            // The chosen template is posted with status "toKaiDanTemplateAdd", then both this
            // screen and any open KaiDanTemplateActivity are finished.
            KaiDanEventBusMessage.Template templateEvent = new KaiDanEventBusMessage.Template();
            templateEvent.setStatus("toKaiDanTemplateAdd");
            templateEvent.setListBean(tempList.get(position));
            EventBus.getDefault().post(new KaiDanEventBusMessage(templateEvent));
            finish();
            ActivityManager.getActivityManager().finishActivity(KaiDanTemplateActivity.class);
        }else {
            // Outside selection mode only type 1 opens the editor, passing type 2 and the template
            // id; other types ignore the tap.
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                bundle.putString("id",tempList.get(position).getId());
                readyGo(KaidanTemplateEditActivity.class,bundle);
            }
        }
    }

    @Override
    public void affirm() {
        selectPopup.closePopupWindow();
    }

    @Override
    public void cancle() {
        selectPopup.closePopupWindow();

    }

    /**
     * Builds each template card; rows arrive through setNewData and addData.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<QueryTemplateBean.ListDTO, BaseViewHolder> {
        private RecyclerViewAdapter(List<QueryTemplateBean.ListDTO> data) {
            super(R.layout.item_kaidan_template_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryTemplateBean.ListDTO item) {
            // The edit label is hidden for type 2 and shown for any other type.
            TextView tv_edit = helper.getView(R.id.tv_edit);
            helper.setText(R.id.tv_temp_name,item.getName());
            // createTime goes through TimeUtil with the full date-time pattern and then the
            // date-only pattern for display.
            helper.setText(R.id.tv_time,TimeUtil.formattimestamp("yyyy-MM-dd",TimeUtil.formattime("yyyy-MM-dd HH:mm:ss",item.getCreateTime())));
            helper.setText(R.id.tv_hospital,"开单 | "+item.getHospitalName());

            if (type == 2){
                tv_edit.setVisibility(View.GONE);
            }else {
                tv_edit.setVisibility(View.VISIBLE);
            }

            LinearLayout ll_root = helper.getView(R.id.ll_root);
            // Holders are reused, so old rows must be removed first or they would pile up beneath
            // the new ones.
            ll_root.removeAllViews();
            //创建子view，用于添加父布局
            for (int i = 0; i < item.getItems().size(); i++) {
                String content = item.getItems().get(i);
                // Each entry becomes a horizontal row, spaced 15dp from the one above, with a
                // "项目n" label and the entry text.
                LinearLayout childLinearLayout = new LinearLayout(context);
                childLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLinearLayout.setGravity(Gravity.TOP);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(0, Util.dp2px(15),0,0);
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                childParams.setMargins(Util.dp2px(15), 0, Util.dp2px(15),0);

                //创建子布局
                TextView textView = new TextView(context);
                // Label ids count from 1 and content ids from 100, so entry 0 gets ids 1 and 100.
                textView.setId(i+1);
                textView.setText("项目"+(i+1));
                textView.setTextColor(getResources().getColor(R.color.color_808080));
                textView.setTextSize(15);

                TextView textContent = new TextView(context);
                textContent.setId(i+100);
                textContent.setText(content);
                textContent.setTextColor(getResources().getColor(R.color.color_333333));
                textContent.setTextSize(15);

                //将子布局添加到父布局中，第二个参数是child布局
                childLinearLayout.addView(textView,textParams);
                childLinearLayout.addView(textContent,childParams);
                //将child父布局(linearlayout)添加到root布局中
                ll_root.addView(childLinearLayout,linearLayoutParams);
            }
        }
    }
}
