/*
 * A TextWatcher rewrites the text after every edit: it strips everything but digits, regroups them
 * with group(), and replaces the whole content only when the result differs. The formatting flag
 * stops the replace, which fires the watcher again, from recursing; getPhoneText undoes the
 * grouping by dropping spaces.
 */
package com.obterex.baselibrary.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A phone-number field that shows the number grouped as 138 0013 8000; getPhoneText() gives the
 * digits alone.
 */
public class PhoneEditTextView extends AppCompatEditText {
    private boolean formatting;

    public PhoneEditTextView(Context context) {
        super(context);
        init();
    }

    public PhoneEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters is 11 digits plus the two spaces group inserts.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("[^0-9]", "");
                String grouped = group(digits);
                // Comparing first skips the replace, and the extra callback it would cause, when
                // the text is already grouped.
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    private static String group(String digits) {
        StringBuilder out = new StringBuilder();
        // Keeps at most 11 digits and puts a space before the 4th and 8th, e.g. "13800" gives "138
        // 00"; an empty string gives an empty string.
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /** The number without the grouping spaces. */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
