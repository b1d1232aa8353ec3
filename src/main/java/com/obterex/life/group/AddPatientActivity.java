/*
 * Shows the patients returned for one group (its id comes from the launching intent) and lets the
 * user tick those not yet in the group, then saves the group's membership. onResume and the
 * refresh, load-more, search and cancel actions all call getData, which replaces the shown rows,
 * re-marks rows the user already ticked and, once, records the ids already in the group. Row taps
 * change selectList through onItemClick. The top bar's right button sends the ticked ids plus the
 * recorded ids as JSON, broadcasts an EventBus message and closes the screen. The search text kept
 * in txt filters every fetch.
 */
package com.obterex.life.group;

import android.graphics.drawable.Drawable;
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
import com.obterex.baselibrary.bean.ContactBean;
import com.obterex.baselibrary.bean.ContactsBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AddPatientActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tv_serachHint)
    TextView tv_serachHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Rows currently shown; each successful fetch replaces this reference and hands the new list
     * to the adapter, so positions in onItemClick index the latest response.
     */
    private List<ContactBean> contactBeans;
    /**
     * Search filter passed to every fetch; the text watcher keeps it equal to the field's content,
     * and it starts empty.
     */
    private String txt = "";
    /**
     * Row objects the user ticked in this screen; it outlives refetches, and getData swaps in the
     * fresh object for each matching id.
     */
    private List<ContactBean> selectList = new ArrayList<>();
    /**
     * Ids of patients already in the group, filled only while still empty, so the first response
     * with any isAddGroup == 1 rows fixes it. Example: if the first fetch returns rows 1 and 4
     * flagged, this holds ["1","4"] and later fetches leave it unchanged.
     */
    private List<String> oldSelectList=new ArrayList<>();
    private Integer groupId;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.add_patient_activity;
    }

    @Override
    protected void initView() {
        // Falls back to -1 when the intent carries no groupId; the value goes into both requests.
        groupId=getIntent().getIntExtra("groupId",-1);
        contactBeans = new ArrayList<>();
        initTopbar(R.string.text34, R.string.text33, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked the save request is never sent; a toast asks for a selection
                // instead.
                if(selectList.size()==0){
                    ToastUtil.showToast("请选择患者");
                    return;
                }
                doctorMailAddgroupfollowers();
            }
        }, true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerViewAdapter = new RecyclerViewAdapter(contactBeans);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerViewAdapter);
        // Both gestures issue the same request; only refresh resets page first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();

            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText(""), so txt and the clear icon always
                // follow the field; the icon shows only for non-empty text.
                txt = s.toString();
                if (TextUtils.isEmpty(txt)) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with some text starts a fetch; returning false
                // in other cases leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(txt)) {
                    page = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rl_search, R.id.tv_cancle, R.id.iv_clean})
    public void onClick(View v) {
        switch (v.getId()) {
            // Swaps the static hint for the editable field, focuses it and opens the keyboard; the
            // cancel button appears so the user can leave search mode.
            case R.id.rl_search:
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search, context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clean:
                // Clears the filter without refetching; the list keeps the last filtered results
                // until another fetch.
                txt = "";
                et_search.setText("");
                break;
            case R.id.tv_cancle:
                // setText("") fires the watcher, so txt is already empty when getData runs and the
                // list reloads unfiltered.
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);
                Util.HideSoftKeyboard(context, et_search);
                page = 1;
                getData();
                break;
        }
    }

    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    /**
     * 加载分组患者列表，首次加载时记录已在分组中的患者
     */
    private void getData() {
        // Sends groupId, a fixed 0 and the current search text.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMailGroupfollowerslist(groupId,0,txt), new RequestCallBack<ContactsBean>(context) {
            @Override
            protected void onSuccess(ContactsBean bean) {
                // Each response replaces contactBeans, so rows already in selectList are matched
                // by id, marked selected and swapped into selectList.
                contactBeans = bean.getList();
                // Example: if the user ticked the row with id "7" and a refetch returns a new
                // object for id "7", that object is marked selected and replaces the old one in
                // selectList, so the row shows ticked and a later untick removes the right entry.
                for (ContactBean bean1 : contactBeans) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (TextUtils.equals(selectList.get(i).getId(), bean1.getId())) {
                            bean1.setSelect(true);
                            selectList.set(i, bean1);
                        }
                    }
                }
                if(oldSelectList.size()==0) {
                    for (ContactBean bean1 : contactBeans) {
                        if (bean1.getIsAddGroup() == 1) {
                            oldSelectList.add(bean1.getId());
                        }
                    }
                }

                // The empty-data view shows only when the new list is empty; load-more is then
                // closed as having no more data and the refresh spinner stops.
                recyclerViewAdapter.setNewData(contactBeans);
                recyclerViewAdapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.finishRefresh();
            }

            @Override
            protected void onFailed(String msg) {
                // On failure only the refresh spinner is stopped; rows and selections stay as they
                // were.
                refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * Payload ids are the ticked rows' ids followed by oldSelectList. Example: ticked "3" and "5"
     * with "1" already in the group gives followersId ["3","5","1"].
     */
    private void doctorMailAddgroupfollowers() {
        Map<String,Object> map = new HashMap<>();
        List<String> list=new ArrayList<>();
        for (ContactBean bean : selectList) {
            list.add(bean.getId());
        }
        list.addAll(oldSelectList);

        map.put("groupId",groupId);
        map.put("followersId",list);
        // Serialised to a JSON object with the keys groupId and followersId and sent as the UTF-8
        // JSON request body.
        String strJson = GsonUtil.parseBeanToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strJson);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMailAddgroupfollowers(requestBody), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object bean) {
                ToastUtil.showToast("保存成功");
                // Other subscribers receive the "addgroupfollowers" message before this screen
                // closes.
                EventBus.getDefault().post(new EventBusMessage("addgroupfollowers"));
                finish();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows already in the group cannot be toggled; the adapter also draws them disabled.
        if(contactBeans.get(position).getIsAddGroup()==1){
           return;
        }
        if (contactBeans.get(position).isSelect()) {
            contactBeans.get(position).setSelect(false);
            // Removal depends on ContactBean equality; after a refetch getData swaps the stored
            // object for the new row object.
            selectList.remove(contactBeans.get(position));
        } else {
            contactBeans.get(position).setSelect(true);
            selectList.add(contactBeans.get(position));
            for (int i = 0; i < contactBeans.size(); i++) {
                if (contactBeans.get(i).isSelect() == false) {
                    break;
                }
            }
        }
        // Redraws every row, since only the selection flag on the bean changed.
        adapter.notifyDataSetChanged();
    }


    private class RecyclerViewAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<ContactBean> list) {
            super(R.layout.item_contacts_add_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactBean item) {
            TextView tv_age = helper.getView(R.id.tv_age);
            ImageView iv_select = helper.getView(R.id.iv_select);
            helper.setText(R.id.tv_name, item.getRealname());
            tv_age.setText(item.getAgeDescribe());
            Drawable drawable = null;
            // Sex 0 gets the male avatar and age icon; any other value gets the female ones.
            if (item.getSex() == 0) {
                helper.setImageResource(R.id.avatar, R.drawable.man_icon);
                drawable = context.getResources().getDrawable(R.drawable.men);
            } else {
                helper.setImageResource(R.id.avatar, R.drawable.woman_icon);
                drawable = context.getResources().getDrawable(R.drawable.women);
            }
            drawable.setBounds(0, 0, Util.dp2px(12), Util.dp2px(12));
            // The final bounds come from the drawable's own minimum size, and the icon is drawn to
            // the right of the age text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_age.setCompoundDrawables(null, null, drawable, null);
            tv_age.setCompoundDrawablePadding(Util.dp2px(4));
            // Existing members always show ticked, disabled and at half opacity (128 of 255). The
            // else branch resets alpha and enabled state because recycled holders may carry that
            // styling from another row.
            if(item.getIsAddGroup()==1){
                iv_select.setImageResource(R.drawable.circle_select);
                iv_select.setEnabled(false);
                iv_select.setAlpha(128);
            }else {
                iv_select.setAlpha(255);
                iv_select.setEnabled(true);
                if(item.isSelect()){
                    iv_select.setImageResource(R.drawable.circle_select);
                }else {
                    iv_select.setImageResource(R.drawable.circle_no_select);
                }
            }
        }
    }

}
