/*
 * Shows the hospital's questionnaire templates and lets the user add, open or delete them. The top
 * bar's right button opens AddQuestionNairePopup, and that popup calls back either to open a blank
 * editor or to open QuestionNaireListActivity. Each row gets its click and long-press handlers
 * when it is bound. Templates with entityType 1 open read-only in the detail screen; the others
 * open in the editor and can be deleted after a confirmation popup. The list loads in initData,
 * again after a delete succeeds, and again whenever an EventBusMessage "questionNaifeRefresh"
 * arrives.
 */
package com.obterex.life.questionNaire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.QuestionNaireBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.AddQuestionNairePopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 随访问卷列表
 */
public class QuestionNaireManageActivity extends BaseActivity implements AddQuestionNairePopup.SelectItemCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Built in initView after the top bar. The button listener reads this field only when it is
     * clicked, by which time initView has assigned it.
     */
    private AddQuestionNairePopup addQuestionNairePopup;
    /**
     * Replaced whole by each successful load; rows read their item directly from the adapter, so
     * no click handler indexes this field.
     */
    private List<QuestionNaireBean> questionNaireBeans = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.question_naire_manage_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv22, R.string.hosTv23, R.color.color_2BB172, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addQuestionNairePopup.showPopupWindow();
            }
        }, true);
        // Passing this as the callback routes the popup's choice to onEmptyConsultation or
        // onHasConsultation.
        addQuestionNairePopup = new AddQuestionNairePopup(context, root_view, this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(10)));
        recyclerView.setLayoutManager(manager);
        // No item click listener is set on the adapter; each row sets its own listeners in
        // convert.
        recyclerViewAdapter = new RecyclerViewAdapter(questionNaireBeans);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    private void getListData() {
        // Uses the same hospital-scoped query as the list picker. Failures are ignored, so the
        // list that was shown before stays.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().randomQuestionnaireWebQueryHospdocTemplate(spUtils.getDoctorInfoBean().getHospitalid()), new RequestCallBack<List<QuestionNaireBean>>() {
            @Override
            protected void onSuccess(List<QuestionNaireBean> questionNaireBeanList) {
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
        // Only this exact message reloads the list; other messages do nothing here.
        if (messageEvent.getMessage().equals("questionNaifeRefresh")) {
            getListData();
        }
    }

    /**
     * The handlers are set again on every bind, so a recycled row always acts on the item it
     * currently shows.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<QuestionNaireBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<QuestionNaireBean> data) {
            super(R.layout.question_naire_manage_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionNaireBean item) {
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

            // The null check comes before the comparison so that a template without an entityType
            // is treated as not type 1 rather than throwing on unboxing.
            if (item.getEntityType() != null && item.getEntityType() == 1) {
                tv_type.setVisibility(View.VISIBLE);
                helper.getView(R.id.root_view).setOnLongClickListener(null);
            } else {
                tv_type.setVisibility(View.GONE);
                // The long-press delete is set only for templates whose entityType is not 1.
                // Because views are recycled, the type-1 branch clears any listener set here.
                helper.getView(R.id.root_view).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // 删除
                        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                            @Override
                            public void affirm() {
                                // Only a confirm deletes, and it deletes by the id of the item
                                // bound to this row; cancel does nothing.
                                randomQuestionnaireWebDeleteHospTempDoc(item.getId());
                            }

                            @Override
                            public void cancle() {

                            }
                        });
                        selectPopup.setcontent("温馨提示", "确定要删除此随访问卷吗？", "取消", "删除", getResources().getColor(R.color.color_FF4D4F));
                        selectPopup.showPopupWindow();
                        // Returning true consumes the long press, so the row's click listener does
                        // not also open the template.
                        return true;
                    }
                });
            }
            // Runs for every row, so both kinds of template can be opened by a tap.
            helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getId());
                    bundle.putString("title", item.getTitle());
                    bundle.putString("notes", item.getNotes());
                    // The branch uses the same entityType test as above: type 1 goes to the detail
                    // screen with send false, and any other value or null goes to the editor with
                    // isEdit true.
                    if (item.getEntityType() != null && item.getEntityType() == 1) {
                        bundle.putBoolean("send", false);
                        readyGo(QuestionNaireDetailActivity.class, bundle);
                    } else {
                        bundle.putBoolean("isEdit", true);
                        readyGo(QuestionNaireEditActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    public void onEmptyConsultation() {
        // Started without a bundle, so the editor receives no id, title or notes.
        readyGo(QuestionNaireEditActivity.class);
    }

    @Override
    public void onHasConsultation() {
        // No isSend extra is passed, so the list screen opens in its edit-picker mode.
        readyGo(QuestionNaireListActivity.class);
    }

    private void randomQuestionnaireWebDeleteHospTempDoc(Integer id) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().randomQuestionnaireWebDeleteHospTempDoc(id), new RequestCallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                // After the toast the list is fetched again, so the deleted template disappears
                // only once the new data arrives.
                ToastUtil.showToast("删除成功");
                getListData();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

}
