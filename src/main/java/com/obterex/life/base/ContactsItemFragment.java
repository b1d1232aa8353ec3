/*
 * Shows a searchable, paged list of contacts in a pull-to-refresh list; rows with typecode 0 are
 * shown as patients and all others as invitees. Every load takes a fresh requestId, and a reply is
 * dropped unless its id is still the latest. This means fast typing in the search box or
 * overlapping refreshes cannot apply stale results. The page field holds the next page to ask for:
 * search, refresh, onResume, showing the fragment and a saved group change all reset it to 1, and
 * each accepted reply sets it one past the page it asked for. A long press opens
 * SetPatientGroupPopup. The popup's callback saves groups and remark on the server, posts an
 * EventBus message so the groups screen reloads, then reloads this list from page 1.
 */
package com.obterex.life.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.ContactBean;
import com.obterex.baselibrary.bean.ContactsBean;
import com.obterex.baselibrary.bean.GroupListoptBean;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.advisory.PatientDetailActivity;
import com.obterex.life.homepage.InviteSeeDocActivity;
import com.obterex.life.popupwindow.SetPatientGroupPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ContactsItemFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SetPatientGroupPopup.SetPatientGroupPopupCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created once in initView, anchored on root_view, and reused for every long press.
     */
    private SetPatientGroupPopup setPatientGroupPopup;
    private RecyclerViewAdapter adapter;
    /**
     * Holds the rows that onItemClick reads by adapter position. Each page-1 reply replaces it.
     */
    private List<ContactBean> list;
    /**
     * The current search text, sent with every request. It starts as an empty string.
     */
    private String txt = "";
    /**
     * The next page to request; 1 means the list starts over.
     */
    private int page = 1;
    /**
     * Counts list requests; only the reply to the latest one is applied.
     */
    private int requestId = 0;

    public static ContactsItemFragment newInstance(String type) {
        ContactsItemFragment fragment = new ContactsItemFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        // This fragment only posts events, in doctorMailAddPatientGroup, and has no subscriber
        // method.
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.contacts_item_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more asks for whatever page the last accepted reply stored. Refresh starts over at
        // page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // Each edit restarts at page 1 with the new text. Several requests may be in flight at
        // once; requestId makes sure only the reply to the last edit is shown.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                txt = editable.toString();
                page = 1;
                getData();
            }
        });

        // The popup is built after the views are bound, because it needs root_view as its anchor.
        setPatientGroupPopup = new SetPatientGroupPopup(context, root_view, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    /**
     * Captures the page and a new request id in finals for the callback. For example, typing "a"
     * then "ab" sends id 1 and id 2. If reply 1 arrives last, requestId is already 2, so reply 1
     * returns without touching the list or page. Failures change nothing.
     */
    private void getData() {

        final int reqPage = page;
        final int reqId = ++requestId;
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getcontacts(txt, reqPage, null),
                new RequestCallBack<ContactsBean>(refreshLayout) {
                    @Override
                    protected void onSuccess(ContactsBean data) {
                        if (reqId != requestId) {
                            return;
                        }
                        // Page 1 replaces the rows, installs the empty view, and clears any
                        // earlier no-more-data state so load-more works again after a previous
                        // end.
                        if (reqPage == 1) {
                            list = data.getList();
                            adapter.setNewData(list);
                            adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        } else {
                            adapter.addData(data.getList());
                            // An empty later page marks the end. For example, if page 3 returns 0
                            // rows, the footer stops offering more.
                            if (data.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // The next page is derived from the page that was requested, not from the
                        // current field. A reply for page 2 always sets page to 3.
                        page = reqPage + 1;
                    }


                    @Override
                    protected void onFailed(String msg) {

                    }

                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            final int reqPage = page;
            final int reqId = ++requestId;
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().
                            getHttpApi().getcontacts(txt, reqPage, null),
                    new RequestCallBack<ContactsBean>(context) {
                        @Override
                        protected void onSuccess(ContactsBean data) {

                            if (reqId != requestId) {
                                return;
                            }
                            if (reqPage == 1) {
                                list = data.getList();
                                adapter.setNewData(list);
                                adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                                refreshLayout.resetNoMoreData();
                            } else {
                                adapter.addData(data.getList());
                                if (data.getList().size() <= 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            page = reqPage + 1;
                        }

                        @Override
                        protected void onFailed(String msg) {


                        }

                    });
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (list.get(position).getTypecode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("accountid", list.get(position).getAccountid());
            bundle.putString("patientid", list.get(position).getPatientid());
            bundle.putString("adviceid", list.get(position).getId());
            readyGo(PatientDetailActivity.class, bundle);

        } else {
            if (spUtils.getDoctorInfoBean().getRole().equals("1")) {
                ToastUtil.showToast("您暂无操作该功能权限");
                return;
            }
            Bundle bundle = new Bundle();
            List<ContactBean> list1 = new ArrayList<>();
            ContactBean contactBean = list.get(position);
            list1.add(contactBean);
            // list1 is an ArrayList, which is Serializable, so the cast succeeds. The invite
            // screen receives a one-element list under the key "fansList".
            bundle.putSerializable("fansList", (Serializable) list1);
            readyGo(InviteSeeDocActivity.class, bundle);
        }

    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<ContactBean> data) {
            super(R.layout.item_contacts_layout, data);

        }

        @Override
        protected void convert(BaseViewHolder holder, ContactBean item) {
            TextView tv_type = holder.getView(R.id.tv_type);
            TextView tv_age = holder.getView(R.id.tv_age);
            TextView tv_name = holder.getView(R.id.tv_name);
            if (!TextUtils.isEmpty(item.getRemark())) {
                tv_name.setText(item.getRealname() + "（" + item.getRemark() + "）");
            } else if (!TextUtils.isEmpty(item.getUsername())) {
                tv_name.setText(item.getRealname() + "（" + item.getUsername() + "）");
            } else {
                tv_name.setText(item.getRealname());
            }

            // Patient rows show the age with a sex icon and a green tag. Sex 0 uses the man icons,
            // and any other value uses the woman icons. Other rows hide the age, load the avatar
            // from img, and show a red tag.
            if (item.getTypecode() == 0) {
                tv_age.setVisibility(View.VISIBLE);
                tv_age.setText(item.getAgeDescribe());

                Drawable drawable;
                if (item.getSex() == 0) {
                    //男
                    holder.setImageResource(R.id.avatar, R.drawable.icon_man);
                    drawable = context.getResources().getDrawable(R.drawable.icon_sex_man);
                } else {
                    //女
                    holder.setImageResource(R.id.avatar, R.drawable.icon_woman);
                    drawable = context.getResources().getDrawable(R.drawable.icon_sex_woman);
                }
                drawable.setBounds(0, 0, Util.dp2px(12), Util.dp2px(12));
                // This second setBounds replaces the first, so the icon is drawn at its own
                // minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // setCompoundDrawables draws with the bounds already set on the drawable, which is
                // why setBounds must run before it.
                tv_age.setCompoundDrawables(drawable, null, null, null);
                tv_age.setCompoundDrawablePadding(Util.dp2px(4));

                tv_type.setText("患者资料");
                tv_type.setTextColor(getResources().getColor(R.color.color_41ce8c));
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.green_right_icon);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_type.setCompoundDrawables(null, null, drawable1, null);
                tv_type.setCompoundDrawablePadding(Util.dp2px(4));


            } else {
                tv_age.setVisibility(View.GONE);
                GlideUtil.glideLoadHead(context, item.getImg(), (ImageView) holder.getView(R.id.avatar));

                tv_type.setText("邀请就诊");
                tv_type.setTextColor(getResources().getColor(R.color.color_fe6a63));
                Drawable drawable = context.getResources().getDrawable(R.drawable.fe6a63_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_type.setCompoundDrawables(null, null, drawable, null);
                tv_type.setCompoundDrawablePadding(Util.dp2px(4));

            }
            // Parses createtime as "yyyy-MM-dd HH:mm:ss" and shows only the day part.
            holder.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", item.getCreatetime())));

            TextView tv_contact_type = holder.getView(R.id.tv_contact_type);
            tv_contact_type.setText(item.getFocustype());
            // Only these two focustype values get their own text color and background. Any other
            // value keeps the colors already on the view.
            if (item.getFocustype().equals("平台推荐")) {
                tv_contact_type.setTextColor(context.getResources().getColor(R.color.color_00AE74));
                tv_contact_type.setBackground(context.getResources().getDrawable(R.drawable.frame_e6f8f2_3));
            }
            if (item.getFocustype().equals("扫码关注")) {
                tv_contact_type.setTextColor(context.getResources().getColor(R.color.color_D68000));
                tv_contact_type.setBackground(context.getResources().getDrawable(R.drawable.frame_f9f3e7_3));
            }
            View root_view = holder.getView(R.id.root_view);
            // Collects the row's current groups as label/value options and opens the popup with
            // the remark and the id. The id must be a numeric string for Integer.valueOf.
            // Returning true consumes the press so it is not also handled as a click.
            root_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    List<GroupListoptBean> list = new ArrayList<>();
                    if (item.getGroupIds() != null && item.getGroupIds().size() > 0) {
                        for (ContactBean.GroupIds groupIds : item.getGroupIds()) {
                            GroupListoptBean groupListoptBean = new GroupListoptBean();
                            groupListoptBean.setLabel(groupIds.getGroupName());
                            groupListoptBean.setValue(groupIds.getId());
                            list.add(groupListoptBean);
                        }
                    }

                    setPatientGroupPopup.setData(item.getRemark(), Integer.valueOf(item.getId()), list);
                    setPatientGroupPopup.showPopupWindow();

                    return true;
                }
            });
        }

    }

    @Override
    public void setPatientGroupPopupCallBack(Integer id, String remark, List<GroupListoptBean> list) {

        doctorMailAddPatientGroup(id, remark, list);

    }

    /**
     * Sends a JSON body with id, remark and a groupId array; an empty selection sends an empty
     * array. On success it shows a toast, posts "addgroupfollowers" so the groups screen reloads
     * its counts, and reloads this list from page 1.
     */
    private void doctorMailAddPatientGroup(Integer id, String remark, List<GroupListoptBean> list) {

        //设置参数
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("remark", remark);
        // The groupId array keeps the order of the chosen options.
        Integer[] integers = new Integer[list.size()];

        for (int i = 0; i < list.size(); i++) {
            integers[i] = list.get(i).getValue();
        }
        paramsMap.put("groupId", integers);
        String strEntity = GsonUtil.parseMapToJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMailAddPatientGroup(body),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                      ToastUtil.showToast("设置分组和备注成功");
                      EventBus.getDefault().post(new EventBusMessage("addgroupfollowers"));
                      page = 1;
                      getData();

                    }

                    @Override
                    protected void onFailed(String msg) {

                    }

                });

    }
}
