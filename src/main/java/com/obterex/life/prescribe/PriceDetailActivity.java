/*
 * Lists the medicines passed in the intent, each with its price line, and shows the entry count
 * and summed price above the list. initView builds the list on an empty data set and adds a footer
 * note. initData replaces the data with the intent's list after dropping a trailing untitled
 * entry. Only entries not marked lacking and with an amount count toward the total.
 */
package com.obterex.life.prescribe;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<MedicineBean> medicineList;
    private PriceDetailAdapter priceDetailAdapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.price_detail_activity;
    }

    @Override
    protected void initView() {
        initTopbar(R.string.medicine18, R.string.empty, 0, null, false);
        medicineList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list; initData swaps in the real one through
        // setNewData.
        priceDetailAdapter = new PriceDetailAdapter(medicineList);
        recyclerView.setAdapter(priceDetailAdapter);

        // Footer note built in code: prices fluctuate and may differ from actual, and delivery and
        // decoction fees are not included.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
        textView.setPadding(Util.dp2px(13),Util.dp2px(17),Util.dp2px(13),0);
        textView.setTextColor(context.getResources().getColor(R.color.color_afafaf));
        textView.setText("提示：由于药材的价格波动,药价可能与实际有误差,仅供参考.快递费与代煎费不包含在内。");
        textView.setTextSize(14);
        priceDetailAdapter.addFooterView(textView);
    }

    @Override
    protected void initData() {
        // The "medicineList" extra must be a non-null, non-empty list, because its last element is
        // read before any size check.
        medicineList = (List<MedicineBean>) getIntent().getSerializableExtra("medicineList");
        // Only the final entry is dropped, and only when its title is empty or null.
        if (TextUtils.isEmpty(medicineList.get(medicineList.size() - 1).getTitle())) {
            medicineList.remove(medicineList.size() - 1);
        }
        double totalprice = 0;
        if (medicineList != null && medicineList.size() > 0)
            for (int i = 0; i < medicineList.size(); i++) {
                // Amount is parsed as an integer, so a non-numeric amount throws. Example:
                // finaltotal 2.5 with amount "4" adds 10.0; a second entry of 1.2 with "3" brings
                // the total to 13.6.
                if (!TextUtils.isEmpty(medicineList.get(i).getAmount()) && medicineList.get(i).getIslack() == 0) {
                    totalprice = ArithUtil.add(totalprice, ArithUtil.mul(medicineList.get(i).getFinaltotal(), Integer.parseInt(medicineList.get(i).getAmount())));
                }
            }
        // The count includes lacking entries even though they add nothing to the price.
        tv_describe.setText("共" + medicineList.size() + "味药，共" + totalprice + "元");
        priceDetailAdapter.setNewData(medicineList);
    }

    private class PriceDetailAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {

        public PriceDetailAdapter(List<MedicineBean> data) {
            super(R.layout.item_pricedetail_layout, data);
        }

        @Override
        protected void convert( BaseViewHolder helper, MedicineBean item) {
            helper.setText(R.id.tv_name, item.getTitle());
            if (item.getIslack() == 0) {
                String amount = item.getAmount();
                if (TextUtils.isEmpty(amount)) {
                    amount="0";
                }
                String detail = amount + item.getUnit() + " x " +item.getFinaltotal() + " = ";
                helper.setText(R.id.tv_totalPrice, String.valueOf(ArithUtil.mul(Integer.parseInt(amount), item.getFinaltotal())));
                helper.setTextColor(R.id.tv_totalPrice,getResources().getColor(R.color.color_282828));
                helper.setText(R.id.tv_detail, detail);
                helper.setVisible(R.id.tv_detail, true);
            } else if (item.getIslack() == 1) {
                helper.setText(R.id.tv_totalPrice, "缺药");
                helper.setTextColor(R.id.tv_totalPrice,getResources().getColor(R.color.color_fb3840));
                helper.setVisible(R.id.tv_detail, false);
            } else if (item.getIslack() == 2) {
                helper.setText(R.id.tv_totalPrice, "缺规格");
                helper.setTextColor(R.id.tv_totalPrice,getResources().getColor(R.color.color_fb3840));
                helper.setVisible(R.id.tv_detail, false);
            }
        }
    }

}
