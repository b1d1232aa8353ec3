/*
 * Lets the user build or edit a consultation form: a name, a remark and an ordered list of
 * questions, all held in consultationDetailBean, whose question list is handed to RecyclerAdapter.
 * When started with an id, the questions are fetched from the server and drawn through setView.
 * New or edited questions come back from ConsultationTopicActivity under request code 141 and are
 * added or replaced in onActivityResult. Row buttons reorder or delete entries directly in the
 * bean's list and refresh the adapter. The top-bar action runs saveAction, which validates the
 * inputs, posts the bean as JSON, broadcasts a saveHospTemp event and closes this screen and
 * ConsultationTemplateActivity.
 */
package com.obterex.life.Consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ConsultationDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.AddTopicPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 问诊单编辑
 */
public class ConsultationEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AddTopicPopup.SelectItemCallBack {
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_example)
    ImageView tv_example;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Copied from the launching Intent in initData; title and notes only seed the bean when an id
     * is given.
     */
    private String title, notes;
    private boolean isEdit;
    /**
     * Stays -1 when no id extra was passed, which marks a brand-new form with nothing to fetch.
     */
    private int id;

    private AddTopicPopup addTopicPopup;

    /**
     * Single model for the whole screen: it holds the title, notes, optional id and question list
     * that saveAction serializes, and every row action reads and changes its question list.
     */
    public ConsultationDetailBean consultationDetailBean = new ConsultationDetailBean();
    private RecyclerAdapter recyclerAdapter;


    @Override
    protected int setLayout() {
        return R.layout.consultation_edit_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // The listener passed here is what triggers saveAction from the top bar.
        initTopbar(R.string.hosTv8, R.string.hosTv9, R.color.color_41ce8c, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAction();
            }
        }, true);

        // Built once with this activity as its callback, so the three add choices land in
        // onSingleChoice, onMultipleChoice and onQuestionsAnswers.
        addTopicPopup = new AddTopicPopup(context, root_view, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // At this point the bean holds only its initial question list; setView and
        // onActivityResult hand the adapter the current list later.
        recyclerAdapter = new RecyclerAdapter(consultationDetailBean.getStateVOList());
        recyclerView.setAdapter(recyclerAdapter);


    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        notes = getIntent().getStringExtra("notes");
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        // An id means an existing form is opened as a starting point: its questions are loaded and
        // the example image is hidden. The id is stored in the bean only when isEdit is true, so
        // otherwise the bean keeps no copy of it.
        if (id != -1) {
            consultationDetailBean.setTitle(title);
            consultationDetailBean.setNotes(notes);
            if (isEdit) {
                consultationDetailBean.setId(id);
            }
            tv_example.setVisibility(View.GONE);
            getListData();
        } else {
            tv_example.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the screen from the bean after a fetch: the example image shows only while the
     * question list is null, and the name and remark fields are overwritten only with non-empty
     * values, so empty values leave the fields as they are.
     */
    private void setView() {
        if (consultationDetailBean.getStateVOList() != null) {
            tv_example.setVisibility(View.GONE);
        } else {
            tv_example.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(consultationDetailBean.getTitle())) {
            et_name.setText(consultationDetailBean.getTitle());
        }
        if (!TextUtils.isEmpty(consultationDetailBean.getNotes())) {
            et_remark.setText(consultationDetailBean.getNotes());
        }
        recyclerAdapter.setNewData(consultationDetailBean.getStateVOList());
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Renders each question as a card; view types 0 and 1 share the choice layout and 2 uses the
     * free-text layout, with the type taken from each item by the multi-item adapter.
     */
    private class RecyclerAdapter extends BaseMultiItemQuickAdapter<ConsultationDetailBean.ConsultationDetailDto, BaseViewHolder> {
        public RecyclerAdapter(@Nullable List<ConsultationDetailBean.ConsultationDetailDto> data) {
            super(data);
            addItemType(0, R.layout.item_consultation_type1_layout);
            addItemType(1, R.layout.item_consultation_type1_layout);
            addItemType(2, R.layout.item_consultation_type2_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultationDetailBean.ConsultationDetailDto item) {
            // Listeners are re-created on every bind and read helper.getAdapterPosition() at click
            // time rather than capturing the bound position, so after a swap or delete they act on
            // the row's current place.
            LinearLayout ll_option = helper.getView(R.id.ll_option);
            TextView tv_number = helper.getView(R.id.tv_number);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_up = helper.getView(R.id.tv_up);
            TextView tv_down = helper.getView(R.id.tv_down);
            TextView tv_edit = helper.getView(R.id.tv_edit);
            TextView tv_delete = helper.getView(R.id.tv_delete);

            ll_option.setVisibility(View.VISIBLE);

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The question and its position go to the topic screen with isEdit true; the
                    // same index comes back in onActivityResult and says which entry to replace.
                    bundle.putSerializable("consultationDetailDto", item);
                    bundle.putInt("index", helper.getAdapterPosition());
                    bundle.putBoolean("isEdit", true);
                    readyGoForResult(ConsultationTopicActivity.class, 141, bundle);
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectPopup popup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            // Removes from the bean's list directly and refreshes everything,
                            // which also renumbers the remaining titles.
                            consultationDetailBean.getStateVOList().remove(helper.getAdapterPosition());
                            recyclerAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    popup.setcontent("温馨提示", "是否删除该问题？", "否", "是");
                    popup.showPopupWindow();
                }
            });
            tv_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps this entry with the one above. Example: at position 2, entries 2 and 1
                    // trade places and the full refresh relabels them as questions 2 and 3. At
                    // position 0 only a toast is shown.
                    if (helper.getAdapterPosition() > 0) {
                        ConsultationDetailBean.ConsultationDetailDto itemDto = consultationDetailBean.getStateVOList().get(helper.getAdapterPosition());
                        ConsultationDetailBean.ConsultationDetailDto itemDto1 = consultationDetailBean.getStateVOList().get(helper.getAdapterPosition() - 1);
                        consultationDetailBean.getStateVOList().set(helper.getAdapterPosition(), itemDto1);
                        consultationDetailBean.getStateVOList().set(helper.getAdapterPosition() - 1, itemDto);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("已经在最上面了");
                    }
                }
            });
            tv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of moving up: allowed while the position is below size - 1, so the
                    // last entry only shows a toast.
                    if (helper.getAdapterPosition() < consultationDetailBean.getStateVOList().size() - 1) {
                        ConsultationDetailBean.ConsultationDetailDto itemDto = consultationDetailBean.getStateVOList().get(helper.getAdapterPosition());
                        ConsultationDetailBean.ConsultationDetailDto itemDto1 = consultationDetailBean.getStateVOList().get(helper.getAdapterPosition() + 1);

                        consultationDetailBean.getStateVOList().set(helper.getAdapterPosition(), itemDto1);
                        consultationDetailBean.getStateVOList().set(helper.getAdapterPosition() + 1, itemDto);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("已经在最下面了");
                    }
                }
            });


            // The label number is the position plus one, so position 0 shows question 1. For types
            // 0 and 1, statetype 0 picks the single-choice label and any other value the
            // multiple-choice label.
            switch (helper.getItemViewType()) {
                case 0:
                case 1:
                    if (item.getStatetype() == 0) {
                        tv_number.setText("第" + (helper.getAdapterPosition() + 1) + "题·单选题");
                    } else {
                        tv_number.setText("第" + (helper.getAdapterPosition() + 1) + "题·多选题");
                    }
                    // Choice answers are shown in a two-column grid, with a fresh AnswerAdapter on
                    // every bind and no click handling.
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    recyclerView.setAdapter(new AnswerAdapter(item.getAnswerList(), item.getStatetype()));
                    break;
                case 2:
                    tv_number.setText("第" + (helper.getAdapterPosition() + 1) + "题·问答题");
                    break;
            }

            tv_title.setText(item.getTitle());
        }
    }

    /**
     * Displays answer titles with a marker icon: statetype 0 uses the round icon, 1 the other
     * icon, and any other value leaves the image unchanged.
     */
    private class AnswerAdapter extends BaseQuickAdapter<ConsultationDetailBean.ConsultationDetailDto.AnswerListDTO, BaseViewHolder> {
        private int statetype;

        public AnswerAdapter(@Nullable List<ConsultationDetailBean.ConsultationDetailDto.AnswerListDTO> data, int statetype) {
            super(R.layout.item_inquiry_answer_new_layout, data);
            this.statetype = statetype;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultationDetailBean.ConsultationDetailDto.AnswerListDTO item) {
            helper.setText(R.id.tv_answer, item.getTitle());
            ImageView iv_select = helper.getView(R.id.iv_select);

            if (statetype == 0) {
                iv_select.setImageResource(R.drawable.circle_no_select);
            } else if (statetype == 1) {
                iv_select.setImageResource(R.drawable.icon_bugou);
            }
        }
    }

    private void getListData() {
        // Fetches the questions for id; on success they replace the bean's list and setView
        // redraws. Failures are ignored, leaving the screen as initData set it.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryGridSreState(id), new RequestCallBack<List<ConsultationDetailBean.ConsultationDetailDto>>() {
            @Override
            protected void onSuccess(List<ConsultationDetailBean.ConsultationDetailDto> o) {
                consultationDetailBean.setStateVOList(o);
                setView();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Checks in order: name, remark, then at least one question; the first failure shows a toast
     * and stops. Only after all pass are the field texts copied into the bean and the whole bean
     * sent as a JSON body.
     */
    private void saveAction() {
        hideKeyboard();
        if (TextUtils.isEmpty(et_name.getText())) {
            ToastUtil.showToast("请输入问诊单名称");
            return;
        }
        if (TextUtils.isEmpty(et_remark.getText())) {
            ToastUtil.showToast("请输入问诊单备注");
            return;
        }
        if (consultationDetailBean.getStateVOList().size() == 0) {
            ToastUtil.showToast("请添加问诊单题");
            return;
        }
        consultationDetailBean.setTitle(et_name.getText().toString());
        consultationDetailBean.setNotes(et_remark.getText().toString());
        String json = GsonUtil.parseBeanToJson(consultationDetailBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // On success a saveHospTemp event is posted for subscribers, then
        // ConsultationTemplateActivity and this activity are closed; a failure does nothing and
        // keeps the screen open.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().saveHospTemp(requestBody), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                ToastUtil.showToast("保存成功");
                EventBus.getDefault().post(new EventBusMessage("saveHospTemp"));
                ActivityManager.getActivityManager().finishActivity(ConsultationTemplateActivity.class);
                ConsultationEditActivity.this.finish();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @OnClick({R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the keyboard first, then opens the popup offering the three question types.
            case R.id.tv_add://添加
                hideKeyboard();
                addTopicPopup.showPopupWindow();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles both add and edit results from the topic screen. With isEdit the returned
        // question replaces the one at index, otherwise it is appended. Example: with 3 questions,
        // an edit of index 1 keeps the size at 3, while an add makes it 4. The example image then
        // follows whether any question exists, and the adapter gets the list again.
        if (requestCode == 141) {
            if (resultCode == RESULT_OK) {
                ConsultationDetailBean.ConsultationDetailDto consultationDetailDto = (ConsultationDetailBean.ConsultationDetailDto) data.getSerializableExtra("consultationDetailDto");
                boolean isEdit = data.getBooleanExtra("isEdit", false);
                int index = data.getIntExtra("index", -1);
                if (isEdit) {
                    consultationDetailBean.getStateVOList().set(index, consultationDetailDto);
                } else {
                    consultationDetailBean.getStateVOList().add(consultationDetailDto);
                }
                if (consultationDetailBean.getStateVOList() == null || consultationDetailBean.getStateVOList().isEmpty()) {
                    tv_example.setVisibility(View.VISIBLE);
                } else {
                    tv_example.setVisibility(View.GONE);
                }

                recyclerAdapter.setNewData(consultationDetailBean.getStateVOList());
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each add choice opens the topic screen with the question type (0 single, 1 multiple, 2 free
     * text) and the current list size as index, the slot the new entry takes when appended; no
     * isEdit is sent, so the result is treated as an add.
     */
    @Override
    public void onSingleChoice() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("index", consultationDetailBean.getStateVOList().size());
        readyGoForResult(ConsultationTopicActivity.class, 141, bundle);
    }

    @Override
    public void onMultipleChoice() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("index", consultationDetailBean.getStateVOList().size());
        readyGoForResult(ConsultationTopicActivity.class, 141, bundle);
    }

    @Override
    public void onQuestionsAnswers() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("index", consultationDetailBean.getStateVOList().size());
        readyGoForResult(ConsultationTopicActivity.class, 141, bundle);
    }

    /**
     * On a press, hides the soft keyboard when Util.isShouldHideInput decides the touch should
     * dismiss it for the focused view, then dispatches normally. Other actions go to the window
     * first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球或者实体按键会移动焦点）
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Required by the OnItemClickListener interface; clicks are handled by the per-row button
     * listeners instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
