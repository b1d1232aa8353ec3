// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Up to three linked columns in a dialog: column 2 lists options2.get(selected1), column 3 lists
 * options3.get(selected1).get(selected2). Confirming calls onOptionsSelect with the selected
 * indexes, which are kept as the starting selection for the next show().
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int selected1;
    private int selected2;
    private int selected3;

    private NumberPicker column1;
    private NumberPicker column2;
    private NumberPicker column3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        selected1 = builder.option1;
        selected2 = builder.option2;
        selected3 = 0;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(builder.context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        column1 = newColumn(columns, builder.cyclic1);
        column2 = newColumn(columns, builder.cyclic2);
        column3 = newColumn(columns, builder.cyclic3);
        fill(column1, options1, selected1);
        refreshColumn2(selected2, selected3);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshColumn2(0, 0);
            }
        });
        column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshColumn3(0);
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected1 = value(column1);
                        selected2 = value(column2);
                        selected3 = value(column3);
                        if (builder.listener != null) {
                            Button submit = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                            builder.listener.onOptionsSelect(selected1, selected2, selected3, submit);
                        }
                    }
                });
        if (builder.titleText != null) {
            dialogBuilder.setTitle(builder.titleText);
        }
        AlertDialog dialog = dialogBuilder.create();
        if (!builder.dialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        if (builder.submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        }
    }

    private NumberPicker newColumn(LinearLayout parent, boolean cyclic) {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        // Below API 29 NumberPicker has no setters for text colour or size, so this stub drops
        // those builder settings there. Android-PickerView applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (builder.textColorCenter != 0) {
                // NumberPicker uses this colour for every entry, not only for the centre one as
                // textColorCenter does in Android-PickerView.
                picker.setTextColor(builder.textColorCenter);
            }
            if (builder.contentTextSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, builder.context.getResources().getDisplayMetrics()));
            }
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void refreshColumn2(int select2, int select3) {
        int index1 = value(column1);
        fill(column2, options2 != null && index1 < options2.size() ? options2.get(index1) : null, select2);
        refreshColumn3(select3);
    }

    private void refreshColumn3(int select3) {
        int index1 = value(column1);
        int index2 = value(column2);
        List<T> entries = null;
        if (options3 != null && index1 < options3.size() && options3.get(index1) != null
                && index2 < options3.get(index1).size()) {
            entries = options3.get(index1).get(index2);
        }
        fill(column3, entries, select3);
    }

    /** Shows the entries in the column (hidden when there are none) and selects one. */
    private void fill(NumberPicker picker, List<T> entries, int select) {
        picker.setDisplayedValues(null);
        if (entries == null || entries.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[entries.size()];
        for (int i = 0; i < texts.length; i++) {
            T entry = entries.get(i);
            texts[i] = entry instanceof IPickerViewData ? ((IPickerViewData) entry).getPickerViewText() : String.valueOf(entry);
        }
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(select, texts.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }

    private static int value(NumberPicker picker) {
        return picker.getVisibility() == View.VISIBLE ? picker.getValue() : 0;
    }
}
