/*
 * Binds each MedicineBean to an editable prescription row and moves input between a custom
 * alphabet keyboard, the system keyboard and a custom number keyboard. A row with no title shows
 * only the name input. A titled row shows the name, amount and unit, and can also show a decoction
 * label and a warning when the amount is over the limit. Focus and touch listeners on the name and
 * amount fields switch the three keyboards according to keyboardType. They pass the focused field
 * and its position to the host through MedicineEditAdapterCallBack, so the callback must be set
 * before any field gains focus. On the first bind of the last row, the name field takes focus
 * once.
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
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

public class PurchaseMedicineEditAdapter extends BaseQuickAdapter<MedicineBean, BaseViewHolder> {
    private Context context;

    /**
     * The three keyboard views belong to the host layout; the adapter only changes their
     * visibility and points alphabetKeyboardView at the name field that has focus.
     */
    private AlphabetKeyboardView alphabetKeyboardView;
    private KeyboardView alphaKeyboard;
    private NumberKeyboardView numberKeyboard;
    /**
     * Chooses how the name field takes input: 1 shows alphaKeyboard and hides the system keyboard,
     * 2 opens the system keyboard. Any other value makes the focus and touch switches do nothing.
     */
    public int keyboardType = 1;
    /**
     * Cleared by the first bind of the last row, so the opening auto-focus happens once per
     * adapter and not on every later rebind.
     */
    private boolean isFirst = true;

    /**
     * -1 means no adapter-wide kind is set, so only each item's own kindid can turn on the
     * decoction label.
     */
    private int kindid = -1;
    private String type = "pres";

    private MedicineEditAdapterCallBack medicineEditAdapterCallBack;

    /**
     * Set this before any row can gain focus, because the focus listeners call the callback
     * without a null check.
     */
    public void setMedicineEditAdapterCallBack(MedicineEditAdapterCallBack medicineEditAdapterCallBack) {
        this.medicineEditAdapterCallBack = medicineEditAdapterCallBack;
    }

    /**
     * The list becomes BaseQuickAdapter's data, and every row is inflated from
     * item_medicine_edit_layout.
     */
    public PurchaseMedicineEditAdapter(Context context, AlphabetKeyboardView alphabetKeyboardView, KeyboardView alphaKeyboard, NumberKeyboardView numberKeyboard, List<MedicineBean> list, String type) {
        super(R.layout.item_medicine_edit_layout, list);
        this.context = context;
        this.alphabetKeyboardView = alphabetKeyboardView;
        this.alphaKeyboard = alphaKeyboard;
        this.numberKeyboard = numberKeyboard;
        this.type = type;
    }

    /**
     * The value is read only when a focus or touch event fires, so a change takes effect on the
     * next event without a rebind.
     */
    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setKindId(int kindid) {
        this.kindid = kindid;
    }

    /**
     * Runs on every bind of a recycled row view, so each listener below is set again and captures
     * the current holder and item.
     */
    @Override
    protected void convert(BaseViewHolder holder, MedicineBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        EditText et_name = holder.getView(R.id.et_name);
        EditText et_amount = holder.getView(R.id.et_amount);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        TextView tv_decoction = holder.getView(R.id.tv_decoction);
        TextView tvSafeValue = holder.getView(R.id.tv_safeValue);
        TextView tvDeletion = holder.getView(R.id.tv_deletion);
        TextView tvMoreThan = holder.getView(R.id.tv_more_than);
        TextView tv_new_deletion = holder.getView(R.id.tv_new_deletion);
        TextView tv_replace_medicine = holder.getView(R.id.tv_replace_medicine);
        TextView tv_template = holder.getView(R.id.tv_template);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        //如果是最后一条编辑框，则不显示删除按钮
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            // setGone with false hides the view. With 3 items, only position 2 loses its delete
            // icon.
            holder.setGone(R.id.iv_delete, false);
        } else {
            holder.setGone(R.id.iv_delete, true);
        }

        holder.setVisible(R.id.tv_inventory, false);
        //处方编辑需求模板按钮
        tv_template.setVisibility(View.GONE);

        if (TextUtils.isEmpty(item.getTitle())) {//如果没有药品名称则表示没有输入药品，默认显示编辑框
            tvName.setVisibility(View.GONE);
            et_name.setVisibility(View.VISIBLE);
            et_amount.setVisibility(View.GONE);

            tvUnit.setVisibility(View.GONE);
            tv_decoction.setVisibility(View.GONE);
            tv_new_deletion.setVisibility(View.GONE);
            tv_replace_medicine.setVisibility(View.GONE);
            tvMoreThan.setVisibility(View.GONE);
            tvSafeValue.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            et_name.setVisibility(View.GONE);
            // Clears text that a recycled view may still hold from an earlier empty row.
            et_name.setText("");
            et_amount.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);

            //药品名称显示
            tvName.setText(item.getTitle());
            //药品数量显示
            et_amount.setText(item.getAmount());
            //显示单位
            tvUnit.setText(item.getUnit());
            // Grams get one colour and every other unit gets the other; getUnit must not be null
            // here.
            if (item.getUnit().equals("g")) {
                tvUnit.setTextColor(context.getResources().getColor(R.color.color_9e9e9e));
            } else {
                tvUnit.setTextColor(context.getResources().getColor(R.color.color_fb3840));
            }

            // The decoction label appears when either the adapter-wide kind or the item's own kind
            // is 2.
            if (kindid == 2 || item.getKindid() == 2) {
                tv_decoction.setVisibility(View.VISIBLE);
                tv_decoction.setText(item.getDecoction());
                // The label takes the first colour only while its text is exactly 煎法; any other
                // decoction text gets the second colour.
                tv_decoction.setTextColor(item.getDecoction().equals("煎法") ? context.getResources().getColor(R.color.color_4d94f5) : context.getResources().getColor(R.color.color_666666));
            } else {
                //隐藏煎法
                tv_decoction.setVisibility(View.GONE);
            }

            //校验是否超出药典用量
            boolean isShowSafe = !TextUtils.isEmpty(item.getAmount())
                    && item.getMax() > 0
                    && Integer.parseInt(item.getAmount()) > item.getMax()
                    && item.getMls() == 0;
            // isShowSafe needs a non-empty integer amount above a positive max, with mls at 0. For
            // example, amount "30", max 20 and mls 0 show the label built from 20 and the unit,
            // while max 0 never shows it.
            tvSafeValue.setVisibility(isShowSafe ? View.VISIBLE : View.GONE);
            if (isShowSafe) {
                tvSafeValue.setText("超药典(" + item.getMax() + item.getUnit() + ")");
            }

            //增删改
            tv_new_deletion.setVisibility(View.GONE);
            //换药
            tv_replace_medicine.setVisibility(View.GONE);
            //超过缓急
            tvMoreThan.setVisibility(View.GONE);
        }

        // 设置当前输入药品名称
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    // On focus loss, only the keyboard that matches keyboardType is hidden.
                    if (!hasFocus) {
                        switch (keyboardType) {
                            case 1:
                                alphaKeyboard.setVisibility(View.GONE);
                                break;
                            case 2:
                                Util.HideSoftKeyboard(context, (EditText) v);
                        }
                    } else {
                        //获取并传递当前焦点的输入框
                        medicineEditAdapterCallBack.getCurrentNameEdit(et_name, holder.getAdapterPosition());

                        // Points the alphabet keyboard at this row's name field so its key presses
                        // go there.
                        alphabetKeyboardView.setEditText(et_name);

                        // Hides the number keyboard that an amount field may have left open.
                        if (numberKeyboard.getVisibility() == View.VISIBLE) {
                            numberKeyboard.setVisibility(View.GONE);
                        }

                        switch (keyboardType) {
                            case 1:
                                // Hides the system keyboard so that only the custom alphabet
                                // keyboard is on screen.
                                Util.hideSoftIput(context, (EditText) v);
                                if (alphaKeyboard.getVisibility() != View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.GONE);
                                }
                                Util.openKeybord((EditText) v, context);
                        }
                        // Lets the host scroll once the keyboard has opened, so the focused row
                        // stays visible.
                        medicineEditAdapterCallBack.scrollToBottom();
                    }
                }
            }
        });

        // Handles taps on a field that already has focus, where no focus change fires to reopen a
        // keyboard that was closed.
        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // With focus already held, this branch repeats the keyboard switch from the
                    // focus listener.
                    if (et_name.hasFocus()) {
                        switch (keyboardType) {
                            case 1:
                                Util.hideSoftIput(context, (EditText) v);
                                if (alphaKeyboard.getVisibility() != View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                                    alphaKeyboard.setVisibility(View.GONE);
                                }
                                Util.openKeybord((EditText) v, context);
                        }
                        medicineEditAdapterCallBack.scrollToBottom();
                    } else {
                        // Without focus, requesting it triggers the focus listener above, which
                        // opens the keyboard.
                        et_name.setFocusableInTouchMode(true);
                        et_name.setFocusable(true);
                        et_name.requestFocus();
                    }
                }
                // Returning false lets the EditText still handle the touch itself, such as placing
                // the cursor.
                return false;
            }
        });

        //当前输入数量
        Util.hideSoftIput(context, et_amount);
        // Puts the caret after the last character of the bound amount.
        et_amount.setSelection(et_amount.length());
        holder.getView(R.id.et_amount).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (!hasFocus) {
                        if (numberKeyboard.getVisibility() == View.VISIBLE) {
                            numberKeyboard.setVisibility(View.GONE);
                        }
                    } else {
                        // Reports the amount field and its layout position so the host can route
                        // number-keyboard input to this row.
                        medicineEditAdapterCallBack.getCurrentAmountEdit((EditText) v, holder.getLayoutPosition());

                        if (alphaKeyboard.getVisibility() == View.VISIBLE) {
                            alphaKeyboard.setVisibility(View.GONE);
                        }
                        if (numberKeyboard.getVisibility() != View.VISIBLE) {
                            numberKeyboard.setVisibility(View.VISIBLE);
                        }

                        // Scrolls only when focus is in one of the last two rows, for example
                        // positions 3 and 4 of 5 items.
                        if (holder.getLayoutPosition() >= getItemCount() - 2) {
                            medicineEditAdapterCallBack.scrollToBottom();
                        }

                        if (holder.getLayoutPosition() == getItemCount() - 1) {

                        }

                        // The confirm key of the number keyboard is enabled only for a positive
                        // amount: empty text and "0" disable it, "0.5" enables it.
                        if (TextUtils.isEmpty(et_amount.getText().toString())) {
                            numberKeyboard.setConfirmEnabled(false);
                            numberKeyboard.setConfirmBackground("#999999");
                        } else {
                            if (Float.parseFloat(et_amount.getText().toString()) > 0) {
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

        //注册子控件点击，回调由 setOnItemChildClickListener 处理
        holder.addOnClickListener(R.id.iv_delete)//删除
                .addOnClickListener(R.id.tv_decoction)//煎法
                .addOnClickListener(R.id.tv_replace_medicine)//换药
                .addOnClickListener(R.id.tv_template);//提交模板

        //设置进入页面时是否弹出键盘
        if (isFirst && holder.getLayoutPosition() == getData().size() - 1) {
            // getData().size() - 1 is the last row. With 4 items, only the bind of position 3
            // while isFirst is set takes focus, which runs the name focus listener and opens its
            // keyboard.
            isFirst = false;
            et_name.setFocusable(true);
            et_name.setFocusableInTouchMode(true);
            et_name.requestFocus();
        }
    }

    /**
     * Implemented by the host. The two get methods receive the field that just gained focus and
     * its row position, and scrollToBottom is called after a name field takes focus or when an
     * amount field in the last two rows does.
     */
    public interface MedicineEditAdapterCallBack {
        void getCurrentAmountEdit(EditText editText, int position);

        void getCurrentNameEdit(EditText editText, int position);

        void scrollToBottom();
    }
}
