/*
 * Screen where the user builds lists of strings by typing keywords that query the server and
 * picking suggestions from a popup, or by tapping chips from a paged history list. The type intent
 * extra chooses between zdList alone and the pair bbList and bzList. Each text watcher records
 * typecode before calling getProject, and that shared field later decides which list and edit box
 * a popup pick goes to. hisType and page drive getHistoryData, which replaces the history chips on
 * page 1 and appends later pages. The done button sends all three lists to getNorm, which either
 * shows the server's returned remarks in a popup or hands the lists back to the caller and
 * finishes.
 */
package com.obterex.life.kaidan;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.HistoryJibingBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.BianbingNormPopup;
import com.obterex.life.popupwindow.BianbingSelectPopup;
import com.obterex.life.popupwindow.HintPopup1;
import com.seldelio.odoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectZhenDuanActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.zdRecyclerView)
    RecyclerView zdRecyclerView;
    @BindView(R.id.bbRecyclerView)
    RecyclerView bbRecyclerView;
    @BindView(R.id.bzRecyclerView)
    RecyclerView bzRecyclerView;
    @BindView(R.id.historyRecycler)
    RecyclerView historyRecycler;
    @BindView(R.id.et_zhenduan)
    EditText et_zhenduan;
    @BindView(R.id.et_bianbing)
    EditText et_bianbing;
    @BindView(R.id.et_bianzheng)
    EditText et_bianzheng;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bianbing)
    TextView tv_bianbing;
    @BindView(R.id.tv_bianzheng)
    TextView tv_bianzheng;
    @BindView(R.id.ll_zhenduan)
    LinearLayout ll_zhenduan;
    @BindView(R.id.ll_bianbing)
    LinearLayout ll_bianbing;
    @BindView(R.id.ll_bianzheng)
    LinearLayout ll_bianzheng;
    @BindView(R.id.ll_zhenduan1)
    LinearLayout ll_zhenduan1;
    @BindView(R.id.ll_zhenduan2)
    LinearLayout ll_zhenduan2;
    /**
     * Shared suggestion popup for all three inputs; its callback reads typecode to decide which
     * list a pick belongs to.
     */
    private BianbingSelectPopup bianbingSelectPopup;
    private JibingAdapter jibingAdapter1,jibingAdapter2,jibingAdapter3,jibingAdapter4;
    private BianbingNormPopup bianbingNormPopup;
    /**
     * Read from the intent in initView; 1 selects the bianbing/bianzheng layout, any other value
     * the zhenduan one.
     */
    private int type=1;
    private List<String> zdList=new ArrayList<>();
    private List<String> bbList=new ArrayList<>();
    private List<String> bzList=new ArrayList<>();
    private List<String> historyList =new ArrayList<>();
    /**
     * Last input typed in: "1" for et_bianbing, "2" for et_bianzheng, "3" for et_zhenduan; read
     * later by both the request reply and the popup callback.
     */
    private String typecode="";
    /**
     * Next history page to request; starts at 1, is reset to 1 on a tab switch and is incremented
     * after each successful load.
     */
    private int page=1;
    /**
     * Also sent as the history query parameter and decides which list a tapped history chip is
     * added to.
     */
    private int hisType=1;//1辨病 2辨证 3诊断

    @Override
    protected int setLayout() {
        return R.layout.select_zhenduan_activity;
    }

    @Override
    protected void initView() {
        title.setText("选择疾病名称");
        right.setVisibility(View.VISIBLE);
        right.setText("完成");
        // A missing extra gives 0, which takes the else branch and shows the zhenduan input.
        type=getIntent().getIntExtra("type",0);
        if(type==1){
            ll_zhenduan.setVisibility(View.GONE);
            ll_bianbing.setVisibility(View.VISIBLE);
            ll_bianzheng.setVisibility(View.VISIBLE);
            // The lists are replaced by the caller's preselected values before initRecyclerView
            // builds adapters from these fields; later adds and removes on the fields are followed
            // by notifyDataSetChanged on those adapters, so this order matters.
            bbList=getIntent().getStringArrayListExtra("bianbing");
            bzList=getIntent().getStringArrayListExtra("bianzheng");

            ll_zhenduan1.setVisibility(View.GONE);
            ll_zhenduan2.setVisibility(View.VISIBLE);

        }else {
            ll_zhenduan.setVisibility(View.VISIBLE);
            ll_bianbing.setVisibility(View.GONE);
            ll_bianzheng.setVisibility(View.GONE);
            zdList=getIntent().getStringArrayListExtra("zhenduan");
            ll_zhenduan1.setVisibility(View.VISIBLE);
            ll_zhenduan2.setVisibility(View.GONE);

        }

        initRecyclerView();
        initListener();
        bianbingNormPopup=new BianbingNormPopup(context);
    }

    @Override
    protected void initData() {
        // The first history load matches the visible input: tab 1 for type 1, tab 3 otherwise,
        // with page still at 1.
        if(type==1){
            hisType=1;
        }else {
            hisType=3;
        }
        getHistoryData();

    }

    private void initRecyclerView() {
        // Each of the four chip lists gets its own ChipsLayoutManager, since a RecyclerView layout
        // manager can be attached to only one RecyclerView.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        zdRecyclerView.setLayoutManager(chipsLayoutManager);
        zdRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6f), Util.dp2px(10f)));
        jibingAdapter1=new JibingAdapter(zdList,"zhenduan");
        zdRecyclerView.setAdapter(jibingAdapter1);

        ChipsLayoutManager chipsLayoutManager1= ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        bbRecyclerView.setLayoutManager(chipsLayoutManager1);
        bbRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6f), Util.dp2px(15f)));
        jibingAdapter2=new JibingAdapter(bbList,"bianbing");
        bbRecyclerView.setAdapter(jibingAdapter2);


        ChipsLayoutManager chipsLayoutManager2= ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        bzRecyclerView.setLayoutManager(chipsLayoutManager2);
        bzRecyclerView.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6f), Util.dp2px(15f)));
        jibingAdapter3=new JibingAdapter(bzList,"bianzheng");
        bzRecyclerView.setAdapter(jibingAdapter3);
        // Pull-to-refresh is off; only load-more is used, and it asks for whatever page the
        // counter that getHistoryData advances now holds.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(type==1){
                    getHistoryData();
                }else {
                    getHistoryData();
                }
            }
        });

        ChipsLayoutManager chipsLayoutManager3= ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        historyRecycler.setLayoutManager(chipsLayoutManager3);
        historyRecycler.addItemDecoration(new SpacingItemDecoration(Util.dp2px(6f), Util.dp2px(15f)));
        // historyList only seeds this adapter; getHistoryData later gives it fresh lists through
        // setNewData and addData.
        jibingAdapter4 =new JibingAdapter(historyList,"history");
        historyRecycler.setAdapter(jibingAdapter4);
    }

    /**
     * Each watcher writes typecode before calling getProject, because the reply handler and the
     * popup callback both read that field. Clearing a box with setText("") also fires its watcher,
     * which sends nothing since getProject returns early on an empty keyword.
     */
    private void initListener() {
        et_zhenduan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typecode="3";
                getProject(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        et_bianbing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typecode="1";
                getProject(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        et_bianzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typecode="2";
                getProject(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        bianbingSelectPopup=new BianbingSelectPopup(context, new BianbingSelectPopup.BianbingSelectCallBack() {
            @Override
            public void setBianbingSelect(String content) {
                // A pick goes to the list matching the last typecode; a duplicate only shows a
                // toast, otherwise the string is appended, its adapter refreshed and the matching
                // edit box cleared. Example: with typecode "2" and bzList [A], picking A only
                // shows the toast, picking B gives [A, B].
                if(typecode.equals("1")){
                    if(bbList.contains(content)){
                        ToastUtil.showToast("请勿重复选择");
                    }else {
                        bbList.add(content);
                        jibingAdapter2.notifyDataSetChanged();
                        et_bianbing.setText("");
                    }
                }else if(typecode.equals("2")){
                    if(bzList.contains(content)){
                        ToastUtil.showToast("请勿重复选择");
                    }else {
                        bzList.add(content);
                        jibingAdapter3.notifyDataSetChanged();
                        et_bianzheng.setText("");
                    }
                }else if(typecode.equals("3")){
                    if(zdList.contains(content)){
                        ToastUtil.showToast("请勿重复选择");
                    }else {
                        zdList.add(content);
                        jibingAdapter1.notifyDataSetChanged();
                        et_zhenduan.setText("");
                    }
                }

            }
        });
    }

    @OnClick({R.id.back, R.id.right,R.id.tv_bianbing,R.id.tv_bianzheng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right:
                // Done needs at least one bbList and one bzList entry for type 1, or one zdList
                // entry otherwise, before getNorm is called.
                if(type==1){
                    if(bbList.size()<=0){
                        ToastUtil.showToast("请填写疾病！");
                    }else if(bzList.size()<=0){
                        ToastUtil.showToast("请填写证型！");
                    }else {
                        getNorm();
                    }
                }else {
                    if(zdList.size()<=0){
                        ToastUtil.showToast("请填写疾病！");
                    }else {
                        getNorm();
                    }
                }

                break;
            case R.id.tv_bianbing:
                // Switching tabs resets page to 1 so getHistoryData replaces the chips instead of
                // appending to them.
                if(hisType!=1){
                    hisType=1;
                    tv_bianbing.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    tv_bianzheng.setTextColor(getResources().getColor(R.color.color_666666));
                    page=1;
                    getHistoryData();
                }

                break;
            case R.id.tv_bianzheng:
                // This tab only switches when the current tab is 1, so with hisType 3 a tap here
                // changes nothing.
                if(hisType==1){
                    hisType=2;
                    tv_bianbing.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_bianzheng.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    page=1;
                    getHistoryData();
                }
                break;
        }
    }

    /**
     * Reads hospitalId, kaifangOrkaidan and pharmacyId from the intent, each 0 when missing, and
     * posts them as JSON together with all three lists, including those of the hidden inputs.
     */
    private void getNorm() {

        int hospitalId = getIntent().getIntExtra("hospitalId",0);
        int kaifangOrkaidan = getIntent().getIntExtra("kaifangOrkaidan",0);
        int pharmacyId = getIntent().getIntExtra("pharmacyId",0);
        Map map=new HashMap();
        map.put("hospitalId",hospitalId);
        map.put("type",kaifangOrkaidan);
        map.put("pharmacyId",pharmacyId);
        map.put("diagnoseRemarkList",zdList);
        map.put("diseaseRemarkList",bbList);
        map.put("dialecticalRemarkList",bzList);

        String jsonStr = GsonUtil.parseMapToJson(map);
        RequestBody json = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsonStr);

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(json), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean normBean) {
                // If any of the three remark lists in the reply is non-empty, they are shown in
                // bianbingNormPopup and the screen stays open; only when all three are empty are
                // the lists returned. The casts hold because each list is either created here as
                // an ArrayList or read with getStringArrayListExtra.
                if(normBean.getDiagnoseRemarkList().size()>0 || normBean.getDiseaseRemarkList().size()>0
                        || normBean.getDialecticalRemarkList().size()>0){
                    bianbingNormPopup.setData(normBean.getDiagnoseRemarkList(),normBean.getDiseaseRemarkList(),normBean.getDialecticalRemarkList());
                    bianbingNormPopup.showPopupWindow();
                }else {
                    Intent intent=new Intent();
                    intent.putStringArrayListExtra("zdList",(ArrayList<String>) zdList);
                    intent.putStringArrayListExtra("bbList",(ArrayList<String>)bbList);
                    intent.putStringArrayListExtra("bzList",(ArrayList<String>)bzList);
                    // All three keys, zdList, bbList and bzList, are always set, whichever type
                    // was shown.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            protected void onFailed(String msg) {

            }
        });

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * jibingtype sets each chip's behaviour: "history" chips hide the close icon and add
     * themselves to a list on tap, while the other three show the close icon, which removes the
     * item from the list of the same name.
     */
    private class JibingAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

        private String jibingtype;
        public JibingAdapter(List<String> data,String jibingtype) {
            super(R.layout.item_jibing_layout, data);
            this.jibingtype=jibingtype;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if(jibingtype.equals("history")){
                helper.setGone(R.id.img_close,false);
            }else {
                helper.setGone(R.id.img_close,true);
            }
            helper.setText(R.id.tv_content,item);
            helper.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(jibingtype.equals("zhenduan")){
                        // Removal is by value and drops the first equal string; adds refuse
                        // duplicates, so there is at most one.
                        zdList.remove(item);
                    }else if(jibingtype.equals("bianbing")){
                        bbList.remove(item);
                    }else if(jibingtype.equals("bianzheng")){
                            bzList.remove(item);
                    }
                    // This adapter was built on the same list field, so notifying itself is enough
                    // to redraw the change.
                    notifyDataSetChanged();

                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(jibingtype.equals("history")){
                        // hisType picks the target list; a tapped history chip sends no request
                        // and leaves the edit boxes untouched.
                        if(hisType==1){
                            if(bbList.contains(item)){
                                ToastUtil.showToast("请勿重复选择");
                            }else {
                                bbList.add(item);
                                jibingAdapter2.notifyDataSetChanged();
                            }
                        }else if(hisType==2){
                            if(bzList.contains(item)){
                                ToastUtil.showToast("请勿重复选择");
                            }else {
                                bzList.add(item);
                                jibingAdapter3.notifyDataSetChanged();
                            }
                        }else if(hisType==3){
                            if(zdList.contains(item)){
                                ToastUtil.showToast("请勿重复选择");
                            }else {
                                zdList.add(item);
                                jibingAdapter1.notifyDataSetChanged();
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Empty keywords, including those produced by clearing an edit box, send no request.
     */
    private void getProject(String keyword) {
        if(TextUtils.isEmpty(keyword))
            return;
        // The first argument is always an empty string, and the intent values default to 0;
        // typecode is read again when the reply arrives rather than captured when the request is
        // sent.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDiagnoseData( "", keyword,
                typecode,getIntent().getIntExtra("kaifangOrkaidan",0),getIntent().getIntExtra("hospitalId",0),getIntent().getIntExtra("pharmacyId",0)),
                new RequestCallBack<List<DiagnoseBean>>(){
                    @Override
                    protected void onSuccess(List<DiagnoseBean> datas) {
                        // An empty result shows no popup; otherwise the popup is anchored under
                        // the edit box matching typecode.
                        if(datas.size()>0){
                            bianbingSelectPopup.setData(datas);
                            if(typecode.equals("1"))
                                bianbingSelectPopup.showPopupWindow(et_bianbing);
                            else if(typecode.equals("2"))
                                bianbingSelectPopup.showPopupWindow(et_bianzheng);
                            else if(typecode.equals("3"))
                                bianbingSelectPopup.showPopupWindow(et_zhenduan);
                        }

                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });
    }

    /**
     * 获取历史病症
     */
    private void getHistoryData() {

        int kaifangOrkaidan = getIntent().getIntExtra("kaifangOrkaidan",0);
        int hospitalId = getIntent().getIntExtra("hospitalId",0);
        int pharmacyId = getIntent().getIntExtra("pharmacyId",0);

        // hisType chooses which history list is fetched and page which page of it.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHistoryBianbing(hospitalId,pharmacyId,kaifangOrkaidan,hisType,page),
                new RequestCallBack<HistoryJibingBean>(){
                    @Override
                    protected void onSuccess(HistoryJibingBean bean) {
                        // Page 1 replaces the chips, sets the empty view and re-arms load-more;
                        // later pages are appended, and an empty one marks the end. Example:
                        // initData loads page 1 and page becomes 2; a load-more fetches page 2,
                        // appends it, and page becomes 3.
                        if(page==1){
                            List<String> stringList=new ArrayList<>();
                            for(int i=0;i<bean.getList().size();i++){
                                stringList.add(bean.getList().get(i).getDiseaseName());
                            }
                            jibingAdapter4.setNewData(stringList);
                            jibingAdapter4.setEmptyView(getEmptyLayout(R.drawable.no_data));
                            refreshLayout.resetNoMoreData();
                        }else {
                            List<String> stringList=new ArrayList<>();
                            for(int i=0;i<bean.getList().size();i++){
                                stringList.add(bean.getList().get(i).getDiseaseName());
                            }
                            jibingAdapter4.addData(stringList);
                            if (bean.getList().size() <= 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // page advances after every successful reply, including an empty one.
                        page++;

                    }

                    @Override
                    protected void onFailed(String msg) {

                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the back arrow end here; the screen closes only when the
        // popup's callback runs, and setResult is never called on this path, so the caller
        // receives no lists.
        HintPopup1 hintPopup1=new HintPopup1(context, new HintPopup1.HintCallBack() {
            @Override
            public void setHintCallback() {
                finish();
            }
        });
        hintPopup1.showPopupWindow();
    }

    /**
     * On ACTION_DOWN the keyboard may be hidden, and the event still takes normal dispatch; every
     * other action goes to the window first and falls back to onTouchEvent when the window does
     * not consume it.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            //如果不是落在EditText区域，则需要关闭键盘
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
