package com.obterex.life.prescribe;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.adapter.SearchDiseaseAdapter;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.List;

/*
开处方
 */
public class PrescribeActivity extends BaseActivity implements
        PresSelectPharPopup.SetSelectPharCallBack,
        ConfirmSendPopup.SetSendPresCallBack,
        ServicePricePopup.GetServicePriceCallBack,
        CanseePrescriptionPopup.SelectCanseeCallBack,
        ChangeDosePopup.ChangeDoseCallBack,
        ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {

    private PrescribeBean prescribeBean = new PrescribeBean();
    private String hospitalid;

    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;

    SearchDiseaseAdapter searchAdapter;
    public List<DiagnoseBean> searchList = new ArrayList<>();
    private HisControlsBean hisControlsBean = new HisControlsBean();
  private int userDoseIndex = 0;
    private class MedicListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {
        public MedicListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_product_list_layout, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            LinearLayout ll_old = helper.getView(R.id.ll_old);
            LinearLayout ll_new = helper.getView(R.id.ll_new);
            // When route mode is 1, the layout with the route, frequency and days pickers (ll_new)
            // is shown. Otherwise the layout with the typed usage count (ll_old) is shown. Both
            // layouts are still bound below, so either stays in sync with the bean.
            if(hisControlsBean!=null&&hisControlsBean.getRouteOfWesternMedicineDelivery() == 1){
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            }else{
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_name,item.getMedicinename());
            // An islack value of 1 shows "缺药" in place of the price. When islack is neither 0 nor
            // 1, neither view is toggled, so a recycled row keeps the visibility from its previous
            // item.
            if(item.getIslack() == 1){
                helper.setGone(R.id.tv_price,false);
                helper.setGone(R.id.tv_lack,true);
                helper.setText(R.id.tv_lack,"缺药");
            }else if(item.getIslack() == 0){
                // A stock count of -1 means stock is not tracked, so the price is shown with no
                // shortage check. Any other count is compared with the prescribed quantity.
                if(item.getStockCount()==-1){
                    helper.setGone(R.id.tv_lack,false);
                    helper.setGone(R.id.tv_price,true);
                }else{
                    if(item.getNum()>item.getStockCount()){
                        helper.setGone(R.id.tv_price,false);
                        helper.setGone(R.id.tv_lack,true);
                        helper.setText(R.id.tv_lack,"缺库存");
                    }else{
                        helper.setGone(R.id.tv_lack,false);
                        helper.setGone(R.id.tv_price,true);
                    }
                }
            }
            helper.setText(R.id.tv_num,item.getNum()+item.getUnit());
            helper.setText(R.id.tv_specification,item.getSpecifications());
            helper.setText(R.id.tv_factory,item.getFactory());
            // The line price is the unit final price times the quantity, for example 2.5 × 4 =
            // 10.0元. ArithUtil.mul is used here instead of plain double multiplication.
            helper.setText(R.id.tv_price,ArithUtil.mul(item.getFinalprice(),item.getNum())+"元");
            helper.setText(R.id.tv_packageConversionUnit,item.getPackageConversionUnit());
            RadioGroup rg = helper.getView(R.id.product_useType);
            // 398 marks internal use and 399 marks external use. Any other value leaves both radio
            // buttons unchecked.
            if(item.getIswithin()==398){
                rg.check(R.id.product_interior);
            }else if(item.getIswithin()==399){
                rg.check(R.id.product_external);
            }else{
                rg.clearCheck();
            }
            // Each bind replaces the previous listener on this recycled RadioGroup, so a reused
            // view never updates the row it showed before.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Because the listener is attached after check() or clearCheck(), binding
                    // itself never writes back to prescribeBean; only a user choice does.
                    int selectId = group.getCheckedRadioButtonId();
                    switch (selectId){
                        case R.id.product_interior:
                            // getAdapterPosition() is read when the radio button changes, not
                            // captured at bind time, so the write goes to the row's current index
                            // even after rows above it were removed or inserted.
                            prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setIswithin(398);
                            break;
                        case R.id.product_external:
                            prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setIswithin(399);

                            break;
                    }
                }
            });
            EditText et_dosageCounts = helper.getView(R.id.et_dosageCounts);
            Util.setEditDigits(et_dosageCounts,3);
            et_dosageCounts.setText(item.getDosageCounts());
            // addTextChangedListener adds rather than replaces, so a recycled row keeps earlier
            // watchers as well. setText above also runs any watchers already present, and each
            // writes into the row at the holder's current position.
            et_dosageCounts.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This stores the raw text with no parsing, so an empty field is saved as an
                    // empty string rather than rejected.
                    prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setDosageCounts(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            EditText et_usageCounts = helper.getView(R.id.et_usageCounts);//次数
            // A usage count of "0" is shown as an empty field so the doctor sees a blank instead
            // of zero. The bean itself keeps "0" until the user types.
            if(item.getUsageCounts()==null||item.getUsageCounts().equals("0")){
                et_usageCounts.setText("");
            }else{
                et_usageCounts.setText(item.getUsageCounts());
            }
            et_usageCounts.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    prescribeBean.getPrescriptContentList().get(helper.getAdapterPosition()).setUsageCounts(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            helper.setText(R.id.tv_new_packageConversionUnit,item.getPackageConversionUnit());

            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            Util.setEditDigits(et_new_dosageCounts,3);
            et_new_dosageCounts.setText(item.getDosageCounts());
            et_new_dosageCounts.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This watcher uses getLayoutPosition() while the old-layout watchers use
                    // getAdapterPosition(). Both only refer to the same row when no adapter change
                    // is pending.
                    prescribeBean.getPrescriptContentList().get(helper.getLayoutPosition()).setDosageCounts(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            TextView et_yfyl = helper.getView(R.id.et_yfyl);
            if(item.getAdministrationRouteName()==null||TextUtils.isEmpty(item.getAdministrationRouteName())){
                et_yfyl.setText("");
            }else{
                et_yfyl.setText(item.getAdministrationRouteName());
            }
            et_yfyl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("hospitalId", hospitalid);
                    b.putInt("pageType",1);
                    // The row index is sent with the request so the result for request code 135
                    // (route) or 136 (frequency) can be written back to the right item.
                    b.putInt("itemIndex",helper.getLayoutPosition());
                    readyGoForResult(UsageDosageActivity.class, 135, b);
                }
            });


            TextView et_pl = helper.getView(R.id.et_pl);
            if(item.getDiagnosisAndFrequencyName()==null||TextUtils.isEmpty(item.getDiagnosisAndFrequencyName())){
                et_pl.setText("");
            }else{
                et_pl.setText(item.getDiagnosisAndFrequencyName());
            }
            et_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("hospitalId", hospitalid);
                    b.putInt("pageType",2);
                    b.putInt("itemIndex",helper.getLayoutPosition());
                    readyGoForResult(UsageDosageActivity.class, 136, b);
                }
            });
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);//天数
            if(item.getUseMedicationDay()!=null){
                et_new_usageCounts.setText(item.getUseMedicationDay()+"");
            }else{
                et_new_usageCounts.setText("");
            }
            et_new_usageCounts.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field returns early, so the last non-empty day count stays in
                    // the bean. Integer.valueOf throws on text that is not a plain integer, which
                    // depends on the field's input type allowing digits only.
                    if(TextUtils.isEmpty(s)){
                        return;
                    }
                    prescribeBean.getPrescriptContentList().get(helper.getLayoutPosition()).setUseMedicationDay(Integer.valueOf(s+""));
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
      private void getDoctorPrescriptRoute(String routeSpelling) {
        // An empty query clears and hides the suggestion list without a network call, and it
        // leaves the item's current route untouched.
        if(TextUtils.isEmpty(routeSpelling)){
          searchList.clear();
          searchRecycler.setVisibility(View.GONE);
          searchAdapter.setNewData(new ArrayList<DiagnoseBean>());
          searchAdapter.notifyDataSetChanged();
          return;
        }
        // The chosen route is cleared before each search so a stale id is never paired with newly
        // typed text. userDoseIndex selects which item is edited.
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteName("");
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setAdministrationRouteId(null);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .getDoctorPrescriptRoute(hospitalid,routeSpelling),
                new RequestCallBack<List<DiagnoseBean>>() {
                    @Override
                    protected void onSuccess(List<DiagnoseBean> data) {
                        // The list is hidden when no matches come back. A failed request changes
                        // nothing, so the previous suggestions stay as they were.
                        if(data.size()==0){
                            searchRecycler.setVisibility(View.GONE);
                        }else{
                            searchRecycler.setVisibility(View.VISIBLE);
                        }
                        searchList = data;
                        searchAdapter.setNewData(data);
                        searchAdapter.notifyDataSetChanged();
                        // Posting the scroll, even with a delay of 0, lets it run after the
                        // adapter's new data has been laid out, so the list starts at the top.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchRecycler.scrollToPosition(0);
                            }
                        },0);
                    }

                    @Override
                    protected void onFailed(String strErrorMessage) {

                    }
                });
      }
      private void getDoctorPrescriptFrequency(String frequencySpelling) {
        if(TextUtils.isEmpty(frequencySpelling)){
          searchList.clear();
          searchRecycler.setVisibility(View.GONE);
          searchAdapter.setNewData(new ArrayList<DiagnoseBean>());
          searchAdapter.notifyDataSetChanged();
          return;
        }
        // This is the frequency counterpart of the route search. The chosen frequency name and id
        // are cleared before the query is sent.
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyName("");
        prescribeBean.getPrescriptContentList().get(userDoseIndex).setDiagnosisAndFrequencyId(null);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi()
                        .getDoctorPrescriptFrequency(hospitalid,frequencySpelling),
                new RequestCallBack<List<DiagnoseBean>>() {
                    @Override
                    protected void onSuccess(List<DiagnoseBean> data) {
                        if(data.size()==0){
                            searchRecycler.setVisibility(View.GONE);
                        }else{
                            searchRecycler.setVisibility(View.VISIBLE);
                        }
                        searchList = data;
                        searchAdapter.setNewData(data);
                        searchAdapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchRecycler.scrollToPosition(0);
                            }
                        },0);
                    }

                    @Override
                    protected void onFailed(String strErrorMessage) {

                    }
                });

      }
    }


    private class ExcessListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {
        public ExcessListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_medicinetext_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            helper.setText(R.id.tv_name,item.getMedicinename());
            TextView tv_amount = helper.getView(R.id.tv_amount);
            // The amount and unit turn red when the quantity is above the item's max and green
            // otherwise, so any excess stands out.
            if(item.getNum()>item.getMax()){
                tv_amount.setTextColor(getResources().getColor(R.color.color_fb3840));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_fb3840));
            }else{
                tv_amount.setTextColor(getResources().getColor(R.color.color_41ce8c));
                helper.setTextColor(R.id.tv_unit, getResources().getColor(R.color.color_41ce8c));
            }
            helper.setText(R.id.tv_amount,item.getNum()+"");
            helper.setText(R.id.tv_unit,item.getUnit());

            // islack 0 with issock 1 means out of stock, 1 means missing drug, and 2 means missing
            // specification. For any other islack value, the deletion label keeps whatever state
            // the recycled view had before.
            if(item.getIslack()==0){
                if(item.getIssock()==1){
                    helper.setGone(R.id.tv_deletion,true);
                    helper.setText(R.id.tv_deletion,"缺库存");
                }else{
                    helper.setGone(R.id.tv_deletion,false);
                }
            }else if(item.getIslack()==1){
                helper.setGone(R.id.tv_deletion,true);
                helper.setText(R.id.tv_deletion,"缺药");
            }else if(item.getIslack()==2){
                helper.setGone(R.id.tv_deletion,true);
                helper.setText(R.id.tv_deletion,"缺规格");
            }
        }
    }
  private class DiagnosepopupAdapter extends BaseQuickAdapter<DiagnoseBean, BaseViewHolder> {
    public DiagnosepopupAdapter(List<DiagnoseBean> data) {
      super(R.layout.item_diagnose_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnoseBean item) {
      helper.setText(R.id.tv_content,item.getTitle());
    }
  }
}
