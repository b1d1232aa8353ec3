/*
 * Binds each MedicineBean to an editable row showing its name, amount, unit, shortage and stock
 * state, a specification with its second part in red, and the factory. The amount field is driven
 * by a custom NumberKeyboardView instead of the system input method. Focus and touch listeners
 * hide the system IME and the letter keyboard, then show the number keyboard. Focus gains and
 * every text edit are reported through MedicineEditAdapterCallBack, which must be set before any
 * row is focused or edited because both calls go through it unchecked. Delete, add and subtract
 * taps go to the adapter's child-click listener.
 */
package com.obterex.life.template;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

public class TempProductMedicEditAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {

    /**
     * Must be an Activity, because the focus listener casts it to reach the current focus and the
     * input method service.
     */
    private Context context;
    /**
     * Both keyboards are shared by all rows; the rows only toggle their visibility.
     */
    private NumberKeyboardView numberKeyboard;
    private KeyboardView alphaKeyboard;
    private String type = "pres";

    private MedicineEditAdapterCallBack medicineEditAdapterCallBack;

    public TempProductMedicEditAdapter(Context context, NumberKeyboardView numberKeyboard, KeyboardView alphaKeyboard, List<MedicineBean> data, String type) {
        super(R.layout.item_product_edit_layout, data);
        this.context = context;
        this.numberKeyboard = numberKeyboard;
        this.alphaKeyboard = alphaKeyboard;
        this.type = type;
    }

    public void setMedicineEditAdapterCallBack(MedicineEditAdapterCallBack medicineEditAdapterCallBack) {
        this.medicineEditAdapterCallBack = medicineEditAdapterCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        EditText et_num = helper.getView(R.id.et_num);
        // Removes the watcher this recycled row view received on an earlier bind (tagged at the
        // end of convert). This keeps the setText calls below from reporting a change for the
        // wrong item.
        Util.clearWatcher(et_num);
        // getAmount must be non-null here. An amount of "0" is shown as an empty field.
        if (item.getAmount().equals("0")) {
            et_num.setText("");
        } else {
            et_num.setText(item.getAmount());
        }
        helper.setText(R.id.tv_unit, item.getUnit());
        TextView tv_lack = helper.getView(R.id.tv_lack);
        TextView tv_slock = helper.getView(R.id.tv_slock);
        // Values other than 0, 1 and 2 leave the label as the recycled view last had it.
        switch (item.getIslack()) {
            case 0:
                tv_lack.setVisibility(View.GONE);
                break;
            case 1:
                tv_lack.setVisibility(View.VISIBLE);
                tv_lack.setText("缺药");
                break;
            case 2:
                tv_lack.setVisibility(View.VISIBLE);
                tv_lack.setText("缺规格");
                break;
        }
        helper.setText(R.id.tv_price, item.getFinaltotal() + "元/" + item.getUnit());
        // Stock text appears only for rows with no shortage, and a stock count of -1 is always
        // shown as out of stock.
        if (item.getIslack() != 0) {
            tv_slock.setVisibility(View.GONE);
        } else {
            if (item.getStockCount() != -1) {
                tv_slock.setVisibility(View.VISIBLE);
                // The amount must parse as an int here. For example, amount 12 with stock 10 shows
                // out of stock, while amount 8 shows the stock level followed by the unit.
                if (!TextUtils.isEmpty(item.getAmount()) && Integer.parseInt(item.getAmount()) > item.getStockCount()) {
                    tv_slock.setText("缺库存");
                } else {
                    tv_slock.setText("库存量：" + item.getStockCount() + item.getUnit());
                }
            } else {
                tv_slock.setVisibility(View.VISIBLE);
                tv_slock.setText("缺库存");
            }
        }

        helper.setText(R.id.tv_specification, item.getSpecifications());
        //规格
        String[] spec = null;
        // split takes a regex, so the star is escaped. "10g*20" becomes 10g* with a red 20, a
        // single part such as "500ml" is all red, and any parts after the second are dropped.
        if (null != item.getSpecifications()) {
            spec = item.getSpecifications().split("\\*");
        } else {
            spec = new String[]{};
        }
        String spec_html;
        if (null != spec && spec.length > 0) {
            if (spec.length > 1) {
                spec_html = spec[0] + "*<font color=#FE1900>" + spec[1] + "</font>";
            } else {
                spec_html = "<font color=#FE1900>" + spec[0] + "</font>";
            }
        } else {
            spec_html = "";
        }
        // Overwrites the plain text set above with the rendered markup; a null specification
        // renders as empty text.
        helper.setText(R.id.tv_specification, Html.fromHtml(spec_html));
        helper.setText(R.id.tv_production, item.getFactory());


        // The system keyboard is hidden on every bind, and the cursor is moved to the end of the
        // amount.
        Util.hideSoftIput(context, et_num);
        et_num.setSelection(et_num.length());
        et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //回调出出现键盘的那个view，处理界面的变化
                if (v instanceof EditText) {
                    // Losing focus hides the number keyboard. Gaining focus first tells the
                    // callback which field, and at which layout position, is being edited.
                    if (!hasFocus) {
                        //失去焦点
                        if (numberKeyboard.getVisibility() == View.VISIBLE) {
                            numberKeyboard.setVisibility(View.GONE);
                        }
                    } else {
                        medicineEditAdapterCallBack.getCurrentAmountEdit((EditText) v, helper.getLayoutPosition());
                        // The system IME is closed through the focused view's window token before
                        // the number keyboard is shown, so only the custom keyboard stays up.
                        final View view = ((Activity) context).getCurrentFocus();
                        final InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        alphaKeyboard.setVisibility(View.GONE);
                        numberKeyboard.setVisibility(View.VISIBLE);
                        // Confirm is enabled only for a positive number. An empty field or "0"
                        // gives a gray, disabled key, while "3" gives a green, enabled one; any
                        // non-empty text must be numeric.
                        if (TextUtils.isEmpty(et_num.getText().toString())) {
                            numberKeyboard.setConfirmEnabled(false);
                            numberKeyboard.setConfirmBackground("#999999");
                        } else {
                            if (Integer.parseInt(et_num.getText().toString()) > 0) {
                                numberKeyboard.setConfirmEnabled(true);
                                numberKeyboard.setConfirmBackground("#41CE8C");
                            } else {
                                numberKeyboard.setConfirmEnabled(false);
                                numberKeyboard.setConfirmBackground("#999999");
                            }
                        }
                    }
                }
            }
        });
        et_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //抬起手指时弹出数字键盘
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap on an unfocused field first requests focus, which also runs the focus
                    // listener above.
                    if (et_num.hasFocus()) {
                        //已获得焦点，直接弹出数字键盘
                        Util.hideSoftIput(context, (EditText) v);
                        alphaKeyboard.setVisibility(View.GONE);
                        numberKeyboard.setVisibility(View.VISIBLE);
                    } else {
                        //没焦点，先获取焦点再弹出数字键盘
                        alphaKeyboard.setVisibility(View.GONE);
                        et_num.setFocusableInTouchMode(true);
                        et_num.setFocusable(true);
                        et_num.requestFocus();
                        numberKeyboard.setVisibility(View.VISIBLE);

                    }
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor.
                return false;
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit; the watcher is attached after the setText calls in convert,
                // so binding a row does not run the callback.
                medicineEditAdapterCallBack.onEtNumTextChanged();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_num.addTextChangedListener(watcher);
        Util.tagWatcher(et_num, watcher);

        //删除、增加、减少按钮
        helper.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.tv_add).addOnClickListener(R.id.tv_subtract);
    }

    /**
     * getCurrentAmountEdit receives the newly focused field and its layout position.
     * onEtNumTextChanged fires on each change to any row's amount, without saying which row.
     */
    public interface MedicineEditAdapterCallBack {
        void getCurrentAmountEdit(EditText v, int posititon);

        void onEtNumTextChanged();
    }
}
