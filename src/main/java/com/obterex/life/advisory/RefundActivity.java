/*
 * Lets the user pick a refund reason for a consultation. initView reads "adviceid" from the intent
 * and sets up a vertical list backed by an empty adapter. initData loads the reasons with the
 * fixed code "34" and replaces the list. Tapping a row posts a refund carrying that row's title,
 * and the screen closes once the request succeeds.
 */
package com.obterex.life.advisory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 退款原因
 */
public class RefundActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the intent in initView and sent unchanged with the refund request; it is null if
     * the extra was not supplied.
     */
    private String adviceid;
    /**
     * Must be the same list the adapter shows, because onItemClick indexes into this field by the
     * tapped position.
     */
    private List<GeneralBean> list;
    private RecycleAdapter recycleAdapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.refund_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.chat9,R.string.empty,0,null,true);
        adviceid = getIntent().getStringExtra("adviceid");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // An empty list lets the screen render before the request returns; tapping is only
        // possible once rows exist.
        list = new ArrayList<>();
        recycleAdapter = new RecycleAdapter(list);
        recyclerView.setAdapter(recycleAdapter);

        recycleAdapter.setOnItemClickListener(this);


    }

    @Override
    protected void initData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData("34"), new RequestCallBack<List<GeneralBean>>(context) {
            @Override
            protected void onSuccess(List<GeneralBean> list) {
                // The field and the adapter data are replaced together, so positions in
                // onItemClick match the rows on screen.
                RefundActivity.this.list = list;
                recycleAdapter.setNewData(RefundActivity.this.list);
            }

            @Override
            protected void onFailed(String s) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The reason is sent as its title text, not as an id.
        setRefund(list.get(position).getTitle());
    }

    private void setRefund(String refundreason){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().refund(adviceid, refundreason), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                // The screen closes only on success; on failure it stays open and the user can
                // pick again.
                finish();
            }

            @Override
            protected void onFailed(String s) {
            }
        });
    }

    /**
     * Shows each loaded reason as one full-width text row.
     */
    private class RecycleAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder>{

        public RecycleAdapter(List<GeneralBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GeneralBean item) {
            TextView textView = helper.getView(R.id.textview);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and wraps
            // its height.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
            // 8dp of padding above and below, none at the sides.
            textView.setPadding(Util.dp2px(0),Util.dp2px(8),Util.dp2px(0),Util.dp2px(8));
            textView.setBackgroundResource(R.drawable.frame_e4e4e4_bot_1);
            textView.setTextColor(getResources().getColor(R.color.color_282828));
            textView.setText(item.getTitle());
        }
    }
}
