/*
 * Confirmation dialog that previews an EcPrescriptBean's drug list and usage notes and calls
 * SetSendPresCallBack.onSendPres when the user confirms. initView, run by the constructor,
 * inflates the layout, wires cancel and confirm, and sets up a vertical RecyclerView backed by
 * MedicListAdapter. setData fills that list and the scheme text, so it relies on initView having
 * run first. showPopupWindow dims the activity to alpha 0.6 and centres the window, and the
 * dismiss listener puts the alpha back to 1.
 */
package com.obterex.life.popupwindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.EcPrescriptBean;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.ClickHelper;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ElctronicConfirmSendPopup {

    private  PopupWindow popupWindow;

    private  View contentView;

    /**
     * Kept as a plain Context and cast to Activity only when the window alpha changes, so a
     * non-Activity context fails with ClassCastException when the window is shown or dismissed,
     * not at construction.
     */
    private Context context;
    private View root_view;
    public SetSendPresCallBack setSendPresCallBack;
    private TextView tv_confirm;
    private TextView tv_scheme;
    private TextView tv_recipe;
    private TextView tv_use_method;
    private TextView tv_type;
    private TextView tv_medicine_type;
    private RecyclerView productList;
    private LinearLayout ll_medic, ll_product_medic;
    private MedicListAdapter proMedicListAdapter;

    public ElctronicConfirmSendPopup(Context context,  View root_view,
                                     SetSendPresCallBack setSendPresCallBack){
        this.context = context;
        this.root_view = root_view;
        this.setSendPresCallBack = setSendPresCallBack;
        initView();
    }

    public  void  initView(){
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_send_ec_pres, null);

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every confirm tap closes the window. When ClickHelper.isFastDoubleClick
                    // returns true, onSendPres is skipped for that tap.
                    closePopupWindow();
                    if(ClickHelper.isFastDoubleClick()){
                        return;
                    }
                    setSendPresCallBack.onSendPres();
                }
            });

            tv_recipe = contentView.findViewById(R.id.tv_recipe);
            tv_use_method = contentView.findViewById(R.id.tv_use_method);
            tv_type = contentView.findViewById(R.id.tv_type);
            tv_medicine_type = contentView.findViewById(R.id.tv_medicine_type);
            tv_scheme = contentView.findViewById(R.id.tv_scheme);
            ll_medic = contentView.findViewById(R.id.ll_medic);
            ll_product_medic = contentView.findViewById(R.id.ll_product_medic);
            productList = contentView.findViewById(R.id.productList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            productList.setLayoutManager(linearLayoutManager);
            // The decoration adds 0 dp horizontal and 14 dp vertical spacing between drug rows.
            productList.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0), Util.dp2px(14)));

            // The adapter starts with an empty list so that setData can replace the rows with
            // setNewData at any later point.
            proMedicListAdapter = new MedicListAdapter(new ArrayList<>());
            productList.setAdapter(proMedicListAdapter);

            // An initial measured height; showPopupWindow measures again with the current data to
            // center the window vertically on API 24 and above.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // The width is the display width minus 54 dp, and showPopupWindow's x offset of 27 dp
            // is half of that, leaving equal margins. For example, a 1080 px display at density 3
            // gives a width of 918 px and x = 81 px.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w") - Util.dp2px(54), ActionBar.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Touches outside the window do not dismiss it, so from the content only tv_cancle and
            // tv_confirm close it.
            popupWindow.setOutsideTouchable(false);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setData(EcPrescriptBean ecPrescriptBean, Integer type){
        // The drug-list section is shown and ll_medic is hidden on every call.
        ll_medic.setVisibility(View.GONE);
        ll_product_medic.setVisibility(View.VISIBLE);
        // setNewData replaces the rows with the bean's drug list, so a second call does not append
        // to the first.
        proMedicListAdapter.setNewData(ecPrescriptBean.getEcSavePrescriptPatentDrufInfoList());

        // tabu, eattime and remark are appended in that order, each followed by ";" when it is not
        // empty. For example, "A" and "B" give "A;B;". A field that already ends with ";" produces
        // ";;", which the replace removes: "A;" becomes "A;;" and then "A".
        String htmls = "";
        if (!TextUtils.isEmpty(ecPrescriptBean.getTabu())) {
            htmls += ecPrescriptBean.getTabu() + ";";
        }
        if (!TextUtils.isEmpty(ecPrescriptBean.getEattime())) {
            htmls += ecPrescriptBean.getEattime() + ";";
        }
        if (!TextUtils.isEmpty(ecPrescriptBean.getRemark())) {
            htmls += ecPrescriptBean.getRemark() + ";";
        }
        htmls = htmls.replace(";;", "");
        tv_scheme.setText(htmls);

    }

    public  void  setCanSend(){

    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API 24 the window is centred on root_view with Gravity.CENTER.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // The content is measured again at the window's exact width so that wrapped rows count
            // towards the height. The y offset is half the leftover display height; for example, a
            // 1920 px display and 800 px of content give y = 560.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(27), (Util.getDisplay("h") - contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    public  interface  SetSendPresCallBack{
        public  void onSendPres();
    }
    /**
     * Builds one read-only row per drug: each EditText is filled, disabled and allowed to wrap
     * onto several lines.
     */
    private class MedicListAdapter extends BaseQuickAdapter<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO, BaseViewHolder> {

        public MedicListAdapter(@Nullable List<EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO> data) {
            super(R.layout.item_ec_product_popup_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EcPrescriptBean.EcSavePrescriptPatentDrufInfoListDTO item) {
            helper.setText(R.id.tv_name, item.getDrugMedicareName());
            // The quantity and the pack unit are joined with no separator between them.
            helper.setText(R.id.tv_num, item.getNum() + item.getPackUnitTitle());
            helper.setText(R.id.tv_specification, item.getDrugSpec());
            helper.setText(R.id.tv_new_packageConversionUnit, item.getLeastUnitTitle());
            EditText et_new_dosageCounts = helper.getView(R.id.et_new_dosageCounts);
            et_new_dosageCounts.setText(item.getDosageCounts());
            et_new_dosageCounts.setEnabled(false);
            et_new_dosageCounts.setSingleLine(false);
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);
            // Appending "" turns the value into a String, so setText shows it as text whatever its
            // declared type.
            et_new_usageCounts.setText(item.getUseMedicationDay() + "");
            et_new_usageCounts.setEnabled(false);
            et_new_usageCounts.setSingleLine(false);
            EditText et_pl = helper.getView(R.id.et_pl);
            et_pl.setText(item.getDiagnosisAndFrequencyName());
            et_pl.setEnabled(false);
            et_pl.setSingleLine(false);
            EditText et_yfyl = helper.getView(R.id.et_yfyl);
            et_yfyl.setText(item.getAdministrationRouteName());
            et_yfyl.setEnabled(false);
            et_yfyl.setSingleLine(false);

            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(item.getStartTime());
        }
    }
}
