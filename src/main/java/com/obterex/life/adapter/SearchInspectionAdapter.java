/*
 * Lists InspectionSpecimenBean search results, one row per bean, and binds only each title into
 * tv_searchName of item_search_inspection_layout. This is the same row layout that the other
 * title-only search lists use.
 */
package com.obterex.life.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.InspectionSpecimenBean;
import com.seldelio.odoctor.R;

import java.util.List;

public class SearchInspectionAdapter extends BaseQuickAdapter<InspectionSpecimenBean, BaseViewHolder> {
    private Context context;

    public SearchInspectionAdapter(Context context, List<InspectionSpecimenBean> list) {
        super(R.layout.item_search_inspection_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, InspectionSpecimenBean item) {
        holder.setText(R.id.tv_searchName, item.getTitle());
    }
}
