/*
 * Builds a new questionnaire template or edits an existing one around a single
 * QuestionNaireDetailBean, whose question list is what RecyclerAdapter renders. When the intent
 * carries an id, the questions are fetched from the server and then shown together with the title
 * and notes. Adding or editing a question opens QuestionNaireTopicActivity with request code 148,
 * and onActivityResult writes its result back into the same list. Every add, edit, delete or move
 * changes that list in place and then calls notifyDataSetChanged. saveAction checks the form,
 * posts the whole bean as JSON, and on success sends a refresh event and closes the screen.
 */
package com.obterex.life.questionNaire;

import android.app.Activity;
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
import com.obterex.baselibrary.bean.QuestionNaireDetailBean;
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

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the AddTopicPopup callback, so each of the three question-type choices in the
 * popup lands in one of the methods further down.
 */
public class QuestionNaireEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AddTopicPopup.SelectItemCallBack {


    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private RecyclerAdapter recyclerAdapter;

    /**
     * Stays at -1 when the intent has no "id" extra, which means nothing is loaded and the screen
     * starts with an empty list.
     */
    private int id;
    /**
     * When false, the id only chooses which template's questions are loaded, and it is never set
     * on the bean that is saved.
     */
    private boolean isEdit;
    private String title;
    private String notes;

    /**
     * The one model shared by loading, the adapter, the result handling and saving; the adapter
     * displays its state list directly.
     */
    public QuestionNaireDetailBean questionNaireDetailBean = new QuestionNaireDetailBean();


    private AddTopicPopup addTopicPopup;


    @Override
    protected int setLayout() {
        return R.layout.question_naire_edit_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // The top bar's action view is the save trigger.
        initTopbar(R.string.hosTv24, R.string.hosTv9, R.color.color_2BB172, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAction();
            }
        }, true);


        // The popup is anchored on root_view and reports the chosen question type back through
        // this activity's SelectItemCallBack methods.
        addTopicPopup = new AddTopicPopup(context, root_view, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the bean's initial list; setView and onActivityResult later hand
        // it the current list through setNewData.
        recyclerAdapter = new RecyclerAdapter(questionNaireDetailBean.getStateVOList());
        recyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        notes = getIntent().getStringExtra("notes");
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        // The title and notes from the intent are stored on the bean now, but they reach the edit
        // fields only in setView, which runs after the list request succeeds.
        if (id != -1) {
            questionNaireDetailBean.setTitle(title);
            questionNaireDetailBean.setNotes(notes);

            if (isEdit) {
                questionNaireDetailBean.setId(id);
            }

            getListData();
        }


    }

    /**
     * Copies title and notes into the fields only when they are non-empty, so empty values leave
     * whatever the user already typed; it then rebinds the adapter to the fetched list.
     */
    private void setView() {
        if (!TextUtils.isEmpty(questionNaireDetailBean.getTitle())) {
            et_name.setText(questionNaireDetailBean.getTitle());
        }
        if (!TextUtils.isEmpty(questionNaireDetailBean.getNotes())) {
            et_remark.setText(questionNaireDetailBean.getNotes());
        }

        recyclerAdapter.setNewData(questionNaireDetailBean.getStateVOList());
        recyclerAdapter.notifyDataSetChanged();


    }

    /**
     * 获取问卷列表
     */

    private void getListData() {


        // Loads the questions of template id; on success the response replaces the bean's list
        // before setView shows it.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .randomQuestionnaireWebDetailStateTemplate(id), new RequestCallBack<List<QuestionNaireDetailBean.QuestionNaireDetailDto>>() {
            @Override
            protected void onSuccess(List<QuestionNaireDetailBean.QuestionNaireDetailDto> response) {
                questionNaireDetailBean.setStateVOList(response);
                setView();

            }

            @Override
            protected void onFailed(String msg) {

            }

        });


    }

    /**
     * 保存
     */

    private void saveAction() {
        // Checks run in a fixed order: first a non-empty title, then at least one question; each
        // failure shows a toast and stops before any request is made.
        hideKeyboard();

        if (TextUtils.isEmpty(et_name.getText())) {
            ToastUtil.showToast("请输入随访问卷标题");
            return;
        }
        if (questionNaireDetailBean.getStateVOList().size() == 0) {
            ToastUtil.showToast("请添加随访问卷单题");
            return;
        }


        // The field text overwrites the title and notes that came from the intent, so the saved
        // bean reflects the latest edits.
        questionNaireDetailBean.setTitle(et_name.getText().toString());
        questionNaireDetailBean.setNotes(et_remark.getText().toString());

        // The whole bean, including its id when editing, is serialized to JSON and sent as the
        // request body.
        String jsonString = GsonUtil.parseBeanToJson(questionNaireDetailBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .randomQuestionnaireWebSaveTemplateDoc(body), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object response) {
                ToastUtil.showToast("保存成功");

                // Listeners subscribed to the "questionNaifeRefresh" message (spelled exactly like
                // this) can reload their data.
                EventBus.getDefault().post(new EventBusMessage("questionNaifeRefresh"));

                // Only when creating a new template, QuestionNaireListActivity is also finished
                // through ActivityManager before this screen closes.
                if (!isEdit) {
                    ActivityManager.getActivityManager().finishActivity(
                            QuestionNaireListActivity.class);
                }
                QuestionNaireEditActivity.this.finish();
            }

            @Override
            protected void onFailed(String msg) {

            }

        });

    }


    @OnClick({R.id.tv_add})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_add:
                // Hides the keyboard first so it does not cover the popup.
                hideKeyboard();
                addTopicPopup.showPopupWindow();
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 148 with RESULT_OK are handled, which covers the three add
        // callbacks and an item's edit button.
        if (requestCode == 148 && resultCode == Activity.RESULT_OK) {
            QuestionNaireDetailBean.QuestionNaireDetailDto questionNaireDetailDto = (QuestionNaireDetailBean.QuestionNaireDetailDto) data.getSerializableExtra("questionNaireDetailDto");
            // This local isEdit hides the field of the same name; it tells whether the returned
            // question replaces an existing row, not whether the template is being edited.
            boolean isEdit = data.getBooleanExtra("isEdit", false);
            int pos = data.getIntExtra("index", -1);
            // Example: with questions [A, B, C], editing B sends index 1 and the result replaces
            // slot 1; adding a question sends index 3, but the new item is appended regardless of
            // that index.
            if (isEdit) {
                questionNaireDetailBean.getStateVOList().set(pos, questionNaireDetailDto);
            } else {

                questionNaireDetailBean.getStateVOList().add(questionNaireDetailDto);
            }
            recyclerAdapter.setNewData(questionNaireDetailBean.getStateVOList());
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Type 0 means single choice, 1 multiple choice and 2 question-and-answer, matching the labels
     * in RecyclerAdapter. "index" is the current size, which is the position the new question will
     * take.
     */
    @Override
    public void onSingleChoice() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("index", questionNaireDetailBean.getStateVOList().size());
        bundle.putSerializable("allTitle", getTopicTitle());
        readyGoForResult(QuestionNaireTopicActivity.class, 148, bundle);
    }

    /**
     * Returns every existing question title in list order, or an empty list when the bean or its
     * list is null. The result is an ArrayList so it can go into the Bundle as a Serializable.
     */
    private ArrayList<String> getTopicTitle() {
        if (questionNaireDetailBean == null || questionNaireDetailBean.getStateVOList() == null) {
            return new ArrayList<>();
        } else {
            ArrayList<String> list = questionNaireDetailBean.getStateVOList().stream()
                    .map(QuestionNaireDetailBean.QuestionNaireDetailDto::getTitle)
                    .collect(Collectors.toCollection(() -> new ArrayList<>()));
            return list;
        }

    }

    @Override
    public void onMultipleChoice() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("index", questionNaireDetailBean.getStateVOList().size());
        bundle.putSerializable("allTitle", getTopicTitle());
        readyGoForResult(QuestionNaireTopicActivity.class, 148, bundle);
    }

    @Override
    public void onQuestionsAnswers() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("index", questionNaireDetailBean.getStateVOList().size());
        bundle.putSerializable("allTitle", getTopicTitle());
        readyGoForResult(QuestionNaireTopicActivity.class, 148, bundle);
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when Util.isShouldHideInput says so, and the event
     * then goes through normal dispatch. Every other action goes straight to the window and falls
     * back to onTouchEvent when the window does not consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //在使用EditText时触摸屏幕隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);


    }


    /**
     * Each item's reported item type picks its layout: 0 and 1 share the choice layout, while 2
     * uses the question-and-answer layout.
     */
    private class RecyclerAdapter extends BaseMultiItemQuickAdapter<QuestionNaireDetailBean.QuestionNaireDetailDto, BaseViewHolder> {


        public RecyclerAdapter(List<QuestionNaireDetailBean.QuestionNaireDetailDto> questionnaireDetailDtoList) {
            super(questionnaireDetailDtoList);
            addItemType(0, R.layout.item_consultation_type1_layout);
            addItemType(1, R.layout.item_consultation_type1_layout);
            addItemType(2, R.layout.item_consultation_type2_layout);
        }

        /**
         * The listeners are attached again on every bind, and they read
         * helper.getAdapterPosition() at click time, so they act on the row's current position
         * rather than the one it had when it was bound.
         */
        @Override
        protected void convert(final BaseViewHolder helper, QuestionNaireDetailBean.QuestionNaireDetailDto item) {

            LinearLayout llOption = helper.getView(R.id.ll_option);
            TextView tvNumber = helper.getView(R.id.tv_number);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tv_up = helper.getView(R.id.tv_up);
            TextView tv_down = helper.getView(R.id.tv_down);
            TextView tv_edit = helper.getView(R.id.tv_edit);
            TextView tv_delete = helper.getView(R.id.tv_delete);

            llOption.setVisibility(View.VISIBLE);


            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("questionNaireDetailDto", item);
                    // The row position is sent as "index" and comes back unchanged, so
                    // onActivityResult can replace this exact item.
                    bundle.putInt("index", helper.getAdapterPosition());
                    bundle.putBoolean("isEdit", true);
                    bundle.putSerializable("allTitle", getTopicTitle());
                    readyGoForResult(QuestionNaireTopicActivity.class, 148, bundle);
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                        @Override
                        public void affirm() {
                            // Removes the item by its current position and refreshes everything,
                            // which also renumbers the labels of the rows that follow.
                            questionNaireDetailBean.getStateVOList().remove(helper.getAdapterPosition());
                            recyclerAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    selectPopup.setcontent("温馨提示", "是否删除该问题？", "否", "是");
                    selectPopup.showPopupWindow();
                }
            });

            tv_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the item with the one above it; for example, tapping up on C in [A, B,
                    // C] gives [A, C, B]. The first row shows a toast instead.
                    if (helper.getAdapterPosition() > 0) {
                        QuestionNaireDetailBean.QuestionNaireDetailDto bean1 = questionNaireDetailBean.getStateVOList().get(helper.getAdapterPosition());
                        QuestionNaireDetailBean.QuestionNaireDetailDto bean2 = questionNaireDetailBean.getStateVOList().get(helper.getAdapterPosition() - 1);

                        questionNaireDetailBean.getStateVOList().set(helper.getAdapterPosition(), bean2);
                        questionNaireDetailBean.getStateVOList().set(helper.getAdapterPosition() - 1, bean1);
                        RecyclerAdapter.this.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("已经在最上面了");
                    }
                }
            });

            tv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mirror of the up action: the last row, at size - 1, cannot move down and
                    // shows a toast.
                    if (helper.getAdapterPosition() < questionNaireDetailBean.getStateVOList().size() - 1) {
                        QuestionNaireDetailBean.QuestionNaireDetailDto bean1 = questionNaireDetailBean.getStateVOList().get(helper.getAdapterPosition());
                        QuestionNaireDetailBean.QuestionNaireDetailDto bean2 = questionNaireDetailBean.getStateVOList().get(helper.getAdapterPosition() + 1);
                        questionNaireDetailBean.getStateVOList().set(helper.getAdapterPosition(), bean2);
                        questionNaireDetailBean.getStateVOList().set(helper.getAdapterPosition() + 1, bean1);
                        RecyclerAdapter.this.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("已经在最下面了");
                    }
                }
            });

            // The label number is the position plus one. For layout types 0 and 1, the item's
            // statetype chooses between the single-choice and multiple-choice text, and a new
            // two-column AnswerAdapter lists the options on each bind.
            switch (helper.getItemViewType()) {
                case 0:
                case 1:
                    if (item.getStatetype() == 0) {
                        tvNumber.setText("第" + (helper.getAdapterPosition() + 1) + "题·单选题");
                    } else {
                        tvNumber.setText("第" + (helper.getAdapterPosition() + 1) + "题·多选题");
                    }
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    AnswerAdapter answerAdapter = new AnswerAdapter(item.getAnswerList(), item.getStatetype());
                    recyclerView.setAdapter(answerAdapter);
                    break;
                case 2:
                    tvNumber.setText("第" + (helper.getAdapterPosition() + 1) + "题·问答题");
                    break;
            }

            tvTitle.setText(item.getTitle());
        }
    }

    /**
     * Shows a choice question's options for display only; statetype decides which icon is drawn,
     * and values other than 0 and 1 set no icon.
     */
    private class AnswerAdapter extends BaseQuickAdapter<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO, BaseViewHolder> {


        private int statetype;

        public AnswerAdapter(List<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO> data, int statetype) {
            super(R.layout.item_inquiry_answer_new_layout, data);
            this.statetype = statetype;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO item) {
            helper.setText(R.id.tv_answer, item.getTitle());
            ImageView iv_select = helper.getView(R.id.iv_select);
            if (statetype == 0) {
                iv_select.setImageResource(R.drawable.circle_no_select);
            } else if (statetype == 1) {
                iv_select.setImageResource(R.drawable.icon_bugou);
            }


        }
    }


}
