/*
 * Binds each medicine row in an editable list and coordinates three keyboards that the host owns:
 * a custom alphabet keyboard, a custom number keyboard and the system soft keyboard. A row with an
 * empty title shows a name field and a template button. A row with a title shows that title with
 * an amount field and the unit. Focus and touch listeners on the two fields use keyboardType to
 * decide which keyboard is visible. They report the focused field and its row position to the host
 * through MedicineEditAdapterCallBack, which also shows or hides the system keyboard and scrolls
 * on request.
 */
package com.obterex.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.customview.AlphabetKeyboardView;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

public class TempMedicineEditAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {

    /**
     * Same list object that the base adapter binds, kept here so row positions can be compared
     * with its size in the last-row checks.
     */
    private List<MedicineBean> list;

    private MedicineEditAdapterCallBack medicineEditAdapterCallBack;

    private AlphabetKeyboardView alphabetKeyboardView;

    private KeyboardView alphaKeyboard;
    private NumberKeyboardView numberKeyboard;
    private Context context;
    /**
     * Picks the keyboard for the name field: 1 is the custom alphabet keyboard and 2 is the system
     * soft keyboard. With any other value, the name listeners switch no keyboard but still report
     * focus and scroll.
     */
    public int keyboardType = 1;
    /**
     * One-shot flag: only the first bind of the last row pulls focus to its name field, and later
     * binds leave focus alone.
     */
    private boolean isFirst = true;

    public TempMedicineEditAdapter(Context context, AlphabetKeyboardView alphabetKeyboardView, KeyboardView alphaKeyboard, NumberKeyboardView numberKeyboard, List<MedicineBean> data) {
        super(R.layout.item_medicine_edit_layout, data);
        this.context = context;
        list = data;
        this.alphabetKeyboardView = alphabetKeyboardView;
        this.alphaKeyboard = alphaKeyboard;
        this.numberKeyboard = numberKeyboard;
    }

    /**
     * Set this before any row can take focus, because the focus handlers call the callback
     * unconditionally.
     */
    public void setMedicineEditAdapterCallBack(MedicineEditAdapterCallBack medicineEditAdapterCallBack) {
        this.medicineEditAdapterCallBack = medicineEditAdapterCallBack;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    /**
     * Views are reused between rows, so every visibility is set in both branches. The delete label
     * starts hidden on each bind, and only the amount focus handler shows it.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final MedicineBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        final EditText et_name = holder.getView(R.id.et_name);
        EditText et_amount = holder.getView(R.id.et_amount);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        TextView tv_decoction = holder.getView(R.id.tv_decoction);
        TextView tv_safeValue = holder.getView(R.id.tv_safeValue);
        TextView tvDeletion = holder.getView(R.id.tv_deletion);
        TextView tv_template = holder.getView(R.id.tv_template);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        tv_decoction.setVisibility(View.GONE);
        tvDeletion.setVisibility(View.GONE);
        holder.setGone(R.id.tv_delete, false);
        // An empty title marks a row still to be named, so only the name field and the template
        // button show. Otherwise the title is fixed, and the amount and unit are editable.
        if(TextUtils.isEmpty(item.getTitle())){
            tvName.setVisibility(View.GONE);
            et_name.setVisibility(View.VISIBLE);
            et_amount.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            tv_template.setVisibility(View.VISIBLE);
        }else{
            tvName.setVisibility(View.VISIBLE);
            et_name.setVisibility(View.GONE);
            et_amount.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            tv_template.setVisibility(View.GONE);
        }
        tvName.setText(item.getTitle());
        et_amount.setText(item.getAmount());
        tvUnit.setText(item.getUnit());
        // The unit "g" is drawn grey and any other unit red.
        if (item.getUnit().equals("g")) {
            tvUnit.setTextColor(context.getResources().getColor(R.color.color_9e9e9e));
        } else {
            tvUnit.setTextColor(context.getResources().getColor(R.color.color_fb3840));
        }

        // Flags amounts above getMax(). The amount must be an integer string here because
        // Integer.parseInt reads it. For example, amount "35" with max 30 and unit "g" shows the
        // label with 30g, while "30" hides it.
        if (TextUtils.isEmpty(item.getAmount())) {
            tv_safeValue.setVisibility(View.GONE);
        }else if (Integer.parseInt(item.getAmount())>item.getMax()){
            tv_safeValue.setVisibility(View.VISIBLE);
            tv_safeValue.setText("超药典（" + item.getMax() + item.getUnit() + "）");
        } else {
            tv_safeValue.setVisibility(View.GONE);
        }

        // On losing focus, hides whichever keyboard keyboardType selects. On gaining focus,
        // reports the field and position to the host and points the alphabet keyboard at this
        // field. It then hides the number keyboard so only one keyboard shows, opens the selected
        // keyboard and asks the host to scroll.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view instanceof EditText) {
                    if (!b) {
                        switch (keyboardType) {
                            case 1:
                                alphaKeyboard.setVisibility(View.GONE);
                                break;
                            case 2:
                                medicineEditAdapterCallBack.hidesysKeyboard();
                                Util.HideSoftKeyboard(context, (EditText) view);
                                break;
                        }
                    } else {
                        medicineEditAdapterCallBack.getCurrentNameEdit(et_name, holder.getAdapterPosition());
                        alphabetKeyboardView.setEditText(et_name);
                        if (numberKeyboard.getVisibility() == View.VISIBLE) {
                            numberKeyboard.setVisibility(View.GONE);
                        }
                        switch (keyboardType) {
                            case 1:
                                // Suppresses the system keyboard so it does not open alongside the
                                // custom alphabet keyboard.
                                Util.hideSoftIput(context, (EditText) view);
                                if (alphaKeyboard.getVisibility() != View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.GONE);
                                }
                                Util.openKeybord((EditText) view, context);
                                medicineEditAdapterCallBack.showsysKeyboard();
                                break;
                        }
                        medicineEditAdapterCallBack.scrollToBottom();
                    }
                }
            }
        });
        // A focus change fires only once, so a tap on an already focused field repeats the
        // keyboard opening here. A tap on an unfocused field only requests focus and lets the
        // focus listener do the rest. Returning false leaves the touch to the EditText itself.
        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (et_name.hasFocus()) {
                        switch (keyboardType) {
                            case 1:
                                Util.hideSoftIput(context, (EditText) view);
                                if (alphaKeyboard.getVisibility() != View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.GONE);
                                }
                                Util.openKeybord((EditText) view, context);
                                medicineEditAdapterCallBack.showsysKeyboard();
                                break;
                        }
                        medicineEditAdapterCallBack.scrollToBottom();
                    } else {
                        et_name.setFocusableInTouchMode(true);
                        et_name.setFocusable(true);
                        et_name.requestFocus();
                    }
                }
                return false;
            }
        });
        // Keeps the system keyboard off the amount field, which uses the custom number keyboard,
        // and puts the cursor after the existing amount.
        Util.hideSoftIput(context, et_amount);
        et_amount.setSelection(et_amount.length());
        // On losing focus, hides the delete label and the number keyboard. On gaining focus,
        // reports the field and closes the alphabet keyboard, plus the system keyboard if it is
        // showing, before showing the number keyboard.
        et_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view instanceof EditText) {
                    if (!b) {
                        holder.setGone(R.id.tv_delete, false);
                        if (numberKeyboard.getVisibility() == View.VISIBLE) {
                            numberKeyboard.setVisibility(View.GONE);
                        }
                    } else {
                        medicineEditAdapterCallBack.getCurrentAmountEdit((EditText) view, holder.getAdapterPosition());
                        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                            alphaKeyboard.setVisibility(View.GONE);
                        }
                        if (Util.isSoftInputShow((Activity) context)) {
                            medicineEditAdapterCallBack.hidesysKeyboard();
                            Util.HideSoftKeyboard(context, (EditText) view);
                        }
                        if (numberKeyboard.getVisibility() != View.VISIBLE) {
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }
                        // Scrolls only for the last two rows. For example, with five rows,
                        // positions 3 and 4 trigger it.
                        if (holder.getAdapterPosition() >= list.size() - 2) {
                            medicineEditAdapterCallBack.scrollToBottom();
                        }
                        // The last row never shows the delete label.
                        if (holder.getAdapterPosition() != list.size() - 1) {
                            holder.setGone(R.id.tv_delete, true);
                        }
                        // Confirm is enabled only for an amount above zero: empty or "0" leaves it
                        // disabled and grey, while "2.5" enables it. Float.parseFloat accepts
                        // decimals here, unlike the integer check in the bind above.
                        if (TextUtils.isEmpty(et_amount.getText().toString())) {
                            numberKeyboard.setConfirmEnabled(false);
                            numberKeyboard.setConfirmBackground("#999999");
                        } else if (Float.parseFloat(et_amount.getText().toString()) > 0) {
                            numberKeyboard.setConfirmEnabled(true);
                            numberKeyboard.setConfirmBackground("#41CE8C");
                        } else {
                            numberKeyboard.setConfirmEnabled(false);
                            numberKeyboard.setConfirmBackground("#999999");
                        }
                    }
                }
            }
        });
        // Same pattern as the name field's touch listener. A tap on the focused amount field
        // re-shows the number keyboard and scrolls near the end, while a tap on an unfocused one
        // only requests focus.
        et_amount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (et_amount.hasFocus()) {
                        Util.hideSoftIput(context, (EditText) view);
                        if (numberKeyboard.getVisibility() != View.VISIBLE) {
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }
                        if (holder.getAdapterPosition() >= list.size() - 2) {
                            medicineEditAdapterCallBack.scrollToBottom();
                        }
                    } else {
                        et_amount.setFocusableInTouchMode(true);
                        et_amount.setFocusable(true);
                        et_amount.requestFocus();
                    }
                }
                return false;
            }
        });
        // Taps on these two labels reach the host through the base adapter's item-child click
        // listener, not through the callback interface.
        holder.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.tv_template);
        // When the last row is first bound, focus goes to its name field, which fires the name
        // focus listener and opens the chosen keyboard.
        if (isFirst){
            if(holder.getAdapterPosition()==list.size()-1){
                isFirst=false;
                et_name.setFocusable(true);
                et_name.setFocusableInTouchMode(true);
                et_name.requestFocus();
            }
        }
    }

    /**
     * Host hooks: the two get methods receive the focused field and its adapter position, and the
     * others show or hide the system keyboard on the host side or scroll the list.
     */
    public interface MedicineEditAdapterCallBack {
        void getCurrentAmountEdit(EditText editText, int position);

        void getCurrentNameEdit(EditText editText, int position);

        void showsysKeyboard();

        void hidesysKeyboard();

        void scrollToBottom();
    }
}
