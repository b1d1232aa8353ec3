/*
 * Edits a single consultation question and returns it to the calling screen. The question can be
 * single choice (type 0), multiple choice (1) or free-text answer (2). initView reads the intent,
 * fills in or creates the ConsultationDetailDto and shapes the form for its type. It also appends
 * one blank answer row and hands the answer list to RecyclerAdapter. The adapter keeps the answer
 * list in step while the user types, adds a new blank row when the last row gets text, and removes
 * rows on delete. saveAction validates the form, strips blank answers and sends the DTO back with
 * setResult.
 */
package com.obterex.life.Consultation;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ConsultationDetailBean.ConsultationDetailDto;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.Iterator;
import java.util.List;

public class ConsultationTopicActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private int type;
    private boolean isEdit = false;
    private int index;//如果为编辑问题，则让父界面指定刷新某一项
    private ConsultationDetailDto consultationDetailDto;

    @Override
    protected int setLayout() {
        return R.layout.consultation_topic_activity;
    }

    @Override
    protected void initView() {
        // -1 when the caller sends no type. The type may still be replaced by the DTO's own
        // statetype below.
        type = getIntent().getIntExtra("type", -1);
        index = getIntent().getIntExtra("index", -1);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        int title = 0;
        // When a DTO is passed in, this is an edit. Its statetype then wins over the "type" extra,
        // and its title fills the name field.
        if (getIntent().getSerializableExtra("consultationDetailDto") != null) {
            consultationDetailDto = (ConsultationDetailDto) getIntent().getSerializableExtra("consultationDetailDto");
        }
        if (consultationDetailDto != null) {
            type = consultationDetailDto.getStatetype();
            et_name.setText(consultationDetailDto.getTitle());
        } else {
            // New questions start from an empty DTO, so the answer list is read through it just as
            // in the edit case.
            consultationDetailDto = new ConsultationDetailDto();
        }
        // Any type other than 0, 1 or 2 leaves title at 0 and changes no hint. Type 2 turns the
        // name field into a 120dp boxed text area and hides the options panel.
        switch (type) {
            case 0:
                title = R.string.hosTv10;
                et_name.setHint(R.string.hosTv13);
                break;
            case 1:
                title = R.string.hosTv12;
                et_name.setHint(R.string.hosTv14);
                break;
            case 2:
                title = R.string.hosTv11;
                et_name.setHint(R.string.hosTv15);
                et_name.setBackground(ContextCompat.getDrawable(this, R.drawable.frame_e4e4e4_line_4));
                et_name.setHeight(Util.dp2px(120));
                et_name.setPadding(Util.dp2px(10), Util.dp2px(10), Util.dp2px(10), Util.dp2px(10));
                ll_select.setVisibility(View.GONE);
                break;
        }
        initTopbar(title, R.string.empty, 0, null, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // AnswerListDTO 答案
        ConsultationDetailDto.AnswerListDTO answerListDTO = new ConsultationDetailDto.AnswerListDTO();
        // Adds the trailing blank row that shows the add icon. When editing, it goes after the
        // existing answers, so a DTO with 2 answers shows 3 rows.
        consultationDetailDto.getAnswerList().add(answerListDTO);
        recyclerAdapter = new RecyclerAdapter(consultationDetailDto.getAnswerList());
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @OnClick({R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                //保存
                saveAction();
                break;
        }
    }

    private void saveAction() {
        // The name field must hold text. The message names the question kind by type, and types
        // outside 0–2 get no message but still stop the save.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            switch (type) {
                case 0:
                    ToastUtil.showToast("请输入单选题题目");
                    break;
                case 1:
                    ToastUtil.showToast("请输入多选题题目");
                    break;
                case 2:
                    ToastUtil.showToast("请输入问答题题目");
                    break;
            }
            return;
        }
        List<ConsultationDetailDto.AnswerListDTO> answerListDTOS = consultationDetailDto.getAnswerList();
        // Blank rows, including the trailing empty row, do not count, so single and multiple
        // choice need at least one real option.
        int filledCount = 0;
        for (ConsultationDetailDto.AnswerListDTO answer : answerListDTOS) {
            if (!TextUtils.isEmpty(answer.getTitle())) {
                filledCount++;
            }
        }
        // A free-text question (type 2) may be saved with no options. Types 0 and 1 need at least
        // one.
        if (filledCount == 0) {
            if (type == 0 || type == 1) {
                ToastUtil.showToast("请至少输入一个选项");
                return;
            }
        }
        // Removes every blank row, including the trailing add row, before the list is returned.
        // For example, ["A", "", "B", ""] becomes ["A", "B"].
        Iterator<ConsultationDetailDto.AnswerListDTO> iterator = answerListDTOS.iterator();
        while (iterator.hasNext()) {
            ConsultationDetailDto.AnswerListDTO item = iterator.next();
            if (TextUtils.isEmpty(item.getTitle())) {
                iterator.remove();
            }
        }
        consultationDetailDto.setAnswerList(answerListDTOS);
        // With type -1 the DTO keeps whatever statetype it already had.
        if (type != -1) {
            consultationDetailDto.setStatetype(type);
        }
        consultationDetailDto.setTitle(et_name.getText().toString());
        // The parent reads the DTO, isEdit and index (-1 for a new question) to decide whether to
        // add the question or replace one entry.
        Intent intent = new Intent();
        intent.putExtra("consultationDetailDto", consultationDetailDto);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Works on the list that getAnswerList() returns. addNewEmptyItem and deleteItem change that
     * list through the same getter before they notify, so the rows follow the DTO's answers.
     */
    private class RecyclerAdapter extends BaseQuickAdapter<ConsultationDetailDto.AnswerListDTO, BaseViewHolder> {

        public RecyclerAdapter(List<ConsultationDetailDto.AnswerListDTO> dataList) {
            super(R.layout.item_topic_new_layout, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultationDetailDto.AnswerListDTO item) {
            //如果是最后一个条目，内容为“”是加号；不为“”时是删除按钮
            EditText et_title = helper.getView(R.id.et_title);
            ImageView iv_delete = helper.getView(R.id.iv_delete);
            //最后一个
            boolean isLastOne = helper.getAdapterPosition() == getItemCount() - 1;
            Util.clearWatcher(et_title);
            et_title.setText(item.getTitle());
            // The watcher from the previous bind is removed first, so a recycled EditText carries
            // only one watcher.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // After any edit, the row shows the delete icon and deletes its current
                    // adapter position.
                    iv_delete.setImageDrawable(getResources().getDrawable(R.drawable.icon_topic_delete));
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(helper.getAdapterPosition());
                        }
                    });
                    //如果是最后一个条目且有内容，则生成一个新条目；否则更新当前条目
                    if (s.length() > 0 && helper.getAdapterPosition() == getItemCount() - 1) {
                        addNewEmptyItem(helper.getAdapterPosition(), et_title);
                    } else {
                        ConsultationDetailDto.AnswerListDTO newBean = new ConsultationDetailDto.AnswerListDTO();
                        newBean.setTitle(s.toString().trim());
                        consultationDetailDto.getAnswerList().set(helper.getAdapterPosition(), newBean);
                    }
                }
            };
            et_title.addTextChangedListener(watcher);
            Util.tagWatcher(et_title, watcher);
            //如果是最后一个，显示加号；否则显示删除按钮
            if (isLastOne) {
                iv_delete.setImageDrawable(getResources().getDrawable(R.drawable.icon_topic_add));
            } else {
                iv_delete.setImageDrawable(getResources().getDrawable(R.drawable.icon_topic_delete));
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(helper.getAdapterPosition());
                    }
                });
            }
        }

        /**
         * The blank entry is appended first, so currentPosition still points at the edited row
         * when it is replaced by a bean holding its trimmed text. Only the new last row is
         * announced as inserted.
         */
        private void addNewEmptyItem(int currentPosition, EditText et_title) {
            //添加一个新条目，并更新当前条目的title值
            ConsultationDetailDto.AnswerListDTO answerListDTO = new ConsultationDetailDto.AnswerListDTO();
            consultationDetailDto.getAnswerList().add(answerListDTO);
            ConsultationDetailDto.AnswerListDTO newBean = new ConsultationDetailDto.AnswerListDTO();
            newBean.setTitle(et_title.getText().toString().trim());
            consultationDetailDto.getAnswerList().set(currentPosition, newBean);
            notifyItemInserted(getItemCount() - 1);
        }

        private void deleteItem(int currentPosition) {
            // Skips positions that are gone, such as a row still animating out, or beyond the
            // list, so remove() gets no invalid index.
            if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= consultationDetailDto.getAnswerList().size()) {
                return;
            }
            consultationDetailDto.getAnswerList().remove(currentPosition);
            notifyItemRemoved(currentPosition);
        }
    }
}
