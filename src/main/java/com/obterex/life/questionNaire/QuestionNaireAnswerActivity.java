/*
 * Shows a patient's completed questionnaire read-only, with each question's chosen options marked.
 * initView sets up a vertical list bound to an empty adapter. initData then requests the answers
 * for the "advSateId" intent extra and hands the returned list to that adapter. RecyclerAdapter
 * picks a row layout from each item's view type: types 0 and 1 show a nested two-column grid of
 * options drawn by AnswerAdapter, and type 2 shows a text answer. Selection icons depend on each
 * option's isSelect being 1.
 */
package com.obterex.life.questionNaire;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.QuestionNaireDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

// 展示答案
public class QuestionNaireAnswerActivity extends BaseActivity {

    /**
     * Kept in step with the adapter's data: it is replaced in initView and again when the server
     * list arrives.
     */
    private List<QuestionNaireDetailBean.QuestionNaireDetailDto> list = new ArrayList<>();
    private RecyclerAdapter recyclerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv25, R.string.empty, 0, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list is recreated before the adapter is built, so the adapter starts on a fresh
        // empty list.
        list = new ArrayList<>();
        recyclerAdapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.inquiry_page_activity;
    }

    @Override
    protected void initData() {
        String advSateId = getIntent().getStringExtra("advSateId");
        // onSuccess uses recyclerAdapter, so initView must have created it before this response
        // arrives.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().randomQuestionnaireWebGetPatientStateanswer(advSateId), new RequestCallBack<List<QuestionNaireDetailBean.QuestionNaireDetailDto>>(context) {
            @Override
            protected void onSuccess(List<QuestionNaireDetailBean.QuestionNaireDetailDto> s) {
                list = s;
                // setNewData swaps the adapter's whole data set for the server list, so earlier
                // rows are dropped rather than appended to.
                recyclerAdapter.setNewData(list);
            }

            // On failure the screen keeps its current rows, which are empty on first load.
            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * The view type comes from each item, and the constructor maps types 0 and 1 to the same
     * layout. The item's view type chooses the layout, while its statetype chooses the label and
     * the option icons.
     */
    private class RecyclerAdapter extends BaseMultiItemQuickAdapter<QuestionNaireDetailBean.QuestionNaireDetailDto, BaseViewHolder> {

        public RecyclerAdapter(List<QuestionNaireDetailBean.QuestionNaireDetailDto> data) {
            super(data);
            addItemType(0, R.layout.item_inquiry_type1_layout);
            addItemType(1, R.layout.item_inquiry_type1_layout);
            addItemType(2, R.layout.item_inquiry_type2_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireDetailBean.QuestionNaireDetailDto item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            // The title and its gray suffix are built as HTML and rendered together below. For
            // example, title "Sleep" with statetype 0 gives "<font color=#282828>Sleep</font><font
            // color=#AFAFAF>（单选）</font>".
            String text = "<font color=#282828>" + item.getTitle() + "</font>";
            switch (helper.getItemViewType()) {
                case 0:
                case 1:
                    // A statetype of 0 is labelled single-choice, and any other value is labelled
                    // multiple-choice.
                    if (item.getStatetype() == 0) {
                        text += "<font color=#AFAFAF>（单选）</font>";
                    } else {
                        text += "<font color=#AFAFAF>（多选）</font>";
                    }
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    // A new layout manager and option adapter are set on every bind, so recycled
                    // rows never keep another question's options.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    // statetype is passed down so the option icons match the question kind.
                    QuestionNaireAnswerActivity.AnswerAdapter answerAdapter = new QuestionNaireAnswerActivity.AnswerAdapter(item.getAnswerList(), item.getStatetype());
                    recyclerView.setAdapter(answerAdapter);
                    break;
                case 2:
                    text += "<font color=#AFAFAF>（问答）</font>";
                    // Text answers read only the first entry; an empty answer list shows no text.
                    helper.setText(R.id.tv_answer, item.getAnswerList().isEmpty() ? "" : item.getAnswerList().get(0).getAnswer());
                    break;
            }
            tv_title.setText(Html.fromHtml(text));
        }
    }

    /**
     * Draws one option with its text and an icon showing whether the patient picked it.
     */
    private class AnswerAdapter extends BaseQuickAdapter<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO, BaseViewHolder> {

        private int statetype; // 0 = 单选 ， 1 = 多选

        public AnswerAdapter(List<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO> list, int statetype) {
            super(R.layout.item_inquiry_answer_layout, list);
            this.statetype = statetype;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO item) {
            helper.setText(R.id.tv_answer, item.getTitle());
            ImageView iv_select = helper.getView(R.id.iv_select);
            // isSelect is nullable, and null counts as not selected. Radio circles are used for
            // statetype 0 and check marks for 1. Any other statetype leaves the icon untouched.
            if (statetype == 0) {
                if (item.getIsSelect() != null && item.getIsSelect() == 1) {
                    iv_select.setImageResource(R.drawable.circle_select);
                } else {
                    iv_select.setImageResource(R.drawable.circle_no_select);
                }
            } else if (statetype == 1) {
                if (item.getIsSelect() != null && item.getIsSelect() == 1) {
                    iv_select.setImageResource(R.drawable.icon_gou);
                } else {
                    iv_select.setImageResource(R.drawable.icon_bugou);
                }
            }
        }
    }
}
