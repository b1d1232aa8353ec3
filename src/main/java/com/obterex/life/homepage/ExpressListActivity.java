/*
 * Shows a prescription parcel's details from the intent extras, with no network request. initView
 * prepares the list's layout manager. initData writes five header texts and builds the adapter
 * from the serialized "exxpressList". Each tracking entry becomes one row with its content and
 * time.
 */
package com.obterex.life.homepage;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情: the parcel of a prescription order as OrderDetailActivity passes it (pharmacy, consignee,
 * carrier, address, tracking number) and every tracking entry of "exxpressList". No request.
 */
public class ExpressListActivity extends BaseActivity {
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_consignee)
    TextView tv_consignee;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_expressid)
    TextView tv_expressid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int setLayout() {
        return R.layout.express_list_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Sets the title from R.string.orders_express_title and leaves the right side of the top
        // bar empty, with no click handler.
        initTopbar(R.string.orders_express_title, R.string.empty, 0, null, true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        tv_hospital.setText(getIntent().getStringExtra("hospital"));
        tv_consignee.setText(getIntent().getStringExtra("consignee"));
        // tv_expense shows the "expressname" extra, the carrier's name.
        tv_expense.setText(getIntent().getStringExtra("expressname"));
        tv_address.setText(getIntent().getStringExtra("address"));
        tv_expressid.setText(getIntent().getStringExtra("expressnum"));
        // This is an unchecked cast of the serialized extra, and the key must match the sender's
        // spelling "exxpressList" exactly.
        List<PresDetailBean.ExpressBean> list = (List<PresDetailBean.ExpressBean>) getIntent().getSerializableExtra("exxpressList");
        // A missing list becomes an empty one, so the adapter is never given null and simply shows
        // no rows.
        recyclerView.setAdapter(new RecyclerViewAdapter(list != null ? list : new ArrayList<>()));
    }

    private class RecyclerViewAdapter extends BaseQuickAdapter<PresDetailBean.ExpressBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<PresDetailBean.ExpressBean> data) {
            super(R.layout.item_express_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PresDetailBean.ExpressBean item) {
            // Each row shows one tracking entry's content and time, in the order the list arrived.
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, item.getTime());
        }
    }
}
