/*
 * Fills each row of a medicine list from a MedicineBean: name, price per unit, HTML-rendered
 * specification, factory and a stock line, with the row's tv_delete view and ll_num area hidden.
 */
package com.obterex.life.template;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicineBean;
import com.seldelio.odoctor.R;

import java.util.List;

/**
 * 产品清单-可编辑——药品
 */
public class SearchProductMedicAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {

    public SearchProductMedicAdapter(List<MedicineBean> list) {
        super(R.layout.item_product_edit_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineBean item) {
        // setGone with false sets the view to GONE, so these rows show neither tv_delete nor
        // ll_num.
        helper.setGone(R.id.tv_delete, false);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setGone(R.id.ll_num, false);
        // The price text joins total and unit: a final total of 12.5 with unit 盒 gives "12.5元/盒".
        helper.setText(R.id.tv_price, item.getFinaltotal() + "元/" + item.getUnit());
        // An empty specification clears the text, so a recycled row does not show the previous
        // item's value.
        if (!TextUtils.isEmpty(item.getSpecifications())) {
            helper.setText(R.id.tv_specification, Html.fromHtml(item.getSpecifications()));
        } else {
            helper.setText(R.id.tv_specification, "");
        }
        helper.setText(R.id.tv_production, item.getFactory());
        TextView textView = helper.getView(R.id.tv_slock);
        // Only a positive count shows the amount, so 8 with unit 盒 gives "库存量：8盒". A count of zero
        // or below shows "缺库存" instead.
        if (item.getStockCount() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("库存量：" + item.getStockCount() + item.getUnit());
        } else {
            textView.setText("缺库存");
        }
    }
}
