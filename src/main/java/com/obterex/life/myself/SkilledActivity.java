/*
 * Lets the user edit an ordered list of chosen diseases (DoctorStrongBean), shown as removable
 * chips that wrap across lines. On start, initData fetches the already-saved list from the server
 * and keeps a JSON snapshot of it. Items can then be reordered by long-press drag, removed with
 * their delete icon, or added from a search screen whose result comes back through
 * onActivityResult. Save sends the ids as one comma-separated string, broadcasts an "updateGoodAt"
 * EventBus message and closes; leaving by back compares the list with the snapshot and asks about
 * saving only when it changed. The shared state is selectList, which the adapter, the drag
 * callback and every handler read and edit in place.
 */
package com.obterex.life.myself;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CategoryDiseaseBean;
import com.obterex.baselibrary.bean.DoctorStrongBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SkilledActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.al_view)
    AppBarLayout al_view;

    @BindView(R.id.selectRecycler)
    RecyclerView selectRecycler;
    @BindView(R.id.skilledRecycler)
    RecyclerView skilledRecycler;

        private List<DoctorStrongBean> selectList;

    private ListAdapter listAdapter;

    private String initSelectList = "";

    private SelectPopup selectPopup;

    /**
     * Returns false, so this screen does not subscribe to EventBus; save only posts to it.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.skilled_activity;
    }

    /**
     * Sets up the chip list before initData fetches its contents.
     */
    @Override
    protected void initView() {
        initSelectRecycler();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) al_view.getChildAt(0).getLayoutParams();
        // Clearing the scroll flags on the app bar's first child keeps the bar fixed instead of
        // letting it scroll away with the content.
        params.setScrollFlags(0);
    }

    /**
     * The adapter starts on an empty selectList so the list can render and take drags before the
     * server reply arrives. The touch helper is attached here, so dragging works only in this
     * list.
     */
    private void initSelectRecycler() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        selectRecycler.setLayoutManager(chipsLayoutManager);
        // Adds a 6dp gap both horizontally and vertically between chips.
        selectRecycler.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(6)));
        selectList = new ArrayList<>();
        listAdapter = new ListAdapter(selectList);
        selectRecycler.setAdapter(listAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(selectRecycler);
    }

    private ItemTouchHelper itemTouchHelper;

    /**
     * Supplies drag rules for the chip list: any of four directions, no swipe, started by long
     * press, dropped over any item.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        /**
         * 关键方法，设置拖拽的方向，如果允许四个方位拖拽，直接返回 makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // An adapter position equal to the list size (one past the last item) gets no movement
            // flags; every real item can be dragged.
            if (viewHolder.getAdapterPosition() == selectList.size()) {
                return makeMovementFlags(0, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }
        }

        //是否可以拖拽
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        //拖拽切换时的处理
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // With zero or one item there is nothing to reorder, so the move is refused.
            if (selectList.size() <= 1) {
                return false;
            }

            if (viewHolder.getAdapterPosition() == selectList.size()) {
                return false;
            }

            // The item is shifted one step at a time by adjacent swaps, so the items in between
            // keep their order. For example, dragging index 0 to 2 in [A,B,C] swaps (0,1) then
            // (1,2), giving [B,C,A] rather than the single swap [C,B,A].
            int dragPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();

            if (dragPosition < targetPosition) {
                for (int i = dragPosition; i < targetPosition; i++) {
                    Collections.swap(selectList, i, i + 1);
                }
            } else {
                for (int i = dragPosition; i > targetPosition; i--) {
                    Collections.swap(selectList, i, i - 1);
                }
            }
            //adapter的刷新
            listAdapter.notifyItemMoved(dragPosition, targetPosition);
            return true;
        }

        // Left empty because the swipe flags are 0, so this is never reached through a swipe.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        //任意位置都可放下
        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }
    };

    private void initSkilledRecycler() {

        LinearLayoutManager chipsLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        chipsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        skilledRecycler.setLayoutManager(chipsLayoutManager);
    }

    @Override
    protected void initData() {
        getSelectList();
    }

    /**
     * 获取已擅长的病种
     */
    private void getSelectList() {
        // Loads the doctor's current selection; the reply replaces selectList and sets the
        // baseline that onBackPressed compares against.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().skilledSelectData(), new RequestCallBack<List<DoctorStrongBean>>() {
            @Override
            protected void onSuccess(List<DoctorStrongBean> doctorStrongBeans) {
                // The field now points at the server's list, and setNewData hands that same
                // instance to the adapter. The delete, search-result and drag handlers edit
                // selectList and then only notify, so they depend on both referring to one list.
                selectList = doctorStrongBeans;
                // Snapshot taken once, before any user edit; because it is serialized JSON, a pure
                // reorder also counts as a change later.
                initSelectList = GsonUtil.pareseListToJson(selectList);
                // The chip list is hidden when empty; the add and delete paths repeat this check.
                if (selectList.size() > 0) {
                    selectRecycler.setVisibility(View.VISIBLE);
                } else {
                    selectRecycler.setVisibility(View.GONE);
                }
                listAdapter.setNewData(selectList);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * 所有专科疾病数据
     */
    private class SkilledListAdapter extends RecyclerView.Adapter<SkilledListAdapter.ViewHolder> {
        private List<CategoryDiseaseBean.ListBean> listBeanList;

        private SkilledListAdapter(List<CategoryDiseaseBean.ListBean> listBeans) {
            this.listBeanList = listBeans;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skilled_layout, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tv_title.setText(listBeanList.get(position).getTitle());

            holder.contentRecycle.setNestedScrollingEnabled(false);
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
            holder.contentRecycle.setLayoutManager(chipsLayoutManager);
            if (holder.contentRecycle.getTag(holder.contentRecycle.getId()) == null || !holder.contentRecycle.getTag(holder.contentRecycle.getId()).equals("CategoryDiseaseBean")) {
                holder.contentRecycle.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(6)));
                holder.contentRecycle.setTag(holder.contentRecycle.getId(), "CategoryDiseaseBean");
            }
            SkilledItemListAdapter adapter = new SkilledItemListAdapter(listBeanList.get(position).getDisease());
            holder.contentRecycle.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return listBeanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View myView;
            TextView tv_title;
            RecyclerView contentRecycle;

            public ViewHolder(View itemView) {
                super(itemView);
                myView = itemView;

                tv_title = (TextView) myView.findViewById(R.id.tv_title);
                contentRecycle = (RecyclerView) myView.findViewById(R.id.contentRecycle);
                contentRecycle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * 所有疾病的列表
     */
    private class SkilledItemListAdapter extends RecyclerView.Adapter<SkilledItemListAdapter.ViewHolder> {
        private List<CategoryDiseaseBean.ListBean.DiseaseBean> diseaseBeanList;

        private SkilledItemListAdapter(List<CategoryDiseaseBean.ListBean.DiseaseBean> diseaseBeans) {
            this.diseaseBeanList = diseaseBeans;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SkilledItemListAdapter.ViewHolder holder, int position) {
            holder.ll_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dp2px(30)));
            holder.textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dp2px(30)));
            holder.textView.setPadding(Util.dp2px(11), 0, Util.dp2px(11), 0);
            holder.textView.setTextSize(14);
            holder.textView.setGravity(Gravity.CENTER);
            holder.textView.setText(diseaseBeanList.get(position).getTitle());
            if (diseaseBeanList.get(position).isSelect()) {
                holder.textView.setTextColor(getResources().getColor(R.color.color_41ce8c));
                holder.textView.setBackgroundResource(R.drawable.frame_41ce8c_line_4);
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.color_666666));
                holder.textView.setBackgroundResource(R.drawable.frame_afafaf_line_4);
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(diseaseBeanList.get(position).isSelect())) {
                        if (selectList.size() >= 10) {
                            ToastUtil.showToast("最多选10个");
                            return;
                        }
                        diseaseBeanList.get(position).setSelect(true);
                        DoctorStrongBean bean = new DoctorStrongBean();
                        bean.setId(diseaseBeanList.get(position).getId());
                        bean.setTitle(diseaseBeanList.get(position).getTitle());
                        selectList.add(bean);
                        listAdapter.notifyDataSetChanged();
                        notifyItemChanged(holder.getAdapterPosition());
                        if (selectList.size() > 0) {
                            selectRecycler.setVisibility(View.VISIBLE);
                        } else {
                            selectRecycler.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return diseaseBeanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View myView;
            LinearLayout ll_view;
            TextView textView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                myView = itemView;

                ll_view = (LinearLayout) myView.findViewById(R.id.ll_view);
                textView = (TextView) myView.findViewById(R.id.textview);
            }
        }
    }

    /**
     * Renders each selected item as a chip with its title and a delete icon.
     */
    private class ListAdapter extends BaseQuickAdapter<DoctorStrongBean, BaseViewHolder> {

        public ListAdapter(List<DoctorStrongBean> bvs) {
            super(R.layout.item_skilled_select_layout, bvs);
        }

        @Override
        protected void convert(BaseViewHolder helper, DoctorStrongBean item) {
            helper.setText(R.id.tv_content, item.getTitle());
            ImageView delate = helper.getView(R.id.iv_delate);
            // The click listener is set on every bind, so a recycled row always holds the listener
            // for the item it now shows.
            delate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by equality with the bound item, not by position, so it still works
                    // after drag reordering has moved rows. The full refresh then redraws the
                    // remaining chips.
                    selectList.remove(item);
                    listAdapter.notifyDataSetChanged();
                    if (selectList.size() > 0) {
                        selectRecycler.setVisibility(View.VISIBLE);
                    } else {
                        selectRecycler.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * One click handler for back, search and save, told apart by view id.
     */
    @OnClick({R.id.back, R.id.ll_search, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Goes through the overridden onBackPressed so the unsaved-change check also runs
                // for the on-screen back button.
                onBackPressed();
                break;
            case R.id.ll_search:
                // Request code 105 must match the check in onActivityResult, or the picked item is
                // ignored.
                readyGoForResult(SkilledSearchActivity.class, 105);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {
        String sickIDs = "";
        for (int i = 0; i < selectList.size(); i++) {
            if (i == 0) {
                sickIDs = selectList.get(i).getId();
            } else {
                sickIDs = sickIDs + "," + selectList.get(i).getId();
            }
        }

        // The callback gets the context, unlike the fetch above. On success the screen notifies
        // listeners of "updateGoodAt" and closes; on failure it stays open with the edits intact.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().skilledSave(sickIDs), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                EventBus.getDefault().post(new EventBusMessage("updateGoodAt", ""));
                finish();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * Closes at once when the list is still null or its JSON equals the fetched snapshot.
     * Otherwise a popup asks whether to save: affirm runs save (which closes only on success), and
     * cancle closes without saving.
     */
    @Override
    public void onBackPressed() {
        if (selectList != null) {
            if (initSelectList.equals(GsonUtil.pareseListToJson(selectList))) {
                finish();
            } else {
                selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                    @Override
                    public void affirm() {
                        save();
                    }

                    @Override
                    public void cancle() {
                        finish();
                    }
                });
                selectPopup.setcontent("是否保存疾病数据？", "否", "是");
                selectPopup.showPopupWindow();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the search screen started with request code 105 and finished with
        // RESULT_OK are handled.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The chosen item arrives as a Serializable extra under "doctorStrongBean".
                DoctorStrongBean bean = (DoctorStrongBean) data.getSerializableExtra("doctorStrongBean");
                boolean select = false;
                // Items are matched by id, so picking one already in the list changes nothing.
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getId().equals(bean.getId())) {
                        select = true;
                        break;
                    }
                }
                if (!select) {
                    // The cap applies only to new items; at 15 a toast is shown and nothing is
                    // added.
                    if (selectList.size() >= 15) {
                        ToastUtil.showToast("最多选15个");
                        return;
                    }
                    // Appended at the end, so a newly added item is saved last unless it is
                    // dragged.
                    selectList.add(bean);
                    listAdapter.notifyDataSetChanged();
                    if (selectList.size() > 0) {
                        selectRecycler.setVisibility(View.VISIBLE);
                    } else {
                        selectRecycler.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
