/*
 * Lists consultation templates for the doctor's hospital, filtered by the templateType extra, and
 * opens the editor for the one tapped. initView reads the extra and installs the adapter before
 * initData starts the query, so the result can be pushed straight into the adapter. A caller that
 * sends no templateType, as the common-consultation launch does, queries with a null type.
 */
package com.obterex.life.Consultation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.ConsultationTemplateBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.List;

public class ConsultationTemplateActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * Still null when the adapter is built; the rows arrive later through setNewData.
     */
    private List<ConsultationTemplateBean> consultationTemplateBeans;
    private RecyclerViewAdapter recyclerViewAdapter;
    private String templateType;


    @Override
    protected int setLayout() {
        return R.layout.consultation_template_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.hosTv16, R.string.empty, 0, null, true);
        // Read here rather than in initData, so it is already set when getListData uses it.
        templateType = getIntent().getStringExtra("templateType");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(consultationTemplateBeans);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    private void getListData() {
        // Sends the hospital id, template type and doctor id; on failure, the list keeps whatever
        // it last showed.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryGridHospDoc(spUtils.getDoctorInfoBean().getHospitalid(), templateType, spUtils.getDoctorInfoBean().getId()), new RequestCallBack<List<ConsultationTemplateBean>>() {
            @Override
            protected void onSuccess(List<ConsultationTemplateBean> list) {
                recyclerViewAdapter.setNewData(list);
                recyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Binds each template's title and notes into item_consultation_template_layout rows.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<ConsultationTemplateBean, BaseViewHolder> {


        public RecyclerViewAdapter(List<ConsultationTemplateBean> imageList) {
            super(R.layout.item_consultation_template_layout, imageList);
        }

        @Override
        protected void convert(BaseViewHolder holder, ConsultationTemplateBean item) {

            LinearLayout root_view = holder.getView(R.id.root_view);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_remark = holder.getView(R.id.tv_remark);
            tv_title.setText(item.getTitle());
            tv_remark.setText(item.getNotes());

            // The listener is replaced on each bind, so a recycled row opens the template it
            // currently shows. The editor gets id, title and notes but no isEdit flag, unlike the
            // custom-form path in the management screen, which sets isEdit true.
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getId());
                    bundle.putString("title", item.getTitle());
                    bundle.putString("notes", item.getNotes());
                    readyGo(ConsultationEditActivity.class, bundle);
                }
            });

        }
    }
}
