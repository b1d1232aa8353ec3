/*
 * Shows a list of questions with their recorded answers. initView sets up an empty vertical list,
 * and initData requests the entries for the intent's "statetype" extra and hands the response to
 * RecyclerAdapter. Each row shows a colored title and either a nested two-column grid of options
 * drawn by AnswerAdapter or a single text answer. AnswerAdapter marks each option from its answer
 * value and the question's statetype.
 */
package com.obterex.life.advisory;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.InquiryPageBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊详情
 */
public class InquiryAnswerActivity extends BaseActivity {
    /**
     * Filled by InquiryAnswerActivity_ViewBinding from R.id.recyclerView and set back to null by
     * its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerAdapter recyclerAdapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; onSuccess replaces it
     * with the response list instead of filling the original.
     */
    private List<InquiryPageBean> list;

    @Override
    protected int setLayout() {
        return R.layout.inquiry_page_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.text10,R.string.empty,0,null,false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        recyclerAdapter = new RecyclerAdapter(list);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected void initData() {
        // The "statetype" extra goes straight to getAdvStateDetail. onSuccess uses
        // recyclerAdapter, so initView must have run before a response is delivered.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getAdvStateDetail(getIntent().getStringExtra("statetype")),
                new RequestCallBack<List<InquiryPageBean>>(context) {
                    @Override
                    protected void onSuccess(List<InquiryPageBean> listBean) {
                        list = listBean;
                        recyclerAdapter.setNewData(list);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {

                    }
                });
    }

    private class RecyclerAdapter extends BaseMultiItemQuickAdapter<InquiryPageBean, BaseViewHolder> {

        /**
         * Types 0 and 1 share one layout and differ only in the label that convert adds; type 2
         * uses the free-text layout. Each row's type comes from the bean's item type, as
         * BaseMultiItemQuickAdapter requires.
         */
        public RecyclerAdapter(@Nullable List<InquiryPageBean> data) {
            super(data);
            addItemType(0, R.layout.item_inquiry_type1_layout);
            addItemType(1, R.layout.item_inquiry_type1_layout);
            addItemType(2, R.layout.item_inquiry_type2_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, InquiryPageBean item) {
            TextView textView = helper.getView(R.id.tv_title);
            // The title is dark gray and a light gray suffix is appended for each type;
            // Html.fromHtml turns the font tags into colored spans at the end.
            String html = "<font color=#282828>" + item.getTitle() + "</font>";
            switch (helper.getItemViewType()) {
                case 0:
                case 1:
                    // The label follows the bean's statetype, not the view type: statetype 0 gets
                    // the single-choice suffix and any other value the multiple-choice one.
                    if (item.getStatetype()==0){
                        html += "<font color=#AFAFAF>（单选）</font>";
                    }else {
                        html += "<font color=#AFAFAF>（多选）</font>";
                    }
                    RecyclerView recyclerView0 = helper.getView(R.id.recyclerView);
                    // A new grid manager and AnswerAdapter are built on every bind, because a
                    // recycled row may still hold another question's options.
                    recyclerView0.setLayoutManager(new GridLayoutManager(context, 2));
                    AnswerAdapter adapter0 = new AnswerAdapter(item.getAnswer(), item.getStatetype());
                    recyclerView0.setAdapter(adapter0);
                    break;
                case 2:
                    html += "<font color=#AFAFAF>（问答）</font>";
                    // Free-text rows show only the first answer entry's text, so the answer list
                    // must hold at least one element.
                    helper.setText(R.id.tv_answer, item.getAnswer().get(0).getAnswer());
                    break;
            }
            textView.setText(Html.fromHtml(html));
        }

    }

    // Shows each answer option with its selected or unselected mark
    private class AnswerAdapter extends BaseQuickAdapter<InquiryPageBean.AnswerBean, BaseViewHolder> {

        /**
         * A value of 0 draws round radio marks and 1 draws check marks; any other value leaves the
         * ImageView as it was.
         */
        private int statetype;

        public AnswerAdapter(@Nullable List<InquiryPageBean.AnswerBean> data, int statetype) {
            super(R.layout.item_inquiry_answer_layout, data);
            this.statetype = statetype;
        }

        @Override
        protected void convert(BaseViewHolder helper, InquiryPageBean.AnswerBean item) {
            helper.setText(R.id.tv_answer, item.getTitle());
            ImageView imageView = helper.getView(R.id.iv_select);
            if (statetype==0){
                // An answer string of "0" picks the selected drawable, and any other string picks
                // the unselected one.
                if (item.getAnswer().equals("0")){
                    imageView.setImageResource(R.drawable.circle_select);
                }else {
                    imageView.setImageResource(R.drawable.circle_no_select);
                }
            }else if (statetype==1){
                if (item.getAnswer().equals("0")){
                    imageView.setImageResource(R.drawable.icon_gou);
                }else {
                    imageView.setImageResource(R.drawable.icon_bugou);
                }
            }
        }

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

}
