/*
 * Previews a questionnaire template's questions and can send it for a patient. initView shows the
 * send button only when the "send" extra is true, and binds the list to the bean's question list.
 * initData reads the template id, title, notes, adviceid and patientid extras. Only when id is not
 * -1 does it store the title and notes and fetch the questions, and setView then fills the name
 * and remark fields and the list. Sending posts id, adviceid and patientid, then on success
 * broadcasts the new inquiry id and closes both this screen and QuestionNaireListActivity.
 */
package com.obterex.life.questionNaire;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obterex.baselibrary.bean.InquirySendBean;
import com.obterex.baselibrary.bean.QuestionNaireDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionNaireDetailActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_send)
    TextView tv_send;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Holds the title, notes and question list that setView copies into the views. The adapter is
     * created on whatever list this bean holds before the request returns.
     */
    public QuestionNaireDetailBean questionNaireDetailBean = new QuestionNaireDetailBean();
    private boolean send = false;
    private String title;
    private String notes;
    /**
     * -1 means no template was passed, and in that case nothing is loaded.
     */
    private int id;
    private String adviceid;
    private String patientid;

    @Override
    protected void initView() {
        send = getIntent().getBooleanExtra("send", false);
        initTopbar(R.string.hosTv25, R.string.empty, R.color.color_41ce8c, null, true);
        if (send) {
            tv_send.setVisibility(View.VISIBLE);
        } else {
            tv_send.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new RecyclerAdapter(questionNaireDetailBean.getStateVOList());
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.question_naire_detail_activity;
    }

    @Override
    protected void initData() {
        // The id defaults to -1 when the extra is absent, which skips the request below. The
        // string extras come back null when missing.
        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        notes = getIntent().getStringExtra("notes");
        adviceid = getIntent().getStringExtra("adviceid");
        patientid = getIntent().getStringExtra("patientid");
        // With no valid id, title and notes are not stored and the fields keep their layout
        // defaults.
        if (id != -1) {
            questionNaireDetailBean.setTitle(title);
            questionNaireDetailBean.setNotes(notes);
            getListData();
        }
    }

    private void setView() {
        // TextUtils.isEmpty treats null as empty, so the field shows "" rather than the text
        // "null".
        if (!TextUtils.isEmpty(questionNaireDetailBean.getTitle())) {
            et_name.setText(questionNaireDetailBean.getTitle());
        } else {
            et_name.setText("");
        }
        if (!TextUtils.isEmpty(questionNaireDetailBean.getNotes())) {
            et_remark.setText(questionNaireDetailBean.getNotes());
        } else {
            et_remark.setText("");
        }
        // The data is swapped first and then a full refresh is requested.
        recyclerAdapter.setNewData(questionNaireDetailBean.getStateVOList());
        recyclerAdapter.notifyDataSetChanged();
    }

    private void getListData() {
        // Unlike the send request, this callback is given no context.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().randomQuestionnaireWebDetailStateTemplate(id), new RequestCallBack<List<QuestionNaireDetailBean.QuestionNaireDetailDto>>() {
            @Override
            protected void onSuccess(List<QuestionNaireDetailBean.QuestionNaireDetailDto> s) {
                questionNaireDetailBean.setStateVOList(s);
                setView();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    @OnClick({R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                sendInquiry();
                break;
        }
    }

    // 发送问诊单
    private void sendInquiry() {
        // adviceid and patientid are sent exactly as read from the intent, including null if the
        // extra was missing.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().randomQuestionnaireWebSnedStatetemplate(id, adviceid, patientid), new RequestCallBack<InquirySendBean>(context) {
            @Override
            protected void onSuccess(InquirySendBean s) {
                // The message is posted before finishing, so subscribers receive the new inquiry
                // id from the response.
                EventBus.getDefault().post(new EventBusMessage("questionNaireInquiry", s.getId()));
                // The template list screen is closed as well, so the user returns past it to the
                // screen that opened it.
                ActivityManager.getActivityManager().finishActivity(QuestionNaireListActivity.class);
                QuestionNaireDetailActivity.this.finish();
            }

            @Override
            protected void onFailed(String msg) {

            }
        });
    }

    /**
     * Uses the same type mapping as the answer screen but with consultation layouts. Each row is
     * numbered by its position, and the row's option bar is hidden.
     */
    private class RecyclerAdapter extends BaseMultiItemQuickAdapter<QuestionNaireDetailBean.QuestionNaireDetailDto, BaseViewHolder> {

        public RecyclerAdapter(List<QuestionNaireDetailBean.QuestionNaireDetailDto> data) {
            super(data);
            addItemType(0, R.layout.item_consultation_type1_layout);
            addItemType(1, R.layout.item_consultation_type1_layout);
            addItemType(2, R.layout.item_consultation_type2_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireDetailBean.QuestionNaireDetailDto item) {
            TextView tv_number = helper.getView(R.id.tv_number);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_up = helper.getView(R.id.tv_up);
            TextView tv_down = helper.getView(R.id.tv_down);
            TextView tv_edit = helper.getView(R.id.tv_edit);
            TextView tv_delete = helper.getView(R.id.tv_delete);
            LinearLayout ll_option = helper.getView(R.id.ll_option);
            // The option bar is hidden on every bind, so a recycled row never shows it.
            ll_option.setVisibility(View.GONE);
            switch (helper.getItemViewType()) {
                case 0:
                case 1:
                    if (item.getStatetype() == 0) {
                        // The number is the layout position plus one. For example, position 2
                        // gives "第3题·单选题", meaning question 3, single choice.
                        tv_number.setText("第" + (helper.getLayoutPosition() + 1) + "题·单选题");
                    } else {
                        tv_number.setText("第" + (helper.getLayoutPosition() + 1) + "题·多选题");
                    }
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    QuestionNaireDetailActivity.AnswerAdapter answerAdapter = new QuestionNaireDetailActivity.AnswerAdapter(item.getAnswerList(), item.getStatetype());
                    recyclerView.setAdapter(answerAdapter);
                    break;
                case 2:
                    tv_number.setText("第" + (helper.getLayoutPosition() + 1) + "题·问答题");
                    break;
            }
            // The title is set as plain text, without the HTML colouring used on the answer
            // screen.
            tv_title.setText(item.getTitle());
        }
    }

    /**
     * Draws template options with their text and always with the unselected icon, since a template
     * has no answers yet.
     */
    private class AnswerAdapter extends BaseQuickAdapter<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO, BaseViewHolder> {

        private int statetype; // 0 = 单选 ， 1 = 多选

        public AnswerAdapter(List<QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO> list, int statetype) {
            super(R.layout.item_inquiry_answer_new_layout, list);
            this.statetype = statetype;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireDetailBean.QuestionNaireDetailDto.AnswerListDTO item) {
            helper.setText(R.id.tv_answer, item.getTitle());
            ImageView iv_select = helper.getView(R.id.iv_select);
            // Statetype 0 gets an empty circle and 1 gets an empty check box. Any other value sets
            // no icon.
            if (statetype == 0) {
                iv_select.setImageResource(R.drawable.circle_no_select);
            } else if (statetype == 1) {
                iv_select.setImageResource(R.drawable.icon_bugou);
            }
        }
    }
}
