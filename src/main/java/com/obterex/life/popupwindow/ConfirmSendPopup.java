/*
 * Shows a centred, read-only summary of a prescription, dims the host Activity while it is open,
 * and asks the user to confirm sending it. setData fills the views before the popup is shown. When
 * prescripttype is 0 it renders the items as highlighted HTML text with a dosing sentence;
 * otherwise it passes them to MedicListAdapter, whose row layout depends on the stored
 * routeOfWesternMedicineDelivery. showPopupWindow measures the current content to centre it, and
 * the dismiss listener restores full alpha. Confirm closes the popup, drops rapid repeat taps
 * through ClickHelper and then calls SetSendPresCallBack.onSendPres.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.ClickHelper;
import com.obterex.life.utils.HtmlTagHandler;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ConfirmSendPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    private View root_view;
    private TextView tv_confirm;
    private TextView tv_recipe;
    private TextView tv_use_method;
    private TextView tv_type;
    private TextView tv_medicine_type;
    private TextView tv_scheme;


    private RecyclerView productList;
    private LinearLayout ll_type;
    private LinearLayout ll_medic;

    private LinearLayout ll_product_medic;

    /**
     * Null is treated like any value other than 1, which selects the ll_old row layout in
     * MedicListAdapter.convert.
     */
    private Integer routeOfWesternMedicineDelivery;


    public ConfirmSendPopup(Context context, View root_view, SetSendPresCallBack setSendPresCallBack){
        this.context = context;
        this.root_view = root_view;
        this.setSendPresCallBack = setSendPresCallBack;
        initView();
    }
    public SetSendPresCallBack setSendPresCallBack;

    public void initView(){
        // Builds the views only once; since the constructor already calls this, later calls do
        // nothing while both contentView and popupWindow exist.
        if(contentView==null || popupWindow==null){
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_send_pres,null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_confirm = contentView.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the double-click check, so a tap dropped as too fast
                    // still dismisses it, and only a tap that passes the check reaches the
                    // callback.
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

            ll_type = contentView.findViewById(R.id.ll_type);


            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            productList.setLayoutManager(linearLayoutManager1);
            productList.addItemDecoration(new SpacingItemDecoration(Util.dp2px(0),Util.dp2px(14)));
            // The adapter starts empty, and setData replaces its data through setNewData only for
            // prescriptions whose prescripttype is not 0.
            List<PrescribeBean.PrescriptContentListBean> list = new ArrayList<>();
            proMedicListAdapter = new MedicListAdapter(list);
            productList.setAdapter(proMedicListAdapter);
            // This first measurement is taken before any data is set; from API 24 on,
            // showPopupWindow measures again with the current content.
            contentView.measure(0,0);
            // Width is the display width minus 54dp, leaving 27dp on each side to match the 27dp x
            // offset used in showPopupWindow.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w")-Util.dp2px(54),ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }
    /**
     * Casts context to Activity, so the context given to the constructor must be an Activity or
     * this throws ClassCastException.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // 对Activity本身背景进行修改
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    public void setCanSend(){
    }


    private class MedicListAdapter extends BaseQuickAdapter<PrescribeBean.PrescriptContentListBean, BaseViewHolder> {

        public MedicListAdapter(List<PrescribeBean.PrescriptContentListBean> data) {
            super(R.layout.item_product_popup_layout,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrescribeBean.PrescriptContentListBean item) {
            LinearLayout ll_old = helper.getView(R.id.ll_old);
            LinearLayout ll_new = helper.getView(R.id.ll_new);

            // A route of 1 shows ll_new with its read-only EditTexts, and null or any other value
            // shows ll_old. Both rows are filled below whichever one is visible.
            if(routeOfWesternMedicineDelivery!=null && routeOfWesternMedicineDelivery==1){
                ll_old.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
            }else{
                ll_old.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_name,item.getMedicinename());
            helper.setText(R.id.tv_num,item.getNum()+item.getUnit());
            helper.setText(R.id.tv_specification,item.getSpecifications());
            helper.setText(R.id.tv_dosageCounts,item.getDosageCounts());
            helper.setText(R.id.tv_usageCounts,item.getUsageCounts());
            helper.setText(R.id.tv_packageConversionUnit,item.getPackageConversionUnit());
            // Maps the item's iswithin code to a label: 398 gives 内服, 399 gives 外用, and anything
            // else sets an empty label so a recycled row keeps no old text.
            if(item.getIswithin()==398){
                helper.setText(R.id.usetype,"内服");
            }else if(item.getIswithin()==399){
                helper.setText(R.id.usetype,"外用");
            }else{
                helper.setText(R.id.usetype,"");
            }

            helper.setText(R.id.tv_new_packageConversionUnit,item.getPackageConversionUnit());
            // The EditTexts are disabled so they show values without allowing edits, and
            // setSingleLine(false) lets long values wrap onto several lines.
            EditText editText = helper.getView(R.id.et_new_dosageCounts);
            editText.setText(item.getDosageCounts());
            editText.setEnabled(false);
            editText.setSingleLine(false);
            EditText et_new_usageCounts = helper.getView(R.id.et_new_usageCounts);
            // Appending an empty string turns the day count into text for setText.
            et_new_usageCounts.setText(item.getUseMedicationDay()+"");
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
        }
    }


    private MedicListAdapter proMedicListAdapter;


    public void setData(PrescribeBean prescribeBean,Integer routeOfWesternMedicineDelivery){
        // Stored before setNewData so that convert reads the new route when it binds the rows.
        this.routeOfWesternMedicineDelivery = routeOfWesternMedicineDelivery;
        // prescripttype 0 shows ll_medic and hides the list; every other value shows
        // ll_product_medic and the adapter instead.
        if(prescribeBean.getPrescripttype()==0){//中药
            ll_medic.setVisibility(View.VISIBLE);
            ll_product_medic.setVisibility(View.GONE);
            String medicineStr = getmedicineStr(prescribeBean.getPrescriptContentList());
            // HtmlTagHandler handles the custom myfont tags that getmedicineStr wraps around each
            // amount.
            Spanned spanned = Html.fromHtml(medicineStr,null,new HtmlTagHandler("myfont"));
            tv_recipe.setText(spanned);
            // At prescription level, iswithin 0 gives 内服 and any other value gives 外用; the same
            // test picks 服用 or 使用 in the dosing sentence below.
            tv_use_method.setText(prescribeBean.getIswithin()==0?"内服":"外用");
            tv_type.setText(prescribeBean.getKindName());
            String mStr="";
            // With a treatment frequency, the sentence includes it directly; otherwise it gives
            // doses per number of days. Example: countnum 7, daynum 1, countnum1 1, timenum 2 and
            // iswithin 0 give 共7付，每1天1付，每天分2次服用 with each number highlighted.
            if(!TextUtils.isEmpty(prescribeBean.getTreatmentFrequency())){
                 mStr = "共<myfont color='#41ce8c'  weight='1'>"+prescribeBean.getCountnum()+"</myfont>付，"+prescribeBean.getTreatmentFrequency()+"，每天分<myfont color='#41ce8c'  weight='1'>"+prescribeBean.getTimenum()+"</myfont>次"+(prescribeBean.getIswithin()==0?"服用":"使用");
            }else{
                 mStr ="共<myfont color='#41ce8c'  weight='1'>"+prescribeBean.getCountnum()+"</myfont>付，每<myfont color='#41ce8c' weight='1'>"+prescribeBean.getDaynum()+"</myfont>天<myfont color='#41ce8c' weight='1'>"+prescribeBean.getCountnum1()+"</myfont>付，每天分<myfont color='#41ce8c'  weight='1'>"+prescribeBean.getTimenum()+"</myfont>次"+(prescribeBean.getIswithin()==0?"服用":"使用");
            }

            Spanned spanned1 = Html.fromHtml(mStr,null,new HtmlTagHandler("myfont"));
            tv_medicine_type.setText(spanned1);

        }else{
            ll_medic.setVisibility(View.GONE);
            ll_product_medic.setVisibility(View.VISIBLE);
            proMedicListAdapter.setNewData(prescribeBean.getPrescriptContentList());
        }
        // Joins the non-empty tabu, eattime and remark values, each followed by a semicolon.
        // Example: tabu A, empty eattime and remark B give A;B;. The replace then removes any
        // doubled semicolon, as when a value already ends in one: tabu A; gives A;; and that
        // becomes A.
        String scheme ="";
        if(!TextUtils.isEmpty(prescribeBean.getTabu())){
            scheme += prescribeBean.getTabu()+";";
        }
        if(!TextUtils.isEmpty(prescribeBean.getEattime())){
            scheme += prescribeBean.getEattime()+";";
        }
        if(!TextUtils.isEmpty(prescribeBean.getRemark())){
            scheme += prescribeBean.getRemark()+";";
        }
        scheme = scheme.replace(";;","");
        tv_scheme.setText(scheme);

        // serverType 1 hides ll_type; any other value shows it.
        if(prescribeBean.getServerType()==1){
            ll_type.setVisibility(View.GONE);
        }else{
            ll_type.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns an empty string for a null or empty list. Each item becomes its name, a space, then
     * its num and unit inside a highlighted myfont tag, then four non-breaking spaces; items after
     * the first also get three leading spaces. Example: one item A with num 10 and unit g gives A,
     * a space, a highlighted 10g and the four non-breaking spaces.
     */
    private String getmedicineStr(List<PrescribeBean.PrescriptContentListBean> prescriptContentList) {
        StringBuilder builder = new StringBuilder();
        String mediciStr = "";
        if(prescriptContentList!=null && prescriptContentList.size()>0){
            for (int i=0;i<prescriptContentList.size();i++){
                if(i==0){
                    builder.append(prescriptContentList.get(i).getMedicinename()+" <myfont color='#41ce8c' weight='1'>"+ prescriptContentList.get(i).getNum()+prescriptContentList.get(i).getUnit()+"</myfont>&nbsp;&nbsp;&nbsp;&nbsp;");
                }else{
                    builder.append("   "+prescriptContentList.get(i).getMedicinename()+" <myfont color='#41ce8c' weight='1'>"+ prescriptContentList.get(i).getNum()+prescriptContentList.get(i).getUnit()+"</myfont>&nbsp;&nbsp;&nbsp;&nbsp;");
                }
            }
            mediciStr =  builder.toString();
        }
        return mediciStr;
    }

    public void showPopupWindow(){
        setBackgroundAlpha(0.6f);
        // Below API 24, the popup is centred by gravity. From API 24 on, it is placed with
        // explicit coordinates using the height measured here with the current data.
        if(Build.VERSION.SDK_INT<24){
            popupWindow.showAtLocation(root_view, Gravity.CENTER,0,0);
        }else{
            // Measuring at the popup's exact width gives the real height once text wraps. Example:
            // a display height of 1920 and a measured height of 800 give y = 560, and the 27dp x
            // offset centres the popup within its 54dp margin.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(27), (Util.getDisplay("h")-contentView.getMeasuredHeight())/2);
        }
        popupWindow.update();
    }

    public void closePopupWindow(){
        // Does nothing when the popup was never built or is not showing.
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }


    public interface SetSendPresCallBack{
        public void onSendPres();
    }


}
