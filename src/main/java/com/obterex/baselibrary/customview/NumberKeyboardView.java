/*
 * Builds every key in code, so no layout file is inflated. The pad is a horizontal row of a
 * three-column digit grid at weight 3 and one tall confirm key at weight 1. Each key is a TextView
 * from makeKey whose click listener reads inputReceiver when tapped, so the receiver can be set or
 * swapped after construction. setConfirmEnabled and setConfirmBackground act on the confirm key
 * created in the constructor, so they work any time after it returns.
 */
package com.obterex.baselibrary.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterex.life.baselibrary.R;

/**
 * The in-app number pad: digits 1-9 and 0, a key that closes the pad, backspace and a confirm key
 * whose colour and enabled state the screen sets. Keys go to the InputReceiver.
 */
public class NumberKeyboardView extends LinearLayout {

    public interface InputReceiver {
        /** A digit was typed. */
        void receive(String text);

        void backspace();

        void confirm();

        /** The close key was pressed (the pad has been hidden). */
        void shrinkKeyboard();
    }

    /**
     * Null until setInputReceiver is called; every listener checks it, so digit, backspace and
     * confirm taps are dropped while it is null.
     */
    private InputReceiver inputReceiver;
    private TextView confirmKey;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#E6E6E6"));
        // Every row and key uses this pixel height; the confirm key is rows.length times it, so it
        // spans the four grid rows exactly.
        int keyHeight = getResources().getDimensionPixelSize(R.dimen.core_number_key_height);

        LinearLayout digits = new LinearLayout(context);
        digits.setOrientation(VERTICAL);
        // null marks a non-digit cell: in the last row the first column becomes the close key and
        // the last becomes backspace.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {null, "0", null}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int i = 0; i < row.length; i++) {
                TextView key;
                if (row[i] != null) {
                    // A lambda can't capture row[i] because i changes; the final copy gives each
                    // key its own digit.
                    final String digit = row[i];
                    key = makeKey(context, digit, v -> {
                        if (inputReceiver != null) {
                            inputReceiver.receive(digit);
                        }
                    });
                } else if (i == 0) {
                    key = makeKey(context, context.getString(R.string.core_key_hide), v -> {
                        // Hides the pad before notifying, so the receiver sees it already GONE;
                        // this key still hides the pad when no receiver is set.
                        setVisibility(GONE);
                        if (inputReceiver != null) {
                            inputReceiver.shrinkKeyboard();
                        }
                    });
                } else {
                    key = makeKey(context, context.getString(R.string.core_key_delete), v -> {
                        if (inputReceiver != null) {
                            inputReceiver.backspace();
                        }
                    });
                }
                // Width 0 with weight 1 splits each row into three equal keys.
                line.addView(key, new LayoutParams(0, keyHeight, 1f));
            }
            digits.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
        }
        addView(digits, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f));

        confirmKey = makeKey(context, context.getString(R.string.core_key_confirm), v -> {
            if (inputReceiver != null) {
                inputReceiver.confirm();
            }
        });
        confirmKey.setTextColor(Color.WHITE);
        addView(confirmKey, new LayoutParams(0, keyHeight * rows.length, 1f));
        // Sets the starting colour; setBackgroundColor replaces the bordered background makeKey
        // gave the key, so the confirm key has no stroke.
        setConfirmBackground("#41CE8C");
    }

    private TextView makeKey(Context context, String label, View.OnClickListener listener) {
        TextView key = new TextView(context);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // A 1 px stroke in the pad's own background colour draws the lines between keys.
        background.setStroke(1, Color.parseColor("#E6E6E6"));
        key.setBackground(background);
        key.setOnClickListener(listener);
        return key;
    }

    public void setInputReceiver(InputReceiver inputReceiver) {
        this.inputReceiver = inputReceiver;
    }

    public void setConfirmEnabled(boolean enabled) {
        // A disabled key ignores taps, so confirm() is not called; its colour stays the same
        // unless setConfirmBackground is also called.
        confirmKey.setEnabled(enabled);
    }

    /** The confirm key's colour, e.g. "#41CE8C". */
    public void setConfirmBackground(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse.
        confirmKey.setBackgroundColor(Color.parseColor(color));
    }
}
