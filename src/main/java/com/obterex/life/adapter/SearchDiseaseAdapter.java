/*
 * Lists DiagnoseBean search results, one row each, binding only the title into tv_searchName of
 * the shared search row layout; the context is stored but not read during binding.
 */
package com.obterex.life.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.seldelio.odoctor.R;

import java.util.List;

public class SearchDiseaseAdapter extends BaseQuickAdapter<DiagnoseBean, BaseViewHolder> {
    private Context context;

    public SearchDiseaseAdapter(Context context, List<DiagnoseBean> list) {
        super(R.layout.item_search_inspection_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiagnoseBean item) {
        holder.setText(R.id.tv_searchName, item.getTitle());
    }
}
