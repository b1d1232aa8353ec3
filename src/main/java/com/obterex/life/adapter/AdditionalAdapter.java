/*
 * Binds AdditionalBean rows that each show a chosen value, with the bean's name as a hint, and let
 * the user pick that value from a list fetched from the server. A tap on a row with a non-empty
 * sysdicid requests the options for that sysdicid and the hospital id, hands them to one shared
 * KaidanSelectPopup along with the row position, and shows it. When an option is picked, the
 * popup's callback writes its title and id into the bean at the position it reports and passes the
 * choice on to the caller's SelectCallBack.
 */
package com.obterex.life.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.AdditionalBean;
import com.obterex.baselibrary.bean.ConbyhospcidBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.life.popupwindow.KaidanSelectPopup;
import com.seldelio.odoctor.R;

import java.util.List;

public class AdditionalAdapter extends BaseQuickAdapter<AdditionalBean, BaseViewHolder> {
    /**
     * Same list reference handed to the base adapter, so beans updated through it are the ones the
     * rows render.
     */
    private List<AdditionalBean> list;
    private KaidanSelectPopup kaidanSelectPopup;
    private String hospitalid;
    public AdditionalAdapter(List<AdditionalBean> data,String hospitalid,Context context,SelectCallBack selectCallBack) {
        super(R.layout.item_kaidan_additional, data);
        list=data;
        this.hospitalid=hospitalid;
        // One popup is built here and serves every row; the position it reports back is what picks
        // the bean to update.
        kaidanSelectPopup = new KaidanSelectPopup(context, new KaidanSelectPopup.SelectCallBack() {
            @Override
            public void onSelectItem(String toString, ConbyhospcidBean conbyhospcidBean, int postion) {
                list.get(postion).setValue(conbyhospcidBean.getTitle());
                list.get(postion).setId(conbyhospcidBean.getId());
                selectCallBack.onSelectData(conbyhospcidBean,postion);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, AdditionalBean item) {
        LinearLayout ll_select=helper.getView(R.id.ll_select);
        TextView tv_content=helper.getView(R.id.tv_content);
        tv_content.setText(item.getValue());
        tv_content.setHint(item.getName());
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a sysdicid have no option list to request, so the tap does nothing.
                if (!TextUtils.isEmpty(item.getSysdicid())) {
                    getHisControlsDetail(item.getIdentification(),item.getSysdicid(), hospitalid,item.getValue(), helper.getLayoutPosition());
                }
            }
        });

    }

    /**
     * 辅助检查
     */
    private void getHisControlsDetail( String identification,String sysdicid, String hospitalid, String value, int postion) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getConbyhospcid(sysdicid,hospitalid), new RequestCallBack<List<ConbyhospcidBean>>() {
            @Override
            protected void onSuccess(List<ConbyhospcidBean> conbyhospcidBeans) {
                // Data is set before the popup is shown so it opens with this row's options,
                // current value and position.
                kaidanSelectPopup.setData( identification,  conbyhospcidBeans,  value, postion);
                kaidanSelectPopup.showPopupWindow();
            }

            @Override
            protected void onFailed(String exception) {

            }
        });
    }
    public interface SelectCallBack{
        void onSelectData(ConbyhospcidBean conbyhospcidBean,int postion);
    }
}
