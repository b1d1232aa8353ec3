/*
 * Lists the order items of one medical record. initView creates the adapter over an empty list.
 * initData then chooses the data source from the "isPrescribe" extra: when true it fetches the
 * items by "medicalId" from the server; otherwise it shows the list passed in the
 * "medicalRecordBeans" extra. Each row shows a title built from name, specification and quantity,
 * with method and frequency joined underneath.
 */
package com.obterex.life.new_prescribe;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MedicalRecordDetailBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 医嘱信息
 */
public class DoctorOrderInformationActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DoctorOrderInformationAdapter doctorOrderInformationAdapter;

    /**
     * Starts empty so the adapter has valid data before either source fills it.
     */
    private List<MedicalRecordDetailBean> medicalRecordBeans=new ArrayList<>();

    private boolean isPrescribe;
    /**
     * Holds -1 when the caller did not put "medicalId".
     */
    private Integer medicalId;

    @Override
    protected int setLayout() {
        return R.layout.doctor_order_information_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.prescribe76,R.string.empty,0,null,false);
        initrecyclerView();
    }

    private void initrecyclerView(){
        LinearLayoutManager  linearLayoutManager =new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        doctorOrderInformationAdapter=new DoctorOrderInformationAdapter(medicalRecordBeans);
        recyclerView.setAdapter(doctorOrderInformationAdapter);

        // The empty view stays visible whenever the list is empty, including after a failed
        // request, because onFailed does nothing.
        doctorOrderInformationAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));
    }

    @Override
    protected void initData() {
        isPrescribe=getIntent().getBooleanExtra("isPrescribe",false);
        // The caller adds "medicalId" only when the record's id is non-null, so -1 can reach the
        // request.
        medicalId=getIntent().getIntExtra("medicalId",-1);
        if(isPrescribe){
            getMedicalRecordDetail();
        }else{
            // In this branch no request is made; the caller adds this extra only when its list is
            // non-empty, so the cast result can be null.
            medicalRecordBeans= (List<MedicalRecordDetailBean>) getIntent().getSerializableExtra("medicalRecordBeans");
            doctorOrderInformationAdapter.setNewData(medicalRecordBeans);
        }
    }

    private void getMedicalRecordDetail(){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getMedicalRecordDetail(medicalId), new RequestCallBack<List<MedicalRecordDetailBean>>(context) {
            @Override
            protected void onSuccess(List<MedicalRecordDetailBean> result) {
                // Replaces the adapter's data wholesale with the server list.
                doctorOrderInformationAdapter.setNewData(result);
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private class DoctorOrderInformationAdapter extends BaseQuickAdapter<MedicalRecordDetailBean, BaseViewHolder> {
        public DoctorOrderInformationAdapter(List<MedicalRecordDetailBean> data) {
            super(R.layout.item_order_information_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicalRecordDetailBean item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_content = helper.getView(R.id.tv_content);

            // Example: name "A", specification "10g", quantity 2 gives "A【10g】*2"; a null part is
            // concatenated as the text "null".
            tv_title.setText(item.getItemName()+"【" + item.getItemSpecifications() + "】*" + item.getItemNum());

            // Method and frequency are joined with a full-width comma only when both are present.
            // For example, "oral" with "tid" gives "oral，tid", "tid" alone gives "tid", and
            // neither gives an empty line.
            String content = "";
            if(!TextUtils.isEmpty(item.getItemMethod())){
                content=content+item.getItemMethod();
            }
            if(!TextUtils.isEmpty(item.getItemFrequency())) {
                if(!TextUtils.isEmpty(content)){
                    content=content +"，";
                }
                content=content +item.getItemFrequency();
            }
            tv_content.setText(content);
        }
    }
}
