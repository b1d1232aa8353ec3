/*
 * Lists the questionnaire templates of the logged-in doctor's hospital and lets the user either
 * open one in the editor or send one. The "isSend" intent extra, read once in initView, picks the
 * mode: it sets the title, what an item click does and which status view each row shows. The list
 * is loaded in initData and loaded again whenever an EventBusMessage "questionNaifeRefresh"
 * arrives. The adapter and the click handler share the questionNaireBeans field. In send mode a
 * successful send posts the new inquiry id on EventBus and closes the screen.
 */
package com.obterex.life.questionNaire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.InquirySendBean;
import com.obterex.baselibrary.bean.QuestionNaireBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 随访问卷选择
 */
public class QuestionNaireListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Created in initView over questionNaireBeans and handed a new list by each successful load.
     */
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Starts empty so the adapter has a list before the first load. Each load replaces it whole,
     * and onItemClick indexes this field by adapter position, so it must stay the list the adapter
     * shows.
     */
    private List<QuestionNaireBean> questionNaireBeans = new ArrayList<>();
    /**
     * Defaults to false when the extra is absent, so a plain start of this screen gives the
     * edit-picker mode.
     */
    private Boolean isSend;
    /**
     * This and patientid are set only in send mode, and are forwarded to the send request and to
     * the detail screen.
     */
    private String adviceid;
    private String patientid;

    @Override
    protected int setLayout() {
        return R.layout.question_naire_manage_activity;
    }

    @Override
    protected void initView() {
        isSend = getIntent().getBooleanExtra("isSend", false);
        if (isSend) {
            // The two modes differ here only in the title string resource; neither has a
            // right-hand button action.
            initTopbar(R.string.hosTv28, R.string.empty, 0, null, true);
            adviceid = getIntent().getStringExtra("adviceid");
            patientid = getIntent().getStringExtra("patientid");
        } else {
            initTopbar(R.string.hosTv27, R.string.empty, 0, null, true);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(10)));
        recyclerView.setLayoutManager(manager);
        recyclerViewAdapter = new RecyclerViewAdapter(questionNaireBeans);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    private void getListData() {
        // Queries templates by the hospital id from the stored doctor info. onFailed does nothing,
        // so on failure the list keeps whatever it showed before.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().randomQuestionnaireWebQueryHospdocTemplate(spUtils.getDoctorInfoBean().getHospitalid()), new RequestCallBack<List<QuestionNaireBean>>() {
            @Override
            protected void onSuccess(List<QuestionNaireBean> questionNaireBeanList) {
                // The field is reassigned before setNewData so that positions in onItemClick refer
                // to the newly shown data.
                questionNaireBeans = questionNaireBeanList;
                recyclerViewAdapter.setNewData(questionNaireBeans);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage messageEvent) {
        // Only this exact message reloads the list; any other EventBusMessage text is ignored
        // here.
        if (messageEvent.getMessage().equals("questionNaifeRefresh")) {
            getListData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", questionNaireBeans.get(position).getId());
        bundle.putString("title", questionNaireBeans.get(position).getTitle());
        bundle.putString("notes", questionNaireBeans.get(position).getNotes());
        // In send mode the tapped template is sent at once by its id. Otherwise the editor opens
        // with isEdit false and the template's id, title and notes.
        if (isSend) {
            randomQuestionnaireWebSnedStatetemplate(questionNaireBeans.get(position).getId());
        } else {
            bundle.putBoolean("isEdit", false);
            readyGo(QuestionNaireEditActivity.class, bundle);
        }
    }

    /**
     * Binds one template per row: the title always, the notes only when not empty, and the type
     * label only for entityType 1.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<QuestionNaireBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<QuestionNaireBean> data) {
            super(R.layout.question_naire_manage_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireBean item) {
            LinearLayout root_view = helper.getView(R.id.root_view);
            TextView tv_status = helper.getView(R.id.tv_status);
            ImageView iv_status = helper.getView(R.id.iv_status);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_type = helper.getView(R.id.tv_type);
            TextView tv_describe = helper.getView(R.id.tv_describe);

            tv_title.setText(item.getTitle());

            if (!TextUtils.isEmpty(item.getNotes())) {
                tv_describe.setVisibility(View.VISIBLE);
                tv_describe.setText(item.getNotes());
            } else {
                tv_describe.setVisibility(View.GONE);
            }

            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw a NullPointerException.
            if (item.getEntityType() != null && item.getEntityType() == 1) {
                tv_type.setVisibility(View.VISIBLE);
            } else {
                tv_type.setVisibility(View.GONE);
            }
            // isSend is fixed for the whole activity, so every row takes the same branch and a
            // recycled row never keeps views or listeners from the other mode.
            if (isSend) {
                tv_status.setVisibility(View.VISIBLE);
                iv_status.setVisibility(View.GONE);
                // Tapping the status text opens the detail screen with send true and the advice
                // and patient ids. A tap elsewhere on the row still goes through onItemClick.
                tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.getId());
                        bundle.putString("title", item.getTitle());
                        bundle.putString("notes", item.getNotes());
                        bundle.putBoolean("send", true);
                        bundle.putString("adviceid", adviceid);
                        bundle.putString("patientid", patientid);
                        readyGo(QuestionNaireDetailActivity.class, bundle);
                    }
                });
            } else {
                tv_status.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);

            }
        }
    }

    private void randomQuestionnaireWebSnedStatetemplate(Integer id) {
        // The callback gets the context, unlike the list query, and the request carries the
        // template id together with adviceid and patientid.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().randomQuestionnaireWebSnedStatetemplate(id, adviceid, patientid), new RequestCallBack<InquirySendBean>(context) {
            @Override
            protected void onSuccess(InquirySendBean result) {
                // Passes the server's inquiry id to subscribers and then closes this picker.
                // Because finish runs only on success, a failed send leaves the screen open.
                EventBus.getDefault().post(new EventBusMessage("questionNaireInquiry", result.getId()));
                finish();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }
}
