/*
 * Lists the templates of one type in a RecyclerView of collapsible cards. The rows are fetched
 * from the server by the type id in the fragment arguments and by the current search keyword.
 * Tapping the search area reveals the search field and keyboard, and typing keeps keyword in sync
 * and toggles the clear icon. The search key reloads the list when keyword is non-empty, and
 * cancel clears the field and reloads without a keyword. Each card's import button returns its
 * template bean to the hosting activity as an OK result and closes that activity. Expanded state
 * is kept on each bean, so toggling a card rebinds only that row.
 */
package com.obterex.life.medicalRecordTemplate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.MedicalTypeChildBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MediaTemplateListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView  recyclerView;
    private MediaTemplateItemAdapter mediaTemplateItemAdapter;
    /**
     * Starts empty for the adapter's first display and is replaced by the server list on every
     * load.
     */
    private List<MedicalTypeChildBean> medicalTypeChildBeans = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText      et_search;
    @BindView(R.id.iv_clean)
    ImageView     iv_clean;
    @BindView(R.id.tv_cancle)
    TextView      tv_cancle;
    @BindView(R.id.tv_serachHint)
    TextView      tv_serachHint;
    private int              page = 1;
    /**
     * Kept in step with et_search by onTextChanged and sent with every load; it starts empty.
     */
    private String           keyword = "";
    /**
     * Refreshed from the arguments at the start of every load.
     */
    private int id;

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mediaTemplateItemAdapter = new MediaTemplateItemAdapter(medicalTypeChildBeans);
        recyclerView.setAdapter(mediaTemplateItemAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for setText(""), so clearing or cancelling resets keyword to empty
                // and hides the clear icon.
                keyword  = s.toString();
                if (TextUtils.isEmpty(keyword)){
                    iv_clean.setVisibility(View.GONE);
                }else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with a non-empty keyword reloads and consumes the event;
                // in every other case false leaves the action to default handling, so an empty
                // search does not fetch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(keyword)){
                        page = 1;
                        initData();
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Renders each template as a card: a header with the name and an expand arrow, plus a content
     * area listing only the sections that have text.
     */
    private class MediaTemplateItemAdapter extends BaseQuickAdapter<MedicalTypeChildBean, BaseViewHolder> {

        public MediaTemplateItemAdapter(List<MedicalTypeChildBean> listBean) {
            super(R.layout.media_template_list_item_layout, listBean);
        }

        @Override
        protected void convert(BaseViewHolder holder, MedicalTypeChildBean item) {
            // The bean is taken from medicalTypeChildBeans by layout position rather than from
            // item, so that list and the adapter's data must keep the same order.
            MedicalTypeChildBean medicalTypeChildBean = medicalTypeChildBeans.get(holder.getLayoutPosition());
            LinearLayout      layout_header = holder.getView(R.id.layout_header);
            LinearLayout      layout_content = holder.getView(R.id.layout_content);
            TextView          tv_title       = holder.getView(R.id.tv_title);
            TextView          tv_import      = holder.getView(R.id.tv_import);

            LinearLayout ll_addComplaint      = holder.getView(R.id.ll_addComplaint);
            TextView     tv_addComplaint      = holder.getView(R.id.tv_addComplaint);
            LinearLayout ll_previousHistory = holder.getView(R.id.ll_previousHistory);
            TextView     tv_previousHistory = holder.getView(R.id.tv_previousHistory);
            LinearLayout ll_presentHistory      = holder.getView(R.id.ll_presentHistory);
            TextView     tv_presentHistory      = holder.getView(R.id.tv_presentHistory);
            LinearLayout ll_physicalCheck           = holder.getView(R.id.ll_physicalCheck);
            TextView     tv_physicalCheck           = holder.getView(R.id.tv_physicalCheck);
            LinearLayout ll_handlingOpinions      = holder.getView(R.id.ll_handlingOpinions);
            TextView     tv_handlingOpinions      = holder.getView(R.id.tv_handlingOpinions);
            LinearLayout ll_allergyHistory        = holder.getView(R.id.ll_allergyHistory);
            TextView     tv_allergyHistory        = holder.getView(R.id.tv_allergyHistory);
            LinearLayout ll_auxiliaryExamination  = holder.getView(R.id.ll_auxiliaryExamination);
            TextView     tv_auxiliaryExamination  = holder.getView(R.id.tv_auxiliaryExamination);
            LinearLayout ll_primaryDiagnosis      = holder.getView(R.id.ll_primaryDiagnosis);
            TextView     tv_primaryDiagnosis      = holder.getView(R.id.tv_primaryDiagnosis);

            tv_title.setText(medicalTypeChildBean.getTemplateName());

            // TextUtils.isEmpty is true for null or empty text, so a section shows only when it
            // has content; visibility is set in both branches because holders are reused for other
            // rows.
            if (TextUtils.isEmpty(medicalTypeChildBean.getAddComplaint())){
                ll_addComplaint.setVisibility(View.GONE);
            }else {
                ll_addComplaint.setVisibility(View.VISIBLE);
                tv_addComplaint.setText(medicalTypeChildBean.getAddComplaint());
            }
            if (TextUtils.isEmpty(medicalTypeChildBean.getPreviousHistory())){
                ll_previousHistory.setVisibility(View.GONE);
            }else {
                ll_previousHistory.setVisibility(View.VISIBLE);
                tv_previousHistory.setText(medicalTypeChildBean.getPreviousHistory());
            }

            if (TextUtils.isEmpty(medicalTypeChildBean.getPresentHistory())){
                ll_presentHistory.setVisibility(View.GONE);
            }else {
                ll_presentHistory.setVisibility(View.VISIBLE);
                tv_presentHistory.setText(medicalTypeChildBean.getPresentHistory());
            }

            if (TextUtils.isEmpty(medicalTypeChildBean.getPhysicalCheck())){
                ll_physicalCheck.setVisibility(View.GONE);
            }else {
                ll_physicalCheck.setVisibility(View.VISIBLE);
                tv_physicalCheck.setText(medicalTypeChildBean.getPhysicalCheck());
            }

            if (TextUtils.isEmpty(medicalTypeChildBean.getHandlingOpinions())){
                ll_handlingOpinions.setVisibility(View.GONE);
            }else {
                ll_handlingOpinions.setVisibility(View.VISIBLE);
                tv_handlingOpinions.setText(medicalTypeChildBean.getHandlingOpinions());
            }

            if (TextUtils.isEmpty(medicalTypeChildBean.getAllergyHistory())){
                ll_allergyHistory.setVisibility(View.GONE);
            }else {
                ll_allergyHistory.setVisibility(View.VISIBLE);
                tv_allergyHistory.setText(medicalTypeChildBean.getAllergyHistory());
            }

            if (TextUtils.isEmpty(medicalTypeChildBean.getAuxiliaryExamination())){
                ll_auxiliaryExamination.setVisibility(View.GONE);
            }else {
                ll_auxiliaryExamination.setVisibility(View.VISIBLE);
                tv_auxiliaryExamination.setText(medicalTypeChildBean.getAuxiliaryExamination());
            }

            if (TextUtils.isEmpty(medicalTypeChildBean.getPrimaryDiagnosis())){
                ll_primaryDiagnosis.setVisibility(View.GONE);
            }else {
                ll_primaryDiagnosis.setVisibility(View.VISIBLE);
                tv_primaryDiagnosis.setText(medicalTypeChildBean.getPrimaryDiagnosis());
            }

            // When expanded, the content is shown and the title gets the icon_xiala arrow,
            // otherwise right_icon; bounds are set by hand because setCompoundDrawables draws a
            // drawable using its current bounds.
            layout_content.setVisibility(medicalTypeChildBean.isExpanded ? View.VISIBLE : View.GONE);
            if (medicalTypeChildBean.isExpanded){
                Drawable doc1 = getResources().getDrawable(R.drawable.icon_xiala);
                doc1.setBounds(0, 0, doc1.getMinimumWidth(), doc1.getMinimumHeight());
                tv_title.setCompoundDrawables(doc1, null, null, null);
            }else {
                Drawable doc1 = getResources().getDrawable(R.drawable.right_icon);
                doc1.setBounds(0, 0, doc1.getMinimumWidth(), doc1.getMinimumHeight());
                tv_title.setCompoundDrawables(doc1, null, null, null);
            }
            layout_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the bean itself and rebinds just this row, so the state
                    // survives scrolling but is lost when a reload replaces the beans.
                    medicalTypeChildBean.isExpanded = !medicalTypeChildBean.isExpanded;
                    notifyItemChanged(holder.getLayoutPosition());
                }
            });

            tv_import.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean travels under the key diagnosticRecordBean; the hosting
                    // activity is finished with RESULT_OK so its caller receives the chosen
                    // template.
                    Intent intent = new Intent();
                    intent.putExtra("diagnosticRecordBean",medicalTypeChildBean);
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                }
            });
        }
    }

    @OnClick({R.id.iv_clean,R.id.rl_search,R.id.tv_cancle})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_clean:
                // Only empties the field; the text watcher then clears keyword and hides this
                // icon, and no reload happens until a search or cancel.
                et_search.setText("");
                break;
            // Swaps the hint for the editable field, focuses it, opens the keyboard and shows
            // cancel.
            case R.id.rl_search:
                tv_serachHint.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                et_search.setFocusableInTouchMode(true);
                et_search.setFocusable(true);
                et_search.requestFocus();
                Util.openKeybord(et_search,context);
                tv_cancle.setVisibility(View.VISIBLE);
                break;
            // Clearing the text first resets keyword through the watcher, so the reload below
            // fetches the unfiltered list for this type.
            case R.id.tv_cancle:
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_serachHint.setVisibility(View.VISIBLE);
                Util.HideSoftKeyboard(context,et_search);
                page = 1;
                initData();
                break;
        }
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments, as MediaTemplateListActivity does; getInt
        // returns 0 when the id key is absent.
        id = getArguments().getInt("id");
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorMedicalTemplateGetTemplateList(id,keyword), new RequestCallBack<List<MedicalTypeChildBean>>(context) {
            @Override
            protected void onSuccess(List<MedicalTypeChildBean> data) {
                // The server list replaces the fragment's list and becomes the adapter's data;
                // onFailed does nothing, so the previous rows stay on screen after an error.
                medicalTypeChildBeans = data;
                mediaTemplateItemAdapter.setNewData(medicalTypeChildBeans);
                mediaTemplateItemAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String code) {

            }
        });
    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true marks this fragment to be bound to EventBus, unlike
        // MediaTemplateListActivity.
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.media_template_list_fragment;
    }

    @Subscribe
    public void onMessageEvent(EventBusMessage message) {

    }
}
