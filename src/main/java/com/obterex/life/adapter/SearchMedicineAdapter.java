/*
 * Lists MedicineBean search results with the title and one price line built from stock, price and
 * unit, using its own medicine row layout.
 */
package com.obterex.life.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicineBean;
import com.seldelio.odoctor.R;

import java.util.List;

public class SearchMedicineAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {
    private Context context;

    public SearchMedicineAdapter(Context context, List<MedicineBean> list) {
        super(R.layout.item_search_medicine_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MedicineBean item) {
        holder.setText(R.id.tv_searchName, item.getTitle());
        // Checked in order: the stock flag "0" shows 无货 first. Otherwise a finaltotal of 12.5 with
        // unit "g" gives 12.5元/g, and a finaltotal of 0 or below shows only the unit.
        if (item.getIsStock() != null && item.getIsStock().equals("0")) {
            holder.setText(R.id.tv_searchPrice, "无货");
        } else if (item.getFinaltotal() > 0) {
            holder.setText(R.id.tv_searchPrice, item.getFinaltotal() + "元/" + item.getUnit());
        } else {
            holder.setText(R.id.tv_searchPrice, "单位：" + item.getUnit());
        }
    }
}
