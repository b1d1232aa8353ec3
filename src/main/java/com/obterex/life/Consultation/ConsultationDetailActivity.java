/*
 * Shows one questionnaire template, with its name, notes and its questions and answer options,
 * fetched by template id. initView sets up the question list and shows the send button only when
 * the intent asks for it. initData copies title and notes from the intent and, when an id is
 * given, loads the questions and fills the views through setView. Sending creates an inquiry for
 * the given advice and patient ids, posts the new inquiry id over EventBus, and closes both this
 * screen and the template selection screen.
 */
package com.obterex.life.Consultation;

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
import com.obterex.baselibrary.bean.ConsultationDetailBean;
import com.obterex.baselibrary.bean.ConsultationDetailBean.ConsultationDetailDto;
import com.obterex.baselibrary.bean.ConsultationDetailBean.ConsultationDetailDto.AnswerListDTO;
import com.obterex.baselibrary.bean.InquirySendBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsultationDetailActivity extends BaseActivity {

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
    /**
     * Holds title, notes and the question list. The adapter is built on its initial list, and
     * setView later swaps in the fetched one.
     */
    public ConsultationDetailBean consultationDetailBean = new ConsultationDetailBean();
    private RecyclerAdapter recyclerAdapter;
    private boolean send = false;
    private int id;
    private String title;
    private String notes;

    private String adviceid;
    private String patientid;

    @Override
    protected int setLayout() {
        return R.layout.consultation_detail_activity;
    }

    @Override
    protected void initView() {
        // Defaults to false, which hides the send button.
        send = getIntent().getBooleanExtra("send", false);

        initTopbar(R.string.hosTv18, R.string.empty, R.color.color_41ce8c, null, true);
        if (send) {
            tv_send.setVisibility(View.VISIBLE);
        } else {
            tv_send.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new RecyclerAdapter(consultationDetailBean.getStateVOList());
        recyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    protected void initData() {
        // It is -1 when absent. Then nothing is fetched and setView never runs, so the fields keep
        // their layout contents.
        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        notes = getIntent().getStringExtra("notes");

        // These may be null when the extras are absent; sendInquiry sends them as they are.
        adviceid = getIntent().getStringExtra("adviceid");
        patientid = getIntent().getStringExtra("patientid");

        if (id != -1) {
            consultationDetailBean.setTitle(title);
            consultationDetailBean.setNotes(notes);
            getListData();
        }
    }

    private void setView() {
        // An empty or null title clears the field.
        if (!TextUtils.isEmpty(consultationDetailBean.getTitle())) {
            et_name.setText(consultationDetailBean.getTitle());
        } else {
            et_name.setText("");
        }
        if (!TextUtils.isEmpty(consultationDetailBean.getNotes())) {
            et_remark.setText(consultationDetailBean.getNotes());
        } else {
            et_remark.setText("");
        }

        // setNewData replaces the list the adapter was built with.
        recyclerAdapter.setNewData(consultationDetailBean.getStateVOList());
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    private void getListData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryGridSreState(id), new RequestCallBack<List<ConsultationDetailDto>>() {
            @Override
            protected void onSuccess(List<ConsultationDetailDto> dtoList) {
                // The response replaces the bean's list before setView reads it.
                consultationDetailBean.setStateVOList(dtoList);
                setView();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * Picks the row layout from each item's view type. Types 0 and 1 share one layout with a
     * nested answer grid. Type 2 uses another layout and binds no answers.
     */
    private class RecyclerAdapter extends BaseMultiItemQuickAdapter<ConsultationDetailDto, BaseViewHolder> {

        public RecyclerAdapter(List<ConsultationDetailDto> data) {
            super(data);
            addItemType(0, R.layout.item_consultation_type1_layout);
            addItemType(1, R.layout.item_consultation_type1_layout);
            addItemType(2, R.layout.item_consultation_type2_layout);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ConsultationDetailDto item) {
            TextView tv_number = helper.getView(R.id.tv_number);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_up = helper.getView(R.id.tv_up);
            TextView tv_down = helper.getView(R.id.tv_down);
            TextView tv_edit = helper.getView(R.id.tv_edit);
            TextView tv_delete = helper.getView(R.id.tv_delete);
            LinearLayout ll_option = helper.getView(R.id.ll_option);
            // The option row is hidden on every row, so this screen only displays questions.
            ll_option.setVisibility(View.GONE);

            switch (helper.getItemViewType()) {
                case 0:
                case 1:
                    // statetype 0 picks the first label, and any other value picks the second.
                    if (item.getStatetype() == 0) {
                        // The question number is the layout position plus one, so the third row
                        // shows 3.
                        tv_number.setText("第" + (helper.getLayoutPosition() + 1) + "题·单选题");
                    } else {
                        tv_number.setText("第" + (helper.getLayoutPosition() + 1) + "题·多选题");
                    }

                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    // A new two-column grid and answer adapter are attached on every bind,
                    // replacing those left on a recycled row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);

                    AnswerAdapter answerAdapter = new AnswerAdapter(item.getAnswerList(), item.getStatetype());
                    recyclerView.setAdapter(answerAdapter);
                    break;

                case 2:
                    tv_number.setText("第" + (helper.getLayoutPosition() + 1) + "题·问答题");
                    break;
            }
            tv_title.setText(item.getTitle());

        }
    }

    private class AnswerAdapter extends BaseQuickAdapter<AnswerListDTO, BaseViewHolder> {

        private int statetype;

        public AnswerAdapter(List<AnswerListDTO> data, int statetype) {
            super(R.layout.item_inquiry_answer_new_layout, data);
            this.statetype = statetype;
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerListDTO item) {
            helper.setText(R.id.tv_answer, item.getTitle());
            ImageView iv_select = helper.getView(R.id.iv_select);
            // Only statetype 0 and 1 set an icon. Any other value leaves the image view as the
            // layout or an earlier bind left it.
            if (statetype == 0) {
                iv_select.setImageResource(R.drawable.circle_no_select);
            } else if (statetype == 1) {
                iv_select.setImageResource(R.drawable.icon_bugou);
            }

        }
    }

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            sendInquiry();
        }
    }

    private void sendInquiry() {
        // id is sent as text; without an id extra this is "-1".
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendInquiry(adviceid, patientid, id + ""), new RequestCallBack<InquirySendBean>(context) {
            @Override
            protected void onSuccess(InquirySendBean bean) {
                // Posts the new inquiry id, then closes the selection screen and this one, so the
                // user goes back past both.
                EventBus.getDefault().post(new EventBusMessage("inquiryid", bean.getId()));
                ActivityManager.getActivityManager().finishActivity(ConsultationSelectActivity.class);
                finish();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

}
