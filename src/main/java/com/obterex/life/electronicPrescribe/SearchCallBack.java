/*
 * Handles the response of a diagnosis search by writing the returned list into
 * ElectronicPrescribeActivity. It stores the list and loads it into the activity's search adapter.
 * The list is shown and scrolled to the top when it has items and hidden when it is empty or null.
 */
package com.obterex.life.electronicPrescribe;

import android.view.View;

import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;

import java.util.List;

class SearchCallBack extends RequestCallBack<List<DiagnoseBean>> {
    final private ElectronicPrescribeActivity activity;

    SearchCallBack(ElectronicPrescribeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(List<DiagnoseBean> searchList) {
        if (searchList == null || searchList.size() == 0) {
            activity.searchRecycler.setVisibility(View.GONE);
        } else {
            activity.searchRecycler.setVisibility(View.VISIBLE);
        }
        // The activity's adapter must exist before the response arrives; a null list is stored and
        // passed on as-is.
        activity.searchList = searchList;
        activity.searchAdapter.setNewData(searchList);
        activity.searchAdapter.notifyDataSetChanged();
        activity.searchRecycler.scrollToPosition(0);
    }

    @Override
    protected void onFailed(String error) {
    }
}
