/*
 * Lists DoctorPrescriptBean search results, one row per bean, and binds only each title into
 * tv_searchName of item_search_inspection_layout. This is the same row layout that the disease and
 * inspection search lists use.
 */
package com.obterex.life.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.DoctorPrescriptBean;
import com.seldelio.odoctor.R;

import java.util.List;

public class SearchDoctorPrescriptAdapter extends BaseQuickAdapter<DoctorPrescriptBean, BaseViewHolder> {
    private Context context;

    public SearchDoctorPrescriptAdapter(Context context, List<DoctorPrescriptBean> list) {
        super(R.layout.item_search_inspection_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorPrescriptBean item) {
        holder.setText(R.id.tv_searchName, item.getTitle());
    }
}
