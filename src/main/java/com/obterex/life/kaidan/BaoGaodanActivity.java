/*
 * Shows the detail of one report, fetched by id. initData reads orderType and id from the
 * launching Intent, shows either the two text sections (orderType 2) or the item list (any other
 * value), then calls getData. Its success callback hands a non-null response to setView, which
 * fills the header and picks the body by the same orderType test. setView relies on initData
 * having run first, because recyclerAdapter is created only on the non-2 path and only that path
 * uses it.
 */
package com.obterex.life.kaidan;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.BaogaodanBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaoGaodanActivity extends BaseActivity {
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_orderType)
    TextView tv_orderType;
    @BindView(R.id.tv_xiangmu)
    TextView tv_xiangmu;
    @BindView(R.id.tv_danhao)
    TextView tv_danhao;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.ll_miaoshu)
    LinearLayout ll_miaoshu;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;

    @BindView(R.id.ll_zongjie)
    LinearLayout ll_zongjie;
    @BindView(R.id.tv_zongjie)
    TextView tv_zongjie;

    @BindView(R.id.ll_recycler)
    LinearLayout ll_recycler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_doctor1)
    TextView tv_doctor1;
    @BindView(R.id.tv_doctor2)
    TextView tv_doctor2;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Read from the Intent extra of the same name and defaults to 0 when absent; only the value 2
     * selects the description and summary sections, while 0 and every other value select the item
     * list.
     */
    private int orderType;
    /**
     * Report id from the Intent, defaulting to 0, and passed as-is to queryHisreportDetail.
     */
    private int id;
    /**
     * Created only when orderType is not 2, and setView touches it only on that same branch.
     */
    private RecyclerAdapter recyclerAdapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.baogaodan_activity;
    }

    @Override
    protected void initView() {
        this.initTopbar(R.string.kaidan3,R.string.empty,0,null,true);
    }

    @Override
    protected void initData() {
        orderType = getIntent().getIntExtra("orderType",0);
        id = getIntent().getIntExtra("id",0);
        // Example: an Intent with orderType 1 hides ll_miaoshu and ll_zongjie and shows
        // ll_recycler with an empty adapter until data arrives.
        if(orderType==2){
            ll_miaoshu.setVisibility(View.VISIBLE);
            ll_zongjie.setVisibility(View.VISIBLE);
            ll_recycler.setVisibility(View.GONE);
        }else{
            ll_miaoshu.setVisibility(View.GONE);
            ll_zongjie.setVisibility(View.GONE);
            ll_recycler.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerAdapter = new RecyclerAdapter(new ArrayList<>());
            recyclerView.setAdapter(recyclerAdapter);
        }
        // Runs after the views are configured, so setView finds the adapter already attached when
        // it fills the list branch.
        getData();
    }

    private void getData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryHisreportDetail(
                id
        ), new RequestCallBack<BaogaodanBean>() {
            @Override
            protected void onSuccess(BaogaodanBean baogaodanBean) {
                // A null body is ignored and the views keep their layout contents; onFailed is
                // empty, so a failed request shows nothing either.
                if(baogaodanBean!=null){
                    setView(baogaodanBean);
                }
            }

            @Override
            protected void onFailed(String message) {

            }
        });
    }

    private void setView(BaogaodanBean baogaodanBean) {
        tv_hospital.setText(baogaodanBean.getHospname());
        if(orderType==2){
            tv_orderType.setText("(检查报告单)");
        }else{
            tv_orderType.setText("(检验报告单)");
        }
        tv_xiangmu.setText(baogaodanBean.getReportname());
        tv_danhao.setText(baogaodanBean.getReportid());
        tv_name.setText(baogaodanBean.getRealname());
        // Sex 0 writes "男"; any other value, including unexpected codes, writes "女".
        if(baogaodanBean.getSex() == 0){
            tv_sex.setText("男");
        }else{
            tv_sex.setText("女");
        }
        tv_age.setText(baogaodanBean.getAge());


        if(orderType==2){
            // setExtBeans runs before getExtBeans so the map is filled first; String.valueOf turns
            // a missing "lx" entry into the text "null".
            if(!TextUtils.isEmpty(baogaodanBean.getExt())){
                baogaodanBean.setExtBeans();
                tv_miaoshu.setText(String.valueOf(baogaodanBean.getExtBeans().get("lx")));
            }else{
                ll_miaoshu.setVisibility(View.GONE);
            }

            // The summary comes from the "summary" entry of the first parsed content map; an empty
            // content string hides the whole section instead.
            if(!TextUtils.isEmpty(baogaodanBean.getContent())){
                baogaodanBean.setContentBeans();
                tv_zongjie.setText(String.valueOf(baogaodanBean.getContentBeans().get(0).get("summary")));
            }else{
                ll_zongjie.setVisibility(View.GONE);
            }

        }else{
            // The list branch parses content the same way, and every map becomes one row,
            // replacing whatever the adapter held.
            baogaodanBean.setContentBeans();
            recyclerAdapter.setNewData(baogaodanBean.getContentBeans());
        }

        tv_doctor1.setText(baogaodanBean.getExamdocname());
        tv_doctor2.setText(baogaodanBean.getCheckdocname());
        tv_time.setText(baogaodanBean.getReporttime());
    }


    /**
     * Binds each map to three text views by key; as with the ext map, an absent key shows as
     * "null".
     */
    private class RecyclerAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {

        public RecyclerAdapter(List<Map<String, Object>> data) {
            super(R.layout.item_baogao_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Object> item) {
            helper.setText(R.id.tv_item1,String.valueOf(item.get("itemName")));
            helper.setText(R.id.tv_item2,String.valueOf(item.get("reference")));
            helper.setText(R.id.tv_item3,String.valueOf(item.get("value")));
        }
    }
}
