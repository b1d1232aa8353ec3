/*
 * Shows common phrases grouped by category, with a list of category titles and a list of the
 * phrases in the selected category, both filled from one server request in initData. The selected
 * index selectPos is state they share: initData rebuilds both lists around it, title taps move it,
 * and deletions use it to find the group to change. Started with the "send" extra, the screen acts
 * as a picker: it hands the tapped phrase back as an activity result or as an EventBus message,
 * then closes. Otherwise it offers an edit mode for deleting phrases and an add button, and the
 * data is reloaded after a successful add.
 */
package com.obterex.life.homepage;

import android.content.Intent;
import android.os.Bundle;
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
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CommonManageBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private TitleListAdapter titleListAdapter;
    private CommonListAdapter commonListAdapter;
    /**
     * Raw groups from the last successful load; commonManageBeanList is a copy of group
     * selectPos's phrases in the same order, so one position indexes both.
     */
    private List<CommonManageBean> beanList;
    private List<CommonManageBean.PhrasesBean> commonManageBeanList;
    /**
     * One entry per group in beanList, in the same order; after a load with at least one group
     * exactly one is flagged selected.
     */
    private List<TitleBean> titleBeanList;
    /**
     * When true, phrase rows show their delete icon, for phrases that allow it.
     */
    private boolean isEdit = false;
    /**
     * Index of the group shown on the right; it survives reloads, so returning from the add screen
     * keeps the same group.
     */
    private int selectPos = 0;
    /**
     * Picker mode from the "send" extra: editing and adding are disabled and phrase taps return a
     * result.
     */
    private boolean isSend = false;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.common_manage_activity;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            isSend = getIntent().getBooleanExtra("send", false);
        }
        if (isSend) {
            // Picker mode: top bar without a right-hand action, and the add button hidden.
            initTopbar(R.string.hosTv5, R.string.empty, 0, null, true);
            tv_add.setVisibility(View.GONE);
        } else {
            // Manage mode: the right-hand action toggles isEdit and swaps its label; the full
            // refresh re-runs CommonListAdapter.convert so delete icons appear or disappear.
            initTopbar(R.string.hosTv5, R.string.personaldata3, R.color.color_fe0000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        setRightTxt(getResources().getString(R.string.personaldata3));
                        isEdit = false;

                        commonListAdapter.notifyDataSetChanged();
                    } else {
                        setRightTxt(getResources().getString(R.string.medicine2));
                        isEdit = true;
                        commonListAdapter.notifyDataSetChanged();

                    }
                }
            }, true);
            tv_add.setVisibility(View.VISIBLE);
        }
        initRecyclerView();

    }

    private void initRecyclerView() {
        //分类
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_title.setLayoutManager(layoutManager);
        // The adapters are bound to these list instances; later loads clear and refill them rather
        // than replacing them.
        titleBeanList = new ArrayList<>();
        titleListAdapter = new TitleListAdapter(titleBeanList);
        rv_title.setAdapter(titleListAdapter);
        // Both adapters share this activity as click listener; onItemClick tells them apart by
        // comparing the adapter reference.
        titleListAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager2);
        commonManageBeanList = new ArrayList<>();
        commonListAdapter = new CommonListAdapter(commonManageBeanList);
        rv_content.setAdapter(commonListAdapter);
        commonListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        RequestCallBack<List<CommonManageBean>> requestCallBack = new RequestCallBack<List<CommonManageBean>>(context) {
            @Override
            protected void onSuccess(List<CommonManageBean> result) {
                beanList = result;
                titleBeanList.clear();
                commonManageBeanList.clear();
                // Clamps a stale selection: if group 3 was selected and the reload returns 2
                // groups, selection falls back to group 0.
                if (selectPos >= result.size()) {
                    selectPos = 0;
                }
                for (int i = 0; i < result.size(); i++) {
                    TitleBean titleBean = new TitleBean();
                    titleBean.setId(result.get(i).getId());
                    titleBean.setTitle(result.get(i).getTitle());
                    if (i == selectPos) {
                        titleBean.setSelect(true);
                    } else {
                        titleBean.setSelect(false);
                    }
                    titleBeanList.add(titleBean);
                }
                // An empty result leaves the phrase list empty.
                for (int i = 0; selectPos < result.size() && i < result.get(selectPos).getPhrases().size(); i++) {
                    commonManageBeanList.add(result.get(selectPos).getPhrases().get(i));
                }
                titleListAdapter.setNewData(titleBeanList);
                commonListAdapter.setNewData(commonManageBeanList);
            }

            // A failed request leaves both lists as they were.
            @Override
            protected void onFailed(String message) {

            }
        };

        // The request is asynchronous; onSuccess above runs when the group list arrives.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getCommonManageList(), requestCallBack);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == titleListAdapter) {
            if (selectPos != position) {
                // The new row is flagged before the old one is cleared, since selectPos still
                // holds the old index here.
                titleBeanList.get(position).setSelect(true);
                titleBeanList.get(selectPos).setSelect(false);
                selectPos = position;
                // Refills the phrase list with the new group's phrases in order, keeping positions
                // aligned with beanList for delate.
                commonManageBeanList.clear();
                for (int i = 0; i < beanList.get(selectPos).getPhrases().size(); i++) {
                    commonManageBeanList.add(beanList.get(selectPos).getPhrases().get(i));
                }
                commonListAdapter.setNewData(commonManageBeanList);
                titleListAdapter.notifyDataSetChanged();
            }
        } else {
            // Phrase taps do nothing outside picker mode.
            if (isSend) {
                // A caller that passed type "doctorRemid" gets the phrase title through setResult;
                // any other caller receives it as an EventBus message tagged "commontxt".
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("doctorRemid")) {
                    Intent intent = new Intent();
                    intent.putExtra("title", commonManageBeanList.get(position).getTitle());
                    setResult(RESULT_OK, intent);
                } else {
                    EventBus.getDefault().post(new EventBusMessage("commontxt", commonManageBeanList.get(position).getTitle()));
                }
                finish();
            }
        }
    }

    @OnClick({R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Stays 0 when no group is selected, which happens only when the list is empty.
                int type = 0;
                // At most one row is flagged, so this yields the selected group's id, which tells
                // the add screen which category the new phrase belongs to.
                for (int i = 0; i < titleBeanList.size(); i++) {
                    if (titleBeanList.get(i).isSelect) {
                        type = titleBeanList.get(i).getId();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("phrasestype", type);
                // Request code 106 is matched in onActivityResult to trigger a reload.
                readyGoForResult(AddcommonLanguageActivity.class, 106, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads; cancelling leaves the lists untouched.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            initData();
        }
    }

    private class CommonListAdapter extends BaseQuickAdapter<CommonManageBean.PhrasesBean, BaseViewHolder> {

        public CommonListAdapter(List<CommonManageBean.PhrasesBean> data) {
            super(R.layout.item_commonmanage_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommonManageBean.PhrasesBean item) {
            ImageView imageView = holder.getView(R.id.iv_delate);
            // The delete icon shows only in edit mode and only for phrases whose delflag is
            // non-zero.
            if (isEdit) {
                if (item.getDelflag() == 0) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_content, item.getTitle());

            // The position is read at click time, so it reflects the row's current place; delate
            // uses it to index both phrase lists.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delate(holder.getAdapterPosition(), item.getId() + "");
                }
            });
        }
    }

    private class TitleListAdapter extends BaseQuickAdapter<TitleBean, BaseViewHolder> {

        public TitleListAdapter(List<TitleBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TitleBean item) {
            TextView textview = holder.getView(R.id.textview);
            // Each bind sets the row to parent width and wrapped height, with 13dp vertical
            // padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(params);
            textview.setPadding(0, Util.dp2px(13), 0, Util.dp2px(13));
            textview.setText(item.getTitle());
            textview.setTextSize(16);
            // The selected title gets the highlighted text colour and bottom-border drawable; the
            // others get the plain pair.
            if (item.isSelect) {
                textview.setTextColor(getResources().getColor(R.color.color_41ce8c));
                textview.setBackgroundResource(R.drawable.frame_41ce8c_bot_1);
            } else {
                textview.setTextColor(getResources().getColor(R.color.color_2d2d2d));
                textview.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
            }
        }
    }

    /**
     * Row model for a title: group id, title and selection flag; the adapter and onClick read
     * isSelect directly as a field.
     */
    private class TitleBean {
        private int id;
        private String title;
        private boolean isSelect = false;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Deletes the phrase on the server; the row is removed locally only after the server reports
     * success.
     */
    private void delate(int position, String id) {
        RequestCallBack requestCallBack = new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                // The same index is removed from the group's phrases in beanList and from the
                // shown copy, so both stay aligned for later group switches and deletes; selectPos
                // is read when the response arrives.
                beanList.get(selectPos).getPhrases().remove(position);
                commonManageBeanList.remove(position);
                commonListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String message) {

            }
        };

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().delateCommonManage(id), requestCallBack);
    }
}
