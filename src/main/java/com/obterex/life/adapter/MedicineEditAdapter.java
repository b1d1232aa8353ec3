/*
 * Binds each MedicineBean to an editable row of a medicine list, and switches the shared alphabet
 * and number keyboards as the row's fields gain and lose focus. A row with an empty title shows
 * only a name-entry field and a template link. A titled row shows its name, amount, unit, and any
 * decoction, over-standard or shortage labels. The three keyboard views are owned by the host and
 * shared by every row. Rows report the focused field and scroll requests back through
 * MedicineEditAdapterCallBack, which must be set before any field can gain focus because the
 * listeners call it without a null check.
 */
package com.obterex.life.adapter;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.customview.AlphabetKeyboardView;
import com.obterex.baselibrary.customview.NumberKeyboardView;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

/**
 * The adapter keeps no per-row state of its own; row state lives in each MedicineBean, and
 * keyboard mode, kind and first-load state are shared by all rows.
 */
public class MedicineEditAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {

    /**
     * Read by the name field's focus listener: 1 keeps the custom alphabet keyboard and calls
     * Util.hideSoftIput, 2 hides that keyboard and calls Util.openKeybord instead.
     */
    public int keyboardType = 1;//键盘类型点击判断
    /**
     * Cleared the first time the last data row is bound, so the automatic focus at the end of
     * convert happens once per adapter instance.
     */
    private boolean isFirst = true;
    private AlphabetKeyboardView alphabetKeyboardView;
    private KeyboardView alphaKeyboard;
    private NumberKeyboardView numberKeyboard;
    private Context context;
    private MedicineEditAdapterCallBack medicineEditAdapterCallBack;
    /**
     * When set to 2, every titled row shows its decoction label, even if the item's own kind is
     * not 2.
     */
    private int kindid = -1;
    private String type = "pres";
    private boolean isScrolling = false;

    /**
     * The keyboard views are kept by reference, not copied, so visibility changes made here are
     * seen by the host screen.
     */
    public MedicineEditAdapter(Context context, AlphabetKeyboardView alphabetKeyboardView, KeyboardView alphaKeyboard, NumberKeyboardView numberKeyboard, List<MedicineBean> data, String type) {
        super(R.layout.item_medicine_edit_layout, data);
        this.context = context;
        this.alphabetKeyboardView = alphabetKeyboardView;
        this.alphaKeyboard = alphaKeyboard;
        this.numberKeyboard = numberKeyboard;
        this.type = type;
    }

    /**
     * Needed before the first bind that can take focus, since the automatic focus in convert fires
     * the name focus listener, which calls this callback.
     */
    public void setMedicineEditAdapterCallBack(MedicineEditAdapterCallBack medicineEditAdapterCallBack) {
        this.medicineEditAdapterCallBack = medicineEditAdapterCallBack;
    }

    /**
     * Takes effect at the next focus change of a name field, not on a field that is already
     * focused.
     */
    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setKindId(int kindId) {
        this.kindid = kindId;
    }

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    /**
     * Runs on every bind, including recycled views. That is why each visibility is set on both
     * branches and every listener is installed again, replacing the one left from the previous
     * item.
     */
    @Override
    protected void convert(BaseViewHolder holder, MedicineBean item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        EditText et_name = holder.getView(R.id.et_name);
        EditText et_amount = holder.getView(R.id.et_amount);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_decoction = holder.getView(R.id.tv_decoction);
        TextView tv_safeValue = holder.getView(R.id.tv_safeValue);
        TextView tv_deletion = holder.getView(R.id.tv_deletion);
        TextView tv_more_than = holder.getView(R.id.tv_more_than);
        TextView tv_new_deletion = holder.getView(R.id.tv_new_deletion);
        TextView tv_replace_medicine = holder.getView(R.id.tv_replace_medicine);
        TextView tv_template = holder.getView(R.id.tv_template);
        ImageView ive_delete = holder.getView(R.id.iv_delete);

        // With BaseViewHolder.setGone, false hides the view. So the delete icon is hidden on the
        // last row and shown on all others; with 4 items, only position 3 has no icon.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setGone(R.id.iv_delete, false);
        } else {
            holder.setGone(R.id.iv_delete, true);
        }
        //库存管理
        holder.setVisible(R.id.tv_inventory, false);
        // An empty title marks the blank entry row used to type a new medicine name.
        if (TextUtils.isEmpty(item.getTitle())) {
            tv_name.setVisibility(View.GONE);
            et_name.setVisibility(View.VISIBLE);
            et_amount.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            tv_decoction.setVisibility(View.GONE);
            tv_template.setVisibility(View.VISIBLE);

            tv_new_deletion.setVisibility(View.GONE);
            tv_replace_medicine.setVisibility(View.GONE);
            tv_more_than.setVisibility(View.GONE);
            tv_safeValue.setVisibility(View.GONE);
        } else {
            tv_name.setVisibility(View.VISIBLE);
            et_name.setVisibility(View.GONE);
            // Clears any name left in the editor from a recycled blank-entry row.
            et_name.setText("");
            et_amount.setVisibility(View.VISIBLE);
            tv_unit.setVisibility(View.VISIBLE);
            tv_template.setVisibility(View.GONE);
            tv_name.setText(item.getTitle());
            et_amount.setText(item.getAmount());
            tv_unit.setText(item.getUnit());
            // A unit of exactly "g" gets one colour; any other unit gets the other colour.
            if (item.getUnit().equals("g")) {
                tv_unit.setTextColor(context.getResources().getColor(R.color.color_9e9e9e));
            } else {
                tv_unit.setTextColor(context.getResources().getColor(R.color.color_fb3840));
            }
            // The text colour marks whether the decoction still equals the literal default label
            // or has been set to a real value.
            if (kindid == 2 || item.getKindid() == 2) {
                tv_decoction.setVisibility(View.VISIBLE);
                tv_decoction.setText(item.getDecoction());
                tv_decoction.setTextColor(item.getDecoction().equals("煎法") ? context.getResources().getColor(R.color.color_4d94f5) : context.getResources().getColor(R.color.color_666666));
            } else {
                tv_decoction.setVisibility(View.GONE);
            }
            //超药典
            boolean isOverStandard = !TextUtils.isEmpty(item.getAmount()) && item.getMax() > 0 && Integer.parseInt(item.getAmount()) > item.getMax() && item.getMls() == 0;
            // The amount counts as over standard only when it is non-empty, a positive max exists,
            // the integer amount exceeds it, and getMls() is 0. For example, amount "40", max 30,
            // mls 0 shows the label with "30" plus the unit, such as "30g".
            tv_safeValue.setVisibility(isOverStandard ? View.VISIBLE : View.GONE);
            if (isOverStandard) {
                tv_safeValue.setText("超药典(" + item.getMax() + item.getUnit() + ")");
            }
            tv_new_deletion.setVisibility(View.GONE);
            tv_replace_medicine.setVisibility(View.GONE);
            tv_more_than.setVisibility(View.GONE);

            // The shortage checks come in order: SPUtils.isLackOfStock first, then islack 1, then
            // islack 2. So an item that matches several cases shows only the first matching label.
            if (SPUtils.isLackOfStock(item) || item.getIslack() == 1 || item.getIslack() == 2) {
                String lackText = "";
                if (SPUtils.isLackOfStock(item))
                    lackText = "缺库存";
                else if (item.getIslack() == 1)
                    lackText = "缺药";
                else if (item.getIslack() == 2)
                    lackText = "缺规格";
                tv_new_deletion.setText(lackText);
                tv_new_deletion.setVisibility(View.VISIBLE);
                tv_replace_medicine.setVisibility(View.VISIBLE);
                // On a shortage row the over-standard text moves to tv_more_than, and the
                // decoction label is hidden.
                tv_safeValue.setVisibility(View.GONE);
                tv_decoction.setVisibility(View.GONE);
                if (isOverStandard) {
                    tv_more_than.setVisibility(View.VISIBLE);
                    tv_more_than.setText("超药典(" + item.getMax() + item.getUnit() + ")");
                } else {
                    tv_more_than.setVisibility(View.GONE);
                }
                //是否有同类药
                boolean hasSameMedicine = item.getSameMedicine() != null && !item.getSameMedicine().isEmpty();
                // The replace button stays clickable only when alternatives exist. Its colour and
                // text change to match, so an empty or null list shows a disabled button with the
                // second string.
                tv_replace_medicine.setEnabled(hasSameMedicine);
                tv_replace_medicine.setTextColor(context.getResources().getColor(hasSameMedicine ? R.color.color_41ce8c : R.color.color_fb3840));
                tv_replace_medicine.setText(hasSameMedicine ? R.string.medicine19 : R.string.medicine20);
            }
        }
        // Focus decides which keyboard shows. Gaining focus hands this field to the alphabet
        // keyboard and hides the number keyboard. Losing focus undoes only the mode-specific part.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (hasFocus) {
                        // Uses the adapter position so the host gets the item's current index even
                        // if rows moved since this bind.
                        medicineEditAdapterCallBack.getCurrentNameEdit(et_name, holder.getAdapterPosition());
                        alphabetKeyboardView.setEditText(et_name);
                        numberKeyboard.setVisibility(View.GONE);
                        alphaKeyboard.setVisibility(View.VISIBLE);
                        switch (keyboardType) {
                            case 1:
                                Util.hideSoftIput(context, (EditText) v);
                                break;
                            case 2:
                                alphaKeyboard.setVisibility(View.GONE);
                                Util.openKeybord((EditText) v, context);
                                break;
                        }
                        // Called on every name focus gain, whatever the row position, unlike the
                        // amount field, which scrolls only near the end.
                        medicineEditAdapterCallBack.scrollToBottom();
                    } else {
                        switch (keyboardType) {
                            case 1:
                                alphaKeyboard.setVisibility(View.GONE);
                                break;
                            case 2:
                                Util.HideSoftKeyboard(context, (EditText) v);
                                break;
                        }
                    }
                }
            }
        });
        // Makes the field focusable on first tap so the focus listener above runs. Returning false
        // lets the EditText still handle the touch itself, including cursor placement.
        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!et_name.hasFocus()) {
                        et_name.setFocusableInTouchMode(true);
                        et_name.setFocusable(true);
                        et_name.requestFocus();
                    }
                }
                return false;
            }
        });

        // Runs on every bind, so the amount field starts without Util.hideSoftIput's target input
        // open, and the cursor is placed after the existing text.
        Util.hideSoftIput(context, et_amount);
        et_amount.setSelection(et_amount.length());
        et_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (hasFocus) {
                        medicineEditAdapterCallBack.getCurrentAmountEdit((EditText) v, holder.getLayoutPosition());
                        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                            alphaKeyboard.setVisibility(View.GONE);
                        }
                        if (numberKeyboard.getVisibility() != View.VISIBLE) {
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }
                        // Only the last two rows ask to scroll. With 5 items, positions 3 and 4
                        // trigger it, so a field close to the bottom is not left under the
                        // keyboard.
                        if (holder.getLayoutPosition() >= getItemCount() - 2) {
                            medicineEditAdapterCallBack.scrollToBottom();
                        }

                        int position = holder.getLayoutPosition();
                        int totalCount = getItemCount();
                        // The confirm key is enabled only for a positive number. Empty text, "0",
                        // "-2" or text that does not parse as a float all leave it disabled with
                        // the grey background. The check runs only when focus is gained, not on
                        // each keystroke.
                        boolean empty = TextUtils.isEmpty(et_amount.getText().toString());
                        if (empty) {
                            numberKeyboard.setConfirmEnabled(false);// 数量为空时，禁用确定键
                            numberKeyboard.setConfirmBackground("#999999");
                        } else {
                            try {
                                float v1 = Float.parseFloat(et_amount.getText().toString());
                                if (v1 > 0) {
                                    numberKeyboard.setConfirmEnabled(true); // 数量不为空时，启用确定键：
                                    numberKeyboard.setConfirmBackground("#41CE8C");
                                } else {
                                    numberKeyboard.setConfirmEnabled(false);
                                    numberKeyboard.setConfirmBackground("#999999");
                                }
                            } catch (NumberFormatException e) {
                                numberKeyboard.setConfirmEnabled(false);
                                numberKeyboard.setConfirmBackground("#999999");
                            }
                        }
                    } else {
                        // Losing focus hides the number keyboard only if it is showing; the
                        // alphabet keyboard is left to the name field's listeners.
                        if (numberKeyboard.getVisibility() == View.VISIBLE) {
                            numberKeyboard.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

        // A tap on an already focused amount field shows the number keyboard again, since no focus
        // change will fire. A tap on an unfocused field requests focus, which runs the focus
        // listener instead.
        et_amount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (et_amount.hasFocus()) {
                        Util.hideSoftIput(context, (EditText) v);
                        if (numberKeyboard.getVisibility() != View.VISIBLE) {
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }
                        if (holder.getLayoutPosition() >= getItemCount() - 2) {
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
        // Tapping the unit acts like tapping the amount field: it either shows the number keyboard
        // again or moves focus to the amount.
        tv_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_amount.hasFocus()) {
                    Util.hideSoftIput(context, et_amount);
                    if (numberKeyboard.getVisibility() != View.VISIBLE) {
                        numberKeyboard.setVisibility(View.VISIBLE);
                    }
                    if (holder.getLayoutPosition() >= getItemCount() - 2) {
                        medicineEditAdapterCallBack.scrollToBottom();
                    }

                } else {
                    et_amount.setFocusableInTouchMode(true);
                    et_amount.setFocusable(true);
                    et_amount.requestFocus();
                }
            }
        });
        // These clicks are routed to the adapter's item-child click listener, so the host decides
        // what delete, decoction, replace and template do.
        holder.addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_decoction)
                .addOnClickListener(R.id.tv_replace_medicine)
                .addOnClickListener(R.id.tv_template);
        // When the last data row is bound for the first time, focus moves into its name field.
        // That fires the focus listener, which opens the keyboard chosen by keyboardType.
        if (isFirst && holder.getLayoutPosition() == getData().size() - 1) {//第一次进来加载时，自动弹出软键盘
            isFirst = false;
            et_name.setFocusable(true);
            et_name.setFocusableInTouchMode(true);
            et_name.requestFocus();
        }
    }

    /**
     * Implemented by the host that owns the keyboards and the list, to track the active field and
     * scroll the list.
     */
    public interface MedicineEditAdapterCallBack {
        void scrollToBottom();

        /**
         * Receives the focused EditText and its row index, so the host can route keyboard input
         * and later updates to the right item.
         */
        void getCurrentNameEdit(EditText editText, int position);

        void getCurrentAmountEdit(EditText editText, int position);
    }
}
