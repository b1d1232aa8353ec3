/*
 * Shows one consultation form's questions and their options, fetched by the "statetype" extra, and
 * can send that form to a patient. initView picks the top bar by the "send" extra and wires its
 * send button to sendInquiry. initData swaps in the fetched questions. After a successful send,
 * sendInquiry posts the new form id on the default EventBus, finishes both form-list activities,
 * and then finishes this page. A failure in either request does nothing, and the page stays as it
 * was.
 */
package com.obterex.life.homepage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.InquiryPageBean;
import com.obterex.baselibrary.bean.InquirySendBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One consultation form ("statetype", titled by "title"): its questions and their options. With
 * "send" the top bar offers to send it to the patient of "adviceid"/"patientid".
 */
public class InquiryPageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the response list on load, so after that it and the adapter's data are the same
     * object.
     */
    private List<InquiryPageBean> list;
    private RecyclerAdapter recyclerAdapter;

    @Override
    protected int setLayout() {
        return R.layout.inquiry_page_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Without the extra, whose default is false, the bar has no send button and sendInquiry is
        // unreachable.
        if (getIntent().getBooleanExtra("send", false)) {
            initTopbar(getIntent().getStringExtra("title"), R.string.lay2_tv_send, R.color.color_41ce8c, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendInquiry();
                }
            }, true);
        } else {
            initTopbar(getIntent().getStringExtra("title"), R.string.empty, 0, null, true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        recyclerAdapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected void initData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getAdvStateDetail(getIntent().getStringExtra("statetype")),
                new RequestCallBack<List<InquiryPageBean>>(context) {
                    @Override
                    protected void onSuccess(List<InquiryPageBean> listBean) {
                        // The response list itself becomes the data, and the empty list from
                        // initView is dropped. No empty view is set, so an empty form shows a
                        // blank list.
                        list = listBean;
                        recyclerAdapter.setNewData(list);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {

                    }
                });
    }

    private void sendInquiry() {
        // All three values come straight from the launching intent, and getStringExtra passes null
        // for any extra that was not supplied.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendInquiry(getIntent().getStringExtra("adviceid"),
                getIntent().getStringExtra("patientid"), getIntent().getStringExtra("statetype")), new RequestCallBack<InquirySendBean>(context) {
            @Override
            protected void onSuccess(InquirySendBean bean) {
                // The chat takes the new form's id; the form list closes with this page.
                EventBus.getDefault().post(new EventBusMessage("inquiryid", bean.getId()));
                // The id is posted before any activity is finished, and only then does this page
                // close.
                ActivityManager.getActivityManager().finishActivity(InquiryManageActivity.class);
                ActivityManager.getActivityManager().finishActivity(InquiryManageActivityOld.class);
                finish();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    /**
     * One row a question: its title and kind, then its options (none for a text question).
     */
    private class RecyclerAdapter extends BaseQuickAdapter<InquiryPageBean, BaseViewHolder> {

        public RecyclerAdapter(List<InquiryPageBean> data) {
            super(R.layout.item_inquiry_type2_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InquiryPageBean item) {
            String kind;
            // Type 0 is labelled single choice and type 1 multiple choice. Every other value is
            // labelled as a question answered in text.
            if (item.getStatetype() == 0) {
                kind = "（单选）";
            } else if (item.getStatetype() == 1) {
                kind = "（多选）";
            } else {
                kind = "（问答）";
            }
            // The number is the layout position plus one, so the first row reads "1、", then the
            // title, then the label, as in "1、title（单选）".
            helper.setText(R.id.tv_title, (helper.getLayoutPosition() + 1) + "、" + item.getTitle() + kind);
            StringBuilder options = new StringBuilder();
            // Only type 2 and a null answer list skip the options, leaving the options line empty.
            // Another unknown type is labelled as a text question but still lists any options it
            // has.
            if (item.getStatetype() != 2 && item.getAnswer() != null) {
                for (InquiryPageBean.AnswerBean answer : item.getAnswer()) {
                    // Four spaces separate options, with none at either end. For example, options
                    // A, B and C give "A    B    C".
                    if (options.length() > 0) {
                        options.append("    ");
                    }
                    options.append(answer.getTitle());
                }
            }
            helper.setText(R.id.tv_answer, options.toString());
        }
    }
}
