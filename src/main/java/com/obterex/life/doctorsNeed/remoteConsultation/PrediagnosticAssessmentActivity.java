/*
 * Collects a doctor's pre-consultation assessment for one remote consultation order. Three
 * EditTexts search the server for diagnosis titles as the user types, and all three share one
 * horizontal result row. Picking a result adds its title to one of three string lists in
 * remoteDiagnoseSaveBean, and each list is shown as removable chips. typecode is set when a search
 * field gains focus, and it tells both the search request and onItemClick which list is meant.
 * Saving checks that all three lists and the purpose text are non-empty, posts the bean as JSON,
 * sends an EventBus message and closes the screen.
 */
package com.obterex.life.doctorsNeed.remoteConsultation;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.RemoteDiagnoseSaveBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

//预诊评估
public class PrediagnosticAssessmentActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * ButterKnife fills these fields through PrediagnosticAssessmentActivity_ViewBinding, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;

    /**
     * jibingAdapter1 shows Western diagnoses, jibingAdapter2 TCM diseases and jibingAdapter3 TCM
     * syndromes. This numbering differs from typecode, where "1" is TCM disease and "3" is
     * Western.
     */
    private JibingAdapter jibingAdapter1;
    private JibingAdapter jibingAdapter2;
    private JibingAdapter jibingAdapter3;
    private SearchDiseaseAdapter searchDiseaseAdapter;
    /**
     * Holds the current search results. getJibing's onSuccess replaces it with the response list,
     * and onItemClick indexes it by the tapped position.
     */
    public List<DiagnoseBean> searchList = new ArrayList<>();
    /**
     * "1" means TCM disease, "2" TCM syndrome and "3" Western diagnosis. It is set by whichever
     * search field last gained focus, and it stays null until one does.
     */
    private String typecode;
    /**
     * Request body that the screen fills in stages: orderId in initView, the three title lists as
     * results are picked, and the assessment text on save.
     */
    private RemoteDiagnoseSaveBean  remoteDiagnoseSaveBean = new RemoteDiagnoseSaveBean  ();
    private Integer orderId;  // 就诊订单ID
    private String patientName; // 患者名字
    private Integer hospitalId;// 医院ID


    @Override
    protected boolean isBindEventBus() {
        return false;
    }
    @Override
    protected int setLayout() {
        return R.layout.prediagnostic_assessment_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.doctor_need_text5,R.string.empty,0,null,true);

        // A missing extra gives -1 for either id. orderId goes straight into the bean, while
        // hospitalId is only used to scope searches.
        orderId = getIntent().getIntExtra("orderId",-1);
        patientName = getIntent().getStringExtra("patientName");
        hospitalId = getIntent  ().getIntExtra("hospitalId",-1);
        remoteDiagnoseSaveBean.setOrderId(orderId);
        tv_user_name.setText(patientName);

        initRecyclerview();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerview() {
        // Search results run in one horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchRecycler.setLayoutManager(linearLayoutManager);
        searchDiseaseAdapter = new SearchDiseaseAdapter(context, searchList);
        searchRecycler.setAdapter(searchDiseaseAdapter);
        // Result taps reach onItemClick, which only acts when the adapter is this one.
        searchDiseaseAdapter.setOnItemClickListener(this);

        //  中医病1
        et_bianbing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                }
                return false;
            }
        });
        // Every text change starts a new search with the field's full text. Once the text becomes
        // empty, getJibing hides the result row instead of making a request.
        et_bianbing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Gaining focus points searches and picks at the TCM disease list. Losing focus empties
        // and hides the shared result row, so one field's results don't stay shown after focus
        // moves away.
        et_bianbing.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    typecode = "1";
                }else {
                    searchList.clear();
                    searchDiseaseAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });

        //  中医证2
        et_bianzheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                }
                return false;
            }
        });
        // Works like et_bianbing's listener, but with type "2" for TCM syndromes.
        et_bianzheng.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    typecode = "2";
                }else {
                    searchList.clear();
                    searchDiseaseAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
        et_bianzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //  内容
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length against 200, so 37 characters shows "37/200". This
                // listener only displays the count.
                tv_num.setText(s.toString().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //  西医
        et_zhenduan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){

                }
                return false;
            }
        });
        // Searches for the Western field work like those for the TCM fields, and the type comes
        // from its focus listener below.
        et_zhenduan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getJibing(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Gaining focus selects type "3", the Western list. Losing focus clears the shared
        // results, as the other fields do.
        et_zhenduan.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    typecode = "3";
                }else {
                    searchList.clear();
                    searchDiseaseAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });


        //  西医
        ChipsLayoutManager layoutManager1 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(1) // 设置摆放方向
                .build();
        zdRecyclerView.setLayoutManager(layoutManager1);
        // Each chip list gets the same 6dp and 10dp item spacing, converted to pixels.
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        // The chip adapter is built on the bean's Western list. The "zhenduan" tag tells a chip's
        // close button which bean list to remove from.
        jibingAdapter1 = new JibingAdapter(remoteDiagnoseSaveBean.getWesDiagnose(),"zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);

        //  中医病
        ChipsLayoutManager layoutManager2 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(1) // 设置摆放方向
                .build();
        bbRecyclerView.setLayoutManager(layoutManager2);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        // Chips for TCM diseases, built on the bean's TCM diagnosis list and tagged "bianbing".
        jibingAdapter2 = new JibingAdapter(remoteDiagnoseSaveBean.getTcmDiagnose(),"bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);

        //  中医证
        ChipsLayoutManager layoutManager3 = ChipsLayoutManager.newBuilder(context)
                .setOrientation(1) // 设置摆放方向
                .build();
        bzRecyclerView.setLayoutManager(layoutManager3);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6), Util.dp2px(10)));
        // Chips for TCM syndromes, built on the bean's syndrome list and tagged "bianzheng".
        jibingAdapter3 = new JibingAdapter(remoteDiagnoseSaveBean.getTcmSyndrome(),"bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);

    }


    /**
     * Shows one diagnosis title per chip, each with a close button. The type tag must be
     * "zhenduan", "bianbing" or "bianzheng", because any other value removes nothing.
     */
    private class JibingAdapter extends  BaseQuickAdapter<String, BaseViewHolder>{
        private String type;

        public JibingAdapter(List<String> data,String type) {
            super(R.layout.item_jibing_layout, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
            helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first equal title. onItemClick turns away
                    // duplicates, so the title occurs only once in its list.
                    if (type.equals("zhenduan")){   // 西医
                        remoteDiagnoseSaveBean.getWesDiagnose().remove(item);
                    }else if (type.equals("bianbing")){ // 中医病
                        remoteDiagnoseSaveBean.getTcmDiagnose().remove(item);
                    }else if (type.equals("bianzheng")){ // 中医证
                        remoteDiagnoseSaveBean.getTcmSyndrome().remove(item);
                    }
                    // All three adapters are reloaded from the bean, not only the one whose chip
                    // was closed.
                    jibingAdapter1.setNewData(remoteDiagnoseSaveBean.getWesDiagnose());
                    jibingAdapter2.setNewData(remoteDiagnoseSaveBean.getTcmDiagnose());
                    jibingAdapter3.setNewData(remoteDiagnoseSaveBean.getTcmSyndrome());
                }
            });

        }
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_detail,R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail:
                // The detail screen gets the order id under the key "id".
                Bundle bundle = new Bundle();
                bundle.putInt("id", orderId);
                readyGo(DiseaseDescriptionActivity.class, bundle);
                break;
            case R.id.tv_save:
                // The checks run in this order: TCM disease, TCM syndrome, Western, then the
                // trimmed purpose text. The first empty one shows its toast and stops; the text is
                // stored and the request sent only when all four pass.
                if (remoteDiagnoseSaveBean.getTcmDiagnose().size() == 0){
                    ToastUtil.showToast("请完善中医疾病");
                    return;
                }
                if (remoteDiagnoseSaveBean.getTcmSyndrome().size() == 0){
                    ToastUtil.showToast("请完善中医证型");
                    return;
                }
                if (remoteDiagnoseSaveBean.getWesDiagnose().size() == 0){
                    ToastUtil.showToast("请完善西医疾病");
                    return;
                }
                String et_text = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(et_text)){
                    ToastUtil.showToast("请输入会诊目的");
                    return;
                }
                remoteDiagnoseSaveBean.setPrediagnosisAssessment(et_text);
                doctorRemoteDiagnoseSave();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps from the search result row are handled here.
        if (adapter.equals(searchDiseaseAdapter)){
            // position indexes searchList, which is the list most recently given to the search
            // adapter.
            DiagnoseBean  diagnoseBean = searchList.get(position);
            // typecode was set when the field gained focus, and a field has focus before it can
            // take the typed text that produced these results.
            if (typecode.equals("1")){   // 中医病
                // Titles are compared as strings. A repeat only shows a toast and leaves the list
                // and the field's text unchanged.
                if (remoteDiagnoseSaveBean.getTcmDiagnose().contains(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                }else {
                    remoteDiagnoseSaveBean.getTcmDiagnose().add(diagnoseBean.getTitle());
                    jibingAdapter2.notifyDataSetChanged();
                    // Clearing the field fires its TextWatcher, which calls getJibing with an
                    // empty string and hides the result row.
                    et_bianbing.setText("");
                    Util.HideSoftKeyboard(context, et_bianbing);
                }

            }else if (typecode.equals("2")){   // 中医证
                if (remoteDiagnoseSaveBean.getTcmSyndrome().contains(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                }else {
                    remoteDiagnoseSaveBean.getTcmSyndrome().add(diagnoseBean.getTitle());
                    jibingAdapter3.notifyDataSetChanged();
                    et_bianzheng.setText("");
                    Util.HideSoftKeyboard(context, et_bianzheng);
                }
            }else if (typecode.equals("3")){    // 西医病
                if (remoteDiagnoseSaveBean.getWesDiagnose().contains(diagnoseBean.getTitle())) {
                    ToastUtil.showToast("请勿重复选择");
                }else {
                    remoteDiagnoseSaveBean.getWesDiagnose().add(diagnoseBean.getTitle());
                    jibingAdapter1.notifyDataSetChanged();
                    et_zhenduan.setText("");
                    Util.HideSoftKeyboard(context, et_zhenduan);
                }
            }
            // Whether the pick was added or turned away, the results are then cleared and hidden.
            searchList.clear();
            searchDiseaseAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Searches diagnosis titles of the current typecode within hospitalId. An empty title clears
     * the results and makes no request. The other arguments are passed as they stand.
     */
    private void getJibing(final String title) {
        if (TextUtils.isEmpty(title)) {
            searchList.clear();
            searchDiseaseAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                .getDiagnoseData(null, title, typecode, 2, hospitalId, null, null), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(final List<DiagnoseBean> data) {

                // The row is shown only when the response has at least one result.
                if (data.size() == 0) {
                    searchRecycler.setVisibility(View.GONE);
                } else {
                    searchRecycler.setVisibility(View.VISIBLE);
                }
                // From here searchList and the adapter refer to the response list, and onItemClick
                // reads that list by position.
                searchList = data;
                searchDiseaseAdapter.setNewData(searchList);
                searchDiseaseAdapter.notifyDataSetChanged();
                // Posting the scroll to the current thread's handler runs it after this update, so
                // each new search shows its first result at the left.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchRecycler.scrollToPosition(0);
                    }
                }, 0);
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    //  诊前评估保存
    private void doctorRemoteDiagnoseSave() {
        // The whole bean is serialised: order id, the three title lists and the assessment text.
        String json = GsonUtil.parseBeanToJson(remoteDiagnoseSaveBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorRemoteDiagnoseSave(body),
                new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("诊前评估");
                // Notifies other screens that the consultation's progress changed, and only then
                // closes this screen.
                EventBus.getDefault().post(new EventBusMessage("update_consultation_progress", ""));
                PrediagnosticAssessmentActivity.this.finish();
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });


    }


}
