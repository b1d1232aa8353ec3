/*
 * Shows a paged list of saved templates, each listing medicines with amounts and a pharmacy, and
 * hands the one the user picks back to an earlier screen. initView reads the caller's filters from
 * the intent and sets up the list and the refresh layout. initData and both refresh gestures go
 * through getData, which calls the history or the normal endpoint and then fills or extends the
 * list while advancing the shared page counter. Tapping a row runs onItemClick, which may first
 * ask through a popup whether to keep the template's own pharmacy. It then posts the result on
 * EventBus and closes this screen and SelectTemplateActiity, while the search icon forwards the
 * same filters to SelectTemplateSearchActivity.
 */
package com.obterex.life.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.life.popupwindow.SelectTempPhar1Pop;
import com.obterex.life.popupwindow.SelectTempPharPop;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the adapter's item-click listener, so row taps arrive in onItemClick.
 */
public class SelectTemplateListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.xys.libzxing.R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.add_template)
    TextView add_template;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    private RecyclerViewAdapter adapter;
    /**
     * Rows shown by the adapter; replaced on each first-page load and read by onItemClick using
     * the tapped row's position.
     */
    private List<TemplateBean.ListBean> tempList = new ArrayList<>();
    /**
     * Next page to request; starts at 1, is reset to 1 on pull-to-refresh and goes up by one after
     * each successful load.
     */
    private int page = 1;
    /**
     * Template category from the intent; chooses the title in initView and is sent with every list
     * request and to the search screen.
     */
    private int type = -1;

    private boolean isHistory = false;

    /**
     * Caller's patient, kind and pharmacy ids; kindid and pharid filter both requests, and
     * together with the names they overwrite a template's own kind and pharmacy whenever the
     * caller's values are kept.
     */
    private int patientid, kindid, pharid;
    private String kindname, pharname;

    /**
     * When true, picks are posted with status toTemplateEditAdd instead of toTemplateAdd.
     */
    private boolean isFromEditPage = false;

    /**
     * Not read here beyond being passed on to the search screen.
     */
    private List<PharmBean> pharlist = new ArrayList<>();

    /**
     * Only consulted when the picked template's pharmacy differs from pharid, where it decides
     * whether a template without a usable pharmacy gets the one-choice popup.
     */
    private boolean isPres = false;
    /**
     * Sent only with the history request.
     */
    private int serverType;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.template_list_activity;
    }

    @Override
    protected void initView() {
        add_template.setVisibility(View.GONE);
        // A missing extra gives 0, so the category falls back to the first title below.
        type = getIntent().getIntExtra("type", 0);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        isFromEditPage = getIntent().getBooleanExtra("isFromEditPage", false);
        patientid = getIntent().getIntExtra("patientid", 0);
        kindid = getIntent().getIntExtra("kindid", 0);
        pharid = getIntent().getIntExtra("pharid", 0);
        kindname = getIntent().getStringExtra("kindname");
        pharname = getIntent().getStringExtra("pharname");
        pharlist = (List<PharmBean>) getIntent().getSerializableExtra("pharlist");
        isPres = getIntent().getBooleanExtra("isPres", false);
        serverType = getIntent().getIntExtra("serverType",0);

        // Any type other than 0, 1 or 2 leaves the top bar without a title.
        if (type == 0) {
            initTopbar(R.string.template14, R.string.empty, 0, null, false);
        } else if (type == 1) {
            initTopbar(R.string.template15, R.string.empty, 0, null, false);
        } else if (type == 2) {
            initTopbar(R.string.template16, R.string.empty, 0, null, false);
        }

        // History lists have no search, so the search icon is hidden there.
        if (isHistory) {
            rightImg.setVisibility(View.GONE);
        } else {
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(R.drawable.search_right);
        }

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager3);

        adapter = new RecyclerViewAdapter(tempList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more reuses the current page value, which the last success already
                // advanced.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, so onSuccess replaces the list rather than
                // appending to it.
                page = 1;
                getData();
            }
        });

    }


    @Override
    protected void initData() {
        getData();
    }

    /**
     * Loads the page held in the field page. Example: the first load asks for page 1 and sets page
     * to 2; load-more asks for 2 and sets page to 3; a refresh sets page back to 1. The history
     * call also passes patientid and serverType, while the other call passes fixed values in those
     * places.
     */
    protected void getData() {
        if (isHistory) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHistoryTempList(page, type,patientid,pharid,kindid,serverType), new RequestCallBack<TemplateBean>(context,refreshLayout) {
                @Override
                protected void onSuccess(TemplateBean bean) {
                    // Page 1 replaces tempList and the adapter data, installs the empty-state view
                    // and clears any earlier no-more-data state so load-more works again.
                    if (page == 1) {
                        tempList = bean.getList();
                        adapter.setNewData(tempList);
                        adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                        refreshLayout.resetNoMoreData();
                    } else {
                        adapter.addData(bean.getList());
                        // An empty later page ends paging; the footer stays in the no-more-data
                        // state until the next first-page load.
                        if (bean.getList().size() <= 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Only a success advances page, so after a failure the next load-more requests
                    // the same page again.
                    page++;
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        } else {
            // Same result handling as the history branch; only the request differs.
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getTempList(page, 1, type, null,pharid,kindid), new RequestCallBack<TemplateBean>(context,refreshLayout) {
                @Override
                protected void onSuccess(TemplateBean bean) {
                    if (page == 1) {
                        tempList = bean.getList();
                        adapter.setNewData(tempList);
                        adapter.setEmptyView(getEmptyLayout(R.drawable.no_data));
                        refreshLayout.resetNoMoreData();
                    } else {
                        adapter.addData(bean.getList());
                        if (bean.getList().size() <= 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    page++;
                }

                @Override
                protected void onFailed(String msg) {

                }
            });
        }

    }

    @OnClick({com.xys.libzxing.R.id.rightImg})
    public void onClick(View view) {
        // The search screen gets the same filters and flags, plus isFromList set to true.
        if (view.getId() == com.xys.libzxing.R.id.rightImg) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("kindid", kindid);
            bundle.putInt("pharid", pharid);
            bundle.putString("kindname", kindname);
            bundle.putString("pharname", pharname);
            bundle.putBoolean("isFromList",true);
            bundle.putBoolean("isPres", isPres);
            bundle.putBoolean("isFromEditPage", isFromEditPage);
            // The list was read as a Serializable extra, so it can be put back into the bundle the
            // same way.
            bundle.putSerializable("pharlist", (Serializable) pharlist);
            readyGo(SelectTemplateSearchActivity.class, bundle);
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFromEditPage) {
            // Different pharmacy: yes keeps the template's own kind and pharmacy, no replaces them
            // with the caller's.
            if (tempList.get(position).getPharmacyid() != pharid) {
                new SelectTempPharPop(context, root_view, new SelectTempPharPop.SelectCallBack() {
                    @Override
                    public void yes() {
                        EventBusMessage.Template template = new EventBusMessage.Template();
                        template.setStatus("toTemplateEditAdd");
                        template.setListBean(tempList.get(position));
                        EventBus.getDefault().post(new EventBusMessage(template));
                        finish();
                        ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
                    }

                    @Override
                    public void no() {
                        EventBusMessage.Template template = new EventBusMessage.Template();
                        template.setStatus("toTemplateEditAdd");
                        template.setListBean(tempList.get(position));
                        template.getListBean().setKindid(kindid);
                        template.getListBean().setKindname(kindname);
                        template.getListBean().setPharmacyid(pharid);
                        template.getListBean().setPharmacyname(pharname);
                        EventBus.getDefault().post(new EventBusMessage(template));
                        finish();
                        ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
                    }
                }).showPopupWindow();
            } else {
                // Same pharmacy as the caller, so the template is posted without changing kind or
                // pharmacy.
                EventBusMessage.Template template = new EventBusMessage.Template();
                template.setStatus("toTemplateEditAdd");
                template.setListBean(tempList.get(position));
                EventBus.getDefault().post(new EventBusMessage(template));
                finish();
                ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
            }


        } else {
            if (tempList.get(position).getPharmacyid() != pharid) {
                if (isPres) {
                    // A template counts as having a usable pharmacy when it has a pharmacy name
                    // and its pharmacy status is not 1; only then is the two-way choice offered.
                    if (!TextUtils.isEmpty(tempList.get(position).getPharmacyname()) && tempList.get(position).getPharmacyStatus() != 1) {
                        new SelectTempPharPop(context, root_view, new SelectTempPharPop.SelectCallBack() {
                            @Override
                            public void yes() {
                                EventBusMessage.Template template = new EventBusMessage.Template();
                                template.setStatus("toTemplateAdd");
                                template.setListBean(tempList.get(position));
                                EventBus.getDefault().post(new EventBusMessage(template));
                                finish();
                                ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
                            }

                            @Override
                            public void no() {
                                EventBusMessage.Template template = new EventBusMessage.Template();
                                template.setStatus("toTemplateAdd");
                                template.setListBean(tempList.get(position));
                                template.getListBean().setKindid(kindid);
                                template.getListBean().setKindname(kindname);
                                template.getListBean().setPharmacyid(pharid);
                                template.getListBean().setPharmacyname(pharname);
                                EventBus.getDefault().post(new EventBusMessage(template));
                                finish();
                                ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
                            }
                        }).showPopupWindow();
                    }else {

                        // Notice text for the one-choice popup; the status check runs last, so its
                        // text wins when the name is also empty.
                        String hemte = "";
                        if (TextUtils.isEmpty(tempList.get(position).getPharmacyname())){
                            hemte = "仅带入药品信息";
                        }
                        if (tempList.get(position).getPharmacyStatus() == 1){
                            hemte = "模版药房不可用，仅带入药品信息";
                        }

                        // Only one answer is offered here, and it keeps the caller's kind and
                        // pharmacy.
                        new SelectTempPhar1Pop(context, root_view, hemte, new SelectTempPhar1Pop.SelectCallBack() {
                            @Override
                            public void affirm() {
                                EventBusMessage.Template template = new EventBusMessage.Template();
                                template.setStatus("toTemplateAdd");
                                template.setListBean(tempList.get(position));
                                // Only the medicines are taken: kind and pharmacy stay the
                                // caller's, as in "no" above.
                                template.getListBean().setKindid(kindid);
                                template.getListBean().setKindname(kindname);
                                template.getListBean().setPharmacyid(pharid);
                                template.getListBean().setPharmacyname(pharname);
                                EventBus.getDefault().post(new EventBusMessage(template));
                                finish();
                                ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
                            }
                        }).showPopupWindow();
                    }
                } else {
                    // Outside prescribing, a differing pharmacy always gets the two-way choice,
                    // whatever its name or status.
                    new SelectTempPharPop(context, root_view, new SelectTempPharPop.SelectCallBack() {
                        @Override
                        public void yes() {
                            EventBusMessage.Template template = new EventBusMessage.Template();
                            template.setStatus("toTemplateAdd");
                            template.setListBean(tempList.get(position));
                            EventBus.getDefault().post(new EventBusMessage(template));
                            finish();
                            ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
                        }

                        @Override
                        public void no() {
                            EventBusMessage.Template template = new EventBusMessage.Template();
                            template.setStatus("toTemplateAdd");
                            template.setListBean(tempList.get(position));
                            template.getListBean().setKindid(kindid);
                            template.getListBean().setKindname(kindname);
                            template.getListBean().setPharmacyid(pharid);
                            template.getListBean().setPharmacyname(pharname);
                            EventBus.getDefault().post(new EventBusMessage(template));
                            finish();
                            ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
                        }
                    }).showPopupWindow();
                }
            } else {
                // The pharmacy id already matches, but the caller's kind and names are still
                // written over the template's before posting.
                EventBusMessage.Template template = new EventBusMessage.Template();
                template.setStatus("toTemplateAdd");
                template.setListBean(tempList.get(position));
                template.getListBean().setKindid(kindid);
                template.getListBean().setKindname(kindname);
                template.getListBean().setPharmacyid(pharid);
                template.getListBean().setPharmacyname(pharname);
                EventBus.getDefault().post(new EventBusMessage(template));
                finish();
                ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
            }
        }
    }


    /**
     * Renders each template row with its title, creation date, a medicine summary and a pharmacy
     * line.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {

        private RecyclerViewAdapter(List<TemplateBean.ListBean> list) {
            // Only the row layout goes to the base adapter; rows arrive later through setNewData
            // and addData in getData.
            super(R.layout.item_template_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, TemplateBean.ListBean bean) {
            // The edit action is hidden on this selection list.
            holder.setGone(R.id.tv_edit, false);
            holder.setText(R.id.tv_temp_name, bean.getTitle());
            // createtime is read with the full date-time pattern and shown with the date part
            // only.
            holder.setText(R.id.tv_time, TimeUtil.formattimestamp("yyyy-MM-dd", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", bean.getCreatetime())));
            // Joins medicines as title, a space, then amount and unit with no gap between them;
            // two items give e.g. "A 10g,  B 5g", and a null medicine list leaves the line empty.
            StringBuffer medicineBuffer = new StringBuffer();
            if (bean.getMedicine() != null) {
                for (int j = 0; j < bean.getMedicine().size(); j++) {
                    if (j == 0) {
                        medicineBuffer.append(bean.getMedicine().get(j).getTitle() + " " + bean.getMedicine().get(j).getAmount() + bean.getMedicine().get(j).getUnit());
                    } else {
                        medicineBuffer.append(",  " + bean.getMedicine().get(j).getTitle() + " " + bean.getMedicine().get(j).getAmount() + bean.getMedicine().get(j).getUnit());
                    }
                }
            }


            holder.setText(R.id.tv_medicine, medicineBuffer.toString());

            if (!TextUtils.isEmpty(bean.getPharmacyname())) {
                // serverType 1 shows only the pharmacy name; any other value prefixes the kind,
                // giving e.g. "Kind | Pharmacy".
                if (bean.getServerType() == 1) {
                    holder.setText(R.id.tv_hospital, bean.getPharmacyname());
                } else {
                    holder.setText(R.id.tv_hospital, bean.getKindname() + " | " + bean.getPharmacyname());
                }


                holder.setTextColor(R.id.tv_hospital, getResources().getColor(R.color.color_41ce8c));
            } else {
                // With no pharmacy name, a fixed prompt in the red color replaces the green
                // pharmacy line.
                holder.setText(R.id.tv_hospital, "未设置药房信息，请点击编辑设置");
                holder.setTextColor(R.id.tv_hospital, getResources().getColor(R.color.color_fb3840));
            }
        }
    }
}
