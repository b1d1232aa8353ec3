/*
 * Lets the user enter one questionnaire question and its options, then returns it to the calling
 * screen as an activity result. initView reads the launch extras, fills in the title when an
 * existing question is passed in, and appends one blank option, so the list starts out ending in
 * an entry row. RecyclerAdapter writes each option's edits straight into the shared answer list of
 * questionNaireDetailDto, and it grows that list when the last row gets text. saveAction checks
 * the title and options, drops blank options, and returns the question along with the index and
 * isEdit values it was given.
 */
package com.obterex.life.questionNaire;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.QuestionNaireDetailBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionNaireTopicActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Question kind: 0 is single choice, 1 is multiple choice and 2 is question-and-answer; it is
     * -1 when the intent carries no value. It selects the screen title, the empty-title message
     * and whether options are required.
     */
    private int type;
    /**
     * Position passed in by the caller and returned unchanged in the result intent.
     */
    private int index;
    /**
     * True when editing an existing question; it relaxes the duplicate-title check and is echoed
     * back in the result.
     */
    private boolean isEdit = false;
    private QuestionNaireDetailBean.QuestionNaireDetailDto questionNaireDetailDto;

    /**
     * Titles of the other questions, used to reject a duplicate title; it stays empty when the
     * intent has no such extra.
     */
    private List<String> allTitle = new ArrayList<>();
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    @Override
    protected int setLayout() {
        return R.layout.question_naire_topic_activity;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        index = getIntent().getIntExtra("index", -1);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if(getIntent().getSerializableExtra("allTitle")!=null){
            Serializable allTitles = getIntent().getSerializableExtra("allTitle");
            if(allTitles instanceof List<?>){
                // Only the List type is checked; its elements are cast to String unchecked.
                allTitle = (List<String>) allTitles;
            }
        }
        if(getIntent().getSerializableExtra("questionNaireDetailDto")!=null){
            questionNaireDetailDto = (QuestionNaireDetailBean.QuestionNaireDetailDto) getIntent().getSerializableExtra("questionNaireDetailDto");
        }
        //编辑进来的
        if(questionNaireDetailDto!=null){
            // An existing question overrides the type extra with its own stored kind.
            type = questionNaireDetailDto.getStatetype();
            et_name.setText(questionNaireDetailDto.getTitle());
        }else{
            // Without a passed question, a fresh DTO collects the new question's fields.
            questionNaireDetailDto = new  QuestionNaireDetailBean.QuestionNaireDetailDto();
        }
        int titleResId = 0;
        switch (type){
            case 0://单选

                titleResId = R.string.hosTv10;
                et_name.setHint(R.string.hosTv26);
                break;
            case 1://多选
                titleResId = R.string.hosTv12;
                et_name.setHint(R.string.hosTv26);
                break;
            case 2://问答
                titleResId = R.string.hosTv11;
                et_name.setHint(R.string.hosTv26);
                // Question-and-answer has no options, so the option area is hidden.
                ll_select.setVisibility(View.GONE);
                break;
        }
        initTopbar(titleResId, R.string.empty, 0, null, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO answerListDTO = new QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO();
        // A blank option is appended after any existing ones; it becomes the row with the add
        // icon, and saveAction strips it again if it is still empty.
        questionNaireDetailDto.getAnswerList().add(answerListDTO);
        // The adapter shares this list, so row edits change the DTO directly.
        recyclerAdapter = new RecyclerAdapter(questionNaireDetailDto.getAnswerList());
        recyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                saveAction();
                break;
        }
    }

    private void saveAction(){
        // An empty title stops the save with a message chosen by type; for type -1 no message is
        // shown, but the save still stops.
        if(TextUtils.isEmpty(et_name.getText().toString())){
            switch (type){
                case 0://单选
                    ToastUtil.showToast("请输入单选题题目");
                    break;
                case 1://多选
                    ToastUtil.showToast("请输入多选题题目");
                    break;
                case 2://问答
                    ToastUtil.showToast("请输入问答题题目");
                    break;
            }
            return;
        }
        //不能有同名的题目
        if(isEdit){
            // In edit mode the duplicate check runs only if the title changed, so keeping the
            // original title passes even when allTitle contains it.
            if(!questionNaireDetailDto.getTitle().equals(et_name.getText().toString())){
                if(allTitle.size()>0){
                    if(allTitle.contains(et_name.getText().toString())){
                        ToastUtil.showToast("已存在相同题目，请更换题目名称");
                        return;
                    }
                }
            }
        }else{
            // A new question's title must not equal any entry in allTitle; the comparison is exact
            // and uses the untrimmed text.
            if(allTitle.size()>0){
                if(allTitle.contains(et_name.getText().toString())){
                    ToastUtil.showToast("已存在相同题目，请更换题目名称");
                    return;
                }
            }
        }

        List<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO> answerListDTOS = questionNaireDetailDto.getAnswerList();
        // Choice questions need at least one option with a non-blank title.
        int filledCount = 0;
        // Counts options with a non-empty title; row edits store trimmed text, so a row of only
        // spaces counts as empty. Example: ["A", "", ""] gives 1.
        for (QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO dto : answerListDTOS) {
            if(!TextUtils.isEmpty(dto.getTitle())){
                filledCount++;
            }
        }
        // Question-and-answer (type 2) skips this rule because it has no options.
        if(filledCount==0&&(type==0||type==1)){
            ToastUtil.showToast("请至少输入一个选项");
            return;
        }
        // Blank options, including the trailing entry row, are removed through the iterator so the
        // list is not changed under a for-each loop.
        Iterator<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO> li = answerListDTOS.iterator();
        while (li.hasNext()) {
            QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO answerListDTO = li.next();
            if(TextUtils.isEmpty(answerListDTO.getTitle())){
                li.remove();
            }
        }
        questionNaireDetailDto.setAnswerList(answerListDTOS);
        // With -1, the DTO keeps whatever statetype it already had.
        if(type!=-1){
            questionNaireDetailDto.setStatetype(type);
        }
        questionNaireDetailDto.setTitle(et_name.getText().toString());
        Intent intent = new Intent();
        // The result carries the same DTO instance the adapter edited.
        intent.putExtra("questionNaireDetailDto",questionNaireDetailDto);
        intent.putExtra("isEdit",isEdit);
        intent.putExtra("index",index);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Binds each option to a row holding an EditText and an icon; the last row shows an add icon,
     * the others a delete icon.
     */
    private class RecyclerAdapter extends BaseQuickAdapter<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO, BaseViewHolder> {

        public RecyclerAdapter(List<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO> data) {
            super(R.layout.item_question_naire_topic_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO item) {
            // Rows are reused, so each bind resets the text, watcher and icon for the current
            // position.
            EditText et_title = helper.getView(R.id.et_title);
            ImageView iv_delete = helper.getView(R.id.iv_delete);
            Boolean showDelete = false;
            //最后一项显示加号
            if (helper.getAdapterPosition() == getItemCount() -1) {
                // True only for the last row, which gets the add icon below.
                showDelete = true;
            }
            Util.clearWatcher(et_title);
            // Text is set before the new watcher is attached, so filling a row during bind does
            // not write back to the list or add a row.
            et_title.setText(item.getTitle());
            // The watcher from the previous bind is removed first, so each EditText holds only
            // one watcher that writes to the list.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Once a row is typed in, it switches to the delete icon and handler, even if
                    // it was the add row.
                    iv_delete.setImageDrawable(getResources().getDrawable(R.drawable.icon_topic_delete));
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteItem(helper.getAdapterPosition());
                        }
                    });
                    // Typing into the last row turns that row into an option and appends a new
                    // blank one. Example: [A, blank] with "B" typed into row 1 becomes [A, B,
                    // blank], and row 2 is inserted.
                    if (s.length() > 0 && helper.getAdapterPosition() == getItemCount() - 1) {
                        addNewEmptyItem(helper.getAdapterPosition(),et_title);
                    }else{
                        // Other rows replace their list entry with a new DTO that holds only the
                        // trimmed title, so other fields of the old entry are not kept. Clearing
                        // the text leaves an empty-title entry, which saveAction later drops.
                        QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO answerListDTO = new QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO();
                        answerListDTO.setTitle(s.toString().trim());
                        questionNaireDetailDto.getAnswerList().set(helper.getAdapterPosition(),answerListDTO);
                    }
                }
            };
            et_title.addTextChangedListener(watcher);
            Util.tagWatcher(et_title, watcher);
            //添加加号
            if (showDelete) {
                // The add icon gets no click handler here; a new row appears by typing into this
                // one.
                iv_delete.setImageDrawable(getResources().getDrawable(R.drawable.icon_topic_add));
            } else {
                iv_delete.setImageDrawable(getResources().getDrawable(R.drawable.icon_topic_delete));
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteItem(helper.getAdapterPosition());
                    }
                });
            }
        }
        //在最后一项输入内容时，保存该项并在末尾添加一条空的
        private void addNewEmptyItem(int position,EditText et_title) {
            // Appends the next blank entry, then stores the typed row's trimmed text at position;
            // only the appended row is announced, since the typed row's EditText already shows its
            // text.
            QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO answerListDTO = new QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO();
            questionNaireDetailDto.getAnswerList().add(answerListDTO);
            QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO positionAnswerListDTO = new QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO();
            positionAnswerListDTO.setTitle(et_title.getText().toString().trim());
            questionNaireDetailDto.getAnswerList().set(position,positionAnswerListDTO);
            // getItemCount() now includes the appended entry, so this is the index of the new row.
            notifyItemInserted(getItemCount() - 1);
        }
        //删除单项,不能删除最后一个 +号那一项
        private void deleteItem(int position) {
            // -1 is the adapter position of a row that is no longer bound; such clicks and stale
            // out-of-range positions are ignored.
            if (position == -1 || position >= questionNaireDetailDto.getAnswerList().size()) {
                return;
            }
            questionNaireDetailDto.getAnswerList().remove(position);
            // Only the removed row is notified; the rows below shift up, and their holders report
            // the new positions through getAdapterPosition.
            notifyItemRemoved(position);
        }
    }

}
