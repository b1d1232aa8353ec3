/*
 * Shows the doctor's contact groups in a vertical list and lets the user add, rename or delete
 * them. initView builds the list and one shared add/edit popup, and initData then loads the groups
 * from the server. The add button and each row's edit icon open that same popup; its confirm comes
 * back through affirmAddgroupCallBack, which sends one edit request that both creates and renames.
 * Each row's delete icon opens a confirmation popup before the delete request. After a successful
 * edit or delete, the activity posts an "addGroupList" event for other listeners and reloads its
 * own list.
 */
package com.obterex.life.group;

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
import com.obterex.baselibrary.bean.GroupListBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.popupwindow.AddGroupPopup;
import com.obterex.life.popupwindow.DeleteSelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the popup callback so that AddGroupPopup can hand the confirmed id and name back to
 * this activity.
 */
public class GroupManageActivity extends BaseActivity implements AddGroupPopup.AddgroupCallBack {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Built once in initView and reused for both adding and editing; setcontent is called before
     * every show so values from the last use don't carry over.
     */
    private AddGroupPopup addGroupPopup;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Starts empty and is handed to the adapter in initView, so the list shows no rows until
     * getListData succeeds and replaces it with the server's list.
     */
    private List<GroupListBean.FansListDTO> fansList = new ArrayList<>();

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.group_manage_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv20, R.string.empty, R.color.color_41ce8c, null, true);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerAdapter = new RecyclerAdapter(fansList);
        recyclerView.setAdapter(recyclerAdapter);

        // Created after the views are bound, because it takes root_view as its parent view.
        addGroupPopup = new AddGroupPopup(context, root_view, this);
    }

    @Override
    protected void initData() {
        getListData();
    }

    /**
     * On success the response list replaces fansList and is set as the adapter's data. On failure
     * nothing happens, so the rows already shown stay as they were.
     */
    private void getListData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMailQuerygroup(),
                new RequestCallBack<GroupListBean>(context) {
                    @Override
                    protected void onSuccess(GroupListBean resultBean) {
                        fansList = resultBean.getFansList();
                        recyclerAdapter.setNewData(fansList);
                        recyclerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(String result) {
                    }
                });
    }

    //分组的新增、编辑
    private void doctorMailGroupEdit(Integer id, String groupName) {
        // Creates or updates a group: id is null when coming from the add button and the row's id
        // when coming from edit. The second argument is the logged-in doctor's id read from
        // spUtils. On success it posts the event first and then reloads the list.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .doctorMailGroupEdit(id, spUtils.getDoctorInfoBean().getId(), groupName, null),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object resultBean) {
                        ToastUtil.showToast("保存成功");
                        EventBus.getDefault().post(new EventBusMessage("addGroupList"));
                        getListData();
                    }

                    @Override
                    protected void onFailed(String result) {
                    }
                });
    }


    //分组的删除
    private void doctorMailDelete(Integer id) {
        // Deletes the group with this id. On success it posts the same "addGroupList" event as an
        // edit and then reloads the list.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .doctorMailDelete(id),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object resultBean) {
                        ToastUtil.showToast("删除成功");
                        EventBus.getDefault().post(new EventBusMessage("addGroupList"));
                        getListData();
                    }

                    @Override
                    protected void onFailed(String result) {
                    }
                });
    }

    @OnClick({R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // A null id and empty name clear any values left from a previous edit, so
                // confirming creates a new group.
                addGroupPopup.setcontent(null, "");
                addGroupPopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void affirmAddgroupCallBack(Integer id, String groupName) {
        doctorMailGroupEdit(id, groupName);
    }

    /**
     * Binds each group to one item_group_layout row showing its name, with delete and edit icons.
     */
    private class RecyclerAdapter extends BaseQuickAdapter<GroupListBean.FansListDTO, BaseViewHolder> {
        public RecyclerAdapter(List<GroupListBean.FansListDTO> data) {
            super(R.layout.item_group_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GroupListBean.FansListDTO item) {
            ImageView iv_delete = helper.getView(R.id.iv_delete);
            TextView tv_content = helper.getView(R.id.tv_content);
            ImageView iv_edit = helper.getView(R.id.iv_edit);
            tv_content.setText(item.getGroupName());

            // A new confirmation popup is built on every tap. Its affirm deletes the id of the row
            // it was opened from, because the listener captures that row's item.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteSelectPopup deleteSelectPopup = new DeleteSelectPopup(context, root_view, new DeleteSelectPopup.DeleteSelectCallBack() {
                        @Override
                        public void affirm() {
                            doctorMailDelete(item.getId());
                        }
                    });
                    deleteSelectPopup.setcontent("删除分组后，相关联系人不会被删除。是否删除该分组?", "否", "是");
                    deleteSelectPopup.showPopupWindow();
                }
            });

            iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefills the popup with this row's id and name, so confirming renames the
                    // existing group instead of adding one.
                    addGroupPopup.setcontent(item.getId(), item.getGroupName());
                    addGroupPopup.showPopupWindow();
                }
            });
        }
    }
}
