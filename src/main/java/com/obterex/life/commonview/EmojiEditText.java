/*
 * Chat input field that checks each typed insertion and removes it when it contains no letter,
 * digit, CJK ideograph or listed punctuation, showing a toast. The static helper installs a
 * separate InputFilter on any EditText that drops quote marks, angle brackets, slashes and
 * backticks.
 */
package com.obterex.life.commonview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.obterex.baselibrary.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiEditText extends AppCompatEditText {

    private Context mContext;

    public EmojiEditText(Context context) {
        super(context);
        mContext = context;
        initEditText();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditText();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initEditText();
    }

    /**
     * Every constructor calls this, so each instance gets exactly one watcher.
     */
    private void initEditText() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 这里的 s 表示的是整个 EditText 对象的所有字符
                // start 表示变化的起点，before 表示被替换的原字符长度，count 表示新输入的字符长度
                if (count - before >= 1) {
                    // Only the net new characters are checked: inserting 2 chars at 5 (before 0)
                    // checks 5..7; replacing 1 char with 3 at 6 checks 7..9.
                    int switpStart = start + before;
                    int switpEnd = start + count;
                    CharSequence emoji_change = s.subSequence(switpStart, switpEnd);

                    // The check uses find(), so "a😀" is kept because it contains "a", while "😀"
                    // alone is deleted.
                    if (!isEmoji(emoji_change.toString())) {
                        ToastUtil.showToast("禁止输入特殊字符");
                        // 去掉输入的后面的非法输入
                        ((SpannableStringBuilder) s).delete(switpStart, switpEnd);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns true when the string contains at least one ASCII letter, digit, CJK ideograph in
     * U+4E00..U+9FA5, or one of the listed punctuation marks.
     */
    private boolean isEmoji(String string) {
        // 过滤特殊字符
        String regEx = "[a-zA-Z\\u4E00-\\u9FA5\\u0030-\\u0039,。?，.？、“”\\\"]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        return m.find();
    }

    public static void setEditTextInhibitInputSpeChats(EditText editText) {
        // Returning "" drops the typed text and returning null keeps it unchanged.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (!TextUtils.isEmpty(source)) {
                SpannableString spannableString = new SpannableString(source);
                Object[] spans = spannableString.getSpans(0, spannableString.length(), Object.class);
                if (spans != null) {
                    if (source.toString().equals("\"") || source.toString().equals("'")) {
                        return "";
                    }
                    // Any backtick, straight or curly quote, angle bracket or slash anywhere in
                    // the inserted text rejects the whole insertion.
                    Pattern p = Pattern.compile("[`''<>/”“’]");
                    Matcher m = p.matcher(source.toString());
                    if (m.find()) {
                        return "";
                    }
                    return null;
                }
            }
            return null;
        };
        // setFilters replaces the whole filter array, so any filter set earlier, such as a length
        // limit, is removed.
        editText.setFilters(new InputFilter[]{filter});
    }

}
